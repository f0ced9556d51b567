package com.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DevicesInfoUtil;
import com.android.data.DB;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The application: holds the server address, the logged-in user, the activity in front, the
 * order-entry attribution sent with orders, and lists handed between screens.
 */
public class DaowayApplication extends Application {

    /**
     * The backend. The setting daoway.base_url (a system property) points it elsewhere; the
     * default is the backend stand-in on this machine.
     */
    public static String BASE_URL = System.getProperty("daoway.base_url", "http://127.0.0.1:8080");

    /** Cookie store that the requests keep the session in (DownloadTask.cookiePath). */
    private static final String COOKIE_PATH = "linjiacookie";

    public static boolean isAppOnForeground;
    public static boolean isShowCategoryFloat;

    private static DaowayApplication instance;
    private static User user;
    private static String serverPublicKey;
    private static String oaid;
    private static boolean init3SDK;
    private static boolean showUpgrade = true;
    private static String orderClickAction;
    private static String orderClickClassIntent;
    private static String orderClickSearchIntent;

    /** The activity last created or resumed; MyIntentService waits while it is WelcomeActivity. */
    public Activity currActivity;

    private ArrayList<Technician> technicianList;
    private ArrayList<SelectShop> selectShopList;
    private ArrayList<Price> tempPriceList;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.init(this);
        // The day/night choice made in the settings (SettingDarkModeActivity) holds from the start.
        AppCompatDelegate.setDefaultNightMode(DarkModeUtils.getNightModel(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currActivity == activity) {
                    currActivity = null;
                }
            }
        });
        // Consent given on an earlier run: the SDKs start as GuideActivity1 starts them.
        if (isCheckedPrivacy()) {
            init3SDK();
        }
    }

    public static DaowayApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** Starts what may run only after the privacy consent (GuideActivity1): the device id (OAID). */
    public static void init3SDK() {
        init3SDK = true;
        DevicesInfoUtil.reloadMsaoaid(instance, DaowayApplication::setOaid);
    }

    public static boolean isInit3SDK() {
        return init3SDK;
    }

    /** True once the privacy dialog of GuideActivity1 was agreed to. */
    public static boolean isCheckedPrivacy() {
        SharedPreferences settings = instance.getSharedPreferences("config", Context.MODE_PRIVATE);
        return !settings.getBoolean("is_show_privacy_dialog", true);
    }

    // ---- the logged-in user ----

    public static User getUser_2() {
        return getUser(false);
    }

    /** The held user; read again from storage when reload is set or none is held. */
    public static User getUser(boolean reload) {
        if (reload || user == null) {
            user = DB.loadUser(instance);
        }
        return user;
    }

    public static void setUser(User u, String password) {
        user = u;
        DB.saveUser(instance, u, password);
    }

    public static void clearUser() {
        user = null;
        DB.clearUserName(instance);
        DB.clearUserPassword(instance);
        instance.getSharedPreferences(COOKIE_PATH, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** The session cookie that the requests keep. */
    public static String getCookie() {
        return instance.getSharedPreferences(COOKIE_PATH, Context.MODE_PRIVATE).getString("cookie", null);
    }

    /** The value of the session's token cookie, for the web pages. */
    public static String getToken() {
        String cookie = getCookie();
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("token=")) {
                    return p.substring("token=".length());
                }
            }
        }
        return "";
    }

    /** A VIP is a user whose dwVip level is set and is not VIP0. */
    public static boolean isDwVip() {
        User u = getUser_2();
        return u != null && !TextUtils.isEmpty(u.getDwVip()) && !"VIP0".equals(u.getDwVip());
    }

    public static String getServerPublicKey() {
        return serverPublicKey;
    }

    public static void setServerPublicKey(String key) {
        serverPublicKey = key;
    }

    // ---- device and channel ----

    /** The channel from the manifest's UMENG_CHANNEL meta-data. */
    public static String getUmengChannel() {
        try {
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** An id made once per install and kept. */
    public static String getDevicesId() {
        SharedPreferences sp = instance.getSharedPreferences("config", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getOaid() {
        return oaid == null ? "" : oaid;
    }

    public static void setOaid(String id) {
        oaid = id;
    }

    /** Puts the app's version name into a request body as appVersion. */
    public static void setHttpRequestAppVersion(JSONObject json) {
        try {
            json.put("appVersion", instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShowUpgrade() {
        return showUpgrade;
    }

    public static void setShowUpgrade(boolean show) {
        showUpgrade = show;
    }

    // ---- screen measures ----

    public static int getStatusHeight() {
        int id = instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? instance.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The height a tab's page gets: the screen less the status bar. */
    public static int getFragmentHeight() {
        return instance.getResources().getDisplayMetrics().heightPixels - getStatusHeight();
    }

    /** Status bar text is dark unless the night theme is on. */
    public static boolean isStatusbarTxtDark() {
        int mode = instance.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode != Configuration.UI_MODE_NIGHT_YES;
    }

    // ---- order-entry attribution ----

    public static void setOrderClickAction(String action) {
        orderClickAction = action;
    }

    public static String getOrderClickAction() {
        return orderClickAction;
    }

    public static void clearOrderClickAction() {
        orderClickAction = null;
        orderClickClassIntent = null;
        orderClickSearchIntent = null;
    }

    public static void setOrderClickClassIntent(String intent) {
        orderClickClassIntent = intent;
    }

    public static String getOrderClickClassIntent() {
        return orderClickClassIntent;
    }

    public static void setOrderClickSearchIntent(String intent) {
        orderClickSearchIntent = intent;
    }

    public static String getOrderClickSearchIntent() {
        return orderClickSearchIntent;
    }

    // ---- lists handed between screens ----

    public ArrayList<Technician> getTechnicianList() {
        return technicianList;
    }

    public void setTechnicianList(ArrayList<Technician> list) {
        technicianList = list;
    }

    public ArrayList<SelectShop> getSelectShopList() {
        return selectShopList;
    }

    public void setSelectShopList(ArrayList<SelectShop> list) {
        selectShopList = list;
    }

    public ArrayList<Price> getTempPriceList() {
        return tempPriceList;
    }

    public void setTempPriceList(ArrayList<Price> list) {
        tempPriceList = list;
    }
}
