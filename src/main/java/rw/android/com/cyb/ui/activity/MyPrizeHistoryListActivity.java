/*
 * Shows the current user's prize records in a vertical RecyclerView. The BaseActivity hooks supply
 * the layout, set the toolbar title, and create the adapter and its empty view. A single
 * token-only request then fills the adapter with its result. The success callback writes to
 * mAdapter, so it relies on initAdapter having run first.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.MyPrizeHistoryListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.MyPrizeHistoryListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 中奖记录：the current user's lucky-draw prizes.
 */
public class MyPrizeHistoryListActivity extends BaseActivity {
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;

    /**
     * Created in initAdapter and filled by the request callback in initData.
     */
    private MyPrizeHistoryListAdapter mAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_my_prize_history_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("中奖记录");
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyPrizeHistoryListAdapter();
        mRlvContent.setAdapter(mAdapter);
        MyUtils.setAdapterEmptyView(mAdapter, mRlvContent);
    }

    @Override
    public void initData() {
        super.initData();
        // The token alone names the user whose prizes are listed.
        AppActionImpl.getInstance().getMyLuckDrawList(this, MyUtils.getTokenData(), new BaseHttpCallbackListener<List<MyPrizeHistoryListData>>() {
            @Override
            public Void onSuccess(List<MyPrizeHistoryListData> data) {
                // setNewData replaces all rows; there is no paging, so one response is the whole
                // list.
                mAdapter.setNewData(data);
                return null;
            }
        });
    }
}
