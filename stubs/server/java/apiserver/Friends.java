/*
 * Stand-in for the app's server (see ApiServer): the friends, red-packet and complaint endpoints of
 * heasemobservice. Friendships and requests are State's (the IM cloud's contacts), so an
 * agreed request makes the two users IM contacts; the IM cloud's events (ImCloud) are raised here.
 * The app sends IM UserIDs in the "*GUID" fields; byAnyId takes either. A friend request also puts a text
 * from the system account "10000" in the target's IM queue: that conversation is the "new friends" entry
 * of ConversationListFragment.
 */
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Friends implements Area {

    /** The IM account of the system conversation that opens NewFriendListActivity. */
    static final String SYSTEM_ID = "10000";
    static final String SYSTEM_NAME = "新好友";
    /** The complaint reasons (ComplaintData), made once per server. */
    static final String[] COMPLAINT_REASONS = {"色情低俗", "政治敏感", "违法犯罪", "发布广告", "诈骗钱财", "其他"};

    static final class RedPacket {
        String guid = UUID.randomUUID().toString();
        String from;        // UserID of the sender
        String to;          // UserID of the receiver
        long amount;        // coins (JbNumber)
        String openDate;    // null until opened
    }

    @Override
    public void register(Registry r) {
        r.on("getsearchlist", this::searchUser);
        r.on("getsearchlistbysearch", this::searchFriends);
        r.on("getaddfriend", this::addFriend);
        r.on("getaddfriendlist", this::requestList);
        r.on("getagreefriend", this::agree);
        r.on("getdeletefriend", this::deleteFriend);
        r.on("getsearchmessage", this::profile);
        r.on("getByUserGUIDfriendlist", this::userInfos);
        r.on("sendredenvelopes", this::sendRedPacket);
        r.on("reviceredenvelopes", this::openRedPacket);
        r.on("getcomplaintmessage", req -> complaintReasons(req.state));
        r.on("setcomplaintmessage", this::complain);
    }

    @SuppressWarnings("unchecked")
    static Map<String, RedPacket> redPackets(State s) {
        return (Map<String, RedPacket>) s.ext.computeIfAbsent("redPackets", k -> new LinkedHashMap<String, RedPacket>());
    }

    /** The complaints stored: {UserID, ComplaintGUID, ComplaintContent, CstComplaintContent, CreateTime}. */
    static List<Map<String, Object>> complaints(State s) {
        return Profile.list(s.ext, "complaints");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> complaintReasons(State s) {
        return (List<Map<String, Object>>) s.ext.computeIfAbsent("complaintReasons", k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < COMPLAINT_REASONS.length; i++) {
                list.add(Json.obj("ComplaintGUID", UUID.randomUUID().toString(), "ComplaintContent", COMPLAINT_REASONS[i],
                        "ComplaintOrderType", i, "CreateTime", State.now()));
            }
            return list;
        });
    }

    /** The user named by a "*GUID" field (UserID or UserGUID). */
    private static State.User other(Req req, String key) throws Fail {
        State.User u = req.state.byAnyId(req.need(key, "ID有误！"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /** SearchAddUserInfoData. */
    static Map<String, Object> searchData(State s, State.User me, State.User u) {
        return Json.obj("UserCode", u.phone, "UserGUID", u.guid, "UserID", u.userId, "NickName", u.nickName,
                "UserPic", u.pic, "IsFriend", s.areFriends(me.userId, u.userId) ? 1 : 0);
    }

    /** SearchFriendListData. */
    static Map<String, Object> friendData(State s, State.User me, State.User u) {
        return Json.obj("UserCode", u.phone, "UserID", u.userId, "UserGUID", u.guid, "UserPic", u.pic,
                "NickName", u.nickName, "IsFriend", flag(s.areFriends(me.userId, u.userId)), "Sex", String.valueOf(u.sex));
    }

    /** T{SearchFriend}: a user by UserID, phone, the recommendation code MyCodeActivity's QR holds, or UserGUID. */
    private Object searchUser(Req req) throws Fail {
        State.User me = req.user();
        String text = req.need("SearchFriend", "请输入后查询！");
        State s = req.state;
        State.User u = s.byAnyId(text);
        if (u == null) {
            u = s.byPhone(text);
        }
        if (u == null) {
            u = s.byRecommendationCode(text);
        }
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (u == me) {
            throw new Fail("不能添加自己为好友");
        }
        return searchData(s, me, u);
    }

    /** T{SearchFriend}: my friends whose nickname, UserID, phone or code holds the text; "" lists them all. */
    private Object searchFriends(Req req) throws Fail {
        State.User me = req.user();
        String text = req.str("SearchFriend");
        String q = text == null ? "" : text.toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (String id : req.state.friendsOf(me.userId)) {
            State.User u = req.state.byUserId(id);
            if (u != null && (q.isEmpty() || u.nickName.toLowerCase(Locale.ROOT).contains(q) || u.userId.contains(q)
                    || u.phone.contains(q) || u.recommendationCode.equalsIgnoreCase(q))) {
                out.add(friendData(req.state, me, u));
            }
        }
        return out;
    }

    /** T{BuddyUserGUID (UserID), Reason optional}: a friend request; the target gets contactInvited. */
    private Object addFriend(Req req) throws Fail {
        State.User me = req.user();
        State.User u = other(req, "BuddyUserGUID");
        State s = req.state;
        if (u == me) {
            throw new Fail("不能添加自己为好友");
        }
        if (s.areFriends(me.userId, u.userId)) {
            throw new Fail("你们已经是好友了");
        }
        if (pending(s, me.userId, u.userId) != null) {
            throw new Fail("已发送好友申请，请等待对方同意");
        }
        State.FriendRequest theirs = pending(s, u.userId, me.userId);
        if (theirs != null) {   // they asked me first: asking back agrees
            theirs.status = 1;
            s.addFriends(me.userId, u.userId);
            return searchData(s, me, u);
        }
        State.FriendRequest fr = new State.FriendRequest();
        fr.from = me.userId;
        fr.to = u.userId;
        String reason = req.str("Reason");
        fr.reason = reason == null || reason.isEmpty() ? me.nickName + "申请加你好友" : reason;
        s.friendRequests.add(fr);
        s.raiseEvent(u.userId, Json.obj("event", "contactInvited", "username", me.userId, "reason", fr.reason));
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", UUID.randomUUID().toString());
        msg.addProperty("from", SYSTEM_ID);
        msg.addProperty("to", u.userId);
        msg.addProperty("chatType", "Chat");
        msg.addProperty("type", "TXT");
        JsonObject body = new JsonObject();
        body.addProperty("message", fr.reason);
        msg.add("body", body);
        msg.add("attributes", new JsonObject());
        msg.addProperty("msgTime", System.currentTimeMillis());
        s.queueMessage(u.userId, msg);
        return searchData(s, me, u);
    }

    private static State.FriendRequest pending(State s, String from, String to) {
        for (State.FriendRequest fr : s.friendRequests) {
            if (fr.status == 0 && fr.from.equals(from) && fr.to.equals(to)) {
                return fr;
            }
        }
        return null;
    }

    /** T only: the requests made to me, newest first (AddFriendListData; Status 0 pending, 1 agreed). */
    private Object requestList(Req req) throws Fail {
        State.User me = req.user();
        List<Object> out = new ArrayList<>();
        for (State.FriendRequest fr : req.state.friendRequests) {
            State.User u = req.state.byUserId(fr.from);
            if (fr.to.equals(me.userId) && u != null) {
                out.add(Json.obj("UserGUID", u.guid, "UserID", u.userId, "NickName", u.nickName,
                        "CreateDate", fr.createDate, "UserPic", u.pic, "Status", fr.status));
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** T{BuddyUserGUID (the asker's UserID)}: agrees; both get contactAdded. */
    private Object agree(Req req) throws Fail {
        State.User me = req.user();
        State.User u = other(req, "BuddyUserGUID");
        State s = req.state;
        State.FriendRequest fr = pending(s, u.userId, me.userId);
        if (fr == null) {
            throw new Fail(s.areFriends(me.userId, u.userId) ? "你们已经是好友了" : "好友申请不存在");
        }
        fr.status = 1;
        State.FriendRequest mine = pending(s, me.userId, u.userId);
        if (mine != null) {
            mine.status = 1;
        }
        s.addFriends(me.userId, u.userId);
        return null;
    }

    /** T{BuddyUserGUID}: ends the friendship; the other one gets contactDeleted. */
    private Object deleteFriend(Req req) throws Fail {
        State.User me = req.user();
        State.User u = other(req, "BuddyUserGUID");
        if (!req.state.areFriends(me.userId, u.userId)) {
            throw new Fail("对方不是您的好友");
        }
        req.state.removeFriends(me.userId, u.userId);
        return null;
    }

    /** T{FriendGUID (UserID)}: FriendUserInfoData of any user, me included. */
    private Object profile(Req req) throws Fail {
        State.User me = req.user();
        State.User u = other(req, "FriendGUID");
        return Json.obj("UserGUID", u.guid, "UserID", u.userId, "NickName", u.nickName, "UserCode", u.phone,
                "UserPic", u.pic, "Sex", u.sex, "RegistDate", u.registDate, "LevelName", "VIP" + u.level,
                "IsCityPartner", u.isCityPartner, "FarmerStar", u.farmerStar, "IsGroupLeader", u.isGroupLeader,
                "IsFriend", flag(req.state.areFriends(me.userId, u.userId)));
    }

    /** T{UserGUIDList [UserID...]}: ImUserInfoData of each known user (and the system account); others skipped. */
    private Object userInfos(Req req) throws Fail {
        State.User me = req.user();
        List<Object> out = new ArrayList<>();
        for (String id : req.list("UserGUIDList")) {
            State.User u = req.state.byAnyId(id);
            if (u != null) {
                out.add(Json.obj("UserGUID", u.guid, "UserID", u.userId, "NickName", u.nickName, "UserPic", u.pic,
                        "IsFriend", flag(req.state.areFriends(me.userId, u.userId))));
            } else if (SYSTEM_ID.equals(id)) {
                out.add(Json.obj("UserGUID", "", "UserID", SYSTEM_ID, "NickName", SYSTEM_NAME, "UserPic", "", "IsFriend", "0"));
            }
        }
        return out;
    }

    /**
     * T{ReviceUserGUID (UserID), JbNumber (coins, a positive whole number), OrderPassword}: to a friend; checks the
     * trade password and the balance, debits the sender (logged, State.credit) -> SendFriendRedPacketData.
     */
    private Object sendRedPacket(Req req) throws Fail {
        State.User me = req.user();
        State.User u = other(req, "ReviceUserGUID");
        long amount;
        try {
            amount = Long.parseLong(req.need("JbNumber", "请输入红包金额"));
        } catch (NumberFormatException e) {
            throw new Fail("红包金额错误");
        }
        if (amount <= 0) {
            throw new Fail("红包金额错误");
        }
        if (u == me) {
            throw new Fail("不能给自己发红包");
        }
        if (!req.state.areFriends(me.userId, u.userId)) {
            throw new Fail("对方不是您的好友");
        }
        req.state.checkTradePassword(me, req.str("OrderPassword"));
        req.state.credit(me, 0, -amount, "发红包");    // refuses "金币不足"
        RedPacket p = new RedPacket();
        p.from = me.userId;
        p.to = u.userId;
        p.amount = amount;
        redPackets(req.state).put(p.guid, p);
        ApiServer.log("[friends] red packet " + p.guid + ": " + amount + " coins " + me.userId + " -> " + u.userId);
        return Json.obj("RedEnvelopeRecordGUID", p.guid);
    }

    /** T{RedEnvelopeRecordGUID}: the receiver opens it once and is credited. */
    private Object openRedPacket(Req req) throws Fail {
        State.User me = req.user();
        RedPacket p = redPackets(req.state).get(req.need("RedEnvelopeRecordGUID", "红包数据错误！"));
        if (p == null) {
            throw new Fail("红包数据错误！");
        }
        if (p.from.equals(me.userId)) {
            throw new Fail("不能领取自己发的红包");
        }
        if (!p.to.equals(me.userId)) {
            throw new Fail("这不是发给您的红包");
        }
        if (p.openDate != null) {
            throw new Fail("您已经领取了红包！");
        }
        p.openDate = State.now();
        req.state.credit(me, 0, p.amount, "领红包");
        return null;
    }

    /** T{ComplaintGUID (a reason), CstComplaintContent}: stores the complaint. */
    private Object complain(Req req) throws Fail {
        State.User me = req.user();
        String guid = req.need("ComplaintGUID", "请选择投诉原因");
        String text = req.need("CstComplaintContent", "请填写完成后操作！");
        for (Map<String, Object> reason : complaintReasons(req.state)) {
            if (reason.get("ComplaintGUID").equals(guid)) {
                complaints(req.state).add(Json.obj("UserID", me.userId, "ComplaintGUID", guid,
                        "ComplaintContent", reason.get("ComplaintContent"), "CstComplaintContent", text,
                        "CreateTime", State.now()));
                return null;
            }
        }
        throw new Fail("投诉原因不存在");
    }
}
