// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMCmdMessageBody): a command body, {"action":a}.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action == null ? "" : action;
    }

    public String action() {
        return action;
    }

    @Override
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("action", action);
        return o;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
