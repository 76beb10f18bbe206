/*
 * Shows a month or week calendar with the reminders of the chosen day listed under it. Picking a
 * date, turning a page or getting an EventBus event all end in showDate. Before that,
 * loadCalendarDatas or onPageChange may rebuild the shared RemindDatas store for the month on an
 * io thread. showDate saves the date in year, month and day, fills the list through the
 * presenter's day filter and a sort, and marks days on the calendar. It also updates the header
 * and posts the shown month, and whether it is today, to other listeners. The bound views, the
 * adapter and the presenter must all exist before any of this runs, and initView sets them up in
 * that order.
 */
package shark.com.module_todo.fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.jeek.calendar.widget.calendar.WeekBarView;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.WorkDayHelper;
import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;
import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.widget.DividerItemDecoration;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.adapter.RemindAdapter;
import shark.com.module_todo.activity.AddModifyActivity;
import shark.com.module_todo.activity.TodoTaskDetailsActivity;
import shark.com.module_todo.contract.TodoContract;
import shark.com.module_todo.data.RemindDatas;
import shark.com.module_todo.presenter.TodoPresenter;
import shark.com.module_todo.widget.DatePickerDialog;

/**
 * 日历
 */
@Route(path = "/main/calendarfragment")
public class CalendarFragment extends MvpFragment implements View.OnClickListener, OnCalendarClickListener, IntentKV, TodoContract.View2 {

    /**
     * This calendar widget owns the schedule list. It takes the week-start rule, the marked and
     * hinted days, and jumps to dates.
     */
    @BindView(R.id.slSchedule)
    ScheduleLayout mScheduleLayout;
    @BindView(R.id.slWeekBarView)
    WeekBarView mWeekBarView;
    /**
     * initScheduleList replaces this with the schedule layout's own recycler view, so the bound
     * instance is not the one that gets filled.
     */
    @BindView(R.id.rvScheduleList)
    ScheduleRecyclerView mScheduleListRv;
    @BindView(R.id.calendarAddIv)
    ImageView mCalendarAddIv;
    @BindView(R.id.todo_calendar_header_time)
    TextView mCalendarHeaderTimeTv;  //头部显示的日期
    /**
     * Shows a rest-day or work-day badge for the shown date, or is hidden.
     */
    @BindView(R.id.workRectIv)
    ImageView mWorkRectIv;

    /**
     * A scratch Calendar used to split timestamps into year, month and day. Each conversion
     * overwrites its time.
     */
    private Calendar calendar;
    /**
     * Tells whether MAIN_SYS_USERINFO has been posted since the view was built. Only initView
     * resets it, so each view build posts the event once.
     */
    private boolean eventPosted;

    /**
     * The date last passed to showDate. The month is 0-based, as in Calendar.MONTH, so March is 2.
     */
    private int year;
    private int month;
    private int day;

    /**
     * The list the adapter was built on. showDate clears it before adding the new day's reminders.
     */
    private List<RemindBean> reminds;
    private RemindAdapter adapter;
    /**
     * The shared store of the month's calendar data. It is rebuilt on an io thread, and showDate
     * and refreshSchedule read it.
     */
    private RemindDatas remindDatas;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void initView() {
        remindDatas = RemindDatas.getInstance();

        mCalendarAddIv.setOnClickListener(this);
        mScheduleLayout.setOnCalendarClickListener(this);
        mScheduleLayout.setmIsChangeToWeek(true);  //允许切换到周视图

        //星期显示规则
        applyFirstDayOfWeek();

        //用于时间戳与年月日的换算
        calendar = Calendar.getInstance();
        // Until the first showDate(), the date shown is today's (a resume's reload before it reads these).
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Creates the list, the adapter and the click handling before any load can reach showDate,
        // which needs the adapter.
        initScheduleList();

        // Reset here so the first load that finishes after this build posts the user-info event
        // again.
        eventPosted = false;
    }

    public TodoContract.Presenter createPresenter() {
        return new TodoPresenter(getContext());
    }

