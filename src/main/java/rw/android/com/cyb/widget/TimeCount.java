/*
 * Drives a button through a countdown: on each tick the button is disabled and shows the whole
 * seconds left, and when the timer finishes it is enabled again with the finish text.
 */
package rw.android.com.cyb.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取短信验证码按钮的倒计时：倒计时期间按钮不可点并显示剩余秒数，结束后恢复可点并显示 finishText。
 */
public class TimeCount extends CountDownTimer {
    private final Button mButton;
    private final String mFinishText;

    public TimeCount(long millisInFuture, long countDownInterval, Button button, String finishText) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null button is allowed; the timer still runs, but ticks and finish change nothing.
        // With 1 ms left the label reads 1秒, not 0秒.
        if (mButton != null) {
            mButton.setEnabled(false);
            // 向上取整，开始时显示 60秒 而不是 59秒
            mButton.setText(((millisUntilFinished + 999) / 1000) + "秒");
        }
    }

    @Override
    public void onFinish() {
        if (mButton != null) {
            mButton.setEnabled(true);
            mButton.setText(mFinishText);
        }
    }
}
