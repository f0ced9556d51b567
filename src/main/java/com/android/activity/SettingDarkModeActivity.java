/*
 * Lets the user choose light mode, dark mode or following the system. Each tap applies the choice
 * through DarkModeUtils and then recreates the activity, so onCreate runs again under the new
 * theme and refreshDarkModeLayoutStatus redraws the check marks from the stored setting.
 * SettingActivity opens this screen as request 101 and compares the dark state when it returns.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;

//深色模式
public class SettingDarkModeActivity extends MyBaseActivity {

    private TextView tvNo;
    private TextView tvYes;
    private TextView tvFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_dark_mode);

        findViewById(R.id.sdm_btn_back).setOnClickListener(this);
        findViewById(R.id.sdm_btn_follow_system).setOnClickListener(this);
        tvNo = findViewById(R.id.sdm_btn_no);
        tvYes = findViewById(R.id.sdm_btn_yes);
        // The follow-system check mark is drawn on this text view, while clicks for that option
        // come from the sdm_btn_follow_system view.
        tvFollow = findViewById(R.id.sdm_tv_follow_system);
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);

        refreshDarkModeLayoutStatus();
    }

    /**
     * Marks exactly one option: NO checks the light row, YES checks the dark row, and any other
     * stored mode checks the follow-system row.
     */
    private void refreshDarkModeLayoutStatus() {
        if (DarkModeUtils.getNightModel(this) == AppCompatDelegate.MODE_NIGHT_NO) {
            MyTextUtil.setTextViewRightDrawable(tvNo, R.mipmap.img_set_dark_mode_checked_1);
            MyTextUtil.setTextViewRightDrawable(tvYes, R.mipmap.img_set_dark_mode_checked_0);
            MyTextUtil.setTextViewRightDrawable(tvFollow, R.mipmap.img_set_dark_mode_checked_0);
        } else if (DarkModeUtils.getNightModel(this) == AppCompatDelegate.MODE_NIGHT_YES) {
            MyTextUtil.setTextViewRightDrawable(tvNo, R.mipmap.img_set_dark_mode_checked_0);
            MyTextUtil.setTextViewRightDrawable(tvYes, R.mipmap.img_set_dark_mode_checked_1);
            MyTextUtil.setTextViewRightDrawable(tvFollow, R.mipmap.img_set_dark_mode_checked_0);
        } else {
            MyTextUtil.setTextViewRightDrawable(tvNo, R.mipmap.img_set_dark_mode_checked_0);
            MyTextUtil.setTextViewRightDrawable(tvYes, R.mipmap.img_set_dark_mode_checked_0);
            MyTextUtil.setTextViewRightDrawable(tvFollow, R.mipmap.img_set_dark_mode_checked_1);
        }
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.sdm_btn_back) {
            finish();

        } else if (id == R.id.sdm_btn_no) {
            // Each choice is stored first and the activity recreated after, so the rebuilt screen
            // reads the new mode when it draws its check marks.
            DarkModeUtils.applyDayMode(this);
            recreate();

        } else if (id == R.id.sdm_btn_yes) {
            DarkModeUtils.applyNightMode(this);
            recreate();

        } else if (id == R.id.sdm_btn_follow_system) {
            DarkModeUtils.applySystemMode(this);
            recreate();
        }
    }

    @Override
    protected String currentActivityName() {
        return "SettingDarkModeActivity";
    }
}
