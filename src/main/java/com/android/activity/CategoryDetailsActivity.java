/*
 * Drives one service category page: a horizontal bar of sub-categories, a single
 * ServiceGridViewFragment in a pager, a header that slides away on vertical swipes, and a
 * right-hand drawer of filter tags. onCreate reads category_id and sub_name, checkCategoryData
 * fills or reuses the CategoryManager tag caches, and initCategoryData or loadSubCategoryList
 * builds categorys with an "all" entry in front before initData hands the selection to
 * setFragment. For category id "22" a map header shows nearby technicians with address and gender
 * controls. mIsTitleHide and mIsAnim guard the header animation, and subTagList, subTagList1,
 * subTagList2 and mTechListFilter are pushed to the fragment through setFilterData.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.fragment.ServiceGridViewFragment;
import com.android.adapter.FragmentServiceListAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.CateSubTag;
import com.android.bean.Category;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.TechListFilter;
import com.android.bean.Technician;
import com.android.bean.TextTag;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.MyImageLoader;
import com.android.control.category.CategoryManager;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.CircleImageView;
import com.android.view.MyToast;
import com.android.view.MyViewPager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as listener on both header animators, so onAnimationStart and onAnimationEnd
 * run for show and hide alike; onAnimationEnd is the only place that clears mIsAnim, and that
 * reopens gesture handling.
 */
public class CategoryDetailsActivity extends MyBaseActivity implements Animator.AnimatorListener {

    /**
     * Name of the synthetic first entry placed in front of categorys, and the default sub_name.
     * Comparing sub_name with it selects the "all" behaviour in initData, refreshTitleName,
     * loadCategorySubTag2 and refreshSubTag2RecyclerView.
     */
    public static final String CATEGORY_NAME_ALL = "全部";
    /**
     * Key of the user location marker in mOverlays. Technician markers are keyed by getDwid, and
     * resetOverlays skips this key so the location marker is not dropped as a stale technician.
     */
    private static final String MAP_COMMUNITY_KEY = "map_community_key";

    private Button mBtnService;
    private TextView mTitleTab1, mTitleTab2; // 顶部选项卡
    private TextView tvCartNum; // 购物车数量
    private ImageView ivSearch; //搜索
    private ImageView ivTopImg;
    private View btnCart; // 购物车
    private RecyclerView mRecyclerView; // 顶部服务的那一栏
    private MyCategoryAdapter recyclerAdapter;
    private LinearLayout mLayout;//  上面的大的布局
    private MyViewPager viewPager;
    private FragmentServiceListAdapter fragmentAdapter;
    private List<Fragment> totalFragment;
    /**
     * Index into categorys of the highlighted bar entry; 0 is the "all" entry. MyCategoryAdapter,
     * refreshTitleName and the same-city branch of onActivityResult all read it, so it must stay
     * within categorys.
     */
    private int clickPosition;//当前点击位置
    private Category category;
    /**
     * Backing list of the top bar and the list given to the fragment; both load paths insert a
     * CATEGORY_NAME_ALL entry marked as having services.
     */
    private ArrayList<Category.TagsInfo> categorys;
    private String category_id;
    /**
     * Selected sub-category name; saved in onSaveInstanceState and used as the key into the
     * secondary tag maps, so changing it changes which filter groups the drawer builds.
     */
    private String sub_name = CATEGORY_NAME_ALL; // 默认选中全部
    private String category22Title; // 保址分类，滑动顶部的文字
    private String titleStr; // 一级分类，滑动顶部的文字
    /**
     * Comes from the server flag "showTech" in loadSubCategoryList and is separate from
     * isMassageCategory, which only checks the id; code that shows the tech tab or tech filter
     * reads this flag.
     */
    private boolean isCategory22;// 是否按摩的二级页面

    /**
     * Distance the header slides; onCreate sets 263dp on the map page and 88dp otherwise, and
     * getLayoutHeight adds it to the layout height so the layout still reaches the bottom once
     * shifted up.
     */
    private int tabLayoutHeight; // 整个顶部的高度
    /**
     * Both show and hide flip this flag before their animation is posted, so a second call in the
     * same frame sees the new state and does nothing.
     */
    private boolean mIsTitleHide = false;//title是否在隐藏
    private boolean mIsAnim = false; // 动画是否在执行
    private ObjectAnimator animatorHide, animatorShow;

    /**
     * Position of the previous touch event; dispathTouchEvent measures each move against it and
     * then overwrites it, so the distances are per event, not since the finger went down.
     */
    private float lastX = 0, lastY = 0;
    /**
     * When false, dispatchTouchEvent skips the swipe-to-hide handling; the drawer and the
     * technician tab turn it off.
     */
    private boolean allowTouch = true; // 滑动是否打开布局
    /**
     * Kept current by the shared scroll listener; true only while item 0 is laid out with its top
     * at 0.
     */
    private boolean is2Top = true; // 是否滑动到顶部
    /**
     * Read from the intent or saved state, and consumed once by the runnable posted in
     * setFragment, which then clears it.
     */
    private boolean isFirstSelectTechTab; // 是否默认打开技师页面

    // 保健相关页面
    private View rootViewLayout;
    private View massageCategoryLayout; // 保健页面的布局
    private TextView tvAddress, tvGender_0, tvGender_1, tvGender_2; // 地址相关的控件
    private MapView mapView;
    /**
     * Also the sex filter of the nearby request: getTechNearbyRequestString adds a sex parameter
     * only for 0 or 1.
     */
    private int gender = -1; // 当前的性别[男：1/女：0/不限：-1]
    private BaiduMap mBaiduMap;
    /**
     * Used both as the zoom in moveMapCenter and as the exact zoom onMapStatusChangeFinish
     * requires before recomputing corners and loading technicians.
     */
    private final float DEFAULT_ZOOM = 14.5f;
    private LatLng currLL;
    /**
     * Map positions of two screen points computed after each centring; getTechNearbyRequestString
     * turns them into the query rectangle.
     */
    private LatLng rtLL, lbLL; // 右上角的坐标和左下角的坐标
    /**
     * Starts null, so the first address result carrying a city counts as a city change and reloads
     * every tag map.
     */
    private String currCity; //当前城市

    /**
     * Live markers on the map, so they can be replaced, hidden or removed one at a time.
     */
    private HashMap<String, Overlay> mOverlays;// 用来保存当前所有的覆盖物   覆盖物的id为技师的id

    // 顶部的选项卡保健和技师筛选
    private ArrayList<TextTag> subTagList, subTagList1, subTagList2; // 筛选项的列表
    /**
     * Only read from the intent on a fresh start and passed to the fragment constructor;
     * onSaveInstanceState does not keep it.
     */
    private String orderEntry;
    private TechListFilter mTechListFilter; // 筛选的对象

    /**
     * Built once by getScrollView and attached to the fragment on every setFragment call.
     */
    private RecyclerView.OnScrollListener onScrollListener; // 用户自定义的滚动事件标识
    public boolean isCategory22 () {
        return isCategory22;
    }

    @Override
    protected String currentActivityName() {
        return null;
    }

    /**
     * Only the category id "22" turns on the map header, hides cart and top image, and changes
     * title and gesture rules.
     */
    private boolean isMassageCategory() {
        return TextUtils.equals("22", category_id);
    }

    @Override
    public void goToPlayShop() {
        super.goToPlayShop();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        rootViewLayout = findViewById(R.id.category_rootview);
        ivTopImg = findViewById(R.id.category_top_img);
        // The page draws under the status bar, so the top image gets 164dp plus the status bar
        // height to cover that strip.
        ivTopImg.getLayoutParams().height = DisplayUtil.dip2px(this, 164) + DaowayApplication.getStatusHeight();

        // 顶部选项卡
        titleTabLayout = findViewById(R.id.category_details_tab_layout);
        mTitleTab1 = findViewById(R.id.category_details_title_tab_1);
        mTitleTab2 = findViewById(R.id.category_details_title_tab_2);
        // Tab 1 starts bold to match the selected styling changeTitleTab applies to the service
        // tab.
        mTitleTab1.getPaint().setFakeBoldText(true);
        mTitleTab1.setOnClickListener(this);
        mTitleTab2.setOnClickListener(this);

        mBtnService = findViewById(R.id.category_details_btn_service);
        tvCartNum = findViewById(R.id.category_details_title_text_cart_num);
        massageCategoryLayout = findViewById(R.id.cc_item_layout);
        mLayout = findViewById(R.id.category_details_layout);

        mRecyclerView = findViewById(R.id.category_details_xrecyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        ImageView backButton = findViewById(R.id.category_details_btn_back);

        viewPager = findViewById(R.id.category_details_shop_viewpager);
        // The pager only ever holds the one fragment at index 0 that setFragment reuses, and
        // setScanScroll(false) is applied to it here.
        viewPager.setScanScroll(false);

        findViewById(R.id.category_details_btn_refresh).setOnClickListener(this);
        backButton.setOnClickListener(this);
        mBtnService.setOnClickListener(this);
        ivSearch = findViewById(R.id.category_details_btn_search);
        ivSearch.setOnClickListener(this);
        btnCart = findViewById(R.id.category_details_btn_cart);
        btnCart.setOnClickListener(this);
        // The map page hides ivTopImg in onCreate, so a dark back arrow is used on the light
        // background instead.
        if (isMassageCategory()) {
            backButton.setImageResource(R.mipmap.img_left_back_black);
        }

        findViewById(R.id.category_status_bar).getLayoutParams().height = DaowayApplication.getStatusHeight();

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Locked closed so an edge swipe cannot pull it out; the openDrawer calls in
        // initDrawerLayout and refreshShopRecyclerView still open it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 初始化地址栏和地图相关的控件
     */
    private void initMapView() {
        Config mConfig = UserManager.getInstance(this).getConfig();
        if (mConfig != null && mConfig.isUseLocalMap()) {
            // With the local-map config this returns before any binding, leaving tvAddress,
            // mapView and mBaiduMap null; refreshAddressView, moveMapCenter and the lifecycle
            // methods check for that.
            return;
        }
        tvAddress = findViewById(R.id.cc_tv_address);
        View btnModifyAddress = findViewById(R.id.cc_btn_modify_address);
        tvGender_0 = findViewById(R.id.cc_tv_gender_0);
        tvGender_1 = findViewById(R.id.cc_tv_gender_1);
        tvGender_2 = findViewById(R.id.cc_tv_gender_2);
        btnModifyAddress.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvGender_0.setOnClickListener(this);
        tvGender_1.setOnClickListener(this);
        tvGender_2.setOnClickListener(this);
        findViewById(R.id.cc_btn_map).setOnClickListener(this);
        findViewById(R.id.cc_btn_tech).setOnClickListener(this);

        // 初始化地图
        View topMapViewLayout = findViewById(R.id.category_top_mapview_layout);
        // The 484dp map container is pulled up by a negative top margin of 155dp minus the status
        // bar height; with a 24px status bar at density 1 that is -131px, so only its lower part
        // shows behind the header.
        int topMargin = DisplayUtil.dip2px(this, 155) - DaowayApplication.getStatusHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topMapViewLayout.getLayoutParams();
        params.topMargin = -topMargin;
        params.height = DisplayUtil.dip2px(this, 484);
        topMapViewLayout.setVisibility(View.VISIBLE);

        mapView = findViewById(R.id.category_top_mapview);
        mBaiduMap = mapView.getMap();
        int paddingBottom = DisplayUtil.dip2px(this, 25);
        // Insets the map's usable view by 25dp on the left and right edges, with no top or bottom
        // inset.
        mBaiduMap.setViewPadding(paddingBottom, 0, paddingBottom, 0);

        mapView.showZoomControls(false);// 是否显示缩放按钮，默认为显示

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            // Gestures are off, so status changes come from moveMapCenter. Corners are recomputed
            // and technicians reloaded only when the zoom equals DEFAULT_ZOOM and the centre
            // moved. With offsect = 25dp, rtLL comes from (screen width - 25dp, 175dp) and lbLL
            // from (25dp, 300dp), so the query covers the screen band from 175dp to 300dp down,
            // inset 25dp at each side.
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                //地图状态改变结束
                if (status != null) {
                    LatLng target = status.target;
                    if (status.zoom == DEFAULT_ZOOM) {
                        if (currLL == null || currLL.latitude != target.latitude || currLL.longitude != target.longitude) {
                            currLL = target;
                            int offsect = DisplayUtil.dip2px(CategoryDetailsActivity.this, 25);
                            int mapTopHeight = offsect * 7; //顶部选中分类框
                            //右上角和左下角的经纬度
                            int screenW = Util.getScreenWidth(CategoryDetailsActivity.this);
                            rtLL = mBaiduMap.getProjection().fromScreenLocation(new Point(screenW - offsect, mapTopHeight));
                            lbLL = mBaiduMap.getProjection().fromScreenLocation(new Point(offsect, DisplayUtil.dip2px(CategoryDetailsActivity.this, 300)));
                            loadTechnicianList();
                        }
                    }
                }
            }
        });

        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        // The map is display only: it cannot be dragged or zoomed and is positioned only through
        // moveMapCenter.
        mUiSettings.setAllGesturesEnabled(false);
        // The translucent tint circle is drawn before any marker, and refreshTechnicianView
        // redraws it after each clear.
        drawMapFloatShape();

