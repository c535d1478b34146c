/*
 * Describes one sign-in record as four String fields with plain accessors, and nothing in it is
 * computed.
 */
package rw.android.com.cyb.model;

public class CalendarSignListData {

    private String IsSignName;
    /**
     * Both amount fields are Strings, not numbers, so a caller doing arithmetic must parse them
     * and handle null or non-numeric text itself.
     */
    private String TzSignInAmount;
    private String CurrencyCzNumber;
    private String CreateDate;

    public String getIsSignName() {
        return IsSignName;
    }

    public void setIsSignName(String IsSignName) {
        this.IsSignName = IsSignName;
    }

    public String getTzSignInAmount() {
        return TzSignInAmount;
    }

    public void setTzSignInAmount(String TzSignInAmount) {
        this.TzSignInAmount = TzSignInAmount;
    }

    public String getCurrencyCzNumber() {
        return CurrencyCzNumber;
    }

    public void setCurrencyCzNumber(String CurrencyCzNumber) {
        this.CurrencyCzNumber = CurrencyCzNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }
}
