/*
 * Binds each shop seed entry of the farm store list into an item_farm_store_list row, loading its
 * picture through GlideUtils and filling four text views from the bean.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FarmStoreListData;
import rw.android.com.cyb.utils.GlideUtils;

public class FarmStoreListAdapter extends BaseQuickAdapter<FarmStoreListData.ShopFeedsBean, BaseViewHolder> {

    public FarmStoreListAdapter() {
        super(R.layout.item_farm_store_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmStoreListData.ShopFeedsBean item) {
        // The image load runs apart from the text setters; each chained setText returns the same
        // holder, so every value lands in this row's views.
        GlideUtils.loadImage(mContext, item.getFarmSeedsPic(), helper.getView(R.id.iv_item_img));
        helper.setText(R.id.tv_item_title, item.getFarmSeedsName())
                .setText(R.id.tv_money, item.getFarmSeedsJb())
                .setText(R.id.tv_qfz, item.getValueDiligence())
                .setText(R.id.tv_price, item.getSeedsPrice());

    }
}
