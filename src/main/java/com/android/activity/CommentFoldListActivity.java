/*
 * Shows a paged, pull-to-refresh list of comments fetched with type=2, either for a service or,
 * when no service id is given, for a technician. loadComment builds the URL from the current
 * offset, the sort key and a caller-supplied query suffix. It then replaces or extends comments,
 * and refreshCommentData binds the CommentAdapter, tells the RefreshListView whether the page
 * added rows, and switches between the list and the empty view. Sort clicks routed to myOnClick
 * reload from the start. Delete clicks post a deletion and then reload.
 */
package com.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.User;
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

public class CommentFoldListActivity extends MyBaseActivity {
    private RefreshListView mListComment;
    private View mLayoutNoComment;

    private CommentAdapter mCommentAdapter;
    private ArrayList<Comment> comments;

    /**
     * Extra query text appended verbatim to the list URL after sortType, so it must start with '&'
     * to add further parameters.
     */
    private String mRequestStr;
    private MyProgressBarDialog mProgressDialog;
    /**
     * Offset of the next request. It is 0 for a refresh or the current size for load-more, and
     * refreshCommentData sets it to the list size after each successful load.
     */
    private int currCount;
    private String sortStr = "time";
    private String serviceId;//服务id 技师的时候为空
    private String techId;//技师id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_comment_fold_list);

        if (savedInstanceState != null) {
            serviceId = savedInstanceState.getString("service_id");
            techId = savedInstanceState.getString("techId");
            mRequestStr = savedInstanceState.getString("requestStr");
        } else {
            serviceId = getIntent().getStringExtra("service_id");
            techId = getIntent().getStringExtra("techId");
            mRequestStr = getIntent().getStringExtra("requestStr");
        }

        mProgressDialog = new MyProgressBarDialog(this);

        findViewById(R.id.comment_list_back).setOnClickListener(this);
        mListComment = (RefreshListView) findViewById(R.id.comment_list_list_comment);
        mListComment.initFooterView();
        mLayoutNoComment = findViewById(R.id.comment_list_layout_no_comment);

        // Created before the first load, so the adapter and every later loadComment call share
        // this one list instance.
        comments = new ArrayList<>();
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

    /**
     * 刷新评论数据
     */
    public void loadComment(final boolean isGetNew) {
        // Example: with 40 comments held, load-more requests start=40&size=20, while a refresh
        // requests start=0.
        if (isGetNew) {
            currCount = 0;
        } else {
            currCount = comments.size();
        }

        // The blocking dialog appears only while nothing is on screen. With comments already
        // shown, the list's own refresh or load indicator is the only feedback.
        if (comments == null || comments.size() == 0) {
            mProgressDialog.show();
        }

        StringBuilder requestStr = new StringBuilder();
        requestStr.append(DaowayApplication.BASE_URL);
        requestStr.append("/daoway/rest/service/");
        // A non-empty service id selects the service endpoint. Otherwise the technician id is used
        // with the bytech path.
        if (!TextUtils.isEmpty(serviceId)) {
            requestStr.append(serviceId);
            requestStr.append("/comments");
        } else {//技师
            requestStr.append(techId);
            requestStr.append("/bytech/comments");
        }
        requestStr.append("?start=");
        requestStr.append(currCount);
        requestStr.append("&size=" + "20&type=2");
        if (!MyTextUtil.isEmptyString(sortStr)) {
            requestStr.append("&sortType=");
            requestStr.append(sortStr);
        }
        requestStr.append(mRequestStr);

        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = requestStr.toString();
        mTask.mTag = "loadFoldComments";
        // The id includes the offset, so each page request gets its own task id.
        mTask.mId = "loadFoldComments" + currCount;
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject temp) {
                JSONObject jsonObject;
                jsonObject = temp.optJSONObject("data");

                final ArrayList list = new ArrayList();
                if (jsonObject != null) {

                    // techConfirmType comes once per response and is copied onto every comment
                    // parsed from that page.
                    int techConfirmType = jsonObject.optInt("techConfirmType");
                    JSONArray array = jsonObject.optJSONArray("comments");
                    if (array != null) {

                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject objClass = array.optJSONObject(i);
                            Comment mTemp = gson.fromJson(objClass.toString(), Comment.class);
                            mTemp.setTechConfirmType(techConfirmType);
                            list.add(mTemp);
                        }
                    }
                }

