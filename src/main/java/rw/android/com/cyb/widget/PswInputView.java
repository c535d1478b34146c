/*
 * Draws a row of six square boxes and puts a dot in one box for each digit entered, keeping the
 * digits in one StringBuilder. Digits come from hardware keys, from the soft keyboard's
 * InputConnection, or from direct input() calls, and all of them pass through input(), which drops
 * non-digits and anything past the sixth. Reaching six digits hides the keyboard and calls the
 * callback; the digits stay until clearResult() or delete() removes them.
 */
package rw.android.com.cyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * 六位交易密码输入框：画六个格子，已输入的位显示圆点。
 * 获得焦点时弹出数字键盘，按键和软键盘输入的数字都会加入，也可以调用 input() 输入；
 * 输满六位时回调 InputCallBack.onInputFinish(密码)。
 */
public class PswInputView extends View {
    /**
     * 密码位数
     */
    public static final int PSW_LENGTH = 6;

    /**
     * Holds only ASCII digits, never more than PSW_LENGTH of them, and its length sets how many
     * dots onDraw shows.
     */
    private final StringBuilder mResult = new StringBuilder();
    private InputCallBack mInputCallBack;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PswInputView(Context context) {
        this(context, null);
    }

    public PswInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PswInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // At least one pixel wide and one dp on denser screens, for example 3 px at density 3.
        mBorderPaint.setStrokeWidth(Math.max(1f, density));
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#333333"));
        // Being focusable in touch mode lets a tap take focus, which onFocusChanged turns into
        // showing the keyboard.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        mInputCallBack = inputCallBack;
    }

    /**
     * 清空已输入的密码
     */
    public void clearResult() {
        mResult.setLength(0);
        invalidate();
    }

    /**
     * 输入数字（非数字字符忽略），输满六位时回调 onInputFinish
     */
    public void input(CharSequence digits) {
        if (digits == null) {
            return;
        }
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            // Using continue rather than stopping drops non-digits inside a string while later
            // digits still count, for example "12a3" adds 1, 2 and 3.
            if (c < '0' || c > '9' || mResult.length() >= PSW_LENGTH) {
                continue;
            }
            mResult.append(c);
            invalidate();
            if (mResult.length() == PSW_LENGTH) {
                // Captured before the callback, so the callback can call clearResult() without
                // changing the string it gets; the return then discards any characters after the
                // sixth.
                String result = mResult.toString();
                hideSoftInput();
                if (mInputCallBack != null) {
                    mInputCallBack.onInputFinish(result);
                }
                return;
            }
        }
    }

    /**
     * 删除最后一位
     */
    public void delete() {
        if (mResult.length() > 0) {
            mResult.deleteCharAt(mResult.length() - 1);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit it asks for 48dp per box, for example 288 px wide at density 1.
            width = (int) (48 * PSW_LENGTH * getResources().getDisplayMetrics().density);
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // 格子为正方形
            height = (width - getPaddingLeft() - getPaddingRight()) / PSW_LENGTH + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed from the current size on every draw, so the boxes follow any resize; an area
        // of zero size draws nothing.
        Rect area = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        // Insetting each box by half the stroke keeps every border line inside its box and inside
        // the view bounds.
        float half = mBorderPaint.getStrokeWidth() / 2;
        float boxWidth = area.width() / (float) PSW_LENGTH;
        // The dot radius is a sixth of the smaller box side, for example boxes 50 wide and 40 tall
        // give about 6.7 px.
        float dotRadius = Math.min(boxWidth, area.height()) / 6;
        for (int i = 0; i < PSW_LENGTH; i++) {
            float left = area.left + i * boxWidth;
            mRect.set(left + half, area.top + half, left + boxWidth - half, area.bottom - half);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < mResult.length()) {
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), dotRadius, mDotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            showSoftInput();
            performClick();
        }
        // Consumes every touch event so the view also receives the ACTION_UP that follows the
        // down.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            showSoftInput();
        } else {
            hideSoftInput();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 through KEYCODE_9 are consecutive, so the offset from KEYCODE_0 is the
            // digit; for example KEYCODE_7 becomes '7'.
            input(String.valueOf((char) ('0' + keyCode - KeyEvent.KEYCODE_0)));
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            input(String.valueOf((char) ('0' + keyCode - KeyEvent.KEYCODE_NUMPAD_0)));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Reporting itself as a text editor lets the input method attach to this plain View.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for a numeric, password-style keyboard; the flag turns off the full-screen extract
        // UI in landscape.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // With fullEditor false there is no Editable to edit, so the two overrides below handle
        // committed text and deletions.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                input(text);
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Each delete request removes one digit, however many characters the keyboard
                // asked to remove.
                if (beforeLength > 0) {
                    delete();
                }
                return true;
            }
        };
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
