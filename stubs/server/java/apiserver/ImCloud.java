/*
 * Stand-in for the IM service's cloud (Hyphenate), on the server stand-in's State: the plain-JSON paths
 * under http://www.api-host.example/im/. IM accounts are the API's users
 * (username = UserID); contacts, groups and the message/event queues are State's.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ImCloud {

    /** MD5Util.encrypt("IM_PASSWORD_PLACEHOLDER") as the app sends it: every account's IM password. */
    static final String IM_PASSWORD = md5("IM_PASSWORD_PLACEHOLDER");

    private final State state;

    ImCloud(State state) {
        this.state = state;
    }

    /** Answers one /im/ call; path is the part after /im/ (lower case). Runs under State's lock. */
    Object handle(String method, String path, Map<String, String> query, String body) {
        JsonObject in = null;
        if ("POST".equals(method)) {
            try {
                JsonElement e = Json.parse(body);
                in = e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                in = null;
            }
            if (in == null) {
                return error(500, "bad json");
            }
        }
        switch (method + " " + path) {
            case "POST login":
                return login(s(in, "username"), s(in, "password"));
            case "POST logout":
                return ok();
            case "POST send":
                return send(in);
            case "GET poll":
                return poll(query.get("user"));
            case "GET contacts":
                return new ArrayList<>(state.friendsOf(nz(query.get("user"))));
            case "GET groups": {
                List<Object> out = new ArrayList<>();
                for (State.Group g : state.groupsOf(nz(query.get("user")))) {
                    out.add(State.groupJson(g));
                }
                return out;
            }
            case "GET group": {
                State.Group g = state.groups.get(nz(query.get("id")));
                return g == null ? error(600, "group not exist") : State.groupJson(g);
            }
            case "POST group/name":
                return changeGroup(in, "name");
            case "POST group/announcement":
                return changeGroup(in, "announcement");
            default:
                return error(404, "no such call: " + method + " /im/" + path);
        }
    }

    private Object login(String username, String password) {
        if (state.byUserId(username) == null) {
            return error(204, "User is not exist");
        }
        if (!IM_PASSWORD.equals(password)) {
            return error(202, "invalid password");
        }
        return ok();
    }

    private Object send(JsonObject msg) {
        String from = s(msg, "from");
        String to = s(msg, "to");
        String chatType = s(msg, "chatType");
        if (state.byUserId(from) == null) {
            return error(500, "sender not exist");
        }
        long time = System.currentTimeMillis();
        msg.addProperty("msgTime", time);
        if ("GroupChat".equals(chatType)) {
            State.Group g = state.groups.get(nz(to));
            if (g == null) {
                return error(500, "group not exist");
            }
            if (!g.members.contains(from)) {
                return error(500, "not a member of the group");
            }
            for (String m : g.members) {
                if (!m.equals(from)) {
                    state.queueMessage(m, msg.deepCopy());
                }
            }
        } else if ("Chat".equals(chatType)) {
            if (state.byUserId(to) == null) {
                return error(500, "user not exist");
            }
            state.queueMessage(to, msg.deepCopy());
        } else {
            return error(500, "chat room not exist");
        }
        return Json.obj("ok", true, "msgTime", time);
    }

    private Object poll(String user) {
        State.Inbox inbox = state.inbox(nz(user));
        Map<String, Object> out = Json.obj("messages", new ArrayList<>(inbox.messages),
                "events", new ArrayList<>(inbox.events));
        inbox.messages.clear();
        inbox.events.clear();
        return out;
    }

    /** Owner-only change of the group's name or announcement; the other members get the event. */
    private Object changeGroup(JsonObject in, String what) {
        String user = s(in, "user");
        State.Group g = state.groups.get(nz(s(in, "groupId")));
        if (g == null) {
            return error(600, "group not exist");
        }
        if (!g.owner.equals(user)) {
            return error(603, "no permission");
        }
        String value = nz(s(in, what));
        String event;
        if ("name".equals(what)) {
            g.name = value;
            event = "groupNameChanged";
        } else {
            g.announcement = value;
            event = "announcementChanged";
        }
        state.raiseGroupEventToOthers(user, event, g, null);
        return ok();
    }

    private static Map<String, Object> ok() {
        return Json.obj("ok", true);
    }

    private static Map<String, Object> error(int code, String message) {
        return Json.obj("ok", false, "code", code, "error", message);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
