/*
 * Stand-in for the match server behind the https://*.example:443 origins that the app names, run
 * on this machine by the start command (ProgramStart) and the tests, with the system property
 * evdetor.origin pointed at it. Each path does its work on what it receives; scene inference is
 * the one plain part: /infer/frame checks and counts the JPEG and answers a DetectResponse whose
 * scene carries the frame's index and no class probabilities.
 *
 * Session: the cookie rt. POST /v1/auth/session/refresh issues a new rt and revokes the one it
 * was sent (a request without one counts as a fresh login, as no login page runs here); an
 * unknown or already used rt gets 401. GET /health, GET /infer/stream and POST /infer/frame answer
 * 401 without a live rt; the app posts sync and device-auth requests to its service origin, whose
 * cookies are not the inference session's, so those two take no cookie.
 * GET /infer/stream?court=&clientId=&role= is a stream of server-sent events: a comment
 * ": heartbeat" every 15 s (the app reads with a 45 s timeout) and these events:
 *   event: sync           data: a court's sync message as another client POSTed it
 *   event: login-request  data: {"id","code","deviceName","deadlineMs"} (sent by requestLogin)
 *   event: orientation    data: a client's orientation report (the board's, sent by boardFlip,
 *                               carries the left/right flip it decided)
 *   event: battery        data: a client's battery report
 * POST /infer/sync (JSON; the binary SyncPayloadCodec form is not decoded here) keeps the court's
 * latest message, relays it to the court's other stream clients (only to toClientId when it names
 * one) and sends it to a client of the court that connects later.
 * POST /infer/orientation {court, clientId, source, axis, ...} and POST /infer/battery {court,
 * clientId, percent, charging, ...} (service origin, no cookie) keep each report and relay it to the
 * court's other stream clients.
 * POST /v1/device_auth/approve {userCode} and /deny {requestId} decide a pending login request and
 * keep the decision; an unknown or decided one, or an approval after the deadline, gets an error
 * with {"message"}. POST /v1/clientlog stores the entries of a batch ({v:1, entries:[{lv, m, ...}]},
 * at most 50 entries and 48 KiB).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import unnamed.LoginRequest;

public final class MatchServer {
    public static final long HEARTBEAT_MS = 15_000L;
    public static final int MAX_LOG_ENTRIES = 50;
    public static final int MAX_LOG_BYTES = 48 * 1024;
    private static final String CLOSE = "close";
    private static final String CODE_LETTERS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final AtomicInteger refreshes = new AtomicInteger();
    private final AtomicInteger frames = new AtomicInteger();
    private final Map<String, JsonObject> courtStates = new ConcurrentHashMap<>();
    private final List<StreamClient> streams = new CopyOnWriteArrayList<>();
    private final Map<String, PendingLogin> logins = new ConcurrentHashMap<>();
    private final List<JsonObject> logEntries = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, List<JsonObject>> reports = new ConcurrentHashMap<>();
    private volatile boolean stopped;

    private MatchServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "match-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the local port (0: any free one). */
    public static MatchServer start(int port) throws IOException {
        MatchServer server = new MatchServer(port);
        server.http.start();
        return server;
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Ends the streams and stops the server. */
    public void stop() {
        stopped = true;
        for (StreamClient client : streams) {
            client.events.offer(CLOSE);
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** A live session cookie value, as a login in the web pages would leave in the WebView. */
    public String issueSession() {
        String token = token(24);
        sessions.add(token);
        return token;
    }

    /** How many JPEG frames POST /infer/frame has received. */
    public int frameCount() {
        return frames.get();
    }

    public int refreshCount() {
        return refreshes.get();
    }

    public int streamClients(String court) {
        int count = 0;
        for (StreamClient client : streams) {
            if (client.court.equals(court)) {
                count++;
            }
        }
        return count;
    }

    public JsonObject courtState(String court) {
        return courtStates.get(court);
    }

    public List<JsonObject> logEntries() {
        synchronized (logEntries) {
            return new ArrayList<>(logEntries);
        }
    }

    /** The orientation or battery reports received, oldest first. */
    public List<JsonObject> reports(String kind) {
        List<JsonObject> received = reports.getOrDefault(kind, Collections.emptyList());
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The court's board reports its orientation and the left/right flip it decided. */
    public void boardFlip(String court, boolean flip, double axis) {
        Map<String, JsonElement> report = new LinkedHashMap<>();
        report.put("court", JsonElementKt.JsonPrimitive(court));
        report.put("clientId", JsonElementKt.JsonPrimitive("board-" + court));
        report.put("source", JsonElementKt.JsonPrimitive("board"));
        report.put("axis", JsonElementKt.JsonPrimitive(axis));
        report.put("flip", JsonElementKt.JsonPrimitive(flip));
        relay("orientation", court, "board-" + court, new JsonObject(report));
    }

    /**
     * Another device asks to log in with the court's account: a pending request with a new id and
     * user code, decided by approve/deny before ttlMs has passed, sent to the court's stream clients.
     */
    public LoginRequest requestLogin(String court, String deviceName, long ttlMs) {
        LoginRequest request = new LoginRequest("req-" + token(8), token(8), deviceName, System.currentTimeMillis() + ttlMs);
        logins.put(request.id, new PendingLogin(request));
        Map<String, JsonElement> data = new LinkedHashMap<>();
        data.put("id", JsonElementKt.JsonPrimitive(request.id));
        data.put("code", JsonElementKt.JsonPrimitive(request.code));
        data.put("deviceName", JsonElementKt.JsonPrimitive(deviceName));
        data.put("deadlineMs", JsonElementKt.JsonPrimitive(request.deadlineMs));
        String event = event("login-request", new JsonObject(data));
        for (StreamClient client : streams) {
            if (client.court.equals(court)) {
                client.events.offer(event);
            }
        }
        return request;
    }

    /** "approved", "denied", or null while the request is pending or unknown. */
    public String decision(String requestId) {
        PendingLogin login = logins.get(requestId);
        return login == null ? null : login.decision;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            switch (route) {
                case "POST /v1/auth/session/refresh":
                    refresh(exchange);
                    return;
                case "POST /v1/clientlog":
                    clientLog(exchange);
                    return;
                case "GET /health":
                case "GET /infer/stream":
                case "POST /infer/sync":
                case "POST /infer/frame":
                case "POST /v1/device_auth/approve":
                case "POST /v1/device_auth/deny":
                case "POST /infer/orientation":
                case "POST /infer/battery":
                    break;
                default:
                    send(exchange, 404, message("没有这个接口：" + route));
                    return;
            }
            // The inference service's own paths need the session cookie; the posts that the app
            // sends through its service origin (sync, device auth) carry none of its cookies.
            String rt = cookie(exchange, "rt");
            boolean serviceOrigin = route.equals("POST /infer/sync") || route.startsWith("POST /v1/device_auth/")
                    || route.equals("POST /infer/orientation") || route.equals("POST /infer/battery");
            if (!serviceOrigin && (rt == null || !sessions.contains(rt))) {
                send(exchange, 401, message("会话已失效，请刷新"));
                return;
            }
            switch (route) {
                case "GET /health":
                    send(exchange, 200, object("status", JsonElementKt.JsonPrimitive("ok")));
                    break;
                case "GET /infer/stream":
                    stream(exchange);
                    break;
                case "POST /infer/sync":
                    sync(exchange);
                    break;
                case "POST /infer/frame":
                    frame(exchange);
                    break;
                case "POST /infer/orientation":
                case "POST /infer/battery":
                    report(exchange, route.substring("POST /infer/".length()));
                    break;
                default:
                    decide(exchange, route.endsWith("/approve"));
                    break;
            }
        } catch (RuntimeException e) {
            send(exchange, 500, message("服务器内部错误：" + e));
        } finally {
            exchange.close();
        }
    }

    private void refresh(HttpExchange exchange) throws IOException {
        String rt = cookie(exchange, "rt");
        // Each refresh cookie is good for one refresh: a used one coming back is a replay.
        if (rt != null && !sessions.remove(rt)) {
            send(exchange, 401, message("刷新凭证无效或已被使用"));
            return;
        }
        String token = issueSession();
        refreshes.incrementAndGet();
        exchange.getResponseHeaders().add("Set-Cookie", "rt=" + token + "; Path=/; HttpOnly; Secure");
        send(exchange, 200, object("ok", JsonElementKt.JsonPrimitive(true)));
    }

    private void stream(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String court = query.get("court");
        String clientId = query.get("clientId");
        if (court == null || court.isEmpty() || clientId == null || clientId.isEmpty()) {
            send(exchange, 400, message("缺少 court 或 clientId"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        StreamClient client = new StreamClient(court, clientId);
        JsonObject latest = courtStates.get(court);
        if (latest != null && !clientId.equals(string(latest, "clientId"))) {
            client.events.offer(event("sync", latest));
        }
        streams.add(client);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(": connected\n\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (!stopped) {
                String next = client.events.poll(HEARTBEAT_MS, TimeUnit.MILLISECONDS);
                if (CLOSE.equals(next)) {
                    break;
                }
                out.write((next == null ? ": heartbeat\n\n" : next).getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // The client went away or the server stops.
        } finally {
            streams.remove(client);
        }
    }

    private void sync(HttpExchange exchange) throws IOException {
        JsonObject message = parseObject(exchange.getRequestBody().readAllBytes());
        String court = message == null ? null : string(message, "court");
        String from = message == null ? null : string(message, "clientId");
        if (court == null || from == null) {
            send(exchange, 400, message("sync 消息须是带 court 和 clientId 的 JSON 对象"));
            return;
        }
        String to = string(message, "toClientId");
        courtStates.put(court, message);
        String event = event("sync", message);
        int relayed = 0;
        for (StreamClient client : streams) {
            if (client.court.equals(court) && !client.clientId.equals(from) && (to == null || client.clientId.equals(to))) {
                client.events.offer(event);
                relayed++;
            }
        }
        send(exchange, 200, object("relayed", JsonElementKt.JsonPrimitive(relayed)));
    }

    private void report(HttpExchange exchange, String kind) throws IOException {
        JsonObject report = parseObject(exchange.getRequestBody().readAllBytes());
        String court = report == null ? null : string(report, "court");
        String from = report == null ? null : string(report, "clientId");
        if (court == null || from == null) {
            send(exchange, 400, message("上报须是带 court 和 clientId 的 JSON 对象"));
            return;
        }
        send(exchange, 200, object("relayed", JsonElementKt.JsonPrimitive(relay(kind, court, from, report))));
    }

    /** Keeps a report and sends it to the court's stream clients other than its sender. */
    private int relay(String kind, String court, String from, JsonObject report) {
        List<JsonObject> received = reports.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
        received.add(report);
        String event = event(kind, report);
        int relayed = 0;
        for (StreamClient client : streams) {
            if (client.court.equals(court) && !client.clientId.equals(from)) {
                client.events.offer(event);
                relayed++;
            }
        }
        return relayed;
    }

    private void frame(HttpExchange exchange) throws IOException {
        byte[] jpeg = exchange.getRequestBody().readAllBytes();
        if (jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            send(exchange, 400, message("帧不是 JPEG 图像"));
            return;
        }
        Map<String, JsonElement> scene = new LinkedHashMap<>();
        scene.put("frameIndex", JsonElementKt.JsonPrimitive(frames.getAndIncrement()));
        scene.put("probs", new JsonArray(Collections.emptyList()));
        scene.put("sceneClass", JsonNull.INSTANCE);
        send(exchange, 200, object("scene", new JsonObject(scene)));
    }

    private void decide(HttpExchange exchange, boolean approve) throws IOException {
        JsonObject body = parseObject(exchange.getRequestBody().readAllBytes());
        String key = body == null ? null : string(body, approve ? "userCode" : "requestId");
        PendingLogin login = null;
        for (PendingLogin candidate : logins.values()) {
            if (key != null && key.equals(approve ? candidate.request.code : candidate.request.id)) {
                login = candidate;
            }
        }
        if (login == null) {
            send(exchange, 404, message(approve ? "授权码无效" : "没有这个登录请求"));
            return;
        }
        synchronized (login) {
            if (login.decision != null) {
                send(exchange, 409, message("这个登录请求已经处理过了"));
                return;
            }
            // A late denial is harmless (the card rejects at the deadline); a late approval is not.
            if (approve && System.currentTimeMillis() > login.request.deadlineMs) {
                send(exchange, 410, message("登录请求已过期"));
                return;
            }
            login.decision = approve ? "approved" : "denied";
        }
        send(exchange, 200, object("decision", JsonElementKt.JsonPrimitive(login.decision)));
    }

    private void clientLog(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > MAX_LOG_BYTES) {
            send(exchange, 413, message("日志批次超过 48 KiB"));
            return;
        }
        JsonObject batch = parseObject(body);
        JsonElement entries = batch == null ? null : batch.get("entries");
        if (!(entries instanceof JsonArray) || !"1".equals(string(batch, "v"))) {
            send(exchange, 400, message("日志批次须是 {v:1, entries:[...]}"));
            return;
        }
        List<JsonObject> accepted = new ArrayList<>();
        for (JsonElement entry : (JsonArray) entries) {
            if (!(entry instanceof JsonObject) || string((JsonObject) entry, "lv") == null || string((JsonObject) entry, "m") == null) {
                send(exchange, 400, message("日志条目须有 lv 和 m"));
                return;
            }
            accepted.add((JsonObject) entry);
        }
        if (accepted.size() > MAX_LOG_ENTRIES) {
            send(exchange, 413, message("日志批次超过 50 条"));
            return;
        }
        logEntries.addAll(accepted);
        send(exchange, 200, object("accepted", JsonElementKt.JsonPrimitive(accepted.size())));
    }

    private String token(int length) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
        }
        return token.toString();
    }

    private static String event(String name, JsonElement data) {
        return "event: " + name + "\ndata: " + data + "\n\n";
    }

    private static JsonObject object(String key, JsonElement value) {
        return new JsonObject(Collections.singletonMap(key, value));
    }

    private static JsonObject message(String text) {
        return object("message", JsonElementKt.JsonPrimitive(text));
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static JsonObject parseObject(byte[] body) {
        try {
            JsonElement element = Json.Default.parseToJsonElement(new String(body, StandardCharsets.UTF_8));
            return element instanceof JsonObject ? (JsonObject) element : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value instanceof JsonPrimitive && !(value instanceof JsonNull) ? ((JsonPrimitive) value).getContent() : null;
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] parts = pair.trim().split("=", 2);
                    if (parts.length == 2 && parts[0].equals(name)) {
                        return parts[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static final class StreamClient {
        final String court;
        final String clientId;
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        StreamClient(String court, String clientId) {
            this.court = court;
            this.clientId = clientId;
        }
    }

    private static final class PendingLogin {
        final LoginRequest request;
        volatile String decision;

        PendingLogin(LoginRequest request) {
            this.request = request;
        }
    }
}
