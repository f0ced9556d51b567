package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.activity.fragment.AppointTechnicianFragment;
import com.android.activity.fragment.CategoryFragment;
import com.android.activity.fragment.HomeFragment;
import com.android.activity.fragment.MeFragment;
import com.android.activity.fragment.OrdersFragment;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * First run of a new user (jobs J1, J2): consent, SMS-code login, the community, the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunLoginTest {

    private static final String NEW_PHONE = "13912345678";

    @Rule
    public TestServer server = new TestServer();

    /**
     * Every test is a fresh install. Robolectric gives each test a new application but keeps the
     * JVM, so the app's singletons and static caches (which keep the previous application's
     * context and user) are cleared as a new process would have them.
     */
    static void freshInstall() {
        String[] singletons = {"com.android.control.user.UserManager",
                "com.android.control.community.CommunityManager", "com.android.control.category.CategoryManager",
                "com.android.control.order.OrderManager", "com.android.control.service.ServiceManager",
                "com.android.control.verify.VerifyManager", "com.android.control.ExpressManager",
                "com.fentalix.controler.tools.download.DownloadCenter"};
        try {
            for (String name : singletons) {
                clearStatic(Class.forName(name), "mInstance");
            }
            clearStatic(com.android.control.CartManager.class, "instance");
            clearStatic(com.android.application.DaowayApplication.class, "user");
            clearStatic(CommunityManager.class, "supermarketInfo");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.android.control.tool.VerifyCodeUtil.setPhoneNum(null);
    }

    private static void clearStatic(Class<?> type, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @org.junit.Before
    public void setUp() {
        freshInstall();
    }

    /** The screen that from started last, opened as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> nextController(
            Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The first view under root showing exactly text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view as a user does: not within the app's 500 ms double-tap guard of the last tap. */
    static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(view.performClick());
    }

    /** Clicks the nearest clickable view holding the view. */
    static void clickRow(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertNotNull(v);
        tap(v);
    }

    /** Welcome → consent → the login screen, as on a fresh install. */
    static ThirdpartyLoginActivity startToLogin() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestServer.waitFor(() -> welcome.isFinishing());
        GuideActivity1 guide = next(welcome, GuideActivity1.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_btn_confirm).performClick();
        return next(guide, ThirdpartyLoginActivity.class);
    }

    /** Asks for the SMS code on the login screen and returns the code the server sent. */
    static String requestCode(TestServer server, Activity login, String phone) {
        ((EditText) login.findViewById(R.id.login_edit_user_name_2)).setText(phone);
        tap(login.findViewById(R.id.login_verify_phone_num_btn));
        TestServer.waitFor(() -> server.server().lastSmsCode(phone) != null);
        return server.server().lastSmsCode(phone);
    }

    @Test
    public void newUserConsentsLogsInWithSmsCodePicksCommunityAndOpensEveryTab() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        ThirdpartyLoginActivity login = startToLogin();
        String code = requestCode(server, login, NEW_PHONE);
        ((EditText) login.findViewById(R.id.login_edit_verify)).setText(code);
        tap(login.findViewById(R.id.login_btn_login_2));
        TestServer.waitFor(login::isFinishing);
        assertEquals(NEW_PHONE, UserManager.getInstance(login).getUser().getPhone());

        // No community yet: the nearby communities of the stand-in position are offered.
        LocationActivity location = next(login, LocationActivity.class);
        View root = location.getWindow().getDecorView();
        TestServer.waitFor(() -> findText(root, "望京花园") != null);
        clickRow(findText(root, "望京花园"));
        TestServer.waitFor(location::isFinishing);

        assertEquals("c1001", CommunityManager.getInstance(location).getCommunity().getId());
        JsonObject stored = server.server().store().userByPhone(NEW_PHONE);
        TestServer.waitFor(() -> stored.has("communityId"));
        assertEquals("c1001", stored.get("communityId").getAsString());

        MainActivity main = next(location, MainActivity.class);
        int[] tabs = {R.id.main_btn_1, R.id.main_btn_2, R.id.main_btn_3, R.id.main_btn_4, R.id.main_btn_5};
        Class<?>[] pages = {HomeFragment.class, CategoryFragment.class, AppointTechnicianFragment.class,
                OrdersFragment.class, MeFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(main.findViewById(tabs[i]));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, main.getClickItem());
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentByTag(
                    new String[]{"home", "category", "appoint", "orders", "me"}[i])));
        }
    }

    @Test
    public void oneTapAndWeChatLoginTellWhyTheyCannotAndTheSmsLoginStays() {
        ThirdpartyLoginActivity login = startToLogin();
        // The automatic one-tap check at start failed silently: the SMS-code login is shown.
        TestServer.waitFor(() -> login.findViewById(R.id.login_layout_2).getVisibility() == View.VISIBLE);

        tap(login.findViewById(R.id.login_btn_tab2));
        TestServer.waitFor(() -> "当前网络环境不支持一键登录".equals(ShadowToast.getTextOfLatestToast()));
        tap(login.findViewById(R.id.login_layout_WX));
        TestServer.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, login.findViewById(R.id.login_layout_2).getVisibility());
        assertEquals(null, UserManager.getInstance(login).getUser());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        ThirdpartyLoginActivity login = startToLogin();
        String code = requestCode(server, login, NEW_PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.login_edit_verify)).setText(wrong);
        tap(login.findViewById(R.id.login_btn_login_2));
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, UserManager.getInstance(login).getUser());
        assertTrue(!login.isFinishing());
    }
}
