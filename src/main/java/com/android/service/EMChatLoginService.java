/*
 * Logs the current app user into the Easemob chat client in a fixed chain. startLoginEMChat reads
 * the user, and loadEMChatPassword fetches a login token from the server. initSDK initializes the
 * SDK once with vendor push settings and clears any other logged-in user, then loginEMChat logs in
 * with the token. loginSuccess loads conversations, sets the nickname and registers a vendor push
 * token. The fields context, user, easeMobToken and mListener are set along this chain and read by
 * later steps and their callbacks; the listener is told of success or failure, except when no
 * application context exists.
 */
package com.android.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.view.MyToast;
import com.easemob.chatuidemo.EaseUI;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.push.EMPushConfig;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.json.JSONObject;

public class EMChatLoginService {

    /**
     * Optional; every call site checks it for null before use.
     */
    private MyChatLoginListener mListener;
    private Context context;
    private User user;
    /**
     * Kept across runs on the same instance, so a failed fetch can still log in with the token
     * from an earlier run.
     */
    private String easeMobToken;

    public EMChatLoginService(){}

    public void startLoginEMChat() {
        startLoginEMChat(null);
    }

    public void startLoginEMChat(MyChatLoginListener l) {
        context = DaowayApplication.getContext();
        // Without an application context the run stops here and the listener is not called.
        if(context==null) return ;
        this.mListener = l;
        user = DaowayApplication.getUser_2();
        if(user != null){
            loadEMChatPassword(user.getUserId());
        }else {
            if (mListener != null){
                mListener.onError(0,"");
            }
        }
    }

    private void initSDK() {
        if (!EMClient.getInstance().isSdkInited()) {
            EMOptions options = new EMOptions();
            options.setAppKey("YOUR_EASEMOB_APP_KEY");
            options.setAutoLogin(true);
            //可以直接在EMPushConfig对象传入一些第三方厂商的推送信息。
            EMPushConfig.Builder builder = new EMPushConfig.Builder(context);
            builder.enableMeiZuPush("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
                    .enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
                    .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                    .enableVivoPush(true)//vivo推送
                    .enableHonorPush()//荣耀推送
                    .enableHWPush();//华为推送
            options.setPushConfig(builder.build());
            EaseUI.getInstance().init(context, options);
            //初始化OppoPush
            HeytapPushManager.init(context, true);
        }
        EMClient.getInstance().setDebugMode(false);
        // A session for a different user is logged out first, and the login follows from its
        // success callback; when no one or the same user is logged in, login starts at once.
        if (EMClient.getInstance().isLoggedIn() && !TextUtils.equals(EMClient.getInstance().getCurrentUser(), user.getUserId())){
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    loginEMChat(true);
                }

                @Override
                public void onError(int i, String s) {
                    // A failed logout is reported with code 0 and an empty message rather than the
                    // SDK's values.
                    if (mListener != null)
                        mListener.onError(0,"");
                }
            });
        }else {
            loginEMChat(true);
        }
    }

    /**
     * Fetching the Huawei token runs on a new thread; an empty token is not sent and exceptions
     * are only printed.
     */
    private void getHMSToken(){
        new Thread(){
            @Override
            public void run() {
                try {
                    String token = HuaWeiRegister.getToken(DaowayApplication.getContext());
                    if(!TextUtils.isEmpty(token)){
                        EMClient.getInstance().sendHMSPushTokenToServer(token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }



    /**
     * isFirst allows one retry after code 218: logoutOtherUser calls back with false, so a second
     * 218 goes to the error branch.
     */
    private void loginEMChat(final boolean isFirst) {
        EMClient.getInstance().loginWithToken(user.getUserId(), easeMobToken, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // SDK callbacks are moved to the main looper so loginSuccess and the listener run
                // on the UI thread.
                if (context != null)
                    new Handler(context.getMainLooper()).post(() -> loginSuccess());
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                // 218: 已有其他用户登录，先登出再重试
                if (isFirst && code == 218){
                    logoutOtherUser();
                }else {
                    new Handler(context.getMainLooper()).post(() -> {
                        // Code 200 is treated the same as a successful login; any other code is
                        // passed to the listener, and its message is shown as a toast.
                        if (code == 200) {
                            loginSuccess();
                        } else {
                            if (mListener != null)
                                mListener.onError(code,message);
                            MyToast.showToast(message);
                        }
                    });
                }
            }
        });
    }



    private void logoutOtherUser() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                loginEMChat(false);
            }

            @Override
            public void onError(int i, String s) {
                new Handler(context.getMainLooper()).post(() -> {
                    if (mListener != null)
                        mListener.onError(i,s);
                });
            }
        });
    }

    /**
     * 登录成功调用
     */
    private void loginSuccess() {
        //加载所有会话到内存
        EMClient.getInstance().chatManager().loadAllConversations();
        if (user != null) {
            //设置环信当前用户昵称
            EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.NICKNAME, user.getNick(), null);
            // Results of the nickname update are ignored; both callbacks are empty.
            EMClient.getInstance().pushManager().asyncUpdatePushNickname(user.getNick(),
                    new EMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }

        // Honor devices that support Honor push register an Honor token; otherwise a device
        // passing HuaWeiRegister.checkDevice gets the HMS token, and other devices register
        // neither. The token is fetched asynchronously, so the listener hears of success before it
        // arrives.
        if(("honor".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.MANUFACTURER)) &&
                HonorPushClient.getInstance().checkSupportHonorPush(DaowayApplication.getContext())){
            HonorRegister.getToken(DaowayApplication.getContext(), new HonorPushCallback<String>(){

                @Override
                public void onSuccess(String token) {
                    EMClient.getInstance().sendHonorPushTokenToServer(token);
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
        }else if(HuaWeiRegister.checkDevice(DaowayApplication.getContext())){
            getHMSToken();
        }
        if (mListener!= null)
            mListener.onSuccess();
    }



    private void loadEMChatPassword(String user_id) {
        String url = DaowayApplication.BASE_URL + "/im/rest/user/login?userId=" + user_id;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadEMChatPassword";
        task.mId = "loadEMChatPassword";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(context).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // When data is missing, the token from an earlier run is kept; an empty token ends
                // the run with error code 0.
                JSONObject json = jsonObject.optJSONObject("data");
                if (json != null) {
                    easeMobToken = json.optString("easemob_token");
                }
                if (!MyTextUtil.isEmptyString(easeMobToken)) {
                    initSDK();
                } else {
                    if (mListener != null){
                        mListener.onError(0,"");
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // A failed request still proceeds when an earlier run on this instance left a
                // non-empty token.
                if (!MyTextUtil.isEmptyString(easeMobToken)) {
                    initSDK();
                } else {
                    if (mListener != null)
                        mListener.onError(code,msg);
                }
            }
        });
    }

    /**
     * Callback for the outcome of a login run; onError receives the SDK or server code and
     * message, or 0 and an empty string for local failures.
     */
    public interface MyChatLoginListener{
        public void onSuccess();
        public void onError(int code, String message);
    }
}
