/*
 * A fragment with an empty argument Bundle that inflates a_fragment_third and does no work in
 * initView or initData.
 */
package rw.android.com.cyb.ui.fragment;

import android.os.Bundle;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseFragment;

/**
 * 第三个标签的占位页面：点第三个标签时 MainFragment 直接打开农场（FarmHomeActivity），
 * 这个页面只是加载在 THIRD 位置，不会显示。
 */
public class ThirdFragment extends BaseFragment {

    /**
     * The arguments are an empty Bundle, so the fragment has no parameters to read.
     */
    public static ThirdFragment newInstance() {
        Bundle bundle = new Bundle();
        ThirdFragment fragment = new ThirdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.a_fragment_third;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
