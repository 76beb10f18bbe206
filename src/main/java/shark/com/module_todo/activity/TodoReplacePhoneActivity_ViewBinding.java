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

public class TodoReplacePhoneActivity_ViewBinding implements Unbinder {

    private TodoReplacePhoneActivity target;

    @UiThread
    public TodoReplacePhoneActivity_ViewBinding(TodoReplacePhoneActivity target, View source) {
        this.target = target;

        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
        // Both inputs are looked up as EditTextPlus, so the views with these ids must be of that
        // type or the lookup fails with the field's name.
        target.mPhoneNumberEtp = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mPhoneNumberEtp'", EditTextPlus.class);
        target.mPhonePasswordEtp = Utils.findRequiredViewAsType(source, R.id.phonePassword, "field 'mPhonePasswordEtp'", EditTextPlus.class);
        target.mLoginTv = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLoginTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodoReplacePhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so any later unbind call throws IllegalStateException instead of
        // clearing the fields again.
        this.target = null;

        target.mTitleTb = null;
        target.mTitleTv = null;
        target.mPhoneNumberEtp = null;
        target.mPhonePasswordEtp = null;
        target.mLoginTv = null;
    }
}
