/*
 * Lists the user's feedback questions from the server and opens FeedbackActivity from the button;
 * a RESULT_OK return triggers a fresh fetch through initData.
 */
package rw.android.com.cyb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FeedbackListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FeedbackListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 问题反馈：the questions the user has asked, with their reply state; the button asks a new one.
 */
public class FeedbackListActivity extends BaseActivity {
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Request code for FeedbackActivity; a RESULT_OK answer means a question was sent.
     */
    private static final int REQUEST_ADD = 1201;

    private FeedbackListAdapter mAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_feedback_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("问题反馈");
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FeedbackListAdapter();
        mRlvContent.setAdapter(mAdapter);
        MyUtils.setAdapterEmptyView(mAdapter, mRlvContent);
    }

    @Override
    public void initData() {
        super.initData();
        // The token alone names the user whose questions are listed.
        AppActionImpl.getInstance().getQuestionList(this, MyUtils.getTokenData(), new BaseHttpCallbackListener<List<FeedbackListData>>() {
            @Override
            public Void onSuccess(List<FeedbackListData> data) {
                // setNewData replaces the whole list, so a reload after a new question does not
                // add duplicate rows.
                mAdapter.setNewData(data);
                return null;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Started for a result so onActivityResult can see whether a question was sent.
        ActivityUtils.startActivityForResult(this, new Intent(this, FeedbackActivity.class), REQUEST_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sent question reloads the list so it shows at once.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            // This reruns the full fetch, including the base class initData.
            initData();
        }
    }
}
