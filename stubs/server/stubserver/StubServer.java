/*
 * Stand-in for the app's backend (which can't be had here): a small HTTP server on 127.0.0.1, started in-process by
 * the tests and by the start command. It answers the TGApi paths (BASE_URL + "api/...", "XueXi/Learn") and the
 * TGAPIService gateway (API_URL + "APIService.aspx/?method=...&v=...&req=<json>", GET or form POST), computing every
 * answer from its data files (stubs/data/*.json) and from what the app sent (accounts, SMS codes, answers, ...).
 * The app is pointed at it by the system property "tg.server" that http/TGConsts reads.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    /** One request as the handlers see it. */
    public static final class Call {
        public final String httpMethod;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;
        /** The gateway's "req" JSON (empty object for TGApi paths). */
        public final JsonObject req;
        public final Users.User user;

        Call(String httpMethod, String path, Map<String, String> query, byte[] body, JsonObject req, Users.User user) {
            this.httpMethod = httpMethod;
            this.path = path;
            this.query = query;
            this.body = body;
            this.req = req;
            this.user = user;
        }

        public String q(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        public int qInt(String name, int def) {
            String v = q(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String r(String name) {
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue().getAsString();
            }
            return null;
        }

        public int rInt(String name, int def) {
            String v = r(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonObject bodyJson() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Answers one call with a JSON value (or a {@link Raw} file body). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A non-JSON answer: a file or bytes with their content type. */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StubServer instance;

    public final Data data;
    public final Users users;
    /** Every call received, "GET api/config" or "NewApp.GetAppPeiZhi", for tests to read. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** Calls received and not answered yet, for tests to wait on. */
    public final AtomicInteger answering = new AtomicInteger();
    private final HttpServer http;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> gateway = new HashMap<>();
    private final String base;

    private StubServer() throws IOException {
        data = new Data(new File(System.getProperty("stub.data", "stubs/data")));
        users = new Users(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        StartApi.register(this);
        AccountApi.register(this);
        OrderApi.register(this);
        CourseApi.register(this);
        VideoApi.register(this);
        LiveApi.register(this);
        QuestionApi.register(this);
        MockApi.register(this);
        WrongApi.register(this);
        ProblemApi.register(this);
    }

    /** Starts the server once per process and points the app at it (system property "tg.server"). */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) instance = new StubServer();
        System.setProperty("tg.server", instance.base);
        return instance;
    }

    public String baseUrl() {
        return base;
    }

    /** The data file's first account (tests and the start command log in with it). */
    public String firstUserPhone() {
        return data.arr("users").get(0).getAsJsonObject().get("phone").getAsString();
    }

    public String firstUserPassword() {
        return data.arr("users").get(0).getAsJsonObject().get("password").getAsString();
    }

    /** Registers a TGApi path, e.g. api("GET", "api/config", h); httpMethod "*" answers any. */
    public void api(String httpMethod, String path, Handler handler) {
        api.put(httpMethod + " " + path.toLowerCase(), handler);
    }

    /** Registers a gateway method string, e.g. gateway("NewApp.GetAppPeiZhi", h). */
    public void gateway(String method, Handler handler) {
        gateway.put(method.toLowerCase(), handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            Users.User user = users.byKey(ex.getRequestHeaders().getFirst("UserAuthKey"));
            Object answer;
            String lower = path.toLowerCase();
            if (lower.endsWith("apiservice.aspx")) {
                String method = query.getOrDefault("method", "");
                String reqText = query.get("req");
                JsonObject req = reqText == null || reqText.isEmpty() ? new JsonObject()
                        : JsonParser.parseString(reqText).getAsJsonObject();
                if (user == null && req.has("UserAuthKey") && !req.get("UserAuthKey").isJsonNull()) {
                    user = users.byKey(req.get("UserAuthKey").getAsString());
                }
                log.add(method);
                Handler h = gateway.get(method.toLowerCase());
                Call call = new Call(ex.getRequestMethod(), path, query, body, req, user);
                call.headers.put("UserAuthKey", ex.getRequestHeaders().getFirst("UserAuthKey"));
                answer = h == null ? notFound("unknown method " + method) : h.handle(call);
            } else if (lower.startsWith("files/")) {
                File f = data.file(path.substring("files/".length()));
                answer = f == null ? null : new Raw(Files.readAllBytes(f.toPath()), contentType(f.getName()));
            } else {
                log.add(ex.getRequestMethod() + " " + path);
                Handler h = api.get(ex.getRequestMethod() + " " + lower);
                if (h == null) h = api.get("* " + lower);
                Call call = new Call(ex.getRequestMethod(), path, query, body, new JsonObject(), user);
                call.headers.put("UserAuthKey", ex.getRequestHeaders().getFirst("UserAuthKey"));
                answer = h == null ? notFound("unknown path " + path) : h.handle(call);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Raw) {
                send(ex, 200, ((Raw) answer).type, ((Raw) answer).bytes);
            } else {
                String json = answer instanceof String ? (String) answer : GSON.toJson(answer);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            answering.decrementAndGet();
        }
    }

    private static Object notFound(String what) {
        System.err.println("stub server: " + what);
        return null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
