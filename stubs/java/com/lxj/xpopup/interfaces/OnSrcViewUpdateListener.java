// Stand-in for com.lxj.xpopup.interfaces.OnSrcViewUpdateListener (XPopup 1.8.x, not served): told the
// page an ImageViewerPopupView turned to, so the caller can hand it the matching source view.
package com.lxj.xpopup.interfaces;

import android.support.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
