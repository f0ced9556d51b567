/*
 * Shows one promotion group as a two-column grid of banner images, price cards, service cards and
 * coupon cards. loadData builds a request from the intent or saved-state keys plus the current
 * city and user, parses the "data" array into mActivities, and refreshRelatedList flattens that
 * into items, one ActivitiesItem per grid cell with its span and padding already worked out.
 * MyAdapter reads items for span sizes, view types and binding, so items must be rebuilt before
 * any notify call. Coupon taps come back to myOnClick, which either claims the coupon and reloads
 * or opens somewhere to use it.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.AcPrice;
import com.android.bean.Activities;
import com.android.bean.ActivitiesItem;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动
 *
 */
public class MyActivityCenterActivity extends MyBaseActivity {

    /**
     * Outer container; refreshRelatedList paints it with the first activity's colour so the page
     * behind the cards matches the promotion.
     */
    private View rootview;

    private TextView tvTitle;
    /**
     * Grid with two spans; each ActivitiesItem's span size (1 or 2) decides whether it fills a
     * column or the whole row.
     */
    private RecyclerView mRecylderView;
    /**
     * Shared formatter for purchase prices and coupon bills, taken from Util once in onCreate.
     */
    private DecimalFormat df;
    /**
     * Pixel size of 5dp, the unit for all cell padding: outer edges get dp5 * 3 (15dp) and gaps
     * between cells get dp5 (5dp).
     */
    private int dp5;

    //活动类型的一些属性保存
    private String groupname;
    /**
     * Sent as the activityType query parameter; together with groupname and referer it is kept in
     * the saved-state bundle so a recreated screen can reload the same group.
     */
    private String activityType;
    private String referer;

    /**
     * Parsed server objects, one per entry of the response's "data" array; cleared and refilled in
     * place on every successful load.
     */
    private ArrayList<Activities> mActivities;
    //所有的需要的信息集合
    private ArrayList<ActivitiesItem> items;

    /**
     * Created lazily the first time items exists, so the span lookup and the adapter never run
     * against a null list.
     */
    private MyAdapter recyclerAdapter;

    private int screenWidth;
    /**
     * Side length in pixels of the square image in two-column price and service cards, recomputed
     * whenever the screen width changes.
     */
    private int mImageWH;

    /**
     * RecyclerView view types. Price and coupon item types each map to two of these depending on
     * span size, so getItemViewType and onBindViewHolder must use the same span-size test for the
     * casts to hold.
     */
    private static final int VIEW_TYPE_IMAGE = 1;
    private static final int VIEW_TYPE_PRICE = 2;
    private static final int VIEW_TYPE_PRICE_SINGLE = 6;
    private static final int VIEW_TYPE_SERVICE = 3;
    private static final int VIEW_TYPE_COUPON_BIG = 4;
    private static final int VIEW_TYPE_COUPON_SMALL = 5;

    /**
     * Item type strings. The three upper-case ones are compared with the server's
     * activity_item_type; "image" is set only by createImageActivitiesItem for logo and
     * description banners.
     */
    private static final String ITEM_TYPE_IMAGE = "image";
    private static final String ITEM_TYPE_PRICE = "PRICE";
    private static final String ITEM_TYPE_SERVICE = "SERVICE";
    private static final String ITEM_TYPE_COUPON = "COUPON";

