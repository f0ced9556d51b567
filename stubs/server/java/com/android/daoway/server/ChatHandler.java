// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Messages and chat: the chat credentials of the logged-in user, the user's chats
 * (table "chatFriends": user_id, friend_id, nickname, portrait, client, phone, service_id,
 * greeting, close, createtime, last_message, last_time), their message history (table
 * "chatMessages": id, sender, receiver, type, message, property, create_time, is_read), read
 * receipts, the customer-service link, the privacy number for calling a shop or an order's
 * technician (table "privacyBindings") with the result of that call, and an order's chat group.
 *
 * <p>Opening a chat (friend/info) with a shop's owner, a technician, a user or the customer
 * service ("system") adds it to the user's chats; deleting it drops the chat, and a chat opened
 * again starts at its new creation time.
 */
public class ChatHandler implements Area {

    private static final String REST = "/daoway/rest";

    /** Id and name of the in-app customer service chat. */
    static final String SYSTEM = "system";
    private static final String SYSTEM_NAME = "官方客服";

    @Override
    public void register(Router router, Store store) {
        router.get("/im/rest/user/login", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", OrderHandler.str(me, "userId"));
            data.addProperty("easemob_token", UUID.randomUUID().toString().replace("-", ""));
            return Reply.ok(data);
        });

