package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class TodoAddTaskActivity_ViewBinding implements Unbinder {
  private TodoAddTaskActivity target;

  @UiThread
  public TodoAddTaskActivity_ViewBinding(TodoAddTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the message names the field.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mtitleRightTv = Utils.findRequiredViewAsType(source, R.id.titleRightTv, "field 'mtitleRightTv'", TextView.class);
    target.mAllDayRl = Utils.findRequiredViewAsType(source, R.id.allDayRl, "field 'mAllDayRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoAddTaskActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mtitleRightTv = null;
    target.mAllDayRl = null;
  }
}
