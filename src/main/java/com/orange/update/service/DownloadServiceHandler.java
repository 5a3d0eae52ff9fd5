/*
 * Handles request messages arriving on the service's Messenger. For WHAT_DOWNLOAD it first replies
 * WHAT_CONNECTED to the sender's replyTo, so the client can unbind. It then starts the download
 * with the APK URL and MD5 read from the bundle, passing the same replyTo on so progress messages
 * reach the client.
 */
package com.orange.update.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class DownloadServiceHandler extends Handler {

    public static final int   WHAT_DOWNLOAD       = 1000;
    public static final String KEY_APK        = "Key_Apk";
    public static final String KEY_MD5        = "Key_Md5";
    public static final String KEY_LENGTH     = "Key_Length";

    private DownloadService mDownloadService;

    public DownloadServiceHandler(DownloadService pDownloadService) {
        mDownloadService = pDownloadService;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_DOWNLOAD:
                // The reply is sent before the download starts. If that send fails, the error is
                // printed and does not stop the download below.
                try{
                    Message message = new Message();
                    message.what = DownloadClientHandler.WHAT_CONNECTED;
                    Bundle bundle = new Bundle();
                    message.setData(bundle);
                    msg.replyTo.send(message);
                }catch (Exception e){
                    e.printStackTrace();
                }

                Bundle bundle = msg.getData();
                if (bundle != null) {
                    mDownloadService.startDownload(msg.replyTo,
                            bundle.getString(KEY_APK),
                            bundle.getString(KEY_MD5));
                }
                break;
        }
    }
}
