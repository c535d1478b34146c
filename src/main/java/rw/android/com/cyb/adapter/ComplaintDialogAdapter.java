/*
 * Binds each complaint reason to one row and shows its text; the base adapter inflates
 * item_complaint_dialog and recycles rows, so convert only sets that text.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.ComplaintData;

/**
 * One complaint reason per row in the complaint bottom dialog.
 */
public class ComplaintDialogAdapter extends BaseQuickAdapter<ComplaintData, BaseViewHolder> {

    public ComplaintDialogAdapter() {
        super(R.layout.item_complaint_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintData item) {
        helper.setText(R.id.tv_text, item.getComplaintContent());
    }
}
