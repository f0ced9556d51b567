/*
 * Builds and sends the app's user-related HTTP requests through DownloadCenter, as a process-wide
 * singleton. Each login variant parses the reply's "data" object into a User and stores it with
 * DaowayApplication.setUser. It then clears the saved inviter, reloads cart prices and calls
 * loadUserInfo, whose reply fills the cached profile mUserInfo before the caller's LoginListener
 * hears of success. Many methods read getUser() first; when it is null they either fail the
 * listener at once or call loginFromLocal and call themselves again from its success callback.
 * Results reach callers either through the passed listener or, for MyDownloadListener1-based
 * methods, as a broadcast limited to this app's package. The cached config, the profile and the
 * three item lists live in this one instance without locking; only the map of other users is
 * synchronized.
 */
package com.android.control.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.VerifyPhoneDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Account;
import com.android.bean.AccountDetail;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.ConsumeItem;
import com.android.bean.IncomeItem;
import com.android.bean.User;
import com.android.bean.WithdrawalItem;
import com.android.control.CartManager;
import com.android.control.Path;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.push.PushTokenInstance;
import com.android.control.tool.DevicesInfoUtil;
import com.android.control.tool.MD5Util;
import com.android.control.tool.MyDownloadListener1;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Root;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadListener;
import com.fentalix.controler.tools.download.DownloadSharedState;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserManager {

    /**
     * Action strings for the broadcasts some methods send once a reply is parsed. Each
     * sendBroadcast in this class calls setPackage with the app's own package name, so only
     * receivers inside the app get them.
     */
    public static final String ACTION_USER_REGIST = "com.android.daoway.ACTION_USER_REGIST";
    public static final String ACTION_USER_CHECK_NAME = "com.android.daoway.ACTION_USER_CHECK_NAME";
    public static final String ACTION_USER_WALLET_INFO = "com.android.daoway.ACTION_USER_WALLET_INFO";
    public static final String ACTION_USER_WALLET_CHANGE = "com.android.daoway.ACTION_USER_WALLET_CHANGE";
    public static final String ACTION_USER_WALLET_CONSUMEITEM = "com.android.daoway.ACTION_USER_WALLET_CONSUMEITEM";
    public static final String ACTION_USER_BANK_CARD = "com.android.daoway.ACTION_USER_BANK_CARD";
    public static final String ACTION_USER_LOAD_COUPON_URL = "com.android.daoway.ACTION_USER_LOAD_COUPON_URL";
    public static final String ACTION_ACCOUNT_DETAIL = "com.android.daoway.ACTION_ACCOUNT_DETAIL";
    public static final String ACTION_USER_SHOP_INCOME_DETAILS = "com.android.daoway.ACTION_USER_SHOP_INCOME_DETAILS";
    public static final String ACTION_USER_SHOP_OK_WITHDRAWAL_DETAILS = "com.android.daoway.ACTION_USER_SHOP_OK_WITHDRAWAL_DETAILS";
    public static final String ACTION_USER_REPORT_USER = "com.android.daoway.ACTION_USER_REPORT_USER";

    /**
     * Callback shared by every login path and by loadUserInfo. When a reply has no data object, or
     * no local user or credentials exist, onFail gets an empty message, code 0 and realFail false.
     * Callers can use that triple to tell these local cases from a server error code.
     */
    public interface LoginListener {
        void onSuccess(User user);

        void onFail(String errMsg, int errCode, boolean realFail);
    }

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static UserManager mInstance;
    private Context mContext;

    /**
     * Pages of wallet consumption parsed by searchConsumeItems. The list is created on demand by
     * getWalletCousumption, cleared when a search starts at index 0 and appended to otherwise.
     */
    private ArrayList<ConsumeItem> consumItem;


    /**
     * Incomes收入
     */
    private ArrayList<IncomeItem> incomes;


    /**
     * 提现
     */
    private ArrayList<WithdrawalItem> withdrawals;

    /**
     * Full profile from the last loadUserInfo(String, LoginListener) reply, kept apart from the
     * user that getUser reads from DaowayApplication. logout sets it to null. checkPhoneCertified,
     * requestModifyUserHead and the two id-card checks read it and either stop or prompt when it
     * is null.
     */
    private User mUserInfo;

    /**
     * Cached server config. getConfig fills it from the JSON saved in DB on first read, and the
     * default listener of loadGeneralConfig replaces it when a fresh reply arrives.
     */
    private Config config;

    private UserManager(Context context) {
        // The application context is kept instead of the caller's, so the long-lived singleton
        // holds no reference to an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the same instance and ignore
     * their argument.
     */
    public static UserManager getInstance(Context context) {

        if (mInstance == null) {

            mInstance = new UserManager(context);

        }

        return mInstance;

    }

    /**
     * Reads the user that the login paths stored through DaowayApplication.setUser. Most methods
     * below treat null here as not logged in.
     */
    public User getUser() {
        return DaowayApplication.getUser_2();
    }

    /**
     * Returns null when DB holds no saved config and none was set. The parsed result is cached, so
     * later calls skip both the DB read and the Gson parse.
     */
    public Config getConfig() {

        if (config == null) {

            String cf = DB.getConfig(mContext);

            if (!TextUtils.isEmpty(cf)) {

                Gson gson = GsonFactory.getSingletonGson();

                config = gson.fromJson(cf, Config.class);

            }
        }

        return config;
    }

    /**
     * Replaces only the in-memory cache; DB keeps the JSON that loadGeneralConfig last saved, and
     * a new process reads that value back in getConfig.
     */
    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Password login. Posts the name and password with the channel, the current community id and
     * any saved inviter. On success it stores the user with the caller's password and clears the
     * inviter. Only while the app is in the foreground does it reload cart prices and then the
     * profile. If the app is in the background when the reply arrives, the caller's listener gets
     * no success callback.
     */
    public void login(final String name, final String pass, final LoginListener mLoginListener) {

        MyDownloadListener tMyDownloadListener = new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jresult) {

                JSONObject mJsonObject = jresult.optJSONObject("data");
                if (mJsonObject != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    User mUser = gson.fromJson(mJsonObject.toString(), User.class);
                    // Stores the user with the password the caller passed in. The other login
                    // paths instead store the password field taken from the reply.
                    DaowayApplication.setUser(mUser, pass);
                    // Clearing the inviter means a saved inviter goes out with login requests only
                    // until one of them succeeds.
                    DB.saveRegistInviter(mContext, "");

                    // This foreground check gates both follow-up loads. Without it, a login
                    // finishing in the background would start cart and profile requests too.
                    if (Util.isAppOnForeground(mContext)) {

                        CartManager.getInstance(mContext).loadCartServicePrice(mUser.getUserId(), null);

                        // The caller's listener is handed on, so its onSuccess fires only after
                        // the profile request returns, and it receives that profile rather than
                        // the login reply's user.
                        UserManager.getInstance(mContext).loadUserInfo(mUser.getUserId(), mLoginListener);
                    }
                } else {
                    // A reply without a data object counts as a failure, with the local-failure
                    // values.
                    if (mLoginListener != null)
                        mLoginListener.onFail("", 0, false);
                }

            }

            @Override
            public void onFail(String err, int retcode, boolean isError) {

                if (mLoginListener != null)
                    mLoginListener.onFail(err, retcode, isError);
            }
        };
        DaowayApplication.getDevicesId();
        Community community = CommunityManager.getInstance(mContext).getCommunity();

        try {

            RequestParams mParams = new RequestParams();
            mParams.setPost(true);
            mParams.addBodyParameter("user_name", name);
            mParams.addBodyParameter("password", pass);
            mParams.addBodyParameter("umeng_channel", DaowayApplication.getUmengChannel());
            if (community != null) {
                mParams.addBodyParameter("communityId", community.getId());
            }

            // The inviter is optional: an empty saved value leaves the parameter out of the body.
            String inviter = DB.getRegistInviter(mContext);
            if (!TextUtils.isEmpty(inviter)) {
                mParams.addBodyParameter("inviter", inviter);
            }
            String loginUrl = DaowayApplication.BASE_URL + "/daoway/rest/users/login";

            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = loginUrl;
            tDownloadTask.requestParams = mParams;
            // The password login is the only request in this class that sets retryTime, here to 3.
            tDownloadTask.retryTime = 3;
            tDownloadTask.mTag = "login";
            // The id ends with the current time in milliseconds, so two logins get different ids
            // unless they start in the same millisecond.
            tDownloadTask.mId = "login" + System.currentTimeMillis();
            // Login requests use cookieStatus 1. Most calls made once logged in use 2.
            tDownloadTask.cookieStatus = 1;
            // The cookie path is set on the shared DownloadCenter before start, so it is in place
            // when this task runs.
            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");

            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            // A failure while building or starting the request is only printed, and the caller's
            // listener gets no callback.
            e.printStackTrace();
        }

    }

    /**
     * Phone-and-code login without a user id; the three-argument version then leaves userId out of
     * the body.
     */
    public void loginForVerify(String phone, String code, LoginListener tLoginListener) {
        loginForVerify(null, phone, code, tLoginListener);
    }

    /**
     * Verification-code login. The reply's password field is what gets stored with the user.
     * Unlike login, the cart and profile reloads run whether or not the app is in the foreground.
     */
    public void loginForVerify(final String userId, final String phone, final String code, LoginListener tLoginListener) {

        final LoginListener mLoginListener = tLoginListener;

        MyDownloadListener tMyDownloadListener = new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jresult) {

                JSONObject mJsonObject = jresult.optJSONObject("data");
                if (mJsonObject != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    User mUser = gson.fromJson(mJsonObject.toString(), User.class);
                    DB.saveRegistInviter(mContext, "");
                    // optString gives an empty string when the reply has no password field, and
                    // that empty value is then stored.
                    String password = mJsonObject.optString("password");
                    DaowayApplication.setUser(mUser, password);

                    CartManager.getInstance(mContext).loadCartServicePrice(mUser.getUserId(), null);

                    UserManager.getInstance(mContext).loadUserInfo(mUser.getUserId(), mLoginListener);
                } else {
                    if (mLoginListener != null)
                        mLoginListener.onFail("", 0, false);
                }

            }

            @Override
            public void onFail(String err, int retcode, boolean isError) {

                if (mLoginListener != null)
                    mLoginListener.onFail(err, retcode, isError);

            }
        };

        Community community = CommunityManager.getInstance(mContext).getCommunity();

        try {

            RequestParams mParams = new RequestParams();
            mParams.setPost(true);
            mParams.addBodyParameter("phone", phone);
            mParams.addBodyParameter("code", code);
            mParams.addBodyParameter("umeng_channel", DaowayApplication.getUmengChannel());
            if (community != null) {
                mParams.addBodyParameter("communityId", community.getId());
            }

            // An empty or null userId is left out, which is how the shorter overload sends no id.
            if (!TextUtils.isEmpty(userId)) {
                mParams.addBodyParameter("userId", userId);
            }

            String _inviter = DB.getRegistInviter(mContext);
            if (!TextUtils.isEmpty(_inviter)) {
                mParams.addBodyParameter("inviter", _inviter);
            }

            String loginUrl = DaowayApplication.BASE_URL + "/daoway/rest/users/login_phone";

            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = loginUrl;
            tDownloadTask.requestParams = mParams;
            tDownloadTask.mTag = "loginForVerify";
            // The id contains the code, so two requests with the same code share one task id.
            tDownloadTask.mId = "loginForVerify" + code;
            tDownloadTask.cookieStatus = 1;
            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");

            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One-tap phone login. Posts the operator and both tokens with fixed type and wtype values and
     * URL-encodes the body. On success it follows the same path as loginForVerify.
     */
    public void loginForAuthPhone(final String tOperator, final String tOpToken, final String tCToken,
                                  final LoginListener mLoginListener) {

        MyDownloadListener tMyDownloadListener = new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jresult) {
                JSONObject mJsonObject = jresult.optJSONObject("data");
                if (mJsonObject != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    User mUser = gson.fromJson(mJsonObject.toString(), User.class);
                    DB.saveRegistInviter(mContext, "");
                    String password = mJsonObject.optString("password");
                    DaowayApplication.setUser(mUser, password);

                    CartManager.getInstance(mContext).loadCartServicePrice(mUser.getUserId(), null);
                    UserManager.getInstance(mContext).loadUserInfo(mUser.getUserId(), mLoginListener);
                } else {
                    if (mLoginListener != null)
                        mLoginListener.onFail("", 0, false);
                }
            }

            @Override
            public void onFail(String err, int retcode, boolean isError) {
                if (mLoginListener != null)
                    mLoginListener.onFail(err, retcode, isError);
            }
        };

        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            RequestParams mParams = new RequestParams();
            mParams.setPost(true);
            // Turns on URL encoding of body values; no other login here sets it.
            mParams.setNeedURLEncode(true);
            mParams.addBodyParameter("operator", tOperator);
            mParams.addBodyParameter("opToken", tOpToken);
            mParams.addBodyParameter("ctoken", tCToken);
            mParams.addBodyParameter("type", "android");
            mParams.addBodyParameter("wtype", "ali");
            mParams.addBodyParameter("umeng_channel", DaowayApplication.getUmengChannel());

            String _inviter = DB.getRegistInviter(mContext);
            if (!TextUtils.isEmpty(_inviter)) {
                mParams.addBodyParameter("inviter", _inviter);
            }

            if (community != null) {
                mParams.addBodyParameter("communityId", community.getId());
            }

            String loginUrl = DaowayApplication.BASE_URL + "/daoway/rest/users/free_login";

            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = loginUrl;
            tDownloadTask.requestParams = mParams;
            tDownloadTask.mTag = "loginForAuthPhone";
            // A fixed id, so all one-tap login tasks carry the same id.
            tDownloadTask.mId = "loginForAuthPhone";
            tDownloadTask.cookieStatus = 1;
            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");

            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other login methods, a setup exception here is also handed to the
            // download listener's two-argument onFail, not only printed.
            tMyDownloadListener.onFail("", false);
        }
    }

    /**
     * Third-party login. Null or empty profile fields are sent as empty strings, and the screen
     * name is cut to 20 characters. The success path then stores the reply's user and password and
     * loads the profile, as loginForVerify does.
     */
    public void thirdpartyLogin(final String channel, String access_token, String gender,
                                String profile_image_url, String screen_name, String uid, final LoginListener mLoginListener) {


        MyDownloadListener tMyDownloadListener = new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jresult) {

                JSONObject mJsonObject = jresult.optJSONObject("data");

                if (mJsonObject != null) {

                    Gson gson = GsonFactory.getSingletonGson();
                    User mUser = gson.fromJson(mJsonObject.toString(), User.class);
                    DB.saveRegistInviter(mContext, "");
                    String password = mJsonObject.optString("password");
                    DaowayApplication.setUser(mUser, password);
                    CartManager.getInstance(mContext).loadCartServicePrice(mUser.getUserId(), null);
                    loadUserInfo(mUser.getUserId(), mLoginListener);

                } else {

                    if (mLoginListener != null)
                        mLoginListener.onFail("", 0, false);

                }

            }

            @Override
            public void onFail(String err, int retcode, boolean isError) {
                if (mLoginListener != null)
                    mLoginListener.onFail(err, retcode, isError);
            }
        };

        try {

            RequestParams mParams = new RequestParams();
            mParams.setPost(true);

            // Turning null into "" keeps each body parameter present. It also lets
            // screen_name.length() below run without a NullPointerException.
            if (TextUtils.isEmpty(access_token)) {
                access_token = "";
            }

            if (TextUtils.isEmpty(gender)) {
                gender = "";
            }

            if (TextUtils.isEmpty(profile_image_url)) {
                profile_image_url = "";
            }

            if (TextUtils.isEmpty(screen_name)) {
                screen_name = "";
            }

            // Example: a 25-character screen name is sent as its first 20 characters, while a name
            // of 20 or fewer passes unchanged.
            if (screen_name.length() > 20) {

                screen_name = screen_name.substring(0, 20);

            }

            if (TextUtils.isEmpty(uid)) {
                uid = "";
            }


            // channel is sent exactly as given; it gets none of the empty-string replacement
            // applied to the other fields.
            mParams.addBodyParameter("channel", channel);
            mParams.addBodyParameter("access_token", access_token);
            mParams.addBodyParameter("gender", gender);
            mParams.addBodyParameter("profile_image_url", profile_image_url);
            mParams.addBodyParameter("screen_name", screen_name);
            mParams.addBodyParameter("uid", uid);
            mParams.addBodyParameter("umeng_channel", DaowayApplication.getUmengChannel());

            Community community = CommunityManager.getInstance(mContext).getCommunity();

            if (community != null) {

                mParams.addBodyParameter("communityId", community.getId());

            }

            String _inviter = DB.getRegistInviter(mContext);
            if (!TextUtils.isEmpty(_inviter)) {
                mParams.addBodyParameter("inviter", _inviter);
            }

            //开始处理向自己服务器注册
            String loginUrl = DaowayApplication.BASE_URL + "/daoway/rest/users/login_3rd";

            DownloadTask mDownloadTask = new DownloadTask();
            mDownloadTask.mUrl = loginUrl;
            mDownloadTask.mTag = "thirdpartyLogin";
            mDownloadTask.mId = "thirdpartyLogin";
            mDownloadTask.requestParams = mParams;
            mDownloadTask.cookieStatus = 1;
            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");

            DownloadCenter.getInstance(mContext).start(mDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identity-card login. Posts the auth data, the password data and the sequence with the
     * channel fixed to "CTDID". On success it stores the user and loads the profile exactly as
     * thirdpartyLogin does.
     */
    public void wClientLogin(String idCardAuthData, String certPwdData, String bizSeq, final LoginListener mLoginListener) {

        MyDownloadListener tMyDownloadListener = new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jresult) {

                JSONObject mJsonObject = jresult.optJSONObject("data");

                if (mJsonObject != null) {

                    Gson gson = GsonFactory.getSingletonGson();
                    User mUser = gson.fromJson(mJsonObject.toString(), User.class);
                    DB.saveRegistInviter(mContext, "");
                    String password = mJsonObject.optString("password");
                    DaowayApplication.setUser(mUser, password);
                    CartManager.getInstance(mContext).loadCartServicePrice(mUser.getUserId(), null);
                    loadUserInfo(mUser.getUserId(), mLoginListener);

                } else {

                    if (mLoginListener != null)
                        mLoginListener.onFail("", 0, false);

                }

            }

            @Override
            public void onFail(String err, int retcode, boolean isError) {
                if (mLoginListener != null)
                    mLoginListener.onFail(err, retcode, isError);
            }
        };

        try {

            RequestParams mParams = new RequestParams();
            mParams.setPost(true);

            mParams.addBodyParameter("channel", "CTDID");
            mParams.addBodyParameter("idCardAuthData", idCardAuthData);
            mParams.addBodyParameter("certPwdData", certPwdData);
            mParams.addBodyParameter("bizSeq", bizSeq);

            mParams.addBodyParameter("umeng_channel", DaowayApplication.getUmengChannel());

            Community community = CommunityManager.getInstance(mContext).getCommunity();

            if (community != null) {
                mParams.addBodyParameter("communityId", community.getId());
            }

            String inviter = DB.getRegistInviter(mContext);
            if (!TextUtils.isEmpty(inviter)) {
                mParams.addBodyParameter("inviter", inviter);
            }

            //开始处理向自己服务器注册
            String loginUrl = DaowayApplication.BASE_URL + "/daoway/rest/users/login_ctdid";

            DownloadTask mDownloadTask = new DownloadTask();
            mDownloadTask.mUrl = loginUrl;
            mDownloadTask.mTag = "wclientLogin";
            mDownloadTask.mId = "wclientLogin";
            mDownloadTask.requestParams = mParams;
            mDownloadTask.cookieStatus = 1;
            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");

            DownloadCenter.getInstance(mContext).start(mDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            // As with the password login, a setup failure is only printed and the listener hears
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Logs out of the EMClient chat SDK when it is initialised, then posts the server logout while
     * the stored user is still readable. After that it clears the stored user, the order data and
     * the cart. mUserInfo is cleared in finally, so the cached profile is dropped even if one of
     * those steps throws.
     */
    public void logout() {

        try {

            if (EMClient.getInstance().isSdkInited()) {

                // Both SDK callbacks are empty, so the chat logout result is never checked and
                // does not hold up the rest of logout.
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                    }
                });

            }


            // Runs before DaowayApplication.clearUser so the user id is read while the user is
            // still stored.
            if (getUser() != null) {
                postLogout(getUser().getUserId());
            }

            DaowayApplication.clearUser();
            OrderManager.getInstance(mContext).clearOrderData();
            CartManager.getInstance(mContext).clearAndSave();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mUserInfo = null;
        }

    }

    /**
     * Fire-and-forget server logout. An empty or missing id sends nothing. The device's OAID goes
     * in the idfa field, and the empty listener ignores the reply.
     */
    private void postLogout(String userId) {

        if (MyTextUtil.isEmptyString(userId)) {
            return;
        }

        RequestParams mParams = new RequestParams();
        mParams.setPost(true);
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("idfa", DaowayApplication.getOaid());
        mParams.addBodyParameter("platform", "android");

        final String logoutUrl = DaowayApplication.BASE_URL + "/daoway/rest/users/logout";
        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = logoutUrl;
        tDownloadTask.requestParams = mParams;
        tDownloadTask.mTag = "postLogout";
        tDownloadTask.mId = "postLogout" + userId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onFail(String errMsg, int errCode, boolean realFail) {

            }
        });
    }

    //是否存在本地用户信息
    public boolean loginFromLocal(LoginListener tLoginListener) {
        // Delegates wholly to loginFromValidate. The result is true when a login or validation
        // request was started, and false when nothing was sent.
        return loginFromValidate(tLoginListener);
    }

    /**
     * Logs in again with the user and password saved in DB, sending the saved nick as the login
     * name. mUserInfo is set to the stored user at once, before the request returns. Without a
     * stored user or a non-empty password, the listener fails with the local-failure values.
     */
    public boolean loginFromLocal2(LoginListener tLoginListener) {

        User mLocalUser = DB.loadUser(mContext);
        if (mLocalUser != null) {
            String pass = DB.loadPassword(mContext);
            if (!TextUtils.isEmpty(pass)) {
                // Filling mUserInfo early lets readers such as checkPhoneCertified see a profile
                // right away. A successful foreground login then replaces it with the server's
                // copy through loadUserInfo.
                mUserInfo = mLocalUser;
                login(mLocalUser.getNick(), pass, tLoginListener);
                return true;
            }
        }

        if(tLoginListener!=null)
            tLoginListener.onFail("", 0, false);
        return false;
    }

    /**
     * Chooses a path by state. With no stored user it fails at once. A stored user without a
     * cookie gets a full login through loginFromLocal2, and with a cookie only the session is
     * validated. Example: user present and cookie empty returns loginFromLocal2's result; user and
     * cookie both present starts loginValidate and returns true.
     */
    public boolean loginFromValidate(LoginListener tLoginListener) {

        User mLoaclUser = DaowayApplication.getUser(false);

        if (mLoaclUser != null) {

            if (MyTextUtil.isEmptyString(DaowayApplication.getCookie())) {

                return loginFromLocal2(tLoginListener);

            } else {

                loginValidate(mLoaclUser, false, tLoginListener);

                return true;

            }

        } else if (tLoginListener != null) {

            tLoginListener.onFail("", 0, false);

        }

        return false;

    }

    /**
     * Asks whether a nickname is taken and broadcasts ACTION_USER_CHECK_NAME with the boolean
     * extra "exist" read from the reply's data. The nick is URL-encoded as UTF-8. A null nick
     * makes encode throw, which is only printed, so no broadcast follows.
     */
    public void checkName(final String nick) {

        MyDownloadListener1 tMyDownloadListener = new MyDownloadListener1(ACTION_USER_CHECK_NAME) {

            @Override
            public void onReturnOk(JSONObject jresult, Intent intent) throws Exception {

                intent.putExtra("exist", jresult.getBoolean("data"));

            }

            @Override
            public void onParseOver(Intent intent) {
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }
        };

        try {

            String url = DaowayApplication.BASE_URL + "/daoway/rest/users/exist/bynick?nick=" + URLEncoder.encode(nick, "UTF-8");

            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = url;
            tDownloadTask.mTag = "checkName";
            tDownloadTask.mId = "checkName";
            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same lookup by phone, but the reply goes straight to the caller's listener and nothing is
     * broadcast. A null phone throws in encode and is only printed.
     */
    public void checkPhone(final String phone, final MyDownloadListener myDownloadListener) {

        try {
            String url = DaowayApplication.BASE_URL + "/daoway/rest/users/exist/byphone?phone=" + URLEncoder.encode(phone, "UTF-8");

            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = url;
            tDownloadTask.mTag = "checkPhone";
            tDownloadTask.mId = "checkPhone";
            DownloadCenter.getInstance(mContext).start(tDownloadTask, myDownloadListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the saved session cookie against the server. With isOlayVerify true, a success only
     * reports the given user. Otherwise it also reloads cart prices and loads the profile when
     * none is cached. On failure the user is logged out unless DownloadSharedState.isMyCode
     * accepts the code.
     */
    public void loginValidate(final User mUser, final boolean isOlayVerify, final LoginListener tLoginListener) {

        // With no user or no cookie there is nothing to validate, so it fails with the
        // local-failure values and sends no request.
        if (mUser == null || MyTextUtil.isEmptyString(DaowayApplication.getCookie())) {

            if (tLoginListener != null) tLoginListener.onFail("", 0, false);
            return;

        }

        MyDownloadListener tMyDownloadListener = new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jresult) {

                if (isOlayVerify) {

                    if (tLoginListener != null) tLoginListener.onSuccess(mUser);

                } else {

                    CartManager.getInstance(mContext).loadCartServicePrice(mUser.getUserId(), null);

                    // A cached profile saves the extra request. The listener then gets the user
                    // that was passed in, not the cached profile.
                    User muser = getUserInfo();

                    if (muser == null) {

                        UserManager.getInstance(mContext).loadUserInfo(mUser.getUserId(), tLoginListener);

                    } else {

                        if (tLoginListener != null)
                            tLoginListener.onSuccess(mUser);

                    }

                }

            }

            @Override
            public void onFail(String err, int retcode, boolean isError) {

                // Only codes that isMyCode rejects trigger logout and mark the home data for
                // refresh. For accepted codes the session is kept and only the listener hears of
                // the failure.
                if (!DownloadSharedState.isMyCode(retcode)) {

                    // logout runs before the listener, so an onFail handler already sees the
                    // stored user cleared.
                    logout();
                    CommunityManager.getInstance(mContext).setRefreshHomeData(true);

                }

                if (tLoginListener != null)
                    tLoginListener.onFail(err, retcode, isError);

            }

        };

        try {

            String url = DaowayApplication.BASE_URL + "/daoway/rest/user/validate";
            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = url;
            tDownloadTask.mTag = "loginValidate";
            // The id includes the flag, so the two variants never share an id: "loginValidatetrue"
            // and "loginValidatefalse".
            tDownloadTask.mId = "loginValidate" + isOlayVerify;
            tDownloadTask.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the profile of the stored user. When getUser is null it instead hands the listener to
     * loginFromLocal.
     */
    public void loadUserInfo(LoginListener tLoginListener) {

        User muser = getUser();

        if (muser == null) {

            loginFromLocal(tLoginListener);

        } else {

            loadUserInfo(muser.getUserId(), tLoginListener);

        }

    }

    /**
     * Fetches a profile with isowner=1, replaces mUserInfo with it, saves its phone to DB and
     * reports it. A reply with no data object fails and leaves mUserInfo as it was.
     */
    public void loadUserInfo(String userId, LoginListener tLoginListener) {

        final LoginListener mLoginListener = tLoginListener;

        MyDownloadListener tMyDownloadListener = new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jresult) {
                JSONObject mJsonObject = jresult.optJSONObject("data");

                if (mJsonObject != null) {

                    Gson gson = GsonFactory.getSingletonGson();

                    // mUserInfo is replaced before the listener runs, so callbacks that read
                    // getUserInfo, as checkPhoneCertified's do, see the new profile.
                    mUserInfo = gson.fromJson(mJsonObject.toString(), User.class);
                    DB.saveUserPhone(mContext, mUserInfo.getPhone());
                    if (mLoginListener != null) {
                        mLoginListener.onSuccess(mUserInfo);
                    }

                } else {

                    if (mLoginListener != null)
                        mLoginListener.onFail("", 0, false);

                }
            }

            @Override
            public void onFail(String err, int retcode, boolean isError) {
                if (mLoginListener != null)
                    mLoginListener.onFail(err, retcode, isError);
            }

        };

        // userId is placed in the path as given; a null becomes the text "null" through string
        // concatenation.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + userId + "?isowner=1";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loaduserinfo";
        tDownloadTask.mId = "loaduserinfo" + userId;
        tDownloadTask.cookieStatus = 2;

        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Null until a profile load succeeds or loginFromLocal2 sets it, and null again after logout.
     */
    public User getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(User muser) {
        mUserInfo = muser;
    }

    /**
     * Same check with an empty phone hint passed on to the verify dialog.
     */
    public void checkPhoneCertified(Activity act, MyOnCallBackListener myOnCallBackListener) {
        checkPhoneCertified(act, "", myOnCallBackListener);
    }

    /**
     * Ends in a single onBack(boolean). The result is true at once when the profile says the phone
     * is certified, and otherwise comes from a phone verification dialog. Without a profile it
     * first tries loginFromLocal and calls itself again if that leaves a profile cached; if not,
     * it opens the login dialog.
     */
    public void checkPhoneCertified(final Activity act, final String phone, final MyOnCallBackListener mOnCallBackListener) {

        if (mUserInfo == null) {

            getInstance(act).loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    // Checked again because a successful local login does not by itself prove a
                    // profile was cached. Recursing while it is still null would start another
                    // local login instead of reaching a dialog.
                    if (mUserInfo != null) {

                        checkPhoneCertified(act, phone, mOnCallBackListener);

                    } else {

                        openLoginDialog(act, phone, mOnCallBackListener);

                    }

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                    openLoginDialog(act, phone, mOnCallBackListener);

                }

            });

            return;

        }

        if (mUserInfo.isPhoneCertified()) {

            if (mOnCallBackListener != null) mOnCallBackListener.onBack(true);

        } else {

            new VerifyPhoneDialog(act, null, MyTextUtil.getStringDefaultEmpty(mUserInfo.getPhone(), phone),
                    new LoginListener() {

                        @Override
                        public void onSuccess(User user) {

                            // true only when the dialog returns a user whose phone is now
                            // certified; a null user counts as false.
                            if (mOnCallBackListener != null) mOnCallBackListener.onBack(user != null && user.isPhoneCertified());

                        }

                        @Override
                        public void onFail(String errMsg, int errCode, boolean realFail) {

                            if (mOnCallBackListener != null) mOnCallBackListener.onBack(false);

                        }
                    });

        }

    }

    /**
     * Shows the shared login dialog. After a success the phone check restarts only if a profile is
     * cached; every other outcome reports false.
     */
    private void openLoginDialog(final Activity act, final String phone, final MyOnCallBackListener mOnCallBackListener) {

        LoginDialog.getInstance().setInfo(act, new LoginListener() {

            @Override
            public void onSuccess(User user) {

                if (mUserInfo != null) {

                    checkPhoneCertified(act, phone, mOnCallBackListener);

                } else {

                    if (mOnCallBackListener != null) mOnCallBackListener.onBack(false);

                }

            }

            @Override
            public void onFail(String errMsg, int errCode, boolean realFail) {

                if (mOnCallBackListener != null) mOnCallBackListener.onBack(false);

            }

        });

    }

    /**
     * A plain request with session cookies; the reply goes straight to the caller's listener.
     */
    public void loadUserHeadPicture(MyDownloadListener tMyDownloadListener) {

        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/userHead/picture";
        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadUserHeadPicture";
        tDownloadTask.mId = "loadUserHeadPicture";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);
    }

    /**
     * Returns the live list, not a copy. searchConsumeItems clears and fills it in place, so a
     * list held by the caller changes with each page.
     */
    public List<ConsumeItem> getWalletCousumption() {
        if (consumItem == null)
            consumItem = new ArrayList<>();
        return consumItem;
    }

    /**
     * Created on first use and returned live, like the other two lists.
     */
    public List<IncomeItem> getAllIncomes() {
        if (incomes == null)
            incomes = new ArrayList<>();
        return incomes;
    }
    /**
     * Filled by searchWithdrawlItems and cleared when a search starts at 0.
     */
    public List<WithdrawalItem> getAllWithdrawals() {
        if (withdrawals == null)
            withdrawals = new ArrayList<>();
        return withdrawals;
    }

    /**
     * Posts only the phone and nick of user that are non-empty, while a non-null password is sent
     * even when empty. A null user sends no profile fields. Errors while building the request are
     * only printed.
     */
    public void modifyUserInfo(String userId, User user, String password, MyDownloadListener tMyDownloadListener) {

        try {

            String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + userId;

            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = url;

            RequestParams mParams = new RequestParams();
            mParams.setPost(true);

            if (user != null) {
                if (!MyTextUtil.isEmptyString(user.getPhone())) {
                    mParams.addBodyParameter("phone", user.getPhone());

                }
                if (!MyTextUtil.isEmptyString(user.getNick())) {
                    mParams.addBodyParameter("nick", user.getNick());

                }

            }

            if (password != null) {
                mParams.addBodyParameter("password", password);
            }

            tDownloadTask.mTag = "modifyUserInfo";
            tDownloadTask.mId = "modifyUserInfo" + userId;
            tDownloadTask.requestParams = mParams;
            tDownloadTask.cookieStatus = 2;

            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");

            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void requestModifyUserHead(String headpicpath, MyDownloadListener tMyDownloadListener) {

        // With no cached profile it returns without calling the listener, so the caller gets no
        // reply.
        if (mUserInfo == null)
            return;

        try {

            RequestParams mParams = new RequestParams();
            mParams.setPost(true);
            mParams.addBodyParameter("userHead", headpicpath);

            String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + mUserInfo.getUserId();

            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = url;
            tDownloadTask.mTag = "requestModifyUserHead";
            tDownloadTask.mId = "requestModifyUserHead";
            tDownloadTask.requestParams = mParams;
            tDownloadTask.cookieStatus = 2;

            // Sets the shared cookie path before start, as the login calls do.
            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");

            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the position only when both values are non-zero. Example: (31.2, 121.5) gives
     * /user/city?lat=31.2&lot=121.5, while (31.2, 0) sends the bare /user/city path with no query.
     */
    public void loadUserCity(double lat, double lot, MyDownloadListener tMyDownloadListener) {

        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        sb.append("/daoway/rest/user/city");

        if (lat != 0 && lot != 0) {
            sb.append("?");
            sb.append("lat=").append(lat);
            sb.append("&lot=").append(lot);
        }


        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = sb.toString();
        tDownloadTask.mTag = "loadusercity";
        tDownloadTask.mId = "loadusercity";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Reports a banner click, adding the user id when someone is logged in; guests send only
     * platform and url. The id contains the url, so clicks on different banners get distinct ids,
     * and the empty listener ignores the reply.
     */
    public void uploadUserClickBannerEvent(String url) {

        User muser = getUser();
        String userId = null;

        if (muser != null) userId = muser.getUserId();

        String requrl = DaowayApplication.BASE_URL + "/daoway/rest/stat/event_banner_click";
        RequestParams mParams = new RequestParams();
        mParams.setPost(true);

        if (!TextUtils.isEmpty(userId)) {
            mParams.addBodyParameter("userId", userId);
        }

        mParams.addBodyParameter("platform", "android");
        mParams.addBodyParameter("url", url);

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = requrl;
        tDownloadTask.requestParams = mParams;
        tDownloadTask.mTag = "uploadUserClickBannerEvent";
        tDownloadTask.mId = "uploadUserClickBannerEvent" + url;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onFail(String errMsg, int errCode, boolean realFail) {

            }
        });

    }

    public void loadGeneralConfig(Activity activity) {
        // Overload without a listener, so the default listener below saves the reply.
        loadGeneralConfig(activity, null);
    }

    /**
     * Does nothing until DaowayApplication reports that its SDK init is done. The default listener
     * saves the raw data JSON to DB, replaces the cached config and passes the service public key
     * on. A caller-supplied listener replaces all of that, so neither DB nor the cache is updated
     * then.
     */
    public void loadGeneralConfig(Activity act, MyDownloadListener tMyDownloadListener) {


        boolean isInit = DaowayApplication.isInit3SDK();

        if (!isInit) return;

        if (tMyDownloadListener == null) {

            tMyDownloadListener = new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jresult) {
                    JSONObject mJsonObject = jresult.optJSONObject("data");

                    if (mJsonObject != null) {

                        String jsonObject = mJsonObject.toString();

                        DB.saveConfig(mContext, jsonObject);

                        Gson gson = GsonFactory.getSingletonGson();

                        config = gson.fromJson(jsonObject, Config.class);

                        // Runs on each successful default load, so the key held by
                        // DaowayApplication follows the latest config.
                        DaowayApplication.setServerPublicKey(config.getService_public_key());
                    }
                }

                @Override
                public void onFail(String err, int retcode, boolean isError) {
                }

            };

        }

        try {

            Community community = CommunityManager.getInstance(mContext).getCommunity();
            String cityName = "";

            // Without a community the city is the default name from resources, so the query always
            // carries a city.
            if (community == null) {
                cityName = mContext.getResources().getString(R.string.default_city_name);
            } else {
                cityName = community.getCity();
            }
            // The city name is percent-encoded as UTF-8, so names with spaces or non-ASCII
            // characters stay valid in the query.
            String cityNameEncode = URLEncoder.encode(cityName, "UTF-8");
            String url = DaowayApplication.BASE_URL + "/daoway/rest/config?platform=android&city=" + cityNameEncode;

            // Screen size is added only when an activity is given, because the size helpers need
            // it.
            if (act != null) {
                int w = Util.getScreenWidth(act);
                int h = Util.getScreenHeight(act);
                url += "&width=" + w + "&height=" + h;
            }


            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = url;
            tDownloadTask.mTag = "loadgeneralconfig";
            tDownloadTask.mId = "loadgeneralconfig" + System.currentTimeMillis();
            tDownloadTask.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);
        } catch (Exception e) {
            // An encoding or lookup failure reaches the listener's two-argument onFail before the
            // trace is printed.
            tMyDownloadListener.onFail("", false);
            e.printStackTrace();
        }

    }

    /**
     * Loads a page of wallet consumption into the shared list and then broadcasts
     * ACTION_USER_WALLET_CONSUMEITEM; receivers read the items from getWalletCousumption. Without
     * a user it tries loginFromLocal and repeats the search on success. A failed local login sends
     * nothing.
     */
    public void searchConsumeItems(final int startIndex, final int number) {

        User muser = getUser();

        if (muser == null) {

            getInstance(mContext).loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    searchConsumeItems(startIndex, number);

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });

            return;
        }

        MyDownloadListener1 tMyDownloadListener = new MyDownloadListener1(ACTION_USER_WALLET_CONSUMEITEM) {

            @Override
            public void onReturnOk(JSONObject jresult, Intent intent) throws Exception {
                JSONArray mJsonArray = jresult.getJSONArray("data");
                // startIndex 0 means a fresh first page, so earlier pages are dropped; any other
                // start appends. Example: start 0 size 20, then start 20 size 20, leaves at most
                // 40 items in order.
                if (startIndex == 0) {
                    getWalletCousumption().clear();
                }
                for (int i = 0; i < mJsonArray.length(); i++) {
                    getWalletCousumption().add(ConsumeItem.json2ConsumeItem(mJsonArray.getJSONObject(i)));
                }
            }

            @Override
            public void onParseOver(Intent intent) {
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }
        };

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/pay/wallet/" + mUserId + "/detail?start=" + startIndex + "&size=" + number;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "searchConsumeItems";
        // The id holds the start index, so requests for different pages have different ids.
        tDownloadTask.mId = "searchConsumeItems" + startIndex;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Fetches the wallet of the stored user and answers through the caller's listener. With no
     * user it calls itself again once loginFromLocal succeeds. If that login fails the listener
     * hears nothing.
     */
    public void loadUserWalletInfo(final MyDownloadListener tMyDownloadListener) {

        final User muser = getUser();

        if (muser == null) {

            getInstance(mContext).loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    loadUserWalletInfo(tMyDownloadListener);

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });

            return;

        }

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/pay/wallet/" + mUserId;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadUserWalletInfo";
        tDownloadTask.mId = "loadUserWalletInfo" + mUserId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Same retry-after-local-login pattern as loadUserWalletInfo, for the recharge options of the
     * stored user.
     */
    public void loadUserRechargeOptions(final MyDownloadListener tMyDownloadListener) {
        final User muser = getUser();

        if (muser == null) {

            loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    loadUserRechargeOptions(tMyDownloadListener);

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });

            return;

        }

        String url = DaowayApplication.BASE_URL + "/daoway/rest/pay/recharge_options/" + muser.getUserId();

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadUserRechargeOptions";
        tDownloadTask.mId = "loadUserRechargeOptions";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Reads the recharge endpoint under /admin/pay and broadcasts ACTION_USER_WALLET_CHANGE with a
     * double "money" extra. The extra is 0 when the data object has no money field.
     */
    public void loadUserWalletChange() {

        final User muser = getUser();

        if (muser == null) {

            getInstance(mContext).loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    loadUserWalletChange();

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });
            return;
        }

        MyDownloadListener1 tMyDownloadListener = new MyDownloadListener1(ACTION_USER_WALLET_CHANGE) {

            @Override
            public void onReturnOk(JSONObject jresult, Intent intent) throws Exception {
                JSONObject mJsonObject = jresult.getJSONObject("data");

                double money = mJsonObject.optDouble("money", 0);

                intent.putExtra("money", money);
            }

            @Override
            public void onParseOver(Intent intent) {
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }

        };

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/admin/pay/wallet/" + mUserId + "/recharge";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadUserWalletChange";
        tDownloadTask.mId = "loadUserWalletChange" + mUserId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Builds the coupon query from the filters that are present; serviceId also adds bill, and
     * priceIds is sent only together with a serviceId. Example: serviceId "S1", total 99.5 and
     * empty priceIds append &serviceId=S1&bill=99.5. With no user it starts a local login but
     * fails this call at once.
     */
    public void findUserCoupons(String serviceId, String showNotAvailable,
                                boolean ignoreMinBill, double total, String priceIds, String referer, String appointTime, String dwid,
                                MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            loginFromLocal(null);
            // onFail runs right after the local login starts, so a later successful login does not
            // repeat this query.
            tMyDownloadListener.onFail("", false);
            return;
        }

        String mUserId = muser.getUserId();

        StringBuilder sb = new StringBuilder();

        // Values are appended without URL encoding, so each filter must already be safe to place
        // in a query.
        sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/coupon/user/")
                .append(mUserId).append("?showNotAvailable=").append(showNotAvailable)
                .append("&ignoreMinBill=").append(ignoreMinBill);

        if (!MyTextUtil.isEmptyString(dwid))
            sb.append("&dwid=").append(dwid);

        if (!TextUtils.isEmpty(serviceId)) {
            sb.append("&serviceId=").append(serviceId)
                    .append("&bill=").append(total);
            if (!TextUtils.isEmpty(priceIds)) {
                sb.append("&priceIds=").append(priceIds);
            }

        }
        if (!TextUtils.isEmpty(referer)) {
            sb.append("&referer=").append(referer);
        }
        if (!TextUtils.isEmpty(appointTime)) {
            sb.append("&appointTime=").append(appointTime);
        }

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = sb.toString();
        tDownloadTask.mTag = "findUserCoupons";
        tDownloadTask.mId = "findUserCoupons" + mUserId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Removes a coupon for the stored user, with the coupon id in the path and the user id in the
     * query. As in findUserCoupons, a missing user starts a local login and fails this call at
     * once.
     */
    public void deleteUserCoupons(String couponId, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            loginFromLocal(null);
            tMyDownloadListener.onFail("", false);
            return;

        }

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/coupon/"
                + couponId + "/remove?userId=" + mUserId;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "deleteUserCoupons";
        tDownloadTask.mId = "deleteUserCoupons" + couponId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Redeems an exchange code by POST. Without a user it fails with realFail true and starts no
     * local login.
     */
    public void findUserConversion(String code, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            tMyDownloadListener.onFail("", true);
            return;

        }

        String url = DaowayApplication.BASE_URL + "/daoway/rest/coupon/exchange";

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.setPost(true);
        tRequestParams.addBodyParameter("userId", muser.getUserId());
        tRequestParams.addBodyParameter("code", code);

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.mTag = "findUserConversion";
        tDownloadTask.mId = "findUserConversion" + muser.getUserId();
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    public void uploadDevicesToken() {
        // Overload with no listener; the private upload then uses an empty one.
        uploadDevicesToken(null);
    }

    /**
     * Fetches the push token first. If that fails, the upload still runs with a null platform and
     * token, so the device record is sent in both cases.
     */
    public void uploadDevicesToken(final MyDownloadListener tMyDownloadListener) {

        PushTokenInstance.getInstance().getToken(mContext, new PushTokenInstance.MyTokenListener() {
            @Override
            public void onSuccess(String platform, String token) {
                uploadDevicesToken(platform, token, tMyDownloadListener);
            }

            @Override
            public void onFail() {
                uploadDevicesToken(null, null, tMyDownloadListener);
            }
        });

    }

    /**
     * Posts the device details, signed from the OAID. If the OAID is not known yet, it reloads it,
     * stores it and restarts through the public no-argument overload. That restart fetches a fresh
     * push token and drops the caller's listener.
     */
    private void uploadDevicesToken(String platform, String token, MyDownloadListener tMyDownloadListener) {


        if (tMyDownloadListener == null) {
            tMyDownloadListener = new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jsonObject) {

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }
            };

        }

        String chennelId = DaowayApplication.getUmengChannel();

        String token_oaid = DaowayApplication.getOaid();

        RequestParams mParams = new RequestParams();
        mParams.setPost(true);

        if (TextUtils.isEmpty(token_oaid)) {

            // no OAID yet: fetch it, then retry the whole upload
            DevicesInfoUtil.reloadMsaoaid(mContext, oaid -> {
                // The OAID is stored first, so the restarted call finds it and goes on to the
                // upload instead of reloading again.
                DaowayApplication.setOaid(oaid);
                uploadDevicesToken();
            });

            return;
        }
        // The sign field is MD5Util.sign applied to the OAID; the OAID itself is not a parameter
        // of this request.
        mParams.addBodyParameter("sign", MD5Util.sign(token_oaid));
        mParams.addBodyParameter("device_token", token);
        mParams.addBodyParameter("os_version", Build.VERSION.RELEASE);
        if (!MyTextUtil.isEmptyString(platform)) {
            // Example: platform "X" on model "M1" gives device_name "(X)M1"; an empty platform
            // sends just "M1".
            mParams.addBodyParameter("device_name", String.format("(%s)%s", platform, Build.MODEL));
        } else {
            mParams.addBodyParameter("device_name", Build.MODEL);
        }
        mParams.addBodyParameter("channel", chennelId);
        // root is "1" when Root reports the device as rooted, and "0" otherwise.
        mParams.addBodyParameter("root", String.valueOf(new Root().isDeviceRooted() ? 1 : 0));

        final String url = DaowayApplication.BASE_URL + "/daoway/rest/users/android_device";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.requestParams = mParams;
        tDownloadTask.mTag = "uploadDevicesToken";
        // The id is only the current time in milliseconds, so uploads started in different
        // milliseconds never share an id.
        tDownloadTask.mId = System.currentTimeMillis() + "";
        tDownloadTask.cookieStatus = 2;

        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);
    }

    /**
     * Fetches the withdrawal account stored for the user, with the same retry-after-local-login
     * pattern as the wallet loads.
     */
    public void loadUserAccountInfo(final MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    loadUserAccountInfo(tMyDownloadListener);

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });

            return;

        }

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/account/" + mUserId;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadUserAccountInfo";
        tDownloadTask.mId = "loadUserAccountInfo" + mUserId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Posts only the non-empty account fields to the account endpoint. Once the reply is handled
     * it broadcasts ACTION_USER_BANK_CARD, carrying no data from the reply. With no user it
     * retries after a successful local login.
     */
    public void changeBindingCard(final Account account) {

        User muser = getUser();

        if (muser == null) {

            getInstance(mContext).loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    changeBindingCard(account);

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });

            return;

        }
        MyDownloadListener1 tMyDownloadListener = new MyDownloadListener1(ACTION_USER_BANK_CARD) {
            @Override
            public void onReturnOk(JSONObject jresult, Intent intent) throws Exception {

            }

            @Override
            public void onParseOver(Intent intent) {
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }

        };

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/account/" + mUserId;

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.setPost(true);

        if (!TextUtils.isEmpty(account.getAlipayAccount()))
            tRequestParams.addBodyParameter("alipayAccount", account.getAlipayAccount());
        if (!TextUtils.isEmpty(account.getAlipayName()))
            tRequestParams.addBodyParameter("alipayName", account.getAlipayName());
        if (!TextUtils.isEmpty(account.getBankName()))
            tRequestParams.addBodyParameter("bankName", account.getBankName());
        if (!TextUtils.isEmpty(account.getBankKaihu()))
            tRequestParams.addBodyParameter("bankKaihu", account.getBankKaihu());
        if (!TextUtils.isEmpty(account.getBankAccount()))
            tRequestParams.addBodyParameter("bankAccount", account.getBankAccount());
        if (!TextUtils.isEmpty(account.getIdcardNum()))
            tRequestParams.addBodyParameter("idcardNum", account.getIdcardNum());

        if (!TextUtils.isEmpty(account.getBankProvince()))
            tRequestParams.addBodyParameter("bankProvince", account.getBankProvince());
        if (!TextUtils.isEmpty(account.getBankCity()))
            tRequestParams.addBodyParameter("bankCity", account.getBankCity());
        if (!TextUtils.isEmpty(account.getBankBranch()))
            tRequestParams.addBodyParameter("bankBranch", account.getBankBranch());

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.mTag = "changeBindingCard";
        tDownloadTask.mId = "changeBindingCard" + mUserId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Posts a withdrawal for the stored user, with the amount string as bill and the account's
     * type. "alipay" sends the alipay account. "bank" sends the bank account and name,
     * getBankKaihu as accountOther, and the province, city and branch. Any other type sends no
     * account details.
     */
    public void toApplyWithdrawals(String withdrawals, Account account, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            // The message is fixed text and realFail is true; no local login is tried.
            tMyDownloadListener.onFail("请重新登录账号！", true);
            return;

        }

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/withdraw";

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.setPost(true);

        tRequestParams.addBodyParameter("userId", mUserId);
        tRequestParams.addBodyParameter("type", "account");
        tRequestParams.addBodyParameter("app", "client");
        tRequestParams.addBodyParameter("bill", withdrawals);
        tRequestParams.addBodyParameter("accountType", account.getmType());

        if (TextUtils.equals(account.getmType(), "alipay")) {
            tRequestParams.addBodyParameter("accountAccount", account.getAlipayAccount());
        } else if (TextUtils.equals(account.getmType(), "bank")) {
            tRequestParams.addBodyParameter("accountAccount", account.getBankAccount());
            tRequestParams.addBodyParameter("accountName", account.getBankName());
            tRequestParams.addBodyParameter("accountOther", account.getBankKaihu());
            tRequestParams.addBodyParameter("bankProvince", account.getBankProvince());
            tRequestParams.addBodyParameter("bankCity", account.getBankCity());
            tRequestParams.addBodyParameter("bankBranch", account.getBankBranch());
        }

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.mTag = "toApplyWithdrawals";
        tDownloadTask.mId = "toApplyWithdrawals" + mUserId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Posts a complaint against to_dw_uid with the reason and broadcasts ACTION_USER_REPORT_USER
     * when done. With no stored user, muser.getUserId() throws inside the try. The catch then
     * sends the same broadcast, so a waiting receiver is still notified.
     */
    public void reportUser(String to_dw_uid, String reason) {

        MyDownloadListener1 tMyDownloadListener = new MyDownloadListener1(ACTION_USER_REPORT_USER) {

            @Override
            public void onReturnOk(JSONObject jresult, Intent intent) throws Exception {

            }

            @Override
            public void onParseOver(Intent intent) {
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }

        };

        try {
            User muser = getUser();
            String myuid = muser.getUserId();
            String url = DaowayApplication.BASE_URL + "/daoway/rest/user/user_complain";

            RequestParams tRequestParams = new RequestParams();
            tRequestParams.setPost(true);

            tRequestParams.addBodyParameter("user_id", myuid);
            tRequestParams.addBodyParameter("denfendant_id", to_dw_uid);
            tRequestParams.addBodyParameter("reason", reason);

            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = url;
            tDownloadTask.requestParams = tRequestParams;
            tDownloadTask.mTag = "reportUser";
            tDownloadTask.mId = "reportUser" + myuid;
            tDownloadTask.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        } catch (Exception e) {
            Intent intent = new Intent(ACTION_USER_REPORT_USER);
            mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            e.printStackTrace();
        }

    }

    /**
     * Queries the no-password pay state for the stored user. With no user, the listener, if not
     * null, fails with an empty message. Otherwise the listener is passed to DownloadCenter as
     * given.
     */
    public void loadAlipayStatus(final MyDownloadListener tMyDownloadListener) {

        final User mUser = getInstance(mContext).getUser();

        if (mUser == null) {

            if (tMyDownloadListener != null) {
                tMyDownloadListener.onFail("", false);
            }

            return;

        } else {

            String userId = mUser.getUserId();

            String url = DaowayApplication.BASE_URL + "/daoway/rest/noPasswordPay/" + userId + "/query";
            DownloadTask tDownloadTask = new DownloadTask();
            tDownloadTask.mUrl = url;
            tDownloadTask.mTag = "loadAlipayStatus";
            tDownloadTask.mId = "loadAlipayStatus";
            tDownloadTask.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

        }
    }

    /**
     * Same paging rule as searchConsumeItems: start 0 clears getAllWithdrawals and other starts
     * append. After that it broadcasts ACTION_USER_SHOP_OK_WITHDRAWAL_DETAILS.
     */
    public void searchWithdrawlItems(final int startIndex, final int pageSize) {

        User muser = getUser();

        if (muser == null) {

            getInstance(mContext).loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    searchWithdrawlItems(startIndex, pageSize);

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });

            return;

        }

        MyDownloadListener1 tMyDownloadListener = new MyDownloadListener1(ACTION_USER_SHOP_OK_WITHDRAWAL_DETAILS) {

            @Override
            public void onReturnOk(JSONObject jresult, Intent intent) throws Exception {
                JSONArray mJsonArray = jresult.getJSONArray("data");
                if (startIndex == 0) {
                    getAllWithdrawals().clear();
                }
                for (int i = 0; i < mJsonArray.length(); i++) {
                    getAllWithdrawals().add(WithdrawalItem.json2WithdrawalItem(mJsonArray.getJSONObject(i)));
                }
            }

            @Override
            public void onParseOver(Intent intent) {
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }

        };

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/withdraw?userId=" + mUserId + "&start="
                + startIndex + "&size=" + pageSize;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "searchWithdrawlItems";
        tDownloadTask.mId = "searchWithdrawlItems" + startIndex;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Fetches promotion links for type and broadcasts ACTION_USER_LOAD_COUPON_URL with the success
     * url, the apply flag and the share fields as extras. With no user it retries after a
     * successful local login.
     */
    public void loadCouponURL(final String type) {

        User muser = getUser();

        if (muser == null) {

            getInstance(mContext).loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    loadCouponURL(type);

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });

            return;
        }


        MyDownloadListener1 tMyDownloadListener = new MyDownloadListener1(ACTION_USER_LOAD_COUPON_URL) {

            @Override
            public void onReturnOk(JSONObject jresult, Intent intent) throws Exception {

                JSONObject data = jresult.getJSONObject("data");
                // Extras use the reply's own key names, including "sucessUrl", so receivers must
                // read that exact spelling.
                intent.putExtra("sucessUrl", data.optString("sucessUrl"));
                intent.putExtra("apply", data.optBoolean("apply"));
                intent.putExtra("shareUrl", data.optString("shareUrl"));
                intent.putExtra("", data.optString(""));
                intent.putExtra("shareIcon", data.optString("shareIcon"));
                intent.putExtra("shareContent", data.optString("shareContent"));

            }

            @Override
            public void onParseOver(Intent intent) {

                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }

        };

        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/promotion/apply/" + mUserId + "?type=" + type;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadCouponURL";
        tDownloadTask.mId = "loadCouponURL" + mUserId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Requests the payment options for a bill. payType is "order" when the flag is true and "vip"
     * otherwise, and usedAlipay is true only when the saved payment value is 2. Example: bill
     * 58.0, order true, payment 2 gives ...&bill=58.0&payType=order&usedAlipay=true.
     */
    public void loadBankPayConfig(final double bill, final boolean order, final MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            getInstance(mContext).loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {

                    loadBankPayConfig(bill, order, tMyDownloadListener);

                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {

                }

            });

            return;
        }

        // Cancels earlier requests under the tag this task also uses, before starting the new one.
        DownloadCenter.getInstance(mContext).cancel("loadBankPayConfig");

        int payment = DB.getPayment(mContext);

        StringBuilder sb = new StringBuilder();

        sb.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/pay/config?userId=")
                .append(muser.getUserId())
                .append("&bill=").append(bill)
                .append("&payType=").append((order ? "order" : "vip"))
                .append("&usedAlipay=").append(payment == 2);

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = sb.toString();
        tDownloadTask.mTag = "loadBankPayConfig";
        tDownloadTask.mId = "loadBankPayConfig";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Asks whether the stored user may comment on serviceId; with no user it fails at once without
     * a local login.
     */
    public void commentOk(String serviceId, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            tMyDownloadListener.onFail("", false);
            return;

        }
        String mUserId = muser.getUserId();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/service/" + serviceId + "/allowComment?userId=" + mUserId;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "commentOk";
        tDownloadTask.mId = "commentOk" + serviceId;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Needs no stored user; the reply goes to the listener.
     */
    public void loadCityList(MyDownloadListener tMyDownloadListener) {

        String url = DaowayApplication.BASE_URL + "/daoway/rest/community/city_list/v2";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadCityList";
        tDownloadTask.mId = "loadCityList";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    public void loadUserAddress(MyDownloadListener tMyDownloadListener) {
        // Overload without service or position; 0,0 below means no position was given.
        loadUserAddress(null, tMyDownloadListener);
    }

    public void loadUserAddress(String serviceId, MyDownloadListener tMyDownloadListener) {
        loadUserAddress(serviceId, 0, 0, tMyDownloadListener);
    }

    /**
     * Adds a position to the address query: the given lat and lng when both are non-zero, else the
     * current community's, else none. A present serviceId comes first and decides whether the
     * position starts with "?" or "&". Example: empty serviceId, lat 0 and a community at
     * (31.2,121.5) give getUserAddress?lat=31.2&lng=121.5.
     */
    public void loadUserAddress(String serviceId, double lat, double lng, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            tMyDownloadListener.onFail("", true);
            return;

        }

        Community community = CommunityManager.getInstance(mContext).getCommunity();

        StringBuilder sb = new StringBuilder();

        sb.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/user/").append(muser.getUserId())
                .append("/getUserAddress");


        if (!TextUtils.isEmpty(serviceId)) {

            sb.append("?serviceId=").append(serviceId);

            if (lat != 0 && lng != 0) {

                sb.append("&lat=").append(lat).append("&lng=").append(lng);

            } else if (community != null) {

                sb.append("&lat=").append(community.getLat()).append("&lng=").append(community.getLng());

            }

        } else if (lat != 0 && lng != 0) {

            sb.append("?lat=").append(lat).append("&lng=").append(lng);

        } else if (community != null) {

            sb.append("?lat=").append(community.getLat()).append("&lng=").append(community.getLng());

        }

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = sb.toString();
        tDownloadTask.mTag = "loadUserAddress";
        tDownloadTask.mId = "loadUserAddress";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Saves an address for the stored user from the community fields. An existing userAddressId is
     * sent as id, and a non-empty code adds isVerify true along with the code.
     */
    public void appendUserAddress(Community community, String code, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            tMyDownloadListener.onFail("", true);
            return;

        }

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.setPost(true);
        tRequestParams.addBodyParameter("userId", muser.getUserId());
        tRequestParams.addBodyParameter("name", community.getContactPerson());
        // gender is sent as 1 only when the community's gender is 1; any other value becomes 0.
        tRequestParams.addBodyParameter("gender", community.getGender() == 1 ? 1 : 0);
        tRequestParams.addBodyParameter("phone", community.getPhone());
        tRequestParams.addBodyParameter("doorNum", community.getDoorNum());
        tRequestParams.addBodyParameter("isConfirm", community.getIsConfirm());

        tRequestParams.addBodyParameter("communityId", community.getCommunityId());

        if (!MyTextUtil.isEmptyString(community.getUserAddressId()))
            tRequestParams.addBodyParameter("id", community.getUserAddressId());

        if(!MyTextUtil.isEmptyString(code)) {
            tRequestParams.addBodyParameter("isVerify", true);
            tRequestParams.addBodyParameter("code", code);
        }

        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/"
                + muser.getUserId() + "/userAddress/verifyAndSave";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.mTag = "appendUserAddress";
        tDownloadTask.mId = "appendUserAddress";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Asks whether the selected price ids are available in the community. The stored user is only
     * a gate here; its id is not sent.
     */
    public void requestAddressHasEnabled(Community community, String selectId, MyDownloadListener tMyDownloadListener){

        User muser = getUser();

        if (muser == null) {

            tMyDownloadListener.onFail("", true);
            return;

        }

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.setPost(true);
        tRequestParams.addBodyParameter("priceIds", selectId);
        tRequestParams.addBodyParameter("communityId", community.getCommunityId());
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/community_available";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.mTag = "requestAddressHasEnabled";
        tDownloadTask.mId = "requestAddressHasEnabled";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Uses the DELETE method, with the address id both in the path and as a query parameter.
     */
    public void deleteUserAddress(String userAddressId, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            tMyDownloadListener.onFail("", true);
            return;

        }

        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/"
                + muser.getUserId() + "/" + userAddressId + "/deleteUserAddress?userAddressId=" + userAddressId;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.requestMethod = "DELETE";
        tDownloadTask.mTag = "deleteUserAddress";
        tDownloadTask.mId = "deleteUserAddress";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Uploads a local file as an order-comment picture for the stored user. This task sets its own
     * cookiePath instead of calling setCookiePath on DownloadCenter.
     */
    public void loadUserPictureUpload(String picPath, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            tMyDownloadListener.onFail("", false);
            return;

        }

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.setPost(true);
        tRequestParams.addBodyParameter("type", "orderComment");
        tRequestParams.addBodyParameter("file", new File(picPath));

        String url = DaowayApplication.BASE_URL + "/daoway/rest/file/upload/by_buyer/" + muser.getUserId();

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadUserPictureUpload";
        tDownloadTask.mId = "loadUserPictureUpload" + picPath;
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.cookieStatus = 2;
        tDownloadTask.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }


    /**
     * type picks the list: 1 bought_by_user, 2 shareBonus, 3 inviteBonus; any other value queries
     * the bare vip path. The page size is fixed at 20. Example: start 40 and type 2 give
     * /vip/<id>/shareBonus?start=40&size=20. With no user it starts a local login and fails this
     * call at once.
     */
    public void loadMemberPurchaseLogs(int start, int type, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            loginFromLocal(null);
            tMyDownloadListener.onFail("", true);
            return;

        }

        StringBuilder sb = new StringBuilder();

        sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/vip/").append(muser.getUserId());

        if (type == 1) {
            sb.append("/bought_by_user");
        } else if (type == 2) {
            sb.append("/shareBonus");
        } else if (type == 3) {
            sb.append("/inviteBonus");
        }

        String url = sb.append("?start=").append(start).append("&size=").append(20).toString();

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadBalanceIncomeItems";
        tDownloadTask.mId = "loadBalanceIncomeItems" + start;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Pages the balance detail. Unlike loadMemberPurchaseLogs, it takes the page size from the
     * caller and starts no local login.
     */
    public void loadBalanceIncomeItems(int start, int size, MyDownloadListener tMyDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            tMyDownloadListener.onFail("请重新登录账号", true);
            return;

        }

        String url = DaowayApplication.BASE_URL + "/daoway/rest/account/"
                + muser.getUserId() + "/balance_detail?start=" + start + "&size=" + size;

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadBalanceIncomeItems";
        tDownloadTask.mId = "loadBalanceIncomeItems" + start;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Uploads a complaint picture as multipart form data; needs no stored user.
     */
    public void loadComplainNoteImgUpload(String picPath, MyDownloadListener tMyDownloadListener) {

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.setContentType("multipart/form-data");
        tRequestParams.setPost(true);

        tRequestParams.addBodyParameter("file", new File(picPath));

        String url = DaowayApplication.BASE_URL + "/daoway/rest/upload/user/complain";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadOrderNoteImgUpload";
        tDownloadTask.mId = "loadOrderNoteImgUpload" + picPath;
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.cookieStatus = 2;
        tDownloadTask.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    /**
     * Works like the other retry loaders, except that a failed local login is passed on to the
     * caller's listener.
     */
    public void loadGeneralize(final MyDownloadListener tMyDownloadListener) {
        final User muser = getUser();

        if (muser == null) {

            loginFromLocal(new LoginListener() {

                @Override
                public void onSuccess(User user) {
                    loadGeneralize(tMyDownloadListener);
                }

                @Override
                public void onFail(String errMsg, int errCode, boolean realFail) {
                    tMyDownloadListener.onFail(errMsg, errCode, realFail);
                }

            });

            return;
        }
        final String url = DaowayApplication.BASE_URL
                + "/daoway/rest/user/tuiguang/" + muser.getUserId();

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadGeneralize";
        tDownloadTask.mId = "loadGeneralize";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);

    }

    public void uploadPostEvent(String postId) {

        uploadPostEvent(postId, null, null);

    }

    public void uploadPostEvent(String postId, String serviceId, String priceId) {

        getUser();

    }

    /**
     * Runs the pre-create check for priceId and reports needIdCardVerify, which is 0 when data or
     * the field is missing. Does nothing without a cached profile. A failure only shows a toast,
     * and the listener is not called.
     */
    public void loadOrderNeedIdCardVerify(String priceId, final MyOnNeedIdCardVerifyListener mListener) {
        if (mUserInfo == null) return;

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.setPost(true);
        tRequestParams.addBodyParameter("userId", mUserInfo.getUserId());
        tRequestParams.addBodyParameter("priceId", priceId);

        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/pre_create";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadOrderNeedIdCardVerify";
        tDownloadTask.mId = "loadOrderNeedIdCardVerify";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                JSONObject jObject = jsonObject.optJSONObject("data");
                int needIdCardVerify = 0;

                if (jObject != null) {
                    needIdCardVerify = jObject.optInt("needIdCardVerify");
                }

                if (mListener != null) mListener.onBack(needIdCardVerify);
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean realFail) {
                MyToast.showToast(errMsg);
            }
        });

    }

    /**
     * Same shape for complaints: reports the "verify" value, 0 when absent, and on failure only
     * shows a toast.
     */
    public void loadOrderComplaintNeedIdCardVerify(String orderId, final MyOnNeedIdCardVerifyListener mListener) {
        if (mUserInfo == null) return;

        RequestParams tRequestParams = new RequestParams();
        tRequestParams.addBodyParameter("orderId", orderId);

        String url = DaowayApplication.BASE_URL + "/daoway/rest/tipoff/" + mUserInfo.getUserId() + "/checkUser";

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.requestParams = tRequestParams;
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadOrderComplaintNeedIdCardVerify";
        tDownloadTask.mId = "loadOrderComplaintNeedIdCardVerify";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject jObject = jsonObject.optJSONObject("data");
                int verify = 0;

                if (jObject != null) {
                    verify = jObject.optInt("verify");
                }

                if (mListener != null) mListener.onBack(verify);
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean realFail) {
                MyToast.showToast(errMsg);
            }
        });

    }

    /**
     * Adds the user id only when someone is logged in; guests get the bare tips path.
     */
    public void loadVipTips(MyDownloadListener tMyDownloadListener) {
        StringBuilder params = new StringBuilder();
        User muser = getUser();
        if (muser != null) {
            params.append("?userId=").append(muser.getUserId());
        }
        final String url = DaowayApplication.BASE_URL
                + "/daoway/rest/vip/tips" + params.toString();

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mTag = "loadVipTips";
        tDownloadTask.mId = "loadVipTips";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, tMyDownloadListener);
    }

    public void loadWXKFInfoByService(String serviceId, MyDownloadListener myDownloadListener) {
        serviceId = MyTextUtil.isEmptyString(serviceId) ? serviceId : "&serviceId=" + serviceId;
        loadWXKFInfo("B5", serviceId, myDownloadListener);
    }

    public void loadWXKFInfoByPrice(String priceId, MyDownloadListener myDownloadListener) {
        priceId = MyTextUtil.isEmptyString(priceId) ? priceId : "&priceId=" + priceId;
        loadWXKFInfo("B4", priceId, myDownloadListener);
    }

    public void loadWXKFInfoByOrder(String orderId, MyDownloadListener myDownloadListener) {
        orderId = MyTextUtil.isEmptyString(orderId) ? orderId : "&orderId=" + orderId;
        loadWXKFInfo("B3", orderId, myDownloadListener);
    }

    /**
     * Overload with no extra query text.
     */
    public void loadWXKFInfo(String pageType, MyDownloadListener myDownloadListener) {
        loadWXKFInfo(pageType, null, myDownloadListener);
    }

    /**
     * Builds the customer-service URL from the user id, then any extra text appended as is, then
     * pageType. The extra text must therefore already start with "&". Fails at once when no user
     * is stored.
     */
    private void loadWXKFInfo(String pageType, String params, MyDownloadListener myDownloadListener) {

        User muser = getUser();

        if (muser == null) {

            myDownloadListener.onFail("", false);
            return;

        }

        StringBuilder sb = new StringBuilder();

        sb.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/customer/getKFUrl?userId=")
                .append(muser.getUserId());
        if (!MyTextUtil.isEmptyString(params)) {
            sb.append(params);
        }
        if (!MyTextUtil.isEmptyString(pageType)) {
            sb.append("&pageType=").append(pageType);
        }

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = sb.toString();
        tDownloadTask.mTag = "loadWXKFInfo";
        tDownloadTask.mId = "loadWXKFInfo";
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, myDownloadListener);

    }

    /**
     * The logged-in user, or an empty User (null id) for a guest, so callers can test getId().
     */
    public User getLoginUser() {
        User user = getUser();
        // A guest gets a newly built User on each call, so results cannot be compared by
        // reference.
        return user != null ? user : new User();
    }

    /**
     * Records that userId called the phone of serviceId, as a post event of the service.
     */
    public void recordCall(String userId, String serviceId, String phone) {
        uploadPostEvent("call", serviceId, null);
    }

    /**
     * Asks to join as a supermarket (isService false) or a service shop (true). The reply's data
     * holds the application's id and the url of its agreement page.
     */
    public void applyJoin(boolean isService, MyDownloadListener listener) {
        User muser = getUser();
        // Fails with fixed text and realFail false, and starts no local login.
        if (muser == null) {
            listener.onFail("请先登录", false);
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", muser.getUserId());
        params.addBodyParameter("type", isService ? "service" : "supermarket");
        params.setPost(true);

        DownloadTask task = new DownloadTask();
        task.requestParams = params;
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/service_apply";
        task.mId = "applyJoin";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * Accepts the agreement of the shop application applyId for userId.
     */
    public void agreeApply(String userId, String applyId, MyDownloadListener listener) {
        // Uses the userId the caller passes rather than the stored user.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        params.setPost(true);

        DownloadTask task = new DownloadTask();
        task.requestParams = params;
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/service_apply/" + applyId + "/agree";
        task.mId = "agreeApply" + applyId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * Loads the money breakdown of an order and broadcasts ACTION_ACCOUNT_DETAIL with an
     * "AccountDetail" extra.
     */
    public void requestAccountDetail(String orderId) {
        // Gson parses the whole data object; a reply without data makes getJSONObject throw inside
        // onReturnOk.
        MyDownloadListener1 listener = new MyDownloadListener1(ACTION_ACCOUNT_DETAIL) {

            @Override
            public void onReturnOk(JSONObject json, Intent intent) throws Exception {
                Gson gson = GsonFactory.getSingletonGson();
                intent.putExtra("AccountDetail",
                        gson.fromJson(json.getJSONObject("data").toString(), AccountDetail.class));
            }

            @Override
            public void onParseOver(Intent intent) {
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }
        };
        DownloadTask task = new DownloadTask();
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/account_detail";
        task.mId = "requestAccountDetail" + orderId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /** Other users loaded by loadUserInfo(String, int, LoginListener), by user id. */
    private final java.util.Map<String, User> mOtherUsers = new java.util.HashMap<>();

    /**
     * Loads the profile of any user (isOwner 0: someone else), without touching the logged-in
     * user's cached profile; getUserById gives it afterwards.
     */
    public void loadUserInfo(final String userId, int isOwner, final LoginListener listener) {
        DownloadTask task = new DownloadTask();
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/user/" + userId + "?isowner=" + isOwner;
        // The id "loadOtherUserInfo"+userId differs from the owner loader's "loaduserinfo"+userId,
        // so the two loads of one user never share an id.
        task.mId = "loadOtherUserInfo" + userId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    listener.onFail("", 0, false);
                    return;
                }
                User user = GsonFactory.getSingletonGson().fromJson(data.toString(), User.class);
                // getUserById takes the same lock, so reads never see the map mid-update; a later
                // load of the same id replaces the entry.
                synchronized (mOtherUsers) {
                    mOtherUsers.put(userId, user);
                }
                listener.onSuccess(user);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                listener.onFail(msg, code, isError);
            }
        });
    }

    /**
     * The user of that id last loaded by loadUserInfo(String, int, LoginListener), or null.
     */
    public User getUserById(String userId) {
        synchronized (mOtherUsers) {
            return mOtherUsers.get(userId);
        }
    }

    /**
     * Asks whether the logged-in user may chat with userId, and broadcasts
     * com.android.daoway.ACTION_USER_CHECK_CHAT_TOF with "id" and "data" (false when that user has
     * closed chats).
     */
    public void checkChatPermission(final String userId) {
        User muser = getUser();
        // Without a stored user nothing is sent and no broadcast follows.
        if (muser == null) {
            return;
        }
        MyDownloadListener1 listener = new MyDownloadListener1("com.android.daoway.ACTION_USER_CHECK_CHAT_TOF") {

            @Override
            public void onReturnOk(JSONObject json, Intent intent) throws Exception {
                JSONObject data = json.optJSONObject("data");
                // Example: data {close:true} gives false, while {close:false}, a missing close
                // field or no data object all give true.
                intent.putExtra("data", data == null || !data.optBoolean("close"));
            }

            @Override
            public void onParseOver(Intent intent) {
                // The asked-about id is added here, so receivers can match each answer to its
                // user.
                intent.putExtra("id", userId);
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }
        };
        DownloadTask task = new DownloadTask();
        task.mUrl = DaowayApplication.BASE_URL + "/im/rest/friend/info?friendId=" + userId
                + "&userId=" + muser.getUserId();
        task.mId = "checkChatPermission" + userId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * onBack(true) from checkPhoneCertified means the profile's phone is certified.
     */
    public interface MyOnCallBackListener {
        void onBack(boolean isSuc);
    }

    public interface MyCallBackListener {
        void onBack();
    }

    public interface MyOnCallBackStringListener {
        void onBack(String body);
    }

    /**
     * Saves url to savePath with mIsSimple false. The url itself is the task id, so two downloads
     * of one url share an id.
     */
    public void downloadFile(String savePath, String url, final DownloadListener listener) {

        DownloadTask tDownloadTask = new DownloadTask();
        tDownloadTask.mUrl = url;
        tDownloadTask.mPath = savePath;
        tDownloadTask.mIsSimple = false;
        tDownloadTask.mTag = "downloadFile";
        tDownloadTask.mId = url;
        tDownloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(tDownloadTask, listener);

    }

    public void downloadFile(String url, final DownloadListener listener) {
        // Saves to the path from Path.getDownloadFile().
        downloadFile(Path.getDownloadFile(), url, listener);
    }

    /**
     * Receives the integer flag read from the reply, 0 when it is missing.
     */
    public interface MyOnNeedIdCardVerifyListener {
        void onBack(int needIdCardVerify);
    }

}
