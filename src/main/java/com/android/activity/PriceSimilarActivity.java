/*
 * Shows a scrollable list of service prices in one of three modes chosen by the "type" value:
 * browsing history, a paged discount list, or a single list of prices similar to priceId. Each
 * mode's loader fetches JSON through ServiceManager and parses each item with Gson into Price. It
 * then changes the shared prices list, and refreshPriceListView binds or notifies the adapter and
 * updates the pull-to-refresh and no-more state. Pull and load-more callbacks go back to the same
 * loaders, with refresh set to true or false. In history mode a clear button asks for
 * confirmation, sends a clear request and then closes the screen.
 */
package com.android.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.adapter.HomeServiceAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.bean.User;
import com.android.control.service.ServiceManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceSimilarActivity extends MyBaseActivity {

    /**
     * Values of the "type" extra that select history or discount mode; any other value, including
     * null, falls through to the similar-prices mode.
     */
    public static final String TYPE_HISTORY = "history";
    public static final String TYPE_VIP_PRICE = "vip_price";

    /**
     * Mode selector read from the intent or the saved state; every title, refresh and load-more
     * decision compares against it.
     */
    private String type;
    private String priceId;
    private XRecyclerView mRecyclerView;
    private HomeServiceAdapter mAdapter;
    private ArrayList<Price> prices;
    private MyProgressBarDialog mProgressBarDialog;
    private View noDataLayout;
    /**
     * Offset sent with the next discount-list request. It is kept apart from prices.size() because
     * items with events are dropped after download, so the list can be shorter than what the
     * server has paged through.
     */
    private int vipPricestart;
    private boolean isQuick;
    /**
     * Size of prices at the previous view refresh; refreshPriceListView compares it with the new
     * size to decide whether a page added anything.
     */
    private int currCount;

    @Override
    protected String currentActivityName() {
        return "PriceSimilarActivity";
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.price_similar_btn_back:
                finish();
                break;
            // Ignored outside history mode, since the clear button is only wired there. Clearing
            // starts only from the positive button, which dismisses the dialog first.
            case R.id.price_similar_btn_clear:{// 确定清除吗  清除  取消
                if (!TextUtils.equals(type, TYPE_HISTORY)) {
                    return;
                }
                final MyConfirmDialog dialog = new MyConfirmDialog(this);
                dialog.setTitle("确定清除所有浏览记录？");
                dialog.setNegativeButton("取消",null);
                dialog.setPositiveButton("确定清除", v1 -> {
                    dialog.dismiss();
                    requestClearHistory();
                });
                break;
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the mode, quick flag and price id across recreation; the loaded prices are not
        // saved, so onCreate fetches them again.
        outState.putString("type",type);
        outState.putBoolean("isQuick",isQuick);
        outState.putString("priceId",priceId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_similar);
        // Saved state takes precedence over the intent, so a recreated screen keeps the mode it
        // was opened with.
        if(savedInstanceState != null){
            type = savedInstanceState.getString("type");
            isQuick = savedInstanceState.getBoolean("isQuick", false);
            priceId = savedInstanceState.getString("priceId");
        }else{
            type = getIntent().getStringExtra("type");
            isQuick = getIntent().getBooleanExtra("isQuick", false);
            priceId = getIntent().getStringExtra("priceId");
        }
        findViewById(R.id.price_similar_btn_back).setOnClickListener(this);
        noDataLayout = findViewById(R.id.nodata_layout);
        mRecyclerView = findViewById(R.id.price_similar_listview);
        // 刷新控制器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Both callbacks dispatch on type the same way onCreate does; in similar mode pull and
        // load-more are disabled, and the fallback branches only end the indicators.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.equals(type,TYPE_HISTORY)) {
                    loadHistory(true);
                }else if(TextUtils.equals(type,TYPE_VIP_PRICE)){
                    loadVipPrice(true);
                }else{
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (TextUtils.equals(type,TYPE_HISTORY)) {
                    loadHistory(false);
                }else if(TextUtils.equals(type,TYPE_VIP_PRICE)){
                    loadVipPrice(false);
                }else{
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        mProgressBarDialog = new MyProgressBarDialog(this);
        // Only history mode shows and wires the clear button; the discount title depends on
        // isQuick.
        if(TextUtils.equals(type,TYPE_HISTORY)){
            TextView titleTV = findViewById(R.id.price_similar_tv_title);
            Button clearBtn = findViewById(R.id.price_similar_btn_clear);
            titleTV.setText("浏览历史");
            clearBtn.setOnClickListener(this);
            clearBtn.setVisibility(View.VISIBLE);
            loadHistory(true);
        }else if(TextUtils.equals(type,TYPE_VIP_PRICE)){
            TextView titleTV = findViewById(R.id.price_similar_tv_title);
            if(isQuick){
                titleTV.setText("到位直选");
            }else{
                titleTV.setText("专属折扣");
            }
            loadVipPrice(true);
        }else{
            // The similar list arrives in a single response, so paging is turned off.
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);
            loadSimilar(priceId);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rows are rebound after a configuration change; the adapter stays null until the first
        // successful load.
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches prices similar to the given id in one call and replaces the whole list; on failure
     * the current list stays and only the error is shown.
     */
    private void loadSimilar(String priceId){
        mProgressBarDialog.show();
        ServiceManager.getInstance(this).loadPriceSimilar(priceId, 50, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                JSONArray array = obj.optJSONArray("data");
                // The list is cleared rather than replaced when it exists, because the adapter
                // holds a reference to this same instance.
                if (prices == null) {
                    prices = new ArrayList<>();
                } else {
                    prices.clear();
                }
                if (array != null) {
                    ArrayList<Price> tempPrice = new ArrayList<>();
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        Price price = gson.fromJson(array.optJSONObject(i)
                                .toString(), Price.class);
                        tempPrice.add(price);
                    }
                    prices.addAll(tempPrice);
                }
                refreshPriceListView();
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(PriceSimilarActivity.this,error);
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }
        });
    }

    /**
     * Loads one page of browsing history. With refresh true it restarts at offset 0 and resets
     * currCount; with false it asks from prices.size(), so with 20 items loaded the next request
     * starts at 20.
     */
    private void loadHistory(final boolean refresh) {
        // The blocking progress dialog appears only on the very first load; later pages rely on
        // the list's own refresh and load-more indicators.
        if (prices == null) {
            prices = new ArrayList<>();
            mProgressBarDialog.show();
        }
        int start = 0;
        if (refresh) {
            start = 0;
            currCount = 0;
        } else {
            start = prices.size();
        }
        ServiceManager.getInstance(this).loadBrowsingHistory(start, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                JSONArray array = obj.optJSONArray("data");
                ArrayList<Price> tempPrice = new ArrayList<>();
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        Price price = gson.fromJson(array.optJSONObject(i)
                                .toString(), Price.class);
                        price.setInDistanceScope(true); // 不用判断距离
                        tempPrice.add(price);
                    }
                }

                // Old items are cleared only after the new page has arrived, so a failed refresh
                // leaves the previous list on screen.
                if (refresh) {
                    prices.clear();
                }
                prices.addAll(tempPrice);
                refreshPriceListView();
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(PriceSimilarActivity.this,error);
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
                // Both indicators are ended on failure because this listener serves
                // pull-to-refresh and load-more alike.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Binds prices to the list and updates the paging and empty-state views after a load.
     */
    private void refreshPriceListView() {//刷新
        // The adapter is created once around the prices instance. Later loads change that same
        // list and only notify, so prices must not be reassigned after this point.
        if(mAdapter == null){
            mAdapter = new HomeServiceAdapter(this, prices,
                    TextUtils.equals(type,TYPE_VIP_PRICE), null);
            mRecyclerView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // If the size has not changed since the last refresh, the page added nothing and load-more
        // stops. With 20 items before and 20 after, no-more is set; a refresh going from currCount
        // 0 to 20 keeps load-more on. An empty first page gives 0 == 0, so no-more is set and the
        // empty layout shows.
        mRecyclerView.setNoMore((currCount == prices.size()));
        currCount = prices.size();
        noDataLayout.setVisibility(currCount > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads one page of the discount list for the current isQuick flag, starting at vipPricestart.
     */
    private void loadVipPrice(final boolean refresh) {
        if (prices == null) {
            prices = new ArrayList<>();
            mProgressBarDialog.show();
        }

        if (refresh) {
            currCount = 0;
            vipPricestart = 0;
        }
        ServiceManager.getInstance(this).loadVipPriceLists(vipPricestart, true, isQuick, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                JSONObject obj0 = obj.optJSONObject("data");
                if (obj0 != null) {

                    // The next offset is the start the server reports plus 20. A response with
                    // start 40 makes the following load-more ask for 60, however many items
                    // survive the event filter below.
                    vipPricestart = obj0.optInt("start") + 20;
                    JSONArray array = obj0.optJSONArray("items");

                    ArrayList<Price> tempPrice = new ArrayList<>();
                    if (array != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < array.length(); i++) {
                            Price price = gson.fromJson(array.optJSONObject(i)
                                    .toString(), Price.class);
                            if(!price.isHasEvent()){ // 跳过有活动的服务
                                tempPrice.add(price);
                            }
                        }
                    }

                    // The list is touched only when the response has a data object; without one it
                    // stays as is, but the view is still refreshed.
                    if (refresh) {
                        prices.clear();
                    }
                    prices.addAll(tempPrice);
                }
                refreshPriceListView();
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(PriceSimilarActivity.this,error);
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Without a logged-in user it starts a local login and returns without sending anything, so
     * the user must tap clear again.
     */
    private void requestClearHistory(){
        User user = UserManager.getInstance(this).getUser();
        if(user == null){
            UserManager.getInstance(this).loginFromLocal(null);
            return;
        }
        mProgressBarDialog.show();
        String userId = user.getUserId();
        // The user id is sent in the query string of the clear endpoint.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/service_items/history/clear?userId="+userId;
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = url;
        downloadTask.mTag = "requestClearHistory";
        downloadTask.mId = "requestClearHistory";
        DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(PriceSimilarActivity.this,error,isError);
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onSuccess(JSONObject obj) {
                MyToast.showToast(PriceSimilarActivity.this,"浏览记录已清除");
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
                // On success the screen closes one second later rather than reloading the
                // now-empty list.
                new Handler().postDelayed(() -> finish(),1000);
            }
        });
    }

}
