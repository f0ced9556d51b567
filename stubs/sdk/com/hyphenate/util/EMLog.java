// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.util.EMLog); written from the app's callers.
package com.hyphenate.util;

import android.util.Log;

/**
 * The SDK's logger.
 */
public class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
