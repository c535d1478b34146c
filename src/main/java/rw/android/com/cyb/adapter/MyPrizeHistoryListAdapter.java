/*
 * Lists prize draw history rows with date and draw name, tinting row backgrounds in a repeating
 * cycle of three colours.
 */
package rw.android.com.cyb.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.MyPrizeHistoryListData;

public class MyPrizeHistoryListAdapter extends BaseQuickAdapter<MyPrizeHistoryListData, BaseViewHolder> {

    public MyPrizeHistoryListAdapter() {
        super(R.layout.item_my_prize_history_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeHistoryListData item) {
        helper.setText(R.id.tv_date, item.getCreateDate())
                .setText(R.id.tv_luck_draw_name, item.getLuckdrawName());

        // The position modulo 3 picks the colour, so positions 0, 1, 2, 3, 4 get light orange,
        // white, light green, light orange, white.
        switch (helper.getAdapterPosition() % 3) {
            case 0:
                // Each case sets the colour explicitly because a recycled row keeps whatever
                // background it had before.
                helper.setBackgroundColor(R.id.rl_root, ContextCompat.getColor(mContext, R.color.rgb_FBEFDE));
                break;
            case 1:
                helper.setBackgroundColor(R.id.rl_root, ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                helper.setBackgroundColor(R.id.rl_root, ContextCompat.getColor(mContext, R.color.rgb_DCF4EA));

                break;
        }

    }
}
