/*
 * Runs a new user's first start against TestServer: welcome, the guide's privacy dialog, SMS-code
 * login, community choice and the main screen's tabs. Before each test, freshInstall nulls the
 * app's singletons and static caches through reflection, since Robolectric keeps the JVM between
 * tests. Screens are chained with next and nextController, which take the intent the previous
 * activity started, check its target class and build that activity. startToLogin and requestCode
 * are package-level statics, so other tests in the package can call them. requestCode reads the
 * SMS code from the server, not from the screen. Assertions cover both the UI and the server
 * store, such as the stored communityId.
 */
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
import android.widget.EditText;

import com.android.activity.fragment.AppointTechnicianFragment;
import com.android.activity.fragment.CategoryFragment;
import com.android.activity.fragment.HomeFragment;
import com.android.activity.fragment.MeFragment;
import com.android.activity.fragment.OrdersFragment;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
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
 * First run of a new user: consent, SMS-code login, the community, the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunLoginTest {

    /**
     * The same new phone number is used by all three tests.
     */
    private static final String NEW_PHONE = "13912345678";

    @Rule
    public TestServer server = new TestServer();

    /**
     * Every test is a fresh install. Robolectric gives each test a new application but keeps the
     * JVM, so the app's singletons and static caches (which keep the previous application's
     * context and user) are cleared as a new process would have them.
     */
    static void freshInstall() {
        // Loaded by name through Class.forName, and each must have a static field named mInstance.
        // A missing class or field throws and fails the test. The four fields below are cleared
        // under their own names.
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
            // Setup fails loudly, so no test runs with state left from the previous application.
            throw new AssertionError(e);
        }
        // The remembered phone number is cleared through its setter, not by reflection.
        com.android.control.tool.VerifyCodeUtil.setPhoneNum(null);
    }

    private static void clearStatic(Class<?> type, String field) throws ReflectiveOperationException {
        // getDeclaredField finds the field only on the given class, not on superclasses.
        // setAccessible allows private fields, and the null receiver in set addresses the static
        // field.
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @org.junit.Before
    public void setUp() {
        // Run before every test, so no test depends on the order or outcome of another.
        freshInstall();
    }

    /** The screen that from started last, opened as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> nextController(
            Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent from the queue, so a second call
        // returns the following start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The started component must be exactly the expected class; any other screen fails here
        // with both names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so it is visible before it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Made-up words that stood where labels or data belong. */
    private static final java.util.List<String> PLACEHOLDERS = java.util.Arrays.asList("标题", "名称", "详情",
            "价格", "按钮", "数量", "提示", "定位", "说明", "技师", "会员", "电话", "切换", "标签", "修改");

    /** The screen shows the expected labels and none of the made-up words. */
    static void assertRealTexts(View root, String... expected) {
        java.util.List<String> texts = Ui.texts(root);
        for (String word : expected) {
            assertTrue("no \"" + word + "\" in " + texts, texts.contains(word));
        }
        // Also fails if any listed placeholder word is shown anywhere under root, not only among
        // the expected labels.
        Ui.assertNoneShown(texts, PLACEHOLDERS);
    }

    /** Welcome → consent → the login screen, as on a fresh install. */
    static ThirdpartyLoginActivity startToLogin() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen finishes itself after starting the guide; waiting for that makes the
        // next call find the intent.
        TestServer.waitFor(() -> welcome.isFinishing());
        GuideActivity1 guide = next(welcome, GuideActivity1.class);
        // Confirming the privacy dialog is what lets the guide go on to the login screen.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.privacy_btn_confirm));
        return next(guide, ThirdpartyLoginActivity.class);
    }

    /** Asks for the SMS code on the login screen and returns the code the server sent. */
    static String requestCode(TestServer server, Activity login, String phone) {
        ((EditText) login.findViewById(R.id.login_edit_user_name_2)).setText(phone);
        Ui.tap(login.findViewById(R.id.login_verify_phone_num_btn));
        // Polls until the server has recorded a code for this phone, so the returned value is
        // never null.
        TestServer.waitFor(() -> server.server().lastSmsCode(phone) != null);
        return server.server().lastSmsCode(phone);
    }

    @Test
    public void newUserConsentsLogsInWithSmsCodePicksCommunityAndOpensEveryTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted up front so the community screen can offer nearby
        // communities without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        ThirdpartyLoginActivity login = startToLogin();
        // The SMS-code login shows its own fields and switches, not made-up words.
        assertRealTexts(login.getWindow().getDecorView(), "请输入手机号码", "请输入验证码", "获取验证码", "登录",
                "账户密码登录", "本机号一键登录", "微信", "QQ");
        String code = requestCode(server, login, NEW_PHONE);
        ((EditText) login.findViewById(R.id.login_edit_verify)).setText(code);
        Ui.tap(login.findViewById(R.id.login_btn_login_2));
        TestServer.waitFor(login::isFinishing);
        // The logged-in user is read from UserManager, so the login must have stored the user
        // before finishing.
        assertEquals(NEW_PHONE, UserManager.getInstance(login).getUser().getPhone());

        // No community yet: the nearby communities of the stand-in position are offered.
        LocationActivity location = next(login, LocationActivity.class);
        View root = location.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.find(root, "望京花园") != null);
        Ui.tapText(root, "望京花园");
        TestServer.waitFor(location::isFinishing);

        assertEquals("c1001", CommunityManager.getInstance(location).getCommunity().getId());
        JsonObject stored = server.server().store().userByPhone(NEW_PHONE);
        // The community upload may lag the local choice, so the stored user is polled before its
        // communityId is read.
        TestServer.waitFor(() -> stored.has("communityId"));
        assertEquals("c1001", stored.get("communityId").getAsString());

        MainActivity main = next(location, MainActivity.class);
        int[] tabs = {R.id.main_btn_1, R.id.main_btn_2, R.id.main_btn_3, R.id.main_btn_4, R.id.main_btn_5};
        Class<?>[] pages = {HomeFragment.class, CategoryFragment.class, AppointTechnicianFragment.class,
                OrdersFragment.class, MeFragment.class};
        // Tabs are tapped from last to first, so each tap changes the selection, including home,
        // which is selected at start. For example, i = 4 taps the 我 tab first.
        for (int i = tabs.length - 1; i >= 0; i--) {
            Ui.tap(main.findViewById(tabs[i]));
            // Idling the main looper lets pending fragment transactions run before the fragment
            // manager is queried.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, main.getClickItem());
            // The tag array runs parallel to tabs and pages by index, so tag i must hold a
            // fragment of pages[i].
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentByTag(
                    new String[]{"home", "category", "appoint", "orders", "me"}[i])));
        }
    }

    @Test
    public void oneTapAndWeChatLoginTellWhyTheyCannotAndTheSmsLoginStays() {
        ThirdpartyLoginActivity login = startToLogin();
        // The automatic one-tap check at start failed silently: the SMS-code login is shown.
        TestServer.waitFor(() -> login.findViewById(R.id.login_layout_2).getVisibility() == View.VISIBLE);

        Ui.tap(login.findViewById(R.id.login_btn_tab2));
        TestServer.waitFor(() -> "当前网络环境不支持一键登录".equals(ShadowToast.getTextOfLatestToast()));
        Ui.tap(login.findViewById(R.id.login_layout_WX));
        TestServer.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, login.findViewById(R.id.login_layout_2).getVisibility());
        // Neither refused method logged anyone in, and the login screen stays open.
        assertEquals(null, UserManager.getInstance(login).getUser());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        ThirdpartyLoginActivity login = startToLogin();
        String code = requestCode(server, login, NEW_PHONE);
        // Picks a code certain to differ from the real one: if the server sent 000000, 111111 is
        // used; otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.login_edit_verify)).setText(wrong);
        Ui.tap(login.findViewById(R.id.login_btn_login_2));
        // The wrong code leaves no logged-in user, and the login screen stays open.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, UserManager.getInstance(login).getUser());
        assertTrue(!login.isFinishing());
    }
}
