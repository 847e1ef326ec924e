// Part of the stand-in backend (see ApiServer): the home page, the service status at a location,
// a vendor's type where it serves and the user actions the app reports (kept per user under
// "actionLogs").
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class HomeApi {
    /** How far from a city's centre the service runs. */
    private static final double CITY_RADIUS_KM = 20.0;
    /** How far a vendor delivers. */
    private static final double VENDOR_RADIUS_KM = 5.0;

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
        // the vendor, if open and (with a location given) within its reach: a store when it sells the store's shelves
        server.route("GET", "v2/Vendor/VendorType", request -> {
            Map<String, String> query = request.query();
            double lat = parse(query.get("LocationLat"));
            double lng = parse(query.get("LocationLng"));
            JsonArray found = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("vendors")) {
                JsonObject vendor = element.getAsJsonObject();
                if (vendor.get("id").getAsString().equals(query.get("VendorId")) && vendor.get("open").getAsBoolean()
                        && (lat == 0 && lng == 0 || AddressApi.distanceKm(lat, lng, vendor.get("lat").getAsDouble(), vendor.get("lng").getAsDouble()) <= VENDOR_RADIUS_KM)) {
                    JsonObject type = new JsonObject();
                    type.add("VendorId", vendor.get("id"));
                    type.addProperty("VendorType", vendor.getAsJsonArray("categoryIds").contains(new JsonPrimitive(2)) ? "STORE" : "RESTAURANT");
                    found.add(type);
                    // the store the session goes to: its menu opened without a category shows its first shelf
                    if ("STORE".equals(type.get("VendorType").getAsString())) CartApi.ownerList(server, "openedStores", request.token).add(vendor.get("id"));
                }
            }
            request.send(200, found);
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

    private static double parse(String number) {
        try {
            return number == null ? 0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
