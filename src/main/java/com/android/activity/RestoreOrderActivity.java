/*
 * Lets the user restore an order by entering an order number or payment serial number, and opens a
 * full-screen image when the Alipay or WeChat button is tapped. onCreate registers the activity
 * itself for every button click, and myOnClick branches on the view id. A text watcher keeps the
 * restore button disabled and dimmed while the input is empty. A restore click posts to a recover
 * URL built from the trimmed input; on success the returned orderId is passed to a confirmation
 * dialog whose positive button opens the order details screen. A progress dialog is shown before
 * the request and cancelled in both callbacks.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.ShareData;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityRestoreOrderBinding;
import com.android.view.MyConfirmDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

/** 恢复订单页面
 *
 */
public class RestoreOrderActivity extends MyBaseActivity {

    private ActivityRestoreOrderBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRestoreOrderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.roBtnBack.setOnClickListener(this);
        mBinding.roBtnRestore.setOnClickListener(this);
        mBinding.roBtnAlipay.setOnClickListener(this);
        mBinding.roBtnWx.setOnClickListener(this);

        mBinding.roAlipayLine.setBackground(MyTextUtil.getGradientDrawable
                (0xFF008BE9, 1.5f));
        mBinding.roWxLine.setBackground(MyTextUtil.getGradientDrawable
                (0xFF29D472, 1.5f));
        mBinding.roEtInput.setBackground(MyTextUtil.getGradientDrawable(0, 8f,
                ContextCompat.getColor(this, R.color.view_line), 0.5f));
        // The enabled state and the alpha are always changed together, so a disabled button is
        // also drawn at half opacity.
        mBinding.roEtInput.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.roBtnRestore.setEnabled(false);
                    mBinding.roBtnRestore.setAlpha(0.5f);
                } else {
                    mBinding.roBtnRestore.setEnabled(true);
                    mBinding.roBtnRestore.setAlpha(1f);
                }
            }
        });
        // Setting empty text runs the watcher once, so the restore button starts disabled and
        // dimmed before the user types.
        mBinding.roEtInput.setText("");
    }

    @Override
    protected String currentActivityName() {
        return "RestoreOrderActivity";
    }

    @Override
    protected void myOnClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ro_btn_back) {
            finish();
        } else if (viewId == R.id.ro_btn_alipay) { // 支付宝
            showBigImage(R.mipmap.img_restore_order_alipay);
        } else if (viewId == R.id.ro_btn_wx) { // 微信
            showBigImage(R.mipmap.img_restore_order_wx);
        } else if (viewId == R.id.ro_btn_restore) { // 立即恢复订单
            // The text is trimmed here but not in the watcher, so input made only of spaces
            // enables the button yet is stopped by this check with a toast.
            String orderOrNoStr = mBinding.roEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(orderOrNoStr)) {
                MyToast.showToast("请输入订单号或支付流水号");
                return;
            }
            requestRestoreOrder(orderOrNoStr);
        }
    }

    /** 展示大图
     * @param imgResId 大图id
     */
    private void showBigImage(int imgResId) {
        // TouchImageActivity receives a one-element list opened at position 0, with editing and
        // long-press turned off.
        ArrayList<ShareData> imageData = new ArrayList<>();
        ShareData shareData = new ShareData();
        shareData.setImgResId(imgResId);
        imageData.add(shareData);
        Intent intent = new Intent(this, TouchImageActivity.class);
        intent.putExtra("imageData", imageData);
        intent.putExtra("position", 0);
        intent.putExtra("isEdited", false);
        intent.putExtra("isAllowLongClick", false);
        startActivity(intent);
    }

    /** 恢复订单
     * @param orderOrNoStr 订单号或支付流水号
     */
    private void requestRestoreOrder(String orderOrNoStr) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        showProgressDialog();

        DownloadTask task = new DownloadTask();
        // The input becomes a path segment, e.g. "12345" gives BASE_URL +
        // "/daoway/rest/order/12345/recover".
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/order/"
                + orderOrNoStr + "/recover";
        task.requestParams = requestParams;
        task.mTag = "requestRestoreOrder";
        // Appending the current time in milliseconds gives each request its own id while all of
        // them share the same tag.
        task.mId = task.mTag + System.currentTimeMillis();
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The progress dialog is cancelled before data is checked, so a response without a
                // "data" object just ends the wait and shows nothing more.
                cancelProgressDialog();
                if (null != data) {
                    showSuccessDialog(data.optString("orderId"));
                }
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                cancelProgressDialog();
                MyToast.showToast(RestoreOrderActivity.this, msg, isError);
            }

        });
    }

    /** 显示恢复成功的弹框
     */
    private void showSuccessDialog(String orderId) {
        MyConfirmDialog successDialog = new MyConfirmDialog(this);
        successDialog.setTitle("恢复成功");
        successDialog.setMessage("您的订单已恢复，可前往“订单”查看。");
        successDialog.setNegativeButton("稍后再说", null);
        // Opens the order details screen with the returned order id under "myOrderId", then
        // dismisses the dialog; the negative button has no listener.
        successDialog.setPositiveButton("查看详情", v -> {
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("myOrderId", orderId);
            startActivity(intent);
            successDialog.dismiss();
        });
    }
}
