/*
 * Holds one purchase listing: purchase GUID, user GUID, nickname and picture; purchase number and
 * unit price as strings; an int status with its display name; a creation date; and a sale type
 * string. Each method reads or writes only one field, so whoever sets status and status name has
 * to keep them in step.
 */
package rw.android.com.cyb.model;

public class OrderFifthData {
    private String PurchaseGUID;
    private String UserGUID;
    private String NickName;
    private String PurchaseNumber;
    /**
     * Unit price and number are text, and the class offers no total, so any product of the two
     * needs both parsed first.
     */
    private String PurchaseUnitPrice;
    private String UserPic;
    private int Status;
    private String StatusName;
    private String CreateDate;
    /**
     * SaleType is a String while Status is an int, so the two codes have to be compared in
     * different ways.
     */
    private String SaleType;

    public String getPurchaseGUID() {
        return PurchaseGUID;
    }

    public void setPurchaseGUID(String purchaseGUID) {
        PurchaseGUID = purchaseGUID;
    }

    public String getPurchaseUnitPrice() {
        return PurchaseUnitPrice;
    }

    public void setPurchaseUnitPrice(String purchaseUnitPrice) {
        PurchaseUnitPrice = purchaseUnitPrice;
    }

    public String getPurchaseNumber() {
        return PurchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        PurchaseNumber = purchaseNumber;
    }

    public String getUserGUID() {
        return UserGUID;
    }

    public void setUserGUID(String userGUID) {
        UserGUID = userGUID;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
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

    public String getSaleType() {
        return SaleType;
    }

    public void setSaleType(String saleType) {
        SaleType = saleType;
    }
}
