/*
 * Stand-in for the app's server (see ApiServer): one decrypted API request. The JSON is either flat
 * (register, sms, login, resetpassword, unbind) or the envelope {"Token":..., "Data":{...}}; data() is the
 * object holding the fields in both cases.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Req {
    final State state;
    /** The whole decrypted JSON. */
    final JsonObject json;
    private final JsonObject data;

    Req(State state, JsonObject json) {
        this.state = state;
        this.json = json;
        JsonElement d = json.get("Data");
        if (d != null && d.isJsonObject()) {
            data = d.getAsJsonObject();
        } else if (json.has("Token") || json.has("Data")) {
            data = new JsonObject();
        } else {
            data = json;
        }
    }

    JsonObject data() {
        return data;
    }

    /** The token sent, or null. */
    String token() {
        JsonElement t = json.get("Token");
        return t == null || t.isJsonNull() ? null : t.getAsString();
    }

    /** The user of the Token; a missing or unknown token fails with StrCode 7. */
    State.User user() throws Fail {
        State.User u = state.byToken(token());
        if (u == null) {
            throw new Fail(Fail.TOKEN, "登录已失效，请重新登录");
        }
        return u;
    }

    JsonElement get(String key) {
        JsonElement e = data.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** A field as a trimmed string (numbers too), or null when absent. */
    String str(String key) {
        JsonElement e = get(key);
        if (e == null) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A field that must not be blank; else fails with the message. */
    String need(String key, String message) throws Fail {
        String s = str(key);
        if (s == null || s.isEmpty()) {
            throw new Fail(message);
        }
        return s;
    }

    /** A field as an int, or the default when absent or not a number. */
    int num(String key, int def) {
        try {
            String s = str(key);
            return s == null || s.isEmpty() ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A field holding a JSON array of strings (or one string) as a list; empty when absent. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = get(key);
        if (e == null) {
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) {
                if (!x.isJsonNull()) {
                    out.add(x.getAsString());
                }
            }
        } else if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            out.add(e.getAsString());
        }
        return out;
    }
}
