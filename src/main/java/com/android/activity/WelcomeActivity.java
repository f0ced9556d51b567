package com.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.daoway.R;
import com.android.service.MyIntentService;

/**
 * The launcher. On the first run of this version it opens GuideActivity1 (consent, log in, the
 * community); otherwise the main screen. A link it was opened with (daoway://...) is handed to
 * MyIntentService, which parses it once this page is gone.
 */
public class WelcomeActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        if (getIntent().getData() != null) {
            MyIntentService.startActionBaz(this, getIntent().getData().toString());
        }
        new Handler().post(this::openNextPage);
    }

    /** GuideActivity1 records the version name under "firstRun" once it has been through. */
    private void openNextPage() {
        String firstRun = getSharedPreferences("config", 0).getString("firstRun", null);
        if (TextUtils.equals(firstRun, getVersion())) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, GuideActivity1.class));
        }
        finish();
    }

    private String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected String currentActivityName() {
        return "WelcomeActivity";
    }

    @Override
    protected void myOnClick(View v) {
    }
}
