/*
 * Binds LockModifyActivity's toolbar and title fields to views in the inflated layout, and clears
 * them on unbind. The constructor fills both fields, and unbind may be called only once.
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

public class LockModifyActivity_ViewBinding implements Unbinder {
  private LockModifyActivity target;

  @UiThread
  public LockModifyActivity_ViewBinding(LockModifyActivity target, View source) {
    this.target = target;

    // Throws at bind time if tb_toolbar is missing or is not a Toolbar, so layout errors show up
    // right away.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockModifyActivity target = this.target;
    // Rejects a repeated unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
  }
}
