/*
 * Connects LockWriteOffActivity's toolbar and title fields to views found by id in source.
 * Butterknife's Utils throws if a required view is missing or has the wrong type. unbind nulls
 * both fields and may be called only once.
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

public class LockWriteOffActivity_ViewBinding implements Unbinder {
  private LockWriteOffActivity target;

  @UiThread
  public LockWriteOffActivity_ViewBinding(LockWriteOffActivity target, View source) {
    this.target = target;

    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockWriteOffActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
  }
}
