package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.control.CartManager;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * J12: an item added twice from its page is in the cart once with quantity 2 and the shop's
 * total; deleting the shop's entry empties the cart, on the server too; minus lowers the
 * quantity on the server and the total; the SKU chosen when adding is the one in the cart; the
 * followed items and shops are listed on their tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h5000dp")
public class MyCartActivityTest {

    @Rule
    public TestServer server = new TestServer();

    private List<JsonObject> serverCart() {
        return server.server().store().table("cart");
    }

    @Test
    public void itemAddedTwiceShowsQuantityTwoAndTotalThenDeleteEmptiesTheCart() throws Exception {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePriceDetailsActivity.class);
        intent.putExtra("id", "p9002");
        ServicePriceDetailsActivity item = Robolectric.buildActivity(ServicePriceDetailsActivity.class, intent)
                .setup().get();
        ShopTestSupport.waitForText(item, "深度保洁");
        TestServer.waitFor(() -> item.findViewById(R.id.sp_details_layout_add_cart).isEnabled());

        // A tap within the app's double-click guard (500 ms, also across tests) would be dropped.
        Thread.sleep(600);
        item.findViewById(R.id.sp_details_layout_add_cart).performClick();
        TestServer.waitFor(() -> CartManager.getInstance(item).getPriceCount("p9002") == 1);
        assertEquals(1, serverCart().size());
        Thread.sleep(600);
        item.findViewById(R.id.sp_details_layout_add_cart).performClick();
        TestServer.waitFor(() -> CartManager.getInstance(item).getPriceCount("p9002") == 2);
        assertEquals(1, serverCart().size());
        assertEquals(2, serverCart().get(0).get("quantity").getAsInt());

        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCartActivity.class)).setup().get();
        ShopTestSupport.waitForText(cart, "深度保洁");
        List<String> texts = ShopTestSupport.texts(cart.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2"));
        assertTrue(texts.toString(), texts.contains("796"));

        ListView list = cart.findViewById(R.id.fragment_cart_listview);
        Thread.sleep(600);
        list.getChildAt(0).findViewById(R.id.cart_item_btn_detele).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.but_login_confirm_btn1).performClick();
        TestServer.waitFor(() -> serverCart().isEmpty());
        TestServer.waitFor(() -> cart.findViewById(R.id.fragment_cart_null_layout).getVisibility() == View.VISIBLE);
        assertTrue(ShopTestSupport.texts(cart.getWindow().getDecorView()).stream().noneMatch("深度保洁"::equals));
    }

    @Test
    public void minusLowersTheQuantityOnTheServerAndTheTotal() throws Exception {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        JsonObject row = new JsonObject();
        row.addProperty("cartId", "cart1");
        row.addProperty("userId", "u10001");
        row.addProperty("serviceId", "s501");
        row.addProperty("priceId", "p9002");
        row.addProperty("quantity", 2);
        row.addProperty("skuName", "");
        row.addProperty("modifyTime", 1L);
        serverCart().add(row);

        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCartActivity.class)).setup().get();
        ShopTestSupport.waitForText(cart, "796");
        ListView list = cart.findViewById(R.id.fragment_cart_listview);
        Thread.sleep(600);
        list.getChildAt(0).findViewById(R.id.cart_sub_item_count_minus).performClick();

        TestServer.waitFor(() -> serverCart().get(0).get("quantity").getAsInt() == 1);
        ShopTestSupport.waitForText(cart, "398");
        assertEquals(1, CartManager.getInstance(cart).getPriceCount("p9002"));
    }

    @Test
    public void skuChosenInTheAddDialogIsTheOneInTheCart() throws Exception {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePriceDetailsActivity.class);
        intent.putExtra("id", "p9005");
        ServicePriceDetailsActivity item = Robolectric.buildActivity(ServicePriceDetailsActivity.class, intent)
                .setup().get();
        ShopTestSupport.waitForText(item, "侧吸型");
        TestServer.waitFor(() -> item.findViewById(R.id.sp_details_layout_add_cart).isEnabled());

        Thread.sleep(600);
        item.findViewById(R.id.sp_details_layout_add_cart).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_price_add_cart_mtvg_sku) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup skus = dialog.findViewById(R.id.dialog_price_add_cart_mtvg_sku);
        for (int i = 0; i < skus.getChildCount(); i++) {
            View chip = skus.getChildAt(i);
            if (chip instanceof TextView && "侧吸型".contentEquals(((TextView) chip).getText())) {
                chip.performClick();
            }
        }
        Thread.sleep(600);
        dialog.findViewById(R.id.dialog_price_add_cart_btn_cart).performClick();

        TestServer.waitFor(() -> serverCart().size() == 1);
        assertEquals("侧吸型", serverCart().get(0).get("skuName").getAsString());
        assertEquals(1, serverCart().get(0).get("quantity").getAsInt());

        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCartActivity.class)).setup().get();
        ShopTestSupport.waitForText(cart, "侧吸型");
        ShopTestSupport.waitForText(cart, "160");
    }

    @Test
    public void followedItemAndShopAreListedOnTheirTabs() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        for (String[] followed : new String[][]{{"priceId", "p9003"}, {"serviceId", "s503"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "u10001");
            row.addProperty(followed[0], followed[1]);
            server.server().store().table("favorites").add(row);
        }

        MyCartActivity items = Robolectric.buildActivity(MyCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCartActivity.class)
                        .putExtra("tabSelectedIndex", 2)).setup().get();
        ShopTestSupport.waitForText(items, "全身推拿60分钟");

        MyCartActivity shops = Robolectric.buildActivity(MyCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCartActivity.class)
                        .putExtra("tabSelectedIndex", 3)).setup().get();
        ShopTestSupport.waitForText(shops, "快修师傅");
        assertTrue(ShopTestSupport.texts(shops.getWindow().getDecorView()).stream()
                .noneMatch("全身推拿60分钟"::equals));
    }
}
