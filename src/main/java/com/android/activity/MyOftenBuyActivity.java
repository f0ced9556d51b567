/*
 * Lists the user's frequently bought services in a pull-to-refresh list with paging, plus a cart
 * badge. Whether the login user has a null id decides which ServiceManager request loadData sends;
 * both page by the size of the shared oftenBuyList. onListLoaded and onGuestListLoaded bind that
 * list to the adapter, creating it on first use and only notifying it afterwards. The badge is
 * refreshed in onStart and after each member-list load. Pull-to-refresh recomputes guest status
 * and reloads from offset 0, while load-more continues from the end of the list.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.adapter.OftenBuyAdapter;
import com.android.control.CartManager;
import com.android.control.service.ServiceManager;
import com.android.control.user.UserManager;
import com.android.bean.Service1;
import com.android.application.ClickLogger;
import com.android.daoway.R;
import com.android.view.RefreshListView;

import java.util.ArrayList;

public class MyOftenBuyActivity extends MyBaseActivity {
    RefreshListView listView;
    /**
     * Handed to the adapter as-is; its size is also the offset for the next page request.
     */
    ArrayList<Service1> oftenBuyList;
    private OftenBuyAdapter adapter;
    View noDataLayout;

    private View cartLayout;
    private TextView cartCountView;

    /**
     * True when the login user has no id; picks the guest request in loadData and hides the cart
     * entry.
     */
    boolean isGuest;

    boolean needReload;
    
    private View connectionErrorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_often_buy);

        findViewById(R.id.often_buy_back).setOnClickListener(this);
        findViewById(R.id.often_buy_btn_refresh).setOnClickListener(this);
        listView = (RefreshListView) findViewById(R.id.often_buy_listView);
        noDataLayout = findViewById(R.id.often_buy_layout_no_data);
        connectionErrorLayout=findViewById(R.id.often_buy_layout_connection_error_bg);
        cartLayout = findViewById(R.id.often_buy_cart_layout);
        cartCountView = (TextView) findViewById(R.id.often_buy_cart_tv_count);

        listView.setOnRefreshListener(new RefreshCallback());
        // Shows the refresh header while the first load, started at the end of onCreate, is in
        // flight.
        listView.showRefreshHeader();

        cartLayout.setOnClickListener(this);

        oftenBuyList = new ArrayList<Service1>();

        isGuest = UserManager.getInstance(MyOftenBuyActivity.this)
                .getLoginUser().getId() == null;
        // Guests get no cart entry.
        cartLayout.setVisibility(isGuest ? View.GONE : View.VISIBLE);

        loadData(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refreshes the badge whenever the screen becomes visible again, e.g. after returning from
        // the cart.
        updateCartCount();
    }

    private void loadData(boolean reset) {
        if (isGuest) {
            requestGuestList(reset);
        } else {
            requestOftenBuyList(reset);
        }
    }

    private void requestOftenBuyList(boolean reset) {
        // A reset starts from 0; otherwise the offset is the number of items already held, e.g.
        // with 20 loaded the next page is requested from 20.
        final int offset = reset ? 0 : oftenBuyList.size();
        ServiceManager.getInstance(this)
                .requestOftenBuyList(offset, new OftenBuyListCallback(this,reset));
    }

    final void requestGuestList(boolean reset) {
        final int offset = reset ? 0 : oftenBuyList.size();
        ServiceManager.getInstance(this).requestGuestOftenBuyList(
                offset, new GuestOftenBuyListCallback(this,reset));
    }

    /**
     * The first call creates the adapter and attaches it to the list; later calls only pass the
     * new total and notify. It then hides the no-data view, updates the badge and ends the refresh
     * state. Exceptions are printed and swallowed so a failed update does not crash the screen.
     */
    final void onListLoaded(boolean reset, int count) {
        try {
            if (adapter != null) {
                adapter.setTotalCount(count);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new OftenBuyAdapter(this, oftenBuyList);
                adapter.setTotalCount(count);
                listView.setAdapter(adapter);
            }
            noDataLayout.setVisibility(View.GONE);
            updateCartCount();
            
            listView.onRefreshComplete();
            // Load-more is re-enabled after every successful bind.
            listView.setLoadMoreEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guest counterpart of onListLoaded: no total count is passed to the adapter, and the no-data
     * view and the badge are left as they are.
     */
    final void onGuestListLoaded(boolean reset) {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new OftenBuyAdapter(this, oftenBuyList);
                listView.setAdapter(adapter);
            }
            listView.onRefreshComplete();
            listView.setLoadMoreEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateCartCount() {
        // Badge rule: hidden at 0 or below, the exact count from 1 to 99, "99+" above that, e.g.
        // 150 shows 99+.
        int count = CartManager.getInstance(this).getGoodsTotalCount();
        if (count > 0) {
            if (count > 99) {
                cartCountView.setText("99+");
            } else {
                cartCountView.setText(String.valueOf(count));
            }
            cartCountView.setVisibility(View.VISIBLE);
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.often_buy_back:
                ClickLogger.log("MyOftenBuyActivity : often_buy_back");
                finish();
                break;
            case R.id.often_buy_cart_layout:
                ClickLogger.log("MyOftenBuyActivity : often_buy_cart_layout");
                // The cart opens only if the base class's checkIsLogin passes.
                if (checkIsLogin()) {
                    startActivity(new Intent(this, MyCartActivity.class));
                }
                break;
            case R.id.often_buy_btn_refresh:
            	ClickLogger.log("MyOftenBuyActivity : often_buy_btn_refresh");
            	// The refresh button reloads from the start without re-checking guest status,
            	// unlike pull-to-refresh.
            	loadData(true);
            	break;
        }
    }

    @Override
    protected String currentActivityName() {
        return MyOftenBuyActivity.class.getSimpleName();
    }

    private class RefreshCallback implements RefreshListView.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Guest status is recomputed on each pull, so a login made in the meantime switches to
            // the member request.
            isGuest = UserManager.getInstance(MyOftenBuyActivity.this)
                    .getLoginUser().getId() == null;
            needReload = false;
            listView.setLoadMoreEnabled(true);
            loadData(true);
        }

        @Override
        public void onLoadMoreData() {
            // Continues paging from the current list size.
            loadData(false);
        }
    }
}
