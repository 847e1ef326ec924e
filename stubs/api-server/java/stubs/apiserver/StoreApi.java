// Part of the stand-in backend (see ApiServer): the store's menu. The store is a vendor of the
// menus (seed key "vendorMenus"); "storeCategories" sorts its products into categories and sub
// categories. Favourite products are the ones CartApi keeps per owner.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class StoreApi {
    private StoreApi() {
    }

    static void register(ApiServer server) {
        // The products of a category, by sub category: one sub category when asked for, or the
        // chosen ones when the menu is filtered.
        server.route("GET", "v2/Store/Products", request -> {
            Map<String, String> query = request.query();
            JsonArray categories = server.data.getAsJsonArray("storeCategories");
            // no category asked for (the store opened from a vendor link): the first shelf of the store the session last went to
            JsonArray opened = CartApi.ownerList(server, "openedStores", request.token);
            JsonObject category = !"0".equals(query.getOrDefault("CategoryId", "0")) ? find(categories, "CategoryId", query.get("CategoryId"))
                    : opened.isEmpty() ? categories.get(0).getAsJsonObject() : find(categories, "StoreId", opened.get(opened.size() - 1).getAsString());
            if (category == null) {
                request.send(404, ApiServer.message("No such category."));
                return;
            }
            Set<String> chosen = new HashSet<>();
            if (query.get("SubCategoryId") != null) chosen.add(query.get("SubCategoryId"));
            if ("true".equals(query.get("IsFiltered"))) {
                JsonElement filters = JsonParser.parseString(query.getOrDefault("SubCategories", "null"));
                if (filters.isJsonArray()) {
                    for (JsonElement filter : filters.getAsJsonArray()) {
                        chosen.add(filter.getAsJsonObject().get("SubCategoryId").getAsString());
                    }
                }
            }
            JsonObject store = RestaurantApi.vendor(server, category.get("StoreId").getAsString());
            JsonArray subCategories = new JsonArray();
            for (JsonElement element : category.getAsJsonArray("SubCategories")) {
                JsonObject subCategory = element.getAsJsonObject();
                if (!chosen.isEmpty() && !chosen.contains(subCategory.get("SubCategoryId").getAsString())) continue;
                JsonArray products = new JsonArray();
                for (JsonElement id : subCategory.getAsJsonArray("ProductIds")) products.add(product(store, id.getAsInt()));
                JsonObject shown = new JsonObject();
                shown.add("SubCategoryId", subCategory.get("SubCategoryId"));
                shown.add("SubCategoryName", subCategory.get("SubCategoryName"));
                shown.add("Products", products);
                subCategories.add(shown);
            }
            JsonObject answer = new JsonObject();
            answer.add("CategoryId", category.get("CategoryId"));
            answer.add("CategoryName", category.get("CategoryName"));
            answer.add("SubCategories", subCategories);
            request.send(200, answer);
        });
        server.route("GET", "v2/Store/Detail", request -> storeDetail(server, request));
        // The owner's favourite products of the store, or of one of its categories.
        server.route("GET", "v2/Store/FavouriteProducts", request -> {
            Map<String, String> query = request.query();
            JsonArray favourites = CartApi.ownerList(server, "favouriteProducts", CartApi.owner(request));
            JsonArray found = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("storeCategories")) {
                JsonObject category = element.getAsJsonObject();
                if (query.get("CategoryId") != null && !query.get("CategoryId").equals(category.get("CategoryId").getAsString())) continue;
                if (query.get("StoreId") != null && !query.get("StoreId").equals(category.get("StoreId").getAsString())) continue;
                JsonObject store = RestaurantApi.vendor(server, category.get("StoreId").getAsString());
                for (JsonElement subCategory : category.getAsJsonArray("SubCategories")) {
                    for (JsonElement id : subCategory.getAsJsonObject().getAsJsonArray("ProductIds")) {
                        if (favourites.contains(id)) found.add(product(store, id.getAsInt()));
                    }
                }
            }
            request.send(200, found);
        });
    }

    /** The store, with how many of the cart's items (JSON, by productId) are its products. */
    private static void storeDetail(ApiServer server, ApiServer.Request request) throws IOException {
        Map<String, String> query = request.query();
        JsonObject store = RestaurantApi.vendor(server, query.get("StoreId"));
        if (store == null || !"Store".equals(store.get("type").getAsString())) {
            request.send(404, ApiServer.message("No such store."));
            return;
        }
        Set<String> products = new HashSet<>();
        for (JsonElement product : store.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject().get("productId").getAsString());
        }
        int count = 0;
        JsonElement cart = JsonParser.parseString(query.getOrDefault("CartItems", "null"));
        if (cart.isJsonArray()) {
            for (JsonElement item : cart.getAsJsonArray()) {
                if (products.contains(item.getAsJsonObject().get("productId").getAsString())) count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("StoreId", store.get("vendorId"));
        answer.add("StoreName", store.get("name"));
        answer.add("Address", RestaurantApi.listed(server, store.get("vendorId").getAsString()).get("address"));
        answer.addProperty("CartItemCount", count);
        answer.add("PromoBanners", store.has("promoBanners") ? store.get("promoBanners") : new JsonArray());
        request.send(200, answer);
    }

    /** The store's product with the id, as the app reads it. */
    private static JsonObject product(JsonObject store, int productId) {
        for (JsonElement element : store.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("productId").getAsInt() == productId) {
                JsonObject shown = new JsonObject();
                shown.add("ProductId", product.get("productId"));
                shown.add("Name", product.get("name"));
                shown.add("Price", product.get("price"));
                shown.add("ProductDeliveryTargetId", product.get("deliveryTargetId"));
                return shown;
            }
        }
        throw new IllegalStateException("No product " + productId);
    }

    /** The item of the list whose key holds the value, or null. */
    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }
}
