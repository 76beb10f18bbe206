/*
 * Connects an AppletFragment to its inflated view by finding the repayment frame by id, and clears
 * that field again on unbind.
 */
package shark.com.module_todo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class AppletFragment_ViewBinding implements Unbinder {
  private AppletFragment target;

  @UiThread
  public AppletFragment_ViewBinding(AppletFragment target, View source) {
    this.target = target;

    target.mRepaymentFl = Utils.findRequiredViewAsType(source, R.id.repaymentFl, "field 'mRepaymentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppletFragment target = this.target;
    // The target is already null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepaymentFl = null;
  }
}
