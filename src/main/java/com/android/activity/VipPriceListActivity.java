/*
 * Shows a paged list of VIP service prices, titled for a quick-select mode when the intent or
 * saved state asks for it, with a right-hand drawer for filtering by shop, category and sub-tag
 * and a dropdown for sort order. Each load goes through ServiceManager with a query fragment built
 * by getMyParams from the committed filter fields. The first successful response also fills the
 * three tag lists that back the drawer adapters. Drawer selections are flags on TextTag objects
 * until confirm or reset copies them into the params fields and reloads from page one. Reopening
 * the drawer rebuilds the flags from those fields, so changes that were never confirmed are
 * dropped.
 */
package com.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.HomeServiceAdapter;
import com.android.adapter.TagSortAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.bean.TextTag;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内容：VIP价格列表页（快速模式下为到位直选）
 */
public class VipPriceListActivity extends MyBaseActivity {
    /**
     * Stays null until initDrawerLayout first runs, and that is how initDrawerLayout knows to find
     * its views and attach listeners only once; closeDrawerLayout checks it for null because the
     * reset button could in principle run before it is set.
     */
    private DrawerLayout drawerLayout;
    /**
     * When true the title changes and the flag is passed to the price request; it is kept across
     * recreation through onSaveInstanceState.
     */
    private boolean isQuick;
    /**
     * Shown only on the very first load (while prices is still null) and cancelled on both success
     * and failure.
     */
    private MyProgressBarDialog mProgressBarDialog;
    // 接口返回的数据集合
    private ArrayList<Price> prices;
    /**
     * subTagList1 backs the shop grid and is matched by id, subTagList2 backs the category grid
     * (from priceTagList), subTagList3 backs the filter grid (from priceSubTagList), and sortList
     * backs the sort dropdown; the first three stay null until a response carries a filterView.
     */
    private ArrayList<TextTag> subTagList1, subTagList2, subTagList3, sortList;
    private TextView tvTag1, tvTag2, tvTag3, tvTag4;
    private View btnTag4;
    /**
     * currCount is the row count at the last render, used to detect an empty page; vipPricestart
     * is the offset to request on the next load-more.
     */
    private int currCount, vipPricestart;
    private View noDataLayout, drawerNodataLayout, categoryLayout_1, shopLayout_1, filterLayout_1;
    private TextView tvSelectedCategory, tvCategoryChecked, tvSelectedShop, tvShopChecked, tvSelectedFilter, tvFilterChecked;
    private RecyclerView mShopRecyclerView, mCategoryRecyclerView, mFilterRecyclerView, tagRecyclerView;
    private MyShopAdapter mShopAdapter;
    /**
     * Both are MySubTagAdapter instances, one over subTagList2 and one over subTagList3.
     */
    private MySubTagAdapter mCategoryAdapter, mSubTagAdapter;
    private ScrollView drawerScrollView;
    private View drawerLine_1, drawerLine_2;
    /**
     * Panel holding the sort list that opens under the fourth tab; clicking the panel itself
     * closes it.
     */
    private LinearLayout tagContentLayout2;

    // 接口参数
    private String paramsServiceIds, paramsSecondaryTags1, paramsSecondaryTags2, paramsSortBy;
    /**
     * Pull-to-refresh list: a pull calls loadVipPrice(true) and scrolling to the end calls
     * loadVipPrice(false).
     */
    private XRecyclerView mRecyclerView;
    private HomeServiceAdapter mAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the mode so that onCreate reads it back from the bundle instead of the intent
        // after recreation.
        outState.putBoolean("isQuick", isQuick);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String currentActivityName() {
        return "VipPriceListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class runs its
        // own onCreate.
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);
        setContentView(R.layout.activity_vip_price_list);
        findViewById(R.id.vpl_btn_back).setOnClickListener(this);

        // The saved bundle takes priority over the intent, so a recreated screen keeps the mode it
        // started with.
        if (savedInstanceState != null) {
            isQuick = savedInstanceState.getBoolean("isQuick", false);
        } else {
            isQuick = getIntent().getBooleanExtra("isQuick", false);
        }
        if (isQuick) {
            ((TextView) findViewById(R.id.vpl_tv_title)).setText("到位直选");
        }

        tvTag1 = (TextView) findViewById(R.id.vpl_tabwidget_text_1);
        tvTag2 = (TextView) findViewById(R.id.vpl_tabwidget_text_2);
        tvTag3 = (TextView) findViewById(R.id.vpl_tabwidget_text_3);
        tvTag4 = (TextView) findViewById(R.id.vpl_tabwidget_text_4);
        btnTag4 = findViewById(R.id.vpl_tabwidget_btn_4);

