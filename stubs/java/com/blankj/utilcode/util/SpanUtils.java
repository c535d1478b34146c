// Stand-in for com.blankj.utilcode.util.SpanUtils (AndroidUtilCode): builds styled text for a
// TextView. Each append/appendLine starts a segment; setForegroundColor and setBold style the segment
// appended just before them; create() puts the text into the TextView.
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public final class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private CharSequence segment;
    private int foregroundColor;
    private boolean hasForegroundColor;
    private boolean bold;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        flush();
        segment = text == null ? "null" : text;
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        flush();
        segment = (text == null ? "null" : text) + System.getProperty("line.separator", "\n");
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    private void flush() {
        if (segment == null) {
            return;
        }
        int start = builder.length();
        builder.append(segment);
        int end = builder.length();
        if (hasForegroundColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        segment = null;
        hasForegroundColor = false;
        bold = false;
    }
}
