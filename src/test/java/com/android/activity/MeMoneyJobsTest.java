/*
 * Exercises the Me tab's money screens against a local test server, with a user logged in before
 * each test. A test opens a screen from the Me tab, taps views and sets text, then checks both
 * what shows and the server store's tables and records. Follow-up screens are built from the
 * intent the previous screen started, and results between screens are handed back by hand. Seeded
 * data fixes the numbers checked: a wallet of 200.00, a withdrawable income of 50.00 and a VIP fee
 * of 99.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Coupons, VIP, wallet, withdrawals and invites: exchanging a code,
 * buying the membership (stays unpaid), the wallet's balance and history, withdrawing income checked
 * against the balance, and the friends one invited.
 */
@RunWith(RobolectricTestRunner.class)
public class MeMoneyJobsTest {

    /** Made-up words that must not show where labels or data belong. */
    private static final List<String> PLACEHOLDERS = List.of("标题", "名称", "价格", "单位", "收藏", "优惠券", "金额", "数量");

    /**
     * The local server the app talks to; tests read and change its data through
     * server.server().store().
     */
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() {
        // The store lookups below use the id u10001 for this logged-in user.
        MeTestSupport.logIn(server);
    }

    /**
     * Looked up again on each call, so it shows what the app changed. The shrinking-balance test
     * edits the returned object in place to change what the server holds.
     */
    private JsonObject account() {
        return server.server().store().find("accounts", "userId", "u10001");
    }

    @Test
    public void couponCodeIsExchangedAndListedInMyCoupons() {
        // Opened from the Me tab's get-coupons entry; the code is typed and sent with the exchange
        // button.
        MyGetCouponActivity center = MeTestSupport.openFromMe(R.id.me_layout_get_coupons, MyGetCouponActivity.class);
        ((EditText) center.findViewById(R.id.get_coupon_et_conversion)).setText("DW2026TUINA");
        Ui.tap(center.findViewById(R.id.get_coupon_btn_conversion));
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("兑换成功"));
        // The success dialog names the coupon the code gives.
        assertTrue(MeTestSupport.dialogTexts().contains("获得推拿立减券"));

