/*
 * Drives the app's technician screens under Robolectric against the TestServer rule's store. Each
 * test builds real activities, taps views through the Ui helper, and checks both the texts on
 * screen and the rows the store holds. setUp clears the UserManager settings, makes community
 * c1001 current and logs in by verification code, so every test starts signed in at that
 * community; tearDown clears the settings again. Moving between screens works by taking the next
 * started intent from an activity's shadow and building the target activity from it. All waiting
 * goes through await, which advances the main looper 50 ms per poll inside TestServer.waitFor;
 * awaitOn adds the screen's texts to a failure.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.JsonObject;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.ToIntFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Technicians: the appoint tab's nearby list and its filter, a technician's page
 * and qualifications, booking from it, favouriting with a note, blocking, and the browsing history,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TechnicianJobsTest {

    /**
     * Phone number logIn asks the store to issue a verification code for, then logs in with.
     */
    private static final String PHONE = "13800138000";
    /**
     * Every technician name the tests look for; names() keeps only texts equal to one of these, so
     * each list check compares against names from this list, in screen order.
     */
    private static final List<String> TECHNICIANS = List.of("王阿姨", "李师傅", "张技师", "赵师傅");
    /** Made-up default words that must not stand where labels or data belong. */
    private static final List<String> PLACEHOLDERS =
            List.of("标题", "名称", "详情", "说明", "价格", "评分", "按钮", "数量", "标签", "单位");

    /**
     * JUnit makes a new test instance, and so a new rule, for each test; its store is read for
     * seed rows and checked for the rows the app writes.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * The Robolectric application, set in setUp and used for the app's singletons and for display
     * density.
     */
    private Context context;

    /**
     * Login comes last, so a test's first screen finds both the chosen community and a signed-in
     * user.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The settings object lives in a singleton that outlasts other tests: start without it.
        UserManager.getInstance(context).setConfig(null);
        // The chosen service location: 望京花园 in 北京.
        JsonObject row = server.server().store().find("communities", "id", "c1001");
        // Turns the stored community row into the app's Community bean with the GsonFactory
        // singleton Gson.
        Community community = GsonFactory.getSingletonGson().fromJson(row, Community.class);
        // Hands the community to the CommunityManager singleton; the nearby list and map checks
        // below are made around this community.
        CommunityManager.getInstance(context).setSupermarketInfoAndChange(community);
        logIn();
    }

    @After
    public void tearDown() {
        // The settings object lives in a singleton that outlasts the test.
        UserManager.getInstance(context).setConfig(null);
    }

    /**
     * Logs in as a user does: the store issues a code for PHONE and loginForVerify sends it back
     * with the number.
     */
    private void logIn() {
        String code = server.server().store().sendCode(PHONE);
        // A one-element array lets the anonymous listener hand the user back to this method.
        User[] user = new User[1];
        UserManager.getInstance(context).loginForVerify(PHONE, code, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User u) {
                user[0] = u;
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {
                // A refused login becomes an AssertionError carrying the message.
                throw new AssertionError("login failed: " + msg);
            }
        });
        // Waits for both the listener's user and UserManager's stored user info before any test
        // builds a screen.
        await(() -> user[0] != null && UserManager.getInstance(context).getUserInfo() != null);
    }

    @Test
    public void appointTabListsNearbyTechniciansAndTheFilterNarrowsThem() {
        MainActivity main = openAppointList();
        View root = main.getWindow().getDecorView();
        // equals checks order as well as content, and that the fourth name in TECHNICIANS is not
        // listed.
        await(() -> names(root).equals(List.of("王阿姨", "李师傅", "张技师")));

        // The "女" tab button filters on the technician's sex.
        Ui.tap(main.findViewById(R.id.appoint_technician_list_tab_btn2));
        // The two left keep their places from the unfiltered list, first and third.
        await(() -> names(root).equals(List.of("王阿姨", "张技师")));

        // A category tab shows the technicians of that category only.
        List<String> tabs = Ui.texts(main.findViewById(R.id.appoint_technician_tab_recyclerview));
        // Only the first tab is checked by position; the other categories only by presence, so
        // their order may change.
        assertEquals("精选", tabs.get(0));
        assertTrue(tabs.toString(), tabs.containsAll(List.of("保洁", "按摩", "维修")));
        // The expected result below includes a name the sex filter had removed, so the category
        // tab must not keep the earlier filter.
        Ui.tapText(main.findViewById(R.id.appoint_technician_tab_recyclerview), "按摩");
        await(() -> names(root).equals(List.of("李师傅", "张技师")));
    }

    @Test
    public void filterSheetShowsItsOptionsAndAnAgePresetNarrowsTheList() {
        MainActivity main = openAppointList();
        View root = main.getWindow().getDecorView();
        Ui.tap(main.findViewById(R.id.appoint_technician_list_tab_btn4));
        // Read right after the tap with no wait between, so the tap itself must create and show
        // the sheet.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Waits until the age presets are drawn before reading all the sheet's texts.
        await(() -> Ui.texts(sheet).contains("≤30岁"));

        List<String> texts = Ui.texts(sheet);
        assertTrue(texts.toString(), texts.containsAll(List.of("技师性别", "不限", "女", "男",
                "≤30岁", "≤35岁", "≤40岁", "≥160cm", "≥170cm", "≥180cm", "重置", "确定")));
        assertNoPlaceholder(texts);

        // Up to 30 years old: only 张技师 (29).
        Ui.tapText(sheet, "≤30岁");
        Ui.tapText(sheet, "确定");
        // One name is left, so the chosen age preset has reached the list behind the sheet.
        await(() -> names(root).equals(List.of("张技师")));
    }

    @Test
    public void theDistanceBarDragsFromTheDistanceItShows() {
        MainActivity main = openAppointList();
        Ui.tap(main.findViewById(R.id.appoint_technician_list_tab_btn4));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView title = sheet.findViewById(R.id.dtf_tv_distance_title);
        View bar = sheet.findViewById(R.id.dtf_distance_seekbar);
        // The width must be positive before touches are placed: before layout it is 0 and the
        // track length below would come out negative.
        awaitOn(sheet, () -> "技师距离 (≤30km)".contentEquals(title.getText()) && bar.getWidth() > 0);

        // The upper thumb stands at 30 on the 0..100 km track, inset 15dp at each end; drag it to 50.
        float inset = 15 * context.getResources().getDisplayMetrics().density;
        // Worked example: at xhdpi the density is 2, so inset is 30 px; with a 600 px bar the
        // track is 540 px, the 30 km point sits at 30 + 162 = 192 px and the 50 km point at 30 +
        // 270 = 300 px.
        float track = bar.getWidth() - 2 * inset;
        // All three events share this y, three quarters down the bar, so the drag is purely
        // horizontal.
        float y = bar.getHeight() * 3 / 4f;
        // One down time for all three events, with event times 100 ms apart, as in a single real
        // drag.
        long now = SystemClock.uptimeMillis();
        // The press lands on the 30% point of the track, where the upper thumb stands.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, inset + track * 0.3f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, inset + track * 0.5f, y, 0));
        // The release is at the same x as the last move, so the thumb stops at 50% of the track.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, inset + track * 0.5f, y, 0));
        // 50% of the 0..100 km track must read as 50 km in the title.
        awaitOn(sheet, () -> "技师距离 (≤50km)".contentEquals(title.getText()));
    }

    @Test
    public void mapShowsTheTechniciansAroundTheCommunityAndTheirCard() {
        // With the app's settings loaded the tab opens on the map.
        UserManager.getInstance(context).setConfig(new com.android.bean.Config());
        // Built after setConfig, since the tab opens on the map only with settings loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_3));
        BaiduMap map = ((MapView) main.findViewById(R.id.location_mapview)).getMap();
        // Bounds spanning latitudes 18..54 and longitudes 73..135, wide enough that which markers
        // show depends on the app, not on this box.
        LatLngBounds china = new LatLngBounds(new LatLng(54, 135), new LatLng(18, 73));
        // d7001 is the dwid stored in a marker's extras; markers without one are skipped by
        // technicianMarkers.
        await(() -> technicianMarkers(map, china).contains("d7001"));
        // The markers follow the visible part of the map, around 望京花园; none in 上海.
        assertFalse(technicianMarkers(map, china).contains("d7004"));

        // Every marker carrying d7001 is clicked; the loop does not stop at the first match.
        for (Marker marker : map.getMarkersInBounds(china)) {
            // Unlike technicianMarkers, this reads extras without a null check, so any marker in
            // the bounds needs extras here.
            if ("d7001".equals(marker.getExtraInfo().getString("dwid"))) {
                map.performMarkerClick(marker);
            }
        }
        // The null check guards the texts call until the marker click's card dialog exists.
        awaitOn(main.getWindow().getDecorView(), () -> ShadowDialog.getLatestDialog() != null
                && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("王阿姨"));
        List<String> card = Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Comment count and rating must show as one text in the card.
        assertTrue(card.toString(), card.contains("评论120 好评99%"));
        assertNoPlaceholder(card);
    }

    /**
     * Collects the dwid of each marker in the bounds, in the map's order; markers with no extras
     * or no dwid are left out.
     */
    private static List<String> technicianMarkers(BaiduMap map, LatLngBounds bounds) {
        List<String> dwids = new ArrayList<>();
        for (Marker marker : map.getMarkersInBounds(bounds)) {
            if (marker.getExtraInfo() != null && marker.getExtraInfo().getString("dwid") != null) {
                dwids.add(marker.getExtraInfo().getString("dwid"));
            }
        }
        return dwids;
    }

    @Test
    public void technicianPageShowsNameScoreAndPricesAndQualifications() {
        TechnicianInfosActivity page = openTechnician("王阿姨");
        // The pager keeps neighbouring pages loaded, so all lookups go through the page actually
        // shown.
        View root = shownPage(page);
        scrollToPrices(root);
        // Both the price item and the score must appear before the page counts as loaded.
        awaitOn(root, () -> Ui.texts(root).contains("日常保洁3小时") && Ui.texts(root).contains("4.9分"));
        // The details came encrypted for the app's key: the app now holds the server's key.
        assertNotNull(com.android.application.DaowayApplication.getServerPublicKey());
        List<String> texts = Ui.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("王阿姨", "深度保洁", "150", "服务态度")));
        assertNoPlaceholder(texts);

        // The qualification row opens the technician's papers, each section titled.
        Ui.tapText(root, "营业执照");
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees the
        // next one.
        Intent next = shadowOf(page).getNextStartedActivity();
        // The papers screen gets the technician through the name extra.
        assertEquals("王阿姨", next.getStringExtra("name"));
        // Built from the very intent the qualification row started.
        Activity qualify = Robolectric.buildActivity(TechQualificationsActivity.class, next).setup().get();
        View docs = qualify.getWindow().getDecorView();
        awaitOn(docs, () -> Ui.texts(docs).contains("洁净家政服务有限公司"));
        assertTrue(Ui.texts(docs).toString(), Ui.texts(docs).containsAll(
                List.of("身份认证", "王阿姨 女 1301**********2021", "已投保服务保险")));
        assertNoPlaceholder(Ui.texts(docs));
    }

    /**
     * Native graphics mode makes bitmaps hold real pixels, which the centre-pixel comparison
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qualificationsShowTheHealthCertificateTheServerServes() throws Exception {
        TechnicianInfosActivity page = openTechnician("王阿姨");
        Ui.tapText(shownPage(page), "营业执照");
        Activity qualify = Robolectric.buildActivity(TechQualificationsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Her 健康证 shows the stand-in's picture (its centre drawn as in the file), not the error image.
        byte[] file = Files.readAllBytes(Paths.get("stubs/server/static/tech/d7001-health.jpg"));
        // The same file the store serves, read from the working directory, decoded as the expected
        // picture.
        Bitmap served = BitmapFactory.decodeByteArray(file, 0, file.length);
        // One centre pixel is compared instead of whole bitmaps, whose sizes may differ after the
        // ImageView loads the picture.
        ToIntFunction<Bitmap> centre = b -> b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        ImageView health = qualify.findViewById(R.id.qualify_iv_health_photo);
        // isShown comes first and instanceof guards the cast, since any other kind of drawable in
        // the view cannot be compared.
        awaitOn(qualify.getWindow().getDecorView(), () -> health.isShown()
                && health.getDrawable() instanceof BitmapDrawable
                && centre.applyAsInt(((BitmapDrawable) health.getDrawable()).getBitmap()) == centre.applyAsInt(served));
    }

    @Test
    public void aTechnicianWithoutScoresShowsNoScoreBlock() {
        TechnicianInfosActivity page = openTechnician("张技师");
        View root = shownPage(page);
        scrollToPrices(root);
        // Waits for this technician's own price item, so the page and its list have loaded.
        awaitOn(root, () -> Ui.texts(root).contains("全身推拿60分钟"));
        // Without scores, the page must still show no placeholder words.
        assertNoPlaceholder(Ui.texts(root));
    }

    @Test
    public void routeMapShowsHowTheTravelFeeIsCharged() {
        // The app's settings are loaded (the route map opens only then).
        UserManager.getInstance(context).setConfig(new com.android.bean.Config());
        TechnicianInfosActivity page = openTechnician("李师傅");
        View distance = shownPage(page).findViewById(R.id.technician_info_text_distance);
        // The distance text is tapped only once it is shown.
        awaitOn(page.getWindow().getDecorView(), distance::isShown);
        Ui.tap(distance);
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity below then
        // takes it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        // The distance tap must open the route map, checked by the started component's class name.
        assertEquals(TechMapRouteActivity.class.getName(), next.getComponent().getClassName());
        TechMapRouteActivity map = Robolectric.buildActivity(TechMapRouteActivity.class, next).setup().get();
        View root = map.getWindow().getDecorView();
        // "计费规则" unfolds the rules (a second tap when they showed unfolded and empty).
        Ui.tap(map.findViewById(R.id.tmr_btn_rules));
        if (!map.findViewById(R.id.tmr_rules_recyclerview).isShown()) {
            Ui.tap(map.findViewById(R.id.tmr_btn_rules));
        }
        // Waits until the rules list has been filled in.
        awaitOn(root, () -> Ui.texts(root).contains("白天 08:00-20:00"));
        // Every rule text is compared as a whole string.
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).containsAll(List.of("3公里内", "免费", "夜间 20:00-次日08:00", "3元/公里")));
    }

    @Test
    public void rankingsRowOpensTheRankingTheTechnicianIsOn() {
        TechnicianInfosActivity page = openTechnician("李师傅");
        View root = shownPage(page);
        // Waits for the ranking row, whose text is also what is tapped next.
        awaitOn(root, () -> Ui.texts(root).contains("北京按摩推拿好评榜第1名"));
        Ui.tapText(root, "北京按摩推拿好评榜第1名");
        Intent next = shadowOf(page).getNextStartedActivity();
        // The ranking row must open the ranking screen.
        assertEquals(TechRankingsActivity.class.getName(), next.getComponent().getClassName());
        TechRankingsActivity ranking = Robolectric.buildActivity(TechRankingsActivity.class, next).setup().get();
        View rankingRoot = ranking.getWindow().getDecorView();
        // Waits until the ranking lists the technician the page was for.
        awaitOn(rankingRoot, () -> Ui.texts(rankingRoot).contains("李师傅"));
        // The men's ranking of the category: the woman technician is on another one.
        assertFalse(Ui.texts(rankingRoot).toString(), Ui.texts(rankingRoot).contains("张技师"));
    }

    @Test
    public void favouritingAddsTheTechnicianToTheFavouritesWithANote() {
        TechnicianInfosActivity page = openTechnician("李师傅");

        Ui.tap(page.findViewById(R.id.technician_info_btn_favorite));
        // Reads the texts of the button alone, so the same text elsewhere on the page cannot
        // satisfy the wait.
        awaitOn(page.getWindow().getDecorView(), () -> Ui.texts(page.findViewById(R.id.technician_info_btn_favorite)).contains("已关注"));

        // The "followed" toast offers a note.
        PopupWindow toast = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup is read from the application's shadow as its latest popup window.
        Ui.tap(toast.getContentView().findViewById(R.id.tft_btn_note));
        // Read right after the tap, so the note dialog must be the newest dialog.
        Dialog noteDialog = ShadowDialog.getLatestDialog();
        ((EditText) noteDialog.findViewById(R.id.tfn_et_note)).setText("周末有空");
        Ui.tap(noteDialog.findViewById(R.id.tfn_btn_submit));
        // The dialog closing is the only sign awaited before moving on to the follows list.
        await(() -> !noteDialog.isShowing());

        // More → my follows lists the technician with the note.
        Ui.tap(page.findViewById(R.id.technician_info_tv_more));
        // Taps the follows entry in the dialog the More tap opened.
        Ui.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我的关注");
        // Two hops: the follows entry starts MyCollectionActivity, whose setup starts
        // MyCartActivity at once; each is built from the intent its predecessor queued.
        Activity forward = Robolectric.buildActivity(MyCollectionActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Activity favourites = Robolectric.buildActivity(MyCartActivity.class, shadowOf(forward).getNextStartedActivity()).setup().get();
        View root = favourites.getWindow().getDecorView();
        await(() -> Ui.texts(root).contains("李师傅"));
        // Checked after the name shows, so the note must be on screen by then.
        assertTrue(Ui.texts(root).contains("周末有空"));
    }

    @Test
    public void blockingRemovesTheTechnicianFromTheNearbyListUntilUnblocked() {
        TechnicianInfosActivity page = openTechnician("王阿姨");
        Ui.tap(page.findViewById(R.id.technician_info_tv_more));
        Ui.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽该技师");
        // Waits on the store, not the screen: the block counts once a techBlacklist row exists.
        await(() -> !server.server().store().table("techBlacklist").isEmpty());

        // A new main screen, so the nearby list is loaded again after the block.
        MainActivity main = openAppointList();
        // The blocked technician is gone and the other two keep their order.
        await(() -> names(main.getWindow().getDecorView()).equals(List.of("李师傅", "张技师")));

        // Me → settings → blocked technicians lists them and can lift the block.
        Ui.tap(main.findViewById(R.id.main_btn_5));
        Ui.tap(main.findViewById(R.id.me_image_setting));
        Activity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Ui.tap(settings.findViewById(R.id.setting_layout_set_tech_shield));
        TechShieldActivity shield = Robolectric.buildActivity(TechShieldActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        View root = shield.getWindow().getDecorView();
        await(() -> names(root).equals(List.of("王阿姨")));
        // The unblock control is found by its tag, the technician's id.
        Ui.tap(root.findViewWithTag("d7001"));
        // Lifting the block must empty the store's blacklist.
        await(() -> server.server().store().table("techBlacklist").isEmpty());

        MainActivity again = openAppointList();
        // contains, not equals: this only checks she is back.
        await(() -> names(again.getWindow().getDecorView()).contains("王阿姨"));
    }

    @Test
    public void historyListsTheTechniciansViewedNewestFirst() {
        // Viewing order sets the expected history order: the second page opened is the newest.
        openTechnician("王阿姨");
        openTechnician("张技师");

        PreviewHistoryActivity history = openHistory();
        View root = history.getWindow().getDecorView();
        // The pager loads the pages beside the one opened with the same requests: they count too.
        awaitOn(root, () -> names(root).containsAll(List.of("张技师", "王阿姨")));
        // Newest first: the later-viewed technician must have the lower index.
        assertTrue(names(root).toString(), names(root).indexOf("张技师") < names(root).indexOf("王阿姨"));

        // A row opens that technician's page again.
        Ui.tapText(root, "王阿姨");
        // A history row is started for a result, so it is read from the for-result queue.
        Intent next = shadowOf(history).getNextStartedActivityForResult().intent;
        // The row passes the technician by id, d7001, rather than by name.
        assertEquals("d7001", next.getStringExtra("technicianId"));
    }

    @Test
    public void itemHistoryListsTheItemsViewed() {
        // An item opened from a technician's price list.
        TechnicianInfosActivity page = openTechnician("王阿姨");
        View prices = shownPage(page);
        scrollToPrices(prices);
        awaitOn(prices, () -> Ui.texts(prices).contains("深度保洁"));
        // Taps the same item the wait above found in the price list.
        Ui.tapText(prices, "深度保洁");
        Intent next = shadowOf(page).getNextStartedActivity();
        ServicePriceDetailsActivity item = Robolectric.buildActivity(ServicePriceDetailsActivity.class, next).setup().get();
        // The item's page is left only after it shows the item's name.
        awaitOn(item.getWindow().getDecorView(), () -> Ui.texts(item.getWindow().getDecorView()).contains("深度保洁"));

        PreviewHistoryActivity history = openHistory();
        View root = history.getWindow().getDecorView();
        // Switches the history to its price tab before checking items.
        Ui.tap(history.findViewById(R.id.ph_tv_tab_price));
        awaitOn(root, () -> Ui.texts(root).contains("深度保洁"));
        // A price shown on the technician's page but never opened must not be listed.
        assertFalse(Ui.texts(root).toString(), Ui.texts(root).contains("日常保洁3小时"));
    }

    @Test
    public void unfollowingTakesTheTechnicianOffTheFavourites() {
        TechnicianInfosActivity page = openTechnician("李师傅");
        View follow = page.findViewById(R.id.technician_info_btn_favorite);
        Ui.tap(follow);
        // Waits on the button's own texts until the follow has taken effect.
        awaitOn(page.getWindow().getDecorView(), () -> Ui.texts(follow).contains("已关注"));

        Ui.tap(follow);
        // List.contains matches whole texts, so 已关注 does not satisfy this wait for the plain 关注
        // text.
        awaitOn(page.getWindow().getDecorView(), () -> Ui.texts(follow).contains("关注"));
        // Checked right after the label flips, with no wait on the store.
        assertTrue(server.server().store().table("techFavorites").isEmpty());
        // The follower count text must be gone once nobody follows.
        assertFalse(Ui.texts(follow).contains("(1人已关注)"));
    }

    @Test
    public void deletingSelectedHistoryKeepsTheOthers() {
        openTechnician("王阿姨");
        openTechnician("李师傅");
        openTechnician("张技师");
        PreviewHistoryActivity history = openHistory();
        View root = history.getWindow().getDecorView();
        // All three viewed pages must be listed before editing starts.
        await(() -> names(root).size() == 3);

        // Edit mode: select all, then leave 张技师 out, and delete.
        Ui.tap(history.findViewById(R.id.ph_title_btn_delete));
        Ui.tap(history.findViewById(R.id.ph_tv_selected_all));
        // After select all, tapping a row deselects that row, leaving it out of the deletion.
        Ui.tapText(root, "张技师");
        Ui.tap(history.findViewById(R.id.ph_btn_delete));
        // The deletion runs only after the confirm dialog's button is tapped.
        Ui.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除");

        // The unselected row is the only one left on screen.
        awaitOn(root, () -> names(root).equals(List.of("张技师")));
        // The store must agree with the screen: exactly one history row remains.
        assertEquals(1, server.server().store().table("techHistory").size());
    }

    @Test
    public void bookNowOnTheTechniciansPageBooksHerFirstItem() throws Exception {
        TechnicianInfosActivity page = openTechnician("王阿姨");
        View prices = shownPage(page);
        scrollToPrices(prices);
        awaitOn(prices, () -> Ui.texts(prices).contains("日常保洁3小时"));
        // Tapped only after the price list has loaded.
        Ui.tap(page.findViewById(R.id.technician_info_btn_buy));
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        // Book now must open the quick booking screen.
        assertEquals(BuyFastTechActivity.class.getName(), next.getComponent().getClassName());

        BuyFastTechActivity booking = Robolectric.buildActivity(BuyFastTechActivity.class, next).setup().get();
        // The booking sheet is reached through the private mBuyDialog field by reflection;
        // renaming that field makes this test fail with NoSuchFieldException.
        Field field = BuyFastTechActivity.class.getDeclaredField("mBuyDialog");
        field.setAccessible(true);
        Dialog sheet = (Dialog) field.get(booking);
        TextView submit = (TextView) sheet.findViewById(R.id.buy_btn_buy);
        ViewGroup slots = (ViewGroup) sheet.findViewById(R.id.buy_first_time_mtvg);
        // The sheet is ready once the submit text starts with 立即 and the first time-slot group has
        // children.
        awaitOn(sheet.getWindow().getDecorView(), () -> submit.getText().toString().startsWith("立即")
                && slots.getChildCount() > 0);
        // The await below reads this same list object, so the check counts on the table list
        // showing rows added later.
        List<JsonObject> orders = server.server().store().table("orders");
        // The order count before submitting; a new order is detected as growth past it.
        int before = orders.size();
        Ui.tap(submit);
        await(() -> orders.size() > before);

        // The last row is taken as the order just placed.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("d7001", order.get("technicianId").getAsString());
        // The first item of the order must carry the first price's id, p9001.
        assertEquals("p9001", order.getAsJsonArray("items").get(0).getAsJsonObject().get("priceId").getAsString());
    }

    @Test
    public void aShopTechniciansCardShowsTheRankingChip() {
        // Choosing the shop of a massage booking: the shop's first technician is 李师傅.
        Intent intent = new Intent(context, SelectServiceShopActivity.class).putExtra("requestParams",
                "priceId=p9003&quantity=1&appointTime=2030-06-01 10:00&lng=116.4716&lat=39.9961&manualCity=北京&communityId=c1001");
        // The request parameters arrive as one query-style string in the requestParams extra.
        SelectServiceShopActivity shops = Robolectric.buildActivity(SelectServiceShopActivity.class, intent).setup().get();
        View root = shops.getWindow().getDecorView();
        awaitOn(root, () -> Ui.texts(root).contains("李师傅"));
        // Taps the technician photo, which opens the card dialog.
        Ui.tap(shops.findViewById(R.id.ss_tech_iv_photo));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The card must carry the same ranking chip as the technician's page.
        awaitOn(card, () -> Ui.texts(card).contains("北京按摩推拿好评榜第1名"));
    }

    @Test
    public void aTechnicianPageWhoseDetailsFailStopsWaitingForThem() {
        MainActivity main = openAppointList();
        // 王阿姨 leaves the service between the list and the tap: her page's requests fail.
        server.server().store().table("technicians").remove(server.server().store().find("technicians", "dwid", "d7001"));
        // The list still shows her, since it loaded before the row was removed.
        Ui.tapText(main.getWindow().getDecorView(), "王阿姨");
        // Only setup is needed; the checks read the toast and the main looper, not the activity.
        Robolectric.buildActivity(TechnicianInfosActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The failed request must surface as a toast.
        await(() -> "技师不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The page no longer waits for her details every 50 ms: the screens' clock runs out of work.
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    // ---- helpers ----

    /** The main screen on the technicians tab, switched to the list where it opens on the map, loaded. */
    static MainActivity openAppointList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Switches to the technicians tab of a newly built main screen.
        Ui.tap(main.findViewById(R.id.main_btn_3));
        View list = main.findViewById(R.id.my_order_tv_change_list);
        // Waits for whichever comes first, the map's switch-to-list button or listed names, since
        // which one appears depends on the loaded settings.
        await(() -> list.isShown() || !names(root).isEmpty());
        if (list.isShown()) {
            Ui.tap(list);
        }
        // Returns only once the list shows at least one known name.
        awaitOn(root, () -> !names(root).isEmpty());
        return main;
    }

    /** The browsing history, opened from the Me tab's history row. */
    private PreviewHistoryActivity openHistory() {
        // A newly built main screen, so the history row opens the current history.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_5));
        Ui.tap(main.findViewById(R.id.me_layout_my_hostory));
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PreviewHistoryActivity.class, next).setup().get();
    }

    /** A technician's page, opened from the nearby list by tapping the row, once loaded. */
    static TechnicianInfosActivity openTechnician(String name) {
        // A new main screen each call, so each opening goes through a freshly loaded nearby list.
        MainActivity main = openAppointList();
        await(() -> names(main.getWindow().getDecorView()).contains(name));
        Ui.tapText(main.getWindow().getDecorView(), name);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Tapping the row must open the technician's page.
        assertEquals(TechnicianInfosActivity.class.getName(), next.getComponent().getClassName());
        TechnicianInfosActivity page = Robolectric.buildActivity(TechnicianInfosActivity.class, next).setup().get();
        // The page counts as loaded once it shows the tapped name.
        awaitOn(page.getWindow().getDecorView(), () -> Ui.texts(page.getWindow().getDecorView()).contains(name));
        return page;
    }

    /** The technician's page the pager shows (its neighbours stay loaded beside it). */
    static View shownPage(TechnicianInfosActivity page) {
        ViewGroup pager = page.findViewById(R.id.technician_info_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown child is the one whose left edge equals the pager's scroll offset; e.g.
            // with scrollX 720 and pages 720 px wide, the second child is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // No child lined up with the scroll offset.
        throw new AssertionError("no page shown");
    }

    /** Scrolls the technician's page down to its price list, as a user swipes up. */
    private static void scrollToPrices(View shownPage) {
        RecyclerView list = shownPage.findViewById(R.id.pullable_center_view);
        // Waits for an adapter with more than three items before scrolling.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        // The smooth scroll only moves as the main looper advances, which the later awaits do.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** The technicians' names shown under root, top to bottom. */
    private static List<String> names(View root) {
        // Copied, so retainAll changes only this list.
        List<String> names = new ArrayList<>(Ui.texts(root));
        // retainAll keeps screen order and duplicates, so a name shown twice counts twice in the
        // equals checks.
        names.retainAll(TECHNICIANS);
        return names;
    }

    private static void assertNoPlaceholder(List<String> texts) {
        // Fails when any placeholder word is among the texts.
        Ui.assertNoneShown(texts, PLACEHOLDERS);
    }

    /** Waits for the condition; a failure tells what the screen shows. */
    private static void awaitOn(View root, BooleanSupplier condition) {
        try {
            await(condition);
        } catch (AssertionError e) {
            // The screen's texts become the message, with the original failure kept as the cause.
            throw new AssertionError("screen shows " + Ui.texts(root), e);
        }
    }

    /** TestServer.waitFor, with the screens' clock moving on for their delayed posts. */
    static void await(BooleanSupplier condition) {
        // Each poll first runs main-looper work due within the next 50 ms and then checks, so
        // delayed posts and timers advance in 50 ms steps until the condition holds or waitFor
        // stops polling.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
