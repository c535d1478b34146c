/*
 * Shows a paged team list filtered by one of three states, with four summary counts above it. A
 * tab click or the adapter's load-more callback sets the shared fields mPage, mState and isRefresh
 * and then calls loadData, which posts them with the token request. The reply fills the counts and
 * either replaces or appends adapter rows. mPage advances only after a reply is shown, and mLoadId
 * lets through only the newest request's reply, so replies for a tab the user has left are
 * dropped.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.TeamListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.TeamListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;

public class TeamListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv_team_total)
    TextView mTvTeamTotal;
    @BindView(R.id.tv_one_total)
    TextView mTvOneTotal;
    @BindView(R.id.tv_lm_num)
    TextView tvLmNum;
    @BindView(R.id.tv_bl_num)
    TextView tvBlNum;
    @BindView(R.id.rl_yrz)
    RelativeLayout mRlYrz;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.rl_rzz)
    RelativeLayout mRlRzz;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.rl_wrz)
    RelativeLayout mRlWrz;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.view_3)
    View mView3;
    @BindView(R.id.rl_content)
    RecyclerView mRlContent;

    private TeamListAdapter mAdapter;
    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 on a tab change and is
     * incremented in the success callback, so after a failed request the next one asks for the
     * same page again.
     */
    private int mPage = 1;
    /**
     * Page size. A reply with fewer rows than this ends paging.
     */
    private int mSize = 20;
    /**
     * Value sent as RzState: 1 for rl_yrz, 2 for rl_rzz and 0 for rl_wrz, set by the last tab
     * clicked. It starts at 1, matching the rl_yrz tab.
     */
    private int mState = 1;
    /**
     * True when the next reply should replace the list rather than append to it. Load-more sets it
     * false and a tab click sets it true again.
     */
    private boolean isRefresh = true;
    /**
     * Counts the requests; only the latest one's reply is shown, so a late reply for a tab left
     * meanwhile is dropped.
     */
    private int mLoadId;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(1);
        setToobarTitleText("我的团队");
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    /**
     * 获取数据
     */
    private void loadData() {
        PostRequest request = MyUtils.getTokenData();
        Map<String, String> params = new HashMap<>();
        params.put("page", mPage + "");
        params.put("size", mSize + "");
        params.put("RzState", mState + "");
        request.setData(params);
        // The counter is incremented before the call, so this callback can compare its own id with
        // the newest one.
        final int loadId = ++mLoadId;
        AppActionImpl.getInstance().getTeamList(this, isRefresh, request, new BaseHttpCallbackListener<TeamListData>() {
            @Override
            public Void onSuccess(TeamListData data) {
                if (loadId != mLoadId) {
                    return null;
                }
                mTvTeamTotal.setText(data.getTeamTotal() + "");
                mTvOneTotal.setText(data.getOneTotal() + "");
                tvLmNum.setText(data.getLmQfNumber() + "");
                tvBlNum.setText(data.getBlQfNmber() + "");
                // A refresh replaces the rows, so a tab switch never mixes two lists; a load-more
                // reply appends to them.
                if (isRefresh) {
                    mAdapter.setNewData(data.getDirectPushList());
                } else {
                    mAdapter.addData(data.getDirectPushList());
                }
                // With mSize 20, a reply of 20 rows keeps load-more open for the next page, while
                // a reply of 7 rows or a null list ends it.
                if (data.getDirectPushList() != null && data.getDirectPushList().size() >= mSize) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd(true);
                }
                mPage++;
                return null;
            }
        });
    }

    /**
     * loadData's callback uses mAdapter, so this must have run before any reply arrives. It also
     * registers this activity as the load-more listener on the list.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamListAdapter();
        mRlContent.setAdapter(mAdapter);
        MyUtils.setAdapterEmptyView(mAdapter, mRlContent);
        mAdapter.setOnLoadMoreListener(this, mRlContent);
    }

    /**
     * The adapter calls this when the list is scrolled to its end. It appends the page held in
     * mPage instead of reloading.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        loadData();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_teamlist;
    }

    @OnClick({R.id.rl_yrz, R.id.rl_rzz, R.id.rl_wrz})
    public void onViewClicked(View view) {
        // Paging is reset before the switch, so the chosen tab starts at page 1 and its rows
        // replace the current ones.
        isRefresh = true;
        mPage = 1;
        switch (view.getId()) {
            case R.id.rl_yrz:
                mState = 1;
                setVisible(mView1);
                setColor(mTv1);
                break;
            case R.id.rl_rzz:
                mState = 2;
                setVisible(mView2);
                setColor(mTv2);
                break;
            case R.id.rl_wrz:
                mState = 0;
                setVisible(mView3);
                setColor(mTv3);
                break;
        }
        // The new request's id supersedes any load still pending for the previous tab.
        loadData();
    }

    /**
     * Hides all three indicator views and then shows the given one, so exactly one is visible.
     */
    private void setVisible(View view) {
        mView1.setVisibility(View.GONE);
        mView2.setVisibility(View.GONE);
        mView3.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Sets all three tab labels to rgb_999999 and then gives the chosen one rgb_333333.
     */
    private void setColor(TextView textView) {
        mTv1.setTextColor(ContextCompat.getColor(this, R.color.rgb_999999));
        mTv2.setTextColor(ContextCompat.getColor(this, R.color.rgb_999999));
        mTv3.setTextColor(ContextCompat.getColor(this, R.color.rgb_999999));
        textView.setTextColor(ContextCompat.getColor(this, R.color.rgb_333333));
    }

}
