/*
 * Shows each farm system message as one row holding its title and a tag icon.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FarmSystemMsgDialogData;

public class FarmSystemMsgAdapter  extends BaseQuickAdapter<FarmSystemMsgDialogData, BaseViewHolder> {

    public FarmSystemMsgAdapter() {
        super(R.layout.item_farm_system_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmSystemMsgDialogData item) {
        // BaseQuickAdapter's setGone keeps a view visible when passed true, so the tag shows when
        // isRead is 0 and is removed from layout for any other value.
        helper.setText(R.id.tv_text, item.getTitle())
                .setGone(R.id.iv_tag, item.getIsRead() == 0);
    }

}
