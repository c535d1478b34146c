/*
 * Shows the pay-password reset layout under a toolbar with the given title; it binds no views and
 * handles no clicks of its own.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;

public class ResetPayPswActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("修改支付密码");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_reset_pay_psw;
    }
}
