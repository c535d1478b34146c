/*
 * Centered popup listing system bulletins. onCreate sets up the list, requests the bulletins with
 * only the token data, and shows the result. Tapping a row marks it read locally and opens
 * FarmSystemMsgDetailsDialog for that bulletin's id. The close icon dismisses the list.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FarmSystemMsgAdapter;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FarmSystemMsgDialogData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.MyUtils;

public class FarmSystemMsgDialog extends CenterPopupView implements BaseQuickAdapter.OnItemClickListener {

    public FarmSystemMsgDialog(@NonNull Context context) {
        super(context);
    }

    private FarmSystemMsgAdapter mAdapter;

    @Override
    protected int getMaxWidth() {
        return MyUtils.dip2px(getContext(), 340);
    }

    @Override
    protected int getMaxHeight() {
        // Returns the base value unchanged, so height follows the library default.
        return super.getMaxHeight();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rlv_content = findViewById(R.id.rlv_content);
        rlv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FarmSystemMsgAdapter();
        // The click listener is attached before data arrives, so rows can be tapped as soon as
        // they appear.
        mAdapter.setOnItemClickListener(this);
        rlv_content.setAdapter(mAdapter);
        AppActionImpl.getInstance().systemBulletin((Activity) getContext(), MyUtils.getTokenData(), new BaseHttpCallbackListener<List<FarmSystemMsgDialogData>>() {
            @Override
            public Void onSuccess(List<FarmSystemMsgDialogData> farmSystemMsgDialogDataList) {
                // Replaces the whole list with the response each time this popup is created.
                mAdapter.setNewData(farmSystemMsgDialogDataList);
                return null;
            }
        });

        findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FarmSystemMsgDialogData farmSystemMsgDialogData = mAdapter.getData().get(position);
        // Only unread items (flag 0) are flipped to 1 on the in-memory item, and notifyItemChanged
        // redraws just that row; read items are left alone.
        if (farmSystemMsgDialogData.getIsRead() == 0) {
            farmSystemMsgDialogData.setIsRead(1);
            mAdapter.notifyItemChanged(position);
        }
        // Opens the detail popup on top without dismissing this list, so closing the detail
        // returns to it.
        new XPopup.Builder(getContext()).asCustom(new FarmSystemMsgDetailsDialog(getContext(), farmSystemMsgDialogData.getId())).show();

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_farm_system_msg;
    }
}
