/*
 * Shows the prices of one promotion as full-height cards in a vertical list that snaps one card at
 * a time, and lets the user favorite a price, add it to the cart or open its details.
 * loadRecommendPrice fetches the promotion's prices and parses them into priceList. priceList is
 * the one store that MyAdapter, the click handlers, the scroll listener and the volume receiver
 * all index into. The XRecyclerView's outer positions run one ahead of priceList indices, so every
 * partial rebind adds 1 and the scroll listener subtracts 1. Each card holds a horizontal strip of
 * photos and videos, and the first video's mute flag is kept in step with the system music stream.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.android.activity.dialog.LoginDialog;
import com.android.activity.media.MyJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.android.activity.media.player.JZMediaIjk;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.User;
import com.android.bean.Video;
import com.android.control.CartManager;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.CustomRecyclerView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyActivityPriceCardActivity extends MyBaseActivity {

    /**
     * Shown only when the adapter has no cards; refreshRecyclerView toggles it after each
     * successful load.
     */
    private View nodataLayout;
    /**
     * Outer list of cards; its adapter positions are priceList indices plus one, which is why
     * notifyItemChanged calls pass index + 1.
     */
    private XRecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * Stays null until the first successful load, then is shared by the adapter, click handlers,
     * scroll listener and volume receiver, all of which address cards by index into it.
     */
    private ArrayList<Price> priceList;
    /**
     * priceList index of the card last fully in view after scrolling stopped; starts at 0 and is
     * read by the volume receiver to decide which card's video to mute or unmute.
     */
    private int currPosition = 0;
    /**
     * Shown at the start of each network request and cancelled in that request's success and
     * failure callbacks.
     */
    private MyProgressBarDialog mProgressDialog;
    private TextView tvCartNum;
    /**
     * Path segment of the price request; it comes from the launching intent or from saved state,
     * so a re-created activity loads the same promotion.
     */
    private String promotionId;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored under the same key onCreate reads back, so the promotion survives the activity
        // being re-created.
        outState.putString("promotion_id", promotionId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class fields are assigned ahead of super.onCreate, so any use of them during
        // that call sees these values.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(false, R.color.translucent,
                false, R.color.view_bg_black);
        // Saved state wins over the intent extra when both exist, matching what
        // onSaveInstanceState wrote.
        if (null != savedInstanceState) {
            promotionId = savedInstanceState.getString("promotion_id");
        }else {
            promotionId = getIntent().getStringExtra("promotion_id");
        }
        setContentView(R.layout.activity_price_card);
        int statusHeight = DaowayApplication.getStatusHeight();
        // With a known status bar height the title bar grows to 44dp plus that height, so its
        // buttons sit below the status bar; for example 44dp at density 3 is 132px, plus a 72px
        // status bar gives 204px. A zero height leaves the layout's own size.
        if (statusHeight != 0) {
            View titleBgView = findViewById(R.id.price_card_title_bar);
            ViewGroup.LayoutParams layoutParams = titleBgView.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(this, 44) + statusHeight;
        }
        findViewById(R.id.price_card_btn_back).setOnClickListener(this);
        findViewById(R.id.price_card_title_btn_favorite).setOnClickListener(this);
        findViewById(R.id.price_card_title_btn_cart).setOnClickListener(this);
        tvCartNum = (TextView) findViewById(R.id.price_card_tv_cart_count);
        nodataLayout = findViewById(R.id.nodata_layout);
        mRecyclerView = (XRecyclerView) findViewById(R.id.price_card_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Pull-to-refresh is off; load-more is on, but the listener below only closes it, because
        // one response carries every price.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setShowHomeBootomImageView(true);
        // When the 1.50 screen-ratio check fails, the list is narrowed to the width
        // getScreenWidthMaxHeight returns for 0.55; otherwise it spans the parent.
        // onConfigurationChanged and onBindViewHolder repeat the same rule, so the three must
        // change together.
        if (!Util.isScreenWHMaximumRate(this, 1.50f)) {
            mRecyclerView.getLayoutParams().width = Util.getScreenWidthMaxHeight(this, 0.55f);
        } else {
            mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        ImageView mHeadImageView = mRecyclerView.getHomeBottomImageView();
        if (null != mHeadImageView) {
            mHeadImageView.setImageResource(R.mipmap.img_pic_card_bottom_nodata);
        }
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Snapping lets each fling settle on exactly one card, which is what makes the first
        // completely visible item a reliable "current card" for the scroll listener.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Every price arrives in the first response, so reaching the end only ends the
                // loading state and marks the list as having no more.
                mRecyclerView.refreshComplete();
                mRecyclerView.setNoMore(true);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the current card is worked out once per
                // settled scroll and not on every frame of a drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    int findFirstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                    if (findFirstVisibleItemPosition >= 0) {
                        // Converts the outer position to a priceList index. Position 0 belongs to
                        // the list's header and is clamped to index 0, so a first visible position
                        // of 3 gives index 2.
                        int position = findFirstVisibleItemPosition > 0 ? findFirstVisibleItemPosition - 1 : 0;
                        // On a change of card, all playing videos are stopped and the newly shown
                        // card is rebound with payload 3. That re-applies its first video's mute
                        // flag to the volume button and the system stream.
                        if (position != currPosition) {
                            Jzvd.releaseAllVideos();
                            if (null != mAdapter) {
                                mAdapter.notifyItemChanged(position + 1, 3);
                            }
                        }
                        // Updated even when unchanged, so the receiver always reads the card that
                        // is settled now.
                        currPosition = position;
                    }
                }
            }
        });
        mProgressDialog = new MyProgressBarDialog(this);
        try {
            // Volume-change broadcasts feed mReceiver, which syncs the current card's mute flag
            // with the ringer mode; a failure to register is logged and setup carries on.
            myRegisterReceiver(this, mReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first load uses isRefresh true, so priceList starts from just this response; the
        // cart badge is filled from local cart data at the same time.
        loadRecommendPrice(true);
        refreshCartTotalCount();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A full rebind makes onBindViewHolder recompute each card's media height and scaling for
        // the new screen size.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        if (null == mRecyclerView) {
            return;
        }
        if (!Util.isScreenWHMaximumRate(this, 1.50f)) {
            mRecyclerView.getLayoutParams().width = Util.getScreenWidthMaxHeight(this, 0.55f);
        } else {
            mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Shows the badge only when the local cart holds goods and a user is signed in. Counts above
     * 999 read "999+", so 1200 shows "999+", 42 shows "42" and 0 hides the badge.
     */
    private void refreshCartTotalCount() {
        int goodsTotalCount = CartManager.getInstance(this).getGoodsTotalCount();
        if (goodsTotalCount > 0 && UserManager.getInstance(this).getUser() != null) {
            if (goodsTotalCount > 999) {
                tvCartNum.setText("999+");
            } else {
                tvCartNum.setText(String.valueOf(goodsTotalCount));
            }
            if (tvCartNum.getVisibility() != View.VISIBLE) {
                tvCartNum.setVisibility(View.VISIBLE);
            }
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }


    /**
     * The adapter is created on the first successful load and only refreshed afterwards; the empty
     * view then follows whatever item count results.
     */
    private void refreshRecyclerView() {
        if (null == mAdapter) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        nodataLayout.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Requests the promotion's prices; isRefresh true replaces the current list and false appends
     * to it. The progress dialog is shown first and cancelled in both callbacks.
     */
    private void loadRecommendPrice(final boolean isRefresh) {
        if (null != mProgressDialog) {
            mProgressDialog.show();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL);
        builder.append("/daoway/rest/promotion/activity/").append(promotionId).append("/price");
        Community community = CommunityManager.getInstance(this).getCommunity();
        // Without a selected community the URL carries no query string at all. The city is
        // URL-encoded as UTF-8, and userId is added only inside this branch and only when a user
        // is present.
        if (null != community) {
            builder.append("?lat=").append(community.getLat());
            builder.append("&lot=").append(community.getLot());
            try {
                builder.append("&manualCity=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
                if (null != UserManager.getInstance(this).getUser()) {
                    builder.append("&userId=").append(UserManager.getInstance(this).getUser().getUserId());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = builder.toString();
        task.mTag = "loadTechRecommend";
        task.mId = "loadTechRecommend";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject res) {
                // Each element of the "data" array is turned into a Price by the shared Gson
                // instance; a missing or empty array yields an empty list rather than an error.
                JSONArray jsonArray = res.optJSONArray("data");
                ArrayList<Price> list = new ArrayList<>();
                if (null != jsonArray && jsonArray.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        list.add(gson.fromJson(jsonObject.toString(), Price.class));
                    }
                }
                // On the first success the list is created empty whatever isRefresh says; later a
                // refresh clears it and a non-refresh appends to it.
                if (null == priceList) {
                    priceList = new ArrayList<>();
                } else {
                    if (isRefresh) {
                        priceList.clear();
                    }
                }
                priceList.addAll(list);
                refreshRecyclerView();
                // Ends both loading states and marks no more data, since the whole promotion
                // arrives in one response.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setNoMore(true);
                if (null != mProgressDialog) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String err, int errno, boolean isError) {
                MyToast.showToast(MyActivityPriceCardActivity.this, err);
                if (null != mProgressDialog) {
                    mProgressDialog.cancel();
                }
                if (null != mRecyclerView) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                    // On failure the no-more flag is cleared, so the list can trigger load-more
                    // again when the user reaches the end.
                    mRecyclerView.setNoMore(false);
                }
            }
        });
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.price_card_btn_back) {
            finish();
        } else if (id == R.id.price_card_title_btn_favorite) {
            // When checkIsLogin returns true the collection screen opens here with tab index 2.
            // The listener's onSuccess opens the same screen with the same extra, and a failed
            // login does nothing.
            if (checkIsLogin(new UserManager.LoginListener() {

                @Override
                public void onSuccess(User user) {
                    Intent intent = new Intent(MyActivityPriceCardActivity.this, MyCollectionActivity.class);
                    intent.putExtra("tabSelectedIndex", 2);
                    startActivity(intent);
                }

                @Override
                public void onFail(String err, int errno, boolean realFail) {
                }
            })) {
                Intent intent = new Intent(this, MyCollectionActivity.class);
                intent.putExtra("tabSelectedIndex", 2);
                startActivity(intent);
            }
        } else if (id == R.id.price_card_title_btn_cart) {
            // Same pattern as the favorite button: either path records "cart" as the order click
            // action before opening the cart.
            if (checkIsLogin(new UserManager.LoginListener() {

                @Override
                public void onSuccess(User user) {
                    DaowayApplication.setOrderClickAction("cart");
                    startActivity(new Intent(MyActivityPriceCardActivity.this, MyCartActivity.class));
                }

                @Override
                public void onFail(String err, int errno, boolean realFail) {
                }
            })) {
                DaowayApplication.setOrderClickAction("cart");
                startActivity(new Intent(this, MyCartActivity.class));
            }
        } else if (id == R.id.price_card_btn_favorite) {// 关注
            // The tag is the card's priceList index; the favorite flag is toggled through the
            // server.
            requestFavoritesTechnician((Integer) v.getTag());
        } else if (id == R.id.price_card_btn_shop) {
            String serviceId = (String) v.getTag();
            Intent Goods = new Intent(this, ServiceDetailsActivity.class);
            Goods.putExtra("service_id", serviceId);
            startActivity(Goods);
        } else if (id == R.id.price_card_btn_add_cart) {// 添加到购物车
            // The tag is the card's priceList index; the cart request chosen depends on what the
            // local cart already holds for that price.
            appendServicePriceCountToCart((Integer) v.getTag());
        } else if (id == R.id.price_card_center_layout || id == R.id.price_card_pic_layout) {
            // The tag is read as the price id handed to the details screen.
            String priceId = (String) v.getTag();
            Intent intent = new Intent(this, ServicePriceDetailsActivity.class);
            intent.putExtra("id", priceId);
            startActivity(intent);
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyActivityPriceCardActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player consumed the press, in which case the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and releases every video player once the activity is hidden, so nothing keeps
        // playing in the background.
        Jzvd.releaseAllVideos();
    }

    //添加价格到购物车
    private void appendServicePriceCountToCart(final int index) {
        if (UserManager.getInstance(this).getUserInfo() == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {

                @Override
                public void onSuccess(User user) {
                    appendServicePriceCountToCart(index);
                }

                @Override
                public void onFail(String err, int errno, boolean realFail) {
                    LoginDialog.getInstance().setInfo(MyActivityPriceCardActivity.this);
                }
            });
            return;
        }
        Price mPrice = priceList.get(index);
        if (null != mPrice) {
            // For prices with SKUs, the first tariff's name becomes the chosen SKU; a missing or
            // empty tariff list is logged and leaves the SKU name as it was.
            if (mPrice.isHasUseSku()) {
                try {
                    mPrice.setSkuName(mPrice.getTariffs().get(0).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int count = CartManager.getInstance(this).getPriceCount(mPrice.getPriceId());
            // The cart already holds this price. Its cartId is copied from the local cart when the
            // Price lacks one, because the update request that follows works from the Price.
            if (count > 0) {//如果该价格已经加入购物车，记录cartId
                if (MyTextUtil.isEmptyString(mPrice.getCartId())) {
                    String cartId = CartManager.getInstance(this).getPriceCartId(mPrice.getPriceId());
                    priceList.get(index).setCartId(cartId);
                }
                String skuName = CartManager.getInstance(this).getPriceSkuName(mPrice.getPriceId());
                //有sku
                if (!MyTextUtil.isEmptyString(mPrice.getSkuName()) && !TextUtils.equals(skuName, mPrice.getSkuName())) {
                    updateServicePriceCountToBuy(index, mPrice.getCheckedQuantity());
                } else {
                    // Same SKU or no SKU: one more unit, so a cart holding 2 is updated to 3.
                    count++;
                    updateServicePriceCountToBuy(index, count);
                }
            } else {//如果购物车中没有该价格，加入购物车
                appendServicePriceCountToBuy(index);
            }
        }
    }

    // 将价格加入购物车
    private void appendServicePriceCountToBuy(final int index) {
        final Price mPrice = priceList.get(index);
        mProgressDialog.show();
        CartManager.getInstance(this).requestAddToCartOrRefresh(mPrice.getServiceId(), mPrice, mPrice.getCheckedQuantity(), new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject res) {
                String cartId = res.optString("data");
                MyToast.showToast(MyActivityPriceCardActivity.this, "添加成功！在购物车等你哦～");
                // Local bookkeeping errors are logged only, so the progress dialog below is still
                // cancelled.
                try {
                    mPrice.setCartId(cartId);
                    CartManager.getInstance(MyActivityPriceCardActivity.this).refreshServicePriceCount(mPrice.getServiceId(), mPrice, mPrice.getCheckedQuantity());
                    refreshCartTotalCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != mProgressDialog) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String err, int errno, boolean isError) {
                MyToast.showDialog(MyActivityPriceCardActivity.this, err);
                if (null != mProgressDialog) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    // 更新价格数量
    private void updateServicePriceCountToBuy(final int index, final int count) {
        final Price mPrice = priceList.get(index);
        mProgressDialog.show();
        CartManager.getInstance(this).requestUpdateCart(mPrice, count, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject res) {
                MyToast.showToast(MyActivityPriceCardActivity.this, "添加成功！在购物车等你哦～");
                try {
                    CartManager.getInstance(MyActivityPriceCardActivity.this).refreshServicePriceCount(mPrice.getServiceId(), mPrice, count);
                    refreshCartTotalCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != mProgressDialog) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String err, int errno, boolean isError) {
                // This server message means the cart line was removed. The local entry is dropped
                // and the price is added again, and that add request then cancels the dialog left
                // showing here.
                if (TextUtils.equals("商品已从购物车移除", err)) {
                    try {
                        CartManager.getInstance(MyActivityPriceCardActivity.this).removeServicePriceItem(mPrice.getPriceId());
                        appendServicePriceCountToBuy(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MyToast.showDialog(MyActivityPriceCardActivity.this, err);
                    if (null != mProgressDialog) {
                        mProgressDialog.cancel();
                    }
                }
            }
        });
    }


    // 取消或者加关注
    private void requestFavoritesTechnician(final int index) {
        User user = UserManager.getInstance(this).getUserInfo();
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    requestFavoritesTechnician(index);
                }

                @Override
                public void onFail(String err, int errno, boolean realFail) {
                    LoginDialog.getInstance().setInfo(MyActivityPriceCardActivity.this);
                }
            });
            return;
        }
        // The guard covers a null element only; index comes from a tag set at bind time.
        final Price mPrice = priceList.get(index);
        if (null == mPrice) {
            return;
        }
        mProgressDialog.show();
        if (mPrice.isFavorite()) {
            // The delete request is keyed by the Price's getId, the same id posted as priceId when
            // adding.
            ServiceManager.getInstance(this).loadDelCollectionPrices(mPrice.getId(), new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject res) {
                    MyToast.showToast(MyActivityPriceCardActivity.this, "取消关注");
                    try {
                        // On success the local flag flips and only the favorite icon is rebound,
                        // via payload 1 at index + 1.
                        priceList.get(index).setFavorite(false);
                        if (null != mAdapter) {
                            mAdapter.notifyItemChanged(index + 1, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != mProgressDialog) {
                        mProgressDialog.cancel();
                    }
                }

                @Override
                public void onFail(String err, int errno, boolean isError) {
                    MyToast.showDialog(MyActivityPriceCardActivity.this, err);
                    if (null != mProgressDialog) {
                        mProgressDialog.cancel();
                    }
                }
            });
        } else {
            // The add request is a POST whose body carries the user, service and price ids, with
            // the same tag and id on the task.
            RequestParams params = new RequestParams();
            params.setPost(true);
            params.addBodyParameter("userId", user.getUserId());
            params.addBodyParameter("serviceId", mPrice.getServiceId());
            params.addBodyParameter("priceId", mPrice.getId());
            DownloadTask task = new DownloadTask();
            task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/favorites";
            task.requestParams = params;
            task.mTag = "addfavoriteGoods";
            task.mId = "addfavoriteGoods";
            task.cookieStatus = 2;
            task.cookiePath = "linjiacookie";
            DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject res) {
                    MyToast.showToast(MyActivityPriceCardActivity.this, "关注成功");
                    try {
                        priceList.get(index).setFavorite(true);
                        if (null != mAdapter) {
                            mAdapter.notifyItemChanged(index + 1, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != mProgressDialog) {
                        mProgressDialog.cancel();
                    }
                }

                @Override
                public void onFail(String err, int errno, boolean isError) {
                    MyToast.showDialog(MyActivityPriceCardActivity.this, err);
                    if (null != mProgressDialog) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }

    /**
     * Fetches the price the user would pay after coupons for the card at index. Out-of-range
     * indices or a null list return at once, and any exception while building the URL, such as no
     * community, aborts the request.
     */
    private void loadAfterCoupon(final int index) {
        if (null == priceList || index < 0 || priceList.size() - 1 < index) {
            return;
        }
        Community community = CommunityManager.getInstance(this).getCommunity();
        User user = UserManager.getInstance(this).getUser();
        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL).append("/daoway/rest/servicePrice/after/coupon");
        try {
            Price mPrice = priceList.get(index);
            // The community city is sent both as manualCity and as city, each URL-encoded.
            builder.append("?manualCity=").append(Util.getStringByURLEncode(community.getCity()));
            builder.append("&city=").append(Util.getStringByURLEncode(community.getCity()));
            builder.append("&priceId=").append(mPrice.getPriceId());
            builder.append("&quantity=").append(mPrice.getCheckedQuantity());
            if (null != user) {
                builder.append("&userId=").append(user.getUserId());
            }
            builder.append("&serviceId=").append(mPrice.getServiceId());
            String skuName = null;
            // As in the cart path, the first tariff's name stands for the chosen SKU and is sent
            // only when non-empty.
            if (mPrice.isHasUseSku()) {// 需要选择规格sku价格
                skuName = mPrice.getTariffs().get(0).getName();
            }
            if (!TextUtils.isEmpty(skuName)) {
                builder.append("&skuName=").append(Util.getStringByURLEncode(skuName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = builder.toString();
        task.mTag = "getafterCoupon";
        // The id includes the index, so requests for different cards carry distinct ids while
        // sharing one tag.
        task.mId = "getafterCoupon" + index;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject res) {
                try {
                    // Both amounts default to -1 when absent. The one chosen by isCheckShowVip is
                    // stored as myGroupTheirPrice, and payload 0 redraws only that row.
                    double money = res.optDouble("money", -1);
                    double vipMoney = res.optDouble("vipMoney", -1);
                    Price mPrice = priceList.get(index);
                    // A stored -1 means the next full bind requests the price again, and
                    // refreshTheirPriceView hides the row for any negative value.
                    mPrice.setMyGroupTheirPrice(mPrice.isCheckShowVip() ? vipMoney : money);
                    if (null != mAdapter) {
                        mAdapter.notifyItemChanged(index + 1, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String err, int errno, boolean isError) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering is wrapped so a receiver that was never registered does not crash
            // teardown.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one Price per card and supports partial rebinds keyed by an int payload: 0 for the
     * after-coupon price, 1 for the favorite icon, 2 for coupons and 3 for volume.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * Top margins of the favorite icon: dp7 when the card shows a price row, dp3 when it does
         * not.
         */
        private final int dp7 = DisplayUtil.dip2px(MyActivityPriceCardActivity.this, 7);
        private final int dp3 = DisplayUtil.dip2px(MyActivityPriceCardActivity.this, 3);

        public MyAdapter() {
            super();
        }

        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_price_card_item, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list falls through to the full two-argument bind; otherwise only
            // the first payload is read and only the matching part of the card is redrawn.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                Price mPrice = priceList.get(position);
                int payload = (int) payloads.get(0);
                if (payload == 0) {
                    refreshTheirPriceView(holder, mPrice.getMyGroupTheirPrice());
                } else if (payload == 1) {
                    refreshFavoriteViewStatus(holder.ivFavorite, mPrice.isFavorite());
                } else if (payload == 2) {
                    setCouponData(mPrice.getCouponList(), holder.couponlayout);
                } else if (payload == 3) {
                    refreshVolumeStatus(holder.btnVolume, position);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            Price mPrice = priceList.get(position);
            // Uses the same width rule as the list itself, and the media area height becomes that
            // width minus 20dp. At 1080px wide and density 3 that is 1080 − 60 = 1020px.
            int screenWidth = !Util.isScreenWHMaximumRate(MyActivityPriceCardActivity.this, 1.50f) ? Util.getScreenWidthMaxHeight(MyActivityPriceCardActivity.this, 0.55f) : Util.getScreenWidth(MyActivityPriceCardActivity.this);
            holder.btnSelected1.getLayoutParams().height = screenWidth - DisplayUtil.dip2px(MyActivityPriceCardActivity.this, 20);

            // Auto scaling of this layout is on only when the width-600 check fails and the
            // screen-ratio check passes.
            boolean is600 = !Util.isScreenWidth600(MyActivityPriceCardActivity.this) && Util.isScreenWHMaximumRate(MyActivityPriceCardActivity.this, 1.50f);
            holder.asll_1.setAutoScaleEnable(is600);

            // Tags are rewritten on every full bind because holders are recycled; myOnClick and
            // the volume button read them to find the card.
            holder.ivFavorite.setTag(position);
            holder.btnShop.setTag(mPrice.getServiceId());
            holder.tvAddCart.setTag(position);
            holder.btnSelected.setTag(mPrice.getPriceId());
            holder.mHeadRecyclerView.setTag(position);
            holder.btnVolume.setTag(position);
            // Only the first card shows the spacer, whose height the holder set to the status bar
            // height.
            holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            if (null == holder.fragmentList) {
                holder.fragmentList = new ArrayList<>();
            }
            ArrayList<Video> list = priceList.get(position).getPicList();
            refreshVolumeStatus(holder.btnVolume, position);
            // The media adapter is created once per holder and afterwards only repointed at the
            // new card's list.
            if (null == holder.mPhotoAdapter) {
                holder.mPhotoAdapter = new MyPhotoAdapter(list);
                holder.mHeadRecyclerView.setAdapter(holder.mPhotoAdapter);
            } else {
                holder.mPhotoAdapter.setListUrl(list);
                holder.mPhotoAdapter.notifyDataSetChanged();
            }

            // A SKU price of zero or less falls back to the base price. Values up to 0.009 count
            // as no price, so 0.005 hides the price row and the coupons.
            double skuPriceVal = mPrice.getSkuPrice();
            if (skuPriceVal <= 0) {
                skuPriceVal = mPrice.getPrice();
            }
            if (skuPriceVal > 0.009) {
                holder.billLayout.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) holder.ivFavorite.getLayoutParams()).topMargin = dp7;
                holder.tvBill.setText(Util.getDecimalFormat().format(skuPriceVal));
                holder.tvUnit.setText(mPrice.getSkuUnit());
                double curTheirPrice = mPrice.getMyGroupTheirPrice();
                // -1 means no after-coupon price has been fetched yet. The row stays hidden until
                // loadAfterCoupon's reply rebinds it with payload 0.
                if (curTheirPrice == -1) {
                    holder.theirPriceLayout.setVisibility(View.GONE);
                    loadAfterCoupon(position);
                } else {
                    refreshTheirPriceView(holder, curTheirPrice);
                }
                setCouponData(mPrice.getCouponList(), holder.couponlayout);
            } else {
                holder.billLayout.setVisibility(View.GONE);
                holder.couponlayout.setVisibility(View.GONE);
                ((FrameLayout.LayoutParams) holder.ivFavorite.getLayoutParams()).topMargin = dp3;
            }

            if (mPrice.isQuick()) {
                setTextViewLeftDrawable(holder.tvName, R.mipmap.img_price_direct_election_icon);
            } else {
                clearTextViewDrawable(holder.tvName);
            }
            holder.tvName.setText(mPrice.getName());
            String serviceTime = mPrice.getServiceTime();
            // Both an empty value and the literal text "null" hide the service-time line;
            // otherwise the minutes are shown with a minutes suffix.
            if (!TextUtils.isEmpty(serviceTime) && !"null".equals(serviceTime)) {
                holder.tvServiceTime.setVisibility(View.VISIBLE);
                holder.tvServiceTime.setText(String.format("%s分钟", serviceTime));
            } else {
                holder.tvServiceTime.setVisibility(View.GONE);
            }
            int minBuyNum = mPrice.getMinBuyNum();
            //priceUnit: 12.23/人
            if (minBuyNum > 1) {
                String priceUnit = mPrice.getPriceUnit();
                String unit = "";
                if (!TextUtils.isEmpty(priceUnit) && priceUnit.contains("/")) {
                    unit = priceUnit.split("/")[1];
                }
                if (Util.textHasDigits(unit)) {
                    holder.tvServiceMinNum.setText(String.format(Locale.CHINA, "%d份起购", minBuyNum));
                } else {
                    holder.tvServiceMinNum.setText(String.format(Locale.CHINA, "%d%s起购", minBuyNum, unit));
                }
                holder.tvServiceMinNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvServiceMinNum.setVisibility(View.GONE);
            }
            double minBuyPrice = ArithTool.round(mPrice.getMinBuyPrice());
            //未达到最小购买金额
            if (minBuyPrice > 0 && ArithTool.round(minBuyPrice - mPrice.getPrice()) > 0) {
                holder.tvServiceMinBuy.setText(String.format(Locale.CHINA, "店铺满%s元起购", Util.getDecimalFormat().format(minBuyPrice)));
                holder.tvServiceMinBuy.setVisibility(View.VISIBLE);
            } else {
                holder.tvServiceMinBuy.setVisibility(View.GONE);
            }
            double noFixFeePrice = ArithTool.round(mPrice.getNoFixFeePrice());
            double fixFee = ArithTool.round(mPrice.getFixFee());
            // The fee line is shown for fees above 0.009. It reads "满X免Y元" when the free-fee
            // threshold exceeds price times minimum quantity, and "Y元" when there is no threshold;
            // otherwise the text stays empty apart from the name.
            if (fixFee > 0.009) {
                holder.tvServiceFixFee.setVisibility(View.VISIBLE);
                holder.tvServiceFixFee.setText("");
                // Example: threshold 100, price 30, minimum 2 and fee 20 gives 100 > 60, so the
                // line reads "满100免20元" followed by the fee name.
                if (noFixFeePrice > ArithTool.mul(mPrice.getPrice(), minBuyNum) && fixFee > 0.009) {
                    holder.tvServiceFixFee.setText(String.format(Locale.CHINA, "满%s免%s元", Util.getDecimalFormat().format(noFixFeePrice), Util.getDecimalFormat().format(fixFee)));
                } else if (fixFee > 0.009 && noFixFeePrice == 0) {
                    holder.tvServiceFixFee.setText(String.format(Locale.CHINA, "%s元", Util.getDecimalFormat().format(fixFee)));
                }
                String categoryId = mPrice.getCategoryId();
                String fixFeeCategoryName = null;
                // The fee's name is looked up in the config map by the price's category id and
                // falls back to the default visit-fee label when the config, the map or the entry
                // is missing.
                Config config = UserManager.getInstance(MyActivityPriceCardActivity.this).getConfig();
                if (null != config) {
                    Map<String, String> fixFeeName = config.getFixFeeName();
                    if (null != fixFeeName) {
                        fixFeeCategoryName = fixFeeName.get(categoryId);
                    }
                }
                if (TextUtils.isEmpty(fixFeeCategoryName)) {
                    fixFeeCategoryName = "上门费";
                }
                holder.tvServiceFixFee.append(fixFeeCategoryName);
            } else {
                holder.tvServiceFixFee.setVisibility(View.GONE);
            }

            refreshFavoriteViewStatus(holder.ivFavorite, mPrice.isFavorite());
            // Newlines are stripped so the description stays on as few lines as the view allows.
            String desc = MyTextUtil.getStringDefaultEmpty(mPrice.getDescriptionParser()).replace("\n", "");
            holder.tvDesc.setText(desc);
            holder.tvShopName.setText(mPrice.getServiceTitle());
        }

        /**
         * Shows the volume button only when the card's first media item is a video (media type 1).
         * It also mutes or unmutes the system music stream to match that video's flag, so binding
         * a card changes device-wide audio.
         */
        private void refreshVolumeStatus(ImageView volumeBtn, int position) {
            ArrayList<Video> list = priceList.get(position).getPicList();
            if (null == list || list.isEmpty() || list.get(0).getMediaType() != 1) {
                volumeBtn.setVisibility(View.GONE);
                return;
            }
            volumeBtn.setVisibility(View.VISIBLE);
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (list.get(0).isVolumeMute()) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                volumeBtn.setImageResource(R.mipmap.img_video_volume_close);
            } else {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                volumeBtn.setImageResource(R.mipmap.img_video_volume_open);
            }
        }

        private void refreshFavoriteViewStatus(ImageView ivFavorite, boolean isFavorite) {
            // The selected state mirrors the icon, so both always agree with the Price's favorite
            // flag.
            ivFavorite.setImageResource(isFavorite ? R.mipmap.img_goods_favorite_1 : R.mipmap.img_goods_favorite_0);
            ivFavorite.setSelected(isFavorite);
        }

        /**
         * Any negative value, including the -1 not-yet-loaded marker, hides the after-coupon row;
         * zero and above are shown formatted at text size 11.
         */
        private void refreshTheirPriceView(ViewHolder holder, double theirPriceVal) {
            if (theirPriceVal >= 0) {
                holder.theirPriceLayout.setVisibility(View.VISIBLE);
                MyTextUtil.setTheirViewPriceStr(holder.tvTheirPrice, 11, Util.getDecimalFormat().format(theirPriceVal));
            } else {
                holder.theirPriceLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Rebuilds the coupon row for a recycled layout. Chips are added while the running width
         * of text plus 20dp each fits in the screen width minus 60dp, and the first chip that
         * overflows stops the loop.
         */
        private void setCouponData(ArrayList<Coupon> couponData, LinearLayout couponlayout) {
            try {
                if (couponData == null || couponData.size() <= 0) {
                    couponlayout.setVisibility(View.GONE);
                    return;
                }
                couponlayout.setVisibility(View.VISIBLE);
                couponlayout.removeAllViews();
                int space = DisplayUtil.dip2px(MyActivityPriceCardActivity.this, 20);
                int mWidth = Util.getScreenWidth(MyActivityPriceCardActivity.this) - DisplayUtil.dip2px(MyActivityPriceCardActivity.this, 60);
                int width = 0;

                // Example: 1020px available and 300px chips with 60px spacing give running widths
                // of 360 and 720, then 1080 stops, so two chips show.
                for (Coupon coupon : couponData) {
                    View view = View.inflate(MyActivityPriceCardActivity.this, R.layout.textview_bg_service_coupon, null);

                    TextView textView = (TextView) view.findViewById(R.id.tv_service_coupon);
                    textView.setTextColor(0xFFE94840);
                    textView.setBackgroundResource(R.drawable.view_shape_r3_fdeded_bg);

                    double minBill = coupon.getMinBill();
                    double bill = coupon.getBill();
                    String couponBillMessage;
                    // New-user coupons show only the amount off. Other coupons show a plain
                    // reduction when their minimum is not above the amount, else "满X减Y".
                    if (TextUtils.equals(coupon.getPromotionType(), "FIRST_REDUCE")) {
                        couponBillMessage = String.format("新用户立减%s", Util.getDecimalFormat().format(bill));
                    } else {
                        if (minBill <= bill) {
                            couponBillMessage = String.format("立减%s", Util.getDecimalFormat().format(bill));
                        } else {
                            couponBillMessage = String.format("满%s减%s", Util.getDecimalFormat().format(minBill), Util.getDecimalFormat().format(bill));
                        }
                    }

                    textView.setText(couponBillMessage);
                    width += getStringWidth(couponBillMessage, textView) + space;
                    if (width > mWidth) {
                        break;
                    }
                    couponlayout.addView(view);
                }
            } catch (Exception e) {
                // Any failure while building the chips hides the whole row rather than showing
                // part of it.
                e.printStackTrace();
                couponlayout.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up a card's views once. The activity itself is the click listener for the
         * favorite, shop, add-to-cart, media and details views, and the add-to-cart button is
         * styled here because it never changes per card.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            // 列表项服务图片区域
            private final View btnSelected1;
            private final ASLinearLayout asll_1;
            private CustomRecyclerView mHeadRecyclerView;
            private ArrayList<Fragment> fragmentList;
            private MyPhotoAdapter mPhotoAdapter;
            private final ImageView btnVolume;

            private final View billLayout;
            private final TextView tvBill;
            private final TextView tvUnit;

            private final View theirPriceLayout;
            private final TextView tvTheirPrice;

            private final ImageView ivFavorite;
            private final LinearLayout couponlayout; // 平台活动

            private final TextView tvName;
            private final TextView tvServiceTime;
            private final TextView tvServiceMinNum;
            private final TextView tvServiceMinBuy;
            private final TextView tvServiceFixFee;
            private final TextView tvDesc;
            private final View btnShop;// 服务图标
            private final TextView tvShopName;

            private final View btnSelected;
            private final TextView tvAddCart;
            private final TextView tvSelected;

            public ViewHolder(@NonNull View view) {
                super(view);
                topLine = view.findViewById(R.id.price_card_top_line);
                // The spacer is sized to the status bar so the first card, the only one that shows
                // it, clears the edge-to-edge top.
                topLine.getLayoutParams().height = DaowayApplication.getStatusHeight();
                btnSelected1 = view.findViewById(R.id.price_card_pic_layout);
                asll_1 = (ASLinearLayout) view.findViewById(R.id.price_card_aslayout_1);
                mHeadRecyclerView = (CustomRecyclerView) view.findViewById(R.id.technician_info_img_head_recyclerview);
                mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(MyActivityPriceCardActivity.this, RecyclerView.HORIZONTAL, false));
                btnVolume = (ImageView) view.findViewById(R.id.video_btn_volume);
                billLayout = view.findViewById(R.id.price_card_bill_layout);
                tvBill = (TextView) view.findViewById(R.id.price_card_tv_bill);
                tvUnit = (TextView) view.findViewById(R.id.price_card_tv_unit);
                theirPriceLayout = view.findViewById(R.id.price_card_tv_coupon_their_price_layout);
                tvTheirPrice = (TextView) view.findViewById(R.id.price_card_tv_coupon_their_price);
                ivFavorite = (ImageView) view.findViewById(R.id.price_card_btn_favorite);
                couponlayout = (LinearLayout) view.findViewById(R.id.price_card_coupon_tv_view);
                tvName = (TextView) view.findViewById(R.id.price_card_tv_price_name);
                tvServiceTime = (TextView) view.findViewById(R.id.price_card_text_price_service_time);
                tvServiceMinNum = (TextView) view.findViewById(R.id.price_card_text_price_service_min_num);
                tvServiceMinBuy = (TextView) view.findViewById(R.id.price_card_text_price_service_min_buy);
                tvServiceFixFee = (TextView) view.findViewById(R.id.price_card_text_price_service_fixfee);
                tvDesc = (TextView) view.findViewById(R.id.price_card_tv_desc);
                btnShop = view.findViewById(R.id.price_card_btn_shop);
                tvShopName = (TextView) view.findViewById(R.id.price_card_tv_shop_name);
                btnSelected = view.findViewById(R.id.price_card_center_layout);
                tvAddCart = (TextView) view.findViewById(R.id.price_card_btn_add_cart);
                tvSelected = (TextView) view.findViewById(R.id.price_card_btn_selected);
                ivFavorite.setOnClickListener(MyActivityPriceCardActivity.this);
                btnShop.setOnClickListener(MyActivityPriceCardActivity.this);
                tvAddCart.setOnClickListener(MyActivityPriceCardActivity.this);
                btnSelected1.setOnClickListener(MyActivityPriceCardActivity.this);
                btnSelected.setOnClickListener(MyActivityPriceCardActivity.this);
                tvAddCart.setText("加入购物车");
                tvAddCart.setTextColor(Color.WHITE);
                tvAddCart.setBackground(getGradientDrawable(0xFFFFA60D, 17));
                tvAddCart.setEnabled(true);
                tvSelected.setBackground(getGradientDrawable(17, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF8794C, 0xFFE7443A));
                // Flips the mute flag of the card's first media item and rebinds with payload 3,
                // which updates the icon and applies the flag to the system music stream. The tag
                // is the priceList index, hence pos + 1 for the outer list.
                btnVolume.setOnClickListener(v -> {
                    try {
                        int pos = (int) v.getTag();
                        Video video = priceList.get(pos).getPicList().get(0);
                        video.setVolumeMute(!video.isVolumeMute());
                        notifyItemChanged(pos + 1, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }

        /**
         * Horizontal strip of one card's photos and videos, backed by the Price's picture list; a
         * null list shows no items.
         */
        private class MyPhotoAdapter extends RecyclerView.Adapter<MyPhotoAdapter.ViewHolder> {
            private ArrayList<Video> listUrl;

            public MyPhotoAdapter(ArrayList<Video> listUrl) {
                super();
                this.listUrl = listUrl;
            }

            public void setListUrl(ArrayList<Video> listUrl) {
                this.listUrl = listUrl;
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_tech_card_photo_album_video, parent, false);
                return new MyPhotoAdapter.ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
                // Non-empty payloads are ignored, so partial rebinds of this strip never reset a
                // player that is running.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                }
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Video video = listUrl.get(position);
                // The thumbnail marker is removed from the image URL, giving the full image for
                // photos and the poster for videos.
                String url = Util.getImageUrlRemoveThumb(video.getImg());
                if (video.getMediaType() == 1) {
                    holder.ivPhoto.setVisibility(View.GONE);
                    holder.videoPlayer.setVisibility(View.VISIBLE);
                    String realUrl = video.getUrl();
                    // The video is set up with the ExoPlayer-backed media class in normal,
                    // non-fullscreen mode.
                    holder.videoPlayer.setUp(realUrl, "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
                    MyImageLoader.getInstance().loadImage(MyActivityPriceCardActivity.this, url, holder.videoPlayer.posterImageView);
                } else {
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setVisibility(View.GONE);
                    holder.ivPhoto.setTag(position);
                    MyImageLoader.getInstance().loadImage(MyActivityPriceCardActivity.this, url, holder.ivPhoto);
                }
            }

            @Override
            public int getItemCount() {
                return listUrl == null ? 0 : listUrl.size();
            }

            private class ViewHolder extends RecyclerView.ViewHolder {
                private final ImageView ivPhoto;
                private final MyJzvdStd videoPlayer;

                /**
                 * Each player hides its controls and cannot go fullscreen. WIFI_TIP_DIALOG_SHOWED
                 * is a static Jzvd flag, so setting it true affects every player in the app.
                 */
                private ViewHolder(View view) {
                    super(view);
                    ivPhoto = (ImageView) view.findViewById(R.id.video_iv_img);
                    videoPlayer = (MyJzvdStd) view.findViewById(R.id.videoplayer);
                    videoPlayer.setIsShowRealNote(false);
                    videoPlayer.setCanFullScreen(false);
                    videoPlayer.hideControlLayout();
                    Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                    videoPlayer.setMediaInterface(JZMediaIjk.class);
                }
            }
        }

        @Override
        public int getItemCount() {
            return priceList == null ? 0 : priceList.size();
        }
    }

    /**
     * On each volume change it looks at the card in currPosition. When that card's first media
     * item is a video, silent or vibrate ringer modes set its mute flag and normal mode clears it,
     * then payload 3 applies the flag to the button and the music stream.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent mIntent) {
            if (mIntent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Guards against a volume event that arrives before the first load or after the
                // list shrank below the remembered index.
                if (null == priceList || currPosition >= priceList.size()) {
                    return;
                }
                try {
                    ArrayList<Video> list = priceList.get(currPosition).getPicList();
                    if (null == list || list.isEmpty() || list.get(0).getMediaType() != 1) {
                        return;
                    }
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int ringerMode = audioManager.getRingerMode();
                    switch (ringerMode) {
                        case AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE -> {
                            list.get(0).setVolumeMute(true);
                            if (null != mAdapter) {
                                mAdapter.notifyItemChanged(currPosition + 1, 3);
                            }
                        }
                        case AudioManager.RINGER_MODE_NORMAL -> {
                            list.get(0).setVolumeMute(false);
                            if (null != mAdapter) {
                                mAdapter.notifyItemChanged(currPosition + 1, 3);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
