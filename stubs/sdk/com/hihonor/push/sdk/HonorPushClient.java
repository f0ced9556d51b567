// Stand-in for the Honor push SDK's HonorPushClient (com.hihonor.push.sdk, not served by any registry):
// no Honor push service is present, so the device never supports it.
package com.hihonor.push.sdk;

import android.content.Context;

/**
 * Entry point of Honor push.
 */
public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    /**
     * Whether this device can receive Honor push; always false here.
     */
    public boolean checkSupportHonorPush(Context context) {
        return false;
    }
}
