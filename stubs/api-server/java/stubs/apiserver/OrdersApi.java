// Part of the stand-in backend (see ApiServer): the user's orders (history, filter options,
// detail, cancel, reorder, bookmarks), order feedback and vendor ratings.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class OrdersApi {
    /** Order states: 1 ongoing, 2 delivered, 3 cancelled (0 in a query means any). */
    static final int ONGOING = 1, DELIVERED = 2, CANCELLED = 3;

    private OrdersApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "v2/Order/OrderHistory", request -> {
            Map<String, String> query = request.query();
            int type = intOf(query.get("OrderType"), 0);
            int offset = intOf(query.get("Offset"), 0);
            int limit = intOf(query.get("Limit"), 20);
            int status = intOf(query.get("Status"), 0);
            String from = query.getOrDefault("FromDate", "");
            String to = query.getOrDefault("ToDate", "");
            String filter = query.getOrDefault("Filter", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : ordersOf(server, request.user)) {
                String date = order.get("OrderDate").getAsString().substring(0, 10);
                if ((type == 0 || type == order.get("OrderType").getAsInt())
                        && (status == 0 || status == order.get("Status").getAsInt())
                        && (from.isEmpty() || date.compareTo(from) >= 0)
                        && (to.isEmpty() || date.compareTo(to) <= 0)
                        && matches(order, filter)) {
                    found.add(order);
                }
            }
            found.sort((a, b) -> b.get("OrderDate").getAsString().compareTo(a.get("OrderDate").getAsString()));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
                page.add(summary(found.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Total", found.size());
            answer.add("Items", page);
            request.send(200, answer);
        });
        server.route("GET", "v2/Order/OrderHistoryFilter", request ->
                request.send(200, server.data.get("orderFilters")));
        server.route("GET", "v2/Order/OrderDetail", request -> {
            JsonObject order = find(server, request, request.query().get("OrderNo"));
            if (order != null) request.send(200, order);
        });
        server.route("POST", "v2/Order/CancelOrder", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject order = find(server, request, body.get("OrderNo").getAsString());
            if (order == null) return;
            if (order.get("Status").getAsInt() != ONGOING) {
                request.send(400, ApiServer.message("Only an ongoing order can be cancelled."));
                return;
            }
            order.addProperty("Status", CANCELLED);
            order.addProperty("StatusText", "Cancelled");
            order.addProperty("CancelReason", body.has("Reason") ? body.get("Reason").getAsString() : "");
            request.send(200, ApiServer.message("Your order " + order.get("OrderNumber").getAsString() + " has been cancelled."));
        });
        server.route("POST", "v2/Order/Reorder", request -> {
            JsonObject order = find(server, request, request.json().getAsJsonObject().get("OrderId").getAsString());
            if (order == null) return;
            JsonObject reorder = new JsonObject();
            reorder.addProperty("User", request.user);
            reorder.addProperty("OrderId", order.get("OrderId").getAsString());
            reorder.addProperty("VendorId", order.get("VendorId").getAsString());
            reorder.add("Items", order.get("Items").deepCopy());
            reorder.add("Request", request.json());
            server.data.getAsJsonArray("reorders").add(reorder);
            for (JsonElement item : order.getAsJsonArray("Items")) {
                JsonObject line = item.getAsJsonObject();
                CartApi.setQuantity(server, CartApi.owner(request), order.get("VendorId").getAsInt(), line.get("ProductId").getAsInt(), line.get("Quantity").getAsInt(), null);
            }
            request.send(200, reorder);
        });
        server.route("POST", "v2/Order/Bookmark", request -> {
            Map<String, String> query = request.query();
            JsonObject order = find(server, request, query.get("OrderNumber"));
            if (order == null) return;
            boolean add = "Add".equals(query.get("Action"));
            order.addProperty("IsBookmarked", add);
            request.send(200, ApiServer.message(add ? "Order bookmarked." : "Bookmark removed."));
        });
        server.route("GET", "v2/Order/Feedback", request -> {
            JsonObject order = find(server, request, request.query().get("OrderId"));
            if (order == null) return;
            JsonObject answer = new JsonObject();
            answer.addProperty("OrderId", order.get("OrderId").getAsString());
            answer.add("Feedback", order.has("Feedback") ? order.get("Feedback") : null);
            request.send(200, answer);
        });
        server.route("POST", "v2/Order/Feedback", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject order = find(server, request, body.get("OrderId").getAsString());
            if (order == null) return;
            int rating = body.get("Rating").getAsInt();
            if (order.get("Status").getAsInt() != DELIVERED || rating < 1 || rating > 5) {
                request.send(400, ApiServer.message("A delivered order is rated from 1 to 5."));
                return;
            }
            // Answers are keyed by the app info questionnaire's ids (1-based) and take one of the question's options.
            JsonArray questions = server.data.getAsJsonArray("feedbackQuestions");
            JsonObject answers = body.has("Answers") && body.get("Answers").isJsonObject() ? body.getAsJsonObject("Answers") : new JsonObject();
            for (Map.Entry<String, JsonElement> answer : answers.entrySet()) {
                int id = answer.getKey().matches("\\d+") ? Integer.parseInt(answer.getKey()) : 0;
                if (id < 1 || id > questions.size() || !Arrays.asList(questions.get(id - 1).getAsJsonObject().get("Options").getAsString().split(",")).contains(answer.getValue().getAsString())) {
                    request.send(400, ApiServer.message("Unknown answer to the questionnaire."));
                    return;
                }
            }
            order.add("Feedback", body);
            order.addProperty("FeedbackNote", body.has("Comment") ? body.get("Comment").getAsString() : "");
            request.send(200, ApiServer.message("Thank you for your feedback."));
        });
        server.route("GET", "v2/Vendor/Availability", request -> {
            String vendorId = request.query().getOrDefault("VendorId", "");
            JsonArray slots = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("vendors")) {
                JsonObject vendor = element.getAsJsonObject();
                if (vendorId.equals(vendor.get("id").getAsString()) && vendor.get("open").getAsBoolean()) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("VendorId", vendorId);
                    slot.addProperty("Open", true);
                    slots.add(slot);
                }
            }
            request.send(200, slots);
        });
        server.route("GET", "v2/Vendor/Rating", request -> {
            String vendorId = request.query().getOrDefault("VendorId", "");
            JsonArray reviews = new JsonArray();
            int sum = 0;
            for (JsonElement element : server.data.getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (vendorId.equals(order.get("VendorId").getAsString()) && order.has("Feedback")) {
                    JsonObject feedback = order.getAsJsonObject("Feedback");
                    JsonObject review = new JsonObject();
                    review.addProperty("Rating", feedback.get("Rating").getAsInt());
                    review.add("Comment", feedback.get("Comment"));
                    review.add("Images", feedback.has("Images") ? feedback.get("Images") : new JsonArray());
                    reviews.add(review);
                    sum += feedback.get("Rating").getAsInt();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("VendorId", vendorId);
            answer.addProperty("TotalRatings", reviews.size());
            answer.addProperty("AverageRating", reviews.size() == 0 ? 0 : (double) sum / reviews.size());
            answer.add("Reviews", reviews);
            request.send(200, answer);
        });
    }

    /** The session user's orders. */
    static List<JsonObject> ordersOf(ApiServer server, String user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("orders")) {
            if (user.equals(element.getAsJsonObject().get("User").getAsString())) {
                orders.add(element.getAsJsonObject());
            }
        }
        return orders;
    }

    /** The session user's order by its id or number; answers 404 itself when there is none. */
    private static JsonObject find(ApiServer server, ApiServer.Request request, String idOrNumber) throws IOException {
        for (JsonObject order : ordersOf(server, request.user)) {
            if (order.get("OrderId").getAsString().equals(idOrNumber)
                    || order.get("OrderNumber").getAsString().equals(idOrNumber)) {
                return order;
            }
        }
        request.send(404, ApiServer.message("No such order."));
        return null;
    }

    private static boolean matches(JsonObject order, String filter) {
        switch (filter) {
            case "Bookmarked": return order.get("IsBookmarked").getAsBoolean();
            case "Rated": return order.has("Feedback");
            case "NotRated": return !order.has("Feedback");
            default: return true;
        }
    }

    private static JsonObject summary(JsonObject order) {
        JsonObject row = order.deepCopy();
        row.remove("Items");
        row.remove("User");
        return row;
    }

    private static int intOf(String text, int otherwise) {
        return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
    }
}
