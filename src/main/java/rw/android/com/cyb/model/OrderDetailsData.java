/*
 * Holds the details of one trade order: the amounts and price as strings; the buyer's and seller's
 * name, picture and code; the payment account fields and a payment picture; and an int countdown.
 * It also holds the int order type and status, each paired with a display name, plus a creation
 * date, an int cheat flag and the order GUID. Every method reads or writes only one field, so
 * nothing ties a status code to its name or checks the amounts, and each pair can disagree if set
 * separately. Unset String fields read as null and unset ints as 0.
 */
package rw.android.com.cyb.model;

public class OrderDetailsData {
    /**
     * The amounts and unit price are strings, so comparing or adding them needs parsing; for
     * example, as text "10" sorts before "9".
     */
    private String TradeAmt;
    private String TradeNumber;
    private String UnitPrice;
    private String BuyUserName;
    private String BuyUserPic;
    private String BuyUserCode;
    private String SellUserName;
    private String SellUserPic;
    private String SellUserCode;
    private String BankNo;
    private String BankCard;
    private String Alipay;
    /**
     * CountTime is an int with no unit stated here, and it reads 0 when never set.
     */
    private int CountTime;
    private String PayPic;
    private int OrderType;
    private String OrderTypeName;
    /**
     * Status and StatusName are set independently, so updating one does not update the other.
     */
    private int Status;
    private String StatusName;
    private String CreateDate;
    /**
     * IsCheat is an int, not a boolean, and the class attaches no meaning to its values.
     */
    private int IsCheat;
    private String PurchaseSaleOrderGUID;
    /**
     * CNYTradeAmt is stored apart from TradeAmt, and nothing here derives one from the other.
     */
    private String CNYTradeAmt;

    public String getCNYTradeAmt() {
        return CNYTradeAmt;
    }

    /**
     * The parameter shares the field's name, so this is needed here; the other setters assign
     * without it because their parameters differ from the field in case.
     */
    public void setCNYTradeAmt(String CNYTradeAmt) {
        this.CNYTradeAmt = CNYTradeAmt;
    }

    public String getPurchaseSaleOrderGUID() {
        return PurchaseSaleOrderGUID;
    }

    public void setPurchaseSaleOrderGUID(String purchaseSaleOrderGUID) {
        PurchaseSaleOrderGUID = purchaseSaleOrderGUID;
    }

    public String getTradeNumber() {
        return TradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        TradeNumber = tradeNumber;
    }

    public String getTradeAmt() {
        return TradeAmt;
    }

    public void setTradeAmt(String tradeAmt) {
        TradeAmt = tradeAmt;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getBuyUserName() {
        return BuyUserName;
    }

    public void setBuyUserName(String buyUserName) {
        BuyUserName = buyUserName;
    }

    public String getBuyUserCode() {
        return BuyUserCode;
    }

    public void setBuyUserCode(String buyUserCode) {
        BuyUserCode = buyUserCode;
    }

    public String getBuyUserPic() {
        return BuyUserPic;
    }

    public void setBuyUserPic(String buyUserPic) {
        BuyUserPic = buyUserPic;
    }

    public String getSellUserName() {
        return SellUserName;
    }

    public void setSellUserName(String sellUserName) {
        SellUserName = sellUserName;
    }

    public String getSellUserCode() {
        return SellUserCode;
    }

    public void setSellUserCode(String sellUserCode) {
        SellUserCode = sellUserCode;
    }

    public String getSellUserPic() {
        return SellUserPic;
    }

    public void setSellUserPic(String sellUserPic) {
        SellUserPic = sellUserPic;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    public String getBankCard() {
        return BankCard;
    }

    public void setBankCard(String bankCard) {
        BankCard = bankCard;
    }

    public String getAlipay() {
        return Alipay;
    }

    public void setAlipay(String alipay) {
        Alipay = alipay;
    }

    public int getCountTime() {
        return CountTime;
    }

    public void setCountTime(int countTime) {
        CountTime = countTime;
    }

    public String getPayPic() {
        return PayPic;
    }

    public void setPayPic(String payPic) {
        PayPic = payPic;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getOrderTypeName() {
        return OrderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        OrderTypeName = orderTypeName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getIsCheat() {
        return IsCheat;
    }

    public void setIsCheat(int isCheat) {
        IsCheat = isCheat;
    }

}
