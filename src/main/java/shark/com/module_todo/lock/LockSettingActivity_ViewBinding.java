/*
 * Connects LockSettingActivity's annotated fields to views. The constructor looks up each required
 * view by id in source and assigns it to the target's field, and unbind clears those fields again.
 * Butterknife's Utils.findRequired… methods throw if a view is missing or has the wrong type,
 * naming the field in the message.
 */
package shark.com.module_todo.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class LockSettingActivity_ViewBinding implements Unbinder {
  private LockSettingActivity target;

  @UiThread
  public LockSettingActivity_ViewBinding(LockSettingActivity target, View source) {
    this.target = target;

    target.gesture_toggle = Utils.findRequiredViewAsType(source, R.id.gesture_toggle, "field 'gesture_toggle'", SwitchCompat.class);
    target.passwordModify = Utils.findRequiredView(source, R.id.passwordModify, "field 'passwordModify'");
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockSettingActivity target = this.target;
    // A second call to unbind fails here because target is set to null just below, before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they can be collected
    // after the view hierarchy is gone.
    target.gesture_toggle = null;
    target.passwordModify = null;
    target.mTitleTb = null;
    target.mTitleTv = null;
  }
}
