/*
 * Shows a paged, pull-to-refresh list of orders for the sType passed to newInstance, and opens a
 * detail screen when an item is tapped. initAdapter wires the refresh layout and adapter, and
 * initData reads the type argument and makes the first request. Every later load goes through
 * loadData, where the shared isRefresh flag decides whether a page replaces or extends the list,
 * and mPage tracks the next page to ask for. An EventBus event of type 54200 also forces a reload
 * from the first page. Bus registration happens in initView and is undone in onDestroy.
 */
package rw.android.com.cyb.ui.fragment.fourth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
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
import rw.android.com.cyb.adapter.ThirdOrderListAdapter;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.OrderThirdData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.OrderDetailsActivity;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;

public class OrderThirdFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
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
    private Intent mIntent;

    private ThirdOrderListAdapter mAdapter;

    /**
     * Next page number to request. It is reset to 1 on a refresh and advanced only after a full
     * page comes back.
     */
    private int mPage = 1;
    /**
     * Sent as "size", and also used as the threshold for deciding whether another page may exist.
     */
    private int mSize = 20;
    /**
     * Sent as sType and read from the "type" argument in initData, with 0 when the argument is
     * absent.
     */
    private int mType = 0;
    /**
     * Shared by loadData and its success callback: true replaces the list starting from page 1,
     * false appends the next page. Each caller sets it before calling loadData.
     */
    private boolean isRefresh = true;

    /**
     * The type travels in the arguments bundle, so it survives fragment recreation and is read
     * back in initData.
     */
    public static OrderThirdFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderThirdFragment fragment = new OrderThirdFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initAdapter() {
        super.initAdapter();
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        mTrlRefresh.setHeaderView(headerView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ThirdOrderListAdapter();
        mRlvContent.setAdapter(mAdapter);
        MyUtils.setAdapterEmptyView(mAdapter, mRlvContent);
        mAdapter.setOnItemClickListener(this);

        // Each listener sets isRefresh before loading because the callback reads the same flag to
        // pick setNewData with finishRefreshing or addData with finishLoadmore.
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
        mType = getArguments().getInt("type", 0);
        loadData();
    }

    /**
     * Builds the request from the token data plus sType, page and size, then posts it. Only a
     * successful response is handled here.
     */
    private void loadData() {
        // Only a refresh rewinds to page 1; load-more keeps the page that the last full response
        // advanced to.
        if (isRefresh) {
            mPage = 1;
        }
        PostRequest token = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        map.put("sType", mType + "");
        map.put("page", mPage + "");
        map.put("size", mSize + "");
        token.setData(map);
        AppActionImpl.getInstance().pursaleOrderList(getActivity(), token, new BaseHttpCallbackListener<List<OrderThirdData>>() {

            @Override
            public Void onSuccess(List<OrderThirdData> response) {
                if (isRefresh) {
                    mAdapter.setNewData(response);
                    mTrlRefresh.finishRefreshing();
                } else {
                    mAdapter.addData(response);
                    mTrlRefresh.finishLoadmore();
                }

                // A null or short page is treated as the end: load-more is turned off and mPage
                // stays put. Example with mSize 20: a refresh returning 20 items moves mPage to 2
                // and keeps load-more on; a following load-more returning 7 items appends them and
                // disables load-more.
                if (response == null || response.size() < mSize) {
                    mTrlRefresh.setEnableLoadmore(false);
                } else {
                    mPage++;
                    mTrlRefresh.setEnableLoadmore(true);
                }
                return null;
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.a_fragment_order_first;
    }

    @Override
    protected void initView() {
        // This pairs with unregister in onDestroy, so onMoonEvent receives events only between the
        // two calls.
        EventBusUtils.register(this);
        // The shared layout's search row and buy icon are hidden for this list.
        mRlSearchRoot.setVisibility(View.GONE);
        mIvBuy.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread, so it can touch the adapter through loadData. Only type 54200
     * triggers a reload from page 1; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
        if (event.eventType == 54200) {
            isRefresh = true;
            loadData();
        }
    }

    @OnClick({R.id.iv_sort, R.id.iv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sort:
                break;
            case R.id.iv_buy:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data list, which is the list filled by setNewData and
        // addData. The order's PurchaseSaleOrderGUID is passed as an extra.
        OrderThirdData data = mAdapter.getData().get(position);
        mIntent = new Intent(getActivity(), OrderDetailsActivity.class);
        mIntent.putExtra("PurchaseSaleOrderGUID", data.getPurchaseSaleOrderGUID());
        ActivityUtils.startActivity(getActivity(), mIntent);
    }
}
