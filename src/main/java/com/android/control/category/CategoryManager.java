/*
 * Holds process-wide category data and issues the HTTP requests that fetch it, each scoped to the
 * current community's city. Callers get the one shared instance through getInstance, start a load
 * method with their own MyDownloadListener or null, and read results back through the getters.
 * When no listener is passed, a built-in listener parses the reply's "data" object with
 * getMapFromJson or getMapFromJson2 and stores the result in the matching tag map, or stores null
 * on failure. The lists and maps are shared by reference with callers, and clearSecondaryTagsMap
 * empties and drops all four maps.
 */
package com.android.control.category;

import android.content.Context;

import com.android.application.DaowayApplication;
import com.android.bean.CateSubTag;
import com.android.bean.Category;
import com.android.bean.CategoryTags;
import com.android.bean.Community;
import com.android.control.community.CommunityManager;
import com.android.control.tool.Util;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryManager {
    /**
     * Single shared instance; null until getInstance first runs.
     */
    private static CategoryManager mInstance;
    private final Context mContext;
    private ArrayList<Category> mCategoryList;
    /**
     * Both tag lists are assigned only through their setters, so they stay null until a caller
     * stores data in them.
     */
    private ArrayList<CategoryTags> mCategoryTagList;
    private ArrayList<Category.TagsInfo> categoryTagsList;
    private LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagAll;// 二级标签list
    private LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTags;// 二级标签list
    private LinkedHashMap<String, ArrayList<String>> fastSecondaryTagAll;// 快速搜索二级标签list
    private LinkedHashMap<String, ArrayList<CateSubTag>> fastSecondaryTags;// 快速搜索二级标签list

    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton holds no
     * reference to a short-lived context; a null argument falls back to the app-wide context.
     */
    private CategoryManager(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        } else {
            mContext = DaowayApplication.getContext();
        }
    }

    /**
     * Creates the instance on the first call; every later call returns that same instance and
     * ignores the context it is given.
     */
    public static CategoryManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CategoryManager(context);
        }
        return mInstance;
    }

    public ArrayList<Category.TagsInfo> getCategoryTagsList() {
        return categoryTagsList;
    }

    public void setCategoryTagsList(ArrayList<Category.TagsInfo> categoryTagsList) {
        this.categoryTagsList = categoryTagsList;
    }

    public ArrayList<CategoryTags> getCategoryTagList() {
        return mCategoryTagList;
    }

    public void setCategoryTagList(ArrayList<CategoryTags> categoryTagList) {
        mCategoryTagList = categoryTagList;
    }

    public LinkedHashMap<String, ArrayList<CateSubTag>> getSecondaryTagAll() {
        return secondaryTagAll;
    }

    public LinkedHashMap<String, ArrayList<CateSubTag>> getSecondaryTags() {
        return secondaryTags;
    }

    public void setSecondaryTagAll(LinkedHashMap<String, ArrayList<CateSubTag>> map) {
        secondaryTagAll = map;
    }

    public void setSecondaryTags(LinkedHashMap<String, ArrayList<CateSubTag>> map) {
        secondaryTags = map;
    }

    public LinkedHashMap<String, ArrayList<String>> getFastSecondaryTagAll() {
        return fastSecondaryTagAll;
    }

    public void setFastSecondaryTagAll(LinkedHashMap<String, ArrayList<String>> fastSecondaryTagAll) {
        this.fastSecondaryTagAll = fastSecondaryTagAll;
    }

    public LinkedHashMap<String, ArrayList<CateSubTag>> getFastSecondaryTags() {
        return fastSecondaryTags;
    }

    public void setFastSecondaryTags(LinkedHashMap<String, ArrayList<CateSubTag>> fastSecondaryTags) {
        this.fastSecondaryTags = fastSecondaryTags;
    }

    /**
     * Clears each map before dropping it, so a caller still holding a map returned by a getter
     * also sees it emptied; afterwards the getters return null until the next load stores a map.
     */
    public void clearSecondaryTagsMap() {
        if (secondaryTagAll != null) {
            secondaryTagAll.clear();
        }
        secondaryTagAll = null;
        if (secondaryTags != null) {
            secondaryTags.clear();
        }
        secondaryTags = null;
        if (fastSecondaryTagAll != null) {
            fastSecondaryTagAll.clear();
        }
        fastSecondaryTagAll = null;
        if (fastSecondaryTags != null) {
            fastSecondaryTags.clear();
        }
        fastSecondaryTags = null;
    }

    /**
     * Requests the recommended category filter list for the current city; the response goes
     * straight to the caller's listener and nothing is stored here.
     */
    public void loadServiceCategory1(MyDownloadListener listener) {
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            // The city is URL-encoded as UTF-8 so non-ASCII city names survive in the query
            // string.
            String url = DaowayApplication.BASE_URL + "/daoway/rest/category/for_filter?manualCity=" + URLEncoder.encode(community.getCity(), "UTF-8") +
                    "&weidian=false&recommendOnly=true&includeChaoshi=true&includeSecondPage=true&includeExtCategory=true&hasChaoshi=false";
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadServiceCategory1";
            task.mId = "loadServiceCategory1";
            DownloadCenter.getInstance(mContext).start(task, listener);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint as loadServiceCategory1 with a shorter query that asks for tag images; the
     * result again goes only to the listener.
     */
    public void loadCategoryFloat(MyDownloadListener listener) {
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            String url = DaowayApplication.BASE_URL + "/daoway/rest/category/for_filter?manualCity=" + URLEncoder.encode(community.getCity(), "UTF-8") +
                    "&weidian=false&hasTagImg=true";
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadCategoryFloat";
            task.mId = "loadCategoryFloat";
            DownloadCenter.getInstance(mContext).start(task, listener);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: the list is created empty on first access, and because the stored list
     * itself is returned, changes callers make to it persist here.
     */
    public ArrayList<Category> getCategoryList() {
        if (mCategoryList == null) {
            mCategoryList = new ArrayList<Category>();
        }
        return mCategoryList;
    }

    /**
     * 依据服务类别id获取下面的二级菜单（如果有）
     *
     * @param categoryId 上级菜单id
     */
    public void loadSubCategory(String categoryId, MyDownloadListener listener) {
        // Unlike the two loads above, any failure while building the city parameter is caught and
        // the request still goes out, only without manualCity.
        String manualCity = "";
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            manualCity = "&manualCity=" + URLEncoder.encode(community.getCity(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/category/for_filter?weidian=false&hasTagImg=true&category=" + categoryId + manualCity;
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadSubCategory";
        // The id carries the category id, so requests for different categories get distinct ids
        // while sharing one tag.
        task.mId = "loadSubCategory" + categoryId;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * 获取全局二级标签
     */
    public void loadSecondaryTagAll(final MyDownloadListener listener) {
        String manualCity = "";
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            // Starts with & because status=1 already opens the query string.
            manualCity = "&manualCity=" + URLEncoder.encode(community.getCity(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/category/secondary_tags?status=1" + manualCity;
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadSecondaryTags1";
        task.mId = "loadSecondaryTags1";
        // The fallback listener is used only when none is given; with a caller's listener,
        // secondaryTagAll is left untouched and the caller must store results through
        // setSecondaryTagAll.
        MyDownloadListener listener0 = listener == null ? new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject dataObj = json.optJSONObject("data");
                // A missing data object yields an empty map, not null, so an empty map means a
                // successful but empty reply while null means not yet loaded or failed.
                secondaryTagAll = getMapFromJson(dataObj);
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                secondaryTagAll = null;
            }
        } : listener;
        DownloadCenter.getInstance(mContext).start(task, listener0);
    }

    /**
     * 获取本地二级标签
     */
    public void loadSecondaryTags(final MyDownloadListener listener) {
        String manualCity = "";
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            // Starts with ? because it is the only query parameter; if building it fails, the URL
            // has no query string at all.
            manualCity = "?manualCity=" + URLEncoder.encode(community.getCity(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/category/secondary_tags" + manualCity;
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadSecondaryTags2";
        task.mId = "loadSecondaryTags2";
        // As in loadSecondaryTagAll, this listener writes secondaryTags only when the caller
        // passes null.
        MyDownloadListener listener0 = listener == null ? new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject dataObj = json.optJSONObject("data");
                secondaryTags = getMapFromJson(dataObj);
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                secondaryTags = null;
            }
        } : listener;
        DownloadCenter.getInstance(mContext).start(task, listener0);
    }

    /**
     * 获取全局二级标签
     */
    public void loadFastSecondaryTagAll(final MyDownloadListener listener) {
        String manualCity = "";
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            // Encoded through Util.getStringByURLEncode rather than URLEncoder; any exception
            // still leaves manualCity empty and the request proceeds.
            manualCity = "&manualCity=" + Util.getStringByURLEncode(community.getCity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/category/fast_secondary_tags?status=1" + manualCity;
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadFastSecondaryTagAll";
        task.mId = "loadFastSecondaryTagAll";
        MyDownloadListener listener0 = listener == null ? new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject dataObj = json.optJSONObject("data");
                // Parsed with getMapFromJson2, so this map holds plain strings per key, while the
                // other three maps hold CateSubTag objects.
                fastSecondaryTagAll = getMapFromJson2(dataObj);
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                fastSecondaryTagAll = null;
            }
        } : listener;
        DownloadCenter.getInstance(mContext).start(task, listener0);
    }

    /**
     * 获取本地二级标签
     */
    public void loadFastSecondaryTags(final MyDownloadListener listener) {
        String manualCity = "";
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            manualCity = "?manualCity=" + Util.getStringByURLEncode(community.getCity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/category/fast_secondary_tags" + manualCity;
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadFastSecondaryTags";
        task.mId = "loadFastSecondaryTags";
        MyDownloadListener listener0 = listener == null ? new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject dataObj = json.optJSONObject("data");
                // Same endpoint as loadFastSecondaryTagAll without status=1, but parsed into
                // CateSubTag objects with getMapFromJson.
                fastSecondaryTags = getMapFromJson(dataObj);
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                fastSecondaryTags = null;
            }
        } : listener;
        DownloadCenter.getInstance(mContext).start(task, listener0);
    }

    /**
     * Maps each key of json to a list of tags, each array element turned back into text and read
     * by Gson as a CateSubTag. The LinkedHashMap keeps the order in which json.keys() returned the
     * keys. A null json gives an empty map. Example: {"12":[{...},{...}],"15":[]} yields "12"
     * mapped to two tags and "15" mapped to an empty list.
     */
    public LinkedHashMap<String, ArrayList<CateSubTag>> getMapFromJson(JSONObject json) {
        LinkedHashMap<String, ArrayList<CateSubTag>> map = new LinkedHashMap<String, ArrayList<CateSubTag>>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            Gson gson = GsonFactory.getSingletonGson();
            while (keys.hasNext()) {
                String tagId = keys.next();
                // Each value is cast directly, so it must be a JSONArray; if the lookup gives
                // null, the key still gets an empty list below.
                JSONArray arr = (JSONArray) json.opt(tagId);
                ArrayList<CateSubTag> tags = new ArrayList<CateSubTag>();
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        CateSubTag tag = gson.fromJson(arr.opt(i).toString(), CateSubTag.class);
                        tags.add(tag);
                    }
                }
                // Every key of json ends up in the result, even one whose array is empty.
                map.put(tagId, tags);
            }
        }
        return map;
    }

    /**
     * Same walk as getMapFromJson, but each element is kept as text through optString, so an
     * element that is the number 5 is stored as "5" and no Gson parsing happens per element.
     */
    public LinkedHashMap<String, ArrayList<String>> getMapFromJson2(JSONObject json) {
        LinkedHashMap<String, ArrayList<String>> map = new LinkedHashMap<String, ArrayList<String>>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            Gson gson = GsonFactory.getSingletonGson();
            while (keys.hasNext()) {
                String tagId = keys.next();
                JSONArray arr = (JSONArray) json.opt(tagId);
                ArrayList<String> tags = new ArrayList<String>();
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        String tag = arr.optString(i);
                        tags.add(tag);
                    }
                }
                // Keys without a readable array still map to an empty list, so callers can look up
                // any key from the reply without a null check on the list.
                map.put(tagId, tags);
            }
        }
        return map;
    }
}
