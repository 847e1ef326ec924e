// Part of the stand-in backend (see ApiServer): Predict & Win (today's matches, predictions made with
// an order) and the shake game (what a shake reveals, the prize claimed where the user is). The
// games run on their own clock, "gamesClock" in the seed.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GamesApi {
    private GamesApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "WC2018/GetTodaysMatchList", request -> {
            JsonArray today = new JsonArray();
            todaysMatches(server).forEach(today::add);
            request.send(200, today);
        });
        server.route("POST", "WC2018/AddMatchPredictions", request -> {
            Map<String, String> form = request.form();
            String orderNumber = form.getOrDefault("OrderNumber", "");
            JsonObject match = null;
            for (JsonObject candidate : todaysMatches(server)) {
                if (candidate.get("MatchId").getAsString().equals(form.get("MatchId"))) match = candidate;
            }
            String teamId = form.getOrDefault("PredictedTeamId", "");
            JsonArray predictions = server.data.getAsJsonObject("wc2018").getAsJsonArray("predictions");
            if (OrdersApi.ordersOf(server, request.user).stream()
                    .noneMatch(order -> order.get("OrderNumber").getAsString().equals(orderNumber))) {
                request.send(400, ApiServer.message("No order " + orderNumber + " of yours was found."));
            } else if (match == null) {
                request.send(400, ApiServer.message("This match can't be predicted today."));
            } else if (!LocalDateTime.parse(match.get("MatchTime").getAsString()).isAfter(clock(server))) {
                request.send(400, ApiServer.message("Predictions for this match are closed."));
            } else if (!teamId.equals(match.get("Team1Id").getAsString()) && !teamId.equals(match.get("Team2Id").getAsString())) {
                request.send(400, ApiServer.message("Pick one of the match's two teams."));
            } else if (find(predictions, "OrderNumber", orderNumber, "MatchId", match.get("MatchId").getAsString()) != null) {
                request.send(400, ApiServer.message("You have already predicted this match with order " + orderNumber + "."));
            } else {
                JsonObject prediction = new JsonObject();
                prediction.addProperty("OrderNumber", orderNumber);
                prediction.addProperty("MatchId", match.get("MatchId").getAsInt());
                prediction.addProperty("PredictedTeamId", Integer.parseInt(teamId));
                prediction.addProperty("User", request.user);
                predictions.add(prediction);
                String team = teamId.equals(match.get("Team1Id").getAsString()) ? "Team1Name" : "Team2Name";
                request.send(200, ApiServer.message("Your prediction of " + match.get(team).getAsString() + " has been recorded."));
            }
        });
        server.route("GET", "v2/Game/ShakePreResult", request -> {
            JsonObject game = runningGame(server);
            if (game == null) {
                request.send(404, ApiServer.message("No game is running."));
                return;
            }
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"GameId", "Title", "Message", "InfoMessage"}) answer.add(key, game.get(key));
            JsonObject prize = nextPrize(game);
            boolean claimed = find(game.getAsJsonArray("Claims"), "User", request.user, null, null) != null;
            answer.addProperty("IsWinner", prize != null && !claimed);
            if (claimed) {
                answer.addProperty("ResultMessage", "You have already claimed your prize in this game.");
            } else if (prize == null) {
                answer.addProperty("ResultMessage", "Better luck next time!");
            } else {
                answer.add("PrizeId", prize.get("PrizeId"));
                answer.addProperty("ResultMessage", "You won " + prize.get("Title").getAsString() + "!");
            }
            request.send(200, answer);
        });
        server.route("POST", "v2/Game/ClaimARPrize", request -> {
            Map<String, String> form = request.form();
            JsonObject game = runningGame(server);
            JsonObject prize = game == null ? null : form.containsKey("PrizeId")
                    ? find(game.getAsJsonArray("Prizes"), "PrizeId", form.get("PrizeId"), null, null) : nextPrize(game);
            if ("guest".equals(request.user)) {
                request.send(400, ApiServer.message("Please log in to claim your prize."));
            } else if (game == null || !game.get("GameId").getAsString().equals(form.get("GameId"))) {
                request.send(400, ApiServer.message("This game is not available right now."));
            } else if (distanceKm(game, form) > game.get("RadiusKm").getAsDouble()) {
                request.send(400, ApiServer.message("This offer is not available at your location."));
            } else if (find(game.getAsJsonArray("Claims"), "User", request.user, null, null) != null) {
                request.send(400, ApiServer.message("You have already claimed your prize in this game."));
            } else if (prize == null || prize.get("Left").getAsInt() <= 0) {
                request.send(400, ApiServer.message("All prizes have been claimed."));
            } else {
                prize.addProperty("Left", prize.get("Left").getAsInt() - 1);
                JsonObject claim = new JsonObject();
                claim.addProperty("User", request.user);
                claim.add("PrizeId", prize.get("PrizeId"));
                claim.addProperty("Latitude", Double.parseDouble(form.get("Latitude")));
                claim.addProperty("Longitude", Double.parseDouble(form.get("Longitude")));
                game.getAsJsonArray("Claims").add(claim);
                request.send(200, ApiServer.message("You won " + prize.get("Title").getAsString()
                        + "! Your voucher code is " + prize.get("VoucherCode").getAsString() + "."));
            }
        });
    }

    private static LocalDateTime clock(ApiServer server) {
        return LocalDateTime.parse(server.data.get("gamesClock").getAsString());
    }

    /** The matches on the clock's day, by kick-off. */
    private static List<JsonObject> todaysMatches(ApiServer server) {
        List<JsonObject> today = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonObject("wc2018").getAsJsonArray("matches")) {
            LocalDateTime time = LocalDateTime.parse(element.getAsJsonObject().get("MatchTime").getAsString());
            if (time.toLocalDate().equals(clock(server).toLocalDate())) today.add(element.getAsJsonObject());
        }
        today.sort(Comparator.comparing(match -> match.get("MatchTime").getAsString()));
        return today;
    }

    /** The shake game if the clock is within its start and end. */
    static JsonObject runningGame(ApiServer server) {
        JsonObject game = server.data.getAsJsonObject("shakeGame");
        LocalDateTime now = clock(server);
        boolean running = !now.isBefore(LocalDateTime.parse(game.get("Start").getAsString()))
                && !now.isAfter(LocalDateTime.parse(game.get("End").getAsString()));
        return running ? game : null;
    }

    /** The first prize some of which is left. */
    private static JsonObject nextPrize(JsonObject game) {
        for (JsonElement prize : game.getAsJsonArray("Prizes")) {
            if (prize.getAsJsonObject().get("Left").getAsInt() > 0) return prize.getAsJsonObject();
        }
        return null;
    }

    /** The first row whose key has the value, and whose second key (if any) has the second value. */
    private static JsonObject find(JsonArray rows, String key, String value, String key2, String value2) {
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.get(key).getAsString().equals(value) && (key2 == null || row.get(key2).getAsString().equals(value2))) {
                return row;
            }
        }
        return null;
    }

    /** How far the form's location is from the game's centre (haversine). */
    private static double distanceKm(JsonObject game, Map<String, String> form) {
        double lat1 = Math.toRadians(game.get("Latitude").getAsDouble());
        double lat2 = Math.toRadians(Double.parseDouble(form.getOrDefault("Latitude", "0")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(form.getOrDefault("Longitude", "0")) - game.get("Longitude").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
