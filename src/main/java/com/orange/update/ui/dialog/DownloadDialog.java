/*
 * Shows download progress for the update and, at the end, the outcome with an action button.
 * DownloadClientHandler shows the dialog, passes percentages to setProgress, and passes the final
 * code and file path to setResult. setResult stores both values so that onClick can either open
 * the installer for the file or, after a failure, dismiss the dialog and restart the flow through
 * OrangeUpdate.update. Layouts, view ids and strings are looked up by name with getIdentifier in
 * the activity's package, so the host app must provide resources with exactly these names.
 */
package com.orange.update.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orange.update.OrangeUpdate;
import com.orange.update.download.UpdateStatus;
import com.orange.update.vo.Vo_Update_Details;

import java.io.File;

public class DownloadDialog extends BaseDialog implements View.OnClickListener{

    private Button                      mOkButton;
    private Button                      mCancelButton;
    private Activity                    mActivity;
    private IOnDownLoadDialogListener mOnDownLoadDialogListener;
    private Vo_Update_Details mVoUpdateDetails;
    private TextView                    mContentTextView;
    /**
     * These keep their defaults until setResult runs. The OK button stays hidden until then, so
     * onClick never acts on the defaults through OK.
     */
    private int                         mResult = 0;
    private String                      mFilePath = "";

    public DownloadDialog(Activity pActivity) {
        super(pActivity);
        mActivity = pActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier returns 0 for an unknown name, so renaming any of these resources makes
        // inflation or the view lookups fail at runtime.
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(mActivity.getResources().getIdentifier("og_update_download_dialog", "layout", mActivity.getPackageName()), null);

        setContentView(view);
        // Color 0 makes the window background transparent, so only the inflated layout's own
        // background shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        mContentTextView= (TextView)findViewById(mActivity.getResources().getIdentifier("og_update_download_text_content", "id", mActivity.getPackageName()));
        mContentTextView.setText(getString(mActivity.getResources().getIdentifier("og_update_download_dialog_start", "string", mActivity.getPackageName())));
        mOkButton           = (Button)findViewById(mActivity.getResources().getIdentifier("og_update_download_button_ok", "id", mActivity.getPackageName()));
        // OK stays hidden while downloading; setResult reveals it with a label that depends on the
        // outcome.
        mOkButton.setVisibility(View.GONE);
        mOkButton.setOnClickListener(this);
        mCancelButton       = (Button)findViewById(mActivity.getResources().getIdentifier("og_update_download_button_cancel", "id", mActivity.getPackageName()));
        mCancelButton.setOnClickListener(this);

    }

    public void setProgress(int pProgress){
        // The text is the prefix string followed by the number and a percent sign; a progress of
        // 42 shows the prefix, then "42%".
        mContentTextView.setText(getString(mActivity.getResources().getIdentifier("og_update_download_dialog_updated", "string", mActivity.getPackageName()))+pProgress+"%");
    }

    public void setResult(int pResult,String pFilePath){
        mResult     = pResult;
        mFilePath   = pFilePath;
        // The progress view is hidden for both outcomes.
        this.findViewById(mActivity.getResources().getIdentifier("og_update_download_progress", "id", mActivity.getPackageName())).setVisibility(View.GONE);
        if(pResult==UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS){
            mContentTextView.setText(getString(mActivity.getResources().getIdentifier("og_update_download_dialog_finised", "string", mActivity.getPackageName())));
            // This uses the resource-id overload of setText, while the other lines resolve the
            // text through getString; both show the same string.
            mOkButton.setText(mActivity.getResources().getIdentifier("og_update_download_dialog_install_update", "string", mActivity.getPackageName()));
            mOkButton.setVisibility(View.VISIBLE);
        }else{
            mContentTextView.setText(getString(mActivity.getResources().getIdentifier("og_update_download_dialog_install_failed", "string",mActivity.getPackageName())));
            // After a failure, the OK button becomes a retry.
            mOkButton.setText(getString(mActivity.getResources().getIdentifier("og_update_download_dialog_Res_update", "string", mActivity.getPackageName())));
            mOkButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v==mOkButton){
            // On success, the same installer intent as in DownloadClientHandler is sent again. The
            // dialog stays open, so the user can try installing once more.
            if(mResult == UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS){
                Intent intent=new Intent(Intent.ACTION_VIEW);    //android.intent.action.VIEW
                intent.setDataAndType(Uri.fromFile(new File(mFilePath)),"application/vnd.android.package-archive");
                getContext().startActivity(intent);     //安装程序
            }else{
                this.dismiss();
                // The dialog is dismissed before the update flow restarts with the same activity,
                // so the old dialog does not stay on screen.
                OrangeUpdate.update(mActivity);
            }

        }else if(v==mCancelButton){
            // Cancel only closes this dialog.
            this.dismiss();
        }
    }

    public IOnDownLoadDialogListener getOnDownLoadDialogListener() {
        return mOnDownLoadDialogListener;
    }

    public void setOnDownLoadDialogListener(IOnDownLoadDialogListener pOnDownLoadDialogListener) {
        mOnDownLoadDialogListener = pOnDownLoadDialogListener;
    }


    /** 下载更新对话框事件 */
    public interface IOnDownLoadDialogListener {

        public void onClickOk(DownloadDialog pDownloadDialog, Vo_Update_Details pVoUpdateDetails);

        public void onClickCancel(DownloadDialog pDownloadDialog, Vo_Update_Details pVoUpdateDetails);
    }
}
