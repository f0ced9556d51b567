package com.android.activity;

import com.android.bean.User;
import com.android.control.user.UserManager;

/**
 * Login asked for by the arrival prompt: once the user has logged in, the chosen answer is sent.
 */
public class LoginCallback implements UserManager.LoginListener {

    private final OrderNotifyActivity activity;

    public LoginCallback(OrderNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        activity.submitArrivalComment();
    }

    @Override
    public void onFail(String errMsg, int errCode, boolean realFail) {
    }
}
