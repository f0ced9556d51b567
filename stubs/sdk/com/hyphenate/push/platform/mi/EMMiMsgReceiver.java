// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.push.platform.mi.EMMiMsgReceiver); written from the app's callers.
package com.hyphenate.push.platform.mi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * The chat SDK's Xiaomi push receiver. No Xiaomi push arrives here, so a notification click has
 * nothing of the SDK's own to handle; the app's subclass handles the link.
 */
public class EMMiMsgReceiver extends PushMessageReceiver {

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