                // The old list is cleared only after the response arrives, so a refresh keeps the
                // previous comments visible until then. Load-more appends instead.
                if (isGetNew) {
                    comments.clear();
                }

                comments.addAll(list);

                refreshCommentData();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(CommentFoldListActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                mListComment.onRefreshFinish();
                mListComment.onLoadFinish(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void myOnClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.comment_list_back) {
            finish();
        } else if (viewId == R.id.item_comment_btn_delete) {
            // Row delete and sort views deliver their clicks here. The delete button's tag carries
            // the comment id to remove.
            final String tag = (String) v.getTag();
            MyConfirmDialog mDialog = new MyConfirmDialog(this);
            mDialog.setTitle("您确定要删除评论？");
            mDialog.setNegativeButton("取消", null);
            mDialog.setPositiveButton("确定", mDialog1 -> {
                mDialog.dismiss();
                deleteComment(tag);
            });
        } else if (viewId == R.id.item_comment_sort_time) {
            // Changing the sort updates the adapter's sort state at once, then reloads from offset
            // 0 with the new sortType.
            sortStr = "time";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr(sortStr);
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        } else if (viewId == R.id.item_comment_sort_useful) {
            sortStr = "like";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr(sortStr);
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        }

    }

    /**
     * 删除评论请求
     */
    private void deleteComment(String commentId) {
        // The comment id goes both in the path and in the body. userId is added only when a user
        // is logged in.
        String requestUrl = DaowayApplication.BASE_URL + "/daoway/rest/order/" + commentId + "/buyer_delete_comment";
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.setPost(true);
        mRequestParams.addBodyParameter("commentId", commentId);

        User user = UserManager.getInstance(this).getUser();
        if (user != null) {
            mRequestParams.addBodyParameter("userId", user.getUserId());
        }

        DownloadTask mTask2 = new DownloadTask();
        mTask2.mUrl = requestUrl;
        mTask2.mTag = "loadUserDeleteComment";
        mTask2.mId = "loadUserDeleteComment" + commentId;
        mTask2.requestParams = mRequestParams;
        mTask2.cookieStatus = 2;
        mTask2.cookiePath = "linjiacookie";

        mProgressDialog.show();

        DownloadCenter.getInstance(this).start(mTask2,
                new MyDownloadListener() {

                    @Override
                    public void onSuccess(JSONObject response) {

                        MyToast.showToast(CommentFoldListActivity.this, "已删除");

                        // After a deletion, the whole list reloads from offset 0 instead of
                        // removing the row locally.
                        loadComment(true);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }

                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        MyToast.showToast(CommentFoldListActivity.this, msg, isError);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }

                    }
                });

    }

    /**
     * 刷新评论数据
     */
    private void refreshCommentData() {

        mProgressDialog.cancel();

        if (mCommentAdapter != null) {
            mCommentAdapter.setSortStr(sortStr);
            mCommentAdapter.notifyDataSetChanged();
        } else {
            mCommentAdapter = new CommentAdapter(CommentFoldListActivity.this, comments, 0, CommentFoldListActivity.this);
            mCommentAdapter.setSortStr(sortStr);
            mListComment.setAdapter(mCommentAdapter);
        }

        mListComment.onRefreshFinish();
        // The local count shadows the field, which still holds the offset that was requested.
        // Comparing the two tells the list whether this page added rows: offset 20 and a size of
        // 35 gives true, while a size still at 20 gives false. The field then takes the new size.
        int currCount = comments.size();

        mListComment.onLoadFinish(this.currCount < currCount);
        this.currCount = currCount;

        if (comments.size() == 0) {
            // INVISIBLE rather than GONE keeps the list's layout space while the empty view shows.
            mListComment.setVisibility(View.INVISIBLE);
            mLayoutNoComment.setVisibility(View.VISIBLE);
        } else {
            mListComment.setVisibility(View.VISIBLE);
            mLayoutNoComment.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Only the query inputs are saved. After recreation, onCreate starts again with an empty
        // list and a fresh refresh load.
        outState.putString("service_id", serviceId);
        outState.putString("techId", techId);
        outState.putString("requestStr", mRequestStr);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected String currentActivityName() {
        return "CommentFoldListActivity";
    }
}
