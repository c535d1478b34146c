package rw.android.com.cyb.model;

import java.io.File;

/**
 * One cell of the post picture grid: type 1 is the "add" tile, type 0 a picked picture file.
 */
public class AddCircleData {
    private int type;
    private File file;

    /**
     * Used for the add tile; file stays null for it.
     */
    public AddCircleData(int type) {
        this.type = type;
    }

    /**
     * Used for picked pictures; nothing checks that the type matches the file.
     */
    public AddCircleData(int type, File file) {
        this.type = type;
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
