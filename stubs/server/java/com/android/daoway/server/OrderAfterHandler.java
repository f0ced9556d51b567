// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import static com.android.daoway.server.OrderHandler.num;
import static com.android.daoway.server.OrderHandler.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Orders after booking: changes, refunds, add-ons, reviews, invoices, complaints.
 * Works on the rows of table "orders" that OrderHandler creates. Status ids, as the app reads
 * them: 9 waiting for payment, 0 paid and waiting for acceptance, 1 waiting for service, 10 work
 * done and waiting for the buyer's check, 2 finished and not reviewed, 6 finished and reviewed,
 * 11 refund requested, 5 cancelled by the buyer. Other tables: comments (shared with
 * ShopHandler), invoices, tipoffs (complaints), suggestions, reminders.
 */
public class OrderAfterHandler implements Area {

    private static final String REST = "/daoway/rest";

    static final int PENDING_PAY = 9;
    static final int PAID = 0;
    static final int WAIT_SERVICE = 1;
    static final int FINISHED = 2;
    static final int REVIEWED = 6;
    static final int WORK_DONE = 10;
    static final int REFUND_APPLIED = 11;
    static final int CANCELLED = 5;

    @Override
    public void register(Router router, Store store) {
        registerOrders(router, store);
        registerRefunds(router, store);
        registerAppend(router, store);
        registerComments(router, store);
        registerInvoices(router, store);
        registerComplaints(router, store);
    }

    // ---- list, detail, actions ----

    private void registerOrders(Router router, Store store) {
        router.get(REST + "/orders/buyer_by/{userId}", request -> {
            JsonObject me = me(store, request);
            if (me == null || !userId(me).equals(request.param("userId"))) {
                return Reply.error(401, "请先登录");
            }
            return listOrders(store, me, request);
        });

        router.post(REST + "/order/pendingPay/orderNum", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            int count = 0;
            synchronized (store) {
                for (JsonObject order : myOrders(store, me)) {
                    if (status(order) == PENDING_PAY) {
                        count++;
                    }
                }
            }
            return Reply.ok(new JsonPrimitive(count));
        });