    public TodoContract.View2 getContractView() {
        return this;
    }

    @Override
    public IView getMvpView() {
        return getContractView();
    }

    public IPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendarAddIv:
                // The stored month is 0-based, so 1 is added. For example, year 2024, month 2 and
                // day 5 give "2024-3-5", and that day's time is passed to the add-task route.
                long time = DateUtil.parseTime(year + "-" + (month + 1) + "-" + day, "yyyy-MM-dd");
                RouterCenter.toTodoAddTask(time);
                break;
        }
    }

    /**
     * Only shows data already in the store for the current month; nothing is reloaded here.
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        UmengAnalytics.logEvent("chooseDateCal", "选择日期_日历页");
        showDate(year, month, day);
    }

    /**
     * Rebuilds the store for the new page's year and month on an io thread. Then, on the main
     * thread, it shows the layout's selected day in that month. showDate reads the store, so it
     * has to come after the rebuild.
     */
    @Override
    public void onPageChange(int year, int month, int day) {
        Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                remindDatas.updateCalendarDatas(getContext(), year, month,
                        ((TodoContract.Presenter) mPresenter).loadRepays());
                return "";
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                showDate(year, month, mScheduleLayout.getCurrentSelectDay());
            }
        });

    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {
        super.onEvent(baseEvent);
        switch (baseEvent.getType()) {
            case EventBusBean.CALENDAR_UPDATE_TASK:  //跳转到指定日期
                // obj must hold a Long timestamp and obj2 a Boolean, or these casts throw.
                long time = (long) baseEvent.getObj();
                boolean calendarScroll = (boolean) baseEvent.getObj2();
                // Loads and shows that date. When the flag is set, the widget is also moved there,
                // using the scratch calendar to split the timestamp.
                loadCalendarDatas(time);
                if (calendarScroll) {  //跳转位置
                    calendar.setTimeInMillis(time);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    mScheduleLayout.initData(year, month, day);
                }
                break;
            case EventBusBean.UPDATE_CALENDAR_HINTS:
                refreshSchedule();
                break;
            case EventBusBean.CALENDAR_FRIST_SHOW:
                applyFirstDayOfWeek();
                break;
            case EventBusBean.CALENDAR_UPDATE_DATA:  //重新加载当前日期的数据
                loadCalendarDatas(0);
                break;
            case EventBusBean.CALENDAR_DATE_DLG_SHOW:  //显示月份选择框
                showMonthPicker((String) baseEvent.getObj());
                break;
            case EventBusBean.CALENDAR_GOTO_TODAY:  //点击回到今天
                UmengAnalytics.logEvent("backToTodayCal", "点击日历页回到今天");
                // Only moves the month view to today; the list follows through whatever callbacks
                // the widget fires.
                mScheduleLayout.getMonthCalendar().setTodayToView();
                break;
        }
    }

    @Override
    public void onDestroy() {


        super.onDestroy();
    }

    /**
     * 周栏显示规则
     */
    private void applyFirstDayOfWeek() {
        // Only the exact stored value "周一" (Monday) puts Monday first. The default "周日" (Sunday),
        // and any other value, give Sunday first.
        String frist = (String) PreferenceUtil.getPreference(mContext, "setting_calendar_frist", "周日");
        if (frist.equals("周一")) {
            mScheduleLayout.setMondayFirst(true);
            mWeekBarView.setMondayFirst(true);
        } else {
            mScheduleLayout.setMondayFirst(false);
            mWeekBarView.setMondayFirst(false);
        }
        // Redraws the week bar so the new order shows at once, also when this runs from the
        // CALENDAR_FRIST_SHOW event.
        mWeekBarView.invalidate();
    }

    /**
     * 刷新提醒信息
     */
    private void refreshSchedule() {
        //装入事件
        mScheduleLayout.setMarkableDays(((TodoContract.Presenter) mPresenter).getMonthDays());
        // Marked days come from the presenter and hint days from the store, so the store must be
        // rebuilt first for the hints to match the shown month.
        mScheduleLayout.setHintDays(((TodoContract.Presenter) mPresenter).getRemindDays(remindDatas.getCalendarDatas()));
    }

    /**
     * 加载当前日历的数据
     *
     * @param timeMillis 为0时使用当前显示的日期
     */
    private void loadCalendarDatas(long timeMillis) {
        // Starts from the last shown date. A non-zero timestamp replaces it; for example, a
        // timestamp on 2024-03-05 gives 2024, 2 and 5.
        int year = this.year;
        int month = this.month;
        int day = this.day;
        if (timeMillis != 0) {
            calendar.setTimeInMillis(timeMillis);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // Copied into final locals because the anonymous classes below capture them.
        final int finalYear = year;
        final int finalMonth = month;
        final int finalDay = day;
        // The store for that month is rebuilt on an io thread. showDate then runs on the main
        // thread, so the list and the header are only touched there.
        Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                remindDatas.updateCalendarDatas(getContext(), finalYear, finalMonth,
                        ((TodoContract.Presenter) mPresenter).loadRepays());
                return "";
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                //更新UI展示
                showDate(finalYear, finalMonth, finalDay);
                //只发送一次
                if (!eventPosted) {
                    eventPosted = true;
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_SYS_USERINFO, null));
                }
            }
        });
    }


    /**
     * The stored date is updated first, so a later loadCalendarDatas(0) reuses it. The filter gets
     * a 1-based month, so a stored 2 is passed as 3.
     */
    private void showDate(int year, int month, int day) {
        //记录显示的日期
        this.year = year;
        this.month = month;
        this.day = day;

        //排序
        List<RemindBean> remindBeans = sortReminds(((TodoContract.Presenter) mPresenter)
                .filterRemindsByDay(remindDatas.getCalendarDatas(), year, month + 1, day));
        //绑定数据
        reminds.clear();
        // reminds is the list the adapter was built with. It is emptied just above, so the old
        // day's rows are dropped before the sorted reminders are added.
        adapter.addAll(remindBeans);

        //通知当前显示的年月
        String monthStr;
        // Pads the 1-based month for the title event; for example, a stored 2 gives "03" and a
        // stored 10 gives "11", posted as 2024年03月.
        if (month + 1 > 9) {
            monthStr = month + 1 + "";
        } else {
            monthStr = "0" + (month + 1);
        }
        EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TITLE, year + "年" + monthStr + "月"));

        //刷新日程标记
        refreshSchedule();

        // A zero-padded date such as 2024-03-05. It is used for the header text and as the key for
        // the work-day lookup below.
        String time = year + "-" + twoDigits(month + 1) + "-" + twoDigits(day);
        // The timestamp of the shown date, used to name it relative to today for the header and
        // the today-button event.
        long todayMillis = DateUtil.parseTime(time, "yyyy-MM-dd");
        //更新头部时间
        if (DateUtil.getRelativeDayName(remindBeans.get(0).getStartTime()).equals("今天")) {
            mCalendarHeaderTimeTv.setTextColor(mContext.getResources().getColor(R.color.common_black_text_color));
        } else {
            mCalendarHeaderTimeTv.setTextColor(mContext.getResources().getColor(R.color.todolist_gray_font_color));
        }
        mCalendarHeaderTimeTv.setText(time + " " + DateUtil.getRelativeDayName(todayMillis));
        //"今天"按钮只在显示的不是今天时出现
        EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_DATE_RIGHT_BUTTON, DateUtil.getRelativeDayName(todayMillis).equals("今天")));

        //显示调休信息
        int workType = WorkDayHelper.getInstance(mContext).getDayType(time);
        // 0 hides the badge, 1 shows the rest-day image and 2 the work-day image. Any other value
        // leaves the badge as it was.
        if (workType == 0) {
            mWorkRectIv.setVisibility(View.GONE);
        } else if (workType == 1) {
            mWorkRectIv.setVisibility(View.VISIBLE);
            mWorkRectIv.setImageResource(R.drawable.ic_rest_day);
        } else if (workType == 2) {
            mWorkRectIv.setVisibility(View.VISIBLE);
            mWorkRectIv.setImageResource(R.drawable.ic_work_day);
        }

    }

    /**
     * Pads single digits; for example, 7 becomes "07" while 12 stays "12".
     */
    private String twoDigits(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * Sorts an array copy by RemindBean's natural order, which Collections.sort needs to be
     * Comparable. It then refills the given list in place and returns that same list.
     */
    private List<RemindBean> sortReminds(List<RemindBean> currentRepeatRemindBeans) {
        Object[] objects = currentRepeatRemindBeans.toArray();
        final List list = Arrays.asList(objects);
        Collections.sort(list);

        currentRepeatRemindBeans.clear();

        List<RemindBean> result = new ArrayList<>();
        for (Object object : list) {
            result.add((RemindBean) object);
        }
        currentRepeatRemindBeans.addAll(result);
        return currentRepeatRemindBeans;
    }

    private void showMonthPicker(String date) {
        // Turns a title such as 2024年03月 back into a timestamp for the picker's start. The picked
        // date comes back through onEvent as CALENDAR_UPDATE_TASK with scrolling on.
        long timeMillis = DateUtil.parseTime(date, "yyyy年MM月");
        DatePickerDialog.newInstance().showDialog(getFragmentManager(), new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long timeMillis) {
                EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TASK, timeMillis, true));
            }
        }, timeMillis);
    }

    @Override
    public void loadAllRecords(String accountUuid, boolean skipAdapterUpdate) {

    }


    /**
     * 日程实体的初始化
     */
    private void initScheduleList() {
        // A new list on each build, which the adapter below is given.
        reminds = new ArrayList<>();

        // Swaps the bound recycler view for the one inside the schedule layout, so every list
        // setting below applies to the layout's own list.
        mScheduleListRv = mScheduleLayout.getSchedulerRecyclerView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mScheduleListRv.setLayoutManager(manager);

        //使用默认动画进行显示
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Item change animations are turned off, while the default add, remove and move animations
        // stay on.
        animator.setSupportsChangeAnimations(false);
        mScheduleListRv.setItemAnimator(animator);

        adapter = new RemindAdapter(getContext(), reminds, R.layout.todo_list_item);
        mScheduleListRv.setAdapter(adapter);

        mScheduleListRv.addItemDecoration(new DividerItemDecoration(mContext, 1, 0,
                getResources().getColor(R.color.main_color)));

        //条目点击监听
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<RemindBean>() {
            @Override
            public void onItemClick(View view, int viewType, RemindBean remindBean) {
                // The branches are checked in order, so types 3 and 4 are caught before the
                // general positive case. Among values of 0 and below, only -3 does anything.
                if (remindBean.getRemindType() == 3) {  //还款信息跳转到还款详情
                    UmengAnalytics.logEvent("toDetailPageRepayment", "日历页");
                    RouterCenter.toRepaymentDetails(remindBean.getOnlyId());
                } else if (remindBean.getRemindType() == 4) { //日历信息
                    // onlyId is used as the system calendar event id, and the reminder's start and
                    // end times go along as the begin and end extras.
                    Uri calendarUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, remindBean.getOnlyId());
                    Intent calendarIntent = new Intent(Intent.ACTION_VIEW).setData(calendarUri);
                    calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, remindBean.getStartTime());
                    calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, remindBean.getEndTime());
                    startActivity(calendarIntent);
                } else if (remindBean.getRemindType() > 0) { //其他日程信息
                    Intent intent = new Intent(getActivity(), TodoTaskDetailsActivity.class);
                    intent.putExtra("remind_to_details", remindBean);
                    startActivity(intent);
                } else if (remindBean.getRemindType() == -3) { //该日程无数据，点击创建
                    UmengAnalytics.logEvent("clickCreateNewS", "日历页点击创建新日程");
                    Intent intent = new Intent(getActivity(), AddModifyActivity.class);
                    intent.putExtra("add_view_starttime", remindBean.getStartTime());
                    startActivity(intent);
                }
            }

        });
    }
}
