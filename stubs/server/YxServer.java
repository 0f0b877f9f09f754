/*
 * Stand-in for the app's own HTTP server, which cannot be had here. It listens on loopback only,
 * keeps its data in memory (loaded from server/data.json), and computes every answer from the
 * request and that data, wrapped as the app's BaseBean: {success, code, message, result}.
 * Start it, then point the app at it with the system properties that ServerUrls reads.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class YxServer {

    public static final int OK = 10001;
    public static final int SERVER_ERROR = 10002;
    public static final int LOGIN_REQUIRED = 10003;
    public static final int TOKEN_EXPIRED = 10004;

    /** One endpoint: computes the result from the request, or throws Failure. */
    public interface Endpoint {
        Object handle(Request request) throws Failure;
    }

    /** An answer with success false. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A result that the app reads from the answer's message, not from its result. */
    public static class Message {
        final String text;

        public Message(String text) {
            this.text = text;
        }
    }

    /** What a handler sees of one HTTP request. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String body = "";
        public String token;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public JsonElement json() {
            return JsonParser.parseString(body.isEmpty() ? "{}" : body);
        }
    }

    final Gson gson = new Gson();
    final JsonObject data;
    final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;
    final ChatSocket chat;

    public YxServer() throws IOException {
        try (InputStream in = YxServer.class.getResourceAsStream("/server/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        new StartEndpoints(this).register();
        new AccountEndpoints(this).register();
        new HomeEndpoints(this).register();
        new OrderEndpoints(this).register();
        new StoreEndpoints(this).register();
        new WalletEndpoints(this).register();
        new ProductManageEndpoints(this).register();
        new MerchantOrderEndpoints(this).register();
        new MerchantIncomeEndpoints(this).register();
        new GroupEndpoints(this).register();
        new SocialEndpoints(this).register();
        new ChatEndpoints(this).register();
        chat = new ChatSocket(this);
        new MerchantEndpoints(this).register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/yxFront/", this::serve);
        http.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/yxFront/";
    }

    public String getWebSocketUrl() {
        return chat.getUrl();
    }

    public void stop() {
        http.stop(0);
        chat.close();
    }

    /** The data set's collection of that name. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The user that the request's token belongs to, or null. */
    public JsonObject user(Request request) {
        if (request.token == null) {
            return null;
        }
        for (JsonElement session : table("sessions")) {
            if (request.token.equals(session.getAsJsonObject().get("token").getAsString())) {
                return find("users", "userId", session.getAsJsonObject().get("userId").getAsString());
            }
        }
        return null;
    }

    /** A refusal with the server-error code. */
    public static Failure fail(String message) {
        return new Failure(SERVER_ERROR, message);
    }

    /** The time now, as the data set writes times. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The store of that id, when the signed-in user owns it. */
    public JsonObject ownStore(Request request, String storeId) throws Failure {
        JsonObject user = requireUser(request);
        JsonObject store = storeId == null ? null : find("stores", "storeId", storeId);
        if (store == null) {
            throw fail("店铺不存在");
        }
        if (!store.get("storeUserId").equals(user.get("userId"))) {
            throw fail("无权操作该店铺");
        }
        return store;
    }

    public JsonObject requireUser(Request request) throws Failure {
        JsonObject user = user(request);
        if (user == null) {
            throw request.token == null ? new Failure(LOGIN_REQUIRED, "请先登录") : new Failure(TOKEN_EXPIRED, "Token失效，请重新登录");
        }
        return user;
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A page of rows as the app reads it: {records: [...]}; pageNo counts from 1. */
    public JsonObject page(JsonArray rows, Request request) {
        int size = Math.max(1, request.intParam("pageSize", 10));
        int from = (Math.max(1, request.intParam("pageNo", 1)) - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            records.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/yxFront/".length());
        Request request = new Request(exchange.getRequestMethod(), path);
        request.token = exchange.getRequestHeaders().getFirst("X-Access-Token");
        readQuery(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(body, StandardCharsets.UTF_8), request.params);
        } else {
            request.body = new String(body, StandardCharsets.UTF_8);
        }
        JsonObject answer = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
                if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                    endpoint = e.getValue();
                }
            }
        }
        int status = 200;
        byte[] file = null;
        if (endpoint == null) {
            status = 404;
            answer.addProperty("success", false);
            answer.addProperty("code", SERVER_ERROR);
            answer.addProperty("message", "no such path: " + path);
        } else {
            try {
                Object result;
                synchronized (this) {
                    result = endpoint.handle(request);
                }
                // a file (e.g. an app package) goes out as it is
                file = result instanceof byte[] ? (byte[]) result : null;
                answer.addProperty("success", true);
                answer.addProperty("code", OK);
                answer.addProperty("message", result instanceof Message ? ((Message) result).text : "操作成功");
                answer.add("result", result instanceof Message ? null : gson.toJsonTree(result));
            } catch (Failure f) {
                answer.addProperty("success", false);
                answer.addProperty("code", f.code);
                answer.addProperty("message", f.getMessage());
            }
        }
        byte[] out = file != null ? file : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static void readQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
