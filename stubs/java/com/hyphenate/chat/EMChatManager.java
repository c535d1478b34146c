// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMChatManager): sends messages to the IM cloud
// stand-in (POST /im/send), keeps the current user's conversations and tells the message listeners about
// what the poll brings.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    void reset() {
        listeners.clear();
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends asynchronously. The message (unless CMD) goes into its conversation at once with status
     * INPROGRESS, then becomes SUCCESS or FAIL; its status callback is called on the main thread.
     */
    public void sendMessage(final EMMessage message) {
        final String user = client.isLoggedInBefore() ? client.getCurrentUser() : null;
        message.setDirection(EMMessage.Direct.SEND);
        message.setUnread(false);
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD && message.getTo() != null) {
            EMClient.UserData data = client.data();
            synchronized (data) {
                conversation(data, message.getTo(), EMConversation.typeOf(message.getChatType()), true).appendMessage(message);
            }
        }
        if (user == null || message.getTo() == null) {
            fail(message, EMError.USER_NOT_LOGIN, user == null ? "User is not login" : "no receiver");
            return;
        }
        client.worker().execute(() -> {
            try {
                JsonElement answer = EMClient.checkOk(client.post("send", message.toJson()));
                if (answer.isJsonObject() && answer.getAsJsonObject().has("msgTime")) {
                    message.setMsgTime(answer.getAsJsonObject().get("msgTime").getAsLong());
                }
                message.setStatus(EMMessage.Status.SUCCESS);
                EMClient.runOnMain(() -> {
                    EMCallBack cb = message.getMessageStatusCallback();
                    if (cb != null) {
                        cb.onSuccess();
                    }
                });
            } catch (HyphenateException e) {
                fail(message, e.getErrorCode(), e.getDescription());
            }
        });
    }

    private void fail(final EMMessage message, final int code, final String error) {
        message.setStatus(EMMessage.Status.FAIL);
        EMClient.runOnMain(() -> EMClient.error(message.getMessageStatusCallback(), code, error));
    }

    public EMConversation getConversation(String id) {
        EMClient.UserData data = client.data();
        synchronized (data) {
            return data.conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMClient.UserData data = client.data();
        synchronized (data) {
            return conversation(data, id, type, createIfNotExists);
        }
    }

    private static EMConversation conversation(EMClient.UserData data, String id, EMConversation.EMConversationType type,
                                               boolean create) {
        EMConversation c = data.conversations.get(id);
        if (c == null && create && id != null) {
            c = new EMConversation(id, type);
            data.conversations.put(id, c);
        }
        return c;
    }

    /** The current user's conversations by id (a copy). */
    public Map<String, EMConversation> getAllConversations() {
        EMClient.UserData data = client.data();
        synchronized (data) {
            return new LinkedHashMap<>(data.conversations);
        }
    }

    /** The conversations live in memory already; nothing to load. */
    public void loadAllConversations() {
    }

    /** Removes the conversation; with deleteMessages its messages are dropped too. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMClient.UserData data = client.data();
        EMConversation c;
        synchronized (data) {
            c = data.conversations.remove(id);
        }
        if (c != null && deleteMessages) {
            c.clearAllMessages();
        }
        return c != null;
    }

    /** Main thread: stores the polled messages of a user and, if still that user's session, fires the listeners. */
    void deliver(int session, EMClient.UserData data, List<EMMessage> messages) {
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage m : messages) {
            if (m.getType() == EMMessage.Type.CMD) {
                cmd.add(m);
                continue;
            }
            synchronized (data) {
                conversation(data, m.conversationId(), EMConversation.typeOf(m.getChatType()), true).appendMessage(m);
            }
            normal.add(m);
        }
        if (!client.isSession(session)) {
            return;
        }
        // This stub calls the message listeners on the main thread, whereas the SDK calls them on
        // one of its own background threads, where listeners must switch to the UI thread
        // themselves.
        for (EMMessageListener l : listeners) {
            if (!normal.isEmpty()) {
                l.onMessageReceived(normal);
            }
            if (!cmd.isEmpty()) {
                l.onCmdMessageReceived(cmd);
            }
        }
    }
}
