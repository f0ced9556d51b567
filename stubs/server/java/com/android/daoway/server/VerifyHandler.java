// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonObject;

/**
 * SMS codes: GET /daoway/rest/verify/obtain, /verify/pure_obtain (send a code) and
 * /verify/validate (check one). The code "sent" is printed to the server log.
 */
public class VerifyHandler implements Area {

    @Override
    public void register(Router router, Store store) {
        Router.Handler obtain = request -> {
            String phone = request.param("phone");
            if (!UserHandler.isPhone(phone)) {
                return Reply.error(400, "请输入正确的手机号");
            }
            store.sendCode(phone);
            // login_phone: the phone already has an account of its own (VerifyPhoneDialog).
            JsonObject data = new JsonObject();
            data.addProperty("login_phone", store.userByPhone(phone) != null);
            return Reply.ok(data);
        };
        router.get("/daoway/rest/verify/obtain", obtain);
        router.get("/daoway/rest/verify/pure_obtain", obtain);

        router.get("/daoway/rest/verify/validate", request -> {
            String phone = request.param("phone");
            if (!store.checkCode(phone, request.param("code"))) {
                return Reply.error(400, "验证码错误");
            }
            JsonObject data = new JsonObject();
            JsonObject owner = store.userByPhone(phone);
            String userId = owner != null ? owner.get("userId").getAsString() : request.param("userId", "");
            JsonObject user = owner == null ? store.user(userId) : null;
            if (user != null) {
                // A user without a phone gets this one, now certified.
                synchronized (store) {
                    user.addProperty("phone", phone);
                    user.addProperty("phoneCertified", true);
                }
            }
            data.addProperty("userId", userId);
            data.addProperty("phone", phone);
            Reply reply = Reply.ok(data);
            if (owner != null && request.param("userId", "").isEmpty()) {
                // Logged out (resetting the password): the code proves the phone, and the session
                // opened for its account is what the app keeps (the request replaces the cookies).
                reply.setCookie(StubServer.SESSION_COOKIE, store.openSession(userId));
            }
            return reply;
        });
    }
}
