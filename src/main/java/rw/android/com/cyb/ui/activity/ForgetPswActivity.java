/*
 * Resets a forgotten password in two steps. The SMS button asks the server for a code for the
 * typed phone and, on success, starts a 60-second countdown on that button. Submit checks that
 * phone, code and new password are non-empty, sends them to resetPassword, and closes the screen
 * once the server confirms. The countdown object is created in initView and cancelled in
 * onDestroy.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.widget.TimeCount;

public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.btn_get_sms)
    Button btnGetSms;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private TimeCount mTimeCount;


    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(1);
        // Counts for 60000 ms in 1000 ms ticks, which is 60 ticks, and is tied to btnGetSms.
        mTimeCount =new TimeCount(60000,1000,btnGetSms,"获取验证码");

    }



    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_forgetpsw;
    }


    @OnClick({R.id.btn_get_sms, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_sms:
                // An empty phone field does nothing here, with no toast, unlike submit. The
                // trimmed number is sent with the fixed type argument "1".
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    AppActionImpl.getInstance().getSmsValidcode(this,etPhone.getText().toString().trim(),"1",new BaseHttpCallbackListener<Void>(){
                        @Override
                        public Void onSuccess(Void data) {
                            // The countdown starts only after the server accepts the request, so a
                            // failed send does not start it.
                            mTimeCount.start();
                            return null;
                        }
                    });
                }
                break;
            case R.id.btn_submit:
                String phone = etPhone.getText().toString().trim();
                String sms = etSms.getText().toString().trim();
                String psw = etPsw.getText().toString().trim();
                // Checks run in field order and stop at the first empty one, so only one toast
                // shows per tap.
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(sms)){
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if(TextUtils.isEmpty(psw)){
                    ToastUtils.showShort("请输入设置新密码");
                    return;
                }
                AppActionImpl.getInstance().resetPassword(ForgetPswActivity.this,phone, psw, sms, new BaseHttpCallbackListener<Void>() {
                    @Override
                    public Void onSuccess(Void data) {
                        ToastUtils.showShort("操作成功！");
                        finish();
                        return null;
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop after the screen is gone.
        mTimeCount.cancel();
    }
}
