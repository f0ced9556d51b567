// Stand-in for the app's backend server (BASE_URL + "/daoway/rest/..."), which cannot be had.
package com.android.daoway.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the "/daoway/rest/..." server), which cannot be had: a small
 * in-memory server on the JDK's com.sun.net.httpserver, seeded from seed.json. It answers in the
 * app's envelope {status, code, msg, data} and, when the request announces an ECDH public key,
 * encrypts the reply as {"encrypt":1,"publickey":...,"data":...}. The pictures that the seed names
 * (/daoway/static/...) are plain placeholder files in stubs/server/static.
 */
public class StubServer {

    /** Name of the session cookie that the logins set. */
    public static final String SESSION_COOKIE = "token";

    /** Request header carrying the app's ECDH public key. */
    static final String HEADER_PUBLIC_KEY = "publickey";

    /** Pictures that the seed names as /daoway/static/...: the folder beside the seed file. */
    static final String STATIC_PATH = "/daoway/static/";
    static final Path STATIC_DIR = Paths.get(Store.SEED_FILE).resolveSibling("static");

    /** The areas of the backend; a new area is added here. */
    private static final Area[] AREAS = {
            new ConfigHandler(),
            new UserHandler(),
            new VerifyHandler(),
            new CommunityHandler(),
            new HomeHandler(),
            new TechnicianHandler(),
            new ShopHandler(),
            new OrderHandler(),
            new OrderAfterHandler(),
            new MeHandler(),
            new ChatHandler(),
            new ExpressHandler(),
            new SettingHandler(),
    };

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();
    private final Ecdh ecdh = new Ecdh();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        for (Area area : AREAS) {
            area.register(router, store);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.createContext(STATIC_PATH, this::serveStatic);
    }

    /**
     * Starts a server with the seed data on the port (0 takes a free one).
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Store.load());
        server.http.start();
        log("listening on " + server.url());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Routes of the running server, for adding endpoints. */
    public Router router() {
        return router;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String lastSmsCode(String phone) {
        return store.lastCode(phone);
    }

    /**
     * A text from another party (technician, shop owner, customer service) arriving for the user:
     * stored with the chat and delivered to the app's chat when that user is logged in to it.
     */
    public JsonObject chatReply(String from, String to, String text) {
        return ChatHandler.reply(store, from, to, text);
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** The file of a picture path of the seed ("/daoway/static/..."). */
    static Path staticFile(String path) {
        return STATIC_DIR.resolve(path.substring(STATIC_PATH.length())).normalize();
    }

    private void serveStatic(HttpExchange exchange) throws IOException {
        Path file = staticFile(exchange.getRequestURI().getPath());
        boolean found = Files.isRegularFile(file);
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (found ? 200 : 404));
        if (!found) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(file.toString()));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = null;
        try {
            request = new Request(exchange);
            reply = router.dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.http(500, "服务器内部错误");
        }
        String text = reply.body.toString();
        String peerKey = request == null ? null : request.header(HEADER_PUBLIC_KEY);
        if (peerKey != null && !peerKey.isEmpty()) {
            try {
                JsonObject sealed = new JsonObject();
                sealed.addProperty("encrypt", 1);
                sealed.addProperty("publickey", ecdh.publicKeyBase64());
                sealed.addProperty("data", ecdh.encryptFor(peerKey, text));
                text = sealed.toString();
            } catch (Exception e) {
                // A key that cannot be used gets the plain reply.
                log("cannot encrypt for the given key: " + e);
            }
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.httpStatus
                + " " + reply.body.get("status").getAsString());
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        for (String cookie : reply.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(reply.httpStatus, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server on the port given (default 8080) until the process ends.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Daoway stub server: " + server.url() + "/daoway/rest/");
        Thread.currentThread().join();
    }
}
