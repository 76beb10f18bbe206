/*
 * Reserves a gap after each RecyclerView item and paints it as a solid line. The line goes below
 * items in vertical mode and to their right otherwise.
 */
package shark.com.component_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given height (px) and colour below each item (orientation 1, vertical) or
 * right of it (0, horizontal).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only 1 means vertical. Every other value is treated as horizontal.
     */
    private final int orientation;
    private final int height;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context) {
        // Defaults to vertical, 1 px high, colour 0xFFE5E5E5.
        this(context, 1, 1, 0xFFE5E5E5);
    }

    public DividerItemDecoration(Context context, int orientation, int height, int color) {
        this.orientation = orientation;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, including the last. Without this reserved space the drawn line
        // would cover the next item.
        if (orientation == 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero or negative height draws nothing. The offsets above still apply that value.
        if (height <= 0) {
            return;
        }
        // Only the children currently laid out on screen are painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                // The rectangle fills exactly the reserved space: from the child's bottom edge
                // down by height, across the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom(), paint);
            }
        }
    }
}
