/*
 * Binds the member grid of a group settings screen, where the type field picks between a member
 * cell and fixed action cells. Member cells show a portrait and nickname with a delete badge;
 * action cells show a bundled icon and no name.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.GroupSettingInfoData;
import rw.android.com.cyb.utils.GlideUtils;

public class GroupSettingAdapter extends BaseQuickAdapter<GroupSettingInfoData, BaseViewHolder> {

    public GroupSettingAdapter() {
        super(R.layout.item_group_settting);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSettingInfoData item) {

        // Type 0 is a member: portrait and nickname come from the item.
        if (item.getType() == 0) {
            GlideUtils.loadImage(mContext, item.getBuddyUserPic(), helper.getView(R.id.iv_portrait));
            helper.setText(R.id.tv_name, item.getBuddyUserNickName());
            // The first cell never gets a delete badge; other members show it only while their
            // isShow flag is true.
            if (helper.getLayoutPosition() != 0) {
                helper.setGone(R.id.iv_del, item.isShow());
            } else {
                helper.setGone(R.id.iv_del, false);
            }
        } else if (item.getType() == 1) {
            GlideUtils.loadImage(mContext, R.mipmap.item_group_add, helper.getView(R.id.iv_portrait));
            helper.setText(R.id.tv_name, "")
                    .setGone(R.id.iv_del, false);
        } else if (item.getType() == 2) {
            GlideUtils.loadImage(mContext, R.mipmap.item_group_del, helper.getView(R.id.iv_portrait));
            helper.setText(R.id.tv_name, "")
                    .setGone(R.id.iv_del, false);
        } else if (item.getType() == 4) {
            GlideUtils.loadImage(mContext, R.mipmap.item_group_more, helper.getView(R.id.iv_portrait));
            helper.setText(R.id.tv_name, "")
                    .setGone(R.id.iv_del, false);
        }


    }
}
