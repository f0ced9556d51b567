/*
 * Shows an appointment-finished screen for one order, whose id comes from saved state or the
 * launching intent. Back only finishes this screen. The main button opens the splash and
 * broadcasts changeActivityId 0 without finishing. The order button opens that order's details
 * with isBuyOrder set, then finishes.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.Util;
import com.android.daoway.R;

/**
 * 预约完成页面
 */
public class OrderAppointFinishActivity extends MyBaseActivity {

    /**
     * Passed to the order-details screen; saved and restored under "myOrderId".
     */
    private String orderId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("myOrderId", orderId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority so a recreated screen keeps the same order.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("myOrderId");
        } else {
            orderId = getIntent().getStringExtra("myOrderId");
        }
        setContentView(R.layout.activity_order_appoint_finish);
        findViewById(R.id.appoint_back).setOnClickListener(this);
        findViewById(R.id.appoint_btn_main).setOnClickListener(this);
        findViewById(R.id.appoint_btn_to_order).setOnClickListener(this);
        View ivBg = findViewById(R.id.appoint_iv_bg);
        // Background height is a fixed fraction of the screen width; the image is hidden in dark
        // mode.
        ivBg.getLayoutParams().height = (int) (Util.getScreenWidth(this) * 0.7488);
        ivBg.setVisibility(DarkModeUtils.isDarkMode(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.appoint_back) {
            this.finish();
        } else if (id == R.id.appoint_btn_main) {
            openSplash();
            Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
            intent.putExtra("changeActivityId", 0);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (id == R.id.appoint_btn_to_order) {
            Intent intentInfo = new Intent();
            intentInfo.setClass(this, OrderDetailsActivity.class);
            intentInfo.putExtra("myOrderId", orderId);
            // Marks the details screen as opened from a purchase flow before this screen finishes.
            intentInfo.putExtra("isBuyOrder", true);
            startActivity(intentInfo);
            this.finish();
        }
    }

    @Override
    protected String currentActivityName() {
        return "OrderAppointFinishActivity";
    }
}
