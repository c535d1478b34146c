/*
 * Shows the profile of a user found by search and lets the viewer send a friend request. initData
 * reads the search result passed in the intent under "data", fills the portrait, name and
 * user-code fields, and enables the button only when the user is not yet a friend. Tapping the
 * button posts the request and closes the screen on success.
 */
package rw.android.com.cyb.ui.activity.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.SearchAddUserInfoData;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.ACache;
import rw.android.com.cyb.utils.GlideUtils;

public class SearchUserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private SearchAddUserInfoData mData;

    @Override
    public void initData() {
        super.initData();
        // The extra must be present, because every field below and the click handler dereference
        // mData without a check.
        mData = (SearchAddUserInfoData) getIntent().getSerializableExtra("data");
        GlideUtils.loadImage(this, mData.getUserPic(), ivPortrait);
        tvName.setText(mData.getNickName());
        // The tvPhone view shows the user code.
        tvPhone.setText(mData.getUserCode());

        //判断是否是朋友状态
        if (mData.getIsFriend() == 0) {
            //可以加好友
            btnSubmit.setEnabled(true);
            // The label reads "Add as friend". Any isFriend value other than 0 takes the other
            // branch, which disables the button, so no request can be sent to an existing friend.
            btnSubmit.setText("加为好友");
        } else {
            //已经是好友了
            btnSubmit.setEnabled(false);
            btnSubmit.setText("已经是好友");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(1);
        setToobarTitleText("个人资料");
        mACache = ACache.get(this);
        // Parses the JSON cached under the "info" key, the same key the red-packet screen writes
        // after it fetches user info.
        mUserInfoData = new Gson().fromJson(mACache.getAsString("info"), UserInfoData.class);
    }

    private ACache mACache;
    private UserInfoData mUserInfoData;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_search_user_info;
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // With an empty user ID the tap does nothing and shows no message.
        if (!TextUtils.isEmpty(mData.getUserID())) {
            AppActionImpl.getInstance().getAddFriend(this, mData.getUserID(), new BaseHttpCallbackListener<SearchAddUserInfoData>() {
                @Override
                public Void onSuccess(SearchAddUserInfoData getData) {
                    ToastUtils.showShort("发送成功！");
                    // finish runs only in the success callback, so the screen stays open if the
                    // request fails.
                    finish();
                    return null;
                }
            });
        }
    }
}
