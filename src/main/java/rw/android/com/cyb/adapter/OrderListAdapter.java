/*
 * Binds purchase orders into buy-list rows, each with a portrait, nickname, unit price and
 * remaining quantity, plus a fixed sell-to-this-user label.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.OrderFirstData;
import rw.android.com.cyb.utils.GlideUtils;

/**
 * 买单列表
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderFirstData.PurchaseListBean, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFirstData.PurchaseListBean item) {
        GlideUtils.loadImage(mContext, item.getUserPic(), helper.getView(R.id.iv_portrait));
        // The label text is fixed for every row, and the hint and status views are hidden because
        // this list does not use them; the price gets a "$" prefix.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_type_1, "向TA卖出")
                .setText(R.id.tv_price, "$" + item.getPurchaseUnitPrice())
                .setText(R.id.tv_num, item.getSurplusQuantityNumber())
                .setGone(R.id.tv_type_1, true)
                .setGone(R.id.tv_hint_status, false)
                .setGone(R.id.tv_status_text, false);
    }
}
