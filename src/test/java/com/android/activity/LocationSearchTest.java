/*
 * Drives the community-picking screens against a local test server. Before each test a freshly
 * installed app logs a new user in with an SMS code issued by the server store, sets community
 * c1002 as current, and taps that community's name on the home title to reach the location screen.
 * Each later screen is built from the intent the previous one started. Results are handed back
 * with receiveResult, since Robolectric does not pass them between activities by itself. The tests
 * cover searching by part of a name and saving the pick, switching city, and a search that matches
 * nothing.
 */
package com.android.activity;

import static com.android.activity.FirstRunLoginTest.assertRealTexts;
import static com.android.activity.FirstRunLoginTest.freshInstall;
import static com.android.daoway.Ui.find;
import static com.android.daoway.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.data.DB;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Picking the service community: by searching its name, or among the nearby ones of
 * another city.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {

    /**
     * The phone the login code is sent to; the store's user record under it is later checked for
     * the saved community.
     */
    private static final String PHONE = "13600002222";

    @Rule
    public TestServer server = new TestServer();

    /**
     * Set by openLocation before every test; search and list are set only by openSearch, so tests
     * must call it before using them.
     */
    private LocationActivity location;
    private LocationSearchActivity search;
    private ListView list;

    /** A new user logged in with an SMS code, on the community screen opened from the home title. */
    @Before
    public void openLocation() {
        freshInstall();
        // Granted before any screen opens, so the location screen is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The store issues and records the code, so the login can use it directly.
        String code = server.server().store().sendCode(PHONE);
        // A one-element array, because the anonymous listener can only write into a captured final
        // variable.
        User[] user = new User[1];
        UserManager.getInstance(RuntimeEnvironment.getApplication()).loginForVerify(PHONE, code,
                new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User u) {
                        user[0] = u;
                    }

                    @Override
                    public void onFail(String msg, int code, boolean realFail) {
                        // A refused login fails the setup with the server's message instead of
                        // leaving user[0] null.
                        throw new AssertionError(msg);
                    }
                });
        // loginForVerify answers asynchronously, so the screens below wait until the user is
        // known.
        TestServer.waitFor(() -> user[0] != null);

        // The user lives at 回龙观东大街小区 and changes it from the city name on the home title.
        Community home = new Gson().fromJson(server.server().store().find("communities", "id", "c1002"), Community.class);
        // The home title then shows this community's name, which the tap below looks for.
        CommunityManager.getInstance(RuntimeEnvironment.getApplication()).setSupermarketInfoAndChange(home);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of main-looper time lets the home screen load its title before it is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        com.android.daoway.Ui.tapText(main.getWindow().getDecorView(), "回龙观东大街小区");
        location = FirstRunLoginTest.next(main, LocationActivity.class);
    }

    private void openSearch() {
        tap(location.findViewById(R.id.btn_title_search));
        search = FirstRunLoginTest.next(location, LocationSearchActivity.class);
        list = search.findViewById(R.id.location_search_listview);
    }

    /**
     * Only sets the text; the search screen reacts to the change itself, with no submit tap.
     */
    private void typeSearch(String text) {
        ((EditText) search.findViewById(R.id.search_input)).setText(text);
    }

    @Test
    public void partOfANameShowsOnlyItsCommunitiesAndPickingOneSavesIt() {
        openSearch();
        // "花园" is in two seeded names, but 陆家嘴花园 is in another city than 北京 of this search.
        typeSearch("花园");
        // Exactly one row is expected; a count of 2 would mean 陆家嘴花园 from the other city got
        // through.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1 && find(list, "望京花园") != null);
        assertEquals("c1001", ((Community) list.getAdapter().getItem(0)).getId());
        assertEquals(View.GONE, search.findViewById(R.id.location_search_nodata_layout).getVisibility());

        com.android.daoway.Ui.tapText(list, "望京花园");
        // Picking a row finishes the search screen at once, with the community as its result.
        assertTrue(search.isFinishing());
        // The request the location screen made is paired with the search screen's result code and
        // data.
        ShadowActivity.IntentForResult started = shadowOf(location).getNextStartedActivityForResult();
        shadowOf(location).receiveResult(started.intent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());

        // The location screen in turn finishes with RESULT_OK; the pick is then checked in memory,
        // in the local database and on the server.
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        assertEquals("望京花园", CommunityManager.getInstance(location).getCommunity().getName());
        assertEquals("c1001", DB.getSelectedCommunity(location).getCommunity().getId());
        // The server update is asynchronous, so the test waits for the user record to gain
        // communityId.
        TestServer.waitFor(() -> server.server().store().userByPhone(PHONE).has("communityId"));
        assertEquals("c1001", server.server().store().userByPhone(PHONE).get("communityId").getAsString());
    }

    @Test
    public void anotherCityFoundByNameListsItsCommunitiesNearby() {
        View root = location.getWindow().getDecorView();
        // A Beijing community must show first, so its absence after the switch proves the list was
        // replaced.
        TestServer.waitFor(() -> find(root, "望京花园") != null);
        assertRealTexts(root, "北京", "搜索小区、写字楼、学校", "附近地址", "重新定位");
        tap(location.findViewById(R.id.tv_title_city));
        MyCityListActivity cities = FirstRunLoginTest.next(location, MyCityListActivity.class);
        ((EditText) cities.findViewById(R.id.city_popup_et_search)).setText("上");
        ListView found = cities.findViewById(R.id.city_list_search_listview);
        TestServer.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("上海", found.getAdapter().getItem(0).toString());
        TestServer.waitFor(() -> find(found, "上海") != null);
        // The click passes a freshly made view for position 0, so it does not depend on rows
        // already being laid out.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertTrue(cities.isFinishing());

        // receiveResult finds the pending request by its intent, so a new intent naming the city
        // screen matches the one the location screen started.
        shadowOf(location).receiveResult(new Intent(location, MyCityListActivity.class),
                shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        TestServer.waitFor(() -> find(root, "陆家嘴花园") != null);
        assertEquals("上海", ((TextView) location.findViewById(R.id.tv_title_city)).getText().toString());
        assertNull(find(root, "望京花园"));
    }

    @Test
    public void aNameMatchingNothingShowsTheEmptyResult() {
        openSearch();
        typeSearch("花园");
        // One result is shown first, so the empty state below is reached by a change from results,
        // not from a fresh screen.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        typeSearch("没有这个小区");
        // A name matching nothing shows the no-data layout, empties the adapter and removes the
        // old row.
        TestServer.waitFor(() -> search.findViewById(R.id.location_search_nodata_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        assertNull(find(list, "望京花园"));
    }
}
