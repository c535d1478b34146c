/*
 * Describes a farm page: owner flags and name, one MineBean with the owner's counters, and a list
 * of LandListBean plots. Each accessor reads or writes one field, and nothing here derives one
 * value from another. The nested types are static, so a caller can build and fill them separately
 * and then attach them with setMine and setLandList.
 */
package rw.android.com.cyb.model;

import java.util.List;

public class FarmHomeData {

    /**
     * Primitive boolean, so it reads false until it is set.
     */
    private boolean Myself;
    /**
     * Holds a reference that stays null until setMine is called, so a chained call such as
     * getMine().getJbNumber() needs a null check.
     */
    private MineBean Mine;
    private int Sex;
    private String NickName;
    /**
     * Nothing here sorts the list or checks that its LandNumber values are unique.
     */
    private List<LandListBean> LandList;

    public boolean isMyself() {
        return Myself;
    }

    public void setMyself(boolean Myself) {
        this.Myself = Myself;
    }

    public MineBean getMine() {
        return Mine;
    }

    public void setMine(MineBean Mine) {
        this.Mine = Mine;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public List<LandListBean> getLandList() {
        return LandList;
    }

    public void setLandList(List<LandListBean> LandList) {
        this.LandList = LandList;
    }

    /**
     * The counters here are Strings, while FarmStoreListData keeps its own ZsNumber as an int, so
     * moving a value between them needs a conversion.
     */
    public static class MineBean {

        private String JbNumber;
        /**
         * Stored as text, not parsed.
         */
        private String ZsNumber;
        private boolean HasAticle;
        private boolean DoneTask;

        public String getJbNumber() {
            return JbNumber;
        }

        public void setJbNumber(String JbNumber) {
            this.JbNumber = JbNumber;
        }

        public String getZsNumber() {
            return ZsNumber;
        }

        public void setZsNumber(String ZsNumber) {
            this.ZsNumber = ZsNumber;
        }

        public boolean isHasAticle() {
            return HasAticle;
        }

        public void setHasAticle(boolean HasAticle) {
            this.HasAticle = HasAticle;
        }

        public boolean isDoneTask() {
            return DoneTask;
        }

        public void setDoneTask(boolean DoneTask) {
            this.DoneTask = DoneTask;
        }
    }

    /**
     * Holds one plot in ints and Strings. Nothing checks the stolen counts against each other.
     */
    public static class LandListBean {

        private int LandNumber;
        private int IsMaturity;
        private int StolenNumber;
        /**
         * RemainSecond is a plain int that nothing counts down; it keeps whatever value was last
         * set.
         */
        private int RemainSecond;
        private String FarmSeedsName;
        private int CanStolenNumber;
        private int EachStolenJBNuber;
        /**
         * Unlike ShopFeedsBean in FarmStoreListData, this getter returns the raw code and does not
         * map it to a drawable, so the caller must do any mapping.
         */
        private int FarmSeedsPic;
        /**
         * String status whose values are not interpreted anywhere in this class.
         */
        private String ShopFarmStatus;

        private String LandGUID;
        private String ShopFarmSeedsGUID;

        public String getLandGUID() {
            return LandGUID;
        }

        public void setLandGUID(String LandGUID) {
            this.LandGUID = LandGUID;
        }

        public String getShopFarmSeedsGUID() {
            return ShopFarmSeedsGUID;
        }

        public void setShopFarmSeedsGUID(String ShopFarmSeedsGUID) {
            this.ShopFarmSeedsGUID = ShopFarmSeedsGUID;
        }

        public int getLandNumber() {
            return LandNumber;
        }

        public void setLandNumber(int LandNumber) {
            this.LandNumber = LandNumber;
        }

        public int getIsMaturity() {
            return IsMaturity;
        }

        public void setIsMaturity(int IsMaturity) {
            this.IsMaturity = IsMaturity;
        }

        public int getStolenNumber() {
            return StolenNumber;
        }

        public void setStolenNumber(int StolenNumber) {
            this.StolenNumber = StolenNumber;
        }

        public int getRemainSecond() {
            return RemainSecond;
        }

        public void setRemainSecond(int RemainSecond) {
            this.RemainSecond = RemainSecond;
        }

        public String getFarmSeedsName() {
            return FarmSeedsName;
        }

        public void setFarmSeedsName(String FarmSeedsName) {
            this.FarmSeedsName = FarmSeedsName;
        }

        public int getCanStolenNumber() {
            return CanStolenNumber;
        }

        public void setCanStolenNumber(int CanStolenNumber) {
            this.CanStolenNumber = CanStolenNumber;
        }

        public int getEachStolenJBNuber() {
            return EachStolenJBNuber;
        }

        public void setEachStolenJBNuber(int EachStolenJBNuber) {
            this.EachStolenJBNuber = EachStolenJBNuber;
        }

        public int getFarmSeedsPic() {
            return FarmSeedsPic;
        }

        public void setFarmSeedsPic(int FarmSeedsPic) {
            this.FarmSeedsPic = FarmSeedsPic;
        }

        public String getShopFarmStatus() {
            return ShopFarmStatus;
        }

        public void setShopFarmStatus(String ShopFarmStatus) {
            this.ShopFarmStatus = ShopFarmStatus;
        }
    }
}