        // The same code a second time is refused.
        ShadowDialog.getLatestDialog().dismiss();
        // The code is still in the field, so this second tap sends the same code again.
        Ui.tap(center.findViewById(R.id.get_coupon_btn_conversion));
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("您已兑换过该兑换码"));

        // From here the user's coupon list must hold the new coupon and the seeded all-shops
        // coupon.
        Ui.tapText(center.getWindow().getDecorView(), "我的代金券");
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(MyCouponsActivity.class.getName(), next.getComponent().getClassName());
        MyCouponsActivity mine = Robolectric.buildActivity(MyCouponsActivity.class, next).setup().get();
        ListView list = mine.findViewById(R.id.coupons_listview);
        TestServer.waitFor(() -> MeTestSupport.rowTexts(list).contains("推拿立减券"));
        assertTrue(MeTestSupport.rowTexts(list).contains("全场通用券"));

        // The title picks which coupons show; each choice names itself, and the title follows it.
        View root = mine.getWindow().getDecorView();
        // The title starts on 可用代金券; tapping it opens a popup menu of filters.
        Ui.tapText(root, "可用代金券");
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The four choices in this exact order.
        assertEquals(List.of("全部代金券", "平台代金券", "商家代金券", "可用代金券"), Ui.texts(menu));
        Ui.tapText(menu, "平台代金券");
        assertEquals("平台代金券", ((TextView) mine.findViewById(R.id.my_coupons_title)).getText().toString());
        // No placeholder word may show anywhere on the screen.
        Ui.assertNoneShown(Ui.texts(root), PLACEHOLDERS);
    }

    @Test
    public void usingACouponForEveryShopListsTheShopsItIsFor() {
        MyCouponsActivity mine = MeTestSupport.openFromMe(R.id.me_layout_my_coupons, MyCouponsActivity.class);
        ListView list = mine.findViewById(R.id.coupons_listview);
        TestServer.waitFor(() -> row(list, "全场通用券") != null);
        // The use button in the all-shops coupon's own row, found by the row helper.
        Ui.tap(row(list, "全场通用券").findViewById(R.id.coupons_btn_use));
        // The next screen is started only after the tap's work is done, so the test waits for it.
        TestServer.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(BessemShopActivity.class.getName(), next.getComponent().getClassName());

        BessemShopActivity shops = Robolectric.buildActivity(BessemShopActivity.class, next).setup().get();
        ListView shopList = shops.findViewById(R.id.bessem_shop_listView);
        TestServer.waitFor(() -> Ui.texts(shopList).contains("洁净家政"));
        List<String> rows = Ui.texts(shopList);
        assertTrue(rows.toString(), rows.containsAll(List.of("安心到家推拿", "快修师傅")));
        // The Shanghai shop lies beyond the Beijing address.
        assertTrue(rows.toString(), rows.contains("地址超出\n服务范围 "));
    }

    /** The row of the list that shows the text, or null. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void walletShowsBalanceAndHistoryAfterAWalletPayment() {
        // Order o9102 (135.00, unpaid) is paid from the wallet of 200.00.
        boolean[] paid = new boolean[1];
        // Order o9102 costs 135.00; paid from a wallet of 200.00 it should leave 65.00.
        com.android.control.order.OrderManager.getInstance(RuntimeEnvironment.getApplication())
                .payForWallet("o9102", null, 135.0, false, "ORDER", new MyDownloadListener() {
                    @Override
                    public void onSuccess(org.json.JSONObject json) {
                        paid[0] = true;
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        throw new AssertionError("wallet payment refused: " + msg);
                    }
                });
        // The payment answers asynchronously; the wallet is opened only after it is done.
        TestServer.waitFor(() -> paid[0]);

        MeWalletActivity entry = MeTestSupport.openFromMe(R.id.me_layout_my_wallet, MeWalletActivity.class);
        // The wallet entry screen starts the spending screen straight away, without a tap.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(MyWalletCousumption.class.getName(), next.getComponent().getClassName());
        MyWalletCousumption wallet = Robolectric.buildActivity(MyWalletCousumption.class, next).setup().get();

        TextView money = wallet.findViewById(R.id.wallet_text_money_consum);
        ListView list = wallet.findViewById(R.id.wallet_consume);
        // Both the new balance (200.00 − 135.00 = 65.00) and the −135.00 history row must be in
        // place before the rows are read.
        TestServer.waitFor(() -> "65.00".equals(money.getText().toString())
                && MeTestSupport.rowTexts(list).contains("-135.00"));
        List<String> rows = MeTestSupport.rowTexts(list);
        assertTrue(rows.toString(), rows.contains("交易完成"));
        assertTrue(rows.toString(), rows.contains("日常保洁3小时"));
        // A seeded top-up row is listed next to the payment.
        assertTrue(rows.toString(), rows.contains("+300.00"));
        assertTrue(Ui.texts(wallet.getWindow().getDecorView()).contains("钱包余额(元)"));
    }

    /** The income page, opened from the Me tab's income figure, once its amounts are there. */
    private MyIncomeActivity openIncome() {
        MyIncomeActivity income = MeTestSupport.openFromMe(R.id.me_layout_my_account, MyIncomeActivity.class);
        TextView balance = income.findViewById(R.id.income_no_withdrawal);
        // Waits for a non-empty balance, so callers tap only after the amounts have loaded.
        TestServer.waitFor(() -> balance.getText().length() > 0);
        return income;
    }

    /** The withdrawal form, reached from the income page's withdraw button, once the balance shows. */
    private MyWithdrawalActivity openWithdrawal() {
        MyIncomeActivity income = openIncome();
        Ui.tap(income.findViewById(R.id.income_no_withdrawal_layout));
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(MyWithdrawalActivity.class.getName(), next.getComponent().getClassName());
        MyWithdrawalActivity form = Robolectric.buildActivity(MyWithdrawalActivity.class, next).setup().get();
        TextView can = form.findViewById(R.id.income_withdrawal_tv_can_money);
        // The form shows the seeded withdrawable income of 50.00.
        TestServer.waitFor(() -> "可提现金额50.00元".equals(can.getText().toString()));
        return form;
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        MyWithdrawalActivity form = openWithdrawal();
        ((EditText) form.findViewById(R.id.income_et_withdrawal_money)).setText("80");
        Ui.tap(form.findViewById(R.id.income_btn_withdrawal_submit));
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("提现金额超出总金额"));
        assertTrue(server.server().store().table("withdrawals").isEmpty());
        assertEquals(50.0, account().get("totalBalance").getAsDouble(), 0.001);
    }

    @Test
    public void serverRefusesWithdrawalWhenTheBalanceShrankMeanwhile() {
        MyWithdrawalActivity form = openWithdrawal();
        // The form already shows 50.00. Dropping the stored balance to 10 now lets the app's own
        // check pass for 30, so the refusal must come from the server.
        account().addProperty("totalBalance", 10.0);

        ((EditText) form.findViewById(R.id.income_et_withdrawal_money)).setText("30");
        Ui.tap(form.findViewById(R.id.income_btn_withdrawal_submit));
        // Into the wallet balance: confirmed in a warning first.
        Ui.tap(MeTestSupport.dialogView(R.id.but_login_confirm));
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("提现金额超出总金额"));
        // After the refusal neither side moved: income stays 10 and the wallet stays 200.
        assertEquals(10.0, account().get("totalBalance").getAsDouble(), 0.001);
        assertEquals(200.0, server.server().store().user("u10001")
                .getAsJsonObject("wallet").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void withdrawalIntoTheWalletMovesTheMoneyAndIsListed() {
        MyWithdrawalActivity form = openWithdrawal();
        ((EditText) form.findViewById(R.id.income_et_withdrawal_money)).setText("30");
        Ui.tap(form.findViewById(R.id.income_btn_withdrawal_submit));
        Ui.tap(MeTestSupport.dialogView(R.id.but_login_confirm));
        // Success finishes the form and opens the result screen.
        TestServer.waitFor(() -> form.isFinishing());
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(MyWithdrawalResultActivity.class.getName(), result.getComponent().getClassName());
        // The tag extra names the amount moved.
        assertEquals("转入钱包余额30元", result.getStringExtra("tag"));
        // 50 − 30 = 20 left as income, and 200 + 30 = 230 in the wallet.
        assertEquals(20.0, account().get("totalBalance").getAsDouble(), 0.001);
        assertEquals(230.0, server.server().store().user("u10001")
                .getAsJsonObject("wallet").get("money").getAsDouble(), 0.001);

        // Back on the income page, the withdrawn row lists it under its own title.
        MyIncomeActivity income = openIncome();
        Ui.tapText(income.getWindow().getDecorView(), "已提现");
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(MyShopOkWithdrawalDetails.class.getName(), next.getComponent().getClassName());
        Activity records = Robolectric.buildActivity(MyShopOkWithdrawalDetails.class, next).setup().get();
        ListView list = records.findViewById(R.id.ok_withdrawal_details_listview);
        TestServer.waitFor(() -> MeTestSupport.rowTexts(list).contains("提现到钱包余额"));
        // The title bar holds only 提现记录.
        assertEquals(List.of("提现记录"), Ui.texts(records.findViewById(R.id.app_title_layout)));
        Ui.assertNoneShown(Ui.texts(records.getWindow().getDecorView()), List.of("标题", "收藏"));
    }

    @Test
    public void incomeDetailsListEachIncomeWithItsNoteAndBalance() {
        MyIncomeActivity income = openIncome();
        Ui.tapText(income.getWindow().getDecorView(), "收入明细");
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(MyShopIncomeDetail.class.getName(), next.getComponent().getClassName());
        MyShopIncomeDetail details = Robolectric.buildActivity(MyShopIncomeDetail.class, next).setup().get();
        View root = details.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(root).contains("返利"));
        // The seeded income row shows its amount, its running balance and its note.
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).containsAll(List.of("+80.00", "余额 80.00", "(邀请好友下单返利)")));
    }

    @Test
    public void vipPurchaseThroughWeChatStaysUnpaid() {
        MyOpenMemberActivity open = MeTestSupport.openFromMe(R.id.me_btn_vip_info, MyOpenMemberActivity.class);
        View root = open.getWindow().getDecorView();
        // Waits for a listed service, so the page has loaded before anything is checked.
        TestServer.waitFor(() -> Ui.texts(root).contains("全身推拿60分钟"));
        // Price groups with fewer than three prices leave the other cards blank.
        Ui.assertNoneShown(Ui.texts(root), PLACEHOLDERS);
        // The VIP price comes with a second request; until it is there the button only reloads it.
        TestServer.waitFor(() -> {
            // Repeated taps: while the price is not there each tap only reloads it, and once it is
            // the tap starts payment for a result.
            Ui.tap(open.findViewById(R.id.vip_bottom_btn_open_member));
            return shadowOf(open).peekNextStartedActivityForResult() != null;
        });
        Intent next = shadowOf(open).getNextStartedActivityForResult().intent;
        assertEquals(MemberPaymentActivity.class.getName(), next.getComponent().getClassName());
        // The payment screen gets the 99 fee.
        assertEquals(99.0, next.getDoubleExtra("totalMoney", 0), 0.001);

        org.robolectric.android.controller.ActivityController<MemberPaymentActivity> pay =
                Robolectric.buildActivity(MemberPaymentActivity.class, next).setup();
        // Alipay is chosen once the cashier settings are there; then WeChat is picked.
        TestServer.waitFor(() -> MeTestSupport.dialogView(R.id.buy_select_pay_btn_alipay_checkbox).isSelected());
        Ui.tap(MeTestSupport.dialogView(R.id.buy_select_pay_btn_wx));
        Ui.tap(MeTestSupport.dialogView(R.id.dialog_sbp_btn_confirm));
        // Confirming records one payment in the store, with purpose VIP, method WECHAT and a bill
        // of 99.
        TestServer.waitFor(() -> !server.server().store().table("payments").isEmpty());
        JsonObject payment = server.server().store().table("payments").get(0);
        assertEquals("VIP", payment.get("purpose").getAsString());
        assertEquals("WECHAT", payment.get("method").getAsString());
        assertEquals(99.0, payment.get("bill").getAsDouble(), 0.001);

        // Back from the WeChat stand-in, the state check finds it unpaid.
        pay.pause().stop().restart().resume();
        TestServer.waitFor(() -> {
            // The check runs on delayed main-looper work, so the looper is moved on 100 ms on each
            // poll.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return MeTestSupport.dialogTexts().contains("支付失败");
        });
        // The payment never completes, so it stays NEW.
        assertEquals("NEW", payment.get("state").getAsString());
        pay.pause().stop().destroy();
        assertEquals("", server.server().store().user("u10001").get("dwVip").getAsString());
    }

    @Test
    public void sharingTheMembershipSharesTheServersCard() throws Exception {
        // A package with WeChat's name is installed, so the app finds the app present and lets the
        // share go ahead.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        MyOpenMemberActivity open = MeTestSupport.openFromMe(R.id.me_btn_vip_info, MyOpenMemberActivity.class);
        Ui.tap(open.findViewById(R.id.vip_btn_share));
        TestServer.waitFor(() -> MeTestSupport.dialogView(R.id.share_btn_wx) != null);
        Ui.tap(MeTestSupport.dialogView(R.id.share_btn_wx));
        // The share stand-in reaches no WeChat: it fails once the share has started.
        TestServer.waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
        assertEquals("到位会员99元/年，会员价下单更优惠", shared("title"));
        assertEquals("小明邀请你开通到位会员", shared("content"));
        // The link is built on the server's address, with the sharer's id as inviter and share=1.
        assertEquals(server.server().url() + "/daoway/vip?inviter=u10001&share=1", shared("targetUrl"));
        assertEquals(server.server().url() + "/daoway/share/vip.png",
                ((com.umeng.socialize.media.UMImage) shared("image")).getSource());
    }

    /** A field of what the share manager was last given. */
    private static Object shared(String name) throws Exception {
        java.lang.reflect.Field field = com.android.control.ShareManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(com.android.control.ShareManager.getInstance());
    }

    @Test
    public void memberPriceListShowsThePlatformsOwnItemsWithTheirMemberPrice() {
        MyOpenMemberActivity open = MeTestSupport.openFromMe(R.id.me_btn_vip_info, MyOpenMemberActivity.class);
        View more = open.findViewById(R.id.member_dw_price_tv_more);
        // The "more" link shows only after the member prices have loaded.
        TestServer.waitFor(more::isShown);
        Ui.tap(more);
        Intent next = shadowOf(open).getNextStartedActivity();
        VipPriceListActivity list = Robolectric.buildActivity(VipPriceListActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.vpl_listview);
        TestServer.waitFor(() -> Ui.texts(rows).contains("足疗60分钟"));
        assertTrue(Ui.texts(rows).toString(), Ui.texts(rows).contains("115元"));
        // Only the platform's own items are listed, each at its member price, such as 115元.
        // 全身推拿60分钟 is not among them.
        assertFalse(Ui.texts(rows).toString(), Ui.texts(rows).contains("全身推拿60分钟"));
        Ui.tapText(rows, "足疗60分钟");
        // Tapping a row opens that item, passing its id p9006.
        assertEquals("p9006", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void memberSeesWhatThisTermSavedAndWhatIsStillRefundable() {
        // Logs in as a user who is already a member, so the Me tab's VIP button opens the member
        // screen instead of the page to join.
        MeTestSupport.logIn(RuntimeEnvironment.getApplication(), "13700137000", "wang5678");
        MyMemberActivity member = MeTestSupport.openFromMe(R.id.me_btn_vip_info, MyMemberActivity.class);
        View root = member.getWindow().getDecorView();
        // Waits for the member's name, so the screen has loaded before the details are opened.
        TestServer.waitFor(() -> Ui.texts(root).contains("王先生"));
        Ui.tap(member.findViewById(R.id.member_btn_detail_layout));
        Intent next = shadowOf(member).getNextStartedActivityForResult().intent;
        MemberDiscountDetailsActivity details = Robolectric.buildActivity(MemberDiscountDetailsActivity.class, next)
                .setup().get();
        View detailsRoot = details.getWindow().getDecorView();
        // A fee of 99 less 15 + 17 saved in this term.
        TestServer.waitFor(() -> Ui.texts(detailsRoot).contains("本期已省32元，当前可退67元"));
        assertTrue(Ui.texts(detailsRoot).toString(), Ui.texts(detailsRoot).contains("本期：20260101～20270101"));
    }

    @Test
    public void invitedFriendIsListedInTheRewardDetails() {
        // The friend is created straight in the store with u10001 as inviter, so the reward
        // details must list them by their nickname.
        JsonObject friend = server.server().store().createUserWithPhone("13600136000");
        friend.addProperty("inviter", "u10001");
        friend.addProperty("nick", "小红");

        MyGeneralizeActivity share = MeTestSupport.openFromMe(R.id.me_layout_share, MyGeneralizeActivity.class);
        // The card pager gets its adapter only when the page has loaded, so tapping waits for it.
        TestServer.waitFor(() -> ((androidx.viewpager.widget.ViewPager) share.findViewById(R.id.generalize_img_viewpager))
                .getAdapter() != null);
        Ui.tapText(share.getWindow().getDecorView(), "奖励明细");
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(GeneralizeDetailActivity.class.getName(), next.getComponent().getClassName());
        GeneralizeDetailActivity detail = Robolectric.buildActivity(GeneralizeDetailActivity.class, next).setup().get();
        ListView list = detail.findViewById(R.id.generalize_detail_listview);
        TestServer.waitFor(() -> MeTestSupport.rowTexts(list).toString().contains("小红"));
    }

    @Test
    public void sharingTheInviteCardSharesTheInviteLink() throws Exception {
        MyGeneralizeActivity share = MeTestSupport.openFromMe(R.id.me_layout_share, MyGeneralizeActivity.class);
        androidx.viewpager.widget.ViewPager cards = share.findViewById(R.id.generalize_img_viewpager);
        // At least one card must be there, since the share button shares the card that is showing.
        TestServer.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        Ui.tap(share.findViewById(R.id.generalize_share));
        // A link card goes straight to the share sheet with its link (a poster is drawn first).
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(),
                ShadowDialog.getLatestDialog().findViewById(R.id.share_btn_wx).isShown());
        java.lang.reflect.Field link = com.android.control.ShareManager.class.getDeclaredField("targetUrl");
        link.setAccessible(true);
        String url = (String) link.get(com.android.control.ShareManager.getInstance());
        // The shared link ends in the invite path with the sharer's id.
        assertTrue(url, url.endsWith("/daoway/invite?inviter=u10001"));
    }

    @Test
    public void bankCardIsBoundOnlyOnceTheSmsCodeIsRight() {
        MyWithdrawalActivity form = openWithdrawal();
        Ui.tap(form.findViewById(R.id.withdrawal_add_card_account_layout));
        BindingBankCardActivity bind = Robolectric.buildActivity(BindingBankCardActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.binding_name_et)).setText("小明");
        Ui.tap(bind.findViewById(R.id.binding_bank_card_spinner));
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        BankNameActivity banks = Robolectric.buildActivity(BankNameActivity.class, pick).setup().get();
        ListView bankList = banks.findViewById(R.id.bank_card_listview);
        // Clicks the fifth bank row, taking the laid-out child at position 4.
        bankList.performItemClick(bankList.getChildAt(4), 4, 4);
        // The bank choice goes back to the binding form with result code 100 and the bank list's
        // result data.
        shadowOf(bind).receiveResult(pick, 100, shadowOf(banks).getResultIntent());
        ((EditText) bind.findViewById(R.id.binding_bank_card_branch)).setText("朝阳支行");
        ((EditText) bind.findViewById(R.id.binding_bank_num_et)).setText("6222020200112233445");
        ((EditText) bind.findViewById(R.id.card_phone_num)).setText(MeTestSupport.PHONE);
        Ui.tap(bind.findViewById(R.id.card_phone_num_btn));
        // The server records the code it sent, so the test can read it instead of an SMS.
        TestServer.waitFor(() -> server.server().store().lastCode(MeTestSupport.PHONE) != null);
        String code = server.server().store().lastCode(MeTestSupport.PHONE);
        EditText codeField = bind.findViewById(R.id.card_phone_num_code);

        // Picks a wrong code sure to differ from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        codeField.setText("0000".equals(code) ? "1111" : "0000");
        Ui.tap(bind.findViewById(R.id.binding_bank_card_btn));
        // A wrong code gives a toast and binds no bank account.
        TestServer.waitFor(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(account().has("bankAccount"));

        codeField.setText(code);
        Ui.tap(bind.findViewById(R.id.binding_bank_card_btn));
        TestServer.waitFor(bind::isFinishing);
        // With the right code the card number and the bank picked from the fifth row are saved to
        // the account.
        assertEquals("6222020200112233445", account().get("bankAccount").getAsString());
        assertEquals("招商银行", account().get("bankKaihu").getAsString());
    }

    @Test
    public void alipayAccountIsBoundOnlyOnceTheSmsCodeIsRight() {
        MyWithdrawalActivity form = openWithdrawal();
        Ui.tap(form.findViewById(R.id.withdrawal_add_alipay_account_layout));
        BindingApliayActivity bind = Robolectric.buildActivity(BindingApliayActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.ap_name_et_name)).setText("小明");
        ((EditText) bind.findViewById(R.id.ap_name_et)).setText("xiaoming@example.com");
        ((EditText) bind.findViewById(R.id.ap_phone_num)).setText(MeTestSupport.PHONE);
        Ui.tap(bind.findViewById(R.id.ap_phone_num_btn));
        TestServer.waitFor(() -> server.server().store().lastCode(MeTestSupport.PHONE) != null);
        String code = server.server().store().lastCode(MeTestSupport.PHONE);
        EditText codeField = bind.findViewById(R.id.ap_phone_num_code);

        // A wrong code, chosen as in the bank card test.
        codeField.setText("0000".equals(code) ? "1111" : "0000");
        Ui.tap(bind.findViewById(R.id.binding_ap_btn));
        TestServer.waitFor(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the refusal the Alipay account keeps its earlier value, the phone number.
        assertEquals(MeTestSupport.PHONE, account().get("alipayAccount").getAsString());

        codeField.setText(code);
        Ui.tap(bind.findViewById(R.id.binding_ap_btn));
        TestServer.waitFor(bind::isFinishing);
        // The right code replaces it with the entered account.
        assertEquals("xiaoming@example.com", account().get("alipayAccount").getAsString());
    }

    @Test
    public void withdrawalRecordsAreNotBlockedAfterAPauseWithoutStop() {
        MyIncomeActivity income = openIncome();
        Ui.tapText(income.getWindow().getDecorView(), "已提现");
        org.robolectric.android.controller.ActivityController<MyShopOkWithdrawalDetails> records =
                Robolectric.buildActivity(MyShopOkWithdrawalDetails.class, shadowOf(income).getNextStartedActivity()).setup();
        // Waits until the list's loading dialog has closed.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Partly covered and back again: paused and resumed, not stopped.
        records.pause().resume();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // After idling, no dialog may show; a loading dialog reopened on resume and never closed
        // would fail here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
