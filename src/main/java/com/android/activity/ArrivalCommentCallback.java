package com.android.activity;

import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/**
 * Answer to the arrival prompt's submission: the prompt closes once the server took the answer,
 * and stays open showing why otherwise.
 */
public class ArrivalCommentCallback extends MyDownloadListener {

    private final OrderNotifyActivity activity;

    public ArrivalCommentCallback(OrderNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.progressDialog.cancel();
        activity.finish();
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        activity.progressDialog.cancel();
        MyToast.showToast(activity, msg);
    }
}
