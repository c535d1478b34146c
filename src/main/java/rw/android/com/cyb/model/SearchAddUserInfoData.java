/*
 * Holds one user found by a search: code, GUID and ID, nickname, picture and an int IsFriend flag,
 * with plain getters and setters.
 */
package rw.android.com.cyb.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape and
 * changing the fields can stop older serialized instances from being read.
 */
public class SearchAddUserInfoData implements Serializable {

    private String UserCode;
    private String UserGUID;
    private String UserID;
    private String NickName;
    private String UserPic;
    /**
     * An int defaulting to 0 when unset, unlike SearchFriendListData, where IsFriend is a String.
     */
    private int IsFriend;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getUserGUID() {
        return UserGUID;
    }

    public void setUserGUID(String UserGUID) {
        this.UserGUID = UserGUID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public int getIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(int IsFriend) {
        this.IsFriend = IsFriend;
    }
}
