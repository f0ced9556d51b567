package com.android.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.BaseFragment;
import com.android.activity.CategoryDetailsActivity;
import com.android.activity.LocationActivity;
import com.android.activity.MainActivity;
import com.android.activity.MyUriParseUtil;
import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.data.DB;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableRecyclerView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home tab fragment. It shows a home section followed by one list chosen by clickIndex: technician
 * tabs 1 to 3 or the service tab 4. List rows sit after getHomeListSize() home rows plus one more
 * leading row.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;

    private ServiceManager mServiceInstance;

    private TextView tv_cityName;
    private View rootView;

    private int clickIndex;
    private int currentIndex;

    private int nextStart;
    private String mCommunityId;

    private ArrayList<Price> priceList;

    private String newUserTitle;
    private String newUserSubTitle;
    private ArrayList<Price> newUserPrices;

    private MyProgressBarDialog mProgressDialog;
    private MyHomeRecyclerAdapter mRecyclerAdapter;


    private boolean isScrollToStickyPriceTabView;


    private ArrayList<Technician> techList;

    private PullToRefreshLayout homeRefreshLayout;
    private PullableRecyclerView  homeRecyclerView;


    private void reloadTechLists(final boolean isReload, final int type) {

        // A reload, or the first load, starts paging from 0. Otherwise the saved nextStart
        // continues the list.
        if (isReload || techList == null) {
            nextStart = 0;
        }
        DownloadTask mDownloadTask = new DownloadTask();
        mDownloadTask.mUrl = getRequestString(nextStart, type);
        mDownloadTask.useEcdhEncryption = true;
        mDownloadTask.mTag = "loadTechnicianLists";
        mDownloadTask.mId = "loadTechnicianList_favorite" + type;
        mDownloadTask.cookieStatus = 2; //联网带cookie
        DownloadCenter.getInstance(mContext).start(mDownloadTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                //只处理当前选中的技师标签
                if (clickIndex != 1 && clickIndex != 2 && clickIndex != 3) {
                    return;
                }
                JSONArray data = json.optJSONArray("data");
                ArrayList<Technician> list = new ArrayList<Technician>();
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < data.length(); i++) {
                        Technician tech = gson.fromJson(data.opt(i).toString(), Technician.class);
                        boolean isAdd = true;
                        // When appending, items whose dwid is already in techList are skipped.
                        // Items repeated inside the same response are not compared with each
                        // other.
                        if (!isReload && techList != null) {
                            for (Technician t : techList) {
                                if (TextUtils.equals(t.getDwid(), tech.getDwid())) {
                                    isAdd = false;
                                    break;
                                }
                            }
                        }

                        if (isAdd) {
                            list.add(tech);
                        }
                    }
                    // Advances by the full page size of 30 even when duplicates were skipped,
                    // matching the size sent in the request. It does not move when the response
                    // has no data array.
                    nextStart = nextStart + 30;
                }

                // A reload never leaves the list empty: one blank Technician stands in as the
                // empty-state row. For this reason setNoMore gets false after a reload.
                if (isReload && list.size() == 0) {
                    //空数据占位
                    list.add(new Technician());
                }

                int updateCount = 0;
                if (mRecyclerAdapter != null) {
                    // Measured before any list is changed, so it counts the rows of the previously
                    // shown tab that follow the home section. The adapter refresh uses it to know
                    // how many old rows to replace.
                    updateCount = mRecyclerAdapter.getItemCount() - getHomeListSize();
                }
                if (techList == null) {
                    techList = new ArrayList<Technician>();
                } else if (isReload) {
                    techList.clear();
                }
                // currentIndex changes only after a successful load. A failed request keeps the
                // previous tab as current.
                currentIndex = type;
                homeRecyclerView.setShowHomeBootomImageView(true);
                homeRecyclerView.setLoadingMoreEnabled(true);
                // Taken before addAll so it marks where the new items begin. With 5 home rows, 30
                // technicians already loaded and 10 new ones, rows are inserted from adapter
                // position 30 + 5 + 1 = 36.
                int rangeStart = techList.size();
                techList.addAll(list);

                //刷新适配器, 局部操作
                refreshRecyclerAdapter(isReload, rangeStart + getHomeListSize() + 1, list.size(), updateCount);
                if (isReload) {
                    //下拉刷新是没有loading界面的
                    homeRefreshLayout.refreshFinish(10);
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.setNoMore(list.isEmpty());
                } else {
                    homeRecyclerView.loadMoreComplete();
                    homeRecyclerView.setNoMore(list.isEmpty());
                }
                mProgressDialog.cancel();
                if (isScrollToStickyPriceTabView) {
                    isScrollToStickyPriceTabView = false;
                    //防止多次滚动
                    scrollToStickyPriceTabView();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean canceled) {
                // Clearing the flag here means a later successful load will not jump to the sticky
                // tab.
                isScrollToStickyPriceTabView = false;
                if (homeRefreshLayout != null) {
                    //刷新失败了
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

    /**
     * Expects a current community, because its coordinates and city are read without a null check.
     * A newStart of -1 leaves out the start parameter. Types 1 and 2 pick their own category, and
     * any other type falls back to the last one.
     */
    private String getRequestString(int newStart, int type) {

        Community community = CommunityManager.getInstance(mContext).getCommunity();
        StringBuilder fullUrl = new StringBuilder();
        fullUrl.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/technicians/v3/nearby/list")
                .append("?userLng=")
                .append(community.getLot())
                .append("&userLat=")
                .append(community.getLat())
                .append("&lng=")
                .append(community.getLot())
                .append("&lat=")
                .append(community.getLat());

        if (newStart != -1) {
            fullUrl.append("&start=")
                    .append(newStart);
        }
        fullUrl.append("&size=")
                .append(30)
                .append("&channel=")
                .append(DaowayApplication.getUmengChannel());
        if (type == 1) {
            fullUrl.append("&category=")
                    .append(22);
        } else if (type == 2) {
            fullUrl.append("&category=")
                    .append(36);
        } else {
            fullUrl.append("&category=")
                    .append(20);
        }
        fullUrl.append("&from=")
                .append("toptech");
        try {
            fullUrl.append("&city=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        User user = UserManager.getInstance(mContext).getUser();
        if (user != null) {
            fullUrl.append("&userId=")
                    .append(user.getUserId());
        }

        return fullUrl.toString();
    }

    private void reloadMoreService(boolean isReload) {
        // Counts only non-null entries already loaded, so the next page starts after the services
        // actually held.
        int offset = 0;
        if (!isReload && priceList != null) {
            for (Price p : priceList) {
                if (p != null) {
                    offset++;
                }
            }
        }
        mServiceInstance.loadHomeServices(offset, "RECOMMEND", new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                //只处理当前选中的服务标签
                if (clickIndex != 4) {
                    return;
                }
                JSONArray jsonArray = result.optJSONArray("data");
                ArrayList<Price> tempList = new ArrayList<Price>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        Price price = new Price();
                        String id = json.optString("serviceId");
                        String picUrl = json.optString("imgUrl");
                        String name = json.optString("title");
                        String serviceScore = json.optString("serviceScore");
                        String positiveCommentRate = json.optString("positiveCommentRate");
                        String orderTakingCountView = json.optString("orderTakingCountView");
                        // Every recommended service is marked as within distance.
                        price.setInDistanceScope(true);
                        price.setId(id);
                        price.setPicUrl(picUrl);
                        price.setName(name);
                        price.setServiceScore(serviceScore);
                        price.setPositiveCommentRate(positiveCommentRate);
                        price.setOrderTakingCountView(orderTakingCountView);

                        tempList.add(price);
                    }
                }

                int updateCount = 0;
                if (mRecyclerAdapter != null) {
                    updateCount = mRecyclerAdapter.getItemCount() - getHomeListSize();
                }
                if (priceList == null) {
                    priceList = new ArrayList<Price>();
                }
                if (isReload) {
                    priceList.clear();//清空原数据
                }
                int rangeStart = priceList.size();
                priceList.addAll(tempList);

                currentIndex = 4;
                homeRecyclerView.setShowHomeBootomImageView(true);
                homeRecyclerView.setLoadingMoreEnabled(true);
                //刷新适配器
                refreshRecyclerAdapter(isReload, rangeStart + getHomeListSize() + 1, tempList.size(), updateCount);
                if (isReload) {
                    //下拉刷新是没有loading界面的
                    homeRefreshLayout.refreshFinish(10);
                    homeRecyclerView.refreshComplete();
                    // After a reload, fewer than 4 results ends paging (for example, 3 gives
                    // noMore). When appending, paging ends only on an empty page.
                    homeRecyclerView.setNoMore(tempList.size() >= 4 ? false : true);
                } else {
                    homeRecyclerView.loadMoreComplete();
                    homeRecyclerView.setNoMore(tempList.isEmpty());
                }
                mProgressDialog.cancel();
                if (isScrollToStickyPriceTabView) {
                    isScrollToStickyPriceTabView = false;
                    //防止多次滚动
                    scrollToStickyPriceTabView();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean canceled) {
                isScrollToStickyPriceTabView = false;
                MyToast.showToast(mContext, error);
                if (homeRefreshLayout != null) {
                    //刷新失败了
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

    /**
     * 加载新用户推荐服务
     */
    private void loadNewUserPrices() {
        User user = UserManager.getInstance(mContext).getUser();
        // A logged-out user gets no new-user section: old prices are cleared and the section is
        // removed.
        if (user == null) {
            if (newUserPrices != null) {
                newUserPrices.clear();
            }
            refreshHomeNewUserView();
            return;
        }
        final StringBuilder fullUrl = new StringBuilder();
        fullUrl.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/user/").append(user.getUserId())
                .append("/new_user_prices");
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            // The manualCity parameter is added only when a community is set.
            if (community != null) {
                fullUrl.append("?manualCity=")
                        .append(URLEncoder.encode(community.getCity(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadTask mDownloadTask = new DownloadTask();
        mDownloadTask.mUrl = fullUrl.toString();
        mDownloadTask.mTag = "loadNewUserPrices";
        mDownloadTask.mId = "loadNewUserPrices";
        mDownloadTask.cookieStatus = 2; //联网带cookie
        mDownloadTask.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(mDownloadTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                // optString returns "" for a missing key, so an absent title or subtitle replaces
                // the old one with an empty text.
                newUserTitle = json.optString("title");
                newUserSubTitle = json.optString("subtitle");
                ArrayList<Price> list = new ArrayList<Price>();
                if (data != null && data.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < data.length(); i++) {
                        Price price = gson.fromJson(data.opt(i).toString(), Price.class);
                        list.add(price);
                    }

                }
                // The list is replaced as a whole on each success. On failure the previous prices
                // stay shown.
                if (newUserPrices == null) {
                    newUserPrices = new ArrayList<Price>();
                } else {
                    newUserPrices.clear();
                }
                newUserPrices.addAll(list);
                refreshHomeNewUserView();
            }

            @Override
            public void onFail(String error, int errorCode, boolean canceled) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 更新小区名称, 小区变化时刷新首页数据
     */
    public void refreshCommunityInfo() {
        CommunityManager manager = CommunityManager.getInstance(mContext);
        Community community = manager.getCommunity();
        // With no community, the location screen opens (request 102) and nothing else on the home
        // page is refreshed.
        if (community == null) {
            Intent intent = new Intent();
            intent.putExtra("isFromWelcome", true);
            intent.setClass(mContext, LocationActivity.class);
            startActivityForResult(intent, 102);
            return;
        }
        checkFirstRunAction();
        if (tv_cityName != null) {
            tv_cityName.setText(MyTextUtil.getStringDefaultEmpty(community.getName()));
        }

        //切换了小区，刷新数据
        if (manager.isRefreshHomeData() || !TextUtils.equals(mCommunityId, community.getId())) {
            manager.setRefreshHomeData(false);
            mCommunityId = community.getId() + "";
            // Resets the tab so the reload starts from the top of the page.
            currentIndex = 0;
            if (homeRecyclerView != null) {
                homeRecyclerView.scrollToPosition(0);
            }
            if (homeRefreshLayout != null) {
                //回到顶部
                homeRefreshLayout.scrollTo(0, 0);
            }
            loadHasTechTab(false);
        }

        //加载新用户推荐价格
        loadNewUserPrices();
    }

    @Override
    protected void showMissingPermissionDialog(String title, String reason) {
        final MyConfirmDialog confirmDialog = new MyConfirmDialog(mContext);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(reason);
        confirmDialog.setNegativeButton("以后再说", null);
        confirmDialog.setPositiveButton("去开启", view -> {
            startAppSettings();
            confirmDialog.dismiss();
        });
    }

    protected void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        startActivity(intent);
    }

    @Override
    protected boolean hasAllPermissionsGranted(int[] grantResults) {
        // Any single denial fails the check. An empty result array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Position of the technician in the adapter is its index + 1 + getHomeListSize(). The
        // favorite flag is passed as payload so only that row is rebound.
        if (requestCode == 111) {
            //技师收藏状态变化
            if (resultCode == Activity.RESULT_OK && data != null && techList != null) {
                String dwid = data.getStringExtra("dwid");
                boolean isFavorite = data.getBooleanExtra("favorite", false);
                int rangeStart = 0;
                for (Technician t : techList) {
                    if (TextUtils.equals(t.getDwid(), dwid)) {
                        t.setFavorite(isFavorite);
                        try {
                            mRecyclerAdapter.notifyItemChanged(rangeStart + 1 + getHomeListSize(), isFavorite);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    rangeStart++;
                }
            }
        } else if (requestCode == 105) {
            // Appends only the entries of the application-wide list past the current size. This
            // treats techList as the leading part of that list. nextStart keeps its value when the
            // extra is absent.
            if (data != null && getActivity() != null) {
                try {
                    ArrayList<Technician> allList = ((DaowayApplication) getActivity().getApplication()).getTechnicianList();
                    if (allList != null) {
                        //加载数据, 更新nextStart
                        nextStart = data.getIntExtra("nextPageStart", nextStart);
                        if (techList == null) {
                            techList = new ArrayList<Technician>();
                        }
                        int currentSize = techList.size();
                        if (allList.size() > currentSize) {
                            for (int i = currentSize; i < allList.size(); i++) {
                                techList.add(allList.get(i));
                            }
                            homeRecyclerView.setShowHomeBootomImageView(true);
                            homeRecyclerView.setLoadingMoreEnabled(true);
                            refreshRecyclerAdapter(false, 1 + getHomeListSize() + currentSize, allList.size() - currentSize, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void checkFirstRunAction() {
        //如果是第一次运行，则要加载弹出优惠券框
        if (DB.checkIsFirstRun(mContext)) {
            DB.saveFirstRun(mContext);
            checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user2) {
                    //直接弹出优惠券框
                    ((MainActivity) mContext).loadUserCouponsDialog();
                    refreshHongbaoStatus();
                }

                @Override
                public void onFail(String error, int errorCode, boolean canceled) {

                }
            });
        }
    }


    @Override
    public View getView() {
        // Clears focus on every getView call, so any field holding focus loses it.
        if (getActivity() != null) {
            View curfocus = getActivity().getCurrentFocus();
            if (curfocus != null) {
                curfocus.clearFocus();
            }
        }
        return super.getView();
    }


    @Override
    public void onDestroyView() {
        try {
            // Detaching the root view lets it be added to a new parent later. Adding a view that
            // still has a parent throws IllegalStateException.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private View loginLayout;

    public void refreshHongbaoStatus() {
        if (loginLayout == null) {
            return;
        }

        if (UserManager.getInstance(mContext).getUser() == null) {
            loginLayout.setVisibility(View.VISIBLE); //显示登录抢红包
        } else {
            loginLayout.clearAnimation();
            loginLayout.setVisibility(View.GONE); //成功登录后隐藏
        }


    }

    private ArrayList<Category> categorys;
    private ArrayList<Category> categorys2;

    /**
     * 刷新首页分类Bar
     */
    private void refreshHomeCategoryBar() {
        // The section type is 3 for this bar, with one row. The new-user section uses one row per
        // price, and the second category bar uses one row. An empty list removes the section.
        if (categorys != null && categorys.size() > 0) {
            addHomeListType(3, 1);
        } else {
            findDeleteHomeListType(3);
        }

    }

    /**
     * 刷新首页新用户推荐
     */
    private void refreshHomeNewUserView() {
        if (newUserPrices != null && newUserPrices.size() > 0) {
            addHomeListType(4, newUserPrices.size());
        } else {
            findDeleteHomeListType(4);
        }
    }

    /**
     * 刷新首页更多分类bar
     */
    private void refreshHomeCategory2() {
        if (categorys2 != null && categorys2.size() > 0) {
            addHomeListType(5, 1);
        } else {
            findDeleteHomeListType(5);
        }
    }

    private void openCategoryServicePage(Category category) {
        if (category == null) {
            return;
        }
        String categoryUrl = category.getUrl();
        // With no URL the native category page opens. It is started from MainActivity, so request
        // 32112 returns to the activity's onActivityResult.
        if (TextUtils.isEmpty(categoryUrl)) {
            //没有H5页面，则直接跳原生的
            Intent intent = new Intent(mContext, CategoryDetailsActivity.class);
            if (category.isSubCategory()) {
                //二级分类，显示二级标题
                intent.putExtra("sub_name", category.getName());
            }
            intent.putExtra("category_id", category.getId());
            ((MainActivity) mContext).startActivityForResult(intent, 32112);
            return;
        }
        // App and daoway links go to the URI parser. Parsing errors are swallowed and nothing else
        // opens.
        if (categoryUrl.startsWith("app") || categoryUrl.startsWith("daoway://")) {
            MyUriParseUtil util;
            try {
                util = new MyUriParseUtil(mContext, "index_category");
                util.parserUri(categoryUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        try {
            // Placeholders are replaced only when present. City and address are URL-encoded, while
            // coordinates and phone are inserted as they are. The address is city + area + addr
            // joined without separators. If an exception occurs, replacements already made are
            // kept and the page still opens.
            if (categoryUrl.contains("{city}")) {
                categoryUrl = categoryUrl.replace("{city}", URLEncoder.encode(community.getCity(), "UTF-8"));
            }
            if (categoryUrl.contains("{address}")) {
                String address = community.getCity() + community.getArea() + community.getAddr();
                categoryUrl = categoryUrl.replace("{address}", URLEncoder.encode(address, "UTF-8"));
            }
            if (categoryUrl.contains("{lat}")) {
                categoryUrl = categoryUrl.replace("{lat}", String.valueOf(community.getLat()));
            }
            if (categoryUrl.contains("{lng}")) {
                categoryUrl = categoryUrl.replace("{lng}", String.valueOf(community.getLot()));
            }
            User user = UserManager.getInstance(mContext).getUserInfo();
            // The phone placeholder stays in the URL when there is no user or phone.
            if (user != null && user.getPhone() != null && categoryUrl.contains("{phone}")) {
                categoryUrl = categoryUrl.replace("{phone}", user.getPhone());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(mContext, BannerWebviewActivity.class);
        intent.putExtra("url", categoryUrl);
        startActivity(intent);
    }

    private void showChangeLocationDialog(String locationName) {
        if (mContext == null) {
            return;
        }
        MyConfirmDialog mChangeLocationDialog = new MyConfirmDialog(mContext);
        // The dialog can only be closed with one of its buttons. Choosing a new address opens the
        // location screen with request 101.
        mChangeLocationDialog.setCancelable(false);
        mChangeLocationDialog.setTitle(String.format("您当前距离默认地址“%s”很远哦，是否重新选择地址？", locationName));
        mChangeLocationDialog.setNegativeButton("就看这里", null);
        mChangeLocationDialog.setPositiveButton("重选地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClickAction(this.getClass().getSimpleName(), v.getId());
                Intent intent = new Intent(mContext, LocationActivity.class);
                startActivityForResult(intent, 101);
                mChangeLocationDialog.dismiss();
            }
        });
    }

}
