package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class TodoRepeatTypeListActivity_ViewBinding implements Unbinder {

    private TodoRepeatTypeListActivity target;

    @UiThread
    public TodoRepeatTypeListActivity_ViewBinding(TodoRepeatTypeListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent from source or
        // the view has a different type.
        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.todoAddListRv, "field 'mListRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodoRepeatTypeListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call throws instead of silently
        // running again.
        this.target = null;

        target.mTitleTb = null;
        target.mTitleTv = null;
        target.mListRv = null;
    }
}
