package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class TodoTaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private TodoTaskDetailsActivity target;

  @UiThread
  public TodoTaskDetailsActivity_ViewBinding(TodoTaskDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted string names the field in the error raised when the id
    // is absent or the view has a different class. A layout missing any of these ids therefore
    // fails at binding time instead of at first use.
    target.mRcAbl = Utils.findRequiredViewAsType(source, R.id.rcAbl, "field 'mRcAbl'", AppBarLayout.class);
    target.mRcTitleTb = Utils.findRequiredViewAsType(source, R.id.rc_toolbar, "field 'mRcTitleTb'", Toolbar.class);
    target.mRcTitleTv = Utils.findRequiredViewAsType(source, R.id.rc_titleTv, "field 'mRcTitleTv'", TextView.class);
    target.mTxAbl = Utils.findRequiredViewAsType(source, R.id.txAbl, "field 'mTxAbl'", AppBarLayout.class);
    target.mTxTitleTb = Utils.findRequiredViewAsType(source, R.id.tx_toolbar, "field 'mTxTitleTb'", Toolbar.class);
    target.mTxTitleTv = Utils.findRequiredViewAsType(source, R.id.tx_titleTv, "field 'mTxTitleTv'", TextView.class);
    target.mModifyTv = Utils.findRequiredViewAsType(source, R.id.todoDetailsModifyTv, "field 'mModifyTv'", TextView.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.todoDetailsDeleteTv, "field 'mDeleteTv'", TextView.class);
    target.mDetailsTitleTv = Utils.findRequiredViewAsType(source, R.id.todoDetailsTitleTv, "field 'mDetailsTitleTv'", TextView.class);
    target.mDetailsStartTimeTv = Utils.findRequiredViewAsType(source, R.id.detailsStartTimeTv, "field 'mDetailsStartTimeTv'", TextView.class);
    target.mDetailsEndTimeTv = Utils.findRequiredViewAsType(source, R.id.detailsEndTimeTv, "field 'mDetailsEndTimeTv'", TextView.class);
    target.mDetailsRemindTypeTv = Utils.findRequiredViewAsType(source, R.id.detailsRemindTypeTv, "field 'mDetailsRemindTypeTv'", TextView.class);
    target.mDetailsRemarkTv = Utils.findRequiredViewAsType(source, R.id.detailsRemarkTv, "field 'mDetailsRemarkTv'", TextView.class);
    target.mDetailsRepeatTv = Utils.findRequiredViewAsType(source, R.id.detailsRepeatTv, "field 'mDetailsRepeatTv'", TextView.class);
    target.mDetailsRingLayout = Utils.findRequiredViewAsType(source, R.id.detailsRingLayout, "field 'mDetailsRingLayout'", RelativeLayout.class);
    target.mDetailsRemarksLayout = Utils.findRequiredViewAsType(source, R.id.detailsRemarksLayout, "field 'mDetailsRemarksLayout'", RelativeLayout.class);
    // The last lookup; every field annotated with BindView in the activity has its counterpart in
    // this list.
    target.mDetails_date_icon = Utils.findRequiredViewAsType(source, R.id.details_date_icon, "field 'mDetails_date_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the held reference be cleared before the fields are reset.
    TodoTaskDetailsActivity target = this.target;
    // A second unbind on the same instance fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the view tree be released while the activity object still
    // exists.
    target.mRcAbl = null;
    target.mRcTitleTb = null;
    target.mRcTitleTv = null;
    target.mTxAbl = null;
    target.mTxTitleTb = null;
    target.mTxTitleTv = null;
    target.mModifyTv = null;
    target.mDeleteTv = null;
    target.mDetailsTitleTv = null;
    target.mDetailsStartTimeTv = null;
    target.mDetailsEndTimeTv = null;
    target.mDetailsRemindTypeTv = null;
    target.mDetailsRemarkTv = null;
    target.mDetailsRepeatTv = null;
    target.mDetailsRingLayout = null;
    target.mDetailsRemarksLayout = null;
    target.mDetails_date_icon = null;
  }
}
