/*
 * Turns messages sent back from the download service into UI on the client side. A start message
 * shows a DownloadDialog, progress messages update its text, and the end message records the
 * result and, on success, opens the package installer for the downloaded file.
 * DownloadServiceHandler sends WHAT_CONNECTED as soon as it receives the download request, and
 * this handler reacts by unbinding the service connection. The WHAT_ and KEY_ constants are shared
 * with the service side, which fills each bundle using these keys.
 */
package com.orange.update.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.orange.update.debug.UpdateLog;
import com.orange.update.download.UpdateStatus;
import com.orange.update.ui.dialog.DownloadDialog;

import java.io.File;

public class DownloadClientHandler extends Handler {

    public static final int WHAT_START_DOWNLOAD   = 2000;
    public static final int WHAT_UPDATE_DOWNLOAD  = 2001;
    public static final int WHAT_END_DOWNLOAD     = 2002;
    public static final int WHAT_CONNECTED        = 3000;

    public static final String KEY_PROGRESS  = "Key_Progress";
    public static final String KEY_RESULT    = "Key_Result";
    public static final String KEY_FILE_PATH = "Key_FilePath";

    private Activity          mActivity;
    private DownloadDialog     mDownloadDialog;
    private DownloadServiceConnection mDownloadServiceConnection;

    public DownloadClientHandler(Activity pActivity,DownloadServiceConnection pDownloadServiceConnection) {
        mActivity           = pActivity;
        // One dialog is created per handler and reused for every message. It first appears when
        // the start message arrives.
        mDownloadDialog     = new DownloadDialog(pActivity);
        mDownloadServiceConnection=pDownloadServiceConnection;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // The service side always attaches a Bundle, even an empty one for the start and connected
        // messages, so those messages pass this check.
        if (bundle != null) {
            switch (msg.what) {
                case WHAT_START_DOWNLOAD :
                    // Showing a dialog can throw, for example when the activity window is no
                    // longer valid. The exception is swallowed so that later messages are still
                    // handled.
                    try{
                        if(!mDownloadDialog.isShowing()){
                            mDownloadDialog.show();
                        }
                    }catch(Exception e){
                    }
                    break;
                case WHAT_UPDATE_DOWNLOAD:
                    int progress = bundle.getInt(KEY_PROGRESS);
                    mDownloadDialog.setProgress(progress);
                    break;
                case WHAT_END_DOWNLOAD:
                    int result = bundle.getInt(KEY_RESULT);
                    String filePath = bundle.getString(KEY_FILE_PATH);
                    mDownloadDialog.setResult(result, filePath);
                    // Only a successful result opens the installer automatically. The dialog's OK
                    // button offers the same action again.
                    if(result == UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        UpdateLog.d("filePath:" + filePath);
                        // The Android package-archive MIME type makes the system route the file
                        // URI to the package installer.
                        intent.setDataAndType(Uri.fromFile(new File(filePath)),"application/vnd.android.package-archive");
                        mActivity.startActivity(intent);
                    }
                    break;
                case WHAT_CONNECTED:
                    // The binding is released once the request has been delivered. Progress and
                    // end messages still reach this handler through the client Messenger that the
                    // service keeps as replyTo, not through the binding.
                    mActivity.unbindService(mDownloadServiceConnection);
                    break;
            }
        }
    }
}
