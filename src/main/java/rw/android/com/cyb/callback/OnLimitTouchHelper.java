/*
 * Touch listener that forwards a touch to an OnLimitTouchListener only when more than 300 ms have
 * passed since the last forwarded touch, and drops the rest.
 */
package rw.android.com.cyb.callback;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public class OnLimitTouchHelper implements View.OnTouchListener {
    /**
     * 需要限制的时间毫秒
     */
    public static final int LIMIT_TIME = 300;
    /**
     * 上次点击的时间戳
     */
    private long lastClickTime = 0;
    /**
     * 点击事件
     */
    private OnLimitTouchListener onLimitTouchListener;

    public OnLimitTouchHelper(OnLimitTouchListener onLimitTouchListener) {
        this.onLimitTouchListener = onLimitTouchListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        //如果距离上次点击大于需要限制的时间，点击成功，记录当前时间戳
        if (currentTime - lastClickTime > LIMIT_TIME) {
            lastClickTime = currentTime;
            if (onLimitTouchListener != null) {
                onLimitTouchListener.onTouch(view, event);
            }
        }
        // Always returns false, so the event is never consumed here and the listener's return
        // value is ignored.
        return false;
    }
}
