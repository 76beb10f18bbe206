/*
 * Attaches NewPasswordActivity's toolbar, title and two password fields by id, and releases them
 * on unbind. Lookups throw when an id is missing or has the wrong type. unbind nulls the target
 * first, so a repeated call throws instead of clearing twice.
 */
package shark.com.module_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.module_login.R;

public class NewPasswordActivity_ViewBinding implements Unbinder {
  private NewPasswordActivity target;

  @UiThread
  public NewPasswordActivity_ViewBinding(NewPasswordActivity target, View source) {
    this.target = target;

    // These are the same four ids the reset-password binding uses, since both activities inflate
    // activity_login_new_password.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mNewPasswordEtp = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPasswordEtp'", EditTextPlus.class);
    target.mNewPasswordConfirmEtp = Utils.findRequiredViewAsType(source, R.id.newPasswordConfirm, "field 'mNewPasswordConfirmEtp'", EditTextPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mNewPasswordEtp = null;
    target.mNewPasswordConfirmEtp = null;
  }
}
