// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Cities and communities: the service location. Cities and communities come from the
 * "cities" and "communities" tables; a place picked on the map becomes a new community.
 */
public class CommunityHandler implements Area {

    /** Communities farther than this from a position are not "nearby". */
    private static final double NEARBY_KM = 30;

    @Override
    public void register(Router router, Store store) {
        router.get("/daoway/rest/user/city", request -> {
            double lat = number(request.param("lat"));
            double lot = number(request.param("lot"));
            JsonObject city = nearestCity(store, lat, lot);
            JsonObject data = new JsonObject();
            data.addProperty("city", city.get("name").getAsString());
            // A real position is kept; without one the city centre is the position.
            boolean located = lat != 0 && lot != 0;
            data.addProperty("lat", located ? lat : city.get("lat").getAsDouble());
            data.addProperty("lot", located ? lot : city.get("lng").getAsDouble());
            return Reply.ok(data);
        });

        router.get("/daoway/rest/community/autoPositionMerge", request -> {
            double lat = number(request.param("lat"));
            double lot = number(request.param("lot"));
            List<JsonObject> near = new ArrayList<>();
            synchronized (store) {
                for (JsonObject community : store.table("communities")) {
                    double km = distanceKm(lat, lot, community);
                    if (km <= NEARBY_KM) {
                        JsonObject row = community.deepCopy();
                        row.addProperty("distance", Math.round(km * 10) / 10.0);
                        near.add(row);
                    }
                }
            }
            near.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
            JsonObject data = new JsonObject();
            data.add("communities", toArray(near));
            return Reply.ok(data);
        });

        Router.Handler search = request -> {
            String city = request.param("manualCity", "");
            String word = request.param("search", "").trim();
            List<JsonObject> found = new ArrayList<>();
            if (!word.isEmpty()) {
                synchronized (store) {
                    for (JsonObject community : store.table("communities")) {
                        if (!city.isEmpty() && !city.equals(text(community, "city"))) {
                            continue;
                        }
                        if (text(community, "name").contains(word) || text(community, "street").contains(word)
                                || text(community, "area").contains(word)) {
                            found.add(community.deepCopy());
                        }
                    }
                }
            }
            return Reply.ok(toArray(found));
        };
        router.get("/daoway/rest/community/searchMerge", search);
        router.get("/daoway/rest/community/searchMerge_v2", search);

        router.post("/daoway/rest/community/position_from_map", request -> {
            String name = request.param("name", "");
            String city = request.param("city", "");
            double lat = number(request.param("lat"));
            double lng = number(request.param("lng"));
            if (name.isEmpty() || lat == 0 || lng == 0) {
                return Reply.error(400, "请选择地点");
            }
            synchronized (store) {
                for (JsonObject community : store.table("communities")) {
                    if (name.equals(text(community, "name")) && (city.isEmpty() || city.equals(text(community, "city")))) {
                        return Reply.ok(community);
                    }
                }
                JsonObject community = new JsonObject();
                String id = store.newId("c");
                community.addProperty("id", id);
                community.addProperty("communityId", id);
                community.addProperty("name", name);
                community.addProperty("city", city.isEmpty() ? nearestCity(store, lat, lng).get("name").getAsString() : city);
                community.addProperty("province", request.param("province", ""));
                community.addProperty("area", request.param("area", ""));
                community.addProperty("addr", request.param("addr", ""));
                community.addProperty("uid", request.param("uid", ""));
                community.addProperty("lat", lat);
                community.addProperty("lot", lng);
                community.addProperty("lng", lng);
                community.addProperty("inScope", nearestCityKm(store, lat, lng) <= NEARBY_KM);
                store.table("communities").add(community);
                return Reply.ok(community);
            }
        });

        router.get("/daoway/rest/community/default_localtion", request -> {
            List<JsonObject> communities = store.table("communities");
            if (communities.isEmpty()) {
                return Reply.error(404, "暂无服务小区");
            }
            return Reply.ok(communities.get(0));
        });

        router.get("/daoway/rest/community/city_list/v2", request -> {
            JsonObject data = new JsonObject();
            JsonArray hot = new JsonArray();
            for (JsonObject city : store.table("cities")) {
                JsonObject row = cityView(city);
                if (city.has("hotCity") && city.get("hotCity").getAsBoolean()) {
                    hot.add(row.deepCopy());
                }
                String letter = text(city, "sortKey").toLowerCase();
                if (letter.length() == 1) {
                    if (!data.has(letter)) {
                        data.add(letter, new JsonArray());
                    }
                    data.getAsJsonArray(letter).add(row);
                }
            }
            data.add("hot", hot);
            return Reply.ok(data);
        });

        router.get("/daoway/rest/community/auto_complete_city", request -> {
            String word = request.param("word", "").trim();
            JsonArray found = new JsonArray();
            if (!word.isEmpty()) {
                for (JsonObject city : store.table("cities")) {
                    if (text(city, "name").contains(word) || text(city, "province").contains(word)) {
                        // isSelf 1: the match is the city itself, not a county of it.
                        JsonObject row = cityView(city);
                        row.addProperty("isSelf", 1);
                        found.add(row);
                    }
                }
            }
            return Reply.ok(found);
        });

        router.post("/daoway/rest/servicePrice/community_available", request -> {
            JsonObject community = store.find("communities", "id", request.param("communityId"));
            if (community == null) {
                return Reply.error(400, "该地址不在服务范围内");
            }
            String city = text(community, "city");
            for (String priceId : request.param("priceIds", "").split(",")) {
                if (priceId.trim().isEmpty()) {
                    continue;
                }
                JsonObject price = store.find("prices", "id", priceId.trim());
                if (price == null) {
                    return Reply.error(404, "服务项目不存在");
                }
                JsonObject service = store.find("services", "id", text(price, "serviceId"));
                if (service != null && service.has("city") && !city.equals(text(service, "city"))) {
                    return Reply.error(400, "“" + text(price, "name") + "”在" + text(community, "name") + "不提供服务");
                }
            }
            return Reply.ok();
        });

        router.post("/daoway/rest/user/{id}/modify/communityId", request -> {
            // The app sends this without the session cookie: the user is the one of the path,
            // unless a session of someone else comes with it.
            JsonObject me = store.user(request.param("id"));
            JsonObject session = store.sessionUser(request);
            if (me == null || (session != null && session != me)) {
                return Reply.error(401, "请先登录");
            }
            JsonObject community = store.find("communities", "id", request.param("communityId"));
            if (community == null) {
                return Reply.error(404, "小区不存在");
            }
            synchronized (store) {
                me.addProperty("communityId", community.get("id").getAsString());
            }
            return Reply.ok();
        });
    }

