package com.android.activity;

import com.android.bean.User;
import com.android.control.user.UserManager;

/**
 * Loads the logged-in user for the wallet top-up screen when it opened without one.
 */
public class UserLoadCallback implements UserManager.LoginListener {

    private final MyWalletRecharge activity;

    public UserLoadCallback(MyWalletRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        activity.user = user;
    }

    @Override
    public void onFail(String errMsg, int errCode, boolean realFail) {
    }
}
