// Part of the stand-in backend (see ApiServer): each user's carts, priced from the vendors' menus
// (seed key "vendorMenus"), and the products they mark as favourite. A guest's cart belongs to
// its session.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

final class CartApi {
    private CartApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "v2/ShoppingCart", request -> request.send(200, cartList(server, owner(request))));
        server.route("POST", "v2/ShoppingCart/AddToCart", request -> {
            JsonObject item = request.json().getAsJsonObject();
            setQuantity(server, owner(request), item.get("vendorId").getAsInt(), item.get("productId").getAsInt(),
                    item.get("quantity").getAsDouble(), text(item, "note"));
            request.send(200, cartList(server, owner(request)));
        });
        server.route("POST", "v2/ShoppingCart/UpdateItem", request -> {
            java.util.Map<String, String> form = request.form();
            if (!"DELETE".equals(form.get("action"))) throw new IllegalArgumentException("Unknown action " + form.get("action"));
            removeLine(server, owner(request), Integer.parseInt(form.get("shoppingCartId")),
                    Integer.parseInt(form.get("vendorId")), Integer.parseInt(form.get("shoppingCartItemId")));
            request.send(200, cartList(server, owner(request)));
        });
        server.route("POST", "v2/ShoppingCart/ConfirmOrder", request -> {
            java.util.Map<String, String> form = request.form();
            int vendorId = Integer.parseInt(form.get("vendorId"));
            // An empty note leaves the line's note as it is.
            String note = form.get("note");
            setQuantity(server, owner(request), vendorId, Integer.parseInt(form.get("productId")),
                    Double.parseDouble(form.get("quantity")), note == null || note.isEmpty() ? null : note);
            request.send(200, totals(server, owner(request), vendorId, "2".equals(form.get("deliveryType"))));
        });
        server.route("POST", "v2/ShoppingCart/ChangeItem", request -> {
            JsonObject item = request.json().getAsJsonObject();
            setQuantity(server, owner(request), item.get("vendorId").getAsInt(), item.get("productId").getAsInt(),
                    item.get("quantity").getAsDouble(), text(item, "note"));
            request.send(200, ApiServer.message("Your cart is updated."));
        });
        // The owner's cart goes: a user names it by its shoppingCartId, a guest by its vendor's id.
        server.route("POST", "v2/ShoppingCart/DeleteCarts", request -> {
            String id = request.query().get("VendorId");
            String key = owner(request).startsWith("guest:") ? "vendorId" : "shoppingCartId";
            JsonArray carts = ownerList(server, "carts", owner(request));
            JsonObject cart = StoreApi.find(carts, key, id);
            if (cart == null) throw new IllegalArgumentException("There is no such cart.");
            carts.remove(cart);
            request.send(200, ApiServer.message("Your cart is cleared."));
        });
        server.route("POST", "v2/Product/Favourite", request -> {
            JsonObject item = request.json().getAsJsonObject();
            int productId = Integer.parseInt(item.get("productId").getAsString());
            product(server, Integer.parseInt(item.get("vendorId").getAsString()), productId);
            JsonArray favourites = ownerList(server, "favouriteProducts", owner(request));
            favourites.remove(new com.google.gson.JsonPrimitive(productId));
            String action = item.get("action").getAsString();
            if ("Add".equals(action)) favourites.add(productId);
            else if (!"Remove".equals(action)) throw new IllegalArgumentException("Unknown action " + action);
            request.send(200, ApiServer.message("Add".equals(action) ? "Added to favourites." : "Removed from favourites."));
        });
    }

    /** Whose carts a request sees: the user's, or a guest session's own. */
    static String owner(ApiServer.Request request) {
        return "guest".equals(request.user) ? "guest:" + request.token : request.user;
    }

    static JsonArray ownerList(ApiServer server, String key, String owner) {
        if (!server.data.has(key)) server.data.add(key, new JsonObject());
        JsonObject all = server.data.getAsJsonObject(key);
        if (!all.has(owner)) all.add(owner, new JsonArray());
        return all.getAsJsonArray(owner);
    }

    static JsonObject vendor(ApiServer server, int vendorId) {
        for (JsonElement vendor : server.data.getAsJsonArray("vendorMenus")) {
            if (vendor.getAsJsonObject().get("vendorId").getAsInt() == vendorId) return vendor.getAsJsonObject();
        }
        throw new IllegalArgumentException("No such vendor: " + vendorId);
    }

    static JsonObject product(ApiServer server, int vendorId, int productId) {
        for (JsonElement product : vendor(server, vendorId).getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("productId").getAsInt() == productId) return product.getAsJsonObject();
        }
        throw new IllegalArgumentException("The product is not on this vendor's menu.");
    }

    /** Sets the product's line in the owner's cart at the vendor (a null note keeps the line's): 0 removes it, an empty cart goes. */
    static void setQuantity(ApiServer server, String owner, int vendorId, int productId, double quantity, String note) {
        JsonObject product = product(server, vendorId, productId);
        if (quantity < 0 || quantity != Math.floor(quantity)) throw new IllegalArgumentException("Invalid quantity.");
        if (quantity > 0 && !product.get("available").getAsBoolean()) {
            throw new IllegalArgumentException(product.get("name").getAsString() + " is not available now.");
        }
        JsonArray carts = ownerList(server, "carts", owner);
        JsonObject cart = null;
        for (JsonElement each : carts) {
            if (each.getAsJsonObject().get("vendorId").getAsInt() == vendorId) cart = each.getAsJsonObject();
        }
        if (cart == null) {
            if (quantity == 0) return;
            cart = new JsonObject();
            cart.addProperty("shoppingCartId", nextId(server));
            cart.addProperty("vendorId", vendorId);
            cart.add("items", new JsonArray());
            carts.add(cart);
        }
        JsonArray items = cart.getAsJsonArray("items");
        JsonObject line = null;
        for (JsonElement each : items) {
            if (each.getAsJsonObject().get("productId").getAsInt() == productId) line = each.getAsJsonObject();
        }
        if (quantity == 0) {
            if (line != null) items.remove(line);
        } else {
            if (line == null) {
                line = new JsonObject();
                line.addProperty("shoppingCartItemId", nextId(server));
                line.addProperty("productId", productId);
                line.addProperty("dateTime", LocalDateTime.now().withNano(0).toString());
                items.add(line);
            }
            line.addProperty("quantity", (int) quantity);
            if (note != null || !line.has("note")) line.addProperty("note", note == null ? "" : note);
        }
        if (items.isEmpty()) carts.remove(cart);
    }

    /** Removes the line from the owner's cart, which must be the vendor's; an emptied cart goes. */
    static void removeLine(ApiServer server, String owner, int shoppingCartId, int vendorId, int shoppingCartItemId) {
        JsonArray carts = ownerList(server, "carts", owner);
        for (JsonElement each : carts) {
            JsonObject cart = each.getAsJsonObject();
            if (cart.get("shoppingCartId").getAsInt() != shoppingCartId || cart.get("vendorId").getAsInt() != vendorId) continue;
            JsonArray items = cart.getAsJsonArray("items");
            for (JsonElement line : items) {
                if (line.getAsJsonObject().get("shoppingCartItemId").getAsInt() == shoppingCartItemId) {
                    items.remove(line);
                    if (items.isEmpty()) carts.remove(cart);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("The item is not in this cart.");
    }

    /** The owner's carts as the app reads them, each line priced from the menu. */
    static JsonArray cartList(ApiServer server, String owner) {
        JsonArray favourites = ownerList(server, "favouriteProducts", owner);
        JsonArray answer = new JsonArray();
        for (JsonElement each : ownerList(server, "carts", owner)) {
            JsonObject cart = each.getAsJsonObject();
            int vendorId = cart.get("vendorId").getAsInt();
            JsonObject vendor = vendor(server, vendorId);
            JsonObject out = new JsonObject();
            out.addProperty("restaurantId", vendorId);
            out.add("shoppingCartId", cart.get("shoppingCartId"));
            out.add("vendorName", vendor.get("name"));
            out.add("vendorAddress", RestaurantApi.listed(server, String.valueOf(vendorId)).get("address"));
            out.add("vendorLogo", vendor.get("logo"));
            out.add("vendorType", vendor.get("type"));
            JsonArray lines = new JsonArray();
            for (JsonElement lineElement : cart.getAsJsonArray("items")) {
                JsonObject line = lineElement.getAsJsonObject();
                JsonObject product = product(server, vendorId, line.get("productId").getAsInt());
                JsonObject item = new JsonObject();
                item.add("shoppingCartId", cart.get("shoppingCartId"));
                item.add("shoppingCartItemId", line.get("shoppingCartItemId"));
                item.add("productId", line.get("productId"));
                item.add("quantity", line.get("quantity"));
                item.add("note", line.get("note"));
                item.add("dateTime", line.get("dateTime"));
                item.add("name", product.get("name"));
                item.add("price", product.get("price"));
                item.add("description", product.get("description"));
                item.add("image", product.get("image"));
                item.add("isBeverage", product.get("isBeverage"));
                item.add("available", product.get("available"));
                item.addProperty("showItemImage", true);
                item.addProperty("isFavourite", favourites.contains(line.get("productId")) ? 1 : 0);
                item.addProperty("productDeliveryTargetId", product.has("deliveryTargetId") ? product.get("deliveryTargetId").getAsInt() : 0);
                lines.add(item);
            }
            out.add("cartItemList", lines);
            answer.add(out);
        }
        return answer;
    }

    /**
     * The totals of the owner's cart at the vendor: the subtotal of its lines, the vendor's discount
     * on it, the delivery charge (none for pickup or above the vendor's free-delivery amount) and
     * the total; each row has the rowId the app orders them by.
     */
    static JsonObject totals(ApiServer server, String owner, int vendorId, boolean pickup) {
        JsonObject vendor = vendor(server, vendorId);
        JsonArray lines = new JsonArray();
        for (JsonElement cart : cartList(server, owner)) {
            if (cart.getAsJsonObject().get("restaurantId").getAsInt() == vendorId) lines = cart.getAsJsonObject().getAsJsonArray("cartItemList");
        }
        double subTotal = 0;
        for (JsonElement line : lines) {
            subTotal += line.getAsJsonObject().get("price").getAsDouble() * line.getAsJsonObject().get("quantity").getAsInt();
        }
        double discount = discount(vendor, subTotal);
        double delivery = lines.isEmpty() ? 0 : deliveryCharge(vendor, subTotal, pickup);
        JsonArray rows = new JsonArray();
        rows.add(row(4, "Total", subTotal - discount + delivery, ""));
        rows.add(row(1, "Subtotal", subTotal, ""));
        // The delivery row's description is the address of the page on the vendor's delivery charge, which the app opens.
        rows.add(row(3, "Delivery charge", delivery, "https://delivery.example/vendors/" + vendorId + "/delivery-charge"));
        rows.add(row(2, "Discount", -discount, ""));
        JsonObject answer = new JsonObject();
        answer.add("vendor", vendor.get("name"));
        answer.add("totals", rows);
        answer.add("shoppingCartItems", lines);
        answer.addProperty("showRiderTipSection", !pickup);
        answer.add("recommendation", CheckoutApi.recommendation(server, owner, lines, vendorId));
        return answer;
    }

    /** The vendor's discount on the subtotal, the one rule of cart and checkout. */
    static double discount(JsonObject vendor, double subTotal) {
        return Math.round(subTotal * vendor.get("discountPercent").getAsDouble()) / 100.0;
    }

    /** The one delivery-charge rule of cart and checkout: the vendor's charge, none for pickup (deliveryType 2) or above its free-delivery amount. */
    static double deliveryCharge(JsonObject vendor, double subTotal, boolean pickup) {
        return pickup || subTotal >= vendor.get("freeDeliveryAbove").getAsDouble() ? 0 : vendor.get("deliveryCharge").getAsDouble();
    }

    static JsonObject row(int rowId, String title, double value, String description) {
        JsonObject row = new JsonObject();
        row.addProperty("rowId", rowId);
        row.addProperty("title", title);
        row.addProperty("value", String.format(java.util.Locale.ROOT, "Rs. %.2f", value));
        row.addProperty("formattedValue", value);
        row.addProperty("description", description);
        return row;
    }

    static int nextId(ApiServer server) {
        int next = server.data.has("nextCartId") ? server.data.get("nextCartId").getAsInt() : 5001;
        server.data.addProperty("nextCartId", next + 1);
        return next;
    }

    static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
