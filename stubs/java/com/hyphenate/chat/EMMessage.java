// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMMessage): a chat message with a body and
// extension attributes. Travels as the IM protocol's message object.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private final Type type;
    private Direct direct;
    private volatile Status status = Status.CREATE;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private volatile long msgTime = System.currentTimeMillis();
    private boolean unread;
    private EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        String me = EMClient.getInstance().getCurrentUser();
        m.from = me.isEmpty() ? null : me;
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.unread = true;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.setTo(username);
        return m;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String username) {
        EMMessage m = createSendMessage(Type.LOCATION);
        m.addBody(new EMLocationMessageBody(locationAddress, latitude, longitude));
        m.setTo(username);
        return m;
    }

    /**
     * The stub ignores sendOriginalImage. In the SDK, this flag chooses whether the original image
     * or a compressed copy is sent.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        EMMessage m = createSendMessage(Type.IMAGE);
        m.addBody(new EMImageMessageBody(new File(filePath)));
        m.setTo(username);
        return m;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType == null ? ChatType.Chat : chatType;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    /** The other user for a single chat, the group (or room) id otherwise. */
    public String conversationId() {
        if (chatType == ChatType.Chat && direct == Direct.RECEIVE) {
            return from;
        }
        return to;
    }

    // ---- extension attributes ----

    public void setAttribute(String key, int value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    private Object attribute(String key) {
        synchronized (attributes) {
            return attributes.get(key);
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object v = attribute(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    /**
     * This stub only has int and String setters, unlike the SDK, which also takes boolean and long
     * values. A boolean attribute can only come from a received message.
     */
    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object v = attribute(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attribute(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public Map<String, Object> ext() {
        synchronized (attributes) {
            return new LinkedHashMap<>(attributes);
        }
    }

    // ---- IM protocol form ----

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("msgId", msgId);
        o.addProperty("from", from);
        o.addProperty("to", to);
        o.addProperty("chatType", chatType.name());
        o.addProperty("type", type.name());
        o.add("body", body == null ? new JsonObject() : body.toJson());
        JsonObject attrs = new JsonObject();
        for (Map.Entry<String, Object> e : ext().entrySet()) {
            Object v = e.getValue();
            if (v instanceof Number) {
                attrs.addProperty(e.getKey(), (Number) v);
            } else if (v instanceof Boolean) {
                attrs.addProperty(e.getKey(), (Boolean) v);
            } else {
                attrs.addProperty(e.getKey(), String.valueOf(v));
            }
        }
        o.add("attributes", attrs);
        o.addProperty("msgTime", msgTime);
        return o;
    }

    /** A received message from its protocol form; null for a type this stand-in does not carry. */
    static EMMessage fromJson(JsonObject o) {
        Type type;
        ChatType chatType;
        try {
            type = Type.valueOf(EMClient.str(o, "type"));
            chatType = ChatType.valueOf(EMClient.str(o, "chatType"));
        } catch (RuntimeException e) {
            return null;
        }
        JsonObject b = o.has("body") && o.get("body").isJsonObject() ? o.getAsJsonObject("body") : new JsonObject();
        EMMessageBody body;
        switch (type) {
            case TXT:
                body = new EMTextMessageBody(EMClient.str(b, "message"));
                break;
            case CMD:
                body = new EMCmdMessageBody(EMClient.str(b, "action"));
                break;
            case LOCATION:
                body = new EMLocationMessageBody(EMClient.str(b, "address"),
                        b.has("latitude") ? b.get("latitude").getAsDouble() : 0,
                        b.has("longitude") ? b.get("longitude").getAsDouble() : 0);
                break;
            case IMAGE:
                body = new EMImageMessageBody(EMClient.str(b, "fileName"), EMClient.str(b, "localUrl"));
                break;
            default:
                return null;
        }
        EMMessage m = createReceiveMessage(type);
        m.addBody(body);
        m.status = Status.SUCCESS;
        if (EMClient.str(o, "msgId") != null) {
            m.msgId = EMClient.str(o, "msgId");
        }
        m.from = EMClient.str(o, "from");
        m.to = EMClient.str(o, "to");
        m.chatType = chatType;
        if (o.has("msgTime") && !o.get("msgTime").isJsonNull()) {
            m.msgTime = o.get("msgTime").getAsLong();
        }
        if (o.has("attributes") && o.get("attributes").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("attributes").entrySet()) {
                if (!e.getValue().isJsonPrimitive()) {
                    continue;
                }
                JsonPrimitive p = e.getValue().getAsJsonPrimitive();
                Object v;
                if (p.isBoolean()) {
                    v = p.getAsBoolean();
                } else if (p.isNumber()) {
                    double d = p.getAsDouble();
                    v = d == Math.rint(d) && !p.getAsString().contains(".") ? (Object) p.getAsLong() : (Object) d;
                } else {
                    v = p.getAsString();
                }
                m.attributes.put(e.getKey(), v);
            }
        }
        return m;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", body:" + body + ", ext:" + ext() + "}";
    }
}
