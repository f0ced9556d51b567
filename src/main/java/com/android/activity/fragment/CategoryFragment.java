/*
 * Drives a category-browsing screen with four views: a left list of top-level categories, a
 * horizontal strip of sub-tags, a paged list of service items on the right, and an overlay grid of
 * categories opened from the title bar. Data flows in a chain. loadCategoryTab fetches categories,
 * refreshContent selects the first one, loadSubCategoryList fills the tag strip, and loadPriceList
 * fills the item list. The selection lives in mCategoryId, mTagId and the one-shot clickTagId, and
 * the adapters read these fields directly. A buy tap goes through toBuyPrepare, local login, an
 * optional ID-card check, and then one of the purchase screens.
 */
package com.android.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.BaseFragment;
import com.android.activity.BuyActivity;
import com.android.activity.BuyFastActivity;
import com.android.activity.DriverTaxiActivity;
import com.android.activity.MainActivity;
import com.android.activity.MapDriverBaseActivity;
import com.android.activity.SearchActivity;
import com.android.activity.SearchPictureActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.CategoryTags;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.category.CategoryManager;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyFlexibleListView;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.SelectPriceSkuDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.hyphenate.util.NetUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment casts its host to MainActivity in several places (status bar, unread count, tab
 * index), so the host activity must be a MainActivity. A host of another type fails those casts,
 * and loadCategoryTab only survives that because of its try block.
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page size for service items. loadPriceList sets the list's "no more" state when a response
     * returns fewer items than this, so any short page ends paging.
     */
    public static final int PAGE_COUNT = 20;    //分页加载时，一页显示数量
    private View rootView;

    private LeftListAdapter leftListAdapter;    //左侧适配器
    private MyFloatAdapter mFloatAdapter;   //悬浮适配器
    /**
     * Backs the left list. Each entry carries its own left-selected flag. loadCategoryTab also
     * treats a non-empty list as a cache and skips the network request while the community is
     * unchanged.
     */
    private ArrayList<CategoryTags> categoryTagsList;   //标签集合
    /**
     * Grows by appending on load-more and is cleared on refresh. Its current size is sent as the
     * offset of the next page request.
     */
    private ArrayList<Price> priceList; //服务项集合
    /**
     * Tags shown in the horizontal strip. They are rebuilt from the one response entry whose id
     * matches mCategoryId.
     */
    private ArrayList<Category.TagsInfo> topLists; //顶部标签集合
    /**
     * Top-level categories in the overlay. They come from the network, or from the DB cache when
     * the request fails.
     */
    private ArrayList<Category> categoryFloatLists; //悬浮标签集合

    private MyFlexibleListView mLeftListView;   //左侧列表
    private XRecyclerView mRightRecyclerView;   //服务项列表
    private RecyclerView topRecyclerView;   //顶部标签列表
    private RecyclerView mFloatRecyclerView;    //悬浮标签列表
    private View noServiceData_bg;  //无服务项提醒
    private View noNetworkView; //无网提醒
    private TextView connErrorText;  //无网提醒文字
    private View searchLayout;  //搜索布局
    private TextView btnTitleCategory;  //标题栏分类按钮
    private View titleLayout;   //标题栏布局
    private View floatLayout;   //悬浮布局

    private MyProgressBarDialog mProgressDialog;
    private Context mContext;

    private MyPriceAdapter mPriceAdapter;
    private MyTopAdapter mTopAdapter;
    /**
     * mTagId holds the selected tag's name, not an id: every comparison is against getName(), and
     * null means no tag filter. clickTagId is the name chosen in the overlay, and it is consumed
     * once by loadSubCategoryList.
     */
    private String mTagId, clickTagId;
    /**
     * mCategoryId is the category selected in the left list and is sent with every price request.
     * mCommunityId records the community whose categories were last requested, so a community
     * change triggers a reload.
     */
    private String mCategoryId, mCommunityId;
    /**
     * Pixel budget for the row of promotion labels in a service item. The coupon label and the
     * installment label are shown only if they still fit under it.
     */
    private int listPromotionWidth;

    private DecimalFormat df;
    @Override
    public String currentPageName() {
        return "CategoryFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStatusbar(true);
        }
        mContext = getActivity();
        df = Util.getDecimalFormat();
        // The width is the screen width minus 22.7% of it, minus 76 dp converted to pixels. For a
        // 1000 px screen that is 1000 − 227 − px(76dp), and the result is truncated to int.
        listPromotionWidth = (int) (Util.getScreenWidth(mContext)
                - (Util.getScreenWidth(mContext) * 0.227) -
                DisplayUtil.dip2px(mContext, 76));
        // Truncated to int; for example, a 1000 px wide screen gives 1000 / 5.715 ≈ 174.98, so the
        // value is 174.
        imageWH = (int) (Util.getScreenWidth(mContext) / 5.715);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and initialises the layout only once per fragment instance. Later calls reuse
        // the same view tree, so the adapters and listeners attached in init survive view
        // recreation.
        if (rootView == null) {
            rootView = View.inflate(mContext, R.layout.fragment_category, null);
            init();
        }
        // A reused rootView may still be attached to the previous container. An Android View can
        // have only one parent, and returning it while still attached makes the framework throw
        // IllegalStateException when it adds the view again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void init() {
        mProgressDialog = new MyProgressBarDialog(getActivity());
        categoryTagsList = new ArrayList<>();
        setView(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same marker is set again in onResume and in onHiddenChanged. The value "class"
        // therefore reflects this page whenever it becomes visible by any of these routes.
        DaowayApplication.setOrderClickAction("class");
    }

    @Override
    public void onResume() {
        super.onResume();
        DaowayApplication.setOrderClickAction("class");
        UserManager.getInstance(mContext).uploadPostEvent(currentPageName());
        // With no logged-in user the badge count is forced to 0, and the host activity is not
        // asked at all.
        int count = UserManager.getInstance(mContext).getUser() == null ? 0 : ((MainActivity) mContext).getUnreadMsgCount();
        showUnreadMsg(count);
        // Cheap to call on every resume, because loadCategoryTab returns early unless its tab is
        // current and only hits the network when the cache is empty or the community changed.
        loadCategoryTab();
    }

    /**
     * 页面显示时刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show/hide get no onResume, so this repeats the onResume work
        // each time the fragment becomes visible again.
        if (!hidden) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setStatusbar(true);
            }
            DaowayApplication.setOrderClickAction("class");
            UserManager.getInstance(getActivity()).uploadPostEvent(currentPageName());
            int count = UserManager.getInstance(getActivity()).getUser() == null
                    ? 0 : ((MainActivity) mContext).getUnreadMsgCount();
            showUnreadMsg(count);
            loadCategoryTab();
        }
    }

    /**
     * 初始化界面
     */
    private void setView(View myView) {
        //标题栏搜索布局
        searchLayout = myView.findViewById(R.id.category_title_search);
        searchLayout.setOnClickListener(this);
        myView.findViewById(R.id.category_title_search_ifly).setOnClickListener(this);
        //状态栏
        View fakeStatusBar = myView.findViewById(R.id.category_mystatusbar_bg);
        fakeStatusBar.setVisibility(View.VISIBLE);
        // A height of 0 means the status bar height is unknown, and the fake bar then keeps the
        // height from its layout file.
        int statusBarHeight = DaowayApplication.getStatusHeight();
        if (statusBarHeight != 0) {
            ViewGroup.LayoutParams lp = fakeStatusBar.getLayoutParams();
            lp.height = statusBarHeight;
        }
        //无服务项提醒
        noServiceData_bg = myView.findViewById(R.id.layout_category_service_nodata_bg);
        //左侧分类列表
        mLeftListView = (MyFlexibleListView) myView.findViewById(R.id.category_tab_left_recyclerview);
        MyTextUtil.setViewBackgroundDrawable(mLeftListView, ContextCompat.getColor(mContext, R.color.view_bg_2), new float[]{0, 5, 0, 0});
        //右侧服务列表
        mRightRecyclerView = (XRecyclerView) myView.findViewById(R.id.category_refresh_listview);
        mRightRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MyTextUtil.setViewBackgroundDrawable(mRightRecyclerView, ContextCompat.getColor(mContext, R.color.view_bg_2), new float[]{5, 0, 0, 0});
        //下拉刷新
        mRightRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {   //刷新
                loadPriceList(true);
            }

            @Override
            public void onLoadMore() {  //加载更多
                loadPriceList(false);
            }
        });
        //顶部标签
        topRecyclerView = (RecyclerView) myView.findViewById(R.id.category_top_recyclerview);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        //无网提醒
        noNetworkView = myView.findViewById(R.id.category_layout_connection_error_bg);
        connErrorText = (TextView) myView.findViewById(R.id.category_text_connection_error);
        View refresh_btn = myView.findViewById(R.id.category_btn_refresh);
        refresh_btn.setOnClickListener(this);
        //监听
        View btnClose = myView.findViewById(R.id.category_float_btn_close);
        btnClose.setOnClickListener(this);
        btnClose.setBackground(MyTextUtil.getGradientDrawable(0xB3000000, 25));
        //标题栏布局
        titleLayout = myView.findViewById(R.id.category_title_layout);
        titleLayout.setOnClickListener(this);
        btnTitleCategory = (TextView) myView.findViewById(R.id.category_title_btn_category);
        btnTitleCategory.setOnClickListener(this);
        //悬浮布局
        floatLayout = myView.findViewById(R.id.category_float_layout);
        floatLayout.setOnClickListener(this);
        mFloatRecyclerView = (RecyclerView) myView.findViewById(R.id.category_float_recyclerview);
        mFloatRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onClick(View mView) {
        // Drops taps that Util.isFastDoubleClick reports as too close to the previous one, so a
        // double tap cannot open two activities or start two reloads.
        if (Util.isFastDoubleClick()) {
            return;
        }
        // The click is recorded before dispatch, so even taps whose branch does nothing, such as
        // the title layout or float layout, are logged.
        saveClickAction(getClass().getSimpleName(), mView.getId());
        int vId = mView.getId();
        if (vId == R.id.category_title_search_ifly) {//图片搜索
            // Picture search opens only when checkIsLogin allows it. Text search below has no such
            // check.
            if (checkIsLogin()) {
                startActivity(new Intent(mContext, SearchPictureActivity.class));
            }
        } else if (vId == R.id.category_title_search) {//搜索
            mContext.startActivity(new Intent(mContext, SearchActivity.class));
        } else if (vId == R.id.category_title_btn_category) {//悬浮分类
            // Shows the overlay at once and then requests fresh float categories. The overlay list
            // is reset to its first row so it never opens mid-scroll.
            changeFloatShowStatus(true);
            loadCategoryFloat();
            if (mFloatRecyclerView != null) {
                mFloatRecyclerView.scrollToPosition(0);
            }
        } else if (vId == R.id.category_float_btn_close) {//关闭悬浮
            changeFloatShowStatus(false);
        } else if (vId == R.id.category_btn_refresh) {//刷新
            // The progress dialog appears immediately, and the reload runs 1000 ms later on the
            // main thread. loadCategoryTab still skips the request if categories are cached for
            // the current community.
            mProgressDialog.show();
            new Handler().postDelayed(this::loadCategoryTab, 1000);
        }
    }

    /**
     * 切换悬浮状态
     */
    private void changeFloatShowStatus(boolean isShow) {
        // Opening the overlay hides the title's category button and gives the title bar a solid
        // background with a red search border. Closing restores the button, a translucent title
        // bar and a white border.
        if (isShow) {
            btnTitleCategory.setVisibility(View.GONE);
            floatLayout.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_bg_2));
            searchLayout.setBackgroundResource(R.drawable.view_border_r17_red);
        } else {
            btnTitleCategory.setVisibility(View.VISIBLE);
            floatLayout.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.translucent));
            searchLayout.setBackgroundResource(R.drawable.view_border_r17_white_shape);
        }
    }

    /**
     * 加载服务项分类-标签
     */
    private void loadCategoryTab() {
        try {
            // Nothing loads unless the host reports tab index 1 as the clicked item, so a resume
            // while another tab is current does no work.
            if (((MainActivity) getActivity()).getClickItem() != 1) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //需要直接展示悬浮分类
        if (DaowayApplication.isShowCategoryFloat) {
            DaowayApplication.isShowCategoryFloat = false;
            changeFloatShowStatus(true);
            loadDefaultCategory();
            loadCategoryFloat();    //加载悬浮分类
        } else {
            changeFloatShowStatus(false);
        }
        //执行刷新加载
        Community community = CommunityManager.getInstance(getActivity()).getCommunity();
        //是否有缓存
        boolean hasCache = categoryTagsList != null && categoryTagsList.size() > 0;
        //是否有社区
        if (community != null) {
            //没有缓存 或 没有存储该社区
            if (!hasCache || !TextUtils.equals(mCommunityId, community.getId())) {
                // The community id is recorded before the request. If it fails but DB data fills
                // the list, later resumes for the same community will not retry the network.
                mCommunityId = "" + community.getId();
                String city = "";
                try {
                    // If encoding throws, the city parameter is sent as an empty string instead of
                    // aborting the load.
                    city = URLEncoder.encode(community.getCity(), "UTF-8");
                } catch (Exception ignore) {
                }
                mProgressDialog.show("CategoryFragment loadCategoryTab");
                String categoryTagsURL = DaowayApplication.BASE_URL + "/daoway/rest/category/withtags?manualCity=" + city
                        + "&communityId=" + community.getId() + "&hasChaoshi=false";
                DownloadTask mDownloadTask = new DownloadTask();
                mDownloadTask.cookieStatus = 2;
                mDownloadTask.cookiePath = "linjiacookie";
                mDownloadTask.mUrl = categoryTagsURL;
                mDownloadTask.mTag = "loadCategoryTab";
                mDownloadTask.mId = "loadCategoryTab" + city;
                DownloadCenter.getInstance(getActivity()).start(mDownloadTask, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONArray array = response.optJSONArray("data");
                        ArrayList<CategoryTags> tempList = new ArrayList<>();
                        // A missing or empty array leaves tempList empty and skips the DB write,
                        // but categoryTagsList is still cleared. refreshContent then does nothing
                        // because its size check fails.
                        if (array != null && array.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject mObj = array.optJSONObject(i);
                                CategoryTags mTags = gson.fromJson(mObj.toString(), CategoryTags.class);
                                tempList.add(mTags);
                            }
                            DB.saveCategoryTags(mContext, array.toString()); //保存
                        }
                        if (categoryTagsList == null) {
                            categoryTagsList = new ArrayList<>();
                        } else {
                            categoryTagsList.clear();
                        }
                        // The same parsed list is also handed to CategoryManager, so other screens
                        // using that manager see the same categories as this list.
                        CategoryManager.getInstance(getActivity()).setCategoryTagList(tempList);
                        categoryTagsList.addAll(tempList);
                        refreshContent();
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        if (noNetworkView != null) {
                            noNetworkView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String msg, int errorType, boolean isError) {
                        // Failure fallback order: first the categories cached in DB; then, if
                        // there is no cache but the device has network, the offline view is just
                        // hidden; otherwise the error text is shown.
                        String data = DB.getCategoryTags(mContext);  //本地数据
                        if (data != null) {
                            if (categoryTagsList == null) {
                                categoryTagsList = new ArrayList<>();
                            } else {
                                categoryTagsList.clear();
                            }
                            //解析数据
                            try {
                                // A parse error is only printed. Entries added before the bad one
                                // stay in the list, and refreshContent shows them.
                                JSONArray dataArray = new JSONArray(data);
                                Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject mObj = dataArray.optJSONObject(i);
                                    CategoryTags category = gson.fromJson(mObj.toString(), CategoryTags.class);
                                    categoryTagsList.add(category);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            refreshContent();
                            if (noNetworkView != null) {
                                noNetworkView.setVisibility(View.GONE);
                            }
                        } else if (NetUtils.hasNetwork(getActivity())) {
                            if (noNetworkView != null) {
                                noNetworkView.setVisibility(View.GONE);
                            }
                        } else {
                            // These two views are used without the null checks the other branches
                            // have, so they must exist in the inflated layout.
                            connErrorText.setText(msg);
                            noNetworkView.setVisibility(View.VISIBLE);
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        // Every failure branch ends with the message as a toast, including the one
                        // that found cached data.
                        MyToast.showToast(mContext, msg);
                    }
                });
            }
        }
    }

    //加载子标签
    private void loadSubCategoryList() {
        //加载标签
        CategoryManager.getInstance(mContext).loadSubCategory(mCategoryId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The response may hold several categories. Only the one whose id equals
                // mCategoryId is used. If none matches, neither the tag strip nor the price list
                // changes.
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        String id = jsonObject.optString("id");
                        if (TextUtils.equals(id, mCategoryId)) {
                            if (topLists == null) {
                                topLists = new ArrayList<>();
                            } else {
                                topLists.clear();
                            }
                            // topLists is cleared even when the matching entry has no tagsInfo,
                            // which leaves the tag strip empty.
                            JSONArray tagsArray = jsonObject.optJSONArray("tagsInfo");
                            if (tagsArray != null) {
                                for (int j = 0; j < tagsArray.length(); j++) {
                                    Gson gson = GsonFactory.getSingletonGson();
                                    Category.TagsInfo tagsInfo = gson.fromJson(tagsArray.opt(j).toString(), Category.TagsInfo.class);
                                    topLists.add(tagsInfo);
                                }
                            }
                            // A tag name chosen in the overlay is applied once and then cleared.
                            // Normal left-list taps reach the else branch and drop any tag filter.
                            // Example: tapping overlay tag "A" sets clickTagId="A", and here
                            // mTagId becomes "A" and clickTagId becomes null.
                            if (!MyTextUtil.isEmptyString(clickTagId)) {
                                mTagId = "" + clickTagId;//点击悬浮分类跳转
                                clickTagId = null;
                            } else {
                                mTagId = null;
                            }
                            // The tag strip is redrawn before prices load, so it shows the
                            // selection while the price request is still running.
                            refreshTopCategoryView();
                            //刷新服务项
                            loadPriceList(true);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg, int errorType, boolean isError) {
                MyToast.showToast(mContext, msg);
            }
        });
    }

    /**
     * 加载服务项列表
     *
     * @param isRefresh 是否刷新
     */
    private void loadPriceList(final boolean isRefresh) {
        // The "page" sent is an item offset, not a page index. For example, with 40 items loaded,
        // load-more sends 40; a refresh, or a first load with no list, sends 0.
        int pageNum = (isRefresh || priceList == null) ? 0 : priceList.size();
        ServiceManager.getInstance(mContext).loadServiceItemsForCategory(pageNum, mCategoryId, mTagId, null, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                ArrayList<Price> priceTempList = new ArrayList<>();
                if (data != null) {
                    JSONArray priceJSONArray = data.optJSONArray("items");
                    if (priceJSONArray != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < priceJSONArray.length(); i++) {
                            Price price = gson.fromJson(priceJSONArray.opt(i).toString(), Price.class);
                            priceTempList.add(price);
                        }
                    }
                }
                if (priceList == null) {
                    priceList = new ArrayList<>();
                } else if (isRefresh) {
                    // On refresh the list jumps back to its first row before the old items are
                    // cleared, so the view is not left scrolled past the end of a shorter list.
                    mRightRecyclerView.scrollToPosition(0);
                    priceList.clear();
                }
                priceList.addAll(priceTempList);
                mRightRecyclerView.refreshComplete();
                mRightRecyclerView.loadMoreComplete();
                // Paging stops when a response is short. For example, 13 items (< 20) disables
                // load-more, while exactly 20 keeps it enabled, and the next call may then return
                // 0 items.
                mRightRecyclerView.setNoMore(priceTempList.size() < PAGE_COUNT);
                // Adapter creation and the empty-state toggle happen here, so the "no service"
                // hint follows the list size after every successful load.
                refreshPriceRecyclerView();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int errorType, boolean isError) {
                // On failure priceList is left as it was. The refresh and load-more spinners are
                // stopped so the list can be pulled again.
                MyToast.showToast(mContext, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                if (mRightRecyclerView != null) {
                    mRightRecyclerView.refreshComplete();
                    mRightRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 加载悬浮分类
     */
    private void loadCategoryFloat() {
        CategoryManager.getInstance(mContext).loadCategoryFloat(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray array = response.optJSONArray("data");
                // The overlay list is emptied before parsing. A success response without a data
                // array therefore shows an empty overlay and does not keep the earlier entries.
                if (categoryFloatLists != null) {
                    categoryFloatLists.clear();
                } else {
                    categoryFloatLists = new ArrayList<>();
                }
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    ArrayList<Category> tempFloatLists = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Category category = gson.fromJson(array.opt(i).toString(), Category.class);
                        tempFloatLists.add(category);
                    }
                    // Only a parsed, non-null response is cached, and it becomes the fallback read
                    // by loadDefaultCategory.
                    DB.saveCategoryFloat(mContext, array.toString()); //保存
                    categoryFloatLists.addAll(tempFloatLists);
                }
                refreshCategoryFloatView();
            }

            @Override
            public void onFail(String msg, int errorType, boolean isError) {
                // On network failure the overlay shows the last saved categories, if any exist.
                loadDefaultCategory();
            }
        });
    }

    //加载默认分类
    private void loadDefaultCategory() {
        // The list is cleared first. When nothing is cached, it is left empty and the view is not
        // refreshed by this method.
        if (categoryFloatLists != null) {
            categoryFloatLists.clear();
        } else {
            categoryFloatLists = new ArrayList<>();
        }
        String categoryData = DB.getCategoryFloat(mContext);
        try {
            if (!TextUtils.isEmpty(categoryData)) {
                JSONArray array = new JSONArray(categoryData);
                Gson gson = GsonFactory.getSingletonGson();
                for (int i = 0; i < array.length(); i++) {
                    Category category = gson.fromJson(array.opt(i).toString(), Category.class);
                    categoryFloatLists.add(category);
                }
                refreshCategoryFloatView();
            }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    //刷新悬浮分类视图
    private void refreshCategoryFloatView() {
        // The first call creates and attaches the adapter. Later calls only notify it, since the
        // adapter reads categoryFloatLists directly.
        if (mFloatAdapter == null) {
            mFloatAdapter = new MyFloatAdapter();
            mFloatRecyclerView.setAdapter(mFloatAdapter);
        } else {
            mFloatAdapter.notifyDataSetChanged();
        }
    }

    //刷新顶部标签栏
    private void refreshTopCategoryView() {
        if (mTopAdapter == null) {
            mTopAdapter = new MyTopAdapter();
            topRecyclerView.setAdapter(mTopAdapter);
        } else {
            mTopAdapter.notifyDataSetChanged();
        }
        // With a selected tag, the strip scrolls to the first entry whose name matches mTagId, and
        // it does not scroll if no entry matches. With no tag, it scrolls to position 0.
        int index = 0;
        if (mTagId != null) {
            for (; index < topLists.size(); index++) {
                if (TextUtils.equals(topLists.get(index).getName(), mTagId)) {
                    scrollTagsRecyclerViewPosition(index);
                    return;
                }
            }
        } else {
            scrollTagsRecyclerViewPosition(index);
        }
    }

    //滚动标签列表到指定位置
    private void scrollTagsRecyclerViewPosition(final int index) {
        // Posted to the main thread so the scroll runs after the adapter change above is laid out.
        // scrollToPositionWithOffset with offset 0 then puts the item at the strip's left edge.
        new Handler().post(() -> {
            try {
                topRecyclerView.scrollToPosition(index);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) topRecyclerView.getLayoutManager();
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(index, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //刷新服务项列表
    private void refreshPriceRecyclerView() {
        // The adapter is created on first use and notified afterwards. The empty-data view is
        // shown exactly when the adapter reports zero items.
        if (mPriceAdapter == null) {
            mPriceAdapter = new MyPriceAdapter();
            mRightRecyclerView.setAdapter(mPriceAdapter);
        } else {
            mPriceAdapter.notifyDataSetChanged();
        }
        if (mPriceAdapter.getItemCount() > 0) {
            noServiceData_bg.setVisibility(View.GONE);
        } else {
            noServiceData_bg.setVisibility(View.VISIBLE);
        }
    }

    //刷新分类
    private void refreshContent() {
        try {
            // Cancels any progress dialog first, including the one shown by the refresh button. It
            // is cancelled even when there are no categories to show.
            mProgressDialog.cancel();
            if (categoryTagsList.size() > 0) {
                // Selection is reset and the first category becomes the selected one. Every
                // refresh therefore returns the left list to its top entry and loads its tags and
                // prices.
                for (CategoryTags tags : categoryTagsList) {
                    tags.setLeftSelected(false);
                }
                categoryTagsList.get(0).setLeftSelected(true);
                mCategoryId = categoryTagsList.get(0).getId();
                // The adapter is created only once. After that it is notified, because it reads
                // categoryTagsList directly.
                if (leftListAdapter != null) {
                    leftListAdapter.notifyDataSetChanged();
                } else {
                    leftListAdapter = new LeftListAdapter();
                    mLeftListView.setAdapter(leftListAdapter);
                }
                loadSubCategoryList();   //加载子标签
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 立即购买
     */
    private void toBuyPrepare(final Price price) {
        // Purchase routing by price type: CALL_CAR and CALL_DRIVER open the ride screen in taxi or
        // driver mode; HOME_SERVICE without a destination address takes the fast-buy path;
        // everything else goes through SKU selection when the price uses SKUs, and otherwise
        // straight to checkBuy.
        if (TextUtils.equals(price.getPriceType(), "CALL_CAR")) {//立即叫车
            startDriverTaxiActivity(MapDriverBaseActivity.TAXI_TYPE);
            return;
        }
        if (TextUtils.equals(price.getPriceType(), "CALL_DRIVER")) {//代驾
            startDriverTaxiActivity(MapDriverBaseActivity.DRIVER_TYPE);
            return;
        }
        //跳转页面
        if (!price.isHasDstAddr() && TextUtils.equals("HOME_SERVICE", price.getPriceType())) {
            toBuyFastActivity(price);
        } else {
            //判断规格
            if (price.isHasUseSku()) {
                // Uses the current community's city for the SKU dialog. The dialog calls checkBuy
                // with the chosen price when confirmed.
                Community community = CommunityManager.getInstance(mContext).getCommunity();
                String cityName = community.getCity();
                SelectPriceSkuDialog selectPriceSkuDialog = new SelectPriceSkuDialog(
                        mContext, "立即预约", cityName, this::checkBuy);
                selectPriceSkuDialog.showDialog(price);
            } else {
                checkBuy(price);
            }
        }
    }

    /**
     * Without user info it tries a local login and calls itself again on success. If that fails,
     * the login dialog is shown, and it retries after a successful login there.
     */
    private void startDriverTaxiActivity(final int type) {
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            UserManager.getInstance(mContext).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    startDriverTaxiActivity(type);
                }

                @Override
                public void onFail(String msg, int errorType, boolean realFail) {
                    showLoginDialog2(type);
                }
            });
        } else {
            Intent intent = new Intent(mContext, DriverTaxiActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    /**
     * 打开服务项详情
     */
    private void openServiceItemDetailsActivity(int position) {
        // Positions outside priceList are ignored, which guards against a tag left on a recycled
        // row after the list shrank.
        if (position < 0 || position >= priceList.size()) {
            return;
        }
        Price price = priceList.get(position);
        DaowayApplication.setOrderClickAction("class");
        ServiceManager.getInstance(mContext).setTempPriceInfo(price);
        String groupId = null;
        // A group id is sent only for a main item (isMain == 1) whose name equals its group id; in
        // all other cases the extra is omitted.
        if (price.getIsMain() == 1 && TextUtils.equals(price.getName(), price.getGroupId())) {
            groupId = price.getGroupId();
        }
        Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
        intent.putExtra("id", price.getId());
        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("group_id", groupId);
        }
        intent.putExtra("isQuick", price.isQuick());
        mContext.startActivity(intent);
    }

    /**
     * 显示登录对话框
     */
    private void showLoginDialog(final Price price) {
        // Only login success continues the purchase, by re-running toBuyPrepare with the same
        // price. A failed or dismissed login ends the flow silently.
        LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                toBuyPrepare(price);
            }

            @Override
            public void onFail(String msg, int errorType, boolean realFail) {

            }
        });
    }

    /**
     * 显示登录对话框
     */
    private void showLoginDialog2(final int type) {
        // Same as showLoginDialog, but a successful login re-runs startDriverTaxiActivity with the
        // saved mode.
        LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                startDriverTaxiActivity(type);
            }

            @Override
            public void onFail(String msg, int errorType, boolean realFail) {

            }
        });
    }

    private void toBuyFastActivity(final Price mPrice) {
        // The fast-buy path first ensures a logged-in user with the same local-login and dialog
        // retry pattern as checkBuy. It then asks the server whether this price needs ID-card
        // verification.
        if (UserManager.getInstance(mContext).getUserInfo() == null) {//登录
            UserManager.getInstance(mContext).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    toBuyFastActivity(mPrice);
                }

                @Override
                public void onFail(String msg, int errorType, boolean realFail) {
                    showLoginDialog(mPrice);
                }
            });
        } else {
            if (mPrice != null) {
                //检查是否需要身份证核实
                UserManager.getInstance(mContext).loadOrderNeedIdCardVerify(mPrice.getPriceId(), verifyResult -> {
                    // A result of 1 means verification is needed, so the user's ID check status is
                    // fetched before fast buy. Any other value goes straight to
                    // toBuyFastActivity2.
                    if (verifyResult == 1) {//需要核实
                        loadCertifyInfo(mPrice, true);
                    } else {//不需要核实
                        toBuyFastActivity2(mPrice);
                    }
                });
            }
        }
    }


    /**
     * 闪购
     */
    private void toBuyFastActivity2(final Price mPrice) {
        // The requested quantity is raised to at least the minimum order. For example, quantity 0
        // with minBuyNum 2 becomes 2, while quantity 5 stays 5. The adjusted value is written back
        // into the Price sent to the next screen.
        int buyQuantity = mPrice.getQuantity();
        int minBuyNum = mPrice.getMinBuyNum();
        buyQuantity = buyQuantity < minBuyNum ? minBuyNum : buyQuantity;
        mPrice.setQuantity(buyQuantity);
        // Records a "buy" analytics event through MobclickAgent before the fast-buy screen opens
        // with request code 101.
        MobclickAgent.onEvent(mContext, "buy");
        Intent intent = new Intent(mContext, BuyFastActivity.class);
        intent.putExtra("service_id", mPrice.getServiceId());
        intent.putExtra("price", mPrice);
        intent.putExtra("isHideSelectPayment", true);
        startActivityForResult(intent, 101);
    }

    //获取个人信息
    private void loadCertifyInfo(final Price mPrice, final boolean isFastBuy) {
        // Without user info nothing happens, and no dialog or message is shown.
        User mUser = UserManager.getInstance(mContext).getUserInfo();
        if (mUser == null) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        String getCertifyInfoURL = DaowayApplication.BASE_URL + "/daoway/rest/user/" + mUser.getUserId() + "/idCardCheck";
        DownloadTask mDownloadTask = new DownloadTask();
        mDownloadTask.mUrl = getCertifyInfoURL;
        mDownloadTask.mTag = "loadCertifyInfo";
        mDownloadTask.mId = "loadCertifyInfo";
        mDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(mDownloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                String name = null;
                String idCard = null;
                String status = null;
                // Missing fields stay null. optString returns an empty string for absent keys, so
                // any status other than exactly "PASS" leads to the certification dialog.
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    name = data.optString("name");
                    idCard = data.optString("idCard");
                    status = data.optString("status");
                }
                if (TextUtils.equals(status, "PASS")) {
                    if (isFastBuy) {
                        toBuyFastActivity2(mPrice);
                    } else {
                        checkBuy2(mPrice);
                    }
                } else {
                    // When the check has not passed, the dialog is pre-filled with any returned
                    // name and ID number. After a successful check it continues to the same
                    // purchase path that called this method.
                    new CertificationDialog((Activity) mContext, name, idCard, () -> {
                        //核实成功后操作
                        if (isFastBuy) {
                            toBuyFastActivity2(mPrice);
                        } else {
                            checkBuy2(mPrice);
                        }
                    });
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int errorType, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(getActivity(), msg, isError);
            }
        });
    }

    /**
     * 立即预约
     */
    private void checkBuy(final Price mPrice) {
        // Booking path: ensures login as toBuyFastActivity does, then asks whether ID verification
        // is required before opening the booking screen through checkBuy2.
        if (UserManager.getInstance(mContext).getUserInfo() == null) {//登录
            UserManager.getInstance(mContext).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    checkBuy(mPrice);
                }

                @Override
                public void onFail(String msg, int errorType, boolean realFail) {
                    showLoginDialog(mPrice);
                }
            });
        } else {
            if (mPrice != null) {
                //检查是否需要身份证核实
                UserManager.getInstance(mContext).loadOrderNeedIdCardVerify(mPrice.getPriceId(), verifyResult -> {
                    if (verifyResult == 1) {//需要核实
                        loadCertifyInfo(mPrice, false);
                    } else {//不需要核实
                        checkBuy2(mPrice);
                    }
                });
            }
        }
    }

    /**
     * 立即预约
     */
    private void checkBuy2(final Price mPrice) {
        // Opens the booking screen with the service id, price id, SKU name and quantity taken from
        // the price, including any SKU choice made in SelectPriceSkuDialog.
        Intent intent = new Intent(mContext, BuyActivity.class);
        intent.putExtra("service_id", mPrice.getServiceId());
        intent.putExtra("priceId", mPrice.getPriceId());
        intent.putExtra("skuName", mPrice.getSkuName());
        intent.putExtra("quantity", mPrice.getQuantity());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty ids are ignored. Otherwise the selection is applied after 1000 ms, which gives the
     * category list time to load before openServiceCategory2 looks the id up.
     */
    public void openServiceCategory(final String category) {
        if (TextUtils.isEmpty(category)) {
            return;
        }
        new Handler().postDelayed(() -> openServiceCategory2(category), 1000);
    }

    /**
     * 打开服务项分类
     */
    public void openServiceCategory2(String category) {
        if (TextUtils.isEmpty(category)) {
            return;
        }
        // Returns without effect while categories are not loaded yet, and it does not queue a
        // retry.
        if (categoryTagsList == null || categoryTagsList.size() <= 0) {
            return;
        }
        CategoryTags mTarget = null;
        int position = 0;
        // position ends as the target's index in the left list. It is only used when a match is
        // found, because the loop breaks before incrementing.
        for (CategoryTags tags : categoryTagsList) {
            if (TextUtils.equals(tags.getId(), category)) {
                mTarget = tags;
                break;
            }
            ++position;
        }
        // An unknown category id changes nothing. A known one is scrolled to the top of the left
        // list over 500 ms and becomes the single selected entry, and its tags and prices are then
        // reloaded.
        if (mTarget != null) {
            mLeftListView.smoothScrollToPositionFromTop(position, 0, 500);//滚动到顶部
            for (CategoryTags tags : categoryTagsList) {
                tags.setLeftSelected(false);
            }
            mTarget.setLeftSelected(true);
            if (leftListAdapter != null) {
                leftListAdapter.notifyDataSetChanged();
            }
            mCategoryId = category;
            loadSubCategoryList();   //加载子标签
        }
    }

    public void onRefreshView() {
        // refreshContent reselects the first category. The smooth scroll starts at once, and
        // setSelection(0) after 1000 ms pins the list to the top in case the animation stopped
        // short.
        refreshContent();
        if (mLeftListView != null) {
            mLeftListView.smoothScrollToPosition(0);//滚动到第一个位置
            new Handler().postDelayed(() -> mLeftListView.setSelection(0), 1000);
        }
    }

    public void showUnreadMsg(int unreadMsgCount) {
    }

    //pic
    private int imageWH;

    /**
     * 服务项标签适配器
     */
    private class MyTopAdapter extends RecyclerView.Adapter<MyTopAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup mParent, int type) {
            View view = LayoutInflater.from(mParent.getContext())
                    .inflate(R.layout.item_category_list_top_tag_layout, mParent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, int position) {
            // The row's position is stored on the tag button, and its click listener reads it back
            // to find the tag.
            Category.TagsInfo tagsInfo = topLists.get(position);
            mViewHolder.btn_item.setTag(position);
            mViewHolder.tv_name.setText(tagsInfo.getName());
            //加载图标
            String imgUrl = tagsInfo.getUrl();
            // In dark mode the icon URL has "white" replaced with "black" before loading. The
            // selected state uses a separate red icon URL instead.
            if (imgUrl != null && DarkModeUtils.isDarkMode(mContext)) {
                imgUrl = imgUrl.replace("white", "black");
            }
            //设置选择状态
            if (TextUtils.equals(tagsInfo.getName(), mTagId)) {//选中
                MyImageLoader.getInstance().loadImage(mContext, tagsInfo.getUrlRed(), mViewHolder.iv_icon);
                mViewHolder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            } else {//未选中
                MyImageLoader.getInstance().loadImage(mContext, imgUrl, mViewHolder.iv_icon);
                mViewHolder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
            }
            //Has Service
            if (tagsInfo.isHasService()) {
                mViewHolder.iv_icon.clearColorFilter();
                mViewHolder.tv_name.setAlpha(1.f);
            } else {
                mViewHolder.tv_name.setAlpha(0.6f);
                mViewHolder.iv_icon.setColorFilter(ContextCompat.getColor(mContext, R.color.view_white_99_bg));
            }
        }

        @Override
        public int getItemCount() {
            // A null topLists yields an empty strip, so the adapter can be attached before any
            // tags are loaded.
            return topLists == null ? 0 : topLists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv_icon;
            private final TextView tv_name;
            private final View btn_item;

            public ViewHolder(View convertView) {
                super(convertView);
                iv_icon = (ImageView) convertView
                        .findViewById(R.id.item_category_tagsinfo_iv_icon);
                tv_name = (TextView) convertView
                        .findViewById(R.id.item_category_tagsinfo_tv_name);
                btn_item = convertView
                        .findViewById(R.id.item_category_tagsinfo_btn);
                btn_item.setOnClickListener(view -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) view.getTag();
                    String tagName = topLists.get(position).getName();
                    // Tapping the selected tag clears the filter and reloads prices for the whole
                    // category. Only that row is redrawn.
                    if (TextUtils.equals(tagName, mTagId)) {//取消选定
                        mTagId = null;
                        mTopAdapter.notifyItemChanged(position);
                        topRecyclerView.smoothScrollToPosition(position);
                        loadPriceList(true);//刷新服务项
                    } else {
                        try {
                            // oldIndex defaults to 0 when no tag was selected. In that case row 0
                            // is redrawn needlessly but harmlessly, besides the newly tapped row.
                            int oldIndex = 0;
                            for (int i = 0; i < topLists.size(); i++) {
                                if (TextUtils.equals(topLists.get(i).getName(), mTagId)) {
                                    oldIndex = i;
                                    break;
                                }
                            }
                            // For example, with "B" selected at index 2, tapping "C" at index 4
                            // sets mTagId to "C", redraws rows 2 and 4, scrolls to 4, and reloads
                            // prices filtered by "C".
                            mTagId = tagName;
                            mTopAdapter.notifyItemChanged(oldIndex);
                            mTopAdapter.notifyItemChanged(position);
                            topRecyclerView.smoothScrollToPosition(position);
                            loadPriceList(true);//刷新服务项
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * 服务项适配器
     */
    private class MyPriceAdapter extends RecyclerView.Adapter<MyPriceAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup mParent, int type) {
            View view = LayoutInflater.from(mParent.getContext())
                    .inflate(R.layout.layout_item_category_price, mParent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, int position) {
            // Both the row and its buy button carry the adapter position as their tag, and the
            // click listeners use it to index priceList.
            Price price = priceList.get(position);
            //更改tag
            mViewHolder.itemLayout.setTag(position);
            mViewHolder.btnBuy.setTag(position);
            //更改状态
            if (price.isInDistanceScope()) {
                mViewHolder.itemShade.setVisibility(View.GONE);
            } else {
                mViewHolder.itemShade.setVisibility(View.VISIBLE);
            }
            //加载图片
            final String picUrl = price.getPicUrl();
            MyImageLoader.getInstance()
                    .loadRoundImageE(mContext, picUrl, R.mipmap.img_pic_default, 6, mViewHolder.mImgPic);
            //标签
            String notice = price.getNotice();
            if (!TextUtils.isEmpty(notice)) {
                mViewHolder.mTvTag.setVisibility(View.VISIBLE);
                mViewHolder.mTvTag.setText(notice);
                // The tag background depends on the notice length: up to 2 characters, exactly 3,
                // exactly 4, or 5 or more. For example, a 3-character notice uses
                // text_cct_shape1_0.
                if (notice.length() <= 2) {
                    mViewHolder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape0);
                } else if (notice.length() == 3) {
                    mViewHolder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1_0);
                } else if (notice.length() == 4) {
                    mViewHolder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1);
                } else {
                    mViewHolder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape2);
                }
            } else {
                mViewHolder.mTvTag.setVisibility(View.GONE);
            }
            //标题
            mViewHolder.mTextTitle.setText(price.getName());
            mViewHolder.mTextTitle.getPaint().setFakeBoldText(true);
            //直选标识
            if (price.isQuick()) {
                mViewHolder.mIvZY.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mIvZY.setVisibility(View.GONE);
            }
            //销量
            String salesView = price.getSalesNumView();
            // The sales count and its separator line are shown together, or both are hidden when
            // the count text is empty.
            if (!MyTextUtil.isEmptyString(salesView)) {
                mViewHolder.mFixFeeLine.setVisibility(View.VISIBLE);
                mViewHolder.mTvFixFee.setVisibility(View.VISIBLE);
                mViewHolder.mTvFixFee.setText(String.format("已售%s", salesView));
            } else {
                mViewHolder.mFixFeeLine.setVisibility(View.GONE);
                mViewHolder.mTvFixFee.setVisibility(View.GONE);
            }
            //上门时间
            final String fastestDay = price.getFastestDay();
            // A non-empty fastestDay is shown as given. Otherwise aheadHours is used: 0 gives the
            // instant-arrival text, 0.5 gives the 30-minute text, and any other value is formatted
            // with df, so 2 shows as "最快2小时上门" when df drops trailing zeros.
            if (TextUtils.isEmpty(fastestDay)) {
                double ahead_hours = price.getAheadHours();
                if (ahead_hours == 0) {
                    mViewHolder.mTvAH.setText("极速上门");
                } else if (ahead_hours == 0.5) {
                    mViewHolder.mTvAH.setText("最快30分钟上门");
                } else {
                    mViewHolder.mTvAH.setText(String.format(Locale.CHINA, "最快%s小时上门", df.format(ahead_hours)));
                }
            } else {
                mViewHolder.mTvAH.setText(String.format(Locale.CHINA, "最快%s上门", fastestDay));
            }
            //判断是否分期付款
            boolean isInstallment = false;
            // Installment requires both the installment flag being 1 and a positive fixed fee.
            if (price.getInstallment() == 1 && price.getFixFee() > 0) {
                isInstallment = true;
            }
            //判断是否支持预约
            final double mAppointmentMinBill = price.getAppointmentMinBill();
            boolean isAppointment = false;
            // Booking without prepayment needs no installment, support flag 1, and a check price
            // at or above the appointment minimum. For example, a check price of 80 with a minimum
            // of 50 gives 30 ≥ 0, so it qualifies; a check price of 40 does not.
            if (!isInstallment && price.getSupportAppointment() == 1
                    && ArithTool.round(price.getVipPriceCheck() - mAppointmentMinBill) >= 0) {
                isAppointment = true;
                mViewHolder.mIvMZFYY.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mIvMZFYY.setVisibility(View.GONE);
            }

            Promotion promotion = price.getPromotion();
            Promotion.TotalReduceEntity reduceEntity;
            int promotionWidth = 0;
            //判断是否芝麻信用
            if (!isAppointment && price.isZhimaCredit()) {
                mViewHolder.mTvZhimaCredit.setVisibility(View.VISIBLE);
                promotionWidth = MyTextUtil.getStringWidth(mViewHolder.mTvZhimaCredit);
            } else {
                mViewHolder.mTvZhimaCredit.setVisibility(View.GONE);
            }
            if (!isAppointment && promotion != null) {
                //判断满减
                List<Promotion.TotalReduceEntity> total_reduces = promotion.getTotal_reduce();
                if (total_reduces != null && total_reduces.size() > 0) {
                    // Util.getReduceEntity picks one tier from the list for the item's check
                    // price. The full-reduction label is shown without a width check, so it always
                    // counts toward promotionWidth.
                    reduceEntity = Util.getReduceEntity(price.getVipPriceCheck(), total_reduces);
                    mViewHolder.mTvTR.setVisibility(View.VISIBLE);
                    mViewHolder.mTvTR.setText(String.format("满%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
                    promotionWidth += MyTextUtil.getStringWidth(mViewHolder.mTvTR);
                } else {
                    mViewHolder.mTvTR.setVisibility(View.GONE);
                }
                //判断首单立减
                List<Promotion.TotalReduceEntity> first_reductions = promotion.getFirst_reduction();
                if (first_reductions != null && first_reductions.size() > 0) {
                    reduceEntity = Util.getReduceEntity(price.getVipPriceCheck(), first_reductions);
                    mViewHolder.mTvFR.setVisibility(View.VISIBLE);
                    // The threshold form is used only when the threshold exceeds both the
                    // reduction and the item's price. For example, a threshold of 100 and
                    // reduction of 20 on an 80 price gives "首单满100减20"; at a price of 120 it
                    // becomes "首单立减20".
                    if (ArithTool.round(reduceEntity.getTotal() - reduceEntity.getReduce()) > 0 && ArithTool.round(reduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                        mViewHolder.mTvFR.setText(String.format("首单满%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
                    } else {
                        mViewHolder.mTvFR.setText(String.format("首单立减%s", df.format(reduceEntity.getReduce())));
                    }
                    promotionWidth += MyTextUtil.getStringWidth(mViewHolder.mTvFR);
                } else {
                    mViewHolder.mTvFR.setVisibility(View.GONE);
                }
                //判断领券
                List<Promotion.TotalReduceEntity> coupon_reductions = promotion.getCoupon_reduction();
                if (coupon_reductions != null && coupon_reductions.size() > 0) {
                    reduceEntity = Util.getReduceEntity(price.getVipPriceCheck(), coupon_reductions);
                    // The coupon label shows its threshold only when the threshold is above the
                    // item price; otherwise it shows just the reduction amount.
                    if (ArithTool.round(reduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                        mViewHolder.mTvCR.setText(String.format("领券%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
                    } else {
                        mViewHolder.mTvCR.setText(String.format("领券减%s", df.format(reduceEntity.getReduce())));
                    }
                    // The coupon label is shown only if it fits in the remaining budget. For
                    // example, with 300 px already used, a 150 px label and a 420 px budget, 450
                    // is not < 420, so it is hidden.
                    if (promotionWidth + (MyTextUtil.getStringWidth(mViewHolder.mTvCR)) < listPromotionWidth) {
                        mViewHolder.mTvCR.setVisibility(View.VISIBLE);
                        promotionWidth += MyTextUtil.getStringWidth(mViewHolder.mTvCR);
                    } else {
                        mViewHolder.mTvCR.setVisibility(View.GONE);
                    }
                } else {
                    mViewHolder.mTvCR.setVisibility(View.GONE);
                }
            } else {
                mViewHolder.mTvTR.setVisibility(View.GONE);
                mViewHolder.mTvFR.setVisibility(View.GONE);
                mViewHolder.mTvCR.setVisibility(View.GONE);
            }
            if (isInstallment) {//分期付款
                // The installment label uses the same fit check, after the coupon label has taken
                // its share of the budget.
                if (promotionWidth + MyTextUtil.getStringWidth(mViewHolder.mIvXYHF) < listPromotionWidth) {
                    mViewHolder.mIvXYHF.setVisibility(View.VISIBLE);
                    promotionWidth += MyTextUtil.getStringWidth(mViewHolder.mIvXYHF);
                } else {
                    mViewHolder.mIvXYHF.setVisibility(View.GONE);
                }
            } else {
                mViewHolder.mIvXYHF.setVisibility(View.GONE);
            }
            //显示促销标签
            if (isAppointment || promotionWidth > 0) {
                mViewHolder.promotionLayout.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.promotionLayout.setVisibility(View.GONE);
            }
            //价格0
            if (price.getPrice() < 0.009) {
                mViewHolder.mTextPrice.setVisibility(View.GONE);
                mViewHolder.mTextPriceUnit.setVisibility(View.GONE);
                mViewHolder.mTextVipPrice.setVisibility(View.GONE);
            } else {//显示价格
                String tempPrice = df.format(price.getPrice());
                // The VIP price view is hidden on every bind. Price and unit share one colour, and
                // a 5 dp right margin is set on the unit's layout params.
                mViewHolder.mTextVipPrice.setVisibility(View.GONE);
                mViewHolder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));// 直接显示正常颜色
                mViewHolder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));// 直接显示正常颜色
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mViewHolder.mTextPriceUnit.getLayoutParams();
                mParams.rightMargin = DisplayUtil.dip2px(mContext, 5);
                mViewHolder.mTextPrice.setText(tempPrice);
                mViewHolder.mTextPriceUnit.setText(price.getPriceUnit());
                //显示文本
                mViewHolder.mTextPrice.setVisibility(View.VISIBLE);
                mViewHolder.mTextPriceUnit.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null priceList reports zero rows, and refreshPriceRecyclerView then shows the
            // empty-data view.
            return priceList == null ? 0 : priceList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView mIvZY;//直选标识
            private final TextView mTextTitle;//名称
            private final TextView mTextPrice;//价格
            private final TextView mTextPriceUnit;//单位
            private final TextView mTextVipPrice;
            private final MyImageView mImgPic;//图片
            private final TextView mTvZhimaCredit;//芝麻信用
            private final TextView mIvXYHF, mIvMZFYY;
            private final TextView mTvFixFee;
            private final View mFixFeeLine;
            private final TextView mTvAH;//上门时间
            private final TextView mTvTR, mTvFR, mTvCR;
            private final TextView mTvTag;  //服务项标签
            private final View promotionLayout;    //促销布局
            private final View itemLayout;  //服务项布局
            private final View itemShade;   //服务项遮罩
            private final View btnBuy;  //立即预约

            public ViewHolder(View mView) {
                super(mView);
                mIvZY = (ImageView) mView
                        .findViewById(R.id.item_service_iv_direct_electeion);
                mTextTitle = (TextView) mView
                        .findViewById(R.id.item_service_text_title);
                mTextPrice = (TextView) mView
                        .findViewById(R.id.item_service_text_price);
                mTextPriceUnit = (TextView) mView
                        .findViewById(R.id.item_service_text_price_unit);
                mTextVipPrice = (TextView) mView
                        .findViewById(R.id.item_service_text_vip_price);
                mImgPic = (MyImageView) mView
                        .findViewById(R.id.item_service_img_img);
                mTvZhimaCredit = (TextView) mView
                        .findViewById(R.id.item_service_tv_after_pay);
                mIvXYHF = (TextView) mView
                        .findViewById(R.id.item_service_iv_xyhf);
                mIvMZFYY = (TextView) mView
                        .findViewById(R.id.item_service_iv_mzfyy);
                mTvFixFee = (TextView) mView
                        .findViewById(R.id.item_service_tv_fixfee);
                mFixFeeLine = mView
                        .findViewById(R.id.item_service_fixfee_line);
                mTvAH = mView
                        .findViewById(R.id.item_service_ahead_hours_textview);
                mTvTR = (TextView) mView
                        .findViewById(R.id.item_service_text_total_reduce);
                mTvFR = (TextView) mView
                        .findViewById(R.id.item_service_text_first_reduce);
                mTvCR = (TextView) mView
                        .findViewById(R.id.item_service_text_coupon_reduce);
                mTvTag = (TextView) mView
                        .findViewById(R.id.item_service_tv_tag);
                promotionLayout = mView
                        .findViewById(R.id.item_service_promotion_layout);
                itemLayout = mView
                        .findViewById(R.id.item_service_layout);
                itemShade = mView
                        .findViewById(R.id.item_service_btn_shade);
                btnBuy = mView
                        .findViewById(R.id.item_service_btn_buy);
                //监听
                itemLayout.setOnClickListener(view -> {
                    // Opens the details screen for the row's position;
                    // openServiceItemDetailsActivity ignores positions no longer in priceList.
                    int pos = (int) view.getTag();
                    openServiceItemDetailsActivity(pos);
                });
                // The buy button is guarded against double taps and wraps the lookup in try, so a
                // stale position tag only prints an exception.
                btnBuy.setOnClickListener(view -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    try {
                        int pos = (int) view.getTag();
                        Price mPrice = priceList.get(pos);
                        //点击
                        DaowayApplication.setOrderClickAction("class");
                        //跳转页面
                        toBuyPrepare(mPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * 悬浮二级分类布局适配器
     */
    private class MyFloatSubAdapter extends RecyclerView.Adapter<MyFloatSubAdapter.ViewHolder> {
        /**
         * Holds a reference to the category's tag list, not a copy, together with the owning
         * category id used when a tag is tapped.
         */
        private ArrayList<Category.TagsInfo> lists;
        private String categoryId;

        public MyFloatSubAdapter(ArrayList<Category.TagsInfo> infoList, String category) {
            setLists(infoList, category);
        }

        /**
         * Rebinding a recycled row swaps in the new category's list and id. The caller must notify
         * the adapter afterwards.
         */
        public void setLists(ArrayList<Category.TagsInfo> infoList, String category) {
            lists = infoList;
            categoryId = category;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_category_float_sub_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, int position) {
            Category.TagsInfo info = lists.get(position);
            // The tag name stored on the row's view is what the click handler passes on as
            // clickTagId.
            mViewHolder.itemView.setTag(info.getName());
            //加载图标
            String imgUrl = info.getUrl();
            if (imgUrl != null && DarkModeUtils.isDarkMode(mContext)) {
                imgUrl = imgUrl.replace("white", "black");
            }
            MyImageLoader.getInstance().loadImage(mContext, imgUrl, mViewHolder.ivPic);
            //加载标题
            mViewHolder.tvName.setText(MyTextUtil.getStringDefaultEmpty(info.getName()));
            //Has Service
            if (info.isHasService()) {
                mViewHolder.ivPic.clearColorFilter();
                mViewHolder.tvName.setAlpha(1.f);
            } else {
                mViewHolder.tvName.setAlpha(0.6f);
                mViewHolder.ivPic.setColorFilter(ContextCompat.getColor(mContext, R.color.view_white_99_bg));
            }
        }

        @Override
        public int getItemCount() {
            return lists == null ? 0 : lists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivPic;
            private final TextView tvName;

            public ViewHolder(View view) {
                super(view);
                ivPic = view.findViewById(R.id.icfs_iv_pic);
                tvName = view.findViewById(R.id.icfs_tv_name);
                // Tapping a tag records its name, selects its category in the left list and closes
                // the overlay. openServiceCategory2 then reloads the sub-tags, and
                // loadSubCategoryList applies the recorded name as mTagId.
                view.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    clickTagId = (String) v.getTag();//记录选择的标签名称
                    openServiceCategory2(categoryId);
                    changeFloatShowStatus(false);
                });
            }
        }
    }

    /**
     * 悬浮一级分类布局适配器
     */
    private class MyFloatAdapter extends RecyclerView.Adapter<MyFloatAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_category_float_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, int position) {
            // Each overlay row shows a category title above a nested grid of its tags. The holder
            // reuses its sub-adapter on recycle instead of creating a new one.
            Category category = categoryFloatLists.get(position);
            mViewHolder.tvTitle.setText(MyTextUtil.getStringDefaultEmpty(category.getName()));
            ArrayList<Category.TagsInfo> infoList = category.getTagsInfo();
            if (mViewHolder.mSubAdapter == null) {
                mViewHolder.mSubAdapter = new MyFloatSubAdapter(infoList, category.getId());
                mViewHolder.mRecyclerView.setAdapter(mViewHolder.mSubAdapter);
            } else {
                mViewHolder.mSubAdapter.setLists(infoList, category.getId());
                mViewHolder.mSubAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return categoryFloatLists == null ? 0 : categoryFloatLists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTitle;
            private final RecyclerView mRecyclerView;
            private MyFloatSubAdapter mSubAdapter;

            public ViewHolder(View view) {
                super(view);
                tvTitle = view.findViewById(R.id.icf_tv_title);
                mRecyclerView = view.findViewById(R.id.icf_recyclerview);
                // The nested grid lays out tags 6 per row.
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
            }
        }
    }

    /**
     * 左侧标签布局适配器
     */
    private class LeftListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return categoryTagsList == null ? 0 : categoryTagsList.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryTagsList == null ? null : categoryTagsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View mView, ViewGroup parent) {
            // Standard convertView reuse: a new row creates its holder, which stores itself as the
            // view's tag in its constructor, and a recycled row reads it back.
            ViewHolder holder = null;
            if (mView == null) {
                mView = View.inflate(getActivity(), R.layout.layout_item_category_tags_left, null);
                holder = new ViewHolder(mView);
            } else {
                holder = (ViewHolder) mView.getTag();
            }
            mBindViewHolder(holder, position);
            return mView;
        }

        private void mBindViewHolder(ViewHolder mViewHolder, int position) {
            CategoryTags categoryTags = categoryTagsList.get(position);
            mViewHolder.mLayout.setTag(position);
            mViewHolder.mTvName.setText(categoryTags.getName());
            // The category with id "300" gets the hot-mark drawable. All others have their
            // compound drawables cleared, so a recycled row does not keep the mark.
            if(TextUtils.equals(categoryTags.getId(),"300")){
                MyTextUtil.setTextViewRightDrawable(mViewHolder.mTvName,R.mipmap.img_category_hot);
            }else {
                MyTextUtil.clearTextViewDrawable(mViewHolder.mTvName);
            }
            // The selected category shows a selected text state and both indicator views.
            // Unselected rows hide the indicators.
            if (categoryTags.isLeftSelected()) {
                mViewHolder.mTvName.setSelected(true);
                mViewHolder.iv_1.setVisibility(View.VISIBLE);
                mViewHolder.iv_2.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mTvName.setSelected(false);
                mViewHolder.iv_1.setVisibility(View.GONE);
                mViewHolder.iv_2.setVisibility(View.GONE);
            }
        }

        private class ViewHolder {
            private final TextView mTvName;
            private final View iv_1,iv_2;
            private final FrameLayout mLayout;

            private ViewHolder(View view) {
                mTvName = view.findViewById(R.id.item_category_tags_left_tv_name);
                iv_1=view.findViewById(R.id.item_category_tags_left_iv_1);
                iv_2=view.findViewById(R.id.item_category_tags_left_iv_2);
                mLayout = (FrameLayout) view.findViewById(R.id.item_category_tags_left_layout);
                // Tapping a category makes it the single selected entry, redraws the list, and
                // reloads its tags and then its prices through loadSubCategoryList.
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        saveClickAction(getClass().getSimpleName(), mView.getId());
                        int position = (int) mView.getTag();
                        for (CategoryTags tags : categoryTagsList) {
                            tags.setLeftSelected(false);
                        }
                        categoryTagsList.get(position).setLeftSelected(true);
                        leftListAdapter.notifyDataSetChanged();
                        //刷新右侧
                        mCategoryId = categoryTagsList.get(position).getId();
                        loadSubCategoryList();   //加载子标签
                    }
                });
                // Storing the holder on the row view is what lets getView reuse it for recycled
                // rows.
                view.setTag(this);
            }
        }
    }
}
