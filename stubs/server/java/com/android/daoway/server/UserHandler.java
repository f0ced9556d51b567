// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonObject;

/**
 * Accounts and sessions: password and SMS logins, session check, profile read and change,
 * logout, and the phone/nick existence checks. A login sets the session cookie.
 */
public class UserHandler implements Area {

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    @Override
    public void register(Router router, Store store) {
        router.post("/daoway/rest/users/login", request -> {
            String name = request.param("user_name");
            String password = request.param("password");
            if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
                return Reply.error(400, "请输入用户名和密码");
            }
            JsonObject user = store.userByPhone(name);
            if (user == null) {
                user = store.userByNick(name);
            }
            if (user == null) {
                return Reply.error(404, "用户不存在");
            }
            if (!Store.passwordMatches(user, password)) {
                return Reply.error(401, "用户名或密码错误");
            }
            return loggedIn(store, user, false);
        });

        router.post("/daoway/rest/users/login_phone", request -> {
            String phone = request.param("phone");
            if (!isPhone(phone)) {
                return Reply.error(400, "请输入正确的手机号");
            }
            if (!store.checkCode(phone, request.param("code"))) {
                return Reply.error(400, "验证码错误");
            }
            store.useCode(phone);
            JsonObject user;
            synchronized (store) {
                user = store.userByPhone(phone);
                if (user == null) {
                    user = store.createUserWithPhone(phone);
                }
            }
            return loggedIn(store, user, true);
        });

        router.get("/daoway/rest/user/validate", request -> {
            JsonObject user = store.sessionUser(request);
            if (user == null) {
                return Reply.error(401, "登录已过期，请重新登录");
            }
            return Reply.ok(Store.publicView(user));
        });

        router.get("/daoway/rest/user/{id}", request -> {
            JsonObject user = store.user(request.param("id"));
            if (user == null) {
                return Reply.error(404, "用户不存在");
            }
            JsonObject me = store.sessionUser(request);
            if (me != null && me == user) {
                return Reply.ok(Store.publicView(user));
            }
            // Someone else's profile: only what is shown to others.
            JsonObject view = new JsonObject();
            for (String field : new String[]{"userId", "id", "nick", "iconUrl", "sex"}) {
                if (user.has(field)) {
                    view.add(field, user.get(field));
                }
            }
            return Reply.ok(view);
        });

        router.post("/daoway/rest/user/{id}", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null || !me.get("userId").getAsString().equals(request.param("id"))) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                String nick = request.param("nick");
                if (nick != null && !nick.isEmpty()) {
                    JsonObject other = store.userByNick(nick);
                    if (other != null && other != me) {
                        return Reply.error(409, "昵称已被使用");
                    }
                    me.addProperty("nick", nick);
                }
                String phone = request.param("phone");
                if (phone != null && !phone.isEmpty()) {
                    if (!isPhone(phone)) {
                        return Reply.error(400, "请输入正确的手机号");
                    }
                    JsonObject other = store.userByPhone(phone);
                    if (other != null && other != me) {
                        return Reply.error(409, "该手机号已注册");
                    }
                    me.addProperty("phone", phone);
                }
                String password = request.param("password");
                if (password != null) {
                    if (password.length() < 6) {
                        return Reply.error(400, "密码至少6位");
                    }
                    me.addProperty("password", password);
                }
                String head = request.param("userHead");
                if (head != null && !head.isEmpty()) {
                    me.addProperty("iconUrl", head);
                }
                return Reply.ok(Store.publicView(me));
            }
        });

        router.post("/daoway/rest/users/logout", request -> {
            store.closeSession(request.cookie(StubServer.SESSION_COOKIE));
            return Reply.ok().clearCookie(StubServer.SESSION_COOKIE);
        });

        router.post("/daoway/rest/users/login_3rd", request -> {
            String channel = request.param("channel");
            String uid = request.param("uid");
            if (channel == null || channel.isEmpty() || uid == null || uid.isEmpty()) {
                return Reply.error(400, "授权信息不完整");
            }
            JsonObject user;
            synchronized (store) {
                user = null;
                for (JsonObject row : store.table("users")) {
                    if (row.has("openIds") && row.getAsJsonObject("openIds").has(channel)
                            && uid.equals(row.getAsJsonObject("openIds").get(channel).getAsString())) {
                        user = row;
                    }
                }
                if (user == null) {
                    // First login with this account: a new user without a phone.
                    user = new JsonObject();
                    String id = store.newId("u");
                    user.addProperty("userId", id);
                    user.addProperty("id", id);
                    user.addProperty("nick", request.param("screen_name", "用户" + id));
                    user.addProperty("iconUrl", request.param("profile_image_url", ""));
                    user.addProperty("password", java.util.UUID.randomUUID().toString().substring(0, 12));
                    user.addProperty("createtime", System.currentTimeMillis());
                    JsonObject openIds = new JsonObject();
                    openIds.addProperty(channel, uid);
                    user.add("openIds", openIds);
                    JsonObject wallet = new JsonObject();
                    wallet.addProperty("money", 0.0);
                    user.add("wallet", wallet);
                    store.table("users").add(user);
                }
            }
            return loggedIn(store, user, true);
        });

        // Carrier one-tap and e-ID logins need the carrier's or the e-ID service's check of the
        // token, which this stand-in cannot make: they are refused, and the app offers the others.
        router.post("/daoway/rest/users/free_login",
                request -> Reply.error(400, "本机号码一键登录暂不可用，请使用验证码登录"));
        router.post("/daoway/rest/users/login_ctdid",
                request -> Reply.error(400, "网络身份认证登录暂不可用，请使用验证码登录"));

        router.post("/daoway/rest/users/android_device", request -> {
            String sign = request.param("sign");
            if (sign == null || sign.isEmpty()) {
                return Reply.error(400, "缺少设备签名");
            }
            JsonObject me = store.sessionUser(request);
            synchronized (store) {
                JsonObject device = store.find("devices", "sign", sign);
                if (device == null) {
                    device = new JsonObject();
                    device.addProperty("sign", sign);
                    store.table("devices").add(device);
                }
                for (String field : new String[]{"device_token", "device_name", "os_version", "channel", "root"}) {
                    if (request.param(field) != null) {
                        device.addProperty(field, request.param(field));
                    }
                }
                if (me != null) {
                    device.addProperty("userId", me.get("userId").getAsString());
                }
            }
            return Reply.ok();
        });

        router.get("/daoway/rest/users/exist/byphone",
                request -> Reply.ok(store.userByPhone(request.param("phone")) != null));
        router.get("/daoway/rest/users/exist/bynick",
                request -> Reply.ok(store.userByNick(request.param("nick")) != null));
    }

    /**
     * Opens a session for the user: the reply carries the user and sets the session cookie. After
     * an SMS login the data also holds the password the app keeps for later logins.
     */
    private static Reply loggedIn(Store store, JsonObject user, boolean withPasswordToken) {
        JsonObject data = Store.publicView(user);
        if (withPasswordToken) {
            data.addProperty("password", Store.passwordToken(user));
        }
        String token = store.openSession(user.get("userId").getAsString());
        StubServer.log("login of " + user.get("userId").getAsString());
        return Reply.ok(data).setCookie(StubServer.SESSION_COOKIE, token);
    }
}
