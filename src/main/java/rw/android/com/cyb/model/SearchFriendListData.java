/*
 * Holds one friend search result: user code, ID and GUID, picture, nickname, a friendship flag and
 * sex, all kept as Strings with plain getters and setters.
 */
package rw.android.com.cyb.model;

public class SearchFriendListData {

    private String UserCode;
    private String UserID;
    private String UserGUID;
    private String UserPic;
    private String NickName;
    /**
     * Stored as a String, so callers must compare text rather than test an int, and an unset value
     * is null rather than 0.
     */
    private String IsFriend;
    /**
     * Also a String here, whereas UserInfoData and TeamListData keep Sex as an int.
     */
    private String Sex;

    public String getIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(String isFriend) {
        IsFriend = isFriend;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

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

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }
}
