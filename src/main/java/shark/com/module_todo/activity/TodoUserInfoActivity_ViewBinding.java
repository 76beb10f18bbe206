package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class TodoUserInfoActivity_ViewBinding implements Unbinder {
  private TodoUserInfoActivity target;

  @UiThread
  public TodoUserInfoActivity_ViewBinding(TodoUserInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an error naming the field.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
  }
}
