/*
 * Binds each Price to a row in a RecyclerView. onCreateViewHolder inflates the row layout, and the
 * ViewHolder finds its child views and attaches one click listener. onBindViewHolder fills the
 * views and stores the price id in the row's tag. When the row is tapped, the listener reads that
 * tag, so the price bound at click time is the one opened in ServicePriceDetailsActivity. The
 * price switches between a VIP style and a normal style, and the sales line combines a sold count
 * with a positive rating.
 */
package com.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.control.MyImageLoader;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyQuickPriceAdapter extends RecyclerView.Adapter<MyQuickPriceAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Price> lists;
    private final DecimalFormat df;

    public MyQuickPriceAdapter(Context context, ArrayList<Price> lists) {
        this.context = context;
        this.lists = lists;
        this.df = Util.getDecimalFormat();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_quick_price_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Price price = lists.get(position);

        // Written on every bind because holders are recycled; the listener set once in the
        // ViewHolder reads this tag to learn which price was tapped.
        holder.item.setTag(price.getPriceId());

        MyImageLoader.getInstance().loadRoundImagePH(context, price.getPicUrl(), R.mipmap.img_pic_default, 3, holder.ivPic);

        holder.tvName.setText(price.getName());
        String priceStr;
        // 是否显示VIP价格
        if (price.isCheckShowVipPrice()) {
            priceStr = df.format(price.getVipPrice());
            // The VIP label is emptied and made visible. Both branches set both text colors so
            // that a recycled row does not keep the other style's color.
            holder.tvVipPrice.setText("");
            holder.tvVipPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_vip_list));
            holder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.text_vip_list));
        } else {
            priceStr = df.format(price.getPrice());
            holder.tvVipPrice.setVisibility(View.GONE);
            holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_5));
            holder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.text_5));
        }
        holder.tvPrice.setText(priceStr);
        holder.tvUnit.setText(price.getPriceUnit());
        // Starts empty, so a price with neither a count nor a rating sets an empty line and clears
        // text left by a recycled row.
        String salesStr = "";
        String priceSales = price.getSalesNumView();
        if (!MyTextUtil.isEmptyString(priceSales)) {
            salesStr = String.format("已售%s", priceSales);
        }
        String sales = price.getPositiveCommentRate();
        // Skips an empty rating and the placeholder strings "--" and "null". For example, count
        // "100" with rating "98%" gives "已售100 好评98%", and the rating alone gives "好评98%".
        if (!TextUtils.isEmpty(sales) && !"--".equals(sales) && !"null".equals(sales)) {
            if (TextUtils.isEmpty(salesStr)) {
                salesStr = String.format(Locale.CHINA, "好评%s", sales);
            } else {
                salesStr = String.format(Locale.CHINA, "%s 好评%s", salesStr, sales);
            }
        }
        holder.tvSales.setText(salesStr);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, so onBindViewHolder is never asked to read it.
        if (lists == null) {
            return 0;
        }
        return lists.size();
    }

    /**
     * A non-static inner class, so the click listener can reach the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View item;
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvUnit;
        private TextView tvVipPrice;
        private TextView tvSales;

        public ViewHolder(View inflate) {
            super(inflate);
            item = inflate.findViewById(R.id.item_oqp_layout);
            ivPic = inflate.findViewById(R.id.item_oqp_iv_pic);
            tvName = inflate.findViewById(R.id.item_oqp_tv_name);
            tvPrice = inflate.findViewById(R.id.item_oqp_tv_price);
            tvUnit = inflate.findViewById(R.id.item_oqp_tv_price_unit);
            tvVipPrice = inflate.findViewById(R.id.item_oqp_text_vip_price);
            tvSales = inflate.findViewById(R.id.item_oqp_tv_price_sales);
            // Sets the application's order click action to "transfer", then starts the details
            // screen with the tagged id as the "id" extra. The cast expects the tag from
            // onBindViewHolder to be a String.
            item.setOnClickListener(view -> {
                DaowayApplication.setOrderClickAction("transfer");
                String pId = (String) view.getTag();
                Intent intent = new Intent(context, ServicePriceDetailsActivity.class);
                intent.putExtra("id", pId);
                context.startActivity(intent);
            });
        }
    }

}
