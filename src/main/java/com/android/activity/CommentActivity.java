/*
 * Shows the paged comment list for one service, identified by the "service_id" extra, with five
 * filter tabs and two sort orders. loadComment asks Comment2Manager for pages of 20 comments. For
 * the "all" filter, a short page leads to a second request through loadHideComment. Both paths end
 * in refreshCommentData, which binds the shared comments list to the adapter and settles the
 * list's refresh and load-more state. Item views route their clicks back into myOnClick, which
 * handles deleting, picture viewing, the folded-comment list and sorting. Posting a new comment
 * comes back through onActivityResult, which reloads the list.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.comment.Comment2Manager;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.CommentAdapter;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务评论页
 */
public class CommentActivity extends MyBaseActivity {
    /**
     * Id of the service whose comments are shown; it is restored from the saved state or the
     * launching intent and sent with every request.
     */
    private String mServiceId;
    /**
     * Backing list shared with the adapter; it is cleared on refresh and appended on load-more,
     * and never replaced.
     */
    private ArrayList<Comment> comments;
    private RefreshListView mListComment;
    /**
     * Offset of the next page; refreshCommentData compares it with the list size to tell whether a
     * full page arrived.
     */
    private int currCount;
    private CommentAdapter mCommentAdapter;
    private MyProgressBarDialog mProgressDialog;
    private TextView tv1_1, tv1_2, tv2_1, tv2_2, tv3_1, tv3_2, tv4_1,
            tv4_2, tv5_1, tv5_2;
    private View mLayoutNoComment;

    /**
     * One of "all", "good", "average", "bad" or "hasImg"; it is sent as the filter and picks which
     * tab counter a delete decrements.
     */
    private String mCurFilter;
    /**
     * Request code for the comment-posting screen, matched in onActivityResult.
     */
    private static final int COMMENT_BACK = 0x67;
    /**
     * Either "time" or "like"; it is passed to the server and to the adapter so both agree on the
     * order.
     */
    private String sortStr = "time";
    /**
     * Set once a posted comment returns RESULT_OK, so the back button reports RESULT_OK to this
     * screen's caller.
     */
    private boolean commentTOF = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the service id so a recreated activity can still load the same comments.
        outState.putString("service_id", mServiceId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // A saved state takes priority over the intent, so the restored id is used after
        // recreation.
        if (savedInstanceState != null) {
            mServiceId = savedInstanceState.getString("service_id");
        } else {
            mServiceId = getIntent().getStringExtra("service_id");
        }
        mProgressDialog = new MyProgressBarDialog(this);
        findViewById(R.id.comment_btn_back).setOnClickListener(this);
        findViewById(R.id.comment_btn_menu);
        findViewById(R.id.comment_tab_btn_1).setOnClickListener(this);
        findViewById(R.id.comment_tab_btn_2).setOnClickListener(this);
        findViewById(R.id.comment_tab_btn_3).setOnClickListener(this);
        findViewById(R.id.comment_tab_btn_4).setOnClickListener(this);
        findViewById(R.id.comment_tab_btn_5).setOnClickListener(this);

        tv1_1 = findViewById(R.id.comment_tab_tv_1_1);
        tv1_2 = findViewById(R.id.comment_tab_tv_1_2);
        tv2_1 = findViewById(R.id.comment_tab_tv_2_1);
        tv2_2 = findViewById(R.id.comment_tab_tv_2_2);
        tv3_1 = findViewById(R.id.comment_tab_tv_3_1);
        tv3_2 = findViewById(R.id.comment_tab_tv_3_2);
        tv4_1 = findViewById(R.id.comment_tab_tv_4_1);
        tv4_2 = findViewById(R.id.comment_tab_tv_4_2);
        tv5_1 = findViewById(R.id.comment_tab_tv_5_1);
        tv5_2 = findViewById(R.id.comment_tab_tv_5_2);

        mListComment = findViewById(R.id.comment_list_comment);
        mListComment.initFooterView();
        mLayoutNoComment = findViewById(R.id.comment_layout_no_comment);

        // Starts on the "all" tab; this must match mCurFilter below so that the tab counters get
        // filled on the first load.
        changeTxtColor(tv1_1, tv1_2);// 默认选中全部评论
        mCurFilter = "all";
        comments = new ArrayList<Comment>();
        // Pull-to-refresh restarts at offset 0; load-more continues from the current list size.
        mListComment.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComment(true);
            }

