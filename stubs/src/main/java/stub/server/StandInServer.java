// Stand-in for the app's server, which cannot be had: a small HTTP server on 127.0.0.1 (JDK
// HttpServer) answering the paths that the app's jobs call, from an in-memory store loaded from
// stub/seed.json. Every answer is the envelope the app's models read: code ("0" on success),
// message and data. Each area's routes are registered by its own *Routes class.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** Answers one call: returns the envelope's data, or throws {@link Fail}. */
    public interface Route {
        Object answer(Call call);
    }

    /** A non-"0" answer: the code and the message that the app shows. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the envelope (services outside the gateway, e.g. AMap). */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** One request: its path below the gateway, query and body values, and the caller's token. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        /** A body that is a JSON array (e.g. a list of goods), else empty. */
        public final JsonArray list;
        public final String token;
        public final Store store;

        Call(String method, String path, Map<String, String> query, JsonObject body, JsonArray list, String token, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.list = list;
            this.token = token;
            this.store = store;
        }

        /** A value from the query or the body, or null. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        public String param(String name, String orElse) {
            String value = param(name);
            return value == null || value.isEmpty() ? orElse : value;
        }

        public int intParam(String name, int orElse) {
            String value = param(name);
            return value == null || value.isEmpty() ? orElse : (int) Double.parseDouble(value);
        }

        /** The customer whose token came with the call; fails as the server does for a lost login. */
        public JsonObject customer() {
            JsonObject customer = store.customerByToken(token);
            if (customer == null) {
                throw new Fail(Fails.LOGIN_LOST, "登录已失效，请重新登录");
            }
            return customer;
        }
    }

    private static StandInServer running;

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private Store store = Store.seeded();

    /** The server of this JVM, started on first use. */
    public static synchronized StandInServer get() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        AppRoutes.register(this);
        http.start();
    }

    /** The address to give the app as its base_url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** Back to the seed data, as before any call. */
    public void reset() {
        store = Store.seeded();
    }

    /**
     * Registers a route for a path below the gateway, e.g. "store-api/customer/customerToken"; a
     * path ending in "/*" answers any last segment that has no route of its own.
     */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(gateway/)?", "");
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String text = read(exchange.getRequestBody());
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (text.startsWith("{")) {
            body = JsonParser.parseString(text).getAsJsonObject();
        } else if (text.startsWith("[")) {
            list = JsonParser.parseString(text).getAsJsonArray();
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(text).forEach(body::addProperty);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Route route = routes.get(path);
        if (route == null) {
            // 路径末段是参数的接口（如 customer/level/{customerId}）以 "…/*" 登记
            route = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
        }
        int status = 200;
        if (route == null) {
            status = 404;
            envelope.put("code", "404");
            envelope.put("message", "no route " + path);
        } else {
            try {
                Call call = new Call(exchange.getRequestMethod(), path, query, body, list,
                        exchange.getRequestHeaders().getFirst("token"), store);
                Object data;
                synchronized (this) {
                    data = route.answer(call);
                }
                if (data instanceof Raw) {
                    send(exchange, 200, ((Raw) data).body);
                    return;
                }
                envelope.put("code", "0");
                envelope.put("message", "成功");
                envelope.put("data", data);
            } catch (Fail fail) {
                envelope.put("code", fail.code);
                envelope.put("message", fail.getMessage());
            }
        }
        envelope.put("msg", envelope.get("message"));
        send(exchange, status, envelope);
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // 同名参数（如 idList=1&idList=2）以逗号连起
                values.merge(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"), (a, b) -> a + "," + b);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }
}
