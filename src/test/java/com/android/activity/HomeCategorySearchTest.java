package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home, categories and search (J4-J6) against the backend stand-in, in the seeded Beijing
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

    /** J4: the home tab shows the category icons and the items recommended in the chosen city. */
    @Test
    public void homeListsCategoriesAndServicesOfTheCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> texts(root).contains("日常保洁3小时"));
        List<String> shown = texts(root);
        for (String expected : new String[]{"家政保洁", "按摩推拿", "家电维修", "搬家服务", "开锁换锁",
                "全身推拿60分钟", "保洁特惠"}) {
            assertTrue(expected + " in " + shown, shown.contains(expected));
        }
        // The Shanghai shop's item is not offered in Beijing.
        assertFalse(shown.toString(), shown.contains("挂机空调清洗"));
    }

    /** J4: a home banner opens what it names, here a shop. */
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

    /** J4: the home's technician tab lists the nearby technicians of its category. */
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

    /** J4: new-user prices are shown to a user without orders, not to one who has ordered. */
    @Test
    public void homeShowsNewUserPricesOnlyBeforeTheFirstOrder() throws Exception {
        logIn("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> texts(root).contains("日常保洁3小时"));
        settle();
        assertFalse(texts(root).toString(), texts(root).contains("新人专享"));

        logIn("13900139000");
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        View freshRoot = fresh.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> texts(freshRoot).contains("新人专享"));
    }

    /** J4: a home promotion opens its price-card page, which lists the promotion's items. */
    @Test
    public void homePromotionOpensItsItems() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> texts(root).contains("保洁特惠"));
        click(clickableWithText(root, "保洁特惠"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyActivityPriceCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pa1", next.getStringExtra("promotion_id"));
        MyActivityPriceCardActivity card = Robolectric.buildActivity(MyActivityPriceCardActivity.class, next)
                .setup().get();
        View cardRoot = card.getWindow().getDecorView();
        TestServer.waitFor(() -> texts(cardRoot).contains("深度保洁"));
        assertTrue(texts(cardRoot).contains("日常保洁3小时"));
        assertFalse(texts(cardRoot).contains("全身推拿60分钟"));
    }

    /** J5 from home: a category icon opens that category's page with its items. */
    @Test
    public void homeCategoryIconOpensTheCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> texts(root).contains("按摩推拿"));
        click(clickableWithText(root, "按摩推拿"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("category_id"));
    }

    /** J5: the categories tab tapped again opens the category picker; a tag opens its category. */
    @Test
    public void categoryTabTappedAgainOpensThePicker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_btn_2));
        click(main.findViewById(R.id.main_btn_2));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View pickerRoot = picker.getWindow().getDecorView();
        TestServer.waitFor(() -> texts(pickerRoot).contains("足疗"));
        click(clickableWithText(pickerRoot, "足疗"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("category_id"));
        assertEquals("足疗", next.getStringExtra("sub_name"));
    }

    /** J5: a category without items in the city shows the empty state. */
    @Test
    public void categoryWithoutItemsShowsEmptyState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_btn_2));
        View list = main.findViewById(R.id.category_refresh_listview);
        TestServer.waitFor(() -> texts(list).contains("深度保洁"));
        View moving = viewWithText(main.findViewById(R.id.category_tab_left_recyclerview), "搬家服务");
        click(moving.findViewById(R.id.item_category_tags_left_layout));
        View empty = main.findViewById(R.id.layout_category_service_nodata_bg);
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(texts(list).toString(), texts(list).contains("深度保洁"));
    }

    /** J5: the categories tab lists a category's price items; a sub-tag narrows them. */
    @Test
    public void categoryShowsItsItemsAndASubTagNarrowsThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_btn_2));
        View list = main.findViewById(R.id.category_refresh_listview);
        TestServer.waitFor(() -> texts(list).contains("深度保洁"));
        assertTrue(texts(list).contains("日常保洁3小时"));
        assertFalse(texts(list).contains("全身推拿60分钟"));

        RecyclerView tags = main.findViewById(R.id.category_top_recyclerview);
        View deepClean = viewWithText(tags, "深度保洁");
        click(deepClean.findViewById(R.id.item_category_tagsinfo_btn));
        TestServer.waitFor(() -> !texts(list).contains("日常保洁3小时"));
        assertTrue(texts(list).contains("深度保洁"));

        // Another category on the left shows its own items.
        View massage = viewWithText(main.findViewById(R.id.category_tab_left_recyclerview), "按摩推拿");
        click(massage.findViewById(R.id.item_category_tags_left_layout));
        TestServer.waitFor(() -> texts(list).contains("全身推拿60分钟"));
        assertFalse(texts(list).contains("深度保洁"));
    }

    /** J5: "book" on a listed item asks a guest to log in and takes a logged-in user to booking. */
    @Test
    public void quickBuyFromTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_btn_2));
        RecyclerView list = main.findViewById(R.id.category_refresh_listview);
        TestServer.waitFor(() -> texts(list).contains("日常保洁3小时"));

        // A guest is sent to log in, not to booking.
        click(viewWithText(list, "日常保洁3小时").findViewById(R.id.item_service_btn_buy));
        Intent guest = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(guest), guest == null
                || !BuyFastActivity.class.getName().equals(guest.getComponent().getClassName()));

        logIn();
        click(viewWithText(list, "日常保洁3小时").findViewById(R.id.item_service_btn_buy));
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The item is a HOME_SERVICE one: it is booked on the fast booking screen.
        assertEquals(BuyFastActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9001", ((com.android.bean.Price) next.getSerializableExtra("price")).getPriceId());
        assertEquals("s501", next.getStringExtra("service_id"));
    }

    /** J5: "book" on a listed item with specifications asks for the specification first. */
    @Test
    public void quickBuyOfAnItemWithSpecificationsAsksForOne() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_2));
        RecyclerView list = main.findViewById(R.id.category_refresh_listview);
        TestServer.waitFor(() -> texts(list).contains("油烟机清洗"));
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

    /** J6: a word lists only the matching items; a word matching nothing shows the empty state. */
    @Test
    public void searchListsMatchesOrTheEmptyState() throws Exception {
        SearchHotHistoryActivity found = search("保洁");
        View list = found.findViewById(R.id.search_history_listView);
        TestServer.waitFor(() -> texts(list).contains("深度保洁"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("日常保洁3小时"));
        assertFalse(shown.toString(), shown.contains("全身推拿60分钟"));

        SearchHotHistoryActivity none = search("潜水");
        View empty = none.findViewById(R.id.layout_history_nodata_bg);
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).toString(), texts(empty).contains("没有找到相关服务项目哦"));
    }

    /** J6: typing shows suggested words; a suggestion searches for it. */
    @Test
    public void typingSuggestsWords() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_edit_search);
        input.setText("推拿");
        View suggestions = search.findViewById(R.id.search_input_associate_listview);
        TestServer.waitFor(() -> texts(suggestions).contains("全身推拿60分钟"));
        assertFalse(texts(suggestions).toString(), texts(suggestions).contains("日常保洁3小时"));
        click(clickableWithText(suggestions, "全身推拿60分钟"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHotHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("全身推拿60分钟", next.getStringExtra("content"));
    }

    /** J6 photo search: the photo is uploaded, its face searched, and no look-alike is reported. */
    @Test
    public void photoSearchReportsNoLookAlike() throws Exception {
        logIn();
        File photo = File.createTempFile("face", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        SearchPictureResuleActivity result = Robolectric.buildActivity(SearchPictureResuleActivity.class,
                new Intent().setData(Uri.fromFile(photo))).setup().get();
        View noData = result.findViewById(R.id.spr_no_data_layout);
        TestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertTrue(texts(noData).contains("暂无相似技师"));
    }

    /** Types the word on the search screen, presses search and opens the result screen it starts. */
    private SearchHotHistoryActivity search(String word) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_edit_search);
        input.setText(word);
        click(search.findViewById(R.id.search_edit_btn_search));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHotHistoryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchHotHistoryActivity.class, next).setup().get();
    }

    /** Lets answers still under way arrive (the main looper runs for half a second). */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A user's tap: after the app's double-tap guard interval, then the main looper runs. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(600);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The innermost view that reacts to a tap and shows the text. */
    private static View clickableWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE || !texts(root).contains(text)) {
            return null;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickableWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return root.hasOnClickListeners() ? root : null;
    }

    /** The item view under the list that shows the text. */
    private static View viewWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    static List<String> texts(View root) {
        return ShopTestSupport.texts(root);
    }
}
