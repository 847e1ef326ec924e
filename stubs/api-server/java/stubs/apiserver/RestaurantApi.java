// Part of the stand-in backend (see ApiServer): a restaurant's menu, opening hours and the
// customers' favourite vendors.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

final class RestaurantApi {
    private RestaurantApi() {
    }

    static void register(ApiServer server) {
        server.openRoute("GET", "v2/Vendor/FoodMenu", request -> {
            JsonObject vendor = vendor(server, request.query().get("VendorId"));
            if (vendor == null) {
                request.send(404, ApiServer.message("No such vendor."));
                return;
            }
            JsonArray items = new JsonArray();
            for (JsonElement element : vendor.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("ProductId", product.get("productId"));
                item.add("Name", product.get("name"));
                item.add("Price", product.get("price"));
                item.add("Available", product.get("available"));
                items.add(item);
            }
            JsonObject menu = new JsonObject();
            menu.add("VendorId", vendor.get("vendorId"));
            menu.add("VendorName", vendor.get("name"));
            menu.addProperty("IsFavourite", request.user != null && favourites(server, request.user).contains(vendor.get("vendorId")));
            menu.add("Items", items);
            request.send(200, menu);
        });
        // The week from the vendor's hours; a day without hours is closed, and today is marked.
        server.route("GET", "v2/Vendor/Timing", request -> {
            String vendorId = request.query().get("VendorId");
            JsonObject hours = server.data.getAsJsonObject("vendorTimings").getAsJsonObject(String.valueOf(vendorId));
            if (vendor(server, vendorId) == null || hours == null) {
                request.send(404, ApiServer.message("No such vendor."));
                return;
            }
            String today = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            JsonArray week = new JsonArray();
            for (String day : new String[] {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"}) {
                JsonObject row = new JsonObject();
                row.addProperty("Day", day);
                JsonArray open = hours.getAsJsonArray(day);
                row.addProperty("IsVendorClosed", open == null);
                if (open != null) {
                    row.add("OpeningTime", open.get(0));
                    row.add("ClosingTime", open.get(1));
                }
                row.addProperty("IsToday", day.equals(today));
                week.add(row);
            }
            request.send(200, week);
        });
        // How far the vendor (at its one position, as listed) is from the location, and whether that is within its delivery radius.
        server.route("GET", "v2/Vendor/Detail", request -> {
            Map<String, String> query = request.query();
            String vendorId = query.get("VendorId");
            JsonObject vendor = vendor(server, vendorId);
            JsonObject place = server.data.getAsJsonObject("vendorLocations").getAsJsonObject(String.valueOf(vendorId));
            JsonObject listed = listed(server, vendorId);
            if (vendor == null || place == null || listed == null) {
                request.send(404, ApiServer.message("No such vendor."));
                return;
            }
            double distance = distanceKm(Double.parseDouble(query.getOrDefault("LocationLat", "0")),
                    Double.parseDouble(query.getOrDefault("LocationLng", "0")),
                    listed.get("lat").getAsDouble(), listed.get("lng").getAsDouble());
            JsonObject detail = new JsonObject();
            detail.addProperty("VendorId", Integer.parseInt(vendorId));
            detail.add("VendorName", vendor.get("name"));
            detail.add("Address", listed.get("address"));
            detail.addProperty("DistanceKm", Math.round(distance * 10) / 10.0);
            detail.addProperty("DeliversHere", distance <= place.get("DeliveryRadiusKm").getAsDouble());
            request.send(200, detail);
        });
        server.route("POST", "v2/Customer/FavouriteVendor", request -> {
            Map<String, String> form = request.form();
            JsonObject listed = listed(server, form.get("VendorId"));
            String action = form.get("Action");
            if (listed == null) {
                request.send(404, ApiServer.message("No such vendor."));
            } else if (!"Add".equals(action) && !"Remove".equals(action)) {
                request.send(400, ApiServer.message("Action is Add or Remove."));
            } else {
                JsonArray favourites = favourites(server, request.user);
                favourites.remove(listed.get("id"));
                if ("Add".equals(action)) favourites.add(listed.get("id"));
                request.send(200, ApiServer.message("Add".equals(action) ? "Added to favourites." : "Removed from favourites."));
            }
        });
    }

    /** The great-circle distance between two points, in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The vendor of the menus with the id, or null. */
    static JsonObject vendor(ApiServer server, String vendorId) {
        for (JsonElement element : server.data.getAsJsonArray("vendorMenus")) {
            if (element.getAsJsonObject().get("vendorId").getAsString().equals(vendorId)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The listed vendor (seed key "vendors") with the id, or null. */
    static JsonObject listed(ApiServer server, String vendorId) {
        for (JsonElement element : server.data.getAsJsonArray("vendors")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(vendorId)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The ids of the user's favourite vendors; a new user has none. */
    static JsonArray favourites(ApiServer server, String user) {
        if (!server.data.has("favouriteVendors")) server.data.add("favouriteVendors", new JsonObject());
        JsonObject byUser = server.data.getAsJsonObject("favouriteVendors");
        if (!byUser.has(user)) byUser.add(user, new JsonArray());
        return byUser.getAsJsonArray(user);
    }
}
