/*
 * Shows the signed-in user's coupons in a swipeable list and lets the user filter, delete, share,
 * claim or apply them. onCreate reads the caller's extras or the saved bundle and picks one of two
 * modes. Opened from the payment screen, it also fetches claimable store coupons and hands a
 * chosen coupon back as the activity result; otherwise rows carry share and use buttons and can be
 * swiped to delete. onStart reloads the owned coupons into coupons, then selectType rebuilds
 * couponsTypeList from manualCoupons and coupons according to couponType, and the adapter renders
 * that list. Every click handler reads rows from couponsTypeList by position, so that list must be
 * rebuilt before the adapter is notified.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.ShareManager;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券
 */
public class MyCouponsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private SwipeMenuListView couposListview;
    /**
     * Created once in onCreate; its constructor flag is true outside payment mode, which decides
     * whether rows wire their own buttons or leave clicks to onItemClick.
     */
    private MyCouponsAdapter adapter = null;

    /**
     * Filter key that selectType matches against coupon types: "all", "daoway", "shangjia" or
     * "usable". It is set from the popup menu and reset by mode in onCreate, since it is not saved
     * across recreation.
     */
    private String couponType = "usable";
    /**
     * When true, loadCoupons itself marks coupons whose minimum bill is above money as disabled
     * and moves them to the end of the list.
     */
    private boolean ignoreMinBill;
    /**
     * Order amount from the caller; compared with coupon minimum bills, and sent to the server
     * only in payment mode.
     */
    private double money;

    /**
     * Rebuilt on every title click; the four popup text views below belong to the latest popup and
     * stay null until it has been shown once.
     */
    private PopupWindow mPopup;
    private TextView allCoupons;// 全部
    private TextView daowayCoupons;// 平台
    private TextView shangCoupons;// 商家
    private TextView usableCoupons;// 可用
    /**
     * The value "SelectBuyPaymentActivity" switches every method here into payment mode; any other
     * value, including null, gives the normal list.
     */
    private String fromActivity;
    /**
     * Cleared to an empty string by loadCoupons outside payment mode, so the later manual-coupon
     * request only carries it in payment mode.
     */
    private String serviceId;
    private View couponsNoSearch;
    private View btnOnUse;
    private String referer;
    private String techId; // 技师Id
    private String priceIds; // priceIds
    private String selectedCouponId;// 用户点击的优惠券 后判断有多少服务

    private TextView couponTitle;
    private ImageView couponsArraw;

    private MyProgressBarDialog mProgressDialog;
    /**
     * Owned coupons as last loaded; selectType never changes it, so any filter can be rebuilt from
     * it.
     */
    private List<Coupon> coupons;
    /**
     * Filtered rows that back the adapter; positions used by click tags, swipe deletes and
     * onItemClick all index this list.
     */
    private List<Coupon> couponsTypeList;
    /**
     * Claimable coupons, created only in payment mode; it stays null otherwise, which selectType
     * relies on to skip them.
     */
    private List<Coupon> manualCoupons;

    /**
     * Number of claimable rows at the head of couponsTypeList, so it is also the position of the
     * first owned coupon; the adapter uses it to place a section header.
     */
    private int manualCouponCount; // 可领取的优惠券数量
    // 定义判断优惠券在什么时间段
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Stores the launch extras under the same keys the intent uses, so onCreate can read either
     * source the same way. The lists and filter are not saved because onCreate and onStart rebuild
     * them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("fromActivity", fromActivity);
        outState.putString("serviceId", serviceId);
        outState.putString("priceIds", priceIds);
        outState.putDouble("money", money);
        outState.putString("referer", referer);
        outState.putString("techId", techId);
        outState.putBoolean("ignoreMinBill", ignoreMinBill);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets up views and mode. Lists are created here before onStart calls loadCoupons, whose
     * callback writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_coupons);
        // 获取跳转界面传来的字段
        if (savedInstanceState != null) {
            // Recreated after process or configuration loss: values come from the bundle written
            // in onSaveInstanceState.
            fromActivity = savedInstanceState.getString("fromActivity");
            serviceId = savedInstanceState.getString("serviceId");
            priceIds = savedInstanceState.getString("priceIds");
            money = savedInstanceState.getDouble("money", 0);
            referer = savedInstanceState.getString("referer");
            techId = savedInstanceState.getString("techId");
            ignoreMinBill = savedInstanceState.getBoolean("ignoreMinBill", false);
        } else {
            // First launch: values come from the starting intent; money defaults to 0 and
            // ignoreMinBill to false when absent.
            final Intent intent = getIntent();
            fromActivity = intent.getStringExtra("fromActivity");
            serviceId = intent.getStringExtra("serviceId");
            priceIds = intent.getStringExtra("priceIds");
            money = intent.getDoubleExtra("money", 0);
            referer = intent.getStringExtra("referer");
            techId = intent.getStringExtra("techId");
            ignoreMinBill = intent.getBooleanExtra("ignoreMinBill", false);
        }
        couponsNoSearch = findViewById(R.id.coupons_on_search);
        couponTitle = (TextView) findViewById(R.id.my_coupons_title);
        couposListview = (SwipeMenuListView) findViewById(R.id.coupons_listview);
        // Pull-to-refresh is turned off because onStart already reloads the whole list each time
        // the screen becomes visible.
        couposListview.initFooterView();
        couposListview.setAllowRefresh(false);
        // 关闭了上拉加载更多功能
        couposListview.onLoadFinish(false);
        couponsArraw = (ImageView) findViewById(R.id.coupons_arraw);
        findViewById(R.id.coupons_btn_back).setOnClickListener(this);
        btnOnUse = findViewById(R.id.coupons_btn_on_use);
        btnOnUse.setOnClickListener(this);
        // 初始化进度框
        mProgressDialog = new MyProgressBarDialog(this);
        coupons = new ArrayList<>();
        couponsTypeList = new ArrayList<>();
        couponTitle.setOnClickListener(this);
        couponsArraw.setVisibility(View.VISIBLE);
        // Payment mode shows every coupon by default so that disabled ones remain visible under
        // their own header.
        if (TextUtils.equals(fromActivity, "SelectBuyPaymentActivity")) { // 优惠券
            couponTitle.setText("全部代金券");
            couponType = "all";
            // Always null on a fresh activity, so claimable coupons are requested once per
            // instance, unlike owned coupons which reload on each onStart.
            if (manualCoupons == null) {
                manualCoupons = new ArrayList<>();
                loadManualCoupons();
            }
            // Non-new rows make their use button unclickable, so a tap on a row reaches
            // onItemClick, which returns or claims the coupon.
            adapter = new MyCouponsAdapter(false);
            couposListview.setAdapter(adapter);
            couposListview.setOnItemClickListener(this);
            TextView txt = (TextView) findViewById(R.id.coupons_on_search_txt);
            txt.setText("暂无适用本店的代金券");
        } else {
            // Normal mode starts on usable coupons and adds a swipe-to-delete menu instead of an
            // item click listener.
            couponTitle.setText("可用代金券");
            couponType = "usable";
            adapter = new MyCouponsAdapter(true);
            couposListview.setAdapter(adapter);

            // 初始化实例并设置它的显示外观
            final SwipeMenuCreator creator = menu -> {
                // 创建一个制滑动项目
                final SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(ContextCompat.getDrawable(MyCouponsActivity.this, R.drawable.view_bg_14));
                // 设置项目的宽度
                openItem.setWidth(DisplayUtil.dip2px(MyCouponsActivity.this, 60));
                openItem.setTitle("删除");
                openItem.setTitleSize(14);
                openItem.setPaddingTop(DisplayUtil.dip2px(MyCouponsActivity.this, 10));
                openItem.setTitleColor(ContextCompat.getColor(MyCouponsActivity.this, R.color.text_2));
                menu.addMenuItem(openItem);// 添加到菜单
            };

            // The menu has exactly one 60dp delete item, so the menu item index is ignored and
            // only the row position goes to deleteCoupon.
            couposListview.setMenuCreator(creator);
            couposListview.setOnMenuItemClickListener((menuView, position, menu, index) -> {
                deleteCoupon(position);
                return false;
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadCoupons();
    }

    /**
     * Requests the owned coupons, sorts disabled ones to the end and refilters. The progress
     * dialog is closed in both callbacks.
     */
    private void loadCoupons() {
        // This local shadows the field: outside payment mode the request sends -1 and a filter
        // flag of "true", and clears serviceId.
        double money = -1;
        String isFilter = "true";
        if (TextUtils.equals(fromActivity, "SelectBuyPaymentActivity")) {
            money = this.money;
            isFilter = "false";
        } else {
            serviceId = "";
        }
        if (mProgressDialog != null)
            mProgressDialog.show();
        final UserManager userManager = UserManager.getInstance(MyCouponsActivity.this);
        // Arguments go in the order the manager expects; the null slot is passed empty on purpose
        // here and techId may also be null.
        userManager.findUserCoupons(
                serviceId,
                isFilter,
                ignoreMinBill,
                money,
                priceIds,
                referer,
                null,
                techId,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        // Cleared before refilling so that repeated onStart calls don't stack
                        // duplicate entries.
                        coupons.clear();
                        JSONArray data = result.optJSONArray("data");
                        if (data != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            boolean haveDisable = false;
                            List<Coupon> _tmp = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = data.optJSONObject(i);
                                String jsonStr = obj.toString();
                                Coupon coupon = gson.fromJson(jsonStr, Coupon.class);
                                // Example with money 50 and minimum bills 30, 80, 20, 100: coupons
                                // becomes 30, 20, 80, 100, with 80 and 100 disabled and only 80
                                // flagged first-disabled, which later draws the unavailable header
                                // above it.
                                if (ignoreMinBill) {
                                    if (coupon.getMinBill() > MyCouponsActivity.this.money) {
                                        coupon.setDisabled(true);
                                        if (!haveDisable) {
                                            coupon.setFirstDisabled(true);
                                            haveDisable = true;
                                        }
                                        _tmp.add(coupon);
                                        continue;
                                    }
                                }
                                coupons.add(coupon);
                            }
                            // Disabled coupons are appended after every usable one, keeping the
                            // server's order inside each group.
                            coupons.addAll(_tmp);
                        }
                        // Clears the new-coupon and red-dot flags on the cached user once the list
                        // has been seen.
                        User user = UserManager.getInstance(MyCouponsActivity.this).getUser();
                        if (user != null) {
                            user.setHasNewCoupon(false);
                            user.setShowRedPoint(false);
                        }
                        // Rebuilds the filtered rows even when data is missing, which shows the
                        // empty view.
                        selectType();
                    }

                    @Override
                    public void onFail(String failMsg, int code, boolean isError) {
                        MyToast.showToast(MyCouponsActivity.this, failMsg);
                        if (mProgressDialog != null)
                            mProgressDialog.cancel();
                    }
                });

    }

    /**
     * Fetches coupons the user could still claim and keeps only store coupons the current order
     * qualifies for. It runs independently of loadCoupons, and whichever callback finishes later
     * decides the final list through selectType.
     */
    private void loadManualCoupons() {
        final CommunityManager communityManager = CommunityManager.getInstance(this);
        Community community = communityManager.getCommunity();

        final UserManager userManager = UserManager.getInstance(this);
        User user = userManager.getUser();

        final StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        sb.append("/daoway/rest/promotion/manual_coupons");
        try {
            // The city parameter is always present but left empty when no community is cached; an
            // encoding failure is only logged and the URL is sent as built so far.
            sb.append("?manualCity=");
            if (community != null) {
                sb.append(URLEncoder.encode(community.getCity(), "UTF-8"));
            }
            if (user != null) {
                sb.append("&userId=").append(user.getUserId());
            }
            if (serviceId != null) {
                sb.append("&serviceId=").append(serviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadManualCoupons";
        // The id includes serviceId, so a null serviceId becomes the text "null" inside it.
        task.mId = "getCoupons" + serviceId;
        task.cookieStatus = 2;

        final DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                final JSONArray data = result.optJSONArray("data");
                // The list may already hold results from an earlier response, so it is cleared
                // rather than replaced to keep selectType reading the same object.
                if (manualCoupons == null) {
                    manualCoupons = new ArrayList<>();
                } else {
                    manualCoupons.clear();
                }
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.optJSONObject(i);
                        String jsonStr = obj.toString();
                        Coupon maunal = gson.fromJson(jsonStr, Coupon.class);
                        // Kept only if claimable, not yet claimed, of type "shangjia" and the
                        // order reaches its minimum bill; with money 80 a coupon with minimum bill
                        // 100 is dropped, one with 80 is kept.
                        if (maunal.isCanLinqu() &&
                                !maunal.isLinqu() &&
                                TextUtils.equals(maunal.getType(), "shangjia") &&
                                money >= maunal.getMinBill()) {
                            manualCoupons.add(maunal);
                        }
                    }
                }
                // With no qualifying coupons the list is not rebuilt, leaving whatever loadCoupons
                // already showed.
                if (manualCoupons.size() > 0)
                    selectType();
            }

            @Override
            public void onFail(String failMsg, int code, boolean isError) {
                MyToast.showToast(MyCouponsActivity.this, failMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.my_coupons_title:
                showMenuPopupWindow(v);
                break;
            case R.id.my_coupon_all_text:
                // Each filter case sets couponType, copies the entry text into the title, rebuilds
                // rows, highlights the chosen entry and closes the popup.
                couponType = "all";
                couponTitle.setText(allCoupons.getText().toString());
                setBtnSelected();
                selectType();
                setTextColor(allCoupons, R.color.text_11);
                mPopup.dismiss();
                break;
            case R.id.my_coupon_daoway_text:
                couponType = "daoway";
                couponTitle.setText(daowayCoupons.getText().toString());
                selectType();
                setBtnSelected();
                setTextColor(daowayCoupons, R.color.text_11);
                mPopup.dismiss();
                break;
            case R.id.my_coupon_shangjia_text:
                couponType = "shangjia";
                couponTitle.setText(shangCoupons.getText().toString());
                selectType();
                setBtnSelected();
                setTextColor(shangCoupons, R.color.text_11);
                mPopup.dismiss();
                break;
            case R.id.my_coupon_usable_text:
                couponType = "usable";
                couponTitle.setText(usableCoupons.getText().toString());
                selectType();
                setBtnSelected();
                setTextColor(usableCoupons, R.color.text_11);
                mPopup.dismiss();
                break;
            case R.id.coupons_btn_back:
                finish();
                break;
            case R.id.coupons_btn_on_use:
                // Counts rows in the current filter that are not expired, used or disabled; with 4
                // rows of which 1 is expired, count is 3.
                int count = 0;
                for (Coupon coupon : couponsTypeList) {
                    if (coupon.isExpired() || coupon.isUsed() || coupon.isDisabled())
                        continue;
                    count++;
                }
                Intent intent = new Intent();
                intent.putExtra("count", count);
                // Returns result code 200 rather than RESULT_OK, so the caller must check for that
                // value to read the count.
                setResult(200, intent);
                finish();
                break;
            case R.id.coupons_share:
                // Row position comes from the tag set in getView, because recycled rows are reused
                // at different positions.
                Object tag1 = v.getTag();
                int pos1 = (int) tag1;
                if (couponsTypeList != null && couponsTypeList.size() > pos1) {
                    Coupon coupon = couponsTypeList.get(pos1);
                    // Only flips the flag; getView reads it on the next draw to open or close the
                    // share panel.
                    coupon.setShowShare(!coupon.isShowShare());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.coupons_share_btn_layout:
                Object tag2 = v.getTag();
                int pos2 = (int) tag2;
                if (couponsTypeList != null && couponsTypeList.size() > pos2) {
                    Coupon couponShare = couponsTypeList.get(pos2);
                    ShareManager shareManager = ShareManager.getInstance();
                    DecimalFormat fmt = Util.getDecimalFormat();
                    // Builds the share title and body from the formatted face value, name and
                    // minimum bill; with bill 10 and minimum 50 the title reads 送你一张10元代金券.
                    String price = fmt.format(couponShare.getBill());

                    String title = String.format("送你一张%s元代金券", price);
                    String minBill = fmt.format(couponShare.getMinBill());
                    String fmt2 = "【优家】上门服务平台专用，%s，订单满%s元可用。领走不谢！";
                    String target = String.format(fmt2, couponShare.getName(), minBill);

                    final UMImage umImage = new UMImage(this, R.mipmap.seviece_type_default_icon);
                    umImage.setThumb(new UMImage(this, R.mipmap.seviece_type_default_icon));

                    final UserManager userManager = UserManager.getInstance(this);
                    final User user = userManager.getUser();
                    // The share link carries the coupon allocation id and the user id, so a
                    // signed-in user is required here.
                    final String userId = user.getId();
                    String shareUrl = "https://www.coupon-share.example/activity/20170612/index.html?couponId=" +
                            couponShare.getCouponAllocId() + "&userId=" + userId;
                    shareManager.openShareView(this, title, target, umImage, shareUrl);
                }
                break;
            case R.id.coupons_top_click:
            case R.id.coupons_btn_use:
                // Rows in payment mode never get these tags, so a null tag means the click came
                // from an untagged view and is ignored.
                if (v.getTag() == null)
                    break;
                int pos = (int) v.getTag();
                if (couponsTypeList != null && couponsTypeList.size() > pos) {
                    Coupon coupon = couponsTypeList.get(pos);
                    useCoupon(coupon);
                }
                break;
            default:
                break;
        }
    }

    /*
     * 显示类型
     */
    private void selectType() {
        // Claimable coupons go first, then owned ones that pass the filter; manualCouponCount
        // records the split point for the adapter's headers.
        couponsTypeList.clear();

        if (manualCoupons != null) {
            for (int i = 0; i < manualCoupons.size(); i++) {
                final Coupon maunal = manualCoupons.get(i);
                // Marks each claimable coupon so the adapter draws the claim layout and
                // onItemClick claims it instead of returning it.
                maunal.setMaunal(true);
                if (TextUtils.equals(couponType, "all")) {
                    couponsTypeList.add(maunal);
                } else if (TextUtils.equals(manualCoupons.get(i).getType(), couponType)){
                    couponsTypeList.add(maunal);
                } else if (TextUtils.equals(couponType, "usable"))
                    break;
            }
        }
        // Counted after the claimable loop and before owned coupons are added, so it equals the
        // number of claimable rows.
        manualCouponCount = couponsTypeList.size();

        for (int i = 0; i < coupons.size(); i++) {
            Coupon next = coupons.get(i);
            // An owned coupon is kept under "all", when its type equals the filter whatever its
            // state, or under "usable" when it is neither expired, used nor disabled.
            if (TextUtils.equals(couponType, "all")) {
                couponsTypeList.add(next);
                continue;
            }
            if (TextUtils.equals(next.getType(), couponType)) {
                couponsTypeList.add(next);
                continue;
            }
            if (TextUtils.equals(couponType, "usable")) {
                if (!next.isExpired() && !next.isUsed() && !next.isDisabled()) {
                    couponsTypeList.add(next);
                    continue;
                }
            }
        }
        refreshAdapter();
    }

    private void refreshAdapter() {
        // An empty result hides the list and the confirm button and shows the empty view instead.
        if (couponsTypeList.isEmpty()) {
            couponsNoSearch.setVisibility(View.VISIBLE);
            couposListview.setVisibility(View.GONE);
            btnOnUse.setVisibility(View.GONE);
        } else {
            couposListview.setVisibility(View.VISIBLE);
            couponsNoSearch.setVisibility(View.GONE);
            // The confirm button is shown only in payment mode, where its count is sent back to
            // the caller.
            if (TextUtils.equals(fromActivity, "SelectBuyPaymentActivity")) {
                btnOnUse.setVisibility(View.VISIBLE);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示菜单PopupWindow
     */
    private void showMenuPopupWindow(View view) {
        // Builds a fresh popup each time, highlights the current filter, dims the window and
        // anchors the popup under the clicked view.
        couponsArraw.setImageResource(R.mipmap.arraw_up);
        View vpop = View.inflate(this, R.layout.activity_me_coupons_pop, null);
        // 表头
        allCoupons = (TextView) vpop.findViewById(R.id.my_coupon_all_text);//全部
        daowayCoupons = (TextView) vpop.findViewById(R.id.my_coupon_daoway_text);//平台
        shangCoupons = (TextView) vpop.findViewById(R.id.my_coupon_shangjia_text);//商家
        usableCoupons = (TextView) vpop.findViewById(R.id.my_coupon_usable_text);//可用
        // Only the active filter entry gets the highlight colour; the others keep their layout
        // colour because the views are freshly inflated.
        if (TextUtils.equals("all", couponType)) {
            setTextColor(allCoupons, R.color.text_11);
        } else if (TextUtils.equals("daoway", couponType)) {
            setTextColor(daowayCoupons, R.color.text_11);
        } else if (TextUtils.equals("shangjia", couponType)) {
            setTextColor(shangCoupons, R.color.text_11);
        } else if (TextUtils.equals("usable", couponType)) {
            setTextColor(usableCoupons, R.color.text_11);
        }
        allCoupons.setOnClickListener(this);
        daowayCoupons.setOnClickListener(this);
        shangCoupons.setOnClickListener(this);
        usableCoupons.setOnClickListener(this);
        // 显示菜单dialog
        mPopup = new PopupWindow(vpop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // 背景变暗
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dims the activity window to 70% while the popup is open; the dismiss listener restores
        // full opacity and the down arrow.
        lp.alpha = 0.7F;
        this.getWindow().setAttributes(lp);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击外部可关闭
        mPopup.setOutsideTouchable(true);
        // 添加pop窗口关闭事件
        mPopup.setOnDismissListener(() -> {
            couponsArraw.setImageResource(R.mipmap.arraw_down);
            WindowManager.LayoutParams lp2 = MyCouponsActivity.this.getWindow().getAttributes();
            lp2.alpha = 1F;
            MyCouponsActivity.this.getWindow().setAttributes(lp2);
        });
        mPopup.setFocusable(true);
        // 设置位置
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // y is the anchor's top inside the window plus its height, so the popup's top edge lines
        // up with the anchor's bottom, placed at the end side.
        int y = location[1] + view.getHeight();
        mPopup.showAtLocation(view, Gravity.END | Gravity.TOP, 0, y);
        // Scales height from 20% to full over 100 ms with the pivot at the top-right corner, so
        // the menu appears to drop down from there.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        sa.setDuration(100);
        vpop.startAnimation(sa);
    }

    /**
     * Resets the first three popup entries to the default colour before the chosen one is
     * highlighted again.
     */
    private void setBtnSelected() {
        setTextColor(allCoupons, R.color.text_1);
        setTextColor(daowayCoupons, R.color.text_1);
        setTextColor(shangCoupons, R.color.text_1);
    }

    /**
     * Maps the minimum claim level code to its label; any other value gives an empty string, which
     * the adapter turns into an empty level line.
     */
    private String getAllowLevel(int linqu) {
        switch (linqu) {
            case 100:
                return "青铜";
            case 200:
                return "白银";
            case 300:
                return "黄金";
            case 400:
                return "钻石";
            default:
                return "";
        }
    }

    /**
     * Sets the drawable as the right compound drawable. setCompoundDrawables uses the bounds
     * already on the drawable, so they are set to its minimum size first; a missing resource
     * clears the right drawable.
     */
    public void setTextViewDrawable(TextView textView, int id) {
        Drawable drawable = ContextCompat.getDrawable(this, id);
        if (drawable != null) {
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTextColor(TextView text, int id) {
        text.setTextColor(ContextCompat.getColor(this, id));
    }

    /*
     * 删除优惠券
     * int couponPosition
     */
    private void deleteCoupon(int couponPosition) {
        // An out-of-range position, such as a stale swipe after the list shrank, is ignored before
        // any request is sent.
        if (couponsTypeList == null || couponsTypeList.size() <= couponPosition)
            return;
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        // The server deletes by allocation id, not by the coupon's own id.
        String couponId = couponsTypeList.get(couponPosition).getCouponAllocId();
        final UserManager userManager = UserManager.getInstance(this);
        userManager.deleteUserCoupons(couponId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // The position is rechecked against the list as it is now, because the list may
                // have been rebuilt while the request was running.
                int pos = couponPosition;
                boolean doNotify = couponsTypeList != null && couponsTypeList.size() > pos;
                if (doNotify) {
                    // The entry is removed from the visible list and from the loaded list, so a
                    // later filter change does not bring it back.
                    Coupon removed = couponsTypeList.remove(pos);
                    coupons.remove(removed);
                    refreshAdapter();
                }
            }

            @Override
            public void onFail(String failMsg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(MyCouponsActivity.this, failMsg, isError);
            }
        });
    }

    /**
     * Claims a claimable coupon by posting the user id to the claim endpoint for that coupon id.
     * On success, in payment mode, the matching claimable coupon is returned to the caller unless
     * it is disabled.
     */
    private void manualCoupons(String id) {
        final UserManager userManager = UserManager.getInstance(MyCouponsActivity.this);
        final User user = userManager.getUser();
        final RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        try {
            // A failure while adding the body parameter is only logged, and the request is still
            // sent.
            requestParams.addBodyParameter("userId", user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog.show();
        final String url = DaowayApplication.BASE_URL + "/daoway/rest/promotion/manual_coupons/" + id;
        final DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = requestParams;
        task.mTag = "manualCoupons";
        task.mId = "manualCoupons" + id;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Looks the coupon up again by id in manualCoupons, since only the id was passed
                // in; the loop stops at the first match.
                for (Coupon coupon : manualCoupons) {
                    if (TextUtils.equals(coupon.getId(), id)) {
                        if (TextUtils.equals(fromActivity, "SelectBuyPaymentActivity")) {
                            if (!coupon.isDisabled()) {
                                Intent intent = new Intent();
                                intent.putExtra("coupon", coupon);
                                MyCouponsActivity.this.setResult(Activity.RESULT_OK, intent);
                                MyCouponsActivity.this.finish();
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFail(String failMsg, int code, boolean isError) {
                MyToast.showToast(MyCouponsActivity.this, failMsg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the child views of either row layout; the first group belongs to the claim row and the
     * second to the owned-coupon row, while the disable fields exist in both and serve as a
     * section header.
     */
    static class ViewHolder {
        //领取代金卷item
        LinearLayout itemLayout3;
        View itembg;
        TextView category_name;
        ImageView ivYl;
        TextView name;
        TextView level;
        TextView money;
        TextView desc;
        TextView ratio;
        Button btnGet;
        //优惠卷
        View shareLayout;
        View shareBtn;
        TextView category;
        TextView time;
        TextView apply;
        TextView tv_share;
        TextView tv_share1;
        TextView tv_share_sm;
        ImageView overdue;

        TextView tv_status;
        ImageView iv_category;
        TextView sign;

        View topClick;
        Button btn_use;

        View disableLayout;
        TextView disableTv;
    }

    private class MyCouponsAdapter extends BaseAdapter {
        /**
         * True outside payment mode: rows then handle their own share and use clicks and show
         * status text and a share panel.
         */
        private final boolean isNew;

        private MyCouponsAdapter(boolean isNew) {
            this.isNew = isNew;
        }

        @Override
        public int getCount() {
            return couponsTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return couponsTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (couponsTypeList.get(position).isMaunal()) {
                return 1;
            }else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and caches views only when no recycled row is given; otherwise the holder
            // comes from the row's tag.
            ViewHolder holder = null;
            View rowView = convertView;
            int type = this.getItemViewType(position);
            if (rowView == null) {
                holder = new ViewHolder();
                if (type == 1) {
                    rowView = View.inflate(MyCouponsActivity.this, R.layout.item_get_coupon, null);
                    holder.itembg = rowView.findViewById(R.id.get_coupon_item_bg);
                    holder.ivYl = (ImageView) rowView.findViewById(R.id.get_coupon_iv_yl);
                    holder.itemLayout3 = (LinearLayout) rowView.findViewById(R.id.get_coupon_layout_3);
                    holder.category_name = (TextView) rowView.findViewById(R.id.get_coupon_tv_category);
                    holder.name = (TextView) rowView.findViewById(R.id.get_coupon_name);
                    holder.level = (TextView) rowView.findViewById(R.id.get_coupon_level);
                    holder.money = (TextView) rowView.findViewById(R.id.get_coupon_denomination);
                    holder.desc = (TextView) rowView.findViewById(R.id.get_coupon_desc);
                    holder.ratio = (TextView) rowView.findViewById(R.id.get_coupon_already_text);
                    holder.btnGet = (Button) rowView.findViewById(R.id.get_coupon_btn_get);
                } else {
                    rowView = View.inflate(MyCouponsActivity.this, R.layout.activity_me_coupons_details_new, null);

                    holder.topClick = rowView.findViewById(R.id.coupons_top_click);
                    holder.tv_share = (TextView) rowView.findViewById(R.id.coupons_share);
                    holder.tv_share1 = (TextView) rowView.findViewById(R.id.coupons_share_n_sm);
                    holder.tv_status = (TextView) rowView.findViewById(R.id.coupons_tv_status);
                    holder.btn_use = (Button) rowView.findViewById(R.id.coupons_btn_use);
                    holder.iv_category = (ImageView) rowView.findViewById(R.id.coupons_tv_category_bg);

                    holder.shareLayout = rowView.findViewById(R.id.coupons_share_layout);
                    holder.shareBtn = rowView.findViewById(R.id.coupons_share_btn_layout);
                    holder.tv_share_sm = (TextView) rowView.findViewById(R.id.coupons_share_tv_sm);
                    // Listeners are attached once at inflation; the position they act on is
                    // supplied later through tags set on every bind.
                    if (isNew) {
                        holder.tv_share.setOnClickListener(MyCouponsActivity.this);
                        holder.btn_use.setOnClickListener(MyCouponsActivity.this);
                        holder.shareBtn.setOnClickListener(MyCouponsActivity.this);
                        holder.topClick.setOnClickListener(MyCouponsActivity.this);
                    } else {
                        holder.btn_use.setFocusable(false);
                        holder.btn_use.setClickable(false);
                    }
                    holder.overdue = (ImageView) rowView.findViewById(R.id.coupons_image_overdue);
                    holder.name = (TextView) rowView.findViewById(R.id.coupons_name);
                    holder.sign = (TextView) rowView.findViewById(R.id.coupons_sign);
                    holder.apply = (TextView) rowView.findViewById(R.id.coupons_apply);
                    holder.category = (TextView) rowView.findViewById(R.id.coupons_tv_category);
                    holder.time = (TextView) rowView.findViewById(R.id.coupons_time);
                    holder.money = (TextView) rowView.findViewById(R.id.coupons_money);
                }
                // The header views are looked up for both layouts, since both row types may show a
                // section title.
                holder.disableTv = (TextView) rowView.findViewById(R.id.coupons_item_disable_tv);
                holder.disableLayout = rowView.findViewById(R.id.coupons_item_disable_layout);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            Coupon coupon = couponsTypeList.get(position);

            // Claimable rows always head couponsTypeList, so position 0 carries the claimable
            // header and later claim rows get 15dp top padding instead.
            if (type == 1) {
                //领取代金券
                if (position == 0) {
                    holder.disableLayout.setVisibility(View.VISIBLE);
                    holder.disableTv.setText("可领取的代金券");
                    rowView.setPadding(0, 0, 0, 0);
                } else {
                    holder.disableLayout.setVisibility(View.GONE);
                    rowView.setPadding(0, DisplayUtil.dip2px(MyCouponsActivity.this, 15), 0, 0);
                }
                DecimalFormat df = Util.getDecimalFormat();
                holder.money.setText(df.format(coupon.getBill()));//面值
                String category = coupon.getCategoryName();//服务类型名称
                // The literal text "null", as well as an empty value, is shown as blank.
                if (!TextUtils.isEmpty(category) && !TextUtils.equals("null", category))
                    holder.category_name.setText(category);
                else
                    holder.category_name.setText("");

                String name = coupon.getName();//代金券名称
                if (!TextUtils.isEmpty(name) && !TextUtils.equals("null", name))
                    holder.name.setText(name);
                else
                    holder.name.setText("");

                String level = getAllowLevel(coupon.getMinLinquLevel());
                if (!TextUtils.isEmpty(level) && !TextUtils.equals("null", level))
                    holder.level.setText(String.format("限%s会员以上领取", level));
                else
                    holder.level.setText("");

                holder.desc.setText(coupon.getNote());//使用规则
                holder.ratio.setText("");
                holder.btnGet.setText("立即领用");
                // Platform coupons get one button colour and background; every other type,
                // including a missing one, gets the store style.
                if (TextUtils.equals("daoway", coupon.getType())) {
                    // 平台
                    holder.btnGet.setTextColor(ContextCompat.getColor(MyCouponsActivity.this, R.color.text_5));
                    holder.itembg.setBackgroundResource(R.mipmap.img_coupon_daoway);
                } else {
                    // 商家
                    holder.btnGet.setTextColor(ContextCompat.getColor(MyCouponsActivity.this, R.color.text_4));
                    holder.itembg.setBackgroundResource(R.mipmap.img_coupon_shangjia);
                }
                return rowView;
            } else {
                //优惠券卷
                if (!TextUtils.isEmpty(coupon.getName()) && !TextUtils.equals("null", coupon.getName())) {
                    holder.name.setText(coupon.getName());//代金券名称
                } else {
                    holder.name.setText("");
                }

                if (!TextUtils.isEmpty(coupon.getNote()) && !TextUtils.equals("null", coupon.getNote())) {
                    holder.apply.setText(coupon.getNote());//使用规则
                } else {
                    holder.apply.setText("");
                }

                holder.category.setText(coupon.getCategoryName());//服务类型名称

                // Start and end are epoch milliseconds; once the start has passed only the end
                // date is shown, otherwise the full range in yyyy-MM-dd form.
                long start = coupon.getStartTime();
                long end = coupon.getEndTime();
                final String endOn = sdf.format(end);
                if (System.currentTimeMillis() > start) {
                    holder.time.setText(String.format("有效期至%s", endOn));
                } else {
                    String startOn = sdf.format(start);
                    holder.time.setText(String.format("有效期 %s至%s", startOn, endOn));
                }
                DecimalFormat df = Util.getDecimalFormat();
                holder.money.setText(df.format(coupon.getBill()));//面值

                // Payment-mode rows: state is shown only through colours and the use button text,
                // and no row buttons react to clicks.
                if (!isNew) {
                    holder.shareLayout.setVisibility(View.GONE);
                    holder.tv_status.setVisibility(View.GONE);
                    holder.btn_use.setVisibility(View.VISIBLE);
                    holder.topClick.setVisibility(View.GONE);
                    holder.disableLayout.setVisibility(View.GONE);
                    if (coupon.isExpired() || coupon.isUsed() || coupon.isDisabled()) {
                        setTextColor(holder.name, R.color.text_hui);
                        setTextColor(holder.money, R.color.text_hui);
                        setTextColor(holder.sign, R.color.text_hui);
                        // Unusable coupons are marked disabled in the model itself, so onItemClick
                        // will not return them and the expiry icon is hidden.
                        coupon.setWillExpire(false);
                        coupon.setDisabled(true);
                        if (TextUtils.equals("daoway", coupon.getType())) {
                            holder.iv_category.setVisibility(View.VISIBLE);
                            holder.iv_category.setImageResource(R.mipmap.img_coupon_category_bg_3);
                        } else {
                            holder.iv_category.setVisibility(View.GONE);
                        }
                        holder.btn_use.setText("不可使用");
                        holder.btn_use.setTextColor(ContextCompat.getColor(MyCouponsActivity.this, R.color.text_hui));
                        holder.btn_use.setBackgroundResource(R.drawable.btn_border_r25_gray_shape);
                        // Only the coupon flagged in loadCoupons opens the unavailable header, so
                        // it appears once above the disabled group.
                        if (coupon.isFirstDisabled()) {
                            holder.disableLayout.setVisibility(View.VISIBLE);
                            holder.disableTv.setText("暂不可用的代金券");
                        }
                    } else {
                        // The first owned coupon follows the last claimable row, so the usable
                        // header goes there when that coupon can be used.
                        if (position == manualCouponCount) {
                            holder.disableLayout.setVisibility(View.VISIBLE);
                            holder.disableTv.setText("可使用的代金券");
                        }
                        holder.btn_use.setText("立即使用");
                        holder.btn_use.setTextColor(ContextCompat.getColor(MyCouponsActivity.this, R.color.text_5));
                        holder.btn_use.setBackgroundResource(R.drawable.btn_border_r25_red_shape_dn);
                        if (TextUtils.equals("daoway", coupon.getType())) {
                            holder.iv_category.setVisibility(View.VISIBLE);
                            holder.iv_category.setImageResource(R.mipmap.img_coupon_category_bg_1);
                        } else {
                            holder.iv_category.setVisibility(View.GONE);
                        }
                        setTextColor(holder.money, R.color.text_5);
                        setTextColor(holder.sign, R.color.text_5);
                        setTextColor(holder.name, R.color.text_1_0);
                    }

                    String serviceTitle = coupon.getServiceTitle();
                    if (TextUtils.isEmpty(serviceTitle)) {
                        holder.tv_share1.setVisibility(View.GONE);
                    } else {
                        holder.tv_share1.setVisibility(View.VISIBLE);
                        holder.tv_share1.setText(serviceTitle);
                    }
                } else {
                    // Tags are refreshed on every bind because the row may now show a different
                    // position than when it was inflated.
                    holder.tv_share.setTag(position);
                    holder.shareBtn.setTag(position);
                    holder.btn_use.setTag(position);
                    holder.topClick.setTag(position);

                    if (coupon.isExpired() || coupon.isUsed() || coupon.isDisabled()) {
                        // Unusable coupons are made ungiftable in the model, so the share toggle
                        // below stays hidden for them.
                        coupon.setCanGave(0);
                        holder.shareLayout.setVisibility(View.GONE);
                        holder.btn_use.setVisibility(View.GONE);
                        holder.topClick.setVisibility(View.GONE);
                        holder.tv_status.setVisibility(View.VISIBLE);
                        holder.iv_category.setImageResource(R.mipmap.img_coupon_category_bg_3);
                        setTextColor(holder.name, R.color.text_hui);
                        setTextColor(holder.money, R.color.text_hui);
                        setTextColor(holder.sign, R.color.text_hui);
                        coupon.setWillExpire(false);
                        if (coupon.isUsed()) {
                            holder.tv_status.setText("代金券已使用");
                        } else {
                            if (coupon.isDisabled()) {
                                holder.tv_status.setText("代金券不可用");
                            } else {
                                holder.tv_status.setText("代金券已过期");
                            }
                        }
                    } else {
                        holder.btn_use.setVisibility(View.VISIBLE);
                        holder.topClick.setVisibility(View.VISIBLE);
                        holder.tv_status.setVisibility(View.GONE);
                        if (TextUtils.equals("daoway", coupon.getType())) {
                            holder.iv_category.setImageResource(R.mipmap.img_coupon_category_bg_1);
                        } else {
                            holder.iv_category.setImageResource(R.mipmap.img_coupon_category_bg_2);
                        }
                        setTextColor(holder.money, R.color.text_5);
                        setTextColor(holder.sign, R.color.text_5);
                        setTextColor(holder.name, R.color.text_1_0);
                    }

                    // A giftable coupon shows the share toggle; otherwise the service title, if
                    // any, is shown in its place.
                    if (coupon.getCanGave() == 1) {
                        holder.tv_share1.setVisibility(View.GONE);
                        holder.tv_share.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_share.setVisibility(View.GONE);
                        String serviceTitle = coupon.getServiceTitle();
                        if (TextUtils.isEmpty(serviceTitle)) {
                            holder.tv_share1.setVisibility(View.GONE);
                        } else {
                            holder.tv_share1.setVisibility(View.VISIBLE);
                            holder.tv_share1.setText(serviceTitle);
                        }
                    }

                    // The expanded panel repeats the service title when it is present.
                    if (coupon.isShowShare()) {
                        setTextViewDrawable(holder.tv_share, R.mipmap.arrow_up_small);
                        holder.shareLayout.setVisibility(View.VISIBLE);
                        if (coupon.getServiceTitle() != null) {
                            holder.tv_share_sm.setText(coupon.getServiceTitle());
                        }
                    } else {
                        setTextViewDrawable(holder.tv_share, R.mipmap.arrow_down_small);
                        holder.shareLayout.setVisibility(View.GONE);
                    }
                }
            }

            //过期提醒
            if (coupon.isWillExpire()) {
                holder.overdue.setVisibility(View.VISIBLE);
            } else {
                holder.overdue.setVisibility(View.GONE);
            }
            return rowView;
        }
    }

    /**
     * Row taps arrive here only in payment mode, where this listener is set. Claimable rows are
     * claimed, owned rows are returned to the caller, and any other mode would fall through to
     * useCoupon.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemId returns the position, so id indexes couponsTypeList directly.
        Coupon coupon = couponsTypeList.get((int) id);
        if (coupon.isMaunal()) {
            manualCoupons(coupon.getId());
        } else {
            if (TextUtils.equals(fromActivity, "SelectBuyPaymentActivity")) {
                // Disabled coupons, including those set disabled while drawing, stay on screen but
                // cannot be chosen.
                if (!coupon.isDisabled()) {
                    Intent intent = new Intent();
                    intent.putExtra("coupon", coupon);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                if (coupon.isExpired() || coupon.isUsed())
                    return;

                useCoupon(coupon);
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyCouponsActivity";
    }

    /**
     * Opens the best screen for a coupon: a price page when it names a price, a service page when
     * it lists exactly one service, and otherwise a server lookup of matching services.
     */
    private void useCoupon(Coupon coupon) {
        // 使用优惠券
        String priceId = coupon.getPriceId();
        // The text "null" counts as no price id, the same as an empty value.
        if (!TextUtils.isEmpty(priceId) && !"null".equals(priceId)) {
            // 传递了priceId, 直接使用这个priceId
            Intent intent = new Intent();
            intent.setClass(MyCouponsActivity.this, ServicePriceDetailsActivity.class);
            intent.putExtra("id", priceId);
            startActivity(intent);
        } else {
            ArrayList<Coupon.ItemEntry> services = coupon.getServices();
            if (services != null && services.size() == 1) {
                // 只传递了一个service
                Intent intent = new Intent();
                intent.setClass(MyCouponsActivity.this, ServiceDetailsActivity.class);
                intent.putExtra("service_id", services.get(0).getId());
                startActivity(intent);
            } else {
                // 按couponId查询适用的服务
                selectedCouponId = coupon.getId();
                // The coupon id is kept in a field so the callback can pass it on to the shop
                // list.
                mProgressDialog.show();
                final ServiceManager serviceManager = ServiceManager.getInstance(this);
                // Passes the range arguments 0 and 5 together with the coupon id; the reply's data
                // array is read as services.
                serviceManager.loadServicesForCoupon(
                        0,
                        5,
                        selectedCouponId,
                        new MyDownloadListener() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                final JSONArray data = result.optJSONArray("data");
                                List<Service1> services1 = new ArrayList<>();
                                if (data != null) {
                                    Gson gson = GsonFactory.getSingletonGson();
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject obj = data.optJSONObject(i);
                                        String json = obj.toString();
                                        Service1 service = gson.fromJson(json, Service1.class);
                                        services1.add(service);
                                    }
                                }
                                mProgressDialog.cancel();
                                // A single match opens that service directly; zero or several
                                // matches open the shop list filtered by this coupon.
                                if (services1.size()==1) {
                                    Intent intent = new Intent();
                                    intent.setClass(MyCouponsActivity.this, ServiceDetailsActivity.class);
                                    intent.putExtra("service_id", services1.get(0).getId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(
                                            MyCouponsActivity.this,
                                            BessemShopActivity.class);
                                    intent.putExtra("couponId", selectedCouponId);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(String failMsg, int code, boolean isError) {
                                MyToast.showToast(MyCouponsActivity.this, failMsg, isError);
                                mProgressDialog.cancel();
                            }
                        });
            }
        }
    }
}
