/*
 * Describes one entry in a group-setting list, identified by id, with an int type and a show flag
 * beside the buddy's GUID, picture and nickname. It implements Serializable, so instances can be
 * written with Java serialization.
 */
package rw.android.com.cyb.model;

import java.io.Serializable;

public class GroupSettingInfoData implements Serializable {
    private String id;
    private String UserGUID;
    private String BuddyUserNickName;
    private String BuddyUserPic;
    private int type = 0;
    private boolean isShow = false;

    /**
     * Builds an entry with only id and type, so the GUID, picture and nickname fields stay null.
     */
    public GroupSettingInfoData(String id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Builds a user entry, so type keeps its default of 0 and isShow stays false.
     */
    public GroupSettingInfoData(String id, String userGUID, String buddyUserPic, String buddyUserNickName) {
        this.id = id;
        UserGUID = userGUID;
        BuddyUserPic = buddyUserPic;
        BuddyUserNickName = buddyUserNickName;
    }

    public String getUserGUID() {
        return UserGUID;
    }

    public void setUserGUID(String userGUID) {
        UserGUID = userGUID;
    }

    public String getBuddyUserPic() {
        return BuddyUserPic;
    }

    public void setBuddyUserPic(String buddyUserPic) {
        BuddyUserPic = buddyUserPic;
    }

    public String getBuddyUserNickName() {
        return BuddyUserNickName;
    }

    public void setBuddyUserNickName(String buddyUserNickName) {
        BuddyUserNickName = buddyUserNickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
