// Stand-in for the lock-pattern library's LockPatternIndicator (not served): a small 3x3 grid of
// dots that fills the dots of the pattern given to setIndicator.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternIndicator extends View {

    private final List<LockPatternView.Cell> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(List<LockPatternView.Cell> pattern) {
        cells.clear();
        if (pattern != null) {
            cells.addAll(pattern);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (40 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                boolean on = cells.contains(LockPatternView.Cell.of(r, c));
                paint.setColor(on ? LockPatternView.NORMAL_COLOR : LockPatternView.IDLE_COLOR);
                canvas.drawCircle(cell * (c + 0.5f), cell * (r + 0.5f), cell * 0.25f, paint);
            }
        }
    }
}
