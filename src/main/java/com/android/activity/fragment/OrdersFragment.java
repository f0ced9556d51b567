/*
 * Shows the signed-in buyer's orders under six status tabs, with pull-to-refresh, load-more
 * paging, per-tab count badges and a cart badge. Lifecycle callbacks, tab taps, list gestures,
 * adapter callbacks and returns from other screens all end in loadOrderData, which asks
 * OrderManager for a page and, on success, merges it into the per-state list that OrderManager
 * returns for the shown tab. refreshOrderListView then copies that list into the orders field that
 * the adapter shares. mClickState is the tab being requested and mState the tab last shown. A
 * non-empty clickOrderId turns the next load into a single-order update instead of a page load.
 * onCreate must run before the other methods, because it sets mContext, the dialog and
 * orderInstance.
 */
package com.android.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.activity.BaseFragment;
import com.android.activity.MainActivity;
import com.android.activity.MsgListActivity;
import com.android.activity.MyCartActivity;
import com.android.activity.OrderDetailsActivity;
import com.android.activity.OrderSearchActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Order;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.OrderAdapter;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的订单
 *
 */
public class OrdersFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity set in onCreate; several methods cast it to MainActivity, so the fragment only
     * works inside that activity.
     */
    private Context mContext;
    private View rootView;
    private MyProgressBarDialog mProgressBarDialog;
    /**
     * Placeholder shown when the adapter has no items; refreshOrderListView sets it to INVISIBLE
     * rather than GONE, so it keeps its layout space.
     */
    private View mImgNoOrder;
    private OrderAdapter mGuestOrderAdapter;
    private OrderManager orderInstance;
    /**
     * Stays null until the first successful load, so callers use null to mean "nothing shown yet"
     * and show the spinner only then. After that it is the same list instance the adapter holds,
     * cleared and refilled in place.
     */
    private ArrayList<Order> orders;
    private XRecyclerView mRecyclerView;
    private TextView mTab1;
    private TextView mTab2;
    private TextView mTab3;
    private TextView mTab4;
    private TextView mTab5;
    private TextView mTab6;
    private TextView mTabPoint2, mTabPoint3, mTabPoint4, mTabPoint5, mTabPoint6;
    private TextView tvCartNum;
    /**
     * Connection error layout; onFail shows it only when there is no network, and onSuccess hides
     * it.
     */
    private View noNetworkView;

    // 用于展示我的订单的查看状态
    private OrderManager.OrderState mState;
    /**
     * Tab whose orders are being requested. It can be set by setClickState before the view exists,
     * and it is compared against each response to drop the ones that arrive for a tab that is no
     * longer selected.
     */
    private OrderManager.OrderState mClickState;

    /**
     * Order id for a single-order refresh. It is set by item clicks, adapter refresh callbacks,
     * reloadOrder and activity results, and cleared after each success or failure, so only the
     * next load is affected.
     */
    private String clickOrderId;
    /**
     * Guard for onRefreshView so repeated calls start only one refresh; both load callbacks clear
     * it.
     */
    private boolean isRefreshing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStatusbar(true);
        }

        // Must come first: the dialog and OrderManager both need the context.
        mContext = getActivity();
        mProgressBarDialog = new MyProgressBarDialog(mContext);
        orderInstance = OrderManager.getInstance(mContext);

        // A state chosen earlier through setClickState wins over the ALL default. Copying it back
        // into mClickState makes both fields equal before the first load.
        if (mState == null) {
            mState = (mClickState == null ? OrderManager.OrderState.ALL : mClickState);
        }
        mClickState = mState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so the lookups, listeners and initial
        // tab selection below run only once per fragment instance.
        if (rootView == null) {
            rootView = View.inflate(mContext, R.layout.activity_my_order, null);
            mImgNoOrder = rootView.findViewById(R.id.my_order_img_no_order);
            noNetworkView = rootView.findViewById(R.id.my_order_layout_connection_error_bg);
            rootView.findViewById(R.id.my_order_btn_refresh).setOnClickListener(this);
            rootView.findViewById(R.id.my_order_image_cart).setOnClickListener(this);
            rootView.findViewById(R.id.my_order_btn_search).setOnClickListener(this);
            tvCartNum = rootView.findViewById(R.id.my_order_title_text_cart_num);

            View statusbarView = rootView.findViewById(R.id.order_mystatusbar_bg);

            DaowayApplication.isStatusbarTxtDark();
            statusbarView.setVisibility(View.VISIBLE);

            // 动态更改statusbar的高度
            int statusbarHeight = DaowayApplication.getStatusHeight();
            // Falls back to measuring the status bar when the application has no stored height; if
            // both give 0, the layout's own height is kept.
            if (statusbarHeight == 0) {
                statusbarHeight = Util.getStatusBarHeight(mContext);
            }
            if (statusbarHeight != 0) {
                ViewGroup.LayoutParams layoutParams = statusbarView.getLayoutParams();
                layoutParams.height = statusbarHeight;
            }

            mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.my_order_recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mTab1 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_1);
            mTab2 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_2);
            mTab3 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_3);
            mTab4 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_4);
            mTab5 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_5);
            mTab6 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_6);

            mTabPoint2 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_2_point);
            mTabPoint3 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_3_point);
            mTabPoint4 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_4_point);
            mTabPoint5 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_5_point);
            mTabPoint6 = (TextView) rootView.findViewById(R.id.my_order_tabwidget_6_point);

            mTab1.setOnClickListener(this);
            mTab2.setOnClickListener(this);
            mTab3.setOnClickListener(this);
            mTab4.setOnClickListener(this);
            mTab5.setOnClickListener(this);
            mTab6.setOnClickListener(this);

            // Pull-down restarts the list from the first page; pull-up requests the page older
            // than the last order shown.
            mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    loadOrderData(true);
                }

                @Override
                public void onLoadMore() {
                    loadOrderData(false);
                }
            });

            // 设置初始状态按钮是选中的
            switch (mState) {
                case ALL:
                    setBtnSelected(mTab1);
                    break;
                case IN_CHECKE:
                    setBtnSelected(mTab4);
                    break;
                case PENDING_COMMENT:
                    setBtnSelected(mTab5);
                    break;
                case COMPLETED:
                    setBtnSelected(mTab6);
                    break;
                case PENDING_PAY:
                    setBtnSelected(mTab2);
                    break;
                case IN_PROGRESS:
                    setBtnSelected(mTab3);
                    break;
                default:
                    // Any state not handled above falls back to the All tab, so that exactly one
                    // tab is always selected.
                    mState = OrderManager.OrderState.ALL;
                    setBtnSelected(mTab1);
                    break;
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Orders load only for a signed-in user; the blocking spinner is shown only while nothing
        // has been displayed yet.
        DaowayApplication.setOrderClickAction("order");

        User user = UserManager.getInstance(mContext).getUser();
        if (user != null) {
            if (orders == null) {
                mProgressBarDialog.show();
            }
            loadOrderData(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        DaowayApplication.setOrderClickAction("order");
        UserManager.getInstance(mContext).uploadPostEvent(currentPageName());
        // 更该消息未读数
        User user = UserManager.getInstance(mContext).getUser();
        // The unread count is only read for a signed-in user, and the cast assumes the host is
        // MainActivity.
        int unreadMsgCount = user == null ? 0 : ((MainActivity) mContext).getUnreadMsgCount();
        showUnreadMsg(unreadMsgCount);
    }

    @Override
    public String currentPageName() {
        return "OrdersFragment";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment becomes visible again in MainActivity: the status bar style, page
        // event, badges and order list are all refreshed as they are in onStart and onResume.
        if (!hidden) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setStatusbar(true);
            }
            DaowayApplication.setOrderClickAction("order");
            UserManager.getInstance(mContext).uploadPostEvent(currentPageName());

            User user = UserManager.getInstance(mContext).getUser();
            // 更该消息未读数
            int unreadMsgCount = user == null ? 0 : ((MainActivity) mContext).getUnreadMsgCount();
            showUnreadMsg(unreadMsgCount);

            if (user != null) {
                if (orders == null) {
                    mProgressBarDialog.show("OrdersFragment onHiddenChanged");
                }
                loadOrderData(true);
            }
        }
    }

    @Override
    public void onStop() {
        // Stops the adapter's timers so they do not keep running while the fragment is not
        // visible.
        if (mGuestOrderAdapter != null) {
            mGuestOrderAdapter.releaseAdapterTimer(mRecyclerView);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        try {
            if (mGuestOrderAdapter != null) {
                mGuestOrderAdapter.releaseAdapterTimer(mRecyclerView);
            }
            // Detaches the cached rootView from its old parent so onCreateView can return it again
            // without the view already having a parent.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Passes the current clickOrderId, so a pending single-order request is honoured by whichever
     * trigger fires next.
     */
    private void loadOrderData(boolean isReset) {
        loadOrderData(isReset, clickOrderId);
    }

    private void loadOrderData(boolean isReset, final String mClickOrderId) {
        String lastTime = null;
        // For load-more, the cursor is the creation time of the last shown order, formatted as
        // "yyyy-MM-dd HH:mm:ss"; a reset or an empty list sends null to request the newest page.
        // Pages hold up to 20 orders.
        if (!isReset && orders != null && !orders.isEmpty()) {
            Order lastOrder = orders.get(orders.size() - 1);
            long createTime = lastOrder.getCreateTime();
            lastTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA).format(new Date(createTime));
        }

        // The state at request time is captured so the callback can tell whether the user switched
        // tabs while the request was in flight.
        final OrderManager.OrderState requestState = mClickState;
        orderInstance.loadMyOrdersForBuyer(lastTime, 20, requestState, mClickOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonRoot) {
                // A response for a tab that is no longer selected is dropped.
                if (requestState != mClickState) {
                    return;
                }
                JSONArray dataArray = jsonRoot.optJSONArray("data");
                // Only now does the shown tab change, and the tab styling is re-applied to match
                // the data about to be displayed.
                mState = mClickState;// 根据按钮加载订单
                // 设置tab按钮样式
                if (mState == OrderManager.OrderState.ALL) {
                    setBtnSelected(mTab1);
                } else if (mState == OrderManager.OrderState.PENDING_PAY) {
                    setBtnSelected(mTab2);
                } else if (mState == OrderManager.OrderState.IN_PROGRESS) {
                    setBtnSelected(mTab3);
                } else if (mState == OrderManager.OrderState.IN_CHECKE) {
                    setBtnSelected(mTab4);
                } else if (mState == OrderManager.OrderState.PENDING_COMMENT) {
                    setBtnSelected(mTab5);
                } else if (mState == OrderManager.OrderState.COMPLETED) {
                    setBtnSelected(mTab6);
                }

                // Each item of "data" is parsed into an Order with the shared Gson instance; a
                // missing array gives an empty page.
                ArrayList<Order> orderArray = new ArrayList<Order>();
                if (dataArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject itemObj = dataArray.optJSONObject(i);
                        Order order = gson.fromJson(itemObj.toString(), Order.class);
                        orderArray.add(order);
                    }
                }
                ArrayList<Order> cachedOrder = orderInstance.getMyOrdersForBuyer(mState);

                // Single-order mode. If the response holds an order, its first entry replaces the
                // cached order with the same id; an order not yet cached is not added. If the
                // response is empty, the cached order with the requested id is removed, for
                // example when it no longer belongs to this tab. Badges are not updated in this
                // mode.
                if (!MyTextUtil.isEmptyString(mClickOrderId)) {
                    if (orderArray.size() > 0) {
                        Order order = orderArray.get(0);
                        for (int i = 0; i < cachedOrder.size(); i++) {
                            Order cachedOrderTemp = cachedOrder.get(i);
                            if (TextUtils.equals(cachedOrderTemp.getOrderId(), order.getOrderId())) {
                                cachedOrder.set(i, order);
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < cachedOrder.size(); i++) {
                            Order cachedOrderTemp = cachedOrder.get(i);
                            if (TextUtils.equals(cachedOrderTemp.getOrderId(), mClickOrderId)) {
                                cachedOrder.remove(i);
                                break;
                            }
                        }
                    }
                    // Cleared so the next pull or tab change loads a normal page.
                    clickOrderId = null;
                } else {
                    // 设置订单状态标记
                    refreshPointView(mTabPoint2, jsonRoot.optInt("pending_pay"));
                    refreshPointView(mTabPoint3, jsonRoot.optInt("in_progress"));
                    refreshPointView(mTabPoint4, jsonRoot.optInt("in_checke"));
                    refreshPointView(mTabPoint5, jsonRoot.optInt("pending_comment"));
                    refreshPointView(mTabPoint6, jsonRoot.optInt("completed_comment"));
                    // A reset replaces the cached list; otherwise the page is appended after the
                    // orders already shown.
                    if (isReset) {
                        cachedOrder.clear();
                    }
                    cachedOrder.addAll(orderArray);
                }

                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // An empty page, including an empty single-order response, turns off load-more
                // until the next refresh.
                mRecyclerView.setNoMore(orderArray.isEmpty());
                refreshOrderListView(cachedOrder);
                noNetworkView.setVisibility(View.GONE);
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
                isRefreshing = false;
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // Dropping the pending order id means a retry reloads the whole list. Views are
                // null-checked because the fragment may have lost its view before the response
                // arrived.
                clickOrderId = null;
                MyToast.showToast(mContext, msg);
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(CommonUtils.isNetWorkConnected(mContext) ? View.GONE : View.VISIBLE);
                }
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
                if (mGuestOrderAdapter != null) {
                    mGuestOrderAdapter.notifyDataSetChanged();
                }
                isRefreshing = false;
            }
        });
    }

    private void refreshPointView(TextView tabPoint, int num) {
        // A count of 3 shows "3"; 0 or a negative count hides the badge.
        if (num > 0) {
            tabPoint.setText(String.valueOf(num));
            tabPoint.setVisibility(View.VISIBLE);
        } else {
            tabPoint.setVisibility(View.GONE);
        }
    }

    private void refreshOrderListView(ArrayList<Order> localOrders) {
        // The list is refilled in place instead of being replaced, because the adapter keeps a
        // reference to this same instance.
        if (orders == null) {
            orders = new ArrayList<Order>();
        } else {
            orders.clear();
        }
        orders.addAll(localOrders);

        if (mGuestOrderAdapter == null) {
            mGuestOrderAdapter = new OrderAdapter(mContext, orders, new OrderAdapter.OnRefreshOrdersListener() {
                // A non-empty id from the adapter turns this reload into a single-order update;
                // without one, the whole list reloads.
                public void onRefresh(String clickId) {
                    if (!MyTextUtil.isEmptyString(clickId)) {
                        clickOrderId = clickId;
                    }
                    loadOrderData(true);
                }

                @Override
                public void onItemClick(int position) {
                    try {
                        Order clickOrder = orders.get(position);
                        // The opened order's id is remembered, so the next load triggered after
                        // returning refreshes just that order.
                        clickOrderId = clickOrder.getOrderId();
                        Intent intent = new Intent();
                        intent.putExtra("myOrderId", clickOrder.getOrderId());
                        intent.setClass(mContext, OrderDetailsActivity.class);
                        startActivityForResult(intent, 321);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRecyclerView.setAdapter(mGuestOrderAdapter);
        } else {
            mGuestOrderAdapter.notifyDataSetChanged();
        }

        // The count is checked after the adapter has been notified, so it reflects the list that
        // was just copied in.
        if (mGuestOrderAdapter.getItemCount() == 0) {// 如果没有订单数据则显示“没有订单”字样
            mImgNoOrder.setVisibility(View.VISIBLE);
        } else {
            mImgNoOrder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored. Tapping the tab already shown does nothing, so no reload
        // is sent.
        if (Util.isFastDoubleClick()) {
            return;
        }
        saveClickAction(getClass().getSimpleName(), v.getId());
        int id = v.getId();
        if (id == R.id.my_order_tabwidget_1) {
            if (mState != OrderManager.OrderState.ALL) {
                onEvent("Management_order-all");
                checkTab(OrderManager.OrderState.ALL);
            }
        } else if (id == R.id.my_order_tabwidget_2) {
            if (mState != OrderManager.OrderState.PENDING_PAY) {
                checkTab(OrderManager.OrderState.PENDING_PAY);
            }
        } else if (id == R.id.my_order_tabwidget_3) {
            if (mState != OrderManager.OrderState.IN_PROGRESS) {
                checkTab(OrderManager.OrderState.IN_PROGRESS);
            }
        } else if (id == R.id.my_order_tabwidget_4) {
            if (mState != OrderManager.OrderState.IN_CHECKE) {
                onEvent("Management_order-on");
                checkTab(OrderManager.OrderState.IN_CHECKE);
            }
        } else if (id == R.id.my_order_tabwidget_5) {
            if (mState != OrderManager.OrderState.PENDING_COMMENT) {
                onEvent("Management_order-end");
                checkTab(OrderManager.OrderState.PENDING_COMMENT);
            }
        } else if (id == R.id.my_order_tabwidget_6) {
            if (mState != OrderManager.OrderState.COMPLETED) {
                onEvent("Management_order-end");
                checkTab(OrderManager.OrderState.COMPLETED);
            }
        } else if (id == R.id.my_order_btn_refresh) {
            // Manual retry from the connection error screen: shows the spinner and reloads from
            // the first page.
            mProgressBarDialog.show();
            loadOrderData(true);
        } else if (id == R.id.my_order_image_chat) {
            startActivityCheckLogin(MsgListActivity.class);
        } else if (id == R.id.my_order_image_cart) {// 点击购物车
            // Recorded before leaving, which tells the application that the cart was opened from
            // this screen.
            DaowayApplication.setOrderClickAction("cart");
            startActivityCheckLogin(MyCartActivity.class);
        } else if (id == R.id.my_order_btn_search) {// 搜索订单
            startActivityCheckLogin(OrderSearchActivity.class);
        }
    }

    /**
     * 设置按钮选择
     *
     * @param view
     */
    private void setBtnSelected(TextView view) {
        // Resets all six tabs to normal weight at 16sp, then marks the given tab as selected, bold
        // and 20sp.
        mTab1.setSelected(false);
        mTab2.setSelected(false);
        mTab3.setSelected(false);
        mTab4.setSelected(false);
        mTab5.setSelected(false);
        mTab6.setSelected(false);
        mTab1.getPaint().setFakeBoldText(false);
        mTab2.getPaint().setFakeBoldText(false);
        mTab3.getPaint().setFakeBoldText(false);
        mTab4.getPaint().setFakeBoldText(false);
        mTab5.getPaint().setFakeBoldText(false);
        mTab6.getPaint().setFakeBoldText(false);
        mTab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTab3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTab4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTab5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTab6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        view.setSelected(true);
        view.getPaint().setFakeBoldText(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    /**
     * 显示选中的Tab
     *
     * @param state
     */
    public void checkTab(OrderManager.OrderState state) {
        TextView tabView = null;
        // States without a tab return early and leave mClickState and clickOrderId unchanged.
        switch (state) {
            case ALL:
                tabView = mTab1;
                break;
            case IN_CHECKE:
                tabView = mTab4;
                break;
            case PENDING_COMMENT:
                tabView = mTab5;
                break;
            case COMPLETED:
                tabView = mTab6;
                break;
            case PENDING_PAY:
                tabView = mTab2;
                break;
            case IN_PROGRESS:
                tabView = mTab3;
                break;
            default:
                return;
        }
        mClickState = state;
        clickOrderId = null;
        // Before the view exists, only the requested state is stored; onCreateView and the first
        // load apply it later.
        if (tabView != null && mRecyclerView != null) {
            setBtnSelected(tabView);

            // 先加载缓存的数据
            ArrayList<Order> cachedOrders = orderInstance.getMyOrdersForBuyer(mClickState);
            if (!cachedOrders.isEmpty()) {
                refreshOrderListView(cachedOrders);
            } else {
                mProgressBarDialog.show();
            }
            loadOrderData(true);
            // The scroll depends on the adapter holding items from the cached list shown just
            // above.
            if (mGuestOrderAdapter != null && mGuestOrderAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * 设置点击状态
     *
     * @param instance
     */
    public void setClickState(OrderManager.OrderState instance) {
        // Stores the tab to open. If called before onCreate, it decides the initial tab; after the
        // view exists, it only affects which responses are accepted and which tab the next load
        // shows.
        mClickState = instance;
    }

    /**
     * 显示消息个数
     *
     * @param numberOfMessage 消息个数
     */
    public void showUnreadMsg(int numberOfMessage) {
        // Refreshes the cart badge from CartManager.
        refreshCartGoodsCount();
    }

    public void refreshCartGoodsCount() {
        // Returns quietly before onCreate has set the context. Example: 1500 goods shows "999+",
        // 42 shows "42", and 0 hides the badge.
        if (mContext == null) {
            return;
        }
        int totalGoodsCount = CartManager.getInstance(mContext).getGoodsTotalCount();
        if (totalGoodsCount > 0) {
            if (totalGoodsCount > 999) {
                tvCartNum.setText("999+");
            } else {
                tvCartNum.setText(String.valueOf(totalGoodsCount));
            }
            tvCartNum.setVisibility(View.VISIBLE);
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新
     */
    public void onRefreshView() {
        if (isRefreshing) {
            return;
        }
        // The flag is cleared by either load callback. A smooth scroll starts first, then after
        // 100 ms the list jumps to the top and starts XRecyclerView's refresh, which calls
        // onRefresh and so loadOrderData(true).
        isRefreshing = true;
        mRecyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(() -> {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.refresh();
            }
        }, 100);
    }

    public void reloadOrder(String orderId) {
        // With a non-empty id, only that order is fetched and then replaced in, or removed from,
        // the cached list.
        clickOrderId = orderId;
        loadOrderData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-empty returned "myOrderId" turns the reload into a single-order update; if it is
        // missing, the whole list reloads. The 150 ms delay postpones the request until after the
        // result has been handled.
        if (requestCode == 111) {
            // A returned order id narrows the reload to that order.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String myOrderId = data.getStringExtra("myOrderId");
                    if (!MyTextUtil.isEmptyString(myOrderId)) {
                        clickOrderId = myOrderId;
                    }
                    boolean showToast = data.getBooleanExtra("show_toast", false);
                    if (showToast) {
                        MyToast.showToast("修改成功");
                    }
                }
                new Handler().postDelayed(() -> loadOrderData(true), 150);
            }
        } else if (requestCode == 105) {
            // This request code also accepts the result code 200 besides RESULT_OK, and reloads
            // the same way after 150 ms.
            if (resultCode == Activity.RESULT_OK || resultCode == 200) {
                if (data != null) {
                    String myOrderId = data.getStringExtra("myOrderId");
                    if (!MyTextUtil.isEmptyString(myOrderId)) {
                        clickOrderId = myOrderId;
                    }
                }
                new Handler().postDelayed(() -> loadOrderData(true), 150);
            }
        }
    }
}
