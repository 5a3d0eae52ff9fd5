package com.orange.update.download;

import android.content.Context;

import com.orange.update.utils.Md5Util;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Download the file with multi-thread.
 */
public class FileDownloader {
    private static final String TAG = "FileDownloader";
    /**
     * Use this to read or write file.
     */
    private RandomAccessFile mAccessFile;
    /**
     * Every thread to manage download data of Every block.
     */
    private DownloadThread[] mLoadThreads;
    /**
     * Save file.
     */
    private File mSaveFile;
    /**
     * Cache file.
     */
    private File mTempFile;
    /**
     * The address to download.
     */
    private String mUrlStr;
    /**
     * MD5 for update file.
     */
    private String mMd5 = "00";
    /**
     * The length of update file.
     */
    private int mFileLength = -1;
    /**
     * Total length downloaded.
     */
    private int mDownloadLength;
    /**
     * The length of each threads.
     */
    private int mBlock;
    /**
     * Counts the number of download thread.
     */
    private int mThreadCount = 2;
    /**
     * Determines whether or not complete download.
     */
    private Boolean mIsFinished = false;
    /**
     * The pause flag.
     */
    private Boolean mIsPause = false;
    /**
     * The save directory.
     */
    private String mSaveDirectory = "/sdcard/";
    /**
     * The Context object.
     */
    private Context mContext;
    /**
     * The access to the data table.
     */
    private DatabaseUtil mDatabaseUtil;

    /**
     * Get the download information.
     *
     * @param pUrlStr
     * @param pMd5
     * @param pContext
     * @param pSaveDirectory
     */
    public FileDownloader(String pUrlStr, String pMd5, String pSaveDirectory, Context pContext) {
        this.mUrlStr = encodeUrl(pUrlStr);
        this.mMd5 = pMd5;
        this.mSaveDirectory = pSaveDirectory;
        mLoadThreads = new DownloadThread[mThreadCount];
        mContext = pContext;
    }

    /**
     * Thread-safe to update downloaded length (Is executed by threads, and cannot be performed at the same time). 线程安全
     * 在下载线程中会被回调支持断点续传
     * 一共会有两两个线程去执行append方法 每次拉取1024byte的数据
     *
     * @param pSize
     */
    protected synchronized void append(int pSize) {
        mDownloadLength += pSize;
    }

    /**
     * Encode the non-ASCII Chinese character. 将URL中的中文信息编码
     *
     * @param pUrl
     * @return The encoded URL.
     */
    private String encodeUrl(String pUrl) {
        if (pUrl != null) {
            StringBuilder urlBuilder = new StringBuilder();
            for (int i = 0; i < pUrl.length(); i++) {
                // Narrow the range to encode as required. 缩小范围，按照需要缩小范围进行编码
                char c = pUrl.charAt(i);
                if (c >= 0x4E00 && c <= 0x29FA5) {
                    // Encode chinese character.
                    urlBuilder.append(URLEncoder.encode(String.valueOf(c)));
                } else {
                    urlBuilder.append(c);
                }
            }
            return urlBuilder.toString();
        } else return null;
    }

