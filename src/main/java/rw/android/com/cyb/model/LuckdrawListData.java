/*
 * Describes one lucky-draw list item with six string fields: GUID, name, picture, SType, winning
 * probability and award amount. Probability and amount are kept as text, so any arithmetic needs
 * parsing first.
 */
package rw.android.com.cyb.model;

public class LuckdrawListData {
    private String LuckdrawGUID;
    private String LuckdrawName;
    private String LuckdrawPic;
    private String SType;
    private String WinningProb;
    private String AwardAmount;

    public String getLuckdrawGUID() {
        return LuckdrawGUID;
    }

    public void setLuckdrawGUID(String luckdrawGUID) {
        LuckdrawGUID = luckdrawGUID;
    }

    public String getLuckdrawName() {
        return LuckdrawName;
    }

    public void setLuckdrawName(String luckdrawName) {
        LuckdrawName = luckdrawName;
    }

    public String getLuckdrawPic() {
        return LuckdrawPic;
    }

    public void setLuckdrawPic(String luckdrawPic) {
        LuckdrawPic = luckdrawPic;
    }

    public String getSType() {
        return SType;
    }

    /**
     * The parameter has the same name as the field, so this is required here; a bare SType = SType
     * would assign the parameter to itself.
     */
    public void setSType(String SType) {
        this.SType = SType;
    }

    public String getWinningProb() {
        return WinningProb;
    }

    public void setWinningProb(String winningProb) {
        WinningProb = winningProb;
    }

    public String getAwardAmount() {
        return AwardAmount;
    }

    public void setAwardAmount(String awardAmount) {
        AwardAmount = awardAmount;
    }
}
