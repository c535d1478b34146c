/*
 * Holds five login-related strings: nickname, picture, token, user ID and user GUID. The class
 * only stores them, so any check that the token is present has to happen in the caller, and an
 * unset field reads as null.
 */
package rw.android.com.cyb.model;

public class LoginData {
    private String NickName;
    private String UserPic;
    private String Token;
    private String UserID;
    private String UserGUID;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserGUID() {
        return UserGUID;
    }

    public void setUserGUID(String userGUID) {
        UserGUID = userGUID;
    }


}
