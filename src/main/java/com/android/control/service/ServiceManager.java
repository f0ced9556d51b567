/*
 * Builds HTTP requests for service lists, search, favourites, booking times, technicians, picture
 * uploads and supermarket pages. It hands each one to DownloadCenter with the caller's
 * MyDownloadListener, so results reach the caller only through that listener and no method returns
 * data. Most loaders read the current Community from CommunityManager and the logged-in User from
 * UserManager on every call, then append location, city and user id as query parameters. One
 * shared instance also holds small state between screens: search hot words and history backed by
 * DB, temporary price selections, favourite id lists and services kept by putService.
 */
package com.android.control.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.data.DB;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.File;
import java.util.ArrayList;

/**
 * Reached only through getInstance, because the constructor is private. Every request method
 * returns void and reports back only through the listener it is given, if at all.
 */
public class ServiceManager {

    /**
     * Created on the first getInstance call. Nothing in this class sets it back to null, so it and
     * every cached field below live as long as the class stays loaded.
     */
    private static ServiceManager mInstance;
    /** 搜索热词 */
    private ArrayList<String> mHotKey;

    /** 收藏过的技师id */
    private ArrayList<String> favTechList;

    /** 收藏过的价格id */
    private ArrayList<String> favPriceList;

    /**
     * Holds whatever list a caller passes to setTechFilterNativePlaceList, by reference.
     * loadTechFilterNativePlace does not fill it; its response goes only to the listener.
     */
    private ArrayList<String> techFilterNativePlaceList;

    /** 历史搜索记录 */
    private ArrayList<String> mHistorySearchKeys;

    /**
     * The application context, so the singleton does not keep alive the Activity or Service that
     * first called getInstance.
     */
    private Context mContext;

    /** 保存临时的类型组技师价格信息 */
    private ArrayList<Price> mTempTechPrices;

    /** 保存临时的单品价格信息 */
    private Price mTempPriceInfo;

    private ServiceManager(Context c) {
        mContext = c.getApplicationContext();
    }

    /**
     * Lazy creation: only the Context passed on the first call is used. Later calls return the
     * same instance and ignore their argument.
     */
    public static ServiceManager getInstance(Context c) {
        if (mInstance == null) {
            mInstance = new ServiceManager(c);
        }
        return mInstance;
    }

    /**
     * 获取首页服务类型
     * 
     * @param listener
     */
    public void loadHomeServices(int pageFlag, String sort,
                                 MyDownloadListener listener) {
        // A missing community throws inside this try, and the listener then gets onFail.
        try {
            Community community = CommunityManager.getInstance(mContext)
                .getCommunity();
            String city = community.getCity();
            double lot = community.getLot();
            double lat = community.getLat();

            // With pageFlag 0, the URL becomes BASE_URL +
            // "/daoway/rest/services?start=0&size=20&lot=<lot>&lat=<lat>&manualCity=<encoded
            // city>&includeNotInScope=true", plus "&sort=<sort>" when sort is not empty.
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(DaowayApplication.BASE_URL);
            // pageFlag goes in as the start value, and the page size is fixed at 20.
            urlBuilder.append("/daoway/rest/services?start=").append(pageFlag);
            urlBuilder.append("&size=20&lot=").append(lot).append("&lat=")
                .append(lat);
            urlBuilder.append("&manualCity=")
                .append(Util.getStringByURLEncode(city));
            urlBuilder.append("&includeNotInScope=").append(true);

            // sort is appended as given, without encoding. A null or empty sort leaves the
            // parameter out.
            if (!TextUtils.isEmpty(sort)) {
                urlBuilder.append("&sort=").append(sort);
            }

            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = urlBuilder.toString();
            // cookieStatus 1 is set only here and in loadHomeServiceItem. The other requests that
            // set a cookie status use 2.
            downloadTask.cookieStatus = 1;
            downloadTask.cookiePath = "linjiacookie";
            downloadTask.mTag = "loadHomeServices";
            // The id carries pageFlag, so each page gets its own task id while all pages share the
            // same tag.
            downloadTask.mId = "loadHomeServices" + (pageFlag);

            DownloadCenter.getInstance(mContext).start(downloadTask, listener);

        } catch (Exception e) {
            e.printStackTrace();
            // The listener gets an empty message and false whenever anything in the try throws,
            // including a missing community.
            listener.onFail("", false);
        }
    }

