/*
 * Binds the shared toolbar, title text and home/menu views of RepayBaseActivity from a root view,
 * and clears them on unbind. Each lookup is required, so a layout lacking one of these ids fails
 * in the constructor, and the quoted field name in the error shows which one.
 */
package schedule.shark.com.module_repayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import schedule.shark.com.module_repayment.R;

public class RepayBaseActivity_ViewBinding implements Unbinder {
  private RepayBaseActivity target;

  @UiThread
  public RepayBaseActivity_ViewBinding(RepayBaseActivity target, View source) {
    this.target = target;

    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mSappHome = Utils.findRequiredViewAsType(source, R.id.sappHome, "field 'mSappHome'", FrameLayout.class);
    target.mSappMenu = Utils.findRequiredViewAsType(source, R.id.sappMenu, "field 'mSappMenu'", FrameLayout.class);
  }

  /**
   * Marked CallSuper: subclass bindings clear their own fields and then call this to clear the
   * base fields. Calling it a second time throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RepayBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mSappHome = null;
    target.mSappMenu = null;
  }
}
