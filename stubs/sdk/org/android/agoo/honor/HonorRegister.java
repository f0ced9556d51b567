// Stand-in for Umeng's Honor push channel (org.android.agoo.honor, not served by any registry): there
// is no Honor push service, so asking for a token always fails.
package org.android.agoo.honor;

import android.content.Context;

import com.hihonor.push.sdk.HonorPushCallback;

/**
 * Registers the app with Honor push.
 */
public class HonorRegister {

    private HonorRegister() {
    }

    /**
     * Asks for the Honor push token; reports a failure through the callback.
     */
    public static void getToken(Context context, HonorPushCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(-1, "honor push not supported");
        }
    }
}
