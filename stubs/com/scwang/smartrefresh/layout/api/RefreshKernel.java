// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshKernel (not served): the handle a header or
// footer gets to reach the refresh layout it sits in.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
