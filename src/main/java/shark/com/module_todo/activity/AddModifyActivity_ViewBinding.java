/*
 * Connects each view field of AddModifyActivity to its widget in the layout and later releases
 * them. The constructor looks up every field's view by id under the given root and stores it on
 * the activity; unbind then clears the same fields and the stored target. The constructor must run
 * once the layout is in place. unbind may run only once after that, because a second call finds no
 * target and throws.
 */
package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class AddModifyActivity_ViewBinding implements Unbinder {
  /**
   * The only link from this binder to the activity; it also serves as the bound or unbound flag
   * that unbind checks.
   */
  private AddModifyActivity target;

  /**
   * Runs on the main thread, as the annotation marks, because it reads the view tree; source is
   * the root under which all 39 ids are searched.
   */
  @UiThread
  public AddModifyActivity_ViewBinding(AddModifyActivity target, View source) {
    this.target = target;

    // ButterKnife's helper finds the view by id and casts it to the given class; a missing id or a
    // widget of another type throws an IllegalStateException whose message names the field from
    // the quoted string, so the layout must hold every one of these ids with a matching widget
    // type.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mTitleCancelTv = Utils.findRequiredViewAsType(source, R.id.titleCancelTv, "field 'mTitleCancelTv'", TextView.class);
    target.mtitleRightTv = Utils.findRequiredViewAsType(source, R.id.titleRightTv, "field 'mtitleRightTv'", TextView.class);
    target.mAddTitleLl = Utils.findRequiredViewAsType(source, R.id.addTitleLl, "field 'mAddTitleLl'", LinearLayout.class);
    target.mAddScheduleLl = Utils.findRequiredViewAsType(source, R.id.addScheduleLl, "field 'mAddScheduleLl'", LinearLayout.class);
    target.mAddRmindLl = Utils.findRequiredViewAsType(source, R.id.addRmindLl, "field 'mAddRmindLl'", LinearLayout.class);
    target.mAddRcRl = Utils.findRequiredViewAsType(source, R.id.addRcRl, "field 'mAddRcRl'", RelativeLayout.class);
    target.mAddScheduleTv = Utils.findRequiredViewAsType(source, R.id.addScheduleTv, "field 'mAddScheduleTv'", TextView.class);
    target.mAddScheduleIv = Utils.findRequiredViewAsType(source, R.id.addScheduleIv, "field 'mAddScheduleIv'", ImageView.class);
    target.mAddTxRl = Utils.findRequiredViewAsType(source, R.id.addTxRl, "field 'mAddTxRl'", RelativeLayout.class);
    target.mAddRemindTv = Utils.findRequiredViewAsType(source, R.id.addRemindTv, "field 'mAddRemindTv'", TextView.class);
    target.mAddRemindIv = Utils.findRequiredViewAsType(source, R.id.addRemindIv, "field 'mAddRemindIv'", ImageView.class);
    target.mTxRemindDateTimeTv = Utils.findRequiredViewAsType(source, R.id.txRemindDateTimeTv, "field 'mTxRemindDateTimeTv'", TextView.class);
    target.mTxRemindTimeTv = Utils.findRequiredViewAsType(source, R.id.txRemindTimeTv, "field 'mTxRemindTimeTv'", TextView.class);
    target.mTxRepeatTipTv = Utils.findRequiredViewAsType(source, R.id.txRepeatTipTv, "field 'mTxRepeatTipTv'", TextView.class);
    target.mTxStopRepeatRl = Utils.findRequiredViewAsType(source, R.id.txStopRepeatRl, "field 'mTxStopRepeatRl'", RelativeLayout.class);
    target.mTxRemindTimeRl = Utils.findRequiredViewAsType(source, R.id.txRemindTimeRl, "field 'mTxRemindTimeRl'", RelativeLayout.class);
    target.mTxRepeatRl = Utils.findRequiredViewAsType(source, R.id.txRepeatRl, "field 'mTxRepeatRl'", RelativeLayout.class);
    target.mTxStopRepeatTipTv = Utils.findRequiredViewAsType(source, R.id.txStopRepeatTipTv, "field 'mTxStopRepeatTipTv'", TextView.class);
    target.mTxAddTaskTitleEt = Utils.findRequiredViewAsType(source, R.id.txAddTaskTitleEt, "field 'mTxAddTaskTitleEt'", EditText.class);
    target.mTxAddTaskRemarkEt = Utils.findRequiredViewAsType(source, R.id.txAddTaskRemarkEt, "field 'mTxAddTaskRemarkEt'", EditText.class);
    target.mRcStartDateTimeTv = Utils.findRequiredViewAsType(source, R.id.rcStartDateTimeTv, "field 'mRcStartDateTimeTv'", TextView.class);
    target.mRcStartTimeLl = Utils.findRequiredViewAsType(source, R.id.rcStartTimeLl, "field 'mRcStartTimeLl'", LinearLayout.class);
    target.mRcStartTimeTv = Utils.findRequiredViewAsType(source, R.id.rcStartTimeTv, "field 'mRcStartTimeTv'", TextView.class);
    target.mRcEndDateTimeTv = Utils.findRequiredViewAsType(source, R.id.rcEndDateTimeTv, "field 'mRcEndDateTimeTv'", TextView.class);
    target.mRcEndTimeLl = Utils.findRequiredViewAsType(source, R.id.rcEndTimeLl, "field 'mRcEndTimeLl'", LinearLayout.class);
    target.mRcEndTimeTv = Utils.findRequiredViewAsType(source, R.id.rcEndTimeTv, "field 'mRcEndTimeTv'", TextView.class);
    target.mRcRemindTimeTv = Utils.findRequiredViewAsType(source, R.id.rcRemindTimeTv, "field 'mRcRemindTimeTv'", TextView.class);
    target.mRcRepeatTipTv = Utils.findRequiredViewAsType(source, R.id.rcRepeatTipTv, "field 'mRcRepeatTipTv'", TextView.class);
    target.mRcStopRepeatTipTv = Utils.findRequiredViewAsType(source, R.id.rcStopRepeatTipTv, "field 'mRcStopRepeatTipTv'", TextView.class);
    target.mRcStopRepeatRl = Utils.findRequiredViewAsType(source, R.id.rcStopRepeatRl, "field 'mRcStopRepeatRl'", RelativeLayout.class);
    target.mRcStartTimeRl = Utils.findRequiredViewAsType(source, R.id.rcStartTimeRl, "field 'mRcStartTimeRl'", RelativeLayout.class);
    target.mRcEndTimeRl = Utils.findRequiredViewAsType(source, R.id.rcEndTimeRl, "field 'mRcEndTimeRl'", RelativeLayout.class);
    target.mRcRepeatRl = Utils.findRequiredViewAsType(source, R.id.rcRepeatRl, "field 'mRcRepeatRl'", RelativeLayout.class);
    target.mRcAddTaskTitleEt = Utils.findRequiredViewAsType(source, R.id.rcAddTaskTitleEt, "field 'mRcAddTaskTitleEt'", EditText.class);
    target.mRcAddTaskRemarkEt = Utils.findRequiredViewAsType(source, R.id.rcAddTaskRemarkEt, "field 'mRcAddTaskRemarkEt'", EditText.class);
    target.mRcRemindTimeRl = Utils.findRequiredViewAsType(source, R.id.rcRemindTimeRl, "field 'mRcRemindTimeRl'", RelativeLayout.class);
    // The last lookup is the only SwitchCompat; a plain Switch under this id would fail the type
    // check, since it is not a SwitchCompat.
    target.mRcAllDaySc = Utils.findRequiredViewAsType(source, R.id.rcAllDaySc, "field 'mRcAllDaySc'", SwitchCompat.class);
  }

  /**
   * CallSuper obliges any overriding subclass to call this version, so the fields below still get
   * cleared and the activity stops holding references into its view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first so the field itself can be nulled before the clearing
    // starts.
    AddModifyActivity target = this.target;
    // A null target means unbind already ran; the throw turns a double call into an immediate
    // error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any later call hit the check above.
    this.target = null;

    // After these assignments the views can be collected even while the activity object is still
    // referenced; any activity code that touches these fields afterwards gets a
    // NullPointerException.
    target.mTitleTb = null;
    target.mTitleTv = null;
    target.mTitleCancelTv = null;
    target.mtitleRightTv = null;
    target.mAddTitleLl = null;
    target.mAddScheduleLl = null;
    target.mAddRmindLl = null;
    target.mAddRcRl = null;
    target.mAddScheduleTv = null;
    target.mAddScheduleIv = null;
    target.mAddTxRl = null;
    target.mAddRemindTv = null;
    target.mAddRemindIv = null;
    target.mTxRemindDateTimeTv = null;
    target.mTxRemindTimeTv = null;
    target.mTxRepeatTipTv = null;
    target.mTxStopRepeatRl = null;
    target.mTxRemindTimeRl = null;
    target.mTxRepeatRl = null;
    target.mTxStopRepeatTipTv = null;
    target.mTxAddTaskTitleEt = null;
    target.mTxAddTaskRemarkEt = null;
    target.mRcStartDateTimeTv = null;
    target.mRcStartTimeLl = null;
    target.mRcStartTimeTv = null;
    target.mRcEndDateTimeTv = null;
    target.mRcEndTimeLl = null;
    target.mRcEndTimeTv = null;
    target.mRcRemindTimeTv = null;
    target.mRcRepeatTipTv = null;
    target.mRcStopRepeatTipTv = null;
    target.mRcStopRepeatRl = null;
    target.mRcStartTimeRl = null;
    target.mRcEndTimeRl = null;
    target.mRcRepeatRl = null;
    target.mRcAddTaskTitleEt = null;
    target.mRcAddTaskRemarkEt = null;
    target.mRcRemindTimeRl = null;
    target.mRcAllDaySc = null;
  }
}
