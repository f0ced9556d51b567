// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Home, categories and search: banners, home promotions, the category tree and its
 * tags, price items and shops by category and tag, recommended and new-user items, hot words,
 * keywords, auto-complete, the item search and technician search by name or photo. Everything is
 * answered from the seeded categories, services, prices and technicians, filtered by the city of
 * the request (manualCity or city) and by its category, tag and words.
 */
public class HomeHandler implements Area {

    private static final String REST = "/daoway/rest";

    /** Category ids of the home technician tabs that has_tech_v2 reports on. */
    private static final String[] TECH_TABS = {"22", "36", "20"};

    /** Photo search: the most bits of 64 by which a look-alike's photo hash may differ. */
    private static final int LOOK_ALIKE_BITS = 10;

    private Store store;

    @Override
    public void register(Router router, Store store) {
        this.store = store;

        router.get(REST + "/config/banners", request -> {
            String city = city(request);
            JsonArray banners = new JsonArray();
            JsonArray gold = new JsonArray();
            JsonArray mine = new JsonArray();
            JsonObject search = null;
            for (JsonObject row : rows("banners")) {
                if (!inCity(row, city)) {
                    continue;
                }
                JsonObject banner = row.deepCopy();
                String place = str(row, "place");
                banner.remove("place");
                banner.remove("city");
                if ("gold".equals(place)) {
                    gold.add(banner);
                } else if ("me".equals(place)) {
                    mine.add(banner);
                } else if ("search".equals(place)) {
                    search = new JsonObject();
                    search.addProperty("img", str(row, "imgUrl"));
                    search.addProperty("target", str(row, "target"));
                } else {
                    banners.add(banner);
                }
            }
            Reply reply = Reply.ok(banners);
            reply.body.add("gold_banners", gold);
            reply.body.add("my_banners", mine);
            if (search != null) {
                reply.body.add("search_banner", search);
            }
            return reply;
        });

        router.post(REST + "/stat/event_banner_click", request -> Reply.ok());

        router.get(REST + "/indexEvent/all", request -> {
            String city = city(request);
            if ("brand".equals(request.param("type"))) {
                JsonArray brands = new JsonArray();
                for (JsonObject row : rows("promotions")) {
                    if ("brand".equals(str(row, "group")) && inCity(row, city)) {
                        brands.add(promotionView(row));
                    }
                }
                return Reply.ok(brands);
            }
            JsonArray activity = new JsonArray();
            JsonArray noPrice = new JsonArray();
            JsonArray nearbyTech = new JsonArray();
            for (JsonObject row : rows("promotions")) {
                if (!inCity(row, city)) {
                    continue;
                }
                String group = str(row, "group");
                if ("activity".equals(group)) {
                    activity.add(promotionView(row));
                } else if ("activityNoPrice".equals(group)) {
                    noPrice.add(promotionView(row));
                } else if ("nearbyTech".equals(group)) {
                    nearbyTech.add(promotionView(row));
                }
            }
            JsonObject data = new JsonObject();
            data.add("activity", activity);
            data.add("activityNoPrice", noPrice);
            data.add("nearbyTech", nearbyTech);
            return Reply.ok(data);
        });

        router.get(REST + "/promotion/activity/{id}/group", request -> {
            JsonObject activity = promotion(request.param("id"));
            if (activity == null) {
                return Reply.error(404, "活动不存在");
            }
            // One group of the activity's price items, as com.android.bean.Activities.
            JsonArray prices = new JsonArray();
            for (JsonObject price : pricesOfPromotion(activity, city(request))) {
                JsonObject service = service(str(price, "serviceId"));
                JsonObject item = new JsonObject();
                item.addProperty("id", str(price, "priceId"));
                item.addProperty("name", str(price, "name"));
                item.addProperty("title", str(price, "name"));
                item.addProperty("purchase_price", price.get("price").getAsDouble());
                item.addProperty("price_unit", str(price, "unit"));
                item.addProperty("img_url", str(price, "picUrl"));
                item.addProperty("service_title", service == null ? "" : str(service, "title"));
                item.addProperty("supportAppointment", service != null && truthy(service.get("supportAppointment")) ? 1 : 0);
                item.addProperty("type", "PRICE");
                prices.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("activity_title", str(activity, "title"));
            group.addProperty("activity_item_type", "PRICE");
            group.addProperty("displayType", 1);
            group.add("prices", prices);
            JsonArray data = new JsonArray();
            data.add(group);
            return Reply.ok(data);
        });

        router.get(REST + "/promotion/activity/{id}/price", request -> {
            JsonObject activity = promotion(request.param("id"));
            if (activity == null) {
                return Reply.error(404, "活动不存在");
            }
            return Reply.ok(priceArray(pricesOfPromotion(activity, city(request))));
        });

        router.get(REST + "/category/for_filter", request -> {
            String city = city(request);
            String only = request.param("category");
            JsonArray data = new JsonArray();
            for (JsonObject category : rows("categories")) {
                if (only != null && !only.isEmpty() && !only.equals(str(category, "id"))) {
                    continue;
                }
                data.add(categoryView(category, city));
            }
            return Reply.ok(data);
        });

        router.get(REST + "/category/withtags", request -> {
            String city = city(request);
            JsonArray data = new JsonArray();
            for (JsonObject category : rows("categories")) {
                JsonObject view = categoryView(category, city);
                view.remove("showTech");
                data.add(view);
            }
            return Reply.ok(data);
        });

        router.get(REST + "/category/secondary_tags", request -> Reply.ok(secondaryTags(false)));
        // The whole table (status=1) holds plain names; the city's table holds tag groups.
        router.get(REST + "/category/fast_secondary_tags",
                request -> Reply.ok(secondaryTags("1".equals(request.param("status")))));

        router.get(REST + "/category/keywords", request -> {
            JsonArray data = new JsonArray();
            for (JsonObject category : rows("categories")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(category, "id"));
                item.addProperty("name", str(category, "name"));
                JsonArray words = new JsonArray();
                for (String tag : tagNames(category)) {
                    words.add(tag);
                }
                item.add("words", words);
                data.add(item);
            }
            return Reply.ok(data);
        });

        router.get(REST + "/service_items/filter", request -> {
            String city = city(request);
            String category = request.param("category");
            String tag = request.param("tag");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject price : pricesIn(city)) {
                if (category != null && !category.isEmpty() && !category.equals(str(price, "categoryId"))) {
                    continue;
                }
                if (tag != null && !tag.isEmpty() && !hasTag(price, tag)) {
                    continue;
                }
                found.add(price);
            }
            JsonObject data = new JsonObject();
            data.add("items", priceArray(page(found, request, 20)));
            data.addProperty("totalNum", found.size());
            return Reply.ok(data);
        });

