/*
 * Shows one comment, its merchant reply and its user replies in a single list, and lets the
 * signed-in user reply, delete their own replies or delete the comment. onCreate takes commentId
 * from saved state or the intent and calls loadReplyComments, which fetches the detail, parses it
 * into the comment field and builds or refreshes MyAdapter. Row taps reach myOnClick and nick-link
 * taps reach MyURLSpan; both set replyComment, which submitComment reads to choose whom a reply
 * addresses. Every request shows the shared progress dialog and cancels it in both its success and
 * failure callbacks, and leaving through back returns the reply count to the caller.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.Community;
import com.android.bean.ReplyComment;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * @description:回复评论的界面
 */
public class CommentInfoActivity extends MyBaseActivity {
    private ListView rListView;
    /**
     * Id of the displayed comment, used in the detail and reply URLs and returned on exit; it is
     * the only value kept across recreation.
     */
    private String commentId;
    private MyAdapter mAdapter;
    /**
     * One dialog shared by every request in this screen; each callback cancels it whether the
     * request succeeded or failed.
     */
    private MyProgressBarDialog mProgressDialog;
    /**
     * Parsed detail from the last successful load; null until then, in which case getCount returns
     * 0 and mFinish reports 0 replies.
     */
    private Comment comment;
    private EditText etInput;
    private Button btnSubmit;
    /**
     * Window y of the input box recorded after resume; 0 means not yet measured, so
     * measureEdittextLocation tries again on the next resume.
     */
    private int etLocation;
    //当前回复的评论
    private ReplyComment replyComment;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the id is saved; the detail is fetched again in onCreate rather than restored.
        outState.putString("commentId", commentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_info);
        // Saved state takes precedence over the launching intent, so a recreated screen reloads
        // the same comment.
        if (savedInstanceState != null) {
            commentId = savedInstanceState.getString("commentId");
        } else {
            commentId = getIntent().getStringExtra("commentId");
        }

        findViewById(R.id.reply_comment_back).setOnClickListener(this);
        btnSubmit = findViewById(R.id.reply_comment_btn_submit);
        btnSubmit.setOnClickListener(this);

        rListView = findViewById(R.id.reply_comment_listview);
        etInput = findViewById(R.id.reply_comment_et_input);
        mProgressDialog = new MyProgressBarDialog(this);

