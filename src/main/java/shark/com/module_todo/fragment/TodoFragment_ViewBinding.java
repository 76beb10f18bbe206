package shark.com.module_todo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;
import shark.com.module_todo.widget.AgendaListView;
import shark.com.module_todo.widget.SmartRefreshLayout;

public class TodoFragment_ViewBinding implements Unbinder {
  private TodoFragment target;

  @UiThread
  public TodoFragment_ViewBinding(TodoFragment target, View source) {
    this.target = target;

    // The list and refresh views are requested as this module's AgendaListView and
    // SmartRefreshLayout classes, so the layout must declare those exact types for the lookups to
    // succeed.
    target.mTodoListView = Utils.findRequiredViewAsType(source, R.id.todoListView, "field 'mTodoListView'", AgendaListView.class);
    target.mMainNotifyLayout = Utils.findRequiredViewAsType(source, R.id.mainNotificationLayout, "field 'mMainNotifyLayout'", LinearLayout.class);
    target.mMainUpdateLayout = Utils.findRequiredViewAsType(source, R.id.mainUpdateLayout, "field 'mMainUpdateLayout'", LinearLayout.class);
    target.mMainNetLayout = Utils.findRequiredViewAsType(source, R.id.mainNetLayout, "field 'mMainNetLayout'", LinearLayout.class);
    target.mMainJumpToNotify = Utils.findRequiredViewAsType(source, R.id.mainJumpToNotify, "field 'mMainJumpToNotify'", TextView.class);
    target.mListViewLayout = Utils.findRequiredViewAsType(source, R.id.ListViewLayout, "field 'mListViewLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoFragment target = this.target;
    // Throws on a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodoListView = null;
    target.mMainNotifyLayout = null;
    target.mMainUpdateLayout = null;
    target.mMainNetLayout = null;
    target.mMainJumpToNotify = null;
    target.mListViewLayout = null;
    target.mRefreshLayout = null;
  }
}
