/*
 * Fills the activity's view fields from the layout when the binding is built, and empties them in
 * unbind, which works once per binding. Utils.findRequiredViewAsType throws, naming the field,
 * when an id is absent or its view has another type.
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
 * Binds FindPasswordCaptchaActivity's seven views by id, and clears them again on unbind.
 */
public class FindPasswordCaptchaActivity_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind; a second unbind finds it null and throws.
   */
  private FindPasswordCaptchaActivity target;

  @UiThread
  public FindPasswordCaptchaActivity_ViewBinding(FindPasswordCaptchaActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's type, so phoneNumber and captchaCode must be EditTextPlus
    // views in the layout.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mPhoneNumberEtp = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mPhoneNumberEtp'", EditTextPlus.class);
    target.mCaptchaCodeEtp = Utils.findRequiredViewAsType(source, R.id.captchaCode, "field 'mCaptchaCodeEtp'", EditTextPlus.class);
    target.mSmsCaptchaBtnTv = Utils.findRequiredViewAsType(source, R.id.smsCaptchaBtn, "field 'mSmsCaptchaBtnTv'", TextView.class);
    target.mCaptchaCountTv = Utils.findRequiredViewAsType(source, R.id.captchaCount, "field 'mCaptchaCountTv'", TextView.class);
    target.mNextStepTv = Utils.findRequiredViewAsType(source, R.id.nextStep, "field 'mNextStepTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordCaptchaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code that runs later must not
    // touch them.
    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mPhoneNumberEtp = null;
    target.mCaptchaCodeEtp = null;
    target.mSmsCaptchaBtnTv = null;
    target.mCaptchaCountTv = null;
    target.mNextStepTv = null;
  }
}
