/*
 * Carries one member entry as four plain strings: a user GUID and user ID, plus the buddy's
 * picture and nickname. Each getter returns its field unchanged, and each field stays null until
 * set.
 */
package rw.android.com.cyb.model;

public class GroupSettingData {
    private String UserGUID;
        private String UserID;
        private String BuddyUserPic;
        private String BuddyUserNickName;

        public String getUserGUID() {
            return UserGUID;
        }

        /**
         * Assigning without this works because the field name is capitalized and the parameter is
         * not.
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
}
