package com.android.activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.android.bean.Driver;
import com.android.bean.OrderDetails;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyCountDownTimer;
import com.baidu.mapapi.MapUtils;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.MyCustomTextureDrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OnSimpleGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private RoutePlanSearch mSearch;
    private OrderDetails orderDetails;
    private String mOrderId, techId, priceType;
    private boolean isBuyOrder;
    private MyCustomTextureDrivingRouteOverlay mDrivingRouteOverlay;
    private MyCountDownTimer mWaitlistCountDownTimer;
    private Timer timer;
    private List<Overlay> taxiOverlays, drivingRouteOverlays, iconOverlays;
    private ArrayList<Driver> drivers;
    private List<Overlay> driverOverlayOptions;
    private LatLng carLatLng;
    private float carRotate;

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Both timers are stopped here so no tick runs loadOrderInfo or redraws after the activity
        // is gone.
        stopWaitingTimer();
        if (mWaitlistCountDownTimer != null) {
            mWaitlistCountDownTimer.cancel();
            mWaitlistCountDownTimer = null;
        }
        releaseAdapterTimer();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //orid 传递
        outState.putSerializable("myOrderId", mOrderId);
        //techID 传递
        outState.putSerializable("techId", techId);
        //是否购买 传递
        outState.putSerializable("isBuyOrder", isBuyOrder);
        super.onSaveInstanceState(outState);
    }

    /**
     * 发起路线规划搜索
     */
    private void startRoutePlanSearch() {
        if (mBaiduMap == null) {
            return;
        }
        if (mSearch == null) {
            //初始化路线搜索
            initRoutePlanSearch();
        }
        //初始化起终点
        PlanNode mStNode = PlanNode.withLocation(carLatLng);
        PlanNode mEnNode;
        int orderStatus = getTechStatus();
        // Status 20 routes from the car to the order's start point. Every other status routes to
        // the destination.
        if (orderStatus == 20) {
            mEnNode = PlanNode.withLocation(new LatLng(orderDetails.getLat(), orderDetails.getLot()));
        } else {
            mEnNode = PlanNode.withLocation(new LatLng(orderDetails.getDstLat(), orderDetails.getDstLot()));
        }
        //发起驾乘路径规划
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption()
                .currentCity(orderDetails.getCity())
                .from(mStNode)
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST)
                .trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC)
                .to(mEnNode);
        // The result arrives later in the listener, which reads carLatLng and carRotate from the
        // fields. Those fields must be set before this call, as refreshTaxiCarMapViewInit does.
        mSearch.drivingSearch(drivingRoutePlanOption);
    }

    /**
     * 路线规划初始化
     */
    private void initRoutePlanSearch() {
        //路线规划结果监听器
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new OnSimpleGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (result == null) {
                    return;
                }
                List<DrivingRouteLine> routeLineList = result.getRouteLines();
                if (routeLineList == null || routeLineList.size() <= 0) {
                    return;
                }
                // Only the first returned route is used, both for drawing and for the distance and
                // time in the bubble.
                DrivingRouteLine drivingRouteLine = (DrivingRouteLine) result.getRouteLines().get(0);
                int orderStatus = getTechStatus();
                // The textured route is drawn only in status 40. In other statuses any route
                // overlay is taken off, but the car marker is still refreshed below.
                if (orderStatus == 40) {
                    resetOverlays(drivingRouteOverlays);
                    if (mDrivingRouteOverlay == null) {
                        mDrivingRouteOverlay = new MyCustomTextureDrivingRouteOverlay(mBaiduMap);
                    }
                    mDrivingRouteOverlay.setLineWidth(DisplayUtil.dip2px(OrderDetailsActivity.this, 6f));
                    mDrivingRouteOverlay.setData(drivingRouteLine);
                    mDrivingRouteOverlay.addToMap();
                } else if (mDrivingRouteOverlay != null) {
                    mDrivingRouteOverlay.removeFromMap();
                }
                int timeSec = drivingRouteLine.getDuration();
                int distanceMeter = drivingRouteLine.getDistance();
                refreshTaxiCarMapView(carLatLng, carRotate, distanceMeter, timeSec);
            }
        });
    }

    /**
     * 刷新等待中订单的覆盖物（动画圆 + 起点Marker + 终点Marker）
     */
    private void refreshTaxiWaitingMapView() {
        if (orderDetails == null || mBaiduMap == null) {
            return;
        }
        resetOverlays(iconOverlays);
        LatLng stLatLng = new LatLng(orderDetails.getLat(), orderDetails.getLot());
        LatLng enLatLng = new LatLng(orderDetails.getDstLat(), orderDetails.getDstLot());
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        //起点Marker
        BitmapDescriptor startBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_path_start_icon);
        // Start and end markers use z 15, above the circles at 11 and 12, so the pulses animate
        // underneath them.
        MarkerOptions startMarkerOptions = createOverlayOptions(startBT, stLatLng, 15);
        overlayOptionsList.add(startMarkerOptions);
        //终点Marker
        BitmapDescriptor endBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_path_end_icon);
        MarkerOptions endMarkerOptions = createOverlayOptions(endBT, enLatLng, 15);
        overlayOptionsList.add(endMarkerOptions);
        //大圆
        BitmapDescriptor circleBigBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_circle_big);
        MarkerOptions bigCircleMarkerOptions = createOverlayOptions(circleBigBT, stLatLng, 11, 0.5f);
        //小圆
        BitmapDescriptor circleSmallBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_circle_small);
        MarkerOptions smallCircleMarkerOptions = createOverlayOptions(circleSmallBT, stLatLng, 12, 0.5f);
        overlayOptionsList.add(smallCircleMarkerOptions);
        //大圆动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.07f, 1f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
        //添加大圆动画
        Marker bigCircleMarker = (Marker) mBaiduMap.addOverlay(bigCircleMarkerOptions);
        bigCircleMarker.setAnimation(scaleAnimation);
        bigCircleMarker.startAnimation();
        //批量添加图标
        iconOverlays = mBaiduMap.addOverlays(overlayOptionsList);
        iconOverlays.add(bigCircleMarker);
        //停止计时器
        stopWaitingTimer();
        timer = new Timer();
        // java.util.Timer runs this task on its own background thread, every 1000 ms with no
        // initial delay, until stopWaitingTimer cancels it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //检查等待时间
                refreshAwaitingTimeMarkerView(stLatLng);
            }
        }, 0, 1000);
        //移动中心到路线图停留
        drivingRouteMapMoveToCenter(stLatLng, enLatLng);
    }

    /**
     * 刷新其他类型等待中订单的覆盖物
     */
    private void refreshOtherWaitingMapView() {
        if (orderDetails == null || mBaiduMap == null) {
            return;
        }
        try {
            resetOverlays(iconOverlays);
            LatLng stLatLng = new LatLng(orderDetails.getLat(), orderDetails.getLot());
            List<OverlayOptions> overlayOptionsList = new ArrayList<>();
            //起点Marker
            BitmapDescriptor startBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_order_map_start_icon);
            MarkerOptions startMarkerOptions = createOverlayOptions(startBT, stLatLng, 15);
            overlayOptionsList.add(startMarkerOptions);
            //圆点
            BitmapDescriptor iconBaseCircle = BitmapDescriptorFactory.fromResource(R.mipmap.img_order_map_other_circle);
            MarkerOptions bigCircleMarkerOptions = createOverlayOptions(iconBaseCircle, stLatLng, 11, 0.5f);
            MarkerOptions smallCircleMarkerOptions = createOverlayOptions(iconBaseCircle, stLatLng, 12, 0.5f);
            //添加大圆动画
            Marker bigCircleMarker = (Marker) mBaiduMap.addOverlay(bigCircleMarkerOptions);
            if (bigCircleMarker != null) {
                bigCircleMarker.setAnimation(getMarkerAnim());
                bigCircleMarker.startAnimation();
            }
            //Marker
            iconOverlays = mBaiduMap.addOverlays(overlayOptionsList);
            iconOverlays.add(bigCircleMarker);
            // The small circle is added 1 s after the big one, so the two pulses run out of phase.
            // iconOverlays is read when the task runs, not when it is posted.
            new Handler().postDelayed(() -> {
                try {
                    if (iconOverlays != null) {
                        // Three entries means start marker, big circle and an earlier small
                        // circle. That old circle is removed first, so only one small circle is on
                        // the map.
                        if (iconOverlays.size() == 3) {
                            Overlay removeOverlay = iconOverlays.remove(2);
                            if (removeOverlay != null) {
                                removeOverlay.setVisible(false);
                                removeOverlay.remove();
                            }
                        }
                        Marker smallMarkerCircle = (Marker) mBaiduMap.addOverlay(smallCircleMarkerOptions);
                        smallMarkerCircle.setAnimation(getMarkerAnim());
                        smallMarkerCircle.startAnimation();
                        iconOverlays.add(smallMarkerCircle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1000);
            //移动中心到起点
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(stLatLng, 18);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance is returned on each call, so the two circle markers do not share one
     * animation object.
     */
    private Animation getMarkerAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.15f, 1f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
        return scaleAnimation;
    }

    private void refreshNearbyDriversOverlay() {
        // Old driver markers are removed even when drivers is empty or null, so an empty list
        // clears them from the map.
        resetOverlays(driverOverlayOptions);
        BitmapDescriptor iconBT;
        if (drivers != null && drivers.size() > 0) {
            List<OverlayOptions> overlayOptionsList = new ArrayList<>();
            //添加司机图标
            if (TextUtils.equals(priceType, "CALL_CAR")) {
                iconBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_car_icon);
            } else {
                iconBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_driver_icon);
            }
            for (Driver driver : drivers) {
                LatLng latLng = new LatLng(driver.getLatitude(), driver.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                        .rotate((float) driver.getBearing())
                        .icon(iconBT);
                overlayOptionsList.add(markerOptions);
            }
            driverOverlayOptions = mBaiduMap.addOverlays(overlayOptionsList);
        }
    }

    private void stopWaitingTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * 刷新icon覆盖物（起终点Marker）
     */
    private void refreshTaxiStartEndMapView() {
        if (orderDetails == null || mBaiduMap == null) {
            return;
        }
        //初始化底图
        addMapBackgroudOverlay();
        //初始化起终点
        LatLng stLatLng = new LatLng(orderDetails.getLat(), orderDetails.getLot());
        LatLng enLatLng = new LatLng(orderDetails.getDstLat(), orderDetails.getDstLot());
        //起点Marker
        BitmapDescriptor startBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_path_start_icon);
        MarkerOptions startMarkerOptions = createOverlayOptions(startBT, stLatLng, 15);
        mBaiduMap.addOverlay(startMarkerOptions);
        //终点Marker
        BitmapDescriptor endBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_path_end_icon);
        MarkerOptions endMarkerOptions = createOverlayOptions(endBT, enLatLng, 15);
        mBaiduMap.addOverlay(endMarkerOptions);
    }

    /**
     * 添加地图底色
     */
    private void addMapBackgroudOverlay() {
        if (mBaiduMap != null) {
            // clear() removes every overlay on the map, including ones still held in taxiOverlays,
            // iconOverlays and the other lists. Anything drawn before this call is gone.
            mBaiduMap.clear();
            //创建地图背景
            LatLng centerLatLng = new LatLng(39.905, 116.398);
            CircleOptions circleOptions = new CircleOptions()
                    .center(centerLatLng).radius(100000000);
            if (DarkModeUtils.isDarkMode(this)) {
                // The colours are ARGB with an alpha of about 30 %, so the base map still shows
                // through.
                circleOptions.fillColor(0x4D2B343D);
            } else {
                circleOptions.fillColor(0x4CE8EFFF);
            }
            mBaiduMap.addOverlay(circleOptions);
        }
    }

    /**
     * 刷新司机位置和路径
     *
     * @param carLatLng 司机位置
     * @param carRotate 司机偏角
     */
    private void refreshTaxiCarMapViewInit(LatLng carLatLng, float carRotate) {
        this.carLatLng = carLatLng;
        this.carRotate = carRotate;
        startRoutePlanSearch();
    }

    /**
     * 刷新司机位置
     *
     * @param carLatLng   司机地址
     * @param carRotate   司机偏角
     * @param distanceMeter 司机到目标点的距离（米）
     * @param timeSec     司机到目标点的时间（秒）
     */
    private void refreshTaxiCarMapView(LatLng carLatLng, float carRotate, int distanceMeter, int timeSec) {
        BitmapDescriptor iconBT;
        if (mBaiduMap == null) {
            return;
        }
        // Removing the previous car and bubble markers first keeps a single car on the map per
        // refresh.
        resetOverlays(taxiOverlays);
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        //添加司机图标
        if (TextUtils.equals(priceType, "CALL_CAR")) {
            iconBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_car_icon);
        } else {
            iconBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_driver_icon);
        }
        MarkerOptions markerOptions = new MarkerOptions().position(carLatLng)
                .zIndex(14).anchor(0.5f, 0.5f).rotate((360f - carRotate))
                .icon(iconBT);
        overlayOptionsList.add(markerOptions);
        //添加time和distance的Marker
        MarkerOptions timeMarker = getCarDistanceTimeMarker(carLatLng, distanceMeter, timeSec);
        if (timeMarker != null) {
            overlayOptionsList.add(timeMarker);
        }
        taxiOverlays = mBaiduMap.addOverlays(overlayOptionsList);
    }


    /**
     * 刷新路径图（虚线）
     *
     * @param points          路径顶点信息
     * @param textureIndexList 路径虚线的路况类型
     * @param textureIndex    默认的路况类型
     */
    private void refreshTaxiDrivingRouteMapView(List<LatLng> points, ArrayList<Integer> textureIndexList, int textureIndex) {
        if (mBaiduMap == null) {
            return;
        }
        resetOverlays(drivingRouteOverlays);
        if (mDrivingRouteOverlay != null) {
            //移除矢量图标图层
            mDrivingRouteOverlay.removeFromMap();
        }
        // The old route has already been removed above, so fewer than 2 points leaves no route
        // drawn.
        if (points == null || points.size() < 2) {
            return;
        }
        if (textureIndexList == null) {
            textureIndexList = new ArrayList<>();
        }
        //补齐点到线的颜色类型
        for (int i = textureIndexList.size(); i < points.size(); i++) {
            textureIndexList.add(textureIndex);
        }
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        //绘制点到点的路径路况图
        ArrayList<BitmapDescriptor> bitmapList = new ArrayList<>();
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_gray_arrow.png"));
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_green_arrow.png"));
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_yellow_arrow.png"));
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_red_1_arrow.png"));
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_red_2_arrow.png"));
        OverlayOptions polylineOptions = new PolylineOptions().
                points(points).textureIndex(textureIndexList).
                width(DisplayUtil.dip2px(this, 6f)).
                dottedLine(true).
                focus(true).
                lineCapType(PolylineOptions.LineCapType.LineCapRound).
                customTextureList(bitmapList).
                color(0xFF40E948).zIndex(10);
        overlayOptionsList.add(polylineOptions);
        drivingRouteOverlays = mBaiduMap.addOverlays(overlayOptionsList);
    }

    /**
     * 创建最基本的覆盖物Options
     *
     * @param bitmapDescriptor 图片
     * @param latLng           位置
     * @param zIndex           层级
     */
    private MarkerOptions createOverlayOptions(BitmapDescriptor bitmapDescriptor, LatLng latLng, int zIndex) {
        return createOverlayOptions(bitmapDescriptor, latLng, zIndex, 1f);
    }

    /**
     * 创建最基本的覆盖物Options
     *
     * @param bitmapDescriptor 图片
     * @param latLng           位置
     * @param zIndex           层级
     * @param yPer             y轴方向锚点比例
     */
    private MarkerOptions createOverlayOptions(BitmapDescriptor bitmapDescriptor, LatLng latLng, int zIndex, float yPer) {
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .zIndex(zIndex).anchor(0.5f, yPer).icon(bitmapDescriptor);
        return markerOptions;
    }

    /**
     * 等待满5分钟时重新加载订单信息
     *
     * @param latLng 位置
     */
    private void refreshAwaitingTimeMarkerView(LatLng latLng) {
        try {
            long createOrderTime = orderDetails.getModifyTime();
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // These are whole minutes since modifyTime. The value is 5 for every tick from 300 s
            // through 359 s elapsed, so on the 1 s timer loadOrderInfo is called on each of those
            // ticks.
            long mtm = (currentTime - createOrderTime) / 1000 / 60;
            if (mtm == 5) {
                loadOrderInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取司机距离目地距离的覆盖物
     *
     * @param latLng    司机位置
     * @param distance  距离（米）
     * @param timeDrive 时间（秒）
     * @return Marker覆盖物
     */
    private MarkerOptions getCarDistanceTimeMarker(LatLng latLng, int distance, int timeDrive) {
        if (orderDetails == null) {
            return null;
        }
        // No bubble is shown unless priceType is "CALL_CAR" and both distance and time are
        // non-zero. Status 30 also gets none, and the caller then adds only the car marker.
        if (!TextUtils.equals(priceType, "CALL_CAR")
                || distance == 0 || timeDrive == 0) {
            return null;
        }
        int orderStatus = getTechStatus();
        if (orderStatus == 30) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).zIndex(20);
        //将时间换成分钟，最小为1分钟
        int disTimeMin = Math.max((timeDrive / 60), 1);
        SpannableString spannableString;
        if (orderStatus == 20) {
            // A y anchor above 1 places the bubble above its position, so it does not cover the
            // car icon at the same point.
            markerOptions.anchor(0.5f, 1.4f);
            String text = String.format(Locale.CHINA, "距您%d米｜预计%d分钟接驾",
                    distance, disTimeMin);
            spannableString = new SpannableString(text);
            int distanceLength = String.valueOf(distance).length();
            int timeLength = String.valueOf(disTimeMin).length();
            spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                    2, distanceLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                    distanceLength + 6, timeLength + distanceLength + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            markerOptions.anchor(0.5f, 1.25f);
            String distanceStr = Util.getDecimalFormat("##0.#").format(distance / 1000f);
            int distanceLength = distanceStr.length();
            String hourTxt = "";
            String minutesTxt;
            // This is strictly greater, so exactly 60 min shows "60分钟", not "1小时". 120 min shows
            // "2小时" with an empty minutes part, and then no minutes span is set.
            if (disTimeMin > 60) {
                hourTxt = String.format(Locale.CHINA, "%d小时", (disTimeMin / 60));
                int m = disTimeMin % 60;
                if (m > 0) {
                    minutesTxt = String.format(Locale.CHINA, "%d分钟", m);
                } else {
                    minutesTxt = "";
                }
            } else {
                minutesTxt = String.format(Locale.CHINA, "%d分钟", disTimeMin);
            }
            String text = String.format(Locale.CHINA, "距离终点%s公里\n预计还需%s%s", distanceStr, hourTxt, minutesTxt);
            spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                    4, distanceLength + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The text "公里\n预计还需" after the distance is 7 characters, so the hours or minutes
            // start at 4 + distanceLength + 7. With distanceStr "12.5" and 75 min, the red spans
            // are 4..8, 15..16 and 18..20. Each span ends 2 characters early so the "小时" or "分钟"
            // unit stays uncoloured.
            int startIndexHourTxt = 11 + distanceLength;
            if (!TextUtils.isEmpty(hourTxt)) {
                int endIndexHourTxt = startIndexHourTxt + hourTxt.length();
                spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                        startIndexHourTxt, endIndexHourTxt - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndexHourTxt = endIndexHourTxt;
            }
            if (!TextUtils.isEmpty(minutesTxt)) {
                int endIndexMinutesTxt = startIndexHourTxt + minutesTxt.length();
                spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                        startIndexHourTxt, endIndexMinutesTxt - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        FrameLayout mFrameLayout = new FrameLayout(this);
        mFrameLayout.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 20f));
        TextView dstNameText = new TextView(this);
        int iconResId;
        if (orderStatus == 20) {
            iconResId = R.mipmap.img_order_map_ts_bg_1;
        } else {
            iconResId = R.mipmap.img_order_map_ts_bg_2;
        }
        dstNameText.setBackgroundResource(iconResId);
        dstNameText.setTextColor(0xFF090909);
        dstNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        dstNameText.setText(spannableString);
        dstNameText.setGravity(Gravity.CENTER);
        mFrameLayout.addView(dstNameText);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(mFrameLayout);
        markerOptions.icon(descriptor);
        return markerOptions;
    }

    /**
     * 创建等待时间文字的图标
     *
     * @param title 秒数
     * @return 图标
     */
    private BitmapDescriptor getAwaitingTimeSecMarker(String title) {
        FrameLayout mFrameLayout = new FrameLayout(this);
        // The bottom padding raises the text above the marker's anchor point.
        mFrameLayout.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 43f));
        TextView dstNameText = new TextView(this);
        dstNameText.setTextColor(0xFFE94840);
        dstNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        dstNameText.setText(title);
        mFrameLayout.addView(dstNameText);
        return BitmapDescriptorFactory.fromView(mFrameLayout);
    }

    /**
     * 将地图中心移动到两点中间并按两点范围缩放
     *
     * @param stLatLng 起点
     * @param enLatLng 终点
     */
    private void drivingRouteMapMoveToCenter(LatLng stLatLng, LatLng enLatLng) {
        double maxLon = Math.max(stLatLng.longitude, enLatLng.longitude);
        double minLon = Math.min(stLatLng.longitude, enLatLng.longitude);
        double maxLat = Math.max(stLatLng.latitude, enLatLng.latitude);
        double minLat = Math.min(stLatLng.latitude, enLatLng.latitude);
        // The center is the midpoint of the bounding box. For (30.0, 120.0) and (30.2, 120.4) it
        // is (30.1, 120.2).
        double longitude = (maxLon + minLon) / 2;
        double latitude = (maxLat + minLat) / 2;
        //经纬度为0时，不移动
        if (latitude == 0 || longitude == 0) {
            return;
        }
        MapStatusUpdate mapStatusUpdate;
        // The zoom is one level below the fitted value to leave a margin around both points.
        float zoomLevel = MapUtils.getZoom(maxLon, minLon, maxLat, minLat) - 1;
        mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel);
        //将地图中心移动到路线图停留
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void resetOverlays(List<Overlay> overlays) {
        // A null list is treated as empty. A non-null list is emptied in place after each overlay
        // is hidden and removed.
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
        for (Overlay overlay : overlays) {
            if (overlay != null) {
                overlay.setVisible(false);
                overlay.remove();
            }
        }
        overlays.clear();
    }

    /**
     * 初始化自己头像
     */
    private void initMeBitmap() {
        // The background goes first because it clears the map. Adding it after the avatar marker
        // would remove that marker.
        addMapBackgroudOverlay();
        User user = UserManager.getInstance(this).getUser();
        if (MyTextUtil.isEmptyString(user.getIconUrl())) {
            createMeMarkerView(null);
        } else {
            MyImageLoader.getInstance().loadBitmap(this, user.getIconUrl(),
                    bitmap -> createMeMarkerView(bitmap));
        }
    }

    /**
     * 初始化司机头像
     */
    private void initTechBitmap(Technician tech, double distance) {
        // A technician without a last known position gets no marker. A zero latitude or longitude
        // counts as missing.
        if (tech == null || tech.getLastLat() == 0 || tech.getLastLng() == 0) {
            return;
        }
        String iconUrl = tech.getWorkPhoto();
        if (MyTextUtil.isEmptyString(iconUrl)) {
            createMarkerView(tech, distance, null);
        } else {
            MyImageLoader.getInstance().loadBitmap(this, iconUrl,
                    bitmap -> createMarkerView(tech, distance, bitmap));
        }
    }
}
