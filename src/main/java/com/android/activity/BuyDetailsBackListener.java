package com.android.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the order details page: closes it.
 */
public class BuyDetailsBackListener implements View.OnClickListener {

    private final Activity activity;

    public BuyDetailsBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
