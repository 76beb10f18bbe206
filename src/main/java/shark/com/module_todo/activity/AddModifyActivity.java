/*
 * Screen for creating or editing one entry: a schedule with start, end, all-day and alert
 * settings, or a reminder with a single time. The intent extra "remind_to_details" selects edit
 * mode; without it, fresh beans for both kinds are built and the user can switch tabs between
 * them. initBeans, bindListeners and switchTabView read detailBean, isNew and currentType, which
 * initTitle sets, so initTitle has to run before initView. The two onConfirm overloads and onEvent
 * change scheduleBean and taskBean and rewrite the matching labels. Save and cancel compare those
 * beans with detailBean or the snapshots as Gson JSON, then hand changes to the presenter's
 * saveRemind or modifyRepeat.
 */
package shark.com.module_todo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fennovo.common.util.KeyboardUtils;

import java.util.List;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.ClickGuardListener;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoAddTaskContract;
import shark.com.module_todo.presenter.TodoAddTaskPresenter;
import shark.com.module_todo.widget.DelRepeatDialog;
import shark.com.module_todo.widget.SelectDateDialog;
import shark.com.module_todo.widget.SelectTimeDialog;
import shark.com.module_todo.widget.StopRepeatDialog;

/**
 * Registered under the router path /main/addtaskactivity. The activity is its own click listener
 * for every bound row, its own contract view (getContractView returns this), and the confirm
 * listener for both the date dialog and the time dialog.
 */
