// Stand-in for an obfuscated internal class of Umeng analytics (com.umeng.analytics.g) whose static
// b(Context, String) the app calls to count an event: recorded like MobclickAgent.onEvent.
package com.umeng.analytics;

import android.content.Context;

/**
 * Event counting under the obfuscated name the callers use.
 */
public class g {

    private g() {
    }

    /**
     * Records one occurrence of the event eventId.
     */
    public static void b(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
