/*
 * Looks up MainActivity's title bar views and its bottom navigation bar in the source view and
 * assigns them to the activity's fields. `unbind` nulls those same fields. Construct the binding
 * once, then unbind it once; a second `unbind` throws.
 */
package shark.com.moudule_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easynavigition.view.EasyNavigitionBar;

import shark.com.moudule_main.R;

/**
 * Binds MainActivity's title bar views and the bottom navigation bar from source and clears them in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is set from construction until `unbind`, and null
   * afterwards marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // If the id is missing from source or the view is not of the given class, the lookup fails
    // with an error that names the quoted field.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", LinearLayout.class);
    target.mTitleCalendarTodayLayout = Utils.findRequiredViewAsType(source, R.id.titleCalendarTodayLayout, "field 'mTitleCalendarTodayLayout'", LinearLayout.class);
    target.mTitleLogoIv = Utils.findRequiredViewAsType(source, R.id.titleLogoIv, "field 'mTitleLogoIv'", ImageView.class);
    target.mTitleMonthTv = Utils.findRequiredViewAsType(source, R.id.titleMonthTv, "field 'mTitleMonthTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mTitleArrowTv = Utils.findRequiredViewAsType(source, R.id.titleArrowTv, "field 'mTitleArrowTv'", TextView.class);
    target.mTitleTodayLayout = Utils.findRequiredViewAsType(source, R.id.titleTodayLayout, "field 'mTitleTodayLayout'", LinearLayout.class);
    target.mTitleTodayTv = Utils.findRequiredViewAsType(source, R.id.titleTodayTv, "field 'mTitleTodayTv'", TextView.class);
    target.navigitionBar = Utils.findRequiredViewAsType(source, R.id.main_bottom_navigation_bar, "field 'navigitionBar'", EasyNavigitionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared. The nulling below still reaches
    // the activity, while any later `unbind` finds null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mTitleCalendarTodayLayout = null;
    target.mTitleLogoIv = null;
    target.mTitleMonthTv = null;
    target.mTitleTv = null;
    target.mTitleArrowTv = null;
    target.mTitleTodayLayout = null;
    target.mTitleTodayTv = null;
    target.navigitionBar = null;
  }
}
