/*
 * Renders a RecyclerView list of technicians, either as the plain search list or as the user's
 * favorites list (chosen once by the constructor flag), and sends two POST requests from row
 * buttons. onBindViewHolder does a full bind: it sizes the avatar from the screen width, fills the
 * text, tags and badges, and subtracts the width of each visible label to cap the name width. The
 * two-argument bind is cheaper and only refreshes the views named by a String payload ("selected",
 * "notify", "remark"). Each clickable view stores its adapter position as its tag, and the click
 * handlers use that tag to find the technician. requestTechRecall and requestFavoriteNotifyByItem
 * use that position to change the technician in the shared list, then redraw the rows.
 */
package com.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.RecallSuccessDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.TechListTag;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.ChildTouchListener;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyNestedHorizontalScrollView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AppointTechAdapter extends RecyclerView.Adapter<AppointTechAdapter.ViewHolder> {
    private final boolean isFavorite;//是否收藏列表
    private final Context mContext;
    /**
     * Backing data shared with the caller; setList swaps the reference, and the network callbacks
     * index into whatever list is current when the reply arrives.
     */
    private ArrayList<Technician> list;
    /**
     * Read once by each ViewHolder constructor and passed to its rating scroll view, so
     * setRecyclerView must be called before the first holder is created or those holders keep
     * whatever value the field had then.
     */
    private RecyclerView recyclerView;
    private View.OnClickListener mItemClickListener;
    private UserManager.MyOnCallBackListener mCallBackListener;
    /**
     * Current community city from the constructor; the recall button only appears for technicians
     * whose city equals this value, and a null here matches only technicians whose city is also
     * null.
     */
    private String city;
    /**
     * Adds a choose/chosen badge to each row; the flag is read at bind time.
     */
    private boolean isSelectedMode;
    /**
     * Created on first use and shared by both requests, so one dialog covers whichever request ran
     * last.
     */
    private MyProgressBarDialog mProgressDialog;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setCallBackListener(UserManager.MyOnCallBackListener callBackListener) {
        mCallBackListener = callBackListener;
    }

    /**
     * Only stores the flag; rows already on screen keep their old badge until the caller notifies
     * the adapter.
     */
    public void setSelectedMode(boolean selectedMode) {
        isSelectedMode = selectedMode;
    }

    /**
     * Replaces the reference without notifying, so the caller must trigger a refresh and must not
     * keep a different list in use while requests are pending.
     */
    public void setList(ArrayList<Technician> list) {
        this.list = list;
    }

    /**
     * isFavorite is final, so one adapter instance always renders a single mode: either the
     * favorites rows or the plain list rows.
     */
    public AppointTechAdapter(Context context, ArrayList<Technician> list, boolean isFavorite) {
        mContext = context;
        this.list = list;
        this.isFavorite = isFavorite;
        // Any failure while reading the community (for example a missing community) is only
        // logged, leaving city null.
        try {
            CommunityManager manager = CommunityManager.getInstance(context);
            Community community = manager.getCommunity();
            city = community.getCity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored for ViewHolder constructors; see the recyclerView field for the required call order.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_technician, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, RecyclerView's default implementation performs the full two-argument
        // bind below; non-empty payloads come from notifyItemChanged(position, payload) and only
        // touch the views they name.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Several payloads may be merged into one pass; non-String payloads and unknown strings
        // are ignored, leaving the row unchanged.
        for (Object payload : payloads) {
            if (payload instanceof String) {
                String stringPayload = (String) payload;
                // Sent after a technician's selected flag changes; only the badge text and colors
                // are redrawn, not its visibility.
                if (TextUtils.equals(stringPayload, "selected")) {
                    Technician tech = list.get(position);
                    refreshSelectModeStatus(holder.tvSelectStatus, tech.isSelected());
                } else if (TextUtils.equals(stringPayload, "notify")) {
                    holder.ivNotifyStatus.setVisibility(View.VISIBLE);
                    Technician tech = list.get(position);
                    holder.ivNotifyStatus.setImageResource(tech.getIsNotice() == 1 ? R.mipmap.img_tech_favorite_item_notify_1 : R.mipmap.img_tech_favorite_item_notify_0);
                } else if (TextUtils.equals(stringPayload, "remark")) {
                    Technician tech = list.get(position);
                    if (MyTextUtil.isEmptyString(tech.getRemark())) {
                        holder.tvFavoriteNote.setVisibility(View.GONE);
                    } else {
                        holder.tvFavoriteNote.setVisibility(View.VISIBLE);
                        holder.tvFavoriteNote.setText(tech.getRemark());
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The avatar is square: a fixed 100dp on screens that Util.isScreenWidth600 reports as
        // wide, otherwise the screen width divided by 4.14, e.g. 1080 px / 4.14 = 260.8, truncated
        // to 260 px.
        int iconSize;
        if (Util.isScreenWidth600(mContext)) {
            iconSize = DisplayUtil.dip2px(mContext, 100);
        } else {
            iconSize = (int) (Util.getScreenWidth(mContext) / 4.14D);
        }
        // Layout params are edited in place without requestLayout; this runs during bind, before
        // the row is laid out, so the new size applies.
        holder.iv_icon.getLayoutParams().width = iconSize;
        holder.iv_icon.getLayoutParams().height = iconSize;
        holder.iv_pause_shade.getLayoutParams().width = iconSize;
        holder.iv_pause_shade.getLayoutParams().height = iconSize;

        // The decoration frame is 14dp larger than the avatar, e.g. 260 px plus 42 px at density 3
        // gives 302 px, so it overhangs the photo by 7dp on each side.
        int decorateSize = iconSize + DisplayUtil.dip2px(mContext, 14);
        holder.ivDecorate.getLayoutParams().width = decorateSize;
        holder.ivDecorate.getLayoutParams().height = decorateSize;

        // Positions are written as view tags here and read back by the click handlers, so each tag
        // must be refreshed on every full bind.
        Technician player = list.get(position);

        holder.itemLayout.setTag(position);
        holder.starLayout.setTag(position);
        // Drawn before the mode branch, so the badge follows the selected flag in both list modes.
        setSelectedModeViewStatus(holder, player.isSelected());

        // 固定尺寸的总宽度
        int totalWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 52) - iconSize;

        // totalWidth starts as screen width minus 52dp minus the avatar, e.g. 1080 - 156 - 260 =
        // 664 px at density 3, and each optional label below subtracts its own width before the
        // result caps the name.
        if (isFavorite) {
            // ==================================我的收藏列表==================================
            // 通知
            holder.ivNotifyStatus.setVisibility(View.VISIBLE);
            holder.ivNotifyStatus.setTag(position);
            holder.ivNotifyStatus.setImageResource(player.getIsNotice() == 1 ? R.mipmap.img_tech_favorite_item_notify_1 : R.mipmap.img_tech_favorite_item_notify_0);
            // Reserves 21dp for the bell icon, which only occupies the name row in favorites mode.
            totalWidth -= DisplayUtil.dip2px(mContext, 21);

            // 备注
            if (MyTextUtil.isEmptyString(player.getRemark())) {
                holder.tvFavoriteNote.setVisibility(View.GONE);
            } else {
                holder.tvFavoriteNote.setVisibility(View.VISIBLE);
                holder.tvFavoriteNote.setText(player.getRemark());
            }

            // HI按钮
            if (player.getHasCallTech() == 1) {
                // A technician who already sent a hi gets the hi icon and border, and the recall
                // button is hidden regardless of its other state.
                holder.ivHi.setVisibility(View.VISIBLE);
                holder.borderLayout.setVisibility(View.VISIBLE);
                holder.btnRecall.setVisibility(View.GONE);
            } else {
                holder.ivHi.setVisibility(View.GONE);
                holder.borderLayout.setVisibility(View.GONE);
                // 召回按钮
                if (player.getTechConfirmType() == 0 && TextUtils.equals(player.getCity(), city)) {
                    // The recall button shows only for technicians with confirm type 0 in the
                    // user's current city.
                    holder.btnRecall.setTag(position);
                    // After a successful recall the request marks the technician selected, which
                    // disables the button and dims it to half opacity so the same recall is not
                    // sent twice.
                    if (!player.isSelected()) {
                        holder.btnRecall.setAlpha(1f);
                        holder.btnRecall.setEnabled(true);
                    } else {
                        holder.btnRecall.setAlpha(0.5f);
                        holder.btnRecall.setEnabled(false);
                    }
                    // The three images follow the same order as the type chosen in
                    // requestTechRecall: not online first, then out of range, then the time case;
                    // an online, in-range technician without the user-call flag gets no button.
                    if (player.getStatus() != 1) {
                        holder.btnRecall.setVisibility(View.VISIBLE);
                        holder.btnRecall.setImageResource(R.mipmap.img_favorite_btn_recall_1);
                    } else if (!player.isInScope()) {
                        holder.btnRecall.setVisibility(View.VISIBLE);
                        holder.btnRecall.setImageResource(R.mipmap.img_favorite_btn_recall_2);
                    } else if (player.isUserCallTech()) {
                        holder.btnRecall.setVisibility(View.VISIBLE);
                        holder.btnRecall.setImageResource(R.mipmap.img_favorite_btn_recall_3);
                    } else {
                        holder.btnRecall.setVisibility(View.GONE);
                    }
                } else {
                    holder.btnRecall.setVisibility(View.GONE);
                }
            }
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            // In the plain list only the last row shows the bottom divider, so the list ends with
            // one closing line.
            holder.bottomLine.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
        }

        // 头像
        MyImageLoader.getInstance().loadRoundImageE(mContext, player.getWorkPhoto(), R.mipmap.img_tech_list_icon_defult, 8, holder.iv_icon);

        // 头像装饰
        MyImageLoader.getInstance().loadImage(mContext, player.getHeadPhoto(), holder.ivDecorate);

        // The avatar carries its position too, so an external click handler can find the
        // technician.
        holder.iv_icon.setTag(position);

        // 名字
        holder.tv_name.setText(player.getName());

        // 非在线状态遮罩
        holder.iv_pause_shade.setVisibility(player.getStatus() == 1 ? View.GONE : View.VISIBLE);

        // 有无视频
        holder.iv_video_tag.setVisibility(MyTextUtil.isEmptyString(player.getTechVideo()) ? View.GONE : View.VISIBLE);

        // 新人/新到
        String workLength = player.getWorkLength();
        // workLength "new" and "airborne" each get a white label with its own background; any
        // other value hides the label and leaves totalWidth unchanged.
        if (TextUtils.equals("new", workLength)) {
            holder.tv_level.setVisibility(View.VISIBLE);
            holder.tv_level.setText("新人");
            holder.tv_level.setTextColor(Color.WHITE);
            holder.tv_level.setBackgroundResource(R.drawable.view_tech_list_level_new_bg);
            // Measured after setText so the width matches the new label; the extra 15dp covers the
            // label's padding and margin in the name row.
            totalWidth -= MyTextUtil.getStringWidth(holder.tv_level) + DisplayUtil.dip2px(mContext, 15);
        } else if (TextUtils.equals("airborne", workLength)) {
            holder.tv_level.setVisibility(View.VISIBLE);
            holder.tv_level.setText("新到");
            holder.tv_level.setTextColor(Color.WHITE);
            holder.tv_level.setBackgroundResource(R.drawable.view_tech_list_level_old_bg);
            totalWidth -= MyTextUtil.getStringWidth(holder.tv_level) + DisplayUtil.dip2px(mContext, 15);
        } else {
            holder.tv_level.setVisibility(View.GONE);
        }

        // 最近排班
        long firstTechStatusTime = player.getNextAppointTime();
        // The same timestamp drives both the label below and the color choice at the end of the
        // bind.
        Date dateTime = new Date(firstTechStatusTime);
        // Today and tomorrow show only the hour and minute; later dates show month and day only,
        // e.g. 1 May becomes 5月1日.
        if (player.isTodayCanAppointment()) { // 今日
            holder.tvAHText.setText("今日可约");
            holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(dateTime));
        } else if (player.isTomorrowCanAppointment()) { // 明日
            holder.tvAHText.setText("明日可约");
            holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(dateTime));
        } else {
            holder.tvAHText.setText("最近可约");
            holder.tvAH.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(dateTime));
        }

        // 服务店铺
        if (player.isServiceIdSpecifyShop()) {
            // Hiding the shop row here also moves the distance and out-of-scope labels to their
            // alternate views below, so this block must run before those checks read shopLayout's
            // visibility.
            holder.shopLayout.setVisibility(View.GONE);
        } else {
            holder.shopLayout.setVisibility(View.VISIBLE);
            holder.tv_shop_name.setText(MyTextUtil.getStringDefaultEmpty(player.getServiceTitle()));
        }

        // 名字最大宽度
        totalWidth -= (MyTextUtil.getStringWidth(holder.tvAHText) + MyTextUtil.getStringWidth(holder.tvAH) + DisplayUtil.dip2px(mContext, 13));
        // Whatever width is left after the icon, level label and availability box becomes the
        // name's maximum width, so long names are cut off before they push those labels off the
        // row.
        holder.tv_name.setMaxWidth(totalWidth);

        // 距离
        String distance = player.getDistanceView();
        // Without a shop row the distance goes to tv_distance_1 instead of tv_distance, so exactly
        // one of the two is visible whenever a distance exists, e.g. "3.2" is shown as 3.2km.
        if (MyTextUtil.isEmptyString(distance)) {
            holder.tv_distance.setVisibility(View.GONE);
            holder.tv_distance_1.setVisibility(View.GONE);
        } else {
            if (holder.shopLayout.getVisibility() != View.VISIBLE) {
                holder.tv_distance.setVisibility(View.GONE);
                holder.tv_distance_1.setVisibility(View.VISIBLE);
                holder.tv_distance_1.setText(String.format("%skm", distance));
            } else {
                holder.tv_distance_1.setVisibility(View.GONE);
                holder.tv_distance.setVisibility(View.VISIBLE);
                holder.tv_distance.setText(String.format("%skm", distance));
            }
        }

        //标签
        ArrayList<TechListTag> myTagList = player.getMyTagList();
        // getMyTagList is dereferenced directly, so the bean must never return null here.
        if (!myTagList.isEmpty()) {
            holder.tagRecyclerView.setVisibility(View.VISIBLE);
            // Each holder keeps one tag adapter for its lifetime; later binds only swap its data
            // and refresh it, rather than setting a new adapter on the nested list.
            if (holder.tagAdapter == null) {
                holder.tagAdapter = new MyTechListTagAdapter(mContext, myTagList);
                holder.tagRecyclerView.setAdapter(holder.tagAdapter);
            } else {
                holder.tagAdapter.setDatas(myTagList);
                holder.tagAdapter.notifyDataSetChanged();
            }
        } else {
            holder.tagRecyclerView.setVisibility(View.GONE);
        }

        // **********评分
        if (!MyTextUtil.isEmptyString(player.getTechnique())) {
            // A non-empty technique text switches the badge to the technique icon and shows the
            // numeric score with one or two decimals, e.g. 4.5 shows 4.5 and 4.856 shows 4.86.
            MyTextUtil.setTextViewLeftDrawable(holder.tvStar, R.mipmap.img_tech_list_technique);
            holder.tvStar.setText(Util.getDecimalFormat("####0.0#").format(player.getTechniqueNum()));
        } else {
            float level;
            try {
                // parseFloat throws on null or non-numeric text; the catch turns any such level
                // into a default 3.0, shown as 3.0 with the star icon.
                level = Float.parseFloat(player.getLevel());
            } catch (Exception e) {
                level = 3.0f;
            }
            MyTextUtil.setTextViewLeftDrawable(holder.tvStar, R.mipmap.img_select_tech_list_star_1);
            holder.tvStar.setText(Util.getDecimalFormat("####0.0").format(level));
        }

        // **********价格
        if (player.getMinPrice() > 0) {
            // Only a positive minimum price is shown, formatted as a "from" price; zero or
            // negative hides it.
            String price = String.format("¥%s起", Util.getDecimalFormat().format(player.getMinPrice()));
            holder.tvPrice.setText(price);
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        // **********近期服务单量
        if (!MyTextUtil.isEmptyString(player.getFormatNewOrderMonthCount())) {
            // The three-month count has priority; the all-time count is used only when it is
            // empty.
            holder.tv_order_num.setVisibility(View.VISIBLE);
            String text = String.format(Locale.CHINA, "近3月服务%s", player.getFormatNewOrderMonthCount());
            holder.tv_order_num.setText(text);
        } else if (!MyTextUtil.isEmptyString(player.getFormatNewOrderCount())) {
            holder.tv_order_num.setVisibility(View.VISIBLE);
            String text = String.format(Locale.CHINA, "服务%s", player.getFormatNewOrderCount());
            // Counts already ending with a plus sign read as an open total, so the order unit is
            // appended only to exact numbers, e.g. "120" becomes 服务120单 but "1000+" stays 服务1000+.
            if (!player.getFormatNewOrderCount().contains("+")) {
                text += "单";
            }
            holder.tv_order_num.setText(text);
        } else {
            holder.tv_order_num.setVisibility(View.GONE);
        }

        // **********好评
        int commentRate = (int) ArithTool.mul(player.getPositiveCommentRate(), 100);
        // The rate is a fraction multiplied by 100 and truncated, e.g. 0.956 gives 95 and shows
        // 好评95%; anything below 0.01 truncates to 0 and hides the label.
        if (commentRate > 0) {
            String commentRateText = String.format(Locale.CHINA, "好评%d%%", commentRate);
            holder.tvCommentRate.setText(commentRateText);
            holder.tvCommentRate.setVisibility(View.VISIBLE);
        } else {
            holder.tvCommentRate.setVisibility(View.GONE);
        }

        // 描述
        String desc = player.getDescription();
        if (!MyTextUtil.isEmptyString(desc)) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(desc);
        } else {
            holder.tv_desc.setVisibility(View.GONE);
        }

        // 是否在服务范围内
        if (player.isInScope()) {
            // Like distance, the out-of-scope notice has two positions chosen by the shop row, and
            // at most one is visible.
            holder.tv_in_scope.setVisibility(View.GONE);
            holder.tv_in_scope_1.setVisibility(View.GONE);
        } else {
            if (holder.shopLayout.getVisibility() != View.VISIBLE) {
                holder.tv_in_scope_1.setVisibility(View.VISIBLE);
                holder.tv_in_scope.setVisibility(View.GONE);
            } else {
                holder.tv_in_scope.setVisibility(View.VISIBLE);
                holder.tv_in_scope_1.setVisibility(View.GONE);
            }
        }

        // 评分布局最小宽度及可约时间颜色
        int starMinWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 55) - iconSize;
        // The rating row is stretched to at least the free width (screen minus 55dp minus the
        // avatar), minus the out-of-scope label and its 9dp gap when that label shares the row.
        if (holder.tv_in_scope_1.getVisibility() == View.VISIBLE) {
            starMinWidth -= (MyTextUtil.getStringWidth(holder.tv_in_scope_1) + DisplayUtil.dip2px(mContext, 9));
        }
        holder.starLayout.setMinimumWidth(starMinWidth);
        // Bookable here means online (status 1) and inside the service scope; every other row gets
        // the grey availability box.
        boolean status = false;
        if (player.isInScope()) {
            if (player.getStatus() == 1) {
                status = true;
            }
        }
        if (status) {
            // Bookable technicians whose next slot is later than the time
            // TimeUtil.getHourAfterTime(4) returns get the orange outline; sooner slots get the
            // red style.
            if (firstTechStatusTime > TimeUtil.getHourAfterTime(4).getTimeInMillis()) {
                holder.ahLayout.setBackground(MyTextUtil.getGradientDrawable(0xFFF39A00, 2f));
                holder.tvAH.setTextColor(0xFFF39A00);
                holder.tvAH.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(mContext, R.color.style_white), new float[]{0f, 2f, 2f, 0f}, 0xFFF39A00, 0.5f));
            } else {
                holder.ahLayout.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
                holder.tvAH.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.tvAH.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_red);
            }
        } else {
            holder.ahLayout.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
            holder.tvAH.setTextColor(0xFFC0C0C0);
            holder.tvAH.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_c0c0c0);
        }
    }

    /**
     * Only adds or removes the badge; its text and colors come from refreshSelectModeStatus, which
     * the "selected" payload calls alone.
     */
    private void setSelectedModeViewStatus(ViewHolder holder, boolean selected) {
        if (isSelectedMode) {
            holder.tvSelectStatus.setVisibility(View.VISIBLE);
            refreshSelectModeStatus(holder.tvSelectStatus, selected);
        } else {
            holder.tvSelectStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Both states use the same corner radii and differ only in text, fill color and icon, so a
     * payload refresh never needs to change the layout.
     */
    private void refreshSelectModeStatus(TextView tvSelectStatus, boolean selected) {
        if (selected) {
            tvSelectStatus.setText("已选");
            MyTextUtil.setViewBackgroundDrawable(tvSelectStatus, 0xFFE94840, new float[]{8f, 0f, 8f, 0f});
            MyTextUtil.setTextViewLeftDrawable(tvSelectStatus, R.mipmap.img_preview_history_item_selected);
        } else {
            tvSelectStatus.setText("选择");
            MyTextUtil.setViewBackgroundDrawable(tvSelectStatus, 0x80666666, new float[]{8f, 0f, 8f, 0f});
            MyTextUtil.setTextViewLeftDrawable(tvSelectStatus, R.mipmap.img_preview_history_item_unselected);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty so the adapter can be attached before data arrives.
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Inner class so its constructor can read the adapter's context, recyclerView field and
     * listeners; all listeners are attached once here and find their row through view tags set
     * during bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View topLine;
        private final View bottomLine;
        private final View borderLayout;
        private final ImageView ivHi;
        private final ImageView btnRecall;
        private final ImageView ivNotifyStatus;
        private final TextView tvFavoriteNote;
        private final ImageView iv_icon;
        private final ImageView ivDecorate;
        private final ImageView iv_video_tag;
        private final ImageView iv_pause_shade;
        private final TextView tv_name;
        private final TextView tv_level;
        private final RecyclerView tagRecyclerView;
        /**
         * Not final: created lazily on the first bind that has tags and then reused.
         */
        private MyTechListTagAdapter tagAdapter;
        private final TextView tvStar;
        private final MyNestedHorizontalScrollView starScrollView;
        private final View starLayout;
        private final TextView tvPrice;
        private final TextView tv_order_num;
        private final TextView tv_in_scope;
        private final TextView tv_in_scope_1;
        private final TextView tvCommentRate;
        private final TextView tv_desc;
        private final View shopLayout;
        private final TextView tv_shop_name;
        private final TextView tv_distance;
        private final TextView tv_distance_1;
        private final TextView tvSelectStatus;
        private final View ahLayout;
        private final TextView tvAHText;
        private final TextView tvAH;
        private final View itemLayout;

        public ViewHolder(View view) {
            super(view);
            topLine = view.findViewById(R.id.item_tech_top_line);
            bottomLine = view.findViewById(R.id.item_tech_bottom_line);
            borderLayout = view.findViewById(R.id.item_tech_item_border_layout);
            ivHi = view.findViewById(R.id.item_tech_item_hi);
            btnRecall = view.findViewById(R.id.item_appoint_technician_btn_recall);
            ivNotifyStatus = view.findViewById(R.id.item_tech_notify_status);
            tvFavoriteNote = view.findViewById(R.id.item_tech_tv_favorite_note);
            iv_icon = view.findViewById(R.id.item_appoint_technician_icon);
            ivDecorate = view.findViewById(R.id.item_appoint_technician_decorate);
            iv_video_tag = view.findViewById(R.id.item_appoint_technician_video_tag);
            iv_pause_shade = view.findViewById(R.id.item_appoint_technician_pause_shade);
            tv_name = view.findViewById(R.id.item_appoint_technician_tv_name);
            tv_level = view.findViewById(R.id.item_appoint_technician_tv_level);
            tagRecyclerView = view.findViewById(R.id.item_appoint_technician_tag_recyclerview);
            // A horizontal layout manager so a row's tags scroll sideways inside the vertical
            // list.
            tagRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            starScrollView = view.findViewById(R.id.item_appoint_technician_rating_scrollview);
            // Passes the outer RecyclerView to the rating scroll view, which is why
            // setRecyclerView must be called before holders are created.
            starScrollView.setRecyclerView(recyclerView);
            starLayout = view.findViewById(R.id.item_appoint_technician_rating_layout);
            // Nested scrolling is turned off on the rating layout.
            starLayout.setNestedScrollingEnabled(false);
            tvStar = view.findViewById(R.id.item_appoint_technician_text_rating);
            tvPrice = view.findViewById(R.id.item_appoint_technician_text_price);
            tv_order_num = view.findViewById(R.id.item_appoint_technician_text_order_num);
            tv_in_scope = view.findViewById(R.id.item_appoint_technician_text_in_scope);
            tv_in_scope_1 = view.findViewById(R.id.item_appoint_technician_text_in_scope_1);
            tvCommentRate = view.findViewById(R.id.item_appoint_technician_text_comment_rate);
            tv_desc = view.findViewById(R.id.item_appoint_technician_text_desc);
            shopLayout = view.findViewById(R.id.item_appoint_technician_shop_layout);
            tv_shop_name = view.findViewById(R.id.item_appoint_technician_text_shop);
            tv_distance = view.findViewById(R.id.item_appoint_technician_text_distance);
            tv_distance_1 = view.findViewById(R.id.item_appoint_technician_text_distance_1);
            tvSelectStatus = view.findViewById(R.id.item_appoint_technician_tv_select_status);
            ahLayout = view.findViewById(R.id.item_tech_ahead_hours_layout);
            tvAHText = view.findViewById(R.id.item_tech_ahead_hours_textview);
            tvAH = view.findViewById(R.id.item_tech_ahead_hours);
            btnRecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position tag is unboxed into requestTechRecall's int parameter, so the
                    // button must have been tagged by a bind.
                    Integer tag = (Integer) v.getTag();
                    requestTechRecall(tag);
                }
            });
            itemLayout = view.findViewById(R.id.item_tech_layout);
            // The item and rating clicks both go to the same listener, which is passed the clicked
            // view so it can read the position tag.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(v);
                    }
                }
            });
            starLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(v);
                    }
                }
            });
            // Touches on the tag list are handed to a ChildTouchListener built with the item
            // layout.
            tagRecyclerView.setOnTouchListener(new ChildTouchListener(itemLayout));
            ivNotifyStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bell is tagged only in favorites mode, where it is also the only mode
                    // that shows it.
                    final int position = (int) v.getTag();
                    requestFavoriteNotifyByItem(position);
                }
            });
        }
    }

    /**
     * 一键召回
     */
    private void requestTechRecall(final int position) {
        // An index that no longer exists, for example after the list shrank, ends the call
        // quietly.
        final Technician tech;
        try {
            tech = list.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A technician without a dwid cannot be recalled.
        if (tech != null && !MyTextUtil.isEmptyString(tech.getDwid())) {
            String type;
            // The type follows the same order as the button images: offline → ONLINE, online but
            // out of range → RANGE, otherwise TIME.
            if (tech.getStatus() != 1) {
                type = "ONLINE";
            } else {
                if (!tech.isInScope()) {
                    type = "RANGE";
                } else {
                    type = "TIME";
                }
            }
            final UserManager userManager = UserManager.getInstance(mContext);
            final User userInfo = userManager.getUserInfo();
            // With no logged-in user, nothing is sent and no dialog appears.
            if (userInfo != null) {
                if (mProgressDialog == null) {
                    mProgressDialog = new MyProgressBarDialog(mContext);
                }
                mProgressDialog.show();

                // The body carries user, technician and reason, plus the community location when
                // one exists.
                RequestParams params = new RequestParams();
                params.setPost(true);
                params.addBodyParameter("userId", userInfo.getUserId());
                params.addBodyParameter("dwid", tech.getDwid());
                params.addBodyParameter("type", type);
                Community community = CommunityManager.getInstance(mContext).getCommunity();
                // With no community, latitude, longitude and address are left out; the address
                // joins city, then a space, then area and name with no separator, e.g. city A,
                // area B, name C gives "A BC".
                if (community != null) {
                    params.addBodyParameter("lat", community.getLat());
                    params.addBodyParameter("lng", community.getLng());
                    // 地址
                    params.addBodyParameter("address", String.format("%s %s%s",
                            community.getCity(), community.getArea(), community.getName()));
                }
                // The user id appears both in the path and in the body.
                String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/" + userInfo.getUserId() + "/user/call/tech";
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.mUrl = url;
                downloadTask.requestParams = params;
                downloadTask.mTag = "requestTechRecall";
                downloadTask.mId = "requestTechRecall";
                downloadTask.cookieStatus = 2;
                DownloadCenter
                        .getInstance(mContext)
                        .start(downloadTask, new MyDownloadListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                try {
                                    // Marks the technician selected, which disables and dims its
                                    // recall button on the next bind; the position is the one
                                    // captured at click time.
                                    list.get(position).setSelected(true);
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The dialog is closed on both success and failure so it never
                                // stays on screen after a reply.
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                                new RecallSuccessDialog().showRecallSuccessDialog(mContext);
                            }

                            @Override
                            public void onFail(String message, int code, boolean fromServer) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                                MyToast.showToast((Activity) mContext, message, fromServer);
                            }
                        });
            }
        }
    }

    /**
     * 切换是否通知
     *
     * @param position position
     */
    private void requestFavoriteNotifyByItem(final int position) {
        // Same guard as the recall request: a stale position ends the call quietly.
        Technician tech;
        try {
            tech = list.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Like the recall request, this needs a dwid and a logged-in user, otherwise it is a
        // no-op.
        if (tech != null && !MyTextUtil.isEmptyString(tech.getDwid())) {
            final UserManager userManager = UserManager.getInstance(mContext);
            final User userInfo = userManager.getUserInfo();
            if (userInfo != null) {
                if (mProgressDialog == null) {
                    mProgressDialog = new MyProgressBarDialog(mContext);
                }
                mProgressDialog.show();

                RequestParams params = new RequestParams();
                params.setPost(true);
                params.addBodyParameter("userId", userInfo.getUserId());
                params.addBodyParameter("dwid", tech.getDwid());
                // The new value is the inverse of the current one, and any value other than 1
                // counts as off, e.g. 1 sends 0 and both 0 and 2 send 1.
                final int isNotice = tech.getIsNotice() == 1 ? 0 : 1;
                params.addBodyParameter("isNotice", isNotice);
                String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/technician/" + userInfo.getUserId() + "/modify/isNotice";
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.mUrl = url;
                downloadTask.requestParams = params;
                downloadTask.mTag = "requestFavoriteNotifyByItem";
                downloadTask.mId = "requestFavoriteNotifyByItem";
                downloadTask.cookieStatus = 2;
                DownloadCenter
                        .getInstance(mContext)
                        .start(downloadTask, new MyDownloadListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                try {
                                    // The local flag changes only after the server accepts, so a
                                    // failed request leaves the icon as it was.
                                    list.get(position).setIsNotice(isNotice);
                                    // Uses the "notify" payload so only the bell icon is redrawn
                                    // rather than the whole row.
                                    notifyItemChanged(position, "notify");
                                } catch (Exception ignored) {
                                }
                                // Tells the caller whether notifications are now on, even if the
                                // local update threw.
                                if (mCallBackListener != null) {
                                    mCallBackListener.onBack(isNotice == 1);
                                }
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                            }

                            @Override
                            public void onFail(String message, int code, boolean fromServer) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                                MyToast.showToast((Activity) mContext, message, fromServer);
                            }
                        });
            }
        }
    }

    /**
     * Nested adapter for a row of plain TextViews: the first entry is bold, text_5 colored and
     * gets the star icon, while later entries are grey with left padding and no icon.
     */
    private class MyStarAdapter extends RecyclerView.Adapter<MyStarAdapter.ViewHolder> {
        private ArrayList<String> list;
        private final int dp10;

        public MyStarAdapter(ArrayList<String> list) {
            this.list = list;
            dp10 = DisplayUtil.dip2px(mContext, 10);
        }

        public void setDatas(ArrayList<String> list) {
            this.list = list;
        }

        /**
         * Never returns null: a missing list is replaced with an empty one that the adapter then
         * keeps.
         */
        public ArrayList<String> getDatas() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        @Override
        public MyStarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is a bare TextView created in code, with no layout file, styled once in
            // its ViewHolder.
            View view = new TextView(parent.getContext());
            return new MyStarAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyStarAdapter.ViewHolder holder, int position) {
            String name = list.get(position);
            holder.tv.setText(MyTextUtil.getStringDefaultEmpty(name));
            // Bold, padding and drawable are set in both branches because recycled views keep the
            // styling from their previous position.
            if (position == 0) {
                holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.tv.getPaint().setFakeBoldText(true);
                holder.tv.setPadding(0, 0, 0, 0);
                MyTextUtil.setTextViewLeftDrawable(holder.tv, R.mipmap.img_select_tech_list_star_1);
            } else {
                holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
                holder.tv.getPaint().setFakeBoldText(false);
                // The 10dp left padding spaces out every entry after the first, since the first
                // entry has the star icon before its text.
                holder.tv.setPadding(dp10, 0, 0, 0);
                MyTextUtil.clearTextViewDrawable(holder.tv);
            }
        }

        @Override
        public int getItemCount() {
            if (list == null) return 0;
            return list.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv;

            public ViewHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView;
                // Text size and icon gap are fixed when the holder is created because every entry
                // uses them; per-position styling happens in onBindViewHolder.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 2));
            }
        }
    }
}