    /**
     * 获取首页服务项目
     * 
     * @param pageFlag
     * @param listener
     */
    public void loadHomeServiceItem(int pageFlag, MyDownloadListener listener) {
        try {
            Community community = CommunityManager.getInstance(mContext)
                .getCommunity();
            // A missing community ends the call with onFail before any URL is built.
            if (community == null) {
                listener.onFail("", false);
                return;
            }

            String city = community.getCity();
            double lot = community.getLot();
            double lat = community.getLat();

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(DaowayApplication.BASE_URL).append(
                "/daoway/rest/service_items/recommend_top");
            // pageFlag is not sent in this URL. It only makes the task id differ per page.
            urlBuilder.append("?lot=").append(lot).append("&lat=").append(lat);

            // A null city leaves out manualCity, and the rest of the request is still sent.
            if (city != null) {
                urlBuilder.append("&manualCity=").append(
                    Util.getStringByURLEncode(city));
            }
            urlBuilder.append("&includeNotInScope=").append(true);

            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = urlBuilder.toString();
            downloadTask.cookieStatus = 1;
            downloadTask.cookiePath = "linjiacookie";
            downloadTask.mTag = "loadHomeServiceItem";
            downloadTask.mId = "loadHomeServiceItem" + (pageFlag);

            DownloadCenter.getInstance(mContext).start(downloadTask, listener);

        } catch (Exception e) {
            // An exception here is only printed. Unlike loadHomeServices, the listener gets no
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * Returns the held list itself, which may be null after setTempTechPrices(null).
     */
    public ArrayList<Price> getTempTechPrices() {
        return mTempTechPrices;
    }

    /**
     * Copies src into a list owned by the manager, so later edits to the caller's list do not show
     * here. For example, after setTempTechPrices([p1, p2]), clearing the caller's list still
     * leaves [p1, p2]. A null src drops the held list.
     */
    public void setTempTechPrices(ArrayList<Price> src) {
        if (src == null) {
            mTempTechPrices = null;
            return;
        }
        if (mTempTechPrices == null) {
            mTempTechPrices = new ArrayList<Price>();
        } else {
            mTempTechPrices.clear();
        }
        mTempTechPrices.addAll(src);
    }

    public Price getTempPriceInfo() {
        return mTempPriceInfo;
    }

    /**
     * Keeps the given object by reference, and null is allowed. Later changes to that Price are
     * visible through getTempPriceInfo.
     */
    public void setTempPriceInfo(Price info) {
        this.mTempPriceInfo = info;
    }

    public void loadServicesItemForSearch(String key, boolean isHot,
                                          int pageFlag, String filter, MyDownloadListener listener) {

        // Community and user are read outside the try. A missing community gives onFail.
        Community community = CommunityManager.getInstance(mContext)
            .getCommunity();
        User user = UserManager.getInstance(mContext).getUser();
        // Without a login, userId is empty and the query carries "&userId=&text=…".
        String userId = user != null ? user.getUserId() : "";

        if (community == null) {
            listener.onFail("", false);
            return;
        }
        String city = community.getCity();
        double lot = community.getLot();
        double lat = community.getLat();

        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/service_items/search?start=");
            urlBuilder.append(pageFlag);
            urlBuilder.append("&size=20&lot=").append(lot).append("&lat=")
                .append(lat);
            // Only key and city are URL-encoded. userId and the coordinates go in as they are.
            urlBuilder.append("&userId=").append(userId).append("&text=")
                .append(Util.getStringByURLEncode(key));
            urlBuilder.append("&manualCity=").append(Util.getStringByURLEncode(city));
            // isHot is written as "true" or "false".
            urlBuilder.append("&isHot=").append(isHot);

            // filter is appended verbatim after isHot, so it must bring its own leading "&" and
            // any encoding its values need.
            if (!TextUtils.isEmpty(filter)) {
                urlBuilder.append(filter);
            }

            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = urlBuilder.toString();
            downloadTask.mTag = "loadServicesItemForSearch";
            // The id is built from the search key, not pageFlag, so every page of one search uses
            // the same task id.
            downloadTask.mId = "loadServicesItemForSearch" + (key);

            DownloadCenter.getInstance(mContext).start(downloadTask, listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadServicesForSearchCategory(int start, String categoryCode,
                                              String tag, MyDownloadListener listener) {
        try {
            // No null check here: a missing community throws at getLot below and is reported
            // through onFail in the catch.
            Community community = CommunityManager.getInstance(mContext)
                .getCommunity();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/services/filter?start=");
            urlBuilder.append(start);
            // This request asks for 51 results per page, where most list requests here ask for 20.
            urlBuilder.append("&size=51&lot=")
                .append(community.getLot()).append("&lat=")
                .append(community.getLat());
            // categoryCode is not encoded, and a null one is appended as the text "null".
            urlBuilder.append("&category=").append(categoryCode);
            // A tag that is empty or equal to "全部" is left out. Any other tag is encoded and sent
            // as "tags".
            if (!TextUtils.isEmpty(tag) && !TextUtils.equals("全部", tag)) {
                urlBuilder.append("&tags=").append(
                    Util.getStringByURLEncode(tag));
            }
            if (true) {
                urlBuilder.append("&manualCity=").append(
                    Util.getStringByURLEncode(community.getCity()));
                urlBuilder.append("&includeNotInScope=").append(true);
            }

            // userId is added only for a logged-in user.
            User user = UserManager.getInstance(mContext).getUser();
            if (user != null) {
                urlBuilder.append("&userId=").append(user.getUserId());
            }
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = urlBuilder.toString();
            downloadTask.mTag = "loadserviceforcategory";
            // The id joins category and tag, for example "loadserviceforcategory" + "c1" + "全部"
            // gives "loadserviceforcategoryc1全部".
            downloadTask.mId = "loadserviceforcategory" + categoryCode + tag;
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);

        } catch (Exception e) {
            // Any exception while building or starting the task reaches the listener as onFail
            // with an empty message.
            listener.onFail("", false);
        }
    }

    /**
     * categoryCode is passed in the scope position, which loadServiceItemsForCategory appends raw.
     * So categoryCode lands in the URL exactly as given, including its own separators, while
     * category and tag stay null.
     */
    public void loadHomeServiceItemsForCategory(int start,
                                                String categoryCode, MyDownloadListener listener) {
        loadServiceItemsForCategory(start, null, null, categoryCode, listener);
    }

    /**
     * 服务分类服务项目
     *
     * @param start
     * @param category
     * @param tag
     * @param scope
     * @param listener
     */
    public void loadServiceItemsForCategory(int start, String category,
                                            String tag, String scope, MyDownloadListener listener) {
        Community community = CommunityManager.getInstance(mContext)
            .getCommunity();
        // Without a community the method returns without calling the listener, so a caller waiting
        // on it gets no callback.
        if (community == null) {
            return;
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/service_items/filter?start=");
        urlBuilder.append(start);
        // isMain=1 is always sent, and the page size is fixed at 20.
        urlBuilder.append("&size=20&lot=")
            .append(community.getLot())
            .append("&lat=")
            .append(community.getLat())
            .append("&isMain=1");
        if (!TextUtils.isEmpty(category)) {
            urlBuilder.append("&category=").append(category);
        }
        User user = UserManager.getInstance(mContext).getUser();

        if (user != null) {
            urlBuilder.append("&userId=").append(user.getUserId());
        }

        // Only scope, tag and city are built inside the try. If one of them throws, the URL so far
        // is still sent below without the rest.
        try {
            if (!TextUtils.isEmpty(scope)) {
                urlBuilder.append(scope);
            }
            // This endpoint takes the parameter "tag", while loadServicesForSearchCategory sends
            // "tags". "全部" is left out in both.
            if (!TextUtils.isEmpty(tag) && !"全部".equals(tag)) {
                urlBuilder.append("&tag=").append(Util.getStringByURLEncode(tag));
            }

            // The community is read a second time here instead of reusing the local variable.
            String city = CommunityManager.getInstance(mContext).getCommunity().getCity();

            urlBuilder.append("&manualCity=").append(Util.getStringByURLEncode(city));
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = urlBuilder.toString();
        downloadTask.mTag = "loadServiceItemsForCategory";
        // With null category and tag, as from loadHomeServiceItemsForCategory, the id becomes
        // "loadServiceItemsForCategorynullnull".
        downloadTask.mId = "loadServiceItemsForCategory" + (category + tag);
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadTechFilterMatchTechCount(String postbody,
                                             MyDownloadListener listener) {
        // The community is not null-checked. If it is missing, the first append in the try throws
        // and the URL keeps only the path.
        Community community = CommunityManager.getInstance(mContext)
            .getCommunity();
        User user = UserManager.getInstance(mContext).getUser();

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL);
        builder.append("/daoway/rest/technicians/v3/nearby/count");
        try {
            // The community's lot is sent as both userLng and lng, and its lat as both userLat and
            // lat.
            builder.append("?userLng=").append(community.getLot())
                .append("&userLat=").append(community.getLat());
            builder.append("&lng=").append(community.getLot());
            builder.append("&lat=").append(community.getLat());
            builder.append("&city=").append(Util.getStringByURLEncode(community.getCity()));
            if (user != null) {
                builder.append("&userId=").append(user.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // postbody is appended to the URL, not sent as a body, and it comes after the location
        // query. It therefore needs its own "&" prefix when that query is present.
        builder.append(postbody);

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = builder.toString();

        downloadTask.mTag = "loadTechFilterMatchTechCount";
        // The fixed id is the same for every count request.
        downloadTask.mId = "loadTechFilterMatchTechCount";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadTechFilterNativePlace(MyDownloadListener listener) {

        // A fixed URL with no location or user parameters.
        String url = DaowayApplication.BASE_URL
            + "/daoway/rest/technicians/native_place";

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadTechFilterNativePlace";
        downloadTask.mId = "loadTechFilterNativePlace";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);

    }

    /**
     * 获取搜索热词
     *
     * @param listener
     */
    public void loadServicesForSearchHotKey(MyDownloadListener listener) {
        Community community = CommunityManager.getInstance(mContext)
            .getCommunity();
        User user = UserManager.getInstance(mContext).getUser();

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL);
        builder.append("/daoway/rest/services/hot_search");
        // If the community is missing, the bare path is still requested. The response is not
        // stored in mHotKey here; callers pass it to setHotKey.
        try {
            builder.append("?lot=").append(community.getLot()).append("&lat=")
                .append(community.getLat());
            builder.append("&manualCity=").append(
                Util.getStringByURLEncode(community.getCity()));
            if (user != null) {
                builder.append("&userId=").append(user.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = builder.toString();
        // This tag and id are also used by loadServicesForCoupon.
        downloadTask.mTag = "loadserviceforsearchhotkey";
        downloadTask.mId = "loadserviceforsearchhotkey";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    /**
     * 获取分类关键字
     *
     * @param listener
     */
    public void loadCategoryForSearch(MyDownloadListener listener) {
        Community community = CommunityManager.getInstance(mContext)
            .getCommunity();
        User user = UserManager.getInstance(mContext).getUser();

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL);
        builder.append("/daoway/rest/category/keywords");
        // Same failure path as the hot-word request: a missing community still sends the path
        // without a query.
        try {
            builder.append("?lot=").append(community.getLot()).append("&lat=")
                .append(community.getLat());
            builder.append("&manualCity=").append(
                Util.getStringByURLEncode(community.getCity()));
            if (user != null) {
                builder.append("&userId=").append(user.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadCategoryForSearch";
        // Unlike most requests here, the id differs from the tag.
        downloadTask.mId = "loadcategory_keywords";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    /**
     * 联想搜索词
     *
     * @param key
     * @param listener
     */
    public void loadSearchAutoCompleteWords(String key,
                                            MyDownloadListener listener) {
        try {
            String url = DaowayApplication.BASE_URL
                + "/daoway/rest/services/auto_complete_words?word="
                + Util.getStringByURLEncode(key);

            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = url;
            downloadTask.mTag = "loadSmForSearchHotKey";
            downloadTask.mId = "loadSmForSearchHotKey";

            // cancel is called with the same string this task uses as tag and id, before the new
            // task is started.
            DownloadCenter.getInstance(mContext).cancel(
                "loadSmForSearchHotKey");
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取服务类型的所有价格标签
     *
     * @param categoryKey
     * @param listener
     */
    public void loadSearchPriceTags(String categoryKey,
                                    MyDownloadListener listener) {
        // categoryKey goes into the path unencoded, and a null one is sent as "null".
        String url = DaowayApplication.BASE_URL + "/daoway/rest/service/get_price_tags/" + categoryKey;

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadSearchPriceTags";
        downloadTask.mId = "loadSearchPriceTags";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadServicesForCoupon(int start, int size, String couponId,
                                      MyDownloadListener listener) {
        // 获取小区
        try {
            Community community = CommunityManager.getInstance(mContext)
                .getCommunity();
            // couponId goes into the path, and start and size into the query. A missing community
            // throws at getLot and is reported by the catch.
            String url = DaowayApplication.BASE_URL
                + "/daoway/rest/coupon/" + couponId + "/applys?start=" + start + "&size=" + size + "&lot=" + community.getLot()
                + "&lat=" + community.getLat() + "&manualCity=" + Util.getStringByURLEncode(community.getCity());
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = url;
            // This reuses the hot-word request's tag and id.
            downloadTask.mTag = "loadserviceforsearchhotkey";
            downloadTask.mId = "loadserviceforsearchhotkey";
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);

        } catch (Exception e) {
            // Failures report "访问失败" to the listener.
            listener.onFail("访问失败", false);
        }
    }

    public ArrayList<String> getHotKey() {
        // Loaded from DB on the first call and then served from memory. If DB returns null, the
        // field stays null and the next call tries again.
        if (mHotKey == null) {
            mHotKey = DB.loadSearchHotKey(mContext);
        }
        return mHotKey;
    }

    public void setHotKey(ArrayList<String> keys) {
        // A null list is ignored: both the cached words and the DB copy stay as they were.
        if (keys == null) {
            return;
        }
        if (mHotKey == null) {
            mHotKey = new ArrayList<String>();
        } else {
            mHotKey.clear();
        }
        mHotKey.addAll(keys);
        // Saves the caller's list, which at this point holds the same words as mHotKey.
        DB.saveSearchHotKey(mContext, keys);
    }

    public ArrayList<String> getFavTechList() {
        return favTechList;
    }

    /**
     * Stores the caller's list itself, so later edits by the caller show through getFavTechList.
     */
    public void setFavTechList(ArrayList<String> favTechList) {
        this.favTechList = favTechList;
    }

    public ArrayList<String> getFavPriceList() {
        return favPriceList;
    }

    /**
     * Stored by reference in the same way as the technician id list.
     */
    public void setFavPriceList(ArrayList<String> favPriceList) {
        this.favPriceList = favPriceList;
    }

    public ArrayList<String> getTechFilterNativePlaceList() {
        return techFilterNativePlaceList;
    }

    public void setTechFilterNativePlaceList(
        ArrayList<String> techFilterNativePlaceList) {
        this.techFilterNativePlaceList = techFilterNativePlaceList;
    }

    /**
     * 获取历史记录
     *
     * @return
     */
    public synchronized ArrayList<String> getHistorySearchKeys() {
        // Runs under the instance lock, which clearHistorySearchKeys and the addHistorySearchKey
        // thread also take. If DB returns null, the next call loads again.
        if (mHistorySearchKeys == null) {
            // 从磁盘上读取历史记录
            mHistorySearchKeys = DB.loadSearchKey(mContext);
        }
        // Returns the live list, not a copy, so later adds and clears show through it.
        return mHistorySearchKeys;
    }

    public synchronized void clearHistorySearchKeys() {
        // The list is emptied in place so callers holding it see it cleared. If it was never
        // loaded, only the DB copy is cleared.
        if (mHistorySearchKeys != null) {
            mHistorySearchKeys.clear();
        }
        // 清空历史搜索的记录
        DB.clearSearchKey(mContext);
    }

    /**
     * 添加历史记录
     *
     * @param key
     */
    public void addHistorySearchKey(final String key) {
        // A null or empty key is ignored and no thread is started.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The list update and DB.saveSearchKey run off the calling thread, under the same lock as
        // the load and the clear. The list changed here is the same instance that
        // getHistorySearchKeys hands to callers.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ServiceManager.this) {
                    // Java monitors are reentrant, so calling the synchronized getter while
                    // holding the same lock does not block.
                    ArrayList<String> keys = getHistorySearchKeys();
                    // Removing first moves an existing key to the front instead of duplicating it.
                    // For example, [a, b, c] with b added becomes [b, a, c].
                    keys.remove(key);
                    keys.add(0, key);

                    // 最多保留20条记录
                    if (keys.size() > 20) {
                        keys.remove(20);
                    }

                    // 保存历史记录
                    DB.saveSearchKey(mContext, keys);
                }
            }
        });
        // The method returns before the save runs, so an immediate getHistorySearchKeys may not
        // show the new key yet.
        t.start();
    }

    public void loadOrderNoteImgUpload(String path, MyDownloadListener listener) {
        // A multipart POST whose body has type "noteImg" and the file at path.
        RequestParams requestParams = new RequestParams();
        requestParams.setContentType("multipart/form-data");
        requestParams.setPost(true);
        requestParams.addBodyParameter("type", "noteImg");
        requestParams.addBodyParameter("file", new File(path));
        User user = UserManager.getInstance(mContext).getUser();
        // Without a login the URL ends in "by_buyer/" with an empty id.
        String userId = user != null ? user.getUserId() : "";

        String url = DaowayApplication.BASE_URL
            + "/daoway/rest/file/upload/by_buyer/" + userId;

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadPictureUpload";
        // The id includes the file path, so uploads of different files get different ids.
        downloadTask.mId = "loadPictureUpload" + path;
        downloadTask.requestParams = requestParams;
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadServiceInfo(String serviceId, MyDownloadListener listener) {
        // Defaults: no referer, full details, no preview, and the current community.
        loadServiceInfo(serviceId, null, false, listener);
    }

    public void loadServiceInfo(String serviceId, String referer,
                                MyDownloadListener listener) {
        loadServiceInfo(serviceId, referer, false, listener);
    }

    public void loadServiceInfo(String serviceId, String referer, boolean basicOnly,
                                MyDownloadListener listener) {
        loadServiceInfo(serviceId, referer, basicOnly, false, listener);
    }

    public void loadServiceInfo(String serviceId, String referer, boolean basicOnly,
                                boolean preview, MyDownloadListener listener) {
        // The community may be null. The last overload then leaves out every location parameter.
        Community community = CommunityManager.getInstance(mContext)
            .getCommunity();
        loadServiceInfo(serviceId, referer, basicOnly, preview, community, listener);
    }

    public void loadServiceInfo(String serviceId, String referer, boolean basicOnly, boolean preview,
                                Community community, MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        // userId is always the first query parameter, empty when not logged in, so every later
        // parameter can start with "&".
        String userId = user != null ? user.getUserId() : "";

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/service/").append(serviceId)
            .append("?userId=").append(userId);
        if (community != null) {
            // The community's lot is sent both as lot and as lng.
            builder.append("&lot=").append(community.getLot())
                .append("&lng=").append(community.getLot())
                .append("&lat=").append(community.getLat());
            // manualCity is added only when the community has a non-empty city.
            if (!TextUtils.isEmpty(community.getCity())) {
                builder.append("&manualCity=").append(Util.getStringByURLEncode(community.getCity()));
            }
        }
        // byGroup=1 is always sent. basicOnly and preview are added only when true.
        builder.append("&byGroup=1");
        if (basicOnly) {
            builder.append("&basicOnly=true");
        }
        if (preview) {
            builder.append("&preview=true");
        }
        if (!TextUtils.isEmpty(referer)) {
            // referer is appended unencoded.
            builder.append("&referer=").append(referer);
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadserviceinfo";
        downloadTask.mId = "loadserviceinfo" + serviceId;
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadCollectionServices(String sid, boolean isDel,
                                       MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        String userId = user != null ? user.getUserId() : "";
        // Adding and removing use the same URL, and isDel picks DELETE or POST below. Without a
        // login, userId is empty.
        String url = DaowayApplication.BASE_URL
            + "/daoway/rest/favorites?userId=" + userId + "&serviceId=" + sid;

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "addCollectionServices";
        // The id includes isDel, for example "addCollectionServicesS1true" for removing S1.
        downloadTask.mId = "addCollectionServices" + sid + isDel;
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        if (isDel) {
            downloadTask.requestMethod = "DELETE";
        } else {
            downloadTask.requestMethod = "POST";
        }

        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadDelCollectionServices(String sid, MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        String userId = user != null ? user.getUserId() : "";
        // Sends the same DELETE as loadCollectionServices(sid, true), under a different tag and
        // id.
        String url = DaowayApplication.BASE_URL
            + "/daoway/rest/favorites?userId=" + userId + "&serviceId=" + sid;

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "delCollectionServices";
        downloadTask.mId = "delCollectionServices" + sid;
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.requestMethod = "DELETE";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);

    }

    public void loadDelCollectionPrices(String pid, MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        // A guest gets onFail with "请重新登录" and no request is sent.
        if (user == null) {
            listener.onFail("请重新登录", false);
            return;
        }
        String userId = user.getUserId();

        String url = DaowayApplication.BASE_URL
            + "/daoway/rest/favorites/price?priceId=" + pid + "&userId=" + userId;

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadDelCollectionPrices";
        downloadTask.mId = "loadDelCollectionPrices" + pid;
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.requestMethod = "DELETE";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);

    }

    public void loadCollectionServices(MyDownloadListener listener) {

        User user = UserManager.getInstance(mContext).getUser();
        // A guest gets onFail with an empty message.
        if (user == null) {
            listener.onFail("", false);
            return;
        }
        Community community = CommunityManager.getInstance(mContext).getCommunity();

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/favorites/byuser/").append(user.getUserId());
        // Without a community the URL has no query string at all.
        if (community != null) {
            builder.append("?lat=").append(community.getLat())
                .append("&lot=").append(community.getLot())
                .append("&manualCity=").append(Util.getStringByURLEncode(community.getCity()));
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadCollectionServices";
        downloadTask.mId = "loadCollectionServices";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadCollectionPrices(MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        // A guest gets onFail with "请重新登录", as in loadDelCollectionPrices.
        if (user == null) {
            listener.onFail("请重新登录", false);
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/favorites/byuser/price/").append(user.getUserId());
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        if (community != null) {
            builder.append("?lat=").append(community.getLat())
                .append("&lot=").append(community.getLot())
                .append("&manualCity=").append(Util.getStringByURLEncode(community.getCity()));
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadCollectionPrices";
        downloadTask.mId = "loadCollectionPrices";
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);

    }

    public void loadCollectionTechs(int page, int start, MyDownloadListener listener) {
        // Defaults: no sort type and the id suffix "me".
        loadCollectionTechs(page, start, null, "me", listener);
    }

    public void loadCollectionTechs(int page, int start, String sortType, String id,
                                    MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            listener.onFail("请重新登录", false);
            return;
        }
        StringBuilder builder = new StringBuilder();
        // page is sent as start and start as size. For example, loadCollectionTechs(0, 20, …)
        // produces "?start=0&size=20".
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/favorites/v3/technician/by_buyer/")
            .append(user.getUserId()).append("?start=" + page)
            .append("&size=" + start);

        Community community = CommunityManager.getInstance(mContext).getCommunity();
        if (community != null) {
            // The channel is only sent when there is a community.
            builder.append("&lat=").append(community.getLat())
                .append("&lot=").append(community.getLot())
                .append("&channel=").append(DaowayApplication.getUmengChannel());
            // A null city leaves out both manualCity and city.
            if (community.getCity() != null) {
                builder.append("&manualCity=").append(Util.getStringByURLEncode(community.getCity()));
                builder.append("&city=").append(Util.getStringByURLEncode(community.getCity()));
            }
        }
        if (!MyTextUtil.isEmptyString(sortType)) {
            builder.append("&sortType=").append(sortType);
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = builder.toString();
        // This flag is set only here and in the paged loadAvalibleTechnician.
        downloadTask.useEcdhEncryption = true;
        downloadTask.mTag = "loadCollectionTechs2";
        // id only changes the task id, so callers can keep separate tasks for the same request.
        downloadTask.mId = "loadCollectionTechs2" + id;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);

    }

    public void loadHomePromotions(MyDownloadListener listener) {
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            // With no community the city is sent as an empty string.
            String city = "";
            if (community != null) {
                city = community.getCity();
            }
            // Identical to loadMeBrandList except for type=all and the task's tag and id.
            String url = DaowayApplication.BASE_URL + "/daoway/rest/indexEvent/all"
                + "?city=" + Util.getStringByURLEncode(city)
                + "&market=false&version=v2&serviceMinLimit=4&type=all&marketMinLimit=2";
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            downloadTask.mUrl = url;
            downloadTask.mTag = "loadHomePromotions";
            // The id carries the city, so each city gets its own task id.
            downloadTask.mId = "loadHomePromotions" + city;
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadMeBrandList(MyDownloadListener listener) {
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            String city = "";
            if (community != null) {
                city = community.getCity();
            }
            // Same request as loadHomePromotions, but with type=brand.
            String url = DaowayApplication.BASE_URL + "/daoway/rest/indexEvent/all"
                + "?city=" + Util.getStringByURLEncode(city)
                + "&market=false&version=v2&serviceMinLimit=4&type=brand&marketMinLimit=2";
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            downloadTask.mUrl = url;
            downloadTask.mTag = "loadMeBrandList";
            downloadTask.mId = "loadMeBrandList" + city;
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBannerList(MyDownloadListener listener) {
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        String cid = "";
        String city = "";
        if (community != null) {
            // cid already includes the "&community_id=" prefix, so it is appended directly to the
            // URL.
            cid = "&community_id=" + community.getId();
            city = community.getCity();
        }

        try {
            // With no community the city is sent as an empty string.
            String url = DaowayApplication.BASE_URL + "/daoway/rest/config/banners?platform=android"
                + "&city=" + Util.getStringByURLEncode(city) + cid;
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = url;
            downloadTask.mTag = "loadgeneralconfig";
            // The id becomes "loadgeneralconfig&community_id=<id>" with a community and plain
            // "loadgeneralconfig" without one.
            downloadTask.mId = "loadgeneralconfig" + cid;
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadServicePriceInfo(String priceId, String referer,
                                     MyDownloadListener listener) {
        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/service/full/").append(priceId);

        Community community = CommunityManager.getInstance(mContext)
            .getCommunity();
        // With a community, the query starts with "?lat=". Each later optional parameter checks
        // for "?" to choose its separator.
        if (community != null) {
            builder.append("?lat=").append(community.getLat())
                .append("&lot=").append(community.getLot())
                .append("&manualCity=")
                .append(Util.getStringByURLEncode(community.getCity()));
        }

        User user = UserManager.getInstance(mContext).getUser();
        if (user != null) {
            // Example: with no community, user u1 and referer r, the URL ends
            // ".../full/<priceId>?userId=u1&referer=r". With none of the optional parts there is
            // no query at all.
            if (builder.toString().contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }

            builder.append("userId=").append(user.getUserId());
        }

        if (!TextUtils.isEmpty(referer)) {
            if (builder.toString().contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            // referer is appended unencoded.
            builder.append("referer=").append(referer);
        }

        // 下单入口标志
        String orderClickActionTag = DaowayApplication.getOrderClickAction();
        if (!TextUtils.isEmpty(orderClickActionTag)) {
            if (builder.toString().contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            // The entry value comes from DaowayApplication.getOrderClickAction and is sent only
            // when it is not empty.
            builder.append("entry=").append(orderClickActionTag);
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadPriceInfo";
        downloadTask.mId = "loadPriceInfo" + priceId;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadAppointableTimes(String priceId, Community c, String serviceId, int quantity,
                                     String techId, MyDownloadListener listener) {
        // isbookings defaults to 0.
        loadAppointableTimes(priceId, c, serviceId, quantity, techId, 0, listener);
    }

    public void loadAppointableTimes(String priceId, Community c, String serviceId, int quantity,
                                     String techId, int isbookings, MyDownloadListener listener) {
        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/service_time/")
            .append(priceId)
            .append("/appointable_times?includeBusyFlag=true");

        // techId and serviceId are optional. serviceId goes out under the name "priceId", while
        // the priceId argument is part of the path.
        if (!MyTextUtil.isEmptyString(techId)) {
            builder.append("&techId=").append(techId);
        }
        if (!MyTextUtil.isEmptyString(serviceId)) {
            builder.append("&priceId=").append(serviceId);
        }

        // A quantity of 0 is sent as 1; any other value, negative included, passes through
        // unchanged.
        quantity = quantity == 0 ? 1 : quantity;
        builder.append("&quantity=").append(quantity);
        builder.append("&isAppointment=").append(isbookings);

        // The location block runs only when the city is not empty. A null c throws inside the try,
        // and the request is still sent with no location parameters.
        try {
            if (!TextUtils.isEmpty(c.getCity())) {
                builder.append("&manualCity=")
                    .append(Util.getStringByURLEncode(c.getCity()))
                    .append("&lot=").append(c.getLot()).append("&lat=")
                    .append(c.getLat());

                // The street comes from the community's name and the house from its door number.
                if (c.getName() != null) {
                    builder.append("&street=")
                        .append(Util.getStringByURLEncode(c.getName()));
                }
                if (c.getDoorNum() != null) {
                    builder.append("&house=")
                        .append(Util.getStringByURLEncode(c.getDoorNum()));
                }
                // communityId is appended raw here, while loadAvalibleTechnician encodes it.
                if (!MyTextUtil.isEmptyString(c.getCommunityId())) {
                    builder.append("&communityId=").append(c.getCommunityId());
                }
            }

        } catch (Exception e) {
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadAppointableTimes";
        // A timestamp id makes calls made in different milliseconds distinct.
        downloadTask.mId = "loadAppointableTimes" + System.currentTimeMillis();
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    /**
     * The bookable times of an order's item (priceId, quantity) of serviceId at address, or at the
     * current location when address is null; see loadAppointableTimes.
     */
    public void loadServiceTimes(String serviceId, com.android.bean.Address address, String priceId,
                                 int quantity, MyDownloadListener listener) {
        // When no address is given, the current community is used, and it may be null.
        Community c = CommunityManager.getInstance(mContext).getCommunity();
        if (address != null) {
            // Only city, name, door number, lat and lot are copied from the address into the new
            // Community.
            c = new Community();
            c.setCity(address.getCity());
            c.setName(address.getAddr());
            c.setDoorNum(address.getDoorNum());
            c.setLat(address.getLat());
            c.setLot(address.getLot());
        }
        // No technician is specified, so loadAppointableTimes leaves out techId.
        loadAppointableTimes(priceId, c, serviceId, quantity, null, listener);
    }

    public void loadAvalibleTechnician(String serviceId, String seTimes,
                                       Community c, String priceId, int quantity, String techId, MyDownloadListener listener) {
        // 20 is passed in the start position, which the next overload sends as size.
        loadAvalibleTechnician(serviceId, 20, seTimes, c, priceId, quantity, techId, listener);
    }

    public void loadAvalibleTechnician(String serviceId, int start, String seTimes,
                                       Community c, String priceId, int quantity, String techId, MyDownloadListener listener) {
        try {
            StringBuilder builder = new StringBuilder();
            // start is always 0, and the start argument is sent as size. For example, start 20
            // gives "&start=0&size=20".
            builder.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/technicians/").append(serviceId)
                .append("/v3/avalible_technician?priceId=")
                .append(priceId).append("&quantity=" + quantity)
                .append("&start=0&size=").append(start).append("&channel=")
                .append(DaowayApplication.getUmengChannel());
            if (!TextUtils.isEmpty(seTimes)) {
                builder.append("&serviceTime=")
                    .append(Util.getStringByURLEncode(seTimes));
            }
            // A null c throws here, and the catch ends the call without a request and without a
            // listener callback.
            if (!TextUtils.isEmpty(c.getCity())) {
                builder.append("&manualCity=")
                    .append(Util.getStringByURLEncode(c.getCity()))
                    .append("&lng=").append(c.getLot())
                    .append("&lot=").append(c.getLot())
                    .append("&lat=").append(c.getLat());
                // An empty addr is replaced by "" on the caller's object, while the street below
                // comes from getName.
                if (TextUtils.isEmpty(c.getAddr())) {
                    c.setAddr("");
                }
                builder.append("&street=").append(
                    Util.getStringByURLEncode(c.getName()));
                // An empty door number is written back as "" on the caller's Community, so the
                // encoded value is never null.
                if (TextUtils.isEmpty(c.getDoorNum())) {
                    c.setDoorNum("");
                }
                builder.append("&house=").append(
                    Util.getStringByURLEncode(c.getDoorNum()));

                if (c.getCommunityId() != null) {
                    builder.append("&communityId=").append(
                        Util.getStringByURLEncode(c.getCommunityId()));
                }
            }
            if (!TextUtils.isEmpty(techId)) {
                builder.append("&techId=").append(techId);
            }
            // includeBusyFlag=true and viewType=preview are always sent by this variant.
            builder.append("&includeBusyFlag=true");
            builder.append("&viewType=preview");

            DownloadTask downloadTask = new DownloadTask();
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            downloadTask.mUrl = builder.toString();
            downloadTask.mTag = "loadAvalibleTechnician";
            downloadTask.mId = "loadAvalibleTechnician"
                + System.currentTimeMillis();
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);
        } catch (Exception e) {
        }
    }

    public void loadSelectShopList(String serviceId, int quantity,
                                   Community c, String appointTime,
                                   String proType, String dwid,
                                   MyDownloadListener listener) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/services/").append(serviceId)
                .append("/avalible_quick_services");
            // All parameters are POSTed in the body, and the URL carries only the path.
            RequestParams requestParams = new RequestParams();
            requestParams.setPost(true);
            // The serviceId argument is sent as priceId in the body.
            requestParams.addBodyParameter("priceId", serviceId);
            requestParams.addBodyParameter("quantity", quantity);
            requestParams.addBodyParameter("appointTime", appointTime);
            // A null c throws here, and the empty catch ends the call without a request.
            if (!TextUtils.isEmpty(c.getCity())) {
                requestParams.addBodyParameter("manualCity", c.getCity());
                requestParams.addBodyParameter("lng", c.getLot());
                requestParams.addBodyParameter("lot", c.getLot());
                requestParams.addBodyParameter("lat", c.getLat());
                if (c.getCommunityId() != null) {
                    requestParams.addBodyParameter("communityId", c.getCommunityId());
                }
            }
            // dwid wins over proType, and proType is sent as "serviceId". For example, dwid "d1"
            // with proType "t1" sends only dwid=d1.
            if (!MyTextUtil.isEmptyString(dwid)) {
                requestParams.addBodyParameter("dwid", dwid);
            } else if (!MyTextUtil.isEmptyString(proType)) {
                requestParams.addBodyParameter("serviceId", proType);
            }

            DownloadTask downloadTask = new DownloadTask();
            downloadTask.mUrl = builder.toString();
            downloadTask.requestParams = requestParams;
            downloadTask.mTag = "loadSelectShopList";
            downloadTask.mId = "loadSelectShopList"
                    + System.currentTimeMillis();
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);
        } catch (Exception e) {
        }
    }

    public void loadAppointableTimes(String suffix, String priceId,
                                     String techId, MyDownloadListener listener) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/service_time/").append(priceId)
                .append("/appointable_times?includeBusyFlag=true");
            // suffix must not be null: a null one throws inside the try and no task starts. A
            // techId already present in suffix is not added again.
            if (!TextUtils.isEmpty(techId) && !suffix.contains("&techId=")) {
                builder.append("&techId=").append(techId);
            }
            // Example: suffix "&quantity=2&techId=7&includeBusyFlag=true" with techId "7" gives
            // "...appointable_times?includeBusyFlag=true&quantity=2&techId=7".
            if (suffix.contains("&includeBusyFlag=true")) {
                suffix = suffix.replace("&includeBusyFlag=true", "");
            }
            builder.append(suffix);
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            downloadTask.mUrl = builder.toString();
            downloadTask.mTag = "loadAvalibleTechnician_time";
            // This tag and id are also used by the paged loadAvalibleTechnician.
            downloadTask.mId = "loadAvalibleTechnician_time";
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);
        } catch (Exception e) {
        }
    }

    /**
     * @param postBody
     * @param priceId
     * @param listener
     */
    public void loadTimeTopAppointableMoney(String postBody, String priceId,
                                            MyDownloadListener listener) {
        DownloadTask downloadTask = new DownloadTask();
        RequestParams requestParams = new RequestParams();
        // postBody is set as the JSON body of a POST, and priceId goes into the path. No
        // cookiePath is set.
        requestParams.setContentType("application/json");
        requestParams.setPost(true);
        requestParams.setQueryString(postBody);
        downloadTask.mUrl = DaowayApplication.BASE_URL
            + "/daoway/rest/service_time/" + priceId + "/appointable_money";
        downloadTask.requestParams = requestParams;
        downloadTask.mTag = "loadTimeTopDynamicExtraFee";
        downloadTask.mId = "loadTimeTopDynamicExtraFee";
        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadAvalibleTechnician(int pageFlag, int size, String suffix,
                                       String dateStr, String priceId, String id, MyDownloadListener listener) {
        try {
            StringBuilder builder = new StringBuilder();
            // dateStr is appended unencoded, and priceId takes the path position that serviceId
            // takes in the other overloads.
            builder.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/technicians/").append(priceId)
                .append("/v3/avalible_technician?serviceTime=").append(dateStr)
                .append("&start=").append(pageFlag).append("&size=")
                .append(size).append("&channel=")
                .append(DaowayApplication.getUmengChannel());
            if (!TextUtils.isEmpty(id)) {
                builder.append("&techId=").append(id);
            }

            User user = UserManager.getInstance(mContext).getUser();
            if (user != null) {
                builder.append("&userId=").append(user.getUserId());
            }
            // Defaults are added only when suffix lacks them. A null suffix adds
            // "&includeBusyFlag=true&viewType=list". A suffix of "&viewType=preview" adds only
            // includeBusyFlag and then the suffix.
            if (suffix == null || !suffix.contains("includeBusyFlag=")) {
                builder.append("&includeBusyFlag=true");
            }
            if (suffix == null || !suffix.contains("viewType=")) {
                builder.append("&viewType=list");
            }

            // suffix goes last, so it can add parameters beyond the defaults chosen above.
            if (suffix != null) {
                builder.append(suffix);
            }
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.cookieStatus = 2;
            downloadTask.cookiePath = "linjiacookie";
            downloadTask.mUrl = builder.toString();
            downloadTask.useEcdhEncryption = true;
            downloadTask.mTag = "loadAvalibleTechnician_time";
            downloadTask.mId = "loadAvalibleTechnician_time";
            DownloadCenter.getInstance(mContext).start(downloadTask, listener);
        } catch (Exception e) {
        }
    }

    public void requestUploadSearchPicture(Uri uri, MyDownloadListener listener) {
        // A multipart POST with operation "1" and the picture given as a Uri. It goes to the same
        // endpoint as requestSearchPictureTechs.
        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.setContentType("multipart/form-data");
        requestParams.addBodyParameter("operation", "1");
        requestParams.addBodyParameter("file", uri);

        // The user id comes from DaowayApplication.getUser_2, not from UserManager.
        if (DaowayApplication.getUser_2() != null) {
            requestParams.addBodyParameter("userId", DaowayApplication.getUser_2()
                .getUserId());
        }

        Community c = CommunityManager.getInstance(mContext).getCommunity();
        if (c != null) {
            requestParams.addBodyParameter("city", c.getCity());
            requestParams.addBodyParameter("lat", c.getLat());
            // Longitude comes from getLng here, while the URL builders in this class use getLot.
            requestParams.addBodyParameter("lng", c.getLng());
            requestParams.addBodyParameter("communityId", c.getCommunityId());
        }

        String url = DaowayApplication.BASE_URL
            + "/daoway/rest/technician/serachTechByPhoto";

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "requestUploadSearchPicture";
        downloadTask.mId = "requestUploadSearchPicture";
        downloadTask.requestParams = requestParams;
        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    /**
     * 按图片搜索技师
     *
     * @param base64
     * @param listener
     */
    public void requestSearchPictureTechs(String base64,
                                          MyDownloadListener listener) {
        // Same endpoint as requestUploadSearchPicture, but with operation "2" and the image passed
        // as a base64 string.
        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.setContentType("multipart/form-data");
        requestParams.addBodyParameter("operation", "2");
        requestParams.addBodyParameterBase64("base64", base64);

        if (DaowayApplication.getUser_2() != null) {
            requestParams.addBodyParameter("userId", DaowayApplication.getUser_2()
                .getUserId());
        }

        Community c = CommunityManager.getInstance(mContext).getCommunity();
        if (c != null) {
            requestParams.addBodyParameter("city", c.getCity());
            requestParams.addBodyParameter("lat", c.getLat());
            requestParams.addBodyParameter("lng", c.getLng());
            requestParams.addBodyParameter("communityId", c.getCommunityId());
        }
        String url = DaowayApplication.BASE_URL
            + "/daoway/rest/technician/serachTechByPhoto";

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "requestSearchPictureTechs";
        downloadTask.mId = "requestSearchPictureTechs";
        downloadTask.requestParams = requestParams;
        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    /**
     * 获取相似价格
     *
     * @param id
     * @param size
     * @param listener
     */
    public void loadPriceSimilar(String id, int size,
                                 MyDownloadListener listener) {
        StringBuilder builder = new StringBuilder();
        // isMain=1 is always sent. Location parameters are added only when a community exists.
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/servicePrice/similar?priceId=")
            .append(id).append("&size=" + size).append("&isMain=1");
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        if (community != null) {
            builder.append("&lat=").append(community.getLat())
                .append("&lot=").append(community.getLot())
                .append("&manualCity=").append(Util.getStringByURLEncode(community.getCity()));
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadPriceSimilar";
        downloadTask.mId = "loadPriceSimilar" + id;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    /**
     * 浏览历史
     *
     * @param currentPage
     * @param listener
     */
    public void loadBrowsingHistory(int currentPage,
                                    MyDownloadListener listener) {
        // Uses a page size of 20.
        loadBrowsingHistory(currentPage, 20, listener);
    }

    public void loadBrowsingHistory(int currentPage, int pageSize,
                                    MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        // A guest returns with no request and no listener callback.
        if (user == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/service_items/history?start=" + currentPage)
            .append("&size=" + pageSize).append("&userId=" + user.getUserId());
        Community c = CommunityManager.getInstance(mContext).getCommunity();
        if (c != null) {
            builder.append("&lat=").append(c.getLat())
                .append("&lot=").append(c.getLot())
                .append("&manualCity=").append(Util.getStringByURLEncode(c.getCity()));
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadBrowsingHistory";
        // The id carries the page number, so each page gets its own task.
        downloadTask.mId = "loadBrowsingHistory" + currentPage;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    /**
     * Page (from start, 20 a page) of the services the logged-in user often buys from; data is a
     * list of services and "total" their count.
     */
    public void requestOftenBuyList(int start, MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        // For a guest this URL matches requestGuestOftenBuyList's, and only the task id differs.
        requestSupermarket("/daoway/rest/service_items/often_buy?start=" + start + "&size=20"
                + (user != null ? "&userId=" + user.getUserId() : ""), "requestOftenBuyList" + start, listener);
    }

    /**
     * The often-bought services offered to a guest at the current location (no user).
     */
    public void requestGuestOftenBuyList(int start, MyDownloadListener listener) {
        requestSupermarket("/daoway/rest/service_items/often_buy?start=" + start + "&size=20",
                "requestGuestOftenBuyList" + start, listener);
    }

    /**
     * The supermarket's goods categories (with their sub-categories) for userId.
     */
    public void getCategories(String userId, MyDownloadListener listener) {
        // A null userId is sent as an empty value.
        requestSupermarket("/daoway/rest/supermarket/categories?userId=" + (userId == null ? "" : userId),
                "getSupermarketCategories", listener);
    }

    /**
     * Page (from start, 20 a page) of the supermarket's goods (prices) of a category and
     * sub-category.
     */
    public void getGoods(int start, String catId, String subCatId, MyDownloadListener listener) {
        // Null category ids are sent empty. The id stays "getSupermarketGoods" for every page and
        // category.
        requestSupermarket("/daoway/rest/supermarket/goods?start=" + start + "&size=20"
                + "&catId=" + (catId == null ? "" : catId)
                + "&subCatId=" + (subCatId == null ? "" : subCatId), "getSupermarketGoods", listener);
    }

    /** Services kept by putService (the detail screens keep the service they loaded), by id. */
    private final java.util.Map<String, com.android.bean.Service1> mServices = new java.util.HashMap<>();

    /**
     * Keeps a loaded service for getService.
     */
    public void putService(com.android.bean.Service1 service) {
        // A service with an id already stored replaces the earlier one. Nothing in this class
        // removes entries, so they stay for the singleton's lifetime.
        synchronized (mServices) {
            mServices.put(service.getId(), service);
        }
    }

    /**
     * The service of that id kept by putService, or null.
     */
    public com.android.bean.Service1 getService(String serviceId) {
        // Returns null for an id that was never stored.
        synchronized (mServices) {
            return mServices.get(serviceId);
        }
    }

    /** GET of BASE_URL + pathAndQuery with the current location appended, in the session. */
    private void requestSupermarket(String pathAndQuery, String id, MyDownloadListener listener) {
        // Every caller passes a path that already contains "?", so the location parameters join
        // with "&". Without a community only pathAndQuery is requested, with no tag or cookiePath
        // set.
        StringBuilder builder = new StringBuilder(DaowayApplication.BASE_URL).append(pathAndQuery);
        Community c = CommunityManager.getInstance(mContext).getCommunity();
        if (c != null) {
            builder.append("&lat=").append(c.getLat()).append("&lot=").append(c.getLot())
                .append("&manualCity=").append(Util.getStringByURLEncode(c.getCity()));
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = builder.toString();
        task.mId = id;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    public void loadDwPrices(MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        // A guest returns without a request or a callback.
        if (user == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/service_items/vip_prices/category?userId=")
            .append(user.getUserId());
        Community c = CommunityManager.getInstance(mContext).getCommunity();
        if (c != null) {
            builder.append("&manualCity=").append(Util.getStringByURLEncode(c.getCity()));
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadDwPrices";
        downloadTask.mId = "loadDwPrices";
        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadVipPriceLists(int page, boolean vip, boolean isQuick, MyDownloadListener listener) {
        // The VIP overloads pass discover 0, and loadHomeDiscoverLists passes 1 with vip and quick
        // false.
        loadVipPriceLists(page, 0, vip, isQuick, null, listener);
    }

    public void loadVipPriceLists(int page, boolean vip, boolean isQuick, String dwVipPostBody, MyDownloadListener listener) {
        loadVipPriceLists(page, 0, vip, isQuick, dwVipPostBody, listener);
    }

    public void loadHomeDiscoverLists(int page, MyDownloadListener listener) {
        loadVipPriceLists(page, 1, false, false, null, listener);
    }

    private void loadVipPriceLists(int page, int discover, boolean vip, boolean isQuick, String dwVipPostBody, MyDownloadListener listener) {
        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL)
            .append("/daoway/rest/service_items/vip_prices?start=").append(page).append("&size=20")
            .append("&vip=").append(vip);

        // quick is always sent, as 1 or 0.
        if (isQuick)
            builder.append("&quick=1");
        else
            builder.append("&quick=0");
        builder.append("&discover=").append(discover);
        // dwVipPostBody is appended to the URL, not sent as a body, so it must start with "&".
        if (!TextUtils.isEmpty(dwVipPostBody)) {
            builder.append(dwVipPostBody);
        }

        Community c = CommunityManager.getInstance(mContext).getCommunity();
        if (c != null) {
            // The community's lot is sent as lng, and its city as both manualCity and city.
            // Example: page 0, vip true, quick false gives
            // "?start=0&size=20&vip=true&quick=0&discover=0" before the location.
            builder.append("&lat=").append(c.getLat())
                .append("&lng=").append(c.getLot())
                .append("&manualCity=").append(Util.getStringByURLEncode(c.getCity()))
                .append("&city=").append(Util.getStringByURLEncode(c.getCity()));
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = builder.toString();
        downloadTask.mTag = "loadVipPrices";
        // The id is the same for all pages and for the discover list.
        downloadTask.mId = "loadVipPrices";
        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }

    public void loadVipConfig(MyDownloadListener listener) {
        // A fixed URL with no user or location parameters.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/config";
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadVipConfig";
        downloadTask.mId = "loadVipConfig";
        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(downloadTask, listener);
    }
}
