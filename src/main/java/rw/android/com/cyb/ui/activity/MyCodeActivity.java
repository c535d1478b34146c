/*
 * Shows the user's portrait, nickname and ID from one profile fetch and draws a QR code from the
 * same recommendation code.
 */
package rw.android.com.cyb.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 我的二维码：the user's own card. The QR holds the user's ID (the recommendation code the "me" tab
 * shows as "ID:"), which AddFriendActivity's scan sends to the friend search as it is.
 */
public class MyCodeActivity extends BaseActivity {
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_my_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("我的二维码");
    }

    @Override
    public void initData() {
        super.initData();
        // All four views are filled only in this success callback, so they stay empty until the
        // profile arrives.
        AppActionImpl.getInstance().getUserInfomessage(this, new BaseHttpCallbackListener<UserInfoData>() {
            @Override
            public Void onSuccess(UserInfoData data) {
                GlideUtils.loadImage(MyCodeActivity.this, data.getUserPic(), mIvPortrait);
                mTvName.setText(data.getNickName());
                // The label and the QR use the same recommendation code, so the shown ID and the
                // scanned one agree.
                mTvId.setText("ID:" + data.getRecommendationCode());
                // A 200 dp square QR with no logo.
                Bitmap bitmap = CodeUtils.createImage(data.getRecommendationCode(), MyUtils.dip2px(MyCodeActivity.this, 200.0F), MyUtils.dip2px(MyCodeActivity.this, 200.0F), null);
                mIvQrCode.setImageBitmap(bitmap);
                return null;
            }
        });
    }
}
