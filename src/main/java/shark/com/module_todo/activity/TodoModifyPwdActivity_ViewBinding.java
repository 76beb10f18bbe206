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
 * 修改密码
 */

public class TodoModifyPwdActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null is what the guard in unbind checks.
     */
    private TodoModifyPwdActivity target;

    @UiThread
    public TodoModifyPwdActivity_ViewBinding(TodoModifyPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing under source or
        // the view has a different type.
        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
        target.mOldPasswordEtp = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPasswordEtp'", EditTextPlus.class);
        target.mNewPasswordEtp = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPasswordEtp'", EditTextPlus.class);
        target.mNewPasswordConfirmEtp = Utils.findRequiredViewAsType(source, R.id.newPasswordConfirm, "field 'mNewPasswordConfirmEtp'", EditTextPlus.class);
        target.mFinishButton = Utils.findRequiredViewAsType(source, R.id.finish, "field 'mFinishButton'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local before the guard, so the fields can still be cleared after target
        // itself is set to null.
        TodoModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTb = null;
        target.mTitleTv = null;
        target.mOldPasswordEtp = null;
        target.mNewPasswordEtp = null;
        target.mNewPasswordConfirmEtp = null;
        target.mFinishButton = null;
    }
}
