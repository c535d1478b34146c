// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMContactManager): the contact listener and the
// friend list held by the IM cloud stand-in (GET /im/contacts).
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final EMClient client;
    private volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    void reset() {
        listener = null;
    }

    /** Replaces the contact listener. */
    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    /** Drops the contact listener if it is this one. */
    public void removeContactListener(EMContactListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** The current user's agreed friends (blocking). */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        JsonElement answer = EMClient.checkOk(client.get("contacts", "user", client.requireUser()));
        List<String> list = new ArrayList<>();
        if (answer.isJsonArray()) {
            for (JsonElement e : answer.getAsJsonArray()) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** Main thread: a contactAdded / contactDeleted / contactInvited event. */
    void deliver(int session, JsonObject event) {
        EMContactListener l = listener;
        if (l == null || !client.isSession(session)) {
            return;
        }
        String username = EMClient.str(event, "username");
        switch (EMClient.str(event, "event")) {
            case "contactAdded":
                l.onContactAdded(username);
                break;
            case "contactDeleted":
                l.onContactDeleted(username);
                break;
            case "contactInvited":
                l.onContactInvited(username, EMClient.str(event, "reason"));
                break;
            default:
                break;
        }
    }
}
