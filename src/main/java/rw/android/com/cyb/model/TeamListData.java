/*
 * Holds team summary counts (TeamTotal, BlQfNmber, LmQfNumber, OneTotal) as Strings plus a list of
 * DirectPushListBean entries. Each entry carries one member's GUID, picture, Usercode, nickname,
 * QfNumber, TeamQfNumber, int Sex, registration date and LevelName. Both classes are plain mutable
 * holders with no parsing, validation or derived values, so callers parse the String counts
 * themselves.
 */
package rw.android.com.cyb.model;

import java.util.List;

public class TeamListData {

    private String TeamTotal;
    /**
     * Its accessors use this exact spelling, getBlQfNmber and setBlQfNmber, so callers must match
     * it.
     */
    private String BlQfNmber;
    private String LmQfNumber;
    private String OneTotal;
    /**
     * Null until setDirectPushList is called; the getter returns this same list, so adding to or
     * clearing it changes this object's contents.
     */
    private List<DirectPushListBean> directPushList;

    public String getBlQfNmber() {
        return BlQfNmber;
    }

    public void setBlQfNmber(String blQfNmber) {
        BlQfNmber = blQfNmber;
    }

    public String getLmQfNumber() {
        return LmQfNumber;
    }

    public void setLmQfNumber(String lmQfNumber) {
        LmQfNumber = lmQfNumber;
    }

    public String getTeamTotal() {
        return TeamTotal;
    }

    public void setTeamTotal(String teamTotal) {
        TeamTotal = teamTotal;
    }

    public String getOneTotal() {
        return OneTotal;
    }

    public void setOneTotal(String oneTotal) {
        OneTotal = oneTotal;
    }

    public List<DirectPushListBean> getDirectPushList() {
        return directPushList;
    }

    public void setDirectPushList(List<DirectPushListBean> directPushList) {
        this.directPushList = directPushList;
    }

    /**
     * Static nested, so entries can be created without a TeamListData instance.
     */
    public static class DirectPushListBean {

        private String UserGUID;
        private String UserPic;
        /**
         * Lower-case c in Usercode, unlike UserCode elsewhere in this package; the accessors are
         * getUsercode and setUsercode.
         */
        private String Usercode;
        private String NickName;
        private String QfNumber;
        /**
         * Int code defaulting to 0 when unset; unlike UserInfoData, no helper here turns it into
         * display text.
         */
        private int Sex;
        private String RegistDate;
        private String LevelName;
        private String TeamQfNumber;

        public String getTeamQfNumber() {
            return TeamQfNumber;
        }

        public void setTeamQfNumber(String teamQfNumber) {
            TeamQfNumber = teamQfNumber;
        }

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public String getUserPic() {
            return UserPic;
        }

        public void setUserPic(String UserPic) {
            this.UserPic = UserPic;
        }

        public String getUsercode() {
            return Usercode;
        }

        public void setUsercode(String Usercode) {
            this.Usercode = Usercode;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getQfNumber() {
            return QfNumber;
        }

        public void setQfNumber(String QfNumber) {
            this.QfNumber = QfNumber;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getRegistDate() {
            return RegistDate;
        }

        public void setRegistDate(String RegistDate) {
            this.RegistDate = RegistDate;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }
    }
}
