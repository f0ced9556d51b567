/*
 * Displays a completed certification: the name, ID number and certification time passed in as
 * intent extras. The same values are written to the instance state and read back on recreation, so
 * the screen shows identical data after a configuration change. The back button is pushed below
 * the status bar.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CertificatonSuccessActivity extends MyBaseActivity {
    private String name;
    private String idcard;
    /**
     * Milliseconds since the epoch; 0 means no time was supplied.
     */
    private long time;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("name", name);
        outState.putString("idcard", idcard);
        outState.putLong("time", time);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so the base class sees them when it configures the
        // status bar and the top edge-to-edge layout.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);

        setStatusbarStatus(false, R.color.translucent, true, R.color.certification_bg_2);
        setContentView(R.layout.activity_certificaton_success);

        // Saved state takes priority over the intent, so values restored after recreation win.
        if(savedInstanceState != null){
            name = savedInstanceState.getString("name");
            idcard = savedInstanceState.getString("idcard");
            time = savedInstanceState.getLong("time", 0);
        }else{
            name = getIntent().getStringExtra("name");
            idcard = getIntent().getStringExtra("idcard");
            time = getIntent().getLongExtra("time", 0);
        }

        ImageView btnBack = (ImageView) findViewById(R.id.cs_btn_back);
        DaowayApplication.isStatusbarTxtDark();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) btnBack.getLayoutParams();
        //处理白色状态栏
        params.topMargin = DaowayApplication.getStatusHeight();
        btnBack.setOnClickListener(this);

        TextView tvName = (TextView) findViewById(R.id.cs_tv_name);
        TextView tvIdcard = (TextView) findViewById(R.id.cs_tv_idcard);
        TextView tvTime  = (TextView) findViewById(R.id.cs_tv_time);

        tvName.setText(MyTextUtil.getStringDefaultEmpty(name));

        tvIdcard.setText(MyTextUtil.getStringDefaultEmpty(idcard));

        // A missing or zero time leaves the time view unchanged. Otherwise the value is formatted
        // as yyyy-MM-dd HH:mm in the Chinese locale, after a fixed label.
        if( time > 0){
            tvTime.setText(String.format("认证时间 %s", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time))));
        }

    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if(id == R.id.cs_btn_back){
            finish();
        }

    }

    @Override
    protected String currentActivityName() {
        return "CertificatonSuccessActivity";
    }
}
