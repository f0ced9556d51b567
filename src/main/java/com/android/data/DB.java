/*
 * Keeps the app's small persistent state in several private SharedPreferences files, each opened
 * by name on every call. The "login_user" file holds login data: the user as Gson JSON, an
 * encrypted or plain password, a cookie and a phone number. The "search" and "search_scope" files
 * hold search histories. The "config", "BannerList", "cache_data" and "techFilter" files, among
 * others, hold raw server strings, flags and settings. Each save method is paired with a load or
 * get method that reads the same key in the same file, with its own default. The only shared state
 * is the psw constant, which is used to encrypt and decrypt the stored password.
 */
package com.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.bean.Banner;
import com.android.bean.Community;
import com.android.bean.SupermarketInfo;
import com.android.bean.User;
import com.android.control.tool.AESOldUtils;
import com.android.control.tool.DevicesInfoUtil;
import com.android.control.tool.MD5Util;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;

public class DB {

    // 存储用户, 并加密
	private static final String psw = "com.android.data";// 加密密钥
    /**
     * Stores the phone under "login_phone", apart from the "login" JSON, so clearUserName leaves
     * it in place; loadUserPhone reads it back and gives null if it was never written.
     */
    public static void saveUserPhone(Context context, String phone) {

        // A null context makes the call do nothing, while a null phone is still written, as an
        // empty string.
        if (null == context)
            return;

        // 设置
        String psd = (null == phone) ? "" : phone;
        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        sp.edit().putString("login_phone", psd).apply();
    }

    /**
     * Serializes the whole User with the shared Gson into "login". It also stores the encrypted
     * password, but only when a non-empty password is given; a null or empty password leaves any
     * earlier stored password as it was. Unlike saveUserPhone, the context is not checked for null
     * here.
     */
    public static void saveUser(Context context, User user, String password) {

        if (null == user)
            return;
        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        String strJSON = GsonFactory.getSingletonGson().toJson(user);
        // Nothing at all is written if serialization gives an empty string, so a password is only
        // ever saved along with a user record.
        if (!TextUtils.isEmpty(strJSON)) {
            sp.edit().putString("login", strJSON).apply();
            if (!TextUtils.isEmpty(password)) {
                // "psd" is blanked in the same edit because loadPassword prefers a non-empty "psd"
                // over the encrypted "password"; a stale "psd" would hide the new password.
                sp.edit().putString("password", encryptPassword(password)).putString("psd", "").apply();
            }
        }

    }

    // 加密密码, loadPassword 用 AESOldUtils.decrypt 解密
    private static String encryptPassword(String password) {
        try {
            // The first argument is the MD5Util.MD5 digest of the fixed psw field, the same value
            // loadPassword passes to AESOldUtils.decrypt. Changing psw or the digest step makes
            // every password stored earlier unreadable.
            return AESOldUtils.encrypt(MD5Util.MD5(psw), password);
        } catch (Exception e) {
            e.printStackTrace();
            // When encryption throws, the empty string is returned and saveUser stores it, so the
            // previous password is replaced rather than kept.
            return "";
        }
    }

    /**
     * A null cookie is ignored and cannot be used to clear the cookie; clearUserName writes an
     * empty string for that.
     */
    public static void saveUserCookie(Context context, String cookie) {
        if (cookie == null)
            return;
        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        sp.edit().putString("cookie", cookie).apply();
    }

    /**
     * Gives null only when no cookie was ever written; after clearUserName it gives "". Callers
     * must therefore test for empty as well as null.
     */
    public static String getUserCookie(Context context) {
        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        return sp.getString("cookie", null);
    }

    /**
     * Blanks the user JSON and the cookie but keeps "login_phone", "password" and "psd";
     * clearUserPassword blanks the password slots separately. The two keys are written in two
     * separate edits, each applied on its own.
     */
    public static void clearUserName(Context context) {

        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        sp.edit().putString("login", "").apply();
        sp.edit().putString("cookie", "").apply();
    }

    public static void clearUserPassword(Context context) {

        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        // Both password slots are blanked in one edit; after this, loadPassword skips the empty
        // "psd" and passes the empty "password" to decrypt.
        sp.edit().putString("password", "").putString("psd", "").apply();
    }

