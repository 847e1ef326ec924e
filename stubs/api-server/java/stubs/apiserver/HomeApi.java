// Part of the stand-in backend (see ApiServer): the home page, the service status at a location
// and the user actions the app reports (kept per user under "actionLogs").
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class HomeApi {
    /** How far from a city's centre the service runs. */
    private static final double CITY_RADIUS_KM = 20.0;

    private HomeApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "General/HomePageLayoutV2", request -> {
            JsonObject home = new JsonObject();
            home.add("layouts", server.data.get("homeLayouts"));
            request.send(200, home);
        });
        server.route("GET", "v2/General/CityStatus", request -> {
            double[] point = {Double.parseDouble(request.query().get("LocationLat")), Double.parseDouble(request.query().get("LocationLng"))};
            JsonObject city = AddressApi.nearest(server.data.getAsJsonArray("cities"), point);
            boolean served = AddressApi.distanceKm(point[0], point[1], city.get("LocationLat").getAsDouble(), city.get("LocationLng").getAsDouble()) <= CITY_RADIUS_KM;
            JsonObject status = new JsonObject();
            status.addProperty("msgType", served ? "SUCCESS" : "ERROR");
            status.addProperty("msgText", served ? "We deliver in " + city.get("CityName").getAsString() + "."
                    : "We do not deliver to this location yet.");
            request.send(200, status);
        });
        server.route("POST", "v2/General/LogAction", request -> {
            if (!server.data.has("actionLogs")) server.data.add("actionLogs", new JsonObject());
            JsonObject logs = server.data.getAsJsonObject("actionLogs");
            if (!logs.has(request.user)) logs.add(request.user, new JsonArray());
            logs.getAsJsonArray(request.user).add(request.json());
            JsonObject answer = new JsonObject();
            answer.addProperty("msgType", "SUCCESS");
            answer.addProperty("returnId", logs.getAsJsonArray(request.user).size());
            request.send(200, answer);
        });
    }
}
