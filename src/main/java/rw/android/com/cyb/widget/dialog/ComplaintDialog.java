/*
 * Bottom popup listing the complaint reasons passed in, one per row. Tapping a row hands that item
 * to the caller's listener and closes the popup.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.ComplaintDialogAdapter;
import rw.android.com.cyb.model.ComplaintData;

/**
 * 投诉弹窗
 */
public class ComplaintDialog extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The list is handed to the adapter in onCreate, once the list view exists.
     */
    private List<ComplaintData> mData;
    private ComplaintDialogAdapter mAdapter;
    private MyOnItemClickListener mMyOnItemClickListener;

    public ComplaintDialog(@NonNull Context context, List<ComplaintData> data, MyOnItemClickListener myOnItemClickListener) {
        super(context);
        mData = data;
        mMyOnItemClickListener = myOnItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //初始化
        RecyclerView rlv_content = findViewById(R.id.rlv_content);
        rlv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ComplaintDialogAdapter();
        rlv_content.setAdapter(mAdapter);
        // The popup itself handles item clicks, in onItemClick.
        mAdapter.setOnItemClickListener(this);

        mAdapter.setNewData(mData);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's data at the tapped position. The listener runs
        // before dismiss and must be non-null.
        mMyOnItemClickListener.onItemClick(mAdapter.getData().get(position));
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_complaint;
    }

    public interface MyOnItemClickListener {
        void onItemClick(ComplaintData reportBean);

    }
}
