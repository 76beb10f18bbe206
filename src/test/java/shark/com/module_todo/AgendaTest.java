/*
 * Exercises the agenda tab end to end under Robolectric; most tests sign a new user in through
 * startMain and wait for MainActivity's first sync before acting. Records go straight into
 * RemindStorage and its upload queue through record and store, or are made through the screens and
 * the presenter. Results are read back from the AgendaListView adapter (rows, titlesOn), from
 * RemindStorage (stored) and from the shadow AlarmManager (alarmAt). Touches are sent as raw
 * MotionEvents and the main looper is idled after each, so posted work settles before the next
 * check.
 */
package shark.com.module_todo;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import se.emilsjolander.stickylistheaders.WrapperView;
import shark.com.AppHost;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.EncryptUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ShortId;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.module_login.AccountTests;
import shark.com.module_todo.activity.AddModifyActivity;
import shark.com.module_todo.activity.TodoRemindTypeListActivity;
import shark.com.module_todo.activity.TodoRepeatTypeListActivity;
import shark.com.module_todo.activity.TodoTaskDetailsActivity;
import shark.com.module_todo.api.UserInfoApi;
import shark.com.module_todo.contract.TodoAddTaskContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.data.WaitForUploadLists;
import shark.com.module_todo.fragment.TodoFragment;
import shark.com.module_todo.presenter.TodoAddTaskPresenter;
import shark.com.module_todo.storage.RemindStorage;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.module_todo.widget.AgendaListView;
import shark.com.module_todo.widget.SelectDateDialog;
import shark.com.moudule_main.activity.MainActivity;
import shark.com.moudule_main.widget.alarmclock.AlarmPopupActivity;

