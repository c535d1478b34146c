/*
 * Combines one picture string with a list of LstBean entries, each of which describes a related
 * user in five Strings and one boolean. All accessors pass values straight through and add no
 * checks.
 */
package rw.android.com.cyb.model;

import java.util.List;

public class FarmFriendsData {

    private String UserPic;
    /**
     * The list is stored by reference when set and returned as is, so changes a caller makes to it
     * are visible through getLst.
     */
    private List<LstBean> lst;

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public List<LstBean> getLst() {
        return lst;
    }

    public void setLst(List<LstBean> lst) {
        this.lst = lst;
    }

    /**
     * Static nested class, so entries can be created without an outer FarmFriendsData instance.
     */
    public static class LstBean {

        private String CustomerrRelationshipGUID;
        private String BuddyUserGUID;
        private String BuddyPic;
        private String BuddyName;
        private String FarmerStar;
        /**
         * Primitive boolean, so it reads false until setCanStolen(true) is called.
         */
        private boolean CanStolen;

        public String getCustomerrRelationshipGUID() {
            return CustomerrRelationshipGUID;
        }

        public void setCustomerrRelationshipGUID(String CustomerrRelationshipGUID) {
            this.CustomerrRelationshipGUID = CustomerrRelationshipGUID;
        }

        public String getBuddyUserGUID() {
            return BuddyUserGUID;
        }

        public void setBuddyUserGUID(String BuddyUserGUID) {
            this.BuddyUserGUID = BuddyUserGUID;
        }

        public String getBuddyPic() {
            return BuddyPic;
        }

        public void setBuddyPic(String BuddyPic) {
            this.BuddyPic = BuddyPic;
        }

        public String getBuddyName() {
            return BuddyName;
        }

        public void setBuddyName(String BuddyName) {
            this.BuddyName = BuddyName;
        }

        public String getFarmerStar() {
            return FarmerStar;
        }

        public void setFarmerStar(String FarmerStar) {
            this.FarmerStar = FarmerStar;
        }

        public boolean isCanStolen() {
            return CanStolen;
        }

        public void setCanStolen(boolean CanStolen) {
            this.CanStolen = CanStolen;
        }
    }
}
