// Part of the stand-in backend (see ApiServer): search (a vendor's products, vendors by keyword
// and location) and the user's favourite vendors.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchApi {
    private SearchApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "v2/Search/Products", request -> {
            Map<String, String> query = request.query();
            String keyword = query.getOrDefault("Keyword", "").trim().toLowerCase(Locale.ROOT);
            String vendorId = query.get("VendorId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("searchProducts")) {
                JsonObject product = element.getAsJsonObject().deepCopy();
                String name = product.get("ProductName").getAsString().toLowerCase(Locale.ROOT);
                if ((vendorId == null || product.get("VendorId").getAsString().equals(vendorId)) && name.contains(keyword)) {
                    product.addProperty("IsFavourite", ids(server, "favouriteProducts", request.user).contains(product.get("ProductId")) ? 1 : 0);
                    found.add(product);
                }
            }
            // names that start with the keyword first, then by name
            found.sort(Comparator.comparing((JsonObject p) -> !p.get("ProductName").getAsString().toLowerCase(Locale.ROOT).startsWith(keyword))
                    .thenComparing(p -> p.get("ProductName").getAsString()));
            request.send(200, page(found, query));
        });
        server.route("GET", "v2/Search/Vendors", request -> {
            Map<String, String> query = request.query();
            String keyword = query.getOrDefault("Keyword", "").trim().toLowerCase(Locale.ROOT);
            String category = query.get("CategoryId");
            boolean favouritesOnly = Boolean.parseBoolean(query.get("FavouritesOnly"));
            JsonArray favourites = ids(server, "favouriteVendors", request.user);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("searchVendors")) {
                JsonObject vendor = vendorCard(element.getAsJsonObject(), favourites, query);
                boolean favourite = vendor.get("IsFavorite").getAsInt() == 1;
                if (matches(server, vendor, keyword) && (category == null || category.equals(vendor.get("CategoryId").getAsString()))
                        && (!favouritesOnly || favourite)) {
                    found.add(vendor);
                }
            }
            found.sort(order(query.getOrDefault("SortBy", "4"), keyword));
            request.send(200, page(found, query));
        });
        server.route("GET", "v2/Customer/FavouriteVendors", request -> {
            Map<String, String> query = request.query();
            JsonArray favourites = ids(server, "favouriteVendors", request.user);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("searchVendors")) {
                JsonObject vendor = vendorCard(element.getAsJsonObject(), favourites, query);
                if (vendor.get("IsFavorite").getAsInt() == 1) {
                    vendor.addProperty("IsFavouriteVendor", 1);
                    found.add(vendor);
                }
            }
            found.sort(Comparator.comparingDouble(v -> v.get("Distance").getAsDouble()));
            request.send(200, page(found, query));
        });
    }

    /** The ids the user keeps under the key (favourite vendors or products); a new user has none. */
    static JsonArray ids(ApiServer server, String key, String user) {
        JsonObject byUser = server.data.getAsJsonObject(key);
        if (!byUser.has(user)) {
            byUser.add(user, new JsonArray());
        }
        return byUser.getAsJsonArray(user);
    }

    /** The vendor as a result card: its favourite flag and its distance from the asked location. */
    private static JsonObject vendorCard(JsonObject vendor, JsonArray favourites, Map<String, String> query) {
        JsonObject card = vendor.deepCopy();
        card.addProperty("IsFavorite", favourites.contains(vendor.get("Id")) ? 1 : 0);
        double distance = distanceKm(parse(query.get("LocationLat")), parse(query.get("LocationLng")),
                vendor.get("LocationLat").getAsDouble(), vendor.get("LocationLng").getAsDouble());
        card.addProperty("Distance", Math.round(distance * 100) / 100.0);
        card.addProperty("DeliveryDistanceString", String.format(Locale.ROOT, "%.1f km", distance));
        card.addProperty("VendorRatingString", String.format(Locale.ROOT, "%.1f", vendor.get("VendorRating").getAsDouble()));
        return card;
    }

    /** A vendor matches by its name, its cuisine or the name of one of its products. */
    private static boolean matches(ApiServer server, JsonObject vendor, String keyword) {
        if (vendor.get("Name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                || vendor.get("Cuisine").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
            return true;
        }
        for (JsonElement element : server.data.getAsJsonArray("searchProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("VendorId").equals(vendor.get("Id"))
                    && product.get("ProductName").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** SortBy: 0 distance, 1 favourites first, 2 name A-Z, 3 name Z-A, else relevance (name match first, then rating). */
    private static Comparator<JsonObject> order(String sortBy, String keyword) {
        Comparator<JsonObject> byName = Comparator.comparing(v -> v.get("Name").getAsString());
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(v -> v.get("Distance").getAsDouble());
        switch (sortBy) {
            case "0":
                return byDistance;
            case "1":
                return Comparator.comparingInt((JsonObject v) -> -v.get("IsFavorite").getAsInt()).thenComparing(byDistance);
            case "2":
                return byName;
            case "3":
                return byName.reversed();
            default:
                return Comparator.comparing((JsonObject v) -> !v.get("Name").getAsString().toLowerCase(Locale.ROOT).contains(keyword))
                        .thenComparing(Comparator.comparingDouble((JsonObject v) -> v.get("VendorRating").getAsDouble()).reversed());
        }
    }

    /** One page (PageNo from 1, PageSize, 20 by default) of the list, each row carrying RowNo and TotalCount. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> query) {
        int size = Math.max(1, (int) parse(query.getOrDefault("PageSize", "20")));
        int from = (Math.max(1, (int) parse(query.getOrDefault("PageNo", "1"))) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject row = all.get(i);
            row.addProperty("RowNo", i + 1);
            row.addProperty("TotalCount", all.size());
            page.add(row);
        }
        return page;
    }

    private static double parse(String number) {
        try {
            return number == null ? 0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km; with no location (0, 0) given, 0. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        if (lat1 == 0 && lng1 == 0) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
