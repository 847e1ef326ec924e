// Part of the stand-in backend (see ApiServer): each user's delivery addresses, the cities served,
// the address at a point of the map and the restaurant that serves a location.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

final class AddressApi {
    /** How far (km) a restaurant delivers. */
    private static final double DELIVERY_RADIUS_KM = 5.0;

    private AddressApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "v2/Customer/AddOrUpdateAddress", request -> {
            JsonObject user = AccountApi.user(server, request.user);
            if (user == null) {
                request.send(401, ApiServer.message("noLogin"));
                return;
            }
            JsonObject body = request.json().getAsJsonObject();
            if (text(body, "Address1").isEmpty() || isMissing(body, "LocationLat") || isMissing(body, "LocationLng")) {
                request.send(200, outcome("ERROR", "Please enter the address and place it on the map.", null));
                return;
            }
            JsonArray mine = addressesOf(server, user);
            JsonObject address = isMissing(body, "AddressId") ? null : find(mine, body.get("AddressId").getAsInt());
            if (!isMissing(body, "AddressId") && address == null) {
                request.send(200, outcome("ERROR", "This address no longer exists.", null));
                return;
            }
            boolean added = address == null;
            if (added) {
                address = new JsonObject();
                address.addProperty("AddressId", nextId(server));
                address.addProperty("User", request.user);
                server.data.getAsJsonArray("userAddresses").add(address);
            }
            for (String field : new String[]{"AddressTitle", "FirstName", "LastName", "FullName", "Email", "Organization",
                    "Address1", "Address2", "Phone1", "Phone2", "LocationLat", "LocationLng"}) {
                JsonElement value = body.get(field);
                address.add(field, value == null ? null : value.deepCopy());
            }
            address.addProperty("UserId", user.get("UserId").getAsInt());
            // One address is always the default: the first one, or the one last saved as default.
            boolean wasDefault = !added && address.get("IsDefault").getAsBoolean();
            boolean makeDefault = body.has("IsDefault") && body.get("IsDefault").getAsBoolean() || addressesOf(server, user).size() == 1;
            if (makeDefault) {
                for (JsonElement other : addressesOf(server, user)) other.getAsJsonObject().addProperty("IsDefault", false);
            }
            address.addProperty("IsDefault", makeDefault || wasDefault);
            int id = address.get("AddressId").getAsInt();
            request.send(200, outcome("SUCCESS", added ? "Your address has been added." : "Your address has been updated.", id));
        });
        server.route("POST", "v2/Customer/DeleteAddress", request -> {
            JsonObject user = AccountApi.user(server, request.user);
            String id = request.query().getOrDefault("AddressId", "");
            JsonObject address = user == null || !id.matches("\\d+") ? null : find(addressesOf(server, user), Integer.parseInt(id));
            if (address == null) {
                request.send(400, ApiServer.message("This address no longer exists."));
                return;
            }
            server.data.getAsJsonArray("userAddresses").remove(address);
            JsonArray rest = addressesOf(server, user);
            if (address.get("IsDefault").getAsBoolean() && rest.size() > 0) {
                rest.get(0).getAsJsonObject().addProperty("IsDefault", true);
            }
            request.send(200, new JsonPrimitive("Your address has been deleted."));
        });
        server.route("GET", "v2/Customer/PreferredLocations", request -> {
            JsonObject user = AccountApi.user(server, request.user);
            JsonArray locations = new JsonArray();
            if (user != null) {
                for (JsonElement address : addressesOf(server, user)) {
                    if (address.getAsJsonObject().get("IsDefault").getAsBoolean()) locations.add(address);
                }
                for (JsonElement address : addressesOf(server, user)) {
                    if (!address.getAsJsonObject().get("IsDefault").getAsBoolean()) locations.add(address);
                }
            }
            request.send(200, locations);
        });
        server.route("GET", "v2/Vendor/ServingRestaurant", request -> {
            double[] point = point(request, request.query().get("LocationLat") + "," + request.query().get("LocationLng"));
            if (point == null) return;
            JsonObject nearest = null;
            double nearestKm = DELIVERY_RADIUS_KM;
            for (JsonElement element : server.data.getAsJsonArray("vendors")) {
                JsonObject vendor = element.getAsJsonObject();
                double km = distanceKm(point[0], point[1], vendor.get("lat").getAsDouble(), vendor.get("lng").getAsDouble());
                if (vendor.get("open").getAsBoolean() && km <= nearestKm) {
                    nearest = vendor;
                    nearestKm = km;
                }
            }
            if (nearest == null) {
                request.send(404, ApiServer.message("No restaurant delivers to this location yet."));
                return;
            }
            JsonObject serving = new JsonObject();
            serving.addProperty("VendorId", nearest.get("id").getAsInt());
            serving.addProperty("VendorName", nearest.get("name").getAsString());
            serving.addProperty("CityName", nearest(server.data.getAsJsonArray("cities"), point).get("CityName").getAsString());
            serving.addProperty("DistanceKm", Math.round(nearestKm * 100) / 100.0);
            request.send(200, serving);
        });
        // The first-launch location choice asks for the home page through the legacy client, which posts.
        server.route("POST", "General/HomePageLayoutV2", request -> {
            JsonObject home = new JsonObject();
            home.add("layouts", server.data.get("homeLayouts"));
            request.send(200, home);
        });
        server.openRoute("GET", "v2/General/CityList", request -> request.send(200, server.data.getAsJsonArray("cities")));
        server.openRoute("GET", "v2/General/Address", request -> {
            double[] origin = point(request, request.query().get("Origin"));
            if (origin == null) return;
            double[] destination = point(request, request.query().get("Destination"));
            if (destination == null) return;
            JsonObject place = nearest(server.data.getAsJsonArray("places"), destination);
            JsonObject city = nearest(server.data.getAsJsonArray("cities"), destination);
            JsonObject address = new JsonObject();
            address.addProperty("Address1", place.get("Name").getAsString());
            address.addProperty("Address2", city.get("CityName").getAsString());
            address.addProperty("LocationLat", destination[0]);
            address.addProperty("LocationLng", destination[1]);
            request.send(200, address);
        });
    }

    /** The user's addresses, in the order they were added. */
    static JsonArray addressesOf(ApiServer server, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("userAddresses")) {
            if (element.getAsJsonObject().get("User").getAsString().equalsIgnoreCase(user.get("Email").getAsString())) {
                mine.add(element);
            }
        }
        return mine;
    }

    private static JsonObject find(JsonArray addresses, int id) {
        for (JsonElement element : addresses) {
            if (element.getAsJsonObject().get("AddressId").getAsInt() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static int nextId(ApiServer server) {
        int max = 0;
        for (JsonElement element : server.data.getAsJsonArray("userAddresses")) {
            max = Math.max(max, element.getAsJsonObject().get("AddressId").getAsInt());
        }
        return max + 1;
    }

    private static JsonObject outcome(String type, String text, Integer id) {
        JsonObject outcome = new JsonObject();
        outcome.addProperty("msgType", type);
        outcome.addProperty("msgText", text);
        outcome.addProperty("returnId", id);
        return outcome;
    }

    /** The point given as "lat,lng"; a malformed one is answered 400 and gives null. */
    private static double[] point(ApiServer.Request request, String latLng) throws IOException {
        String[] values = latLng == null ? new String[0] : latLng.split(",");
        try {
            if (values.length == 2) return new double[]{Double.parseDouble(values[0].trim()), Double.parseDouble(values[1].trim())};
        } catch (NumberFormatException ignored) {
            // answered below
        }
        request.send(400, ApiServer.message("The location is not valid."));
        return null;
    }

    /** The entry (with LocationLat/LocationLng) closest to the point. */
    static JsonObject nearest(JsonArray entries, double[] point) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            double km = distanceKm(point[0], point[1], entry.get("LocationLat").getAsDouble(), entry.get("LocationLng").getAsDouble());
            if (km < best) {
                best = km;
                nearest = entry;
            }
        }
        return nearest;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean isMissing(JsonObject json, String field) {
        return !json.has(field) || json.get(field).isJsonNull();
    }

    private static String text(JsonObject json, String field) {
        return isMissing(json, field) ? "" : json.get(field).getAsString().trim();
    }
}
