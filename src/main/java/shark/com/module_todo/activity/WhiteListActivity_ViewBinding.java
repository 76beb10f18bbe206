/*
 * Attaches the WhiteListActivity's view fields to views in a layout and detaches them again. The
 * constructor finds eight views under the given root by resource id, casts each to its field's
 * type and stores it on the target. unbind then nulls the same eight fields and drops its own
 * target reference. Each binding can be unbound once: a second unbind finds the target already
 * cleared and throws.
 */
package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class WhiteListActivity_ViewBinding implements Unbinder {
  private WhiteListActivity target;

  @UiThread
  public WhiteListActivity_ViewBinding(WhiteListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field description if the id is absent from
    // the layout or the view there has another type.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mWhiteSetTv = Utils.findRequiredViewAsType(source, R.id.whiteSetTv, "field 'mWhiteSetTv'", TextView.class);
    target.mWhiteTipTv = Utils.findRequiredViewAsType(source, R.id.whiteTipTv, "field 'mWhiteTipTv'", TextView.class);
    target.mWhiteIv = Utils.findRequiredViewAsType(source, R.id.whiteIv, "field 'mWhiteIv'", ImageView.class);
    target.mWhiteSamsungIv = Utils.findRequiredViewAsType(source, R.id.whiteSamsungIv, "field 'mWhiteSamsungIv'", ImageView.class);
    target.mAllLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'mAllLayout'", LinearLayout.class);
    target.mSamsungLayout = Utils.findRequiredViewAsType(source, R.id.samsungLayout, "field 'mSamsungLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes the null check above reject every later call,
    // even though the fields themselves are nulled afterwards.
    this.target = null;

    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mWhiteSetTv = null;
    target.mWhiteTipTv = null;
    target.mWhiteIv = null;
    target.mWhiteSamsungIv = null;
    target.mAllLayout = null;
    target.mSamsungLayout = null;
  }
}
