/*
 * Builds the about screen: it shows the app's version name and two phone numbers, and routes
 * button taps to other screens, the dialer or a browser. onCreate binds every button to this
 * activity, so taps arrive in myOnClick, which picks an action by view id. The two phone TextViews
 * are filled from the user config when it has values. The call buttons later read those same
 * TextViews and pass the text to showCallView, which offers a one-item action sheet before opening
 * the dialer.
 */
package com.android.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.bean.Config;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;

public class AboutActivity extends MyBaseActivity{

    private TextView tvTel_010, tvTel_400;

    @Override
    protected String currentActivityName() {
        return "AboutActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.about_back).setOnClickListener(this);
        findViewById(R.id.about_btn_wx).setOnClickListener(this);
        findViewById(R.id.about_btn_tel).setOnClickListener(this);
        findViewById(R.id.about_btn_service_line).setOnClickListener(this);
        findViewById(R.id.about_btn_service_web).setOnClickListener(this);
        findViewById(R.id.about_btn_qualify).setOnClickListener(this);

        TextView tvVersion = findViewById(R.id.tv_version_number);
        String version = getVersion();
        // getVersion returns an empty string when the package lookup fails; the layout's own text
        // then stays in place.
        if (!TextUtils.isEmpty(version)) {
            tvVersion.setText("V" + version);
        }

        tvTel_010 = findViewById(R.id.about_tv_tel_010);
        tvTel_400 = findViewById(R.id.about_tv_tel_400);
        // When the config is null or a phone field is empty, the TextView keeps its layout text.
        // The call buttons read these views, so that layout text is what gets dialed.
        Config config = UserManager.getInstance(this).getConfig();
        if (config != null) {
            if (!MyTextUtil.isEmptyString(config.getBusinessPhone())) {
                tvTel_010.setText(config.getBusinessPhone());
            }
            if (!MyTextUtil.isEmptyString(config.getKefuPhone())) {
                tvTel_400.setText(config.getKefuPhone());
            }
        }

    }

    //Android获取当前版本名称VersionName
    private String getVersion() {
        // Asks the package manager for this app's own package info and returns its version name,
        // or an empty string on NameNotFoundException.
        PackageManager manager = this.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.about_back) {
            finish();
        } else if (id == R.id.about_btn_wx) {
            Intent intent = new Intent(AboutActivity.this, FavoriteWeChatActivity.class);
            startActivity(intent);
        } else if (id == R.id.about_btn_tel) {
            showCallView(tvTel_010.getText().toString());
        } else if (id == R.id.about_btn_service_line) {
            showCallView(tvTel_400.getText().toString());
        } else if (id == R.id.about_btn_service_web) {
            // ACTION_VIEW throws when no app can open the web address, so the tap is swallowed
            // instead of crashing the screen.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.service.example"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.about_btn_qualify) {
           // 企业营业执照 webview
            Intent intent = new Intent(AboutActivity.this, BannerWebviewActivity.class);
            // The target activity receives the page to load under the extra key "url".
            intent.putExtra("url", "https://www.service-cn.example/app/zhizhao.html");
            startActivity(intent);
        }

    }

    private void showCallView(String phone) {
        PackageManager packageManager = getPackageManager();
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + 123456));
        // resolveActivity returns null when no app handles ACTION_DIAL; in that case no sheet is
        // shown and the tap does nothing.
        if (callIntent.resolveActivity(packageManager) != null) {
            ActionSheetDialog.createBuilder(AboutActivity.this)
                    .setOtherButtonTitles(phone)
                    .setListener(i -> {
                        // The sheet has a single button, the phone number, so index 0 is the only
                        // choice that dials.
                        if (i == 0) {
                            String tel = phone;
                            // Hyphens are removed before building the tel: URI, so "010-1234-5678"
                            // becomes "01012345678". The "-" pattern has no special meaning as a
                            // regex, so replaceAll matches it literally.
                            if (tel.contains("-")) {
                                tel = tel.replaceAll("-", "");
                            }
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
        }
    }
}
