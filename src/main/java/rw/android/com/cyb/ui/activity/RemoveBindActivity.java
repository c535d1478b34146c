/*
 * Removes a device binding on the server. One button requests an SMS code for the entered phone.
 * The other sends the phone, password, SMS code and MyUtils.getUUID() to the server's unbind call,
 * and closes the screen once it succeeds. The code button's countdown starts only after the server
 * accepts the SMS request, and onDestroy cancels it.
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

public class RemoveBindActivity extends BaseActivity {

  @BindView(R.id.et_phone)
  EditText   mEtPhone;
  @BindView(R.id.et_psw)
  EditText   mEtPsw;
  @BindView(R.id.et_sms)
  EditText   mEtSms;
  @BindView(R.id.btn_get_sms)
  Button     mBtnGetSms;
  @BindView(R.id.btn_submit)
  Button     mBtnSubmit;
  private TimeCount mTimeCount;

  @Override
  public int getContentViewResId() {
    return R.layout.a_activity_remove_bind;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setToolBarColor(1);
    setToobarTitleText("解除设备绑定");
    // The countdown is tied to mBtnGetSms with a 60 000 ms span and a 1 000 ms step, the same
    // settings as on the register screen.
    mTimeCount = new TimeCount(60 * 1000, 1000, mBtnGetSms, "获取验证码");
  }

  @OnClick({ R.id.btn_get_sms, R.id.btn_submit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_get_sms:
        // Sends "1" as the second argument where RegisterActivity sends "0"; the phone is the only
        // other input.
        AppActionImpl.getInstance()
            .getSmsValidcode(this, mEtPhone.getText().toString().trim(), "1",
                new BaseHttpCallbackListener<Void>() {
                  @Override
                  public Void onSuccess(Void respones) {
                    mTimeCount.start();
                    return null;
                  }
                });

        break;
      case R.id.btn_submit:
        // The password and SMS code go out trimmed with no local checks, so the server's reply
        // alone decides success.
        AppActionImpl.getInstance()
                .unbind(this, mEtPhone.getText().toString().trim(),
                        mEtPsw.getText().toString().trim(), mEtSms.getText().toString().trim(), MyUtils.getUUID(),
                        new BaseHttpCallbackListener<Void>() {
                          @Override
                          public Void onSuccess(Void respones) {
                            ToastUtils.showShort("解绑成功");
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
    mTimeCount.cancel();
  }
}
