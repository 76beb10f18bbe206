// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshHeader (not served): the view shown above the
// content while pulling down to refresh (a type only: nothing in the app calls its members).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
