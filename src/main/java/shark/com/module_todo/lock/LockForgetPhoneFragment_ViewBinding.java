/*
 * Connects LockForgetPhoneFragment's six view fields (password input, avatar, name, unlock, logout
 * and close) to views in the fragment's inflated layout. The constructor looks each one up and
 * assigns it. unbind nulls all of them so the fragment stops holding the old views. Each binding
 * can be unbound only once.
 */
package shark.com.module_todo.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.module_todo.R;

public class LockForgetPhoneFragment_ViewBinding implements Unbinder {
  private LockForgetPhoneFragment target;

  @UiThread
  public LockForgetPhoneFragment_ViewBinding(LockForgetPhoneFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or has a different view type, so a
    // layout that drops one of these six ids fails when the binding is created.
    target.phonePassword = Utils.findRequiredViewAsType(source, R.id.phonePassword, "field 'phonePassword'", EditTextPlus.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.unLock = Utils.findRequiredViewAsType(source, R.id.unLock, "field 'unLock'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockForgetPhoneFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views from the destroyed layout.
    target.phonePassword = null;
    target.userAvatar = null;
    target.userName = null;
    target.unLock = null;
    target.logout = null;
    target.closeBtn = null;
  }
}
