package com.android.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.daoway.TestServer;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J10: a service item's page shows its name, price and SKUs.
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
}
