/*
 * Tests checkout of a single item in BuyFastActivity and BuyFastTechActivity, run under
 * Robolectric against a TestServer. Each test first logs in with an SMS code through UserManager
 * and sets the community through CommunityManager. The checkout is then built either from an
 * Intent carrying a service id and a Price read from the store, or by walking from MainActivity
 * through the item page. The checkout's content is a Dialog kept in the private field mBuyDialog
 * and read by reflection. The local waitFor advances the main looper until the sheet's texts or
 * the store's rows match, and the tests then assert on orders, payments, vipLogs, the wallet and
 * the screen started next.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.android.daoway.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.google.gson.JsonObject;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Booking one item and paying it in BuyFastActivity, the checkout sheet that an item's
 * "buy now" opens, and in BuyFastTechActivity, the one a technician's page opens, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyFastActivityTest {

    private static final String PHONE = "13800138000";
    /**
     * Store id of the PHONE account; balances, coupons and the membership fields are looked up by
     * it.
     */
    private static final String USER_ID = "u10001";

    @Rule
    public TestServer server = new TestServer();

    /**
     * The application context, used for the managers and for the intents that build the
     * activities.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Requests of an earlier test still counted as running would swallow this test's ones.
        DownloadCenter.getInstance(context).cancel();
    }

    /** Logs in with the phone and the SMS code the server sent. */
    private void logIn(String phone) {
        // The code returned by the store's sendCode is used directly, so no SMS screen is
        // involved.
        String code = server.server().store().sendCode(phone);
        // A one-element array so the listener can hand the user back to this method.
        User[] user = new User[1];
        UserManager.getInstance(context).loginForVerify(phone, code, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User u) {
                user[0] = u;
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {
                // Any failed login fails the test at once with the server's message.
                throw new AssertionError("login failed: " + msg);
            }
        });
        // Returns only after the success callback ran and stored the user.
        TestServer.waitFor(() -> user[0] != null);
    }

    /** The service location the user picked. */
    private void pickCommunity(String id) {
        JsonObject row = server.server().store().find("communities", "id", id);
        // Parsed with the app's shared Gson into the same Community bean the app uses, then set as
        // the current community.
        Community community = GsonFactory.getSingletonGson().fromJson(row.toString(), Community.class);
        CommunityManager.getInstance(context).setSupermarketInfoAndChange(community);
    }

    /** Opens the sheet as the item page's "buy now" does. */
    private BuyFastActivity openCheckout(String serviceId, String priceId) {
        return checkoutController(serviceId, priceId).get();
    }

    private ActivityController<BuyFastActivity> checkoutController(String serviceId, String priceId) {
        JsonObject row = server.server().store().find("prices", "id", priceId);
        Price price = GsonFactory.getSingletonGson().fromJson(row.toString(), Price.class);
        // The booking is for one unit, so the item line costs the price's single amount.
        price.setQuantity(1);
        Intent intent = new Intent(context, BuyFastActivity.class);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("price", price);
        intent.putExtra("isSelectedAppointTime", false);
        intent.putExtra("isHideSelectPayment", true);
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(BuyFastActivity.class, intent).setup();
    }

    private static Dialog sheet(BuyFastActivity activity) throws Exception {
        // The sheet is only kept in the private field mBuyDialog, so it is read by reflection;
        // renaming that field breaks every test that uses sheet.
        Field field = BuyFastActivity.class.getDeclaredField("mBuyDialog");
        field.setAccessible(true);
        return (Dialog) field.get(activity);
    }

    private static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the id is not a TextView on that dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Messages of the alert dialogs showing. */
    private static List<String> alerts() {
        List<String> messages = new ArrayList<>();
        // getShownDialogs also keeps dialogs shown earlier in the test, so only those still
        // showing and having a confirm_message view count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(R.id.confirm_message);
            if (view instanceof TextView && dialog.isShowing()) {
                messages.add(((TextView) view).getText().toString());
            }
        }
        return messages;
    }

    /** Titles of the alert dialogs showing. */
    private static List<String> alertTitles() {
        List<String> titles = new ArrayList<>();
        // Same filter as alerts, on the title view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(R.id.confirm_title);
            if (view instanceof TextView && dialog.isShowing()) {
                titles.add(((TextView) view).getText().toString());
            }
        }
        return titles;
    }

    /** Runs the main looper, letting its clock move on, until the condition holds (10 s). */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, while each round moves the looper's simulated clock by
        // 200 ms, so timers the activity posts fire much sooner than in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // The short real sleep gives other threads time to post their answers to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failed assertion.
                throw new AssertionError(e);
            }
        }
    }

    private int orderCount() {
        return server.server().store().table("orders").size();
    }

    /** The order created last. */
    private JsonObject newestOrder() {
        List<JsonObject> orders = server.server().store().table("orders");
        // Throws if the table is empty; it is only called after a check that an order was added.
        return orders.get(orders.size() - 1);
    }

    private double balance(String userId) {
        // The balance lives in the user's wallet object under money.
        return server.server().store().user(userId).getAsJsonObject("wallet").get("money").getAsDouble();
    }

    /**
     * The checkout once the service, the slots, the user's coupon, the wallet and the payment
     * config (whose first answer selects Alipay again) are loaded.
     */
    private Dialog readySheet(BuyFastActivity activity) throws Exception {
        Dialog sheet = sheet(activity);
        // The flag foldWechatPayRefresh is read by reflection as the sign that the payment config
        // has been answered.
        Field configLoaded = BuyFastActivity.class.getDeclaredField("foldWechatPayRefresh");
        configLoaded.setAccessible(true);
        // Four signs together mean loading is over: the pay label, a non-empty coupon line, the
        // wallet option shown and the config flag set.
        waitFor(() -> text(sheet, R.id.buy_btn_buy).startsWith("立即支付")
                && !text(sheet, R.id.select_buy_coupons_tv_text).isEmpty()
                && sheet.findViewById(R.id.buy_select_pay_btn_wallet).getVisibility() == View.VISIBLE
                && configLoaded(configLoaded, activity));
        return sheet;
    }

    private static boolean configLoaded(Field field, BuyFastActivity activity) {
        try {
            return field.getBoolean(activity);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the wallet, which sits under "更多支付方式" as a user finds it. */
    static void payFromWallet(Dialog sheet) {
        tap(sheet.findViewById(R.id.buy_select_pay_btn_open));
        tap(sheet.findViewById(R.id.buy_select_pay_btn_wallet));
    }

    @Test
    public void bookASlotAtTheSavedAddressAndPayWithTheWallet() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        BuyFastActivity activity = openCheckout("s501", "p9001");
        Dialog sheet = readySheet(activity);
        // Counted before paying so the test can require exactly one new order.
        int ordersBefore = orderCount();

        // 150 for the item + 15 visiting fee - 10 for the user's coupon.
        waitFor(() -> "立即支付 155元".equals(text(sheet, R.id.buy_btn_buy)));
        assertEquals("¥15.00", text(sheet, R.id.buy_price_shangmenfei));
        assertEquals("(全场通用券)", text(sheet, R.id.select_buy_coupons_tv_text));
        assertEquals("-¥10.00", text(sheet, R.id.select_buy_coupons_tv_bill));
        // The saved address of the community is used.
        assertEquals("北京 朝阳区望京花园 3号楼2单元501", text(sheet, R.id.buy_edit_details_address));
        OrderAfterJobsTest.assertRealTexts(sheet.getWindow().getDecorView());

        // The second offered slot is picked.
        ViewGroup slots = (ViewGroup) sheet.findViewById(R.id.buy_first_time_mtvg);
        // At least two slots must be offered so index 1 exists.
        assertTrue(slots.getChildCount() >= 2);
        tap(slots.getChildAt(1));
        payFromWallet(sheet);
        tap(sheet.findViewById(R.id.buy_btn_buy));
        Intent[] next = new Intent[1];
        // peekNextStartedActivity leaves the intent queued; the assignment inside the condition
        // keeps it for the checks at the end.
        waitFor(() -> (next[0] = shadowOf(activity).peekNextStartedActivity()) != null);

        assertEquals(ordersBefore + 1, orderCount());
        JsonObject order = newestOrder();
        assertEquals(1, order.get("paid").getAsInt());
        assertEquals(0, order.get("statusId").getAsInt());
        assertEquals(155.0, order.get("bill").getAsDouble(), 0.001);
        assertEquals("cp303", order.get("couponId").getAsString());
        // The wallet held 200, so paying 155 leaves 45.
        assertEquals(45.0, balance(USER_ID), 0.001);
        // The order is booked at the picked slot ("今天 09:00" style label).
        String slot = ((TextView) slots.getChildAt(1)).getText().toString();
        String booked = new SimpleDateFormat("HH:mm", Locale.CHINA)
                .format(new Date(order.get("appointTime").getAsLong()));
        assertTrue(slot + " vs " + booked, slot.endsWith(booked));

        // Paid: the finish page of the order opens.
        assertEquals(OperationCompleteActivity.class.getName(), next[0].getComponent().getClassName());
        // The finish page gets the new order's id in the extra myOrderId.
        assertEquals(order.get("orderId").getAsString(), next[0].getStringExtra("myOrderId"));
    }

    /** Opens the sheet as a user does: category tab, the item's row, its buy bar. */
    private BuyFastActivity openFromItemPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // main_btn_2 opens the tab whose list holds the item row tapped below.
        Ui.tap(main.findViewById(R.id.main_btn_2));
        RecyclerView list = main.findViewById(R.id.category_refresh_listview);
        waitFor(() -> Ui.find(list, "日常保洁3小时") != null);
        Ui.tapText(list, "日常保洁3小时");
        // Tapping the row must start ServicePriceDetailsActivity, which is then built from that
        // intent.
        Intent item = shadowOf(main).getNextStartedActivity();
        assertEquals(ServicePriceDetailsActivity.class.getName(), item.getComponent().getClassName());
        ServicePriceDetailsActivity page = Robolectric.buildActivity(ServicePriceDetailsActivity.class, item).setup().get();
        View buy = page.findViewById(R.id.sp_details_layout_buy);
        // The buy bar is tapped only once it is enabled.
        waitFor(buy::isEnabled);
        Ui.tap(buy);
        // Waits with peek, which does not consume, then takes the intent with get.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyFastActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BuyFastActivity.class, next).setup().get();
    }

    /** A HOME_SERVICE item is booked on this screen. */
    @Test
    public void bookingAHomeServiceItemOpensTheFastBookingScreen() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        Dialog sheet = readySheet(openFromItemPage());
        // 150 for the item + 15 visiting fee - 10 for the user's coupon.
        waitFor(() -> "立即支付 155元".equals(text(sheet, R.id.buy_btn_buy)));
    }

    @Test
    public void aTimePickedInTheTimeListIsTheOrdersTime() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        BuyFastActivity activity = openCheckout("s501", "p9001");
        Dialog sheet = readySheet(activity);

        tap(sheet.findViewById(R.id.select_buy_time_text_time));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The time row also starts another screen; taking it off the queue here means the peek
        // after paying sees only what the booking starts.
        shadowOf(activity).getNextStartedActivity();
        SelectBuyTimeActivity times = Robolectric.buildActivity(SelectBuyTimeActivity.class, request).setup().get();
        RecyclerView days = times.findViewById(R.id.select_buy_time_recycler_view_day);
        RecyclerView hours = times.findViewById(R.id.select_buy_time_recycler_view_time);
        // The picker is used only once at least two days and three hour rows are bound.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() >= 2 && hours.getChildCount() >= 3);
        // The next day, its third hour (08:00, 09:00, 10:00 ...).
        days.scrollToPosition(1);
        waitFor(() -> days.findViewHolderForAdapterPosition(1) != null);
        tap(days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_select_time_item_layout));
        waitFor(() -> hours.findViewHolderForAdapterPosition(2) != null
                && hours.findViewHolderForAdapterPosition(2).itemView.isShown());
        TextView hour = hours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_time_text_hour);
        assertEquals("10:00", hour.getText().toString());
        tap(hour);
        tap(times.findViewById(R.id.select_buy_time_btn_save));
        assertTrue(times.isFinishing());
        // The picker's own result code and intent are handed back by hand to the checkout.
        shadowOf(activity).receiveResult(request, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());

        // Changing the time must leave the total at 155.
        waitFor(() -> "立即支付 155元".equals(text(sheet, R.id.buy_btn_buy)));
        int ordersBefore = orderCount();
        payFromWallet(sheet);
        tap(sheet.findViewById(R.id.buy_btn_buy));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ordersBefore + 1, orderCount());

        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 1);
        String booked = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(newestOrder().get("appointTime").getAsLong()));
        // Expected is tomorrow by the local calendar at exactly 10:00; for example, with today as
        // the 5th, the order must read the 6th at 10:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(expected.getTime()) + " 10:00", booked);
    }

    @Test
    public void aTechnicianPickedByPictureStaysPickedWhenAnotherHourIsTapped() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        BuyFastActivity activity = openCheckout("s502", "p9003");
        Dialog sheet = sheet(activity);
        // The prefix matches whichever label the button ends up with, pay or book.
        waitFor(() -> text(sheet, R.id.buy_btn_buy).startsWith("立即"));

        tap(sheet.findViewById(R.id.select_buy_time_text_time));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectBuyTimeActivity times = Robolectric.buildActivity(SelectBuyTimeActivity.class, request).setup().get();
        RecyclerView days = times.findViewById(R.id.select_buy_time_recycler_view_day);
        RecyclerView hours = times.findViewById(R.id.select_buy_time_recycler_view_time);
        RecyclerView techs = times.findViewById(R.id.select_buy_time_recycler_view_technician);
        waitFor(() -> days.getChildCount() >= 3 && techs.getAdapter() != null);
        // Counts full adapter refreshes only; onChanged fires on notifyDataSetChanged, not on
        // item-range notifications.
        int[] redraws = {0};
        techs.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        // The day after tomorrow, then the second technician (张技师) by their picture, then
        // another hour.
        tap(days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_select_time_item_layout));
        // Picking the day refreshes the technician list once and shows the hours.
        waitFor(() -> redraws[0] == 1 && hours.getChildCount() >= 3);
        View second = techs.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("张技师", ((TextView) second.findViewById(R.id.item_time_select_technician_tv_name)).getText().toString());
        tap(second.findViewById(R.id.item_time_select_technician_iv_icon));
        tap(hours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_time_text_hour));
        // The technicians free at that hour are loaded again.
        waitFor(() -> redraws[0] == 3);

        TextView picked = techs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_time_select_technician_tv_name);
        assertEquals("张技师", picked.getText().toString());
        // isSelected on the name view shows the pick survived the reload.
        assertTrue(picked.isSelected());
    }

    @Test
    public void theTimePickersDaysReadTodayTomorrowAndTheWeekday() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        BuyFastActivity activity = openFromItemPage();
        Dialog sheet = readySheet(activity);

        tap(sheet.findViewById(R.id.select_buy_time_text_time));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectBuyTimeActivity times = Robolectric.buildActivity(SelectBuyTimeActivity.class, request).setup().get();
        RecyclerView days = times.findViewById(R.id.select_buy_time_recycler_view_day);
        // The picker must list exactly three days.
        waitFor(() -> days.getAdapter() != null && days.getChildCount() == 3);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View day = days.findViewHolderForAdapterPosition(i).itemView;
            labels.add(((TextView) day.findViewById(R.id.item_select_time_tv_week)).getText().toString());
        }
        Calendar third = Calendar.getInstance();
        third.add(Calendar.DAY_OF_MONTH, 2);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes a string that
        // starts at Sunday; Wednesday is 4 and gives index 3.
        String weekday = "周" + "日一二三四五六".charAt(third.get(Calendar.DAY_OF_WEEK) - 1);
        assertEquals(List.of("今天", "明天", weekday), labels);
    }

    /** Ticking the membership offer books at the member price and bills the order with the fee. */
    @Test
    public void bookingWithTheMembershipBoughtAlongBillsBothAndLeavesThemUnpaid() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        BuyFastActivity activity = openFromItemPage();
        Dialog sheet = readySheet(activity);
        // The membership offer is shown on this item's sheet.
        waitFor(() -> sheet.findViewById(R.id.buy_dwvip_layout).isShown());
        assertEquals("开通到位会员", text(sheet, R.id.buy_dwvip_tv_title));
        assertEquals("99", text(sheet, R.id.buy_dwvip_tv_bill));

        tap(sheet.findViewById(R.id.buy_dwvip_iv_checkbox));
        // The member price 135 + 15 visiting fee - 10 for the coupon, and the fee of 99.
        waitFor(() -> text(sheet, R.id.buy_btn_buy).startsWith("立即支付 239元"));
        int ordersBefore = orderCount();
        tap(sheet.findViewById(R.id.buy_btn_buy));
        // No pay method is chosen; a new row in payments marks the end of the buy request.
        waitFor(() -> !server.server().store().table("payments").isEmpty());

        assertEquals(ordersBefore + 1, orderCount());
        JsonObject order = newestOrder();
        // The order alone is billed 140; the fee is not in it.
        assertEquals(140.0, order.get("bill").getAsDouble(), 0.001);
        assertEquals(0, order.get("paid").getAsInt());
        JsonObject vipLog = server.server().store().find("vipLogs", "vipLogId", order.get("vipLogId").getAsString());
        assertEquals(USER_ID, vipLog.get("userId").getAsString());
        assertEquals(order.get("orderId").getAsString(), vipLog.get("orderId").getAsString());
        assertEquals("NEW", vipLog.get("state").getAsString());
        JsonObject payment = server.server().store().table("payments").get(0);
        assertEquals("VIP", payment.get("purpose").getAsString());
        // The single payment covers 239, order and fee together, for the VIP purpose.
        assertEquals(239.0, payment.get("bill").getAsDouble(), 0.001);
        assertEquals(vipLog.get("vipLogId").getAsString(), payment.get("vipLogId").getAsString());
        assertEquals("NEW", payment.get("state").getAsString());
        // Nothing was paid, so the account's dwVip stays empty.
        assertEquals("", server.server().store().user(USER_ID).get("dwVip").getAsString());
    }

    @Test
    public void anotherCouponPickedInTheCouponListChangesTheTotal() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        // Besides the general coupon (10 off) the user holds the shop's coupon (20 off from 100).
        JsonObject held = new JsonObject();
        // Adds cp301 to the user's coupons in the store before the sheet loads, so the sheet
        // offers it.
        held.addProperty("userId", USER_ID);
        held.addProperty("couponId", "cp301");
        server.server().store().table("userCoupons").add(held);
        BuyFastActivity activity = openCheckout("s501", "p9001");
        Dialog sheet = readySheet(activity);
        // The best coupon is taken first.
        waitFor(() -> "立即支付 145元".equals(text(sheet, R.id.buy_btn_buy)));
        assertEquals("(新人保洁券)", text(sheet, R.id.select_buy_coupons_tv_text));

        tap(sheet.findViewById(R.id.buy_select_coupons));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, picker).setup().get();
        ListView list = coupons.findViewById(R.id.coupons_listview);
        // The total count minus header and footer rows is the number of coupons.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() >= 2);
        int general = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Coupon coupon = (Coupon) list.getAdapter().getItem(i);
            // getItem can give null at header or footer positions, so nulls are skipped; the loop
            // keeps the last index holding cp303.
            if (coupon != null && "cp303".equals(coupon.getId())) {
                general = i;
            }
        }
        assertTrue(general >= 0);
        // performItemClick is given the row view from getView, as a real tap would pass it.
        list.performItemClick(list.getAdapter().getView(general, null, list), general, list.getAdapter().getItemId(general));
        // Picking a coupon finishes the list screen.
        assertTrue(coupons.isFinishing());
        shadowOf(activity).receiveResult(picker, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());

        // Back to the general coupon: 150 + 15 - 10 = 155.
        waitFor(() -> "立即支付 155元".equals(text(sheet, R.id.buy_btn_buy)));
        assertEquals("(全场通用券)", text(sheet, R.id.select_buy_coupons_tv_text));
        assertEquals("-¥10.00", text(sheet, R.id.select_buy_coupons_tv_bill));
    }

    @Test
    public void aBookNowPayLaterServiceIsBookedWithoutPayment() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        // The massage shop takes bookings that are paid later (supportAppointment 1).
        BuyFastActivity activity = openCheckout("s502", "p9003");
        Dialog sheet = sheet(activity);
        // Ready once the book label shows and at least one slot is offered.
        waitFor(() -> "立即预约".equals(text(sheet, R.id.buy_btn_buy)) && ((ViewGroup) sheet.findViewById(R.id.buy_first_time_mtvg)).getChildCount() > 0);
        // The payment options are hidden for a service paid later.
        assertEquals(View.GONE, sheet.findViewById(R.id.buy_select_pay_layout).getVisibility());
        int ordersBefore = orderCount();

        tap(sheet.findViewById(R.id.buy_btn_buy));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).peekNextStartedActivity()) != null);

        assertEquals(OrderAppointFinishActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(ordersBefore + 1, orderCount());
        JsonObject order = newestOrder();
        assertEquals(0, order.get("paid").getAsInt());
        // The order stays unpaid with statusId 9, and the wallet keeps its 200.
        assertEquals(9, order.get("statusId").getAsInt());
        assertEquals(200.0, balance(USER_ID), 0.001);
    }

    /** Opens the technician's checkout as the technician page's "book" does. */
    private BuyFastTechActivity openTechCheckout(String priceId, String dwid) {
        Price price = GsonFactory.getSingletonGson().fromJson(
                server.server().store().find("prices", "id", priceId).toString(), Price.class);
        price.setQuantity(1);
        Technician technician = GsonFactory.getSingletonGson().fromJson(
                server.server().store().find("technicians", "dwid", dwid).toString(), Technician.class);
        // Marked selected as the technician page passes it.
        technician.setSelected(true);
        ArrayList<Price> prices = new ArrayList<>();
        prices.add(price);
        // The price list also goes through DaowayApplication's temporary list; currPriceIndex 0
        // points at its only entry.
        DaowayApplication.getInstance().setTempPriceList(prices);
        Intent intent = new Intent(context, BuyFastTechActivity.class);
        intent.putExtra("service_id", price.getServiceId());
        intent.putExtra("price", price);
        intent.putExtra("technician", technician);
        intent.putExtra("currPriceIndex", 0);
        return Robolectric.buildActivity(BuyFastTechActivity.class, intent).setup().get();
    }

    /** Books the technician at the first slot offered and returns that order. */
    private JsonObject bookTechnician(String priceId, String dwid) throws Exception {
        BuyFastTechActivity activity = openTechCheckout(priceId, dwid);
        // BuyFastTechActivity is read through its own mBuyDialog field, found on that class.
        Field field = BuyFastTechActivity.class.getDeclaredField("mBuyDialog");
        field.setAccessible(true);
        Dialog sheet = (Dialog) field.get(activity);
        // Ready once the book label shows and at least one slot is offered.
        waitFor(() -> "立即预约".equals(text(sheet, R.id.buy_btn_buy))
                && ((ViewGroup) sheet.findViewById(R.id.buy_first_time_mtvg)).getChildCount() > 0);
        int ordersBefore = orderCount();
        tap(sheet.findViewById(R.id.buy_btn_buy));
        // Waits with peek, then consumes the intent with get to check that the finish page opened.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrderAppointFinishActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ordersBefore + 1, orderCount());
        return newestOrder();
    }

    @Test
    public void aBookedSlotOfTheTechnicianIsNotOfferedAgain() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");

        JsonObject first = bookTechnician("p9003", "d7002");
        assertEquals("d7002", first.get("technicianId").getAsString());
        assertEquals(0, first.get("paid").getAsInt());

        // Booking the same technician again starts at the next free slot.
        JsonObject second = bookTechnician("p9003", "d7002");
        assertEquals("d7002", second.get("technicianId").getAsString());
        // The second booking lands after the first, since the slot already taken is no longer
        // offered.
        assertTrue(second.get("appointTime").getAsLong() > first.get("appointTime").getAsLong());
    }

    @Test
    public void withNoSavedAddressTheSheetAsksForOneAndBooksNothing() throws Exception {
        // An account without a saved address.
        logIn("13900139000");
        pickCommunity("c1001");
        BuyFastActivity activity = openCheckout("s501", "p9001");
        Dialog sheet = sheet(activity);
        waitFor(() -> text(sheet, R.id.buy_btn_buy).startsWith("立即支付"));
        int ordersBefore = orderCount();

        // With no address the sheet shows a prompt in place of the address line.
        assertEquals("先填写地址，再确认订单信息", text(sheet, R.id.buy_edit_details_address));
        assertEquals("去填写", text(sheet, R.id.buy_address_tv_selected));
        tap(sheet.findViewById(R.id.buy_btn_buy));
        // Runs the work the tap posted, so the picker dialog has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The address picker opens instead of an order.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertNotNull(picker.findViewById(R.id.buy_address_btn_create));
        assertEquals("还没有服务地址\n先添加一个吧~", text(picker, R.id.nodata_tv_msg));
        // No order is created.
        assertEquals(ordersBefore, orderCount());
    }

    @Test
    public void withNoFreeSlotBookingAsksForATime() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        // The shop takes no bookings in the coming days.
        server.server().store().find("services", "id", "s501").addProperty("availableDays", 0);
        BuyFastActivity activity = openCheckout("s501", "p9001");
        Dialog sheet = readySheet(activity);
        int ordersBefore = orderCount();

        tap(sheet.findViewById(R.id.buy_btn_buy));
        // The refusal comes as an alert message, and no order is created.
        waitFor(() -> alerts().contains("请选择服务时间"));
        assertEquals(ordersBefore, orderCount());
    }

    @Test
    public void payingByWeChatLeavesTheOrderUnpaid() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        // An app named like WeChat is on the phone (not signed as WeChat, so the SDK sends nothing).
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0102")};
        // Registered with Robolectric's package manager, so a lookup by that package name finds
        // it.
        shadowOf(context.getPackageManager()).installPackage(weChat);
        // The controller is kept so the lifecycle can be driven after paying.
        ActivityController<BuyFastActivity> controller = checkoutController("s501", "p9001");
        BuyFastActivity activity = controller.get();
        Dialog sheet = readySheet(activity);
        int ordersBefore = orderCount();

        tap(sheet.findViewById(R.id.buy_select_pay_btn_wx));
        tap(sheet.findViewById(R.id.buy_btn_buy));
        // A new payment row shows the WeChat request reached the server.
        waitFor(() -> !server.server().store().table("payments").isEmpty());
        // The user comes back from WeChat without having paid: the payment is looked up.
        controller.pause().stop().restart().start().resume();
        // The lookup ends in an alert titled as a failed payment.
        waitFor(() -> alertTitles().contains("支付失败"));

        assertEquals(ordersBefore + 1, orderCount());
        JsonObject order = newestOrder();
        assertEquals(0, order.get("paid").getAsInt());
        assertEquals(9, order.get("statusId").getAsInt());
        JsonObject payment = server.server().store().find("payments", "orderId", order.get("orderId").getAsString());
        assertEquals("WECHAT", payment.get("method").getAsString());
        assertEquals("NEW", payment.get("state").getAsString());
        // The payment stays NEW with the WeChat method, and the wallet is untouched at 200.
        assertEquals(200.0, balance(USER_ID), 0.001);
    }

    @Test
    public void aWalletThatNoLongerCoversTheBillIsRefused() throws Exception {
        logIn(PHONE);
        pickCommunity("c1001");
        BuyFastActivity activity = openCheckout("s501", "p9001");
        Dialog sheet = readySheet(activity);
        int ordersBefore = orderCount();
        // Meanwhile the balance went down to 100 (spent elsewhere); the sheet still shows 200.
        server.server().store().user(USER_ID).getAsJsonObject("wallet").addProperty("money", 100.0);

        // The sheet still shows 200, so the wallet option is offered and accepted on screen.
        payFromWallet(sheet);
        tap(sheet.findViewById(R.id.buy_btn_buy));
        // The server refuses the charge, and the sheet shows its message as an alert.
        waitFor(() -> alerts().contains("钱包余额不足"));

        // The order is created but stays unpaid, and nothing is taken from the wallet.
        assertEquals(ordersBefore + 1, orderCount());
        JsonObject order = newestOrder();
        assertEquals(0, order.get("paid").getAsInt());
        // Unpaid, and the wallet still holds the 100 set above.
        assertEquals(100.0, balance(USER_ID), 0.001);
    }
}
