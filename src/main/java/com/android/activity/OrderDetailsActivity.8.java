package com.android.activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.bean.OrderButton;
import com.android.bean.OrderDetails;
import com.android.bean.OrderPayment;
import com.android.bean.Price;
import com.android.control.order.OrderManager;
import com.android.control.tool.AndroidRomUtil;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;

public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private String mOrderId;

    private MyProgressBarDialog mProgressDialog;

    private View priceTimeoutLayout;
    //底部按钮布局
    private LinearLayout bottomLayout;
    private TextView btnModifyAddress;
    //按钮和弹框按钮
    private RecyclerView btnRecyclerView;
    private BtnAdapter mBtnAdapter;
    //修改备注
    private TextView et_detailsRemark;
    private View btnModifyRemark;
    private ArrayList<OrderButton> btnMoreList, btnList;

    //数据
    private OrderDetails orderDetails;
    /**
     * These hold the order total and the fixed fee used to work out the refund amount.
     */
    private double totalMoneyAll, fixFee;

    /**
     * This builds a detached row for one append-bill price line; the caller attaches it.
     */
    private View createAppendBillPriceItems(Price price) {
        View priceItemView = View.inflate(this, R.layout.layout_order_guest_append_bill_price_item, null);
        TextView appendBillItemName = priceItemView.findViewById(R.id.order_guest_append_bill_item_name);
        TextView appendBillItemNum = priceItemView.findViewById(R.id.order_guest_append_bill_item_num);
        TextView appendBillItemPrice = priceItemView.findViewById(R.id.order_guest_append_bill_item_price);

        appendBillItemName.setText(price.getName());
        double orderItemPrice = price.getPrice();
        int orderItemNum = price.getQuantity();
        // A quantity below 1 is shown and charged as 1. For example, price 25.5 with quantity 0
        // displays 1 and 25.5.
        orderItemNum = orderItemNum < 1 ? 1 : orderItemNum;
        double orderItemPriceAll = orderItemPrice * orderItemNum;//单项 对应的总价
        appendBillItemNum.setText(String.valueOf(orderItemNum));
        appendBillItemPrice.setText(Util.priceFormat(orderItemPriceAll, 2));
        return priceItemView;
    }

    private void setModifyAddressStatus(int orderStatus) {
        // Statuses 0 and 9 get an active address button, and status 1 a greyed one. For all other
        // statuses the address button is hidden and the remark is disabled.
        if (orderStatus == 0 || orderStatus == 9) {
            setModifyAddressBtnStatus(true, true);

            btnModifyRemark.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams et_detailsRemarkParam = (LinearLayout.LayoutParams) et_detailsRemark.getLayoutParams();
            // A 60dp right margin leaves room for the visible modify-remark button. It is 10dp
            // when that button is gone.
            et_detailsRemarkParam.rightMargin = DisplayUtil.dip2px(this, 60.0F);
        } else if (orderStatus == 1) {
            setModifyAddressBtnStatus(true, false);

            btnModifyRemark.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams et_detailsRemarkParam = (LinearLayout.LayoutParams) et_detailsRemark.getLayoutParams();
            et_detailsRemarkParam.rightMargin = DisplayUtil.dip2px(this, 60.0F);
        } else {
            setModifyAddressBtnStatus(false, false);
            btnModifyRemark.setVisibility(View.GONE);
            LinearLayout.LayoutParams et_detailsRemarkParam = (LinearLayout.LayoutParams) et_detailsRemark.getLayoutParams();
            et_detailsRemarkParam.rightMargin = DisplayUtil.dip2px(this, 10.0F);
            et_detailsRemark.setEnabled(false);
        }
    }

    private void setOrderStatus(int orderStatus) {
        // Both lists are reused and cleared on every call, so refreshing the status never stacks
        // duplicate buttons. No status adds more than three entries to btnList.
        if (btnMoreList == null) btnMoreList = new ArrayList<>();
        else btnMoreList.clear();
        if (btnList == null) btnList = new ArrayList<>(3);
        else btnList.clear();
        // The bottom bar is shown for every status. For a status no case matches, both lists stay
        // empty.
        bottomLayout.setVisibility(View.VISIBLE);
        setModifyAddressStatus(orderStatus);
        switch (orderStatus) {
            case 0:
                btnMoreList.add(new OrderButton("申请发票", 0, getBaseOrderButtonBundle(11)));
                btnMoreList.add(new OrderButton("取消订单", 0, getBaseOrderButtonBundle(0)));
                // Without appointment info, "立即预约" takes the place of "修改订单信息".
                if (isNotAppointInfo()) {
                    //无预约信息
                    btnList.add(new OrderButton("加项/补差价", 3, getBaseOrderButtonBundle(1)));
                    btnList.add(new OrderButton("立即预约", 4, getBaseOrderButtonBundle(10)));
                } else {
                    //有预约信息
                    btnList.add(new OrderButton("修改订单信息", 1, getBaseOrderButtonBundle(12)));
                    btnList.add(new OrderButton("加项/补差价", 3, getBaseOrderButtonBundle(1)));
                }
                break;
            case 1:
                btnMoreList.add(new OrderButton("申请发票", 0, getBaseOrderButtonBundle(11)));
                btnMoreList.add(new OrderButton("删除订单", 0, getBaseOrderButtonBundle(9)));
                btnList.add(new OrderButton("退款", 1, getBaseOrderButtonBundle(6)));
                btnList.add(new OrderButton("加项/补差价", 3, getBaseOrderButtonBundle(1)));
                if (isNotAppointInfo()) {
                    //无预约信息
                    btnList.add(new OrderButton("立即预约", 4, getBaseOrderButtonBundle(10)));
                } else {
                    //有预约信息
                    btnList.add(new OrderButton("验收完成", 4, getBaseOrderButtonBundle(2)));
                }
                break;
            case 2:
            case 6:
                btnMoreList.add(new OrderButton("加项/补差价", 0, getBaseOrderButtonBundle(1)));
                btnMoreList.add(new OrderButton("申请发票", 0, getBaseOrderButtonBundle(11)));
                btnMoreList.add(new OrderButton("删除订单", 0, getBaseOrderButtonBundle(9)));

                btnList.add(new OrderButton("再来一单", 1, getBaseOrderButtonBundle(3)));
                Bundle surveyBundle = getBaseOrderButtonBundle(4);
                // A positive delay adds delay_time and overwrites the action from 4 to 41 on this
                // button's bundle only.
                if (orderDetails.getDelayTimeComment() > 0) {//评价延期
                    surveyBundle.putLong("delay_time", orderDetails.getDelayTimeComment());
                    surveyBundle.putInt("action", 41);
                }
                btnList.add(new OrderButton("服务评价", 4, surveyBundle));
                break;
            case 3:
            case 4:
            case 5:
            case 13:
                btnMoreList.add(new OrderButton("删除订单", 0, getBaseOrderButtonBundle(9)));
                btnList.add(new OrderButton("再来一单", 4, getBaseOrderButtonBundle(3)));
                break;
            case 7:
            case 8:
                btnMoreList.add(new OrderButton("加项/补差价", 0, getBaseOrderButtonBundle(1)));
                btnMoreList.add(new OrderButton("申请发票", 0, getBaseOrderButtonBundle(11)));
                btnMoreList.add(new OrderButton("删除订单", 0, getBaseOrderButtonBundle(9)));
                btnList.add(new OrderButton("再来一单", 3, getBaseOrderButtonBundle(3)));
                break;
            case 9:
                btnMoreList.add(new OrderButton("取消订单", 0, getBaseOrderButtonBundle(0)));
                btnList.add(new OrderButton("修改订单信息", 1, getBaseOrderButtonBundle(12)));
                btnList.add(new OrderButton("立即支付", 4, getBaseOrderButtonBundle(5)));
                break;
            case 10:
                btnMoreList.add(new OrderButton("申请发票", 0, getBaseOrderButtonBundle(11)));
                btnMoreList.add(new OrderButton("删除订单", 0, getBaseOrderButtonBundle(9)));
                btnList.add(new OrderButton("退款", 1, getBaseOrderButtonBundle(6)));
                btnList.add(new OrderButton("加项/补差价", 3, getBaseOrderButtonBundle(1)));
                btnList.add(new OrderButton("验收完成", 4, getBaseOrderButtonBundle(2)));
                break;
            case 11:
            case 12:
                btnMoreList.add(new OrderButton("加项/补差价", 0, getBaseOrderButtonBundle(1)));
                btnMoreList.add(new OrderButton("申请发票", 0, getBaseOrderButtonBundle(11)));
                btnMoreList.add(new OrderButton("删除订单", 0, getBaseOrderButtonBundle(9)));
                btnList.add(new OrderButton("修改申请", 1, getBaseOrderButtonBundle(8)));
                btnList.add(new OrderButton("取消申请", 4, getBaseOrderButtonBundle(7)));
                break;
        }
        // The adapter is created once. Later calls swap in the cleared and refilled list and
        // notify.
        if (mBtnAdapter == null) {
            mBtnAdapter = new BtnAdapter(btnList);
            btnRecyclerView.setAdapter(mBtnAdapter);
        } else {
            mBtnAdapter.setList(btnList);
            mBtnAdapter.notifyDataSetChanged();
        }
    }


    private void setModifyAddressBtnStatus(boolean show, boolean hasModifyAddress) {
        if (show) {
            btnModifyAddress.setVisibility(View.VISIBLE);
            if (hasModifyAddress) {
                btnModifyAddress.setTextColor(ContextCompat.getColor(this, R.color.text_1));
                setTextViewRightDrawable(btnModifyAddress, R.mipmap.img_price_list_shop_arrow);

            } else {
                btnModifyAddress.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
                setTextViewRightDrawable(btnModifyAddress, R.mipmap.img_arrow_gray_3_6);
            }
        } else
            btnModifyAddress.setVisibility(View.GONE);
    }


    private void refreshTimeoutLayout() {
        // Before the details load there is nothing to decide, so the layout is left as it is.
        // After that it is always hidden.
        if (orderDetails == null)
            return;
        priceTimeoutLayout.setVisibility(View.GONE);
    }


    private boolean isNotAppointInfo() {
        // This is true when an appointment time is required (flag 1) but not yet set (0 or less),
        // or when the address is empty. orderDetails must be non-null.
        return (orderDetails.getNeedAppointTime() == 1 && orderDetails.getAppointTime() <= 0) || TextUtils.isEmpty(orderDetails.getAddress());
    }

    //获取基础订单按压事件数据Bundle
    private Bundle getBaseOrderButtonBundle(int action) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        return bundle;
    }

    private void toPayOrder() {
        Intent intent = new Intent(this, SelectBuyPaymentActivity.class);
        OrderPayment orderPayment = orderDetails.getOrderPayment();
        // tobePaidBill is added only when a payment object exists.
        if (orderPayment != null)
            intent.putExtra("tobePaidBill", orderPayment.getTobe_paid_bill().getBill());
        intent.putExtra("createTime", orderDetails.getCreatetime());
        intent.putExtra("myOrderId", orderDetails.getOrderId());
        intent.putExtra("isShowZhima", orderDetails.isZhimaCredit());
        intent.putExtra("couponId", orderDetails.getCouponId());
        intent.putExtra("techConfirmType", orderDetails.getTechConfirmType());
        intent.putExtra("vipLogId", orderDetails.getVipLogId());
        startActivity(intent);
    }

    /**
     * When isModify is true, the values of the existing partial-return order are passed on instead
     * of a fresh amount. Both paths report back under request code 105.
     */
    private void requestCancelOrder(boolean isModify) {
        Intent intent = new Intent(this, OrderRefundActivity.class);
        intent.putExtra("mOrderId", mOrderId);
        if (isModify) {
            OrderDetails.AppendOrder appendOrder = orderDetails.getAllStatusPartReturnOrder();
            if (appendOrder != null) {
                intent.putExtra("bill", appendOrder.getBill());
                intent.putExtra("techState", appendOrder.getTechState());
                intent.putExtra("refundReasons", appendOrder.getRefundReasons());
                intent.putExtra("note", appendOrder.getNote());
                intent.putExtra("breakAppointment", appendOrder.getBreakAppointment() == 1);
            }
            intent.putExtra("isModify", true);
        } else {
            // The refund amount is the total minus the fixed fee, rounded; it falls back to the
            // full total when that leaves nothing. For example, 100 and 30 give 70, but 20 and 20
            // give 0, so 20 is sent.
            double bill = ArithTool.round(totalMoneyAll - fixFee);
            intent.putExtra("bill", bill > 0 ? bill : totalMoneyAll);
        }
        intent.putExtra("needCompensate", orderDetails.isNeedCompensate());
        intent.putExtra("totalBill", totalMoneyAll);
        intent.putExtra("fixFee", fixFee);
        intent.putExtra("time", orderDetails.getAppointTime());
        startActivityForResult(intent, 105);
    }

    private void finishOrder() {
        MyConfirmDialog myConfirmDialog = new MyConfirmDialog(this);
        myConfirmDialog.setTitle("您确认订单已经服务完成？");
        myConfirmDialog.setMessage("请在商家完成服务并通过您验收后，再确认订单完成。确认完成后，订单费用将结算给商家，如您对服务不满意请在确认完成前及时联系商家或示例客服。");
        myConfirmDialog.setNegativeButton("取消", null);
        myConfirmDialog.setPositiveButton("确认完成", v -> {
            myConfirmDialog.dismiss();
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            //有定位权限时先定位再确认，否则直接确认
            if (!AndroidRomUtil.isMIUI() && !PermissionsChecker.lacksPermissions(this, permissions)) {
                requestLocation();
                return;
            }
            requestConfirmOrder(null, null);
        });
        // The soft input is hidden 100 ms after dismissal, not immediately.
        myConfirmDialog.setOnDismissListener(dialog -> new Handler().postDelayed(this::hideSoftInput, 100));
    }

    private void requestLocation() {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(this);
        }
        mProgressDialog.show();
        LocationWrapper.getInstance().startLocation(new LocationWrapper.MyOnLocationResultListener() {
            @Override
            public void onLocationSuccess(double latitude, double longitude, float distanceOfShop) {
                requestConfirmOrder(String.valueOf(latitude), String.valueOf(longitude));
            }

            @Override
            public void onLocationFail() {
                // A failed location fix does not block confirmation; it is sent without
                // coordinates.
                requestConfirmOrder(null, null);
            }
        });
    }

    /**
     * This calls show() without a null check, so mProgressDialog must already exist when this
     * runs.
     */
    private void requestConfirmOrder(String latitude, String longitude) {
        mProgressDialog.show();
        OrderManager.getInstance(this).confirmOrder(mOrderId, latitude, longitude, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null) {
                    // A missing delayTimeComment reads as 0, which opens the comment screen. A
                    // positive value means commenting is postponed, so the details are reloaded
                    // instead. When data is absent, only the progress dialog is closed.
                    if (dataObj.optLong("delayTimeComment") <= 0) {
                        Intent intent = new Intent(OrderDetailsActivity.this, CommentOrderActivity.class);
                        intent.putExtra("myOrderId", mOrderId);
                        intent.putExtra("serviceTitle", orderDetails.getServiceTitle());
                        intent.putExtra("serviceImgUrl", orderDetails.getServImgUrl());
                        String serviceCategory = orderDetails.getServiceCategory();
                        // isFengwu is true only when the service category starts with "4". A null
                        // category gives false.
                        intent.putExtra("isFengwu", serviceCategory != null && serviceCategory.startsWith("4"));
                        intent.putExtra("categoryId", orderDetails.getOrderCategory());
                        // The comment bonus defaults to 0 when the server omits it.
                        intent.putExtra("comment_bonus", dataObj.optDouble("commentBonus", 0));
                        startActivity(intent);
                    } else {
                        loadOrderInfo();
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, boolean showDialog) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // A dialog with retry reloads the page; otherwise a plain toast is shown.
                if (showDialog) {
                    MyToast.showDialog(OrderDetailsActivity.this, msg, v -> {
                        //重试 刷新页面
                        loadOrderInfo();
                    });
                } else {
                    MyToast.showToast(OrderDetailsActivity.this, msg);
                }
            }
        });
    }


    private void cancelOrderBeforeDialog(long takeTime, String takeMsg) {
        MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_cancel_order_before);
        TextView tv_desc = bottomSheetDialog.findViewById(R.id.dialog_cancel_before_tv_desc);
        TextView tv_sm = bottomSheetDialog.findViewById(R.id.dialog_cancel_before_tv_sm);

        String desc = null;
        int techConfirmType = orderDetails.getTechConfirmType();
        // The "technician busy until" text appears only when techConfirmType is 0 and takeTime is
        // positive. Otherwise the server's takeMsg is used, if there is one.
        if (techConfirmType == 0 && takeTime > 0) {
            tv_desc.setText("正在通知技师接单，请再耐心等待一会");
            // The text starts with a space because the first character is later covered by the
            // icon span. takeTime is epoch milliseconds shown as HH:mm.
            desc = String.format(" 技师当前正在服务中，预计服务完成时间为%s。此间，技师可能无法及时确认接单或接听电话，如需咨询可联系商家或待技师下钟接单后再联系技师。", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(takeTime)));
        } else {
            if (techConfirmType == 0) {
                tv_desc.setText("正在通知技师接单，请再耐心等待一会");
            } else {
                tv_desc.setText("正在匹配服务人员，请再耐心等待一会");
            }
            if (!MyTextUtil.isEmptyString(takeMsg))
                desc = " " + takeMsg;
        }
        if (MyTextUtil.isEmptyString(desc)) {
            tv_sm.setVisibility(View.GONE);
        } else {
            tv_sm.setVisibility(View.VISIBLE);
            SpannableString spannable = new SpannableString(desc);
            //首字符替换为说明图标
            spannable.setSpan(new ImageSpan(this, R.mipmap.img_order_cancel_before_sm_icon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_sm.setText(spannable);
        }
        // The header image height is 58% of the screen width, so a 1080 px wide screen gives 626
        // px.
        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_top_img).getLayoutParams().height = (int) (Util.getScreenWidth(this) * 0.58);

        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_btn_close).setOnClickListener(v -> bottomSheetDialog.dismiss());   //关闭
        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_btn_cancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_btn_modify).setOnClickListener(v -> {
            // This takes the same path as the "修改订单信息" button (action 12).
            checkClickAction(getBaseOrderButtonBundle(12));
            bottomSheetDialog.dismiss();
        }); //修改预约
        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_btn_confirm).setOnClickListener(v -> {
            // The order is cancelled in its non-modify form.
            cancelOrder(false);
            bottomSheetDialog.dismiss();
        });//取消订单
        bottomSheetDialog.show();
    }
}
