/*
 * Bottom sheet that shows a list of feedback options. Both the list and the click listener come
 * from the caller, so choosing an item and closing the sheet are handled outside this class.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FeedBackBottomDialogAdapter;
import rw.android.com.cyb.model.FeedBackBottomDialogData;

public class FeedBackBottomDialog extends BottomPopupView {

    /**
     * Caller's handler, passed straight to the adapter, which reports the tapped position.
     */
    private BaseQuickAdapter.OnItemClickListener mListener;

    private List<FeedBackBottomDialogData> mList;

    /**
     * Leaves both listener and list null, so the sheet shows no rows and handles no taps.
     */
    public FeedBackBottomDialog(@NonNull Context context) {
        super(context);
    }

    public FeedBackBottomDialog(@NonNull Context context, BaseQuickAdapter.OnItemClickListener listener,List<FeedBackBottomDialogData> list) {
        super(context);
        mListener = listener;
        mList = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rlv_content = findViewById(R.id.rlv_content);
        rlv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        FeedBackBottomDialogAdapter adapter = new FeedBackBottomDialogAdapter();
        rlv_content.setAdapter(adapter);
        // The caller's listener gets each tap, and this class never dismisses itself on a pick.
        adapter.setOnItemClickListener(mListener);
        adapter.setNewData(mList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_feed_back_bottom;
    }
}
