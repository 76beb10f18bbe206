// Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshLoadmoreListener (not served): both the
// refresh and the load-more callbacks in one listener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
