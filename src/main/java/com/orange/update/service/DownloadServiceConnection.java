/*
 * Binds to a download service and, as soon as the binding is made, sends it one request carrying
 * the update's package, MD5 and length, all taken from the details given at construction. The
 * request's replyTo is a client handler built with the activity and this connection, so the
 * service's answers reach that handler. Disconnection does nothing here.
 */
package com.orange.update.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.orange.update.vo.Vo_Update_Details;

/**
 * The connection to DownloadService: once connected, asks it to download the update.
 */
public class DownloadServiceConnection implements ServiceConnection {

    private Activity          mActivity;
    private Vo_Update_Details mVoUpdateDetails;

    public DownloadServiceConnection(Activity pActivity, Vo_Update_Details pVoUpdateDetails) {
        mActivity        = pActivity;
        mVoUpdateDetails = pVoUpdateDetails;
    }

    @Override
    public void onServiceConnected(ComponentName pName, IBinder pService) {
        // A new message is built on each connect, so a reconnection sends the request again.
        Message message = new Message();
        message.what = DownloadServiceHandler.WHAT_DOWNLOAD;
        Bundle bundle = new Bundle();
        bundle.putString(DownloadServiceHandler.KEY_APK, mVoUpdateDetails.getApk());
        bundle.putString(DownloadServiceHandler.KEY_MD5, mVoUpdateDetails.getMd5());
        bundle.putLong(DownloadServiceHandler.KEY_LENGTH, mVoUpdateDetails.getLength());
        message.setData(bundle);
        //-- The service replies to the client handler, which unbinds this connection once connected.
        message.replyTo = new Messenger(new DownloadClientHandler(mActivity, this));
        try {
            // If sending fails, the trace is printed and no retry is made.
            new Messenger(pService).send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName pName) {
    }
}
