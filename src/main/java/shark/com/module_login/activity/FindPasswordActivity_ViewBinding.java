/*
 * Connects FindPasswordActivity's four view fields to the inflated layout when the binding is
 * constructed, and sets them back to null in unbind. The activity can use those fields only
 * between the two calls, and unbind works a single time.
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

/**
 * Binds the toolbar, title, phone field and next button of FindPasswordActivity. Each id is
 * required and must have the expected type.
 */
public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Points at the bound activity until unbind; a null here means the fields have already been
   * cleared.
   */
  private FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mPhoneNumberEtp = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mPhoneNumberEtp'", EditTextPlus.class);
    target.mNextStepTv = Utils.findRequiredViewAsType(source, R.id.nextStep, "field 'mNextStepTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mPhoneNumberEtp = null;
    target.mNextStepTv = null;
  }
}
