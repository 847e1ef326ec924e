// Part of the stand-in chat backend (see ChatServer): devices signed in with the application's id
// and secret, their tokens, the customer a device speaks for, the organization and its agents.
package stubs.chatserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(ChatServer server) {
        Map<String, ChatServer.Device> byUuid = new ConcurrentHashMap<>();
        server.openRoute("POST", "auth/device", request -> {
            JsonObject body = request.json();
            JsonObject organization = organization(server, body.get("organization").getAsString());
            if (organization == null || organization.get("appId").getAsInt() != body.get("app_id").getAsInt()
                    || !organization.get("secret").getAsString().equals(body.get("secret").getAsString())) {
                request.send(401, ChatServer.message("Unknown application or wrong secret."));
                return;
            }
            String uuid = body.get("device_uuid").getAsString();
            ChatServer.Device device = byUuid.computeIfAbsent(uuid, key -> new ChatServer.Device(
                    organization.get("organization").getAsString(), byUuid.size() + 1, newCustomer(server, null, "")));
            request.send(200, tokens(server, device));
        });
        server.openRoute("POST", "auth/refresh", request -> {
            String refresh = request.json().get("refresh_token").getAsString();
            ChatServer.Device device = server.devices.values().stream()
                    .filter(d -> refresh.equals(d.refreshToken)).findFirst().orElse(null);
            if (device == null) {
                request.send(401, ChatServer.message("Unknown refresh token."));
            } else {
                server.devices.values().removeIf(d -> d == device);
                request.send(200, tokens(server, device));
            }
        });
        server.route("POST", "auth/logout", request -> {
            server.devices.values().removeIf(d -> d == request.device);
            byUuid.values().removeIf(d -> d == request.device);
            request.send(200, ChatServer.message("Signed out."));
        });
        server.route("POST", "customers/sign-in", request -> {
            JsonObject body = request.json();
            String userId = body.get("user_id").getAsString();
            synchronized (server.data) {
                JsonObject customer = null;
                for (JsonElement element : server.array("customers")) {
                    if (userId.equals(string(element.getAsJsonObject(), "user_id"))) customer = element.getAsJsonObject();
                }
                int id = customer != null ? customer.get("id").getAsInt()
                        : newCustomer(server, userId, body.has("name") ? body.get("name").getAsString() : "");
                request.device.customerId = id;
                request.send(200, customer(server, id));
            }
        });
        server.route("GET", "organization", request -> {
            JsonObject data = new JsonObject();
            data.add("attributes", organization(server, request.device.organization).get("attributes"));
            send(request, data);
        });
        server.route("GET", "agents", request -> send(request, server.array("agents")));
    }

    /** Answers {"data": payload}. */
    static void send(ChatServer.Request request, JsonElement payload) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("data", payload);
        request.send(200, answer);
    }

    private static JsonObject tokens(ChatServer server, ChatServer.Device device) {
        String access = UUID.randomUUID().toString();
        device.refreshToken = UUID.randomUUID().toString();
        server.devices.put(access, device);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", access);
        answer.addProperty("refresh_token", device.refreshToken);
        answer.addProperty("device_id", device.id);
        answer.addProperty("customer_id", device.customerId);
        return answer;
    }

    private static JsonObject organization(ChatServer server, String name) {
        for (JsonElement element : server.array("organizations")) {
            if (element.getAsJsonObject().get("organization").getAsString().equals(name)) return element.getAsJsonObject();
        }
        return null;
    }

    private static int newCustomer(ChatServer server, String userId, String name) {
        synchronized (server.data) {
            JsonObject customer = new JsonObject();
            customer.addProperty("id", ChatRoutes.nextId(server.array("customers")));
            customer.addProperty("user_id", userId);
            customer.addProperty("name", name);
            server.array("customers").add(customer);
            return customer.get("id").getAsInt();
        }
    }

    static JsonObject customer(ChatServer server, int id) {
        for (JsonElement element : server.array("customers")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) return element.getAsJsonObject();
        }
        return null;
    }

    static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
