/*
 * Robolectric tests for the gesture-lock screens: the settings switch, creating, unlocking on
 * start and after a spell in the background, modifying, switching off, and the forgot flow. draw
 * turns cell numbers into touch events on LockPatternView, and setPattern saves 1-2-3-6-9 by
 * drawing it twice on the create screen. started and lockIntent drain the application shadow's
 * queue of launched activities, so each call consumes what it reads and sees only launches since
 * the last call. A fixed screen size gives the pattern view a real size for the touch coordinates.
 */
package shark.com.module_todo.lock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.widget.TextView;

import com.star.lockpattern.widget.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import shark.com.AppHost;
import shark.com.component_base.util.EncryptUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.LockUtil;
import shark.com.component_data.api.LoginApi;
import shark.com.component_data.api.LoginService;
import shark.com.module_todo.R;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.module_login.AccountTests;
import shark.com.moudule_main.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gesture lock jobs, drawn on the screens' pattern view as a user would (cells 1..9 in reading order).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LockFlowTest {

    /**
     * Used only by the forgot test to register a user directly through LoginService.
     */
    private static final String PHONE = "13900001234";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // check is static and outlives a single test, so each test starts with it false.
        LockUtil.check = false;
    }

    @Test
    public void settingsSwitchOpensCreateSwitchOffAndModify() {
        LockSettingActivity screen = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        SwitchCompat toggle = screen.findViewById(R.id.gesture_toggle);
        // No pattern is saved yet, so the switch starts off and turning it on opens the create
        // screen.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(started().contains(LockCreateActivity.class.getName()));

        setPattern();
        // A new settings screen reads the now saved pattern, so the switch starts on; turning it
        // off opens the switch-off screen and the modify row opens the modify screen.
        screen = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        toggle = screen.findViewById(R.id.gesture_toggle);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        screen.findViewById(R.id.passwordModify).performClick();
        List<String> started = started();
        assertTrue(started.contains(LockWriteOffActivity.class.getName()));
        assertTrue(started.contains(LockModifyActivity.class.getName()));
    }

    @Test
    public void createRefusesShortAndDifferentPatternsThenSaves() {
        Activity screen = Robolectric.buildActivity(LockCreateActivity.class).setup().get();
        TextView message = screen.findViewById(R.id.messageTv);
        // Three cells are too few, so the create screen shows the too-short message.
        draw(screen, 1, 2, 3);
        assertEquals(app.getString(R.string.create_gesture_less_error), message.getText().toString());
        draw(screen, 1, 2, 3, 6, 9);
        assertEquals(app.getString(R.string.create_gesture_correct), message.getText().toString());
        // This differs from the first pattern only at the last cell, so it fails confirmation and
        // nothing is saved.
        draw(screen, 1, 2, 3, 6, 8);
        assertEquals(app.getString(R.string.create_gesture_confirm_error), message.getText().toString());
        assertEquals("", LockUtil.getCellsAsString(app));
        // The first pattern is kept after a failed confirmation, so matching it now saves the lock
        // and closes the screen.
        draw(screen, 1, 2, 3, 6, 9);
        assertFalse(LockUtil.getCellsAsString(app).isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lockScreenOnStartAndOnReturnFromBackground() throws Exception {
        setPattern();
        // init reads the saved pattern so the app knows a lock is set before main starts.
        LockUtil.init(app);
        AppHost.start();
        AccountTests.register(AccountTests.newPhone(), "abc123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // lockIntent throws unless main's startup launched LockViewActivity.
        Intent lock = lockIntent();
        assertEquals(LockViewActivity.class.getName(), lock.getComponent().getClassName());

        ActivityController<LockViewActivity> screen = Robolectric.buildActivity(LockViewActivity.class, lock).setup();
        // A wrong pattern leaves the lock screen open; only the saved one closes it and clears
        // check.
        draw(screen.get(), 1, 2, 3);
        assertFalse(screen.get().isFinishing());
        draw(screen.get(), 1, 2, 3, 6, 9);
        assertTrue(screen.get().isFinishing());
        assertFalse(LockUtil.check);

        screen.pause().stop().destroy();
        main.pause().stop();
        // Moving the stored time 61 seconds into the past makes the restart look like a return
        // after that long away.
        LockUtil.saveDate(System.currentTimeMillis() - 61 * 1000, app);
        main.restart().start().resume();
        assertEquals(LockViewActivity.class.getName(), lockIntent().getComponent().getClassName());
    }

    @Test
    public void modifyVerifiesTheOldPatternThenOpensCreate() {
        setPattern();
        Activity screen = Robolectric.buildActivity(LockModifyActivity.class).setup().get();
        // The correct old pattern opens the create screen for the new one and closes the modify
        // screen.
        draw(screen, 1, 2, 3, 6, 9);
        assertTrue(started().contains(LockCreateActivity.class.getName()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchOffVerifiesThenClearsTheLock() {
        setPattern();
        // Re-created before use, so the single fragment check shows the page was not added twice.
        LockWriteOffActivity screen = Robolectric.buildActivity(LockWriteOffActivity.class).setup().recreate().get();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size()); // one page after a re-creation
        draw(screen, 1, 2, 3);
        // The try counter starts at 5 and one wrong pattern leaves 4.
        assertEquals(4, LockUtil.getTryTimes(app));
        draw(screen, 1, 2, 3, 6, 9);
        assertEquals("", LockUtil.getCellsAsString(app));
        assertTrue(screen.isFinishing());
        // With the pattern cleared, init finds no lock and leaves check false.
        LockUtil.init(app);
        assertFalse(LockUtil.check);
    }

    @Test
    public void fiveWrongTriesLeadToForgotWhereTheAccountPasswordClearsTheLock() throws Exception {
        setPattern();
        LoginService api = LoginApi.getApi().getService();
        // The first call requests a code for PHONE and the second submits it with the encrypted
        // password, giving the user saved locally below.
        api.registerMobile(PHONE, "", "").execute();
        CalendarUserInfo user = api.registerMobileSubmit(PHONE, EncryptUtil.encrypt("secret1"), AppHost.smsCode(PHONE), "", "")
                .execute().body().getData();
        new UserInfoStorage().saveUserInfo(user);
        // The "mobile" login type sends the forgot flow to the phone-password page.
        PreferenceUtil.putPreference(app, "user_login_type", "mobile");
        Activity lockScreen = Robolectric.buildActivity(LockViewActivity.class).setup().get();
        // Five wrong patterns use up the tries; the sixth wrong one below opens the forgot screen.
        for (int i = 0; i < 5; i++) {
            draw(lockScreen, 1, 2, 3);
        }
        draw(lockScreen, 1, 2, 3);
        assertTrue(started().contains(LockForgetActivity.class.getName()));

        // Only onCreate is run, which is enough for this screen to launch the phone-password page.
        Robolectric.buildActivity(LockForgetActivity.class).create();
        assertTrue(started().contains(LockForgetPhoneActivity.class.getName()));
        Activity forget = Robolectric.buildActivity(LockForgetPhoneActivity.class).setup().get();
        ((EditTextPlus) forget.findViewById(R.id.phonePassword)).setInputEditText("secret1");
        forget.findViewById(R.id.unLock).performClick();
        // The password check completes off the main looper, so the test polls up to 100 times
        // every 50 ms, about five seconds of real time, idling the looper each round.
        for (int i = 0; i < 100 && !forget.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", LockUtil.getCellsAsString(app));
        assertTrue(forget.isFinishing());
        // Unlocking by password also closes the lock screen still waiting underneath.
        assertTrue(lockScreen.isFinishing());
    }

    /** Sets the pattern 1-2-3-6-9 on the create screen. */
    private static void setPattern() {
        // The first draw sets the pattern and the second confirms it; the controller is then torn
        // down so the screen does not linger into the test.
        ActivityController<LockCreateActivity> create = Robolectric.buildActivity(LockCreateActivity.class).setup();
        draw(create.get(), 1, 2, 3, 6, 9);
        draw(create.get(), 1, 2, 3, 6, 9);
        create.pause().stop().destroy();
    }

    /** Drags a finger over the given cells of the screen's pattern view. */
    private static void draw(Activity screen, int... points) {
        LockPatternView view = screen.findViewById(R.id.lockPatternView);
        // size is one cell's side: the smaller of the content width and height, split in three.
        float size = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < points.length; i++) {
            // Cell n sits in column (n-1) % 3 and row (n-1) / 3, offset by half a cell to its
            // centre; cell 6 gives column 2, row 1, so x is left padding plus 2.5 cells and y is
            // top padding plus 1.5 cells.
            x = view.getPaddingLeft() + size * ((points[i] - 1) % 3 + 0.5f);
            y = view.getPaddingTop() + size * ((points[i] - 1) / 3 + 0.5f);
            // The first cell presses down and every later one is a move, all with the same
            // timestamp, so the view sees one continuous drag.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the last cell ends the gesture, which is when the screen judges the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // An intent with no component falls back to its string form so it still shows in the
            // list.
            names.add(i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName());
        }
        return names;
    }

    private Intent lockIntent() {
        // Intents before the lock screen's one are dropped from the queue while searching.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LockViewActivity.class.getName())) {
                return i;
            }
        }
        throw new AssertionError("the lock screen was not started");
    }
}
