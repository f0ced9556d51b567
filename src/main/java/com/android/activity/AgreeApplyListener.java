package com.android.activity;

import android.content.Intent;

import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/**
 * Answer to accepting the shop application's agreement: opens the application fee payment
 * (ApplyShopPayActivity, request 102, whose RESULT_OK closes the page), or shows why it failed.
 */
public class AgreeApplyListener extends MyDownloadListener {

    private final ServiceApplyWebviewActivity activity;

    public AgreeApplyListener(ServiceApplyWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Intent intent = new Intent(activity, ApplyShopPayActivity.class);
        intent.putExtra("applyId", activity.applyId);
        intent.putExtra("userId", activity.userId);
        activity.startActivityForResult(intent, 102);
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        MyToast.showToast(activity, msg);
    }
}
