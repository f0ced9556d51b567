// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Booking and paying: appointable times from the service hours minus the booked
 * slots, free technicians, quick-order shops, addresses, usable coupons, extra fees, order
 * creation (table "orders"), the membership bought along with an order (table "vipLogs") and
 * payment. WeChat, Alipay and Zhima prepay answer with a payment that stays unpaid; wallet payment
 * (direct_pay) debits the user's stored "wallet" and marks the order paid.
 *
 * <p>Order rows carry the fields the app's Order and OrderDetails beans read: statusId 9 is an
 * order waiting for payment, 0 a paid order waiting for acceptance; paid is 0 or 1.
 */
public class OrderHandler implements Area {

    private static final String REST = "/daoway/rest";

    /** Order waiting for payment. */
    static final int STATUS_PENDING_PAY = 9;
    /** Paid order waiting for the shop to accept it. */
    static final int STATUS_PAID = 0;

    /** Days offered by appointable_times, today included, unless the service says ("availableDays"). */
    private static final int BOOKABLE_DAYS = 3;

    /** How long one booking keeps a technician. */
    private static final long SERVICE_MILLIS = 2 * 60 * 60 * 1000L;

    @Override
    public void register(Router router, Store store) {
        router.get(REST + "/service_time/{id}/appointable_times",
                request -> Reply.ok(appointableTimes(store, request)));

        router.post(REST + "/service_time/{id}/appointable_money", request -> {
            // The price of the posted order draft on each bookable day (the same every day here:
            // the stored item prices and the service's visiting fee).
            String id = request.param("id");
            JsonObject service = store.find("services", "id", id);
            if (service == null) {
                service = serviceOfPrice(store, id);
            }
            if (service == null) {
                return Reply.error(404, "服务不存在");
            }
            double bill = num(service, "fixFee");
            JsonArray items = request.json != null && request.json.has("items") && request.json.get("items").isJsonArray()
                    ? request.json.getAsJsonArray("items") : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject price = store.find("prices", "id", str(item, "priceId"));
                if (price != null) {
                    bill += num(price, "price") * Math.max(1, num(item, "quantity"));
                }
            }
            JsonArray days = new JsonArray();
            int count = service.has("availableDays") ? (int) num(service, "availableDays") : BOOKABLE_DAYS;
            for (int d = 0; d < count; d++) {
                JsonObject day = new JsonObject();
                day.addProperty("price", round(bill));
                days.add(day);
            }
            return Reply.ok(days);
        });

        router.get(REST + "/technicians/{serviceId}/v3/avalible_technician", request -> {
            JsonObject data = new JsonObject();
            data.add("technicianList", freeTechnicians(store, request.param("serviceId"),
                    parseTime(request.param("serviceTime"))));
            return Reply.ok(data);
        });

        router.get(REST + "/technicians/{serviceId}/order3rdtype", request -> {
            JsonObject service = store.find("services", "id", request.param("serviceId"));
            JsonObject data = new JsonObject();
            data.addProperty("order3rdtype", service == null ? -1 : (int) num(service, "techConfirmType"));
            return Reply.ok(data);
        });

