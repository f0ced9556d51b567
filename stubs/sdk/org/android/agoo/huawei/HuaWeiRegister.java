// Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei, not served by any registry): no
// Huawei push service is present, so no device qualifies and no token is given.
package org.android.agoo.huawei;

import android.content.Context;

/**
 * Registers the app with Huawei push.
 */
public class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    /**
     * Whether this device has Huawei push; always false here.
     */
    public static boolean checkDevice(Context context) {
        return false;
    }

    /**
     * The Huawei push token; null, as none is ever issued here.
     */
    public static String getToken(Context context) {
        return null;
    }
}
