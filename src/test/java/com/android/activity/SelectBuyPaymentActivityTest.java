/*
 * Drives the payment of a pending order from the orders tab through SelectBuyPaymentActivity and
 * checks the result in the server's store. Each test logs in, taps the pending row's "立即支付",
 * builds the payment screen from the intent it starts, waits for the pay sheet dialog, picks the
 * wallet and confirms. The helpers search the dialogs Robolectric recorded as shown, keeping only
 * those still showing. The first test expects the order paid and the wallet to drop from 200 to 65
 * (200 − 135). The second marks the order paid on the server first and expects an alert with the
 * wallet untouched.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.android.daoway.Ui.tap;
import static com.android.daoway.Ui.tapText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paying an order that waits for payment from the order list's "立即支付", which opens
 * SelectBuyPaymentActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SelectBuyPaymentActivityTest {

    /**
     * Owner of the wallet that balance() reads; the balance assertions assume this is the user
     * logged in at setup.
     */
    private static final String USER_ID = "u10001";
    /** Seeded order of the user waiting for payment of 135. */
    private static final String PENDING_ORDER = "o9102";

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() {
        // Requests of an earlier test still counted as running would swallow this test's ones.
        DownloadCenter.getInstance(RuntimeEnvironment.getApplication()).cancel();
        // Logging in after the cancel keeps the login's own requests out of what is cancelled.
        OrderAfterJobsTest.logIn(server);
    }

    /** Runs the main looper, letting its clock move on, until the condition holds (10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 10 s limit is wall-clock time, while each pass moves the looper's own clock on by
        // 200 ms, so delayed posts in the app fire well before that much real time has passed.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // The real pause gives work on other threads, such as responses from the server, time
            // to land before the next check.
            Thread.sleep(20);
        }
    }

    /** The pay sheet: the shown dialog with the confirm button. */
    private static Dialog paySheet() {
        // getShownDialogs also keeps dialogs that were dismissed, hence the isShowing check; the
        // first showing dialog with the confirm button wins, and null means none yet, which
        // callers wait out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_sbp_btn_confirm) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Messages of the alert dialogs showing. */
    private static java.util.List<String> alerts() {
        java.util.List<String> messages = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any showing dialog with a confirm_message TextView counts; messages come in the
            // order the dialogs were shown.
            View view = dialog.findViewById(R.id.confirm_message);
            if (view instanceof TextView && dialog.isShowing()) {
                messages.add(((TextView) view).getText().toString());
            }
        }
        return messages;
    }

    /** Opens the payment screen from the pending order's "立即支付" on the orders tab. */
    private SelectBuyPaymentActivity openPayment() {
        MainActivity main = OrderAfterJobsTest.ordersTab("待支付");
        tapText(OrderAfterJobsTest.row(main.findViewById(R.id.my_order_recyclerview), "待支付"), "立即支付");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that the row tapped was the seeded order, so the store checks below read the same
        // order the screen pays.
        assertEquals(PENDING_ORDER, intent.getStringExtra("myOrderId"));
        return Robolectric.buildActivity(SelectBuyPaymentActivity.class, intent).setup().get();
    }

    private double balance() {
        return server.server().store().user(USER_ID).getAsJsonObject("wallet").get("money").getAsDouble();
    }

    @Test
    public void aPendingOrderIsPaidFromTheWallet() throws Exception {
        SelectBuyPaymentActivity activity = openPayment();
        // The sheet is treated as ready only once its wallet open button is shown; its bill and
        // wallet texts are read after that.
        waitFor(() -> paySheet() != null && paySheet().findViewById(R.id.buy_select_pay_btn_open).isShown());
        Dialog sheet = paySheet();
        assertEquals("¥135.00", text(sheet, R.id.dialog_sbp_tv_bill));
        assertEquals("钱包余额: ¥200.00", text(sheet, R.id.buy_select_pay_tv_wallet));

        BuyFastActivityTest.payFromWallet(sheet);
        tap(sheet.findViewById(R.id.dialog_sbp_btn_confirm));
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it peeked, and peeking leaves that
        // intent queued.
        waitFor(() -> (next[0] = shadowOf(activity).peekNextStartedActivity()) != null);

        JsonObject order = server.server().store().find("orders", "orderId", PENDING_ORDER);
        assertEquals(1, order.get("paid").getAsInt());
        assertEquals(0, order.get("statusId").getAsInt());
        // 200.00 before, minus the bill of 135.00, leaves 65.
        assertEquals(65.0, balance(), 0.001);
        assertEquals(OperationCompleteActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(next[0].getStringExtra("myOrderId"));
    }

    @Test
    public void anOrderAlreadyPaidIsNotChargedAgain() throws Exception {
        // The same order paid meanwhile from another device.
        JsonObject order = server.server().store().find("orders", "orderId", PENDING_ORDER);
        SelectBuyPaymentActivity activity = openPayment();
        waitFor(() -> paySheet() != null && paySheet().findViewById(R.id.buy_select_pay_btn_open).isShown());
        // Changed after the sheet is ready, so the screen has loaded the order as unpaid while the
        // server sees it paid when the confirm reaches it.
        order.addProperty("paid", 1);
        order.addProperty("statusId", 0);
        Dialog sheet = paySheet();

        BuyFastActivityTest.payFromWallet(sheet);
        tap(sheet.findViewById(R.id.dialog_sbp_btn_confirm));
        waitFor(() -> alerts().contains("订单已支付"));

        // The balance shown before, 200, is unchanged, so nothing was debited.
        assertEquals(200.0, balance(), 0.001);
    }
}