            @Override
            public void onLoadMoreData() {
                loadComment(false);
            }
        });

        loadComment(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 加载服务评论
     *
     * @param isRefresh 是否刷新
     */
    private void loadComment(final boolean isRefresh) {
        // A refresh restarts at offset 0; load-more uses the number of comments already held, for
        // example 40 after two full pages.
        if (isRefresh) {
            currCount = 0;
        } else {
            currCount = comments.size();
        }
        // The blocking dialog appears only while there is nothing on screen; later refreshes and
        // load-more rely on the list's own indicators.
        if (mCommentAdapter == null || mCommentAdapter.getCount() == 0) {
            mProgressDialog.show();
        }
        final boolean isAll = "all".equals(mCurFilter);
        // Arguments are the offset, the page size 20, the filter, a flag that is 1 for "all" and 0
        // otherwise, and the sort key.
        Comment2Manager.getInstance(this).loadServiceComment(mServiceId,
                currCount, 20, mCurFilter, isAll ? 1 : 0, sortStr,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        final ArrayList<Comment> cs = new ArrayList<Comment>();
                        if (dataObject != null) {
                            // Tab counters come only from a refresh under "all", so switching to
                            // another tab keeps the totals from the last "all" load.
                            if (isRefresh && "all".equals(mCurFilter)) {
                                tv1_1.setText(MyTextUtil.getStringDefaultEmpty(dataObject.optString("totalCountView"), "0"));
                                tv2_1.setText(MyTextUtil.getStringDefaultEmpty(dataObject.optString("goodCountView"), "0"));
                                tv3_1.setText(MyTextUtil.getStringDefaultEmpty(dataObject.optString("averageCountView"), "0"));
                                tv4_1.setText(MyTextUtil.getStringDefaultEmpty(dataObject.optString("badCountView"), "0"));
                                tv5_1.setText(MyTextUtil.getStringDefaultEmpty(dataObject.optString("hasImgCountView"), "0"));
                            }

                            // The same techConfirmType value from the response is copied onto
                            // every parsed comment.
                            final int techConfirmType = dataObject.optInt("techConfirmType");

                            JSONArray array = dataObject.optJSONArray("comments");
                            if (array != null) {
                                Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < array.length(); i++) {
                                    Comment c = gson.fromJson(array.optJSONObject(i).toString(), Comment.class);
                                    c.setTechConfirmType(techConfirmType);
                                    cs.add(c);
                                }
                            }
                        }
                        // The old list is cleared only once the response arrives, so the previous
                        // comments stay visible while loading.
                        if (isRefresh) {
                            comments.clear();
                        }
                        comments.addAll(cs);
                        // Under "all", a page shorter than 20 means the visible comments are
                        // exhausted, so the hidden-comment count is fetched next; otherwise the
                        // hidden count passed on is 0.
                        if ("all".equals(mCurFilter) && cs.size() < 20) {
                            loadHideComment();
                        } else {
                            refreshCommentData(0);// 需要重新绑定数据
                        }
                    }

                    @Override
                    public void onFail(String message, int resultStatus,
                                       boolean isError) {
                        // On failure both the refresh and load-more indicators are closed;
                        // onLoadFinish(true) is passed so load-more stays possible.
                        MyToast.showToast(CommentActivity.this, message);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        if (mListComment != null) {
                            mListComment.onRefreshFinish();
                            mListComment.onLoadFinish(true);
                        }
                    }
                });
    }

    /**
     * Requests offset 0, limit 1 with flag 2 for the current filter and sort. Only the size of the
     * returned "comments" array is used, and it is handed on as the hidden-comment count.
     */
    private void loadHideComment() {
        Comment2Manager.getInstance(this).loadServiceComment(mServiceId, 0, 1, mCurFilter, 2, sortStr, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                int hideCommentCount = 0;
                if (dataObject != null) {
                    JSONArray array = dataObject.optJSONArray("comments");
                    if (array != null) {
                        hideCommentCount = array.length();
                    }
                }

                // Rebinding happens here rather than in loadComment, so the adapter learns the
                // hidden count together with the new data.
                refreshCommentData(hideCommentCount);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // On failure the list is left as loadComment already filled it, without rebinding
                // the adapter.
                MyToast.showToast(CommentActivity.this, msg);
                if (mListComment != null) {
                    mListComment.onRefreshFinish();
                    mListComment.onLoadFinish(true);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets all ten tab labels to text_1 and then marks the chosen tab's two labels with text_5,
     * so exactly one tab appears selected.
     */
    private void changeTxtColor(TextView tv1, TextView tv2) {
        tv1_1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv1_2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv2_1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv2_2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv3_1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv3_2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv4_1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv4_2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv5_1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv5_2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tv1.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        tv2.setTextColor(ContextCompat.getColor(this, R.color.text_5));
    }

    @Override
    protected void myOnClick(final View v) {
        int vId = v.getId();
        if (vId == R.id.comment_btn_back) {
            // The caller sees RESULT_OK only after a comment was posted from here.
            if (commentTOF) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (vId == R.id.comment_btn_menu) {
            // checkIsLogin returning false stops the flow before any request is made.
            if (!checkIsLogin()) {
                return;
            }

            // The commentOk check runs first; the posting screen opens only on its success, and
            // any failure message is shown as a toast.
            UserManager.getInstance(this).commentOk(mServiceId, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    Intent intent = new Intent(CommentActivity.this, CommentOrderActivity.class);
                    intent.putExtra("service_id", mServiceId);
                    startActivityForResult(intent, COMMENT_BACK);
                }

                @Override
                public void onFail(String msg, int code, boolean isError) {
                    MyToast.showToast(CommentActivity.this, msg);
                }
            });
        } else if (vId == R.id.comment_tab_btn_1) {
            // Each tab highlights its labels, sets its filter and restarts from offset 0.
            changeTxtColor(tv1_1, tv1_2);
            mCurFilter = "all";
            loadComment(true);
        } else if (vId == R.id.comment_tab_btn_2) {
            changeTxtColor(tv2_1, tv2_2);
            mCurFilter = "good";
            loadComment(true);
        } else if (vId == R.id.comment_tab_btn_3) {
            changeTxtColor(tv3_1, tv3_2);
            mCurFilter = "average";
            loadComment(true);
        } else if (vId == R.id.comment_tab_btn_4) {
            changeTxtColor(tv4_1, tv4_2);
            mCurFilter = "bad";
            loadComment(true);
        } else if (vId == R.id.comment_tab_btn_5) {
            changeTxtColor(tv5_1, tv5_2);
            mCurFilter = "hasImg";
            loadComment(true);
        } else if (vId == R.id.item_comment_btn_delete) {
            // The delete button's tag carries the comment id.
            final String commentId = (String) v.getTag();
            final MyConfirmDialog md = new MyConfirmDialog(CommentActivity.this);
            md.setTitle("您确定要删除评论？");
            md.setNegativeButton("取消", null);
            md.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    md.dismiss();
                    deleteComment(commentId);
                }
            });
        } else if (vId == R.id.item_comment_iv_pic_1) {
            // Picture views carry the whole comma-separated URL list as their tag; the index says
            // which of up to four pictures was tapped.
            showPicBig((String) v.getTag(), 0);
        } else if (vId == R.id.item_comment_iv_pic_2) {
            showPicBig((String) v.getTag(), 1);
        } else if (vId == R.id.item_comment_iv_pic_3) {
            showPicBig((String) v.getTag(), 2);
        } else if (vId == R.id.item_comment_iv_pic_4) {
            showPicBig((String) v.getTag(), 3);
        } else if (vId == R.id.item_comment_bottom_tv_hide_comment) {
            // Builds a query fragment such as "&filter=good&userId=…"; the userId part is added
            // only when a user is logged in.
            StringBuilder sbFilter = new StringBuilder();
            sbFilter.append("&");
            sbFilter.append("filter=");
            sbFilter.append(mCurFilter);

            // 最后添加 userId
            User user = UserManager.getInstance(this).getUser();
            if (user != null) {
                sbFilter.append("&");
                sbFilter.append("userId=");
                sbFilter.append(user.getUserId());
            }

            Intent intent = new Intent(this, CommentFoldListActivity.class);
            intent.putExtra("requestStr", sbFilter.toString());
            intent.putExtra("service_id", mServiceId);
            startActivity(intent);
        } else if (vId == R.id.item_comment_sort_time) {
            // The sort key is pushed to the adapter right away, so the sort header redraws before
            // the reload finishes.
            sortStr = "time";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr(sortStr);
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        } else if (vId == R.id.item_comment_sort_useful) {
            sortStr = "like";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr(sortStr);
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        }
    }

    /**
     * Splits a comma-separated URL string into ShareData entries of type "0" and opens the viewer
     * at the tapped index. For example, "a,b" with index 1 opens at "b", while index 3 opens
     * nothing because only two entries exist. An empty or null string does nothing.
     */
    private void showPicBig(String picUrlList, int selectedIndex) {
        if (TextUtils.isEmpty(picUrlList)) {
            return;
        }
        ArrayList<ShareData> list = new ArrayList<ShareData>();
        if (picUrlList.contains(",")) {
            String[] imgs = picUrlList.split(",");
            ShareData portData;
            for (String img : imgs) {
                portData = new ShareData();
                portData.setImgUrl(img);
                portData.setType("0");
                list.add(portData);
            }
        } else {
            ShareData portData = new ShareData();
            portData.setImgUrl(picUrlList);
            portData.setType("0");
            list.add(portData);
        }
        // Guards against a tag that holds fewer URLs than the tapped picture position.
        if (list.size() > selectedIndex) {
            Intent intent = new Intent(this, TouchImageActivity.class);
            intent.putExtra("imageData", list);
            intent.putExtra("position", selectedIndex);
            startActivity(intent);
        }
    }

    /**
     * Sends a POST to the delete endpoint with the comment id in both the path and the body, and
     * the user id when logged in. On success it reloads and lowers the counter of the current tab
     * by one.
     */
    private void deleteComment(final String commentId) {
        String mURL = DaowayApplication.BASE_URL + "/daoway/rest/order/" + commentId + "/buyer_delete_comment";
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("commentId", commentId);
        User user = UserManager.getInstance(this).getUser();
        if (user != null) {
            params.addBodyParameter("userId", user.getUserId());
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = mURL;
        task.mTag = "loadUserDeleteComment";
        // The task id includes the comment id, so deletions of different comments get distinct
        // ids.
        task.mId = "loadUserDeleteComment" + commentId;
        task.requestParams = params;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        mProgressDialog.show();
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MyToast.showToast(CommentActivity.this, "已删除");
                // The reload starts before the counter update. Under "all" it also refreshes every
                // counter from the server, which is why "all" has no branch below.
                loadComment(true);

                // Counters shown for other filters are not reloaded from the server, so the
                // current tab's number is decremented by hand. The value is never taken below 0.
                try {
                    if ("good".equals(mCurFilter)) {
                        int count = Integer.parseInt(tv2_1.getText().toString());
                        if (count > 0) {
                            tv2_1.setText(String.valueOf(count - 1));
                        }
                    } else if ("average".equals(mCurFilter)) {
                        int count = Integer.parseInt(tv3_1.getText().toString());
                        if (count > 0) {
                            tv3_1.setText(String.valueOf(count - 1));
                        }
                    } else if ("bad".equals(mCurFilter)) {
                        int count = Integer.parseInt(tv4_1.getText().toString());
                        if (count > 0) {
                            tv4_1.setText(String.valueOf(count - 1));
                        }
                    } else if ("hasImg".equals(mCurFilter)) {
                        int count = Integer.parseInt(tv5_1.getText().toString());
                        if (count > 0) {
                            tv5_1.setText(String.valueOf(count - 1));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(CommentActivity.this, msg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

            }
        });
    }

    /**
     * Binds the shared list to the adapter, creating the adapter on first use, and passes on the
     * hidden-comment count and sort key.
     */
    private void refreshCommentData(int hasHideCommentCount) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }

        if (mCommentAdapter != null) {
            mCommentAdapter.setHideCommentCount(hasHideCommentCount);
            mCommentAdapter.setSortStr(sortStr);
            mCommentAdapter.notifyDataSetChanged();
        } else {
            mCommentAdapter = new CommentAdapter(this, comments, 0, this);
            mCommentAdapter.setHideCommentCount(hasHideCommentCount);
            mCommentAdapter.setSortStr(sortStr);
            mListComment.setAdapter(mCommentAdapter);
        }
        mListComment.onRefreshFinish();
        // Load-more stays enabled only if exactly 20 new items arrived. With currCount 20 and 40
        // now held, 40-20=20 gives true; with 33 held, 13 gives false.
        int mLastCount = comments.size();
        mListComment.onLoadFinish(mLastCount - currCount == 20);
        // Keeps the offset in line with what is shown, ready for the next load-more.
        currCount = mLastCount;
        // An empty result shows the no-comment layout in place of the list.
        if (comments.size() == 0) {
            mListComment.setVisibility(View.INVISIBLE);
            mLayoutNoComment.setVisibility(View.VISIBLE);
        } else {
            mListComment.setVisibility(View.VISIBLE);
            mLayoutNoComment.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After a successful post, the flag is set for the back button and the list reloads from
        // the first page.
        if (requestCode == COMMENT_BACK && resultCode == RESULT_OK) {
            commentTOF = true;
            currCount = 0;
            loadComment(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "CommentActivity";
    }
}
