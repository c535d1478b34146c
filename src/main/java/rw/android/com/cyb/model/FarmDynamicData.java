/*
 * Holds a nickname and a date string, both as plain fields with pass-through accessors.
 */
package rw.android.com.cyb.model;

public class FarmDynamicData {

    private String NickName;
    private String CzDate;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getCzDate() {
        return CzDate;
    }

    public void setCzDate(String CzDate) {
        this.CzDate = CzDate;
    }
}
