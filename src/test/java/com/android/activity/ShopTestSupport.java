package com.android.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * What the shop, item, comment and cart tests share: the seeded user logged in through the app,
 * the seeded Beijing community chosen, waiting for a text, and the made-up words that must not
 * stand where a screen's data or labels belong.
 */
final class ShopTestSupport {

    static final String PHONE = "13800138000";

    /** Default words of the generated layouts; none is a real label on these screens. */
    private static final List<String> PLACEHOLDERS = Arrays.asList("标题", "名称", "按钮", "数量", "提示",
            "定位", "消息", "验证码", "时间", "排序", "订单", "说明", "类型", "单位", "支付", "合计", "优惠券",
            "图片", "会员", "城市", "标签", "收藏");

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
        View root = activity.getWindow().getDecorView();
        try {
            TestServer.waitFor(() -> Ui.find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + Ui.texts(root));
        }
    }

    /** Fails when a made-up default word shows under root. */
    static void assertNoPlaceholders(View root) {
        Ui.assertNoneShown(Ui.texts(root), PLACEHOLDERS);
    }
}
