/*
 * Holds one entry of an add-friend list as six private fields, each read and written through its
 * own getter and setter. Nothing is validated, defaulted or derived: every value is stored exactly
 * as it was passed in.
 */
package rw.android.com.cyb.model;

public class AddFriendListData {

    private String UserGUID;
    private String UserID;
    private String NickName;
    private String CreateDate;
    private String UserPic;
    /**
     * Status is a primitive int, so an object whose setter was never called reports 0 rather than
     * null, and callers cannot tell "unset" apart from an explicit 0.
     */
    private int Status;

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

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
