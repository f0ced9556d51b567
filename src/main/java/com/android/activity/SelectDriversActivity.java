/*
 * Shows a Baidu map with the driving route between the start and destination held in dpInfo,
 * markers for nearby drivers, and a bottom ScrollLayout drawer listing priced options loaded from
 * the server. onCreate finds the views, then runs initMapView, initScrollDownLayout,
 * initDefaultData and startRoutePlanSearch in that order. The route result fills duration and
 * distance for refreshSMView, the price response fills priceLists, and the drivers response fills
 * the inherited drivers list that refreshNearbyDriversOverlay draws. The pick lives in
 * selectedIndex and each Price's checked flag, the coupon in selectedCoupon; both feed the
 * adapter, the submit button and loadOrderSubmit. Most branches test the inherited type, with type
 * 0 on one side and other values on the other.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.Coupon;
import com.android.bean.Driver;
import com.android.bean.Order;
import com.android.bean.Price;
import com.android.control.MyImageLoader;
import com.android.control.MyOrientationListener;
import com.android.control.order.OrderManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.baidu.mapapi.MapUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.MyCustomTextureDrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OnSimpleGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectDriversActivity extends MapDriverBaseActivity {

    /**
     * Stays null when the config asks for the local map, because initMapView returns before
     * assigning it; every lifecycle method checks it for null first.
     */
    private MapView mMapView;

    /**
     * Assigned together with mMapView, so it is null exactly when mMapView is null; the null
     * checks in the overlay and location methods rely on this.
     */
    private BaiduMap mBaiduMap;
    private MyOrientationListener myOrientationListener;

    private View btnBack;// 返回按钮
    private View title2Layout;
    private View title2;
    private View drawerBarView;// 底部拉起的view
    private TextView tvStartAddress, tvEndAddress;
    private TextView tvAppointmentTime, tvAppointmentInfo, tvAppointmentCoupon; // 时间、信息、代金券
    private TextView tvSM;// 距离、时长及预计到达时间
    private ContentRecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private ScrollLayout mScrollLayout;
    private View appointmentTimeLayout;

    private TextView tvSubmit;
    private TextView tvSubmitDesc;
    private View btnSubmit;
    private View tvSMLayout;

    /**
     * Price rows shown by the adapter. refreshRecyclerView clears and refills this same list
     * instance in place, so the adapter, the click handlers and selectedIndex all index into one
     * list.
     */
    private ArrayList<Price> priceLists;
    /**
     * Overlays returned by the last addOverlays call for driver markers, kept so the next refresh
     * can hand them to resetOverlays before drawing new ones.
     */
    private List<Overlay> driverOverlayOptions;
    private List<Overlay> textOverlayOptions;
    /**
     * Created lazily by startRoutePlanSearch on the first search and released in onDestroy.
     */
    private RoutePlanSearch mSearch;
    /**
     * Created on the first route result and reused for later results, so a new route is set on the
     * same overlay object.
     */
    private MyDrivingRouteOverlay mDrivingRouteOverlay;
    /**
     * Route time from the first route line. refreshSMView treats it as seconds, dividing by 60 for
     * minutes; it stays 0 until a route arrives.
     */
    private int duration;
    /**
     * Route length from the first route line. refreshSMView treats it as meters, dividing by 1000
     * for kilometers.
     */
    private int distance;
    /**
     * -1 means no row is selected; otherwise it indexes priceLists. The submit and coupon buttons
     * refuse to act while it is -1.
     */
    private int selectedIndex = -1;// 第几个车辆类型被选中
    /**
     * Last exit offset computed in the layout listener, used only to detect a change so the
     * offsets are not reset on every layout pass.
     */
    private int currExitOffset;

    /**
     * Coupon shown in the coupon row; the adapter subtracts its bill from the checked price, and
     * loadOrderSubmit sends its id. Null means no coupon.
     */
    private Coupon selectedCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These two flags are set before super.onCreate, presumably so the base class reads them
        // while it sets up the window.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);

        setStatusbarStatus(true, R.color.translucent, true);
        setContentView(R.layout.activity_select_drivers);

        // Without route data the screen cannot work, so it returns to the splash screen before any
        // view is looked up; all later code assumes dpInfo is non-null.
        if (dpInfo == null) {
            openSplash();
            return;
        }

        btnBack = findViewById(R.id.sd_btn_back);
        title2Layout = findViewById(R.id.sd_title_2_layout);
        title2 = findViewById(R.id.sd_title_2);

        btnBack.setOnClickListener(this);
        int statusHeight = DaowayApplication.getStatusHeight();
        // Shifts the back button and the second title below the status bar when its height is
        // known, since the layout draws edge to edge at the top.
        if (statusHeight != 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btnBack.getLayoutParams();
            lp.topMargin = statusHeight;
            title2.setPadding(0, statusHeight, 0, 0);
        }
        findViewById(R.id.sd_btn_down).setOnClickListener(this);

        appointmentTimeLayout = findViewById(R.id.sd_btn_appointment_time);
        appointmentTimeLayout.setOnClickListener(this);
        findViewById(R.id.sd_btn_appointment_info).setOnClickListener(this);
        findViewById(R.id.sd_btn_appointment_coupon).setOnClickListener(this);
        btnSubmit = findViewById(R.id.sd_btn_submit);
        btnSubmit.setOnClickListener(this);
        drawerBarView = findViewById(R.id.sd_drawer_bar_view);
        drawerBarView.setOnClickListener(this);

        tvStartAddress = (TextView) findViewById(R.id.sd_tv_title_start_address);
        tvEndAddress = (TextView) findViewById(R.id.sd_tv_title_end_address);

        tvAppointmentTime = (TextView) findViewById(R.id.sd_tv_appointment_time);
        tvAppointmentInfo = (TextView) findViewById(R.id.sd_tv_appointment_info);
        tvAppointmentCoupon = (TextView) findViewById(R.id.sd_tv_appointment_coupon);

        // Splits what is left of the screen width after 126 dp evenly between the two address
        // labels. If 126 dp converts to 378 px on a 1080 px wide screen, each label may be at most
        // 351 px wide.
        int halfMaxWidth = (Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 126)) / 2;
        tvStartAddress.setMaxWidth(halfMaxWidth);
        tvEndAddress.setMaxWidth(halfMaxWidth);

        tvSM = (TextView) findViewById(R.id.sd_tv_sm);

        tvSMLayout = findViewById(R.id.sd_sm_layout);

        tvSubmit = (TextView) findViewById(R.id.sd_tv_submit);
        tvSubmitDesc = (TextView) findViewById(R.id.sd_tv_submit_desc);

        // 拿到ContentRecyclerView对象
        mRecyclerView = (ContentRecyclerView) findViewById(R.id.sd_recyclerview);
        // 给ContentRecyclerView设置LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This order matters: the map and drawer must exist before initDefaultData and the
        // searches refresh views and call into mScrollLayout. refreshAppointmentTimeView, run from
        // initDefaultData, already requests prices, and startRoutePlanSearch requests them again.
        initMapView();
        initScrollDownLayout();
        initDefaultData();
        startRoutePlanSearch();
    }

    /**
     * Sets up the Baidu map unless the config says to use the local map. In that case the map
     * fields stay null and no marker, route or location layer is drawn.
     */
    private void initMapView() {
        UserManager um = UserManager.getInstance(this);
        Config config = um.getConfig();
        // A null config does not skip the map, but startRoutePlanSearch then skips the route
        // search.
        if (config != null && config.isUseLocalMap()) {
            return;
        }

        mMapView = (MapView) findViewById(R.id.sd_mapview);
        mMapView.setVisibility(View.VISIBLE);
        mBaiduMap = mMapView.getMap();

        // 不显示缩放按钮
        mMapView.showZoomControls(false); // 是否显示缩放控件
        // 开启地图的定位图层
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings settings = mBaiduMap.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setRotateGesturesEnabled(false);

        // NORMAL mode shows the position without moving the camera; the true argument turns on the
        // direction arrow, which onMyOrientationChanged keeps updated.
        MyLocationConfiguration locationConfig = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfiguration(locationConfig);

        // 覆盖物点击事件
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // Only the start and end markers carry these boolean extras. Other markers fall
            // through and the click is still consumed by returning true.
            Bundle extraInfo = marker.getExtraInfo();
            if (extraInfo != null) {
                if (extraInfo.getBoolean("start_address")) {
                    // 编辑地址
                    selectAddress(3, false);
                } else if (extraInfo.getBoolean("end_address")) {
                    // 编辑目的地
                    selectAddress(4, true);
                }
            }
            return true;
        });
        checkLocationPermission();

        // Draws a translucent circle with a huge radius around a fixed point, so it tints the
        // whole visible map. Its color depends on dark mode.
        LatLng center = new LatLng(39.905, 116.398);
        CircleOptions options = new CircleOptions().center(center).radius(100000000)
                .fillColor(DarkModeUtils.isDarkMode(this) ? 0x4D2B343D : 0x4CE8EFFF);
        mBaiduMap.addOverlay(options);
    }

    /**
     * Sets the drawer's offsets. It starts in the exit state and disabled, so it cannot be dragged
     * until refreshDrawerScrollLayoutStatus opens it once prices arrive. Type 0 gets a fixed 175
     * dp maximum and no drawer bar; other types use a third of the screen height.
     */
    private void initScrollDownLayout() {
        mScrollLayout = (ScrollLayout) findViewById(R.id.sd_scroll_down_layout);
        int maxOffset;
        if (type == 0) {
            maxOffset = DisplayUtil.dip2px(this, 175);
            drawerBarView.setVisibility(View.GONE);
        } else {
            maxOffset = (int) (Util.getScreenHeight(this) / 3.0f);
        }
        // The minimum offset is 44 dp plus the status bar height.
        int minOffset = DisplayUtil.dip2px(this, 44) + DaowayApplication.getStatusHeight();
        mScrollLayout.setMinOffset(minOffset);
        mScrollLayout.setMaxOffset(maxOffset);
        mScrollLayout.setExitOffset(DisplayUtil.dip2px(this, 85));
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(false);
        mScrollLayout.setToExit();
        mScrollLayout.setEnable(false);
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {

            @Override
            public void onScrollProgressChanged(float currentProgress) {
                // Clamps progress to at most 1. In the first half of the range the second title
                // fades out and slides up while the back button is hidden; in the second half the
                // back button fades in instead. At 0.25 the title alpha is 0.5 and its top padding
                // is half its full value; at 0.75 the back button alpha is 0.5.
                if (currentProgress >= 0) {
                    if (currentProgress > 1.0f) {
                        currentProgress = 1.0f;
                    }
                    float initPrecent = 1.0f - 2.0f * currentProgress;
                    float precentAfter = 2.0f * currentProgress - 1.0f;
                    if (initPrecent >= 0) {
                        title2Layout.setAlpha(initPrecent);
                        title2Layout.setVisibility(View.VISIBLE);
                        int padding = (int) (getResources().getDimension(R.dimen.title_height) + DaowayApplication.getStatusHeight());
                        // The padding works out to padding × (1 − 2 × progress): the full padding
                        // at 0, and 0 at 0.5.
                        title2.setPadding(0, -(int) (padding * (2f * currentProgress)) + padding, 0, 0);
                        btnBack.setVisibility(View.GONE);
                    } else {
                        btnBack.setAlpha(precentAfter);
                        btnBack.setVisibility(View.VISIBLE);
                        title2Layout.setVisibility(View.GONE);
                    }
                    // The drawer bar's alpha follows the raw clamped progress across the whole
                    // range.
                    drawerBarView.setAlpha(currentProgress);
                }
            }

            @Override
            public void onChildScroll(int top) {

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {

            }
        });
        // Recomputes the offsets whenever the drawer's bottom edge moves. exitOffset only serves
        // as a change signal; the value actually applied is 225 dp for type 0, or half of the new
        // bottom otherwise. For example, a bottom of 1600 px gives 800 px.
        mScrollLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int height = mScrollLayout.getScreenHeight();
            int exitOffset = height - bottom + DisplayUtil.dip2px(this, 40) + DaowayApplication.getStatusHeight();
            if (currExitOffset != exitOffset) {
                currExitOffset = exitOffset;
                int dp171 = bottom;
                int maxOffset1;
                if (type == 0) {
                    maxOffset1 = DisplayUtil.dip2px(this, 225);
                } else {
                    maxOffset1 = (int) (dp171 * 0.5f);
                }
                mScrollLayout.setExitOffset(maxOffset1);
                mScrollLayout.setMaxOffset(maxOffset1);

                // Reapplies the current state so the drawer snaps to the new offsets; any state
                // other than CLOSED is treated as open.
                if (mScrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
                    mScrollLayout.setToClosed();
                } else {
                    mScrollLayout.setToOpen();
                }
            }
        });
    }

    /**
     * Fills the time, passenger, title and button views from dpInfo. Through
     * refreshAppointmentTimeView it also starts the first price request.
     */
    private void initDefaultData() {
        refreshAppointmentTimeView();
        refreshAppointmentInfoView();
        refreshTitleAddressView();
        refreshBtnBuylayout();
    }

    /**
     * Registers the listener once per RoutePlanSearch instance. Results arrive asynchronously, and
     * only the first route line is used.
     */
    private void initRoutePlanSearch() {
        mSearch = RoutePlanSearch.newInstance();
        final OnGetRoutePlanResultListener listener = new OnSimpleGetRoutePlanResultListener() {

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult != null) {
                    List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
                    // A null result or an empty list of route lines leaves the previous route and
                    // the hidden distance line untouched.
                    if (routeLines != null && routeLines.size() > 0) {
                        if (mDrivingRouteOverlay == null) {
                            mDrivingRouteOverlay = new MyDrivingRouteOverlay(mBaiduMap);
                        }
                        DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);
                        mDrivingRouteOverlay.setData(line);
                        drivingRouteMapMoveToCenter(line);
                        mDrivingRouteOverlay.addToMap();
                        // The route values are stored before refreshSMView, which reads these
                        // fields to build the distance and arrival text.
                        duration = line.getDuration();
                        distance = line.getDistance();
                        refreshSMView();
                        tvSMLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * Centers the camera on the midpoint of the box spanned by the two end points, with a zoom
     * that fits the box. For a start at (39.9, 116.3) and an end at (40.0, 116.5), the center is
     * (39.95, 116.4).
     */
    private void drivingRouteMapMoveToCenter(DrivingRouteLine line) {
        LatLng start = line.getStarting().getLocation();
        LatLng terminal = line.getTerminal().getLocation();

        double maxLng = Math.max(start.longitude, terminal.longitude);
        double minLng = Math.min(start.longitude, terminal.longitude);
        double maxLat = Math.max(start.latitude, terminal.latitude);
        double minLat = Math.min(start.latitude, terminal.latitude);

        double moveLng = (maxLng + minLng) / 2.0;
        double moveLat = (maxLat + minLat) / 2.0;

        // Skips the move when the midpoint's latitude or longitude is exactly 0. This happens, for
        // instance, when both points still have the 0 defaults read in onActivityResult.
        if (moveLat != 0 && moveLng != 0) {
            LatLng latLng = new LatLng(moveLat, moveLng);

            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(latLng, MapUtils.getZoom(maxLng, minLng, maxLat, minLat));
            mBaiduMap.animateMapStatus(status);
        }
    }

    /**
     * Runs after onCreate and after every address change. The route search only runs when a config
     * exists and does not ask for the local map, but prices, nearby drivers and title addresses
     * are reloaded every time.
     */
    private void startRoutePlanSearch() {
        UserManager um = UserManager.getInstance(this);
        Config config = um.getConfig();
        if (config != null && !config.isUseLocalMap()) {
            if (mSearch == null) {
                initRoutePlanSearch();
            }
            PlanNode stNode = PlanNode.withLocation(new LatLng(dpInfo.getLatitude(), dpInfo.getLongitude()));
            PlanNode enNode = PlanNode.withLocation(new LatLng(dpInfo.getDstLatitude(), dpInfo.getDstLongitude()));
            mSearch.drivingSearch(new DrivingRoutePlanOption().currentCity(dpInfo.getCity())
                    .from(stNode)
                    .trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC)
                    .to(enNode));
        }
        loadRecommendStopList();
        loadNearbyDriversList();
        refreshTitleAddressView();
    }

    /**
     * Clears the previous driver markers, then adds one marker per driver from the inherited list,
     * rotated by its bearing and sharing a single icon chosen by type. With no drivers, only the
     * clearing happens.
     */
    private void refreshNearbyDriversOverlay() {
        if (mBaiduMap != null) {
            resetOverlays(driverOverlayOptions);
            if (drivers != null && drivers.size() > 0) {
                List<OverlayOptions> options = new ArrayList<OverlayOptions>();
                //构建Marker设置
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource((type == 0) ?
                        R.mipmap.img_map_driver_icon : R.mipmap.img_map_car_icon);
                for (Driver driver : drivers) {
                    LatLng point = new LatLng(driver.getLatitude(), driver.getLongitude());
                    OverlayOptions option = new MarkerOptions().position(point).rotate(driver.getBearing()).icon(bitmap);
                    options.add(option);
                }
                // Stores the overlays the map returns so the next call can remove exactly these
                // markers.
                driverOverlayOptions = mBaiduMap.addOverlays(options);
            }
        }
    }

    @Override
    protected void onResume() {
        // The MapView is told about resume, pause and destroy so it can manage its rendering along
        // with the activity.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        // The location layer is on only between onStart and onStop, so it does not update while
        // the screen is hidden.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(true);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Releases the route search created lazily in startRoutePlanSearch.
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onMyOrientationChanged(float xDirection) {
        // Keeps the last known position and accuracy and rebuilds the location data with the
        // heading from mXDirection. Nothing happens before the first location has been set.
        if (mBaiduMap != null) {
            MyLocationData data = mBaiduMap.getLocationData();
            if (data != null) {
                MyLocationData locationData = new MyLocationData.Builder().accuracy(data.accuracy).direction(mXDirection)
                        .latitude(data.latitude).longitude(data.longitude).build();
                mBaiduMap.setMyLocationData(locationData);
            }
        }
    }

    @Override
    public void onMyReceiveLocation(double latitude, double longitude, float accuracy) {
        // With no MapView the map is also null, so the location cannot be drawn.
        if (mMapView == null) {
            return;
        }

        MyLocationData locData = new MyLocationData.Builder().accuracy(accuracy).direction(mXDirection)
                .latitude(latitude).longitude(longitude).build();
        mBaiduMap.setMyLocationData(locData);
    }

    @Override
    protected void myOnClick(View v) {
        final int id = v.getId();
        if (id == R.id.sd_btn_back) {
            finish();
        } else if (id == R.id.sd_btn_down) {
            mScrollLayout.setToOpen();
        } else if (id == R.id.sd_drawer_bar_view) {
            mScrollLayout.setToClosed();
        } else if (id == R.id.sd_btn_appointment_time) {
            showSelectAppointmentTimeDialog();
        } else if (id == R.id.sd_btn_appointment_info) {
            showSelectAppointmentInfoDialog();
        } else if (id == R.id.sd_btn_appointment_coupon) {
            // Does nothing while no prices are loaded, and asks for a row first when none is
            // selected. Any error while loading coupons is only logged.
            if (priceLists != null && priceLists.size() != 0) {
                if (selectedIndex == -1) {
                    MyToast.showDialog(this, "请先选择车型");
                    return;
                }

                try {
                    Price price = priceLists.get(selectedIndex);
                    loadCoupons(price.getServiceId(), price.getPriceId(), price.getPrice(),
                            dpInfo.getAppointTimeInMillis(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.sd_btn_submit) {
            if (selectedIndex == -1) {
                MyToast.showDialog(this, "请先选择车型");
                return;
            }
            // Disables the button before the request so repeated taps cannot submit twice; both
            // callbacks of loadOrderSubmit enable it again.
            v.setEnabled(false);
            loadOrderSubmit(priceLists.get(selectedIndex));
        }
    }

    /**
     * Creates the order with the selected price and coupon id, then opens the payment screen with
     * the amount to pay. With a price of 58 and a coupon bill of 10, totalMoney is 48; without a
     * coupon it is the full price.
     */
    private void loadOrderSubmit(Price price) {
        double totalBill = 0;
        String couponId = null;
        if (selectedCoupon != null) {
            couponId = selectedCoupon.getCouponId();
            totalBill = price.getPrice() - selectedCoupon.getBill();
        } else {
            totalBill = price.getPrice();
        }

        // Final copies are needed because the anonymous listener captures them.
        final double bill = totalBill;
        final String cpId = couponId;
        OrderManager.getInstance(this).loadOrderSubmitTaxi(price, couponId, dpInfo, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject jsonObj = json.optJSONObject("data");
                // A response without a data object returns here, before the button and progress
                // dialog are touched.
                if (jsonObj == null) return;
                if (btnSubmit != null) {
                    btnSubmit.setEnabled(true);
                }
                Order order = GsonFactory.getSingletonGson().fromJson(jsonObj.toString(), Order.class);

                Intent intent = new Intent();
                String orderId = order.getOrderId();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                intent.setClass(SelectDriversActivity.this, SelectBuyPaymentActivity.class);
                intent.putExtra("totalMoney", bill);
                intent.putExtra("coupon_id", cpId);// 代金券
                intent.putExtra("isOrderPay", true);
                intent.putExtra("tobePaidBill", order.getOrderPayment().getTobe_paid_bill().getBill());
                intent.putExtra("createTime", order.getCreateTime());
                intent.putExtra("isShowZhima", order.isZhimaCredit());
                intent.putExtra("techConfirmType", order.getTechConfirmType());
                intent.putExtra("myOrderId", orderId);
                intent.putExtra("operationState", "order_details");
                // Request code 110 is answered in onActivityResult, where result 200 closes this
                // screen.
                startActivityForResult(intent, 110);
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                // For error code 401 the dialog's button reloads the price list; other errors only
                // show the message.
                if (errorCode == 401) {
                    MyToast.showDialog(SelectDriversActivity.this, message, view -> {
                        loadRecommendStopList();
                    });
                } else {
                    MyToast.showDialog(SelectDriversActivity.this, message);
                }
                if (btnSubmit != null) {
                    btnSubmit.setEnabled(true);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

        });
    }

    /**
     * Loads drivers near the start point from a path chosen by type and redraws their markers. The
     * task id includes the start latitude.
     */
    private void loadNearbyDriversList() {
        StringBuilder urlBuffer = new StringBuilder();
        urlBuffer.append(DaowayApplication.BASE_URL);
        if (type == 0) {
            urlBuffer.append("/daoway/rest/edaijia/nearbyDrivers");
        } else {
            urlBuffer.append("/daoway/rest/zhuanche/nearbyDrivers");
        }
        urlBuffer.append("?lat=").append(dpInfo.getLatitude()).append("&lng=").append(dpInfo.getLongitude());
        final DownloadTask Location = new DownloadTask();
        Location.mUrl = urlBuffer.toString();
        Location.mTag = "loadnearbyDrivers";
        Location.mId = "loadnearbyDrivers" + dpInfo.getLatitude();
        DownloadCenter.getInstance(this).start(Location, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // Type 0 reads data.idle_driver_list, whose coordinates arrive as strings. The
                // list is reused and cleared first, so an empty response clears the markers.
                if (type == 0) {
                    if (drivers == null) {
                        drivers = new ArrayList<>();
                    } else {
                        drivers.clear();
                    }
                    JSONObject jsonObj = json.optJSONObject("data");
                    if (jsonObj != null) {
                        JSONArray driverArray = jsonObj.optJSONArray("idle_driver_list");
                        if (driverArray != null) {
                            // The try wraps the whole loop: a coordinate that fails to parse stops
                            // the loop, keeping the drivers already added. These drivers get no
                            // bearing from this parse.
                            try {
                                for (int i = 0; i < driverArray.length(); ++i) {
                                    JSONObject driverObj = driverArray.optJSONObject(i);
                                    String latStr = driverObj.optString("latitude");
                                    String lngStr = driverObj.optString("longitude");
                                    Driver driver = new Driver();
                                    driver.setLatitude(Double.parseDouble(latStr));
                                    driver.setLongitude(Double.parseDouble(lngStr));
                                    drivers.add(driver);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Other types map the data array straight to Driver objects with Gson,
                    // replacing the list. If data is missing, the previous drivers stay.
                    JSONArray JsonArryData = json.optJSONArray("data");
                    if (JsonArryData != null) {
                        drivers = GsonFactory.getSingletonGson().fromJson(JsonArryData.toString(),
                                new TypeToken<ArrayList<Driver>>() {
                                }.getType());
                    }
                }
                refreshNearbyDriversOverlay();
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                MyToast.showToast(SelectDriversActivity.this, message);
            }
        });
    }

    // 获取可选车型及预估价格
    private void loadRecommendStopList() {
        // The dialog is hidden in both callbacks.
        showProgressDialog();
        StringBuilder urlBuffer = new StringBuilder();
        urlBuffer.append(DaowayApplication.BASE_URL);
        if (type == 0) {
            urlBuffer.append("/daoway/rest/edaijia/estimatesPrice");
        } else {
            urlBuffer.append("/daoway/rest/zhuanche/estimatesPrice");
        }
        urlBuffer.append("?").append("lat=").append(dpInfo.getLatitude())
                .append("&lng=").append(dpInfo.getLongitude())
                .append("&dstLat=").append(dpInfo.getDstLatitude())
                .append("&dstLng=").append(dpInfo.getDstLongitude());

        // Phone falls back to the logged-in user's phone when dpInfo has none. If anything here
        // throws, the phone, city and address parameters after the failure point are left off and
        // the request is still sent.
        try {
            String phoneStr = dpInfo.getPhone();
            if (TextUtils.isEmpty(phoneStr)) {
                phoneStr = UserManager.getInstance(this).getUser().getPhone();
            }
            urlBuffer.append("&phone=").append(phoneStr)
                    .append("&city=").append(Util.getStringByURLEncode(dpInfo.getCity()))
                    .append("&address=").append(Util.getStringByURLEncode(dpInfo.getAddress()))
                    .append("&dstAddress=").append(Util.getStringByURLEncode(dpInfo.getDstAddress()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStr = dpInfo.getAppointTime();
        // An empty time, or the literal text "null", counts as no appointment and sends
        // timeType=1. Otherwise it sends timeType=2 and the URL-encoded time.
        if (TextUtils.isEmpty(timeStr) || "null".equals(timeStr)) {
            urlBuffer.append("&timeType=1");
        } else {
            urlBuffer.append("&timeType=2&appointTime=").append(Util.getStringByURLEncode(timeStr));
        }
        final DownloadTask task = new DownloadTask();
        task.mUrl = urlBuffer.toString();
        task.mTag = "loadzhuanchesestimatesPrice";
        task.mId = "loadzhuanchesestimatesPrice";

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                ArrayList<Price> stopPriceLists = new ArrayList<Price>();
                // Type 0 returns one Price object, which becomes the only row and is pre-checked.
                if (type == 0) {
                    JSONObject jsonObj = json.optJSONObject("data");
                    if (jsonObj != null) {
                        Price price = GsonFactory.getSingletonGson().fromJson(jsonObj.toString(), Price.class);
                        price.setChecked(true);
                        stopPriceLists.add(price);
                    }
                } else {
                    // Other types return groups, each holding a groupName and a data array. Only
                    // the first price of each named group gets the name and hasGroup, so the
                    // adapter shows one header per group. Groups A with [p1, p2] and B with [p3]
                    // give rows p1 (header A), p2, p3 (header B).
                    JSONArray jsonArray = json.optJSONArray("data");
                    if (jsonArray != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int j = 0; j < jsonArray.length(); ++j) {
                            JSONObject jsonObj = jsonArray.optJSONObject(j);
                            if (jsonObj != null) {
                                String groupName = jsonObj.optString("groupName");
                                JSONArray array = jsonObj.optJSONArray("data");
                                if (array != null) {
                                    boolean hasSetGroupName = false;
                                    for (int k = 0; k < array.length(); ++k) {
                                        Price price = gson.fromJson(array.optJSONObject(k).toString(), Price.class);
                                        price.setChecked(false);
                                        if (!hasSetGroupName && !TextUtils.isEmpty(groupName) && !"null".equals(groupName)) {
                                            price.setGroupName(groupName);
                                            price.setHasGroup(true);
                                            hasSetGroupName = true;
                                        }
                                        stopPriceLists.add(price);
                                    }
                                }
                            }
                        }
                    }
                }
                // An empty or missing data array still reaches refreshRecyclerView with an empty
                // list, which leads to the "none available" state.
                hideProgressDialog();
                refreshRecyclerView(stopPriceLists);
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                MyToast.showToast(SelectDriversActivity.this, message);
                hideProgressDialog();
            }

        });
    }

    /**
     * Replaces the contents of priceLists in place, then fixes the selection before the adapter
     * draws, so the first bind already sees the checked row.
     */
    private void refreshRecyclerView(ArrayList<Price> stopPriceLists) {
        if (priceLists == null) {
            priceLists = new ArrayList<Price>();
        } else {
            priceLists.clear();
        }
        if (stopPriceLists != null) {
            priceLists.addAll(stopPriceLists);
        }
        refreshDrawerScrollLayoutStatus();
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With prices, the drawer loses exit mode and opens; dragging is allowed only for type 1. A
     * selection outside the new list falls back to 0: an old index of 3 with 2 new rows becomes 0.
     * That row is checked and its coupons are loaded.
     */
    private void refreshDrawerScrollLayoutStatus() {
        if (priceLists != null && priceLists.size() > 0) {
            mScrollLayout.setIsSupportExit(false);
            mScrollLayout.setToOpen();
            mScrollLayout.setEnable((type == 1));
            if (selectedIndex < 0 || selectedIndex >= priceLists.size()) {
                selectedIndex = 0;
            }
            Price price = priceLists.get(selectedIndex);
            price.setChecked(true);
            loadCoupons(price.getServiceId(), price.getPriceId(), price.getPrice(),
                    dpInfo.getAppointTimeInMillis(), false);
        } else {
            mScrollLayout.setIsSupportExit(false);
            mScrollLayout.setToOpen();
            mScrollLayout.setEnable(false);
            selectedIndex = -1;
            refreshAppointmentCouponView(null);
        }
    }

    @Override
    protected void refreshAppointmentTimeView() {
        if (type == 0) {
            appointmentTimeLayout.setVisibility(View.GONE);
        } else {
            appointmentTimeLayout.setVisibility(View.VISIBLE);
            long timeInMillis = dpInfo.getAppointTimeInMillis();
            if (timeInMillis > 0) {
                Date startTime = new Date(timeInMillis);
                SimpleDateFormat timeFormat;
                if (TimeUtil.isToday(startTime)) {
                    timeFormat = new SimpleDateFormat("今天 HH:mm", Locale.CHINA);
                } else if (TimeUtil.isTomorrow(startTime)) {
                    timeFormat = new SimpleDateFormat("明天 HH:mm", Locale.CHINA);
                } else {
                    timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                }
                tvAppointmentTime.setText(timeFormat.format(startTime));
                tvAppointmentTime.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            } else {
                tvAppointmentTime.setText("预约乘车");
                tvAppointmentTime.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            }
        }
        refreshSMView();
        loadRecommendStopList();
    }

    @Override
    protected void refreshAppointmentInfoView() {
        // A stored phone means someone else's number was entered. The label then shows the name
        // when set (and not the literal "null"), otherwise the phone; with no phone a placeholder
        // is shown in grey.
        String appointmentName = dpInfo.getPhone();
        String phoneAlias = dpInfo.getName();
        if (TextUtils.isEmpty(appointmentName)) {
            if (type == 0) {
                tvAppointmentInfo.setText("替好友叫代驾");
            } else {
                tvAppointmentInfo.setText("乘车人");
            }
            tvAppointmentInfo.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
        } else {
            if (TextUtils.isEmpty(phoneAlias) || "null".equals(phoneAlias)) {
                tvAppointmentInfo.setText(appointmentName);
            } else {
                tvAppointmentInfo.setText(phoneAlias);
            }
            tvAppointmentInfo.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        }
    }

    @Override
    protected void refreshAppointmentCouponView(Coupon coupon) {
        selectedCoupon = coupon;
        if (coupon == null) {
            tvAppointmentCoupon.setText("代金券");
            tvAppointmentCoupon.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
        } else {
            DecimalFormat df = Util.getDecimalFormat();
            String bill = String.format(Locale.CHINA, "%s元券", df.format(coupon.getBill()));
            tvAppointmentCoupon.setText(bill);
            tvAppointmentCoupon.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        refreshBtnBuylayout();
    }

    /**
     * Prefers the short place name and falls back to the full address, for both ends. Errors are
     * only logged.
     */
    private void refreshTitleAddressView() {
        try {
            String startAddress = dpInfo.getAddrName();
            if (TextUtils.isEmpty(startAddress)) {
                startAddress = dpInfo.getAddress();
            }
            tvStartAddress.setText(startAddress);

            String endAddress = dpInfo.getDstAddrName();
            if (TextUtils.isEmpty(endAddress)) {
                endAddress = dpInfo.getDstAddress();
            }
            tvEndAddress.setText(endAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no prices the button is grey, disabled, and explains that nothing is available nearby.
     * Otherwise it is red and enabled, and only type 1 with a selection shows the chosen row's
     * name below it.
     */
    private void refreshBtnBuylayout() {
        if (priceLists == null || priceLists.size() == 0) {
            btnSubmit.setBackgroundResource(R.drawable.btn_shape_r5_gray_bg);
            tvSubmitDesc.setVisibility(View.VISIBLE);
            tvSubmitDesc.setText((type == 0) ? "附近暂无可约司机" : "附近暂无可约车辆");
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setBackgroundResource(R.drawable.btn_shape_r5_red_bg);
            btnSubmit.setEnabled(true);
            if (selectedIndex == -1 || type != 1) {
                tvSubmitDesc.setVisibility(View.GONE);
            } else {
                Price price = priceLists.get(selectedIndex);
                tvSubmitDesc.setText(String.format(Locale.CHINA, "已选%s", price.getName()));
                tvSubmitDesc.setVisibility(View.VISIBLE);
            }
        }
        tvSubmit.setText((type == 0) ? "呼叫代驾" : "立即叫车");
    }

    /**
     * Builds the distance, drive time and arrival line, with each number styled by spans. Offsets
     * are counted from the fixed text around each value: the distance starts after a 3-character
     * prefix, and the minutes start 11 characters after the distance plus the hours text. A
     * distance of 12345 m gives "12.3" and a span of 3 to 7.
     */
    protected void refreshSMView() {
        DecimalFormat df = Util.getDecimalFormat("##0.#");
        int hour = 0;
        String minuteExt = "";
        String carN11 = df.format(distance / 1000f);
        int minute = duration / 60;
        // Hours split off only above 60 minutes. For example, 5400 s gives 90 minutes, which
        // becomes " 1 小时" plus 30 minutes, while exactly 60 minutes stays as 60 minutes.
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
            minuteExt = String.format(Locale.CHINA, " %d 小时", hour);
        }

        String arrivalTimeString = "";
        Calendar calendar = Calendar.getInstance();
        long appointmentTimeInMillis = dpInfo.getAppointTimeInMillis();
        SimpleDateFormat timeFormat;
        if (appointmentTimeInMillis > 0) {
            calendar.setTimeInMillis(appointmentTimeInMillis);
            // The lenient Calendar carries an overflowing seconds value into minutes and hours. So
            // the result is the start time with its seconds replaced by the duration: 10:20:45
            // with 1800 s gives 10:50:00.
            calendar.set(Calendar.SECOND, duration);
            Date startTime = calendar.getTime();
            if (TimeUtil.isToday(startTime)) {
                timeFormat = new SimpleDateFormat("今天 HH:mm", Locale.CHINA);
            } else if (TimeUtil.isTomorrow(startTime)) {
                timeFormat = new SimpleDateFormat("明天 HH:mm", Locale.CHINA);
            } else {
                timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            }
        } else {
            // Without an appointment, the arrival time counts from now in the same way, and
            // today's arrival is shown without a day prefix.
            calendar.set(Calendar.SECOND, duration);
            Date startTime = calendar.getTime();
            if (TimeUtil.isToday(startTime)) {
                timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            } else if (TimeUtil.isTomorrow(startTime)) {
                timeFormat = new SimpleDateFormat("明天 HH:mm", Locale.CHINA);
            } else {
                timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            }
        }
        arrivalTimeString = timeFormat.format(calendar.getTime());

        String driverN1 = String.format(Locale.CHINA,
                "全程 %s 公里，约行驶%s %d 分钟，预计 %s 到达",
                carN11, minuteExt, minute, arrivalTimeString);
        SpannableString spannable = new SpannableString(driverN1);
        int carN11Length = carN11.length();
        int start = 3;
        int end = start + carN11Length;
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(minuteExt)) {
            // This span skips the leading space of the hours text and ends just after the hour
            // number.
            start = carN11Length + 11;
            end = carN11Length + 8 + minuteExt.length();
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        start = carN11Length + minuteExt.length() + 11;
        end = start + String.valueOf(minute).length();
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The arrival span starts 7 characters after the minutes and stops before the last two
        // characters.
        start = carN11Length + minuteExt.length() + String.valueOf(minute).length() + 18;
        end = driverN1.length() - 2;
        spannable.setSpan(new ForegroundColorSpan(0xFFE94840), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSM.setText(spannable);
    }

    @Override
    protected String currentActivityName() {
        return "SelectDriversActivity";
    }

    /**
     * Draws the route with a 6 dp line and start and end markers rendered from TextViews that
     * carry the address names. Tapping a route node opens the address picker for that end.
     */
    private class MyDrivingRouteOverlay extends MyCustomTextureDrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineWidth() {
            return DisplayUtil.dip2px(SelectDriversActivity.this, 6);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            TextView startTextView = new TextView(SelectDriversActivity.this);
            startTextView.setBackgroundResource(R.mipmap.img_map_pp_start);
            startTextView.setGravity(Gravity.CENTER_VERTICAL);
            startTextView.setTextColor(0xFF090909);
            startTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            startTextView.setMaxWidth(DisplayUtil.dip2px(SelectDriversActivity.this, 60));
            startTextView.setMaxLines(2);
            startTextView.setEllipsize(TextUtils.TruncateAt.END);
            Drawable dw = ContextCompat.getDrawable(SelectDriversActivity.this, R.mipmap.img_map_address_arrow);
            if (dw != null) {
                // setCompoundDrawables only draws a drawable with bounds, so the arrow gets its
                // natural size here.
                dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            }
            startTextView.setCompoundDrawables(null, null, dw, null);
            startTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(SelectDriversActivity.this, 5));
            // The name falls back to the full address. If both are empty the marker shows the
            // background and arrow with no text.
            String addressStr = dpInfo.getAddrName();
            if (TextUtils.isEmpty(addressStr)) {
                addressStr = dpInfo.getAddress();
            }
            if (!TextUtils.isEmpty(addressStr)) {
                startTextView.setText(addressStr);
            }
            return BitmapDescriptorFactory.fromView(startTextView);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            TextView endTextView = new TextView(SelectDriversActivity.this);
            endTextView.setBackgroundResource(R.mipmap.img_map_pp_end);
            endTextView.setGravity(Gravity.CENTER_VERTICAL);
            endTextView.setTextColor(0xFF090909);
            endTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            endTextView.setMaxWidth(DisplayUtil.dip2px(SelectDriversActivity.this, 60));
            endTextView.setMaxLines(2);
            endTextView.setEllipsize(TextUtils.TruncateAt.END);
            Drawable dw = ContextCompat.getDrawable(SelectDriversActivity.this, R.mipmap.img_map_address_arrow);
            if (dw != null) {
                dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            }
            endTextView.setCompoundDrawables(null, null, dw, null);
            endTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(SelectDriversActivity.this, 5));
            String dstAddressStr = dpInfo.getDstAddrName();
            if (TextUtils.isEmpty(dstAddressStr)) {
                dstAddressStr = dpInfo.getDstAddress();
            }
            if (!TextUtils.isEmpty(dstAddressStr)) {
                endTextView.setText(dstAddressStr);
            }
            return BitmapDescriptorFactory.fromView(endTextView);
        }

        @Override
        public boolean onRouteNodeClick(int i) {
            if (i == 0) {
                selectAddress(123, dpInfo.getCity(), false);
            } else if (i == 1) {
                selectAddress(124, dpInfo.getDstCity(), true);
            }
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked address replaces the matching end's city, name, address and coordinates (a
        // missing coordinate reads as 0), then every search restarts. Without data the pick is
        // ignored.
        if (requestCode == 123) {
            if (data != null) {
                dpInfo.setCity(data.getStringExtra("city"));
                dpInfo.setAddrName(data.getStringExtra("name"));
                dpInfo.setAddress(data.getStringExtra("address"));
                dpInfo.setLatitude(data.getDoubleExtra("lat", 0));
                dpInfo.setLongitude(data.getDoubleExtra("lng", 0));

                startRoutePlanSearch();
            }
        } else if (requestCode == 124) {
            if (data != null) {
                dpInfo.setDstCity(data.getStringExtra("city"));
                dpInfo.setDstAddrName(data.getStringExtra("name"));
                dpInfo.setDstAddress(data.getStringExtra("address"));
                dpInfo.setDstLatitude(data.getDoubleExtra("lat", 0));
                dpInfo.setDstLongitude(data.getDoubleExtra("lng", 0));

                startRoutePlanSearch();
            }
        } else if (requestCode == 110) {
            // The payment screen returns 200 to close this screen as well.
            if (resultCode == 200) {
                finish();
            }
        }
    }

    /**
     * 底部叫车列表适配器，定制化
     */
    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final DecimalFormat df = Util.getDecimalFormat();

        @Override
        public int getItemViewType(int position) {
            // Every row uses the activity's type as its view type, so the list never mixes
            // layouts: type 0 gets driver rows and other values get car rows.
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_map_call_driver_price, parent, false);
                return new DriverViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_map_call_taxi_price, parent, false);
                return new TaxiViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TaxiViewHolder) {
                onBindTaxiViewHolder((TaxiViewHolder) holder, position);
            } else {
                onBindDriverViewHolder((DriverViewHolder) holder, position);
            }
        }

        private void onBindDriverViewHolder(DriverViewHolder holder, int position) {
            // Driver rows show the coupon deduction whenever a coupon is set. A price of 58 with a
            // coupon of 10 shows 10 and 48.
            Price price = priceLists.get(position);
            if (selectedCoupon != null) {
                holder.couponLayout.setVisibility(View.VISIBLE);
                holder.tvCoupon.setText(df.format(selectedCoupon.getBill()));
                holder.tvPrice.setText(df.format(price.getPrice() - selectedCoupon.getBill()));
            } else {
                holder.couponLayout.setVisibility(View.GONE);
                holder.tvPrice.setText(df.format(price.getPrice()));
            }
        }

        private void onBindTaxiViewHolder(TaxiViewHolder holder, int position) {
            // Row 0 shows only the top line and the last row only the bottom line. With a single
            // row, the first case wins and no bottom line shows.
            if (position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
            } else if (position == priceLists.size() - 1) {
                holder.topLine.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
            }
            // The position is stored on the clickable area so the click handler reads the row as
            // currently bound.
            holder.priceLayout.setTag(position);
            Price price = priceLists.get(position);
            String groupNameText = price.getGroupName();
            if (price.isHasGroup() && !TextUtils.isEmpty(groupNameText)) {
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.tvGroupName.setText(groupNameText);
            } else {
                holder.groupLayout.setVisibility(View.GONE);
            }
            MyImageLoader.getInstance().loadCircleImagePH(SelectDriversActivity.this,
                    price.getPicUrl(), R.mipmap.img_pic_default, holder.ivPic);
            String priceNameText = price.getName();
            if (TextUtils.isEmpty(priceNameText) || "null".equals(priceNameText)) {
                priceNameText = "";
            }
            holder.tvName.setText(priceNameText);
            // Only the checked row shows the coupon and discounted price; all other rows show the
            // full price.
            if (price.isChecked()) {
                holder.ivCheck.setImageResource(R.mipmap.img_map_driver_list_checked);
                if (selectedCoupon != null) {
                    holder.couponLayout.setVisibility(View.VISIBLE);
                    holder.tvCoupon.setText(df.format(selectedCoupon.getBill()));
                    holder.tvPrice.setText(df.format(price.getPrice() - selectedCoupon.getBill()));
                } else {
                    holder.couponLayout.setVisibility(View.GONE);
                    holder.tvPrice.setText(df.format(price.getPrice()));
                }
            } else {
                holder.ivCheck.setImageResource(R.mipmap.img_map_driver_list_unchecked);
                holder.couponLayout.setVisibility(View.GONE);
                holder.tvPrice.setText(df.format(price.getPrice()));
            }
        }

        @Override
        public int getItemCount() {
            // The adapter can be asked for its size before any prices arrive.
            if (priceLists == null) {
                return 0;
            }
            return priceLists.size();
        }

        private class DriverViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvPrice;
            private final View couponLayout;
            private final TextView tvCoupon;

            public DriverViewHolder(View itemView) {
                super(itemView);
                tvPrice = (TextView) itemView.findViewById(R.id.item_mdfp_tv_price);
                couponLayout = itemView.findViewById(R.id.item_mdfp_coupon_layout);
                tvCoupon = (TextView) itemView.findViewById(R.id.item_mdfp_tv_coupon);
            }
        }

        private class TaxiViewHolder extends RecyclerView.ViewHolder {

            private final View topLine;
            private final View bottomLine;
            private final View groupLayout;
            private final View couponLayout;
            private final View priceLayout;
            private final TextView tvGroupName;
            private final ImageView ivPic;
            private final TextView tvName;
            private final TextView tvPrice;
            private final TextView tvCoupon;
            private final ImageView ivCheck;

            public TaxiViewHolder(View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.item_mdfp_top_line);
                bottomLine = itemView.findViewById(R.id.item_mdfp_bottom_line);
                groupLayout = itemView.findViewById(R.id.item_mdfp_group_layout);
                priceLayout = itemView.findViewById(R.id.item_mdfp_price_layout);
                tvGroupName = (TextView) itemView.findViewById(R.id.item_mdfp_tv_group_name);
                ivPic = (ImageView) itemView.findViewById(R.id.item_mdfp_iv_pic);
                tvName = (TextView) itemView.findViewById(R.id.item_mdfp_tv_name);
                tvPrice = (TextView) itemView.findViewById(R.id.item_mdfp_tv_price);
                ivCheck = (ImageView) itemView.findViewById(R.id.item_mdfp_iv_check);
                tvCoupon = (TextView) itemView.findViewById(R.id.item_mdfp_tv_coupon);
                couponLayout = itemView.findViewById(R.id.item_mdfp_coupon_layout);
                // Ignores rapid repeat taps. It clears every checked flag before checking the
                // tapped row, so at most one row ends up checked. It then redraws rows, updates
                // the button and reloads coupons for that row's price, only logging any error.
                priceLayout.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    try {
                        selectedIndex = (Integer) v.getTag();
                        for (Price p : priceLists) {
                            p.setChecked(false);
                        }
                        Price price = priceLists.get(selectedIndex);
                        price.setChecked(true);
                        notifyDataSetChanged();
                        refreshBtnBuylayout();
                        loadCoupons(price.getServiceId(), price.getPriceId(), price.getPrice(),
                                dpInfo.getAppointTimeInMillis(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * After any permission answer, the base class's floating permission hint is closed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
    }
}
