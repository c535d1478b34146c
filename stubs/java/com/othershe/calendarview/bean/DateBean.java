// Stand-in for com.othershe.calendarview.bean.DateBean (Othershe CalendarView), which no registry serves: a day of
// the calendar; getSolar() is {year, month (1-12), day}.
package com.othershe.calendarview.bean;

public class DateBean {

    private final int[] solar;

    public DateBean(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int[] getSolar() {
        return solar.clone();
    }
}
