/*
 * Connects RepaymentAddListActivity's three row fields to views in the given layout root after the
 * superclass binds its own, and unbind clears them again before releasing the superclass's.
 */
package schedule.shark.com.module_repayment.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import schedule.shark.com.module_repayment.R;

public class RepaymentAddListActivity_ViewBinding extends RepayBaseActivity_ViewBinding {
  private RepaymentAddListActivity target;

  @UiThread
  public RepaymentAddListActivity_ViewBinding(RepaymentAddListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must exist in activity_repayment_list with the stated type, or the lookup fails with
    // the quoted field name.
    target.mCreditcardRl = Utils.findRequiredViewAsType(source, R.id.creditcardRl, "field 'mCreditcardRl'", RelativeLayout.class);
    target.mLoanRl = Utils.findRequiredViewAsType(source, R.id.loanRl, "field 'mLoanRl'", RelativeLayout.class);
    target.mOtherRl = Utils.findRequiredViewAsType(source, R.id.otherRl, "field 'mOtherRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RepaymentAddListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditcardRl = null;
    target.mLoanRl = null;
    target.mOtherRl = null;

    super.unbind();
  }
}
