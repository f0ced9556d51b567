package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.Community;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.android.data.DB;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A taxi ride from the saved service location to a chosen destination. */
@RunWith(RobolectricTestRunner.class)
public class TaxiJobsTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void rideFareGrowsWithDistanceAndOrderIsCreated() {
        Context context = MeTestSupport.logIn(server);
        // A place picked on an earlier ride, 0.7 km from 望京花园, waits in the picker's history.
        Community near = new Community();
        near.setName("望京SOHO");
        near.setCity("北京");
        near.setArea("朝阳区");
        near.setLat(39.9965);
        near.setLot(116.4800);
        DB.appendMapSearchAddress(context, near);

        ActivityController<DriverTaxiActivity> taxi = startTaxi();

        // The far destination, found by name: 回龙观 is about 14 km away.
        SelectDriversActivity far = chooseDestination(taxi, "回龙观东大街小区", true);
        double farFare = shownFare(far);

        // Calling the car orders the ride at the fare shown, then asks for payment.
        int before = server.server().store().table("orders").size();
        Ui.tap(far.findViewById(R.id.sd_btn_submit));
        MeTestSupport.waitLetting(() -> server.server().store().table("orders").size() == before + 1);
        JsonObject order = server.server().store().table("orders").get(before);
        assertEquals("u10001", order.get("userId").getAsString());
        assertEquals(farFare, order.get("bill").getAsDouble(), 0.001);
        assertTrue(order.get("dst_address").getAsString().contains("回龙观东大街小区"));
        assertEquals("CALL_CAR", order.getAsJsonArray("items").get(0).getAsJsonObject().get("priceType").getAsString());
        Intent[] pay = new Intent[1];
        // Payment is the screen asked for (other intents, e.g. the map's, may come first).
        MeTestSupport.waitLetting(() -> {
            Intent next = shadowOf(far).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null
                        && SelectBuyPaymentActivity.class.getName().equals(next.getComponent().getClassName())) {
                    pay[0] = next;
                }
            }
            return pay[0] != null;
        });
        assertEquals(order.get("orderId").getAsString(), pay[0].getStringExtra("myOrderId"));

        // Once paid, the order page shows the cars near the pick-up point while it waits for one.
        order.addProperty("statusId", 0);
        order.addProperty("paid", 1);
        Intent details = new Intent(context, OrderDetailsActivity.class).putExtra("myOrderId", order.get("orderId").getAsString());
        ActivityController<OrderDetailsActivity> page = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup();
        com.baidu.mapapi.map.MapView map = page.get().findViewById(R.id.tech_map_mapview);
        MeTestSupport.waitLetting(() -> map.getMap().getMarkersInBounds(around(39.9975, 116.4740)).size() == 1
                && map.getMap().getMarkersInBounds(around(39.9940, 116.4700)).size() == 1);

        // A ride to the near place, from the history, costs the start price only.
        SelectDriversActivity close = chooseDestination(taxi, "望京SOHO", false);
        double nearFare = shownFare(close);
        assertEquals(13.0, nearFare, 0.001);
        assertTrue(farFare + " > " + nearFare, farFare > nearFare + 20);
    }

    @Test
    public void fareQuotedForAnotherRouteIsRefused() throws Exception {
        MeTestSupport.logIn(server);
        ActivityController<DriverTaxiActivity> taxi = startTaxi();
        SelectDriversActivity ride = chooseDestination(taxi, "回龙观东大街小区", true);
        shownFare(ride);
        // Meanwhile the fare of the car type changes on the server: the order is refused with
        // 401, and the app shows why and quotes again.
        JsonObject price = server.server().store().find("prices", "id", "p9601");
        price.addProperty("startPrice", 20.0);
        int before = server.server().store().table("orders").size();
        Ui.tap(ride.findViewById(R.id.sd_btn_submit));
        MeTestSupport.waitLetting(() -> MeTestSupport.dialogTexts().contains("价格有变化，请重新确认"));
        assertEquals(before, server.server().store().table("orders").size());
    }

    @Test
    public void rideForAFriendCarriesThePassengersPhone() {
        MeTestSupport.logIn(server);
        ActivityController<DriverTaxiActivity> taxi = startTaxi();
        SelectDriversActivity ride = chooseDestination(taxi, "回龙观东大街小区", true);
        double fare = shownFare(ride);

        Ui.tap(ride.findViewById(R.id.sd_btn_appointment_info));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText phone = sheet.findViewById(R.id.dialog_et_phone);
        phone.setText("1391234");
        Ui.tap(sheet.findViewById(R.id.dialog_btn_confirm));
        assertTrue(MeTestSupport.dialogTexts().contains("请输入正确的手机号码"));
        phone.setText("13912345678");
        ((EditText) sheet.findViewById(R.id.dialog_et_name)).setText("小红");
        Ui.tap(sheet.findViewById(R.id.dialog_btn_confirm));
        assertEquals("小红", ((TextView) ride.findViewById(R.id.sd_tv_appointment_info)).getText().toString());

        int before = server.server().store().table("orders").size();
        Ui.tap(ride.findViewById(R.id.sd_btn_submit));
        MeTestSupport.waitLetting(() -> server.server().store().table("orders").size() == before + 1);
        JsonObject order = server.server().store().table("orders").get(before);
        assertEquals("13912345678", order.get("buyerPhone").getAsString());
        assertEquals("小红", order.get("contactPerson").getAsString());
        assertEquals(fare, order.get("bill").getAsDouble(), 0.001);
    }

    @Test
    public void chauffeurRideIsQuotedByItsOwnService() {
        MeTestSupport.logIn(server);
        ActivityController<DriverTaxiActivity> taxi = startTaxi(0);
        SelectDriversActivity ride = chooseDestination(taxi, "回龙观东大街小区", true);
        // One price, the chauffeur's: 39 covers 10 km, then 3 a km (15.1 km here) = 54.3; the
        // user's coupon of 10 for bills from 50 is taken off.
        RecyclerView prices = ride.findViewById(R.id.sd_recyclerview);
        MeTestSupport.waitLetting(() -> MeTestSupport.rowTexts(prices).containsAll(List.of("10", "44.3")));
        assertEquals("呼叫代驾", ((TextView) ride.findViewById(R.id.sd_tv_submit)).getText().toString());
        int before = server.server().store().table("orders").size();
        Ui.tap(ride.findViewById(R.id.sd_btn_submit));
        MeTestSupport.waitLetting(() -> server.server().store().table("orders").size() == before + 1);
        JsonObject order = server.server().store().table("orders").get(before);
        assertEquals("s602", order.get("serviceId").getAsString());
        assertEquals(54.3, order.get("totalPrice").getAsDouble(), 0.001);
        assertEquals(44.3, order.get("bill").getAsDouble(), 0.001);
        assertEquals("cp303", order.get("couponId").getAsString());
    }

    @Test
    public void waitingRideIsReloadedOnceWhenItHasWaitedFiveMinutes() {
        // The paid ride has waited for a car for almost five minutes since it was last changed.
        JsonObject order = paidRide();
        order.addProperty("modifyTime", System.currentTimeMillis() - 5 * 60_000 + 5_000);
        OrderDetailsActivity page = openRide(order);
        TextView start = page.findViewById(R.id.order_title_tv_status_desc_0);
        MeTestSupport.waitLetting(() -> start.getText().length() > 0);

        // The pick-up street changes on the server: the page shows it once five minutes are up.
        order.addProperty("street", "望京东路");
        MeTestSupport.waitLetting(() -> "望京东路".equals(start.getText().toString()));
        // Only once: a later change is not fetched in the rest of that minute.
        order.addProperty("street", "阜通东大街");
        long end = System.currentTimeMillis() + 3_000;
        MeTestSupport.waitLetting(() -> System.currentTimeMillis() > end);
        assertEquals("望京东路", start.getText().toString());
    }

    @Test
    public void waitingRideOpensWhenTheConfigSelectsTheLocalMap() {
        JsonObject order = paidRide();
        // A config stored on an earlier start selects the local map instead of Baidu's.
        server.server().store().config().addProperty("useLocalMap", true);
        com.android.control.user.UserManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .setConfig(com.hjq.gson.factory.GsonFactory.getSingletonGson()
                        .fromJson(server.server().store().config(), com.android.bean.Config.class));
        try {
            OrderDetailsActivity page = openRide(order);
            TextView start = page.findViewById(R.id.order_title_tv_status_desc_0);
            TextView track = page.findViewById(R.id.order_details_tv_status);
            MeTestSupport.waitLetting(() -> start.getText().length() > 0 && track.getText().length() > 0);
        } finally {
            com.android.control.user.UserManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setConfig(null);
        }
    }

    /** Orders a ride to 回龙观 as the user does; the server then counts it paid and waiting for a car. */
    private JsonObject paidRide() {
        MeTestSupport.logIn(server);
        SelectDriversActivity ride = chooseDestination(startTaxi(), "回龙观东大街小区", true);
        shownFare(ride);
        int before = server.server().store().table("orders").size();
        Ui.tap(ride.findViewById(R.id.sd_btn_submit));
        MeTestSupport.waitLetting(() -> server.server().store().table("orders").size() == before + 1);
        JsonObject order = server.server().store().table("orders").get(before);
        order.addProperty("statusId", 0);
        order.addProperty("paid", 1);
        return order;
    }

    /** Opens the order page of the ride. */
    private static OrderDetailsActivity openRide(JsonObject order) {
        Intent details = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("myOrderId", order.get("orderId").getAsString());
        return Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
    }

    /** A box of about 10 m around the point. */
    private static com.baidu.mapapi.model.LatLngBounds around(double lat, double lng) {
        return new com.baidu.mapapi.model.LatLngBounds(new com.baidu.mapapi.model.LatLng(lat + 0.0001, lng + 0.0001),
                new com.baidu.mapapi.model.LatLng(lat - 0.0001, lng - 0.0001));
    }

    /** Opens the taxi screen; the user refuses location, so the saved service location is the start. */
    private ActivityController<DriverTaxiActivity> startTaxi() {
        return startTaxi(1);
    }

    /** As startTaxi, for a taxi (1) or a chauffeur (0). */
    private ActivityController<DriverTaxiActivity> startTaxi(int type) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DriverTaxiActivity.class)
                .putExtra("type", type);
        ActivityController<DriverTaxiActivity> taxi = Robolectric.buildActivity(DriverTaxiActivity.class, intent).setup();
        taxi.get().onRequestPermissionsResult(108,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TextView start = taxi.get().findViewById(R.id.dt_tv_start_address);
        MeTestSupport.waitLetting(() -> start.getText().length() > 0);
        return taxi;
    }

    /** Picks the destination in the spot picker (by search or from the history) and returns the ride screen. */
    private SelectDriversActivity chooseDestination(ActivityController<DriverTaxiActivity> taxi, String name, boolean search) {
        Ui.tap(taxi.get().findViewById(R.id.dt_btn_end_address));
        Intent pickIntent = shadowOf(taxi.get()).getNextStartedActivity();
        assertEquals(SelectRecommendSpotsActivity.class.getName(), pickIntent.getComponent().getClassName());
        ActivityController<SelectRecommendSpotsActivity> picker =
                Robolectric.buildActivity(SelectRecommendSpotsActivity.class, pickIntent).setup();
        RecyclerView rows = picker.get().findViewById(R.id.srs_recyclerview);
        if (search) {
            ((EditText) picker.get().findViewById(R.id.srs_et_search)).setText(name);
        }
        View[] row = new View[1];
        MeTestSupport.waitLetting(() -> (row[0] = rowWith(rows, name)) != null);
        Ui.tap(row[0].findViewById(R.id.location_community_layout));
        assertTrue(picker.get().isFinishing());
        shadowOf(taxi.get()).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());

        Intent rideIntent = shadowOf(taxi.get()).getNextStartedActivity();
        assertEquals(SelectDriversActivity.class.getName(), rideIntent.getComponent().getClassName());
        return Robolectric.buildActivity(SelectDriversActivity.class, rideIntent).setup().get();
    }

    /** The fare of the economy car type, once the prices are shown. */
    private static double shownFare(SelectDriversActivity ride) {
        String priceName = "经济型";
        RecyclerView prices = ride.findViewById(R.id.sd_recyclerview);
        List<String> texts = new ArrayList<>();
        MeTestSupport.waitLetting(() -> {
            texts.clear();
            texts.addAll(MeTestSupport.rowTexts(prices));
            return texts.contains(priceName);
        });
        int name = texts.indexOf(priceName);
        for (int i = name + 1; i < texts.size(); i++) {
            try {
                return Double.parseDouble(texts.get(i));
            } catch (NumberFormatException e) {
                // not the price
            }
        }
        throw new AssertionError("no fare in " + texts);
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
