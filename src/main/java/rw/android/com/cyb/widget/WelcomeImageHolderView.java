/*
 * Shows one banner page whose data is an image resource id. updateUI finds the ImageView through
 * NetworkImageHolderView if initView has not stored it yet, then hands the id to GlideUtils.
 */
package rw.android.com.cyb.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import rw.android.com.cyb.utils.GlideUtils;

/**
 * 引导页的一页：显示本地图片资源（页面布局 item_localimage 里的 ImageView）
 */
public class WelcomeImageHolderView extends Holder<Integer> {
    private Context mContext;
    // 不写初始值：initView 可能在父类构造方法里就被调用
    private ImageView mImageView;

    public WelcomeImageHolderView(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        mImageView = NetworkImageHolderView.findImageView(itemView);
    }

    @Override
    public void updateUI(Integer data) {
        // If the view is still unset when data arrives, it is looked up again here before loading.
        if (mImageView == null) {
            initView(itemView);
        }
        // Falls back to the item view's context when none was passed in.
        Context context = mContext != null ? mContext : itemView.getContext();
        // A null id becomes 0 before reaching GlideUtils.
        GlideUtils.loadImage(context, data == null ? 0 : data, mImageView);
    }
}
