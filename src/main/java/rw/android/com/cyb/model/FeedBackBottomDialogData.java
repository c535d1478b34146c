/*
 * Pairs an id string with a display name string as one selectable entry, with plain accessors and
 * no checks.
 */
package rw.android.com.cyb.model;

public class FeedBackBottomDialogData {

    private String QuestionTypeGUID;
    private String QuestionTypeName;

    public String getQuestionTypeGUID() {
        return QuestionTypeGUID;
    }

    public void setQuestionTypeGUID(String QuestionTypeGUID) {
        this.QuestionTypeGUID = QuestionTypeGUID;
    }

    public String getQuestionTypeName() {
        return QuestionTypeName;
    }

    public void setQuestionTypeName(String QuestionTypeName) {
        this.QuestionTypeName = QuestionTypeName;
    }
}
