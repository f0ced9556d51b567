/*
 * Closes the progress dialog on either outcome; on success, it reads the reply's "data" object and
 * passes its url, id and type, with the logged-in user's id, to the agreement page.
 */
package com.android.activity;

import android.content.Intent;

import com.android.bean.User;
import com.android.control.user.UserManager;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/**
 * Answer to SelectJoinTypeActivity's application: opens the application's agreement page
 * (ServiceApplyWebviewActivity, request 101, whose RESULT_OK closes the chooser too), or shows
 * why the application was refused.
 */
public class ApplyJoinListener extends MyDownloadListener {

    private final SelectJoinTypeActivity activity;

    public ApplyJoinListener(SelectJoinTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.progressDialog.cancel();
        // A missing "data" object is replaced by an empty one, so each extra becomes an empty
        // string instead of failing.
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        // getUser may return null; the userId extra then falls back to an empty string.
        User user = UserManager.getInstance(activity).getUser();
        Intent intent = new Intent(activity, ServiceApplyWebviewActivity.class);
        intent.putExtra("url", data.optString("url"));
        intent.putExtra("applyId", data.optString("id"));
        intent.putExtra("userId", user != null ? user.getUserId() : "");
        intent.putExtra("type", data.optString("type"));
        activity.startActivityForResult(intent, 101);
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        activity.progressDialog.cancel();
        MyToast.showToast(activity, msg);
    }
}
