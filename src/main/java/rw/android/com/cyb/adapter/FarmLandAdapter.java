package rw.android.com.cyb.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FarmHomeData;
import rw.android.com.cyb.model.WareHouseData;

/**
 * The lands of a farm. A land is empty while it holds no seed (no ShopFarmSeedsGUID), growing while
 * IsMaturity is 0 and ripe when IsMaturity is 1. On a friend's farm a ripe land also tells whether
 * it can still be stolen from.
 */
public class FarmLandAdapter extends BaseQuickAdapter<FarmHomeData.LandListBean, BaseViewHolder> {

    /**
     * Fixed at construction; one adapter cannot switch between the own farm and a friend's.
     */
    private boolean mFriend;

    /**
     * @param friend true on a friend's farm, where ripe lands show the steal state
     */
    public FarmLandAdapter(boolean friend) {
        super(R.layout.item_farm_land);
        mFriend = friend;
    }

    /**
     * A null or empty ShopFarmSeedsGUID means empty, whatever IsMaturity says.
     */
    public static boolean isEmpty(FarmHomeData.LandListBean land) {
        return TextUtils.isEmpty(land.getShopFarmSeedsGUID());
    }

    /**
     * Needs a seed; any IsMaturity other than 1 counts as growing.
     */
    public static boolean isRipe(FarmHomeData.LandListBean land) {
        return !isEmpty(land) && land.getIsMaturity() == 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmHomeData.LandListBean item) {
        String state;
        if (isEmpty(item)) {
            state = "空地";
        } else if (!isRipe(item)) {
            state = "成长中";
        } else if (mFriend) {
            // Ripe friend lands read "可偷取" while CanStolenNumber is above 0, otherwise "已成熟".
            state = item.getCanStolenNumber() > 0 ? "可偷取" : "已成熟";
        } else {
            state = "可收获";
        }
        // An empty land is named by its number, e.g. land 3 reads "3号地", and iv_crop is hidden for
        // it.
        helper.setText(R.id.tv_name, isEmpty(item) ? (item.getLandNumber() + "号地") : item.getFarmSeedsName())
                .setText(R.id.tv_state, state)
                .setGone(R.id.iv_crop, !isEmpty(item));
        if (!isEmpty(item)) {
            WareHouseData seed = new WareHouseData(); // its getter maps the seed picture code to the icon
            seed.setFarmSeedsPic(item.getFarmSeedsPic());
            helper.setImageResource(R.id.iv_crop, seed.getFarmSeedsPic());
        }
    }
}
