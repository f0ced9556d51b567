// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Parcels and rides.
 *
 * <p>Parcels: the express companies (table "shippers": shipperCode, shipperName, logo, letter,
 * hot, prefix), the parcels with their tracks (table "parcels": expressCode, shipperCode, state,
 * traces [{station, createtime}], phone of the receiver, station status NEW / SENDING and
 * sendTime for the community pickup point) and the parcels each user has looked up (table
 * "parcelTracks": userId, expressCode, shipperCode, orderId). The tracking answer is DES
 * encrypted as the app expects.
 *
 * <p>Rides: pick-up spots (table "taxiSpots": name, address, lat, lon), drivers (table
 * "taxiDrivers": type CALL_CAR or CALL_DRIVER, latitude, longitude, bearing), and the fares of
 * the ride services' items (prices with priceType CALL_CAR / CALL_DRIVER and startPrice,
 * startKm, perKm), estimated from the straight-line distance between the two points. A ride
 * order (created by OrderHandler through fare) is followed through its driver's location and
 * track along the route.
 */
public class ExpressHandler implements Area {

    private static final String REST = "/daoway/rest";

    /** Key of the DES encryption of the tracking answer (ExpressageSearchResultActivity). */
    private static final String TRACKING_KEY = "DES_KEY_PLACEHOLDER";

    /** Spots and drivers within this distance (m) are offered. */
    private static final double NEARBY_METRES = 3000;

    static final String CALL_CAR = "CALL_CAR";
    static final String CALL_DRIVER = "CALL_DRIVER";