    /**
     * Download the file by multi-thread.
     *
     * @param pOnDownloadListener
     */
    public void download(final IOnDownloadListener pOnDownloadListener) {
        // Open database.
        // 获取数据库操作的实例
        mDatabaseUtil = new DatabaseUtil(mContext);

        try {
            //-- Notify start.
            if (pOnDownloadListener != null) {
                pOnDownloadListener.OnDownloadStart();
            }

            new Thread() {
                @Override
                public void run() {
                    try {
                        //----------------------------------------------------------------------------------------------------------------------------------------
                        // 创建url
                        URL url = new URL(mUrlStr);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(3000);

                        // Determines whether or not connect to the network.
                        if (conn.getResponseCode() == 200) {
                            mFileLength = conn.getContentLength();
                            conn.disconnect();

                            //-- Create file to download.
                            String saveFilePath = mUrlStr.substring(mUrlStr.lastIndexOf('/') + 1);
                            String tmpFilePath = saveFilePath + ".tmp";

                            //-- 把一个抽象路径名保存到一个 File 对象中
                            // Mkdir if the save directory is not exist.
                            File saveDirectoryFile = new File(mSaveDirectory);
                            saveDirectoryFile.mkdirs();
                            mSaveFile = new File(mSaveDirectory, saveFilePath);
                            mTempFile = new File(mSaveDirectory, tmpFilePath);
                            if (!checkFileMd5(mSaveFile, true)) {
                                //-- Create file.
                                mAccessFile = new RandomAccessFile(mTempFile, "rws");
                                mAccessFile.setLength(mFileLength);
                                mAccessFile.close();

                                // Adjust the length of each block. 每个线程分多长的文件
                                mBlock = (mFileLength + mThreadCount - 1) / mThreadCount;

                                for (int i = 0; i < mThreadCount; i++) {
                                    // 这个线程是负责加载的，有几个线程http就会请求几次
                                    // Initialize the download thread to be downloaded.
                                    mLoadThreads[i] = new DownloadThread(mContext, FileDownloader.this, mDatabaseUtil, mUrlStr, mTempFile, mBlock, i);
                                    mLoadThreads[i].start();
                                }

                                //-- Execute here, tell if complete.
                                while (!mIsPause && !mIsFinished) {
                                    // Assume is finished, revise the flag if there is one is not complete.
                                    mIsFinished = true;
                                    Thread.sleep(500);
                                    // Determine whether or not complete.
                                    for (int i = 0; i < mThreadCount; ++i) {
                                        if (mLoadThreads[i] != null) {  //-- The download thread cannot be null.
                                            synchronized ("lock") {
                                                //-- Update database.
                                                // 每个线程把自己获取到的长度存入数据库内进行每条的更新，mLoadThreads在子线程中不停的在执行
                                                mDatabaseUtil.update(mUrlStr, mLoadThreads[i].getThreadId(), mLoadThreads[i].getDownloadLength());
                                            }
                                            if (mLoadThreads[i].isError()) {
                                                //-- Stop the others; the temp file and the records stay for the next download to resume.
                                                setPause();
                                                mIsFinished = false;
                                                break;
                                            } else if (!mLoadThreads[i].isFinished()) {
                                                // If there is one download thread is not complete, change the completed flag to false.
                                                mIsFinished = false;
                                            }
                                        }
                                    }
                                    //-- The progress of download.
                                    // mDownloadLength 一共会有两两个线程去执行append方法 每次拉取1024byte的数据
                                    if (pOnDownloadListener != null) {
                                        pOnDownloadListener.OnDownloadUpdate((int) (mDownloadLength / (float) mFileLength * 100));
                                    }
                                }

                                if (mIsFinished) {  //-- The flag to determine whether or not download completed.
                                    // Pause all thread.
                                    for (int i = 0; i < mThreadCount; i++) {
                                        if (mLoadThreads[i] != null) {
                                            mLoadThreads[i].setPause();
                                        }
                                    }
                                    // Change the file name.
                                    mTempFile.renameTo(mSaveFile);  //-- Change the file name.
                                    if (checkFileMd5(mSaveFile, true)) {
                                        // Notify the completed.
                                        if (pOnDownloadListener != null) {
                                            pOnDownloadListener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS, mSaveFile.getAbsolutePath());
                                        }
                                    } else {
                                        //-- Notify complete with fail.
                                        if (pOnDownloadListener != null) {
                                            pOnDownloadListener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, null);
                                        }
                                    }
                                } else if (pOnDownloadListener != null) {
                                    //-- Notify stopped before complete.
                                    pOnDownloadListener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, null);
                                }
                            } else {
                                // Notify the completed.
                                if (pOnDownloadListener != null) {
                                    pOnDownloadListener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS, mSaveFile.getAbsolutePath());
                                }
                            }
                        } else if (pOnDownloadListener != null) {
                            //-- Notify complete with fail.
                            pOnDownloadListener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pOnDownloadListener != null) {
                            //-- Notify complete with fail.
                            pOnDownloadListener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, null);
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (pOnDownloadListener != null) {
                //-- Notify complete with fail.
                pOnDownloadListener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, null);
            }
        }
    }

    /**
     * Check MD5 for a file, the false means check only.
     *
     * @param pFile
     * @param pIsDelete
     * @return False if it is different MD5.
     */
    private boolean checkFileMd5(File pFile, boolean pIsDelete) {
        boolean isValid = false;
        if (pFile.exists()) {
            String saveFileMd5 = Md5Util.getFileMD5(pFile);
            if (saveFileMd5 != null && saveFileMd5.equals(mMd5)) {
                isValid = true;
            } else {
                if (pIsDelete) {
                    //-- Delete.
                    pFile.delete();
                    mDatabaseUtil.delete(mUrlStr);
                }
            }
        }

        return isValid;
    }

    /**
     * Pause every thread.
     */
    public void setPause() {
        this.mIsPause = true;
        for (int i = 0; i < mThreadCount; i++) {
            if (mLoadThreads[i] != null) {
                if (!mLoadThreads[i].isFinished()) {
                    mLoadThreads[i].setPause();
                }
            }
        }
    }

    /**
     * Resume every thread.
     *
     * @param pOnDownloadListener
     * @throws Exception
     */
    public void setResume(IOnDownloadListener pOnDownloadListener) throws Exception {
        this.mIsPause = false;
        mDownloadLength = 0;
        this.download(pOnDownloadListener);
    }

    /**
     * Back to the completed flag.
     *
     * @return The completed flag.
     */
    public Boolean isFinished() {
        return mIsFinished;
    }
}
