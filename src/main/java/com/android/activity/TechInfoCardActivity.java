/*
 * Pages through technician profile cards one at a time and lets the user narrow them by gender or
 * by a filter dialog, follow or unfollow a technician, and either return a selection or open a
 * detail page. technicianList is taken from DaowayApplication and written back on leaving.
 * siftTechList derives technicianSiftList from it, and MyAdapter binds cards from that derived
 * list. When scrolling stops on a card, its photo album and traffic fee are fetched lazily, stored
 * on the matching technician by dwid, and pushed to the card as partial-bind payloads. Card
 * positions are offset by one because the list shows a header before the first card. Paging
 * offset, filter and position come from the intent or saved state and are handed back in the
 * result intent.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.TechFilterDialog;
import com.android.activity.media.MyJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.android.activity.media.player.JZMediaIjk;
import com.android.adapter.MyAttributeAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.MapTrafficFee;
import com.android.bean.Photo;
import com.android.bean.TechListFilter;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.bean.Video;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.AESUtils;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.FileUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.CustomRecyclerView;
import com.android.view.MyToast;
import com.android.view.StartLinearSnapHelper;
import com.baidu.mshield.x0.EngineImpl;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views here register the activity itself as their click listener, and every id they use is
 * handled in myOnClick.
 */
public class TechInfoCardActivity extends MyBaseActivity {

    //关注状态刷新广播
    public static final String REFRESH_TECH_FAVORITE = "com.android.daoway.bc.REFRESH_TECH_FAVORITE";

