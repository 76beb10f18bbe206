/*
 * Connects a CalendarFragment to its inflated view by looking up its six bound views by id and
 * type, and nulls the same six fields on unbind. The fragment's initView reads these fields, so
 * they must be set before it runs.
 */
package shark.com.module_todo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jeek.calendar.widget.calendar.WeekBarView;
import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;
import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;

import shark.com.module_todo.R;

/**
 * 日历
 */
public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, so the layout must contain
    // all six ids.
    target.mScheduleLayout = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'mScheduleLayout'", ScheduleLayout.class);
    target.mWeekBarView = Utils.findRequiredViewAsType(source, R.id.slWeekBarView, "field 'mWeekBarView'", WeekBarView.class);
    // This value is later overwritten in initScheduleList by the schedule layout's own recycler
    // view.
    target.mScheduleListRv = Utils.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'mScheduleListRv'", ScheduleRecyclerView.class);
    target.mCalendarAddIv = Utils.findRequiredViewAsType(source, R.id.calendarAddIv, "field 'mCalendarAddIv'", ImageView.class);
    target.mCalendarHeaderTimeTv = Utils.findRequiredViewAsType(source, R.id.todo_calendar_header_time, "field 'mCalendarHeaderTimeTv'", TextView.class);
    target.mWorkRectIv = Utils.findRequiredViewAsType(source, R.id.workRectIv, "field 'mWorkRectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScheduleLayout = null;
    target.mWeekBarView = null;
    target.mScheduleListRv = null;
    target.mCalendarAddIv = null;
    target.mCalendarHeaderTimeTv = null;
    target.mWorkRectIv = null;
  }
}
