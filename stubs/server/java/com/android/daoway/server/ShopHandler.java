// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shops, service items, comments and the cart: a shop with its price items and
 * technicians, one item in full with its SKUs, similar items and guarantee, the claimable coupons
 * of a shop, comments (list, detail, reply, like, report), favourite shops and items, and the
 * cart (add, update, delete, check). Tables: services, prices, technicians, coupons,
 * userCoupons, comments, favorites (userId + serviceId or priceId), cart, commentReports.
 */
public class ShopHandler implements Area {

    private static final String REST = "/daoway/rest";

    @Override
    public void register(Router router, Store store) {
        registerShop(router, store);
        registerItem(router, store);
        registerCoupons(router, store);
        registerComments(router, store);
        registerFavorites(router, store);
        registerCart(router, store);
    }

    // ---- shop ----

    private void registerShop(Router router, Store store) {
        router.get(REST + "/service/{id}", request -> {
            JsonObject service = service(store, request.param("id"));
            if (service == null) {
                return Reply.error(404, "该商家不存在");
            }
            return Reply.ok(serviceView(store, service, me(store, request), request, true));
        });

        router.get(REST + "/technicians/v2/buyer_by/{id}", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject tech : store.table("technicians")) {
                if (request.param("id").equals(str(tech, "serviceId"))) {
                    list.add(TechnicianHandler.view(store, tech, request.param("userId"), number(request.param("lat")),
                            number(request.param("lng"))));
                }
            }
            return Reply.ok(page(list, request));
        });

        router.get(REST + "/service/company_imgs/{id}", request -> {
            JsonObject service = service(store, request.param("id"));
            JsonElement imgs = service == null ? null : service.get("companyImgs");
            return Reply.ok(imgs != null && imgs.isJsonArray() ? imgs.deepCopy() : new JsonArray());
        });

        router.get(REST + "/service/{id}/allowComment", request -> {
            if (me(store, request) == null) {
                return Reply.error(401, "请先登录");
            }
            if (service(store, request.param("id")) == null) {
                return Reply.error(404, "该商家不存在");
            }
            return Reply.ok(true);
        });
    }

    // ---- service item ----

    private void registerItem(Router router, Store store) {
        router.get(REST + "/service/full/{id}", request -> {
            JsonObject price = price(store, request.param("id"));
            if (price == null) {
                return Reply.error(404, "该服务项目已下架");
            }
            JsonObject me = me(store, request);
            if (me != null && userId(me).equals(request.param("userId"))) {
                viewed(store, me, str(price, "id"));
            }
            JsonObject service = service(store, str(price, "serviceId"));
            JsonObject data = new JsonObject();
            // "sericePrice" is the key the app reads.
            data.add("sericePrice", priceView(store, price, me));
            if (service != null) {
                JsonObject view = serviceView(store, service, me, request, false);
                view.add("prices", new JsonArray());
                data.add("service", view);
            }
            data.add("imgs", arrayOr(price, "imgs"));
            data.add("albums", arrayOr(price, "albums"));
            return Reply.ok(data);
        });

        // The path holds the shop, the query the item (ServicePriceDetailsActivity, SelectPriceSkuDialog).
        router.get(REST + "/servicePrice/{serviceId}/slave_prices", request -> {
            JsonObject price = price(store, request.param("priceId"));
            if (price == null) {
                return Reply.error(404, "该服务项目已下架");
            }
            JsonObject me = me(store, request);
            JsonArray list = new JsonArray();
            String groupId = str(price, "groupId");
            if (groupId.isEmpty()) {
                list.add(priceView(store, price, me));
            } else {
                for (JsonObject row : store.table("prices")) {
                    if (groupId.equals(str(row, "groupId"))) {
                        list.add(priceView(store, row, me));
                    }
                }
            }
            return Reply.ok(list);
        });

        router.get(REST + "/servicePrice/after/coupon", request -> {
            JsonObject price = price(store, request.param("priceId"));
            if (price == null) {
                return Reply.error(404, "该服务项目已下架");
            }
            int quantity = Math.max(1, request.intParam("quantity", 1));
            JsonObject sku = sku(price, request.param("skuName"));
            double unit = sku != null ? num(sku, "sourcePrice") : num(price, "price");
            double vipUnit = sku != null ? num(sku, "vipPrice") : num(price, "vipPrice");
            if (vipUnit <= 0) {
                vipUnit = unit;
            }
            double bill = round(unit * quantity);
            double vipBill = round(vipUnit * quantity);
            JsonObject me = me(store, request);
            JsonObject data = new JsonObject();
            data.addProperty("money", round(bill - bestCoupon(store, me, price, bill)));
            data.addProperty("vipMoney", round(vipBill - bestCoupon(store, me, price, vipBill)));
            return Reply.ok(data);
        });

        router.get(REST + "/servicePrice/similar", request -> {
            JsonObject price = price(store, request.param("priceId"));
            if (price == null) {
                return Reply.error(404, "该服务项目已下架");
            }
            JsonObject me = me(store, request);
            JsonArray list = new JsonArray();
            int size = request.intParam("size", 10);
            for (JsonObject row : store.table("prices")) {
                if (list.size() >= size) {
                    break;
                }
                if (row != price && str(row, "categoryId").equals(str(price, "categoryId"))) {
                    list.add(priceView(store, row, me));
                }
            }
            return Reply.ok(list);
        });

        router.get(REST + "/servicePrice/guarantee", request -> {
            JsonObject price = price(store, request.param("priceId"));
            if (price == null) {
                return Reply.error(404, "该服务项目已下架");
            }
            JsonObject service = service(store, str(price, "serviceId"));
            JsonElement guarantee = service == null ? null : service.get("guarantee");
            return Reply.ok(guarantee != null && guarantee.isJsonObject() ? guarantee.deepCopy() : null);
        });

        // Fee tables (table feeTables: id, serviceId, category, name, groups of tags of items with
        // a bill). An item names its own table as "pspid". The categories of the tables of the
        // item's shop, the item's own first ("defaultValue" beside data, as FeesInfoActivity reads it).
        router.get(REST + "/servicePrice/priceList/subCategory", request -> {
            JsonObject price = price(store, request.param("priceId"));
            if (price == null) {
                return Reply.error(404, "该服务项目已下架");
            }
            JsonArray names = new JsonArray();
            for (JsonObject table : store.table("feeTables")) {
                JsonPrimitive name = new JsonPrimitive(str(table, "category"));
                if (str(table, "serviceId").equals(str(price, "serviceId")) && !names.contains(name)) {
                    names.add(name);
                }
            }
            JsonObject own = store.find("feeTables", "id", str(price, "pspid"));
            Reply reply = Reply.ok(names);
            reply.body.addProperty("defaultValue", own == null ? "" : str(own, "category"));
            return reply;
        });

        // The shop's fee tables of one category, the item's own table as "defaultValue".
        router.get(REST + "/servicePrice/priceList/priceName", request -> {
            JsonObject price = price(store, request.param("priceId"));
            if (price == null) {
                return Reply.error(404, "该服务项目已下架");
            }
            String category = request.param("subCategory", "");
            JsonArray items = new JsonArray();
            for (JsonObject table : store.table("feeTables")) {
                if (str(table, "serviceId").equals(str(price, "serviceId")) && category.equals(str(table, "category"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("priceId", str(table, "id"));
                    item.addProperty("priceName", str(table, "name"));
                    items.add(item);
                }
            }
            Reply reply = Reply.ok(items);
            reply.body.addProperty("defaultValue", str(price, "pspid"));
            return reply;
        });

        // One fee table by its id, as the app parses it: [{group: [{tag: [{item: bill}]}]}].
        router.get(REST + "/servicePrice/priceList/search", request -> {
            JsonObject table = store.find("feeTables", "id", request.param("priceId"));
            if (table == null) {
                return Reply.error(404, "收费标准不存在");
            }
            JsonArray groups = new JsonArray();
            for (JsonElement group : arrayOr(table, "groups")) {
                JsonArray tags = new JsonArray();
                for (JsonElement tag : arrayOr(group.getAsJsonObject(), "tags")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement item : arrayOr(tag.getAsJsonObject(), "items")) {
                        JsonObject cell = new JsonObject();
                        cell.addProperty(str(item.getAsJsonObject(), "name"), num(item.getAsJsonObject(), "bill"));
                        items.add(cell);
                    }
                    JsonObject tagCell = new JsonObject();
                    tagCell.add(str(tag.getAsJsonObject(), "name"), items);
                    tags.add(tagCell);
                }
                JsonObject groupCell = new JsonObject();
                groupCell.add(str(group.getAsJsonObject(), "name"), tags);
                groups.add(groupCell);
            }
            return Reply.ok(groups);
        });
    }

    /** Notes in the user's item history (table priceHistory) that the item was viewed now. */
    private static void viewed(Store store, JsonObject me, String priceId) {
        synchronized (store) {
            store.table("priceHistory").removeIf(r -> userId(me).equals(str(r, "userId")) && priceId.equals(str(r, "priceId")));
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId(me));
            row.addProperty("priceId", priceId);
            row.addProperty("time", System.currentTimeMillis());
            store.table("priceHistory").add(row);
        }
    }

    // ---- coupons of a shop ----

    private void registerCoupons(Router router, Store store) {
        Router.Handler list = request -> {
            JsonObject me = me(store, request);
            String serviceId = request.param("serviceId");
            if (serviceId == null && request.param("priceId") != null) {
                JsonObject price = price(store, request.param("priceId"));
                serviceId = price == null ? null : str(price, "serviceId");
            }
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : store.table("coupons")) {
                if (!bool(coupon, "canLinqu")) {
                    continue;
                }
                if (serviceId != null && !appliesTo(coupon, serviceId)) {
                    continue;
                }
                JsonObject view = couponView(coupon);
                view.addProperty("linqu", me != null && claimed(store, me, str(coupon, "id")));
                coupons.add(view);
            }
            return Reply.ok(coupons);
        };
        router.get(REST + "/promotion/manual_coupons", list);
        router.get(REST + "/promotion/v2/manual_coupons", list);

        // The VIP coupons the cart weighs against its totals (MyCartActivity).
        router.get(REST + "/coupon/vip_coupon", request -> {
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : store.table("coupons")) {
                if (bool(coupon, "vipCoupon")) {
                    coupons.add(couponView(coupon));
                }
            }
            return Reply.ok(coupons);
        });

        router.post(REST + "/promotion/manual_coupons/{id}", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String couponId = request.param("id");
            synchronized (store) {
                JsonObject coupon = store.find("coupons", "id", couponId);
                if (coupon == null || !bool(coupon, "canLinqu")) {
                    return Reply.error(404, "该优惠券已领完");
                }
                if (claimed(store, me, couponId)) {
                    return Reply.error(409, "您已领取过该优惠券");
                }
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId(me));
                row.addProperty("couponId", couponId);
                store.table("userCoupons").add(row);
                me.addProperty("couponCount", (int) num(me, "couponCount") + 1);
            }
            return Reply.ok();
        });
    }

    // ---- comments ----

    private void registerComments(Router router, Store store) {
        router.get(REST + "/service/{id}/comments", request ->
                Reply.ok(commentPage(store, request, "serviceId", request.param("id"))));

        router.get(REST + "/comments/{id}/detail", request -> {
            JsonObject comment = store.find("comments", "id", request.param("id"));
            if (comment == null) {
                return Reply.error(404, "该评论已删除");
            }
            return Reply.ok(commentView(comment, me(store, request)));
        });

        router.post(REST + "/comments/{id}/reply", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String text = request.param("comment", "").trim();
            if (text.isEmpty()) {
                return Reply.error(400, "请输入评论内容");
            }
            synchronized (store) {
                JsonObject comment = store.find("comments", "id", request.param("id"));
                if (comment == null) {
                    return Reply.error(404, "该评论已删除");
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("id", store.newId("r"));
                reply.addProperty("userId", userId(me));
                reply.addProperty("nick", str(me, "nick"));
                reply.addProperty("iconPath", str(me, "iconUrl"));
                reply.addProperty("comment", text);
                reply.addProperty("createtime", System.currentTimeMillis());
                String replyTo = request.param("reply_to");
                if (replyTo != null && !replyTo.isEmpty()) {
                    reply.addProperty("replyTo", replyTo);
                    reply.addProperty("replyToNick", request.param("reply_to_nick", ""));
                }
                if (!comment.has("replyComments") || !comment.get("replyComments").isJsonArray()) {
                    comment.add("replyComments", new JsonArray());
                }
                comment.getAsJsonArray("replyComments").add(reply);
                return Reply.ok(reply.deepCopy());
            }
        });

        router.delete(REST + "/user/reply/{id}", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String replyId = request.param("id");
            synchronized (store) {
                for (JsonObject comment : store.table("comments")) {
                    JsonArray replies = arrayOr(comment, "replyComments");
                    for (int i = 0; i < replies.size(); i++) {
                        JsonObject reply = replies.get(i).getAsJsonObject();
                        if (replyId.equals(str(reply, "id"))) {
                            if (!userId(me).equals(str(reply, "userId"))) {
                                return Reply.error(403, "只能删除自己的回复");
                            }
                            comment.getAsJsonArray("replyComments").remove(i);
                            return Reply.ok();
                        }
                    }
                }
            }
            return Reply.error(404, "该回复已删除");
        });

        router.post(REST + "/comments/{id}/like", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            boolean like = request.intParam("type", 1) == 1;
            synchronized (store) {
                JsonObject comment = store.find("comments", "id", request.param("id"));
                if (comment == null) {
                    return Reply.error(404, "该评论已删除");
                }
                Set<String> likedBy = strings(comment, "likedBy");
                boolean changed = like ? likedBy.add(userId(me)) : likedBy.remove(userId(me));
                if (changed) {
                    JsonArray array = new JsonArray();
                    likedBy.forEach(array::add);
                    comment.add("likedBy", array);
                    comment.addProperty("likeNum", likedBy.size());
                }
                return Reply.ok(new JsonPrimitive((int) num(comment, "likeNum")));
            }
        });

        // Report reasons; "note" is left for the user's own words, which reason "9" (other) needs.
        router.get(REST + "/comments/report_types", request -> {
            JsonArray types = new JsonArray();
            String[][] rows = {{"1", "广告、推销"}, {"2", "辱骂、人身攻击"}, {"3", "虚假评论"}, {"9", "其他"}};
            for (String[] row : rows) {
                JsonObject type = new JsonObject();
                type.addProperty("id", row[0]);
                type.addProperty("title", row[1]);
                type.addProperty("note", "");
                types.add(type);
            }
            return Reply.ok(types);
        });

        // The path holds the reporting user (CommentComplaintsActivity), the body the comment.
        router.post(REST + "/comments/{userId}/report", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String commentId = request.param("commentId", "");
            if (store.find("comments", "id", commentId) == null) {
                return Reply.error(404, "该评论已删除");
            }
            String type = request.param("reportType", "");
            if (!Arrays.asList("1", "2", "3", "9").contains(type)) {
                return Reply.error(400, "请选择举报原因");
            }
            if ("9".equals(type) && request.param("content", "").trim().isEmpty()) {
                return Reply.error(400, "请填写举报材料");
            }
            JsonObject report = new JsonObject();
            report.addProperty("id", store.newId("rp"));
            report.addProperty("commentId", commentId);
            report.addProperty("userId", userId(me));
            report.addProperty("reportType", type);
            report.addProperty("content", request.param("content", ""));
            report.addProperty("createtime", System.currentTimeMillis());
            store.table("commentReports").add(report);
            return Reply.ok();
        });

        router.post(REST + "/order/{id}/buyer_delete_comment", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                List<JsonObject> comments = store.table("comments");
                for (int i = 0; i < comments.size(); i++) {
                    JsonObject comment = comments.get(i);
                    // The app puts the comment's id in the path (MyCommentsActivity, ShopCommentFragment).
                    if (request.param("id").equals(str(comment, "id"))
                            && userId(me).equals(str(comment, "userId"))) {
                        comments.remove(i);
                        return Reply.ok();
                    }
                }
            }
            return Reply.error(404, "该评论已删除");
        });
    }

    /**
     * The comments whose field equals the value, folded or not (type 2), filtered
     * (good/average/bad/hasImg), sorted
     * (newest first, or by likes for "like"), paged by start/size, with the counts per filter.
     */
    static JsonObject commentPage(Store store, Request request, String field, String value) {
        JsonObject me = me(store, request);
        String priceId = request.param("priceId");
        boolean currentOnly = "true".equals(request.param("currentOnly"));
        String city = request.param("city");
        // type 2 asks for the folded comments (CommentFoldListActivity), any other type for the rest.
        boolean folded = request.intParam("type", 0) == 2;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject comment : store.table("comments")) {
            if (!value.equals(str(comment, field)) || bool(comment, "folded") != folded) {
                continue;
            }
            if (currentOnly && priceId != null && !priceId.equals(str(comment, "priceId"))) {
                continue;
            }
            if (city != null && !city.isEmpty() && !city.equals(str(comment, "city"))) {
                continue;
            }
            all.add(comment);
        }
        int good = 0;
        int average = 0;
        int bad = 0;
        int withImg = 0;
        for (JsonObject comment : all) {
            int star = (int) num(comment, "star");
            if (star >= 4) {
                good++;
            } else if (star == 3) {
                average++;
            } else {
                bad++;
            }
            if (!str(comment, "imgPath").isEmpty()) {
                withImg++;
            }
        }
        String filter = request.param("filter", "all");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject comment : all) {
            int star = (int) num(comment, "star");
            boolean keep;
            switch (filter) {
                case "good":
                    keep = star >= 4;
                    break;
                case "average":
                    keep = star == 3;
                    break;
                case "bad":
                    keep = star <= 2;
                    break;
                case "hasImg":
                    keep = !str(comment, "imgPath").isEmpty();
                    break;
                default:
                    keep = true;
            }
            if (keep) {
                shown.add(comment);
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingDouble(c -> -num(c, "createtime"));
        if ("like".equals(request.param("sortType"))) {
            shown.sort(Comparator.<JsonObject>comparingDouble(c -> -num(c, "likeNum")).thenComparing(newest));
        } else {
            shown.sort(newest);
        }
        int start = Math.max(0, request.intParam("start", 0));
        int size = Math.max(1, request.intParam("size", 10));
        JsonArray comments = new JsonArray();
        for (int i = start; i < shown.size() && i < start + size; i++) {
            comments.add(commentView(shown.get(i), me));
        }
        JsonObject data = new JsonObject();
        data.add("comments", comments);
        data.addProperty("totalCountView", String.valueOf(all.size()));
        data.addProperty("goodCountView", String.valueOf(good));
        data.addProperty("averageCountView", String.valueOf(average));
        data.addProperty("badCountView", String.valueOf(bad));
        data.addProperty("hasImgCountView", String.valueOf(withImg));
        data.addProperty("positiveCommentRate",
                all.isEmpty() ? "100%" : Math.round(good * 100.0 / all.size()) + "%");
        data.addProperty("techConfirmType", 0);
        return data;
    }

    /** A comment as the app sees it: liked by me, mine, its reply count; no liker list. */
    private static JsonObject commentView(JsonObject comment, JsonObject me) {
        JsonObject view = comment.deepCopy();
        view.remove("likedBy");
        String myId = me == null ? null : userId(me);
        view.addProperty("like", myId != null && strings(comment, "likedBy").contains(myId));
        view.addProperty("myComment", myId != null && myId.equals(str(comment, "userId")));
        JsonArray replies = arrayOr(comment, "replyComments");
        view.add("replyComments", replies);
        view.addProperty("commentNum", replies.size());
        if (bool(comment, "anonymous")) {
            view.addProperty("nick", "匿名用户");
        }
        return view;
    }

    // ---- favourites ----

    private void registerFavorites(Router router, Store store) {
        // A shop (query userId + serviceId) or, with a body priceId, an item.
        router.post(REST + "/favorites", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String priceId = request.param("priceId");
            String serviceId = request.param("serviceId");
            synchronized (store) {
                if (priceId != null && !priceId.isEmpty()) {
                    if (price(store, priceId) == null) {
                        return Reply.error(404, "该服务项目已下架");
                    }
                    addFavorite(store, me, "priceId", priceId);
                } else {
                    if (service(store, serviceId) == null) {
                        return Reply.error(404, "该商家不存在");
                    }
                    addFavorite(store, me, "serviceId", serviceId);
                }
            }
            return Reply.ok();
        });

        router.delete(REST + "/favorites", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            removeFavorites(store, me, "serviceId", new HashSet<>(Arrays.asList(request.param("serviceId", ""))));
            return Reply.ok();
        });

        router.delete(REST + "/favorites/price", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            removeFavorites(store, me, "priceId", new HashSet<>(Arrays.asList(request.param("priceId", ""))));
            return Reply.ok();
        });

        router.get(REST + "/favorites/byuser/{userId}", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonArray list = new JsonArray();
            for (String id : favorites(store, me, "serviceId")) {
                JsonObject service = service(store, id);
                if (service != null) {
                    list.add(serviceView(store, service, me, request, false));
                }
            }
            return Reply.ok(list);
        });

        router.get(REST + "/favorites/byuser/price/{userId}", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonArray list = new JsonArray();
            for (String id : favorites(store, me, "priceId")) {
                JsonObject price = price(store, id);
                if (price != null) {
                    list.add(priceView(store, price, me));
                }
            }
            return Reply.ok(list);
        });

        router.post(REST + "/favorites/{userId}/add_favorite", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            int added = 0;
            synchronized (store) {
                for (String priceId : request.param("priceIds", "").split(",")) {
                    if (!priceId.trim().isEmpty() && price(store, priceId.trim()) != null) {
                        addFavorite(store, me, "priceId", priceId.trim());
                        added++;
                    }
                }
            }
            if (added == 0) {
                return Reply.error(400, "请选择要关注的项目");
            }
            return Reply.ok(new JsonPrimitive("已移入关注"));
        });

        router.post(REST + "/favorites/{userId}/price/clean", request -> cleanFavorites(store, request, "priceId"));
        router.post(REST + "/favorites/{userId}/service/clean", request -> cleanFavorites(store, request, "serviceId"));
    }

    private static Reply cleanFavorites(Store store, Request request, String field) {
        JsonObject me = mine(store, request);
        if (me == null) {
            return Reply.error(401, "请先登录");
        }
        removeFavorites(store, me, field, new HashSet<>(favorites(store, me, field)));
        return Reply.ok();
    }

    private static void addFavorite(Store store, JsonObject me, String field, String id) {
        if (favorites(store, me, field).contains(id)) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId(me));
        row.addProperty(field, id);
        row.addProperty("createtime", System.currentTimeMillis());
        store.table("favorites").add(row);
    }

    private static void removeFavorites(Store store, JsonObject me, String field, Set<String> ids) {
        synchronized (store) {
            store.table("favorites").removeIf(row ->
                    userId(me).equals(str(row, "userId")) && ids.contains(str(row, field)));
        }
    }

    /** Ids the user follows in the field (serviceId or priceId), newest first. */
    private static List<String> favorites(Store store, JsonObject me, String field) {
        List<String> ids = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.table("favorites")) {
                if (userId(me).equals(str(row, "userId")) && !str(row, field).isEmpty()) {
                    ids.add(0, str(row, field));
                }
            }
        }
        return ids;
    }

    // ---- cart ----

    private void registerCart(Router router, Store store) {
        router.get(REST + "/servicePrice/{userId}/shoppingcart", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            return Reply.ok(cartRows(store, me, null));
        });

        router.get(REST + "/servicePrice/{userId}/check_shoppingcart", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            Set<String> priceIds = new HashSet<>(Arrays.asList(request.param("priceIds", "").split(",")));
            return Reply.ok(cartRows(store, me, priceIds));
        });

        router.post(REST + "/servicePrice/{userId}/add_to_cart", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonObject price = price(store, request.param("priceId"));
            if (price == null) {
                return Reply.error(404, "该服务项目已下架");
            }
            String skuName = request.param("skuName", "");
            if (!skuName.isEmpty() && sku(price, skuName) == null) {
                return Reply.error(400, "请选择一个服务规格");
            }
            int quantity = request.intParam("quantity", 1);
            if (quantity < 1) {
                return Reply.error(400, "数量不正确");
            }
            synchronized (store) {
                JsonObject row = null;
                for (JsonObject item : store.table("cart")) {
                    if (userId(me).equals(str(item, "userId")) && str(price, "id").equals(str(item, "priceId"))) {
                        row = item;
                        break;
                    }
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("cartId", store.newId("cart"));
                    row.addProperty("userId", userId(me));
                    row.addProperty("serviceId", str(price, "serviceId"));
                    row.addProperty("priceId", str(price, "id"));
                    row.addProperty("quantity", 0);
                    store.table("cart").add(row);
                } else if (!skuName.equals(str(row, "skuName"))) {
                    // Another SKU of the same item replaces the entry: one entry per item.
                    row.addProperty("quantity", 0);
                }
                int total = (int) num(row, "quantity") + quantity;
                String refused = checkQuantity(price, total);
                if (refused != null) {
                    if (num(row, "quantity") == 0) {
                        store.table("cart").remove(row);
                    }
                    return Reply.error(400, refused);
                }
                row.addProperty("quantity", total);
                row.addProperty("skuName", skuName);
                row.addProperty("modifyTime", System.currentTimeMillis());
                return Reply.ok(new JsonPrimitive(str(row, "cartId")));
            }
        });

        router.post(REST + "/servicePrice/{userId}/update_cart", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            int quantity = request.intParam("quantity", -1);
            if (quantity < 0) {
                return Reply.error(400, "数量不正确");
            }
            synchronized (store) {
                JsonObject row = store.find("cart", "cartId", request.param("id"));
                if (row == null || !userId(me).equals(str(row, "userId"))) {
                    return Reply.error(404, "购物车中没有该项目");
                }
                if (quantity == 0) {
                    store.table("cart").remove(row);
                    return Reply.ok(new JsonPrimitive(str(row, "cartId")));
                }
                JsonObject price = price(store, str(row, "priceId"));
                String skuName = request.param("skuName", "");
                if (price != null && !skuName.isEmpty() && sku(price, skuName) == null) {
                    return Reply.error(400, "请选择一个服务规格");
                }
                String refused = price == null ? null : checkQuantity(price, quantity);
                if (refused != null) {
                    return Reply.error(400, refused);
                }
                row.addProperty("quantity", quantity);
                row.addProperty("skuName", skuName);
                row.addProperty("modifyTime", System.currentTimeMillis());
                return Reply.ok(new JsonPrimitive(str(row, "cartId")));
            }
        });

        router.post(REST + "/servicePrice/{userId}/delete_from_cart", request -> {
            JsonObject me = mine(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            Set<String> serviceIds = new HashSet<>(Arrays.asList(request.param("serviceIds", "").split(",")));
            synchronized (store) {
                store.table("cart").removeIf(row ->
                        userId(me).equals(str(row, "userId")) && serviceIds.contains(str(row, "serviceId")));
            }
            return Reply.ok();
        });
    }

    /** Why the quantity cannot be bought, or null: the 999 cap and the item's purchase limit. */
    private static String checkQuantity(JsonObject price, int quantity) {
        if (quantity > 999) {
            return "最多购买999份哦～";
        }
        int limit = (int) num(price, "limitNum");
        if (limit > 0 && quantity > limit) {
            return "该项目每单限购" + limit + "份";
        }
        return null;
    }

    /** The user's cart entries (only those of the price ids when given), newest first. */
    private static JsonArray cartRows(Store store, JsonObject me, Set<String> priceIds) {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject item : store.table("cart")) {
                if (!userId(me).equals(str(item, "userId"))
                        || (priceIds != null && !priceIds.contains(str(item, "priceId")))) {
                    continue;
                }
                JsonObject price = price(store, str(item, "priceId"));
                JsonObject service = service(store, str(item, "serviceId"));
                JsonObject row = new JsonObject();
                row.addProperty("cartId", str(item, "cartId"));
                row.addProperty("serviceId", str(item, "serviceId"));
                row.addProperty("priceId", str(item, "priceId"));
                row.addProperty("quantity", (int) num(item, "quantity"));
                row.addProperty("modifyTime", (long) num(item, "modifyTime"));
                // 1: can be bought; 0: the item is gone.
                row.addProperty("state", price != null && service != null ? 1 : 0);
                if (service != null) {
                    row.addProperty("serviceName", str(service, "title"));
                    row.addProperty("minBuyPrice", num(service, "minBuyPrice"));
                    row.addProperty("fixFee", num(service, "fixFee"));
                    row.addProperty("noFixFeePrice", num(service, "noFixFeePrice"));
                }
                if (price != null) {
                    row.addProperty("name", str(price, "name"));
                    row.addProperty("category", str(price, "categoryId"));
                    row.addProperty("picUrl", str(price, "picUrl"));
                    row.addProperty("price", num(price, "price"));
                    row.addProperty("vipPrice", num(price, "vipPrice"));
                    row.addProperty("priceUnit", priceUnit(price));
                    row.addProperty("minBuyNum", (int) num(price, "minBuyNum"));
                    row.addProperty("limitNum", (int) num(price, "limitNum"));
                    row.addProperty("useSku", (int) num(price, "useSku"));
                    row.addProperty("priceTypeStr", str(price, "priceType"));
                    row.addProperty("isVip", (int) num(price, "isVip"));
                    row.addProperty("quick", bool(price, "quick"));
                    row.addProperty("hasEvent", false);
                    JsonObject sku = sku(price, str(item, "skuName"));
                    if (sku != null) {
                        row.addProperty("skuName", str(sku, "name"));
                        row.addProperty("skuUnit", str(sku, "unit"));
                        row.addProperty("skuPrice", num(sku, "sourcePrice"));
                        row.addProperty("skuVipPrice", num(sku, "vipPrice"));
                    }
                    row.add("promotion", new JsonArray());
                }
                rows.add(row);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        rows.forEach(sorted::add);
        sorted.sort(Comparator.comparingDouble(e -> -num(e.getAsJsonObject(), "modifyTime")));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    // ---- views ----

    /**
     * A shop as the app reads it (Service1): its items when asked, technician and comment
     * counts, the latest comment, whether the user follows it, and whether the community's city
     * (manualCity) is inside the shop's city.
     */
    static JsonObject serviceView(Store store, JsonObject service, JsonObject me, Request request,
                                          boolean withPrices) {
        JsonObject view = service.deepCopy();
        view.remove("companyImgs");
        String id = str(service, "id");
        if (withPrices) {
            JsonArray prices = new JsonArray();
            for (JsonObject price : store.table("prices")) {
                if (id.equals(str(price, "serviceId"))) {
                    prices.add(priceView(store, price, me));
                }
            }
            view.add("prices", prices);
        }
        int techs = 0;
        for (JsonObject tech : store.table("technicians")) {
            if (id.equals(str(tech, "serviceId"))) {
                techs++;
            }
        }
        view.addProperty("technicianNum", techs);
        JsonObject latest = null;
        for (JsonObject comment : store.table("comments")) {
            if (id.equals(str(comment, "serviceId")) && (latest == null
                    || num(comment, "createtime") > num(latest, "createtime"))) {
                latest = comment;
            }
        }
        if (latest != null) {
            view.add("lastComment", commentView(latest, me));
        }
        view.addProperty("favorite", me != null && favorites(store, me, "serviceId").contains(id));
        String city = request.param("manualCity");
        view.addProperty("inDistanceScope", city == null || city.isEmpty() || city.equals(str(service, "city")));
        return view;
    }

    /** An item as the app reads it (Price): unit text, shop title, comment count, followed. */
    static JsonObject priceView(Store store, JsonObject price, JsonObject me) {
        JsonObject view = price.deepCopy();
        view.addProperty("priceUnit", priceUnit(price));
        if (!view.has("description")) {
            // The lists read it without a null check (HomeServiceAdapter).
            view.addProperty("description", "");
        }
        JsonObject service = service(store, str(price, "serviceId"));
        if (service != null) {
            view.addProperty("serviceTitle", str(service, "title"));
        }
        int comments = 0;
        for (JsonObject comment : store.table("comments")) {
            if (str(price, "id").equals(str(comment, "priceId"))) {
                comments++;
            }
        }
        view.addProperty("commentCountView", String.valueOf(comments));
        view.addProperty("favorite", me != null && favorites(store, me, "priceId").contains(str(price, "id")));
        return view;
    }

    private static String priceUnit(JsonObject price) {
        String unit = str(price, "unit");
        return unit.isEmpty() ? "元" : "元/" + unit;
    }

    /** The tariff (SKU) of the item with that name, or null. */
    private static JsonObject sku(JsonObject price, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (JsonElement tariff : arrayOr(price, "tariffs")) {
            if (tariff.isJsonObject() && name.equals(str(tariff.getAsJsonObject(), "name"))) {
                return tariff.getAsJsonObject();
            }
        }
        return null;
    }

    /** The largest coupon the user holds that applies to the item's shop and whose minimum is met. */
    private static double bestCoupon(Store store, JsonObject me, JsonObject price, double bill) {
        if (me == null) {
            return 0;
        }
        double best = 0;
        for (JsonObject held : store.table("userCoupons")) {
            if (!userId(me).equals(str(held, "userId")) || bool(held, "used")) {
                continue;
            }
            JsonObject coupon = store.find("coupons", "id", str(held, "couponId"));
            if (coupon != null && appliesTo(coupon, str(price, "serviceId"))
                    && bill >= num(coupon, "minBill") && num(coupon, "bill") > best) {
                best = num(coupon, "bill");
            }
        }
        return Math.min(best, bill);
    }

    private static boolean appliesTo(JsonObject coupon, String serviceId) {
        List<String> ids = serviceIds(coupon);
        return ids.isEmpty() || ids.contains(serviceId);
    }

    /** The coupon as the app's Coupon bean reads it: times in milliseconds, serviceIds a list. */
    private static JsonObject couponView(JsonObject coupon) {
        JsonObject view = coupon.deepCopy();
        for (String field : new String[]{"startTime", "endTime"}) {
            String value = str(coupon, field);
            if (value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                view.addProperty(field, java.time.LocalDate.parse(value)
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        JsonArray ids = new JsonArray();
        serviceIds(coupon).forEach(ids::add);
        view.add("serviceIds", ids);
        return view;
    }

    /** The shops a coupon is for (none: every shop); the seed writes them comma-separated. */
    private static List<String> serviceIds(JsonObject coupon) {
        List<String> ids = new ArrayList<>();
        JsonElement value = coupon.get("serviceIds");
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        } else {
            for (String id : str(coupon, "serviceIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static boolean claimed(Store store, JsonObject me, String couponId) {
        for (JsonObject held : store.table("userCoupons")) {
            if (userId(me).equals(str(held, "userId")) && couponId.equals(str(held, "couponId"))) {
                return true;
            }
        }
        return false;
    }

    // ---- lookups ----

    private static JsonObject service(Store store, String id) {
        JsonObject service = store.find("services", "id", id);
        return service != null ? service : store.find("services", "serviceId", id);
    }

    private static JsonObject price(Store store, String id) {
        JsonObject price = store.find("prices", "id", id);
        return price != null ? price : store.find("prices", "priceId", id);
    }

    private static JsonObject me(Store store, Request request) {
        return store.sessionUser(request);
    }

    /** The session user when the path's {userId} is that user, else null. */
    private static JsonObject mine(Store store, Request request) {
        JsonObject me = store.sessionUser(request);
        return me != null && userId(me).equals(request.pathVars.get("userId")) ? me : null;
    }

    private static String userId(JsonObject user) {
        return str(user, "userId");
    }

    private static JsonArray page(JsonArray list, Request request) {
        int start = Math.max(0, request.intParam("start", 0));
        int size = Math.max(1, request.intParam("size", 20));
        JsonArray page = new JsonArray();
        for (int i = start; i < list.size() && i < start + size; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static double number(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static JsonArray arrayOr(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static Set<String> strings(JsonObject row, String field) {
        Set<String> set = new HashSet<>();
        for (JsonElement element : arrayOr(row, field)) {
            set.add(element.getAsString());
        }
        return set;
    }

    static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    static double num(JsonObject row, String field) {
        try {
            return Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject row, String field) {
        return "true".equals(str(row, field));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
