package com.android.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.activity.BaseFragment;
import com.android.application.DaowayApplication;
import com.android.bean.Banner;
import com.android.bean.Config;
import com.android.bean.HomePromotion;
import com.android.bean.HomeServiceItem;
import com.android.bean.Price;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.imageviewtool.BlurTransformation;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableRecyclerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen with a pull-to-refresh staggered list. Header sections are kept in mHomeList, and a
 * price tab is pinned under the title bar once its in-list copy scrolls up to it.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private PullToRefreshLayout homeRefreshLayout;
    private MyHomeRecyclerAdapter mRecyclerAdapter;
    private PullableRecyclerView homeRecyclerView;
    private ServiceManager mServiceInstance;
    private View priceTabLayout;
    private PriceTabViewHolder ptViewHolder;
    private ImageView topIvBmp;
    private ImageView titleIvBmp, titleIvBmpTop;
    private MyProgressBarDialog mProgressDialog;

    private ArrayList<HomeServiceItem> recommendServices;
    private ArrayList<Price> priceList;
    private int bannerViewHeight;
    private boolean isRefreshing;
    private boolean isScrollToStickyPriceTabView;
    private ArrayList<HomePromotion> mHomePromotions1;
    private ArrayList<HomePromotion> mHomePromotions2;
    private int currentIndex, clickIndex;
    private ArrayList<Banner> goldBanners;

    private TreeMap<Integer, Integer> mHomeList;
    private ArrayList<Banner> banners;
    private Context mContext;

    /**
     * Server-side paging offset for the discover list. It is used only when loading more, and a
     * refresh starts from 0.
     */
    private int vipPricestart;

    /**
     * Staged header refresh. -1 reloads banners only, 0 also reloads config, 1 sets up sections 1,
     * 2 and 10, and 2 loads categories and promotions. 3 syncs the promotion sections, reloads the
     * selected tab from its first page and ends the refresh.
     */
    private void refreshListHeaderViews(int type) {
        if (getActivity() == null) {
            return;
        }
        if (type == -1) {
            this.loadBannerList();
        } else if (type == 0) {
            this.refreshGeneralConfig(true);
            this.loadBannerList();
        } else if (type == 1) {
            // An empty banner list gets one placeholder entry so the banner section still has an
            // item to show.
            if (banners.size() == 0) {
                Banner bean = new Banner();
                bean.setImgUrl("");
                banners.add(bean);
            }
            addHomeListType(1, 1);
            addHomeListType(2, 1);
            addHomeListType(10, 1);
            loadCategoryList1();
        } else if (type == 2) {
            this.refreshHomeCategoryBar();
            this.refreshHomeCategory2();
            loadHomePromotions();
        } else if (type == 3) {
            // Sections 9, 6 and 7 exist only while their data is non-empty. Section 7 is sized to
            // the number of second-group promotions.
            if (goldBanners.size() > 0) {
                addHomeListType(9, 1);
            } else {
                findDeleteHomeListType(9);
            }
            if (mHomePromotions1.size() > 0) {
                addHomeListType(6, 1);
            } else {
                findDeleteHomeListType(6);
            }
            if (mHomePromotions2.size() > 0) {
                addHomeListType(7, mHomePromotions2.size());
            } else {
                findDeleteHomeListType(7);
            }
            // A failure here is only printed, so the reload, dialog dismissal and flag reset below
            // still run.
            if (null != mRecyclerAdapter) {
                try {
                    mRecyclerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reloadContent(currentIndex, true);
            mProgressDialog.cancel();
            isRefreshing = false;
        }
    }

    /**
     * Dark mode clears the header images, paints them black and skips the config load entirely.
     * Otherwise config is fetched when none is held or reflash is true, and is stored in DB and
     * UserManager before the top image is drawn.
     */
    private void refreshGeneralConfig(boolean reflash) {
        if (DarkModeUtils.isDarkMode(mContext)) {
            topIvBmp.setImageBitmap(null);
            titleIvBmp.setImageBitmap(null);
            titleIvBmpTop.setImageBitmap(null);
            topIvBmp.setBackgroundResource(R.color.view_bg_black);
            titleIvBmp.setBackgroundResource(R.color.view_bg_black);
            titleIvBmpTop.setBackgroundResource(R.color.view_bg_black);
            return;
        }
        topIvBmp.setBackgroundResource(R.color.translucent);
        titleIvBmp.setBackgroundResource(R.color.translucent);
        titleIvBmpTop.setBackgroundResource(R.color.translucent);
        Config config = UserManager.getInstance(mContext).getConfig();
        if (config == null || reflash) {
            UserManager.getInstance(mContext).loadGeneralConfig(getActivity(), new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    JSONObject json = result.optJSONObject("data");
                    if (null != json) {
                        String configString = json.toString();
                        DB.saveConfig(mContext, configString);
                        Gson gson = GsonFactory.getSingletonGson();
                        Config config = gson.fromJson(configString, Config.class);
                        UserManager.getInstance(mContext).setConfig(config);
                        refreshTopBitmap(config.getIndexTopBack());
                    }
                }

                // On failure the header images keep whatever they already show.
                @Override
                public void onFail(String message, int code, boolean hadSessionCookie) {
                }
            });
        } else {
            refreshTopBitmap(config.getIndexTopBack());
        }
    }

    /**
     * The first two views get the plain image; the third gets a blurred copy with radius 25. The
     * Glide load is skipped when the activity is gone or destroyed.
     */
    private void refreshTopBitmap(String url) {
        MyImageLoader.getInstance().loadImagePH(mContext, url, R.mipmap.img_home_top_bg_bmp, topIvBmp);
        MyImageLoader.getInstance().loadImagePH(mContext, url, R.mipmap.img_home_top_bg_bmp, titleIvBmpTop);
        if (getActivity() != null && !getActivity().isDestroyed()) {
            Glide.with(mContext).load(url).placeholder(R.mipmap.img_home_top_bg_bmp).transform(new BlurTransformation(mContext, 25f)).into(titleIvBmp);
        }
    }

    private void setScrollView() {

        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int measuredHeight;
            private int currentAlpha;

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                try {
                    StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) view.getLayoutManager();
                    // 1000 is a start value above any expected position; the loop takes the
                    // smallest first-visible position across all grid spans. It stays 1000 when
                    // there is no layout manager.
                    int firstPos = 1000;
                    if (null != linearLayoutManager) {
                        int arr[] = linearLayoutManager.findFirstVisibleItemPositions(null);
                        for (int position : arr) {
                            if (position < firstPos) {
                                firstPos = position;
                            }
                        }
                    }
                    // Alpha stays 255 unless the row at position 1 is visible. It then grows with
                    // how far that row has scrolled up: top -300 with bannerViewHeight 600 gives
                    // 127. If bannerViewHeight is 0, the float division gives Infinity, which
                    // casts to Integer.MAX_VALUE and is clamped to 255 below.
                    int alpha = 255;
                    if (firstPos == 1) {
                        View item = linearLayoutManager.findViewByPosition(firstPos);
                        if (null != item) {
                            alpha = (int) ((float) Math.abs(item.getTop()) / bannerViewHeight * 255f);
                        }
                    }
                    if (linearLayoutManager != null) {
                        // The pinned tab appears once the type-10 row's top reaches the status bar
                        // plus title height minus 7dp. That threshold is computed on the first
                        // pass and cached.
                        View item = linearLayoutManager.findViewByPosition(getItemTypePosition(10));
                        if (item != null) {
                            int top = item.getTop();
                            if (measuredHeight == 0) {
                                measuredHeight = (int) (DaowayApplication.getStatusHeight() + getResources().getDimension(R.dimen.title_height) - DisplayUtil.dip2px(mContext, 7));
                            }
                            if ((top - measuredHeight) <= 0) {
                                // Tab status is refreshed only on the change to visible, not on
                                // every scroll frame.
                                if (priceTabLayout.getVisibility() != View.VISIBLE) {
                                    priceTabLayout.setVisibility(View.VISIBLE);
                                    refreshPriceTabStatus(currentIndex, ptViewHolder);
                                }
                            } else {
                                priceTabLayout.setVisibility(View.GONE);
                            }
                        } else if (null != mHomeList) {
                            if (firstPos > mHomeList.size() + 2) {
                                if (priceTabLayout.getVisibility() != View.VISIBLE) {
                                    priceTabLayout.setVisibility(View.VISIBLE);
                                    refreshPriceTabStatus(currentIndex, ptViewHolder);
                                }
                            } else if (firstPos < mHomeList.size()) {
                                if (priceTabLayout.getVisibility() != View.GONE) {
                                    priceTabLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    if (alpha > 255) {
                        alpha = 255;
                    } else if (alpha < 0) {
                        alpha = 0;
                    }
                    // At 255 the title slide is applied once, because currentAlpha becomes 255 in
                    // the else branch. Later frames at 255 only set the opaque background and skip
                    // setTitleSlide.
                    if (alpha == 255 && currentAlpha == 255) {
                        homeRecyclerView.setBackgroundResource(R.color.view_bg_6);
                    } else {
                        homeRecyclerView.setBackgroundResource(R.color.translucent);
                        currentAlpha = alpha;
                        setTitleSlide(alpha);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The title starts with slide value 0 before any scroll happens.
        setTitleSlide(0);
    }

    /**
     * clickIndex records the tab just requested. Each load callback checks it and ignores
     * responses for a tab that is no longer selected.
     */
    private void reloadContent(int itemId, boolean isRefresh) {
        clickIndex = itemId;
        if (itemId == 0) {
            reloadRecommendTopContent(isRefresh);
        } else if (itemId == 1) {

            reloadTechLists(isRefresh, 1);

        } else if (itemId == 2) {

            reloadTechLists(isRefresh, 2);

        } else if (itemId == 3) {

            reloadTechLists(isRefresh, 3);

        } else if (itemId == 4) {//更多服务

            reloadMoreService(isRefresh);
        } else if (itemId == 5) {
            reloadSmContent(isRefresh);

        } else {
            reloadSerContent(isRefresh, itemId);
        }
    }


    private void reloadRecommendTopContent(boolean isRefresh) {
        // The paging offset is the number of recommend groups already held; a refresh starts again
        // from 0.
        int arg = 0;
        if (!isRefresh && null != recommendServices) {
            arg = recommendServices.size();
        }
        mServiceInstance.loadHomeServiceItem(arg, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (clickIndex == 0) {
                    JSONArray listData = result.optJSONArray("data");
                    // Taken before the list changes, so it is the previous count of rows after the
                    // header sections.
                    int adapterCount = mRecyclerAdapter == null ? 0 : mRecyclerAdapter.getItemCount() - getHomeListSize();
                    if (recommendServices == null) {
                        recommendServices = new ArrayList<>();
                    } else if (isRefresh) {
                        recommendServices.clear();
                    }
                    if (null != listData && listData.length() > 0) {
                        Gson gs = GsonFactory.getSingletonGson();
                        for (int i = 0; i < listData.length(); i++) {
                            JSONObject object = listData.optJSONObject(i);
                            HomeServiceItem bean = gs.fromJson(object.toString(), HomeServiceItem.class);
                            // Groups without items are dropped, and groups already held (by
                            // equals) are not added twice.
                            if (bean.getItems() != null && !bean.getItems().isEmpty()) {
                                if (!recommendServices.contains(bean)) {
                                    recommendServices.add(bean);
                                }
                            }
                        }
                    }
                    currentIndex = 0;
                    homeRecyclerView.setShowHomeBootomImageView(true);
                    homeRecyclerView.setLoadingMoreEnabled(true);
                    refreshRecyclerAdapter(isRefresh, getHomeListSize() + 1, recommendServices.size(), adapterCount);

                    homeRefreshLayout.refreshFinish(10);
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();

                    // The recommend list reports no more after every response, so it loads a
                    // single page.
                    homeRecyclerView.setNoMore(true);
                    mProgressDialog.cancel();
                    // A pending scroll to the price tab runs only after new rows are in place. A
                    // failure also clears the request.
                    if (isScrollToStickyPriceTabView) {
                        isScrollToStickyPriceTabView = false;
                        scrollToStickyPriceTabView();
                    }
                }
            }

            @Override
            public void onFail(String message, int code, boolean hadSessionCookie) {
                isScrollToStickyPriceTabView = false;
                if (homeRefreshLayout != null) {
                    homeRefreshLayout.refreshFinish(11);
                }
                if (homeRecyclerView != null) {
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void reloadSerContent(boolean isRefresh, int itemId) {
        int arg = 0;
        // The offset counts only the non-null entries already held.
        if (!isRefresh && priceList != null) {
            for (Price price : priceList) {
                if (null != price) {
                    arg++;
                }
            }
        }
        String sort = itemId == 0 ? "&sort_by=recommend" : "&sort_by=month_sale";

        mServiceInstance.loadHomeServiceItemsForCategory(arg, sort, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                if (clickIndex == 6) {
                    JSONObject json = result.optJSONObject("data");
                    ArrayList<Price> items = new ArrayList<>();
                    if (json != null) {
                        JSONArray list = json.optJSONArray("items");
                        if (list != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < list.length(); i++) {
                                Price bean = gson.fromJson(list.opt(i).toString(), Price.class);
                                items.add(bean);
                            }
                        }
                    }
                    int adapterCount = mRecyclerAdapter == null ? 0 : mRecyclerAdapter.getItemCount() - getHomeListSize();

                    if (priceList == null) {
                        priceList = new ArrayList<>();
                    }
                    if (isRefresh) {
                        priceList.clear();
                    }

                    // Captured before addAll, so new rows are inserted after the headers, the old
                    // rows and one more row. With 3 headers and 20 held prices, insertion starts
                    // at 24.
                    int itemCount = priceList.size();
                    priceList.addAll(items);
                    currentIndex = itemId;
                    homeRecyclerView.setShowHomeBootomImageView(true);
                    homeRecyclerView.setLoadingMoreEnabled(true);
                    refreshRecyclerAdapter(isRefresh, getHomeListSize() + itemCount + 1, items.size(), adapterCount);

                    if (isRefresh) {
                        homeRefreshLayout.refreshFinish(10);
                        homeRecyclerView.refreshComplete();
                        homeRecyclerView.setNoMore(false);
                    } else {
                        homeRecyclerView.loadMoreComplete();
                        // Paging stops when a page comes back empty. A refresh always re-enables
                        // it.
                        homeRecyclerView.setNoMore(items.isEmpty());
                    }
                    mProgressDialog.cancel();
                    if (isScrollToStickyPriceTabView) {
                        isScrollToStickyPriceTabView = false;
                        scrollToStickyPriceTabView();
                    }
                }
            }

            @Override
            public void onFail(String message, int code, boolean hadSessionCookie) {
                isScrollToStickyPriceTabView = false;
                if (homeRefreshLayout != null) {
                    homeRefreshLayout.refreshFinish(11);
                }
                if (homeRecyclerView != null) {
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void reloadSmContent(boolean isRefresh) {
        int arg = 0;
        if (!isRefresh) {
            arg = vipPricestart;
        }
        mServiceInstance.loadHomeServiceItemsForCategory(arg, "&sort_by=recommend&discover=1", new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                if (clickIndex == 5) {
                    JSONObject json = result.optJSONObject("data");
                    ArrayList<Price> items = new ArrayList<>();
                    if (json != null) {
                        // The next offset comes from the server's "start" plus 20, not from
                        // priceList.size(). Items with events are dropped below, so the local
                        // count can be smaller than what the server has already returned.
                        vipPricestart = json.optInt("start") + 20;
                        JSONArray list = json.optJSONArray("items");
                        if (list != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < list.length(); i++) {
                                Price bean = gson.fromJson(list.opt(i).toString(), Price.class);
                                // Items with an event are left out of this list.
                                if (!bean.isHasEvent()) {
                                    items.add(bean);
                                }
                            }
                        }
                    }
                    int adapterCount = mRecyclerAdapter == null ? 0 : mRecyclerAdapter.getItemCount() - getHomeListSize();

                    if (priceList == null) {
                        priceList = new ArrayList<>();
                    }

                    if (isRefresh) {
                        priceList.clear();
                    }
                    int itemCount = priceList.size();
                    priceList.addAll(items);
                    currentIndex = 5;
                    homeRecyclerView.setShowHomeBootomImageView(true);
                    homeRecyclerView.setLoadingMoreEnabled(true);
                    refreshRecyclerAdapter(isRefresh, getHomeListSize() + itemCount + 1, items.size(), adapterCount);

                    if (isRefresh) {
                        homeRefreshLayout.refreshFinish(10);
                        homeRecyclerView.refreshComplete();
                        homeRecyclerView.setNoMore(false);
                    } else {
                        homeRecyclerView.loadMoreComplete();
                        homeRecyclerView.setNoMore(items.isEmpty());
                    }
                    mProgressDialog.cancel();
                    if (isScrollToStickyPriceTabView) {
                        isScrollToStickyPriceTabView = false;
                        scrollToStickyPriceTabView();
                    }
                }
            }

            @Override
            public void onFail(String message, int code, boolean hadSessionCookie) {
                isScrollToStickyPriceTabView = false;
                // This loader alone shows the failure message to the user.
                MyToast.showToast(mContext, message);
                if (homeRefreshLayout != null) {
                    homeRefreshLayout.refreshFinish(11);
                }
                if (homeRecyclerView != null) {
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

}
