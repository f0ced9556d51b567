// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.EMError); written from the app's callers.
package com.hyphenate;

/**
 * Error codes passed to EMCallBack.onError. EMChatLoginService treats 200 as "already logged in"
 * (a success) and 218 as "another user is logged in" (log out, then retry).
 */
public final class EMError {

    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_ALREADY_LOGIN_ANOTHER = 218;

    private EMError() {
    }
}
