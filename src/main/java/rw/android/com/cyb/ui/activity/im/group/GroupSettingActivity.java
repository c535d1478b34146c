/*
 * Runs the group details screen. It loads the member list from the app server, fills a five-column
 * grid with up to eight member cells followed by action cells, and fetches the group announcement
 * and group name from the chat SDK on background threads. The first successful load sets mData and
 * mOwnerUserID, and all owner-only actions compare the current chat user against that ID. Clicks
 * open sub-screens or send delete requests, and each successful delete posts a bus event. EventBus
 * is registered in initView and unregistered in onDestroy, and the events it receives trigger
 * reloads.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.GroupSettingAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.GroupSettingData;
import rw.android.com.cyb.model.GroupSettingInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.im.ComplaintActivity;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;

/**
 * Grid taps arrive through onItemClick, and taps on the fixed rows arrive through onViewClicked.
 */
public class GroupSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    @BindView(R.id.stv_text_group_name)
    SuperTextView stvTextGroupName;
    @BindView(R.id.stv_text_group_msg)
    SuperTextView stvTextGroupMsg;
    @BindView(R.id.stv_text_group_my_name)
    SuperTextView stvTextGroupMyName;
    @BindView(R.id.stv_text_group_hint)
    SuperTextView stvTextGroupHint;
    @BindView(R.id.stv_text_group_clear)
    SuperTextView stvTextGroupClear;
    @BindView(R.id.stv_text_group_complaint)
    SuperTextView stvTextGroupComplaint;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Intent mIntent; // 意图
    private GroupSettingAdapter mAdapter;
    private String mGroupid;
    /**
     * Stays null until the first member load succeeds. onViewClicked ignores every click until
     * then.
     */
    private List<GroupSettingData> mData; // 网络数据
    /**
     * Rebuilt on every load and handed to the adapter. It also goes whole, action cells included,
     * to CreateGroupActivity.
     */
    private List<GroupSettingInfoData> mSettingInfoData;
    /**
     * Holds the user ID of the first member the server returns. It is compared with the current
     * chat user for every owner-only action.
     */
    private String mOwnerUserID;
    /**
     * Stays empty until the background announcement fetch writes the SDK's result.
     */
    private String mGroupAnnouncement = "";


    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_group_setting;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Other screens post BusImEvent objects, and they reach onMoonEvent only while this
        // registration holds.
        EventBusUtils.register(this);
        setToolBarColor(0);
    }


    /**
     * Events 53201, 53202, 53203 and 53207 reload the whole member list. Event 53200 refreshes only the
     * group name from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
        switch (event.eventType) {
            case 53201:
                initData();
                break;
            case 53202:
            case 53203:
                initData();
                break;
            case 53200:
                loadGroupName();
                break;
            case 53207:
                initData();
                break;
        }
    }


    @Override
    public void initAdapter() {
        super.initAdapter();
        // Each row holds five cells, so eleven cells take three rows of 5, 5 and 1.
        rlvContent.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new GroupSettingAdapter();
        rlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }


    @Override
    public void initEvent() {
        super.initEvent();
        stvTextGroupHint.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // The group ID and name come from the intent on every call, so a reload triggered by an
        // event reuses the same extras; loadGroupName keeps the name extra current after a rename.
        mGroupid = getIntent().getStringExtra("groupid");
        stvTextGroupName.setRightString(getIntent().getStringExtra("groupName"));
        loadGroup();
    }


    // 网络请求
    private void loadGroup() {
        // The token request carries the group ID and an empty UserGUID.
        PostRequest postRequest = MyUtils.getTokenData();
        Map<String, Object> map = MyUtils.getMapData();
        map.put("groupid", mGroupid);
        map.put("UserGUID", "");
        postRequest.setData(map);
        AppActionImpl.getInstance().getChatGroupmemberMessage(this, postRequest, new BaseHttpCallbackListener<List<GroupSettingData>>() {
            @Override
            public Void onSuccess(List<GroupSettingData> data) {
                mData = data;
                // The count in the title is the full member list size, not the number of member
                // cells shown.
                setToobarTitleText("详情（" + mData.size() + "人）");
                setMyGroupName();
                // The first member returned is treated as the owner, so the owner checks depend on
                // the server's order.
                mOwnerUserID = mData.get(0).getUserID();
                mSettingInfoData = new ArrayList<>();
                // With 10 members, i runs from 0 to 7 and adds 8 member cells. At i = 8 a type-4
                // cell is added and the loop stops. With 3 members, 3 member cells are added and
                // no type-4 cell.
                for (int i = 0; i < data.size(); i++) {
                    if (i >= 8) {
                        mSettingInfoData.add(new GroupSettingInfoData("", 4));
                        break;
                    }
                    GroupSettingData member = data.get(i);
                    mSettingInfoData.add(new GroupSettingInfoData(member.getUserID(), member.getUserGUID(), member.getBuddyUserPic(), member.getBuddyUserNickName()));
                }
                // A type-1 cell is always appended. A type-2 cell is added only when the current
                // user is the first member, so 10 members give 11 or 10 cells.
                mSettingInfoData.add(new GroupSettingInfoData("", 1));
                if (EMClient.getInstance().getCurrentUser().equals(data.get(0).getUserID())) {
                    mSettingInfoData.add(new GroupSettingInfoData("", 2));
                }
                // setNewData replaces the adapter's list, so cells left over from an earlier load
                // are dropped.
                mAdapter.setNewData(mSettingInfoData);
                // 查群公告
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            mGroupAnnouncement = EMClient.getInstance().groupManager().fetchGroupAnnouncement(mGroupid);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stvTextGroupMsg.setRightString(TextUtils.isEmpty(mGroupAnnouncement) ? "没有设置" : "已设置，点击查看");
                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                return null;
            }
        });
    }


    private void setMyGroupName() {
        // The loop does not stop at the first match, so the last matching member's nickname wins.
        // With no match, the label is left unchanged.
        for (GroupSettingData datum : mData) {
            if (datum.getUserID().equals(EMClient.getInstance().getCurrentUser())) {
                stvTextGroupMyName.setRightString(datum.getBuddyUserNickName());
            }
        }
    }


    @OnClick({R.id.stv_text_group_name, R.id.stv_text_group_msg, R.id.stv_text_group_my_name,
            R.id.stv_text_group_clear, R.id.stv_text_group_complaint, R.id.btn_submit})
    public void onViewClicked(View view) {
        // mData is null until the first member load succeeds. Until then every click is ignored,
        // so mOwnerUserID is never compared before it is set.
        if (mData == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.stv_text_group_name:
                // A non-owner's tap on the name row does nothing.
                if (EMClient.getInstance().getCurrentUser().equals(mOwnerUserID)) {
                    mIntent = new Intent(this, GroupNameActivity.class);
                    mIntent.putExtra("groupid", mGroupid);
                    ActivityUtils.startActivity(this, mIntent);
                }
                break;
            case R.id.stv_text_group_msg:
                mIntent = new Intent(this, GroupAnnouncementActivity.class);
                mIntent.putExtra("groupid", mGroupid);
                mIntent.putExtra("groupOwner", EMClient.getInstance().getCurrentUser().equals(mOwnerUserID));
                // Sends the announcement as last fetched. Before the background fetch finishes,
                // this is the initial empty string.
                mIntent.putExtra("groupAnnouncement", mGroupAnnouncement + "");
                ActivityUtils.startActivity(this, mIntent);
                break;
            case R.id.stv_text_group_my_name:
                mIntent = new Intent(this, GroupSetNameActivity.class);
                mIntent.putExtra("name", stvTextGroupMyName.getRightString());
                mIntent.putExtra("groupid", mGroupid);
                ActivityUtils.startActivity(this, mIntent);
                break;
            case R.id.stv_text_group_clear:
                new XPopup.Builder(this).asConfirm("提示", "确认清空", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Passing true to deleteConversation also deletes the conversation's local
                        // messages, not just the conversation entry.
                        EMClient.getInstance().chatManager().deleteConversation(mGroupid, true);
                        finish();
                    }
                }).show();

                break;
            case R.id.stv_text_group_complaint:
                ActivityUtils.startActivity(this, ComplaintActivity.class);
                break;
            case R.id.btn_submit:
                new XPopup.Builder(this).asConfirm("提示", "删除并退出群组", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The owner's confirm dissolves the group on the server. Any other user's
                        // confirm removes only that user.
                        if (EMClient.getInstance().getCurrentUser().equals(mOwnerUserID)) {
                            // 解散群
                            PostRequest postRequest = MyUtils.getTokenData();
                            Map<String, Object> map = new HashMap<>();
                            map.put("groupid", mGroupid);
                            postRequest.setData(map);
                            AppActionImpl.getInstance().chatGroupDelete(GroupSettingActivity.this, postRequest, new BaseHttpCallbackListener<Void>() {
                                @Override
                                public Void onSuccess(Void data) {
                                    ToastUtils.showShort("解散群成功！");
                                    EMClient.getInstance().chatManager().deleteConversation(mGroupid, true);
                                    // Event 53204 is posted before finish(), so subscribers on
                                    // other screens receive it.
                                    EventBusUtils.post(new BusImEvent(53204));
                                    finish();
                                    return null;
                                }
                            });
                        } else {
                            //  清空聊天记录
                            //  推出群组
                            PostRequest postRequest = MyUtils.getTokenData();
                            Map<String, Object> map = new HashMap<>();
                            // The current chat user ID is sent as the member to delete, which
                            // removes this user from the group.
                            map.put("DelUserGUID", EMClient.getInstance().getCurrentUser());
                            map.put("groupid", mGroupid);
                            postRequest.setData(map);
                            AppActionImpl.getInstance().chatGroupMemberDeleteBatch(GroupSettingActivity.this, postRequest, new BaseHttpCallbackListener<Void>() {
                                @Override
                                public Void onSuccess(Void data) {
                                    EMClient.getInstance().chatManager().deleteConversation(mGroupid, true);
                                    EventBusUtils.post(new BusImEvent(53206));
                                    finish();
                                    return null;
                                }
                            });
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current list, which can differ from mSettingInfoData
        // after local removals.
        GroupSettingInfoData data = mAdapter.getData().get(position);
        // A member delete is sent only when the current user is the owner and the cell's show flag
        // is set. Only the type-2 cell sets that flag.
        if (data.getType() == 0) {
            if (EMClient.getInstance().getCurrentUser().equals(mOwnerUserID)) { // 是否为群主
                if (data.isShow()) { // 删除
                    PostRequest postRequest = MyUtils.getTokenData();
                    Map<String, Object> map = new HashMap<>();
                    map.put("DelUserGUID", data.getId());
                    map.put("groupid", mGroupid);
                    postRequest.setData(map);
                    AppActionImpl.getInstance().chatGroupMemberDeleteBatch(GroupSettingActivity.this, postRequest, new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void result) {
                            // This activity handles 53203 itself in onMoonEvent, which starts a
                            // full reload from the server.
                            EventBusUtils.post(new BusImEvent(53203));
                            // The tapped cell is looked up again, since earlier removals or a
                            // reload may have moved or replaced it since the click.
                            int index = mAdapter.getData().indexOf(data);
                            if (index >= 0) {
                                mAdapter.remove(index);
                            }
                            return null;
                        }
                    });
                }
            }
        } else if (data.getType() == 1) { // 加人
            mIntent = new Intent(this, CreateGroupActivity.class);
            mIntent.putExtra("group_type", CreateGroupActivity.GROUP_TYPE_ADD); // 群组点开的
            mIntent.putExtra("group_id", mGroupid); // 群id
            mIntent.putExtra("groupOwner", EMClient.getInstance().getCurrentUser().equals(mOwnerUserID));
            Bundle bundle = new Bundle();
            // ArrayList implements Serializable, so the cast succeeds for the list that loadGroup
            // builds.
            bundle.putSerializable("groupUser", (Serializable) mSettingInfoData);
            mIntent.putExtras(bundle);
            ActivityUtils.startActivity(this, mIntent);
        } else if (data.getType() == 2) {
            if (EMClient.getInstance().getCurrentUser().equals(mOwnerUserID)) { // 是否为群主
                List<GroupSettingInfoData> infoDataList = mAdapter.getData();
                // The loop starts at index 1, so the first cell, built from the member treated as
                // owner, keeps its flag. Each tap on the type-2 cell flips the other member cells'
                // flags, which switches delete mode on and off.
                for (int i = 1; i < infoDataList.size(); i++) {
                    GroupSettingInfoData infoData = infoDataList.get(i);
                    if (infoData.getType() == 0){
                        infoData.setShow(!infoData.isShow());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }else if (data.getType() == 4){
            mIntent = new Intent(this,GroupUserAllActivity.class);
            mIntent.putExtra("groupid",mGroupid);
            // This screen receives the owner's user ID string, while the other screens receive a
            // boolean owner flag.
            mIntent.putExtra("groupOwner",mOwnerUserID);
            ActivityUtils.startActivity(this,mIntent);
        }
    }


    private void loadGroupName() {
        // getGroupFromServer blocks, so it runs off the main thread. On failure only the trace is
        // printed, and the shown name stays as it was.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(mGroupid);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stvTextGroupName.setRightString(group.getGroupName());
                            // Writing the name back into the intent makes later initData reloads,
                            // which read this extra, show the new name.
                            getIntent().putExtra("groupName", group.getGroupName());
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
