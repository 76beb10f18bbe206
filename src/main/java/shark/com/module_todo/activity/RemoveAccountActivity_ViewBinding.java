/*
 * Binds the removal screen's five view fields by looking each one up in the given root view, and
 * releases them again on unbind. Each lookup requires the view to exist with the stated type,
 * otherwise it throws and names the field in the message.
 */
package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class RemoveAccountActivity_ViewBinding implements Unbinder {
  private RemoveAccountActivity target;

  @UiThread
  public RemoveAccountActivity_ViewBinding(RemoveAccountActivity target, View source) {
    this.target = target;

    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mcb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mcb_check'", CheckBox.class);
    target.mtv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mtv_next'", TextView.class);
    target.mtv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mtv_protocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAccountActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the screen's references to its views.
    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mcb_check = null;
    target.mtv_next = null;
    target.mtv_protocol = null;
  }
}
