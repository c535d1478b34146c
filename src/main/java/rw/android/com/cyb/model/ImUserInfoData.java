/*
 * Holds a user's GUID, ID, nickname, picture and friend marker as plain strings. These are the
 * same five fields the IMUserInfo entity stores, apart from its row id, but nothing here converts
 * between the two, and each field stays null until set.
 */
package rw.android.com.cyb.model;

public class ImUserInfoData {
    private String UserGUID;
        private String UserID;
        private String NickName;
        private String UserPic;
        private String IsFriend;

        public String getUserGUID() {
            return UserGUID;
        }

        /**
         * Field and parameter differ only in case, so no this is needed.
         */
        public void setUserGUID(String userGUID) {
            UserGUID = userGUID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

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

        public String getIsFriend() {
            return IsFriend;
        }

        public void setIsFriend(String isFriend) {
            IsFriend = isFriend;
        }

}
