/*
 * Holds one message in six fields with pass-through getters and setters, and nothing in it is
 * computed or checked.
 */
package rw.android.com.cyb.model;

public class FarmSystemMsgDialogData {

    private String Id;
    private String Title;
    private String BodyContent;
    private int Sort;
    /**
     * IsRead and Sort are primitive ints that default to 0. The class neither sorts by Sort nor
     * interprets IsRead.
     */
    private int IsRead;
    private String CreateTime;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getBodyContent() {
        return BodyContent;
    }

    public void setBodyContent(String BodyContent) {
        this.BodyContent = BodyContent;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
