/*
 * Connects RepaymentAddActivity's annotated fields to views in the given layout root and releases
 * them later. The constructor lets the superclass bind its own views first, then looks up each id
 * in source, checks its type and assigns it to the activity; unbind clears the same fields and
 * then the superclass's.
 */
package schedule.shark.com.module_repayment.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import schedule.shark.com.module_repayment.R;

public class RepaymentAddActivity_ViewBinding extends RepayBaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity; null means the bindings were already released.
   */
  private RepaymentAddActivity target;

  @UiThread
  public RepaymentAddActivity_ViewBinding(RepaymentAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type fails here, and the quoted field name is used in
    // that error, so each id must exist in activity_repayment_add.
    target.mRepayNumRl = Utils.findRequiredViewAsType(source, R.id.repayNumRl, "field 'mRepayNumRl'", RelativeLayout.class);
    target.mRepayDayRl = Utils.findRequiredViewAsType(source, R.id.repayDayRl, "field 'mRepayDayRl'", RelativeLayout.class);
    target.mRepayNameEt = Utils.findRequiredViewAsType(source, R.id.repayNameEt, "field 'mRepayNameEt'", EditText.class);
    target.mRepayNameHintTv = Utils.findRequiredViewAsType(source, R.id.repayNameHintTv, "field 'mRepayNameHintTv'", TextView.class);
    target.mRepayNumEt = Utils.findRequiredViewAsType(source, R.id.repayNumEt, "field 'mRepayNumEt'", EditText.class);
    target.mRepayNumHintTv = Utils.findRequiredViewAsType(source, R.id.repayNumHintTv, "field 'mRepayNumHintTv'", TextView.class);
    target.mRepayRemindTimeRl = Utils.findRequiredViewAsType(source, R.id.repayRemindTimeRl, "field 'mRepayRemindTimeRl'", RelativeLayout.class);
    target.mRepayDayTip = Utils.findRequiredViewAsType(source, R.id.repayDayTip, "field 'mRepayDayTip'", TextView.class);
    target.mRepayRemindTimeTip = Utils.findRequiredViewAsType(source, R.id.repayRemindTimeTip, "field 'mRepayRemindTimeTip'", TextView.class);
    target.mRepayBottomSaveTv = Utils.findRequiredViewAsType(source, R.id.repayBottomSavaTv, "field 'mRepayBottomSaveTv'", TextView.class);
    target.mRepayRemarkEt = Utils.findRequiredViewAsType(source, R.id.repayRemarkEt, "field 'mRepayRemarkEt'", EditText.class);
    target.mLoanDayRl = Utils.findRequiredViewAsType(source, R.id.loanDayRl, "field 'mLoanDayRl'", RelativeLayout.class);
    target.mLoanRepeatRl = Utils.findRequiredViewAsType(source, R.id.loanRepeatRl, "field 'mLoanRepeatRl'", RelativeLayout.class);
    target.mLoanStopRepeatRl = Utils.findRequiredViewAsType(source, R.id.loanStopRepeatRl, "field 'mLoanStopRepeatRl'", RelativeLayout.class);
    target.mLoanDayTip = Utils.findRequiredViewAsType(source, R.id.loanDayTip, "field 'mLoanDayTip'", TextView.class);
    target.mLoanRepeatTipTv = Utils.findRequiredViewAsType(source, R.id.loanRepeatTipTv, "field 'mLoanRepeatTipTv'", TextView.class);
    target.mLoanStopRepeatTipTv = Utils.findRequiredViewAsType(source, R.id.loanStopRepeatTipTv, "field 'mLoanStopRepeatTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RepaymentAddActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepayNumRl = null;
    target.mRepayDayRl = null;
    target.mRepayNameEt = null;
    target.mRepayNameHintTv = null;
    target.mRepayNumEt = null;
    target.mRepayNumHintTv = null;
    target.mRepayRemindTimeRl = null;
    target.mRepayDayTip = null;
    target.mRepayRemindTimeTip = null;
    target.mRepayBottomSaveTv = null;
    target.mRepayRemarkEt = null;
    target.mLoanDayRl = null;
    target.mLoanRepeatRl = null;
    target.mLoanStopRepeatRl = null;
    target.mLoanDayTip = null;
    target.mLoanRepeatTipTv = null;
    target.mLoanStopRepeatTipTv = null;

    // Runs last, after this class's fields are cleared, so the superclass releases its own
    // bindings.
    super.unbind();
  }
}
