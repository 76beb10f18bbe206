/*
 * Wheel picker that draws up to seven rows of text centred on the selected item. The selected row
 * is black and larger; the others are gray. Vertical drags build up a pixel offset. Whenever the
 * offset passes half a row, the selection moves one row and the offset is pulled back. On release
 * the offset snaps to 0 and the listener receives the selected index.
 */
package shark.com.component_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel picker: shows five rows of text around the selected one; dragging moves the list and on
 * release it settles on the nearest row and tells the listener.
 */
public class LoopView extends View {

    private static final int VISIBLE = 5;
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Index into dataList. It stays within range whenever the list is non-empty.
     */
    private int selected;
    /**
     * Pixel shift of the rows from their resting place, positive when dragged down. Between list
     * ends it stays within about half a row.
     */
    private float offset;
    private float lastY;
    private OnLoopChangeListener listener;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity makes the 18 and 15 text sizes follow the user's font scale, like sp.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextSize(18 * density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextSize(15 * density);
        outerPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(ArrayList<String> list) {
        dataList = list == null ? new ArrayList<String>() : list;
        // Clamps the old selection into the new list. An empty list gives max(0, min(sel, -1)) =
        // 0.
        selected = Math.max(0, Math.min(selected, dataList.size() - 1));
        invalidate();
    }

    public void setInitPosition(int position) {
        // Out-of-range positions are ignored, so this must be called after setDataList.
        if (position >= 0 && position < dataList.size()) {
            selected = position;
            offset = 0;
            invalidate();
        }
    }

    public void setLoopListener(OnLoopChangeListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selected;
    }

    private float rowHeight() {
        // Row height is 2.2 times the centre text size. For example, 18 × scaledDensity 2 = 36 px
        // text gives a 79.2 px row.
        return centerPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height (396 px in that example). resolveSize still lets the
        // parent's constraint win.
        int height = resolveSize((int) (rowHeight() * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // With VISIBLE = 5, integer division gives -3..3: seven rows. The extra row on each side
        // fills the gap while a drag shifts the list.
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            // The centre row drops to the outer style once pulled more than half a row, which can
            // only happen at the first or last item.
            Paint paint = i == 0 && Math.abs(offset) < row / 2 ? centerPaint : outerPaint;
            // Subtracting half of (descent + ascent) moves the baseline so the glyphs are
            // vertically centred on the row's y.
            float y = centerY + i * row + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(index), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return false;
        }
        float row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // For example, with row 80 and offset 50, selected drops by one and offset becomes
                // -30. At index 0 no step happens and the offset keeps growing.
                while (offset > row / 2 && selected > 0) {
                    selected--;
                    offset -= row;
                }
                while (offset < -row / 2 && selected < dataList.size() - 1) {
                    selected++;
                    offset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps without animation. The listener is told on every release or
                // cancel, even after a plain tap that changed nothing.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onChanged(selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
