package rw.android.com.cyb.model;

/**
 * One cell of the feedback picture grid: type 1 is the fixed "add picture" cell, type 0 a picked
 * picture whose local path is held in img.
 */
public class FeedbackImgData {
    private int type;
    private String img;

    /**
     * Used only for the add cell; img stays null for it.
     */
    public FeedbackImgData(int type) {
        this.type = type;
    }

    public FeedbackImgData(int type, String img) {
        this.type = type;
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}
