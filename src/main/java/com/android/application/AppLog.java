/*
 * Logs messages at debug level under one fixed tag; a null message prints as "null".
 */
package com.android.application;

import android.util.Log;

/**
 * The app's debug log.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
