/*
 * Holds one conversation row: the friend's nickname, id and portrait, a client string and group
 * flag, a friend state number, the last message, the own and user ids, and a top flag.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One conversation of the chat message list.
 */
public class ChatMsgItem implements Serializable {
    private String nickname;
    private String friend_id;
    private String portrait;
    private boolean clientGroup;
    private String client;
    /**
     * An int that reads 0 when the data lacks it; its values are not interpreted here.
     */
    private int friend_state;
    private String last_message;
    private String self_id;
    private String user_id;
    private boolean top;

    public String getNickname() {
        return nickname;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getPortrait() {
        return portrait;
    }

    public boolean isClientGroup() {
        return clientGroup;
    }

    public String getClient() {
        return client;
    }

    public int getFriend_state() {
        return friend_state;
    }

    public String getLast_message() {
        return last_message;
    }

    public String getSelf_id() {
        return self_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
