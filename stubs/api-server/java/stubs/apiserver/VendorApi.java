// Part of the stand-in backend (see ApiServer): the vendor lists of a category.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class VendorApi {
    private VendorApi() {
    }

    static void register(ApiServer server) {
        // A page of the category's vendors: filtered (search, open now, rated 4+), sorted
        // (0 as listed, 1 best rated first, 2 nearest first) and cut to the page asked for.
        server.route("POST", "Vendor/GetVendors1", request -> {
            JsonObject ask = request.json().getAsJsonObject();
            double lat = ask.get("LocationLat").getAsDouble();
            double lng = ask.get("LocationLng").getAsDouble();
            int category = ask.get("VendorLayoutCategoryId").getAsInt();
            String search = ask.has("search_by") && !ask.get("search_by").isJsonNull()
                    ? ask.get("search_by").getAsString().toLowerCase(Locale.ROOT) : "";
            boolean openOnly = ask.get("showOpenOnly").getAsBoolean();
            boolean topRated = ask.get("ratingFilter").getAsBoolean();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("vendors")) {
                JsonObject vendor = element.getAsJsonObject();
                if (!vendor.getAsJsonArray("categoryIds").contains(new com.google.gson.JsonPrimitive(category))) continue;
                if (!vendor.get("name").getAsString().toLowerCase(Locale.ROOT).contains(search)) continue;
                if (openOnly && !vendor.get("open").getAsBoolean()) continue;
                if (topRated && vendor.get("rating").getAsDouble() < 4.0) continue;
                found.add(vendor);
            }
            Comparator<JsonObject> byDistance = Comparator.comparingDouble(v -> distanceKm(lat, lng, v));
            switch (ask.get("SortBy").getAsInt()) {
                case 1 -> found.sort(Comparator.comparingDouble((JsonObject v) -> v.get("rating").getAsDouble()).reversed());
                case 2 -> found.sort(byDistance);
                default -> { }
            }
            int size = ask.get("PageSize").getAsInt();
            int from = (ask.get("PageNo").getAsInt() - 1) * size;
            JsonArray favourites = RestaurantApi.favourites(server, request.user);
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, found.size()); i++) {
                JsonObject vendor = found.get(i);
                JsonObject card = new JsonObject();
                card.addProperty("vendorId", vendor.get("id").getAsInt());
                card.addProperty("name", vendor.get("name").getAsString());
                card.addProperty("cuisine", vendor.get("cuisine").getAsString());
                card.addProperty("isFavourite", favourites.contains(vendor.get("id")));
                double distance = distanceKm(lat, lng, vendor);
                card.addProperty("distance", distance);
                card.addProperty("deliveryDistanceString", String.format(Locale.ROOT, "%.1f km", distance));
                card.addProperty("vendorRatingString", String.format(Locale.ROOT, "%.1f", vendor.get("rating").getAsDouble()));
                boolean open = vendor.get("open").getAsBoolean();
                card.addProperty("vendorClosed", open ? 0 : 1);
                if (!open) card.addProperty("vendorCloseLabel", "Closed now");
                page.add(card);
            }
            request.send(200, page);
        });
    }

    private static double distanceKm(double lat, double lng, JsonObject vendor) {
        double dLat = Math.toRadians(vendor.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(vendor.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(vendor.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
