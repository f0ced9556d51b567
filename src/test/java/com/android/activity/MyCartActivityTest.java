/*
 * Robolectric tests that drive the item page and the cart screen against the TestServer rule and
 * check both what the screens show and the rows in the server's store. Each test logs in through
 * ShopTestSupport, then either taps the item page to fill the cart or adds rows to the store's
 * "cart" or "favorites" tables directly, and then opens the screen under test. Every check waits
 * with TestServer.waitFor, because the screens load and save over the network. Prices trace
 * through the tests: item p9002 totals 796 at quantity 2 and 398 at quantity 1, so one unit costs
 * 398.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.control.CartManager;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * An item added twice from its page is in the cart (opened from the item page's cart
 * button) once with quantity 2 and the shop's total; deleting the shop's entry empties the cart,
 * on the server too; minus lowers the quantity on the server and the total; the SKU chosen when
 * adding is the one in the cart; the followed items and shops are listed on the favourites tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyCartActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own TestServer rule.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Reads the store's table anew on each call, so checks see the server's rows at that moment;
     * the minus test adds its seed row to the returned list.
     */
    private List<JsonObject> serverCart() {
        return server.server().store().table("cart");
    }

    /**
     * Logs in before building the page, then waits for both the item's text and an enabled
     * add-to-cart button, so the first tap does not land on a page that is still loading.
     */
    private ServicePriceDetailsActivity openItem(String priceId, String text) {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePriceDetailsActivity.class);
        intent.putExtra("id", priceId);
        ServicePriceDetailsActivity item = Robolectric.buildActivity(ServicePriceDetailsActivity.class, intent)
                .setup().get();
        ShopTestSupport.waitForText(item, text);
        TestServer.waitFor(() -> item.findViewById(R.id.sp_details_layout_add_cart).isEnabled());
        return item;
    }

    /** Taps the item page's cart button and opens the cart it starts. */
    private static MyCartActivity openCartFrom(ServicePriceDetailsActivity item) {
        // The cart is reached the way a user reaches it, so the cart is built from the intent the
        // item page actually starts, with that intent's extras.
        Ui.tap(item.findViewById(R.id.sp_details_btn_cart));
        Intent next = shadowOf(item).getNextStartedActivity();
        assertEquals(MyCartActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyCartActivity.class, next).setup().get();
    }

    /**
     * Opens the cart with a bare intent and no extras, for tests that seed the server instead of
     * adding through the item page.
     */
    private MyCartActivity openCart() {
        return Robolectric.buildActivity(MyCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCartActivity.class)).setup().get();
    }

    @Test
    public void itemAddedTwiceShowsQuantityTwoAndTotalThenDeleteEmptiesTheCart() {
        ServicePriceDetailsActivity item = openItem("p9002", "深度保洁");
        Ui.tap(item.findViewById(R.id.sp_details_layout_add_cart));
        // Each tap adds one: the count is 1 after the first tap and 2 after the second, while the
        // server keeps a single row whose quantity rises to 2.
        TestServer.waitFor(() -> CartManager.getInstance(item).getPriceCount("p9002") == 1);
        assertEquals(1, serverCart().size());
        Ui.tap(item.findViewById(R.id.sp_details_layout_add_cart));
        TestServer.waitFor(() -> CartManager.getInstance(item).getPriceCount("p9002") == 2);
        assertEquals(1, serverCart().size());
        assertEquals(2, serverCart().get(0).get("quantity").getAsInt());

        MyCartActivity cart = openCartFrom(item);
        ShopTestSupport.waitForText(cart, "深度保洁");
        View root = cart.getWindow().getDecorView();
        List<String> texts = Ui.texts(root);
        assertTrue(texts.toString(), texts.contains("2"));
        // 796 is the shop's total for quantity 2, that is 2 × 398.
        assertTrue(texts.toString(), texts.contains("796"));
        ShopTestSupport.assertNoPlaceholders(root);

        ListView list = cart.findViewById(R.id.fragment_cart_listview);
        // The first row's delete button opens a confirmation dialog; its confirm button removes
        // the shop's entry.
        Ui.tap(list.getChildAt(0).findViewById(R.id.cart_item_btn_detele));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.tap(dialog.findViewById(R.id.but_login_confirm_btn1));
        // Waits for the server to empty first, then for the empty-cart layout, and finally checks
        // that the item's name is gone from the screen.
        TestServer.waitFor(() -> serverCart().isEmpty());
        TestServer.waitFor(() -> cart.findViewById(R.id.fragment_cart_null_layout).isShown());
        assertTrue(Ui.find(root, "深度保洁") == null);
    }

    @Test
    public void minusLowersTheQuantityOnTheServerAndTheTotal() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        // The row is seeded with quantity 2 before the cart opens, so the page loads it from the
        // server and shows 796.
        JsonObject row = new JsonObject();
        row.addProperty("cartId", "cart1");
        row.addProperty("userId", "u10001");
        row.addProperty("serviceId", "s501");
        row.addProperty("priceId", "p9002");
        row.addProperty("quantity", 2);
        row.addProperty("skuName", "");
        row.addProperty("modifyTime", 1L);
        serverCart().add(row);

        MyCartActivity cart = openCart();
        ShopTestSupport.waitForText(cart, "796");
        ListView list = cart.findViewById(R.id.fragment_cart_listview);
        Ui.tap(list.getChildAt(0).findViewById(R.id.cart_sub_item_count_minus));

        // After minus, the quantity goes from 2 to 1 on the server and the total from 796 to 398,
        // which is one unit.
        TestServer.waitFor(() -> serverCart().get(0).get("quantity").getAsInt() == 1);
        ShopTestSupport.waitForText(cart, "398");
        assertEquals(1, CartManager.getInstance(cart).getPriceCount("p9002"));
    }

    @Test
    public void skuChosenInTheAddDialogIsTheOneInTheCart() {
        ServicePriceDetailsActivity item = openItem("p9005", "侧吸型");
        Ui.tap(item.findViewById(R.id.sp_details_layout_add_cart));
        // For p9005 the add tap opens a dialog instead of adding at once; the wait holds until
        // that dialog holds its SKU group.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_price_add_cart_mtvg_sku) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.tapText(dialog.findViewById(R.id.dialog_price_add_cart_mtvg_sku), "侧吸型");
        Ui.tap(dialog.findViewById(R.id.dialog_price_add_cart_btn_cart));

        TestServer.waitFor(() -> serverCart().size() == 1);
        assertEquals("侧吸型", serverCart().get(0).get("skuName").getAsString());
        assertEquals(1, serverCart().get(0).get("quantity").getAsInt());

        MyCartActivity cart = openCartFrom(item);
        ShopTestSupport.waitForText(cart, "侧吸型");
        // For one unit of the chosen SKU, the cart is expected to show 160.
        ShopTestSupport.waitForText(cart, "160");
    }

    @Test
    public void followedItemAndShopAreListedOnTheirTabs() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        // Each pair is a field name and an id: one favourites row follows item p9003, the other
        // follows shop s503, both for user u10001.
        for (String[] followed : new String[][]{{"priceId", "p9003"}, {"serviceId", "s503"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "u10001");
            row.addProperty(followed[0], followed[1]);
            server.server().store().table("favorites").add(row);
        }

        MyCartActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        Ui.tapText(root, "我的收藏");
        Ui.tapText(root, "项目");
        ShopTestSupport.waitForText(cart, "全身推拿60分钟");
        ShopTestSupport.assertNoPlaceholders(root);

        // Switching to the shops tab must replace the item list, so the item's name is checked as
        // absent there.
        Ui.tapText(root, "店铺");
        ShopTestSupport.waitForText(cart, "快修师傅");
        assertTrue(Ui.find(root, "全身推拿60分钟") == null);
        ShopTestSupport.assertNoPlaceholders(root);
    }
}
