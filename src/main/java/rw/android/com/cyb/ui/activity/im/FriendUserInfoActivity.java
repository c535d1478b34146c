/*
 * Shows a user's profile by the "FriendGUID" extra, with links to the level page, the user's
 * circle and the complaint screen, and an option to remove the friend. initView checks whether the
 * profile is the current user's own, and only for someone else shows the delete button. initData
 * fetches the profile into mData and fills the header and rows; the circle link waits for that
 * data. Removing a friend asks for confirmation, calls the server, then posts bus event 53205,
 * deletes the local conversation and closes.
 */
package rw.android.com.cyb.ui.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.cache.UserCacheManager;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FriendUserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.UserLvActivity;
import rw.android.com.cyb.ui.activity.circle.CircleHomeActivity;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;

public class FriendUserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.stv_text_1)
    SuperTextView mStvText1;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.stv_text_2)
    SuperTextView mStvText2;
    @BindView(R.id.stv_text_3)
    SuperTextView mStvText3;
    @BindView(R.id.stv_text_4)
    SuperTextView mStvText4;
    @BindView(R.id.stv_text_5)
    SuperTextView mStvText5;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * The same id that ChatActivity uses as its conversation id and passes in as the extra.
     */
    private String mFriendGUID;
    /**
     * Null until the profile request succeeds.
     */
    private FriendUserInfoData mData;
    /**
     * True when the shown id equals the cached own user id.
     */
    private boolean mIsAdmin;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_frienduserinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("好友资料");
        mFriendGUID = getIntent().getStringExtra("FriendGUID");
        // The extra must be present and the cached own info must exist, since both are
        // dereferenced here.
        mIsAdmin = mFriendGUID.equals(UserCacheManager.getMyInfo().getUserId());
        if (!mIsAdmin) {
            // Only made visible here; for the user's own profile the button keeps its layout
            // visibility.
            mBtnSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        PostRequest tokenData = MyUtils.getTokenData();
        Map<String, Object> mapData = MyUtils.getMapData();
        mapData.put("FriendGUID", mFriendGUID);
        tokenData.setData(mapData);
        AppActionImpl.getInstance()
                .getSearchMessage(FriendUserInfoActivity.this, tokenData, new BaseHttpCallbackListener<FriendUserInfoData>() {
                    @Override
                    public Void onSuccess(FriendUserInfoData model) {
                        // Set only on success, so until then taps on the circle row are ignored.
                        mData = model;
                        GlideUtils.loadImage(FriendUserInfoActivity.this, mData.getUserPic(), mIvPortrait);
                        mTvName.setText(mData.getNickName());
                        mStvText1.setCenterString(mData.getLevelName());
                        mTvPhone.setText(mData.getUserCode());
                        // A sex value of 1 shows the first label; any other value, including 0,
                        // shows the second.
                        mStvText2.setRightString(mData.getSex()==1?"男":"女");
                        mStvText3.setRightString(mData.getLevelName());
                        return null;
                    }
                });
    }

    @OnClick({R.id.stv_text_3, R.id.stv_text_4, R.id.stv_text_5, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_text_3:
                ActivityUtils.startActivity(FriendUserInfoActivity.this,UserLvActivity.class);
                break;
            case R.id.stv_text_4: //圈子
                // Calls the private two-argument startActivity below, not Activity.startActivity.
                // It passes type 1 for the user's own profile and 2 for anyone else.
                startActivity(mIsAdmin ? 1 : 2, mFriendGUID);
                break;
            case R.id.stv_text_5:
                ActivityUtils.startActivity(FriendUserInfoActivity.this,ComplaintActivity.class);
                break;
            case R.id.btn_submit: //解除好友
                // The request is sent only from onConfirm; dismissing the popup does nothing.
                new XPopup.Builder(FriendUserInfoActivity.this)
                        .asConfirm("提示", "确认删除？", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PostRequest tokenData = MyUtils.getTokenData();
                                Map<String, Object> mapData = MyUtils.getMapData();
                                mapData.put("BuddyUserGUID", mFriendGUID);
                                tokenData.setData(mapData);
                                AppActionImpl.getInstance().getDeleteFriend(FriendUserInfoActivity.this, tokenData, new BaseHttpCallbackListener<Void>() {
                                    @Override
                                    public Void onSuccess(Void model) {
                                        // Posting 53205 first makes an open ChatActivity finish.
                                        // Then the local conversation and its messages are
                                        // removed, and this screen closes.
                                        EventBusUtils.post(new BusImEvent(53205));
                                        //删除和某个user会话，如果需要保留聊天记录，传false
                                        EMClient.getInstance().chatManager().deleteConversation(mFriendGUID, true);
                                        finish();
                                        return null;
                                    }
                                });
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * The friend argument (the IM id) is not used: the circle needs the user GUID from mData, so a
     * tap before the profile has loaded is ignored.
     */
    private void startActivity(int type, String friend) {
        if (mData == null) {
            return;
        }
        Intent intent = new Intent(this, CircleHomeActivity.class);
        // The type chosen in onViewClicked is passed through under CircleHomeActivity.CIRCLETYPE.
        intent.putExtra(CircleHomeActivity.CIRCLETYPE, type);
        intent.putExtra("SearchUserGUID", mData.getUserGUID());
        ActivityUtils.startActivity(this, intent);
    }
}
