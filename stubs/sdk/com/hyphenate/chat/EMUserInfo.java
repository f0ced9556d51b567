// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMUserInfo); written from the app's callers.
package com.hyphenate.chat;

/**
 * Profile of a chat user.
 */
public class EMUserInfo {

    public enum EMUserInfoType {
        NICKNAME
    }

    private EMUserInfo() {
    }
}
