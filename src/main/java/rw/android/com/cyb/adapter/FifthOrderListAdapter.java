/*
 * Binds order entries into swipeable rows (item_swipe_order_list), where a swipe reveals a delete
 * area. Whether swiping is allowed depends on the order's status, and taps on the delete area go
 * to the adapter's child-click listener.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.OrderFifthData;
import rw.android.com.cyb.utils.GlideUtils;

public class FifthOrderListAdapter extends BaseQuickAdapter<OrderFifthData, BaseViewHolder> {

    public FifthOrderListAdapter() {
        super(R.layout.item_swipe_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFifthData item) {
        GlideUtils.loadImage(mContext, item.getUserPic(), helper.getView(R.id.iv_portrait));
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.sml_view);
        // Status 2 or higher locks the row so its delete area cannot be swiped open; status 0 or 1
        // allows it. The flag is set on both branches because recycled rows keep the previous
        // setting.
        if (item.getStatus() > 1) {
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            swipeMenuLayout.setSwipeEnable(true);

        }
        // Unlike OrderListAdapter, this row shows the sale type, hint and status text; the price
        // gets a "$" prefix, so 12.5 shows as "$12.5".
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_type_2, item.getSaleType())
                .setText(R.id.tv_price, "$" + item.getPurchaseUnitPrice())
                .setText(R.id.tv_num, item.getPurchaseNumber())
                .setText(R.id.tv_status_text, item.getStatusName())
                .setGone(R.id.tv_type_2, true)
                .setGone(R.id.tv_hint_status, true)
                .setGone(R.id.tv_status_text, true)
                .addOnClickListener(R.id.rl_del);
    }
}
