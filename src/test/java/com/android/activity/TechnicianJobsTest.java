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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Technicians (J7, J8, J32): the appoint tab's nearby list and its filter, a technician's page,
 * favouriting with a note, blocking, and the browsing history, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicianJobsTest {

    private static final String PHONE = "13800138000";

    @Rule
    public TestServer server = new TestServer();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The chosen service location: 望京花园 in 北京.
        JsonObject row = server.server().store().find("communities", "id", "c1001");
        Community community = GsonFactory.getSingletonGson().fromJson(row, Community.class);
        CommunityManager.getInstance(context).setSupermarketInfoAndChange(community);
        logIn();
    }

    @After
    public void tearDown() {
        // The settings object lives in a singleton that outlasts the test.
        UserManager.getInstance(context).setConfig(null);
    }

    private void logIn() {
        String code = server.server().store().sendCode(PHONE);
        User[] user = new User[1];
        UserManager.getInstance(context).loginForVerify(PHONE, code, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User u) {
                user[0] = u;
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {
                throw new AssertionError("login failed: " + msg);
            }
        });
        await(() -> user[0] != null && UserManager.getInstance(context).getUserInfo() != null);
    }

    @Test
    public void appointTabListsNearbyTechniciansAndTheFilterNarrowsThem() {
        MainActivity main = openAppointList();

        List<String> names = shown(main.getWindow().getDecorView(), R.id.item_appoint_technician_tv_name);
        assertEquals(List.of("王阿姨", "李师傅", "张技师"), names);

        // The "女" tab button filters on the technician's sex.
        click(main.findViewById(R.id.appoint_technician_list_tab_btn2));
        await(() -> shown(main.getWindow().getDecorView(), R.id.item_appoint_technician_tv_name).size() == 2);
        assertEquals(List.of("王阿姨", "张技师"),
                shown(main.getWindow().getDecorView(), R.id.item_appoint_technician_tv_name));

        // A category tab shows the technicians of that category only.
        View root = main.getWindow().getDecorView();
        List<String> tabs = shown(root, R.id.iat_tv_name);
        assertEquals("精选", tabs.get(0));
        assertTrue(tabs.toString(), tabs.containsAll(List.of("保洁", "按摩", "维修")));
        click(buttonWithText(main.findViewById(R.id.appoint_technician_tab_recyclerview), "按摩"));
        await(() -> shown(root, R.id.item_appoint_technician_tv_name).equals(List.of("李师傅", "张技师")));
    }

    @Test
    public void mapShowsTheTechniciansAroundTheCommunityAndTheirCard() {
        // With the app's settings loaded the tab opens on the map.
        UserManager.getInstance(context).setConfig(new com.android.bean.Config());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_btn_3));
        BaiduMap map = ((MapView) main.findViewById(R.id.location_mapview)).getMap();
        LatLngBounds china = new LatLngBounds(new LatLng(54, 135), new LatLng(18, 73));
        await(() -> technicianMarkers(map, china).contains("d7001"));
        // The markers follow the visible part of the map, around 望京花园; none in 上海.
        assertFalse(technicianMarkers(map, china).contains("d7004"));

        for (Marker marker : map.getMarkersInBounds(china)) {
            if ("d7001".equals(marker.getExtraInfo().getString("dwid"))) {
                map.performMarkerClick(marker);
            }
        }
        awaitOn(main.getWindow().getDecorView(), () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("王阿姨"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("评论120 好评99%"));
    }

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
    public void technicianPageShowsNameScoreAndPrices() {
        MainActivity main = openAppointList();
        clickRow(main.getWindow().getDecorView(), "王阿姨");

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TechnicianInfosActivity.class.getName(), next.getComponent().getClassName());
        TechnicianInfosActivity page = Robolectric.buildActivity(TechnicianInfosActivity.class, next).setup().get();
        View root = page.getWindow().getDecorView();

        awaitOn(root, () -> texts(root).contains("日常保洁3小时") && texts(root).contains("4.9分"));
        // The details came encrypted for the app's key: the app now holds the server's key.
        assertNotNull(com.android.application.DaowayApplication.getServerPublicKey());
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("王阿姨"));
        assertTrue(texts.toString(), texts.contains("深度保洁"));
        assertTrue(texts.toString(), texts.contains("150"));
    }

    @Test
    public void qualificationsShowTheTechniciansPapers() {
        TechnicianInfosActivity page = openTechnician("d7001");
        View papers = page.findViewById(R.id.technician_info_rz_layout);
        awaitOn(page.getWindow().getDecorView(), papers::isShown);
        Ui.tap(papers);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TechQualificationsActivity.class.getName(), next.getComponent().getClassName());
        TechQualificationsActivity shown = Robolectric.buildActivity(TechQualificationsActivity.class, next).setup().get();
        View root = shown.getWindow().getDecorView();
        awaitOn(root, () -> texts(root).contains("洁净家政服务有限公司"));
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("王阿姨 女 1301**********2021", "已投保服务保险")));
    }

    @Test
    public void routeMapShowsHowTheTravelFeeIsCharged() {
        // The app's settings are loaded (the route map opens only then).
        UserManager.getInstance(context).setConfig(new com.android.bean.Config());
        TechnicianInfosActivity page = openTechnician("d7002");
        View distance = page.findViewById(R.id.technician_info_text_distance);
        awaitOn(page.getWindow().getDecorView(), distance::isShown);
        Ui.tap(distance);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TechMapRouteActivity.class.getName(), next.getComponent().getClassName());
        TechMapRouteActivity map = Robolectric.buildActivity(TechMapRouteActivity.class, next).setup().get();
        View root = map.getWindow().getDecorView();
        // "计费规则" unfolds the rules (a second tap when they showed unfolded and empty).
        Ui.tap(map.findViewById(R.id.tmr_btn_rules));
        if (!map.findViewById(R.id.tmr_rules_recyclerview).isShown()) {
            Ui.tap(map.findViewById(R.id.tmr_btn_rules));
        }
        awaitOn(root, () -> texts(root).contains("白天 08:00-20:00"));
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("3公里内", "免费", "夜间 20:00-次日08:00", "3元/公里")));
    }

    @Test
    public void rankingsRowOpensTheRankingTheTechnicianIsOn() {
        TechnicianInfosActivity page = openTechnician("d7002");
        View root = page.getWindow().getDecorView();
        awaitOn(root, () -> texts(root).contains("北京按摩推拿好评榜第1名"));
        Ui.tapText(root, "北京按摩推拿好评榜第1名");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TechRankingsActivity.class.getName(), next.getComponent().getClassName());
        TechRankingsActivity ranking = Robolectric.buildActivity(TechRankingsActivity.class, next).setup().get();
        View rankingRoot = ranking.getWindow().getDecorView();
        awaitOn(rankingRoot, () -> texts(rankingRoot).contains("李师傅"));
        // The men's ranking of the category: the woman technician is on another one.
        assertFalse(texts(rankingRoot).toString(), texts(rankingRoot).contains("张技师"));
    }

    @Test
    public void favouritingAddsTheTechnicianToTheFavouritesWithANote() {
        TechnicianInfosActivity page = openTechnician("d7002");

        click(page.findViewById(R.id.technician_info_btn_favorite));
        awaitOn(page.getWindow().getDecorView(),
                () -> "已关注".equals(((TextView) page.findViewById(R.id.technician_info_tv_favorite)).getText().toString()));

        // The "followed" toast offers a note.
        PopupWindow toast = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(toast.getContentView().findViewById(R.id.tft_btn_note));
        Dialog noteDialog = ShadowDialog.getLatestDialog();
        ((EditText) noteDialog.findViewById(R.id.tfn_et_note)).setText("周末有空");
        click(noteDialog.findViewById(R.id.tfn_btn_submit));
        await(() -> !noteDialog.isShowing());

        Intent intent = new Intent(context, MyCollectionActivity.class).putExtra("tabSelectedIndex", 1);
        Activity forward = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup().get();
        Intent cart = shadowOf(forward).getNextStartedActivity();
        Activity favourites = Robolectric.buildActivity(MyCartActivity.class, cart).setup().get();
        View root = favourites.getWindow().getDecorView();
        await(() -> shown(root, R.id.item_appoint_technician_tv_name).contains("李师傅"));
        assertEquals(List.of("周末有空"), shown(root, R.id.item_tech_tv_favorite_note));
    }

    @Test
    public void blockingRemovesTheTechnicianFromTheNearbyListUntilUnblocked() {
        TechnicianInfosActivity page = openTechnician("d7001");
        click(page.findViewById(R.id.technician_info_tv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tim_btn_shield));
        await(() -> !server.server().store().table("techBlacklist").isEmpty());

        MainActivity main = openAppointList();
        assertEquals(List.of("李师傅", "张技师"), shown(main.getWindow().getDecorView(), R.id.item_appoint_technician_tv_name));

        // Me → settings → blocked technicians lists them and can lift the block.
        TechShieldActivity shield = Robolectric.buildActivity(TechShieldActivity.class).setup().get();
        View root = shield.getWindow().getDecorView();
        await(() -> !shown(root, R.id.item_shield_tv_name).isEmpty());
        assertEquals(List.of("王阿姨"), shown(root, R.id.item_shield_tv_name));
        click(root.findViewWithTag("d7001"));
        await(() -> server.server().store().table("techBlacklist").isEmpty());

        MainActivity again = openAppointList();
        assertTrue(shown(again.getWindow().getDecorView(), R.id.item_appoint_technician_tv_name).contains("王阿姨"));
    }

    @Test
    public void historyListsTheTechniciansViewedNewestFirst() {
        openTechnician("d7001");
        openTechnician("d7003");

        PreviewHistoryActivity history = Robolectric.buildActivity(PreviewHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        await(() -> shown(root, R.id.item_appoint_technician_tv_name).size() == 2);
        assertEquals(List.of("张技师", "王阿姨"), shown(root, R.id.item_appoint_technician_tv_name));
    }

    @Test
    public void itemHistoryListsTheItemsViewed() {
        Intent intent = new Intent(context, ServicePriceDetailsActivity.class).putExtra("id", "p9002");
        ServicePriceDetailsActivity item = Robolectric.buildActivity(ServicePriceDetailsActivity.class, intent).setup().get();
        awaitOn(item.getWindow().getDecorView(), () -> texts(item.getWindow().getDecorView()).contains("深度保洁"));

        PreviewHistoryActivity history = Robolectric.buildActivity(PreviewHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        Ui.tap(history.findViewById(R.id.ph_tv_tab_price));
        awaitOn(root, () -> texts(root).contains("深度保洁"));
        assertFalse(texts(root).toString(), texts(root).contains("日常保洁3小时"));
    }

    @Test
    public void unfollowingTakesTheTechnicianOffTheFavourites() {
        TechnicianInfosActivity page = openTechnician("d7002");
        TextView follow = page.findViewById(R.id.technician_info_tv_favorite);
        click(page.findViewById(R.id.technician_info_btn_favorite));
        awaitOn(page.getWindow().getDecorView(), () -> "已关注".contentEquals(follow.getText()));

        click(page.findViewById(R.id.technician_info_btn_favorite));
        awaitOn(page.getWindow().getDecorView(), () -> "关注".contentEquals(follow.getText()));
        assertTrue(server.server().store().table("techFavorites").isEmpty());
        assertFalse(shown(page.getWindow().getDecorView(), R.id.technician_info_tv_favorite_num).contains("(1人已关注)"));
    }

    @Test
    public void deletingSelectedHistoryKeepsTheOthers() {
        openTechnician("d7001");
        openTechnician("d7002");
        openTechnician("d7003");
        PreviewHistoryActivity history = Robolectric.buildActivity(PreviewHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        await(() -> shown(root, R.id.item_appoint_technician_tv_name).size() == 3);

        // Edit mode: select all, then leave 张技师 out, and delete.
        click(history.findViewById(R.id.ph_title_btn_delete));
        click(history.findViewById(R.id.ph_tv_selected_all));
        clickRow(root, "张技师");
        click(history.findViewById(R.id.ph_btn_delete));
        click(buttonWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除"));

        awaitOn(root, () -> shown(root, R.id.item_appoint_technician_tv_name).equals(List.of("张技师")));
        assertEquals(1, server.server().store().table("techHistory").size());
    }

    // ---- helpers ----

    private static View buttonWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen on the technicians tab, switched to the list and loaded. */
    private MainActivity openAppointList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_btn_3));
        await(() -> main.findViewById(R.id.my_order_tv_change_list) != null);
        click(main.findViewById(R.id.my_order_tv_change_list));
        await(() -> !shown(main.getWindow().getDecorView(), R.id.item_appoint_technician_tv_name).isEmpty());
        return main;
    }

    /** A technician's page opened by id, once its details have loaded. */
    private TechnicianInfosActivity openTechnician(String dwid) {
        Intent intent = new Intent(context, TechnicianInfosActivity.class).putExtra("technicianId", dwid);
        TechnicianInfosActivity page = Robolectric.buildActivity(TechnicianInfosActivity.class, intent).setup().get();
        String name = server.server().store().find("technicians", "dwid", dwid).get("name").getAsString();
        await(() -> texts(page.getWindow().getDecorView()).contains(name));
        return page;
    }

    /** A tap by a user: a moment after the last one, so it is not taken for a double tap. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Waits for the condition; a failure tells what the screen shows. */
    private static void awaitOn(View root, java.util.function.BooleanSupplier condition) {
        try {
            await(condition);
        } catch (AssertionError e) {
            throw new AssertionError("screen shows " + texts(root), e);
        }
    }

    /** Like TestServer.waitFor, but the screens' clock also moves on, for their delayed posts. */
    private static void await(java.util.function.BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void clickRow(View root, String name) {
        for (TextView tv : find(root, R.id.item_appoint_technician_tv_name)) {
            if (name.contentEquals(tv.getText())) {
                View row = tv;
                while (row.getId() != R.id.item_tech_layout) {
                    row = (View) row.getParent();
                }
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Texts of the shown views with the id, top to bottom. */
    private static List<String> shown(View root, int id) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (TextView tv : find(root, id)) {
            if (tv.isShown()) {
                out.add(tv.getText().toString());
            }
        }
        return out;
    }

    private static List<TextView> find(View view, int id) {
        List<TextView> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(find(group.getChildAt(i), id));
            }
        }
        return out;
    }

    /** Texts shown on the screen, laid out tall enough that its lists show every row. */
    private static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return textsOf(root);
    }

    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(textsOf(group.getChildAt(i)));
            }
        }
        return out;
    }
}
