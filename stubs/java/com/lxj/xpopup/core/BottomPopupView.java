// Stand-in for com.lxj.xpopup.core.BottomPopupView (XPopup 1.8.x, not served): a popup whose content
// spans the screen's width at its bottom edge (a bottom sheet), at most getMaxHeight() tall when set.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {

    /**
     * No slide-in or drag-to-close, unlike XPopup.
     */
    public BottomPopupView(Context context) {
        super(context);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getPopupContentView().getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getPopupContentView().setLayoutParams(lp);
    }
}
