/*
 * Shows the account-cancellation screen for the signed-in user and closes at once if there is
 * none. The confirm button opens a dialog that only its own buttons can close; its "确定" button,
 * set as the negative button, sends a POST to the user's logout endpoint while a progress dialog
 * is shown. On success, local user, order and cart data are cleared, a home refresh is flagged,
 * RESULT_OK is set and the screen closes a second later; on failure, the returned message is shown
 * and the screen stays open.
 */
package com.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import org.json.JSONObject;

/**
 * 提示业主注销操作的说明，然后提供确定注销和取消注销二个按钮
 * 确定注销的话直接调用logout接口进行退出操作
 */
public class UnsubscribeActivity extends MyBaseActivity {

    private MyProgressBarDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsubscribe);
        User userInfo = UserManager.getInstance(this).getUserInfo();
        if (userInfo == null) {
            finish();
            return;
        }
        findViewById(R.id.unsubscribe_btn_back).setOnClickListener(this);
        findViewById(R.id.unsubscribe_btn_confirm).setOnClickListener(this);
        findViewById(R.id.unsubscribe_btn_cancel).setOnClickListener(this);

        TextView tvAccount = findViewById(R.id.unsubscribe_tv_account);
        String phone = userInfo.getPhone();
        // Masks the phone number, keeping the first three and last four characters, e.g.
        // "12345678901" becomes "123****8901"; numbers that are empty or shorter than 8 characters
        // leave the text unchanged.
        if (!MyTextUtil.isEmptyString(phone) && phone.length() >= 8) {
            tvAccount.setText(String.format("%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4)));
        }

        mProgressDialog = new MyProgressBarDialog(this);
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.unsubscribe_btn_back:
            case R.id.unsubscribe_btn_cancel:
                finish();
                break;
            case R.id.unsubscribe_btn_confirm:
                //弹框提示确定注销账号后的说明
                MyConfirmDialog myConfirmDialog = new MyConfirmDialog(UnsubscribeActivity.this);
                // Neither a touch outside nor the back key dismisses this dialog.
                myConfirmDialog.setCanceledOnTouchOutside(false);
                myConfirmDialog.setCancelable(false);
                myConfirmDialog.setTitle("确定注销");
                myConfirmDialog.setMessage("注销后您将自动放弃本账号下的所有权益，请谨慎操作");
                myConfirmDialog.setNegativeButton("确定",
                        view -> {
                            myConfirmDialog.dismiss();
                            requestUnsubscribeAccount();
                        }
                );
                myConfirmDialog.setPositiveButton("再想想", null);
                break;
        }
    }

    private void requestUnsubscribeAccount() {
        // Reads the user again at request time and sends nothing if there is none.
        User userInfo = UserManager.getInstance(this).getUserInfo();
        if (userInfo == null) {
            return;
        }

        // The user id goes both into the URL path and into the POST body.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + userInfo.getUserId() + "/logout";

        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.addBodyParameter("userId", userInfo.getUserId());

        DownloadTask unsubscribeTask = new DownloadTask();
        unsubscribeTask.mUrl = url;
        unsubscribeTask.requestParams = requestParams;
        unsubscribeTask.mTag = "requestUnsubscribeAccount";
        unsubscribeTask.mId = "requestUnsubscribeAccount";
        unsubscribeTask.cookieStatus = 2;
        unsubscribeTask.cookiePath = "linjiacookie";

        mProgressDialog.show();
        DownloadCenter.getInstance(this).start(unsubscribeTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                //注销账号成功，需要将数据清空
                MyToast.showToast(UnsubscribeActivity.this, "注销成功");
                // Local data is cleared only after the server reports success, so a failed request
                // leaves the user signed in.
                UserManager.getInstance(UnsubscribeActivity.this).logout();
                CommunityManager.getInstance(UnsubscribeActivity.this).setRefreshHomeData(true);
                OrderManager.getInstance(UnsubscribeActivity.this).clearOrderData();
                CartManager.getInstance(UnsubscribeActivity.this).clearAndSave();
                setResult(RESULT_OK);
                // The result is already RESULT_OK; the screen closes 1000 ms later rather than at
                // once.
                new Handler().postDelayed(() -> finish(), 1000);
            }

            @Override
            public void onFail(String failString, int state, boolean isError) {
                // The progress dialog is cancelled and the screen stays open, so confirming again
                // sends a new request.
                MyToast.showToast(UnsubscribeActivity.this, failString);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    protected String currentActivityName() {
        return "UnsubscribeActivity";
    }
}
