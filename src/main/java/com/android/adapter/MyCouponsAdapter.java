/*
 * Binds a list of Coupon objects to rows that show the amount, category, name, minimum member
 * level, note, claim progress and an action button. getView inflates each row once and caches its
 * views in a static ViewHolder. It then rewrites every text, visibility, color and background on
 * each bind, so recycled rows don't keep another coupon's look. The claimed flag picks the button
 * text, the progress text and a marker image. The VIP flag, then the coupon type string, picks the
 * colors and backgrounds.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.bean.Coupon;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyCouponsAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Coupon> coupons;
    /**
     * Shared number format for the coupon amount and the claim percentage.
     */
    private DecimalFormat df;
    public MyCouponsAdapter(Context context, ArrayList<Coupon> coupons) {
        mContext = context;
        this.coupons = coupons;
        df= Util.getDecimalFormat();
    }
    @Override
    public int getCount() {
        // The list is used without a null check, so it must be non-null.
        return coupons.size();
    }
    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(null==convertView){
            holder=new ViewHolder();
            convertView= View.inflate(mContext, R.layout.item_get_coupon,null);
            holder.itembg=(LinearLayout)convertView.findViewById(R.id.get_coupon_item_bg);
            holder.ivYl=(ImageView)convertView.findViewById(R.id.get_coupon_iv_yl);
            holder.itemLayout3=(LinearLayout)convertView.findViewById(R.id.get_coupon_layout_3);
            holder.category_name=(TextView)convertView.findViewById(R.id.get_coupon_tv_category);
            holder.name=(TextView)convertView.findViewById(R.id.get_coupon_name);
            holder.sign=(TextView)convertView.findViewById(R.id.get_coupon_sign);
            holder.level=(TextView)convertView.findViewById(R.id.get_coupon_level);
            holder.money=(TextView)convertView.findViewById(R.id.get_coupon_denomination);
            holder.desc=(TextView)convertView.findViewById(R.id.get_coupon_desc);
            holder.ratio=(TextView)convertView.findViewById(R.id.get_coupon_already_text);
            holder.btnGet=(Button)convertView.findViewById(R.id.get_coupon_btn_get);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        Coupon coupon=coupons.get(position);
        // Amount text comes from getBill passed through the shared format.
        holder.money.setText(df.format(coupon.getBill()));
        String categoryName=coupon.getCategoryName();
        if(TextUtils.isEmpty(categoryName)|| TextUtils.equals("null", categoryName)){
            holder.category_name.setText("");
        }else{
            holder.category_name.setText(categoryName);
        }
        String name=coupon.getName();
        if(TextUtils.isEmpty(name)|| TextUtils.equals("null", name)){
            holder.name.setText("");
        }else{
            holder.name.setText(name);
        }
        // Only codes 100 to 400 produce a level name; any other code gives "" and the level line
        // is cleared.
        String levelStr=getAllowLevel(coupon.getMinLinquLevel());
        if(!TextUtils.isEmpty(levelStr)&& !TextUtils.equals("null",levelStr)){
            holder.level.setText(String.format("限%s会员以上领取",levelStr));
        }else{
            holder.level.setText("");
        }
        holder.desc.setText(coupon.getNote());
        // A claimed coupon clears the progress text and shows the marker image; an unclaimed one
        // hides the marker and branches on its claim ratio.
        if (coupon.isLinqu()) {
            holder.ratio.setText("");
            holder.btnGet.setText("去使用");
            holder.ivYl.setVisibility(View.VISIBLE);
        }else{
            holder.ivYl.setVisibility(View.GONE);
            // The ratio must equal exactly 1.0 to count as fully claimed; e.g. 0.999 still takes
            // the percentage branch.
            if (coupon.getLinquRatio() == 1.0) {
                holder.ratio .setText("全部抢完");
                holder.btnGet.setText("进店看看");
            } else {
                // The ratio is a fraction: 0.375 becomes 37.5, goes through the shared format, and
                // "%%" adds a literal percent sign.
                double ratio = coupon.getLinquRatio() * 100;
                holder.ratio.setText(String.format("已抢%s%%",df.format(ratio) ));
                holder.btnGet.setText("立即领取");
            }
        }
        // VIP rows use fixed ARGB colors and hide the progress text with INVISIBLE, so it keeps
        // its space in the layout.
        if (coupon.isVipCoupon()) {
            holder. sign.setTextColor( 0xff7b4f31);
            holder. money.setTextColor(0xff7b4f31);
            holder. btnGet.setTextColor( 0xff624e3f);
            holder. ratio.setVisibility(View.INVISIBLE);
            holder. btnGet.setBackgroundResource(R.drawable.btn_get_coupon_vip_shape);
            holder. itembg.setBackgroundResource(R.mipmap.img_coupon_vip_get);

        }else{
            // The progress text is made visible again here because a recycled row may come from a
            // VIP coupon.
            holder.money.setTextColor(ContextCompat.getColor(mContext,R.color.text_2));
            holder.sign.setTextColor(ContextCompat.getColor(mContext,R.color.text_2));

            holder.ratio.setVisibility(View.VISIBLE);
            holder.btnGet.setBackgroundResource(R.drawable.btn_get_coupon_shape);

            // Among non-VIP coupons, an exact match on this type string picks a different
            // background and button text color.
            if(TextUtils.equals("daoway",coupon.getType())){
               int color=ContextCompat.getColor(mContext,R.color.text_5);
                holder. btnGet.setTextColor(color);
                holder. itembg.setBackgroundResource(R.mipmap.img_coupon_daoway);

            }else{
               int color=ContextCompat.getColor(mContext,R.color.text_4);
                holder. btnGet.setTextColor(color);
                holder.itembg.setBackgroundResource(R.mipmap.img_coupon_shangjia);
            }
        }
        return convertView;
    }
    /**
     * Maps member level codes 100, 200, 300 and 400 to display names; any other value returns an
     * empty string.
     */
    private String getAllowLevel(int level) {
        switch (level) {
            case 100:
                return "青铜";
            case 200:
                return "白银";
            case 300:
                return "黄金";
            case 400:
                return "钻石";
        }
        return "";
    }
    static class ViewHolder {
        LinearLayout itembg;//背景
        ImageView ivYl;
        LinearLayout itemLayout3;

        TextView category_name;
        TextView name;

        TextView sign;//￥标记
        TextView money;
        TextView desc;
        TextView ratio;//已经领取
        Button btnGet;//去领取按钮

        TextView level;//限x会员领取
    }
}
