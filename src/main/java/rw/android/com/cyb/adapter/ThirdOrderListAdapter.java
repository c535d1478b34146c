/*
 * Binds order rows for the current and finished order lists: the other party's avatar and name,
 * then order type, status, unit price, trade quantity, amount and creation date.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.OrderThirdData;
import rw.android.com.cyb.utils.GlideUtils;

/**
 * 当前订单 / 已完成订单
 */
public class ThirdOrderListAdapter extends BaseQuickAdapter<OrderThirdData, BaseViewHolder> {

    public ThirdOrderListAdapter() {
        super(R.layout.item_third_order_list);
    }

    /**
     * OrderType 0 means the user bought, so the row shows the seller; any other type shows the
     * buyer, as the order details screen does.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderThirdData item) {
        // Avatar and name read the same flag, so they always show one person. Example: type 0
        // loads SellUserPic and SellUserName, type 2 loads BuyUserPic and BuyUserName.
        boolean isBuyer = item.getOrderType() == 0;
        GlideUtils.loadImage(mContext, isBuyer ? item.getSellUserPic() : item.getBuyUserPic(), helper.getView(R.id.iv_portrait));
        // Only the unit price gets a "$" prefix; quantity and amount are shown exactly as the
        // model gives them.
        helper.setText(R.id.tv_name, isBuyer ? item.getSellUserName() : item.getBuyUserName())
                .setText(R.id.tv_type, item.getOrderTypeName())
                .setText(R.id.tv_status_text, item.getStatusName())
                .setText(R.id.tv_price, "$" + item.getUnitPrice())
                .setText(R.id.tv_num, item.getTradeNumber())
                .setText(R.id.tv_amt, item.getTradeAmt())
                .setText(R.id.tv_date, item.getCreateDate());
    }
}
