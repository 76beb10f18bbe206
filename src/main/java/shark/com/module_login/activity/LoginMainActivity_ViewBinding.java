/*
 * Binds the two TextViews of LoginMainActivity by id into its fields and nulls them on unbind. The
 * constructor throws if either id is missing or is not a TextView. unbind throws if it is called a
 * second time.
 */
package shark.com.module_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_login.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
  private LoginMainActivity target;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target, View source) {
    this.target = target;

    target.mWxLoginTv = Utils.findRequiredViewAsType(source, R.id.wxLogin, "field 'mWxLoginTv'", TextView.class);
    target.mLoginMoreTv = Utils.findRequiredViewAsType(source, R.id.wxLogin1, "field 'mLoginMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.mWxLoginTv = null;
    target.mLoginMoreTv = null;
  }
}
