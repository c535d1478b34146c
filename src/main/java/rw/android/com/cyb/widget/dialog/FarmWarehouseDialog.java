/*
 * Positioned popup showing warehouse items in a horizontal strip. The caller supplies the item
 * list and a callback. Tapping an item passes its ShopFarmSeedsGUID to the callback and closes the
 * popup.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.PositionPopupView;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FarmWarehouseAdapter;
import rw.android.com.cyb.model.WareHouseData;
import rw.android.com.cyb.widget.decortion.FarmWareHouseDecoration;

public class FarmWarehouseDialog extends PositionPopupView implements BaseQuickAdapter.OnItemClickListener {

    private OnClickListener mClickListener;

    private FarmWarehouseAdapter mAdapter;

    /**
     * Given by the caller and also handed to the adapter, so a position indexes the same item in
     * both.
     */
    private List<WareHouseData> mData;

    public FarmWarehouseDialog(@NonNull Context context, List<WareHouseData> data, OnClickListener clickListener) {
        super(context);
        mData = data;
        mClickListener = clickListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // With null data no adapter or click listener is set, so the popup opens empty and
        // onItemClick never runs.
        if (mData != null) {
            RecyclerView rlv_content = findViewById(R.id.rlv_content);
            rlv_content.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // FarmWareHouseDecoration sets the spacing between the horizontal cells.
            rlv_content.addItemDecoration(new FarmWareHouseDecoration());
            mAdapter = new FarmWarehouseAdapter();
            rlv_content.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setNewData(mData);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_farm_warehouse;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The callback must be non-null; it gets the tapped item's GUID before the popup is
        // dismissed.
        mClickListener.onClick(mData.get(position).getShopFarmSeedsGUID());
        dismiss();
    }

    public interface OnClickListener {
        void onClick(String guid);
    }
}
