// Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.message; the served push 6.0.1 has
// onMessage(Intent) only): the activity a tapped vendor-channel notification opens. It reads the
// message JSON from the intent extra "body" and hands it to onMessage (null when there is none).
package com.umeng.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Opens a tapped push notification.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMessage message = null;
        String body = getIntent() == null ? null : getIntent().getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            try {
                message = new UMessage(new JSONObject(body));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onMessage(message);
    }

    /**
     * Called with the tapped message.
     */
    protected void onMessage(UMessage message) {
    }
}
