// Part of the stand-in chat backend (see ChatServer): what the chat screens need besides chats and
// messages. The pre-chat form's answers are kept on the customer; files sent are kept and served.
package stubs.chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

public final class ChatUiRoutes {
    private ChatUiRoutes() {
    }

    static void register(ChatServer server) {
        server.route("POST", "customers/data", request -> {
            JsonObject values = request.json();
            JsonObject customer = null;
            synchronized (server.data) {
                for (JsonElement element : server.array("customers")) {
                    if (element.getAsJsonObject().get("id").getAsInt() == request.device.customerId) customer = element.getAsJsonObject();
                }
                if (customer == null) throw new IllegalArgumentException("No customer signed in.");
                if (values.has("name") && !values.get("name").getAsString().isBlank()) customer.add("name", values.get("name"));
                customer.add("data", values);
            }
            request.send(200, customer);
        });
        // A file the customer sends: kept (its bytes come base64 in "data") and posted as a message with the file.
        server.route("POST", "messages/file", request -> {
            JsonObject body = request.json();
            byte[] bytes = Base64.getDecoder().decode(body.get("data").getAsString());
            String name = body.get("name").getAsString();
            String type = body.get("type").getAsString();
            JsonObject message = new JsonObject();
            synchronized (server.data) {
                int chatId = body.has("chat_id") ? body.get("chat_id").getAsInt() : 0;
                JsonObject chat = chatId == 0 ? ChatRoutes.newChat(server, request.device.customerId) : ChatRoutes.ownChat(server, request, chatId);
                JsonObject file = new JsonObject();
                file.addProperty("id", ChatRoutes.nextId(server.array("files")));
                file.addProperty("name", name);
                file.addProperty("type", type);
                file.addProperty("size", bytes.length);
                file.addProperty("data", body.get("data").getAsString());
                server.array("files").add(file);
                JsonObject part = new JsonObject();
                part.addProperty("type", type.startsWith("image/") ? "image" : "file");
                // on the host the SDK's clients are pointed at (the image loader reads the address as it is)
                String host = System.getProperty("synevik.api.host", "https://" + request.device.organization + ".synevik.com");
                part.addProperty("url", host + "/api/files/" + file.get("id").getAsInt() + "/" + name);
                part.addProperty("name", name);
                part.addProperty("size", bytes.length);
                JsonArray content = new JsonArray();
                content.add(part);
                message.addProperty("id", ChatRoutes.nextId(server.array("messages")));
                message.addProperty("chat_id", chat.get("id").getAsInt());
                message.addProperty("from", "customer");
                message.addProperty("customer_id", request.device.customerId);
                message.addProperty("text", "");
                message.add("content", content);
                message.addProperty("created_at", System.currentTimeMillis());
                server.array("messages").add(message);
                chat.addProperty("read_message_id", message.get("id").getAsInt());
            }
            server.push(request.device.customerId, "message", message);
            request.send(200, message);
        });
        server.openRoute("GET", "files/{}/{}", request -> {
            synchronized (server.data) {
                for (JsonElement element : server.array("files")) {
                    JsonObject file = element.getAsJsonObject();
                    if (file.get("id").getAsString().equals(request.param(0))) {
                        request.send(200, file.get("type").getAsString(), Base64.getDecoder().decode(file.get("data").getAsString()));
                        return;
                    }
                }
            }
            request.send(404, ChatServer.message("No such file."));
        });
    }

    /** The agent (its bot, or the system) sends a message with more than text (content parts, answers, input): stored and pushed. */
    public static JsonObject agentSends(ChatServer server, int chatId, int agentId, JsonObject fields) {
        JsonObject message = fields.deepCopy();
        int customerId;
        synchronized (server.data) {
            message.addProperty("id", ChatRoutes.nextId(server.array("messages")));
            message.addProperty("chat_id", chatId);
            if (!message.has("from")) message.addProperty("from", "agent");
            message.addProperty("agent_id", agentId);
            if (!message.has("text")) message.addProperty("text", "");
            message.addProperty("created_at", System.currentTimeMillis());
            server.array("messages").add(message);
            customerId = -1;
            for (JsonElement chat : server.array("chats")) {
                if (chat.getAsJsonObject().get("id").getAsInt() == chatId) customerId = chat.getAsJsonObject().get("customer_id").getAsInt();
            }
        }
        server.push(customerId, "message", message);
        return message;
    }
}
