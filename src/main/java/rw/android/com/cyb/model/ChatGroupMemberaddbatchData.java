package rw.android.com.cyb.model;

/**
 * Request body for adding members to a group. The field names are the JSON keys the server reads,
 * so they keep their exact spelling.
 */
public class ChatGroupMemberaddbatchData {
    private String groupid;
    private String[] UserGUIDList;

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    /**
     * The array is stored as passed, not copied, so later changes to it show in this object.
     */
    public void setUserGUIDList(String[] UserGUIDList) {
        this.UserGUIDList = UserGUIDList;
    }
}
