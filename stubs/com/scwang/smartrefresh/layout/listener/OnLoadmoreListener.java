// Stand-in for SmartRefreshLayout 1.0.x's listener.OnLoadmoreListener (not served): called when a
// pull-up load-more starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
