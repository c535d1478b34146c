/*
 * Wraps Glide loads into ImageViews, plus cache preloading, behind one guard, canLoad, which
 * unwraps the context to its Activity and skips the call when the context is null or that Activity
 * is destroyed. URL loads remember the view's original drawable in a view tag, so an empty URL
 * restores it, as recycled list rows need. Resource loads treat id 0 as showing nothing. Some
 * variants use the caller's context, others the ImageView's own.
 */
package rw.android.com.cyb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import rw.android.com.cyb.R;

/**
 * Glide 4 图片加载的封装。
 * 网络回调里也会调用，所以页面已销毁时直接忽略（Glide 对已销毁的 Activity 会抛异常）。
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * 加载网络图片（或本地路径）。地址为空时显示布局给的图（如头像的 ease_default_avatar），
     * 列表里复用的行也不会留着别人的图。
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // 第一次加载前记下布局给的图（可能为空）
        Drawable[] layoutImage = (Drawable[]) imageView.getTag(R.id.glide_layout_image);
        if (layoutImage == null) {
            layoutImage = new Drawable[]{imageView.getDrawable()};
            imageView.setTag(R.id.glide_layout_image, layoutImage);
        }
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels any pending request for this view first, so a late network result
            // cannot overwrite the restored image.
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(layoutImage[0]);
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载资源图片；resId 为 0 时清空图片。
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        if (resId == 0) {
            // Cancels a pending load before blanking the view, so an earlier request cannot land
            // afterwards.
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载本地文件（选图、压缩后的图片）。
     */
    public static void loadImage(Context context, File file, ImageView imageView) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * 预加载到缓存，之后显示时不用再等网络（启动页预加载广告图）。
     */
    public static void preloadImage(Context context, String url) {
        if (!canLoad(context)) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the source and the transformed results on disk, so a
        // later load of the same URL can be served from the cache.
        Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
    }

    /**
     * 居中裁剪后加圆角，radius 为像素。
     */
    public static void loadCornersImage(Context context, String img, int radius, ImageView imageView) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // A radius below 1 is raised to 1, for example 0 becomes 1, because RoundedCorners rejects
        // a radius that is not positive.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
        Glide.with(context).load(img).apply(options).into(imageView);
    }

    /**
     * 用 ImageView 自己的 Context 加载地址，居中裁剪（联系人列表头像）。
     */
    public static void displayNative(ImageView imageView, String url) {
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop())
                .into(imageView);
    }

    /**
     * 用 ImageView 自己的 Context 加载资源图片，居中裁剪。
     */
    public static void displayNative(ImageView imageView, int resId) {
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        if (resId == 0) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView.getContext()).load(resId)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Glide 会沿 ContextWrapper 找到所属 Activity，已销毁时抛异常，这里先判断
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        // Contexts that are not Activities, such as the application context, always pass.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
