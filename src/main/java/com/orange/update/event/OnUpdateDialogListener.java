/*
 * Handles the two buttons of the update prompt. OK binds DownloadService with BIND_AUTO_CREATE,
 * passing the update details to a new DownloadServiceConnection, and then closes the prompt.
 * Cancel closes the prompt and, for update type 1, also finishes the host activity.
 */
package com.orange.update.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.orange.update.service.DownloadService;
import com.orange.update.service.DownloadServiceConnection;
import com.orange.update.ui.dialog.UpdateDialog;
import com.orange.update.vo.Vo_Update_Details;

public class OnUpdateDialogListener implements UpdateDialog.IOnUpdateDialogListener {
    private Activity mActivity;

    public OnUpdateDialogListener(Activity pActivity) {
        mActivity = pActivity;
    }

    @Override
    public void onClickOk(UpdateDialog pUpdateDialog, Vo_Update_Details pVoUpdateDetails) {
        Intent serviceIntent = new Intent(mActivity,DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running. From here on, the
        // connection object holds the update details, not this listener.
        mActivity.bindService(serviceIntent, new DownloadServiceConnection(mActivity, pVoUpdateDetails), Context.BIND_AUTO_CREATE);
        pUpdateDialog.dismiss();
    }

    @Override
    public void onClickCancel(UpdateDialog pUpdateDialog, Vo_Update_Details pVoUpdateDetails) {
        pUpdateDialog.dismiss();
        // Type 1 is the same case in which UpdateDialog labels the cancel button as exit, so
        // declining here finishes the activity. Any other type only closes the prompt.
        if(pVoUpdateDetails.getUpdateType()==1){
            mActivity.finish();
        }
    }



}
