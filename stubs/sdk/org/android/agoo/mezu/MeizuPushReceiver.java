// Stand-in for Umeng's Meizu push receiver (org.android.agoo.mezu, not served by any registry): no
// Meizu push service delivers anything, so received broadcasts are ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of Meizu push broadcasts.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
