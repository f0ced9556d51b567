/*
 * Shows VIP price categories, one row per Price in the list. Each row shows the category name and
 * up to three price cards taken from the first entries of that category's own price list. Each
 * card shows a picture, a name, a unit and a price that prefers the VIP price and falls back to
 * the regular one. The adapter itself is the click listener for every card: a card's tag holds the
 * price id set during bind, and onClick uses it to open ServicePriceDetailsActivity after
 * recording a click action on the application class.
 */
package com.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VipDWPriceAdapter extends RecyclerView.Adapter<VipDWPriceAdapter.ViewHolder> implements View.OnClickListener {
    private final Context mContext;
    /**
     * Created once in the constructor and shared by all binds.
     */
    private final DecimalFormat df;
    private final ArrayList<Price> vipPrices;

    public VipDWPriceAdapter(Context context, ArrayList<Price> list) {
        mContext = context;
        vipPrices = list;
        df = Util.getDecimalFormat();
    }

    @NonNull
    @Override
    public VipDWPriceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_price_1_layout, parent, false);
        return new VipDWPriceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipDWPriceAdapter.ViewHolder holder, final int position) {
        final Price price = vipPrices.get(position);
        holder.tvCategory.setText(price.getName());
        ArrayList<Price> datas = price.getPriceList();
        // All three cards are hidden before filling so that a reused holder does not show an
        // earlier category's cards. INVISIBLE keeps their space, so rows with fewer cards keep the
        // same height and card positions.
        holder.itemLayout_1.setVisibility(View.INVISIBLE);
        holder.itemLayout_2.setVisibility(View.INVISIBLE);
        holder.itemLayout_3.setVisibility(View.INVISIBLE);
        // With no price list, only the category name is bound and the cards stay hidden.
        if (datas == null) {
            return;
        }
        // Each card is filled only when the list is long enough, and entries past the third are
        // never shown; a list of two entries leaves card 3 invisible.
        if (datas.size() > 0) {
            Price data = datas.get(0);
            holder.itemLayout_1.setVisibility(View.VISIBLE);
            // onClick reads this tag to find which price was tapped.
            holder.itemLayout_1.setTag(data.getPriceId());
            showImageView(data.getPicUrl(), holder.ivPic_1);
            holder.tvName_1.setText(data.getName());
            // A VIP price of zero or below falls back to getPrice; for example, a VIP price of 0
            // with a price of 88 shows df.format(88).
            double salePrice = data.getVipPrice();
            if (salePrice <= 0) {
                salePrice = data.getPrice();
            }
            holder.tvPrice_1.setText(df.format(salePrice));
            holder.tvUnit_1.setText(data.getPriceUnit());
        }
        if (datas.size() > 1) {
            Price data = datas.get(1);
            holder.itemLayout_2.setVisibility(View.VISIBLE);
            holder.itemLayout_2.setTag(data.getPriceId());
            showImageView(data.getPicUrl(), holder.ivPic_2);
            holder.tvName_2.setText(data.getName());
            double salePrice = data.getVipPrice();
            if (salePrice <= 0) {
                salePrice = data.getPrice();
            }
            holder.tvPrice_2.setText(df.format(salePrice));
            holder.tvUnit_2.setText(data.getPriceUnit());
        }
        if (datas.size() > 2) {
            Price data = datas.get(2);
            holder.itemLayout_3.setVisibility(View.VISIBLE);
            holder.itemLayout_3.setTag(data.getPriceId());
            showImageView(data.getPicUrl(), holder.ivPic_3);
            holder.tvName_3.setText(data.getName());
            double salePrice = data.getVipPrice();
            if (salePrice <= 0) {
                salePrice = data.getPrice();
            }
            holder.tvPrice_3.setText(df.format(salePrice));
            holder.tvUnit_3.setText(data.getPriceUnit());
        }
    }

    /**
     * Every card goes through here, so all three share img_pic_default and the value 5 passed to
     * the image loader.
     */
    private void showImageView(String url, ImageView iv_photo) {
        DisplayUtil.dip2px(mContext, 5);
        MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, url, R.mipmap.img_pic_default, 5, iv_photo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (vipPrices == null) {
            return 0;
        }
        return vipPrices.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String. Any exception in this block, from the cast or from starting
        // the activity, is printed and the tap has no further effect.
        try {
            String id = (String) v.getTag();
            Intent intent = new Intent();
            intent.setClass(mContext, ServicePriceDetailsActivity.class);
            intent.putExtra("id", id);
            String clickAction = "vipcenterzx";
            // The click action is stored on the application class before startActivity is called.
            DaowayApplication.setOrderClickAction(clickAction);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds three card groups numbered 1 to 3 that match the three price slots filled in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout itemLayout_1;
        private final ImageView ivPic_1;
        private final TextView tvName_1;
        private final TextView tvCategory;
        private final TextView tvPrice_1;
        private final TextView tvUnit_1;
        private final LinearLayout itemLayout_2;
        private final ImageView ivPic_2;
        private final TextView tvName_2;
        private final TextView tvPrice_2;
        private final TextView tvUnit_2;
        private final LinearLayout itemLayout_3;
        private final ImageView ivPic_3;
        private final TextView tvName_3;
        private final TextView tvPrice_3;
        private final TextView tvUnit_3;

        public ViewHolder(View view) {
            super(view);
            tvCategory = view.findViewById(R.id.item_dw_price_tv_category);
            // A vertical gradient from y 0 to 26dp is set on the category text's paint, so the
            // title text is drawn with it; below that height the gradient repeats.
            LinearGradient titleShader = new LinearGradient(0, 0, 0, DisplayUtil.dip2px(view.getContext(), 26), Color.parseColor("#F6E0AF"), Color.parseColor("#F4B158"), Shader.TileMode.REPEAT);
            tvCategory.getPaint().setShader(titleShader);

            {
                itemLayout_1 = view.findViewById(R.id.item_dw_price_layout_1);
                ivPic_1 = view.findViewById(R.id.item_dw_price_iv_1);
                tvName_1 = view.findViewById(R.id.item_dw_price_tv_name_1);
                tvPrice_1 = view.findViewById(R.id.item_dw_price_tv_price_1);
                tvUnit_1 = view.findViewById(R.id.item_dw_price_tv_unit_1);
            }
            {
                itemLayout_2 = view.findViewById(R.id.item_dw_price_layout_2);
                ivPic_2 = view.findViewById(R.id.item_dw_price_iv_2);
                tvName_2 = view.findViewById(R.id.item_dw_price_tv_name_2);
                tvPrice_2 = view.findViewById(R.id.item_dw_price_tv_price_2);
                tvUnit_2 = view.findViewById(R.id.item_dw_price_tv_unit_2);
            }
            {
                itemLayout_3 = view.findViewById(R.id.item_dw_price_layout_3);
                ivPic_3 = view.findViewById(R.id.item_dw_price_iv_3);
                tvName_3 = view.findViewById(R.id.item_dw_price_tv_name_3);
                tvPrice_3 = view.findViewById(R.id.item_dw_price_tv_price_3);
                tvUnit_3 = view.findViewById(R.id.item_dw_price_tv_unit_3);
            }

            // All three cards share the adapter as their listener, which tells them apart by tag
            // rather than by holder position.
            itemLayout_1.setOnClickListener(VipDWPriceAdapter.this);
            itemLayout_2.setOnClickListener(VipDWPriceAdapter.this);
            itemLayout_3.setOnClickListener(VipDWPriceAdapter.this);
        }
    }
}
