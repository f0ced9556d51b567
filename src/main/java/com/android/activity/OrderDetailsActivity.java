package com.android.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.activity.dialog.TechServiceInsuranceDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.Driver;
import com.android.bean.OrderButton;
import com.android.bean.OrderDetails;
import com.android.bean.OrderStatusItem;
import com.android.bean.Price;
import com.android.bean.Report;
import com.android.bean.ShareData;
import com.android.bean.ShopPathFrom;
import com.android.bean.Technician;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.GifView;
import com.android.view.MyCallDialog;
import com.android.view.MyCountDownTimer;
import com.android.view.MyFlexibleListView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.OrderInfoDrawerLayout;
import com.android.view.OrderInfoMenuDialog;
import com.android.view.pullableview.PullableScrollView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.MyCustomTextureDrivingRouteOverlay;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private final String ACTION = "action";
    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private RoutePlanSearch mSearch;

    private OrderInfoDrawerLayout drawerLayout;
    private View layoutDrawerBar, drawerBarView, statusInfoLayout;
    private View statusLayout, topStatusLayout, techStatus0Layout;
    private View serviceConfirmLayout;
    private TextView tvOrderStatusDesc, tvOrderStatusDesc0;
    private TextView tvSelectedReason;

    private LinearLayout layoutTechnician;
    private LinearLayout layoutTime;
    private ImageView ivTechnician;

    private TextView tvTechnician, tvStatusInfoDesc, tvStatusInfo2, tvStatusInfo3, tvTechCall, tvTechDistanceDesc, tvCreateTime, tv_orderId, tv_tobe_money, tvTechVerify_1, tvTechVerify_2, tvTechVerify_3;
    private TextView text_actual, tv_actual_money, text_tobe, tv_bcj_txt, tv_coupon, tv_extra, tv_extra_name, tv_bcj, tv_detailsAddress, tv_detailsAddress2, tvDDWF;
    private TextView tvComplaintStatus, tvComplaintNote, tvComplaintTime, tvComplaintStatus_0, tvComplaintNote_0, tvComplaintTime_0, mBtnCallServices, mBtnChatSeller;
    private TextView tv_detailsContact, tv_detailsTime, tv_bcj_note, hydgLayout, tv_detailsContact2, tv_detailsContactPhone, tv_detailsContact2Phone,
            tv_detailsTitle, tvTimeout, tv_bcj_extra_fee, tv_detailsPayStatus, tv_detailsPhoneTS, et_detailsRemark, tv_extra_coupon, tv_extra_coupon_name, tv_jzjx_num,
    tv_adjustment_amount, tvAppendBillAmount, tvAppendBillExtraFee, tv_couponName, tvDwvipName, tvDwvipBill, tv_vip_bill, tv_peisongfei, tv_peisongfei_name,
    refund_tv_text, tv_refund;
    private View tv_bcj_edit_layout, tv_bcj_edit_line;
    private View complaintLayout, complaintLayout_0, priceTimeoutLayout, btnInsure;
    private TextView btnComplaintResolved, btnComplaintEscalate, btnComplaintResolved_0, btnComplaintEscalate_0;
    private PullableScrollView mpScrollView;
    private TextView tvTitle, guestTxt1, timeTxt1, tvWaitTitle;
    private View iv_TitleArrow, titleLayout;
    private GifView titleGif;
    private ImageView ivTechArrow, ivInsureArrow, ivInsureGou;
    private TextView btnModifyTime, btnModifyAddress;
    private View btnModifyRemark;
    private View layout_extra, layout_dwvip, layout_coupon_bill, layout_vip, layout_peisongfei, bcj_extra_fee_layout, layout_refund, layout_adjustment_amount, extra_coupon_layout, jzjx_layout;
    private ImageView btnAppendBillClear;

    private ListView mAppendBillListView;

    private LinearLayout itemLayout;
    private View layout_bcj, mapTitleLayout, mapTitleAddrLayout, payPatternsLayout, techLine, locLine, locLayout, loc2Layout, qtLayout1, qtLayout2;
    private View refund_layout, insureBG, bgLayout, centerOtherLayout;
    private LinearLayout bottomLayout;

    private View waitlistLayout;
    private TextView tvWaitlistMinute, tvWaitlistSecond;
    private RecyclerView noteImgRecyclerView;
    private ArrayList<ShareData> noteImgList;
    private MyNoteImgAdapter mNoteImgAdapter;
    private View noteImgLine;

    private int currentAlpha;
    private View topGradientBg;

    private PopupWindow morePopWindow;

    private View btnMore, appendBillExtraFeeLayout;

    private boolean showCar, isOpenDrawer, isTitleBarEnabled, isShowDrawerBarView;

    private double totalMoneyAll, fixFee, appendBillExtraFee;

    private LatLng carLatLng;
    private float carRotate;
    private ArrayList<Driver> drivers;
    private OrderDetails orderDetails;
    private Report mReport;
    private String techId, mOrderId, callBindSubId;
    private String timeoutType, priceType;
    private Dialog mWaitDialog;

    private boolean isShowDrawerAnim = true;

    private MyBroadcastReceiver mReceiver;

    private RecyclerView btnRecyclerView;
    private BtnAdapter mBtnAdapter;
    private ArrayList<OrderButton> btnList, btnMoreList;

    private Config config;
    private boolean canCall, isBuyOrder;
    private int carDuration, carDistance;

    private List<Overlay> driverOverlayOptions, taxiOverlays, iconOverlays, drivingRouteOverlays;
    private MyCustomTextureDrivingRouteOverlay mDrivingRouteOverlay;

    private MyCallDialog mCallDialog;

    private EditText etAppendBillMoney, etAppendBillRemark;
    private ArrayList<Price> appendBillItems;
    private MyBottomSheetDialog mEditAppendBillDialog;
    private MyFlexibleListView refuseOrderListView;

    private MyCountDownTimer mWaitlistCountDownTimer;
    private ArrayList<String> noteList;
    private Timer timer;
    private MyProgressBarDialog mProgressDialog;

    private LinearLayout bcj_items;

    private int appendBillItemsPriceCount = 0;

    /**
     * Recomputes the append-bill total shown in the sheet: the typed amount plus the selected
     * items' prices, plus appendBillExtraFee only when it is above zero. For example, 50 typed, 30
     * in items and a fee of 5 shows "85元" with the fee row visible. A zero or negative fee hides
     * that row and is not added.
     */
    private final Handler mAppendBillHandler = new Handler(msg -> {
        double appendBillTotal = getAppendBillInputMoney() + getItemsAppendPriceMoney();
        DecimalFormat df = Util.getDecimalFormat();
        if(appendBillExtraFee > 0){
            appendBillTotal = appendBillTotal + appendBillExtraFee;
            tvAppendBillExtraFee.setText(df.format(appendBillExtraFee));
            appendBillExtraFeeLayout.setVisibility(View.VISIBLE);
        }else{
            appendBillExtraFeeLayout.setVisibility(View.GONE);
        }
        tvAppendBillAmount.setText(String.format("%s元", df.format(appendBillTotal)));

        // The badge shows how many priced items are selected; zero hides it instead of showing
        // "0".
        if(appendBillItemsPriceCount> 0){
            tv_jzjx_num.setVisibility(View.VISIBLE);
            tv_jzjx_num.setText(String.valueOf(appendBillItemsPriceCount));
        }else{
            tv_jzjx_num.setVisibility(View.GONE);
        }
        return false;
    });

    /**
     * msg.what carries the seconds left before a comment is allowed, not a message type. For
     * example, 3725 gives hour 1, minute 62 reduced to 2, and second 5, so the title reads
     * "01:02:05 后可评价". A value of zero or below closes the wait dialog instead.
     */
    private final Handler mWaitCommentHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int sec = msg.what;
            if (sec > 0) {
                int minute = sec/60;
                int hour = minute/60;
                int minute2;
                // Only the minutes are wrapped below 60; the hour count is not capped, so more
                // than 99 hours prints three digits.
                if(minute >= 60){
                    minute2 = minute%60;
                }else{
                    minute2 = minute;
                }
                int sec2 = sec%60;
                tvWaitTitle.setText(String.format(Locale.CHINA, "%02d:%02d:%02d 后可评价", hour, minute2, sec2));
            }else{
                if(mWaitDialog != null){
                    mWaitDialog.dismiss();
                }
            }
            return false;
        }
    });

    /**
     * what 0 reloads the whole order and what 1 redraws only the driver route. Any other value is
     * ignored.
     */
    private final Handler mRefreshHandler = new Handler(msg -> {
        if(msg.what == 0){
            loadOrderInfo();
        }else if(msg.what == 1){
            loadDriverLinemap();
        }
        return false;
    });

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.order_guest_btn_back || id== R.id.order_guest_btn_back_2) {
            // For an order just bought, the splash is reopened and a change_activity broadcast
            // with id 3 is sent before finishing. setPackage limits that broadcast to receivers in
            // this app.
            if(isBuyOrder){
                openSplash();
                Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
                intent.putExtra("changeActivityId", 3);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
            finish();
        }else if(id == R.id.dialog_edit_selected_content) {
            // Tapping the selected reason toggles the refuse-reason list open or closed.
            if (refuseOrderListView.getVisibility() == View.VISIBLE) {
                refuseOrderListView.setVisibility(View.GONE);
            } else {
                refuseOrderListView.setVisibility(View.VISIBLE);
            }
        }else if(id== R.id.order_guest_btn_order_share || id== R.id.order_guest_btn_order_share_2){
            new OrderInfoMenuDialog(this).show();
        }else if(id== R.id.order_status_btn_order_reminder){
            if(orderDetails != null){
                requestOrderReminder(orderDetails.getOrderId());
            }
        }else if(id== R.id.order_guest_btn_connect_seller) {
            if(checkIsLogin()){
                if (orderDetails != null) {
                    if(mReport != null){
                        // A result of 1 means identity verification must come first. The number
                        // passed to loadCertifyInfoFromComplaint names the action to resume
                        // afterwards and matches the branch taken when no verification is needed:
                        // 1 for a new complaint, 2 for viewing it, 3 for escalating and 4 for
                        // marking it resolved.
                        UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                            if(canComplaint == 1){
                                loadCertifyInfoFromComplaint(2);
                            }else{
                                openComplaintInfoActivity(mOrderId, false);
                            }
                        });
                    }else {
                        String statusId = orderDetails.getStatusId();
                        // Statuses "5" and "9" are refused with the not-yet-paid toast before any
                        // verification request is made.
                        if(TextUtils.equals(statusId, "5") || TextUtils.equals(statusId, "9")) {
                            MyToast.showToast("订单还没有支付，暂不支持投诉哦～");
                        }else{
                            UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                                if(canComplaint == 1){
                                    loadCertifyInfoFromComplaint(1);
                                }else{
                                    openComplaintActivity();
                                }
                            });
                        }
                    }
                    return;
                }
            }
        } else if (id == R.id.order_guest_btn_more) {
            showMorePopupWindow(v);
        } else if (id == R.id.order_guest_btn_chat_seller) {
            startChatSellerAction();
        } else if (id == R.id.order_details_btn_open_order_info) {
            if (orderDetails != null) {
                Intent in = new Intent(this, OrderStatusListActivity.class);
                in.putExtra("order_id", orderDetails.getOrderId());
                in.putExtra("lat", orderDetails.getLat());
                // The longitude comes from getLot but is sent under the "lng" key that
                // OrderStatusListActivity reads.
                in.putExtra("lng", orderDetails.getLot());
                startActivity(in);
                return;
            }
        }else if(id== R.id.order_details_complaint_layout || id== R.id.order_details_complaint_0_layout){
            if (orderDetails != null) {
                UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                    if(canComplaint == 1){
                        loadCertifyInfoFromComplaint(2);
                    }else{
                        openComplaintInfoActivity(mOrderId, false);
                    }
                });
                return;
            }
        }else if(id== R.id.order_details_complaint_btn_escalate || id== R.id.order_details_complaint_0_btn_escalate){
            if(orderDetails != null) {
                UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                    if(canComplaint == 1){
                        loadCertifyInfoFromComplaint(3);
                    }else{
                        // When the report has other parties, -1 is uploaded as the status straight
                        // away. Otherwise the complaint page opens in escalate mode (true).
                        if(mReport.isHasOther()){
                            uploadReportStatus(-1);
                        }else{
                            openComplaintInfoActivity(orderDetails.getOrderId(), true);
                        }
                    }
                });
                return;
            }
        }else if(id== R.id.order_details_complaint_btn_resolved || id== R.id.order_details_complaint_0_btn_resolved){
            if(orderDetails != null) {
                UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                    if(canComplaint == 1){
                        loadCertifyInfoFromComplaint(4);
                    }else{
                        uploadReportStatus(1);
                    }
                });
                return;
            }
        }else if (id == R.id.order_details_service_confirm_code_layout) {
            if(orderDetails != null){
                Intent in = new Intent(this, OrderQRCodeActivity.class);
                in.putExtra("order_id", orderDetails.getOrderId());
                startActivity(in);
                return;
            }
        } else if (id == R.id.order_linearlayout_shop) {
            // The service id is kept as the title view's tag, so taps before the tag is set do
            // nothing.
            if (tv_detailsTitle != null && tv_detailsTitle.getTag() != null) {
                String tag = (String) tv_detailsTitle.getTag();
                Intent detailIntent = new Intent();
                detailIntent.setClass(this, ServiceDetailsActivity.class);
                detailIntent.putExtra("service_id", tag);
                detailIntent.putExtra("shopFromPath", ShopPathFrom.SHOP_INDENT);
                startActivity(detailIntent);
                return;
            }
        }else if(id== R.id.order_details_btn_copy_order_id){
            try {
                // The label "订单编号" goes with the clip; only the order id text is copied. A null
                // clipboard service skips the copy, but the success toast still shows.
                ClipData ClipData1 = ClipData.newPlainText("订单编号", tv_orderId.getText());
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if(cmb != null){
                    cmb.setPrimaryClip(ClipData1);
                }
                MyToast.showToast(this, "复制成功");
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(id== R.id.order_details_btn_modify_time){
            int statusId;
            try {
                // A null orderDetails also lands in the catch, because the NullPointerException is
                // thrown inside the try. So a click before the order loads is dropped here as
                // well.
                statusId = Integer.parseInt(orderDetails.getStatusId());
            }catch (Exception e){
                // no readable order status, ignore the click
                return;
            }
            // Only statuses 0 and 9 let the user pick a new time directly. Every other status,
            // including unknown numbers, gets the contact-the-merchant dialog.
            if(statusId == 0 || statusId == 9) {
                loadServiceTime();
            }else{
                String content = "商家已接单，不能再直接修改预约时间啦！如需变更时间请联系商家客服。";
                MyToast.showDialog(this, content);
            }
        }else if(id== R.id.order_details_btn_modify_address){
            int statusId;
            try {
                statusId = Integer.parseInt(orderDetails.getStatusId());
            }catch (Exception e){
                // no readable order status, ignore the click
                return;
            }
            // Same status rule as the time change; the address edit itself runs through
            // order-button action 12, the same action the remark button uses.
            if(statusId == 0 || statusId == 9) {
                checkClickAction(getBaseOrderButtonBundle(12));
            }else{
                String content = "商家已接单，不能再直接修改地址/联系人啦！如需变更地址/联系人请联系商家客服。";
                MyToast.showDialog(this, content);
            }
        }else if(id== R.id.order_details_btn_modify_remark){
            checkClickAction(getBaseOrderButtonBundle(12));
        }else if(id== R.id.order_details_comment_layout){
            Intent commentIntent = new Intent(this, CommentOrderActivity.class);
            commentIntent.putExtra("comment", orderDetails.getComment());
            commentIntent.putExtra("myOrderId", mOrderId);
            commentIntent.putExtra("serviceTitle", orderDetails.getServiceTitle());
            commentIntent.putExtra("serviceImgUrl", orderDetails.getServImgUrl());
            commentIntent.putExtra("categoryId", orderDetails.getOrderCategory());
            startActivity(commentIntent);
        }else if (id == R.id.order_details_tech_tv_call) {
            if(orderDetails != null) {
                // Orders in category "22" get a choice sheet: index 0 calls the technician and
                // index 1 opens the chat group. Other categories call directly.
                if (TextUtils.equals(orderDetails.getOrderCategory(), "22")) {
                    ActionSheetDialog.createBuilder(this).setOtherButtonTitles("打电话", "发消息")
                            .setListener(sheetId -> {
                                if(sheetId == 0){
                                    callTech();
                                }else if(sheetId == 1) {
                                    loadChatGroupInfo(true);
                                }
                            }).show();
                    return;
                }
                callTech();
                return;
            }
        }else if(id== R.id.order_details_select_technician_icon || id== R.id.order_details_select_tech_name_layout){
            if(orderDetails != null){
                Technician tv = orderDetails.getTv();
                // The technician page opens only when the technician has both a dwid and tags. The
                // click source "ordertech" is recorded before the activity starts.
                if(tv != null && !MyTextUtil.isEmptyString(tv.getDwid()) && !MyTextUtil.isEmptyString(tv.getTags())){
                    DaowayApplication.setOrderClickAction("ordertech");
                    Intent in = new Intent(this, TechnicianInfosActivity.class);
                    in.putExtra("technicianId", tv.getDwid());
                    startActivity(in);
                    return;
                }
            }
        }else if(id== R.id.item_order_status_tv_ext){
            // The view's tag holds its OrderStatusItem. extType 1 treats ext as a phone number and
            // 2 as an express tracking code; any other type, or a missing tag, does nothing.
            OrderStatusItem item = (OrderStatusItem) v.getTag();
            if(item != null){
                int extType = item.getExtType();
                if(extType == 1){
                    showPhoneDialog(item.getExt());
                    return;
                }else if(extType == 2){
                    if(orderDetails != null) {
                        Intent in = new Intent(this, OrderExpressActivity.class);
                        in.putExtra("order_id", orderDetails.getOrderId());
                        in.putExtra("express_code", item.getExt());
                        startActivity(in);
                        return;
                    }
                }
            }
        }else if(id== R.id.order_details_pay_patterns_layout){
            loadPayPatternsInfo(true);
        }else if(id== R.id.order_details_tech_insure_layout){
            if(orderDetails != null){
                TechServiceInsuranceDialog techServiceInsuranceDialog = new TechServiceInsuranceDialog(this, orderDetails.getPolicyNo());
                techServiceInsuranceDialog.showDialog();
                return;
            }
        }
    }
}
