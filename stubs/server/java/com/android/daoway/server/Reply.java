// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply in the envelope the app parses: {"status":"ok"|"error","code":int,"msg":str,"data":...}.
 */
public class Reply {

    /** HTTP status; the envelope decides success, so errors of the service still answer 200. */
    public final int httpStatus;
    public final JsonObject body;
    /** Set-Cookie header values. */
    public final List<String> cookies = new ArrayList<>();

    private Reply(int httpStatus, JsonObject body) {
        this.httpStatus = httpStatus;
        this.body = body;
    }

    public static Reply ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "ok");
        body.addProperty("code", 0);
        body.addProperty("msg", "");
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return new Reply(200, body);
    }

    public static Reply ok() {
        return ok(null);
    }

    public static Reply ok(boolean data) {
        return ok(new com.google.gson.JsonPrimitive(data));
    }

    /**
     * A refusal by the service: status "error" with the service's code and message.
     */
    public static Reply error(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return new Reply(200, body);
    }

    /**
     * A failure at the HTTP level (e.g. 404 for an unknown path), still with an envelope body.
     */
    public static Reply http(int httpStatus, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("code", httpStatus);
        body.addProperty("msg", msg);
        return new Reply(httpStatus, body);
    }

    public Reply setCookie(String name, String value) {
        cookies.add(name + "=" + value + "; Path=/");
        return this;
    }

    public Reply clearCookie(String name) {
        cookies.add(name + "=; Path=/; Max-Age=0");
        return this;
    }
}