        router.get("/im/rest/friend/list", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            int start = Math.max(0, request.intParam("start", 0));
            int size = Math.max(1, request.intParam("size", 20));
            List<JsonObject> mine = new ArrayList<>();
            synchronized (store) {
                for (JsonObject row : store.table("chatFriends")) {
                    if (OrderHandler.str(me, "userId").equals(OrderHandler.str(row, "user_id"))) {
                        mine.add(row);
                    }
                }
            }
            // Pinned chats first, then the latest conversation first.
            mine.sort((a, b) -> {
                int top = Boolean.compare(flag(b, "top"), flag(a, "top"));
                return top != 0 ? top : Long.compare(lastTime(b), lastTime(a));
            });
            JsonArray page = new JsonArray();
            for (int i = start; i < mine.size() && i < start + size; i++) {
                page.add(friendView(mine.get(i)));
            }
            return Reply.ok(page);
        });

        router.get("/im/rest/friend/delete", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonObject row = friendRow(store, OrderHandler.str(me, "userId"), request.param("friendId"));
                if (row == null) {
                    return Reply.error(404, "会话不存在");
                }
                store.table("chatFriends").remove(row);
            }
            return Reply.ok();
        });

        router.get("/im/rest/friend/info", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String userId = OrderHandler.str(me, "userId");
            String friendId = request.param("friendId");
            if (friendId == null || friendId.isEmpty() || friendId.equals(userId)) {
                return Reply.error(400, "不能和自己聊天");
            }
            JsonObject row;
            synchronized (store) {
                row = friendRow(store, userId, friendId);
                if (row == null) {
                    row = newFriendRow(store, userId, friendId);
                    if (row == null) {
                        return Reply.error(404, "用户不存在");
                    }
                    store.table("chatFriends").add(row);
                }
            }
            JsonObject users = new JsonObject();
            users.add(friendId, member(friendId, OrderHandler.str(row, "nickname"), OrderHandler.str(row, "portrait")));
            users.add(userId, member(userId, OrderHandler.str(me, "nick"), OrderHandler.str(me, "iconUrl")));
            JsonObject info = new JsonObject();
            info.addProperty("createtime", (long) OrderHandler.num(row, "createtime"));
            for (String field : new String[]{"phone", "service_id", "nickname", "portrait", "client", "greeting", "ext_id"}) {
                info.addProperty(field, OrderHandler.str(row, field));
            }
            info.addProperty("close", (int) OrderHandler.num(row, "close"));
            JsonObject data = new JsonObject();
            data.add("users", users);
            data.add("info", info);
            return Reply.ok(data);
        });

        router.get("/im/rest/message/history", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String userId = OrderHandler.str(me, "userId");
            String friendId = request.param("friendId", "");
            long startTime;
            try {
                startTime = Long.parseLong(request.param("startTime", "0").trim());
            } catch (NumberFormatException e) {
                return Reply.error(400, "startTime 格式错误");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject row : store.table("chatMessages")) {
                    String sender = OrderHandler.str(row, "sender");
                    String receiver = OrderHandler.str(row, "receiver");
                    boolean between = (sender.equals(userId) && receiver.equals(friendId))
                            || (sender.equals(friendId) && receiver.equals(userId));
                    if (between && (long) OrderHandler.num(row, "create_time") >= startTime) {
                        rows.add(row.deepCopy());
                    }
                }
            }
            rows.sort((a, b) -> Long.compare((long) OrderHandler.num(a, "create_time"), (long) OrderHandler.num(b, "create_time")));
            JsonArray data = new JsonArray();
            rows.forEach(data::add);
            return Reply.ok(data);
        });

        router.get("/im/rest/message/read", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonObject message = store.find("chatMessages", "id", request.param("id"));
                // Only the receiver marks a message read; an id the server never stored (sent
                // through the chat SDK only) is accepted as is.
                if (message != null && OrderHandler.str(me, "userId").equals(OrderHandler.str(message, "receiver"))) {
                    message.addProperty("is_read", 1);
                }
            }
            return Reply.ok();
        });

        router.get(REST + "/customer/getKFUrl", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("corpId", "ww-daoway-example");
            data.addProperty("url", "https://work.weixin.example/kfid/kf-" + request.param("pageType", "B1"));
            return Reply.ok(data);
        });

        router.get(REST + "/service/{id}/contact_service", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String phone = request.param("phone", "");
            if (!UserHandler.isPhone(phone)) {
                return Reply.error(400, "请输入正确的手机号");
            }
            JsonObject service = store.find("services", "id", request.param("id"));
            if (service == null) {
                return Reply.error(404, "服务不存在");
            }
            // A privacy number (AXB) that connects the given phone with the shop.
            JsonObject binding = new JsonObject();
            binding.addProperty("phone", "1700000" + String.format("%04d", Math.abs(phone.hashCode()) % 10000));
            binding.addProperty("userId", OrderHandler.str(me, "userId"));
            binding.addProperty("serviceId", OrderHandler.str(service, "id"));
            binding.addProperty("userPhone", phone);
            return bind(store, binding);
        });

        router.get(REST + "/privacy/u2t/{id}/bind_private_phone", request -> {
            JsonObject me = self(store, request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String phone = request.param("phone", "");
            if (!UserHandler.isPhone(phone)) {
                return Reply.error(400, "请输入正确的手机号");
            }
            synchronized (store) {
                JsonObject tech = store.find("technicians", "dwid", request.param("id"));
                if (tech == null || OrderHandler.str(tech, "phone").isEmpty()) {
                    return Reply.error(404, "技师暂时无法接听电话");
                }
                // A privacy number (AXB) of its own that connects the given phone with the technician's.
                JsonObject binding = new JsonObject();
                binding.addProperty("phone", String.format("1710000%04d", store.table("privacyBindings").size() + 1));
                binding.addProperty("userId", OrderHandler.str(me, "userId"));
                binding.addProperty("orderId", request.param("orderId", ""));
                binding.addProperty("techId", OrderHandler.str(tech, "dwid"));
                binding.addProperty("techPhone", OrderHandler.str(tech, "phone"));
                binding.addProperty("userPhone", phone);
                return bind(store, binding);
            }
        });

        // The chat group of an order with its technician ("DWGP" chat of the order's user), made on
        // first use; answered with its id at the top level.
        router.get(REST + "/service/initiate_group_chat", request -> {
            String techId = request.param("tech_id", "");
            synchronized (store) {
                JsonObject order = store.find("orders", "orderId", request.param("orderId"));
                JsonObject tech = store.find("technicians", "dwid", techId);
                if (order == null || tech == null || !techId.equals(OrderHandler.str(order, "dwid"))) {
                    return Reply.error(404, "订单或技师不存在");
                }
                String groupId = "gp" + OrderHandler.str(order, "orderId");
                String userId = OrderHandler.str(order, "userId");
                if (friendRow(store, userId, groupId) == null) {
                    JsonObject group = newFriendRow(store, userId, OrderHandler.str(tech, "technicianId"));
                    group.addProperty("friend_id", groupId);
                    group.addProperty("client", "DWGP");
                    group.addProperty("ext_id", OrderHandler.str(order, "orderId"));
                    store.table("chatFriends").add(group);
                }
                Reply reply = Reply.ok();
                reply.body.addProperty("groupId", groupId);
                return reply;
            }
        });

        router.get(REST + "/privacy/{id}/axb/result", request -> {
            // The outcome of a call through a privacy number handed out above.
            JsonObject me = self(store, request);
            JsonObject binding = store.find("privacyBindings", "subid", request.param("id"));
            if (me == null || binding == null || !OrderHandler.str(me, "userId").equals(OrderHandler.str(binding, "userId"))) {
                return Reply.error(404, "通话记录不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("subid", OrderHandler.str(binding, "subid"));
            data.addProperty("phone", OrderHandler.str(binding, "phone"));
            data.addProperty("status", "finished");
            return Reply.ok(data);
        });
    }

    /** Keeps a privacy number (AXB) binding under a subid of its own; answers its number and subid. */
    private static Reply bind(Store store, JsonObject binding) {
        binding.addProperty("subid", store.newId("axb"));
        store.table("privacyBindings").add(binding);
        JsonObject data = new JsonObject();
        data.addProperty("phone", OrderHandler.str(binding, "phone"));
        data.addProperty("subid", OrderHandler.str(binding, "subid"));
        return Reply.ok(data);
    }

    /**
     * A text from another party (a technician, a shop's owner, the customer service) to a user:
     * kept in the chat's history, made the chat's last message (the chat is opened when the user
     * has none with the sender), and handed to the chat service stand-in, which delivers it to the
     * app when that user is logged in to the chat. Returns the stored message.
     */
    static JsonObject reply(Store store, String from, String to, String text) {
        JsonObject message = new JsonObject();
        long now = System.currentTimeMillis();
        synchronized (store) {
            JsonObject chat = friendRow(store, to, from);
            if (chat == null) {
                chat = newFriendRow(store, to, from);
                if (chat == null) {
                    throw new IllegalArgumentException("no such sender: " + from);
                }
                store.table("chatFriends").add(chat);
            }
            message.addProperty("id", store.newId("m"));
            message.addProperty("sender", from);
            message.addProperty("receiver", to);
            message.addProperty("type", "text");
            message.addProperty("message", text);
            message.addProperty("create_time", now);
            message.addProperty("is_read", 0);
            store.table("chatMessages").add(message);
            chat.addProperty("last_message", text);
            chat.addProperty("last_time", now);
        }
        EMMessage delivered = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        delivered.setMsgId(OrderHandler.str(message, "id"));
        delivered.setFrom(from);
        delivered.setTo(to);
        delivered.setMsgTime(now);
        delivered.addBody(new EMTextMessageBody(text));
        if (to.equals(EMClient.getInstance().getCurrentUser())) {
            EMClient.getInstance().chatManager().deliverIncoming(delivered);
        }
        return message.deepCopy();
    }

    /** The logged-in user when the request's userId (if any) is that user, else null. */
    private static JsonObject self(Store store, Request request) {
        JsonObject me = store.sessionUser(request);
        String userId = request.param("userId");
        if (me == null || (userId != null && !userId.isEmpty() && !userId.equals(OrderHandler.str(me, "userId")))) {
            return null;
        }
        return me;
    }

    private static JsonObject friendRow(Store store, String userId, String friendId) {
        for (JsonObject row : store.table("chatFriends")) {
            if (userId.equals(OrderHandler.str(row, "user_id")) && OrderHandler.str(row, "friend_id").equals(friendId)) {
                return row;
            }
        }
        return null;
    }

    /** A new chat of the user with a technician, another user or the customer service; null if unknown. */
    private static JsonObject newFriendRow(Store store, String userId, String friendId) {
        String nickname;
        String portrait = "";
        String client = "DWU";
        String serviceId = "";
        String phone = "";
        if (SYSTEM.equals(friendId)) {
            nickname = SYSTEM_NAME;
            client = "DWSYS";
        } else {
            JsonObject tech = store.find("technicians", "technicianId", friendId);
            JsonObject user = store.user(friendId);
            JsonObject shop = shopOwnedBy(store, friendId);
            if (shop != null) {
                // A shop's owner ("DWS" chats show the shop, ordering and calling the shop).
                nickname = OrderHandler.str(shop, "title");
                client = "DWS";
                serviceId = OrderHandler.str(shop, "id");
                phone = OrderHandler.str(shop, "phone");
            } else if (tech != null) {
                nickname = OrderHandler.str(tech, "name");
                portrait = OrderHandler.str(tech, "photoURL");
                client = "DWT";
                serviceId = OrderHandler.str(tech, "serviceId");
            } else if (user != null) {
                nickname = OrderHandler.str(user, "nick");
                portrait = OrderHandler.str(user, "iconUrl");
            } else {
                return null;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("self_id", userId);
        row.addProperty("friend_id", friendId);
        row.addProperty("nickname", nickname);
        row.addProperty("portrait", portrait);
        row.addProperty("client", client);
        row.addProperty("service_id", serviceId);
        row.addProperty("phone", phone);
        row.addProperty("close", 0);
        row.addProperty("createtime", System.currentTimeMillis());
        row.addProperty("last_message", "");
        row.addProperty("last_time", System.currentTimeMillis());
        return row;
    }

    /** The shop (services row) whose owner is the user, or null. */
    private static JsonObject shopOwnedBy(Store store, String userId) {
        for (JsonObject service : store.table("services")) {
            JsonElement owner = service.get("owner");
            if (owner != null && owner.isJsonObject() && userId.equals(OrderHandler.str(owner.getAsJsonObject(), "userId"))) {
                return service;
            }
        }
        return null;
    }

    /** One chat as the app's ChatMsgItem reads it. */
    private static JsonObject friendView(JsonObject row) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"friend_id", "nickname", "portrait", "client", "last_message", "user_id", "self_id"}) {
            view.addProperty(field, OrderHandler.str(row, field));
        }
        view.addProperty("friend_state", (int) OrderHandler.num(row, "friend_state"));
        view.addProperty("clientGroup", OrderHandler.str(row, "client").startsWith("DWGP"));
        view.addProperty("top", flag(row, "top"));
        return view;
    }

    private static JsonObject member(String id, String nickname, String portrait) {
        JsonObject member = new JsonObject();
        member.addProperty("user_id", id);
        member.addProperty("friend_id", id);
        member.addProperty("nickname", nickname);
        member.addProperty("portrait", portrait);
        member.addProperty("friend_state", 0);
        return member;
    }

    private static boolean flag(JsonObject row, String field) {
        return OrderHandler.num(row, field) != 0;
    }

    private static long lastTime(JsonObject row) {
        return (long) OrderHandler.num(row, "last_time");
    }
}
