/*
 * Binds PhoneLoginActivity's four annotated views from an inflated view tree and releases them
 * again. The constructor looks up each id and casts it to the field's type. unbind clears the
 * stored target first and then nulls each field, so a binding can be released only once.
 */
package shark.com.module_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.module_login.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * Must run on the main thread, because it reads views from the given source.
   */
  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has the wrong type, and the quoted
    // field name is what its error message reports.
    target.mPhoneNumberEtp = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mPhoneNumberEtp'", EditTextPlus.class);
    target.mPhonePasswordEtp = Utils.findRequiredViewAsType(source, R.id.phonePassword, "field 'mPhonePasswordEtp'", EditTextPlus.class);
    target.mLoginTv = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLoginTv'", TextView.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberEtp = null;
    target.mPhonePasswordEtp = null;
    target.mLoginTv = null;
    target.mCloseBtn = null;
  }
}
