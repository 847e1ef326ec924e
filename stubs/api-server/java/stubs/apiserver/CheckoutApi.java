// Part of the stand-in backend (see ApiServer): checkout of a cart (configuration, pricing with
// promo codes and vouchers, validation, placing the order into "orders", which OrdersApi lists),
// the voucher vault, rider-tip cancellation and the payment gateways, which answer unpaid.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CheckoutApi {
    private CheckoutApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "checkout/checkoutconfig", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject cart = cartOf(server, CartApi.owner(request), body.get("shoppingCartID").getAsInt());
            JsonObject checkout = server.data.getAsJsonObject("checkout");
            String addressId = body.has("selectedAddressID") ? body.get("selectedAddressID").getAsString() : "0";
            boolean reached = contains(checkout.getAsJsonArray("deliveryAddresses"), addressId);
            JsonObject config = new JsonObject();
            config.add("paymentMethods", checkout.get("paymentMethods"));
            config.add("deliveryDates", deliveryDates(checkout.get("scheduleDays").getAsInt()));
            config.add("deliveryTimes", timeSlots(checkout.getAsJsonArray("deliveryTimes")));
            config.add("tipOptions", checkout.get("tipOptions"));
            config.addProperty("canDeliver", "0".equals(addressId) || reached);
            config.addProperty("deliveryCharge", totals(server, new Owned(CartApi.owner(request), cart), null, addressId, false, 0).get("deliveryCharge").getAsInt());
            config.addProperty("message", reached || "0".equals(addressId) ? null
                    : "Vendor " + cart.get("vendorId").getAsInt() + " does not deliver to this address.");
            request.send(200, config);
        });
        server.openRoute("GET", "v2/ShoppingCart/CartTotals", request -> {
            Map<String, String> query = request.query();
            Owned owned = findCart(server, Integer.parseInt(query.get("ShoppingCartId")));
            request.send(200, totals(server, owned, query.get("PromoCode"), query.get("AddressId"),
                    "2".equals(query.get("DeliveryType")), number(query.get("TipAmount"))));
        });
        server.route("POST", "v2/Checkout/Validate", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String error = validate(server, CartApi.owner(request), body);
            request.send(error == null ? 200 : 400, ApiServer.message(error == null ? "Your order is ready to be placed." : error));
        });
        server.route("POST", "v2/Checkout/PlaceOrder", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String owner = CartApi.owner(request);
            if ("guest".equals(request.user)) {
                request.send(401, ApiServer.message("Please sign in to place an order."));
                return;
            }
            Owned owned = new Owned(owner, cartOf(server, owner, Integer.parseInt(body.get("shoppingCartId").getAsString())));
            String payment = CartApi.text(body, "paymentMethod");
            if (payment == null || !contains(server.data.getAsJsonObject("checkout").getAsJsonArray("paymentMethods"), payment)) {
                request.send(400, ApiServer.message("Please choose a payment method."));
                return;
            }
            String passed = passed(CartApi.text(body, "deliveryTime"));
            if (passed != null) {
                request.send(400, ApiServer.message(passed));
                return;
            }
            String coupon = CartApi.text(body, "couponCode");
            JsonObject totals = totals(server, owned, coupon, String.valueOf(body.get("addressId")), "PICKUP".equals(CartApi.text(body, "orderType")),
                    number(CartApi.text(body, "tipAmount")));
            if (coupon != null && !coupon.isEmpty() && totals.get("promoCode").isJsonNull()) {
                request.send(400, ApiServer.message(totals.get("promoMessage").getAsString()));
                return;
            }
            request.send(200, placeOrder(server, request.user, owned, body, totals));
        });
        server.route("GET", "v2/Voucher/VoucherVault", request -> {
            Map<String, String> query = request.query();
            String type = query.get("VoucherTypeId");
            String status = query.get("Status");
            String search = query.getOrDefault("Search", "").toUpperCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : CartApi.ownerList(server, "voucherVault", request.user)) {
                JsonObject voucher = voucherView(server, element.getAsJsonObject());
                if ((type == null || type.equals(voucher.get("voucherTypeId").getAsString()))
                        && (status == null || status.equals(voucher.get("status").getAsString()))
                        && voucher.get("voucherCode").getAsString().contains(search)) {
                    found.add(voucher);
                }
            }
            found.sort((a, b) -> a.get("expiryDate").getAsString().compareTo(b.get("expiryDate").getAsString()));
            int offset = (int) number(query.get("Offset"));
            int limit = query.containsKey("Limit") ? Integer.parseInt(query.get("Limit")) : 20;
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
            request.send(200, page);
        });
        server.route("POST", "v2/Voucher/AddVoucher", request -> {
            String code = request.json().getAsJsonObject().get("voucherCode").getAsString().trim().toUpperCase(Locale.ROOT);
            JsonObject voucher = voucherByCode(server, code);
            JsonArray vault = CartApi.ownerList(server, "voucherVault", request.user);
            String error = voucher == null ? "There is no voucher " + code + "."
                    : LocalDate.parse(voucher.get("expiryDate").getAsString()).isBefore(LocalDate.now()) ? "The voucher " + code + " has expired."
                    : vaultEntry(vault, code) != null ? "The voucher " + code + " is already in your vault." : null;
            if (error != null) {
                request.send(400, ApiServer.message(error));
                return;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("voucherCode", code);
            entry.addProperty("used", false);
            vault.add(entry);
            request.send(200, ApiServer.message("The voucher " + code + " was added to your vault."));
        });
        server.route("POST", "order/UpdateCancelTipReasons", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject order = orderOf(server, request.user, body.get("OrderId").getAsString());
            String fids = CartApi.text(body, "Fids");
            String remarks = CartApi.text(body, "Remarks");
            String error = order == null ? "No such order."
                    : order.has("TipAmount") && order.get("TipAmount").getAsDouble() > 0 ? null : "This order has no rider tip.";
            if (error == null && (fids == null || fids.isEmpty()) && (remarks == null || remarks.isEmpty())) error = "Please select at least one reason.";
            if (error == null && fids != null && !fids.isEmpty()) {
                for (String fid : fids.split(",")) {
                    if (!server.data.getAsJsonObject("cancelTipReasons").has(fid)) error = "Unknown reason " + fid + ".";
                }
            }
            if (error != null) {
                request.send(400, ApiServer.message(error));
                return;
            }
            order.addProperty("TipCancelled", true);
            order.addProperty("Total", order.get("Total").getAsDouble() - order.get("TipAmount").getAsDouble());
            order.addProperty("TipCancelReasons", fids);
            order.addProperty("TipCancelRemarks", remarks);
            request.send(200, ApiServer.message("Your rider tip has been cancelled."));
        });
        server.route("GET", "v2/Payment/ThirdPartyGateWayParams", request -> {
            String method = request.query().getOrDefault("PaymentMethod", "");
            JsonArray gateways = new JsonArray();
            for (JsonElement gateway : server.data.getAsJsonArray("paymentGateways")) {
                if (method.equalsIgnoreCase(gateway.getAsJsonObject().get("name").getAsString())) gateways.add(gateway);
            }
            JsonObject answer = new JsonObject();
            answer.add("gateways", gateways);
            request.send(200, answer);
        });
        for (String gateway : new String[]{"IMEPay", "CyberSource", "NabilPay", "Esewa", "ConnectIps", "FonePay"}) {
            server.route("GET", "v2/Payment/" + gateway, request -> {
                JsonObject order = orderOf(server, request.user, request.query().get("OrderId"));
                if (order == null) {
                    request.send(404, ApiServer.message("No such order."));
                    return;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("orderId", order.get("OrderId").getAsInt());
                answer.addProperty("gateway", gateway);
                // Gateways are not rebuilt: an order stays unpaid unless a test marks it paid.
                answer.addProperty("paid", order.has("Paid") && order.get("Paid").getAsBoolean());
                request.send(200, answer);
            });
        }
    }

    private record Owned(String owner, JsonObject cart) {
    }

    /** The cart's lines priced, the delivery charge, the vendor's discount as in the cart (CartApi.discount), the promo code's discount and the tip. */
    static JsonObject totals(ApiServer server, Owned owned, String promo, String addressId, boolean pickup, double tip) {
        double subTotal = 0;
        int vendorId = owned.cart.get("vendorId").getAsInt();
        for (JsonElement line : owned.cart.getAsJsonArray("items")) {
            JsonObject item = line.getAsJsonObject();
            subTotal += CartApi.product(server, vendorId, item.get("productId").getAsInt()).get("price").getAsDouble() * item.get("quantity").getAsInt();
        }
        JsonObject vendor = CartApi.vendor(server, vendorId);
        int delivery = (int) CartApi.deliveryCharge(vendor, subTotal, pickup);
        double vendorDiscount = CartApi.discount(vendor, subTotal);
        JsonObject answer = new JsonObject();
        int discount = 0;
        String applied = null;
        if (promo != null && !promo.isEmpty()) {
            String code = promo.toUpperCase(Locale.ROOT);
            JsonObject voucher = voucherByCode(server, code);
            JsonObject entry = vaultEntry(CartApi.ownerList(server, "voucherVault", owned.owner), code);
            String error = voucher == null ? "There is no voucher " + code + "."
                    : entry == null ? "The voucher " + code + " is not in your vault."
                    : entry.get("used").getAsBoolean() ? "The voucher " + code + " has been used."
                    : LocalDate.parse(voucher.get("expiryDate").getAsString()).isBefore(LocalDate.now()) ? "The voucher " + code + " has expired."
                    : voucher.has("vendorId") && voucher.get("vendorId").getAsInt() != vendorId ? "The voucher " + code + " is not valid at this vendor."
                    : subTotal < voucher.get("minOrder").getAsDouble() ? "The voucher " + code + " needs an order of at least Rs " + voucher.get("minOrder").getAsInt() + "."
                    : null;
            if (error == null) {
                applied = code;
                double value = voucher.get("discountValue").getAsDouble();
                discount = (int) Math.round("PERCENT".equals(voucher.get("discountType").getAsString())
                        ? Math.min(subTotal * value / 100, voucher.get("maxDiscount").getAsDouble()) : Math.min(value, subTotal));
            }
            answer.addProperty("promoMessage", error == null ? "Voucher " + code + " applied." : error);
        }
        JsonArray lines = new JsonArray();
        lines.add(line("Sub Total", subTotal));
        lines.add(line("Delivery Charge", delivery));
        if (vendorDiscount > 0) lines.add(line("Discount", -vendorDiscount));
        if (discount > 0) lines.add(line("Voucher", -discount));
        if (tip > 0) lines.add(line("Rider Tip", tip));
        lines.add(line("Grand Total", subTotal + delivery - vendorDiscount - discount + tip));
        answer.addProperty("vendor", vendor.get("name").getAsString());
        answer.add("totals", lines);
        answer.addProperty("promoCode", applied);
        answer.addProperty("discountAmount", (int) Math.round(vendorDiscount) + discount);
        answer.addProperty("deliveryCharge", delivery);
        answer.addProperty("showRiderTipSection", !pickup);
        answer.add("recommendation", recommendation(server, owned.owner, owned.cart.getAsJsonArray("items"), vendorId));
        return answer;
    }

    private static String validate(ApiServer server, String owner, JsonObject body) {
        JsonObject cart;
        try {
            cart = cartOf(server, owner, Integer.parseInt(body.get("shoppingCartId").getAsString()));
        } catch (RuntimeException e) {
            return "Your cart is empty.";
        }
        JsonObject checkout = server.data.getAsJsonObject("checkout");
        String payment = CartApi.text(body, "paymentMethod");
        String address = CartApi.text(body, "shippingAddressId");
        String date = CartApi.text(body, "deliveryDate");
        if (!"Android".equals(CartApi.text(body, "platform")) || CartApi.text(body, "appVersion") == null) return "Please update the app.";
        if (payment == null || !contains(checkout.getAsJsonArray("paymentMethods"), payment)) return "Please choose a payment method.";
        if ("DELIVERY".equals(CartApi.text(body, "orderType"))
                && (address == null || !contains(checkout.getAsJsonArray("deliveryAddresses"), address))) return "Please choose a delivery address.";
        if (date == null || date.contains("null")) return "Please choose a delivery time.";
        String passed = passed(date);
        if (passed != null) return passed;
        String coupon = CartApi.text(body, "couponCode");
        if (coupon != null && !coupon.isEmpty()) {
            JsonObject totals = totals(server, new Owned(owner, cart), coupon, address, "PICKUP".equals(CartApi.text(body, "orderType")), 0);
            if (totals.get("promoCode").isJsonNull()) return totals.get("promoMessage").getAsString();
        }
        return null;
    }

    /** Turns the cart into an ongoing order of the user (listed by OrdersApi) and spends the voucher. */
    private static JsonObject placeOrder(ApiServer server, String user, Owned owned, JsonObject body, JsonObject totals) {
        int vendorId = owned.cart.get("vendorId").getAsInt();
        int id = CartApi.nextId(server);
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", String.valueOf(id));
        order.addProperty("OrderNumber", "FM-" + id);
        order.addProperty("User", user);
        order.addProperty("VendorId", String.valueOf(vendorId));
        order.addProperty("VendorName", CartApi.vendor(server, vendorId).get("name").getAsString());
        // As the history's OrderType filter reads it: 1 delivery, 2 pickup.
        order.addProperty("OrderType", "PICKUP".equals(CartApi.text(body, "orderType")) ? 2 : 1);
        order.addProperty("Status", 1);
        order.addProperty("StatusText", "Ongoing");
        String now = LocalDateTime.now().withNano(0).toString();
        order.addProperty("OrderDate", now);
        order.addProperty("DeliveryDateTime", body.has("deliveryTime") && !body.get("deliveryTime").isJsonNull() ? body.get("deliveryTime").getAsString() : now);
        JsonArray lines = totals.getAsJsonArray("totals");
        double total = lines.get(lines.size() - 1).getAsJsonObject().get("formattedValue").getAsDouble();
        order.addProperty("Total", total);
        order.addProperty("IsBookmarked", false);
        order.addProperty("FeedbackNote", "");
        order.addProperty("PaymentMethod", body.get("paymentMethod").getAsString());
        order.addProperty("Paid", false);
        order.addProperty("Note", CartApi.text(body, "note"));
        order.addProperty("TipAmount", number(CartApi.text(body, "tipAmount")));
        order.addProperty("Quantity", body.get("quantity").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonElement element : owned.cart.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = CartApi.product(server, vendorId, line.get("productId").getAsInt());
            JsonObject item = new JsonObject();
            item.add("ProductId", line.get("productId"));
            item.add("Name", product.get("name"));
            item.add("Quantity", line.get("quantity"));
            item.add("Price", product.get("price"));
            items.add(item);
        }
        order.add("Items", items);
        if (!server.data.has("orders")) server.data.add("orders", new JsonArray());
        server.data.getAsJsonArray("orders").add(order);
        if (!totals.get("promoCode").isJsonNull()) {
            vaultEntry(CartApi.ownerList(server, "voucherVault", owned.owner), totals.get("promoCode").getAsString()).addProperty("used", true);
        }
        CartApi.ownerList(server, "carts", owned.owner).remove(owned.cart);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", id);
        answer.addProperty("orderNumber", "FM-" + id);
        answer.addProperty("grandTotal", total);
        answer.addProperty("paymentMethod", body.get("paymentMethod").getAsString());
        answer.addProperty("message", "Your order FM-" + id + " has been placed.");
        return answer;
    }

    /** The vendor's available products that the cart's lines (items) don't hold yet. */
    static JsonObject recommendation(ApiServer server, String owner, JsonArray items, int vendorId) {
        JsonArray favourites = CartApi.ownerList(server, "favouriteProducts", owner);
        JsonArray foods = new JsonArray();
        for (JsonElement element : CartApi.vendor(server, vendorId).getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            boolean inCart = false;
            for (JsonElement line : items) inCart |= line.getAsJsonObject().get("productId").equals(product.get("productId"));
            if (inCart || !product.get("available").getAsBoolean()) continue;
            JsonObject food = new JsonObject();
            food.addProperty("restaurantId", vendorId);
            food.add("foodId", product.get("productId"));
            food.add("name", product.get("name"));
            food.add("price", product.get("price"));
            food.add("oldprice", product.get("price"));
            food.add("totalPrice", product.get("price"));
            food.addProperty("quantity", 0);
            food.addProperty("isVatApplicable", false);
            food.addProperty("minimumOrderAmount", 0);
            food.addProperty("productDeliveryTargetId", 0);
            food.addProperty("isFavourite", favourites.contains(product.get("productId")));
            foods.add(food);
        }
        JsonObject recommendation = new JsonObject();
        recommendation.addProperty("id", vendorId);
        recommendation.addProperty("title", "Add to your order");
        recommendation.add("foodList", foods);
        return recommendation;
    }

    private static JsonObject cartOf(ApiServer server, String owner, int cartId) {
        for (JsonElement cart : CartApi.ownerList(server, "carts", owner)) {
            JsonObject each = cart.getAsJsonObject();
            // The checkout screen asks for its configuration by the vendor's id, the other requests by the cart's.
            if (each.get("shoppingCartId").getAsInt() == cartId || each.get("vendorId").getAsInt() == cartId) return each;
        }
        throw new IllegalArgumentException("No such cart: " + cartId);
    }

    private static Owned findCart(ApiServer server, int cartId) {
        if (server.data.has("carts")) {
            for (Map.Entry<String, JsonElement> owner : server.data.getAsJsonObject("carts").entrySet()) {
                for (JsonElement cart : owner.getValue().getAsJsonArray()) {
                    if (cart.getAsJsonObject().get("shoppingCartId").getAsInt() == cartId) return new Owned(owner.getKey(), cart.getAsJsonObject());
                }
            }
        }
        throw new IllegalArgumentException("No such cart: " + cartId);
    }

    private static JsonObject orderOf(ApiServer server, String user, String orderId) {
        if (!server.data.has("orders")) return null;
        for (JsonElement order : server.data.getAsJsonArray("orders")) {
            JsonObject each = order.getAsJsonObject();
            if (user.equals(each.get("User").getAsString()) && each.get("OrderId").getAsString().equals(orderId)) return each;
        }
        return null;
    }

    private static JsonObject voucherByCode(ApiServer server, String code) {
        for (JsonElement voucher : server.data.getAsJsonArray("vouchers")) {
            if (voucher.getAsJsonObject().get("voucherCode").getAsString().equals(code)) return voucher.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject vaultEntry(JsonArray vault, String code) {
        for (JsonElement entry : vault) {
            if (entry.getAsJsonObject().get("voucherCode").getAsString().equals(code)) return entry.getAsJsonObject();
        }
        return null;
    }

    /** A vault entry as the app reads it, with its status: USED, EXPIRED or ACTIVE. */
    private static JsonObject voucherView(ApiServer server, JsonObject entry) {
        JsonObject voucher = voucherByCode(server, entry.get("voucherCode").getAsString()).deepCopy();
        boolean expired = LocalDate.parse(voucher.get("expiryDate").getAsString()).isBefore(LocalDate.now());
        voucher.addProperty("status", entry.get("used").getAsBoolean() ? "USED" : expired ? "EXPIRED" : "ACTIVE");
        return voucher;
    }

    /** Today and the two days after; only the days within the scheduling window can be chosen. */
    private static JsonArray deliveryDates(int scheduleDays) {
        JsonArray dates = new JsonArray();
        for (int day = 0; day < 3; day++) {
            dates.add(slot("Date", LocalDate.now().plusDays(day).toString(), day <= scheduleDays ? null
                    : "Orders can be scheduled up to " + scheduleDays + " day ahead."));
        }
        return dates;
    }

    /** The delivery times, offered with every date: whether one has passed is known with its date (passed). */
    private static JsonArray timeSlots(JsonArray times) {
        JsonArray slots = new JsonArray();
        for (JsonElement time : times) slots.add(slot("Time", time.getAsString(), null));
        return slots;
    }

    /** Why the chosen delivery time ("ASAP", or the date and the clock time) can't be taken: it has passed. */
    private static String passed(String chosen) {
        if (chosen == null || "ASAP".equalsIgnoreCase(chosen)) return null;
        return LocalDateTime.parse(chosen.replace(' ', 'T')).isAfter(LocalDateTime.now()) ? null : "The time " + chosen + " has passed.";
    }

    private static JsonObject slot(String key, String value, String unavailable) {
        JsonObject slot = new JsonObject();
        slot.addProperty(key, value);
        slot.addProperty("Available", unavailable == null);
        slot.addProperty("UnavailableMsg", unavailable);
        return slot;
    }

    private static JsonObject line(String title, double value) {
        JsonObject line = new JsonObject();
        line.addProperty("title", title);
        line.addProperty("value", String.format(Locale.ROOT, "Rs %.2f", value));
        line.addProperty("formattedValue", value);
        return line;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement each : values) if (each.getAsString().equals(value)) return true;
        return false;
    }

    private static double number(String text) {
        return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
