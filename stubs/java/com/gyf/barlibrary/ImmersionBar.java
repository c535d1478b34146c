// Stand-in for com.gyf.barlibrary.ImmersionBar (ImmersionBar 2.x, not served): an immersive status
// bar. init() lays the window out under a transparent status bar (API 21+); a status-bar view given
// by statusBarView gets the status bar's height and the chosen colour; without one, the colour goes
// to the window's status bar itself. statusBarDarkFont picks dark icons (API 23+), keyboardEnable
// keeps the content above the soft keyboard. Every option returns this for chaining.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;
    private View mStatusBarView;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

    private ImmersionBar(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** For a fragment: works on its activity's window. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** The status-bar colour, a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    /** A spacer view that takes the status bar's place (its height) and colour. */
    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    /** true: the content is padded at the bottom by the soft keyboard's height while it shows. */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        // Below API 21 this stub leaves the window untouched; ImmersionBar itself also handles API
        // 19 through a translucent status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decor = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Dark icons only from API 23 here; ImmersionBar also sets them on some vendor systems
        // below that.
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        int height = getStatusBarHeight();
        if (mStatusBarView != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            lp.height = height;
            mStatusBarView.setLayoutParams(lp);
            mStatusBarView.setBackgroundColor(mStatusBarColor);
        } else {
            window.setStatusBarColor(mStatusBarColor);
        }
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (mKeyboardListener == null) {
                mKeyboardListener = new KeyboardListener();
                decor.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
            }
        } else {
            removeKeyboardListener();
        }
    }

    /** Releases what init() attached (the keyboard listener). */
    public void destroy() {
        removeKeyboardListener();
    }

    private void removeKeyboardListener() {
        if (mKeyboardListener != null) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
            mKeyboardListener = null;
        }
    }

    private View contentRoot() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    private int getStatusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Pads the content root at the bottom by the part of the window the keyboard covers. */
    private class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private int lastPadding = -1;
        private int basePadding;

        @Override
        public void onGlobalLayout() {
            View content = contentRoot();
            if (content == null) {
                return;
            }
            View decor = mActivity.getWindow().getDecorView();
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int covered = decor.getHeight() - visible.bottom;
            int keyboard = covered > decor.getHeight() / 5 ? covered : 0;
            if (lastPadding < 0) {
                basePadding = content.getPaddingBottom();
            }
            if (keyboard != lastPadding) {
                lastPadding = keyboard;
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), basePadding + keyboard);
            }
        }
    }
}
