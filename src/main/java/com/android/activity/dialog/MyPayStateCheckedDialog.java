/*
 * Shows a non-cancelable progress dialog and asks the server about once a second for the payment
 * state of payId, then reports the outcome to MyOnPayStateListener and dismisses itself. show()
 * starts a Handler loop by posting PAY_STATUS. Each PAY_STATUS message calls checkOrderPayState()
 * and posts itself again, while the network callback may switch currStatus to success or call
 * payFail(). On success, the success view stays up for one second (PAY_SUCCESS, then
 * REFRESH_VIEW_STATUS) before paySuccess() runs. Both paySuccess() and payFail() clear payId,
 * which turns later polls and late responses into no-ops.
 */
package com.android.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.control.order.OrderManager;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;
import com.android.view.GifView;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

//订单支付成功检测
public class MyPayStateCheckedDialog {
    private GifView loading;
    private Activity activity;
    private ImageView ivIcon;
    private TextView tvDesc;
    private Dialog mDialog;
    private boolean isLoading;
    private String payId;
    private final boolean isPayNoPassword;
    private final MyOnPayStateListener mListener;
    private final int payType; //支付方式

    /**
     * This counts polls, not seconds. PAY_STATUS arrives at about 0s, 1s, 2s and so on, and the
     * 31st message, about 30 seconds after show(), finds currTime at 30 and fails.
     */
    private final int MAX_TIME = 30;
    private int currTime = 0;
    /**
     * Set to -1 once the server reports a failed state; refreshViewStatus has no case for -1 and
     * leaves the view alone.
     */
    private int currStatus; //当前状态  0支付中   1已支付

    public MyPayStateCheckedDialog(Activity activity, String payId, int payType, boolean isPayNoPassword, MyOnPayStateListener listener) {
        this.activity = activity;
        this.payId = payId;
        this.payType = payType;
        this.isPayNoPassword = isPayNoPassword;
        this.mListener = listener;
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(activity, R.style.dialog_no_title);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false); // 外部点击取消
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_pay_state_progress);
        ivIcon = mDialog.findViewById(R.id.dpsp_iv_icon);
        tvDesc = mDialog.findViewById(R.id.dpsp_tv_desc);
        loading = mDialog.findViewById(R.id.dpsp_loading);
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        mHandler.sendEmptyMessage(PAY_STATUS);
    }

    /**
     * These values serve as Handler message codes, and the first two also serve as the currStatus
     * values that refreshViewStatus switches on.
     */
    private final int PAY_STATUS = 0;
    private final int PAY_SUCCESS = 1;
    private final int REFRESH_VIEW_STATUS = 2;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(msg -> {
        // The view is refreshed on every message, so the success icon appears as soon as
        // PAY_SUCCESS is handled, one second before the listener is told.
        refreshViewStatus();

        if (msg.what == PAY_SUCCESS) {
            MyPayStateCheckedDialog.this.mHandler.sendEmptyMessageDelayed(REFRESH_VIEW_STATUS, 1000);
        } else if (msg.what == REFRESH_VIEW_STATUS) {
            paySuccess();
        } else {
            if (currTime == MAX_TIME) { //支付不成功，显示失败
                payFail();
            } else {
                currTime++;
                // An empty payId leaves nothing to query, so it is treated as already paid and no
                // further PAY_STATUS is posted.
                if (MyTextUtil.isEmptyString(payId)) {
                    currStatus = PAY_SUCCESS;
                    MyPayStateCheckedDialog.this.mHandler.sendEmptyMessage(PAY_SUCCESS);
                } else {
                    checkOrderPayState();

                    //继续检测
                    MyPayStateCheckedDialog.this.mHandler.sendEmptyMessageDelayed(PAY_STATUS, 1000);
                }
            }
        }
        return false;
    });


    private void refreshViewStatus() {
        switch (currStatus) {
            case PAY_STATUS:
                ivIcon.setImageResource(payType == 1 ? R.mipmap.img_pb_pay_state_wxpay : R.mipmap.img_pb_pay_state_alipay);
                tvDesc.setText(isPayNoPassword?"免密支付中":"支付中");
                loading.setVisibility(View.VISIBLE);
                loading.setPaused(false);
                break;
            case PAY_SUCCESS:
                ivIcon.setImageResource(R.mipmap.img_pb_pay_state_success);
                tvDesc.setText("支付成功");
                loading.setVisibility(View.INVISIBLE);
                loading.setPaused(true);
                break;
        }
    }

    private void checkOrderPayState() {//检测订单是否已经支付成功
        // isLoading allows at most one status request at a time.
        if (isLoading || MyTextUtil.isEmptyString(payId)) {
            return;
        }
        isLoading = true;
        OrderManager.getInstance(activity).loadOrderPayStatus(payId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                isLoading = false;
                if (MyTextUtil.isEmptyString(payId)) { //结果已回调，忽略
                    return;
                }

                JSONObject dataObj = json.optJSONObject("data");
                if (dataObj != null) {
                    String state = dataObj.optString("state");
                    if (TextUtils.equals(state, "PAID")) { //已经被支付
                        // This ignores a repeated PAID. Removing the pending PAY_STATUS stops the
                        // timeout loop, so payFail cannot fire during the one-second success
                        // display.
                        if (currStatus != PAY_SUCCESS) {
                            currStatus = PAY_SUCCESS;
                            mHandler.removeMessages(PAY_STATUS);

                            mHandler.sendEmptyMessage(PAY_SUCCESS);
                        }
                    } else if (!TextUtils.equals(state, "NEW")) {
                        currStatus = -1;
                        payFail(); //支付失败
                    }
                }
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                // Network errors only show a toast; polling goes on until success or the MAX_TIME
                // timeout.
                isLoading = false;

                MyToast.showToast(msg);
            }
        });
    }

    private void payFail() {
        payId = null;
        //停止检测，避免失败后又回调成功
        mHandler.removeCallbacksAndMessages(null);

        if (mListener != null) {
            mListener.onFail();
        }
        dismissDialog();
    }

    private void paySuccess() {
        payId = null;

        if (mListener != null) {
            mListener.onSuccess(payType);
        }
        dismissDialog();
    }


    private void dismissDialog() {
        if (mDialog == null) {
            return;
        }
        try {
            // dismiss() can throw if the window is already gone. mDialog is nulled either way, so
            // a second dismissDialog returns early.
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog = null;
    }

    public interface MyOnPayStateListener {
        void onSuccess(int payType);

        void onFail();
    }
}
