/*
 * Tests parcel tracking against a TestServer store: a scanned or typed number picks a shipper on
 * the search screen, the search starts a result screen listing tracking steps, and a parcel screen
 * schedules waiting parcels for delivery. scanIntoSearch hands the Me tab fragment a scan result
 * through onActivityResult and returns the intent it starts, which the search tests build into
 * ExpressageSearchActivity. Results between screens are passed by hand through shadows, and
 * MeTestSupport.waitLetting polls for text that arrives from the server.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.Express;
import com.android.bean.Shipper;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A parcel number scanned on the Me tab, its shipper and its tracking steps. */
@RunWith(RobolectricTestRunner.class)
public class ParcelJobsTest {

    /**
     * JUnit builds this rule anew with each test instance.
     */
    @Rule
    public TestServer server = new TestServer();

    /** Logs in and hands the Me tab's scanner a tracking number: returns the search screen it starts. */
    private Intent scanIntoSearch() {
        MeTestSupport.logIn(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping main_btn_5 switches to the Me tab, whose fragment is then found by the tag "me".
        Ui.tap(main.get().findViewById(R.id.main_btn_5));
        Fragment me = main.get().getSupportFragmentManager().findFragmentByTag("me");
        // Calls onActivityResult directly instead of running a scanner, with request code 209 and
        // the number under qr_scan_result; the fragment answers by starting the search screen.
        me.onActivityResult(209, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "SF1234567890"));
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void scannedParcelShowsShipperAndTrackingSteps() {
        Intent search = scanIntoSearch();
        assertEquals(ExpressageSearchActivity.class.getName(), search.getComponent().getClassName());

        ActivityController<ExpressageSearchActivity> screen = Robolectric.buildActivity(ExpressageSearchActivity.class, search).setup();
        TextView company = screen.get().findViewById(R.id.express_search_tv_company);
        Button searchButton = screen.get().findViewById(R.id.express_search_btn_search);
        // The shipper name fills in once the number's company is resolved, and the search button
        // is expected to be enabled from then on.
        MeTestSupport.waitLetting(() -> "顺丰速运".equals(company.getText().toString()));
        assertTrue(searchButton.isEnabled());
        Ui.tap(searchButton);
        Intent resultIntent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ExpressageSearchResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // The search passes an Express extra carrying the scanned number to the result screen.
        assertEquals("SF1234567890", ((Express) resultIntent.getSerializableExtra("express")).getExpressCode());

        ActivityController<ExpressageSearchResultActivity> result =
                Robolectric.buildActivity(ExpressageSearchResultActivity.class, resultIntent).setup();
        RecyclerView steps = result.get().findViewById(R.id.express_result_recyclerview);
        // Three steps are expected for SF1234567890; rowTexts then reads the rows' texts in list
        // order.
        MeTestSupport.waitLetting(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 3);
        List<String> texts = MeTestSupport.rowTexts(steps);
        // Newest step first, with the parcel's state.
        assertEquals(texts.toString(), "派送中\n【北京望京营业点】派件员正在派件", texts.get(1));
        assertTrue(texts.toString(), texts.contains("【北京望京营业点】快件已到达"));
        assertEquals(texts.toString(), "【北京顺义集散中心】已发出", texts.get(texts.size() - 2));
        assertEquals("本页信息及服务由顺丰速运提供",
                ((TextView) result.get().findViewById(R.id.express_result_tv_sm)).getText().toString());

        // Back on the search screen the parcel is in the user's list.
        screen.stop().start();
        // After the stop and start above, the user's list is expected to hold the searched parcel
        // as 顺丰速运 SF1234567890.
        RecyclerView mine = screen.get().findViewById(R.id.express_search_express_recyclerview);
        MeTestSupport.waitLetting(() -> mine.getAdapter() != null && MeTestSupport.rowTexts(mine).contains("顺丰速运 SF1234567890"));
    }

    @Test
    public void deletingTheNumberClearsTheShipper() {
        ActivityController<ExpressageSearchActivity> screen =
                Robolectric.buildActivity(ExpressageSearchActivity.class, scanIntoSearch()).setup();
        TextView company = screen.get().findViewById(R.id.express_search_tv_company);
        Button searchButton = screen.get().findViewById(R.id.express_search_btn_search);
        MeTestSupport.waitLetting(() -> "顺丰速运".equals(company.getText().toString()));

        // The user deletes the number down to three characters: no shipper, and no search.
        EditText number = screen.get().findViewById(R.id.express_search_et_order_id);
        // Deleting from index 3 to the end leaves SF1; the shipper clears and search turns off at
        // once, checked without waiting.
        number.getText().delete(3, number.length());
        assertEquals("", company.getText().toString());
        assertFalse(searchButton.isEnabled());
    }

    @Test
    public void unknownNumberShowsEmptyResult() {
        MeTestSupport.logIn(server);
        ActivityController<ExpressageSearchActivity> screen = Robolectric.buildActivity(ExpressageSearchActivity.class).setup();
        TextView company = screen.get().findViewById(R.id.express_search_tv_company);
        Button searchButton = screen.get().findViewById(R.id.express_search_btn_search);
        EditText number = screen.get().findViewById(R.id.express_search_et_order_id);

        // A number no company's numbering matches: no shipper, and no search.
        number.setText("88886666");
        // 88886666 matches no shipper, so the company stays empty and search disabled, and the
        // parcelTracks table stays empty.
        MeTestSupport.waitLetting(() -> server.server().store().table("parcelTracks").isEmpty() && !searchButton.isEnabled()
                && company.getText().length() == 0);

        // The user names the company by hand: the shipper list returns it to the search.
        Ui.tap(screen.get().findViewById(R.id.express_search_btn_change));
        Intent listIntent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ExpressShipperListActivity.class.getName(), listIntent.getComponent().getClassName());
        ActivityController<ExpressShipperListActivity> shippers =
                Robolectric.buildActivity(ExpressShipperListActivity.class, listIntent).setup();
        ListView rows = shippers.get().findViewById(R.id.city_list_display);
        // A one-element array lets the polling lambda keep the found row, since a lambda cannot
        // assign a local variable.
        View[] zto = new View[1];
        MeTestSupport.waitLetting(() -> (zto[0] = shipperRow(rows, "中通快递")) != null);
        Ui.tap(zto[0]);
        // Choosing a row finishes the list; its result intent is then delivered to the search
        // screen through receiveResult, as the framework would.
        assertTrue(shippers.get().isFinishing());
        shadowOf(screen.get()).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(shippers.get()).getResultIntent());
        assertEquals("中通快递", company.getText().toString());
        assertTrue(searchButton.isEnabled());

