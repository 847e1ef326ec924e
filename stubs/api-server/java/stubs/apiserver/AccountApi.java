// Part of the stand-in backend (see ApiServer): the customer's account (sign-up, password, profile,
// deletion), customer feedback, the notifications by category and the information pages.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Iterator;

final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "v2/Customer/SignUp", request -> {
            JsonObject form = request.json().getAsJsonObject();
            String email = text(form, "Email");
            if (email.isEmpty() || user(server, email) != null) {
                request.send(400, ApiServer.message("This email is already registered."));
            } else if (text(form, "Password").length() < 6 || !text(form, "Password").equals(text(form, "ConfirmPassword"))) {
                request.send(400, ApiServer.message("The passwords do not match."));
            } else {
                JsonObject user = new JsonObject();
                user.addProperty("UserId", 100 + server.data.getAsJsonArray("users").size() + 1);
                user.addProperty("Email", email);
                user.addProperty("Password", text(form, "Password"));
                user.addProperty("FirstName", text(form, "FirstName"));
                user.addProperty("LastName", text(form, "LastName"));
                user.addProperty("PhoneNumber", text(form, "PhoneNumber"));
                user.addProperty("TotalLoyaltyPoints", 0);
                server.data.getAsJsonArray("users").add(user);
                request.send(200, ApiServer.message("Your account has been created. Please log in."));
            }
        });
        server.route("POST", "v2/Customer/ForgotPassword", request -> {
            if (user(server, text(request.json().getAsJsonObject(), "Email")) == null) {
                request.send(400, ApiServer.message("No account uses this email."));
            } else {
                request.send(200, ApiServer.message("A link to reset your password has been sent to your email."));
            }
        });
        server.route("GET", "v2/Customer/UserInfo", request -> {
            JsonObject user = signedIn(server, request);
            if (user != null) {
                JsonObject profile = profile(user);
                profile.add("UserAddresses", AddressApi.addressesOf(server, user));
                request.send(200, profile);
            }
        });
        server.route("POST", "v2/Customer/UpdateProfile", request -> {
            JsonObject user = signedIn(server, request);
            if (user == null) return;
            JsonObject form = request.json().getAsJsonObject();
            for (String field : new String[]{"FirstName", "LastName", "PhoneNumber"}) {
                user.addProperty(field, text(form, field));
            }
            request.send(200, ApiServer.message("Your profile has been updated."));
        });
        server.route("POST", "v2/Customer/ChangePassword", request -> {
            JsonObject user = signedIn(server, request);
            if (user == null) return;
            JsonObject form = request.json().getAsJsonObject();
            if (!user.get("Password").getAsString().equals(text(form, "OldPassword"))) {
                request.send(400, ApiServer.message("The current password is incorrect."));
            } else if (text(form, "NewPassword").length() < 6 || !text(form, "NewPassword").equals(text(form, "ConfirmPassword"))) {
                request.send(400, ApiServer.message("The new passwords do not match."));
            } else {
                user.addProperty("Password", text(form, "NewPassword"));
                request.send(200, ApiServer.message("Your password has been changed."));
            }
        });
        server.route("GET", "v2/Customer/DeleteAccountForm", request -> {
            if (signedIn(server, request) != null) request.send(200, server.data.getAsJsonObject("deleteAccountForm"));
        });
        server.route("POST", "v2/Customer/DeleteAccount", request -> {
            JsonObject user = signedIn(server, request);
            if (user == null) return;
            server.data.getAsJsonArray("users").remove(user);
            server.sessions.values().removeIf(user.get("Email").getAsString()::equals);
            request.send(200, ApiServer.message("Your account has been deleted."));
        });
        server.route("POST", "v2/Customer/CustomerFeedback", request -> {
            JsonObject user = signedIn(server, request);
            if (user == null) return;
            JsonObject feedback = request.json().getAsJsonObject();
            if (feedback.get("Message").getAsString().isBlank()) {
                request.send(400, ApiServer.message("Please write your feedback."));
                return;
            }
            feedback.addProperty("UserId", user.get("UserId").getAsInt());
            server.data.getAsJsonArray("customerFeedbacks").add(feedback);
            request.send(200, ApiServer.message("Thank you for your feedback."));
        });
        server.route("GET", "General/MenuPage", request -> {
            JsonElement page = server.data.getAsJsonObject("menuPages").get(request.query().getOrDefault("Type", ""));
            if (page == null) request.send(404, ApiServer.message("No such page."));
            else request.send(200, page);
        });
        server.route("GET", "v2/Notification/GetNotifications", request -> {
            String category = request.query().getOrDefault("category", "All");
            int page = Integer.parseInt(request.query().getOrDefault("pageNo", "1"));
            int size = Integer.parseInt(request.query().getOrDefault("pageSize", "20"));
            JsonArray matching = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("notifications")) {
                JsonObject notification = element.getAsJsonObject();
                boolean forUser = notification.get("User").isJsonNull() || notification.get("User").getAsString().equals(request.user);
                if (forUser && ("All".equals(category) || notification.get("Category").getAsString().equals(category))) {
                    matching.add(notification);
                }
            }
            JsonArray pageItems = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) pageItems.add(matching.get(i));
            JsonObject answer = new JsonObject();
            answer.add("notifications", pageItems);
            answer.addProperty("total", matching.size());
            request.send(200, answer);
        });
    }

    /** The user with this email (user names are emails), or null. */
    static JsonObject user(ApiServer server, String email) {
        for (Iterator<JsonElement> it = server.data.getAsJsonArray("users").iterator(); it.hasNext(); ) {
            JsonObject user = it.next().getAsJsonObject();
            if (user.get("Email").getAsString().equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    /** The session's user; a guest session is answered 401 "noLogin" and gets null. */
    private static JsonObject signedIn(ApiServer server, ApiServer.Request request) throws IOException {
        JsonObject user = user(server, request.user);
        if (user == null) request.send(401, ApiServer.message("noLogin"));
        return user;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("Password");
        profile.addProperty("FullName", text(user, "FirstName") + " " + text(user, "LastName"));
        return profile;
    }

    private static String text(JsonObject json, String field) {
        JsonElement value = json.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
