// Stand-in for SmartRefreshLayout 1.0.x's listener.OnStateChangedListener (not served): the type that
// OnMultiPurposeListener extends; the header/footer state callbacks live there, nothing calls more.
package com.scwang.smartrefresh.layout.listener;

public interface OnStateChangedListener {
}
