/*
 * Binds DetailsShareActivity's two title text views, the share panel and the picture container to
 * their views by id, and clears them again on unbind. Each lookup throws if its id is missing or
 * holds another widget type. unbind throws when called a second time, because it nulls the stored
 * target first.
 */
package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;
import shark.com.module_todo.widget.share.ShareHorizontalPanel;

public class DetailsShareActivity_ViewBinding implements Unbinder {
  private DetailsShareActivity target;

  @UiThread
  public DetailsShareActivity_ViewBinding(DetailsShareActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.titleRightTv, "field 'mTitleRightTv'", TextView.class);
    target.mShareHorizontalPanel = Utils.findRequiredViewAsType(source, R.id.shareHorizontalPanel, "field 'mShareHorizontalPanel'", ShareHorizontalPanel.class);
    // sharePic is typed only as ViewGroup, so any layout container under this id passes the type
    // check.
    target.sharePic = Utils.findRequiredViewAsType(source, R.id.sharePic, "field 'sharePic'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mShareHorizontalPanel = null;
    target.sharePic = null;
  }
}
