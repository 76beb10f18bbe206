/*
 * Builds a repayment reminder of one of three kinds (credit card 1, loan 2, other 3, read from the
 * "seltype" extra) and hands it to the presenter to save. initView first fills a default RepayBean
 * and the repeat-name list, then wires text and focus listeners, then shows or hides the rows for
 * the chosen kind and writes their tips. Each dialog callback, the repeat-type event and
 * onDateConfirmed rewrite repay's string times and refresh the matching tip, so repay is the one
 * state they all share. Saving validates the inputs and calls the presenter's updateRepay, and
 * dismissLoading then returns RESULT_OK and closes the screen.
 */
package schedule.shark.com.module_repayment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Calendar;
import java.util.List;

import schedule.shark.com.module_repayment.R;
import schedule.shark.com.module_repayment.contract.RepaymentContract;
import schedule.shark.com.module_repayment.dialog.RemindTimeDialog;
import schedule.shark.com.module_repayment.dialog.RepeatDayDialog;
import schedule.shark.com.module_repayment.dialog.SelectDateDialog;
import schedule.shark.com.module_repayment.util.RepayTimeCalculator;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RepayBean;

/**
 * 描述: 添加还款的 核心类
 */

@Route(path = "/repayment/repaymentaddactivity")
public class RepaymentAddActivity extends RepayBaseActivity
        implements SelectDateDialog.OnDateConfirmedListener {

    /**
     * Repeat labels from the presenter, indexed directly by repay.getRepeat(), so every repeat
     * value used must fall inside this list.
     */
    private List<String> repeatTypes;
    /**
     * The reminder being edited; its repay, notify and repeat-end times are kept as formatted
     * strings and parsed back with "yyyy-MM-dd HH:mm:ss" whenever arithmetic is needed.
     */
    private RepayBean repay;
    /**
     * 1, 2 or 3 as set by initTitle; initRepayData and initRepayViews branch on it.
     */
    private int repayType;
    /**
     * Zero-based day of month for credit cards: 0 means the 1st, so every use adds one.
     */
    private int selectedDay;
    /**
     * Created only when repayType is not 1; the loan rows that open it are hidden for credit
     * cards.
     */
    private SelectDateDialog dateDialog;

    @BindView(R.id.repayNumRl)
    RelativeLayout mRepayNumRl;
    @BindView(R.id.repayDayRl)
    RelativeLayout mRepayDayRl;
    @BindView(R.id.repayNameEt)
    EditText mRepayNameEt;
    @BindView(R.id.repayNameHintTv)
    TextView mRepayNameHintTv;
    @BindView(R.id.repayNumEt)
    EditText mRepayNumEt;
    @BindView(R.id.repayNumHintTv)
    TextView mRepayNumHintTv;
    @BindView(R.id.repayRemindTimeRl)
    RelativeLayout mRepayRemindTimeRl;
    @BindView(R.id.repayDayTip)
    TextView mRepayDayTip;
    @BindView(R.id.repayRemindTimeTip)
    TextView mRepayRemindTimeTip;
    @BindView(R.id.repayBottomSavaTv)
    TextView mRepayBottomSaveTv;
    @BindView(R.id.repayRemarkEt)
    EditText mRepayRemarkEt;

    // loan
    @BindView(R.id.loanDayRl)
    RelativeLayout mLoanDayRl;
    @BindView(R.id.loanRepeatRl)
    RelativeLayout mLoanRepeatRl;
    @BindView(R.id.loanStopRepeatRl)
    RelativeLayout mLoanStopRepeatRl;
    @BindView(R.id.loanDayTip)
    TextView mLoanDayTip;
    @BindView(R.id.loanRepeatTipTv)
    TextView mLoanRepeatTipTv;
    @BindView(R.id.loanStopRepeatTipTv)
    TextView mLoanStopRepeatTipTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_add;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Must be set here because initRepayData and initRepayViews read repayType to choose
        // defaults and visible rows.
        repayType = getSelType();
        if (repayType == 1) {
            mTitleTv.setText("添加信用卡还款");
        } else if (repayType == 2) {
            mTitleTv.setText("添加贷款还款");

        } else if (repayType == 3) {
            mTitleTv.setText("添加其他还款");

        }
    }

    /**
     * 获取选择的类型
     *
     * @return
     */
    private int getSelType() {
        Intent intent = getIntent();
        // A missing extra falls back to 1, the credit-card layout.
        return intent.getIntExtra("seltype", 1);
    }


    @Override
    protected void initView() {
        super.initView();
        // Must run before initRepayViews, which reads repay and repeatTypes to fill its tips.
        initRepayData();
        initInputListeners();
        initRepayViews();


        mRepayDayRl.setOnClickListener(this);
        mRepayRemindTimeRl.setOnClickListener(this);

        mLoanDayRl.setOnClickListener(this);
        mLoanRepeatRl.setOnClickListener(this);
        mLoanStopRepeatRl.setOnClickListener(this);

        mRepayBottomSaveTv.setOnClickListener(this);
    }

    private void initRepayViews() {

        // With the default selectedDay of 0 this shows "每月1日".
        mRepayDayTip.setText("每月" + (selectedDay + 1) + "日");
        updateRemindTimeTip();

        if (repayType == 1) {
            // Credit cards pick a day of the month, so the loan date and repeat rows are removed.
            gone(mLoanDayRl, mLoanRepeatRl, mLoanStopRepeatRl);
        } else {
            gone(mRepayNumRl, mRepayDayRl);
            if (repayType == 2) {
                mRepayNameHintTv.setText("贷款类型（必填）");
            } else {
                mRepayNameHintTv.setText("类型（必填）");
            }
            // The default repeat of 19 is above 15, which is why the stop-repeat row stays visible
            // here, matching the rule in onEvent.
            mLoanRepeatTipTv.setText(repeatTypes.get(repay.getRepeat()));
            mLoanStopRepeatTipTv.setText("永不");
            // The same dialog serves both the loan date (dateType 0) and the repeat end (dateType
            // 1); onDateConfirmed tells them apart.
            dateDialog = new SelectDateDialog(this, this, 0, -1, 0);
            long repayTime = DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
            mLoanDayTip.setText(DateUtil.formatTime(repayTime, "yyyy-MM-dd"));

        }
    }

    /**
     * 更新还款提示时间
     * 精确到 提醒时间 -- 还款时间
     *
     */
    private void updateRemindTimeTip() {
        // Splits the reminder into a whole-day offset before the repay day plus a clock time.
        // Example: repay at 00:00 on the 5th and notify at 09:00 on the 4th give 24 hours from the
        // notify day's start, so day is 1 and the tip reads "还款日前1天 09:00".
        long repayTime = DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
        long notifyTime = DateUtil.parseTime(repay.getNotify_time(), "yyyy-MM-dd HH:mm:ss");

        Calendar notifyCalendar = Calendar.getInstance();
        notifyCalendar.setTimeInMillis(notifyTime);
        int hour = notifyCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = notifyCalendar.get(Calendar.MINUTE);

        // Using the start of the notify day drops the clock time, so only whole days remain in the
        // difference.
        long notifyDayTime = DateUtil.startOfDay(notifyTime);

        int hours = (int) ((repayTime - notifyDayTime) / (60 * 60 * 1000));
        int day = hours / 24;
        String txt;
        if (day == 0) {  // 当天
            txt = "还款当天";
        } else {
            txt = "还款日前" + day + "天";
        }
        txt += " " + twoDigits(hour) + ":" + twoDigits(minute);
        mRepayRemindTimeTip.setText(txt);
    }


    /**
     * Pads single digits for the tip, e.g. 5 becomes "05" and 12 stays "12".
     */
    public static String twoDigits(int digit) {
        if (digit < 10) {
            return "0" + digit;
        }
        return String.valueOf(digit);
    }

    /**
     * 初始化基本数据
     * 1. 重复类型
     * 2. 选中的日期
     * 3. 还款数据
     */
    private void initRepayData() {
        repeatTypes = ((RepaymentContract.Presenter) mPresenter).getRepayNames(0, 21);
        selectedDay = 0;

        repay = new RepayBean();
        repay.setType(repayType);
        // Index into repeatTypes; values above 15 expose the stop-repeat row in onEvent.
        repay.setRepeat(19);

        // Starts from the beginning of today; credit cards then move to the selected day of this
        // month, e.g. the 1st when selectedDay is 0.
        long current = DateUtil.startOfDay(System.currentTimeMillis());
        long repayTime = current;
        if (repayType == 1) {
            Calendar repayCalendar = Calendar.getInstance();
            repayCalendar.setTimeInMillis(repayTime);
            repayCalendar.set(Calendar.DAY_OF_MONTH, selectedDay + 1);
            repayTime = repayCalendar.getTimeInMillis();
        }

        repay.setRepay_time(DateUtil.formatTime(repayTime, ""));
        // An empty end time means the repeat never stops; the dialogs and onDateConfirmed test for
        // "" rather than null.
        repay.setRepeat_endtime("");

        // Default reminder is derived from repayTime with arguments of one day and 9, 0.
        long notifyTime = DateUtil.getTimeOfDayDaysAgo(repayTime, 1, 9, 0);
        repay.setNotify_time(DateUtil.formatTime(notifyTime, ""));
    }


    /**
     * 初始化输入和焦点监听
     */
    private void initInputListeners() {

        mRepayNameEt.requestFocus();

        mRepayNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint is shown only while the field is empty, acting as a placeholder.
                if (TextUtils.isEmpty(s))
                    mRepayNameHintTv.setVisibility(View.VISIBLE);
                else
                    mRepayNameHintTv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mRepayNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s))
                    mRepayNumHintTv.setVisibility(View.VISIBLE);
                else
                    mRepayNumHintTv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mRepayNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The cursor move is posted so it runs after the focus change has been
                    // handled, putting the caret after any existing text.
                    new Handler().postDelayed(new Runnable() { // 延迟把光标移到末尾
                        public void run() {
                            mRepayNameEt.setSelection(mRepayNameEt.getText().toString().length());
                        }
                    }, 1);
                }
            }
        });

        mRepayNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() { // 延迟把光标移到末尾
                        public void run() {
                            mRepayNumEt.setSelection(mRepayNumEt.getText().toString().length());
                        }
                    }, 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.repayDayRl:
                showDayDialog();
                break;
            case R.id.repayRemindTimeRl:
                showRemindTimeDialog();
                break;
            case R.id.repayBottomSavaTv:
                saveRepayment();
                break;
            case R.id.loanDayRl:
                // dateType 0 marks this as the repay date in onDateConfirmed.
                showSelectDateDialog(DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss"), 0);
                break;
            case R.id.loanRepeatRl:
                Intent repeatTypeIntent = new Intent(this, RepayRepeatTypeListActivity.class);
                // The current repeat is passed along; the chosen value comes back through onEvent
                // as a REPAY_LOAN_REPEAT_UPDATE event, not an activity result.
                repeatTypeIntent.putExtra("repeatType", repay.getRepeat());
                startActivity(repeatTypeIntent);
                break;
            case R.id.loanStopRepeatRl:
                showStopRepeatDialog();
                break;
        }
    }

    /**
     * 结束重复的弹出框
     */
    private void showStopRepeatDialog() {
        RepeatDayDialog repeatDayDialog = RepeatDayDialog.newInstance();
        repeatDayDialog.showDialog(getSupportFragmentManager(), new RepeatDayDialog.OnDaySelectedListener() {
            @Override
            public void onDaySelected(int day) {
                // 0 clears the end time ("永不"); 1 opens the date dialog with dateType 1, whose
                // result arrives in onDateConfirmed.
                if (day == 0) {
                    repay.setRepeat_endtime("");
                    mLoanStopRepeatTipTv.setText("永不");
                } else if (day == 1) {
                    long repayTime = DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
                    showSelectDateDialog(repayTime, 1);
                }
            }
        }, !repay.getRepeat_endtime().equals("") ? 1 : 0, 1);
    }

    /**
     * 显示选择日期的dialog
     *
     * @param date
     * @param dateType 0 表示 date 为还款时间
     */
    private void showSelectDateDialog(long date, int dateType) {
        int hour = DateUtil.getDateField(date, 3);
        int minute = DateUtil.getDateField(date, 4);
        int year = DateUtil.getDateField(date, 0);
        int month = DateUtil.getDateField(date, 1);
        int day = DateUtil.getDateField(date, 2);
        // dateType is stored in the dialog and handed back unchanged to onDateConfirmed, which
        // routes on it.
        dateDialog.setDefaultTime(hour, minute, dateType);
        // The stored first-day-of-week setting decides the last argument: "周一" passes true,
        // anything else, including the "周日" default, passes false.
        String firstDay = (String) PreferenceUtil.getPreference(this, "setting_calendar_frist", "周日");
        if (firstDay.equals("周一")) {
            // The month value is lowered by one before it reaches the dialog.
            dateDialog.setSelectedDate(year, month - 1, day, true);
        } else {
            dateDialog.setSelectedDate(year, month - 1, day, false);
        }
        dateDialog.show();
    }

    /**
     * 保存还款
     */
    private void saveRepayment() {
        String title = mRepayNameEt.getText().toString().trim();
        // The name is required; trimming makes whitespace-only input count as empty.
        if (title.equals("")) {
            ToastUtils.showCustom("请输入名称");
            return;
        }
        String numStr = mRepayNumEt.getText().toString().trim();
        // The card number is optional but, if given, needs at least four characters: "" and
        // "12345" pass, "12" is rejected.
        if (numStr.length() > 0 && numStr.length() < 4) {
            ToastUtils.showCustom("请输入4位卡号");
            return;
        }

        repay.setTitle(title);
        repay.setLast_num(numStr);
        repay.setRemark(mRepayRemarkEt.getText().toString().trim());

        ((RepaymentContract.Presenter) mPresenter).updateRepay(repay, true);

    }

    /**
     * 显示选择天数的dialog
     */
    private void showDayDialog() {
        RepeatDayDialog repeatDayDialog = RepeatDayDialog.newInstance();
        repeatDayDialog.showDialog(getSupportFragmentManager(), new RepeatDayDialog.OnDaySelectedListener() {
            @Override
            public void onDaySelected(int day) {
                // Moves the repay date to the new day while keeping the reminder's offset in days
                // and its clock time. Example: repay on the 1st with notify at 09:00 on the day
                // before gives daysBefore 1; choosing index 14 moves repay to the 15th and
                // rebuilds notify from it with 1 day and 09:00.
                selectedDay = day;
                mRepayDayTip.setText("每月" + (selectedDay + 1) + "日");

                // day
                long repayTime = DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
                Calendar repayCalendar = Calendar.getInstance();
                repayCalendar.setTimeInMillis(repayTime);
                // Calendar is lenient by default, so a day past the end of a shorter month rolls
                // into the following month.
                repayCalendar.set(Calendar.DAY_OF_MONTH, selectedDay + 1);
                long newRepayTime = repayCalendar.getTimeInMillis();
                repay.setRepay_time(DateUtil.formatTime(newRepayTime, ""));

                // time
                long notifyTime = DateUtil.parseTime(repay.getNotify_time(), "yyyy-MM-dd HH:mm:ss");
                repayCalendar.setTimeInMillis(notifyTime);
                int hour = repayCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = repayCalendar.get(Calendar.MINUTE);

                long notifyDayTime = DateUtil.startOfDay(notifyTime);

                // The offset is measured against the old repayTime, before the change, so it
                // reflects the reminder the user already set.
                int hours = (int) ((repayTime - notifyDayTime) / (60 * 60 * 1000));
                int daysBefore = hours / 24;

                notifyTime = DateUtil.getTimeOfDayDaysAgo(newRepayTime, daysBefore, hour, minute);


                repay.setNotify_time(DateUtil.formatTime(notifyTime, ""));

            }
        }, selectedDay, 0);
    }

    /**
     * 显示选择天 具体时间 的dialog
     */
    private void showRemindTimeDialog() {
        long repayTime = DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
        long notifyTime = DateUtil.parseTime(repay.getNotify_time(), "yyyy-MM-dd HH:mm:ss");
        RemindTimeDialog remindTimeDialog = RemindTimeDialog.newInstance();
        remindTimeDialog.showDialog(getSupportFragmentManager(), new RemindTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(long time) {
                // The dialog returns an absolute time; updateRemindTimeTip turns it back into a
                // day offset and clock time.
                repay.setNotify_time(DateUtil.formatTime(time, ""));
                updateRemindTimeTip();
            }
        }, repayTime, notifyTime);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {
        super.onEvent(baseEvent);
        if (baseEvent.getType() == EventBusBean.REPAY_LOAN_REPEAT_UPDATE) {
            int repeatValue = (Integer) baseEvent.getObj();
            repay.setRepeat(repeatValue);
            mLoanRepeatTipTv.setText(repeatTypes.get(repay.getRepeat()));
            // Only repeat values above 15 can have an end date; the row shows the stored end date
            // or "永不" when none is set.
            if (repeatValue > 15) {
                visible(mLoanStopRepeatRl);
                if (repay.getRepeat_endtime().equals("")) {
                    mLoanStopRepeatTipTv.setText("永不");
                } else {
                    long repeatEnd = DateUtil.parseTime(repay.getRepeat_endtime(), "yyyy-MM-dd HH:mm:ss");
                    mLoanStopRepeatTipTv.setText(DateUtil.formatTime(repeatEnd, "yyyy-MM-dd"));
                }
            } else {
                gone(mLoanStopRepeatRl);
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Ends the add flow once the presenter finishes saving, so the caller sees RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Override
    public void onDateConfirmed(int year, int month, int day, int hour, int minute,
                                long time, int alarmType, int dateType) {

        switch (dateType) {
            case 0:
                // Dates before the start of today are rejected; today itself is allowed.
                if (time < DateUtil.startOfDay(System.currentTimeMillis())) {
                    ToastUtils.show(getApplicationContext(), "请选择将来的日期");
                    return;
                }

                long originalRepay = DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
                // 0 stands for no end time; only a set end time can be shifted below.
                long repeatEnd = 0;
                if (!repay.getRepeat_endtime().equals("")) {
                    repeatEnd = DateUtil.parseTime(repay.getRepeat_endtime(), "yyyy-MM-dd HH:mm:ss");
                }

                // Runs before repay_time is overwritten, so repay still carries the previous repay
                // and notify times when it is passed in.
                long notifyTime = RepayTimeCalculator.alignToNotifyDate(repay, time);


                repay.setRepay_time(DateUtil.formatTime(time, ""));
                repay.setNotify_time(DateUtil.formatTime(notifyTime, ""));
                mLoanDayTip.setText(DateUtil.formatTime(time, "yyyy-MM-dd"));
                // If the new repay date passes the stored end, the end is moved using the old and
                // new repay times so it does not fall before the start.
                if (repeatEnd != 0 && time > repeatEnd) {
                    repeatEnd = DateUtil.shiftByDays(repeatEnd, originalRepay, time);
                    repay.setRepeat_endtime(DateUtil.formatTime(repeatEnd, ""));
                    mLoanStopRepeatTipTv.setText(DateUtil.formatTime(repeatEnd, "yyyy-MM-dd"));
                }


                break;
            case 1:
                LogUtil.log("--ss-- stop 选择结束重复时间：" + DateUtil.formatTime(time, "") + "  还款日时间：" + repay.getRepay_time());
                // The end may not precede the repay time.
                if (time < DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss")) {
                    ToastUtils.show(getApplicationContext(), "结束重复时间不得早于开始时间");
                    return;
                }
                // Stores the end of the chosen day, so repeats on that day are still included; the
                // tip shows the date only.
                repay.setRepeat_endtime(DateUtil.formatTime(DateUtil.getDayEnd(time), ""));
                mLoanStopRepeatTipTv.setText(DateUtil.formatTime(time, "yyyy-MM-dd"));
                break;
        }
    }
}
