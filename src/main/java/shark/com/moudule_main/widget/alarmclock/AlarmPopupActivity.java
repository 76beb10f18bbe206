package shark.com.moudule_main.widget.alarmclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;

/**
 * The popup style of a fired reminder: its title and time, and a button that opens its details through MainActivity;
 * it rings and vibrates as the settings ask, as the notification bar style does.
 */
public class AlarmPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int id = getIntent().getIntExtra(AlarmReceiver.EXTRA_ID, 0);
        final int remindType = getIntent().getIntExtra(AlarmReceiver.EXTRA_REMIND_TYPE, 1);
        int defaults = AlarmReceiver.defaults(this);
        if ((defaults & Notification.DEFAULT_SOUND) != 0) {
            Ringtone ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) { // none when the sound can't be opened: the popup still shows
                ringtone.play();
            }
        }
        if ((defaults & Notification.DEFAULT_VIBRATE) != 0) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[]{0, 250, 250, 250}, -1);
        }
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(AlarmReceiver.EXTRA_TITLE))
                .setMessage(getIntent().getStringExtra(AlarmReceiver.EXTRA_EVENT_TIME))
                .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(AlarmReceiver.openIntent(AlarmPopupActivity.this, id, remindType, 0));
                    }
                })
                .setNegativeButton("知道了", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
