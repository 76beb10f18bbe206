/*
 * Binds the confirmation screen's six view fields from the root view and clears them on unbind.
 * Each lookup throws if the id is missing or the view has another type, and the quoted field name
 * appears in that error.
 */
package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class RemoveAccountConfirmActivity_ViewBinding implements Unbinder {
  private RemoveAccountConfirmActivity target;

  @UiThread
  public RemoveAccountConfirmActivity_ViewBinding(RemoveAccountConfirmActivity target,
      View source) {
    // Kept so that unbind can later reach the same screen.
    this.target = target;

    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
    target.mtvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mtvContent'", TextView.class);
    target.mtv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mtv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAccountConfirmActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the screen's references to its views; any later use of them
    // from the screen would hit null.
    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mTvWarning = null;
    target.mtvContent = null;
    target.mtv_cancel = null;
    target.tv_confirm = null;
  }
}
