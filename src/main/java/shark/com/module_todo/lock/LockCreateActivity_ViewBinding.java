/*
 * Wires LockCreateActivity's toolbar and title fields to views in the inflated layout, and clears
 * them again on unbind. The constructor fills the fields, and unbind may run only once per
 * binding.
 */
package shark.com.module_todo.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class LockCreateActivity_ViewBinding implements Unbinder {
  private LockCreateActivity target;

  @UiThread
  public LockCreateActivity_ViewBinding(LockCreateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a Toolbar,
    // so a layout change fails loudly here.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockCreateActivity target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
  }
}
