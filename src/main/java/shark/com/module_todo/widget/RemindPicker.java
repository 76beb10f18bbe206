/*
 * Holds only the callback signature. The constructor ignores both arguments, so this class never
 * calls the listener.
 */
package shark.com.module_todo.widget;

import android.content.Context;

/**
 * 提醒方式选择器（旧版添加页 TodoAddTaskActivity 使用）：选择结果通过 RemindPickerListener 回传。
 */
public class RemindPicker {

    public interface RemindPickerListener {
        void onRemindChanged(int selType, int minutes, int remindHour, int remindMinute, int remindDay, long remindTime, int repeatType, int position);
    }

    /**
     * 旧版页面只创建它，从不弹出，所以这里不保存任何状态。
     */
    public RemindPicker(Context context, RemindPickerListener listener) {
    }
}