    /**
     * Stores the three request keys under the same names onCreate reads back, so recreation after
     * process death does not depend on the original intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("groupName", groupname);
        outState.putString("activityType", activityType);
        outState.putString("referer", referer);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read once here; if dark mode is on, the back icon, title bar colours and status bar are
        // switched after the views are found.
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity_center);

        // A non-null bundle means the activity is being recreated, so the values saved in
        // onSaveInstanceState win over the intent extras.
        if (savedInstanceState != null) {
            groupname = savedInstanceState.getString("groupName");
            activityType = savedInstanceState.getString("activityType");
            referer = savedInstanceState.getString("referer");
        } else {
            groupname = getIntent().getStringExtra("groupName");
            activityType = getIntent().getStringExtra("activityType");
            referer = getIntent().getStringExtra("referer");
        }

        ImageView imageView_back = findViewById(R.id.my_ac_btn_back);
        // The activity itself is the click listener; myOnClick tells this button apart from coupon
        // cells by view id.
        imageView_back.setOnClickListener(this);

        rootview = findViewById(R.id.my_ac_rootview);

        tvTitle = findViewById(R.id.my_ac_tv_title);

        //暗黑模式的处理
        if (isDarkMode) {
            imageView_back.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_left_back_1));
            tvTitle.setBackgroundColor(0xff222222);
            tvTitle.setTextColor(Color.WHITE);
            setStatusbarStatus(true, R.color.view_member_bg);
        }

        mRecylderView = findViewById(R.id.my_ac_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Each cell's span comes from its ActivitiesItem: 2 for banners, single-column prices and
        // odd-count lead coupons, 1 otherwise. The lookup reads items directly, which is only
        // non-null once the adapter has been attached.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).getSpanSize();
            }
        });
        mRecylderView.setLayoutManager(gridLayoutManager);

        df = Util.getDecimalFormat();
        dp5 = DisplayUtil.dip2px(this, 5);
        screenWidth = Util.getScreenWidth(this);
        // Two cards share the row after 60dp of padding is removed. If dip2px turns 60dp into
        // 180px on a 1080px-wide screen, each image is (1080 - 180) / 2 = 450px square.
        mImageWH = (screenWidth - DisplayUtil.dip2px(this, 60)) / 2;

        loadData();
    }

    /**
     * Width-dependent sizes are recomputed and every cell rebound, so price and service images
     * take the new mImageWH and banner heights are scaled against the new screenWidth.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        screenWidth = Util.getScreenWidth(this);
        mImageWH = (screenWidth - DisplayUtil.dip2px(this, 60)) / 2;

        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.my_ac_btn_back) {
            finish();
        } else if (id == R.id.item_aca_coupon_item_layout) {
            // Any failure while looking up the tapped coupon, such as a missing tag or a stale
            // position, is caught and printed so the tap does nothing instead of crashing.
            try {
                int position = (int) v.getTag();
                ActivitiesItem item = items.get(position);
                Coupon coupon = item.getCoupon();
                String status = coupon.getStatus();
                // A coupon already claimed by the user leads to goUseCoupon; a claimable one is
                // claimed through manualCoupons; any other status, such as sold out, is ignored.
                if (TextUtils.equals(status, "已领取")) {
                    goUseCoupon(coupon);
                } else if (TextUtils.equals(status, "立即领取")) {
                    manualCoupons(coupon.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        showProgressDialog();
        StringBuilder urlBuilder = new StringBuilder();
        // Produces a URL such as BASE_URL + "/daoway/rest/promotion/activity/" + groupname +
        // "/group?activityType=" + activityType; the optional city and user parameters below are
        // appended after it with '&'.
        urlBuilder.append(DaowayApplication.BASE_URL).append("/daoway/rest/promotion/activity/").append(groupname).append("/group?activityType=").append(activityType);
        Community community = CommunityManager.getInstance(MyActivityCenterActivity.this).getCommunity();
        if (community != null) {
            final String city = community.getCity();
            if (!TextUtils.isEmpty(city)) {
                try {
                    // The city is URL-encoded as UTF-8 so non-ASCII names survive in the query
                    // string; if encoding fails, the request goes out without manualCity.
                    String encode = URLEncoder.encode(city, "UTF-8");
                    urlBuilder.append("&manualCity=").append(encode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        User user = UserManager.getInstance(MyActivityCenterActivity.this).getUser();
        // With a user the request carries userId. Without one, a local login is started with no
        // listener and this request still goes out without userId.
        if (user != null) {
            urlBuilder.append("&userId=").append(user.getUserId());
        } else {
            UserManager.getInstance(MyActivityCenterActivity.this).loginFromLocal(null);
        }
        DownloadTask task = new DownloadTask();
        // The request uses cookie mode 2 with the "linjiacookie" path; tag and id are both fixed,
        // so every reload uses the same task identifiers.
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = urlBuilder.toString();
        task.mTag = "loadPromotionactivities";
        task.mId = "loadPromotionactivities";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                JSONArray jsonArray = jo.optJSONArray("data");
                // mActivities is reused rather than replaced, so it only ever holds the latest
                // response; an absent "data" array leaves it empty and the grid is cleared.
                if (mActivities == null) {
                    mActivities = new ArrayList<>();
                } else {
                    mActivities.clear();
                }
                if (jsonArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject optJSONObject = jsonArray.optJSONObject(i);
                        // Each element is converted back to a string and mapped onto Activities
                        // with the shared Gson instance.
                        Activities mActivity = gson.fromJson(optJSONObject.toString(), Activities.class);
                        mActivities.add(mActivity);
                    }
                }

                // The grid is rebuilt before the dialog is dismissed, so the user never sees the
                // dialog closed over stale content.
                refreshRelatedList();

                cancelProgressDialog();
            }

            @Override
            public void onFail(String message, int status, boolean isError) {
                // On failure the previous items are left in place; only the dialog is closed and
                // the server message shown.
                cancelProgressDialog();
                MyToast.showToast(MyActivityCenterActivity.this, message);
            }
        });
    }

    /**
     * 生成recyclerView的数据源
     */
    private void refreshRelatedList() {
        // Nothing has been loaded yet, so the grid keeps whatever it showed before.
        if (mActivities == null) {
            return;
        }

        // items is cleared in place because the span lookup and the adapter both read this same
        // list object.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        for (Activities mActivity : mActivities) {
            String activity_logo = mActivity.getActivity_logo();
            if (!TextUtils.isEmpty(activity_logo)) {
                ActivitiesItem imageActivitiesItem = createImageActivitiesItem(activity_logo);
                // Banners carry the activity colour as well, even though the image bind does not
                // read it.
                imageActivitiesItem.setActivity_color(mActivity.getActivity_color());
                items.add(imageActivitiesItem);
            }
            if (TextUtils.equals(mActivity.getActivity_item_type(), ITEM_TYPE_PRICE)) {
                List<AcPrice> prices = mActivity.getPrices();
                // Display type 1 lays each price out as a full-width row. The first row gets 15dp
                // above and the last 15dp below, others 5dp; with a single price both are 15dp.
                if (mActivity.getDisplayType() == 1) {
                    for (int i = 0; i < prices.size(); i++) {
                        ActivitiesItem item = new ActivitiesItem();
                        item.setActivity_item_type(mActivity.getActivity_item_type());
                        item.setActivity_item_type(mActivity.getActivity_item_type());
                        item.setActivity_color(mActivity.getActivity_color());
                        item.setSpanSize(2);
                        item.setPrice(prices.get(i));
                        item.setPaddingStart(dp5 * 3);
                        item.setPaddingEnd(dp5 * 3);
                        item.setPaddingTop(i == 0 ? dp5 * 3 : dp5);
                        item.setPaddingBottom(i == prices.size() - 1 ? dp5 * 3 : dp5);
                        items.add(item);
                    }
                } else {
                    // Grid layout uses pairs only: an odd count drops the last price (5 becomes
                    // 4), and a list of one or zero produces no cells at all.
                    int size = prices.size();
                    if (size > 1) {
                        if (size % 2 != 0) {
                            size--;
                        }
                        for (int i = 0; i < size; i++) {
                            ActivitiesItem item = new ActivitiesItem();
                            item.setActivity_item_type(ITEM_TYPE_PRICE);
                            item.setActivity_color(mActivity.getActivity_color());
                            item.setSpanSize(1);
                            // Stores 0 for the left cell of a pair and 1 for the right one.
                            item.setSpan(i % 2);
                            item.setPrice(prices.get(i));
                            // Left cells get 15dp on the outer side and 5dp toward the middle,
                            // right cells the reverse. The first two cells get 15dp on top and the
                            // last two 15dp below: for size 4, i = 0 and 1 get the top margin and
                            // i = 2 and 3 (i > 1) the bottom one.
                            item.setPaddingStart(i % 2 == 0 ? dp5 * 3 : dp5);
                            item.setPaddingEnd(i % 2 == 0 ? dp5 : dp5 * 3);
                            item.setPaddingTop(i < 2 ? dp5 * 3 : dp5);
                            item.setPaddingBottom(i > size - 3 ? dp5 * 3 : dp5);
                            items.add(item);
                        }
                    }
                }
            } else if (TextUtils.equals(mActivity.getActivity_item_type(), ITEM_TYPE_SERVICE)) {
                // Service entries are AcPrice objects too and are stored through setPrice; they
                // follow the same pairing, trimming and padding rules as grid prices.
                List<AcPrice> services = mActivity.getServices();
                int size = services.size();
                if (size > 1) {
                    if (size % 2 != 0) {
                        size--;
                    }
                    for (int i = 0; i < size; i++) {
                        ActivitiesItem item = new ActivitiesItem();
                        item.setActivity_item_type(ITEM_TYPE_SERVICE);
                        item.setActivity_color(mActivity.getActivity_color());
                        item.setSpanSize(1);
                        item.setSpan(i % 2);
                        item.setPrice(services.get(i));
                        item.setPaddingStart(i % 2 == 0 ? dp5 * 3 : dp5);
                        item.setPaddingEnd(i % 2 == 0 ? dp5 : dp5 * 3);
                        item.setPaddingTop(i < 2 ? dp5 * 3 : dp5);
                        item.setPaddingBottom(i > size - 3 ? dp5 * 3 : dp5);
                        items.add(item);
                    }
                }
            } else if (TextUtils.equals(mActivity.getActivity_item_type(), ITEM_TYPE_COUPON)) {
                List<Coupon> coupons = mActivity.getCoupons();
                int size = coupons.size();
                // Set to 1 when an odd coupon list makes its first coupon a full-width cell; it
                // shifts the left/right parity of every later coupon so the remaining ones still
                // pair up.
                int isFirst = 0;
                for (int i = 0; i < size; i++) {
                    ActivitiesItem item = new ActivitiesItem();
                    item.setActivity_item_type(ITEM_TYPE_COUPON);
                    item.setActivity_color(mActivity.getActivity_color());
                    // With an odd count the first coupon takes the whole row. For size 3: i = 0
                    // spans 2 with 15dp top and 5dp bottom; i = 1 has parity (1+1)%2 = 0, so it is
                    // a left cell with 5dp top; i = 2 has parity 1, a right cell; both have i > 0,
                    // so both get 15dp below.
                    if (i == 0 && size % 2 != 0) {
                        isFirst = 1;
                        item.setSpanSize(2);
                        item.setPaddingStart(dp5 * 3);
                        item.setPaddingEnd(dp5 * 3);
                        item.setPaddingTop(dp5 * 3);
                        item.setPaddingBottom(i == size - 1 ? dp5 * 3 : dp5);
                    } else {
                        item.setSpanSize(1);
                        item.setPaddingStart((i + isFirst) % 2 == 0 ? dp5 * 3 : dp5);
                        item.setPaddingEnd((i + isFirst) % 2 == 0 ? dp5 : dp5 * 3);
                        // When a full-width coupon leads, no later coupon is in the first row, so
                        // all of them get the 5dp top gap; otherwise the first two get 15dp.
                        item.setPaddingTop(isFirst == 1 ? dp5 : (i < 2 ? dp5 * 3 : dp5));
                        item.setPaddingBottom(i > size - 3 ? dp5 * 3 : dp5);
                    }
                    item.setSpan((i + isFirst) % 2);
                    item.setCoupon(coupons.get(i));
                    items.add(item);
                }
            }

        }
        // Header text, page colour and the closing description banner all come from the first
        // activity only.
        if (mActivities.size() > 0) {
            Activities activities1 = mActivities.get(0);
            String activity_title = activities1.getActivity_title();
            if (!TextUtils.isEmpty(activity_title)) {
                tvTitle.setText(activity_title);
            }
            String activity_color = activities1.getActivity_color();
            if (!TextUtils.isEmpty(activity_color)) {
                try {
                    // The colour string is trimmed before parsing; a value Color.parseColor
                    // rejects is caught and printed, and the background stays as it was.
                    rootview.setBackgroundColor(Color.parseColor(activity_color.trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String activity_desc_img = activities1.getActivity_desc_img();
            if (!TextUtils.isEmpty(activity_desc_img)) {
                ActivitiesItem imageActivitiesItem = createImageActivitiesItem(activity_desc_img);
                imageActivitiesItem.setActivity_color(activities1.getActivity_color());
                items.add(imageActivitiesItem);
            }
        }

        // The first build attaches the adapter; later builds only notify it, because items is the
        // same list object.
        if (recyclerAdapter == null) {
            recyclerAdapter = new MyAdapter();
            mRecylderView.setAdapter(recyclerAdapter);
        } else {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建图片类型item
     *
     * @param url 图片地址
     * @return ActivitiesItem
     */
    private ActivitiesItem createImageActivitiesItem(String url) {
        ActivitiesItem item = new ActivitiesItem();
        item.setActivity_item_type(ITEM_TYPE_IMAGE);
        item.setSpanSize(2);
        item.setActivity_pic(url);
        try {
            if (url.contains("?")) {
                int startIndex = url.indexOf("?");
                String substring = url.substring(startIndex + 1);
                String[] split = substring.split("&");
                String[] widthS = split[0].split("=");
                String[] heightS = split[1].split("=");
                if (TextUtils.equals(widthS[0], "w")) {
                    item.setWidth(Integer.parseInt(widthS[1]));
                    item.setHeight(Integer.parseInt(heightS[1]));
                } else {
                    item.setWidth(Integer.parseInt(heightS[1]));
                    item.setHeight(Integer.parseInt(widthS[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * 领取优惠券
     *
     * @param id 优惠券ID
     */
    private void manualCoupons(final String id) {
        final User user = UserManager.getInstance(MyActivityCenterActivity.this)
                .getUser();
        if (user == null) {
            UserManager.getInstance(MyActivityCenterActivity.this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    manualCoupons(id);
                }

                @Override
                public void onFail(String info, int errCode, boolean realFail) {
                    LoginDialog instance = LoginDialog.getInstance();
                    instance.setInfo(MyActivityCenterActivity.this);
                }
            });
            return;
        }
        // The claim is a POST whose body carries userId; the coupon id is in the URL path.
        RequestParams p = new RequestParams();
        p.setPost(true);
        try {
            p.addBodyParameter("userId",
                    user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/promotion/manual_coupons/" + id;
        DownloadTask manualCouponsTask = new DownloadTask();
        manualCouponsTask.mUrl = url;
        manualCouponsTask.requestParams = p;
        manualCouponsTask.mTag = "manualCoupons";
        // The id includes the coupon id, so each coupon gets its own task id.
        manualCouponsTask.mId = "manualCoupons" + id;
        manualCouponsTask.cookieStatus = 2;
        DownloadCenter.getInstance(MyActivityCenterActivity.this).start(manualCouponsTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jo) {
                MyToast.showToast(MyActivityCenterActivity.this, "领取成功");
                // After a successful claim the whole group is reloaded so coupon statuses are
                // refreshed. The progress dialog opened above is left for loadData's own callbacks
                // to close.
                loadData();
            }

            @Override
            public void onFail(String message, int status, boolean isError) {
                MyToast.showToast(MyActivityCenterActivity.this, message, isError);
                cancelProgressDialog();
            }

        });
    }

    /**
     * Sends the user somewhere to spend a claimed coupon. A coupon tied to a priceId opens that
     * price's detail page directly; otherwise the services accepting the coupon are fetched.
     */
    private void goUseCoupon(final Coupon coupon) {
        String priceId = coupon.getPriceId();
        if (!TextUtils.isEmpty(priceId)) {
            Intent intent = new Intent(MyActivityCenterActivity.this, ServicePriceDetailsActivity.class);
            intent.putExtra("id", coupon.getPriceId());
            startActivity(intent);
            return;
        }
        showProgressDialog();
        final String couponId = coupon.getId();
        // Requests services for the coupon with arguments 0 and 5; the decision below depends only
        // on whether exactly one service comes back.
        ServiceManager.getInstance(MyActivityCenterActivity.this).loadServicesForCoupon(0, 5, couponId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                JSONArray jsonArray = jo.optJSONArray("data");
                ArrayList<Service1> services = new ArrayList<>();
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i1 = 0; i1 < length; i1++) {
                        JSONObject service = jsonArray.optJSONObject(i1);
                        Service1 s = gson.fromJson(service.toString(), Service1.class);
                        services.add(s);
                    }
                }
                cancelProgressDialog();
                // Exactly one service opens its detail page; zero or several open the shop list
                // filtered by couponId.
                if (services.size() == 1) {
                    // 进入详情
                    Intent intent = new Intent();
                    intent.setClass(MyActivityCenterActivity.this, ServiceDetailsActivity.class);
                    intent.putExtra("service_id", services.get(0).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyActivityCenterActivity.this, BessemShopActivity.class);
                    intent.putExtra("couponId", couponId);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String message, int status, boolean isError) {
                MyToast.showToast(MyActivityCenterActivity.this, message);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Binds the flattened items list. The view type of each cell comes from its item type plus its
     * span size, and onBindViewHolder repeats the same test before casting the holder.
     */
    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_IMAGE) {
                View layout_activity = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aca_image, parent, false);
                return new ImageViewHolder(layout_activity);
            } else if (viewType == VIEW_TYPE_PRICE) {
                View layout_activity = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aca_price, parent, false);
                return new PriceViewHolder(layout_activity);
            } else if (viewType == VIEW_TYPE_PRICE_SINGLE) {
                View layout_activity = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aca_price_single, parent, false);
                return new PriceSingleViewHolder(layout_activity);
            } else if (viewType == VIEW_TYPE_SERVICE) {
                View layout_activity = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aca_service, parent, false);
                return new ServiceViewHolder(layout_activity);
            } else if (viewType == VIEW_TYPE_COUPON_BIG) {
                View layout_activity = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aca_coupon_big, parent, false);
                return new CouponBigViewHolder(layout_activity);
            } else if (viewType == VIEW_TYPE_COUPON_SMALL) {
                View layout_activity = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aca_coupon_small, parent, false);
                return new CouponSmallViewHolder(layout_activity);
            }
            // Unknown view types get a holder with no fields; onBindViewHolder has no branch for
            // such items, so they are left unbound.
            View layout_activity = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aca_image, parent, false);
            return new DefaultViewHolder(layout_activity);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ActivitiesItem activitiesItem = items.get(position);
            String item_type = activitiesItem.getActivity_item_type();
            if (TextUtils.equals(item_type, ITEM_TYPE_IMAGE)) {
                onBindImageViewHolder((ImageViewHolder) holder, position);

            } else if (TextUtils.equals(item_type, ITEM_TYPE_PRICE)) {
                if (activitiesItem.getSpanSize() == 1) {
                    onBindPriceViewHolder((PriceViewHolder) holder, position);
                } else {
                    onBindPriceSingleViewHolder((PriceSingleViewHolder) holder, position);
                }
            } else if (TextUtils.equals(item_type, ITEM_TYPE_SERVICE)) {
                onBindServiceViewHolder((ServiceViewHolder) holder, position);

            } else if (TextUtils.equals(item_type, ITEM_TYPE_COUPON)) {
                if (activitiesItem.getSpanSize() == 1) {
                    onBindCouponSmallViewHolder((CouponSmallViewHolder) holder, position);
                } else {
                    onBindCouponBigViewHolder((CouponBigViewHolder) holder, position);
                }
            }
        }

        private void onBindImageViewHolder(final ImageViewHolder holder, int position) {
            ActivitiesItem activitiesItem = items.get(position);
            // When the URL supplied a size, the height is set from the aspect ratio before
            // loading: width 750, height 300 on a 1080px screen gives 1080 / 750 * 300 = 432px.
            // The load is posted so it runs after the new layout height is applied.
            if (activitiesItem.getWidth() > 0 && activitiesItem.getHeight() > 0) {
                float w = activitiesItem.getWidth();
                float h = activitiesItem.getHeight();
                holder.iv_pic.getLayoutParams().height = (int) (screenWidth / w * h);
                holder.iv_pic.post(() -> MyImageLoader.getInstance().loadImageE(MyActivityCenterActivity.this,
                        activitiesItem.getActivity_pic(), R.mipmap.img_banner_default_bg, holder.iv_pic));
            } else {
                // Glide.with cannot be used with a destroyed activity, so a late bind after
                // destruction skips the load.
                if (isDestroyed()) {
                    return;
                }
                Glide.with(MyActivityCenterActivity.this)
                        .asBitmap()
                        .load(activitiesItem.getActivity_pic())
                        .error(R.mipmap.img_banner_default_bg)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (resource != null) {
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    holder.iv_pic.getLayoutParams().height = (int) ((float) screenWidth / w * h);
                                }
                                return false;
                            }
                        })
                        .into(holder.iv_pic);
            }
        }

        private void onBindPriceViewHolder(final PriceViewHolder holder, int position) {
            ActivitiesItem activitiesItem = items.get(position);
            // The square image size is reapplied on every bind because holders are reused and the
            // screen width can change.
            holder.ivPic.getLayoutParams().height = mImageWH;
            holder.ivPic.getLayoutParams().width = mImageWH;
            AcPrice price = activitiesItem.getPrice();
            holder.itemLayout.setPadding(activitiesItem.getPaddingStart(), activitiesItem.getPaddingTop(), activitiesItem.getPaddingEnd(), activitiesItem.getPaddingBottom());
            // Position is stored as the tag so the click listener set up in the holder's
            // constructor opens the price currently bound, not the one first shown in that reused
            // holder.
            holder.itemLayout.setTag(position);
            String activity_color = activitiesItem.getActivity_color();
            if (!TextUtils.isEmpty(activity_color)) {
                try {
                    holder.itemLayout.setBackgroundColor(Color.parseColor(activity_color.trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MyImageLoader.getInstance().loadRoundImagePH(MyActivityCenterActivity.this, price.getImg_url(), R.mipmap.img_pic_default, 5, holder.ivPic);
            refreshNoticeTagTextView(holder.tvTag, price.getNotice());
            String name = price.getName();
            holder.tvTitle.setText(name);
            String service_title = price.getService_title();
            // Empty text and the literal "null" from the server are both shown as an empty shop
            // name.
            if (TextUtils.isEmpty(service_title) || TextUtils.equals(service_title, "null")) {
                service_title = "";
            }
            holder.tvShopName.setText(service_title);

            // The price line is hidden only when showPrice ends false and the price is at most
            // 0.009. An appointment-capable price whose rounded price minus minimum bill is not
            // negative shows the ivXYHF label; otherwise up to two promotions are shown. For
            // example, price 0 and minimum bill 0 show the label and hide the price, while price
            // 20 shows both.
            boolean showPrice = true;
            double appointmentMinBill = price.getAppointmentMinBill();
            if (price.getSupportAppointment() == 1 && ArithTool.round(price.getPurchase_price() - appointmentMinBill) >= 0) {
                holder.ivXYHF.setVisibility(View.VISIBLE);
                showPrice = false;
            } else {
                holder.ivXYHF.setVisibility(View.GONE);
            }
            List<AcPrice.PromotionListBean> promotionList = price.getPromotionList();
            // Promotion labels appear only when the appointment label did not; the first promotion
            // goes in tvFR and the second, if any, in tvTR.
            if (showPrice && promotionList != null && promotionList.size() > 0) {
                showPrice = false;
                String promotion = promotionList.get(0).getPromotion();
                holder.tvFR.setVisibility(View.VISIBLE);
                holder.tvFR.setText(promotion);
                if (promotionList.size() > 1) {
                    String promotion1 = promotionList.get(1).getPromotion();
                    holder.tvTR.setVisibility(View.VISIBLE);
                    holder.tvTR.setText(promotion1);
                } else {
                    holder.tvTR.setVisibility(View.GONE);
                }
            } else {
                holder.tvTR.setVisibility(View.GONE);
                holder.tvFR.setVisibility(View.GONE);
            }

            if (showPrice || price.getPurchase_price() > 0.009) {
                String price1 = df.format(price.getPurchase_price());
                holder.tvPrice.setText(price1);
                holder.tvPriceUnit.setText(price.getPrice_unit());
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPriceUnit.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvPriceUnit.setVisibility(View.GONE);
            }

        }

        /**
         * 设置文字背景区域
         *
         * @param textView TextView
         * @param tag      标签文字
         */
        private void refreshNoticeTagTextView(TextView textView, String tag) {
            if (TextUtils.isEmpty(tag)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(tag);
                if (tag.length() <= 2) {
                    textView.setBackgroundResource(R.drawable.text_cct_shape0);
                } else if (tag.length() == 3) {
                    textView.setBackgroundResource(R.drawable.text_cct_shape1_0);
                } else if (tag.length() == 4) {
                    textView.setBackgroundResource(R.drawable.text_cct_shape1);
                } else {
                    textView.setBackgroundResource(R.drawable.text_cct_shape2);
                }
            }
        }

        /**
         * Same binding as the two-column price card, for full-width price rows, except that the
         * image size is left to the layout rather than set to mImageWH.
         */
        private void onBindPriceSingleViewHolder(final PriceSingleViewHolder holder, int position) {
            ActivitiesItem activitiesItem = items.get(position);
            AcPrice price = activitiesItem.getPrice();
            holder.itemLayout.setPadding(activitiesItem.getPaddingStart(), activitiesItem.getPaddingTop(), activitiesItem.getPaddingEnd(), activitiesItem.getPaddingBottom());
            holder.itemLayout.setTag(position);
            String activity_color = activitiesItem.getActivity_color();
            if (!TextUtils.isEmpty(activity_color)) {
                try {
                    holder.itemLayout.setBackgroundColor(Color.parseColor(activity_color.trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MyImageLoader.getInstance().loadRoundImagePH(MyActivityCenterActivity.this, price.getImg_url(), R.mipmap.img_pic_default, 5, holder.ivPic);
            refreshNoticeTagTextView(holder.tvTag, price.getNotice());
            String name = price.getName();
            holder.tvTitle.setText(name);
            String service_title = price.getService_title();
            if (TextUtils.isEmpty(service_title) || TextUtils.equals(service_title, "null")) {
                service_title = "";
            }
            holder.tvShopName.setText(service_title);

            boolean showPrice = true;
            double appointmentMinBill = price.getAppointmentMinBill();
            if (price.getSupportAppointment() == 1 && ArithTool.round(price.getPurchase_price() - appointmentMinBill) >= 0) {
                holder.ivXYHF.setVisibility(View.VISIBLE);
                showPrice = false;
            } else {
                holder.ivXYHF.setVisibility(View.GONE);
            }
            List<AcPrice.PromotionListBean> promotionList = price.getPromotionList();
            if (showPrice && promotionList != null && promotionList.size() > 0) {
                showPrice = false;
                String promotion = promotionList.get(0).getPromotion();
                holder.tvFR.setVisibility(View.VISIBLE);
                holder.tvFR.setText(promotion);
                if (promotionList.size() > 1) {
                    String promotion1 = promotionList.get(1).getPromotion();
                    holder.tvTR.setVisibility(View.VISIBLE);
                    holder.tvTR.setText(promotion1);
                } else {
                    holder.tvTR.setVisibility(View.GONE);
                }
            } else {
                holder.tvTR.setVisibility(View.GONE);
                holder.tvFR.setVisibility(View.GONE);
            }

            if (showPrice || price.getPurchase_price() > 0.009) {
                String price1 = df.format(price.getPurchase_price());
                holder.tvPrice.setText(price1);
                holder.tvPriceUnit.setText(price.getPrice_unit());
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPriceUnit.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvPriceUnit.setVisibility(View.GONE);
            }

        }

        /**
         * Service cards show the service's title and its type text; the tag carries the position
         * for the detail-page click.
         */
        private void onBindServiceViewHolder(ServiceViewHolder holder, int position) {
            ActivitiesItem activitiesItem = items.get(position);
            holder.ivPic.getLayoutParams().height = mImageWH;
            holder.ivPic.getLayoutParams().width = mImageWH;
            AcPrice price = activitiesItem.getPrice();
            holder.itemLayout.setPadding(activitiesItem.getPaddingStart(), activitiesItem.getPaddingTop(), activitiesItem.getPaddingEnd(), activitiesItem.getPaddingBottom());
            holder.itemLayout.setTag(position);
            String activity_color = activitiesItem.getActivity_color();
            if (!TextUtils.isEmpty(activity_color)) {
                try {
                    holder.itemLayout.setBackgroundColor(Color.parseColor(activity_color.trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MyImageLoader.getInstance().loadRoundImagePH(MyActivityCenterActivity.this, price.getImg_url(), R.mipmap.img_pic_default, 5, holder.ivPic);
            String title = price.getTitle();
            holder.tvTitle.setText(title);
            String type = price.getType();
            holder.tvDesc.setText(type);
        }

        /**
         * Full-width coupon card. The clickable inner layout is tagged with the position for
         * myOnClick, while padding and activity colour go on the outer layout.
         */
        private void onBindCouponBigViewHolder(CouponBigViewHolder holder, int position) {
            ActivitiesItem activitiesItem = items.get(position);
            Coupon coupon = activitiesItem.getCoupon();
            holder.itemBgLayout.setTag(position);
            holder.itemLayout.setPadding(activitiesItem.getPaddingStart(), activitiesItem.getPaddingTop(), activitiesItem.getPaddingEnd(), activitiesItem.getPaddingBottom());
            String activity_color = activitiesItem.getActivity_color();
            if (!TextUtils.isEmpty(activity_color)) {
                try {
                    holder.itemLayout.setBackgroundColor(Color.parseColor(activity_color.trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            holder.tvBill.setText(df.format(coupon.getBill()));
            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(coupon.getName()));
            holder.tvDesc.setText(coupon.getNote());

            String status = coupon.getStatus();
            // Three display states follow the status: already claimed shows a "去使用" button and the
            // received tag, claimable shows only the claim button, and any other status shows the
            // disabled "已领完" button with the exhausted tag. Every branch sets all three views
            // because holders are reused.
            if (TextUtils.equals(status, "已领取")) {
                holder.tvGet.setVisibility(View.GONE);
                holder.tvUse.setVisibility(View.VISIBLE);
                holder.tvUse.setText("去使用");
                holder.tvUse.setTextColor(0xffff3e5b);
                holder.tvUse.setBackground(getGradientDrawable(0xfffff5f8, 15, 0xffff1a3c, 0.5f));
                holder.ivTag.setVisibility(View.VISIBLE);
                holder.ivTag.setImageResource(R.mipmap.img_ac_coupon_tag_received);
            } else {
                if (TextUtils.equals(status, "立即领取")) {
                    holder.tvGet.setVisibility(View.VISIBLE);
                    holder.tvUse.setVisibility(View.GONE);
                    holder.ivTag.setVisibility(View.GONE);
                } else {
                    holder.tvGet.setVisibility(View.GONE);
                    holder.tvUse.setVisibility(View.VISIBLE);
                    holder.tvUse.setText("已领完");
                    holder.tvUse.setTextColor(0xffffffff);
                    holder.tvUse.setBackgroundResource(R.mipmap.img_ac_coupon_no_btn);
                    holder.ivTag.setVisibility(View.VISIBLE);
                    holder.ivTag.setImageResource(R.mipmap.img_ac_coupon_tag_over);
                }
            }
        }

        /**
         * Half-width coupon card; it has no action buttons, so the status only picks whether and
         * which tag image is shown.
         */
        private void onBindCouponSmallViewHolder(CouponSmallViewHolder holder, int position) {
            ActivitiesItem activitiesItem = items.get(position);
            Coupon coupon = activitiesItem.getCoupon();
            holder.itemBgLayout.setTag(position);
            holder.itemLayout.setPadding(activitiesItem.getPaddingStart(), activitiesItem.getPaddingTop(), activitiesItem.getPaddingEnd(), activitiesItem.getPaddingBottom());
            String activity_color = activitiesItem.getActivity_color();
            if (!TextUtils.isEmpty(activity_color)) {
                try {
                    holder.itemLayout.setBackgroundColor(Color.parseColor(activity_color.trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            holder.tvBill.setText(df.format(coupon.getBill()));
            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(coupon.getName()));
            holder.tvDesc.setText(coupon.getNote());

            String status = coupon.getStatus();
            if (TextUtils.equals(status, "已领取")) {
                holder.ivTag.setVisibility(View.VISIBLE);
                holder.ivTag.setImageResource(R.mipmap.img_ac_coupon_tag_received);
            } else {
                if (TextUtils.equals(status, "立即领取")) {
                    holder.ivTag.setVisibility(View.GONE);
                } else {
                    holder.ivTag.setVisibility(View.VISIBLE);
                    holder.ivTag.setImageResource(R.mipmap.img_ac_coupon_tag_over);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Zero before the first load completes, which keeps the grid empty until
            // refreshRelatedList fills items.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Item types not listed below fall back to the base class's view type, which the
            // adapter turns into a DefaultViewHolder.
            if (items == null) {
                return super.getItemViewType(position);
            }
            ActivitiesItem activitiesItem = items.get(position);
            String item_type = activitiesItem.getActivity_item_type();
            if (TextUtils.equals(item_type, ITEM_TYPE_IMAGE)) {
                return VIEW_TYPE_IMAGE;
            } else if (TextUtils.equals(item_type, ITEM_TYPE_PRICE)) {
                if (activitiesItem.getSpanSize() == 1) {
                    return VIEW_TYPE_PRICE;
                } else {
                    return VIEW_TYPE_PRICE_SINGLE;
                }
            } else if (TextUtils.equals(item_type, ITEM_TYPE_SERVICE)) {
                return VIEW_TYPE_SERVICE;
            } else if (TextUtils.equals(item_type, ITEM_TYPE_COUPON)) {
                if (activitiesItem.getSpanSize() == 1) {
                    return VIEW_TYPE_COUPON_SMALL;
                } else {
                    return VIEW_TYPE_COUPON_BIG;
                }
            }
            return super.getItemViewType(position);
        }

        // 每个条目的ViewHolder

        private class ImageViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv_pic;

            private ImageViewHolder(View itemView) {
                super(itemView);
                iv_pic = itemView.findViewById(R.id.item_aca_image_iv_pic);
            }
        }

        /**
         * Two-column price card. Its views are found once here, and the click listener reads the
         * position tag at click time.
         */
        private class PriceViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final ImageView ivPic;
            private final TextView tvShopName;
            private final TextView tvTitle;
            private final TextView tvPrice;
            private final TextView tvPriceUnit;
            private final TextView ivXYHF;
            private final TextView tvTR;
            private final TextView tvFR;
            private final TextView tvTag;

            private PriceViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_aca_price_layout);
                ivPic = itemView.findViewById(R.id.item_aca_price_iv_pic);
                tvShopName = itemView.findViewById(R.id.item_aca_price_tv_shop_name);
                tvTitle = itemView.findViewById(R.id.item_aca_price_tv_title);
                tvPrice = itemView.findViewById(R.id.item_aca_price_tv_price);
                tvPriceUnit = itemView.findViewById(R.id.item_aca_price_tv_price_unit);
                ivXYHF = itemView.findViewById(R.id.item_aca_price_iv_xyhf);
                tvTR = itemView.findViewById(R.id.item_aca_price_tv_total_reduce);
                tvFR = itemView.findViewById(R.id.item_aca_price_tv_first_reduce);
                // The tag view's id comes from the service item's naming even though it sits in
                // the price layout.
                tvTag = itemView.findViewById(R.id.item_aca_service_tv_tag);
                itemLayout.setOnClickListener(view -> {
                    // Taps that come too quickly after the previous one are dropped, so a double
                    // tap does not open two detail pages.
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) view.getTag();
                    ActivitiesItem item = items.get(position);
                    Intent intent = new Intent();
                    intent.setClass(MyActivityCenterActivity.this, ServicePriceDetailsActivity.class);
                    // Opens the price detail page for the tapped price, with an empty shop path.
                    intent.putExtra("id", item.getPrice().getId());
                    intent.putExtra("shopFromPath", "");
                    startActivity(intent);
                });
            }
        }

        /**
         * Full-width price row; its views, ids and click behaviour match PriceViewHolder, only the
         * layout it is inflated from differs.
         */
        private class PriceSingleViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final ImageView ivPic;
            private final TextView tvShopName;
            private final TextView tvTitle;
            private final TextView tvPrice;
            private final TextView tvPriceUnit;
            private final TextView ivXYHF;
            private final TextView tvTR;
            private final TextView tvFR;
            private final TextView tvTag;

            private PriceSingleViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_aca_price_layout);
                ivPic = itemView.findViewById(R.id.item_aca_price_iv_pic);
                tvShopName = itemView.findViewById(R.id.item_aca_price_tv_shop_name);
                tvTitle = itemView.findViewById(R.id.item_aca_price_tv_title);
                tvPrice = itemView.findViewById(R.id.item_aca_price_tv_price);
                tvPriceUnit = itemView.findViewById(R.id.item_aca_price_tv_price_unit);
                ivXYHF = itemView.findViewById(R.id.item_aca_price_iv_xyhf);
                tvTR = itemView.findViewById(R.id.item_aca_price_tv_total_reduce);
                tvFR = itemView.findViewById(R.id.item_aca_price_tv_first_reduce);
                tvTag = itemView.findViewById(R.id.item_aca_service_tv_tag);
                itemLayout.setOnClickListener(view -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) view.getTag();
                    ActivitiesItem item = items.get(position);
                    Intent intent = new Intent();
                    intent.setClass(MyActivityCenterActivity.this, ServicePriceDetailsActivity.class);
                    intent.putExtra("id", item.getPrice().getId());
                    intent.putExtra("shopFromPath", "");
                    startActivity(intent);
                });
            }
        }

        /**
         * Service card; a tap opens the service detail page using the id of the AcPrice stored for
         * that cell.
         */
        private class ServiceViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final ImageView ivPic;
            private final TextView tvTitle;
            private final TextView tvDesc;

            private ServiceViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_aca_service_layout);
                ivPic = itemView.findViewById(R.id.item_aca_service_iv_pic);
                tvTitle = itemView.findViewById(R.id.item_aca_service_tv_title);
                tvDesc = itemView.findViewById(R.id.item_aca_service_tv_discounts);
                itemLayout.setOnClickListener(view -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) view.getTag();
                    ActivitiesItem item = items.get(position);
                    Intent intent = new Intent(MyActivityCenterActivity.this, ServiceDetailsActivity.class);
                    intent.putExtra("service_id", item.getPrice().getId());
                    startActivity(intent);
                });
            }
        }

        /**
         * Coupon card holder; the inner layout's id is the one myOnClick checks, so taps are
         * handled by the activity rather than here.
         */
        private class CouponBigViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final View itemBgLayout;
            private final TextView tvBill;
            private final TextView tvName;
            private final TextView tvDesc;
            private final TextView tvGet;
            private final TextView tvUse;
            private final ImageView ivTag;

            private CouponBigViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_aca_coupon_layout);
                itemBgLayout = itemView.findViewById(R.id.item_aca_coupon_item_layout);
                tvBill = itemView.findViewById(R.id.item_aca_coupon_tv_bill);
                tvName = itemView.findViewById(R.id.item_aca_coupon_tv_name);
                tvDesc = itemView.findViewById(R.id.item_aca_coupon_tv_desc);
                tvGet = itemView.findViewById(R.id.item_aca_coupon_tv_get);
                tvUse = itemView.findViewById(R.id.item_aca_coupon_tv_use);
                ivTag = itemView.findViewById(R.id.item_aca_coupon_iv_tag);
                itemBgLayout.setOnClickListener(MyActivityCenterActivity.this);
            }
        }

        /**
         * Smaller coupon card; it shares ids with the full-width card, so myOnClick handles both
         * the same way.
         */
        private class CouponSmallViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final View itemBgLayout;
            private final TextView tvBill;
            private final TextView tvName;
            private final TextView tvDesc;
            private final ImageView ivTag;

            private CouponSmallViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_aca_coupon_layout);
                itemBgLayout = itemView.findViewById(R.id.item_aca_coupon_item_layout);
                tvBill = itemView.findViewById(R.id.item_aca_coupon_tv_bill);
                tvName = itemView.findViewById(R.id.item_aca_coupon_tv_name);
                tvDesc = itemView.findViewById(R.id.item_aca_coupon_tv_desc);
                ivTag = itemView.findViewById(R.id.item_aca_coupon_iv_tag);
                itemBgLayout.setOnClickListener(MyActivityCenterActivity.this);
            }
        }

        /**
         * Holder with no fields for view types the adapter does not recognise.
         */
        private class DefaultViewHolder extends RecyclerView.ViewHolder {

            private DefaultViewHolder(View itemView) {
                super(itemView);

            }
        }


    }

    @Override
    protected String currentActivityName() {
        return "MyActivityCenterActivity";
    }
}
