/*
 * Sends debug messages to the Android log, tagged with this class's simple name.
 */
package com.orange.update.debug;

import android.util.Log;

/**
 * The log info class.
 */
public class UpdateLog {
    public static final String TAG = UpdateLog.class.getSimpleName();

    public static void d(String pMessage) {
        Log.d(TAG, pMessage);
    }
}
