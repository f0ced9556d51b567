// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), which reports to the vendor's
// servers: events and page visits are written to the log and sent nowhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Counts app events and page visits.
 */
public class MobclickAgent {

    static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /**
     * Records one occurrence of the event eventId.
     */
    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    /**
     * A page became visible.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "resume " + (context == null ? null : context.getClass().getSimpleName()));
    }

    /**
     * A page stopped being visible.
     */
    public static void onPause(Context context) {
        Log.d(TAG, "pause " + (context == null ? null : context.getClass().getSimpleName()));
    }
}
