/*
 * Merges the parsed page into the activity's shared oftenBuyList and lets the activity redraw,
 * then shows the empty-state layout only when the merged list is empty and hides it otherwise.
 */
package com.android.activity;

import android.view.View;

import com.android.bean.Service1;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the often-bought services shown to a guest on MyOftenBuyActivity: a reset page
 * replaces the list, a later page is appended.
 */
public class GuestOftenBuyListCallback extends MyDownloadListener {

    private final MyOftenBuyActivity activity;
    private final boolean reset;

    public GuestOftenBuyListCallback(MyOftenBuyActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Parsing is shared with the logged-in callback; a reply without a "data" array gives an
        // empty page.
        ArrayList<Service1> services = OftenBuyListCallback.parseServices(json);
        if (reset) {
            activity.oftenBuyList.clear();
        }
        activity.oftenBuyList.addAll(services);
        activity.onGuestListLoaded(reset);
        activity.noDataLayout.setVisibility(activity.oftenBuyList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        // A failed request still ends the pull-to-refresh spinner, and items already shown are
        // kept.
        activity.listView.onRefreshComplete();
        if (activity.oftenBuyList.isEmpty()) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
