/*
 * Holds one complaint record in four fields with pass-through accessors.
 */
package rw.android.com.cyb.model;

public class ComplaintData {

    private String ComplaintGUID;
    private String ComplaintContent;
    /**
     * Kept as an int, so an unset order type reads back as 0, and this class attaches no meaning
     * to any value.
     */
    private int ComplaintOrderType;
    private String CreateTime;

    public String getComplaintGUID() {
        return ComplaintGUID;
    }

    public void setComplaintGUID(String ComplaintGUID) {
        this.ComplaintGUID = ComplaintGUID;
    }

    public String getComplaintContent() {
        return ComplaintContent;
    }

    public void setComplaintContent(String ComplaintContent) {
        this.ComplaintContent = ComplaintContent;
    }

    public int getComplaintOrderType() {
        return ComplaintOrderType;
    }

    public void setComplaintOrderType(int ComplaintOrderType) {
        this.ComplaintOrderType = ComplaintOrderType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
