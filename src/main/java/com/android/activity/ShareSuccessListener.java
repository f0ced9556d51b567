package com.android.activity;

import com.android.control.order.OrderManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share outcome of a banner shared from the shop application page for an order: a finished share
 * is reported to the server for that order.
 */
public class ShareSuccessListener implements UMShareListener {

    private final ServiceApplyWebviewActivity activity;
    private final String orderId;

    public ShareSuccessListener(ServiceApplyWebviewActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        OrderManager.getInstance(activity).uploadShareSuccess(orderId);
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }
}
