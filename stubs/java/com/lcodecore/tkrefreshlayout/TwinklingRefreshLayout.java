// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (TwinklingRefreshLayout 1.0.x), which no
// registry serves. A container around one content view (the list): pulling down at the top of the list past the
// header's height starts a refresh, pulling up at its end past the footer's height starts a load-more; both
// call the RefreshListenerAdapter, and stay until finishRefreshing() / finishLoadmore(). startRefresh() and
// startLoadMore() do the same without a gesture. Built in code on a FrameLayout.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * Only pull gestures are handled; there is no over-scroll bounce after a fling, which the library
 * enables by default.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0, DRAG_DOWN = 1, DRAG_UP = 2;

    private final FrameLayout headerBox;
    private final LinearLayout footerBox;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private IHeaderView headerView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int drag = DRAG_NONE;
    private float downY;

    /**
     * The library's custom XML attributes are ignored here; the header is always 60dp and the
     * footer 50dp.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float d = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * d);
        footerHeight = (int) (50 * d);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerBox = new FrameLayout(context);
        headerBox.setVisibility(INVISIBLE);
        footerBox = new LinearLayout(context);
        footerBox.setOrientation(LinearLayout.HORIZONTAL);
        footerBox.setGravity(Gravity.CENTER);
        footerBox.setVisibility(INVISIBLE);
        ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerBox.addView(pb, new LinearLayout.LayoutParams((int) (20 * d), (int) (20 * d)));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        tv.setTextColor(0xFF999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding((int) (10 * d), 0, 0, 0);
        footerBox.addView(tv);
        // Behind the content: revealed when the content is moved down (header) or up (footer).
        addView(footerBox, 0, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        addView(headerBox, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        setHeaderView(new SinaRefreshView(context));
    }

    /** The list (or other) view this layout wraps: its first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != headerBox && v != footerBox) {
                return v;
            }
        }
        return null;
    }

    public void setHeaderView(IHeaderView header) {
        if (header == null) {
            return;
        }
        headerView = header;
        headerBox.removeAllViews();
        View v = header.getView();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        headerBox.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    /** Starts a refresh as if the user had pulled down: shows the header and calls onRefresh. */
    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        headerBox.setVisibility(VISIBLE);
        headerView.startAnim();
        moveContent(headerHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Starts a load-more as if the user had pulled up: shows the footer and calls onLoadMore. */
    public void startLoadMore() {
        if (refreshing || loadingMore || !enableLoadmore) {
            return;
        }
        loadingMore = true;
        footerBox.setVisibility(VISIBLE);
        moveContent(-footerHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        headerView.onFinish();
        moveContent(0);
    }

    public void finishLoadmore() {
        loadingMore = false;
        moveContent(0);
    }

    private void moveContent(float target) {
        final View c = content();
        if (c == null) {
            return;
        }
        c.animate().cancel();
        c.animate().translationY(target).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                afterMove(c.getTranslationY());
            }
        }).start();
        if (target == 0f && !isAttachedToWindow()) {
            c.setTranslationY(0f);
            afterMove(0f);
        }
    }

    private void afterMove(float offset) {
        if (offset == 0f && !refreshing && !loadingMore) {
            headerBox.setVisibility(INVISIBLE);
            footerBox.setVisibility(INVISIBLE);
            headerView.reset();
        }
    }

    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int dragFor(float dy) {
        View c = content();
        if (c == null || refreshing || loadingMore) {
            return DRAG_NONE;
        }
        if (dy > touchSlop && !canScroll(c, -1)) {
            return DRAG_DOWN;
        }
        if (dy < -touchSlop && enableLoadmore && !canScroll(c, 1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(ev.getY() - downY);
                }
                return drag != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (drag == DRAG_NONE) {
                    drag = dragFor(dy);
                }
                if (c == null || drag == DRAG_NONE) {
                    return true;
                }
                if (drag == DRAG_DOWN) {
                    float off = Math.max(0f, Math.min((dy - touchSlop) * 0.5f, headerHeight * 2f));
                    c.setTranslationY(off);
                    headerBox.setVisibility(VISIBLE);
                    headerView.onPullingDown(off / headerHeight);
                } else {
                    float off = Math.min(0f, Math.max((dy + touchSlop) * 0.5f, -footerHeight * 2f));
                    c.setTranslationY(off);
                    footerBox.setVisibility(VISIBLE);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int was = drag;
                drag = DRAG_NONE;
                if (c == null || was == DRAG_NONE) {
                    return true;
                }
                float off = c.getTranslationY();
                if (was == DRAG_DOWN && off >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (was == DRAG_UP && -off >= footerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    moveContent(0);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
