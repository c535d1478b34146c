// Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup 1.8.x, not served): a popup drawn over the
// activity. It is a full-screen layer holding a content container; as in XPopup up to 1.8.3 the
// subclass's getImplLayoutId() layout is inflated into that container in the constructor, so
// findViewById works from the subclass's constructor on. show() adds the layer over the activity's
// content (android.R.id.content) with a dim background unless hasShadowBg(false), calls onCreate()
// the first time and onShow() each time; dismiss() removes it and calls onDismiss(). A tap outside the
// content and the back key close it unless the Builder turned that off. Subclasses place the content:
// CenterPopupView, BottomPopupView, AttachPopupView, PositionPopupView, ImageViewerPopupView.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    private final ContentContainer mContentContainer;
    private boolean mCreated;
    private boolean mShowing;

    public BasePopupView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
        mContentContainer = new ContentContainer(context);
        mContentContainer.setClickable(true);
        addView(mContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int implLayoutId = getImplLayoutId();
        if (implLayoutId != 0) {
            LayoutInflater.from(context).inflate(implLayoutId, mContentContainer, true);
        }
    }

    /** The popup's own layout, inflated into the content container by the constructor; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content in px; 0 means the screen's. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in px; 0 means the screen's. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixed width of the content in px; 0 means from its layout. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Fixed height of the content in px; 0 means from its layout. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The container the implementation layout was inflated into. */
    public FrameLayout getPopupContentView() {
        return mContentContainer;
    }

    /** Called once, the first time the popup is shown, after it is on screen. */
    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Shows the popup over its activity's content; nothing happens if it already shows. */
    public BasePopupView show() {
        if (mShowing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        // XPopup adds the popup to the window's decor view; this stub prefers the activity's
        // content view.
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        requestFocus();
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        // No show animation here, so onShow runs at once; XPopup calls it only after its show
        // animation ends.
        onShow();
        return this;
    }

    /** Removes the popup; nothing happens if it does not show. */
    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        View focus = findFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            focus.clearFocus();
        }
        // Removed at once, with no animation; XPopup animates out and calls onDismiss only after
        // that.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reaching this layer are outside the (clickable) content; they never reach the
        // activity beneath.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mShowing) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Holds the implementation layout and keeps it within getMaxWidth/getMaxHeight (or at
     * getPopupWidth/getPopupHeight). A content whose root is match_parent wide takes the whole maximum
     * width when one is set.
     */
    private class ContentContainer extends FrameLayout {

        ContentContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            boolean matchWidth = child != null && child.getLayoutParams() != null
                    && child.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
            super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth(), matchWidth),
                    limit(heightMeasureSpec, getPopupHeight(), getMaxHeight(), false));
        }

        private int limit(int spec, int fixed, int max, boolean fillMax) {
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                size = Integer.MAX_VALUE / 2;
            }
            if (fixed > 0) {
                return MeasureSpec.makeMeasureSpec(Math.min(fixed, size), MeasureSpec.EXACTLY);
            }
            int cap = max > 0 ? Math.min(max, size) : size;
            if (mode == MeasureSpec.EXACTLY || (fillMax && max > 0)) {
                return MeasureSpec.makeMeasureSpec(cap, MeasureSpec.EXACTLY);
            }
            return MeasureSpec.makeMeasureSpec(cap, mode == MeasureSpec.UNSPECIFIED && max <= 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        }
    }
}
