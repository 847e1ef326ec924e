// Part of the stand-in chat backend (see ChatServer): the customer's chats, their messages (paged,
// newest first), sending (a new chat when none is named; a repeated cid is answered with the stored
// message), reading and unread counts. What changes is pushed to the customer's sockets. The agent's
// side (writing, deleting, typing) is the public methods at the end.
package stubs.chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(ChatServer server) {
        server.route("GET", "chats", request -> {
            Map<String, String> query = request.query();
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
            List<JsonObject> chats = new ArrayList<>();
            synchronized (server.data) {
                for (JsonObject chat : objects(server.array("chats"))) {
                    if (chat.get("customer_id").getAsInt() == request.device.customerId) chats.add(view(server, chat));
                }
            }
            chats.sort(Comparator.comparingInt(ChatRoutes::lastActivity).reversed());
            JsonArray pageOut = new JsonArray();
            chats.stream().skip((long) (page - 1) * limit).limit(limit).forEach(pageOut::add);
            JsonObject answer = new JsonObject();
            answer.add("data", pageOut);
            answer.addProperty("total", chats.size());
            request.send(200, answer);
        });
        server.route("GET", "chats/{}/messages", request -> {
            JsonObject chat = ownChat(server, request);
            Map<String, String> query = request.query();
            int before = Integer.parseInt(query.getOrDefault("before", String.valueOf(Integer.MAX_VALUE)));
            int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
            JsonArray page = new JsonArray();
            synchronized (server.data) {
                messagesOf(server, chat.get("id").getAsInt()).stream()
                        .filter(m -> m.get("id").getAsInt() < before)
                        .sorted(Comparator.comparingInt((JsonObject m) -> m.get("id").getAsInt()).reversed())
                        .limit(limit).forEach(page::add);
            }
            AuthRoutes.send(request, page);
        });
        server.route("POST", "messages", request -> {
            JsonObject body = request.json();
            String text = body.get("text").getAsString().trim();
            if (text.isEmpty()) throw new IllegalArgumentException("The message is empty.");
            JsonObject message;
            synchronized (server.data) {
                String cid = body.get("cid").getAsString();
                for (JsonObject old : objects(server.array("messages"))) {
                    if (cid.equals(AuthRoutes.string(old, "cid"))) {
                        request.send(200, old);
                        return;
                    }
                }
                int chatId = body.has("chat_id") && !body.get("chat_id").isJsonNull() ? body.get("chat_id").getAsInt() : 0;
                JsonObject chat = chatId == 0 ? newChat(server, request.device.customerId) : ownChat(server, request, chatId);
                message = new JsonObject();
                message.addProperty("id", nextId(server.array("messages")));
                message.addProperty("chat_id", chat.get("id").getAsInt());
                message.addProperty("cid", cid);
                message.addProperty("from", "customer");
                message.addProperty("customer_id", request.device.customerId);
                message.addProperty("text", text);
                message.addProperty("created_at", System.currentTimeMillis());
                server.array("messages").add(message);
                chat.addProperty("read_message_id", message.get("id").getAsInt());
            }
            server.push(request.device.customerId, "message", message);
            request.send(200, message);
        });
        server.route("POST", "chats/{}/read", request -> {
            JsonObject chat = ownChat(server, request);
            int messageId = request.json().get("message_id").getAsInt();
            JsonObject view;
            synchronized (server.data) {
                chat.addProperty("read_message_id", Math.max(messageId, chat.get("read_message_id").getAsInt()));
                view = view(server, chat);
            }
            server.push(request.device.customerId, "chat.changed", view);
            request.send(200, view);
        });
        server.route("GET", "chats/unread", request -> {
            int count = 0;
            synchronized (server.data) {
                for (JsonObject chat : objects(server.array("chats"))) {
                    if (chat.get("customer_id").getAsInt() == request.device.customerId) count += unread(server, chat);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", count);
            request.send(200, answer);
        });
    }

    /** The agent answers in the chat: stored and pushed to the customer. */
    public static JsonObject agentWrites(ChatServer server, int chatId, int agentId, String text) {
        JsonObject message = new JsonObject();
        JsonObject chat;
        synchronized (server.data) {
            chat = chat(server, chatId);
            message.addProperty("id", nextId(server.array("messages")));
            message.addProperty("chat_id", chatId);
            message.addProperty("from", "agent");
            message.addProperty("agent_id", agentId);
            message.addProperty("text", text);
            message.addProperty("created_at", System.currentTimeMillis());
            server.array("messages").add(message);
        }
        server.push(chat.get("customer_id").getAsInt(), "message", message);
        return message;
    }

    /** The agent deletes a message of the chat. */
    public static void deleteMessage(ChatServer server, int messageId) {
        JsonObject gone = null;
        synchronized (server.data) {
            JsonArray messages = server.array("messages");
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getAsJsonObject().get("id").getAsInt() == messageId) gone = messages.remove(i).getAsJsonObject();
            }
        }
        if (gone == null) return;
        JsonObject event = new JsonObject();
        event.addProperty("id", messageId);
        event.addProperty("chat_id", gone.get("chat_id").getAsInt());
        server.push(chat(server, gone.get("chat_id").getAsInt()).get("customer_id").getAsInt(), "message.deleted", event);
    }

    /** The agent starts or stops typing in the chat. */
    public static void agentTyping(ChatServer server, int chatId, int agentId, boolean typing) {
        JsonObject event = new JsonObject();
        event.addProperty("chat_id", chatId);
        event.addProperty("agent_id", agentId);
        event.addProperty("typing", typing);
        server.push(chat(server, chatId).get("customer_id").getAsInt(), "typing", event);
    }

    static int nextId(JsonArray items) {
        int max = 0;
        for (JsonObject item : objects(items)) max = Math.max(max, item.get("id").getAsInt());
        return max + 1;
    }

    static JsonObject newChat(ChatServer server, int customerId) {
        JsonObject chat = new JsonObject();
        chat.addProperty("id", nextId(server.array("chats")));
        chat.addProperty("customer_id", customerId);
        chat.addProperty("agent_id", 0);
        chat.addProperty("status", "new");
        chat.addProperty("read_message_id", 0);
        server.array("chats").add(chat);
        return chat;
    }

    private static JsonObject ownChat(ChatServer server, ChatServer.Request request) {
        return ownChat(server, request, Integer.parseInt(request.param(0)));
    }

    static JsonObject ownChat(ChatServer server, ChatServer.Request request, int chatId) {
        JsonObject chat = chat(server, chatId);
        if (chat == null || chat.get("customer_id").getAsInt() != request.device.customerId) {
            throw new IllegalArgumentException("No such chat: " + chatId);
        }
        return chat;
    }

    private static JsonObject chat(ChatServer server, int chatId) {
        synchronized (server.data) {
            for (JsonObject chat : objects(server.array("chats"))) {
                if (chat.get("id").getAsInt() == chatId) return chat;
            }
        }
        return null;
    }

    /** A chat as the customer sees it: with its last message and its unread count. */
    private static JsonObject view(ChatServer server, JsonObject chat) {
        JsonObject view = chat.deepCopy();
        List<JsonObject> messages = messagesOf(server, chat.get("id").getAsInt());
        if (!messages.isEmpty()) view.add("last_message", messages.get(messages.size() - 1));
        view.addProperty("unread", unread(server, chat));
        return view;
    }

    private static int unread(ChatServer server, JsonObject chat) {
        int read = chat.get("read_message_id").getAsInt();
        return (int) messagesOf(server, chat.get("id").getAsInt()).stream()
                .filter(m -> !"customer".equals(m.get("from").getAsString()) && m.get("id").getAsInt() > read).count();
    }

    private static int lastActivity(JsonObject view) {
        return view.has("last_message") ? view.getAsJsonObject("last_message").get("id").getAsInt() : 0;
    }

    private static List<JsonObject> messagesOf(ChatServer server, int chatId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject message : objects(server.array("messages"))) {
            if (message.get("chat_id").getAsInt() == chatId) out.add(message);
        }
        out.sort(Comparator.comparingInt(m -> m.get("id").getAsInt()));
        return out;
    }

    private static List<JsonObject> objects(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement item : items) out.add(item.getAsJsonObject());
        return out;
    }
}
