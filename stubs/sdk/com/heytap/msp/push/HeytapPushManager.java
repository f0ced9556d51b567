// Stand-in for the OPPO (Heytap) push SDK's HeytapPushManager (com.heytap.msp.push, not served by any
// registry): initialising records the call and registers with nothing.
package com.heytap.msp.push;

import android.content.Context;

/**
 * Entry point of OPPO push.
 */
public class HeytapPushManager {

    private static boolean sInited;

    private HeytapPushManager() {
    }

    /**
     * Initialises OPPO push; no push service is reached.
     */
    public static void init(Context context, boolean debugMode) {
        sInited = true;
    }
}
