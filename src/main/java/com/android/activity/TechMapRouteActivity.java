/*
 * Shows a map with the driving route from a technician's start point to the service address and,
 * when a traffic-fee object is supplied, a panel with distance, appointment time, total bill and
 * fee lines. The technician, fee and appointment string come from the saved state or the launching
 * intent, and the screen closes at once without a technician. Loading the technician's photo
 * triggers route planning, so the start marker can show it. The route result then fills in the
 * distance text. Tapping the rules button toggles a pricing-rules list, which is fetched from the
 * server and kept in a field for later toggles.
 */
package com.android.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.MapTrafficFee;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.CircleImageView;
import com.android.view.MyToast;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.MyCustomTextureDrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OnSimpleGetRoutePlanResultListener;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechMapRouteActivity extends MyBaseActivity {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private RoutePlanSearch mSearch;

    /**
     * Required for the screen to stay open; the fee object and appointTime may be null, and the
     * fee panel is only filled when the fee object is present.
     */
    private Technician mTechnician;
    private MapTrafficFee mMTFee;
    private String appointTime;

    /**
     * Set in the image loader callback just before route planning starts, and read later by the
     * start marker builder.
     */
    private Bitmap techPhotoBitmap;
    /**
     * Stays null until a driving route is found and both technician and fee are present; it is
     * only shown when the fee object has no distanceView of its own.
     */
    private String mapRouteResult;   // 直线距离 27km，预计 52分钟

    private MyFeeAdapter mFeeAdapter;
    /**
     * Taken from the fee object in refreshContentView and read directly by MyFeeAdapter, so it
     * must be assigned before the adapter binds.
     */
    private ArrayList<MapTrafficFee.MyFeeItem> mFeeList;
    private MyRulesAdapter mRulesAdapter;
    /**
     * Filled from the pricing_rules response and kept as a cache, so reopening the rules list does
     * not request again unless the list is still null or empty.
     */
    private ArrayList<MapTrafficFee.PricingRules> mRulesList;

    private View feeLayout;
    private TextView tvDistance;
    private TextView tvTime;
    private TextView tvTotalBill;
    private RecyclerView feeRecyclerView;
    private View feeLine;
    private TextView btnRules;
    private RecyclerView rulesRecyclerView;


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read back in onCreate, so the screen can be rebuilt with
        // the same technician, fee and time after the process is recreated.
        outState.putSerializable("technician", mTechnician);
        outState.putSerializable("map_traffic_fee", mMTFee);
        outState.putString("appointTime", appointTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.isModifyStutusbar = false;
        this.edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent);
        setContentView(R.layout.activity_tech_map_route);

        // Saved state wins over the intent, so a recreated screen uses what onSaveInstanceState
        // stored rather than the original extras.
        if (savedInstanceState != null) {
            mTechnician = (Technician) savedInstanceState.getSerializable("technician");
            mMTFee = (MapTrafficFee) savedInstanceState.getSerializable("map_traffic_fee");
            appointTime = savedInstanceState.getString("appointTime");
        } else {
            mTechnician = (Technician) getIntent().getSerializableExtra("technician");
            mMTFee = (MapTrafficFee) getIntent().getSerializableExtra("map_traffic_fee");
            appointTime = getIntent().getStringExtra("appointTime");
        }
        // Returning here leaves mMapView null, which is why the lifecycle methods below null-check
        // it.
        if(mTechnician == null){
            finish();
            return;
        }

        // 处理返回按钮
        View btnBack = findViewById(R.id.tmr_btn_back);
        btnBack.setOnClickListener(this);
        // 调整返回按钮位置
        FrameLayout.LayoutParams p =
                (FrameLayout.LayoutParams) btnBack.getLayoutParams();
        // The screen is edge-to-edge at the top, so the back button is pushed down by the status
        // bar height to stay clear of it.
        p.topMargin = DaowayApplication.getStatusHeight();
        /*** 初始化地图的所有东西 ***/
        mMapView = (MapView) findViewById(R.id.tmr_mapview); // 在xml文件中
        // 初始化地图时，设置地图高度（加了费用item的缘故，地图需要调整大小）
        if (mMTFee != null) {
            // With a fee panel the map height becomes the smaller of 400dp and the screen width;
            // for example 400dp at density 3 is 1200px, and on a 1080px-wide screen the map gets
            // 1080px.
            int originalMapHeight = DisplayUtil.dip2px(this, 400); // 原始地图高400dp
            int screenWidth = Util.getScreenWidth(this);
            int adjustedHeight = Math.min(originalMapHeight, screenWidth); //  最大地图高度不超过屏幕宽度
            findViewById(R.id.tmr_map_layout).getLayoutParams().height = adjustedHeight;
        }
        mBaiduMap = mMapView.getMap(); // 在BaiduMap画布中画
        // 隐藏放大缩小控件
        mMapView.showZoomControls(false);
        UiSettings setting = mBaiduMap.getUiSettings();//是否禁用指南针
        setting.setCompassEnabled(false);
        //设置地图是否允许通过旋转手势旋转地图
        setting.setRotateGesturesEnabled(false);
        /*** 初始化视图 ***/
        feeLayout = findViewById(R.id.tmr_fee_layout);
        tvDistance = (TextView) findViewById(R.id.tmr_tv_distance);
        tvTime = (TextView) findViewById(R.id.tmr_tv_service_time);
        tvTotalBill = (TextView) findViewById(R.id.tmr_tv_total_bill);
        feeRecyclerView = (RecyclerView) findViewById(R.id.tmr_fee_item_recyclerview);
        feeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feeLine = findViewById(R.id.tmr_fee_item_line);
        btnRules = (TextView) findViewById(R.id.tmr_btn_rules);
        btnRules.setOnClickListener(this);
        rulesRecyclerView = (RecyclerView) findViewById(R.id.tmr_rules_recyclerview);
        rulesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 创建圆对象
        LatLng center = new LatLng(39.905,116.398);
        // Adds a translucent filled circle as the first overlay; 10000 * 10000 is evaluated in int
        // arithmetic as 100,000,000, which is still within int range.
        CircleOptions ooCircle = new CircleOptions().center(center)
                .radius(10000 * 10000)
                .fillColor(0x261D5AD2);
        mBaiduMap.addOverlay(ooCircle);

        // 加载技师照片
        try {
            // Route planning runs only from this callback, so no route is drawn until the bitmap
            // callback fires; an exception thrown by loadBitmap is caught and printed, and the map
            // then gets no route.
            MyImageLoader.getInstance()
                    .loadBitmap(this, mTechnician.getWorkPhoto(), bitmap -> {
                        techPhotoBitmap = bitmap;
                        initRoutePlanSearch();
                    });
        } catch (Exception e){
            e.printStackTrace();
        }

        // Runs before any route result exists, so the distance text first comes from the fee
        // object or falls back to the empty default of mapRouteResult.
        refreshContentView();
    }

    /** 初始化导航服务的信息 */
    private void initRoutePlanSearch() {
        Technician.DistanceRoute myDistanceRoute = mTechnician.getMyDistanceRoute();
        // Without a stored route the map keeps its default view and no search is created, so
        // onDestroy has no search to destroy.
        if(myDistanceRoute == null){
            return;
        }
        double techLat = myDistanceRoute.getTechLat();
        double techLng = myDistanceRoute.getTechLng();
        double userLat = myDistanceRoute.getUserLat();
        double userLng = myDistanceRoute.getUserLng();

        // 自动缩放当前图标至显示技师位置和服务地址位置
        // 以技师位置和服务地址位置为中心点兼顾屏幕所有高度
        double middleLng = (techLng + userLng) / 2;
        double middleLat = (techLat + userLat) / 2;
        // The camera only moves when neither midpoint coordinate is exactly zero, which skips the
        // move when both ends are unset zeros.
        if(middleLat != 0 && middleLng != 0) {
            float zoom = getZoom(techLng, userLng, techLat, userLat); // 计算地图的缩放级别
            LatLng latlng = new LatLng(middleLat, middleLng); // 以中点为中心
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latlng, zoom);
            mBaiduMap.animateMapStatus(mapStatusUpdate); // 动画
        }

        // 初始化路线
        mSearch = RoutePlanSearch.newInstance();

        // The listener draws either the first returned driving route or, when the search returns
        // nothing, a line made only of the start and end nodes; any exception is caught so a bad
        // result never crashes the screen.
        mSearch.setOnGetRoutePlanResultListener(new OnSimpleGetRoutePlanResultListener(){
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                try{
                    TechDrivingRouteOverlay overlay = new TechDrivingRouteOverlay(mBaiduMap);
                    // In this fallback mapRouteResult is not set, so the distance text keeps
                    // whatever it showed before.
                    if(result == null || result.getRouteLines() == null || result.getRouteLines().isEmpty()){
                        // 若查不出来路线，则画直线
                        DrivingRouteLine drivingRouteLine = new DrivingRouteLine();
                        RouteNode start = RouteNode.location(new LatLng(techLat, techLng));
                        RouteNode terminal = RouteNode.location(new LatLng(userLat, userLng));
                        drivingRouteLine.setStarting(start);
                        drivingRouteLine.setTerminal(terminal);
                        overlay.setData(drivingRouteLine);
                    } else {
                        DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
                        overlay.setData(drivingRouteLine);
                        if(mTechnician != null && mMTFee != null) {
                            // getDuration is in seconds and integer division drops the remainder,
                            // so 3150 seconds shows as 52 minutes.
                            int minute = drivingRouteLine.getDuration() / 60; // 分钟
                            // The distance number prefers the fee object's distance string and
                            // uses the technician's distanceView only when that string is empty.
                            String distanceView = MyTextUtil.isEmptyString(mMTFee.getDistance()) ? mTechnician.getDistanceView() : mMTFee.getDistance();
                            mapRouteResult = String.format(Locale.CHINA, "直线距离 %skm，预计 %d分钟",
                                    distanceView, minute);
                            // 更新直线距离
                            refreshDistanceView();
                        }
                    }

                    overlay.addToMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        PlanNode mStartNode = PlanNode.withLocation(new LatLng(techLat, techLng));
        PlanNode mEndNode = PlanNode.withLocation(new LatLng(userLat, userLng));

        // The search runs asynchronously; its result arrives in the listener above, from the
        // technician's point to the user's point.
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(mStartNode).to(mEndNode));
    }

    /** 根据两个点的经纬度计算地图的缩放级别 */
    private float getZoom(double lon1, double lon2, double lat1, double lat2) {
        // Scale steps from short to long ranges; the index of the first step larger than the
        // scaled distance sets the zoom, counting down from 19.
        int scales[] = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000,
                10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        // 获取两点间的直线距离（米），并将距离缩小10倍
        double distance = getDistance(lat1, lon1, lat2, lon2) / 10;
        // Example: 27 km gives 27000 m, scaled to 2700; the first step above it is 5000 at index
        // 8, so the zoom is 19 - 8 + (5000 - 2700) / (5000 - 2000) = about 11.77.
        for (int i = 0; i < 18; i++) {
            if (scales[i] - distance > 0) {
                // A scaled distance below 10, meaning under 100 m, including two equal points,
                // gives the closest zoom of 19.
                if (i == 0) {
                    return 19;
                } else {
                    // The fraction adds between 0 and 1 level, so distances just above the
                    // previous step zoom in almost a full level more than distances near this
                    // step; a distance exactly equal to a step falls through to the next one.
                    return (float) (19 - i + (scales[i] - distance)
                            / (scales[i] - scales[i - 1]));
                }
            }
        }
        // Reached only when the scaled distance is 2,000,000 or more, which is 20,000 km or more.
        return 14;
    }

    /** 根据两个点的经纬度计算直线距离 */
    private double getDistance(double lat1, double lon1, double lat2, double lon2) {
        // Great-circle (haversine) distance on a sphere of this radius; the latitude parameters
        // are reused to hold radians.
        double R = 6378.137; // 地球半径(km)
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        double a = lat1 - lat2;
        double b = (lon1 * Math.PI / 180.0) - (lon2 * Math.PI / 180.0);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * R;
        // s is in km, so s * 10000 rounded and divided by 10 gives metres to one decimal, for
        // example 27.01234 km becomes 27012.3 m; the float cast keeps only float precision.
        s = Math.round(s * 10000) / 10.0f;
        return (float) s;
    }

    /**
     * Styles the route drawn by the shared overlay base class: 5dp wide green line, a fixed icon
     * at the end and a marker built from a layout at the start.
     */
    private class TechDrivingRouteOverlay extends MyCustomTextureDrivingRouteOverlay {
        public TechDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineWidth() {
            return DisplayUtil.dip2px(TechMapRouteActivity.this,5);
        }

        @Override
        public int getLineColor() {
            return 0xff40e948; // 绿色
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.img_tech_map_route_end_icon);
        }

        @Override
        public BitmapDescriptor getStartMarker(){
            // Returning null leaves the start without this custom marker; the activity normally
            // closes before a null technician can reach here.
            if(mTechnician == null){
                return null;
            }
            // 画布
            View view = View.inflate(TechMapRouteActivity.this, R.layout.layout_tech_map_route_start, null);
            CircleImageView ivPhoto = view.findViewById(R.id.tmrs_iv_photo);
            TextView tvTime = view.findViewById(R.id.tmrs_tv_time);
            TextView tvDesc = view.findViewById(R.id.tmrs_tv_desc);
            // The photo is only set while the loaded bitmap is present and not recycled; otherwise
            // the layout's default image is rendered.
            if(techPhotoBitmap != null && !techPhotoBitmap.isRecycled()) {
                ivPhoto.setImageBitmap(techPhotoBitmap);
            }
            tvTime.setText("技师预设");
            tvDesc.setText("接单位置");

            // fromView renders the inflated, filled layout into a bitmap descriptor, so later
            // changes to the view do not reach the marker.
            return BitmapDescriptorFactory.fromView(view);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs its pause and resume forwarded from the activity; the null check covers
        // the early finish in onCreate.
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if(id == R.id.tmr_btn_back){
            finish();
        } else if(id == R.id.tmr_btn_rules){
            // Each tap flips the rules list and its arrow icon; only opening it can trigger
            // loading.
            if(rulesRecyclerView.getVisibility() == View.VISIBLE){
                MyTextUtil.setTextViewRightDrawable(btnRules, R.mipmap.img_blue_arrow_8_5_down);
                rulesRecyclerView.setVisibility(View.GONE);
            } else {
                rulesRecyclerView.setVisibility(View.VISIBLE);
                MyTextUtil.setTextViewRightDrawable(btnRules, R.mipmap.img_blue_arrow_8_5_up);
                // 若有缓存，直接加载，否则请求服务器
                if(mRulesList != null && !mRulesList.isEmpty()){
                    refreshRulesRecyclerView();
                } else if(mTechnician != null){
                    loadPricingRules(mTechnician.getDwid());
                }
            }
        }
    }

    /** 根据预约时间填充日期 */
    private void refreshTimeView(){
        if(mTechnician != null){
            Date time = null;
            // The pattern treats ":00.000" as literal text, so only strings with exactly those
            // trailing characters parse; others print a stack trace and fall back to the
            // technician's next appointment time.
            if (appointTime != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                try {
                    time = simpleDateFormat.parse(appointTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (time == null) {
                time = new Date(mTechnician.getNextAppointTime());
            }
            // 判断是否是今天
            if (TimeUtil.isToday(time)) {
                // 显示今天的日期格式
                SimpleDateFormat sdf = new SimpleDateFormat("今天 HH:mm", Locale.CHINA);
                tvTime.setText(sdf.format(time));
            }
            else if (TimeUtil.isTomorrow(time)) {
                // 显示明天的日期格式
                SimpleDateFormat sdf = new SimpleDateFormat("明天 HH:mm", Locale.CHINA);
                tvTime.setText(sdf.format(time));
            }
            else {
                // 显示其他时间的日期格式
                SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
                tvTime.setText(sdf.format(time));
            }
        }
    }

    private void refreshContentView(){
        // Without a fee object the fee panel keeps its layout-defined visibility and none of its
        // views are filled.
        if(mMTFee == null){
            return;
        }
        feeLayout.setVisibility(View.VISIBLE);
        refreshTimeView();
        refreshDistanceView();
        // The total is formatted with the shared decimal format and suffixed with the yuan sign.
        String bill = Util.getDecimalFormat().format(mMTFee.getBill());
        tvTotalBill.setText(String.format("%s元", bill));
        mFeeList = mMTFee.getMyFeeList();
        refreshFeeRecyclerView();
    }

    private void refreshDistanceView(){
        // The fee object's distanceView overrides the route-based text whenever it is non-empty,
        // so a later route result cannot replace it.
        if(mMTFee != null && !MyTextUtil.isEmptyString(mMTFee.getDistanceView())){
            // 如果图文已返回，则优先显示图文返回的，否则显示 maproute 的返回
            tvDistance.setText(mMTFee.getDistanceView());
        } else {
            tvDistance.setText(MyTextUtil.getStringDefaultEmpty(mapRouteResult));
        }
    }

    /** 刷新费用 item */
    private void refreshFeeRecyclerView(){
        // The first call creates and attaches the adapter, which reads mFeeList itself; later
        // calls only notify it of changes.
        if(mFeeAdapter == null) {
            mFeeAdapter = new MyFeeAdapter();
            feeRecyclerView.setAdapter(mFeeAdapter);
        } else {
            mFeeAdapter.notifyDataSetChanged();
        }
        // The divider is shown only when there is at least one fee line.
        feeLine.setVisibility(mFeeAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** 刷新费用计算规则 recyclerview */
    private void refreshRulesRecyclerView(){
        // Same create-or-notify pattern as the fee list; the adapter reads mRulesList directly.
        if(mRulesAdapter == null) {
            mRulesAdapter = new MyRulesAdapter();
            rulesRecyclerView.setAdapter(mRulesAdapter);
        } else {
            mRulesAdapter.notifyDataSetChanged();
        }
    }

    /** 请求服务器：费用计算规则 **/
    private void loadPricingRules(String dwid) {
        // Without a current community there is no city for the query, so nothing is requested and
        // the progress dialog is never shown.
        Community community =
                CommunityManager.getInstance(this).getCommunity();
        if(community == null){
            return;
        }

        // The progress dialog is closed in both the success and the failure callbacks.
        showProgressDialog();
        // The city is URL-encoded but dwid is appended as it is.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/orders/pricing_rules" +
                "?city=" + Util.getStringByURLEncode(community.getCity()) +
                "&dwid=" + dwid;
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadPricingRules";
        downloadTask.mId = "loadPricingRules";
        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // When the response has no "data" array, mRulesList keeps its previous value and
                // the list is refreshed with it.
                JSONArray array = jsonObject.optJSONArray(("data"));
                if(array != null) {
                    mRulesList = GsonFactory.getSingletonGson().fromJson(array.toString(),
                            new TypeToken<ArrayList<MapTrafficFee.PricingRules>>() {
                            }.getType());
                }
                refreshRulesRecyclerView();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String error, int statusCode, boolean isRemote) {
                // The error text and its remote flag go to the toast, and the rules list stays as
                // it was.
                MyToast.showToast(TechMapRouteActivity.this, error, isRemote);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Lists the fee lines from mFeeList with a tag, name, note and amount per row.
     */
    private class MyFeeAdapter extends RecyclerView.Adapter<MyFeeAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tech_map_route_fee_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Row 0 hides its top divider, so lines only appear between rows.
            MapTrafficFee.MyFeeItem myFeeItem = mFeeList.get(position);
            holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.tvTag.setText(myFeeItem.getTag());
            holder.tvName.setText(myFeeItem.getName());
            holder.tvNote.setText(myFeeItem.getNote());
            double bill = myFeeItem.getBill();
            // Negative amounts are shown as discounts: another color and a minus sign before the
            // formatted absolute value, for example -5 shows as "-" plus the format of 5, then 元.
            if (bill < 0) {
                holder.tvBill.setTextColor(ContextCompat.getColor(TechMapRouteActivity.this, R.color.text_5)); // 折扣
                String strBill = Util.getDecimalFormat().format(Math.abs(bill));
                holder.tvBill.setText(String.format("-%s元", strBill));
            } else {
                holder.tvBill.setTextColor(ContextCompat.getColor(TechMapRouteActivity.this, R.color.text_1));
                String strBill = Util.getDecimalFormat().format(bill);
                holder.tvBill.setText(String.format("%s元", strBill));
            }

            // 标签背景
            if(DarkModeUtils.isDarkMode(TechMapRouteActivity.this)){
                // The tag background uses a dark fill and border in dark mode and light ones
                // otherwise; the other two arguments are the same in both branches.
                MyTextUtil.setViewBackgroundDrawable(holder.tvTag,
                        0xff333333,
                        2,
                        0xff444444,
                        0.5f);
            } else {
                MyTextUtil.setViewBackgroundDrawable(holder.tvTag,
                        0xfff5f5f5,
                        2,
                        0xffe5e5e5,
                        0.5f);
            }
        }

        @Override
        public int getItemCount() {
            // A null fee list counts as empty, which also hides the divider in
            // refreshFeeRecyclerView.
            return mFeeList == null ? 0 : mFeeList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final TextView tvTag;
            private final TextView tvName;
            private final TextView tvBill;
            private final TextView tvNote;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.tmrf_top_line);
                tvTag = itemView.findViewById(R.id.tmrf_tv_tag);
                tvName = itemView.findViewById(R.id.tmrf_tv_name);
                tvBill = itemView.findViewById(R.id.tmrf_tv_bill);
                tvNote = itemView.findViewById(R.id.tmrf_tv_note);
            }
        }
    }

    /**
     * Lists pricing rules, each row holding its own nested list of prices.
     */
    private class MyRulesAdapter extends RecyclerView.Adapter<MyRulesAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tech_map_route_rules_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MapTrafficFee.PricingRules item = mRulesList.get(position);
            holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(item.getName()));
            ArrayList<MapTrafficFee.PricingRules.PricingRulesPriceList> priceList = item.getPriceList();
            // Each holder keeps one sub-adapter for its nested list; on reuse the adapter gets the
            // new row's price list and is notified instead of being replaced.
            if(holder.mAdapter == null){
                holder.mAdapter = new MyRulesSubAdapter(priceList);
                holder.mRecyclerView.setAdapter(holder.mAdapter);
            } else {
                holder.mAdapter.setPriceList(priceList);
                holder.mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return mRulesList == null ? 0 : mRulesList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final TextView tvName;
            private final RecyclerView mRecyclerView;
            /**
             * Created on the first bind of this holder, not in the constructor, because the price
             * list is only known when binding.
             */
            private MyRulesSubAdapter mAdapter;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.tmrr_top_line);
                tvName = (TextView)itemView.findViewById(R.id.tmrr_tv_name);
                mRecyclerView = (RecyclerView)itemView.findViewById(R.id.tmrr_recyclerview);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            }
        }
    }

    /**
     * Static, so it holds no reference to the activity; it only shows the price list it is given.
     */
    private static class MyRulesSubAdapter extends RecyclerView.Adapter<MyRulesSubAdapter.ViewHolder> {
        private ArrayList<MapTrafficFee.PricingRules.PricingRulesPriceList> priceList;
        public MyRulesSubAdapter(ArrayList<MapTrafficFee.PricingRules.PricingRulesPriceList> priceList){
            this.setPriceList(priceList);
        }

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged afterwards, as
         * MyRulesAdapter does.
         */
        public void setPriceList(ArrayList<MapTrafficFee.PricingRules.PricingRulesPriceList> priceList) {
            this.priceList = priceList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tech_map_route_rules_sub_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Missing names or prices are passed through MyTextUtil.getStringDefaultEmpty before
            // being shown.
            MapTrafficFee.PricingRules.PricingRulesPriceList item = priceList.get(position);
            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(item.getName()));
            holder.tvBill.setText(MyTextUtil.getStringDefaultEmpty(item.getPrice()));
        }

        @Override
        public int getItemCount() {
            // A null price list gives an empty nested list instead of an error.
            return priceList == null ? 0 : priceList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final TextView tvBill;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tmrrs_tv_name);
                tvBill = (TextView) itemView.findViewById(R.id.tmrrs_tv_bill);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The search is destroyed before the map view, and either may be null if onCreate finished
        // early or no route was requested.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        // A fixed string literal, so renaming the class does not change this value.
        return "TechMapRouteActivity";
    }
}
