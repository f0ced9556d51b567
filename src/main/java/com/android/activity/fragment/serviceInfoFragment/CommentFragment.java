/*
 * Shows a service's comments as a paged list that the user can filter with a tab strip, sort by
 * time or usefulness, narrow to the current service or city, and delete from. onCreateView wires
 * the views once and starts a load. loadComment asks Comment2Manager for a page of up to 20 and
 * parses the reply into the shared comments list. Under the "all" filter, a page of fewer than 20
 * also triggers loadHideComment before refreshCommentData redraws everything. currCount,
 * mCurFilter, sortStr and the two toggles' selected states are fields read by every request, and
 * setSerivceId must run before the view is created because onCreateView loads at once.
 */
package com.android.activity.fragment.serviceInfoFragment;

import android.content.Context;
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

import com.android.activity.BaseFragment;
import com.android.activity.CommentFoldListActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.CommentTab;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.comment.Comment2Manager;
import com.android.control.community.CommunityManager;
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @category 服务评论列表页面
 */
public class CommentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The hosting activity, captured in onCreate; used for toasts, screen width, dp conversion and
     * starting activities.
     */
    private Context mContext;
    private RefreshListView mListComment;
    /**
     * Shown in place of the list whenever comments is empty after a load finishes.
     */
    private View mLayoutNoComment; // 无评论
    private String mServiceId;
    private String mPriceId;
    /**
     * Number of comments already loaded. It is sent as the request offset and compared with the
     * new total in refreshCommentData to decide whether a full page arrived.
     */
    private int currCount; // 当前数量
    private MyProgressBarDialog mProgressDialog;
    /**
     * The one list handed to CommentAdapter; it is cleared and refilled in place so the adapter's
     * reference stays valid.
     */
    private ArrayList<Comment> comments;
    /**
     * The selected state of this view and tvSeeCurrCity is the actual flag sent with every comment
     * request, not just a visual state.
     */
    private TextView tvSeeCurrService; // 只看当前服务
    private TextView tvSeeCurrCity; // 只看本城市
    private String sortStr = "time";//评论排序 可选：时间最新"time"、有用最多"like"，默认时间排序
    private TextView tvTopCommentRate; // 服务顶部icon评论率
    /**
     * Recomputed only on init loads under the "all" filter and written to tvTopCommentRate in
     * refreshCommentData.
     */
    private String mCommentRate; // 服务评论率
    private View ivTabArrow; //tabList 滑动指示箭头view
    private MyTabAdapter mTabAdapter; //选择tab的adapter
    private RecyclerView tabRecyclerView; // 选择tab的view
    /**
     * Also marks which tab MyTabAdapter highlights, and decides whether the hidden-comment request
     * is made.
     */
    private String mCurFilter; // "all","vip","repurchase","hasImg","good","average","bad"

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so it exists before the first load shows it.
        mProgressDialog = new MyProgressBarDialog(getActivity());
        mContext = getActivity();
    }

    /**
     * Cached across view destruction: onDestroyView detaches it, and the next onCreateView returns
     * the same view instead of inflating again.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views and listeners are set up only on first inflation; later calls reuse them but still
        // refresh the tabs and reload.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_price_comment, container,
                    false);
            // 沉浸状态栏
            View view = rootView.findViewById(R.id.cf_comment_statusbar);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Sizes the status-bar spacer to the system status bar height so content starts below
            // it.
            lp.height = DaowayApplication.getStatusHeight();

            tvSeeCurrService = (TextView) rootView.findViewById(R.id.cf_comment_top_tv_see_curr_service);
            tvSeeCurrCity = (TextView) rootView.findViewById(R.id.cf_comment_top_tv_see_curr_city);
            tvTopCommentRate = (TextView) rootView.findViewById(R.id.cf_comment_top_tv_comment_rate);
            tvSeeCurrService.setOnClickListener(this);
            tvSeeCurrCity.setOnClickListener(this);

            // The current-service toggle starts selected, so the first request is limited to this
            // service; the red shape marks selected and the gray one unselected, as in onClick.
            tvSeeCurrService.setSelected(true);
            tvSeeCurrService.setBackgroundResource(R.drawable.view_shape_r12_a10_red);

            ivTabArrow = rootView.findViewById(R.id.comment_list_tab_btn_arrow);
            ivTabArrow.setOnClickListener(this);

            tabRecyclerView = (RecyclerView) rootView.findViewById(R.id.comment_list_tab_recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            tabRecyclerView.setLayoutManager(layoutManager);

            mListComment = (RefreshListView) rootView.findViewById(R.id.cf_comment_list_comment);
            mListComment.initFooterView();
            mLayoutNoComment = rootView.findViewById(R.id.cf_comment_layout_no_comment);

            // Reset to "all" only on first inflation; a recreated view keeps the last chosen
            // filter.
            mCurFilter = "all"; // "all","vip","repurchase","hasImg","good","average","bad"
            comments = new ArrayList<>();
            // Pull-to-refresh reloads from offset 0; load-more continues from the number already
            // loaded.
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
        }
        // Only the service id is restored here; mPriceId is not saved and keeps whatever value the
        // field had.
        if (savedInstanceState != null) {
            mServiceId = savedInstanceState.getString("mServiceId");
        }
        // Needs tabRecyclerView and ivTabArrow, so it must run after the inflation block.
        refreshTabListAdapter();
        // Every onCreateView starts a fresh load from offset 0.
        loadComment(true);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Must be called before onCreateView, because that method loads at once with these ids.
     */
    public void setSerivceId(String serviceId, String priceId) {
        mServiceId = serviceId;
        mPriceId = priceId;
    }

    /**
     * 设置顶部好评率文本
     *
     * @param positiveCommentRate 好评率文本
     */
    public void setPositiveCommentRate(String positiveCommentRate) {
        // The value is kept even before the view exists, and refreshCommentData writes it to the
        // view later, until an init "all" load replaces it.
        mCommentRate = positiveCommentRate;
        if (tvTopCommentRate != null) {
            tvTopCommentRate.setText(mCommentRate);
        }
    }

    /**
     * The first call creates the adapter with the default tabs, and later calls only redraw. Arrow
     * visibility is rechecked because the tab count can change.
     */
    private void refreshTabListAdapter() {
        if (mTabAdapter == null) {
            mTabAdapter = new MyTabAdapter();
            tabRecyclerView.setAdapter(mTabAdapter);
        } else {
            mTabAdapter.notifyDataSetChanged();
        }
        if (mTabAdapter.isNeedScroll()) {
            ivTabArrow.setVisibility(View.VISIBLE);
        } else {
            ivTabArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Used by tab clicks; the list jumps to the top at once while the request is still pending.
     */
    public void loadCommentAndScrollTop(String filter) {
        mCurFilter = filter;
        loadComment(true);
        if (mListComment != null) {
            mListComment.setSelection(0);
        }
    }

    /**
     * Shorthand with loadMore false, so the page size is always 20.
     */
    public void loadComment(boolean init) {
        loadComment(false, init);
    }

    /**
     * @param loadMore 为true时请求数量至少为当前已加载数量
     * @param init 是否是从头刷新:
     *             true代表刷新到最新数据，false代表在之前数据的基础上刷新
     */
    public void loadComment(boolean loadMore, boolean init) {
        // Page size. With loadMore true and 35 comments loaded, limit becomes max(35, 20) = 35;
        // otherwise it stays 20.
        int limit = 20;
        int size = comments.size();
        if (loadMore) {
            limit = Math.max(size, 20);
        }
        // 从头刷新时数量需要重新算
        if (init) {
            // Offset 0 asks for the first page again; otherwise the offset is the loaded count,
            // e.g. 40 loaded means the request starts at 40.
            currCount = 0;
        } else {
            currCount = comments.size();
        }
        // The dialog blocks the screen only when nothing is shown yet, so load-more keeps the list
        // usable; refreshCommentData or onFail cancel it.
        if (size == 0) {
            mProgressDialog.show();
        }
        boolean reqHide = false;
        if ("all".equals(mCurFilter)) {
            // 全部评论时请求参数为1，其余为0
            reqHide = true;
        }
        // Arguments: ids, the two toggle states as current-service and current-city flags, offset,
        // limit, filter, hide flag (1 for "all", else 0), and sort key.
        Comment2Manager.getInstance(getActivity()).loadServiceComment(mServiceId, mPriceId,
                tvSeeCurrService.isSelected(), tvSeeCurrCity.isSelected(), currCount,
                limit, mCurFilter, reqHide ? 1 : 0, sortStr, new MyDownloadListener() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONObject obj = json.optJSONObject("data");
                        ArrayList<Comment> titles = new ArrayList<Comment>();
                        if (obj != null) {
                            // Rate and tab counts are refreshed only on init "all" loads, so
                            // paging or filtered loads never overwrite them.
                            if (init && "all".equals(mCurFilter)) {
                                // Example: 0.987 times 100 gives 98.7, cast to 98, giving
                                // "好评率98%". A missing field defaults to 0 and, like any value
                                // outside 1..100, clears the text.
                                int positiveCommentRate = (int) (obj.optDouble("positiveCommentRate", 0) * 100);
                                if (positiveCommentRate > 0 && positiveCommentRate <= 100) {
                                    mCommentRate = String.format(Locale.CHINA, "好评率%d%%", positiveCommentRate);
                                } else {
                                    mCommentRate = "";
                                }
                                // tabList 刷新各个tab数量
                                if (mTabAdapter != null) {
                                    // Rebuilds the tab list, so the VIP and repurchase tabs appear
                                    // only when their counts are present.
                                    mTabAdapter.refreshTabCount(obj);
                                }
                            }
                            // Read once per response and copied onto each parsed comment.
                            int techConfirm = obj.optInt("techConfirmType");
                            JSONArray array = obj.optJSONArray("comments");
                            if (array != null) {
                                Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each array element is turned back into a string and parsed
                                    // into a Comment with the shared Gson instance.
                                    String json2 = array.optJSONObject(i).toString();
                                    Comment item = gson.fromJson(json2, Comment.class);
                                    item.setTechConfirmType(techConfirm);
                                    titles.add(item);
                                }
                            }
                        }
                        // 刷新
                        if (init) {
                            // Clearing happens in the callback, not before the request, so the old
                            // list stays visible until the reply arrives.
                            comments.clear();
                        }
                        comments.addAll(titles);
                        // Under "all", a page of fewer than 20 means the end was reached, so one
                        // more request fetches the hidden-comment count for the list foot;
                        // otherwise the count passed on is 0.
                        if ("all".equals(mCurFilter) && titles.size() < 20) {
                            loadHideComment(init);
                        } else {
                            refreshCommentData(init, 0);
                        }
                    }

                    @Override
                    public void onFail(String message, int errorCode, boolean isError) {
                        // On failure the message is shown, the dialog closed and the list's
                        // refresh and load states ended, while comments keeps its previous
                        // contents.
                        MyToast.showToast(mContext, message);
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

    // 加载折叠的隐藏评论数量
    public void loadHideComment(boolean init) {
        // Same filters and sort as the main request, but offset 0, limit 1 and hide flag 2.
        mProgressDialog.show();
        Comment2Manager.getInstance(getActivity()).loadServiceComment(mServiceId, mPriceId,
                tvSeeCurrService.isSelected(), tvSeeCurrCity.isSelected(), 0,
                1, mCurFilter, 2, sortStr, new MyDownloadListener() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        // The count is the length of the returned comments array, or 0 when data
                        // or the array is missing.
                        int hideCommentCount = 0;
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("comments");
                            if (array != null) {
                                hideCommentCount = array.length();
                            }
                        }
                        // Both request paths end here with the same init flag, so the redraw
                        // always happens once per successful load.
                        refreshCommentData(init, hideCommentCount);
                    }

                    @Override
                    public void onFail(String message, int errorCode, boolean isError) {
                        MyToast.showToast(mContext, message);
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

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page's name on every resume.
        UserManager.getInstance(getActivity()).uploadPostEvent(currentPageName());
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before the click is logged.
        if (Util.isFastDoubleClick()) {
            return;
        }
        saveClickAction("CommentFragment", v.getId());
        int id = v.getId();
        // Each toggle flips its selected state and background, resets the filter to "all", redraws
        // the tabs and reloads from the top, so the next request reads the new flag.
        if (id == R.id.cf_comment_top_tv_see_curr_service) {
            if (tvSeeCurrService.isSelected()) {
                tvSeeCurrService.setSelected(false);
                tvSeeCurrService.setBackgroundResource(R.drawable.view_shape_r12_gray1_bg);
            } else {
                tvSeeCurrService.setSelected(true);
                tvSeeCurrService.setBackgroundResource(R.drawable.view_shape_r12_a10_red);
            }
            mCurFilter = "all";
            refreshTabListAdapter();
            loadComment(true);
        } else if (id == R.id.cf_comment_top_tv_see_curr_city) {
            if (tvSeeCurrCity.isSelected()) {
                tvSeeCurrCity.setSelected(false);
                tvSeeCurrCity.setBackgroundResource(R.drawable.view_shape_r12_gray1_bg);
            } else {
                tvSeeCurrCity.setSelected(true);
                tvSeeCurrCity.setBackgroundResource(R.drawable.view_shape_r12_a10_red);
            }
            mCurFilter = "all";
            refreshTabListAdapter();
            loadComment(true);
        } else if (id == R.id.comment_list_tab_btn_arrow) {
            // 右滑
            try {
                // Scrolls the tab strip to its last tab; any exception, such as a null adapter, is
                // only printed.
                tabRecyclerView.smoothScrollToPosition(mTabAdapter.getItemCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.item_comment_btn_delete) {
            // 删除评论
            final String commentId = (String) v.getTag();
            final MyConfirmDialog dialog = new MyConfirmDialog(getActivity());
            dialog.setTitle("您确定要删除评论？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", button -> {
                dialog.dismiss();
                deleteComment(commentId);
            });
        } else if (id == R.id.item_comment_bottom_tv_hide_comment) {
            // 跳转隐藏评论列表页面
            StringBuilder requestStr = new StringBuilder();
            // filter=all
            requestStr.append("&");
            requestStr.append("filter=");
            requestStr.append(mCurFilter);
            // &userId=
            User user = UserManager.getInstance(mContext).getUser();
            if (user != null) {
                requestStr.append("&");
                requestStr.append("userId=");
                requestStr.append(user.getUserId());
            }
            // 多规格服务需要
            if (!TextUtils.isEmpty(mPriceId)) {
                // 多规格服务下传值
                // &priceId=
                requestStr.append("&");
                requestStr.append("priceId=");
                requestStr.append(mPriceId);
            }
            // &currentOnly=true
            requestStr.append("&");
            requestStr.append("currentOnly=");
            requestStr.append(tvSeeCurrService.isSelected());
            // &city=
            if (tvSeeCurrCity.isSelected()) {
                Community community = CommunityManager.getInstance(mContext).getCommunity();
                if (community != null) {
                    requestStr.append("&");
                    requestStr.append("city=");
                    requestStr.append(Util.getStringByURLEncode(community.getCity()));
                }
            }

            // The fold list screen gets the built query string and the service id.
            Intent intent = new Intent(mContext, CommentFoldListActivity.class);
            intent.putExtra("requestStr", requestStr.toString());
            intent.putExtra("service_id", mServiceId);
            mContext.startActivity(intent);
        } else if (id == R.id.item_comment_sort_time) {
            // 查看根据时间排序评论
            sortStr = "time";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr("time");
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        } else if (id == R.id.item_comment_sort_useful) {
            // 查看有用的评论
            sortStr = "like";
            if (mCommentAdapter != null) {
                mCommentAdapter.setSortStr("like");
                mCommentAdapter.notifyDataSetChanged();
            }
            loadComment(true);
        }
    }

    // 删除服务评论
    private void deleteComment(String commentId) {
        // The comment id appears in the URL path and again in the POST body, together with the
        // user id when logged in.
        String urlStr = DaowayApplication.BASE_URL + "/daoway/rest/order/" + commentId
                + "/buyer_delete_comment";

        RequestParams query = new RequestParams();
        query.setPost(true);
        query.addBodyParameter("commentId", commentId);
        User user = UserManager.getInstance(getActivity()).getUser();
        if (user != null) {
            query.addBodyParameter("userId", user.getUserId());
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = urlStr;
        task.mTag = "loadUserDeleteComment";
        // The id includes the comment id, so deletes of different comments are separate tasks.
        task.mId = "loadUserDeleteComment" + commentId;
        task.requestParams = query;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        mProgressDialog.show();
        DownloadCenter.getInstance(getActivity()).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                MyToast.showToast(mContext, "已删除");
                // Success reloads the list from the top so the deleted comment disappears.
                loadComment(true);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                MyToast.showToast(getActivity(), message, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Last step of every successful load: closes the dialog, creates the adapter on first use or
     * else redraws it, and pushes in the hidden count and sort key.
     */
    private void refreshCommentData(boolean init, int hideCommentCount) {
        mProgressDialog.cancel();
        if (mCommentAdapter != null) {
            mCommentAdapter.setHideCommentCount(hideCommentCount);
            mCommentAdapter.setSortStr(sortStr); // 更新sortStr
            mCommentAdapter.notifyDataSetChanged();
        } else {
            // The adapter holds the same comments list, so later in-place changes need only
            // notifyDataSetChanged.
            mCommentAdapter = new CommentAdapter(getActivity(), comments
                    , 0, CommentFragment.this);
            mCommentAdapter.setHideCommentCount(hideCommentCount);
            mCommentAdapter.setSortStr(sortStr); // 更新sortStr
            mListComment.setAdapter(mCommentAdapter);
        }

        if (init) {
            // 从顶部滚下来之后刷新，划上去即可
            try {
                // On a refresh from far down, jumping to position 2 first keeps the smooth scroll
                // to the top short.
                if (mListComment.getFirstVisiblePosition() > 2) {
                    mListComment.setSelection(2);
                }
                mListComment.smoothScrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mListComment.onRefreshFinish();
        int currTotal = comments.size();
        // A full page is signalled when exactly 20 items were added. Example: 20 before and 40 now
        // gives 20, so true; 20 before and 33 now gives 13, so false. On init currCount is 0, so a
        // first page of 20 gives true.
        mListComment.onLoadFinish(currTotal - currCount == 20);
        // The next load-more starts from this total.
        currCount = currTotal;

        // An empty result hides the list and shows the no-comment layout; otherwise the reverse.
        if (comments.size() == 0) {
            mListComment.setVisibility(View.INVISIBLE);
            mLayoutNoComment.setVisibility(View.VISIBLE);
        } else {
            mListComment.setVisibility(View.VISIBLE);
            mLayoutNoComment.setVisibility(View.INVISIBLE);
        }

        // 设置评论率 "好评率99%"
        tvTopCommentRate.setText(MyTextUtil.getStringDefaultEmpty(mCommentRate));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the service id survives recreation; onCreateView reads it back.
        outState.putString("mServiceId", mServiceId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adapter for the horizontal filter tabs. Each CommentTab carries a display name, an optional
     * count and a filter key, and tapping a tab sets mCurFilter and reloads.
     */
    private class MyTabAdapter extends RecyclerView.Adapter<MyTabAdapter.ViewHolder> {

        private ArrayList<CommentTab> tabList;

        public MyTabAdapter() {
            initTabList();
        }

        /**
         * Rebuilds the five default tabs in fixed order in the same list instance; VIP and
         * repurchase are added only by refreshTabCount.
         */
        private void initTabList() {
            if (tabList == null) {
                tabList = new ArrayList<>();
            } else {
                tabList.clear();
            }
            tabList.add(new CommentTab("全部", "all"));
            tabList.add(new CommentTab("有图", "hasImg"));
            tabList.add(new CommentTab("好评", "good"));
            tabList.add(new CommentTab("中评", "average"));
            tabList.add(new CommentTab("差评", "bad"));
            // tabList 默认（vip 回头客 数量为空时不显示）
        }

        /**
         * Counts each tab as 80dp. The arrow is needed when that width times the tab count exceeds
         * the screen width in pixels.
         */
        public boolean isNeedScroll() {
            int itemCount = getItemCount();
            int screenWidth = Util.getScreenWidth(mContext);
            return screenWidth < DisplayUtil.dip2px(mContext, 80.0F) * itemCount;
        }

        /**
         * Rebuilds the defaults, then fills counts from the matching *CountView fields, using "0"
         * when a field is empty.
         */
        public void refreshTabCount(JSONObject jsonObject) {
            initTabList();
            if (tabList != null) {
                for (CommentTab item : tabList) {
                    if (TextUtils.equals(item.getFilter(), "all")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsonObject.optString("totalCountView"), "0"));
                    } else if (TextUtils.equals(item.getFilter(), "good")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsonObject.optString("goodCountView"), "0"));
                    } else if (TextUtils.equals(item.getFilter(), "average")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsonObject.optString("averageCountView"), "0"));
                    } else if (TextUtils.equals(item.getFilter(), "bad")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsonObject.optString("badCountView"), "0"));
                    } else if (TextUtils.equals(item.getFilter(), "hasImg")) {
                        item.setCount(MyTextUtil.getStringDefaultEmpty(jsonObject.optString("hasImgCountView"), "0"));
                    }
                }
                String countRepurchase = jsonObject.optString("repurchaseCountView");
                if (!MyTextUtil.isEmptyString(countRepurchase)) {
                    // Repurchase goes in at index 1, then VIP also at index 1, so the order
                    // becomes 全部, VIP, 回头客, 有图, and so on.
                    tabList.add(1, new CommentTab("回头客", countRepurchase, "repurchase"));
                }
                String countVip = jsonObject.optString("vipCountView");
                if (!MyTextUtil.isEmptyString(countVip)) {
                    tabList.add(1, new CommentTab("VIP", countVip, "vip"));
                }
            }
            // 更新tab ui
            notifyDataSetChanged();
            // 扫描是否需要显示右移按钮
            if (mTabAdapter.isNeedScroll()) {
                // Rechecked here because the tab count may have grown to seven.
                ivTabArrow.setVisibility(View.VISIBLE);
            } else {
                ivTabArrow.setVisibility(View.GONE);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tech_comment_tab_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The tag carries the filter key for the click handler; a tab is highlighted when its
            // key equals mCurFilter.
            CommentTab commentTab = tabList.get(position);
            holder.itemLayout.setTag(commentTab.getFilter());
            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(commentTab.getName()));
            holder.tvCount.setText(MyTextUtil.getStringDefaultEmpty(commentTab.getCount()));
            if (TextUtils.equals(commentTab.getFilter(), mCurFilter)) {
                holder.tvName.setSelected(true);
                holder.tvCount.setSelected(true);
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setSelected(false);
                holder.tvCount.setSelected(false);
                holder.line.setVisibility(View.GONE);
            }
            // 滑动箭头是否遮挡最后一项，用rightMargin控制
            if (position == tabList.size() - 1 && isNeedScroll()) {
                // The last tab gets a 40dp right margin when the arrow is shown, so the arrow
                // doesn't cover it. Other positions reset to 0 because holders are recycled.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.itemLayout.getLayoutParams();
                layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 40.0F);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.itemLayout.getLayoutParams();
                layoutParams.rightMargin = 0;
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before initTabList has run.
            if (tabList == null) {
                return 0;
            } else {
                return tabList.size();
            }
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final View itemLayout;
            private final TextView tvName;
            private final TextView tvCount;
            private final View line;

            /**
             * The click listener is set once per holder and reads the filter from the tag at click
             * time, so a recycled holder uses its current binding.
             */
            public ViewHolder(View view) {
                super(view);
                itemLayout = view.findViewById(R.id.item_tct_layout);
                tvName = (TextView) view.findViewById(R.id.item_tct_tv_name);
                tvCount = (TextView) view.findViewById(R.id.item_tct_tv_count);
                line = view.findViewById(R.id.item_tct_line);
                itemLayout.setOnClickListener(v -> {
                    try {
                        // Sets the filter, reloads from the top, then redraws so the highlight
                        // moves; tab counts change only when the "all" tab is chosen.
                        mCurFilter = (String) v.getTag();
                        loadCommentAndScrollTop(mCurFilter);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    private CommentAdapter mCommentAdapter;

    /**
     * The arguments are ignored; this only redraws the comment list.
     */
    public void refreshAdapter(String tag, int id) {
        if (comments != null && mCommentAdapter != null) {
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // A view can have only one parent, so the cached rootView is removed from its old
            // container before the next onCreateView returns it again.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public String currentPageName() {
        // The name reported to the event upload in onResume.
        return "CommentFragment";
    }

}