    public static String loadUserPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        return sp.getString("login_phone", null);
    }

    /**
     * Rebuilds the User from the "login" JSON. Returns null when no JSON is stored, when
     * MyTextUtil.isEmptyString rejects it, or when parsing throws; in the last case the exception
     * is only printed.
     */
    public static User loadUser(Context context) {

        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        User user = null;
        String strJSON = sp.getString("login", null);
        if (!MyTextUtil.isEmptyString(strJSON))
            try {
                user = GsonFactory.getSingletonGson().fromJson(strJSON,
                        User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return user;
    }

    /**
     * Finds the password in two steps. A non-empty plain value under "psd" is returned as it is.
     * Otherwise the "password" value is decrypted with the same digest-of-psw argument that
     * encryptPassword used. The method returns null only when decryption throws.
     */
    public static String loadPassword(Context context) {

        String psd = null;
        String pwd = "";
        SharedPreferences sp = context.getSharedPreferences("login_user",
                Context.MODE_PRIVATE);
        psd = sp.getString("psd", "");
        // saveUser and clearUserPassword both blank "psd", so after either call this branch is
        // skipped and the encrypted slot is used.
        if (!TextUtils.isEmpty(psd)) {
            pwd = psd;
        } else {
            try {
                // If "password" was never written, its default, the empty string, is handed to
                // decrypt, and whatever decrypt returns becomes the result.
                psd = sp.getString("password", "");
                pwd = AESOldUtils.decrypt(MD5Util.MD5(psw),psd);
            } catch (Exception e) {
                e.printStackTrace();
                pwd = null;
            }
        }
        return pwd;
    }

    /**
     * Keeps one opaque config string in its own generalConfig file, replaced whole on each call;
     * getConfig gives "" until the first save.
     */
    public static void saveConfig(Context context, String config) {
        SharedPreferences sp = context.getSharedPreferences("generalConfig",
                Context.MODE_PRIVATE);
        sp.edit().putString("config", config).apply();
    }

    public static String getConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences("generalConfig",
                Context.MODE_PRIVATE);
        return sp.getString("config", "");
    }

    /**
     * Stores the list as ArrayList.toString output with the outer brackets cut off. For example,
     * the list tea, rice prints as "[tea, rice]" and is stored as "tea, rice". A null list writes
     * nothing and returns false; any non-null list returns true.
     */
    public static boolean saveSearchKey(Context context, ArrayList<String> arrSK) {
        boolean hasSaved = false;
        SharedPreferences sp = context.getSharedPreferences("search",
                Context.MODE_PRIVATE);
        if (arrSK != null) {
            String strSV = arrSK.toString();
            // An empty list prints as "[]" and is stored as "", which loads back as an empty list.
            // ", " is the only separator, so an item that itself contains ", " comes back from
            // loadSearchKey as two items.
            strSV = strSV.substring(1, strSV.length() - 1);
            sp.edit().putString("key", strSV).apply();
            hasSaved = true;
        }
        return hasSaved;
    }

    public static void clearSearchKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search",
                Context.MODE_PRIVATE);
        sp.edit().putString("key", "").apply();
    }

    /**
     * Splits the stored text on ", " and drops empty pieces. "".split(", ") gives one empty
     * string, so a missing or cleared key loads as an empty list.
     */
    public static ArrayList<String> loadSearchKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search",
                Context.MODE_PRIVATE);
        String strSV = sp.getString("key", "");
        String[] arrSK = strSV.split(", ");
        ArrayList<String> arrSKLists = new ArrayList<>();
        for (int i = 0; i < arrSK.length; i++) {
            String item = arrSK[i];
            if (!TextUtils.isEmpty(item)) {
                // An item containing "=" keeps only the text before its last "=": "tea=5" gives
                // "tea" and "a=b=c" gives "a=b". "=5" leaves an empty key, which the next check
                // drops.
                if (item.contains("=")) {
                    String key = item.substring(0,
                            item.lastIndexOf("=")
                    );
                    if (!TextUtils.isEmpty(key)) {
                        arrSKLists.add(key);
                    }
                } else
                    arrSKLists.add(item);
            }
        }
        return arrSKLists;
    }

    /**
     * @description 添加查询的地址
     */
    public static boolean appendMapSearchAddress(Context context, Community addr) {
        // Returns true whenever addr is non-null, even if the saved list is unchanged; a null addr
        // writes nothing and returns false.
        boolean rv = false;
        SharedPreferences sp = context.getSharedPreferences("search",Context.MODE_PRIVATE);

        if (addr != null) {
            rv = true;
            // The history flag is set on the caller's object before serialization, so every saved
            // entry carries it and the caller sees the change too.
            addr.setHistory(true);
            // Works on the current saved list; loadMapSearchAddress gives an empty list when
            // nothing is stored yet.
            ArrayList<Community> locLists = loadMapSearchAddress(context);
            // Removes at most one earlier entry that duplicates the new one. The match is by name
            // when the new address has no detail address, as judged by MyTextUtil.isEmptyString,
            // and by detail address otherwise. The break stops the loop right after the removal,
            // so the shifted indexes are never read.
            for (int i = 0; i < locLists.size(); i++) {
                Community info = locLists.get(i);
                // 如果无详细地址
                if (MyTextUtil.isEmptyString(addr.getAddr())) {
                    // 筛选名称相同的
                    if (TextUtils.equals(info.getName(), addr.getName())) {
                        locLists.remove(i);
                        break;
                    }
                }
                // 如果有详细地址
                else {
                    // 筛选地址相同的
                    if (TextUtils.equals(info.getAddr(), addr.getAddr())) {
                        locLists.remove(i);
                        break;
                    }
                }
            }
            // Trims from the tail until fewer than 100 entries remain, so after the insert the
            // list holds at most 100, newest first. For example, with 100 stored and no duplicate,
            // the oldest entry is dropped to give 99, and the new entry brings the count back to
            // 100.
            while (locLists.size() >= 100) {
                locLists.remove(locLists.size() - 1);
            }
            // Inserting at index 0 keeps the most recent address first, which is the order
            // loadMapSearchAddress returns.
            locLists.add(0, addr);
            String json = GsonFactory.getSingletonGson().toJson(locLists);
            sp.edit().putString("map_search_addr", json).apply();
        }
        return rv;
    }

    /**
     * @description 删除查询的地址
     */
    public static void clearMapSearchAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search",
                Context.MODE_PRIVATE);
        // Stores "" instead of removing the key; loadMapSearchAddress turns that into an empty
        // list.
        sp.edit().putString("map_search_addr", "").apply();
    }

    /**
     * @description 加载查询的地址
     */
    public static ArrayList<Community> loadMapSearchAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search",Context.MODE_PRIVATE);
        String json = sp.getString("map_search_addr", "");
        // Gson returns null for an empty string, which is what a missing or cleared key gives, and
        // the next line replaces null with a new list. Malformed JSON is not caught here, so the
        // exception reaches the caller, appendMapSearchAddress included.
        ArrayList<Community> locLists = GsonFactory.getSingletonGson().fromJson(json,new TypeToken<ArrayList<Community>>() {}.getType());
        return locLists == null ? new ArrayList<Community>() : locLists;
    }



    /**
     * @description 最近搜索热词
     */
    public static boolean saveSearchHotKey(Context context, ArrayList<String> arrSK) {
        // Uses the same bracket-stripped ", " format as saveSearchKey, under "hot_key" in the same
        // search file. A null list writes nothing and returns false.
        boolean hasSaved = false;
        SharedPreferences sp = context.getSharedPreferences("search",
                Context.MODE_PRIVATE);
        if (arrSK != null) {
            String strSV = arrSK.toString();
            strSV = strSV.substring(1, strSV.length() - 1);
            sp.edit().putString("hot_key", strSV).apply();
            hasSaved = true;
        }
        return hasSaved;
    }

    /**
     * @description 删除最近搜索热词
     */
    public static void clearSearchHotKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search",
                Context.MODE_PRIVATE);
        sp.edit().putString("hot_key", "").apply();
    }

    /**
     * @description 最近搜索热词
     */
    public static ArrayList<String> loadSearchHotKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search",
                Context.MODE_PRIVATE);
        String strSV = sp.getString("hot_key", "");
        // Same split and empty-piece filter as loadSearchKey, but items containing "=" are kept
        // whole.
        String[] arrSK = strSV.split(", ");
        ArrayList<String> arrSKLists = new ArrayList<String>();
        for (int i = 0; i < arrSK.length; i++) {
            if (!TextUtils.isEmpty(arrSK[i]))
                arrSKLists.add(arrSK[i]);
        }
        return arrSKLists;
    }

    /**
     * @description 保存搜索栏目key
     */
    public static boolean saveSearchScopeKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("search_scope",
                Context.MODE_PRIVATE);
        // Moves the key to the front: the first equal entry is removed, then the key is inserted
        // at index 0. No duplicates build up and the newest comes first. For example, the saved
        // list a, b, c becomes b, a, c after saving "b", stored as "b, a, c". There is no size
        // limit, and the method always returns true.
        ArrayList<String> lists = getSearchScopeKey(context);
        lists.remove(key);
        lists.add(0, key);
        String json = lists.toString();
        // replace removes every bracket in the text, including brackets inside a key, not just the
        // outer pair that toString adds.
        json=json.replace("[", "");
        json=json.replace("]", "");
        sp.edit().putString("key", json).apply();
        return true;
    }

    /**
     * @description 获取搜索分类关键字
     */
    public static ArrayList<String> getSearchScopeKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search_scope",
                Context.MODE_PRIVATE);
        String json = sp.getString("key", "");
        ArrayList<String> lists = new ArrayList<String>();
        // Uses the same ", "-joined format as the other search lists; the empty piece from a
        // cleared or missing value is skipped, so the result is then an empty list.
        String[] arr = json.split(", ");
        for (int i = 0; i < arr.length; i++) {
            if (!"".equals(arr[i]))
                lists.add(arr[i]);
        }
        return lists;
    }

    /**
     * @description 清空搜索排序关键字
     */
    public static void clearSearchScopeKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search_scope",
                Context.MODE_PRIVATE);
        sp.edit().putString("key", "").apply();
    }

    // store the id under the given preferences name
    public static String getUserServiceID(Context context, String name) {

        // The caller chooses the preferences file by name; the value always sits under "ID" in
        // that file and is "" if unset.
        SharedPreferences sp = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        return sp.getString("ID", "");

    }

    public static void setUserServiceID(Context context, String name, String id) {

        SharedPreferences sp = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ID", id);
        // commit writes synchronously and reports success, unlike the apply calls used elsewhere
        // in this class; its result is not checked here.
        editor.commit();
    }

    // 保存首页banner等广告数据
    public static void saveBannerData(Context context, String data) {
        // The raw banner string is stored unparsed; the BannerList file also holds the gold, "me"
        // and search banner keys, each with its own save and get pair.
        SharedPreferences sp = context.getSharedPreferences("BannerList",
                Context.MODE_PRIVATE);
        sp.edit().putString("banner", data).apply();
    }

    // 获取首页banner等广告数据
    public static String getBannerData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BannerList",
                Context.MODE_PRIVATE);
        return sp.getString("banner", "");
    }

    // 保存城市列表数据
    public static void saveCityListData(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("CityList",
                Context.MODE_PRIVATE);
        sp.edit().putString("cityList", data).apply();
    }

    // 获取城市列表
    public static String getCityListData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("CityList",
                Context.MODE_PRIVATE);
        return sp.getString("cityList", "");
    }

    // 优选广告
    public static void saveBannerGoldData(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("BannerList",
                Context.MODE_PRIVATE);
        sp.edit().putString("gold_banner", data).apply();
    }

    // 获取优选广告数据
    public static String getBannerGoldData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BannerList",
                Context.MODE_PRIVATE);
        return sp.getString("gold_banner", "");
    }

    // “我的”广告
    public static void saveBannerMeData(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("BannerList",
                Context.MODE_PRIVATE);
        sp.edit().putString("me_banner", data).apply();
    }

    // 获取“我的”广告数据
    public static String getBannerMeData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BannerList",
                Context.MODE_PRIVATE);
        return sp.getString("me_banner", "");
    }

    // 保存搜索页面广告数据
    public static void saveBannerSearchData(Context context, String imgUrl,
                                            String target) {
        SharedPreferences sp = context.getSharedPreferences("BannerList",
                Context.MODE_PRIVATE);
        // The image URL and the target are written in one edit, so a reader never sees one updated
        // without the other.
        sp.edit().putString("search_banner_img", imgUrl).putString("search_banner_target", target).apply();
    }

    // 获取搜索页面广告数据
    public static Banner getBannerSearchData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BannerList",
                Context.MODE_PRIVATE);
        String imgURL = sp.getString("search_banner_img", "");
        String targetURL = sp.getString("search_banner_target", "");
        // Gives null unless both stored values are non-empty, so a cleared or half-filled pair
        // never yields a Banner.
        if (!TextUtils.isEmpty(imgURL) && !TextUtils.isEmpty(targetURL)) {
            Banner banner = new Banner();
            banner.setImgUrl(imgURL);
            banner.setTarget(targetURL);
            return banner;
        }
        return null;

    }

    //store the MD5 value of the banners
    public static void saveBannersMD5Code(Context context, String code) {
        // The banner digest lives in the config file, not in BannerList alongside the banner data.
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bannersMD5", code);
        editor.apply();
    }

    //get the MD5 value of the banners
    public static String getBannersMD5Code(Context context) {

        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getString("bannersMD5", "");

    }

    //读取服务时间单位
    public static String getPriceUnits(Context context) {
        // Reads "price_units" from config with "" as the default; no method in this class writes
        // this key.
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getString("price_units", "");
    }

    /**
     * @description 服务首页缓存
     */
    public static void saveServiceHomeCategory(Context context, String data) {
        // The cache_data file holds many raw cached strings, each under its own key; every getter
        // for this file defaults to "".
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("homeCategoryInfo", data).apply();
    }

    /**
     * @description 读取服务首页缓存
     */
    public static String getServiceHomeCategory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("homeCategoryInfo", "");
    }

    /**
     * @description 首页精选分类信息缓存
     */
    public static void saveHomeCategory(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("home_cate", data).apply();
    }

    /**
     * @description 获取首页精选分类信息缓存
     */
    public static String getHomeCategory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("home_cate", "");
    }

    /**
     * @description 首页精选分类信息1
     */
    public static void saveHomeCategory1(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("home_cate1", data).apply();
    }

    /**
     * @description 获取首页精选分类信息1
     */
    public static String getHomeCategory1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("home_cate1", "");
    }

    /**
     * @description 首页分类浮动层
     */
    public static void saveCategoryFloat(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("category_float", data).apply();
    }

    /**
     * @description 获取首页分类浮动层
     */
    public static String getCategoryFloat(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("category_float", "");
    }

    /**
     * @description 首页精选分类信息缓存2
     */
    public static void saveHomeCategory2(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("home_cate2", data).apply();
    }

    /**
     * @description 获取首页精选分类信息缓存2
     */
    public static String getHomeCategory2(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("home_cate2", "");
    }

    /**
     * @description 首页促销1信息缓存
     */
    public static void saveHomePromotions1(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("home_promot_1", data).apply();
    }

    /**
     * @description 获取首页促销信息缓存1
     */
    public static String getHomePromotions1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("home_promot_1", "");
    }

    /**
     * @description 首页促销2信息缓存
     */
    public static void saveHomePromotions2(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("home_promot_2", data).apply();
    }

    /**
     * @description 获取首页促销信息缓存2
     */
    public static String getHomePromotions2(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("home_promot_2", "");
    }

    /**
     * @description 首页促销3信息缓存
     */
    public static void saveHomePromotions3(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("home_promot_3", data).apply();
    }

    /**
     * @description 获取首页促销信息缓存3
     */
    public static String getHomePromotions3(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("home_promot_3", "");
    }

    /**
     * @description 首页分类标签缓存
     */
    public static void saveCategoryTags(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("cate_tags", data).apply();
    }

    /**
     * @description 获取首页分类标签缓存
     */
    public static String getCategoryTags(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("cate_tags", "");
    }

    /**
     * @description 预约分类标签缓存
     */
    public static void saveAppointCategoryTags(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("appoint_cate_tags", data).apply();
    }

    /**
     * @description 获取预约分类标签缓存
     */
    public static String getAppointCategoryTags(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("appoint_cate_tags", "");
    }

    /**
     * Same cache_data pattern under the "home_services" key, with "" until the first save.
     */
    public static void saveHomeServices(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        sp.edit().putString("home_services", data).apply();
    }

    public static String getHomeServices(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cache_data",
                Context.MODE_PRIVATE);
        return sp.getString("home_services", "");
    }

    public static void saveNearServices(Context context, String where,
                                        String data) {
        // The caller's where string is used as the key itself, so each value of where has its own
        // cached entry in nearServiceInfo.
        SharedPreferences sp = context.getSharedPreferences("nearServiceInfo",
                Context.MODE_PRIVATE);
        sp.edit().putString(where, data).apply();
    }

    public static String getNearServices(Context context, String where) {
        SharedPreferences sp = context.getSharedPreferences("nearServiceInfo",
                Context.MODE_PRIVATE);
        return sp.getString(where, "");
    }

    public static void saveServiceDetailsInfo(Context context, String serId,
                                              String response) {

        SharedPreferences sp = context.getSharedPreferences(
                "serviceDetailsInfo", Context.MODE_PRIVATE);
        // Each service id gets its own entry in serviceDetailsInfo; no method in this class
        // removes entries, so the file keeps one entry per id ever saved.
        sp.edit().putString(serId, response).apply();

    }

    public static String getServiceDetailsInfo(Context context, String serId) {
        SharedPreferences sp = context.getSharedPreferences(
                "serviceDetailsInfo", Context.MODE_PRIVATE);
        return sp.getString(serId, "");
    }

    public static boolean getOpenShopFirst(Context context, String shopId) {
        SharedPreferences sp = context.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        // The flag key is built per shop: shopId "42" reads "openShopFirst42". It is false until
        // saveOpenShopFirst sets it to true, and a null shopId becomes "openShopFirstnull" through
        // string concatenation.
        return sp.getBoolean("openShopFirst" + shopId, false);
    }

    public static void saveOpenShopFirst(Context context, String shopId) {
        SharedPreferences sp = context.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        sp.edit().putBoolean("openShopFirst" + shopId, true).apply();
    }

    public static void saveSelectedCommunity(Context context, String json) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // The JSON is stored exactly as given; getSelectedCommunity parses it as SupermarketInfo,
        // so the saved JSON must fit that class.
        sp.edit().putString("selectedCommunity", json).apply();
    }

    public static SupermarketInfo getSelectedCommunity(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        String json = sp.getString("selectedCommunity", "");
        // An empty or missing value parses to null. Unlike loadUser, nothing catches a parse
        // exception here.
        SupermarketInfo info = GsonFactory.getSingletonGson().fromJson(json,
                SupermarketInfo.class);
        return info;
    }

    public static void saveLocationName(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putString("orderName", name).apply();
    }

    public static String getLocationName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getString("orderName", "");
    }

    public static void saveTempService(Context context, String time,
                                       String json) {
        SharedPreferences sp = context.getSharedPreferences("tempService",
                Context.MODE_PRIVATE);
        // The key is "service" followed by time, so time "9" reads and writes "service9";
        // getTempService must get the same time string back.
        sp.edit().putString("service" + time, json).apply();
    }

    public static String getTempService(Context context, String time) {
        SharedPreferences sp = context.getSharedPreferences("tempService",
                Context.MODE_PRIVATE);
        return sp.getString("service" + time, "");
    }

    // 追加暂存服务
    public static void saveAppendService(Context context, String json,
                                         String time) {
        SharedPreferences sp = context.getSharedPreferences("tempService",
                Context.MODE_PRIVATE);
        // Appended services use time followed by "append", so time "9" gives "9append", which is a
        // separate entry from "service9" in the same tempService file.
        sp.edit().putString(time + "append", json).apply();
    }

    public static String getAppendService(Context context, String time) {
        SharedPreferences sp = context.getSharedPreferences("tempService",
                Context.MODE_PRIVATE);
        return sp.getString(time + "append", "");
    }

    public static void saveIsFirstOrder(Context context, String userName,
                                        boolean isFirst) {

        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // The flag is kept per user as "isFirst" followed by the name; checkIsFirstOrder gives
        // false for a name that was never saved.
        sp.edit().putBoolean("isFirst" + userName, isFirst).apply();

    }

    public static boolean checkIsFirstOrder(Context context, String userName) {

        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getBoolean("isFirst" + userName, false);

    }

    /**
     * Writes false, so checkIsFirstRun's default of true holds only until this is called once. A
     * null context makes the call do nothing.
     */
    public static void saveFirstRun(Context context) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("isFirstRun", false).apply();
    }

    public static boolean checkIsFirstRun(Context context) {
        if (null == context) {
            // A null context reports "not first run", the opposite of the stored default.
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getBoolean("isFirstRun", true);
    }

    public static void saveFirstLocationPermissions(Context context) {
        if (null == context) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("isFirstLocationPermissions", false).apply();
    }

    /**
     * No null-context guard here, unlike saveFirstLocationPermissions; the default true holds
     * until that save runs.
     */
    public static boolean checkIsFirstLocationPermissions(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean("isFirstLocationPermissions", true);
    }

    /**
     * This is an independent flag under its own "_1" key; setting it does not touch
     * isFirstLocationPermissions.
     */
    public static void saveFirstLocationPermissions_1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isFirstLocationPermissions_1", false).apply();
    }

    public static boolean checkIsFirstLocationPermissions_1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean("isFirstLocationPermissions_1", true);
    }

    public static void savePayment(Context context, int payment) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putInt("payment", payment).apply();
    }

    public static int getPayment(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Gives 0 when no payment choice has been saved.
        return sp.getInt("payment", 0);
    }

    // 保存复制的任意字符
    public static void saveClipboardStr(Context context, String clipboardStr) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putString("clipboard_str", clipboardStr).apply();
    }

    public static String getClipboardStr(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);

        return sp.getString("clipboard_str", "");
    }

    // 保存复制的JSON数据
    public static void saveClipboardJSONStr(Context context,
                                            String clipboardStr) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putString("clipboard_json_str", clipboardStr).apply();
    }

    public static String getClipboardJSONStr(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);

        return sp.getString("clipboard_json_str", "");
    }

    // 保存注册时的邀请人ID
    public static void saveRegistInviter(Context context, String inviterId) {
        // An empty value, a null value and the literal text "null" are all stored as "", so
        // getRegistInviter never returns the text "null" through this path.
        if (TextUtils.isEmpty(inviterId) || "null".equals(inviterId)) {
            inviterId = "";
        }
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putString("regist_inviter", inviterId).apply();

    }

    public static String getRegistInviter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getString("regist_inviter", "");
    }

    // 聊天好友列表中的红点时间
    public static void saveChatLastMsgTime(Context context, String userName, long last_hasNewMsg_time) {
        // The preferences file is named by the current user's id, and each chat partner name is a
        // key in it, so times are kept per account. When getUser_2 gives null, nothing is saved.
        User user = DaowayApplication.getUser_2();
        if (user != null) {
            SharedPreferences sp = context.getSharedPreferences(user.getUserId(), Context.MODE_PRIVATE);
            sp.edit().putLong(userName, last_hasNewMsg_time).apply();
        }

    }

    public static long getChatLastMsgTime(Context context, String userName) {
        User user = DaowayApplication.getUser_2();
        if (user != null) {
            SharedPreferences sp = context.getSharedPreferences(user.getUserId(), Context.MODE_PRIVATE);
            // Gives 0 when there is no current user or no stored time for that name.
            return sp.getLong(userName, 0);
        }
        return 0;
    }

    // 聊天首页最新消息时间
    public static void saveHomeChatLastMsgTime(Context context, long msg_time) {
        User user = DaowayApplication.getUser_2();
        if (user != null) {
            // Unlike the per-partner times, this value sits in one shared "chat_last_time" file,
            // keyed by the current user's id.
            SharedPreferences sp = context.getSharedPreferences("chat_last_time", Context.MODE_PRIVATE);
            sp.edit().putLong(user.getUserId(), msg_time).apply();
        }
    }

    public static long getHomeChatLastMsgTime(Context context) {
        User user = DaowayApplication.getUser_2();
        if (user != null) {
            SharedPreferences sp = context.getSharedPreferences("chat_last_time", Context.MODE_PRIVATE);
            return sp.getLong(user.getUserId(), 0);
        }
        return 0;
    }

    // 设备识别码
    public static void saveGenerateCode(Context context, String generateCode) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putString("generate_code", generateCode).apply();
    }

    public static String getGenerateCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Defaults to null when no code has been saved, and that null is passed to
        // Util.isStringMatcher as it is.
        String code = sp.getString("generate_code", null);
        // The character class matches any string made only of '0', '|' and '-', the empty string
        // included, for example "0000-0000". In that case a new code from
        // DevicesInfoUtil.createCode is returned, and this method does not store it.
        if (Util.isStringMatcher(code, "^[0|-]*$")) {
            return DevicesInfoUtil.createCode(context);
        }
        return code;
    }

    // VIP相关文字说明
    public static void saveVipTextListData(Context context, String data,
                                           int type) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Only type 1 uses "vipTextList1"; every other type value shares "vipTextList0", and
        // getVipTextListData picks its key the same way.
        if (type == 1) {
            sp.edit().putString("vipTextList1", data).apply();
        } else {
            sp.edit().putString("vipTextList0", data).apply();
        }
    }

    public static String getVipTextListData(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        String content = "";
        if (type == 1) {
            content = sp.getString("vipTextList1", "");
        } else {
            content = sp.getString("vipTextList0", "");
        }
        return content;
    }

    // 用户自己的手机号码
    public static void saveMyPhoneNum(Context context, String phone) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putString("my_phone_num", phone).apply();
    }

    public static String getMyPhoneNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getString("my_phone_num", "");
    }

    /**
     * @description 记录赠送新人红包的时间
     */
    public static void addNewUserBoonFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Records the current time in milliseconds; each call overwrites the earlier time.
        sp.edit().putLong("new_user_boon", System.currentTimeMillis())
                .apply();
    }

    /**
     * @description 新用户是否领取过新人红包
     */
    public static long getNewUserBoonFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // The default Long.MAX_VALUE, returned when no time was ever recorded, is later than any
        // real timestamp, so callers can tell the two cases apart.
        return sp.getLong("new_user_boon", Long.MAX_VALUE);
    }

    /**
     * @description 保存预约美甲美睫默认地图或列表
     */
    public static void saveAppointTechnicianMapMode(Context context,
                                                    boolean isShowMap) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("at_is_show_map", isShowMap).apply();
    }

    /**
     * @description 获取预约美甲美睫默认地图或列表标记
     */
    public static boolean getAppointTechnicianMapMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Defaults to true, so the map view is chosen until a false is saved.
        return sp.getBoolean("at_is_show_map", true);
    }

    /**
     * @description 是否是第一次显示收藏技师
     */
    public static boolean getIsFavoriteNotifyFirst(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // True until saveFavoriteNotifyFirst writes false; no method in this class sets it back to
        // true.
        return sp.getBoolean("favorite_notify_first", true);
    }

    /**
     * @description 保存收藏技师首次
     */
    public static void saveFavoriteNotifyFirst(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("favorite_notify_first", false).apply();
    }

    /**
     * @description 获取是否显示技师信息中评分动画提示
     */
    public static boolean getIsShowTechInfoCommentScoreView(Context context) {
        // A null context gives true, the same as the stored default.
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getBoolean("comment_score_show", true);
    }

    /**
     * @description 保存是否显示技师信息中评分动画提示
     */
    public static void saveShowTechInfoCommentScoreView(Context context,
                                                        boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("comment_score_show", isShow).apply();
    }

    /**
     * @description 获取是否显示技师信息中照片外框提示
     */
    public static boolean getIsShowTechInfoFramePhoto(Context context) {
        // As with the score hint, a null context gives true, matching the default.
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getBoolean("tech_frame_show", true);
    }

    /**
     * @description 保存是否显示技师信息中照片外框提示
     */
    public static void saveShowTechInfoFramePhoto(Context context,
                                                  boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("tech_frame_show", isShow).apply();
    }

    /**
     * @description 获取是否显示新技师标签
     */
    public static boolean getIsShowTechInfoXindaoFlag(Context context) {
        // A null context gives true; once saveShowTechInfoXindaoFlag runs, the stored answer is
        // false.
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getBoolean("tech_xindao_flag_show", true);
    }

    /**
     * @description 保存是否显示新技师标签
     */
    public static void saveShowTechInfoXindaoFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Only ever writes false; no method in this class sets the flag back to true.
        sp.edit().putBoolean("tech_xindao_flag_show", false).apply();
    }

    /**
     * @description 保存技师主分类
     */
    public static void saveTechFilterMain(Context context, String category) {

        // The main category shares the "category_filter" key with saveTechFilterCategory, so both
        // names read and write one value, and it is also stored as "" while the checked flag is
        // false.
        saveTechFilterCategory(context, category);
    }

    public static String getTechFilterMain(Context context) {

        return getTechFilterCategory(context);
    }

    /**
     * @description 保存技师主分类的选中
     */
    public static void saveTechFilterCheckedMain(Context context,
                                                 boolean isChecked) {
        // Likewise shares "category_filter_checked" with the category checked flag.
        saveTechFilterCheckedCategory(context, isChecked);
    }

    public static boolean getTechFilterCheckedMain(Context context) {
        return getTechFilterCheckedCategory(context);
    }

    /**
     * @description 保存技师分类
     */
    public static void saveTechFilterCategory(Context context, String category) {
        SharedPreferences sp = context.getSharedPreferences("techFilter",
                Context.MODE_PRIVATE);
        // The checked flag is read first, with a default of true; when it is false, "" is stored
        // instead of the given category. The flag must therefore be saved before the category. For
        // example, saving checked false and then category "x" stores "".
        boolean isChecked = sp.getBoolean("category_filter_checked", true);
        if (!isChecked) {
            category = "";
        }
        sp.edit().putString("category_filter", category).apply();
    }

    public static String getTechFilterCategory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("techFilter",
                Context.MODE_PRIVATE);
        return sp.getString("category_filter", "");
    }

    /**
     * @description 保存技师自定义筛选
     */
    public static void saveTechFilterCategoryService(Context context,
                                                     String service) {
        SharedPreferences sp = context.getSharedPreferences("techFilter",
                Context.MODE_PRIVATE);
        sp.edit().putString("category_filter_service", service)
                .apply();
    }

    public static String getTechFilterCategoryService(Context context) {
        SharedPreferences sp = context.getSharedPreferences("techFilter",
                Context.MODE_PRIVATE);
        return sp.getString("category_filter_service", "");
    }

    /**
     * @description 保存技师自定义价格
     */
    public static void saveTechFilterCategoryPrice(Context context, String price) {
        SharedPreferences sp = context.getSharedPreferences("techFilter",
                Context.MODE_PRIVATE);
        sp.edit().putString("category_filter_price", price)
                .apply();
    }

    public static String getTechFilterCategoryPrice(Context context) {
        SharedPreferences sp = context.getSharedPreferences("techFilter",
                Context.MODE_PRIVATE);
        return sp.getString("category_filter_price", "");
    }

    /**
     * @description 保存自定义筛选是否被选中
     */
    public static void saveTechFilterCheckedCategory(Context context,
                                                     boolean isChecked) {
        SharedPreferences sp = context.getSharedPreferences("techFilter",
                Context.MODE_PRIVATE);
        // Changing this flag does not rewrite "category_filter"; an already stored category stays
        // until the next saveTechFilterCategory call.
        sp.edit().putBoolean("category_filter_checked", isChecked)
                .apply();
    }

    public static boolean getTechFilterCheckedCategory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("techFilter",
                Context.MODE_PRIVATE);
        return sp.getBoolean("category_filter_checked", true);
    }

    /**
     * @description 保存预约浮标选择位置
     */
    public static void saveAppointIconSelectedIndex(Context context, int index) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Stored in config; getAppointIconSelectedIndex gives 0 when nothing has been saved.
        sp.edit().putInt("appoint_icon_index", index).apply();
    }

    /**
     * @description 获取预约浮标选择位置
     */
    public static int getAppointIconSelectedIndex(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getInt("appoint_icon_index", 0);
    }

    /**
     * @description 预约首页浮标提示语
     */
    public static void saveAppointIconPopupShowStatus(Context context,
                                                      boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("appoint_popup_show", isShow).apply();
    }

    /**
     * @description 获取预约首页浮标提示语
     */
    public static boolean getAppointIconPopupShowStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Defaults to true, so the popup hint shows until false is saved.
        return sp.getBoolean("appoint_popup_show", true);
    }

    /**
     * @description 直播间发布静音开关状态
     */
    public static void saveLivePhotoVolumeStatus(Context context, boolean isOpen) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("live_photo_volume_open", isOpen).apply();
    }

    /**
     * @description 获取直播间发布静音开关状态
     */
    public static boolean getLivePhotoVolumeStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Defaults to true when no state has been saved.
        return sp.getBoolean("live_photo_volume_open", true);
    }

    /**
     * @description 使用历史提示记录
     */
    public static void saveShowMeHistoryFloat(Context context, boolean isShow) {

        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);

        sp.edit().putBoolean("show_me_history_float", isShow).apply();
    }

    /**
     * @description 使用历史提示记录
     */
    public static boolean getShowMeHistoryFloat(Context context) {

        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Defaults to true until saveShowMeHistoryFloat stores false.
        return sp.getBoolean("show_me_history_float", true);
    }

}
