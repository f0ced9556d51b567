/*
 * Drives the settings flows end to end under Robolectric, against a TestServer whose store each
 * test reads and edits directly. Every test starts with the seeded user u10001 logged in. A test
 * builds a screen, taps it, takes the intent that screen started and builds the next screen from
 * it. It then checks both what the screens show and what the server store holds afterwards.
 * openSettings and openFromSettings are the shared way in, and they check the settings rows before
 * one is tapped. The dark mode test clears AppCompat's set of live delegates before building
 * anything, and dayAgain applies the system mode again after every test.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.control.tool.DarkModeUtils;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the nickname on the Me tab, the password and phone changes, account
 * deletion, the real-name check, the dark mode and the upgrade offer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * A JUnit rule field, so each test gets its own server, and storedPassword and the assertions
     * read that server's store.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Set once per test by setUp and reused by the later logIn calls and by dayAgain.
     */
    private Context context;

    @Before
    public void setUp() {
        // The returned context is the one the password and deletion tests later pass to logIn, to
        // check which credentials still work.
        context = MeTestSupport.logIn(server);
    }

    @After
    public void dayAgain() {
        // Runs after every test, including failed ones, so that a mode chosen on the dark mode
        // screen is applied again as the system mode before the next test.
        DarkModeUtils.applySystemMode(context);
    }

    /** The settings screen (the Me tab's gear), showing its rows by name. */
    private static SettingActivity openSettings() {
        // setup() takes the screen through create, start and resume, so its rows are laid out
        // before their labels are checked.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Checks the title and every row by its real text, which also proves that a row exists
        // before a test taps it by name.
        FirstRunLoginTest.assertRealTexts(settings.getWindow().getDecorView(), "设置", "个人信息", "实名认证",
                "修改手机号", "修改密码", "深色模式", "跟随系统", "清除缓存", "关于我们", "注销账户", "退出登录");
        return settings;
    }

    /** Taps a row of the settings screen and opens the screen it starts. */
    private static <T extends Activity> T openFromSettings(String row, Class<T> type) {
        SettingActivity settings = openSettings();
        // Ui.tapText finds the view that shows the row's label and taps it.
        Ui.tapText(settings.getWindow().getDecorView(), row);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds the new screen from the very intent that settings started, so any extras put on
        // it reach that screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private String storedPassword() {
        // Reads the password straight from the server's user row, so the tests check what the
        // server kept rather than what a screen shows.
        return server.server().store().user("u10001").get("password").getAsString();
    }

    @Test
    public void changedNicknameShowsOnTheMeTab() {
        // The controller is kept so main can be paused, stopped, restarted and destroyed around
        // the profile screen, as happens while another screen covers it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // main_btn_5 switches to the Me tab; the nickname arrives from the server later, hence the
        // wait that follows.
        Ui.tap(main.findViewById(R.id.main_btn_5));
        TextView nick = main.findViewById(R.id.me_text_me_nick);
        TestServer.waitFor(() -> "小明".equals(nick.getText().toString()));
        FirstRunLoginTest.assertRealTexts(main.getWindow().getDecorView(), "小明", "我的订单", "待付款", "钱包",
                "关注服务", "关注技师", "浏览记录", "设置");

        // The head of the Me tab opens the profile.
        Ui.tap(main.findViewById(R.id.rl_top));
        // The head of the tab starts the profile for a result, so this intent is read from the
        // for-result list.
        Intent profile = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ShopkeeperInfoActivity.class.getName(), profile.getComponent().getClassName());
        // Main is stopped while the profile is open, so that the later restart and resume bring it
        // back to the front.
        controller.pause().stop();
        ShopkeeperInfoActivity info = Robolectric.buildActivity(ShopkeeperInfoActivity.class, profile).setup().get();
        EditText edit = info.findViewById(R.id.shopkeeper_info_edit_nick);
        assertEquals("小明", edit.getText().toString());
        edit.setText("明明同学");
        // This button saves the edited nickname; the test waits for the screen to finish before it
        // reads the stored nick.
        Ui.tap(info.findViewById(R.id.shopkeeper_log_out));
        TestServer.waitFor(info::isFinishing);
        assertEquals("明明同学", server.server().store().user("u10001").get("nick").getAsString());

        // Only after main comes back to the front does the Me tab show the new name, which the
        // wait below checks.
        controller.restart().resume();
        TestServer.waitFor(() -> "明明同学".equals(nick.getText().toString()));
        controller.pause().stop().destroy();
    }

    @Test
    public void passwordChangeNeedsTheSameTwiceAndThenLogsInWithTheNewOne() {
        ModifyPasswordActivity form = openFromSettings("修改密码", ModifyPasswordActivity.class);
        EditText first = form.findViewById(R.id.modify_psw_edit_1);
        EditText again = form.findViewById(R.id.modify_psw_edit_2);

        // The screen asks for the new password twice; two different ones are refused.
        first.setText("newpass88");
        // The two entries differ in their last digit only, which is enough for the screen to
        // refuse them.
        again.setText("newpass99");
        Ui.tap(form.findViewById(R.id.modify_btn_submit));
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        // daoway123 is the seeded password, still stored after the refusal.
        assertEquals("daoway123", storedPassword());

        again.setText("newpass88");
        // An emoji typed after it is taken back, with the cursor at the end.
        again.append("\uD83D\uDE00");
        // The emoji is a surrogate pair of two chars; the field keeps only the nine chars of
        // newpass88 and puts the cursor after them, at 9.
        assertEquals("newpass88", again.getText().toString());
        assertEquals(9, again.getSelectionEnd());
        Ui.tap(form.findViewById(R.id.modify_btn_submit));
        // The success toast appears only after the server replies, so the test polls for it
        // instead of checking at once.
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass88", storedPassword());

        // logIn returns the error text, or null on success: the old password now fails and the new
        // one works.
        assertEquals("用户名或密码错误", MeTestSupport.logIn(context, MeTestSupport.PHONE, "daoway123"));
        assertNull(MeTestSupport.logIn(context, MeTestSupport.PHONE, "newpass88"));
    }

    @Test
    public void tooShortPasswordIsRefusedByTheScreen() {
        ModifyPasswordActivity form = openFromSettings("修改密码", ModifyPasswordActivity.class);
        ((EditText) form.findViewById(R.id.modify_psw_edit_1)).setText("abc");
        ((EditText) form.findViewById(R.id.modify_psw_edit_2)).setText("abc");
        Ui.tap(form.findViewById(R.id.modify_btn_submit));
        // Three characters are under the six-to-twenty range, so the screen refuses the input and
        // the stored password stays the seeded one.
        assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
        assertEquals("daoway123", storedPassword());
    }

    /**
     * Forgets the screens that earlier tests left open, so that switching the mode recreates only
     * this test's screens (Robolectric keeps earlier tests' activities alive).
     */
    private static void forgetEarlierScreens() throws Exception {
        // Reaches AppCompat's private static set of live delegates by reflection; getDeclaredField
        // throws if the AppCompat in use has no field by this name.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        // Once the set is empty, a later mode switch only reaches the delegates created after this
        // point, that is, the screens this test builds.
        synchronized (AppCompatDelegate.class) {
            ((java.util.Collection<?>) delegates.get(null)).clear();
        }
    }

    /**
     * NATIVE graphics makes Robolectric really draw the views, which backgroundPixel needs in
     * order to read a colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darkModeSwitchesTheTheme() throws Exception {
        // Must run before any screen is built, or delegates left by earlier tests would still be
        // in the set.
        forgetEarlierScreens();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.tap(main.get().findViewById(R.id.main_btn_5));
        Ui.tap(main.get().findViewById(R.id.me_image_setting));
        // The gear starts settings for a result; main is then stopped, as it would be behind the
        // new screen.
        Intent next = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause().stop();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, next).setup();
        // Before any choice is made, the row shows the follow-system choice.
        assertEquals("跟随系统", ((TextView) settings.get().findViewById(R.id.setting_layout_set_dark_mode_tv)).getText().toString());
        Ui.tap(settings.get().findViewById(R.id.setting_layout_set_dark_mode));
        next = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        assertEquals(SettingDarkModeActivity.class.getName(), next.getComponent().getClassName());
        settings.pause().stop();
        ActivityController<SettingDarkModeActivity> dark = Robolectric.buildActivity(SettingDarkModeActivity.class, next).setup();
        // A red channel above 200 out of 255 stands for a light background before the mode is
        // switched.
        assertTrue(Color.red(backgroundPixel(dark)) > 200);

        // On: the open screens are made again at night and drawn dark.
        Ui.tap(dark.get().findViewById(R.id.sdm_btn_yes));
        // A red value under 60 shows that the recreated screen is drawn with the dark theme.
        assertTrue(Color.red(backgroundPixel(dark)) < 60);
        assertTrue(DarkModeUtils.isDarkMode(dark.get()));
        // The stopped settings screen behind it already shows the new choice on its row.
        assertEquals("开启", ((TextView) settings.get().findViewById(R.id.setting_layout_set_dark_mode_tv)).getText().toString());

        // Off: light again.
        Ui.tap(dark.get().findViewById(R.id.sdm_btn_no));
        // Turning the mode off brings the red value back above 200.
        assertTrue(Color.red(backgroundPixel(dark)) > 200);

        // Back on the main screen, made again twice meanwhile: its pages show and switch.
        Ui.tap(dark.get().findViewById(R.id.sdm_btn_back));
        // The screens are brought back in the order the back taps reach them: first settings, then
        // main.
        settings.restart().resume();
        Ui.tap(settings.get().findViewById(R.id.setting_back));
        main.restart().resume();
        Ui.tap(main.get().findViewById(R.id.main_btn_5));
        TextView nick = main.get().findViewById(R.id.me_text_me_nick);
        TestServer.waitFor(() -> "小明".equals(nick.getText().toString()));
        // main_btn_1 is the home page; its city text being shown proves that page switching still
        // works after the recreations.
        Ui.tap(main.get().findViewById(R.id.main_btn_1));
        assertTrue(main.get().findViewById(R.id.home_select_city_text).isShown());
    }

    /** The colour drawn at the bottom middle of the screen, where only its background shows. */
    private static int backgroundPixel(ActivityController<?> screen) {
        // Runs any pending main-looper work first, so layout and any recreation caused by the last
        // tap are finished before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which is why the looper is idled first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Samples the middle column two pixels above the bottom edge; for a 320 by 470 view, for
        // example, that is pixel (160, 468).
        return bitmap.getPixel(root.getWidth() / 2, root.getHeight() - 2);
    }

    /** Types the SMS code last sent to the phone. */
    private void typeCode(EditText field, String phone) {
        // The code is saved in the store only after the app's request reaches the server, so the
        // test polls until one exists for that phone.
        TestServer.waitFor(() -> server.server().store().lastCode(phone) != null);
        // Types exactly the code the store last saved for that number.
        field.setText(server.server().store().lastCode(phone));
    }

    @Test
    public void phoneIsChangedWithCodesToTheOldAndTheNewNumber() {
        ModifyPhoneActivity form = openFromSettings("修改手机号", ModifyPhoneActivity.class);
        EditText code = form.findViewById(R.id.mp_et_verify_code);
        EditText phone = form.findViewById(R.id.mp_et_new_phone);

        // Step 1: the code sent to the current number; four digits send it at once.
        Ui.tap(form.findViewById(R.id.mp_btn_get_verify));
        typeCode(code, MeTestSupport.PHONE);
        // The new-number field becomes visible only after the code for the current number has been
        // accepted.
        TestServer.waitFor(() -> phone.getVisibility() == android.view.View.VISIBLE);

        // Step 2: a number of another account is refused with who holds it.
        server.server().store().createUserWithPhone("13700137000");
        phone.setText("13700137000");
        Ui.tap(form.findViewById(R.id.mp_btn_get_verify));
        // The get-code button now sends to the number typed in, so the code awaited here belongs
        // to the new number.
        typeCode(code, "13700137000");
        Ui.tap(form.findViewById(R.id.mp_btn_submit));
        // The refusal comes as a dialog that names the bound phone, and the stored phone of u10001
        // stays the seeded one.
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("绑定手机：13700137000"));
        assertEquals(MeTestSupport.PHONE, server.server().store().user("u10001").get("phone").getAsString());

        // A free number with its code is taken.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        phone.setText("13900139000");
        // Empties the code field first, so it holds only the code typed next.
        code.setText("");
        // This code is made in the store directly rather than through the button; typeCode then
        // reads it back.
        server.server().store().sendCode("13900139000");
        typeCode(code, "13900139000");
        Ui.tap(form.findViewById(R.id.mp_btn_submit));
        TestServer.waitFor(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900139000", server.server().store().user("u10001").get("phone").getAsString());
    }

    @Test
    public void realNameCheckNeedsAValidIdCardAndThenShowsCertified() {
        SettingActivity settings = openSettings();
        TextView label = settings.findViewById(R.id.setting_layout_certify);
        Ui.tap(label);
        // The certification screen is started asynchronously after the tap, so the test polls
        // until an intent is waiting.
        TestServer.waitFor(() -> shadowOf(settings).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
        CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.certity_et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.certity_et_idcard)).setText("110101199003070000");
        Ui.tap(form.findViewById(R.id.certity_btn_submit));
        // The first number is refused through a dialog, not a toast; the number tried next is
        // accepted.
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("身份证号码不正确"));

        // A valid number leads to the face check page.
        ((EditText) form.findViewById(R.id.certity_et_idcard)).setText("110101199003070011");
        Ui.tap(form.findViewById(R.id.certity_btn_submit));
        TestServer.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent face = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CertFaceWebviewActivity.class.getName(), face.getComponent().getClassName());
        // Submitting a valid number leaves the server's check for the user in the WAIT status
        // until the face step.
        assertEquals("WAIT", server.server().store().user("u10001")
                .getAsJsonObject("idCardCheck").get("status").getAsString());

        // The face check passes (its page was opened), then the page leads to the callback asked for.
        java.net.HttpURLConnection page = null;
        try {
            // The face URL is loaded over HTTP outside the WebView, because Robolectric's WebView
            // loads no pages; an IOException becomes a test failure.
            page = (java.net.HttpURLConnection) new java.net.URL(face.getStringExtra("url")).openConnection();
            assertEquals(200, page.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        CertFaceWebviewActivity web = Robolectric.buildActivity(CertFaceWebviewActivity.class, face).setup().get();
        // The WebView is found by walking the view tree, since no id is used to reach it here.
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        // Acts as if the page navigated to the callbackUrl query parameter of the face URL; the
        // screen's client handles it and sets RESULT_OK.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                android.net.Uri.parse(face.getStringExtra("url")).getQueryParameter("callbackUrl"));
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Results are passed back by hand, one screen at a time: from the face page to the form,
        // then from the form to settings.
        shadowOf(form).receiveResult(face, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, null);
        // The settings row is relabelled as certified only after its asynchronous refresh, hence
        // the poll.
        TestServer.waitFor(() -> "已认证".equals(label.getText().toString()));

        // The settings screen goes on to the success page, with the name and the masked number.
        TestServer.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        // The success page is started without asking for a result, so it is taken from the plain
        // started list.
        Intent done = shadowOf(settings).getNextStartedActivity();
        assertEquals(CertificatonSuccessActivity.class.getName(), done.getComponent().getClassName());
        CertificatonSuccessActivity success = Robolectric.buildActivity(CertificatonSuccessActivity.class, done)
                .setup().get();
        assertEquals("张三", ((TextView) success.findViewById(R.id.cs_tv_name)).getText().toString());
        // The 18-character number shows its first four and last four characters, with the middle
        // ten masked: 4 + 10 + 4 = 18.
        assertEquals("1101**********0011", ((TextView) success.findViewById(R.id.cs_tv_idcard)).getText().toString());
    }

    /**
     * Depth-first search through the view tree; it returns the first WebView in child order, or
     * null when there is none.
     */
    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void deletedAccountCannotLogInAgain() {
        SettingActivity settings = openSettings();
        Ui.tapText(settings.getWindow().getDecorView(), "注销账户");
        // Account deletion is started for a result, and its page is built from that intent.
        UnsubscribeActivity page = Robolectric.buildActivity(UnsubscribeActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        Ui.tap(page.findViewById(R.id.unsubscribe_btn_confirm));
        // The confirming label sits on the dialog's left button.
        Ui.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestServer.waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server deleted the user row, and the app no longer holds a logged-in user.
        assertNull(server.server().store().user("u10001"));
        assertNull(com.android.application.DaowayApplication.getUser_2());
        // Logging in again with the seeded password now fails with the no-such-user error.
        assertEquals("用户不存在", MeTestSupport.logIn(context, MeTestSupport.PHONE, MeTestSupport.PASSWORD));
    }

    @Test
    public void aNewerVersionIsOfferedWhenTheAppStarts() throws Exception {
        // A config was stored on an earlier start; since then a newer version came out.
        com.android.control.user.UserManager.getInstance(context).setConfig(com.hjq.gson.factory.GsonFactory
                .getSingletonGson().fromJson(server.server().store().config(), com.android.bean.Config.class));
        // These properties change the config the store serves from now on, while the app keeps the
        // older copy set just above.
        server.server().store().config().addProperty("isLatestVersion", false);
        server.server().store().config().addProperty("latestVersion", "7.2.0");
        server.server().store().config().addProperty("upgradeContent", "修复问题");
        com.android.application.DaowayApplication.setShowUpgrade(true);
        // Not the first run, and the privacy terms were agreed to then, which lets the app fetch its config.
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        context.getSharedPreferences("config", 0).edit().putString("firstRun", version).commit();
        com.android.application.DaowayApplication.init3SDK();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen finishes by itself once its start-up work is done, and hands over to
        // main.
        TestServer.waitFor(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The dialog's title joins its label with the latestVersion value put into the store.
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("发现新版本7.2.0"));
        assertTrue(MeTestSupport.dialogTexts().contains("修复问题"));

        Ui.tap(MeTestSupport.dialogView(R.id.but_login_confirm));
        // Confirming starts a service on the application, not an activity, so the application's
        // shadow is asked for it.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.android.service.UpdataService.class.getName(), update.getComponent().getClassName());
        main.pause().stop().destroy();
    }

    @Test
    public void onlyTheFaceCheckPageMayUseTheCamera() {
        // Camera permission is granted to the app, so that only the page origin decides whether
        // the request is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        String face = com.android.application.DaowayApplication.BASE_URL + "/daoway/rest/idCardCheck/face/f1";
        CertFaceWebviewActivity web = Robolectric.buildActivity(CertFaceWebviewActivity.class,
                new Intent(context, CertFaceWebviewActivity.class).putExtra("url", face)).setup().get();
        android.webkit.WebChromeClient client = shadowOf(findWebView(web.getWindow().getDecorView())).getWebChromeClient();
        // Two origins are tried: the face page's own, which must be granted, and an outside one,
        // which must not be.
        for (String origin : new String[]{face, "https://example.com/"}) {
            // A one-element array lets the anonymous request record a grant, because a captured
            // local must be effectively final.
            boolean[] granted = {false};
            client.onPermissionRequest(new android.webkit.PermissionRequest() {
                @Override
                public android.net.Uri getOrigin() {
                    return android.net.Uri.parse(origin);
                }

                @Override
                public String[] getResources() {
                    return new String[]{RESOURCE_VIDEO_CAPTURE};
                }

                @Override
                public void grant(String[] resources) {
                    granted[0] = true;
                }

                @Override
                public void deny() {
                }
            });
            // The origin is the assertion message, so a failure names which case went wrong; deny
            // records nothing, so a denial and an unanswered request look the same here.
            assertEquals(origin, origin.equals(face), granted[0]);
        }
    }
}
