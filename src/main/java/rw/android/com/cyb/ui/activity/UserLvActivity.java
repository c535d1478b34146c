/*
 * Fetches the user profile when the screen starts and shows three level badges from it. A flag
 * equal to 0 selects that badge's "not" icon, and any other value selects the earned icon. Nothing
 * is cached or sent back.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;

public class UserLvActivity extends BaseActivity {


    @BindView(R.id.iv_qz)
    ImageView mIvQz;
    @BindView(R.id.iv_hhr)
    ImageView mIvHhr;
    @BindView(R.id.iv_xjnf)
    ImageView mIvXjnf;

    @Override
    public void initData() {
        super.initData();
        AppActionImpl.getInstance().getUserInfomessage(this, new BaseHttpCallbackListener<UserInfoData>() {
            @Override
            public Void onSuccess(UserInfoData data) {
                // For example, getIsGroupLeader returning 0 shows lv_not_qz_icon, while 1 or any
                // other non-zero value shows lv_qz_icon.
                mIvQz.setImageResource(data.getIsGroupLeader() == 0 ? R.mipmap.lv_not_qz_icon : R.mipmap.lv_qz_icon);
                mIvHhr.setImageResource(data.getIsCityPartner() == 0 ? R.mipmap.lv_not_hhr_icon : R.mipmap.lv_hhr_icon);
                mIvXjnf.setImageResource(data.getFarmerStar() == 0 ? R.mipmap.lv_not_xjnf_icon : R.mipmap.lv_xjnf_icon);
                return null;
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("等级信息");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_user_lv;
    }
}
