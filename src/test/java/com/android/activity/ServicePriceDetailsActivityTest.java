/*
 * Opens seeded service items' pages and checks their labels, following, sharing, booking,
 * restoring and paging. openItem logs in with a community, builds ServicePriceDetailsActivity from
 * the id extra and waits for the item's name; most tests start from it. Results are read from the
 * activity started next, from dialogs Robolectric recorded, from toasts, from the server's
 * favorites table and, for sharing, from private fields of ShareManager and MyShareBaseActivity
 * read by reflection. The restore test recreates the page through its controller, and the paging
 * test drags the scroll view with hand-built touch events.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.control.ShareManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A service item's page shows its name, price and SKUs with real labels; following the item
 * is stored on the server; sharing the item shows the share sheet and its picture card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ServicePriceDetailsActivityTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Login comes first, and the wait on the name means each test starts once the item has loaded.
     */
    private ServicePriceDetailsActivity openItem(String priceId, String name) {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePriceDetailsActivity.class);
        intent.putExtra("id", priceId);
        ServicePriceDetailsActivity activity = Robolectric.buildActivity(ServicePriceDetailsActivity.class, intent)
                .setup().get();
        ShopTestSupport.waitForText(activity, name);
        return activity;
    }

    /** The item's fee table shows on its page; the fees button opens the whole table. */
    @Test
    public void feesPageListsTheItemsFeeTable() {
        ServicePriceDetailsActivity activity = openItem("p9004", "挂机空调清洗");
        // The fee table on the page must show a row before the fees button is tapped.
        ShopTestSupport.waitForText(activity, "1.5匹及以下");
        Ui.tap(activity.findViewById(R.id.f_sp_details_tariffs_check_btn));
        // The tap only queues the intent; the fees screen is then built from it to check the whole
        // table.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeesInfoActivity.class.getName(), intent.getComponent().getClassName());
        FeesInfoActivity fees = Robolectric.buildActivity(FeesInfoActivity.class, intent).setup().get();
        View root = fees.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(root).contains("1.5匹及以下"));
        // Both rows of the table and their prices, 80 and 100, must show along with the item's
        // name.
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).containsAll(List.of("挂机空调清洗", "2匹及以上", "80", "100")));
    }

    @Test
    public void itemPageShowsItsPriceAndSkus() {
        ServicePriceDetailsActivity activity = openItem("p9005", "油烟机清洗");
        ShopTestSupport.waitForText(activity, "侧吸型");
        View root = activity.getWindow().getDecorView();
        List<String> texts = Ui.texts(root);
        assertTrue(texts.toString(), texts.contains("普通型"));
        // Matched by its start only, so text following the 120 on the same label still passes.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("120")));
        assertTrue(texts.toString(), texts.contains("加入购物车"));
        ShopTestSupport.assertNoPlaceholders(root);
    }

    @Test
    public void followingTheItemIsStoredAndCanBeUndone() {
        ServicePriceDetailsActivity activity = openItem("p9001", "日常保洁3小时");
        View follow = activity.findViewById(R.id.f_sp_details_btn_favorite);
        TestServer.waitFor(() -> follow.getVisibility() == View.VISIBLE);

        Ui.tap(follow);
        TestServer.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // followsOfItem reads the store, so the count reflects the server's row once the toast has
        // shown.
        assertEquals(1, followsOfItem());

        Ui.tap(follow);
        TestServer.waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, followsOfItem());
    }

    @Test
    public void sharingTheItemShowsTheSheetAndItsPictureCard() {
        ServicePriceDetailsActivity activity = openItem("p9005", "油烟机清洗");
        // The enabled cart button marks the item as loaded before sharing.
        TestServer.waitFor(() -> activity.findViewById(R.id.sp_details_layout_add_cart).isEnabled());

        Ui.tap(activity.findViewById(R.id.sp_details_btn_share));
        // The share sheet is the latest dialog shown after the tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View sheetRoot = sheet.getWindow().getDecorView();
        List<String> texts = Ui.texts(sheetRoot);
        assertTrue(texts.toString(), texts.contains("微信好友") && texts.contains("取消"));

        Ui.tapText(sheetRoot, "二维码");
        // The picture card is ready once its save-to-album label shows; the card's layout and the
        // item's name are then checked.
        TestServer.waitFor(() -> Ui.find(sheetRoot, "保存到相册") != null);
        assertTrue(sheet.findViewById(R.id.dialog_price_share_layout_bg).isShown());
        assertTrue(Ui.texts(sheetRoot).toString(), Ui.find(sheetRoot, "油烟机清洗") != null);
    }

    /** Sharing to WeChat shares the server's picture of the item; its QR code is the server's. */
    @Test
    public void sharingTheItemToWeChatUsesTheServersPictureAndQrCode() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The privacy terms were agreed to on the first run, which lets the page fetch the config.
        DaowayApplication.init3SDK();
        ServicePriceDetailsActivity activity = openItem("p9001", "日常保洁3小时");
        // Sharing reads the config, so the wait also holds until the config has loaded.
        TestServer.waitFor(() -> activity.findViewById(R.id.sp_details_layout_add_cart).isEnabled()
                && UserManager.getInstance(activity).getConfig() != null);

        Ui.tap(activity.findViewById(R.id.sp_details_btn_share));
        View sheetRoot = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.tapText(sheetRoot, "微信好友");
        // The share stand-in reaches no WeChat: it fails once the share has started.
        TestServer.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // Read after the failure toast, when the manager's fields hold what this share gave it;
        // the image source must be the server's picture of item p9001.
        UMImage image = (UMImage) shared("image");
        assertEquals(server.server().url() + "/daoway/share/price-p9001.png", image.getSource());
        assertEquals("wx-stand-in", shared("appId"));
        assertEquals("https://www.homeservice.example/price?id=p9001&inviter=u10001&share=1", shared("targetUrl"));

        Ui.tapText(sheetRoot, "二维码");
        // Null until the card has its QR address, so the wait polls the field.
        TestServer.waitFor(() -> qrUrl(activity) != null);
        assertEquals(server.server().url() + "/daoway/qr/price-p9001.png?inviter=u10001", qrUrl(activity));
    }

    /** The address of the QR code the share card shows. */
    private static String qrUrl(ServicePriceDetailsActivity activity) {
        try {
            // The field is declared on MyShareBaseActivity, so it is looked up there and read from
            // the item page.
            Field field = MyShareBaseActivity.class.getDeclaredField("strQRUrl");
            field.setAccessible(true);
            return (String) field.get(activity);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError because qrUrl runs inside a waitFor
            // lambda, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** A field of what the share manager was last given. */
    private static Object shared(String name) throws Exception {
        // getDeclaredField finds only fields declared on ShareManager itself; the value comes from
        // its shared instance.
        Field field = ShareManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(ShareManager.getInstance());
    }

    @Test
    public void theSpecificationAndQuantityPickedInTheDialogAreBooked() {
        ServicePriceDetailsActivity activity = openItem("p9005", "油烟机清洗");

        Ui.tap(activity.findViewById(R.id.sp_details_layout_buy));
        // The add-to-cart dialog counts as open once its buy button exists.
        TestServer.waitFor(() -> MeTestSupport.dialogView(R.id.dialog_price_add_cart_btn_buy) != null);
        Ui.tapText(MeTestSupport.dialogView(R.id.dialog_price_add_cart_mtvg_sku), "侧吸型");
        // One tap on increase gives the quantity of 2 asserted below, so the count starts at 1.
        Ui.tap(MeTestSupport.dialogView(R.id.dialog_price_add_cart_iv_count_increase));
        Ui.tap(MeTestSupport.dialogView(R.id.dialog_price_add_cart_btn_buy));

        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent buy = shadowOf(activity).getNextStartedActivity();
        // The booking screen receives the picked SKU and quantity as extras.
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("侧吸型", buy.getStringExtra("skuName"));
        assertEquals(2, buy.getIntExtra("quantity", 0));
    }

    /** The app follows the system's dark mode: a page restored from its saved state shows the item again. */
    @Test
    public void aRestoredItemPageShowsTheItemWithoutRestartingItself() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePriceDetailsActivity.class);
        intent.putExtra("id", "p9005");
        // Built by hand rather than with openItem, so the controller stays at hand for recreate.
        ActivityController<ServicePriceDetailsActivity> page = Robolectric.buildActivity(ServicePriceDetailsActivity.class, intent).setup();
        ShopTestSupport.waitForText(page.get(), "侧吸型");

        // recreate saves the state, destroys the page and builds a new instance from that state,
        // as a dark-mode switch does; get then returns the new instance.
        page.recreate();
        ServicePriceDetailsActivity restored = page.get();
        ShopTestSupport.waitForText(restored, "侧吸型");
        assertFalse(restored.isFinishing());
        // The restored page must neither finish nor start any activity, such as itself again.
        assertNull(shadowOf(restored).getNextStartedActivity());
    }

    /** Back from the picture details (page two) returns to the item, whose hint asks to slide up again. */
    @Test
    public void backFromThePictureDetailsShowsTheSlideUpHintAgain() {
        JsonObject picture = new JsonObject();
        picture.addProperty("url", server.server().url() + "/daoway/share/price-p9005.png");
        JsonArray imgs = new JsonArray();
        imgs.add(picture);
        // Gives the item one picture before the page opens, so there are picture details to slide
        // up to.
        server.server().store().find("prices", "id", "p9005").add("imgs", imgs);
        ServicePriceDetailsActivity activity = openItem("p9005", "油烟机清洗");
        TextView hint = activity.findViewById(R.id.f_sp_details_btn_to_info_tv);
        View pages = activity.findViewById(R.id.f_sp_details_parent_scrollview);

        // The finger drags up to the bottom of the item, and on past it to the picture details.
        float x = pages.getWidth() / 2f;
        // Up to five drags, stopping as soon as the hint changes. Each drag goes down at y 550,
        // moves up in steps of 50 from 500 to 50 and lifts at 50. Event times run from now+100 at
        // y 500 to now+550 at y 50, with now+600 for the lift, and i*1000 puts each drag after the
        // last.
        for (int i = 0; i < 5 && "向上滑动，查看图文详情".contentEquals(hint.getText()); i++) {
            long now = SystemClock.uptimeMillis() + i * 1000;
            pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 550, 0));
            for (int y = 500; y >= 50; y -= 50) {
                pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 600 - y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, 50, 0));
        }
        // The hint now offers the way back, showing that the picture details page is in view.
        assertEquals("下拉回到“服务详情”", hint.getText().toString());

        // Called straight on the activity; from page two, back returns to the item instead of
        // closing the page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("向上滑动，查看图文详情", hint.getText().toString());
        assertFalse(activity.isFinishing());
    }

    /**
     * Counts the user's follows of item p9001; the has check skips favorite rows without a
     * priceId, such as followed shops.
     */
    private long followsOfItem() {
        return server.server().store().table("favorites").stream()
                .filter(row -> "u10001".equals(row.get("userId").getAsString())
                        && row.has("priceId") && "p9001".equals(row.get("priceId").getAsString()))
                .count();
    }
}
