package com.android.application;

import android.util.Log;

/**
 * Debug log of what the user does on the older screens.
 */
public class ClickLogger {
    private static final String TAG = "ClickLogger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Logs a click on the named control.
     */
    public static void logClick(String name) {
        Log.d(TAG, "click: " + name);
    }
}
