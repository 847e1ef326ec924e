// Part of the stand-in backend (see ApiServer): the store's menu.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
            JsonObject category = find(server.data.getAsJsonArray("storeCategories"), "CategoryId", query.get("CategoryId"));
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
            JsonArray subCategories = new JsonArray();
            for (JsonElement subCategory : category.getAsJsonArray("SubCategories")) {
                if (chosen.isEmpty() || chosen.contains(subCategory.getAsJsonObject().get("SubCategoryId").getAsString())) {
                    subCategories.add(subCategory);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("CategoryId", category.get("CategoryId"));
            answer.add("CategoryName", category.get("CategoryName"));
            answer.add("SubCategories", subCategories);
            request.send(200, answer);
        });
        server.route("GET", "v2/Store/Detail", request -> storeDetail(server, request));
    }

    /** The store, with how many of the cart's items (JSON, by productId) are its products. */
    private static void storeDetail(ApiServer server, ApiServer.Request request) throws java.io.IOException {
        Map<String, String> query = request.query();
        JsonObject store = find(server.data.getAsJsonArray("stores"), "StoreId", query.get("StoreId"));
        if (store == null) {
            request.send(404, ApiServer.message("No such store."));
            return;
        }
        Set<String> products = new HashSet<>();
        for (JsonElement category : server.data.getAsJsonArray("storeCategories")) {
            for (JsonElement subCategory : category.getAsJsonObject().getAsJsonArray("SubCategories")) {
                for (JsonElement product : subCategory.getAsJsonObject().getAsJsonArray("Products")) {
                    products.add(product.getAsJsonObject().get("ProductId").getAsString());
                }
            }
        }
        int count = 0;
        JsonElement cart = JsonParser.parseString(query.getOrDefault("CartItems", "null"));
        if (cart.isJsonArray()) {
            for (JsonElement item : cart.getAsJsonArray()) {
                if (products.contains(item.getAsJsonObject().get("productId").getAsString())) count++;
            }
        }
        JsonObject answer = store.deepCopy();
        answer.addProperty("CartItemCount", count);
        request.send(200, answer);
    }

    /** The item of the list whose key holds the value, or null. */
    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }
}
