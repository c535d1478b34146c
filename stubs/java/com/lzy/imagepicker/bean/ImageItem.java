// Stand-in for com.lzy.imagepicker.bean.ImageItem (ImagePicker), which no registry serves: one picture file chosen
// in the picker, returned in an ArrayList under ImagePicker.EXTRA_RESULT_ITEMS. Two items are equal when their
// paths are.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
