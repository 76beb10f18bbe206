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
 * 绑定新密码界面
 */

public class TodoBindNewPwdActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private TodoBindNewPwdActivity target;

    @UiThread
    public TodoBindNewPwdActivity_ViewBinding(TodoBindNewPwdActivity target, View source) {
        this.target = target;

        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
        target.mNewPasswordEtp = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPasswordEtp'", EditTextPlus.class);
        target.mNewPasswordConfirmEtp = Utils.findRequiredViewAsType(source, R.id.newPasswordConfirm, "field 'mNewPasswordConfirmEtp'", EditTextPlus.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TodoBindNewPwdActivity target = this.target;
        // A second unbind ends here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTb = null;
        target.mTitleTv = null;
        target.mNewPasswordEtp = null;
        target.mNewPasswordConfirmEtp = null;
    }
}
