/*
 * Declares the single focus-toggle contract that panel item views implement.
 */
package rw.android.com.cyb.luckyDraw;

public interface ItemView {
    void setFocus(boolean focus);
}
