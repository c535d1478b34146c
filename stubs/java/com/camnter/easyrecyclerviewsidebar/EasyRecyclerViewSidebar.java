// Stand-in for com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar (CaMnter EasyRecyclerViewSidebar),
// which no registry serves: a narrow vertical bar that lists the sections (letters, or a dot for an image section)
// and, while touched, reports the section under the finger to its OnTouchSectionListener and shows the float
// view (hidden again when the finger lifts). The listener jumps the list to that section.
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

public class EasyRecyclerViewSidebar extends View {

    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }

    private final List<EasySection> sections = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View floatView;
    private OnTouchSectionListener listener;
    private int touchedIndex = -1;

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        imagePaint.setColor(0xFF999999);
    }

    public void setSections(List<EasySection> newSections) {
        sections.clear();
        if (newSections != null) {
            sections.addAll(newSections);
        }
        invalidate();
    }

    public void setFloatView(View view) {
        this.floatView = view;
        if (view != null) {
            view.setVisibility(INVISIBLE);
        }
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        int n = sections.size();
        if (n == 0) {
            return 0;
        }
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(h / (float) n, 20 * density);
    }

    private float top() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight() * sections.size()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : (int) (24 * density);
        setMeasuredDimension(w, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ih = itemHeight();
        float y0 = top();
        float cx = getWidth() / 2f;
        for (int i = 0; i < sections.size(); i++) {
            EasySection s = sections.get(i);
            float cy = y0 + ih * i + ih / 2f;
            textPaint.setFakeBoldText(i == touchedIndex);
            if (s instanceof EasyImageSection) {
                float r = Math.min(ih, getWidth()) * 0.35f;
                if (((EasyImageSection) s).imageType == EasyImageSection.CIRCLE) {
                    canvas.drawCircle(cx, cy, r, imagePaint);
                } else {
                    canvas.drawRoundRect(new RectF(cx - r, cy - r, cx + r, cy + r), r / 3, r / 3, imagePaint);
                }
            } else if (s.letter != null) {
                canvas.drawText(s.letter, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
        }
    }

    /** The section index under y (clamped to the list), or -1 without sections. */
    private int indexAt(float y) {
        if (sections.isEmpty()) {
            return -1;
        }
        float ih = itemHeight();
        int i = ih <= 0 ? 0 : (int) ((y - top()) / ih);
        return Math.max(0, Math.min(sections.size() - 1, i));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int i = indexAt(event.getY());
                if (i >= 0 && i != touchedIndex) {
                    touchedIndex = i;
                    if (floatView != null) {
                        floatView.setVisibility(VISIBLE);
                    }
                    EasySection s = sections.get(i);
                    if (listener != null) {
                        if (s instanceof EasyImageSection) {
                            listener.onTouchImageSection(i, (EasyImageSection) s);
                        } else {
                            listener.onTouchLetterSection(i, s);
                        }
                    }
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (floatView != null) {
                    floatView.setVisibility(INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
