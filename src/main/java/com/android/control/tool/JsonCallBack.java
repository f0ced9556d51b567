package com.android.control.tool;

import com.fentalix.controler.tools.download.MyDownloadListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

/**
 * A MyDownloadListener that hands a successful reply over as a Gson JsonObject. Failures are
 * ignored unless onFail is overridden.
 */
public abstract class JsonCallBack extends MyDownloadListener {

    public abstract void onSuccess(JsonObject root);

    @Override
    public void onSuccess(JSONObject json) {
        onSuccess(JsonParser.parseString(json.toString()).getAsJsonObject());
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
    }
}
