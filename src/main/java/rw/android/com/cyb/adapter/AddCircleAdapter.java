package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.AddCircleData;
import rw.android.com.cyb.utils.GlideUtils;

/**
 * 发布图片：picked pictures followed by the "add" tile.
 */
public class AddCircleAdapter extends BaseQuickAdapter<AddCircleData, BaseViewHolder> {

    public AddCircleAdapter() {
        super(R.layout.item_add_circle);
    }

    /**
     * Type 1 is the "add" tile; any other type shows its picked file.
     */
    @Override
    protected void convert(BaseViewHolder helper, AddCircleData item) {
        if (item.getType() == 1) {
            // The add tile and the pictures share iv_item_img. Both branches must set an image, or
            // a recycled row keeps its old one.
            helper.setImageResource(R.id.iv_item_img, R.mipmap.feed_back_add_pic);
        } else {
            GlideUtils.loadImage(mContext, item.getFile(), helper.getView(R.id.iv_item_img));
        }
    }
}
