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

public class TodoRemindTypeListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is what the guard in unbind relies on.
     */
    private TodoRemindTypeListActivity target;

    @UiThread
    public TodoRemindTypeListActivity_ViewBinding(TodoRemindTypeListActivity target, View source) {
        this.target = target;

        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.todoAddListRv, "field 'mListRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TodoRemindTypeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTb = null;
        target.mTitleTv = null;
        target.mListRv = null;
    }
}
