// Stands in for the jeek calendar library's WeekBarView (not served by any registry): the row of
// weekday names above the calendar, starting on Sunday or Monday.
package com.jeek.calendar.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WeekBarView extends View {

    private static final String[] SUNDAY_FIRST = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] MONDAY_FIRST = {"一", "二", "三", "四", "五", "六", "日"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mondayFirst;

    public WeekBarView(Context context) {
        this(context, null);
    }

    public WeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * true: the week starts on Monday; false: on Sunday.
     */
    public void setMondayFirst(boolean mondayFirst) {
        this.mondayFirst = mondayFirst;
        invalidate();
    }

    public String[] getWeekDayNames() {
        return mondayFirst ? MONDAY_FIRST : SUNDAY_FIRST;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String[] names = getWeekDayNames();
        float cell = getWidth() / 7f;
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(names[i], cell * i + cell / 2, y, paint);
        }
    }
}
