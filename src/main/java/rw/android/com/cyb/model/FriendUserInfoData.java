/*
 * Holds one user's profile as plain get/set properties: identity strings, nickname, picture,
 * registration date and level name, plus int flags and a star count. No method does more than read
 * or write its own field, so nothing is validated or derived, and calls can come in any order.
 * Unset String fields stay null and unset int fields stay 0, so a reader cannot tell an unset flag
 * from one set to 0.
 */
package rw.android.com.cyb.model;

public class FriendUserInfoData {
    private String UserGUID;
            private String UserID;
            private String NickName;
            private String UserCode;
            private String UserPic;
            /**
             * Sex is stored as an int code, and the class attaches no meaning to its values.
             */
            private int Sex;
            private String RegistDate;
            private String LevelName;
            private int IsCityPartner;
            private int FarmerStar;
            private int IsGroupLeader;
            /**
             * Unlike the int flags above, IsFriend is a String, so it has to be read as text
             * rather than compared as a number, and it is null until set.
             */
            private String IsFriend;

            public String getUserGUID() {
                return UserGUID;
            }

            /**
             * The parameter differs from the field only in case, so the bare assignment reaches
             * the field without needing this.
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

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String userCode) {
                UserCode = userCode;
            }

            public String getUserPic() {
                return UserPic;
            }

            public void setUserPic(String userPic) {
                UserPic = userPic;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int sex) {
                Sex = sex;
            }

            public String getRegistDate() {
                return RegistDate;
            }

            public void setRegistDate(String registDate) {
                RegistDate = registDate;
            }

            public String getLevelName() {
                return LevelName;
            }

            public void setLevelName(String levelName) {
                LevelName = levelName;
            }

            public int getIsCityPartner() {
                return IsCityPartner;
            }

            public void setIsCityPartner(int isCityPartner) {
                IsCityPartner = isCityPartner;
            }

            public int getFarmerStar() {
                return FarmerStar;
            }

            public void setFarmerStar(int farmerStar) {
                FarmerStar = farmerStar;
            }

            public int getIsGroupLeader() {
                return IsGroupLeader;
            }

            public void setIsGroupLeader(int isGroupLeader) {
                IsGroupLeader = isGroupLeader;
            }

            public String getIsFriend() {
                return IsFriend;
            }

            public void setIsFriend(String isFriend) {
                IsFriend = isFriend;
            }

}