        tvTag1.setOnClickListener(this);
        tvTag2.setOnClickListener(this);
        tvTag3.setOnClickListener(this);
        btnTag4.setOnClickListener(this);

        tagContentLayout2 = (LinearLayout) findViewById(R.id.category_details_tag_content_layout2);
        tagContentLayout2.setOnClickListener(this);

        tagRecyclerView = (RecyclerView) findViewById(R.id.category_details_tag_sort_recyclerview);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Must run before the adapter below is built, because that adapter receives sortList as
        // its data.
        initSortArrayList();
        // The clicked row's view tag is cast to an Integer and used as the index into sortList.
        tagRecyclerView.setAdapter(new TagSortAdapter(sortList, v -> setSortStatus((Integer) v.getTag())));

        noDataLayout = findViewById(R.id.nodata_layout);
        // RecyclerView
        mRecyclerView = (XRecyclerView) findViewById(R.id.vpl_listview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadVipPrice(true);
            }

            @Override
            public void onLoadMore() {
                loadVipPrice(false);
            }
        });

        mProgressBarDialog = new MyProgressBarDialog(this);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so the drawer cannot be swiped open; it opens only through
        // openDrawerLayout, and the listener added in initDrawerLayout unlocks it while it is
        // open.
        drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The first load creates prices, shows the progress dialog and, on success, builds the
        // drawer tag lists.
        loadVipPrice(true);
    }

    /**
     * Each entry pairs a label with the sort_by value sent to the server, and its position is the
     * index setSortStatus receives; the first entry starts selected to match the default
     * "recommend" set in resetSecondaryTags.
     */
    private void initSortArrayList() {
        sortList = new ArrayList<>();
        sortList.add(new TextTag("综合排序", "recommend", true));
        sortList.add(new TextTag("销量高", "sale", false));
        sortList.add(new TextTag("好评多", "comment", false));
        sortList.add(new TextTag("上门快", "aheadhours", false));
        sortList.add(new TextTag("价格低", "price", false));
    }

    /**
     * type 1 expands the shop section, 2 the category section and 3 the filter section, and the
     * other two are collapsed. The selection flags are restored from the committed params before
     * initDrawerLayout, so the grids it binds show the last confirmed choice. The expand calls
     * come after it because they use views it looks up on first use.
     */
    public void openDrawerLayout(int type) {
        setContentLayout2Showing(false);
        refreshCategoryNameAdapter(1);
        refreshCategoryNameAdapter(2);
        refreshCategoryNameAdapter(3);
        initDrawerLayout();
        refreshShopChecked(type == 1); // 服务商
        refreshCategoryChecked(type == 2); // 分类
        refreshFilterChecked(type == 3); // 筛选项
    }

    /**
     * The toggle view's selected state records whether the section is expanded, and
     * MyDrawerOnClickListener flips it by passing the opposite of isSelected().
     */
    private void refreshCategoryChecked(boolean isShowing) {
        if (isShowing) {
            tvCategoryChecked.setText("收起");
            setTextViewRightDrawable(tvCategoryChecked, R.mipmap.img_up_arrow_5_10);
            mCategoryRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tvCategoryChecked.setText("展开");
            setTextViewRightDrawable(tvCategoryChecked, R.mipmap.img_down_arrow_5_10);
            mCategoryRecyclerView.setVisibility(View.GONE);
        }
        tvCategoryChecked.setSelected(isShowing);
    }

    /**
     * Same expand and collapse pattern as refreshCategoryChecked, applied to the shop grid.
     */
    private void refreshShopChecked(boolean isShowing) {
        if (isShowing) {
            tvShopChecked.setText("收起");
            setTextViewRightDrawable(tvShopChecked, R.mipmap.img_up_arrow_5_10);
            mShopRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tvShopChecked.setText("展开");
            setTextViewRightDrawable(tvShopChecked, R.mipmap.img_down_arrow_5_10);
            mShopRecyclerView.setVisibility(View.GONE);
        }
        tvShopChecked.setSelected(isShowing);
    }

    /**
     * Same expand and collapse pattern as refreshCategoryChecked, applied to the filter grid.
     */
    private void refreshFilterChecked(boolean isShowing) {
        if (isShowing) {
            tvFilterChecked.setText("收起");
            setTextViewRightDrawable(tvFilterChecked, R.mipmap.img_up_arrow_5_10);
            mFilterRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tvFilterChecked.setText("展开");
            setTextViewRightDrawable(tvFilterChecked, R.mipmap.img_down_arrow_5_10);
            mFilterRecyclerView.setVisibility(View.GONE);
        }
        tvFilterChecked.setSelected(isShowing);
    }

    private void closeDrawerLayout() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * On the first call it finds the drawer views, sets 3-column grids and wires the drawer
     * listeners; on every call it rebinds the three grids, decides which separators and empty view
     * to show, opens the drawer at the end side and scrolls back to the top.
     */
    private void initDrawerLayout() {
        if (drawerLayout == null) {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Unlocking while open allows closing the drawer by swipe; relocking on close restores
            // the rule that only the tabs can open it, and the soft keyboard is hidden as the
            // drawer goes away.
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    hideSoftInput();
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });

            drawerNodataLayout = findViewById(R.id.drawer_nodata_layout);

            drawerScrollView = (ScrollView) findViewById(R.id.category_drawer_scrollview);

            View statusBarFillView = findViewById(R.id.category_drawer_status_bar);
            // Sizes the spacer at the top of the drawer to the status bar height, because the
            // screen is set up with a translucent status bar.
            statusBarFillView.getLayoutParams().height = DaowayApplication.getStatusHeight();

            tvSelectedCategory = (TextView) findViewById(R.id.drawer_category_selected_tv_category);
            tvCategoryChecked = (TextView) findViewById(R.id.drawer_category_tv_category_checked);
            tvSelectedShop = (TextView) findViewById(R.id.drawer_category_selected_tv_shop);
            tvShopChecked = (TextView) findViewById(R.id.drawer_category_tv_shop_checked);
            tvSelectedFilter = (TextView) findViewById(R.id.drawer_category_selected_tv_filter);
            tvFilterChecked = (TextView) findViewById(R.id.drawer_category_tv_filter_checked);

            mShopRecyclerView = (RecyclerView) findViewById(R.id.drawer_shop_recyclerview);
            mShopRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
            // Nested scrolling is turned off for the grids so that the outer drawer ScrollView
            // does all the scrolling; their heights are set explicitly by resetRecyclerViewHeight.
            mShopRecyclerView.setNestedScrollingEnabled(false);
            categoryLayout_1 = findViewById(R.id.drawer_category_layout);
            shopLayout_1 = findViewById(R.id.drawer_shop_layout);
            filterLayout_1 = findViewById(R.id.drawer_filter_layout_1);
            drawerLine_1 = findViewById(R.id.drawer_line_1);
            drawerLine_2 = findViewById(R.id.drawer_line_2);

            mCategoryRecyclerView = (RecyclerView) findViewById(R.id.drawer_category_recyclerview);
            mFilterRecyclerView = (RecyclerView) findViewById(R.id.drawer_filter_recyclerview_1);
            mCategoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
            mFilterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
            mCategoryRecyclerView.setNestedScrollingEnabled(false);
            mFilterRecyclerView.setNestedScrollingEnabled(false);

            MyDrawerOnClickListener onClickListener = new MyDrawerOnClickListener();
            // 重置
            findViewById(R.id.drawer_btn_reset).setOnClickListener(onClickListener);
            findViewById(R.id.drawer_btn_confim).setOnClickListener(onClickListener);
            tvCategoryChecked.setOnClickListener(onClickListener);
            tvShopChecked.setOnClickListener(onClickListener);
            tvFilterChecked.setOnClickListener(onClickListener);
            drawerLayout.postInvalidate();
        }

        // These create the adapters on first use, so the adapter fields read just below are never
        // null at that point.
        refreshShopRecyclerView();
        refreshCategoryRecyclerView();
        refreshSubTagRecyclerView();

        int shopCount = mShopAdapter.getItemCount();
        int catCount = mCategoryAdapter.getItemCount();
        int filterCount = mSubTagAdapter.getItemCount();

        // When no section has items the drawer shows only its no-data view and the separators keep
        // whatever visibility they had before.
        if (shopCount == 0 && catCount == 0 && filterCount == 0) {
            drawerNodataLayout.setVisibility(View.VISIBLE);
        } else {
            drawerNodataLayout.setVisibility(View.GONE);
            if (catCount > 0 && (shopCount > 0 || filterCount > 0)) {
                drawerLine_1.setVisibility(View.VISIBLE);
            } else {
                drawerLine_1.setVisibility(View.GONE);
            }
            if (shopCount > 0 && filterCount > 0) {
                drawerLine_2.setVisibility(View.VISIBLE);
            } else {
                drawerLine_2.setVisibility(View.GONE);
            }
        }
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.END);
        }
        // Every time the drawer opens it starts at the top, whatever the scroll position was when
        // it was last closed.
        drawerScrollView.scrollTo(0, 0);
    }

    /**
     * The shop adapter reads subTagList1 directly, so a plain notify is enough to pick up changes
     * to that list.
     */
    private void refreshShopRecyclerView() {
        if (mShopAdapter == null) {
            mShopAdapter = new MyShopAdapter();
            mShopRecyclerView.setAdapter(mShopAdapter);
        } else {
            mShopAdapter.notifyDataSetChanged();
        }
        resetRecyclerViewHeight(mShopRecyclerView, mShopAdapter.getItemCount());
        shopLayout_1.setVisibility(mShopAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        refreshSelectedShopView();
    }

    /**
     * Joins the texts of the selected category tags with commas for the summary label, e.g.
     * selected "A" and "C" give "A,C"; a null list gives an empty label.
     */
    private void refreshSelectedCategoryView() {
        StringBuilder builder = new StringBuilder();
        if (subTagList2 != null) {
            for (TextTag tag : subTagList2) {
                if (tag.isSelected()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(tag.getText());
                }
            }
        }
        tvSelectedCategory.setText(builder.toString());
    }

    /**
     * Same join as refreshSelectedCategoryView, over the shop tags.
     */
    private void refreshSelectedShopView() {
        StringBuilder builder = new StringBuilder();
        if (subTagList1 != null) {
            for (TextTag tag : subTagList1) {
                if (tag.isSelected()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(tag.getText());
                }
            }
        }
        tvSelectedShop.setText(builder.toString());
    }

    /**
     * Same join as refreshSelectedCategoryView, over the filter tags.
     */
    private void refreshSelectedFilterView() {
        StringBuilder builder = new StringBuilder();
        if (subTagList3 != null) {
            for (TextTag tag : subTagList3) {
                if (tag.isSelected()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(tag.getText());
                }
            }
        }
        tvSelectedFilter.setText(builder.toString());
    }

    /**
     * The adapter can be created while subTagList2 is still null (drawer opened before any data),
     * so later calls hand it the current list reference rather than only notifying.
     */
    private void refreshCategoryRecyclerView() {
        if (mCategoryAdapter == null) {
            mCategoryAdapter = new MySubTagAdapter(subTagList2);
            mCategoryRecyclerView.setAdapter(mCategoryAdapter);
        } else {
            mCategoryAdapter.setListsAndRefresh(subTagList2);
        }
        refreshSelectedCategoryView();
        categoryLayout_1.setVisibility(mCategoryAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        resetRecyclerViewHeight(mCategoryRecyclerView, mCategoryAdapter.getItemCount());
    }

    /**
     * Same as refreshCategoryRecyclerView, for the filter grid over subTagList3.
     */
    private void refreshSubTagRecyclerView() {
        if (mSubTagAdapter == null) {
            mSubTagAdapter = new MySubTagAdapter(subTagList3);
            mFilterRecyclerView.setAdapter(mSubTagAdapter);
        } else {
            mSubTagAdapter.setListsAndRefresh(subTagList3);
        }
        refreshSelectedFilterView();
        filterLayout_1.setVisibility(mSubTagAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        resetRecyclerViewHeight(mFilterRecyclerView, mSubTagAdapter.getItemCount());
    }

    /**
     * Fixes the grid height to the number of 3-column rows times a 38dp row. For example, 7 items
     * give 7/3 = 2 with a remainder, so 3 rows; 6 items give exactly 2 rows, and 0 items give a
     * height of 0.
     */
    private void resetRecyclerViewHeight(RecyclerView recyclerView, int count) {
        int H;
        if (count % 3 == 0) {
            int h = DisplayUtil.dip2px(this, 38);
            H = (count / 3) * h;
        } else {
            int h = DisplayUtil.dip2px(this, 38);
            H = (count / 3 + 1) * h;
        }
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = H;
    }

    /**
     * Handles the drawer's section toggles and its reset and confirm buttons; clicks arriving too
     * fast in succession are ignored.
     */
    private class MyDrawerOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            int vId = v.getId();
            if (vId == R.id.drawer_category_tv_category_checked) {
                refreshCategoryChecked(!tvCategoryChecked.isSelected());
            } else if (vId == R.id.drawer_category_tv_shop_checked) {
                refreshShopChecked(!tvShopChecked.isSelected());
            } else if (vId == R.id.drawer_category_tv_filter_checked) {
                refreshFilterChecked(!tvFilterChecked.isSelected());
            } else if (vId == R.id.drawer_btn_reset) { // 重置
                // Reset clears every flag, closes the drawer, then commits the now-empty selection
                // so the tabs show their default labels before a fresh page-one load.
                resetTechFilter();
                closeDrawerLayout();
                setSelectedStr();
                loadVipPrice(true);
            } else if (vId == R.id.drawer_btn_confim) { // 确定按钮
                // Confirm commits the current flags into the params fields and tab labels, then
                // reloads from page one with the new query.
                setSelectedStr();
                loadVipPrice(true);
                closeDrawerLayout();
            }
        }
    }

    /**
     * Clears every selection flag like resetFilterList, but also notifies any adapter that already
     * exists so the grids redraw.
     */
    public void resetTechFilter() {
        if (subTagList1 != null) {
            for (TextTag tag : subTagList1) {
                tag.setSelected(false);
            }
            if (mShopAdapter != null) {
                mShopAdapter.notifyDataSetChanged();
            }
        }
        if (subTagList2 != null) {
            for (TextTag tag : subTagList2) {
                tag.setSelected(false);
            }
            if (mCategoryAdapter != null) {
                mCategoryAdapter.notifyDataSetChanged();
            }
        }
        if (subTagList3 != null) {
            for (TextTag tag : subTagList3) {
                tag.setSelected(false);
            }
            if (mSubTagAdapter != null) {
                mSubTagAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void myOnClick(View v) {
        // The first three tabs open the drawer at their own section; the fourth toggles the sort
        // dropdown.
        int vId = v.getId();
        if (vId == R.id.vpl_btn_back) {
            finish();
        } else if (vId == R.id.vpl_tabwidget_text_1) {
            openDrawerLayout(1);
        } else if (vId == R.id.vpl_tabwidget_text_2) {
            openDrawerLayout(2);
        } else if (vId == R.id.vpl_tabwidget_text_3) {
            openDrawerLayout(3);
        } else if (vId == R.id.vpl_tabwidget_btn_4) {
            setContentLayout2Showing(tagContentLayout2.getVisibility() != View.VISIBLE);
        } else if (vId == R.id.category_details_tag_content_layout2) {
            setContentLayout2Showing(false);
        }
    }

    /**
     * 综合排序下方
     */
    private void setContentLayout2Showing(boolean isShow) {
        // Opening the dropdown points the fourth tab's arrow up and closing it points the arrow
        // down.
        try {
            if (isShow) {
                tagContentLayout2.setVisibility(View.VISIBLE);
                setTextViewRightDrawable(tvTag4, R.mipmap.img_category_red_triangle_arrow_up);
            } else {
                tagContentLayout2.setVisibility(View.GONE);
                setTextViewRightDrawable(tvTag4, R.mipmap.img_category_red_triangle_arrow_down);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除筛选条件
     */
    private void resetFilterList() {
        // Only clears the flags; no adapter is notified, so callers redraw on their own.
        resetFilterList(subTagList1);
        resetFilterList(subTagList2);
        resetFilterList(subTagList3);
    }

    private void resetFilterList(List<TextTag> list) {
        if (list != null) {
            for (TextTag tag : list) {
                tag.setSelected(false);
            }
        }
    }

    /**
     * Copies the drawer selection into the params used by getMyParams: shop ids, category texts
     * and filter texts. Each tab shows the joined names in the highlight colour, or its default
     * label in the normal colour when nothing is picked.
     */
    public void setSelectedStr() {
        paramsServiceIds = getTagId(subTagList1);
        paramsSecondaryTags1 = getTagStr(subTagList2);
        paramsSecondaryTags2 = getTagStr(subTagList3);
        if (MyTextUtil.isEmptyString(paramsServiceIds)) {
            tvTag1.setText("服务商");
            tvTag1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        } else {
            // The shop param holds ids, so the label is rebuilt from the tag texts instead of
            // showing the ids.
            tvTag1.setText(MyTextUtil.getStringDefaultEmpty(getTagStr(subTagList1)));
            tvTag1.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        }
        if (MyTextUtil.isEmptyString(paramsSecondaryTags1)) {
            tvTag2.setText("分类");
            tvTag2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        } else {
            tvTag2.setText(MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags1));
            tvTag2.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        }
        if (MyTextUtil.isEmptyString(paramsSecondaryTags2)) {
            tvTag3.setText("筛选项");
            tvTag3.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        } else {
            tvTag3.setText(MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags2));
            tvTag3.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        }
    }

    // 获取选中项的名称
    public String getTagStr(ArrayList<TextTag> lists) {
        // Appends each selected text followed by a comma and then removes the last comma. For
        // example, A (selected), B, C (selected) gives "A,C,", which becomes "A,C"; a null list or
        // no selection returns an empty string.
        StringBuilder str = new StringBuilder();
        if (lists == null) {
            return str.toString();
        }
        for (TextTag tag : lists) {
            if (tag.isSelected()) {
                str.append(tag.getText());
                str.append(",");
            }
        }
        if (str.length() > 0) {
            str.deleteCharAt(str.lastIndexOf(","));
        }
        return str.toString();
    }

    // 获取选中项的id
    public String getTagId(ArrayList<TextTag> lists) {
        // Same as getTagStr but joins ids, giving the serviceIds query value.
        StringBuilder str = new StringBuilder();
        if (lists == null) {
            return str.toString();
        }
        for (TextTag tag : lists) {
            if (tag.isSelected()) {
                str.append(tag.getId());
                str.append(",");
            }
        }
        if (str.length() > 0) {
            str.deleteCharAt(str.lastIndexOf(","));
        }
        return str.toString();
    }

    /**
     * Rebuilds the selection flags of one list from its committed param string, so toggles made in
     * the drawer without confirming are dropped the next time it opens. Shops (type 1) match by
     * id; categories and filters match by text. An unknown type leaves lists null and changes
     * nothing.
     */
    public void refreshCategoryNameAdapter(int type) {
        ArrayList<TextTag> lists = null;
        String selectedStr = "";
        if (type == 1) {
            lists = subTagList1;
            selectedStr = paramsServiceIds;
        } else if (type == 2) {
            lists = subTagList2;
            selectedStr = paramsSecondaryTags1;
        } else if (type == 3) {
            lists = subTagList3;
            selectedStr = paramsSecondaryTags2;
        }
        if (lists != null) {
            for (TextTag tag : lists) {
                tag.setSelected(false);
            }
            String[] strArr = null;
            // A value with a comma is split into parts, e.g. "A,B" selects the tags A and B; a
            // value without a comma is compared whole against each tag.
            if (selectedStr != null && selectedStr.contains(",")) {
                strArr = selectedStr.split(",");
            }
            if (strArr != null) {
                for (String selected : strArr) {
                    for (TextTag tag : lists) {
                        if (type == 1) {
                            if (TextUtils.equals(selected, tag.getId())) {
                                tag.setSelected(true);
                            }
                        } else {
                            if (TextUtils.equals(selected, tag.getText())) {
                                tag.setSelected(true);
                            }
                        }
                    }
                }
            } else {
                for (TextTag tag : lists) {
                    if (type == 1) {
                        if (TextUtils.equals(selectedStr, tag.getId())) {
                            tag.setSelected(true);
                        }
                    } else {
                        if (TextUtils.equals(selectedStr, tag.getText())) {
                            tag.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the chosen entry the only selected sort, stores its id as sort_by, shows its text on
     * the fourth tab, closes the dropdown and reloads from page one.
     */
    private void setSortStatus(int index) {
        for (TextTag tag : sortList) {
            tag.setSelected(false);
        }
        TextTag tag = sortList.get(index);
        tag.setSelected(true);
        tagRecyclerView.getAdapter().notifyDataSetChanged();
        paramsSortBy = tag.getId();
        tvTag4.setText(tag.getText());
        setContentLayout2Showing(false);

        loadVipPrice(true);
    }

    /**
     * 清除筛选条件
     */
    private void resetSecondaryTags() {
        // Called after the tag lists are rebuilt from a response: every tab goes back to its
        // default label and colour, all selection flags are cleared, and the params return to no
        // filter with the "recommend" sort.
        tvTag1.setText("服务商");
        tvTag2.setText("分类");
        tvTag3.setText("筛选项");
        tvTag4.setText("综合排序");

        resetFilterList();

        tvTag1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tvTag2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tvTag3.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        tvTag4.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        setTextViewRightDrawable(tvTag4, R.mipmap.img_category_red_triangle_arrow_down);

        paramsServiceIds = "";
        paramsSecondaryTags1 = "";
        paramsSecondaryTags2 = "";
        paramsSortBy = "recommend";
    }

    /**
     * Creates the list adapter on the first render and notifies it afterwards, ends both loading
     * spinners, then compares the new size with currCount to decide whether more pages may exist.
     */
    private void refreshPriceListView() {
        if (mAdapter == null) {
            mAdapter = new HomeServiceAdapter(this, prices, true, null);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // If a load added no rows the size equals the previous count and load-more is switched
        // off. For example, 20 rows before and 20 after means no more; after a refresh currCount
        // is 0, so any rows at all keep load-more on.
        mRecyclerView.setNoMore(currCount == prices.size());
        currCount = prices.size();
        noDataLayout.setVisibility((currCount > 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * A refresh requests offset 0 and replaces the list; a load-more requests vipPricestart and
     * appends to it. The success path parses the page, drops items that report an event, updates
     * the list and renders it; the failure path shows the message and stops the spinners, leaving
     * existing rows in place.
     */
    private void loadVipPrice(final boolean isRefresh) {
        // A null prices marks the very first load, which is the only one that shows the blocking
        // progress dialog.
        if (prices == null) {
            prices = new ArrayList<>();
            mProgressBarDialog.show();
        }
        int start = vipPricestart;
        // Resetting currCount to 0 keeps refreshPriceListView from taking a fresh first page as an
        // empty extra page.
        if (isRefresh) {
            currCount = 0;
            start = 0;
        }

        String params = getMyParams();
        ServiceManager.getInstance(VipPriceListActivity.this).loadVipPriceLists(start, true, isQuick, params,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // The drawer tags are parsed only while subTagList1 is still null, so
                            // after the first response that carries a filterView they are not
                            // rebuilt and the user's flags survive later loads.
                            if (subTagList1 == null) { // 如果是第一次进来，设置分类
                                parserTabTags(data.optJSONObject("filterView"));
                            }
                            // The next offset is the server's returned start plus a page of 20,
                            // e.g. a response with start 40 makes the next load-more ask for 60.
                            vipPricestart = data.optInt("start") + 20;
                            JSONArray arr = data.optJSONArray("items");
                            ArrayList<Price> list = new ArrayList<>();
                            if (arr != null) {
                                Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject object = arr.optJSONObject(i);
                                    Price price = gson.fromJson(object.toString(), Price.class);
                                    // Prices whose isHasEvent() is true are left out of the list.
                                    if (!price.isHasEvent()) {
                                        list.add(price);
                                    }
                                }
                            }
                            // The list is cleared only after a successful response, so a failed
                            // refresh keeps the rows already shown.
                            if (isRefresh) {
                                prices.clear();
                            }
                            prices.addAll(list);
                        }
                        refreshPriceListView();
                        if (mProgressBarDialog != null) {
                            mProgressBarDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        MyToast.showToast(VipPriceListActivity.this, msg);
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        if (mProgressBarDialog != null) {
                            mProgressBarDialog.cancel();
                        }
                    }

                    // 设置顶头分类展开项
                    public void parserTabTags(JSONObject object) {
                        // Creates or clears the three tag lists, fills categories from
                        // priceTagList and filters from priceSubTagList, hides any tab whose list
                        // is empty, then resets all tabs and params. Without a filterView only the
                        // category and filter tabs are hidden and the lists stay as they were.
                        if (object != null) {
                            if (subTagList1 == null) {
                                subTagList1 = new ArrayList<>();
                            } else {
                                subTagList1.clear();
                            }
                            JSONArray serviceTagList = object.optJSONArray("priceTagList");
                            if (subTagList2 == null) {
                                subTagList2 = new ArrayList<>();
                            } else {
                                subTagList2.clear();
                            }
                            if (serviceTagList != null) {
                                for (int i = 0; i < serviceTagList.length(); i++) {
                                    String id = serviceTagList.optString(i);
                                    TextTag tag = new TextTag(id);
                                    subTagList2.add(tag);
                                }
                            }
                            JSONArray priceSubTagList = object.optJSONArray("priceSubTagList");
                            if (subTagList3 == null) {
                                subTagList3 = new ArrayList<>();
                            } else {
                                subTagList3.clear();
                            }
                            if (priceSubTagList != null) {
                                for (int i = 0; i < priceSubTagList.length(); i++) {
                                    String id = priceSubTagList.optString(i);
                                    TextTag tag = new TextTag(id);
                                    subTagList3.add(tag);
                                }
                            }
                            tvTag1.setVisibility(subTagList1.size() == 0 ? View.GONE : View.VISIBLE);
                            tvTag2.setVisibility(subTagList2.size() == 0 ? View.GONE : View.VISIBLE);
                            tvTag3.setVisibility(subTagList3.size() == 0 ? View.GONE : View.VISIBLE);
                            // This also sets paramsSortBy to "recommend", so from the second load
                            // on the sort params are always sent.
                            resetSecondaryTags();
                        } else {
                            tvTag2.setVisibility(View.GONE);
                            tvTag3.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Builds the query fragment that is appended to the request, each part starting with "&" and
     * selection values URL-encoded. For example, tag "A,B" with sort "sale" gives
     * "&tag=A%2CB&sort_by=sale&sort=desc", assuming standard URL encoding of the comma.
     */
    public String getMyParams() {
        StringBuilder params = new StringBuilder();
        if (!TextUtils.isEmpty(paramsServiceIds)) {
            params.append("&serviceIds=").append(Util.getStringByURLEncode(paramsServiceIds));
        }
        if (!TextUtils.isEmpty(paramsSecondaryTags1)) {
            params.append("&tag=").append(Util.getStringByURLEncode(paramsSecondaryTags1));
        }
        if (!TextUtils.isEmpty(paramsSecondaryTags2)) {
            params.append("&secondaryTags2=").append(Util.getStringByURLEncode(paramsSecondaryTags2));
        }
        if (!TextUtils.isEmpty(paramsSortBy)) {
            params.append("&sort_by=").append(paramsSortBy);
            // Price sorts ascending and every other sort descending.
            if (TextUtils.equals(paramsSortBy, "price")) {
                params.append("&sort=asc");
            } else {
                params.append("&sort=desc");
            }
        }
        return params.toString();
    }

    /**
     * 筛选条件
     */
    private class MyShopAdapter extends RecyclerView.Adapter<MyShopAdapter.ViewHolder> {
        /**
         * Grid adapter over subTagList1 that shows each shop's name and service score; selection
         * is drawn as a selected item with bold text in the highlight colour.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_category_shop, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextTag tag = subTagList1.get(position);
            // The position is stored on the item view so that the click listener, created once per
            // holder, can find which tag it was clicked for.
            holder.itemLayout.setTag(position);
            holder.tvName.setText(tag.getText());
            holder.tvScore.setText(tag.getServiceScore());
            if (tag.isSelected()) {
                holder.itemLayout.setSelected(true);
                holder.tvName.setTextColor(ContextCompat.getColor(VipPriceListActivity.this, R.color.text_5));
                holder.tvScore.setTextColor(ContextCompat.getColor(VipPriceListActivity.this, R.color.text_5));
                holder.tvName.getPaint().setFakeBoldText(true);
                holder.tvScore.getPaint().setFakeBoldText(true);
            } else {
                holder.itemLayout.setSelected(false);
                holder.tvName.setTextColor(ContextCompat.getColor(VipPriceListActivity.this, R.color.text_1));
                holder.tvScore.setTextColor(0xFFF39A00);
                holder.tvName.getPaint().setFakeBoldText(false);
                holder.tvScore.getPaint().setFakeBoldText(false);
            }
        }

        @Override
        public int getItemCount() {
            // Zero while no response has produced the shop list.
            if (subTagList1 == null) {
                return 0;
            }
            return subTagList1.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final TextView tvName, tvScore;


            public ViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.category_sub_tag_item_layout);

                tvName = (TextView) itemView.findViewById(R.id.category_sub_tag_tv_name);
                tvScore = (TextView) itemView.findViewById(R.id.category_sub_tag_tv_score);

                // Toggles that shop's flag, refreshes the shop summary line, then redraws the
                // whole grid so the item's style matches its new state.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        TextTag tag = subTagList1.get(position);
                        tag.setSelected(!tag.isSelected()); //将状态切换
                        refreshSelectedShopView();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Shared grid adapter for the category and filter lists; it keeps its own reference to the
     * list, which setListsAndRefresh replaces.
     */
    private class MySubTagAdapter extends RecyclerView.Adapter<MySubTagAdapter.ViewHolder> {
        private ArrayList<TextTag> lists;

        public MySubTagAdapter(ArrayList<TextTag> lists) {
            this.lists = lists;
        }

        /**
         * Replaces the backing list and redraws, so the adapter also follows a list that was
         * created after the adapter itself.
         */
        public void setListsAndRefresh(ArrayList<TextTag> lists) {
            this.lists = lists;
            notifyDataSetChanged();
        }

        /**
         * Joins the text of every tag in the list with commas, whether or not the tag is selected.
         */
        public String getSelectedContent() {
            if (lists == null) {
                return "";
            }
            StringBuilder content = new StringBuilder();
            for (TextTag tag : lists) {
                if (content.length() > 0) {
                    content.append(",");
                }
                content.append(tag.getText());
            }
            return content.toString();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_category_tag, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Selection is shown through the view's selected state and bold text, and the position
            // is stored on the view for the click listener.
            TextTag tag = lists.get(position);
            holder.tvName.setText(tag.getText());
            holder.tvName.setSelected(tag.isSelected());
            holder.tvName.getPaint().setFakeBoldText(tag.isSelected());
            holder.tvName.setTag(position);
        }

        @Override
        public int getItemCount() {
            if (lists == null) {
                return 0;
            }
            return lists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;


            public ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.category_sub_tag_tv);
                // The listener does not know which of the two lists its adapter serves, so both
                // summary lines are refreshed after a toggle.
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        TextTag tag = lists.get(position);
                        tag.setSelected(!tag.isSelected()); //将状态切换
                        refreshSelectedCategoryView();
                        refreshSelectedFilterView();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
