// Stand-in for the app's REST backend, which can't be had here: a small HTTP server on 127.0.0.1
// that keeps its data in memory, loaded from stubs/api-server/seed.json, and answers the
// endpoints the app calls under /webapi/api/. Point the app at it with the system property
// "foodmandu.api.host" (see ApiClient). Each area's endpoints live in their own class, which
// registers them in the constructor below.
package stubs.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    private static final String ROOT = "/webapi/api/";

    /** One endpoint: answers a request; the session's user is known unless the route is open. */
    public interface Handler {
        void handle(Request request) throws IOException;
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> openRoutes = new LinkedHashMap<>();
    /** The seed data, changed in place as requests change it. */
    public final JsonObject data;
    /** Issued access tokens and whom they belong to ("guest" for a guest session). */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    public ApiServer(Path seedFile) throws IOException {
        data = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ROOT, this::dispatch);
        AuthApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        VendorApi.register(this);
        StoreApi.register(this);
        RestaurantApi.register(this);
        SearchApi.register(this);
        OrdersApi.register(this);
        CartApi.register(this);
        CheckoutApi.register(this);
        GamesApi.register(this);
        AddressApi.register(this);
        ActiveOrdersApi.register(this);
        AppInfoApi.register(this);
        BranchApi.register(this, server);
    }

    /** Starts the stand-in with the seed in stubs/api-server. */
    public static ApiServer startDefault() throws IOException {
        ApiServer apiServer = new ApiServer(Path.of("stubs/api-server/seed.json"));
        apiServer.server.start();
        return apiServer;
    }

    /** The address to give to "foodmandu.api.host". */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** An endpoint that needs a session token. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** An endpoint that any caller may use. */
    public void openRoute(String method, String path, Handler handler) {
        openRoutes.put(method + " " + path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(ROOT.length());
        Request request = new Request(exchange);
        try {
            Handler open = openRoutes.get(key);
            if (open != null) {
                open.handle(request);
                return;
            }
            Handler handler = routes.get(key);
            if (handler == null) {
                request.send(404, message("No such endpoint: " + key));
            } else if (request.user == null) {
                request.send(401, message("Authorization has been denied for this request."));
            } else {
                handler.handle(request);
            }
        } catch (RuntimeException e) {
            request.send(400, message(String.valueOf(e.getMessage())));
        }
    }

    public static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    /** One request: its query, form or JSON body, the session's token and user, and the answer. */
    public final class Request {
        private final HttpExchange exchange;
        public final String body;
        public final String token;
        public final String user;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            token = header == null ? "" : header.replaceFirst("(?i)^bearer ", "");
            user = sessions.get(token);
        }

        public Map<String, String> query() {
            return decode(exchange.getRequestURI().getRawQuery());
        }

        public Map<String, String> form() {
            return decode(body);
        }

        public JsonElement json() {
            return JsonParser.parseString(body);
        }

        public void send(int status, JsonElement json) throws IOException {
            byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        Map<String, String> decode(String text) {
            Map<String, String> values = new LinkedHashMap<>();
            if (text == null) return values;
            for (String pair : text.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
                }
            }
            return values;
        }
    }
}
