/*
 * Binds the captcha screen's seven view fields, including the two EditTextPlus inputs, from the
 * root view and releases them on unbind. Each required lookup throws when the id is absent or the
 * view has another type, and it quotes the field name in the message, so the inflated layout must
 * contain all seven ids.
 */
package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.module_todo.R;

public class TodoBindCaptchaActivity_ViewBinding implements Unbinder {
  private TodoBindCaptchaActivity target;

  @UiThread
  public TodoBindCaptchaActivity_ViewBinding(TodoBindCaptchaActivity target, View source) {
    // Held until unbind, which uses it to reach the fields it clears.
    this.target = target;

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
    TodoBindCaptchaActivity target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the screen's hold on its views.
    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mPhoneNumberEtp = null;
    target.mCaptchaCodeEtp = null;
    target.mSmsCaptchaBtnTv = null;
    target.mCaptchaCountTv = null;
    target.mNextStepTv = null;
  }
}
