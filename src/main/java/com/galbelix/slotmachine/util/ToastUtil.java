/*
 * Shows a centered toast built from the custom toast_layout view, from any thread. The show
 * methods resolve resource strings and pick a duration. toastOnUIThread then runs createToast
 * directly on the main thread, or posts it with runOnUiThread from any other thread, because
 * Android views must be built and shown on the UI thread.
 */
package com.galbelix.slotmachine.util;

import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.orangegame.engine.activity.OrangeGameActivity;
import com.galbelix.slotmachine_uc.R;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * 类描述: 自定义Toast
 */

public class ToastUtil {

    public static void toastOnUIThread(final OrangeGameActivity activity, final String pText, final int pDuration) {
        // The main looper's thread is the UI thread, so this comparison tells whether the caller
        // is already on it.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            createToast(activity, pText, pDuration);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createToast(activity, pText, pDuration);
                }
            });
        }
    }

    public static void showLongToast(OrangeGameActivity activity, int pString) {
        // pString is a string resource ID. It is resolved on the calling thread before any hop to
        // the UI thread.
        toastOnUIThread(activity, activity.getResources().getString(pString), Toast.LENGTH_LONG);
    }


    public static void showShortToast(OrangeGameActivity activity, int pString) {
        toastOnUIThread(activity, activity.getResources().getString(pString), Toast.LENGTH_SHORT);
    }


    public static void showShortToast(OrangeGameActivity activity, String pString) {
        toastOnUIThread(activity, pString, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(OrangeGameActivity activity, String pString) {

        toastOnUIThread(activity, pString, Toast.LENGTH_LONG);
    }


    /**
     * 设置自定义Toast
     *
     * @param context
     * @param pString
     * @param pDuration
     */
    private static void createToast(BaseGameActivity context, String pString, int pDuration) {

        LayoutInflater inflater = context.getLayoutInflater();
        // findViewById looks for a myToast view in the activity's own view tree. If none exists,
        // the root is null and the layout is inflated without parent layout params.
        View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) context.findViewById(R.id.myToast));
        TextView mToastText = (TextView) layout.findViewById(R.id.toast_view);

        mToastText.setText(pString);

        // The toast uses the application context, while its view was inflated from the activity.
        Toast toast = new Toast(context.getApplicationContext());

        // *** 自定义Toast
        // 取值可为Toast.LENGTH_SHORT OR Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(pDuration);
        // 设置自己定制的View；设置之后通过调用show直接显示该Toast，setText()也就不需要了，
        toast.setView(layout);
        // 改变字体大小
        mToastText.setTextSize(15);
        // The text size was set before this call, so the toast shows at size 15 from its first
        // draw.
        toast.show();
    }
}
