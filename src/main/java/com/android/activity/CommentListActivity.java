/*
 * Shows a scrollable, paged list of one technician's comments under a horizontal row of filter
 * tabs. The technician id, display name and picture-tab flag come from the launching intent or
 * from saved state. loadComment fetches 20 comments per page into the shared comments list. When
 * the "all" filter gets a short page, loadHideComment asks for folded comments, and
 * refreshCommentData passes that count to CommentAdapter. MyTabAdapter rebuilds the tabs and their
 * counts from the first page of an "all" load. Tab clicks, sort buttons and delete all end by
 * reloading from offset 0 through loadComment(true).
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.CommentTab;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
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
 * 评论列表页
 */
public class CommentListActivity extends MyBaseActivity {

    /** 技师id */
    private String technicianId;
    /** 技师 店铺名称 */
    private String techName;
    /** 是否显示有图tab */
    private boolean showPicTab;
    /** 显示的标题名称 */
    private TextView tvTitle;
    /** 加载评论列表数据时的起始位置 */
    private int currCount;
    /** 当前评论tab筛选类型 */
    private String mCurFilter;
    /** 刷新评论列表 */
    private RefreshListView mListComment;
    /** 评论列表数据 */
    private ArrayList<Comment> comments;
    /** 评论列表适配器 */
    private CommentAdapter mCommentAdapter;
    /** 添加加载dialog */
    private MyProgressBarDialog mProgressDialog;
    /** 无评论时显示的布局 */
    private View mLayoutNoComment;
    /** tab列表滑动到底部按钮 */
    private View ivTabArrow;
    /** tab列表适配器 */
    private MyTabAdapter mTabAdapter;
    /** tab列表 */
    private RecyclerView tabRecyclerView;
    /** 排序类型 */
    private String sortStr = "time";

    /**
     * Order matters here: the extras must be read before any view or request uses technicianId,
     * and the list must exist before the first loadComment call reads comments.size() or adds to
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);

        // After recreation the values saved in onSaveInstanceState win over the intent, and
        // showPicTab defaults to true in both paths when the key is missing.
        if (savedInstanceState != null) {
            technicianId = savedInstanceState.getString("technicianId");
            techName = savedInstanceState.getString("techName");
            showPicTab = savedInstanceState.getBoolean("showPicTab",true);
        } else {
            technicianId = this.getIntent().getStringExtra("technicianId");
            techName = this.getIntent().getStringExtra("techName");
            showPicTab = this.getIntent().getBooleanExtra("showPicTab",true);
        }

        // One dialog instance is shared by every request; each success or failure path cancels it,
        // so it never needs re-creating.
        mProgressDialog = new MyProgressBarDialog(this);

        TextView tvTechName = (TextView) this.findViewById(R.id.comment_list_tv_title_name);
        tvTechName.setText(MyTextUtil.getStringDefaultEmpty(techName));
        tvTitle = (TextView) findViewById(R.id.comment_list_tv_title);

        this.findViewById(R.id.comment_list_back).setOnClickListener(this);

        ivTabArrow = this.findViewById(R.id.comment_list_tab_btn_arrow);
        ivTabArrow.setOnClickListener(this);
        tabRecyclerView = findViewById(R.id.comment_list_tab_recyclerview);
        // The tabs scroll sideways; ivTabArrow is only shown when the tabs are wider than the
        // screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(layoutManager);

        mListComment = (RefreshListView) this.findViewById(R.id.comment_list_list_comment);
        // Sets up the footer that onLoadFinish later uses to offer or stop paging.
        mListComment.initFooterView();
        mLayoutNoComment = this.findViewById(R.id.comment_list_layout_no_comment);

        // Starts on the "all" filter; this also lets the first response fill the tab counts and
        // fetch the folded count.
        mCurFilter="all";

        comments = new ArrayList<Comment>();
        // Pull-to-refresh restarts at offset 0, while reaching the bottom appends the next page
        // from offset comments.size().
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

        // The first call builds the tab adapter with zero counts; real counts arrive only after
        // the first "all" response. The title has no count yet.
        refreshTabListAdapter();
        refreshTitleView(null);

        loadComment(true);
    }

    private void refreshTabListAdapter() {
        if (mTabAdapter == null) {
            mTabAdapter = new MyTabAdapter();
            tabRecyclerView.setAdapter(mTabAdapter);
        } else {
            mTabAdapter.notifyDataSetChanged();
        }

        // Shows the scroll arrow only when the tab row overflows the screen width; the check must
        // follow notifyDataSetChanged so getItemCount is current.
        if (mTabAdapter.isNeedScroll()) {
            ivTabArrow.setVisibility(View.VISIBLE);
        } else {
            ivTabArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新顶部标题的评论数量
     *
     * @param count 数量
     */
    private void refreshTitleView(String count) {
        // Guards against a call made before onCreate has looked up the title view.
        if (tvTitle == null) {
            return;
        }
        // A count such as "35" shows as "的评论(35条)"; null or an empty string drops the bracketed
        // part.
        if (!MyTextUtil.isEmptyString(count)) {
            tvTitle.setText(String.format("的评论(%s条)", count));
        } else {
            tvTitle.setText("的评论");
        }
    }

