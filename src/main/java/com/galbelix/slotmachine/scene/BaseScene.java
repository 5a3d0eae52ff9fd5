/*
 * Base scene that other scenes extend: onCreate takes the shared MusicsManager instance, and
 * toasts can be requested from any thread.
 */
package com.galbelix.slotmachine.scene;

import android.os.Looper;
import android.widget.Toast;

import com.orangegame.engine.entity.scene.SingleScreenScene;
import com.orangegame.engine.entity.scene.tool.SceneBundle;
import com.galbelix.slotmachine.tool.MusicsManager;

public class BaseScene extends SingleScreenScene {
	public static int REQUEST_CODE = 123;
	
	/**
	 * Null until onCreate runs.
	 */
	private MusicsManager mMusicsManager;
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		mMusicsManager = MusicsManager.getInstance();
	}
	public MusicsManager getmMusicsManager() {
		return mMusicsManager;
	}
	public void showToast(final CharSequence pText) {
		toastOnUIThread(pText, Toast.LENGTH_SHORT);
	}
	
	public void toastOnUIThread(final CharSequence pText, final int pDuration) {
		// A toast is shown directly on the main thread; from any other thread the call is posted
		// there with runOnUiThread.
		if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
			Toast.makeText(getActivity(), pText, pDuration).show();
		} else {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), pText, pDuration).show();
				}
			});
		}
	}
}
