// Stand-in for com.othershe.calendarview.weiget.CalendarView (Othershe CalendarView), which no registry serves: a
// month grid (6 weeks x 7 days, Sunday first) in single-choice mode, built in code. Configure with
// setStartEndDate("yyyy.M", "yyyy.M") (the months that can be shown), setDisableStartEndDate("yyyy.M.d",
// "yyyy.M.d") (days outside it are greyed and cannot be chosen), setInitDate("yyyy.M") (the month shown first,
// kept inside the range), setSingleDate("yyyy.M.d") (the chosen day), then init(). lastMonth()/nextMonth() and a
// horizontal fling change the month (within the range) and call OnPagerChangeListener with {year, month, 1};
// tapping an enabled day of the shown month chooses it and calls OnSingleChooseListener.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;

/**
 * Extends LinearLayout and shows one month at a time in this stub, unlike the library's
 * CalendarView, which is a ViewPager that pages between month views.
 */
public class CalendarView extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF01C471;

    private int[] start = {1900, 1};
    private int[] end = {2049, 12};
    private int[] disableStart;
    private int[] disableEnd;
    private int[] initDate;
    private int[] singleDate;
    private int shownYear, shownMonth;
    private boolean initialised;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;
    private final TextView[] cells = new TextView[42];
    private final GestureDetector gestureDetector;

    public CalendarView(Context context, AttributeSet attrs) {
        // This stub passes the AttributeSet only to the superclass and reads none of the library's
        // XML calendar attributes, such as colours, choice mode or lunar display.
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.addView(cell, new LayoutParams(0, cellHeight, 1f));
                cells[r * 7 + c] = cell;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // This stub changes the month on a horizontal fling, with no page-swipe animation, unlike
        // the library, where the month follows the ViewPager's paging.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (dx < 0) {
                    nextMonth();
                } else if (dx > 0) {
                    lastMonth();
                }
                return true;
            }
        });
    }

    private static int[] parse(String s, int parts) {
        String[] p = s.trim().split("\\.");
        if (p.length != parts) {
            throw new IllegalArgumentException("bad date \"" + s + "\", expected " + (parts == 2 ? "yyyy.M" : "yyyy.M.d"));
        }
        int[] r = new int[parts];
        for (int i = 0; i < parts; i++) {
            r[i] = Integer.parseInt(p[i].trim());
        }
        return r;
    }

    private static int monthIndex(int year, int month) {
        return year * 12 + (month - 1);
    }

    private static int dayKey(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    public CalendarView setStartEndDate(String startDate, String endDate) {
        this.start = parse(startDate, 2);
        this.end = parse(endDate, 2);
        return this;
    }

    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        this.disableStart = parse(startDate, 3);
        this.disableEnd = parse(endDate, 3);
        return this;
    }

    public CalendarView setInitDate(String date) {
        this.initDate = parse(date, 2);
        return this;
    }

    public CalendarView setSingleDate(String date) {
        this.singleDate = parse(date, 3);
        return this;
    }

    /** Shows the initial month (today's month when no init date was set), clamped to the start/end range. */
    public void init() {
        int[] first = initDate != null ? initDate : CalendarUtil.getCurrentDate();
        int idx = monthIndex(first[0], first[1]);
        idx = Math.max(monthIndex(start[0], start[1]), Math.min(monthIndex(end[0], end[1]), idx));
        shownYear = idx / 12;
        shownMonth = idx % 12 + 1;
        initialised = true;
        render();
    }

    /** The chosen day, or null when none is chosen. */
    public DateBean getSingleDate() {
        return singleDate == null ? null : new DateBean(singleDate[0], singleDate[1], singleDate[2]);
    }

    public void lastMonth() {
        turnTo(monthIndex(shownYear, shownMonth) - 1);
    }

    public void nextMonth() {
        turnTo(monthIndex(shownYear, shownMonth) + 1);
    }

    private void turnTo(int idx) {
        if (!initialised || idx < monthIndex(start[0], start[1]) || idx > monthIndex(end[0], end[1])) {
            return;
        }
        shownYear = idx / 12;
        shownMonth = idx % 12 + 1;
        render();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{shownYear, shownMonth, 1});
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    private boolean enabled(int year, int month, int day) {
        if (disableStart == null || disableEnd == null) {
            return true;
        }
        int k = dayKey(year, month, day);
        return k >= dayKey(disableStart[0], disableStart[1], disableStart[2])
                && k <= dayKey(disableEnd[0], disableEnd[1], disableEnd[2]);
    }

    private void render() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.add(Calendar.MONTH, -1);
        int prevDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[] today = CalendarUtil.getCurrentDate();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < 42; i++) {
            TextView cell = cells[i];
            cell.setOnClickListener(null);
            cell.setClickable(false);
            cell.setBackground(null);
            cell.getPaint().setFakeBoldText(false);
            int day = i - lead + 1;
            if (day < 1 || day > days) {
                // Days of the neighbouring months, shown for context only.
                cell.setText(String.valueOf(day < 1 ? prevDays + day : day - days));
                cell.setTextColor(0xFFDDDDDD);
                continue;
            }
            // This stub shows only the solar day number, while the library can also show the lunar
            // date, holidays and solar terms under each day.
            cell.setText(String.valueOf(day));
            final int y = shownYear, m = shownMonth, d = day;
            boolean isSelected = singleDate != null && singleDate[0] == y && singleDate[1] == m && singleDate[2] == d;
            boolean isToday = today[0] == y && today[1] == m && today[2] == d;
            if (isSelected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.RECTANGLE);
                bg.setCornerRadius(18 * density);
                bg.setColor(SELECTED_COLOR);
                cell.setBackground(bg);
                cell.setTextColor(0xFFFFFFFF);
            } else if (!enabled(y, m, d)) {
                cell.setTextColor(0xFFBBBBBB);
            } else {
                cell.setTextColor(isToday ? SELECTED_COLOR : 0xFF333333);
            }
            cell.getPaint().setFakeBoldText(isToday);
            if (enabled(y, m, d)) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleDate = new int[]{y, m, d};
                        render();
                        if (singleChooseListener != null) {
                            singleChooseListener.onSingleChoose(v, new DateBean(y, m, d));
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
