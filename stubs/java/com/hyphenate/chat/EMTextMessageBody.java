// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMTextMessageBody): a text body, {"message":text}.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
