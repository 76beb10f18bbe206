package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.module_todo.R;

/**
 * 绑定手机号
 */

public class TodoBindPhoneActivity_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private TodoBindPhoneActivity target;

    @UiThread
    public TodoBindPhoneActivity_ViewBinding(TodoBindPhoneActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so the layout must supply all four.
        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
        target.mPhoneNumberEtp = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mPhoneNumberEtp'", EditTextPlus.class);
        target.mNextStepTv = Utils.findRequiredViewAsType(source, R.id.nextStep, "field 'mNextStepTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TodoBindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTb = null;
        target.mTitleTv = null;
        target.mPhoneNumberEtp = null;
        target.mNextStepTv = null;
    }
}