    private static JsonObject cityView(JsonObject city) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"name", "city", "province", "lat", "lng"}) {
            if (city.has(field)) {
                row.add(field, city.get(field));
            }
        }
        return row;
    }

    /** The seeded city nearest to the position; the first city when there is no position. */
    private static JsonObject nearestCity(Store store, double lat, double lng) {
        List<JsonObject> cities = store.table("cities");
        JsonObject best = cities.get(0);
        if (lat == 0 || lng == 0) {
            return best;
        }
        double bestKm = Double.MAX_VALUE;
        for (JsonObject city : cities) {
            double km = distanceKm(lat, lng, city);
            if (km < bestKm) {
                bestKm = km;
                best = city;
            }
        }
        return best;
    }

    private static double nearestCityKm(Store store, double lat, double lng) {
        return distanceKm(lat, lng, nearestCity(store, lat, lng));
    }

    /** Great-circle distance to a row with lat and lng (or lot). */
    private static double distanceKm(double lat, double lng, JsonObject row) {
        double rowLat = row.get("lat").getAsDouble();
        double rowLng = row.has("lng") ? row.get("lng").getAsDouble() : row.get("lot").getAsDouble();
        double dLat = Math.toRadians(rowLat - lat);
        double dLng = Math.toRadians(rowLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(rowLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
