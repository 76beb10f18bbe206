// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshFooter (not served): the view shown below the
// content while loading more (a type only: nothing in the app calls its members).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
