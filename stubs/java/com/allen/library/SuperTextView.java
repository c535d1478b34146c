// Stand-in for com.allen.library.SuperTextView (lygttpod SuperTextView 2.x), which no registry serves.
// A settings row: a left icon and text, a centre text, a right text, a right icon and an optional switch,
// built in code on a RelativeLayout. Only the members the app calls are here.
// Standard layout attributes it reads: android:text = left text, android:hint = right text,
// android:textColor / android:textSize = left text, android:drawableLeft = left icon,
// android:drawableRight (or android:src) = right icon, android:checkable="true" = switch mode,
// android:checked = the switch's initial state.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    /** Listener for the row's switch (switch mode). */
    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {
            android.R.attr.textSize,       // 0
            android.R.attr.textColor,      // 1
            android.R.attr.checked,        // 2
            android.R.attr.src,            // 3
            android.R.attr.text,           // 4
            android.R.attr.hint,           // 5
            android.R.attr.drawableLeft,   // 6
            android.R.attr.drawableRight,  // 7
            android.R.attr.checkable,      // 8
    };

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final LinearLayout rightBox;
    private final TextView rightText;
    private final ImageView rightIcon;
    private Switch switchView;
    private OnSwitchCheckedChangeListener switchListener;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int pad = dp(15);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, 0, pad, 0);
        }
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        setClickable(true);

        LinearLayout leftBox = new LinearLayout(context);
        leftBox.setOrientation(LinearLayout.HORIZONTAL);
        leftBox.setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        leftIcon.setVisibility(GONE);
        LinearLayout.LayoutParams lip = new LinearLayout.LayoutParams(dp(24), dp(24));
        lip.rightMargin = dp(10);
        leftBox.addView(leftIcon, lip);
        leftText = newText(context, 0xFF333333);
        leftBox.addView(leftText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftBox, lp);

        centerText = newText(context, 0xFF333333);
        LayoutParams cp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cp.addRule(CENTER_IN_PARENT);
        addView(centerText, cp);

        rightBox = new LinearLayout(context);
        rightBox.setOrientation(LinearLayout.HORIZONTAL);
        rightBox.setGravity(Gravity.CENTER_VERTICAL);
        rightText = newText(context, 0xFF999999);
        rightText.setSingleLine(true);
        rightText.setEllipsize(TextUtils.TruncateAt.END);
        rightText.setMaxWidth(dp(220));
        rightBox.addView(rightText);
        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightIcon.setVisibility(GONE);
        LinearLayout.LayoutParams rip = new LinearLayout.LayoutParams(dp(40), dp(40));
        rip.leftMargin = dp(8);
        rightBox.addView(rightIcon, rip);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        addView(rightBox, rp);

        if (attrs != null) {
            // Only these framework attributes are read here. The library's own app: attributes,
            // such as sLeftTextString, are ignored, so a layout styled with them shows none of
            // those settings.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            if (a.hasValue(0)) {
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, leftText.getTextSize()));
            }
            if (a.hasValue(1)) {
                leftText.setTextColor(a.getColor(1, 0xFF333333));
            }
            CharSequence text = a.getText(4);
            if (text != null) {
                leftText.setText(text);
            }
            CharSequence hint = a.getText(5);
            if (hint != null) {
                rightText.setText(hint);
            }
            Drawable left = a.getDrawable(6);
            if (left != null) {
                leftIcon.setImageDrawable(left);
                leftIcon.setVisibility(VISIBLE);
            }
            Drawable right = a.getDrawable(7);
            if (right == null) {
                right = a.getDrawable(3);
            }
            if (right != null) {
                rightIcon.setImageDrawable(right);
                rightIcon.setVisibility(VISIBLE);
            }
            if (a.getBoolean(8, false)) {
                ensureSwitch().setChecked(a.getBoolean(2, false));
            }
            a.recycle();
        }
    }

    private TextView newText(Context context, int color) {
        TextView tv = new TextView(context);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Switch ensureSwitch() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sp.leftMargin = dp(8);
            rightBox.addView(switchView, sp);
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchListener != null) {
                        switchListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
        }
        return switchView;
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftText.setText(string);
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerText.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightText.setText(string);
        return this;
    }

    public String getRightString() {
        return rightText.getText().toString();
    }

    public SuperTextView setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    /** The right icon's ImageView (shown once asked for, so an image loaded into it appears). */
    public ImageView getRightIconIV() {
        rightIcon.setVisibility(VISIBLE);
        return rightIcon;
    }

    /** Puts the row in switch mode (if not already) and reports the switch's changes. */
    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        this.switchListener = listener;
        ensureSwitch();
        return this;
    }
}
