/*
 * Renames a chat group. initData fetches the group from the Hyphenate server on a worker thread,
 * then fills the field with the current name and puts the cursor at the end. The toolbar subtitle
 * set in initView triggers changeGroupName on another worker thread. On success it posts event
 * 53200 and closes. mGroup is written on the worker thread and read only inside the runOnUiThread
 * block that follows.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;

/**
 * 功能:修改群名称
 */
public class GroupNameActivity extends BaseActivity {

    @BindView(R.id.et_text)
    EditText etText;

    /**
     * Stays null if the server fetch fails.
     */
    private EMGroup mGroup;
    private String mGroupid;

    @Override
    public void initData() {
        super.initData();
        // The same id is used by the fetch and by the rename.
        mGroupid = getIntent().getStringExtra("groupid");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // A failed fetch is only printed, and control still reaches the UI update
                    // below.
                    mGroup = EMClient.getInstance().groupManager().getGroupFromServer(mGroupid);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // the server request may have failed
                        if (mGroup == null) {
                            return;
                        }
                        etText.setText(mGroup.getGroupName());
                        // Puts the cursor after the existing name so typing appends to it.
                        etText.setSelection(mGroup.getGroupName().length());
                    }
                });
            }
        }.start();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        getSubTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a group id the tap does nothing.
                if (TextUtils.isEmpty(mGroupid)) {
                    return;
                }
                // Whitespace-only names are rejected, and the trimmed name is what gets saved.
                if (TextUtils.isEmpty(etText.getText().toString().trim())) {
                    ToastUtils.showShort("请输入群名称");
                    return;
                }
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // changeGroupName blocks on the server and throws on failure, which is
                            // why it runs on this worker thread.
                            EMClient.getInstance().groupManager().changeGroupName(mGroupid, etText.getText().toString().trim());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Event and finish run on the UI thread, and only when the
                                    // rename did not throw.
                                    EventBusUtils.post(new BusImEvent(53200));
                                    finish();
                                }
                            });
                        } catch (HyphenateException e) {
                            // A failed rename leaves the screen open and shows the error.
                            e.printStackTrace();
                            ToastUtils.showShort(e.getDescription());
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_group_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The subtitle text set here is the button that initEvent wires up.
        setToolBarColor(0);
        setToobarTitleText("群名称");
        setSubTitleText("完成");
    }
}
