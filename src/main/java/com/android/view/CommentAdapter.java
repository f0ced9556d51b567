/*
 * Renders a list of comments into rows of one recycled item layout and handles the clicks on those
 * rows. getView looks up the row's views once into a ViewHolder stored as the row's tag, then
 * fills them from the Comment at that position; simpleType picks how much of the row is filled.
 * Sorting, delete, modify and the collapsed-comments notice pass their clicks to the listener
 * given to the constructor, while like, reply, order, picture, technician and "more" clicks come
 * back to onClick here. onClick reads the ids, positions or image lists that getView stored as
 * view tags, so the tags set during binding and the lookups in onClick must stay in step. The
 * comment list is shared state: setHideCommentCount may add a placeholder to it, and the like
 * request and reply expansion change its entries before the list is redrawn.
 */
package com.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.activity.CommentComplaintsActivity;
import com.android.activity.CommentInfoActivity;
import com.android.activity.OrderDetailsActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.TouchImageActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.Community;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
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

/** 服务评价 */
public class CommentAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used to inflate rows and start screens. Several click paths cast it to Activity, so those
     * clicks need the adapter to be built with an Activity.
     */
    private final Context mContext;
    /**
     * Keeps the list reference exactly as passed in, so setHideCommentCount adds its placeholder
     * to the caller's list, and the like callback reads entries back from it by index.
     */
    private List<Comment> objects;
    /**
     * Formats creation times to day precision for the time label; the pattern has no time-of-day
     * part.
     */
    private final SimpleDateFormat mDateFormat;
    /**
     * Receives clicks on the sort tabs, both delete buttons, the modify button and the
     * collapsed-comments notice. It tells them apart by view id and reads the tags that getView
     * sets.
     */
    private final View.OnClickListener onClickListener;
    /**
     * Chooses the branch in getView. 4 binds only the shared fields and pictures. 0, 1 and 2 bind
     * the full row, and 2 also shows the delete and modify controls. 3 only adjusts margins. Any
     * other value binds the shared fields and stops.
     */
    private final int simpleType;
    /**
     * When positive, the last row of types 0 and 1 shows the collapsed-comments notice. A list
     * that holds only the placeholder shows nothing but that notice.
     */
    private int hideCommentCount;
    /** 排序方式：最新、有用 */
    public static final String SORT_TIME = "time";
    /**
     * Value of sortStr that highlights the "useful" tab, as SORT_TIME does for the time tab.
     */
    public static final String SORT_USEFUL = "like";
    /**
     * When null or empty, no row shows the sort bar. Any value other than the two constants shows
     * the bar but leaves the tab colours and icons as the recycled view had them.
     */
    private String sortStr;
    /**
     * Read once from the current community at construction and compared with each comment's
     * technician city. It stays null when no community is set, and a later community change is not
     * picked up.
     */
    private String currCity;
    /**
     * Only read for the first row of types 0 and 1.
     */
    private boolean isShowTopLine = true;
    // 加载数据
    private final MyProgressBarDialog mProgressDialog;

    /**
     * Builds the progress dialog used by the like request and takes a snapshot of the current
     * city. The list is used as given, so it may be null, and getCount then reports zero.
     */
    public CommentAdapter(Context context, List<Comment> objects, int simpleType, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.objects = objects;
        this.simpleType = simpleType;
        this.onClickListener = onClickListener;
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mProgressDialog = new MyProgressBarDialog(context);
        Community community = CommunityManager.getInstance(context).getCommunity();
        if (community != null) {
            this.currCity = community.getCity();
        }
    }

    /**
     * Takes effect the next time rows are bound, for example after notifyDataSetChanged.
     */
    public void setShowTopLine(boolean isShowTopLine) {
        this.isShowTopLine = isShowTopLine;
    }

    /**
     * With a positive count and an empty or null list, adds one blank Comment with no id, so
     * getCount becomes 1 and getView draws only the notice. Example: count 3 with an empty list
     * gives [blank] and one notice row. A list that already holds that blank entry is not empty,
     * so calling this again does not add a second placeholder.
     */
    public void setHideCommentCount(int hideCommentCount) {
        this.hideCommentCount = hideCommentCount;
        if (hideCommentCount > 0 && (objects == null || objects.isEmpty())) {
            if (objects == null) {
                objects = new ArrayList<>();
            }
            objects.add(new Comment());
        }
    }

    /**
     * Set the sort mode before redrawing; only position 0 of types 0 and 1 reads it.
     */
    public void setSortStr(String sortStr) {
        this.sortStr = sortStr;
    }

    /**
     * A null list counts as empty, which is the only state where getView is never called.
     */
    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    /**
     * Returns null only for a null list; a position outside the list throws from List.get.
     */
    @Override
    public Object getItem(int position) {
        return objects == null ? null : objects.get(position);
    }

    /**
     * Row ids are positions, so an id no longer matches its comment once the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills one row. Shared fields (avatar, nick, stars, VIP badge, date, text, picture size) are
     * bound first, then simpleType decides the rest. Only types 0 to 2 go on to the location and
     * technician sections after the switch. Every branch resets the visibility of what it touches,
     * because a recycled row may still carry another comment's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up and listeners attached only when a row is first inflated. Listeners
        // read their data from tags at click time, so they never need rebinding when the row is
        // recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_item_comment, null);
            holder.sortLayout = convertView.findViewById(R.id.item_comment_sort_layout);
            holder.sortTime = (TextView) convertView.findViewById(R.id.item_comment_sort_time);
            holder.sortUseful = (TextView) convertView.findViewById(R.id.item_comment_sort_useful);
            // Sort taps go to the outer listener, which can change sortStr and reload.
            holder.sortTime.setOnClickListener(onClickListener);
            holder.sortUseful.setOnClickListener(onClickListener);

            holder.btnMore = convertView.findViewById(R.id.item_comment_btn_more);
            // "More" is handled here by opening the report sheet for the comment id in its tag.
            holder.btnMore.setOnClickListener(this);
            holder.rootView = convertView.findViewById(R.id.item_comment_rootview);
            holder.itemLayout = convertView.findViewById(R.id.item_comment_item_layout);
            holder.topLine = convertView.findViewById(R.id.item_comment_top_line);
            holder.bottomLine = convertView.findViewById(R.id.item_comment_bottom_line);
            holder.layoutItem = convertView.findViewById(R.id.item_comment_layout_item);
            holder.mImageLevel = (ImageView) convertView.findViewById(R.id.item_comment_img_comment_head_level);
            holder.mImageHead = (MyImageView) convertView.findViewById(R.id.item_comment_img_comment_head);
            holder.mTextNick = (TextView) convertView.findViewById(R.id.item_comment_text_comment_nick);
            holder.mBtnDel = (TextView) convertView.findViewById(R.id.item_comment_btn_delete);

            // 我的评论相关
            holder.mDelLayout = convertView.findViewById(R.id.item_comment_my_delete_layout);
            holder.mBtnDel_1 = (TextView) convertView.findViewById(R.id.item_comment_btn_delete_1);
            holder.mBtnModifyLine = convertView.findViewById(R.id.item_comment_btn_modify_line);
            holder.mBtnModify = (TextView) convertView.findViewById(R.id.item_comment_btn_modify);

            holder.mPicLayout = (LinearLayout) convertView.findViewById(R.id.item_comment_pic_layout);

            holder.mTextComment = (TextView) convertView.findViewById(R.id.item_comment_text_comment);
            holder.mBtnLike = (TextView) convertView.findViewById(R.id.item_comment_location_btn_like);
            holder.mBtnReply = (TextView) convertView.findViewById(R.id.item_comment_location_btn_reply);
            holder.mTextReplyComment = (TextView) convertView.findViewById(R.id.item_comment_tv_reply);

            holder.mTextTime = (TextView) convertView.findViewById(R.id.item_comment_text_comment_time);
            holder.ivPic_1 = (ImageView) convertView.findViewById(R.id.item_comment_iv_pic_1);
            holder.ivPic_2 = (ImageView) convertView.findViewById(R.id.item_comment_iv_pic_2);
            holder.ivPic_3 = (ImageView) convertView.findViewById(R.id.item_comment_iv_pic_3);
            holder.ivPic_4 = (ImageView) convertView.findViewById(R.id.item_comment_iv_pic_4);
            holder.ratingbar = (RatingBar) convertView.findViewById(R.id.service_details_ratingbar);
            holder.mLocationLayout = convertView.findViewById(R.id.item_comment_like_and_reply_layout);
            holder.mTvLocCity = (TextView) convertView.findViewById(R.id.item_comment_location_tv_city);

            // 技师信息相关
            holder.mTechLayout = convertView.findViewById(R.id.item_comment_tech_layout);
            holder.mTvTechPhoto = (ImageView) convertView.findViewById(R.id.item_comment_iv_tech_photo);
            holder.mTvTechName = (TextView) convertView.findViewById(R.id.item_comment_tv_tech_name);
            holder.mTvTechNameLine = convertView.findViewById(R.id.item_comment_tv_tech_name_line);
            holder.mTvTechName2 = (TextView) convertView.findViewById(R.id.item_comment_tv_tech_name_2);
            holder.mIvTechTag = (ImageView) convertView.findViewById(R.id.item_comment_iv_tech_name_tag);

            // 订单信息
            holder.mOrderInfoLayout = convertView.findViewById(R.id.item_comment_order_info);
            holder.mTvOrderId = (TextView) convertView.findViewById(R.id.item_comment_tv_order_id);
            holder.mBottomLayout = convertView.findViewById(R.id.item_comment_bottom_layout);

            holder.mTvHideComment = (TextView) convertView.findViewById(R.id.item_comment_bottom_tv_hide_comment);

            // The like, reply, reply-text, order, picture and technician views report to this
            // adapter. Delete, modify and the notice report to the outer listener.
            holder.mBtnLike.setOnClickListener(this);
            holder.mBtnReply.setOnClickListener(this);
            holder.mTextReplyComment.setOnClickListener(this);
            holder.mBtnDel.setOnClickListener(onClickListener);
            holder.mBtnDel_1.setOnClickListener(onClickListener);
            holder.mBtnModify.setOnClickListener(onClickListener);
            holder.mOrderInfoLayout.setOnClickListener(this);
            holder.ivPic_1.setOnClickListener(this);
            holder.ivPic_2.setOnClickListener(this);
            holder.ivPic_3.setOnClickListener(this);
            holder.ivPic_4.setOnClickListener(this);
            holder.mTechLayout.setOnClickListener(this);
            holder.mTvHideComment.setOnClickListener(onClickListener);

            // The holder rides on the row so recycled rows skip every findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Assumes a non-null list; getCount returns 0 otherwise, so no row is requested.
        Comment comment = objects.get(position);

        // Matches only the blank placeholder added by setHideCommentCount: a single entry with an
        // empty id while hiding is on. A real single comment has an id and is drawn normally. The
        // early return skips all other binding.
        if (hideCommentCount > 0 && objects.size() == 1 && TextUtils.isEmpty(comment.getId())) {
            holder.sortLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
            holder.mOrderInfoLayout.setVisibility(View.GONE);
            holder.mBottomLayout.setVisibility(View.VISIBLE);
            holder.mTvHideComment.setVisibility(View.VISIBLE);
            holder.mTvHideComment.setText("已折叠对您帮助不大的评价");
            return convertView;
        } else {
            // Restores what the placeholder branch hid, in case this recycled row last showed the
            // notice.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.mTvHideComment.setVisibility(View.GONE);
        }

        // Four square thumbnails share the screen width minus 115dp. Example: a 1080px screen at
        // density 3 gives 115dp = 345px, and (1080 - 345) / 4 = 183px after integer division.
        int wh = (Util.getScreenWidth(mContext) -
                DisplayUtil.dip2px(mContext, 115)) / 4;
        holder.ivPic_1.getLayoutParams().width = wh;
        holder.ivPic_1.getLayoutParams().height = wh;
        holder.ivPic_2.getLayoutParams().width = wh;
        holder.ivPic_2.getLayoutParams().height = wh;
        holder.ivPic_3.getLayoutParams().width = wh;
        holder.ivPic_3.getLayoutParams().height = wh;
        holder.ivPic_4.getLayoutParams().width = wh;
        holder.ivPic_4.getLayoutParams().height = wh;

        // Loads the avatar as a circle, with the default man photo while loading or when the URL
        // gives nothing.
        String iconUrl = comment.getIconUrl();
        MyImageLoader.getInstance().loadCircleImagePH(mContext, iconUrl,
                R.mipmap.img_me_default_photo_man, holder.mImageHead);

        String nick = comment.getNick();
        holder.mTextNick.setText(nick);
        int star = comment.getStar();
        // The integer star count sets the rating bar directly.
        holder.ratingbar.setRating(star);
        holder.mImageLevel.setVisibility(comment.isVip() ? View.VISIBLE : View.GONE);

        long createtime = comment.getCreatetime();
        // A time of zero or less clears the label rather than showing the epoch date; clearing
        // matters for recycled rows.
        if (createtime > 0) {
            String time = mDateFormat.format(new Date(createtime));
            holder.mTextTime.setText(time);
        } else {
            holder.mTextTime.setText("");
        }

        // Visibility follows the cleaned text, so a comment that becomes empty after
        // removeStringCRLF hides its text view.
        String commentText = MyTextUtil.removeStringCRLF(comment.getComment());
        if (!MyTextUtil.isEmptyString(commentText)) {
            holder.mTextComment.setVisibility(View.VISIBLE);
            holder.mTextComment.setText(commentText);
        } else {
            holder.mTextComment.setVisibility(View.GONE);
        }

        // Types 4 and 3 and unknown types return early, so only 0, 1 and 2 reach the location and
        // technician code below.
        switch (simpleType) {
            case 4:
                // Type 4 uses a translucent background and custom padding, and shows pictures but
                // none of the like, reply or technician controls.
                holder.rootView.setBackgroundResource(R.color.translucent);
                refreshPicView(holder, comment.getImgThumbPath(), comment.getImgPath());
                holder.itemLayout.setPadding(0, DisplayUtil.dip2px(mContext, 15), 0,
                        DisplayUtil.dip2px(mContext, 10));
                return convertView;
            case 0:case 1:case 2:
                // Type 2 shows the own-comment delete button, tagged with the comment id for the
                // outer listener.
                if ( simpleType == 2 ) {
                    holder.mDelLayout.setVisibility(View.VISIBLE);
                    holder.mBtnDel_1.setTag(comment.getId());
                    // Only comments with an order id get the modify button (tagged with the
                    // position) and the order row (tagged with the order id, which onClick opens).
                    if (!MyTextUtil.isEmptyString(comment.getOrderId())) {
                        holder.mBtnModifyLine.setVisibility(View.VISIBLE);
                        holder.mBtnModify.setVisibility(View.VISIBLE);
                        holder.mBtnModify.setTag(position);
                        holder.mOrderInfoLayout.setTag(comment.getOrderId());
                        holder.mOrderInfoLayout.setVisibility(View.VISIBLE);
                        holder.mTvOrderId.setText(String.format("订单号：%s", comment.getOrderId()));
                        ((LinearLayout.LayoutParams) holder.bottomLine.getLayoutParams()).topMargin = 0 ;
                        // The divider is restyled here because the same view serves as the
                        // last-row divider in other branches.
                        holder.bottomLine.setBackgroundResource(R.color.view_line);
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.mBtnModifyLine.setVisibility(View.GONE);
                        holder.mBtnModify.setVisibility(View.GONE);
                        holder.bottomLine.setVisibility(View.GONE);
                        holder.mOrderInfoLayout.setVisibility(View.GONE);
                    }
                }
                // Type 2 drops the sort bar logic, the per-row delete, the top line and the shop
                // reply, keeping only its own controls.
                if ( simpleType == 2 ) {
                    holder.mBtnDel.setVisibility(View.GONE);
                    holder.topLine.setVisibility(View.GONE);
                    holder.mTextReplyComment.setVisibility(View.GONE);
                } else {
                    // The sort bar appears only above the first row. The active tab gets the dark
                    // colour and the "_1" icon, the other tab the grey colour and "_0" icon.
                    if (position == 0 && !MyTextUtil.isEmptyString(sortStr)) {
                        holder.sortLayout.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(sortStr, SORT_TIME)) {
                            holder.sortTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                            MyTextUtil.setTextViewRightDrawable(mContext, holder.sortTime, R.mipmap.img_comment_sort_time_1);
                            holder.sortUseful.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
                            MyTextUtil.setTextViewRightDrawable(mContext, holder.sortUseful, R.mipmap.img_comment_sort_useful_0);
                        } else if (TextUtils.equals(sortStr, SORT_USEFUL)) {
                            holder.sortTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
                            MyTextUtil.setTextViewRightDrawable(mContext, holder.sortTime, R.mipmap.img_comment_sort_time_0);
                            holder.sortUseful.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                            MyTextUtil.setTextViewRightDrawable(mContext, holder.sortUseful, R.mipmap.img_comment_sort_useful_1);
                        }
                    } else {
                        holder.sortLayout.setVisibility(View.GONE);
                    }

                    // Every row of types 0 and 1 offers "more", which leads to reporting the
                    // comment id stored here.
                    holder.btnMore.setVisibility(View.VISIBLE);
                    holder.btnMore.setTag(comment.getId());
                    // The per-row delete appears only on the user's own comment, tagged with its
                    // id for the outer listener.
                    if (comment.isMyComment()) {
                        holder.mBtnDel.setTag(comment.getId());
                        holder.mBtnDel.setVisibility(View.VISIBLE);
                    } else {
                        holder.mBtnDel.setVisibility(View.GONE);
                    }
                    holder.topLine.setVisibility(position == 0 && isShowTopLine ? View.VISIBLE : View.GONE);
                    // Only the last row shows the bottom area, and it shows the collapsed notice
                    // there when hideCommentCount is positive.
                    if (position == objects.size() - 1) {
                        holder.mBottomLayout.setVisibility(View.VISIBLE);
                        if (hideCommentCount > 0) {
                            ((LinearLayout.LayoutParams) holder.bottomLine.getLayoutParams()).topMargin = 0 ;
                            holder.bottomLine.setBackgroundResource(R.color.view_line);
                            holder.bottomLine.setVisibility(View.VISIBLE);
                            holder.mTvHideComment.setVisibility(View.VISIBLE);
                            holder.mTvHideComment.setText("已折叠对您帮助不大的评价");
                        } else {
                            holder.mTvHideComment.setVisibility(View.GONE);
                            holder.bottomLine.setVisibility(View.GONE);
                        }
                    } else {
                        holder.bottomLine.setVisibility(View.GONE);
                        holder.mBottomLayout.setVisibility(View.GONE);
                    }
                    // The reply text is tagged with its position so onClick can expand it. Its
                    // line limit is read from the comment, so an expanded reply stays expanded
                    // after the row is recycled.
                    String replyComment = comment.getReplyComment();
                    if (MyTextUtil.isEmptyString(replyComment)) {
                        holder.mTextReplyComment.setVisibility(View.GONE);
                    } else {
                        holder.mTextReplyComment.setTag(position);
                        holder.mTextReplyComment.setVisibility(View.VISIBLE);
                        holder.mTextReplyComment.setText(String.format("商家回复：%s", replyComment));
                        holder.mTextReplyComment.setMaxLines(comment.getReplyCommentMaxLines());
                    }
                }

                // The like button carries the position, not the id; requestCommentLike looks the
                // comment up by that index.
                holder.mBtnLike.setTag(position);
                holder.mBtnReply.setTag(comment.getId());
                holder.layoutItem.setTag(comment.getId());
                int likeNum = comment.getLikeNum();
                // Counts above 999 are capped for display, so 1500 shows "999". Zero or a negative
                // count shows the "useful" label instead of a number.
                if (likeNum > 0) {
                    if (likeNum > 999) {
                        likeNum = 999;
                    }
                    holder.mBtnLike.setText(String.valueOf(likeNum));
                } else {
                    holder.mBtnLike.setText("有用");
                }
                // The selected state gives the liked look and is the state the next tap reverses.
                holder.mBtnLike.setSelected(comment.isLike());

                // Pictures are bound for types 0 to 2 as well as 4; the location row is shown only
                // here.
                refreshPicView(holder, comment.getImgThumbPath(), comment.getImgPath());
                holder.mLocationLayout.setVisibility(View.VISIBLE);
                break;
            // Assumes the rating bar's parent is a LinearLayout inside a LinearLayout. These
            // margin changes persist on the recycled row and are not undone by other types.
            case 3:
                int mt = DisplayUtil.dip2px(mContext, 5);
                LinearLayout layout = (LinearLayout) holder.ratingbar.getParent();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
                lp.topMargin = mt;
                layout.setLayoutParams(lp);
                lp = (LinearLayout.LayoutParams) holder.mTextComment.getLayoutParams();
                lp.topMargin = 0;
                lp.bottomMargin = mt;
                holder.mTextComment.setLayoutParams(lp);
                // Adds 1px of extra line spacing with a multiplier of 1.
                holder.mTextComment.setLineSpacing(1,1);
                return convertView;
            default:
                return convertView;
        }

        // Nulls become empty strings, so a comment with only a city shows "city " with a trailing
        // space.
        String city = MyTextUtil.getStringDefaultEmpty(comment.getCity());
        String area = MyTextUtil.getStringDefaultEmpty(comment.getArea());
        String name = MyTextUtil.getStringDefaultEmpty(comment.getName());
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(area)) {
            holder.mTvLocCity.setText("");
        } else {
            holder.mTvLocCity.setText(String.format("%s %s", city, area));
        }
        // A non-zero confirm type shows the shop title first and the technician second; zero shows
        // the technician with the first price name.
        if (comment.getTechConfirmType() != 0) {
            String serviceTitle = comment.getServiceTitle();
            // Space for the technician name starts at the screen width minus 116dp, then loses the
            // shop title width plus 23dp and 40dp for the tag icon. Example: on a 1080px screen at
            // density 3, 1080 - 348 = 732px before those deductions.
            int maxWidth  = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 116);
            // 先显示商家信息
            int serviceShowCount = 0;
            // serviceShowCount counts the shown parts (shop title, technician); it drives the
            // divider and the section's visibility.
            if (!MyTextUtil.isEmptyString(serviceTitle)) {
                serviceShowCount ++;
                holder.mTvTechName2.setVisibility(View.VISIBLE);
                holder.mTvTechName2.setText(MyTextUtil.getStringDefaultEmpty(serviceTitle));
                MyTextUtil.setTextViewLeftDrawable(mContext, holder.mTvTechName2, R.mipmap.img_comment_list_shop_icon);
                maxWidth -= (MyTextUtil.getStringWidth(holder.mTvTechName2) + DisplayUtil.dip2px(mContext, 23));
            } else {
                holder.mTvTechName2.setVisibility(View.GONE);
            }
            // Without a name or technician id the technician part is hidden and disabled. A null
            // tag also makes onClick ignore any tap that still arrives.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(comment.getDwid())) {
                ((LinearLayout.LayoutParams) holder.mTvTechName2.getLayoutParams()).leftMargin = DisplayUtil.dip2px(mContext, 3);
                holder.mTechLayout.setTag(null);
                holder.mTechLayout.setEnabled(false);
                holder.mTechLayout.setClickable(false);
                holder.mTvTechName.setVisibility(View.GONE);
                holder.mTvTechPhoto.setVisibility(View.GONE);
                holder.mTvTechNameLine.setVisibility(View.GONE);
                holder.mIvTechTag.setVisibility(View.GONE);
            } else {
                serviceShowCount ++;
                // The divider between the shop title and the technician appears only when both are
                // shown.
                holder.mTvTechNameLine.setVisibility(serviceShowCount > 1 ? View.VISIBLE: View.GONE);
                holder.mTvTechName.setVisibility(View.VISIBLE);
                holder.mTvTechPhoto.setVisibility(View.VISIBLE);
                // The technician opens only when techSpecial is 1, the technician's city equals
                // the current city and the app channel is not the one excluded here. The tag holds
                // the technician id for onClick.
                if (comment.getTechSpecial() == 1 &&
                        TextUtils.equals(comment.getTechCity(), currCity)
                        && !TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei")) {
                    holder.mTechLayout.setTag(comment.getDwid());
                    holder.mTechLayout.setEnabled(true);
                    holder.mTechLayout.setClickable(true);
                    holder.mIvTechTag.setVisibility(View.VISIBLE);
                    // Leaves room for the tag icon shown beside the name.
                    maxWidth -= DisplayUtil.dip2px(mContext, 40);
                } else {
                    holder.mTechLayout.setEnabled(false);
                    holder.mTechLayout.setClickable(false);
                    holder.mIvTechTag.setVisibility(View.GONE);
                }
                holder.mTvTechName.setText(name);
                holder.mTvTechName.setMaxWidth(maxWidth);
                MyImageLoader.getInstance().loadCircleImagePH(mContext, comment.getWorkPhoto(),
                        R.mipmap.img_me_default_photo_man, holder.mTvTechPhoto);
                ((LinearLayout.LayoutParams) holder.mTvTechName2.getLayoutParams()).leftMargin = 0;
            }
            // The whole technician section hides when neither the shop title nor the technician is
            // shown.
            holder.mTechLayout.setVisibility(serviceShowCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Shows the technician only when both a name and a technician id exist; the second
            // text slot carries the first price name.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(comment.getDwid())) {
                holder.mTechLayout.setVisibility(View.GONE);
            } else {
                holder.mTechLayout.setVisibility(View.VISIBLE);
                holder.mTvTechName.setVisibility(View.VISIBLE);
                holder.mTvTechPhoto.setVisibility(View.VISIBLE);
                String firstPriceName = comment.getFirstPriceName();
                holder.mTvTechName.setText(name);
                int maxWidth  = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 116);
                // Removes the shop icon a recycled row may carry from the other branch, and resets
                // the margin that branch may have set.
                MyTextUtil.clearTextViewDrawable(holder.mTvTechName2);
                ((LinearLayout.LayoutParams) holder.mTvTechName2.getLayoutParams()).leftMargin = 0;
                if (MyTextUtil.isEmptyString(firstPriceName)) {
                    holder.mTvTechName2.setText("");
                    holder.mTvTechNameLine.setVisibility(View.GONE);
                } else {
                    holder.mTvTechName2.setText(firstPriceName);
                    holder.mTvTechNameLine.setVisibility(View.VISIBLE);
                    // Subtracts the price name width plus 8dp so the name and price fit on one
                    // line.
                    maxWidth -= (MyTextUtil.getStringWidth(holder.mTvTechName2) + DisplayUtil.dip2px(mContext, 8));
                }
                // The same city and channel test as above decides whether the technician can be
                // opened.
                if (comment.getTechConfirmType() == 0 &&
                        TextUtils.equals(comment.getTechCity(), currCity)
                        && !TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei")) {
                    holder.mTechLayout.setTag(comment.getDwid());
                    holder.mTechLayout.setEnabled(true);
                    holder.mTechLayout.setClickable(true);
                    holder.mIvTechTag.setVisibility(View.VISIBLE);
                    maxWidth -= DisplayUtil.dip2px(mContext, 40);
                } else {
                    holder.mTechLayout.setEnabled(false);
                    holder.mTechLayout.setClickable(false);
                    holder.mIvTechTag.setVisibility(View.GONE);
                }
                holder.mTvTechName.setMaxWidth(maxWidth);
                MyImageLoader.getInstance().loadCircleImagePH(mContext, comment.getWorkPhoto(),
                        R.mipmap.img_me_default_photo_man, holder.mTvTechPhoto);
            }
        }
        return convertView;
    }

    /**
     * The thumbnail string is a comma-separated list; empty or the literal "null" hides the
     * picture area. At most four thumbnails are shown, and views beyond the count are hidden.
     * Every shown view is tagged with the full-size list, so the tapped view's index chooses the
     * image to open.
     */
    private void refreshPicView(ViewHolder holder, String thumbPathStr, String imgPathStr) {

        if (TextUtils.isEmpty(thumbPathStr) || TextUtils.equals("null", thumbPathStr)) {
            holder.mPicLayout.setVisibility(View.GONE);
            return;
        } else {
            holder.mPicLayout.setVisibility(View.VISIBLE);
        }
        // String.split drops trailing empty pieces, so "a," shows one thumbnail, and "a,b,c,d,e"
        // is cut to four.
        if (thumbPathStr.contains(",")) {
            String[] imgThumbPaths= thumbPathStr.split(",");
            int length = imgThumbPaths.length;
            if (length > 4) {
                length = 4;
            }
            switch (length) {
                case 1:
                    displayImageView(imgPathStr, imgThumbPaths[0], holder.ivPic_1);
                    holder.ivPic_2.setVisibility(View.GONE);
                    holder.ivPic_3.setVisibility(View.GONE);
                    holder.ivPic_4.setVisibility(View.GONE);
                    break;
                case 2:
                    displayImageView(imgPathStr, imgThumbPaths[0], holder.ivPic_1);
                    displayImageView(imgPathStr, imgThumbPaths[1], holder.ivPic_2);
                    holder.ivPic_3.setVisibility(View.GONE);
                    holder.ivPic_4.setVisibility(View.GONE);
                    break;
                case 3:
                    displayImageView(imgPathStr, imgThumbPaths[0], holder.ivPic_1);
                    displayImageView(imgPathStr, imgThumbPaths[1], holder.ivPic_2);
                    displayImageView(imgPathStr, imgThumbPaths[2], holder.ivPic_3);
                    holder.ivPic_4.setVisibility(View.GONE);
                    break;
                case 4:
                    displayImageView(imgPathStr, imgThumbPaths[0], holder.ivPic_1);
                    displayImageView(imgPathStr, imgThumbPaths[1], holder.ivPic_2);
                    displayImageView(imgPathStr, imgThumbPaths[2], holder.ivPic_3);
                    displayImageView(imgPathStr, imgThumbPaths[3], holder.ivPic_4);
                    break;
            }
        } else {
            // With no comma the whole string is one thumbnail, shown in the first view.
            holder.ivPic_2.setVisibility(View.GONE);
            holder.ivPic_3.setVisibility(View.GONE);
            holder.ivPic_4.setVisibility(View.GONE);
            displayImageView(imgPathStr, thumbPathStr, holder.ivPic_1);
        }
    }

    /**
     * Shows a view, tags it with the full comma-separated list for showPicBig, and loads the
     * thumbnail rounded with radius 5 and a default picture.
     */
    private void displayImageView(String imgPathStr, String thumbPath, ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        iv.setTag(imgPathStr);
        MyImageLoader.getInstance().loadRoundCenterImagePH(mContext, thumbPath,
                R.mipmap.img_pic_default, 5, iv);
    }

    /**
     * Ignores rapid repeat taps, then dispatches by view id using the tags set in getView. The
     * reply, technician and "more" paths cast the context to Activity.
     */
    @Override
    public void onClick(View v) {
        if (Util.isFastDoubleClick()) return;
        int vId = v.getId();
        if (vId == R.id.item_comment_location_btn_like) {
            // Liking needs a signed-in user; otherwise checkIsLogin shows the login dialog and
            // nothing is sent.
            if (checkIsLogin()) {
                requestCommentLike((Integer) v.getTag());
            }
        } else if (vId == R.id.item_comment_location_btn_reply) {
            // Opens the comment detail screen for a result, using the comment id tag.
            String commentId = (String) v.getTag();
            if (!TextUtils.isEmpty(commentId)) {
                Intent intent = new Intent(mContext, CommentInfoActivity.class);
                intent.putExtra("commentId", commentId);
                ((Activity) mContext).startActivityForResult(intent, 22);
            }
        } else if (vId == R.id.item_comment_tech_layout) {
            // Records the click source before opening the technician screen. A signed-out user
            // sees the login dialog first, and the screen opens only after login succeeds.
            if (v.getTag() != null) {
                DaowayApplication.setOrderClickAction("comment");
                final String technicianId = (String) v.getTag();
                if (UserManager.getInstance(mContext).getUserInfo() == null) {
                    LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                        @Override
                        public void onSuccess(User user) {
                            Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
                            intent.putExtra("technicianId", technicianId);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onFail(String reason, int type, boolean realFail) {
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
                    intent.putExtra("technicianId", technicianId);
                    mContext.startActivity(intent);
                }
            }
        } else if (vId == R.id.item_comment_tv_reply) {
            // 展开商家回复的全部内容
            int position = (int)v.getTag();
            // Raises the stored limit as well as the view's, so the expanded reply survives
            // recycling.
            objects.get(position).setReplyCommentMaxLines(500);
            ((TextView) v).setMaxLines(500);
        } else if (vId == R.id.item_comment_order_info) {
            // The tag is the order id set only for type 2 rows that have an order.
            String tag = (String) v.getTag();
            if (!TextUtils.isEmpty(tag)) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("myOrderId", tag);
                mContext.startActivity(intent);
            }
        } else if (vId == R.id.item_comment_iv_pic_1) {
            // The index passed is the thumbnail slot, which matches the order of the
            // comma-separated full-size list.
            showPicBig((String) v.getTag(), 0);
        } else if (vId == R.id.item_comment_iv_pic_2) {
            showPicBig((String) v.getTag(), 1);
        } else if (vId == R.id.item_comment_iv_pic_3) {
            showPicBig((String) v.getTag(), 2);
        } else if (vId == R.id.item_comment_iv_pic_4) {
            showPicBig((String) v.getTag(), 3);
        } else if (vId == R.id.item_comment_btn_more) {
            // The tag is the comment id set in getView.
            showMoreDialog((String) v.getTag());
        }
    }

    /**
     * Splits the full-size list into gallery entries and opens the viewer at the given index. If
     * the list is shorter than the index, nothing opens. Example: "x,y" with index 2 gives two
     * entries, and 2 <= 2 returns early.
     */
    private void showPicBig(String urlStr, int position) {
        if (TextUtils.isEmpty(urlStr)) {return;}
        ArrayList<ShareData> imageUrl = new ArrayList<>();
        if (urlStr.contains(",")) {
            String[] urls = urlStr.split(",");
            for (String url : urls) {
                ShareData data = new ShareData();
                data.setImgUrl(url);
                data.setType("0");
                imageUrl.add(data);
            }
        } else {
            ShareData data = new ShareData();
            data.setImgUrl(urlStr);
            data.setType("0");
            imageUrl.add(data);
        }
        if (imageUrl.size() <= position) {return;}
        Intent intent = new Intent(mContext, TouchImageActivity.class);
        intent.putExtra("imageData", imageUrl);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    /**
     * The sheet has one report item. Choosing it first requires a certified phone, and only a
     * confirmed check opens the complaint screen with the comment id.
     */
    private void showMoreDialog(final String commentId) {
        ActionSheetDialog.createBuilder(mContext).setCancelButtonTitle("取消")
                .setOtherButtonTitleList(new ActionSheetDialog.Builder.SheetItme("举报该评论", 0xFFE94840))
                .setListener(which -> UserManager.getInstance(mContext).checkPhoneCertified((Activity) mContext, confirm -> {
                    if (confirm) {
                        Intent intent = new Intent(mContext, CommentComplaintsActivity.class);
                        intent.putExtra("comment_id", commentId);
                        mContext.startActivity(intent);
                    }
                })).show();
    }

    /** 喜欢 */
    private void requestCommentLike(final int index) {
        // Toggles the like for the comment at index: type 0 removes a like, 1 adds one. The local
        // count changes only after the server succeeds.
        if (objects == null || objects.size() <= index) {return;}
        final Comment comment = objects.get(index);
        // With no user from getUser nothing is sent and no spinner is shown.
        User user = UserManager.getInstance(mContext).getUser();
        if (user != null) {
            final int type = comment.isLike() ? 0 : 1;
            String address = DaowayApplication.BASE_URL;
            String id = comment.getId();
            RequestParams params = new RequestParams();
            params.setPost(true);
            params.addBodyParameter("type", String.valueOf(type));
            params.addBodyParameter("userId", user.getUserId());
            DownloadTask downloadTask = new DownloadTask();
            // The comment id is placed in the path, and the request is sent as a POST with type
            // and userId in the body.
            downloadTask.mUrl = address + "/daoway/rest/comments/" + id + "/like";
            downloadTask.requestParams = params;
            downloadTask.mTag = "requestCommentLike";
            // The id includes the type, so a like and an unlike are distinct tasks.
            downloadTask.mId = "requestCommentLike" + type;
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            // The spinner is cancelled in both callbacks.
            mProgressDialog.show();
            DownloadCenter.getInstance(mContext).start(downloadTask, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (mProgressDialog != null) {mProgressDialog.cancel();}
                    // 避免数据写入不对
                    if (objects != null && objects.size() > index) {
                        Comment c = objects.get(index);
                        if (type == 0) {
                            c.setLike(false);
                            // Example: a liked comment with count 5 becomes unliked with 4, and
                            // the redraw shows "4".
                            c.setLikeNum(c.getLikeNum() - 1);
                        } else {
                            c.setLike(true);
                            c.setLikeNum(c.getLikeNum() + 1);
                        }
                        notifyDataSetChanged();
                    }
                }
                @Override
                public void onFail(String errMsg, int errCode, boolean isError) {
                    // The server's message is shown as a toast, and the comment is left unchanged.
                    MyToast.showToast(mContext, errMsg);
                    if (mProgressDialog != null) {mProgressDialog.cancel();}
                }
            });
        }
    }

    /**
     * setCompoundDrawables needs bounds, so they are set to the drawable's minimum size. A null
     * drawable clears the right slot.
     */
    protected void setTextViewRightDrawable(TextView tv, int imgId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, imgId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Returns false and opens the login dialog when no user info exists; the caller then skips its
     * action.
     */
    private boolean checkIsLogin() {
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo((Activity) mContext);
            return false;
        }
        return true;
    }

    /**
     * Holds every view of a row so binding needs no lookups. One instance is created per inflated
     * row and reached through the row's tag.
     */
    private class ViewHolder {
        private View sortLayout;
        private TextView sortTime;
        private TextView sortUseful;

        private View rootView;
        private View btnMore;
        private View itemLayout;
        private View topLine;
        private View bottomLine;
        private View layoutItem;
        private ImageView mImageLevel;
        private MyImageView mImageHead;
        private TextView mTextNick;
        private TextView mBtnDel;

        // 删除相关
        private View mDelLayout;
        private TextView mBtnDel_1;
        private View mBtnModifyLine;
        private TextView mBtnModify;

        private LinearLayout mPicLayout;
        private TextView mTextComment;
        private TextView mBtnLike;
        private TextView mBtnReply;
        private TextView mTextReplyComment;

        private TextView mTextTime;
        private ImageView ivPic_1;
        private ImageView ivPic_2;
        private ImageView ivPic_3;
        private ImageView ivPic_4;
        private RatingBar ratingbar;
        private View mLocationLayout;
        private TextView mTvLocCity;

        // 技师信息相关
        private View mTechLayout;
        private ImageView mTvTechPhoto;
        private TextView mTvTechName;
        private View mTvTechNameLine;
        private TextView mTvTechName2;
        private ImageView mIvTechTag;

        // 订单信息
        private View mOrderInfoLayout;
        private TextView mTvOrderId;
        private View mBottomLayout;

        private TextView mTvHideComment;
    }

}
