/*
 * Connects LockViewFragment's five annotated fields to views found by id in source. Butterknife's
 * Utils throws when a required view is missing or has the wrong type. unbind nulls the fields
 * again and may be called only once.
 */
package shark.com.module_todo.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.star.lockpattern.widget.LockPatternView;

import shark.com.module_todo.R;

public class LockViewFragment_ViewBinding implements Unbinder {
  private LockViewFragment target;

  @UiThread
  public LockViewFragment_ViewBinding(LockViewFragment target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockViewFragment target = this.target;
    // The binding forgets its target before clearing the fields, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.messageTv = null;
    target.userName = null;
    target.forgetPassword = null;
    target.lockPatternView = null;
  }
}
