// Stand-in for Branch's service (deep links), which can't be had here. The SDK's session requests
// (v1/install, v1/open) come through the app's own client, so the same host setting sends them
// here; each is answered with the parameters of the link that opened the app, as Branch answers
// with a link's data. Its other requests are taken and answered empty.
package stubs.apiserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.Map;
import java.util.UUID;

final class BranchApi {
    private BranchApi() {
    }

    static void register(ApiServer apiServer, HttpServer server) {
        server.createContext("/v1/", exchange -> {
            ApiServer.Request request = apiServer.new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            JsonObject answer = new JsonObject();
            if (path.equals("/v1/install") || path.equals("/v1/open")) {
                // The branch_key the SDK sends in this body is not checked, whereas Branch's
                // service refuses a request whose key is missing or not valid.
                JsonObject body = request.json().getAsJsonObject();
                String link = null;
                for (String key : new String[]{"android_app_link_url", "external_intent_uri"}) {
                    if (link == null && body.has(key)) link = body.get(key).getAsString();
                }
                JsonObject data = new JsonObject();
                data.addProperty("+clicked_branch_link", link != null);
                data.addProperty("+is_first_session", path.equals("/v1/install"));
                if (link != null) {
                    data.addProperty("~referring_link", link);
                    for (Map.Entry<String, String> parameter : request.decode(URI.create(link).getRawQuery()).entrySet()) {
                        data.addProperty(parameter.getKey(), parameter.getValue());
                    }
                }
                answer.addProperty("session_id", UUID.randomUUID().toString());
                answer.addProperty("randomized_bundle_token", body.has("randomized_bundle_token")
                        ? body.get("randomized_bundle_token").getAsString() : UUID.randomUUID().toString());
                answer.addProperty("randomized_device_token", body.has("randomized_device_token")
                        ? body.get("randomized_device_token").getAsString() : UUID.randomUUID().toString());
                answer.addProperty("link", link == null ? "" : link);
                answer.addProperty("data", data.toString());
            }
            request.send(200, answer);
        });
    }
}
