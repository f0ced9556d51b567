package com.android.activity;

import com.android.control.order.OrderManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share outcome of the order red-envelope screen: a finished share is reported to the server for
 * the order, whose answer (ACTION_UPLOAD_SHARE_SUCCESS_MSG) closes the screen.
 */
public class ShareResultCallback implements UMShareListener {

    private final OrderFinishShareRedBag activity;

    public ShareResultCallback(OrderFinishShareRedBag activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        OrderManager.getInstance(activity).uploadShareSuccess(activity.orderId);
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }
}
