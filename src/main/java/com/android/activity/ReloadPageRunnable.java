package com.android.activity;

/**
 * Next action "refresh" of the shop application page: reloads the page.
 */
public class ReloadPageRunnable implements Runnable {

    private final ServiceApplyWebviewActivity activity;

    public ReloadPageRunnable(ServiceApplyWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.reload();
    }
}
