/*
 * Shows the user's shopping cart and their favorites in one screen, switched by two title tabs and
 * tracked by tabSelectedIndex: -1 is the cart, and 1, 2 and 3 are the technician, item (price) and
 * shop (service) favorites sub-tabs. The cart path runs loadVipCoupon, then loadCartgoods, which
 * rebuilds CartManager and groups the rows by service into serviceList, then setViewForCartGoods,
 * which sorts the rows and binds CartGoodsAdapter. The favorites path runs loadData, which makes
 * sure a user is logged in, then loadDate, which fetches one sub-tab, then one of the
 * refresh*Content/refreshTechnicianView methods, which set tabSelectedIndex and attach that
 * sub-tab's adapter. Prices and services share one staggered grid, while technicians use a paged
 * swipe list with server-side sort keys held in techSortType. onStart reloads the visible tab each
 * time the screen comes back, except once after returning from technician details.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.TechFavoriteNoteDialog;
import com.android.activity.dialog.TechFavoriteNotifySettingDialog;
import com.android.adapter.AppointTechAdapter;
import com.android.adapter.CartGoodsAdapter;
import com.android.adapter.PriceFavoriteAdapter;
import com.android.adapter.ServiceFavoriteAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.CartService;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyConfirmDialog;
import com.android.view.MyFlexibleListView;
import com.android.view.MyMultiButtonDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyStaggeredGridLayoutManager;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.yanzhenjie.recyclerview.widget.MySwipeLoadMoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity life cycle: onCreate();onStart();onResume();onPause();onStop();onDestory();
 */
public class MyCartActivity extends MyBaseActivity {
    // 购物车
    private MyFlexibleListView listview;
    /**
     * Empty-cart placeholder; setViewForCartNull and the cart listener show it when CartManager
     * reports no goods.
     */
    private View mCartNullLayout;
    private View btnClear;
    /**
     * Built once in initCartListener and handed to CartGoodsAdapter when the adapter is first
     * created, so changes inside the adapter can toggle the empty layout and the clear button.
     */
    private CartGoodsAdapter.OnCartInteractionListener mListener;

    private TextView mTitleTab1,mTitleTab2;
    /**
     * changeTitleTab swaps these two containers; cartLayout is also the anchor view for the notify
     * toast popup.
     */
    private View cartLayout,collectionLayout;
    /**
     * Floating hint on the technician sub-tab; refreshTechnicianView shows it only while
     * DB.getIsFavoriteNotifyFirst is true, and closeNotiveFloat hides it and records that through
     * DB.
     */
    private View ivNoticeFloat;

    // 收藏
    private XRecyclerView mWallterFallView;                 //收藏
    /**
     * noData is a single placeholder shared by all three favorites sub-tabs, so each refresh
     * method sets its own text and icon before showing it.
     */
    private View noData,btnCollectionClear,btnSetNotify;
    private TextView noDataTv;
    private CartGoodsAdapter mGoodsAdapter;
    private ServiceFavoriteAdapter mServiceAdapter;
    /**
     * Cleared and refilled in place rather than reassigned, so it stays the same list object that
     * mServiceAdapter was built with; mPrices is handled the same way.
     */
    private ArrayList<Service1> mServices;
    private PriceFavoriteAdapter mPriceAdapter;
    private ArrayList<Price> mPrices;
    /**
     * Technician favorites list with right-side swipe menus and load-more paging in steps of 20.
     */
    private SwipeRecyclerView techListview;
    private View techTagLayout;
    private TextView tvTab1,tvTab2,tvTab3;
    private TextView btnTechTag_1,btnTechTag_2,btnTechTag_3,btnTechTag_4;
    private AppointTechAdapter mTechnicianAdapter;
    private ArrayList<Technician> technicianList;
    private MyProgressBarDialog mProgressBarDialog;

    /**
     * -1 is the cart, 1 technicians, 2 prices, 3 services. It is kept across recreation through
     * onSaveInstanceState, and otherwise taken from the launching intent.
     */
    private int tabSelectedIndex;
    /**
     * Mirrors the title tab that changeTitleTab last showed; the cart listener and
     * setViewForCartGoods touch the clear button only while it is true.
     */
    private boolean isCartView;
    /**
     * Null means the server's default order; otherwise one of the sort keys below. It is cleared
     * whenever the favorites title tab is shown again or technician sub-tab 1 is re-entered with a
     * sort active.
     */
    private String techSortType;
    /**
     * Sort keys sent with the technician request, in D/A pairs; each sort tag toggles between the
     * two keys of its own pair.
     */
    private final String FAVORITE_TIME_DESC = "favoriteTimeD";
    private final String FAVORITE_TIME_ASC = "favoriteTimeA";
    private final String FAVORITE_NUM_DESC = "favoriteCountD";
    private final String FAVORITE_NUM_ASC = "favoriteCountA";
    private final String APPOINT_TIME_DESC = "appointTimeD";
    private final String APPOINT_TIME_ASC = "appointTimeA";
    private final String DISTANCE_DESC = "distanceD";
    private final String DISTANCE_ASC = "distanceA";
    /**
     * Offset of the next technician page. It is reset to 0 on refresh and advanced by 20 after
     * each non-empty page, e.g. 40 after two pages.
     */
    private int techNextPage;
    /**
     * Set when the price favorites adapter reports a cart change; the next switch back to the cart
     * tab then reloads cart goods.
     */
    private boolean isNeedRefreshCart;
    /**
     * Created lazily in loadNoticeInfo and set to null by its own toggle callback, so the next
     * opening builds a fresh dialog; onResume refreshes it while it exists.
     */
    private TechFavoriteNotifySettingDialog favoriteNotifyDialog;
    /**
     * Transient notify toast; it is dismissed by mHandler after a delay, replaced by the next
     * toast, or dismissed in onDestroy.
     */
    private PopupWindow popupWindow;
    private int isNotice;
    /**
     * Cleared just before technician details are opened so that the next onStart skips the reload;
     * onStart sets it back to true every time.
     */
    private boolean isRefreshDataInOnStart = true;

    /**
     * Cart rows grouped by service; rebuilt by each cart load and given to CartGoodsAdapter.
     */
    private ArrayList<CartService> serviceList;
    /**
     * Null until the first coupon response. An empty list makes the cart title tab request coupons
     * again.
     */
    private ArrayList<Coupon> vipCouponList;

    // 关闭技师关注提示弹窗
    private final Handler mHandler = new Handler(msg -> {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        return false;
    });

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the tab so a recreated activity reopens it; onCreate reads it back with a default
        // of -1, the cart.
        outState.putInt("tabSelectedIndex", tabSelectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cart);
        // Saved state wins over the intent extra; with neither present, -1 opens the cart.
        if (savedInstanceState != null) {
            tabSelectedIndex = savedInstanceState.getInt("tabSelectedIndex", -1);
        } else {
            tabSelectedIndex = getIntent().getIntExtra("tabSelectedIndex", -1);
        }

        View statusBar = findViewById(R.id.my_cart_status_bar);
        // Sizes the spacer view to the system status bar height supplied by the application.
        statusBar.getLayoutParams().height = DaowayApplication.getStatusHeight();

        listview = (MyFlexibleListView) findViewById(R.id.fragment_cart_listview);
        mCartNullLayout = findViewById(R.id.fragment_cart_null_layout);
        btnClear = findViewById(R.id.cart_btn_clear);
        btnClear.setOnClickListener(this);
        findViewById(R.id.cart_no_goods_shopping).setOnClickListener(this);
        findViewById(R.id.cart_back).setOnClickListener(this);

        mTitleTab1 = (TextView) findViewById(R.id.my_cart_title_tab_1);
        mTitleTab2 = (TextView) findViewById(R.id.my_cart_title_tab_2);
        mTitleTab1.setOnClickListener(this);
        mTitleTab2.setOnClickListener(this);

