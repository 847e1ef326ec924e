// Part of the stand-in backend (see ApiServer): sessions and push tokens.
package stubs.apiserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class AuthApi {
    private AuthApi() {
    }

    static void register(ApiServer server) {
        server.openRoute("POST", "token", request -> {
            Map<String, String> form = request.form();
            JsonObject clients = server.data.getAsJsonObject("clients");
            String clientId = form.getOrDefault("client_id", "");
            if (!clients.has(clientId) || !clients.get(clientId).getAsString().equals(form.get("client_secret"))) {
                request.send(400, error("invalid_client", "The client is not known."));
            } else if ("password".equals(form.get("grant_type"))) {
                JsonObject user = AccountApi.user(server, form.getOrDefault("username", ""));
                if (user == null || !user.get("Password").getAsString().equals(form.get("password"))) {
                    request.send(400, error("invalid_grant", "The user name or password is incorrect."));
                } else {
                    request.send(200, session(server, user.get("Email").getAsString()));
                }
            } else if (server.data.getAsJsonObject("socialTokens").has(form.getOrDefault("grant_type", ""))) {
                // the provider's own check is not rebuilt: only a provider token on record signs its user in
                JsonObject known = server.data.getAsJsonObject("socialTokens").getAsJsonObject(form.get("grant_type"));
                String token = form.getOrDefault("access_token", "");
                if (known.has(token)) request.send(200, session(server, known.get(token).getAsString()));
                else request.send(400, error("invalid_grant", "The sign-in could not be checked."));
            } else if (!"client_credentials".equals(form.get("grant_type"))) {
                request.send(400, error("unsupported_grant_type", "The grant type is not supported."));
            } else {
                request.send(200, session(server, "guest"));
            }
        });
        server.route("POST", "v2/Customer/RegisterPushToken", request -> {
            JsonObject pushTokens = server.data.getAsJsonObject("pushTokens");
            pushTokens.addProperty(request.token, request.json().getAsJsonObject().get("Token").getAsString());
            request.send(200, ApiServer.message("Token registered."));
        });
        // the device's push client of the user who signs in: its registration id and platform
        server.route("POST", "PushNotification/RegisterClient", request -> {
            JsonObject client = request.json().getAsJsonObject();
            if (!client.has("RegistrationId") || client.get("RegistrationId").getAsString().isEmpty()) {
                request.send(400, ApiServer.message("RegistrationId is required."));
            } else {
                server.data.getAsJsonObject("pushClients").add(request.user, client);
                request.send(200, ApiServer.message("Client registered."));
            }
        });
    }

    /** Issues a new access token for the user. */
    static JsonObject session(ApiServer server, String user) {
        String accessToken = UUID.randomUUID().toString();
        server.sessions.put(accessToken, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("token_type", "bearer");
        // The answer gives OAuth 2.0's expires_in as 86400 seconds, but the session stored above
        // carries no time, so dispatch accepts the token for as long as it stays in sessions.
        answer.addProperty("expires_in", 86400);
        return answer;
    }

    private static JsonObject error(String code, String description) {
        JsonObject json = new JsonObject();
        json.addProperty("error", code);
        json.addProperty("error_description", description);
        return json;
    }
}
