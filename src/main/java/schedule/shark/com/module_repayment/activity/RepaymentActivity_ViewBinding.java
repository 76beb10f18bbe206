/*
 * Looks up each of the seven views RepaymentActivity declares with @BindView in the inflated
 * layout and assigns them to its fields, on top of the views the base binding handles; unbind
 * nulls the same fields, then defers to the base binding.
 */
package schedule.shark.com.module_repayment.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import schedule.shark.com.module_repayment.R;

public class RepaymentActivity_ViewBinding extends RepayBaseActivity_ViewBinding {
  private RepaymentActivity target;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes construction fail
    // instead of leaving a null field.
    target.mRepaymentBottomAddTv = Utils.findRequiredViewAsType(source, R.id.repaymentBottomAddTv, "field 'mRepaymentBottomAddTv'", TextView.class);
    target.mRepayListRv = Utils.findRequiredViewAsType(source, R.id.repayListRv, "field 'mRepayListRv'", RecyclerView.class);
    target.mShowhideOverdueLl = Utils.findRequiredViewAsType(source, R.id.showhideOverdueLl, "field 'mShowhideOverdueLl'", LinearLayout.class);
    target.mShowhideOverdueTv = Utils.findRequiredViewAsType(source, R.id.showhideOverdueTv, "field 'mShowhideOverdueTv'", TextView.class);
    target.mRepayListSv = Utils.findRequiredViewAsType(source, R.id.repayListSv, "field 'mRepayListSv'", NestedScrollView.class);
    target.mRepayNothingRl = Utils.findRequiredViewAsType(source, R.id.repayNothingRl, "field 'mRepayNothingRl'", LinearLayout.class);
    target.mRepayNothingAddRl = Utils.findRequiredViewAsType(source, R.id.repayNothingAddRl, "field 'mRepayNothingAddRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RepaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.mRepaymentBottomAddTv = null;
    target.mRepayListRv = null;
    target.mShowhideOverdueLl = null;
    target.mShowhideOverdueTv = null;
    target.mRepayListSv = null;
    target.mRepayNothingRl = null;
    target.mRepayNothingAddRl = null;

    // Base views are released last, after this class's own fields.
    super.unbind();
  }
}
