/*
 * Connects LockForgetWxFragment's five view fields to views in the fragment's inflated layout, and
 * nulls them on unbind. The constructor runs all lookups, each of which must succeed. unbind may
 * run once per binding.
 */
package shark.com.module_todo.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class LockForgetWxFragment_ViewBinding implements Unbinder {
  private LockForgetWxFragment target;

  @UiThread
  public LockForgetWxFragment_ViewBinding(LockForgetWxFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, when the binding is created.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.wxLogin = Utils.findRequiredViewAsType(source, R.id.wxLogin, "field 'wxLogin'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockForgetWxFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.wxLogin = null;
    target.logout = null;
    target.closeBtn = null;
  }
}
