package com.android.activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.OrderDetails;
import com.android.bean.OrderStatusItem;
import com.android.bean.Report;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.user.UserManager;
import com.android.view.MyCountDownTimer;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.OrderInfoDrawerLayout;
import com.android.view.pullableview.PullableScrollView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private String mOrderId;
    private View titleLayout;//头部标题信息
    private View mapTitleLayout;//地图界面的头部
    private Config config;//配置信息
    private View drawerBarView;//下滑浮层
    private View layoutDrawerBar;//浮层整个的区域，用于点击切换浮层的显示和隐藏
    private MyProgressBarDialog mProgressDialog;
    private OrderInfoDrawerLayout drawerLayout;
    private boolean isOpenDrawer;
    private MyCountDownTimer mWaitlistCountDownTimer;//当前待接单状态的倒计时
    private boolean isShowDrawerBarView; //是否显示下滑动的浮层
    private boolean isTitleBarEnabled;//是否可以设置titleBar

    private LinearLayout layoutTechnician;//是否显示师傅图标

    private boolean showCar;//是否展示动画小车

    private MapView mMapView = null;
    private TextView tvTechDistanceDesc;
    private TextView tvTitle;

    private TextView timeTxt1;//下单时间
    private TextView guestTxt1;//当前状态
    private View techLine;
    private View techStatus0Layout;
    private View statusInfoLayout;
    private View statusLayout;
    private View topGradientBg;
    private View topStatusLayout;
    private TextView tvWaitlistMinute, tvWaitlistSecond;
    private View waitlistLayout;

    private Report mReport;

    private Timer timer;

    private OrderDetails orderDetails;

    private String priceType;

    private PullableScrollView mpScrollView;

    SimpleDateFormat sdf2;

    private void setTitleSlide(int alpha) {
        if (isTitleBarEnabled) {
            // Values below 240 snap to 0, so the title stays hidden until the scroll is nearly
            // done. For example, 200 gives 0, 240 gives about 0.94 and 250 gives 1.
            float slideAlpha = alpha < 240 ? 0 : alpha;
            float showAlpha = (slideAlpha > 240 ? 255 : slideAlpha) / 255;
            tvTitle.setAlpha(showAlpha);
            bgLayout.setAlpha(showAlpha);
            // 头部的切换按未截断的滑动值计算
            float tempAlpha = slideAlpha / 255 * 2;
            float hideAlpha = 1 - tempAlpha;
            float hideAlpha2 = tempAlpha - 1;
            // slideAlpha is either 0 or at least 240, so tempAlpha is 0 or at least about 1.88.
            // The header therefore flips at once, and at 240 hideAlpha2 is about 0.88.
            if (tempAlpha > 1) {
                mapTitleLayout.setAlpha(hideAlpha2);
                titleLayout.setAlpha(hideAlpha2);
                mapTitleLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
            } else {
                mapTitleLayout.setAlpha(hideAlpha);
                titleLayout.setAlpha(hideAlpha);
                titleLayout.setVisibility(View.GONE);
                mapTitleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mapTitleLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setAlpha(1);
            bgLayout.setAlpha(1);
            tvTitle.setAlpha(1);
        }
    }

    private View bgLayout;

    private int currentAlpha;

    private void loadOrderInfo() {
        loadOrderInfo(false);
    }

    /**
     * This guard matters because delayed retries can fire after the activity has started
     * finishing.
     */
    private void loadOrderInfo(final boolean isDelayedRetry) {//加载
        if (isFinishing()) {
            return;
        }
        mProgressDialog.show();
        loadPayPatternsInfo(false);
        OrderManager.getInstance(this).loadOrderDetails(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    orderDetails = gson.fromJson(data.toString(), OrderDetails.class);
                    // A delayed retry that finds a quick order (type 1) still waiting re-polls
                    // every 1.5 s. It returns before the dialog is cancelled, so the dialog stays
                    // up. The re-poll passes false, so its result renders the page whatever the
                    // status.
                    if (isDelayedRetry && orderDetails.getOrderType() == 1 && TextUtils.equals(orderDetails.getStatusId(), "0")) {//延迟重试拿到返回的快单数据如果还是待接单，则不刷新页面
                        new Handler().postDelayed(() -> loadOrderInfo(), 1500);
                        return;
                    }
                    // orderDetails is assigned before the track request because the track callback
                    // reads it.
                    setOrderDataStatus();
                    loadOrderTrack(orderDetails.getOrderId());
                    loadReprotInfo(orderDetails.getOrderId());
                }
                // The dialog is cancelled even when the response has no "data".
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String fail, int errorType, boolean hintUser) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, fail, hintUser);
            }
        });
    }

    private void loadOrderTrack(String orderId) {
        User user = UserManager.getInstance(OrderDetailsActivity.this).getUser();
        // Without a cached user, the code logs in from local storage and retries. If that fails,
        // it goes to the splash screen.
        if (user == null) {
            UserManager.getInstance(OrderDetailsActivity.this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    loadOrderTrack(orderId);
                }

                @Override
                public void onFail(String fail, int errorType, boolean hintUser) {
                    openSplash();
                }
            });
            return;
        }
        final String url = DaowayApplication.BASE_URL + "/daoway/rest/order/buyer_by/" + orderId + "/track?user_id=" + user.getUserId();
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadOrderTrack";
        // The task id includes the order id, so tracks for different orders get separate ids.
        task.mId = "loadOrderTrack" + orderId;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                Technician technician = null;
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    if (data.length() > 0) {
                        // Only the first track entry is read, and state 1 means accepted. Only
                        // then is the technician parsed, from the top-level "tv" object, not from
                        // "data".
                        OrderStatusItem orderStatusItem = gson.fromJson(data.opt(0).toString(), OrderStatusItem.class);
                        if (orderStatusItem.getState() == 1) {//已接单
                            JSONObject tv = json.optJSONObject("tv");
                            if (tv != null) {
                                technician = gson.fromJson(tv.toString(), Technician.class);
                            }
                        }
                        // createtime is read as epoch milliseconds.
                        timeTxt1.setText(sdf2.format(new Date(orderStatusItem.getCreatetime())));
                        guestTxt1.setText(orderStatusItem.getBuyerTitle());
                        if (orderDetails != null) {
                            try {
                                // This local priceType hides the field of the same name, which
                                // refreshTopStatus reads. An empty item list throws here and is
                                // swallowed below. The map part is then skipped, but the top
                                // status still refreshes.
                                String priceType = orderDetails.getItems().get(0).getPriceType();//叫车和代驾订单不在此处理地图
                                if (!TextUtils.equals(priceType, "CALL_CAR") && !TextUtils.equals(priceType, "CALL_DRIVER")) {
                                    if (technician != null) {
                                        layoutTechnician.setVisibility(View.VISIBLE);
                                        Config config = UserManager.getInstance(OrderDetailsActivity.this).getConfig();
                                        // A latitude or longitude of exactly 0 counts as no
                                        // position, so the drawer and distance text are hidden as
                                        // with a local map.
                                        if (config == null || config.isUseLocalMap() || technician.getLastLat() == 0 || technician.getLastLng() == 0) {
                                            stopWaitingTimer();
                                            drawerBarView.setVisibility(View.GONE);
                                            isShowDrawerBarView = false;
                                            tvTechDistanceDesc.setVisibility(View.GONE);
                                            layoutDrawerBar.setEnabled(false);
                                        } else {
                                            layoutDrawerBar.setEnabled(true);
                                            loadShowCar(technician, orderId);
                                            drawerBarView.setVisibility(View.VISIBLE);
                                            isShowDrawerBarView = true;
                                            // The route centering, the drawer animation and the 30
                                            // s timer start only here. This flag is cleared after
                                            // every track response, so only a first response that
                                            // already has a located technician starts them.
                                            if (isShowDrawerAnim) {
                                                isShowDrawerAnim = false;
                                                new Handler().postDelayed(() -> {
                                                    isOpenDrawer = true;
                                                    if (drawerLayout != null) {
                                                        drawerLayout.minimize();
                                                    }
                                                }, 200);

                                                LatLng startLoc = new LatLng(orderDetails.getLat(), orderDetails.getLot());
                                                LatLng endLoc = new LatLng(technician.getLastLat(), technician.getLastLng());
                                                drivingRouteMapMoveToCenter(startLoc, endLoc);
                                                stopWaitingTimer();
                                                timer = new Timer();
                                                // The delay of 0 makes the first run call
                                                // loadOrderTrack straight away. The run then repeats
                                                // every 30000 ms on the Timer's own thread, not the
                                                // UI thread.
                                                timer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {//每隔30秒刷新一次订单轨迹
                                                        loadOrderTrack(orderId);
                                                    }
                                                }, 0, 30000);
                                            }
                                        }
                                    } else {
                                        stopWaitingTimer();
                                        drawerBarView.setVisibility(View.GONE);
                                        isShowDrawerBarView = false;
                                        tvTechDistanceDesc.setVisibility(View.GONE);
                                        layoutDrawerBar.setEnabled(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // The flag is cleared even when no technician was found. Later responses,
                // including the timer's, never replay the drawer animation.
                isShowDrawerAnim = false;
                boolean confirmOrder = false;
                // The order counts as confirmed when a technician has accepted, or when
                // techConfirmType is 0 and the order already has a technician with a non-empty
                // dwid.
                if (technician != null || (orderDetails != null && orderDetails.getTechConfirmType() == 0 && orderDetails.getTv() != null && !TextUtils.isEmpty(orderDetails.getTv().getDwid()))) {
                    confirmOrder = true;
                }
                refreshTopStatus(confirmOrder);
            }

            @Override
            public void onFail(String fail, int errorType, boolean hintUser) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, fail);
            }
        });
    }

    private void loadReprotInfo(String orderId) {
        User user = UserManager.getInstance(this).getUser();
        // Without a cached user the report is skipped silently and the dialog is left to other
        // callbacks.
        if (user == null) {
            return;
        }
        String baseUrl = DaowayApplication.BASE_URL;
        String userId = user.getUserId();
        DownloadTask task = new DownloadTask();
        task.mUrl = baseUrl + "/daoway/rest/tipoff/" + orderId + "/details?userId=" + userId;
        task.mTag = "loadReprotInfo";
        task.mId = "loadReprotInfo" + orderId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                mReport = Report.parserReportByJsonObject(data);
                refreshComplaintView();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String fail, int errorType, boolean hintUser) {
                MyToast.showToast(OrderDetailsActivity.this, fail, hintUser);
                cancelProgressDialog();
            }
        });
    }

    private void uploadReportStatus(int status) {
        // Without a loaded report there is no id to send, so nothing happens.
        if (mReport == null) {
            return;
        }
        String myNewId = mReport.getMyNewId();
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", myNewId);
        params.addBodyParameter("status", status);
        params.setPost(true);
        String baseUrl = DaowayApplication.BASE_URL;
        DownloadTask task = new DownloadTask();
        task.requestParams = params;
        task.mUrl = baseUrl + "/daoway/rest/tipoff/" + myNewId + "/feedback";
        task.mTag = "uploadReportStatus";
        task.mId = "uploadReportStatus";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // RESULT_OK is set for any successful feedback, whatever the status.
                setResult(RESULT_OK);
                if (status == 1) {
                    MyToast.showToast(OrderDetailsActivity.this, "感谢您的反馈，本次投诉已处理完毕，若有其他问题敬请联系官方客服");
                } else if (status == -1) {
                    MyToast.showToast(OrderDetailsActivity.this, "您的不满我们已记录，感谢您帮助我们持续改进服务");
                }
                // This success path leaves the dialog open. The report reload cancels it in both
                // of its callbacks.
                loadReprotInfo(mOrderId);
            }

            @Override
            public void onFail(String fail, int errorType, boolean hintUser) {
                MyToast.showToast(OrderDetailsActivity.this, fail, hintUser);
                cancelProgressDialog();
            }
        });
    }

    private boolean isShowDrawerAnim;

    private void loadShowCar(final Technician technician, String orderId) {
        User user = UserManager.getInstance(OrderDetailsActivity.this).getUser();
        String urlLast = "";
        // The userId query is added only when a user is cached. Otherwise the URL ends at
        // taxi_info.
        if (user != null) {
            urlLast = "?userId=" + user.getUserId();
        }
        showProgressDialog();
        DownloadTask task = new DownloadTask();
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/gaode/" + orderId + "/taxi_info" + urlLast;
        task.mTag = "loadShowCar";
        task.mId = "loadShowCar";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    showCar = data.optBoolean("showCar");
                } else {
                    showCar = false;
                }
                startRoutePlanSearch(technician);//请求完数据后再开始动画
                cancelProgressDialog();
            }

            // On failure the car stays hidden, but the route search still runs.
            @Override
            public void onFail(String fail, int errorType, boolean hintUser) {
                cancelProgressDialog();
                showCar = false;
                startRoutePlanSearch(technician);//请求完数据后再开始动画
            }
        });
    }

    private void loadWXKFUrl(IWXAPI api, String orderId) {
        showProgressDialog();
        UserManager.getInstance(OrderDetailsActivity.this).loadWXKFInfoByOrder(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // A success without "data" sends no request and only closes the dialog.
                if (data != null) {
                    String corpId = data.optString("corpId");
                    String url = data.optString("url");
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = corpId;
                    req.url = url;
                    api.sendReq(req);
                }
                cancelProgressDialog();
            }

            // If the WeChat service link cannot be loaded, the in-app chat page opens instead.
            @Override
            public void onFail(String fail, int errorType, boolean hintUser) {
                cancelProgressDialog();
                toChatSystemPage();
            }
        });
    }

    private void refreshTopStatus(boolean isAlreadyTechConfirmType) {
        // Precondition: orderDetails is non-null and statusId is numeric, otherwise parseInt
        // throws. Status 0 with appointment info gets the tall waiting layout.
        if (Integer.parseInt(orderDetails.getStatusId()) == 0 && !isNotAppointInfo()) {
            //待接单状态跳入
            isTitleBarEnabled = true;
            techStatus0Layout.setVisibility(View.VISIBLE);
            statusInfoLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topStatusLayout.getLayoutParams();
            topLayoutParams.topMargin = DisplayUtil.dip2px(this, 116);
            topGradientBg.getLayoutParams().height = DisplayUtil.dip2px(this, 100);
            if (isAlreadyTechConfirmType) {
                tvTechDistanceDesc.setVisibility(View.GONE);
                techLine.setVisibility(View.VISIBLE);
            } else {
                techLine.setVisibility(View.GONE);
            }
            loadOrderTechBusyStatus0(isAlreadyTechConfirmType);
            mpScrollView.setRange(DisplayUtil.dip2px(this, 106));
            if (!TextUtils.equals(priceType, "CALL_CAR") && !TextUtils.equals(priceType, "CALL_DRIVER")) {
                addMapBackgroudOverlay();
                refreshOtherWaitingMapView();
            }
            // The map is 300 dp plus the status bar height while waiting, and fills the parent
            // otherwise.
            mMapView.getLayoutParams().height = DisplayUtil.dip2px(this, 300) + DaowayApplication.getStatusHeight();
            // The countdown shows only for quick orders that still have grab time left.
            if (orderDetails.getOrderType() == 1 && orderDetails.getGrabOverTime() > 0) {
                waitlistLayout.setVisibility(View.VISIBLE);
                startWaitlistCountDownTimer(orderDetails.getGrabOverTime());
            } else {
                waitlistLayout.setVisibility(View.GONE);
            }
        } else {//非待接单状态
            waitlistLayout.setVisibility(View.GONE);
            // Outside the waiting state the title bar slides only when the drawer bar is shown.
            isTitleBarEnabled = isShowDrawerBarView;
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topStatusLayout.getLayoutParams();
            topLayoutParams.topMargin = DisplayUtil.dip2px(this, 10);
            topGradientBg.getLayoutParams().height = DisplayUtil.dip2px(this, 70);
            techStatus0Layout.setVisibility(layoutTechnician.getVisibility());
            techLine.setVisibility(View.GONE);
            statusInfoLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            mpScrollView.setRange(DisplayUtil.dip2px(this, 10));
            mMapView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Drawer gestures are allowed only when the drawer bar is shown and currentAlpha is 0.
        drawerLayout.setCanDrawerAction(isShowDrawerBarView && currentAlpha == 0);
        setTitleSlide(currentAlpha);
        resetCenterOtherMinHeight();
    }

    private void startWaitlistCountDownTimer(long time) {
        // The previous countdown is cancelled so that repeated refreshes never run two at once.
        if (mWaitlistCountDownTimer != null) {
            mWaitlistCountDownTimer.cancel();
        }
        // The extra 500 ms offsets the floor in millisUntilFinished / 1000. With time 90, a tick
        // near 90500 ms shows 90 rather than 89. The time argument is in seconds.
        mWaitlistCountDownTimer = new MyCountDownTimer(time * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining seconds are split into two-digit minute and second fields. For
                // example, 125 gives "02" and "05".
                int second = (int) (millisUntilFinished / 1000);
                try {
                    orderDetails.setDelayTimeComment(second);
                    tvWaitlistMinute.setText(String.format(Locale.CHINA, "%02d", (second / 60)));
                    tvWaitlistSecond.setText(String.format(Locale.CHINA, "%02d", (second % 60)));
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                try {
                    waitlistLayout.setVisibility(View.GONE);
                    // Zeroing grabOverTime stops refreshTopStatus, which checks for a value above
                    // 0, from restarting this countdown before the reload returns.
                    orderDetails.setGrabOverTime(0);
                    mProgressDialog.show();
                    // The retry after 1 s passes true, so a quick order that is still waiting is
                    // polled again rather than redrawn.
                    new Handler().postDelayed(() -> loadOrderInfo(true), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
