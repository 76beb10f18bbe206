/*
 * Connects SettingFragment's view fields to its inflated layout. The constructor looks up each id
 * inside the given root view and stores the typed view on the fragment, and unbind later nulls
 * those same fields. The constructor must run after inflation and before SettingFragment reads any
 * field. unbind may run only once, and the binding holds the fragment between the two calls.
 */
package shark.com.module_todo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a binding that has already been
   * cleared.
   */
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.mLoginText = Utils.findRequiredViewAsType(source, R.id.loginText, "field 'mLoginText'", TextView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLoginLayout'", FrameLayout.class);
    target.mLoginAvatar = Utils.findRequiredViewAsType(source, R.id.loginAvatar, "field 'mLoginAvatar'", ImageView.class);
    target.mSoundSc = Utils.findRequiredViewAsType(source, R.id.sound_toggle, "field 'mSoundSc'", SwitchCompat.class);
    target.mVibratorSc = Utils.findRequiredViewAsType(source, R.id.vibrator_toggle, "field 'mVibratorSc'", SwitchCompat.class);
    target.mSettingWindowTv = Utils.findRequiredViewAsType(source, R.id.settingWindowTv, "field 'mSettingWindowTv'", TextView.class);
    target.mSettingNotifyTv = Utils.findRequiredViewAsType(source, R.id.settingNotifyTv, "field 'mSettingNotifyTv'", TextView.class);
    target.mNotifySetLayout = Utils.findRequiredViewAsType(source, R.id.notifySetLayout, "field 'mNotifySetLayout'", LinearLayout.class);
    target.mToMarketLayout = Utils.findRequiredViewAsType(source, R.id.toMarketLayout, "field 'mToMarketLayout'", RelativeLayout.class);
    target.mToWhiteListLayout = Utils.findRequiredViewAsType(source, R.id.toWhiteListLayout, "field 'mToWhiteListLayout'", RelativeLayout.class);
    target.mToYinsiLayout = Utils.findRequiredViewAsType(source, R.id.toYinsiLayout, "field 'mToYinsiLayout'", RelativeLayout.class);
    target.mToShareLayout = Utils.findRequiredViewAsType(source, R.id.toShareLayout, "field 'mToShareLayout'", RelativeLayout.class);
    target.mToFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.toFeedbackLayout, "field 'mToFeedbackLayout'", RelativeLayout.class);
    target.mSettingJumpToNotify = Utils.findRequiredViewAsType(source, R.id.settingJumpToNotify, "field 'mSettingJumpToNotify'", TextView.class);
    target.mSettingNotifyLayout = Utils.findRequiredViewAsType(source, R.id.settingNotifyLayout, "field 'mSettingNotifyLayout'", LinearLayout.class);
    target.mSettingVersionTv = Utils.findRequiredViewAsType(source, R.id.settingVersionTv, "field 'mSettingVersionTv'", TextView.class);
    target.mVersionLayout = Utils.findRequiredViewAsType(source, R.id.versionLayout, "field 'mVersionLayout'", RelativeLayout.class);
    target.mSysCalenderSc = Utils.findRequiredViewAsType(source, R.id.syscalender_toggle, "field 'mSysCalenderSc'", SwitchCompat.class);
    target.mCalendarFristLayout = Utils.findRequiredViewAsType(source, R.id.calendarFristLayout, "field 'mCalendarFristLayout'", RelativeLayout.class);
    target.mCalendarFristTipsTv = Utils.findRequiredViewAsType(source, R.id.calendarFristTips, "field 'mCalendarFristTipsTv'", TextView.class);
    // This list must stay in step with the @BindView fields in SettingFragment: a field added
    // there needs a lookup here and a matching null in unbind.
    target.mLockLayout = Utils.findRequiredViewAsType(source, R.id.lockLayout, "field 'mLockLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment even though the loop
    // below uses the local copy.
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree; SettingFragment code
    // that runs after this, such as a late onEvent, would find these views null.
    target.mLoginText = null;
    target.mLoginLayout = null;
    target.mLoginAvatar = null;
    target.mSoundSc = null;
    target.mVibratorSc = null;
    target.mSettingWindowTv = null;
    target.mSettingNotifyTv = null;
    target.mNotifySetLayout = null;
    target.mToMarketLayout = null;
    target.mToWhiteListLayout = null;
    target.mToYinsiLayout = null;
    target.mToShareLayout = null;
    target.mToFeedbackLayout = null;
    target.mSettingJumpToNotify = null;
    target.mSettingNotifyLayout = null;
    target.mSettingVersionTv = null;
    target.mVersionLayout = null;
    target.mSysCalenderSc = null;
    target.mCalendarFristLayout = null;
    target.mCalendarFristTipsTv = null;
    target.mLockLayout = null;
  }
}
