/*
 * Turns the extras `AlarmScheduler` put on the alarm into a title and a display time, then
 * branches on the `setting_notify` preference. `defaults` and `openIntent` are shared with
 * `AlarmPopupActivity`, so both styles ring, vibrate and open details from the same settings and
 * extras.
 */
package shark.com.moudule_main.widget.alarmclock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.moudule_main.activity.MainActivity;

/**
 * Shows a fired reminder the way the settings ask: a popup (setting_notify 0) or a notification bar item
 * (setting_notify 1) whose id is the alarm id, with sound and vibration as set. Both open MainActivity
 * with the reminder's id and type; only the notification bar sets NotificationClick to 1.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * These extra keys are written by `AlarmScheduler` and read here and by `AlarmPopupActivity`.
     * Renaming a key on one side only leaves the reader with its default values.
     */
    static final String EXTRA_ID = "alarm_id";
    /**
     * Holds a long epoch time on the alarm intent but the formatted time string on the popup
     * intent, so each reader must use the matching getter.
     */
    static final String EXTRA_EVENT_TIME = "alarm_event_time";
    static final String EXTRA_TITLE = "alarm_title";
    static final String EXTRA_END_TIME = "alarm_end_time";
    static final String EXTRA_ALL_DAY = "alarm_all_day";
    static final String EXTRA_REMIND_TYPE = "alarm_remind_type";

    private static final String CHANNEL_ID = "remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra(EXTRA_ID, 0);
        int remindType = intent.getIntExtra(EXTRA_REMIND_TYPE, 1);
        String title = intent.getStringExtra(EXTRA_TITLE);
        // All-day events show 全天 instead of a clock time. Otherwise month, day, hour and minute
        // are zero-padded, e.g. 09:05 on day 7 of month 3 gives 03月07日 09:05. A missing event time
        // defaults to 0, the epoch.
        String time = intent.getIntExtra(EXTRA_ALL_DAY, 0) == 1 ? "全天"
                : DateUtil.formatTime(intent.getLongExtra(EXTRA_EVENT_TIME, 0), "MM月dd日 HH:mm");

        // Any value other than 1, including the default 0, takes the popup branch.
        int notify = (int) PreferenceUtil.getPreference(context, "setting_notify", 0);
        if (notify == 1) {
            Intent open = openIntent(context, id, remindType, 1);
            // Using the alarm id as request code keeps the tap intents of different reminders
            // apart. `FLAG_UPDATE_CURRENT` refreshes the extras when the same id fires again.
            PendingIntent content = PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒",
                        NotificationManager.IMPORTANCE_HIGH));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(title)
                    .setContentText(time)
                    .setAutoCancel(true)
                    .setContentIntent(content)
                    .setDefaults(defaults(context));
            // Posting under the alarm id replaces an earlier notification for the same reminder
            // instead of adding a second one.
            manager.notify(id, builder.build());
        } else {
            Intent popup = new Intent(context, AlarmPopupActivity.class)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_REMIND_TYPE, remindType)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_EVENT_TIME, time)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // `FLAG_ACTIVITY_NEW_TASK` is needed because a receiver's context has no activity task
            // to start in.
            context.startActivity(popup);
        }
    }

    /**
     * Both settings default to on, so with nothing stored the result is `DEFAULT_SOUND |
     * DEFAULT_VIBRATE`. Turning sound off leaves only `DEFAULT_VIBRATE`.
     */
    static int defaults(Context context) {
        int defaults = 0;
        if ((boolean) PreferenceUtil.getPreference(context, "setting_sound", true)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if ((boolean) PreferenceUtil.getPreference(context, "setting_vibrator", true)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        return defaults;
    }

    static Intent openIntent(Context context, int id, int remindType, int notificationClick) {
        // `FLAG_ACTIVITY_SINGLE_TOP` hands these extras to a `MainActivity` already on top rather
        // than stacking another copy.
        return new Intent(context, MainActivity.class)
                .putExtra("temp_alarm_data", id)
                .putExtra("temp_alarm_type", remindType)
                .putExtra("NotificationClick", notificationClick)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
