/*
 * Stand-in for the app's server (see ApiServer): the group endpoints of heasemobservice, on
 * State's groups, the ones the IM cloud serves (/im/groups, /im/group), raising the IM cloud's group events.
 * Members are UserIDs (the app sends them in "UserGUIDList"/"DelUserGUID"); the
 * owner is always members[0]. Renaming and the announcement go through the IM cloud, as the app does.
 */
package apiserver;

import java.util.ArrayList;
import java.util.List;

final class Groups implements Area {

    /** Longest group name made from the members' nicknames. */
    static final int NAME_MAX = 20;

    @Override
    public void register(Registry r) {
        r.on("chatgroupcreate", this::create);
        r.on("chatgroupmemberaddbatch", this::addMembers);
        r.on("chatgroupmemberdeletebatch", this::removeMembers);
        r.on("chatgroupdelete", this::disband);
        r.on("getchatgroupmembermessage", this::members);
        r.on("updatechatgroupmembermessage", this::updateMember);
    }

    /** The group of the "groupid" field, of which the user must be a member. */
    private static State.Group group(Req req, State.User me) throws Fail {
        State.Group g = req.state.groups.get(req.need("groupid", "群组不存在"));
        if (g == null) {
            throw new Fail("群组不存在");
        }
        if (!g.members.contains(me.userId)) {
            throw new Fail("您不在该群中");
        }
        return g;
    }

    /** The users of UserGUIDList that are not yet members; each must be a friend of me. */
    private static List<State.User> newMembers(Req req, State.User me, State.Group g) throws Fail {
        List<State.User> out = new ArrayList<>();
        for (String id : req.list("UserGUIDList")) {
            State.User u = req.state.byAnyId(id);
            if (u == null) {
                throw new Fail("用户不存在");
            }
            if (g != null && g.members.contains(u.userId) || u == me || out.contains(u)) {
                continue;
            }
            if (!req.state.areFriends(me.userId, u.userId)) {
                throw new Fail("只能邀请好友入群");
            }
            out.add(u);
        }
        if (out.isEmpty()) {
            throw new Fail("请选择好友！");
        }
        return out;
    }

    /** T{UserGUIDList [UserID...]}: a group of me (owner) and the chosen friends, named after its members. */
    private Object create(Req req) throws Fail {
        State.User me = req.user();
        List<State.User> chosen = newMembers(req, me, null);
        StringBuilder sb = new StringBuilder(me.nickName);
        for (State.User u : chosen) {
            sb.append('、').append(u.nickName);
        }
        String name = sb.length() > NAME_MAX ? sb.substring(0, NAME_MAX) + "…" : sb.toString();
        State.Group g = req.state.newGroup(me.userId, name, "");
        for (State.User u : chosen) {
            g.members.add(u.userId);
        }
        ApiServer.log("[groups] " + me.userId + " created group " + g.id + " \"" + g.name + "\" " + g.members);
        return null;
    }

    /** T{groupid, UserGUIDList (may repeat members)}: a member adds friends; the existing members get memberJoined. */
    private Object addMembers(Req req) throws Fail {
        State.User me = req.user();
        State.Group g = group(req, me);
        List<State.User> added = newMembers(req, me, g);
        List<String> before = new ArrayList<>(g.members);
        for (State.User u : added) {
            g.members.add(u.userId);
            for (String m : before) {
                req.state.raiseGroupEvent(m, "memberJoined", g, u.userId);
            }
        }
        return null;
    }

    /**
     * T{groupid, DelUserGUID (one UserID or a list)}: my own id = I leave (not the owner; the rest get
     * memberExited); others' ids = the owner removes them (userRemoved to them, memberExited to the rest but me).
     */
    private Object removeMembers(Req req) throws Fail {
        State.User me = req.user();
        State.Group g = group(req, me);
        List<String> ids = new ArrayList<>();
        for (String id : req.list("DelUserGUID")) {
            State.User u = req.state.byAnyId(id);
            if (u == null || !g.members.contains(u.userId)) {
                throw new Fail("该用户不在群中");
            }
            ids.add(u.userId);
        }
        if (ids.isEmpty()) {
            throw new Fail("请选择群成员");
        }
        boolean leaving = ids.size() == 1 && ids.get(0).equals(me.userId);
        if (leaving && g.owner.equals(me.userId)) {
            throw new Fail("群主不能退出群组，请解散群组");
        }
        if (!leaving && !g.owner.equals(me.userId)) {
            throw new Fail("只有群主可以移除群成员");
        }
        if (ids.contains(g.owner)) {
            throw new Fail("不能移除群主");
        }
        for (String id : ids) {
            g.members.remove(id);
            g.memberNick.remove(id);
            if (!leaving) {
                req.state.raiseGroupEvent(id, "userRemoved", g, id);
            }
            req.state.raiseGroupEventToOthers(me.userId, "memberExited", g, id);
        }
        return null;
    }

    /** T{groupid}: the owner disbands; every other member gets groupDestroyed. */
    private Object disband(Req req) throws Fail {
        State.User me = req.user();
        State.Group g = group(req, me);
        if (!g.owner.equals(me.userId)) {
            throw new Fail("只有群主可以解散群组");
        }
        req.state.groups.remove(g.id);
        req.state.raiseGroupEventToOthers(me.userId, "groupDestroyed", g, null);
        return null;
    }

    /** T{groupid, UserGUID ("" = all)}: List<GroupSettingData>, the owner first; nickname = the one set in the group. */
    private Object members(Req req) throws Fail {
        State.User me = req.user();
        State.Group g = group(req, me);
        String only = req.str("UserGUID");
        State.User one = only == null || only.isEmpty() ? null : req.state.byAnyId(only);
        List<Object> out = new ArrayList<>();
        for (String id : g.members) {
            State.User u = req.state.byUserId(id);
            if (u != null && (one == null || one == u)) {
                String nick = g.memberNick.get(id);
                out.add(Json.obj("UserGUID", u.guid, "UserID", u.userId, "BuddyUserPic", u.pic,
                        "BuddyUserNickName", nick == null ? u.nickName : nick));
            }
        }
        return out;
    }

    /** T{groupid, BuddyUserNickName}: my nickname in the group. */
    private Object updateMember(Req req) throws Fail {
        State.User me = req.user();
        State.Group g = group(req, me);
        g.memberNick.put(me.userId, req.need("BuddyUserNickName", "请输入群昵称"));
        return null;
    }
}
