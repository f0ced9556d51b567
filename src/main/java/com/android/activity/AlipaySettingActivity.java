/*
 * Shows whether password-free payment is enabled for the signed-in user and lets them turn it on
 * or off. onCreate fills the explanation text from the cached Config, or fetches and stores one
 * when none is cached. onStart re-reads the status each time the screen becomes visible, so coming
 * back from the external signing page refreshes it. refreshAlipayView sets the button's selected
 * flag, and myOnClick reads that flag to choose between opening (a signing link shown in an
 * outside viewer) and closing (a confirmation dialog, then an unsign POST). Both server requests
 * put the user's id in the path and need a logged-in user.
 */
package com.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.CenterDrawableTextView;
import com.android.view.MyConfirmDialog;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import org.json.JSONObject;

/**
 * 支付宝设置界面
 */
public class AlipaySettingActivity extends MyBaseActivity {
    /**
     * btnModify also holds the screen's state: selected means the service is not yet opened, so a
     * tap should start opening it.
     */
    private CenterDrawableTextView btnModify;
    private TextView tvStatus, tvSM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_setting);
        findViewById(R.id.ali_set_btn_back).setOnClickListener(this);
        tvStatus = findViewById(R.id.ali_set_tv_status);
        btnModify = findViewById(R.id.ali_set_btn_modify);
        btnModify.setOnClickListener(this);
        tvSM = findViewById(R.id.ali_set_tv_sm);
        // A null Config means nothing is cached yet, so loadConfig fetches it and updates the text
        // asynchronously once the response arrives.
        Config config = UserManager.getInstance(this).getConfig();
        if (null != config) {
            refreshSMText(config.getAliPayNoPasswdMinBill());
        } else {
            loadConfig();
        }
    }

    /**
     * Fills the explanation with the per-payment limit formatted by Util.getDecimalFormat(); any
     * formatting error is only printed, and the previous text stays in place.
     */
    private void refreshSMText(double price) {
        try {
            String info = String.format("开通后支付宝免密支付后，您的上门服务订单可以无需输入密码、直接使用支付宝支付，单次最高金额小于%s元。",
                    Util.getDecimalFormat().format(price));
            tvSM.setText(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, not only on first creation, so the status is read again
        // after the user returns from the page opened by requestModifyStatusOpened.
        loadAlipayStatus();
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.ali_set_btn_back) {
            finish();
        } else if (id == R.id.ali_set_btn_modify) {
            // refreshAlipayView sets selected to true in the not-opened state, so a tap starts
            // signing. It sets it to false in the opened state, so a tap asks the user to confirm
            // closing.
            if (view.isSelected()) {
                requestModifyStatusOpened();
            } else {
                showConfirmDialog();
            }
        }
    }

    /**
     * The negative button ("确认关闭") dismisses the dialog and then sends the unsign request. The
     * positive button ("继续使用") gets a null listener and does nothing more.
     */
    private void showConfirmDialog() {
        MyConfirmDialog confirmDialog = new MyConfirmDialog(this);
        confirmDialog.setTitle("关闭支付宝免密支付");
        confirmDialog.setMessage("支付宝免密支付安全有保障，预约服务更快捷！确定关闭吗？");
        confirmDialog.setButtonStyleBtn(true);
        confirmDialog.setNegativeButtonTextBackground(R.drawable.view_border_r5_gray);
        confirmDialog.setNegativeButtonTextColor(ContextCompat.getColor(this, R.color.text_1));
        confirmDialog.setPositiveButtonTextBackground(R.drawable.view_shape_r5_red);
        confirmDialog.setPositiveButtonTextColor(ContextCompat.getColor(this, R.color.text_2));
        confirmDialog.setNegativeButton("确认关闭", view -> {
            confirmDialog.dismiss();
            requestModifyStatusClose();
        });
        confirmDialog.setPositiveButton("继续使用", null);
    }

    /**
     * hasVolume is the server's hasNoPasswordPay flag. Both branches set the text, colours,
     * background and selected flag together, so the button label always matches what myOnClick
     * will do.
     */
    private void refreshAlipayView(boolean hasVolume) {
        if (hasVolume) {
            tvStatus.setText("已开通");
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_2));
            tvStatus.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.text_alipay_status), 3.0f));
            btnModify.setText("关闭服务");
            btnModify.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            btnModify.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.translucent), 20.0f, ContextCompat.getColor(this, R.color.view_line), 0.5f));
            // The opened state removes the right arrow that the other branch adds with
            // setTextViewRightDrawable, so switching states leaves no stale arrow.
            MyTextUtil.clearTextViewDrawable(btnModify);
            btnModify.setGravity(Gravity.CENTER);
            btnModify.setSelected(false);
        } else {
            tvStatus.setText("未开通");
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            tvStatus.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6), 3.0f));
            btnModify.setText("去开通");
            btnModify.setTextColor(ContextCompat.getColor(this, R.color.text_2));
            btnModify.setBackground(MyTextUtil.getGradientDrawable(-15304705, 20.0f));
            setTextViewRightDrawable(btnModify, R.mipmap.img_6_10_white_bold_arrow);
            btnModify.setSelected(true);
        }
    }

    /**
     * Fetches the general config when none is cached. A failure is ignored, and the explanation
     * keeps whatever text the layout shows.
     */
    private void loadConfig() {
        UserManager.getInstance(this).loadGeneralConfig(this, new MyDownloadListener() {
            @Override
            public void onFail(String errorInfo, int errorType, boolean isError) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject jb = jsonObject.optJSONObject("data");
                if (null != jb) {
                    try {
                        String info = jb.toString();
                        // The raw "data" JSON is saved before it is parsed. If parsing then
                        // throws, the payload is still stored but the text is not updated.
                        DB.saveConfig(AlipaySettingActivity.this, info);
                        Config config = GsonFactory.getSingletonGson().fromJson(info, Config.class);
                        if (null != config) {
                            refreshSMText(config.getAliPayNoPasswdMinBill());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void loadAlipayStatus() {
        showProgressDialog();
        UserManager.getInstance(this).loadAlipayStatus(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject jb = jsonObject.optJSONObject("data");
                // The progress dialog is dismissed whether or not "data" is present; a missing
                // object leaves the view unchanged.
                cancelProgressDialog();
                if (null != jb) {
                    // optBoolean returns false when the key is absent, so a data object without
                    // the flag shows the not-opened state.
                    boolean hasVolume = jb.optBoolean("hasNoPasswordPay");
                    refreshAlipayView(hasVolume);
                }
            }

            @Override
            public void onFail(String errorInfo, int errorType, boolean isError) {
                MyToast.showToast(AlipaySettingActivity.this, errorInfo, isError);
                cancelProgressDialog();
            }
        });
    }

    private void requestModifyStatusOpened() {
        User user = UserManager.getInstance(this).getUser();
        // With no logged-in user, nothing is sent and no progress dialog is shown.
        if (null == user) return;
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/noPasswordPay/" + user.getUserId() + "/agreementSign";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "requestModifyStatusOpened";
        task.mId = "requestModifyStatusOpened";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                cancelProgressDialog();
                JSONObject jb = jsonObject.optJSONObject("data");
                if (null != jb) {
                    // The response's data.url is opened with an ACTION_VIEW intent. If no activity
                    // can handle it, the exception is only printed, and the status is read again
                    // in onStart when the user comes back.
                    String payUrl = jb.optString("url");
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(payUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String errorInfo, int errorType, boolean isError) {
                MyToast.showToast(AlipaySettingActivity.this, errorInfo, isError);
                cancelProgressDialog();
            }
        });
    }

    private void requestModifyStatusClose() {
        User user = UserManager.getInstance(this).getUser();
        if (null == user) return;
        showProgressDialog();
        // userId is sent both in the path and as a POST body parameter.
        RequestParams params = new RequestParams();
        params.setRequestMethod("POST");
        params.addBodyParameter("userId", user.getUserId());
        String url = DaowayApplication.BASE_URL + "/daoway/rest/noPasswordPay/" + user.getUserId() + "/unsign";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "requestModifyStatusClose";
        task.mId = "requestModifyStatusClose";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                cancelProgressDialog();
                // On success the view switches to not opened locally, without reading the status
                // again and without looking at the response body.
                refreshAlipayView(false);
                MyToast.showToast("关闭成功");
            }

            @Override
            public void onFail(String errorInfo, int errorType, boolean isError) {
                MyToast.showToast(AlipaySettingActivity.this, errorInfo, isError);
                cancelProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "AlipaySettingActivity";
    }
}
