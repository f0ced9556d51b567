/*
 * Shows the confirmation screen after an order is placed. The order id, buyer phone and technician
 * flag come from saved state or the launching intent. Each onStart fills the notice texts, fetches
 * a first-purchase coupon and shows the buyer's phone, loading order details after a delay when no
 * phone is known. With a technician, a busy-status request decides whether the notice shows that
 * technician's expected finish time. Tapping the coupon leads to a price, service or shop screen,
 * and returning from any request-code-100 screen sends an in-app broadcast with changeActivityId
 * 3, which the code marks as the order list.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.bean.Coupon;
import com.android.bean.OrderDetails;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约成功界面
 */
public class OperationCompleteActivity extends MyBaseActivity {

    /**
     * Shared by every request in this screen; each request shows it and each success or failure
     * callback cancels it.
     */
    private MyProgressBarDialog mProgressDialog;

    private TextView tvSubTitle;
    private TextView tvMsg;
    private TextView tvDesc;

    private View orderPhoneLayout;
    private TextView tvOrderPhone;

    /**
     * Used in every request URL and passed on to the order-details and modify screens under the
     * key "myOrderId".
     */
    private String orderId;
    /**
     * May be empty on arrival; it is then filled from the order-details response or from the phone
     * returned by the modify screen.
     */
    private String buyerPhone;
    /**
     * Its view tag carries the Coupon shown, which the click handler reads back.
     */
    private View couponOpenLayout;
    private TextView tvCouponBill;
    private TextView tvCouponTitle;
    private TextView tvCouponDesc;
    /**
     * When true, onStart queries the technician's busy status before filling the notice texts;
     * when false, the merchant wording is used at once.
     */
    private boolean hasTech;

