/*
 * Binds a list of Report complaint records into RecyclerView cards and opens a detail screen when
 * a card is tapped. onBindViewHolder turns each report's status string into a coloured label. When
 * the report carries an Order, it fills in the technician, service title, appointment time,
 * payable amount and one inflated row per order item through setItemData and getItemPrice. Binding
 * stores the order id as the card view's tag, and the click listener set up once in ViewHolder
 * reads it back, so a card opens its detail screen only after it has been bound. The report's tip
 * type and content close each card.
 */
package com.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.MyComplaintInfoActivity;
import com.android.bean.Order;
import com.android.bean.OrderPayment;
import com.android.bean.Price;
import com.android.bean.Report;
import com.android.bean.Service1;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ViewHolder> {
    /**
     * Held as an Activity rather than a plain Context because the click listener needs
     * startActivityForResult.
     */
    private final Activity context;
    private List<Report> lists;
    private DecimalFormat df;
    private final SimpleDateFormat mDateFormat;
    private final SimpleDateFormat mOldDateFormat;

    public ComplaintAdapter(Activity context, List<Report> lists) {
        this.context = context;
        this.lists = lists;
        // Both formatters are built once and reused for every bind. The short pattern drops the
        // year and is used for appointments in the current year; the long one keeps it for other
        // years. Locale.CHINA fixes the weekday name the E pattern produces.
        mDateFormat = new SimpleDateFormat("MM-dd(E) HH:mm", Locale.CHINA);
        mOldDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        df = Util.getDecimalFormat00();
    }

    /**
     * Caches the card's child views once per inflated item and installs the single click listener
     * that every later bind reuses.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemLayout;
        private final View topLine;
        private final TextView mStatus;
        private final TextView mTextTitle;
        private final ImageView mIvTechPhoto;
        private final TextView mTvTechName;
        private final LinearLayout mPriceLayout;
        private final TextView mTextTime;
        private final TextView mTextTimeTag;
        private final TextView tvPayBill;
        private final View orderLayout;
        private final View techLayout;
        private final View techLine;
        private final TextView tvDesc;

        public ViewHolder(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.item_report_item_layout);
            topLine = view.findViewById(R.id.item_report_item_topline);
            mStatus = (TextView) view.findViewById(R.id.item_report_text_status);
            mTextTitle = (TextView) view.findViewById(R.id.item_report_text_title);
            techLayout = view.findViewById(R.id.item_report_title_tech_layout);
            mIvTechPhoto = (ImageView) view.findViewById(R.id.item_report_iv_tech_photo);
            mTvTechName = (TextView) view.findViewById(R.id.item_report_tv_tech);
            techLine = view.findViewById(R.id.item_report_tech_line);
            orderLayout = view.findViewById(R.id.item_report_order_layout);
            mPriceLayout = (LinearLayout) view.findViewById(R.id.item_report_prices_layout);
            mTextTime = (TextView) view.findViewById(R.id.item_report_text_time);
            mTextTimeTag = (TextView) view.findViewById(R.id.item_report_text_time_tag);
            tvPayBill = (TextView) view.findViewById(R.id.item_report_tv_pay_bill);
            tvDesc = (TextView) view.findViewById(R.id.item_report_tv_desc);

            itemLayout.setOnClickListener(view1 -> {
                // Taps that Util.isFastDoubleClick flags are ignored.
                if (!Util.isFastDoubleClick()) {
                    try {
                        // The tag is the order id set in onBindViewHolder; an empty id leaves the
                        // tap without effect.
                        String myOrderId = (String) view1.getTag();
                        if (!MyTextUtil.isEmptyString(myOrderId)) {
                            Intent intent = new Intent(context, MyComplaintInfoActivity.class);
                            intent.putExtra("myOrderId", myOrderId);
                            // Started for a result under request code 166, so the hosting Activity
                            // receives the outcome in onActivityResult.
                            context.startActivityForResult(intent, 166);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_complaint, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Report item = lists.get(position);

        // Re-set on every bind because holders are recycled; without it a card would open the
        // previous occupant's order.
        holder.itemLayout.setTag(item.getOrderId());

        // Only the first card shows the top divider.
        holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Each known status string picks a label and a colour pair: red on a light-red shape for
        // the submitted, pending and escalation states, green for DONE, and grey for END and DEL.
        if (TextUtils.equals(item.getStatus(), "NEW")) {
            holder.mStatus.setText("投诉已提交");
            holder.mStatus.setTextColor(0xFFE94840);
            holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_fdeded_bg);
        } else if (TextUtils.equals(item.getStatus(), "PENDING")) {
            holder.mStatus.setText("投诉处理中");
            holder.mStatus.setTextColor(0xFFE94840);
            holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_fdeded_bg);
        } else if (TextUtils.equals(item.getStatus(), "DONE")) {
            holder.mStatus.setText("投诉已处理");
            holder.mStatus.setTextColor(0xFF2EAC53);
            holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_e7f9ec_bg);
        } else if (TextUtils.equals(item.getStatus(), "APPEND_NEW")) {
            holder.mStatus.setText("投诉已升级");
            holder.mStatus.setTextColor(0xFFE94840);
            holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_fdeded_bg);
        } else if (TextUtils.equals(item.getStatus(), "APPEND_PENDING")) {
            holder.mStatus.setText("升级处理中");
            holder.mStatus.setTextColor(0xFFE94840);
            holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_fdeded_bg);
        } else if (TextUtils.equals(item.getStatus(), "END")) {
            holder.mStatus.setText("投诉已完结");
            holder.mStatus.setTextColor(0xFF898989);
            holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_f5f5f5_bg);
        } else if (TextUtils.equals(item.getStatus(), "DEL")) {
            holder.mStatus.setText("投诉已撤销");
            holder.mStatus.setTextColor(0xFF898989);
            holder.mStatus.setBackgroundResource(R.drawable.view_shape_r3_f5f5f5_bg);
        } else {
            // For any other status the text is left as it was but coloured 0, which is fully
            // transparent ARGB, over a translucent background, so the label is effectively hidden.
            holder.mStatus.setTextColor(0);
            holder.mStatus.setBackgroundResource(R.color.translucent);
        }

        Order order = item.getOrderView();
        // Without an Order the whole order section is hidden and only the description below is
        // filled.
        if (order != null) {
            holder.orderLayout.setVisibility(View.VISIBLE);

            String techName = order.getTechnicianName();
            String techHeadPhoto = order.getTechnicianHeadPhoto();

            // The technician row and its divider appear only when a name is present; the head
            // photo loads as a circle with a placeholder image.
            if (!MyTextUtil.isEmptyString(techName)) {
                holder.techLayout.setVisibility(View.VISIBLE);
                holder.techLine.setVisibility(View.VISIBLE);
                MyImageLoader.getInstance().loadCircleImagePH(context, techHeadPhoto,
                        R.mipmap.icon_head_comment, holder.mIvTechPhoto);
                holder.mTvTechName.setText(techName);

                // Caps the name width to what remains of the screen after 87 dp of fixed spacing
                // and the width MyTextUtil.getStringWidth reports for the title view. For example,
                // a 1080 px screen at density 3 with a 300 px title gives 1080 - 261 - 300 = 519
                // px.
                int screenWidth = Util.getScreenWidth(context);
                int twoSideLength = DisplayUtil.dip2px(context, (57 + 3 + 17 + 10));
                int stringWidth = MyTextUtil.getStringWidth(holder.mTextTitle);
                int techMaxWidth = screenWidth - twoSideLength - stringWidth;
                holder.mTvTechName.setMaxWidth(techMaxWidth);
            } else {
                holder.techLayout.setVisibility(View.GONE);
                holder.techLine.setVisibility(View.GONE);
            }

            // getService() is dereferenced directly, so every order reaching here must carry a
            // service.
            Service1 service = order.getService();
            holder.mTextTitle.setText(service.getTitle());
            // The time row is shown only for services whose getNeedAppointTime() equals 1; a set
            // appointment is formatted with the short or long pattern depending on its year.
            if (1 == service.getNeedAppointTime()) {
                long appointTime = order.getAppointTime();
                if (appointTime > 0) {
                    holder.mTextTime.setVisibility(View.VISIBLE);
                    holder.mTextTimeTag.setVisibility(View.VISIBLE);
                    Date date = new Date(appointTime);
                    if (TimeUtil.isThisYear(date)) {
                        holder.mTextTime.setText(mDateFormat.format(date));
                    } else {
                        holder.mTextTime.setText(mOldDateFormat.format(date));
                    }
                    holder.mTextTime.setTextColor(ContextCompat.getColor(context, R.color.text_1));
                } else {
                    // With no appointment set, statuses 3, 4, 5 and 13 hide the time row; every
                    // other status shows a fixed "not booked, awaiting service" text in the text_5
                    // colour.
                    int status = order.getStatusId();
                    if (status != 3 && status != 4 && status != 5 && status != 13) {
                        holder.mTextTime.setVisibility(View.VISIBLE);
                        holder.mTextTimeTag.setVisibility(View.VISIBLE);
                        holder.mTextTime.setText("未预约，待服务");
                        holder.mTextTime.setTextColor(ContextCompat.getColor(context, R.color.text_5));
                    } else {
                        holder.mTextTime.setVisibility(View.GONE);
                        holder.mTextTimeTag.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.mTextTime.setVisibility(View.GONE);
                holder.mTextTimeTag.setVisibility(View.GONE);
            }

            double fixFee;
            double payable;
            double coupon = 0;
            OrderPayment orderPayment = order.getOrderPayment();
            // With payment data, the payable amount is the total bill minus the coupon bill, and
            // the coupon counts only when its state is PAID. For example, a bill of 100 with a
            // PAID coupon of 10 gives 90, and with an unpaid coupon it gives 100.
            if (orderPayment != null) {
                double bill = orderPayment.getTotle_price().getBill();

                if (TextUtils.equals(orderPayment.getCoupon_bill().getState(), "PAID")) {
                    coupon = orderPayment.getCoupon_bill().getBill();
                }
                payable = bill - coupon;
            } else {
                // Without payment data, the deposit is added back only if one exists and either
                // the rounded item price exceeds the total price or the item price is 0; the
                // coupon is then subtracted. For example, total 80, item price 100, deposit 20 and
                // coupon 5 give 100 - 80 = 20 > 0, so the result is 80 + 20 - 5 = 95.
                payable = order.getTotalPrice();
                fixFee = ArithTool.round(order.getFixFee()); // 定金
                double noFixFeePrice = ArithTool.round(order.getNoFixFeePrice()); // 价格
                if ((ArithTool.round(noFixFeePrice - payable) > 0 || noFixFeePrice == 0) && fixFee > 0) {
                    payable += fixFee;
                }
                coupon = order.getCoupon(); // 优惠
                payable -= coupon;
            }

            // The 20 sp span runs from after the currency sign up to and including the last '.',
            // so for "¥95.00" characters 1 to 3, "95.", are enlarged while the decimals keep the
            // view's size. This relies on the formatted text containing a '.'.
            String strPrice = "¥" + df.format(payable);
            SpannableString spPrice = new SpannableString(strPrice);
            spPrice.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 20)),
                    1, strPrice.lastIndexOf(".") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPayBill.setText(spPrice);

            // Rebuilds the item rows for this order.
            setItemData(order, holder);

        } else {
            holder.orderLayout.setVisibility(View.GONE);
        }

        // The tip type, when present, is followed by a space before the content, and a null
        // content becomes empty. So tip "A" and content "B" give the label prefix followed by "A
        // B".
        String tipType = MyTextUtil.isEmptyString(item.getTipType()) ? "" : String.format("%s ", item.getTipType());
        String content = MyTextUtil.getStringDefaultEmpty(item.getContent());
        String desc = String.format("问题描述：%s%s", tipType, content);
        holder.tvDesc.setText(desc);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called to read it.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Clears mPriceLayout first because a recycled holder still holds the previous order's rows;
     * an absent or empty item list leaves it empty.
     */
    private void setItemData(Order order, ViewHolder holder) {
        holder.mPriceLayout.removeAllViews();
        List<Price> itemList = order.getItems();
        if (itemList == null || itemList.isEmpty()) return;

        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            Price price = itemList.get(i);

            // Each row is inflated fresh without a parent, so the layout's default visibilities
            // apply before the checks below.
            View priceView = View.inflate(context, R.layout.layout_fragment_order_price_item, null);
            ImageView ivPic = priceView.findViewById(R.id.item_order_image_1);
            MyImageLoader.getInstance().loadRoundImagePH(context, price.getPicUrl(),
                    R.mipmap.img_pic_default, 8, ivPic);

            TextView tvName = priceView.findViewById(R.id.item_order_price_tv_name);
            TextView tvSkuName = priceView.findViewById(R.id.item_order_price_tv_sku_name);
            TextView tvBill = priceView.findViewById(R.id.item_order_price_tv_bill);
            TextView tvQuantity = priceView.findViewById(R.id.item_order_price_tv_quantity);

            // Rows after the first show a top divider separating them from the row above.
            if (i > 0) {
                View topLine = priceView.findViewById(R.id.item_order_price_top_line);
                topLine.setVisibility(View.VISIBLE);
            }

            tvName.setText(price.getName());

            String skuName = price.getSkuName();
            // The sku name view is made visible only when there is text; otherwise it keeps its
            // layout visibility.
            if (!TextUtils.isEmpty(skuName)) {
                tvSkuName.setText(skuName);
                tvSkuName.setVisibility(View.VISIBLE);
            }

            // Passed false, so the row shows the sku price when it is positive and otherwise the
            // base price.
            double allPrice = getItemPrice(price, false);
            String strPrice = "¥" + df.format(allPrice);
            SpannableString spPrice = new SpannableString(strPrice);
            // Same span rule as the order total, at 16 sp.
            spPrice.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 16)),
                    1, strPrice.lastIndexOf(".") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBill.setText(spPrice);

            int quantity = price.getQuantity();
            // A quantity of 0 or below is shown as 1, so 0 becomes "×1".
            quantity = Math.max(quantity, 1);
            tvQuantity.setText(String.format(Locale.CHINA, "×%d", quantity));

            holder.mPriceLayout.addView(priceView);
        }
    }

    /**
     * With hasDiscount true, returns the first positive value among sku VIP price, sku price and
     * VIP price, falling back to the base price even when that is 0 or negative. With hasDiscount
     * false only the sku price and the base price are considered, so sku 0 and base 30 give 30.
     */
    private double getItemPrice(Price item, boolean hasDiscount) {
        double price;
        if (hasDiscount && item.getSkuVipPrice() > 0) {
            price = item.getSkuVipPrice();
        } else if (item.getSkuPrice() > 0) {
            price = item.getSkuPrice();
        } else if (hasDiscount && item.getVipPrice() > 0) {
            price = item.getVipPrice();
        } else {
            price = item.getPrice();
        }
        return price;
    }
}
