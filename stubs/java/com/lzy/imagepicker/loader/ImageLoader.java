// Stand-in for com.lzy.imagepicker.loader.ImageLoader (ImagePicker), which no registry serves: how the picker's
// grid shows a picture file in a thumbnail ImageView (the app supplies one through ImagePicker.setImageLoader;
// without one the grid decodes thumbnails itself).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
