package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.android.bean.Config;
import com.android.control.user.UserManager;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens that no other test opens, among them those that nothing in the app starts, open by
 * name without extras: each stays open and shows a label of its own (a missing layout, view or
 * resource, or a crash, fails here).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenByNameTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void screensOpenByNameAndShowTheirText() {
        // The app loads its general config at start; the red-envelope screen reads it.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setConfig(new Config());

        Map<Class<? extends Activity>, String> screens = new LinkedHashMap<>();
        screens.put(GuideActivity.class, "向左滑动，继续了解");
        screens.put(TwoDimensionCodeActivity.class, "优服二维码");
        screens.put(SelectJoinTypeActivity.class, "申请加盟");
        screens.put(OrderDetailActivity.class, "订单明细");
        screens.put(OrderFinishShareRedBag.class, "分享红包");
        screens.put(OrderNotifyActivity.class, "服务提醒");
        screens.put(OwnerActivity.class, "屏蔽此人");
        screens.put(MyWalletRecharge.class, "钱包充值");
        screens.put(MyOftenBuyActivity.class, "刷新");
        screens.put(AddressSuggestActivity.class, "填写地址");
        screens.put(ApplyShopPayActivity.class, "确认支付");
        screens.put(SupermarketDetailsActivity.class, "商品详情");
        screens.put(SupermarketGoodsActivity.class, "全部商品");
        screens.put(GuestOrderActivity.class, "订单详情");
        screens.put(SpeechSearchActivity.class, "返回");
        screens.put(PriceActivity.class, "选择价格单位");
        screens.put(ComplainActivity.class, "提交");
        screens.put(PriceWheelActivity.class, "选择价格单位");

        for (Map.Entry<Class<? extends Activity>, String> screen : screens.entrySet()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen.getKey());
            // The code screen shows the name it is given.
            intent.putExtra("name", "优服二维码");
            Activity activity = Robolectric.buildActivity(screen.getKey(), intent).setup().get();
            TestServer.waitFor(() -> true);
            String name = screen.getKey().getSimpleName();
            assertFalse(name + " closed itself", activity.isFinishing());
            List<String> texts = Ui.texts(activity.findViewById(android.R.id.content));
            assertTrue(name + " shows " + texts, texts.contains(screen.getValue()));
        }

        // Without a service id the certification screen has nothing to show and opens the main
        // screen instead.
        BusinessRZActivity rz = Robolectric.buildActivity(BusinessRZActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(rz).getNextStartedActivity().getComponent().getClassName());
    }
}
