package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server (its API gateway: /userApi, /courseApi, /course/api, /liveApi), which
 * cannot be reached here. A small HTTP server on 127.0.0.1 that keeps its state in memory, seeded
 * from the plain JSON files in stubs/server/data/ (core.json: users, course spaces, courses, classes
 * with class codes, lessons with play tokens, ads, series, goods and pay commands, orders, deposits,
 * coupons, member plans; the app version is entry.json's). Every answer has the app's BaseResponse
 * shape {code, msg, data, serverTime}; success is code 200. A route ending in "/*" takes every path
 * under it. Start: `java ... server.Server [port]` (default 8090); the app reaches it through
 * network.ServiceFactory.baseUrl (system property app.server.url).
 *
 * Adding endpoints (other areas): write stubs/server/&lt;Area&gt;Routes.java with
 * {@code static void register(Server s)} that may load its own data file
 * ({@code s.loadData("<area>.json")}: top-level arrays are appended to the state, other values set)
 * and declares routes ({@code s.get(path, handler)} / {@code s.post(path, handler)}); then add ONE
 * line to {@link #registerAreas()}. A handler gets a {@link Req} (query, JSON body, token, the
 * signed-in user) and returns the {@code data} object (a Gson tree, a Map, a bean or null; a {@link Raw} is sent as it is), or
 * throws {@link Fail} for a non-200 code. State helpers: {@link #list}, {@link #find}, {@link #where},
 * {@link #newId}; sessions: {@link #openSession}, {@link #endSession}. Another login type (WeChat,
 * one-click): {@code AccountRoutes.addLoginType(n, ...)} from your routes class. An endpoint declared
 * twice fails at start. Route class names already taken: AccountRoutes (login, user, course spaces),
 * ClassRoutes (courses, classes, lessons), PurchaseRoutes (pay commands, orders, order status).
 */
public final class Server {

    /** The data files live here (relative to the project root), unless -Dserver.data says otherwise. */
    public static final String DATA_DIR = System.getProperty("server.data", "stubs/server/data");

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-200 answer: {code, msg}. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is (a file, or another service's own JSON shape), not wrapped. */
    public static final class Raw {
        public final String type;
        public final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A signed-in session: which user, in which course space. */
    public static final class Session {
        public final String stuId;
        public final long tenantId;

        Session(String stuId, long tenantId) {
            this.stuId = stuId;
            this.tenantId = tenantId;
        }
    }

    public final Gson gson = new GsonBuilder().create();
    public final JsonObject state = new JsonObject();
    /** The server's time: its days, lessons to come, answers' serverTime and order times. */
    public final Clock clock;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    /** "METHOD /path" of an endpoint whose next answer is an HTTP error, with that status. */
    private final Map<String, Integer> failNext = new ConcurrentHashMap<>();
    private HttpServer http;

    public Server() {
        this(Clock.systemDefaultZone());
    }

    public Server(Clock clock) {
        this.clock = clock;
        loadData("core.json");
        registerAreas();
    }

    /** One line per area. */
    private void registerAreas() {
        AccountRoutes.register(this);
        ClassRoutes.register(this);
        PurchaseRoutes.register(this);
        LoginRoutes.register(this);
        LearnRoutes.register(this);
        StudyRoutes.register(this);
        EntryRoutes.register(this);
        PayRoutes.register(this);
        MineRoutes.register(this);
        CourseRoutes.register(this);
    }

    // ---------------------------------------------------------------- start / stop

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + url());
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new Server().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    // ---------------------------------------------------------------- routes

    public void get(String path, Handler handler) {
        route("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST " + path, handler);
    }

    /** The next request to [endpoint] ("POST /userApi/...") is answered with HTTP [status], as a server in trouble would. */
    public void failNext(String endpoint, int status) {
        failNext.put(endpoint, status);
    }

    /** Two areas declaring one endpoint is a mistake: it fails at start, not silently. */
    private void route(String key, Handler handler) {
        if (routes.putIfAbsent(key, handler) != null) throw new IllegalStateException("endpoint declared twice: " + key);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = ex.getRequestMethod() + " " + path;
        Handler handler = routes.get(endpoint);
        for (Map.Entry<String, Handler> r : routes.entrySet()) {
            String under = r.getKey().endsWith("/*") ? r.getKey().substring(0, r.getKey().length() - 1) : null;
            if (handler == null && under != null && endpoint.startsWith(under)) handler = r.getValue();
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            Integer failing = failNext.remove(endpoint);
            if (failing != null) {
                status = failing;
                throw new Fail(failing, "server error");
            }
            if (handler == null) {
                status = 404;
                throw new Fail(404, "no such endpoint: " + endpoint);
            }
            Object data = handler.handle(new Req(ex));
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                log(endpoint + " -> raw " + raw.bytes.length);
                ex.getResponseHeaders().set("Content-Type", raw.type);
                ex.sendResponseHeaders(200, raw.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(raw.bytes);
                }
                return;
            }
            if (data instanceof byte[]) {
                sendFile(ex, (byte[]) data);
                return;
            }
            answer.addProperty("code", 200);
            answer.addProperty("msg", "success");
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            status = 500;
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        answer.addProperty("serverTime", clock.millis());
        log(endpoint + " -> " + answer.get("code"));
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A handler answering a byte[] serves it as a file (e.g. a download). */
    private void sendFile(HttpExchange ex, byte[] bytes) throws IOException {
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> file " + bytes.length + " bytes");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its query, JSON body, token and session. */
    public final class Req {
        public final HttpExchange exchange;
        public final JsonObject body;
        private final Map<String, String> query = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            JsonObject parsed = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart")) {
                try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                    JsonElement e = JsonParser.parseReader(r);
                    if (e.isJsonObject()) parsed = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // no JSON body
                }
            }
            body = parsed != null ? parsed : new JsonObject();
        }

        public String query(String name) {
            return query.get(name);
        }

        /** A body field as text (null when absent). */
        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public String token() {
            return exchange.getRequestHeaders().getFirst("token");
        }

        /** The session of the token; fails with 401 when there is none (never given, or ended). */
        public Session session() {
            String token = token();
            Session s = token == null ? null : sessions.get(token);
            if (s == null) throw new Fail(401, "请先登录");
            return s;
        }

        /** The signed-in user's record. */
        public JsonObject user() {
            JsonObject user = find("users", "stuId", session().stuId);
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        public <T> T bodyAs(Class<T> type) {
            return gson.fromJson(body, type);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- sessions

    /** Opens a session and returns its token. */
    public String openSession(String stuId, long tenantId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(stuId, tenantId));
        return token;
    }

    public void endSession(String token) {
        if (token != null) sessions.remove(token);
    }

    public void endSessionsOf(String stuId) {
        sessions.values().removeIf(s -> s.stuId.equals(stuId));
    }

    public boolean hasSession(String token) {
        return token != null && sessions.containsKey(token);
    }

    /**
     * For tests only (no endpoint calls it): the order or deposit is paid in full, as the payment
     * provider would report it.
     */
    public synchronized void markPaid(String orderNumber) {
        JsonObject order = find("orders", "orderNumber", orderNumber);
        String amount = "amount";
        if (order == null) {
            order = find("deposits", "depositNo", orderNumber);
            amount = "depositAmount";
        }
        if (order == null) throw new IllegalArgumentException("no order " + orderNumber);
        order.add("paidAmount", order.get(amount));
        order.addProperty("state", "paid");
        order.addProperty("paymentDate", java.time.LocalDateTime.now(clock).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        log("order " + orderNumber + " marked paid");
    }

    /** For tests only (no endpoint calls it): the user becomes a member for [months] from today. */
    public synchronized void markMember(String stuId, int months) {
        JsonObject user = find("users", "stuId", stuId);
        if (user == null) throw new IllegalArgumentException("no user " + stuId);
        user.addProperty("isMember", true);
        user.addProperty("memberLevel", "普通会员");
        user.addProperty("memberExpirationTime", java.time.LocalDate.now(clock).plusMonths(months).toString());
        log("user " + stuId + " marked member");
    }

    // ---------------------------------------------------------------- state

    /** Merges a data file into the state: arrays are appended, other values set. */
    public void loadData(String fileName) {
        try {
            String text = new String(Files.readAllBytes(new File(DATA_DIR, fileName).toPath()), StandardCharsets.UTF_8);
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getValue().isJsonArray() && state.has(e.getKey())) {
                    state.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    state.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("server data file " + fileName + " in " + DATA_DIR, e);
        }
    }

    public JsonArray list(String key) {
        if (!state.has(key)) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    /** The first record of list [key] whose [field], as text, equals [value]. */
    public JsonObject find(String key, String field, Object value) {
        List<JsonObject> all = where(key, field, value);
        return all.isEmpty() ? null : all.get(0);
    }

    public List<JsonObject> where(String key, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        if (value == null) return out;
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement f = o.get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(String.valueOf(value))) out.add(o);
        }
        return out;
    }

    /**
     * The record of list [key] that a path ending in ".../&lt;[idField]&gt;/&lt;[nameField]&gt;" names (a file
     * served under its own path and name); fails with 404 when none does.
     */
    public JsonObject fileAt(Req req, String key, String idField, String nameField) {
        String[] path = req.exchange.getRequestURI().getPath().split("/");
        JsonObject record = find(key, idField, path[path.length - 2]);
        if (record == null || !record.get(nameField).getAsString().equals(path[path.length - 1])) throw new Fail(404, "文件不存在");
        return record;
    }

    /** A new number for list [key]'s [field]: one more than the largest there. */
    public synchronized long newId(String key, String field) {
        long max = 0;
        for (JsonElement e : list(key)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull()) {
                String digits = f.getAsString().replaceAll("\\D", "");
                if (!digits.isEmpty()) max = Math.max(max, Long.parseLong(digits));
            }
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- log

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }
}