/**
 * The agenda tab's jobs, each from the app's start (MainActivity with the agenda as tab 0): the list by day, add,
 * edit, delete, delete of a repeat, the alarm with its popup and notification, and sync with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    /**
     * One minute in milliseconds; day spans below are built as 24 * 60 * MINUTE.
     */
    private static final long MINUTE = 60 * 1000L;
    /**
     * Set by startMain and left null in a test that never calls it, which closeApp checks.
     */
    private ActivityController<MainActivity> main;
    /**
     * The account startMain registered; its uuid and phone are used to change the password on the
     * server side.
     */
    private CalendarUserInfo user;

    /**
     * Ends the activity's lifecycle through pause, stop and destroy after each test that started
     * it.
     */
    @After
    public void closeApp() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void listShowsRecordsByDayPullDownLoadsEarlierAndPullUpLater() throws Exception {
        // Both records use remindType 1 with no repeat (15): one tomorrow at 9:00 and one 40 days
        // back.
        store(record("Dentist", 1, at(1, 9), 4, 15), record("Old visit", 1, at(-40, 9), 2, 15));
        startMain();
        AccountTests.await(() -> titlesOn(at(1, 0)).contains("Dentist"));
        // the first load pulls down once by itself, which brings in the two months before today
        AccountTests.await(() -> titlesOn(at(-40, 0)).contains("Old visit"));

        // a record three days after the loaded range comes in when the list is pulled up at its end
        Field end = TodoFragment.class.getDeclaredField("mLoadEndTime");
        end.setAccessible(true);
        long loadEnd = (long) end.get(main.get().getSupportFragmentManager().getFragments().get(0));
        // Three days past that end lies outside what is loaded, so only a pull-up can bring the
        // record in.
        long later = loadEnd + 3 * 24 * 60 * MINUTE;

        // a trip over the range's end is listed on its days up to that end only
        RemindBean trip = record("Trip", 1, DateUtil.startOfDay(loadEnd) + 9 * 60 * MINUTE, 1, 15);
        // The trip starts at 9:00 on the last loaded day and ends two days later, so it crosses
        // the range's end.
        trip.setEndTime(trip.getStartTime() + 2 * 24 * 60 * MINUTE);
        store(trip);
        EventBus.getDefault().post(new EventBusBean(10004, false));
        AccountTests.await(() -> titlesOn(loadEnd).contains("Trip"));
        // The day after loadEnd is beyond the range, so the trip must not be listed there even
        // though it lasts into that day.
        assertFalse(titlesOn(loadEnd + 24 * 60 * MINUTE).contains("Trip"));
        // remindType 2 gives the record an end time of 0 (see record); it is stored only after the
        // trip has been seen.
        store(record("Later", 2, later, 2, 15));
        // pullUpUntil keeps dragging at the list's end until the later record's day has been
        // loaded.
        pullUpUntil(() -> titlesOn(DateUtil.startOfDay(later)).contains("Later"));

        // the password changed elsewhere: the next sync logs out and wipes the local data; a pull-down still ends
        UserInfoApi.getApi().getService().modifyPwd(user.getAccount_uuid(), user.getAccount_phone(),
                EncryptUtil.encrypt("abc123"), EncryptUtil.encrypt("abc456"), "", "").execute();
        // The server now holds a password other than the one the app signed in with; the next line
        // waits for the stored user info to become null.
        EventBus.getDefault().post(new EventBusBean(10038, null));
        AccountTests.await(() -> new UserInfoStorage().getUserInfo() == null);
        AgendaListView list = main.get().findViewById(R.id.todoListView);
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Errors thrown on this thread during the pull after sign-out are collected instead of
        // failing at once, so the assertion below can report them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            // The list is moved to its top first so the downward drag acts as a pull-down and not
            // as a scroll.
            list.setSelection(0);
            AccountTests.idle();
            // A 300-pixel drag down that starts near the top of the refresh layout; drag explains
            // where the finger starts.
            drag(main.get().findViewById(R.id.srl_layout), 0, 300);
            AccountTests.await(() -> list.getTranslationY() == 0); // the pull-down's header closed
        } finally {
            // The earlier handler is restored even when the wait times out, so later code reports
            // errors as usual.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // The collected errors form the failure message, so a crash shows its cause.
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }

    @Test
    public void addedScheduleShowsUnderItsDayWithItsAlarm() throws Exception {
        startMain();
        // Opens the add screen for tomorrow through the router; the activity is then built from
        // the intent it started.
        RouterCenter.toTodoAddTask(at(1, 0));
        AddModifyActivity add = Robolectric.buildActivity(AddModifyActivity.class,
                AccountTests.awaitStarted(AddModifyActivity.class)).setup().get();
        // Saving with no title leaves the screen open.
        add.findViewById(R.id.titleRightTv).performClick();
        assertFalse("an empty title is refused", add.isFinishing());

        ((EditText) add.findViewById(R.id.rcAddTaskTitleEt)).setText("Dentist");
        // Both halves of the back key are dispatched so that a full back press reaches the
        // activity.
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("back with an edit asks before it discards", add.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 继续编辑
        add.onConfirm(at(1, 9), 1); // what the time dialog answers for the start
        // Tapping the remind row starts the remind type list, which is built from the next intent
        // the add screen started.
        add.findViewById(R.id.rcRemindTimeRl).performClick();
        TodoRemindTypeListActivity remind = Robolectric.buildActivity(TodoRemindTypeListActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        clickRow(remind.findViewById(R.id.todoAddListRv), 3); // 提前15分钟
        // The main looper is advanced two seconds so that work delayed after the pick runs before
        // the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        add.findViewById(R.id.titleRightTv).performClick();

        // A save with a title and a time finishes the add screen.
        assertTrue(add.isFinishing());
        AccountTests.await(() -> titlesOn(at(1, 0)).contains("Dentist"));
        // The 15-minute choice with a 9:00 start puts the alarm at 8:45 tomorrow, matched to the
        // exact millisecond.
        AccountTests.await(() -> alarmAt(at(1, 9) - 15 * MINUTE) != null);
    }

    @Test
    public void addedDailyReminderRepeatsUpToTheStopDayPickedInTheDateDialog() throws Exception {
        Calendar stop = Calendar.getInstance();
        stop.setTimeInMillis(at(1, 0));
        stop.add(Calendar.MONTH, 1); // the date dialog paged to the next month keeps the day
        // stopDay counts the days from today's midnight to the stop date. It is rounded so that a
        // day an hour short or long under daylight saving still counts as one; for example, today
        // 10 Jan gives a stop of 11 Feb and stopDay 32.
        int stopDay = (int) Math.round((stop.getTimeInMillis() - at(0, 0)) / (24 * 60 * MINUTE * 1.0));
        store(record("Dentist", 1, at(stopDay + 2, 9), 4, 15)); // shows that the list reaches past the stop day
        startMain();
        RouterCenter.toTodoAddTask(at(1, 0));
        AddModifyActivity add = Robolectric.buildActivity(AddModifyActivity.class,
                AccountTests.awaitStarted(AddModifyActivity.class)).setup().get();
        // Switches the add screen to the reminder form, whose title field is txAddTaskTitleEt.
        add.findViewById(R.id.addTxRl).performClick();
        ((EditText) add.findViewById(R.id.txAddTaskTitleEt)).setText("Gym");
        add.onConfirm(at(1, 7), 0); // what the time dialog answers for the reminder
        add.findViewById(R.id.txRepeatRl).performClick();
        TodoRepeatTypeListActivity repeat = Robolectric.buildActivity(TodoRepeatTypeListActivity.class,
                AccountTests.awaitStarted(TodoRepeatTypeListActivity.class)).setup().get();
        clickRow(repeat.findViewById(R.id.todoAddListRv), 1); // 每天
        add.findViewById(R.id.txStopRepeatRl).performClick();
        AccountTests.idle();
        // The stop-repeat picker is a DialogFragment under tag "user_avatar_dialog"; the idle
        // above lets its transaction commit before the lookup.
        DialogFragment stopRepeat = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("user_avatar_dialog");
        // One wheel row is taken as 40 dp converted by the screen density; at density 1.5 the drag
        // is 60 pixels up.
        float row = 40 * add.getResources().getDisplayMetrics().density;
        drag(stopRepeat.getView().findViewById(R.id.stopRepeatWheel), 0, (int) -row); // one row up: the second entry
        stopRepeat.getView().findViewById(R.id.stopRepeatConfirm).performClick();
        // Confirming the wheel's second entry opens the date dialog, which is the latest dialog
        // shown.
        Dialog dates = ShadowDialog.getLatestDialog();
        assertTrue(dates instanceof SelectDateDialog && dates.isShowing());
        // A 300-pixel leftward drag on the dialog's month grid pages to the next month, which
        // makes at(stopDay) the stop date.
        drag(((ScheduleLayout) dates.findViewById(R.id.selectTimeDateSl)).getMonthCalendar(), -300, 0);
        dates.findViewById(R.id.todo_add_calendar_confirm).performClick();
        add.findViewById(R.id.titleRightTv).performClick();

        // The wait ends once the list reaches two days past the stop day (Dentist is listed) and
        // Gym shows on the stop day itself.
        pullUpUntil(() -> titlesOn(at(stopDay + 2, 0)).contains("Dentist") && titlesOn(at(stopDay, 0)).contains("Gym"));
        assertTrue(titlesOn(at(1, 0)).contains("Gym"));
        // No Gym the day after the stop day, so the repeat ends on the picked day.
        assertFalse(titlesOn(at(stopDay + 1, 0)).contains("Gym"));
    }

    @Test
    public void editFromDetailsChangesTheListedRecord() throws Exception {
        store(record("Dentist", 1, at(1, 9), 4, 15));
        startMain();
        // openRow taps the Dentist row and builds the details screen that the tap started.
        TodoTaskDetailsActivity details = openRow("Dentist");
        details.findViewById(R.id.todoDetailsModifyTv).performClick();
        // The edit screen is built from the next intent the details screen started.
        AddModifyActivity edit = Robolectric.buildActivity(AddModifyActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.rcAddTaskTitleEt)).setText("Dentist visit");
        edit.findViewById(R.id.titleRightTv).performClick();

        AccountTests.await(() -> titlesOn(at(1, 0)).contains("Dentist visit"));
        // The old title is gone from tomorrow, so the edit replaced the record instead of adding a
        // second one.
        assertFalse(titlesOn(at(1, 0)).contains("Dentist"));
        // The details screen, still open, shows the new title as well.
        assertEquals("Dentist visit", ((TextView) details.findViewById(R.id.todoDetailsTitleTv)).getText().toString());
    }

    @Test
    public void deleteFromDetailsRemovesTheRecordAndItsAlarm() throws Exception {
        store(record("Dentist", 1, at(1, 9), 4, 15));
        startMain();
        // Waiting for the alarm first shows that the start-up sync scheduled it, so its later
        // absence comes from the delete.
        AccountTests.await(() -> alarmAt(at(1, 9) - 15 * MINUTE) != null);
        TodoTaskDetailsActivity details = openRow("Dentist");
        details.findViewById(R.id.todoDetailsDeleteTv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The confirm dialog's positive button performs the delete; the details screen finishing
        // shows that it acted.
        AccountTests.await(details::isFinishing);
        AccountTests.await(() -> !titlesOn(at(1, 0)).contains("Dentist"));
        // The alarm 15 minutes before 9:00 tomorrow must leave the schedule along with the row.
        AccountTests.await(() -> alarmAt(at(1, 9) - 15 * MINUTE) == null);
    }

    @Test
    public void tappingTheRowIconCompletesTheRecordAndCancelsItsAlarm() throws Exception {
        store(record("Dentist", 1, at(1, 9), 4, 15));
        startMain();
        AccountTests.await(() -> alarmAt(at(1, 9) - 15 * MINUTE) != null);
        // The tap goes to the row's type icon, not to the row, which would open the details
        // screen.
        rowView("Dentist").findViewById(R.id.todo_item_type_ic).performClick();
        // Completion and the cancelled alarm are awaited together because both follow the tap
        // asynchronously.
        AccountTests.await(() -> stored("Dentist").isRemidCompleted() && alarmAt(at(1, 9) - 15 * MINUTE) == null);
    }

    @Test
    public void deletingThisAndFollowingCutsTheRepeat() throws Exception {
        store(record("Gym", 2, at(1, 7), 2, 16)); // daily
        startMain();
        // Seeing Gym on the fourth day shows that the daily repeat is listed as one row per day.
        AccountTests.await(() -> titlesOn(at(4, 0)).contains("Gym"));
        RemindBean third = null;
        for (RemindBean row : rows()) {
            // The row for three days from today is the third occurrence, since the first one is
            // tomorrow.
            if ("Gym".equals(row.getRemindTitle()) && row.getStartDayIndex() == at(3, 0)) {
                third = row;
            }
        }
        // The details screen is started directly with that occurrence as its "remind_to_details"
        // extra.
        TodoTaskDetailsActivity details = Robolectric.buildActivity(TodoTaskDetailsActivity.class,
                new Intent(main.get(), TodoTaskDetailsActivity.class).putExtra("remind_to_details", third)).setup().get();
        details.findViewById(R.id.todoDetailsDeleteTv).performClick();
        AccountTests.idle();
        // For a repeating record, delete opens a choice dialog under tag "del_repeat_dialog"; the
        // idle lets its transaction commit first.
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("del_repeat_dialog");
        dialog.getDialog().findViewById(R.id.bottom_type2).performClick(); // 删除所有将来提醒

        AccountTests.await(() -> !titlesOn(at(3, 0)).contains("Gym"));
        assertFalse(titlesOn(at(4, 0)).contains("Gym"));
        // The first two occurrences remain, so only the picked one and those after it were
        // removed.
        assertTrue(titlesOn(at(1, 0)).contains("Gym") && titlesOn(at(2, 0)).contains("Gym"));
    }

    @Test
    public void alarmPopupAndNotificationOpenTheRecordsDetails() throws Exception {
        RemindBean dentist = record("Dentist", 1, at(1, 9), 4, 15);
        store(dentist);
        startMain();
        AccountTests.await(() -> alarmAt(at(1, 9) - 15 * MINUTE) != null);
        // The alarm is kept so it can be fired through the shadow and later sent again by hand.
        ScheduledAlarm alarm = alarmAt(at(1, 9) - 15 * MINUTE);

        // the default settings: a popup with sound and vibration, though the host has no playable sound
        shadowOf(alarms()).fireAlarm(alarm);
        Robolectric.buildActivity(AlarmPopupActivity.class, AccountTests.awaitStarted(AlarmPopupActivity.class)).setup();
        android.app.AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 查看
        // The popup's button routes through MainActivity; its intent is handed to the running
        // activity with newIntent, which then starts the details screen.
        main.newIntent(AccountTests.awaitStarted(MainActivity.class));
        TodoTaskDetailsActivity details = Robolectric.buildActivity(TodoTaskDetailsActivity.class,
                AccountTests.awaitStarted(TodoTaskDetailsActivity.class)).setup().get();
        assertEquals("Dentist", ((TextView) details.findViewById(R.id.todoDetailsTitleTv)).getText().toString());

        // After setting_notify is set to 1, the same alarm is expected to post a notification,
        // which is looked up below.
        PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), "setting_notify", 1);
        alarm.operation.send(); // the alarm again, now gone from the schedule
        AccountTests.idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the record's onlyId, so it is fetched by that id.
        Notification notification = shadowOf(notifications).getNotification(dentist.getOnlyId());
        // The notification's contentIntent is unwrapped to its saved intent and delivered to
        // MainActivity, as a tap on it would.
        main.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        details = Robolectric.buildActivity(TodoTaskDetailsActivity.class,
                AccountTests.awaitStarted(TodoTaskDetailsActivity.class)).setup().get();
        assertEquals("Dentist", ((TextView) details.findViewById(R.id.todoDetailsTitleTv)).getText().toString());
    }

    @Test
    public void recordReachesTheServerAndComesBackAfterLocalDataIsCleared() throws Exception {
        startMain();
        // The uuid is read now because the download event below is posted with it.
        String account = user.getAccount_uuid();
        presenter().saveRemind(record("Dentist", 1, at(1, 9), 4, 15), true);
        // Upload is complete when the record has a server uuid (record leaves it empty) and the
        // pending add queue is empty.
        AccountTests.await(() -> stored("Dentist") != null && !stored("Dentist").getUuid().isEmpty()
                && new RemindStorage().getWaitForUploadLists().getAdd().isEmpty());

        EventBus.getDefault().post(new EventBusBean(10021, null)); // local data wiped
        // The list is checked right after posting, with no wait, so the wipe must act during the
        // post itself.
        assertTrue(new RemindStorage().getRemindList().isEmpty());
        EventBus.getDefault().post(new EventBusBean(10020, account)); // download all
        AccountTests.await(() -> stored("Dentist") != null);
        AccountTests.await(() -> titlesOn(at(1, 0)).contains("Dentist"));
    }

    @Test
    public void oneDayOfARepeatTakenOutSkipsTheDaysAlreadyTakenOut() throws Exception {
        // Only AppHost.start is needed here, because the presenter is driven directly with no
        // activity or signed-in user.
        AppHost.start();
        // the first day edited alone, the second already deleted: the repeat goes on from the third
        RemindBean gym = record("Gym", 2, at(1, 7), 2, 16);
        // Exclusions are days written as yyyy-MM-dd; here the second day is already taken out.
        gym.setExclude(DateUtil.formatTime(at(2, 7), "yyyy-MM-dd"));
        store(gym);
        RemindBean edited = (RemindBean) gym.clone();
        edited.setRemindTitle("Gym early");
        // DelRepeatType 1 is the single-day edit described above; 2, used further down, edits from
        // this day on.
        edited.setDelRepeatType(1);
        presenter().modifyRepeat(edited, gym.getStartTime());
        // With day 1 split off and day 2 excluded, the remaining repeat starts on day 3 at 7:00.
        assertEquals(at(3, 7), stored("Gym").getStartTime());

        // edited from its first day on: the old record goes, also from the uploads, the new one has its own alarm id
        RemindBean onward = (RemindBean) stored("Gym").clone();
        onward.setRemindTitle("Gym later");
        onward.setDelRepeatType(2);
        presenter().modifyRepeat(onward, onward.getStartTime());
        // Nothing titled "Gym" remains after the edit from its first day on.
        assertEquals(null, stored("Gym"));
        assertTrue(stored("Gym later").getOnlyId() != onward.getOnlyId());
        // No pending add keeps the old client_uuid, so the removed record is not uploaded.
        for (RemindBean pending : new RemindStorage().getWaitForUploadLists().getAdd()) {
            assertFalse(pending.getClient_uuid().equals(onward.getClient_uuid()));
        }

        // a day deleted before the repeat's last days, which are already deleted: the repeat stops the day before
        RemindBean swim = record("Swim", 2, at(1, 8), 2, 16);
        // Swim stops at the end of day 4 and day 4 is excluded, so day 3 is its last live day;
        // taking out day 3 leaves days 1 and 2, and the stop moves to the end of day 2.
        swim.setStopRepeatTime(DateUtil.getDayEnd(at(4, 8)));
        swim.setExclude(DateUtil.formatTime(at(4, 8), "yyyy-MM-dd"));
        store(swim);
        RemindBean third = (RemindBean) swim.clone();
        // The occurrence to take out is picked by its start time, day 3 at 8:00.
        third.setStartTime(at(3, 8));
        third.setDelRepeatType(1);
        presenter().deleteRepeat(third);
        assertEquals(DateUtil.getDayEnd(at(2, 8)), stored("Swim").getStopRepeatTime());
    }

    private static TodoAddTaskPresenter presenter() {
        TodoAddTaskPresenter presenter = new TodoAddTaskPresenter();
        presenter.attachView(new TodoAddTaskContract.View2() {
            public void finish() {
            }

            public void showHUD(String msg) {
            }

            public void dismissHUD() {
            }

            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        return presenter;
    }

    /** A record the way the add screen and its presenter leave it; 16 repeats daily, 15 not at all. */
    static RemindBean record(String title, int remindType, long start, int remindIndex, int repeat) {
        RemindBean bean = new RemindBean();
        bean.setRemindTitle(title);
        bean.setRemindRemark("");
        bean.setRemindType(remindType);
        bean.setStartTime(start);
        // Only remindType 1 gets an end time, one hour after the start (9:00 ends at 10:00); other
        // types get 0.
        bean.setEndTime(remindType == 1 ? start + 60 * MINUTE : 0);
        bean.setRcRemindType(remindIndex);
        bean.setRepeatType(repeat);
        bean.setClient_uuid(ShortId.randomId());
        bean.setUuid("");
        // onlyId falls in 100000000 to 100099999.
        bean.setOnlyId(100000000 + (int) (Math.random() * 100000));
        // startDayIndex is the start of the record's day, which titlesOn compares against.
        bean.setStartDayIndex(DateUtil.getDayStart(start));
        bean.setStart_time(DateUtil.formatTime(start, ""));
        bean.setEnd_time(DateUtil.formatTime(bean.getEndTime(), ""));
        bean.setRepeat_endtime(DateUtil.formatTime(0, ""));
        return bean;
    }

    /** Stored as the add screen's presenter leaves them: listed and waiting for upload (the sync at start sends them). */
    static void store(RemindBean... beans) {
        // The whole stored list is read and written back, so these beans are appended to what is
        // already there.
        List<RemindBean> list = new RemindStorage().getRemindList();
        list.addAll(Arrays.asList(beans));
        new RemindStorage().saveRemindList(list);
        WaitForUploadLists uploads = new RemindStorage().getWaitForUploadLists();
        uploads.init();
        // Each bean also goes into the pending add queue, so the first sync after startMain
        // uploads them.
        uploads.getAdd().addAll(Arrays.asList(beans));
        new RemindStorage().saveWaitForUploadLists(uploads);
    }

    /**
     * Returns the first record whose title matches exactly, or null when there is none.
     */
    static RemindBean stored(String title) {
        for (RemindBean bean : new RemindStorage().getRemindList()) {
            if (title.equals(bean.getRemindTitle())) {
                return bean;
            }
        }
        return null;
    }

    /** n days from today at the hour. */
    static long at(int days, int hour) {
        // Calendar.add on DATE crosses months and years, so on 31 Dec at(1, 9) gives 1 Jan at
        // 09:00; seconds and milliseconds are zeroed so that alarm times match exactly.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The launcher, a new user signed in, with its agenda tab loaded and synced; EventBus and the shared list start fresh as in
     * a new process.
     */
    private void startMain() throws Exception {
        AppHost.start();
        // The registered account is kept in user for later server calls.
        user = AccountTests.register(AccountTests.newPhone(), "abc123");
        // setup runs create, start and resume, so the agenda tab loads as it does at launch.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // the sign-in's first sync (pending records sent, all downloaded) is done before the test goes on
        AccountTests.await(() -> !rows().isEmpty() && (int) PreferenceUtil.getPreference(main.get(), "FirstGoToToday", 1) >= 2);
    }

    private List<RemindBean> rows() {
        AgendaListView list = main.get().findViewById(R.id.todoListView);
        List<RemindBean> rows = new ArrayList<>();
        // The loop runs zero times while the list or its adapter is missing, so waits can poll
        // before the first load.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add((RemindBean) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private List<String> titlesOn(long day) {
        List<String> titles = new ArrayList<>();
        for (RemindBean row : rows()) {
            // Only rows with remindType above 0 count, and any time of day selects the day, so
            // at(1, 0) and at(1, 9) select the same rows.
            if (row.getRemindType() > 0 && row.getStartDayIndex() == DateUtil.getDayStart(day)) {
                titles.add(row.getRemindTitle());
            }
        }
        return titles;
    }

    /** Taps the shown row of the title and opens the details screen it starts. */
    private TodoTaskDetailsActivity openRow(String title) throws Exception {
        rowView(title).performClick();
        return Robolectric.buildActivity(TodoTaskDetailsActivity.class,
                AccountTests.awaitStarted(TodoTaskDetailsActivity.class)).setup().get();
    }

    /** The list's row that shows the title (and holds its record), the list scrolled to it. */
    private View rowView(String title) throws Exception {
        AgendaListView list = main.get().findViewById(R.id.todoListView);
        // A one-element array carries the found view out of the lambda, which cannot assign a
        // local.
        View[] row = new View[1];
        AccountTests.await(() -> {
            for (int i = 0; i < rows().size(); i++) {
                if (title.equals(rows().get(i).getRemindTitle())) {
                    // Scrolls to the first adapter position whose record has the title.
                    list.setSelection(i);
                    break;
                }
            }
            AccountTests.idle();
            for (int i = 0; i < list.getWrappedList().getChildCount(); i++) {
                View item = ((WrapperView) list.getWrappedList().getChildAt(i)).getItem();
                TextView content = item.findViewById(R.id.todo_item_content);
                // Only visible rows are children of the wrapped list, so the adapter position is
                // the first visible position plus the child index.
                int position = list.getWrappedList().getFirstVisiblePosition() + i;
                // A child counts only when its text is shown and the record at its adapter
                // position has the same title, so a view whose text and position disagree is not
                // taken.
                if (content.isShown() && title.contentEquals(content.getText()) && position < rows().size()
                        && title.equals(rows().get(position).getRemindTitle())) {
                    row[0] = item;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Pulls the list up at its end, again whenever no pull or load is under way, until the condition holds. */
    private void pullUpUntil(BooleanSupplier shown) throws InterruptedException {
        AgendaListView list = main.get().findViewById(R.id.todoListView);
        AccountTests.await(() -> {
            if (shown.getAsBoolean()) {
                return true;
            }
            // A new drag starts only while the list is not shifted, which the test takes to mean
            // that no pull header is open.
            if (list.getTranslationY() == 0) {
                // The list is moved to its last row so the upward drag acts as a pull-up at the
                // end.
                list.setSelection(rows().size() - 1);
                AccountTests.idle();
                drag(main.get().findViewById(R.id.srl_layout), 0, -300);
            }
            return false;
        });
    }

    private AlarmManager alarms() {
        return (AlarmManager) main.get().getSystemService(Context.ALARM_SERVICE);
    }

    private ScheduledAlarm alarmAt(long time) {
        for (ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            // Matches the exact trigger millisecond, which at() makes possible by zeroing seconds
            // and milliseconds.
            if (alarm.getTriggerAtMs() == time) {
                return alarm;
            }
        }
        return null;
    }

    private static void clickRow(RecyclerView list, int position) {
        // The list is measured and laid out at 480 by 1600 pixels so that view holders exist
        // before one is looked up by adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A finger moved dx, dy pixels over the view (negative: left, up). */
    private static void drag(View view, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        // The finger starts near the right or bottom edge when moving left or up, otherwise at x
        // 100 and y 10, so the move stays within the view; for example, dy -300 on a 1000-pixel
        // view goes from 990 to 690.
        int x = dx < 0 ? view.getWidth() - 10 : 100;
        int y = dy < 0 ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One move at half the distance and one at the full distance, 10 ms apart, then the finger
        // lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AccountTests.idle();
    }
}
