package com.android.control.tool;

import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.hjq.gson.factory.GsonFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A MyDownloadListener that hands the reply's "data" to the caller as a T (by Gson; T Object
 * gets the raw JSON value): successful with data, no data (absent, null or an empty array),
 * failed with the server's message, or network (no connection, timeout, SSL). requestID is the
 * task's mId.
 */
public abstract class BaseNetworkResponse<T> extends MyDownloadListener {

    private volatile String requestID;

    public abstract void networkResponseOfSuccessful(String requestID, T object);

    public abstract void networkResponseOfFailed(String requestID, String reasonStr);

    public abstract void networkResponseOfNoData(String requestID);

    public abstract void networkResponseOfNetwork(String requestID);

    @Override
    public void onDownloadOver(int type, DownloadTask task, InputStream is) {
        requestID = task != null ? task.mId : null;
        super.onDownloadOver(type, task, is);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Object data = json.opt("data");
        if (data == null || data == JSONObject.NULL
                || (data instanceof JSONArray && ((JSONArray) data).length() == 0)) {
            networkResponseOfNoData(requestID);
            return;
        }
        T object;
        try {
            object = parse(data);
        } catch (RuntimeException e) {
            networkResponseOfFailed(requestID, "解析数据出错");
            return;
        }
        networkResponseOfSuccessful(requestID, object);
    }

    @SuppressWarnings("unchecked")
    private T parse(Object data) {
        Type type = Object.class;
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        if (type == Object.class || (type == String.class && data instanceof String)) {
            return (T) data;
        }
        return (T) GsonFactory.getSingletonGson().fromJson(data.toString(), type);
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        if (code == -4 || code == -5 || code == -8) {
            networkResponseOfNetwork(requestID);
        } else {
            networkResponseOfFailed(requestID, msg);
        }
    }
}
