/*
 * Frame layout used as a tab. Its initial selected state comes from the tabSelected XML attribute,
 * defaulting to false, and getSelected reads it back.
 */
package com.fennovo.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fennovo.common.R;

public class NavigationTab extends FrameLayout {
    /**
     * Kept apart from View's own selected state: View's setSelected and isSelected neither change
     * nor read this field.
     */
    private boolean selected = false;

    public NavigationTab(Context context) {
        this(context, null);
    }

    public NavigationTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes, for example when built in code, the tab stays unselected.
        if (attrs != null) {
            TypedArray typeArray =
                    context.obtainStyledAttributes(attrs, R.styleable.NavigationTab);
            selected = typeArray.getBoolean(R.styleable.NavigationTab_tabSelected, false);
            typeArray.recycle();
        }
    }

    public boolean getSelected() {
        return selected;
    }
}
