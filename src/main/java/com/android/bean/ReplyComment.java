/*
 * Holds one reply. Every field is read-only except is2Reply, which setIs2Reply can change after
 * loading. replyTo and replyToNick sit alongside the author's userId and nick.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A reply under a comment.
 */
public class ReplyComment implements Serializable {
    private String replyToNick;
    private String nick;
    private String comment;
    private String userId;
    private boolean is2Reply;
    private long createtime;
    private String iconPath;
    private String id;
    private String replyTo;

    public String getReplyToNick() {
        return replyToNick;
    }

    public String getNick() {
        return nick;
    }

    public String getComment() {
        return comment;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isIs2Reply() {
        return is2Reply;
    }

    /**
     * Stores the flag as given, with no check against replyTo, so the two can disagree.
     */
    public void setIs2Reply(boolean is2Reply) {
        this.is2Reply = is2Reply;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getId() {
        return id;
    }

    public String getReplyTo() {
        return replyTo;
    }
}
