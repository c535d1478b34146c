// Stand-in for com.lxj.xpopup.interfaces.XPopupImageLoader (XPopup 1.8.x, not served): loads the
// pictures of an ImageViewerPopupView; getImageFile gives the file its save button stores.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {

    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    /** The picture as a local file (for saving), or null. Called off the main thread. */
    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
