/*
 * Searches the signed-in buyer's orders by keyword and shows them in a paged list. The keyword can
 * come from the "service_name" value (saved state first, then the launching intent), the search
 * button, the keyboard's search action, or the clear icon. Each of these sets searchKey and then
 * calls loadOrderList. loadOrderList builds a request URL, sends it through DownloadCenter, parses
 * the "data" array into Order objects, and either replaces or extends the shared orders list
 * before refreshRecyclerView redraws it. Scrolling to the end fetches the next page, and an
 * adapter refresh fetches every row loaded so far again.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.application.DaowayApplication;
import com.android.bean.Order;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.android.view.OrderAdapter;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderSearchActivity extends MyBaseActivity {

    private ImageView ivClear;
    private EditText etInput;
    private ArrayList<Order> orders;
    private XRecyclerView mListView;
    private OrderAdapter mAdapter;
    /**
     * Set to pageSize on a reload and increased by pageSize on each appended page, so after a
     * reload and two load-mores of 20 it holds 60.
     */
    private int currCount;
    private MyProgressBarDialog mProgressDialog;
    private View nodataLayout;
    private String searchKey;
    private String serviceName;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated activity runs the same initial search; onCreate prefers this
        // saved value over the intent extra.
        outState.putString("service_name", serviceName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        if (savedInstanceState != null) {
            serviceName = savedInstanceState.getString("service_name");
        } else {
            serviceName = getIntent().getStringExtra("service_name");
        }

        findViewById(R.id.os_btn_back).setOnClickListener(this);
        findViewById(R.id.os_btn_search).setOnClickListener(this);
        ivClear = findViewById(R.id.os_iv_clear);
        etInput = findViewById(R.id.os_et_input);

        // 搜索关键词
        ivClear.setOnClickListener(this);
        etInput.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds text.
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL is also accepted, so the Enter key triggers a search as well as the
            // keyboard's search action. Returning false leaves the default editor handling in
            // place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                searchKey = etInput.getText().toString().trim();
                etInput.clearFocus();
                loadOrderList(true);
            }
            return false;
        });

        nodataLayout = findViewById(R.id.nodata_layout);
        TextView tvNoData = findViewById(R.id.nodata_tv_msg);
        tvNoData.setText("没有找到查询的订单哦～");
        setTextViewTopDrawable(tvNoData, R.mipmap.img_nodata_order_icon);

        mListView = findViewById(R.id.os_recyclerview);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is disabled, so onRefresh only ends the indicator; new data is fetched
        // only through load-more.
        mListView.setPullRefreshEnabled(false);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                mListView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                OrderSearchActivity.this.loadOrderList(false);
            }
        });

        mProgressDialog = new MyProgressBarDialog(this);
        // When a service name was passed in, the field is prefilled and searched at once.
        if (!MyTextUtil.isEmptyString(serviceName)) {
            etInput.setText(serviceName);
            searchKey = serviceName;
            etInput.clearFocus();
            loadOrderList(true);
        } else {
            etInput.requestFocus(500);
        }
    }

    @Override
    protected String currentActivityName() {
        return "OrderSearchActivity";
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.os_btn_back) {
            finish();

        } else if (id == R.id.os_btn_search) {
            searchKey = etInput.getText().toString().trim();
            etInput.clearFocus();
            loadOrderList(true);

        } else if (id == R.id.os_iv_clear) {
            etInput.setText("");
            // With an empty key, loadOrderList empties the list locally without sending a request.
            searchKey = "";
            loadOrderList(true);
        }
    }

    private void refreshRecyclerView() {
        // The adapter is built once around the same orders list object, so later calls only need
        // to notify it of changes.
        if (mAdapter == null) {
            mAdapter = new OrderAdapter(OrderSearchActivity.this, orders, true,
                    new OrderAdapter.OnRefreshOrdersListener() {
                        @Override
                        public void onRefresh(String orderStatus) {
                            // The refresh flag makes the reload fetch as many rows as are already
                            // shown (at least 20), so the list keeps its length after an order
                            // changes.
                            loadOrderList(true, true);
                        }

                        @Override
                        public void onItemClick(int position) {
                            try {
                                // A position outside the list throws here and is caught, so the
                                // click does nothing.
                                Order order = orders.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("myOrderId", order.getOrderId());
                                intent.setClass(OrderSearchActivity.this,
                                        OrderDetailsActivity.class);
                                startActivityForResult(intent, 321);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            mListView.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The empty-state message appears only after a real keyword search returns nothing; an
        // empty key shows a blank list with no message.
        if (!TextUtils.isEmpty(searchKey) && mAdapter.getItemCount() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
        } else {
            nodataLayout.setVisibility(View.GONE);
        }
    }

    private void loadOrderList(boolean reload) {
        loadOrderList(reload, false);
    }

    private void loadOrderList(boolean reload, boolean refresh) {
        // The page size derives from how many orders are loaded. A refresh with 45 loaded requests
        // 45, a refresh with 5 loaded requests 20, and any non-refresh requests 20.
        int loadedCount = this.orders == null ? 0 : this.orders.size();
        int size = 20;
        if (refresh) {
            size = Math.max(loadedCount, size);
        }
        final int pageSize = size;
        final boolean isReload = reload;
        final boolean isRefresh = refresh;
        User user = UserManager.getInstance(this).getUser();
        // With no user in memory, a local login is tried first and the same call is repeated on
        // success. On failure nothing is requested and no message is shown.
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {

                @Override
                public void onSuccess(User user) {
                    loadOrderList(isReload, isRefresh);
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                }
            });
            return;
        }

        // The list is cleared in place rather than replaced because the adapter holds this same
        // list object.
        if (TextUtils.isEmpty(searchKey)) {
            if (orders == null) {
                orders = new ArrayList<>();
            } else {
                orders.clear();
            }
            refreshRecyclerView();
            return;
        }

        // 加载更多时以最后一条订单的创建时间作为游标
        String createTime = null;
        // The cursor is set whenever the call is not a refresh and the list already holds orders.
        // A refresh omits it so the server returns rows from the start.
        if (!isRefresh && orders != null && !orders.isEmpty()) {
            long mLastTime = orders.get(orders.size() - 1).getCreateTime();
            // Formats the last order's creation time, read as epoch milliseconds, in the device's
            // time zone, for example "2020-01-31 18:05:00". It is URL-encoded below because it
            // contains a space and colons.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            createTime = format.format(new Date(mLastTime));
        }
        mProgressDialog.show();

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL).append("/daoway/rest/orders/buyer_by/")
                .append(user.getUserId());
        // The keyword is URL-encoded so that spaces and non-ASCII characters survive in the query
        // string.
        urlBuilder.append("?keyword=").append(Util.getStringByURLEncode(searchKey));
        urlBuilder.append("&size=").append(pageSize);
        urlBuilder.append("&all=").append(1);
        if (!TextUtils.isEmpty(createTime)) {
            urlBuilder.append("&vernier=").append(Util.getStringByURLEncode(createTime));
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.mTag = "loadMyOrdersForBuyer2";
        task.mId = "loadMyOrdersForBuyer2";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject object) {
                JSONArray array = object.optJSONArray("data");
                ArrayList<Order> temp = new ArrayList<>();
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        temp.add(gson.fromJson(array.optJSONObject(i).toString(), Order.class));
                    }
                }

                if (orders == null) {
                    orders = new ArrayList<>();
                }
                // A reload discards the previous results before adding the new page; otherwise the
                // page is appended after the existing rows.
                if (isReload) {
                    orders.clear();
                    currCount = pageSize;
                } else {
                    currCount += pageSize;
                }
                orders.addAll(temp);

                mListView.loadMoreComplete();
                // Only an empty page marks the end. A short but non-empty page still allows one
                // more load-more, which then comes back empty.
                mListView.setNoMore(temp.size() == 0);
                refreshRecyclerView();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // A failure leaves the list unchanged; it only stops the load-more indicator,
                // closes the dialog and shows the server message as a toast.
                mListView.loadMoreComplete();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderSearchActivity.this, msg, isError);
            }
        });
    }
}
