/*
 * Pages through one currency's records using shared state. initData resets to page 1 in replace
 * mode, onLoadMoreRequested switches to append mode, and both go through loadData. loadData sends
 * the type, page and size with the token. Its callback updates the total, replaces or appends
 * rows, tells the adapter whether more pages exist and advances mPage.
 */
package rw.android.com.cyb.ui.activity.farm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FarmCurrencyListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FarmCurrencyListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;

/**
 * Records of one currency, chosen by the int extra "type": 0 coins, 1 diamonds (both from the
 * farm), 2 diligence, 3 honour (both from the "me" tab). Shows the total and pages the records.
 */
public class FarmCurrencyListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;

    /**
     * Indexed by mType; gives the title and the total label.
     */
    private static final String[] NAMES = {"金币", "钻石", "勤奋值", "荣耀值"};

    private FarmCurrencyListAdapter mAdapter;
    private int mType;
    /**
     * Next page to request, starting at 1; advanced only in a success callback, so a failed
     * request is retried at the same page.
     */
    private int mPage = 1;
    private int mSize = 20;
    /**
     * True replaces the rows with the response, false appends to them.
     */
    private boolean isRefresh = true;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_farm_currency_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        // Read before initData, which sends it.
        mType = getIntent().getIntExtra("type", 0);
        setToobarTitleText(getName() + "记录");
    }

    private String getName() {
        // A type outside 0..3, say 5, yields an empty name, giving the title "记录".
        return mType >= 0 && mType < NAMES.length ? NAMES[mType] : "";
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FarmCurrencyListAdapter();
        mRlvContent.setAdapter(mAdapter);
        MyUtils.setAdapterEmptyView(mAdapter, mRlvContent);
        // Scrolling to the end of the list calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRlvContent);
    }

    @Override
    public void initData() {
        super.initData();
        // Resetting both here makes the first response replace any earlier rows.
        isRefresh = true;
        mPage = 1;
        loadData();
    }

    private void loadData() {
        PostRequest request = MyUtils.getTokenData();
        Map<String, String> params = new HashMap<>();
        // The map holds strings, so the ints are turned into text with + "".
        params.put("sType", mType + "");
        params.put("page", mPage + "");
        params.put("size", mSize + "");
        request.setData(params);
        AppActionImpl.getInstance().getCoinsLogs(this, request, new BaseHttpCallbackListener<FarmCurrencyListData>() {
            @Override
            public Void onSuccess(FarmCurrencyListData data) {
                mTvTotal.setText(getName() + "总计:" + data.getNumber());
                if (isRefresh) {
                    mAdapter.setNewData(data.getRecordList());
                } else if (data.getRecordList() != null) {
                    mAdapter.addData(data.getRecordList());
                }
                // A page shorter than mSize is the last one.
                if (data.getRecordList() != null && data.getRecordList().size() >= mSize) {
                    // Example with mSize 20: a page of 20 rows keeps loading enabled. A page of 7
                    // rows, or a null list, calls loadMoreEnd(true), which stops further loads and
                    // hides the footer.
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd(true);
                }
                mPage++;
                return null;
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Append mode; mPage already points past the last loaded page.
        isRefresh = false;
        loadData();
    }
}
