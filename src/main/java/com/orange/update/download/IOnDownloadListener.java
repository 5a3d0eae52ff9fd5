package com.orange.update.download;

/**
 * Notify start / update / complete of download (Will be executed in the sub-thread, can not be operated UI).
 */
public interface IOnDownloadListener {

    /**
     * Notify download update, should not be controlled UI in this method, is running in the subthread
     */
    public void OnDownloadUpdate(int pProgress);

    /**
     * Notify download successfully complete. should not be controlled UI in this method, is running in the subthread.
     */
    public void OnDownloadEnd(int pStatus, String pFilePath);

    /**
     * Notify download begin start. should not be controlled UI in this method, is running in the subthread
     */
    public void OnDownloadStart();
}
