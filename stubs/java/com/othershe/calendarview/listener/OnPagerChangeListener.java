// Stand-in for com.othershe.calendarview.listener.OnPagerChangeListener (Othershe CalendarView), which no registry
// serves: the calendar turned to another month; date is {year, month (1-12), 1}.
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
