/*
 * Lists the chat groups the current user has joined and opens a group chat when one is tapped.
 * initData calls the chat SDK's synchronous server fetch on a new thread, then hands the result to
 * the adapter on the UI thread. initAdapter installs an empty view, so the screen shows it until
 * the first fetch succeeds. Bus events re-run initData, so the list is always refetched whole
 * rather than edited in place.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.MyGroupListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.ui.activity.im.ChatActivity;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;

public class MyGroupListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    private MyGroupListAdapter mAdapter;
    private Intent mIntent;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_my_group_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refresh events arrive for as long as
        // the activity exists, even while it is in the background.
        EventBusUtils.register(this);
        setToolBarColor(Color.TRANSPARENT);
        setToobarTitleText("我的群组");
    }

    @Override
    public void initData() {
        super.initData();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Blocking network call, which is why it runs on the background thread.
                    final List<EMGroup> grouplist = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    //需异步处理
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // setNewData replaces the adapter's list with the fetched groups in
                            // one step.
                            mAdapter.setNewData(grouplist);
                        }
                    });
                } catch (HyphenateException e) {
                    // On failure the error is shown. The list keeps its previous contents, or the
                    // empty view.
                    e.printStackTrace();
                    ToastUtils.showShort(e.getDescription());
                }
            }
        }).start();

    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyGroupListAdapter();
        rlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        MyUtils.setAdapterEmptyView(mAdapter, rlvContent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        mIntent = new Intent(MyGroupListActivity.this, ChatActivity.class);
        mIntent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
        // The tapped group's id is passed under userId, together with the group chat type.
        mIntent.putExtra("userId", mAdapter.getData().get(i).getGroupId());
        ActivityUtils.startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
        // Events 53204 (disbanded) and 53206 (left) trigger a fresh fetch of the joined groups.
        if (event.eventType == 53204 || event.eventType == 53206) {
            initData();
        }
    }

}
