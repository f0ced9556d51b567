/*
 * Settings screen that sends each settings row to a sub-screen, a web page or a dialog, and keeps
 * three values on screen: disk cache size, identity certification status and dark-mode choice.
 * Cache size is summed on a background executor and posted back to the main thread; clearing the
 * cache runs the same way and then re-measures. Certification data is fetched by loadCertifyInfo,
 * cached in the certify fields, and fetched again after the certification screen returns OK.
 * Sub-screen results arrive in onActivityResult, where some request codes close this screen and
 * pass RESULT_OK up to its caller.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.Path;
import com.android.control.community.CommunityManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.FileUtils;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.bumptech.glide.Glide;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SettingActivity extends MyBaseActivity {

    private TextView tvCertify;
    private TextView tvCache;
    private TextView tvSetDarkMode;//深色模式当前状态

    private ProgressBar mClearPb;

    private MyProgressBarDialog mProgressBarDialog;

    /**
     * Last certification data from the server, reused by the certify row so it can open the right
     * screen without a new request; a status of "PASS" means certified, and an empty status forces
     * a reload.
     */
    private String certifyName;
    private String certifyIdcard;
    private String certifyStatus;
    private long certifyTime;

    /**
     * Effective dark state captured by refreshDarkModeLayout; compared after the dark-mode screen
     * returns to decide whether this screen must be recreated.
     */
    private boolean currDarkMode;
    /**
     * Set after the certification screen returns OK and cleared only once a reload reports PASS,
     * so until then each tap on the certify row reloads instead of using the cached fields.
     */
    private boolean needLoadCertify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.setting_layout_me_info).setOnClickListener(this);
        tvCertify = findViewById(R.id.setting_layout_certify);
        tvCertify.setOnClickListener(this);
        findViewById(R.id.setting_layout_address_common).setOnClickListener(this);
        findViewById(R.id.setting_layout_modify_phone).setOnClickListener(this);
        findViewById(R.id.setting_layout_modify_psw).setOnClickListener(this);
        findViewById(R.id.setting_layout_set_dark_mode).setOnClickListener(this);
        findViewById(R.id.setting_layout_set_tech_shield).setOnClickListener(this);
        tvSetDarkMode = findViewById(R.id.setting_layout_set_dark_mode_tv);
        findViewById(R.id.setting_layout_clear).setOnClickListener(this);
        findViewById(R.id.setting_layout_set_notice).setOnClickListener(this);
        findViewById(R.id.setting_layout_set_alipay).setOnClickListener(this);
        findViewById(R.id.setting_layout_restore_order).setOnClickListener(this);
        findViewById(R.id.setting_layout_appoint_icon).setOnClickListener(this);
        findViewById(R.id.setting_layout_feedback).setOnClickListener(this);
        findViewById(R.id.setting_layout_report).setOnClickListener(this);
        findViewById(R.id.setting_layout_help).setOnClickListener(this);
        findViewById(R.id.setting_layout_comment_we).setOnClickListener(this);
        findViewById(R.id.setting_layout_user_agreement).setOnClickListener(this);
        findViewById(R.id.setting_layout_privacy_policy).setOnClickListener(this);
        findViewById(R.id.setting_layout_daoway_policy).setOnClickListener(this);
        findViewById(R.id.setting_layout_info_list).setOnClickListener(this);
        findViewById(R.id.setting_layout_sdk_list).setOnClickListener(this);
        findViewById(R.id.setting_layout_about).setOnClickListener(this);
        tvCache = findViewById(R.id.setting_layout_clear_tv);
        mClearPb = findViewById(R.id.setting_clear_progressBar);

        mProgressBarDialog = new MyProgressBarDialog(this);

        // The logout button and the unsubscribe row are made visible and clickable only when
        // checkIsLogin(false) reports a logged-in user at creation time.
        if (checkIsLogin(false)) {
            Button btnLogOut = findViewById(R.id.setting_btn_logout);
            btnLogOut.setOnClickListener(this);
            btnLogOut.setVisibility(View.VISIBLE);

            findViewById(R.id.setting_unsubscribe_line).setVisibility(View.VISIBLE);
            View unsubscribeLayout = findViewById(R.id.setting_layout_unsubscribe);
            unsubscribeLayout.setOnClickListener(this);
            unsubscribeLayout.setVisibility(View.VISIBLE);
        }

        // Starts the background cache-size read; the progress bar stays visible until the result
        // is posted back.
        readCacheSize();

        // Fills the certify label without opening any screen; nothing is requested when no user is
        // stored.
        loadCertifyInfo(false, false);

        refreshDarkModeLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_back) {//back
            finish();

        } else if (id == R.id.setting_layout_me_info) {
            if (checkIsLogin()) {
                Intent intent = new Intent(this, ShopkeeperInfoActivity.class);
                startActivityForResult(intent, 300);
            }

        } else if (id == R.id.setting_layout_certify) {
            if (checkIsLogin()) {
                // With no cached status, or after a certification that has not yet reported PASS,
                // reload and let the callback open the matching screen (isToPage is true).
                if (TextUtils.isEmpty(certifyStatus) || needLoadCertify) {
                    loadCertifyInfo(true, false);

                } else {
                    if (TextUtils.equals(certifyStatus, "PASS")) {
                        toSuccessAcitvity(certifyName, certifyIdcard, certifyTime);

                    } else {
                        // Any status other than PASS, including an empty one, goes to the
                        // certification form prefilled with the cached name and ID number; an OK
                        // result comes back as request 222.
                        Intent intent = new Intent(this, CertificationActivity.class);
                        intent.putExtra("def_name", certifyName);
                        intent.putExtra("def_idcard", certifyIdcard);
                        startActivityForResult(intent, 222);
                    }
                }
            }

        } else if (id == R.id.setting_layout_address_common) {
            if (checkIsLogin()) {//address_common
                Intent intent = new Intent(this, AddressListActivity.class);
                startActivity(intent);
            }

        } else if (id == R.id.setting_layout_modify_phone) {
            if (checkIsLogin()) {//modify phone
                Intent intent = new Intent(this, ModifyPhoneActivity.class);
                startActivity(intent);
            }

        } else if (id == R.id.setting_layout_modify_psw) {
            if (checkIsLogin()) {//modify password
                Intent intent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intent);
            }

        } else if (id == R.id.setting_layout_clear) {//clear cache
            // Nothing is deleted until the positive button is pressed, and the confirm dialog is
            // dismissed before clearing starts.
            final MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setTitle("确认清除缓存图片?");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", v -> {
                dialog.dismiss();
                clearDiscCache();
            });

        } else if (id == R.id.setting_layout_set_notice) {//消息通知
            startAppSettings();

        } else if (id == R.id.setting_layout_set_alipay) {//支付宝授权
            if (checkIsLogin()) {
                startActivity(new Intent(this, AlipaySettingActivity.class));
            }

        } else if (id == R.id.setting_layout_restore_order) {//恢复历史订单

            if (checkIsLogin()) {
                startActivity(new Intent(this, RestoreOrderActivity.class));
            }

        } else if (id == R.id.setting_layout_appoint_icon) {//app指定桌面图标

            startActivity(new Intent(this, SetMainAppointIconActivity.class));

        } else if (id == R.id.setting_layout_feedback) {//leave message
            Intent intent = new Intent(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.service.example/app/complaints/feedback.html");
            startActivity(intent);

        } else if (id == R.id.setting_layout_report) {//report
            if (checkIsLogin()) {
                Intent intent = new Intent(this, MyComplaintActivity.class);
                startActivityForResult(intent, 100);
            }

        } else if (id == R.id.setting_layout_help) {//app help
            Intent intent = new Intent(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.service.example/app/help/index.html");
            startActivity(intent);

        } else if (id == R.id.setting_layout_comment_we) {//评论我们
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens this app's store page through the market scheme; it starts only if checkHasApp
            // accepts the intent, otherwise the tap does nothing.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            if (checkHasApp(intent)) {
                startActivity(intent);
            }

        } else if (id == R.id.setting_layout_user_agreement) {//user_agreement
            Intent intent = new Intent();
            intent.setClass(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.service.example/agreement/userAgreement.html");
            startActivity(intent);

        } else if (id == R.id.setting_layout_privacy_policy) {//privacy_policy
            Intent intent = new Intent();
            intent.setClass(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.service.example/app/privacy.html");
            startActivity(intent);

        } else if (id == R.id.setting_layout_daoway_policy) {//service privacy policy
            Intent intent = new Intent();
            intent.setClass(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.service.example/app/servicePrivacy.html");
            startActivity(intent);

        } else if (id == R.id.setting_layout_info_list) {//app个人信息收集清单
            Intent intent = new Intent(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.service.example/app/list_personal.html");
            startActivity(intent);

        } else if (id == R.id.setting_layout_sdk_list) {//app SDK隐私权限列表
            Intent intent = new Intent(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.service.example/app/list_privacy.html");
            startActivity(intent);

        } else if (id == R.id.setting_layout_about) {//about us
            startActivity(new Intent(this, AboutActivity.class));

        } else if (id == R.id.setting_layout_set_dark_mode) {//深色模式
            // Request 101 is handled whatever the result code, because the dark-mode screen
            // applies each choice as soon as it is tapped.
            startActivityForResult(new Intent(this, SettingDarkModeActivity.class), 101);

        } else if (id == R.id.setting_layout_set_tech_shield) {//技术屏蔽
            if (checkIsLogin()) {
                startActivity(new Intent(this, TechShieldActivity.class));
            }

        } else if (id == R.id.setting_btn_logout) {
            showLogoutDialog();

        } else if (id == R.id.setting_layout_unsubscribe) {
            // Not gated by checkIsLogin here; the row is only made clickable in onCreate when a
            // user is logged in.
            Intent intent = new Intent(this, UnsubscribeActivity.class);
            startActivityForResult(intent, 886);
        }
    }

    private void readCacheSize() {
        // A new single-thread executor per call; shutdown below lets the submitted task finish and
        // then releases the thread, so repeated calls never share a worker.
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        if (mClearPb != null) {
            mClearPb.setVisibility(View.VISIBLE);
        }

        final Context context = this;
        executorService.execute(() -> {
            long size = 0;
            try {
                // Sums three directories; any exception reports 0 rather than a partial total.
                File file = new File(Path.getImageLoaderCachePath(context));
                size += getFileSize(file);
                file = new File(Path.getCachePath(context));
                size += getFileSize(file);
                size += getFileSize(Glide.getPhotoCacheDir(context));
            } catch (Exception e) {
                e.printStackTrace();
                size = 0;
            }

            final long finalSize = size;
            // Views are updated only on the main looper, after the background sum is complete.
            handler.post(() -> {
                if (mClearPb != null) {
                    mClearPb.setVisibility(View.GONE);
                }
                if (tvCache != null) {
                    tvCache.setText(FormetFileSize(finalSize));
                }
            });
        });
        executorService.shutdown();
    }

    private void clearDiscCache() {
        // The progress dialog stays up until the background delete posts its result back.
        mProgressBarDialog.show();
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        final Context context = this;
        executorService.execute(() -> {
            boolean bSucc = false;
            try {
                File file = new File(Path.getCachePath(context));
                FileUtils.deleteFolder(file);
                // Glide requires clearDiskCache to run off the main thread, which is why it sits
                // inside the executor task.
                Glide.get(context).clearDiskCache();
                file = Glide.getPhotoCacheDir(context);
                FileUtils.deleteFolder(file);
                // Success is set only if every step returned without throwing; the first exception
                // skips the remaining deletions and reports failure.
                bSucc = true;
            } catch (Exception ignored) {
            }

            final boolean finalBSucc = bSucc;
            handler.post(() -> {
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
                if (finalBSucc) {
                    MyToast.showToast(this, "清除成功");
                    // On success the label is refreshed by measuring the directories again.
                    readCacheSize();
                } else {
                    MyToast.showToast(this, "清除失败");
                }
            });
        });
        executorService.shutdown();
    }

    private void refreshDarkModeLayout() {
        // Snapshot used by onActivityResult to detect whether the dark-mode screen changed the
        // effective theme.
        currDarkMode = DarkModeUtils.isDarkMode(this);
        // The label shows the stored setting, not the effective state: YES and NO map to on and
        // off, and any other value is shown as following the system.
        if (DarkModeUtils.getNightModel(this) == AppCompatDelegate.MODE_NIGHT_YES) {
            tvSetDarkMode.setText("开启");
        } else if (DarkModeUtils.getNightModel(this) == AppCompatDelegate.MODE_NIGHT_NO) {
            tvSetDarkMode.setText("关闭");
        } else {
            tvSetDarkMode.setText("跟随系统");
        }
    }

    //退出登录
    private void showLogoutDialog() {
        final MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setTitle("确定要退出登录吗？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", v -> {
            // Pending downloads are cancelled before the user is logged out, then the community
            // home data is flagged for refresh.
            DownloadCenter.getInstance(this).cancel();
            UserManager.getInstance(this).logout();
            CommunityManager.getInstance(this).setRefreshHomeData(true);
            loginTOF = false;

            // After a 500 ms delay the caller receives RESULT_OK and the screen closes; the dialog
            // stays open during the delay.
            new Handler().postDelayed(() -> {
                setResult(Activity.RESULT_OK);

                dialog.dismiss();
                MyToast.showToast(this, "退出登录成功");
                finish();
            }, 500);
        });
    }

    /**
     * Recursively totals file lengths under a directory. A null argument, a plain file, or a
     * directory that cannot be listed (listFiles returns null) contributes 0, and directories add
     * nothing beyond their contents.
     */
    public long getFileSize(File f) {
        long size = 0;
        if (f != null) {
            File flist[] = f.listFiles();
            if (flist != null) {
                for (File file : flist) {
                    if (file.isDirectory()) {
                        size += getFileSize(file);
                    } else {
                        size += file.length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Picks the largest binary unit the size reaches, with thresholds 1024, 1024² and 1024³.
     * Example: 1536 bytes is not below 1024 but is below 1048576, so it is divided by 1024 to 1.5
     * and formatted with a K suffix; anything from 1073741824 up uses G.
     */
    public String FormetFileSize(long fileS) {// 转换文件大小
        DecimalFormat df = Util.getDecimalFormat();
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Fetches the user's certification record and updates the certify label. isToPage opens the
     * certification or success screen afterwards whatever the status; isShowSuccess is checked
     * only when isToPage is false and opens the success screen only for PASS. Returns before any
     * request when no user is stored.
     */
    private void loadCertifyInfo(final boolean isToPage, final boolean isShowSuccess) {
        final User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        showProgressDialog();

        // The endpoint is built from the base URL and the current user's ID.
        final String mUrl = DaowayApplication.BASE_URL + "/app/rest/user/" + user.getUserId() + "/idCardCheck";
        RequestParams params = new RequestParams();
        DownloadTask task = new DownloadTask();
        task.mUrl = mUrl;
        task.requestParams = params;
        task.mTag = "loadCertifyInfo";
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // If "data" is absent the certify fields keep their previous values; optString
                // gives an empty string for missing keys, which counts as not certified.
                JSONObject jsonData = json.optJSONObject("data");
                if (jsonData != null) {
                    certifyName = jsonData.optString("name");
                    certifyIdcard = jsonData.optString("idCard");
                    certifyTime = jsonData.optLong("createtime");
                    certifyStatus = jsonData.optString("status");
                    // Cleared only on PASS, so a certification that is still pending is reloaded
                    // on the next tap.
                    if (needLoadCertify && TextUtils.equals(certifyStatus, "PASS")) {
                        needLoadCertify = false;
                    }
                }

                hideProgressDialog();

                if (tvCertify != null) {
                    if (TextUtils.equals(certifyStatus, "PASS")) {
                        tvCertify.setText("已认证");
                        tvCertify.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.text_hui));
                    } else {
                        tvCertify.setText("未认证");
                        tvCertify.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.text_5));
                    }
                }

                if (isToPage) {
                    if (TextUtils.equals(certifyStatus, "PASS")) {
                        toSuccessAcitvity(certifyName, certifyIdcard, certifyTime);
                    } else {
                        Intent intent = new Intent(SettingActivity.this, CertificationActivity.class);
                        intent.putExtra("def_name", certifyName);
                        intent.putExtra("def_idcard", certifyIdcard);
                        startActivityForResult(intent, 222);
                    }
                } else {
                    if (isShowSuccess && TextUtils.equals(certifyStatus, "PASS")) {
                        toSuccessAcitvity(certifyName, certifyIdcard, certifyTime);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {
                // On failure the cached fields and the label are left unchanged, the flags are
                // ignored, and only a toast with the server message is shown.
                hideProgressDialog();
                MyToast.showToast(SettingActivity.this, errorMsg, isError);
            }
        });
    }

    /**
     * Passes the cached name, ID number and creation timestamp to the success screen.
     */
    private void toSuccessAcitvity(String name, String idcard, long time) {
        Intent intent = new Intent(SettingActivity.this, CertificatonSuccessActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("idcard", idcard);
        intent.putExtra("time", time);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 300 and 886 pass RESULT_OK up to this screen's caller and close it; code 100
        // closes it without setting a result.
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);

                finish();
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }

        } else if (requestCode == 886) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);

                finish();
            }
        } else if (requestCode == 222) {
            // A certification was submitted: mark it for reload and fetch again with
            // isShowSuccess, so a PASS opens the success screen on its own.
            if (resultCode == Activity.RESULT_OK) {
                needLoadCertify = true;
                loadCertifyInfo(false, true);
            }

        } else if (requestCode == 101) {
            // If the effective dark state changed, the screen is rebuilt and a broadcast limited
            // to this package tells other receivers to refresh; otherwise only the label is
            // updated, which covers a switch to follow-system that leaves the look unchanged.
            if (currDarkMode != DarkModeUtils.isDarkMode(this)) {
                recreate();//activity重新创建

                Intent intent = new Intent("com.android.daoway.broadcast.REFRESH_DAY_NIGHT_MODE");
                sendBroadcast(intent.setPackage(getPackageName()));
            } else {
                refreshDarkModeLayout();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "SettingActivity";
    }
}
