/*
 * Drives the app's account flows end to end under Robolectric against a TestServer rule. The tests
 * tap views and type into fields, then wait with TestServer.waitFor for effects on the server,
 * such as a sent SMS code or a stored password. They then assert on both the server's store and
 * the user that UserManager holds in memory. A screen started by another is not launched by itself
 * here: the tests take the started intent from the shadow activity, build the next activity from
 * it, and hand results back with receiveResult where a flow depends on onActivityResult. Helpers
 * bundle the multi-step paths several tests share, such as picking the community, reaching the Me
 * tab's name and the phone step after a login without a phone.
 */
package com.android.activity;

import static com.android.activity.FirstRunLoginTest.assertRealTexts;
import static com.android.activity.FirstRunLoginTest.next;
import static com.android.activity.FirstRunLoginTest.startToLogin;
import static com.android.daoway.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Accounts: register, reset the password, password login, the login dialog of a
 * protected action, certifying the phone after login, staying logged in over a restart, logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The seeded account. */
    private static final String PHONE = "13800138000";
    /**
     * Password of the seeded PHONE account; tests that log in with it then expect the Me tab to
     * show the seeded user's name.
     */
    private static final String PASSWORD = "daoway123";

    /**
     * The rule is an instance field, so JUnit builds a new TestServer for every test method; the
     * seeded store and the recorded SMS codes are read through server.server().
     */
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() {
        // Puts the app back to the fresh-install state that FirstRunLoginTest defines, so
        // startToLogin reaches the login screen from the first-run path in every test.
        FirstRunLoginTest.freshInstall();
        // Granted before any screen opens so no runtime permission request interrupts the way from
        // login to the community list that pickCommunityController scrolls through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Replaces the field's whole text in one setText call; the cast throws ClassCastException if
     * the id is not an EditText on that activity.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Password login on the login screen: the password tab, account and password, log in. */
    private static void logInWithPassword(ThirdpartyLoginActivity login, String account, String password) {
        // Order matters: the password tab first, then both fields, then the login button, which
        // acts on whatever the fields hold at that moment.
        tap(login.findViewById(R.id.login_btn_tab1));
        type(login, R.id.login_edit_user_name, account);
        type(login, R.id.login_edit_password, password);
        tap(login.findViewById(R.id.login_btn_login_1));
    }

    /** From the login screen that finished: the community screen, where 望京花园 is picked. */
    private static MainActivity pickCommunity(Activity login) {
        return pickCommunityController(login).get();
    }

    /**
     * Returns the controller rather than the activity so a caller can drive MainActivity's
     * lifecycle itself, as the logout test does with pause, stop, restart and resume.
     */
    private static ActivityController<MainActivity> pickCommunityController(Activity login) {
        // next, from FirstRunLoginTest, takes the LocationActivity that the finished login screen
        // started and builds it.
        LocationActivity location = next(login, LocationActivity.class);
        androidx.recyclerview.widget.RecyclerView list = location.findViewById(R.id.location_recyclerview);
        // The saved addresses come first: scroll down to the nearby communities as a user does.
        TestServer.waitFor(() -> {
            // Each poll scrolls another 100 px: RecyclerView binds views only for rows near the
            // viewport, so Ui.find cannot see the community row until it has been scrolled into
            // range.
            list.scrollBy(0, 100);
            return Ui.find(list, "望京花园") != null;
        });
        Ui.tapText(list, "望京花园");
        // Waits until the pick has finished the location screen, so the MainActivity it starts is
        // already recorded when nextController looks for it.
        TestServer.waitFor(location::isFinishing);
        return FirstRunLoginTest.nextController(location, MainActivity.class);
    }

    /** Opens the Me tab and waits until it shows the given name. */
    private static void waitForMeName(MainActivity main, String name) {
        // main_btn_5 opens the Me tab; the name shows up only once the user info is there, so the
        // wait searches the whole window's view tree rather than one view.
        tap(main.findViewById(R.id.main_btn_5));
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.find(root, name) != null);
    }

    @Test
    public void newUserRegistersThenLogsInWithTheNewPassword() {
        // A number outside the seeded accounts, so the register flow creates a new account for it,
        // which the store lookup below then finds by phone.
        String phone = "13700001111";
        ThirdpartyLoginActivity login = startToLogin();
        // The first tab is tapped twice before RegistActivity is expected; next fails the test if
        // that screen was not started.
        tap(login.findViewById(R.id.login_btn_tab1));
        tap(login.findViewById(R.id.login_btn_tab1));
        RegistActivity regist = next(login, RegistActivity.class);
        // One step at a time: only the phone number is asked for first.
        View registRoot = regist.getWindow().getDecorView();
        // The first step must show only the phone field, its next button and the agreement link;
        // the finish button and the resend link must not be present yet.
        assertRealTexts(registRoot, "输入手机号", "下一步", "《用户协议》");
        assertNull(Ui.find(registRoot, "完成"));
        assertNull(Ui.find(registRoot, "点击这里重新发送"));

        type(regist, R.id.regist_edit_phone, phone);
        tap(regist.findViewById(R.id.regist_phone_btn_next));
        // Waits until the server has recorded a code for this number, then reads the same code a
        // user would get by SMS.
        TestServer.waitFor(() -> server.server().lastSmsCode(phone) != null);
        String code = server.server().lastSmsCode(phone);
        int[] boxes = {R.id.regist_verify_tv_code1, R.id.regist_verify_tv_code2,
                R.id.regist_verify_tv_code3, R.id.regist_verify_tv_code4};
        // One digit per box; the loop assumes a code of at least four characters, and substring
        // throws StringIndexOutOfBoundsException on a shorter one.
        for (int i = 0; i < 4; i++) {
            type(regist, boxes[i], code.substring(i, i + 1));
        }
        // The title changes once the code has been accepted; contentEquals compares the
        // CharSequence from getText without turning it into a String.
        TestServer.waitFor(() -> "完善账户信息".contentEquals(((TextView) regist.findViewById(R.id.regist_title)).getText()));
        assertNull(Ui.find(registRoot, "下一步"));
        type(regist, R.id.regist_edit_password, "newpass88");
        type(regist, R.id.regist_edit_password_confirm, "newpass88");
        tap(regist.findViewById(R.id.regist_btn_completed));
        TestServer.waitFor(() -> {
            // Each poll also moves the main looper's clock on by one second, so a finish that the
            // screen posts with a delay gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return regist.isFinishing();
        });
        JsonObject account = server.server().store().userByPhone(phone);
        // The store keeps the password as typed, so it is compared directly with the value entered
        // in both password fields.
        assertEquals("newpass88", account.get("password").getAsString());

        // Logged out, the new account logs in with the new password.
        UserManager.getInstance(regist).logout();
        // Built directly with Robolectric; the first-run path is not needed for a second login in
        // the same test.
        ThirdpartyLoginActivity again = Robolectric.buildActivity(ThirdpartyLoginActivity.class).setup().get();
        logInWithPassword(again, phone, "newpass88");
        TestServer.waitFor(again::isFinishing);
        // The id of the logged-in user must equal the id the server gave the account at
        // registration.
        assertEquals(account.get("userId").getAsString(), UserManager.getInstance(again).getUser().getUserId());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndLogsIn() {
        // The register screen knows the number and offers the code login and the password reset.
        RegistActivity regist = registerScreenKnowingPhone();
        // The link starts ForgetPasswordActivity for a result; the test builds it from that exact
        // intent so any extras the register screen put in it carry over.
        Ui.tapText(regist.getWindow().getDecorView(), "忘记密码？");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(regist).getNextStartedActivityForResult().intent).setup().get();
        // As in registration, the reset opens at the phone step, without a finish button.
        assertNull(Ui.find(forget.getWindow().getDecorView(), "完成"));
        type(forget, R.id.forget_edit_phone, PHONE);
        tap(forget.findViewById(R.id.forget_phone_btn_next));
        TestServer.waitFor(() -> server.server().lastSmsCode(PHONE) != null);
        String code = server.server().lastSmsCode(PHONE);
        int[] boxes = {R.id.forget_verify_tv_code1, R.id.forget_verify_tv_code2,
                R.id.forget_verify_tv_code3, R.id.forget_verify_tv_code4};
        // Same four-box entry as registration; a code shorter than four characters makes substring
        // throw.
        for (int i = 0; i < 4; i++) {
            type(forget, boxes[i], code.substring(i, i + 1));
        }
        // The screen's title turns to the next step once the server accepted the code.
        TestServer.waitFor(() -> "重设密码".contentEquals(((TextView) forget.findViewById(R.id.forget_title)).getText()));
        type(forget, R.id.forget_edit_password, "reset666");
        type(forget, R.id.forget_edit_password_confirm, "reset666");
        tap(forget.findViewById(R.id.forget_btn_completed));
        TestServer.waitFor(forget::isFinishing);

        // The reset both stores the new password on the server and leaves PHONE logged in on the
        // device.
        assertEquals("reset666", server.server().store().userByPhone(PHONE).get("password").getAsString());
        assertEquals(PHONE, UserManager.getInstance(forget).getUser().getPhone());
    }

    @Test
    public void registeredUserCorrectsTheNumberOnTheCodeLoginAndLogsInWithIt() {
        // A number other than PHONE; the code login must log in the account of this number, not
        // the one the screen was opened with.
        String other = "13700137000";
        RegistActivity regist = registerScreenKnowingPhone();
        // The number is registered, so the code login opens with it; the user types another one.
        type(regist, R.id.login_edit_user_name_2, other);
        tap(regist.findViewById(R.id.login_verify_phone_num_btn));
        TestServer.waitFor(() -> server.server().lastSmsCode(other) != null);
        type(regist, R.id.login_edit_verify, server.server().lastSmsCode(other));
        tap(regist.findViewById(R.id.regist_btn_login));
        TestServer.waitFor(regist::isFinishing);
        // The session must belong to the seeded account that owns the other number.
        assertEquals("u10003", UserManager.getInstance(regist).getUser().getUserId());
    }

    /** The register screen after PHONE, a registered number, was entered: it offers the code login and the reset. */
    private RegistActivity registerScreenKnowingPhone() {
        ThirdpartyLoginActivity login = startToLogin();
        tap(login.findViewById(R.id.login_btn_tab1));
        tap(login.findViewById(R.id.login_btn_tab1));
        RegistActivity regist = next(login, RegistActivity.class);
        type(regist, R.id.regist_edit_phone, PHONE);
        tap(regist.findViewById(R.id.regist_phone_btn_next));
        View registRoot = regist.getWindow().getDecorView();
        // The reset link appears only after the server answered that PHONE is registered; waiting
        // for it means the code login on the same screen is ready too.
        TestServer.waitFor(() -> Ui.find(registRoot, "忘记密码？") != null);
        return regist;
    }

    /** The seeded account without a phone logs in with its password; the phone step opens. */
    private VerifyPhoneNumActivity logInWithoutPhone(ThirdpartyLoginActivity login) {
        // Logs in with the seeded account name instead of a phone number; that account has no
        // phone, which is what sends the login screen to the phone step.
        logInWithPassword(login, "老王家", "wang1234");
        // A one-element array lets the lambda store what it finds, because a local captured by a
        // lambda must be effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TestServer.waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // getNextStartedActivityForResult removes each intent it returns, so the loop drains
            // started screens in order, skipping any that are not the phone step, and stops at the
            // first match; a later poll goes on where the last one stopped.
            while (started[0] == null && (next = shadowOf(login).getNextStartedActivityForResult()) != null) {
                if (VerifyPhoneNumActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        // The request code and the userId extra are checked exactly; u10002 is the seeded account
        // without a phone that was just logged in.
        assertEquals(12300, started[0].requestCode);
        assertEquals("u10002", started[0].intent.getStringExtra("userId"));
        // Built from the captured intent so the phone step gets the userId extra.
        return Robolectric.buildActivity(VerifyPhoneNumActivity.class, started[0].intent).setup().get();
    }

    @Test
    public void userWithoutPhoneCertifiesOneWithAnSmsCodeAfterLogin() {
        String phone = "13500003333";
        ThirdpartyLoginActivity login = startToLogin();
        VerifyPhoneNumActivity verify = logInWithoutPhone(login);
        type(verify, R.id.verify_phone_num, phone);
        tap(verify.findViewById(R.id.verify_phone_num_btn));
        TestServer.waitFor(() -> server.server().lastSmsCode(phone) != null);
        type(verify, R.id.verify_phone_num_code, server.server().lastSmsCode(phone));
        tap(verify.findViewById(R.id.verify_btn_finish));
        TestServer.waitFor(verify::isFinishing);
        // The phone step must close with RESULT_OK once the server accepted the code.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // Separately built activities do not pass results to each other here, so the OK is handed
        // to the login screen by hand; the login screen then finishes and starts LocationActivity,
        // which next checks.
        shadowOf(login).receiveResult(new Intent(login, VerifyPhoneNumActivity.class), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // The in-memory user is marked certified, and the server stored the new number on the same
        // account.
        assertTrue(UserManager.getInstance(login).getUser().isPhoneCertified());
        JsonObject account = server.server().store().user("u10002");
        assertEquals(phone, account.get("phone").getAsString());
        next(login, LocationActivity.class);
    }

    @Test
    public void leavingThePhoneStepLogsOut() {
        ThirdpartyLoginActivity login = startToLogin();
        VerifyPhoneNumActivity verify = logInWithoutPhone(login);
        tap(verify.findViewById(R.id.verify_btn_back));
        assertTrue(verify.isFinishing());
        // Leaving with the back button must close the phone step with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(verify).getResultCode());

        shadowOf(login).receiveResult(new Intent(login, VerifyPhoneNumActivity.class), Activity.RESULT_CANCELED, null);
        // With the cancel delivered, the user is logged out and the login screen stays open for
        // another attempt.
        assertNull(UserManager.getInstance(login).getUser());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void guestLogsInWithSmsCodeInTheLoginDialogOfAProtectedAction() {
        String phone = "13400004444";
        ThirdpartyLoginActivity login = startToLogin();
        // Backing out of login goes on as a guest, still through the community screen.
        tap(login.findViewById(R.id.login_btn_back));
        MainActivity main = pickCommunity(login);
        tap(main.findViewById(R.id.main_btn_5));
        // The history row is a protected action: for a guest it shows the login dialog instead of
        // opening the history.
        tap(main.findViewById(R.id.me_layout_my_hostory));

        // Polls until the newest shown dialog is the login dialog, recognised by its code-login
        // button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.login_btn_login_2) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must offer all three login ways with real labels.
        assertRealTexts(dialog.getWindow().getDecorView(), "密码登录", "验证码登录", "本机号一键登录");
        tap(dialog.findViewById(R.id.login_btn_tab_2));
        ((EditText) dialog.findViewById(R.id.login_edit_user_name_2)).setText(phone);
        tap(dialog.findViewById(R.id.login_verify_phone_num_btn));
        TestServer.waitFor(() -> server.server().lastSmsCode(phone) != null);
        ((EditText) dialog.findViewById(R.id.login_edit_verify)).setText(server.server().lastSmsCode(phone));
        tap(dialog.findViewById(R.id.login_btn_login_2));

        // Logged in, the history the guest asked for opens.
        Intent[] opened = new Intent[1];
        TestServer.waitFor(() -> {
            Intent next;
            // getNextStartedActivity removes what it returns, so the loop skips any other screen
            // main started earlier and stops at PreviewHistoryActivity, keeping it in opened.
            while (opened[0] == null && (next = shadowOf(main).getNextStartedActivity()) != null) {
                if (PreviewHistoryActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        assertEquals(phone, UserManager.getInstance(main).getUser().getPhone());
        // The dialog is dismissed after the login succeeded.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aScreenThatShowedTheLoginDialogIsFreedOnceClosed() throws InterruptedException {
        WeakReference<SearchActivity> closed = showTheLoginDialogThenClose();
        // At most 20 rounds of System.gc and a 50 ms sleep, about one second, because one gc call
        // does not guarantee that a weakly reachable object is collected.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        // Fails while anything still strongly reaches the closed search screen.
        assertNull(closed.get());
    }

    /** A guest taps a technician on the search screen, leaves the login dialog, then closes the screen. */
    private WeakReference<SearchActivity> showTheLoginDialogThenClose() {
        ThirdpartyLoginActivity login = startToLogin();
        tap(login.findViewById(R.id.login_btn_back));
        MainActivity main = pickCommunity(login);
        tap(main.findViewById(R.id.home_title_search_layout));
        ActivityController<SearchActivity> searchScreen = FirstRunLoginTest.nextController(main, SearchActivity.class);
        SearchActivity search = searchScreen.get();
        View list = search.findViewById(R.id.search_recyclerview);
        // Waits until the search list has bound the technician row before tapping it.
        TestServer.waitFor(() -> Ui.find(list, "王阿姨") != null);
        Ui.tapText(list, "王阿姨");
        // A guest tapping a technician gets the login dialog, recognised here by its back button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.login_btn_back) != null);
        // Leaves the dialog without logging in.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.login_btn_back));
        tap(search.findViewById(R.id.search_btn_back));
        // Drives the screen through pause, stop and destroy, as happens after its back button
        // finishes it.
        searchScreen.pause().stop().destroy();
        // Robolectric keeps every dialog shown in a test; a device does not.
        ShadowDialog.reset();
        // Only a weak reference leaves the helper, and the strong local search goes out of scope
        // here, so the test itself keeps nothing that holds the screen.
        return new WeakReference<>(search);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        ThirdpartyLoginActivity login = startToLogin();
        logInWithPassword(login, PHONE, "wrong-password");
        // The toast text must be the server's message; ShadowToast gives the text of the latest
        // toast or null while none was shown.
        TestServer.waitFor(() -> "用户名或密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A refused login leaves no user in UserManager.
        assertNull(UserManager.getInstance(login).getUser());
    }

    @Test
    public void afterARestartTheUserIsStillLoggedIn() {
        ThirdpartyLoginActivity login = startToLogin();
        logInWithPassword(login, PHONE, PASSWORD);
        TestServer.waitFor(login::isFinishing);
        MainActivity main = pickCommunity(login);
        waitForMeName(main, "小明");
        // Finishing main ends the first run before the simulated restart.
        main.finish();

        // A new process: nothing in memory, only what the app saved.
        UserManager.getInstance(main).setUserInfo(null);
        DaowayApplication.getUser(true);
        // The welcome screen finishes on its own and starts MainActivity, which must show the same
        // name without a new login.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestServer.waitFor(welcome::isFinishing);
        MainActivity restarted = next(welcome, MainActivity.class);
        waitForMeName(restarted, "小明");
        assertNotNull(UserManager.getInstance(restarted).getUserInfo());
        assertEquals(PHONE, UserManager.getInstance(restarted).getUserInfo().getPhone());
    }

    @Test
    public void loggingOutInSettingsReturnsToTheLoggedOutMainScreen() {
        ThirdpartyLoginActivity login = startToLogin();
        logInWithPassword(login, PHONE, PASSWORD);
        TestServer.waitFor(login::isFinishing);
        ActivityController<MainActivity> mainScreen = pickCommunityController(login);
        MainActivity main = mainScreen.get();
        waitForMeName(main, "小明");

        tap(main.findViewById(R.id.me_image_setting));
        // Settings is started for a result; its intent is kept so the result can later be handed
        // back to main.
        Intent settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The settings screen covers the main screen until it closes.
        mainScreen.pause().stop();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        tap(settings.findViewById(R.id.setting_btn_logout));
        View logoutDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirmation dialog must hold exactly these three texts, in this order.
        assertEquals(java.util.Arrays.asList("确定要退出登录吗？", "取消", "确定"), Ui.texts(logoutDialog));
        Ui.tapText(logoutDialog, "确定");
        // Lets the work posted after the confirmation, such as finishing settings, run within one
        // simulated second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        // Main comes back to the front and must now refresh the Me tab to the logged-out state.
        mainScreen.restart().resume().postResume();

        assertNull(UserManager.getInstance(main).getUser());
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.find(root, "请点击登录") != null);
        assertEquals(null, Ui.find(root, "小明"));
        // The logged-out Me tab still lists its entries with real labels.
        assertRealTexts(root, "我的订单", "钱包", "优惠券", "设置");
    }
}
