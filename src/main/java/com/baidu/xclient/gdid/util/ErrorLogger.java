package com.baidu.xclient.gdid.util;

import android.util.Log;

/**
 * Logs errors of the ms Id signing, which are caught and never rethrown.
 */
public final class ErrorLogger {

    private static final String TAG = "gdid";

    private ErrorLogger() {
    }

    /**
     * Writes the error and its stack trace to the log.
     */
    public static void log(Throwable t) {
        if (t == null) {
            return;
        }
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
