/*
 * Holds one warehouse entry for a seed: its warehouse and shop seed identifiers, stored quantity,
 * name and an int seed code. The setter stores that code, but the getter returns a drawable
 * resource id chosen from it, so the two accessors do not round-trip.
 */
package rw.android.com.cyb.model;

import rw.android.com.cyb.R;

public class WareHouseData {

    private String WarehouseGUID;
    private String ShopFarmSeedsGUID;
    private String WarehouseSeedsNumber;
    private String FarmSeedsName;
    /**
     * Holds the code passed to setFarmSeedsPic, not a resource id; it starts at 0.
     */
    private int FarmSeedsPic;

    public String getWarehouseGUID() {
        return WarehouseGUID;
    }

    public void setWarehouseGUID(String warehouseGUID) {
        WarehouseGUID = warehouseGUID;
    }

    public String getShopFarmSeedsGUID() {
        return ShopFarmSeedsGUID;
    }

    public void setShopFarmSeedsGUID(String shopFarmSeedsGUID) {
        ShopFarmSeedsGUID = shopFarmSeedsGUID;
    }

    public String getWarehouseSeedsNumber() {
        return WarehouseSeedsNumber;
    }

    public void setWarehouseSeedsNumber(String warehouseSeedsNumber) {
        WarehouseSeedsNumber = warehouseSeedsNumber;
    }

    public String getFarmSeedsName() {
        return FarmSeedsName;
    }

    public void setFarmSeedsName(String farmSeedsName) {
        FarmSeedsName = farmSeedsName;
    }

    // Maps the seed type code to its icon resource; 0 when unknown
    public int getFarmSeedsPic() {
        // Starting at 0 lets any code outside 1 to 9, including negatives and the unset default,
        // fall through the switch; Android never assigns 0 as a resource id, so callers can test
        // for it.
        int resId = 0;
        // Example: a stored code of 3 returns R.mipmap.farm_pepper_icon, while 10 matches no case
        // and returns 0.
        switch (FarmSeedsPic){
            case 1:
                resId = R.mipmap.farm_hlb_icon;
                break;
            case 2:
                resId = R.mipmap.farm_radish_icon;
                break;
            case 3:
                resId = R.mipmap.farm_pepper_icon;
                break;
            case 4:
                resId = R.mipmap.farm_apple_icon;
                break;
            case 5:
                resId = R.mipmap.farm_watermelon_icon;
                break;
            case 6:
                resId = R.mipmap.farm_ginseng_icon;
                break;
            case 7:
                resId = R.mipmap.farm_lz_icon;
                break;
            case 8:
                resId = R.mipmap.farm_saussurea_icon;
                break;
            case 9:
                resId = R.mipmap.farm_xc_icon;
                break;
        }
        return resId;
    }

    /**
     * Pass the seed code here; a resource id from getFarmSeedsPic would match no case, and the
     * getter would then return 0.
     */
    public void setFarmSeedsPic(int farmSeedsPic) {
        FarmSeedsPic = farmSeedsPic;
    }
}