    /**
     * Full technician list, taken from the application in onCreate and stored back there in
     * myFinish and selectedAndFinish; indices into it are the "real" positions returned to the
     * caller.
     */
    private ArrayList<Technician> technicianList;
    /**
     * Filtered list that backs MyAdapter. It holds the same Technician objects as technicianList,
     * because siftTechList copies references rather than cloning. Card index i here is adapter
     * position i + 1 in the list because of the header.
     */
    private ArrayList<Technician> technicianSiftList;
    /**
     * currIndex indexes technicianSiftList. type 0 shows everyone, 1 keeps gender "女" and 2 keeps
     * "男". nextPageStart is the start offset of the next page and defaults to -1 when not
     * supplied. nextPageCount is the page size and defaults to 30.
     */
    private int currIndex, type=0,nextPageStart,nextPageCount;
    private XRecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * When true, selecting a card first requires the user to be logged in.
     */
    private boolean isCheckLogin;
    /**
     * When true, selecting a card returns RESULT_OK with its position instead of opening the
     * detail page.
     */
    private boolean isSelectionMode;
    /**
     * When true, onCreate fetches up to 100 recommended nearby technicians and appends them to the
     * list.
     */
    private boolean load_recommend;
    /**
     * Base URL for paging; when empty, load-more just marks the list as finished and the filter
     * button is not shown.
     */
    private String requestString;
    /**
     * Filter query received from the caller; it is parsed into mTechListFilter at the end of
     * onCreate.
     */
    private String filterTechListsParams;
    /**
     * Gender menu popup; the pop_btn clicks in myOnClick dismiss it, and they can only come from
     * the view created in showMenuPopupWindow.
     */
    private PopupWindow mPopup;
    private View nodataLayout;
    private TextView tvNodata, tvSift;
    /**
     * Current server-side filter; null until parsed from filterTechListsParams or chosen in the
     * filter dialog.
     */
    private TechListFilter mTechListFilter;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys and defaults match the intent extras read in onCreate, so a recreated
        // activity resumes on the same card, page offset and filter.
        outState.putInt("position", currIndex);
        outState.putBoolean("isSelectionMode", isSelectionMode);
        outState.putBoolean("isCheckLogin", isCheckLogin);
        outState.putBoolean("load_recommend", load_recommend);
        outState.putString("requestString", requestString);
        outState.putString("filterParams", filterTechListsParams);
        outState.putInt("nextPageStart", nextPageStart);
        outState.putInt("nextPageCount", nextPageCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        //根据深色模式设置状态栏
        boolean isDark = DarkModeUtils.isDarkMode(this);
        setStatusbarStatus(isDark, R.color.translucent, isDark, R.color.view_bg_black);
        // Shared list from the application; it may be null, in which case an empty list replaces
        // it below, before siftTechList needs it.
        technicianList = ((DaowayApplication) getApplication()).getTechnicianList();
        // Saved state takes priority over the intent so that recreation does not reset paging or
        // position to the caller's original values.
        if (savedInstanceState != null) {
            currIndex = savedInstanceState.getInt("position", 0);
            isSelectionMode = savedInstanceState.getBoolean("isSelectionMode", false);
            isCheckLogin = savedInstanceState.getBoolean("isCheckLogin", false);
            load_recommend = savedInstanceState.getBoolean("load_recommend", false);
            requestString = savedInstanceState.getString("requestString");
            filterTechListsParams = savedInstanceState.getString("filterParams");
            nextPageStart = savedInstanceState.getInt("nextPageStart", -1);
            nextPageCount = savedInstanceState.getInt("nextPageCount", 30);
        } else {
            currIndex = getIntent().getIntExtra("position", 0);
            isSelectionMode = getIntent().getBooleanExtra("isSelectionMode", false);
            isCheckLogin = getIntent().getBooleanExtra("isCheckLogin", false);
            load_recommend = getIntent().getBooleanExtra("load_recommend", false);
            requestString = getIntent().getStringExtra("requestString");
            filterTechListsParams = getIntent().getStringExtra("filterParams");
            nextPageStart = getIntent().getIntExtra("nextPageStart", -1);
            nextPageCount = getIntent().getIntExtra("nextPageCount", 30);
        }
        // The layout must be set before any findViewById call below; siftTechList also needs
        // tvNodata, nodataLayout and mRecyclerView, so it runs only after they are found.
        setContentView(R.layout.activity_tech_info_card);
        View title_layout = findViewById(R.id.tech_card_title_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) title_layout.getLayoutParams();
        // The activity draws edge-to-edge at the top, so the title bar is pushed down by the
        // status bar height to avoid sitting under it.
        layoutParams.topMargin = DaowayApplication.getStatusHeight();
        mRecyclerView = findViewById(R.id.tech_card_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setPullRefreshEnabled(false);
        // XRecyclerView calls onLoadMore when the user gets within this many items of the end, so
        // the next page starts loading before the last card.
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setShowHomeBootomImageView(true);
        // If the 1.5 ratio check fails, the list is narrowed to the width
        // Util.getScreenWidthMaxHeight returns for 0.6; otherwise it fills its parent.
        // onConfigurationChanged and onBindViewHolder repeat the same check so that list width and
        // card photo height stay consistent.
        if (!Util.isScreenWHMaximumRate(this, 1.5f)) {
            mRecyclerView.getLayoutParams().width = Util.getScreenWidthMaxHeight(this, 0.6f);
        } else {
            mRecyclerView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        ImageView iv = mRecyclerView.getHomeBottomImageView();
        if (iv != null) {
            iv.setImageResource(R.mipmap.img_pic_card_bottom_nodata);
        }
        mRecyclerView.setLoadingMoreProgressStyle(22);
        //viewpager手势，item固定停止一页使用
        StartLinearSnapHelper startSnapHelper = new StartLinearSnapHelper();
        // The snap helper makes flings settle with one card aligned to the top, so the "first
        // visible item" used by the scroll listener is the card being read.
        startSnapHelper.attachToRecyclerView(mRecyclerView);
        // Pull-to-refresh is disabled, so only onLoadMore matters. It appends the next page when a
        // request URL exists; otherwise it ends the footer and marks no more data so the loading
        // indicator stops.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                if (!MyTextUtil.isEmptyString(requestString)) {
                    loadMoreData(false);
                } else {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        //接收滑动状态
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当RecyclerView滚动了dy(y轴)像素时回调，向右滚动dx(x轴)为正，反之为负
                //根据第二项距顶部的距离调整遮罩大小
                //获取布局管理器
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // 获取第一项的索引
                int firstItemIndex = layoutManager.findFirstVisibleItemPosition();
                // 判断索引是否有效
                if (firstItemIndex < 0) {
                    return;
                }
                int firstViewHeight = 0;
                // 获取第一项的View实例
                View firstView = layoutManager.findViewByPosition(firstItemIndex);
                if (firstView != null) {
                    //第一项的高度
                    firstViewHeight = firstView.getHeight();
                    //恢复默认大小
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstItemIndex);
                    if (viewHolder instanceof MyAdapter.ViewHolder) {
                        MyAdapter.ViewHolder holder = (MyAdapter.ViewHolder) viewHolder;
                        ViewGroup.LayoutParams layoutParams1 = holder.picShade_1.getLayoutParams();
                        layoutParams1.width = 0;
                        layoutParams1.height = 0;
                        holder.picShade_1.setLayoutParams(layoutParams1);
                        ViewGroup.LayoutParams layoutParams2 = holder.picShade_2.getLayoutParams();
                        layoutParams2.width = 0;
                        layoutParams2.height = 0;
                        holder.picShade_2.setLayoutParams(layoutParams2);
                    }
                }
                // 获取第二项的索引
                int secondItemIndex = firstItemIndex + 1;
                // 获取第二项的View实例
                View secondView = layoutManager.findViewByPosition(secondItemIndex);
                if (secondView != null) {
                    //获取第二项距离顶部的距离
                    float top = secondView.getTop();
                    //按第二项距顶部的距离修改遮罩大小
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(secondItemIndex);
                    if (viewHolder instanceof MyAdapter.ViewHolder) {
                        MyAdapter.ViewHolder holder = (MyAdapter.ViewHolder) viewHolder;
                        // Worked example: first card 1000 px tall, second card top at 500 px, 15
                        // dp = 45 px at density 3, so sc = (500 / 1000) * 45 = 22 px; as the
                        // second card scrolls up to the top, sc falls toward 0.
                        int pxValue = DisplayUtil.dip2px(TechInfoCardActivity.this, 15);
                        int sc = (int) ((top / firstViewHeight) * pxValue);
                        //修改大小
                        ViewGroup.LayoutParams layoutParams1 = holder.picShade_1.getLayoutParams();
                        layoutParams1.width = sc;
                        layoutParams1.height = sc;
                        holder.picShade_1.setLayoutParams(layoutParams1);
                        ViewGroup.LayoutParams layoutParams2 = holder.picShade_2.getLayoutParams();
                        layoutParams2.width = sc;
                        layoutParams2.height = sc;
                        holder.picShade_2.setLayoutParams(layoutParams2);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当RecyclerView滚动状态改变时回调，state支持以下三种类型：
                //SCROLL_STATE_IDLE：空闲
                //SCROLL_STATE_DRAGGING：拖拽中
                //SCROLL_STATE_SETTLING：惯性滚动
                //拖拽、惯性滚动时不处理
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // 获取第一项的索引
                int firstIndex = layoutManager.findFirstVisibleItemPosition();
                if (firstIndex < 0) {
                    return;
                }
                //减去头部占用的位置
                if (firstIndex > 0) {
                    firstIndex--;
                }
                // The settled card becomes current. Both loaders return early when their data is
                // already present, so settling again on the same card does not refetch.
                currIndex = firstIndex;
                //加载相册和作品
                loadTechPhotosAndAlbum(currIndex);
                //加载交通费
                loadTechTaxiBillByHandler(currIndex);
            }
        });
        //增加返回键
        ImageView iv_back = findViewById(R.id.tech_card_btn_back);
        iv_back.setOnClickListener(this);
        nodataLayout = findViewById(R.id.nodata_layout);
        tvNodata = findViewById(R.id.nodata_tv);
        //筛选视图
        tvSift = findViewById(R.id.tech_card_tv_sift);
        tvSift.setOnClickListener(this);
        // The filter button is made visible only when there is a paging URL, because filtering
        // works by reloading that URL with filter parameters.
        if (!MyTextUtil.isEmptyString(requestString)) {
            tvSift.setVisibility(View.VISIBLE);
            refreshSiftViewStatus(false);
        }
        if (technicianList == null) {
            technicianList = new ArrayList<>();
        }
        // Builds the filtered list and creates the adapter on first use, so the card list is
        // populated before any network result arrives.
        siftTechList();
        // In recommend mode the no-data view is hidden while the fetch runs, and the photo and fee
        // loads move into that fetch's success callback, once the list contains the recommended
        // technicians.
        if (load_recommend) {
            nodataLayout.setVisibility(View.GONE);
            //加载推荐技师
            loadRecommendTechnician();
        } else {
            //加载相册和作品
            loadTechPhotosAndAlbum(currIndex);
            //加载交通费
            loadTechTaxiBillByHandler(currIndex);
        }
        Handler handler = new Handler();
        // Posted so it runs after the first layout pass; scrollToPositionWithOffset with offset 0
        // then puts the card's top edge exactly at the top of the list. Position currIndex + 1
        // skips the header, so currIndex 0 scrolls to adapter position 1.
        handler.post(() -> {
            //跳过头部，所以+1
            int scrollPosition = currIndex + 1;
            try {
                mRecyclerView.scrollToPosition(scrollPosition);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // 滚动到指定位置，偏移量为0
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //筛选条件生成默认值
        if (MyTextUtil.isEmptyString(filterTechListsParams)) {
            refreshSiftViewStatus(false);
        } else {
            mTechListFilter = TechListFilter.parserFilterParams(mTechListFilter, filterTechListsParams);
            refreshSiftViewStatus(true);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mRecyclerView != null) {
            if (!Util.isScreenWHMaximumRate(this, 1.5f)) {
                mRecyclerView.getLayoutParams().width = Util.getScreenWidthMaxHeight(this, 0.6f);
            } else {
                mRecyclerView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Serializes the current filter into query-string form; the result is appended to paging URLs
     * in loadMoreData and returned to the caller as "filterParams".
     */
    private String getFilterTechListsParams() {
        String resultParams = TechListFilter.getTechFilterRequestString(mTechListFilter, TechListFilter.FILTER_TYPE_SELECT);
        return resultParams;
    }

    /**
     * Uses the current community's coordinates as both the user position and the search centre,
     * asks for the first 100 recommended technicians, and adds the URL-encoded city. UTF-8 is
     * always supported, so the encoding catch is not reached in practice.
     */
    private void loadRecommendTechnician() {
        showProgressDialog();
        CommunityManager communityManager = CommunityManager.getInstance(TechInfoCardActivity.this);
        Community community = communityManager.getCommunity();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DaowayApplication.BASE_URL);
        stringBuilder.append("/daoway/rest/technicians/v2/nearby/map?userLng=");
        stringBuilder.append(community.getLot());
        stringBuilder.append("&userLat=");
        stringBuilder.append(community.getLat());
        stringBuilder.append("&lng=");
        stringBuilder.append(community.getLot());
        stringBuilder.append("&lat=");
        stringBuilder.append(community.getLat());
        stringBuilder.append("&start=0&size=100");
        stringBuilder.append("&isRecommend=1");
        try {
            stringBuilder.append("&city=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = stringBuilder.toString();
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.useEcdhEncryption = true;
        task.mTag = "loadTechRecommend";
        task.mId = "loadTechRecommend";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                // Every returned item is parsed with the shared Gson and appended to the existing
                // list, not substituted for it. The list is then re-filtered, and the current
                // card's photos and fee are requested.
                JSONArray jsonArray = response.optJSONArray("data");
                ArrayList<Technician> cacheList = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        Technician technician = gson.fromJson(object.toString(), Technician.class);
                        cacheList.add(technician);
                    }
                }
                cancelProgressDialog();
                try {
                    technicianList.addAll(cacheList);
                    siftTechList();
                    //加载相册和作品
                    loadTechPhotosAndAlbum(currIndex);
                    //加载交通费
                    loadTechTaxiBillByHandler(currIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error, int statusCode, boolean isError) {
                MyToast.showToast(TechInfoCardActivity.this, error);
                cancelProgressDialog();
                if (tvSift != null) {
                    tvSift.setEnabled(false);
                }
            }
        });
    }

    /**
     * @param isRefresh = true，更新 = false，添加到后面。
     */
    private void loadMoreData(boolean isRefresh) {
        if (TextUtils.isEmpty(requestString)) {
            return;
        }
        //重新设置开始位置
        if (isRefresh) {
            showProgressDialog();
            nextPageStart = 0;
        }
        //筛选条件
        String filterString = getFilterTechListsParams();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(requestString);
        // The filter button state follows whether the filter produces any parameters, so clearing
        // every condition in the dialog returns the button to its plain look.
        if (MyTextUtil.isEmptyString(filterString)) {
            refreshSiftViewStatus(false);
        } else {
            stringBuilder.append(filterString);
            refreshSiftViewStatus(true);
        }
        stringBuilder.append("&start=").append(nextPageStart).append("&size=").append(nextPageCount);
        String url = stringBuilder.toString();
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadTechnicianList";
        task.mId = "loadTechnicianList" + nextPageStart;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The response may carry the technicians either as a "data" array or as a "data"
                // object holding "technicianList"; both shapes are accepted.
                JSONArray jsonArray = response.optJSONArray("data");
                if (jsonArray == null) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (jsonObject != null) {
                        jsonArray = jsonObject.optJSONArray("technicianList");
                    }
                }
                ArrayList<Technician> cacheList = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The offset advances only when the page is non-empty: with nextPageCount 30,
                    // a non-empty page at start 30 moves nextPageStart to 60, while an empty page
                    // leaves it at 30.
                    nextPageStart = nextPageStart + nextPageCount;
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        Technician technician = gson.fromJson(object.toString(), Technician.class);
                        //去重
                        boolean isNext = false;
                        // When appending, items whose dwid already exists in the full list are
                        // skipped so overlapping pages do not duplicate cards; a refresh clears
                        // the list first, so no check is needed there.
                        if (!isRefresh) {
                            for (Technician tech : technicianList) {
                                if (TextUtils.equals(tech.getDwid(), technician.getDwid())) {
                                    isNext = true;
                                    break;
                                }
                            }
                        }
                        if (isNext) {
                            continue;
                        }
                        cacheList.add(technician);
                    }
                }
                try {
                    if (technicianList == null) {
                        technicianList = new ArrayList<>();
                    } else {
                        if (isRefresh) {
                            technicianList.clear();
                        }
                    }
                    // Data is updated before siftTechList rebuilds the filtered view, and
                    // currIndex is reset to 0 on refresh because the old index no longer refers to
                    // the same technician.
                    technicianList.addAll(cacheList);
                    siftTechList();
                    if (isRefresh) {
                        currIndex = 0;
                    }
                    //加载相册和作品
                    loadTechPhotosAndAlbum(currIndex);
                    //加载交通费
                    loadTechTaxiBillByHandler(currIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cancelProgressDialog();
                mRecyclerView.loadMoreComplete();
                //isRefresh为true，加载了一条数据则表示没有下页数据，isRefresh为false则size==0
                mRecyclerView.setNoMore(cacheList.size() == 0 || (isRefresh && cacheList.size() <= 1));
                //滚动到顶
                if (isRefresh) {
                    // Position 0 is the header, so a refresh starts from the top of the list.
                    mRecyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(TechInfoCardActivity.this, error);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                cancelProgressDialog();
            }
        });
    }

    /**
     * isS true gives the red "已筛选" style with an outlined background; false gives the grey "筛选"
     * style.
     */
    private void refreshSiftViewStatus(boolean isS) {
        if (isS) {
            tvSift.setTextColor(ContextCompat.getColor(this, R.color.style_red));
            tvSift.setText("已筛选");
            MyTextUtil.setTextViewLeftDrawable(tvSift, R.mipmap.img_tech_card_sift_1);
            GradientDrawable gradientDrawable = MyTextUtil.getGradientDrawable(0xFFFFFFFF, 16, 0xFFE94840, 0.5f);
            tvSift.setBackground(gradientDrawable);
        } else {
            tvSift.setTextColor(ContextCompat.getColor(this, R.color.text_2));
            tvSift.setText("筛选");
            MyTextUtil.setTextViewLeftDrawable(tvSift, R.mipmap.img_tech_card_sift_0);
            GradientDrawable gradientDrawable = MyTextUtil.getGradientDrawable(0xB3767680, 16);
            tvSift.setBackground(gradientDrawable);
        }
    }

    /**
     * Rebuilds technicianSiftList in place from technicianList according to type and sets the
     * matching no-data message. The first call creates and attaches the adapter; later calls
     * notify it. The no-data layout is shown exactly when the filtered list is empty.
     */
    private void siftTechList() {
        if (technicianSiftList == null) {
            technicianSiftList = new ArrayList<>();
        } else {
            technicianSiftList.clear();
        }
        if (type == 1) {
            for (Technician technician : technicianList) {
                if (TextUtils.equals("女", technician.getGender())) {
                    technicianSiftList.add(technician);
                }
            }
            tvNodata.setText("附近暂无相关优选技师");
        } else if (type == 2) {
            for (Technician technician : technicianList) {
                if (TextUtils.equals("男", technician.getGender())) {
                    technicianSiftList.add(technician);
                }
            }
            tvNodata.setText("附近暂无相关优选技师");
        } else {
            tvNodata.setText("附近暂无优选技师");
            technicianSiftList.addAll(technicianList);
        }
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (technicianSiftList.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the list back in the application and returns RESULT_CANCELED with the current card's
     * index in the full list, which is left out when findRealIndex returns -1. It also returns the
     * paging offset and filter so the caller can continue from there. RESULT_CANCELED keeps this
     * apart from an actual selection, which uses RESULT_OK.
     */
    private void myFinish() {
        ((DaowayApplication) getApplication()).setTechnicianList(technicianList);
        Intent intent = new Intent();
        int realIndex = findRealIndex();
        if (realIndex != -1) {
            intent.putExtra("position", realIndex);
        }
        intent.putExtra("nextPageStart", nextPageStart);
        intent.putExtra("filterParams", getFilterTechListsParams());
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void myOnClick(@NonNull View v) {
        int i = v.getId();
        if (i == R.id.tech_card_btn_back) {
            myFinish();
        } else if (i == R.id.tech_card_tv_sift) {
            // When the user confirms the dialog, the new filter replaces the old one and the list
            // reloads from offset 0.
            TechFilterDialog dialog = new TechFilterDialog(TechInfoCardActivity.this, TechFilterDialog.FILTER_TYPE_SELECT, listFilter -> {
                mTechListFilter = listFilter;
                loadMoreData(true);
            });
            dialog.openFilterDialog(mTechListFilter, null, null);
        } else if (i == R.id.tech_card_iv_favorite) {
            // Following requires a certified phone. The tag holds the card's index in
            // technicianSiftList, set in onBindViewHolder. The view's selected state is the
            // current follow state, so negating it turns a click into follow or unfollow.
            UserManager.getInstance(this).checkPhoneCertified(this, isCertified -> {
                if (isCertified) {
                    currIndex = (int) v.getTag();
                    requestFavoritesTechnician(!v.isSelected());// 选中=已关注，收藏
                }
            });
        } else if (i == R.id.tech_card_tv_selected) {
            currIndex = (int) v.getTag();
            if (!isCheckLogin) {
                selectedAndFinish();
            } else {
                // If checkIsLogin returns true the user is already logged in and the selection
                // happens at once; otherwise the listener completes the selection after a later
                // login.
                if (checkIsLogin(new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        selectedAndFinish();
                    }

                    @Override
                    public void onFail(String error, int errorCode, boolean realFail) {
                    }
                })) {
                    selectedAndFinish();
                }
            }
        } else if (i == R.id.tech_card_pop_btn_0) {
            // The three menu entries set the gender type, label the filter button, re-filter the
            // loaded list without a network request, and close the popup.
            type = 0;
            tvSift.setText("筛选");
            siftTechList();
            mPopup.dismiss();
        } else if (i == R.id.tech_card_pop_btn_1) {
            type = 1;
            tvSift.setText("女性");
            siftTechList();
            mPopup.dismiss();
        } else if (i == R.id.tech_card_pop_btn_2) {
            type = 2;
            tvSift.setText("男性");
            siftTechList();
            mPopup.dismiss();
        }
    }

    @Override
    protected String currentActivityName() {
        return "TechInfoCardActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume the back press first, for example to leave a player state,
        // before the activity handles it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video player when the activity leaves the foreground so playback does not
        // continue unseen.
        Jzvd.releaseAllVideos();
    }

    /**
     * Shows the gender menu with a check mark on the current type and places it at the top-end of
     * the window, 15 px from the edge, just below the anchor. It grows from 20% size with the
     * pivot at the right edge and top, so it appears to unfold from the corner.
     */
    private void showMenuPopupWindow(View anchorView) {
        View view = View.inflate(this, R.layout.layout_tech_card_menu_view, null);
        view.findViewById(R.id.tech_card_pop_btn_0).setOnClickListener(this);
        view.findViewById(R.id.tech_card_pop_btn_1).setOnClickListener(this);
        view.findViewById(R.id.tech_card_pop_btn_2).setOnClickListener(this);
        ImageView iv_0 = view.findViewById(R.id.tech_card_pop_iv_0);
        ImageView iv_1 = view.findViewById(R.id.tech_card_pop_iv_1);
        ImageView iv_2 = view.findViewById(R.id.tech_card_pop_iv_2);
        switch (type) {
            case 2:
                iv_0.setVisibility(View.INVISIBLE);
                iv_1.setVisibility(View.INVISIBLE);
                iv_2.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_0.setVisibility(View.INVISIBLE);
                iv_1.setVisibility(View.VISIBLE);
                iv_2.setVisibility(View.INVISIBLE);
                break;
            default:
                iv_0.setVisibility(View.VISIBLE);
                iv_1.setVisibility(View.INVISIBLE);
                iv_2.setVisibility(View.INVISIBLE);
                break;
        }
        mPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        int[] locations = new int[2];
        anchorView.getLocationInWindow(locations);
        int y = locations[1];
        mPopup.showAtLocation(anchorView, Gravity.END | Gravity.TOP, 15, y + anchorView.getHeight());
        //创建缩放动画效果
        ScaleAnimation animation = new ScaleAnimation(0.2f, 1, 0.2f, 1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(250);
        view.startAnimation(animation);
    }

    /**
     * Maps the current card to its full-list index, returning silently if that fails. In selection
     * mode it returns that index as the result. Otherwise it opens the detail page for that
     * technician, showing the login dialog first when there is no user info; in that case this
     * activity stays open.
     */
    private void selectedAndFinish() {
        int realIndex = findRealIndex();
        if (realIndex == -1) {
            return;
        }
        ((DaowayApplication) getApplication()).setTechnicianList(technicianList);
        //选择为结果，无法转到详情页
        if (isSelectionMode) {
            Intent intent = new Intent();
            intent.putExtra("position", realIndex);
            intent.putExtra("nextPageStart", nextPageStart);
            intent.putExtra("filterParams", getFilterTechListsParams());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        //检测是否登录
        if (UserManager.getInstance(TechInfoCardActivity.this).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo(TechInfoCardActivity.this, new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    //转到技师详情页面
                    Intent intent = new Intent(TechInfoCardActivity.this, TechnicianInfosActivity.class);
                    intent.putExtra("technicianId", technicianList.get(realIndex).getDwid());
                    startActivity(intent);
                }

                @Override
                public void onFail(String error, int errorCode, boolean realFail) {
                }
            });
        } else {
            //转到技师详情页面
            Intent intent = new Intent(TechInfoCardActivity.this, TechnicianInfosActivity.class);
            intent.putExtra("technicianId", technicianList.get(realIndex).getDwid());
            startActivity(intent);
        }
    }

    /**
     * Translates currIndex, an index into the filtered list, into an index into the full list by
     * matching dwid. Example: full list [A, B, C, D], women-only list [B, D], currIndex 1 gives D
     * and returns 3. An out-of-range currIndex throws inside the try and yields -1, as does a dwid
     * with no match.
     */
    private int findRealIndex() {
        int t = -1;
        try {
            String dwid = technicianSiftList.get(currIndex).getDwid();
            for (int i = 0; i < technicianList.size(); i++) {
                if (TextUtils.equals(dwid, technicianList.get(i).getDwid())) {
                    t = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Positions given to onBindViewHolder index technicianSiftList directly, while
     * notifyItemChanged calls elsewhere in the activity add one to skip the list header.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public MyAdapter() {
        }

        /**
         * Holds one card's views. Its adapters are created once and reused with new data when the
         * holder is recycled for another technician.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {

            private final View picLayout;
            private final ImageView picShade_1;
            private final ImageView picShade_2;
            private final ASLinearLayout asll_2, asll_3;
            private final TextView tvPhotoScore;
            private final TextView tvPage;
            private MyAttributeAdapter mAttributeAdapter;
            private CustomRecyclerView mHeadRecyclerView;
            private final TextView tvName, tvAge, tvLevel;
            private final View ivMLF;
            private final TextView tvTaxiBill;
            private final TextView tvInScope;
            private final TextView tvDwid;
            private final TextView tvGender, tvShopName, tvDesc, tvDistance;
            private final RecyclerView mItemRecyclerView;
            private final TextView tvRepurchaseCount;
            private final View repurchaseLine;
            private final TextView tvOrderNum, tvComment;
            private final View commentSign;
            private MyPhotoAdapter mPhotoAdapter;
            private final ImageView ivFavorite;
            private final TextView tvSelected;
            private ArrayList<Fragment> fragmentList;
            private final LinearLayout rzItemLayout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                picLayout = itemView.findViewById(R.id.tech_card_pic_layout);
                picShade_1 = itemView.findViewById(R.id.tech_card_pic_shade_1);
                picShade_2 = itemView.findViewById(R.id.tech_card_pic_shade_2);
                asll_2 = itemView.findViewById(R.id.tech_card_aslayout_2);
                asll_3 = itemView.findViewById(R.id.tech_card_aslayout_3);
                tvPhotoScore = itemView.findViewById(R.id.tech_card_tv_score);
                GradientDrawable gradientDrawable_score = MyTextUtil.getGradientDrawable(0xA8767680, 11);
                tvPhotoScore.setBackground(gradientDrawable_score);
                tvPage = itemView.findViewById(R.id.tech_card_tv_page);
                GradientDrawable gradientDrawable_page = MyTextUtil.getGradientDrawable(0xA8767680, 11);
                tvPage.setBackground(gradientDrawable_page);
                //头像图片列表
                mHeadRecyclerView = itemView.findViewById(R.id.tech_card_img_head_recyclerview);
                mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(TechInfoCardActivity.this, RecyclerView.HORIZONTAL, false));
                tvName = itemView.findViewById(R.id.tech_card_tv_name);
                tvAge = itemView.findViewById(R.id.tech_card_tv_age);
                tvLevel = itemView.findViewById(R.id.tech_card_tv_level);
                ivMLF = itemView.findViewById(R.id.tech_card_iv_mlf);
                tvTaxiBill = itemView.findViewById(R.id.tech_card_tv_taxi_bill);
                tvInScope = itemView.findViewById(R.id.tech_card_text_in_scope);
                tvDwid = itemView.findViewById(R.id.tech_card_tv_dwid);
                tvGender = itemView.findViewById(R.id.tech_card_tv_gender);
                tvShopName = itemView.findViewById(R.id.tech_card_btn_open_shop);
                tvDesc = itemView.findViewById(R.id.tech_card_tv_desc);
                tvDistance = itemView.findViewById(R.id.tech_card_tv_distance);
                //属性
                mItemRecyclerView = itemView.findViewById(R.id.tech_card_attribute_recyclerview);
                // Badges such as certifications are laid out three per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
                mItemRecyclerView.setLayoutManager(gridLayoutManager);
                tvRepurchaseCount = itemView.findViewById(R.id.tech_card_repurchase_tv_count);
                repurchaseLine = itemView.findViewById(R.id.tech_card_repurchase_count_line);
                tvOrderNum = itemView.findViewById(R.id.tech_card_text_order_num);
                tvComment = itemView.findViewById(R.id.tech_card_text_comment);
                commentSign = itemView.findViewById(R.id.tech_card_text_comment_sign);
                //关注，选择
                ivFavorite = itemView.findViewById(R.id.tech_card_iv_favorite);
                tvSelected = itemView.findViewById(R.id.tech_card_tv_selected);
                rzItemLayout = itemView.findViewById(R.id.tech_card_rz_item_layout);
                ivFavorite.setOnClickListener(TechInfoCardActivity.this);
                tvSelected.setOnClickListener(TechInfoCardActivity.this);
                //viewpager手势，item固定停止一页使用
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                        int result = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                        try {
                            int rPos = (Integer) mHeadRecyclerView.getTag();
                            technicianSiftList.get(rPos).setVideoFragmentCurrentItem(result);
                            Jzvd.releaseAllVideos();
                            refreshPhotoScoreView(rPos, result, ViewHolder.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }

                    @Override
                    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                        View view = super.findSnapView(layoutManager);
                        return view;
                    }
                };
                pagerSnapHelper.attachToRecyclerView(mHeadRecyclerView);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tech_card_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            //局部更新
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    String string = (String) payload;
                    if (TextUtils.equals(string, "favorites")) {
                        Technician technician = technicianSiftList.get(position);
                        refreshFavoriteViewStatus(holder.ivFavorite, technician.isFavorite());
                    } else if (TextUtils.equals(string, "photoCount")) {
                        Technician technician = technicianSiftList.get(position);
                        if (holder.mPhotoAdapter != null) {
                            // The photo adapter is pointed at the technician's current photo list
                            // before notifying, since the album may have arrived after the card
                            // was first bound.
                            holder.mPhotoAdapter.setListUrl(technician.getTechCardPhotoList());
                            holder.mPhotoAdapter.notifyDataSetChanged();
                        }
                        //分数
                        refreshPhotoScoreView(position, technician.getVideoFragmentCurrentItem(), holder);
                    } else if (TextUtils.equals(string, "taxi_bill")) {
                        Technician technician = technicianSiftList.get(position);
                        //根据交通费栏目的显示状态，动态移动名称栏最大宽度
                        refreshTechNameView(technician, holder);
                        refreshTaxiBillView(technician.getmMTFee(), holder.tvTaxiBill);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            Technician technician = technicianSiftList.get(position);
            int maxSize = 0;
            if (!Util.isScreenWHMaximumRate(TechInfoCardActivity.this, 1.5f)) {
                maxSize = Util.getScreenWidthMaxHeight(TechInfoCardActivity.this, 0.6f);
            } else {
                maxSize = Util.getScreenWidth(TechInfoCardActivity.this);
            }
            viewHolder.picLayout.getLayoutParams().height = maxSize;
            boolean isAutoScale = !Util.isScreenWidth600(TechInfoCardActivity.this) && Util.isScreenWHMaximumRate(TechInfoCardActivity.this, 1.5f);
            viewHolder.asll_2.setAutoScaleEnable(isAutoScale);
            viewHolder.asll_3.setAutoScaleEnable(isAutoScale);
            // All three tags store the card's index in technicianSiftList: myOnClick reads the
            // first two, and the snap helper reads the strip's.
            viewHolder.ivFavorite.setTag(position);
            viewHolder.tvSelected.setTag(position);
            viewHolder.mHeadRecyclerView.setTag(position);
            refreshTechQCLayout(viewHolder, technician);
            //属性列表
            if (viewHolder.mAttributeAdapter == null) {
                viewHolder.mAttributeAdapter = new MyAttributeAdapter(technician, 0);
                viewHolder.mItemRecyclerView.setAdapter(viewHolder.mAttributeAdapter);
            } else {
                //重置数据
                viewHolder.mAttributeAdapter.resetTechInfoLists(technician);
                viewHolder.mAttributeAdapter.notifyDataSetChanged();
            }
            //自我介绍
            viewHolder.tvDesc.setText(MyTextUtil.getStringDefaultEmpty(technician.getDescription()));
            //照片列表
            if (viewHolder.fragmentList == null) {
                viewHolder.fragmentList = new ArrayList<>();
            }
            //照片数据
            if (viewHolder.mPhotoAdapter == null) {
                viewHolder.mPhotoAdapter = new MyPhotoAdapter(technician.getTechCardPhotoList());
                viewHolder.mHeadRecyclerView.setAdapter(viewHolder.mPhotoAdapter);
            } else {
                //重置数据
                viewHolder.mPhotoAdapter.setListUrl(technician.getTechCardPhotoList());
                viewHolder.mPhotoAdapter.notifyDataSetChanged();
            }
            // Restores the photo page the user last viewed for this technician, saved by the snap
            // helper, before the score label is computed for that page.
            viewHolder.mHeadRecyclerView.scrollToPosition(technician.getVideoFragmentCurrentItem());
            //分数
            refreshPhotoScoreView(position, technician.getVideoFragmentCurrentItem(), viewHolder);
            //回头客
            int repurchaseUserCount = technician.getRepurchaseUserCount();
            // The repurchase count and its divider appear only for a positive count.
            if (repurchaseUserCount > 0) {
                viewHolder.tvRepurchaseCount.setText(String.format(Locale.CHINA, "回头客%d人", repurchaseUserCount));
                viewHolder.tvRepurchaseCount.setVisibility(View.VISIBLE);
                viewHolder.repurchaseLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvRepurchaseCount.setVisibility(View.GONE);
                viewHolder.repurchaseLine.setVisibility(View.GONE);
            }
            // Without a comment-count text, the order/comment group and the repurchase divider are
            // all hidden. Otherwise the positive rate is multiplied by 100 and truncated by the
            // int cast, so 0.987 becomes 98 and shows as "好评98"; a rate giving 0 hides the praise
            // text and its sign.
            if (MyTextUtil.isEmptyString(technician.getCommentNumView())) {
                viewHolder.repurchaseLine.setVisibility(View.GONE);
                viewHolder.tvOrderNum.setVisibility(View.GONE);
                viewHolder.tvComment.setVisibility(View.GONE);
                viewHolder.commentSign.setVisibility(View.GONE);
            } else {
                viewHolder.tvOrderNum.setText(String.format(Locale.CHINA, "评论%s", technician.getCommentNumView()));
                viewHolder.tvOrderNum.setVisibility(View.VISIBLE);
                int percent = (int) ArithTool.mul(technician.getPositiveCommentRate(), 100);
                if (percent > 0) {
                    viewHolder.tvComment.setText(String.format(Locale.CHINA, "好评%d", percent));
                    viewHolder.tvComment.setVisibility(View.VISIBLE);
                    viewHolder.commentSign.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvComment.setVisibility(View.GONE);
                    viewHolder.commentSign.setVisibility(View.GONE);
                }
            }
            //技师名称：级别，距离
            viewHolder.tvName.setText(MyTextUtil.getStringDefaultEmpty(technician.getName()));
            // The name text is set first, then its maximum width is fitted around the distance,
            // range and level labels on the same row.
            refreshTechNameView(technician, viewHolder);
            //交通费
            refreshTaxiBillView(technician.getmMTFee(), viewHolder.tvTaxiBill);
            //技师编号
            if (!MyTextUtil.isEmptyString(technician.getDwid())) {
                viewHolder.tvDwid.setVisibility(View.VISIBLE);
                viewHolder.tvDwid.setText(technician.getDwid());
            } else {
                viewHolder.tvDwid.setVisibility(View.GONE);
            }
            //年龄
            String ageView = technician.getAgeView();
            if (MyTextUtil.isEmptyString(ageView)) {
                viewHolder.tvAge.setVisibility(View.GONE);
            } else {
                viewHolder.tvAge.setVisibility(View.VISIBLE);
                viewHolder.tvAge.setText(ageView);
            }
            //店铺名称
            if (technician.isServiceIdSpecifyShop()) {
                viewHolder.tvShopName.setVisibility(View.GONE);
            } else{
                viewHolder.tvShopName.setText(MyTextUtil.getStringDefaultEmpty(technician.getServiceName()));
                viewHolder.tvShopName.setVisibility(View.VISIBLE);
            }
            //关注
            refreshFavoriteViewStatus(viewHolder.ivFavorite, technician.isFavorite());
        }

        /**
         * Rebuilds the badge row from scratch because holders are reused. Empty weighted views
         * between badges share the spare width equally. index counts counted credentials and
         * starts at 1 for the licence. Health and skill certificates add to it, and so do service
         * insurance and certificate, even though those two badges are added later. The deposit
         * badge is conditional but does not add to index.
         */
        private void refreshTechQCLayout(ViewHolder holder, Technician technician) {
            if (technician.getIdCardStatus() == 1) {
                holder.rzItemLayout.removeAllViews();
                int index = 1;
                //营业执照
                holder.rzItemLayout.addView(getRZItemView("营业执照"));
                //健康证
                if (technician.getHealthVerify() == 1) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("健康证"));
                    index++;
                }
                //技能证
                String qualifyVerify = technician.getQualifyVerify();
                if (!TextUtils.isEmpty(qualifyVerify)) {
                    index++;
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView(qualifyVerify));
                }
                //保证金
                if (index < 3 && !TextUtils.equals(technician.getTags(), "保健理疗师") && technician.isDeposit()){
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("保证金"));
                }
                if (technician.isServiceInsurance()) {
                    index++;
                }
                if (technician.isCertificate()) {
                    index++;
                }
                //未超过2种，可添加刷脸验证
                if (index <= 2) {
                    if (index == 1){
                        holder.rzItemLayout.addView(getRZItemDivView());
                        holder.rzItemLayout.addView(getRZItemView("实名认证"));
                    }
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("刷脸验证"));
                }
                if (technician.isServiceInsurance()) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("服务保险"));
                }
                if (technician.isCertificate() && index <= 4) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("手法考核"));
                }
                holder.rzItemLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rzItemLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Builds one badge: a 13 sp text with the certification icon on its left and 2 dp between
         * icon and text, created from EngineImpl.mContext rather than the activity.
         */
        private View getRZItemView(String title) {
            TextView textView = new TextView(EngineImpl.mContext);
            textView.setTextColor(ContextCompat.getColor(EngineImpl.mContext, R.color.view_bg_tech_info_rz_tv));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setCompoundDrawablePadding(DisplayUtil.dip2px(EngineImpl.mContext, 2));
            MyTextUtil.setTextViewLeftDrawable(EngineImpl.mContext, textView, R.mipmap.img_tech_info_qc_icon);
            textView.setText(title);
            return textView;
        }

        /**
         * Spacer with weight 1, so every spacer in the row takes an equal share of the leftover
         * width.
         */
        private View getRZItemDivView() {
            View view = new View(EngineImpl.mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            return view;
        }

        /**
         * Fits the name's maximum width to the space left on its row. It starts from screen width
         * minus 29 dp and subtracts 45 dp when ivMLF is shown. It also subtracts the distance text
         * width plus 19 dp, the out-of-range label width plus 7 dp, and the level tag width plus
         * 11 dp, for whichever are visible. Each width is measured after that view's text is set,
         * so text changes must stay before the measurement.
         */
        private void refreshTechNameView(Technician technician, ViewHolder holder) {
            int sc = Util.getScreenWidth(EngineImpl.mContext) - DisplayUtil.dip2px(EngineImpl.mContext, 29);
            String tvDistanceText = null;
            MapTrafficFee mapTrafficFee = technician.getmMTFee();
            // With no fee data or a line-type fee, the distance comes from the fee if it has one
            // and falls back to the technician's own distance text. Other fee types always use the
            // fee distance, a second location icon, and show ivMLF when the bill is zero.
            if (mapTrafficFee == null || mapTrafficFee.isLineType()) {
                if (mapTrafficFee == null || MyTextUtil.isEmptyString(mapTrafficFee.getDistance())) {
                    tvDistanceText = technician.getDistanceView();
                } else {
                    tvDistanceText = mapTrafficFee.getDistance();
                }
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance, R.mipmap.img_tech_info_loc);
                holder.ivMLF.setVisibility(View.GONE);
            } else {
                tvDistanceText = mapTrafficFee.getDistance();
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance, R.mipmap.img_tech_info_loc_2);
                if (mapTrafficFee.getBill() == 0f) {
                    holder.ivMLF.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ivMLF.getLayoutParams();
                    layoutParams.rightMargin = DisplayUtil.dip2px(EngineImpl.mContext, 5);
                    sc = sc - DisplayUtil.dip2px(EngineImpl.mContext, 45);
                    holder.ivMLF.setLayoutParams(layoutParams);
                } else {
                    holder.ivMLF.setVisibility(View.GONE);
                }
            }
            //距离
            if (!MyTextUtil.isEmptyString(tvDistanceText)) {
                holder.tvDistance.setVisibility(View.VISIBLE);
                holder.tvDistance.setText(String.format("%skm", tvDistanceText));
                // Worked example at density 3 on a 1080 px screen: 1080 − 87 = 993. A 120 px
                // distance text leaves 993 − (120 + 57) = 816, and a 60 px "新人" tag leaves 816 −
                // (60 + 33) = 723 px for the name.
                sc = sc - (MyTextUtil.getStringWidth(holder.tvDistance) + DisplayUtil.dip2px(EngineImpl.mContext, 19));
            } else {
                holder.tvDistance.setVisibility(View.GONE);
            }
            if (technician.isInScope()) {
                //未超出服务范围
                holder.tvInScope.setVisibility(View.GONE);
            } else {
                //超出服务范围
                holder.tvInScope.setVisibility(View.VISIBLE);
                sc = sc - (MyTextUtil.getStringWidth(holder.tvInScope) + DisplayUtil.dip2px(EngineImpl.mContext, 7));
            }
            //等级
            String workLength = technician.getWorkLength();
            // Only the workLength values "new" and "airborne" get a coloured tag, shown as "新人"
            // and "新到"; any other value hides the level view.
            if (TextUtils.equals("new", workLength)) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText("新人");
                holder.tvLevel.setTextColor(Color.WHITE);
                MyTextUtil.setViewBackgroundDrawable(holder.tvLevel, 0xFF3CC36E, 2);
                sc = sc - (MyTextUtil.getStringWidth(holder.tvLevel) + DisplayUtil.dip2px(EngineImpl.mContext, 11));
            } else if (TextUtils.equals("airborne", workLength)) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText("新到");
                holder.tvLevel.setTextColor(Color.WHITE);
                MyTextUtil.setViewBackgroundDrawable(holder.tvLevel, 0xFF3B82F6, 2);
                sc = sc - (MyTextUtil.getStringWidth(holder.tvLevel) + DisplayUtil.dip2px(EngineImpl.mContext, 11));
            } else {
                holder.tvLevel.setVisibility(View.GONE);
            }
            holder.tvName.setMaxWidth(sc);
        }

        /**
         * Hidden when there is no fee or when both bill and preferential bill are zero. The text
         * is "交通费X元", and the total is appended as "(¥Y)" only when it exceeds the bill by more
         * than 0.009, so a gap under one cent is not shown. Background and total colour follow
         * dark mode.
         */
        private void refreshTaxiBillView(MapTrafficFee mapTrafficFee, TextView tvTaxiBill) {
            if (mapTrafficFee != null) {
                double bill = mapTrafficFee.getBill();
                if (bill == 0f && mapTrafficFee.getPreferentialBill() == 0f) {
                    tvTaxiBill.setVisibility(View.GONE);
                } else {
                    tvTaxiBill.setVisibility(View.VISIBLE);
                    int mColor;
                    if (DarkModeUtils.isDarkMode(tvTaxiBill.getContext())) {
                        MyTextUtil.setViewBackgroundDrawable(tvTaxiBill, 0xFF333333, 2);
                        mColor = 0xFF668FFF;
                    } else {
                        MyTextUtil.setViewBackgroundDrawable(tvTaxiBill, 0xFFF0F4FF, 2);
                        mColor = 0xFF001B66;
                    }
                    tvTaxiBill.setTextColor(mColor);
                    String bBill = Util.getDecimalFormat().format(bill);
                    double allBill = mapTrafficFee.getAllBill();
                    boolean isShow = ((allBill - bill) > 0.009);
                    String bAllBill = String.format("交通费%s元", bBill);
                    if (isShow) {
                        bAllBill = String.format("交通费%s元(¥%s)", bBill, Util.getDecimalFormat().format(allBill));
                    }
                    SpannableString spannableString = new SpannableString(bAllBill);
                    // Span offsets rely on "交通费" being 3 characters. For bBill "12.5" and total
                    // "20", the text "交通费12.5元(¥20)" has length 13. The red span covers 3–8,
                    // "12.5元"; the smaller coloured span covers 8–13, "(¥20)"; the strikethrough
                    // covers 9–12, "¥20".
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(EngineImpl.mContext, R.color.style_red)), 3, bBill.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (isShow) {
                        spannableString.setSpan(new ForegroundColorSpan(mColor), bBill.length() + 4, bAllBill.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(EngineImpl.mContext, 10)), bBill.length() + 4, bAllBill.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StrikethroughSpan(), bBill.length() + 5, bAllBill.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//删除线
                    }
                    tvTaxiBill.setText(spannableString);
                }
            } else {
                tvTaxiBill.setVisibility(View.GONE);
            }
        }

        /**
         * Sets both the icon and the selected state; myOnClick reads the selected state to decide
         * between follow and unfollow.
         */
        private void refreshFavoriteViewStatus(ImageView ivFavorite, boolean isFavorite) {
            if (isFavorite) {
                ivFavorite.setImageResource(R.mipmap.img_tech_card_favorite_1);
            } else {
                ivFavorite.setImageResource(R.mipmap.img_tech_card_favorite_0);
            }
            ivFavorite.setSelected(isFavorite);
        }

        @Override
        public int getItemCount() {
            if (technicianSiftList == null) {
                return 0;
            }
            return technicianSiftList.size();
        }

        /**
         * Labels the photo at page result of card pos. A positive score shows "·真人相似N%" with an
         * icon for the appended AI id photo (myType 2), and "人脸对比 N%相似" without an icon for other
         * photos. The page counter is 1-based and appears only when there are at least two items,
         * e.g. result 0 of 3 shows "1/3".
         */
        private void refreshPhotoScoreView(int pos, int result, ViewHolder holder) {
            //获取集合
            ArrayList<Video> list = technicianSiftList.get(pos).getTechCardPhotoList();
            //处理分数
            Video photo = list.get(result);
            int score = photo.getScore();
            if (score > 0) {
                holder.tvPhotoScore.setVisibility(View.VISIBLE);
                if (photo.getMyType() == 2) {
                    holder.tvPhotoScore.setText(String.format(Locale.CHINA, "·真人相似%d%%", score));
                    MyTextUtil.setTextViewLeftDrawable(holder.tvPhotoScore, R.mipmap.img_tech_card_ai_icon);
                } else {
                    holder.tvPhotoScore.setText(String.format(Locale.CHINA, "人脸对比 %d%%相似", score));
                    //去掉图标
                    MyTextUtil.clearTextViewDrawable(holder.tvPhotoScore);
                }
            } else {
                holder.tvPhotoScore.setVisibility(View.GONE);
            }
            //处理页数
            if (list.size() > 1) {
                holder.tvPage.setVisibility(View.VISIBLE);
                holder.tvPage.setText(String.format(Locale.CHINA, "%d/%d", result + 1, list.size()));
            } else {
                holder.tvPage.setVisibility(View.GONE);
            }
        }

        /**
         * Shows one technician's photos and videos. It keeps a reference to the technician's list;
         * setListUrl only swaps that reference, so callers notify afterwards.
         */
        private class MyPhotoAdapter extends RecyclerView.Adapter<MyPhotoAdapter.ViewHolder> {

            private ArrayList<Video> listUrl;

            public MyPhotoAdapter(ArrayList<Video> list) {
                listUrl = list;
            }

            public void setListUrl(ArrayList<Video> list) {
                listUrl = list;
            }

            private class ViewHolder extends RecyclerView.ViewHolder {

                private final MyJzvdStd videoPlayer;
                private final ImageView ivPhoto;

                private ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    ivPhoto = itemView.findViewById(R.id.video_iv_img);
                    videoPlayer = itemView.findViewById(R.id.videoplayer);
                    // Players are embedded as previews: no title, no full screen, controls hidden.
                    // WIFI_TIP_DIALOG_SHOWED is a static Jzvd flag, so setting it affects every
                    // player in the process.
                    videoPlayer.setIsShowRealNote(false);//不显示嵌套小标题
                    videoPlayer.setCanFullScreen(false);//不全屏
                    videoPlayer.hideControlLayout();
                    Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                    videoPlayer.setMediaInterface(JZMediaIjk.class);//内核
                }
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_tech_card_photo_album_video, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // For videos (mediaType 1), the player is set up with the stream URL and the
                // poster comes from the preview image with its thumbnail suffix removed by
                // Util.getImageUrlRemoveThumb.
                Video photo = listUrl.get(position);
                //处理原图、非原图显示
                String imageUrl = Util.getImageUrlRemoveThumb(photo.getImg());
                //图片或者视频
                if (photo.getMediaType() == 1) {
                    holder.ivPhoto.setVisibility(View.GONE);
                    holder.videoPlayer.setVisibility(View.VISIBLE);
                    String datas = photo.getUrl();
                    holder.videoPlayer.setUp(datas, "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
                    //设置预览封面
                    MyImageLoader.getInstance().loadImage(TechInfoCardActivity.this, imageUrl, holder.videoPlayer.posterImageView);
                } else {
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setVisibility(View.GONE);
                    // The position tag lets the asynchronous file callback below check whether
                    // this holder still shows the same photo.
                    holder.ivPhoto.setTag(position);
                    //加密图片：判断后缀是否为.it
                    String imageUrl2 = photo.getImg();
                    // 去掉后面的参数
                    String imageUrl3 = imageUrl2 != null && imageUrl2.contains("?") ? imageUrl2.substring(0, imageUrl2.indexOf("?")) : imageUrl2;
                    boolean isT = imageUrl3 != null && imageUrl3.endsWith(".it");
                    if (isT) {
                        // 文件前12字节为IV，其余为加密内容
                        MyImageLoader.getInstance().loadFile(EngineImpl.mContext, photo.getImg(), file -> {
                            // The downloaded file is used only when it exists, the holder still
                            // has this position in its tag, the position is still in range, and
                            // the list still holds the same Video object. A recycled holder
                            // therefore never receives another photo's image.
                            if (file != null && Integer.valueOf(position).equals(holder.ivPhoto.getTag())
                                    && position < getItemCount() && listUrl.get(position) == photo) {
                                try {
                                    byte[] bytes = FileUtils.fileToBytes(file);
                                    byte[] bytesIV = Arrays.copyOfRange(bytes, 0, 12);
                                    byte[] b1 = Arrays.copyOfRange(bytes, 12, bytes.length);
                                    byte[] bytesMain = AESUtils.decryptImage(b1, bytesIV);
                                    // The decrypted bytes go to the image view, with the default
                                    // technician icon as placeholder; any read or decrypt error is
                                    // caught and the image is not set.
                                    MyImageLoader.getInstance().loadImageE(EngineImpl.mContext, bytesMain, R.mipmap.img_tech_list_icon_defult, holder.ivPhoto);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        String imageUrl4 = Util.getImageUrlRemoveThumb(photo.getImg());
                        MyImageLoader.getInstance().loadImageE(EngineImpl.mContext, imageUrl4, R.mipmap.img_tech_list_icon_defult, holder.ivPhoto);
                    }
                }
            }

            @Override
            public int getItemCount() {
                if (listUrl == null) {
                    return 0;
                }
                return listUrl.size();
            }
        }
    }

    /**
     * Without a logged-in user, a local login is tried and the call repeats after it succeeds; if
     * it fails, the login dialog appears. The URL is /favorites/technician/{userId}/add? or /del?
     * with techId. It also gets lat and lot when a community exists, and the technician's phone
     * and serviceId when present.
     */
    private void requestFavoritesTechnician(boolean isFavorites) {
        User user = UserManager.getInstance(TechInfoCardActivity.this).getUser();
        if (user == null) {
            UserManager.getInstance(TechInfoCardActivity.this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    requestFavoritesTechnician(isFavorites);
                }

                @Override
                public void onFail(String error, int errorCode, boolean realFail) {
                    LoginDialog.getInstance().setInfo(TechInfoCardActivity.this);
                }
            });
            return;
        }
        // The request targets the full-list entry matching the current card; if no match or no
        // dwid is found, nothing is sent.
        int realIndex = findRealIndex();
        if (realIndex == -1) {
            return;
        }
        Technician technician = technicianList.get(realIndex);
        String dwid = technician.getDwid();
        if (TextUtils.isEmpty(dwid)) {
            return;
        }
        showProgressDialog();
        String favoritesTechnician = "/daoway/rest/favorites/technician/";
        StringBuilder sb1 = new StringBuilder();
        sb1.append(DaowayApplication.BASE_URL).append(favoritesTechnician).append(user.getUserId());
        if (isFavorites) {
            sb1.append("/add?");
        } else {
            sb1.append("/del?");
        }
        sb1.append("techId=").append(dwid);
        //定位位置
        Community community = CommunityManager.getInstance(TechInfoCardActivity.this).getCommunity();
        if (community != null) {
            sb1.append("&lat=").append(community.getLat());
            sb1.append("&lot=").append(community.getLot());
        }
        //关注技师时传手机号码
        String phone = technician.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            sb1.append("&phone=").append(phone);
        }
        String serviceId = technician.getServiceId();
        if (!TextUtils.isEmpty(serviceId)) {
            sb1.append("&serviceId=").append(serviceId);
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = sb1.toString();
        task.mTag = "requestFavoritesTechnician";
        task.mId = "requestFavoritesTechnician" + dwid;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                cancelProgressDialog();
                try {
                    MyToast.showToast(isFavorites ? "关注成功" : "关注已取消");
                    // Both the filtered entry and the full-list entry are updated; they are
                    // normally the same object. Other screens are told through the
                    // REFRESH_TECH_FAVORITE broadcast, and only the card's follow icon is rebound,
                    // at position currIndex + 1 because of the header.
                    technicianSiftList.get(currIndex).setFavorite(isFavorites);
                    Technician technician = technicianList.get(realIndex);
                    technician.setFavorite(isFavorites);
                    Intent intent = new Intent(REFRESH_TECH_FAVORITE);
                    intent.putExtra("technicianId", technician.getDwid());
                    intent.putExtra("isFavorite", isFavorites);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(currIndex + 1, "favorites");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(TechInfoCardActivity.this, error, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Does nothing when the index is out of range or the album is already loaded. Requests work
     * photos and AI id photos, adding the user id when logged in and the channel. The result is
     * stored on the technician found by dwid, not by index, because a refresh can rebuild the
     * lists while the request is in flight.
     */
    private void loadTechPhotosAndAlbum(int currIndex2) {
        if (technicianSiftList == null || technicianSiftList.size() <= currIndex2) {
            return;
        }
        Technician tech = technicianSiftList.get(currIndex2);
        if (tech == null || tech.isMyLoadPhotoSuccess()) {
            return;
        }
        String mDwid = tech.getDwid();
        User user = UserManager.getInstance(EngineImpl.mContext).getUser();
        String userIdStr = "";
        if (user != null) {
            userIdStr = "&userId=" + user.getUserId();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/technician/tech_img/" + mDwid + "/by_user?type=" + Util.getStringByURLDecode("workPhoto,aiIdPhoto") + userIdStr;
        // 带上渠道号
        String channel = DaowayApplication.getUmengChannel();
        String finalUrl = url + "&channel=" + channel;
        DownloadTask task = new DownloadTask();
        task.mUrl = finalUrl;
        task.mTag = "loadTechPhotosAlbumkk";
        task.mId = "loadTechPhotosAlbum" + mDwid;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(EngineImpl.mContext).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                ArrayList<Video> mList = new ArrayList<>();
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    Photo tempAiPhoto = null;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject photoJsonObject = array.optJSONObject(i);
                        Photo photo = gson.fromJson(photoJsonObject.toString(), Photo.class);
                        // Only the first AI id photo is kept and it is moved to the end; any later
                        // ones are dropped. Each other photo becomes a Video with myType 1, and
                        // for videos the preview goes to img while the media address goes to url.
                        if (TextUtils.equals(photo.getType(), "aiIdPhoto")) {
                            if (tempAiPhoto == null) {
                                //取第一张Ai证，放在作品图之后
                                tempAiPhoto = photo;
                            }
                            continue;
                        }
                        Video pointPhoto = new Video();
                        pointPhoto.setId(photo.getId());
                        pointPhoto.setMyType(1);
                        if (TextUtils.equals(photo.getMediaType(), "video")) {
                            pointPhoto.setScore(photo.getScore());
                            //预览图
                            pointPhoto.setImg(photo.getPreview());
                            //视频路径
                            pointPhoto.setUrl(photo.getImg());
                            pointPhoto.setMediaType(1);
                        } else {
                            pointPhoto.setScore(photo.getScore());
                            pointPhoto.setImg(photo.getImg());
                        }
                        mList.add(pointPhoto);
                    }
                    if (tempAiPhoto != null) {
                        Video aiIdPhoto = new Video();
                        aiIdPhoto.setMyType(2);
                        aiIdPhoto.setScore(tempAiPhoto.getScore());
                        aiIdPhoto.setImg(tempAiPhoto.getImg());
                        mList.add(aiIdPhoto);
                    }
                }
                // The loaded flag is set only on success, so a failed request is retried the next
                // time scrolling settles on this card.
                if (technicianList != null) {
                    for (int i = 0; i < technicianList.size(); i++) {
                        Technician technician = technicianList.get(i);
                        if (TextUtils.equals(technician.getDwid(), mDwid)) {
                            technician.setMyLoadPhotoSuccess(true);
                            technician.setWorkPhotos(mList);
                            break;
                        }
                    }
                }
                if (technicianSiftList != null) {
                    int index = -1;
                    for (int i = 0; i < technicianSiftList.size(); i++) {
                        Technician technician2 = technicianSiftList.get(i);
                        if (TextUtils.equals(technician2.getDwid(), mDwid)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        Technician temp = technicianSiftList.get(index);
                        temp.setMyLoadPhotoSuccess(true);
                        temp.setWorkPhotos(mList);
                        if (mAdapter != null) {
                            // Adds one for the header and uses the "photoCount" payload so only
                            // the strip and score labels refresh.
                            mAdapter.notifyItemChanged(index + 1, "photoCount");
                        }
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                hideProgressDialog();
                MyToast.showToast(EngineImpl.mContext, error);
            }
        });
    }


    //加载尚未获取的交通费
    private void loadTechTaxiBillByHandler(int index) {
        if (technicianSiftList == null || technicianSiftList.size() <= index) {
            return;
        }
        Technician targetTechnician = technicianSiftList.get(index);
        if (targetTechnician == null || targetTechnician.getmMTFee() != null) {
            return;
        }
        loadTechTaxiBill(targetTechnician);
    }

    /**
     * Runs only when isCanAppointTech22 is true and no fee is stored. The next appointment time is
     * sent with its seconds zeroed, so 14:37:52 becomes "14:37:00.000".
     */
    private void loadTechTaxiBill(Technician tech) {

        if (tech == null || !tech.isCanAppointTech22() || tech.getmMTFee() != null) {
            return;
        }
        String mDwid = tech.getDwid();
        String appointTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA).format(tech.getNextAppointTime());
        OrderManager.getInstance(EngineImpl.mContext).loadOrderDynamicExtraFee(tech.getServiceId(), appointTime, tech.getDwid(), tech.getDistance(), new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    // The fee is applied only when the adapter exists. It is set on the technician
                    // found by dwid in both lists, and the card is refreshed with the "taxi_bill"
                    // payload at index + 1.
                    MapTrafficFee mapTrafficFee = GsonFactory.getSingletonGson().fromJson(jsonObject.toString(), MapTrafficFee.class);
                    if (mapTrafficFee != null && mAdapter != null) {
                        if (technicianList != null) {
                            for (int i = 0; i < technicianList.size(); i++) {
                                Technician technician = technicianList.get(i);
                                if (TextUtils.equals(technician.getDwid(), mDwid)) {
                                    technician.setmMTFee(mapTrafficFee);
                                    break;
                                }
                            }
                        }
                        if (technicianSiftList != null) {
                            int index = -1;
                            for (int i = 0; i < technicianSiftList.size(); i++) {
                                Technician technician2 = technicianSiftList.get(i);
                                if (TextUtils.equals(technician2.getDwid(), mDwid)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                Technician technician2 = technicianSiftList.get(index);
                                technician2.setmMTFee(mapTrafficFee);
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(index + 1, "taxi_bill");
                                }
                            }
                        }
                    }
                }
            }

            // Failures are ignored and leave the fee null, so the request is made again the next
            // time scrolling settles on this card.
            @Override
            public void onFail(String error, int errorCode, boolean isError) {

            }
        });
    }
}
