/*
 * Holds one snapshot of order-related values plus a list of purchase entries, each a static nested
 * PurchaseListBean. Both classes are plain mutable holders: every getter returns the field as
 * stored and every setter overwrites it, with no validation, parsing or derived values. Most
 * numeric-looking values are kept as String, so callers must parse them, while the two purchase
 * limits are double at both levels.
 */
package rw.android.com.cyb.model;

import java.util.List;

public class OrderFirstData {

    /**
     * Stored as text rather than a number, like the other String fields here, so an empty or
     * non-numeric value passes through unchanged and any parse error surfaces only in the caller.
     */
    private String ParamSetYesNumber;
    private String ParamSetTodayNumber;
    private String ParamSetBuyNumber;
    private String ParamSetBuyZd;
    private String ParamSetCurPrice;
    private String ZsNumberMax;
    private String LevelName;
    private String Profit;
    /**
     * Defaults to 0.0 when never set, so a caller cannot tell an explicit zero from a missing
     * value.
     */
    private double PurchaseMin;
    private double PurchaseMax;
    /**
     * Null until setPurchaseList is called; the getter hands back this same list reference, so
     * changes made through it show up in this object.
     */
    private List<PurchaseListBean> purchaseList;

    public String getParamSetYesNumber() {
        return ParamSetYesNumber;
    }

    public void setParamSetYesNumber(String ParamSetYesNumber) {
        this.ParamSetYesNumber = ParamSetYesNumber;
    }

    public String getParamSetTodayNumber() {
        return ParamSetTodayNumber;
    }

    public void setParamSetTodayNumber(String ParamSetTodayNumber) {
        this.ParamSetTodayNumber = ParamSetTodayNumber;
    }

    public String getParamSetBuyNumber() {
        return ParamSetBuyNumber;
    }

    public void setParamSetBuyNumber(String ParamSetBuyNumber) {
        this.ParamSetBuyNumber = ParamSetBuyNumber;
    }

    public String getParamSetBuyZd() {
        return ParamSetBuyZd;
    }

    public void setParamSetBuyZd(String ParamSetBuyZd) {
        this.ParamSetBuyZd = ParamSetBuyZd;
    }

    public String getParamSetCurPrice() {
        return ParamSetCurPrice;
    }

    public void setParamSetCurPrice(String ParamSetCurPrice) {
        this.ParamSetCurPrice = ParamSetCurPrice;
    }

    public String getZsNumberMax() {
        return ZsNumberMax;
    }

    public void setZsNumberMax(String ZsNumberMax) {
        this.ZsNumberMax = ZsNumberMax;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public String getProfit() {
        return Profit;
    }

    public void setProfit(String Profit) {
        this.Profit = Profit;
    }

    public double getPurchaseMin() {
        return PurchaseMin;
    }

    public void setPurchaseMin(double PurchaseMin) {
        this.PurchaseMin = PurchaseMin;
    }

    public double getPurchaseMax() {
        return PurchaseMax;
    }

    public void setPurchaseMax(double PurchaseMax) {
        this.PurchaseMax = PurchaseMax;
    }

    public List<PurchaseListBean> getPurchaseList() {
        return purchaseList;
    }

    public void setPurchaseList(List<PurchaseListBean> purchaseList) {
        this.purchaseList = purchaseList;
    }

    /**
     * Static, so entries can be built without an OrderFirstData instance; each entry carries its
     * own PurchaseMin and PurchaseMax, separate from the outer ones.
     */
    public static class PurchaseListBean {

        private String PurchaseGUID;
        private String NickName;
        private String UserPic;
        /**
         * Kept as a String like the outer price fields, so comparing it with the double limits
         * below needs an explicit parse by the caller.
         */
        private String PurchaseUnitPrice;
        private String SurplusQuantityNumber;
        /**
         * Independent of OrderFirstData.PurchaseMin: setting one never changes the other, and this
         * one also starts at 0.0.
         */
        private double PurchaseMin;
        private double PurchaseMax;

        public double getPurchaseMin() {
            return PurchaseMin;
        }

        public void setPurchaseMin(double purchaseMin) {
            PurchaseMin = purchaseMin;
        }

        public double getPurchaseMax() {
            return PurchaseMax;
        }

        public void setPurchaseMax(double purchaseMax) {
            PurchaseMax = purchaseMax;
        }

        public String getPurchaseGUID() {
            return PurchaseGUID;
        }

        public void setPurchaseGUID(String PurchaseGUID) {
            this.PurchaseGUID = PurchaseGUID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserPic() {
            return UserPic;
        }

        public void setUserPic(String UserPic) {
            this.UserPic = UserPic;
        }

        public String getPurchaseUnitPrice() {
            return PurchaseUnitPrice;
        }

        public void setPurchaseUnitPrice(String PurchaseUnitPrice) {
            this.PurchaseUnitPrice = PurchaseUnitPrice;
        }

        public String getSurplusQuantityNumber() {
            return SurplusQuantityNumber;
        }

        public void setSurplusQuantityNumber(String SurplusQuantityNumber) {
            this.SurplusQuantityNumber = SurplusQuantityNumber;
        }
    }
}
