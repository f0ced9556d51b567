package com.android.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.OrderAction;
import com.android.bean.OrderDetails;
import com.android.bean.OrderPayment;
import com.android.bean.Price;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.android.view.OrderInfoDrawerLayout;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private Config config;

    private boolean isShowDrawerAnim = false;
    private View layoutDrawerBar;

    private OrderInfoDrawerLayout drawerLayout;
    private LinearLayout itemLayout;

    private OrderDetails orderDetails;

    private double totalMoneyAll;
    private double fixFee;

    private String priceType;

    //上门费或到店费，以及其他费用
    private View layout_peisongfei, layout_refund, layout_coupon_bill, layout_vip, layout_extra, qtLayout1, qtLayout2, layout_adjustment_amount;
    private TextView tv_peisongfei_name, tv_peisongfei, tv_refund, tv_adjustment_amount;
    private TextView tv_coupon, tv_couponName, tv_vip_bill, tv_extra, tv_extra_name, tv_bcj, tv_bcj_note, tv_bcj_txt, tv_bcj_extra_fee;
    private View layout_bcj, bcj_extra_fee_layout, tv_bcj_edit_layout, tv_bcj_edit_line;
    private LinearLayout bcj_items;
    private TextView tv_actual_money, tv_tobe_money, text_tobe, text_actual;

    //会员项
    private View layout_dwvip;
    private TextView tvDwvipName, tvDwvipBill;
    private TextView tvTechDistanceDesc;
    private View locLayout, btnInsure;
    private View complaintLayout, complaintLayout_0;

    //重新计算底部高度
    private void resetDrawerBarHeight() {
        // Worked in dp: with a location block measuring 50, locY becomes max(80, 50 + 10) = 80.
        // The bar is then 80 + 214 = 294, or 320 with the insurance button. On a 640 screen, 640 -
        // 320 - 44 = 276 (before the status bar) is under 280, so the location height is dropped,
        // giving 240.
        try {
            int gap = DisplayUtil.dip2px(this, 10);
            int defaultHeight = DisplayUtil.dip2px(this, 80);
            // Measured heights are 0 until the views have been laid out, so this must run after a
            // layout pass.
            int locY = locLayout.getMeasuredHeight() + gap;
            locY = Math.max(defaultHeight, locY);

            int barTitleContentHeight = DisplayUtil.dip2px(this, 44);
            int bottomLayoutHeight = DisplayUtil.dip2px(this, 214);
            int barHeight = locY + bottomLayoutHeight;

            //保险按钮
            if (btnInsure.getVisibility() == View.VISIBLE) {
                int height = DisplayUtil.dip2px(this, 26);
                barHeight += height;
            }

            if (tvTechDistanceDesc.getVisibility() == View.VISIBLE) {
                int height = DisplayUtil.dip2px(this, 30);
                barHeight += height;
            }

            if (complaintLayout.getVisibility() == View.VISIBLE) {
                int t = complaintLayout.getMeasuredHeight() + DisplayUtil.dip2px(this, 10);
                barHeight += t;
            }
            if (complaintLayout_0.getVisibility() == View.VISIBLE) {
                int t = complaintLayout_0.getMeasuredHeight() + DisplayUtil.dip2px(this, 10);
                barHeight += t;
            }

            //剩余空间不足时去掉位置区域的高度
            if (Util.getScreenHeight(this) - barHeight - barTitleContentHeight - DaowayApplication.getStatusHeight() < DisplayUtil.dip2px(this, 280)) {
                barHeight -= locY;
            }

            drawerLayout.setDrawerBarHeight(barTitleContentHeight + barHeight + DaowayApplication.getStatusHeight());
            layoutDrawerBar.getLayoutParams().height = barHeight - DisplayUtil.dip2px(this, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView mBtnChatSeller;

    //获取技师状态
    private int getTechStatus() {
        if (orderDetails == null) return -1;
        ArrayList<OrderAction> serviceControls = orderDetails.getOrderServiceActions();
        if (serviceControls != null && serviceControls.size() > 0) {
            return serviceControls.get(0).getStatus();
        }
        return orderDetails.getTechStatus();
    }

    /**
     * The flag is cleared first, so the map is recentred only once each time isShowDrawerAnim is
     * set. This assumes orderDetails is non-null while the flag is set.
     */
    private void checkIsInitMap(boolean isLocMap) {
        if (isShowDrawerAnim) {
            isShowDrawerAnim = false;
            LatLng userLoc = new LatLng(orderDetails.getLat(), orderDetails.getLot());
            LatLng pnrLoc = new LatLng(orderDetails.getDstLat(), orderDetails.getDstLot());
            drivingRouteMapMoveToCenter(userLoc, pnrLoc);
            if (isLocMap) {
                // A no-argument Handler binds to the calling thread's looper, so this must be
                // called on a looper thread. The drawer is minimized 600 ms after the map move
                // starts.
                new Handler().postDelayed(() -> {
                    drawerLayout.minimize();
                }, 600);
            }
        }
    }

    //设置按钮不可用
    private void setButtonEnabledStatus(TextView textView) {
        textView.setEnabled(false);
        textView.setBackground(ContextCompat.getDrawable(OrderDetailsActivity.this, R.drawable.btn_order_common_selected_gray));
        textView.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
    }


    //初始化item
    private void initSubItems(OrderDetails orderDetails) {
        DecimalFormat format = Util.getDecimalFormat00();

        // Rebuilt on each call, so old rows are removed first.
        if (itemLayout.getChildCount() > 0) itemLayout.removeAllViews();
        long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
        long orderTimeStamp = this.orderDetails.getAppointTime();
        SimpleDateFormat zb_simple = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        View view;
        TextView tv_name, tv_num, tv_price, tv_sku_name, tvExtra;
        MyImageView image;
        View div_line;

        ArrayList<Price> orderItems = orderDetails.getItems();
        // getItems() is assumed non-null.
        for (int i = 0; i < orderItems.size(); i++) {
            final Price price = orderItems.get(i);
            // Taken from the first item only. An empty list keeps the previous priceType.
            if (i == 0) {
                priceType = price.getPriceType();
            }
            view = View.inflate(OrderDetailsActivity.this, R.layout.layout_order_guest_sub_item, null);
            div_line = view.findViewById(R.id.order_guest_sub_item_div_line);
            image = (MyImageView) view.findViewById(R.id.order_guest_sub_item_image);
            tv_name = view.findViewById(R.id.order_guest_sub_item_name);
            tv_sku_name = view.findViewById(R.id.order_guest_sub_item_sku_name);
            tvExtra = (TextView) view.findViewById(R.id.order_guest_sub_item_extra_note);
            tv_num = view.findViewById(R.id.order_guest_sub_item_num);
            tv_price = view.findViewById(R.id.order_guest_sub_item_price);


            //设置质保信息
            int warrantyPeriod;//周期 如100天
            // An empty or non-numeric period counts as 0, which keeps the warranty block hidden.
            try {
                warrantyPeriod = 0;
                if (!MyTextUtil.isEmptyString(price.getWarrantyPeriod())) {
                    warrantyPeriod = Integer.parseInt(price.getWarrantyPeriod());
                }
            } catch (Exception e) {
                e.printStackTrace();
                warrantyPeriod = 0;
            }
            if (warrantyPeriod > 0 && !MyTextUtil.isEmptyString(price.getWarrantyExpiredTime())) {
                View guarantee_layout = view.findViewById(R.id.order_guest_sub_item_guarantee_layout);
                TextView guarantee_tv_title = view.findViewById(R.id.order_guest_sub_item_guarantee_tv_title);
                TextView guarantee_tv_status = view.findViewById(R.id.order_guest_sub_item_guarantee_tv_status);
                guarantee_layout.setVisibility(View.VISIBLE);
                guarantee_tv_title.setText(String.format(Locale.CHINA, "%d天质保", warrantyPeriod));
                // Statuses "0" and "9" always show pending, whatever the dates.
                if (TextUtils.equals(orderDetails.getStatusId(), "0") || TextUtils.equals(orderDetails.getStatusId(), "9")) {
                    guarantee_tv_status.setText("待生效");
                    MyTextUtil.setViewBackgroundDrawable(guarantee_layout
                            , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_bg_0), 3);
                    guarantee_tv_title.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                    MyTextUtil.setTextViewLeftDrawable(guarantee_tv_title, R.mipmap.img_order_info_zb_0);

                    guarantee_tv_status.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                    MyTextUtil.setViewBackgroundDrawable(guarantee_tv_status
                            , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_status_solid), 2
                            , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_status_stroke), 0.5f);
                } else {
                    TextView guarantee_tv_time = view.findViewById(R.id.order_guest_sub_item_guarantee_tv_time);
                    //计算日期
                    long startTime = 0;
                    // A parse failure hides the guarantee block, but execution continues with
                    // startTime 0, so the styling below still runs on the hidden view.
                    try {
                        Date startDate = zb_simple.parse(price.getWarrantyExpiredTime());
                        startTime = startDate.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                        guarantee_layout.setVisibility(View.GONE);
                    }
                    //重置日期开始时间
                    long orderStartTime = TimeUtil.resetDataTimeToStart(orderTimeStamp);
                    startTime = TimeUtil.resetDataTimeToStart(startTime);
                    if (nowTimeStamp >= orderStartTime && nowTimeStamp < startTime) {
                        guarantee_tv_status.setText("生效中");
                        String date = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date(startTime));
                        guarantee_tv_time.setText(String.format("%s前有效", date));

                        MyTextUtil.setViewBackgroundDrawable(guarantee_layout
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_bg_1), 3);
                        guarantee_tv_title.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_text));
                        MyTextUtil.setTextViewLeftDrawable(guarantee_tv_title, R.mipmap.img_order_info_zb_1);
                        guarantee_tv_status.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_text));
                        MyTextUtil.setViewBackgroundDrawable(guarantee_tv_status
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.style_white), 2
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_text), 0.5f);
                        guarantee_tv_time.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_text));

                        //可以点击跳转聊天
                        if (mBtnChatSeller.isEnabled()) {
                            view.findViewById(R.id.order_guest_sub_item_guarantee_time_arrow).setVisibility(View.VISIBLE);

                            guarantee_layout.setOnClickListener(v -> {
                                if (Util.isFastDoubleClick()) return;
                                startChatSellerAction();
                            });
                        }

                    } else {
                        guarantee_tv_status.setText((nowTimeStamp < orderStartTime) ? "待生效" : "已失效");
                        SimpleDateFormat dw_simple = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        // When pending, the date shown is the order start; otherwise it is the
                        // expiry date.
                        String date = dw_simple.format(new Date((nowTimeStamp < orderStartTime) ? orderStartTime : startTime));
                        if (nowTimeStamp < orderStartTime) {
                            guarantee_tv_time.setText(String.format("%s起生效", date));
                        } else {
                            guarantee_tv_time.setText(String.format("%s前有效", date));
                        }
                        MyTextUtil.setViewBackgroundDrawable(guarantee_layout
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_bg_0), 3);
                        guarantee_tv_title.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                        MyTextUtil.setTextViewLeftDrawable(guarantee_tv_title, R.mipmap.img_order_info_zb_0);
                        guarantee_tv_status.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                        MyTextUtil.setViewBackgroundDrawable(guarantee_tv_status
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_status_solid), 2
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_status_stroke), 0.5f);
                        guarantee_tv_time.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                    }
                }
            }

            // The first row has no divider above it.
            if (i == 0) {
                div_line.setVisibility(View.GONE);
            } else {
                div_line.setVisibility(View.VISIBLE);
            }
            MyImageLoader.getInstance().loadRoundImagePH(this, price.getPicUrl(), R.mipmap.img_pic_default, 6, image);
            tv_name.setText(price.getName());
            String extraNote = price.getExtraNote();
            if (MyTextUtil.isEmptyString(extraNote)) {
                tvExtra.setVisibility(View.GONE);
            } else {
                tvExtra.setVisibility(View.VISIBLE);
                tvExtra.setText(extraNote);
            }
            int quantity = price.getQuantity();
            // Quantities below 1 are displayed as 1.
            if (quantity < 1) quantity = 1;
            tv_num.setText(String.format(Locale.CHINA, "×%d", quantity));
            String skuName = price.getSkuName();
            // An empty SKU name leaves the view's layout text unchanged.
            if (!TextUtils.isEmpty(skuName)) {
                tv_sku_name.setText(skuName);
            }
            double t_price = getItemPrice(price, false);
            tv_price.setText(Util.priceFormat(t_price, 2));

            // The tag carries the Price to the click handler. Fast double clicks are ignored.
            view.setTag(price);
            view.setOnClickListener(v -> {
                if (Util.isFastDoubleClick()) return;
                Price info = (Price) v.getTag();
                if (info != null) {
                    DaowayApplication.setOrderClickAction("orderprice");
                    ServiceManager.getInstance(OrderDetailsActivity.this).setTempPriceInfo(info);
                    Intent intent = new Intent(OrderDetailsActivity.this, ServicePriceDetailsActivity.class);
                    intent.putExtra("id", info.getId());
                    startActivity(intent);
                }
            });

            itemLayout.addView(view);
        }

        boolean isHasBillInfo = false;//是否有其他费用的数据

        //上门费或到店费
        double fixFo = orderDetails.getFixFee();
        // The fixFee field is updated only when positive, so otherwise it keeps its previous
        // value.
        if (fixFo > 0) {
            isHasBillInfo = true;
            String name = orderDetails.getServiceCategory();
            Config config = UserManager.getInstance(this).getConfig();
            // The fee label is looked up by service category in the config map. A missing config,
            // map or entry falls back to the default name.
            String fixFeeName = config != null ? (config.getFixFeeName() != null ? config.getFixFeeName().get(name) : null) : null;
            if (TextUtils.isEmpty(fixFeeName)) fixFeeName = "上门费";
            tv_peisongfei_name.setText((fixFeeName));
            fixFee = orderDetails.getFixFee();

            tv_peisongfei.setText(String.format("%s元", format.format(orderDetails.getFixFee())));
            layout_peisongfei.setVisibility(View.VISIBLE);
        } else {
            layout_peisongfei.setVisibility(View.GONE);
        }

        //会员
        if (orderDetails.getVipBill() > 0) {
            isHasBillInfo = true;
            layout_dwvip.setVisibility(View.VISIBLE);
            tvDwvipName.setText(MyTextUtil.getStringDefaultEmpty(orderDetails.getVipLabel()));
            tvDwvipBill.setText(String.format("%s元", format.format(orderDetails.getVipBill())));
        } else {
            layout_dwvip.setVisibility(View.GONE);
        }

        //额外费用
        double extraFee = ArithTool.round(orderDetails.getExtraFee());
        if (extraFee != 0) {
            isHasBillInfo = true;
            tv_extra.setText(String.format("%s元", format.format(extraFee)));
            layout_extra.setVisibility(View.VISIBLE);
            //额外费用名字
            String name = MyTextUtil.getStringDefaultEmpty(orderDetails.getExtraFeeName(), "增项费用");
            tv_extra_name.setText(name);
        } else {
            layout_extra.setVisibility(View.GONE);
        }

        //整单改价
        double adjustmentAmount = orderDetails.getAdjustmentAmount();
        // May be negative; the colour distinguishes an increase from a reduction.
        if (adjustmentAmount != 0) {
            isHasBillInfo = true;
            layout_adjustment_amount.setVisibility(View.VISIBLE);
            tv_adjustment_amount.setText(String.format("%s元", format.format(adjustmentAmount)));
            if (adjustmentAmount > 0) {
                tv_adjustment_amount.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            } else {
                tv_adjustment_amount.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            }
        } else {
            layout_adjustment_amount.setVisibility(View.GONE);
        }


        boolean isHave = false;//是否有数据
        // 追加订单已支付或已退款才显示
        OrderDetails.AppendOrder allStatusAppendOrder = orderDetails.getAllStatusAppendOrder();
        // Append details are shown only for PAID or RETURN status.
        if (allStatusAppendOrder != null && (
                TextUtils.equals(allStatusAppendOrder.getStatus(), "PAID")
                        || TextUtils.equals(allStatusAppendOrder.getStatus(), "RETURN")
        )) {
            // Extra price is the remainder after extra fee, item and tariff bills: 150 - 20 - 100
            // - 10 = 20. It is shown only when above 0.
            double totalFee = ArithTool.round(allStatusAppendOrder.getBill() - allStatusAppendOrder.getExtraFee()
                    - allStatusAppendOrder.getItemsBill() - allStatusAppendOrder.getTariffBill());
            if (totalFee > 0.0d) {
                tv_bcj.setText(String.format("%s元", format.format(totalFee)));
                tv_bcj.setVisibility(View.VISIBLE);
                tv_bcj_txt.setVisibility(View.VISIBLE);
                isHave = true;
            } else {
                tv_bcj.setVisibility(View.GONE);
                tv_bcj_txt.setVisibility(View.GONE);
            }
            //备注
            String tNote = allStatusAppendOrder.getNote();
            if (MyTextUtil.isEmptyString(tNote)) {
                tv_bcj_note.setVisibility(View.GONE);
            } else {
                isHave = true;
                tv_bcj_note.setVisibility(View.VISIBLE);
                tv_bcj_note.setText(tNote);
            }

            // The edit line and layout appear only if a price difference or a note is shown.
            if (isHave) {
                tv_bcj_edit_line.setVisibility(View.VISIBLE);
                tv_bcj_edit_layout.setVisibility(View.VISIBLE);
            } else {
                tv_bcj_edit_line.setVisibility(View.GONE);
                tv_bcj_edit_layout.setVisibility(View.GONE);
            }

            //追加项目
            bcj_items.removeAllViews();
            ArrayList<Price> appendItems = orderDetails.getAppendItems();
            if (appendItems != null) {
                for (Price item : appendItems) {
                    View itemView = createAppendBillPriceItems(item);
                    bcj_items.addView(itemView);
                }
            }
            //bcj_tariff
            String bcjTariff = allStatusAppendOrder.getTariff();
            if (!TextUtils.isEmpty(bcjTariff)) {
                // A malformed tariff stops further tariff rows, but rows already added stay.
                try {
                    JSONObject jo = new JSONObject(bcjTariff);
                    Gson gson = GsonFactory.getSingletonGson();
                    JSONArray priceTariff = jo.optJSONArray("priceTariff");
                    if (priceTariff != null) {
                        for (int i = 0; i < priceTariff.length(); i++) {
                            Price item = gson.fromJson(priceTariff.opt(i).toString(), Price.class);
                            View itemView = createAppendBillPriceItems(item);
                            bcj_items.addView(itemView);
                        }
                    }
                    JSONArray customTariff = jo.optJSONArray("customTariff");
                    if (customTariff != null) {
                        for (int i = 0; i < customTariff.length(); i++) {
                            Price item = gson.fromJson(customTariff.opt(i).toString(), Price.class);
                            View itemView = createAppendBillPriceItems(item);
                            bcj_items.addView(itemView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //追加费用
            double extraFeeTotal = allStatusAppendOrder.getExtraFee();
            // Amounts below one cent, such as 0.005, are treated as no extra fee.
            if (extraFeeTotal > 0.009) {
                tv_bcj_extra_fee.setText(String.format("%s元", format.format(extraFeeTotal)));
                bcj_extra_fee_layout.setVisibility(View.VISIBLE);
            } else {
                bcj_extra_fee_layout.setVisibility(View.GONE);
            }

            layout_bcj.setVisibility(View.VISIBLE);
        } else {
            layout_bcj.setVisibility(View.GONE);
        }

        // Only fix fee, VIP bill, extra fee and adjustment decide this. The append section does
        // not count.
        if (isHasBillInfo) {
            qtLayout1.setVisibility(View.VISIBLE);
        } else {
            qtLayout1.setVisibility(View.GONE);
        }

        OrderPayment orderPayment = this.orderDetails.getOrderPayment();
        isHave = false;//是否有优惠或返款数据
        //返款
        if (orderPayment != null && orderPayment.getReturn_bill().getBill() > 0 && TextUtils.equals(orderPayment.getReturn_bill().getState(), "RETURNED")) {
            isHave = true;
            tv_refund.setText(String.format("-%s元", format.format(orderPayment.getReturn_bill().getBill())));
            layout_refund.setVisibility(View.VISIBLE);
        } else {
            layout_refund.setVisibility(View.GONE);
        }

        //代金券
        if (orderPayment != null && orderPayment.getCoupon_bill().getBill() > 0) {
            isHave = true;
            tv_coupon.setText(String.format("-%s元", format.format(orderPayment.getCoupon_bill().getBill())));
            layout_coupon_bill.setVisibility(View.VISIBLE);
            String couponPayType = MyTextUtil.getStringDefaultEmpty(orderPayment.getCoupon_bill().getName(), "代金券");
            tv_couponName.setText(couponPayType);
        } else {
            layout_coupon_bill.setVisibility(View.GONE);
        }

        //会员：优惠金额累计
        double vipPrice = getVipPreferentialPrice(this.orderDetails.getItems());
        if (vipPrice > 0) {
            isHave = true;
            tv_vip_bill.setText(String.format("-%s元", format.format(vipPrice)));
            layout_vip.setVisibility(View.VISIBLE);
        } else {
            layout_vip.setVisibility(View.GONE);
        }

        if (isHave) {
            qtLayout2.setVisibility(View.VISIBLE);
        } else {
            qtLayout2.setVisibility(View.GONE);
        }

        // Without payment data, the totals and totalMoneyAll keep their previous values.
        if (orderPayment != null) {
            totalMoneyAll = orderPayment.getActual_paid_bill().getBill();
            //+待付追加 金额
            double toBePaidTotal = orderPayment.getTobe_paid_bill().getBill()
                    + (TextUtils.equals(orderPayment.getAppend_bill().getState(), "NEW") ? orderPayment.getAppend_bill().getBill() : 0);
            //应付为负数
            if (orderPayment.getTotle_price().getBill() < 0) {
                //待收金額
                text_actual.setText("待收金额：");
                tv_actual_money.setText(String.format("%s元", format.format(Math.abs(orderPayment.getTotle_price().getBill()))));
                // The second line is hidden and its label cleared whenever a single amount is
                // shown.
                text_tobe.setVisibility(View.GONE);
                text_tobe.setText("");
            } else if (orderPayment.getActual_paid_bill().getBill() > 0 && toBePaidTotal > 0) {
                //实付待付都存在
                text_actual.setText("实付金额：");
                tv_actual_money.setText(String.format("%s元", format.format(orderPayment.getActual_paid_bill().getBill())));
                text_tobe.setVisibility(View.VISIBLE);
                text_tobe.setText("待付金额：");
                tv_tobe_money.setText(String.format("%s元", format.format(toBePaidTotal)));
            } else if (toBePaidTotal > 0) {
                //只有待付
                text_actual.setText("待付金额：");
                tv_actual_money.setText(String.format("%s元", format.format(toBePaidTotal)));
                text_tobe.setVisibility(View.GONE);
                text_tobe.setText("");
            } else {
                //都没有
                text_actual.setText("实付金额：");
                tv_actual_money.setText(String.format("%s元", format.format(orderPayment.getActual_paid_bill().getBill())));
                text_tobe.setVisibility(View.GONE);
                text_tobe.setText("");
            }
        }
    }
}
