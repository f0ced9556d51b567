package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.bean.Config;
import com.android.control.user.UserManager;
import com.android.daoway.TestServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens that imported look-alike packages, and those that nothing starts, open by name
 * without extras: each stays open and shows its first text (a missing layout, view or resource,
 * or a crash, fails here).
 */
@RunWith(RobolectricTestRunner.class)
public class LookAlikeScreensTest {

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
        screens.put(OrderDetailActivity.class, "订单");
        screens.put(OrderFinishShareRedBag.class, "分享");
        screens.put(OrderNotifyActivity.class, "服务人员是否已经到达");
        screens.put(OwnerActivity.class, "屏蔽此人");
        screens.put(MyWalletRecharge.class, "充值");
        screens.put(MyOftenBuyActivity.class, "刷新");
        screens.put(AddressSuggestActivity.class, "地址");
        screens.put(ApplyShopPayActivity.class, "支付");
        screens.put(SupermarketDetailsActivity.class, "店铺");
        screens.put(SupermarketGoodsActivity.class, "刷新");
        screens.put(GuestOrderActivity.class, "订单");
        screens.put(SpeechSearchActivity.class, "返回");
        screens.put(PriceActivity.class, "单位");
        screens.put(ComplainActivity.class, "提交");
        screens.put(PriceWheelActivity.class, "价格");

        for (Map.Entry<Class<? extends Activity>, String> screen : screens.entrySet()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen.getKey());
            // The code screen shows the name it is given.
            intent.putExtra("name", "优服二维码");
            Activity activity = Robolectric.buildActivity(screen.getKey(), intent).setup().get();
            TestServer.waitFor(() -> true);
            String name = screen.getKey().getSimpleName();
            assertFalse(name + " closed itself", activity.isFinishing());
            List<String> texts = texts(activity.findViewById(android.R.id.content));
            assertTrue(name + " shows " + texts, texts.stream().anyMatch(t -> t.contains(screen.getValue())));
        }

        // Without a service id the certification screen has nothing to show and opens the main
        // screen instead.
        BusinessRZActivity rz = Robolectric.buildActivity(BusinessRZActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(rz).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
            if (((TextView) view).getHint() != null) {
                out.add(String.valueOf(((TextView) view).getHint()));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
