/*
 * GridView that measures itself tall enough to hold every row rather than limiting its height to
 * the one it is offered.
 */
package com.fennovo.common.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ATMostGridView extends GridView {
    public ATMostGridView(Context context) {
        super(context);
    }

    public ATMostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATMostGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the height spec with AT_MOST and a very large size. The value is shifted right by 2
     * because the top two bits of a MeasureSpec hold the mode. GridView then sums the heights of
     * all rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算高度，并添加一个expandSpec
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        //让父类GridView去完成, 高度为新的expandSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
