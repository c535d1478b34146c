// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMGroupManager): the groups of the IM cloud
// stand-in (GET /im/groups, /im/group, POST /im/group/name, /im/group/announcement), cached per user, and
// the group change listeners. The blocking calls throw HyphenateException with the cloud's code.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private final EMClient client;
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    void reset() {
        listeners.clear();
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** The groups the current user is in (blocking); they replace the local ones. */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = client.requireUser();
        JsonElement answer = EMClient.checkOk(client.get("groups", "user", user));
        List<EMGroup> fetched = new ArrayList<>();
        if (answer.isJsonArray()) {
            for (JsonElement e : answer.getAsJsonArray()) {
                fetched.add(EMGroup.fromJson(e.getAsJsonObject()));
            }
        }
        EMClient.UserData data = client.dataOf(user);
        List<EMGroup> result = new ArrayList<>();
        synchronized (data) {
            List<EMGroup> old = new ArrayList<>(data.groups.values());
            data.groups.clear();
            for (EMGroup g : fetched) {
                EMGroup kept = g;
                for (EMGroup o : old) {
                    if (o.getGroupId().equals(g.getGroupId())) {
                        o.copyFrom(g);
                        kept = o;
                    }
                }
                data.groups.put(g.getGroupId(), kept);
                result.add(kept);
            }
        }
        return result;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return getGroupFromServer(groupId, false);
    }

    /** The group as the cloud has it now (blocking; members always come along); 600 when it does not exist. */
    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        String user = client.requireUser();
        return store(client.dataOf(user), user, fetch(groupId));
    }

    /** The locally known group, or null. */
    public EMGroup getGroup(String groupId) {
        return cached(client.data(), groupId);
    }

    /** The groups live in memory already (fetched at login); nothing to load. */
    public void loadAllGroups() {
    }

    /** Owner only (603 otherwise). */
    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        EMGroup g = change(groupId, "name", changedGroupName);
        if (g != null) {
            g.setGroupName(changedGroupName);
        }
    }

    public String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        return getGroupFromServer(groupId).getAnnouncement();
    }

    /** Owner only (603 otherwise). */
    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        EMGroup g = change(groupId, "announcement", announcement);
        if (g != null) {
            g.setAnnouncement(announcement);
        }
    }

    // ---- internals ----

    /** Sets the group's "name" or "announcement" in the cloud (POST /im/group/<what>); answers the local group. */
    private EMGroup change(String groupId, String what, String value) throws HyphenateException {
        JsonObject req = new JsonObject();
        req.addProperty("user", client.requireUser());
        req.addProperty("groupId", groupId);
        req.addProperty(what, value);
        EMClient.checkOk(client.post("group/" + what, req));
        return getGroup(groupId);
    }

    private EMGroup fetch(String groupId) throws HyphenateException {
        JsonElement answer = EMClient.checkOk(client.get("group", "id", groupId));
        return EMGroup.fromJson(answer.getAsJsonObject());
    }

    /** Keeps the fetched group for the user if a member (updating the known object), else forgets it. */
    private static EMGroup store(EMClient.UserData data, String user, EMGroup fetched) {
        synchronized (data) {
            EMGroup known = data.groups.get(fetched.getGroupId());
            if (!fetched.getMembers().contains(user)) {
                data.groups.remove(fetched.getGroupId());
                return fetched;
            }
            if (known == null) {
                data.groups.put(fetched.getGroupId(), fetched);
                return fetched;
            }
            known.copyFrom(fetched);
            return known;
        }
    }

    EMGroup cached(EMClient.UserData data, String groupId) {
        synchronized (data) {
            return data.groups.get(groupId);
        }
    }

    /** Poll thread: refreshes one group of the user, ignoring failures. */
    void refreshQuietly(EMClient.UserData data, String user, String groupId) {
        if (groupId == null) {
            return;
        }
        try {
            store(data, user, fetch(groupId));
        } catch (HyphenateException ignored) {
            // stays unknown
        }
    }

    /** Main thread: a group event; updates the local group, then fires the listeners. */
    void deliver(int session, EMClient.UserData data, JsonObject event) {
        String kind = EMClient.str(event, "event");
        String groupId = EMClient.str(event, "groupId");
        String groupName = EMClient.str(event, "groupName");
        String member = EMClient.str(event, "member");
        EMGroup g = groupId == null ? null : cached(data, groupId);
        if (kind == null) {
            return;
        }
        switch (kind) {
            case "memberExited":
                if (g != null) {
                    g.removeMember(member);
                }
                break;
            case "userRemoved":
            case "groupDestroyed":
                synchronized (data) {
                    data.groups.remove(groupId);
                }
                break;
            case "announcementChanged":
                if (g != null) {
                    g.setAnnouncement(EMClient.str(event, "announcement"));
                }
                break;
            case "groupNameChanged":
                if (g != null) {
                    g.setGroupName(groupName);
                }
                break;
            default:
                break;
        }
        if (!client.isSession(session)) {
            return;
        }
        if (groupName == null && g != null) {
            groupName = g.getGroupName();
        }
        for (EMGroupChangeListener l : listeners) {
            switch (kind) {
                case "memberJoined":
                    l.onMemberJoined(groupId, member);
                    break;
                case "memberExited":
                    l.onMemberExited(groupId, member);
                    break;
                case "userRemoved":
                    l.onUserRemoved(groupId, groupName);
                    break;
                case "groupDestroyed":
                    l.onGroupDestroyed(groupId, groupName);
                    break;
                case "announcementChanged":
                    l.onAnnouncementChanged(groupId, EMClient.str(event, "announcement"));
                    break;
                default:
                    break;
            }
        }
    }
}
