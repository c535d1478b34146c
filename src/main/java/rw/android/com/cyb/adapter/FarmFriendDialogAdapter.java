package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FarmFriendsData;
import rw.android.com.cyb.utils.GlideUtils;

/**
 * Friend rows of the farm friends dialog; the "可偷" tag shows while the friend's farm has crops
 * that can be stolen.
 */
public class FarmFriendDialogAdapter extends BaseQuickAdapter<FarmFriendsData.LstBean, BaseViewHolder> {

    public FarmFriendDialogAdapter() {
        super(R.layout.item_farm_friend_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmFriendsData.LstBean item) {
        GlideUtils.loadImage(mContext, item.getBuddyPic(), helper.getView(R.id.iv_portrait));
        helper.setText(R.id.tv_name, item.getBuddyName())
                .setText(R.id.tv_star, "农场星级:" + item.getFarmerStar())
                .setGone(R.id.tv_steal, item.isCanStolen());
    }
}