        router.post(REST + "/services/{id}/avalible_quick_services", request -> {
            // Quick order of a price (the path and "priceId" carry the price id): the shops of the
            // same category in the buyer's city, each with its technicians free at the time.
            JsonObject service = serviceOfPrice(store, request.param("id"));
            if (service == null) {
                service = store.find("services", "id", request.param("id"));
            }
            JsonArray shops = new JsonArray();
            if (service == null) {
                return Reply.ok(shops);
            }
            String city = request.param("manualCity", str(service, "city"));
            Long time = parseTime(request.param("appointTime"));
            synchronized (store) {
                for (JsonObject other : store.table("services")) {
                    if (!str(other, "categoryId").equals(str(service, "categoryId")) || !str(other, "city").equals(city)) {
                        continue;
                    }
                    JsonObject shop = store.find("shops", "id", str(other, "id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(other, "id"));
                    row.addProperty("title", str(other, "title"));
                    row.addProperty("mainImgUrl", shop == null ? "" : str(shop, "mainImgUrl"));
                    row.addProperty("serviceScore", num(other, "serviceScore"));
                    row.addProperty("positiveCommentRate", str(other, "positiveCommentRate"));
                    row.addProperty("orderTakingCountView", shop == null ? "" : str(shop, "orderTakingCountView"));
                    row.add("techs", freeTechnicians(store, str(other, "id"), time));
                    shops.add(row);
                }
            }
            return Reply.ok(shops);
        });

        router.get(REST + "/user/{userId}/getUserAddress", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonObject row : store.table("addresses")) {
                    if (userId(me).equals(str(row, "userId"))) {
                        list.add(row.deepCopy());
                    }
                }
            }
            Reply reply = Reply.ok(list);
            reply.body.add("verifyPhone", verifiedPhones(me));
            return reply;
        });

        router.post(REST + "/user/{userId}/userAddress/verifyAndSave", request -> saveAddress(store, request));

        router.get(REST + "/coupon/user/{userId}", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            return Reply.ok(usableCoupons(store, me, request));
        });

        router.post(REST + "/orders/dynamic_extra_fee", request -> Reply.ok(dynamicExtraFee(store,
                store.find("services", "id", request.param("serviceId")), request.param("dwid", request.param("technicianId", "")),
                parseDouble(request.param("addrLat"), 0), parseDouble(request.param("addrLot"), 0), request.param("appointTime"))));

        router.post(REST + "/file/upload/by_buyer/{userId}", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            Request.Upload file = request.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return Reply.error(400, "请选择图片");
            }
            String id = store.newId("img");
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("userId", userId(me));
            row.addProperty("fileName", file.fileName);
            row.addProperty("size", file.bytes.length);
            String url = "http://127.0.0.1/daoway/upload/" + id + "/" + file.fileName;
            row.addProperty("url", url);
            store.table("uploads").add(row);
            // The app reads "data" as the picture's URL.
            return Reply.ok(new JsonPrimitive(url));
        });

        router.post(REST + "/order/pre_create", request -> {
            JsonObject price = store.find("prices", "priceId", request.param("priceId"));
            JsonObject me = store.user(request.param("userId"));
            JsonObject data = new JsonObject();
            boolean needs = price != null && num(price, "needIdCardVerify") == 1
                    && (me == null || num(me, "certified") != 1);
            data.addProperty("needIdCardVerify", needs ? 1 : 0);
            return Reply.ok(data);
        });

        router.post(REST + "/file/add_log", request -> {
            // The app reports failed order and payment requests here; they are kept and logged.
            JsonObject row = new JsonObject();
            row.addProperty("type", request.param("type", ""));
            row.addProperty("text", request.param("text", ""));
            row.addProperty("createtime", System.currentTimeMillis());
            store.table("clientLogs").add(row);
            StubServer.log("app log (" + str(row, "type") + "): " + str(row, "text"));
            return Reply.ok();
        });

        router.get(REST + "/vip/{userId}/show_vip_tip", request -> {
            // The membership offered along with an item that has a member price, to a non-member.
            JsonObject me = me(store, request);
            JsonObject price = store.find("prices", "priceId", request.param("priceId"));
            double fee = MeHandler.vipPrice(store);
            if (me == null || !str(me, "dwVip").isEmpty() || num(price, "isVip") != 1 || fee <= 0) {
                return Reply.ok(false);
            }
            JsonObject desc = new JsonObject();
            desc.addProperty("title", "开通到位会员");
            desc.addProperty("content", "一年内下单都享会员价");
            desc.addProperty("unit", "元/年");
            desc.addProperty("price", fee);
            desc.addProperty("tip", "");
            Reply reply = Reply.ok(true);
            reply.body.add("desc", desc);
            return reply;
        });

        router.post(REST + "/vip/{userId}/vip_precreate", request -> {
            // The membership bought along with an order: a purchase waiting for payment, whose id
            // the order and its merged payment carry.
            JsonObject me = me(store, request);
            if (me == null || !userId(me).equals(request.param("userId"))) {
                return Reply.error(401, "请先登录");
            }
            double fee = MeHandler.vipPrice(store);
            if (!str(me, "dwVip").isEmpty() || fee <= 0) {
                return Reply.error(400, "暂不能开通会员");
            }
            JsonObject log = new JsonObject();
            synchronized (store) {
                log.addProperty("vipLogId", store.newId("vl"));
                log.addProperty("userId", userId(me));
                log.addProperty("vipType", "VIP1");
                log.addProperty("bill", fee);
                log.addProperty("state", "NEW");
                log.addProperty("createtime", System.currentTimeMillis());
                store.table("vipLogs").add(log);
            }
            return Reply.ok(new JsonPrimitive(str(log, "vipLogId")));
        });

        router.post(REST + "/orders/v2", request -> createOrder(store, request));

        router.get(REST + "/order/{orderId}/need_bill", request -> {
            JsonObject me = me(store, request);
            JsonObject order = store.find("orders", "orderId", request.param("orderId"));
            if (me == null || order == null || !userId(me).equals(str(order, "userId"))) {
                return Reply.error(404, "订单不存在");
            }
            // The membership bought along with the order is paid with it.
            JsonObject vipLog = store.find("vipLogs", "vipLogId", str(order, "vipLogId"));
            double vipFee = "NEW".equals(str(vipLog, "state")) ? num(vipLog, "bill") : 0;
            Reply reply = Reply.ok();
            reply.body.addProperty("tobe_paid_bill", round(toBePaid(order) + vipFee));
            return reply;
        });

        router.get(REST + "/order/{orderId}/discount", request -> {
            // What the buyer would lose by not paying: the coupon taken off the order.
            JsonObject me = me(store, request);
            JsonObject order = store.find("orders", "orderId", request.param("orderId"));
            if (me == null || order == null || !userId(me).equals(str(order, "userId"))) {
                return Reply.error(404, "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("bill", num(order, "couponBill"));
            return Reply.ok(data);
        });

        router.get(REST + "/pay/config", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("foldWechatPay", 0);
            data.addProperty("aliPayTip", "");
            data.addProperty("wechatPayTip", "");
            data.addProperty("payOperationInfo", "");
            data.addProperty("preConsultId", "");
            return Reply.ok(data);
        });

        router.get(REST + "/pay/wallet/{userId}", request -> {
            JsonObject me = me(store, request);
            if (me == null || !userId(me).equals(request.param("userId"))) {
                return Reply.error(401, "请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", balance(me));
            return Reply.ok(data);
        });

        router.get(REST + "/noPasswordPay/{userId}/query", request -> {
            JsonObject me = me(store, request);
            JsonObject data = new JsonObject();
            data.addProperty("hasNoPasswordPay", me != null && "true".equals(str(me, "noPasswordPay")));
            return Reply.ok(data);
        });

        router.get(REST + "/noPasswordPay/{userId}/agreementSign", request -> {
            // Alipay's signing page; without Alipay the agreement is never signed, so password-free
            // payment stays off.
            JsonObject me = me(store, request);
            if (me == null || !userId(me).equals(request.param("userId"))) {
                return Reply.error(401, "请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", "https://render.alipay.com/p/s/i/?scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D60000157");
            return Reply.ok(data);
        });

        router.post(REST + "/noPasswordPay/{userId}/unsign", request -> {
            JsonObject me = me(store, request);
            if (me == null || !userId(me).equals(request.param("userId"))) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                me.addProperty("noPasswordPay", false);
            }
            return Reply.ok();
        });

        for (String suffix : new String[]{"", "_append", "_merge"}) {
            router.post(REST + "/pay/wx_prepay" + suffix, request -> prepay(store, request, "WECHAT"));
            router.post(REST + "/pay/ali_prepay" + suffix, request -> prepay(store, request, "ALIPAY"));
        }

        router.post(REST + "/pay/zhima_pay", request -> prepay(store, request, "ZHIMA"));
        router.post(REST + "/pay/direct_pay", request -> directPay(store, request));
        router.post(REST + "/pay/direct_pay_append", request -> directPayAppend(store, request));

        router.get(REST + "/pay/{id}/state", request -> {
            String id = request.param("id");
            String state;
            synchronized (store) {
                JsonObject payment = store.find("payments", "payId", id);
                if (payment != null) {
                    state = str(payment, "state");
                } else {
                    JsonObject order = store.find("orders", "orderId", id);
                    if (order == null) {
                        return Reply.error(404, "支付单不存在");
                    }
                    state = num(order, "paid") == 1 ? "PAID" : "NEW";
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("state", state);
            return Reply.ok(data);
        });

        router.get(REST + "/technicians/techBusy/{orderId}/status", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("busy", false);
            synchronized (store) {
                JsonObject order = store.find("orders", "orderId", request.param("orderId"));
                String techId = str(order, "technicianId");
                if (order != null && !techId.isEmpty() && order.has("appointTime")) {
                    // Busy when another live order of the technician ends after this one starts.
                    long start = order.get("appointTime").getAsLong();
                    for (JsonObject other : store.table("orders")) {
                        if (other != order && !isCancelled(other) && techId.equals(str(other, "technicianId"))
                                && other.has("appointTime")) {
                            long end = other.get("appointTime").getAsLong() + SERVICE_MILLIS;
                            long otherStart = other.get("appointTime").getAsLong();
                            if (otherStart <= start && end > start) {
                                data.addProperty("busy", true);
                                data.addProperty("techName", str(order, "technicianName"));
                                data.addProperty("endTime", end);
                            }
                        }
                    }
                }
            }
            return Reply.ok(data);
        });

        router.get(REST + "/coupon/{userId}/order_first_coupons", request -> {
            // After the user's first order: the claimable coupons the user does not hold yet.
            JsonObject me = me(store, request);
            JsonArray list = new JsonArray();
            if (me == null) {
                return Reply.ok(list);
            }
            synchronized (store) {
                int orders = 0;
                for (JsonObject order : store.table("orders")) {
                    if (userId(me).equals(str(order, "userId"))) {
                        orders++;
                    }
                }
                if (orders != 1) {
                    return Reply.ok(list);
                }
                for (JsonObject coupon : store.table("coupons")) {
                    boolean held = false;
                    for (JsonObject row : store.table("userCoupons")) {
                        held |= userId(me).equals(str(row, "userId")) && str(coupon, "couponId").equals(str(row, "couponId"));
                    }
                    if (!held && "true".equals(str(coupon, "canLinqu"))) {
                        list.add(couponView(coupon));
                    }
                }
            }
            return Reply.ok(list);
        });

        router.get(REST + "/promotion/apply/{userId}", request -> {
            // No promotion page after an order: the app goes on to its own finish page.
            JsonObject data = new JsonObject();
            data.addProperty("apply", false);
            return Reply.ok(data);
        });
    }

    // ---- times and technicians ----

    /**
     * The next days of the service (path id is a service or a price id), one slot an
     * hour from its "startTime" to its "endTime" (HH:mm, default 08:00-18:00). Slots already past
     * are left out; slots taken by an order of the service (or of the technician asked for) are
     * busy.
     */
    private static JsonArray appointableTimes(Store store, Request request) {
        String id = request.param("id");
        JsonObject service = store.find("services", "id", id);
        if (service == null) {
            service = serviceOfPrice(store, id);
        }
        JsonArray days = new JsonArray();
        if (service == null) {
            return days;
        }
        String techId = request.param("techId");
        int from = minutes(str(service, "startTime"), 8 * 60);
        int to = minutes(str(service, "endTime"), 18 * 60);
        List<Long> booked = bookedTimes(store, service.get("id").getAsString(), techId);
        long now = System.currentTimeMillis();
        Calendar day = startOfToday();
        int bookableDays = service.has("availableDays") ? (int) num(service, "availableDays") : BOOKABLE_DAYS;
        for (int d = 0; d < bookableDays; d++) {
            JsonArray times = new JsonArray();
            for (int m = from; m <= to; m += 60) {
                long at = day.getTimeInMillis() + m * 60_000L;
                if (at <= now) {
                    continue;
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("time", String.format(Locale.US, "%02d:%02d", m / 60, m % 60));
                slot.addProperty("busy", booked.contains(at));
                slot.addProperty("isAppointment", 0);
                slot.addProperty("isNightFeeTime", 0);
                times.add(slot);
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", day.getTimeInMillis());
            // "MM-dd(label)": the app shows the label, 今天, 明天 or the weekday.
            String label = d == 0 ? "今天" : d == 1 ? "明天" : "周" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1);
            row.addProperty("strDate", new SimpleDateFormat("MM-dd", Locale.US).format(day.getTime()) + "(" + label + ")");
            row.add("times", times);
            days.add(row);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Calendar startOfToday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * The first slot (as appointable_times offers them) at which the technician is free, from the
     * next day when the technician takes no orders today (seed flag offToday); 0 when there is
     * none in the bookable days.
     */
    static long firstFreeSlot(Store store, JsonObject tech) {
        JsonObject service = store.find("services", "id", str(tech, "serviceId"));
        if (service == null) {
            return 0;
        }
        int from = minutes(str(service, "startTime"), 8 * 60);
        int to = minutes(str(service, "endTime"), 18 * 60);
        List<Long> booked = bookedTimes(store, "", str(tech, "dwid"));
        long now = System.currentTimeMillis();
        Calendar day = startOfToday();
        int first = "true".equals(str(tech, "offToday")) ? 1 : 0;
        day.add(Calendar.DAY_OF_MONTH, first);
        int bookableDays = service.has("availableDays") ? (int) num(service, "availableDays") : BOOKABLE_DAYS;
        for (int d = first; d < bookableDays; d++) {
            for (int m = from; m <= to; m += 60) {
                long at = day.getTimeInMillis() + m * 60_000L;
                if (at > now && !booked.contains(at)) {
                    return at;
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return 0;
    }

    /**
     * The extra fee of an order draft (MapTrafficFee): a technician's travel fee to the address by
     * the city's pricing rules, else the fixed distance charge of the service ("extraFeeName",
     * "extraFeeBill"; 0 when it has none).
     */
    static JsonObject dynamicExtraFee(Store store, JsonObject service, String dwid, double lat, double lot, String time) {
        JsonObject tech = dwid == null || dwid.isEmpty() ? null : store.find("technicians", "dwid", dwid);
        JsonObject fee = tech == null ? null : TechnicianHandler.travelFee(store, tech, lat, lot, time);
        if (fee == null) {
            fee = new JsonObject();
            fee.addProperty("name", service == null ? "" : str(service, "extraFeeName"));
            fee.addProperty("bill", service == null ? 0 : num(service, "extraFeeBill"));
        }
        return fee;
    }

    /** Appointment times of the live orders of the service, or of the technician when given. */
    private static List<Long> bookedTimes(Store store, String serviceId, String techId) {
        List<Long> times = new ArrayList<>();
        synchronized (store) {
            for (JsonObject order : store.table("orders")) {
                if (isCancelled(order) || !order.has("appointTime")) {
                    continue;
                }
                boolean sameTech = techId != null && !techId.isEmpty()
                        && (techId.equals(str(order, "dwid")) || techId.equals(str(order, "technicianId")));
                if (serviceId.equals(str(order, "serviceId")) || sameTech) {
                    times.add(order.get("appointTime").getAsLong());
                }
            }
        }
        return times;
    }

    /** Technicians of the service with no live order at the time (all of them without a time). */
    private static JsonArray freeTechnicians(Store store, String serviceId, Long time) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject tech : store.table("technicians")) {
                if (!str(tech, "serviceId").equals(serviceId)) {
                    continue;
                }
                if (time != null && bookedTimes(store, "", str(tech, "dwid")).contains(time)) {
                    continue;
                }
                list.add(TechnicianHandler.view(store, tech, null, Double.NaN, Double.NaN));
            }
        }
        return list;
    }

    // ---- addresses ----

    /**
     * Adds or changes one address of the user. The phone must be the user's certified phone, one
     * verified before, or come with the SMS code sent to it.
     */
    private static Reply saveAddress(Store store, Request request) {
        JsonObject me = me(store, request);
        if (me == null || !userId(me).equals(request.param("userId"))) {
            return Reply.error(401, "请先登录");
        }
        String contact = request.param("name", "");
        String phone = request.param("phone", "");
        String door = request.param("doorNum", "");
        if (contact.isEmpty()) {
            return Reply.error(400, "请填写联系人");
        }
        if (!UserHandler.isPhone(phone)) {
            return Reply.error(400, "请填写正确的手机号");
        }
        if (door.isEmpty()) {
            return Reply.error(400, "请填写具体楼号、门牌号");
        }
        JsonObject community = store.find("communities", "id", request.param("communityId"));
        if (community == null) {
            return Reply.error(400, "请选择城市地址");
        }
        synchronized (store) {
            JsonArray phones = verifiedPhones(me);
            if (!phones.contains(new JsonPrimitive(phone))) {
                String code = request.param("code");
                if (code == null || code.isEmpty()) {
                    return Reply.error(402, "请验证手机号");
                }
                if (!store.checkCode(phone, code)) {
                    return Reply.error(400, "验证码错误");
                }
                store.useCode(phone);
                JsonArray verified = me.has("verifiedPhones") ? me.getAsJsonArray("verifiedPhones") : new JsonArray();
                verified.add(phone);
                me.add("verifiedPhones", verified);
            }
            String id = request.param("id");
            JsonObject row = id == null ? null : store.find("addresses", "userAddressId", id);
            if (row != null && !userId(me).equals(str(row, "userId"))) {
                return Reply.error(404, "地址不存在");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userAddressId", store.newId("addr"));
                row.addProperty("userId", userId(me));
                store.table("addresses").add(row);
            }
            for (String field : new String[]{"city", "province", "area", "street", "lat", "lot", "lng"}) {
                if (community.has(field)) {
                    row.add(field, community.get(field));
                }
            }
            row.addProperty("communityId", str(community, "id"));
            row.addProperty("id", str(community, "id"));
            row.addProperty("name", str(community, "name"));
            row.addProperty("doorNum", door);
            row.addProperty("contactPerson", contact);
            row.addProperty("phone", phone);
            row.addProperty("gender", request.intParam("gender", 0) == 1 ? 1 : 0);
            row.addProperty("verify", true);
            return Reply.ok(row.deepCopy());
        }
    }

    private static JsonArray verifiedPhones(JsonObject me) {
        JsonArray phones = new JsonArray();
        // The user's own phone counts once it is certified ("phoneCertified" true).
        if ("true".equals(str(me, "phoneCertified")) && !str(me, "phone").isEmpty()) {
            phones.add(str(me, "phone"));
        }
        if (me.has("verifiedPhones")) {
            for (JsonElement phone : me.getAsJsonArray("verifiedPhones")) {
                if (!phones.contains(phone)) {
                    phones.add(phone);
                }
            }
        }
        return phones;
    }

    // ---- coupons ----

    /**
     * The user's unused, unexpired coupons that apply to the service (when one is given) and,
     * unless ignoreMinBill or no bill is given, whose minimum the bill reaches; best first.
     * showNotAvailable=true lists the others too, marked disabled, used or expired.
     */
    private static JsonArray usableCoupons(Store store, JsonObject me, Request request) {
        String serviceId = request.param("serviceId");
        double bill = parseDouble(request.param("bill"), -1);
        boolean ignoreMinBill = "true".equals(request.param("ignoreMinBill")) || bill < 0;
        boolean showAll = "true".equals(request.param("showNotAvailable"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject held : store.table("userCoupons")) {
                if (!userId(me).equals(str(held, "userId"))) {
                    continue;
                }
                boolean used = "true".equals(str(held, "used"));
                JsonObject coupon = store.find("coupons", "couponId", str(held, "couponId"));
                if (coupon == null || used && !showAll) {
                    continue;
                }
                String refusal = couponRefusal(coupon, serviceId, ignoreMinBill ? Double.MAX_VALUE : bill);
                if (refusal == null && !used || showAll) {
                    JsonObject view = couponView(coupon);
                    // The user's allocation, which deleting and sharing the coupon name.
                    view.addProperty("couponAllocId", str(held, "couponId"));
                    view.addProperty("disabled", refusal != null || used);
                    view.addProperty("used", used);
                    view.addProperty("expired", time(coupon.get("endTime")) < System.currentTimeMillis());
                    found.add(view);
                }
            }
        }
        found.sort((a, b) -> Double.compare(b.get("bill").getAsDouble(), a.get("bill").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    /** Why the coupon cannot be used for the service and bill, or null when it can. */
    private static String couponRefusal(JsonObject coupon, String serviceId, double bill) {
        long now = System.currentTimeMillis();
        if (time(coupon.get("endTime")) < now || time(coupon.get("startTime")) > now) {
            return "优惠券已过期";
        }
        List<String> services = serviceIds(coupon);
        if (!services.isEmpty() && serviceId != null && !serviceId.isEmpty() && !services.contains(serviceId)) {
            return "该优惠券不适用于此服务";
        }
        if (bill + 0.009 < num(coupon, "minBill")) {
            return "未达到优惠券使用金额";
        }
        return null;
    }

    /** The coupon as the app's Coupon bean reads it: times in milliseconds, serviceIds a list. */
    private static JsonObject couponView(JsonObject coupon) {
        JsonObject view = coupon.deepCopy();
        view.addProperty("id", str(coupon, "couponId"));
        view.addProperty("startTime", time(coupon.get("startTime")));
        view.addProperty("endTime", time(coupon.get("endTime")));
        JsonArray ids = new JsonArray();
        serviceIds(coupon).forEach(ids::add);
        view.add("serviceIds", ids);
        return view;
    }

    private static List<String> serviceIds(JsonObject coupon) {
        List<String> ids = new ArrayList<>();
        JsonElement value = coupon.get("serviceIds");
        if (value == null || value.isJsonNull()) {
            return ids;
        }
        if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        } else {
            for (String id : value.getAsString().split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** A time given as milliseconds or as "yyyy-MM-dd" (start of that day). */
    private static long time(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        if (value.getAsJsonPrimitive().isNumber()) {
            return value.getAsLong();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value.getAsString()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---- orders ----

    /**
     * Creates an order from the posted items: each item's price is the stored one, the fixed fee
     * is the service's, the coupon must be the user's and usable for the bill. The order waits for
     * payment (statusId 9) unless nothing is left to pay.
     */
    private static Reply createOrder(Store store, Request request) {
        JsonObject me = me(store, request);
        if (me == null) {
            return Reply.error(401, "请先登录");
        }
        JsonObject body = request.json;
        if (body == null) {
            return Reply.error(400, "请求格式错误");
        }
        JsonObject service = store.find("services", "id", request.param("serviceId"));
        if (service == null) {
            return Reply.error(404, "服务不存在");
        }
        if (str(body, "communityId").isEmpty() || str(body, "city").isEmpty()) {
            return Reply.error(400, "请选择服务地址");
        }
        if (num(service, "needAppointTime") == 1 && parseTime(str(body, "appointTime")) == null) {
            return Reply.error(400, "请选择服务时间");
        }
        // With the membership bought along (vip_precreate), the items cost their member price.
        String vipLogId = str(body, "vipLogId");
        JsonObject vipLog = vipLogId.isEmpty() ? null : store.find("vipLogs", "vipLogId", vipLogId);
        if (!vipLogId.isEmpty() && (vipLog == null || !userId(me).equals(str(vipLog, "userId")) || vipLog.has("orderId"))) {
            return Reply.error(400, "会员开通已失效，请重新下单");
        }
        JsonArray items = new JsonArray();
        double itemsBill = 0;
        JsonArray posted = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        for (JsonElement element : posted) {
            JsonObject item = element.getAsJsonObject();
            JsonObject price = store.find("prices", "id", str(item, "priceId"));
            int quantity = (int) num(item, "quantity");
            if (price == null || !str(price, "serviceId").equals(str(service, "id")) || quantity <= 0) {
                return Reply.error(400, "服务项目已失效，请重新选择");
            }
            JsonObject row = price.deepCopy();
            row.addProperty("quantity", quantity);
            if (item.has("skuName")) {
                row.addProperty("skuName", str(item, "skuName"));
            }
            items.add(row);
            itemsBill += num(price, vipLog != null && num(price, "isVip") == 1 ? "vipPrice" : "price") * quantity;
        }
        if (items.size() == 0) {
            return Reply.error(400, "请选择服务项目");
        }
        // A ride (ExpressHandler): the app sends the quoted fare as extraFee; it is the item's price.
        double rideFare = ExpressHandler.fare(store, body);
        if (rideFare >= 0) {
            if (Math.abs(num(body, "extraFee") - rideFare) > 0.009) {
                return Reply.error(401, "价格有变化，请重新确认");
            }
            items.get(0).getAsJsonObject().addProperty("price", rideFare);
            itemsBill = rideFare;
        }
        if (itemsBill + 0.009 < num(service, "minBuyPrice")) {
            return Reply.error(400, "未达到起购金额");
        }
        double fixFee = num(service, "fixFee");
        double freeAbove = num(service, "noFixFeePrice");
        if (freeAbove > 0 && itemsBill >= freeAbove) {
            fixFee = 0;
        }
        double extraFee = num(service, "dynamicPricing") == 1 ? num(dynamicExtraFee(store, service,
                str(body, "dwid").isEmpty() ? str(body, "technicianId") : str(body, "dwid"),
                num(body, "addrLat"), num(body, "addrLot"), str(body, "appointTime")), "bill") : 0;
        double postedExtra = rideFare >= 0 ? 0 : num(body, "extraFee");
        if (Math.abs(postedExtra - extraFee) > 0.009) {
            // The app quoted another extra fee: it asks for the fee again on code 401.
            return Reply.error(401, "附加费用有变化，请重新确认");
        }
        double total = round(itemsBill + fixFee + extraFee);

        synchronized (store) {
            double couponBill = 0;
            String couponId = str(body, "couponId");
            JsonObject held = null;
            if (!couponId.isEmpty()) {
                for (JsonObject row : store.table("userCoupons")) {
                    if (userId(me).equals(str(row, "userId")) && couponId.equals(str(row, "couponId"))
                            && !(row.has("used") && row.get("used").getAsBoolean())) {
                        held = row;
                        break;
                    }
                }
                JsonObject coupon = store.find("coupons", "couponId", couponId);
                if (held == null || coupon == null) {
                    return Reply.error(400, "优惠券不可用");
                }
                String refusal = couponRefusal(coupon, str(service, "id"), total);
                if (refusal != null) {
                    return Reply.error(400, refusal);
                }
                couponBill = Math.min(num(coupon, "bill"), total);
            }
            double due = round(total - couponBill);
            String orderId = store.newId("o");
            if (held != null) {
                held.addProperty("used", true);
                held.addProperty("orderId", orderId);
            }
            if (vipLog != null) {
                vipLog.addProperty("orderId", orderId);
            }
            long now = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("id", orderId);
            order.addProperty("userId", userId(me));
            order.addProperty("serviceId", str(service, "id"));
            order.addProperty("serviceTitle", str(service, "title"));
            JsonObject serviceView = new JsonObject();
            serviceView.addProperty("id", str(service, "id"));
            serviceView.addProperty("title", str(service, "title"));
            serviceView.addProperty("categoryId", str(service, "categoryId"));
            order.add("service", serviceView);
            JsonObject category = new JsonObject();
            category.addProperty("id", str(service, "categoryId"));
            category.addProperty("name", str(service, "categoryName"));
            order.add("category", category);
            order.addProperty("categoryId", str(service, "categoryId"));
            order.addProperty("orderCategory", str(service, "categoryId"));
            order.addProperty("techConfirmType", (int) num(service, "techConfirmType"));
            order.addProperty("needAppointTime", (int) num(service, "needAppointTime"));
            order.addProperty("statusId", due > 0.009 ? STATUS_PENDING_PAY : STATUS_PAID);
            order.addProperty("paid", due > 0.009 ? 0 : 1);
            order.addProperty("createTime", now);
            order.addProperty("createtime", now);
            order.addProperty("modifyTime", now);
            Long appointTime = parseTime(str(body, "appointTime"));
            if (appointTime != null) {
                order.addProperty("appointTime", appointTime);
            }
            order.add("items", items);
            order.addProperty("itemsBill", round(itemsBill));
            order.addProperty("totalPrice", total);
            order.addProperty("fixFee", fixFee);
            order.addProperty("extraFee", extraFee);
            order.addProperty("coupon", couponBill);
            order.addProperty("couponBill", couponBill);
            if (!couponId.isEmpty()) {
                order.addProperty("couponId", couponId);
            }
            order.addProperty("bill", due);
            for (String field : new String[]{"city", "street", "house", "address", "communityId", "contactPerson",
                    "note", "noteImg", "dwid", "technicianId", "extraInfo", "requirementId", "vipLogId",
                    "dst_city", "dst_address", "dst_street", "dst_phone", "dst_contactPerson"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    order.addProperty(field, str(body, field));
                }
            }
            order.addProperty("lat", num(body, "addrLat"));
            order.addProperty("lot", num(body, "addrLot"));
            if (rideFare >= 0) {
                order.addProperty("dst_lat", num(body, "dst_lat"));
                order.addProperty("dst_lot", num(body, "dst_lot"));
            }
            order.addProperty("gender", (int) num(body, "gender"));
            order.addProperty("buyerPhone", str(body, "phone"));
            order.addProperty("userPhone", str(body, "phone"));
            order.addProperty("orderType", (int) num(body, "type"));
            String techId = str(body, "technicianId");
            if (!techId.isEmpty()) {
                JsonObject tech = store.find("technicians", "technicianId", techId);
                if (tech != null) {
                    order.addProperty("technicianName", str(tech, "name"));
                }
            }
            order.add("orderPayment", payment(total, fixFee, extraFee, couponBill, due > 0.009 ? 0 : due, due > 0.009 ? due : 0));
            store.table("orders").add(order);
            StubServer.log("order " + orderId + " of " + userId(me) + ": " + total + " - coupon " + couponBill + " = " + due);
            return Reply.ok(order.deepCopy());
        }
    }

    /** The orderPayment object of an order: named bills as OrderPayment's OrderPaymentBean reads them. */
    private static JsonObject payment(double total, double fixFee, double extraFee, double couponBill,
                                      double paid, double toBePaid) {
        JsonObject payment = new JsonObject();
        payment.add("totle_price", bill("服务总价", total, null));
        payment.add("fix_fee", bill("上门费", fixFee, null));
        payment.add("extra_fee", bill("附加费", extraFee, null));
        payment.add("coupon_bill", bill("优惠券", couponBill, null));
        payment.add("actual_paid_bill", bill("实付款", paid, paid > 0.009 ? "PAID" : "NEW"));
        payment.add("tobe_paid_bill", bill("待付款", toBePaid, toBePaid > 0.009 ? "NEW" : "PAID"));
        payment.add("append_bill", bill("追加", 0, null));
        return payment;
    }

    private static JsonObject bill(String name, double amount, String state) {
        JsonObject bill = new JsonObject();
        bill.addProperty("name", name);
        bill.addProperty("bill", round(amount));
        if (state != null) {
            bill.addProperty("state", state);
        }
        return bill;
    }

    private static double toBePaid(JsonObject order) {
        return num(order, "paid") == 1 ? 0 : num(order, "bill");
    }

    private static boolean isCancelled(JsonObject order) {
        int status = (int) num(order, "statusId");
        return status == 3 || status == 4 || status == 5 || status == 13;
    }

    // ---- payment ----

    /**
     * WeChat, Alipay or Zhima (Alipay "pay after service") prepay: records a payment for the order
     * that stays NEW, since no payment app can complete it here.
     */
    private static Reply prepay(Store store, Request request, String method) {
        JsonObject me = me(store, request);
        if (me == null) {
            return Reply.error(401, "请先登录");
        }
        synchronized (store) {
            JsonObject order = store.find("orders", "orderId", request.param("orderId"));
            String purpose = request.param("purpose", "ORDER");
            if ("ORDER".equals(purpose)) {
                Reply refusal = payable(me, order);
                if (refusal != null) {
                    return refusal;
                }
            }
            String payId = store.newId("pay");
            JsonObject payment = new JsonObject();
            payment.addProperty("payId", payId);
            payment.addProperty("orderId", request.param("orderId", ""));
            payment.addProperty("userId", userId(me));
            payment.addProperty("method", method);
            payment.addProperty("purpose", purpose);
            payment.addProperty("bill", parseDouble(request.param("bill"), 0));
            payment.addProperty("wallet", parseDouble(request.param("wallet"), 0));
            payment.addProperty("state", "NEW");
            if (request.param("vipLogId") != null) {
                payment.addProperty("vipLogId", request.param("vipLogId"));
            }
            store.table("payments").add(payment);
            JsonObject data = new JsonObject();
            data.addProperty("payId", payId);
            if ("WECHAT".equals(method)) {
                // WeChat's app payment needs an appid, partnerid and prepayid issued through
                // WeChat Pay and a sign made with the merchant key. Here appid, partnerid and sign
                // are fixed text and prepayid is only the local payId, so none of it comes from
                // WeChat Pay.
                data.addProperty("appid", "wx-stand-in");
                data.addProperty("partnerid", "stand-in");
                data.addProperty("prepayid", payId);
                data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("sign", "stand-in");
            } else if ("ZHIMA".equals(method)) {
                // The Alipay "pay after service" agreement still to be signed: no order_id yet.
                data.addProperty("signStr", "zhima_sign_" + payId);
            } else {
                // A real Alipay app order string is signed and carries app_id, method and
                // biz_content. This one holds only out_trade_no and total_amount and has no sign,
                // so the Alipay SDK has no genuine order to pay.
                data.addProperty("finalString", "out_trade_no=" + payId + "&total_amount="
                        + parseDouble(request.param("bill"), 0));
                data.addProperty("payNoPasswordType", false);
            }
            return Reply.ok(data);
        }
    }

    /**
     * Pays an order from the wallet alone: the wallet amount posted must cover what is due, and
     * the stored balance must hold it. The balance is debited, the order marked paid. With no
     * wallet amount, an order of a "book now, pay later" service (supportAppointment 1) is only
     * confirmed as booked and keeps waiting for payment.
     */
    private static Reply directPay(Store store, Request request) {
        JsonObject me = me(store, request);
        if (me == null) {
            return Reply.error(401, "请先登录");
        }
        synchronized (store) {
            JsonObject order = store.find("orders", "orderId", request.param("orderId"));
            Reply refusal = payable(me, order);
            if (refusal != null) {
                return refusal;
            }
            double due = toBePaid(order);
            double wallet = parseDouble(request.param("wallet"), 0);
            JsonObject service = store.find("services", "id", str(order, "serviceId"));
            if (due > 0.009 && wallet < 0.009 && num(service, "supportAppointment") == 1) {
                // "Book now, pay later": the booking is confirmed and the order waits for payment.
                order.addProperty("appointed", true);
                JsonObject data = new JsonObject();
                data.addProperty("orderId", str(order, "orderId"));
                return Reply.ok(data);
            }
            if (due > 0.009 && wallet + 0.009 < due) {
                return Reply.error(400, "支付金额不足");
            }
            double balance = balance(me);
            if (balance + 0.009 < due) {
                return Reply.error(400, "钱包余额不足");
            }
            if (due > 0.009) {
                // Debits the shared balance and adds the entry of the wallet history.
                MeHandler.walletEntry(store, me, -due, str(order, "serviceTitle"), "交易完成");
            }
            String payId = store.newId("pay");
            JsonObject payment = new JsonObject();
            payment.addProperty("payId", payId);
            payment.addProperty("orderId", str(order, "orderId"));
            payment.addProperty("userId", userId(me));
            payment.addProperty("method", "WALLET");
            payment.addProperty("wallet", due);
            payment.addProperty("state", "PAID");
            store.table("payments").add(payment);
            markPaid(order, due);
            StubServer.log("order " + str(order, "orderId") + " paid " + due + " from the wallet of " + userId(me));
            JsonObject data = new JsonObject();
            data.addProperty("payId", payId);
            data.addProperty("orderId", str(order, "orderId"));
            return Reply.ok(data);
        }
    }

    /**
     * Pays the open append bill of an order ("appendOrder" with status NEW, added by
     * OrderAfterHandler) from the wallet, which must hold it.
     */
    private static Reply directPayAppend(Store store, Request request) {
        JsonObject me = me(store, request);
        if (me == null) {
            return Reply.error(401, "请先登录");
        }
        synchronized (store) {
            JsonObject order = store.find("orders", "orderId", request.param("orderId"));
            if (order == null || !userId(me).equals(str(order, "userId"))) {
                return Reply.error(404, "订单不存在");
            }
            JsonObject append = order.has("appendOrder") ? order.getAsJsonObject("appendOrder") : null;
            if (append == null || !"NEW".equals(str(append, "status"))) {
                return Reply.error(400, "没有待支付的追加费用");
            }
            double due = num(append, "bill");
            if (parseDouble(request.param("wallet"), 0) + 0.009 < due) {
                return Reply.error(400, "支付金额不足");
            }
            if (balance(me) + 0.009 < due) {
                return Reply.error(400, "钱包余额不足");
            }
            MeHandler.walletEntry(store, me, -due, str(order, "serviceTitle"), "交易完成");
            append.addProperty("status", "PAID");
            if (order.has("orderPayment")) {
                order.getAsJsonObject("orderPayment").add("append_bill", bill("追加", due, "PAID"));
            }
            String payId = store.newId("pay");
            JsonObject payment = new JsonObject();
            payment.addProperty("payId", payId);
            payment.addProperty("orderId", str(order, "orderId"));
            payment.addProperty("userId", userId(me));
            payment.addProperty("method", "WALLET");
            payment.addProperty("purpose", "APPEND_PAY");
            payment.addProperty("wallet", due);
            payment.addProperty("state", "PAID");
            store.table("payments").add(payment);
            JsonObject data = new JsonObject();
            data.addProperty("payId", payId);
            data.addProperty("orderId", str(order, "orderId"));
            return Reply.ok(data);
        }
    }

    /** Refusal when the order is not the user's or is not waiting for payment, else null. */
    private static Reply payable(JsonObject me, JsonObject order) {
        if (order == null || !userId(me).equals(str(order, "userId"))) {
            return Reply.error(404, "订单不存在");
        }
        if (num(order, "paid") == 1) {
            return Reply.error(400, "订单已支付");
        }
        if (isCancelled(order)) {
            return Reply.error(400, "订单已取消");
        }
        return null;
    }

    private static void markPaid(JsonObject order, double amount) {
        order.addProperty("paid", 1);
        order.addProperty("statusId", STATUS_PAID);
        order.addProperty("modifyTime", System.currentTimeMillis());
        order.add("orderPayment", payment(num(order, "totalPrice"), num(order, "fixFee"), num(order, "extraFee"),
                num(order, "couponBill"), amount, 0));
    }

    // ---- helpers ----

    private static JsonObject me(Store store, Request request) {
        return store.sessionUser(request);
    }

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static double balance(JsonObject user) {
        return user.has("wallet") ? num(user.getAsJsonObject("wallet"), "money") : 0;
    }

    private static JsonObject serviceOfPrice(Store store, String priceId) {
        JsonObject price = store.find("prices", "priceId", priceId);
        return price == null ? null : store.find("services", "id", str(price, "serviceId"));
    }

    /** "yyyy-MM-dd HH:mm..." to milliseconds, or null. */
    static Long parseTime(String text) {
        if (text == null || text.length() < 16) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text.substring(0, 16));
            return date.getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static int minutes(String hhmm, int defaultValue) {
        try {
            String[] parts = hhmm.split(":");
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static double num(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean() ? 1 : 0;
        }
        return parseDouble(primitive.getAsString(), 0);
    }

    private static double parseDouble(String text, double defaultValue) {
        try {
            return text == null ? defaultValue : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