    /**
     * 筛选评论
     *
     * @param filter 筛选条件
     */
    public void loadCommentAndScrollTop(String filter) {
        // The filter is stored first so that the new request URL and the tab highlight both read
        // the new value.
        mCurFilter=filter;
        loadComment(true);
        if (mListComment != null) {
            // Jumps to the top at once; the new data arrives later, so the list may briefly show
            // old rows at the top.
            mListComment.setSelection(0);
        }
    }

    /**
     * 加载评论数据
     *
     * @param isRefresh 是否是刷新
     */
    public void loadComment(final boolean isRefresh) {
        // Paging offset: a refresh starts at 0, while loading more uses the current list size. For
        // example, after two full pages, comments.size() is 40, so the request asks for start=40.
        if (isRefresh) {
            currCount = 0;
        } else {
            currCount = comments.size();
        }

        mProgressDialog.show();

        final StringBuilder sbUrl = new StringBuilder();

        // The page size of 20 is written into the query here and compared against again in
        // onSuccess and refreshCommentData; all three must stay equal.
        sbUrl.append(DaowayApplication.BASE_URL).append("/daoway/rest/service/").append(technicianId).append("/bytech/comments")
                .append("?start=")
                .append(currCount)
                .append("&size=").append(20);

        // The "all" filter sends type=1 and every other filter sends type=0, while loadHideComment
        // uses type=2.
        if ("all".equals(mCurFilter)) {
            sbUrl.append("&type=").append(1);
        } else {
            sbUrl.append("&type=").append(0);
        }

        //筛选条件
        sbUrl.append("&filter=").append(mCurFilter);

        // A logged-out user sends no userId parameter at all, not an empty one.
        User mUser = UserManager.getInstance(this).getUser();
        if (mUser != null) {
            sbUrl.append("&userId=").append(mUser.getUserId());
        }

        // sortStr starts as "time" and only the sort buttons change it, so sortType is normally
        // present.
        if (!MyTextUtil.isEmptyString(sortStr)) {
            sbUrl.append("&sortType=").append(sortStr);
        }

        DownloadTask task=new DownloadTask();
        task.mUrl = sbUrl.toString();
        task.mTag="loadMyComments";
        // The id includes the start offset, so each page request carries its own id, for example
        // "loadMyComments20" for the second page.
        task.mId="loadMyComments"+currCount;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // A response without a "data" object gives an empty page; a refresh still clears
                // the old list, so the empty-state layout shows.
                JSONObject jsData = data.optJSONObject("data");
                ArrayList<Comment> commentList = new ArrayList<>();
                if(jsData!=null){
                    // Tab counts are only rebuilt from the first page of an "all" query, because
                    // that is the response that carries every tab's total.
                    if (isRefresh) {
                        //初始化标签数据
                        if ("all".equals(mCurFilter) && mTabAdapter != null) {
                            mTabAdapter.refreshTabCount(jsData);
                        }
                    }

                    // The technician-level techConfirmType is copied into every parsed comment,
                    // since the server sends it once per response instead of per comment.
                    int techConfirmType = jsData.optInt("techConfirmType");

                    JSONArray jsArray = jsData.optJSONArray("comments");
                    if (jsArray != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < jsArray.length(); ++i) {
                            JSONObject jsItem = jsArray.optJSONObject(i);
                            Comment item = gson.fromJson(jsItem.toString(),Comment.class);
                            // Each array element is converted back to a string and parsed by the
                            // shared Gson instance into a Comment.
                            item.setTechConfirmType(techConfirmType);
                            commentList.add(item);
                        }
                    }
                }
                // Clearing happens only after the response arrives, so the old list stays visible
                // while a refresh is loading.
                if(isRefresh){
                    comments.clear();
                }
                comments.addAll(commentList);
                // Shows the new page right away with a folded count of 0; loadHideComment may
                // replace that count later.
                refreshCommentData(0);
                // Fewer than 20 results means the "all" list has reached its end, so that is when
                // the folded comments are asked for.
                if ("all".equals(mCurFilter) && commentList.size() < 20) {
                    //需要加载被隐藏的数据
                    loadHideComment();
                }
            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {
                // On failure, the spinner and both refresh states are reset and paging is left
                // enabled, so the user can try again.
                MyToast.showToast(CommentListActivity.this, errorMsg);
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
     * 加载隐藏评论数量（被折叠的评论）
     */
    public void loadHideComment() {
        // Fetches a single folded comment to learn whether any exist; it reuses the same endpoint,
        // filter, user and sort parameters as loadComment.
        mProgressDialog.show();

        StringBuilder sbUrl = new StringBuilder();

        sbUrl.append(DaowayApplication.BASE_URL).append("/daoway/rest/service/").append(technicianId).append("/bytech/comments")
                .append("?start=").append(0).append("&size=").append(1);

        // type=2 selects folded comments, as opposed to 1 for "all" and 0 for the other filters in
        // loadComment.
        sbUrl.append("&type=").append(2);

        //筛选条件
        sbUrl.append("&filter=").append(mCurFilter);

        User mUser = UserManager.getInstance(this).getUser();
        if (mUser != null) {
            sbUrl.append("&userId=").append(mUser.getUserId());
        }

        if (!MyTextUtil.isEmptyString(sortStr)) {
            sbUrl.append("&sortType=").append(sortStr);
        }

        DownloadTask task=new DownloadTask();
        task.mUrl = sbUrl.toString();
        task.mTag="loadMyHideComments";
        task.mId="loadMyHideComments";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject jsData = data.optJSONObject("data");
                // The count passed on is the length of the returned array, not a total field, so
                // with size=1 it reflects at most one returned item.
                int hideCount = 0;
                if (jsData != null) {
                    JSONArray jsArray = jsData.optJSONArray("comments");
                    if (jsArray != null) {
                        hideCount = jsArray.length();
                    }
                }
                // This reruns the whole view refresh, so the adapter learns the folded count and
                // the spinner is cancelled.
                refreshCommentData(hideCount);

            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {
                MyToast.showToast(CommentListActivity.this, errorMsg);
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
     * Adds no behaviour beyond the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * tab列表适配器
     */
    private class MyTabAdapter extends RecyclerView.Adapter<MyTabAdapter.ViewHolder> {

        /**
         * Holds the tab models in display order; the "all" tab always comes first.
         */
        private ArrayList<CommentTab> tabList;

        public MyTabAdapter() {
            initTabList();
        }

        /**
         * Rebuilds the fixed tabs from scratch, so repeated calls to refreshTabCount do not stack
         * duplicate VIP or repurchase tabs.
         */
        private void initTabList() {
            if (tabList == null) {
                tabList = new ArrayList<>();
            } else {
                tabList.clear();
            }
            tabList.add(new CommentTab("全部", "all"));
            //显示有图tab
            if(showPicTab){
                tabList.add(new CommentTab("有图", "hasImg"));
            }
            tabList.add(new CommentTab("好评", "good"));
            tabList.add(new CommentTab("中评", "average"));
            tabList.add(new CommentTab("差评", "bad"));
        }

        /**
         * 是否需要滑动tab列表
         *
         * @return 是否需要
         */
        public boolean isNeedScroll() {
            // Estimates the row width as 80 dp per tab. For example, if 80 dp converts to 240 px,
            // six tabs need 1440 px, which overflows a 1080 px screen.
            int count = getItemCount();
            int screenW = Util.getScreenWidth(CommentListActivity.this);
            int itemW = DisplayUtil.dip2px(CommentListActivity.this, 80);
            // Strictly less than: tabs that fill the screen exactly count as fitting.
            return screenW < itemW * count;
        }

        /**
         * 刷新tab
         *
         * @param jsData 接口返回的数据
         */
        public void refreshTabCount(JSONObject jsData) {
            // Resets the list before filling counts, which also drops any earlier VIP or
            // repurchase tabs. Missing count fields show as "0".
            initTabList();
            if (tabList != null) {
                for (CommentTab item : tabList) {
                    if (TextUtils.equals(item.getFilter(), "all")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsData.optString("totalCountView"), "0"));
                    } else if (TextUtils.equals(item.getFilter(), "good")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsData.optString("goodCountView"), "0"));
                    } else if (TextUtils.equals(item.getFilter(), "average")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsData.optString("averageCountView"), "0"));
                    } else if (TextUtils.equals(item.getFilter(), "bad")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsData.optString("badCountView"), "0"));
                    } else if (TextUtils.equals(item.getFilter(), "hasImg")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsData.optString("hasImgCountView"), "0"));
                    }
                }

                // These two optional tabs only appear when the server sends a non-empty count for
                // them.
                String recommendCount = jsData.optString("repurchaseCountView");
                if (!MyTextUtil.isEmptyString(recommendCount)) {
                    tabList.add(1, new CommentTab("回头客", recommendCount, "repurchase"));
                }
                String vipCount = jsData.optString("vipCountView");
                if (!MyTextUtil.isEmptyString(vipCount)) {
                    // Both inserts use index 1, so VIP lands before repurchase: 全部, VIP, 回头客, then
                    // the fixed tabs.
                    tabList.add(1, new CommentTab("VIP", vipCount, "vip"));
                }
            }
            //tab列表刷新
            notifyDataSetChanged();
            // The optional tabs change the item count, so overflow is checked again here.
            if (mTabAdapter.isNeedScroll()){
                ivTabArrow.setVisibility(View.VISIBLE);
            } else {
                ivTabArrow.setVisibility(View.GONE);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_comment_tab_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The filter key is stored as the tag so the click listener in ViewHolder can read it
            // back. The tab whose filter equals mCurFilter is drawn as selected.
            CommentTab mTab = tabList.get(position);
            holder.itemLayout.setTag(mTab.getFilter());
            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(mTab.getName()));
            holder.tvCount.setText(MyTextUtil.getStringDefaultEmpty(mTab.getCount()));

            //刷新点中的tab
            if (TextUtils.equals(mTab.getFilter(), mCurFilter)) {
                holder.tvName.setSelected(true);
                holder.tvCount.setSelected(true);
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setSelected(false);
                holder.tvCount.setSelected(false);
                holder.line.setVisibility(View.GONE);
            }

            //需要滑动时最后一个tab添加右边距
            if (position == tabList.size() - 1 && isNeedScroll()) {
                ((FrameLayout.LayoutParams) holder.itemLayout.getLayoutParams()).rightMargin = DisplayUtil.dip2px(CommentListActivity.this, 40);
            } else {
                ((FrameLayout.LayoutParams) holder.itemLayout.getLayoutParams()).rightMargin = 0;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero tabs.
            return tabList == null ? 0 : tabList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final View itemLayout;
            private final TextView tvName;
            private final TextView tvCount;
            private final View line;

            public ViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_tct_layout);
                tvName = itemView.findViewById(R.id.item_tct_tv_name);
                tvCount = itemView.findViewById(R.id.item_tct_tv_count);
                line = itemView.findViewById(R.id.item_tct_line);
                // One listener per holder reads the filter from the tag of the row it is showing
                // now, so recycled rows still pick the right filter.
                itemLayout.setOnClickListener(v -> {
                    try {
                        mCurFilter = (String) v.getTag();
                        loadCommentAndScrollTop(mCurFilter);
                        // Redraws every tab so the selection mark moves to the clicked tab right
                        // away, before the data arrives.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    protected void myOnClick(View v) {
        // Shared click handler for the header buttons and for views inside CommentAdapter rows,
        // which pass this activity as their listener.
        int vId = v.getId();
        if (vId == R.id.comment_list_back) {
            this.finish();
        } else if (vId == R.id.comment_list_tab_btn_arrow) {
            try {
                // Scrolls to the last tab, showing the ones hidden past the right edge.
                tabRecyclerView.smoothScrollToPosition(mTabAdapter.getItemCount()-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (vId == R.id.item_comment_btn_delete) {
            //点击删除评论
            final String id = (String) v.getTag();
            // The clicked delete button's tag carries the comment id, which the confirm action
            // captures before deleting.
            final MyConfirmDialog dialog = new MyConfirmDialog(CommentListActivity.this);
            dialog.setTitle("您确定要删除评论？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", v1 -> {
                dialog.dismiss();
                deleteComment(id);
            });
        } else if (vId == R.id.item_comment_iv_pic_1) {
            // Each picture view's tag holds the comment's comma-separated picture URLs; the index
            // picks which one opens first.
            String picPath = (String) v.getTag();
            showPicBig(picPath, 0);
        } else if (vId == R.id.item_comment_iv_pic_2) {
            String picPath = (String) v.getTag();
            showPicBig(picPath, 1);
        } else if (vId == R.id.item_comment_iv_pic_3) {
            String picPath = (String) v.getTag();
            showPicBig(picPath, 2);
        } else if (vId == R.id.item_comment_iv_pic_4) {
            String picPath = (String) v.getTag();
            showPicBig(picPath, 3);
        } else if (vId == R.id.item_comment_bottom_tv_hide_comment) {
            //点击查看被隐藏的评论
            StringBuilder sbRequest = new StringBuilder();
            // Builds a query fragment beginning with "&", which the folded-comment screen receives
            // as requestStr along with the technician id.
            sbRequest.append("&filter=").append(mCurFilter);
            User mUser = UserManager.getInstance(CommentListActivity.this).getUser();
            if (mUser != null) {
                sbRequest.append("&userId=").append(mUser.getUserId());
            }

            Intent intent = new Intent(this, CommentFoldListActivity.class);
            intent.putExtra("requestStr", sbRequest.toString());
            intent.putExtra("techId", technicianId);
            startActivity(intent);
        } else if (vId == R.id.item_comment_sort_time) {
            // Changing the sort updates the adapter's sort state at once, then reloads from offset
            // 0 so paging restarts in the new order.
            sortStr = "time";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr("time");
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        } else if (vId == R.id.item_comment_sort_useful) {
            sortStr = "like";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr("like");
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        }
    }

    /**
     * Splits a comma-separated URL list into image entries and opens the viewer at the clicked
     * index. An empty tag opens nothing.
     */
    private void showPicBig(String picGroup, int index) {
        if (TextUtils.isEmpty(picGroup)) return;
        ArrayList<ShareData> dataList = new ArrayList<ShareData>();
        // Without a comma the whole string becomes one entry, so a single URL still opens at index
        // 0.
        if (picGroup.contains(",")) {
            String[] picUrl = picGroup.split(",");
            for (String path : picUrl) {
                ShareData shareData = new ShareData();
                shareData.setImgUrl(path);
                shareData.setType("0");
                dataList.add(shareData);
            }
        } else {
            ShareData shareData = new ShareData();
            shareData.setImgUrl(picGroup);
            shareData.setType("0");
            dataList.add(shareData);
        }

        // Opens the viewer only if the index exists. For example, a tag "a,b" clicked as the third
        // picture (index 2) gives a list of size 2, so nothing opens.
        if (dataList.size() > index) {
            Intent intent = new Intent(CommentListActivity.this, TouchImageActivity.class);
            intent.putExtra("imageData", dataList);
            intent.putExtra("position", index);
            startActivity(intent);
        }
    }

    /**
     * 删除评论数据
     *
     * @param commentId 评论id
     */
    private void deleteComment(String commentId) {
        // The comment id is sent twice: once in the URL path and once as the commentId body field
        // of a POST.
        String url = DaowayApplication.BASE_URL
                + "/daoway/rest/order/" + commentId + "/buyer_delete_comment";
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("commentId", commentId);

        User mUser = UserManager.getInstance(this).getUser();
        if (mUser != null) {
            params.addBodyParameter("userId", mUser.getUserId());
        }
        DownloadTask task=new DownloadTask();
        task.mUrl=url;
        task.mTag="loadUserDeleteComment";
        task.mId="loadUserDeleteComment"+commentId;
        task.requestParams=params;
        // Sets cookie handling on this request through the task's cookie fields; the page-load
        // requests do not set them.
        task.cookieStatus= 2;
        task.cookiePath="linjiacookie";
        mProgressDialog.show();
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                MyToast.showToast(CommentListActivity.this, "已删除");
                // After a delete the list reloads from offset 0, and the spinner is cancelled
                // here.
                loadComment(true);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String errorMsg, int errorCode, boolean isError) {
                MyToast.showToast(CommentListActivity.this, errorMsg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

        });
    }

    /**
     * 刷新评论view
     */
    private void refreshCommentData(int hideCount) {
        //去掉正在加载的动画
        if (mProgressDialog != null) {
            // Both load paths end here, so this is where the shared spinner closes after a
            // successful load.
            mProgressDialog.cancel();
        }
        // The adapter is created once, around the same comments list, so later changes to that
        // list show after notifyDataSetChanged.
        if (mCommentAdapter != null) {
            mCommentAdapter.setHideCommentCount(hideCount);
            mCommentAdapter.setSortStr(sortStr);
            mCommentAdapter.notifyDataSetChanged();
        } else {
            mCommentAdapter = new CommentAdapter(CommentListActivity.this, comments, 0, this);
            mCommentAdapter.setHideCommentCount(hideCount);
            mCommentAdapter.setSortStr(sortStr);
            mListComment.setAdapter(mCommentAdapter);
        }
        // The refresh header is always cleared, even if this page was a load-more.
        mListComment.onRefreshFinish();
        int newSize = comments.size();
        // A full page means more may exist. For example, currCount 0 with 20 new items gives true,
        // but 13 items give false and stop paging.
        boolean canLoadMore = ((newSize - currCount) == 20);

        mListComment.onLoadFinish(canLoadMore);

        // Stores the size as the new offset baseline.
        currCount = newSize;

        // Shows the no-comment layout instead of the list when the adapter reports zero items;
        // INVISIBLE keeps the list's layout space.
        if (mCommentAdapter.getCount() == 0) {
            mListComment.setVisibility(View.INVISIBLE);
            mLayoutNoComment.setVisibility(View.VISIBLE);
        } else {
            mListComment.setVisibility(View.VISIBLE);
            mLayoutNoComment.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the same three values that onCreate reads, so a recreated screen requests the same
        // technician.
        outState.putString("technicianId", technicianId);
        outState.putString("techName", techName);
        outState.putBoolean("showPicTab",showPicTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String currentActivityName() {
        // A fixed name string is returned here and not taken from the class at run time.
        return "CommentListActivity";
    }
}
