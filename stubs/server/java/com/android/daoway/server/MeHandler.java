// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Me: addresses, coupons, VIP, wallet, income and withdrawals, invites.
 * Listing and saving addresses, the coupon list and the wallet balance are served by OrderHandler
 * (booking uses them too); this area adds the rest of the Me screens.
 * Tables: addresses (userAddressId, userId, contact fields and the community's place),
 * userCoupons (userId, couponId, used), exchangeCodes (code, type, couponId or money, usedBy),
 * walletDetails (id, userId, createtime, bill, title, type), accounts (userId, payout accounts and
 * totals), withdrawals and incomes (userId, createtime, bill, ...), vipLevels (type, price),
 * vipSavings (userId, createtime, orderId, priceName, savePrice) and VIP payments in the payments
 * table; a member's users row holds dwVip, vipStartTime, vipExpiredtime and the fee paid (vipFee).
 * The lists of member-priced items are served by HomeHandler with the other item lists. The wallet
 * balance is the "wallet" object of the users row, shared with wallet payments of orders; invited
 * friends are users whose "inviter" is the user's id.
 */
public class MeHandler implements Area {

    /** The logged-in user when it is the user named in the path variable, else null. */
    static JsonObject me(Store store, Request request, String pathVar) {
        JsonObject user = store.sessionUser(request);
        if (user == null) {
            return null;
        }
        String id = request.param(pathVar);
        return id == null || id.equals(str(user, "userId")) ? user : null;
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    static double num(JsonObject row, String field) {
        try {
            return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The rows of a table that belong to the user. */
    static List<JsonObject> rowsOf(Store store, String table, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (userId.equals(str(row, "userId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A page of rows (query start and size), newest first by createtime. */
    static JsonArray page(Request request, List<JsonObject> rows) {
        rows.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "createtime")).reversed());
        int start = Math.max(0, request.intParam("start", 0));
        int size = Math.max(1, request.intParam("size", 20));
        JsonArray data = new JsonArray();
        for (int i = start; i < rows.size() && i < start + size; i++) {
            data.add(rows.get(i).deepCopy());
        }
        return data;
    }

    /** The user's wallet object (created empty when missing). */
    static JsonObject wallet(JsonObject user) {
        if (!user.has("wallet") || !user.get("wallet").isJsonObject()) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("money", 0.0);
            user.add("wallet", wallet);
        }
        return user.getAsJsonObject("wallet");
    }

    /**
     * Changes the wallet balance by bill (negative for spending) and records the entry shown in
     * the wallet history. Callers hold the store's lock.
     */
    public static void walletEntry(Store store, JsonObject user, double bill, String title, String type) {
        JsonObject wallet = wallet(user);
        wallet.addProperty("money", Math.round((num(wallet, "money") + bill) * 100) / 100.0);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", store.newId("w"));
        entry.addProperty("userId", str(user, "userId"));
        entry.addProperty("createtime", System.currentTimeMillis());
        entry.addProperty("bill", bill);
        entry.addProperty("title", title);
        entry.addProperty("type", type);
        store.table("walletDetails").add(entry);
    }

    @Override
    public void register(Router router, Store store) {
        addresses(router, store);
        coupons(router, store);
        wallet(router, store);
        income(router, store);
        vip(router, store);
        invites(router, store);
    }

    // ---- addresses ----

    private void addresses(Router router, Store store) {
        router.delete("/daoway/rest/user/{id}/{addressId}/deleteUserAddress", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                Iterator<JsonObject> it = store.table("addresses").iterator();
                while (it.hasNext()) {
                    JsonObject row = it.next();
                    if (request.param("addressId").equals(str(row, "userAddressId"))
                            && str(me, "userId").equals(str(row, "userId"))) {
                        it.remove();
                        return Reply.ok();
                    }
                }
            }
            return Reply.error(404, "地址不存在");
        });
    }

    // ---- coupons ----

    /** The service ids a coupon is limited to (empty: every service). */
    static JsonArray serviceIds(JsonObject coupon) {
        JsonArray ids = new JsonArray();
        JsonElement value = coupon.get("serviceIds");
        if (value != null && value.isJsonArray()) {
            return value.getAsJsonArray().deepCopy();
        }
        if (value != null && value.isJsonPrimitive()) {
            for (String id : value.getAsString().split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private void coupons(Router router, Store store) {
        // The shops a coupon can be used at (every shop when it names none), a page of them as
        // the coupon's shop list reads them (Service1 with state, catName and inDistanceScope).
        router.get("/daoway/rest/coupon/{id}/applys", request -> {
            JsonObject coupon = store.find("coupons", "couponId", request.param("id"));
            if (coupon == null) {
                return Reply.error(404, "优惠券不存在");
            }
            JsonArray ids = serviceIds(coupon);
            List<JsonObject> shops = new ArrayList<>();
            synchronized (store) {
                for (JsonObject service : store.table("services")) {
                    if (ids.size() == 0 || ids.contains(service.get("id"))) {
                        JsonObject view = ShopHandler.serviceView(store, service, store.sessionUser(request), request, false);
                        view.addProperty("catName", str(service, "categoryName"));
                        shops.add(view);
                    }
                }
            }
            int start = Math.max(0, request.intParam("start", 0));
            int size = Math.max(1, request.intParam("size", 20));
            JsonArray data = new JsonArray();
            for (int i = start; i < shops.size() && i < start + size; i++) {
                data.add(shops.get(i));
            }
            return Reply.ok(data);
        });

        router.get("/daoway/rest/coupon/{id}/remove", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                // The list names a coupon by its couponId (OrderHandler's coupon view).
                for (JsonObject owned : rowsOf(store, "userCoupons", str(me, "userId"))) {
                    if (request.param("id").equals(str(owned, "couponId")) || request.param("id").equals(str(owned, "id"))) {
                        store.table("userCoupons").remove(owned);
                        return Reply.ok();
                    }
                }
            }
            return Reply.error(404, "优惠券不存在");
        });

        router.post("/daoway/rest/coupon/exchange", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String code = request.param("code", "").trim();
            String userId = str(me, "userId");
            synchronized (store) {
                JsonObject entry = null;
                for (JsonObject row : store.table("exchangeCodes")) {
                    if (code.equalsIgnoreCase(str(row, "code"))) {
                        entry = row;
                    }
                }
                if (entry == null) {
                    return Reply.error(404, "兑换码不存在");
                }
                if (!entry.has("usedBy")) {
                    entry.add("usedBy", new JsonArray());
                }
                JsonArray usedBy = entry.getAsJsonArray("usedBy");
                if (usedBy.contains(new com.google.gson.JsonPrimitive(userId))) {
                    return Reply.error(409, "您已兑换过该兑换码");
                }
                JsonObject data = new JsonObject();
                String type = str(entry, "type");
                data.addProperty("type", type);
                if ("wallet".equals(type)) {
                    double money = num(entry, "money");
                    walletEntry(store, me, money, "兑换码充值", "充值");
                    data.addProperty("msg", "已存入钱包" + money + "元");
                } else {
                    JsonObject coupon = store.find("coupons", "id", str(entry, "couponId"));
                    if (coupon == null) {
                        return Reply.error(404, "兑换码已失效");
                    }
                    JsonObject owned = new JsonObject();
                    owned.addProperty("userId", userId);
                    owned.addProperty("couponId", str(coupon, "id"));
                    owned.addProperty("used", false);
                    store.table("userCoupons").add(owned);
                    JsonObject view = new JsonObject();
                    view.addProperty("id", str(coupon, "id"));
                    view.addProperty("priceId", str(coupon, "priceId"));
                    view.add("serviceIds", serviceIds(coupon));
                    data.add("coupon", view);
                    data.addProperty("msg", "获得" + str(coupon, "name"));
                }
                usedBy.add(userId);
                return Reply.ok(data);
            }
        });
    }

    // ---- wallet ----

    private void wallet(Router router, Store store) {
        router.get("/daoway/rest/pay/wallet/{id}/detail", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonArray rows = page(request, rowsOf(store, "walletDetails", str(me, "userId")));
                for (JsonElement row : rows) {
                    consumeView(row.getAsJsonObject());
                }
                return Reply.ok(rows);
            }
        });

        router.post("/daoway/rest/pay/walletDetail/{id}/del", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                for (JsonObject row : rowsOf(store, "walletDetails", str(me, "userId"))) {
                    if (String.valueOf(request.param("walletId")).equals(str(row, "id"))) {
                        store.table("walletDetails").remove(row);
                        return Reply.ok();
                    }
                }
            }
            return Reply.error(404, "记录不存在");
        });
    }

    /**
     * A wallet entry as the app's ConsumeItem reads it (bill, title, type); order payments are
     * stored by OrderHandler as money, note and type ORDER.
     */
    static void consumeView(JsonObject row) {
        if (!row.has("bill")) {
            row.addProperty("bill", num(row, "money"));
        }
        if (!row.has("title")) {
            row.addProperty("title", str(row, "note"));
        }
        if ("ORDER".equals(str(row, "type"))) {
            row.addProperty("type", "交易完成");
        } else if ("REFUND".equals(str(row, "type"))) {
            row.addProperty("type", "退款");
        }
    }

    // ---- income and withdrawals ----

    /** The user's income account (created with nothing bound and zero totals when missing). */
    static JsonObject account(Store store, String userId) {
        JsonObject account = store.find("accounts", "userId", userId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userId", userId);
            account.addProperty("totalBalance", 0.0);
            account.addProperty("totalWithdraw", 0.0);
            account.addProperty("totalPending", 0.0);
            account.addProperty("totalReview", 0.0);
            store.table("accounts").add(account);
        }
        return account;
    }

    private void income(Router router, Store store) {
        router.get("/daoway/rest/account/{id}", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                return Reply.ok(account(store, str(me, "userId")).deepCopy());
            }
        });

        router.post("/daoway/rest/account/{id}", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonObject account = account(store, str(me, "userId"));
                for (String field : new String[]{"alipayAccount", "alipayName", "bankName", "bankKaihu",
                        "bankAccount", "idcardNum", "bankProvince", "bankCity", "bankBranch"}) {
                    String value = request.param(field);
                    if (value != null && !value.isEmpty()) {
                        account.addProperty(field, value);
                    }
                }
                return Reply.ok(account.deepCopy());
            }
        });

        router.post("/daoway/rest/withdraw", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            double bill;
            try {
                bill = Math.round(Double.parseDouble(request.param("bill", "")) * 100) / 100.0;
            } catch (NumberFormatException e) {
                return Reply.error(400, "提现金额不正确");
            }
            String type = request.param("accountType", "");
            synchronized (store) {
                JsonObject account = account(store, str(me, "userId"));
                double balance = num(account, "totalBalance");
                if (bill <= 0 || bill > balance) {
                    return Reply.error(400, "提现金额超出总金额");
                }
                String title;
                if ("wallet".equals(type)) {
                    title = "提现到钱包余额";
                } else if ("alipay".equals(type) && str(account, "alipayAccount") != null) {
                    title = "提现到支付宝";
                } else if ("bank".equals(type) && str(account, "bankAccount") != null) {
                    title = "提现到银行卡";
                } else {
                    return Reply.error(400, "请先选择或添加提现账户");
                }
                account.addProperty("totalBalance", Math.round((balance - bill) * 100) / 100.0);
                JsonObject item = new JsonObject();
                item.addProperty("userId", str(me, "userId"));
                item.addProperty("createtime", System.currentTimeMillis());
                item.addProperty("bill", bill);
                item.addProperty("title", title);
                if ("wallet".equals(type)) {
                    // Into the wallet at once; to Alipay or a bank card after review.
                    account.addProperty("totalWithdraw", num(account, "totalWithdraw") + bill);
                    walletEntry(store, me, bill, "收入提现", "提现");
                    item.addProperty("state", "已到账");
                } else {
                    account.addProperty("totalReview", num(account, "totalReview") + bill);
                    item.addProperty("state", "审核中");
                }
                store.table("withdrawals").add(item);
                return Reply.ok(item.deepCopy());
            }
        });

        router.get("/daoway/rest/withdraw", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                return Reply.ok(page(request, rowsOf(store, "withdrawals", str(me, "userId"))));
            }
        });

        router.get("/daoway/rest/account/{id}/balance_detail", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonObject data = new JsonObject();
            synchronized (store) {
                data.add("details", page(request, rowsOf(store, "incomes", str(me, "userId"))));
            }
            return Reply.ok(data);
        });
    }

    // ---- VIP ----

    /** The VIP membership price (vipLevels row of type VIP1), 0 when none is set. */
    static double vipPrice(Store store) {
        JsonObject level = store.find("vipLevels", "type", "VIP1");
        return level == null ? 0 : num(level, "price");
    }

    /** The savings of the user's current membership term, newest first. */
    static List<JsonObject> termSavings(Store store, JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rowsOf(store, "vipSavings", str(me, "userId"))) {
            if (num(row, "createtime") >= num(me, "vipStartTime") && num(row, "createtime") <= num(me, "vipExpiredtime")) {
                rows.add(row);
            }
        }
        return rows;
    }

    static double saved(Store store, JsonObject me) {
        double saved = 0;
        for (JsonObject row : termSavings(store, me)) {
            saved += num(row, "savePrice");
        }
        return Math.round(saved * 100) / 100.0;
    }

    /** The part of the membership fee (vipFee) that the term's savings have not made up. */
    static double refundable(Store store, JsonObject me) {
        return Math.max(0, Math.round((num(me, "vipFee") - saved(store, me)) * 100) / 100.0);
    }

    private void vip(Router router, Store store) {
        router.get("/daoway/rest/vip/config", request -> {
            JsonObject data = new JsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("VIP1", vipPrice(store));
            data.add("vip_price", price);
            // The membership page offers renewal to members ("续费").
            data.addProperty("renew", "续费");
            return Reply.ok(data);
        });

        router.get("/daoway/rest/vip/{id}/my_vip", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("dwVip", str(me, "dwVip"));
            data.addProperty("nickname", str(me, "nick"));
            data.addProperty("iconPath", str(me, "iconUrl"));
            data.addProperty("expiredtime", (long) num(me, "vipExpiredtime"));
            synchronized (store) {
                data.addProperty("nowSavePrice", saved(store, me));
            }
            data.add("couponViewList", new JsonArray());
            return Reply.ok(data);
        });

        // What membership saved in the current term (vipSavings rows of orders placed in it), and
        // what of the fee is still refundable: the fee paid less the savings.
        router.get("/daoway/rest/vip/{id}/vip_save_price/total", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonObject data = new JsonObject();
            synchronized (store) {
                double saved = saved(store, me);
                data.addProperty("savePrice", saved);
                data.addProperty("balance", refundable(store, me));
            }
            data.addProperty("startTime", (long) num(me, "vipStartTime"));
            data.addProperty("endTime", (long) num(me, "vipExpiredtime"));
            return Reply.ok(data);
        });

        router.get("/daoway/rest/vip/{id}/vip_save_price", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                return Reply.ok(page(request, termSavings(store, me)));
            }
        });

        // Ending the membership: the refundable part of the fee (as shown) goes back to the wallet.
        router.post("/daoway/rest/vip/{id}/vip_refund", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                if (str(me, "dwVip") == null || str(me, "dwVip").isEmpty()) {
                    return Reply.error(201, "您还不是会员");
                }
                double balance = refundable(store, me);
                double bill;
                try {
                    bill = Double.parseDouble(request.param("bill", ""));
                } catch (NumberFormatException e) {
                    return Reply.error(400, "退款金额不正确");
                }
                if (balance <= 0 || Math.abs(bill - balance) > 0.009) {
                    return Reply.error(201, "可退金额已变化，请刷新后重试");
                }
                walletEntry(store, me, balance, "会员退订", "退款");
                me.addProperty("dwVip", "");
                me.addProperty("vipExpiredtime", System.currentTimeMillis());
                return Reply.ok(new com.google.gson.JsonPrimitive("已退款" + balance + "元至钱包余额"));
            }
        });

        // Membership purchases: the user's VIP payments that were paid.
        router.get("/daoway/rest/vip/{id}/bought_by_user", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject payment : rowsOf(store, "payments", str(me, "userId"))) {
                    if ("VIP".equals(str(payment, "purpose")) && "PAID".equals(str(payment, "state"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("type", str(payment, "vipType"));
                        row.addProperty("typeStr", "到位会员");
                        row.addProperty("bill", num(payment, "bill"));
                        row.addProperty("createtime", num(payment, "paidTime"));
                        rows.add(row);
                    }
                }
            }
            return Reply.ok(page(request, rows));
        });

        // Bonuses for friends who bought through a share or an invite (vipBonuses rows: userId,
        // kind "share" or "invite", nickname, createtime, bonus, ...).
        for (String kind : new String[]{"share", "invite"}) {
            router.get("/daoway/rest/vip/{id}/" + kind + "Bonus", request -> {
                JsonObject me = me(store, request, "id");
                if (me == null) {
                    return Reply.error(401, "请先登录");
                }
                List<JsonObject> rows = new ArrayList<>();
                synchronized (store) {
                    for (JsonObject row : rowsOf(store, "vipBonuses", str(me, "userId"))) {
                        if (kind.equals(str(row, "kind"))) {
                            rows.add(row);
                        }
                    }
                }
                return Reply.ok(page(request, rows));
            });
        }

        // The lines that roll on the Me tab's VIP card.
        router.get("/daoway/rest/vip/tips", request -> {
            JsonArray tips = new JsonArray();
            double price = vipPrice(store);
            if (price > 0) {
                tips.add("开通会员" + (price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price))
                        + "元/年，会员价下单更优惠");
            }
            return Reply.ok(tips);
        });

        router.get("/daoway/rest/vip/icon", request -> Reply.ok(new JsonArray()));
        router.get("/daoway/rest/vip/coupon/month", request -> Reply.ok(new JsonArray()));

        // Buying the membership: WeChat and Alipay are stand-ins that never report it paid, so
        // the payment stays NEW and the user does not become a member.
        router.post("/daoway/rest/pay/vip/prepay", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            double bill;
            try {
                bill = Double.parseDouble(request.param("bill", ""));
            } catch (NumberFormatException e) {
                return Reply.error(400, "金额不正确");
            }
            double price = vipPrice(store);
            if (price <= 0 || Math.abs(bill - price) > 0.009) {
                return Reply.error(400, "会员价格已变更，请刷新后重试");
            }
            String payType = request.param("payType", "");
            String method = payType.startsWith("WX") ? "WECHAT" : "ALIPAY".equals(payType) ? "ALIPAY" : null;
            if (method == null) {
                return Reply.error(400, "不支持的支付方式");
            }
            JsonObject payment = new JsonObject();
            synchronized (store) {
                String payId = store.newId("pay");
                payment.addProperty("payId", payId);
                payment.addProperty("userId", str(me, "userId"));
                payment.addProperty("method", method);
                payment.addProperty("purpose", "VIP");
                payment.addProperty("vipType", request.param("type", "VIP1"));
                payment.addProperty("bill", price);
                payment.addProperty("state", "NEW");
                store.table("payments").add(payment);
            }
            JsonObject data = new JsonObject();
            data.addProperty("payId", str(payment, "payId"));
            if ("WECHAT".equals(method)) {
                data.addProperty("appid", "wx-stand-in");
                data.addProperty("partnerid", "stand-in");
                data.addProperty("prepayid", str(payment, "payId"));
                data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("sign", "stand-in");
            } else {
                data.addProperty("finalString", "out_trade_no=" + str(payment, "payId") + "&total_amount=" + price);
                data.addProperty("payNoPasswordType", false);
            }
            return Reply.ok(data);
        });
    }

    // ---- invites ----

    /** The users that registered with this user as inviter (users field "inviter"). */
    static List<JsonObject> invited(Store store, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : store.table("users")) {
            if (userId.equals(str(user, "inviter"))) {
                rows.add(user);
            }
        }
        return rows;
    }

    private void invites(Router router, Store store) {
        // The share card: the invite link, which carries the user's id as inviter.
        router.get("/daoway/rest/user/tuiguang/{id}", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            // Type "1" is shared as a link (the app draws any other type as a poster).
            JsonObject card = new JsonObject();
            card.addProperty("index", 0);
            card.addProperty("type", "1");
            card.addProperty("title", "邀请好友注册到位");
            card.addProperty("content", str(me, "nick") + "邀请你体验上门服务");
            card.addProperty("url", "http://" + request.header("Host") + "/daoway/invite?inviter=" + str(me, "userId"));
            card.addProperty("imgUrl", "");
            card.addProperty("iconUrl", "");
            JsonArray cards = new JsonArray();
            cards.add(card);
            JsonObject data = new JsonObject();
            data.add("urlData", cards);
            return Reply.ok(data);
        });

        // Sharing the membership: a link that carries the user's id as inviter.
        router.get("/daoway/rest/vip/share", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String host = "http://" + request.header("Host");
            JsonObject data = new JsonObject();
            data.addProperty("mainTitle", "到位会员" + (long) vipPrice(store) + "元/年，会员价下单更优惠");
            data.addProperty("subTitle", str(me, "nick") + "邀请你开通到位会员");
            data.addProperty("image", host + "/daoway/share/vip.png");
            data.addProperty("url", host + "/daoway/vip?inviter=" + str(me, "userId"));
            return Reply.ok(data);
        });

        // Sharing an item: its share picture for WeChat and the app id, and its QR code (an image
        // address, at the top level of the reply) that opens the item with the user as inviter.
        router.get("/daoway/rest/servicePrice/tuiguang/{id}", request -> {
            JsonObject price = store.find("prices", "id", request.param("id"));
            if (price == null) {
                return Reply.error(404, "服务不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", "http://" + request.header("Host") + "/daoway/share/price-" + str(price, "id") + ".png");
            data.addProperty("appId", "wx-stand-in");
            return Reply.ok(data);
        });

        router.get("/daoway/rest/vip/getQR", request -> {
            String inviter = request.param("userId", "");
            String qr = "http://" + request.header("Host") + "/daoway/qr/";
            Reply reply = Reply.ok();
            if ("detail".equals(request.param("type"))) {
                JsonObject price = store.find("prices", "id", request.param("priceId"));
                if (price == null) {
                    return Reply.error(404, "服务不存在");
                }
                reply.body.addProperty("detailUrl", qr + "price-" + str(price, "id") + ".png?inviter=" + inviter);
            } else {
                reply.body.addProperty("shareUrl", qr + "vip.png?inviter=" + inviter);
            }
            return reply;
        });

        router.get("/daoway/rest/user/{id}/invite_regist_bonus", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject friend : invited(store, str(me, "userId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", str(friend, "userId"));
                    row.addProperty("nickname", str(friend, "nick"));
                    row.addProperty("icon_path", str(friend, "iconUrl"));
                    row.addProperty("createtime", num(friend, "createtime"));
                    row.addProperty("status", "已注册");
                    rows.add(row);
                }
            }
            return Reply.ok(page(request, rows));
        });

        router.get("/daoway/rest/user/{id}/inviter_order_bonus", request -> {
            JsonObject me = me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject friend : invited(store, str(me, "userId"))) {
                    for (JsonObject order : rowsOf(store, "orders", str(friend, "userId"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("userId", str(friend, "userId"));
                        row.addProperty("nickname", str(friend, "nick"));
                        row.addProperty("createtime", num(order, "createtime"));
                        row.addProperty("total_price", num(order, "totalPrice"));
                        row.addProperty("hasOrder", true);
                        row.addProperty("status", str(order, "status"));
                        rows.add(row);
                    }
                }
            }
            return Reply.ok(page(request, rows));
        });
    }
}
