/*
 * Binds each currency record to a row with a source label, date and amount; the base adapter
 * inflates and recycles rows, and convert only fills text.
 */
package rw.android.com.cyb.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FarmCurrencyListData;

/**
 * Currency records: where the change came from (and from whom), when, and by how much.
 */
public class FarmCurrencyListAdapter extends BaseQuickAdapter<FarmCurrencyListData.RecordListBean, BaseViewHolder> {

    public FarmCurrencyListAdapter() {
        super(R.layout.item_farm_currency_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmCurrencyListData.RecordListBean item) {
        String source = item.getSourceType();
        // The user is appended only when present. Example: source type "A" with user "B" shows "A
        // B"; a null or empty user leaves just "A".
        if (!TextUtils.isEmpty(item.getSourceUser())) {
            source = source + " " + item.getSourceUser();
        }
        helper.setText(R.id.tv_name, source)
                .setText(R.id.tv_date, item.getCzDate())
                .setText(R.id.tv_num, item.getCurrencyCzNumber());
    }
}
