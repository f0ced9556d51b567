// Stand-in for the Xiaomi push SDK's PushMessageReceiver (com.xiaomi.mipush.sdk, not served by any
// registry). No Xiaomi push service runs here, so nothing is ever delivered; a broadcast carrying a
// MiPushMessage under the extra "key_message" is handed on as a notification click.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of Xiaomi push messages.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent == null ? null : intent.getSerializableExtra("key_message");
        if (message instanceof MiPushMessage) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        }
    }

    /**
     * Called when the user taps a notification of a pushed message.
     */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
