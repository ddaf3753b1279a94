/*
 * Error-level logging gated on HostHelper's debug flag.
 */
package com.library.log;

import android.util.Log;

import com.library.host.HostHelper;

/**
 * Debug logging that is silent in release builds.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        // String.valueOf turns a null message into the text null.
        e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (HostHelper.getInstance().isDebug()) Log.e(tag, String.valueOf(msg));
    }
}
