// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMClient); written from the app's callers.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.util.PathUtil;

/**
 * Entry point of the chat SDK. There is no chat server: a login succeeds for any non-empty user
 * name (the app gets its chat credentials from its own backend first), and messages live in
 * memory in the chat manager. Callbacks run on the caller's thread.
 */
public class EMClient {

    private static final String TAG = "EMClient";
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMPushManager pushManager = new EMPushManager();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private EMOptions options = new EMOptions();
    private boolean sdkInited;
    private boolean debugMode;
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Later calls keep the first options.
     */
    public synchronized void init(Context context, EMOptions options) {
        if (sdkInited) {
            return;
        }
        if (options != null) {
            this.options = options;
        }
        PathUtil.getInstance().initDirs(context, this.options.getAppKey());
        sdkInited = true;
    }

    public synchronized boolean isSdkInited() {
        return sdkInited;
    }

    EMOptions getOptions() {
        return options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public synchronized boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * Without a server the connection is up exactly while a user is logged in.
     */
    public boolean isConnected() {
        return isLoggedIn();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void login(String username, String password, EMCallBack callback) {
        doLogin(username, callback);
    }

    public void loginWithToken(String username, String token, EMCallBack callback) {
        doLogin(username, callback);
    }

    /**
     * Errors as in the SDK: 1 before init, 101 for an empty user name, 200 when this user is
     * already logged in, 218 when another user is.
     */
    private void doLogin(String username, EMCallBack callback) {
        int error = 0;
        String message = null;
        synchronized (this) {
            if (!sdkInited) {
                error = EMError.GENERAL_ERROR;
                message = "SDK is not initialized";
            } else if (username == null || username.isEmpty()) {
                error = EMError.INVALID_USER_NAME;
                message = "Invalid user name";
            } else if (username.equals(currentUser)) {
                error = EMError.USER_ALREADY_LOGIN;
                message = "The user is already logged in";
            } else if (currentUser != null) {
                error = EMError.USER_ALREADY_LOGIN_ANOTHER;
                message = "Another user is already logged in";
            } else {
                currentUser = username;
            }
        }
        if (debugMode) {
            Log.d(TAG, "login " + username + " -> " + (error == 0 ? "ok" : error + " " + message));
        }
        if (error == 0) {
            chatManager.loadAllConversations();
        }
        if (callback == null) {
            return;
        }
        if (error == 0) {
            callback.onSuccess();
        } else {
            callback.onError(error, message);
        }
    }

    /**
     * @param unbindToken the push token is unbound in the SDK; there is none here
     */
    public void logout(boolean unbindToken) {
        logout(unbindToken, null);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    /**
     * Huawei push token; no push server is contacted.
     */
    public void sendHMSPushTokenToServer(String token) {
        if (debugMode) {
            Log.d(TAG, "HMS push token " + token);
        }
    }

    /**
     * Honor push token; no push server is contacted.
     */
    public void sendHonorPushTokenToServer(String token) {
        if (debugMode) {
            Log.d(TAG, "Honor push token " + token);
        }
    }
}
