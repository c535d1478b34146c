/*
 * Lists purchase/sale records in pages of 20, with pull-to-refresh and load-more, and lets a
 * record be revoked from its row. loadData is shared by the first load, the refresh and load-more
 * gestures, and an event-bus message of type 54201. Each caller sets isRefresh before calling it,
 * and the flag decides whether the page replaces or extends the list and which animation is
 * finished. mPage is the next page to request and advances only after a full page. initView hides
 * the search bar and the buy icon.
 */
package rw.android.com.cyb.ui.fragment.fourth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FifthOrderListAdapter;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.OrderFifthData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;

public class OrderFifthFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.rl_search_root)
    RelativeLayout mRlSearchRoot;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.iv_buy)
    ImageView mIvBuy;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    /**
     * Next page to request, starting at 1. It is reset to 1 for every refresh.
     */
    private int mPage = 1;
    private int mSize = 20;
    /**
     * True for the first load or a refresh, false for load-more. The response callback reads it
     * again when the reply arrives.
     */
    private boolean isRefresh = true;
    private FifthOrderListAdapter mAdapter;

    public static OrderFifthFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderFifthFragment fragment = new OrderFifthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.a_fragment_order_first;
    }

    /**
     * Sets up the refresh header, the list and its adapter. Child clicks inside rows go to
     * onItemChildClick.
     */
    @Override
    protected void initAdapter() {
        super.initAdapter();
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        sinaRefreshView.setArrowResource(R.mipmap.arrow_icon);
        mTrlRefresh.setHeaderView(sinaRefreshView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FifthOrderListAdapter();
        mRlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        /*没有数据,需要设置这个*/
        MyUtils.setAdapterEmptyView(mAdapter,mRlvContent);

        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefresh = true;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Builds a page/size request and routes the result by isRefresh. A failed call ends the
     * refresh or load-more animation too.
     */
    private void loadData() {
        if (isRefresh){
            mPage = 1;
        }
        PostRequest request = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        map.put("page",""+ mPage);
        map.put("size",""+ mSize);
        request.setData(map);
        AppActionImpl.getInstance().purchaseSaleList(getActivity(), request, new BaseHttpCallbackListener<List<OrderFifthData>>() {
            @Override
            public Void onSuccess(List<OrderFifthData> list) {
                // A refresh replaces the adapter's data, while load-more appends to it.
                if (isRefresh){
                    mAdapter.setNewData(list);
                    mTrlRefresh.finishRefreshing();
                }else {
                    mAdapter.addData(list);
                    mTrlRefresh.finishLoadmore();
                }
                // A page holding mSize rows means more may follow. With size 20, a 20-row page
                // moves mPage from 1 to 2 and keeps load-more on. A 7-row page, an empty page or
                // null turns load-more off and leaves mPage unchanged.
                if (list != null && list.size() >= mSize){
                    mPage++;
                    mTrlRefresh.setEnableLoadmore(true);
                }else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                return null;
            }

            @Override
            public Void onFailure(int code, String msg) {
                if (isRefresh){
                    mTrlRefresh.finishRefreshing();
                }else {
                    mTrlRefresh.finishLoadmore();
                }
                return super.onFailure(code, msg);
            }
        });
    }

    @Override
    protected void initView() {
        // This registration pairs with the unregister in onDestroy.
        EventBusUtils.register(this);
        mRlSearchRoot.setVisibility(View.GONE);
        mIvBuy.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Neither the sort nor the buy click has an action.
     */
    @OnClick({R.id.iv_sort, R.id.iv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sort:
                break;
            case R.id.iv_buy:
                break;
        }
    }

    /**
     * Runs on the main thread. An event of type 54201 reloads from page 1; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
        if (event.eventType == 54201) {
            isRefresh = true;
            loadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The item is read before the request so that its GUID is captured.
        final OrderFifthData fifthData = mAdapter.getData().get(position);
        // Only the delete control rl_del has an action: it sends the record's PurchaseGUID to
        // revocationPurchase.
        switch (view.getId()){
            case R.id.rl_del:
                PostRequest request = MyUtils.getTokenData();
                Map<String,String> map = new HashMap<>();
                map.put("PurchaseGUID", fifthData.getPurchaseGUID());
                request.setData(map);
                AppActionImpl.getInstance().revocationPurchase(getActivity(), request, new BaseHttpCallbackListener<Void>() {
                    @Override
                    public Void onSuccess(Void data) {
                        // Removes the revoked item where it is now: the list may have changed
                        // before the response arrived.
                        int index = mAdapter.getData().indexOf(fifthData);
                        // index is -1 when the record is no longer in the list, for example after
                        // a refresh replaced the data; nothing is removed then.
                        if (index >= 0) {
                            mAdapter.remove(index);
                        }
                        return null;
                    }
                });
                break;
        }
    }

}
