package com.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.control.user.UserManager;
import com.android.data.DB;
import com.android.daoway.R;
import com.android.service.MyIntentService;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.hjq.gson.factory.GsonFactory;

import org.json.JSONObject;

/**
 * The launcher. On the first run of this version it opens GuideActivity1 (consent, log in, the
 * community); otherwise the main screen. Once the privacy terms are agreed to, it first loads the
 * general config, so that the next screen offers an upgrade the config announces. A link it was
 * opened with (daoway://...) is handed to MyIntentService, which parses it once this page is gone.
 */
public class WelcomeActivity extends MyBaseActivity {

    /** The upgrade is offered on the next screen, not on this page that closes at once. */
    private boolean offerUpgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offerUpgrade = DaowayApplication.isShowUpgrade();
        DaowayApplication.setShowUpgrade(false);
        setContentView(R.layout.activity_welcome);
        if (getIntent().getData() != null) {
            MyIntentService.startActionParseLink(this, getIntent().getData().toString());
        }
        if (!DaowayApplication.isInit3SDK()) {
            new Handler().post(this::openNextPage);
            return;
        }
        UserManager.getInstance(this).loadGeneralConfig(this, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    DB.saveConfig(WelcomeActivity.this, data.toString());
                    Config config = GsonFactory.getSingletonGson().fromJson(data.toString(), Config.class);
                    UserManager.getInstance(WelcomeActivity.this).setConfig(config);
                    DaowayApplication.setServerPublicKey(config.getService_public_key());
                }
                openNextPage();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                openNextPage();
            }
        });
    }

    /** GuideActivity1 records the version name under "firstRun" once it has been through. */
    private void openNextPage() {
        DaowayApplication.setShowUpgrade(offerUpgrade);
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
