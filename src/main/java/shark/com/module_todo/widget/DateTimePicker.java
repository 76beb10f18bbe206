package shark.com.module_todo.widget;

/**
 * 日期时间选择器（旧版添加页 TodoAddTaskActivity 使用）的回调。
 */
public class DateTimePicker {

    public interface DateTimePickerListener {
        /**
         * result: 0 开始时间，1 结束时间，2 结束重复时间
         */
        void onDateTimeChanged(long time, int result);
    }
}
