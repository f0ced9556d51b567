// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMUserInfoManager); written from the app's callers.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.EnumMap;
import java.util.Map;

/**
 * Profile attributes of the logged-in user, kept in memory.
 */
public class EMUserInfoManager {

    private final EMClient client;
    private final Map<EMUserInfo.EMUserInfoType, String> ownInfo = new EnumMap<>(EMUserInfo.EMUserInfoType.class);

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType attribute, String value, EMValueCallBack<String> callback) {
        if (!client.isLoggedIn()) {
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        ownInfo.put(attribute, value);
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