    @Override
    public void register(Router router, Store store) {
        // ---- parcels ----

        router.get(REST + "/express/shippers", request -> {
            JsonObject data = new JsonObject();
            JsonArray hot = new JsonArray();
            synchronized (store) {
                for (JsonObject shipper : store.table("shippers")) {
                    JsonObject view = shipperView(shipper);
                    if (OrderHandler.num(shipper, "hot") == 1) {
                        hot.add(view);
                    }
                    String letter = OrderHandler.str(shipper, "letter").toLowerCase(Locale.ROOT);
                    if (!data.has(letter)) {
                        data.add(letter, new JsonArray());
                    }
                    data.getAsJsonArray(letter).add(view.deepCopy());
                }
            }
            data.add("hot", hot);
            return Reply.ok(data);
        });

        router.get(REST + "/express/shipper", request -> {
            String code = request.param("express_code", "").trim();
            if (code.length() < 4) {
                return Reply.error(400, "请输入正确的快递单号");
            }
            JsonObject shipper;
            synchronized (store) {
                JsonObject parcel = store.find("parcels", "expressCode", code);
                shipper = parcel != null ? store.find("shippers", "shipperCode", OrderHandler.str(parcel, "shipperCode"))
                        : shipperByPrefix(store, code);
            }
            // A number no company's numbering matches has no shipper: data is null.
            return Reply.ok(shipper == null ? null : shipperView(shipper));
        });

        router.get(REST + "/Kuaidi/OrderExpressTrackList", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            int start = Math.max(0, request.intParam("start", 0));
            int size = Math.max(1, request.intParam("size", 20));
            JsonArray page = new JsonArray();
            synchronized (store) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject row : store.table("parcelTracks")) {
                    if (OrderHandler.str(me, "userId").equals(OrderHandler.str(row, "userId"))) {
                        mine.add(row);
                    }
                }
                // The latest lookup first.
                for (int i = mine.size() - 1 - start, n = 0; i >= 0 && n < size; i--, n++) {
                    JsonObject row = mine.get(i);
                    JsonObject parcel = parcel(store, OrderHandler.str(row, "expressCode"), OrderHandler.str(row, "shipperCode"));
                    JsonObject shipper = store.find("shippers", "shipperCode", OrderHandler.str(row, "shipperCode"));
                    JsonObject express = shipperView(shipper);
                    express.addProperty("expressCode", OrderHandler.str(row, "expressCode"));
                    if (row.has("orderId")) {
                        express.addProperty("orderId", OrderHandler.str(row, "orderId"));
                    }
                    express.addProperty("state", parcel == null ? "" : OrderHandler.str(parcel, "state"));
                    express.add("tracesBean", parcel == null ? new JsonArray() : newestFirst(parcel));
                    page.add(express);
                }
            }
            return Reply.ok(page);
        });

        router.get(REST + "/Kuaidi/express_tracking", request -> {
            String code = request.param("expressCode", "").trim();
            String shipperCode = request.param("shipperCode", "").trim();
            JsonObject shipper = store.find("shippers", "shipperCode", shipperCode);
            if (code.isEmpty() || shipper == null) {
                return Reply.error(400, "请选择快递公司");
            }
            JsonObject item = new JsonObject();
            synchronized (store) {
                JsonObject parcel = parcel(store, code, shipperCode);
                item.addProperty("expressCode", code);
                item.addProperty("shipper", OrderHandler.str(shipper, "shipperName"));
                item.addProperty("logo", OrderHandler.str(shipper, "logo"));
                // An unknown number has no track yet: the answer holds no steps.
                item.addProperty("state", parcel == null ? "" : OrderHandler.str(parcel, "state"));
                item.add("traces", parcel == null ? new JsonArray() : parcel.getAsJsonArray("traces").deepCopy());
                JsonObject me = store.sessionUser(request);
                if (parcel != null && me != null && !tracked(store, OrderHandler.str(me, "userId"), code, shipperCode)) {
                    // A parcel the user looked up joins the user's list.
                    JsonObject track = new JsonObject();
                    track.addProperty("userId", OrderHandler.str(me, "userId"));
                    track.addProperty("expressCode", code);
                    track.addProperty("shipperCode", shipperCode);
                    store.table("parcelTracks").add(track);
                }
            }
            return Reply.ok(new com.google.gson.JsonPrimitive(encrypt(item.toString())));
        });

        router.get(REST + "/express/my", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String phone = request.param("phone", "");
            if (!phone.equals(OrderHandler.str(me, "phone"))) {
                return Reply.error(403, "只能查询本人手机号的快递");
            }
            String status = request.param("status", "NEW");
            int start = Math.max(0, request.intParam("start", 0));
            int size = Math.max(0, request.intParam("size", 20));
            int newNum = 0;
            int sendingNum = 0;
            JsonArray list = new JsonArray();
            synchronized (store) {
                int index = 0;
                for (JsonObject parcel : store.table("parcels")) {
                    if (!phone.equals(OrderHandler.str(parcel, "phone"))) {
                        continue;
                    }
                    String stationStatus = OrderHandler.str(parcel, "status");
                    if ("NEW".equals(stationStatus)) {
                        newNum++;
                    } else if ("SENDING".equals(stationStatus)) {
                        sendingNum++;
                    }
                    if (status.equals(stationStatus) && index++ >= start && list.size() < size) {
                        list.add(parcel.deepCopy());
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("newNum", newNum);
            data.addProperty("sendingNum", sendingNum);
            data.add("list", list);
            return Reply.ok(data);
        });

        router.post(REST + "/express/send_time", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String sendTime = request.param("sendTime", "").trim();
            if (OrderHandler.parseTime(sendTime) == null) {
                return Reply.error(400, "请选择配送时间");
            }
            int changed = 0;
            synchronized (store) {
                for (JsonObject parcel : store.table("parcels")) {
                    if (OrderHandler.str(me, "phone").equals(OrderHandler.str(parcel, "phone"))
                            && "NEW".equals(OrderHandler.str(parcel, "status"))) {
                        parcel.addProperty("status", "SENDING");
                        parcel.addProperty("sendTime", sendTime);
                        changed++;
                    }
                }
            }
            return changed == 0 ? Reply.error(400, "当前没有可配送的快递") : Reply.ok();
        });

        // ---- rides ----

        router.get(REST + "/zhuanche/spots", request -> {
            double[] at = point(request, "lat", "lng");
            if (at == null) {
                return Reply.error(400, "缺少位置");
            }
            JsonArray spots = new JsonArray();
            synchronized (store) {
                for (JsonObject row : store.table("taxiSpots")) {
                    double metres = metres(at[0], at[1], OrderHandler.num(row, "lat"), OrderHandler.num(row, "lon"));
                    if (metres > NEARBY_METRES) {
                        continue;
                    }
                    JsonObject spot = new JsonObject();
                    spot.addProperty("name", OrderHandler.str(row, "name"));
                    spot.addProperty("address", OrderHandler.str(row, "address"));
                    spot.addProperty("hint", OrderHandler.str(row, "hint"));
                    spot.addProperty("hide", false);
                    spot.addProperty("distance", (int) Math.round(metres));
                    JsonObject latLon = new JsonObject();
                    latLon.addProperty("lat", OrderHandler.num(row, "lat"));
                    latLon.addProperty("lon", OrderHandler.num(row, "lon"));
                    spot.add("latLon", latLon);
                    spots.add(spot);
                }
            }
            return Reply.ok(spots);
        });

        router.get(REST + "/zhuanche/nearbyDrivers", request -> {
            double[] at = point(request, "lat", "lng");
            if (at == null) {
                return Reply.error(400, "缺少位置");
            }
            JsonArray drivers = new JsonArray();
            for (JsonObject row : nearbyDrivers(store, CALL_CAR, at)) {
                JsonObject driver = new JsonObject();
                driver.addProperty("latitude", OrderHandler.num(row, "latitude"));
                driver.addProperty("longitude", OrderHandler.num(row, "longitude"));
                driver.addProperty("bearing", OrderHandler.num(row, "bearing"));
                drivers.add(driver);
            }
            return Reply.ok(drivers);
        });

        router.get(REST + "/edaijia/nearbyDrivers", request -> {
            double[] at = point(request, "lat", "lng");
            if (at == null) {
                return Reply.error(400, "缺少位置");
            }
            JsonArray idle = new JsonArray();
            for (JsonObject row : nearbyDrivers(store, CALL_DRIVER, at)) {
                // This service sends its coordinates as text.
                JsonObject driver = new JsonObject();
                driver.addProperty("latitude", String.valueOf(OrderHandler.num(row, "latitude")));
                driver.addProperty("longitude", String.valueOf(OrderHandler.num(row, "longitude")));
                idle.add(driver);
            }
            JsonObject data = new JsonObject();
            data.add("idle_driver_list", idle);
            return Reply.ok(data);
        });

        router.get(REST + "/zhuanche/estimatesPrice", request -> {
            double[] route = route(request);
            if (route == null) {
                return Reply.error(400, "请选择上车地点和目的地");
            }
            JsonArray groups = new JsonArray();
            synchronized (store) {
                for (JsonObject price : ridePrices(store, CALL_CAR)) {
                    String groupName = OrderHandler.str(price, "groupName");
                    JsonObject group = null;
                    for (JsonElement element : groups) {
                        if (groupName.equals(OrderHandler.str(element.getAsJsonObject(), "groupName"))) {
                            group = element.getAsJsonObject();
                        }
                    }
                    if (group == null) {
                        group = new JsonObject();
                        group.addProperty("groupName", groupName);
                        group.add("data", new JsonArray());
                        groups.add(group);
                    }
                    group.getAsJsonArray("data").add(quoted(price, route));
                }
            }
            return Reply.ok(groups);
        });

        router.get(REST + "/edaijia/estimatesPrice", request -> {
            double[] route = route(request);
            if (route == null) {
                return Reply.error(400, "请选择出发地和目的地");
            }
            List<JsonObject> prices = ridePrices(store, CALL_DRIVER);
            if (prices.isEmpty()) {
                return Reply.error(404, "附近暂无可约司机");
            }
            return Reply.ok(quoted(prices.get(0), route));
        });

        router.get(REST + "/zhuanche/driverLocation", request -> driverLocation(store, request));
        router.get(REST + "/edaijia/driverLocation", request -> driverLocation(store, request));

        router.get(REST + "/zhuanche/orderTrack", request -> {
            JsonObject order = rideOrder(store, request);
            if (order == null) {
                return Reply.error(404, "订单不存在");
            }
            return Reply.ok(track(order));
        });

        router.get(REST + "/edaijia/trace", request -> {
            JsonObject order = rideOrder(store, request);
            if (order == null) {
                return Reply.error(404, "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("drive", track(order));
            return Reply.ok(data);
        });

        router.get(REST + "/zhuanche/linemap", request -> {
            JsonObject order = rideOrder(store, request);
            if (order == null) {
                return Reply.error(404, "订单不存在");
            }
            JsonArray coords = new JsonArray();
            for (JsonElement element : track(order)) {
                JsonObject point = new JsonObject();
                point.addProperty("lat", OrderHandler.num(element.getAsJsonObject(), "lat"));
                point.addProperty("lon", OrderHandler.num(element.getAsJsonObject(), "lng"));
                coords.add(point);
            }
            double metres = orderMetres(order);
            JsonObject routeData = new JsonObject();
            routeData.add("coordListDataBaiDu", coords);
            routeData.addProperty("routeLength", (int) Math.round(metres));
            // About 30 km/h in town.
            routeData.addProperty("routeTime", (int) Math.round(metres / 30000 * 3600));
            routeData.add("trafficList", new JsonArray());
            JsonObject data = new JsonObject();
            data.add("routeData", routeData);
            JsonObject location = new JsonObject();
            location.addProperty("latitude", OrderHandler.num(order, "lat"));
            location.addProperty("longitude", OrderHandler.num(order, "lot"));
            data.add("driverLocation", location);
            data.addProperty("driverDirection", 0);
            return Reply.ok(data);
        });

        router.get(REST + "/gaode/{id}/taxi_info", request -> {
            JsonObject order = store.find("orders", "orderId", request.param("id"));
            if (order == null) {
                return Reply.error(404, "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("showCar", isRide(order));
            return Reply.ok(data);
        });
    }

    /**
     * The fare of a ride order posted to orders/v2: its first item's price over the distance from
     * the pick-up point (addrLat, addrLot) to the destination (dst_lat, dst_lot); -1 when the
     * item is not a ride or a point is missing.
     */
    static double fare(Store store, JsonObject body) {
        JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        JsonObject price = items.size() == 0 ? null
                : store.find("prices", "id", OrderHandler.str(items.get(0).getAsJsonObject(), "priceId"));
        double[] route = {OrderHandler.num(body, "addrLat"), OrderHandler.num(body, "addrLot"),
                OrderHandler.num(body, "dst_lat"), OrderHandler.num(body, "dst_lot")};
        if (price == null || !isRidePrice(price) || route[0] == 0 || route[1] == 0 || route[2] == 0 || route[3] == 0) {
            return -1;
        }
        return fare(price, metres(route[0], route[1], route[2], route[3]));
    }

    /** Start price covering startKm, then perKm for every further (started) tenth of a km. */
    private static double fare(JsonObject price, double metres) {
        double km = Math.ceil(metres / 100) / 10;
        double extraKm = Math.max(0, km - OrderHandler.num(price, "startKm"));
        return Math.round((OrderHandler.num(price, "startPrice") + extraKm * OrderHandler.num(price, "perKm")) * 100) / 100.0;
    }

    private static JsonObject quoted(JsonObject price, double[] route) {
        JsonObject view = price.deepCopy();
        view.addProperty("price", fare(price, metres(route[0], route[1], route[2], route[3])));
        return view;
    }

    private static boolean isRidePrice(JsonObject price) {
        String type = OrderHandler.str(price, "priceType");
        return CALL_CAR.equals(type) || CALL_DRIVER.equals(type);
    }

    private static List<JsonObject> ridePrices(Store store, String type) {
        List<JsonObject> prices = new ArrayList<>();
        synchronized (store) {
            for (JsonObject price : store.table("prices")) {
                if (type.equals(OrderHandler.str(price, "priceType"))) {
                    prices.add(price);
                }
            }
        }
        return prices;
    }

    private static List<JsonObject> nearbyDrivers(Store store, String type, double[] at) {
        List<JsonObject> drivers = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.table("taxiDrivers")) {
                if (type.equals(OrderHandler.str(row, "type")) && metres(at[0], at[1],
                        OrderHandler.num(row, "latitude"), OrderHandler.num(row, "longitude")) <= NEARBY_METRES) {
                    drivers.add(row);
                }
            }
        }
        return drivers;
    }

    /** The logged-in user's ride order of the request's orderId, or null. */
    private static JsonObject rideOrder(Store store, Request request) {
        JsonObject me = store.sessionUser(request);
        JsonObject order = store.find("orders", "orderId", request.param("orderId"));
        if (me == null || order == null || !OrderHandler.str(me, "userId").equals(OrderHandler.str(order, "userId"))
                || !isRide(order)) {
            return null;
        }
        return order;
    }

    private static boolean isRide(JsonObject order) {
        JsonArray items = order.has("items") && order.get("items").isJsonArray() ? order.getAsJsonArray("items") : new JsonArray();
        return items.size() > 0 && isRidePrice(items.get(0).getAsJsonObject());
    }

    /**
     * Where the driver of a ride order is: at the pick-up point until the ride starts (the order
     * has no "rideProgress"), then that share of the way to the destination. Only an order a
     * driver took (it has "driverName") has one; this stand-in has no drivers' side that takes
     * orders, so such rows come from the seed or a test.
     */
    private static Reply driverLocation(Store store, Request request) {
        JsonObject order = rideOrder(store, request);
        if (order == null) {
            return Reply.error(404, "订单不存在");
        }
        if (!order.has("driverName")) {
            return Reply.error(400, "司机尚未接单");
        }
        double progress = Math.max(0, Math.min(1, OrderHandler.num(order, "rideProgress")));
        double lat = OrderHandler.num(order, "lat");
        double lng = OrderHandler.num(order, "lot");
        JsonObject data = new JsonObject();
        data.addProperty("latitude", lat + (OrderHandler.num(order, "dst_lat") - lat) * progress);
        data.addProperty("longitude", lng + (OrderHandler.num(order, "dst_lot") - lng) * progress);
        data.addProperty("carForward", Math.toDegrees(Math.atan2(OrderHandler.num(order, "dst_lot") - lng,
                OrderHandler.num(order, "dst_lat") - lat)));
        return Reply.ok(data);
    }

    /** The way driven so far: eleven points from the pick-up point to the driver's position. */
    private static JsonArray track(JsonObject order) {
        double progress = order.has("rideProgress") ? Math.max(0, Math.min(1, OrderHandler.num(order, "rideProgress"))) : 0;
        double lat = OrderHandler.num(order, "lat");
        double lng = OrderHandler.num(order, "lot");
        JsonArray points = new JsonArray();
        if (progress == 0) {
            return points;
        }
        for (int i = 0; i <= 10; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("lat", lat + (OrderHandler.num(order, "dst_lat") - lat) * progress * i / 10);
            point.addProperty("lng", lng + (OrderHandler.num(order, "dst_lot") - lng) * progress * i / 10);
            points.add(point);
        }
        return points;
    }

    private static double orderMetres(JsonObject order) {
        return metres(OrderHandler.num(order, "lat"), OrderHandler.num(order, "lot"),
                OrderHandler.num(order, "dst_lat"), OrderHandler.num(order, "dst_lot"));
    }

    /** lat, lng, dstLat, dstLng of the request; null when a point is missing. */
    private static double[] route(Request request) {
        double[] from = point(request, "lat", "lng");
        double[] to = point(request, "dstLat", "dstLng");
        return from == null || to == null ? null : new double[]{from[0], from[1], to[0], to[1]};
    }

    private static double[] point(Request request, String latName, String lngName) {
        try {
            double lat = Double.parseDouble(request.param(latName, "0"));
            double lng = Double.parseDouble(request.param(lngName, "0"));
            return lat == 0 || lng == 0 ? null : new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- parcels helpers ----

    private static JsonObject self(Store store, Request request) {
        JsonObject me = store.sessionUser(request);
        String userId = request.param("userId");
        if (me == null || (userId != null && !userId.isEmpty() && !userId.equals(OrderHandler.str(me, "userId")))) {
            return null;
        }
        return me;
    }

    private static JsonObject shipperView(JsonObject shipper) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"shipperCode", "shipperName", "logo"}) {
            view.addProperty(field, OrderHandler.str(shipper, field));
        }
        return view;
    }

    private static JsonObject shipperByPrefix(Store store, String code) {
        for (JsonObject shipper : store.table("shippers")) {
            String prefix = OrderHandler.str(shipper, "prefix");
            if (!prefix.isEmpty() && code.toUpperCase(Locale.ROOT).startsWith(prefix)) {
                return shipper;
            }
        }
        return null;
    }

    private static JsonObject parcel(Store store, String code, String shipperCode) {
        for (JsonObject parcel : store.table("parcels")) {
            if (code.equals(OrderHandler.str(parcel, "expressCode")) && shipperCode.equals(OrderHandler.str(parcel, "shipperCode"))) {
                return parcel;
            }
        }
        return null;
    }

    private static boolean tracked(Store store, String userId, String code, String shipperCode) {
        for (JsonObject row : store.table("parcelTracks")) {
            if (userId.equals(OrderHandler.str(row, "userId")) && code.equals(OrderHandler.str(row, "expressCode"))
                    && shipperCode.equals(OrderHandler.str(row, "shipperCode"))) {
                return true;
            }
        }
        return false;
    }

    static JsonArray newestFirst(JsonObject parcel) {
        List<JsonElement> traces = new ArrayList<>();
        parcel.getAsJsonArray("traces").forEach(traces::add);
        traces.sort((a, b) -> Long.compare((long) OrderHandler.num(b.getAsJsonObject(), "createtime"),
                (long) OrderHandler.num(a.getAsJsonObject(), "createtime")));
        JsonArray sorted = new JsonArray();
        traces.forEach(t -> sorted.add(t.deepCopy()));
        return sorted;
    }

    /** DES/CBC/PKCS5 with the first 8 bytes of the key as key and IV, Base64: as DESUtil decrypts. */
    private static String encrypt(String text) throws Exception {
        byte[] key = Arrays.copyOf(TRACKING_KEY.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
