/*
 * Splash advertisement screen: it loads the image whose URL is stored under the "img" preference
 * key and runs a five-second countdown shown on the button. The timer's ticks, its finish and a
 * button click all funnel into checkLogin. That method opens the login screen when no "token"
 * preference is stored and the main screen otherwise, then finishes this activity.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.utils.GlideUtils;

/**
 * 广告
 */

public class AdvertisingActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private AdTimeCount mTimeCount;
    /**
     * Set by the first checkLogin call so that the tick, onFinish and the click path start at most
     * one next screen between them.
     */
    private Boolean mIsStart=false;

    @Override
    public void initView(Bundle savedInstanceState) {
        GlideUtils.loadImage(this, SPUtils.getInstance().getString("img"),ivContent);
        // Five seconds in one-second steps, so the button shows a falling seconds count.
        mTimeCount = new AdTimeCount(5000, 1000);
        mTimeCount.start();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_advertising;
    }

    public class AdTimeCount extends CountDownTimer {
        public AdTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnSubmit != null) {
                btnSubmit.setText((millisUntilFinished/1000) + "秒");
            }
            // Integer division truncates, so navigation fires on the tick where under two seconds
            // remain, e.g. 1400 ms gives 1; onFinish then finds mIsStart set and does nothing.
            if( (millisUntilFinished/1000)==1){
                checkLogin();
            }
        }

        @Override
        public void onFinish() {
            checkLogin();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        checkLogin();
    }

    private void checkLogin(){
        if(!mIsStart ) {
            mIsStart = true;
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                ActivityUtils.startActivity(this,LoginActivity.class);
            } else {
                ActivityUtils.startActivity(this,MainActivity.class);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开广告页时停止倒计时，不再跳转
        mTimeCount.cancel();
    }
}
