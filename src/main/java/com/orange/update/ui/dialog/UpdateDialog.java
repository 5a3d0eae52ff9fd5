/*
 * A prompt that offers an update, showing the new version name and formatted size from
 * Vo_Update_Details. Clicks on its two buttons go to the registered IOnUpdateDialogListener, which
 * OnUpdateDialogListener implements. Update type 1 relabels cancel as exit. Views and strings are
 * resolved by name through getIdentifier in the context's package. setOnUpdateDialogListener has
 * to be called before the dialog is used: without a listener both buttons do nothing, and because
 * BaseDialog makes it non-cancelable, the back key cannot close it either.
 */
package com.orange.update.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orange.update.utils.FileUtil;
import com.orange.update.vo.Vo_Update_Details;

public class UpdateDialog extends BaseDialog implements View.OnClickListener{

    private Button                      mOkButton;
    private Button                      mCancelButton;
    private IOnUpdateDialogListener mOnUpdateDialogListener;
    private Vo_Update_Details mVoUpdateDetails;
    /**
     * Kept because every layout, id and string is looked up by name through this context.
     */
    private Context context;

    /**
     * The details must be non-null, since onCreate reads the update type, version name and length
     * from them.
     */
    public UpdateDialog(Context context, Vo_Update_Details pVoUpdateDetails) {
        super(context);
        mVoUpdateDetails = pVoUpdateDetails;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(context.getResources().getIdentifier("og_update_dialog", "layout", context.getPackageName()), null);

        setContentView(v);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        mOkButton           = (Button)v.findViewById(context.getResources().getIdentifier("og_update_button_ok", "id", context.getPackageName()));
        mOkButton.setOnClickListener(this);
        mCancelButton       = (Button)v.findViewById(context.getResources().getIdentifier("og_update_button_cancel", "id", context.getPackageName()));
        mCancelButton.setOnClickListener(this);

        // Type 1 shows an exit label, and OnUpdateDialogListener finishes the activity for the
        // same type when cancel is clicked.
        if(mVoUpdateDetails.getUpdateType() == 1){
        	// This uses the resource-id overload of setText; the other branch resolves the string
        	// first. Both show text from resources.
        	mCancelButton.setText(context.getResources().getIdentifier("og_update_button_exit", "string", context.getPackageName()));
        }else{
        	mCancelButton.setText(getString(context.getResources().getIdentifier("og_update_button_not_now", "string", context.getPackageName())));
        }

        // Builds two lines: the version label followed by, for example, "2.1", then the size label
        // followed by the formatted length, each ending in a newline.
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(getString(context.getResources().getIdentifier("og_update_version", "string", context.getPackageName())));
        contentBuilder.append(mVoUpdateDetails.getVersionName()).append("\n");
        contentBuilder.append(getString(context.getResources().getIdentifier("og_update_size", "string", context.getPackageName())));
        contentBuilder.append(FileUtil.formatFileSize(mVoUpdateDetails.getLength())).append("\n");

        TextView textView = (TextView)v.findViewById(context.getResources().getIdentifier("og_update_text_content", "id", context.getPackageName()));
        textView.setText(contentBuilder);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both clicks are ignored.
        if(mOnUpdateDialogListener!=null){
            if(v==mOkButton){
                mOnUpdateDialogListener.onClickOk(this, mVoUpdateDetails);
            }else if(v== mCancelButton){
                mOnUpdateDialogListener.onClickCancel(this, mVoUpdateDetails);
            }
        }
    }

    public IOnUpdateDialogListener getOnUpdateDialogListener() {
        return mOnUpdateDialogListener;
    }

    public void setOnUpdateDialogListener(IOnUpdateDialogListener pOnUpdateDialogListener) {
        mOnUpdateDialogListener = pOnUpdateDialogListener;
    }

    /** 下载更新对话框事件 */
    public interface IOnUpdateDialogListener {

        /**
         * The dialog itself is passed so the listener decides whether to dismiss it;
         * OnUpdateDialogListener dismisses it for both buttons.
         */
        public void onClickOk(UpdateDialog pUpdateDialog, Vo_Update_Details pVoUpdateDetails);

        public void onClickCancel(UpdateDialog pUpdateDialog, Vo_Update_Details pVoUpdateDetails);
    }
}
