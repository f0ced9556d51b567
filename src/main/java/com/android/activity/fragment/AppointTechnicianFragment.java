/*
 * Shows nearby technicians in two switchable modes. Map mode draws one marker per technician
 * around the current map centre and opens a swipeable card dialog for the highlighted one. List
 * mode is paged, sortable and filterable. Both modes load through loadTechnicianList, which builds
 * its URL in getTechNearbyRequestString from shared state (categoryId, mTechListFilter, sort_by,
 * nextStart, currll, distance) and fills technicianMap or technicianList. Category tabs loaded per
 * community set categoryId, and finished map moves update currll and distance and trigger a
 * debounced reload. Markers are tracked by dwid in mOverlays and reconciled on each reload, while
 * checkHeadDwid and oldCheckHeadDwid keep markers, card pager and detail screen in step.
 */
package com.android.activity.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.activity.BaseFragment;
import com.android.activity.CategoryDetailsActivity;
import com.android.activity.LocationActivity;
import com.android.activity.MainActivity;
import com.android.activity.MsgListActivity;
import com.android.activity.MyCollectionActivity;
import com.android.activity.SearchActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.TechFilterDialog;
import com.android.adapter.AppointTechAdapter;
import com.android.adapter.MyAttributeAdapter;
import com.android.adapter.TagSortAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.TechListFilter;
import com.android.bean.Technician;
import com.android.bean.TextTag;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.CenterDrawableTextView;
import com.android.view.CircleImageView;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.imageviewtool.BlurTransformation;
import com.android.view.imageviewtool.FitBottomTransformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the click handler for every view wired in onCreateView and in the card dialog.
 * It is also the map status listener, and its finish callback drives reloads in map mode.
 */
public class AppointTechnicianFragment extends BaseFragment implements View.OnClickListener, BaiduMap.OnMapStatusChangeListener {
    /**
     * Alias of the first tab, which refreshCategoryBar inserts when the server tags do not start
     * with it. That tab is built with only this alias set, so selecting it leaves categoryId as an
     * unset TagsInfo gives it.
     */
    private static final String CATEGORY_NAME_ALL = "精选";
    /**
     * Default sort key. refreshTabButtonStatus falls back to it for any unknown sort_by, and it is
     * reapplied on every tab click and every switch to list mode.
     */
    private static final String SORT_BY_DEFAULT = "fast";
    private static final String SORT_BY_FAST_2 = "fast2";
    private static final String SORT_BY_FAVORITE = "favorite";
    private static final String SORT_BY_DISTANCE = "distance";

    private static final String SORT_BY_REPURCHASE = "repurchase";
    private static final String SORT_BY_TIME = "time";
    /**
     * Sort key at index 4 of sortList, the index refreshTabButtonStatus uses to select it.
     */
    public static final String SORT_BY_NEW_ONLINE = "newOnline";
    /**
     * Key for the community marker in mOverlays. resetOverlays skips this key, so reconciling
     * technician markers does not remove the community marker, and the marker click handler
     * ignores a dwid equal to it.
     */
    private static final String MAP_COMMUNITY_KEY = "map_community_key";

    /**
     * Technicians shown in list mode. It grows page by page and is replaced from the shared
     * application list when the detail screen returns with request code 11.
     */
    private ArrayList<Technician> technicianList;
    /**
     * Technicians shown in map mode. It also backs the card pager, so a card page number is an
     * index into this list.
     */
    private ArrayList<Technician> technicianMap;
    /**
     * Category tabs. After refreshCategoryBar runs, index 0 holds the CATEGORY_NAME_ALL tab, and
     * clickPosition indexes into this list.
     */
    private ArrayList<Category.TagsInfo> categoryTagsList;
    /**
     * Sort options in a fixed order. refreshTabButtonStatus selects them by index 0 to 5, so the
     * order built in initSortArrayList must stay in step with it.
     */
    private ArrayList<TextTag> sortList;

    //当前服务列表的类型， 通过此合符来标记
    private String categoryId;
    /**
     * Active list filter. Switching to map mode sets it to null, and list controls create it
     * lazily with createTechListFilterMain when they need it.
     */
    private TechListFilter mTechListFilter;
    private String sort_by = SORT_BY_DEFAULT;
    /**
     * Offset of the next list page. A first load resets it to 0, and each successful response
     * advances it by the page size of the current mode.
     */
    private int nextStart;
    /**
     * Click-source tag passed in through changeMap. When it is empty, openTechnicianInfoActivity
     * reports a tag chosen from the current mode instead.
     */
    private String orderEntry;

    private ImageView ivJoin;
    private View btnAppoint;
    private ImageView ivFavoriteNotify;
    private ImageButton ibLocation;

    private TextView tvCity;
    private TextView tvTitleMap;
    private TextView tvTitleList;
    /**
     * Visible map area from the last finished status change. It stays null until the map has
     * settled once, and until then refreshBaiduMapOverlays does nothing.
     */
    private LatLngBounds latLngBounds;
    /**
     * Starts true so that onCreate reads the mode saved by refreshMapViewStatus.
     * refreshMapViewStatus forces it false whenever the config selects the local map.
     */
    private boolean isShowMap = true;
    private View listLayout;
    private View nodataLayout;
    private View rootView;
    private Context mContext;
    private Dialog mCardDialog;
    private MyTabAdapter mTabAdapter;
    private RecyclerView mTabRecyclerView;
    private MyPagerAdapter mMapTechListAdapter;
    private MyProgressBarDialog mProgressBarDialog;
    /**
     * Index of the highlighted category tab, compared by MyTabAdapter on every bind.
     */
    private int clickPosition;
    private XRecyclerView mListView;
    private TextView tvNodata;
    private AppointTechAdapter mTechnicianAdapter;
    private View listTabLayout;

    //未读消息Button
    private TextView tvMsgNum;

    //地图相关
    private BaiduMap mBaiduMap;
    /**
     * Markers currently on the map. Technician markers are keyed by dwid, and the community marker
     * is stored under MAP_COMMUNITY_KEY.
     */
    private HashMap<String, Overlay> mOverlays;
    private MapView mapView;
    /**
     * Centre used for map-mode queries. loadCategoryTab sets it to the community position, and
     * after that each finished pan or zoom sets it to the map target. getTechNearbyRequestString
     * returns null while it is null.
     */
    private LatLng currll;
    /**
     * Incremented on every map-mode refresh and stamped on each technician drawn in that pass
     * through setListIndex.
     */
    private int currentLoadingFlag;
    private RoutePlanSearch mSearch;
    private ViewPager mViewPager;
    /**
     * True while the map is tilted. It switches the location button's icon and what the button
     * does on click.
     */
    private boolean isOverlook;
    private TextView listTabBtn2;
    private TextView listTabBtn3;
    private CenterDrawableTextView listTabBtn4;
    private TextView tvTab1;
    private View listTabBtn1;
    private LinearLayout tagContentLayout2;
    private RecyclerView tagRecyclerView;
    private View tagLine1;
    private View modeLayout;
    /**
     * Minimum width of each category tab, recomputed by refreshCategoryBar from the screen width
     * and the tab count.
     */
    private int tabMinWidth;
    /**
     * Community the tabs were last loaded for. loadCategoryTab skips reloading while this id
     * matches and tags exist.
     */
    private String mCommunityId;
    /**
     * Set when the tabs are reset or when changeMap runs before any tags exist. The next
     * refreshCategoryBar then scrolls once to the tab of categoryId and clears the flag.
     */
    private boolean hasChangeTab;

    /**
     * 当前悬浮的技师
     */
    private String checkHeadDwid;
    /**
     * 旧选中头像
     */
    private String oldCheckHeadDwid;

    /**
     * 地图上可移除的技师头像
     */
    private Set<String> tempOverlayMaps;
    /**
     * Lets onResume recentre on the community only once. loadCategoryTab runs its own recentring
     * animation only after that first run.
     */
    private boolean isFirstRun = true;

    //地图模式查询技师的半径（米）
    private double distance = 5000;
    /**
     * Zoom level used whenever the map is recentred on a community or by the location button.
     */
    private final float DEF_ZOOM = 14.5f;

