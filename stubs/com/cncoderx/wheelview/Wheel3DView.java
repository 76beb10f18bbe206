// Stand-in for the cncoderx WheelView library's Wheel3DView (not served): a vertical wheel showing
// its entries (android:entries, a string-array) around a centre line; dragging turns it one entry
// per row height, and the entry on the centre line is the current index. Rows shrink and fade
// away from the centre for the drum look.
package com.cncoderx.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Wheel3DView extends View {

    private static final int VISIBLE_ROWS = 5;

    private CharSequence[] entries = new CharSequence[0];
    private int currentIndex;
    private float offset;
    private float lastY;
    private final float rowHeight;
    private final float textSize;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public Wheel3DView(Context context) {
        this(context, null);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        textSize = 18 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] fromXml = a.getTextArray(0);
        a.recycle();
        if (fromXml != null) {
            entries = fromXml;
        }
    }

    public void setCurrentIndex(int index) {
        currentIndex = entries.length == 0 ? index : Math.max(0, Math.min(index, entries.length - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // dragging down brings the earlier entries to the centre
                while (offset > rowHeight / 2 && currentIndex > 0) {
                    currentIndex--;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2 && currentIndex < entries.length - 1) {
                    currentIndex++;
                    offset += rowHeight;
                }
                offset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, offset));
                invalidate();
                return true;
            // Release snaps straight back to the centred entry, with no fling or settling
            // animation, and no listener is told of the new index. The library's wheel, unlike
            // this stub, keeps scrolling after a fling and reports index changes to its
            // OnWheelChangedListener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = rowHeight * VISIBLE_ROWS / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        for (int i = Math.max(0, currentIndex - 3); i <= Math.min(entries.length - 1, currentIndex + 3); i++) {
            float y = centerY + (i - currentIndex) * rowHeight + offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / half);
            textPaint.setTextSize(textSize * (1f - 0.3f * distance));
            textPaint.setAlpha((int) (255 * (1f - 0.8f * distance)));
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(entries[i].toString(), getWidth() / 2f, baseline, textPaint);
        }
    }
}
