/*
 * Gates Android logcat and standard-output logging behind two static flags. The general methods
 * write under a caller-given tag or the fixed "tag" tag, while the print methods write under the
 * fixed "net" tag. Both flags start false and no method here changes them, so every call does
 * nothing unless an initializer is edited.
 */
package com.galbelix.slotmachine.util;

import android.util.Log;

public class LogUtil {
    /**
     * Guards out, showSystemOut, the one-letter methods and every showLog_ method. It is private
     * with no setter, so only its initializer decides whether these methods print.
     */
    private static boolean showLogEnabled = false;
    private static final String TAG = "tag";         //调试信息:log要
    private static final String NET = "net";         //net信息，网络调用
    /**
     * Guards only printSystemOut and the printLog_ methods, and is independent of showLogEnabled.
     */
    private static boolean showNetLogEnabled = false;

    /**
     * Behaves the same as showSystemOut: both print the raw string to standard output.
     */
    public static void out(String log) {
        if (showLogEnabled) {
            System.out.println(log);
        }
    }

    /**
     * The one-letter methods pass the caller's tag straight to android.util.Log at the matching
     * priority.
     */
    public static void i(String tag, String msg) {
        if (showLogEnabled)
            Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (showLogEnabled)
            Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (showLogEnabled)
            Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (showLogEnabled)
            Log.w(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (showLogEnabled)
            Log.d(tag, msg);
    }

    public static void showSystemOut(String pSystemOut) {
        if (showLogEnabled) {
            System.out.println(pSystemOut);
        }
    }

    /**
     * The showLog_ methods fix the tag to TAG, so callers pass only the message.
     */
    public static void showLog_d(String pLog_d) {
        if (showLogEnabled) {
            Log.d(TAG, pLog_d);
        }
    }

    public static void showLog_i(String pLog_i) {
        if (showLogEnabled) {
            Log.i(TAG, pLog_i);
        }
    }

    public static void showLog_v(String pLog_v) {
        if (showLogEnabled) {
            Log.v(TAG, pLog_v);
        }
    }

    public static void showLog_w(String pLog_w) {
        if (showLogEnabled) {
            Log.w(TAG, pLog_w);
        }
    }

    public static void showLog_e(String pLog_e) {
        if (showLogEnabled) {
            Log.e(TAG, pLog_e);
        }
    }


    /**
     * The print methods trace network calls under the NET tag, and only when showNetLogEnabled is
     * set.
     */
    public static void printSystemOut(String pSystemOut) {
        if (showNetLogEnabled) {
            System.out.println(pSystemOut);
        }
    }

    public static void printLog_d(String pLog_d) {
        if (showNetLogEnabled) {
            Log.d(NET, pLog_d);
        }
    }

    public static void printLog_i(String pLog_i) {
        if (showNetLogEnabled) {
            Log.i(NET, pLog_i);
        }
    }

    public static void printLog_v(String pLog_v) {
        if (showNetLogEnabled) {
            Log.v(NET, pLog_v);
        }
    }

    public static void printLog_w(String pLog_w) {
        if (showNetLogEnabled) {
            Log.w(NET, pLog_w);
        }
    }

    public static void printLog_e(String pLog_e) {
        if (showNetLogEnabled) {
            Log.e(NET, pLog_e);
        }
    }
}
