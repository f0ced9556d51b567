// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Technicians: nearby, profile, favourites, blocking, history.
 * Tables: technicians (seed), techScores, techPhotos, photoReportTypes (seed); techFavorites
 * {userId, dwid, remark, isNotice, time}, techBlacklist {userId, dwid}, techHistory {userId, dwid,
 * time}, techNotice {userId, isNotice, noticeDistance}, techCalls, photoReports, priceHistory
 * {userId, priceId, time}.
 */
public class TechnicianHandler implements Area {

    private static final String REST = "/daoway/rest";
    /** Radius of the nearby list when the request gives no maxDistance, in km. */
    private static final double DEFAULT_LIST_RADIUS_KM = 30;
    /** Fields of a technician row that only the server uses. */
    private static final String[] INTERNAL = {"lastTime"};
    /** The praise ranking: its name and how many places it has. */
    private static final String RANKING_NAME = "好评榜";
    private static final int RANKING_SIZE = 10;

    private Store store;

    @Override
    public void register(Router router, Store store) {
        this.store = store;

        // ---- nearby ----
        router.get(REST + "/technician/category", request -> {
            JsonArray tags = new JsonArray();
            for (JsonObject category : store.table("categories")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("cateId", str(category, "id"));
                tag.addProperty("name", str(category, "name"));
                tag.addProperty("alias", str(category, "label"));
                tag.addProperty("hasService", true);
                tags.add(tag);
            }
            return Reply.ok(tags);
        });
        router.get(REST + "/technicians/v3/nearby/list", request -> {
            List<JsonObject> found = nearby(request, false);
            return Reply.ok(page(found, request));
        });
        router.get(REST + "/technicians/v3/nearby/count", request -> {
            JsonObject data = new JsonObject();
            // The filter dialog shows the count as text ("countStr").
            data.addProperty("countStr", String.valueOf(nearby(request, false).size()));
            return Reply.ok(data);
        });
        router.get(REST + "/technicians/v2/nearby/map", request -> Reply.ok(page(nearby(request, true), request)));
        router.get(REST + "/technicians/native_place", request -> {
            Set<String> places = new LinkedHashSet<>();
            for (JsonObject tech : store.table("technicians")) {
                if (tech.has("nativePlace")) {
                    places.add(str(tech, "nativePlace"));
                }
            }
            JsonArray list = new JsonArray();
            places.forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });
        router.get(REST + "/servicePrice/anmo_template_prices", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject price : store.table("prices")) {
                if ("22".equals(str(price, "categoryId"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(price, "id"));
                    item.addProperty("name", str(price, "name"));
                    item.addProperty("price", str(price, "price"));
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        router.get(REST + "/technicians/top_ranking/list", request -> {
            String city = request.param("city", request.param("manualCity"));
            String category = request.param("category");
            String gender = request.param("gender");
            JsonArray list = new JsonArray();
            for (JsonObject tech : ranking(store, city, category, gender)) {
                if (list.size() < RANKING_SIZE) {
                    list.add(view(store, tech, request.param("userId"), dbl(request.param("lat")), dbl(request.param("lng"))));
                }
            }
            JsonObject row = store.find("categories", "id", category);
            Reply reply = Reply.ok(list);
            reply.body.addProperty("title", (city == null ? "" : city) + (row == null ? "" : str(row, "name"))
                    + request.param("name", RANKING_NAME));
            reply.body.addProperty("gender", gender == null || gender.isEmpty() ? "" : gender + "技师");
            reply.body.addProperty("date", java.time.LocalDate.now().toString());
            return reply;
        });

        // ---- one technician ----
        router.get(REST + "/technician/v2/{id}/by_buyer", request -> {
            JsonObject tech = store.find("technicians", "dwid", request.param("id"));
            if (tech == null) {
                return Reply.error(404, "技师不存在");
            }
            String userId = request.param("userId");
            // The app's pager asks for the pages beside the one shown with the same requests (and
            // for none when one of them is swiped to), so those count as viewed as well.
            if (userId != null && store.user(userId) != null) {
                remember(userId, tech);
            }
            JsonObject view = view(store, tech, userId, dbl(request.param("lat")), dbl(request.param("lng")));
            view.addProperty("mHasPrices", !techPrices(tech).isEmpty());
            return Reply.ok(view);
        });
        router.get(REST + "/technician/{id}/tech_score", request -> {
            JsonObject score = store.find("techScores", "dwid", request.param("id"));
            return Reply.ok(score == null ? null : score.deepCopy());
        });
        router.get(REST + "/technician/v2/{id}/price/by_buyer", request -> {
            JsonObject tech = store.find("technicians", "dwid", request.param("id"));
            if (tech == null) {
                return Reply.error(404, "技师不存在");
            }
            JsonArray prices = new JsonArray();
            Set<String> categoryIds = new LinkedHashSet<>();
            for (JsonObject price : techPrices(tech)) {
                prices.add(ShopHandler.priceView(store, price, store.sessionUser(request)));
                categoryIds.add(str(price, "categoryId"));
            }
            JsonArray categoryTags = new JsonArray();
            for (String id : categoryIds) {
                JsonObject category = store.find("categories", "id", id);
                if (category != null) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("id", id);
                    tag.addProperty("name", str(category, "name"));
                    categoryTags.add(tag);
                }
            }
            JsonObject data = new JsonObject();
            data.add("prices", prices);
            data.add("categoryTags", categoryTags);
            return Reply.ok(data);
        });
        router.get(REST + "/technician/tech_img/{id}/by_user", request -> {
            String types = request.param("type", "");
            JsonArray list = new JsonArray();
            for (JsonObject photo : store.table("techPhotos")) {
                if (request.param("id").equals(str(photo, "dwid"))
                        && (types.isEmpty() || types.contains(str(photo, "type")))) {
                    list.add(photo.deepCopy());
                }
            }
            return Reply.ok(list);
        });
        router.get(REST + "/technician/{id}/click", request -> {
            JsonObject tech = store.find("technicians", "dwid", request.param("id"));
            if (tech == null) {
                return Reply.error(404, "技师不存在");
            }
            synchronized (store) {
                tech.addProperty("clickCount", (int) num(tech, "clickCount") + 1);
            }
            return Reply.ok();
        });
        // The technician's papers, at the top level of the reply (TechQualificationsActivity):
        // the shop's licence once verified, health and qualification certificates once verified.
        router.get(REST + "/technician/{id}/qualify", request -> {
            JsonObject tech = store.find("technicians", "dwid", request.param("id"));
            if (tech == null) {
                return Reply.error(404, "技师不存在");
            }
            JsonObject service = store.find("services", "id", str(tech, "serviceId"));
            Reply reply = Reply.ok();
            JsonObject body = reply.body;
            body.addProperty("certificate", "true".equals(str(tech, "certificate")) ? picture(request, str(tech, "certificatePhoto")) : "");
            body.addProperty("verifyStatus", service == null ? "" : str(service, "verifyStatus"));
            body.addProperty("companyName", service == null ? "" : str(service, "companyName"));
            body.addProperty("businessLicensePic", picture(request, service == null ? "" : str(service, "businessLicensePic")));
            body.addProperty("businessLicensePicWatermark", picture(request, service == null ? "" : str(service, "businessLicensePic")));
            body.addProperty("healthVerify", num(tech, "healthVerify") == 1);
            body.addProperty("healthPhoto", picture(request, str(tech, "healthPhoto")));
            body.addProperty("healthPhotoWatermark", picture(request, str(tech, "healthPhoto")));
            body.addProperty("qualifyVerify", !str(tech, "qualifyVerify").isEmpty());
            body.addProperty("qualifyPhoto", picture(request, str(tech, "qualifyPhoto")));
            body.addProperty("qualifyPhotoWatermark", picture(request, str(tech, "qualifyPhoto")));
            body.addProperty("isServiceInsuranceView", "true".equals(str(tech, "serviceInsurance")) ? "已投保服务保险" : "");
            body.addProperty("idCard", num(tech, "idCardStatus") == 1 ? str(tech, "idCard") : "");
            body.addProperty("commitmentLetterInfo", str(tech, "commitmentLetterInfo"));
            return reply;
        });
        router.get(REST + "/user/{id}/distance_tech", request -> {
            JsonObject tech = store.find("technicians", "dwid", request.param("id"));
            if (tech == null) {
                return Reply.error(404, "技师不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("techLat", num(tech, "lastLat"));
            data.addProperty("techLng", num(tech, "lastLng"));
            data.addProperty("userLat", dbl(request.param("lat")));
            data.addProperty("userLng", dbl(request.param("lng")));
            return Reply.ok(data);
        });
        // How the technicians' travel fee is charged in the city (table pricingRules: city, the
        // hours it applies (from, to), startBill for the first startKm, perKm beyond; shown as
        // its name and priceList of {name, price}).
        router.get(REST + "/orders/pricing_rules", request -> {
            String city = request.param("city", "");
            JsonArray rules = new JsonArray();
            synchronized (store) {
                for (JsonObject rule : store.table("pricingRules")) {
                    if (city.equals(str(rule, "city"))) {
                        rules.add(ruleView(rule));
                    }
                }
            }
            return Reply.ok(rules);
        });
        // A technician's comments, answered as a shop's are (folded or not, filtered, counted).
        router.get(REST + "/service/{id}/bytech/comments", request ->
                Reply.ok(ShopHandler.commentPage(store, request, "dwid", request.param("id"))));
        router.get(REST + "/photos/report_types", request -> {
            JsonArray list = new JsonArray();
            store.table("photoReportTypes").forEach(row -> list.add(row.deepCopy()));
            return Reply.ok(list);
        });
        router.post(REST + "/photos/{id}/report", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            if (store.find("photoReportTypes", "id", request.param("reportType")) == null) {
                return Reply.error(400, "请选择举报原因");
            }
            JsonObject report = new JsonObject();
            report.addProperty("id", store.newId("r"));
            report.addProperty("userId", str(me, "userId"));
            report.addProperty("photoId", request.param("id"));
            report.addProperty("imgId", request.param("imgId"));
            report.addProperty("reportType", request.param("reportType"));
            report.addProperty("content", request.param("content", ""));
            store.table("photoReports").add(report);
            return Reply.ok();
        });

        // ---- favourites ----
        router.get(REST + "/favorites/technician/{id}/add", request -> favorite(request, true));
        router.post(REST + "/favorites/technician/{id}/add", request -> favorite(request, true));
        router.get(REST + "/favorites/technician/{id}/del", request -> favorite(request, false));
        router.post(REST + "/favorites/technician/{id}/del", request -> favorite(request, false));
        router.get(REST + "/favorites/v3/technician/by_buyer/{id}", request -> {
            String userId = request.param("id");
            if (store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            List<JsonObject> rows = rowsOf("techFavorites", userId);
            // Rows are appended as they happen (a repeated view moves to the end): newest first.
            java.util.Collections.reverse(rows);
            double lat = dbl(request.param("lat"));
            double lng = dbl(request.param("lot"));
            List<JsonObject> techs = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject tech = store.find("technicians", "dwid", str(row, "dwid"));
                if (tech != null) {
                    techs.add(view(store, tech, userId, lat, lng));
                }
            }
            return Reply.ok(page(techs, request));
        });
        router.post(REST + "/favorites/technician/{id}/modifyRemark", request -> {
            JsonObject row = favoriteRow(store, request.param("id"), request.param("dwid"));
            if (row == null) {
                return Reply.error(400, "请先关注该技师");
            }
            String remark = request.param("remark", "");
            synchronized (store) {
                row.addProperty("remark", remark);
            }
            return Reply.ok();
        });
        router.post(REST + "/favorites/technician/{id}/modify/isNotice", request -> {
            JsonObject row = favoriteRow(store, request.param("id"), request.param("dwid"));
            if (row == null) {
                return Reply.error(400, "请先关注该技师");
            }
            synchronized (store) {
                row.addProperty("isNotice", request.intParam("isNotice", 0));
            }
            return Reply.ok();
        });
        router.post(REST + "/favorites/user/{id}/modify/isNotice", request -> {
            String userId = request.param("id");
            if (store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonObject row = noticeRow(userId);
                row.addProperty("isNotice", request.intParam("isNotice", 0));
                row.addProperty("noticeDistance", request.intParam("noticeDistance", (int) num(row, "noticeDistance")));
            }
            return Reply.ok();
        });
        router.get(REST + "/favorites/user/{id}/notice/info", request -> {
            String userId = request.param("id");
            if (store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                return Reply.ok(noticeRow(userId).deepCopy());
            }
        });
        router.post(REST + "/favorites/{id}/tech/clean", request -> {
            String userId = request.param("id");
            if (store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                store.table("techFavorites").removeIf(r -> userId.equals(str(r, "userId")));
            }
            return Reply.ok();
        });
        router.post(REST + "/favorites/{id}/user/call/tech", request -> {
            String userId = request.param("id");
            JsonObject tech = store.find("technicians", "dwid", request.param("dwid"));
            if (store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            if (tech == null) {
                return Reply.error(404, "技师不存在");
            }
            synchronized (store) {
                if (favoriteRow(store, userId, str(tech, "dwid")) == null) {
                    addFavorite(userId, str(tech, "dwid"));
                }
                JsonObject call = new JsonObject();
                call.addProperty("userId", userId);
                call.addProperty("dwid", str(tech, "dwid"));
                call.addProperty("type", request.param("type", "TIME"));
                call.addProperty("address", request.param("address", ""));
                call.addProperty("time", System.currentTimeMillis());
                store.table("techCalls").add(call);
            }
            JsonObject data = new JsonObject();
            data.addProperty("favoriteNum", favoriteCount(store, str(tech, "dwid")));
            return Reply.ok(data);
        });

        // ---- blocking ----
        router.post(REST + "/user/{id}/black_tech", request -> {
            String userId = request.param("id");
            JsonObject me = store.sessionUser(request);
            if (me == null || !userId.equals(str(me, "userId"))) {
                return Reply.error(401, "请先登录");
            }
            String dwid = request.param("dwid");
            if (store.find("technicians", "dwid", dwid) == null) {
                return Reply.error(404, "技师不存在");
            }
            String state = request.param("state", "black");
            synchronized (store) {
                store.table("techBlacklist").removeIf(r -> userId.equals(str(r, "userId")) && dwid.equals(str(r, "dwid")));
                if ("black".equals(state)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", userId);
                    row.addProperty("dwid", dwid);
                    row.addProperty("time", System.currentTimeMillis());
                    store.table("techBlacklist").add(row);
                } else if (!"unblack".equals(state)) {
                    return Reply.error(400, "state 只能是 black 或 unblack");
                }
            }
            return Reply.ok();
        });
        router.get(REST + "/user/{id}/black_tech_list", request -> {
            String userId = request.param("id");
            JsonObject me = store.sessionUser(request);
            if (me == null || !userId.equals(str(me, "userId"))) {
                return Reply.error(401, "请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : rowsOf("techBlacklist", userId)) {
                JsonObject tech = store.find("technicians", "dwid", str(row, "dwid"));
                if (tech != null) {
                    list.add(view(store, tech, userId, Double.NaN, Double.NaN));
                }
            }
            return Reply.ok(list);
        });

        // ---- browsing history ----
        router.get(REST + "/technician/{id}/history", request -> {
            String userId = request.param("id");
            if (store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            List<JsonObject> rows = rowsOf("techHistory", userId);
            // Rows are appended as they happen (a repeated view moves to the end): newest first.
            java.util.Collections.reverse(rows);
            double lat = dbl(request.param("lat"));
            double lng = dbl(request.param("lng"));
            List<JsonObject> techs = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject tech = store.find("technicians", "dwid", str(row, "dwid"));
                if (tech != null) {
                    JsonObject view = view(store, tech, userId, lat, lng);
                    view.addProperty("lastTime", (long) num(row, "time"));
                    techs.add(view);
                }
            }
            Reply reply = Reply.ok(page(techs, request));
            reply.body.addProperty("total", techs.size());
            return reply;
        });
        router.post(REST + "/technician/history/{id}/clear", request -> {
            String userId = request.param("id");
            if (store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            clearHistory("techHistory", "dwid", userId, request.param("dwids"), request.param("retainDwids"));
            return Reply.ok();
        });
        router.get(REST + "/service_items/history", request -> {
            String userId = request.param("userId");
            if (userId == null || store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            List<JsonObject> rows = rowsOf("priceHistory", userId);
            // Rows are appended as they happen (a repeated view moves to the end): newest first.
            java.util.Collections.reverse(rows);
            List<JsonObject> prices = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject price = store.find("prices", "id", str(row, "priceId"));
                if (price != null) {
                    prices.add(ShopHandler.priceView(store, price, store.user(userId)));
                }
            }
            Reply reply = Reply.ok(page(prices, request));
            reply.body.addProperty("total", prices.size());
            return reply;
        });
        router.post(REST + "/service_items/v2/history/clear", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            clearHistory("priceHistory", "priceId", str(me, "userId"), request.param("priceIds"), request.param("retainPriceIds"));
            return Reply.ok();
        });
        router.get(REST + "/service_items/history/clear", request -> {
            String userId = request.param("userId");
            if (userId == null || store.user(userId) == null) {
                return Reply.error(401, "请先登录");
            }
            clearHistory("priceHistory", "priceId", userId, null, null);
            return Reply.ok();
        });
    }

    // ---- work ----

    /**
     * Technicians near the request's point: within radius (map, metres) or maxDistance (list,
     * km, default 30), of the city, category, sex, services and age asked, without those the
     * user blocked; nearest first, or as sortBy asks.
     */
    private List<JsonObject> nearby(Request request, boolean map) {
        double lat = dbl(request.param("lat"));
        double lng = dbl(request.param("lng"));
        double userLat = dbl(request.param("userLat", request.param("lat")));
        double userLng = dbl(request.param("userLng", request.param("lng")));
        double radiusKm = map ? dbl(request.param("radius", "5000")) / 1000.0
                : dbl(request.param("maxDistance", String.valueOf(DEFAULT_LIST_RADIUS_KM)));
        String userId = request.param("userId");
        String category = request.param("category");
        String sex = request.param("sex");
        String serviceIds = request.param("serviceIds");
        Set<String> tags = split(request.param("tags"));
        tags.remove("全部");
        String city = request.param("city");
        int ageMin = request.intParam("ageMin", -1);
        int ageMax = request.intParam("ageMax", -1);
        Set<String> blocked = new LinkedHashSet<>();
        if (userId != null) {
            for (JsonObject row : rowsOf("techBlacklist", userId)) {
                blocked.add(str(row, "dwid"));
            }
        }

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject tech : store.table("technicians")) {
            if (blocked.contains(str(tech, "dwid"))) {
                continue;
            }
            if (Double.isNaN(lat) || Double.isNaN(lng)
                    || distanceKm(lat, lng, num(tech, "lastLat"), num(tech, "lastLng")) > radiusKm) {
                continue;
            }
            if (city != null && !city.isEmpty() && tech.has("city") && !city.equals(str(tech, "city"))) {
                continue;
            }
            if (category != null && !category.isEmpty() && !category.equals(categoryOf(store, tech))) {
                continue;
            }
            if (sex != null && !sex.isEmpty() && !sex.equals(str(tech, "gender"))) {
                continue;
            }
            if (serviceIds != null && !serviceIds.isEmpty()
                    && !List.of(serviceIds.split(",")).contains(str(tech, "serviceId"))) {
                continue;
            }
            // The technician type ("tags", e.g. 保健理疗师).
            if (!tags.isEmpty() && !tags.contains(str(tech, "tags"))) {
                continue;
            }
            int age = (int) num(tech, "age");
            if ((ageMin >= 0 && age < ageMin) || (ageMax >= 0 && age > ageMax)) {
                continue;
            }
            found.add(view(store, tech, userId, userLat, userLng));
        }
        String sortBy = request.param("sortBy", "distance");
        if ("favorite".equals(sortBy)) {
            found.sort(Comparator.comparingDouble((JsonObject t) -> num(t, "favoriteNum")).reversed());
        } else if ("repurchase".equals(sortBy)) {
            found.sort(Comparator.comparingDouble((JsonObject t) -> num(t, "repurchaseUserCount")).reversed());
        } else {
            found.sort(Comparator.comparingDouble(t -> num(t, "distance")));
        }
        return found;
    }

    /** The technician as the app sees it: with distance, favourite flag, count and note. */
    static JsonObject view(Store store, JsonObject tech, String userId, double lat, double lng) {
        JsonObject view = tech.deepCopy();
        for (String field : INTERNAL) {
            view.remove(field);
        }
        String dwid = str(tech, "dwid");
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            double km = distanceKm(lat, lng, num(tech, "lastLat"), num(tech, "lastLng"));
            view.addProperty("distance", Math.round(km * 100) / 100.0);
            view.addProperty("distanceView", String.format(java.util.Locale.ROOT, "%.1f", km));
            view.addProperty("inScope", km <= DEFAULT_LIST_RADIUS_KM);
        }
        JsonObject favorite = userId == null ? null : favoriteRow(store, userId, dwid);
        view.addProperty("favorite", favorite != null);
        if (favorite != null) {
            view.addProperty("remark", str(favorite, "remark"));
            view.addProperty("isNotice", (int) num(favorite, "isNotice"));
        }
        view.addProperty("favoriteNum", favoriteCount(store, dwid));
        // When the technician can next be booked: today, tomorrow or a later day.
        view.remove("offToday");
        long next = OrderHandler.firstFreeSlot(store, tech);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(next).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        view.addProperty("nextAppointTime", next);
        view.addProperty("todayCanAppointment", next > 0 && day.equals(today));
        view.addProperty("tomorrowCanAppointment", next > 0 && day.equals(today.plusDays(1)));
        // Technicians of the massage category ("22") are booked with their travel fee.
        view.addProperty("canAppointTech22", "22".equals(categoryOf(store, tech)));
        JsonObject ranking = rankingView(store, tech);
        if (ranking != null) {
            view.add("topRankingView", ranking);
        }
        return view;
    }

    /**
     * The praise ranking of a city, service category and gender (each when given): its
     * technicians, best rated first.
     */
    static List<JsonObject> ranking(Store store, String city, String category, String gender) {
        List<JsonObject> techs = new ArrayList<>();
        synchronized (store) {
            for (JsonObject tech : store.table("technicians")) {
                if ((city == null || city.isEmpty() || city.equals(str(tech, "city")))
                        && (category == null || category.isEmpty() || category.equals(categoryOf(store, tech)))
                        && (gender == null || gender.isEmpty() || gender.equals(str(tech, "gender")))) {
                    techs.add(tech);
                }
            }
        }
        techs.sort(Comparator.comparingDouble((JsonObject t) -> num(t, "positiveCommentRate")).reversed());
        return techs;
    }

    /** The technician's place on the praise ranking of its city, category and gender (top 10). */
    private static JsonObject rankingView(Store store, JsonObject tech) {
        String category = categoryOf(store, tech);
        int place = ranking(store, str(tech, "city"), category, str(tech, "gender")).indexOf(tech) + 1;
        JsonObject row = store.find("categories", "id", category);
        if (place < 1 || place > RANKING_SIZE || row == null) {
            return null;
        }
        JsonObject view = new JsonObject();
        view.addProperty("desc", str(tech, "city") + str(row, "name") + RANKING_NAME + "第" + place + "名");
        view.addProperty("type", "praise");
        view.addProperty("name", RANKING_NAME);
        view.addProperty("category", category);
        view.addProperty("gender", str(tech, "gender"));
        view.addProperty("dwid", str(tech, "dwid"));
        return view;
    }

    private Reply favorite(Request request, boolean add) {
        String userId = request.param("id");
        if (store.user(userId) == null) {
            return Reply.error(401, "请先登录");
        }
        String dwid = request.param("techId");
        if (store.find("technicians", "dwid", dwid) == null) {
            return Reply.error(404, "技师不存在");
        }
        synchronized (store) {
            JsonObject row = favoriteRow(store, userId, dwid);
            if (add && row == null) {
                addFavorite(userId, dwid);
            } else if (!add && row != null) {
                store.table("techFavorites").remove(row);
            }
        }
        int count = favoriteCount(store, dwid);
        if (add) {
            JsonObject data = new JsonObject();
            data.addProperty("favoriteNum", count);
            return Reply.ok(data);
        }
        return Reply.ok(new com.google.gson.JsonPrimitive(count));
    }

    private void addFavorite(String userId, String dwid) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("dwid", dwid);
        row.addProperty("remark", "");
        row.addProperty("isNotice", 1);
        row.addProperty("time", System.currentTimeMillis());
        store.table("techFavorites").add(row);
    }

    private static JsonObject favoriteRow(Store store, String userId, String dwid) {
        synchronized (store) {
            for (JsonObject row : store.table("techFavorites")) {
                if (str(row, "userId").equals(userId) && str(row, "dwid").equals(dwid)) {
                    return row;
                }
            }
            return null;
        }
    }

    private static int favoriteCount(Store store, String dwid) {
        synchronized (store) {
            int count = 0;
            for (JsonObject row : store.table("techFavorites")) {
                if (str(row, "dwid").equals(dwid)) {
                    count++;
                }
            }
            return count;
        }
    }

    private JsonObject noticeRow(String userId) {
        JsonObject row = store.find("techNotice", "userId", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("isNotice", 1);
            row.addProperty("noticeDistance", 5);
            store.table("techNotice").add(row);
        }
        return row;
    }

    /** Notes that the user viewed the technician (the newest view counts). */
    private void remember(String userId, JsonObject tech) {
        String dwid = str(tech, "dwid");
        synchronized (store) {
            store.table("techHistory").removeIf(r -> userId.equals(str(r, "userId")) && dwid.equals(str(r, "dwid")));
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("dwid", dwid);
            row.addProperty("time", System.currentTimeMillis());
            store.table("techHistory").add(row);
        }
    }

    /**
     * Removes the user's history rows whose key is in ids; ids "all" (or none) removes every row
     * but those in retained.
     */
    private void clearHistory(String table, String key, String userId, String ids, String retained) {
        Set<String> remove = split(ids);
        Set<String> keep = split(retained);
        boolean all = remove.isEmpty() || remove.contains("all");
        synchronized (store) {
            store.table(table).removeIf(r -> userId.equals(str(r, "userId"))
                    && (all ? !keep.contains(str(r, key)) : remove.contains(str(r, key))));
        }
    }

    private List<JsonObject> techPrices(JsonObject tech) {
        List<JsonObject> prices = new ArrayList<>();
        for (JsonObject price : store.table("prices")) {
            if (str(price, "serviceId").equals(str(tech, "serviceId"))) {
                prices.add(price);
            }
        }
        return prices;
    }

    static String categoryOf(Store store, JsonObject tech) {
        JsonObject service = store.find("services", "id", str(tech, "serviceId"));
        return service == null ? "" : str(service, "categoryId");
    }

    private List<JsonObject> rowsOf(String table, String userId) {
        synchronized (store) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table(table)) {
                if (userId.equals(str(row, "userId"))) {
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    private static JsonArray page(List<JsonObject> rows, Request request) {
        int start = Math.max(0, request.intParam("start", 0));
        int size = request.intParam("size", 20);
        JsonArray out = new JsonArray();
        for (int i = start; i < rows.size() && (size <= 0 || i < start + size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static Set<String> split(String list) {
        Set<String> out = new LinkedHashSet<>();
        if (list != null) {
            for (String part : list.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    private static JsonObject ruleView(JsonObject rule) {
        JsonObject view = new JsonObject();
        view.addProperty("name", str(rule, "name"));
        view.add("priceList", rule.get("priceList").deepCopy());
        return view;
    }

    /**
     * The technician's travel fee to the address at the time ("yyyy-MM-dd HH:mm..."), by the
     * pricing rule of the technician's city for that hour, as the app's MapTrafficFee reads it; null
     * when the city has no rules.
     */
    static JsonObject travelFee(Store store, JsonObject tech, double lat, double lng, String time) {
        int minute = 12 * 60;
        if (time != null && time.length() >= 16) {
            minute = Integer.parseInt(time.substring(11, 13)) * 60 + Integer.parseInt(time.substring(14, 16));
        }
        JsonObject rule = null;
        JsonArray rules = new JsonArray();
        synchronized (store) {
            for (JsonObject row : store.table("pricingRules")) {
                if (!str(tech, "city").equals(str(row, "city"))) {
                    continue;
                }
                rules.add(ruleView(row));
                int from = clock(str(row, "from"));
                int to = clock(str(row, "to"));
                boolean within = from <= to ? minute >= from && minute < to : minute >= from || minute < to;
                if (within) {
                    rule = row;
                }
            }
        }
        if (rule == null) {
            return null;
        }
        double km = Math.round(distanceKm(lat, lng, num(tech, "lastLat"), num(tech, "lastLng")) * 10) / 10.0;
        double bill = num(rule, "startBill") + Math.max(0, km - num(rule, "startKm")) * num(rule, "perKm");
        bill = Math.round(bill * 100) / 100.0;
        String distance = String.format(java.util.Locale.ROOT, "%.1f", km);
        JsonObject fee = new JsonObject();
        fee.addProperty("name", "交通费");
        fee.addProperty("note", str(rule, "name"));
        fee.addProperty("bill", bill);
        fee.addProperty("allBill", bill);
        fee.addProperty("comeName", "交通费");
        fee.addProperty("comeBill", bill);
        fee.addProperty("comeNote", str(rule, "name") + "，" + distance + "公里");
        fee.addProperty("distance", distance);
        fee.addProperty("distanceView", "距您" + distance + "公里");
        fee.addProperty("source", "linear");
        fee.add("pricingRules", rules);
        return fee;
    }

    private static int clock(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** A picture path of the seed as a full address on this server; empty stays empty. */
    static String picture(Request request, String path) {
        return path.isEmpty() ? "" : "http://" + request.header("Host") + path;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6378.137;
        double a = Math.toRadians(lat1) - Math.toRadians(lat2);
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2)));
        return s * r;
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double num(JsonObject row, String field) {
        try {
            JsonElement value = row.get(field);
            return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double dbl(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
