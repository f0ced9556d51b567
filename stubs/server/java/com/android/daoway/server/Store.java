// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend's data, in memory: every array of the seed file is a table of JSON objects, plus
 * the sessions (cookie token to user id) and the SMS codes sent. Handlers read and change the
 * tables under the store's lock (synchronize on the store for multi-step changes).
 */
public class Store {

    /** Seed file: the system property daoway.seed, else stubs/server/seed.json, else the class path. */
    static final String SEED_PROPERTY = "daoway.seed";
    static final String SEED_FILE = "stubs/server/seed.json";
    static final String SEED_RESOURCE = "/seed.json";

    /** How long an SMS code stays valid. */
    private static final long CODE_TTL_MILLIS = 10 * 60 * 1000L;

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject config;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, SmsCode> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 20000;

    private static class SmsCode {
        final String code;
        final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    Store(JsonObject seed) {
        JsonObject cfg = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        rows.add(row.getAsJsonObject().deepCopy());
                    }
                }
                tables.put(entry.getKey(), rows);
            } else if ("config".equals(entry.getKey()) && entry.getValue().isJsonObject()) {
                cfg = entry.getValue().getAsJsonObject().deepCopy();
            }
        }
        this.config = cfg;
    }

    static Store load() throws IOException {
        String property = System.getProperty(SEED_PROPERTY);
        Path file = property != null ? Paths.get(property) : Paths.get(SEED_FILE);
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            throw new IOException("seed not found: " + file.toAbsolutePath() + " nor " + SEED_RESOURCE);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    // ---- tables ----

    /** The live rows of a table (empty and created when the seed has none). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    public JsonObject config() {
        return config;
    }

    // ---- users ----

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    public JsonObject userByNick(String nick) {
        return find("users", "nick", nick);
    }

    /** A new account for a phone that logs in with an SMS code for the first time. */
    public synchronized JsonObject createUserWithPhone(String phone) {
        JsonObject user = new JsonObject();
        String id = newId("u");
        user.addProperty("userId", id);
        user.addProperty("id", id);
        user.addProperty("nick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("phone", phone);
        user.addProperty("phoneCertified", true);
        user.addProperty("password", UUID.randomUUID().toString().substring(0, 12));
        user.addProperty("createtime", System.currentTimeMillis());
        JsonObject wallet = new JsonObject();
        wallet.addProperty("money", 0.0);
        user.add("wallet", wallet);
        table("users").add(user);
        return user;
    }

    /** The user as the app sees it: everything but the password. */
    public static JsonObject publicView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        return view;
    }

    /** The value handed to the app after an SMS login, which it later logs in with. */
    public static String passwordToken(JsonObject user) {
        return md5(user.get("password").getAsString());
    }

    /** A password matches as typed or as the token handed out by passwordToken. */
    public static boolean passwordMatches(JsonObject user, String password) {
        if (password == null || !user.has("password")) {
            return false;
        }
        String stored = user.get("password").getAsString();
        return stored.equals(password) || md5(stored).equalsIgnoreCase(password);
    }

    // ---- sessions ----

    public String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** The logged-in user of the request's "token" cookie, or null. */
    public JsonObject sessionUser(Request request) {
        String token = request.cookie(StubServer.SESSION_COOKIE);
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : user(userId);
    }

    // ---- SMS codes ----

    /**
     * "Sends" a new random 4-digit code to the phone (the app's code entry has four boxes): it is
     * kept and printed to the log.
     */
    public String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(phone, new SmsCode(code, System.currentTimeMillis()));
        StubServer.log("SMS to " + phone + ": code " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastCode(String phone) {
        SmsCode sent = codes.get(phone);
        return sent == null ? null : sent.code;
    }

    /** Whether the code is the last one sent to the phone and has not expired. */
    public boolean checkCode(String phone, String code) {
        SmsCode sent = phone == null ? null : codes.get(phone);
        return sent != null && code != null && sent.code.equals(code.trim())
                && System.currentTimeMillis() - sent.sentAt < CODE_TTL_MILLIS;
    }

    /** A code that logged someone in cannot be used again. */
    public void useCode(String phone) {
        codes.remove(phone);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
