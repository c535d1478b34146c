/*
 * Pairs a lucky-draw GUID with an award string. Both are plain stored values that stay null until
 * set.
 */
package rw.android.com.cyb.model;

public class LuckdrawData {
    private String LuckdrawGUID;
    private String Award;

    public String getLuckdrawGUID() {
        return LuckdrawGUID;
    }

    public void setLuckdrawGUID(String luckdrawGUID) {
        LuckdrawGUID = luckdrawGUID;
    }

    public String getAward() {
        return Award;
    }

    public void setAward(String award) {
        Award = award;
    }
}
