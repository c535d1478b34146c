/*
 * Shows the members of one chat group as a grid of tiles and lets the group owner add or remove
 * members. initData reads the group id and owner from the launching intent and fetches the members
 * from the server. It turns each member into a type 0 tile, then appends a type 1 tile, and a type
 * 2 tile when the current chat user matches the first member's id. onItemClick branches on the
 * tapped tile's type: 0 deletes that member and drops the tile, 1 opens CreateGroupActivity in add
 * mode, and 2 flips the shown flag on member tiles. A bus event of type 53202 re-runs the whole
 * fetch.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;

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
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;

public class GroupUserAllActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    private GroupSettingAdapter mAdapter;
    private Intent mIntent;
    private String mGroupid;
    private String mGroupOwner;
    private List<GroupSettingData> mData;
    /**
     * Tiles handed to the adapter, member tiles first and action tiles last; the same list is also
     * passed to CreateGroupActivity, action tiles included.
     */
    private List<GroupSettingInfoData> mSettingInfoData;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_group_user_all;
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Five tiles per row, with the action tiles following the last member.
        rlvContent.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new GroupSettingAdapter();
        rlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mGroupid = getIntent().getStringExtra("groupid");
        mGroupOwner = getIntent().getStringExtra("groupOwner");
        PostRequest tokenData = MyUtils.getTokenData();
        Map<String, Object> mapData = MyUtils.getMapData();
        mapData.put("groupid", mGroupid);
        // The query is keyed by the group id read above; UserGUID goes out as an empty string.
        mapData.put("UserGUID", "");
        tokenData.setData(mapData);
        AppActionImpl.getInstance().getChatGroupmemberMessage(this, tokenData,
                new BaseHttpCallbackListener<List<GroupSettingData>>() {
                    @Override
                    public Void onSuccess(List<GroupSettingData> data) {
                        mData = data;
                        // The title counts only the members the server returned, because it is set
                        // before the action tiles are appended; for example, 7 members give 7 in
                        // the title but 8 or 9 tiles.
                        setToobarTitleText("群成员（" + data.size() + "人）");
                        mSettingInfoData = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            GroupSettingData settingData = data.get(i);
                            mSettingInfoData.add(new GroupSettingInfoData(settingData.getUserID(), settingData.getUserGUID(), settingData.getBuddyUserPic(), settingData.getBuddyUserNickName()));
                        }
                        // The type 1 tile has an empty id and sits right after the members;
                        // tapping it starts the add-member screen.
                        mSettingInfoData.add(new GroupSettingInfoData("", 1));
                        // The type 2 tile appears only when the current user's id equals the first
                        // returned member's UserID, so the server's ordering decides who gets it;
                        // the click handler still checks against mGroupOwner.
                        if (EMClient.getInstance().getCurrentUser().equals(data.get(0).getUserID())) {
                            mSettingInfoData.add(new GroupSettingInfoData("", 2));
                        }
                        // setNewData replaces the adapter's contents, so a reload discards earlier
                        // toggles and local removals.
                        mAdapter.setNewData(mSettingInfoData);
                        return null;
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(Color.TRANSPARENT);
        EventBusUtils.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
        // Only this event type triggers a refetch; other events on the bus are ignored here.
        if (event.eventType == 53202) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupSettingInfoData settingInfoData = mAdapter.getData().get(position);
        if (settingInfoData.getType() == 0) {
            // Deletion needs both conditions: the current user equals the owner from the intent,
            // and the tile's shown flag is on, which only the type 2 tile can switch.
            if (EMClient.getInstance().getCurrentUser().equals(mGroupOwner) && settingInfoData.isShow()) {
                final PostRequest tokenData = MyUtils.getTokenData();
                Map<String, Object> mapData = new HashMap<>();
                mapData.put("DelUserGUID", settingInfoData.getId());
                mapData.put("groupid", mGroupid);
                tokenData.setData(mapData);
                AppActionImpl.getInstance().chatGroupMemberDeleteBatch(this, tokenData,
                        new BaseHttpCallbackListener<Void>() {
                            @Override
                            public Void onSuccess(Void data) {
                                // Event 53203 is posted so other screens can react. The tapped
                                // tile is then removed locally without a reload, looked up again
                                // since earlier removals or a reload may have moved or replaced it.
                                EventBusUtils.post(new BusImEvent(53203));
                                int index = mAdapter.getData().indexOf(settingInfoData);
                                if (index >= 0) {
                                    mAdapter.remove(index);
                                }
                                return null;
                            }
                        });
            }
        } else if (settingInfoData.getType() == 1) {
            mIntent = new Intent(this, CreateGroupActivity.class);
            mIntent.putExtra("group_type", CreateGroupActivity.GROUP_TYPE_ADD);
            mIntent.putExtra("group_id", mGroupid);
            mIntent.putExtra("groupOwner", EMClient.getInstance().getCurrentUser().equals(mGroupOwner));
            Bundle bundle = new Bundle();
            // This is the ArrayList built in initData. It is never null here, because a type 1
            // tile only exists after that list was built.
            bundle.putSerializable("groupUser", (Serializable) mSettingInfoData);
            mIntent.putExtras(bundle);
            ActivityUtils.startActivity(GroupUserAllActivity.this, mIntent);
        } else if (settingInfoData.getType() == 2) {
            if (EMClient.getInstance().getCurrentUser().equals(mGroupOwner)) {
                List<GroupSettingInfoData> data = mAdapter.getData();
                // Index 0 is skipped, so the first tile is never flipped; only type 0 tiles
                // change, and the action tiles keep their state.
                for (int i = 1; i < data.size(); i++) {
                    GroupSettingInfoData infoData = data.get(i);
                    if (infoData.getType() == 0) {
                        infoData.setShow(!infoData.isShow());
                    }
                }
                // Refreshes the whole grid because any number of tiles may have changed.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
