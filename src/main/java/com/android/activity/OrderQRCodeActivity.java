/*
 * Fetches and displays the QR code image for one order, with a refresh button that fetches it
 * again. onCreate takes the order id from saved state if present, otherwise from the intent. It
 * then binds the views, creates the progress dialog and starts the first load. loadQRImage posts
 * to the order's get_qr endpoint and passes the response's data string to the image loader as the
 * image address. Both request callbacks close the dialog.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import org.json.JSONObject;

public class OrderQRCodeActivity extends MyBaseActivity {

    private String orderId;
    private ImageView ivQRCode;
    private MyProgressBarDialog mProgressDialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the order id lets a recreated activity restore it in onCreate, which prefers the
        // saved bundle over the intent.
        outState.putString("order_id", orderId);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("order_id");
        } else {
            orderId = getIntent().getStringExtra("order_id");
        }

        setStatusbarStatus(true, R.color.view_bg_6, true);

        setContentView(R.layout.activity_order_qr_code);


        findViewById(R.id.order_qrcode_btn_back).setOnClickListener(this);
        findViewById(R.id.order_qrcode_btn_refresh).setOnClickListener(this);

        ivQRCode = findViewById(R.id.order_iv_qr_code);

        mProgressDialog = new MyProgressBarDialog(this);

        loadQRImage();

    }

    @Override
    protected void myOnClick(View v) {
        if (v.getId() == R.id.order_qrcode_btn_back) {
            finish();
        } else if (v.getId() == R.id.order_qrcode_btn_refresh) {
            loadQRImage();
        }

    }


    private void refreshQRCodeImageView(String imageUrl) {
        MyImageLoader.getInstance().loadImagePH(this, imageUrl, R.mipmap.img_pic_default, ivQRCode);
    }


    private void loadQRImage() {
        // The user is optional. When one is signed in, userId is sent both as a query parameter
        // and as a body parameter. Otherwise neither is added, and the URL has no query string.
        User user = DaowayApplication.getUser_2();
        String str = "";
        if (user != null) {
            str = "?userId=" + user.getUserId();
        }

        mProgressDialog.show();
        RequestParams params = new RequestParams();
        params.setPost(true);
        if (user != null) {
            params.addBodyParameter("userId", user.getUserId());
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/get_qr" + str;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "loadQRImage";
        task.mId = task.mTag;
        // The task id combines the tag, a fixed text and the order id; for order 123 it becomes
        // loadQRImageget_qr123.
        task.mId += "get_qr" + orderId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject obj) {
                // optString returns an empty string when data is absent, so the loader then
                // receives an empty address rather than null.
                String responseDetail = obj.optString("data");
                refreshQRCodeImageView(responseDetail);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderQRCodeActivity.this, msg, isError);
            }
        });
    }

    @Override
    protected String currentActivityName() {
        return "OrderQRCodeActivity";
    }
}
