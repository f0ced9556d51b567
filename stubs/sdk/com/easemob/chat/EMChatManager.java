// Stand-in for the Hyphenate/Easemob chat SDK, old 2.x API (com.easemob.chat.EMChatManager); written from the app's callers.
package com.easemob.chat;

import com.hyphenate.chat.EMClient;

/**
 * The old chat manager; it reads the same in-memory store as com.hyphenate.chat.EMClient.
 */
public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * Unread received messages in all conversations of the logged-in user.
     */
    public int getUnreadMsgsCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }
}
