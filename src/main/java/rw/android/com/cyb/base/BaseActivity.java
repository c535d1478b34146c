/*
 * Base for screens, with a fixed onCreate order: set the subclass layout, bind views with
 * ButterKnife, look up the shared title-bar views, set up the immersion status bar, then call the
 * hooks initView, initAdapter, initData and initEvent. Each title-bar view is optional and every
 * method that uses one checks it for null, so layouts without the bar still work. setToolBarColor
 * restyles the bar and re-inits the status bar to match. onDestroy releases the binding and the
 * ImmersionBar.
 */
package rw.android.com.cyb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

import me.yokeyword.fragmentation.SupportActivity;

import rw.android.com.cyb.R;

/**
 * Activity 基类：
 * setContentView(getContentViewResId()) → ButterKnife 绑定 → 标题栏和沉浸式状态栏
 * → initView → initAdapter → initData → initEvent。
 * 标题栏是布局里 include 的公共标题栏（toolbar、toolbar_title、toolbar_subtitle、toobar_left_back ...），
 * 布局里没有的控件直接跳过。
 */
public abstract class BaseActivity extends SupportActivity {

    /**
     * initView 执行时已创建并 init 过，子类可以继续设置后再 init（例如 keyboardEnable）。
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Kept so onDestroy can release the ButterKnife binding.
     */
    private Unbinder mUnbinder;

    /**
     * Any of these fields is null when the layout lacks that view; each later use checks it first.
     */
    private View mTopView;
    private Toolbar mToolbar;
    private LinearLayout mLlToobarContent;
    private TextView mToolbarTitle;
    private TextView mToolbarSubtitle;
    private ImageView mToobarLeftBack;
    private TextView mToobarLeftText;
    private ImageView mToolbarRightButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls in
        // initToolbar; otherwise bound fields and bar views would be null.
        setContentView(getContentViewResId());
        mUnbinder = ButterKnife.bind(this);
        // initToolbar runs before initImmersionBar because the latter needs mTopView. Both run
        // before initView, so subclasses can already call setToolBarColor or setToobarTitleText
        // there.
        initToolbar();
        initImmersionBar();
        initView(savedInstanceState);
        initAdapter();
        initData();
        initEvent();
    }

    /**
     * 布局 id
     */
    public abstract int getContentViewResId();

    /**
     * 初始化控件，此时已绑定控件
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化列表适配器，在 initData 之前执行
     */
    public void initAdapter() {
    }

    /**
     * 加载数据，子类也会再次调用它来刷新
     */
    public void initData() {
    }

    /**
     * 设置监听
     */
    public void initEvent() {
    }

    /**
     * 是否显示左上角返回按钮，默认显示
     */
    protected boolean isShowBacking() {
        // Read once, in initToolbar during onCreate; a subclass returns false to hide the back
        // arrow, and later changes to the return value have no effect.
        return true;
    }

    private void initToolbar() {
        mTopView = findViewById(R.id.top_view);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLlToobarContent = (LinearLayout) findViewById(R.id.ll_toobar_content);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarSubtitle = (TextView) findViewById(R.id.toolbar_subtitle);
        mToobarLeftBack = (ImageView) findViewById(R.id.toobar_left_back);
        mToobarLeftText = (TextView) findViewById(R.id.toobar_left_text);
        mToolbarRightButton = (ImageView) findViewById(R.id.toolbar_right_button);
        // Without the back view in the layout, both showing it and hiding it are skipped.
        if (mToobarLeftBack != null) {
            if (isShowBacking()) {
                mToobarLeftBack.setVisibility(View.VISIBLE);
                mToobarLeftBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 走返回键的流程（聊天页等重写了 onBackPressed），普通页面即 finish
                        onBackPressed();
                    }
                });
            } else {
                mToobarLeftBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 沉浸式状态栏：有 top_view 时用它占住状态栏的位置，颜色随 setToolBarColor 改变
     */
    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (mTopView != null) {
            mImmersionBar.statusBarView(mTopView);
        }
        // Default look is a transparent status bar with light text; setToolBarColor replaces both.
        mImmersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.transparent)
                .init();
    }

    /**
     * 标题栏样式：1 为绿底白字，其他值（0、Color.TRANSPARENT）为白底深色字
     */
    public void setToolBarColor(int type) {
        // Example: type 1 gives a green rgb_01C471 bar, white text and light status-bar text; 0 or
        // any other value gives a white bar, rgb_333333 text and dark status-bar text.
        boolean green = type == 1;
        int background = green ? R.color.rgb_01C471 : R.color.white;
        int textColor = ContextCompat.getColor(this, green ? R.color.white : R.color.rgb_333333);
        // Colors the content row when the layout has it, otherwise the Toolbar itself.
        View bar = mLlToobarContent != null ? mLlToobarContent : mToolbar;
        if (bar != null) {
            bar.setBackgroundColor(ContextCompat.getColor(this, background));
        }
        if (mToolbarTitle != null) {
            mToolbarTitle.setTextColor(textColor);
        }
        if (mToolbarSubtitle != null) {
            mToolbarSubtitle.setTextColor(textColor);
        }
        if (mToobarLeftText != null) {
            mToobarLeftText.setTextColor(textColor);
        }
        if (mToobarLeftBack != null) {
            // 返回箭头与文字同色，白底上也看得见
            mToobarLeftBack.setColorFilter(textColor);
        }
        // Calling init again applies the new status-bar color and font to the same ImmersionBar
        // instance.
        if (mImmersionBar != null) {
            // 白底时状态栏用深色文字
            mImmersionBar.statusBarColor(background).statusBarDarkFont(!green).init();
        }
    }

    /**
     * 设置标题
     */
    public void setToobarTitleText(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    /**
     * 设置并显示右侧文字按钮（toolbar_subtitle）
     */
    public void setSubTitleText(String text) {
        // Setting text also makes the subtitle visible; a subclass attaches the click handler
        // through getSubTitle.
        if (mToolbarSubtitle != null) {
            mToolbarSubtitle.setText(text);
            mToolbarSubtitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右侧文字按钮，子类设置点击事件
     */
    public TextView getSubTitle() {
        return mToolbarSubtitle;
    }

    /**
     * 设置并显示右侧图片按钮（toolbar_right_button）
     */
    public void setToobarRightImg(int resId) {
        // Setting an image also makes the button visible; its click handler comes from
        // getToolbarRightBack.
        if (mToolbarRightButton != null) {
            mToolbarRightButton.setImageResource(resId);
            mToolbarRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右侧图片按钮，子类设置点击事件
     */
    public ImageView getToolbarRightBack() {
        return mToolbarRightButton;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after unbind so a second pass through onDestroy does not unbind twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Releases the status-bar state tied to this activity.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