        // 收藏
        cartLayout = findViewById(R.id.my_cart_layout);
        collectionLayout = findViewById(R.id.my_collection_layout);
        ivNoticeFloat = findViewById(R.id.my_collection_notice_float_layout);
        ivNoticeFloat.setOnClickListener(this);
        findViewById(R.id.my_collection_notice_float_close).setOnClickListener(this);
        noData = findViewById(R.id.my_collection_nodata_layout);
        noDataTv=(TextView)findViewById(R.id.my_collection_no_data_tv);
        btnCollectionClear = findViewById(R.id.collection_btn_clear);
        btnCollectionClear.setOnClickListener(this);
        btnSetNotify = findViewById(R.id.collection_btn_set_notify);
        btnSetNotify.setOnClickListener(this);

        mWallterFallView = findViewById(R.id.my_collection_layout_content);
        mWallterFallView.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The grid never pages; pull-to-refresh reloads the whole price or service list instead.
        mWallterFallView.setLoadingMoreEnabled(false);
        //下拉刷新样式设置
        mWallterFallView.setRefreshProgressStyle(22);

        techListview = findViewById(R.id.my_collection_tech_listview);
        techListview.setLayoutManager(new LinearLayoutManager(this));
        MySwipeLoadMoreView swipeLoadMoreView = new MySwipeLoadMoreView(this);
        techListview.addFooterView(swipeLoadMoreView);
        techListview.setLoadMoreView(swipeLoadMoreView);
        // Load-more calls loadDate with isRefresh false, so techNextPage is kept and new rows are
        // appended, skipping technicians already in the list.
        techListview.setLoadMoreListener(() -> loadDate(tabSelectedIndex, false));

