package com.android.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.activity.dialog.CertificationDialog;
import com.android.application.DaowayApplication;
import com.android.bean.AgainOrder;
import com.android.bean.Driver;
import com.android.bean.Invoice;
import com.android.bean.OrderDetails;
import com.android.bean.PayPatterns;
import com.android.bean.Price;
import com.android.bean.Report;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.user.UserManager;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.PayPatternsDialog;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.socialize.UMShareAPI;
import java.util.ArrayList;

import lf.view.tools.ImageGetter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order detail screen. It loads the order's driver, route, payment and invoice data, and handles
 * the results of screens it starts.
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private OrderDetails orderDetails;

    private ArrayList<Driver> drivers;

    private MyProgressBarDialog mProgressDialog;

    private String mOrderId;

    private String priceType;

    /**
     * Cleared when request 199 returns OK, and read by the type 3 complaint step.
     */
    private Report mReport;

    private View payPatternsLayout;

    /**
     * Filled by the route-map request and kept between calls, so the last known distance and time
     * remain after a response without route data.
     */
    private int carDistance, carDuration;

    /**
     * 查询实名认证状态，已认证则继续投诉流程，否则提示先完成实人认证
     */
    private void loadCertifyInfoFromComplaint(final int type) {
        User mUser = UserManager.getInstance(this).getUserInfo();
        // Without a logged-in user this returns before the progress dialog is shown, so nothing
        // visible happens.
        if (mUser == null) {
            return;
        }
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + mUser.getUserId() + "/idCardCheck";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfoFromComplaint";
        task.mId = "loadCertifyInfoFromComplaint";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                String status = null;
                String name = null, idCard = null;
                if (jsonObject != null) {
                    name = jsonObject.optString("name");
                    idCard = jsonObject.optString("idCard");
                    status = jsonObject.optString("status");
                }

                // status stays null when data is absent, which leads to the certification prompt
                // rather than continuing.
                if (TextUtils.equals(status, "PASS")) {//已认证
                    idCardCheckComplaint(type);
                } else {
                    MyConfirmDialog dialog = new MyConfirmDialog(OrderDetailsActivity.this);
                    dialog.setTitle("身份验证");
                    dialog.setMessage("为保障您的投诉权益及账户安全，请先完成实人认证");
                    dialog.setNegativeButton("暂不投诉", null);
                    // name and idCard are assigned twice, so the lambda below cannot capture them.
                    // These single-assignment copies carry the same values into the click handler.
                    String certName = name;
                    String certIdCard = idCard;
                    dialog.setPositiveButton("立即认证", view -> {
                        dialog.dismiss();
                        // After certification succeeds, the same complaint type continues, as if
                        // the user had been verified from the start.
                        new CertificationDialog(OrderDetailsActivity.this, certName, certIdCard, () -> idCardCheckComplaint(type));
                    });
                }
                // This runs in both branches once the outcome is decided, including when the
                // prompt dialog has only been built.
                hideProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean network) {
                hideProgressDialog();
                MyToast.showToast(OrderDetailsActivity.this, error, network);
            }

            // Types 1 to 4 each pick a complaint step, and any other value does nothing. Type 3
            // does nothing while mReport is null. With other reports it uploads status -1;
            // otherwise it opens the complaint info page in its second mode.
            private void idCardCheckComplaint(int type) {
                if (type == 1) {
                    openComplaintActivity();
                } else if (type == 2) {
                    openComplaintInfoActivity(mOrderId, false);
                } else if (type == 3) {
                    if (mReport != null) {
                        if (mReport.isHasOther()) {
                            uploadReportStatus(-1);
                        } else {
                            openComplaintInfoActivity(mOrderId, true);
                        }
                    }
                } else if (type == 4) {
                    uploadReportStatus(1);
                }
            }
        });
    }

    private void toBuyActivity(AgainOrder order) {
        // The literal text "null" is treated like a missing value, so it never reaches the address
        // fields of the buy screen.
        if (order.getCity() == null || "null".equalsIgnoreCase(order.getCity())) {
            order.setCity("");
        }
        if (order.getHouse() == null || "null".equalsIgnoreCase(order.getHouse())) {
            order.setHouse("");
        }
        if (order.getStreet() == null || "null".equalsIgnoreCase(order.getStreet())) {
            order.setStreet("");
        }
        if (order.getCommunityArea() == null || "null".equalsIgnoreCase(order.getCommunityArea())) {
            order.setCommunityArea("");
        }
        String serviceId;
        // This static click action is set before the buy screen starts.
        DaowayApplication.setOrderClickAction("reorder");
        Intent intent = new Intent(this, BuyActivity.class);
        ArrayList<Price> prices = order.getPrices();
        for (Price price : prices) {
            price.setChecked(true);
            double skuPrice = price.getSkuPrice();
            // A SKU price below 0.009 counts as absent, so the existing price is kept. For
            // example, skuPrice 0.0 leaves the price unchanged, while 0.01 replaces it.
            if (skuPrice > 0.009) {
                price.setPrice(skuPrice);
            }
            price.setSkuVipPrice(price.getSkuVipPrice());
            // A quantity of 0 becomes 1, so every reordered price line has at least one unit.
            if (price.getQuantity() == 0) {
                price.setQuantity(1);
            }
        }
        order.setPrices(prices);
        // An empty price list throws here, and the service id then falls back to the order's own,
        // which needs orderDetails to be loaded. A null list fails earlier, in the loop, outside
        // this try.
        try {
            serviceId = prices.get(0).getServiceId();
        } catch (Exception e) {
            e.printStackTrace();
            serviceId = orderDetails.getServiceId();
        }
        order.setServiceId(serviceId);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("again_order", order);
        intent.putExtra("Purchase_again_back", true);
        intent.putExtra("technician", order.getTv());
        startActivity(intent);
    }

    private void loadNearbyDriversList() {
        if (orderDetails == null)
            return;

        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        // Only CALL_CAR selects the ride-car service, and every other priceType uses the
        // designated-driver service.
        if (TextUtils.equals(priceType, "CALL_CAR")) {
            sb.append("/daoway/rest/zhuanche/nearbyDrivers");//专车
        } else {
            sb.append("/daoway/rest/edaijia/nearbyDrivers");//代驾
        }
        // The query carries the order's own coordinates, so drivers are looked up around the order
        // location.
        sb.append("?lat=").append(orderDetails.getLat()).append("&lng=").append(orderDetails.getLot());
        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadOrdernearbyDrivers";
        task.mId = "loadOrdernearbyDrivers";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                if (TextUtils.equals(priceType, "CALL_DRIVER")) {//代驾
                    // The existing list is cleared in place rather than replaced, so other holders
                    // of this reference see the new content.
                    if (drivers == null) {
                        drivers = new ArrayList<>();
                    } else {
                        drivers.clear();
                    }
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        JSONArray list = data.optJSONArray("idle_driver_list");
                        if (list != null) {
                            try {
                                JSONObject driverJson;
                                String latitude, longitude;
                                Driver driver;
                                // One try wraps the whole loop. A blank or non-numeric coordinate
                                // ends parsing at that driver, and the drivers parsed before it
                                // stay in the list.
                                for (int i = 0; i < list.length(); i++) {
                                    driverJson = list.optJSONObject(i);
                                    latitude = driverJson.optString("latitude");
                                    longitude = driverJson.optString("longitude");
                                    driver = new Driver();
                                    driver.setLatitude(Double.parseDouble(latitude));
                                    driver.setLongitude(Double.parseDouble(longitude));
                                    drivers.add(driver);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {//专车
                    // Every priceType other than CALL_DRIVER is parsed here as a plain array. If
                    // data is not an array, drivers keeps its previous content.
                    JSONArray jsonArray = response.optJSONArray("data");
                    if (jsonArray != null) {
                        drivers = GsonFactory.getSingletonGson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Driver>>() {
                        }.getType());
                    }
                }
                // This runs even when nothing was parsed, so the overlay shows the previous or
                // empty driver list.
                refreshNearbyDriversOverlay();
            }

            @Override
            public void onFail(String error, int code, boolean network) {
                MyToast.showToast(OrderDetailsActivity.this, error);
            }
        });
    }

    private void loadCarDriverLocation() {
        if (orderDetails == null)
            return;
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        if (TextUtils.equals(priceType, "CALL_CAR")) {
            sb.append("/daoway/rest/zhuanche/driverLocation");
        } else {
            sb.append("/daoway/rest/edaijia/driverLocation");
        }
        sb.append("?orderId=").append(orderDetails.getOrderId());
        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadCarDriverLocation";
        task.mId = "loadCarDriverLocation";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                if (TextUtils.equals(priceType, "CALL_CAR")) {//专车
                    // 查询司机位置信息,经度:“longitude”,纬度:“latitude”,车头朝向:“carForward”
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // Missing fields default to 0, so an empty location becomes the point (0,
                        // 0) before conversion.
                        float carForward = (float) data.optDouble("carForward", 0);
                        double latitude = data.optDouble("latitude", 0);
                        double longitude = data.optDouble("longitude", 0);
                        LatLng located = converterToBaiduLatLng(latitude, longitude);
                        refreshTaxiCarMapViewInit(located, carForward);
                    }
                } else {//代驾
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        double lat = data.optDouble("latitude", 0);
                        double lon = data.optDouble("longitude", 0);
                        if (getTechStatus() == 40) {
                            // The designated-driver branch passes coordinates as returned, with no
                            // conversion. Status 40 re-initialises the map view instead of moving
                            // the marker.
                            refreshTaxiCarMapViewInit(new LatLng(lat, lon), 0);
                            return;
                        }
                        refreshTaxiCarMapView(new LatLng(lat, lon), 0, 0, 0);
                    }
                }
            }

            @Override
            public void onFail(String error, int code, boolean network) {
                MyToast.showToast(OrderDetailsActivity.this, error);
            }
        });
    }

    private void loadDriverLinemap() {
        if (orderDetails == null)
            return;
        String url = DaowayApplication.BASE_URL;
        String orderId = orderDetails.getOrderId();

        DownloadTask task = new DownloadTask();
        task.mUrl = url + "/daoway/rest/zhuanche/linemap?orderId=" + orderId;
        task.mTag = "loadDriverLinemap";
        task.mId = "loadDriverLinemap";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // 解析路线信息，获取坐标数据，长度数据，预估时间数据，路况数据
                    JSONObject routeData = data.optJSONObject("routeData");
                    if (routeData != null) {
                        // 坐标数据 coordListDataBaiDu
                        JSONArray coords = routeData.optJSONArray("coordListDataBaiDu");
                        JSONObject latlng;
                        ArrayList<LatLng> latLngs = new ArrayList<>();
                        if (coords != null) {
                            for (int i = 0; i < coords.length(); i++) {
                                latlng = coords.optJSONObject(i);
                                if (latlng != null) {
                                    // 纬度
                                    double lat = latlng.optDouble("lat", 0);
                                    // 经度
                                    double lng = latlng.optDouble("lon", 0);
                                    latLngs.add(new LatLng(lat, lng));
                                }
                            }
                        }
                        // 长度
                        carDistance = routeData.optInt("routeLength");
                        // 预估时间
                        carDuration = routeData.optInt("routeTime");

                        // 路线状况
                        JSONObject temp;
                        ArrayList<Integer> colorIndexs = new ArrayList<>();
                        JSONArray trafficList = routeData.optJSONArray("trafficList");
                        if (trafficList != null) {
                            for (int i = 0; i < trafficList.length(); i++) {
                                temp = trafficList.optJSONObject(i);
                                JSONArray indexs = temp.optJSONArray("index");
                                if (indexs != null && indexs.length() == 2) {
                                    int level = temp.optInt("level");
                                    // Each traffic entry covers the half-open segment range
                                    // [index[0], index[1]) and adds its level once per segment.
                                    // For example, index [3,6] with level 2 adds 2 three times,
                                    // for segments 3, 4 and 5. Entries without exactly two indexes
                                    // add nothing, so the list can end up shorter than the route.
                                    for (int j = indexs.optInt(0); j < indexs.optInt(1); j++) {
                                        colorIndexs.add(level);
                                    }
                                }
                            }
                        }
                        refreshTaxiDrivingRouteMapView(latLngs, colorIndexs, 1);
                    }

                    // 查询司机的坐标数据，角度数据
                    JSONObject driverLocation = data.optJSONObject("driverLocation");
                    if (driverLocation != null) {
                        // 角度
                        float angle = (float) driverLocation.optDouble("driverDirection", 0);
                        double lat = driverLocation.optDouble("latitude", 0);
                        double lon = driverLocation.optDouble("longitude", 0);
                        // Ride-car coordinates come in the common system and are converted to
                        // Baidu ones here. The route points above are drawn as returned without
                        // conversion.
                        LatLng located = converterToBaiduLatLng(lat, lon);
                        refreshTaxiCarMapView(located, angle, carDistance, carDuration);
                    }
                }

            }

            @Override
            public void onFail(String error, int code, boolean network) {
                // 显示error
                MyToast.showToast(OrderDetailsActivity.this, error);
            }
        });
    }

    private void loadDriverOrderTrack() {
        if (orderDetails == null)
            return;
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        if (TextUtils.equals(priceType, "CALL_CAR")) {//专车
            sb.append("/daoway/rest/zhuanche/orderTrack");
        } else {
            sb.append("/daoway/rest/edaijia/trace");
        }
        sb.append("?orderId=").append(orderDetails.getOrderId());
        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadDriverOrderTrack";
        task.mId = "loadDriverOrderTrack";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                ArrayList<LatLng> latLngs = new ArrayList<>();
                if (TextUtils.equals(priceType, "CALL_CAR")) {//专车
                    // 经度 lng,纬度lat
                    JSONArray jsonArray = response.optJSONArray("data");
                    if (jsonArray != null) {
                        JSONObject temp;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            temp = jsonArray.optJSONObject(i);
                            if (temp != null) {
                                double lat = temp.optDouble("lat", 0);
                                double lng = temp.optDouble("lng", 0);
                                // Ride-car track points are converted to Baidu coordinates.
                                // Designated-driver points below are used as returned.
                                latLngs.add(converterToBaiduLatLng(lat, lng));
                            }
                        }
                    }
                } else {//代驾
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        JSONArray drive = data.optJSONArray("drive");
                        if (drive != null) {
                            JSONObject temp;
                            for (int i = 0; i < drive.length(); i++) {
                                temp = drive.optJSONObject(i);
                                if (temp != null) {
                                    double lat = temp.optDouble("lat", 0);
                                    double lng = temp.optDouble("lng", 0);
                                    latLngs.add(new LatLng(lat, lng));
                                }
                            }
                        }
                    }
                }
                // The track is drawn without traffic levels and in mode 0, unlike the route map,
                // which uses mode 1. An empty response clears the track with an empty list.
                refreshTaxiDrivingRouteMapView(latLngs, null, 0);
            }

            @Override
            public void onFail(String error, int code, boolean network) {
                MyToast.showToast(OrderDetailsActivity.this, error);
            }
        });
    }

    /**
     * 把通用坐标(CoordType.COMMON)的经纬度转为百度地图的
     */
    private LatLng converterToBaiduLatLng(double lat, double lng) {
        // A new converter is built on each call, and the result is in Baidu map coordinates.
        return new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(new LatLng(lat, lng)).convert();
    }

    /**
     * 查询支付方式记录
     *
     * @param isShowDialog 有记录时是否弹框显示
     */
    private void loadPayPatternsInfo(boolean isShowDialog) {
        if (isShowDialog) {
            showProgressDialog();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/pay/" + mOrderId + "/pay_records";
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadPayPatternsInfo";
        task.mId = "loadPayPatternsInfo";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONArray jsonArray = response.optJSONArray("data");
                ArrayList<PayPatterns> payPatterns = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    PayPatterns temp;
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        temp = gson.fromJson(jsonArray.optJSONObject(i).toString(), PayPatterns.class);
                        payPatterns.add(temp);
                    }
                }
                // The records entry is shown whenever records exist, even when no dialog was asked
                // for. The list dialog opens only on request.
                if (payPatterns.size() > 0) {
                    payPatternsLayout.setVisibility(View.VISIBLE);
                    if (isShowDialog) {
                        new PayPatternsDialog(OrderDetailsActivity.this).show(payPatterns);
                    }
                } else {
                    payPatternsLayout.setVisibility(View.GONE);
                }
                // This runs even when the dialog was not shown, so a progress dialog opened
                // elsewhere closes too.
                hideProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean network) {
                MyToast.showToast(OrderDetailsActivity.this, error);
                hideProgressDialog();
            }
        });
    }

    private void loadOrderTechBusyStatus0(boolean isNeedTechList) {
        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderTechBusyStatus(mOrderId, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                //忙碌时为预计完成的时间戳，否则为0
                long endDate = 0;
                if (data != null) {
                    boolean isBusy = data.optBoolean("busy");
                    if (isBusy) {
                        endDate = data.optLong("endTime");
                    }
                }
                // endDate is 0 unless the server reports busy, and then it holds the expected
                // finish timestamp.
                refreshStatus0TechBusyView(isNeedTechList, endDate);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int code, boolean network) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, error, network);
            }
        });
    }

    /**
     * 查询开票信息
     */
    private void loadInvoiceInfo(final String orderId) {
        showProgressDialog();
        OrderManager.getInstance(this).loadOrderInvoiceInfo(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                Intent intent = new Intent(OrderDetailsActivity.this, OrderInvoicingActivity.class);
                intent.putExtra("myOrderId", orderId);
                // The invoicing screen opens even without invoice data. The invoice extra is
                // attached only when data parses.
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    Invoice invoice = gson.fromJson(data.toString(), Invoice.class);
                    if (invoice != null) {
                        intent.putExtra("invoice_data", invoice);
                    }
                }
                startActivity(intent);
                // The progress dialog closes after the next screen has been started, so it covers
                // the handover.
                cancelProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean network) {
                cancelProgressDialog();
                MyToast.showToast(OrderDetailsActivity.this, error, network);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission float window closes for every request code, before the result is
        // dispatched.
        closePermissionFloatWindow();
        // Taking a picture needs every requested permission granted. A single denial shows the
        // settings hint instead.
        if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机或存储权限", "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
            }
        } else if (requestCode == 106) {
            onResultImagePermissions(this, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, before this screen's own request codes are
        // checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 200 is accepted alongside RESULT_OK for both this request and 111.
        if (requestCode == 100 && (resultCode == RESULT_OK || resultCode == 200)) {
            finish();
        } else if (requestCode == 111) {
            if (resultCode == 200 || resultCode == RESULT_OK) {
                if (data != null) {
                    boolean isShowToast = data.getBooleanExtra("show_toast", false);
                    if (isShowToast) {
                        MyToast.showToast("修改成功");
                    }
                }
                mProgressDialog.show();
                // The progress dialog shows at once, and the reload starts 500 ms later on this
                // thread's looper.
                new Handler().postDelayed(this::loadOrderInfo, 500);
            }
        } else if (requestCode == 1) {//更改预约时间
            if (resultCode == RESULT_OK && data != null) {
                // A missing appointTime becomes 0. The technician is replaced only when one was
                // returned.
                long appointTime = data.getLongExtra("appointTime", 0);
                Technician tv = (Technician) data.getSerializableExtra("technician");
                if (orderDetails != null) {
                    orderDetails.setAppointTime(appointTime);
                    if (tv != null) {
                        orderDetails.setTv(tv);
                    }
                    refreshOrderAppointTimeView();
                }
            }
        } else if (requestCode == 199) {
            if (resultCode == RESULT_OK) {
                // Clearing the report makes the type 3 complaint step do nothing until a report is
                // set again.
                mReport = null;
            }
        }
    }

}
