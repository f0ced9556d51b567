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
 * J9: a shop's page lists its price items and, on its comment tab, its comments, which its
 * tabs filter by rating and which can be liked; following the shop and claiming its coupons are
 * stored on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h10000dp")
public class ServiceDetailsActivityTest {

    @Rule
    public TestServer server = new TestServer();

    private ServiceDetailsActivity openShop() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class);
        intent.putExtra("service_id", "s501");
        ServiceDetailsActivity activity = Robolectric.buildActivity(ServiceDetailsActivity.class, intent)
                .setup().get();
        ShopTestSupport.waitForText(activity, "洁净家政");
        return activity;
    }

    @Test
    public void seededShopShowsItsPriceItemsAndComments() {
        ServiceDetailsActivity activity = openShop();
        activity.findViewById(R.id.tv_guid2).performClick();
        ShopTestSupport.waitForText(activity, "深度保洁");
        List<String> texts = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("日常保洁3小时"));
        assertTrue(texts.toString(), texts.contains("油烟机清洗"));

        activity.findViewById(R.id.tv_guid4).performClick();
        ShopTestSupport.waitForText(activity, "阿姨很细心，打扫得很干净");
        texts = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("准时上门，态度好"));
    }

    @Test
    public void badCommentTabShowsOnlyTheLowRatedComment() throws Exception {
        ServiceDetailsActivity activity = openShop();
        activity.findViewById(R.id.tv_guid4).performClick();
        ShopTestSupport.waitForText(activity, "阿姨很细心，打扫得很干净");
        assertEquals("3", ((TextView) activity.findViewById(R.id.cf_comment_tab_tv_1_1)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.cf_comment_tab_tv_2_1)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.cf_comment_tab_tv_4_1)).getText().toString());

        // A tap within the app's double-click guard would be dropped.
        Thread.sleep(600);
        activity.findViewById(R.id.cf_comment_tab_btn_4).performClick();
        TestServer.waitFor(() -> !ShopTestSupport.texts(activity.getWindow().getDecorView())
                .contains("阿姨很细心，打扫得很干净"));
        List<String> texts = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("迟到了半小时"));
        assertFalse(texts.toString(), texts.contains("准时上门，态度好"));
    }

    @Test
    public void likingACommentCountsOnceAndCanBeTakenBack() throws Exception {
        ServiceDetailsActivity activity = openShop();
        activity.findViewById(R.id.tv_guid4).performClick();
        ShopTestSupport.waitForText(activity, "迟到了半小时");
        ViewGroup list = activity.findViewById(R.id.cf_comment_list_comment);
        TextView like = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ShopTestSupport.texts(list.getChildAt(i)).contains("迟到了半小时")) {
                like = list.getChildAt(i).findViewById(R.id.item_comment_location_btn_like);
            }
        }
        TextView button = like;
        JsonObject stored = server.server().store().find("comments", "id", "cm803");

        Thread.sleep(600);
        button.performClick();
        TestServer.waitFor(() -> stored.get("likeNum").getAsInt() == 1);
        TestServer.waitFor(() -> "1".contentEquals(button.getText()));
        assertTrue(button.isSelected());

        Thread.sleep(600);
        button.performClick();
        TestServer.waitFor(() -> stored.get("likeNum").getAsInt() == 0);
        TestServer.waitFor(() -> "有用".contentEquals(button.getText()));
        assertFalse(button.isSelected());
    }

    @Test
    public void followingTheShopIsStoredAndCanBeUndone() throws Exception {
        ServiceDetailsActivity activity = openShop();
        View follow = activity.findViewById(R.id.service_details_btn_collect);
        Thread.sleep(600);
        follow.performClick();
        TestServer.waitFor(follow::isSelected);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favoritesOfShop());

        Thread.sleep(600);
        follow.performClick();
        TestServer.waitFor(() -> !follow.isSelected());
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favoritesOfShop());
    }

    @Test
    public void unclaimedShopCouponIsClaimedAndAClaimedOneSendsNothing() throws Exception {
        ServiceDetailsActivity activity = openShop();
        RecyclerView[] found = new RecyclerView[1];
        TestServer.waitFor(() -> (found[0] = couponList(activity.getWindow().getDecorView())) != null);
        RecyclerView coupons = found[0];
        assertEquals(2, coupons.getAdapter().getItemCount());
        TestServer.waitFor(() -> coupons.getChildCount() == 2);
        int held = server.server().store().table("userCoupons").size();

        // cp303 (the second) is already held by the seeded user: a tap sends nothing.
        Thread.sleep(600);
        coupons.getChildAt(1).findViewById(R.id.service_sub_header_coupon_btn_layout).performClick();
        // Time for a request, had one been sent, to reach the server.
        Thread.sleep(300);
        assertEquals(held, server.server().store().table("userCoupons").size());

        Thread.sleep(600);
        coupons.getChildAt(0).findViewById(R.id.service_sub_header_coupon_btn_layout).performClick();
        TestServer.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(held + 1, server.server().store().table("userCoupons").size());
        assertTrue(server.server().store().table("userCoupons").stream().anyMatch(row ->
                "u10001".equals(row.get("userId").getAsString()) && "cp301".equals(row.get("couponId").getAsString())));
    }

    /** The shop header's coupon row: the RecyclerView of that id that has an adapter. */
    private static RecyclerView couponList(View view) {
        if (view.getId() == R.id.service_sub_header_coupon_listview && view instanceof RecyclerView
                && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = couponList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private long favoritesOfShop() {
        return server.server().store().table("favorites").stream()
                .filter(row -> "u10001".equals(row.get("userId").getAsString())
                        && row.has("serviceId") && "s501".equals(row.get("serviceId").getAsString()))
                .count();
    }
}
