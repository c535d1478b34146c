// Stand-in for com.lzy.imagepicker.ImagePicker (CysionLiu's ImagePicker fork), which no registry serves: the
// picker's settings, read by ImageGridActivity (single or multiple choice, how many, the thumbnail loader), the
// crop settings, and its result code / extra name.
package com.lzy.imagepicker;

import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    /** Result code of ImageGridActivity when pictures were chosen. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Extra holding the chosen pictures: an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    private ImagePicker() {
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * Whether a single chosen picture is to be cropped, and in which mode. The stand-in's crop frame is the whole
     * picture (what FREE mode starts with), so the chosen file is returned as it is.
     */
    public void setFreeCrop(boolean freeCrop, FreeCropImageView.CropMode mode) {
    }
}
