/*
 * A bound service that hands clients a Messenger backed by DownloadServiceHandler. When a client
 * sends a download request, that handler calls startDownload. startDownload picks a save
 * directory, runs FileDownloader with the given URL and MD5, and relays each listener callback
 * (start, progress, end) to the client Messenger as the matching DownloadClientHandler message.
 * The handler and Messenger are built in onCreate, which the system runs before onBind, so onBind
 * always has a binder to return.
 */
package com.orange.update.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.orange.update.debug.UpdateLog;
import com.orange.update.download.FileDownloader;
import com.orange.update.download.IOnDownloadListener;

import java.io.File;

public class DownloadService extends Service {

    public static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Holds this service so that incoming request messages can reach startDownload.
     */
    private DownloadServiceHandler mDownloadServiceHandler;
    private Messenger              mServiceMessenger;

    public DownloadService() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadServiceHandler = new DownloadServiceHandler(this);
        mServiceMessenger       = new Messenger(mDownloadServiceHandler);
    }


    /**
     * Does nothing beyond super; requests arrive through the bound Messenger.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mServiceMessenger.getBinder();
    }

    /**
     * DownloadServiceHandler calls this with the replyTo Messenger of the request, and every
     * status message goes back to that Messenger.
     */
    public void startDownload(Messenger pClientMessenger, String pApkUrl, String pMd5){
        // The default is the app-private directory from getDir, which the system creates inside
        // the app's data directory if it is missing.
        String saveDirectory =this.getDir("OrangeUpdate",Context.MODE_PRIVATE).getAbsolutePath() + "/";
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // When external storage is mounted, an OrangeUpdate folder on it replaces the private
        // directory. Both branches end the path with a slash.
        if(sdCardExist){
            File sdDir = Environment.getExternalStorageDirectory();
            saveDirectory = sdDir.getAbsolutePath()+"/OrangeUpdate/";
        }
        UpdateLog.d("saveDirectory:"+saveDirectory+"____"+sdCardExist);
        FileDownloader fileDownloader = new FileDownloader(pApkUrl,pMd5, saveDirectory,this);

        fileDownloader.download(new IOnDownloadListener() {
            @Override
            public void OnDownloadUpdate(int pProgress) {
                // A failed send, for example to a client whose process has died, is printed and
                // not rethrown to the downloader.
                try{
                    // Each callback builds a fresh Message, because a Message cannot be reused
                    // once it has been sent.
                    Message message = new Message();
                    message.what = DownloadClientHandler.WHAT_UPDATE_DOWNLOAD;
                    Bundle bundle = new Bundle();
                    bundle.putInt(DownloadClientHandler.KEY_PROGRESS,pProgress);
                    message.setData(bundle);
                    pClientMessenger.send(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDownloadStart() {
                try{
                    Message message = new Message();
                    message.what = DownloadClientHandler.WHAT_START_DOWNLOAD;
                    Bundle bundle = new Bundle();
                    // An empty Bundle is still attached, because the client only handles messages
                    // whose data is non-null.
                    message.setData(bundle);
                    pClientMessenger.send(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDownloadEnd(int pResult,String pFilePath) {
                try{
                    Message message = new Message();
                    message.what = DownloadClientHandler.WHAT_END_DOWNLOAD;
                    Bundle bundle = new Bundle();
                    // The client compares the result with UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS.
                    // The path is the file that the installer intent opens.
                    bundle.putInt(DownloadClientHandler.KEY_RESULT, pResult);
                    bundle.putString(DownloadClientHandler.KEY_FILE_PATH, pFilePath);
                    message.setData(bundle);
                    pClientMessenger.send(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
