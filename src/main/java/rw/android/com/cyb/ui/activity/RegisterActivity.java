/*
 * Registers a new account. One button asks the server for an SMS code for the entered phone. The
 * other sends the phone, password, SMS code, invite code, user name and MyUtils.getUUID() to the
 * server, and closes the screen on success. The code button's countdown starts only after the
 * server accepts the SMS request.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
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
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.TimeCount;

public class RegisterActivity extends BaseActivity {

  @BindView(R.id.et_phone)
  EditText   mEtPhone;
  @BindView(R.id.et_psw)
  EditText   mEtPsw;
  @BindView(R.id.et_invite_code)
  EditText   mEtInviteCode;
  @BindView(R.id.et_uname)
  EditText   mEtUname;
  @BindView(R.id.et_sms)
  EditText   mEtSms;
  @BindView(R.id.btn_get_sms)
  Button     mBtnGetSms;
  @BindView(R.id.btn_register)
  Button     mBtnRegister;
  private TimeCount mTimeCount;

  @Override
  public int getContentViewResId() {
    return R.layout.a_activity_register;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setToolBarColor(1);
    mTimeCount = new TimeCount(60 * 1000, 1000, mBtnGetSms, "获取验证码");
  }

  @OnClick({R.id.btn_get_sms, R.id.btn_register})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The second argument "0" marks this code request; RemoveBindActivity sends "1" for its own.
      case R.id.btn_get_sms:
        AppActionImpl.getInstance()
            .getSmsValidcode(this, mEtPhone.getText().toString().trim(), "0",
                new BaseHttpCallbackListener<Void>() {
                  @Override
                  public Void onSuccess(Void respones) {
                    mTimeCount.start();
                    return null;
                  }
                });

        break;
      case R.id.btn_register:
        // Fields are sent trimmed but unchecked, so empty input reaches the server as an empty
        // string and the server decides any error.
        AppActionImpl.getInstance()
            .getregister(this, mEtPhone.getText().toString().trim(),
                mEtPsw.getText().toString().trim(), mEtSms.getText().toString().trim(),
                mEtInviteCode.getText().toString().trim(), mEtUname.getText().toString().trim(),
                MyUtils.getUUID(), new BaseHttpCallbackListener<Void>() {
                  @Override
                  public Void onSuccess(Void respones) {
                    ToastUtils.showLong("注册成功");
                    // finish runs only inside onSuccess, so the form stays open unless the server
                    // accepts the registration.
                    finish();
                    return null;
                  }
                });
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling the countdown here keeps it from outliving the screen whose button it updates.
    mTimeCount.cancel();
  }
}
