// Stand-in for the app's own backend (the api.*.example hosts of ApiCaller, ApiV2..V5, ContentApi, ZendeskApi): a local HTTP server on 127.0.0.1.
package backend;

import co.gallara.apimodule.ServerHost;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The backend stand-in. It routes each request by method and path ("POST /api/v3/on_board/login",
 * path segments in braces match anything) to a handler, which answers from what was sent and from
 * the in-memory {@link Store} (seeded from stubs/backend/seed.json). Answers use the app's envelope
 * (BaseResponse): {"data": ...} on success, {"error_code": ..., "response": message} on an error.
 *
 * <p>{@link #start()} listens on 127.0.0.1 and sets the system property {@link ServerHost#PROPERTY},
 * which points every backend host the app names at this server. The routes come from
 * {@link Routes}, which lists every routes class.
 */
public final class BackendStandIn {

    /** Answers one request. */
    public interface Handler {
        MockResponse handle(Call call, Store store);
    }

    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Store store;

    private BackendStandIn(Store store) {
        this.store = store;
    }

    /**
     * On a device Retrofit hands a Callback's answer to the main thread (it sees the VM "Dalvik");
     * on Robolectric's JVM it would call back on OkHttp's thread. Retrofit decides once, when its
     * Platform loads: this loads it as on a device (OkHttp keeps its JVM platform).
     */
    public static void callBackOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        okhttp3.internal.platform.Platform.Companion.get();
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, BackendStandIn.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * The port of the last stand-in: a later one (the next test) takes it again when it is free, so
     * that the app's long-lived API clients (singletons that keep the base URL they were built
     * with) still reach the backend, as on a device whose server never moves.
     */
    private static int lastPort;

    /** The time a test's own call let pass ({@link #passTime}); each stand-in starts with none. */
    private static long passed;

    /** The stand-in's clock (its records' times, a question's expiry): now, moved on by what a test let pass. */
    static long now() {
        return System.currentTimeMillis() + passed;
    }

    /** A test lets the given time pass on the stand-in's clock. */
    public void passTime(long millis) {
        passed += millis;
    }

    /** Starts a stand-in with the seed data and every routes class's routes, and points the app at it. */
    public static BackendStandIn start() {
        callBackOnMainThread();
        passed = 0;
        BackendStandIn standIn = new BackendStandIn(new Store(Store.readSeed()));
        Routes.registerAll(standIn);
        try {
            standIn.server.setDispatcher(standIn.dispatcher());
            InetAddress local = InetAddress.getByName("127.0.0.1");
            if (lastPort == 0) {
                // A free port, taken by number so that the server binds it reusably.
                try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, local)) {
                    lastPort = free.getLocalPort();
                }
            }
            standIn.server.start(local, lastPort);
        } catch (IOException e) {
            if (lastPort == 0) throw new IllegalStateException("backend stand-in did not start", e);
            lastPort = 0;
            return start();
        }
        System.setProperty(ServerHost.PROPERTY, standIn.url());
        return standIn;
    }

    /** The server's address, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return server.url("/").toString();
    }

    public Store store() {
        return store;
    }

    /** Adds a route: method ("GET", "POST" ...) and path, e.g. "/api/v2/users/{user_id}". */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Stops the server and unsets the host setting. */
    public void shutdown() {
        System.clearProperty(ServerHost.PROPERTY);
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    private Dispatcher dispatcher() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String method = request.getMethod();
                String[] segments = url.encodedPath().split("/");
                for (Map.Entry<String, Handler> route : routes.entrySet()) {
                    String[] key = route.getKey().split(" ", 2);
                    Map<String, String> pathParams = match(key[1].split("/"), segments);
                    if (key[0].equals(method) && pathParams != null) {
                        synchronized (store) {
                            // Questions whose time ran out meanwhile expire before anything reads them.
                            AskingRoutes.expire(store);
                            // No kept-alive connections: a later test's stand-in takes the same
                            // port, and a pooled connection to this one would be stale then.
                            MockResponse answer = route.getValue().handle(new Call(request, pathParams), store);
                            // Wakes the real-time long polls that wait on the store (ChatRoutes.subscribe).
                            store.notifyAll();
                            return answer.setHeader("Connection", "close");
                        }
                    }
                }
                return error(404, "404", "No such endpoint: " + method + " " + url.encodedPath());
            }
        };
    }

    private static Map<String, String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return params;
    }

    /** A success answer: {"data": data}. */
    public static MockResponse ok(Object data) {
        JsonObject body = new JsonObject();
        body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(200, body);
    }

    /** An error answer: the HTTP status, the app's error code and the message the app shows. */
    public static MockResponse error(int status, String errorCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", errorCode);
        body.addProperty("response", message);
        return json(status, body);
    }

    private static MockResponse json(int status, JsonObject body) {
        // Each answer closes its connection: the app builds a client per call and must not reuse
        // a connection that a stand-in of an earlier test (or an idle close) left behind.
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Connection", "close")
                .setBody(body.toString());
    }

    /** One request: its path parameters, query and body fields (form or JSON), and sender token. */
    public static final class Call {
        public final RecordedRequest request;
        public final Map<String, String> pathParams;
        public final JsonObject params = new JsonObject();
        /** The request body as sent (e.g. a multipart form). */
        public final String body;

        Call(RecordedRequest request, Map<String, String> pathParams) {
            this.request = request;
            this.pathParams = pathParams;
            HttpUrl url = request.getRequestUrl();
            for (String name : url.queryParameterNames()) params.addProperty(name, url.queryParameter(name));
            String body = request.getBody().readUtf8();
            this.body = body;
            String type = request.getHeader("Content-Type");
            if (type != null && type.contains("json") && !body.isEmpty()) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            } else if (type != null && type.contains("form-urlencoded")) {
                for (String pair : body.split("&")) {
                    if (pair.isEmpty()) continue;
                    String[] kv = pair.split("=", 2);
                    params.addProperty(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            } else if (type != null && type.contains("multipart/form-data")) {
                // Text parts become fields; a file part's field holds its file name.
                java.util.regex.Matcher part = java.util.regex.Pattern.compile(
                        "name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?[^\n]*\r?\n(?:[^\r\n]+\r?\n)*\r?\n(.*?)\r?\n--",
                        java.util.regex.Pattern.DOTALL).matcher(body);
                while (part.find()) params.addProperty(part.group(1), part.group(2) != null ? part.group(2) : part.group(3));
            }
        }

        /** A query, form or JSON field as text, or null when it was not sent. */
        public String param(String name) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** Every value of a repeated query field (such as "statuses[]"), in the order sent. */
        public List<String> values(String name) {
            return request.getRequestUrl().queryParameterValues(name);
        }

        /** The token of the "Gallara-Authorization: Bearer ..." header, or null. */
        public String token() {
            String auth = request.getHeader("Gallara-Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** The in-memory data: named tables of JSON records, first filled from the seed file. */
    public static final class Store {
        private final Map<String, List<JsonObject>> tables = new HashMap<>();
        private int nextId = 1000;

        Store(JsonObject seed) {
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                List<JsonObject> rows = table(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            }
        }

        public List<JsonObject> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        /** The first record of the table whose field equals value (compared as text), or null. */
        public JsonObject find(String table, String field, String value) {
            if (value == null) return null;
            for (JsonObject row : table(table)) {
                JsonElement v = row.get(field);
                if (v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(value)) return row;
            }
            return null;
        }

        /** Stores the record with a new "id" and returns it. */
        public JsonObject insert(String table, JsonObject row) {
            row.addProperty("id", nextId++);
            table(table).add(row);
            return row;
        }

        public JsonArray all(String table) {
            JsonArray array = new JsonArray();
            table(table).forEach(array::add);
            return array;
        }

        /** Reads stubs/backend/seed.json (or the file named by the property "gallara.seed"). */
        static JsonObject readSeed() {
            File file = new File(System.getProperty("gallara.seed", "stubs/backend/seed.json"));
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in: no seed file at " + file.getAbsolutePath(), e);
            }
        }
    }
}
