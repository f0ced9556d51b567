package com.android.activity;

import android.text.TextUtils;

/**
 * Next action "url" of the shop application page: opens the "url" parameter of the app link.
 */
public class LoadUrlRunnable implements Runnable {

    private final ServiceApplyWebviewActivity activity;

    public LoadUrlRunnable(ServiceApplyWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.params == null ? null : activity.params.get("url");
        if (!TextUtils.isEmpty(url)) {
            activity.webView.loadUrl(url);
        }
    }
}
