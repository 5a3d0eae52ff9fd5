package com.orange.update.download;

/**
 * The download record of one thread: the address, the thread ID and the length it has downloaded.
 */
public class ItemRecord {
    /**
     * The address to download.
     */
    private String mUrlStr;
    /**
     * The ID of the thread.
     */
    private int mThreadId;
    /**
     * The length downloaded by the thread.
     */
    private int mDownloadLength;

    /**
     * The constructor of the record.
     *
     * @param pUrlStr
     * @param pThreadId
     * @param pDownloadLength
     */
    public ItemRecord(String pUrlStr, int pThreadId, int pDownloadLength) {
        mUrlStr = pUrlStr;
        mThreadId = pThreadId;
        mDownloadLength = pDownloadLength;
    }

    /**
     * Back the length of downloaded.
     *
     * @return The length of downloaded.
     */
    public int getDownloadLength() {
        return mDownloadLength;
    }
}