        // That company never carried the number: the result has no steps.
        Ui.tap(searchButton);
        Intent resultIntent = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<ExpressageSearchResultActivity> result =
                Robolectric.buildActivity(ExpressageSearchResultActivity.class, resultIntent).setup();
        TextView sm = result.get().findViewById(R.id.express_result_tv_sm);
        MeTestSupport.waitLetting(() -> "本页信息及服务由中通快递提供".equals(sm.getText().toString()));
        // An unknown number yields a hidden step list and a description holding only the order
        // number.
        assertEquals(View.GONE, result.get().findViewById(R.id.express_result_list_layout).getVisibility());
        assertEquals("订单号：88886666",
                ((TextView) result.get().findViewById(R.id.express_result_tv_desc)).getText().toString());
        // An unknown parcel does not join the user's list.
        assertTrue(server.server().store().table("parcelTracks").isEmpty());
    }

    @Test
    public void waitingParcelsGetADeliveryTime() {
        MeTestSupport.logIn(server);
        ActivityController<ExpressActivity> screen = Robolectric.buildActivity(ExpressActivity.class).setup();
        TextView newNum = screen.get().findViewById(R.id.express_tv_new_num);
        TextView sendingNum = screen.get().findViewById(R.id.express_tv_sending_num);
        // The seeded parcel starts as one waiting to be claimed and none being sent.
        MeTestSupport.waitLetting(() -> "待认领：1件".equals(newNum.getText().toString()));
        assertEquals("待派送：0件", sendingNum.getText().toString());

        // Without a time nothing is sent.
        Ui.tap(screen.get().findViewById(R.id.express_btn_submit));
        assertEquals("请选择配送时间", ShadowToast.getTextOfLatestToast());

        // The time picker answers with a time; submitting it sends the parcel out.
        java.util.Calendar time = java.util.Calendar.getInstance();
        // Tomorrow at 09:30 keeps the chosen time in the future whatever the current time is.
        time.add(java.util.Calendar.DAY_OF_MONTH, 1);
        time.set(java.util.Calendar.HOUR_OF_DAY, 9);
        time.set(java.util.Calendar.MINUTE, 30);
        // The picker's answer is fed in directly with request code 1011 and a Date under
        // selectTime.
        screen.get().onActivityResult(1011, Activity.RESULT_OK, new Intent().putExtra("selectTime", time.getTime()));
        Ui.tap(screen.get().findViewById(R.id.express_btn_submit));
        // Submitting moves the counts from one waiting to one sending and sets the parcel's stored
        // status to SENDING.
        MeTestSupport.waitLetting(() -> "待派送：1件".equals(sendingNum.getText().toString()));
        assertEquals("待认领：0件", newNum.getText().toString());
        assertEquals("SENDING", server.server().store().find("parcels", "expressCode", "SF1234567890")
                .get("status").getAsString());

        // Nothing is left to send.
        assertEquals("", ((TextView) screen.get().findViewById(R.id.express_tv_time)).getText().toString());
    }

    /** Scrolls the shipper list to the company, as a user does, and returns its shown name. */
    private static View shipperRow(ListView list, String name) {
        // The first pass walks the adapter's items and selects the matching Shipper so the list
        // scrolls it into view; the adapter is null-checked because the list may not be filled
        // yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Shipper && name.equals(((Shipper) item).getShipperName())) {
                list.setSelection(i);
            }
        }
        // The second pass looks only at attached child rows for a shown name view equal to the
        // name; returning null tells the polling caller to try again.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.city_popup_item_name);
            if (row != null && row.isShown() && name.contentEquals(row.getText())) {
                return row;
            }
        }
        return null;
    }
}
