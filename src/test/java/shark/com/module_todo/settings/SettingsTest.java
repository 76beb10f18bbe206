/*
 * Drives the "我的" settings tab and checks that its switches reach the behaviour they control: how
 * an alarm is shown, whether it rings or vibrates, reading the system calendar, and the first
 * weekday of the calendar bar. Every test begins with settings(), which registers an account,
 * builds a fresh MainActivity into the shared main field and returns its SettingFragment. Values
 * are read back through PreferenceUtil with explicit defaults, so an unset key gives the default
 * rather than failing.
 */
package shark.com.module_todo.settings;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;

import com.jeek.calendar.widget.calendar.WeekBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import shark.com.AppHost;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.module_login.AccountTests;
import shark.com.module_todo.R;
import shark.com.module_todo.fragment.SettingFragment;
import shark.com.moudule_main.activity.MainActivity;
import shark.com.moudule_main.widget.alarmclock.AlarmPopupActivity;
import shark.com.moudule_main.widget.alarmclock.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Static and overwritten by every settings() call. Later reads such as
     * getLastRequestedPermission or findViewById therefore see the activity from the most recent
     * call.
     */
    static MainActivity main;

    /** The app's start, then the "我的" tab's fragment. */
    static SettingFragment settings() throws Exception {
        AppHost.start();
        AccountTests.register(AccountTests.newPhone(), "abc123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountTests.idle();
        // Fails with an AssertionError if MainActivity has not attached a SettingFragment by the
        // time the looper has been idled.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                return (SettingFragment) f;
            }
        }
        throw new AssertionError("no settings tab");
    }

    @Test
    public void reminderStyleSoundAndVibrationShapeTheNextAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingFragment settings = settings();
        View view = settings.getView();
        view.findViewById(R.id.settingNotifyTv).performClick();
        // The notification-style row stores 1 under "setting_notify" (default 0). In that style
        // the sound row is hidden.
        assertEquals(1, PreferenceUtil.getPreference(app, "setting_notify", 0));
        assertFalse(view.findViewById(R.id.sound_toggle).isShown());

        // Drains every intent already queued by the setup, so the assertNull below sees only what
        // the alarm itself started.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // With the notification style, alarm 7 must post notification id 7 and start no activity.
        new AlarmReceiver().onReceive(app, new Intent().putExtra("alarm_id", 7).putExtra("alarm_title", "开会"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(7));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Back to the popup: it rings and vibrates as the popup's own sound and vibration rows say.
        assertTrue(view.findViewById(R.id.settingWindowTv).isShown());
        view.findViewById(R.id.settingWindowTv).performClick();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // ShadowMediaPlayer rejects a data source it has no MediaInfo for, so every source gets an
        // empty MediaInfo. The create listener collects the shadow of each player the popup makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

        // The first vibration click turns vibration off while sound stays on. Popup 8 must
        // therefore play but leave the vibrator's pattern null.
        view.findViewById(R.id.vibrator_toggle).performClick();
        popup(app, 8);
        assertTrue(!players.isEmpty() && players.get(0).isReallyPlaying());
        assertNull(vibrator.getPattern());

        view.findViewById(R.id.vibrator_toggle).performClick();
        view.findViewById(R.id.sound_toggle).performClick();
        // Players from popup 8 are cleared so that isEmpty below only reflects popup 9, which now
        // has sound off and vibration on.
        players.clear();
        popup(app, 9);
        assertTrue(players.isEmpty());
        assertNotNull(vibrator.getPattern()); // the pattern asked for, however much of it has run

        // The system calendar is read under READ_CALENDAR: refusing it leaves the switch off.
        SwitchCompat sysCalendar = view.findViewById(R.id.syscalender_toggle);
        sysCalendar.performClick();
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by calling the fragment's handler directly, with request code 3
        // and -1, the value of PackageManager.PERMISSION_DENIED.
        settings.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{-1});
        AccountTests.idle();
        assertFalse(sysCalendar.isChecked());
        assertEquals(false, PreferenceUtil.getPreference(app, "setting_syscalender", false));
        // allowed, it is kept on, and the settings opened again show it on
        Robolectric.buildContentProvider(EmptyCalendar.class).create(CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        sysCalendar.performClick();
        assertEquals(true, PreferenceUtil.getPreference(app, "setting_syscalender", false));
        // A second settings() call builds a new MainActivity. The switch can only be checked there
        // if its state was restored from the stored preference.
        assertTrue(((SwitchCompat) settings().getView().findViewById(R.id.syscalender_toggle)).isChecked());
    }

    /** The device's calendar, holding no events. */
    public static class EmptyCalendar extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets a new cursor with no rows and only a "title" column, whatever the
            // projection or selection.
            return new MatrixCursor(new String[]{"title"});
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A reminder goes off: the popup it starts is shown. */
    static void popup(Application app, int id) throws Exception {
        new AlarmReceiver().onReceive(app, new Intent().putExtra("alarm_id", id).putExtra("alarm_title", "开会"));
        // awaitStarted returns the intent the receiver started, so the popup is built with the
        // same extras the alarm supplied.
        Robolectric.buildActivity(AlarmPopupActivity.class, AccountTests.awaitStarted(AlarmPopupActivity.class)).setup();
    }

    @Test
    public void mondayFirstChangesTheCalendar() throws Exception {
        View view = settings().getView();
        view.findViewById(R.id.calendarFristLayout).performClick();
        AccountTests.idle();
        // The first-weekday picker is found under the fragment tag "user_avatar_dialog". The cast
        // fails if that fragment is not a DialogFragment.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("user_avatar_dialog");
        View loop = dialog.getDialog().findViewById(R.id.picker_day);
        long t = SystemClock.uptimeMillis();
        // Down, a single 390 px downward move and up are dispatched straight to the wheel with one
        // timestamp. This turns it as a drag rather than a fling.
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        dialog.getDialog().findViewById(R.id.stopRepeatConfirm).performClick();
        AccountTests.idle();

        // "周日" is only the fallback when nothing is stored. After confirming, the key must hold
        // "周一".
        assertEquals("周一", PreferenceUtil.getPreference(main, "setting_calendar_frist", "周日"));
        WeekBarView weekBar = main.findViewById(R.id.slWeekBarView);
        // The bar in MainActivity must now start on Monday, so its first name is "一" rather than
        // "日".
        assertEquals("一", weekBar.getWeekDayNames()[0]);
    }
}
