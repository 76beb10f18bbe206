/*
 * Exercises the calendar tab from launch. openCalendarTab signs a new user in, registers the test
 * on EventBus, builds MainActivity, switches to the 日历 tab and waits for the first sync. Tab state
 * is read from the CalendarFragment's views (title, header, month grid, day list) and driven by
 * raw touch sequences, by jumpTo's posted event and by clicks. jumpTo counts the title events that
 * onEvent receives, so the registration in openCalendarTab must come before any jump.
 */
package shark.com.module_todo;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeek.calendar.widget.calendar.WeekBarView;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;
import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;
import com.next.easynavigition.view.EasyNavigitionBar;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import shark.com.AppHost;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_data.bean.EventBusBean;
import shark.com.module_login.AccountTests;
import shark.com.module_todo.activity.AddModifyActivity;
import shark.com.module_todo.fragment.CalendarFragment;
import shark.com.moudule_main.activity.MainActivity;

/**
 * The calendar tab's jobs from the app's start (MainActivity, tab 1). The app reads the real clock, so "today" is
 * the real today; fixed dates are reached the way the app jumps to a day (event 10007).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private ActivityController<MainActivity> main;
    /**
     * Found among the activity's fragments after the tab is tapped; find reads all of the tab's
     * views through it.
     */
    private CalendarFragment calendar;
    /**
     * Reset by jumpTo and raised by onEvent.
     */
    private int titleEvents;

    @After
    public void closeApp() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void tabShowsThisMonthWithTodayMarked() throws Exception {
        openCalendarTab();
        Calendar today = Calendar.getInstance();
        // The title shows year and month as yyyy年MM月, and the header shows today's date followed
        // by " 今天".
        assertEquals(DateUtil.formatTime(today.getTimeInMillis(), "yyyy年MM月"), title());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), monthView().getSelectDay());
        assertEquals(DateUtil.formatTime(today.getTimeInMillis(), "yyyy-MM-dd") + " 今天", header());
        // The today button stays hidden while today's month is shown.
        assertEquals(View.GONE, main.get().findViewById(R.id.titleCalendarTodayLayout).getVisibility());
    }

    @Test
    public void tappedDayShowsLunarDateFestivalAndRestMark() throws Exception {
        openCalendarTab();
        jumpTo(2026, 10, 15);
        // The jump first shows October 2026; tap then picks the 1st in that grid.
        tap(2026, 10, 1);
        assertTrue(header().startsWith("2026-10-01"));
        String rows = rows();
        // rows joins each shown text with '|', so contains checks whole texts within the day's
        // list.
        assertTrue(rows, rows.contains("农历 八月廿一") && rows.contains("国庆节"));
        assertEquals(R.drawable.ic_rest_day, dayMark());
        tap(2026, 10, 7); // the official rest days of 2026 run to 7 October, 10 October is a work day
        assertEquals(R.drawable.ic_rest_day, dayMark());
        tap(2026, 10, 10);
        assertEquals(R.drawable.ic_work_day, dayMark());

        // A date in another year is reached by jumping, and that day's list shows its festival.
        jumpTo(2022, 5, 8);
        assertTrue(rows().contains("母亲节"));
        jumpTo(2026, 2, 16); // 腊月 of 2025 has 29 days
        assertTrue(rows().contains("除夕"));
    }

    @Test
    public void flingSwitchesToTheWeekPagesByWeekAndBack() throws Exception {
        openCalendarTab();
        // The month height is taken before any fling; the week view shrinks the grid below a third
        // of it.
        int monthHeight = monthView().getHeight();
        // An upward drag of 300 pixels collapses the month into a single week.
        fling(0, -300);
        AccountTests.await(() -> monthView().getHeight() < monthHeight / 3);

        // In week mode a leftward drag pages one week on, so the selected day becomes today plus
        // seven.
        fling(-300, 0);
        Calendar weekLater = Calendar.getInstance();
        weekLater.add(Calendar.DATE, 7);
        AccountTests.await(() -> header().startsWith(DateUtil.formatTime(weekLater.getTimeInMillis(), "yyyy-MM-dd")));

        // A downward drag brings the grid back to its full month height.
        fling(0, 300);
        AccountTests.await(() -> monthView().getHeight() == monthHeight);
    }

    @Test
    public void otherMonthShowsItsTitleAndTodayButtonGoesBack() throws Exception {
        openCalendarTab();
        String thisMonth = title();
        // In month mode a leftward drag pages to the next month; only year and month are compared,
        // so the day chosen in next does not matter.
        fling(-300, 0);
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        AccountTests.await(() -> title().equals(DateUtil.formatTime(next.getTimeInMillis(), "yyyy年MM月")));
        View todayButton = main.get().findViewById(R.id.titleCalendarTodayLayout);
        assertEquals(View.VISIBLE, todayButton.getVisibility());

        todayButton.performClick();
        // The today button returns to this month and selects today again.
        AccountTests.await(() -> title().equals(thisMonth) && header().endsWith("今天"));
        assertEquals(View.GONE, todayButton.getVisibility());
    }

    @Test
    public void monthPickedFromTheTitleIsShown() throws Exception {
        openCalendarTab();
        Calendar today = Calendar.getInstance();
        main.get().findViewById(R.id.titleArrowTv).performClick();
        AccountTests.idle();
        // Tapping the title opens the month picker, a fragment under tag "user_avatar_dialog",
        // which the idle lets commit.
        Fragment picker = main.get().getSupportFragmentManager().findFragmentByTag("user_avatar_dialog");
        View years = picker.getView().findViewById(R.id.picker_year);
        drag(years, 0, 40); // one row down: the year before
        picker.getView().findViewById(R.id.stopRepeatConfirm).performClick();
        // The expected title is this month in the year before; the header ends in "-01 " because
        // the picked month shows its first day without the today mark.
        String month = (today.get(Calendar.YEAR) - 1) + DateUtil.formatTime(today.getTimeInMillis(), "年MM月");
        AccountTests.await(() -> title().equals(month) && header().endsWith("-01 "));
    }

    @Test
    public void itemAddedOnADayIsMarkedAndListed() throws Exception {
        openCalendarTab();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        // Calendar.MONTH counts from 0 while jumpTo takes months from 1, hence the + 1.
        jumpTo(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        find(R.id.calendarAddIv).performClick();
        Intent started = AccountTests.awaitStarted(AddModifyActivity.class);
        // The start extra is the day's midnight, built by formatting the date and parsing it back.
        assertEquals(DateUtil.parseTime(DateUtil.formatTime(day.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd"),
                started.getLongExtra("add_view_starttime", 0));
        AddModifyActivity add = Robolectric.buildActivity(AddModifyActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.rcAddTaskTitleEt)).setText("Dentist");
        day.set(Calendar.HOUR_OF_DAY, 9); // what the time dialog answers: the hour the screen picks may run past midnight
        add.onConfirm(day.getTimeInMillis(), 1);
        add.findViewById(R.id.titleRightTv).performClick();

        AccountTests.await(() -> rows().contains("Dentist"));
        // hasHint takes the month from 0, as Calendar.MONTH gives it.
        assertTrue(monthView().hasHint(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        day.add(Calendar.DATE, 1);
        // The next day has no mark, so only the record's own day is marked.
        assertFalse(monthView().hasHint(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void mondayFirstMovesTheWeekBarAndTheDays() throws Exception {
        openCalendarTab();
        jumpTo(2026, 10, 15);
        PreferenceUtil.putPreference(main.get(), "setting_calendar_frist", "周一");
        EventBus.getDefault().post(new EventBusBean(10050, null)); // as the settings' first-day dialog does
        // After the switch, the week bar begins with 一.
        assertEquals("一", ((WeekBarView) find(R.id.slWeekBarView)).getWeekDayNames()[0]);
        tapCell(monthView(), 3, 0); // Thursday 1 October under Monday
        assertTrue(header(), header().startsWith("2026-10-01"));

        // the add screen's date dialog: Monday first too, and paged to the next month it keeps the picked day
        find(R.id.calendarAddIv).performClick();
        AddModifyActivity add = Robolectric.buildActivity(AddModifyActivity.class,
                AccountTests.awaitStarted(AddModifyActivity.class)).setup().get();
        // Tapping the start date opens a date dialog with its own month grid.
        add.findViewById(R.id.rcStartDateTimeTv).performClick();
        AccountTests.idle();
        Dialog dates = ShadowDialog.getLatestDialog();
        MonthCalendarView grid = ((ScheduleLayout) dates.findViewById(R.id.selectTimeDateSl)).getMonthCalendar();
        tapCell(grid, 4, 0); // Friday 2 October
        drag(grid, -300, 0);
        // After the leftward drag the dialog's title shows November 2026.
        assertEquals("2026年11月", ((TextView) dates.findViewById(R.id.tvDate)).getText().toString());
        dates.findViewById(R.id.todo_add_calendar_confirm).performClick();
        // The picked day 2 is kept across the page, so 2 October becomes 2 November.
        assertEquals("2026-11-02", ((TextView) add.findViewById(R.id.rcStartDateTimeTv)).getText().toString());
    }

    /** The launcher as a new user signed in starts it, with EventBus and the shared lists fresh, then the 日历 tab tapped. */
    private void openCalendarTab() throws Exception {
        AppHost.start();
        AccountTests.register(AccountTests.newPhone(), "abc123");
        EventBus.getDefault().register(this);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = tabNamed(main.get().findViewById(R.id.main_bottom_navigation_bar), "日历");
        tab.performClick();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) {
                calendar = (CalendarFragment) f;
            }
        }
        // the sign-in's first sync (all records downloaded) is done before the test goes on
        AccountTests.await(() -> header().endsWith("今天")
                && (int) PreferenceUtil.getPreference(main.get(), "FirstGoToToday", 1) >= 2);
        assertEquals(1, ((EasyNavigitionBar) main.get().findViewById(R.id.main_bottom_navigation_bar))
                .getmViewPager().getCurrentItem());
    }

    /**
     * Depth-first search that returns the parent of the first TextView with the name, which is the
     * tab item to click, or null when none matches.
     */
    private static View tabNamed(View view, String name) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) {
                    return view;
                }
                View found = tabNamed(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows the day the way the app jumps to one (agenda, month picker): event 10007 with scrolling on, which shows
     * the day at once and again when the month's items are loaded (a title event 10035 each time).
     */
    private void jumpTo(int year, int month, int day) throws Exception {
        // Pads month and day to two digits, so (2026, 5, 8) gives "2026-05-08".
        String date = year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
        titleEvents = 0;
        EventBus.getDefault().post(new EventBusBean(10007, DateUtil.parseTime(date, "yyyy-MM-dd"), true));
        // Exactly two title events are awaited, one for the jump itself and one once the month's
        // items are loaded.
        AccountTests.await(() -> titleEvents == 2);
        assertTrue(header().startsWith(date));
    }

    @Subscribe
    public void onEvent(EventBusBean event) {
        if (event.getType() == 10035) {
            titleEvents++;
        }
    }

    private View find(int id) {
        return calendar.getView().findViewById(id);
    }

    private MonthCalendarView monthView() {
        return ((ScheduleLayout) find(R.id.slSchedule)).getMonthCalendar();
    }

    private String header() {
        return ((TextView) find(R.id.todo_calendar_header_time)).getText().toString();
    }

    private String title() {
        return ((TextView) main.get().findViewById(R.id.titleArrowTv)).getText().toString();
    }

    /** The shown texts of the day's list, each row bound by the app's adapter. */
    private String rows() {
        RecyclerView list = (RecyclerView) find(R.id.rvScheduleList);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            shownTexts(holder.itemView, sb);
        }
        return sb.toString();
    }

    private static void shownTexts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Taps the day's cell in the shown month, weeks starting on Sunday. */
    private void tap(int year, int month, int day) throws Exception {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // The cell index is the weekday offset of the month's 1st (Sunday is 0) plus day - 1. 1
        // October 2026 is a Thursday, so 10 October is cell 13, column 6, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        tapCell(monthView(), cell % 7, cell / 7);
    }

    /** The rest (ic_rest_day) or work day (ic_work_day) mark of the shown day, 0 for none. */
    private int dayMark() {
        ImageView mark = (ImageView) find(R.id.workRectIv);
        // The shadow drawable reports the resource id it was inflated from, which is compared with
        // ic_rest_day or ic_work_day.
        return mark.getVisibility() == View.VISIBLE ? shadowOf(mark.getDrawable()).getCreatedFromResId() : 0;
    }

    private static void tapCell(View view, int column, int row) throws Exception {
        // Cells are taken as 52 dp high and a seventh of the width wide, and the tap lands at the
        // cell's centre; a 700-pixel width at density 2 puts column 4, row 1 at (450, 156).
        float cellHeight = 52 * view.getResources().getDisplayMetrics().density;
        float x = (column + 0.5f) * view.getWidth() / 7;
        float y = (row + 0.5f) * cellHeight;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AccountTests.idle();
    }

    /** A quick swipe over the month view (dx, dy in pixels). */
    private void fling(int dx, int dy) throws Exception {
        drag(monthView(), dx, dy);
    }

    private static void drag(View view, int dx, int dy) {
        // The finger starts half the move back from the centre so the swipe is centred on the
        // view; dx -300 on a 480-pixel width runs from x 390 to 90.
        float x = view.getWidth() / 2f - dx / 2f;
        float y = view.getHeight() / 2f - dy / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves at a quarter of the distance each, 10 ms apart, then the finger lifts at 50
        // ms.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AccountTests.idle();
    }
}
