// Part of the stand-in backend (see ApiServer): the home tab's cards of the user's ongoing orders.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ActiveOrdersApi {
    private ActiveOrdersApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "v2/Order/ActiveOrders", request -> {
            JsonArray cards = new JsonArray();
            for (JsonObject order : OrdersApi.ordersOf(server, request.user)) {
                if (order.get("Status").getAsInt() != OrdersApi.ONGOING) continue;
                JsonObject card = new JsonObject();
                card.addProperty("orderId", order.get("OrderId").getAsInt());
                card.addProperty("vendorName", order.get("VendorName").getAsString());
                card.addProperty("statusText", order.get("StatusText").getAsString());
                cards.add(card);
            }
            request.send(200, cards);
        });
    }
}
