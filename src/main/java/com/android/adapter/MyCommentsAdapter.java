/*
 * Binds a list of Comment objects to list rows that show the author's avatar, nickname, star
 * rating, date, tags, text, up to four thumbnails, a service title and a location line. getView
 * inflates each row once, caches its child views in a ViewHolder, and on every bind writes per-row
 * data into view tags. The like, reply and title views send clicks to this adapter's onClick,
 * which reads those tags back. The modify, delete and thumbnail views send clicks to the listener
 * passed in. A like click passes the list position to requestCommentLike, which posts a like
 * toggle and, on success, updates the Comment at that position in the caller's list and redraws
 * the rows.
 */
package com.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.activity.CommentInfoActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MyCommentsAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<Comment> objects;
    private SimpleDateFormat mDateFormat;
    /**
     * Side length in pixels of every square thumbnail; computed once in the constructor, so a
     * later screen width change is not picked up.
     */
    private int imgWH;
    /**
     * One dialog shared by all like requests; it is shown before each request and cancelled in
     * both the success and the failure callback.
     */
    private MyProgressBarDialog mProgressDialog;
    /**
     * External handler for the modify, delete and thumbnail views; it must read the position,
     * comment id or full-image path that getView stores in each view's tag.
     */
    private View.OnClickListener onClickListener;
    public MyCommentsAdapter(Context context, List<Comment> objects,View.OnClickListener listener) {
        this.mContext = context;
        this.objects = objects;
        this.onClickListener=listener;
        // Formats only the calendar date as year-month-day with zero-padded digits; no time of day
        // is shown.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Four thumbnails share the screen width left after 95dp of fixed margins; e.g. a 1080 px
        // wide screen where 95dp converts to 285 px gives (1080 - 285) / 4 = 198 px per side, with
        // integer division dropping any remainder.
        imgWH = (Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 95f)) / 4;
        mProgressDialog = new MyProgressBarDialog(context);
    }

    /**
     * Gives a tag grid an explicit height so all its rows show inside a list row. It measures one
     * item view per row, sums their natural heights and adds 5dp per row for spacing. It returns
     * without changing anything when the grid has no adapter yet, so it must be called after
     * setAdapter.
     */
    public void setGridViewHeightBasedOnChildren(Context context, GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int int_margin = DisplayUtil.dip2px(context, 5.0f);
        int totalHeight = 0;
        // number of rows, five tags per row
        int count;
        // Ceiling division by five: 7 tags give 7 / 5 = 1 plus 1 for the remainder, so 2 rows;
        // exactly 10 tags give 2 rows with no extra.
        if ((listAdapter.getCount()) % 5 > 0) {
            count = listAdapter.getCount() / 5 + 1;
        } else {
            count = listAdapter.getCount() / 5;
        }
        for (int i = 0; i < (count); i++) {
            // Items 0 to count-1 are each built with a null convertView purely for measuring;
            // these views are never attached to the grid.
            View listItem = listAdapter.getView(i, null, gridView);
            // Both specs of 0 mean UNSPECIFIED with size 0, so each item reports the height its
            // content wants.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Example: 2 rows of 40 px items with a 5dp margin of 15 px give 80 + 2 * 15 = 110 px.
        params.height = totalHeight + int_margin * count;
        gridView.setLayoutParams(params);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView from being called with a null list.
        return null == objects ? 0 : objects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; an out-of-range position still throws from the list
        // itself.
        return null == objects ? null : objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Comment comment = objects.get(position);
        final ViewHolder viewHolder;
        // Views are looked up, sized and wired to listeners only when a row is first inflated. A
        // recycled row reuses the holder from its tag, so every bind below must reset each visible
        // field; otherwise the row keeps the previous comment's values.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_item_my_comments, null);
            viewHolder.mImageHead = (MyImageView) convertView.findViewById(R.id.item_my_comments_img_comment_head);
            viewHolder.mTextNick = (TextView) convertView.findViewById(R.id.item_my_comments_text_comment_nick);
            viewHolder.mBtnModify = (TextView) convertView.findViewById(R.id.item_my_comments_btn_modify);
            viewHolder.mBtnDel = (TextView) convertView.findViewById(R.id.item_my_comments_btn_delete);
            viewHolder.mPicLayout = (LinearLayout) convertView.findViewById(R.id.item_my_comments_pic_layout);
            viewHolder.mTagGridView = (GridView) convertView.findViewById(R.id.item_my_comment_tag_gridview);
            viewHolder.mTextComment = (TextView) convertView.findViewById(R.id.item_my_comments_text_comment);
            viewHolder.mBtnLike = (TextView) convertView.findViewById(R.id.item_my_comments_location_btn_like);
            viewHolder.mBtnReply = (TextView) convertView.findViewById(R.id.item_my_comments_location_btn_reply);
            viewHolder.mTextTime = (TextView) convertView.findViewById(R.id.item_my_comments_text_comment_time);
            viewHolder.ivPic_1 = (ImageView) convertView.findViewById(R.id.item_my_comments_iv_pic_1);
            viewHolder.ivPic_2 = (ImageView) convertView.findViewById(R.id.item_my_comments_iv_pic_2);
            viewHolder.ivPic_3 = (ImageView) convertView.findViewById(R.id.item_my_comments_iv_pic_3);
            viewHolder.ivPic_4 = (ImageView) convertView.findViewById(R.id.item_my_comments_iv_pic_4);
            viewHolder.ratingbar = (RatingBar) convertView.findViewById(R.id.item_my_comments_ratingbar);

            viewHolder.mLocationLayout = (LinearLayout) convertView.findViewById(R.id.item_my_comments_location_layout);
            viewHolder.mShopLayout = (LinearLayout) convertView.findViewById(R.id.item_my_comments_title_layout);
            viewHolder.mTvServiceName = (TextView) convertView.findViewById(R.id.item_my_comments_text_title);
            viewHolder.mTvLocName = (TextView) convertView.findViewById(R.id.item_my_comments_location_tv_name);
            // The first thumbnail gets its own resized LayoutParams so it is a square of imgWH
            // pixels.
            ViewGroup.LayoutParams lp = viewHolder.ivPic_1.getLayoutParams();
            lp.width = imgWH;
            lp.height = imgWH;
            viewHolder.ivPic_1.setLayoutParams(lp);

            ViewGroup.LayoutParams lp2 = viewHolder.ivPic_2.getLayoutParams();
            lp2.width = imgWH;
            lp2.height = imgWH;
            viewHolder.ivPic_2.setLayoutParams(lp2);

            // The third and fourth thumbnails reuse the second one's LayoutParams object, which
            // already carries the imgWH size.
            viewHolder.ivPic_3.setLayoutParams(lp2);
            viewHolder.ivPic_4.setLayoutParams(lp2);
            // These three views go to this adapter's onClick, which tells them apart by view id.
            viewHolder.mBtnLike.setOnClickListener(this);
            viewHolder.mBtnReply.setOnClickListener(this);
            viewHolder.mShopLayout.setOnClickListener(this);
            viewHolder.mBtnModify.setOnClickListener(onClickListener);
            viewHolder.mBtnDel.setOnClickListener(onClickListener);

            viewHolder.ivPic_1.setOnClickListener(onClickListener);
            viewHolder.ivPic_2.setOnClickListener(onClickListener);
            viewHolder.ivPic_3.setOnClickListener(onClickListener);
            viewHolder.ivPic_4.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Loads the avatar cropped to a circle, with the default head icon as placeholder.
        MyImageLoader.getInstance().loadCircleImagePH(mContext, comment.getIconUrl(), R.mipmap.icon_head_comment, viewHolder.mImageHead);
        String nick = comment.getNick();
        viewHolder.mTextNick.setText(nick);
        viewHolder.ratingbar.setRating(comment.getStar());

        long createTime = comment.getCreatetime();
        // Times are epoch milliseconds. A time of zero or less clears the date text.
        if (createTime > 0) {
            Date date = new Date(createTime);
            viewHolder.mTextTime.setText(mDateFormat.format(date));
        } else {
            viewHolder.mTextTime.setText("");
        }
        // tags may be separated by ASCII or full-width commas
        String tagStr = comment.getTags();
        // tagList stays null for an empty tag string, which hides the grid below.
        List<String> tagList = null;
        if (!MyTextUtil.isEmptyString(tagStr)) {
            // The ASCII comma wins: a string holding both kinds splits only on the ASCII one, so
            // "a,b，c" yields "a" and "b，c". split drops trailing empty parts, so "a,b," gives two
            // tags, while ",a" keeps an empty first tag.
            if (tagStr.contains(",")) {
                String[] tags = tagStr.split(",");
                tagList = new ArrayList<>(Arrays.asList(tags));
            } else if(tagStr.contains("，")) {
                String[] tags = tagStr.split("，");
                tagList = new ArrayList<>(Arrays.asList(tags));
            }else{
                // A non-empty string with neither comma becomes a single tag.
                tagList=new ArrayList<>();
                tagList.add(tagStr);
            }
        }
        if (tagList != null && tagList.size() > 0) {
            viewHolder.mTagGridView.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind. The height is recomputed right after
            // setAdapter because setGridViewHeightBasedOnChildren reads the grid's current
            // adapter.
            ArrayAdapter<String> tagAdapter = new ArrayAdapter<>(mContext, R.layout.item_comment_tag_textview, tagList);
            viewHolder.mTagGridView.setAdapter(tagAdapter);
            setGridViewHeightBasedOnChildren(mContext, viewHolder.mTagGridView);
        } else {
            viewHolder.mTagGridView.setVisibility(View.GONE);
        }

        String commentStr = comment.getComment();
        if (!MyTextUtil.isEmptyString(commentStr)) {
            viewHolder.mTextComment.setVisibility(View.VISIBLE);
            viewHolder.mTextComment.setText(commentStr);
        } else {
            viewHolder.mTextComment.setVisibility(View.GONE);
        }

        String title = comment.getServiceTitle();
        // The literal text "null" is treated the same as an empty title.
        if (TextUtils.isEmpty(title) || "null".equals(title))
            title = "";
        viewHolder.mTvServiceName.setText(title);
        // The service id tag is what onClick uses to open the service details screen.
        viewHolder.mShopLayout.setTag(comment.getServiceId());

        // The like button stores the Integer position, while the reply button stores the String
        // comment id. onClick casts each tag to exactly that type, so the two places must change
        // together.
        viewHolder.mBtnLike.setTag(position);
        viewHolder.mBtnReply.setTag(comment.getId());

        // Display is capped at 999; e.g. 1500 likes show "999", and zero or a negative count shows
        // "0".
        int likeNum = comment.getLikeNum();
        if (likeNum > 0) {
            if (likeNum > 999) {
                likeNum = 999;
            }
            viewHolder.mBtnLike.setText(String.valueOf(likeNum));
        } else {
            viewHolder.mBtnLike.setText("0");
        }
        viewHolder.mBtnLike.setSelected(comment.isLike());

        // Only the upper bound is capped here; the count is otherwise shown as is.
        int commentNum = comment.getCommentNum();
        if (commentNum > 999) {
            commentNum = 999;
        }
        viewHolder.mBtnReply.setText(String.valueOf(commentNum));
        viewHolder.mBtnReply.setSelected(comment.isCommented());

        // The modify button carries the position and the delete button carries the comment id;
        // both are read by the external listener.
        viewHolder.mBtnModify.setTag(position);
        viewHolder.mBtnDel.setTag(comment.getId());

        // imgThumbPath holds comma-separated thumbnail URLs. imgPath is not split: the whole
        // string is set as the tag of each visible thumbnail for the external listener.
        String imgInfo = comment.getImgThumbPath();
        if (TextUtils.isEmpty(imgInfo) || TextUtils.equals("null", imgInfo)) {
            viewHolder.mPicLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mPicLayout.setVisibility(View.VISIBLE);
            String img = comment.getImgPath();

            // At most four thumbnails are shown, so "a,b,c,d,e" displays a through d. Each case
            // hides the slots it does not fill, because a recycled row may still show earlier
            // images.
            if (imgInfo.contains(",")) {
                String[] imgs = imgInfo.split(",");
                int length = imgs.length;
                if (length > 4)
                    length = 4;
                switch (length) {
                    case 1:
                        showPic(imgs[0], viewHolder.ivPic_1);
                        viewHolder.ivPic_1.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_2.setVisibility(View.GONE);
                        viewHolder.ivPic_3.setVisibility(View.GONE);
                        viewHolder.ivPic_4.setVisibility(View.GONE);
                        viewHolder.ivPic_1.setTag(img);
                        break;
                    case 2:
                        showPic(imgs[0], viewHolder.ivPic_1);
                        showPic(imgs[1], viewHolder.ivPic_2);
                        viewHolder.ivPic_1.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_2.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_3.setVisibility(View.GONE);
                        viewHolder.ivPic_4.setVisibility(View.GONE);
                        viewHolder.ivPic_1.setTag(img);
                        viewHolder.ivPic_2.setTag(img);
                        break;
                    case 3:
                        showPic(imgs[0], viewHolder.ivPic_1);
                        showPic(imgs[1], viewHolder.ivPic_2);
                        showPic(imgs[2], viewHolder.ivPic_3);
                        viewHolder.ivPic_1.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_2.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_3.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_4.setVisibility(View.GONE);
                        viewHolder.ivPic_1.setTag(img);
                        viewHolder.ivPic_2.setTag(img);
                        viewHolder.ivPic_3.setTag(img);
                        break;
                    case 4:
                        showPic(imgs[0], viewHolder.ivPic_1);
                        showPic(imgs[1], viewHolder.ivPic_2);
                        showPic(imgs[2], viewHolder.ivPic_3);
                        showPic(imgs[3], viewHolder.ivPic_4);
                        viewHolder.ivPic_1.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_2.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_3.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_4.setVisibility(View.VISIBLE);
                        viewHolder.ivPic_1.setTag(img);
                        viewHolder.ivPic_2.setTag(img);
                        viewHolder.ivPic_3.setTag(img);
                        viewHolder.ivPic_4.setTag(img);
                        break;
                }
            } else {
                // Without a comma the whole string is one thumbnail URL, shown in the first slot
                // only.
                showPic(imgInfo, viewHolder.ivPic_1);
                viewHolder.ivPic_1.setVisibility(View.VISIBLE);
                viewHolder.ivPic_2.setVisibility(View.GONE);
                viewHolder.ivPic_3.setVisibility(View.GONE);
                viewHolder.ivPic_4.setVisibility(View.GONE);

                viewHolder.ivPic_1.setTag(img);
            }
        }

        String city = comment.getCity();
        String area = comment.getArea();
        if (TextUtils.isEmpty(city) || TextUtils.equals("null", city))
            city = "";
        if (TextUtils.isEmpty(area) || TextUtils.equals("null", area))
            area = "";
        String priceName = comment.getFirstPriceName();
        String shortName = comment.getName();
        if (TextUtils.isEmpty(priceName) || TextUtils.equals("null", priceName))
            priceName = "";
        if (TextUtils.isEmpty(shortName) || TextUtils.equals("null", shortName))
            shortName = "";
        // The location text is hidden only when all four parts are empty after the "null"
        // normalisation above.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(area) && TextUtils.isEmpty(priceName) && TextUtils.isEmpty(shortName)) {
            viewHolder.mTvLocName.setVisibility(View.GONE);
        } else {
            // City and area, two spaces, then price name and short name: "A", "B", "C", "D" give
            // "A B  C D"; empty parts still leave their separating spaces.
            viewHolder.mTvLocName.setText(String.format("%s %s  %s %s", city, area,priceName, shortName));
            viewHolder.mTvLocName.setVisibility(View.VISIBLE);
        }
        viewHolder.mLocationLayout.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Loads one thumbnail URL, with the default picture resource as placeholder.
     */
    private void showPic(String url, ImageView iv) {
        MyImageLoader.getInstance().loadImageE(mContext, url, R.mipmap.img_pic_default, iv);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before anything else, including the touch log below.
        if (Util.isFastDoubleClick())
            return;
        // Records the tapped view id under this class's simple name.
        CrashHandler.addTouchAction(mContext,getClass().getSimpleName(),v.getId());
        switch (v.getId()) {
            case R.id.item_my_comments_location_btn_like:
                // When not logged in, checkIsLogin has already shown the login dialog and the case
                // just breaks.
                if (checkIsLogin()) {
                    Integer integer = (Integer) v.getTag();
                    requestCommentLike(integer.intValue());
                    return;
                }
                break;
            case R.id.item_my_comments_location_btn_reply:
                String commentId = (String) v.getTag();
                if (!TextUtils.isEmpty(commentId)) {
                    Intent intent = new Intent(mContext, CommentInfoActivity.class);
                    intent.putExtra("commentId", commentId);
                    ((Activity) mContext).startActivityForResult(intent, 22);
                    return;
                }
                break;
            case R.id.item_my_comments_title_layout:
                String serviceId=(String) v.getTag();
                if(!TextUtils.isEmpty(serviceId)){
                    Intent intent=new Intent(mContext,ServiceDetailsActivity.class);
                    intent.putExtra("service_id",serviceId);
                    mContext.startActivity(intent);
                }
                break;

        }
    }

    /**
     * Toggles the like on the comment at index and sends the comment id, user id and type as a
     * POST body. It returns without sending anything when the index is out of range or no user is
     * stored. The comment is changed only after the server reports success.
     */
    private void requestCommentLike(final int index) {
        if (objects == null || objects.size() <= index)
            return;
        Comment comment = objects.get(index);
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null)
            return;
        // type 1 likes the comment, type 0 removes the like
        final int type = comment.isLike() ? 0 : 1;
        String url = DaowayApplication.BASE_URL;
        String commentId = comment.getId();
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("userId", user.getUserId());
        DownloadTask task = new DownloadTask();
        // For a comment id of "42" the request goes to BASE_URL followed by
        // "/daoway/rest/comments/42/like".
        task.mUrl = url + "/daoway/rest/comments/" + commentId + "/like";
        task.requestParams = params;
        task.mTag = "requestCommentLike";
        // The task id includes the type, so like and unlike requests carry different ids.
        task.mId = "requestCommentLike" + type;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        mProgressDialog.show();
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
                // Bounds are checked again because the callback reads the list as it is when the
                // response arrives.
                if (objects != null && objects.size() > index) {
                    Comment comment = objects.get(index);
                    // The local change mirrors the request sent: a comment with 5 likes and no
                    // like from this user gets type 1, becomes liked and shows 6; type 0 reverses
                    // this.
                    if (type == 0) {
                        comment.setLike(false);
                        comment.setLikeNum(comment.getLikeNum() - 1);
                    } else {
                        comment.setLike(true);
                        comment.setLikeNum(comment.getLikeNum() + 1);
                    }
                    // Redraws the rows so the like button's count and selected state reflect the
                    // update.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String failMsg, int errorCode, boolean isError) {
                // On failure only the message is shown; the comment's like state and count stay
                // unchanged.
                MyToast.showToast(MyCommentsAdapter.this.mContext, failMsg);
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }
        });
    }

    /**
     * Returns false and opens the login dialog when no user info is stored; the dialog needs
     * mContext to be an Activity.
     */
    private boolean checkIsLogin() {
        boolean isLogin = true;
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            isLogin = false;
            LoginDialog.getInstance().setInfo((Activity) mContext);
        }
        return isLogin;
    }

    /**
     * Caches one row's child views so getView does not call findViewById again when a row is
     * recycled.
     */
    private class ViewHolder {
        private MyImageView mImageHead;//评论者头像
        private TextView mTextNick;//评论者昵称
        public RatingBar ratingbar;//评价等级
        private TextView mBtnModify;//修改
        private TextView mBtnDel;//删除

        private ImageView ivPic_1;
        private ImageView ivPic_2;
        private ImageView ivPic_3;
        private ImageView ivPic_4;

        private LinearLayout mPicLayout;//评论图片布局
        private GridView mTagGridView;//评论的服务标签
        private TextView mTextComment;//评论
        private TextView mBtnReply;//回复
        private TextView mBtnLike;//赞
        private TextView mTextTime;//评论时间

        //位置信息布局
        private LinearLayout mLocationLayout;
        private LinearLayout mShopLayout;
        private TextView mTvServiceName;
        private TextView mTvLocCity;
        private TextView mTvLocName;
    }
}
