/*
 * Shows a paged list of purchase orders from the server, with pull-to-refresh, load-more, a
 * user-code search, a two-way sort toggle, and dialogs for buying, for selling against a listed
 * order and for viewing market figures. Every reload path funnels into loadData: the first lazy
 * display, the pull gestures, the search and sort buttons, and two bus event types. loadData posts
 * the current filter, sort and page, then either replaces or appends the adapter's rows. Each
 * successful response also caches account limits and figures that the dialogs read later, so the
 * buy dialog gets 0.0 limits until a first load succeeds.
 */
package rw.android.com.cyb.ui.fragment.fourth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.OrderListAdapter;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.OrderFirstData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.OrderBuyDialog;
import rw.android.com.cyb.widget.dialog.OrderInfoDialog;
import rw.android.com.cyb.widget.dialog.OrderSellDialog;

public class OrderFirstFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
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
     * Next page to request. A refresh resets it to 1, and it advances only when a response fills a
     * whole page.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server, and also the threshold for deciding whether another page may
     * exist.
     */
    private int mSize = 20;
    /**
     * Decides whether the next loadData restarts at page 1 and replaces the rows (true) or appends
     * the current mPage (false).
     */
    private boolean isRefresh = true;
    /**
     * User code filter taken from the search box; it is empty until a search is made.
     */
    private String mUserCode = "";
    /**
     * Sort order sent as OrderBy and kept in step with isTop: 1 while isTop is true, 0 otherwise.
     */
    private int mOrderBy = 1;

    public static OrderFirstFragment newInstance() {
        Bundle args = new Bundle();
        OrderFirstFragment fragment = new OrderFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.a_fragment_order_first;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData();
    }

    /**
     * Records which sort icon is showing; the sort button toggles it together with mOrderBy.
     */
    private boolean isTop = true;

    @Override
    protected void initAdapter() {
        super.initAdapter();
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        mTrlRefresh.setHeaderView(headerView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderListAdapter();
        mRlvContent.setAdapter(mAdapter);
        MyUtils.setAdapterEmptyView(mAdapter,mRlvContent);
        mAdapter.setOnItemClickListener(this);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefresh = true;
                loadData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                loadData();
            }
        });
    }

    /**
     * Builds the request from the current filter, sort, page and size, then posts it. The callback
     * uses mAdapter and mTrlRefresh, so initAdapter must have set them before a response arrives.
     */
    private void loadData() {
        if (isRefresh) {
            mPage = 1;
        }
        // The answer is routed by the flag as it is now, not as a later request leaves it.
        final boolean refresh = isRefresh;
        PostRequest tokenData = MyUtils.getTokenData();
        Map<String, String> data = new HashMap<>();
        data.put("UserCode", mUserCode);
        data.put("OrderBy", "" + mOrderBy);
        data.put("page", "" + mPage);
        data.put("size", "" + mSize);
        tokenData.setData(data);
        AppActionImpl.getInstance().purchaseList(getActivity(), tokenData, new BaseHttpCallbackListener<OrderFirstData>() {
            @Override
            public Void onSuccess(final OrderFirstData result) {
                // Every response refreshes the cached account figures and limits; the buy, sell
                // and info dialogs read these fields rather than the list rows.
                mData = result;
                mLevelName = result.getLevelName();
                mProfit = result.getProfit();
                mZsNumberMax = result.getZsNumberMax();
                mPurchaseMax = result.getPurchaseMax();
                mPurchaseMin = result.getPurchaseMin();
                // A refresh replaces all rows and closes the pull-down indicator; a load-more
                // appends rows and closes the pull-up indicator.
                if (refresh) {
                    mAdapter.setNewData(result.getPurchaseList());
                    mTrlRefresh.finishRefreshing();
                } else {
                    mAdapter.addData(result.getPurchaseList());
                    mTrlRefresh.finishLoadmore();
                }
                // A full page suggests more rows exist. With mSize 20, a page returning 20 rows
                // moves mPage from 1 to 2 and keeps load-more on, while a page of 7 rows leaves
                // mPage alone and turns load-more off. A null list also turns it off.
                if (result.getPurchaseList() != null && result.getPurchaseList().size() >= mSize) {
                    mPage = mPage + 1;
                    mTrlRefresh.setEnableLoadmore(true);
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                return null;
            }

            @Override
            public Void onFailure(int code, String msg) {
                // Closes whichever indicator this request opened so it does not stay spinning,
                // then defers to the base handler.
                if (refresh) {
                    mTrlRefresh.finishRefreshing();
                } else {
                    mTrlRefresh.finishLoadmore();
                }
                return super.onFailure(code, msg);
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so bus events can reload the list
        // throughout the fragment's life.
        EventBusUtils.register(this);
        mIvBuy.setImageResource(R.mipmap.order_buy_icon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
        // The soft keyboard is hidden on every bus event, including event types that are otherwise
        // ignored.
        KeyboardUtils.hideSoftInput(getActivity());
        switch (event.eventType) {
            // Either of these two event types restarts at page 1 and reloads; any other type does
            // nothing further.
            case 54200:
                isRefresh = true;
                mPage = 1;
                loadData();
                break;
            case 54201:
                isRefresh = true;
                mPage = 1;
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private String mLevelName;
    private String mProfit; //收益率
    private String mZsNumberMax; //最大可挂卖数量
    private OrderFirstData mData;
    private double mPurchaseMax, mPurchaseMin;

    @OnClick({R.id.iv_buy, R.id.iv_search_icon, R.id.iv_sort,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_buy: //买入
                // Before any successful load, both limits are still 0.0.
                OrderBuyDialog dialog = new OrderBuyDialog(getActivity(), mPurchaseMax, mPurchaseMin);
                new XPopup.Builder(getActivity()).asCustom(dialog).show();
                break;
            case R.id.iv_search_icon: //搜索
                // The trimmed box text becomes the filter, so an empty box sends an empty
                // UserCode.
                mUserCode = "" + mEtText.getText().toString().trim();
                isRefresh = true;
                mPage = 1;
                loadData();
                break;
            case R.id.iv_sort: //排序
                // Flips between the two sort orders and swaps the icon, then reloads from page 1
                // so the rows follow the new order.
                if (isTop) {
                    isTop = false;
                    mIvSort.setImageResource(R.mipmap.order_bottom_icon);
                    mOrderBy = 0;
                } else {
                    isTop = true;
                    mIvSort.setImageResource(R.mipmap.order_top_icon);
                    mOrderBy = 1;
                }
                isRefresh = true;
                mPage = 1;
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // The position indexes the adapter's current rows. The cached limits are written into that
        // row object itself before it is passed to the sell dialog.
        OrderFirstData.PurchaseListBean bean = mAdapter.getData().get(position);
        bean.setPurchaseMax(mPurchaseMax);
        bean.setPurchaseMin(mPurchaseMin);
        OrderSellDialog dialog = new OrderSellDialog(getActivity(), bean, mZsNumberMax, mLevelName, mProfit);
        new XPopup.Builder(getActivity()).asCustom(dialog).show();
    }

    public void showDialog() {
        // Does nothing until a load has succeeded and set mData.
        if (mData != null) {
            OrderInfoDialog dialog = new OrderInfoDialog(getActivity(), mData.getParamSetYesNumber(), mData.getParamSetTodayNumber(), mData.getParamSetBuyNumber(), mData.getParamSetBuyZd(), mData.getParamSetCurPrice());
            new XPopup.Builder(getActivity()).asCustom(dialog).show();
        }
    }
}
