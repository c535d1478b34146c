// Stand-in for com.lxj.xpopup.core.AttachPopupView (XPopup 1.8.x, not served): a popup placed next to
// the Builder's atView: below it (above it when there is no room below), aligned with its left edge,
// or its right edge when atView is in the right half of the screen.
// Without an atView it is centred.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getPopupContentView().getLayoutParams();
        lp.gravity = Gravity.CENTER;
        getPopupContentView().setLayoutParams(lp);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo.atView;
        // Without an atView the content stays centred here; XPopup instead throws when such a
        // popup is shown without one.
        if (at == null) {
            return;
        }
        View content = getPopupContentView();
        int[] atLoc = new int[2];
        int[] myLoc = new int[2];
        at.getLocationInWindow(atLoc);
        getLocationInWindow(myLoc);
        int atLeft = atLoc[0] - myLoc[0];
        int atTop = atLoc[1] - myLoc[1];
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int width = right - left;
        int height = bottom - top;

        int x = atLeft + at.getWidth() / 2 > width / 2 ? atLeft + at.getWidth() - w : atLeft;
        x = Math.max(0, Math.min(x, width - w));
        int y = atTop + at.getHeight();
        if (y + h > height && atTop - h >= 0) {
            y = atTop - h;
        }
        content.layout(x, y, x + w, y + h);
    }
}
