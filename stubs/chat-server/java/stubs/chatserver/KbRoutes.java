// Part of the stand-in chat backend (see ChatServer): the knowledge base from the seed's "kb" entry.
// Categories, category pages, articles and search in one language (texts keyed by locale); ratings
// (one per customer and article) and viewers kept. A restricted base answers only devices whose
// customer is a signed-in user of the app and that asked for access.
package stubs.chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class KbRoutes {
    private KbRoutes() {
    }

    static void register(ChatServer server) {
        JsonObject kb = server.data.getAsJsonObject("kb");
        Set<ChatServer.Device> granted = ConcurrentHashMap.newKeySet();
        server.route("GET", "kb/config", request -> request.send(200, config(kb, granted.contains(request.device))));
        server.route("POST", "kb/sign-in", request -> {
            JsonObject customer = AuthRoutes.customer(server, request.device.customerId);
            if (customer == null || AuthRoutes.string(customer, "user_id") == null) {
                request.send(403, ChatServer.message("Only signed-in customers may read the knowledge base."));
                return;
            }
            granted.add(request.device);
            request.send(200, config(kb, true));
        });
        server.route("GET", "kb/categories", request -> {
            if (refused(kb, granted, request)) return;
            String locale = request.query().get("locale");
            JsonArray out = new JsonArray();
            synchronized (server.data) {
                for (JsonObject category : objects(kb.getAsJsonArray("categories"))) {
                    if (!category.getAsJsonObject("titles").has(locale)) continue;
                    JsonObject row = category(category, locale);
                    row.addProperty("articles_count", articles(kb, category.get("id").getAsInt(), locale, true).size());
                    out.add(row);
                }
            }
            request.send(200, out);
        });
        server.route("GET", "kb/categories/{}", request -> {
            if (refused(kb, granted, request)) return;
            String locale = request.query().get("locale");
            int id = Integer.parseInt(request.param(0));
            JsonObject answer = new JsonObject();
            synchronized (server.data) {
                JsonObject category = find(kb.getAsJsonArray("categories"), id);
                if (category == null || !category.getAsJsonObject("titles").has(locale)) {
                    request.send(404, ChatServer.message("No such category."));
                    return;
                }
                answer.add("category", category(category, locale));
                JsonArray blocks = new JsonArray();
                for (JsonObject article : articles(kb, id, locale, false)) {
                    JsonObject block = new JsonObject();
                    block.add("id", article.get("id"));
                    block.add("category_id", article.get("category_id"));
                    block.addProperty("title", text(article, locale, 0));
                    block.add("active", article.get("active"));
                    blocks.add(block);
                }
                answer.add("blocks", blocks);
            }
            request.send(200, answer);
        });
        server.route("GET", "kb/articles/{}", request -> {
            if (refused(kb, granted, request)) return;
            String locale = request.query().get("locale");
            JsonObject answer = new JsonObject();
            synchronized (server.data) {
                JsonObject article = readable(kb, Integer.parseInt(request.param(0)), locale);
                if (article == null) {
                    request.send(404, ChatServer.message("No such article."));
                    return;
                }
                answer.add("id", article.get("id"));
                answer.addProperty("title", text(article, locale, 0));
                answer.addProperty("body", text(article, locale, 1));
                answer.addProperty("locale", locale);
                JsonArray languages = new JsonArray();
                for (JsonElement language : kb.getAsJsonObject("config").getAsJsonArray("languages")) {
                    if (article.getAsJsonObject("texts").has(language.getAsJsonObject().get("code").getAsString())) languages.add(language);
                }
                answer.add("languages", languages);
                answer.add("viewers", article.get("viewers"));
            }
            request.send(200, answer);
        });
        server.route("GET", "kb/search", request -> {
            if (refused(kb, granted, request)) return;
            String locale = request.query().get("locale");
            String query = request.query().getOrDefault("query", "").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            synchronized (server.data) {
                for (JsonObject article : objects(kb.getAsJsonArray("articles"))) {
                    if (readable(kb, article.get("id").getAsInt(), locale) == null) continue;
                    String words = (text(article, locale, 0) + " " + text(article, locale, 1).replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
                    if (!words.contains(query)) continue;
                    JsonObject item = new JsonObject();
                    item.add("id", article.get("id"));
                    item.addProperty("title", text(article, locale, 0));
                    JsonObject category = find(kb.getAsJsonArray("categories"), article.get("category_id").getAsInt());
                    item.add("category_title", category.getAsJsonObject("titles").get(locale));
                    out.add(item);
                }
            }
            request.send(200, out);
        });
        server.route("POST", "kb/articles/{}/rating", request -> {
            if (refused(kb, granted, request)) return;
            int id = Integer.parseInt(request.param(0));
            boolean helpful = request.json().get("helpful").getAsBoolean();
            synchronized (server.data) {
                if (find(kb.getAsJsonArray("articles"), id) == null) {
                    request.send(404, ChatServer.message("No such article."));
                    return;
                }
                JsonArray ratings = kb.getAsJsonArray("ratings");
                for (int i = ratings.size() - 1; i >= 0; i--) {
                    JsonObject old = ratings.get(i).getAsJsonObject();
                    if (old.get("article_id").getAsInt() == id && old.get("customer_id").getAsInt() == request.device.customerId) ratings.remove(i);
                }
                JsonObject rating = new JsonObject();
                rating.addProperty("article_id", id);
                rating.addProperty("customer_id", request.device.customerId);
                rating.addProperty("helpful", helpful);
                ratings.add(rating);
                request.send(200, rating);
            }
        });
        server.route("POST", "kb/articles/{}/viewers", request -> {
            if (refused(kb, granted, request)) return;
            synchronized (server.data) {
                JsonObject article = find(kb.getAsJsonArray("articles"), Integer.parseInt(request.param(0)));
                if (article == null) {
                    request.send(404, ChatServer.message("No such article."));
                    return;
                }
                article.addProperty("viewers", article.get("viewers").getAsInt() + 1);
                JsonObject answer = new JsonObject();
                answer.add("viewers", article.get("viewers"));
                request.send(200, answer);
            }
        });
    }

    private static JsonObject config(JsonObject kb, boolean granted) {
        JsonObject config = kb.getAsJsonObject("config").deepCopy();
        config.addProperty("granted", granted);
        return config;
    }

    private static boolean refused(JsonObject kb, Set<ChatServer.Device> granted, ChatServer.Request request) throws IOException {
        if (!kb.getAsJsonObject("config").get("restricted").getAsBoolean() || granted.contains(request.device)) return false;
        request.send(403, ChatServer.message("Sign in to read the knowledge base."));
        return true;
    }

    private static JsonObject category(JsonObject category, String locale) {
        JsonObject row = new JsonObject();
        row.add("id", category.get("id"));
        row.add("title", category.getAsJsonObject("titles").get(locale));
        return row;
    }

    /** The category's articles that have a text in the locale (active ones only, or all). */
    private static List<JsonObject> articles(JsonObject kb, int categoryId, String locale, boolean activeOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject article : objects(kb.getAsJsonArray("articles"))) {
            if (article.get("category_id").getAsInt() == categoryId && article.getAsJsonObject("texts").has(locale)
                    && (!activeOnly || article.get("active").getAsBoolean())) out.add(article);
        }
        return out;
    }

    /** The article if it is active and has a text in the locale. */
    private static JsonObject readable(JsonObject kb, int id, String locale) {
        JsonObject article = find(kb.getAsJsonArray("articles"), id);
        return article != null && article.get("active").getAsBoolean() && article.getAsJsonObject("texts").has(locale) ? article : null;
    }

    /** The article's title (0) or body (1) in the locale. */
    private static String text(JsonObject article, String locale, int part) {
        return article.getAsJsonObject("texts").getAsJsonArray(locale).get(part).getAsString();
    }

    private static JsonObject find(JsonArray items, int id) {
        for (JsonObject item : objects(items)) if (item.get("id").getAsInt() == id) return item;
        return null;
    }

    private static List<JsonObject> objects(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement item : items) out.add(item.getAsJsonObject());
        return out;
    }
}
