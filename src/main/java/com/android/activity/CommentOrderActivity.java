/*
 * Lets the user rate and review an order or a service, or edit an earlier review when a Comment
 * arrives in the intent. It fetches tag data from the comments/tags endpoint. It then fills in
 * service details, a star rating, per-technician ratings and one text box per selected review tag.
 * The box texts are joined into one comment string with newline-separated tag prefixes, and split
 * back apart when editing. Pictures sit in imgs as local paths or URLs; on submit, local paths are
 * uploaded one by one and replaced by returned URLs before OrderManager sends the review.
 */
package com.android.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.CommentTags;
import com.android.bean.ShareData;
import com.android.bean.TechRating;
import com.android.control.MyImageLoader;
import com.android.control.order.OrderManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.android.view.picture.engine.GlideEngine;
import com.android.view.picture.style.MyPictureSelectorStyle;
import com.android.view.ratingbar.AndRatingBar;
import com.hjq.gson.factory.GsonFactory;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import lf.view.tools.ImageGetter;

import org.json.JSONObject;

/**
 * @func: 订单评价页面
 */
public class CommentOrderActivity extends MyBaseActivity implements RatingBar.OnRatingBarChangeListener {
    private MyAdapter mAdapter;
    private TextView priceName;
    private TextView serviceName;
    private MyImageView serviceImg;
    private TextView btnSubmit;
    private RecyclerView mRecyclerView;
    /**
     * Ids come from the intent or saved state. orderId is preferred over priceId when loading
     * tags, and serviceidId replaces orderId for a new review that has no order id.
     */
    private String orderId, priceId, serviceidId, categoryId;
    private AndRatingBar ratingBar;
    private TextView tvRatingBarText, tvAnonymous;
    //判断几颗星
    private int startNum = 5;
    /**
     * Entries back the four picture slots. They are local file paths until uploaded, then server
     * URLs, and submitComment joins them with commas.
     */
    private final ArrayList<String> imgs = new ArrayList<>(4);
    private ImageView image_1, image_2, image_3, image_4, image_del_1, image_del_2, image_del_3, image_del_4;
    //评论时的自己的评论内容，修改时的初始数据
    private ArrayList<Comment> selectedTsgList;
    private MultipleTextViewGroup orderMTVG;
    private ArrayList<String> tagLists;
    private MyProgressBarDialog mProgressBarDialog;
    /**
     * A non-null value means an existing review is being edited: the title changes, the technician
     * section is hidden, and submit goes to commentOrderUpdate.
     */
    private Comment comment;
    /**
     * Shown on the submit button only when above 0.009.
     */
    private double comment_bonus;
    /**
     * Last star value; it survives recreation and defaults to 5.
     */
    private float rating;
    private View imageLayout;
    //需要获得焦点的项
    private int needFocusableIndex;

