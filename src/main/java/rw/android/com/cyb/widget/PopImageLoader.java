/*
 * Gives XPopup's image viewer Glide loading: loadImage shows any model Glide accepts, and
 * getImageFile returns a local File, downloading it when needed.
 */
package rw.android.com.cyb.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * 大图预览（XPopup 的图片查看弹窗）用 Glide 加载图片；uri 可以是 File、路径或网络地址
 */
public class PopImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        if (uri instanceof File) {
            return (File) uri;
        }
        try {
            // Blocks until Glide has downloaded the file or found it in the cache, so this must
            // not run on the main thread; any failure returns null.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