    //页面是否隐藏
    private boolean isHidden;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStatusbar(true);
        }
        mContext = getActivity();
        FragmentActivity activity = (FragmentActivity) mContext;
        // isShowMap starts true on a new instance, so this reads the mode that
        // refreshMapViewStatus last saved.
        if (isShowMap) {
            this.isShowMap = DB.getAppointTechnicianMapMode(activity);
        }

        mProgressBarDialog = new MyProgressBarDialog(mContext);
        this.technicianList = new ArrayList<>();
        this.technicianMap = new ArrayList<>();

        this.mOverlays = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built and wired only once and cached in rootView. Later calls only
        // rerun the three refreshes at the end, which is why onDestroyView detaches the cached
        // view from its old parent.
        if (rootView == null) {
            rootView = View.inflate(mContext, R.layout.fragment_appoint_technician, null);
            View btnRefresh = rootView.findViewById(R.id.my_order_btn_refresh);
            btnRefresh.setOnClickListener(this);
            ibLocation = rootView.findViewById(R.id.appoint_technician_btn_location);
            ivJoin = rootView.findViewById(R.id.appoint_technician_btn_join);
            ivFavoriteNotify = rootView.findViewById(R.id.appoint_technician_favorite_notify);
            btnAppoint = rootView.findViewById(R.id.appoint_technician_btn_chat);
            btnAppoint.setOnClickListener(this);

            View ivMsg = rootView.findViewById(R.id.my_order_image_chat);
            ivMsg.setOnClickListener(this);

            rootView.findViewById(R.id.appoint_technician_btn_search).setOnClickListener(this);
            tvMsgNum = rootView.findViewById(R.id.appoint_technician_title_text_unread_msg);
            //是否本地地图
            modeLayout = rootView.findViewById(R.id.appoint_technician_btn_mode_layout);
            tvTitleMap = rootView.findViewById(R.id.my_order_tv_change_map);
            tvTitleMap.setSelected(true);
            tvTitleList = rootView.findViewById(R.id.my_order_tv_change_list);
            tvTitleMap.setOnClickListener(this);
            tvTitleList.setOnClickListener(this);
            ibLocation.setOnClickListener(this);
            ivJoin.setOnClickListener(this);
            // The join button is hidden for one particular channel value.
            // refreshTechnicianViewPager repeats the same check when it restores the button after
            // the card closes.
            ivJoin.setVisibility(!TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei") ? View.VISIBLE : View.GONE);

            View line = rootView.findViewById(R.id.order_mystatusbar_bg);

            DaowayApplication.isStatusbarTxtDark();
            line.setVisibility(View.VISIBLE);

            // Status bar spacer height comes from the application's stored value, falling back to
            // a measurement. If both give 0, the spacer keeps its inflated height.
            int statusBarHeight = DaowayApplication.getStatusHeight();
            if (statusBarHeight == 0) {
                statusBarHeight = Util.getStatusBarHeight(mContext);
            }

            if (statusBarHeight != 0) {
                line.getLayoutParams().height = statusBarHeight;
            }

            rootView.findViewById(R.id.home_btn_select_city).setOnClickListener(this);
            tvCity = rootView.findViewById(R.id.home_select_city_text);
            TextPaint paint = tvCity.getPaint();
            paint.setFakeBoldText(true);

            mTabRecyclerView = rootView.findViewById(R.id.appoint_technician_tab_recyclerview);
            mTabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            nodataLayout = rootView.findViewById(R.id.nodata_layout);
            tvNodata = rootView.findViewById(R.id.nodata_tv);
            listLayout = rootView.findViewById(R.id.appoint_technician_list_layout);

            listTabLayout = rootView.findViewById(R.id.appoint_technician_list_tab_layout);
            listTabLayout.setOnClickListener(this);
            listTabBtn1 = rootView.findViewById(R.id.appoint_technician_list_tab_btn1);
            tvTab1 = rootView.findViewById(R.id.appoint_technician_list_tab_tv_1);
            listTabBtn2 = rootView.findViewById(R.id.appoint_technician_list_tab_btn2);
            listTabBtn3 = rootView.findViewById(R.id.appoint_technician_list_tab_btn3);
            listTabBtn4 = rootView.findViewById(R.id.appoint_technician_list_tab_btn4);
            listTabBtn1.setOnClickListener(this);
            listTabBtn2.setOnClickListener(this);
            listTabBtn3.setOnClickListener(this);
            listTabBtn4.setOnClickListener(this);

            tagContentLayout2 = rootView.findViewById(R.id.category_details_tag_content_layout2);
            tagContentLayout2.setOnClickListener(this);
            tagLine1 = rootView.findViewById(R.id.category_details_tag_line_1);
            tagRecyclerView = rootView.findViewById(R.id.category_details_tag_sort_recyclerview);
            tagRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            initSortArrayList();
            // Each sort row carries its index as its view tag. setSortStatus then selects that
            // entry, updates sort_by and the tab label, closes the panel and reloads from the
            // first page.
            TagSortAdapter mTagAdapter = new TagSortAdapter(sortList, v -> {
                Integer index = (Integer) v.getTag();
                setSortStatus(index, true);
            });
            tagRecyclerView.setAdapter(mTagAdapter);

            mListView = rootView.findViewById(R.id.my_order_list_orders);
            mListView.setLayoutManager(new LinearLayoutManager(mContext));
            // Load-more fires as soon as one item remains beyond the visible rows.
            mListView.setLimitNumberToCallLoadMore(1);
            mListView.setNestedScrollingEnabled(false);

            mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    loadTechnicianList(true);
                }

                @Override
                public void onLoadMore() {
                    // Load-more is ignored while the list is empty, so paging can only continue a
                    // first page that has already arrived.
                    if (technicianList != null && technicianList.size() > 0) {
                        loadTechnicianList(false);
                    }
                }
            });

            // Builds the map unless the config selects the local map. In that case mapView and
            // mBaiduMap stay null, which is why the later map code null-checks them.
            initMapView(rootView);

            // The favourite-change broadcast is registered once, together with the view tree, and
            // onDestroy unregisters it under the same rootView check. On API 33 and later the
            // receiver is registered as not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mReceiver, new IntentFilter("com.android.daoway.bc.REFRESH_TECH_FAVORITE"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mReceiver, new IntentFilter("com.android.daoway.bc.REFRESH_TECH_FAVORITE"));
            }

        }
        // These refreshes run on every onCreateView, including when the cached view is reattached,
        // so button visibility, mode toggle and tabs reflect the current state.
        refreshConfig();
        refreshMapViewStatus();
        refreshCategoryBar();
        return rootView;
    }

    /**
     * The list order fixes the indices used by refreshTabButtonStatus: 0 default, 1 fast2, 2
     * favorite, 3 distance, 4 newOnline, 5 repurchase. Only the first entry starts selected.
     */
    private void initSortArrayList() {
        this.sortList = new ArrayList<>();
        this.sortList.add(new TextTag("综合排序", SORT_BY_DEFAULT, true));
        this.sortList.add(new TextTag("上门快", SORT_BY_FAST_2, false));
        this.sortList.add(new TextTag("人气高", SORT_BY_FAVORITE, false));
        this.sortList.add(new TextTag("距离近", SORT_BY_DISTANCE, false));
        this.sortList.add(new TextTag("新上线", SORT_BY_NEW_ONLINE, false));
        this.sortList.add(new TextTag("回头客多", SORT_BY_REPURCHASE, false));
    }

    /**
     * Shows the favourites button only when map_icon maps favorite_tech to 1. With no config or no
     * map_icon the visibility is left unchanged. loadTechCollection later reads this visibility to
     * decide whether to run.
     */
    private void refreshConfig() {
        Config config = UserManager.getInstance(mContext).getConfig();
        if (config != null) {
            Map<String, Integer> map = config.getMap_icon();
            if (map != null) {
                Integer favorite = map.get("favorite_tech");
                if (favorite != null && favorite == 1) {
                    btnAppoint.setVisibility(View.VISIBLE);
                } else {
                    btnAppoint.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }

        UserManager.getInstance(mContext).uploadPostEvent(currentPageName());

        // loadCategoryTab returns early unless this page is the selected main tab and either the
        // community changed or no tags exist, so calling it on every resume only reloads when
        // needed.
        loadCategoryTab();
        loadTechCollection();

        // After 500 ms, the first resume recentres the map on the community at DEF_ZOOM over one
        // second. Later resumes find isFirstRun false and skip this.
        new Handler().postDelayed(() -> {
            if (isFirstRun) {
                isFirstRun = false;
                Community community = CommunityManager.getInstance(mContext).getCommunity();
                if (community != null && mBaiduMap != null) {
                    LatLng center = new LatLng(community.getLat(), community.getLot());
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(center, DEF_ZOOM);
                    mBaiduMap.animateMapStatus(update, 1000);
                }
            }
        }, 500);
        User user = UserManager.getInstance(mContext).getUser();
        // The unread count is read from the activity only when a user is logged in. Otherwise 0 is
        // passed, which hides the badge.
        final int unreadCount = user == null ? 0 : ((MainActivity) mContext).getUnreadMsgCount();
        showUnreadMsg(unreadCount);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public String currentPageName() {
        return "AppointTechnicianFragment";
    }

    private void initMapView(View inflate) {
        Config config = UserManager.getInstance(mContext).getConfig();
        // With the local-map config nothing below runs. The map listeners are not installed, and
        // the fields stay null.
        if (config != null && config.isUseLocalMap()) {
            return;
        }

        mapView = inflate.findViewById(R.id.location_mapview);
        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mBaiduMap.setOnMapStatusChangeListener(this);

        Community community = CommunityManager.getInstance(mContext).getCommunity();
        LatLng center;
        if (community != null) {
            center = new LatLng(community.getLat(), community.getLng());
        } else { //北京
            center = new LatLng(39.915071, 116.403907);
        }

        // Starts zoomed out at level 9 over 50 ms. The first onResume, or loadCategoryTab after
        // it, later zooms to DEF_ZOOM on the community.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 9), 50);

        //设置mark点Click
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // A marker whose extra info has isLocation set is the community marker and opens the
            // change-address prompt. Any other marker becomes the highlighted technician. Every
            // path returns true, so the map never handles the click itself.
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                boolean isLocation = bundle.getBoolean("isLocation");
                if (!isLocation) {
                    String dwid = bundle.getString("dwid");
                    if (TextUtils.equals(dwid, MAP_COMMUNITY_KEY)) {
                        return true;
                    }

                    // Clicking the technician that is already highlighted changes nothing.
                    if (TextUtils.equals(checkHeadDwid, dwid)) {
                        return true;
                    }

                    checkHeadDwid = dwid;
                    // isCheck counts matches in the loop. With no previous selection only the new
                    // technician needs a redraw, so the loop stops at its first match. Otherwise
                    // it stops once both the new and the old technician are redrawn. Example: old
                    // at index 1, new at index 4. Index 1 redraws plain and sets isCheck, then
                    // index 4 redraws selected and breaks.
                    boolean isCheck = false;
                    //新选中
                    if (oldCheckHeadDwid == null) {
                        isCheck = true;
                    }
                    int index = 0;
                    for (Technician technician : technicianMap) {
                        if (TextUtils.equals(technician.getDwid(), checkHeadDwid)) {
                            Overlay oldOverlay = mOverlays.get(checkHeadDwid);
                            if (oldOverlay != null) {
                                oldOverlay.remove();
                            }

                            // getBitmapAddOverlay draws only after the photo loads.
                            // createMarkerView reads checkHeadDwid at that point, which is already
                            // this dwid, so the marker is drawn in the selected style.
                            getBitmapAddOverlay(technician);
                            // index is the technician's position in technicianMap, which is also
                            // its page in the card pager.
                            refreshTechnicianViewPager(index);
                            if (isCheck) {
                                break;
                            } else {
                                isCheck = true;
                            }
                        }
                        if (TextUtils.equals(technician.getDwid(), oldCheckHeadDwid)) {
                            Overlay oldOverlay = mOverlays.get(oldCheckHeadDwid);
                            if (oldOverlay != null) {
                                oldOverlay.remove();
                            }

                            getBitmapAddOverlay(technician);
                            if (isCheck) {
                                break;
                            } else {
                                isCheck = true;
                            }
                        }
                        index++;
                    }
                    // Remembered so the next selection can redraw this marker in the plain style.
                    oldCheckHeadDwid = checkHeadDwid;
                } else {
                    //点击定位图标， 提示重新定位
                    showChangeCommunityDialog();
                }
            }

            return true;
        });

        // A map tap while the card is visible clears the highlight. refreshTechnicianView then
        // finds no selected index, closes the card, and redraws the formerly selected marker plain
        // because its bundle still says isSelected.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mViewPager != null && mViewPager.getVisibility() == View.VISIBLE) {
                    checkHeadDwid = null;
                    refreshTechnicianView(true);
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        // Compass and rotation are off. Tilt is the only extra view change, controlled by the
        // location button.
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }

    /**
     * Mirrors pause and resume for hide and show inside the activity. Hiding pauses the map.
     * Showing refreshes the favourite dot, posts the page name, updates the unread badge and
     * reloads tabs after 800 ms. isHidden also keeps the progress dialog from showing while the
     * page is hidden.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (hidden) {
            if (mapView != null) {
                mapView.onPause();
            }
        } else {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setStatusbar(true);
            }
            loadTechCollection();

            if (mapView != null) {
                mapView.onResume();
            }

            UserManager.getInstance(mContext).uploadPostEvent(currentPageName());
            new Handler().postDelayed(this::loadCategoryTab, 800);
            User user = UserManager.getInstance(mContext).getUser();
            int unreadCount = user == null ? 0 : ((MainActivity) mContext).getUnreadMsgCount();
            showUnreadMsg(unreadCount);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The card pager's size depends on the screen proportions, so it is recomputed and every
        // page rebuilt.
        setViewPagerHeight();
        if (mMapTechListAdapter != null) {
            mMapTechListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
    }

    @Override
    public void onDestroyView() {

        // Detaches the cached rootView from its container, so the next onCreateView can return it
        // without it already having a parent.
        try {
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        super.onDestroyView();

        // The route search object is released with the view and set to null so it is not destroyed
        // twice.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }

    @Override
    public void onDestroy() {
        // Guarded by rootView because the receiver is registered only when the view tree is first
        // built.
        if (rootView != null && mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A count of zero or less hides the badge. The text is set in either case.
     */
    public void showUnreadMsg(int count) {
        if (tvMsgNum != null) {
            tvMsgNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tvMsgNum.setText(String.valueOf(count));
        }
    }

    private void loadCategoryTab() {
        // Runs only while the activity reports clicked item 2. If the cast or call throws, the
        // error is printed and loading continues.
        try {
            if (getActivity() == null) {
                return;
            } else {
                if (((MainActivity) getActivity()).getClickItem() != 2) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Community community = CommunityManager.getInstance(mContext).getCommunity();
        boolean hasTag = false;
        if (categoryTagsList != null && categoryTagsList.size() > 0) {
            hasTag = true;
        }

        // Skips when there is no community, or when tags already exist for the same community.
        // Otherwise all per-community state is reset below.
        if (community == null || (hasTag && TextUtils.equals(mCommunityId, community.getId()))) {
            return;
        }

        // Resets to the first tab, no category and the main filter, and flags refreshCategoryBar
        // to scroll the strip back to that tab.
        hasChangeTab = true;
        clickPosition = 0;
        mCommunityId = community.getId();
        categoryId = null;
        mTechListFilter = TechListFilter.createTechListFilterMain();

        refreshTabButtonStatus();
        // Clearing the map removes every overlay, so the stored community marker is removed and
        // mOverlays is emptied to stay in sync with the map.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }

        if (mOverlays != null) {
            Overlay oldOverlay = mOverlays.get(MAP_COMMUNITY_KEY);
            if (oldOverlay != null) {
                oldOverlay.remove();
            }
            mOverlays.clear();
        }

        currll = new LatLng(community.getLat(), community.getLot());
        // On the first run the delayed animation in onResume recentres the map, so this one is
        // used only on later runs. It starts after 100 ms and lasts 500 ms.
        if (!isFirstRun && mBaiduMap != null) {
            new Handler().postDelayed(() -> {
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(currll, DEF_ZOOM);
                mBaiduMap.animateMapStatus(update, 500);
            }, 100);
        }

        if (mBaiduMap != null) {
            // A circle of radius 100,000,000 m around a fixed point is filled with a translucent
            // colour, tinting the whole map. The colour is darker in dark mode.
            LatLng point = new LatLng(39.905, 116.398);
            int color = DarkModeUtils.isDarkMode(mContext) ? 0x4D2B343D : 0x40E0ECFF;
            CircleOptions mCircleOptions = new CircleOptions().center(point).radius(100000000).fillColor(color);    //设置画覆盖物的填充颜色
            mBaiduMap.addOverlay(mCircleOptions);

            // The community marker carries isLocation true, so the marker click handler offers to
            // change address instead of selecting a technician. zIndex 2 places it above plain
            // technician markers (1) and below the selected one (5).
            Bundle b = new Bundle();
            b.putBoolean("isLocation", true);
            BitmapDescriptor locationImage = BitmapDescriptorFactory.fromResource(R.mipmap.map_state_edit_icon);
            if (locationImage != null) {
                MarkerOptions overlayOptions = new MarkerOptions().position(currll).perspective(false).icon(locationImage).zIndex(2).extraInfo(b);
                Overlay marker = mBaiduMap.addOverlay(overlayOptions);
                mOverlays.put(MAP_COMMUNITY_KEY, marker);
            }
        }
        //加载标签
        final String requestUrl;

        // The city is URL-encoded for the query. If encoding throws, an empty city is sent.
        String city = "";
        try {
            city = URLEncoder.encode(community.getCity(), "UTF-8");
        } catch (Exception e) {
        }

        tvCity.setText(community.getName());
        // Technicians for the new community start loading alongside the tag request. isNeedUser is
        // passed on to refreshTechnicianView.
        loadTechnicianList(true, true);
        if (!isHidden) {
            mProgressBarDialog.show();
        }

        requestUrl = DaowayApplication.BASE_URL + "/daoway/rest/technician/category?manualCity=" + city + "&communityId=" + community.getId() + "&channel=" + DaowayApplication.getUmengChannel();
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = requestUrl;
        downloadTask.mTag = "loadCategoryTab";
        // The task id contains the encoded city, so repeated tag requests for the same city share
        // one id.
        downloadTask.mId = "loadCategoryTab" + city;
        DownloadCenter.getInstance(mContext).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // Each tag is parsed with the shared Gson, and the raw array is cached only when
                // it is non-empty. categoryTagsList is then replaced. An empty response leaves an
                // empty list, which refreshCategoryBar refills from the cache.
                if (mContext != null) {
                    JSONArray data = json.optJSONArray("data");
                    ArrayList<Category.TagsInfo> list = new ArrayList<>();
                    if (data != null && data.length() > 0) {
                        Gson mGson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < data.length(); i++) {
                            Category.TagsInfo category = mGson.fromJson(data.optJSONObject(i).toString(), Category.TagsInfo.class);
                            list.add(category);
                        }
                        DB.saveAppointCategoryTags(mContext, data.toString());
                    }

                    if (categoryTagsList == null)
                        categoryTagsList = new ArrayList<>();
                    else
                        categoryTagsList.clear();

                    categoryTagsList.addAll(list);
                    refreshCategoryBar();

                    if (mProgressBarDialog != null)
                        mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                // On failure the last cached tag array is used instead. A parse error keeps the
                // tags added before it. The progress dialog is closed and the message shown in
                // every case.
                String appointCategoryTags = DB.getAppointCategoryTags(mContext);
                if (appointCategoryTags != null) {
                    if (categoryTagsList == null) {
                        categoryTagsList = new ArrayList<>();
                    } else {
                        categoryTagsList.clear();
                    }

                    try {
                        JSONArray data = new JSONArray(appointCategoryTags);
                        Gson mGson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < data.length(); i++) {
                            Category.TagsInfo category = mGson.fromJson(data.optJSONObject(i).toString(), Category.TagsInfo.class);
                            categoryTagsList.add(category);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    refreshCategoryBar();
                }

                if (mProgressBarDialog != null)
                    mProgressBarDialog.cancel();

                MyToast.showToast(mContext, msg);
            }
        });
    }

    /**
     * 加载收藏技师的提醒状态
     */
    private void loadTechCollection() {
        // Runs only while refreshConfig shows the favourites button. It requests favourites with
        // arguments 0 and 1, reads only the first entry, and shows the notify dot when that
        // technician's hasCallTech is 1. Otherwise the dot is hidden.
        if (btnAppoint != null && btnAppoint.getVisibility() == View.VISIBLE) {
            ServiceManager.getInstance(mContext).loadCollectionTechs(0, 1, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONArray jsonArray = json.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        Gson gson = GsonFactory.getSingletonGson();
                        Technician technician = gson.fromJson(jsonArray.optJSONObject(0).toString(), Technician.class);
                        if (ivFavoriteNotify != null) {
                            ivFavoriteNotify.setVisibility(technician.getHasCallTech() == 1 ? View.VISIBLE : View.GONE);
                        }
                    }
                }

                @Override
                public void onFail(String msg, int errorCode, boolean isError) {
                    if (mProgressBarDialog != null)
                        mProgressBarDialog.cancel();
                }
            });
        } else {
            if (ivFavoriteNotify != null) {
                ivFavoriteNotify.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新标签栏目
     */
    private void refreshCategoryBar() {
        // Falls back to cached tags when none are loaded. initDefaultTags always leaves a non-null
        // list, which may be empty.
        if (this.categoryTagsList == null || this.categoryTagsList.size() == 0) {
            initDefaultTags();
        }

        //首项补充精选
        if (this.categoryTagsList.size() == 0 || !TextUtils.equals(this.categoryTagsList.get(0).getAlias(), CATEGORY_NAME_ALL)) {
            // Added at index 0 only if the first tag's alias differs, so the all-categories tab
            // leads the strip even with no server tags at all.
            Category.TagsInfo category = new Category.TagsInfo();
            category.setAlias(CATEGORY_NAME_ALL);
            this.categoryTagsList.add(0, category);
        }

        // Tabs share the screen width minus 20 dp: five across for up to five tabs, six across
        // otherwise. Example: a 1080 px screen where 20 dp is 60 px, with seven tabs, gives (1080
        // − 60) / 6 = 170 px per tab.
        float count = this.categoryTagsList.size() <= 5 ? 5 : 6;
        this.tabMinWidth = (int) ((Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 20)) / count);

        // Finds the tab whose cateId equals categoryId. With no match, position stays 0, and if
        // several tabs match, the last one wins.
        int index = 0;
        int position = 0;
        for (Category.TagsInfo category : this.categoryTagsList) {
            if (TextUtils.equals(this.categoryId, category.getCateId())) {
                position = index;
            }
            index++;
        }

        if (mTabAdapter == null) {
            mTabAdapter = new MyTabAdapter();
            mTabRecyclerView.setAdapter(mTabAdapter);
        } else {
            mTabAdapter.notifyDataSetChanged();
        }

        // Scrolls only when hasChangeTab asks for it, so ordinary refreshes leave the tab strip
        // where the user put it.
        if (hasChangeTab) {
            hasChangeTab = false;
            scrollSlideView(position, false);
        }
    }

    /**
     * Highlights the tab and reapplies the map or list status. It scrolls the strip only for tabs
     * past index 3 or when isScroll forces it, so the first four tabs never trigger a scroll on
     * their own.
     */
    private void scrollSlideView(int position, boolean isScroll) {
        clickPosition = position;
        refreshMapViewStatus();

        if (position > 3 || isScroll) {
            mTabRecyclerView.scrollToPosition(position);
        }

        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads tags from the cache saved by loadCategoryTab. With no cache the list stays empty,
     * and a parse error leaves the tags read before it.
     */
    private void initDefaultTags() {
        if (this.categoryTagsList == null) {
            this.categoryTagsList = new ArrayList<>();
        } else {
            this.categoryTagsList.clear();
        }

        String appointTags = DB.getAppointCategoryTags(mContext);
        if (appointTags != null) {
            try {
                JSONArray data = new JSONArray(appointTags);
                Gson mGson = GsonFactory.getSingletonGson();
                for (int i = 0; i < data.length(); i++) {
                    Category.TagsInfo category = mGson.fromJson(data.optJSONObject(i).toString(), Category.TagsInfo.class);
                    this.categoryTagsList.add(category);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isFirst true restarts from offset 0 and replaces the current list. False appends the next
     * page.
     */
    protected void loadTechnicianList(boolean isFirst) {
        loadTechnicianList(isFirst, false);
    }

    private void loadTechnicianList(boolean isFirst, boolean isNeedUser) {
        if (mContext == null) {
            return;
        }
        if (isFirst) {
            this.nextStart = 0;
        }
        //是否地图模式
        final boolean isMap = isShowMap;
        // Mode and category are captured now, so a response that arrives after the user has
        // switched mode or tab can be recognised and dropped.
        final String finalCategoryId = this.categoryId;
        final StringBuilder builder = new StringBuilder();
        // Map mode fetches 60 technicians at once, list mode 30 per page. A null or empty URL,
        // which happens in map mode before currll is known, sends nothing.
        final String cmd = this.getTechNearbyRequestString(this.nextStart, this.isShowMap ? 60 : 30);
        if (!TextUtils.isEmpty(cmd)) {
            final String requestUrl;
            if (!isShowMap) {
                requestUrl = builder.append(cmd).append("&pageType=tech").toString();
            } else {
                requestUrl = builder.append(cmd).toString();
            }

            showSkeletonScreen();
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = requestUrl;
            downloadTask.useEcdhEncryption = true;
            downloadTask.mTag = "loadTechnicianList";
            // The id includes the current time, so every request gets a distinct id.
            downloadTask.mId = "loadTechnicianList" + categoryId + nextStart + isShowMap + System.currentTimeMillis();
            downloadTask.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(downloadTask, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    // A map-mode response is dropped if the fragment has since switched to list
                    // mode. List responses are always applied.
                    if (!isMap || (isMap && isShowMap)) {
                        //是否同一类目
                        if (MyTextUtil.isEmptyString(finalCategoryId) || TextUtils.equals(finalCategoryId, categoryId)) {
                            // Reached only if the request had no category or its category is still
                            // current. Otherwise the response is ignored.
                            JSONArray data = json.optJSONArray("data");
                            ArrayList<Technician> list = new ArrayList<>();

                            boolean isMoreData;
                            // A missing or empty data array means no more pages, and the list then
                            // shows its no-more footer.
                            if (data != null && data.length() > 0) {
                                isMoreData = true;

                                Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < data.length(); i++) {
                                    Technician technician = gson.fromJson(data.optJSONObject(i).toString(), Technician.class);
                                    boolean isAdd = true;
                                    // Only list load-more skips technicians already present,
                                    // matched by dwid. First pages and map results are taken as
                                    // returned.
                                    if (!isFirst && !isMap) {
                                        for (Technician old : technicianList) {
                                            if (TextUtils.equals(old.getDwid(), technician.getDwid())) {
                                                isAdd = false;
                                                break;
                                            }
                                        }
                                    }

                                    if (isAdd) {
                                        list.add(technician);
                                    }
                                }
                            } else {
                                isMoreData = false;
                            }

                            // Advances by the current mode's page size, even when the page was
                            // empty. Example in list mode: a first load requests start 0 and
                            // leaves 30, and the next load-more requests start 30 and leaves 60.
                            nextStart += isShowMap ? 60 : 30;

                            // A first page replaces the target list, and in list mode scrolls back
                            // to the top. Later pages append to it.
                            if (isFirst) {
                                if (isMap) {
                                    technicianMap.clear();
                                } else {
                                    technicianList.clear();
                                    if (mListView != null) {
                                        mListView.scrollToPosition(0);
                                    }
                                }
                            }

                            if (isMap) {
                                technicianMap.addAll(list);
                            } else {
                                technicianList.addAll(list);
                            }

                            refreshTechnicianView(isMoreData, isNeedUser);
                            if (mProgressBarDialog != null) {
                                mProgressBarDialog.cancel();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String msg, int errorCode, boolean isError) {
                    // On failure the lists stay as they were. Only the dialog and the refresh and
                    // load-more indicators are reset.
                    if (mProgressBarDialog != null) {
                        mProgressBarDialog.cancel();
                    }
                    if (mListView != null) {
                        mListView.loadMoreComplete();
                        mListView.refreshComplete();
                    }
                }
            });
        }
    }

    /**
     * 拼接技师随单费用的请求参数
     */
    @SuppressWarnings("unused")
    private String getTechDynamicExtraFeeRequestString() {
        // Joins technicians that have a route-plan value as dwid,value pairs separated by ";".
        // Example: two such technicians a and b give "a,x;b,y". Returns an empty string when none
        // qualify and null only when technicianList is null.
        if (this.technicianList != null) {
            StringBuilder builder = new StringBuilder();
            for (Technician technician : this.technicianList) {
                if (!MyTextUtil.isEmptyString(technician.getMyTechRoutePlanSearch())) {
                    if (builder.length() > 0) {
                        builder.append(";");
                    }

                    builder.append(technician.getDwid());
                    builder.append(",");
                    builder.append(technician.getMyTechRoutePlanSearch());
                }
            }
            return builder.toString();
        }
        return null;
    }

    private String getTechNearbyRequestString(int nextStart_, int pageSize) {
        // Builds the full URL. Map mode queries a circle of radius distance around currll and adds
        // the community position. List mode centres on the community and adds paging, filter and
        // sort. Both append city, category, user id and channel. The method also updates the
        // filter button and may show the progress dialog, so every call has visible side effects.
        Community community = CommunityManager.getInstance(mContext).getCommunity();

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL);
        builder.append("/daoway/rest/technicians");

        if (isShowMap) {
            // With no map centre yet it returns null, and loadTechnicianList then sends nothing.
            if (currll == null) {
                return null;
            }

            builder.append("/v2/nearby/map");
            builder.append("?size=").append(pageSize);
            builder.append("&lng=").append(currll.longitude);
            builder.append("&lat=").append(currll.latitude);
            // distance is the centre-to-edge radius from the last finished map move, 5000 m until
            // the map first settles.
            builder.append("&radius=").append(distance);
            builder.append("&userLng=").append(community.getLot());
            builder.append("&userLat=").append(community.getLat());
            builder.append("&areaType=circle");

            listTabBtn4.setSelected(false);
        } else {
            //列表
            builder.append("/v3/nearby/list");
            builder.append("?userLng=").append(community.getLot());
            builder.append("&userLat=").append(community.getLat());
            builder.append("&lng=").append(community.getLot());
            builder.append("&lat=").append(community.getLat());

            // -1 leaves out start. openTechnicianInfoActivity builds the URL this way and passes
            // the offset separately as nextPageStart.
            if (nextStart_ != -1) {
                builder.append("&start=").append(nextStart_);
            }
            builder.append("&size=").append(pageSize);
            String param = getFilterTechListsParams();
            // A filter that is empty, or holds only the price-technique flag, counts as no filter,
            // so the filter button is shown unselected.
            if (MyTextUtil.isEmptyString(param) || TextUtils.equals("&isPricesTechnique=1", param)) {
                //没有筛选条件时取消筛选按钮的选中
                listTabBtn4.setSelected(false);

            } else {
                builder.append(param);
                if (mTechListFilter == null) {
                    mTechListFilter = TechListFilter.createTechListFilterMain();
                }

                // 只筛选性别时筛选按钮不选中
                String mSex = "";
                // Builds the string a sex-only filter would produce: sex 1 and 0 map to the two
                // encoded labels, any other value to empty. When the filter string equals it
                // exactly, the filter button stays unselected.
                if (mTechListFilter.getSex() == 1) {
                    mSex = "&sex=" + Util.getStringByURLEncode("男");
                } else if (mTechListFilter.getSex() == 0) {
                    mSex = "&sex=" + Util.getStringByURLEncode("女");
                }

                listTabBtn4.setSelected(!TextUtils.equals(mSex, param));

                refreshTabButtonStatus();
                // Posted, so the tab strip scrolls to the filter's category after the current work
                // finishes. Nothing scrolls if no tab matches.
                new Handler().post(() -> {
                    for (int i = 0; i < categoryTagsList.size(); i++) {
                        Category.TagsInfo tagsInfo = categoryTagsList.get(i);
                        String cat_id = tagsInfo.getCateId();
                        if (TextUtils.equals(categoryId, cat_id)) {
                            scrollSlideView(i, true);
                            break;
                        }
                    }
                });
            }

            if (!TextUtils.isEmpty(sort_by)) {
                builder.append("&sortBy=").append(sort_by);
            }

            // Shows the progress dialog only for a visible page with nothing listed yet, so
            // refreshes and paging over existing data do not block the screen.
            if (mProgressBarDialog != null && !isHidden && (technicianList == null || technicianList.size() == 0)) {
                mProgressBarDialog.show();
            }
        }

        try {
            // If encoding fails, the city value is left off but the rest of the URL is kept.
            builder.append("&city=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (!MyTextUtil.isEmptyString(categoryId)) {
            builder.append("&category=").append(categoryId);
        }
        User user = UserManager.getInstance(mContext).getUser();
        if (user != null) {
            builder.append("&userId=").append(user.getUserId());
        }

        builder.append("&channel=").append(DaowayApplication.getUmengChannel());

        return builder.toString();
    }

    private String getFilterTechListsParams() {
        return TechListFilter.getTechFilterRequestString(mTechListFilter, TechListFilter.FILTER_TYPE_ZHIYUE);
    }

    private void refreshTechnicianView(boolean isMoreData) {
        refreshTechnicianView(isMoreData, false);
    }

    private void refreshTechnicianView(boolean isMoreData, boolean isNeedUser) {
        if (isShowMap) {
            // In map mode, markers are reconciled against technicianMap. Keys of existing markers
            // are copied into tempOverlayMaps, each technician still listed is removed from that
            // set, and whatever remains is removed afterwards by resetOverlays.
            currentLoadingFlag++;
            nodataLayout.setVisibility(View.GONE);
            if (mOverlays == null) {
                mOverlays = new HashMap<>();
            }

            if (tempOverlayMaps == null) {
                tempOverlayMaps = new HashSet<>();
            } else {
                tempOverlayMaps.clear();
            }
            tempOverlayMaps.addAll(mOverlays.keySet());

            int index = -1;
            if (!technicianMap.isEmpty() || !isNeedUser) {
                int flag = 0;
                for (Technician technician : technicianMap) {
                    // Technicians at (0, 0) get no marker but still advance flag, which indexes
                    // technicianMap like the card pager.
                    if (technician.getLastLat() == 0 && technician.getLastLng() == 0) {
                        flag++;
                        continue;
                    }

                    technician.setListIndex(currentLoadingFlag);
                    // index becomes the card page of the highlighted technician. It stays -1 if
                    // that technician is no longer listed or sits at (0, 0).
                    String dwid = technician.getDwid();
                    //记录选中技师的索引
                    if (TextUtils.equals(dwid, checkHeadDwid)) {
                        index = flag;
                    }

                    // An existing marker is redrawn only when its style is out of date or the
                    // technician has moved more than 50 m. Out of date means highlighted but drawn
                    // plain, or previously highlighted but still drawn selected. Otherwise the
                    // marker is kept as it is.
                    Overlay oldOverlay = mOverlays.get(dwid);
                    if (oldOverlay != null) {
                        Bundle bundle = oldOverlay.getExtraInfo();
                        double oldLat = bundle.getDouble("lat");
                        double oldLng = bundle.getDouble("lng");
                        //切换悬浮头像或者旧技师取消选中需要刷新头像
                        if ((TextUtils.equals(dwid, checkHeadDwid) && !bundle.getBoolean("isSelected", false)) ||
                                (TextUtils.equals(dwid, oldCheckHeadDwid) && bundle.getBoolean("isSelected", false)) ||
                                getDistance(oldLat, oldLng, technician.getLastLat(), technician.getLastLng()) > 50) {
                            Overlay overlay = mOverlays.get(dwid);
                            if (overlay != null) {
                                overlay.remove();
                            }
                            setOverlay(technician);
                        }
                        // Whether kept or redrawn, this id is still listed, so resetOverlays must
                        // not remove its marker.
                        tempOverlayMaps.remove(dwid);
                    } else {
                        setOverlay(technician);
                    }
                    flag++;
                }
            }

            // -1 closes the card. Any other index shows the card at that page.
            refreshTechnicianViewPager(index);
            //移除本次列表中已没有的技师头像
            resetOverlays(tempOverlayMaps);

            // A highlight that is no longer listed is dropped. A surviving one is remembered as
            // oldCheckHeadDwid for the next redraw.
            if (index == -1) {
                checkHeadDwid = null;
            }

            if (checkHeadDwid != null) {
                oldCheckHeadDwid = checkHeadDwid;
            }
        } else {
            // In list mode, the refresh and load-more indicators end, and the list is marked as
            // having no more pages when the last page was empty. The adapter is created on first
            // use over technicianList itself, so later changes only need notifyDataSetChanged.
            mListView.refreshComplete();
            mListView.loadMoreComplete();
            mListView.setNoMore(!isMoreData);
            if (mTechnicianAdapter != null) {
                mTechnicianAdapter.notifyDataSetChanged();
            } else {
                mTechnicianAdapter = new AppointTechAdapter(mContext, this.technicianList, false);
                mTechnicianAdapter.setItemClickListener(view -> {
                    try {
                        // Each item view carries its position as its tag, and
                        // openTechnicianInfoActivity uses it to pick the technician.
                        openTechnicianInfoActivity((Integer) view.getTag(), AppointTechnicianFragment.this.technicianList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                mListView.setAdapter(mTechnicianAdapter);
            }

            // An empty list shows the no-data panel, with a filter-specific message when the
            // filter button is selected.
            if (technicianList == null || technicianList.isEmpty()) {
                nodataLayout.setVisibility(View.VISIBLE);
                if (this.listTabBtn4.isSelected()) {
                    tvNodata.setText("没有找到符合条件的技师\n更换筛选条件试试吧～");
                } else {
                    tvNodata.setText("附近暂无优选技师");
                }
            } else {
                nodataLayout.setVisibility(View.GONE);
            }
        }

        if (mProgressBarDialog != null) {
            mProgressBarDialog.cancel();
        }
    }

    /**
     * 设置技师头像
     */
    private void setOverlay(Technician technician) {
        getBitmapAddOverlay(technician);
    }

    /**
     * 显示选中技师的卡片， 没有选中时关闭卡片
     */
    private void refreshTechnicianViewPager(int flag) {
        // An index of -1 or an empty map list closes the card and restores the location and join
        // buttons. Any other index hides both buttons and shows the card at that page.
        if (flag == -1 || technicianMap == null || technicianMap.size() == 0) {
            ibLocation.setVisibility(View.VISIBLE);
            ivJoin.setVisibility(TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei") ? View.GONE : View.VISIBLE);
            if (mCardDialog != null) {
                mCardDialog.dismiss();
            }
            return;
        }

        ibLocation.setVisibility(View.GONE);
        ivJoin.setVisibility(View.GONE);
        showTechCardDialog(flag);
    }

    private void showTechCardDialog(int flag) {
        // The card dialog and its pager are built once and reused. Dismissing it in any way clears
        // the highlight and reruns the map refresh, so the selected marker returns to the plain
        // style.
        if (this.mCardDialog == null) {
            this.mCardDialog = new Dialog(mContext, R.style.dialog_no_title);
            mCardDialog.setCanceledOnTouchOutside(true);
            mCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mCardDialog.setContentView(R.layout.dialog_tech_map_card);
            mCardDialog.findViewById(R.id.appoint_technician_card_btn_close).setOnClickListener(this);
            mViewPager = mCardDialog.findViewById(R.id.appoint_technician_viewpager);
            // Keeps up to three pages on each side of the current card built.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setPageMargin(DisplayUtil.dip2px(mContext, 5));
            setViewPagerListener();
            setViewPagerHeight();

            mCardDialog.setOnDismissListener(dialog -> {
                checkHeadDwid = null;
                refreshTechnicianView(true);
            });
            Window window = this.mCardDialog.getWindow();
            if (window != null) {
                window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        // The adapter holds technicianMap itself, so a notify picks up changes made to that list
        // in place.
        if (mMapTechListAdapter == null) {
            mMapTechListAdapter = new MyPagerAdapter(this.technicianMap);
            mViewPager.setAdapter(mMapTechListAdapter);
        } else {
            mMapTechListAdapter.notifyDataSetChanged();
        }

        // Jumps to the requested page without animation, and only when it is not already showing.
        if (mViewPager.getCurrentItem() != flag) {
            mViewPager.setCurrentItem(flag, false);
        }
        mCardDialog.show();
    }

    private void getBitmapAddOverlay(Technician technician) {
        // Drawing waits for the technician's photo and happens in the loader's callback.
        // createMarkerView still draws a marker, without a photo, when the bitmap is null.
        MyImageLoader.getInstance().loadBitmap(mContext, technician.getWorkPhoto(), bitmap -> createMarkerView(technician, bitmap));
    }

    /**
     * 移除已有的技师头像, 以新技师为准
     */
    private void resetOverlays(Set<String> overlays) {
        // Hides and removes each listed marker except the community one and drops it from
        // mOverlays. Ids with no stored marker are ignored.
        Overlay overlay;
        for (String dwid : overlays) {
            if (TextUtils.equals(dwid, MAP_COMMUNITY_KEY)) {
                continue;
            }

            overlay = mOverlays.get(dwid);
            if (overlay != null) {
                overlay.setVisible(false);
                overlay.remove();

                mOverlays.remove(dwid);
            }
        }
    }

    private void createMarkerView(Technician technician, Bitmap bitmap) {
        try {
            // Any marker already drawn for this dwid is removed first. The new marker then
            // replaces its entry in mOverlays.
            Overlay oldOverlay = mOverlays.get(technician.getDwid());
            if (oldOverlay != null) {
                oldOverlay.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mBaiduMap == null) {
            return;
        }

        try {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            // The selected style is decided from checkHeadDwid at drawing time, not when the draw
            // was requested.
            boolean selected = TextUtils.equals(technician.getDwid(), checkHeadDwid);
            float anchorY;
            // Selected markers use the larger background, a 45 dp avatar, 5.5 dp top padding and
            // anchor 0.9. Plain markers use 35 dp, 2.5 dp and anchor 1, so the icon's bottom edge
            // sits on the technician's position.
            if (selected) {
                anchorY = 0.9f;
                layout.setBackgroundResource(R.mipmap.img_map_t_head_bg_1);
            } else {
                anchorY = 1f;
                layout.setBackgroundResource(R.mipmap.img_map_t_head_bg_0);
            }

            CircleImageView avatarView = new CircleImageView(mContext);

            int avatarWidth;
            if (selected) {
                layout.setPadding(0, DisplayUtil.dip2px(mContext, 5.5f), 0, 0);
                avatarWidth = DisplayUtil.dip2px(mContext, 45);
            } else {
                layout.setPadding(0, DisplayUtil.dip2px(mContext, 2.5f), 0, 0);
                avatarWidth = DisplayUtil.dip2px(mContext, 35);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
            avatarView.setLayoutParams(lp);
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
            }
            layout.addView(avatarView);

            String dwid = technician.getDwid();
            LatLng latLng = new LatLng(technician.getLastLat(), technician.getLastLng());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(layout);

            // refreshTechnicianView reads lat, lng and isSelected from this bundle to decide
            // whether to redraw, and the click handler reads dwid from it.
            Bundle bundle = new Bundle();
            bundle.putString("dwid", dwid);
            bundle.putDouble("lat", technician.getLastLat());
            bundle.putDouble("lng", technician.getLastLng());
            bundle.putBoolean("isSelected", selected);

            // zIndex 5 keeps the selected marker above plain ones (1) and above the community
            // marker (2).
            MarkerOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor)
                    .perspective(false)
                    .zIndex(selected ? 5 : 1)
                    .anchor(0.5f, anchorY)
                    .extraInfo(bundle);

            Overlay marker = mBaiduMap.addOverlay(overlayOptions);
            if (marker != null) {
                marker.setVisible(true);
                mOverlays.put(dwid, marker);
            }

            // Once the number of stored markers equals the size of technicianMap,
            // refreshBaiduMapOverlays sweeps the visible area.
            if (mOverlays.size() == technicianMap.size()) {
                refreshBaiduMapOverlays();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes technician markers inside the last visible bounds whose dwid mOverlays no longer
     * tracks. Markers without extra info, and the community marker, are kept. Failures are only
     * printed.
     */
    private void refreshBaiduMapOverlays() {
        if (latLngBounds != null) {
            try {
                List<Marker> markers = mBaiduMap.getMarkersInBounds(latLngBounds);
                for (Marker marker : markers) {
                    Bundle extraInfo = marker.getExtraInfo();
                    if (extraInfo != null) {
                        boolean isLocation = extraInfo.getBoolean("isLocation");
                        if (!isLocation) {
                            String dwid = extraInfo.getString("dwid");
                            if (!mOverlays.containsKey(dwid)) {
                                marker.remove();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prompt for the community marker. The negative button has no action, and the positive button
     * dismisses the prompt and opens LocationActivity with request code 101, the same code as the
     * city button.
     */
    private void showChangeCommunityDialog() {
        final MyConfirmDialog dialog = new MyConfirmDialog(mContext);
        dialog.setCancelable(false);
        dialog.setTitle("设置服务地址？");
        dialog.setMessage("系统将根据您指定的这个位置推荐附近技师，距离越近的技师越容易约成功");
        dialog.setNegativeButton("就在这里", null);
        dialog.setPositiveButton("更换地址", view -> {
            dialog.dismiss();
            startActivityForResult(new Intent(mContext, LocationActivity.class), 101);
        });
    }

    /**
     * Fills one card page. It builds the certification row, attribute grid, photo and blurred
     * shade, score, a name row with appointment time and distance, and an info row with age,
     * origin and tags, then limits the name to the width left over.
     */
    private void showTechnicianInfoView(View view, final Technician technician, int position) {
        ImageView ivIcon = view.findViewById(R.id.tech_card_iv_icon);
        ImageView ivIconBottomShade = view.findViewById(R.id.tech_card_iv_icon_bottom_shade);
        TextView tvName = view.findViewById(R.id.tech_card_tv_name);
        view.findViewById(R.id.tech_card_ahead_hours_layout);
        TextView aheadHoursTextview = view.findViewById(R.id.tech_card_ahead_hours_textview);
        TextView aheadHoursView = view.findViewById(R.id.tech_card_ahead_hours);

        TextView techType = view.findViewById(R.id.tech_card_tv_type);
        View typeLine = view.findViewById(R.id.tech_card_type_line);

        View scoreLayout = view.findViewById(R.id.tech_card_score_layout);
        TextView techScore = view.findViewById(R.id.tech_card_tv_score);

        TextView nativePlaceTv = view.findViewById(R.id.tech_card_tv_native_place);
        View nativePlaceLine = view.findViewById(R.id.tech_card_native_place_line);
        TextView ageTv = view.findViewById(R.id.tech_card_tv_age);
        TextView tvCommentNum = view.findViewById(R.id.tech_card_text_order_num);
        TextView techDesTv = view.findViewById(R.id.tech_card_tv_desc);
        TextView tvDistance = view.findViewById(R.id.tech_card_tv_distance);
        RecyclerView mAttributeListView = view.findViewById(R.id.tech_card_attribute_recyclerview);
        mAttributeListView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // Tapping the attribute grid opens the detail screen. Returning false lets the grid still
        // handle the touch.
        mAttributeListView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openTechnicianInfoActivityFromMapCheckLogin();
            }
            return false;
        });

        View rzLayout = view.findViewById(R.id.tech_card_rz_layout);
        TextView rzTx3 = view.findViewById(R.id.tech_card_tv_rz_3);
        TextView rzTx4 = view.findViewById(R.id.tech_card_tv_rz_4);
        // The certification row appears only for a verified ID card. rzTxCount starts at 2 for the
        // two fixed slots. Slots 3 and 4 take, in order, the health certificate, the qualification
        // text and insurance (insurance only if a slot is free), and face verification fills the
        // first free slot. Example: health 1 and qualification set gives slot 3 health, slot 4
        // qualification, count 4, so neither insurance nor face appears.
        if (technician.getIdCardStatus() == 1) {
            int rzTxCount = 2;

            //健康证
            if (technician.getHealthVerify() == 1) {
                rzTx3.setText("健康证");
                rzTxCount = 3;
            }

            //资质认证
            String verifyTxt = technician.getQualifyVerify();
            if (!TextUtils.isEmpty(verifyTxt)) {
                if (rzTxCount == 2) {
                    rzTx3.setText(verifyTxt);
                } else {
                    rzTx4.setText(verifyTxt);
                }
                rzTxCount++;
            }

            //服务保险
            if (rzTxCount < 4 && technician.isServiceInsurance()) {
                if (rzTxCount == 2) {
                    rzTx3.setText("服务保险");
                } else {
                    rzTx4.setText("服务保险");
                }
                rzTxCount++;
            }

            //刷脸验证
            if (rzTxCount == 2) {
                // With nothing else to show, face verification takes slot 3. The fourth slot and
                // all dividers are hidden, and the three remaining columns get equal weight.
                rzTx3.setText("刷脸验证");

                View rz1 = view.findViewById(R.id.tech_card_rz_1);
                View rz2 = view.findViewById(R.id.tech_card_rz_2);
                View rz3 = view.findViewById(R.id.tech_card_rz_3);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rz1.getLayoutParams();
                lp.weight = 1;
                lp = (LinearLayout.LayoutParams) rz2.getLayoutParams();
                lp.weight = 1;
                lp = (LinearLayout.LayoutParams) rz3.getLayoutParams();
                lp.weight = 1;

                rzTx4.setVisibility(View.GONE);
                view.findViewById(R.id.tech_card_rz_div_1).setVisibility(View.GONE);
                view.findViewById(R.id.tech_card_rz_div_2).setVisibility(View.GONE);
                view.findViewById(R.id.tech_card_rz_div_3).setVisibility(View.GONE);
            } else if (rzTxCount == 3) {
                rzTx4.setText("刷脸验证");
            }

            rzLayout.setVisibility(View.VISIBLE);
        } else {
            rzLayout.setVisibility(View.GONE);
        }

        MyAttributeAdapter mAttributeAdapter = new MyAttributeAdapter(technician, false);
        mAttributeListView.setAdapter(mAttributeAdapter);

        int attributeCount = mAttributeAdapter.getItemCount();
        // Fewer attributes leave more description lines: 0 attributes give 5 lines, 1–3 give 4,
        // 4–6 give 3, more give 2. The grid shows three attributes per row.
        int lines = attributeCount == 0 ? 5 : (attributeCount <= 3 ? 4 : (attributeCount <= 6 ? 3 : 2));
        techDesTv.setLines(lines);
        techDesTv.setText(MyTextUtil.getStringDefaultEmpty(technician.getDescription()));

        // 设置不同的头像大小
        int maxWidth;
        int width;
        // The screen ratio check picks one of two sizing paths. One derives the photo height and
        // both widths from getScreenWidthMaxHeight(0.5), the other from the full screen width. In
        // both, width is the budget for the name row and maxWidth the budget for the info row.
        if (!Util.isScreenWHMaximumRate(mContext, 1.5f)) {
            maxWidth = Util.getScreenWidthMaxHeight(mContext, 0.5f) - DisplayUtil.dip2px(mContext, 50);
            ivIcon.getLayoutParams().height = maxWidth;

            //姓名一行的可用宽度
            width = maxWidth - DisplayUtil.dip2px(mContext, 30);

            //右侧信息展示区域宽度
            maxWidth = maxWidth - DisplayUtil.dip2px(mContext, 55);
        } else {
            width = Util.getScreenWidth(mContext);
            ivIcon.getLayoutParams().height = width - DisplayUtil.dip2px(mContext, 80);
            width = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 110);
            maxWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 135);
        }

        int score = technician.getPhotoVerifyScore();
        // The score is shown as a whole percentage, so 87 becomes "87%". A score of 0 or less
        // hides the score block.
        if (score > 0) {
            scoreLayout.setVisibility(View.VISIBLE);
            techScore.setText(String.format(Locale.CHINA, "%d%%", score));
        } else {
            scoreLayout.setVisibility(View.GONE);
        }

        // This one URL feeds both the rounded card photo and the blurred, bottom-fitted shade
        // beneath it.
        String bigPhotoUrl = Util.getImageUrlRemoveThumb(technician.getPhotoURL());

        MyImageLoader.getInstance().loadGranularRoundTopImageE(mContext, bigPhotoUrl, R.mipmap.img_tech_big_photo_default, 20, ivIcon);

        // Glide is skipped once the activity is destroyed, because Glide rejects loads into a
        // destroyed activity.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            Glide.with(mContext).load(bigPhotoUrl)
                    .transform(new FitBottomTransformation(), new BlurTransformation(mContext, 8f))
                    .into(ivIconBottomShade);
        }

        //姓名
        tvName.setText(technician.getName());

        // The comment count comes first, then the positive rate in pattern #0.##. A rate of 0.987
        // becomes "98.7%" and 0.95 becomes "95%". With a rate but no count, the text starts with a
        // space.
        String txtComment = "";
        if (!MyTextUtil.isEmptyString(technician.getCommentNumView())) {
            txtComment = String.format(Locale.CHINA, "评论%s", technician.getCommentNumView());
        }
        double positiveCommentRate = technician.getPositiveCommentRate();
        if (positiveCommentRate > 0) {
            final String ratio = String.format("%s%%", Util.getDecimalFormat("#0.##").format(positiveCommentRate * 100));
            txtComment = String.format("%s %s", txtComment, String.format("好评%s", ratio));
        }
        tvCommentNum.setText(txtComment);

        //技师标签
        String txtTechTag = technician.getTags();
        String age = technician.getAgeView();
        //年龄
        if (!MyTextUtil.isEmptyString(age)) {
            ageTv.setVisibility(View.VISIBLE);
            ageTv.setText(age);

            // Subtracts age, comment text and tags from the info-row budget, and origin is shown
            // only if it still fits. Without an age the budget is not reduced, and origin is
            // checked against the full width.
            maxWidth = maxWidth - MyTextUtil.getStringWidth(ageTv) - MyTextUtil.getStringWidth(tvCommentNum);
            if (!MyTextUtil.isEmptyString(txtTechTag)) {
                maxWidth = maxWidth - MyTextUtil.getStringWidth(txtTechTag, techType);
            }
        } else {
            ageTv.setVisibility(View.GONE);
        }
        //籍贯
        String place = technician.getNativePlace();
        if (!MyTextUtil.isEmptyString(place)) {
            if (maxWidth - MyTextUtil.getStringWidth(place, nativePlaceTv) >= 0) {
                nativePlaceTv.setText(place);
                nativePlaceTv.setVisibility(View.VISIBLE);
                // The divider before origin follows the age's visibility, so it appears only when
                // an age precedes it.
                nativePlaceLine.setVisibility(ageTv.getVisibility());
            } else {
                nativePlaceTv.setVisibility(View.GONE);
                nativePlaceLine.setVisibility(View.GONE);
            }
        } else {
            nativePlaceTv.setVisibility(View.GONE);
            nativePlaceLine.setVisibility(View.GONE);
        }

        //擅长类型
        if (MyTextUtil.isEmptyString(txtTechTag)) {
            techType.setVisibility(View.GONE);
            typeLine.setVisibility(View.GONE);
        } else {
            techType.setVisibility(View.VISIBLE);
            techType.setText(txtTechTag);
            // The tag divider is hidden when neither origin nor age precedes the tags.
            typeLine.setVisibility(nativePlaceTv.getVisibility() != View.VISIBLE && ageTv.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        final long aheadTime = technician.getNextAppointTime();
        Date aheadDate = new Date(aheadTime);
        // For today or tomorrow the time is shown as HH:mm. Otherwise the label reads as the
        // nearest date, formatted with the month-day pattern.
        if (technician.isTodayCanAppointment()) {
            aheadHoursTextview.setText("今日可约");
            aheadHoursView.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(aheadDate));
        } else if (technician.isTomorrowCanAppointment()) {
            aheadHoursTextview.setText("明日可约");
            aheadHoursView.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(aheadDate));
        } else {
            aheadHoursTextview.setText("最近可约");
            aheadHoursView.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(aheadDate));
        }

        // The name's maximum width is whatever remains after the appointment labels plus 18 dp
        // and, if shown, the distance label plus 19 dp.
        width = width - (MyTextUtil.getStringWidth(aheadHoursTextview) + (MyTextUtil.getStringWidth(aheadHoursView) + DisplayUtil.dip2px(mContext, 18)));
        String mDistance = technician.getDistanceView();
        if (MyTextUtil.isEmptyString(mDistance)) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(String.format("%skm", mDistance));
            width = width - (MyTextUtil.getStringWidth(tvDistance) + DisplayUtil.dip2px(mContext, 19));
        }
        tvName.setMaxWidth(width);
    }

    /**
     * Pixel width of str's tight text bounds in tv's paint. Any exception, such as a null string,
     * yields 0.
     */
    protected int getStringWidth(String str, TextView tv) {
        try {
            Rect bounds = new Rect();
            TextPaint paint = tv.getPaint();
            paint.getTextBounds(str, 0, str.length(), bounds);
            return bounds.width();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before the click is recorded or handled.
        if (Util.isFastDoubleClick()) {
            return;
        }

        saveClickAction(getClass().getSimpleName(), v.getId());
        int vId = v.getId();

        // Address selection uses request code 101, which onActivityResult does not handle. A
        // changed community is picked up by loadCategoryTab on the next resume.
        if (vId == R.id.home_btn_select_city) {
            startActivityForResult(new Intent(mContext, LocationActivity.class), 101);
        } else if (vId == R.id.my_order_btn_refresh) {
            mProgressBarDialog.show();
            loadTechnicianList(true);
        } else if (vId == R.id.nodata_btn) {
            if (!MyTextUtil.isEmptyString(categoryId)) {
                Intent intent = new Intent(mContext, CategoryDetailsActivity.class);
                intent.putExtra("category_id", String.valueOf(categoryId));
                startActivity(intent);
            }
        } else if (vId == R.id.appoint_technician_btn_location) {
            // If the map is flat and its centre is away from the community, this flies back flat
            // at DEF_ZOOM. Otherwise it toggles the tilt between -45 and 0 at the community. The
            // thresholds are 0.000001 in latitude and 0.00001 in longitude.
            Community community = CommunityManager.getInstance(mContext).getCommunity();

            if (mBaiduMap != null) {
                if (!isOverlook && (Math.abs(community.getLat() - currll.latitude) > 0.000001 || Math.abs(community.getLot() - currll.longitude) > 0.00001)) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(community.getLat(), community.getLot()), DEF_ZOOM);
                    mBaiduMap.animateMapStatus(update, 500);
                } else {
                    LatLng centralPoint = new LatLng(community.getLat(), community.getLot());
                    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .overlook(isOverlook ? 0 : -45)
                            .target(centralPoint)
                            .zoom(DEF_ZOOM)
                            .build());

                    mBaiduMap.animateMapStatus(update, 500);
                }
            }
        } else if (vId == R.id.appoint_technician_btn_join) {
            ((MainActivity) mContext).goToPlayTech();
        } else if (vId == R.id.appoint_technician_btn_chat) {
            // If checkIsLogin returns true, the collection screen opens here at tab 1. The
            // listener's onSuccess opens the same screen. Both routes start it through the
            // activity with request code 1029.
            boolean isLogin = checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    Intent intent = new Intent(mContext, MyCollectionActivity.class);
                    intent.putExtra("tabSelectedIndex", 1);
                    ((MainActivity) mContext).startActivityForResult(intent, 1029);
                }

                @Override
                public void onFail(String msg, int errorCode, boolean realFail) {

                }
            });

            if (isLogin) {
                Intent intent = new Intent(mContext, MyCollectionActivity.class);
                intent.putExtra("tabSelectedIndex", 1);
                ((MainActivity) mContext).startActivityForResult(intent, 1029);
            }
        } else if (vId == R.id.my_order_image_chat) {
            this.startActivityCheckLogin(MsgListActivity.class);
        } else if (vId == R.id.appoint_technician_btn_search) {
            startActivity(new Intent(mContext, SearchActivity.class));
        } else if (vId == R.id.appoint_technician_card_btn_close) {
            if (mCardDialog != null) {
                mCardDialog.dismiss();
            }
        } else if (vId == R.id.my_order_tv_change_map) {
            // Switching to map mode drops the list filter and reloads. Clicking the mode that is
            // already active does nothing.
            if (!isShowMap) {
                this.mTechListFilter = null;
                isShowMap = true;
                refreshMapViewStatus();
                loadTechnicianList(true);
            }
        } else if (vId == R.id.my_order_tv_change_list) {
            // Switching to list mode resets the sort and, when no category is set, restores the
            // saved main filter before reloading.
            if (isShowMap) {
                isShowMap = false;
                this.sort_by = SORT_BY_DEFAULT;
                if (MyTextUtil.isEmptyString(categoryId)) {
                    String data = DB.getTechFilterMain(mContext);
                    if (!MyTextUtil.isEmptyString(data)) {
                        this.mTechListFilter = TechListFilter.parserFilterParams(this.mTechListFilter, data, true);
                    }
                }

                refreshMapViewStatus();
                refreshTabButtonStatus();
                loadTechnicianList(true);
            }
        } else if (vId == R.id.appoint_technician_list_tab_btn1) {
            // Toggles the sort panel open or closed.
            resetTagContentLayoutStatus(!(tagContentLayout2.getVisibility() == View.VISIBLE));
        } else if (vId == R.id.category_details_tag_content_layout2) {
            resetTagContentLayoutStatus(false);
        } else if (vId == R.id.appoint_technician_list_tab_btn2) {
            // This tab toggles sex between 0 and -1, meaning no sex filter. The next tab does the
            // same for 1. Both write the same field, so selecting one deselects the other.
            if (mTechListFilter == null) {
                mTechListFilter = TechListFilter.createTechListFilterMain();
            }

            if (mTechListFilter.getSex() != 0) {
                mTechListFilter.setSex(0);
            } else {
                mTechListFilter.setSex(-1);
            }

            refreshTabButtonStatus();
            loadTechnicianList(true);
        } else if (vId == R.id.appoint_technician_list_tab_btn3) {
            if (mTechListFilter == null) {
                mTechListFilter = TechListFilter.createTechListFilterMain();
            }

            if (mTechListFilter.getSex() != 1) {
                mTechListFilter.setSex(1);
            } else {
                mTechListFilter.setSex(-1);
            }

            refreshTabButtonStatus();
            loadTechnicianList(true);
        } else if (vId == R.id.appoint_technician_list_tab_btn4) {
            // The filter dialog needs the tag list. Its result comes back through filterTechLists,
            // and the sort panel is closed.
            if (this.categoryTagsList != null) {
                TechFilterDialog dialog = new TechFilterDialog(getActivity(), TechFilterDialog.FILTER_TYPE_ZHIYUE, this::filterTechLists);
                dialog.openFilterDialog(mTechListFilter, this.categoryTagsList, categoryId);
                resetTagContentLayoutStatus(false);
            }
        }
    }

    /**
     * 关闭技师卡片
     */
    public void closeCardDialog() {
        // Closes the card only while the fragment is attached and the card is showing. The dismiss
        // listener then clears the highlight.
        try {
            if (getActivity() != null) {
                if (this.mCardDialog != null && this.mCardDialog.isShowing()) {
                    this.mCardDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true opens the sort panel with an up arrow and the divider line. false closes it and
     * restores the down arrow.
     */
    private void resetTagContentLayoutStatus(boolean flag) {
        if (flag) {
            tagContentLayout2.setVisibility(View.VISIBLE);
            MyTextUtil.setTextViewRightDrawable(tvTab1, R.mipmap.img_category_red_triangle_arrow_up);
            tagLine1.setVisibility(View.VISIBLE);
        } else {
            tagContentLayout2.setVisibility(View.GONE);
            MyTextUtil.setTextViewRightDrawable(tvTab1, R.mipmap.img_category_red_triangle_arrow_down);
            tagLine1.setVisibility(View.GONE);
        }
    }

    /**
     * Deselects every sort entry and selects the one at position, then updates the label and
     * sort_by and closes the panel. An out-of-range position throws inside the try after the
     * deselection loop.
     */
    private void setSortStatus(int position, boolean isLoadData) {
        try {
            for (TextTag tag : this.sortList) {
                tag.setSelected(false);
            }

            TextTag tag = this.sortList.get(position);
            tag.setSelected(true);
            tagRecyclerView.getAdapter().notifyDataSetChanged();

            this.sort_by = tag.getId();
            tvTab1.setText(tag.getText());

            resetTagContentLayoutStatus(false);

            if (isLoadData) {
                loadTechnicianList(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openTechnicianInfoActivity(final int index, final ArrayList<Technician> tList) {
        if (tList == null || index < 0 || index > tList.size()) {
            return;
        }

        // Without a logged-in user, the login dialog is shown, and the same call is retried after
        // a successful login.
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo(getActivity(), new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    openTechnicianInfoActivity(index, tList);
                }

                @Override
                public void onFail(String msg, int errorCode, boolean realFail) {

                }
            });

            return;
        }

        // The click source is orderEntry from changeMap if set, otherwise a tag for the current
        // mode.
        if (MyTextUtil.isEmptyString(orderEntry)) {
            DaowayApplication.setOrderClickAction(isShowMap ? "staffmap" : "stafflist");
        } else {
            DaowayApplication.setOrderClickAction(orderEntry);
        }

        // The list reaches the detail screen through the application object, not the intent.
        // onActivityResult reads it back the same way for request code 11.
        DaowayApplication application = (DaowayApplication) ((MainActivity) mContext).getApplication();
        application.setTechnicianList(tList);
        Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
        intent.putExtra("isExtraListData", true);
        // In list mode the detail screen also receives page size 30, the next offset, and a
        // request URL built with start left out.
        if (!isShowMap) {
            intent.putExtra("nextPageCount", 30);
            intent.putExtra("nextPageStart", nextStart);
            intent.putExtra("requestString", getTechNearbyRequestString(-1, 30));
        }
        intent.putExtra("technicianId", tList.get(index).getDwid());
        startActivityForResult(intent, 11);
    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    // 地图状态开始变化监听
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // A new pan or zoom cancels any pending reload, so only the final resting position
        // triggers one.
        mHander.removeMessages(0);
    }

    // 地图状态改变结束监听
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status == null) {
            return;
        }
        // Stores the new centre and bounds. The query radius becomes the distance from the centre
        // straight south to the bottom edge. Example: an edge 0.045° south gives 0.045 × π / 180 ×
        // 6378.137 ≈ 5.00937 km, which becomes 5009.4 m.
        currll = status.target;
        latLngBounds = status.bound;
        distance = getDistance(latLngBounds.southwest.latitude, currll.longitude, currll.latitude, currll.longitude);
        isOverlook = status.overlook != 0;
        if (isOverlook) {
            ibLocation.setImageResource(R.mipmap.img_map_to_location3d);
        } else {
            ibLocation.setImageResource(R.mipmap.img_map_to_location);
        }

        // Reloads through mHander message 0 after the map has rested for 500 ms.
        mHander.sendEmptyMessageDelayed(0, 500);
    }

    private double getDistance(double lat1, double lng1, double lat2, double lng2) {
        //返回的是米
        final double EARTH_RADIUS = 6378.137;
        // Haversine distance on a sphere of radius 6378.137 km, returned in metres rounded to 0.1
        // m. Example: two points on the equator 0.001° of longitude apart give 0.111319 km, times
        // 10000 is 1113.19, rounded to 1113, divided by 10 gives 111.3 m.
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;

        double a = lat1 - lat2;
        double b = lng1 * Math.PI / 180.0 - lng2 * Math.PI / 180.0;

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long, and dividing by 10f gives a float, widened back to double.
        s = Math.round(s * 10000) / 10f;
        return s;
    }

    /**
     * Public entry to show a category in a given mode and sort. orderEntry is stored immediately.
     * If onCreate has not yet set mContext, it retries once after 100 ms, and changeMap2 gives up
     * if the context is still missing.
     */
    public void changeMap(final boolean is_list, final String categoryId, final String sort_by, String orderEntry) {
        this.orderEntry = orderEntry;
        if (mContext == null) {
            new Handler().postDelayed(() -> changeMap2(is_list, categoryId, sort_by), 100);
        } else {
            changeMap2(is_list, categoryId, sort_by);
        }
    }

    private void changeMap2(final boolean is_list, String categoryId, String sort_by) {
        if (mContext == null) {
            return;
        }
        this.categoryId = categoryId;
        // An empty sort falls back to "fast", the value of SORT_BY_DEFAULT.
        this.sort_by = MyTextUtil.getStringDefaultEmpty(sort_by, "fast");

        if (is_list) {
            isShowMap = false;
            if (MyTextUtil.isEmptyString(this.categoryId)) {
                String data = DB.getTechFilterMain(mContext);
                if (!MyTextUtil.isEmptyString(data)) {
                    this.mTechListFilter = TechListFilter.parserFilterParams(this.mTechListFilter, data, true);
                }
            }
        } else {
            // 跳转到地图模式
            isShowMap = true;
            mTechListFilter = null;
        }

        // With tags loaded, the tab scroll and the reload are posted together. Without tags,
        // hasChangeTab makes the next refreshCategoryBar scroll to the tab once tags arrive.
        if (this.categoryTagsList != null && this.categoryTagsList.size() > 0) {
            new Handler().post(() -> {
                for (int i = 0; i < categoryTagsList.size(); i++) {
                    Category.TagsInfo tagsInfo = categoryTagsList.get(i);
                    String cat_id = tagsInfo.getCateId();
                    if (TextUtils.equals(this.categoryId, cat_id)) {
                        scrollSlideView(i, false);
                        break;
                    }
                }
                loadTechnicianList(true);
            });
        } else {
            hasChangeTab = true;
            new Handler().post(() -> loadTechnicianList(true));
        }
        refreshMapViewStatus();
        refreshTabButtonStatus();
    }

    private void refreshMapViewStatus() {
        //本地地图状态初始化
        Config config = UserManager.getInstance(mContext).getConfig();
        // Map mode is allowed only when a config exists and does not select the local map.
        // Otherwise list mode is forced and the mode toggle hidden.
        if (config != null && !config.isUseLocalMap()) {
            modeLayout.setVisibility(View.VISIBLE);
        } else {
            isShowMap = false;
            modeLayout.setVisibility(View.GONE);
        }

        //刷新地图列表栏目状态
        if (isShowMap) {
            //展示地图
            if (mapView != null) {
                mapView.setVisibility(View.VISIBLE);
            }
            nodataLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);

            tvTitleMap.setBackgroundResource(R.drawable.view_shape_r6_point_red);
            tvTitleMap.getPaint().setFakeBoldText(true);
            tvTitleMap.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));

            tvTitleList.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
            tvTitleList.setBackgroundResource(R.color.translucent);
            tvTitleList.getPaint().setFakeBoldText(false);
        } else {
            //展示列表
            if (mapView != null) {
                mapView.setVisibility(View.GONE);
            }
            listLayout.setVisibility(View.VISIBLE);

            tvTitleMap.setBackgroundResource(R.color.translucent);
            tvTitleMap.getPaint().setFakeBoldText(false);
            tvTitleMap.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));

            tvTitleList.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tvTitleList.setBackgroundResource(R.drawable.view_shape_r6_point_red);
            tvTitleList.getPaint().setFakeBoldText(true);
        }
        // The mode is persisted on every call, so the next onCreate restores the last mode shown.
        DB.saveAppointTechnicianMapMode(mContext, this.isShowMap);
    }

    private void refreshTabButtonStatus() {
        if (this.listTabBtn2 == null) {
            return;
        }

        try {
            if (this.mTechListFilter != null) {
                listTabBtn2.setSelected(mTechListFilter.getSex() == 0);
                listTabBtn3.setSelected(mTechListFilter.getSex() == 1);
            } else {
                listTabBtn2.setSelected(false);
                listTabBtn3.setSelected(false);
            }

            // Maps sort_by to its index in sortList without reloading. Any other value, including
            // null, resets sort_by and selects the default entry.
            if (TextUtils.equals(this.sort_by, SORT_BY_FAST_2)) {
                setSortStatus(1, false);
            } else if (TextUtils.equals(this.sort_by, SORT_BY_FAVORITE)) {
                setSortStatus(2, false);
            } else if (TextUtils.equals(this.sort_by, SORT_BY_DISTANCE)) {
                setSortStatus(3, false);
            } else if (TextUtils.equals(this.sort_by, SORT_BY_NEW_ONLINE)) {
                setSortStatus(4, false);
            } else if (TextUtils.equals(this.sort_by, SORT_BY_REPURCHASE)) {
                setSortStatus(5, false);
            } else {
                sort_by = SORT_BY_DEFAULT;
                setSortStatus(0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the sort, then loads the saved main filter, or clears the filter if none is saved. It
     * moves to the first tab if another is active, refreshes the controls and reloads from the
     * first page.
     */
    public void clearFilterAndReload() {
        if (mContext == null) {
            return;
        }

        this.sort_by = SORT_BY_DEFAULT;
        String data = DB.getTechFilterMain(mContext);
        if (!MyTextUtil.isEmptyString(data)) {
            this.mTechListFilter = TechListFilter.parserFilterParams(null, data, true);
            if (this.categoryTagsList != null && this.categoryTagsList.size() > 0 && !TextUtils.equals(this.categoryId, this.categoryTagsList.get(0).getCateId())) {
                this.categoryId = this.categoryTagsList.get(0).getCateId();
                scrollSlideView(0, true);
            }
        } else {
            if (this.mTechListFilter != null) {
                this.mTechListFilter = null;
                if (this.categoryTagsList != null && this.categoryTagsList.size() > 0 && !TextUtils.equals(this.categoryId, this.categoryTagsList.get(0).getCateId())) {
                    this.categoryId = this.categoryTagsList.get(0).getCateId();
                    scrollSlideView(0, true);
                }
            } else {
                if (this.categoryTagsList != null && this.categoryTagsList.size() > 0 && !TextUtils.equals(this.categoryId, this.categoryTagsList.get(0).getCateId())) {
                    this.categoryId = this.categoryTagsList.get(0).getCateId();
                    scrollSlideView(0, true);
                }
            }
        }
        refreshTabButtonStatus();
        refreshMapViewStatus();
        loadTechnicianList(true);
    }

    /**
     * 筛选
     */
    public void filterTechLists(final TechListFilter filter) {
        // Result of the filter dialog. It adopts the filter and its category, forces list mode,
        // reloads, and scrolls the strip to the matching tab if one exists.
        this.mTechListFilter = filter;
        this.categoryId = filter.getCategoryId();
        isShowMap = false;
        refreshMapViewStatus();
        refreshTabButtonStatus();
        loadTechnicianList(true);

        int index = 0;
        for (Category.TagsInfo tagsInfo : this.categoryTagsList) {
            final String cat_id = tagsInfo.getCateId();
            if (TextUtils.equals(filter.getCategoryId(), cat_id)) {
                scrollSlideView(index, true);
                break;
            }
            index++;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 means a return from a list-mode detail screen, which may have paged
        // further. The shared list and next offset replace the fragment's own, and the list
        // scrolls to the last viewed position. The result is ignored in map mode.
        if (requestCode == 11) {
            if (data != null && !isShowMap) {
                try {
                    int position = data.getIntExtra("position", 0);
                    nextStart = data.getIntExtra("nextPageStart", nextStart);

                    DaowayApplication application = DaowayApplication.getInstance();
                    ArrayList<Technician> tList = application.getTechnicianList();

                    if (technicianList == null) {
                        technicianList = new ArrayList<>();
                    } else {
                        technicianList.clear();
                    }

                    if (tList != null) {
                        technicianList.addAll(tList);
                    }

                    refreshTechnicianView(true);

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mListView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else if (requestCode == 12) {
            // Request code 12 means a return from a map card. technicianMap is replaced, the
            // technician at the returned position is highlighted, and its card is shown.
            if (data != null && isShowMap) {
                try {
                    int position = data.getIntExtra("position", 0);

                    DaowayApplication application = (DaowayApplication) ((MainActivity) mContext).getApplication();
                    ArrayList<Technician> tList = application.getTechnicianList();
                    if (technicianMap == null) {
                        technicianMap = new ArrayList<>();
                    } else {
                        technicianMap.clear();
                    }

                    if (tList != null) {
                        technicianMap.addAll(tList);
                        checkHeadDwid = tList.get(position).getDwid();
                    }

                    refreshTechnicianViewPager(position);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        }
    }

    /**
     * The screen ratio picks one of two layouts. The first sizes the pager from
     * getScreenWidthMaxHeight(0.75) and pads each side by half the gap around a
     * getScreenWidthMaxHeight(0.5) card plus 15 dp. The second uses 1.37 × screen width with 30 dp
     * padding, so a 1080 px wide screen gives 1479 px.
     */
    private void setViewPagerHeight() {
        if (mViewPager != null) {
            if (!Util.isScreenWHMaximumRate(mContext, 1.5f)) {
                mViewPager.getLayoutParams().height = Util.getScreenWidthMaxHeight(mContext, 0.75f);
                int padding = (Util.getScreenWidth(mContext) - Util.getScreenWidthMaxHeight(mContext, 0.5f)) / 2;
                padding += DisplayUtil.dip2px(mContext, 15);
                mViewPager.setPadding(padding, 0, padding, 0);
            } else {
                mViewPager.getLayoutParams().height = (int) (Util.getScreenWidth(mContext) * 1.37);
                int padding = DisplayUtil.dip2px(mContext, 30);
                mViewPager.setPadding(padding, 0, padding, 0);
            }
        }
    }

    private void setViewPagerListener() {
        //设置viewpager的页面切换事件
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // Tells a tap from a swipe using the last move before the finger lifts. A move reaching
        // the system paging slop horizontally, or moving more vertically than horizontally, marks
        // a drag. A release without a drag opens the highlighted technician. Returning false keeps
        // the pager's own paging.
        final int mTouchSlop = ViewConfiguration.get(mContext).getScaledPagingTouchSlop();

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            // 用户拖动的x,y坐标
            private float x = 0;
            private float y = 0;

            private int touchFlag = 0;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchFlag = 0;
                        x = event.getX();
                        y = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - x);
                        float dy = Math.abs(event.getY() - y);
                        if (dx >= mTouchSlop || dx < dy) {
                            touchFlag = -1;
                        } else {
                            touchFlag = 0;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if (touchFlag == 0) {
                            openTechnicianInfoActivityFromMapCheckLogin();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void openTechnicianInfoActivityFromMapCheckLogin() {
        // Drops rapid repeat taps. Without a logged-in user it shows the login dialog and opens
        // the detail screen after a successful login.
        if (Util.isFastDoubleClick()) {
            return;
        }

        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo(getActivity(), new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    openTechnicianInfoActivityFromMap();
                }

                @Override
                public void onFail(String msg, int errorCode, boolean realFail) {

                }
            });

            return;
        }

        openTechnicianInfoActivityFromMap();
    }

    /**
     * Hands technicianMap to the detail screen through the application and opens it at the
     * highlighted technician with page size 60. The result returns under request code 12.
     */
    private void openTechnicianInfoActivityFromMap() {
        DaowayApplication.setOrderClickAction("staffmap");
        DaowayApplication application = (DaowayApplication) getActivity().getApplication();
        application.setTechnicianList(technicianMap);
        Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
        intent.putExtra("isExtraListData", true);
        intent.putExtra("technicianId", checkHeadDwid);
        intent.putExtra("nextPageCount", 60);
        intent.putExtra("nextPageStart", nextStart);
        startActivityForResult(intent, 12);
    }

    private void showSkeletonScreen() {
    }

    //技师卡片翻页时同步地图上选中的头像
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Turning a card moves the highlight. checkHeadDwid changes first, so the previous
            // technician's marker redraws plain and the new one redraws selected. oldCheckHeadDwid
            // then records the new selection.
            if (technicianMap != null && technicianMap.size() > position) {
                Technician technician = technicianMap.get(position);
                if (technician != null) {
                    if (!TextUtils.equals(checkHeadDwid, technician.getDwid())) {
                        checkHeadDwid = technician.getDwid();
                        for (Technician old : technicianMap) {
                            if (TextUtils.equals(old.getDwid(), oldCheckHeadDwid)) {
                                Overlay overlay = mOverlays.get(oldCheckHeadDwid);
                                if (overlay != null) {
                                    overlay.remove();
                                }
                                getBitmapAddOverlay(old);
                                break;
                            }
                        }

                        Overlay oldOverlay = mOverlays.get(checkHeadDwid);
                        if (oldOverlay != null) {
                            oldOverlay.remove();
                        }
                        getBitmapAddOverlay(technician);
                        oldCheckHeadDwid = checkHeadDwid;
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Message 0 reloads the current mode from the first page and is sent after the map settles.
     * Message 1 scrolls the list so item arg1 sits at the top.
     */
    private final Handler mHander = new Handler(msg -> {
        if (msg.what == 0) {
            loadTechnicianList(true);
        } else if (msg.what == 1) {
            int index = msg.arg1;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mListView.getLayoutManager();
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
        return false;
    });

    /**
     * Sets the favourite flag on the matching technician in technicianMap only. A missing intent,
     * a missing map list or no match changes nothing.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || technicianMap == null) {
                return;
            }

            try {
                String techId = intent.getStringExtra("technicianId");
                boolean isFavorite = intent.getBooleanExtra("isFavorite", false);
                for (Technician technician : technicianMap) {
                    if (TextUtils.equals(techId, technician.getDwid())) {
                        technician.setFavorite(isFavorite);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    /**
     * Tabs are bound from categoryTagsList and styled by clickPosition, so a change to either
     * needs notifyDataSetChanged.
     */
    private class MyTabAdapter extends RecyclerView.Adapter<MyTabAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appoint_tech_tab_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Category.TagsInfo category = categoryTagsList.get(position);
            holder.tvName.setTag(position);
            holder.tvName.setText(category.getName());

            if (position == clickPosition) {
                holder.tabLine.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.tvName.getPaint().setFakeBoldText(true);
            } else {
                holder.tabLine.setVisibility(View.GONE);
                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                holder.tvName.getPaint().setFakeBoldText(false);
            }

            // The visible text ends up as the alias, applied after the selection styling.
            holder.tvName.setText(category.getAlias());
            holder.tvName.setMinWidth(tabMinWidth);
        }

        @Override
        public int getItemCount() {
            return categoryTagsList == null ? 0 : categoryTagsList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final View tabLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.iat_tv_name);
                tabLine = itemView.findViewById(R.id.iat_tab_line);
                // A tab click selects it and sets categoryId from the tag. The tab without a
                // category id gets a fresh main filter. A real category resets an existing filter
                // to that category and creates none if there is no filter yet. Sorting returns to
                // the default and the list reloads.
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickPosition = (int) v.getTag();

                        categoryId = categoryTagsList.get(clickPosition).getCateId();
                        if (MyTextUtil.isEmptyString(categoryId)) {
                            mTechListFilter = TechListFilter.createTechListFilterMain();
                        } else {
                            if (mTechListFilter != null) {
                                mTechListFilter.resetTechListFilter();
                                mTechListFilter.setCategoryId(categoryId);
                            }
                        }

                        sort_by = SORT_BY_DEFAULT;
                        refreshTabButtonStatus();
                        loadTechnicianList(true);
                        MyTabAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Card pages over technicianMap. Each page is inflated fresh and filled by
     * showTechnicianInfoView.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private ArrayList<Technician> mList;

        private MyPagerAdapter(ArrayList<Technician> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return this.mList == null ? 0 : mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(mContext, R.layout.layout_fragment_tech_card, null);
            showTechnicianInfoView(view, this.mList.get(position), position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so the cards always match the current list.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
