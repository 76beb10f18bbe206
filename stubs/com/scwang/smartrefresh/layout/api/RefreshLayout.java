// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout (not served): what a pull-to-refresh /
// load-more layout offers its users; implemented by the app's own SmartRefreshLayout view.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableNestedScroll(boolean enable);

    boolean isEnableLoadmore();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Starts a refresh as if pulled down; false if it cannot start now. */
    boolean autoRefresh();

    /** Closes the refresh indicator after the delay (ms). */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the load-more indicator after the delay (ms). */
    RefreshLayout finishLoadmore(int delayed);
}
