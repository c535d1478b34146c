/*
 * Holds one trade order record: its identifier, quantity and amount, unit price, the buying and
 * selling users' names and pictures, int type and status codes each paired with a display name,
 * and a creation date. It is a plain mutable holder whose getters return fields as stored and
 * whose setters overwrite them without checks.
 */
package rw.android.com.cyb.model;

public class OrderThirdData {

    private String PurchaseSaleOrderGUID;
    private String TradeNumber;
    /**
     * Amount, quantity and unit price are all Strings, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String TradeAmt;
    private String UnitPrice;
    private String BuyUserName;
    private String BuyUserPic;
    private String SellUserName;
    private String SellUserPic;
    /**
     * Int code kept beside OrderTypeName; nothing here keeps the two consistent, so setting one
     * does not update the other.
     */
    private int OrderType;
    private String OrderTypeName;
    /**
     * Same pairing as OrderType: an int defaulting to 0, with StatusName stored separately rather
     * than derived from it.
     */
    private int Status;
    private String StatusName;
    /**
     * Kept as an unparsed String; its format is whatever the setter was given.
     */
    private String CreateDate;

    public String getPurchaseSaleOrderGUID() {
        return PurchaseSaleOrderGUID;
    }

    public void setPurchaseSaleOrderGUID(String PurchaseSaleOrderGUID) {
        this.PurchaseSaleOrderGUID = PurchaseSaleOrderGUID;
    }

    public String getTradeNumber() {
        return TradeNumber;
    }

    public void setTradeNumber(String TradeNumber) {
        this.TradeNumber = TradeNumber;
    }

    public String getTradeAmt() {
        return TradeAmt;
    }

    public void setTradeAmt(String TradeAmt) {
        this.TradeAmt = TradeAmt;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String UnitPrice) {
        this.UnitPrice = UnitPrice;
    }

    public String getBuyUserName() {
        return BuyUserName;
    }

    public void setBuyUserName(String BuyUserName) {
        this.BuyUserName = BuyUserName;
    }

    public String getBuyUserPic() {
        return BuyUserPic;
    }

    public void setBuyUserPic(String BuyUserPic) {
        this.BuyUserPic = BuyUserPic;
    }

    public String getSellUserName() {
        return SellUserName;
    }

    public void setSellUserName(String SellUserName) {
        this.SellUserName = SellUserName;
    }

    public String getSellUserPic() {
        return SellUserPic;
    }

    public void setSellUserPic(String SellUserPic) {
        this.SellUserPic = SellUserPic;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public String getOrderTypeName() {
        return OrderTypeName;
    }

    public void setOrderTypeName(String OrderTypeName) {
        this.OrderTypeName = OrderTypeName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }
}
