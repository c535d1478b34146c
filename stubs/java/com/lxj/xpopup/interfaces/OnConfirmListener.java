// Stand-in for com.lxj.xpopup.interfaces.OnConfirmListener (XPopup 1.8.x, not served): the confirm
// button of XPopup.Builder.asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