        // Centring runs 200 ms later through a Handler rather than inline; its animation then
        // triggers the status-finish listener above.
        moveMapCenter(200);

        // Service tags are fetched without refreshing the drawer, so subTagList is ready when the
        // filter or the tech button needs it.
        if (subTagList == null) {
            loadServiceForCategoryName(false);
        }
    }

    private void moveMapCenter(long delayMillis) {
        // Re-reads the current community on each run, so this also applies an address picked in
        // LocationActivity. Without a community a fixed fallback point is used. Exceptions are
        // swallowed, and nothing happens once mBaiduMap is null.
        new Handler().postDelayed(() -> {
            if (mBaiduMap != null) {
                try {
                    Community community = CommunityManager.getInstance(CategoryDetailsActivity.this)
                            .getCommunity();
                    refreshAddressView(community);
                    LatLng point;
                    if (community != null) {
                        point = new LatLng(community.getLat(), community.getLng());
                    } else {
                        point = new LatLng(39.915071, 116.403907);
                    }
                    //改变地图状态到当前定位位置
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, DEFAULT_ZOOM));
                } catch (Exception e) {

                }
            }
        }, delayMillis);
    }

    private void refreshAddressView(Community community) {
        if (community == null || tvAddress == null) {
            return;
        }
        // Joins city, then area and name with no space between them: city "A", area "B", name "C"
        // give "A BC".
        tvAddress.setText(String.format("%s %s%s", community.getCity(), community.getArea(), community.getName()));
    }

    /**
     * 打开筛选栏
     *
     * @param isExpend
     * @param subTags
     */
    public void openDrawerLayout(boolean isExpend, ArrayList<TextTag> subTags, ArrayList<TextTag> subTags1, ArrayList<TextTag> subTags2, TechListFilter listFilter) {
        // Copies the caller's selection into the activity's own tag lists by matching text. Lists
        // 1 and 2 are loaded first when missing, because loading clears and rebuilds them and
        // would wipe a selection copied earlier.
        refreshSubTagListSelected(subTagList, subTags);
        if (subTagList1 == null) {
            loadCategorySubTag2(false);
        }
        refreshSubTagListSelected(subTagList1, subTags1);

        if (subTagList2 == null) {
            loadCategorySubTag3(false);
        }
        refreshSubTagListSelected(subTagList2, subTags2);

        // The default filter is created once; a caller filter is copied into it instead of
        // replacing the reference.
        if (mTechListFilter == null) {
            mTechListFilter = TechListFilter.createTechListFilterCategory();
        }
        if (listFilter != null) {
            mTechListFilter.copyTechListFilter(listFilter);
        }
        // On the service tab the map header's gender overrides the sex in the filter; on the tech
        // tab the filter keeps its own.
        if (!isShowTechTab) {
            mTechListFilter.setSex(gender);
        }

        // Swipe handling is off while the drawer is open, so vertical drags inside it do not move
        // the header.
        setAllowTouch(false);

        boolean isShowTech;
        if (isCategory22() || isShowTechFilter) {
            isShowTech = true; // 按摩、保健必须展示筛选技师
        } else {
            isShowTech = false;
        }
        initDrawerLayout(isShowTech);
        // isExpend decides whether the service tag grid starts expanded or collapsed.
        refreshShopChecked(isExpend);
    }

    private void refreshSubTagListSelected(ArrayList<TextTag> currTagList, ArrayList<TextTag> tagList) {
        // A null target list leaves nothing to update. A null source clears every selection.
        // Otherwise each current tag takes the selection of every source tag with equal text, so
        // with duplicate texts the last match wins, and a tag with no match keeps its old state.
        if (currTagList != null) {
            if (tagList != null) {
                for (TextTag textTag1 : currTagList) {
                    for (TextTag textTag2 : tagList) {
                        if (TextUtils.equals(textTag1.getText(), textTag2.getText())) {
                            textTag1.setSelected(textTag2.isSelected());
                        }
                    }
                }
            } else {
                for (TextTag textTag1 : currTagList) {
                    textTag1.setSelected(false);
                }
            }
        }
    }

    /**
     * 展开或收起 服务分类
     */
    private void refreshShopChecked(boolean isChecked) {
        // tvShopChecked's selected state is where the expanded flag lives; MyDrawerOnClickListener
        // toggles by passing the inverse of isSelected back in.
        if (isChecked) {
            // 收起
            tvShopChecked.setText("收起");
            setTextViewRightDrawable(tvShopChecked, R.mipmap.img_up_arrow_5_10);
            mShopRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // 展开
            tvShopChecked.setText("展开");
            setTextViewRightDrawable(tvShopChecked, R.mipmap.img_down_arrow_5_10);
            mShopRecyclerView.setVisibility(View.GONE);
        }
        tvShopChecked.setSelected(isChecked);
    }

    /**
     * These drawer views are bound only on the first initDrawerLayout call and are null until
     * then.
     */
    private View drawerNodataLayout; // 没有数据
    private NestedScrollView drawerScrollView;
    private View selectedShopLayout; // 策略
    private TextView tvSelectedShop; // 策略
    private TextView tvShopChecked; // 展开/收起
    private RecyclerView mShopRecyclerView;
    private MyShopAdapter mShopAdapter;
    private DrawerLayout drawerLayout;
    /**
     * Set by initDrawerLayout and changeTitleTab; when false and both service and skill tag lists
     * are empty, refreshShopRecyclerView shows the no-data view.
     */
    private boolean isShowTechFilter; // 是否展示技师筛选
    private View filterLayout_1_line, filterLayout_1, filterLayout_2;
    private TextView tvTitle_1, tvTitle_2;
    private RecyclerView mFilterRecyclerView_1; // 更多分组
    private MySubTagAdapter mSubTagAdapter_1;
    private RecyclerView mFilterRecyclerView_2; // 擅长手法
    private MySubTagAdapter mSubTagAdapter_2;

    private void closeDrawerLayout() {
        if (drawerLayout != null) {
            // allowTouch is restored right away here as well as in onDrawerClosed, so header
            // swipes work again as soon as the close starts.
            drawerLayout.closeDrawer(GravityCompat.END);
        }
        setAllowTouch(true);
    }

    private void initDrawerLayout(boolean isShowTechFilter) {
        // Every call stores the flag, refills the three tag grids from cache or network, and opens
        // the drawer; only the first call finds views and wires the listeners.
        this.isShowTechFilter = isShowTechFilter;
        if (drawerLayout == null) {
            drawerLayout = findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    // A drawer opened by any route turns header swipes off.
                    setAllowTouch(false); // 防止冲突
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    // Any keyboard still up from inside the drawer is hidden when it closes.
                    hideSoftInput();
                    setAllowTouch(true);
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });

            drawerNodataLayout = findViewById(R.id.drawer_nodata_layout);
            drawerScrollView = findViewById(R.id.category_drawer_scrollview);

            selectedShopLayout = findViewById(R.id.category_drawer_shop_layout);
            tvSelectedShop = findViewById(R.id.drawer_category_selected_tv_shop);

            findViewById(R.id.category_drawer_status_bar).getLayoutParams().height = DaowayApplication.getStatusHeight();

            tvShopChecked = findViewById(R.id.drawer_category_tv_shop_checked);
            mShopRecyclerView = findViewById(R.id.drawer_category_recyclerview);
            mShopRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
            mShopRecyclerView.setNestedScrollingEnabled(false);

            filterLayout_1_line = findViewById(R.id.drawer_filter_layout_1_line);
            filterLayout_1 = findViewById(R.id.drawer_filter_layout_1);
            filterLayout_2 = findViewById(R.id.drawer_filter_layout_2);
            tvTitle_1 = findViewById(R.id.drawer_filter_tv_title_1);
            tvTitle_2 = findViewById(R.id.drawer_filter_tv_title_2);
            mFilterRecyclerView_1 = findViewById(R.id.drawer_filter_recyclerview_1);
            mFilterRecyclerView_2 = findViewById(R.id.drawer_filter_recyclerview_2);
            mFilterRecyclerView_1.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
            mFilterRecyclerView_2.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
            mFilterRecyclerView_1.setNestedScrollingEnabled(false);
            mFilterRecyclerView_2.setNestedScrollingEnabled(false);

            MyDrawerOnClickListener drawerOnClickListener = new MyDrawerOnClickListener();
            tvShopChecked.setOnClickListener(drawerOnClickListener); // 展开/收起
            findViewById(R.id.drawer_btn_reset).setOnClickListener(drawerOnClickListener); // 重置
            findViewById(R.id.drawer_btn_confim).setOnClickListener(drawerOnClickListener); // 确认

            drawerLayout.postInvalidate();
        }
        // A list that already holds tags is only rebound. An empty list is rebuilt from the
        // CategoryManager caches, which happens at once since those loaders read memory only.
        if (subTagList1 != null && !subTagList1.isEmpty()) {
            refreshSubTag2RecyclerView();
        } else {
            loadCategorySubTag2(true); // 请求二级标签
        }
        if (subTagList2 != null && !subTagList2.isEmpty()) {
            refreshSubTag3RecyclerView();
        } else {
            loadCategorySubTag3(true);
        }

        // Both views stay hidden until refreshShopRecyclerView decides. When subTagList is empty
        // the service tags come from the network, and their success callback calls
        // refreshShopRecyclerView, which opens the drawer and scrolls to the top again.
        selectedShopLayout.setVisibility(View.GONE); // 默认隐藏
        filterLayout_1_line.setVisibility(View.GONE);
        if (subTagList != null && !subTagList.isEmpty()) {
            refreshShopRecyclerView();
        } else {
            loadServiceForCategoryName(true);
        }

        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.END);
        }

        // 滚动顶部
        drawerScrollView.scrollTo(0, 0);
    }

    /**
     * 刷新服务策略的列表
     */
    private void refreshShopRecyclerView() {
        // The adapter reads subTagList directly, so after the first attach a notify is enough to
        // show new contents.
        if (mShopAdapter == null) {
            mShopAdapter = new MyShopAdapter();
            mShopRecyclerView.setAdapter(mShopAdapter);
        } else {
            mShopAdapter.notifyDataSetChanged();
        }

        // The grid sits inside a NestedScrollView with its own scrolling off, so its height is set
        // from the item count.
        resetRecyclerViewHeight(mShopRecyclerView, mShopAdapter.getItemCount());

        selectedShopLayout.setVisibility(subTagList != null && !subTagList.isEmpty() ? View.VISIBLE : View.GONE);
        // The divider above the skill group follows the service layout's visibility, but only when
        // the skill list has entries.
        filterLayout_1_line.setVisibility(subTagList2 != null && !subTagList2.isEmpty() ? selectedShopLayout.getVisibility() : View.GONE);
        if (!isShowTechFilter && subTagList.isEmpty() && subTagList2 != null && subTagList2.isEmpty()) {
            drawerNodataLayout.setVisibility(View.VISIBLE);
        } else {
            drawerNodataLayout.setVisibility(View.GONE);
        }

        refreshSelectedShopView();
        // This also runs as the callback of the asynchronous service load, so it opens the drawer
        // and scrolls to the top itself.
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.END);
        }

        // 滚动顶部
        drawerScrollView.scrollTo(0, 0);
    }

    private void refreshSelectedShopView() {
        // Joins the selected service names with commas: selected "A" and "C" give "A,C", and none
        // gives an empty summary.
        StringBuilder shopSb = new StringBuilder();
        for (TextTag textTag : subTagList) {
            if (textTag.isSelected()) {
                if (shopSb.length() > 0) {
                    shopSb.append(",");
                }
                shopSb.append(textTag.getText());
            }
        }
        tvSelectedShop.setText(shopSb.toString());
    }

    private void refreshSubTag2RecyclerView() {
        if (mSubTagAdapter_1 == null) {
            mSubTagAdapter_1 = new MySubTagAdapter(subTagList1);
            mFilterRecyclerView_1.setAdapter(mSubTagAdapter_1);
        } else {
            mSubTagAdapter_1.setListsAndRefresh(subTagList1);
        }
        // The group stays hidden when there are no tags.
        filterLayout_1.setVisibility(mSubTagAdapter_1.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        resetRecyclerViewHeight(mFilterRecyclerView_1, mSubTagAdapter_1.getItemCount());

        // The title is fixed for "all". For another sub_name it is the group name of the first tag
        // group of that name, falling back to the same fixed text when blank; with no groups for
        // sub_name the title is left as it was.
        if (!TextUtils.isEmpty(sub_name)) {
            if (TextUtils.equals(sub_name, CATEGORY_NAME_ALL)) {
                if (tvTitle_1 != null) {
                    tvTitle_1.setText("筛选项");
                }
            } else {
                LinkedHashMap<String, ArrayList<CateSubTag>> mTags = CategoryManager.getInstance(this).getSecondaryTags();
                if (mTags != null) {
                    ArrayList<CateSubTag> tempList = mTags.get(sub_name);
                    if (tempList != null && !tempList.isEmpty()) {
                        if (tvTitle_1 != null) {
                            tvTitle_1.setText(MyTextUtil.getStringDefaultEmpty(tempList.get(0).getGroup(), "筛选项"));
                        }
                    }
                }
            }
        }
    }

    private void refreshSubTag3RecyclerView() {
        if (mSubTagAdapter_2 == null) {
            mSubTagAdapter_2 = new MySubTagAdapter(subTagList2);
            mFilterRecyclerView_2.setAdapter(mSubTagAdapter_2);
        } else {
            mSubTagAdapter_2.setListsAndRefresh(subTagList2);
        }
        filterLayout_2.setVisibility(mSubTagAdapter_2.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        resetRecyclerViewHeight(mFilterRecyclerView_2, mSubTagAdapter_2.getItemCount());

        // The second group's name becomes the title only when sub_name has at least two groups;
        // otherwise the previous title stays.
        LinkedHashMap<String, ArrayList<CateSubTag>> mTags = CategoryManager.getInstance(this).getSecondaryTags();
        if (mTags != null) {
            ArrayList<CateSubTag> tempList = mTags.get(sub_name);
            if (tempList != null && tempList.size() > 1) {
                if (tvTitle_2 != null) {
                    tvTitle_2.setText(tempList.get(1).getGroup());
                }
            }
        }
    }

    private void resetRecyclerViewHeight(RecyclerView recyclerView, int tagCount) {
        // Three columns at 38dp per row: 7 tags give 7 % 3 = 1, so 7 / 3 + 1 = 3 rows and 114dp; 6
        // tags give 2 rows; 0 tags give a height of 0.
        int calcu = tagCount % 3;
        int height;
        if (calcu == 0) {
            height = DisplayUtil.dip2px(this, 38) * (tagCount / 3);
        } else {
            height = DisplayUtil.dip2px(this, 38) * (tagCount / 3 + 1);
        }
        recyclerView.getLayoutParams().height = height;
    }

    /**
     * 获取到用户自定义的RecyclerView滚动事件
     *
     * @return
     */
    private RecyclerView.OnScrollListener getScrollView() {
        // One listener is built lazily and shared, so setFragment can attach it on each call
        // without making a new one.
        if (onScrollListener == null) {
            onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // findViewByPosition returns null once item 0 has scrolled out and been
                        // detached, which counts as not at the top.
                        View firstChild = layoutManager.findViewByPosition(0);
                        if (firstChild != null) {
                            int top = firstChild.getTop();
                            is2Top = top == 0;
                        } else {
                            is2Top = false;
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Repeats the top check when the scroll state changes, so is2Top is also
                    // correct after a fling settles.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        View firstChild = layoutManager.findViewByPosition(0);
                        if (firstChild != null) {
                            int top = firstChild.getTop();
                            is2Top = top == 0;
                        } else {
                            is2Top = false;
                        }
                    }
                }
            };
        }
        return onScrollListener;
    }

    /**
     * 重新加载二级分类和三级分类的 标签 【如果修改了城市】
     */
    private void loadSecondaryTags() {
        // 加载二级分类
        CategoryManager.getInstance(this).loadSecondaryTags(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // First step of the city-change chain: loadSecondaryTagAll runs this on success,
                // and success here rebuilds the category data. A failure only shows the error, and
                // the chain stops.
                JSONObject secondaryTags = json.optJSONObject("data");
                CategoryManager.getInstance(CategoryDetailsActivity.this).setSecondaryTags(
                        CategoryManager.getInstance(CategoryDetailsActivity.this).getMapFromJson(secondaryTags));

                initCategoryData();
            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {
                MyToast.showToast(CategoryDetailsActivity.this, errorMsg);
            }
        });
    }

    /**
     * 加载所有二级分类和三级分类的 标签
     */
    private void loadSecondaryTagAll() {
        // 加载所有标签
        CategoryManager.getInstance(this).loadSecondaryTagAll(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // Stores the map of every group's tags, which loadCategorySubTag2 reads for "all",
                // before moving on to the per-name map.
                JSONObject secondaryTags = json.optJSONObject("data");
                CategoryManager.getInstance(CategoryDetailsActivity.this).setSecondaryTagAll(
                        CategoryManager.getInstance(CategoryDetailsActivity.this).getMapFromJson(secondaryTags));

                loadSecondaryTags();
            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {
                MyToast.showToast(CategoryDetailsActivity.this, errorMsg);
            }
        });
    }

    /**
     * 加载二级分类列表
     */
    private void loadSubCategoryList() {
        CategoryManager.getInstance(this).loadSubCategory(category_id, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // Only the entry whose id equals category_id is used; if none matches, nothing is
                // built and the page stays empty.
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        String categoryId = item.optString("id");
                        if (TextUtils.equals(categoryId, category_id)) {
                            // A showTech value of 1 sets isCategory22; a missing value counts as
                            // 0.
                            isCategory22 = item.optInt("showTech", 0) == 1;

                            // The list is cleared rather than replaced, keeping the same reference
                            // held by the adapter and the fragment.
                            if (categorys == null) {
                                categorys = new ArrayList<>();
                            } else {
                                categorys.clear();
                            }

                            JSONArray tagsInfo = item.optJSONArray("tagsInfo");
                            if (tagsInfo != null) {
                                for (int j = 0; j < tagsInfo.length(); j++) {
                                    Category.TagsInfo info = GsonFactory.getSingletonGson().fromJson(tagsInfo.opt(j).toString(), Category.TagsInfo.class);
                                    categorys.add(info);
                                }
                            }
                            // The "all" entry is inserted at index 0 and marked as having
                            // services, so it is never shown dimmed.
                            Category.TagsInfo info = new Category.TagsInfo();
                            info.setName(CATEGORY_NAME_ALL);
                            info.setHasService(true);
                            categorys.add(0, info);


                            String name = item.optString("name");
                            titleStr = name;
                            // category22Title starts as the requested sub-category, and
                            // refreshTitleName shows it on the map page.
                            category22Title = sub_name;
                            // A server name of "null" counts as missing, so the default titles
                            // stay.
                            if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
                                mBtnService.setText(name);
                                mTitleTab1.setText(name);
                            }

                            UserManager.getInstance(CategoryDetailsActivity.this)
                                    .uploadPostEvent("ClassView", "title", titleStr);

                            // The map page never shows the sub-category bar.
                            if (!isMassageCategory()) {
                                refreshCategoryBar();
                            }

                            initData();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {
                MyToast.showToast(CategoryDetailsActivity.this, errorMsg);
            }
        });
    }

    /**
     * 加载上方的分类数据  只加载一级分类
     */
    private void loadCategoryTagsList() {
        // Fills the CategoryManager tab cache only; nothing on screen changes here, and a failure
        // is ignored. Without a community no request is sent, and a failed URL encoding leaves the
        // city parameter empty.
        Community community = CommunityManager.getInstance(this).getCommunity();
        if (community == null) {
            return;
        }
        String subUrl = "";
        String manualCity = "";
        try {
            manualCity = Util.getStringByURLEncode(community.getCity());
        } catch (Exception e) {
        }

        subUrl = DaowayApplication.BASE_URL + "/daoway/rest/technician/category?manualCity=" + manualCity +
                "&communityId=" + community.getId();

        DownloadTask task = new DownloadTask();
        // The task id joins the tag with the encoded city, so requests for different cities get
        // different ids.
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = subUrl;
        task.mTag = "loadCategoryTab";
        task.mId = "loadCategoryTab" + manualCity;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray datas = json.optJSONArray("data");
                ArrayList<Category.TagsInfo> mRecyclerList = new ArrayList<>();
                if (datas != null && datas.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < datas.length(); i++) {
                        mRecyclerList.add(gson.fromJson(datas.optJSONObject(i).toString(), Category.TagsInfo.class));
                    }
                }
                CategoryManager.getInstance(CategoryDetailsActivity.this).setCategoryTagsList(mRecyclerList);
            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {

            }
        });
    }

    /**
     * 加载保健页面的技师
     */
    private void loadTechnicianList() {
        // An empty string means no community, so no request is made.
        String request = getTechNearbyRequestString();
        if (TextUtils.isEmpty(request)) {
            return;
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = request;
        task.useEcdhEncryption = true;
        task.mTag = "loadTechnicianList2";
        // The timestamp gives each request its own id, so an address or gender change gets a new
        // task.
        task.mId = "loadTechnicianList2" + System.currentTimeMillis();
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray datas = json.optJSONArray("data");
                ArrayList<Technician> mRecyclerList = new ArrayList<>();
                if (datas != null && datas.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < datas.length(); i++) {
                        mRecyclerList.add(gson.fromJson(datas.optJSONObject(i).toString(), Technician.class));
                    }
                }
                // The list is refilled in place before the overlays are redrawn from it.
                if (technicianMap == null) {
                    technicianMap = new ArrayList<>();
                } else {
                    technicianMap.clear();
                }
                technicianMap.addAll(mRecyclerList);
                refreshTechnicianView();
            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {
                MyToast.showToast(errorMsg);
            }
        });
    }

    /**
     * Centre from the community, plus the rectangle once rtLL is known. With rtLL (2,3) and lbLL
     * (1,0) the square is "2,3;2,0;1,0;1,3", corners as latitude,longitude in that order, then
     * URL-encoded. The user id goes in only when logged in.
     */
    private String getTechNearbyRequestString() {
        Community community = CommunityManager.getInstance(this).getCommunity();
        if (community == null) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL);
        url.append("/daoway/rest/technicians/v2/nearby/map?");
        url.append("size=").append(50);
        url.append("&lng=").append(community.getLng());
        url.append("&lat=").append(community.getLat());
        if (mBaiduMap != null && rtLL != null) {
            String value = rtLL.latitude + "," + rtLL.longitude
                    + ";" + rtLL.latitude + "," + lbLL.longitude
                    + ";" + lbLL.latitude + "," + lbLL.longitude
                    + ";" + lbLL.latitude + "," + rtLL.longitude;
            url.append("&squareStr=").append(Util.getStringByURLEncode(value));
        }
        url.append("&userLng=").append(community.getLot());
        url.append("&userLat=").append(community.getLat());
        url.append("&areaType=square");

        //城市
        url.append("&city=").append(Util.getStringByURLEncode(community.getCity()));

        User user = UserManager.getInstance(this).getUser();
        if (user != null) {
            url.append("&userId=").append(user.getUserId());
        }
        url.append("&channel=").append(DaowayApplication.getUmengChannel());
        //性别
        if (gender == 1) {
            url.append("&sex=").append(Util.getStringByURLEncode("男"));
        } else if (gender == 0) {
            url.append("&sex=").append(Util.getStringByURLEncode("女"));
        }
        return url.toString();
    }

    /**
     * 根据技师列表信息添加覆盖物
     */
    private void refreshTechnicianView() {
        // Snapshots the current marker keys, clears the whole map and redraws the tint circle and
        // the user marker above technicians (zIndex 2 over 1). Each technician with a non-zero
        // position gets a fresh marker, and its key leaves the snapshot. Keys still in the
        // snapshot belong to technicians no longer returned and go to resetOverlays.
        if (mOverlays == null) {
            mOverlays = new HashMap<String, Overlay>();
        }
        if (tempOverlayMaps == null) {
            tempOverlayMaps = new HashSet<>();
        } else {
            tempOverlayMaps.clear();
        }
        tempOverlayMaps.addAll(mOverlays.keySet());
        mBaiduMap.clear();
        drawMapFloatShape();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLocation", true);
        BitmapDescriptor mUserBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.img_category_top_map_icon);
        if (mUserBitmapDescriptor != null && currLL != null) {
            MarkerOptions option3 = new MarkerOptions().position(currLL)
                    .perspective(false).zIndex(2).
                            icon(mUserBitmapDescriptor).extraInfo(bundle);
            Overlay item = mBaiduMap.addOverlay(option3);
            mOverlays.put(MAP_COMMUNITY_KEY, item);
        }
        if (!technicianMap.isEmpty()) {
            for (Technician mTechnician : technicianMap) {
                // A position of exactly (0, 0) counts as unknown and gets no marker.
                if (mTechnician.getLastLat() == 0 && mTechnician.getLastLng() == 0) {
                    continue;
                }
                String id = mTechnician.getDwid();
                Overlay overlay = mOverlays.get(id);
                if (overlay == null) {
                    setOverlay(mTechnician);
                } else {
                    Overlay overlay1 = mOverlays.get(id);
                    if (overlay1 != null) {
                        overlay1.remove();
                    }
                    // Markers appear asynchronously, since setOverlay waits for the photo and
                    // createMarkerView removes any earlier overlay again before adding.
                    setOverlay(mTechnician);
                    tempOverlayMaps.remove(id);
                }
            }
        }
        resetOverlays(tempOverlayMaps);
    }

    private void drawMapFloatShape() {
        if (mBaiduMap == null) {
            return;
        }
        // The circle's radius is far larger than any area this map can show, so its translucent
        // fill tints the whole map; the fill colour depends on dark mode.
        LatLng mm = new LatLng(39.905, 116.398);
        //构建圆形
        OverlayOptions ooCircle = new CircleOptions().
                center(mm).
                radius(100000000).
                fillColor(DarkModeUtils.isDarkMode(this) ? 0x4D2B343D : 0x40E0ECFF);
        //在地图上添加圆形
        mBaiduMap.addOverlay(ooCircle);
    }

    /**
     * 加入图片
     */
    private void setOverlay(final Technician mTechnician) {
        // The marker is only built once the photo bitmap arrives in the callback; if the callback
        // passes null, the marker is drawn without a photo.
        MyImageLoader.getInstance().loadBitmap(this, mTechnician.getWorkPhoto(), bitmap -> createMarkerView(mTechnician, bitmap));
    }

    private ArrayList<Technician> technicianMap;// 需要显示到地图上的技师列表
    private Set<String> tempOverlayMaps;

    private void resetOverlays(Set<String> overLayMaps) {
        // Removes each listed overlay and its mOverlays entry, skipping the user location key;
        // keys with no stored overlay are ignored.
        Iterator<String> mIterator = overLayMaps.iterator();
        while (mIterator.hasNext()) {
            String key = mIterator.next();
            if (TextUtils.equals(key, MAP_COMMUNITY_KEY)) {
                continue;
            }
            Overlay overlay = mOverlays.get(key);
            if (overlay != null) {
                overlay.setVisible(false);
                overlay.remove();
                mOverlays.remove(key);
            }
        }
    }

    private void createMarkerView(Technician mTechnician, Bitmap headImgBitMap) {
        try {
            // An overlay already stored under this id is removed first, so two bitmap callbacks
            // for one technician leave a single marker.
            Overlay overlay = mOverlays.get(mTechnician.getDwid());
            if (overlay != null) {
                overlay.remove();
            }
        } catch (Exception e) {

        }
        if (mBaiduMap != null) {
            try {
                // 创建自定义的markerview
                LinearLayout mOverLayLayout = new LinearLayout(this);
                mOverLayLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                mOverLayLayout.setBackgroundResource(R.mipmap.img_category_map_t_head_bg);

                CircleImageView mHeadImgView = new CircleImageView(this);
                mOverLayLayout.setPadding(0, DisplayUtil.dip2px(this, 5), 0, 0);
                int size = DisplayUtil.dip2px(this, 36);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                mHeadImgView.setLayoutParams(layoutParams);
                if (headImgBitMap != null) {
                    mHeadImgView.setImageBitmap(headImgBitMap);
                }
                mOverLayLayout.addView(mHeadImgView);

                String dwid = mTechnician.getDwid();
                LatLng mLatLng = new LatLng(mTechnician.getLastLat(), mTechnician.getLastLng());
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(mOverLayLayout);

                Bundle bundle = new Bundle();
                bundle.putString("dwid", dwid);
                bundle.putDouble("lat", mTechnician.getLastLat());
                bundle.putDouble("lng", mTechnician.getLastLng());
                bundle.putBoolean("isSelected", false);

                // anchor(0.5, 1) puts the bottom centre of the marker on the technician's
                // position. zIndex 1 keeps it below the user marker, and the extras carry dwid and
                // position.
                OverlayOptions mOverlayOptions = new MarkerOptions().position(mLatLng).icon(bitmapDescriptor)
                        .perspective(false).zIndex(1).anchor(0.5f, 1f).extraInfo(bundle);
                Overlay mMarker = mBaiduMap.addOverlay(mOverlayOptions);
                if (mMarker != null) {
                    // A marker added while the header is collapsed starts hidden, matching what
                    // refreshBaidumapShowStatus set for the others.
                    mMarker.setVisible(!mIsTitleHide);
                    mOverlays.put(dwid, mMarker);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 刷新地图上覆盖物的事件
     *
     * @param isShow
     */
    private void refreshBaidumapShowStatus(boolean isShow) {
        // Shows or hides every stored marker, the user marker included; onAnimationEnd calls it so
        // markers are visible only while the header is expanded.
        try {
            if (mOverlays == null) {
                return;
            }
            Iterator<String> mIterator = mOverlays.keySet().iterator();
            while (mIterator.hasNext()) {
                String key = mIterator.next();
                Overlay overlay = mOverlays.get(key);
                if (overlay != null) {
                    overlay.setVisible(isShow);
                }
            }
        } catch (Exception e) {

        }
    }

    private void initData() {
        // On pages flagged isCategory22 the service button is hidden; the tab pair shows except on
        // the map page, where the animations toggle it.
        if (isCategory22()) {
            if (isMassageCategory()) {
                titleTabLayout.setVisibility(View.GONE);
            } else {
                titleTabLayout.setVisibility(View.VISIBLE);
            }
            mBtnService.setVisibility(View.GONE);
        }
        // If sub_name is not in categorys, clickPosition keeps its value, which is 0 on first
        // load.
        for (int i = 0; i < categorys.size(); i++) {
            if (TextUtils.equals(categorys.get(i).getName(), sub_name)) {
                clickPosition = i;
                break;
            }
        }
        setFragment(clickPosition);
        DaowayApplication.setOrderClickClassIntent(sub_name);
        // For "all" the bar scrolls to position 1. Otherwise an index above 2 is scrolled to index
        // - 2 so two entries stay in front: index 5 scrolls to 3.
        if (TextUtils.equals(sub_name, CATEGORY_NAME_ALL)) {
            mRecyclerView.scrollToPosition(1);
        } else {
            if (clickPosition > 2) {
                mRecyclerView.scrollToPosition(clickPosition - 2);//定位到要点击的位置，最前面还要留下两个，所以减2
            }
            if (!TextUtils.isEmpty(sub_name)) {
                mBtnService.setText(sub_name);
                mTitleTab1.setText(sub_name);
            }
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.category_details_btn_back) {
            finish();
        } else if (id == R.id.category_details_title_tab_1) {
            changeTitleTab(true, true);
        } else if (id == R.id.category_details_title_tab_2) {
            changeTitleTab(false, true);
        } else if (id == R.id.category_details_btn_service) {
            // Clicks on the service button are ignored while an animation runs, so the two flags
            // never disagree with the header position.
            if (!mIsAnim) {
                if (mIsTitleHide) {
                    showCategoryBarView();
                } else {
                    hideCategoryBarView();
                }
            }
        } else if (id == R.id.category_details_btn_search) {
            // The order click context is cleared before opening search.
            DaowayApplication.setOrderClickClassIntent(null);
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.category_details_btn_cart) {
            // 购物车
            boolean isLogin = checkIsLogin();
            if (isLogin) {
                DaowayApplication.setOrderClickAction("cart");
                startActivity(new Intent(this, MyCartActivity.class));
            }
        } else if (id == R.id.cc_tv_address || id == R.id.cc_btn_modify_address) {
            // The address can only be changed while the header, and so the address row, is shown;
            // onActivityResult handles request 0x65.
            if (!mIsTitleHide) {
                Intent addressIntent = new Intent(this, LocationActivity.class);
                startActivityForResult(addressIntent, 0x65);
            }
        } else if (id == R.id.cc_tv_gender_0) {
            // The three gender buttons map to -1, 0 and 1 in the same order as the drawables set
            // in refreshGenderView; each press reloads technicians at once.
            refreshGenderView(-1);
            loadTechnicianList();
        } else if (id == R.id.cc_tv_gender_1) {
            refreshGenderView(0);
            loadTechnicianList();
        } else if (id == R.id.cc_tv_gender_2) {
            refreshGenderView(1);
            loadTechnicianList();
        } else if (id == R.id.cc_btn_map) {
            // 切换到列表模式
            startActivity(new Intent(this, MainActivity.class));

            // The broadcast is limited to this app's package with setPackage and is sent after
            // MainActivity starts, with isList set to false.
            Intent intent = new Intent("com.android.daoway.broadcast.change_map_fragment");
            intent.putExtra("isList", false);
            intent.setPackage(this.getPackageName());
            sendBroadcast(intent);
        } else if (id == R.id.cc_btn_tech) {
            // 技师
            changeTitleTab(false, false);

            final Handler mHandler = new Handler();
            // 选取 技师筛选条件
            mHandler.post(() -> {
                try {
                    String filterCategoryString = DB.getTechFilterCategory(DaowayApplication.getContext());
                    // Only pages flagged isCategory22 with a saved filter string restore it. The
                    // service tags are rebuilt from the saved service JSON only when subTagList
                    // was never loaded and the filter names services. A JSON parse error is
                    // rethrown and caught below, so setFilterData is skipped for that click.
                    if (isCategory22 && !MyTextUtil.isEmptyString(filterCategoryString)) {
                        mTechListFilter = TechListFilter.parserFilterParams(mTechListFilter,
                                filterCategoryString, true);
                        String serviceIds = mTechListFilter.getServiceIds();

                        // 服务项目的赋值
                        if (subTagList == null && !MyTextUtil.isEmptyString(serviceIds)) {
                            subTagList = new ArrayList<>();
                            String techFilterCategoryService = DB.getTechFilterCategoryService(this);
                            if (!MyTextUtil.isEmptyString(techFilterCategoryService)) {
                                try {
                                    JSONArray data = new JSONArray(techFilterCategoryService);
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject itemObj = data.optJSONObject(i);

                                        String shopTitle = itemObj.optString("title");
                                        String serviceId = itemObj.optString("serviceId");
                                        String serviceScore = itemObj.optString("serviceScore");

                                        boolean inDistanceScope = itemObj.optBoolean("inDistanceScope");

                                        TextTag shopTag = new TextTag();
                                        shopTag.setText(shopTitle);
                                        shopTag.setId(serviceId);
                                        shopTag.setSelected(mTechListFilter.isServiceSelected(serviceId));
                                        shopTag.setInDistanceScope(inDistanceScope);
                                        shopTag.setServiceScore(serviceScore);
                                        subTagList.add(shopTag);
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    } else {
                        // Otherwise the filter starts empty, or an existing one is reset in place.
                        if (mTechListFilter == null) {
                            mTechListFilter = new TechListFilter();
                        } else {
                            mTechListFilter.resetTechListFilter();
                        }
                    }
                    // The current map gender is applied last, so it wins over any restored sex.
                    mTechListFilter.setSex(gender);

                    ServiceGridViewFragment techFragment = (ServiceGridViewFragment) totalFragment.get(0);
                    techFragment.setFilterData(subTagList, subTagList1, subTagList2, mTechListFilter, isShowTechTab);
                } catch (Exception ignored) {

                }
            });
        } else if (id == R.id.btn_my_shop) {
            goToPlayShop();
        }
    }

    /**
     * 刷新上面性别栏的样式
     *
     * @param gender_ -1/0/1   【全部，女，男】
     */
    private void refreshGenderView(int gender_) {
        // Stores the gender and marks one of the three buttons with the _1 drawable; values other
        // than -1, 0 and 1 are stored but change no drawable.
        this.gender = gender_;
        if (gender_ == -1) {
            // 不限
            MyTextUtil.setTextViewLeftDrawable(tvGender_0, R.mipmap.img_category_top_gender_filter_1);
            MyTextUtil.setTextViewLeftDrawable(tvGender_1, R.mipmap.img_category_top_gender_filter_0);
            MyTextUtil.setTextViewLeftDrawable(tvGender_2, R.mipmap.img_category_top_gender_filter_0);
        } else if (gender_ == 0) {
            // 女
            MyTextUtil.setTextViewLeftDrawable(tvGender_0, R.mipmap.img_category_top_gender_filter_0);
            MyTextUtil.setTextViewLeftDrawable(tvGender_1, R.mipmap.img_category_top_gender_filter_1);
            MyTextUtil.setTextViewLeftDrawable(tvGender_2, R.mipmap.img_category_top_gender_filter_0);
        } else if (gender_ == 1) {
            // 男
            MyTextUtil.setTextViewLeftDrawable(tvGender_0, R.mipmap.img_category_top_gender_filter_0);
            MyTextUtil.setTextViewLeftDrawable(tvGender_1, R.mipmap.img_category_top_gender_filter_0);
            MyTextUtil.setTextViewLeftDrawable(tvGender_2, R.mipmap.img_category_top_gender_filter_1);
        }
    }

    /**
     * Holds the service and technician tabs; visible on isCategory22 pages, and on the map page
     * only while the header is collapsed.
     */
    private View titleTabLayout; // 顶部选项卡

    /**
     * While true, dispatchTouchEvent passes every event straight through and the header stays
     * collapsed.
     */
    private boolean isShowTechTab; // 是否显示技师选项卡

    /**
     * @param isShowServiceList     是否显示保健列表 【顶部点击按钮】
     * @param isClearTechListFilter 是否需要清除技师列表的筛选
     */
    public void changeTitleTab(boolean isShowServiceList, boolean isClearTechListFilter) {
        try {
            // Does nothing until the fragment exists, and swallows any error so a half-built page
            // cannot crash here.
            if (totalFragment != null && !totalFragment.isEmpty()) {
                if (isShowServiceList) {
                    try {
                        // Returning to the service list restores sub_name from the highlighted bar
                        // entry, since the tech branch set it to "all".
                        sub_name = categorys.get(clickPosition).getName();
                        DaowayApplication.setOrderClickClassIntent(sub_name);
                    } catch (Exception ignored) {

                    }
                    if (isClearTechListFilter) {
                        if (subTagList != null) {
                            subTagList.clear();
                        }
                    }
                    mTitleTab1.setBackgroundResource(R.mipmap.img_category_title_tab_bg);
                    mTitleTab1.getPaint().setFakeBoldText(true);
                    mTitleTab2.setBackgroundResource(R.color.translucent);
                    mTitleTab2.getPaint().setFakeBoldText(false);

                    // The service tab shows the tech filter only on pages flagged isCategory22.
                    isShowTechFilter = isCategory22();
                    isShowTechTab = false;

                    setAllowTouch(true);

                    ServiceGridViewFragment technicianFragment = (ServiceGridViewFragment) totalFragment.get(0);
                    technicianFragment.setIsShowTechList(false, isClearTechListFilter);

                    // 显示顶部分类栏
                    showCategoryBarView();

                    // On the map page the gender goes back to the default filter's sex, reloading
                    // technicians only when it differs from the current one.
                    if (isMassageCategory()) {
                        TechListFilter themeListFilter = TechListFilter.createTechListFilterCategory();
                        if (themeListFilter.getSex() != gender) {
                            refreshGenderView(themeListFilter.getSex());
                            loadTechnicianList();
                        }
                    }
                } else {
                    // The tech list always uses the "all" sub-category, and header swipes are off
                    // so it stays collapsed.
                    sub_name = CATEGORY_NAME_ALL;
                    if (isClearTechListFilter) {
                        if (subTagList != null) {
                            subTagList.clear();
                        }
                    }
                    mTitleTab1.setBackgroundResource(R.color.translucent);
                    mTitleTab1.getPaint().setFakeBoldText(false);
                    mTitleTab2.setBackgroundResource(R.mipmap.img_category_title_tab_bg);
                    mTitleTab2.getPaint().setFakeBoldText(true);

                    isShowTechFilter = true;
                    isShowTechTab = true;

                    setAllowTouch(false); // 限定了不滑动的状态

                    // 隐藏顶部分类栏
                    hideCategoryBarView();

                    ServiceGridViewFragment technicianFragment = (ServiceGridViewFragment) totalFragment.get(0);
                    technicianFragment.setIsShowTechList(true, isClearTechListFilter);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the id, name and tech-tab flag survive recreation; the tag lists, filter and
        // orderEntry are loaded again.
        savedInstanceState.putString("category_id", category_id);
        savedInstanceState.putString("sub_name", sub_name);
        savedInstanceState.putBoolean("isTechTab", isFirstSelectTechTab);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);
        if (savedInstanceState != null) {
            category_id = savedInstanceState.getString("category_id");
            sub_name = savedInstanceState.getString("sub_name");
            isFirstSelectTechTab = savedInstanceState.getBoolean("isTechTab", false);
            // In follow-system night mode a restored instance stops here. When getLocalNightMode
            // differs from the masked uiMode bits, a new instance is started with the same
            // category_id and sub_name and this one finishes.
            if (DarkModeUtils.getNightModel(this) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                try {
                    int mNightModeUiFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    if (getDelegate().getLocalNightMode() != mNightModeUiFlags) {
                        Intent recreateIntent = new Intent(this, CategoryDetailsActivity.class);
                        recreateIntent.putExtra("category_id", category_id);
                        recreateIntent.putExtra("sub_name", sub_name);
                        startActivity(recreateIntent);
                        finish();
                    }
                } catch (Exception e) {

                }
                return;
            }
        } else {
            category_id = getIntent().getStringExtra("category_id");
            sub_name = getIntent().getStringExtra("sub_name");
            orderEntry = getIntent().getStringExtra("orderEntry");
            isFirstSelectTechTab = getIntent().getBooleanExtra("isTechTab", false); // 默认是保健列表
        }
        Community community = CommunityManager.getInstance(this).getCommunity();
        if (community != null) {
            // Stored as a string so onRestart can tell when the community has changed.
            mCommunityId = community.getId() + "";
        }
        // Without a category id there is nothing to show, so the splash screen opens and setup
        // stops.
        if (TextUtils.isEmpty(category_id)) {
            openSplash();
            return;
        }

        // A missing sub-category means "all".
        if (TextUtils.isEmpty(sub_name)) {
            sub_name = CATEGORY_NAME_ALL;
        }

        setContentView(R.layout.activity_category_details);
        initView();
        if (isMassageCategory()) {
            // 保健专用业务
            initMapView();
            massageCategoryLayout.setVisibility(View.VISIBLE);
            ivSearch.setImageResource(R.mipmap.img_category_title_search);
            ivTopImg.setVisibility(View.GONE);
            btnCart.setVisibility(View.GONE);
            // The map header is taller, so the slide distance is larger than on a plain page.
            tabLayoutHeight = DisplayUtil.dip2px(this, 263);

            // 初始化技师筛选条件
            mTechListFilter = TechListFilter.createTechListFilterCategory();
            // The gender buttons start from the default filter's sex.
            refreshGenderView(mTechListFilter.getSex());
        } else {
            // 普通列表
            tabLayoutHeight = DisplayUtil.dip2px(this, 88);
            massageCategoryLayout.setVisibility(View.GONE);
            ivTopImg.setVisibility(View.VISIBLE);
            btnCart.setVisibility(View.VISIBLE);
            boolean isDarkMode = DarkModeUtils.isDarkMode(this);
            if (isDarkMode) {
                // Dark mode shows a solid colour instead of the banner. Light mode loads the
                // banner URL that the config maps to this category_id, when there is one.
                ivTopImg.setImageBitmap(null);
                ivTopImg.setBackgroundResource(R.color.view_bg_black);
            } else {
                ivTopImg.setBackgroundResource(R.color.translucent);
                Config mConfig = UserManager.getInstance(this).getConfig();
                String imgUrl = null;
                if (mConfig != null && mConfig.getFilter_top_img() != null) {
                    imgUrl = mConfig.getFilter_top_img().get(category_id);
                }
                if (!MyTextUtil.isEmptyString(imgUrl)) {
                    MyImageLoader.getInstance().loadImage(this, imgUrl, ivTopImg);
                }
            }
        }

        checkCategoryData(category_id);
    }

    private void checkCategoryData(String category_id) {
        // The tab list is loaded only when not cached, and the fast tag caches are fetched with no
        // listener. When either full tag map is missing the network chain runs and ends in
        // initCategoryData; otherwise it is called directly.
        CategoryManager manager = CategoryManager.getInstance(this);
        if (!TextUtils.isEmpty(category_id)) {
            if (manager.getCategoryTagsList() == null) {
                loadCategoryTagsList();
            }
        }

        if (manager.getFastSecondaryTagAll() == null) {
            manager.loadFastSecondaryTagAll(null);
        }
        if (manager.getFastSecondaryTags() == null) {
            manager.loadFastSecondaryTags(null);
        }

        if (manager.getSecondaryTagAll() == null || manager.getSecondaryTags() == null) {
            loadSecondaryTagAll();
        } else {
            initCategoryData();
        }
    }

    private String mCommunityId;

    /**
     * 上方地址栏切换小区，刷新分类
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Community community = CommunityManager.getInstance(this).getCommunity();
        // When the community changed since the last visit, the category data is checked again 150
        // ms later.
        if (community != null && !TextUtils.equals(mCommunityId, community.getId())) {
            mCommunityId = community.getId() + "";

            new Handler().postDelayed(() -> {
                // 【性能优化】 切换小区的情况下 异步请求数据
                checkCategoryData(category_id);
            }, 150);
        }
    }

    private void initCategoryData() {
        // When category or its tags are missing, the sub-category list is fetched for category_id
        // instead, and that path builds categorys itself.
        if (category == null || category.getTagsInfo() == null) {
            if (category != null) {
                category_id = category.getId();
            }
            loadSubCategoryList();
            return;
        }

        if (categorys == null) {
            categorys = new ArrayList<>();
        }

        // The "all" entry takes the display type of the first real entry, so the fragment lays it
        // out the same way.
        ArrayList<Category.TagsInfo> tempCategorys = category.getTagsInfo();
        Category.TagsInfo info = new Category.TagsInfo();
        info.setName(CATEGORY_NAME_ALL);
        info.setHasService(true);
        if (tempCategorys != null && !tempCategorys.isEmpty()) {
            info.setDisplayType(tempCategorys.get(0).getDisplayType());
        }
        categorys.add(info);
        if (tempCategorys != null) {
            categorys.addAll(tempCategorys);
        }

        category_id = category.getId();
        mBtnService.setText(category.getName());
        mTitleTab1.setText(category.getName());
        refreshCategoryBar();
        initData();
    }

    @Override
    public void onPause() {
        // MapView needs the activity lifecycle forwarded to it; the map exists only on the map
        // page, hence the null checks.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Each resume records the analytics event, recomputes the layout height and refreshes the
        // cart badge.
        MobclickAgent.onEvent(this, "classify");
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
        getLayoutHeight();
        refreshCartGoodsCount();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can alter the root height, so the header layout is measured
        // again.
        getLayoutHeight();
    }


    public ArrayList<Category.TagsInfo> getCategoryList() {
        return categorys;
    }

    private void setFragment(int position) {
        // Only one fragment ever exists. The first call creates it, and later calls clear the
        // filters and point it at the new sub-category with setCategoryId. An index out of range
        // changes nothing except the adapter refresh.
        if (categorys == null) {
            categorys = new ArrayList<>();
        }
        if (totalFragment == null) {
            totalFragment = new ArrayList<>();
        }
        if (categorys.size() > position) {
            Category.TagsInfo item = categorys.get(position);
            sub_name = item.getName();
            if (!totalFragment.isEmpty()) {
                // 清空筛选条件
                clearFilterData();
                // 列表数据更新
                ServiceGridViewFragment fragment = (ServiceGridViewFragment) totalFragment.get(0);
                fragment.setListViewSlideListener(getScrollView());
                fragment.setCategoryId(category_id, sub_name, categorys, item.getDisplayType(), false);
            } else {
                String categoryName = titleStr;
                if (category != null) {
                    categoryName = category.getName();
                }
                ServiceGridViewFragment fragment = new ServiceGridViewFragment(category_id, categoryName, sub_name, categorys, item.getDisplayType(), orderEntry);
                fragment.setFirstShowTechTab(isFirstSelectTechTab);
                fragment.setListViewSlideListener(getScrollView());
                totalFragment.add(fragment);
            }
        }
        if (fragmentAdapter == null) {
            fragmentAdapter = new FragmentServiceListAdapter(getSupportFragmentManager(), totalFragment);
            viewPager.setAdapter(fragmentAdapter);
        } else {
            fragmentAdapter.notifyDataSetChanged();
        }

        final Handler handler = new Handler();
        // Posted so the tab switch runs after the pager has attached the fragment; the flag is
        // cleared first so it happens only once.
        handler.post(() -> {
            // 默认是技师列表  [保健，二级分类]
            if (isFirstSelectTechTab) {
                isFirstSelectTechTab = false;
                changeTitleTab(false, true);
            }
        });
    }

    /**
     * 切换一级分类后需要重置筛选条件
     */
    private void clearFilterData() {
        // Lists are cleared in place because the adapters and fragment hold these same objects.
        // The filter is dropped and openDrawerLayout creates a new default.
        if (subTagList != null) {
            subTagList.clear();
        }
        if (subTagList1 != null) {
            subTagList1.clear();
        }
        if (subTagList2 != null) {
            subTagList2.clear();
        }
        mTechListFilter = null;
    }

    /**
     * 刷新购物车的数量
     */
    public void refreshCartGoodsCount() {
        if (tvCartNum == null) {
            return;
        }

        int count = CartManager.getInstance(this).getGoodsTotalCount();
        if (count > 0) {
            // Counts above 999 show "999+", so 1200 reads "999+" and 0 hides the badge.
            if (count > 999) {
                tvCartNum.setText("999+");
            } else {
                tvCartNum.setText(String.valueOf(count));
            }
            tvCartNum.setVisibility(View.VISIBLE);
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    private int layoutHeight;

    /**
     * 获取布局高度
     */
    public void getLayoutHeight() {
        // Runs 100 ms later and retries every 100 ms until the root has a positive measured
        // height. The layout gets that height minus 44dp and the status bar, plus tabLayoutHeight,
        // so after sliding up it still fills the screen. A plain page opened on a specific
        // sub-category then collapses its header with no animation.
        new Handler().postDelayed(() -> {
            try {
                if (rootViewLayout != null) {
                    layoutHeight = rootViewLayout.getMeasuredHeight()
                            - DisplayUtil.dip2px(CategoryDetailsActivity.this, 44)
                            - DaowayApplication.getStatusHeight();
                    if (layoutHeight > 0) {
                        setLayoutHeight(layoutHeight + tabLayoutHeight);
                        if (!isMassageCategory() && !TextUtils.equals(sub_name, CATEGORY_NAME_ALL)) {
                            hideCategoryBarView(0);
                        }
                    } else {
                        getLayoutHeight();
                    }
                }
            } catch (Exception e) {

            }
        }, 100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipe handling runs only when allowed, not animating and not on the tech tab; any
        // exception from normal dispatch makes this return false.
        if (allowTouch && !mIsAnim && !isShowTechTab) {
            return dispathTouchEvent(ev);
        } else {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (Exception e) {
            }
        }
        return false;
    }

    private boolean dispathTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // On touch down the map page's list is told to stop its parent intercepting when
                // the header is hidden or the list is not at the top. A down event has zero
                // distance, so it never hides or shows the header.
                if (action == MotionEvent.ACTION_DOWN) {
                    lastX = x;
                    lastY = y;
                    setRecyclerViewCanScrollStatus(mIsTitleHide || !is2Top, !mIsAnim);
                }
                //初始化滚动参数
                float disX = Math.abs(x - lastX);
                float disY = Math.abs(y - lastY);
                boolean direction = y > lastY;
                lastX = x;
                lastY = y;
                // A move counts when it shifts under 8px sideways and over 5px vertically. A
                // finger moving from y 500 to 490 (up) with the header shown hides it; moving down
                // with it hidden shows it again, on the map page only when the list is at the top.
                // Either way the event is consumed.
                boolean direction_toDown = disX < 8 && disY > 5 && !mIsTitleHide && !direction;//第三个参数是否已经隐藏,第四个参数判断方向
                boolean direction_toUp = disX < 8 && disY > 5 && mIsTitleHide && direction;  //第三个参数是否已经显示,第四个参数判断方向

                //往下隐藏
                if (direction_toDown) {
                    hideCategoryBarView();
                    return true;
                } else {
                    if (direction_toUp && (!isMassageCategory() || is2Top)) {
                        // 往上显示
                        showCategoryBarView();
                        return true;
                    }
                }
                break;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 上下滚动隐藏
     */
    public void hideCategoryBarView() {
        // Default hide lasts 300 ms; getLayoutHeight passes 0 for an instant hide.
        hideCategoryBarView(300);
    }

    public void hideCategoryBarView(final long duration) {
        // Both flags are set before the animation is posted, so repeated calls during a swipe
        // start one animation. The animator is built once with the tabLayoutHeight of that moment
        // and reused.
        if ((!mIsAnim && !mIsTitleHide)) {
            mIsTitleHide = true;
            mIsAnim = true;
            final Handler mHandler = new Handler();
            mHandler.post(() -> {
                long durationAnim = duration;
                if (animatorHide == null) {
                    float[] values;
                    if (durationAnim < 0) {
                        durationAnim = 0;
                    }
                    values = new float[]{0, -tabLayoutHeight};
                    animatorHide = ObjectAnimator.ofFloat(mLayout, "translationY", values);
                    animatorHide.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorHide.addListener(CategoryDetailsActivity.this);
                }
                animatorHide.setDuration(durationAnim);
                animatorHide.start();
                // The collapsed bar shows the selected sub-category, so the title is swapped as
                // the hide starts.
                refreshTitleName();
            });
        }
    }

    public void refreshTitleName() {
        try {
            // The map page shows category22Title, or titleStr when that is "all". Other pages show
            // the highlighted entry's name, or titleStr for index 0.
            if (isMassageCategory()) {
                if (TextUtils.equals(category22Title, CATEGORY_NAME_ALL)) {
                    mTitleTab1.setText(titleStr);
                } else {
                    mTitleTab1.setText(category22Title);
                }
            } else if (clickPosition != 0) {
                Category.TagsInfo itemInfo = categorys.get(clickPosition);
                mBtnService.setText(itemInfo.getName());
                mTitleTab1.setText(itemInfo.getName());
            } else {
                mBtnService.setText(titleStr);
                mTitleTab1.setText(titleStr);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 首次加载，显示动画
     */
    public void showCategoryBarView() {
        if (!mIsAnim && mIsTitleHide) {
            // The expanded header shows the top-level name, so the title switches back before the
            // show starts.
            mBtnService.setText(titleStr);
            mTitleTab1.setText(titleStr);

            mIsAnim = true;
            mIsTitleHide = false;
            final Handler mHandler = new Handler();
            mHandler.post(() -> {
                if (animatorShow == null) {
                    float[] values;
                    values = new float[]{-tabLayoutHeight, 0};
                    animatorShow = ObjectAnimator.ofFloat(mLayout, "translationY", values);
                    animatorShow.setDuration(200);
                    animatorShow.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorShow.addListener(CategoryDetailsActivity.this);
                }
                animatorShow.start();
            });
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // mIsTitleHide is already false during a show, so this restores the map row's opacity and
        // hides the tabs; list scrolling and clicks are off for either direction.
        if (!mIsTitleHide) {
            if (massageCategoryLayout != null) {
                massageCategoryLayout.setAlpha(1);
            }
            if (isMassageCategory() && isCategory22()) {
                if (titleTabLayout != null) {
                    titleTabLayout.setVisibility(View.GONE);
                }
            }
        }
        setRecyclerViewCanScrollStatus(false, false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After a hide the map row goes fully transparent and the tabs appear. Markers follow the
        // header's state, and mIsAnim is cleared last, which lets gestures and clicks back in.
        if (mIsTitleHide) {
            if (massageCategoryLayout != null) {
                massageCategoryLayout.setAlpha(0);
            }
            if (isMassageCategory() && isCategory22()) {
                if (titleTabLayout != null) {
                    titleTabLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        setRecyclerViewCanScrollStatus(mIsTitleHide, true);
        refreshBaidumapShowStatus(!mIsTitleHide);
        mIsAnim = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * 保健页面下，设置列表是否拦截触摸事件以及条目是否可点击
     */
    private void setRecyclerViewCanScrollStatus(boolean isDisallowIntercept, boolean canClickItem) {
        // Only the map page changes its list. Disabling clicks is immediate, while enabling them
        // waits 500 ms.
        if (isMassageCategory()) {
            try {
                ServiceGridViewFragment fragment = (ServiceGridViewFragment) totalFragment.get(0);
                fragment.requestRecyclerViewDisallowInterceptTouchEvent(isDisallowIntercept);
                if (canClickItem) {
                    new Handler().postDelayed(() -> fragment.setRecyclerViewCanClickItem(true), 500);
                } else {
                    fragment.setRecyclerViewCanClickItem(false);
                }
            } catch (Exception e) {

            }
        }
    }

    private void setLayoutHeight(int height) {
        if (mLayout != null) {
            ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
            layoutParams.height = height;
            mLayout.setLayoutParams(layoutParams);
        }
    }

    public void setAllowTouch(boolean allowTouch) {
        this.allowTouch = allowTouch;
    }

    /**
     * Lets the fragment set the map page title; it shows at once if the header is collapsed.
     */
    public void setCategory22TitleName(String category22Title) {
        this.category22Title = category22Title;
        refreshTitleName();
    }

    public boolean isShowCategoryBarView() {
        return !mIsTitleHide;
    }

    /**
     * 刷新 上方的分类栏
     */
    private void refreshCategoryBar() {
        mRecyclerView.setVisibility(View.VISIBLE);
        // Attaching the adapter binds every item, so the first call returns; later calls only
        // notify.
        if (recyclerAdapter == null) {
            recyclerAdapter = new MyCategoryAdapter();
            mRecyclerView.setAdapter(recyclerAdapter);
            return;
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    protected void clickPagePosition(int position) {
        // Indexes past the list are ignored. The header is shown before switching, and index 0
        // reports titleStr to analytics instead of the "all" name.
        if (categorys == null || position >= categorys.size()) {
            return;
        }
        showCategoryBarView();
        setFragment(position);
        String categoryName;
        if (position == 0) {
            //点击的是全部
            categoryName = titleStr;
            DaowayApplication.setOrderClickClassIntent(CATEGORY_NAME_ALL);
        } else {
            categoryName = categorys.get(position).getName();
            DaowayApplication.setOrderClickClassIntent(categoryName);
        }

        UserManager.getInstance(this).uploadPostEvent("ClassView", "title", categoryName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address selection result: recentre the map after 350 ms. A new city reloads every tag
        // map, while the same city only refreshes the fragment at the current position.
        if (requestCode == 0x65 && resultCode == Activity.RESULT_OK) {
            Community community = CommunityManager.getInstance(this).getCommunity();
            if (community != null) {
                moveMapCenter(350);
                if (!TextUtils.equals(currCity, community.getCity())) {
                    currCity = community.getCity();
                    // 更换了城市 需要重新加载所有信息
                    loadSecondaryTagAll();
                } else { //如果是同一个城市，刷新列表
                    setFragment(clickPosition);
                }
            }
        }
    }

    public void clickResetFilter() {
        // Clears every tag selection but keeps mTechListFilter, switches pages flagged
        // isCategory22 to the tech tab without clearing, then posts the lists to the fragment.
        resetTechFilter();
        if (isCategory22) {
            changeTitleTab(false, false);
        }

        final Handler mHandler = new Handler();
        mHandler.post(() -> {
            try {
                ServiceGridViewFragment techFragment = (ServiceGridViewFragment) totalFragment.get(0);
                techFragment.setFilterData(subTagList, subTagList1, subTagList2, mTechListFilter, isShowTechTab);
            } catch (Exception ignored) {

            }
        });
    }

    public void resetTechFilter() {
        // Selections are cleared in place, and only adapters that already exist are notified.
        if (subTagList != null) {
            for (TextTag textTag : subTagList) {
                textTag.setSelected(false);
            }
            if (mShopAdapter != null) {
                mShopAdapter.notifyDataSetChanged();
            }
        }
        if (subTagList1 != null) {
            for (TextTag textTag : subTagList1) {
                textTag.setSelected(false);
            }
            if (mSubTagAdapter_1 != null) {
                mSubTagAdapter_1.notifyDataSetChanged();
            }
        }
        if (subTagList2 != null) {
            for (TextTag textTag : subTagList2) {
                textTag.setSelected(false);
            }
            if (mSubTagAdapter_2 != null) {
                mSubTagAdapter_2.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first and consumes the press; otherwise the normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
                closeDrawerLayout();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载分类名称下的单品列表
     */
    private void loadServiceForCategoryName(final boolean isNeedRefreshAdapter) {
        // The map page always asks for the "all" services. On success subTagList is refilled in
        // place and the raw JSON is saved for the tech button to rebuild from later. Tags are
        // preselected from the saved filter when there is one. Failure shows the error and closes
        // the progress dialog.
        showProgressDialog();
        ServiceManager.getInstance(this).loadServicesForSearchCategory(0, category_id,
                isMassageCategory() ? CATEGORY_NAME_ALL : sub_name, new MyDownloadListener() {
                    @Override
                    public void onSuccess(final JSONObject json) {
                        final JSONArray data = json.optJSONArray("data");
                        if (subTagList == null) {
                            subTagList = new ArrayList<>();
                        } else {
                            subTagList.clear();
                        }

                        if (data != null) {
                            DB.saveTechFilterCategoryService(CategoryDetailsActivity.this, data.toString());

                            String filterCategoryString = DB.getTechFilterCategory(CategoryDetailsActivity.this);
                            TechListFilter filter = filterCategoryString != null
                                    ? TechListFilter.parserFilterParams(null, filterCategoryString, true) : null;
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject itemObj = data.optJSONObject(i);

                                String shopTitle = itemObj.optString("title");
                                String serviceId = itemObj.optString("serviceId");
                                String serviceScore = itemObj.optString("serviceScore");

                                boolean inDistanceScope = itemObj.optBoolean("inDistanceScope");

                                TextTag shopTag = new TextTag();
                                shopTag.setText(shopTitle);
                                shopTag.setId(serviceId);
                                shopTag.setSelected(filter != null && filter.isServiceSelected(serviceId));
                                shopTag.setInDistanceScope(inDistanceScope);
                                shopTag.setServiceScore(serviceScore);
                                subTagList.add(shopTag);
                            }
                        }

                        hideProgressDialog();
                        if (isNeedRefreshAdapter) {
                            refreshShopRecyclerView();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg, int errorCode, boolean isError) {
                        MyToast.showToast(CategoryDetailsActivity.this, errorMsg);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 更多分组
     */
    private void loadCategorySubTag2(boolean isNeedRefreshAdapter) {
        // Empties and refills list 1 from memory. For "all" it gathers the tags of every group
        // under every category name in categorys, keeping duplicates. Otherwise it takes only the
        // first group for sub_name. An empty sub_name leaves the list empty.
        if (subTagList1 == null) {
            subTagList1 = new ArrayList<>();
        } else {
            subTagList1.clear();
        }

        if (!TextUtils.isEmpty(sub_name)) {
            if (TextUtils.equals(sub_name, CATEGORY_NAME_ALL)) {
                LinkedHashMap<String, ArrayList<CateSubTag>> mTagsAll = CategoryManager.getInstance(this).getSecondaryTagAll();
                if (mTagsAll != null) {
                    ArrayList<Category.TagsInfo> categoryList = getCategoryList();
                    for (Category.TagsInfo info : categoryList) {
                        ArrayList<CateSubTag> tempList = mTagsAll.get(info.getName());
                        if (tempList != null) {
                            for (int i = 0; i < tempList.size(); i++) {
                                for (String tag : tempList.get(i).getTags()) {
                                    subTagList1.add(new TextTag(tag));
                                }
                            }
                        }
                    }
                }
            } else {
                LinkedHashMap<String, ArrayList<CateSubTag>> mTags = CategoryManager.getInstance(this).getSecondaryTags();
                if (mTags != null) {
                    ArrayList<CateSubTag> tempList = mTags.get(sub_name);
                    if (tempList != null && !tempList.isEmpty()) {
                        // tempList.get(0) 是更多分组
                        for (String tag : tempList.get(0).getTags()) {
                            subTagList1.add(new TextTag(tag));
                        }
                    }
                }
            }
        }
        if (isNeedRefreshAdapter) {
            refreshSubTag2RecyclerView();
        }
    }

    /**
     * 擅长手法
     */
    private void loadCategorySubTag3(boolean isNeedRefreshAdapter) {
        // Fills list 2 from the second group for sub_name, and only when that name has at least
        // two groups.
        if (subTagList2 == null) {
            subTagList2 = new ArrayList<>();
        } else {
            subTagList2.clear();
        }

        LinkedHashMap<String, ArrayList<CateSubTag>> mTags = CategoryManager.getInstance(this).getSecondaryTags();
        if (mTags != null) {
            ArrayList<CateSubTag> tempList = mTags.get(sub_name);
            if (tempList != null && tempList.size() > 1) {
                // tempList.get(1) 是擅长技能
                ArrayList<String> tags = tempList.get(1).getTags();
                for (String tag : tags) {
                    subTagList2.add(new TextTag(tag));
                }
            }
        }
        if (isNeedRefreshAdapter) {
            refreshSubTag3RecyclerView();
        }
    }

    @Override
    protected void onDestroy() {
        // 销毁地图
        if (mapView != null) {
            // The map is destroyed before the activity, then the order click context is cleared so
            // it does not outlive the page.
            mapView.onDestroy();
        }
        super.onDestroy();
        DaowayApplication.setOrderClickClassIntent(null);
    }

    private double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double EARTH_RADIUS = 6378.137;
        double radLat1 = (lat1 * Math.PI / 180.0);
        double radLat2 = (lat2 * Math.PI / 180.0);
        double radLng1 = (lng1 * Math.PI / 180.0);
        double radLng2 = (lng2 * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = radLng1 - radLng2;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return Math.round(s * 10000d) / 10.0f;
    }

    /**
     * Reads the outer subTagList live instead of keeping a copy. The row's tag holds its position,
     * and a click toggles that tag, updates the summary text and redraws every row.
     */
    private class MyShopAdapter extends RecyclerView.Adapter<MyShopAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            View itemView = mInflater.inflate(R.layout.item_filter_category_shop, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyShopAdapter.ViewHolder holder, int position) {
            TextTag shopTag = subTagList.get(position);

            holder.itemLayout.setTag(position);
            holder.tvName.setText(shopTag.getText());
            holder.tvScore.setText(shopTag.getServiceScore());
            // Selected rows show both texts in text_5 and bold; unselected rows use text_1 for the
            // name and a fixed ARGB colour for the score.
            if (shopTag.isSelected()) {
                holder.itemLayout.setSelected(true);
                holder.tvName.setTextColor(ContextCompat.getColor(CategoryDetailsActivity.this, R.color.text_5));
                holder.tvScore.setTextColor(ContextCompat.getColor(CategoryDetailsActivity.this, R.color.text_5));
                holder.tvName.getPaint().setFakeBoldText(true);
                holder.tvScore.getPaint().setFakeBoldText(true);
            } else {
                holder.itemLayout.setSelected(false);
                holder.tvName.setTextColor(ContextCompat.getColor(CategoryDetailsActivity.this, R.color.text_1));
                holder.tvScore.setTextColor(0xFFF39A00);
                holder.tvName.getPaint().setFakeBoldText(false);
                holder.tvScore.getPaint().setFakeBoldText(false);
            }
        }

        @Override
        public int getItemCount() {
            if (subTagList == null) {
                return 0;
            }
            return subTagList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final View itemLayout;
            private final TextView tvName;
            private final TextView tvScore;

            public ViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.category_sub_tag_item_layout);
                tvName = itemView.findViewById(R.id.category_sub_tag_tv_name);
                tvScore = itemView.findViewById(R.id.category_sub_tag_tv_score);

                itemLayout.setOnClickListener(view -> {
                    try {
                        int position = (int) view.getTag();
                        TextTag shopTag = subTagList.get(position);
                        shopTag.setSelected(!shopTag.isSelected());
                        refreshSelectedShopView();
                        notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                });
            }
        }
    }

    private class MyDrawerOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Rapid repeat taps are dropped before any action.
            if (Util.isFastDoubleClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.drawer_category_tv_shop_checked) {
                refreshShopChecked(!tvShopChecked.isSelected());
            } else if (id == R.id.drawer_btn_reset) {
                clickResetFilter();
                closeDrawerLayout();
            } else if (id == R.id.drawer_btn_confim) {
                // Confirm hands the same list objects and filter to the fragment on the next loop
                // pass, then closes the drawer.
                final Handler mHandler = new Handler();
                mHandler.post(() -> {
                    try {
                        ServiceGridViewFragment techFragment = (ServiceGridViewFragment) totalFragment.get(0);
                        techFragment.setFilterData(subTagList, subTagList1, subTagList2, mTechListFilter, isShowTechTab);
                    } catch (Exception ignored) {

                    }
                });
                closeDrawerLayout();
            }
        }
    }

    /**
     * Static, so it keeps its own list reference; setListsAndRefresh must be called when the
     * activity builds a new list object.
     */
    private static class MySubTagAdapter extends RecyclerView.Adapter<MySubTagAdapter.ViewHolder> {

        private ArrayList<TextTag> lists;

        public MySubTagAdapter(ArrayList<TextTag> lists) {
            this.lists = lists;
        }

        public void setListsAndRefresh(ArrayList<TextTag> lists) {
            this.lists = lists;
            notifyDataSetChanged();
        }

        public String getSelectedContent() {
            if (lists == null) {
                return "";
            }

            StringBuilder contentSB = new StringBuilder();
            for (TextTag temp : lists) {
                if (contentSB.length() > 0) {
                    contentSB.append(",");
                }
                contentSB.append(temp.getText());
            }

            return contentSB.toString();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            View itemView = mInflater.inflate(R.layout.item_filter_category_tag, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MySubTagAdapter.ViewHolder holder, int position) {
            TextTag textTag = lists.get(position);

            holder.tvName.setText(textTag.getText());
            holder.tvName.setSelected(textTag.isSelected());
            holder.tvName.getPaint().setFakeBoldText(textTag.isSelected());
            holder.tvName.setTag(position);
        }

        @Override
        public int getItemCount() {
            if (lists == null) {
                return 0;
            }
            return lists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.category_sub_tag_tv);
                // Toggles the clicked tag in the shared list; the change lives in the TextTag
                // itself, so the activity sees it without a callback.
                tvName.setOnClickListener(view -> {
                    try {
                        int position = (int) view.getTag();
                        TextTag textTag = lists.get(position);

                        textTag.setSelected(!textTag.isSelected());
                        notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                });
            }
        }
    }

    private class MyCategoryAdapter extends RecyclerView.Adapter<MyCategoryAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            View itemView = mInflater.inflate(R.layout.item_category_tagsinfo, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyCategoryAdapter.ViewHolder holder, final int position) {
            holder.btn_item.setTag(position);
            // Background and, for the "all" entry, the local icon differ by dark mode and
            // selection.
            if (DarkModeUtils.isDarkMode(CategoryDetailsActivity.this)) {
                holder.btn_item.setBackgroundResource(R.drawable.view_shape_r5_white_bg);
            } else {
                holder.btn_item.setBackgroundResource(R.mipmap.img_category_top_item_bg);
            }

            Category.TagsInfo info = categorys.get(position);
            boolean isClickInfo = position == clickPosition;
            // The "all" entry shows a fixed label instead of its name.
            if (TextUtils.equals(info.getName(), CATEGORY_NAME_ALL)) {
                holder.tv_name.setText("精选服务");
                if (isClickInfo) {
                    holder.iv_icon.setImageResource(R.mipmap.img_category_quanbu_1);
                } else {
                    holder.iv_icon.setImageResource(R.mipmap.img_category_quanbu_0);
                }
            } else {
                holder.tv_name.setText(info.getName());

                String infoUrl = info.getUrl();
                // In dark mode the word "white" in the icon URL is replaced by "black"; the
                // selected entry always uses getUrlRed.
                if (infoUrl != null && DarkModeUtils.isDarkMode(CategoryDetailsActivity.this)) {
                    infoUrl = infoUrl.replace("white", "black");
                }
                MyImageLoader.getInstance().loadImage(CategoryDetailsActivity.this, isClickInfo ? info.getUrlRed() : infoUrl, holder.iv_icon);
            }
            if (isClickInfo) {
                holder.tv_name.setTextColor(ContextCompat.getColor(CategoryDetailsActivity.this, R.color.text_5));
            } else {
                holder.tv_name.setTextColor(ContextCompat.getColor(CategoryDetailsActivity.this, R.color.text_1));
            }

            // Entries without services are dimmed to 0.6 alpha and tinted, and the tint is cleared
            // when a recycled row is rebound.
            if (info.isHasService()) {
                holder.iv_icon.clearColorFilter();
                holder.tv_name.setAlpha(1f);
            } else {
                holder.tv_name.setAlpha(0.6f);
                holder.iv_icon.setColorFilter(ContextCompat.getColor(CategoryDetailsActivity.this, R.color.view_white_99_bg));
            }
        }

        @Override
        public int getItemCount() {
            try {
                return categorys == null ? 0 : categorys.size();
            } catch (Exception e) {
                return 0;
            }
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView iv_icon;
            private final TextView tv_name;
            private final View btn_item;

            private ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.item_category_tagsinfo_iv_icon);
                tv_name = itemView.findViewById(R.id.item_category_tagsinfo_tv_name);
                btn_item = itemView.findViewById(R.id.item_category_tagsinfo_btn);

                btn_item.setOnClickListener(view -> {
                    // Fast repeat clicks and clicks on the current entry do nothing. The old and
                    // new rows are redrawn and scrolled to, and the fragment switch runs 150 ms
                    // later through clickPagePosition.
                    if (!Util.isFastDoubleClick()) {
                        final int position = (int) view.getTag();
                        if (position != clickPosition) {
                            try {
                                recyclerAdapter.notifyItemChanged(clickPosition);
                                clickPosition = position;
                                recyclerAdapter.notifyItemChanged(clickPosition);
                                mRecyclerView.smoothScrollToPosition(clickPosition);
                                // 【性能优化】延迟请求换fragment
                                new Handler().postDelayed(
                                        () -> clickPagePosition(position), 150);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }
    }

}
