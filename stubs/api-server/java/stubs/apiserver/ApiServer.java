// Stand-in for the app's REST backend, which can't be had here: a small HTTP server on 127.0.0.1
// that keeps its data in memory, loaded from stubs/api-server/seed.json, and answers the
// endpoints the app calls under /webapi/api/. Point the app at it with the system property
// "foodmandu.api.host" (see ApiClient).
package stubs.apiserver;

import com.google.gson.Gson;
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
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    private static final String ROOT = "/webapi/api/";
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final HttpServer server;
    /** Issued access tokens and whom they belong to ("guest" for a guest session). */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Push tokens registered, by access token. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    public ApiServer(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ROOT, this::handle);
    }

    /** Starts the stand-in with the seed in stubs/api-server and returns its base address. */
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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String method = exchange.getRequestMethod();
        try {
            if (method.equals("POST") && path.equals("token")) {
                token(exchange, form(body));
                return;
            }
            String user = sessions.get(bearer(exchange));
            if (user == null) {
                send(exchange, 401, message("Authorization has been denied for this request."));
                return;
            }
            switch (method + " " + path) {
                case "POST v2/Customer/RegisterPushToken":
                    pushTokens.put(bearer(exchange), JsonParser.parseString(body).getAsJsonObject().get("Token").getAsString());
                    send(exchange, 200, message("Token registered."));
                    return;
                case "GET General/HomePageLayoutV2":
                    JsonObject home = new JsonObject();
                    home.add("layouts", seed.get("homeLayouts"));
                    send(exchange, 200, home);
                    return;
                default:
                    send(exchange, 404, message("No such endpoint: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, message(String.valueOf(e.getMessage())));
        }
    }

    /** OAuth token endpoint: a guest session for a known client. */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject clients = seed.getAsJsonObject("clients");
        String clientId = form.getOrDefault("client_id", "");
        if (!clients.has(clientId) || !clients.get(clientId).getAsString().equals(form.get("client_secret"))) {
            send(exchange, 400, error("invalid_client", "The client is not known."));
            return;
        }
        if (!"client_credentials".equals(form.get("grant_type"))) {
            send(exchange, 400, error("unsupported_grant_type", "The grant type is not supported."));
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        sessions.put(accessToken, "guest");
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", 86400);
        send(exchange, 200, answer);
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? "" : header.replaceFirst("(?i)^bearer ", "");
    }

    private static Map<String, String> form(String body) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                values.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    private static JsonObject error(String code, String description) {
        JsonObject json = new JsonObject();
        json.addProperty("error", code);
        json.addProperty("error_description", description);
        return json;
    }

    private void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