        router.get(REST + "/service_items/recommend_top", request -> {
            String city = city(request);
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            for (JsonObject price : pricesIn(city)) {
                String category = str(price, "categoryId");
                // A group is a category (its title and "更多" are the category's): items of no
                // category, the ride types booked from the ride screens, are in none.
                if (category.isEmpty()) {
                    continue;
                }
                groups.computeIfAbsent(category, k -> new JsonArray()).add(priceView(price));
                names.put(category, str(price, "categoryName"));
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("categoryId", group.getKey());
                item.addProperty("categoryName", names.get(group.getKey()));
                item.add("items", group.getValue());
                data.add(item);
            }
            return Reply.ok(data);
        });

        router.get(REST + "/user/{id}/new_user_prices", request -> {
            JsonObject user = store.sessionUser(request);
            if (user == null || !request.param("id").equals(str(user, "userId"))) {
                return Reply.error(401, "请先登录");
            }
            List<JsonObject> found = new ArrayList<>();
            if (!hasOrders(str(user, "userId"))) {
                for (JsonObject price : pricesIn(city(request))) {
                    if (truthy(price.get("newUser"))) {
                        found.add(price);
                    }
                }
            }
            Reply reply = Reply.ok(priceArray(found));
            reply.body.addProperty("title", "新人专享");
            reply.body.addProperty("subtitle", "首单特惠价");
            return reply;
        });

