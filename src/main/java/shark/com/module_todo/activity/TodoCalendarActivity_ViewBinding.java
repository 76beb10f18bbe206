package shark.com.module_todo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shark.com.module_todo.R;

public class TodoCalendarActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds null and throws.
     */
    private TodoCalendarActivity target;

    @UiThread
    public TodoCalendarActivity_ViewBinding(TodoCalendarActivity target, View source) {
        this.target = target;

        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mTitleTb'", Toolbar.class);
        // The field mTitleTv is bound to titleArrowTv, not titleTv, so the calendar layout must
        // supply that id.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleArrowTv, "field 'mTitleTv'", TextView.class);
        target.mtitleRightTv = Utils.findRequiredViewAsType(source, R.id.titleRightTv, "field 'mtitleRightTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TodoCalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTb = null;
        target.mTitleTv = null;
        target.mtitleRightTv = null;
    }
}
