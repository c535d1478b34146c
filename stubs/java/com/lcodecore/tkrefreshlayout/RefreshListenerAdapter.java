// Stand-in for com.lcodecore.tkrefreshlayout.RefreshListenerAdapter (TwinklingRefreshLayout 1.0.x), which no
// registry serves: the listener TwinklingRefreshLayout calls when a refresh or a load-more starts.
// Subclasses override what they need and may call super (which does nothing).
package com.lcodecore.tkrefreshlayout;

/**
 * Lacks the library's pulling and finish callbacks.
 */
public abstract class RefreshListenerAdapter {

    /** A refresh started (pull down released past the header, or startRefresh()). */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** A load-more started (pull up released past the footer, or startLoadMore()). */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
