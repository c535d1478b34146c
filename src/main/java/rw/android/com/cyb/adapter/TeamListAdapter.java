/*
 * Lists the user's direct team members with portrait, nickname, sex icon, phone number and two
 * numeric values.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.TeamListData;
import rw.android.com.cyb.utils.GlideUtils;

public class TeamListAdapter extends BaseQuickAdapter<TeamListData.DirectPushListBean, BaseViewHolder> {

    public TeamListAdapter() {
        super(R.layout.item_team_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamListData.DirectPushListBean item) {
        GlideUtils.loadImage(mContext, item.getUserPic(), helper.getView(R.id.iv_portrait));
        // A sex of 1 picks the male icon and any other value the female one; the phone and value
        // lines get fixed text labels in front of them.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_num, item.getTeamQfNumber())
                .setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.mipmap.sex_man_icon : R.mipmap.sex_wuman_icon)
                .setText(R.id.tv_phone, "手机号码:" + item.getUsercode())
                .setText(R.id.tv_qfz, "勤奋值:" + item.getQfNumber());
    }
}
