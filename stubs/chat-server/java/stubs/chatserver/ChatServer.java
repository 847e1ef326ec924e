// Stand-in for the chat SDK's backend, which can't be had here: a small HTTP and WebSocket server
// on 127.0.0.1 that keeps its data in memory, loaded from stubs/chat-server/seed.json, and answers
// the endpoints the SDK calls under /api/ (REST) and /api/socket (WebSocket). Point the SDK at it
// with the system property "synevik.api.host". Each area's endpoints live in their own class, which
// registers them in the constructor below.
package stubs.chatserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ChatServer {
    private static final String ROOT = "/api/";

    /** One endpoint: answers a request; the device is known unless the route is open. */
    public interface Handler {
        void handle(Request request) throws IOException;
    }

    /** A signed-in device: its organization and the customer it speaks for. */
    public static final class Device {
        public final String organization;
        public final int id;
        public volatile int customerId;
        public volatile String refreshToken;

        Device(String organization, int id, int customerId) {
            this.organization = organization;
            this.id = id;
            this.customerId = customerId;
        }
    }

    private final Gson gson = new Gson();
    private final ServerSocket serverSocket;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> openRoutes = new LinkedHashMap<>();
    /** The seed data, changed in place as requests change it (guard with synchronized (data)). */
    public final JsonObject data;
    /** Issued access tokens and the device each belongs to. */
    public final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** Open sockets and the device each belongs to. */
    final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** What the sockets sent (typing events), newest last. */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();

    public ChatServer(Path seedFile) throws IOException {
        data = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        AuthRoutes.register(this);
        ChatRoutes.register(this);
        ChatUiRoutes.register(this);
        KbRoutes.register(this);
    }

    /** Starts the stand-in with the seed in stubs/chat-server. */
    public static ChatServer startDefault() throws IOException {
        ChatServer chatServer = new ChatServer(Path.of("stubs/chat-server/seed.json"));
        chatServer.pool.execute(chatServer::acceptLoop);
        return chatServer;
    }

    /** The address to give to "synevik.api.host". */
    public String host() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        sockets.forEach(WebSocket::close);
        pool.shutdownNow();
    }

    /** An endpoint that needs a device token; "{}" in the path matches one segment. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** An endpoint that any caller may use. */
    public void openRoute(String method, String path, Handler handler) {
        openRoutes.put(method + " " + path, handler);
    }

    /** Sends an event to every socket of the customer. */
    public void push(int customerId, String event, JsonElement payload) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", payload);
        String text = gson.toJson(frame);
        for (WebSocket socket : sockets) {
            if (socket.device.customerId == customerId) socket.send(text);
        }
    }

    public JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                return; // closed, or stopping
            }
        }
    }

    private void serve(Socket socket) {
        try {
            Request request = new Request(socket);
            if ("websocket".equalsIgnoreCase(request.headers.get("upgrade"))) {
                if (request.device == null) {
                    request.send(401, message("No device token."));
                } else {
                    WebSocket webSocket = new WebSocket(this, socket, request.device);
                    sockets.add(webSocket);
                    webSocket.run(request.headers.get("sec-websocket-key"));
                    sockets.remove(webSocket);
                }
            } else {
                dispatch(request);
            }
        } catch (IOException ignored) {
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void dispatch(Request request) throws IOException {
        try {
            Handler open = find(openRoutes, request);
            if (open != null) {
                open.handle(request);
                return;
            }
            Handler handler = find(routes, request);
            if (handler == null) {
                request.send(404, message("No such endpoint: " + request.method + " " + request.path));
            } else if (request.device == null) {
                request.send(401, message("The device token is missing or expired."));
            } else {
                handler.handle(request);
            }
        } catch (RuntimeException e) {
            request.send(400, message(String.valueOf(e.getMessage())));
        }
    }

    private Handler find(Map<String, Handler> table, Request request) {
        String[] asked = request.path.split("/");
        for (Map.Entry<String, Handler> entry : table.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(request.method) || pattern.length != asked.length) continue;
            List<String> params = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                if (pattern[i].equals("{}")) params.add(asked[i]);
                else match = pattern[i].equals(asked[i]);
            }
            if (match) {
                request.params = params;
                return entry.getValue();
            }
        }
        return null;
    }

    public static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    /** One HTTP request: its path, query, JSON body, the device of its token, and the answer. */
    public final class Request {
        private final OutputStream out;
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;
        public final String token;
        public final Device device;
        List<String> params = List.of();

        Request(Socket socket) throws IOException {
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            String[] head = readHead(in).split("\r\n");
            String[] line = head[0].split(" ");
            method = line[0];
            String target = line[1];
            for (int i = 1; i < head.length; i++) {
                int at = head[i].indexOf(':');
                if (at > 0) headers.put(head[i].substring(0, at).trim().toLowerCase(Locale.ROOT), head[i].substring(at + 1).trim());
            }
            // Only a Content-Length body is read in this stub, so a body sent with chunked
            // transfer coding and no length comes out empty and its bytes stay unread; an HTTP/1.1
            // server must decode chunked bodies.
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            int query = target.indexOf('?');
            String fullPath = query < 0 ? target : target.substring(0, query);
            path = fullPath.startsWith(ROOT) ? fullPath.substring(ROOT.length()) : fullPath;
            queryText = query < 0 ? "" : target.substring(query + 1);
            token = headers.getOrDefault("authorization", "").replaceFirst("(?i)^bearer ", "");
            device = devices.get(token);
        }

        private final String queryText;

        public String param(int index) {
            return params.get(index);
        }

        public Map<String, String> query() {
            Map<String, String> values = new LinkedHashMap<>();
            for (String pair : queryText.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
                }
            }
            return values;
        }

        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        public void send(int status, JsonElement json) throws IOException {
            send(status, "application/json", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        public void send(int status, String type, byte[] bytes) throws IOException {
            String head = "HTTP/1.1 " + status + " " + (status < 300 ? "OK" : "Error") + "\r\n"
                    + "Content-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) throw new IOException("closed");
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString(StandardCharsets.US_ASCII);
    }
}
