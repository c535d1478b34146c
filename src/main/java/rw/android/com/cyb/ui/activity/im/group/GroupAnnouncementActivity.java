/*
 * Shows a group's announcement from intent extras and, when the caller marks the user as group
 * owner, lets them edit and publish it. Publishing calls the Hyphenate group manager on a worker
 * thread. On success it returns to the UI thread to send a group text message, post event 53201
 * and close. Non-owners only get the announcement text filled in.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;

/**
 * 功能:群公告详情
 */
public class GroupAnnouncementActivity extends BaseActivity {

    @BindView(R.id.et_text)
    EditText etText;

    /**
     * Group id from the "groupid" extra; used for both the update and the notice message.
     */
    private String mGroupid;
    private String mGroupAnnouncement;

    @Override
    public void initData() {
        super.initData();
        mGroupid = getIntent().getStringExtra("groupid");
        mGroupAnnouncement = getIntent().getStringExtra("groupAnnouncement");
        // A missing "groupOwner" extra counts as not owner, so the edit path is off by default.
        boolean isOwner = getIntent().getBooleanExtra("groupOwner", false);
        if (isOwner) {
            etText.setEnabled(true);
            setSubTitleText("完成");
            // A blank announcement shows a prompt hint instead of empty text.
            if (TextUtils.isEmpty(mGroupAnnouncement)) {
                etText.setHint("请输入...");
            } else {
                etText.setText(mGroupAnnouncement);
            }
            getSubTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whitespace-only input is rejected, and the trimmed text is what gets
                    // published.
                    if (TextUtils.isEmpty(etText.getText().toString().trim())) {
                        ToastUtils.showShort("请输入群公告");
                        return;
                    }
                    // The update is a blocking server call that throws HyphenateException, so it
                    // runs off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                EMClient.getInstance()
                                        .groupManager()
                                        .updateGroupAnnouncement(mGroupid, etText.getText().toString().trim());
                                // Sending the notice, posting the event and finishing happen only
                                // after the update call returns without an exception.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Group members get a text message announcing the change.
                                        EMMessage message = EMMessage.createTxtSendMessage("更新了群公告", mGroupid);
                                        message.setChatType(EMMessage.ChatType.GroupChat);
                                        EMClient.getInstance().chatManager().sendMessage(message);
                                        EventBusUtils.post(new BusImEvent(53201));
                                        finish();
                                    }
                                });
                            } catch (HyphenateException e) {
                                // On failure the screen stays open and the error is shown.
                                e.printStackTrace();
                                ToastUtils.showShort(e.getDescription());
                            }
                        }
                    }.start();
                }
            });
        } else {
            if (!TextUtils.isEmpty(mGroupAnnouncement))
                etText.setText(mGroupAnnouncement);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_group_announcement;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The toolbar setup here differs from the name screens only in the colour argument.
        setToolBarColor(1);
        setToobarTitleText("群公告");
    }
}
