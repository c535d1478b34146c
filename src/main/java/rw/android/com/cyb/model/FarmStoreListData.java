/*
 * Holds a shop listing: an int count and a list of ShopFeedsBean items. Most accessors pass values
 * straight through. The exception is the picture getter, which turns the stored code into an app
 * icon resource through R.mipmap, so reading that field does not return what was written.
 */
package rw.android.com.cyb.model;

import java.util.List;

import rw.android.com.cyb.R;

public class FarmStoreListData {

    /**
     * Primitive int, defaulting to 0. FarmHomeData.MineBean keeps the same name as a String.
     */
    private int ZsNumber;
    private List<ShopFeedsBean> ShopFeeds;

    public int getZsNumber() {
        return ZsNumber;
    }

    public void setZsNumber(int ZsNumber) {
        this.ZsNumber = ZsNumber;
    }

    public List<ShopFeedsBean> getShopFeeds() {
        return ShopFeeds;
    }

    public void setShopFeeds(List<ShopFeedsBean> ShopFeeds) {
        this.ShopFeeds = ShopFeeds;
    }

    public static class ShopFeedsBean {

        private String ShopFarmSeedsGUID;
        private String FarmSeedsName;
        /**
         * Holds the raw code that was set; only the getter turns it into a resource id.
         */
        private int FarmSeedsPic;
        private String ValueDiligence;
        private String FarmSeedsJb;
        private int MaxBuyNum;
        private String SeedsPrice;

        public String getShopFarmSeedsGUID() {
            return ShopFarmSeedsGUID;
        }

        public void setShopFarmSeedsGUID(String ShopFarmSeedsGUID) {
            this.ShopFarmSeedsGUID = ShopFarmSeedsGUID;
        }

        public String getFarmSeedsName() {
            return FarmSeedsName;
        }

        public void setFarmSeedsName(String FarmSeedsName) {
            this.FarmSeedsName = FarmSeedsName;
        }

        /**
         * Maps the seed picture code to its icon resource, or 0 for unknown codes.
         */
        public int getFarmSeedsPic() {
            switch (FarmSeedsPic) {
                case 1:
                    return R.mipmap.farm_hlb_icon;
                case 2:
                    return R.mipmap.farm_radish_icon;
                case 3:
                    return R.mipmap.farm_pepper_icon;
                case 4:
                    return R.mipmap.farm_apple_icon;
                case 5:
                    return R.mipmap.farm_watermelon_icon;
                case 6:
                    return R.mipmap.farm_ginseng_icon;
                case 7:
                    return R.mipmap.farm_lz_icon;
                case 8:
                    return R.mipmap.farm_saussurea_icon;
                case 9:
                    return R.mipmap.farm_xc_icon;

            }
            // Codes outside 1 to 9, including 0, fall through to here. Callers must handle a
            // result of 0 before using it as a resource.
            return 0;
        }

        /**
         * Stores the raw code with no range check. Setter and getter are not symmetric: after
         * setFarmSeedsPic(4), getFarmSeedsPic() returns R.mipmap.farm_apple_icon, not 4. Passing
         * that id back to the setter stores a value that no case matches unless it falls between 1
         * and 9, so it would then read as 0.
         */
        public void setFarmSeedsPic(int FarmSeedsPic) {
            this.FarmSeedsPic = FarmSeedsPic;
        }

        public String getValueDiligence() {
            return ValueDiligence;
        }

        public void setValueDiligence(String ValueDiligence) {
            this.ValueDiligence = ValueDiligence;
        }

        public String getFarmSeedsJb() {
            return FarmSeedsJb;
        }

        public void setFarmSeedsJb(String FarmSeedsJb) {
            this.FarmSeedsJb = FarmSeedsJb;
        }

        /**
         * Plain int, defaulting to 0; nothing here enforces it against any purchase quantity.
         */
        public int getMaxBuyNum() {
            return MaxBuyNum;
        }

        public void setMaxBuyNum(int MaxBuyNum) {
            this.MaxBuyNum = MaxBuyNum;
        }

        public String getSeedsPrice() {
            return SeedsPrice;
        }

        public void setSeedsPrice(String SeedsPrice) {
            this.SeedsPrice = SeedsPrice;
        }
    }
}