        router.get(REST + "/order/{orderId}", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                return Reply.ok(detailView(store, order));
            }
        });

        router.put(REST + "/order/{orderId}", request -> modifyOrder(store, request));

        router.get(REST + "/order/buyer_by/{orderId}/track", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                JsonArray track = track(order).deepCopy();
                JsonArray newestFirst = new JsonArray();
                for (int i = track.size() - 1; i >= 0; i--) {
                    newestFirst.add(track.get(i));
                }
                Reply reply = Reply.ok(newestFirst);
                JsonObject tech = technician(store, order);
                if (tech != null) {
                    reply.body.add("tv", tech);
                }
                return reply;
            }
        });

        // The parcel sent for the order: its expressCode names a parcel of table "parcels".
        router.get(REST + "/order/{orderId}/express_tracking", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                String code = request.param("express_code", "");
                JsonObject parcel = order == null || !code.equals(str(order, "expressCode"))
                        ? null : store.find("parcels", "expressCode", code);
                if (parcel == null) {
                    return Reply.error(404, "没有该订单的物流信息");
                }
                JsonObject shipper = store.find("shippers", "shipperCode", str(parcel, "shipperCode"));
                JsonObject data = new JsonObject();
                data.addProperty("expressCode", code);
                data.addProperty("shipper", str(shipper, "shipperName"));
                data.addProperty("logo", str(shipper, "logo"));
                data.addProperty("state", str(parcel, "state"));
                data.add("traces", ExpressHandler.newestFirst(parcel));
                return Reply.ok(data);
            }
        });

        router.post(REST + "/order/{orderId}/reminder", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                int status = status(order);
                if (status != PAID && status != WAIT_SERVICE) {
                    return Reply.error(400, "当前订单状态不能催单");
                }
                JsonObject row = new JsonObject();
                row.addProperty("orderId", str(order, "orderId"));
                row.addProperty("userId", userId(me));
                row.addProperty("createtime", System.currentTimeMillis());
                store.table("reminders").add(row);
                return Reply.ok();
            }
        });

        router.post(REST + "/order/{orderId}/buyer_confirm", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                int status = status(order);
                if (status != WAIT_SERVICE && status != WORK_DONE) {
                    return Reply.error(400, "当前订单状态不能确认完成");
                }
                setStatus(order, FINISHED, "订单已完成");
                JsonObject data = new JsonObject();
                data.addProperty("delayTimeComment", 0);
                data.addProperty("commentBonus", num(order, "comment_bonus"));
                return Reply.ok(data);
            }
        });

        router.post(REST + "/order/{orderId}/buyer_cancel", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                int status = status(order);
                if (status != PENDING_PAY && status != PAID) {
                    return Reply.error(400, "商家已接单，请申请退款");
                }
                if (num(order, "paid") == 1) {
                    refundToWallet(store, me, order, paidAmount(order), "订单取消退款");
                }
                releaseCoupon(store, order);
                order.addProperty("cancelNote", request.param("note", ""));
                setStatus(order, CANCELLED, "订单已取消");
                return Reply.ok();
            }
        });

        // The payments of an order (PayPatterns): wallet payments made, prepays still open.
        router.get(REST + "/pay/{orderId}/pay_records", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                JsonArray records = new JsonArray();
                for (JsonObject payment : store.table("payments")) {
                    if (!str(order, "orderId").equals(str(payment, "orderId"))) {
                        continue;
                    }
                    boolean paid = "PAID".equals(str(payment, "state"));
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(payment, "payId"));
                    row.addProperty("transactionId", str(payment, "payId"));
                    row.addProperty("purpose", str(payment, "purpose").isEmpty() ? "ORDER" : str(payment, "purpose"));
                    row.addProperty("payType", str(payment, "method"));
                    row.addProperty("state", str(payment, "state"));
                    row.addProperty("stateStr", paid ? "已支付" : "未支付");
                    row.addProperty("paidBill", paid ? num(payment, "wallet") + num(payment, "bill") : 0);
                    row.addProperty("refundBill", 0);
                    records.add(row);
                }
                return Reply.ok(records);
            }
        });

        // The order's check-in code for the technician, as an image address.
        router.post(REST + "/order/{orderId}/get_qr", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                return Reply.ok(new JsonPrimitive("http://127.0.0.1/daoway/qr/" + str(order, "orderId") + ".png"));
            }
        });

        // A deleted order back in the list, found by its id or by the id of one of its payments.
        router.post(REST + "/order/{orderId}/recover", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                String key = request.param("orderId");
                JsonObject payment = store.find("payments", "payId", key);
                JsonObject order = store.find("orders", "orderId", payment == null ? key : str(payment, "orderId"));
                if (order == null || !userId(me).equals(str(order, "userId"))) {
                    return Reply.error(404, "没有找到该订单，请检查订单号");
                }
                if (!(order.has("deleted") && order.get("deleted").getAsBoolean())) {
                    return Reply.error(400, "该订单未被删除，可在订单列表中查看");
                }
                order.remove("deleted");
                JsonObject data = new JsonObject();
                data.addProperty("orderId", str(order, "orderId"));
                return Reply.ok(data);
            }
        });

        router.get(REST + "/order/{orderId}/compensate", request -> {
            JsonObject order = store.find("orders", "orderId", request.param("orderId"));
            JsonObject data = new JsonObject();
            // Cancelling before the shop accepts costs nothing here.
            data.addProperty("tip", "");
            data.addProperty("bill", 0);
            return order == null ? Reply.error(404, "订单不存在") : Reply.ok(data);
        });

        router.post(REST + "/orders/buyer_delete_order/{orderId}", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                int status = status(order);
                if (status == PENDING_PAY || status == PAID) {
                    return Reply.error(400, "进行中的订单不能删除");
                }
                order.addProperty("deleted", true);
                return Reply.ok();
            }
        });
    }

    /**
     * The user's orders, newest first, of one tab (status = OrderState name), matching the
     * keyword (order id, service title or item name), created before the vernier
     * ("yyyy-MM-dd HH:mm:ss"), at most size rows; with the per-tab counts at the top level.
     */
    private static Reply listOrders(Store store, JsonObject me, Request request) {
        String tab = request.param("status", "ALL");
        String keyword = request.param("keyword", "").trim();
        long vernier = parseVernier(request.param("vernier"));
        int size = Math.max(1, request.intParam("size", 20));
        JsonArray page = new JsonArray();
        int pendingPay = 0;
        int inProgress = 0;
        int inCheck = 0;
        int pendingComment = 0;
        synchronized (store) {
            List<JsonObject> mine = myOrders(store, me);
            mine.sort(Comparator.comparingDouble(o -> -num(o, "createTime")));
            for (JsonObject order : mine) {
                switch (tabOf(order)) {
                    case "PENDING_PAY":
                        pendingPay++;
                        break;
                    case "IN_PROGRESS":
                        inProgress++;
                        break;
                    case "IN_CHECKE":
                        inCheck++;
                        break;
                    case "PENDING_COMMENT":
                        pendingComment++;
                        break;
                    default:
                        break;
                }
                if (!"ALL".equals(tab) && !tab.equals(tabOf(order))) {
                    continue;
                }
                if (!keyword.isEmpty() && !matches(order, keyword)) {
                    continue;
                }
                if (vernier > 0 && (long) num(order, "createTime") / 1000 * 1000 >= vernier) {
                    continue;
                }
                if (page.size() < size) {
                    page.add(listView(store, order));
                }
            }
        }
        Reply reply = Reply.ok(page);
        reply.body.addProperty("pending_pay", pendingPay);
        reply.body.addProperty("in_progress", inProgress);
        reply.body.addProperty("in_checke", inCheck);
        reply.body.addProperty("pending_comment", pendingComment);
        reply.body.addProperty("completed_comment", 0);
        return reply;
    }

    /** The tab (OrderState name) an order is listed under besides ALL. */
    static String tabOf(JsonObject order) {
        switch (status(order)) {
            case PENDING_PAY:
                return "PENDING_PAY";
            case PAID:
            case WAIT_SERVICE:
            case REFUND_APPLIED:
            case 12:
                return "IN_PROGRESS";
            case WORK_DONE:
                return "IN_CHECKE";
            case FINISHED:
                return "PENDING_COMMENT";
            case REVIEWED:
            case 7:
            case 8:
                return "COMPLETED";
            default:
                return "CANCELED";
        }
    }

    private static boolean matches(JsonObject order, String keyword) {
        if (keyword.equals(str(order, "orderId")) || str(order, "serviceTitle").contains(keyword)) {
            return true;
        }
        for (JsonElement item : array(order, "items")) {
            if (str(item.getAsJsonObject(), "name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static long parseVernier(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * PUT /order/{id}: a new appointment time, technician (dwid), address, destination or note,
     * while the order has not been served yet.
     */
    private static Reply modifyOrder(Store store, Request request) {
        JsonObject me = me(store, request);
        synchronized (store) {
            JsonObject order = myOrder(store, me, request.param("orderId"));
            if (order == null) {
                return Reply.error(404, "订单不存在");
            }
            int status = status(order);
            if (status != PENDING_PAY && status != PAID && status != WAIT_SERVICE) {
                return Reply.error(400, "当前订单状态不能修改");
            }
            List<String> changed = new ArrayList<>();
            String time = request.param("appointTime");
            if (time != null && !time.isEmpty()) {
                Long at = OrderHandler.parseTime(time);
                if (at == null) {
                    return Reply.error(400, "预约时间格式错误");
                }
                if (at < System.currentTimeMillis()) {
                    return Reply.error(400, "预约时间已过，请重新选择");
                }
                order.addProperty("appointTime", at);
                changed.add("时间");
            }
            String dwid = request.param("dwid");
            if (dwid != null && !dwid.isEmpty() && !dwid.equals(str(order, "dwid"))) {
                JsonObject tech = store.find("technicians", "dwid", dwid);
                if (tech == null || !str(tech, "serviceId").equals(str(order, "serviceId"))) {
                    return Reply.error(400, "该服务人员不可选");
                }
                order.addProperty("dwid", dwid);
                order.addProperty("technicianId", str(tech, "technicianId"));
                order.addProperty("technicianName", str(tech, "name"));
                changed.add("服务人员");
            }
            String city = request.param("city");
            if (city != null && !city.isEmpty()) {
                for (String field : new String[]{"city", "street", "house", "address", "communityId", "contactPerson"}) {
                    order.addProperty(field, request.param(field, ""));
                }
                order.addProperty("buyerPhone", request.param("phone", str(order, "buyerPhone")));
                order.addProperty("userPhone", request.param("phone", str(order, "userPhone")));
                order.addProperty("gender", request.intParam("gender", 0));
                order.addProperty("lat", parseDouble(request.param("addrLat"), num(order, "lat")));
                order.addProperty("lot", parseDouble(request.param("addrLot"), num(order, "lot")));
                changed.add("地址");
            } else if (request.param("contactPerson") != null || request.param("house") != null) {
                // The contact form of an order whose address stays: door number, contact, phone.
                order.addProperty("house", request.param("house", str(order, "house")));
                order.addProperty("contactPerson", request.param("contactPerson", str(order, "contactPerson")));
                order.addProperty("buyerPhone", request.param("phone", str(order, "buyerPhone")));
                order.addProperty("userPhone", request.param("phone", str(order, "userPhone")));
                order.addProperty("gender", request.intParam("gender", (int) num(order, "gender")));
            }
            String dstCity = request.param("dst_city");
            if (dstCity != null && !dstCity.isEmpty()) {
                order.addProperty("dstCity", dstCity);
                order.addProperty("dstStreet", request.param("dst_street", ""));
                order.addProperty("dstAddress", request.param("dst_address", ""));
                order.addProperty("dstContactPerson", request.param("dst_contactPerson", ""));
                order.addProperty("dstPhone", request.param("dst_phone", ""));
                order.addProperty("dstLat", parseDouble(request.param("dst_lat"), 0));
                order.addProperty("dstLot", parseDouble(request.param("dst_lot"), 0));
                changed.add("目的地");
            }
            String note = request.param("note");
            if (note != null && !note.equals(str(order, "note"))) {
                order.addProperty("note", note);
                changed.add("备注");
            }
            String noteImg = request.param("noteImg");
            if (noteImg != null) {
                order.addProperty("noteImg", noteImg);
            }
            if (!changed.isEmpty()) {
                order.addProperty("modifyTime", System.currentTimeMillis());
                addTrack(order, status, "修改了订单" + String.join("、", changed));
            }
            return Reply.ok(detailView(store, order));
        }
    }

    // ---- refunds ----

    private void registerRefunds(Router router, Store store) {
        router.post(REST + "/order/{orderId}/refundable_amount", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("paidAmount", paidAmount(order));
                data.addProperty("refundableAmount", paidAmount(order));
                return Reply.ok(data);
            }
        });

        router.post(REST + "/order/{orderId}/buyer_apply_refund_v2", request -> applyRefund(store, request, false));
        router.post(REST + "/order/{orderId}/update_refund", request -> applyRefund(store, request, true));

        router.post(REST + "/order/{orderId}/buyer_cancel_apply_refund", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                if (status(order) != REFUND_APPLIED || !order.has("refundApply")) {
                    return Reply.error(400, "没有进行中的退款申请");
                }
                int before = (int) num(order.getAsJsonObject("refundApply"), "statusBefore");
                order.remove("refundApply");
                setStatus(order, before, "取消了退款申请");
                return Reply.ok();
            }
        });

        router.get(REST + "/order/{orderId}/refund_detail", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null || !order.has("refundApply")) {
                    return Reply.error(404, "没有退款申请");
                }
                JsonObject data = order.getAsJsonObject("refundApply").deepCopy();
                data.remove("statusBefore");
                data.addProperty("orderId", str(order, "orderId"));
                return Reply.ok(data);
            }
        });
    }

    /**
     * A refund request (or its change): a paid order being served, a reason, an amount above 0
     * and not above what was paid. The order waits for the shop (status 11).
     */
    private static Reply applyRefund(Store store, Request request, boolean update) {
        JsonObject me = me(store, request);
        synchronized (store) {
            JsonObject order = myOrder(store, me, request.param("orderId"));
            if (order == null) {
                return Reply.error(404, "订单不存在");
            }
            int status = status(order);
            if (update ? status != REFUND_APPLIED
                    : status != PAID && status != WAIT_SERVICE && status != WORK_DONE) {
                return Reply.error(400, "当前订单状态不能申请退款");
            }
            String reasons = request.param("refundReasons", "").trim();
            if (reasons.isEmpty()) {
                return Reply.error(400, "请选择退款原因");
            }
            double bill = parseDouble(request.param("bill"), -1);
            if (bill <= 0) {
                return Reply.error(400, "请输入退款金额");
            }
            if (bill > paidAmount(order) + 0.009) {
                return Reply.error(400, "退款金额不能大于实付金额");
            }
            String breakAppointment = request.param("break_appointment", "0");
            JsonObject refund = new JsonObject();
            refund.addProperty("bill", bill);
            refund.addProperty("breakAppointment",
                    "1".equals(breakAppointment) || "true".equals(breakAppointment) ? 1 : 0);
            refund.addProperty("note", request.param("note", ""));
            refund.addProperty("techState", request.param("techState", ""));
            refund.addProperty("refundReasons", reasons);
            refund.addProperty("status", "NEW");
            refund.addProperty("statusBefore", update
                    ? (int) num(order.getAsJsonObject("refundApply"), "statusBefore") : status);
            order.add("refundApply", refund);
            setStatus(order, REFUND_APPLIED, update ? "修改了退款申请" : "申请退款，等待商家确认");
            return Reply.ok();
        }
    }

    // ---- append bill, buy again ----

    private void registerAppend(Router router, Store store) {
        router.get(REST + "/order/{orderId}/my_append_order", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                JsonObject data = new JsonObject();
                JsonObject append = order.has("appendOrder") ? order.getAsJsonObject("appendOrder") : null;
                boolean open = append != null && "NEW".equals(str(append, "status"));
                data.addProperty("needBill", open ? num(append, "bill") : 0);
                if (open) {
                    data.addProperty("extraFee", num(append, "extraFee"));
                    data.add("items", array(append, "items"));
                }
                return Reply.ok(data);
            }
        });

        router.post(REST + "/order/{orderId}/append_order_bill_v2", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                int status = status(order);
                if (status == PENDING_PAY || status == CANCELLED || status == 3 || status == 4 || status == 13) {
                    return Reply.error(400, "当前订单状态不能加项");
                }
                double bill = parseDouble(request.param("bill"), 0);
                if (bill <= 0) {
                    return Reply.error(400, "请输入补差价金额");
                }
                JsonObject append = new JsonObject();
                append.addProperty("bill", round(bill));
                append.addProperty("itemsBill", parseDouble(request.param("itemBill"), 0));
                append.addProperty("extraFee", parseDouble(request.param("extraFee"), 0));
                append.addProperty("note", request.param("note", ""));
                append.addProperty("status", "NEW");
                JsonArray items = request.json != null && request.json.has("items") && request.json.get("items").isJsonArray()
                        ? request.json.getAsJsonArray("items") : new JsonArray();
                append.add("items", items);
                order.add("appendOrder", append);
                if (order.has("orderPayment")) {
                    JsonObject line = new JsonObject();
                    line.addProperty("name", "追加");
                    line.addProperty("bill", round(bill));
                    line.addProperty("state", "NEW");
                    order.getAsJsonObject("orderPayment").add("append_bill", line);
                }
                addTrack(order, status, "加项/补差价" + round(bill) + "元，待支付");
                JsonObject data = new JsonObject();
                data.addProperty("orderId", str(order, "orderId"));
                data.addProperty("bill", round(bill));
                return Reply.ok(data);
            }
        });

        // Items that can be added to an order of the service.
        router.get(REST + "/servicePrice/{serviceId}/prices_by_attribute", request -> {
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonObject price : store.table("prices")) {
                    if (request.param("serviceId").equals(str(price, "serviceId"))) {
                        JsonObject row = ShopHandler.priceView(store, price, me(store, request));
                        row.addProperty("quantity", 0);
                        list.add(row);
                    }
                }
            }
            return Reply.ok(list);
        });

        // Price steps (tariffs) of the order's items: none of the seeded items has any.
        router.get(REST + "/servicePrice/price_tariff", request -> Reply.ok(new JsonArray()));

        router.post(REST + "/orders/dynamic_extra_fee_append", request -> {
            // Added items carry no distance fee here.
            JsonObject data = new JsonObject();
            data.addProperty("bill", 0);
            return Reply.ok(data);
        });

        router.get(REST + "/order/{orderId}/again", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                JsonObject service = store.find("services", "id", str(order, "serviceId"));
                if (service == null) {
                    return Reply.error(404, "该服务已下架");
                }
                JsonObject data = new JsonObject();
                data.addProperty("serviceId", str(service, "id"));
                data.addProperty("serviceTitle", str(service, "title"));
                data.addProperty("serviceDescription", str(service, "description"));
                data.addProperty("orderServiceId", str(service, "id"));
                data.addProperty("orderServiceTitle", str(service, "title"));
                data.addProperty("categoryId", str(service, "categoryId"));
                data.addProperty("fixFee", num(service, "fixFee"));
                data.addProperty("noFixFeePrice", num(service, "noFixFeePrice"));
                data.addProperty("techConfirmType", (int) num(service, "techConfirmType"));
                data.addProperty("onlinePay", 1);
                data.addProperty("startTime", str(service, "startTime"));
                data.addProperty("endTime", str(service, "endTime"));
                for (String field : new String[]{"city", "street", "house", "communityId"}) {
                    data.addProperty(field, str(order, field));
                }
                data.addProperty("lat", num(order, "lat"));
                data.addProperty("lng", num(order, "lot"));
                JsonArray prices = new JsonArray();
                for (JsonElement element : array(order, "items")) {
                    JsonObject price = store.find("prices", "id", str(element.getAsJsonObject(), "priceId"));
                    if (price == null) {
                        price = store.find("prices", "id", str(element.getAsJsonObject(), "id"));
                    }
                    if (price != null) {
                        JsonObject row = ShopHandler.priceView(store, price, me);
                        row.addProperty("quantity", Math.max(1, (int) num(element.getAsJsonObject(), "quantity")));
                        prices.add(row);
                    }
                }
                if (prices.size() == 0) {
                    return Reply.error(404, "服务项目已下架");
                }
                data.add("prices", prices);
                JsonObject tech = technician(store, order);
                if (tech != null) {
                    data.addProperty("techDwid", str(tech, "dwid"));
                    data.addProperty("techName", str(tech, "name"));
                    data.add("tv", TechnicianHandler.view(store, tech, str(me, "userId"), Double.NaN, Double.NaN));
                }
                return Reply.ok(data);
            }
        });
    }

    // ---- reviews ----

    private void registerComments(Router router, Store store) {
        router.get(REST + "/comments/tags", request -> {
            JsonObject data = new JsonObject();
            String orderId = request.param("orderId");
            synchronized (store) {
                JsonObject order = orderId == null ? null : store.find("orders", "orderId", orderId);
                JsonObject price = order == null ? store.find("prices", "id", request.param("priceId")) : null;
                JsonObject service = store.find("services", "id",
                        order != null ? str(order, "serviceId") : str(price, "serviceId"));
                JsonArray items = order != null ? array(order, "items") : new JsonArray();
                if (price != null) {
                    items.add(price);
                }
                data.addProperty("serviceTitle", str(service, "title"));
                data.addProperty("serviceImg", str(service, "imgUrl"));
                data.addProperty("priceName", items.size() > 0 ? str(items.get(0).getAsJsonObject(), "name") : "");
                data.addProperty("priceNum", items.size());
                JsonObject tech = order == null ? null : technician(store, order);
                boolean techComment = tech != null && status(order) == FINISHED;
                data.addProperty("techComment", techComment);
                if (techComment) {
                    data.addProperty("techName", str(tech, "name"));
                    data.addProperty("workPhoto", str(tech, "workPhoto"));
                    data.addProperty("techLabel", str(tech, "tags"));
                    JsonArray ratings = new JsonArray();
                    for (String name : new String[]{"专业技能", "服务态度"}) {
                        JsonObject rating = new JsonObject();
                        rating.addProperty("name", name);
                        rating.addProperty("score", 0);
                        JsonObject tips = new JsonObject();
                        String[] words = {"", "非常差", "差", "一般", "满意", "非常满意"};
                        for (int star = 1; star <= 5; star++) {
                            tips.addProperty(String.valueOf(star), words[star]);
                        }
                        rating.add("data", tips);
                        ratings.add(rating);
                    }
                    data.add("orderTechCommentViews", ratings);
                }
            }
            return Reply.ok(data);
        });

        router.post(REST + "/order/{orderId}/buyer_comment", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                if (status(order) == REVIEWED) {
                    return Reply.error(400, "该订单已评价");
                }
                if (status(order) != FINISHED) {
                    return Reply.error(400, "订单完成后才能评价");
                }
                String refusal = commentRefusal(request);
                if (refusal != null) {
                    return Reply.error(400, refusal);
                }
                JsonObject comment = newComment(store, me, request, str(order, "serviceId"));
                comment.addProperty("orderId", str(order, "orderId"));
                JsonArray items = array(order, "items");
                if (items.size() > 0) {
                    JsonObject first = items.get(0).getAsJsonObject();
                    comment.addProperty("priceId", str(first, "priceId").isEmpty() ? str(first, "id") : str(first, "priceId"));
                    comment.addProperty("firstPriceName", str(first, "name"));
                }
                JsonObject tech = technician(store, order);
                if (tech != null) {
                    comment.addProperty("dwid", str(tech, "dwid"));
                    JsonObject scores = new JsonObject();
                    for (String name : new String[]{"专业技能", "服务态度"}) {
                        String score = request.param(name);
                        if (score != null) {
                            scores.addProperty(name, parseDouble(score, 0));
                        }
                    }
                    comment.add("techScores", scores);
                }
                comment.addProperty("city", str(order, "city"));
                store.table("comments").add(comment);
                order.addProperty("commentId", str(comment, "id"));
                setStatus(order, REVIEWED, "已评价");
                JsonObject data = new JsonObject();
                data.addProperty("commentBonus", num(order, "comment_bonus"));
                data.addProperty("commentId", str(comment, "id"));
                return Reply.ok(data);
            }
        });

        router.post(REST + "/service/{serviceId}/comments", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                if (store.find("services", "id", request.param("serviceId")) == null) {
                    return Reply.error(404, "服务不存在");
                }
                String refusal = commentRefusal(request);
                if (refusal != null) {
                    return Reply.error(400, refusal);
                }
                JsonObject comment = newComment(store, me, request, request.param("serviceId"));
                store.table("comments").add(comment);
                JsonObject data = new JsonObject();
                data.addProperty("commentBonus", 0);
                data.addProperty("commentId", str(comment, "id"));
                return Reply.ok(data);
            }
        });

        router.post(REST + "/comments/{commentId}/update_buyer_comment", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonObject comment = store.find("comments", "id", request.param("commentId"));
                if (comment == null || !userId(me).equals(str(comment, "userId"))) {
                    return Reply.error(404, "该评论已删除");
                }
                String refusal = commentRefusal(request);
                if (refusal != null) {
                    return Reply.error(400, refusal);
                }
                comment.addProperty("comment", request.param("comment", "").trim());
                comment.addProperty("star", request.intParam("attitude_score", 0));
                comment.addProperty("imgPath", request.param("imgPath", ""));
                comment.addProperty("anonymous", "1".equals(request.param("anonymous")));
                comment.addProperty("modifytime", System.currentTimeMillis());
                return Reply.ok();
            }
        });

        // A user's reviews are public: the app asks without its session cookie.
        router.get(REST + "/user/{userId}/comments", request -> {
            JsonObject me = store.user(request.param("userId"));
            if (me == null) {
                return Reply.error(404, "用户不存在");
            }
            List<JsonObject> mine = new ArrayList<>();
            synchronized (store) {
                for (JsonObject comment : store.table("comments")) {
                    if (userId(me).equals(str(comment, "userId"))) {
                        mine.add(comment);
                    }
                }
                mine.sort(Comparator.comparingDouble(c -> -num(c, "createtime")));
                int start = Math.max(0, request.intParam("start", 0));
                int size = Math.max(1, request.intParam("size", 20));
                JsonArray page = new JsonArray();
                for (int i = start; i < mine.size() && i < start + size; i++) {
                    JsonObject view = mine.get(i).deepCopy();
                    view.remove("likedBy");
                    view.remove("techScores");
                    JsonArray replies = array(view, "replyComments");
                    view.add("replyComments", replies);
                    view.addProperty("commentNum", replies.size());
                    view.addProperty("myComment", true);
                    view.addProperty("like", false);
                    JsonObject service = store.find("services", "id", str(view, "serviceId"));
                    view.addProperty("serviceTitle", str(service, "title"));
                    page.add(view);
                }
                return Reply.ok(page);
            }
        });
    }

    /** Why a review cannot be taken: a score of 1 to 5 stars is needed; null when it can. */
    private static String commentRefusal(Request request) {
        int star = request.intParam("attitude_score", 0);
        if (star < 1 || star > 5) {
            return "请为服务评分";
        }
        return null;
    }

    private static JsonObject newComment(Store store, JsonObject me, Request request, String serviceId) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.newId("cm"));
        comment.addProperty("serviceId", serviceId);
        comment.addProperty("userId", userId(me));
        comment.addProperty("nick", str(me, "nick"));
        comment.addProperty("iconUrl", str(me, "iconUrl"));
        comment.addProperty("comment", request.param("comment", "").trim());
        comment.addProperty("star", request.intParam("attitude_score", 0));
        comment.addProperty("imgPath", request.param("imgPath", ""));
        comment.addProperty("anonymous", "1".equals(request.param("anonymous")));
        comment.addProperty("createtime", System.currentTimeMillis());
        comment.addProperty("likeNum", 0);
        comment.add("replyComments", new JsonArray());
        return comment;
    }

    // ---- invoices ----

    private void registerInvoices(Router router, Store store) {
        router.get(REST + "/invoice/{userId}/user/invoiceInfo", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                JsonObject invoice = store.find("invoices", "orderId", str(order, "orderId"));
                if (invoice != null) {
                    return Reply.ok(invoice.deepCopy());
                }
                // Before any request (no status): what can be invoiced, whether it can be asked
                // for now (once the order is done), with the last header the user used.
                JsonObject data = new JsonObject();
                data.addProperty("bill", paidAmount(order));
                data.addProperty("invoiceName", "*家政服务*" + str(order, "serviceTitle"));
                data.addProperty("serviceCompany", companyOf(store, order));
                data.addProperty("validDays", "180");
                boolean done = isDone(order) && paidAmount(order) > 0;
                data.addProperty("invoiceStatus", done);
                if (!done) {
                    data.addProperty("invoiceNote", "订单确认完成后可申请");
                }
                JsonObject last = lastInvoice(store, me);
                if (last != null) {
                    for (String field : new String[]{"invoiceHeader", "invoiceHeaderType", "taxpayerNum", "email"}) {
                        data.addProperty(field, str(last, field));
                    }
                }
                return Reply.ok(data);
            }
        });

        router.post(REST + "/invoice/{userId}/user/add", request -> {
            JsonObject me = me(store, request);
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                if (paidAmount(order) <= 0 || !isDone(order)) {
                    return Reply.error(400, "订单确认完成后可申请发票");
                }
                JsonObject existing = store.find("invoices", "orderId", str(order, "orderId"));
                if (existing != null) {
                    return Reply.error(400, "该订单已申请发票");
                }
                String header = request.param("invoiceHeader", "").trim();
                String headerType = request.param("invoiceHeaderType", "person");
                String taxpayer = request.param("taxpayerNum", "").trim();
                String email = request.param("email", "").trim();
                if (header.isEmpty()) {
                    return Reply.error(400, "请填写抬头名称");
                }
                if ("company".equals(headerType) && taxpayer.isEmpty()) {
                    return Reply.error(400, "请填写纳税人识别号");
                }
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return Reply.error(400, "请填写正确的邮箱");
                }
                JsonObject invoice = new JsonObject();
                invoice.addProperty("id", store.newId("inv"));
                invoice.addProperty("orderId", str(order, "orderId"));
                invoice.addProperty("userId", userId(me));
                invoice.addProperty("invoiceType", request.param("invoiceType", "common"));
                invoice.addProperty("invoiceHeader", header);
                invoice.addProperty("invoiceHeaderType", headerType);
                invoice.addProperty("taxpayerNum", taxpayer);
                invoice.addProperty("email", email);
                invoice.addProperty("bill", paidAmount(order));
                invoice.addProperty("serviceCompany", companyOf(store, order));
                invoice.addProperty("invoiceName", "*家政服务*" + str(order, "serviceTitle"));
                invoice.addProperty("status", "APPLY");
                invoice.addProperty("emailStatus", 0);
                invoice.addProperty("createTime", System.currentTimeMillis());
                store.table("invoices").add(invoice);
                return Reply.ok(invoice.deepCopy());
            }
        });
    }

    /** Whether the buyer has confirmed the order done (finished or reviewed). */
    private static boolean isDone(JsonObject order) {
        int status = status(order);
        return status == FINISHED || status == REVIEWED || status == 7 || status == 8;
    }

    private static JsonObject lastInvoice(Store store, JsonObject me) {
        JsonObject last = null;
        for (JsonObject invoice : store.table("invoices")) {
            if (userId(me).equals(str(invoice, "userId"))) {
                last = invoice;
            }
        }
        return last;
    }

    private static String companyOf(Store store, JsonObject order) {
        JsonObject service = store.find("services", "id", str(order, "serviceId"));
        return str(service, "companyName").isEmpty() ? str(service, "title") : str(service, "companyName");
    }

    // ---- complaints and suggestions ----

    private void registerComplaints(Router router, Store store) {
        router.get(REST + "/tipoff/{userId}/checkUser", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("verify", 0);
            return Reply.ok(data);
        });

        // main=1 (or absent): a new complaint about an order; main=0: an escalation of the
        // complaint already made about the order.
        router.post(REST + "/tipoff", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String content = request.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.error(400, "请填写投诉内容");
            }
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                JsonObject main = mainComplaint(store, me, str(order, "orderId"));
                boolean escalation = "0".equals(request.param("main"));
                if (escalation && main == null) {
                    return Reply.error(400, "该订单没有投诉");
                }
                if (!escalation && main != null) {
                    return Reply.error(400, "该订单已投诉，请查看处理进度");
                }
                JsonObject row = complaint(store, me, order, content, request.param("imgUrls", ""));
                row.addProperty("main", escalation ? 0 : 1);
                if (escalation) {
                    row.addProperty("status", "APPEND_NEW");
                    row.addProperty("mainId", str(main, "id"));
                    main.addProperty("status", "APPEND_NEW");
                    main.addProperty("modifytime", System.currentTimeMillis());
                }
                store.table("tipoffs").add(row);
                return Reply.ok(row.deepCopy());
            }
        });

        router.post(REST + "/tipoff/add_seller", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String content = request.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.error(400, "请填写反馈内容");
            }
            synchronized (store) {
                JsonObject order = myOrder(store, me, request.param("orderId"));
                if (order == null) {
                    return Reply.error(404, "订单不存在");
                }
                if (mainComplaint(store, me, str(order, "orderId")) != null) {
                    return Reply.error(400, "该订单已投诉，请查看处理进度");
                }
                JsonObject row = complaint(store, me, order, content, request.param("imgUrls", ""));
                row.addProperty("main", 1);
                row.addProperty("tipType", "商家问题");
                store.table("tipoffs").add(row);
                return Reply.ok();
            }
        });

        router.get(REST + "/tipoff/{orderId}/details", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonObject main = mainComplaint(store, me, request.param("orderId"));
                if (main == null) {
                    // Every order page asks; an order with no complaint has no details.
                    return Reply.ok();
                }
                JsonArray mains = new JsonArray();
                mains.add(main.deepCopy());
                JsonArray others = new JsonArray();
                for (JsonObject row : store.table("tipoffs")) {
                    if (str(main, "id").equals(str(row, "mainId"))) {
                        others.add(row.deepCopy());
                    }
                }
                JsonObject data = new JsonObject();
                data.add("mains", mains);
                data.add("others", others);
                return Reply.ok(data);
            }
        });

        // status 2 withdraws, 1 says the problem is solved, -1 says it is not.
        router.post(REST + "/tipoff/{id}/feedback", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonObject row = store.find("tipoffs", "id", request.param("id"));
                if (row == null || !userId(me).equals(str(row, "userId"))) {
                    return Reply.error(404, "投诉不存在");
                }
                JsonObject main = "0".equals(str(row, "main")) ? store.find("tipoffs", "id", str(row, "mainId")) : row;
                String status = str(main, "status");
                long now = System.currentTimeMillis();
                switch (request.intParam("status", 0)) {
                    case 2:
                        if (!"NEW".equals(status) && !"PENDING".equals(status)) {
                            return Reply.error(400, "投诉已处理，不能撤销");
                        }
                        main.addProperty("status", "DEL");
                        break;
                    case 1:
                        if (!"DONE".equals(status)) {
                            return Reply.error(400, "投诉还未处理");
                        }
                        row.addProperty("feedback", 1);
                        main.addProperty("status", "END");
                        break;
                    case -1:
                        if (!"DONE".equals(status)) {
                            return Reply.error(400, "投诉还未处理");
                        }
                        row.addProperty("feedback", -1);
                        main.addProperty("status", "APPEND_NEW");
                        break;
                    default:
                        return Reply.error(400, "参数错误");
                }
                main.addProperty("modifytime", now);
                return Reply.ok();
            }
        });

        router.get(REST + "/tipoff/listV2", request -> {
            JsonObject me = me(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            List<JsonObject> mine = new ArrayList<>();
            synchronized (store) {
                for (JsonObject row : store.table("tipoffs")) {
                    if (userId(me).equals(str(row, "userId")) && !"0".equals(str(row, "main"))
                            && !"DEL".equals(str(row, "status"))) {
                        mine.add(row);
                    }
                }
                mine.sort(Comparator.comparingDouble(r -> -num(r, "createtime")));
                int start = Math.max(0, request.intParam("start", 0));
                int size = Math.max(1, request.intParam("size", 20));
                JsonArray page = new JsonArray();
                for (int i = start; i < mine.size() && i < start + size; i++) {
                    JsonObject view = mine.get(i).deepCopy();
                    JsonObject order = store.find("orders", "orderId", str(view, "orderId"));
                    if (order != null) {
                        view.add("orderView", listView(store, order));
                    }
                    page.add(view);
                }
                return Reply.ok(page);
            }
        });

        router.post(REST + "/upload/user/complain", request -> {
            Request.Upload file = request.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return Reply.error(400, "请选择图片");
            }
            String id = store.newId("img");
            String url = "http://127.0.0.1/daoway/upload/complain/" + id + "/" + file.fileName;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("fileName", file.fileName);
            row.addProperty("size", file.bytes.length);
            row.addProperty("url", url);
            store.table("uploads").add(row);
            return Reply.ok(new JsonPrimitive(url));
        });

        router.post(REST + "/suggestion", request -> {
            String content = request.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.error(400, "请填写意见内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", store.newId("sg"));
            row.addProperty("userId", request.param("userId", ""));
            row.addProperty("phone", request.param("phone", ""));
            row.addProperty("content", content);
            row.addProperty("img", request.param("img", ""));
            row.addProperty("createtime", System.currentTimeMillis());
            store.table("suggestions").add(row);
            return Reply.ok();
        });
    }

    private static JsonObject complaint(Store store, JsonObject me, JsonObject order, String content, String imgUrls) {
        long now = System.currentTimeMillis();
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId("tp"));
        row.addProperty("userId", userId(me));
        row.addProperty("userName", str(me, "nick"));
        row.addProperty("userPhone", str(me, "phone"));
        row.addProperty("orderId", str(order, "orderId"));
        row.addProperty("serviceId", str(order, "serviceId"));
        row.addProperty("serviceTitle", str(order, "serviceTitle"));
        row.addProperty("content", content);
        row.addProperty("imgUrls", imgUrls);
        row.addProperty("status", "NEW");
        row.addProperty("createtime", now);
        row.addProperty("modifytime", now);
        return row;
    }

    /** The user's live main complaint about the order, or null. */
    private static JsonObject mainComplaint(Store store, JsonObject me, String orderId) {
        for (JsonObject row : store.table("tipoffs")) {
            if (userId(me).equals(str(row, "userId")) && str(row, "orderId").equals(orderId)
                    && !"0".equals(str(row, "main")) && !"DEL".equals(str(row, "status"))) {
                return row;
            }
        }
        return null;
    }

    // ---- order rows ----

    private static List<JsonObject> myOrders(Store store, JsonObject me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : store.table("orders")) {
            if (userId(me).equals(str(order, "userId")) && !(order.has("deleted") && order.get("deleted").getAsBoolean())) {
                mine.add(order);
            }
        }
        return mine;
    }

    /** The session user's order of that id (not deleted), or null. */
    private static JsonObject myOrder(Store store, JsonObject me, String orderId) {
        if (me == null) {
            return null;
        }
        JsonObject order = store.find("orders", "orderId", orderId);
        if (order == null || !userId(me).equals(str(order, "userId"))
                || order.has("deleted") && order.get("deleted").getAsBoolean()) {
            return null;
        }
        return order;
    }

    static int status(JsonObject order) {
        return (int) num(order, "statusId");
    }

    static String statusDesc(int status) {
        switch (status) {
            case PENDING_PAY:
                return "待支付";
            case PAID:
                return "待接单";
            case WAIT_SERVICE:
                return "待服务";
            case WORK_DONE:
                return "待验收";
            case FINISHED:
                return "待评价";
            case REVIEWED:
            case 7:
            case 8:
                return "已完成";
            case REFUND_APPLIED:
                return "退款申请中";
            case 12:
                return "退款中";
            default:
                return "已取消";
        }
    }

    private static void setStatus(JsonObject order, int status, String event) {
        // A new order's made-up track ends at the state it leaves.
        track(order);
        order.addProperty("statusId", status);
        order.addProperty("modifyTime", System.currentTimeMillis());
        addTrack(order, status, event);
    }

    /**
     * The status timeline, oldest first; made when new from the order's creation, its payment and
     * each state it has reached since (accepted, its parcel sent, work done, finished, reviewed,
     * cancelled).
     */
    private static JsonArray track(JsonObject order) {
        if (!order.has("track")) {
            JsonArray track = new JsonArray();
            track.add(trackEntry(PENDING_PAY, "订单已提交", (long) num(order, "createTime")));
            if (num(order, "paid") == 1) {
                track.add(trackEntry(PAID, "订单已支付，等待商家接单", (long) num(order, "modifyTime")));
            }
            int status = status(order);
            long at = (long) num(order, "modifyTime");
            if (status == WAIT_SERVICE || status == WORK_DONE || status == FINISHED || status == REVIEWED) {
                track.add(trackEntry(WAIT_SERVICE, "商家已接单，等待上门服务", at));
                if (order.has("expressCode")) {
                    // The parcel's number, which opens its tracking (OrderExpressActivity).
                    JsonObject sent = trackEntry(WAIT_SERVICE, "商家已发货", at);
                    sent.addProperty("extType", 2);
                    sent.addProperty("ext", str(order, "expressCode"));
                    track.add(sent);
                }
            }
            if (status == WORK_DONE) {
                track.add(trackEntry(WORK_DONE, "服务已完成，等待验收", at));
            }
            if (status == FINISHED || status == REVIEWED) {
                track.add(trackEntry(FINISHED, "订单已完成", at));
            }
            if (status == REVIEWED) {
                track.add(trackEntry(REVIEWED, "已评价", at));
            }
            if (status == CANCELLED) {
                track.add(trackEntry(CANCELLED, "订单已取消", at));
            }
            order.add("track", track);
        }
        return order.getAsJsonArray("track");
    }

    private static void addTrack(JsonObject order, int state, String title) {
        track(order).add(trackEntry(state, title, System.currentTimeMillis()));
    }

    private static JsonObject trackEntry(int state, String title, long time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("state", state);
        entry.addProperty("buyerTitle", title);
        entry.addProperty("createtime", time);
        return entry;
    }

    /** What the buyer has paid for the order, appended bills included. */
    private static double paidAmount(JsonObject order) {
        if (num(order, "paid") != 1) {
            return 0;
        }
        double paid = num(order, "bill");
        JsonObject append = order.has("appendOrder") ? order.getAsJsonObject("appendOrder") : null;
        if (append != null && "PAID".equals(str(append, "status"))) {
            paid += num(append, "bill");
        }
        return round(paid);
    }

    private static void refundToWallet(Store store, JsonObject me, JsonObject order, double amount, String note) {
        if (amount <= 0.009) {
            return;
        }
        JsonObject wallet = me.has("wallet") ? me.getAsJsonObject("wallet") : new JsonObject();
        wallet.addProperty("money", round(num(wallet, "money") + amount));
        me.add("wallet", wallet);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", store.newId("w"));
        detail.addProperty("userId", userId(me));
        detail.addProperty("orderId", str(order, "orderId"));
        detail.addProperty("bill", amount);
        detail.addProperty("title", note);
        detail.addProperty("type", "退款");
        detail.addProperty("createtime", System.currentTimeMillis());
        store.table("walletDetails").add(detail);
    }

    private static void releaseCoupon(Store store, JsonObject order) {
        String couponId = str(order, "couponId");
        if (couponId.isEmpty()) {
            return;
        }
        for (JsonObject held : store.table("userCoupons")) {
            if (str(order, "orderId").equals(str(held, "orderId")) && couponId.equals(str(held, "couponId"))) {
                held.addProperty("used", false);
                held.remove("orderId");
            }
        }
    }

    /** The order's technician as the app's Technician bean reads it, or null. */
    private static JsonObject technician(Store store, JsonObject order) {
        String dwid = str(order, "dwid").isEmpty() ? str(order, "technicianId") : str(order, "dwid");
        JsonObject tech = dwid.isEmpty() ? null : store.find("technicians", "dwid", dwid);
        if (tech == null) {
            return null;
        }
        JsonObject view = new JsonObject();
        for (String field : new String[]{"dwid", "technicianId", "name", "gender", "photoURL", "workPhoto",
                "serviceId", "serviceName", "ageView", "phone", "tags", "lastLat", "lastLng"}) {
            if (tech.has(field)) {
                view.add(field, tech.get(field));
            }
        }
        return view;
    }

    /** An order as the list (Order bean) reads it. */
    static JsonObject listView(Store store, JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("track");
        view.remove("refundApply");
        view.remove("appendOrder");
        int status = status(order);
        view.addProperty("statusDesc", statusDesc(status));
        JsonObject service = store.find("services", "id", str(order, "serviceId"));
        JsonObject serviceView = view.has("service") && view.get("service").isJsonObject()
                ? view.getAsJsonObject("service") : new JsonObject();
        serviceView.addProperty("id", str(order, "serviceId"));
        serviceView.addProperty("title", service == null ? str(order, "serviceTitle") : str(service, "title"));
        serviceView.addProperty("categoryId", str(service, "categoryId"));
        serviceView.addProperty("needAppointTime", (int) num(service, "needAppointTime"));
        serviceView.addProperty("hasDstAddr", num(service, "hasDstAddr") == 1);
        view.add("service", serviceView);
        if (!view.has("category") || !view.get("category").isJsonObject()) {
            JsonObject category = new JsonObject();
            category.addProperty("id", str(service, "categoryId"));
            category.addProperty("name", str(service, "categoryName"));
            view.add("category", category);
        }
        view.addProperty("servImgUrl", str(service, "imgUrl"));
        view.addProperty("serviceTechConfirmType", (int) num(service, "techConfirmType"));
        JsonObject tech = technician(store, order);
        if (tech != null) {
            view.addProperty("technicianName", str(tech, "name"));
            view.addProperty("technicianHeadPhoto", str(tech, "photoURL"));
            view.addProperty("technicianTags", str(tech, "tags"));
        }
        view.addProperty("needCompensate", false);
        return view;
    }

    /** An order as the detail screens (OrderDetails bean) read it. */
    private static JsonObject detailView(Store store, JsonObject order) {
        JsonObject view = listView(store, order);
        view.remove("service");
        view.remove("category");
        int status = status(order);
        view.addProperty("statusId", String.valueOf(status));
        view.addProperty("orderStatusTitle", statusDesc(status));
        JsonObject service = store.find("services", "id", str(order, "serviceId"));
        view.addProperty("serviceTitle", str(service, "title"));
        view.addProperty("serviceStatus", 1);
        view.addProperty("needAppointTime", (int) num(service, "needAppointTime"));
        view.addProperty("hasDstAddr", num(service, "hasDstAddr") == 1);
        view.addProperty("categoryId", str(service, "categoryId"));
        view.addProperty("serviceCategory", str(service, "categoryId"));
        view.addProperty("onlinePay", 1);
        view.addProperty("sellerPhone", str(service, "phone"));
        view.addProperty("createtime", (long) num(order, "createTime"));
        if (service != null && service.has("owner") && service.get("owner").isJsonObject()) {
            view.addProperty("sellerId", str(service.getAsJsonObject("owner"), "userId"));
        }
        JsonObject tech = technician(store, order);
        if (tech != null) {
            view.add("tv", tech);
        }
        if (order.has("refundApply")) {
            JsonObject refund = order.getAsJsonObject("refundApply").deepCopy();
            refund.remove("statusBefore");
            view.add("allStatusPartReturnOrder", refund.deepCopy());
            view.add("partReturnOrder", refund);
        }
        if (order.has("appendOrder")) {
            JsonObject append = order.getAsJsonObject("appendOrder").deepCopy();
            append.remove("items");
            view.add("allStatusAppendOrder", append.deepCopy());
            if ("NEW".equals(str(append, "status"))) {
                view.add("appendOrder", append);
            }
        }
        return view;
    }

    // ---- helpers ----

    private static JsonObject me(Store store, Request request) {
        return store.sessionUser(request);
    }

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static JsonArray array(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static double parseDouble(String text, double defaultValue) {
        try {
            return text == null || text.isEmpty() ? defaultValue : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
