/*
 * Fills one list row per coupon. The constructor keeps the caller's list and builds one amount
 * formatter and one date formatter. getView inflates a row only when no recycled view is passed,
 * caches its children in a ViewHolder stored as the row's tag, and then rebinds those views for
 * the position. Each row ends in one of three states, checked in order: claimed, all claimed, or
 * still available. Because a recycled row may carry any earlier state, each branch sets the
 * visibility of the use button, the claim button and the mark image.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.bean.Coupon;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 我的价子优惠券列表
 */
public class MyPriceCouponsAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The caller's own list, kept by reference rather than copied; getCount, getItem and getView
     * read it on every call.
     */
    private final ArrayList<Coupon> coupons;
    /**
     * Shared by all rows. Characters outside A–Z and a–z are copied as literal text, so the prefix
     * passes through unchanged and format returns the whole label.
     */
    private final SimpleDateFormat sdf;
    private final DecimalFormat df;

    public MyPriceCouponsAdapter(Context context, ArrayList<Coupon> coupons) {
        mContext = context;
        this.coupons = coupons;
        this.df = Util.getDecimalFormat();
        sdf = new SimpleDateFormat("有效期至 yyyy-MM-dd", Locale.CHINA);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int item) {
        return coupons.get(item);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so ids do not stay fixed to a coupon when the list
        // changes.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Only a fresh row is inflated and searched for its children; a recycled convertView
        // already carries its ViewHolder as the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_price_get_coupon, null);
            // 已领取/已领完标记
            holder.ivYL = view.findViewById(R.id.get_coupon_iv_yl);
            // 优惠金额
            holder.tvMoney = view.findViewById(R.id.get_coupon_denomination);
            // 最小消费金额，满减
            holder.tvCondition = view.findViewById(R.id.get_coupon_already_text);
            // 优惠券名称
            holder.tvName = view.findViewById(R.id.get_coupon_name);
            // 优惠券描述
            holder.tvDesc = view.findViewById(R.id.get_coupon_desc);
            // 优惠券有效期
            holder.tvTime = view.findViewById(R.id.get_coupon_tv_time);
            // 优惠券领取按钮
            holder.btnGet = view.findViewById(R.id.get_coupon_btn_get);
            // 优惠券使用按钮
            holder.btnUse = view.findViewById(R.id.get_coupon_btn_to_use);
            // The else branch reads the holder back from this tag, so it must be set before the
            // row is returned.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        Coupon coupon = coupons.get(position);
        holder.tvMoney.setText(df.format(coupon.getBill()));

        double minBill = coupon.getMinBill();
        // Compares against a small threshold rather than zero, so a minimum of 0 or a tiny
        // floating remainder hides the condition. For example, 0.005 hides it, while 50 shows the
        // condition built from df's text for 50.
        if (minBill > 0.009) {
            holder.tvCondition.setText(String.format("满%s可用", df.format(minBill)));
            holder.tvCondition.setVisibility(View.VISIBLE);
        } else {
            holder.tvCondition.setVisibility(View.GONE);
        }

        holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(coupon.getName()));
        // getExpiredTime is passed as milliseconds since the epoch, which is what the Date
        // constructor expects.
        holder.tvTime.setText(sdf.format(new Date(coupon.getExpiredTime())));

        // The note is shown only for coupons that carry a price id; all other coupons hide the
        // description line.
        if (!MyTextUtil.isEmptyString(coupon.getPriceId())) {
            holder.tvDesc.setText(MyTextUtil.getStringDefaultEmpty(coupon.getNote()));
            holder.tvDesc.setVisibility(View.VISIBLE);
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }

        // Checked first, so a coupon the user has already claimed shows the use button even when
        // its claim ratio is also 1.
        if (coupon.isLinqu()) { // 已领取
            holder.btnUse.setText("去使用");
            holder.btnUse.setTextColor(0xFFFF3E5B);
            holder.btnUse.setBackgroundResource(R.drawable.view_price_coupon_r15_red);
            holder.btnUse.setVisibility(View.VISIBLE);
            holder.btnGet.setVisibility(View.GONE);
            holder.ivYL.setVisibility(View.VISIBLE);
            holder.ivYL.setImageResource(R.mipmap.img_price_coupon_yl);
            return view;
        }

        // Exact equality with 1, so a ratio of 0.999 still falls through to the available state.
        if (coupon.getLinquRatio() == 1D) { // 已被领完
            holder.btnUse.setText("已领完");
            holder.btnUse.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            holder.btnUse.setBackgroundResource(R.mipmap.img_price_coupon_ylw);
            holder.btnUse.setVisibility(View.VISIBLE);
            holder.btnGet.setVisibility(View.GONE);
            holder.ivYL.setVisibility(View.VISIBLE);
            holder.ivYL.setImageResource(R.mipmap.img_price_coupon_no);
            return view;
        }

        // Available state: only the claim button shows, and the mark image is hidden.
        holder.btnGet.setVisibility(View.VISIBLE);
        holder.btnUse.setVisibility(View.GONE);
        holder.ivYL.setVisibility(View.GONE);
        return view;

    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder {
        ImageView ivYL;
        TextView tvMoney;
        TextView tvCondition;

        TextView tvName;
        TextView tvDesc;
        TextView tvTime;

        TextView btnGet;
        TextView btnUse;
    }

}
