/*
 * Shows the outcome of a submitted withdrawal: the message from the "tag" extra and the current
 * time. The tag is kept in instance state, so a recreated screen restores it instead of rereading
 * the intent. Without a tag the screen closes at once.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.daoway.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyWithdrawalResultActivity extends MyBaseActivity {

    private String tag;

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putString("tag",tag);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void myOnClick(View v) {
        if (v.getId() == R.id.withdrawal_result_back) {
            finish();
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyWithdrawalResultActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_result);
        // After recreation, saved state takes priority over the intent.
        if (savedInstanceState != null){
            tag = savedInstanceState.getString("tag");
        }else {
            Intent intent = getIntent();
            tag = intent.getStringExtra("tag");
        }

        TextView tvTag = findViewById(R.id.withdrawal_result_tv_tag);
        TextView tvTime = findViewById(R.id.withdrawal_result_tv_time);

        if (!TextUtils.isEmpty(tag)){
            tvTag.setText(tag);

            // The time is taken on each creation, so after recreation it shows when the screen was
            // rebuilt.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            tvTime.setText(sdf.format(new Date()));

            findViewById(R.id.withdrawal_result_back).setOnClickListener(this);
        }else {
            finish();
        }
    }
}