@Route(path = "/main/addtaskactivity")
public class AddModifyActivity extends todoBaseVpActivity
        implements View.OnClickListener, TodoAddTaskContract.View2, SelectDateDialog.OnDateConfirmListener,
        SelectTimeDialog.OnTimeConfirmListener {


    @BindView(R2.id.titleRightTv)
    TextView mtitleRightTv;
    @BindView(R2.id.titleCancelTv)
    TextView mTitleCancelTv;

    @BindView(R2.id.addRcRl)
    RelativeLayout mAddRcRl;
    @BindView(R2.id.addTxRl)
    RelativeLayout mAddTxRl;
    @BindView(R2.id.addScheduleLl)
    LinearLayout mAddScheduleLl;
    @BindView(R2.id.addRmindLl)
    LinearLayout mAddRmindLl;
    @BindView(R2.id.addTitleLl)
    LinearLayout mAddTitleLl;


    @BindView(R2.id.addScheduleIv)
    ImageView mAddScheduleIv;
    @BindView(R2.id.addScheduleTv)
    TextView mAddScheduleTv;
    @BindView(R2.id.addRemindIv)
    ImageView mAddRemindIv;
    @BindView(R2.id.addRemindTv)
    TextView mAddRemindTv;

    @BindView(R2.id.txAddTaskTitleEt)
    EditText mTxAddTaskTitleEt;
    @BindView(R2.id.txAddTaskRemarkEt)
    EditText mTxAddTaskRemarkEt;

    @BindView(R2.id.rcAddTaskTitleEt)
    EditText mRcAddTaskTitleEt;
    @BindView(R2.id.rcRepeatTipTv)
    TextView mRcRepeatTipTv;
    @BindView(R2.id.rcAddTaskRemarkEt)
    EditText mRcAddTaskRemarkEt;
    @BindView(R2.id.rcAllDaySc)
    SwitchCompat mRcAllDaySc;

    @BindView(R2.id.rcStartDateTimeTv)
    TextView mRcStartDateTimeTv;
    @BindView(R2.id.rcEndDateTimeTv)
    TextView mRcEndDateTimeTv;
    @BindView(R2.id.rcStartTimeTv)
    TextView mRcStartTimeTv;
    @BindView(R2.id.rcEndTimeTv)
    TextView mRcEndTimeTv;
    @BindView(R2.id.rcRemindTimeTv)
    TextView mRcRemindTimeTv;

    @BindView(R2.id.txRemindDateTimeTv)
    TextView mTxRemindDateTimeTv;
    @BindView(R2.id.txRemindTimeTv)
    TextView mTxRemindTimeTv;
    @BindView(R2.id.txRepeatTipTv)
    TextView mTxRepeatTipTv;
    @BindView(R2.id.txStopRepeatTipTv)
    TextView mTxStopRepeatTipTv;
    @BindView(R2.id.rcStopRepeatTipTv)
    TextView mRcStopRepeatTipTv;


    @BindView(R2.id.rcStartTimeRl)
    RelativeLayout mRcStartTimeRl;
    @BindView(R2.id.rcEndTimeRl)
    RelativeLayout mRcEndTimeRl;
    @BindView(R2.id.rcStartTimeLl)
    LinearLayout mRcStartTimeLl;
    @BindView(R2.id.rcEndTimeLl)
    LinearLayout mRcEndTimeLl;

    @BindView(R2.id.rcRemindTimeRl)
    RelativeLayout mRcRemindTimeRl;
    @BindView(R2.id.rcRepeatRl)
    RelativeLayout mRcRepeatRl;
    @BindView(R2.id.rcStopRepeatRl)
    RelativeLayout mRcStopRepeatRl;
    @BindView(R2.id.txStopRepeatRl)
    RelativeLayout mTxStopRepeatRl;
    @BindView(R2.id.txRemindTimeRl)
    RelativeLayout mTxRemindTimeRl;
    @BindView(R2.id.txRepeatRl)
    RelativeLayout mTxRepeatRl;


    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    /**
     * 1 means the schedule tab or type and 2 the reminder tab or type, matching
     * RemindBean.getRemindType. In edit mode it is fixed to the type of detailBean, because the
     * tab row is hidden.
     */
    private int currentType; //当前状态
    /**
     * Mirrors the all-day switch. It is copied into scheduleBean.all_day only in onCancel and
     * save, so the bean's flag lags behind the switch until then.
     */
    private boolean allDay; //是否全天

    /**
     * The entry passed in for editing, or null for a new entry. save() and onCancel compare the
     * edited bean against it.
     */
    private RemindBean detailBean;
    /**
     * Working copies edited by the screen. In edit mode only the one matching detailBean's type is
     * cloned and the other stays null, which is why many places check for null before touching
     * them.
     */
    private RemindBean scheduleBean;
    private RemindBean taskBean;

    /**
     * Baselines built in the same way as the new beans, used only in new mode to detect any edit
     * on either tab.
     */
    private RemindBean scheduleSnapshot; //日程的快照，用来跟编辑后的日程比较是否有变化
    private RemindBean taskSnapshot;

    /**
     * Times stashed when all-day is switched on. A start of 0 means nothing is stashed, and
     * refreshAllDay then falls back to the next-hour time.
     */
    private long allDayStartTime;
    private long allDayEndTime;

    /**
     * Only refreshAllDay writes and reads these, as scratch copies of the schedule times while
     * all-day is switched off.
     */
    private long scheduleStartTemp;
    private long scheduleEndTemp;


    private boolean isNew; //是否是新建状态，在这里有编辑跟新建
    /**
     * Label list from the presenter, indexed both by repeat type and by schedule remind type. Both
     * values must therefore stay valid indices into it.
     */
    private List<String> repeatTypeNames;
    /**
     * Start of the edited entry, taken after any multi-day start substitution. It is sent with
     * modifyRepeat so the presenter receives the original occurrence time.
     */
    private long originalStartTime;
    private SelectDateDialog datePickerDialog;
    private SelectTimeDialog timePickerDialog;
    /**
     * Whether the entry being edited repeated when opened (repeat type above 15). It is never set
     * to true in new mode, so only edits can reach the repeat-scope dialog.
     */
    private boolean repeating;


    @Override
    public IView getMvpView() {
        return getContractView();
    }

    @Override
    public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.todo_activity_addtask;
    }


    /**
     * Sets up the toolbar for the two modes. New mode shows the tab row and a cancel text. Edit
     * mode uses the toolbar as the action bar, so the home button reaches onOptionsItemSelected
     * and onCancel.
     */
    @Override
    protected void initTitle() {
        setAddImmeriveStatuBar();
        mTitleTb.setBackgroundColor(getResources().getColor(R.color.titlebar_add_bg));
        /**
         * 判断是否是新建状态
         */

        detailBean = (RemindBean) getIntent().getSerializableExtra("remind_to_details");
        if (detailBean == null) {
            //新建状态
            visible(mAddTitleLl);
            // New entries open on the schedule tab. switchTabView relies on this value.
            currentType = 1;
            isNew = true;
            mTitleTb.setContentInsetsAbsolute(0, 0);
            visible(mTitleCancelTv);
            mTitleCancelTv.setOnClickListener(this);

        } else {
            //编辑状态
            gone(mAddTitleLl);
            //编辑进来，直接展示详情页面
            currentType = detailBean.getRemindType();
            // Only types 1 and 2 get a title. Any other type leaves the title view unchanged.
            if (currentType == 1) {
                mTitleTv.setText("编辑日程");
            } else if (currentType == 2) {
                mTitleTv.setText("编辑提醒");
            }
            isNew = false;
            setSupportActionBar(mTitleTb);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            setUpToolBar(true);
        }
        visible(mtitleRightTv);
        mtitleRightTv.setText("保存");
        // The save text runs save() through ClickGuardListener in both modes.
        mtitleRightTv.setOnClickListener(new ClickGuardListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }));
    }


    @Override
    protected void initView() {

        // initBeans must come first, because bindListeners reads the beans, allDay and
        // repeatTypeNames that it fills.
        initBeans();
        bindListeners();
        switchTabView();
    }

    private void initBeans() {
        if (detailBean == null) {
            //新建
            scheduleSnapshot = createBean(1);
            taskSnapshot = createBean(2);
            scheduleBean = createBean(1);
            taskBean = createBean(2);

            // When the screen is opened with a positive "add_view_starttime", that day is combined
            // with the next-hour time. The schedule ends 3600000 ms (one hour) later. Snapshots
            // get the same values, so the preset alone is not treated as an edit.
            long viewTime = getIntent().getLongExtra("add_view_starttime", 0L);
            if (viewTime > 0) {
                //如果是从日历上增加日程，就把时间设为选中的日期
                long preselectionTime = DateUtil.mergeDateTime(viewTime, DateUtil.getNextHourStart());
                taskBean.setStartTime(preselectionTime);
                taskSnapshot.setStartTime(preselectionTime);

                scheduleBean.setStartTime(preselectionTime);
                scheduleBean.setEndTime(preselectionTime + 3600000L);
                scheduleSnapshot.setStartTime(preselectionTime);
                scheduleSnapshot.setEndTime(preselectionTime + 3600000L);

            }
            allDay = false;
        } else {
            //编辑进来
            if (!detailBean.getManyDaysTips().equals("")) {
                //判断是否为多天事件
                detailBean.setStartTime(detailBean.getManyDaysStartTime());
            }
            // The value of getAll_day is read as 1 for all-day and anything else as not all-day.
            allDay = detailBean.getAll_day() == 1;
            originalStartTime = detailBean.getStartTime();
            //判断是否可重复
            if (detailBean.getRepeatType() > 15) {
                repeating = true;
            } else {
                repeating = false;
            }
            //赋值为了用比较是否有改变
            if (detailBean.getRemindType() == 1) {
                // The clone is the editable copy, and detailBean stays untouched as the comparison
                // base. If the clone fails, the trace is printed and the bean stays null.
                try {
                    scheduleBean = (RemindBean) detailBean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            } else if (detailBean.getRemindType() == 2) {
                try {
                    taskBean = (RemindBean) detailBean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Built after the beans because bindListeners uses the list to label the repeat and remind
        // rows.
        repeatTypeNames = ((TodoAddTaskContract.Presenter) mPresenter).getTimeOptions(0, 21);
        datePickerDialog = new SelectDateDialog(this, this, 0L, -1, 0);
        timePickerDialog = new SelectTimeDialog(this, this);
    }

    /**
     * Wires click handlers and fills the views from the beans. It also sets the visibility of the
     * time rows and stop-repeat rows for the current state.
     */
    private void bindListeners() {
        KeyboardUtils.hideSoftInput(mRcAddTaskTitleEt);
        bindTextWatcher(mTxAddTaskTitleEt);
        bindTextWatcher(mRcAddTaskTitleEt);
        mAddRcRl.setOnClickListener(this);
        mAddTxRl.setOnClickListener(this);

        mRcStartTimeRl.setOnClickListener(this);
        mRcEndTimeRl.setOnClickListener(this);

        mRcRemindTimeRl.setOnClickListener(this);

        mRcStartDateTimeTv.setOnClickListener(this);
        mRcStartTimeTv.setOnClickListener(this);
        mRcEndDateTimeTv.setOnClickListener(this);
        mRcEndTimeTv.setOnClickListener(this);

        mRcRepeatRl.setOnClickListener(this);
        mRcStopRepeatRl.setOnClickListener(this);

        mTxRepeatRl.setOnClickListener(this);
        mTxStopRepeatRl.setOnClickListener(this);

        mTxRemindTimeRl.setOnClickListener(this);

        mTxRemindDateTimeTv.setOnClickListener(this);
        mTxRemindTimeTv.setOnClickListener(this);

        // Clear any stash so that refreshAllDay's zero check means nothing has been stashed yet.
        allDayStartTime = 0;
        allDayEndTime = 0;
        if (allDay) {
            gone(mRcStartTimeLl, mRcEndTimeLl);
        } else {
            visible(mRcStartTimeLl, mRcEndTimeLl);
        }

        if (isNew) {
            updateTaskDateTime();
            updateScheduleDateTime();
            // New beans carry repeat type 15, so both repeat rows show that entry of the list and
            // both stop-repeat rows start hidden.
            mTxRepeatTipTv.setText(repeatTypeNames.get(taskBean.getRepeatType()));
            gone(mTxStopRepeatRl);
            mRcRepeatTipTv.setText(repeatTypeNames.get(scheduleBean.getRepeatType()));
            gone(mRcStopRepeatRl);
        } else {
            //进来判断是否为重复的
            int remindType = detailBean.getRemindType();
            if (remindType == 1) {
                mRcAddTaskTitleEt.setText(scheduleBean.getRemindTitle());
                mRcAddTaskTitleEt.setSelection(scheduleBean.getRemindTitle().length());
                mRcAddTaskRemarkEt.setText(scheduleBean.getRemindRemark());
                updateScheduleDateTime();
                //重复状态
                mRcRepeatTipTv.setText(repeatTypeNames.get(scheduleBean.getRepeatType()));
                // Above 15 counts as repeating, so the stop-repeat row is shown. A stop time of 0
                // or less is shown as "永不"; any other value is shown as a yyyy-MM-dd date.
                if (scheduleBean.getRepeatType() > 15) {
                    //设置重复结束时间
                    visible(mRcStopRepeatRl);
                    if (scheduleBean.getStopRepeatTime() <= 0L) {
                        mRcStopRepeatTipTv.setText("永不");
                    } else {
                        mRcStopRepeatTipTv.setText(DateUtil.formatTime(scheduleBean.getStopRepeatTime(), "yyyy-MM-dd"));
                    }
                } else {
                    gone(mRcStopRepeatRl);
                }
            } else if (remindType == 2) {
                mTxAddTaskTitleEt.setText(taskBean.getRemindTitle());
                mTxAddTaskTitleEt.setSelection(taskBean.getRemindTitle().length());
                updateTaskDateTime();
                mTxAddTaskRemarkEt.setText(taskBean.getRemindRemark());
                mTxRepeatTipTv.setText(repeatTypeNames.get(taskBean.getRepeatType()));
                if (taskBean.getRepeatType() > 15) {
                    //设置重复结束时间
                    visible(mTxStopRepeatRl);
                    if (taskBean.getStopRepeatTime() <= 0L) {
                        mTxStopRepeatTipTv.setText("永不");
                    } else {
                        mTxStopRepeatTipTv.setText(DateUtil.formatTime(taskBean.getStopRepeatTime(), "yyyy-MM-dd"));
                    }
                } else {
                    gone(mTxStopRepeatRl);
                }
            }
        }
        //全天事件切换
        mRcAllDaySc.setChecked(allDay);
        mRcAllDaySc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allDay = isChecked;
                refreshAllDay();
            }
        });
    }


    /**
     * Rebuilds the schedule times whenever the all-day switch flips. Switching on stashes the
     * exact times and moves both to the start of their days. Switching off rebuilds times from the
     * stash, or from the next-hour time if nothing is stashed. Remind type becomes 11 for all-day
     * and 2 otherwise.
     */
    private void refreshAllDay() {
        if (allDay) {
            gone(mRcStartTimeLl, mRcEndTimeLl);
            //将全天时间和提醒时间暂存起来
            scheduleBean.setRcRemindType(11);

            allDayStartTime = scheduleBean.getStartTime();
            allDayEndTime = scheduleBean.getEndTime();

            scheduleBean.setStartTime(DateUtil.startOfDay(allDayStartTime));
            scheduleBean.setEndTime(DateUtil.startOfDay(allDayEndTime));
        } else {
            visible(mRcStartTimeLl, mRcEndTimeLl);
            scheduleBean.setRcRemindType(2);

            scheduleStartTemp = scheduleBean.getStartTime();
            scheduleEndTemp = scheduleBean.getEndTime();

            if (allDayStartTime == 0L) {
                scheduleBean.setStartTime(DateUtil.mergeDateTime(scheduleStartTemp, DateUtil.getNextHourStart()));
                scheduleBean.setEndTime(DateUtil.mergeDateTime(scheduleEndTemp, DateUtil.getNextHourStart() + 3600000L));
            } else {
                // The stashed times are combined with the current dates. If the result ends before
                // it starts, say a start of 10:00 and an end of 09:00, the end becomes start plus
                // 3600000 ms, which is 11:00.
                long itemTimeStart = DateUtil.mergeDateTime(scheduleStartTemp, allDayStartTime);
                long itemTimeEnd = DateUtil.mergeDateTime(scheduleEndTemp, allDayEndTime);
                if (itemTimeStart > itemTimeEnd) {
                    //调整结束时间，不能早于起始时间
                    scheduleBean.setEndTime(itemTimeStart + 3600000L);
                } else {
                    scheduleBean.setEndTime(itemTimeEnd);
                }
                scheduleBean.setStartTime(itemTimeStart);
            }
            // After the times are restored, an entry spanning more than one day is forced to
            // repeat type 15. Its stop time is cleared, the label reset to "永不" and the stop row
            // hidden, because save() refuses repeating multi-day schedules.
            if (!DateUtil.isSameDay(scheduleBean.getStartTime(), scheduleBean.getEndTime())) {
                //跨天日程不能重复
                scheduleBean.setRepeatType(15);
                scheduleBean.setStopRepeatTime(0L);
                mRcRepeatTipTv.setText("永不");
                gone(mRcStopRepeatRl);
            }
        }
        updateScheduleDateTime();
    }

    private void updateTaskDateTime() {
        mTxRemindDateTimeTv.setText(DateUtil.formatTime(taskBean.getStartTime(), "yyyy-MM-dd"));
        mTxRemindTimeTv.setText(DateUtil.formatTime(taskBean.getStartTime(), "HH:mm"));
    }

    /**
     * startOld is the task start before the change. If a set stop time now falls before the new
     * start, it is moved with DateUtil.shiftByDays, and the result is mirrored into scheduleBean
     * when one exists.
     */
    private void adjustTaskStopRepeat(long startOld) {
        if (taskBean.getStopRepeatTime() > 0L) {
            //如果重复结束时间早于开始时间，也跟着调整

            if (taskBean.getStopRepeatTime() < taskBean.getStartTime()) {
                long ret = DateUtil.shiftByDays(taskBean.getStopRepeatTime(), startOld, taskBean.getStartTime());
                taskBean.setStopRepeatTime(ret);
                mTxStopRepeatTipTv.setText(DateUtil.formatTime(taskBean.getStopRepeatTime(), "yyyy-MM-dd"));
                if (scheduleBean != null) {
                    scheduleBean.setStopRepeatTime(taskBean.getStopRepeatTime());
                    mRcStopRepeatTipTv.setText(DateUtil.formatTime(scheduleBean.getStopRepeatTime(), "yyyy-MM-dd"));
                }
            }
        }
    }

    /**
     * 跟新界面，刷新布局显示
     */
    private void updateScheduleDateTime() {
        // Writes both schedule times as date and HH:mm. It also relabels the remind row, so any
        // change to rcRemindType shows up on the next call.
        mRcStartDateTimeTv.setText(DateUtil.formatTime(scheduleBean.getStartTime(), "yyyy-MM-dd"));
        mRcStartTimeTv.setText(DateUtil.formatTime(scheduleBean.getStartTime(), "HH:mm"));
        mRcEndDateTimeTv.setText(DateUtil.formatTime(scheduleBean.getEndTime(), "yyyy-MM-dd"));
        mRcEndTimeTv.setText(DateUtil.formatTime(scheduleBean.getEndTime(), "HH:mm"));
        mRcRemindTimeTv.setText(repeatTypeNames.get(scheduleBean.getRcRemindType()));
    }

    /**
     * shift the stop repeat time when it is earlier than the new start time
     */
    private void adjustScheduleStopRepeat(long startOld, long startNew, boolean keepSpan) {
        // With keepSpan false, the stop time is left alone and only the multi-day rule below
        // applies. When the shift branch runs and taskBean exists, the task's stop time is
        // overwritten with the schedule's whether or not it moved.
        if (keepSpan && scheduleBean.getStopRepeatTime() > 0) {
            if (scheduleBean.getStopRepeatTime() < startNew) {
                long ret = DateUtil.shiftByDays(scheduleBean.getStopRepeatTime(), startOld, startNew);
                scheduleBean.setStopRepeatTime(ret);
                mRcStopRepeatTipTv.setText(DateUtil.formatTime(scheduleBean.getStopRepeatTime(), "yyyy-MM-dd"));
            }
            if (taskBean != null) {
                taskBean.setStopRepeatTime(scheduleBean.getStopRepeatTime());
                mTxStopRepeatTipTv.setText(DateUtil.formatTime(taskBean.getStopRepeatTime(), "yyyy-MM-dd"));
            }
        }
        // Same rule as in refreshAllDay: a schedule spanning days is reset to the non-repeating
        // type 15. Only scheduleBean is reset here; switchTabView carries that state to the task.
        if (!DateUtil.isSameDay(scheduleBean.getStartTime(), scheduleBean.getEndTime())) {
            //跨天日程不能重复
            scheduleBean.setRepeatType(15);
            scheduleBean.setStopRepeatTime(0L);
            mRcRepeatTipTv.setText("永不");
            gone(mRcStopRepeatRl);
        }
    }


    //新建一个RemindBean，作为原始备份，用来跟完成后的ReminBean对比是否有变化
    private RemindBean createBean(int type) {
        // Start is the next-hour time, repeat type 15, stop time 0, and title and remark empty.
        // Only schedules (type 1) get an end one hour later, the current allDay flag and remind
        // type 2. allDay is still false during initBeans' new-mode calls.
        RemindBean bean = new RemindBean();
        bean.setStartTime(DateUtil.getNextHourStart());
        bean.setRemindType(type);
        bean.setStopRepeatTime(0L);
        bean.setRepeatType(15);
        bean.setRemindTitle("");
        bean.setRemindRemark("");

        if (type == 1) {
            bean.setEndTime(DateUtil.getNextHourStart() + 3600000L);
            bean.setAll_day(allDay ? 1 : 0);
            bean.setRcRemindType(2);
        }
        return bean;
    }

    /**
     * Shows the panel for currentType and highlights its tab at 17sp in the main red, with the
     * other tab at 15sp. In new mode it also carries the title, remark and time from the tab being
     * left into the tab being shown.
     */
    private void switchTabView() {
        switch (currentType) {
            case 1: //当前在日程提醒
                visible(mAddScheduleLl);
                gone(mAddRmindLl);
                gone(mAddRemindIv);
                mAddRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mAddRemindTv.setTextColor(getResources().getColor(R.color.common_black_text_color));
                visible(mAddScheduleIv);
                mAddScheduleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mAddScheduleTv.setTextColor(getResources().getColor(R.color.main_red_color));
                if (isNew) {
                    String title = mTxAddTaskTitleEt.getText().toString();
                    mRcAddTaskTitleEt.setText(title);
                    mRcAddTaskTitleEt.setSelection(title.length());
                    mRcAddTaskTitleEt.requestFocus();


                    String remark = mTxAddTaskRemarkEt.getText().toString();
                    mRcAddTaskRemarkEt.setText(remark);
                    mRcAddTaskRemarkEt.setSelection(remark.length());

                    // The schedule is moved to the task's start, with its end shifted by
                    // DateUtil.shiftByDiff from the old start and end. When all-day is on, the
                    // stash is shifted the same way and both times are moved to the start of their
                    // day.
                    if (taskBean != null) {
                        if (allDay) {
                            allDayEndTime = DateUtil.shiftByDiff(taskBean.getStartTime(), allDayStartTime, allDayEndTime);
                            allDayStartTime = taskBean.getStartTime();
                            long itemTimeEnd = DateUtil.shiftByDiff(taskBean.getStartTime(), scheduleBean.getStartTime(), scheduleBean.getEndTime());
                            scheduleBean.setEndTime(DateUtil.startOfDay(itemTimeEnd));
                            scheduleBean.setStartTime(DateUtil.startOfDay(taskBean.getStartTime()));
                        } else {
                            long itemTimeEnd = DateUtil.shiftByDiff(taskBean.getStartTime(), scheduleBean.getStartTime(), scheduleBean.getEndTime());
                            scheduleBean.setEndTime(itemTimeEnd);
                            scheduleBean.setStartTime(taskBean.getStartTime());
                        }
                        updateScheduleDateTime();
                    }
                    // A carried-over time can make the schedule span days, so the non-repeating
                    // reset is applied again.
                    if (!DateUtil.isSameDay(scheduleBean.getStartTime(), scheduleBean.getEndTime())) {
                        //跨天日程不能重复
                        scheduleBean.setRepeatType(15);
                        scheduleBean.setStopRepeatTime(0L);
                        mRcRepeatTipTv.setText("永不");
                        gone(mRcStopRepeatRl);
                    }
                }
                break;
            case 2: //当前在记事提醒
                gone(mAddScheduleLl);
                visible(mAddRmindLl);
                gone(mAddScheduleIv);
                mAddScheduleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mAddScheduleTv.setTextColor(getResources().getColor(R.color.common_black_text_color));
                visible(mAddRemindIv);
                mAddRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mAddRemindTv.setTextColor(getResources().getColor(R.color.main_red_color));
                if (isNew) {
                    String title = mRcAddTaskTitleEt.getText().toString();
                    mTxAddTaskTitleEt.setText(title);
                    mTxAddTaskTitleEt.setSelection(title.length());
                    mTxAddTaskTitleEt.requestFocus();

                    String remark = mRcAddTaskRemarkEt.getText().toString();
                    mTxAddTaskRemarkEt.setText(remark);
                    mTxAddTaskRemarkEt.setSelection(remark.length());

                    if (scheduleBean != null) {
                        //将日程时间信息复制打提醒上去
                        if (allDay) {
                            // For an all-day schedule, the reminder gets the schedule's day
                            // combined with the stashed start, not the day-start time the schedule
                            // holds.
                            taskBean.setStartTime(DateUtil.mergeDateTime(scheduleBean.getStartTime(), allDayStartTime));
                        } else {
                            taskBean.setStartTime(scheduleBean.getStartTime());
                        }
                        updateTaskDateTime();

                        // The multi-day resets change only scheduleBean, so a schedule at type 15
                        // also clears the task's repeat. Repeat types above 15 come through
                        // onEvent, which already updates both beans.
                        if (scheduleBean.getRepeatType() == 15) {
                            taskBean.setRepeatType(15);
                            taskBean.setStopRepeatTime(0L);
                            mTxRepeatTipTv.setText("永不");
                            gone(mTxStopRepeatRl);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // The first chain handles tabs, pickers, the reminder repeat screen, the remind-time
        // screen and cancel. The schedule repeat rows are checked in the separate if below, which
        // runs for every click.
        int id = v.getId();
        if (id == R.id.addRcRl) {
            currentType = 1;
            switchTabView();
        } else if (id == R.id.addTxRl) {
            currentType = 2;
            switchTabView();
        } else if (id == R.id.txRemindDateTimeTv || id == R.id.txRemindTimeRl) {
            // Date pickers and time pickers are opened with the tab code that onConfirm later
            // switches on: 0 for the reminder time, 1 for the schedule start and 2 for the
            // schedule end.
            showDatePicker(taskBean.getStartTime(), 0);
        } else if (id == R.id.txRemindTimeTv) {
            showTimePicker(taskBean.getStartTime(), 0, true);
        } else if (id == R.id.rcStartDateTimeTv || id == R.id.rcStartTimeRl) {
            showDatePicker(scheduleBean.getStartTime(), 1);
        } else if (id == R.id.rcStartTimeTv) {
            showTimePicker(scheduleBean.getStartTime(), 1, true);
        } else if (id == R.id.rcEndDateTimeTv || id == R.id.rcEndTimeRl) {
            showDatePicker(scheduleBean.getEndTime(), 2);
        } else if (id == R.id.rcEndTimeTv) {
            showTimePicker(scheduleBean.getEndTime(), 2, true);
        } else if (id == R.id.txRepeatRl) {
            // The repeat list screen gets the current type and is started without expecting a
            // result. The chosen type is applied by onEvent, and it is written into both beans
            // there.
            Intent intent = new Intent(this, TodoRepeatTypeListActivity.class);
            intent.putExtra("repeatType", taskBean.getRepeatType());
            startActivity(intent);
        } else if (id == R.id.txStopRepeatRl) {
            showStopRepeatPicker(taskBean, mTxStopRepeatTipTv);
        } else if (id == R.id.titleRightTv) {

        } else if (id == R.id.rcRemindTimeRl) {
            // The remind-type screen gets the all-day flag and the current remind index. The new
            // index is applied in onEvent under ADD_RC_TASK_REMIND_TIME_UPDATE.
            Intent intent = new Intent(this, TodoRemindTypeListActivity.class);
            intent.putExtra("is_all_day", allDay);
            intent.putExtra("remind_index", scheduleBean.getRcRemindType());
            startActivity(intent);
        } else if (id == R.id.titleCancelTv) {
            onCancel();
        }
        if (v.getId() == R.id.rcRepeatRl) {
            // The repeat screen is not opened for a schedule that spans days. This matches the
            // rule that save() enforces.
            if (!DateUtil.isSameDay(scheduleBean.getStartTime(), scheduleBean.getEndTime())) {
                ToastUtils.showCustom("跨天的日程不能重复");
            } else {
                Intent intent = new Intent(this, TodoRepeatTypeListActivity.class);
                intent.putExtra("repeatType", scheduleBean.getRepeatType());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.rcStopRepeatRl) {
            showStopRepeatPicker(scheduleBean, mRcStopRepeatTipTv);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the same discard check, which closes the screen or asks first; the
        // parent class does not see the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button, set up in edit mode, takes the same path as back and cancel.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the current tab's typed title and remark, and the all-day flag for schedules, into
     * the bean first, so unsaved typing counts as a change. It then closes directly or asks first.
     */
    private void onCancel() {
        // 判断当前是在哪种状态下
        if (currentType == 1) {
            String title = mRcAddTaskTitleEt.getText().toString().trim();
            scheduleBean.setRemindTitle(title);
            String remark = mRcAddTaskRemarkEt.getText().toString().trim();
            scheduleBean.setRemindRemark(remark);
            scheduleBean.setAll_day(allDay ? 1 : 0);
        } else if (currentType == 2) {
            String title = mTxAddTaskTitleEt.getText().toString().trim();
            taskBean.setRemindTitle(title);
            String remark = mTxAddTaskRemarkEt.getText().toString().trim();
            taskBean.setRemindRemark(remark);
        }
        if (isNew) {
            // In new mode, a change on either tab, compared with its own snapshot, triggers the
            // prompt. Edits on the tab not in view still count.
            if (isChanged(scheduleSnapshot, scheduleBean) || isChanged(taskSnapshot, taskBean)) {
                showDiscardDialog();
            } else {
                UmengAnalytics.logEvent("cancelAdd", "取消添加");
                finish();
            }
        } else {
            // In edit mode only the bean of the entry's own type is compared with detailBean.
            if (currentType == 2 && !isChanged(detailBean, taskBean)) {
                finish();
            } else if (currentType == 1 && !isChanged(detailBean, scheduleBean)) {
                finish();
            } else {
                showDiscardDialog();
            }
        }
    }

    /**
     * The positive button closes the screen without saving, and the negative button only dismisses
     * the dialog.
     */
    private void showDiscardDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage("是否放弃此次编辑？")
                .setNegativeButton("继续编辑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        dialog.show();
        // AlertDialog buttons can be fetched only after show(), so the colours are applied after
        // it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.main_color));

    }

    //比对原始的Bean跟修改后的Bean是否有变化
    private boolean isChanged(RemindBean original, RemindBean modified) {
        //先用gson序列化，再比较是否一致
        return !serialize(original, 2).equals(serialize(modified, 2));
    }

    /**
     * @param style 类型
     * @return 对象序列化
     */
    private String serialize(Object object, int style) {
        // Only style 2 is used by isChanged. The naming policy is applied to both sides, so it
        // does not affect equality. Gson turns a null object into "null", so comparing a new bean
        // with a null detailBean always counts as changed.
        if (style == 1) {
            return new Gson().toJson(object);
        } else if (style == 2) {
            return new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .create()
                    .toJson(object);
        } else {
            return "";
        }
    }

    /**
     * 保存增加或编辑之后的Bean
     */
    private void save() {
        // Schedule checks run in order: a non-empty title, no repeat on a multi-day entry, and an
        // end not before the start. Each failure shows a toast and returns before anything is
        // written to the bean.
        if (currentType == 1) {
            String title = mRcAddTaskTitleEt.getText().toString().trim();
            if (title.equals("")) {
                ToastUtils.showCustom("请输入标题");
                return;
            }

            if (!DateUtil.isSameDay(scheduleBean.getStartTime(), scheduleBean.getEndTime())) {
                //跨天日程不能重复
                if (scheduleBean.getRepeatType() > 15) {
                    ToastUtils.showCustom("跨天的日程不能重复");
                    return;
                }
            }
            if (currentType == 1) {
                if (scheduleBean.getEndTime() < scheduleBean.getStartTime()) {
                    ToastUtils.showCustom("结束时间不得早于开始时间");
                    return;
                }
            }
            scheduleBean.setRemindTitle(title);
            String remark = mRcAddTaskRemarkEt.getText().toString().trim();
            scheduleBean.setRemindRemark(remark);
            scheduleBean.setAll_day(allDay ? 1 : 0);

            // An unchanged edit just closes. For new entries detailBean is null, so this branch
            // never closes them. Changed repeating entries go to the scope dialog, and others go
            // straight to the presenter.
            if (!isChanged(detailBean, scheduleBean)) {
                finish();
            } else if (repeating) {
                showRepeatDialog();
            } else {
                ((TodoAddTaskContract.Presenter) mPresenter).saveRemind(scheduleBean, isNew);
            }

        } else if (currentType == 2) {
            // The reminder path only checks the title, since it has a single time and no end.
            String title = mTxAddTaskTitleEt.getText().toString().trim();
            if (title.equals("")) {
                ToastUtils.showCustom("请输入标题");
                return;
            }
            taskBean.setRemindTitle(title);
            String remark = mTxAddTaskRemarkEt.getText().toString().trim();
            taskBean.setRemindRemark(remark);
            if (!isChanged(detailBean, taskBean)) {
                finish();
            } else if (repeating) {
                showRepeatDialog();
            } else {
                ((TodoAddTaskContract.Presenter) mPresenter).saveRemind(taskBean, isNew);
            }
        }
    }

    /**
     * Builds the scope prompt from the type word and offers two choices. A choice stores 1 or 2
     * through setDelRepeatType and sends the bean with originalStartTime to modifyRepeat. The
     * dialog is dismissed whichever button is reported.
     */
    private void showRepeatDialog() {
        String type = "";
        boolean canClick = true;
        if (currentType == 1) {
            type = "日程";
            // isRepeatChanged returns true when the repeat settings are unchanged. That value goes
            // to the dialog as its canClick flag.
            canClick = isRepeatChanged(scheduleBean);
        } else if (currentType == 2) {
            type = "提醒";
            canClick = isRepeatChanged(taskBean);
        }
        DelRepeatDialog.newInstance()
                .showWithOptions(getSupportFragmentManager(), "此" + type + "为重复" + type, "仅对此" + type + "生效", "对将来所有" + type + "生效", canClick, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.bottom_type1) {
                            if (currentType == 1) {
                                UmengAnalytics.logEvent("clickKeepButton", "仅对此日程生效");
                                scheduleBean.setDelRepeatType(1);
                                ((TodoAddTaskContract.Presenter) mPresenter).modifyRepeat(scheduleBean, originalStartTime);
                            } else if (currentType == 2) {
                                UmengAnalytics.logEvent("clickKeepButton", "仅对此提醒生效");
                                taskBean.setDelRepeatType(1);
                                ((TodoAddTaskContract.Presenter) mPresenter).modifyRepeat(taskBean, originalStartTime);
                            }
                        } else if (which == R.id.bottom_type2) {
                            if (currentType == 1) {
                                UmengAnalytics.logEvent("clickKeepButton", "对所有将来日程生效");
                                scheduleBean.setDelRepeatType(2);
                                ((TodoAddTaskContract.Presenter) mPresenter).modifyRepeat(scheduleBean, originalStartTime);
                            } else if (currentType == 2) {
                                UmengAnalytics.logEvent("clickKeepButton", "对所有将来提醒生效");
                                taskBean.setDelRepeatType(2);
                                ((TodoAddTaskContract.Presenter) mPresenter).modifyRepeat(taskBean, originalStartTime);
                            }
                        }
                        dialog.dismiss();
                    }
                });
    }

    //判断修改前跟修改后的重复事件设置是否改变
    private boolean isRepeatChanged(RemindBean modified) {
        // Starts true and is cleared by a type change to a repeating type (above 15) or by any
        // stop-time difference. A change from 17 to 15 with equal stop times still returns true.
        // It only looks at anything when the entry was repeating when opened.
        boolean repeatUnchanged = true;
        if (repeating) {
            if (modified.getRepeatType() > 15 && detailBean.getRepeatType() != modified.getRepeatType()) {
                repeatUnchanged = false;
            }
            if (detailBean.getStopRepeatTime() != modified.getStopRepeatTime()) {
                repeatUnchanged = false;
            }
        }
        return repeatUnchanged;
    }


    /**
     * @param editView 输入框，当处于编辑状态时，不可以回车换行
     *                 <p>监听输入框按回车键时去掉换行符</p>
     */
    private void bindTextWatcher(final EditText editView) {
        // Returning true for an Enter key event consumes it, so the key does not reach the field.
        // Editor actions without a key event pass through.
        editView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // While a finger is down on the field, the parent is told not to intercept touches, so the
        // field keeps the gesture. The block is lifted on ACTION_UP. Returning false keeps the
        // field's own touch handling.
        editView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Newlines that get past the Enter check, such as pasted ones, are replaced here.
                // The setText inside trimNewline fires this watcher again, but that text has no
                // newline, so the second pass stops.
                trimNewline(editView);
            }
        });
    }

    /**
     * @param editView <p>把文本框中输入的换行符替换为空格</p>
     */
    private void trimNewline(EditText editView) {
        // "a\nb" becomes "a b" and the cursor moves to the end, position 3, because setText resets
        // the selection.
        String oriText = editView.getText().toString();
        if (oriText.contains("\n")) {
            String newText = oriText.replace("\n", " ");
            editView.setText(newText);
            editView.setSelection(newText.length());
        }
    }

    /**
     * 弹出重复结束时间选择器
     *
     * @param tempRemindBean 取重复结束时间的事件
     * @param textView
     */
    private void showStopRepeatPicker(final RemindBean tempRemindBean, final TextView textView) {

        // The dialog opens with option 1 preselected when a stop date exists and option 0
        // otherwise.
        boolean hasStopDate = tempRemindBean.getStopRepeatTime() > 0L;
        StopRepeatDialog.newInstance().showDialog(getSupportFragmentManager(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Option 0 clears the stop time on both beans that exist, not only on the bean
                // passed in. Option 1 opens the date picker with code 3, starting from the current
                // stop date or, if none is set, the entry's start.
                if (which == 0) {
                    if (taskBean != null) {
                        taskBean.setStopRepeatTime(0L);
                        mTxStopRepeatTipTv.setText("永不");
                    }
                    if (scheduleBean != null) {
                        scheduleBean.setStopRepeatTime(0L);
                        mRcStopRepeatTipTv.setText("永不");
                    }
                } else if (which == 1) {
                    long repeatEndTime = tempRemindBean.getStopRepeatTime();
                    if (repeatEndTime <= 0L) {
                        repeatEndTime = tempRemindBean.getStartTime();
                    }
                    showDatePicker(repeatEndTime, 3);
                }
            }
        }, hasStopDate ? 1 : 0);
    }

    /**
     * @param timeStamp 时间戳（毫秒）
     * @param tabType   代表哪ge事件项 0，年月日提醒；1,开始时间；2，结束时间；3，重复时间
     *                  <p>调起DataPicker</p>
     */
    private void showDatePicker(long timeStamp, int tabType) {
        // DateUtil.getDateField is called with indices 3, 4, 0, 1 and 2, and the results are
        // stored as hour, minute, year, month and day.
        int hourOfDay = DateUtil.getDateField(timeStamp, 3);
        int minute = DateUtil.getDateField(timeStamp, 4);
        int year = DateUtil.getDateField(timeStamp, 0);
        int month = DateUtil.getDateField(timeStamp, 1);
        int day = DateUtil.getDateField(timeStamp, 2);
        datePickerDialog.setTime(hourOfDay, minute, tabType);
        // The "setting_calendar_frist" preference, defaulting to "周日", selects the week start.
        // Only the exact value "周一" passes true. The month is passed minus one, so a month field
        // of 3 reaches the dialog as 2.
        String firstWeek = (String) PreferenceUtil.getPreference(this, "setting_calendar_frist", "周日");
        if (firstWeek.equals("周一")) {
            datePickerDialog.setDateAndWeek(year, month - 1, day, true);
        } else {
            datePickerDialog.setDateAndWeek(year, month - 1, day, false);
        }
        datePickerDialog.show();
    }

    //显示时间选择dialog
    private void showTimePicker(long timeStamp, int tabType, boolean isStartTime) {

        int hourOfDay = DateUtil.getDateField(timeStamp, 3);
        int minute = DateUtil.getDateField(timeStamp, 4);

        // The soft keyboard is hidden so it does not cover the time dialog.
        KeyboardUtils.hideSoftInput(mRcAddTaskTitleEt);
        timePickerDialog.show();
        // The dialog gets the date formatted as yyyy年MM月dd日, the tab code, the date dialog itself,
        // the current hour and minute, and the label from getTypeLabel.
        timePickerDialog.setData(DateUtil.formatTime(timeStamp, "yyyy年MM月dd日"), tabType, datePickerDialog, hourOfDay, minute, getTypeLabel(tabType), isStartTime);
        timePickerDialog.setupWindow();
    }


    public TodoAddTaskContract.Presenter createPresenter() {
        return new TodoAddTaskPresenter();
    }


    @Override
    public void onConfirm(int year, int month, int day, int hourOfDay, int minute, long timeStamp, int tabType, int flag) {
        // This overload is reached from the date dialog and branches on flag: 0 reminder, 1 start,
        // 2 end, 3 stop-repeat. For timed values, the time picker is opened afterwards with the
        // same code so the time can be set as well.
        switch (flag) {
            case 0:
                //提醒时间，处理
                long taskStartOld = taskBean.getStartTime();
                // The picked date is combined with the previous task start, and the result becomes
                // the new start. adjustTaskStopRepeat then gets the old start so it can shift a
                // stop time that would fall before it.
                long ret = DateUtil.mergeDateTime(timeStamp, taskStartOld);
                taskBean.setStartTime(ret);
                updateTaskDateTime();
                adjustTaskStopRepeat(taskStartOld);
                timePickerDialog.show();
                timePickerDialog.setData(DateUtil.formatTime(timeStamp, "yyyy年MM月dd日"), flag, datePickerDialog, hourOfDay, minute, getTypeLabel(flag), false);
                timePickerDialog.setupWindow();
                break;
            case 1:
                // For all-day schedules, the picked timestamp becomes the start as it is, and the
                // end moves by the same difference. The stop time is shifted inline, so it is not
                // mirrored to taskBean and the multi-day rule does not run here. No time picker
                // follows.
                if (allDay) {
                    long startOld = scheduleBean.getStartTime();
                    long itemTimeEnd = DateUtil.shiftByDiff(timeStamp, scheduleBean.getStartTime(), scheduleBean.getEndTime());
                    scheduleBean.setEndTime(itemTimeEnd);
                    scheduleBean.setStartTime(timeStamp);
                    updateScheduleDateTime();

                    if (scheduleBean.getStopRepeatTime() > 0 && scheduleBean.getStopRepeatTime() < timeStamp) {
                        long shiftedStop = DateUtil.shiftByDays(scheduleBean.getStopRepeatTime(), startOld, timeStamp);
                        scheduleBean.setStopRepeatTime(shiftedStop);
                        mRcStopRepeatTipTv.setText(DateUtil.formatTime(scheduleBean.getStopRepeatTime(), "yyyy-MM-dd"));
                    }
                } else {
                    long startOld = scheduleBean.getStartTime();
                    // The picked date is combined with the old start. The end is then shifted from
                    // the old start to the new one, keeping the span between them.
                    long itemTimeStart = DateUtil.mergeDateTime(timeStamp, startOld); //获取当前日期
                    long itemTimeEnd = DateUtil.shiftByDiff(itemTimeStart, startOld, scheduleBean.getEndTime());
                    scheduleBean.setStartTime(itemTimeStart);
                    scheduleBean.setEndTime(itemTimeEnd);
                    updateScheduleDateTime();
                    adjustScheduleStopRepeat(startOld, itemTimeStart, true);
                    timePickerDialog.show();
                    timePickerDialog.setData(DateUtil.formatTime(timeStamp, "yyyy年MM月dd日"), flag, datePickerDialog, hourOfDay, minute, getTypeLabel(flag), false);
                    timePickerDialog.setupWindow();
                }
                break;
            case 2:
                // An all-day end before the start is rejected with a toast and nothing changes.
                // adjustScheduleStopRepeat with keepSpan false then only applies the multi-day
                // repeat reset.
                if (allDay) {
                    //调整结束时间，不能早于起始时间
                    if (timeStamp < scheduleBean.getStartTime()) {
                        ToastUtils.show(getApplicationContext(), "结束时间不得早于开始时间");
                        return;
                    }
                    scheduleBean.setEndTime(timeStamp);
                    updateScheduleDateTime();
                    adjustScheduleStopRepeat(0, 0, false);
                } else {
                    // The picked date is combined with the old end. The check uses
                    // DateUtil.getDayEnd of that value, not the value itself, against the start.
                    // save() still rejects an end before the start.
                    long itemTimeEnd = DateUtil.mergeDateTime(timeStamp, scheduleBean.getEndTime());
                    //调整结束时间，不能早于起始时间
                    if (DateUtil.getDayEnd(itemTimeEnd) < scheduleBean.getStartTime()) {
                        ToastUtils.show(getApplicationContext(), "结束时间不得早于开始时间");
                        return;
                    }
                    scheduleBean.setEndTime(itemTimeEnd);
                    updateScheduleDateTime();
                    adjustScheduleStopRepeat(0, 0, false);
                    timePickerDialog.show();
                    timePickerDialog.setData(DateUtil.formatTime(timeStamp, "yyyy年MM月dd日"), flag, datePickerDialog, hourOfDay, minute, getTypeLabel(flag), false);
                    timePickerDialog.setupWindow();
                }
                break;
            case 3:
                if (scheduleBean != null) {
                    // The stop-repeat check has 60000 ms (one minute) of leeway below the start.
                    // With a start of 10:00:00, 09:59:30 passes and 09:58:00 is rejected. Only the
                    // bean of the current tab is checked, and the other bean is updated without a
                    // check.
                    if (currentType == 1 && timeStamp < (scheduleBean.getStartTime() - 60 * 1000L)) {
                        //调整结束时间，不能早于起始时间
                        ToastUtils.show(getApplicationContext(), "结束重复时间不得早于开始时间");
                        return;
                    }
                    scheduleBean.setStopRepeatTime(timeStamp);
                    mRcStopRepeatTipTv.setText(DateUtil.formatTime(scheduleBean.getStopRepeatTime(), "yyyy-MM-dd"));
                }
                if (taskBean != null) {
                    if (currentType == 2 && timeStamp < (taskBean.getStartTime() - 60 * 1000L)) {
                        //调整结束时间，不能早于起始时间
                        ToastUtils.show(getApplicationContext(), "结束重复时间不得早于开始时间");
                        return;
                    }
                    taskBean.setStopRepeatTime(timeStamp);
                    mTxStopRepeatTipTv.setText(DateUtil.formatTime(taskBean.getStopRepeatTime(), "yyyy-MM-dd"));
                }
                break;
        }
    }

    /**
     * This overload is reached from the time dialog with the full timestamp for each tab code.
     * Code 3 is not handled here, because stop-repeat only uses the date picker.
     */
    @Override
    public void onConfirm(long timeStamp, int tabType) {
        switch (tabType) {
            case 0:
                //提醒时间，处理
                long taskStartOld = taskBean.getStartTime();
                taskBean.setStartTime(timeStamp);
                updateTaskDateTime();
                adjustTaskStopRepeat(taskStartOld);
                break;
            case 1:
                long startOld = scheduleBean.getStartTime();
                // The end moves by the same difference as the start, so the length of the entry is
                // kept.
                long itemTimeEnd = DateUtil.shiftByDiff(timeStamp, scheduleBean.getStartTime(), scheduleBean.getEndTime());
                scheduleBean.setEndTime(itemTimeEnd);
                scheduleBean.setStartTime(timeStamp);
                updateScheduleDateTime();
                adjustScheduleStopRepeat(startOld, timeStamp, true);
                break;
            case 2:
                //调整结束时间，不能早于起始时间
                if (timeStamp < scheduleBean.getStartTime()) {
                    ToastUtils.show(getApplicationContext(), "结束时间不得早于开始时间");
                    return;
                }
                scheduleBean.setEndTime(timeStamp);
                adjustScheduleStopRepeat(0, 0, false);
                updateScheduleDateTime();
                break;
        }

    }


    @Override
    protected void onEvent(BaseEvent event) {
        // The base class handles the event first. The payload is cast to int, so it must be an
        // Integer or the cast throws.
        super.onEvent(event);
        switch (event.getType()) {
            case EventBusBean.ADD_TX_TASK_REPEAT_UPDATE:
                int type = (int) event.getObj();
                // A repeat choice from the list screen is applied to both beans that exist,
                // whichever screen opened the list. Types above 15 show the stop-repeat row with
                // its current date or "永不".
                if (taskBean != null) {
                    taskBean.setRepeatType(type);
                    mTxRepeatTipTv.setText(repeatTypeNames.get(taskBean.getRepeatType()));
                    if (type > 15) {
                        //设置重复结束时间
                        visible(mTxStopRepeatRl);
                        if (taskBean.getStopRepeatTime() <= 0L) {
                            mTxStopRepeatTipTv.setText("永不");
                        } else {
                            mTxStopRepeatTipTv.setText(DateUtil.formatTime(taskBean.getStopRepeatTime(), getString(R.string.todo_date_format)));
                        }
                    } else {
                        gone(mTxStopRepeatRl);
                    }
                }
                if (scheduleBean != null) {
                    scheduleBean.setRepeatType(type);
                    mRcRepeatTipTv.setText(repeatTypeNames.get(scheduleBean.getRepeatType()));
                    if (type > 15) {
                        //设置重复结束时间
                        visible(mRcStopRepeatRl);
                        if (scheduleBean.getStopRepeatTime() <= 0L) {
                            mRcStopRepeatTipTv.setText("永不");
                        } else {
                            mRcStopRepeatTipTv.setText(DateUtil.formatTime(scheduleBean.getStopRepeatTime(), "yyyy-MM-dd"));
                        }
                    } else {
                        gone(mRcStopRepeatRl);
                    }
                }
                break;
            case EventBusBean.ADD_RC_TASK_REMIND_TIME_UPDATE:
                int remindtype = (int) event.getObj();
                // scheduleBean is used without a null check. The row's label comes from the same
                // repeatTypeNames list used for repeat types.
                scheduleBean.setRcRemindType(remindtype);
                mRcRemindTimeTv.setText(repeatTypeNames.get(scheduleBean.getRcRemindType()));
                break;
        }
    }

    /**
     * Gives the label shown in the time dialog for codes 0 to 2. Any other code, including 3, gets
     * an empty string.
     */
    private String getTypeLabel(int tabType) {
        String typeLabel = "";
        switch (tabType) {
            case 0:
                typeLabel = "提醒时间";
                break;
            case 1:
                typeLabel = "开始时间";
                break;
            case 2:
                typeLabel = "结束时间";
                break;

        }
        return typeLabel;
    }

    public TodoAddTaskContract.View2 getContractView() {
        return this;
    }
}
