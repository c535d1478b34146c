/*
 * Hosts the app's bottom-tab home screen and listens for chat-client events while it exists.
 * onActivityCreated creates five child fragments in mFragments, or recovers them after a restore.
 * Tab clicks switch among them through showHide, while tabSelected keeps exactly one tab
 * highlighted. initView registers three chat listeners that pass users to UserCacheManager and
 * post BusImEvent codes through EventBusUtils, and onDestroy removes them. initData also runs a
 * once-per-day status check that stores its result with SPUtils and can close every activity.
 */
package rw.android.com.cyb.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.exceptions.HyphenateException;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rw.android.com.cyb.MyApplication;
import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.cache.UserCacheManager;
import rw.android.com.cyb.model.DaoSession;
import rw.android.com.cyb.ui.activity.farm.FarmHomeActivity;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;

public class MainFragment extends BaseFragment {
    /**
     * Slot indexes into mFragments. The slot names do not match the fragment classes placed in
     * them; see onActivityCreated.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIFTH = 4;

    /**
     * Must be filled in onActivityCreated before any tab click, since showHide passes the slot
     * straight to showHideFragment.
     */
    public SupportFragment[] mFragments = new SupportFragment[5];

    @BindView(R.id.content)
    FrameLayout mContent;
    @BindView(R.id.ll_first)
    LinearLayout mLlFirst;
    @BindView(R.id.ll_second)
    LinearLayout mLlSecond;
    @BindView(R.id.ll_third)
    LinearLayout mLlThird;
    @BindView(R.id.ll_fourth)
    LinearLayout mLlFourth;
    @BindView(R.id.ll_fifth)
    LinearLayout mLlFifth;
    private DaoSession mDaoSession;
    /**
     * Registered in initView and removed in onDestroy. Only the two receive callbacks do anything.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // notify new message
            for (EMMessage message : messages) {
                // Each message's conversation id goes to UserCacheManager.getEaseUser. The return
                // value is ignored, so only that call's side effects matter here.
                UserCacheManager.getEaseUser(message.conversationId());
            }

            // Posted once per batch, after the loop, however many messages arrived.
            EventBusUtils.post(new BusImEvent(51200));
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // The cast assumes every message delivered to this callback carries a command
                // body.
                EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) message.getBody();
                String action = cmdMessageBody.action();//action可以自己定义，在具体的业务中灵活使用
                // Other actions are ignored. For RedEnvelopeOpen, a command carrying GUID g finds
                // the first stored message with Type 100 and GUID g. That message gets Status 1
                // and is saved back, then 51201 is posted once and the search stops.
                if (action.equals("RedEnvelopeOpen")) {
                    String redEnvelopeRecordGUID = message.getStringAttribute("RedEnvelopeRecordGUID", "");
                    // getConversation gives null when the conversation is not held here (e.g. it
                    // was deleted); there is then no card to mark.
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
                    if (conversation == null) {
                        continue;
                    }
                    List<EMMessage> conversationMessages = conversation.getAllMessages();
                    for (EMMessage storedMessage : conversationMessages) {
                        if ((storedMessage.getIntAttribute("Type", 0) == 100) && storedMessage.getStringAttribute("RedEnvelopeRecordGUID", "").equals(redEnvelopeRecordGUID)) {
                            // The attribute change is followed by updateMessage so the
                            // conversation keeps the new status.
                            storedMessage.setAttribute("Status", 1);
                            conversation.updateMessage(storedMessage);
                            EventBusUtils.post(new BusImEvent(51201));
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }
        
        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }
        
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
        
        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };
    /**
     * Every callback passes the affected user to UserCacheManager.getEaseUser. Only an invitation
     * is passed on to other screens as an event.
     */
    EMContactListener mEMContactListener = new EMContactListener() {
        @Override
        public void onContactAdded(String username) {
            //增加了联系人时回调此方法
            UserCacheManager.getEaseUser(username);
            LogUtils.i(username);
        }

        @Override
        public void onContactDeleted(String username) {
            //被删除时回调此方法
            UserCacheManager.getEaseUser(username);
            LogUtils.i("被" + username + "删除");
        }


        @Override
        public void onContactInvited(final String username, String reason) {
            //收到好友邀请
            LogUtils.i("收到好友请求");
            UserCacheManager.getEaseUser(username);
            Map<String, String> data = new HashMap<>();
            data.put("id", username);
            data.put("msg", reason);
            // The event carries the inviter under "id" and the invitation text under "msg".
            EventBusUtils.post(new BusImEvent(52200, data));

        }


        @Override
        public void onFriendRequestAccepted(String username) {
            //好友请求被同意
            UserCacheManager.getEaseUser(username);

        }

        @Override
        public void onFriendRequestDeclined(String username) {
            //好友请求被拒绝
            UserCacheManager.getEaseUser(username);
        }
    };
    /**
     * Invitation, join-request, acceptance, admin-added and member-joined events re-read the
     * member list through upGroupUserInfo. Removal and destruction delete the conversation, and
     * the remaining callbacks do nothing.
     */
    EMGroupChangeListener mEMGroupChangeListener = new EMGroupChangeListener() {
        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            //收到加群邀请
            upGroupUserInfo(groupId);
        }

