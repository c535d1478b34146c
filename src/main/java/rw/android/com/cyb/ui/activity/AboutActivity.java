/*
 * Static screen that inflates its layout and sets the toolbar color and title, with no data
 * loading or click handling.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;

/**
 * 关于我们页
 */

public class AboutActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("关于星乐");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_about;
    }
}
