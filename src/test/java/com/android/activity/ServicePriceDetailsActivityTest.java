package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.android.daoway.R;

import com.android.daoway.TestServer;
import com.android.daoway.Ui;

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
 * J10: a service item's page shows its name, price and SKUs; following the item is stored on the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h5000dp")
public class ServicePriceDetailsActivityTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void itemPageShowsItsPriceAndSkus() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePriceDetailsActivity.class);
        intent.putExtra("id", "p9005");
        ServicePriceDetailsActivity activity = Robolectric.buildActivity(ServicePriceDetailsActivity.class, intent)
                .setup().get();

        ShopTestSupport.waitForText(activity, "油烟机清洗");
        ShopTestSupport.waitForText(activity, "侧吸型");
        List<String> texts = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("普通型"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("120")));
    }

    /**
     * The item's fee table (its "收费标准" button's page). The page is opened as that button
     * does: the item page itself does not yet lay out a fee table (item_price_info_tariffs_item2,
     * issue 24).
     */
    @Test
    public void feesPageListsTheItemsFeeTable() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeesInfoActivity.class).putExtra("price_id", "p9004");
        FeesInfoActivity fees = Robolectric.buildActivity(FeesInfoActivity.class, intent).setup().get();
        View root = fees.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(root).contains("1.5匹及以下"));
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).containsAll(List.of("挂机空调清洗", "2匹及以上", "80", "100")));
    }

    @Test
    public void followingTheItemIsStoredAndCanBeUndone() throws Exception {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePriceDetailsActivity.class);
        intent.putExtra("id", "p9001");
        ServicePriceDetailsActivity activity = Robolectric.buildActivity(ServicePriceDetailsActivity.class, intent)
                .setup().get();
        ShopTestSupport.waitForText(activity, "日常保洁3小时");
        View follow = activity.findViewById(R.id.f_sp_details_btn_favorite);
        TestServer.waitFor(() -> follow.getVisibility() == View.VISIBLE);

        Thread.sleep(600);
        follow.performClick();
        TestServer.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, followsOfItem());

        Thread.sleep(600);
        follow.performClick();
        TestServer.waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, followsOfItem());
    }

    private long followsOfItem() {
        return server.server().store().table("favorites").stream()
                .filter(row -> "u10001".equals(row.get("userId").getAsString())
                        && row.has("priceId") && "p9001".equals(row.get("priceId").getAsString()))
                .count();
    }
}
