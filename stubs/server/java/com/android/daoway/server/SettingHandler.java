// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Settings, certification, joining, web pages, push and update: password change,
 * phone change with SMS codes to the old and the new number, the real-name (ID card) check, the
 * avatar and account deletion. Profile reads and nick changes are UserHandler's; /config is
 * ConfigHandler's. The ID check of a user is the users row's "idCardCheck" object
 * (name, idCard, status, createtime, faceToken); once passed, reads get the number masked.
 */
public class SettingHandler implements Area {

    /** Mainland ID card number: 17 digits and a check character, checksum included. */
    static boolean isIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == checks.charAt(sum % 11);
    }

    @Override
    public void register(Router router, Store store) {
        router.post("/daoway/rest/user/modify_password/{id}", request -> {
            JsonObject me = MeHandler.me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            // The app URL-encodes the new password once more before the form encoding.
            String password = URLDecoder.decode(request.param("new_pwd", ""), StandardCharsets.UTF_8);
            if (password.length() < 6 || password.length() > 20) {
                return Reply.error(400, "密码长度为6-20位");
            }
            synchronized (store) {
                me.addProperty("password", password);
            }
            return Reply.ok();
        });

        router.post("/daoway/rest/user/{id}/verify_old_phone", request -> {
            JsonObject me = MeHandler.me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String phone = request.param("phone");
            if (phone == null || !phone.equals(MeHandler.str(me, "phone"))) {
                return Reply.error(400, "请输入当前绑定的手机号");
            }
            if (!store.checkCode(phone, request.param("code"))) {
                return Reply.error(400, "验证码错误，请重新输入");
            }
            store.useCode(phone);
            synchronized (store) {
                me.addProperty("oldPhoneVerifiedAt", System.currentTimeMillis());
            }
            return Reply.ok();
        });

        router.post("/daoway/rest/user/{id}/verify_new_phone", request -> {
            JsonObject me = MeHandler.me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String phone = request.param("phone");
            if (!UserHandler.isPhone(phone)) {
                return Reply.error(400, "请输入正确的手机号");
            }
            synchronized (store) {
                // The old number must have been confirmed first (step 1 of the screen).
                if (MeHandler.num(me, "oldPhoneVerifiedAt") < System.currentTimeMillis() - 30 * 60 * 1000L) {
                    return Reply.error(403, "请先验证原手机号");
                }
                if (!store.checkCode(phone, request.param("code"))) {
                    return Reply.error(400, "验证码错误，请重新输入");
                }
                JsonObject other = store.userByPhone(phone);
                if (other != null && other != me) {
                    // Code 2: the number belongs to another account, shown to the user.
                    Reply reply = Reply.error(2, "该手机号已绑定其他账号");
                    JsonObject data = new JsonObject();
                    data.addProperty("name", MeHandler.str(other, "nick"));
                    data.addProperty("phone", phone);
                    data.addProperty("createtime", MeHandler.num(other, "createtime"));
                    reply.body.add("data", data);
                    return reply;
                }
                store.useCode(phone);
                me.addProperty("phone", phone);
                me.addProperty("phoneCertified", phone);
                me.remove("oldPhoneVerifiedAt");
            }
            return Reply.ok();
        });

        Router.Handler certifyInfo = request -> {
            JsonObject me = MeHandler.me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            synchronized (store) {
                JsonObject check = me.has("idCardCheck") ? me.getAsJsonObject("idCardCheck").deepCopy() : new JsonObject();
                check.remove("faceToken");
                // A passed check is shown back with the middle of the number hidden.
                String id = MeHandler.str(check, "idCard");
                if (id != null && id.length() > 8 && "PASS".equals(MeHandler.str(check, "status"))) {
                    check.addProperty("idCard", id.substring(0, 4) + "*".repeat(id.length() - 8)
                            + id.substring(id.length() - 4));
                }
                return Reply.ok(check);
            }
        };
        router.get("/daoway/rest/user/{id}/idCardCheck", certifyInfo);
        // SettingActivity reads the state under /app/rest.
        router.get("/app/rest/user/{id}/idCardCheck", certifyInfo);

        router.post("/daoway/rest/user/{id}/idCardCheck", request -> {
            JsonObject me = MeHandler.me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String name = request.param("name", "").trim();
            String idCard = request.param("idCard", "").trim();
            if (name.isEmpty()) {
                return Reply.error(400, "请输入真实姓名");
            }
            if (!isIdCard(idCard)) {
                return Reply.error(400, "身份证号码不正确");
            }
            synchronized (store) {
                JsonObject check = new JsonObject();
                check.addProperty("name", name);
                check.addProperty("idCard", idCard);
                check.addProperty("status", "WAIT");
                check.addProperty("createtime", System.currentTimeMillis());
                String token = store.newId("face");
                check.addProperty("faceToken", token);
                me.add("idCardCheck", check);
                // The face check page: opening it stands for passing the face check.
                Reply reply = Reply.ok();
                reply.body.addProperty("originalUrl", "http://" + request.header("Host")
                        + "/daoway/rest/idCardCheck/face/" + token + "?callbackUrl=" + request.param("callbackUrl", ""));
                return reply;
            }
        });

        router.get("/daoway/rest/idCardCheck/face/{token}", request -> {
            synchronized (store) {
                for (JsonObject user : store.table("users")) {
                    JsonObject check = user.has("idCardCheck") ? user.getAsJsonObject("idCardCheck") : null;
                    if (check != null && request.param("token").equals(MeHandler.str(check, "faceToken"))) {
                        check.addProperty("status", "PASS");
                        check.addProperty("createtime", System.currentTimeMillis());
                        user.addProperty("certified", 1);
                        return Reply.ok();
                    }
                }
            }
            return Reply.error(404, "认证已失效");
        });

        router.get("/daoway/rest/user/userHead/picture", request -> {
            JsonObject me = store.sessionUser(request);
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            // The stock avatars a user picks from.
            com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
            for (int i = 1; i <= 4; i++) {
                pictures.add("http://" + request.header("Host") + "/daoway/static/head/" + i + ".png");
            }
            return Reply.ok(pictures);
        });

        router.post("/daoway/rest/user/{id}/logout", request -> {
            JsonObject me = MeHandler.me(store, request, "id");
            if (me == null) {
                return Reply.error(401, "请先登录");
            }
            String userId = MeHandler.str(me, "userId");
            synchronized (store) {
                store.table("users").remove(me);
                Iterator<JsonObject> it = store.table("addresses").iterator();
                while (it.hasNext()) {
                    if (userId.equals(MeHandler.str(it.next(), "userId"))) {
                        it.remove();
                    }
                }
            }
            store.closeSession(request.cookie(StubServer.SESSION_COOKIE));
            return Reply.ok().clearCookie(StubServer.SESSION_COOKIE);
        });
    }
}
