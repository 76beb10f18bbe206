// Stands in for the jeek calendar library's ScheduleLayout (not served by any registry): the
// month/week calendar on top and, below it, the ScheduleRecyclerView declared as its child in the
// layout. Member names are the ones its callers use. Months are 0-based.
package com.jeek.calendar.widget.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;

import java.util.List;

public class ScheduleLayout extends LinearLayout {

    private final MonthCalendarView monthCalendar;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        monthCalendar = new MonthCalendarView(context);
        addView(monthCalendar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        monthCalendar.setOnCalendarClickListener(listener);
    }

    /**
     * Whether a vertical fling may switch between the month and the week view.
     */
    public void setmIsChangeToWeek(boolean isChangeToWeek) {
        monthCalendar.setChangeToWeek(isChangeToWeek);
    }

    /**
     * Shows and selects the day.
     */
    public void initData(int year, int month, int day) {
        monthCalendar.initData(year, month, day);
    }

    /**
     * true: weeks start on Monday; false: on Sunday.
     */
    public void setMondayFirst(boolean mondayFirst) {
        monthCalendar.setMondayFirst(mondayFirst);
    }

    /**
     * The days of month with items, marked in the selected month.
     */
    public void setHintDays(List<Integer> hintDays) {
        monthCalendar.setHintDays(hintDays);
    }

    /**
     * The days of month that may carry a mark.
     */
    public void setMarkableDays(List<Integer> days) {
        monthCalendar.setMarkableDays(days);
    }

    public int getCurrentSelectDay() {
        return monthCalendar.getSelectDay();
    }

    public MonthCalendarView getMonthCalendar() {
        return monthCalendar;
    }

    public ScheduleRecyclerView getSchedulerRecyclerView() {
        return findList(this);
    }

    private ScheduleRecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ScheduleRecyclerView) {
                return (ScheduleRecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                ScheduleRecyclerView list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
