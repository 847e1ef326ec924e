// Part of the stand-in backend (see ApiServer): the app info, the seed's "appInfo" with what the
// rest of the data says for this session (notification count, cancel-tip reasons, rating
// questions, whether the shake game runs).
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AppInfoApi {
    private AppInfoApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "General/AppInfo", request -> {
            JsonObject info = server.data.getAsJsonObject("appInfo").deepCopy();
            int count = 0;
            for (JsonElement element : server.data.getAsJsonArray("notifications")) {
                JsonElement user = element.getAsJsonObject().get("User");
                if (user.isJsonNull() || user.getAsString().equals(request.user)) count++;
            }
            info.addProperty("notificationCount", count);

            JsonArray reasons = new JsonArray();
            for (Map.Entry<String, JsonElement> reason : server.data.getAsJsonObject("cancelTipReasons").entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(reason.getKey()));
                item.add("value", reason.getValue());
                reasons.add(item);
            }
            JsonObject cancelTip = new JsonObject();
            cancelTip.add("title", info.remove("cancelTipTitle"));
            cancelTip.add("reasons", reasons);
            info.add("cancelTip", cancelTip);

            JsonArray questions = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("feedbackQuestions")) {
                JsonObject question = new JsonObject();
                question.addProperty("id", questions.size() + 1);
                question.add("title", element.getAsJsonObject().get("Question"));
                question.add("type", element.getAsJsonObject().get("Type"));
                question.addProperty("defaultValue", "");
                questions.add(question);
            }
            JsonObject questionnaire = new JsonObject();
            questionnaire.add("title", info.remove("ratingTitle"));
            questionnaire.add("questionaries", questions);
            JsonObject feedback = new JsonObject();
            feedback.add("questionaries", new JsonArray());
            feedback.getAsJsonArray("questionaries").add(questionnaire);
            info.add("covidFeedback", feedback);

            JsonObject game = server.data.getAsJsonObject("shakeGame");
            JsonObject shakeGame = new JsonObject();
            shakeGame.add("gameId", game.get("GameId"));
            shakeGame.addProperty("show", GamesApi.runningGame(server) != null);
            shakeGame.add("start", game.get("Start"));
            shakeGame.add("end", game.get("End"));
            info.add("shakeGame", shakeGame);
            request.send(200, info);
        });
    }
}
