/*
 * Lets the user choose between two timeout options, "clear" and "cancel", and returns the choice
 * to the caller. The value comes from saved state or the intent and defaults to "cancel". Each
 * option button updates timeoutType and calls refreshTimeoutViewStatus to highlight it. Save
 * returns RESULT_OK with the choice in the "timeout" extra, while back finishes without setting a
 * result.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.control.tool.DarkModeUtils;
import com.android.daoway.R;

public class BuySelectTimeoutActivity extends MyBaseActivity {

    /**
     * Holds "clear" or "cancel" after onCreate; it is never left empty.
     */
    private String timeoutType;
    private TextView btnClear, btnCancel;
    private View ivClear, ivCancel;

    @Override
    protected String currentActivityName() {
        return "BuySelectTimeoutActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("timeout", timeoutType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_select_timeout);

        if (savedInstanceState != null) {
            timeoutType = savedInstanceState.getString("timeout");
        } else {
            timeoutType = getIntent().getStringExtra("timeout");
        }
        // A missing or empty value is treated as "cancel".
        if (TextUtils.isEmpty(timeoutType)) {
            timeoutType = "cancel";
        }

        findViewById(R.id.buy_timeout_btn_back).setOnClickListener(this);
        findViewById(R.id.buy_timeout_btn_save).setOnClickListener(this);

        btnClear = (TextView) findViewById(R.id.buy_timeout_btn_clear);
        btnCancel = (TextView) findViewById(R.id.buy_timeout_btn_cancel);

        ivClear = findViewById(R.id.buy_timeout_iv_clear);
        ivCancel = findViewById(R.id.buy_timeout_iv_cancel);

        btnClear.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        refreshTimeoutViewStatus();
    }


    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.buy_timeout_btn_back) {
            finish();
        } else if (id == R.id.buy_timeout_btn_clear) {
            timeoutType = "clear";
            refreshTimeoutViewStatus();
        } else if (id == R.id.buy_timeout_btn_cancel) {
            timeoutType = "cancel";
            refreshTimeoutViewStatus();
        } else if (id == R.id.buy_timeout_btn_save) {
            // The chosen value goes back under the same "timeout" key the caller passed in.
            setResult(RESULT_OK, new Intent().putExtra("timeout", timeoutType));
            finish();
        }
    }

    /**
     * Only "clear" highlights the clear option. Any other value highlights cancel, so the two
     * options are always shown in opposite states. The highlighted background differs in dark
     * mode.
     */
    private void refreshTimeoutViewStatus() {
        if (TextUtils.equals(timeoutType, "clear")) {
            btnClear.setTextColor(ContextCompat.getColor(this,R.color.text_5));
            btnClear.setBackgroundResource(DarkModeUtils.isDarkMode(this) ? R.drawable.view_shape_r5_463939_bg : R.drawable.view_shape_r5_fdeded_bg);
            btnCancel.setTextColor(ContextCompat.getColor(this,R.color.text_1));
            btnCancel.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);
            ivClear.setVisibility(View.VISIBLE);
            ivCancel.setVisibility(View.GONE);
        } else {
            btnClear.setTextColor(ContextCompat.getColor(this,R.color.text_1));
            btnClear.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);
            btnCancel.setTextColor(ContextCompat.getColor(this,R.color.text_5));
            btnCancel.setBackgroundResource(DarkModeUtils.isDarkMode(this) ? R.drawable.view_shape_r5_463939_bg : R.drawable.view_shape_r5_fdeded_bg);
            ivClear.setVisibility(View.GONE);
            ivCancel.setVisibility(View.VISIBLE);
        }
    }

}
