// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMClient): the IM client. It talks plain JSON
// to the IM cloud stand-in at IM_BASE (the server stand-in's /im/ part) through the JVM's HTTP proxy, and
// after login polls it for messages and events, which it delivers on the main thread. Conversations and
// groups are kept in memory per IM user (the SDK's local database); init() forgets everything.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EMClient {
    static final String IM_BASE = "http://www.api-host.example/im/";
    private static final long POLL_INTERVAL_MS = 500;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final EMClient instance = new EMClient();

    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-worker");
        t.setDaemon(true);
        return t;
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<String, UserData> stores = new HashMap<>();
    private volatile String currentUser;
    /** Changes on init, login and logout; a poll or delivery of an older session stops firing listeners. */
    private volatile int session;
    private volatile boolean connected;

    /** What the SDK keeps in its local database for one IM user. */
    static class UserData {
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        final Map<String, EMGroup> groups = new LinkedHashMap<>();
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts the client afresh: no user logged in, no listeners, no local data. */
    public synchronized void init(Context context, EMOptions options) {
        session++;
        currentUser = null;
        connected = false;
        stores.clear();
        connectionListeners.clear();
        chatManager.reset();
        groupManager.reset();
        contactManager.reset();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    /** The logged-in IM user name, or "" when nobody is logged in. */
    public String getCurrentUser() {
        String user = currentUser;
        return user == null ? "" : user;
    }

    /**
     * This stub counts only the login held in memory since the last init, so it is false after a
     * restart; the SDK also reports a login saved from an earlier run when auto-login is on.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** POST /im/login; code 200 when a user is already logged in, 204 unknown user, 202 wrong password. */
    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(() -> {
            if (currentUser != null) {
                runOnMain(() -> error(callback, EMError.USER_ALREADY_LOGIN, "User is already login"));
                return;
            }
            try {
                JsonObject req = new JsonObject();
                req.addProperty("username", username);
                req.addProperty("password", password);
                checkOk(post("login", req));
            } catch (final HyphenateException e) {
                runOnMain(() -> error(callback, e.getErrorCode(), e.getDescription()));
                return;
            }
            final int s;
            synchronized (this) {
                currentUser = username;
                s = ++session;
                dataOf(username);
            }
            setConnected(s, true);
            try {
                groupManager.getJoinedGroupsFromServer();
            } catch (HyphenateException ignored) {
                // the groups are fetched again when needed
            }
            startPoll(s, username);
            // This stub runs the login callback on the main thread; the SDK calls its callbacks on
            // a background thread.
            runOnMain(() -> {
                if (callback != null) {
                    callback.onSuccess();
                }
            });
        });
    }

    /** Logs out at once (the poll stops) and tells the cloud; the callback then gets onSuccess. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        final String user = localLogout();
        worker.execute(() -> {
            if (user != null) {
                try {
                    JsonObject req = new JsonObject();
                    req.addProperty("username", user);
                    post("logout", req);
                } catch (HyphenateException ignored) {
                    // logged out locally anyway
                }
            }
            runOnMain(() -> {
                if (callback != null) {
                    callback.onSuccess();
                }
            });
        });
    }

    /**
     * The SDK's synchronous logout blocks until the server answers and returns its error code;
     * this one only logs out locally, leaves the server call to the worker thread and always
     * returns EM_NO_ERROR.
     */
    public int logout(boolean unbindToken) {
        logout(unbindToken, null);
        return EMError.EM_NO_ERROR;
    }

    private synchronized String localLogout() {
        String user = currentUser;
        currentUser = null;
        session++;
        connected = false;
        return user;
    }

    // ---- internals shared by the managers ----

    boolean isSession(int s) {
        return session == s;
    }

    ExecutorService worker() {
        return worker;
    }

    /** The current user, or a HyphenateException (201) when nobody is logged in. */
    String requireUser() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not login");
        }
        return user;
    }

    /** Local data of the given user (created on first use). */
    synchronized UserData dataOf(String user) {
        UserData d = stores.get(user);
        if (d == null) {
            d = new UserData();
            stores.put(user, d);
        }
        return d;
    }

    /** Local data of the current user; a detached empty one when nobody is logged in. */
    UserData data() {
        String user = currentUser;
        return user == null ? new UserData() : dataOf(user);
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    static void error(EMCallBack callback, int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    JsonElement get(String path, String key, String value) throws HyphenateException {
        HttpUrl url = HttpUrl.parse(IM_BASE + path).newBuilder().addQueryParameter(key, value).build();
        return call(new Request.Builder().url(url).get().build());
    }

    JsonElement post(String path, JsonObject body) throws HyphenateException {
        return call(new Request.Builder().url(IM_BASE + path).post(RequestBody.create(JSON, body.toString())).build());
    }

    private JsonElement call(Request request) throws HyphenateException {
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new HyphenateException(EMError.SERVER_UNKNOWN_ERROR, "server error " + response.code());
            }
            return new JsonParser().parse(response.body().string());
        } catch (IOException | RuntimeException e) {
            throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, String.valueOf(e.getMessage()));
        }
    }

    /** Throws the answer's code and error when it is {"ok":false,...}. */
    static JsonElement checkOk(JsonElement answer) throws HyphenateException {
        if (answer != null && answer.isJsonObject()) {
            JsonObject o = answer.getAsJsonObject();
            if (o.has("ok") && !o.get("ok").getAsBoolean()) {
                int code = o.has("code") ? o.get("code").getAsInt() : EMError.GENERAL_ERROR;
                String error = o.has("error") ? o.get("error").getAsString() : "error";
                throw new HyphenateException(code, error);
            }
        }
        return answer;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private void startPoll(final int s, final String user) {
        Thread t = new Thread(() -> {
            while (isSession(s)) {
                try {
                    JsonObject answer = get("poll", "user", user).getAsJsonObject();
                    setConnected(s, true);
                    handlePoll(s, user, answer);
                } catch (HyphenateException | RuntimeException e) {
                    setConnected(s, false);
                }
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poll-" + user);
        t.setDaemon(true);
        t.start();
    }

    /** Runs on the poll thread: fetches the groups it needs, then delivers everything on the main thread. */
    private void handlePoll(final int s, String user, JsonObject answer) {
        final UserData data = dataOf(user);
        final List<EMMessage> messages = new ArrayList<>();
        JsonArray msgs = answer.has("messages") ? answer.getAsJsonArray("messages") : new JsonArray();
        for (JsonElement e : msgs) {
            EMMessage m = EMMessage.fromJson(e.getAsJsonObject());
            if (m == null) {
                continue;
            }
            messages.add(m);
            if (m.getChatType() == EMMessage.ChatType.GroupChat && groupManager.cached(data, m.getTo()) == null) {
                groupManager.refreshQuietly(data, user, m.getTo());
            }
        }
        final List<JsonObject> events = new ArrayList<>();
        JsonArray evs = answer.has("events") ? answer.getAsJsonArray("events") : new JsonArray();
        for (JsonElement e : evs) {
            JsonObject ev = e.getAsJsonObject();
            events.add(ev);
            if ("memberJoined".equals(str(ev, "event"))) {
                groupManager.refreshQuietly(data, user, str(ev, "groupId"));
            }
        }
        if (messages.isEmpty() && events.isEmpty()) {
            return;
        }
        runOnMain(() -> {
            chatManager.deliver(s, data, messages);
            for (JsonObject ev : events) {
                String kind = str(ev, "event");
                if (kind != null && kind.startsWith("contact")) {
                    contactManager.deliver(s, ev);
                } else {
                    groupManager.deliver(s, data, ev);
                }
            }
        });
    }

    private void setConnected(final int s, final boolean now) {
        if (connected == now || !isSession(s)) {
            return;
        }
        connected = now;
        runOnMain(() -> {
            if (!isSession(s)) {
                return;
            }
            // This stub calls the connection listeners on the main thread, where the SDK uses a
            // background thread.
            for (EMConnectionListener l : connectionListeners) {
                if (now) {
                    l.onConnected();
                } else {
                    l.onDisconnected(EMError.SERVER_NOT_REACHABLE);
                }
            }
        });
    }
}
