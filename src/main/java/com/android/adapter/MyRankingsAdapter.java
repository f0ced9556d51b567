/*
 * Shows a technician's ranking and statistic chips in a RecyclerView, one TextView per chip. The
 * constructor calls resetTopRankingsList, which rebuilds mRankingsList from the technician in this
 * order: the top ranking entry if present, then a service count (the three-month figure is
 * preferred over the total), then a favorite count. onCreateViewHolder stores the parent's context
 * in mContext, and both binding and the click listener use it, so binding relies on a holder
 * having been created first. Chips with a type get the ranking style and stay enabled; plain chips
 * are disabled and styled grey.
 */
package com.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.TechRankingsActivity;
import com.android.bean.Technician;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.util.ArrayList;
import java.util.Locale;

public class MyRankingsAdapter extends RecyclerView.Adapter<MyRankingsAdapter.ViewHolder> {
    private Context mContext;
    private Technician mTechnician;
    /**
     * Reused across resets: it is cleared and refilled in place, and never replaced once created.
     */
    private ArrayList<Technician.TopRankingView> mRankingsList;

    /**
     * The chips are built at once from the technician given.
     */
    public MyRankingsAdapter(Technician technician) {
        mTechnician = technician;
        resetTopRankingsList();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved on each creation; every bind and click uses this context to look up resources and
        // start activities.
        mContext = parent.getContext();
        // Built in code without a layout file. The ViewHolder sets the text style, and
        // onBindViewHolder sets the layout params.
        TextView textView = new TextView(parent.getContext());
        return new ViewHolder(textView);
    }

    /**
     * 重置技师排行版数据
     */
    public ArrayList<Technician.TopRankingView> resetTopRankingsList() {
        // Clearing rather than allocating keeps the same list object, so a caller holding the
        // returned list sees the new contents. This method does not call notifyDataSetChanged.
        if (mRankingsList == null) {
            mRankingsList = new ArrayList<>();
        } else {
            mRankingsList.clear();
        }
        if (null != mTechnician) {
            Technician.TopRankingView topRankingView = mTechnician.getTopRankingView();
            if (topRankingView != null) {
                mRankingsList.add(topRankingView);
            }

            // 近3月服务数量
            if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewOrderMonthCount())) {
                String serviceCount = String.format(Locale.CHINA, "近3月服务%s", mTechnician.getFormatNewOrderMonthCount());
                mRankingsList.add(new Technician.TopRankingView(serviceCount));
            } else {
                if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewOrderCount())) {
                    String serviceCount = String.format(Locale.CHINA, "服务%s", mTechnician.getFormatNewOrderCount());
                    if (!mTechnician.getFormatNewOrderCount().contains("+")){
                        serviceCount += "单";
                    }
                    mRankingsList.add(new Technician.TopRankingView(serviceCount));
                }
            }

            // 近一个月收藏人数
            if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewFavMonthCount())) {
                // The favorite count is shown exactly as returned, with no prefix added.
                mRankingsList.add(new Technician.TopRankingView(mTechnician.getFormatNewFavMonthCount()));
            }
        }
        return mRankingsList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Technician.TopRankingView topRankingView = mRankingsList.get(position);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 20f));
        // Every chip after the first gets a 5dp left gap, and every chip has a fixed 20dp height.
        if (position > 0) {
            layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 5f);
        }
        holder.tv.setLayoutParams(layoutParams);

        int padding_3dp = DisplayUtil.dip2px(mContext, 3f);
        // A non-empty type marks the ranking entry. Only that chip gets the icon, the arrow,
        // purple text and a rounded background, with the colors switched by dark mode.
        if (!TextUtils.isEmpty(topRankingView.getType())) {
            holder.tv.setPadding(0, 0, padding_3dp, 0);
            boolean isDarkMode = DarkModeUtils.isDarkMode(mContext);
            holder.tv.setTextColor(isDarkMode ? 0xFFD68AF9 : 0xFF58067E);
            holder.tv.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 3f));
            Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.mipmap.img_tech_info_rankings_icon);
            // Bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // nothing for a drawable that has no bounds.
            if (drawableLeft != null) {
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            }
            Drawable drawableRight = ContextCompat.getDrawable(mContext, R.mipmap.img_tech_info_rankings_arrow);
            if (drawableRight != null) {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            }
            holder.tv.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            GradientDrawable gradientDrawable = MyTextUtil.getGradientDrawable(isDarkMode ? 0xFF333333 : 0xFFF8EBFE, 3f);
            holder.tv.setBackground(gradientDrawable);
            holder.tv.setEnabled(true);
        } else {
            // Plain chips are disabled, so the shared click listener does not react to them. They
            // also reset the padding, text color and background.
            holder.tv.setEnabled(false);
            holder.tv.setPadding(padding_3dp, 0, padding_3dp, 0);
            holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
            holder.tv.setBackgroundResource(R.drawable.view_shape_r3_f5f5f5_bg);
        }
        holder.tv.setText(topRankingView.getDesc());
    }

    @Override
    public int getItemCount() {
        return mRankingsList == null ? 0 : mRankingsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = (TextView) itemView;
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setOnClickListener(v -> {
                // Ignores rapid repeat taps and a missing technician. The intent carries the
                // technician's top ranking entry, whichever chip was tapped.
                if (!Util.isFastDoubleClick() && mTechnician != null) {
                    Intent intent = new Intent(mContext, TechRankingsActivity.class);
                    intent.putExtra("topRankingView", mTechnician.getTopRankingView());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