    @Override
    protected String currentActivityName() {
        return "OperationCompleteActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads when the activity is recreated.
        outState.putSerializable("myOrderId", orderId);
        outState.putBoolean("has_tech", hasTech);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_complete);
        // Saved state takes priority over the intent, so a recreated screen keeps showing the same
        // order.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("myOrderId");
            buyerPhone = savedInstanceState.getString("buyer_phone");
            hasTech = savedInstanceState.getBoolean("has_tech", false);
        } else {
            orderId = getIntent().getStringExtra("myOrderId");
            buyerPhone = getIntent().getStringExtra("buyer_phone");
            hasTech = getIntent().getBooleanExtra("has_tech", false);//显示忙状态
        }
        findViewById(R.id.operation_complete_img_back).setOnClickListener(this);
        findViewById(R.id.operation_complete_btn_main).setOnClickListener(this);
        findViewById(R.id.operation_complete_btn_order).setOnClickListener(this);
        findViewById(R.id.operation_complete_btn_share).setOnClickListener(this);
        View ivBg = findViewById(R.id.appoint_iv_bg);
        // Height is a fixed fraction of the screen width, so the background keeps one aspect ratio
        // on every device; it is hidden in dark mode.
        ivBg.getLayoutParams().height = (int) (Util.getScreenWidth(this) * 0.7488);
        ivBg.setVisibility(DarkModeUtils.isDarkMode(this) ? View.GONE : View.VISIBLE);

        tvSubTitle = findViewById(R.id.operation_complete_tv_sub_title);
        tvMsg = findViewById(R.id.operation_complete_tv_msg);
        tvDesc = findViewById(R.id.operation_complete_tv_desc);

        orderPhoneLayout = findViewById(R.id.operation_complete_order_phone_layout);
        tvOrderPhone = findViewById(R.id.operation_complete_tv_order_phone);
        TextView btnModifyPhone = findViewById(R.id.operation_complete_btn_modify_phone);
        btnModifyPhone.setOnClickListener(this);
        btnModifyPhone.setBackground(MyTextUtil.getGradientDrawable(0xFFFBDCDA, 10));

        // 券区域宽高比 25:13
        int couponOpenLayoutHeight = (int) (Util.getScreenWidth(this) / 25.0f * 13);
        // For a 1080 px wide screen the height is 1080 / 25 × 13 = 561.6, truncated to 561 px.
        couponOpenLayout = findViewById(R.id.operation_complete_coupon_open_layout);
        couponOpenLayout.getLayoutParams().height = couponOpenLayoutHeight;
        couponOpenLayout.setOnClickListener(this);
        tvCouponBill = findViewById(R.id.operation_complete_coupon_tv_bill);
        tvCouponTitle = findViewById(R.id.operation_complete_coupon_tv_title);
        tvCouponDesc = findViewById(R.id.operation_complete_coupon_tv_desc);
        mProgressDialog = new MyProgressBarDialog(this);

        View tvIc = findViewById(R.id.operation_complete_iv_ts);
        // Height follows the screen width minus 60 dp, scaled by a fixed factor.
        tvIc.getLayoutParams().height = (int) ((Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 60)) * 0.339);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so coming back from another screen refetches the busy status, the
        // coupon and, if still missing, the phone.
        super.onStart();
        if (hasTech) {
            loadOrderTechBusyStatus();
        } else {
            // With no technician, endTime 0 selects the merchant wording and hides the busy
            // message.
            refreshView(null, 0);
        }
        loadOrderCoupon();
        // The 800 ms delay before loadOrderInfo applies only when no phone was passed in.
        if (MyTextUtil.isEmptyString(buyerPhone)) {
            // 没有电话号码时延迟后再获取订单信息
            new Handler().postDelayed(this::loadOrderInfo, 800);
        } else {
            refreshPhoneView();
        }
    }

    /**
     * techName and endTime come only from a busy response; endTime is epoch milliseconds and 0
     * means no busy notice.
     */
    private void refreshView(String techName, long endTime) {
        if (hasTech) {
            tvSubTitle.setText("已通知服务人员接单");
            // Only a positive end time shows the busy message; e.g. an end time at 15:30 is
            // printed as "15:30" in 24-hour form.
            if (endTime > 0) {
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setBackground(MyTextUtil.getGradientDrawable(0xFFFEF6F6, 5));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                tvMsg.setText(String.format("技师“%s”当前正在服务中，预计服务完成时间为%s。此间，技师可能无法及时确认接单或接听电话，如需咨询可联系商家或待技师下钟接单后再联系技师。", MyTextUtil.getStringDefaultEmpty(techName), simpleDateFormat.format(new Date(endTime))));
                tvDesc.setText("服务人员接单后、上门前可能会与您电话联系，请确认联系电话填写无误并保持手机畅通哦：");
            } else {
                tvMsg.setVisibility(View.GONE);
                tvDesc.setText("营业时间内，服务人员将在30分钟内处理您的订单。服务人员上门前可能会与您电话联系，请确认联系电话填写无误并保持手机畅通哦：");
            }
        } else {
            tvSubTitle.setText("您的订单已提交给商家");
            tvMsg.setVisibility(View.GONE);
            tvDesc.setText("营业时间内，商家将在30分钟内处理您的订单。服务人员上门前可能会与您电话联系，请确认联系电话填写无误并保持手机畅通哦：");
        }
    }

    @Override
    protected void myOnClick(View v) {
        // Dispatches by view id; the listeners are attached in onCreate.
        int id = v.getId();
        if (id == R.id.operation_complete_img_back) {
            myFinish();
        } else if (id == R.id.operation_complete_btn_main) {
            // Unlike the back path, this opens the splash and broadcasts changeActivityId 0
            // without finishing this screen.
            openSplash();
            Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
            intent.putExtra("changeActivityId", 0);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (id == R.id.operation_complete_btn_order) {
            Intent intentInfo = new Intent();
            intentInfo.setClass(this, OrderDetailsActivity.class);
            intentInfo.putExtra("myOrderId", orderId);
            // Request code 100 makes onActivityResult broadcast the switch to the order list when
            // the user returns.
            this.startActivityForResult(intentInfo, 100);
        } else if (id == R.id.operation_complete_btn_share) {
            Intent intentShare = new Intent(this, MyGeneralizeActivity.class);
            startActivity(intentShare);
            Intent intentHome = new Intent();
            intentHome.putExtra("changeActivityId", 0);
            // Result code 200 with changeActivityId 0 goes back to the caller before this screen
            // finishes.
            setResult(200, intentHome);//切换页面
            this.finish();
        } else if (id == R.id.operation_complete_btn_modify_phone) {
            modifyOrderAddress();
        } else if (id == R.id.operation_complete_coupon_open_layout) {
            // 点击首购券进入下单流程
            if (v.getTag() != null) {
                useCoupon((Coupon) v.getTag());
            }
        }
    }

    /**
     * 查询上门技师忙状态
     */
    private void loadOrderTechBusyStatus() {
        User user = UserManager.getInstance(this).getUser();
        // Without a logged-in user no request is made, and the technician wording is shown without
        // a busy message.
        if (user == null) {
            refreshView(null, 0);
            return;
        }
        mProgressDialog.show();
        String userId = user.getUserId();
        // The order id is a path segment and the user id a query parameter.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/technicians/techBusy/" +
                orderId + "/status?userId=" + userId;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderTechBusyStatus1";
        task.mId = "loadOrderTechBusyStatus2";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                String techName = null;
                long endTime = 0;
                // Name and end time are read only when data.busy is true; otherwise
                // refreshView(null, 0) shows the standard technician text.
                if (jsonObject != null && jsonObject.optBoolean("busy")) {
                    techName = jsonObject.optString("techName");
                    endTime = jsonObject.optLong("endTime");
                }
                refreshView(techName, endTime);
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }

            @Override
            public void onFail(String msg, int status, boolean isError) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
                MyToast.showToast(OperationCompleteActivity.this, msg, isError);
            }
        });
    }

    /**
     * 获取订单首购券
     */
    private void loadOrderCoupon() {
        //显示首购优惠券
        User user = UserManager.getInstance(this).getUser();
        // With no user or no order id the coupon area is hidden and no request is sent.
        if (user == null || TextUtils.isEmpty(orderId)) {
            showCouponView(null);
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            // The user id goes in the path and the order id is appended as a query parameter.
            String url = DaowayApplication.BASE_URL + "/daoway/rest/coupon/" + user.getUserId() + "/order_first_coupons";
            url += "?orderId=" + orderId;
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadOrderCoupon";
            task.mId = "loadOrderCoupon";
            task.cookieStatus = 2;
            DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONArray jsonArray = response.optJSONArray("data");
                    Coupon coupon = null;
                    // Only the first entry of the data array is shown; an empty or missing array
                    // hides the coupon area.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String json = jsonArray.optJSONObject(0).toString();
                        coupon = gson.fromJson(json, Coupon.class);
                    }
                    showCouponView(coupon);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }

                @Override
                public void onFail(String msg, int status, boolean isError) {
                    // A failed load hides the coupon area as well as showing the message.
                    showCouponView(null);
                    MyToast.showToast(OperationCompleteActivity.this, msg);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }

    /**
     * 获取订单的电话号码
     */
    private void loadOrderInfo() {
        // Called after a delay from onStart (800 ms) and from onActivityResult (1000 ms).
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        OrderManager.getInstance(this).loadOrderDetails(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                OrderDetails orderDetails = null;
                if (jsonObject != null) {
                    orderDetails = GsonFactory.getSingletonGson().fromJson(jsonObject.toString(), OrderDetails.class);
                }
                // Without order data buyerPhone stays as it was, and refreshPhoneView hides the
                // phone row if it is still empty.
                if (orderDetails != null) {
                    buyerPhone = orderDetails.getBuyerPhone();
                }
                refreshPhoneView();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int status, boolean isError) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
                MyToast.showToast(OperationCompleteActivity.this, msg, isError);
            }
        });
    }

    /**
     * 显示首购券界面
     *
     * @param coupon 券数据
     */
    private void showCouponView(Coupon coupon) {
        // The coupon is stored as the layout's tag so the click handler can pass it to useCoupon.
        if (coupon != null) {
            couponOpenLayout.setTag(coupon);
            couponOpenLayout.setVisibility(View.VISIBLE);
            tvCouponBill.setText(Util.getDecimalFormat().format(coupon.getBill()));
            tvCouponTitle.setText(coupon.getName());
            // Remaining validity is converted from milliseconds to days and rounded, e.g. 2.6 days
            // shows 3 and 0.4 days shows 0; an expired coupon gives a negative count.
            int day = Math.round((coupon.getEndTime() - System.currentTimeMillis()) / 1000f / 60f / 60f / 24f);
            tvCouponDesc.setText(String.format(Locale.CHINA, "有效期%d天，请尽快使用", day));
        } else {
            couponOpenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转进行下单流程
     *
     * @param coupon 券数据
     */
    private void useCoupon(Coupon coupon) {
        // A coupon tied to a price id goes straight to that price's details; an empty id or the
        // literal string "null" counts as absent.
        String couponId = coupon.getPriceId();
        if (!TextUtils.isEmpty(couponId) && !"null".equals(couponId)) {
            Intent intent = new Intent();
            intent.setClass(this, ServicePriceDetailsActivity.class);
            intent.putExtra("id", couponId);
            startActivityForResult(intent, 100);
        } else {
            // 服务项目列表只有一个服务时跳转商品详情，否则查询券可用的服务
            ArrayList<Coupon.ItemEntry> services = coupon.getServices();
            // A coupon listing exactly one service opens that service directly without a request.
            if (services != null && services.size() == 1) {
                Intent intent = new Intent();
                intent.setClass(this, ServiceDetailsActivity.class);
                intent.putExtra("service_id", services.get(0).getId());
                startActivityForResult(intent, 100);
            } else {
                // Otherwise the server is asked which services accept this coupon, and the id is
                // kept final for use in the callback.
                final String selectedCouponId = coupon.getId();
                mProgressDialog.show();
                ServiceManager.getInstance(this).loadServicesForCoupon(0, 5, selectedCouponId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONArray jsonArray = response.optJSONArray("data");
                        List<Service1> displays = new ArrayList<>();
                        if (jsonArray != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String serviceJson = jsonArray.optJSONObject(i).toString();
                                Service1 item = gson.fromJson(serviceJson, Service1.class);
                                displays.add(item);
                            }
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        // Exactly one matching service opens its details; zero or several open the
                        // shop list filtered by the coupon id.
                        if (displays.size() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(OperationCompleteActivity.this, ServiceDetailsActivity.class);
                            intent.putExtra("service_id", displays.get(0).getId());
                            startActivityForResult(intent, 100);
                        } else {
                            Intent intent = new Intent(OperationCompleteActivity.this, BessemShopActivity.class);
                            intent.putExtra("couponId", selectedCouponId);
                            startActivityForResult(intent, 100);
                        }
                    }

                    @Override
                    public void onFail(String msg, int status, boolean isError) {
                        MyToast.showToast(OperationCompleteActivity.this, msg, isError);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
            }
        }
    }

    /**
     * 刷新电话号码字段显示
     */
    private void refreshPhoneView() {
        // The phone row is shown only when a number is known and hidden otherwise.
        if (!MyTextUtil.isEmptyString(buyerPhone)) {
            orderPhoneLayout.setVisibility(View.VISIBLE);
            tvOrderPhone.setText(MyTextUtil.getStringDefaultEmpty(buyerPhone));
        } else {
            orderPhoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 开始修改订单信息
     */
    private void modifyOrderAddress() {
        // Without an order id the modify screen is not opened.
        if (orderId == null) {
            return;
        }
        Intent intent = new Intent(this, ModifyOrderInfoActivity.class);
        intent.putExtra("myOrderId", orderId);
        // Request code 111 is handled in onActivityResult to refresh the phone after editing.
        startActivityForResult(intent, 111);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is consumed and routed through myFinish;
        // repeat events go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void myFinish() {
        // Finishes first, then opens the splash and broadcasts changeActivityId 0, the same path
        // as the main button.
        finish();
        openSplash();
        Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
        intent.putExtra("changeActivityId", 0);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK before this screen's own request codes are
        // checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any return from a request-code-100 screen triggers the order-list switch, whatever the
        // result code.
        if (requestCode == 100) {
            // 返回后切换到订单列表
            openSplash();
            Intent intentBack = new Intent("com.android.daoway.broadcast.change_activity");
            intentBack.putExtra("changeActivityId", 3);//订单列表
            intentBack.setPackage(getPackageName());
            sendBroadcast(intentBack);
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            // 修改订单信息成功，需要刷新电话号码
            if (data != null) {
                boolean isShowToast = data.getBooleanExtra("show_toast", false);
                if (isShowToast) {
                    MyToast.showToast("修改成功");
                }
                // A returned phone is shown at once, and the return skips the reload below.
                String phoneNumber = data.getStringExtra("phone");
                if (!MyTextUtil.isEmptyString(phoneNumber)) {
                    buyerPhone = phoneNumber;
                    refreshPhoneView();
                    return;
                }
            }
            // With no phone returned, the dialog is shown and order details are reloaded after 1
            // s; loadOrderInfo cancels the dialog in both callbacks.
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            // 没有返回手机号码时重新加载订单信息
            new Handler().postDelayed(this::loadOrderInfo, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