    private CommentTags commentTags; //服务评价标签
    private View techLayout;//技师评论
    private TextView tvTechName;
    private ImageView ivTechPhoto;
    private MultipleTextViewGroup techMtvg;
    private RecyclerView techRecyclerView;
    private MyTechAdapter mTechAdapter;
    /**
     * Per-technician scores taken from commentTags. MyTechAdapter writes user-set scores back into
     * these objects, and getRationSelectedStatus blocks a new review while any score is still 0.
     */
    private ArrayList<TechRating> techRatings;//技师评分

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the ids, the edited comment, the bonus and the rating under the same keys that
        // onCreate reads back.
        outState.putString("myOrderId", orderId);
        outState.putString("price_id", priceId);
        outState.putString("service_id", serviceidId);
        outState.putString("categoryId", categoryId);
        outState.putSerializable("comment", comment);
        outState.putDouble("comment_bonus", comment_bonus);
        outState.putFloat("rating", rating);
        super.onSaveInstanceState(outState);
    }

    // ------------------------------------------------Override------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusbarStyle = STATUS_BAR_STYLE_TYPE_GRAY;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_order);
        // Restored state takes precedence over the intent, so a recreated page keeps the last
        // rating rather than the launch rating.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("myOrderId");
            priceId = savedInstanceState.getString("price_id");
            serviceidId = savedInstanceState.getString("service_id");
            categoryId = savedInstanceState.getString("categoryId");
            comment = (Comment) savedInstanceState.getSerializable("comment");
            comment_bonus = savedInstanceState.getDouble("comment_bonus", 0);
            rating = savedInstanceState.getFloat("rating", 5.0f);
        } else {
            orderId = getIntent().getStringExtra("myOrderId");
            priceId = getIntent().getStringExtra("price_id");
            serviceidId = getIntent().getStringExtra("service_id");
            categoryId = getIntent().getStringExtra("categoryId");
            comment = (Comment) getIntent().getSerializableExtra("comment");
            comment_bonus = getIntent().getDoubleExtra("comment_bonus", 0);
            rating = getIntent().getFloatExtra("rating", 5.0f);
        }

        // 旋转进度框
        mProgressBarDialog = new MyProgressBarDialog(this);
        // 评论的RatingBar
        ratingBar = findViewById(R.id.ratingBar1);
        // 评论的RatingBar文字描述
        tvRatingBarText = findViewById(R.id.ratingbar_text);

        serviceImg = findViewById(R.id.comment_service_img);
        serviceName = findViewById(R.id.comment_service_name);
        priceName = findViewById(R.id.comment_price_name);

        // 提交按钮
        btnSubmit = findViewById(R.id.comment_order_btn_submit2);
        // 返回按钮
        View btnBack = findViewById(R.id.comment_order_btn_back2);

        tvAnonymous = findViewById(R.id.comment_order_btn_anonymous);

        ratingBar.setOnRatingBarChangeListener(this);
        ratingBar.setRating(rating);
        // myOnClick branches on the ids of the submit, back, anonymous and picture views
        // registered with this listener.
        btnSubmit.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        tvAnonymous.setOnClickListener(this);

        orderMTVG = findViewById(R.id.comment_order_mtvg);
        orderMTVG.setMultipleSelection(true);

        // Toggles a review tag. The lookup key is the tag text plus a full-width colon, which is
        // also the prefix of that box's text, so tapping 服务流程 searches selectedTsgList for an
        // entry tagged "服务流程：".
        orderMTVG.setOnMultipleTVItemClickListener((tagView, position) -> {
            String tags = tagLists.get(position) + "：";

            int removeIndex = -1;
            for (int i = 0; i < selectedTsgList.size(); i++) {
                if (TextUtils.equals(selectedTsgList.get(i).getTags(), tags)) {
                    removeIndex = i;
                    break;
                }
            }

            //判断元素是否存在，存在则移除，不存在则添加new
            if (removeIndex != -1) { //该元素已经存在

                Comment singleComment = selectedTsgList.get(removeIndex);

                //该元素已填写较多评论时先确认
                if (!TextUtils.isEmpty(singleComment.getComment())
                        && singleComment.getComment().length() > 5) {
                    showDeleteCommentItemDialog(position, removeIndex);
                    return;
                }

                //移除标签元素
                selectedTsgList.remove(removeIndex);
                //选中 EditText
                needFocusableIndex = selectedTsgList.size() - 1;
                //设置状态
                orderMTVG.setMultipleUnSelectedIndex(position);
            } else {

                //添加时，若第一项评论为空则移除
                if (selectedTsgList.size() > 0
                        && TextUtils.isEmpty(selectedTsgList.get(0).getComment())) {
                    selectedTsgList.remove(0);
                }

                Comment singleComment = new Comment();
                singleComment.setTags(tags);
                selectedTsgList.add(singleComment);
                //选中 EditText
                needFocusableIndex = selectedTsgList.size() - 1;
                //设置状态
                orderMTVG.setMultipleSelectedIndex(position);
            }
            // Rebinds every box; refreshRecyclerView also puts back a blank entry if the list
            // became empty.
            refreshRecyclerView();
        });

        mRecyclerView = findViewById(R.id.comment_order_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        imageLayout = findViewById(R.id.comment_image_layout);
        image_1 = findViewById(R.id.comment_image_1);
        image_2 = findViewById(R.id.comment_image_2);
        image_3 = findViewById(R.id.comment_image_3);
        image_4 = findViewById(R.id.comment_image_4);
        image_del_1 = findViewById(R.id.comment_image_del_1);
        image_del_2 = findViewById(R.id.comment_image_del_2);
        image_del_3 = findViewById(R.id.comment_image_del_3);
        image_del_4 = findViewById(R.id.comment_image_del_4);

        image_1.setOnClickListener(this);
        image_2.setOnClickListener(this);
        image_3.setOnClickListener(this);
        image_4.setOnClickListener(this);
        image_del_1.setOnClickListener(this);
        image_del_2.setOnClickListener(this);
        image_del_3.setOnClickListener(this);
        image_del_4.setOnClickListener(this);

        techLayout = findViewById(R.id.comment_tech_layout);
        tvTechName = findViewById(R.id.comment_tech_tv_name);
        ivTechPhoto = findViewById(R.id.comment_tech_iv_photo);
        techMtvg = findViewById(R.id.comment_tech_mtvg);
        techRecyclerView = findViewById(R.id.comment_tech_recyclerview);
        techRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (comment != null) {
            //更改
            ((TextView) findViewById(R.id.comment_order_tv_title)).setText("修改评论");
            //修改评论时不能评论技师
            techLayout.setVisibility(View.GONE);
        } else {
            //评论
            TextView tvTechCommentDesc = findViewById(R.id.comment_tech_tv_sm);
            String desc = "为保障您的隐私安全，关于您对技师的评分，系统将进行延期、匿名处理，提交后不可再查看、修改。您的评分对其他用户帮助很大，请根据您的真实体验放心评价哦～";
            SpannableString spannableString = new SpannableString(desc);
            // Colors the characters at offsets 25–29 and 36–43 of desc; these offsets must be
            // changed together with the text.
            spannableString.setSpan(new ForegroundColorSpan(0xffE94840), 25, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xffE94840), 36, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTechCommentDesc.setText(spannableString);
            // Any bonus of 0.009 or less, including zero, leaves the default button text.
            if (comment_bonus > 0.009) {
                String bonusS = Util.getDecimalFormat().format(comment_bonus);
                btnSubmit.setText(String.format("提交 (奖%s元)", bonusS));
            }
        }

        //默认评价标签
        if (tagLists == null) {
            tagLists = new ArrayList<>();
            tagLists.add("整体评价");
            tagLists.add("服务流程");
            tagLists.add("服务人员");
            tagLists.add("工服物料");
            tagLists.add("服务收费");
            tagLists.add("售后客服");
        }
        // Tags load asynchronously. Meanwhile initDefaultCommentContent shows one blank box, and
        // refreshCommentContent runs when the response arrives.
        loadCommentTags();
        initDefaultCommentContent();
    }

    /**
     * Asks before removing a tag box that already has text. On delete, it repeats the direct
     * removal steps: unselect the chip, remove the entry at removeIndex, focus the last box and
     * rebind. Cancelling keeps both the chip and its text.
     */
    private void showDeleteCommentItemDialog(int position, int removeIndex) {
        MyConfirmDialog mConfirmDialog = new MyConfirmDialog(this);
        mConfirmDialog.setTitle(String.format("确认删除%s", tagLists.get(position)));
        mConfirmDialog.setMessage("此维度下已填写的评价将被删除");
        mConfirmDialog.setNegativeButton("取消", null);
        mConfirmDialog.setPositiveButton("删除", view -> {
            mConfirmDialog.dismiss();
            orderMTVG.setMultipleUnSelectedIndex(position);
            selectedTsgList.remove(removeIndex);
            needFocusableIndex = selectedTsgList.size() - 1;
            refreshRecyclerView();
        });
    }

    /**
     * Shows the technician section only when commentTags allows technician ratings. The label
     * string is split on commas into chips, so "a,b" gives two. The adapter is created on the
     * first call and only notified afterwards.
     */
    private void refreshTechLayout() {
        if (commentTags == null) {
            return;
        }
        if (commentTags.isTechComment()) {
            //有技师标签
            techLayout.setVisibility(View.VISIBLE);
            tvTechName.setText(MyTextUtil.getStringDefaultEmpty(commentTags.getTechName()));

            MyImageLoader.getInstance().loadRoundImageE(this, commentTags.getWorkPhoto(),
                    R.mipmap.img_tech_big_photo_default, 8, ivTechPhoto);
            String techTags = commentTags.getTechLabel();
            if (!MyTextUtil.isEmptyString(techTags)) {
                String[] arr = techTags.split(",");
                techMtvg.setTextViews(Arrays.asList(arr), false);
            }
            if (mTechAdapter == null) {
                mTechAdapter = new MyTechAdapter();
                techRecyclerView.setAdapter(mTechAdapter);
            } else {
                mTechAdapter.notifyDataSetChanged();
            }
        } else {
            techLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first blank box before tag data arrives.
     */
    private void initDefaultCommentContent() {
        refreshRecyclerView();
    }

    /**
     * Fills the page from commentTags and does nothing while it is null. For an edit, it copies
     * stars, anonymity, the split text and the comma-separated pictures from comment. For a new
     * review, it restores the rating and sets up the technician section.
     */
    private void refreshCommentContent() {
        if (commentTags == null) {
            return;
        }
        techRatings = commentTags.getOrderTechCommentViews();
        serviceName.setText(commentTags.getServiceTitle());
        MyImageLoader.getInstance().loadRoundImagePH(this, commentTags.getServiceImg(),
                R.mipmap.img_pic_default, 3, serviceImg);
        int priceNum = commentTags.getPriceNum();
        priceName.setText(commentTags.getPriceName());
        // A count above 1 is appended to the price name; three items add "等，共3项服务".
        if (priceNum > 1) {
            priceName.append(String.format(Locale.CHINA, "等，共%d项服务", priceNum));
        }
        if (tagLists == null || tagLists.isEmpty()) {
            orderMTVG.setVisibility(View.GONE);
        } else {
            orderMTVG.setVisibility(View.VISIBLE);
            orderMTVG.setTextViews(tagLists);
        }
        if (comment != null) {
            //展示
            if (MyTextUtil.isEmptyString(categoryId)) {
                categoryId = comment.getCategory();
            }
            ratingBar.setRating(comment.getStar());
            tvAnonymous.setSelected(comment.isAnonymous());
            refreshAnonymousStatus();
            String commentString = comment.getComment();
            checkSplitComment(commentString);
            refreshRecyclerView();
            String defaultPic = comment.getImgPath();
            if (!TextUtils.isEmpty(defaultPic)) {
                // "u1,u2" adds two entries. imgs is appended to here, not cleared first.
                if (defaultPic.contains(",")) {
                    String[] split = defaultPic.split(",");
                    imgs.addAll(Arrays.asList(split));
                } else {
                    imgs.add(defaultPic);
                }
            }
        } else {
            //新评论
            ratingBar.setRating(rating);
            //初始化技师评分标签
            refreshTechLayout();
        }

        //分类22不需要图片
        if (TextUtils.equals(categoryId, "22")) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            //初始化图片状态
            refreshPicStatus();
        }
        // Sets the submit button's alpha from the current rating status.
        refreshSubmitBtnStatus();
    }

    /**
     * Splits a stored comment back into one entry per tag. Each tag's level is where "tag：" starts
     * the text or follows a newline. Entries are sorted by level, and each takes the text up to
     * the next level. Example: "good\n服务流程：fast" gives level 4 for 服务流程, the entry "服务流程：fast",
     * and a leading untagged entry "good".
     */
    private void checkSplitComment(String commentString) {
        if (TextUtils.isEmpty(commentString)) {
            return;
        }
        if (selectedTsgList == null) {
            selectedTsgList = new ArrayList<>();
        } else {
            selectedTsgList.clear();
        }

        // Text that begins with a tag name has no free-form lead-in, so no untagged entry is
        // created.
        boolean needNoPrefix = true;
        for (String tagString : tagLists) {
            if (commentString.startsWith(tagString)) {
                needNoPrefix = false;
                break;
            }
        }

        ArrayList<String> tags = new ArrayList<>();
        ArrayList<Comment> singleCommentList = new ArrayList<>();

        for (int i = 0; i < tagLists.size(); i++) {
            String fullTags = String.format("%s：", tagLists.get(i));
            int level = commentString.indexOf(fullTags);

            // A match counts only at index 0 or right after a newline, so a tag name inside
            // ordinary text does not start a section. For a newline match, level points at the
            // newline itself.
            if (level != 0) {
                level = commentString.indexOf(String.format("\n%s", fullTags));
            }

            if (level != -1) {
                Comment singleComment = new Comment();
                singleComment.setLevel(level);
                singleComment.setTags(fullTags);

                singleCommentList.add(singleComment);
            }
        }

        //排序
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // comparingInt needs API 24; older devices sort with the equivalent subtraction
            // comparator.
            Collections.sort(singleCommentList, Comparator.comparingInt(Comment::getLevel));
        } else {
            Collections.sort(singleCommentList, (o1, o2) -> o1.getLevel() - o2.getLevel());
        }

        //拆分评论
        for (int i = 0; i < singleCommentList.size(); i++) {
            //保存标签
            tags.add(singleCommentList.get(i).getTags().replace("：", ""));

            String comment;
            if (i == singleCommentList.size() - 1) {//拆分最后一个评论
                comment = commentString.substring(singleCommentList.get(i).getLevel());
            } else {
                comment = commentString.substring(singleCommentList.get(i).getLevel(), singleCommentList.get(i + 1).getLevel());
            }

            // Every level except a match at index 0 points at the separating newline, which is
            // removed here.
            if (comment.startsWith("\n")) {
                comment = comment.substring(1);
            }

            singleCommentList.get(i).setComment(comment);
        }

        //开头没有标签的评论内容，单独保存为第一项
        if (needNoPrefix) {
            Comment comment = new Comment();

            if (singleCommentList.size() > 0) {
                // Text before the first tag, such as "good" in the example above.
                comment.setComment(commentString.substring(0, singleCommentList.get(0).getLevel()));
            } else {
                comment.setComment(commentString);
            }

            singleCommentList.add(0, comment);
        }

        //设置评论列表
        selectedTsgList.addAll(singleCommentList);

        //设置标签显示
        orderMTVG.setSelectedList(tags);
    }

    /**
     * Requests tag data by orderId if present, else by priceId, else with no query. On failure
     * only a toast shows and commentTags stays null, so the submit button does nothing.
     */
    private void loadCommentTags() {
        String param = "";
        if (!MyTextUtil.isEmptyString(orderId)) {
            param = "?orderId=" + orderId;
        } else if (!MyTextUtil.isEmptyString(priceId)) {
            param = "?priceId=" + priceId;
        }
        DownloadTask mDownloadTask = new DownloadTask();
        mDownloadTask.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/comments/tags" + param;
        mDownloadTask.mTag = "loadCommentTags";
        mDownloadTask.mId = "loadCommentTags";
        mDownloadTask.cookieStatus = 2;
        mDownloadTask.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(mDownloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    commentTags = GsonFactory.getSingletonGson().fromJson(data.toString(), CommentTags.class);
                }
                // Runs even when data is missing; refreshCommentContent then returns at once.
                refreshCommentContent();
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                MyToast.showToast(CommentOrderActivity.this, errorMsg);
            }
        });
    }

    // --------------------------------------------Override任务区---------------------------------------------------------
    @Override
    protected void myOnClick(View view) {
        int id = view.getId();

        if (id == R.id.comment_order_btn_back2) {
            finish();
        } else if (id == R.id.comment_order_btn_submit2) {
            // Submission waits until tag data has loaded.
            if (commentTags == null) {
                return;
            }
            // Status 1 means no service stars; status 2 means a technician is left unrated.
            int returnStatus = getRationSelectedStatus();
            if (returnStatus == 1) {
                MyToast.showToast("请点评一下服务吧，拜托啦～");
                return;
            } else if (returnStatus == 2) {
                MyToast.showToast("请点评一下技师吧，拜托啦～");
                return;
            }

            // Outside category 22, fewer than three stars with no pictures opens
            // showCommentNoPicDialog instead of submitting; two stars with an empty imgs is such a
            // case.
            if (!TextUtils.equals(categoryId, "22")) {
                //除分类22外，评论少于3颗星且没有图片时提示上传图片
                if (imgs.isEmpty() && startNum < 3) {
                    showCommentNoPicDialog();
                    return;
                }
            }

            // When a local picture needs uploading, isNeedUpload starts that upload and
            // submitComment runs from the upload callback instead of here.
            mProgressBarDialog.show();
            //检测是否有需要上传的图片
            if (!isNeedUpload()) {
                submitComment();
            }
        } else if (id == R.id.comment_image_1) {
            // A filled slot previews the pictures from that position, and the add tile opens the
            // picker.
            showPicBig(1);
        } else if (id == R.id.comment_image_2) {
            showPicBig(2);
        } else if (id == R.id.comment_image_3) {
            showPicBig(3);
        } else if (id == R.id.comment_image_4) {
            showPicBig(4);
        } else if (id == R.id.comment_image_del_1) {
            // A delete button acts only when its slot holds a picture.
            if (imgs.size() >= 1) {
                delPic(1);
            }
        } else if (id == R.id.comment_image_del_2) {
            if (imgs.size() >= 2) {
                delPic(2);
            }
        } else if (id == R.id.comment_image_del_3) {
            if (imgs.size() >= 3) {
                delPic(3);
            }
        } else if (id == R.id.comment_image_del_4) {
            if (imgs.size() >= 4) {
                delPic(4);
            }
        } else if (id == R.id.comment_order_btn_anonymous) {//是否匿名
            tvAnonymous.setSelected(!tvAnonymous.isSelected());
            refreshAnonymousStatus();
        }
    }

    /**
     * 获取服务和技师评分状态
     */
    private int getRationSelectedStatus() {
        if (startNum == 0) {
            //没有评论星级
            return 1;
        }
        //技师
        if (comment == null) {//评论技师，修改的状态，不需要评论技师
            if (commentTags != null && commentTags.isTechComment()) {//技师标签不为空
                if (techRatings != null && !techRatings.isEmpty()) {
                    for (TechRating techRating : techRatings) {
                        if (techRating.getScore() == 0) {
                            return 2;//评论状态问题，技师分数未全部完成评分
                        }
                    }
                }
            }
        }
        return 0;
    }


    private void refreshAnonymousStatus() {
        Drawable drawable;
        if (tvAnonymous.isSelected()) {
            drawable = ContextCompat.getDrawable(this, R.mipmap.img_comment_anonymous_checked);
        } else {
            drawable = ContextCompat.getDrawable(this, R.mipmap.img_comment_anonymous_unchecked);
        }
        if (drawable != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tvAnonymous.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Only shown when imgs is empty. Publishing uses the same upload-then-submit path as the
     * submit button, and the other button calls showPicBig(1), which opens the picker because slot
     * 1 is the add tile.
     */
    private void showCommentNoPicDialog() {
        MyConfirmDialog mConfirmDialog = new MyConfirmDialog(this);
        mConfirmDialog.setTitle("您对商家的服务不满意吗？");
        mConfirmDialog.setMessage("建议您同时上传图片做为证据，以便安居平台协调商家为您解决问题。非常感谢您的评价！您的任何评价都将是我们不断改进服务的动力。");
        mConfirmDialog.setPositiveButton("直接发布", view -> {
            mConfirmDialog.dismiss();
            //发布
            mProgressBarDialog.show();
            //检测是否有需要上传的图片
            if (!isNeedUpload()) {
                submitComment();
            }
        });
        mConfirmDialog.setNegativeButton("上传图片", view -> {
            mConfirmDialog.dismiss();
            //添加图片
            showPicBig(1);
        });
    }

    /**
     * 提交评论前检测是否图片未上传
     */
    private boolean isNeedUpload() {
        boolean isUpload = false;
        for (int i = 0; i < imgs.size(); i++) {
            String pic = imgs.get(i);
            if (!Util.checkIsHttpPath(pic)) {
                isUpload = true;
                requestUploadPicture(i, pic);
                break;
            }
        }
        return isUpload;
    }


    /**
     * @func 上传评论图片
     */
    private void requestUploadPicture(final int index, final String path) {
        UserManager.getInstance(this).loadUserPictureUpload(path, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String userImg = jsonObject.optString("data");
                try {
                    imgs.set(index, userImg);
                    if (!isNeedUpload()) {
                        submitComment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                // 提示网络问题
                MyToast.showToast(CommentOrderActivity.this, errorMsg);
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
            }
        });
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        mProgressBarDialog.show();
        String commentImg = "";

        if (!TextUtils.equals(categoryId, "22")) {
            //除分类22外，图片都需要处理
            if (imgs != null && !imgs.isEmpty()) {
                StringBuilder str = new StringBuilder();
                for (String s : imgs) {
                    str.append(s).append(",");
                }
                String newStr = str.toString();
                // Removes the trailing comma, so ["a","b"] becomes "a,b".
                commentImg = newStr.substring(0, newStr.length() - 1);
            }
        }

        Map<String, String> commentContentMap = null;
        // Technician scores go only with a new review that shows technicians, each formatted
        // through Util's decimal format.
        if (comment == null && commentTags.isTechComment() && techRatings != null) {
            commentContentMap = new HashMap<>();
            for (TechRating techRating : techRatings) {
                commentContentMap.put(techRating.getName(), Util.getDecimalFormat().format(techRating.getScore()));
            }
        }

        String commentStr = getCommentString();

        if (comment != null) {
            //更新评论
            comment.setComment(commentStr);
            comment.setStar(startNum);
            comment.setImgPath(commentImg);

            OrderManager.getInstance(this).commentOrderUpdate(orderId,
                    comment.getId(),
                    startNum,
                    commentStr,
                    commentImg,
                    tvAnonymous.isSelected(),
                    commentContentMap,
                    new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mProgressBarDialog.cancel();
                            MyToast.showToast(CommentOrderActivity.this, "评论提交成功");
                            Intent intent = new Intent();
                            intent.putExtra("comment", comment);
                            setResult(RESULT_OK, intent);
                            //退出
                            new Handler().postDelayed(() -> finish(), 1000);
                        }

                        @Override
                        public void onFail(String errorMsg, int code, boolean isError) {
                            MyToast.showToast(CommentOrderActivity.this, errorMsg, isError);
                            if (mProgressBarDialog != null) {
                                mProgressBarDialog.cancel();
                            }
                        }
                    });
        } else {//新评论
            String id = orderId;
            boolean isOrderId = true;
            if (TextUtils.isEmpty(orderId)) {
                //没有orderId时使用服务id
                id = serviceidId;
                isOrderId = false;
            }
            OrderManager.getInstance(this).commentOrder(isOrderId,
                    id,
                    startNum,
                    commentStr,
                    commentImg,
                    tvAnonymous.isSelected(),
                    commentContentMap,
                    new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mProgressBarDialog.cancel();
                            MyToast.showToast(CommentOrderActivity.this, "评论提交成功");
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                double bonus = data.optDouble("commentBonus", 0);
                                // A bonus above 0.009 opens the bonus dialog, which closes the
                                // page after dismissal. Otherwise the page closes after one
                                // second.
                                if (bonus > 0.009) {
                                    showBonusDialog(bonus);
                                    return;
                                }
                            }
                            delayedBack();
                        }

                        @Override
                        public void onFail(String errorMsg, int code, boolean isError) {
                            MyToast.showToast(CommentOrderActivity.this, errorMsg, isError);
                            if (mProgressBarDialog != null) {
                                mProgressBarDialog.cancel();
                            }
                        }
                    });
        }
    }

    /**
     * Joins entries in list order. A tagged entry is included only when its text is longer than
     * its tag, that is, something follows the prefix; it gets a leading newline unless it comes
     * first. An untagged entry is added as is. Untagged "good" plus "服务流程：fast" gives
     * "good\n服务流程：fast", the format checkSplitComment parses.
     */
    @NonNull
    private String getCommentString() {
        //拼接评论 评论不为空 就会都跟在一起，必须要选中
        StringBuilder commentStr = new StringBuilder();
        for (Comment singleComment : selectedTsgList) {
            String comment = singleComment.getComment();
            if (!MyTextUtil.isEmptyString(singleComment.getTags())) {
                //有评论选项
                if (!TextUtils.isEmpty(comment)
                        && comment.length() > singleComment.getTags().length()) {
                    //输入的内容不为空
                    if (commentStr.length() > 0) {
                        commentStr.append("\n");
                    }
                    //评论存在
                    commentStr.append(comment);
                }
            } else {
                //无评论选项，直接取评论内容
                if (!TextUtils.isEmpty(comment)) {
                    commentStr.append(comment);
                }
            }
        }
        return commentStr.toString();
    }

    protected void showBonusDialog(double bonus) {
        MyAlertDialog mAlertDialog = new MyAlertDialog(this);
        mAlertDialog.setTitle("评论提交成功");
        // The amount is shown with the same Util decimal format as the submit button.
        mAlertDialog.setMessage(String.format("感谢您的评价，%s元奖金已入账到您的钱包余额，请查收~", Util.getDecimalFormat().format(bonus)));
        mAlertDialog.setPositiveButton("我知道了", v -> {
            mAlertDialog.dismiss();
            delayedBack(500);
        });
    }

    private void delayedBack(long millis) {
        // The Handler is created on the calling thread, and finish runs after millis.
        new Handler().postDelayed(this::finish, millis);
    }

    private void delayedBack() {
        delayedBack(1000);
    }

    /**
     * 图片浏览
     *
     * @param picStatus 图片位置
     */
    private void showPicBig(int picStatus) {
        if (imgs.size() >= picStatus) {
            ArrayList<ShareData> picList = new ArrayList<>();
            for (String path : imgs) {
                ShareData shareData = new ShareData();
                shareData.setImgUrl(path);
                shareData.setType("0");
                picList.add(shareData);
            }
            Intent intent = new Intent(this, TouchImageActivity.class);
            intent.putExtra("imageData", picList);
            intent.putExtra("position", picStatus - 1);
            intent.putExtra("isEdited", true);
            startActivityForResult(intent, 101);
        } else {
            String readImage;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 34, partial photo access is requested together with READ_MEDIA_IMAGES.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    readImage = Manifest.permission.READ_MEDIA_IMAGES;
                    String readImageVisual = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
                    String[] permissions = new String[]{readImage, readImageVisual};
                    if (PermissionsChecker.lacksPermissions(this, permissions)) {
                        showPermissionFloatWindow("请允许安居使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
                        requestPermissions(permissions, 110 - imgs.size());
                    } else {
                        openPictureSelecter(4 - imgs.size());
                    }
                } else {
                    //33
                    readImage = Manifest.permission.READ_MEDIA_IMAGES;
                    String[] permissions = new String[]{readImage};
                    if (PermissionsChecker.lacksPermissions(this, permissions)) {
                        showPermissionFloatWindow("请允许安居使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
                        requestPermissions(permissions, 110 - imgs.size());
                    } else {
                        openPictureSelecter(4 - imgs.size());
                    }
                }
            } else {
                readImage = Manifest.permission.READ_EXTERNAL_STORAGE;
                String[] permissions = new String[]{readImage};
                if (PermissionsChecker.lacksPermissions(this, permissions)) {
                    // 判断必选权限
                    showPermissionFloatWindow("请允许安居使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
                    requestPermissions(permissions, 110 - imgs.size());
                } else {
                    openPictureSelecter(4 - imgs.size());
                }
            }
        }
    }

    /**
     * Opens a multi-select image picker limited to maxSelectNum with a camera entry. Picked items
     * are appended as real file paths and the slots are redrawn; cancelling changes nothing.
     */
    private void openPictureSelecter(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                //多选
                .setSelectionMode(2)
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(true)
                .isFilterSizeDuration(true)
                .setSelectorUIStyle(new MyPictureSelectorStyle(CommentOrderActivity.this))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            for (LocalMedia media : result) {
                                // Real paths are local, so isNeedUpload uploads them before the
                                // review is sent.
                                imgs.add(media.getRealPath());
                            }
                            refreshPicStatus();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Clamps to at least one star, so a touch below the first star still gives 1, and writes the
     * clamped value back to the bar. startNum truncates the float, so 3.5 would become 3 and show
     * 一般般.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1.0F) {
            rating = 1.0F;
        }
        ratingBar.setRating(rating);
        this.rating = rating;
        startNum = (int) rating;
        switch (startNum) {
            case 1:
                tvRatingBarText.setText("非常差");
                break;
            case 2:
                tvRatingBarText.setText("差");
                break;
            case 3:
                tvRatingBarText.setText("一般般");
                break;
            case 4:
                tvRatingBarText.setText("满意");
                break;
            case 5:
                tvRatingBarText.setText("非常满意");
                break;
            default:
                tvRatingBarText.setText("");
                break;
        }
        refreshSubmitBtnStatus();
    }

    private void refreshSubmitBtnStatus() {
        int status = getRationSelectedStatus();
        // The button stays clickable at half alpha; myOnClick repeats the check and tells the user
        // what is missing.
        btnSubmit.setAlpha(status == 0 ? 1 : 0.5f);
    }

    /**
     * Resets to the empty layout: slot 1 visible, slots 2–4 invisible so they keep their space,
     * and every delete button gone. refreshPicStatus then reveals what the count needs.
     */
    private void setImageViewGone() {
        image_1.setVisibility(View.VISIBLE);
        image_2.setVisibility(View.INVISIBLE);
        image_3.setVisibility(View.INVISIBLE);
        image_4.setVisibility(View.INVISIBLE);
        image_del_1.setVisibility(View.GONE);
        image_del_2.setVisibility(View.GONE);
        image_del_3.setVisibility(View.GONE);
        image_del_4.setVisibility(View.GONE);
    }

    /**
     * Shows each filled slot with its delete button and puts the add icon in the next slot. With
     * four pictures there is no add tile, and a count above four keeps the reset layout.
     */
    private void refreshPicStatus() {
        setImageViewGone();
        switch (imgs.size()) {
            case 0:
                image_1.setVisibility(View.VISIBLE);
                image_1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_comment_pic_add));
                break;
            case 1:
                image_1.setVisibility(View.VISIBLE);
                image_2.setVisibility(View.VISIBLE);
                image_del_1.setVisibility(View.VISIBLE);
                image_2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_comment_pic_add));
                setImageViewPic(imgs.get(0), image_1);
                break;
            case 2:
                image_2.setVisibility(View.VISIBLE);
                image_1.setVisibility(View.VISIBLE);
                image_3.setVisibility(View.VISIBLE);
                image_del_1.setVisibility(View.VISIBLE);
                image_del_2.setVisibility(View.VISIBLE);
                image_3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_comment_pic_add));
                setImageViewPic(imgs.get(0), image_1);
                setImageViewPic(imgs.get(1), image_2);
                break;
            case 3:
                image_1.setVisibility(View.VISIBLE);
                image_2.setVisibility(View.VISIBLE);
                image_3.setVisibility(View.VISIBLE);
                image_4.setVisibility(View.VISIBLE);
                image_del_1.setVisibility(View.VISIBLE);
                image_del_2.setVisibility(View.VISIBLE);
                image_del_3.setVisibility(View.VISIBLE);
                image_4.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_comment_pic_add));
                setImageViewPic(imgs.get(0), image_1);
                setImageViewPic(imgs.get(1), image_2);
                setImageViewPic(imgs.get(2), image_3);
                break;
            case 4:
                image_1.setVisibility(View.VISIBLE);
                image_2.setVisibility(View.VISIBLE);
                image_3.setVisibility(View.VISIBLE);
                image_4.setVisibility(View.VISIBLE);
                image_del_1.setVisibility(View.VISIBLE);
                image_del_2.setVisibility(View.VISIBLE);
                image_del_3.setVisibility(View.VISIBLE);
                image_del_4.setVisibility(View.VISIBLE);
                setImageViewPic(imgs.get(0), image_1);
                setImageViewPic(imgs.get(1), image_2);
                setImageViewPic(imgs.get(2), image_3);
                setImageViewPic(imgs.get(3), image_4);
                break;
            default:
                break;
        }
    }

    private void setImageViewPic(String url, ImageView imageView) {
        // Loads the picture center-cropped with rounded corners of 8 and the default image as
        // placeholder.
        MyImageLoader.getInstance().loadRoundCenterImagePH(CommentOrderActivity.this, url, R.mipmap.img_pic_default, 8, imageView);
    }

    /**
     * @func 删除图片时的选择弹框
     */
    private void delPic(final int status) {
        //当其中一个图片点击都删除时，那么处理先删除指定的图片
        ActionSheetDialog.createBuilder(this)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("删除图片")
                .setListener(index -> {
                    imgs.remove(status - 1);
                    refreshPicStatus();
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paths from ImageGetter are compressed before being added; if the file is not found, the
        // original path is kept.
        if (requestCode == ImageGetter.REQUEST_IMAGE) {
            if (data != null) {
                ArrayList<String> myImgs = data.getStringArrayListExtra("imageList");
                if (myImgs != null) {
                    for (String img : myImgs) {
                        try {
                            //压缩图片
                            img = ImageGetter.compressImage(img, 100);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        imgs.add(img);
                    }
                    refreshPicStatus();
                }
            }
        } else if (requestCode == 101) {//图片浏览后返回的图片列表
            if (resultCode == RESULT_OK && data != null) {
                try {
                    ArrayList<ShareData> shareData = (ArrayList<ShareData>) data.getSerializableExtra("images");
                    if (shareData != null) {
                        imgs.clear();
                        for (ShareData singleShareData : shareData) {
                            imgs.add(singleShareData.getImgUrl());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshPicStatus();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        if (hasAllPermissionsGranted(grantResults)) {
            // requestCode - 106 recovers the free slot count encoded in showPicBig.
            openPictureSelecter( requestCode - 106);
        } else {
            showMissingPermissionDialog("您未开启存储权限", "点击“去开启” -> 权限 -> 允许使用存储即可选照片");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "CommentOrderActivity";
    }

    /**
     * Leaves at least one box by adding an empty untagged entry when the list is empty. It creates
     * the adapter on the first call and only notifies it afterwards.
     */
    private void refreshRecyclerView() {
        if (selectedTsgList == null) {
            selectedTsgList = new ArrayList<>();
        }
        if (selectedTsgList.size() == 0) {
            //避免空容器
            selectedTsgList.add(new Comment());
        }
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        // 创建ViewHolder
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_comment_input_view, parent, false);
            return new ViewHolder(view);
        }

        // 绑定数据
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position is stored on the EditText so the shared watcher writes to the right
            // entry after the holder is reused. It is set before setText, which fires that
            // watcher.
            holder.etInput.setTag(position);
            Comment comment = selectedTsgList.get(position);
            holder.tvTag.setText(MyTextUtil.getStringDefaultEmpty(comment.getTags()));
            holder.etInput.setText(MyTextUtil.getStringDefaultEmpty(comment.getComment()));
            //都是空，那么放一个画笔
            if (MyTextUtil.isEmptyString(comment.getTags())) {
                if (TextUtils.isEmpty(comment.getComment())) {
                    // The ImageSpan draws the pen icon over the first of the two leading spaces of
                    // the hint.
                    SpannableString ss = new SpannableString("  多角度评价，可以帮助更多需要此服务的朋友哦～");
                    ImageSpan imageSpan = new ImageSpan(CommentOrderActivity.this, R.mipmap.img_order_comment_edit_icon);
                    ss.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.etInput.setHint(ss);
                } else {
                    holder.etInput.setHint("");
                }
                holder.tagBG.setVisibility(View.GONE);
            } else {
                holder.etInput.setHint("");
                holder.tagBG.setVisibility(View.VISIBLE);
            }
            // A single box gets three lines; with several boxes each gets one.
            if (selectedTsgList.size() == 1) {
                holder.etInput.setMinLines(3);
            } else {
                holder.etInput.setMinLines(1);
            }
            // Focus is requested once and the index cleared, so later rebinds do not move focus
            // again.
            if (needFocusableIndex == position) {
                //获得焦点后，将needFocusableIndex重置为-1
                needFocusableIndex = -1;
                holder.etInput.requestFocus(300);
            }
        }

        @Override
        public int getItemCount() {
            if (selectedTsgList == null) {
                return 0;
            } else {
                return selectedTsgList.size();
            }
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final EditText etInput;
            private final TextView tvTag;
            private final View tagBG;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                etInput = itemView.findViewById(R.id.item_comment_et_input);
                tvTag = itemView.findViewById(R.id.item_comment_tv_tag);
                tagBG = itemView.findViewById(R.id.item_comment_tag_bg);
                // Tapping the tag label focuses the box with the cursor after the prefix.
                tvTag.setOnClickListener(v -> {
                    etInput.requestFocus();
                    etInput.setSelection(tvTag.getText().length());
                });
                // Each change is saved into the entry at the stored position. When a tagged
                // entry's text no longer starts with its tag, the text is rebuilt as tag +
                // inserted text + whatever followed the damaged prefix, with the cursor placed
                // after the tag. That setText fires this watcher again, and then the prefix is
                // present.
                etInput.addTextChangedListener(new MySimpleTextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        super.onTextChanged(s, start, before, count);
                        int tag = (int) etInput.getTag();
                        Comment comment = selectedTsgList.get(tag);
                        comment.setComment(s.toString());
                        if (!TextUtils.isEmpty(comment.getTags())) {
                            String commentString = s.toString();
                            if (!commentString.startsWith(comment.getTags())) {
                                // With tag "整体评价：" (5 chars) and "x" typed at 0, the text is
                                // "x整体评价：ok", inserted is "x", keepFrom is 1 + 5 = 6, and the box
                                // becomes "整体评价：xok". Deleting the colon (start 4, before 1, count
                                // 0) gives keepFrom 4 and "整体评价：ok".
                                String inserted = commentString.substring(start, start + count);
                                int keepFrom = Math.min(commentString.length(),
                                        start + count + Math.max(0, comment.getTags().length() - start - before));
                                String newComment = inserted + commentString.substring(keepFrom);
                                etInput.setText(String.format("%s%s", comment.getTags(), newComment));
                                etInput.setSelection(comment.getTags().length());
                            }
                        } else {
                            // Clearing the untagged box removes the first entry when other boxes
                            // exist, so an empty lead-in is not kept.
                            if (TextUtils.isEmpty(s)) {
                                if (selectedTsgList.size() > 1) {
                                    selectedTsgList.remove(0);
                                    MyAdapter.this.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Shows one row per TechRating with its text, stars and a tip, backed directly by techRatings.
     */
    private class MyTechAdapter extends RecyclerView.Adapter<MyTechAdapter.ViewHolder> {

        // 创建ViewHolder
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_tech_rating_layout, parent, false);
            return new ViewHolder(view);
        }

        // 绑定数据
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TechRating techRating = techRatings.get(position);
            // Set before setRating so that any callback caused by binding reads this row's
            // position.
            holder.ratingBar.setTag(position);
            holder.tvName.setText(techRating.getText());
            holder.ratingBar.setRating(techRating.getScore());
            // The tip background follows dark mode, with a corner value of 11.
            if (DarkModeUtils.isDarkMode(CommentOrderActivity.this)) {
                holder.tvDesc.setBackground(MyTextUtil.getGradientDrawable(0xff170403, 11));
            } else {
                holder.tvDesc.setBackground(MyTextUtil.getGradientDrawable(0xffFEF6F6, 11));
            }
            // The name stays grey until the technician has a score above 0.
            holder.tvName.setTextColor(ContextCompat.getColor(CommentOrderActivity.this, techRating.getScore() > 0 ? R.color.text_1 : R.color.text_hui));
        }

        @Override
        public int getItemCount() {
            if (techRatings == null) {
                return 0;
            } else {
                return techRatings.size();
            }
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final AndRatingBar ratingBar;
            private final TextView tvDesc;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.item_ctr_tv_name);
                ratingBar = itemView.findViewById(R.id.item_ctr_ratingbar);
                tvDesc = itemView.findViewById(R.id.item_ctr_tv_desc);
                // Only user changes are stored, so ratings set while binding are not written back.
                // The tip is looked up by the whole-star value as a string, so 4.0 looks up "4",
                // and the tip is hidden when there is none. The submit alpha is refreshed after
                // each change.
                ratingBar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
                    if (ratingBar == null || ratingBar.getTag() == null) {
                        return;
                    }
                    try {
                        int position = (int) ratingBar.getTag();
                        TechRating techRating = techRatings.get(position);
                        if (fromUser) {
                            //只保存用户手动设置的评分
                            techRating.setScore(rating);
                            techRatings.set(position, techRating);
                        }
                        tvName.setTextColor(ContextCompat.getColor(ratingBar.getContext(), rating > 0 ? R.color.text_1 : R.color.text_hui));
                        String tips = null;
                        HashMap<String, String> data = techRating.getData();
                        if (data != null) {
                            tips = data.get(String.valueOf((int) rating));
                        }
                        if (!MyTextUtil.isEmptyString(tips)) {
                            tvDesc.setText(tips);
                            tvDesc.setVisibility(View.VISIBLE);
                        } else {
                            tvDesc.setVisibility(View.GONE);
                        }
                        refreshSubmitBtnStatus();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }
}
