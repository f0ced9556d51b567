package com.android.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An Alipay payment that does not go through leaves the order unpaid: the paying screen is told
 * to close its pay dialog, and nothing says paid or asks the server for the pay state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyAlipayTest {

    private static List<String> broadcastActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void unpaidResultLeavesOrderUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No Alipay app here, so the payment ends with status 4000 (failed).
        new MyAlipay(activity, "app_id=1&biz_content=%7B%7D&sign=x", "order-1");
        shadowOf(Looper.getMainLooper()).idle();
        // A user cancel (6001) is handled the same way.
        new MyAlipay(activity, "order-2").onPayResult(Collections.singletonMap("resultStatus", "6001"), false);

        List<String> actions = broadcastActions();
        assertEquals(Collections.nCopies(2, MyAlipay.ACTION_CANCEL_DIALOG), actions);
        assertFalse(actions.contains(MyAlipay.ACTION_PAYMENT));
        assertFalse(actions.contains(MyAlipay.ACTION_ALI_LOAD_RESULT));
    }
}
