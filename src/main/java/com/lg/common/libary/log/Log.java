package com.lg.common.libary.log;

/**
 * android.util.Log gated by DEBUG; a null message is logged as "null".
 */
public class Log {
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }
}
