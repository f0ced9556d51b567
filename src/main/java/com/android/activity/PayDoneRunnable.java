package com.android.activity;

import android.app.Activity;

/**
 * Closes the shop application's pay screen once the payment went through, telling the screen
 * that opened it that the application is paid.
 */
public class PayDoneRunnable implements Runnable {

    private final Activity activity;

    public PayDoneRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
