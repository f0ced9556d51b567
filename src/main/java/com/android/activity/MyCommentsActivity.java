/*
 * Lists the signed-in user's comments in a pull-to-refresh list, paging 20 at a time from the user
 * comments endpoint, and lets each one be edited or deleted. loadComment fetches a page and either
 * replaces or extends the comments list, then refreshCommentData binds that list to the adapter,
 * stops the list's indicators and switches between the list and the empty layout. Edits go to
 * CommentOrderActivity under request code 102, and the returned comment replaces the entry with
 * the same id. Deletes are confirmed in a dialog, sent to the server, then removed locally. The
 * comments list is created once and afterwards only changed in place.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.User;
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

public class MyCommentsActivity extends MyBaseActivity {
    /**
     * A result with this request code and RESULT_OK reloads the list from the first page.
     */
    private final static int COMMENT_BACK = 103;
    private RefreshListView mListComment;
    private View mLayoutNoComment;
    /**
     * Its size is the start offset for the next load-more request.
     */
    private ArrayList<Comment> comments;
    private CommentAdapter mCommentAdapter;
    /**
     * Sort mode, "time" or "like", handed to the adapter whenever it is refreshed.
     */
    private String sortStr = "time";
    private MyProgressBarDialog mProgressDialog;
    /**
     * Start offset of the latest request; refreshCommentData compares it with the new list size
     * and then sets it to that size.
     */
    private int currCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);
        mProgressDialog = new MyProgressBarDialog(this);
        comments = new ArrayList<Comment>();

        findViewById(R.id.my_comments_btn_back).setOnClickListener(this);

        mListComment = findViewById(R.id.my_comments_listview);
        mListComment.initFooterView();

        mLayoutNoComment = findViewById(R.id.my_comments_layout_no_comment);

        // Pulling down reloads from offset 0, while reaching the footer appends the page that
        // starts at the current list size.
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
     * Fetches one page of 20 comments: a refresh requests start=0 and replaces the list, while
     * load-more requests start=comments.size() and appends. Example: with 40 comments loaded,
     * load-more asks for start=40.
     */
    private void loadComment(boolean isRefresh) {
        User user = UserManager.getInstance(this).getUser();
        // With no cached user it attempts a local login and repeats the same load on success; a
        // failed login opens the splash screen instead.
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    loadComment(isRefresh);
                }

                @Override
                public void onFail(String msg, int errCode, boolean realFail) {
                    openSplash();
                }
            });
            return;
        }
        if (isRefresh) {
            currCount = 0;
        } else {
            currCount = comments.size();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/comments?size=20&start=" + currCount;
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadMyComments";
        // Example: the id is loadMyComments0 for a refresh and loadMyComments20 for the second
        // page.
        downloadTask.mId = downloadTask.mTag + currCount;

        DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // A response without a data array counts as an empty page rather than an error;
                // each element is mapped to a Comment with the shared Gson.
                JSONArray jsonArray = result.optJSONArray("data");
                ArrayList<Comment> tmpComments = new ArrayList<Comment>();
                if (jsonArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        Comment comment = gson.fromJson(jsonArray.optJSONObject(i).toString(), Comment.class);
                        tmpComments.add(comment);
                    }
                }
                // Clearing only after the response arrives keeps the old items visible while a
                // refresh is in flight.
                if (isRefresh) {
                    comments.clear();
                }
                comments.addAll(tmpComments);
                refreshCommentData();
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                // The list is left unchanged on failure; both indicators are stopped, passing true
                // to onLoadFinish just as refreshCommentData does when a load added items.
                MyToast.showToast(MyCommentsActivity.this, msg);
                if (mListComment != null) {
                    mListComment.onRefreshFinish();
                    mListComment.onLoadFinish(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void myOnClick(View v) {
        // Item buttons carry their data in the view tag: an Integer position for modify and a
        // String comment id for delete, cast here without checks.
        int id = v.getId();
        if (id == R.id.my_comments_btn_back) {
            finish();
        } else if (id == R.id.item_comment_btn_modify) {//update
            final int index = (Integer) v.getTag();
            // The size check covers a position that is no longer valid because the list shrank
            // after the item was drawn.
            if (comments != null && comments.size() > index) {
                final Comment comment = comments.get(index);
                Intent intent = new Intent(this, CommentOrderActivity.class);
                intent.putExtra("comment", comment);
                intent.putExtra("service_id", comment.getServiceId());
                intent.putExtra("myOrderId", comment.getOrderId());
                // Request code 102 is matched in onActivityResult to swap in the edited comment.
                startActivityForResult(intent, 102);
            }
        } else if (id == R.id.item_comment_btn_delete_1) {
            // The id is captured before the dialog opens, so the positive button deletes exactly
            // the tapped comment.
            final String commentId = (String) v.getTag();
            final MyConfirmDialog dialog = new MyConfirmDialog(MyCommentsActivity.this);
            dialog.setTitle("您确定要删除评论？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", v1 -> {
                dialog.dismiss();
                deleteComment(commentId);
            });
        } else if (id == R.id.item_comment_sort_time) {
            // A sort change updates the adapter at once and then reloads from the first page.
            sortStr = "time";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr("time");
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        } else if (id == R.id.item_comment_sort_useful) {
            sortStr = "like";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr("like");
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        }
    }

    /**
     * Posts commentId, plus userId when a user is cached, to the delete endpoint, with the id also
     * in the path. A progress dialog covers the request and is cancelled whether it succeeds or
     * fails.
     */
    private void deleteComment(final String commentId) {
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + commentId + "/buyer_delete_comment";
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("commentId", commentId);
        User user = UserManager.getInstance(this).getUser();
        if (user != null) {
            params.addBodyParameter("userId", user.getUserId());
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadUserDeleteComment";
        downloadTask.mId = downloadTask.mTag + commentId;
        downloadTask.requestParams = params;
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        mProgressDialog.show();
        DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                MyToast.showToast(MyCommentsActivity.this, "已删除");
                if (comments != null) {
                    // Removes only the first entry whose id matches and breaks right after
                    // remove(), so the for-each loop never continues over the changed list. If the
                    // id is no longer present, for example after a reload, the list stays as it
                    // is.
                    int index = 0;
                    for (Comment comment : comments) {
                        if (TextUtils.equals(comment.getId(), commentId)) {
                            comments.remove(index);
                            if (mCommentAdapter != null) {
                                mCommentAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        index++;
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                MyToast.showToast(MyCommentsActivity.this, msg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Creates the adapter on the first data and only notifies it afterwards; both paths apply the
     * current sort mode.
     */
    private void refreshCommentData() {
        if (mCommentAdapter != null) {
            mCommentAdapter.setSortStr(sortStr);
            mCommentAdapter.notifyDataSetChanged();
        } else {
            mCommentAdapter = new CommentAdapter(MyCommentsActivity.this, comments, 2, this);
            mCommentAdapter.setSortStr(this.sortStr);
            mListComment.setAdapter(mCommentAdapter);
        }
        mListComment.onRefreshFinish();
        // onLoadFinish receives whether this load grew the list. Example: currCount 20 and a new
        // size of 35 pass true, while an empty page leaves the size at 20 and passes false. A
        // refresh starts from 0, so any non-empty result passes true.
        int size = comments.size();
        mListComment.onLoadFinish(currCount < size);
        currCount = size;
        // The empty layout replaces the list, and INVISIBLE keeps the list's layout space.
        if (comments.size() == 0) {
            mListComment.setVisibility(View.INVISIBLE);
            mLayoutNoComment.setVisibility(View.VISIBLE);
        } else {
            mListComment.setVisibility(View.VISIBLE);
            mLayoutNoComment.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // COMMENT_BACK triggers a full reload from offset 0.
        if (requestCode == COMMENT_BACK && resultCode == RESULT_OK) {
            currCount = 0;
            loadComment(true);
            return;
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // Requires a returned Intent holding a Serializable "comment"; the entry with the same
            // id is replaced in place, and one that is not found is left unchanged.
            Comment comment = (Comment) data.getSerializableExtra("comment");
            if (comments != null && comment != null) {
                int index = 0;
                for (Comment comment1 : comments) {
                    if (TextUtils.equals(comment1.getId(), comment.getId())) {
                        comments.set(index, comment);
                        if (mCommentAdapter != null) {
                            mCommentAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    index++;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "MyCommentsActivity";
    }
}
