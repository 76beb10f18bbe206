/*
 * Drives the repayment screens as a user would under Robolectric. Accounts are saved straight into
 * `UserInfoStorage`, and results are read back from `RepaymentRepository` and the shadowed
 * `AlarmManager`. Every screen is built through `start` so `tearDown` can destroy it. `idle`
 * drains the main looper after actions whose effects are posted rather than run at once. The sync
 * test polls, since server answers arrive on other threads.
 */
package schedule.shark.com.module_repayment;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import schedule.shark.com.module_repayment.activity.RepayAboutActivity;
import schedule.shark.com.module_repayment.activity.RepayDetailsActivity;
import schedule.shark.com.module_repayment.activity.RepayRepeatTypeListActivity;
import schedule.shark.com.module_repayment.activity.RepaymentActivity;
import schedule.shark.com.module_repayment.activity.RepaymentAddActivity;
import schedule.shark.com.module_repayment.activity.RepaymentAddListActivity;
import schedule.shark.com.module_repayment.dialog.RepeatDayDialog;
import schedule.shark.com.module_repayment.model.RepaymentRepository;
import schedule.shark.com.module_repayment.util.RepayTimeCalculator;
import shark.com.AppHost;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.widget.LoopView;
import shark.com.component_data.api.LoginApi;
import shark.com.component_data.bean.RepayBean;
import shark.com.module_login.activity.LoginMainActivity;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.fragment.AppletFragment;
import shark.com.module_todo.storage.UserInfoStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The repayment jobs through the app's own screens; sync runs against the stand-in server
 * (system property app.server).
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {

    private Application app;
    /**
     * A new uuid per test instance keeps each test's account apart. The sync test replaces it with
     * the uuid the server returns.
     */
    private String uuid = "repay-test-" + System.nanoTime();
    /**
     * Every controller built through `start`, so `tearDown` can reach all screens still alive.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        // Screens left registered with EventBus would answer the next test's events, and server
        // answers still on their way are let in here rather than in the next test.
        for (ActivityController<?> c : started) {
            // Screens already destroyed by the test are skipped. The rest go through pause, stop
            // and destroy in lifecycle order.
            if (!c.get().isDestroyed())
                c.pause().stop().destroy();
        }
        // Four rounds of a 50 ms sleep plus a looper drain, about 200 ms in all, give late answers
        // time to be delivered.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void appletTabOpensRepaymentHomeOfTheSignedInAccount() {
        // Sign-in must come before the tap, since the started intent is expected to carry this
        // account's uuid.
        signIn();
        FragmentActivity host = start(FragmentActivity.class, null);
        AppletFragment applet = new AppletFragment();
        // `commitNow` attaches the fragment synchronously, so its view exists for the click below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, applet).commitNow();
        applet.getView().findViewById(R.id.repaymentFl).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RepaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uuid, next.getStringExtra("account_uuid"));
    }

    @Test
    public void homeWithoutAccountSendsToLoginAndStops() {
        // With no stored account, the home screen finishes itself during setup and starts the
        // login screen instead.
        RepaymentActivity home = start(RepaymentActivity.class, null);
        assertTrue(home.isFinishing());
        assertEquals(LoginMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addedCardShowsWithNextDateAndAlarm() {
        signIn();
        RepaymentActivity home = startHome();
        // The empty-state view is visible before any card exists.
        assertEquals(View.VISIBLE, home.findViewById(R.id.repayNothingRl).getVisibility());
        addCard();
        RecyclerView list = home.findViewById(R.id.repayListRv);
        assertEquals(1, list.getAdapter().getItemCount());
        RepayBean card = new RepaymentRepository().getRepays().get(0);
        assertEquals("1234", card.getLast_num());
        long next = RepayTimeCalculator.calcNextRepayTime(card);
        // Row 4 picked on the day wheel in `addCard` gives a due day of 5.
        assertEquals(5, field(next, Calendar.DAY_OF_MONTH));
        // Measuring and laying out makes the RecyclerView create its rows, so `getChildAt(0)`
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(DateUtil.formatTime(next, "yyyy-MM-dd"), ((TextView) list.getChildAt(0).findViewById(R.id.repayItemDateTv)).getText().toString());
        // With the due day on the 5th, the default reminder lands on the 4th at hour 9.
        long remind = RepayTimeCalculator.alignToNotifyDate(card, next);
        assertEquals(4, field(remind, Calendar.DAY_OF_MONTH));
        assertEquals(9, field(remind, Calendar.HOUR_OF_DAY));
        // Only a future remind time is compared with the scheduled alarm. Late on the 4th, for
        // example, this cycle's 09:00 reminder is already past.
        if (remind > System.currentTimeMillis()) {
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
            assertEquals(remind, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        }
    }

    @Test
    public void emptyNameIsRefused() {
        signIn();
        // `seltype` selects the form, so the form is built directly without going through the type
        // list.
        RepaymentAddActivity add = start(RepaymentAddActivity.class, new Intent().putExtra("seltype", 1));
        add.findViewById(R.id.repayBottomSavaTv).performClick();
        assertFalse(add.isFinishing());
        assertEquals(0, new RepaymentRepository().getRepays().size());
    }

    @Test
    public void loanRepeatedMonthlyWithStopDateShows() {
        signIn();
        RepaymentActivity home = startHome();
        RepaymentAddActivity add = start(RepaymentAddActivity.class, new Intent().putExtra("seltype", 2));
        ((EditText) add.findViewById(R.id.repayNameEt)).setText("房贷");
        add.findViewById(R.id.loanRepeatRl).performClick();
        // The repeat row starts the repeat-type list, and the recorded start intent is used to
        // build that screen here.
        RepayRepeatTypeListActivity repeat = start(RepayRepeatTypeListActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView rows = repeat.findViewById(R.id.todoAddListRv);
        // Layout is needed before `findViewHolderForAdapterPosition` can return a holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals(5, rows.getAdapter().getItemCount());
        // Clicking the fourth of the five rows finishes the list screen.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(repeat.isFinishing());
        add.findViewById(R.id.loanStopRepeatRl).performClick();
        // `idle` runs the dialog fragment's show transaction so `findFragmentByTag` can find it.
        idle();
        pick((RepeatDayDialog) add.getSupportFragmentManager().findFragmentByTag("user_avatar_dialog"), 1);
        Dialog dates = ShadowDialog.getLatestDialog();
        assertTrue(dates.isShowing()); // the second entry opens the date dialog
        // paged to the next month, the title and the day confirmed follow
        ((ScheduleLayout) dates.findViewById(R.id.selectTimeDateSl)).getMonthCalendar().page(1);
        // `LocalDate.parse` needs the tip in ISO form. `plusMonths` clamps the day, so a tip on
        // the 31st before a 30-day month expects the 30th.
        LocalDate next = LocalDate.parse(((TextView) add.findViewById(R.id.loanDayTip)).getText()).plusMonths(1);
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", ((TextView) dates.findViewById(R.id.tvDate)).getText().toString());
        dates.findViewById(R.id.todo_add_calendar_confirm).performClick();
        String day = ((TextView) add.findViewById(R.id.loanStopRepeatTipTv)).getText().toString();
        assertEquals(next.toString(), day);
        add.findViewById(R.id.repayBottomSavaTv).performClick();
        RepayBean loan = new RepaymentRepository().getRepays().get(0);
        assertEquals(19, loan.getRepeat());
        assertEquals(day + " 23:59:59", loan.getRepeat_endtime()); // repeated up to the end of that day
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.repayListRv)).getAdapter().getItemCount());
    }

    @Test
    public void detailsShowTheCardAndDeleteAsksFirst() {
        signIn();
        startHome();
        addCard();
        RepayBean card = new RepaymentRepository().getRepays().get(0);
        // The details screen is addressed through the `onlyId` extra.
        RepayDetailsActivity details = start(RepayDetailsActivity.class, new Intent().putExtra("onlyId", card.getRepayOnlyId()));
        assertEquals("招商银行", ((TextView) details.findViewById(R.id.repayDetailsTitleTv)).getText().toString());
        assertEquals("尾号 1234", ((TextView) details.findViewById(R.id.repayDetailsContentTv)).getText().toString());
        details.detailsDelClick(null);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Before confirming, the card is still stored; the delete only asks.
        assertEquals(1, new RepaymentRepository().getRepays().size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // `idle` runs the deletion's posted work. Only after that are the finished screen, the
        // empty store and the missing alarm checked.
        idle();
        assertTrue(details.isFinishing());
        assertEquals(0, new RepaymentRepository().getRepays().size());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        // Null here means the card's alarm was cancelled, since this test arms no other alarm.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void menuOpensAboutAndHomeButtonClosesTheScreens() {
        signIn();
        RepaymentActivity home = startHome();
        home.findViewById(R.id.sappMenu).performClick();
        // The menu dialog is shown through a fragment transaction, which `idle` runs.
        idle();
        home.getSupportFragmentManager().findFragmentByTag("repay_title_dialog").getView()
                .findViewById(R.id.repayAboutTv).performClick();
        assertEquals(RepayAboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.sappHome).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void repaymentsReachTheServerAndComeBack() throws Exception {
        // An account the server knows: a WeChat sign-in through the app's login service.
        String tms = System.currentTimeMillis() + "";
        // The signed values are the uuid twice and then the timestamp, in that order, and the same
        // `tms` is sent with the request.
        List<String> sign = new ArrayList<>();
        sign.add(uuid);
        sign.add(uuid);
        sign.add(tms);
        // `execute` runs synchronously on the test thread. The account uuid the server returns
        // becomes the one signed in below.
        uuid = LoginApi.getApi().getService().loginThirdWx(uuid, uuid, "还款", "", 0, SignUtil.sign(sign), tms)
                .execute().body().getData().getAccount_uuid();
        signIn();
        startHome();
        addCard();
        final RepaymentRepository store = new RepaymentRepository();
        // Upload counts as done when no pending adds remain and the stored card has a non-empty
        // uuid.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return store.getUnloadData().getAdd().isEmpty() && !store.getRepays().get(0).getUuid().isEmpty();
            }
        });
        // Clears the stored repayments, so the card can only come back from the server.
        Hawk.delete("repay_data");
        final RepaymentActivity home = startHome();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) home.findViewById(R.id.repayListRv)).getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("招商银行", store.getRepays().get(0).getTitle());

        // Emptied again, this time refilled through `RepaymentLoader` directly rather than through
        // a screen.
        Hawk.delete("repay_data");
        RepaymentLoader.forAccount(uuid).load(false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return store.getRepays().size() == 1;
            }
        });
    }

    /**
     * An account holding just the uuid is enough for the repayment screens to treat the user as
     * signed in.
     */
    private void signIn() {
        CalendarUserInfo info = new CalendarUserInfo();
        info.setAccount_uuid(uuid);
        new UserInfoStorage().saveUserInfo(info);
    }

    private RepaymentActivity startHome() {
        return start(RepaymentActivity.class, new Intent().putExtra("account_uuid", uuid));
    }

    /**
     * A credit card "招商银行" ending 1234, due on the 5th, chosen through the type list and the
     * day wheel; the reminder stays at its default, 09:00 the day before.
     */
    private void addCard() {
        RepaymentAddListActivity types = start(RepaymentAddListActivity.class, null);
        types.findViewById(R.id.creditcardRl).performClick();
        // The type list starts the form for a result, and that intent carries the chosen type into
        // the form.
        Intent toAdd = shadowOf(types).getNextStartedActivityForResult().intent;
        RepaymentAddActivity add = start(RepaymentAddActivity.class, toAdd);
        ((EditText) add.findViewById(R.id.repayNameEt)).setText("招商银行");
        ((EditText) add.findViewById(R.id.repayNumEt)).setText("1234");
        add.findViewById(R.id.repayDayRl).performClick();
        idle();
        pick((RepeatDayDialog) add.getSupportFragmentManager().findFragmentByTag("user_avatar_dialog"), 4);
        add.findViewById(R.id.repayBottomSavaTv).performClick();
        assertTrue(add.isFinishing());
        assertNotNull(new RepaymentRepository().getRepays().get(0).getClient_uuid());
    }

    /**
     * Turns the dialog's wheel to the row and confirms.
     */
    private void pick(RepeatDayDialog dialog, int row) {
        LoopView wheel = dialog.getView().findViewById(R.id.picker_day);
        wheel.setInitPosition(row);
        // Down and up events at (0,0) act as a tap on the wheel after it has been moved to the
        // row.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        dialog.getView().findViewById(R.id.stopRepeatConfirm).performClick();
        idle();
    }

    private <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        // `setup` runs create, start, resume and visible, so the screen's views are ready on
        // return.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times at 50 ms, about 10 seconds, draining the looper between tries. The
        // final assert makes a timeout fail the test.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.call());
    }

    private static int field(long time, int field) {
        // `Calendar.getInstance` uses the default time zone, the same one the day and hour checks
        // expect.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(field);
    }
}
