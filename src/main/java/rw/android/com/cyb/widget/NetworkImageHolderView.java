/*
 * Shows one banner page: it finds the first ImageView in the page layout, sets it to center crop,
 * and loads each page's URL through GlideUtils. updateUI repeats the lookup if the field is still
 * empty, and uses the item view's context when none was passed in.
 */
package rw.android.com.cyb.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import rw.android.com.cyb.utils.GlideUtils;

/**
 * 轮播图的一页：加载网络图片（页面布局 item_localimage 里的 ImageView）
 */
public class NetworkImageHolderView extends Holder<String> {
    private Context mContext;
    // 不写初始值：initView 可能在父类构造方法里就被调用
    private ImageView mImageView;

    public NetworkImageHolderView(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        mImageView = findImageView(itemView);
    }

    @Override
    public void updateUI(String data) {
        if (mImageView == null) {
            initView(itemView);
        }
        // GlideUtils skips the load when this context's Activity is destroyed.
        Context context = mContext != null ? mContext : itemView.getContext();
        GlideUtils.loadImage(context, data, mImageView);
    }

    /**
     * 页面布局里的第一个 ImageView（布局本身也可以就是 ImageView），设为居中裁剪
     */
    static ImageView findImageView(View view) {
        // Searches depth first in child order, so a nested ImageView earlier in the tree wins over
        // a later sibling; returns null when there is none, and GlideUtils then skips the load.
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView child = findImageView(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
