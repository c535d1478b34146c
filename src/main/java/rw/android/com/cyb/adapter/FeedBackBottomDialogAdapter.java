/*
 * Fills the feedback bottom dialog's list, one row per question type, showing only that type's
 * name.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FeedBackBottomDialogData;

public class FeedBackBottomDialogAdapter extends BaseQuickAdapter<FeedBackBottomDialogData,BaseViewHolder>{

    public FeedBackBottomDialogAdapter(){
        super(R.layout.item_feed_back_bottom_dialog);
    }



    @Override
    protected void convert(BaseViewHolder helper, FeedBackBottomDialogData item) {
        // Only the name is bound; handling a row tap is left to whoever owns this adapter.
        helper.setText(R.id.tv_text,item.getQuestionTypeName());

    }
}
