// Stands in for the jeek calendar library's month/week calendar view (not served by any
// registry): the grid of days shown by ScheduleLayout, as a month (six rows) or as the selected
// day's week. Tap picks a day, a horizontal fling pages months (weeks in the week view), a vertical
// fling switches between month and week when allowed. Today is circled, the selected day filled,
// and days with items carry a dot. Months are 0-based as in java.util.Calendar.
package com.jeek.calendar.widget.calendar.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jeek.calendar.widget.calendar.LunarConverter;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthCalendarView extends View {

    private static final int SELECTED_COLOR = Color.rgb(0x3F, 0x8C, 0xF5);
    private static final int TODAY_COLOR = Color.rgb(0xF5, 0x4B, 0x3F);

    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final float density;

    private int selYear;
    private int selMonth;
    private int selDay;
    private boolean mondayFirst;
    private boolean weekMode;
    private boolean changeToWeek;
    private List<Integer> hintDays = new ArrayList<>();
    private int hintYear = -1;
    private int hintMonth = -1;
    private List<Integer> markableDays;
    private OnCalendarClickListener listener;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
        Calendar today = Calendar.getInstance();
        selYear = today.get(Calendar.YEAR);
        selMonth = today.get(Calendar.MONTH);
        selDay = today.get(Calendar.DAY_OF_MONTH);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    select(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    page(velocityX < 0 ? 1 : -1);
                } else if (changeToWeek) {
                    setWeekMode(velocityY < 0);
                }
                return true;
            }
        });
    }

    /**
     * Back to today.
     */
    public void setTodayToView() {
        Calendar today = Calendar.getInstance();
        select(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    public void setChangeToWeek(boolean changeToWeek) {
        this.changeToWeek = changeToWeek;
        if (!changeToWeek) {
            setWeekMode(false);
        }
    }

    public boolean isWeekMode() {
        return weekMode;
    }

    public void setWeekMode(boolean weekMode) {
        if (this.weekMode != weekMode) {
            this.weekMode = weekMode;
            requestLayout();
            invalidate();
        }
    }

    public void setMondayFirst(boolean mondayFirst) {
        this.mondayFirst = mondayFirst;
        invalidate();
    }

    /**
     * Days of the selected month that have items; they keep belonging to that month.
     */
    public void setHintDays(List<Integer> days) {
        hintDays = days == null ? new ArrayList<Integer>() : new ArrayList<>(days);
        hintYear = selYear;
        hintMonth = selMonth;
        invalidate();
    }

    /**
     * The days of month that may carry a mark at all (null: every day).
     */
    public void setMarkableDays(List<Integer> days) {
        markableDays = days == null ? null : new ArrayList<>(days);
        invalidate();
    }

    public int getSelectYear() {
        return selYear;
    }

    public int getSelectMonth() {
        return selMonth;
    }

    public int getSelectDay() {
        return selDay;
    }

    /**
     * Shows and selects the day and reports it as picked (initData).
     */
    public void initData(int year, int month, int day) {
        selYear = year;
        selMonth = month;
        selDay = day;
        invalidate();
        if (listener != null) {
            listener.onClickDate(year, month, day);
        }
    }

    /**
     * Selects a day: a day in the shown month is reported as picked, one in another month as a
     * page change.
     */
    public void select(int year, int month, int day) {
        boolean monthChanged = year != selYear || month != selMonth;
        selYear = year;
        selMonth = month;
        selDay = day;
        invalidate();
        if (listener != null) {
            if (monthChanged) {
                listener.onPageChange(year, month, day);
            } else {
                listener.onClickDate(year, month, day);
            }
        }
    }

    /**
     * Moves by pages: months in the month view (the day is kept where the month has it), weeks in
     * the week view.
     */
    public void page(int pages) {
        Calendar c = selected();
        if (weekMode) {
            c.add(Calendar.DAY_OF_MONTH, 7 * pages);
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, pages);
            c.set(Calendar.DAY_OF_MONTH, Math.min(selDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        select(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selYear, selMonth, selDay);
        return c;
    }

    /**
     * The day in the first cell: the first weekday on or before the 1st of the month (month view)
     * or on or before the selected day (week view).
     */
    private Calendar firstCell() {
        Calendar c = selected();
        if (!weekMode) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        int firstWeekday = mondayFirst ? Calendar.MONDAY : Calendar.SUNDAY;
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) - firstWeekday + 7) % 7));
        return c;
    }

    private int rows() {
        return weekMode ? 1 : 6;
    }

    private float cellHeight() {
        return 52 * density;
    }

    private Calendar dayAt(float x, float y) {
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) (y / cellHeight());
        if (col < 0 || col > 6 || row < 0 || row >= rows()) {
            return null;
        }
        Calendar c = firstCell();
        c.add(Calendar.DAY_OF_MONTH, row * 7 + col);
        if (!weekMode && c.get(Calendar.MONTH) != selMonth) {
            return null;
        }
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rows() * cellHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = cellHeight();
        float radius = Math.min(cellWidth, cellHeight) / 2 - 2 * density;
        Calendar today = Calendar.getInstance();
        Calendar c = firstCell();
        for (int i = 0; i < rows() * 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            boolean inMonth = month == selMonth && year == selYear;
            if (!weekMode && !inMonth) {
                continue;
            }
            float cx = (i % 7) * cellWidth + cellWidth / 2;
            float cy = (i / 7) * cellHeight + cellHeight / 2;
            boolean isSelected = inMonth && day == selDay;
            boolean isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                    && day == today.get(Calendar.DAY_OF_MONTH);
            if (isSelected) {
                shapePaint.setStyle(Paint.Style.FILL);
                shapePaint.setColor(isToday ? TODAY_COLOR : SELECTED_COLOR);
                canvas.drawCircle(cx, cy, radius, shapePaint);
            } else if (isToday) {
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setStrokeWidth(density);
                shapePaint.setColor(TODAY_COLOR);
                canvas.drawCircle(cx, cy, radius, shapePaint);
            }
            int textColor = isSelected ? Color.WHITE : isToday ? TODAY_COLOR : inMonth ? Color.BLACK : Color.LTGRAY;
            dayPaint.setColor(textColor);
            lunarPaint.setColor(isSelected ? Color.WHITE : Color.GRAY);
            canvas.drawText(String.valueOf(day), cx, cy, dayPaint);
            LunarConverter.LunarDate lunar = LunarConverter.toLunar(new LunarConverter.SolarDate(year, month + 1, day));
            String lunarText = lunar.day == 1 ? lunar.getMonth() + "月" : LunarConverter.getDayName(lunar.day);
            canvas.drawText(lunarText, cx, cy + lunarPaint.getTextSize() + 2 * density, lunarPaint);
            if (hasHint(year, month, day)) {
                shapePaint.setStyle(Paint.Style.FILL);
                shapePaint.setColor(isSelected ? Color.WHITE : SELECTED_COLOR);
                canvas.drawCircle(cx, cy + radius - 4 * density, 2 * density, shapePaint);
            }
        }
    }

    /**
     * Whether the day carries the mark of a day with items.
     */
    public boolean hasHint(int year, int month, int day) {
        return year == hintYear && month == hintMonth && hintDays.contains(day)
                && (markableDays == null || markableDays.contains(day));
    }
}