        router.get(REST + "/services", request -> {
            JsonArray data = new JsonArray();
            for (JsonObject service : page(servicesIn(city(request)), request, 20)) {
                data.add(serviceView(service));
            }
            return Reply.ok(data);
        });

        router.get(REST + "/services/filter", request -> {
            String category = request.param("category");
            String tags = request.param("tags");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject service : servicesIn(city(request))) {
                if (category != null && !category.isEmpty() && !category.equals(str(service, "categoryId"))) {
                    continue;
                }
                if (tags != null && !tags.isEmpty() && !serviceHasTag(service, tags)) {
                    continue;
                }
                found.add(service);
            }
            JsonArray data = new JsonArray();
            for (JsonObject service : page(found, request, 51)) {
                data.add(serviceView(service));
            }
            return Reply.ok(data);
        });

        router.get(REST + "/technicians/has_tech_v2", request -> {
            String city = city(request);
            JsonObject data = new JsonObject();
            // A tab is offered when the city has technicians of that category.
            for (String tab : TECH_TABS) {
                boolean has = false;
                for (JsonObject tech : rows("technicians")) {
                    JsonObject service = service(str(tech, "serviceId"));
                    if (service != null && tab.equals(str(service, "categoryId")) && inCity(service, city)) {
                        has = true;
                        break;
                    }
                }
                data.addProperty(tab, has);
            }
            return Reply.ok(data);
        });

        // ---- search ----

        router.get(REST + "/services/hot_search", request -> {
            JsonArray data = new JsonArray();
            JsonElement words = store.config().get("searchKeyWords");
            if (words != null && words.isJsonArray()) {
                for (JsonElement word : words.getAsJsonArray()) {
                    data.add(word.getAsString());
                }
            }
            return Reply.ok(data);
        });

        router.get(REST + "/services/auto_complete_words", request -> {
            String word = request.param("word", "").trim();
            Set<String> words = new LinkedHashSet<>();
            if (!word.isEmpty()) {
                for (JsonObject category : rows("categories")) {
                    addIfContains(words, str(category, "name"), word);
                    for (String tag : tagNames(category)) {
                        addIfContains(words, tag, word);
                    }
                }
                for (JsonObject price : rows("prices")) {
                    addIfContains(words, str(price, "name"), word);
                }
                for (JsonObject service : rows("services")) {
                    addIfContains(words, str(service, "title"), word);
                }
            }
            JsonArray data = new JsonArray();
            for (String w : words) {
                if (data.size() >= 10) {
                    break;
                }
                data.add(w);
            }
            return Reply.ok(data);
        });

        router.get(REST + "/service_items/search", request -> {
            String text = request.param("text", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject price : pricesIn(city(request))) {
                if (text.isEmpty() || matchesText(price, text)) {
                    found.add(price);
                }
            }
            return Reply.ok(filteredPage(found, request));
        });

        // ---- member prices ----

        // The items with a member price (isVip) in the city, grouped by category.
        router.get(REST + "/service_items/vip_prices/category", request -> {
            JsonArray groups = new JsonArray();
            List<JsonObject> prices = pricesIn(city(request));
            for (JsonObject category : rows("categories")) {
                JsonArray items = new JsonArray();
                for (JsonObject price : prices) {
                    if (truthy(price.get("isVip")) && str(category, "id").equals(str(price, "categoryId"))) {
                        items.add(priceView(price));
                    }
                }
                if (items.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.addProperty("name", str(category, "name"));
                    group.add("data", items);
                    groups.add(group);
                }
            }
            return Reply.ok(groups);
        });

        // A page of the member-priced items (quick=1: only the platform's own "quick" items),
        // filtered and sorted as the item search.
        router.get(REST + "/service_items/vip_prices", request -> {
            boolean quick = "1".equals(request.param("quick"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject price : pricesIn(city(request))) {
                if (truthy(price.get("isVip")) && (!quick || truthy(price.get("quick")))) {
                    found.add(price);
                }
            }
            return Reply.ok(filteredPage(found, request));
        });

        router.get(REST + "/service_items/search_extend", request -> {
            String keyword = request.param("keyword", "").trim();
            JsonArray data = new JsonArray();
            if (!keyword.isEmpty()) {
                for (JsonObject category : rows("categories")) {
                    for (JsonElement tag : array(category, "tagsInfo")) {
                        String name = str(tag.getAsJsonObject(), "name");
                        if (name.contains(keyword) || keyword.contains(name)
                                || str(category, "name").contains(keyword)) {
                            JsonObject item = new JsonObject();
                            item.addProperty("id", str(category, "id"));
                            item.addProperty("name", name);
                            item.addProperty("title", name);
                            data.add(item);
                        }
                    }
                }
            }
            return Reply.ok(data);
        });

        router.get(REST + "/technicians/search/by_buyer", request -> {
            String name = request.param("name", "").trim();
            String city = city(request);
            JsonArray data = new JsonArray();
            if (!name.isEmpty()) {
                for (JsonObject tech : rows("technicians")) {
                    JsonObject service = service(str(tech, "serviceId"));
                    if (service != null && !inCity(service, city)) {
                        continue;
                    }
                    if (str(tech, "name").contains(name) || str(tech, "technicianId").equals(name)
                            || str(tech, "dwid").equals(name)) {
                        data.add(techView(tech, request));
                    }
                }
            }
            Reply reply = Reply.ok(data);
            // Only a technician found by name turns the search into a technician list.
            reply.body.addProperty("searchType", data.size() > 0 ? "TECH" : "SERVICE");
            reply.body.add("relevance", new JsonArray());
            return reply;
        });

        router.get(REST + "/technicians/avalible_technicians", request -> {
            Set<String> priceIds = new LinkedHashSet<>();
            for (String id : request.param("priceId", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    priceIds.add(id.trim());
                }
            }
            JsonArray data = new JsonArray();
            for (String priceId : priceIds) {
                JsonObject price = store.find("prices", "priceId", priceId);
                JsonArray techs = new JsonArray();
                if (price != null) {
                    for (JsonObject tech : rows("technicians")) {
                        if (str(price, "serviceId").equals(str(tech, "serviceId"))) {
                            techs.add(techView(tech, request));
                        }
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("priceId", priceId);
                item.add("technicians", techs);
                data.add(item);
            }
            return Reply.ok(data);
        });

        // operation 1: a photo is uploaded and its faces are cut out (here: the whole photo is one
        // face); operation 2: technicians looking like a face (base64) are looked up.
        router.post(REST + "/technician/serachTechByPhoto", request -> {
            if (store.sessionUser(request) == null) {
                return Reply.error(401, "请先登录");
            }
            if ("1".equals(request.param("operation"))) {
                Request.Upload photo = request.files.get("file");
                if (photo == null || photo.bytes.length == 0) {
                    return Reply.error(400, "请上传照片");
                }
                JsonObject face = new JsonObject();
                face.addProperty("base64", java.util.Base64.getEncoder().encodeToString(photo.bytes));
                face.addProperty("x", 0);
                face.addProperty("y", 0);
                face.addProperty("width", 0);
                face.addProperty("height", 0);
                JsonArray faces = new JsonArray();
                faces.add(face);
                return Reply.ok(faces);
            }
            BufferedImage face = request.param("base64", "").isEmpty() ? null
                    : ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(request.param("base64"))));
            if (face == null) {
                return Reply.error(400, "未识别到人脸");
            }
            // The technicians whose photo looks like the face (average hashes at most
            // LOOK_ALIKE_BITS apart), closest first.
            long hash = averageHash(face);
            Map<JsonObject, Integer> alike = new LinkedHashMap<>();
            for (JsonObject tech : rows("technicians")) {
                if (str(tech, "photoURL").isEmpty()) {
                    continue;
                }
                int bits = Long.bitCount(hash ^ averageHash(ImageIO.read(StubServer.staticFile(str(tech, "photoURL")).toFile())));
                if (bits <= LOOK_ALIKE_BITS) {
                    alike.put(tech, bits);
                }
            }
            JsonArray data = new JsonArray();
            alike.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(entry -> {
                JsonObject view = techView(entry.getKey(), request);
                view.addProperty("similarPhoto", TechnicianHandler.picture(request, str(entry.getKey(), "photoURL")));
                data.add(view);
            });
            return Reply.ok(data);
        });
    }

    /**
     * A page of the items narrowed by the request's shops (serviceIds) and tag, sorted by sort_by:
     * {start, items, totalNum, filterView: the tags of all the items given}.
     */
    private JsonObject filteredPage(List<JsonObject> prices, Request request) {
        String serviceIds = request.param("serviceIds");
        String tag = request.param("tag");
        List<JsonObject> found = new ArrayList<>();
        Set<String> priceTags = new LinkedHashSet<>();
        for (JsonObject price : prices) {
            priceTags.addAll(priceTagNames(price));
            if (serviceIds != null && !serviceIds.isEmpty()
                    && !("," + serviceIds + ",").contains("," + str(price, "serviceId") + ",")) {
                continue;
            }
            if (tag != null && !tag.isEmpty() && !hasTag(price, tag)) {
                continue;
            }
            found.add(price);
        }
        sort(found, request.param("sort_by"), "asc".equals(request.param("sort")));
        JsonObject data = new JsonObject();
        data.addProperty("start", Math.max(0, request.intParam("start", 0)));
        data.add("items", priceArray(page(found, request, 20)));
        data.addProperty("totalNum", found.size());
        JsonObject filterView = new JsonObject();
        JsonArray tagList = new JsonArray();
        priceTags.forEach(tagList::add);
        filterView.add("priceTagList", tagList);
        filterView.add("priceSubTagList", new JsonArray());
        data.add("filterView", filterView);
        return data;
    }

    // ---- data ----

    private List<JsonObject> rows(String table) {
        synchronized (store) {
            return new ArrayList<>(store.table(table));
        }
    }

    private JsonObject service(String id) {
        return store.find("services", "serviceId", id);
    }

    private JsonObject promotion(String id) {
        return store.find("promotions", "id", id);
    }

    /** Prices whose shop serves the city (all when the city is not given). */
    private List<JsonObject> pricesIn(String city) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject price : rows("prices")) {
            JsonObject service = service(str(price, "serviceId"));
            if (service == null || inCity(service, city)) {
                found.add(price);
            }
        }
        return found;
    }

    private List<JsonObject> servicesIn(String city) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject service : rows("services")) {
            if (inCity(service, city)) {
                found.add(service);
            }
        }
        return found;
    }

    private List<JsonObject> pricesOfPromotion(JsonObject activity, String city) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement id : array(activity, "priceIds")) {
            ids.add(id.getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject price : pricesIn(city)) {
            if (ids.contains(str(price, "priceId"))) {
                found.add(price);
            }
        }
        return found;
    }

    private boolean hasOrders(String userId) {
        for (JsonObject order : rows("orders")) {
            if (userId.equals(str(order, "userId"))) {
                return true;
            }
        }
        return false;
    }

    // ---- views in the field names and types of the app's beans ----

    private JsonArray priceArray(List<JsonObject> prices) {
        JsonArray array = new JsonArray();
        for (JsonObject price : prices) {
            array.add(priceView(price));
        }
        return array;
    }

    /**
     * A price item as com.android.bean.Price reads it (ShopHandler's view: unit text, SKUs, price
     * type), with its list tags and its shop's title and score.
     */
    private JsonObject priceView(JsonObject price) {
        JsonObject view = ShopHandler.priceView(store, price, null);
        view.addProperty("isMain", truthy(price.get("isMain")) ? 1 : 0);
        view.addProperty("tags", String.join(",", priceTagNames(price)));
        view.addProperty("pic_url", str(price, "picUrl"));
        JsonObject service = service(str(price, "serviceId"));
        if (!price.has("description")) {
            view.addProperty("description", service == null ? "" : str(service, "description"));
        }
        if (service != null) {
            view.addProperty("serviceScore", str(service, "serviceScore"));
            view.addProperty("positiveCommentRate", str(service, "positiveCommentRate"));
            view.addProperty("supportAppointment", truthy(service.get("supportAppointment")) ? 1 : 0);
            view.addProperty("inDistanceScope", true);
        }
        return view;
    }

    /** A shop as com.android.bean.Service1 and the home shop list read it. */
    private JsonObject serviceView(JsonObject service) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "serviceId", "title", "categoryId", "categoryName",
                "companyName", "city", "description", "serviceScore", "positiveCommentRate"}) {
            if (service.has(field) && !service.get(field).isJsonNull()) {
                view.addProperty(field, service.get(field).getAsString());
            }
        }
        JsonObject shop = store.find("shops", "id", str(service, "serviceId"));
        view.addProperty("imgUrl", shop == null ? "" : str(shop, "mainImgUrl"));
        // The list shows "已接" + count + "单" itself, so only the count is sent.
        view.addProperty("orderTakingCountView", shop == null ? "" : str(shop, "orderTakingCountView").replaceAll("\\D", ""));
        if (service.has("minBuyPrice")) {
            view.addProperty("minBuyPrice", service.get("minBuyPrice").getAsDouble());
        }
        view.addProperty("state", service.has("state") ? service.get("state").getAsInt() : 0);
        view.addProperty("supportAppointment", truthy(service.get("supportAppointment")) ? 1 : 0);
        view.addProperty("canChooseTechnician", truthy(service.get("canChooseTechnician")));
        view.addProperty("inDistanceScope", true);
        return view;
    }

    /**
     * 8x8 average hash: the picture shrunk to 8x8 grey cells, a bit set for each cell brighter
     * than their mean.
     */
    private static long averageHash(BufferedImage image) {
        BufferedImage small = new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY);
        small.getGraphics().drawImage(image.getScaledInstance(8, 8, Image.SCALE_AREA_AVERAGING), 0, 0, null);
        int[] grey = small.getRaster().getPixels(0, 0, 8, 8, (int[]) null);
        double mean = Arrays.stream(grey).average().orElse(0);
        long hash = 0;
        for (int i = 0; i < grey.length; i++) {
            if (grey[i] > mean) {
                hash |= 1L << i;
            }
        }
        return hash;
    }

    /** A technician as com.android.bean.Technician reads it (TechnicianHandler's view). */
    private JsonObject techView(JsonObject tech, Request request) {
        return TechnicianHandler.view(store, tech, request.param("userId"), number(request.param("lat")),
                number(request.param("lng", request.param("lot"))));
    }

    private static double number(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** A category with its tags; a tag is marked hasService when the city has items under it. */
    private JsonObject categoryView(JsonObject category, String city) {
        JsonObject view = new JsonObject();
        String id = str(category, "id");
        view.addProperty("id", id);
        view.addProperty("name", str(category, "name"));
        view.addProperty("label", str(category, "label"));
        view.addProperty("showTech", truthy(category.get("showTech")));
        for (String field : new String[]{"icon", "iconUrl2", "tagImgUrl", "tagColorfulImgUrl"}) {
            if (category.has(field)) {
                view.addProperty(field, str(category, field));
            }
        }
        List<JsonObject> prices = new ArrayList<>();
        for (JsonObject price : pricesIn(city)) {
            if (id.equals(str(price, "categoryId"))) {
                prices.add(price);
            }
        }
        JsonArray tags = new JsonArray();
        for (JsonElement element : array(category, "tagsInfo")) {
            JsonObject tag = element.getAsJsonObject();
            String name = str(tag, "name");
            JsonObject info = new JsonObject();
            info.addProperty("name", name);
            info.addProperty("cateId", id);
            if (tag.has("url")) {
                info.addProperty("url", str(tag, "url"));
            }
            boolean hasService = false;
            for (JsonObject price : prices) {
                if (hasTag(price, name)) {
                    hasService = true;
                    break;
                }
            }
            info.addProperty("hasService", hasService);
            tags.add(info);
        }
        view.add("tagsInfo", tags);
        return view;
    }

    /** Secondary tags by category id: {categoryId: [{group, tags[]}]}, or plain names. */
    private JsonObject secondaryTags(boolean names) {
        JsonObject data = new JsonObject();
        for (JsonObject category : rows("categories")) {
            JsonArray list = new JsonArray();
            if (names) {
                for (String tag : tagNames(category)) {
                    list.add(tag);
                }
            } else {
                JsonObject group = new JsonObject();
                group.addProperty("group", str(category, "name"));
                JsonArray tags = new JsonArray();
                for (String tag : tagNames(category)) {
                    tags.add(tag);
                }
                group.add("tags", tags);
                list.add(group);
            }
            data.add(str(category, "id"), list);
        }
        return data;
    }

    // ---- matching ----

    private static List<String> tagNames(JsonObject category) {
        List<String> names = new ArrayList<>();
        for (JsonElement tag : array(category, "tagsInfo")) {
            names.add(str(tag.getAsJsonObject(), "name"));
        }
        return names;
    }

    /** The tags of a price: its "tags" field (comma separated), else those of its category it names. */
    private List<String> priceTagNames(JsonObject price) {
        List<String> names = new ArrayList<>();
        String own = str(price, "tags");
        if (!own.isEmpty()) {
            for (String tag : own.split(",")) {
                if (!tag.trim().isEmpty()) {
                    names.add(tag.trim());
                }
            }
            return names;
        }
        JsonObject category = store.find("categories", "id", str(price, "categoryId"));
        if (category != null) {
            for (String tag : tagNames(category)) {
                if (str(price, "name").contains(tag)) {
                    names.add(tag);
                }
            }
        }
        return names;
    }

    private boolean hasTag(JsonObject price, String tag) {
        return priceTagNames(price).contains(tag.trim());
    }

    private boolean serviceHasTag(JsonObject service, String tags) {
        for (JsonObject price : rows("prices")) {
            if (!str(service, "serviceId").equals(str(price, "serviceId"))) {
                continue;
            }
            for (String tag : tags.split(",")) {
                if (hasTag(price, tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Every word of the text is found in the item's name, its tags, category or shop title. */
    private boolean matchesText(JsonObject price, String text) {
        JsonObject service = service(str(price, "serviceId"));
        String haystack = str(price, "name") + " " + String.join(" ", priceTagNames(price)) + " "
                + str(price, "categoryName") + " " + (service == null ? "" : str(service, "title"));
        JsonObject category = store.find("categories", "id", str(price, "categoryId"));
        if (category != null) {
            haystack += " " + str(category, "label");
        }
        for (String word : text.split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static void addIfContains(Set<String> into, String candidate, String word) {
        if (!candidate.isEmpty() && candidate.contains(word)) {
            into.add(candidate);
        }
    }

    private static void sort(List<JsonObject> prices, String sortBy, boolean ascending) {
        if ("price".equals(sortBy)) {
            prices.sort((a, b) -> {
                int order = Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
                return ascending ? order : -order;
            });
        }
    }

    // ---- helpers ----

    private static String city(Request request) {
        String city = request.param("manualCity");
        if (city == null || city.isEmpty()) {
            city = request.param("city");
        }
        return city == null ? "" : city.trim();
    }

    /** A row without a city serves everywhere; an empty city matches every row. */
    private static boolean inCity(JsonObject row, String city) {
        String own = str(row, "city");
        return city.isEmpty() || own.isEmpty() || own.equals(city);
    }

    private static List<JsonObject> page(List<JsonObject> rows, Request request, int defaultSize) {
        int start = Math.max(0, request.intParam("start", 0));
        int size = request.intParam("size", defaultSize);
        if (size <= 0) {
            size = defaultSize;
        }
        if (start >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + size)));
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonArray array(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static boolean truthy(JsonElement value) {
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = value.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsDouble() != 0;
        }
        return "true".equalsIgnoreCase(p.getAsString()) || "1".equals(p.getAsString());
    }

    private static JsonObject promotionView(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("group");
        view.remove("city");
        view.remove("priceIds");
        return view;
    }
}
