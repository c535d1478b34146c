// Stand-in for com.lcodecore.tkrefreshlayout.IHeaderView (TwinklingRefreshLayout 1.0.x), which no registry
// serves: the contract between TwinklingRefreshLayout and the header it shows while pulling/refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    /** The view shown above the content. */
    View getView();

    /** Called while pulling; fraction is pulled distance / header height (reaching 1 means "release to refresh"). */
    void onPullingDown(float fraction);

    /** Refreshing has started. */
    void startAnim();

    /** Refreshing has finished. */
    void onFinish();

    /** Back to the idle state. */
    void reset();
}
