/*
 * Lists the coupons the current user can claim and lets them redeem a typed code. A horizontal tab
 * bar filters the list by category. onCreate restores referer and sets up the views, then fills
 * the tab bar from CategoryManager or the network. onStart requests the coupons for the user,
 * referer, selected category and city. Tapping a tab sets categoryId and reloads. Tapping a coupon
 * either claims it with a POST and reloads, or routes to where it can be used. A redeemed code
 * opens a confirm dialog that routes by the returned type. The tab adapter reads categoryTagsList
 * and clickPosition directly, and MyCouponsAdapter shares the coupons list, which is refilled in
 * place.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.MyCouponsAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.CategoryTags;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.category.CategoryManager;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取优惠券页面
 */
public class MyGetCouponActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * A tab whose name equals this is shown as "全部分类" and has its id cleared, so selecting it
     * loads coupons with no category filter.
     */
    private static final String CATEGORY_NAME_ALL = "热门";

    private View frameLayout;
    private LinearLayout couponsNoSearch;
    private EditText etCouponsCode;
    private MyProgressBarDialog mProgressDialog;
    private RecyclerView recyclerview;
    private MyCategoryAdapter myCategoryAdapter;
    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is selected before any click,
     * while categoryId is still null.
     */
    private int clickPosition;
    private int currentX;
    private int currentSlideX;
    /**
     * Read directly by MyCategoryAdapter and MyClickListener. Loaders clear and refill it, and
     * replace it only when it is null.
     */
    private ArrayList<CategoryTags> categoryTagsList;
    // 是否响应点击
    private boolean mIsItemClick = true;

    /**
     * categoryId is null until a tab is clicked; while it is null or empty, no category parameter
     * is sent. referer comes from the launching intent or saved state and is passed through to the
     * coupon query.
     */
    private String categoryId, referer;
    private MyCouponsAdapter adapter;
    private RefreshListView couposListview;
    /**
     * The same list object is handed to MyCouponsAdapter. Code that refreshes it must clear and
     * add rather than reassign, or the adapter keeps showing the old list.
     */
    private ArrayList<Coupon> coupons;
    private View conversionLayout;
    private View editClear;
    private MyConfirmDialog dialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps referer across recreation so the reloaded list uses the same referer filter as the
        // first load.
        outState.putString("referer", referer);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupon);
        // Saved state wins over the intent, because after recreation the extra is read from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            referer = savedInstanceState.getString("referer");
        } else {
            referer = getIntent().getStringExtra("referer");
        }
        findViewById(R.id.get_coupon_back).setOnClickListener(this);
        findViewById(R.id.get_coupon_btn_my_coupon).setOnClickListener(this);
        findViewById(R.id.get_coupon_btn_conversion).setOnClickListener(this);
        frameLayout = findViewById(R.id.get_coupon_frame_layout);
        conversionLayout = findViewById(R.id.get_coupon_center_layout);
        etCouponsCode = findViewById(R.id.get_coupon_et_conversion);
        editClear = findViewById(R.id.get_coupon_iv_conversion_clear);
        // Shows the clear icon only while the code field has text.
        etCouponsCode.addTextChangedListener(new MyTextWatcher());
        editClear.setOnClickListener(this);

        recyclerview = findViewById(R.id.get_coupon_layout_recyclerview);
        // Category tabs scroll sideways in a single row.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        couponsNoSearch = findViewById(R.id.get_coupons_on_search);
        couposListview = findViewById(R.id.get_coupons_listview);
        couposListview.initFooterView();
        couposListview.setOverShowMoreView(true);
        couposListview.setOnItemClickListener(this);
        couposListview.setOnRefreshListener(new MyOnRefreshListener());
        // Created before the adapter so both share one list; loadCoupons fills it later.
        coupons = new ArrayList<Coupon>();
        adapter = new MyCouponsAdapter(this, coupons);
        couposListview.setAdapter(adapter);
        mProgressDialog = new MyProgressBarDialog(this);
        DaowayApplication.setOrderClickAction("coupon");
        // Builds the tab bar from the cached tags when there are any, otherwise fetches them; the
        // coupon list itself loads in onStart.
        initCategoryData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the list is re-fetched when the user comes back from another
        // screen, for example after claiming or using a coupon.
        loadCoupons();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 加载优惠券列表
     */
    private void loadCoupons() {
        Community community = CommunityManager.getInstance(this).getCommunity();
        User user = UserManager.getInstance(this).getUser();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL).append("/daoway/rest/promotion/manual_coupons");
        // Any exception while building the query, such as from a null user or community, is only
        // logged, and the request still goes out with the URL built so far.
        try {
            urlBuilder.append("?userId=").append(user.getUserId());
            if (!TextUtils.isEmpty(referer)) {
                urlBuilder.append("&referer=").append(referer);
            }
            if (!TextUtils.isEmpty(categoryId)) {
                urlBuilder.append("&category=").append(categoryId);
            }
            // Only the city is URL-encoded; userId, referer and categoryId are appended as they
            // are.
            urlBuilder.append("&manualCity=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog.show();
        DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.mTag = "getCoupons";
        // Concatenating a null categoryId yields the text "null", so the unfiltered request gets
        // the id "getCouponsnull", and a tab with id "12" gives "getCoupons12".
        task.mId = "" + "getCoupons" + categoryId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                try {
                    JSONArray jsonArray = json.optJSONArray("data");
                    if (jsonArray != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        // Parses into a temporary list first, so a parse exception leaves the
                        // shown coupons unchanged.
                        ArrayList<Coupon> couponsTamp = new ArrayList<Coupon>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            Coupon couponsTemp = gson.fromJson(jsonObject.toString(), Coupon.class);
                            couponsTamp.add(couponsTemp);
                        }

                        // Clears in place because the adapter holds this same list object.
                        if (coupons != null) {
                            coupons.clear();
                        } else {
                            coupons = new ArrayList<>();
                        }
                        coupons.addAll(couponsTamp);
                        // The empty-result view is shown only when the response parsed to zero
                        // coupons.
                        if (coupons.size() > 0) {
                            couponsNoSearch.setVisibility(View.GONE);
                        } else {
                            couponsNoSearch.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Ends both the pull-to-refresh and the load-more states. Passing false is
                        // the same call MyOnRefreshListener makes when no further page is fetched.
                        couposListview.onRefreshFinish();
                        couposListview.onLoadFinish(false);
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg, int errCode, boolean isError) {
                // On failure the old coupons stay on screen; only the message, the dialog and the
                // list's loading states are handled.
                MyToast.showToast(MyGetCouponActivity.this, errorMsg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                if (couposListview != null) {
                    couposListview.onRefreshFinish();
                    couposListview.onLoadFinish(false);
                }
            }
        });
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.get_coupon_back:
                finish();
                break;
            case R.id.get_coupon_btn_my_coupon:
                startActivity(new Intent(this, MyCouponsActivity.class));
                break;
            case R.id.get_coupon_btn_conversion:
                // Trimmed, so a code made only of spaces counts as empty and gets the prompt
                // instead of a request.
                String conversion = etCouponsCode.getText().toString().trim();
                if (!TextUtils.isEmpty(conversion)) {
                    loadCouponForConversion(conversion);
                } else {
                    MyToast.showToast(this, "请输入兑换码");
                }
                break;
            case R.id.get_coupon_iv_conversion_clear:
                etCouponsCode.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 加载分类标签列表
     */
    private void loadCategoryTab() {
        Community community = CommunityManager.getInstance(this).getCommunity();
        // With no community there is no city or community id to send, so the tab bar stays as it
        // is.
        if (community == null) {
            return;
        }
        // Stays empty if encoding throws, and the request is still sent with an empty manualCity.
        String encodeCity = "";
        try {
            encodeCity = URLEncoder.encode(community.getCity(), "UTF-8");
        } catch (Exception e2) {
        }
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/category/withtags?manualCity=" + encodeCity + "&communityId=" + community.getId() + "&hasChaoshi=false";
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadCategoryTab";
        task.mId = "" + "loadCategoryTab" + encodeCity;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                ArrayList<CategoryTags> list = new ArrayList<CategoryTags>();
                if (array != null && array.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.optJSONObject(i);
                        CategoryTags category = gson.fromJson(jo.toString(), CategoryTags.class);
                        list.add(category);
                    }
                }
                // Caches the fresh tags in CategoryManager, where initCategoryData looks first, so
                // a later visit can skip this request.
                CategoryManager.getInstance(MyGetCouponActivity.this).setCategoryTagList(list);
                // A missing or empty data array still clears the bar, leaving zero tabs.
                if (categoryTagsList == null) {
                    categoryTagsList = new ArrayList<CategoryTags>();
                } else {
                    categoryTagsList.clear();
                }
                categoryTagsList.addAll(list);
                refreshCategoryBar();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String errorMsg, int errCode, boolean isError) {
                // On failure, falls back to a tag list stored as a JSON array string. The dialog
                // is closed and the error is toasted whether or not that fallback exists.
                String categoryTags = DB.getCategoryTags(MyGetCouponActivity.this);
                if (categoryTags != null) {
                    if (categoryTagsList == null) {
                        categoryTagsList = new ArrayList<CategoryTags>();
                    } else {
                        categoryTagsList.clear();
                    }
                    try {
                        JSONArray jsonArray = new JSONArray(categoryTags);
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            CategoryTags tagsTemp = gson.fromJson(jsonObject.toString(), CategoryTags.class);
                            categoryTagsList.add(tagsTemp);
                        }
                        // The bar is refreshed only after the whole stored array parses. On a
                        // parse error, categoryTagsList may be left cleared or partly filled.
                        refreshCategoryBar();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(MyGetCouponActivity.this, errorMsg);
            }
        });

    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                editClear.setVisibility(View.GONE);
            } else {
                editClear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class MyOnRefreshListener implements RefreshListView.OnRefreshListener {
        /**
         * Pull-to-refresh re-runs the full coupon query.
         */
        public void onRefresh() {
            loadCoupons();
        }

        /**
         * The coupon request carries no paging parameters and returns the whole list, so load-more
         * just ends its loading state.
         */
        public void onLoadMoreData() {
            if (couposListview != null) {
                couposListview.onLoadFinish(false);
            }
        }
    }

    private void initCategoryData() {
        // A null or empty cached list triggers the network load; otherwise the cached tags are
        // shown at once.
        categoryTagsList = CategoryManager.getInstance(this).getCategoryTagList();
        if (categoryTagsList == null || categoryTagsList.size() == 0) {
            loadCategoryTab();
        } else {
            refreshCategoryBar();
        }
    }

    private void refreshCategoryBar() {
        // The adapter is created lazily on the first call. Later calls only notify, since the
        // adapter reads categoryTagsList itself and sees in-place changes.
        if (myCategoryAdapter == null) {
            myCategoryAdapter = new MyCategoryAdapter();
            recyclerview.setAdapter(myCategoryAdapter);
        } else {
            myCategoryAdapter.notifyDataSetChanged();
        }
    }

    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 防止点击过快
            if (mIsItemClick && !Util.isFastDoubleClick()) {
                // The tag is the adapter position written in onBindViewHolder, so it is current
                // even for recycled holders.
                int tag = (Integer) v.getTag();
                // Clicking the tab that is already selected does nothing, which avoids a duplicate
                // request.
                if (tag != clickPosition) {
                    clickPosition = tag;
                    myCategoryAdapter.notifyDataSetChanged();
                    recyclerview.smoothScrollToPosition(clickPosition);
                    // For the tab renamed to "全部分类" the id was set to null during binding, so
                    // loadCoupons omits the category parameter.
                    categoryId = categoryTagsList.get(tag).getId();
                    loadCoupons();
                    // Jumps the coupon list back to the top, so the new category's results start
                    // at their first row.
                    couposListview.setSelection(0);
                }
            }
        }

        /**
         * Applies the same selected and unselected styling that onBindViewHolder uses for tab
         * text.
         */
        private void setTabTextStyle(TextView textView, boolean select) {
            if (select) {
                textView.setBackgroundResource(R.drawable.view_shape_r15_red);
                textView.setTextColor(ContextCompat.getColor(MyGetCouponActivity.this, R.color.text_2));
            } else {
                textView.setBackgroundResource(R.color.translucent);
                textView.setTextColor(ContextCompat.getColor(MyGetCouponActivity.this, R.color.text_1));
            }
        }
    }

    private void loadCouponForConversion(String convertNumber) {
        // Both callbacks below close this dialog, except when the success response has no data
        // object; then it stays open.
        mProgressDialog.show();
        UserManager.getInstance(this).findUserConversion(convertNumber, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // Without a data object, no dialog is shown.
                if (data != null) {
                    String type = data.optString("type");
                    String msg = data.optString("msg");
                    JSONObject couponObj = data.optJSONObject("coupon");
                    Coupon coupon = null;
                    if (couponObj != null) {
                        coupon = new Coupon();
                        coupon.setId(couponObj.optString("id"));
                        coupon.setPriceId(couponObj.optString("priceId"));
                        JSONArray serviceIdsArray = couponObj.optJSONArray("serviceIds");
                        if (serviceIdsArray != null) {
                            ArrayList<String> serviceIds = new ArrayList<>();
                            for (int i = 0; i < serviceIdsArray.length(); i++) {
                                // Each entry is cast to String, so the array must hold strings;
                                // any other value type throws ClassCastException here.
                                String serviceId = (String) serviceIdsArray.opt(i);
                                serviceIds.add(serviceId);
                            }
                            coupon.setServiceIds(serviceIds);
                        }
                    }
                    // coupon stays null when the response has no coupon object, and
                    // showSuccessDialog then picks "立即查看" as the button text.
                    showSuccessDialog(type, msg, coupon);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int errorStatus, boolean isError) {
                // A refusal by the server (isError) shows as a dialog, any other failure as a toast.
                MyToast.showToast(MyGetCouponActivity.this, error, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void showSuccessDialog(final String type, String msg, final Coupon coupon) {
        String rightBtnText;
        // The "use now" text is chosen only for a coupon result that carries coupon details; every
        // other case gets "立即查看".
        if (TextUtils.equals(type, "coupon") && coupon != null) {
            rightBtnText = "立即使用";
        } else {
            rightBtnText = "立即查看";
        }
        MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("兑换成功");
        // org.json's optString returns the text "null" for a JSON null, so that value is skipped
        // like an empty message.
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            dialog.setMessage(msg);
        }
        dialog.setNegativeButton("稍后再说", null);
        // Routes by type. "wallet" opens the wallet, "VIP1" opens membership, and "coupon" opens
        // the coupon's target. Any other type only closes the dialog.
        dialog.setPositiveButton(rightBtnText, view -> {
            dialog.dismiss();
            if (TextUtils.equals(type, "wallet")) {
                startActivity(new Intent(this, MeWalletActivity.class));
            } else if (TextUtils.equals(type, "VIP1")) {
                startActivity(new Intent(this, MyMemberActivity.class));
            } else if (TextUtils.equals(type, "coupon")) {
                if (coupon != null) {
                    String priceId = coupon.getPriceId();
                    ArrayList<String> serviceIds = coupon.getServiceIds();
                    // A price id takes priority over service ids. Example: priceId "p1" with
                    // serviceIds ["a","b"] opens the price detail page for "p1".
                    if (!TextUtils.isEmpty(priceId) && !"null".equalsIgnoreCase(priceId)) {
                        Intent intent = new Intent(this, ServicePriceDetailsActivity.class);
                        intent.putExtra("id", priceId);
                        startActivity(intent);
                    } else if (serviceIds != null && serviceIds.size() > 0) {
                        // 当某张券只关联1个服务的时，点击去使用时跳服务详情页；当某张券只关联多个服务的时，点击去使用时跳服务列表页。
                        if (serviceIds.size() == 1) {
                            String serviceId = serviceIds.get(0);
                            // 适用全部服务时跳转到服务列表
                            if (TextUtils.equals(serviceId, "all")) {
                                Intent intent = new Intent(this, BessemShopActivity.class);
                                intent.putExtra("couponId", coupon.getId());
                                startActivity(intent);
                            } else {
                                //跳转到服务详情
                                Intent intent = new Intent(this, ServiceDetailsActivity.class);
                                intent.putExtra("service_id", serviceId);
                                startActivity(intent);
                            }
                        } else {
                            //跳转到服务列表
                            Intent intent = new Intent(this, BessemShopActivity.class);
                            intent.putExtra("couponId", coupon.getId());
                            startActivity(intent);
                        }
                    } else {
                        // 当券不关联服务时，跳转我的优惠券列表
                        startActivity(new Intent(this, MyCouponsActivity.class));
                    }
                } else {
                    // A "coupon" result without coupon details falls back to the user's coupon
                    // list.
                    startActivity(new Intent(this, MyCouponsActivity.class));
                }
            }
        });
    }

    private void manualCoupons(final String couponsTempId) {
        User user = UserManager.getInstance(this).getUser();
        RequestParams params = new RequestParams();
        // Claiming is a POST, with userId sent in the body; the coupon's id travels in the URL
        // path.
        params.setPost(true);
        try {
            params.addBodyParameter("userId", user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/promotion/manual_coupons/" + couponsTempId;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "manualCoupons";
        task.mId = "manualCoupons" + couponsTempId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                // The dialog is not closed here. loadCoupons shows it again, and its own callbacks
                // close it after the refreshed list arrives.
                MyToast.showToast(MyGetCouponActivity.this, "领取成功");
                loadCoupons();
            }

            @Override
            public void onFail(String errorMsg, int errCode, boolean isError) {
                MyToast.showToast(MyGetCouponActivity.this, errorMsg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void goUsed(Coupon coupons) {
        // Market coupons open MainActivity and broadcast a request to switch it to the screen with
        // id 1.
        if (coupons.isMarket()) {
            startActivity(new Intent(this, MainActivity.class));
            Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
            intent.putExtra("changeActivityId", 1);
            // Restricting the broadcast to this package means only receivers inside the app get
            // it.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (!TextUtils.isEmpty(coupons.getPriceId())) {
            Intent intent = new Intent(this, ServicePriceDetailsActivity.class);
            intent.putExtra("id", coupons.getPriceId());
            startActivity(intent);
        } else {
            mProgressDialog.show();
            final String id = coupons.getId();
            // Otherwise the coupon's services are fetched, and the target screen depends on how
            // many come back.
            ServiceManager.getInstance(this).loadServicesForCoupon(0, 5, id, new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject json) {
                    JSONArray jsonArray = json.optJSONArray("data");
                    ArrayList<Service1> services = new ArrayList<>();
                    if (jsonArray != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            Service1 service = gson.fromJson(jsonObject.toString(), Service1.class);
                            services.add(service);
                        }
                    }
                    mProgressDialog.cancel();
                    // Exactly one service opens its detail page.
                    if (services.size() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(MyGetCouponActivity.this, ServiceDetailsActivity.class);
                        intent.putExtra("service_id", services.get(0).getId());
                        startActivity(intent);
                    } else {
                        // Zero or several services both open the shop list filtered by this
                        // coupon's id.
                        Intent intent = new Intent(MyGetCouponActivity.this, BessemShopActivity.class);
                        intent.putExtra("couponId", id);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFail(String error, int errorStatus, boolean isError) {
                    MyToast.showToast(MyGetCouponActivity.this, error);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is used as the index into coupons. The bounds check skips header and footer
        // rows as well as ids past the list's end.
        if (mIsItemClick) {
            // 头部和底部视图的 id 为 -1
            if (coupons != null && id >= 0 && coupons.size() > id) {
                Coupon coupon = coupons.get((int) id);
                // A coupon is taken to "use" when isLinqu() is true or its ratio equals 1.
                // Otherwise the tap claims it through manualCoupons.
                if (coupon.isLinqu() || coupon.getLinquRatio() == 1) {
                    goUsed(coupon);
                } else {
                    manualCoupons(coupon.getId());
                }
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyGetCouponActivity";
    }

    private class MyCategoryAdapter extends RecyclerView.Adapter<MyCategoryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching; the RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_coupon_tab_text, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Highlights only the tab at clickPosition. Rebinding after notifyDataSetChanged moves
            // the highlight.
            if (clickPosition == position) {
                holder.tvName.setBackgroundResource(R.drawable.view_shape_r15_red);
                holder.tvName.setTextColor(ContextCompat.getColor(MyGetCouponActivity.this, R.color.text_2));
            } else {
                holder.tvName.setBackgroundResource(R.color.translucent);
                holder.tvName.setTextColor(ContextCompat.getColor(MyGetCouponActivity.this, R.color.text_1));
            }
            // Position 0 shows the leading spacer and the last position shows the trailing one.
            // With a single tab, position 0 is checked first, so only the leading spacer appears.
            if (position == 0) {
                holder.view_start.setVisibility(View.VISIBLE);
                holder.view_end.setVisibility(View.GONE);
            } else if (position == categoryTagsList.size() - 1) {
                holder.view_start.setVisibility(View.GONE);
                holder.view_end.setVisibility(View.VISIBLE);
            } else {
                holder.view_start.setVisibility(View.GONE);
                holder.view_end.setVisibility(View.GONE);
            }
            CategoryTags item = categoryTagsList.get(position);
            // Renaming and clearing the id here means the "热门" tab's id is null from its first
            // bind onward, before any click reads it.
            if (TextUtils.equals(item.getName(), CATEGORY_NAME_ALL)) {
                holder.tvName.setText("全部分类");
                item.setId(null);
            } else {
                holder.tvName.setText(item.getName());
            }
            // Stores the position for MyClickListener, which maps it back to categoryTagsList.
            holder.tvName.setTag(position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before any tags are loaded, so the adapter is safe to attach early.
            return categoryTagsList == null ? 0 : categoryTagsList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private View view_start;
            private View view_end;

            private ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.item_coupon_tab_tv);
                view_start = itemView.findViewById(R.id.item_coupon_tab_start);
                view_end = itemView.findViewById(R.id.item_coupon_tab_end);
                // One listener per holder is enough because it reads the view's tag at click time
                // instead of keeping a position.
                tvName.setOnClickListener(new MyClickListener());
            }
        }
    }
}
