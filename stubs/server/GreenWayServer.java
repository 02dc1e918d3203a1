package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's own server (the hosts that app.config.ApiEndpoints names): a small HTTP
 * server on this machine that answers the paths of app.config.ApiInterface and api.ApiService
 * (see Routes) from data kept in memory (Store, seeded from seed.json). Answers use the app's
 * envelope {"ret":0,"errorcode":0,"msg":"","data":...}; a failed call has ret 1 and an errorcode.
 * Login is by phone code (sendCode, then login) and gives a token that user calls must carry as the
 * cookie "token" or an "Authorization: Bearer" header, else they get HTTP 401. Payments stay unpaid.
 *
 * Start: GreenWayServer.start(0) in tests (a free port), or from the shell (README):
 * mvn -B -q compile exec:java -Dexec.mainClass=server.GreenWayServer [-Dexec.args=PORT]
 * then run the app with -Dgreenway.api.baseUrl=<printed URL>.
 */
public final class GreenWayServer implements AutoCloseable {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    final Store store;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Routes routes;

    private GreenWayServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.routes = new Routes(this);
        http.createContext("/", this::handle);
        http.createContext("/uploads/", this::serveUpload);
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public static GreenWayServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GreenWayServer server = new GreenWayServer(http, Store.load());
        http.start();
        return server;
    }

    /** e.g. http://127.0.0.1:34567/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The code that the text message to this phone would carry (what the user would type in). */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    @Override
    public void close() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GreenWayServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("GreenWay stand-in server at " + server.baseUrl());
        System.out.println("Run the app with -D" + "greenway.api.baseUrl=" + server.baseUrl());
    }

    // ---- sessions ----

    synchronized String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "phone number must be 11 digits starting with 1");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        return code;
    }

    /** Ends every session of the user (the account was closed). */
    synchronized void endSessions(String uid) {
        sessions.values().removeIf(uid::equals);
    }

    /** Checks the code, makes the user on first login and returns a new token. */
    synchronized JsonObject login(String phone, String code) {
        String expected = phone == null ? null : codes.get(phone);
        if (expected == null || !expected.equals(code)) {
            throw new Fail(1001, "wrong or expired verification code");
        }
        codes.remove(phone);
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", "u" + phone.substring(7));
            user.addProperty("phone", phone);
            user.addProperty("nickName", "User" + phone.substring(7));
            user.addProperty("points", 100);
            store.insert("users", user);
            JsonObject welcome = new JsonObject();
            welcome.addProperty("uid", Store.str(user, "uid"));
            welcome.addProperty("title", "Welcome to GreenWay");
            welcome.addProperty("content", "Share your walks as travel notes and collect the places you like.");
            welcome.addProperty("url", "greenway://travels_home");
            welcome.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
            welcome.addProperty("read", false);
            store.insert("messages", welcome);
            JsonObject bonus = new JsonObject();
            bonus.addProperty("uid", Store.str(user, "uid"));
            bonus.addProperty("type", "1");
            bonus.addProperty("title", "Sign-up bonus");
            bonus.addProperty("time", java.time.LocalDate.now().toString());
            bonus.addProperty("point", "+100");
            store.insert("pointsLog", bonus);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), Store.str(user, "uid"));
        JsonObject out = user.deepCopy();
        out.addProperty("token", token.toString());
        // The app's User keeps its session as a list of cookies and its phone as "mobile".
        JsonObject cookie = new JsonObject();
        cookie.addProperty("key", "token");
        cookie.addProperty("value", token.toString());
        com.google.gson.JsonArray cookies = new com.google.gson.JsonArray();
        cookies.add(cookie);
        out.add("cookie", cookies);
        out.addProperty("mobile", phone);
        // the app's User reads its real-name certification as one_card_status (1: certified)
        out.addProperty("one_card_status", store.find("identities", "uid", Store.str(user, "uid")) != null ? 1 : 0);
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        String cookie = null;
        try {
            Req req = parse(exchange);
            JsonElement data;
            synchronized (this) {
                data = routes.dispatch(req);
            }
            envelope.addProperty("ret", 0);
            envelope.addProperty("errorcode", 0);
            envelope.addProperty("code", 0);
            // The app compares this text on some writes ("operation succeeded").
            envelope.addProperty("msg", "POST".equals(req.method) ? "\u64cd\u4f5c\u6210\u529f" : "");
            envelope.add("data", data);
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("token")
                    && req.segments.get(0).matches("login|mobileLogin|bindMobile")) {
                cookie = "token=" + data.getAsJsonObject().get("token").getAsString() + "; Path=/";
            }
        } catch (Fail f) {
            status = f.httpStatus;
            envelope.addProperty("ret", 1);
            envelope.addProperty("errorcode", f.code);
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("ret", 1);
            envelope.addProperty("errorcode", 500);
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "server error: " + e);
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET uploads/NAME: the bytes of a picture sent to uploadImage, at the address it answered. */
    private void serveUpload(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/uploads/".length());
        byte[] body;
        synchronized (this) {
            body = routes.uploads.get(name);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        for (String s : exchange.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) {
                req.segments.add(decode(s));
            }
        }
        if (req.segments.isEmpty()) {
            throw new Fail(404, "no such path");
        }
        readForm(exchange.getRequestURI().getRawQuery(), req.params);
        req.headers = exchange.getRequestHeaders();
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            readForm(text, req.params);
        } else if (contentType.startsWith("image/") || contentType.startsWith("application/octet-stream")) {
            req.raw = raw;
            req.params.put("contentType", contentType);
        } else if (!text.trim().isEmpty()) {
            req.body = JsonParser.parseString(text);
            if (req.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : req.body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        req.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        String token = null;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            token = auth.substring(7).trim();
        }
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (token == null && cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String t = c.trim();
                    if (t.startsWith("token=")) {
                        token = t.substring(6);
                    }
                }
            }
        }
        synchronized (this) {
            req.uid = token == null ? null : sessions.get(token);
        }
        return req;
    }

    private static void readForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its path segments, query/form/JSON fields and the logged-in user, if any. */
    static final class Req {
        String method;
        final List<String> segments = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        JsonElement body;
        /** The bytes of a file sent as the body (image/..., application/octet-stream). */
        byte[] raw;
        String uid;
        /** The request's headers (the app's clients send the last location fix as latitude/longitude). */
        Map<String, List<String>> headers = new HashMap<>();

        /** A header as a number, or null without it. */
        Double header(String name) {
            List<String> v = headers.get(name);
            return v == null || v.isEmpty() ? null : Double.valueOf(v.get(0));
        }

        /** The first of the names that the request carries with a non-empty value. */
        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty() && !"null".equals(v)) {
                    return v;
                }
            }
            return null;
        }

        String need(String... names) {
            String v = p(names);
            if (v == null) {
                throw new Fail(400, "missing parameter " + Arrays.toString(names));
            }
            return v;
        }

        int i(String name, int def) {
            String v = p(name);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "not a number: " + name);
            }
        }

        Double d(String name) {
            String v = p(name);
            return v == null ? null : Double.valueOf(v);
        }

        /** The logged-in user's id; refuses the call (HTTP 401) without a valid token. */
        String user() {
            if (uid == null) {
                throw new Fail(401, "login required", 401);
            }
            return uid;
        }
    }

    /** A refused call: errorcode and message go to the client, with the HTTP status. */
    static final class Fail extends RuntimeException {
        final int code;
        final int httpStatus;

        Fail(int code, String message) {
            this(code, message, 200);
        }

        Fail(int code, String message, int httpStatus) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    static JsonPrimitive text(String s) {
        return new JsonPrimitive(s);
    }

    static JsonArray strings(List<String> list) {
        JsonArray out = new JsonArray();
        for (String s : list) {
            out.add(s);
        }
        return out;
    }
}
