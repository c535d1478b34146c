/*
 * Stand-in for the app's server (see ApiServer): all in-memory state, shared by the API endpoints and the
 * IM cloud. Every request runs while holding this object's lock (ApiServer synchronises on it), so endpoint
 * code needs no locking of its own. Fields are package-visible on purpose: later areas read and extend them
 * (the ext maps take data of their own without changing this file).
 *
 * Identities: a user has a UserGUID (key of users) and a UserID (numeric string; the IM username). The
 * friends, friend requests, groups and IM queues use UserIDs, as the app sends UserIDs in the IM endpoints'
 * "*GUID" fields (byAnyId accepts either).
 */
package apiserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class State {

    /** The host whose URLs the server hands out (pictures, register link). */
    static final String HOST_URL = "http://www.api-host.example";
    /** How long an SMS code stays valid. */
    static final long SMS_VALID_MS = 10 * 60 * 1000L;

    static final class User {
        String guid;            // UserGUID
        String userId;          // UserID, also the IM username
        String phone;           // UserCode
        String password;
        String tradePassword;   // OrderPassword; null until set
        String nickName;
        String pic = "";        // UserPic (URL)
        int sex = 1;            // 1 男, 0 女
        String recommendationCode;  // this user's invite code
        String inviterGuid;     // UserGUID of the user whose code was used; null for the seed
        String invitedWith = "";    // the invite code typed at registration (RecommendationPhone)
        String uuid;            // device bound at login; null = unbound
        String token;           // current login token; null = logged out
        String regCity = "";
        String circleBackPic = "";
        String registDate;
        int frozen;             // IsFrozen
        // Figures shown on the profile; later areas (farm, exchange, activities, real name) change them.
        double jbNumber;        // coins (JbNumber)
        double zsNumber;        // crystals/diamonds (ZsNumber)
        int qfNumber;           // 勤奋值 (QfNumber)
        int jcQfNumber;         // JcQfNumber
        int honorValue;         // 荣耀值 (HonorValue)
        int level;              // LevelName = "VIP" + level (0-8)
        int farmerStar;
        int isGroupLeader;
        int isCityPartner;
        int rzState;            // 0 none, 1 awaiting payment, 2 verified
        String userName = "", cardId = "", bankNo = "", bankCard = "", alipay = "";
        /** Changes of jbNumber/zsNumber/qfNumber/honorValue, oldest first (log, credit; getcoinslogs lists them). */
        final List<Log> logs = new ArrayList<>();
        /** Data of later areas, keyed by a name of their choosing. */
        final Map<String, Object> ext = new HashMap<>();
    }

    /** One change of a user's figure of a currency type (see credit), as getcoinslogs lists it. */
    static final class Log {
        int type;
        double amount;
        String remark = "";         // SourceType, e.g. "签到奖励"
        String sourceUser = "";     // SourceUser, e.g. the friend a crop was stolen from
        String date = now();
    }

    static final class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final class FriendRequest {
        String from;            // UserID of the asker
        String to;              // UserID of the asked
        String reason = "";
        String createDate = now();
        int status;             // 0 pending, 1 agreed
    }

    static final class Group {
        String id;              // groupId (IM)
        String name;
        String owner;           // UserID
        final List<String> members = new ArrayList<>();   // UserIDs, owner first
        String announcement = "";
        String description = "";
        /** Nicknames set inside the group (updatechatgroupmembermessage), by UserID. */
        final Map<String, String> memberNick = new HashMap<>();
    }

    static final class Inbox {
        /** IM message objects as sent (msgTime set), waiting for /im/poll. */
        final List<JsonObject> messages = new ArrayList<>();
        /** IM events (contactAdded, memberJoined, ...), waiting for /im/poll. */
        final List<Map<String, Object>> events = new ArrayList<>();
    }

    // ---- the state ----
    final Map<String, User> users = new LinkedHashMap<>();              // by UserGUID, in registration order
    final Map<String, String> tokens = new HashMap<>();                 // token -> UserGUID
    final Map<String, SmsCode> smsCodes = new HashMap<>();              // phone + "|" + type -> code
    final Map<String, Set<String>> friends = new HashMap<>();           // UserID -> agreed friends' UserIDs
    final List<FriendRequest> friendRequests = new ArrayList<>();
    final Map<String, Group> groups = new LinkedHashMap<>();            // by groupId
    final Map<String, Inbox> inboxes = new HashMap<>();                 // by UserID
    final Map<String, byte[]> files = new HashMap<>();                  // "<id>.jpg" -> picture bytes
    /** Data of later areas (circle posts, orders, farms, ...), keyed by a name of their choosing. */
    final Map<String, Object> ext = new HashMap<>();
    int nextUserId = 100000;
    long nextGroupId = 70000000001L;
    int nextFileId = 1;
    final SecureRandom random = new SecureRandom();

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- users ----

    User byGuid(String guid) {
        return guid == null ? null : users.get(guid);
    }

    User byUserId(String userId) {
        return userId == null ? null : find(u -> u.userId.equals(userId));
    }

    /** A user by UserGUID or UserID (the app sends either in "*GUID" fields). */
    User byAnyId(String id) {
        User u = byGuid(id);
        return u != null ? u : byUserId(id);
    }

    User byPhone(String phone) {
        return phone == null ? null : find(u -> u.phone.equals(phone.trim()));
    }

    User byRecommendationCode(String code) {
        return code == null ? null : find(u -> u.recommendationCode.equalsIgnoreCase(code.trim()));
    }

    /** The first user (in registration order) that matches. */
    private User find(Predicate<User> match) {
        for (User u : users.values()) {
            if (match.test(u)) {
                return u;
            }
        }
        return null;
    }

    User byToken(String token) {
        return token == null || token.isEmpty() ? null : byGuid(tokens.get(token));
    }

    /** Stores a new user with a fresh UserID, UserGUID and recommendation code. */
    User addUser(String phone, String password, String nickName, User inviter, String invitedWith) {
        User u = new User();
        u.guid = UUID.randomUUID().toString();
        u.userId = String.valueOf(nextUserId++);
        u.phone = phone;
        u.password = password;
        u.nickName = nickName;
        u.inviterGuid = inviter == null ? null : inviter.guid;
        u.invitedWith = invitedWith == null ? "" : invitedWith;
        u.recommendationCode = newRecommendationCode();
        u.registDate = now();
        users.put(u.guid, u);
        return u;
    }

    String newRecommendationCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            if (byRecommendationCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    /** Hands the user a new token (the previous one stops working). */
    String newToken(User u) {
        logout(u);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.guid);
        return u.token;
    }

    void logout(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
            u.token = null;
        }
    }

    /** Checks a trade password (OrderPassword) for value transfers. */
    void checkTradePassword(User u, String orderPassword) throws Fail {
        if (u.tradePassword == null) {
            throw new Fail("请先设置交易密码");
        }
        if (orderPassword == null || !u.tradePassword.equals(orderPassword.trim())) {
            throw new Fail("交易密码错误");
        }
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for the phone and type ("0" register, "1" the others); ApiServer logs it. */
    String newSmsCode(String phone, String type) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, new SmsCode(code, System.currentTimeMillis() + SMS_VALID_MS));
        ApiServer.log("[sms] code " + code + " for " + phone + " (type " + type + ")");
        return code;
    }

    /** Checks a code sent by the app and uses it up; fails with the message the app shows. */
    void takeSmsCode(String phone, String type, String code) throws Fail {
        String key = phone + "|" + type;
        SmsCode c = smsCodes.get(key);
        if (c == null) {
            throw new Fail("请先获取验证码");
        }
        if (System.currentTimeMillis() > c.expires) {
            smsCodes.remove(key);
            throw new Fail("验证码已过期，请重新获取");
        }
        if (code == null || !c.code.equals(code.trim())) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(key);
    }

    // ---- friends (UserIDs) ----

    Set<String> friendsOf(String userId) {
        Set<String> s = friends.get(userId);
        if (s == null) {
            s = new LinkedHashSet<>();
            friends.put(userId, s);
        }
        return s;
    }

    boolean areFriends(String a, String b) {
        return friendsOf(a).contains(b);
    }

    /** Makes a and b friends and raises contactAdded for both. */
    void addFriends(String a, String b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
        raiseEvent(a, Json.obj("event", "contactAdded", "username", b));
        raiseEvent(b, Json.obj("event", "contactAdded", "username", a));
    }

    /** Ends the friendship; contactDeleted goes to the other one (b). */
    void removeFriends(String a, String b) {
        friendsOf(a).remove(b);
        friendsOf(b).remove(a);
        raiseEvent(b, Json.obj("event", "contactDeleted", "username", a));
    }

    // ---- groups ----

    Group newGroup(String ownerUserId, String name, String description) {
        Group g = new Group();
        g.id = String.valueOf(nextGroupId++);
        g.name = name;
        g.owner = ownerUserId;
        g.description = description == null ? "" : description;
        g.members.add(ownerUserId);
        groups.put(g.id, g);
        return g;
    }

    List<Group> groupsOf(String userId) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(userId)) {
                out.add(g);
            }
        }
        return out;
    }

    /** The group as /im/group answers it. */
    static Map<String, Object> groupJson(Group g) {
        return Json.obj("groupId", g.id, "groupName", g.name, "owner", g.owner,
                "members", new ArrayList<>(g.members), "announcement", g.announcement, "description", g.description);
    }

    /** A group event (memberJoined, memberExited, userRemoved, groupDestroyed, ...) for one user. */
    void raiseGroupEvent(String userId, String event, Group g, String member) {
        Map<String, Object> e = Json.obj("event", event, "groupId", g.id, "groupName", g.name);
        if (member != null) {
            e.put("member", member);
        }
        if ("announcementChanged".equals(event)) {
            e.put("announcement", g.announcement);
        }
        raiseEvent(userId, e);
    }

    /** The group event for every member of g but the one who caused it. */
    void raiseGroupEventToOthers(String but, String event, Group g, String member) {
        for (String m : g.members) {
            if (!m.equals(but)) {
                raiseGroupEvent(m, event, g, member);
            }
        }
    }

    // ---- IM queues ----

    Inbox inbox(String userId) {
        Inbox i = inboxes.get(userId);
        if (i == null) {
            i = new Inbox();
            inboxes.put(userId, i);
        }
        return i;
    }

    /** Queues an IM event for the user (see IM_PROTOCOL: {"event":..., "username"/"groupId"/...}). */
    void raiseEvent(String userId, Map<String, Object> event) {
        inbox(userId).events.add(event);
    }

    /** Queues an IM message object for the user. */
    void queueMessage(String userId, JsonObject message) {
        inbox(userId).messages.add(message);
    }

    // ---- pictures ----

    /**
     * Stores a picture sent as Base64 (an optional "data:...;base64," prefix is dropped) and answers its URL,
     * http://www.api-host.example/files/<id>.jpg, served by ApiServer. Blank data gives "".
     */
    String storePicture(String base64) throws Fail {
        if (base64 == null || base64.trim().isEmpty()) {
            return "";
        }
        String b = base64.trim();
        int comma = b.indexOf(',');
        if (b.startsWith("data:") && comma > 0) {
            b = b.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b);
        } catch (IllegalArgumentException e) {
            throw new Fail("图片数据错误");
        }
        if (bytes.length == 0) {
            throw new Fail("图片数据错误");
        }
        String name = (nextFileId++) + ".jpg";
        files.put(name, bytes);
        return HOST_URL + "/files/" + name;
    }

    // ---- currencies: 0 coins (jbNumber), 1 diamonds (zsNumber), 2 勤奋值 (qfNumber), 3 荣耀值 (honorValue) ----

    static final String[] CURRENCY = {"金币", "钻石", "勤奋值", "荣耀值"};

    /** Records a change the caller has already made to the user's figure (credit does both). */
    void log(User u, int type, double amount, String remark) {
        log(u, type, amount, remark, "");
    }

    void log(User u, int type, double amount, String remark, String sourceUser) {
        Log l = new Log();
        l.type = type;
        l.amount = amount;
        l.remark = remark == null ? "" : remark;
        l.sourceUser = sourceUser == null ? "" : sourceUser;
        u.logs.add(l);
    }

    double balance(User u, int type) {
        return type == 0 ? u.jbNumber : type == 1 ? u.zsNumber : type == 2 ? u.qfNumber : u.honorValue;
    }

    /** Adds amount (negative: spends it) to the figure and logs it; refuses "<名>不足" below zero. */
    void credit(User u, int type, double amount, String remark) throws Fail {
        double left = balance(u, type) + amount;
        if (left < 0) {
            throw new Fail(CURRENCY[type] + "不足");
        }
        if (type == 0) {
            u.jbNumber = left;
        } else if (type == 1) {
            u.zsNumber = left;
        } else if (type == 2) {
            u.qfNumber = (int) left;
        } else {
            u.honorValue = (int) left;
            u.level = Math.max(u.level, levelOf(u));
        }
        log(u, type, amount, remark);
    }

    /** VIPListActivity's levels: VIP1 once verified (rzState 2), VIP2-8 from 10/20/40/200/500/800/1200 荣耀值. */
    static int levelOf(User u) {
        if (u.rzState != 2) {
            return 0;
        }
        int level = 1;
        for (int min : new int[]{10, 20, 40, 200, 500, 800, 1200}) {
            level += u.honorValue >= min ? 1 : 0;
        }
        return level;
    }
}
