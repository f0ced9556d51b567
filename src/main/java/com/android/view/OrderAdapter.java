/*
 * Renders a list of orders as cards and turns every order action into a Bundle-driven flow.
 * onBindViewHolder fills a card from its Order, then setBtnStatus picks, by status id, the inline
 * buttons and the overflow-popup entries. Each button's Bundle carries an "action" int, and
 * checkClickAction dispatches it to a dialog, a network call through OrderManager or
 * DownloadCenter, or an activity launch. Network flows share one progress dialog and often end in
 * OnRefreshOrdersListener.onRefresh. The cancel-reason and append-bill dialogs keep their views
 * and items in adapter fields, and each newly opened dialog replaces that state.
 */
package com.android.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.BuyActivity;
import com.android.activity.CommentOrderActivity;
import com.android.activity.MainActivity;
import com.android.activity.ModifyOrderAppointActivity;
import com.android.activity.ModifyOrderInfoActivity;
import com.android.activity.OrderInvoicingActivity;
import com.android.activity.OrderRefundActivity;
import com.android.activity.SelectBuyPaymentActivity;
import com.android.activity.SelectDriversActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.AgainOrder;
import com.android.bean.Category;
import com.android.bean.Config;
import com.android.bean.DriverPathInfo;
import com.android.bean.Invoice;
import com.android.bean.Order;
import com.android.bean.OrderButton;
import com.android.bean.OrderHistory;
import com.android.bean.OrderPayment;
import com.android.bean.Price;
import com.android.bean.ShopPathFrom;
import com.android.bean.SkuPrice;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.order.OrderManager;
import com.android.control.tool.AndroidRomUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ratingbar.ImageRatingBar;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also the click listener for the card views it binds (item, title, technician row, overflow
 * button, cancel-reason toggle) and the item-click listener of the cancel-reason list, so onClick
 * tells sources apart by view id.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Orders supplied by the caller and read by position; positions are stored in button bundles
     * and later used to index this list again, and the comment countdown writes the remaining
     * delay back into these Order objects.
     */
    private final List<Order> objects;
    /**
     * One progress dialog shared by every network flow; each success and failure callback cancels
     * it, and chained flows leave it showing until the last request in the chain answers.
     */
    private final MyProgressBarDialog mProgressDialog;
    private final OnRefreshOrdersListener mListener;
    private final DecimalFormat df;
    /**
     * Month-day with weekday and time, used when the appointment falls in the current year;
     * mOldDateFormat prints the full year for other years.
     */
    private final SimpleDateFormat mDateFormat;
    private final SimpleDateFormat mOldDateFormat;
    /**
     * Popup opened last by showMorePopupWindow; BtnMoreAdapter dismisses it after running the
     * chosen entry's action.
     */
    private PopupWindow morePopWindow;
    /**
     * Both this list and tvSelectedReason are reassigned each time cancelOrder builds a dialog, so
     * onClick (toggling the list) and onItemClick (copying a reason) act on the latest cancel
     * dialog.
     */
    private MyFlexibleListView refuseOrderListView;
    private TextView tvSelectedReason;
    /**
     * Refund reasons copied from the user config; stays null when the config or its list is
     * missing or empty, and cancelOrder then disables the reason picker.
     */
    private ArrayList<String> noteList;
    private boolean isShowTopLine;
    /**
     * action{0:取消订单；1：编辑追单；2：确认订单完成；3：再来一单；4：评价订单；5：待支付；6：申请退款；7：取消退款申请；8：我的退款工单；
     * 9：删除订单；10：立即预约/修改订单时间；11：申请发票；12：我的修改订单信息；41：等待评价}
     */
    private final int ACTION_CANCEL = 0;
    private final int ACTION_EDIT = 1;
    private final int ACTION_FINISH = 2;
    private final int ACTION_AGAIN = 3;
    private final int ACTION_COMMENT = 4;
    private final int ACTION_PAY = 5;
    private final int ACTION_REFUND = 6;
    private final int ACTION_CANCEL_REFUND = 7;
    private final int ACTION_REFUND_DETAIL = 8;
    private final int ACTION_DELETE = 9;
    private final int ACTION_APPOINT = 10;
    private final int ACTION_INVOICE = 11;
    private final int ACTION_MODIFY = 12;
    /**
     * Handled by checkClickAction, which reads "phone", "userId", "easeMobId" and "serviceId" from
     * the bundle to offer chat and, when possible, a dial option.
     */
    private final int ACTION_TECH_AVATAR = 80;
    /**
     * While an order's comment delay is still running its comment bundle carries this action
     * instead of ACTION_COMMENT; the BtnAdapter countdown switches the bundle back to
     * ACTION_COMMENT when it finishes.
     */
    private final int ACTION_DELAY_COMMENT = 41;
    /**
     * Bundle keys written by the get...ButtonBundle builders and read back in checkClickAction;
     * Bundle getters return 0, false or null for an absent key, so a key renamed on only one side
     * fails silently.
     */
    private final String ITEM_POSITION = "position";
    private final String CITY = "city";
    private final String DWID = "dwid";
    private final String ACTION = "action";
    private final String ORDER_ID = "orderId";
    private final String SERVICE_ID = "serviceId";
    private final String CATEGORY_ID = "categoryId";
    private final String SERVICE_TITLE = "serviceTitle";
    private final String ORDER_STATUS = "orderStatus";
    private final String SERVICE_IMG_URL = "serviceImgUrl";
    private final String IS_FENG_WU = "isFengwu";
    private final String COUPON_ID = "couponId";
    /**
     * Formats the remaining pay time as minutes and seconds; BtnAdapter wraps a millisecond count
     * in a Date, so 540000 ms shows as "09:00".
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);
    /**
     * Adapter position whose wait-comment dialog was opened last; countdown ticks compare their
     * bundle position with it before pushing seconds into the dialog.
     */
    private int currWaitDialogIndex;
    /**
     * Built lazily by the first showWaitCommentDialog call and reused for every later order;
     * tvWaitTitle belongs to this dialog.
     */
    private Dialog mWaitDialog;
    private TextView tvWaitTitle;//等待评价标题

    private final Context context;
    /**
     * Shorthand that keeps the first card's top divider hidden.
     */
    public OrderAdapter(Context context, List<Order> objects, OnRefreshOrdersListener listener) {
        this(context, objects, false, listener);
    }

    public OrderAdapter(Context context, List<Order> objects, boolean isShowTopLine, OnRefreshOrdersListener listener) {
        this.context = context;
        this.objects = objects;
        this.isShowTopLine = isShowTopLine;
        mListener = listener;
        mDateFormat = new SimpleDateFormat("MM-dd(E) HH:mm", Locale.CHINA);
        mOldDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        mProgressDialog = new MyProgressBarDialog(context);
        df = Util.getDecimalFormat00();
        // Reasons are read once, at construction, so a later config change reaches the cancel
        // dialog only through a new adapter.
        initNoteData();
    }
    private void initNoteData(){
        UserManager mUserManager = UserManager.getInstance(context);
        Config config = mUserManager.getConfig();
        if (config == null)
            return;
        ArrayList<String> refund_apply_reasons = (ArrayList<String>) config.getRefund_apply_reasons();//申请退款原因
        if (refund_apply_reasons == null || refund_apply_reasons.size() == 0)
            return;
        noteList = new ArrayList<>();
        noteList.addAll(refund_apply_reasons);
    }
    /**
     * Fills the holder's inline list (btnList) and overflow list (btnMoreList) from the order's
     * status id, then hands btnList to the holder's BtnAdapter and stores btnMoreList as the
     * overflow button's tag. Statuses missing from the switch leave both lists empty. The optional
     * last OrderButton argument is the tag BtnAdapter reads: 1 shows a reward label, 2 shows the
     * comment bonus.
     */
    private void setBtnStatus(ViewHolder holder, Order order, int position){
        // Lists are cleared rather than replaced, so the BtnAdapter created on the first bind
        // keeps pointing at the same btnList object.
        if (holder.btnMoreList == null) {
            holder.btnMoreList = new ArrayList<>();
        }else {
            holder.btnMoreList.clear();
        }
        if (holder.btnList == null) {
            holder.btnList = new ArrayList<>(3);
        }else {
            holder.btnList.clear();
        }
        // Hidden up front because holders are recycled; only the completed branch with no
        // remaining comment delay shows it again.
        holder.commentLayout.setVisibility(View.GONE); //不显示评价
        switch (order.getStatusId()) {
            case OrderHistory.PENDING_CONFIRM: {//待接单
                // When the appointment time or an address is missing, booking becomes the main
                // solid button and the append action moves into the popup.
                if (isNotAppointInfo(order)){ //预约信息不全
                    holder.btnMoreList.add(new OrderButton("加项/补差价", OrderButton.STYLE_POPUP, getAppendOrderButtonBundle(order), 1));
                    holder.btnList.add(new OrderButton("立即预约", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(order,ACTION_APPOINT)));
                }else {
                    holder.btnList.add(new OrderButton("修改订单信息", OrderButton.STYLE_BLACK, getBaseOrderButtonBundle(order,ACTION_MODIFY)));
                    holder.btnList.add(new OrderButton("加项/补差价", OrderButton.STYLE_RED, getAppendOrderButtonBundle(order), 1));
                }
                holder.btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_INVOICE)));
                holder.btnMoreList.add(new OrderButton("取消订单",OrderButton.STYLE_POPUP, getCancelOrderButtonBundle(order)));
                break;
            }
            case OrderHistory.CONFIRMED: {//待服务
                holder.btnMoreList.add(new OrderButton("申请退款", OrderButton.STYLE_POPUP, getRefundOrderButtonBundle(order)));
                holder.btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_INVOICE)));
                holder.btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_DELETE)));
                if (isNotAppointInfo(order)){ //预约信息不全
                    holder.btnList.add(new OrderButton("立即预约", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(order,ACTION_APPOINT)));
                }else {
                    holder.btnList.add(new OrderButton("加项/补差价", OrderButton.STYLE_RED, getAppendOrderButtonBundle(order),1));
                    holder.btnList.add(new OrderButton("验收完成", OrderButton.STYLE_RED, getCompletedOrderButtonBundle(order)));
                }
                break;
            }
            case OrderHistory.COMPLETED: //已完成
            case OrderHistory.COMPLETED_BY_SYSTEM:
            {
                holder.btnMoreList.add(new OrderButton("加项/补差价", OrderButton.STYLE_POPUP, getAppendOrderButtonBundle(order),1));
                holder.btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_INVOICE)));
                holder.btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_DELETE)));
                holder.btnList.add(new OrderButton("再来一单",OrderButton.STYLE_BLACK, getAgainOrderButtonBundle(order,position)));
                // One bundle backs three triggers, the comment button, the comment layout and the
                // rating bar, so a star chosen on the bar reaches CommentOrderActivity through the
                // same "rating" key.
                Bundle commentBundle = getBaseOrderButtonBundle(order,ACTION_COMMENT);
                commentBundle.putString(SERVICE_TITLE, order.getService().getTitle());
                commentBundle.putString(SERVICE_IMG_URL, order.getServImgUrl());
                String categoryId = order.getService().getCategoryId();
                // True only when the service category id starts with "4"; a null id gives false.
                commentBundle.putBoolean(IS_FENG_WU, categoryId != null && categoryId.startsWith("4"));
                commentBundle.putDouble("comment_bonus", order.getComment_bonus());
                commentBundle.putString(CATEGORY_ID, order.getOrderCategory());
                // Default rating passed on when the comment button or layout is used; the rating
                // bar overwrites it with the star the user picked.
                commentBundle.putFloat("rating", 5f);
                commentBundle.putInt(ITEM_POSITION, position);
                // With time still left before commenting is allowed, the action becomes
                // ACTION_DELAY_COMMENT and the star bar stays hidden; BtnAdapter runs the
                // countdown for this button.
                if (order.getDelayTimeComment() > 0){ //等待评价
                    commentBundle.putLong("delay_time", order.getDelayTimeComment());
                    commentBundle.putInt(ACTION, ACTION_DELAY_COMMENT); //41：等待评价
                }else {
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    holder.ratingBar.setStar(0f);
                    holder.commentLayout.setTag(commentBundle);
                    holder.ratingBar.setTag(commentBundle);
                }
                // Tag 2 makes BtnAdapter show the bonus; the 0.009 threshold treats amounts under
                // one cent as none, so 0.01 gives tag 2 and 0.005 gives 0.
                holder.btnList.add(new OrderButton("评价", OrderButton.STYLE_RED, commentBundle, order.getComment_bonus() > 0.009 ? 2 : 0));
                break;
            }
            case OrderHistory.REJECTED_BY_SELLER:
            case OrderHistory.CANCELED_BY_BUYER:
            case OrderHistory.CANCELED_BY_SYSTEM:
            // Status 13 is grouped with the rejected and cancelled statuses, here and in the
            // appointment-time block of onBindViewHolder.
            case 13: //已取消
            {
                holder.btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_DELETE)));
                holder.btnList.add(new OrderButton("再来一单", OrderButton.STYLE_RED, getAgainOrderButtonBundle(order,position)));
                break;
            }
            case OrderHistory.COMMENTED_BY_BUYER:
            case OrderHistory.COMMENTED_BY_SYSTEM: {
                holder.btnMoreList.add(new OrderButton("加项/补差价", OrderButton.STYLE_POPUP, getAppendOrderButtonBundle(order)));
                holder.btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_INVOICE)));
                holder.btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_DELETE)));
                holder.btnList.add(new OrderButton("再来一单", OrderButton.STYLE_RED, getAgainOrderButtonBundle(order,position)));
                break;
            }
            case OrderHistory.PENDING_PAY: { //预约状态等待支付 可修改订单信息
                holder.btnMoreList.add(new OrderButton("取消订单", OrderButton.STYLE_POPUP, getCancelOrderButtonBundle(order)));
                holder.btnList.add(new OrderButton("修改订单信息", OrderButton.STYLE_BLACK, getBaseOrderButtonBundle(order, ACTION_MODIFY)));
                holder.btnList.add(new OrderButton("立即支付", OrderButton.STYLE_RED_SOLID, getPendingPayOrderButtonBundle(order)));
                break;
            }
            case OrderHistory.COMPLETED_BY_SELLER: { //完工状态 可追单操作
                holder.btnMoreList.add(new OrderButton("申请退款", OrderButton.STYLE_POPUP, getRefundOrderButtonBundle(order)));
                holder.btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_INVOICE)));
                holder.btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_DELETE)));
                holder.btnList.add(new OrderButton("加项/补差价", OrderButton.STYLE_RED, getAppendOrderButtonBundle(order),1));
                holder.btnList.add(new OrderButton("验收完成", OrderButton.STYLE_RED_SOLID, getCompletedOrderButtonBundle(order)));
                break;
            }
            case 11:
            case 12: {//退款工单已提交 退款中
                holder.btnMoreList.add(new OrderButton("加项/补差价", OrderButton.STYLE_POPUP, getAppendOrderButtonBundle(order)));
                holder.btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_INVOICE)));
                holder.btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(order,ACTION_DELETE)));
                // The modify-refund button carries the same amounts as a new refund: from the
                // payment record when present, otherwise recomputed from the order.
                Bundle refundBundle = getBaseOrderButtonBundle(order,ACTION_REFUND_DETAIL);
                OrderPayment orderPayment = order.getOrderPayment();
                if (orderPayment != null) {
                    refundBundle.putDouble("totalMoney", orderPayment.getActual_paid_bill().getBill());
                    refundBundle.putDouble("fixFee", orderPayment.getFix_fee().getBill());
                }else {
                    // Fallback total is price plus fixed fee minus coupon, e.g. 150 + 20 - 10 =
                    // 160.
                    refundBundle.putDouble("totalMoney", order.getTotalPrice() + order.getFixFee() - order.getCoupon());
                    refundBundle.putDouble("fixFee", order.getFixFee());
                }
                refundBundle.putBoolean("needCompensate", order.isNeedCompensate());
                holder.btnList.add(new OrderButton("修改申请",OrderButton.STYLE_BLACK, refundBundle));
                holder.btnList.add(new OrderButton("取消申请", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(order,ACTION_CANCEL_REFUND)));
                break;
            }
            default: {
                break;
            }
        }
        // The first bind creates the BtnAdapter; later binds of a recycled holder only re-point it
        // at the refilled list and redraw, which rebinds every button and restarts any countdown.
        if (holder.mBtnAdapter == null) {
            holder.mBtnAdapter = new BtnAdapter(holder.btnList);
            holder.btnRecyclerView.setAdapter(holder.mBtnAdapter);
        }else {
            holder.mBtnAdapter.setList(holder.btnList);
            holder.mBtnAdapter.notifyDataSetChanged();
        }
        // showMorePopupWindow reads this tag back as the list of popup entries.
        holder.btnMore.setTag(holder.btnMoreList);
    }
    /**
     * Every button bundle starts with the action code and order id; the other builders add only
     * the keys their action reads.
     */
    private Bundle getBaseOrderButtonBundle(Order order, int action){
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION, action);
        bundle.putString(ORDER_ID, order.getOrderId());
        return bundle;
    }

    /**
     * 取消订单按钮参数
     */
    private Bundle getCancelOrderButtonBundle(Order order) {
        // Carries the status and appointment completeness so checkClickAction can choose between
        // the reason dialog right away and the technician-busy or cancel-tip step first.
        Bundle bundle = getBaseOrderButtonBundle(order, ACTION_CANCEL);
        bundle.putInt("statusId", order.getStatusId());
        bundle.putBoolean("isNotAppointInfo", isNotAppointInfo(order));

        // cancelOrderBeforeDialog and loadOrderTechBusyStatus treat a confirm type of 0
        // differently from any other value, and both read an absent key as -1.
        bundle.putInt("techConfirmType", order.getTechConfirmType());
        bundle.putInt("serviceTechConfirmType", order.getServiceTechConfirmType());
        boolean isQuick = order.isQuick();
        bundle.putBoolean("is_quick", isQuick);
        // For non-quick orders the category id and, only when the order has exactly one item, that
        // item's tags are added; empty tags and the literal text "null" are skipped.
        if (!isQuick) {
            //订单所属的服务类别
            Category category = order.getCategory();
            if (category != null) {
                bundle.putString("categoryId", category.getId());
            }
            //只有一个项目时传递其标签
            ArrayList<Price> items = (ArrayList<Price>) order.getItems();
            if (items != null && items.size() == 1) {
                String tags = items.get(0).getTags();
                if (!TextUtils.isEmpty(tags) && !"null".equals(tags)) {
                    bundle.putString("tags", tags);
                }
            }
        }
        return bundle;
    }
    /**
     * Amounts come from the payment record's actual paid and fixed fee bills when it exists;
     * otherwise the total is rebuilt as price plus fixed fee minus coupon. checkClickAction later
     * offers total minus fixed fee as the refundable bill.
     */
    private Bundle getRefundOrderButtonBundle(Order order){
        Bundle bundle = getBaseOrderButtonBundle(order, ACTION_REFUND);
        OrderPayment orderPayment = order.getOrderPayment();
        if (orderPayment != null) {
            bundle.putDouble("totalMoney", orderPayment.getActual_paid_bill().getBill());
            bundle.putDouble("fixFee", orderPayment.getFix_fee().getBill());
        }else {
            bundle.putDouble("fixFee", order.getFixFee());
            bundle.putDouble("totalMoney", order.getTotalPrice() + order.getFixFee() - order.getCoupon());
        }
        bundle.putBoolean("needCompensate", order.isNeedCompensate());
        bundle.putLong("appointTime", order.getAppointTime());
        return bundle;
    }
    /**
     * Confirm-completion bundle; besides the order id it carries the service and comment fields
     * also used by the comment bundle.
     */
    private Bundle getCompletedOrderButtonBundle(Order order){
        Bundle bundle = getBaseOrderButtonBundle(order, ACTION_FINISH);
        bundle.putString(SERVICE_TITLE, order.getService().getTitle());
        bundle.putString(SERVICE_IMG_URL, order.getServImgUrl());
        String categoryId = order.getService().getCategoryId();
        bundle.putBoolean(IS_FENG_WU, categoryId != null && categoryId.startsWith("4"));
        bundle.putDouble("comment_bonus", order.getComment_bonus());
        bundle.putString(CATEGORY_ID, order.getOrderCategory());
        OrderPayment orderPayment = order.getOrderPayment();
        // && binds tighter than ||, so this reads: something still to pay, or a "NEW" append bill
        // above 0. Example: to-be-paid 0 with a NEW append bill of 30 passes, storing totalMoney 0
        // and appendBill 30.
        if (orderPayment != null
                && (orderPayment.getTobe_paid_bill().getBill() > 0
                || TextUtils.equals(orderPayment.getAppend_bill().getState(), "NEW")
                && orderPayment.getAppend_bill().getBill() > 0)) {
            double appendBill = TextUtils.equals(orderPayment.getAppend_bill().getState(), "NEW")
                    ? orderPayment.getAppend_bill().getBill() : 0.0;
            bundle.putDouble("totalMoney", orderPayment.getTobe_paid_bill().getBill());
            bundle.putDouble("appendBill", appendBill);
        }
        return bundle;
    }
    /**
     * Append bundle: service id, city and technician id feed loadAppendBillPriceList, and priceIds
     * feeds loadPriceTariffData.
     */
    private Bundle getAppendOrderButtonBundle(Order order){
        Bundle bundle = getBaseOrderButtonBundle(order, ACTION_EDIT);
        bundle.putString(SERVICE_ID, order.getService().getId());
        bundle.putString(CITY, order.getCity());
        bundle.putString(DWID, order.getDwid());
        List<Price> items = order.getItems();
        // Joins the item price ids with commas, e.g. ids p1 and p2 give "p1,p2"; an empty item
        // list gives "".
        StringBuilder sb = new StringBuilder();
        for (Price price : items){
            if (sb.length() > 0)
                sb.append(",");
            sb.append(price.getPriceId());
        }
        bundle.putString("priceIds", sb.toString());
        return bundle;
    }
    /**
     * Reorder bundle; the position lets checkClickAction fetch the Order again to test its first
     * item's price type, and status plus title let orderAgain keep the old service for template
     * services.
     */
    private Bundle getAgainOrderButtonBundle(Order order, int position){
        Bundle bundle = getBaseOrderButtonBundle(order, ACTION_AGAIN);
        bundle.putInt(ORDER_STATUS, order.getStatusId());
        bundle.putString(SERVICE_TITLE, order.getService().getTitle());
        bundle.putString(SERVICE_ID, order.getService().getId());
        bundle.putString(CATEGORY_ID, order.getCategory() != null ? order.getCategory().getId() : null);
        bundle.putInt(ITEM_POSITION, position);
        return bundle;
    }
    /**
     * Without a payment record "tobePaidBill" is absent and toPayOrder reads 0.0; "paid" and
     * "createTime" drive the pay countdown in BtnAdapter.
     */
    private Bundle getPendingPayOrderButtonBundle(Order order){
        Bundle bundle = getBaseOrderButtonBundle(order, ACTION_PAY);
        bundle.putString(COUPON_ID, order.getCouponId());
        bundle.putString(SERVICE_ID, order.getService().getId());
        OrderPayment orderPayment = order.getOrderPayment();
        if (orderPayment != null) {
            bundle.putDouble("tobePaidBill", orderPayment.getTobe_paid_bill().getBill());
        }
        bundle.putLong("createTime", order.getCreateTime());
        bundle.putBoolean("isShowZhima", order.isZhimaCredit());
        bundle.putInt("paid", order.getPaid());
        bundle.putInt("techConfirmType", order.getTechConfirmType());
        bundle.putInt("serviceTechConfirmType", order.getServiceTechConfirmType());
        bundle.putString("vipLogId", order.getVipLogId());
        return bundle;
    }
    /**
     * Rebuilds the item rows on every bind: old rows are removed first, one row is inflated per
     * item, and rows after the first show a top divider.
     */
    private void setItemData(Order order, ViewHolder holder){
        holder.mPriceLayout.removeAllViews();
        List<Price> items = order.getItems();
        if (items == null || items.size() == 0)
            return;
        int count = items.size();
        for (int i = 0; i < count; i++){
            Price price = items.get(i);
            View view = View.inflate(context, R.layout.layout_fragment_order_price_item, null);
            ImageView ivPhoto = (ImageView) view.findViewById(R.id.item_order_image_1);
            MyImageLoader.getInstance().loadRoundImagePH(context, price.getPicUrl(), R.mipmap.img_pic_default, 8, ivPhoto);
            TextView tvName = (TextView) view.findViewById(R.id.item_order_price_tv_name);
            TextView tvSkuName = (TextView) view.findViewById(R.id.item_order_price_tv_sku_name);
            TextView tvBill = (TextView) view.findViewById(R.id.item_order_price_tv_bill);
            TextView tvQuan = (TextView) view.findViewById(R.id.item_order_price_tv_quantity);
            if (i > 0)
                view.findViewById(R.id.item_order_price_top_line).setVisibility(View.VISIBLE);
            // A quantity of 0 or less is shown as ×1.
            int quantity = Math.max(price.getQuantity(), 1);
            tvName.setText(price.getName());
            String skuName = price.getSkuName();
            if (!TextUtils.isEmpty(skuName)) {
                tvSkuName.setText(skuName);
                tvSkuName.setVisibility(View.VISIBLE);
            }

            // Items are priced without VIP, so getItemPrice yields the SKU price when positive and
            // the base price otherwise.
            String priceTxt = "¥" + df.format(getItemPrice(price, false));
            SpannableString priceStr = new SpannableString(priceTxt);
            // Enlarges the text from after "¥" up to and including the dot, leaving the symbol and
            // decimals at the layout's size; for "¥128.00" the span covers "128.". The end index
            // is valid only when the formatted text contains a dot.
            priceStr.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 16)), 1, priceTxt.lastIndexOf(".") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBill.setText(priceStr);
            tvQuan.setText(String.format(Locale.CHINA, "×%d", quantity));
            holder.mPriceLayout.addView(view);
        }
    }

    /**
     * Returns the first positive price in this order: VIP SKU price (VIP only), SKU price, VIP
     * price (VIP only), base price. Without VIP, SKU 0 and base 80 give 80, and SKU 60 gives 60.
     */
    private double getItemPrice(Price price, boolean isVIP){
        double skuPrice = price.getSkuPrice();
        if (isVIP && price.getSkuVipPrice() > 0){
            return price.getSkuVipPrice();
        }else if (skuPrice > 0){
            return skuPrice;
        }else if (isVIP && price.getVipPrice() > 0){
            return price.getVipPrice();
        }else {
            return price.getPrice();
        }
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, which the base class routes to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            try {
                // The only payload handled is "resetRating", posted after the comment page opens:
                // stars go back to 0 and the shared bundle's rating to 5. A holder without a
                // bundle tag throws, and the exception is logged.
                String key = (String) payloads.get(0);
                if (TextUtils.equals(key, "resetRating")) { //重置星级
                    holder.ratingBar.setStar(0f);
                    Bundle tag = (Bundle) holder.ratingBar.getTag();
                    tag.putFloat("rating", 5f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order order = objects.get(position);

        // Tags carry what onClick needs: the list position for the card, the technician id for the
        // technician row and, below, the service id for the title.
        holder.itemLayout.setTag(Integer.valueOf(position));
        holder.techLayout.setTag(order.getDwid());

        if (position == 0 && isShowTopLine){
            holder.topLine.setVisibility(View.VISIBLE);
        }else{
            holder.topLine.setVisibility(View.GONE);
        }
        holder.mTextTitle.setTag(order.getService().getId());
        holder.mTextTitle.setText(order.getService().getTitle()); //标题
        if (!MyTextUtil.isEmptyString(order.getTechnicianName())) { //技师信息
            holder.techLayout.setVisibility(View.VISIBLE);
            // Disabled when the technician has no tags, so taps on the row do not reach onClick.
            holder.techLayout.setEnabled(!MyTextUtil.isEmptyString(order.getTechnicianTags()));
            holder.techLine.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().loadCircleImagePH(context, order.getTechnicianHeadPhoto(), R.mipmap.icon_head_comment, holder.mIvTechPhoto);
            holder.mTvTechName.setText(order.getTechnicianName());
        }else {
            holder.techLayout.setVisibility(View.GONE);
            holder.techLine.setVisibility(View.GONE);
        }
        //预约时间
        if (order.getService().getNeedAppointTime() == 1) {
            // A set time is formatted without the year when it falls in the current year; without
            // one, cancelled-type orders hide the row and others show a not-yet-booked hint in
            // another colour.
            if (order.getAppointTime() > 0) {
                holder.mTextTime.setVisibility(View.VISIBLE);
                holder.mTextTimeTag.setVisibility(View.VISIBLE);
                Date date = new Date(order.getAppointTime());
                if (TimeUtil.isThisYear(date)){
                    holder.mTextTime.setText(mDateFormat.format(date));
                }else {
                    holder.mTextTime.setText(mOldDateFormat.format(date));
                }
                holder.mTextTime.setTextColor(ContextCompat.getColor(context, R.color.text_1));
            }else {
                int status = order.getStatusId();
                // Same status set as the cancelled branch of setBtnStatus.
                if (status == OrderHistory.REJECTED_BY_SELLER || status == OrderHistory.CANCELED_BY_BUYER || status == OrderHistory.CANCELED_BY_SYSTEM || status == 13) {
                    holder.mTextTime.setVisibility(View.GONE);
                    holder.mTextTimeTag.setVisibility(View.GONE);
                }else {
                    holder.mTextTime.setVisibility(View.VISIBLE);
                    holder.mTextTimeTag.setVisibility(View.VISIBLE);
                    holder.mTextTime.setText("未预约，待服务");
                    holder.mTextTime.setTextColor(ContextCompat.getColor(context, R.color.text_5));
                }
            }
        }else{
            holder.mTextTime.setVisibility(View.GONE);
            holder.mTextTimeTag.setVisibility(View.GONE);
        }
        //支付金额 待付款取 tobePaidBill 已完成取actualPaid
        double payBill = 0.0;
        OrderPayment orderPayment = order.getOrderPayment();
        // Amount due is the to-be-paid bill plus any append bill in state "NEW". Example:
        // to-be-paid 0, NEW append 30 and actual paid 100 show 100 as paid; actual paid 0 with 30
        // due shows 30 as due. Without a payment record the amount stays 0.
        if (orderPayment != null) {
            payBill = orderPayment.getTobe_paid_bill().getBill() + (TextUtils.equals(orderPayment.getAppend_bill().getState(),
                    "NEW") ? orderPayment.getAppend_bill().getBill() : 0.0);

            // A negative total price falls back to showing the actual paid amount.
            if (orderPayment.getTotle_price().getBill() < 0) { //应付金额小于0
                holder.tvPayBillTitle.setText("实付款");
                payBill = orderPayment.getActual_paid_bill().getBill();
            } else if (orderPayment.getActual_paid_bill().getBill() > 0 && payBill > 0) {//已有实付且仍有待付
                holder.tvPayBillTitle.setText("实付款");
                payBill = orderPayment.getActual_paid_bill().getBill();
            } else if (payBill > 0) {
                holder.tvPayBillTitle.setText("待付款");
            } else {
                holder.tvPayBillTitle.setText("实付款");
                payBill = orderPayment.getActual_paid_bill().getBill();
            }
        }
        String payBillTxt = "¥" + df.format(payBill);
        SpannableString spannableString = new SpannableString(payBillTxt);
        // Same split styling as the item prices, at 20sp.
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 20)), 1, payBillTxt.lastIndexOf(".") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvPayBill.setText(spannableString);

        setItemData(order, holder);


        /**
         * 需要设置的位置：订单状态、等待排单、技师信息
         */
        int widthDp97 = DisplayUtil.dip2px(context, 97);
        // Width left for the technician name: screen width minus a fixed 97dp and the title's text
        // width; status chip and wait-list badge widths are subtracted below when those are shown.
        int maxWidth = Util.getScreenWidth(context) - widthDp97 - MyTextUtil.getStringWidth(holder.mTextTitle);
        //快速匹配中的订单
        boolean hasMatchOrder = order.isQuick() && order.getStatusId() == OrderHistory.PENDING_CONFIRM && !isNotAppointInfo(order);

        // A quick order pending confirmation with complete appointment info shows the matching
        // animation instead of the status chip; other binds pause it so a recycled holder stops
        // animating.
        if (hasMatchOrder){ //快速排单
            //快速匹配
            holder.mStatus.setVisibility(View.GONE);
            holder.mStatusMatch.setVisibility(View.VISIBLE);
            holder.mStatusMatchGif.setPaused(false);
        }else {
            holder.mStatusMatch.setVisibility(View.GONE);
            holder.mStatusMatchGif.setPaused(true); //停止动画
            holder.mStatus.setVisibility(View.VISIBLE);
            //status
            holder.mStatus.setText(MyTextUtil.getStringDefaultEmpty(order.getStatusDesc()));
            int dp6 = DisplayUtil.dip2px(context, 6);
            // The chip's text width plus 6dp of spacing comes off the name width.
            maxWidth -= MyTextUtil.getStringWidth(holder.mStatus)+ dp6;
            // Pending confirmation, confirmed, and the pay/refund group each get their own text
            // colour and background; all other statuses get the default pair.
            switch (order.getStatusId()) {
                case OrderHistory.PENDING_CONFIRM: {//待接单 黄色字体
                    holder.mStatus.setTextColor(0xFFF39A00); //黄色
                    holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_fff4e0_bg);
                    break;
                }
                case OrderHistory.CONFIRMED: //待服务 绿色字体
                {
                    holder.mStatus.setTextColor(0xFF2ECA53);
                    holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_e7f9ec_bg);
                    break;
                }
                case OrderHistory.PENDING_PAY: //待支付 红色字体
                case 11:
                case 12:
                {
                    holder.mStatus.setTextColor(0xFFE94840); //红色
                    holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_fdeded_bg);
                    break;
                }
                default: {
                    holder.mStatus.setTextColor(0xFF898989);
                    holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_f5f5f5_bg);
                    break;
                }
            }
            // Order type 1 shows the wait-list badge; its rounded background is created once and
            // kept on the view, and its width plus 43dp is taken from the name width.
            if (order.getOrderType() == 1) { //等待排单
                holder.mStatusWaitlist.setVisibility(View.VISIBLE);
                holder.mWaitlistIcon.setVisibility(View.VISIBLE);
                if (holder.mStatusWaitlist.getBackground() == null) {
                    int waitlistBgColor = 0xFFFFEBF3;
                    holder.mStatusWaitlist.setBackground(MyTextUtil.getGradientDrawable(waitlistBgColor, 3));
                }
                maxWidth -= MyTextUtil.getStringWidth(holder.mStatusWaitlist)+ DisplayUtil.dip2px(context, 43);
            } else {
                holder.mStatusWaitlist.setVisibility(View.GONE);
                holder.mWaitlistIcon.setVisibility(View.GONE);
            }
        }

        // Applied after the chips are decided so the limit reflects only what is shown.
        holder.mTvTechName.setMaxWidth(maxWidth); //设置技师最大宽度

        //设置订单按钮
        setBtnStatus(holder, order, position);
    }
    /**
     * 预约时间或地址信息不全
     */
    private boolean isNotAppointInfo(Order order){
        // Incomplete when the service needs a time and none is set, when the order address is
        // empty, or when the service has a destination and the order's destination address is
        // empty; any one is enough.
        boolean nAppoint = order.getService().getNeedAppointTime() == 1 && order.getAppointTime() <= 0;
        boolean address = TextUtils.isEmpty(order.getAddress());
        boolean dstAddr = order.getService().isHasDstAddr() && TextUtils.isEmpty(order.getDstAddress());
        return nAppoint || address || dstAddr;
    }

    @Override
    public void onClick(View v) {
        // Taps closer together than Util.isFastDoubleClick allows are dropped before anything else
        // runs.
        if (Util.isFastDoubleClick())
            return;
        // Records the tapped view id with the crash handler before dispatching.
        CrashHandler.addTouchAction(context, getClass().getSimpleName(), v.getId());
        int id = v.getId();
        if (id == R.id.item_order_item_layout) { //item
            if (mListener != null) {
                // The tag is the Integer position set in onBindViewHolder; unboxing assumes it was
                // set.
                int position = (int) v.getTag();
                mListener.onItemClick(position);
            }
        } else if (id == R.id.item_order_text_title) { //查看服务详情
            String serviceId = (String) v.getTag();
            if (!MyTextUtil.isEmptyString(serviceId)) {
                Intent intent = new Intent();
                intent.setClass(context, ServiceDetailsActivity.class);
                intent.putExtra("service_id", serviceId);
                context.startActivity(intent);
            }
        } else if (id == R.id.item_order_title_tech_layout) { //技师详情页
            String dwid = (String) v.getTag();
            if (!MyTextUtil.isEmptyString(dwid)) {
                Intent intent = new Intent();
                intent.setClass(context, TechnicianInfosActivity.class);
                intent.putExtra("technicianId", dwid);
                context.startActivity(intent);
            }
        } else if (id == R.id.item_order_btn_more) { //更多
            showMorePopupWindow(v);
        } else if (id == R.id.dialog_edit_selected_content) { //选择备注原因
            // Toggles the reason list of the cancel dialog that cancelOrder opened last.
            if (refuseOrderListView.getVisibility() == View.VISIBLE) {
                refuseOrderListView.setVisibility(View.GONE);
            } else {
                refuseOrderListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dispatcher for every button, popup entry, comment trigger and pre-cancel shortcut: it reads
     * the action code and runs the matching flow. Each case reads only the keys its builder wrote;
     * a bundle built for another action yields defaults.
     */
    private void checkClickAction(Bundle bundle) {
        //{0:取消订单；1：编辑追单；2：确认订单完成；3：再来一单；4：评价订单；5：待支付；6：申请退款；7：取消退款申请；8：我的退款工单；
        //9：删除订单；10：立即预约/修改订单时间；11：申请发票}
        int action = bundle.getInt(ACTION);
        switch (action) {
            case ACTION_CANCEL: //取消订单
                if (bundle.getInt("statusId") == OrderHistory.PENDING_CONFIRM) { //待接单
                    //预约信息不全且 techConfirmType 不为0时直接取消
                    if (bundle.getBoolean("isNotAppointInfo") && bundle.getInt("techConfirmType", -1) != 0) {
                        // Incomplete appointment info with a confirm type other than 0 goes
                        // straight to the reason dialog with the warning line; other pending
                        // orders first check the technician's busy state or cancel tip, and orders
                        // in other statuses get the plain reason dialog.
                        cancelOrder(bundle, true);
                    } else {
                        loadOrderTechBusyStatus(bundle); //获取技师预计服务完成时间
                    }
                } else {
                    cancelOrder(bundle, false);
                }
                break;
            case ACTION_EDIT: //编辑追单
                loadTechEditedAppendBill(bundle);
                break;
            case ACTION_FINISH: //确认订单完成
                finishOrder(bundle);
                break;
            case ACTION_AGAIN: //再来一单
            {
                // If the stored position no longer indexes the list, or the order has no items,
                // the exception is logged and priceType stays null, which leads to orderAgain.
                Order order = null;
                String priceType = null;
                try {
                    order = objects.get(bundle.getInt(ITEM_POSITION));
                    Price price = order.getItems().get(0);
                    priceType = price.getPriceType();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Car and driver orders rebook through driver selection with the old start and
                // destination prefilled; street names are preferred over full addresses for the
                // display names.
                if (order != null && (TextUtils.equals(priceType, "CALL_CAR") || TextUtils.equals(priceType, "CALL_DRIVER"))) {
                    DriverPathInfo pathInfo = new DriverPathInfo();
                    //起点
                    pathInfo.setCity(order.getCity());
                    String street = order.getStreet();
                    pathInfo.setAddrName(TextUtils.isEmpty(street) ? order.getAddress() : street);
                    pathInfo.setAddress(order.getAddress());
                    pathInfo.setLatitude(order.getLat());
                    pathInfo.setLongitude(order.getLot());
                    //终点
                    pathInfo.setDstCity(order.getDstCity());
                    String dstStreet = order.getDstStreet();
                    pathInfo.setDstAddrName(TextUtils.isEmpty(dstStreet) ? order.getDstAddress() : dstStreet);
                    pathInfo.setDstAddress(order.getDstAddress());
                    pathInfo.setDstLatitude(order.getDstLat());
                    pathInfo.setDstLongitude(order.getDstLot());
                    pathInfo.setName(order.getContactPerson());
                    pathInfo.setPhone(order.getDstPhone());

                    Intent intent = new Intent(context, SelectDriversActivity.class);
                    intent.putExtra("driver_path_info", pathInfo);
                    // type is 1 for CALL_CAR and 0 for CALL_DRIVER.
                    intent.putExtra("type", (TextUtils.equals(priceType, "CALL_CAR") ? 1 : 0));
                    context.startActivity(intent);
                } else {
                    orderAgain(bundle);
                }
                break;
            }
            case ACTION_COMMENT: {//评价
                Intent intent = new Intent(context, CommentOrderActivity.class);
                intent.putExtra("myOrderId", bundle.getString(ORDER_ID));
                intent.putExtra("serviceTitle", bundle.getString(SERVICE_TITLE));
                intent.putExtra("serviceImgUrl", bundle.getString(SERVICE_IMG_URL));
                intent.putExtra("isFengwu", bundle.getBoolean(IS_FENG_WU));
                intent.putExtra("rating", bundle.getFloat("rating"));
                intent.putExtra("comment_bonus", bundle.getDouble("comment_bonus"));
                intent.putExtra("categoryId", bundle.getString(CATEGORY_ID));
                context.startActivity(intent);
                //重置评价btn状态
                int position = bundle.getInt(ITEM_POSITION);
                // After 300 ms the card is redrawn with the "resetRating" payload so the star bar
                // empties again; the adapter position passed is the stored list position plus one.
                new Handler().postDelayed(() -> notifyItemChanged(position+1, "resetRating"), 300);
                break;
            }
            case ACTION_PAY: //待支付
                toPayOrder(bundle);
                break;
            case ACTION_REFUND: { //申请退款
                Intent intent = new Intent(context, OrderRefundActivity.class);
                intent.putExtra("mOrderId", bundle.getString(ORDER_ID));
                // The refundable bill excludes the fixed fee, e.g. total 200 and fixed fee 20 send
                // bill 180 alongside both originals.
                double totalBill = bundle.getDouble("totalMoney");
                double fixFee = bundle.getDouble("fixFee");
                intent.putExtra("bill", totalBill - fixFee);
                intent.putExtra("totalBill", totalBill);
                intent.putExtra("fixFee", fixFee);
                intent.putExtra("time", bundle.getLong("appointTime"));
                intent.putExtra("needCompensate", bundle.getBoolean("needCompensate"));
                context.startActivity(intent);
                break;
            }
            case ACTION_CANCEL_REFUND: {//取消退款申请
                // Cancelling a refund request needs no confirmation; success refreshes the order
                // through the listener, failure shows the message in a dialog.
                mProgressDialog.show();
                String orderId = bundle.getString(ORDER_ID);
                OrderManager.getInstance(context).requestCancelOrderCancel(orderId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        MyToast.showToast(context, "操作成功");
                        notifyActivityRefreshData(orderId);
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        MyToast.showDialog((Activity) context, msg);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
                break;
            }
            case ACTION_REFUND_DETAIL: {
                // Modifying a refund first fetches the existing refund details; loadRefundDetail
                // opens the refund page in edit mode.
                double fixFee = bundle.getDouble("fixFee");
                double totalBill = bundle.getDouble("totalMoney");
                boolean needCompensate = bundle.getBoolean("needCompensate");
                loadRefundDetail(bundle.getString(ORDER_ID), fixFee, totalBill, needCompensate); //加载退款详情，再跳转退款
                break;
            }
            case ACTION_DELETE: {
                String orderId = bundle.getString(ORDER_ID);
                // The delete request runs only from the confirm button, which also dismisses the
                // dialog.
                MyConfirmDialog myConfirmDialog = new MyConfirmDialog(context);
                myConfirmDialog.setTitle("订单删除后将无法再评价、申请售后，确认要删除此订单吗？");
                myConfirmDialog.setNegativeButton("取消", null);
                myConfirmDialog.setPositiveButton("确认", v -> {
                    //删除订单
                    deleteOrder(orderId);
                    myConfirmDialog.dismiss();
                });
                break;
            }
            case ACTION_APPOINT: { //立即预约
                // Request code 111 is delivered to the hosting activity's onActivityResult; the
                // context must be an Activity for this cast.
                Intent intent = new Intent(context, ModifyOrderAppointActivity.class);
                intent.putExtra("myOrderId", bundle.getString(ORDER_ID));
                ((Activity)context).startActivityForResult(intent, 111);
                break;
            }
            case ACTION_INVOICE: { //申请发票
                loadInvoiceInfo(bundle.getString(ORDER_ID));
                break;
            }
            case ACTION_MODIFY: { //修改订单信息
                Intent intent = new Intent(context, ModifyOrderInfoActivity.class);
                intent.putExtra("myOrderId", bundle.getString(ORDER_ID));
                ((Activity)context).startActivityForResult(intent, 111);
                break;
            }
            case ACTION_TECH_AVATAR:{ //在线咨询/拨打电话
                // Tests whether any app handles a dial intent for a fixed tel: URI; the phone
                // entry is offered only when such an app exists and a phone number is present.
                boolean canCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")).resolveActivity(context.getPackageManager()) != null;
                String phone = bundle.getString("phone");
                String userId = bundle.getString("userId");
                String easeMobId = bundle.getString("easeMobId");
                String shop_serviceId = bundle.getString("serviceId");
                String[] strings;
                if (!TextUtils.isEmpty(phone) && canCall){
                    strings  = new String[]{"在线咨询", phone};
                }else {
                    strings = new String[]{"在线咨询"};
                }
                ActionSheetDialog.createBuilder(context)
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(strings)
                        .setListener(which -> {
                            // Index 0 is the chat entry; any other index is the phone entry, which
                            // exists only when it was added above.
                            if (which == 0){ //在线咨询
                                toChatPage(userId, easeMobId);
                            }else { //拨打电话
                                myCall(phone, shop_serviceId);
                            }
                        })
                        .show();
                break;
            }
            case ACTION_DELAY_COMMENT: { //等待评价
                // Remembers which position opened the dialog so that position's countdown ticks
                // keep the dialog's title current.
                currWaitDialogIndex = bundle.getInt(ITEM_POSITION);
                showWaitCommentDialog(bundle.getLong("delay_time"));
                break;
            }
        }
    }

    /**
     * msg.what holds the remaining seconds: a positive value becomes hours, minutes and seconds in
     * the dialog title, 0 or less dismisses the dialog. Example: 3725 gives 62 minutes, hour 1,
     * minute 2 after the modulo and second 5, so "01:02:05". Messages are sent only after
     * showWaitCommentDialog has set tvWaitTitle.
     */
    private final Handler mWaitCommentHandler = new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            int delaySeconds = msg.what;
            if (delaySeconds > 0){
                int delayMinute = delaySeconds / 60;
                int delayHour = delayMinute / 60;
                if (delayMinute >= 60){
                    delayMinute = delayMinute % 60;
                }
                int delaySecond = delaySeconds % 60;
                tvWaitTitle.setText(String.format(Locale.CHINA, "%02d:%02d:%02d 后可评价", delayHour, delayMinute, delaySecond));
            }else {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
            }
            return false;
        }
    });
    /**
     * Builds the dialog, its close button and title view only on the first call; later calls show
     * it again and push the new delay, cast to int for msg.what.
     */
    private void showWaitCommentDialog(long delayTime) {
        if (mWaitDialog == null) {
            mWaitDialog = new Dialog(context, R.style.dialog_no_title);
            mWaitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mWaitDialog.setCanceledOnTouchOutside(false);
            mWaitDialog.setContentView(R.layout.dialog_order_wait_comment_layout);
            mWaitDialog.findViewById(R.id.dowc_btn_close).setOnClickListener(v -> {
                mWaitDialog.dismiss();
            });
            tvWaitTitle = mWaitDialog.findViewById(R.id.dowc_tv_title);

            Window window = mWaitDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Sets a width of three quarters of the screen and a 0.3 dim on the window
                // attributes.
                lp.width = (int) (Util.getScreenWidth(context) * 0.75);
                lp.dimAmount = 0.3f;
            }
        }
        mWaitDialog.show();
        mWaitCommentHandler.sendEmptyMessage((int) delayTime);
    }

    private void showMorePopupWindow(View v) {
        try {
            // The tag holds the list stored by setBtnStatus; a wrong tag or layout failure is
            // caught and logged, and no popup appears.
            ArrayList<OrderButton> btnMoreList = (ArrayList<OrderButton>) v.getTag();
            View contentView = View.inflate(context, R.layout.layout_order_more_popup_view, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.omp_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new BtnMoreAdapter(btnMoreList));
            morePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopWindow.setAnimationStyle(R.style.order_more_pop_animation);
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // Places the popup above the button, one 40dp row per entry plus 15dp; with 3 entries
            // its top sits 135dp (in pixels) above the button's top edge.
            int yOffSet = - (DisplayUtil.dip2px(context, 40) * btnMoreList.size() + DisplayUtil.dip2px(context, 15));
            morePopWindow.showAtLocation(v, Gravity.TOP|Gravity.START, 0, location[1]+yOffSet);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Option菜单适配
    private class BtnMoreAdapter extends RecyclerView.Adapter<BtnMoreAdapter.ViewHolder>{
        /**
         * Overflow popup entries; a tap runs the entry's bundle through checkClickAction, then
         * dismisses the popup.
         */
        private final ArrayList<OrderButton> list;
        public BtnMoreAdapter(ArrayList<OrderButton> list) {
            this.list = list;
        }

        @Override
        public BtnMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_more_button_layout, parent, false);
            return new BtnMoreAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BtnMoreAdapter.ViewHolder holder, int position) {
            OrderButton orderButton = list.get(position);
            // The position tag lets the listener created once per holder find the entry currently
            // bound.
            holder.tvName.setTag(position);
            orderButton.setViewStyle(holder.tvName);
            holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final TextView tvName;
            public ViewHolder(View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.item_omb_top_line);
                tvName = itemView.findViewById(R.id.item_omb_tv_name);
                tvName.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick())
                        return;
                    int position = (int) v.getTag();
                    OrderButton orderButton = list.get(position);
                    checkClickAction(orderButton.getBundle());
                    if (morePopWindow != null){
                        morePopWindow.dismiss();
                    }
                });
            }
        }
    }

    //Button菜单适配
    private class BtnAdapter extends RecyclerView.Adapter<BtnAdapter.ViewHolder>{
        private ArrayList<OrderButton> list;
        /**
         * Computed once per BtnAdapter and used as a button's normal left and right padding.
         */
        private final int dp10 = DisplayUtil.dip2px(context, 10);
        public BtnAdapter(ArrayList<OrderButton> list) {
            setList(list);
        }
        public void setList(ArrayList<OrderButton> list) {
            this.list = list;
        }
        @Override
        public BtnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_button_layout, parent, false);
            return new BtnAdapter.ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(BtnAdapter.ViewHolder holder, int position) {
            // Any timer from an earlier bind of this recycled holder is cancelled, and width,
            // padding and gravity are reset, so a button that showed a countdown before does not
            // keep that layout.
            OrderButton orderButton = list.get(position);
            holder.tvName.setTag(position);
            orderButton.setViewStyle(holder.tvName); //设置按钮样式
            // Tag 1 shows a fixed reward label; tag 2 shows the comment bonus from the bundle,
            // formatted with Util.getDecimalFormat.
            if (orderButton.getTag() == 1){ //随机奖励
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText("随机立返");
            }else if (orderButton.getTag() == 2){
                holder.tvTag.setVisibility(View.VISIBLE);
                double commentBonus = orderButton.getBundle().getDouble("comment_bonus");
                String money = Util.getDecimalFormat().format(commentBonus);
                holder.tvTag.setText(String.format("立奖%s元", money));
            }else {
                holder.tvTag.setVisibility(View.GONE);
            }
            if (holder.mCountDownTimer != null) {
                holder.mCountDownTimer.cancel();
                holder.mCountDownTimer = null;
            }
            holder.tvName.setMinWidth(0);
            holder.tvName.setPadding(dp10, 0, dp10, 0);
            holder.tvName.setGravity(Gravity.CENTER);
            //倒计时
            Bundle bundle = orderButton.getBundle();
            if (bundle != null) {
                if (bundle.getInt(ACTION) == ACTION_PAY) {
                    // Only an unpaid order gets the pay countdown.
                    if (bundle.getInt("paid") == 0) { //未付
                        holder.tvName.setMinWidth(0);
                        //倒计时
                        long createTime = bundle.getLong("createTime");
                        if (createTime > 0) {
                            long currentTime = System.currentTimeMillis();
                            //下单15分钟内显示支付倒计时
                            long countDownTime = createTime + 15*60*1000 - currentTime;
                            // The pay window is 15 minutes from creation, shown only while time
                            // remains and the creation time is not in the future. Example: created
                            // 6 minutes ago leaves 540000 ms, shown as the label plus "09:00" at a
                            // 130dp minimum width.
                            if (countDownTime > 0 && createTime <= currentTime) {
                                holder.tvName.setText(String.format("%s %s", orderButton.getName(), sdf.format(new Date(countDownTime))));
                                holder.tvName.setMinWidth(DisplayUtil.dip2px(context, 130));
                                holder.tvName.setPadding(dp10, 0, 0, 0);
                                holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
                                // Runs half a second longer than the remaining time, ticking each
                                // second; on finish the button returns to its normal layout and
                                // pay label.
                                holder.mCountDownTimer = new MyCountDownTimer(countDownTime + 500, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (holder.tvName != null) {
                                            String nameStr = String.format("%s %s", orderButton.getName(), sdf.format(new Date(millisUntilFinished)));
                                            holder.tvName.setText(nameStr);
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (holder.tvName != null) {
                                            holder.tvName.setMinWidth(0);
                                            holder.tvName.setPadding(dp10, 0, dp10, 0);
                                            holder.tvName.setGravity(Gravity.CENTER);
                                            holder.tvName.setText("立即支付");
                                        }
                                    }
                                }.start();
                            }
                        }
                    }
                }else if (bundle.getInt(ACTION) == ACTION_DELAY_COMMENT){ //立即评价倒计时
                    // While the delay in seconds is positive the button is greyed and counts down,
                    // pushing each second into the bundle, the Order and, when showing for this
                    // position, the wait dialog.
                    long delayTime = bundle.getLong("delay_time");
                    if (delayTime > 0) {
                        orderButton.setStyle(OrderButton.STYLE_GRAY);
                        orderButton.setViewStyle(holder.tvName);
                        // Seconds become milliseconds plus half a second for the timer.
                        holder.mCountDownTimer = new MyCountDownTimer(delayTime * 1000 + 500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                int seconds = (int) (millisUntilFinished/1000);
                                try {
                                    // Writing the value back makes a later rebind, or a wait
                                    // dialog opened mid-count, start from the current remaining
                                    // time rather than the original delay.
                                    bundle.putLong("delay_time", seconds);
                                    int currPosition = bundle.getInt(ITEM_POSITION);
                                    if (currPosition == currWaitDialogIndex && mWaitDialog != null && mWaitDialog.isShowing()){
                                        mWaitCommentHandler.sendEmptyMessage(seconds);
                                    }
                                    // The stored position reaches the Order; if the list has
                                    // changed since binding, the exception is caught and logged.
                                    objects.get(currPosition).setDelayTimeComment(seconds);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                try {
                                    // On finish the button turns red, its bundle becomes a normal
                                    // comment action, the order's delay is cleared and the card is
                                    // redrawn so setBtnStatus shows the star bar; an open wait
                                    // dialog for this position closes when 0 is sent.
                                    orderButton.setStyle(OrderButton.STYLE_RED);
                                    orderButton.setViewStyle(holder.tvName);
                                    bundle.putInt(ACTION, ACTION_COMMENT);
                                    int position = bundle.getInt(ITEM_POSITION);
                                    objects.get(position).setDelayTimeComment(0L);
                                    notifyItemChanged(position+1);
                                    if (position == currWaitDialogIndex && mWaitDialog != null && mWaitDialog.isShowing()) {
                                        mWaitCommentHandler.sendEmptyMessage(0);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }else {
                        // No delay left at bind time: an open wait dialog for this position closes
                        // at once.
                        if (bundle.getInt(ITEM_POSITION) == currWaitDialogIndex && mWaitDialog != null && mWaitDialog.isShowing()){
                            mWaitCommentHandler.sendEmptyMessage(0);
                        }
                    }
                }else if (bundle.getInt(ACTION) == ACTION_COMMENT){ //立即评价
                    if (bundle.getInt(ITEM_POSITION) == currWaitDialogIndex && mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitCommentHandler.sendEmptyMessage(0);
                    }
                }
            }
        }
        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final TextView tvTag;
            /**
             * Timer started by the last bind of this button; cancelled on rebind and by
             * releaseAdapterTimer.
             */
            private MyCountDownTimer mCountDownTimer;
            public ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.item_ob_tv_name);
                tvTag = itemView.findViewById(R.id.item_ob_tv_tag);
                tvName.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick())
                        return;
                    int position = (int) v.getTag();
                    OrderButton orderButton = list.get(position);
                    checkClickAction(orderButton.getBundle());
                });
            }
        }
    }

    /**
     * 加载退款详情，再跳转退款页
     */
    private void loadRefundDetail(String orderId, double fixFee, double totalBill, boolean needCompensate) {
        // Without a logged-in user it tries the local login and calls itself again on success; a
        // failed login ends the flow with no message.
        User user = UserManager.getInstance(context).getUser();
        if (user == null) {
            UserManager.getInstance(context).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User loginUser) {
                    loadRefundDetail(orderId, fixFee, totalBill, needCompensate);
                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {
                }
            });
            return;
        }
        mProgressDialog.show();
        // Requests the existing refund details for the order, with the user id in the query.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/refund_detail?userId=" + user.getUserId();
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadRefundDetail";
        task.mId = "loadRefundDetail";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(context).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // The refund page opens only when the response has a data object; it receives the
                // server's refundable bill, reasons and notes, the card's total and fixed fee, and
                // isModify true.
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    Intent intent = new Intent(context, OrderRefundActivity.class);
                    intent.putExtra("mOrderId", data.optString("orderId"));
                    intent.putExtra("bill", data.optDouble("bill", 0.0));
                    intent.putExtra("fixFee", fixFee);
                    intent.putExtra("totalBill", totalBill);
                    intent.putExtra("breakAppointment", data.optInt("breakAppointment") == 1);
                    intent.putExtra("note", data.optString("note"));
                    intent.putExtra("techState", data.optString("techState"));
                    intent.putExtra("refundReasons", data.optString("refundReasons"));
                    intent.putExtra("isModify", true);
                    intent.putExtra("needCompensate", needCompensate);
                    context.startActivity(intent);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast((Activity) context, msg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderId) {
        // Deletes the order and, on success, asks the listener to refresh it.
        mProgressDialog.show();
        OrderManager.getInstance(context).deleteOrder(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                MyToast.showToast(context, "订单已删除");
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                notifyActivityRefreshData(orderId);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showDialog((Activity) context, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void myCall(String phone, String serviceId) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed until the user
        // confirms there.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开在线聊天
     */
    private void toChatPage(String userId, String easeMobId){
        Intent intent = new Intent();
        intent.setClass(context, MyChatCheckedActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("easeMobId", easeMobId);
        context.startActivity(intent);
    }

    /**
     * Shown before the reason dialog for pending orders. Confirm type 0 with a busy end time shows
     * the technician-busy notice with that time as HH:mm; otherwise the headline depends on
     * whether the confirm type is 0 and the note is the server tip when present. Buttons close,
     * switch to modifying the order, or continue to cancelOrder.
     */
    private void cancelOrderBeforeDialog(Bundle bundle) {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_cancel_order_before);
        TextView tvDesc = (TextView) dialog.findViewById(R.id.dialog_cancel_before_tv_desc);
        TextView tvSm = (TextView) dialog.findViewById(R.id.dialog_cancel_before_tv_sm);

        String smStr = null;
        int techConfirmType = bundle.getInt("techConfirmType", -1);
        long techBusyTime = bundle.getLong("busy_time", 0L);
        if (techConfirmType == 0 && techBusyTime > 0) {
            tvDesc.setText("正在通知技师接单，请再耐心等待一会");
            long time = techBusyTime;
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            smStr = String.format(" 技师当前正在服务中，预计服务完成时间为%s。此间，技师可能无法及时确认接单或接听电话，如需咨询可联系商家或待技师下钟接单后再联系技师。", sdf.format(new Date(time)));
        }else {
            if (techConfirmType == 0) { //通知技师接单
                tvDesc.setText("正在通知技师接单，请再耐心等待一会");
            }else { //匹配服务人员
                tvDesc.setText("正在匹配服务人员，请再耐心等待一会");
            }
            String smString = bundle.getString("cancel_tip");
            if (!MyTextUtil.isEmptyString(smString)){
                smStr = " "+smString;
            }
        }
        if (TextUtils.isEmpty(smStr)){
            tvSm.setVisibility(View.GONE);
        }else {
            tvSm.setVisibility(View.VISIBLE);
            // The ImageSpan draws the note icon over the leading space, index 0 to 1, so the text
            // needs that space.
            SpannableString ss = new SpannableString(smStr);
            ss.setSpan(new ImageSpan(context, R.mipmap.img_order_cancel_before_sm_icon), 0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSm.setText(ss);
        }
        // Top image height is 58% of the screen width.
        dialog.findViewById(R.id.dialog_cancel_before_top_img).getLayoutParams().height = (int) (Util.getScreenWidth(context)*0.58);
        dialog.findViewById(R.id.dialog_cancel_before_btn_close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_cancel_before_btn_cancel).setOnClickListener(v -> dialog.dismiss());
        // Modify reuses checkClickAction with a bundle holding only the modify action and the
        // order id.
        dialog.findViewById(R.id.dialog_cancel_before_btn_modify).setOnClickListener(v -> {
            String orderId = bundle.getString(ORDER_ID);
            Bundle btnBundle = new Bundle();
            btnBundle.putInt(ACTION, ACTION_MODIFY);
            btnBundle.putString(ORDER_ID, orderId);
            checkClickAction(btnBundle);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.dialog_cancel_before_btn_confirm).setOnClickListener(v -> {
            //取消订单
            cancelOrder(bundle, false);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 取消订单 对话框
     */
    private void cancelOrder(Bundle bundle, boolean isNotAppointInfo){
        // Reason dialog for cancelling; isNotAppointInfo only adds the warning line. Its list and
        // reason views go into fields so onClick and onItemClick can drive them.
        String orderId = bundle.getString(ORDER_ID);
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_content_edittext);
        TextView tvDesc = (TextView) dialog.findViewById(R.id.dialog_tv_desc);
        if (isNotAppointInfo){ //预约信息不全时显示提示
            tvDesc.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString(" 取消后，商家及平台将不再对本单进行履约，请不要轻易取消哟～");
            ss.setSpan(new ImageSpan(context, R.mipmap.img_order_cancel_before_sm_icon), 0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesc.setText(ss);
        }else {
            tvDesc.setVisibility(View.GONE);
        }
        EditText contentEdit = (EditText) dialog.findViewById(R.id.dialog_edit_content);
        tvSelectedReason = (TextView) dialog.findViewById(R.id.dialog_edit_selected_content);
        refuseOrderListView = (MyFlexibleListView) dialog
                .findViewById(R.id.dialog_edit_listview);
        refuseOrderListView.setSelector(android.R.color.transparent);
        refuseOrderListView.setAdapter(new NoteAdapter());
        refuseOrderListView.setOnItemClickListener(OrderAdapter.this);
        tvSelectedReason.setOnClickListener(this);
        // Without configured reasons the picker is disabled and its drawable removed, leaving only
        // the text field.
        if (noteList == null || noteList.size() == 0){
            tvSelectedReason.setEnabled(false);
            MyTextUtil.clearTextViewDrawable(tvSelectedReason);
        }
        dialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_btn_cancel2).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_btn_ok).setOnClickListener(view -> {
            String reason = tvSelectedReason.getText().toString();
            String otherReason = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(otherReason)) {
                MyToast.showToast(context, "求求您选择或填写一下取消原因吧！");
                return;
            }
            mProgressDialog.show();
            // The chosen reason and typed text are joined with a space: reason "A" and no text
            // send "A ", both present send "A B". Sending requires at least one non-empty.
            OrderManager.getInstance(context).cancelOrder(orderId, reason + ' ' + otherReason, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    MyToast.showToast(context, "订单已取消");
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    notifyActivityRefreshData(orderId);
                }

                @Override
                public void onFail(String msg, int code, boolean isError) {
                    MyToast.showDialog((Activity) context, msg);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
            // The dialog closes right after the request is sent; the result appears later as a
            // toast or error dialog.
            dialog.dismiss();
        });
        // Hides the keyboard 100 ms after the dialog closes.
        dialog.setOnDismissListener(v -> new Handler().postDelayed(() -> hideSoftInput(), 100));
        dialog.show();
        contentEdit.requestFocus(200);
    }
    /**
     * Successful state-changing actions end here so the host can reload the order; nothing happens
     * without a listener.
     */
    private void notifyActivityRefreshData(String orderId){
        if (mListener != null){
            mListener.onRefresh(orderId);
        }
    }

    /**
     * Confirm type 0 asks the server whether the technician is busy; a busy end time is stored as
     * "busy_time" and opens the notice directly, otherwise the cancel tip is loaded first. Other
     * confirm types skip the busy query. Failures show a toast and open no dialog.
     */
    private void loadOrderTechBusyStatus(Bundle bundle) {
        if (bundle == null)
            return;
        int confirmType = bundle.getInt("techConfirmType", -1);
        if (confirmType != 0){//techConfirmType 不为0时不查询技师忙碌状态
            loadOrderCancelTip(bundle);
            return;
        }
        mProgressDialog.show();
        String orderId = bundle.getString(ORDER_ID);
        OrderManager.getInstance(context).loadOrderTechBusyStatus(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                long endTime = 0;
                if (data != null) {
                    if (data.optBoolean("busy")) { //true 正在服务中
                        endTime = data.optLong("endTime", 0);
                        bundle.putLong("busy_time", endTime);
                    }
                }
                if (endTime > 0) {//技师正在服务中
                    cancelOrderBeforeDialog(bundle);
                 }else {
                    loadOrderCancelTip(bundle);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast((Activity) context, msg, isError);
            }
        });
    }

    /**
     * Stores the server tip as "cancel_tip" in the same bundle and opens the pre-cancel dialog
     * even when the response has no data.
     */
    private void loadOrderCancelTip(Bundle bundle) {
        if (bundle == null)
            return;
        mProgressDialog.show();
        String orderId = bundle.getString(ORDER_ID);
        OrderManager.getInstance(context).loadOrderCancelTip(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    String tip = data.optString("tip");
                    bundle.putString("cancel_tip", tip);
                }
                cancelOrderBeforeDialog(bundle);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast((Activity) context, msg, isError);
            }
        });
    }

    /**
     * 加载技师更改追单记录
     */
    private void loadTechEditedAppendBill(Bundle bundle) {
        // Start of the append flow. Code 201 leads to the price-difference-only dialog; a data
        // object with needBill of at least 0.009 fills appendBillItems and opens the read-only
        // dialog for that bill; no data or a smaller bill loads the service price list for the
        // editable dialog.
        mProgressDialog.show();
        String orderId = bundle.getString(ORDER_ID);
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/order/").append(orderId).append("/my_append_order");
        User user = UserManager.getInstance(context).getUser();
        // The user id is added to the query only when a user is logged in.
        if (user != null) {
            sb.append("?userId=").append(user.getUserId());
        }
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.mUrl = sb.toString();
        task.mTag = "loadmy_append_order";
        task.mId = "loadmy_append_order";
        DownloadCenter.getInstance(context).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // The progress dialog stays up; loadPriceTariffData's callbacks cancel it.
                if (json.optInt("code") == 201) {
                    loadPriceTariffData(bundle, true);
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    ArrayList<Price> mList = new ArrayList<>();
                    Gson gson = GsonFactory.getSingletonGson();
                    double needBill = data.optDouble("needBill", 0);
                    if (needBill < 0.009) {
                        loadAppendBillPriceList(bundle);
                        return;
                    }
                    //转动态价格：extraFee
                    double extraFee = data.optDouble("extraFee", 0.0);
                    //items
                    JSONArray itemArray = data.optJSONArray("items");
                    //tariff
                    JSONObject tariff = data.optJSONObject("tariff");
                    // With a tariff object the list is custom tariff prices, then the order's
                    // items, then conditional tariff prices; without one, just the items.
                    if (tariff != null){
                        // customTariff 动态价格
                        JSONArray customTariff = tariff.optJSONArray("customTariff");
                        if (customTariff != null) {
                            for (int i = 0; i < customTariff.length(); i++) {
                                mList.add(gson.fromJson(customTariff.opt(i).toString(), Price.class));
                            }
                        }
                        // items 加时加项
                        if (itemArray != null) {
                            for (int i = 0; i < itemArray.length(); i++) {
                                mList.add(gson.fromJson(itemArray.opt(i).toString(), Price.class));
                            }
                        }
                        //带价格条件的备选价格
                        JSONArray priceTariff = tariff.optJSONArray("priceTariff");
                        if (priceTariff != null){
                            for (int i = 0; i < priceTariff.length(); i++) {
                                mList.add(gson.fromJson(priceTariff.opt(i).toString(), Price.class));
                            }
                        }
                    }else {
                        // items 加时加项
                        if (itemArray != null) {
                            for (int i = 0; i < itemArray.length(); i++) {
                                mList.add(gson.fromJson(itemArray.opt(i).toString(), Price.class));
                            }
                        }
                    }
                    // An extra fee above 0.009 becomes its own row with quantity 1.
                    if (extraFee > 0.009){ //夜间交通费
                        Price price = new Price();
                        price.setName("夜间交通费");
                        price.setPrice(extraFee);
                        price.setQuantity(1);
                        mList.add(price);
                    }
                    // appendBillItems is shared by both append dialogs and the dynamic fee
                    // request, so it is refilled in place.
                    if (appendBillItems == null) {
                        appendBillItems = new ArrayList<>();
                    }else {
                        appendBillItems.clear();
                    }
                    appendBillItems.addAll(mList);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }

                    openAppendBillDialog(orderId, needBill, extraFee);
                } else {
                    loadAppendBillPriceList(bundle);
                }
            }
            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast((Activity) context, msg, isError);
            }
        });
    }

    /**
     * 重新获取加项/补差价列表
     */
    private void loadAppendBillPriceList(Bundle bundle) {
        if (bundle == null)
            return;
        StringBuilder sb = new StringBuilder();
        // Query built by hand: city is URL-encoded as manualCity, and dwid joins with "?" or "&"
        // depending on whether a query exists. Example: city and dwid "d1" give
        // "...?manualCity=...&dwid=d1"; dwid alone gives "...?dwid=d1".
        sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/servicePrice/").append(bundle.get(SERVICE_ID)).append("/prices_by_attribute");
        //city 如果有手动选中城市
        try {
            String city = bundle.getString("city");
            if (!TextUtils.isEmpty(city)) {
                sb.append("?manualCity=").append(URLEncoder.encode(city, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //dwid 技师id
        String dwId = bundle.getString("dwid");
        if (!TextUtils.isEmpty(dwId)) {
            if (sb.toString().contains("?")) {
                sb.append("&dwid=").append(dwId);
            } else {
                sb.append("?dwid=").append(dwId);
            }
        }
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = sb.toString();
        task.mTag = "loadAppendBillPriceList";
        task.mId = "loadAppendBillPriceList";
        DownloadCenter.getInstance(context).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray dataArray = json.optJSONArray("data");
                ArrayList<Price> mList = new ArrayList<>();
                if (dataArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < dataArray.length(); i++) {
                        mList.add(gson.fromJson(dataArray.opt(i).toString(), Price.class));
                    }
                }
                // A missing data array leaves appendBillItems empty, and the editable dialog then
                // hides its list.
                if (appendBillItems == null) {
                    appendBillItems = new ArrayList<>();
                }else {
                    appendBillItems.clear();
                }
                appendBillItems.addAll(mList);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                //获取限制条件的追单备选项价格
                loadPriceTariffData(bundle, false);
            }
            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(context, msg);
            }
        });
    }

    //获取限制条件的追单备选项价格
    private void loadPriceTariffData(Bundle bundle, boolean isSimple) {
        // priceIds is the comma list built by getAppendOrderButtonBundle.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/price_tariff?priceIds=" + bundle.get("priceIds");
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadDataprice_tariff";
        task.mId = "loadDataprice_tariff";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(context).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                ArrayList<Price> priceList = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++){
                        JSONObject object = array.optJSONObject(i);
                        if (object != null){
                            JSONArray tariff = object.optJSONArray("tariff");
                            // Only entries with a non-empty tariff array are kept, each as a Price
                            // holding its SkuPrice list.
                            if (tariff != null && tariff.length() > 0){
                                Price price = gson.fromJson(object.toString(), Price.class);
                                ArrayList<SkuPrice> skuPrices = new ArrayList<>();
                                for (int j = 0; j < tariff.length(); j++){
                                    skuPrices.add(gson.fromJson(tariff.opt(j).toString(), SkuPrice.class));
                                }
                                price.setTariffs(skuPrices);
                                priceList.add(price);
                            }
                        }
                    }
                }
                if (mProgressDialog != null){
                    mProgressDialog.cancel();
                }
                if (isSimple){ //仅补差价
                    openEditAppendBillSimpleDialog(bundle, priceList);
                }else {
                    openEditAppendBillDialog(bundle, priceList);
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(context, error);
                if (mProgressDialog != null){
                    mProgressDialog.cancel();
                }
                // A failed tariff load still opens the requested dialog, with no tariff prices.
                if (isSimple){ //仅补差价
                    openEditAppendBillSimpleDialog(bundle, null);
                }else {
                    openEditAppendBillDialog(bundle, null);
                }
            }
        });
    }

    //提交动态计价增量请求
    private void loadDynamicExtraFeeAppend(String orderId){
        // Sends the typed amount, the items total and chosen items; the reply's "bill" becomes
        // appendBillExtraFee, a failure resets it to 0, and both refresh the total.
        double inputMoney = getAppendBillInputMoney();
        double itemsPrice = getItemsPriceMoney();
        String remark = etAppendBillRemark.getText().toString().trim();
        OrderManager.getInstance(context).loadOrderDynamicExtraFeeAppend(orderId, inputMoney, itemsPrice, appendBillItems, remark, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    appendBillExtraFee = data.optDouble("bill", 0);
                    refreshAppendBillAmount();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(context, msg);
                appendBillExtraFee = 0;
                refreshAppendBillAmount();
            }
        });
    }

    /**
     * Read-only confirmation of a bill the technician already set: shows the amount, an extra-fee
     * line when above 0.009, and the items in appendBillItems; confirming submits that amount
     * through requestOrderAppendBill.
     */
    private void openAppendBillDialog(String orderId, double money, double dynamicBill) {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(context);
        dialog.setContentView(R.layout.view_append_bill_dialog);
        TextView price = (TextView) dialog.findViewById(R.id.layout_append_bill_tv_price);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.but_append_bill_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.but_append_bill_confirm);
        ListView listView = (ListView) dialog.findViewById(R.id.layout_append_bill_listview);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.layout_append_bill_tv_price_sum);
        LinearLayout layoutExtraFee = (LinearLayout) dialog.findViewById(R.id.layout_append_bill_extra_fee_layout);
        TextView tvExtraFee = (TextView) dialog.findViewById(R.id.layout_append_bill_tv_extra_fee);
        price.setText(Util.getDecimalFormat00().format(money));
        tvAmount.setText(Util.priceFormat(money, 0));
        if (dynamicBill > 0.009){
            layoutExtraFee.setVisibility(View.VISIBLE);
            tvExtraFee.setText(Util.getDecimalFormat().format(dynamicBill));
        }else {
            layoutExtraFee.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(v -> requestOrderAppendBill(dialog, orderId, money));
        dialog.setOnDismissListener(v -> new Handler().postDelayed(() -> hideSoftInput(), 100));
        dialog.show();


        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return appendBillItems == null ? 0 : appendBillItems.size();
            }

            @Override
            public Object getItem(int position) {
                return appendBillItems == null ? null : appendBillItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = View.inflate(context, R.layout.item_append_bill_price, null);
                TextView tvName = (TextView) convertView.findViewById(R.id.item_append_bill_tv_name);
                TextView tvCount = (TextView) convertView.findViewById(R.id.item_append_bill_tv_count);
                TextView tvPrice = (TextView) convertView.findViewById(R.id.item_append_bill_tv_price);

                Price price = appendBillItems.get(position);
                tvName.setText(price.getName());
                // Row price is unit price times quantity; the count is blank when quantity is 0 or
                // less.
                tvPrice.setText(String.format(Locale.CHINA, "¥%s", Util.getDecimalFormat00().format(price.getPrice()*price.getQuantity())));
                if (price.getQuantity() > 0) {
                    tvCount.setText(String.format(Locale.CHINA, "×%d", price.getQuantity()));
                }else {
                    tvCount.setText("");
                }
                return convertView;
            }
        });
    }
    //编辑追单列表
    private ListView mAppendBillListView;
    /**
     * Views of the append dialog opened last; the handler and money helpers read them, so such a
     * dialog must exist before refreshAppendBillAmount runs.
     */
    private EditText etAppendBillMoney;
    private ImageView btnAppendBillClear;
    private EditText etAppendBillRemark;
    private TextView tvAppendBillAmount;
    private View appendBillExtraFeeLayout;
    private TextView tvAppendBillExtraFee;
    private TextView tv_jzjx_num;
    private View jzjx_layout;
    /**
     * Dynamic extra fee from the last loadDynamicExtraFeeAppend reply; reset to 0 when a dialog
     * opens or the request fails.
     */
    private double appendBillExtraFee;
    private ArrayList<Price> appendBillItems;
    /**
     * Total quantity of chosen items, recomputed by each getItemsPriceMoney call.
     */
    private int appendBillItemsPriceCount = 0;
    /**
     * Total is typed money plus items total plus a positive extra fee, e.g. 20 + 2×50 + 15 = 135.
     * getItemsPriceMoney runs first because it also refreshes appendBillItemsPriceCount, read for
     * the item badge below.
     */
    private final Handler mAppendBillHandler = new Handler(msg -> {
        double totalPrice = getAppendBillInputMoney() + getItemsPriceMoney();
        DecimalFormat decimalFormat = Util.getDecimalFormat();
        if (appendBillExtraFee > 0){
            totalPrice += appendBillExtraFee;
            tvAppendBillExtraFee.setText(decimalFormat.format(appendBillExtraFee));
            appendBillExtraFeeLayout.setVisibility(View.VISIBLE);
        }else {
            appendBillExtraFeeLayout.setVisibility(View.GONE);
        }
        tvAppendBillAmount.setText(String.format("%s元", decimalFormat.format(totalPrice)));
        if (appendBillItemsPriceCount > 0){
            tv_jzjx_num.setVisibility(View.VISIBLE);
            tv_jzjx_num.setText(String.valueOf(appendBillItemsPriceCount));
        }else {
            tv_jzjx_num.setVisibility(View.GONE);
        }
        return false;
    });
    /**
     * Price-difference-only dialog: clears chosen items, hides the remark and item list, and on
     * confirm goes straight to payment with the typed amount and no server request.
     */
    private void openEditAppendBillSimpleDialog(Bundle bundle, ArrayList<Price> prices){
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(context);
        dialog.setContentView(R.layout.view_edit_append_bill_dialog);
        etAppendBillMoney = (EditText) dialog.findViewById(R.id.layout_append_bill_et_money);
        btnAppendBillClear = (ImageView) dialog.findViewById(R.id.layout_append_bill_et_clear);
        etAppendBillRemark = (EditText) dialog.findViewById(R.id.layout_append_bill_et_remark);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.but_append_bill_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.but_append_bill_confirm);
        mAppendBillListView = (ListView) dialog.findViewById(R.id.layout_append_bill_listview);
        jzjx_layout = dialog.findViewById(R.id.layout_append_bill_tv_jzjx_layout);
        tv_jzjx_num = (TextView) dialog.findViewById(R.id.layout_append_bill_tv_jzjx_num);
        tvAppendBillAmount = dialog.findViewById(R.id.layout_append_bill_tv_price_sum);
        appendBillExtraFeeLayout = dialog.findViewById(R.id.layout_append_bill_extra_fee_layout);
        tvAppendBillExtraFee = dialog.findViewById(R.id.layout_append_bill_tv_extra_fee);
        btnAppendBillClear.setOnClickListener(view -> {
            etAppendBillMoney.setText("");
        });
        // Every edit of the money field schedules a total refresh and shows the clear button only
        // while the text is non-empty.
        etAppendBillMoney.addTextChangedListener(new MyMoneyTextWatcher(context, etAppendBillMoney, o -> {
            refreshAppendBillAmount();
            btnAppendBillClear.setVisibility(TextUtils.isEmpty(o) ? View.GONE : View.VISIBLE);
        }));
        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(view -> {
            double totalMoney = getAppendBillInputMoney();
            // Amounts below 0.009, including an empty or unparsable field, are rejected.
            if (totalMoney < 0.009){
                MyToast.showDialog((Activity) context,"请输入补差价金额");
                return;
            }
            dialog.dismiss();
            Intent intent = new Intent(context, SelectBuyPaymentActivity.class);
            intent.putExtra("totalMoney", totalMoney);
            intent.putExtra("isAppendOrder", true);
            // Request code 105 returns to the host, which must be a MainActivity for this cast.
            intent.putExtra("myOrderId", bundle.getString("orderId"));
            ((MainActivity) context).startActivityForResult(intent, 105);
        });
        dialog.setOnDismissListener(v -> new Handler().postDelayed(() -> hideSoftInput(), 100));
        etAppendBillMoney.requestFocus(200);
        dialog.show();
        //清理数据
        etAppendBillMoney.setText("");
        // The reset runs after show because the shared fields were just pointed at this dialog's
        // views.
        etAppendBillMoney.setEnabled(true);
        appendBillExtraFee = 0;
        if (appendBillItems != null) {
            appendBillItems.clear();
        }
        appendBillItemsPriceCount = 0;
        etAppendBillRemark.setVisibility(View.GONE);
        refreshAppendBillAmount();
        jzjx_layout.setVisibility(View.GONE);
        mAppendBillListView.setVisibility(View.GONE);
    }
    /**
     * Editable append dialog: a typed price difference plus quantities for the loaded items; each
     * quantity change asks the server for the dynamic fee, and confirm submits through
     * requestOrderAppendEditBill.
     */
    private void openEditAppendBillDialog(Bundle bundle, ArrayList<Price> myPrices){
        String orderId = bundle.getString("orderId");
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(context);
        dialog.setContentView(R.layout.view_edit_append_bill_dialog);
        etAppendBillMoney = (EditText) dialog.findViewById(R.id.layout_append_bill_et_money);
        btnAppendBillClear = (ImageView) dialog.findViewById(R.id.layout_append_bill_et_clear);
        etAppendBillRemark = (EditText) dialog.findViewById(R.id.layout_append_bill_et_remark);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.but_append_bill_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.but_append_bill_confirm);
        mAppendBillListView = (ListView) dialog.findViewById(R.id.layout_append_bill_listview);
        jzjx_layout = dialog.findViewById(R.id.layout_append_bill_tv_jzjx_layout);
        tv_jzjx_num = (TextView) dialog.findViewById(R.id.layout_append_bill_tv_jzjx_num);
        tvAppendBillAmount = dialog.findViewById(R.id.layout_append_bill_tv_price_sum);
        appendBillExtraFeeLayout = dialog.findViewById(R.id.layout_append_bill_extra_fee_layout);
        tvAppendBillExtraFee = dialog.findViewById(R.id.layout_append_bill_tv_extra_fee);
        btnAppendBillClear.setOnClickListener(v -> etAppendBillMoney.setText(""));
        etAppendBillMoney.addTextChangedListener(new MyMoneyTextWatcher(context, etAppendBillMoney, o -> {
            refreshAppendBillAmount();
            btnAppendBillClear.setVisibility(TextUtils.isEmpty(o) ? View.GONE : View.VISIBLE);
        }));
        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(view -> {
            // The order id is set as the confirm tag after show, so a tap before that is ignored.
            if (view.getTag() == null){
                return;
            }
            String tag = (String) view.getTag();
            double totalMoney = getAppendBillInputMoney();
            // At least 0.01 typed or one item chosen is required.
            if (totalMoney < 0.01 && appendBillItemsPriceCount == 0) {
                MyToast.showDialog((Activity) context,"请输入补差价金额或选择加钟加项");
                return;
            }
            requestOrderAppendEditBill(dialog, tag, totalMoney);
        });
        dialog.setOnDismissListener(v -> new Handler().postDelayed(() -> hideSoftInput(), 100));
        etAppendBillMoney.requestFocus(200);
        dialog.show();
        //清理数据
        confirm.setTag(orderId);
        // Unlike the simple dialog, appendBillItems is kept and listed below.
        etAppendBillMoney.setText("");
        etAppendBillMoney.setEnabled(true);
        appendBillExtraFee = 0;
        etAppendBillRemark.setText("");
        refreshAppendBillAmount();


        // Reached only after loadAppendBillPriceList succeeded, which creates appendBillItems, so
        // it is non-null here.
        int count = appendBillItems.size();
        if (count > 0){
            jzjx_layout.setVisibility(View.VISIBLE);
            mAppendBillListView.setVisibility(View.VISIBLE);
            mAppendBillListView.getLayoutParams().height = getListViewHeight(count);
            mAppendBillListView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return appendBillItems == null ? 0 : appendBillItems.size();
                }

                @Override
                public Object getItem(int position) {
                    return appendBillItems == null ? null : appendBillItems.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    convertView = View.inflate(context, R.layout.item_edit_append_bill_price, null);
                    View topLine = convertView.findViewById(R.id.item_append_bill_top_line);
                    TextView tvName = (TextView) convertView.findViewById(R.id.item_append_bill_tv_name);
                    TextView tvServiceTime = (TextView) convertView.findViewById(R.id.item_append_bill_tv_service_time);
                    TextView tvPrice = (TextView) convertView.findViewById(R.id.item_append_bill_tv_price);
                    TextView tvPriceUnit = (TextView) convertView.findViewById(R.id.item_append_bill_tv_price_unit);
                    TextView tvCount = (TextView) convertView.findViewById(R.id.item_append_bill_tv_count);
                    ImageView btnReduce = (ImageView) convertView.findViewById(R.id.item_append_bill_btn_count_reduce);
                    ImageView btnAdd = (ImageView) convertView.findViewById(R.id.item_append_bill_btn_count_increase);

                    Price price = appendBillItems.get(position);
                    topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    tvName.setText(price.getName());
                    // Rows show the append price and unit; the minutes line appears only for a
                    // non-empty, non-"null" service time.
                    tvPrice.setText(Util.getDecimalFormat().format(price.getAppendPrice()));
                    tvPriceUnit.setText(price.getPriceUnit());

                    String serviceTime = price.getServiceTime();
                    if (!TextUtils.isEmpty(serviceTime) && !("null".equals(serviceTime))) {
                        tvServiceTime.setVisibility(View.VISIBLE);
                        tvServiceTime.setText(String.format("(%s分钟)", serviceTime));
                    }else {
                        tvServiceTime.setVisibility(View.GONE);
                    }

                    if (price.getQuantity() > 0) {
                        tvCount.setText(String.valueOf(price.getQuantity()));
                        btnReduce.setVisibility(View.VISIBLE);
                    }else {
                        tvCount.setText("");
                        btnReduce.setVisibility(View.GONE);
                    }
                    // The minus button is visible only while the quantity is positive, so it
                    // lowers it by one down to 0.
                    btnReduce.setOnClickListener(v -> {
                        Price price1 = appendBillItems.get(position);
                        price1.setQuantity(price1.getQuantity() - 1);
                        notifyDataSetChanged();
                        loadDynamicExtraFeeAppend(orderId);
                    });
                    btnAdd.setOnClickListener(v -> {
                        Price price12 = appendBillItems.get(position);
                        // A min buy below 1 counts as 1 and a limit below 1 means no limit. With
                        // min 3 and limit 5: from 0 the first tap jumps to 3; from 5 it would be
                        // 6, so the limit notice is built and the quantity stays 5.
                        int newLimitNum = price12.getQuantity() + 1;
                        int minNum = price12.getMinBuyNum();
                        minNum = minNum < 1 ? 1 : minNum;
                        int maxLimitNum = price12.getLimitNum();
                        maxLimitNum = maxLimitNum < 1 ? Integer.MAX_VALUE : maxLimitNum;

                        newLimitNum = Math.max(newLimitNum, minNum);
                        if (newLimitNum > maxLimitNum){
                            //每单限购提示
                            MyAlertDialog alertDialog = new MyAlertDialog(context);
                            alertDialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", maxLimitNum));
                            alertDialog.setMessage("如需购买更多，请分成多次下单");
                            alertDialog.setPositiveButton("我知道了", null);
                            alertDialog.setCanceledOnTouchOutside(false);
                            newLimitNum = maxLimitNum;
                        }
                        price12.setQuantity(newLimitNum); //重置数量
                        notifyDataSetChanged();
                        loadDynamicExtraFeeAppend(orderId);
                    });
                    return convertView;
                }
            });
        }else {
            jzjx_layout.setVisibility(View.GONE);
            mAppendBillListView.setVisibility(View.GONE);
        }
    }
    /**
     * Debounce: a pending refresh is dropped and a new one posted 100 ms later, so a burst of
     * typing or taps redraws the total once.
     */
    private void refreshAppendBillAmount() {
        mAppendBillHandler.removeMessages(0);
        mAppendBillHandler.sendEmptyMessageDelayed(0, 100);
    }
    /**
     * Sums append price times quantity and, as a side effect, resets and recomputes
     * appendBillItemsPriceCount; returns 0 when there are no items.
     */
    private double getItemsPriceMoney() {
        appendBillItemsPriceCount = 0;
        if (appendBillItems == null)
            return 0;
        double priceMoney = 0;
        for (Price price : appendBillItems) {
            priceMoney += (price.getAppendPrice() * price.getQuantity());
            appendBillItemsPriceCount += price.getQuantity();
        }
        return priceMoney;
    }
    /**
     * Empty text gives 0; unparsable text is logged and also gives 0.
     */
    private double getAppendBillInputMoney() {
        double money = 0;
        try {
            String val = etAppendBillMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(val)) {
                money = Double.parseDouble(val);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }
    /**
     * Up to three rows show in full, more show four and a half rows, both capped at a third of
     * screen height. If a row is 206 px, 2 items give 412 px and 6 items give 927 px, unless a
     * third of the screen is smaller.
     */
    private int getListViewHeight(int count) {
        int maxHeight;
        if (count <= 3){//0-3高度，显示全部
            maxHeight = DisplayUtil.dip2px(context, 68.5f) * count;
        }else {//计算最高高度，剩下半格
            maxHeight = (int) (DisplayUtil.dip2px(context, 68.5f) * 4.5);
        }
        int screenHeight = (int) (Util.getScreenHeight(context)/3f);
        return Math.min(maxHeight, screenHeight);
    }

    /**
     * Accepts the technician's bill, then opens payment for that amount with request code 105.
     */
    private void requestOrderAppendBill(Dialog dialog, String mOrderId, double bill) {
        mProgressDialog.show();
        OrderManager.getInstance(context).loadOrderAppendBillv3(mOrderId, bill, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(context, SelectBuyPaymentActivity.class);
                intent.putExtra("totalMoney", bill);
                intent.putExtra("isAppendOrder", true);
                intent.putExtra("myOrderId", mOrderId);
                ((MainActivity) context).startActivityForResult(intent, 105);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast((Activity) context, msg, isError);
            }
        });
    }

    /**
     * 提交加项/补差价
     */
    private void requestOrderAppendEditBill(Dialog dialog, String orderId, double tvapBill) {
        // Needs a logged-in user. Total is typed amount plus items total plus dynamic fee, e.g. 20
        // + 100 + 15 = 135; the payment page gets the server's bill and order id, and a reply
        // without data only closes the progress dialog.
        UserManager userManager = UserManager.getInstance(context);
        if (userManager.getUser() == null){
            MyToast.showToast(context, "请重新登录账号");
            return;
        }
        mProgressDialog.show();
        double priceItemsBill = getItemsPriceMoney();
        double totalBill = tvapBill + priceItemsBill + appendBillExtraFee;
        String remark = etAppendBillRemark.getText().toString().trim();
        OrderManager.getInstance(context).loadOrderAppendBill(orderId, totalBill, priceItemsBill, appendBillExtraFee, appendBillItems, remark, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    double bill = data.optDouble("bill", 0);
                    String o_id = data.optString("orderId");
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(context, SelectBuyPaymentActivity.class);
                    intent.putExtra("totalMoney", bill);
                    intent.putExtra("isAppendOrder", true);
                    intent.putExtra("myOrderId", o_id);
                    ((MainActivity) context).startActivityForResult(intent, 105);
                } else if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast((Activity) context, msg, isError);
            }
        });
    }

    /**
     * On confirm, location is requested only off MIUI and with both location permissions granted;
     * otherwise the order is confirmed without coordinates.
     */
    private void finishOrder(Bundle bundle) {
        MyConfirmDialog dialog = new MyConfirmDialog(context);
        dialog.setTitle("您确认订单已经服务完成？");
        dialog.setMessage("请在商家完成服务并通过您验收后，再确认订单完成。确认完成后，订单费用将结算给商家，如您对服务不满意请在确认完成前及时联系商家或到位客服。");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确认完成", v -> {
            dialog.dismiss();

            //请求定位
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (AndroidRomUtil.isMIUI() || PermissionsChecker.lacksPermissions(context, permissions)) { //miui/无权限 不获取经纬度
                requestConfirmOrder(bundle.getString(ORDER_ID), null, null);
            }else {
                requestLocation(bundle.getString(ORDER_ID));
            }
        });
        dialog.setOnDismissListener(v -> new Handler().postDelayed(() -> hideSoftInput(), 100));
    }

    /**
     * A failed location only closes the progress dialog; the order is not confirmed in that case.
     */
    private void requestLocation(String orderId) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        LocationWrapper.getInstance().startLocation(new LocationWrapper.MyOnLocationResultListener() {
            @Override
            public void onLocationSuccess(double latitude, double longitude, float radius) {
                requestConfirmOrder(orderId, String.valueOf(latitude), String.valueOf(longitude));
            }
            @Override
            public void onLocationFail() {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Coordinates arrive as strings, or null when location was skipped.
     */
    private void requestConfirmOrder(String mOrderId, String latitude, String longitude) {
        mProgressDialog.show();
        OrderManager.getInstance(context).confirmOrder(mOrderId, latitude, longitude, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                notifyActivityRefreshData(mOrderId);
            }
            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(context, msg);
            }
        });
    }

    /**
     * Loads a reorder draft and opens the buy page, through ID verification when the first price
     * needs it; without data it opens the service page with a notice instead.
     */
    private void orderAgain(Bundle bundle) {
        String orderId = bundle.getString(ORDER_ID);
        mProgressDialog.show();
        OrderManager.getInstance(context).loadOrderAgain(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // Code 501 only adds a toast; the returned draft is still used.
                if (json.optInt("code") == 501){
                    MyToast.showToast(context, "服务规格已更新，注意价格变动哦～");
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                if (data != null) {
                    AgainOrder mAgainOrder;
                    mAgainOrder = GsonFactory.getSingletonGson().fromJson(data.toString(), AgainOrder.class);
                    mAgainOrder.setMyReorderId(orderId);
                    // Null or literal "null" address fields become empty strings.
                    if (mAgainOrder.getCity() == null || "null".equalsIgnoreCase(mAgainOrder.getCity())) {
                        mAgainOrder.setCity("");
                    }
                    if (mAgainOrder.getHouse() == null || "null".equalsIgnoreCase(mAgainOrder.getHouse())) {
                        mAgainOrder.setHouse("");
                    }
                    if (mAgainOrder.getStreet() == null || "null".equalsIgnoreCase(mAgainOrder.getStreet())) {
                        mAgainOrder.setStreet("");
                    }
                    if (mAgainOrder.getCommunityArea() == null || "null".equalsIgnoreCase(mAgainOrder.getCommunityArea())) {
                        mAgainOrder.setCommunityArea("");
                    }

                    // 需要重新选择规格的下单
                    ArrayList<Price> prices = mAgainOrder.getPrices();
                    // Every price is marked checked, takes its SKU price when above 0.009, and a
                    // quantity of 0 becomes 1.
                    for (Price price : prices){
                        price.setChecked(true);
                        double skuPrice = price.getSkuPrice();
                        if (skuPrice > 0.009){
                            price.setPrice(skuPrice);
                        }
                        price.setSkuVipPrice(price.getSkuVipPrice());
                        if (price.getQuantity() == 0){
                            price.setQuantity(1);
                        }
                    }
                    String serviceId;
                    // An empty price list throws here and the bundle's service id is used instead.
                    try {
                        serviceId = prices.get(0).getServiceId();
                    }catch (Exception e){
                        serviceId = bundle.getString(SERVICE_ID);
                    }
                    mAgainOrder.setServiceId(serviceId);

                    //模板服务时使用原订单的serviceId和标题
                    if (serviceId != null && serviceId.startsWith("template") && !TextUtils.equals(serviceId, bundle.getString(SERVICE_ID))) {
                        // A template service id differing from the order's service keeps the
                        // original id and title, but only for completed or commented orders.
                        int status_id = bundle.getInt(ORDER_STATUS);
                        if (status_id == OrderHistory.COMPLETED || status_id == OrderHistory.COMPLETED_BY_SYSTEM ||
                                status_id == OrderHistory.COMMENTED_BY_BUYER||status_id == OrderHistory.COMMENTED_BY_SYSTEM ||
                                status_id == OrderHistory.COMPLETED_BY_SELLER) {
                            mAgainOrder.setOrderServiceId(bundle.getString(SERVICE_ID));
                            mAgainOrder.setOrderServiceTitle(bundle.getString(SERVICE_TITLE));
                        }
                    }
                    mAgainOrder.setPrices(prices);
                    // With no prices, nothing further opens after the progress dialog closes.
                    Price price = prices.isEmpty() ? null : prices.get(0);
                    if (price != null) {
                        UserManager.getInstance(context).loadOrderNeedIdCardVerify(price.getPriceId(), needIdCardVerify -> {
                            if (needIdCardVerify == 1) {
                                loadCertifyInfo(mAgainOrder);
                            } else {
                                toBuyActivity(mAgainOrder);
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ServiceDetailsActivity.class);
                    intent.putExtra("service_id", bundle.getString(SERVICE_ID));
                    intent.putExtra("shopFromPath", ShopPathFrom.SHOP_PURCHASE_AGAIN);
                    MyToast.showToast(context, "店铺内容有变,请重新选择");
                    context.startActivity(intent);
                }
            }
            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(context, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Opens the invoicing page once the request succeeds, attaching the parsed invoice when the
     * reply has data; a failure shows a toast and opens nothing.
     */
    private void loadInvoiceInfo(String orderId) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        OrderManager.getInstance(context).loadOrderInvoiceInfo(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");

                Intent intent = new Intent(context, OrderInvoicingActivity.class);
                intent.putExtra("myOrderId", orderId);
                if (data != null) {
                    Invoice invoice = GsonFactory.getSingletonGson().fromJson(data.toString(), Invoice.class);
                    if (invoice != null) {
                        intent.putExtra("invoice_data", invoice);
                    }
                }
                context.startActivity(intent);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast((Activity) context, msg, isError);
            }
        });
    }

    /**
     * 跳转预约页
     */
    private void toBuyActivity(AgainOrder mAgainOrder) {
        //购买下单统计
        DaowayApplication.setOrderClickAction("reorder");
        // Records the reorder click, then opens the buy page with the draft, its service id and
        // technician.
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("service_id", mAgainOrder.getServiceId());
        intent.putExtra("again_order", mAgainOrder);
        intent.putExtra("Purchase_again_back", true);
        intent.putExtra("technician", mAgainOrder.getTv());
        context.startActivity(intent);
    }
    /**
     * 加载认证信息
     */
    private void loadCertifyInfo(AgainOrder mAgainOrder) {
        // Needs user info; status "PASS" goes straight to the buy page, any other status opens the
        // certification dialog, whose callback continues to the buy page.
        User user = UserManager.getInstance(context).getUserInfo();
        if (user == null)
            return;
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfo";
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(context).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                String name = null;
                String idCard = null;
                String status = null;
                if (data != null){
                    name = data.optString("name");
                    idCard = data.optString("idCard");
                    status = data.optString("status");
                }
                if (TextUtils.equals(status, "PASS")){ //已认证
                    toBuyActivity(mAgainOrder);
                }else { //打开认证界面
                    new CertificationDialog((Activity) context, name, idCard, () -> {
                        toBuyActivity(mAgainOrder);
                    });
                }
                if (mProgressDialog != null){
                    mProgressDialog.cancel();
                }
            }
            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                if (mProgressDialog != null){
                    mProgressDialog.cancel();
                }
                MyToast.showToast((Activity)context, error, isError);
            }
        });
    }

    /**
     * 跳转到待支付
     */
    private void toPayOrder(Bundle bundle) {
        // Opens payment with the values stored by getPendingPayOrderButtonBundle; absent keys
        // arrive as 0, false or null.
        double tobePaidBill = bundle.getDouble("tobePaidBill");
        long createTime = bundle.getLong("createTime");
        Intent intent = new Intent(context, SelectBuyPaymentActivity.class);
        intent.putExtra("myOrderId", bundle.getString(ORDER_ID));
        intent.putExtra("tobePaidBill", tobePaidBill);
        intent.putExtra("isOrderPay", true);
        intent.putExtra("createTime", createTime);
        intent.putExtra("isShowZhima", bundle.getBoolean("isShowZhima"));
        intent.putExtra("couponId", bundle.getString(COUPON_ID));
        intent.putExtra("techConfirmType", bundle.getInt("techConfirmType"));
        intent.putExtra("vipLogId", bundle.getString("vipLogId"));
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id equals the row position (NoteAdapter.getItemId), so it indexes noteList directly.
        String selectedReason = noteList.get((int) id);
        tvSelectedReason.setText(selectedReason);
        refuseOrderListView.setVisibility(View.GONE);
    }

    /**
     * Finds the card views once and wires their clicks; the button lists and BtnAdapter persist
     * across binds of this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ArrayList<OrderButton> btnList;
        private ArrayList<OrderButton> btnMoreList;
        private final View itemLayout;
        private final View topLine;
        private final TextView mTextTitle;
        private final View techLayout;
        private final ImageView mIvTechPhoto;
        private final TextView mTvTechName;
        private final View techLine;
        private final TextView mTextTime;
        private final TextView mTextTimeTag;
        private final View mWaitlistIcon;
        private final TextView mStatusWaitlist;
        private final View mStatusMatch;
        private final GifView mStatusMatchGif;
        private final TextView mStatus;
        private final LinearLayout mPriceLayout;
        private TextView mAddress;
        private TextView mDstAddress;
        private final TextView tvPayBillTitle;
        private final TextView tvPayBill;
        private final View btnMore;
        private final RecyclerView btnRecyclerView;
        private BtnAdapter mBtnAdapter;

        private final ImageRatingBar ratingBar;
        private final View commentLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.item_order_item_layout);
            topLine = itemView.findViewById(R.id.item_order_item_topline);
            mTextTitle = (TextView) itemView.findViewById(R.id.item_order_text_title);
            techLayout = itemView.findViewById(R.id.item_order_title_tech_layout);
            mIvTechPhoto = (ImageView) itemView.findViewById(R.id.item_order_iv_tech_photo); //技师头像
            mTvTechName = (TextView) itemView.findViewById(R.id.item_order_tv_tech);
            techLine = itemView.findViewById(R.id.item_order_tech_line);
            mTextTime = (TextView) itemView.findViewById(R.id.item_order_text_time);
            mTextTimeTag = (TextView) itemView.findViewById(R.id.item_order_text_time_tag);
            mWaitlistIcon = itemView.findViewById(R.id.item_order_waitlist_icon);
            mStatusWaitlist = (TextView) itemView.findViewById(R.id.item_order_text_waitlist_status);
            mStatusMatch = itemView.findViewById(R.id.item_order_text_status_match);
            mStatusMatchGif = (GifView) itemView.findViewById(R.id.item_order_text_status_match_gif);
            mStatus = (TextView) itemView.findViewById(R.id.item_order_text_status);
            mPriceLayout = (LinearLayout) itemView.findViewById(R.id.item_order_prices_layout);
            mAddress = (TextView) itemView.findViewById(R.id.item_order_tv_address);
            mDstAddress = (TextView) itemView.findViewById(R.id.item_order_tv_dst_address);
            tvPayBillTitle = (TextView) itemView.findViewById(R.id.item_order_tv_pay_bill_title);
            tvPayBill = (TextView) itemView.findViewById(R.id.item_order_tv_pay_bill);
            btnMore = itemView.findViewById(R.id.item_order_btn_more);
            btnRecyclerView = itemView.findViewById(R.id.item_order_btn_recyclerview);
            // Buttons sit in one horizontal row.
            btnRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

            commentLayout = itemView.findViewById(R.id.item_order_comment_layout);
            ratingBar = itemView.findViewById(R.id.item_order_ratingbar);

            itemLayout.setOnClickListener(OrderAdapter.this);
            techLayout.setOnClickListener(OrderAdapter.this);
            mTextTitle.setOnClickListener(OrderAdapter.this);
            btnMore.setOnClickListener(OrderAdapter.this);

            // Tapping the comment area opens the comment page with rating 5, while a rating-bar
            // change passes the stars picked; both read the bundle setBtnStatus stored as the view
            // tags, and a missing tag throws and is logged.
            commentLayout.setOnClickListener(v -> {
                if (Util.isFastDoubleClick())
                    return;
                try {
                    Bundle tag = (Bundle) v.getTag();
                    tag.putFloat("rating", 5f);
                    checkClickAction(tag); //评价
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            ratingBar.setOnRatingChangeListener(rating -> {
                if (Util.isFastDoubleClick())
                    return;
                try {
                    Bundle tag = (Bundle) ratingBar.getTag();
                    tag.putFloat("rating", rating);
                    checkClickAction(tag); //评价
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 取消原因列表适配器
     */
    private class NoteAdapter extends BaseAdapter {
        /**
         * Lists noteList entries in the cancel dialog, reusing rows through a tag holder and
         * hiding each row's delete button.
         */
        @Override
        public int getCount() {
            return noteList == null ? 0 : noteList.size();
        }

        @Override
        public Object getItem(int position) {
            return noteList == null ? null : noteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.listview_item, null);
                holder = new ViewHolder();
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_listview_item_number);
                holder.ibDelete = (ImageButton) convertView.findViewById(R.id.ib_listview_item_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ibDelete.setVisibility(View.GONE);
            holder.tvAddress.setText(noteList.get(position));
            return convertView;
        }


        private class ViewHolder {
            private TextView tvAddress;
            private ImageButton ibDelete;
        }
    }


    /**
     * Skipped when the decor view does not exist yet; the context must be an Activity.
     */
    protected void hideSoftInput() {
        View view = ((Activity) context).getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Cancels countdown timers of button holders the given RecyclerView can find by adapter
     * position; exceptions, such as a missing adapter, are logged.
     */
    public void releaseAdapterTimer(RecyclerView recyclerView){
        if (recyclerView != null){
            try {
                int size = recyclerView.getAdapter().getItemCount();
                for (int i = 0; i < size; i++){
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder instanceof ViewHolder){
                        ViewHolder viewHolder = (ViewHolder) holder;
                        int buttonSize = viewHolder.btnRecyclerView.getAdapter().getItemCount();
                        for (int j = 0; j < buttonSize; j++){
                            BtnAdapter.ViewHolder buttonHolder = (BtnAdapter.ViewHolder) viewHolder.btnRecyclerView.findViewHolderForAdapterPosition(j);
                            if (buttonHolder != null && buttonHolder.mCountDownTimer != null){
                                buttonHolder.mCountDownTimer.cancel();
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * onRefresh follows an action that changed an order; onItemClick receives the tapped card's
     * position.
     */
    public interface OnRefreshOrdersListener {
        void onRefresh(String orderId);

        void onItemClick(int position);
    }
}
