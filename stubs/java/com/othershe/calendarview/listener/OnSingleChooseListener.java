// Stand-in for com.othershe.calendarview.listener.OnSingleChooseListener (Othershe CalendarView), which no registry
// serves: a day was chosen (single-choice mode); view is the day's cell.
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
