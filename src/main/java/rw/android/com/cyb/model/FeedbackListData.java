/*
 * Holds one submitted question as twelve fields, mostly Strings plus one int Status. Each field
 * has its own pass-through getter and setter, and no field is derived from another.
 */
package rw.android.com.cyb.model;

public class FeedbackListData {

    private String UserPic;
    private String CstQuestionGUID;
    private String QuestionTypeGUID;
    private String UserGUID;
    /**
     * Status is a primitive int defaulting to 0. This class does not say which values exist or
     * what moves a record between them.
     */
    private int Status;
    private String UserName;
    private String UserCode;
    private String CardID;
    private String QuestionDetial;
    /**
     * Kept in a field separate from QuestionDetial; nothing here copies one into the other or
     * requires both to be set.
     */
    private String ReQuestionDetial;
    /**
     * A single String; this class does not split it or check its format.
     */
    private String QuestionPic;
    /**
     * Kept as text, not parsed into a date, so ordering records by it depends on how the string is
     * formatted.
     */
    private String CreateDate;

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public String getCstQuestionGUID() {
        return CstQuestionGUID;
    }

    public void setCstQuestionGUID(String CstQuestionGUID) {
        this.CstQuestionGUID = CstQuestionGUID;
    }

    public String getQuestionTypeGUID() {
        return QuestionTypeGUID;
    }

    public void setQuestionTypeGUID(String QuestionTypeGUID) {
        this.QuestionTypeGUID = QuestionTypeGUID;
    }

    public String getUserGUID() {
        return UserGUID;
    }

    public void setUserGUID(String UserGUID) {
        this.UserGUID = UserGUID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }

    public String getQuestionDetial() {
        return QuestionDetial;
    }

    public void setQuestionDetial(String QuestionDetial) {
        this.QuestionDetial = QuestionDetial;
    }

    public String getReQuestionDetial() {
        return ReQuestionDetial;
    }

    public void setReQuestionDetial(String ReQuestionDetial) {
        this.ReQuestionDetial = ReQuestionDetial;
    }

    public String getQuestionPic() {
        return QuestionPic;
    }

    public void setQuestionPic(String QuestionPic) {
        this.QuestionPic = QuestionPic;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }
}
