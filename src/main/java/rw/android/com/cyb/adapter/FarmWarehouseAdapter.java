/*
 * Lists warehouse entries as an icon, a name and a count, one item_farm_ware_house row per
 * WareHouseData.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.WareHouseData;

public class FarmWarehouseAdapter extends BaseQuickAdapter<WareHouseData, BaseViewHolder> {

    public FarmWarehouseAdapter() {
        super(R.layout.item_farm_ware_house);
    }

    @Override
    protected void convert(BaseViewHolder helper, WareHouseData item) {
        // The seed picture is set as a local image resource rather than loaded by GlideUtils, and
        // the count gets an "x" prefix, so 3 shows as "x3".
        helper.setImageResource(R.id.iv_icon, item.getFarmSeedsPic())
                .setText(R.id.tv_text, item.getFarmSeedsName())
                .setText(R.id.tv_num, "x" + item.getWarehouseSeedsNumber());

    }
}
