// Part of the stand-in for XPopup 1.8.x (com.lxj.xpopup, not served): the options an XPopup.Builder
// hands to the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** Back closes the popup (otherwise back is swallowed while it shows). */
    public boolean isDismissOnBackPressed = true;
    /** A tap outside the popup's content closes it. */
    public boolean isDismissOnTouchOutside = true;
    /** The dim layer behind the content. */
    public boolean hasShadowBg = true;
    /** The view an AttachPopupView is placed next to. */
    public View atView;
}
