/*
 * Hosts one conversation, chosen by the "userId" extra. initView embeds a ChatFragment that
 * receives the same extras, plus the chat type directly. initData then sets up the toolbar. For a
 * group it shows the title and an announcement banner and links to group settings; otherwise it
 * shows the cached contact's nickname and links to the profile. Server calls run on plain threads,
 * and banner updates go back through runOnUiThread. The activity is on the EventBus from initView
 * until onDestroy, and bus events refresh the fragment, reload the announcement or close the
 * screen.
 */
package rw.android.com.cyb.ui.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.cache.UserCacheManager;
import rw.android.com.cyb.ui.activity.MainActivity;
import rw.android.com.cyb.ui.activity.im.group.GroupSettingActivity;
import rw.android.com.cyb.ui.fragment.im.ChatFragment;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;

/**
 * 聊天页面
 * 需要传参数：
 * "userId"：聊天人或群id
 * "chatType"：聊天类型，2 为群聊
 */
public class ChatActivity extends BaseActivity {

    private ChatFragment mChatFragment;
    private String toChatUsername;
    /**
     * Stays 0 when the "chatType" extra is missing, which takes the one-to-one branch in initData.
     */
    private int mExtraChatType;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ll_group_hint)
    LinearLayout mLlGroupHint;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; both must stay in these lifecycle methods, or
        // events reach a destroyed activity.
        EventBusUtils.register(this);
        mExtraChatType = getIntent().getIntExtra("chatType", 0);
        setToolBarColor(0);
        mImmersionBar.keyboardEnable(true).init();
        // getExtras() is dereferenced directly, so this screen must always be started with extras.
        toChatUsername = getIntent().getExtras().getString("userId");
        mChatFragment = new ChatFragment();
        // The chat type is set on the fragment's field before the transaction, in addition to
        // being in its arguments.
        mChatFragment.mExtraChatType = mExtraChatType;
//                 pass parameters to chat fragment
        mChatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, mChatFragment).commit();
    }

    @Override
    public void initData() {
        super.initData();
        if (mExtraChatType == EaseConstant.CHATTYPE_GROUP) {
            // getGroupFromServer is a blocking network call that throws HyphenateException, so it
            // runs off the main thread. The returned group is used only to fill the user cache,
            // and failures are only logged.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername, true);
                        List<String> members = group.getMembers();
                        // load every member into the user cache
                        for (String userid : members) {
                            UserCacheManager.getEaseUser(userid);
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            // Starts the announcement fetch on its own thread; the banner fills in later.
            checkGroupNotf(toChatUsername);
            // getGroup reads the client's local group copy and does not wait for the server fetch
            // started above, which runs concurrently.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            setToobarTitleText(group.getGroupName());
            setToobarRightImg(R.mipmap.im_left_more_icon);
            getToolbarRightBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivity.this, GroupSettingActivity.class);
                    intent.putExtra("groupid", toChatUsername);
                    // The group name is taken from the local copy when the button is tapped, not
                    // refreshed from the server.
                    intent.putExtra("groupName", group.getGroupName());
                    ActivityUtils.startActivity(ChatActivity.this, intent);
                }
            });
        } else {
            // With no cache entry for this id, the title falls back to an empty string.
            EaseUser easeUser = UserCacheManager.getEaseUser(toChatUsername);
            setToobarTitleText(easeUser != null ? easeUser.getNickname() : "");
            setToobarRightImg(R.mipmap.im_left_more_icon);
            getToolbarRightBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivity.this, FriendUserInfoActivity.class);
                    // The key "FriendGUID" is the one FriendUserInfoActivity reads in its
                    // initView.
                    intent.putExtra("FriendGUID", toChatUsername);
                    ActivityUtils.startActivity(ChatActivity.this, intent);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        setToobarTitleText(username);
        // For the same conversation, the intent is passed on and this instance is kept. For a
        // different id, this instance finishes and a new one starts with the new extras, because
        // the fragment and toolbar are tied to the first id.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the screen is left to the fragment. If
        // EasyUtils reports this as the only activity, MainActivity is started so the user lands
        // in the app.
        mChatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * fetchGroupAnnouncement is a network call, so it runs on a new thread. Each call starts
     * another thread, and the banner views are changed only inside runOnUiThread.
     */
    private void checkGroupNotf(String groupid) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String notf = EMClient.getInstance().groupManager().fetchGroupAnnouncement(groupid);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty announcement hides the banner. Any other text shows
                            // it, and setSelected(true) lets a marquee-style TextView scroll.
                            if (TextUtils.isEmpty(notf)) {
                                mLlGroupHint.setVisibility(View.GONE);
                            } else {
                                mLlGroupHint.setVisibility(View.VISIBLE);
                                mTvText.setText(notf);
                                mTvText.setSelected(true);
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns the conversation id taken from the "userId" extra, or null before initView has run.
     */
    public String getToChatUsername() {
        return toChatUsername;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can touch the fragment and views directly.
     * Unlisted event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
        switch (event.eventType) {
            case 51201:
                mChatFragment.setRefresh();
                break;
            case 53204:
            // 53205 is posted by FriendUserInfoActivity after a friend is deleted, which closes
            // this chat.
            case 53205:
            case 53206:
                finish();
                break;
            case 53201:
                // Re-fetches the announcement so the banner reflects the latest text.
                checkGroupNotf(toChatUsername);
                break;
        }
    }
}
