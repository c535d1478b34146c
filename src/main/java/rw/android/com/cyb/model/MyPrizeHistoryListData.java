/*
 * Pairs a creation date, kept as an unparsed string, with a lucky-draw name for one prize history
 * row.
 */
package rw.android.com.cyb.model;

public class MyPrizeHistoryListData {
    private String CreateDate;
    private String LuckdrawName;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getLuckdrawName() {
        return LuckdrawName;
    }

    public void setLuckdrawName(String luckdrawName) {
        LuckdrawName = luckdrawName;
    }
}
