/*
 * Opens the page of seeded shop s501 and checks what it shows and what its buttons store on the
 * server. Every test starts from openShop, which logs in with a community, builds
 * ServiceDetailsActivity from the service_id extra and waits for the shop's name. Tabs are chosen
 * by tapping their text. Each step waits for a text or a state to appear before asserting, since
 * pages and lists fill in after requests finish. Toggle tests tap twice and check both the view
 * state and the stored rows after each tap.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A shop's page shows its header and coupons on the first screen, lists its price items and,
 * on its comment tab, its comments, which its tabs filter by rating and which can be liked;
 * following the shop and claiming its coupons are stored on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ServiceDetailsActivityTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Logs in before the page is built; the wait on the shop name means every test starts from a
     * loaded header.
     */
    private ServiceDetailsActivity openShop() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class);
        intent.putExtra("service_id", "s501");
        ServiceDetailsActivity activity = Robolectric.buildActivity(ServiceDetailsActivity.class, intent)
                .setup().get();
        ShopTestSupport.waitForText(activity, "洁净家政");
        return activity;
    }

    private static View root(ServiceDetailsActivity activity) {
        // The decor view covers the whole window, so texts outside the content view are searched
        // too.
        return activity.getWindow().getDecorView();
    }

    /** Taps the comment tab and waits for the comment. */
    private static void openComments(ServiceDetailsActivity activity, String comment) {
        Ui.tapText(activity.findViewById(R.id.rl_top), "评价");
        ShopTestSupport.waitForText(activity, comment);
    }

    @Test
    public void seededShopShowsItsPriceItemsAndComments() {
        ServiceDetailsActivity activity = openShop();
        List<String> header = Ui.texts(activity.findViewById(R.id.rl_top));
        assertTrue(header.toString(), header.contains("服务时间 08:00-20:00"));
        assertTrue(header.toString(), header.contains("4.9分"));
        ShopTestSupport.assertNoPlaceholders(activity.findViewById(R.id.rl_top));
        RecyclerView home = activity.findViewById(R.id.shop_prices_listview);
        // A row existing is not enough: the first row must show its price text before its
        // placeholders are checked.
        TestServer.waitFor(() -> home.getChildCount() > 0 && Ui.find(home.getChildAt(0), "20") != null);
        ShopTestSupport.assertNoPlaceholders(home.getChildAt(0));

        Ui.tapText(activity.findViewById(R.id.rl_top), "项目");
        ShopTestSupport.waitForText(activity, "深度保洁");
        List<String> texts = Ui.texts(root(activity));
        assertTrue(texts.toString(), texts.contains("日常保洁3小时"));

        openComments(activity, "迟到了半小时");
        View comments = activity.findViewById(R.id.cf_comment_list_comment);
        texts = Ui.texts(comments);
        assertTrue(texts.toString(), texts.contains("准时上门，态度好"));
        // Others' comments offer no delete or modify.
        assertFalse(texts.toString(), texts.contains("删除") || texts.contains("修改"));
        ShopTestSupport.assertNoPlaceholders(comments);
    }

    @Test
    public void badCommentTabShowsOnlyTheLowRatedComment() {
        ServiceDetailsActivity activity = openShop();
        openComments(activity, "准时上门，态度好");
        // The count labels of the first, second and fourth tabs for the seeded comments read 3, 2
        // and 1.
        assertEquals("3", ((TextView) activity.findViewById(R.id.cf_comment_tab_tv_1_1)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.cf_comment_tab_tv_2_1)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.cf_comment_tab_tv_4_1)).getText().toString());

        Ui.tapText(activity.findViewById(R.id.cf_comment_layout_tab), "差评");
        View comments = activity.findViewById(R.id.cf_comment_list_comment);
        // The good comment disappearing marks the filter as applied; only then are the remaining
        // texts read.
        TestServer.waitFor(() -> Ui.find(comments, "准时上门，态度好") == null);
        List<String> texts = Ui.texts(comments);
        assertTrue(texts.toString(), texts.contains("迟到了半小时"));
        assertFalse(texts.toString(), texts.contains("阿姨很细心，打扫得很干净"));
    }

    @Test
    public void likingACommentCountsOnceAndCanBeTakenBack() {
        ServiceDetailsActivity activity = openShop();
        openComments(activity, "迟到了半小时");
        ViewGroup list = activity.findViewById(R.id.cf_comment_list_comment);
        TextView like = null;
        // Keeps the like button of the last row holding the comment; if no row holds it, like
        // stays null and the tap below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.find(list.getChildAt(i), "迟到了半小时") != null) {
                like = list.getChildAt(i).findViewById(R.id.item_comment_location_btn_like);
            }
        }
        // An effectively final copy, so the lambdas below can read it.
        TextView button = like;
        // The stored comment row is read again in each wait, so the waits see the server's update
        // of likeNum.
        JsonObject stored = server.server().store().find("comments", "id", "cm803");

        Ui.tap(button);
        // The first tap raises the count to 1 both on the server and on the button and selects the
        // button; the second tap takes it back to 0, restores the label "有用" and clears the
        // selection.
        TestServer.waitFor(() -> stored.get("likeNum").getAsInt() == 1);
        TestServer.waitFor(() -> "1".contentEquals(button.getText()));
        assertTrue(button.isSelected());

        Ui.tap(button);
        TestServer.waitFor(() -> stored.get("likeNum").getAsInt() == 0);
        TestServer.waitFor(() -> "有用".contentEquals(button.getText()));
        assertFalse(button.isSelected());
    }

    @Test
    public void followingTheShopIsStoredAndCanBeUndone() {
        ServiceDetailsActivity activity = openShop();
        View follow = activity.findViewById(R.id.service_details_btn_collect);
        Ui.tap(follow);
        // Selection is taken as the sign the server answered; the toast and the stored row are
        // checked after it.
        TestServer.waitFor(follow::isSelected);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favoritesOfShop());

        Ui.tap(follow);
        TestServer.waitFor(() -> !follow.isSelected());
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favoritesOfShop());
    }

    @Test
    public void unclaimedShopCouponIsClaimedAndAClaimedOneSendsNothing() throws Exception {
        ServiceDetailsActivity activity = openShop();
        RecyclerView home = activity.findViewById(R.id.shop_prices_listview);
        // Waits for the coupon list nested in the first row to show both coupons, so child
        // positions 0 and 1 both exist.
        TestServer.waitFor(() -> home.getChildCount() > 0
                && ((RecyclerView) home.getChildAt(0).findViewById(R.id.service_sub_header_coupon_listview)).getChildCount() == 2);
        RecyclerView coupons = home.getChildAt(0).findViewById(R.id.service_sub_header_coupon_listview);
        // Row count before any tap; each later check compares with it.
        int held = server.server().store().table("userCoupons").size();

        // cp303 (the second) is already held by the seeded user: a tap sends nothing.
        Ui.tap(coupons.getChildAt(1).findViewById(R.id.service_sub_header_coupon_btn_layout));
        // Time for a request, had one been sent, to reach the server.
        Thread.sleep(300);
        assertEquals(held, server.server().store().table("userCoupons").size());

        Ui.tap(coupons.getChildAt(0).findViewById(R.id.service_sub_header_coupon_btn_layout));
        TestServer.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one row more, and it is the user's row for cp301, the first coupon.
        assertEquals(held + 1, server.server().store().table("userCoupons").size());
        assertTrue(server.server().store().table("userCoupons").stream().anyMatch(row ->
                "u10001".equals(row.get("userId").getAsString()) && "cp301".equals(row.get("couponId").getAsString())));
    }

    /**
     * Counts the user's follows of this shop; the has check skips favorite rows without a
     * serviceId, such as followed items, on which get would return null and the call on it would
     * fail.
     */
    private long favoritesOfShop() {
        return server.server().store().table("favorites").stream()
                .filter(row -> "u10001".equals(row.get("userId").getAsString())
                        && row.has("serviceId") && "s501".equals(row.get("serviceId").getAsString()))
                .count();
    }
}
