/*
 * Holds the state of one task entry: counts, limits and two boolean flags, each kept in a single
 * field. Both flags can be reached through two sets of accessor names. Whichever name is used, the
 * same field is read or written, so the paired methods always agree.
 */
package rw.android.com.cyb.model;

public class FarmCZZlDialogData {

    private boolean IsGet;
    private String TaskName;
    /**
     * Limit and AlreadyDone are separate ints, and nothing here compares them or stops AlreadyDone
     * from going past Limit.
     */
    private int Limit;
    private int AlreadyDone;
    private String CompleteNum;
    private String GetNum;
    private int GetType;
    private String Sequence;
    private int GotTimes;
    private boolean IsDone;
    private String UserTaskGUID;
    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String TaskName) {
        this.TaskName = TaskName;
    }

    /**
     * Both isIsGet here and isGet below return the field IsGet. A call to setIsGet or to setGet
     * therefore changes what both methods report.
     */
    public boolean isIsGet() {
        return IsGet;
    }

    public void setIsGet(boolean IsGet) {
        this.IsGet = IsGet;
    }

    /**
     * Alternate name for the same IsGet flag. For example, after setIsGet(true), isGet() also
     * returns true.
     */
    public boolean isGet() {
        return IsGet;
    }

    public void setGet(boolean get) {
        IsGet = get;
    }


    public int getLimit() {
        return Limit;
    }

    public void setLimit(int Limit) {
        this.Limit = Limit;
    }

    public int getAlreadyDone() {
        return AlreadyDone;
    }

    public void setAlreadyDone(int AlreadyDone) {
        this.AlreadyDone = AlreadyDone;
    }

    public String getCompleteNum() {
        return CompleteNum;
    }

    public void setCompleteNum(String CompleteNum) {
        this.CompleteNum = CompleteNum;
    }

    public String getGetNum() {
        return GetNum;
    }

    public void setGetNum(String GetNum) {
        this.GetNum = GetNum;
    }

    public int getGetType() {
        return GetType;
    }

    public void setGetType(int GetType) {
        this.GetType = GetType;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public int getGotTimes() {
        return GotTimes;
    }

    public void setGotTimes(int GotTimes) {
        this.GotTimes = GotTimes;
    }

    /**
     * Shares the IsDone field with isIsDone below, so setDone(false) and setIsDone(false) have the
     * same effect.
     */
    public boolean isDone() {
        return IsDone;
    }

    public void setDone(boolean done) {
        IsDone = done;
    }

    /**
     * Second reader of IsDone. Its setter's parameter name differs, but it still assigns to that
     * same field.
     */
    public boolean isIsDone() {
        return IsDone;
    }

    public void setIsDone(boolean IsIsDone) {
        this.IsDone = IsIsDone;
    }

    public String getUserTaskGUID() {
        return UserTaskGUID;
    }

    public void setUserTaskGUID(String UserTaskGUID) {
        this.UserTaskGUID = UserTaskGUID;
    }
}
