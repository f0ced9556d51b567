/*
 * Runs a map screen for ordering a driver (type 0) or a car (type 1). The user drags the map under
 * a pin, and the pin's coordinates become the pickup point held in the inherited dpInfo. When a
 * user drag ends, the pin plays a two-step bounce, and the end of that bounce loads the city and
 * nearby drivers. The city result then reverse-geocodes the point, or, for cars, fetches
 * recommended pickup spots; these are drawn as labelled markers and may snap the pickup onto the
 * nearest one. The isAutoMove flag keeps programmatic camera moves from restarting that chain, and
 * in local-map mode the map objects stay null so every drawing step is skipped while location and
 * server lookups still run.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.Coupon;
import com.android.bean.Driver;
import com.android.bean.Spot;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.android.view.StrokeTextView;
import com.android.view.ViewsFlipper;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds on MapDriverBaseActivity, which supplies dpInfo, type, isFristLocation, mXDirection and
 * the permission and dialog helpers used here; every map call below is guarded by a null check on
 * mBaiduMap or mMapView because both are left null in local-map mode.
 */
public class DriverTaxiActivity extends MapDriverBaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ImageView ivMark;
    private TextView tvMarkText;
    private TextView tvStartAddress;//起点地址
    private TextView tvStartAddressSM;//起点地址备注
    private TextView tvAppointmentTime;//预约时间
    private TextView tvAppointmentInfo;//预约人
    private ViewsFlipper flipper;
    private FlipperAdapter flipperAdapter;
    private ArrayList<String> vipMsgList;
    private GeoCoder mCoder;

    /**
     * Markers for the recommended-spot labels, kept so resetOverlays can remove them before each
     * redraw and on every data reset.
     */
    private List<Overlay> textOverlayOptions;
    /**
     * Driver and car icon markers from the last nearby-drivers response, removed before each
     * redraw of that layer.
     */
    private List<Overlay> driverOverlayOptions;

    private View tabBtn1;
    private View tabBtn2;
    private TextView tvTab1;
    private TextView tvTab2;
    private View appointmentTimeLayout;

    /**
     * Replaced on each successful spot load and sorted by ascending distance, so index 0 is
     * treated as the nearest spot by both the label layout and the snapping logic.
     */
    private ArrayList<Spot> spots;
    private ArrayList<Driver> drivers;

    /**
     * Each mapMoveToLatLng sets this to true, and the next onMapStatusChangeFinish clears it and
     * returns early, so a snap or recentre does not start another bounce-and-reload cycle; its
     * initial true also swallows the first finish event after the map appears.
     */
    private boolean isAutoMove = true;//移图标志：true-动画等操作产生的地图移动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);
        setContentView(R.layout.activity_driver_taxi);
        View btn = findViewById(R.id.dt_btn_back);
        View tabLayout = findViewById(R.id.dt_tab_layout);
        btn.setOnClickListener(this);
        // The layout is drawn under the status bar, so the back button and the tab strip are
        // pushed down by its height; when the height is reported as 0 the layout margins are left
        // unchanged.
        int statusHeight = DaowayApplication.getStatusHeight();
        if(statusHeight != 0){
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) btn.getLayoutParams();
            params1.topMargin = statusHeight;
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
            params2.topMargin = statusHeight + DisplayUtil.dip2px(this, 1);
        }
        findViewById(R.id.dt_btn_start_address).setOnClickListener(this);
        findViewById(R.id.dt_btn_end_address).setOnClickListener(this);
        appointmentTimeLayout = findViewById(R.id.dt_btn_appointment_time);
        appointmentTimeLayout.setOnClickListener(this);
        findViewById(R.id.dt_btn_appointment_info).setOnClickListener(this);
        View locValueBtn = findViewById(R.id.dt_btn_map_loc);
        locValueBtn.setOnClickListener(this);

        ivMark = (ImageView) findViewById(R.id.dt_iv_mark);

        tvMarkText = (TextView) findViewById(R.id.dt_tv_mark_text);
        tvMarkText.setOnClickListener(this);
        tvStartAddress = (TextView) findViewById(R.id.dt_tv_start_address);
        tvStartAddressSM = (TextView) findViewById(R.id.dt_tv_start_address_sm);
        tvAppointmentTime = (TextView) findViewById(R.id.dt_tv_appointment_time);
        tvAppointmentInfo = (TextView) findViewById(R.id.dt_tv_appointment_info);
        // Caps the start-address text so it leaves 190dp for the other views on that row; for
        // example, a 1080px-wide screen at density 3 gives a cap of 1080 − 570 = 510px.
        int marginRight = DisplayUtil.dip2px(this, 190);
        int screenWidth = Util.getScreenWidth(this);
        tvStartAddress.setMaxWidth(screenWidth - marginRight);

        flipper = (ViewsFlipper) findViewById(R.id.dt_tv_sm_msg);
        flipper.setOrientation(ViewsFlipper.VERTICAL);

        initMapView();

        UserManager userManager = UserManager.getInstance(this);
        Config config = userManager.getConfig();
        if(config != null){
            Map<String, Integer> map_icon = config.getMap_icon();
            if(map_icon != null){
                Integer call_driver = map_icon.get("call_driver");
                Integer call_car = map_icon.get("call_car");
                // The tab strip appears only when both map_icon flags are exactly 1; a missing
                // config, missing map, missing key or any other value hides it and keeps the
                // inherited type. Every branch calls resetAllData once, either directly or through
                // checkTab1Selected.
                if(call_driver != null && call_driver == 1 && call_car != null && call_car == 1){
                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
                    // Sets the strip to 59.4% of the screen width, truncated to whole pixels; for
                    // example, 1080px gives 641px.
                    params2.width = (int)(Util.getScreenWidth(this) * 0.594);
                    tabBtn1 = findViewById(R.id.dt_tab_btn_1);
                    tabBtn2 = findViewById(R.id.dt_tab_btn_2);
                    tvTab1 = (TextView) findViewById(R.id.dt_tab_tv_1);
                    tvTab2 = (TextView) findViewById(R.id.dt_tab_tv_2);
                    tabBtn1.setOnClickListener(this);
                    tabBtn2.setOnClickListener(this);
                    tabLayout.setVisibility(View.VISIBLE);
                    // Only type 1 starts on tab 1; any other inherited value selects tab 2, which
                    // forces type to 0. The tab views are looked up only in this branch, so
                    // checkTab1Selected must not run when the strip is hidden.
                    checkTab1Selected(type == 1);
                }else{
                    resetAllData();
                    tabLayout.setVisibility(View.GONE);
                }
            }else{
                resetAllData();
                tabLayout.setVisibility(View.GONE);
            }
        }else{
            resetAllData();
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void initMapView() {
        UserManager userManager = UserManager.getInstance(this);
        Config config = userManager.getConfig();
        // In local-map mode the method returns before any map object is created, which leaves
        // mMapView and mBaiduMap null for the whole lifetime of the activity.
        boolean useLocalMap = config != null ? config.isUseLocalMap() : false;
        if(useLocalMap){
            return;
        }
        mMapView = (MapView) findViewById(R.id.dt_mapview);
        mMapView.setVisibility(View.VISIBLE);
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfiguration(locationConfiguration);

        //拖动地图时隐藏mark文字
        mBaiduMap.setOnMapTouchListener(event -> {
            // A drag on the map hides the pin's address label and cancels its scale animation; the
            // label comes back only when a later refreshMarkTextView call shows it with new text.
            if(event.getAction() == MotionEvent.ACTION_MOVE){
                if(tvMarkText.getVisibility() == View.VISIBLE){
                    tvMarkText.setVisibility(View.GONE);
                    tvMarkText.clearAnimation();
                }
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // A finished camera change counts as a user drag only when isAutoMove is false. In
                // that case the camera target becomes the new pickup coordinate, and the bounce
                // animation's end triggers the city and driver reloads.
                if(mapStatus == null){
                    return;
                }
                if(isAutoMove){
                    isAutoMove = false;
                    return;
                }
                LatLng latLng = mapStatus.target;
                dpInfo.setLatitude(latLng.latitude);
                dpInfo.setLongitude(latLng.longitude);
                //更新地标位置
                startMarkAnim();

            }
        });

        isRequireCheck = false;
        // Adds one circle of very large radius around a fixed point, tinted by a colour that
        // depends on dark mode. It is not stored in either overlay list, so resetOverlays never
        // removes it.
        LatLng northeast = new LatLng(39.90500, 116.39800);
        CircleOptions circleOptions = new CircleOptions()
                .center(northeast)
                .radius(100000000)
                .fillColor(DarkModeUtils.isDarkMode(this) ? 0x4d2b343d : 0x4ce8efff);
        mBaiduMap.addOverlay(circleOptions);

    }

    private void initDefaultData(){
        // Both refresh calls read type and dpInfo, so callers must set those first; resetAllData
        // clears the appointment fields just before calling this.
        refreshAppointmentTimeView();
        refreshAppointmentInfoView();
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // holds this same list object and would not see a new one.
        if(vipMsgList == null){
            vipMsgList = new ArrayList<>();
        }else{
            vipMsgList.clear();
        }
        if(type == 0){
            vipMsgList.add("代驾省心一口价，远程塞车也不怕");
            vipMsgList.add("若5分钟无司机接单即刻原路退款");
        }else{
            vipMsgList.add("专车省钱一口价，远程塞车也不怕");
            vipMsgList.add("若5分钟无司机接单即刻原路退款");
        }
        // The adapter is created only once and reused on later resets, where notifyDataSetChanged
        // picks up the refilled list; flipping is restarted either way.
        if(flipperAdapter == null){
            flipperAdapter = new FlipperAdapter(vipMsgList);
            flipper.setAdapter(flipperAdapter);
        }else{
            flipperAdapter.notifyDataSetChanged();
        }
        flipper.startFlipping();
    }

    /**
     * First half of the pin bounce: it lifts the pin 8dp over 200ms while decelerating, and
     * fillAfter holds it up until the second half takes over in onAnimationEnd.
     */
    private void startMarkAnim(){
        int dimension = DisplayUtil.dip2px(this, 8);
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -dimension);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(200);
        anim.setFillAfter(true);
        //执行动画
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startMarkAnim2();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivMark.startAnimation(anim);

    }

    /**
     * Second half of the bounce: the pin drops the 8dp back over 100ms while accelerating. Only
     * after it lands are loadCity and loadNearbyDriversList fired, so a user drag reaches the
     * network only through this chain.
     */
    private void startMarkAnim2(){
        //执行动画
        int dimension = DisplayUtil.dip2px(this, 8);
        TranslateAnimation anim2 = new TranslateAnimation(0, 0, -dimension, 0);
        anim2.setInterpolator(new AccelerateInterpolator());
        anim2.setDuration(100);
        anim2.setFillAfter(true);
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the held animation so the pin's later animations start from its layout
                // position.
                ivMark.clearAnimation();
                loadCity();
                loadNearbyDriversList();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivMark.startAnimation(anim2);
    }

    /**
     * 百度地图查询
     */
    private void initSearchAddressCoder() {
        UserManager userManager = UserManager.getInstance(this);
        Config config = userManager.getConfig();
        boolean useLocalMap = config != null ? config.isUseLocalMap() : false;
        if(useLocalMap){
            return;
        }
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                try {
                    // When the result is missing or carries an error, a fixed current-location
                    // text is used for the start field, dpInfo's address and the pin label, while
                    // dpInfo's addrName keeps its previous value.
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        tvStartAddress.setText("当前位置");
                        dpInfo.setAddress("当前位置");
                        refreshMarkTextView("当前位置");
                        return;
                    }
                    List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
                    String addrName = null;
                    String address = reverseGeoCodeResult.getAddress();
                    // The first POI near the point is preferred as the short name.
                    if (poiInfoList != null && poiInfoList.size() > 0) {
                        PoiInfo poiInfo = poiInfoList.get(0);
                        if (poiInfo != null) {
                            addrName = poiInfo.getName();
                        }
                    }
                    // With a POI, the name is appended to the street address with no separator, so
                    // address "A Road 5" and POI "B Mall" give addrName "B Mall" and address "A
                    // Road 5B Mall"; without a POI both fields hold the street address.
                    if (TextUtils.isEmpty(addrName)) {
                        addrName = address;
                    }else{
                        address += addrName;
                    }
                    tvStartAddress.setText(addrName);
                    dpInfo.setAddrName(addrName);
                    dpInfo.setAddress(address);
                    refreshMarkTextView(addrName);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新地图Marker
     * @param text
     */
    private void refreshMarkTextView(String text){
        // Cancels a running label animation so the new text grows from scratch: it scales
        // horizontally from 20% to full width around its centre over 200ms.
        tvMarkText.clearAnimation();
        tvMarkText.setVisibility(View.VISIBLE);
        tvMarkText.setText(text);
        Animation animation = new ScaleAnimation(0.2f, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Map scrolling is switched off while the label grows and switched back on at the
                // end, so a drag cannot start mid-animation.
                if(mBaiduMap != null){
                    mBaiduMap.getUiSettings().setScrollGesturesEnabled(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(mBaiduMap != null){
                    mBaiduMap.getUiSettings().setScrollGesturesEnabled(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tvMarkText.startAnimation(animation);
    }

    /**
     * 搜索附近地址
     */
    private void searchBaiduAddrLocation() {
        // Does nothing without dpInfo. In local-map mode no geocoder exists, so only the hint text
        // is hidden.
        if(dpInfo == null){
            return;
        }
        LatLng ptCenter = new LatLng(dpInfo.getLatitude(), dpInfo.getLongitude());
        // 反Geo搜索
        if(mCoder == null){
            initSearchAddressCoder();
        }
        if(mCoder != null){
            // Looks up the address at the pickup point within a 1000m radius; the answer arrives
            // asynchronously in the listener set in initSearchAddressCoder.
            mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(ptCenter).newVersion(1).radius(1000));
        }
        // A geocoded address never carries a spot hint, so any hint left from an earlier spot snap
        // is hidden.
        tvStartAddressSM.setVisibility(View.GONE);
    }

    /**
     * 更新Spots显示状态
     */
    private void refreshSpotsHideStatus(ArrayList<Spot> spots) {
        // Decides, in list order, which spot labels may be drawn. Each spot is projected to screen
        // pixels and checked against the spots already accepted; a collision that cannot be solved
        // by flipping label sides hides the spot. Direction below 0 means the label sits left of
        // the dot, and 0 or more means right. The chosen direction and point are stored on each
        // Spot and reused on the next call.
        if(mBaiduMap != null){
            Projection projection= mBaiduMap.getProjection();
            if (projection == null) {
                return;
            }
            // Matches the 11dp gap between the dot and the text that createTextView uses, so the
            // measured extents match the drawn markers.
            int margin = DisplayUtil.dip2px(this, 11);
            ArrayList<Spot> showList = new ArrayList<>();
            // Measures with the same paint settings as the real labels, so a bounds width here
            // equals the drawn text width.
            TextPaint paint = getDefaultTextView().getPaint();
            for (Spot spot : spots) {
                Spot.LatLonBean latLon = spot.getLatLon();
                LatLng latLng = new LatLng(latLon.getLat(), latLon.getLon());
                Point point = null;
                try {
                    // When projection fails, the method returns at once: spots already handled
                    // keep their new hide flags, and later spots keep the flags from an earlier
                    // pass.
                    point = projection.toScreenLocation(latLng);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                spot.setPoint(point);
                Rect bounds = spot.getBounds(paint);
                boolean isCover = false;
                // The inner loop either continues, meaning no conflict with this accepted spot, or
                // falls through to mark the spot covered and stop. The spot is accepted only if
                // every accepted spot passes.
                for (Spot spot2 : showList) {
                    Point point2 = spot2.getPoint();
                    Rect bounds2 = spot2.getBounds(paint);
                    // In this branch the accepted spot lies to the left. Its right edge is its x
                    // plus its label width and margin when that label points right, or just its x
                    // when it points left.
                    if (point2.x < point.x) {
                        if (point2.y < point.y) {
                            // Example: an accepted spot at x=100 with a right-pointing 60px label
                            // and a 33px margin reaches x=193, so a new spot at x=150 overlaps
                            // horizontally, and the side swap below is tried.
                            int maxX1 = spot2.getDirection() < 0 ? 0 : Math.abs(bounds2.width()) + margin;
                            int maxX2 = point2.x + maxX1;
                            int maxY2 = point2.y + Math.abs(bounds2.height());
                            if (maxX2 <= point.x && maxY2 <= point.y) {
                                isCover = false;
                                if (maxX2 * 2 > point.x) {
                                    spot.setDirection(1);
                                }
                                continue;
                            } else if (maxX2 > point.x && maxY2 <= point.y) {
                                // The clash is resolved by turning the accepted label left and the
                                // new one right, but only if the accepted label has not already
                                // been forced to point right.
                                if (spot2.getDirection() <= 0) {//文字向左显示，第二个向右
                                    spot2.setDirection(-1);
                                    spot.setDirection(1);
                                    isCover = false;
                                    continue;
                                }
                            }
                        } else {
                            int maxX1 = spot2.getDirection() < 0 ? 0 : Math.abs(bounds2.width()) + margin;
                            int maxX2 = point2.x + maxX1;
                            int maxY2 = point.y + Math.abs(bounds.height());
                            if (maxX2 <= point.x && point2.y >= maxY2) {
                                isCover = false;
                                if (maxX2 * 2 > point.x) {
                                    spot.setDirection(1);
                                }
                                continue;
                            } else if (maxX2 > point.x && point2.y >= maxY2) {
                                if (spot2.getDirection() <= 0) {//文字向左显示，第二个向右
                                    spot2.setDirection(-1);
                                    spot.setDirection(1);
                                    isCover = false;
                                    continue;
                                }
                            }
                        }
                    }else {
                        // In this branch the accepted spot lies at or to the right. Its left edge
                        // moves further left by its label width and margin when its label points
                        // left, and it is compared with the new spot's right edge, which assumes
                        // the new label points right.
                        if (point2.y < point.y) {
                            int maxX1 = spot2.getDirection() < 0 ? point2.x - Math.abs(bounds2.width()) - margin : point2.x;
                            int maxX2 = point.x + Math.abs(bounds.width()) + margin ;
                            int maxY2 = point2.y + Math.abs(bounds2.height());
                            if (maxX1 >= maxX2 && maxY2 <= point.y) {
                                isCover = false;
                                if (maxX2 * 2 > point2.x) {
                                    spot.setDirection(1);
                                }
                                continue;
                            } else if (maxX1 < maxX2 && maxY2 <= point.y) {
                                // This is the mirror of the swap above: the accepted label points
                                // right and the new one left, unless the accepted label was
                                // already forced left.
                                if (spot2.getDirection() >= 0) {//文字向右显示，第二个向左
                                    spot2.setDirection(1);
                                    spot.setDirection(-1);
                                    isCover = false;
                                    continue;
                                }
                            }
                        } else {
                            int maxX1 = spot2.getDirection() < 0 ? point2.x - Math.abs(bounds2.width()) - margin : point2.x;
                            int maxX2 = point.x + Math.abs(bounds.width()) + margin ;
                            int maxY2 = point.y + Math.abs(bounds.height());
                            if (maxX1 >= maxX2 && point2.y >= maxY2) {
                                isCover = false;
                                if (maxX2 * 2 > point2.x) {
                                    spot.setDirection(1);
                                }
                                continue;
                            } else if (maxX1 < maxX2 && point2.y >= maxY2) {
                                if (spot2.getDirection() >= 0) {//文字向右显示，第二个向左
                                    spot2.setDirection(1);
                                    spot.setDirection(-1);
                                    isCover = false;
                                    continue;
                                }
                            }
                        }
                    }
                    // Reached when no non-overlap case or side swap applied against this accepted
                    // spot, so the new spot is hidden and no further spots are compared with it.
                    isCover = true;
                    break;

                }
                spot.setHide(isCover);
                if(!isCover){
                    showList.add(spot);
                }
            }
        }

    }

    /**
     * 刷新Spot显示
     */
    private void refreshTextOverlay() {
        // Without a map there are no labels to draw. The pickup snaps to the nearest spot only if
        // that spot lies within 500m; otherwise dpInfo and the fields keep whatever they held.
        if(mBaiduMap == null){
            //非地图模式
            if(dpInfo == null || spots == null || spots.size() <= 0){
                return;
            }
            Spot spot = spots.get(0);
            Spot.LatLonBean latLon = spot.getLatLon();
            LatLng positionForDestLatLng = new LatLng(dpInfo.getLatitude(), dpInfo.getLongitude());
            LatLng temOpLatLng = new LatLng(latLon.getLat(), latLon.getLon());
            boolean inCircle = SpatialRelationUtil.isCircleContainsPoint(positionForDestLatLng, 500, temOpLatLng);
            if(inCircle){
                tvStartAddress.setText(spot.getName());
                dpInfo.setAddrName(spot.getName());
                dpInfo.setAddress(spot.getAddress());
                dpInfo.setLatitude(latLon.getLat());
                dpInfo.setLongitude(latLon.getLon());
                refreshMarkTextView(spot.getName());
                String hint = spot.getHint();
                // The server can send the literal text "null" as a hint, which is treated the same
                // as an empty one.
                if(TextUtils.isEmpty(hint) || "null".equals(hint)){
                    tvStartAddressSM.setVisibility(View.GONE);
                }else{
                    tvStartAddressSM.setVisibility(View.VISIBLE);
                    tvStartAddressSM.setText(hint);
                }
            }
            return;
        }else {
            // With a map, the old labels are always removed first. An empty or missing spot list
            // falls back to reverse-geocoding the current point.
            resetOverlays(textOverlayOptions);
            if(spots == null || spots.size() <= 0){
                searchBaiduAddrLocation();
                return;
            }
            refreshSpotsHideStatus(spots);
            List<OverlayOptions> options = new ArrayList<>();
            for (int i = 0; i < spots.size(); i++) {
                Spot spot = spots.get(i);
                Spot.LatLonBean latLonBean = spot.getLatLon();
                LatLng latLng = new LatLng(latLonBean.getLat(), latLonBean.getLon());
                TextView textView = getDefaultTextView();
                textView.setText(spot.getName());
                // Direction comes from refreshSpotsHideStatus above, so the layout must run before
                // the markers are built.
                boolean isLeft = spot.getDirection() < 0;
                View viewTag = createTextView(textView, isLeft);
                BitmapDescriptor bitmapDescriptor = null;
                bitmapDescriptor = BitmapDescriptorFactory.fromView(viewTag);
                float anchorY = 0.5f;
                // A label taller than 20dp has wrapped to two lines. Because the dot sits near the
                // top, anchoring at a quarter of the height keeps the dot on the coordinate
                // instead of the label's centre.
                if(viewTag.getMeasuredHeight() > DisplayUtil.dip2px(this, 20)){
                    anchorY = 0.25f;
                }
                // The anchor is placed 5dp in from the side holding the dot. Example: a 120px-wide
                // view with a 15px skew gives anchorX = 105/120 = 0.875 for a left label and 0.125
                // for a right one.
                float skewColor1 = DisplayUtil.dip2px(this, 5);
                float width = viewTag.getMeasuredWidth();
                float anchorX = 0.5f;
                if(isLeft){
                    anchorX = (width - skewColor1) / width;
                }else{
                    anchorX = 1 -  (width - skewColor1) / width;
                }
                Bundle extraInfo = new Bundle();
                extraInfo.putBoolean("isLeft", isLeft);
                options.add(new MarkerOptions().position(latLng).
                        zIndex(10).anchor(anchorX, anchorY).extraInfo(extraInfo).visible(!spot.isHide()).icon(bitmapDescriptor));
                // Only the nearest spot is checked for snapping, using a radius in metres that
                // shrinks as the map zooms in.
                if (i == 0) {
                    LatLng positionForDestLatLng = new LatLng(dpInfo.getLatitude(), dpInfo.getLongitude());
                    LatLng temOpLatLng = new LatLng(latLonBean.getLat(), latLonBean.getLon());
                    // Example: with a max zoom of 21 and a current zoom of 18.5, (21 + 1 − 18.5) ×
                    // 4 = 14, so the nearest spot must be within 14m to snap.
                    int mapLevel = (int) ((mBaiduMap.getMaxZoomLevel() + 1 - mBaiduMap.getMapStatus().zoom) * 4);
                    boolean inCircle = SpatialRelationUtil.isCircleContainsPoint(positionForDestLatLng, mapLevel, temOpLatLng);
                    if (inCircle) {//最近的上客点在范围内，跳到这个位置
                        final LatLng finalTemOpLatLng = temOpLatLng;
                        // The camera moves 500ms later through mapMoveToLatLng, which sets
                        // isAutoMove, so the resulting finish event does not start another bounce
                        // and reload; dpInfo is updated immediately below instead.
                        new Handler().postDelayed(() -> {
                            mapMoveToLatLng(finalTemOpLatLng); //动画移动
                        }, 500);
                        tvStartAddress.setText(spot.getName());
                        dpInfo.setAddrName(spot.getName());
                        dpInfo.setAddress(spot.getAddress());
                        dpInfo.setLatitude(latLonBean.getLat());
                        dpInfo.setLongitude(latLonBean.getLon());
                        refreshMarkTextView(spot.getName());
                        String hint = spot.getHint();
                        if(TextUtils.isEmpty(hint) || "null".equals(hint)){
                            tvStartAddressSM.setVisibility(View.GONE);
                        }else{
                            tvStartAddressSM.setVisibility(View.VISIBLE);
                            tvStartAddressSM.setText(hint);
                        }
                    } else {
                        searchBaiduAddrLocation();
                    }
                }
            }
            // At zoom 14 or lower the markers are built but not added, so no spot labels appear,
            // although snapping above still takes effect.
            if(mBaiduMap.getMapStatus().zoom > 14){
                textOverlayOptions = mBaiduMap.addOverlays(options);
            }

        }
    }

    /**
     * 构造自定义View 来生成spot显示文字
     */
    private View createTextView(TextView textView, boolean isLeft) {
        // Builds the marker view as a dot plus text in a FrameLayout. The dot goes on the side
        // facing the coordinate, and an 11dp margin on the text keeps it clear of the dot; the dot
        // is lowered 3dp to line up with the first text line.
        int margin = DisplayUtil.dip2px(this, 11);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout frameLayout = new FrameLayout(this);
        View point = new View(this);
        point.setBackgroundResource(R.drawable.map_icon_point);

        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(width, height);
        dotParams.topMargin = DisplayUtil.dip2px(this, 3);
        FrameLayout.LayoutParams textviewParams = new FrameLayout.LayoutParams(width, height);
        if (isLeft) {
            dotParams.gravity = Gravity.END;
            textviewParams.rightMargin = margin;
        } else {
            dotParams.gravity = Gravity.START;
            textviewParams.leftMargin = margin;
        }
        point.setLayoutParams(dotParams);
        textView.setLayoutParams(textviewParams);
        frameLayout.addView(point);
        frameLayout.addView(textView);
        return frameLayout;
    }

    private TextView getDefaultTextView(){
        // Returns a new stroked 11sp bold label capped at two lines and 77dp wide. It is used both
        // to measure labels during layout and to draw them, so the two agree.
        TextView textView = new StrokeTextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(0xff3e7f1a);
        textView.getPaint().setFakeBoldText(true);
        textView.setMaxLines(2);
        textView.setMaxWidth(DisplayUtil.dip2px(this, 77));
        return textView;
    }

    /**
     * 刷新附近的车或司机图标
     */
    private void refreshNearbyDriversOverlay() {
        // Redraws driver icons. Old ones are always removed, and new ones are added only when the
        // list is non-empty, so an empty response clears the layer.
        if(mBaiduMap != null){
            resetOverlays(driverOverlayOptions);
            if(drivers != null && drivers.size() > 0){
                List<OverlayOptions> optionList = new ArrayList<>();
                // A single bitmap, chosen by type, is shared by all markers, and each marker is
                // rotated by its driver's bearing.
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(type == 0 ? R.mipmap.img_map_driver_icon : R.mipmap.img_map_car_icon);
                for (Driver driver : drivers){
                    LatLng latLng = new LatLng(driver.getLatitude(), driver.getLongitude());
                    MarkerOptions options = new MarkerOptions().position(latLng).rotate(driver.getBearing()).
                            icon(bitmapDescriptor);
                    optionList.add(options);
                }
                driverOverlayOptions = mBaiduMap.addOverlays(optionList);
            }

        }
    }

    @Override
    protected void refreshAppointmentCouponView(Coupon coupon) {

    }

    @Override
    protected void onMyOrientationChanged(float mCurrentDirection) {
        // Re-applies the last known accuracy and position with the current heading from
        // mXDirection, rather than the method parameter. Nothing happens before the map has
        // received its first fix.
        if(mBaiduMap != null){
            MyLocationData myLocationData = mBaiduMap.getLocationData();
            if(myLocationData != null){
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(myLocationData.accuracy)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mXDirection).latitude(myLocationData.latitude)
                        .longitude(myLocationData.longitude).build();
                mBaiduMap.setMyLocationData(locData);
            }
        }
    }

    @Override
    public void onMyReceiveLocation(double lat, double lng, float accuracy) {
        if(mBaiduMap != null){
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(accuracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mXDirection).latitude(lat)
                    .longitude(lng).build();
            mBaiduMap.setMyLocationData(locData);
        }
        if (isFristLocation) {
            isFristLocation = false;
            LatLng curLatlng = new LatLng(lat, lng);
            mapMoveToLatLng(curLatlng, 18);
            // dpInfo is written here because the camera move below sets isAutoMove, so its finish
            // event returns early and will not copy the target in.
            dpInfo.setLatitude(curLatlng.latitude);
            dpInfo.setLongitude(curLatlng.longitude);
            loadCity();
            loadNearbyDriversList();
        }
    }

    /**
     * 移动到指定经纬度
     * @param latLng
     */
    private void mapMoveToLatLng(LatLng latLng){
        // Moves the map with an animation and marks the move as programmatic, so the finish
        // handler ignores it; it does nothing in local-map mode.
        if(mBaiduMap != null){
            isAutoMove = true;
            MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(u1);
        }
    }

    /**
     * 移动到指定经纬度
     * @param latLng
     */
    private void mapMoveToLatLng(LatLng latLng, int zoom){
        // Same as the one-argument version, but also sets the zoom level; it is used for the
        // first-fix recentre at zoom 18.
        if(mBaiduMap != null){
            isAutoMove = true;
            MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLngZoom(latLng, zoom);
            mBaiduMap.animateMapStatus(u1);
        }
    }

    @Override
    protected void onResume() {
        // The map view is paused and resumed together with the activity, and the location layer is
        // turned off in onStop and back on in onStart.
        if(mMapView != null){
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if(mMapView != null){
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        if(mBaiduMap != null){
            mBaiduMap.setMyLocationEnabled(true);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if(mBaiduMap != null){
            mBaiduMap.setMyLocationEnabled(false);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, the geocoder if it was ever created, and the flipper's timer
        // before the base class tears down.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        if(mCoder != null){
            mCoder.destroy();
        }

        if(flipper != null){
            flipper.stopFlipping();
        }

        super.onDestroy();
    }

    /**
     * 加载当前城市
     */
    private void loadCity(){
        // Looks up the city for the current pickup coordinate, which the spot request needs. A
        // success with no data object stops the chain, and a failure only shows a toast, so no
        // spots or address are loaded in either case.
        if(dpInfo == null){
            return;
        }
        UserManager userManager = UserManager.getInstance(this);
        userManager.loadUserCity(dpInfo.getLatitude(), dpInfo.getLongitude(), new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                JSONObject dataObj = jo.optJSONObject("data");
                if(dataObj != null){
                    // A missing city field is stored as an empty string.
                    String city = dataObj.optString("city", "");
                    dpInfo.setCity(city);

                    loadRecommendStopList();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(DriverTaxiActivity.this, msg);
            }
        });
    }

    /**
     * 加载推荐上客点
     */
    private void loadRecommendStopList() {
        // Drivers (type 0) don't use pickup spots, so they go straight to reverse geocoding; cars
        // query spots near the pickup point and in the looked-up city.
        if(type == 0){
            searchBaiduAddrLocation();
        }else{
            StringBuilder sb = new StringBuilder();
            sb.append(DaowayApplication.BASE_URL)
                    .append("/daoway/rest/zhuanche/spots?")
                    .append("lat=").append(dpInfo.getLatitude())
                    .append("&lng=").append(dpInfo.getLongitude());

            try {
                // If encoding fails, the city parameter is left out and the request is still sent.
                sb.append("&city=").append(URLEncoder.encode(dpInfo.getCity(), "UTF-8"));
            }catch (Exception e){
                e.printStackTrace();
            }

            DownloadTask task = new DownloadTask();
            task.mUrl = sb.toString();
            task.mTag = "loadzhuanchespots";
            task.mId = "loadzhuanchespots" + dpInfo.getLatitude();
            DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jo) {
                    JSONArray spotArr = jo.optJSONArray("data");
                    if(spotArr != null){
                        spots = GsonFactory.getSingletonGson().fromJson(spotArr.toString(), new TypeToken<ArrayList<Spot>>(){}.getType());
                        // Sorts nearest first. Both refreshSpotsHideStatus, which gives earlier
                        // spots priority for label space, and the index-0 snap check in
                        // refreshTextOverlay depend on this order.
                        Collections.sort(spots, (o1, o2) -> o1.getDistance() - o2.getDistance());
                    }
                    // Runs even when data is missing, in which case the previous spot list is
                    // drawn again.
                    refreshTextOverlay();
                }

                @Override
                public void onFail(String msg, int code, boolean isError) {
                    MyToast.showToast(DriverTaxiActivity.this, msg);
                    // On failure the address comes from the geocoder instead, so the start field
                    // still gets a value.
                    searchBaiduAddrLocation();
                }
            });
        }
    }

    private void loadNearbyDriversList(){
        // Reads dpInfo without a null check, so it must only be called after dpInfo has
        // coordinates, as both callers ensure.
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        if(type == 0){
            sb.append("/daoway/rest/edaijia/nearbyDrivers");
        }else{
            sb.append("/daoway/rest/zhuanche/nearbyDrivers");
        }
        sb.append("?lat=").append(dpInfo.getLatitude())
                .append("&lng=").append(dpInfo.getLongitude());
        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadnearbyDrivers";
        task.mId = "loadnearbyDrivers" + dpInfo.getLatitude();
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jo) {
                // The response format is chosen by type at the time the response arrives, not when
                // the request was sent.
                if(type == 0){
                    // For drivers the list is emptied first, so a response without driver data
                    // still clears the old icons.
                    if(drivers == null){
                        drivers = new ArrayList<>();
                    }else{
                        drivers.clear();
                    }
                    JSONObject dataObj = jo.optJSONObject("data");
                    if(dataObj != null){
                        JSONArray driverArr = dataObj.optJSONArray("idle_driver_list");
                        if(driverArr != null){
                            try {
                                // Coordinates arrive as strings. The first entry that fails to
                                // parse ends the loop, keeping the drivers added before it.
                                for (int i = 0; i < driverArr.length(); i++){
                                    JSONObject driverObj = driverArr.optJSONObject(i);
                                    String tmp_lat = driverObj.optString("latitude");
                                    String tmp_lng = driverObj.optString("longitude");
                                    Driver d = new Driver();
                                    d.setLatitude(Double.parseDouble(tmp_lat));
                                    d.setLongitude(Double.parseDouble(tmp_lng));
                                    drivers.add(d);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }else{
                    JSONArray driverArr = jo.optJSONArray("data");
                    if(driverArr != null){
                        // For cars the list is replaced only when data is present; otherwise the
                        // previous drivers are drawn again.
                        drivers = GsonFactory.getSingletonGson().fromJson(driverArr.toString(), new TypeToken<ArrayList<Driver>>(){}.getType());
                    }
                }

                refreshNearbyDriversOverlay();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(DriverTaxiActivity.this, msg);
            }
        });
    }

    @Override
    protected void myOnClick(View v) {
        int viewId = v.getId();
        // Request code 120 picks the start address and 121 the destination; onActivityResult tells
        // them apart by these same codes.
        if (viewId == R.id.dt_btn_back) {
            finish();
        }else if(viewId == R.id.dt_tab_btn_1){
            checkTab1Selected(true);
        }else if(viewId == R.id.dt_tab_btn_2){
            checkTab1Selected(false);
        }else if(viewId == R.id.dt_tv_mark_text || viewId == R.id.dt_btn_start_address){
            selectAddress(120, dpInfo.getCity(), false);
        }else if(viewId == R.id.dt_btn_end_address){
            selectAddress(121, dpInfo.getDstCity(), true);
        }else if(viewId == R.id.dt_btn_appointment_time){
            showSelectAppointmentTimeDialog();
        }else if(viewId == R.id.dt_btn_appointment_info){
            showSelectAppointmentInfoDialog();
        }else if(viewId == R.id.dt_btn_map_loc){
            // Arms isFristLocation so the next fix recentres the map and reloads, then asks for
            // location again through the inherited permission check.
            isFristLocation = true;
            checkLocationPermission();
        }
    }

    private void checkTab1Selected(boolean isTab1){
        // Tab 1 sets type 1 and tab 2 sets type 0. The type is written before resetAllData runs,
        // so the messages, labels and icons rebuilt there match the new tab.
        if(isTab1){
            tabBtn1.setBackgroundResource(R.drawable.view_shape_r13_red_bg);
            tabBtn2.setBackground(null);
            tvTab1.getPaint().setFakeBoldText(true);
            tvTab2.getPaint().setFakeBoldText(false);
            tvTab1.setTextColor(ContextCompat.getColor(this, R.color.text_2));
            tvTab2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.img_map_tab_taxi_1);
            if(drawable1 != null){
                // setCompoundDrawables draws using each drawable's own bounds, so the bounds are
                // set to its natural size first; without that, the icon would not show at the
                // intended size.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            }
            tvTab1.setCompoundDrawables(drawable1, null, null, null);
            Drawable drawable2 = ContextCompat.getDrawable(this, R.mipmap.img_map_tab_driver_0);
            if(drawable2 != null){
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            }
            tvTab2.setCompoundDrawables(drawable2, null, null, null);
            type = 1;
        }else{
            tabBtn1.setBackground(null);
            tabBtn2.setBackgroundResource(R.drawable.view_shape_r13_red_bg);
            tvTab1.getPaint().setFakeBoldText(false);
            tvTab2.getPaint().setFakeBoldText(true);
            tvTab1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            tvTab2.setTextColor(ContextCompat.getColor(this, R.color.text_2));
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.img_map_tab_taxi_0);
            if(drawable1 != null){
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            }
            tvTab1.setCompoundDrawables(drawable1, null, null, null);
            Drawable drawable2 = ContextCompat.getDrawable(this, R.mipmap.img_map_tab_driver_1);
            if(drawable2 != null){
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            }
            tvTab2.setCompoundDrawables(drawable2, null, null, null);
            type = 0;
        }
        resetAllData();
    }

    private void resetAllData(){
        // Clears the contact and appointment choices. A time of 0 means no appointment, which
        // refreshAppointmentTimeView shows as the placeholder.
        dpInfo.setPhone("");
        dpInfo.setName("");
        dpInfo.setAppointTimeInMillis(0l);
        dpInfo.setAppointTime("");
        initDefaultData();
        // Arming isFristLocation before the permission check makes the next fix recentre the map
        // and reload the city, spots and drivers for the current type; spot labels are removed
        // now, while driver icons stay until that reload redraws them.
        isFristLocation = true;
        checkLocationPermission();
        resetOverlays(textOverlayOptions);
    }

    @Override
    protected String currentActivityName() {
        return "DriverTaxiActivity";
    }

    @Override
    protected void refreshAppointmentTimeView() {
        // Drivers (type 0) have no appointment time, so the row is hidden entirely.
        if(type == 0){
            appointmentTimeLayout.setVisibility(View.GONE);
            return;
        }
        appointmentTimeLayout.setVisibility(View.VISIBLE);
        long appointTimeInMillis = dpInfo.getAppointTimeInMillis();
        if (appointTimeInMillis > 0l) {
            Date date = new Date(appointTimeInMillis);
            SimpleDateFormat dateFormat;
            // A set time is shown with a today or tomorrow prefix when it falls on those days,
            // otherwise as month-day and time, all in the China locale.
            if(TimeUtil.isToday(date)){
                dateFormat = new SimpleDateFormat("今天 HH:mm", Locale.CHINA);
            }else if(TimeUtil.isTomorrow(date)){
                dateFormat = new SimpleDateFormat("明天 HH:mm", Locale.CHINA);
            }else{
                dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            }
            tvAppointmentTime.setText(dateFormat.format(date));
            tvAppointmentTime.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        } else {
            tvAppointmentTime.setText("预约乘车");
            tvAppointmentTime.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
        }
    }

    @Override
    protected void refreshAppointmentInfoView() {
        String phone = dpInfo.getPhone();
        String name = dpInfo.getName();
        // An empty phone means no contact has been chosen, so a type-specific placeholder is shown
        // in the grey colour.
        if (TextUtils.isEmpty(phone)) {
            if(type == 0){
                tvAppointmentInfo.setText("替好友叫代驾");
            }else{
                tvAppointmentInfo.setText("乘车人");
            }
            tvAppointmentInfo.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
        } else {
            // The name is preferred, with the phone as fallback when the name is empty or the
            // literal text "null".
            if (TextUtils.isEmpty(name) || "null".equals(name)) {
                tvAppointmentInfo.setText(phone);
            } else {
                tvAppointmentInfo.setText(name);
            }
            tvAppointmentInfo.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requests 120 and 121 are checked only for a non-null Intent, so missing extras leave the
        // city and names null and the coordinates at 0.
        if (requestCode == 120) {
            if (data != null) {
                dpInfo.setCity(data.getStringExtra("city"));
                dpInfo.setAddrName(data.getStringExtra("name"));
                dpInfo.setAddress(data.getStringExtra("address"));
                dpInfo.setLatitude(data.getDoubleExtra("lat", 0));
                dpInfo.setLongitude(data.getDoubleExtra("lng", 0));
                tvStartAddress.setText(dpInfo.getAddrName());
                refreshMarkTextView(dpInfo.getAddrName());
                // This is a programmatic move, so it does not re-trigger the drag chain. For type
                // 0, loadRecommendStopList reverse-geocodes the chosen point, and that result
                // replaces the picked name.
                mapMoveToLatLng(new LatLng(dpInfo.getLatitude(), dpInfo.getLongitude()));
                loadRecommendStopList();
            }
        } else if (requestCode == 121) {
            if (data != null) {
                dpInfo.setDstCity(data.getStringExtra("city"));
                dpInfo.setDstAddrName(data.getStringExtra("name"));
                dpInfo.setDstAddress(data.getStringExtra("address"));
                dpInfo.setDstLatitude(data.getDoubleExtra("lat", 0));
                dpInfo.setDstLongitude(data.getDoubleExtra("lng", 0));

                // The next screen opens only once a start address exists and both start
                // coordinates are positive, so a start that was never set, with coordinates at 0,
                // blocks it.
                if (dpInfo.getAddress() != null
                        && dpInfo.getLatitude() > 0
                        && dpInfo.getLongitude() > 0) {
                    Intent intent = new Intent(DriverTaxiActivity.this, SelectDriversActivity.class);
                    intent.putExtra("driver_path_info", dpInfo);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 99);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission explanation overlay is closed on any permission result, whether it was
        // granted or not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
    }

    /**
     * Feeds the vertical message flipper with one single-line white text row per string. It reads
     * the list it was given on every bind, which is why initDefaultData refills that same list.
     */
    public class FlipperAdapter extends RecyclerView.Adapter<FlipperAdapter.VH>{

        private ArrayList<String> list;
        public FlipperAdapter(ArrayList<String> list){
            this.list = list;
        }
        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            return new VH(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.tvLyric.setText(list.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            if(list == null){
                return 0;
            }
            return list.size();
        }

        public class VH extends RecyclerView.ViewHolder{

            private TextView tvLyric;
            VH(@NonNull View itemView) {
                super(itemView);
                TextView textView = (TextView) itemView;
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Rows wrap their text width and fill the flipper's height, and the text is
                // centred vertically within that height.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                textView.setLayoutParams(lp);
                int padding = DisplayUtil.dip2px(itemView.getContext(), 10);
                // The left padding is 80% of the right. For example, 10dp at density 3 is 30px on
                // the right and 24px on the left.
                textView.setPadding((int)(padding * 0.8), 0, padding, 0);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(Color.WHITE);
                tvLyric = textView;
            }
        }
    }
}
