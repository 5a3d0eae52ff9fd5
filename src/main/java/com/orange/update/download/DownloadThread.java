package com.orange.update.download;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download the file with multi-thread.
 */
public class DownloadThread extends Thread {
    public static final String TAG = DownloadThread.class.getSimpleName();
    /**
     * The file to downloaded.
     */
    private File mSaveFile;
    /**
     * The address to download.
     */
    private String mUrlStr;
    /**
     * The start position of each thread.
     */
    private int mStartPosition;
    /**
     * The end position of each thread.
     */
    private int mEndPosition;
    /**
     * The length of downloaded data of each thread.
     */
    private volatile int mDownloadLength = 0;
    /**
     * Whether or not the download is completed.
     */
    private volatile boolean mIsFinished = false;
    /**
     * Whether or not the download is paused.
     */
    private volatile boolean mIsPause = false;
    /**
     * Whether or not the download have error.
     */
    private volatile boolean mIsError = false;
    /**
     * The FileDownloader.
     */
    private FileDownloader mFileDownloader;
    /**
     * The Context object.
     */
    private Context mContext;
    /**
     * The ID of each thread.
     */
    private int mThreadId;
    /**
     * The DatabaseUtil object.
     */
    private DatabaseUtil mDatabaseUtil;

    /**
     * The constructor to initiate the threads.
     *
     * @param pUrlStr
     */
    public DownloadThread(String pUrlStr) {
        mUrlStr = pUrlStr;
    }

    /**
     * The constructor to initiate the threads. 这个线程是负责加载的，有几个线程http就会请求几次
     *
     * @param pContext
     * @param pFileDownloader
     * @param pDatabaseUtil
     * @param pUrlStr
     * @param pFile
     * @param pBlock
     * @param pThreadId
     */
    public DownloadThread(Context pContext, FileDownloader pFileDownloader, DatabaseUtil pDatabaseUtil, String pUrlStr, File pFile, int pBlock,
            int pThreadId) {
        mContext = pContext;
        mFileDownloader = pFileDownloader;
        mDatabaseUtil = pDatabaseUtil;
        mUrlStr = pUrlStr;
        mSaveFile = pFile;
        mThreadId = pThreadId;
        mStartPosition = pThreadId * pBlock;
        mEndPosition = (pThreadId + 1) * pBlock - 1;
        //-- 查询数据库内是否有每次下载的记录
        // Query the record.
        ItemRecord record = mDatabaseUtil.query(mUrlStr, mThreadId);
        if (record != null) {
            mDownloadLength = record.getDownloadLength();
            // 读取数据库中单独一条记录的时候后获取的是记录的单个线程的长度
            mFileDownloader.append(mDownloadLength);
        } else {
            // 如果是第一次下载，在子线程中没有已经下载的长度的时候，就将其默认长度0加入到数据库中
            synchronized ("lock") {
                // Insert the data to the database.
                mDatabaseUtil.insert(mUrlStr, mThreadId, mDownloadLength);
            }
        }
    }

    /**
     * Download the file by every thread.
     */
    @Override
    public void run() {
        HttpURLConnection conn = null;
        // 新建一个随机读写文件
        try (RandomAccessFile accessFile = new RandomAccessFile(mSaveFile, "rwd")) {
            // Move to a special position to write the file.
            // 将随机读取文件的指针指向一个开始位置，该位置为一个线程的下载起始位置 + 该线程已经下载的位置，如：下载0 - 1024，线程中断在100，在开启该线程的时候下载开始位置是0 + 100
            // 第一次mDownloadLength为0
            accessFile.seek(mStartPosition + mDownloadLength);

            //如果下载结束位置 ＝ 下载开始位置 + 已下载的长度， 则线程下载完毕，否则下载未完毕，继续下载
            if (mEndPosition + 1 == mStartPosition + mDownloadLength || mEndPosition == mStartPosition + mDownloadLength) {
                mIsFinished = true;
                return;
            }

            //-- Get connection.
            // 获取HTTP连接
            URL url = new URL(mUrlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");
            int tmpStartPosition = mStartPosition + mDownloadLength;
            conn.setRequestProperty("Range", "bytes=" + tmpStartPosition + "-" + mEndPosition);
            InputStream inStream = conn.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                if (mIsPause) {  //-- If it is paused, break.
                    break;
                }
                int len = inStream.read(buffer);
                if (len == -1) {
                    break;
                }
                accessFile.write(buffer, 0, len);
                // Update the length, but it is synchronized.
                mFileDownloader.append(len);
                // 每次读到的长度都会累加在下载的长度中
                mDownloadLength += len;
            }

            //如果下载结束位置 ＝ 下载开始位置 + 已下载的长度， 则线程下载完毕，否则下载未完毕，继续下载
            if (mEndPosition + 1 == mStartPosition + mDownloadLength || mEndPosition == mStartPosition + mDownloadLength) {
                mIsFinished = true;
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            mIsError = true;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Back the completed flag.
     *
     * @return The completed flag.
     */
    public boolean isFinished() {
        return mIsFinished;
    }

    /**
     * Update the completed flag.
     *
     * @param pIsFinished
     */
    public void setFinished(boolean pIsFinished) {
        this.mIsFinished = pIsFinished;
    }

    public void setPause() {
        this.mIsPause = true;
    }

    public boolean isError() {
        return mIsError;
    }

    public void setIsError(boolean pIsError) {
        this.mIsError = pIsError;
    }

    /**
     * Back the length of downloaded.
     *
     * @return The length of downloaded.
     */
    public int getDownloadLength() {
        return mDownloadLength;
    }

    /**
     * Back the ID.
     *
     * @return The ID.
     */
    public int getThreadId() {
        return mThreadId;
    }
}
