package com.android.activity;

import static com.android.daoway.Ui.assertNoneShown;
import static com.android.daoway.Ui.find;
import static com.android.daoway.Ui.tap;
import static com.android.daoway.Ui.tapText;
import static com.android.daoway.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.server.Reply;
import com.google.gson.JsonObject;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * After booking: the orders tab and its status tabs, search, changing an order's time,
 * cancelling (unpaid, and paid with the money back to the wallet), confirming the service done,
 * deleting and restoring. The seed holds four orders of the logged-in user: o9101 paid and waiting
 * for acceptance, o9102 waiting for payment, o9103 finished and not reviewed, o9104 waiting for
 * service. The helpers here are shared with OrderReviewJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderAfterJobsTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() {
        logIn(server);
    }

    /** Chooses 望京花园 and logs the seeded user (13800138000) in with the password. */
    static Context logIn(TestServer server) {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject row = server.server().store().find("communities", "id", "c1001");
        CommunityManager.getInstance(context).setSupermarketInfoAndChange(
                GsonFactory.getSingletonGson().fromJson(row, Community.class));
        UserManager.getInstance(context).setUserInfo(null);
        DaowayApplication.clearUser();
        Object[] outcome = new Object[1];
        UserManager.LoginListener listener = new UserManager.LoginListener() {
            @Override
            public void onSuccess(User u) {
                outcome[0] = u;
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {
                outcome[0] = "failed: " + msg;
            }
        };
        UserManager.getInstance(context).login("13800138000", "daoway123", listener);
        TestServer.waitFor(() -> outcome[0] != null || DaowayApplication.getUser_2() != null);
        if (outcome[0] == null) {
            // The login loads the profile itself only while the app counts as in the foreground.
            UserManager.getInstance(context).loadUserInfo(DaowayApplication.getUser_2().getUserId(), listener);
            TestServer.waitFor(() -> outcome[0] != null);
        }
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof User);
        return context;
    }

    /** Waits until root shows the text; on timeout the failure names what it shows. */
    static void waitForText(View root, String text) {
        try {
            TestServer.waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(root) + " toast: " + toast());
        }
    }

    /** Texts of the latest dialog still showing, or an empty list. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /** The latest shown dialog holding a view of that id. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with that view");
    }

    /** The text of the latest toast, or "". */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    private JsonObject order(String id) {
        return server.server().store().find("orders", "orderId", id);
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.my_order_recyclerview);
    }

    /** Texts of the list's rows, or an empty list before it has an adapter. */
    private static List<String> rows(MainActivity main) {
        return texts(list(main));
    }

    @Test
    public void paidOrderShowsInAllAndInItsStatusTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_btn_4));
        TestServer.waitFor(() -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == 4);
        assertTrue(rows(main).toString(), rows(main).containsAll(List.of("待接单", "待支付", "待服务")));

        // "In progress" holds the paid orders: waiting for acceptance and waiting for service.
        tap(main.findViewById(R.id.my_order_tabwidget_3));
        TestServer.waitFor(() -> list(main).getAdapter().getItemCount() == 2);
        assertTrue(rows(main).containsAll(List.of("待接单", "待服务")));
        assertFalse(rows(main).contains("待支付"));
        assertTrue(main.findViewById(R.id.my_order_tabwidget_3).isSelected());

        // "To pay" holds the unpaid one, and the tab's badge counts it.
        tap(main.findViewById(R.id.my_order_tabwidget_2));
        TestServer.waitFor(() -> list(main).getAdapter().getItemCount() == 1 && rows(main).contains("待支付"));
        assertEquals("1", ((TextView) main.findViewById(R.id.my_order_tabwidget_2_point)).getText().toString());
    }

    @Test
    public void changingTheTimeSavesTheNewTime() {
        OrderDetailsActivity page = openOrder("o9101", "待接单");
        tapText(page.findViewById(R.id.order_guest_btn_recyclerview), "修改订单信息");
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        ModifyOrderInfoActivity screen = Robolectric.buildActivity(ModifyOrderInfoActivity.class, intent).setup().get();
        Dialog sheet = dialogWith(R.id.buy_btn_buy);
        TextView contact = sheet.findViewById(R.id.buy_edit_contact);
        TestServer.waitFor(() -> "小明".equals(contact.getText().toString()));

        // The time row opens the time picker; it answers with the chosen time.
        tap(sheet.findViewById(R.id.buy_select_time));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectBuyTimeActivity.class.getName(), picker.getComponent().getClassName());
        Calendar chosen = Calendar.getInstance();
        chosen.add(Calendar.DAY_OF_MONTH, 2);
        chosen.set(Calendar.HOUR_OF_DAY, 14);
        chosen.set(Calendar.MINUTE, 0);
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.MILLISECOND, 0);
        Intent answer = new Intent().putExtra("selectTime", chosen.getTime())
                .putExtra("ft", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:00.000").format(chosen.getTime()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, answer);

        tap(sheet.findViewById(R.id.buy_btn_buy));
        TestServer.waitFor(() -> order("o9101").get("appointTime").getAsLong() == chosen.getTimeInMillis());
        TestServer.waitFor(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
    }

    /** Taps the text in the latest shown dialog holding it. */
    static void tapInDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            try {
                tapText(root, text);
                return;
            } catch (AssertionError notHere) {
                // an older dialog may hold it
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    /** Opens the orders tab (main tab 3) and waits until it lists the order in that state. */
    static MainActivity ordersTab(String state) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_btn_4));
        TestServer.waitFor(() -> row(main.findViewById(R.id.my_order_recyclerview), state) != null);
        assertRealTexts(main.findViewById(R.id.my_order_recyclerview));
        return main;
    }

    /** The shown row of the list holding the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.item_order_item_layout) != null && find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** Taps the order's row in the list and opens the page it starts. */
    static OrderDetailsActivity tapOrder(Activity from, RecyclerView list, String orderId, String state) {
        tap(row(list, state).findViewById(R.id.item_order_item_layout));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(orderId, intent.getStringExtra("myOrderId"));
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitForText(page.getWindow().getDecorView(), orderId);
        assertRealTexts(page.getWindow().getDecorView());
        return page;
    }

    /** Made-up words of unfinished layouts that must not stand where data or a label belongs. */
    private static final List<String> PLACEHOLDERS = List.of("标题", "名称", "详情", "价格", "按钮", "数量",
            "提示", "状态", "时间", "金额", "说明", "备注", "电话", "距离", "消息", "定位", "选择");

    static void assertRealTexts(View root) {
        assertNoneShown(texts(root), PLACEHOLDERS);
    }

    /** Opens an order's page from its row (found by the state it shows) on the orders tab. */
    static OrderDetailsActivity openOrder(String orderId, String state) {
        MainActivity main = ordersTab(state);
        return tapOrder(main, main.findViewById(R.id.my_order_recyclerview), orderId, state);
    }

    /** Taps an entry of the page's "more" menu. */
    static void tapMore(OrderDetailsActivity page, String entry) {
        tap(page.findViewById(R.id.order_guest_btn_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        tapText(content, entry);
    }

    @Test
    public void cancellingAnUnpaidOrderMovesItToCancelled() {
        OrderDetailsActivity page = openOrder("o9102", "待支付");
        tapMore(page, "取消订单");
        Dialog sheet = dialogWith(R.id.dialog_btn_ok);
        ((EditText) sheet.findViewById(R.id.dialog_edit_content)).setText("不想要了");
        tap(sheet.findViewById(R.id.dialog_btn_ok));
        TestServer.waitFor(() -> order("o9102").get("statusId").getAsInt() == 5);
        TestServer.waitFor(() -> texts(page.getWindow().getDecorView()).contains("已取消"));
        assertEquals(200.0, server.server().store().user("u10001").getAsJsonObject("wallet").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void confirmingTheServiceDoneAsksForAReview() {
        OrderDetailsActivity page = openOrder("o9104", "待服务");
        tapText(page.findViewById(R.id.order_guest_btn_recyclerview), "验收完成");
        tapInDialog("确认完成");
        TestServer.waitFor(() -> order("o9104").get("statusId").getAsInt() == 2);
        // The order now waits for a review, and the review form opens.
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(CommentOrderActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrderMenuOpensTheCart() {
        OrderDetailsActivity page = openOrder("o9103", "待评价");
        tap(page.findViewById(R.id.order_guest_btn_order_share));
        TestServer.waitFor(() -> dialogTexts().contains("购物车"));
        tapInDialog("购物车");
        assertEquals(MyCartActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsOrdersByItemNameAndOpensThem() {
        MainActivity main = ordersTab("待服务");
        tap(main.findViewById(R.id.my_order_btn_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.os_et_input)).setText("油烟机");
        tap(search.findViewById(R.id.os_btn_search));
        RecyclerView found = search.findViewById(R.id.os_recyclerview);
        TestServer.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        waitForText(found, "油烟机清洗");
        TestServer.waitFor(() -> row(found, "待支付") != null);
        tapOrder(search, found, "o9102", "待支付");
    }

    @Test
    public void deletedOrderCanBeRestored() {
        OrderDetailsActivity page = openOrder("o9103", "待评价");
        tapMore(page, "删除订单");
        tapInDialog("确认");
        TestServer.waitFor(() -> order("o9103").has("deleted"));

        // Settings → restore history orders.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.setting_layout_restore_order));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        RestoreOrderActivity restore = Robolectric.buildActivity(RestoreOrderActivity.class, intent).setup().get();
        ((EditText) restore.findViewById(R.id.ro_et_input)).setText("o9103");
        tap(restore.findViewById(R.id.ro_btn_restore));
        TestServer.waitFor(() -> !order("o9103").has("deleted"));
        TestServer.waitFor(() -> dialogTexts().contains("恢复成功"));
    }

    @Test
    public void acceptedOrderShowsItsAcceptanceAndTechnician() {
        OrderDetailsActivity page = openOrder("o9104", "待服务");
        TextView state = page.findViewById(R.id.order_details_tv_status);
        TestServer.waitFor(() -> "商家已接单，等待上门服务".equals(state.getText().toString()));
        waitForText(page.findViewById(R.id.order_details_select_tech_name_layout), "王阿姨");

        // The order's track lists its states, the acceptance first.
        tap(page.findViewById(R.id.order_details_btn_open_order_info));
        OrderStatusListActivity track = Robolectric.buildActivity(OrderStatusListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView rows = track.findViewById(R.id.order_status_listview);
        TestServer.waitFor(() -> rows.getChildCount() == 3);
        assertEquals(List.of("商家已接单，等待上门服务", "订单已支付，等待商家接单", "订单已提交"),
                List.of(title(rows, 0), title(rows, 1), title(rows, 2)));
        assertTrue(track.findViewById(R.id.order_status_btn_order_reminder).isEnabled());
    }

    private static String title(ListView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.item_order_status_tv_title)).getText().toString();
    }

    /** The device has a phone app that dials (the order page offers calls only then). */
    static void installDialer() {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialActivity");
        apps.addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        apps.addIntentFilterForActivity(dialer, filter);
    }

    @Test
    public void callingTheTechnicianDialsAProtectedNumber() {
        installDialer();
        OrderDetailsActivity page = openOrder("o9104", "待服务");
        View call = page.findViewById(R.id.order_details_tech_tv_call);
        TestServer.waitFor(call::isEnabled);
        tap(call);
        Dialog dialog = dialogWith(R.id.ocp_btn_call);
        assertEquals("13800138000", ((EditText) dialog.findViewById(R.id.ocp_et_phone)).getText().toString());
        tap(dialog.findViewById(R.id.ocp_btn_call));

        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is the one bound to the caller and the technician, not hers.
        JsonObject binding = server.server().store().table("privacyBindings").get(0);
        assertEquals("13800138000", binding.get("userPhone").getAsString());
        assertEquals("13900007001", binding.get("techPhone").getAsString());
        assertEquals("tel:" + binding.get("phone").getAsString(), dial.getDataString());
        assertFalse(dial.getDataString().contains("13900007001"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theParcelOfAnOrderShowsItsTracking() {
        OrderDetailsActivity page = openOrder("o9103", "待评价");
        tap(page.findViewById(R.id.order_details_btn_open_order_info));
        OrderStatusListActivity track = Robolectric.buildActivity(OrderStatusListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView rows = track.findViewById(R.id.order_status_listview);
        waitForText(rows, "SF1234567890");
        tapText(rows, "SF1234567890");

        OrderExpressActivity parcel = Robolectric.buildActivity(OrderExpressActivity.class,
                shadowOf(track).getNextStartedActivity()).setup().get();
        View screen = parcel.getWindow().getDecorView();
        waitForText(screen, "物流公司：顺丰速运");
        waitForText(screen, "单号：SF1234567890");
        ListView steps = parcel.findViewById(R.id.order_express_listview);
        TestServer.waitFor(() -> steps.getChildCount() == 3);
        // Newest step first, under the parcel's state.
        assertEquals(List.of("派送中", "【北京望京营业点】派件员正在派件"), texts(steps.getChildAt(0)).subList(0, 2));
        assertRealTexts(screen);
    }

    @Test
    public void cancellingAPaidOrderReturnsTheMoneyToTheWallet() {
        OrderDetailsActivity page = openOrder("o9101", "待接单");
        tapMore(page, "取消订单");
        TestServer.waitFor(() -> {
            try {
                return dialogWith(R.id.dialog_cancel_before_btn_confirm).isShowing();
            } catch (AssertionError notYet) {
                return false;
            }
        });
        tap(dialogWith(R.id.dialog_cancel_before_btn_confirm).findViewById(R.id.dialog_cancel_before_btn_confirm));
        Dialog sheet = dialogWith(R.id.dialog_btn_ok);
        ((EditText) sheet.findViewById(R.id.dialog_edit_content)).setText("时间冲突");
        tap(sheet.findViewById(R.id.dialog_btn_ok));
        TestServer.waitFor(() -> order("o9101").get("statusId").getAsInt() == 5);
        assertEquals(365.0, server.server().store().user("u10001").getAsJsonObject("wallet").get("money").getAsDouble(), 0.001);
        waitForText(page.getWindow().getDecorView(), "已取消");
    }

    @Test
    public void leavingTheOrderWhileItsPaymentRecordsLoadIsSafe() {
        // The wallet payment of the finished order o9103.
        JsonObject payment = new JsonObject();
        payment.addProperty("payId", "pay9103");
        payment.addProperty("orderId", "o9103");
        payment.addProperty("userId", "u10001");
        payment.addProperty("method", "WALLET");
        payment.addProperty("purpose", "ORDER");
        payment.addProperty("bill", 0);
        payment.addProperty("wallet", 165);
        payment.addProperty("state", "PAID");
        server.server().store().table("payments").add(payment);
        OrderDetailsActivity page = openOrder("o9103", "待评价");
        View records = page.findViewById(R.id.order_details_pay_patterns_layout);
        TestServer.waitFor(() -> records.getVisibility() == View.VISIBLE);

        // The user opens the payment records and leaves the page before they arrive.
        tap(records);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        page.finish();
        TestServer.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void anOrderOpensWhenTheConfigSelectsTheLocalMap() {
        // A config stored on an earlier start selects the local map instead of Baidu's.
        server.server().store().config().addProperty("useLocalMap", true);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setConfig(GsonFactory.getSingletonGson()
                .fromJson(server.server().store().config(), com.android.bean.Config.class));
        try {
            OrderDetailsActivity page = openOrder("o9104", "待服务");
            // The order's track has arrived and the top of the page is laid out for it.
            TextView track = page.findViewById(R.id.order_details_tv_status);
            TestServer.waitFor(() -> "商家已接单，等待上门服务".equals(track.getText().toString()));
            assertEquals(View.VISIBLE, page.findViewById(R.id.order_details_tech_status_0_layout).getVisibility());
        } finally {
            UserManager.getInstance(RuntimeEnvironment.getApplication()).setConfig(null);
        }
    }

    @Test
    public void editingTheAppendBillHidesTheProgress() {
        // The server asks for the simple edit sheet (code 201) for this order.
        server.server().router().get("/daoway/rest/order/o9104/my_append_order", request -> {
            Reply reply = Reply.ok();
            reply.body.addProperty("code", 201);
            return reply;
        });
        OrderDetailsActivity page = openOrder("o9104", "待服务");
        tapText(page.findViewById(R.id.order_guest_btn_recyclerview), "加项/补差价");
        TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.layout_append_bill_et_money) != null));
        // No loading spinner stays over the sheet. The technician's track request may show one for a moment.
        TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.iv_progress) != null));
    }

    @Test
    public void escalatingRightAfterTheComplaintPageReturnsIsSafe() {
        OrderDetailsActivity page = openOrder("o9103", "待评价");
        View escalate = page.findViewById(R.id.order_details_complaint_btn_escalate);
        TestServer.waitFor(escalate::isShown);
        View complaint = page.findViewById(R.id.order_details_complaint_layout);
        // Drops the screens started so far (this page among them).
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
        }
        tap(complaint);
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // The button still shows until the report reloads; the answer to its tap arrives while
        // the next tap waits.
        tap(escalate);
        tap(complaint);
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        // Only the complaint's own page opens.
        assertFalse(shadowOf(page).getNextStartedActivityForResult().intent.getBooleanExtra("isEscalate", true));
    }
}
