package rw.android.com.cyb.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class IMUserInfo {

    @Id(autoincrement = true)
    private Long id;

    @Unique
    @Property(nameInDb = "USER_GUID")
    private String UserGUID;

    @Property(nameInDb = "USER_ID")
    private String UserID;

    @Property(nameInDb = "NICK_NAME")
    private String NickName;

    @Property(nameInDb = "USER_PIC")
    private String UserPic;

    @Property(nameInDb = "IS_FRIEND")
    private String IsFriend;

    @Generated(hash = 566417887)
    public IMUserInfo(Long id, String UserGUID, String UserID, String NickName,
            String UserPic, String IsFriend) {
        this.id = id;
        this.UserGUID = UserGUID;
        this.UserID = UserID;
        this.NickName = NickName;
        this.UserPic = UserPic;
        this.IsFriend = IsFriend;
    }

    @Generated(hash = 324659139)
    public IMUserInfo() {
    }

    public String getUserGUID() {
        return this.UserGUID;
    }

    public void setUserGUID(String UserGUID) {
        this.UserGUID = UserGUID;
    }

    public String getUserID() {
        return this.UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getNickName() {
        return this.NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserPic() {
        return this.UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public String getIsFriend() {
        return this.IsFriend;
    }

    public void setIsFriend(String IsFriend) {
        this.IsFriend = IsFriend;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


}
