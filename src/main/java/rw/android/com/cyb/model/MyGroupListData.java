/*
 * Holds one group row as four strings: an id, a name and two image values labeled left and right.
 * Unlike the other models its fields use lower-case names, so each setter assigns through this
 * because parameter and field share a name.
 */
package rw.android.com.cyb.model;

public class MyGroupListData {
    private String groupId;
    private String groupLeftImg;
    private String groupRightImg;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupLeftImg() {
        return groupLeftImg;
    }

    public void setGroupLeftImg(String groupLeftImg) {
        this.groupLeftImg = groupLeftImg;
    }

    public String getGroupRightImg() {
        return groupRightImg;
    }

    public void setGroupRightImg(String groupRightImg) {
        this.groupRightImg = groupRightImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
