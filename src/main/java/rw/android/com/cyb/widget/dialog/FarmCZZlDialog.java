/*
 * Centered popup listing growth-path tasks fetched from the server with the user's token. Tapping
 * a task that reports done claims its medal by UserTaskGUID. On success the whole list is fetched
 * again, so it matches the server after the claim. Tapping an unfinished task does nothing.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FarmCZZlDialogAdapter;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FarmCZZlDialogData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 成长之路
 */
public class FarmCZZlDialog extends CenterPopupView implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The adapter is created in onCreate. loadData and onItemClick both use it, so neither may run
     * before onCreate.
     */
    private FarmCZZlDialogAdapter mAdapter;

    public FarmCZZlDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rlv_content = findViewById(R.id.rlv_content);
        rlv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FarmCZZlDialogAdapter();
        rlv_content.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The list starts empty and fills when this request succeeds. Only the success path
        // touches the adapter, so a failure leaves the current rows in place.
        loadData();
        findViewById(R.id.iv_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void loadData() {
        // Each call replaces all of the adapter's rows with the server's list, both at start and
        // after a claimed medal.
        AppActionImpl.getInstance().getGrowingupPath((Activity) getContext(), MyUtils.getTokenData(), new BaseHttpCallbackListener<List<FarmCZZlDialogData>>() {
            @Override
            public Void onSuccess(List<FarmCZZlDialogData> dataList) {
                mAdapter.setNewData(dataList);
                return null;
            }

        });
    }

    @Override
    protected int getMaxWidth() {
        // Width is capped at 340dp, converted to pixels.
        return MyUtils.dip2px(getContext(), 340);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_farm_czzl;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FarmCZZlDialogData itemBean = mAdapter.getData().get(position);
        if (itemBean.isDone()) {
            PostRequest data = MyUtils.getTokenData();
            Map<String, Object> map = new HashMap<>();
            map.put("UserTaskGUID", itemBean.getUserTaskGUID());
            data.setData(map);
            AppActionImpl.getInstance().getTaskMedal((Activity) getContext(), data, new BaseHttpCallbackListener<Void>() {
                @Override
                public Void onSuccess(Void aVoid) {
                    // After a claim the popup reloads the full list rather than updating the one
                    // tapped row.
                    loadData();
                    return null;
                }
            });
        }
    }
}
