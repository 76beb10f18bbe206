/*
 * Forwards scheduling and cancelling unchanged to `AlarmScheduler`. Alarms armed through this
 * class use the same ids as direct `AlarmScheduler` calls and cancel the same way.
 */
package shark.com.moudule_main.widget.alarmclock;

import android.content.Context;

/**
 * The repayment screens' name for AlarmScheduler.
 */
public class AlarmClockUtil {

    public static void scheduleAlarm(Context context, int id, long triggerAtMillis, long eventTime, String title,
                                     int flag, long endTime, int allDay, int remindType) {
        AlarmScheduler.scheduleAlarm(context, id, triggerAtMillis, eventTime, title, flag, endTime, allDay, remindType);
    }

    public static void cancelAlarm(Context context, int id) {
        AlarmScheduler.cancelAlarm(context, id);
    }
}
