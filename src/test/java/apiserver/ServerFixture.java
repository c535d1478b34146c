package apiserver;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tests' access to the server stand-in: one server per test JVM, used as the JVM's HTTP proxy, users made
 * directly in its state (already holding a token, as after a login), and reads of what it holds.
 */
public final class ServerFixture {
    private static ApiServer server;
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A user of the server stand-in, as the app knows it after logging in. */
    public static final class TestUser {
        public String phone, password = "123456", guid, userId, token, code, nickName;
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            // Port 0 lets the system pick a free port. The server is started once and shared by
            // every later call.
            server = ApiServer.start(0);
        }
        // Each Robolectric sandbox (class loader) has its own server: the proxy points at this one.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Set on every call, not only at start, so the proxy always points at this class loader's
        // server.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** A fresh phone number that no user has. */
    public static String newPhone() {
        // Always "139" plus eight digits: the counter plus (nanoTime mod 1000) × 10000. For
        // example, counter 5 with nanoTime ending in 123 gives 13901230005.
        return String.format("139%08d", PHONES.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Makes a registered user with password and trade password 123456 and a current token. */
    public static TestUser user(String nickName) {
        State state = server().state;
        // State is read and written only while holding its monitor, the same lock whileAnswersWait
        // holds.
        synchronized (state) {
            // Each call takes a fresh phone, so repeated nickNames still give distinct users.
            State.User u = state.addUser(newPhone(), "123456", nickName, state.byPhone(ApiServer.SEED_PHONE), ApiServer.SEED_CODE);
            u.tradePassword = "123456";
            TestUser t = new TestUser();
            t.phone = u.phone;
            t.guid = u.guid;
            t.userId = u.userId;
            // Issued directly, with no login request, so loginAs can put it in SP as the session
            // token.
            t.token = state.newToken(u);
            t.code = u.recommendationCode;
            t.nickName = nickName;
            return t;
        }
    }

    public static void friends(TestUser a, TestUser b) {
        State state = server().state;
        synchronized (state) {
            state.addFriends(a.userId, b.userId);
        }
    }

    /** Credits a currency (0 coins, 1 diamonds/crystals, 2 勤奋值, 3 荣耀值) as the server's own actions do. */
    public static void credit(TestUser u, int type, double amount) throws Exception {
        State state = server().state;
        synchronized (state) {
            state.credit(state.byGuid(u.guid), type, amount, "test");
        }
    }

    /** A field of the user as the server holds it (e.g. "jbNumber", "nickName", "uuid"). */
    public static Object field(TestUser u, String name) {
        return field(server().state.byGuid(u.guid), name);
    }

    /** A field of any object the server holds. */
    public static Object field(Object o, String name) {
        synchronized (server().state) {
            try {
                // getDeclaredField sees only fields declared on the object's own class, not
                // inherited ones. An unknown name fails the test with an AssertionError.
                Field f = o.getClass().getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A field of the server's state (e.g. "groups", "friendRequests"). */
    public static Object state(String name) {
        return field(server().state, name);
    }

    /** An area's own data (State.ext), e.g. "circle", "exchange", "redPackets". */
    public static Object ext(String name) {
        return server().state.ext.get(name);
    }

    /** What an area keeps for the user (State.User.ext), e.g. "prizes", "farm", "signs"; null if nothing. */
    public static Object ext(TestUser u, String key) {
        synchronized (server().state) {
            return server().state.byGuid(u.guid).ext.get(key);
        }
    }

    /** The bytes of the picture the server stores under the URL. */
    public static byte[] stored(Object url) {
        // Files are keyed by the last path segment, so ".../x/ab.png" reads "ab.png". A url with
        // no slash is used whole. A non-String url throws ClassCastException.
        String s = (String) url;
        synchronized (server().state) {
            return server().state.files.get(s.substring(s.lastIndexOf('/') + 1));
        }
    }

    /** The user with that phone as the server holds it (read it with field). */
    public static Object userByPhone(String phone) {
        synchronized (server().state) {
            return server().state.byPhone(phone);
        }
    }

    public static String smsCode(String phone, String type) {
        return server().smsCode(phone, type);
    }
}
