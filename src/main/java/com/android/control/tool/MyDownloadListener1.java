package com.android.control.tool;

import android.content.Intent;

import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/**
 * A MyDownloadListener that reports through an Intent of the given action, ready to broadcast:
 * on success onReturnOk fills it from the reply (extra "status" true), on failure it carries
 * "status" false, "msg" and "code"; either way onParseOver then gets it. An exception thrown by
 * onReturnOk turns the result into a failure.
 */
public abstract class MyDownloadListener1 extends MyDownloadListener {
    private final String action;

    public MyDownloadListener1(String action) {
        this.action = action;
    }

    /**
     * Puts what the receivers need from the reply into intent.
     */
    public abstract void onReturnOk(JSONObject json, Intent intent) throws Exception;

    /**
     * Called last with the filled intent, e.g. to broadcast it.
     */
    public abstract void onParseOver(Intent intent);

    @Override
    public void onSuccess(JSONObject json) {
        Intent intent = new Intent(action);
        try {
            intent.putExtra("status", true);
            onReturnOk(json, intent);
        } catch (Exception e) {
            intent.putExtra("status", false);
            intent.putExtra("msg", "解析数据出错");
            intent.putExtra("code", -3);
        }
        onParseOver(intent);
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        Intent intent = new Intent(action);
        intent.putExtra("status", false);
        intent.putExtra("msg", msg);
        intent.putExtra("code", code);
        intent.putExtra("isError", isError);
        onParseOver(intent);
    }
}
