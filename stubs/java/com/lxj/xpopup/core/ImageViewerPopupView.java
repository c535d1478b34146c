// Stand-in for com.lxj.xpopup.core.ImageViewerPopupView (XPopup 1.8.x, not served): a full-screen
// picture viewer. Pages of a ViewPager show the urls through the XPopupImageLoader (infinite paging
// with isInfinite), starting at the page given with setSrcView, whose picture is shown at once while
// the loader works. An "n/total" indicator (isShowIndicator) and a save button (isShowSaveButton,
// stores getImageFile's file in the gallery) sit at the bottom; each page turn is reported to the
// OnSrcViewUpdateListener; a tap on a picture closes the viewer. A subclass's getImplLayoutId()
// layout is laid over the pictures (for its own buttons); the protected fields give it the state.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

    private static final int LOOPS = 500;

    protected ViewPager pager;
    protected TextView tv_pager_indicator;
    protected TextView tv_save;
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    /** The picture shown now (a position in urls). */
    protected int position;
    protected ImageView srcView;
    protected boolean isInfinite;
    protected boolean isShowIndicator = true;
    protected boolean isShowSaveButton = true;

    private int srcPosition = -1;

    public ImageViewerPopupView(Context context) {
        super(context);
        FrameLayout content = getPopupContentView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(lp);
        content.setBackgroundColor(Color.BLACK);

        pager = new ViewPager(context);
        content.addView(pager, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        tv_pager_indicator = label(context, pad);
        content.addView(tv_pager_indicator, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        tv_save = label(context, pad);
        tv_save.setText("保存");
        tv_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        content.addView(tv_save, 2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** The thumbnail the viewer opens from and the position of its picture. */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.srcPosition = position;
        this.position = position;
        return this;
    }

    /** The thumbnail of the picture shown now (after a page turn). */
    public void updateSrcView(ImageView imageView) {
        this.srcView = imageView;
        this.srcPosition = position;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls == null ? new ArrayList<Object>() : urls;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean isShow) {
        this.isShowIndicator = isShow;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        this.isShowSaveButton = isShow;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        pager.setAdapter(new ImagePagerAdapter());
        if (!urls.isEmpty()) {
            position = Math.max(0, Math.min(position, urls.size() - 1));
            pager.setCurrentItem(isInfinite ? urls.size() * (LOOPS / 2) + position : position, false);
        }
        updateIndicator();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                if (urls.isEmpty()) {
                    return;
                }
                position = page % urls.size();
                updateIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        tv_save.setVisibility(isShowSaveButton ? View.VISIBLE : View.GONE);
        updateIndicator();
    }

    private void updateIndicator() {
        tv_pager_indicator.setVisibility(isShowIndicator && urls.size() > 1 ? View.VISIBLE : View.GONE);
        tv_pager_indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private void save() {
        if (imageLoader == null || urls.isEmpty()) {
            return;
        }
        final Context context = getContext();
        final Object uri = urls.get(position);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String saved = null;
                try {
                    File file = imageLoader.getImageFile(context, uri);
                    if (file != null) {
                        saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean ok = saved != null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, ok ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.isEmpty() ? 0 : (isInfinite ? urls.size() * LOOPS : urls.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            int real = page % urls.size();
            // Each page is a plain ImageView in this stub, so a picture cannot be pinch-zoomed.
            // XPopup's viewer pages are zoomable PhotoViews.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The thumbnail's drawable is copied into its page and shown at once, with no
            // transition. XPopup's viewer animates the picture out from the thumbnail when it
            // opens and back into it when it closes.
            if (real == srcPosition && srcView != null && srcView.getDrawable() != null
                    && srcView.getDrawable().getConstantState() != null) {
                Drawable copy = srcView.getDrawable().getConstantState().newDrawable();
                imageView.setImageDrawable(copy);
            }
            if (imageLoader != null) {
                imageLoader.loadImage(real, urls.get(real), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }

    /** White 16sp text over the pictures. */
    private static TextView label(Context context, int pad) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
