/*
 * Lets a logged-in user change either the login password or the exchange password with an SMS
 * code. initView reads the "type" extra (0 or 1), which picks the toolbar title and, later, which
 * update request submit sends. initData loads the cached user info, and onViewClicked then handles
 * three views: a successful code request sets isGetCode and starts a countdown on the SMS button,
 * submit needs isGetCode and both inputs before posting, and the eye icon toggles masking.
 * onDestroy cancels the countdown.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.ACache;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.TimeCount;

public class ResetPswActivity extends BaseActivity {
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_get_sms)
    Button mBtnGetSms;
    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.iv_show_psw)
    ImageView mIvShowPsw;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Built in initView with a 60000 ms total and a 1000 ms step on mBtnGetSms; it is started only
     * from the SMS request's success callback.
     */
    private TimeCount mTimeCount;
    private ACache mACache;
    /**
     * Indexed by mType in initView, so the "type" extra must be 0 or 1 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] title = {"修改登录密码", "修改兑换密码"};
    //0：登录密码    1：兑换密码
    private int mType;

    /**
     * Null when MyUtils.getUserInfo finds no user; then the SMS and submit clicks do nothing and
     * the hint keeps its layout text, while the show-password toggle still works.
     */
    private UserInfoData mUserInfoData;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        mTimeCount = new TimeCount(60000, 1000, mBtnGetSms, "获取验证码");
        mType = getIntent().getIntExtra("type", 0);
        setToobarTitleText(title[mType]);
    }

    @Override
    public void initData() {
        super.initData();
        mUserInfoData=MyUtils.getUserInfo(this);
        if(mUserInfoData!=null){
            // The hint is built from the user code, the same value passed to getSmsValidcode as
            // the destination.
            mTvHint.setText("验证码将发送至"+mUserInfoData.getUserCode());
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_reset_psw;
    }

    @OnClick({R.id.btn_get_sms, R.id.btn_submit, R.id.iv_show_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_sms:
                if(mUserInfoData!=null){
                    // Only onSuccess is overridden here, so isGetCode and the countdown change
                    // only after the server accepts the request; the "1" argument is passed
                    // through as it stands.
                    AppActionImpl.getInstance().getSmsValidcode(this, mUserInfoData.getUserCode(), "1", new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void response) {
                            isGetCode = true;
                            mTimeCount.start();
                            return null;
                        }
                    });
                }
                break;
            case R.id.btn_submit:
                if(mUserInfoData!=null){
                    // isGetCode is never reset, so once one request succeeds, every later submit
                    // on this screen skips the code-request check.
                    if (isGetCode) {
                        if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                            ToastUtils.showShort("请输入验证码");
                            return;
                        }
                        if (TextUtils.isEmpty(mEtNewPsw.getText().toString().trim())) {
                            ToastUtils.showShort("请输入新密码");
                            return;
                        }

                        // The token envelope from MyUtils.getTokenData carries the field map via
                        // setData; both branches send "ValidCode" and differ only in the password
                        // key, "Password" for type 0 and "OrderPassword" for type 1.
                        PostRequest postRequest = MyUtils.getTokenData();
                        Map<String, Object> map = new HashMap<>();
                        if (mType == 0) {
                            map.put("Password", mEtNewPsw.getText().toString().trim());
                            map.put("ValidCode", mEtCode.getText().toString().trim());
                            postRequest.setData(map);
                            AppActionImpl.getInstance().upDateUserPassWord(this, postRequest, new BaseHttpCallbackListener<Void>() {
                                @Override
                                public Void onSuccess(Void response) {
                                    ToastUtils.showShort("操作成功！");
                                    // The screen closes only after the server confirms the change;
                                    // on any other outcome the user stays here with the inputs
                                    // intact.
                                    finish();
                                    return null;
                                }
                            });
                        } else if (mType == 1) {
                            map.put("OrderPassword", mEtNewPsw.getText().toString().trim());
                            map.put("ValidCode", mEtCode.getText().toString().trim());
                            postRequest.setData(map);
                            AppActionImpl.getInstance().upDateUserOrderPassword(this, postRequest, new BaseHttpCallbackListener<Void>() {
                                @Override
                                public Void onSuccess(Void response) {
                                    ToastUtils.showShort("操作成功！");
                                    finish();
                                    return null;
                                }
                            });
                        }
                    } else {
                        ToastUtils.showShort("请获取验证码");
                    }
                }
                break;
            case R.id.iv_show_psw:
                // isShowPsw false means the text is masked: the first tap sets
                // HideReturnsTransformationMethod to reveal it and swaps in the close icon, and
                // the next tap restores PasswordTransformationMethod.
                if (isShowPsw) {
                    isShowPsw = false;
                    mIvShowPsw.setImageResource(R.mipmap.psw_on_icon);
                    mEtNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPsw = true;
                    mIvShowPsw.setImageResource(R.mipmap.psw_close_icon);
                    mEtNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both flags start false and last only as long as this activity instance; they are read by
     * onViewClicked even though declared after it.
     */
    private boolean isGetCode = false;
    private boolean isShowPsw = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks on the button of a destroyed screen.
        mTimeCount.cancel();
    }
}
