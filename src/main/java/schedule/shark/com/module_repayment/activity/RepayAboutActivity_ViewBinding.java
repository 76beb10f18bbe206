/*
 * Binds the about screen's two button fields after the base binding has filled the shared toolbar
 * fields, and clears both sets again on unbind.
 */
package schedule.shark.com.module_repayment.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import schedule.shark.com.module_repayment.R;

public class RepayAboutActivity_ViewBinding extends RepayBaseActivity_ViewBinding {
  private RepayAboutActivity target;

  @UiThread
  public RepayAboutActivity_ViewBinding(RepayAboutActivity target, View source) {
    // The base constructor binds the toolbar, title, home and menu views before the two buttons
    // below.
    super(target, source);

    this.target = target;

    target.mSappEnterBtn = Utils.findRequiredViewAsType(source, R.id.sappEnterBtn, "field 'mSappEnterBtn'", TextView.class);
    target.mSappShareBtn = Utils.findRequiredViewAsType(source, R.id.sappShareBtn, "field 'mSappShareBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RepayAboutActivity target = this.target;
    // A second unbind is rejected. This screen's fields are nulled before super.unbind clears the
    // base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSappEnterBtn = null;
    target.mSappShareBtn = null;

    super.unbind();
  }
}
