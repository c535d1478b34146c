/*
 * Callback that OnLimitTouchHelper calls for the touches it lets through.
 */
package rw.android.com.cyb.callback;

import android.view.MotionEvent;
import android.view.View;

public interface OnLimitTouchListener {
    /**
     * 点击事件回调
     */
    boolean onTouch(View v, MotionEvent event);
}
