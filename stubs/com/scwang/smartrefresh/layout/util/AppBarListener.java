// Stand-in for SmartRefreshLayout 1.0.x's util.AppBarListener (not served): told by CoordinatorHelper
// whether an AppBarLayout's offset allows refreshing / loading more.
package com.scwang.smartrefresh.layout.util;

public interface AppBarListener {

    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadmore);
}
