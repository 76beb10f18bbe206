/*
 * Packs a reminder's details into extras on a broadcast intent for `AlarmReceiver` and arms a
 * one-shot `RTC_WAKEUP` alarm with it. Cancelling rebuilds a matching `PendingIntent` from the id
 * alone.
 */
package shark.com.moudule_main.widget.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Arms and cancels the reminder alarms. The alarm id is the PendingIntent's request code, so cancelAlarm(id)
 * matches the alarm scheduleAlarm(id, ...) armed; AlarmReceiver shows the reminder when it fires.
 */
public class AlarmScheduler {

    public static void scheduleAlarm(Context context, int id, long triggerAtMillis, long eventTime, String title,
                                     int flag, long endTime, int allDay, int remindType) {
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra(AlarmReceiver.EXTRA_ID, id)
                .putExtra(AlarmReceiver.EXTRA_EVENT_TIME, eventTime)
                .putExtra(AlarmReceiver.EXTRA_TITLE, title)
                .putExtra(AlarmReceiver.EXTRA_END_TIME, endTime)
                .putExtra(AlarmReceiver.EXTRA_ALL_DAY, allDay)
                .putExtra(AlarmReceiver.EXTRA_REMIND_TYPE, remindType);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // `set` is one-shot, and newer Android may deliver it late in a batch. Scheduling the same
        // id again replaces the earlier alarm, because the `PendingIntent` matches.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent(context, id, intent));
    }

    public static void cancelAlarm(Context context, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Extras play no part in `PendingIntent` matching. A bare intent for the same receiver and
        // request code therefore finds the armed alarm.
        alarmManager.cancel(pendingIntent(context, id, new Intent(context, AlarmReceiver.class)));
    }

    private static PendingIntent pendingIntent(Context context, int id, Intent intent) {
        // `FLAG_UPDATE_CURRENT` puts the newest extras on an existing `PendingIntent` with the
        // same id. A mutability flag must be given when targeting Android 12 and later.
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
