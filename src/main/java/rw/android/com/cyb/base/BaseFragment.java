/*
 * Base for fragments. onCreateView inflates the subclass layout and binds views, then
 * onViewCreated runs initView, initAdapter, initData and initEvent in that order. Fragments that
 * opt in restyle the status bar each time they become visible, because pages share the activity's
 * status bar. onDestroyView unbinds and drops the root view, so status-bar setup does nothing
 * until a new view is created.
 */
package rw.android.com.cyb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

import me.yokeyword.fragmentation.SupportFragment;

import rw.android.com.cyb.R;

/**
 * Fragment 基类：onCreateView 加载 setLayoutId() 的布局并绑定控件，
 * 然后 initView → initAdapter → initData → initEvent。
 * isImmersionBarEnabled() 返回 true 的页面，在可见时用 setStatusBarView() 指定的控件占住状态栏。
 */
public abstract class BaseFragment extends SupportFragment {

    private Unbinder mUnbinder;
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so every hook sees bound views; initData comes after initAdapter so
        // loaded data has an adapter to fill.
        initView();
        initAdapter();
        initData();
        initEvent();
    }

    /**
     * 布局 id
     */
    protected abstract int setLayoutId();

    /**
     * 初始化控件，此时已绑定控件
     */
    protected abstract void initView();

    /**
     * 加载数据，在 initView、initAdapter 之后执行
     */
    protected abstract void initData();

    /**
     * 初始化列表适配器
     */
    protected void initAdapter() {
    }

    /**
     * 设置监听
     */
    protected void initEvent() {
    }

    /**
     * 是否使用沉浸式状态栏，默认不使用
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 占住状态栏位置的控件 id（一般为 R.id.top_view），0 表示没有
     */
    protected int setStatusBarView() {
        return 0;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // 各个页面的标题栏颜色不同，每次可见时重新设置状态栏
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    private void initImmersionBar() {
        // Skips when detached, or when a visibility callback arrives after onDestroyView has
        // cleared mRootView.
        if (getActivity() == null || mRootView == null) {
            return;
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // 0 means no placeholder; an id missing from this layout also gives null and is skipped,
        // leaving only the color settings.
        View statusBarView = setStatusBarView() != 0 ? mRootView.findViewById(setStatusBarView()) : null;
        if (statusBarView != null) {
            immersionBar.statusBarView(statusBarView);
        }
        // 这几个页面的标题栏是绿色的，状态栏同色、白色文字
        immersionBar.statusBarColor(R.color.rgb_01C471).statusBarDarkFont(false).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Cleared so initImmersionBar bails out until the next onCreateView.
        mRootView = null;
    }
}
