/*
 * Binds NetWorkWarningActivity's toolbar, title text view and WebView by id and clears them on
 * unbind. A missing id or wrong widget type makes the constructor throw, and a second unbind
 * throws because the target was already cleared.
 */
package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class NetWorkWarningActivity_ViewBinding implements Unbinder {
  private NetWorkWarningActivity target;

  @UiThread
  public NetWorkWarningActivity_ViewBinding(NetWorkWarningActivity target, View source) {
    this.target = target;

    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mUserWv = Utils.findRequiredViewAsType(source, R.id.userWv, "field 'mUserWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkWarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
    // After this the activity must not touch mUserWv, since its WebView reference is gone.
    target.mUserWv = null;
  }
}
