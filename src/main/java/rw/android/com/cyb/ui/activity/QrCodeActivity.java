/*
 * Shows the current user's recommendation code, a two-line greeting with the nickname in bold, and
 * a QR code of the user's registration link. All of it is filled from a single user-info request
 * in initData.
 */
package rw.android.com.cyb.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.MyUtils;

public class QrCodeActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
    }

    @Override
    public void initData() {
        super.initData();
        AppActionImpl.getInstance().getUserInfomessage(this, new BaseHttpCallbackListener<UserInfoData>() {
            @Override
            public Void onSuccess(UserInfoData data) {
                mTvCode.setText(data.getRecommendationCode());
                // SpanUtils applies setBold to the segment appended just before it, so only the
                // nickname line is bold.
                SpanUtils.with(tvText)
                        .append("我是 ")
                        .appendLine(data.getNickName())
                        .setBold()
                        .appendLine("我为畅娱宝代言")
                        .create();
                // CodeUtils.createImage encodes the registration link into a square bitmap of 77
                // dp on each side, converted to pixels for the screen. The null argument means no
                // logo is drawn in the center.
                Bitmap bitmap = CodeUtils.createImage(data.getRegisterLink(), MyUtils.dip2px(QrCodeActivity.this, 77.0F), MyUtils.dip2px(QrCodeActivity.this, 77.0F), null);
                mIvQrCode.setImageBitmap(bitmap);
                return null;
            }
        });

    }
}
