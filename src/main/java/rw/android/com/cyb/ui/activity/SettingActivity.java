/*
 * Settings screen with four rows: two open ResetPswActivity with "type" 0 for the login password
 * or 1 for the exchange password, one logs out through MyUtils.outLogin, and one opens
 * AboutActivity. initData loads the cached user info and writes the app version name on the about
 * row.
 */
package rw.android.com.cyb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.utils.MyUtils;

public class SettingActivity extends BaseActivity {
  @BindView(R.id.stv_reset_login_psw)
  SuperTextView mStvResetLoginPsw;
  @BindView(R.id.stv_reset_pay_psw)
  SuperTextView mStvResetPayPsw;
  @BindView(R.id.stv_out)
  SuperTextView mStvOut;
  @BindView(R.id.stv_about)
  SuperTextView mStvAbout;

  /**
   * Replaced by a new Intent on each password-row click, so no extras carry over between launches.
   */
  private Intent mIntent;
  private UserInfoData mUserInfoData;

  @Override
  public void initData() {
    super.initData();
    mUserInfoData = MyUtils.getUserInfo(this);
    mStvAbout.setRightString("版本号：" + AppUtils.getAppVersionName());
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setToolBarColor(0);
    setToobarTitleText("设置");
  }

  @Override
  public int getContentViewResId() {
    return R.layout.a_activity_setting;
  }

  @OnClick({R.id.stv_reset_login_psw, R.id.stv_reset_pay_psw, R.id.stv_out, R.id.stv_about})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.stv_reset_login_psw:
        mIntent = new Intent(this, ResetPswActivity.class);
        // This value indexes ResetPswActivity's title array and selects its update call, so only 0
        // or 1 is valid.
        mIntent.putExtra("type", 0);
        ActivityUtils.startActivity(this, mIntent);
        break;
      case R.id.stv_reset_pay_psw:
        mIntent = new Intent(this, ResetPswActivity.class);
        // Type 1 opens the same screen in exchange-password mode, which sends "OrderPassword"
        // instead of "Password".
        mIntent.putExtra("type", 1);
        ActivityUtils.startActivity(this, mIntent);
        break;
      case R.id.stv_out:
        //注销登录
        MyUtils.outLogin();
        break;
      case R.id.stv_about:
        // Starts AboutActivity with no extras.
        ActivityUtils.startActivity(this, AboutActivity.class);
        break;
      default:
        break;
    }
  }
}
