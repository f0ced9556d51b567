package com.android.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.TestServer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shop, item, comment and cart tests share: the seeded user logged in through the app,
 * the seeded Beijing community chosen, and the texts a screen shows.
 */
final class ShopTestSupport {

    static final String PHONE = "13800138000";

    private ShopTestSupport() {
    }

    /** Chooses community c1001 (Beijing) and logs the seeded user in by SMS code; empties the local cart. */
    static User loginWithCommunity(Context context, TestServer server) {
        Community community = new Gson().fromJson(
                server.server().store().find("communities", "id", "c1001"), Community.class);
        CommunityManager.getInstance(context).setSupermarketInfoAndChange(community);
        String code = server.server().store().sendCode(PHONE);
        User[] user = new User[1];
        String[] error = new String[1];
        UserManager.getInstance(context).loginForVerify(PHONE, code, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User u) {
                user[0] = u;
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean realFail) {
                error[0] = errMsg;
            }
        });
        TestServer.waitFor(() -> user[0] != null || error[0] != null);
        assertNotNull(error[0], user[0]);
        CartManager.getInstance(context).clearAndSave();
        return user[0];
    }

    /** Runs the main looper until the activity shows the text; fails with what it shows. */
    static void waitForText(Activity activity, String text) {
        try {
            TestServer.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: "
                    + texts(activity.getWindow().getDecorView()));
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
