/*
 * Screen for creating or editing a reminder held in a RemindBean. initView picks the mode from the
 * "remind_to_details" intent extra. initData either reads the passed bean or builds a new one with
 * defaults. After that, picker callbacks and EventBus events write start, end, stop-repeat and
 * repeat-type values into that same bean, and the save button writes back the all-day flag and
 * closes the screen.
 */
package shark.com.module_todo.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import shark.com.component_base.base.mvp.BaseVpActivity;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.util.DateUtil;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.constant.BaseEventbusBean;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.TodoAddTaskContract;
import shark.com.module_todo.presenter.TodoAddTaskPresenter;
import shark.com.module_todo.widget.DateTimePicker;
import shark.com.module_todo.widget.RemindPicker;

/**
 * Extends the raw BaseVpActivity type, so createPresenter and createView return the raw IPresenter
 * and IView types.
 */
public class TodoAddTaskActivity extends BaseVpActivity implements View.OnClickListener,
        TodoAddTaskContract.View2, RemindPicker.RemindPickerListener, DateTimePicker.DateTimePickerListener {
    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.titleRightTv)
    TextView mtitleRightTv;
    @BindView(R.id.allDayRl)
    RelativeLayout mAllDayRl;

    private boolean allDay;
    private boolean isNewTask;
    private RemindPicker remindPicker;

    private String remindType; //"0":remind; "1":task
    private RemindBean remindBean;


    @Override
    public IPresenter createPresenter() {
        // BaseVpActivity.initPresenter calls this only while its presenter field is still null.
        return newPresenter();
    }

    @Override
    public IView createView() {
        // The activity itself serves as the contract view.
        return getContractView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.todo_activity_addtask;
    }

    @Override
    protected void initView() {
        // The toolbar must become the action bar before setHomeAsUpEnabled, which calls
        // getSupportActionBar.
        setSupportActionBar(mTitleTb);
        setHomeAsUpEnabled(true);
        remindBean = (RemindBean) this.getIntent().getSerializableExtra("remind_to_details");
        // Defaults to "0"; in edit mode the bean's own int type replaces it as a string.
        remindType = "0";

        // No extra means add mode; a passed bean means edit mode.
        if (remindBean == null) {
            mTitleTv.setText("添加");
            isNewTask = true;
        } else {
            remindType = remindBean.getRemindType() + "";
            mTitleTv.setText("修改");
            isNewTask = false;
        }

        showViews(mtitleRightTv);
        mtitleRightTv.setText("保存");
        mtitleRightTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initRemindBean();
        initTimeViews();
        remindPicker = new RemindPicker(this, this);
        remindType.equals("1");
        initRepeatViews();
    }

    /**
     * 根据是否全天选择日期格式
     */
    private void updateDateFormat() {
        int formatRes;
        if (allDay) {
            formatRes = R.string.todo_date_ymd_format;
        } else {
            formatRes = R.string.todo_date_format;
        }
    }

    /**
     * 初始化提醒数据，没有传入时新建一个
     */
    private void initRemindBean() {
        if (remindBean != null) {
            // The bean stores all-day as an int, and only 1 counts as true; onClick writes it back
            // in the same 1/0 form.
            allDay = (remindBean.getAll_day() == 1);
            refreshTimeDisplay();
            updateDateFormat();
            if (remindBean.getRepeatType() != 0) {
                if (remindBean.getStopRepeatTime() != 0) {
                    DateUtil.formatTime(remindBean.getStopRepeatTime(), getString(R.string.todo_date_format));
                }
            }
        } else {
            remindBean = new RemindBean();
            remindBean.setStartTime(DateUtil.getCurrentTimeMillis());
            // On this branch remindType is always "0", because initView changes it only when a
            // bean was passed, so parseInt gives 0.
            remindBean.setRemindType(Integer.parseInt(remindType));
            // -1 marks the stop-repeat and end times as unset; handleEventMessage uses the same -1
            // when repeating is switched off.
            remindBean.setStopRepeatTime(-1);
            remindBean.setEndTime(-1);
            remindBean.setRepeatType(0);
            remindBean.setAll_day(0);
            allDay = false;
            refreshTimeDisplay();
            updateDateFormat();
        }
    }

    private void initTimeViews(){ }
    private void refreshTimeDisplay(){ }
    private void initRepeatViews(){ }

    @Override
    public void onRemindChanged(int selType, int minutes, int remindHour, int remindMinute, int remindDay, long remindTime, int repeatType, int position) {

    }


    public TodoAddTaskContract.Presenter newPresenter() {
        return new TodoAddTaskPresenter();
    }

    public TodoAddTaskContract.View2 getContractView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titleRightTv) {
            // Converts the boolean back to the 1/0 form that initRemindBean reads.
            remindBean.setAll_day(allDay ? 1 : 0);
            finish();
        }
    }


    @Override
    protected void handleEventMessage(BaseEventbusBean eventbus) {
        super.handleEventMessage(eventbus);
        // Event type 10009 must carry an Integer in getObj, otherwise the cast throws
        // ClassCastException.
        switch (eventbus.getType()) {
            case EventBusBean.ADD_TASK_REMIND_UPDATE:
                refreshTimeDisplay();
                break;
            case EventBusBean.ADD_TX_TASK_REPEAT_UPDATE:
                remindBean.setRepeatType((Integer) eventbus.getObj());
                // E.g. repeat type 2 sets the stop time to 0; repeat type 0 resets it to -1, the
                // unset value of a new bean.
                if (remindBean.getRepeatType() > 0) {
                    remindBean.setStopRepeatTime(0);
                } else {
                    remindBean.setStopRepeatTime(-1);
                }
                break;

            default: break;
        }
    }


    @Override
    public void onDateTimeChanged(long time, int result) {
        // Result codes other than 0, 1 and 2 are ignored; only a start-time change refreshes the
        // display.
        switch (result) {
            case 0: //starts
                remindBean.setStartTime(time);
                refreshTimeDisplay();
                break;
            case 1: //ends
                remindBean.setEndTime(time);
                break;
            case 2: //stop repeating
                remindBean.setStopRepeatTime(time);
                break;

            default: break;
        }
    }
}
