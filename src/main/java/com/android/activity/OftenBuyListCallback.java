package com.android.activity;

import android.view.View;

import com.android.bean.Service1;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the logged-in user's often-bought services for MyOftenBuyActivity: a reset page
 * replaces the list, a later page is appended; "total" is the count of all of them.
 */
public class OftenBuyListCallback extends MyDownloadListener {

    final MyOftenBuyActivity activity;
    final boolean reset;

    public OftenBuyListCallback(MyOftenBuyActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    /** The services of the reply's "data" array, none when it has no such array. */
    static ArrayList<Service1> parseServices(JSONObject json) {
        JSONArray data = json.optJSONArray("data");
        if (data == null) {
            return new ArrayList<Service1>();
        }
        return GsonFactory.getSingletonGson().fromJson(data.toString(),
                new TypeToken<ArrayList<Service1>>() {
                }.getType());
    }

    @Override
    public void onSuccess(JSONObject json) {
        ArrayList<Service1> services = parseServices(json);
        if (reset) {
            activity.oftenBuyList.clear();
        }
        activity.oftenBuyList.addAll(services);
        activity.onListLoaded(reset, json.optInt("total", activity.oftenBuyList.size()));
        if (activity.oftenBuyList.isEmpty()) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        activity.listView.onRefreshComplete();
        if (activity.oftenBuyList.isEmpty()) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
