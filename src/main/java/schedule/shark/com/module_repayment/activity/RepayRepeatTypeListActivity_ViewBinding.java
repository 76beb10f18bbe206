/*
 * Binds the list RecyclerView of RepayRepeatTypeListActivity after the base screen's views are
 * bound, and clears it again on unbind, throwing if unbind runs a second time.
 */
package schedule.shark.com.module_repayment.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import schedule.shark.com.module_repayment.R;

public class RepayRepeatTypeListActivity_ViewBinding extends RepayBaseActivity_ViewBinding {
  private RepayRepeatTypeListActivity target;

  @UiThread
  public RepayRepeatTypeListActivity_ViewBinding(RepayRepeatTypeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.todoAddListRv, "field 'mListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepayRepeatTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;

    super.unbind();
  }
}
