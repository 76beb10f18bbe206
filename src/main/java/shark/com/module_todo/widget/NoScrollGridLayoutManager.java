/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime while the layout
 * itself stays unchanged. setScrollEnabled sets a flag that canScrollVertically checks before
 * deferring to the grid's own answer.
 */
package shark.com.module_todo.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class NoScrollGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so the manager scrolls like a plain grid until told otherwise.
     */
    private boolean scrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context,spanCount);
    }

    public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context,spanCount,orientation,reverseLayout);
    }

    public NoScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * With the flag off this returns false, so the RecyclerView ignores vertical drags and flings;
     * horizontal scrolling is left to the base class.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return scrollEnabled && super.canScrollVertically();
    }
}
