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
    private String owner;
    private List<String> members = new ArrayList<>();
    private String announcement;
    private String description;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    static EMGroup fromJson(JsonObject o) {
        EMGroup g = new EMGroup(EMClient.str(o, "groupId"));
        g.groupName = EMClient.str(o, "groupName");
        g.owner = EMClient.str(o, "owner");
        g.announcement = EMClient.str(o, "announcement");
        g.description = EMClient.str(o, "description");
        if (o.has("members") && o.get("members").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("members")) {
                g.members.add(e.getAsString());
            }
        }
        return g;
    }

    synchronized void copyFrom(EMGroup other) {
        groupName = other.groupName;
        owner = other.owner;
        members = new ArrayList<>(other.members);
        announcement = other.announcement;
        description = other.description;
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

    public synchronized String getOwner() {
        return owner;
    }

    /** The member ids, owner first (a copy). */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public synchronized int getMemberCount() {
        return members.size();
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

    public synchronized String getDescription() {
        return description == null ? "" : description;
    }

    @Override
    public String toString() {
        return getGroupName();
    }
}
