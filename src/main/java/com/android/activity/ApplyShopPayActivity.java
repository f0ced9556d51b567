/*
 * Pays for a shop application identified by applyId and userId, letting the user choose between
 * the ali and wx options before requesting a prepay order from the server. The two radio images
 * hold the choice in their selected state, defaulting to wx. btn_pay reads that state and POSTs to
 * the matching prepay endpoint, handing the reply to PayAlipayCallback or PayWeixinCallback.
 * Completion arrives as the ACTION_ODRDER_PAYMENT broadcast; PayResultReceiver catches it and runs
 * onPaySuccess, which updates the user and posts PayDoneRunnable after one second. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.application.ClickLogger;
import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.ToastUtil;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ApplyShopPayActivity extends MyBaseActivity {
    private ImageView backButton;
    private Button payButton;
    private String applyId;
    private String userId;
    private RelativeLayout aliLayout;
    private RelativeLayout wxLayout;
    private ImageView aliRadio;
    private ImageView wxRadio;
    private PayResultReceiver payResultReceiver;
    MyProgressBarDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_pay);
        applyId = getIntent().getStringExtra("applyId");
        userId = getIntent().getStringExtra("userId");
        payResultReceiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action; the receiver stays
        // registered until onDestroy.
        ContextCompat.registerReceiver(this, payResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        progressDialog = new MyProgressBarDialog(this);
        // The back key cannot cancel the dialog; onResume cancels it instead.
        progressDialog.setBackCancelable(false);
        initViews();
    }
    /**
     * 
    * @Title: initViews 
    * @Description: 控件初始化
     */
    private void initViews() {
        payButton = (Button) findViewById(com.android.daoway.R.id.btn_pay);
        backButton = (ImageView) findViewById(com.android.daoway.R.id.btn_back);
        aliRadio = (ImageView) findViewById(com.android.daoway.R.id.payment_radio1);
        wxRadio = (ImageView) findViewById(com.android.daoway.R.id.payment_radio0);
        aliLayout = (RelativeLayout) findViewById(com.android.daoway.R.id.layout_pay_ali);
        wxLayout = (RelativeLayout) findViewById(com.android.daoway.R.id.layout_pay_wx);
        payButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        aliRadio.setOnClickListener(this);
        wxRadio.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        // wx is the default choice; the two radios behave as one group only because myOnClick
        // clears one whenever it sets the other.
        wxRadio.setSelected(true);
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
        case com.android.daoway.R.id.btn_back:
            ClickLogger.log("ApplyShopPayActivity : btn_back");
            finish();
            break;
        // Tapping either the radio image or its whole row selects the same option, so exactly one
        // of the two stays selected.
        case com.android.daoway.R.id.payment_radio0:
        case com.android.daoway.R.id.layout_pay_wx:
            ClickLogger.log("ApplyShopPayActivity : layout_pay_wx");
            aliRadio.setSelected(false);
            wxRadio.setSelected(true);
            break;
        case com.android.daoway.R.id.payment_radio1:
        case com.android.daoway.R.id.layout_pay_ali:
            ClickLogger.log("ApplyShopPayActivity : layout_pay_ali");
            aliRadio.setSelected(true);
            wxRadio.setSelected(false);
            break;
        case com.android.daoway.R.id.btn_pay:
            ClickLogger.log("ApplyShopPayActivity : btn_pay");
            // ali is checked first, although the click handlers never leave both selected.
            if (aliRadio.isSelected()) { // 支付宝预支付
                requestAlipayPrepay();
            } else if (wxRadio.isSelected()) { // 微信预支付
                UMShareAPI umShareAPI = UMShareAPI.get(this);
                // The wx path needs its client installed, which is checked through UMShareAPI;
                // without it only a toast is shown and no request is made.
                boolean isInstall = umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
                if (isInstall) {
                    // The dialog is shown before the request and dismissed in onResume when this
                    // screen comes back to the front.
                    progressDialog.showProgress();
                    requestWeixinPrepay();
                } else {
                    ToastUtil.show(this, "请先安装微信");
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling on each resume clears a spinner that is still up after returning from another
        // screen.
        progressDialog.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
    * @Title: requestAlipayPrepay 
    * @Description: 获取支付宝预支付信息
     */
    private void requestAlipayPrepay() {
        RequestParams params = new RequestParams();
        // Both ids go in the POST body while applyId also sits in the path, e.g. applyId "42"
        // gives BASE_URL + "/daoway/rest/service_apply/42/ali_app_prepay".
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("id", applyId);
        params.setPost(true);
        String url = DaowayApplication.BASE_URL + "/daoway/rest/service_apply/" + applyId
                + "/ali_app_prepay";
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.requestParams = params;
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadAlipay";
        downloadTask.cookieStatus = 2;
        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(downloadTask, new PayAlipayCallback(this));
    }

    /**
     * Same request as requestAlipayPrepay except for the wx_app_prepay path, the "loadWeiXinPay"
     * tag and PayWeixinCallback.
     */
    private void requestWeixinPrepay() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("id", applyId);
        params.setPost(true);
        String url = DaowayApplication.BASE_URL + "/daoway/rest/service_apply/" + applyId
                + "/wx_app_prepay";
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.requestParams = params;
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadWeiXinPay";
        downloadTask.cookieStatus = 2;
        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(downloadTask, new PayWeixinCallback(this));
    }

    private void onPaySuccess() {
            ToastUtil.show(this, "开店成功! 请下载商家版APP管理店铺");
            // The cached User, if any, is flagged with setHasService(true) at once; loadUserInfo
            // is then called with a null listener, so nothing here waits on its reload.
            User user = UserManager.getInstance(this).getUser();
            if (user != null) {
                user.setHasService(true);
            }
            UserManager.getInstance(this).loadUserInfo((UserManager.LoginListener) null);
            // The Handler is created on the thread running onReceive, and PayDoneRunnable runs on
            // it one second after the toast.
            Handler handler = new Handler();
            handler.postDelayed(new PayDoneRunnable(this), 1000);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        
        return ApplyShopPayActivity.class.getSimpleName();
    }
    //-----------------------subClass-----------------------------------------------

    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so any other intent reaching onReceive is
            // ignored.
            if (intent.getAction().equals("com.android.daoway.ACTION_ODRDER_PAYMENT")) {
                onPaySuccess();
            }
        }
    }

}
