package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.net.Uri;
import android.webkit.WebView;

import com.android.daoway.MyPushNotifyClickActivity;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.android.service.MyIntentService;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Push and deep links, QR scan, joining and web pages: a daoway:// link the
 * app is opened with, and a tapped push message, each leading through the welcome screen to the
 * linked page; a coupon QR code scanned from the Me tab; the join page opened in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    @Rule
    public TestServer server = new TestServer();

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = MeTestSupport.logIn(server);
        // Not the first run of this version: the welcome screen goes on to the main screen.
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        context.getSharedPreferences("config", 0).edit().putString("firstRun", version).commit();
    }

    @Test
    public void deepLinkToAnOrderOpensThatOrdersPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("daoway://order/openDetail/o9101"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();

        // The welcome screen hands the link to the service and goes on to the main screen.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(MyIntentService.class, service).create().handleIntent();
        TestServer.waitFor(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Once the main screen is up, the link opens the order.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        TestServer.waitFor(() -> {
            // The service checks every 100 ms whether the welcome screen is gone.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(main).peekNextStartedActivity() != null
                && OrderDetailsActivity.class.getName().equals(
                        shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        });
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals("o9101", order.getStringExtra("myOrderId"));
        controller.pause().stop().destroy();

        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get();
        TestServer.waitFor(() -> Ui.texts(page.getWindow().getDecorView()).contains("洁净家政"));
    }

    @Test
    public void pushClickOpensTheWelcomeScreenThenItsTarget() {
        Intent tap = new Intent(context, MyPushNotifyClickActivity.class);
        tap.putExtra("body", "{\"body\":{\"after_open\":\"go_custom\"},"
                + "\"extra\":{\"click_url\":\"daoway://order/openDetail/o9102\"}}");
        MyPushNotifyClickActivity push = Robolectric.buildActivity(MyPushNotifyClickActivity.class, tap).setup().get();

        // Robolectric hands back the started screens latest first.
        Intent target = shadowOf(push).getNextStartedActivity();
        Intent welcome = shadowOf(push).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(OrderDetailsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("o9102", target.getStringExtra("myOrderId"));
    }

    /** The main screen on the Me tab. */
    private ActivityController<MainActivity> openMeTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.tap(controller.get().findViewById(R.id.main_btn_5));
        TestServer.waitFor(() -> controller.get().findViewById(R.id.me_image_qrcode) != null);
        return controller;
    }

    @Test
    public void scannedCouponCodeFromTheMeTabIsExchanged() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = openMeTab();
        MainActivity main = controller.get();
        Ui.tap(main.findViewById(R.id.me_image_qrcode));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The scanner stand-in returns the code it is given.
        scan.putExtra(CaptureActivity.RESULT_KEY, "QR6688");
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("兑换成功"));
        assertEquals(2, server.server().store().table("userCoupons").stream()
                .filter(row -> "u10001".equals(row.get("userId").getAsString())).count());
        controller.pause().stop().destroy();
    }

    @Test
    public void joiningAsTechnicianOpensItsWebPage() {
        ActivityController<MainActivity> controller = openMeTab();
        MainActivity main = controller.get();
        Ui.tap(main.findViewById(R.id.me_layout_tech));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerWebviewActivity.class.getName(), page.getComponent().getClassName());

        BannerWebviewActivity web = Robolectric.buildActivity(BannerWebviewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.banner_webview);
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://www.myapp.example/activity/joinTech/index.html"));
        // Until the page names itself the title stays blank, and no reload button shows.
        java.util.List<String> texts = Ui.texts(web.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains("标题") || texts.contains("刷新"));
        controller.pause().stop().destroy();
    }

    @Test
    public void webPageGetsTheLoginOnlyFromTheAppsOwnHost() {
        String own = com.android.application.DaowayApplication.BASE_URL + "/activity/page.html";
        for (String url : new String[]{own, "https://example.com/page"}) {
            Intent page = new Intent(context, BannerWebviewActivity.class).putExtra("url", url);
            WebView view = Robolectric.buildActivity(BannerWebviewActivity.class, page).setup().get()
                    .findViewById(R.id.banner_webview);
            // The page asks for the user's login details.
            ((BannerWebviewActivity.JavascriptInterface) shadowOf(view).getJavascriptInterface("app")).getUserInfo();
            ShadowLooper.idleMainLooper();
            String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
            assertEquals(url, url.equals(own), cookie != null && cookie.contains("token="));
            assertEquals(url, url.equals(own), shadowOf(view).getLastLoadedUrl().startsWith("javascript:userInfo"));
        }
    }
}
