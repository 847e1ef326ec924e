// Part of the stand-in backend (see ApiServer): search (a vendor's products; vendors by keyword
// and location) and the user's favourite vendors (kept as RestaurantApi keeps them). Vendors are
// the seed's "vendors" and their menus "vendorMenus" (of the same id; a store's menu is its shelves).
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
            JsonArray favourites = CartApi.ownerList(server, "favouriteProducts", CartApi.owner(request));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : products(server, query.get("VendorId"))) {
                if (product.get("ProductName").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    product.addProperty("IsFavourite", favourites.contains(product.get("ProductId")) ? 1 : 0);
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
            JsonArray favourites = RestaurantApi.favourites(server, request.user);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("vendors")) {
                JsonObject vendor = element.getAsJsonObject();
                JsonObject card = card(vendor, favourites, query);
                if (matches(server, vendor, keyword)
                        && (category == null || vendor.getAsJsonArray("categoryIds").contains(new JsonPrimitive(Integer.parseInt(category))))
                        && (!favouritesOnly || card.get("IsFavorite").getAsInt() == 1)) {
                    found.add(card);
                }
            }
            found.sort(order(query.getOrDefault("SortBy", "4"), keyword));
            request.send(200, page(found, query));
        });
        server.route("GET", "v2/Product/Favourites", request -> {
            JsonArray favourites = CartApi.ownerList(server, "favouriteProducts", CartApi.owner(request));
            JsonArray items = new JsonArray();
            for (JsonObject product : products(server, request.query().get("VendorId"))) {
                if (favourites.contains(product.get("ProductId"))) {
                    product.addProperty("IsFavourite", 1);
                    items.add(product);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Items", items);
            request.send(200, answer);
        });
        server.route("GET", "v2/Customer/FavouriteVendors", request -> {
            JsonArray favourites = RestaurantApi.favourites(server, request.user);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("vendors")) {
                JsonObject card = card(element.getAsJsonObject(), favourites, request.query());
                if (card.get("IsFavorite").getAsInt() == 1) {
                    card.addProperty("IsFavouriteVendor", 1);
                    found.add(card);
                }
            }
            found.sort(Comparator.comparingDouble(v -> v.get("Distance").getAsDouble()));
            request.send(200, page(found, request.query()));
        });
    }

    /** The products searched for a vendor id: the menu of that id in "vendorMenus" (none if it has no menu). */
    private static List<JsonObject> products(ApiServer server, String vendorId) {
        List<JsonObject> products = new ArrayList<>();
        JsonObject vendor = RestaurantApi.vendor(server, vendorId);
        for (JsonElement each : vendor == null ? new JsonArray() : vendor.getAsJsonArray("products")) {
            JsonObject product = each.getAsJsonObject();
            products.add(product(product.get("productId"), product.get("name"), product.get("price"), product.get("description"), vendor.get("vendorId")));
        }
        return products;
    }

    private static JsonObject product(JsonElement id, JsonElement name, JsonElement price, JsonElement description, JsonElement vendorId) {
        JsonObject product = new JsonObject();
        product.add("ProductId", id);
        product.add("ProductName", name);
        product.add("Price", price);
        product.add("Description", description);
        product.add("VendorId", vendorId);
        return product;
    }

    /** A vendor matches by its name, its cuisine or the name of a product it sells. */
    private static boolean matches(ApiServer server, JsonObject vendor, String keyword) {
        if (vendor.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                || vendor.get("cuisine").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
            return true;
        }
        for (JsonObject product : products(server, vendor.get("id").getAsString())) {
            if (product.get("ProductName").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The vendor as a result card: its favourite flag and its distance from the asked location. */
    private static JsonObject card(JsonObject vendor, JsonArray favourites, Map<String, String> query) {
        JsonObject card = new JsonObject();
        card.add("Id", vendor.get("id"));
        card.add("Name", vendor.get("name"));
        card.add("Cuisine", vendor.get("cuisine"));
        card.add("Address1", vendor.get("address"));
        card.add("LocationLat", vendor.get("lat"));
        card.add("LocationLng", vendor.get("lng"));
        card.add("VendorRating", vendor.get("rating"));
        card.addProperty("VendorRatingString", String.format(Locale.ROOT, "%.1f", vendor.get("rating").getAsDouble()));
        card.addProperty("IsFavorite", favourites.contains(vendor.get("id")) ? 1 : 0);
        boolean open = vendor.get("open").getAsBoolean();
        card.addProperty("IsVendorClosed", !open);
        if (!open) card.addProperty("VendorCloseLabel", "Closed now");
        double distance = distanceKm(parse(query.get("LocationLat")), parse(query.get("LocationLng")),
                vendor.get("lat").getAsDouble(), vendor.get("lng").getAsDouble());
        card.addProperty("Distance", Math.round(distance * 100) / 100.0);
        card.addProperty("DeliveryDistanceString", String.format(Locale.ROOT, "%.1f km", distance));
        return card;
    }

    /** SortBy: 0 nearest, 1 favourites first, 2 name A-Z, 3 name Z-A, else relevance (name match first, then rating). */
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

    /** One page (PageNo from 1; PageSize, 20 by default) of the list, each row carrying RowNo and TotalCount. */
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

    /** Great-circle distance in km; with no location given (0, 0), 0. */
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
