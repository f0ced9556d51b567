/*
 * Shows a QR scan result passed as the "qrcode_result" extra and keeps it in the saved state, so a
 * recreated screen shows the same text; a click on any view registered with this activity closes
 * it.
 */
package com.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.daoway.R;

public class QRCodeOtherResultActivity extends MyBaseActivity {

    private String result;

    @Override
    protected void myOnClick(View v) {
        finish();
    }

    @Override
    protected String currentActivityName() {
        return "QRCodeOtherResultActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("qrcode_result",result);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_code_other_result);
        if (savedInstanceState != null) {
            result = savedInstanceState.getString("qrcode_result");
        } else {
            result = getIntent().getStringExtra("qrcode_result");
        }
        findViewById(R.id.qrcode_other_result_btn_back).setOnClickListener(this);
        TextView resultTV = findViewById(R.id.qrcode_other_result_tv_result);
        // An empty or missing result leaves the layout's default text in place.
        if(!TextUtils.isEmpty(result)){
            resultTV.setText(result);
        }

    }
}
