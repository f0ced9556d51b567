package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Banner;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Home, categories and search against the backend stand-in, in the seeded Beijing
 * community.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeCategorySearchTest {

    @Rule
    public TestServer server = new TestServer();

    private Context context;

    @Before
    public void chooseCommunity() {
        context = RuntimeEnvironment.getApplication();
        Community community = new Gson().fromJson(
                server.server().store().find("communities", "id", "c1001"), Community.class);
        CommunityManager.getInstance(context).setSupermarketInfoAndChange(community);
        // The app keeps the user in singletons; every test starts as a guest.
        UserManager.getInstance(context).logout();
    }

    /**
     * The home tab shows the category icons, the list tabs (with a technician tab for each of
     * the city's technician categories, massage and housekeeping) and the items recommended in the
     * chosen city, no placeholder words; an item opens its page.
     */
    @Test
    public void homeListsCategoriesAndServicesOfTheCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(root).contains("日常保洁3小时"));
        List<String> shown = Ui.texts(root);
        for (String expected : new String[]{"家政保洁", "按摩推拿", "家电维修", "搬家服务", "开锁换锁",
                "全身推拿60分钟", "保洁特惠", "推荐", "推拿", "家政", "更多服务"}) {
            assertTrue(expected + " in " + shown, shown.contains(expected));
        }
        assertNoPlaceholder(shown);
        // The Shanghai shop's item is not offered in Beijing.
        assertFalse(shown.toString(), shown.contains("挂机空调清洗"));

        Ui.tapText(root, "日常保洁3小时");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ServicePriceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9001", next.getStringExtra("id"));
    }

    /**
     * In a city without technicians the home list offers a best-selling tab in place of the
     * technician tabs; it lists the city's items and an item opens its page.
     */
    @Test
    public void homeBestSellingTabOpensAnItem() {
        server.server().store().table("technicians").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(root).contains("日常保洁3小时"));
        Ui.tapText(root, "热销");
        TestServer.waitFor(() -> !Ui.texts(root).contains("更多") && Ui.texts(root).contains("深度保洁"));
        assertNoPlaceholder(Ui.texts(root));
        Ui.tapText(root, "深度保洁");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ServicePriceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9002", next.getStringExtra("id"));
    }

    /** A web banner opens its page, untitled until the page reports a title, without reload. */
    @Test
    public void homeWebBannerOpensItsPage() {
        Intent page = tapSpringBanner();
        assertEquals(BannerWebviewActivity.class.getName(), page.getComponent().getClassName());
        BannerWebviewActivity web = Robolectric.buildActivity(BannerWebviewActivity.class, page).setup().get();
        assertEquals("", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        List<String> shown = Ui.texts(web.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("刷新"));
        assertNoPlaceholder(shown);
    }

    /** A web banner for the spring page is put first on the home screen and tapped; what it starts. */
    private Intent tapSpringBanner() {
        JsonObject banner = new JsonObject();
        banner.addProperty("place", "home");
        banner.addProperty("type", "webpage");
        banner.addProperty("imgUrl", "");
        banner.addProperty("target", "https://www.myapp.example/activity/spring.html");
        server.server().store().table("banners").add(0, banner);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> bannerImage(root, banner.get("target").getAsString()) != null);
        Ui.tap(bannerImage(root, banner.get("target").getAsString()));
        return shadowOf(main).getNextStartedActivity();
    }

    /** A web banner's page asks to share itself, leaving the content empty; the share sheet opens. */
    @Test
    public void homeWebBannerPageSharesWithAnEmptyContent() {
        BannerWebviewActivity web = Robolectric.buildActivity(BannerWebviewActivity.class, tapSpringBanner()).setup().get();
        WebView view = web.findViewById(R.id.banner_webview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "app://banner/share?title=春季特惠&content="
                + "&url=https%3A%2F%2Fwww.myapp.example%2Factivity%2Fspring.html");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(Ui.texts(sheet.getWindow().getDecorView()).contains("微信好友"));
    }

    /** A home banner opens what it names, here a shop. */
    @Test
    public void homeBannerOpensItsTarget() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> shownBanner(root, "s502") != null);
        Ui.tap(shownBanner(root, "s502"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s502", next.getStringExtra("service_id"));
    }

    /** The home's technician tab lists the nearby technicians of its category. */
    @Test
    public void homeTechnicianTabListsTheNearbyTechniciansOfItsCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> shown(root, R.id.home_price_tab_view_2) != null);
        Ui.tap(shown(root, R.id.home_price_tab_view_2));
        TestServer.waitFor(() -> Ui.texts(root).contains("李师傅"));
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).contains("张技师"));
        assertFalse(Ui.texts(root).toString(), Ui.texts(root).contains("王阿姨"));
    }

    /** The shown view whose tag is the home banner with the target, or null. */
    private static View shownBanner(View view, String target) {
        if (view.getTag() instanceof com.android.bean.Banner && view.isShown()
                && target.equals(((com.android.bean.Banner) view.getTag()).getTarget())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownBanner(((ViewGroup) view).getChildAt(i), target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with the id, or null. */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Home: new-user prices are shown to a user without orders, not to one who has ordered. */
    @Test
    public void homeShowsNewUserPricesOnlyBeforeTheFirstOrder() throws Exception {
        logIn("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> Ui.texts(root).contains("日常保洁3小时"));
        settle();
        assertFalse(Ui.texts(root).toString(), Ui.texts(root).contains("新人专享"));

        logIn("13900139000");
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        View freshRoot = fresh.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> Ui.texts(freshRoot).contains("新人专享"));
    }

    /** Home: several new-user prices share one new-user strip, shown once. */
    @Test
    public void homeShowsOneNewUserStripForSeveralPrices() throws Exception {
        server.server().store().find("prices", "id", "p9002").addProperty("newUser", true);
        logIn("13900139000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> Ui.texts(root).contains("新人专享"));
        settle();
        List<String> shown = Ui.texts(root);
        assertEquals(shown.toString(), 1, shown.stream().filter("新人专享"::equals).count());
    }

    /** A home promotion opens its price-card page, which lists the promotion's items; one opens. */
    @Test
    public void homePromotionOpensItsItems() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(root).contains("保洁特惠"));
        Ui.tapText(root, "保洁特惠");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyActivityPriceCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pa1", next.getStringExtra("promotion_id"));
        MyActivityPriceCardActivity card = Robolectric.buildActivity(MyActivityPriceCardActivity.class, next)
                .setup().get();
        View cardRoot = card.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(cardRoot).contains("深度保洁"));
        assertTrue(Ui.texts(cardRoot).contains("日常保洁3小时"));
        assertFalse(Ui.texts(cardRoot).contains("全身推拿60分钟"));
        assertNoPlaceholder(Ui.texts(cardRoot));
        Ui.tapText(cardRoot, "深度保洁");
        Intent item = shadowOf(card).getNextStartedActivity();
        assertEquals(ServicePriceDetailsActivity.class.getName(), item.getComponent().getClassName());
    }

    /** From home: a category icon opens that category's page with its items; an item opens. */
    @Test
    public void homeCategoryIconOpensTheCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(root).contains("按摩推拿"));
        Ui.tapText(root, "按摩推拿");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("category_id"));

        CategoryDetailsActivity details = Robolectric.buildActivity(CategoryDetailsActivity.class, next)
                .setup().get();
        View detailsRoot = details.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(detailsRoot).contains("全身推拿60分钟"));
        // Massage also lists technicians: the bar under the title switches to them ("技师").
        assertEquals(Arrays.asList("技师"), Ui.texts(details.findViewById(R.id.cc_btn_tech)));
        List<String> shown = Ui.texts(detailsRoot);
        shown.remove("技师");
        assertNoPlaceholder(shown);
        Ui.tapText(detailsRoot, "全身推拿60分钟");
        Intent item = shadowOf(details).getNextStartedActivity();
        assertEquals(ServicePriceDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("p9003", item.getStringExtra("id"));
    }

    /** Categories: massage's technician filter lists the shops of the city to pick from. */
    @Test
    public void massageTechnicianFilterListsTheShops() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(root).contains("按摩推拿"));
        Ui.tapText(root, "按摩推拿");
        CategoryDetailsActivity details = Robolectric.buildActivity(CategoryDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View detailsRoot = details.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(detailsRoot).contains("全身推拿60分钟"));
        Ui.tap(details.findViewById(R.id.category_details_tag_btn_2));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The city's one massage shop is offered and can be picked.
        TestServer.waitFor(() -> Ui.texts(sheet).contains("安心到家推拿"));
        Ui.tapText(sheet, "安心到家推拿");
        settle();
        assertTrue(((View) Ui.find(sheet, "安心到家推拿").getParent()).isSelected());
    }

    /** The categories tab tapped again opens the category picker; a tag opens its category. */
    @Test
    public void categoryTabTappedAgainOpensThePicker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_2));
        Ui.tap(main.findViewById(R.id.main_btn_2));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View pickerRoot = picker.getWindow().getDecorView();
        TestServer.waitFor(() -> Ui.texts(pickerRoot).contains("足疗"));
        Ui.tapText(pickerRoot, "足疗");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("category_id"));
        assertEquals("足疗", next.getStringExtra("sub_name"));
    }

    /** A category without items in the city shows the empty state. */
    @Test
    public void categoryWithoutItemsShowsEmptyState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_2));
        View list = main.findViewById(R.id.category_refresh_listview);
        TestServer.waitFor(() -> Ui.texts(list).contains("深度保洁"));
        View moving = viewWithText(main.findViewById(R.id.category_tab_left_recyclerview), "搬家服务");
        Ui.tap(moving.findViewById(R.id.item_category_tags_left_layout));
        View empty = main.findViewById(R.id.layout_category_service_nodata_bg);
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(Ui.texts(list).toString(), Ui.texts(list).contains("深度保洁"));
    }

    /** The categories tab lists a category's price items; a sub-tag narrows them. */
    @Test
    public void categoryShowsItsItemsAndASubTagNarrowsThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_2));
        View list = main.findViewById(R.id.category_refresh_listview);
        TestServer.waitFor(() -> Ui.texts(list).contains("深度保洁"));
        assertTrue(Ui.texts(list).contains("日常保洁3小时"));
        assertFalse(Ui.texts(list).contains("全身推拿60分钟"));

        RecyclerView tags = main.findViewById(R.id.category_top_recyclerview);
        View deepClean = viewWithText(tags, "深度保洁");
        Ui.tap(deepClean.findViewById(R.id.item_category_tagsinfo_btn));
        TestServer.waitFor(() -> !Ui.texts(list).contains("日常保洁3小时"));
        assertTrue(Ui.texts(list).contains("深度保洁"));

        // Another category on the left shows its own items.
        View massage = viewWithText(main.findViewById(R.id.category_tab_left_recyclerview), "按摩推拿");
        Ui.tap(massage.findViewById(R.id.item_category_tags_left_layout));
        TestServer.waitFor(() -> Ui.texts(list).contains("全身推拿60分钟"));
        assertFalse(Ui.texts(list).contains("深度保洁"));
        assertNoPlaceholder(Ui.texts(main.getWindow().getDecorView()));

        // An item of the list opens its page.
        Ui.tapText(list, "全身推拿60分钟");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ServicePriceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9003", next.getStringExtra("id"));
    }

    /** "Book" on a listed item asks a guest to log in and takes a logged-in user to booking. */
    @Test
    public void quickBuyFromTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_2));
        RecyclerView list = main.findViewById(R.id.category_refresh_listview);
        TestServer.waitFor(() -> Ui.texts(list).contains("日常保洁3小时"));

        // A guest is sent to log in, not to booking.
        Ui.tap(viewWithText(list, "日常保洁3小时").findViewById(R.id.item_service_btn_buy));
        Intent guest = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(guest), guest == null
                || !BuyFastActivity.class.getName().equals(guest.getComponent().getClassName()));

        logIn();
        Ui.tap(viewWithText(list, "日常保洁3小时").findViewById(R.id.item_service_btn_buy));
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The item is a HOME_SERVICE one: it is booked on the fast booking screen.
        assertEquals(BuyFastActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9001", ((com.android.bean.Price) next.getSerializableExtra("price")).getPriceId());
        assertEquals("s501", next.getStringExtra("service_id"));
    }

    /** "Book" on a listed item with specifications asks for the specification first. */
    @Test
    public void quickBuyOfAnItemWithSpecificationsAsksForOne() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_2));
        RecyclerView list = main.findViewById(R.id.category_refresh_listview);
        TestServer.waitFor(() -> Ui.texts(list).contains("油烟机清洗"));
        Ui.tap(viewWithText(list, "油烟机清洗").findViewById(R.id.item_service_btn_buy));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("侧吸型"));
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("普通型"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Logs the seeded user in with the SMS code the stand-in sent. */
    private void logIn() {
        logIn("13800138000");
    }

    /** Logs in by the SMS code the stand-in sent to the phone (a new phone registers). */
    private void logIn(String phone) {
        String code = server.server().store().sendCode(phone);
        User[] user = new User[1];
        UserManager.getInstance(context).loginForVerify(phone, code, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User u) {
                user[0] = u;
            }

            @Override
            public void onFail(String errMsg, int errCode, boolean realFail) {
                throw new AssertionError(errMsg);
            }
        });
        TestServer.waitFor(() -> user[0] != null);
    }

    /** Search: a word lists only the matching items; a word matching nothing shows the empty state. */
    @Test
    public void searchListsMatchesOrTheEmptyState() throws Exception {
        SearchHotHistoryActivity found = search("保洁");
        View list = found.findViewById(R.id.search_history_listView);
        TestServer.waitFor(() -> Ui.texts(list).contains("深度保洁"));
        List<String> shown = Ui.texts(list);
        assertTrue(shown.toString(), shown.contains("日常保洁3小时"));
        assertFalse(shown.toString(), shown.contains("全身推拿60分钟"));

        SearchHotHistoryActivity none = search("潜水");
        View empty = none.findViewById(R.id.layout_history_nodata_bg);
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(empty).toString(), Ui.texts(empty).contains("没有找到相关服务项目哦"));
    }

    /** Typing shows suggested words; a suggestion searches for it. */
    @Test
    public void typingSuggestsWords() throws Exception {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.search_edit_search);
        input.setText("推拿");
        View suggestions = search.findViewById(R.id.search_input_associate_listview);
        TestServer.waitFor(() -> Ui.texts(suggestions).contains("全身推拿60分钟"));
        assertFalse(Ui.texts(suggestions).toString(), Ui.texts(suggestions).contains("日常保洁3小时"));
        Ui.tapText(suggestions, "全身推拿60分钟");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHotHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("全身推拿60分钟", next.getStringExtra("content"));
    }

    /** Words emptied before their suggestions arrive leave no suggestions over the empty box. */
    @Test
    public void emptiedBoxShowsNoLateSuggestions() throws Exception {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.search_edit_search);
        input.setText("推拿");
        input.setText("");
        settle();
        View suggestions = search.findViewById(R.id.search_input_associate_listview);
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    /** Types the word on the search screen, presses search and opens the result screen it starts. */
    private SearchHotHistoryActivity search(String word) throws Exception {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.search_edit_search);
        input.setText(word);
        Ui.tap(search.findViewById(R.id.search_edit_btn_search));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHotHistoryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchHotHistoryActivity.class, next).setup().get();
    }

    /** The search screen as the user opens it: the search bar on the home tab's title. */
    private static SearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Ui.tap(main.findViewById(R.id.home_title_search_layout));
        return FirstRunLoginTest.next(main, SearchActivity.class);
    }

    /** Lets answers still under way arrive (the main looper runs for half a second). */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The item view under the list that shows the text. */
    private static View viewWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Ui.texts(child).contains(text)) {
                return child;
            }
        }
        throw new AssertionError(text + " not in " + Ui.texts(list));
    }

    /** The shown home banner image that opens the target. */
    private static View bannerImage(View root, String target) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof ImageView && root.getTag() instanceof Banner
                && target.equals(((Banner) root.getTag()).getTarget()) && root.isShown()
                && root.getWidth() > 0) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = bannerImage(((ViewGroup) root).getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fails when a made-up default word shows where data or a label belongs. */
    private static void assertNoPlaceholder(List<String> shown) {
        Ui.assertNoneShown(shown, Arrays.asList("标题", "名称", "价格", "单位", "标签", "说明", "按钮", "服务",
                "城市", "技师", "数量", "提示", "详情", "评分", "距离", "年龄"));
    }

    /** After a search that failed (no connection) the filter drawer confirms and searches again. */
    @Test
    public void filterDrawerConfirmsAfterAFailedSearch() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            DaowayApplication.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort();
        }
        // The hot-list link opens the results without a word.
        SearchHotHistoryActivity found = Robolectric.buildActivity(SearchHotHistoryActivity.class,
                new Intent().putExtra("action", 0).putExtra("content", "")).setup().get();
        settle();
        Ui.tap(found.findViewById(R.id.search_tabwidget_text_2));
        // No frames are drawn here, so the drawer's slide-in is stepped by hand.
        DrawerLayout drawer = found.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.END); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        DaowayApplication.BASE_URL = server.server().url();
        Ui.tap(found.findViewById(R.id.drawer_btn_confim));
        View list = found.findViewById(R.id.search_history_listView);
        TestServer.waitFor(() -> Ui.texts(list).contains("深度保洁"));
    }

    /** A chosen extend card stays the search when the sort changes; a new word searches for that word. */
    @Test
    public void extendCardStaysChosenUntilANewWord() throws Exception {
        SearchHotHistoryActivity found = search("保洁");
        ViewGroup cards = found.findViewById(R.id.search_extend_recyclerview);
        View list = found.findViewById(R.id.search_history_listView);
        TestServer.waitFor(() -> Ui.texts(cards).contains("深度保洁") && Ui.texts(list).contains("日常保洁3小时"));
        Ui.tap(viewWithText(cards, "深度保洁").findViewById(R.id.item_search_extend_item_layout));
        TestServer.waitFor(() -> !Ui.texts(list).contains("日常保洁3小时"));
        settle();
        Ui.tap(found.findViewById(R.id.search_tabwidget_btn_4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.tapText(found.findViewById(R.id.category_details_tag_sort_recyclerview), "价格低");
        settle();
        assertFalse(Ui.texts(list).toString(), Ui.texts(list).contains("日常保洁3小时"));
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).contains("深度保洁"));

        ((EditText) found.findViewById(R.id.search_edit_search_hot)).setText("推拿");
        Ui.tap(found.findViewById(R.id.search_edit_btn_search_hot));
        TestServer.waitFor(() -> Ui.texts(list).contains("全身推拿60分钟"));
    }

    /** A technician row shown again for a technician with fewer details shows none of the former's. */
    @Test
    public void technicianRowShownAgainDropsTheFormerDetails() throws Exception {
        server.server().store().find("technicians", "dwid", "d7003").remove("nativePlace");
        SearchHotHistoryActivity found = search("李师傅");
        View techs = found.findViewById(R.id.search_tech_recyclerview);
        TestServer.waitFor(() -> Ui.texts(techs).contains("山东"));
        ((EditText) found.findViewById(R.id.search_edit_search_hot)).setText("张技师");
        Ui.tap(found.findViewById(R.id.search_edit_btn_search_hot));
        TestServer.waitFor(() -> Ui.texts(techs).contains("张技师"));
        assertFalse(Ui.texts(techs).toString(), Ui.texts(techs).contains("山东"));
    }
}
