// Stand-in for com.lxj.xpopup.interfaces.OnSelectListener (XPopup 1.8.x, not served): the chosen row of
// XPopup.Builder.asCenterList, with its position and text.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
