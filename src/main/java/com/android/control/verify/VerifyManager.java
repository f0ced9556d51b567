/*
 * Builds GET URLs for the server's verification-code endpoints and hands each one as a
 * DownloadTask to DownloadCenter. A code is requested through loadVerification,
 * loadRegistVerification or loadPhoneCodeVerify, each signing the phone number plus the device id
 * with MD5Util.sign. A code is checked through either verify overload, which sends the phone, the
 * current user's id and the code. Results reach the caller through the passed listener or, for
 * verify(authCode, phoneNum), through an ACTION_VERIFY broadcast.
 */
package com.android.control.verify;

import android.content.Context;
import android.content.Intent;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.MD5Util;
import com.android.control.tool.MyDownloadListener1;
import com.android.control.user.UserManager;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

public class VerifyManager {
    /**
     * Created lazily by getInstance. It holds only the application context, so it does not keep an
     * Activity alive.
     */
    private static VerifyManager mInstance;
    private Context mContext;

    public static final String ACTION_VERIFY = "com.android.daoway.ACTION_VERIFY";
    public static final String ACTION_VERIFY_REGIST = "com.android.daoway.ACTION_VERIFY_REGIST";
    public static final String ACTION_VERIFICATION_LOAD_OVER = "com.android.daoway.ACTION_VERIFICATION_LOAD_OVER";

    private VerifyManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The context argument is used only on the first call, and later calls return the existing
     * instance whatever is passed.
     */
    public static VerifyManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VerifyManager(context);
        }
        return mInstance;
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     * @param isVoice  是否是通过语音获取
     */
    public void loadVerification(String phoneNum, boolean isVoice, MyDownloadListener listener) {
        // userId is added only for a logged-in user; with no user, the request carries just phone,
        // voice and sign.
        User user = UserManager.getInstance(mContext).getUser();

        String imei = DaowayApplication.getDevicesId();
        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL);

        url.append("/daoway/rest/verify/obtain?phone=");
        // The sign input is the phone number followed directly by the device id with no separator,
        // and the other two request methods sign the same string.
        url.append(phoneNum).append("&voice=").append(isVoice)
                .append("&sign=").append(MD5Util.sign(phoneNum + imei));
        if (user != null) {
            url.append("&userId=").append(user.getUserId());
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = url.toString();
        task.mId = "loadVerification";
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * 请求验证码。注册，登录时
     *
     * @param phoneNum 手机号码
     * @param isVoice  是否是语音验证码
     * @param isLogin  是否用于登录
     */
    public void loadRegistVerification(String phoneNum, boolean isVoice, boolean isLogin, MyDownloadListener listener) {
        // Uses pure_obtain instead of obtain and sends no userId. purpose=login is appended only
        // when isLogin is true; otherwise the parameter is absent.
        String imei = DaowayApplication.getDevicesId();
        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL);
        url.append("/daoway/rest/verify/pure_obtain?phone=");
        url.append(phoneNum).append("&voice=").append(isVoice)
                .append("&sign=").append(MD5Util.sign(phoneNum + imei));
        if (isLogin) {
            url.append("&purpose=login");
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = url.toString();
        task.mId = "loadRegistVerification";
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * 使用用户手机获取验证码
     *
     * @param phoneNum
     */
    public void loadPhoneCodeVerify(String phoneNum, MyDownloadListener listener) {
        // Same pure_obtain request as loadRegistVerification, but always with voice=false and
        // purpose=verify.
        String imei = DaowayApplication.getDevicesId();
        String BasePath = DaowayApplication.BASE_URL;
        String purpose = "verify";
        String sign = MD5Util.sign(phoneNum + imei);
        DownloadTask task = new DownloadTask();
        task.mUrl = BasePath + "/daoway/rest/verify/pure_obtain?phone=" + phoneNum
                + "&voice=false" + "&sign=" + sign + "&purpose=" + purpose;
        task.mId = "loadPhoneCodeVerify";
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * 验证码校验,未登录时无userId
     *
     * @param authCode
     * @param phoneNum
     */
    public void verify(String authCode, String phoneNum) {

        // On success the returned userId goes into the broadcast as "id" (ForgetPasswordActivity
        // reads it); a logged-in user also gets it stored and the profile reloaded with that id.
        // ACTION_VERIFY is broadcast to this app only.
        MyDownloadListener1 listener = new MyDownloadListener1(ACTION_VERIFY) {
            @Override
            public void onReturnOk(JSONObject rootObj, Intent intent) throws Exception {
                JSONObject dataObj = rootObj.getJSONObject("data");
                String id = dataObj.optString("userId", "");
                intent.putExtra("id", id);

                User user = UserManager.getInstance(mContext).getUser();
                if (user != null) {
                    user.setUserId(id);
                    UserManager.getInstance(mContext).loadUserInfo(id, null);
                }
            }

            @Override
            public void onParseOver(Intent intent) {
                mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
            }
        };

        // With no logged-in user, userId stays empty and the URL carries an empty userId=
        // parameter.
        User user = UserManager.getInstance(mContext).getUser();

        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        try {
            StringBuilder url = new StringBuilder();
            url.append(DaowayApplication.BASE_URL);
            url.append("/daoway/rest/verify/validate?phone=").append(phoneNum).append("&userId=").append(userId)
                    .append("&code=").append(authCode);
            DownloadTask task = new DownloadTask();
            task.mUrl = url.toString();
            task.mTag = "loadVerification";
            // The code is part of the task id, so checks of different codes get different ids,
            // while both verify overloads share the tag loadVerification.
            task.mId = "loadVerification" + authCode;
            task.cookieStatus = 1;

            // The cookie path and cookieStatus are set the same way in both overloads, and the
            // path is set on the DownloadCenter instance before the task starts.
            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");
            DownloadCenter.getInstance(mContext).start(task, listener);
        } catch (Exception e) {
            // If building or starting the request throws, an ACTION_VERIFY broadcast with no id
            // extra is sent, so receivers still get an answer.
            mContext.sendBroadcast(new Intent(ACTION_VERIFY).setPackage(mContext.getPackageName()));
            e.printStackTrace();
        }
    }

    /**
     * 验证码校验，结果交给传入的监听处理
     *
     * @param authCode
     * @param phoneNum
     */
    public void verify(String authCode, String phoneNum, MyDownloadListener listener) {
        // Sends the same request as verify(authCode, phoneNum), but with no broadcast or user
        // update on success, because the listener gets the result. A failure to start still
        // broadcasts ACTION_VERIFY.
        User user = UserManager.getInstance(mContext).getUser();
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        try {
            StringBuilder url = new StringBuilder();
            url.append(DaowayApplication.BASE_URL);
            url.append("/daoway/rest/verify/validate?phone=").append(phoneNum).append("&userId=").append(userId)
                    .append("&code=").append(authCode);
            DownloadTask task = new DownloadTask();
            task.mUrl = url.toString();
            task.mTag = "loadVerification";
            task.mId = "loadVerification" + authCode;
            task.cookieStatus = 1;

            DownloadCenter.getInstance(mContext).setCookiePath("linjiacookie");
            DownloadCenter.getInstance(mContext).start(task, listener);
        } catch (Exception e) {
            mContext.sendBroadcast(new Intent(ACTION_VERIFY).setPackage(mContext.getPackageName()));
            e.printStackTrace();
        }
    }
}
