/*
 * Edits the user's own nickname inside a group. initData pre-fills the field from the "name"
 * extra. The toolbar subtitle, bound by Butter Knife to onViewClicked, posts the group id and new
 * nickname through the app's HTTP API. On success it posts event 53207 and closes.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 功能:群自己昵称
 */
public class GroupSetNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;

    private String mGroupid;
    private String mName;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("群昵称");
        setSubTitleText("保存");
    }

    @Override
    public void initData() {
        super.initData();
        mName = getIntent().getStringExtra("name");
        mGroupid = getIntent().getStringExtra("groupid");
        mEtName.setText(mName);
        // The "name" extra must be present, since its length places the cursor at the end.
        mEtName.setSelection(mName.length());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_group_set_name;
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked() {
        // Only an empty field is rejected. The text is not trimmed, so a name of spaces is sent as
        // typed.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            return;
        }
        PostRequest request = MyUtils.getTokenData();
        Map<String, Object> params = MyUtils.getMapData();
        params.put("groupid", mGroupid);
        // The nickname goes under "BuddyUserNickName" together with the group id.
        params.put("BuddyUserNickName", mEtName.getText().toString());
        request.setData(params);
        AppActionImpl.getInstance().updateChatGroupmemberMessage(this, request, new BaseHttpCallbackListener<Void>() {
            @Override
            public Void onSuccess(Void value) {
                EventBusUtils.post(new BusImEvent(53207));
                finish();
                return null;
            }
        });
    }
}