        // Every row gets the same two buttons, and the order they are added fixes the menu
        // positions read below: 0 is the remark button and 1 is unfollow.
        techListview.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem addItem = getMenuItemView("设置备注", 0xFFF39A00);
            rightMenu.addMenuItem(addItem);
            SwipeMenuItem closeItem = getMenuItemView("取消关注", 0xFFE94840);
            rightMenu.addMenuItem(closeItem);
        });

        /**
         * 添加事件监听器，在这个地方接收菜单的点击事件。
         */
        techListview.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();// 任何操作必须先关闭菜单
            int direction = menuBridge.getPosition();// 菜单项位置

            // Position 0 opens the remark dialog pre-filled with the current remark; a saved
            // remark updates the model and rebinds only that row with the "remark" payload.
            if (direction == 0) {
                // Any exception, such as a position no longer in technicianList, is swallowed, so
                // the tap simply does nothing.
                try{
                    Technician tech = technicianList.get(adapterPosition);
                    TechFavoriteNoteDialog dialog = new TechFavoriteNoteDialog(this, tech.getDwid(), tech.getRemark(), false, new UserManager.MyOnCallBackStringListener() {
                        @Override
                        public void onBack(String remark) {
                            try{
                                technicianList.get(adapterPosition).setRemark(remark);
                                if(mTechnicianAdapter != null){
                                    // 此处传入 payload data “remark” ，备注
                                    // 防止其他列表项重置状态
                                    mTechnicianAdapter.notifyItemChanged(adapterPosition, "remark");
                                }
                            }catch (Exception e){e.printStackTrace();}
                        }
                    });
                    dialog.showDialog();
                }catch (Exception e){}
            } else if (direction == 1) {
                // Position 1 unfollows the technician through the server.
                deleteFavoriteTech(adapterPosition);
            }
        });
        int itemDecorationBottom = DisplayUtil.dip2px(this, 10);
        techListview.addItemDecoration(new DefaultItemDecoration(0,10,itemDecorationBottom));

        findViewById(R.id.my_collection_layout_tab1).setOnClickListener(this);
        findViewById(R.id.my_collection_layout_tab2).setOnClickListener(this);
        findViewById(R.id.my_collection_layout_tab3).setOnClickListener(this);
        tvTab1 = (TextView)findViewById(R.id.my_collection_btn_tab1);
        tvTab2 = (TextView)findViewById(R.id.my_collection_btn_tab2);
        tvTab3 = (TextView)findViewById(R.id.my_collection_btn_tab3);

        techTagLayout = findViewById(R.id.my_collection_tech_tag_layout);
        btnTechTag_1 = (TextView)findViewById(R.id.my_collection_tech_btn_tag_1);
        btnTechTag_2 = (TextView)findViewById(R.id.my_collection_tech_btn_tag_2);
        btnTechTag_3 = (TextView)findViewById(R.id.my_collection_tech_btn_tag_3);
        btnTechTag_4 = (TextView)findViewById(R.id.my_collection_tech_btn_tag_4);
        btnTechTag_1.setOnClickListener(this);
        btnTechTag_2.setOnClickListener(this);
        btnTechTag_3.setOnClickListener(this);
        btnTechTag_4.setOnClickListener(this);

        int screenWidth = Util.getScreenWidth(this);
        int basicWidth = DisplayUtil.dip2px(this, 414);
        // On screens narrower than 414 dp, the four sort tags get a size computed from 14 sp plus
        // one pixel, applied in pixel units so the computed value is used as is.
        if (screenWidth < basicWidth) {
            int textSizePx = DisplayUtil.sp2px_scale(this, 14) + 1;
            btnTechTag_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            btnTechTag_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            btnTechTag_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            btnTechTag_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }

        // Pull-to-refresh reloads the current sub-tab from scratch; onLoadMore stays empty because
        // loading more is disabled on this grid.
        mWallterFallView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadDate(tabSelectedIndex, true);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Scrolling the grid clears any pending long-press selection in both favorite adapters.
        mWallterFallView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if(mPriceAdapter != null) mPriceAdapter.resetCurrLongClickPosition();
            if(mServiceAdapter != null) mServiceAdapter.resetCurrLongClickPosition();
        });

        mProgressBarDialog = new MyProgressBarDialog(this);

        // Draws the sub-tab selection for the starting index; -1 falls to the default case and
        // draws the technician sub-tab as selected.
        refreshTabSelected();

        mServices = new ArrayList<>();
        mPrices = new ArrayList<>();
        technicianList = new ArrayList<>();

        serviceList = new ArrayList<>();
        // The listener must exist before setViewForCartGoods first creates CartGoodsAdapter, which
        // receives it.
        initCartListener();
    }

    /**
     * Builds one swipe button, 80 dp wide and as tall as the row. bgColor is ARGB, e.g. 0xFFF39A00
     * is fully opaque.
     */
    private SwipeMenuItem getMenuItemView(String text, int bgColor){
        return new SwipeMenuItem(this)
                .setText(text)
                .setTextSize(14)
                .setTextTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                .setTextColorResource(R.color.text_2)
                .setBackgroundColor(bgColor)
                .setWidth(DisplayUtil.dip2px(this, 80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the notify dialog's status on every resume while the dialog exists.
        if (favoriteNotifyDialog != null) favoriteNotifyDialog.refreshNotifyStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before onResume and reloads the visible tab each time the screen becomes visible.
        // The cart reloads coupons and then goods; favorites go through the login check in
        // loadData.
        if(isRefreshDataInOnStart){
            // 从其他页面返回时，onStart()方法比onResume()方法要先执行
            if(tabSelectedIndex != -1){
                changeTitleTab(false);
                loadData(true);
            }else{
                changeTitleTab(true);
                loadVipCoupon();
            }
        }
        // Resetting here means only the single return from technician details skips the reload.
        isRefreshDataInOnStart = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pending dismiss messages are dropped first so the handler never touches the popup after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds only the adapter of the visible tab so its rows lay out again for the new
        // configuration.
        if(tabSelectedIndex == -1){
            if(mGoodsAdapter != null) mGoodsAdapter.notifyDataSetChanged();
        }else if(tabSelectedIndex == 1){
            if(mTechnicianAdapter != null) mTechnicianAdapter.notifyDataSetChanged();
        }else if(tabSelectedIndex == 2){
            if(mPriceAdapter != null) mPriceAdapter.notifyDataSetChanged();
        }else if(tabSelectedIndex == 3){
            if(mServiceAdapter != null) mServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void myOnClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cart_back) {
            finish();
        }  else if (viewId == R.id.cart_btn_clear) {//清空购物车
            // The confirm dialog is offered only when CartManager holds goods; otherwise a hint
            // toast is shown.
            if(CartManager.getInstance(this).getGoodsTotalCount()!=0){
                showClearDialog();
            }else{
                MyToast.showToast(this, R.string.cart_no_goods_hint);
            }
        } else if (viewId == R.id.cart_no_goods_shopping) {
            // Opens the main screen, then a broadcast limited to this app's package asks it to
            // switch to its page 0.
            startActivity(new Intent(this, MainActivity.class));
            Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
            intent.putExtra("changeActivityId", 0);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (viewId == R.id.my_cart_title_tab_1) {
            // The styling is always applied, but the data work runs only when actually leaving
            // favorites.
            changeTitleTab(true);
            if(tabSelectedIndex == -1) return;
            tabSelectedIndex = -1;
            // Missing coupons trigger the full chain of coupons and then goods. Otherwise the
            // goods reload only when isNeedRefreshCart was set, for example after the price
            // favorites adapter reported a cart change.
            if(vipCouponList == null || vipCouponList.size() == 0){
                loadVipCoupon();
            }else if(isNeedRefreshCart){
                loadCartgoods();
            }
        } else if (viewId == R.id.my_cart_title_tab_2) {
            // Entering favorites always lands on the technician sub-tab with a fresh first page,
            // and changeTitleTab has already dropped any sort.
            changeTitleTab(false);
            if(tabSelectedIndex != -1) return;
            tabSelectedIndex = 1;
            loadData(true);
        } else if (viewId == R.id.my_collection_layout_tab1) {
            // Re-tapping the active sub-tab does nothing. With a sort active, the sort is cleared
            // and the list reloaded from offset 0; otherwise the cached list is reused unless it
            // is empty.
            if(tabSelectedIndex == 1) return;
            if(!MyTextUtil.isEmptyString(techSortType)){
                techSortType = null;
                setTechTagSelected(null, 0);
                loadDate(1, true);
            }else {
                if(technicianList == null || technicianList.size() == 0) loadDate(1, true);
                else refreshTechnicianView();
            }
            techListview.scrollToPosition(0);
        } else if (viewId == R.id.my_collection_layout_tab2) {
            if(tabSelectedIndex == 2) return;
            // Prices are fetched only the first time or while the list is empty; after that the
            // cached list is just rebound.
            if(mPrices == null || mPrices.size() == 0) loadDate(2, true);
            else refreshPricesContent();
            mWallterFallView.scrollToPosition(0);
        } else if (viewId == R.id.my_collection_layout_tab3) {
            if(tabSelectedIndex == 3) return;
            if(mServices == null || mServices.size() == 0) loadDate(3, true);
            else refreshServiceContent();
            mWallterFallView.scrollToPosition(0);
        } else if (viewId == R.id.my_collection_tech_btn_tag_1) {
            // Sort tags act only on the technician sub-tab. Tag 1 cycles null to DESC, DESC to
            // ASC, and ASC back to DESC; in setTechTagSelected, 1 draws the descending arrow and 2
            // the ascending one.
            if(tabSelectedIndex != 1) return;
            if(TextUtils.equals(techSortType, FAVORITE_TIME_DESC)){
                techSortType = FAVORITE_TIME_ASC;
                setTechTagSelected(btnTechTag_1, 2);
            }else{
                setTechTagSelected(btnTechTag_1, 1);
                techSortType = FAVORITE_TIME_DESC;
            }
            // The third argument scrolls the list to the top once the reordered first page
            // arrives.
            loadDate(1, true, true);
        } else if (viewId == R.id.my_collection_tech_btn_tag_2) {
            if(tabSelectedIndex != 1) return;
            if(TextUtils.equals(techSortType, FAVORITE_NUM_DESC)){
                techSortType = FAVORITE_NUM_ASC;
                setTechTagSelected(btnTechTag_2, 2);
            }else{
                setTechTagSelected(btnTechTag_2, 1);
                techSortType = FAVORITE_NUM_DESC;
            }
            loadDate(1, true, true);
        } else if (viewId == R.id.my_collection_tech_btn_tag_3) {
            if(tabSelectedIndex != 1) return;
            // Tags 3 and 4 start ascending instead: first tap ASC, then DESC, then ASC again.
            if(TextUtils.equals(techSortType, APPOINT_TIME_ASC)){
                setTechTagSelected(btnTechTag_3, 1);
                techSortType = APPOINT_TIME_DESC;
            }else {
                techSortType = APPOINT_TIME_ASC;
                setTechTagSelected(btnTechTag_3, 2);
            }
            loadDate(1, true, true);
        } else if (viewId == R.id.my_collection_tech_btn_tag_4) {
            if(tabSelectedIndex != 1) return;
            if(TextUtils.equals(techSortType, DISTANCE_ASC)){
                setTechTagSelected(btnTechTag_4, 1);
                techSortType = DISTANCE_DESC;
            }else {
                techSortType = DISTANCE_ASC;
                setTechTagSelected(btnTechTag_4, 2);
            }
            loadDate(1, true, true);
        } else if (viewId == R.id.collection_btn_clear) {
            // One confirm dialog serves all three sub-tabs, with the title and message naming what
            // will be removed. Any other index closes it and returns without a request.
            MyConfirmDialog clearDialog = new MyConfirmDialog(this);
            if(tabSelectedIndex == 1){
                clearDialog.setTitle("清理已暂停服务的技师");
                clearDialog.setMessage("确定要将已暂停服务的技师从列表中清除吗？");
            }else if(tabSelectedIndex == 2){
                clearDialog.setTitle("清理已下架项目");
                clearDialog.setMessage("确定要将已下架的项目从列表中清除吗？");
            }else if(tabSelectedIndex == 3){
                clearDialog.setTitle("清理已下架店铺");
                clearDialog.setMessage("确定要将已下架的店铺从列表中清除吗？");
            }else{
                clearDialog.dismiss();
                return;
            }
            clearDialog.setNegativeButton("取消", null);
            clearDialog.setPositiveButton("确定清除", v1 -> {
                // tabSelectedIndex is read when the button is tapped, so the batch clean targets
                // the sub-tab shown at that moment.
                requestDeleteFavoriteBatch(tabSelectedIndex);
                clearDialog.dismiss();
            });
        } else if (viewId == R.id.collection_btn_set_notify) {
            // Fetches the current notify settings and opens the settings dialog.
            loadNoticeInfo(true);
        } else if (viewId == R.id.my_collection_notice_float_close) {
            closeNotiveFloat();
        }
    }

    /**
     * Acts only while the float is visible: it hides the float and records, through DB, that it
     * has been seen.
     */
    private void closeNotiveFloat(){
        if(ivNoticeFloat != null && ivNoticeFloat.getVisibility() == View.VISIBLE){
            ivNoticeFloat.setVisibility(View.GONE);
            DB.saveFavoriteNotifyFirst(this);
        }
    }

    /**
     * Resets all four tags to unselected gray with the neutral arrow, then highlights btnSelected.
     * Null leaves every tag neutral, and any type other than 2 draws the descending arrow.
     */
    private void setTechTagSelected(TextView btnSelected, int type){
        // 未选中0，降序1，升序2
        btnTechTag_1.setSelected(false);
        btnTechTag_2.setSelected(false);
        btnTechTag_3.setSelected(false);
        btnTechTag_4.setSelected(false);

        btnTechTag_1.setBackgroundResource(R.drawable.view_shape_r12_gray1_bg);
        btnTechTag_2.setBackgroundResource(R.drawable.view_shape_r12_gray1_bg);
        btnTechTag_3.setBackgroundResource(R.drawable.view_shape_r12_gray1_bg);
        btnTechTag_4.setBackgroundResource(R.drawable.view_shape_r12_gray1_bg);

        MyTextUtil.setTextViewRightDrawable(this, btnTechTag_1, R.mipmap.img_favorite_tech_tag_arrow_0);
        MyTextUtil.setTextViewRightDrawable(this, btnTechTag_2, R.mipmap.img_favorite_tech_tag_arrow_0);
        MyTextUtil.setTextViewRightDrawable(this, btnTechTag_3, R.mipmap.img_favorite_tech_tag_arrow_0);
        MyTextUtil.setTextViewRightDrawable(this, btnTechTag_4, R.mipmap.img_favorite_tech_tag_arrow_0);

        if(btnSelected != null){
            btnSelected.setSelected(true);
            btnSelected.setBackgroundResource(R.drawable.view_favorite_tech_tag_red);

            int iconId;
            if((type == 2)){
                iconId = R.mipmap.img_favorite_tech_tag_arrow_2;
            }else{
                iconId = R.mipmap.img_favorite_tech_tag_arrow_1;
            }

            MyTextUtil.setTextViewRightDrawable(this, btnSelected, iconId);
        }
    }

    /**
     * Switches the title tab styling and which container is visible, and records the choice in
     * isCartView. On the cart side, the clear button appears only when goods exist. On the
     * favorites side, any sort is dropped so the next technician load uses the default order.
     */
    private void changeTitleTab(boolean isCart){
        isCartView = isCart;
        if(isCart){
            mTitleTab1.setBackgroundResource(R.drawable.view_title_tab_shape_r8_white);
            mTitleTab1.getPaint().setFakeBoldText(true);
            mTitleTab2.setBackgroundResource(R.color.translucent);
            mTitleTab2.getPaint().setFakeBoldText(false);

            if(CartManager.getInstance(this).getGoodsTotalCount() > 0)
                btnClear.setVisibility(View.VISIBLE);
            else btnClear.setVisibility(View.GONE);

            cartLayout.setVisibility(View.VISIBLE);
            btnCollectionClear.setVisibility(View.GONE);
            btnSetNotify.setVisibility(View.GONE);
            ivNoticeFloat.setVisibility(View.GONE);
            collectionLayout.setVisibility(View.GONE);
        }else{
            mTitleTab1.setBackgroundResource(R.color.translucent);
            mTitleTab1.getPaint().setFakeBoldText(false);
            mTitleTab2.setBackgroundResource(R.drawable.view_title_tab_shape_r8_white);
            mTitleTab2.getPaint().setFakeBoldText(true);

            btnClear.setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
            btnCollectionClear.setVisibility(View.VISIBLE);
            collectionLayout.setVisibility(View.VISIBLE);

            if(!MyTextUtil.isEmptyString(techSortType)){
                techSortType = null;
                setTechTagSelected(null, 0);
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyCartActivity";
    }

    /**
     * 初始化ListView的监听器
     */
    private void initCartListener() {
        // Acts only while the cart is visible, toggling the empty layout and the clear button from
        // CartManager's current goods count.
        mListener = () -> {
            if(isCartView){
                if (CartManager.getInstance(this).getGoodsTotalCount() > 0) {
                    mCartNullLayout.setVisibility(View.GONE);
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    mCartNullLayout.setVisibility(View.VISIBLE);
                    btnClear.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Only the placeholder is null-checked; btnClear is hidden unconditionally.
     */
    private void setViewForCartNull() {
        if (mCartNullLayout != null) {
            mCartNullLayout.setVisibility(View.VISIBLE);
        }
        btnClear.setVisibility(View.GONE);
    }

    /**
     * Fetches VIP coupons and then always continues to loadCartgoods, on success or failure, so
     * the cart still loads without coupons. On success the list is cleared and refilled; a missing
     * "data" array leaves it empty, so the next cart tab tap asks again.
     */
    private void loadVipCoupon(){
        String couponUrl = DaowayApplication.BASE_URL + "/daoway/rest/coupon/vip_coupon";
        DownloadTask couponTask = new DownloadTask();
        couponTask.mUrl = couponUrl;
        couponTask.mTag = "loadCartServicePrice1";
        couponTask.mId = couponTask.mTag;
        couponTask.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(couponTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONArray array = result.optJSONArray("data");
                if(vipCouponList == null) vipCouponList = new ArrayList<>();
                else vipCouponList.clear();

                if (array != null) {
                    JSONObject object;
                    Gson gson = GsonFactory.getSingletonGson();
                    String jsonString;
                    Coupon coupon;
                    for (int i = 0; i < array.length(); i++) {
                        object = array.optJSONObject(i);
                        // Each element is turned back into JSON text and parsed into a Coupon with
                        // the shared Gson instance.
                        jsonString = object.toString();
                        coupon = gson.fromJson(jsonString, Coupon.class);
                        vipCouponList.add(coupon);
                    }
                }
                loadCartgoods();
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                loadCartgoods();
            }
        });
    }

    private void loadCartgoods() {
        // The progress dialog shown here is hidden by setViewForCartGoods on both the success and
        // the failure path.
        showProgressDialog();
        User user = UserManager.getInstance(this).getUser();
        // Falls back to an empty id when nobody is logged in.
        String userId = user != null ? user.getUserId() : "";
        CartManager.getInstance(this).loadCartServicePrice(userId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // CartManager is marked loaded and cleared before the rebuild, so its counts come
                // only from this response.
                CartManager.getInstance(MyCartActivity.this).setLoadingSuccess();
                JSONArray array = result.optJSONArray("data");
                JSONObject object;
                if (serviceList == null) {
                    serviceList = new ArrayList<>();
                } else {
                    serviceList.clear();
                }
                // The cart is now fresh, so a pending refresh request is dropped.
                isNeedRefreshCart = false;

                CartManager.getInstance(MyCartActivity.this).clear();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        object = array.optJSONObject(i);
                        // Only entries whose state is 1 are registered or shown; every other entry
                        // is skipped entirely and affects neither counts nor rows.
                        if(object.optInt("state") == 1){
                            Price price = new Price();
                            String serviceId = object.optString("serviceId");
                            JSONArray promotionArray = object.optJSONArray("promotion");
                            List<Promotion.TotalReduceEntity> promotionList = new ArrayList<>();
                            // Missing numbers in a promotion tier default to 0, and a missing
                            // priceId to an empty string.
                            if(promotionArray != null){
                                for(int j = 0; j < promotionArray.length(); j++){
                                    JSONObject promotionObject = promotionArray.optJSONObject(j);
                                    Promotion.TotalReduceEntity promotion = new Promotion.TotalReduceEntity();
                                    promotion.setReduce(promotionObject.optDouble("reduce", 0));
                                    promotion.setTotal(promotionObject.optDouble("total", 0));
                                    promotion.setType(promotionObject.optString("type"));
                                    promotion.setPriceId(promotionObject.optString("priceId", ""));

                                    promotionList.add(promotion);
                                }
                            }
                            price.setTotalPromotions(promotionList);

                            price.setId(object.optString("priceId"));
                            price.setServiceId(serviceId);
                            price.setPicUrl(object.optString("picUrl"));
                            price.setCartId(object.optString("cartId"));
                            price.setRootcategoryid(object.optString("category"));
                            price.setName(object.optString("name"));
                            price.setPrice(object.optDouble("price", 0));
                            price.setPriceUnit(object.optString("priceUnit"));
                            price.setVipPrice(object.optDouble("vipPrice", 0));
                            price.setIsVip(object.optInt("isVip"));
                            price.setSkuName(object.optString("skuName"));
                            price.setSkuUnit(object.optString("skuUnit"));
                            price.setSkuPrice(object.optDouble("skuPrice", 0));
                            price.setSkuVipPrice(object.optDouble("skuVipPrice", 0));
                            price.setHasEvent(object.optBoolean("hasEvent"));
                            price.setUseSku(object.optInt("useSku"));
                            price.setLimitNum(object.optInt("limitNum"));
                            price.setStockNum(object.optInt("stockNum"));
                            price.setMinBuyNum(object.optString("minBuyNum"));
                            price.setQuantity(object.optInt("quantity"));
                            price.setPriceType(object.optString("priceTypeStr"));
                            price.setAccessionPrice(object.optDouble("accessionPrice", 0));

                            // Registers the price and its quantity with CartManager; these feed
                            // getGoodsTotalCount and the id lists used when the cart is cleared.
                            CartManager.getInstance(MyCartActivity.this)
                                    .refreshServicePriceCount(serviceId, price, price.getQuantity());

                            //向serviceList中添加数据
                            CartService cartService = null;
                            // Defaults to 1 when absent. Only with 1 does a price join an existing
                            // row with the same serviceId; otherwise it always starts its own row.
                            // For example, two prices of one service become one row with 1 but two
                            // rows with 0.
                            int isManyItems = object.optInt("isManyItems", 1);

                            int serviceIndex = -1;
                            for(int j = 0 ; j < serviceList.size(); j++){
                                if(isManyItems == 1 && TextUtils.equals(serviceId, serviceList.get(j).getServiceId())){
                                    serviceIndex = j;
                                    break;
                                }
                            }

                            long modifyTime = object.optLong("modifyTime");
                            price.setModifyTime(modifyTime);

                            if(serviceIndex != -1){
                                cartService = serviceList.get(serviceIndex);
                                cartService.getPrices().add(price);
                                // The row keeps the newest time of its prices, which later orders
                                // the rows. For example, prices at 100 and 250 give the row 250.
                                if(cartService.getModifyTime() < modifyTime) cartService.setModifyTime(modifyTime);
                            }else{
                                cartService = new CartService();
                                cartService.setServiceId(serviceId);
                                cartService.setServiceName(object.optString("serviceName"));
                                cartService.setFixFee(object.optDouble("fixFee", 0));
                                cartService.setNoFixFeePrice(object.optDouble("noFixFeePrice", 0));
                                cartService.setMinBuyPrice(object.optDouble("minBuyPrice", 0));
                                cartService.setIsManyItems(isManyItems);
                                cartService.setModifyTime(modifyTime);
                                cartService.getPrices().add(price);
                                serviceList.add(cartService);
                            }
                        }
                    }
                }
                // Both the success and the failure path end here, which also closes the progress
                // dialog.
                setViewForCartGoods();
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                MyToast.showToast(MyCartActivity.this, msg);
                // On failure serviceList is untouched, so rows from the previous load, if any, are
                // shown again.
                setViewForCartGoods();
            }
        });
    }

    /**
     * Sorts newest first, prices within each row and then the rows by their group time; for
     * example, times 300, 100 and 200 become 300, 200, 100. The adapter is created once over
     * serviceList, and later loads refill that same list and call refreshData.
     */
    private void setViewForCartGoods(){
        hideProgressDialog();
        if(serviceList != null && !serviceList.isEmpty()){
            for(CartService service : serviceList){
                Collections.sort(service.getPrices(), (o1, o2) -> Long.compare(o2.getModifyTime(), o1.getModifyTime()));
            }
            Collections.sort(serviceList, (o1, o2) -> Long.compare(o2.getModifyTime(), o1.getModifyTime()));

            mCartNullLayout.setVisibility(View.GONE);
            // The clear button is shown only while the cart tab is visible.
            if(isCartView) btnClear.setVisibility(View.VISIBLE);
            if (mGoodsAdapter == null) {
                mGoodsAdapter = new CartGoodsAdapter(this, mListener, serviceList, vipCouponList);
                listview.setAdapter(mGoodsAdapter);
            }else{
                mGoodsAdapter.setVipCouponList(vipCouponList);
                mGoodsAdapter.refreshData();
            }
        }else{
            setViewForCartNull();
        }
    }

    /**
     * Offers two actions. Delete joins CartManager's service ids with commas, e.g. "a,b,c",
     * removes them server-side and then empties the local cart; it returns silently when no user
     * is logged in. Move to favorites first adds every cart price to favorites, then passes the
     * server's "data" text to requestRemoveCart, which shows it after the cart is emptied.
     */
    private void showClearDialog(){
        MyMultiButtonDialog mDialog = new MyMultiButtonDialog(this);
        mDialog.setTitle("确认要移除所有项目吗？");
        mDialog.setMessage("您也可以将这些项目移入到“我的-关注服务”内，以便再次选择订购");
        mDialog.setCancelButton("取消", null);
        mDialog.setButton1("确认删除", v1 -> {
            ArrayList<String> prices = CartManager.getInstance(this).getServiceIds();
            StringBuilder strBuilder = new StringBuilder();
            if(prices != null){
                for(String _price : prices){
                    if(strBuilder.length() > 0) strBuilder.append(",");
                    strBuilder.append(_price);
                }
            }

            User user = UserManager.getInstance(this).getUser();
            if(user == null) return;
            CartManager.getInstance(this).requestDeleteFromCart(user.getUserId(), strBuilder.toString(), new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject obj) {
                    CartManager.getInstance(MyCartActivity.this).clearAndSave();
                    setViewForCartNull();
                    mDialog.dismiss();
                }

                @Override
                public void onFail(String msg, int errCode, boolean isError) {
                    MyToast.showToast(MyCartActivity.this, msg, isError);
                }
            });
        });
        mDialog.setButton2("移入关注", v1 -> {
            requestMove2Favorite(null, null, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    String msg = result.optString("data");
                    requestRemoveCart(mDialog, msg);
                }

                @Override
                public void onFail(String msg, int errCode, boolean isError) {
                    // Closes the progress dialog that requestMove2Favorite opened before the
                    // request.
                    hideProgressDialog();
                    MyToast.showDialog(MyCartActivity.this, msg);
                }
            });
        });
    }

    /**
     * Same server-side removal as the delete button, but it also closes the progress dialog left
     * by the favorites request and toasts msg. mDialog may be null.
     */
    private void requestRemoveCart(MyMultiButtonDialog mDialog, String msg){
        User user = UserManager.getInstance(this).getUser();
        if(user == null) return;

        ArrayList<String> prices = CartManager.getInstance(this).getServiceIds();
        StringBuilder strBuilder = new StringBuilder();
        if(prices != null){
            for(String price : prices){
                if(strBuilder.length() > 0) strBuilder.append(",");
                strBuilder.append(price);
            }
        }

        CartManager.getInstance(this)
                .requestDeleteFromCart(user.getUserId(), strBuilder.toString(), new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        CartManager.getInstance(MyCartActivity.this).clearAndSave();
                        hideProgressDialog();
                        setViewForCartNull();
                        if(mDialog != null) mDialog.dismiss();
                        MyToast.showToast(MyCartActivity.this, msg);
                    }

                    @Override
                    public void onFail(String msg, int errCode, boolean isError) {
                        hideProgressDialog();
                        MyToast.showToast(MyCartActivity.this, msg, isError);
                    }
                });
    }

    /**
     * Public so that code outside this activity can close the progress dialog.
     */
    public void cancelProgressBarDialog(){
        hideProgressDialog();
    }

    /**
     * Resolves the price ids in this order: sPriceIds as given; otherwise the keys of service
     * sId's cart map; otherwise CartManager's whole-cart id string. The trailing comma is then
     * cut, e.g. "p1,p2," becomes "p1,p2". An empty key set for sId returns early and never calls
     * the listener.
     */
    public void requestMove2Favorite(String sId, String sPriceIds, MyDownloadListener listener){
        String prices = sPriceIds;
        if(prices == null){
            StringBuilder strBuilder = new StringBuilder();
            if(sId != null) {
                for(String priceId : CartManager.getInstance(this).getCartService(sId).keySet()){
                    strBuilder.append(priceId).append(",");
                }
            }else{
                strBuilder.append(CartManager.getInstance(this).getGoodsTotalPriceId()).append(",");
            }
            int pSize = strBuilder.length();
            if(pSize == 0) return;
            prices = strBuilder.toString().substring(0, pSize - 1);
        }

        // The progress dialog opened here must be closed by the caller's listener.
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("priceIds", prices);
        User user = UserManager.getInstance(this).getUser();
        String userId = user != null? user.getUserId() : "";
        String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/" + userId + "/add_favorite";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "requestMove2Favorite";
        task.mId = task.mTag;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, listener);
    }

    /**
     * Makes sure a user exists before loading favorites. When loginFromLocal returns false, the
     * screen restarts from the splash; when it accepts, loading happens in its success callback,
     * and a local failure leaves the screen as it is.
     */
    private void loadData(final boolean isRefresh) {
        if(UserManager.getInstance(this).getUser() == null){
            if(!UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    loadDate(tabSelectedIndex, isRefresh);
                }

                @Override
                public void onFail(String msg, int errCode, boolean realFail) {
                }
            })){
                // 本地登录数据已清空，重新启动
                openSplash();
                finish();
            }

        }else{
            loadDate(tabSelectedIndex, isRefresh);
        }
    }

    /**
     * Visual only, with no data loading. Index 1 and the default case, -1 included, draw the
     * technician sub-tab with the sort tags visible; 2 and 3 hide the tags.
     */
    private void refreshTabSelected(){
        switch (tabSelectedIndex){
            case 1:
                techTagLayout.setVisibility(View.VISIBLE);
                tvTab1.setSelected(true);
                tvTab2.setSelected(false);
                tvTab3.setSelected(false);

                tvTab1.getPaint().setFakeBoldText(true);
                tvTab2.getPaint().setFakeBoldText(false);
                tvTab3.getPaint().setFakeBoldText(false);

                MyTextUtil.setTextViewBottomDrawable(tvTab1, R.mipmap.img_favorite_tab_line);
                MyTextUtil.clearTextViewDrawable(tvTab2);
                MyTextUtil.clearTextViewDrawable(tvTab3);
                break;
            case 2:
                techTagLayout.setVisibility(View.GONE);
                tvTab1.setSelected(false);
                tvTab2.setSelected(true);
                tvTab3.setSelected(false);

                tvTab1.getPaint().setFakeBoldText(false);
                tvTab2.getPaint().setFakeBoldText(true);
                tvTab3.getPaint().setFakeBoldText(false);

                MyTextUtil.clearTextViewDrawable(tvTab1);
                MyTextUtil.setTextViewBottomDrawable(tvTab2, R.mipmap.img_favorite_tab_line);
                MyTextUtil.clearTextViewDrawable(tvTab3);
                break;
            case 3:
                techTagLayout.setVisibility(View.GONE);
                tvTab1.setSelected(false);
                tvTab2.setSelected(false);
                tvTab3.setSelected(true);

                tvTab1.getPaint().setFakeBoldText(false);
                tvTab2.getPaint().setFakeBoldText(false);
                tvTab3.getPaint().setFakeBoldText(true);

                MyTextUtil.clearTextViewDrawable(tvTab1);
                MyTextUtil.clearTextViewDrawable(tvTab2);
                MyTextUtil.setTextViewBottomDrawable(tvTab3, R.mipmap.img_favorite_tab_line);
                break;
            default:
                techTagLayout.setVisibility(View.VISIBLE);
                tvTab1.setSelected(true);
                tvTab2.setSelected(false);
                tvTab3.setSelected(false);

                tvTab1.getPaint().setFakeBoldText(true);
                tvTab2.getPaint().setFakeBoldText(false);
                tvTab3.getPaint().setFakeBoldText(false);

                MyTextUtil.setTextViewBottomDrawable(tvTab1, R.mipmap.img_favorite_tab_line);
                MyTextUtil.clearTextViewDrawable(tvTab2);
                MyTextUtil.clearTextViewDrawable(tvTab3);
        }
    }

    /**
     * Defaults isScrollTop to false for callers that keep the scroll position.
     */
    private void loadDate(int curIndex, final boolean isRefresh){
        loadDate(curIndex, isRefresh, false);
    }

    /**
     * Index 2 loads prices and 1 loads a technician page; any other index loads services. Prices
     * and services replace their whole list each time, while technicians page by techNextPage.
     */
    private void loadDate(int curIndex, final boolean isRefresh, final boolean isScrollTop){
        if (curIndex == 2) {
            // Closed by refreshPricesContent on success or in onFail.
            mProgressBarDialog.show();
            ServiceManager.getInstance(this).loadCollectionPrices(new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    JSONArray array = result.optJSONArray("data");
                    // Parsed into a temporary list first, so mPrices changes only after the whole
                    // response has been read.
                    ArrayList<Price> addPrices = new ArrayList<>();
                    if (array != null) {
                        JSONObject object;
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < array.length(); i++) {
                            object = array.optJSONObject(i);
                            String jsonString = object.toString();
                            Price price = gson.fromJson(jsonString, Price.class);
                            addPrices.add(price);
                        }
                    }

                    if (mPrices == null) {
                        mPrices = new ArrayList<>();
                    } else {
                        mPrices.clear();
                    }

                    mPrices.addAll(addPrices);
                    refreshPricesContent();
                }

                @Override
                public void onFail(String msg, int errCode, boolean isError) {
                    MyToast.showToast(MyCartActivity.this, msg);
                    if (mProgressBarDialog != null) mProgressBarDialog.cancel();
                    if (mWallterFallView != null) mWallterFallView.refreshComplete();
                }
            });
        } else if(curIndex == 1){
            if (isRefresh) {
                // A refresh restarts at offset 0 and shows the progress dialog; load-more keeps
                // the offset and shows no dialog.
                techNextPage = 0;
                mProgressBarDialog.show();
            }
            // Page size 20, the current sort key (null for the default order), and a fixed origin
            // tag.
            ServiceManager.getInstance(this).loadCollectionTechs(techNextPage, 20, techSortType, "cartPage", new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    JSONArray array = result.optJSONArray("data");
                    ArrayList<Technician> addTechs = new ArrayList<>();
                    if(array != null && array.length() > 0){
                        JSONObject object;
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < array.length(); i++) {
                            object = array.optJSONObject(i);
                            String jsonString = object.toString();
                            Technician tech = gson.fromJson(jsonString, Technician.class);
                            tech.setFavorite(true);
                            boolean isAdd = true;
                            // When appending, technicians already listed with the same dwid are
                            // skipped so overlapping pages add no duplicate rows; a refresh skips
                            // this check because the list is cleared below.
                            if(!isRefresh && technicianList != null){
                                for(Technician tech_old : technicianList){
                                    if(TextUtils.equals(tech_old.getDwid(), tech.getDwid())){
                                        isAdd = false;
                                        break;
                                    }
                                }
                            }
                            if(isAdd) addTechs.add(tech);
                        }

                        // Advances only after a non-empty page, even if every row was a duplicate;
                        // for example, 0 becomes 20 after the first page, and an empty page leaves
                        // it unchanged.
                        techNextPage += 20;
                    }

                    if (technicianList == null) {
                        technicianList = new ArrayList<>();
                    } else if(isRefresh){
                        technicianList.clear();
                    }

                    technicianList.addAll(addTechs);
                    // The first argument is whether the whole list is empty, the second whether
                    // this call added rows; a page made only of duplicates therefore ends paging.
                    techListview.loadMoreFinish(technicianList.isEmpty(),!addTechs.isEmpty());
                    refreshTechnicianView();
                    if(isScrollTop) techListview.scrollToPosition(0);
                }

                @Override
                public void onFail(String msg, int errCode, boolean isError) {
                    MyToast.showToast(MyCartActivity.this, msg);
                    // Reports a non-empty list with more to come, so load-more can be retried
                    // after a failure.
                    if(techListview != null) techListview.loadMoreFinish(false, true);
                    if(mProgressBarDialog != null) mProgressBarDialog.cancel();
                    if(mWallterFallView != null) mWallterFallView.refreshComplete();
                }
            });
        } else {
            mProgressBarDialog.show();
            ServiceManager.getInstance(this).loadCollectionServices(new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    JSONArray array = result.optJSONArray("data");
                    // Like prices, services are parsed fully before mServices is cleared and
                    // refilled.
                    ArrayList<Service1> mNewServices = new ArrayList<>();
                    if (array != null) {
                        JSONObject object;
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < array.length(); i++) {
                            object = array.optJSONObject(i);
                            String jsonString = object.toString();
                            Service1 service = gson.fromJson(jsonString, Service1.class);
                            mNewServices.add(service);
                        }
                    }

                    if (mServices == null) {
                        mServices = new ArrayList<Service1>();
                    } else {
                        mServices.clear();
                    }
                    mServices.addAll(mNewServices);
                    refreshServiceContent();
                }

                @Override
                public void onFail(String msg, int errCode, boolean isError) {
                    MyToast.showToast(MyCartActivity.this, msg);
                    if (mProgressBarDialog != null) mProgressBarDialog.cancel();
                    if (mWallterFallView != null) mWallterFallView.refreshComplete();
                }
            });
        }
    }

    /**
     * Sets index 3 itself, so showing services also switches the sub-tab. The grid gets
     * mServiceAdapter back if the price adapter was attached, and the service list never pages.
     */
    protected void refreshServiceContent() {
        tabSelectedIndex = 3;
        refreshTabSelected();

        mWallterFallView.setVisibility(View.VISIBLE);
        techListview.setVisibility(View.GONE);
        btnSetNotify.setVisibility(View.GONE);
        ivNoticeFloat.setVisibility(View.GONE);

        mProgressBarDialog.cancel();
        if (mServiceAdapter == null) {
            mServiceAdapter = new ServiceFavoriteAdapter(this, mServices, "myshops",
                    this::delFaveriteAndRefresh);
            mWallterFallView.setAdapter(mServiceAdapter);
        } else {
            if(mWallterFallView.getAdapter() != mServiceAdapter)
                mWallterFallView.setAdapter(mServiceAdapter);
            mServiceAdapter.notifyDataSetChanged();
        }

        // The shared placeholder gets this sub-tab's text and icon when the list is empty.
        if(mServiceAdapter.getItemCount() > 0){
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
            noDataTv.setText("期待您的光顾~");
            setTextViewTopDrawable(noDataTv,R.mipmap.img_nodata_favorite_icon);
        }

        mWallterFallView.refreshComplete();
        mWallterFallView.setNoMore(true);

    }

    /**
     * Sets index 2 and attaches the price adapter. Its callbacks remove an unfollowed item locally
     * and flag the cart for a reload after a cart change.
     */
    protected void refreshPricesContent() {
        tabSelectedIndex = 2;
        refreshTabSelected();

        mWallterFallView.setVisibility(View.VISIBLE);
        techListview.setVisibility(View.GONE);
        btnSetNotify.setVisibility(View.GONE);
        ivNoticeFloat.setVisibility(View.GONE);

        mProgressBarDialog.cancel();

        if (mPriceAdapter == null) {
            mPriceAdapter = new PriceFavoriteAdapter(this, mPrices, "myitems", new PriceFavoriteAdapter.MyOnRefreshListener() {
                @Override
                public void onRefresh(String id) {
                    delPriceFaveriteAndRefresh(id);
                }

                @Override
                public void onChangeCartStatus() {
                    isNeedRefreshCart = true;
                }
            });
            mWallterFallView.setAdapter(mPriceAdapter);
        } else {
            if(mWallterFallView.getAdapter() != mPriceAdapter)
                mWallterFallView.setAdapter(mPriceAdapter);
            mPriceAdapter.notifyDataSetChanged();
        }
        if(mPriceAdapter.getItemCount() > 0){
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
            noDataTv.setText("好服务期待您的发现~");
            setTextViewTopDrawable(noDataTv,R.mipmap.img_nodata_favorite_icon);
        }
        mWallterFallView.refreshComplete();
    }

    /**
     * Sets index 1, hides the grid and shows the technician list with the notify button, plus the
     * float while DB still reports the first visit. The adapter is created once over
     * technicianList and only notified afterwards.
     */
    protected void refreshTechnicianView() {
        tabSelectedIndex = 1;
        refreshTabSelected();

        mWallterFallView.setVisibility(View.GONE);
        techListview.setVisibility(View.VISIBLE);
        btnSetNotify.setVisibility(View.VISIBLE);
        if(DB.getIsFavoriteNotifyFirst(this)) ivNoticeFloat.setVisibility(View.VISIBLE);

        mProgressBarDialog.cancel();
        if (mTechnicianAdapter != null) {
            mTechnicianAdapter.notifyDataSetChanged();
        } else {
            mTechnicianAdapter = new AppointTechAdapter(this, technicianList, true);
            mTechnicianAdapter.setItemClickListener(v -> {
                try{
                    // The row view's tag holds its position; a missing or wrong tag throws, and
                    // the exception is caught here.
                    openTechnicianInfoActivity((int)v.getTag(), technicianList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
            // The adapter reports the notify switch, and a bottom toast shows the new state.
            mTechnicianAdapter.setCallBackListener(MyCartActivity.this::showNoticeToast);
            mTechnicianAdapter.setRecyclerView(techListview);
            techListview.setAdapter(mTechnicianAdapter);
        }

        if(mTechnicianAdapter.getItemCount() > 0){
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
            noDataTv.setText("暂无关注技师");
            setTextViewTopDrawable(noDataTv, R.mipmap.img_nodata_favorite_icon);
        }

        // Ends any pull-to-refresh started on the grid before the switch to technicians.
        mWallterFallView.refreshComplete();
    }

    /**
     * Called by the service adapter after an unfollow. It removes the first entry with that id,
     * sets RESULT_OK for the launching activity, and shows the placeholder when the list is empty.
     */
    private void delFaveriteAndRefresh(String id){
        if (mServices == null) return;
        setResult(RESULT_OK);
        for (int i = 0; i < mServices.size(); i++) {
            if (TextUtils.equals(mServices.get(i).getId(), id)) {
                mServices.remove(i);
                break;
            }
        }
        mServiceAdapter.notifyDataSetChanged();
        if(mServiceAdapter.getItemCount() > 0){
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the service version, but it also resets the placeholder text and icon, which are
     * shared with the other sub-tabs.
     */
    private void delPriceFaveriteAndRefresh(String id) {
        if (mPrices == null) return;
        setResult(RESULT_OK);
        for (int i = 0; i < mPrices.size(); i++) {
            if (TextUtils.equals(mPrices.get(i).getId(), id)) {
                mPrices.remove(i);
                break;
            }
        }
        mPriceAdapter.notifyDataSetChanged();

        if(mPriceAdapter.getItemCount() > 0){
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
            noDataTv.setText("好服务期待您的发现~");
            setTextViewTopDrawable(noDataTv, R.mipmap.img_nodata_favorite_icon);
        }

    }

    /**
     * The id is read up front, and an invalid position returns silently. With no user in memory,
     * loginFromLocal retries with the same position on success or shows the login dialog on
     * failure. The task id includes the technician id, so unfollows of different technicians form
     * separate tasks.
     */
    private void deleteFavoriteTech(int position) {
        final String id;
        try {
            id = technicianList.get(position).getDwid();
        } catch (Exception e) {
            return;
        }
        setResult(RESULT_OK);

        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    deleteFavoriteTech(position);
                }

                @Override
                public void onFail(String msg, int errCode, boolean realFail) {
                    LoginDialog dialog = LoginDialog.getInstance();
                    dialog.setInfo(MyCartActivity.this);
                }
            });
            return;
        }

        mProgressBarDialog.show();
        String urlStr = DaowayApplication.BASE_URL +
                "/daoway/rest/favorites/technician/" + user.getUserId() + "/del?techId=" + id;
        Community community = CommunityManager.getInstance(this).getCommunity();
        // The location query is added only when a community is selected.
        if (community != null) {
            urlStr += "&lat=" + community.getLat() + "&lot=" + community.getLot();
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = urlStr;
        task.mTag = "deleteFavoriteTech";
        task.mId = task.mTag + id;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Removes the row of the unfollowed technician, matched by its id.
                if(technicianList != null){
                    for(int i = 0; i < technicianList.size(); i++){
                        if(TextUtils.equals(technicianList.get(i).getDwid(), id)){
                            technicianList.remove(i);
                            break;
                        }
                    }
                }
                // Whole-list notify, followed by closing the progress dialog opened before the
                // request.
                if(mTechnicianAdapter != null) mTechnicianAdapter.notifyDataSetChanged();
                if(mProgressBarDialog != null) mProgressBarDialog.cancel();
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                MyToast.showToast(MyCartActivity.this, msg, isError);
                if(mProgressBarDialog != null) mProgressBarDialog.cancel();
            }
        });
    }

    /**
     * The type picks the path suffix for technicians (1), prices (2) or services (3), and the
     * request is a POST with no body fields. On success, loadData(true) reloads the current
     * sub-tab, and that reload closes the progress dialog.
     */
    private void requestDeleteFavoriteBatch(final int type) {
        setResult(RESULT_OK);

        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    requestDeleteFavoriteBatch(type);
                }

                @Override
                public void onFail(String msg, int errCode, boolean realFail) {
                    LoginDialog dialog = LoginDialog.getInstance();
                    dialog.setInfo(MyCartActivity.this);
                }
            });
            return;
        }

        mProgressBarDialog.show();
        RequestParams params = new RequestParams();
        params.setPost(true);
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/favorites/")
                .append(user.getUserId());

        if (type == 1) {
            pathBuilder.append("/tech/clean");
        } else if (type == 2) {
            pathBuilder.append("/price/clean");
        } else if(type == 3){
            pathBuilder.append("/service/clean");
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = pathBuilder.toString();
        task.mTag = "deleteFavoriteBatch";
        task.mId = task.mTag;
        task.requestParams = params;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                loadData(true);
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                MyToast.showToast(MyCartActivity.this, msg, isError);
                if(mProgressBarDialog != null) mProgressBarDialog.cancel();
            }
        });
    }

    // 提示技师关注设置已开启或已关闭
    private void showNoticeToast(boolean isOpen) {
        // cartLayout is the anchor passed to showAtLocation, so nothing is shown without it.
        if(cartLayout == null) return;

        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        // 先关闭已有弹窗
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        popupWindow = new PopupWindow(this);
        View _view = View.inflate(this, R.layout.dialog_tech_favorite_toast_layout,null);
        View llItemLayout = _view.findViewById(R.id.tft_item_layout);
        llItemLayout.setBackground(MyTextUtil.getGradientDrawable(0xE61D1D1D,22));
        TextView tvTitle = (TextView)_view.findViewById(R.id.tft_tv_title);
        TextView tvGuide = (TextView)_view.findViewById(R.id.tft_btn_note);

        if(isOpen){
            tvTitle.setText("靠近提醒：已开启");
            tvGuide.setText("设置");
            tvGuide.setOnClickListener(v -> {
                // Rapid repeat taps are ignored so only one settings request starts.
                if(Util.isFastDoubleClick()) return;
                loadNoticeInfo(true);

                if(popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
        }    else{
            int padding20 = DisplayUtil.dip2px(this, 20);
            llItemLayout.setPadding(padding20, 0, padding20, 0);
            llItemLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

            tvTitle.setText("靠近提醒：已关闭");
            // 清除tvTitle的图标
            MyTextUtil.clearTextViewDrawable(tvTitle);
            tvGuide.setVisibility(View.GONE);
        }

        popupWindow.setContentView(_view); //设置填充内容
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT); //设置宽度
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); //设置高度
        popupWindow.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw); //设置背景透明

        popupWindow.showAtLocation(cartLayout, Gravity.BOTTOM, 0,
                DisplayUtil.dip2px(this, 65));

        // 定时自动关闭
        if (mHandler != null) {
            // The delayed message reaches mHandler's callback, which dismisses the popup.
            mHandler.sendEmptyMessageDelayed(0, isOpen? 3000 : 1500);
        }
    }

    // 加载关注界面技师通知信息
    private void loadNoticeInfo(boolean bShowDialog){
        // Returns quietly when no user is available, before any progress dialog is shown.
        User user = DaowayApplication.getUser_2();
        if(user == null) return;

        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/user/" + user.getUserId() + "/notice/info";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadNoticeInfo";
        task.mId = task.mTag;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // On success the notify flag and distance feed the settings dialog. Its toggle
                // callback copies the new flag to every technician, rebinds all rows with the
                // "notify" payload and drops the dialog reference. The float is closed on every
                // success, with or without data.
                if(data != null){
                    isNotice = data.optInt("isNotice");
                    int noticeDistance = data.optInt("noticeDistance");
                    if(favoriteNotifyDialog == null){
                        favoriteNotifyDialog = new TechFavoriteNotifySettingDialog(MyCartActivity.this, isChecked -> {
                            isNotice = isChecked ? 1 : 0;
                            for(Technician tech : technicianList){
                                tech.setIsNotice(isNotice);
                            }

                            if(mTechnicianAdapter != null){
                                mTechnicianAdapter.notifyItemRangeChanged(0, mTechnicianAdapter.getItemCount(), "notify");
                            }

                            favoriteNotifyDialog = null;
                        });
                    }

                    favoriteNotifyDialog.setData(isNotice, noticeDistance);
                    favoriteNotifyDialog.showDialog();
                }

                closeNotiveFloat();

                cancelProgressDialog();
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                cancelProgressDialog();
                MyToast.showToast(MyCartActivity.this, msg, isError);
            }

        });
    }

    /**
     * Only technicians with status 1 can be opened. The list handed over holds just those, and the
     * position is mapped into it: statuses [1,0,1,1] with position 2 give three technicians and
     * index 1. The list goes through the application object, and isRefreshDataInOnStart is cleared
     * so onActivityResult can reconcile instead of a full reload.
     */
    private void openTechnicianInfoActivity(int position, ArrayList<Technician> technicians) {
        try {
            Technician technician = technicians.get(position);
            if(technician.getStatus() != 1) return;

            ArrayList<Technician> techs = new ArrayList<>();
            int index = 0;
            for(int i = 0; i < technicians.size(); i++){
                technician = technicians.get(i);
                if(technician.getStatus() == 1){
                    if(position == i) index = techs.size();
                    techs.add(technician);
                }
            }

            isRefreshDataInOnStart = false;
            DaowayApplication.setOrderClickAction("mystaff");
            DaowayApplication app = (DaowayApplication) getApplication();
            app.setTechnicianList(techs);

            Intent intent = new Intent(this, TechnicianInfosActivity.class);
            intent.putExtra("technicianId", techs.get(index).getDwid());
            intent.putExtra("isExtraListData", true);
            startActivityForResult(intent, 105);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For request 105, reads back the application's technician list, removes every technician
     * whose favorite flag is now off (iterating backwards so removals don't shift unvisited
     * indices), then scrolls near the returned position. The "position" extra indexes that
     * filtered list; it is remapped into technicianList only when that technician is still a
     * favorite.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 105 && data != null){
            try{
                int position = data.getIntExtra("position", 0);
                DaowayApplication app = (DaowayApplication)getApplication();
                ArrayList<Technician> newTechList = app.getTechnicianList();
                String currTechId = null;

                ArrayList<String> removeIds = new ArrayList<>();
                if(newTechList.get(position).isFavorite()) currTechId = newTechList.get(position).getDwid();

                for(Technician tech : newTechList){
                    if(tech.isFavorite()) continue;
                    String techId = tech.getDwid();
                    removeIds.add(techId);
                }

                if(!removeIds.isEmpty()){
                    for(int i = technicianList.size() - 1; i >= 0; i--){
                        String techId = technicianList.get(i).getDwid();
                        if(removeIds.contains(techId))
                            technicianList.remove(i);
                    }
                    refreshTechnicianView();
                }

                if(currTechId != null){
                    for(int i = 0; i < technicianList.size(); i++){
                        Technician tech = technicianList.get(i);
                        if(TextUtils.equals(currTechId, tech.getDwid())){
                            position = i;
                            break;
                        }
                    }
                }

                LinearLayoutManager mLayoutManager = (LinearLayoutManager)techListview.getLayoutManager();
                if(mLayoutManager != null){
                    int offset = 0;
                    // The offset uses the position before the step back. For example, index 4
                    // scrolls to row 3 with a -5 dp offset, index 1 to row 0 with no offset, and
                    // index 0 stays at row 0.
                    if(position > 1) offset = -DisplayUtil.dip2px(this, 5);
                    // position 不能是负数，进行防护
                    if(position == 0) position = 0;
                    else position -= 1;

                    mLayoutManager.scrollToPositionWithOffset(position, offset);
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * For AdapterView-based lists: the row's long id is cast to int and used as the position in
     * technicianList.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openTechnicianInfoActivity((int)id, technicianList);

        }
    }
}
