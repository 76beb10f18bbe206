/*
 * Extends the base binding with the eleven views of the details card. The base constructor first
 * binds the shared toolbar fields, and then each details view is looked up by id as a required
 * view of its type. unbind reverses this: it rejects a second call with IllegalStateException,
 * nulls the details fields, and then lets the base clear its own.
 */
package schedule.shark.com.module_repayment.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import schedule.shark.com.module_repayment.R;

public class RepayDetailsActivity_ViewBinding extends RepayBaseActivity_ViewBinding {
  private RepayDetailsActivity target;

  @UiThread
  public RepayDetailsActivity_ViewBinding(RepayDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required, so a layout without one of these ids fails here, and the quoted
    // field name identifies which view was missing.
    target.mRepayDetailsTopRl = Utils.findRequiredViewAsType(source, R.id.repayDetailsTopRl, "field 'mRepayDetailsTopRl'", RelativeLayout.class);
    target.mRepayDetailsIconIv = Utils.findRequiredViewAsType(source, R.id.repayDetailsIconIv, "field 'mRepayDetailsIconIv'", ImageView.class);
    target.mRepayDetailsTitleTv = Utils.findRequiredViewAsType(source, R.id.repayDetailsTitleTv, "field 'mRepayDetailsTitleTv'", TextView.class);
    target.mRepayDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.repayDetailsContentTv, "field 'mRepayDetailsContentTv'", TextView.class);
    target.mRepayDetailsRepayDateTv = Utils.findRequiredViewAsType(source, R.id.repayDetailsRepayDateTv, "field 'mRepayDetailsRepayDateTv'", TextView.class);
    target.mRepayDetailsNotifyTimeTv = Utils.findRequiredViewAsType(source, R.id.repayDetailsNotifyTimeTv, "field 'mRepayDetailsNotifyTimeTv'", TextView.class);
    target.mRepayDetailsrepeatTv = Utils.findRequiredViewAsType(source, R.id.repayDetailsrepeatTv, "field 'mRepayDetailsrepeatTv'", TextView.class);
    target.mRepayDetailsrepeatStopRl = Utils.findRequiredViewAsType(source, R.id.repayDetailsrepeatStopRl, "field 'mRepayDetailsrepeatStopRl'", RelativeLayout.class);
    target.mRepayDetailsrepeatStopTv = Utils.findRequiredViewAsType(source, R.id.repayDetailsrepeatStopTv, "field 'mRepayDetailsrepeatStopTv'", TextView.class);
    target.mRepayDetailsremarkRl = Utils.findRequiredViewAsType(source, R.id.repayDetailsremarkRl, "field 'mRepayDetailsremarkRl'", RelativeLayout.class);
    target.mRepayDetailsremarkTv = Utils.findRequiredViewAsType(source, R.id.repayDetailsremarkTv, "field 'mRepayDetailsremarkTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RepayDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind sees null and throws.
    this.target = null;

    // These nulls drop the activity's references to the details views after unbind.
    target.mRepayDetailsTopRl = null;
    target.mRepayDetailsIconIv = null;
    target.mRepayDetailsTitleTv = null;
    target.mRepayDetailsContentTv = null;
    target.mRepayDetailsRepayDateTv = null;
    target.mRepayDetailsNotifyTimeTv = null;
    target.mRepayDetailsrepeatTv = null;
    target.mRepayDetailsrepeatStopRl = null;
    target.mRepayDetailsrepeatStopTv = null;
    target.mRepayDetailsremarkRl = null;
    target.mRepayDetailsremarkTv = null;

    // The base call clears the toolbar, title, home and menu fields, which its CallSuper mark
    // requires.
    super.unbind();
  }
}
