// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMGroup): a group as the IM cloud stand-in
// serves it ({"groupId","groupName","owner","members" (owner first),"announcement","description"}).
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private List<String> members = new ArrayList<>();
    private String announcement;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The cloud's "owner" and "description" fields are not kept, and this stub has no getOwner or
     * getDescription, unlike the SDK's EMGroup.
     */
    static EMGroup fromJson(JsonObject o) {
        EMGroup g = new EMGroup(EMClient.str(o, "groupId"));
        g.groupName = EMClient.str(o, "groupName");
        g.announcement = EMClient.str(o, "announcement");
        if (o.has("members") && o.get("members").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("members")) {
                g.members.add(e.getAsString());
            }
        }
        return g;
    }

    synchronized void copyFrom(EMGroup other) {
        groupName = other.groupName;
        members = new ArrayList<>(other.members);
        announcement = other.announcement;
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    synchronized void setGroupName(String name) {
        groupName = name;
    }

    /** The member ids, owner first (a copy). */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    synchronized void removeMember(String member) {
        members.remove(member);
    }

    public synchronized String getAnnouncement() {
        return announcement == null ? "" : announcement;
    }

    synchronized void setAnnouncement(String text) {
        announcement = text;
    }

    @Override
    public String toString() {
        return getGroupName();
    }
}