        @Override
        public void onRequestToJoinReceived(String groupId, String groupName, String applyer, String reason) {
            //收到加群申请
            upGroupUserInfo(groupId);
        }

        @Override
        public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
            //加群申请被同意
            upGroupUserInfo(groupId);
        }

        @Override
        public void onInvitationAccepted(String groupId, String inviter, String reason) {
            //加群邀请被同意
            upGroupUserInfo(groupId);
        }

        @Override
        public void onInvitationDeclined(String groupId, String inviter, String reason) {
            //加群邀请被拒绝
            upGroupUserInfo(groupId);
        }

        @Override
        public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
            upGroupUserInfo(groupId);
        }

        @Override
        public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
        }

        @Override
        public void onMuteListRemoved(String groupId, List<String> mutes) {
        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {
            upGroupUserInfo(groupId);
        }
        
        @Override
        public void onAdminRemoved(String groupId, String administrator) {
        }

        @Override
        public void onMemberJoined(String groupId, String member) {
            upGroupUserInfo(groupId);
        }
        
        @Override
        public void onMemberExited(String groupId, String member) {
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // Being removed from a group is handled exactly as if the group were destroyed.
            onGroupDestroyed(groupId, groupName);
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            // The group is gone for me: its conversation goes too, as when leaving it (53206).
            EMClient.getInstance().chatManager().deleteConversation(groupId, true);
            EventBusUtils.post(new BusImEvent(53206));
        }

        @Override
        public void onAnnouncementChanged(String groupId, String announcement) {
        }

        @Override
        public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
        }
        
        @Override
        public void onSharedFileDeleted(String groupId, String fileId) {
        }
        
        @Override
        public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
        }
    };

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static MainFragment newInstance() {

        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        mDaoSession = MyApplication.getInstance().getDaoSession();
        // Runs on every initData call, so the daily check happens each time this fragment
        // initialises.
        getVersion();
    }

    /**
     * Clears all five tabs before selecting one, so exactly one tab shows as selected after each
     * call.
     */
    private void tabSelected(LinearLayout tab) {
        mLlFirst.setSelected(false);
        mLlSecond.setSelected(false);
        mLlThird.setSelected(false);
        mLlFourth.setSelected(false);
        mLlFifth.setSelected(false);
        tab.setSelected(true);
    }

    @Override
    protected void initView() {
        // The first tab is highlighted to match loadMultipleRootFragment, which starts with slot
        // FIRST visible.
        tabSelected(mLlFirst);
        /**
         * 注册消息、联系人和群组变化的listener
         */
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // setContactListener replaces any earlier contact listener, unlike the add calls around
        // it. onDestroy removes all three.
        EMClient.getInstance().contactManager().setContactListener(mEMContactListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(mEMGroupChangeListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A FirstFragment already among the children means this screen was restored. The children
        // are then looked up instead of created again.
        SupportFragment firstFragment = findChildFragment(FirstFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = FirstFragment.newInstance();
            mFragments[SECOND] = FourthFragment.newInstance();
            mFragments[THIRD] = ThirdFragment.newInstance();
            mFragments[FOURTH] = SecondFragment.newInstance();
            mFragments[FIFTH] = FifthFragment.newInstance();

            // All five fragments are added under R.id.content at once, and only slot FIRST starts
            // visible. Later switches just show one fragment and hide the one shown before.
            loadMultipleRootFragment(R.id.content, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOURTH], mFragments[FIFTH]);

        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            // Each class is looked up into the same slot it was placed in above; for example,
            // FourthFragment goes back into SECOND.
            mFragments[SECOND] = findChildFragment(FourthFragment.class);
            mFragments[THIRD] = findChildFragment(ThirdFragment.class);
            mFragments[FOURTH] = findChildFragment(SecondFragment.class);
            mFragments[FIFTH] = findChildFragment(FifthFragment.class);
        }
    }

    private void upGroupUserInfo(final String groupId) {
        // getGroupFromServer blocks on a network call, so each event starts a fresh thread for it.
        // A failure is only printed, and no member is looked up.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Passing true fetches the member list along with the group, which the loop
                    // below needs.
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                    List<String> members = group.getMembers();
                    for (String member : members) {
                        UserCacheManager.getEaseUser(member);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth, R.id.ll_fifth})
    public void onViewClicked(View view) {
        // Tabs do not map to slots by position. ll_second shows slot FOURTH, which holds
        // SecondFragment, and ll_fourth shows slot SECOND, which holds FourthFragment. ll_third
        // opens FarmHomeActivity instead, so neither its tab nor the THIRD slot is ever selected
        // here.
        switch (view.getId()) {
            case R.id.ll_first:
                showHide(FIRST, mLlFirst);

                break;
            case R.id.ll_second:
                showHide(FOURTH, mLlSecond);
                break;
            case R.id.ll_third:
                ActivityUtils.startActivity(getActivity(), FarmHomeActivity.class);
                break;
            case R.id.ll_fourth:
                showHide(SECOND, mLlFourth);

                break;
            case R.id.ll_fifth:
                showHide(FIFTH, mLlFifth);

                break;
        }

    }

    /**
     * Shows the slot's fragment in place of the one shown before, then moves the highlight to the
     * tapped tab.
     */
    private void showHide(int pos, LinearLayout tab) {
        showHideFragment(mFragments[pos]);
        tabSelected(tab);
    }

    /**
     * The stored "version" decides the outcome. Values -1, 1 and 2 request the server when
     * "newTime" is not today, 3 closes every activity, and any other value does nothing. For
     * example, version 2 saved yesterday triggers a request, and a reply with status 1 is stored
     * and the app stays open. Version 2 checked today closes all activities without a request.
     */
    public void getVersion() {
        long newTime = SPUtils.getInstance().getLong("newTime");
        final long nowMills = TimeUtils.getNowMills();
        int version = SPUtils.getInstance().getInt("version");
        LogUtils.i(!TimeUtils.isToday(newTime));
        switch (version) {
            case -1://初始化版本
            case 1://版本号是1并且又是同一天不请求版本
            case 2:
                if (!TimeUtils.isToday(newTime)) {//今天是否请求过网络   没有就加载数据
                    // nowMills goes into the query and is later saved as newTime, so one timestamp
                    // marks both the request and the day it was made.
                    MyApplication.getInstance().getMyOkHttp().get().url("http://q.tinkerpatch.com/c/APP_KEY_PLACEHOLDER?d=DEVICE_ID_PLACEHOLDER&v=" + nowMills).tag(this).enqueue(new JsonResponseHandler() {


                        @Override
                        public void onSuccess(int statusCode, JSONObject json) {
                            super.onSuccess(statusCode, json);
                            try {
                                LogUtils.i(nowMills);
                                // newTime is saved before the JSON is read. A reply without a
                                // readable status therefore still counts as today's check, and no
                                // second request follows today.
                                SPUtils.getInstance().put("newTime", nowMills);
                                JSONObject copy = new JSONObject(json.toString());
                                int status = copy.getInt("status");
                                SPUtils.getInstance().put("version", status);
                                // Status 2 closes every activity now. The saved value makes later
                                // checks on the same day do the same without a request.
                                if (status == 2) {
                                    ActivityUtils.finishAllActivities();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onSuccess(int statusCode, JSONArray response) {
                            super.onSuccess(statusCode, response);
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            LogUtils.i(statusCode + "--" + error_msg);
                        }
                    });
                } else if (version == 2) {
                    ActivityUtils.finishAllActivities();
                }
                break;
            case 3:
                // No request is made for version 3, so this code never replaces the stored value
                // and every later call closes all activities again.
                ActivityUtils.finishAllActivities();
                break;
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.a_fragment_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销 initView 中注册的 listener，重建后的 fragment 会重新注册
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().contactManager().removeContactListener(mEMContactListener);
        EMClient.getInstance().groupManager().removeGroupChangeListener(mEMGroupChangeListener);
    }


}
