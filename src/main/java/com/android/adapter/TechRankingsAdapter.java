/*
 * Binds a ranked list of Technician objects into rows of item_tech_rankings_layout, one row per
 * list entry in list order. onBindViewHolder reads each technician and sets the rank badge, photo
 * size, labels, schedule text, score, price, order count and scope warnings. It works out several
 * widths from the screen width so that texts sharing a line fit. Some steps read views that
 * earlier steps of the same bind have already set, such as shop visibility and label texts, so the
 * order of the blocks matters. Taps on a row or on its score area go to one listener set through
 * setItemClickListener, and each holder keeps its own tag adapter across rebinds.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.TechListTag;
import com.android.bean.Technician;
import com.android.control.ChildTouchListener;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TechRankingsAdapter extends RecyclerView.Adapter<TechRankingsAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Held by reference as passed in; getItemCount treats null as empty, while onBindViewHolder
     * reads it by position.
     */
    private final ArrayList<Technician> list;
    /**
     * The holders' click lambdas read this field at click time, so it can be set or replaced after
     * rows exist; while it is null, taps do nothing.
     */
    private View.OnClickListener mItemClickListener;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public TechRankingsAdapter(Context context, ArrayList<Technician> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_rankings_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Technician technician = list.get(position);
        int itemHeight;
        // Ranks 1 to 3 each get their own background with empty text; any other value, including 0
        // or a negative one, shows as a number on a shared background. The text is cleared for the
        // top three so that a recycled holder does not keep an earlier number.
        int topRanking = technician.getTopRanking();
        /**
         * 排行显示(1,2,3使用专属背景)
         */
        if (topRanking == 1) {
            holder.tvRankings.setText("");
            holder.rankingsLayout.setBackgroundResource(R.mipmap.img_tech_rankings_tag_1);
        } else if (topRanking == 2) {
            holder.tvRankings.setText("");
            holder.rankingsLayout.setBackgroundResource(R.mipmap.img_tech_rankings_tag_2);
        } else if (topRanking == 3) {
            holder.tvRankings.setText("");
            holder.rankingsLayout.setBackgroundResource(R.mipmap.img_tech_rankings_tag_3);
        } else {
            holder.tvRankings.setText(String.valueOf(topRanking));
            holder.rankingsLayout.setBackgroundResource(R.mipmap.img_tech_rankings_tag_other);
        }
        /**
         * 头像相关显示
         */
        if (Util.isScreenWidth600(mContext)) {
            // When Util.isScreenWidth600 reports true, the photo side is fixed at 100dp and does
            // not grow with the screen.
            itemHeight = DisplayUtil.dip2px(mContext, 100);
        } else {
            // Otherwise the photo scales with the screen width; for example, a 1080px wide screen
            // gives (int)(1080 / 4.14) = 260px.
            itemHeight = (int) (Util.getScreenWidth(mContext) / 4.14);
        }

        // The photo and its pause shade get the same square size so the shade covers the photo
        // exactly; itemHeight is also taken off the text widths computed below.
        holder.iv_icon.getLayoutParams().width = itemHeight;
        holder.iv_icon.getLayoutParams().height = itemHeight;
        holder.iv_pause_shade.getLayoutParams().width = itemHeight;
        holder.iv_pause_shade.getLayoutParams().height = itemHeight;

        // The decoration frame is the photo size plus 14dp, for example 260px plus the pixel value
        // of 14dp.
        int decorateSize = itemHeight + DisplayUtil.dip2px(mContext, 14);
        holder.ivDecorate.getLayoutParams().width = decorateSize;
        holder.ivDecorate.getLayoutParams().height = decorateSize;

        // The row and its score area carry the adapter position as their tag, so the shared click
        // listener can tell which technician was tapped from the view alone.
        holder.itemLayout.setTag(position);
        holder.starLayout.setTag(position);

        holder.topLine.setVisibility(View.VISIBLE);
        // Only the last row shows a bottom line; visibility is set both ways because holders are
        // reused for other positions.
        holder.bottomLine.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
        MyImageLoader.getInstance().loadRoundImageE(mContext, technician.getWorkPhoto(), R.mipmap.img_tech_list_icon_defult, 8, holder.iv_icon);
        holder.iv_icon.setTag(position);
        holder.tv_name.setText(technician.getName());
        // 状态不为1时显示暂停遮罩
        holder.iv_pause_shade.setVisibility(technician.getStatus() == 1 ? View.GONE : View.VISIBLE);
        // 是否显示视频标记
        holder.iv_video_tag.setVisibility(MyTextUtil.isEmptyString(technician.getTechVideo()) ? View.GONE : View.VISIBLE);

        // 名字可用宽度：屏幕宽度减去固定边距、头像宽度及新人/新到标签宽度
        int widthName = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 52) - itemHeight;
        // getWorkLength decides the badge: "new" shows 新人, "airborne" shows 新到, and any other
        // value, null included, hides it.
        String workLevel = technician.getWorkLength();
        if (TextUtils.equals("new", workLevel)) {
            holder.tv_level.setVisibility(View.VISIBLE);
            holder.tv_level.setText("新人");
            holder.tv_level.setTextColor(0xFFFFFFFF);
            holder.tv_level.setBackgroundResource(R.drawable.view_tech_list_level_new_bg);
            // The badge text is set before getStringWidth measures it, and that width plus 15dp is
            // then taken off the space left for the name.
            widthName = widthName - MyTextUtil.getStringWidth(holder.tv_level) - DisplayUtil.dip2px(mContext, 15);
        } else if (TextUtils.equals("airborne", workLevel)) {
            holder.tv_level.setVisibility(View.VISIBLE);
            holder.tv_level.setText("新到");
            holder.tv_level.setTextColor(0xFFFFFFFF);
            holder.tv_level.setBackgroundResource(R.drawable.view_tech_list_level_old_bg);
            widthName = widthName - MyTextUtil.getStringWidth(holder.tv_level) - DisplayUtil.dip2px(mContext, 15);
        } else {
            holder.tv_level.setVisibility(View.GONE);
        }

        // 下个可预约时间
        long nextAppointTime = technician.getNextAppointTime();
        // The value is used as epoch milliseconds here and is compared again with a time limit at
        // the end of the bind to pick the badge style.
        Date nextDateTime = new Date(nextAppointTime);
        // For today or tomorrow only the hour and minute are shown, for example 14:30; in any
        // other case the M月d日 pattern shows month and day. SimpleDateFormat uses the device's
        // default time zone.
        if (technician.isTodayCanAppointment()) {
            holder.tvAHText.setText("今日可约");
            holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(nextDateTime));
        } else if (technician.isTomorrowCanAppointment()) {
            holder.tvAHText.setText("明日可约");
            holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(nextDateTime));
        } else {
            holder.tvAHText.setText("最近可约");
            holder.tvAH.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(nextDateTime));
        }

        if (technician.isServiceIdSpecifyShop()) {// 指定店铺时隐藏店铺信息
            holder.shopLayout.setVisibility(View.GONE);
        } else {
            // The shop area visibility set in this block is read later by the distance and
            // out-of-scope blocks, so this block must stay ahead of them.
            holder.shopLayout.setVisibility(View.VISIBLE);
            String storeTitle = technician.getServiceTitle();
            String showStoreTitle = MyTextUtil.getStringDefaultEmpty(storeTitle);
            holder.tv_shop_name.setText(showStoreTitle);
        }
        // tvAHText and tvAH are filled by this point, so their measured widths plus 13dp can be
        // subtracted. What remains caps the name width; for example, with a 1080px screen and
        // itemHeight 260, the starting value is 1080 minus 52dp in pixels minus 260.
        widthName = widthName - MyTextUtil.getStringWidth(holder.tvAHText) - MyTextUtil.getStringWidth(holder.tvAH) - DisplayUtil.dip2px(mContext, 13);
        holder.tv_name.setMaxWidth(widthName);
        String distance = technician.getDistanceView();
        // The distance goes into one of two views: tv_distance next to the shop when the shop area
        // shows, tv_distance_1 when it is hidden. An empty distance hides both, and a value gets a
        // km suffix, so 2.3 becomes 2.3km.
        if (MyTextUtil.isEmptyString(distance)) {
            holder.tv_distance.setVisibility(View.GONE);
            holder.tv_distance_1.setVisibility(View.GONE);
        } else {
            if (holder.shopLayout.getVisibility() == View.VISIBLE) {
                holder.tv_distance_1.setVisibility(View.GONE);
                holder.tv_distance.setVisibility(View.VISIBLE);
                holder.tv_distance.setText(String.format("%skm", distance));
            } else {
                holder.tv_distance.setVisibility(View.GONE);
                holder.tv_distance_1.setVisibility(View.VISIBLE);
                holder.tv_distance_1.setText(String.format("%skm", distance));
            }
        }

        /**
         * 标签处理
         */
        ArrayList<TechListTag> tagList = technician.getMyTagList();

        // Each holder creates its tag adapter on its first bind that has tags and afterwards only
        // swaps the data in. An empty list hides the tag list but keeps the adapter for later
        // binds.
        if (!tagList.isEmpty()) {
            holder.tagRecyclerView.setVisibility(View.VISIBLE);
            if (holder.tagAdapter == null) {
                holder.tagAdapter = new MyTechListTagAdapter(mContext, tagList, true);
                holder.tagRecyclerView.setAdapter(holder.tagAdapter);
            } else {
                holder.tagAdapter.setDatas(tagList);
                holder.tagAdapter.notifyDataSetChanged();
            }
        } else {
            holder.tagRecyclerView.setVisibility(View.GONE);
        }

        /**
         * 技术或服务分处理
         */
        if (!MyTextUtil.isEmptyString(technician.getTechnique())) {
            // A non-empty technique string switches to the technique icon and shows
            // getTechniqueNum with pattern ####0.0#, which gives at least one and at most two
            // decimal places.
            MyTextUtil.setTextViewLeftDrawable(holder.tvStar, R.mipmap.img_tech_list_technique);
            holder.tvStar.setText(Util.getDecimalFormat("####0.0#").format(technician.getTechniqueNum()));
        } else {
            float techLevel;
            try {
                // When no technique string is present, getLevel is parsed instead. Any failure,
                // including a null or non-numeric level, falls back to 3, which shows as 3.0.
                techLevel = Float.parseFloat(technician.getLevel());
            } catch (Exception ex) {
                techLevel = 3;
            }
            MyTextUtil.setTextViewLeftDrawable(holder.tvStar, R.mipmap.img_select_tech_list_star_1);
            holder.tvStar.setText(Util.getDecimalFormat("####0.0").format(techLevel));
        }

        /**
         * 技师服务项目起始价格显示
         */
        if (technician.getMinPrice() > 0) {
            // Only a positive minimum price is shown, formatted with Util.getDecimalFormat and
            // wrapped as ¥…起; zero or below hides the view.
            String priceStr = String.format("¥%s起", Util.getDecimalFormat().format(technician.getMinPrice()));
            holder.tvPrice.setText(priceStr);
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        /**
         * 服务量
         */
        if (!MyTextUtil.isEmptyString(technician.getFormatNewOrderMonthCount())) {
            // The three-month count takes priority. The total count is used only when the
            // three-month count is empty, and when both are empty the view is hidden.
            holder.tv_order_num.setVisibility(View.VISIBLE);
            String orderNumText = String.format(Locale.CHINA, "近3月服务%s", technician.getFormatNewOrderMonthCount());
            holder.tv_order_num.setText(orderNumText);
        } else if (!MyTextUtil.isEmptyString(technician.getFormatNewOrderCount())) {
            holder.tv_order_num.setVisibility(View.VISIBLE);
            String orderNumText = String.format(Locale.CHINA, "服务%s", technician.getFormatNewOrderCount());
            // 单 is appended only to plain numbers: 120 gives 服务120单, while 1000+ stays 服务1000+.
            if (!technician.getFormatNewOrderCount().contains("+")) {
                orderNumText += "单";
            }
            holder.tv_order_num.setText(orderNumText);
        } else {
            holder.tv_order_num.setVisibility(View.GONE);
        }

        /**
         * 好评率
         */
        int commentRate = (int) ArithTool.mul(technician.getPositiveCommentRate(), 100);
        // The product is cast to int, so any fraction is dropped; a product below 1 becomes 0 and
        // hides the rate, while 97 shows as 好评97%.
        if (commentRate > 0) {
            String commentRateText = String.format(Locale.CHINA, "好评%d%%", commentRate);
            holder.tvCommentRate.setText(commentRateText);
            holder.tvCommentRate.setVisibility(View.VISIBLE);
        } else {
            holder.tvCommentRate.setVisibility(View.GONE);
        }

        /**
         * 技师的自我描述
         */
        String desc = technician.getDescription();
        if (!MyTextUtil.isEmptyString(desc)) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(desc);
        } else {
            holder.tv_desc.setVisibility(View.GONE);
        }

        /**
         * 已经超出服务范围
         */
        if (technician.isInScope()) {
            holder.tv_in_scope.setVisibility(View.GONE);
            holder.tv_in_scope_1.setVisibility(View.GONE);
        } else {
            // Like the distance, the out-of-scope warning goes next to the shop when the shop area
            // shows and into tv_in_scope_1 when it is hidden.
            if (holder.shopLayout.getVisibility() == View.VISIBLE) {
                holder.tv_in_scope.setVisibility(View.VISIBLE);
                holder.tv_in_scope_1.setVisibility(View.GONE);
            } else {
                holder.tv_in_scope.setVisibility(View.GONE);
                holder.tv_in_scope_1.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 星级布局设置
         */
        int starLayoutWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 55) - itemHeight;
        // tv_in_scope_1 visibility is settled just above, so its width plus 9dp is taken off the
        // score area's minimum width only when it shows.
        if (holder.tv_in_scope_1.getVisibility() == View.VISIBLE) {
            starLayoutWidth -= (MyTextUtil.getStringWidth(holder.tv_in_scope_1) + DisplayUtil.dip2px(mContext, 9));
        }
        holder.starLayout.setMinimumWidth(starLayoutWidth);

        /**
         * 最近可预约时间背景图
         */
        if (technician.isInScope() && technician.getStatus() == 1) {
            // Only in-scope technicians with status 1 get a highlighted time badge. A next time
            // later than TimeUtil.getHourAfterTime(4) gets the first style, and one at or before
            // it gets the red style.
            if (nextAppointTime > TimeUtil.getHourAfterTime(4).getTimeInMillis()) {
                holder.ahLayout.setBackground(MyTextUtil.getGradientDrawable(0xFFF39A00, 2));
                holder.tvAH.setTextColor(0xFFF39A00);
                holder.tvAH.setBackground(MyTextUtil.getGradientDrawable(0xFF222222, new float[]{0, 2, 2, 0}, 0xFFF39A00, 0.5f));
            } else {
                holder.ahLayout.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
                holder.tvAH.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.tvAH.setBackground(MyTextUtil.getGradientDrawable(0xFF222222, new float[]{0, 2, 2, 0}, ContextCompat.getColor(mContext, R.color.style_red), 0.5f));
            }
        } else {
            // Technicians out of scope or with a status other than 1 get a muted badge; the final
            // setBackground uses the same drawable parameters the holder gives tv_in_scope_1.
            holder.ahLayout.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
            holder.tvAH.setTextColor(0xFFC0C0C0);
            holder.tvAH.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_c0c0c0);
            holder.tvAH.setBackground(MyTextUtil.getGradientDrawable(0xFF222222, new float[]{0, 2, 2, 0}, 0xFFC0C0C0, 0.5f));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * This is an inner class rather than a static one so that it can read mContext for its layout
     * manager and mItemClickListener from its click lambdas.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View topLine;
        private final View bottomLine;
        private final View rankingsLayout;
        private final TextView tvRankings;
        private final ImageView iv_icon;
        private final ImageView ivDecorate;// 头像装饰图
        private final ImageView iv_video_tag;//是否有视频标记
        private final ImageView iv_pause_shade;//暂停图标
        private final TextView tv_name;//名字
        private final TextView tv_level;// 新人或新到标签
        private final RecyclerView tagRecyclerView;// 技师标签
        private final View starLayout;// 技术或服务分布局
        private final TextView tvStar;// 技术或服务分
        private final TextView tvPrice;// 服务项目起始价格
        private final TextView tv_order_num;//服务量
        private final TextView tv_in_scope;//已经到最大配送距离
        private final TextView tv_in_scope_1;//已经到最大配送距离(左边没有店铺显示时)
        private final TextView tvCommentRate;// 好评率
        private final TextView tv_desc;//自我描述
        private final View shopLayout;// 店铺区
        private final TextView tv_shop_name;//小店名字
        private final TextView tv_distance;//小店距离
        private final TextView tv_distance_1;//小店距离(左边没有店铺显示时)
        private final View ahLayout;//可预约时间区
        private final TextView tvAHText;
        private final TextView tvAH;//可预约时间
        private final View itemLayout;
        /**
         * Null until the first bind that has tags, then reused for every later bind of this
         * holder.
         */
        private MyTechListTagAdapter tagAdapter;

        public ViewHolder(View view) {
            super(view);
            topLine = view.findViewById(R.id.item_tech_top_line);
            bottomLine = view.findViewById(R.id.item_tech_bottom_line);
            rankingsLayout = view.findViewById(R.id.item_tech_rankings_layout);
            tvRankings = view.findViewById(R.id.item_tech_tv_rankings);
            iv_icon = view.findViewById(R.id.item_appoint_technician_icon);
            ivDecorate = view.findViewById(R.id.item_appoint_technician_decorate);
            iv_video_tag = view.findViewById(R.id.item_appoint_technician_video_tag);
            iv_pause_shade = view.findViewById(R.id.item_appoint_technician_pause_shade);
            tv_name = view.findViewById(R.id.item_appoint_technician_tv_name);
            tv_level = view.findViewById(R.id.item_appoint_technician_tv_level);
            tagRecyclerView = view.findViewById(R.id.item_appoint_technician_tag_recyclerview);
            // The horizontal layout manager is set once per holder and not on every bind.
            tagRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            starLayout = view.findViewById(R.id.item_appoint_technician_rating_layout);
            starLayout.setNestedScrollingEnabled(false);
            tvStar = view.findViewById(R.id.item_appoint_technician_text_rating);
            tvPrice = view.findViewById(R.id.item_appoint_technician_text_price);
            tv_order_num = view.findViewById(R.id.item_appoint_technician_text_order_num);
            tv_in_scope = view.findViewById(R.id.item_appoint_technician_text_in_scope);
            // These backgrounds do not depend on row data, so they are built once when the holder
            // is created.
            tv_in_scope.setBackground(MyTextUtil.getGradientDrawable(0xFF333333, 2, 0xFFC0C0C0, 0.5f));
            tv_in_scope_1 = view.findViewById(R.id.item_appoint_technician_text_in_scope_1);
            tv_in_scope_1.setBackground(MyTextUtil.getGradientDrawable(0xFF222222, new float[]{0, 2, 2, 0}, 0xFFC0C0C0, 0.5f));
            tvCommentRate = view.findViewById(R.id.item_appoint_technician_text_comment_rate);
            tv_desc = view.findViewById(R.id.item_appoint_technician_text_desc);
            shopLayout = view.findViewById(R.id.item_appoint_technician_shop_layout);
            tv_shop_name = view.findViewById(R.id.item_appoint_technician_text_shop);
            tv_distance = view.findViewById(R.id.item_appoint_technician_text_distance);
            tv_distance_1 = view.findViewById(R.id.item_appoint_technician_text_distance_1);
            ahLayout = view.findViewById(R.id.item_tech_ahead_hours_layout);
            tvAHText = view.findViewById(R.id.item_tech_ahead_hours_textview);
            tvAH = view.findViewById(R.id.item_tech_ahead_hours);

            //item
            itemLayout = view.findViewById(R.id.item_tech_layout);
            // Both the row and the score area forward taps to the same listener; the tapped view
            // carries the position tag set during bind.
            itemLayout.setOnClickListener(v -> {
                if (null != mItemClickListener) {
                    mItemClickListener.onClick(v);
                }
            });

            starLayout.setOnClickListener(v -> {
                if (null != mItemClickListener) {
                    mItemClickListener.onClick(v);
                }
            });

            tagRecyclerView.setOnTouchListener(new ChildTouchListener(itemLayout));
        }
    }
}
