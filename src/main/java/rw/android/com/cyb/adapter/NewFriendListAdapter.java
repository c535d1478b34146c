/*
 * Lists friend requests with portrait, nickname and time, showing an accept button or a state
 * label based on the request status.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.AddFriendListData;
import rw.android.com.cyb.utils.GlideUtils;

/**
 * 新增好友适配器
 */
public class NewFriendListAdapter extends BaseQuickAdapter<AddFriendListData,BaseViewHolder>{

    public NewFriendListAdapter() {
        super(R.layout.item_new_friend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddFriendListData item) {
        GlideUtils.loadImage(mContext,item.getUserPic(),helper.getView(R.id.iv_portrait));
        // Registering btn_submit lets the host's child-click listener get taps on the button along
        // with the row position.
        helper.setText(R.id.tv_name,item.getNickName())
                .setText(R.id.tv_time,item.getCreateDate())
                .addOnClickListener(R.id.btn_submit);
        //  判断状态（状态（0未同意1同意））
        if (item.getStatus()==0){
            helper.setGone(R.id.btn_submit,true);
            helper.setGone(R.id.tv_type,false);
        }else {
            helper.setGone(R.id.btn_submit,false);
            helper.setGone(R.id.tv_type,true);
        }
    }
}
