// Stand-in for com.lxj.xpopup.core.CenterPopupView (XPopup 1.8.x, not served): a popup whose content
// sits in the middle of the screen, at most 86% of the screen wide unless getMaxWidth() says
// otherwise.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getPopupContentView().getLayoutParams();
        lp.gravity = Gravity.CENTER;
        getPopupContentView().setLayoutParams(lp);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.86f);
    }
}
