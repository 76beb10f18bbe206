/*
 * Fills YinsiActivity's toolbar, title and web view fields from a layout root and later clears
 * them. The constructor looks up each view by id and required type. unbind nulls the three fields
 * and the target, and throws if it is called a second time.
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

public class YinsiActivity_ViewBinding implements Unbinder {
  private YinsiActivity target;

  @UiThread
  public YinsiActivity_ViewBinding(YinsiActivity target, View source) {
    this.target = target;

    // Uses the app's R ids at runtime, while the activity's annotations name these same views
    // through R2.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.contentWv, "field 'mContentWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YinsiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mContentWv = null;
  }
}