        // 键盘完成键发表评论
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // 6 is the value of EditorInfo.IME_ACTION_DONE; returning true marks the action
            // handled, other actions fall through to default handling.
            if (actionId == 6) {
                submitComment();
                return true;
            }
            return false;
        });

        etInput.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                super.onTextChanged(arg0, arg1, arg2, arg3);
                // The check uses the untrimmed length, so spaces alone show the button;
                // submitComment then rejects them after trimming.
                btnSubmit.setVisibility(arg0.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        etInput.requestFocus(500);
        loadReplyComments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the measurement returns at once after a nonzero y has been
        // stored.
        measureEdittextLocation();
    }

    //计算输入框的位置
    private void measureEdittextLocation() {
        if (etLocation > 0) {
            return;
        }
        // The 200 ms delay lets layout settle before the position is read; any exception is only
        // logged and leaves etLocation at its old value.
        new Handler().postDelayed(() -> {
            try {
                int[] location = new int[2];
                etInput.getLocationInWindow(location);
                etLocation = location[1];//获取到y的值
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
    }

    /**
     * 回复评论
     */
    protected void submitComment() {
        // The user is read before the input, but empty input is rejected first, so no login is
        // attempted for an empty reply.
        User user = UserManager.getInstance(CommentInfoActivity.this).getUser();
        String comment = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            MyToast.showToast(this, "请输入评论内容");
            return;
        }

        // With no user in memory a local login is tried; on success the method runs again from the
        // top and re-reads the input, on failure the login dialog opens and nothing is sent.
        if (user == null) {
            UserManager.getInstance(CommentInfoActivity.this).loginFromLocal(new UserManager.LoginListener() {

                @Override
                public void onSuccess(User user) {
                    submitComment();
                }

                @Override
                public void onFail(String fail, int status, boolean realFail) {
                    LoginDialog.getInstance().setInfo(CommentInfoActivity.this);
                }
            });
            return;
        }

        // The id comes from commentId, which is set in onCreate, so a reply can be sent before the
        // detail has loaded; the local comment holds the typed text.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/comments/" + commentId + "/reply";
        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.addBodyParameter("comment", comment);
        requestParams.addBodyParameter("userId", user.getUserId());
        requestParams.addBodyParameter("nick", user.getNick());

        // With no target selected the reply goes to the comment itself. A name tap clears
        // is2Reply, so the reply addresses that reply's author (userId, nick); a tap on the linked
        // nick inside a reply sets it, so the reply addresses whoever that reply was written to
        // (replyTo, replyToNick).
        if (replyComment != null) {
            if (replyComment.isIs2Reply()) {
                requestParams.addBodyParameter("reply_to", replyComment.getReplyTo());
                requestParams.addBodyParameter("reply_to_nick", replyComment.getReplyToNick());
            } else {
                requestParams.addBodyParameter("reply_to", replyComment.getUserId());
                requestParams.addBodyParameter("reply_to_nick", replyComment.getNick());
            }
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = requestParams;
        task.mTag = "submitComment";
        task.mId = "submitComment";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        mProgressDialog.show();
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // After success the input is cleared and the whole detail reloaded, so the new
                // reply appears from server data rather than being added locally.
                hideSoftInput();
                etInput.clearFocus();
                etInput.setText("");
                loadReplyComments();
            }

            @Override
            public void onFail(String fail, int status, boolean isError) {
                MyToast.showToast(CommentInfoActivity.this, fail, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });

    }

    /**
     * 获取评论
     */
    private void loadReplyComments() {
        User user = UserManager.getInstance(this).getUser();
        // 拼接路径
        StringBuilder str = new StringBuilder();
        // URL shape is BASE_URL/daoway/rest/comments/{commentId}/detail, with ?userId= appended
        // only when someone is signed in.
        str.append(DaowayApplication.BASE_URL);
        str.append("/daoway/rest/comments/");
        str.append(commentId);
        str.append("/detail");
        if (user != null) {
            str.append("?userId=");
            str.append(user.getUserId());
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = str.toString();
        task.mTag = "loadReplyComments";
        task.mId = "loadReplyComments" + commentId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        mProgressDialog.show();
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {

                JSONObject data = response.optJSONObject("data");
                // Without a data object the previous comment and list stay as they were; the
                // dialog is still cancelled below.
                if (data != null) {
                    comment = GsonFactory.getSingletonGson().fromJson(data.toString(), Comment.class);
                    refreshData();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String fail, int status, boolean isError) {
                MyToast.showToast(CommentInfoActivity.this, fail);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });

    }

    private void refreshData() {
        // The first load creates the adapter; later loads only notify it, because the adapter
        // reads the comment field directly on each getView.
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            rListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds "回复{nick}: {content}" and makes only the nick clickable. sIndex is 2 because the
     * prefix 回复 is two characters: nick "Li" and content "ok" give "回复Li: ok" with the span over
     * indexes 2 to 4. A null nick becomes empty first, since String.format would print "null".
     */
    private void setReplyLink(TextView tvContent, ReplyComment replyComment) {
        String nick = replyComment.getReplyToNick();
        nick = TextUtils.isEmpty(nick) ? "" : nick;
        String content = replyComment.getComment();
        String str = String.format("回复%s: %s", nick, content);
        SpannableString spStr = new SpannableString(str);

        int sIndex = 2;
        int eIndex = nick.length() + sIndex;
        try {
            // setSpan can throw, for example on an empty range with SPAN_EXCLUSIVE_EXCLUSIVE; the
            // text is then shown without a link.
            spStr.setSpan(new MyURLSpan(replyComment), sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spStr, TextView.BufferType.SPANNABLE);
    }

    /**
     * Single click handler for the header buttons and every row view, dispatched by view id; row
     * views carry their data in tags set by MyAdapter.getView.
     */
    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.reply_comment_back) {
            mFinish();
            return;
        }

        if (id == R.id.reply_comment_btn_submit) {
            submitComment();
            return;
        }

        // The name tag is the row's ReplyComment, or null on the merchant-reply row, so tapping
        // the merchant name does nothing.
        if (id == R.id.item_reply_comment_tv_name) {
            if (view.getTag() != null) {
                ReplyComment replyComment = (ReplyComment) view.getTag();
                if (replyComment != null) {
                    etInput.setHint(String.format("回复%s评论", replyComment.getNick()));
                    this.replyComment = replyComment;
                    // Clearing is2Reply makes submitComment address this reply's author rather
                    // than its reply-to user; the flag is written on the list item object itself.
                    this.replyComment.setIs2Reply(false);
                    try {
                        int[] location = new int[2];
                        etInput.getLocationInWindow(location);
                        int ett = location[1];//获取到y的值
                        // The keyboard is forced open only when the input is within 10 px of the y
                        // recorded after resume; otherwise focus and keyboard are left alone. For
                        // example a stored 1700 and current 1695 pass, a current 900 does not.
                        if (Math.abs(etLocation - ett) < 10) {
                            showSoftInput();
                            if (!etInput.isFocused()) {
                                etInput.requestFocus();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    etInput.invalidate();
                    return;
                }
            }
            return;
        }

        if (id == R.id.item_reply_comment_tv_delete) {
            // The tag is the reply id, set in getView only on rows written by the current user.
            final String commentId = (String) view.getTag();
            MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setTitle("您确定要删除该评论？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", v -> {
                // The delete request starts before the dialog is dismissed; its success callback
                // reloads the list.
                deleteReplyComment(commentId);
                dialog.dismiss();
            });
            return;
        }

        //用户删除评论
        if (id == R.id.item_comment_btn_delete) {
            // This tag is the top comment's id, set only when isMyComment is true.
            final String commentId = (String) view.getTag();
            MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setTitle("您确定要删除评论？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", v -> {
                deleteComment(commentId);
                dialog.dismiss();
            });
            return;
        }
        // Each thumbnail carries the full comma-separated image path string as its tag; the fixed
        // index picks which picture the viewer opens on.
        if (id == R.id.item_comment_iv_pic_1) {
            String imgPaths = (String) view.getTag();
            showPicBig(imgPaths, 0);
            return;
        }
        if (id == R.id.item_comment_iv_pic_2) {
            String imgPaths = (String) view.getTag();
            showPicBig(imgPaths, 1);
            return;
        }
        if (id == R.id.item_comment_iv_pic_3) {
            String imgPaths = (String) view.getTag();
            showPicBig(imgPaths, 2);
            return;
        }
        if (id == R.id.item_comment_iv_pic_4) {
            String imgPaths = (String) view.getTag();
            showPicBig(imgPaths, 3);
            return;
        }

        //查看师傅信息
        if (id == R.id.item_comment_tech_layout) {
            if (view.getTag() == null) {
                return;
            }
            // The click action is recorded before the login check, so it is set even when the user
            // then does not log in.
            DaowayApplication.setOrderClickAction("comment");
            final String techId = (String) view.getTag();
            // With no user info the login dialog opens, and the technician screen starts only from
            // its success callback; failure does nothing.
            User user = UserManager.getInstance(CommentInfoActivity.this).getUserInfo();
            if (user == null) {
                LoginDialog.getInstance().setInfo(CommentInfoActivity.this, new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        Intent intent = new Intent(CommentInfoActivity.this, TechnicianInfosActivity.class);
                        intent.putExtra("technicianId", techId);
                        CommentInfoActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onFail(String fail, int status, boolean realFail) {

                    }
                });
                return;
            }
            Intent intent = new Intent(CommentInfoActivity.this, TechnicianInfosActivity.class);
            intent.putExtra("technicianId", techId);
            this.startActivity(intent);
        }
    }

    /**
     * Splits the path string on commas into ShareData items of type "0" and opens
     * TouchImageActivity at position. For "a,b" and position 1 the viewer opens on "b"; for
     * position 3 nothing opens because only two items exist. A string without a comma becomes one
     * item, and null or empty opens nothing.
     */
    private void showPicBig(String imgPaths, int position) {
        if (TextUtils.isEmpty(imgPaths)) {
            return;
        }
        ArrayList<ShareData> imageData = new ArrayList<>();
        if (imgPaths.contains(",")) {
            String[] ss = imgPaths.split(",");
            for (String s : ss) {
                ShareData shareData = new ShareData();
                shareData.setImgUrl(s);
                shareData.setType("0");
                imageData.add(shareData);
            }
        } else {
            ShareData shareData = new ShareData();
            shareData.setImgUrl(imgPaths);
            shareData.setType("0");
            imageData.add(shareData);
        }
        if (imageData.size() > position) {
            Intent intent = new Intent(CommentInfoActivity.this, TouchImageActivity.class);
            intent.putExtra("imageData", imageData);
            intent.putExtra("position", position);
            this.startActivity(intent);
        }
    }

    /**
     * 用户删除评论
     */
    private void deleteComment(String commentId) {
        // The id here is the parameter from the button tag and goes into both the path and the
        // body; userId is added only when a user is signed in.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + commentId + "/buyer_delete_comment";
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("commentId", commentId);
        User user = UserManager.getInstance(this).getUser();
        if (user != null) {
            params.addBodyParameter("userId", user.getUserId());
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadUserDeleteComment";
        task.mId = "loadUserDeleteComment" + commentId;
        task.requestParams = params;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        mProgressDialog.show();
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(CommentInfoActivity.this, "删除成功");
                // RESULT_OK is set without the reply_num and comment_id extras that mFinish adds,
                // and finish is posted 1000 ms later, so the toast shows while the screen is still
                // open.
                CommentInfoActivity.this.setResult(Activity.RESULT_OK);
                new Handler().postDelayed(() -> finish(), 1000);
            }

            @Override
            public void onFail(String fail, int status, boolean isError) {
                MyToast.showToast(CommentInfoActivity.this, fail, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });

    }

    /**
     * 用户删除回复
     */
    private void deleteReplyComment(String replyId) {
        // Sends an HTTP DELETE to /daoway/rest/user/reply/{replyId}, with ?userId= when signed in,
        // and reloads the detail on success so the removed row disappears.
        User user = UserManager.getInstance(this).getUser();
        StringBuilder str = new StringBuilder();
        str.append(DaowayApplication.BASE_URL);
        str.append("/daoway/rest/user/reply/");
        str.append(replyId);
        if (user != null) {
            str.append("?userId=");
            str.append(user.getUserId());
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = str.toString();
        task.requestMethod = "DELETE";
        task.mTag = "deleteReplyComment";
        task.mId = "deleteReplyComment";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        mProgressDialog.show();
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                loadReplyComments();
            }

            @Override
            public void onFail(String fail, int status, boolean isError) {
                MyToast.showToast(CommentInfoActivity.this, fail, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through mFinish so the caller still receives the reply count;
        // returning true prevents the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The count is the size of replyComments only and excludes the merchant reply; with no loaded
     * detail it is 0. Three replies plus a merchant reply give reply_num 3.
     */
    protected void mFinish() {
        int size = 0;
        if (comment != null && comment.getReplyComments() != null) {
            size = comment.getReplyComments().size();
        }

        Intent intent = new Intent();
        intent.putExtra("reply_num", size);
        intent.putExtra("comment_id", this.commentId);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected String currentActivityName() {
        return "CommentInfoActivity";
    }

    /**
     * Clickable span over the reply-to nick inside a reply; it keeps its row's ReplyComment so a
     * tap targets the user that reply was addressed to.
     */
    public class MyURLSpan extends ClickableSpan implements UpdateAppearance {
        private final ReplyComment rc;

        private MyURLSpan(ReplyComment replyComment) {
            rc = replyComment;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // No underline and the text_4 color mark the nick as a link.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.text_4));
        }

        @Override
        public void onClick(View view) {
            if (rc == null) {
                return;
            }
            // The hint shows the reply-to nick, matching the target submitComment sends once
            // is2Reply is true.
            etInput.setHint(String.format("回复%s评论", rc.getReplyToNick()));
            replyComment = rc;
            replyComment.setIs2Reply(true);

            try {
                int[] location = new int[2];
                etInput.getLocationInWindow(location);
                int ett = location[1];//获取到y的值
                // Same 10 px position test as the name tap in myOnClick.
                if (Math.abs(etLocation - ett) < 10) {
                    showSoftInput();
                    if (!etInput.isFocused()) {
                        etInput.requestFocus();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            etInput.invalidate();
        }
    }

    /**
     * Rows come straight from the comment field: row 0 is the main comment, row 1 is the merchant
     * reply when getReplyComment is non-empty, and the remaining rows are replyComments in order.
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * Date only for the main comment; date plus hour and minute for the merchant reply and
         * user replies.
         */
        private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        private final SimpleDateFormat mDateFormat_hm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        /**
         * Side of each square thumbnail: screen width minus 115 dp, split four ways. On a 1080 px
         * screen where 115 dp is 345 px, each side is (1080 - 345) / 4 = 183 px after integer
         * division.
         */
        private final int imgWH;
        /**
         * Read once when the adapter is built, so a later login does not change which reply rows
         * show delete.
         */
        private final User mUser;

        public MyAdapter() {
            imgWH = (Util.getScreenWidth(CommentInfoActivity.this) - DisplayUtil.dip2px(CommentInfoActivity.this, 115)) / 4;
            mUser = UserManager.getInstance(CommentInfoActivity.this).getUser();
        }

        /**
         * One row for the main comment, one more for a merchant reply, plus one per reply; a
         * merchant reply and 3 replies give 5, a null comment gives 0.
         */
        @Override
        public int getCount() {
            int count = 0;
            if (comment != null) {
                count = 1;
                if (!TextUtils.isEmpty(comment.getReplyComment())) {
                    count = count + 1;
                }
                ArrayList<ReplyComment> replyComments = comment.getReplyComments();
                if (replyComments != null) {
                    count = count + replyComments.size();
                }
            }
            return count;
        }

        @Override
        public Object getItem(int arg0) {
            // Rows expose no items; getView reads the comment field by position instead.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Row 0 is inflated fresh every time and never reuses convertView. Its root has no
            // tag, so when it is later handed back as convertView the null-tag check below
            // inflates a reply row instead.
            if (position == 0) {
                View view = View.inflate(CommentInfoActivity.this, R.layout.layout_item_comment, null);
                MyImageView img_comment_head = view.findViewById(R.id.item_comment_img_comment_head);
                TextView textView_comment_nick = view.findViewById(R.id.item_comment_text_comment_nick);
                TextView btnDelete = view.findViewById(R.id.item_comment_btn_delete);
                View headImgLevel = view.findViewById(R.id.item_comment_img_comment_head_level);
                LinearLayout imgLayout = view.findViewById(R.id.item_comment_pic_layout);
                TextView tvComment = view.findViewById(R.id.item_comment_text_comment);

                view.findViewById(R.id.item_comment_location_btn_like).setVisibility(View.GONE);

                view.findViewById(R.id.item_comment_location_btn_reply).setVisibility(View.GONE);

                TextView timeTextView = view.findViewById(R.id.item_comment_text_comment_time);
                ImageView imgView1 = view.findViewById(R.id.item_comment_iv_pic_1);
                ImageView imgView2 = view.findViewById(R.id.item_comment_iv_pic_2);
                ImageView imgView3 = view.findViewById(R.id.item_comment_iv_pic_3);
                ImageView imgView4 = view.findViewById(R.id.item_comment_iv_pic_4);
                RatingBar comment_ratingbar = view.findViewById(R.id.service_details_ratingbar);
                LinearLayout layoutReplyLike = view.findViewById(R.id.item_comment_like_and_reply_layout);

                TextView textLocalCity = view.findViewById(R.id.item_comment_location_tv_city);

                //师傅
                View technicianLayout = view.findViewById(R.id.item_comment_tech_layout);
                ImageView imgTechPhoto = view.findViewById(R.id.item_comment_iv_tech_photo);
                TextView tvTechName = view.findViewById(R.id.item_comment_tv_tech_name);

                view.findViewById(R.id.item_comment_location_btn_like).setVisibility(View.GONE);
                view.findViewById(R.id.item_comment_location_btn_reply).setVisibility(View.GONE);

                ViewGroup.LayoutParams lp = imgView1.getLayoutParams();
                lp.width = imgWH;
                lp.height = imgWH;
                imgView1.setLayoutParams(lp);

                lp = imgView2.getLayoutParams();
                lp.width = imgWH;
                lp.height = imgWH;
                imgView2.setLayoutParams(lp);

                // imgView3 and imgView4 take the same params object already sized for imgView2, so
                // all four are imgWH square.
                imgView3.setLayoutParams(lp);
                imgView4.setLayoutParams(lp);

                // Thumbnails, technician block and delete button all route to myOnClick, which
                // reads their tags.
                imgView1.setOnClickListener(CommentInfoActivity.this);
                imgView2.setOnClickListener(CommentInfoActivity.this);
                imgView3.setOnClickListener(CommentInfoActivity.this);
                imgView4.setOnClickListener(CommentInfoActivity.this);
                technicianLayout.setOnClickListener(CommentInfoActivity.this);
                btnDelete.setOnClickListener(CommentInfoActivity.this);

                MyImageLoader.getInstance().loadCircleImagePH(CommentInfoActivity.this,
                        comment.getIconUrl(), R.mipmap.img_me_default_photo_man, img_comment_head);
                textView_comment_nick.setText(comment.getNick());
                comment_ratingbar.setRating(comment.getStar());

                headImgLevel.setVisibility(comment.isVip() ? View.VISIBLE : View.GONE);
                long createtime = comment.getCreatetime();
                // A createtime of 0 or less leaves the time view as inflated.
                if (createtime > 0) {
                    Date date = new Date(createtime);
                    timeTextView.setText(mDateFormat.format(date));
                }
                if (comment.isMyComment()) {
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDelete.setTag(comment.getId());
                } else {
                    btnDelete.setVisibility(View.GONE);
                }

                String strComment = MyTextUtil.removeStringCRLF(comment.getComment());
                tvComment.setVisibility(View.VISIBLE);
                tvComment.setText(MyTextUtil.getStringDefaultEmpty(strComment, "此用户没有填写评价"));

                String imgThumbPaths = comment.getImgThumbPath();
                // The literal string "null" is treated like an empty value and hides the picture
                // row.
                if (!TextUtils.isEmpty(imgThumbPaths) && !TextUtils.equals("null", imgThumbPaths)) {
                    imgLayout.setVisibility(View.VISIBLE);
                    String imagePath = comment.getImgPath();
                    if (imgThumbPaths.contains(",")) {
                        String[] imgInfos = imgThumbPaths.split(",");
                        // At most four thumbnails show, so five or more entries are capped at 4;
                        // counts of 2 to 4 fill that many views and hide the rest.
                        final int imgLength = imgInfos.length > 4 ? 4 : imgInfos.length;
                        switch (imgLength) {
                            case 2:
                                displayImageView(imagePath, imgInfos[0], imgView1);
                                displayImageView(imagePath, imgInfos[1], imgView2);
                                imgView3.setVisibility(View.GONE);
                                imgView4.setVisibility(View.GONE);
                                break;
                            case 3:
                                displayImageView(imagePath, imgInfos[0], imgView1);
                                displayImageView(imagePath, imgInfos[1], imgView2);
                                displayImageView(imagePath, imgInfos[2], imgView3);
                                imgView4.setVisibility(View.GONE);
                                break;
                            case 4:
                                displayImageView(imagePath, imgInfos[0], imgView1);
                                displayImageView(imagePath, imgInfos[1], imgView2);
                                displayImageView(imagePath, imgInfos[2], imgView3);
                                displayImageView(imagePath, imgInfos[3], imgView4);
                                break;
                        }
                    } else {
                        // A path with no comma is one picture, so only the first view stays
                        // visible.
                        displayImageView(imagePath, imgThumbPaths, imgView1);
                        imgView2.setVisibility(View.GONE);
                        imgView3.setVisibility(View.GONE);
                        imgView4.setVisibility(View.GONE);
                    }
                } else {
                    imgLayout.setVisibility(View.GONE);
                }

                String city = MyTextUtil.getStringDefaultEmpty(comment.getCity());
                String district = MyTextUtil.getStringDefaultEmpty(comment.getArea());
                String techName = MyTextUtil.getStringDefaultEmpty(comment.getName());

                // The like-and-reply strip is shown only together with the city line, when either
                // city or district is non-empty.
                if (TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                    layoutReplyLike.setVisibility(View.GONE);
                    textLocalCity.setVisibility(View.GONE);
                } else {
                    layoutReplyLike.setVisibility(View.VISIBLE);
                    textLocalCity.setText(String.format("%s %s", city, district));
                    textLocalCity.setVisibility(View.VISIBLE);
                }
                // The technician block needs both a name and a dwid; the dwid becomes its click
                // tag.
                if (TextUtils.isEmpty(techName) || TextUtils.isEmpty(comment.getDwid())) {
                    technicianLayout.setVisibility(View.GONE);
                } else {
                    technicianLayout.setVisibility(View.VISIBLE);
                    String servicePrice = comment.getFirstPriceName();
                    if (!MyTextUtil.isEmptyString(servicePrice)) {
                        tvTechName.setText(String.format("%s | %s", techName, servicePrice));
                    } else {
                        tvTechName.setText(techName);
                    }
                    Community community = CommunityManager.getInstance(CommentInfoActivity.this).getCommunity();
                    String userCity = community != null ? community.getCity() : null;
                    //判断是否支持查看师傅信息
                    if (TextUtils.equals(city, userCity) && !TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei")) {
                        // Tapping is enabled only when the comment's city equals the selected
                        // community's city and the channel is not "huawei"; enabled blocks get an
                        // arrow drawable and no right padding, disabled ones lose the drawable and
                        // get 3 dp of padding.
                        technicianLayout.setTag(comment.getDwid());
                        technicianLayout.setEnabled(true);
                        technicianLayout.setClickable(true);
                        setTextViewRightDrawable(tvTechName, R.mipmap.img_comment_tech_arrow);
                        tvTechName.setPadding(0, 0, 0, 0);
                    } else {
                        tvTechName.setPadding(0, 0, DisplayUtil.dip2px(CommentInfoActivity.this, 3), 0);
                        technicianLayout.setEnabled(false);
                        technicianLayout.setClickable(false);
                        tvTechName.setCompoundDrawables(null, null, null, null);
                    }

                    MyImageLoader.getInstance().loadCircleImagePH(CommentInfoActivity.this,
                            comment.getWorkPhoto(), R.mipmap.img_me_default_photo_man, imgTechPhoto);
                }
                return view;
            }

            MyHolder holder;
            // convertView is reused only when it carries a MyHolder tag; the untagged header row
            // is replaced.
            if (convertView == null || convertView.getTag() == null) {
                holder = new MyHolder();
                convertView = View.inflate(CommentInfoActivity.this, R.layout.item_reply_comment, null);
                holder.ivIcom = convertView.findViewById(R.id.item_reply_comment_iv_icon);
                holder.tvName = convertView.findViewById(R.id.item_reply_comment_tv_name);
                holder.tvDelete = convertView.findViewById(R.id.item_reply_comment_tv_delete);
                holder.tvTime = convertView.findViewById(R.id.item_reply_comment_tv_time);
                holder.tvContent = convertView.findViewById(R.id.item_reply_comment_tv_content);
                holder.tvName.setOnClickListener(CommentInfoActivity.this);
                holder.tvDelete.setOnClickListener(CommentInfoActivity.this);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // 商家回复
            if (position == 1 && !TextUtils.isEmpty(comment.getReplyComment())) {
                // Merchant-reply row: no icon or delete, plain name in text_5. Its name tag is
                // cleared so a recycled reply row cannot leave a ReplyComment behind for
                // myOnClick.
                holder.ivIcom.setVisibility(View.GONE);
                holder.tvName.setText("商家回复");
                holder.tvDelete.setVisibility(View.GONE);
                holder.tvName.getPaint().setFakeBoldText(false);
                holder.tvName.setTextColor(ContextCompat.getColor(CommentInfoActivity.this, R.color.text_5));
                holder.tvContent.setText(comment.getReplyComment());
                long replyTime = comment.getReplyTime();
                if (replyTime > 0) {
                    Date date = new Date(replyTime);
                    holder.tvTime.setText(mDateFormat_hm.format(date));
                } else {
                    holder.tvTime.setText("");
                }
                holder.tvName.setTag(null);
                return convertView;
            }
            // Icon, bold name and text_1 color are set again here because a recycled view may have
            // been the merchant-reply row.
            holder.ivIcom.setVisibility(View.VISIBLE);
            // Rows before the replies are the header and, when present, the merchant reply. With a
            // merchant reply, position 3 maps to replyComments index 3 - 1 - 1 = 1; without one it
            // maps to index 2.
            int index = TextUtils.isEmpty(comment.getReplyComment()) ? 0 : 1;
            final ReplyComment rc = comment.getReplyComments().get(position - 1 - index);
            MyImageLoader.getInstance().loadCircleImagePH(CommentInfoActivity.this,
                    rc.getIconPath(), R.mipmap.img_me_default_photo_man, holder.ivIcom);
            holder.tvName.setText(rc.getNick());
            holder.tvName.getPaint().setFakeBoldText(true);
            holder.tvName.setTextColor(ContextCompat.getColor(CommentInfoActivity.this, R.color.text_1));
            // Only replies addressed to someone get the clickable 回复 prefix; others show plain
            // text.
            if (TextUtils.isEmpty(rc.getReplyToNick())) {
                holder.tvContent.setText(rc.getComment());
            } else {
                setReplyLink(holder.tvContent, rc);
            }
            //自己的回复可删除
            if (mUser != null && TextUtils.equals(rc.getUserId(), mUser.getUserId())) {
                // Delete shows only on rows whose userId matches the user captured in mUser.
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvDelete.setTag(rc.getId());
            } else {
                holder.tvDelete.setVisibility(View.GONE);
            }
            holder.tvName.setTag(rc);
            long replyTime = rc.getCreatetime();
            if (replyTime > 0) {
                Date date = new Date(replyTime);
                holder.tvTime.setText(mDateFormat_hm.format(date));
            } else {
                holder.tvTime.setText("");
            }
            return convertView;
        }

        /**
         * Shows a thumbnail by name and tags the view with the full image path string rather than
         * the thumbnail, which showPicBig splits when tapped.
         */
        private void displayImageView(String imgDir, String imgName, ImageView imageView) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setTag(imgDir);
            MyImageLoader.getInstance().loadRoundCenterImagePH(CommentInfoActivity.this,
                    imgName, R.mipmap.img_pic_default, 5, imageView);
        }

        /**
         * Cached child views of a reply row, stored as that row's tag so recycled rows skip the
         * lookups.
         */
        private class MyHolder {
            ImageView ivIcom;
            TextView tvName;
            TextView tvDelete;
            TextView tvTime;
            TextView tvContent;
        }
    }

}
