/*
 * Shows the order-list layout shared with OrderFirstFragment. It sets up the list, the
 * pull-to-refresh header, the empty view and item clicks the same way, and registers with the
 * event bus for its lifetime. Pull gestures close their indicator straight away. loadData, run
 * from initData, assembles the UserCode, OrderBy, page and size parameters from the fields onto a
 * token request.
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
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.OrderListAdapter;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;

public class OrderSecondFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.rl_search_root)
    RelativeLayout mRlSearchRoot;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.iv_buy)
    ImageView mIvBuy;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    private OrderListAdapter mAdapter;
    /**
     * Paging and filter state starts with the same values as OrderFirstFragment: page 1, 20 rows,
     * an empty user code and OrderBy 1.
     */
    private int mPage = 1;
    private int mSize = 20;
    private boolean isRefresh = true;
    private String mUserCode = "";
    private int mOrderBy = 1;

    public static OrderSecondFragment newInstance() {
        Bundle args = new Bundle();
        OrderSecondFragment fragment = new OrderSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // Reuses the first tab's layout, so every id bound here exists in it.
        return R.layout.a_fragment_order_first;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        mTrlRefresh.setHeaderView(headerView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderListAdapter();
        mRlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        MyUtils.setAdapterEmptyView(mAdapter,mRlvContent);
        // Both gestures close their indicator at once.
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mTrlRefresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mTrlRefresh.finishLoadmore();
            }
        });
    }

    @Override
    protected void initData() {
        // The first tab loads in onLazyInitView, but this one calls loadData from initData.
        loadData();
    }

    private void loadData() {
        // Numbers go into the map as strings; page 1, for example, becomes "1".
        PostRequest tokenData = MyUtils.getTokenData();
        Map<String, String> data = new HashMap<>();
        data.put("UserCode", mUserCode);
        data.put("OrderBy", "" + mOrderBy);
        data.put("page", "" + mPage);
        data.put("size", "" + mSize);
        tokenData.setData(data);

    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        mIvBuy.setImageResource(R.mipmap.order_buy_icon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @OnClick({R.id.iv_buy, R.id.iv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_buy: //买入

                break;
            case R.id.iv_sort: //排序

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {

    }
}
