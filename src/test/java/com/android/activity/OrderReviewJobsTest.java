/*
 * Drives the app's after-sale screens under Robolectric against a TestServer rule whose store
 * holds seeded orders, then checks both the screens and the store's rows. Each test is logged in
 * by setUp, opens an order page or form, taps views through the Ui and OrderAfterJobsTest helpers,
 * and polls with TestServer.waitFor because the screens change only after server requests answer.
 * Screens started by a page are not launched by the framework here: the test takes the next
 * started intent from the page's shadow and builds the target activity from it, so each step needs
 * the intent the previous one produced.
 */
package com.android.activity;

import static com.android.activity.OrderAfterJobsTest.dialogWith;
import static com.android.activity.OrderAfterJobsTest.openOrder;
import static com.android.daoway.Ui.tap;
import static com.android.activity.OrderAfterJobsTest.tapInDialog;
import static com.android.daoway.Ui.tapText;
import static com.android.daoway.Ui.texts;
import static com.android.activity.OrderAfterJobsTest.toast;
import static com.android.activity.OrderAfterJobsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Refunds, added items, reviews, invoices, complaints and suggestions on the seeded orders: o9104
 * paid and waiting for service; o9103 finished with a technician, not reviewed, and complained
 * about (tp901, handled). Uses the helpers of OrderAfterJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderReviewJobsTest {

    /**
     * JUnit 4 builds a new test instance, and so a new TestServer, for each test method; the tests
     * read its store through server.server().store().
     */
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() {
        // Runs before each test, so every screen is opened as a logged-in user; the suggestion
        // test later expects the stored row's userId to be u10001.
        OrderAfterJobsTest.logIn(server);
    }

    /**
     * Looks the order up in the "orders" table by orderId on each call, so repeated calls see
     * statusId changes made by the app's requests.
     */
    private JsonObject order(String id) {
        return server.server().store().find("orders", "orderId", id);
    }

    /** A finger lifted on the last star of a rating bar. */
    private static void touchLastStar(View bar) {
        // Two pixels in from the right edge lands on the last star whatever the bar's width, with
        // y at the vertical middle; for a 200-pixel-wide bar, x is 198.
        float x = bar.getWidth() - 2;
        float y = bar.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Sends a down and then an up 50 ms later at the same point, as a finger would, instead of
        // calling setRating on the row's bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the refund form of the order waiting for service from its page's "退款". */
    private OrderRefundActivity openRefund() {
        OrderDetailsActivity page = openOrder("o9104", "待服务");
        tapText(page.findViewById(R.id.order_guest_btn_recyclerview), "退款");
        // getNextStartedActivity takes the intent off the shadow's queue, so it is read once and
        // then used to build the form.
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderRefundActivity.class.getName(), form.getComponent().getClassName());
        OrderRefundActivity refund = Robolectric.buildActivity(OrderRefundActivity.class, form).setup().get();
        EditText money = refund.findViewById(R.id.order_refund_et_money);
        // Waits until the amount field reads 413, the value later stored as the refund's bill; the
        // refund tests rely on the form having loaded by then.
        TestServer.waitFor(() -> "413".equals(money.getText().toString()));
        return refund;
    }

    @Test
    public void refundRequestShowsTheRefundStatus() {
        OrderRefundActivity refund = openRefund();
        // Nothing chosen yet: the form asks for the service state, then for the reason.
        tap(refund.findViewById(R.id.order_refund_btn_submit));
        TestServer.waitFor(() -> OrderAfterJobsTest.dialogTexts().contains("请选择服务状态"));
        tap(refund.findViewById(R.id.order_refund_btn_select_status));
        tapInDialog("技师未上门");
        tap(refund.findViewById(R.id.order_refund_btn_submit));
        TestServer.waitFor(() -> OrderAfterJobsTest.dialogTexts().contains("请选择退款原因"));
        // Both refused submits leave the order at statusId 1, while the confirmed submit below
        // moves it to 11.
        assertEquals(1, order("o9104").get("statusId").getAsInt());

        tap(refund.findViewById(R.id.order_refund_btn_select_reason));
        tapInDialog("不想要了/买多了");
        tap(refund.findViewById(R.id.order_refund_btn_submit));
        // Submitting first asks for confirmation in a dialog; the store changes only after 确定提交 is
        // tapped.
        tapInDialog("确定提交");
        TestServer.waitFor(() -> order("o9104").get("statusId").getAsInt() == 11);
        // The stored application keeps the prefilled 413 as its bill because the amount field was
        // never edited.
        JsonObject applied = order("o9104").getAsJsonObject("refundApply");
        assertEquals(413.0, applied.get("bill").getAsDouble(), 0.001);
        assertEquals("不想要了/买多了", applied.get("refundReasons").getAsString());

        // Reopening the page checks that it now shows the 退款申请中 state along with the waiting
        // notice.
        OrderDetailsActivity after = openOrder("o9104", "退款申请中");
        assertTrue(texts(after.getWindow().getDecorView()).contains("订单已申请退款，等待商家确认中"));
    }

    @Test
    public void refundAboveWhatWasPaidIsRefused() {
        OrderRefundActivity refund = openRefund();
        EditText money = refund.findViewById(R.id.order_refund_et_money);
        tap(refund.findViewById(R.id.order_refund_btn_select_status));
        tapInDialog("技师已完成服务");
        tap(refund.findViewById(R.id.order_refund_btn_select_reason));
        tapInDialog("部分项目未服务");
        // 500 is above the prefilled 413, so the refusal dialog appears after confirmation and
        // statusId stays 1.
        money.setText("500");
        tap(refund.findViewById(R.id.order_refund_btn_submit));
        tapInDialog("确定提交");
        TestServer.waitFor(() -> OrderAfterJobsTest.dialogTexts().contains("退款金额不能大于实付金额"));
        assertEquals(1, order("o9104").get("statusId").getAsInt());
    }

    /** The intent that 服务评价 on the page of the finished order o9103 starts. */
    private Intent reviewIntent() {
        OrderDetailsActivity page = openOrder("o9103", "待评价");
        tapText(page.findViewById(R.id.order_guest_btn_recyclerview), "服务评价");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentOrderActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the form lists the order's two technicians, once its tags request answers. */
    private static void waitForTechRows(CommentOrderActivity form) {
        RecyclerView techRows = form.findViewById(R.id.comment_tech_recyclerview);
        // Two rows are expected because o9103 has two technicians; the adapter can be null at
        // first, so it is checked before getItemCount.
        TestServer.waitFor(() -> techRows.getAdapter() != null && techRows.getAdapter().getItemCount() == 2);
    }

    /** Opens the review form of the finished order o9103 from its page. */
    private CommentOrderActivity openReview() {
        CommentOrderActivity form = Robolectric.buildActivity(CommentOrderActivity.class, reviewIntent()).setup().get();
        waitForTechRows(form);
        return form;
    }

    @Test
    public void reviewWithStarsAndTextShowsInMyComments() {
        CommentOrderActivity form = openReview();
        ((RatingBar) form.findViewById(R.id.ratingBar1)).setRating(4);
        RecyclerView techRows = form.findViewById(R.id.comment_tech_recyclerview);
        // Each of the two technician rows gets its last star by touch; the next test shows that a
        // submit without these stars is refused.
        for (int i = 0; i < 2; i++) {
            touchLastStar(techRows.getChildAt(i).findViewById(R.id.item_ctr_ratingbar));
        }
        RecyclerView textRows = form.findViewById(R.id.comment_order_recyclerview);
        ((EditText) textRows.getChildAt(0).findViewById(R.id.item_comment_et_input)).setText("阿姨很准时，打扫得很干净");
        tap(form.findViewById(R.id.comment_order_btn_submit2));
        // Waits for the order's statusId to move from 2 to 6 once the review is submitted.
        TestServer.waitFor(() -> order("o9103").get("statusId").getAsInt() == 6);

        MyCommentsActivity mine = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        waitForText(mine.getWindow().getDecorView(), "阿姨很准时，打扫得很干净");
        JsonObject stored = server.server().store().find("comments", "orderId", "o9103");
        // The stored star is the 4 set on the overall bar, not the technicians' touched stars.
        assertEquals(4, stored.get("star").getAsInt());
    }

    @Test
    public void reviewWithoutTheTechniciansStarsIsRefused() {
        CommentOrderActivity form = openReview();
        tap(form.findViewById(R.id.comment_order_btn_submit2));
        assertEquals("请点评一下技师吧，拜托啦～", toast());
        // The toast is read without waiting, and the order keeps statusId 2 with no comment row
        // written.
        assertEquals(2, order("o9103").get("statusId").getAsInt());
        assertEquals(null, server.server().store().find("comments", "orderId", "o9103"));
    }

    @Test
    public void starsChosenBeforeTheScreenTurnsAreKept() {
        ActivityController<CommentOrderActivity> controller =
                Robolectric.buildActivity(CommentOrderActivity.class, reviewIntent()).setup();
        waitForTechRows(controller.get());
        ((RatingBar) controller.get().findViewById(R.id.ratingBar1)).setRating(2);
        // recreate destroys the activity and builds a new one from saved state, so the form
        // fetched next is a new instance that must load its technician rows again.
        controller.recreate();
        CommentOrderActivity form = controller.get();
        waitForTechRows(form);
        assertEquals(2, ((RatingBar) form.findViewById(R.id.ratingBar1)).getRating(), 0.01);
        // The caption follows the restored rating: two stars shows 差.
        assertEquals("差", ((TextView) form.findViewById(R.id.ratingbar_text)).getText().toString());
    }

    @Test
    public void complaintIsListedWithItsStatus() {
        MyComplaintActivity list = Robolectric.buildActivity(MyComplaintActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        waitForText(root, "投诉已处理");
        assertTrue(texts(root).toString(), texts(root).contains("问题描述：服务迟到 阿姨迟到了一个小时"));

        // The handled complaint is opened and marked solved: it ends.
        tap(list.findViewById(R.id.item_report_item_layout));
        // The list starts the detail screen for a result, so its intent comes from the for-result
        // queue rather than getNextStartedActivity.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        MyComplaintInfoActivity info = Robolectric.buildActivity(MyComplaintInfoActivity.class, intent).setup().get();
        // The resolved button is waited for until shown, since the detail fills in from a request.
        TestServer.waitFor(() -> info.findViewById(R.id.mri_uo_btn_resolved).isShown());
        tap(info.findViewById(R.id.mri_uo_btn_resolved));
        tapInDialog("确定");
        // The handled complaint tp901 ends with status END in the store; the list rebuilt below
        // then shows 投诉已完结 in place of 投诉已处理.
        TestServer.waitFor(() -> "END".equals(server.server().store().find("tipoffs", "id", "tp901").get("status").getAsString()));

        MyComplaintActivity again = Robolectric.buildActivity(MyComplaintActivity.class).setup().get();
        TestServer.waitFor(() -> texts(again.getWindow().getDecorView()).contains("投诉已完结"));
    }

    @Test
    public void invoiceOfAFinishedOrderIsAskedFor() {
        OrderDetailsActivity page = openOrder("o9103", "待评价");
        // 申请发票 is reached through the page's more menu via tapMore; the form's intent is peeked
        // for until it appears, then taken.
        OrderAfterJobsTest.tapMore(page, "申请发票");
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        OrderInvoicingActivity form = Robolectric.buildActivity(OrderInvoicingActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.oi_et_header_name)).setText("小明");
        ((EditText) form.findViewById(R.id.oi_et_email)).setText("xiaoming@example.com");
        tap(form.findViewById(R.id.oi_btn_submit));
        TestServer.waitFor(() -> server.server().store().find("invoices", "orderId", "o9103") != null);
        JsonObject invoice = server.server().store().find("invoices", "orderId", "o9103");
        // Only a header name and an email are filled, and the stored invoice is expected to have
        // the person header type and a bill of 165.
        assertEquals("person", invoice.get("invoiceHeaderType").getAsString());
        assertEquals(165.0, invoice.get("bill").getAsDouble(), 0.001);
        // Once the invoice row exists, the form is expected to show 已申请.
        waitForText(form.getWindow().getDecorView(), "已申请");
    }

    @Test
    public void priceDifferenceIsAddedToTheOrderAndGoesToPayment() {
        OrderDetailsActivity page = openOrder("o9104", "待服务");
        tapText(page.findViewById(R.id.order_guest_btn_recyclerview), "加项/补差价");
        // dialogWith throws an AssertionError while no dialog holds the money field yet, so the
        // poll counts that as not ready instead of failing.
        TestServer.waitFor(() -> {
            try {
                return dialogWith(R.id.layout_append_bill_et_money).isShowing();
            } catch (AssertionError notYet) {
                return false;
            }
        });
        Dialog sheet = dialogWith(R.id.layout_append_bill_et_money);
        ((EditText) sheet.findViewById(R.id.layout_append_bill_et_money)).setText("50");
        tap(sheet.findViewById(R.id.but_append_bill_confirm));
        // Confirming stores an appendOrder of 50 on o9104 and then starts the payment choice
        // screen, both waited for in turn.
        TestServer.waitFor(() -> order("o9104").has("appendOrder"));
        assertEquals(50.0, order("o9104").getAsJsonObject("appendOrder").get("bill").getAsDouble(), 0.001);
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(SelectBuyPaymentActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyAgainOpensTheBookingPageWithTheOrdersItem() {
        OrderDetailsActivity page = openOrder("o9103", "待评价");
        tapText(page.findViewById(R.id.order_guest_btn_recyclerview), "再来一单");
        // The booking page's intent is peeked for before being taken, so the wait does not consume
        // it.
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), intent.getComponent().getClassName());
        BuyActivity booking = Robolectric.buildActivity(BuyActivity.class, intent).setup().get();
        waitForText(booking.getWindow().getDecorView(), "日常保洁3小时");
        OrderAfterJobsTest.assertRealTexts(booking.getWindow().getDecorView());
    }

    @Test
    public void suggestionIsSentAndAnEmptyOneIsNot() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty submit is refused with a toast and no suggestions row; only the second submit,
        // with text, writes one.
        tap(feedback.findViewById(R.id.feedback_btn_submit));
        assertEquals("请输入反馈内容", toast());
        assertTrue(server.server().store().table("suggestions").isEmpty());

        ((EditText) feedback.findViewById(R.id.feedback_et_input)).setText("希望能增加晚间时段");
        tap(feedback.findViewById(R.id.feedback_btn_submit));
        TestServer.waitFor(() -> !server.server().store().table("suggestions").isEmpty());
        JsonObject sent = server.server().store().table("suggestions").get(0);
        assertEquals("希望能增加晚间时段", sent.get("content").getAsString());
        assertEquals("u10001", sent.get("userId").getAsString());
        // The success toast is polled for separately, as it may show after the row is stored.
        TestServer.waitFor(() -> "提交成功".equals(toast()));
    }
}
