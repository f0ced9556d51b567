/*
 * Handles a tapped push notification. onMessage first opens WelcomeActivity, then routes by the
 * message extras and finishes itself.
 */
package com.android.daoway;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.activity.MyUriParseUtil;
import com.android.activity.WelcomeActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class MyPushNotifyClickActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onMessage(UMessage message) {
        super.onMessage(message);
        try {
            // WelcomeActivity is started on every message, including a null one, before any
            // routing, and a failure here is printed while routing continues.
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(message != null){
            Map<String, String> extra = message.getExtra();
            if(extra != null){
                // A non-empty click_url takes priority: it goes to MyUriParseUtil, and the
                // after_open check below is skipped.
                String url = extra.get("click_url");
                if (!TextUtils.isEmpty(url)) {
                    try {
                        MyUriParseUtil uriPaser = new MyUriParseUtil(this);
                        uriPaser.parserUri(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Finishes and returns here, so finish() below is reached only on the other paths.
                    finish();
                    return;
                }
            }
            if(TextUtils.equals(message.after_open, "go_activity")){
                Intent intent = new Intent();
                // getActivity() supplies the class name, which is resolved inside the
                // com.android.daoway package and launched with ACTION_VIEW.
                ComponentName componentName = new ComponentName("com.android.daoway", message.getActivity());
                intent.setAction(Intent.ACTION_VIEW);
                intent.setComponent(componentName);
                startActivity(intent);
            }
        }
        finish();
    }

}
