package com.orange.update.download;

/**
 * The result of downloading.
 */
public class UpdateStatus {
    public static final int DOWNLOAD_COMPLETE_SUCCESS = 0;
    public static final int DOWNLOAD_COMPLETE_FAIL = 1;
}
