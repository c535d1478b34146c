/*
 * Lists EMGroup objects from the Hyphenate chat SDK, showing only each group's name.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMGroup;

import rw.android.com.cyb.R;

public class MyGroupListAdapter extends BaseQuickAdapter<EMGroup, BaseViewHolder> {
    public MyGroupListAdapter() {
        super(R.layout.item_my_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMGroup item) {
        // Only the group name is bound; any other group data is ignored here.
        helper.setText(R.id.tv_name,item.getGroupName());
    }
}
