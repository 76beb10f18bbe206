/*
 * Links a refresh layout to AppBarLayout offsets when its content is a CoordinatorLayout: it turns
 * off the layout's nested scrolling and reports through AppBarListener whether the app bar is
 * fully expanded or fully collapsed.
 */
package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CoordinatorHelper {

    public static void attachAppBarListeners(View view, final RefreshKernel kernel, final AppBarListener listener) {
        // Any Throwable is swallowed, so a failure simply leaves the listeners unattached.
        try {
            if (view instanceof CoordinatorLayout) {
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                final RefreshLayout refreshLayout = kernel.getRefreshLayout();
                addOffsetListeners((ViewGroup) view, refreshLayout, listener);
            }
        } catch (Throwable ignored) {}
    }

    private static void addOffsetListeners(ViewGroup parent, final RefreshLayout refreshLayout, final AppBarListener listener) {
        // Only direct children are checked, so an AppBarLayout nested deeper is not found.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The first flag is offset at or above 0, meaning fully expanded. The
                        // second requires load-more and full collapse: with a scroll range of 200,
                        // offset -200 gives 0 and true, while offset -150 gives 50 and false.
                        listener.onCoordinatorUpdate(verticalOffset >= 0, refreshLayout.isEnableLoadmore() && (appBarLayout.getTotalScrollRange()+verticalOffset) <= 0);
                    }
                });
            }
        }
    }
}
