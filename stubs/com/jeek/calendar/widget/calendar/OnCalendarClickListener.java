// Stands in for the jeek calendar library's OnCalendarClickListener (not served by any registry);
// the member names are the ones its callers use.
package com.jeek.calendar.widget.calendar;

public interface OnCalendarClickListener {

    /**
     * A day of the shown month was picked; month is 0-based.
     */
    void onClickDate(int year, int month, int day);

    /**
     * The shown month changed, with the day now selected; month is 0-based.
     */
    void onPageChange(int year, int month, int day);
}
