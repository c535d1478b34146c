/*
 * Shows a horizontal strip of portraits where each item is a picture string.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.utils.GlideUtils;

public class PortraitHorizontalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PortraitHorizontalAdapter() {
        super(R.layout.item_portrait_horizontal);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string goes straight to GlideUtils.loadImage, so the adapter adds no checks of its
        // own.
        GlideUtils.loadImage(mContext,item,helper.getView(R.id.iv_portrait));
    }
}
