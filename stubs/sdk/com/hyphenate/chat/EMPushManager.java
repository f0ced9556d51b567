// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMPushManager); written from the app's callers.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Push settings of the logged-in user. The nickname shown in push notifications is kept here.
 */
public class EMPushManager {

    private String pushNickname;

    EMPushManager() {
    }

    public void asyncUpdatePushNickname(String nickname, EMCallBack callback) {
        pushNickname = nickname;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
