// Part of the stand-in backend (see ApiServer): the home page.
package stubs.apiserver;

import com.google.gson.JsonObject;

final class HomeApi {
    private HomeApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "General/HomePageLayoutV2", request -> {
            JsonObject home = new JsonObject();
            home.add("layouts", server.data.get("homeLayouts"));
            request.send(200, home);
        });
    }
}
