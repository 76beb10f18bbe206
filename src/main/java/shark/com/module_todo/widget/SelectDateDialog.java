/*
 * Shows a bottom-anchored calendar dialog for picking a date. Taps on a day and calendar page
 * changes both go through updateHeader, which stores the year, a one-based month and the day, and
 * shows year and month in the header. Confirm calls submit, which builds the timestamp for the
 * stored date at 00:00:00, or at 23:59:59 in mode 3. submit passes that with the stored hour,
 * minute and mode to OnDateConfirmListener. The constructor builds the views at once, so callers
 * can call setDateAndWeek and setTime before showing the dialog.
 */
package shark.com.module_todo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.WeekBarView;
import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;

import shark.com.component_base.util.DateUtil;
import shark.com.module_todo.R;

public class SelectDateDialog extends Dialog implements View.OnClickListener, OnCalendarClickListener {

    private EditText timeEdit;
    private int mode; // 为 3 时时间取当天 23:59:59
    private OnDateConfirmListener callback;
    /**
     * year, month and day stay 0 until a calendar callback reaches updateHeader. month is kept
     * one-based.
     */
    private int year;
    private int day;
    private int month;
    /**
     * hour and minute are only forwarded in onConfirm; they never change the computed timestamp.
     */
    private int hour;
    private int minute;
    private ScheduleLayout scheduleLayout;
    private TextView dateText;
    private WeekBarView weekBar;

    // 将输入整理为 HH:mm 格式，并限制时、分的范围
    private TextWatcher timeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Inserts the colon after two digits: typing a third character turns "123" into
            // "12:3". Deleting back to "12:" drops the trailing colon, leaving "12".
            if (s.length() == 3) {
                if (s.charAt(2) == ':') {
                    timeEdit.setText(String.format("%s", String.format("%s%s", s.charAt(0), s.charAt(1))));
                    timeEdit.setSelection(timeEdit.getText().length());
                } else {
                    timeEdit.setText(String.format("%s:%s", String.format("%s%s", s.charAt(0), s.charAt(1)), s.charAt(2)));
                    timeEdit.setSelection(timeEdit.getText().length());
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() == 2) {
                // Once two characters are typed the hour is checked: "25" is above 23, so the text
                // is cut back to "2".
                int hour = Integer.valueOf(Integer.parseInt(s.toString()));
                if (hour > 23) {
                    // The watcher is detached around its own setText so the change does not fire
                    // this method again.
                    timeEdit.removeTextChangedListener(timeWatcher);
                    timeEdit.setText(String.valueOf(s.charAt(0)));
                    timeEdit.setSelection(timeEdit.getText().length());
                    timeEdit.addTextChangedListener(timeWatcher);
                }
            } else if (s.length() == 5) {
                // Characters 3 and 4 are the minutes in "HH:mm": "12:75" gives 75, which is above
                // 59, so the last digit is dropped, giving "12:7".
                int minute = Integer.valueOf(Integer.parseInt(String.format("%s%s", s.charAt(3), s.charAt(4))));
                if (minute > 59) {
                    timeEdit.removeTextChangedListener(timeWatcher);
                    timeEdit.setText(s.toString().substring(0, s.length() - 1));
                    timeEdit.setSelection(timeEdit.getText().length());
                    timeEdit.addTextChangedListener(timeWatcher);
                }

            } else if (s.length() > 5) {
                timeEdit.removeTextChangedListener(timeWatcher);
                // Any text longer than "HH:mm" is cut to its first five characters.
                timeEdit.setText(s.toString().substring(0, 5));
                timeEdit.setSelection(timeEdit.getText().length());
                timeEdit.addTextChangedListener(timeWatcher);
            }
        }
    };


    @Override
    public void onPageChange(int year, int month, int day) {
        updateHeader(year, month, day);
    }

    /**
     * flag becomes the initial mode, and the time fields start at 00:00.
     */
    public SelectDateDialog(Context context, OnDateConfirmListener callback, long current, int today, int flag) {
        super(context, R.style.Todo_dialogStyle);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.callback = callback;
        this.mode = flag;
        hour = 0;
        minute = 0;
        // Builds the views in the constructor, so weekBar and scheduleLayout exist before
        // setDateAndWeek is called.
        initViews();
    }

    /**
     * Replaces the mode set in the constructor; the hour and minute given here are only passed
     * through to onConfirm.
     */
    public void setTime(int hour, int minute, int mode) {
        this.hour = hour;
        this.minute = minute;
        this.mode = mode;

    }

    private void initViews() {
        this.setContentView(R.layout.todo_dialog_select_date);
        this.findViewById(R.id.todo_add_calendar_cancel).setOnClickListener(this);
        this.findViewById(R.id.todo_add_calendar_confirm).setOnClickListener(this);
        dateText = findViewById(R.id.tvDate);
        scheduleLayout = findViewById(R.id.selectTimeDateSl);
        scheduleLayout.setOnCalendarClickListener(this);
        scheduleLayout.setmIsChangeToWeek(false);
        weekBar = findViewById(R.id.slWeekBarView);
    }

    /**
     * Applies the same week-start setting to both the week header and the calendar, so the two
     * columns line up, then moves the calendar to the given date.
     */
    public void setDateAndWeek(int year, int month, int day, boolean mondayFirst) {
        weekBar.setMondayFirst(mondayFirst);
        scheduleLayout.setMondayFirst(mondayFirst);
        scheduleLayout.initData(year, month, day);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.todo_add_calendar_cancel) {
            dismiss();
        } else if (id == R.id.todo_add_calendar_confirm) {
            // submit runs before dismiss, so the callback gets the values as they were when the
            // user confirmed.
            submit();
            dismiss();

        }
    }

    private void submit() {
        if (callback != null) {
            String timeString = "";
            // timeString starts empty, so this branch always sets midnight, and only mode 3
            // replaces it with the last second of the day.
            if (TextUtils.isEmpty(timeString)) {
                timeString = "00:00:00";
            }

            if (mode == 3) {
                timeString = "23:59:59";
            }

            // The fields are used without padding: year Y, month 5 and day 9 produce "Y-5-9
            // 00:00:00", which is then parsed with the yyyy-MM-dd HH:mm:ss pattern.
            long time = DateUtil.parseTime(String.format("%s-%s-%s %s", year, month, day, timeString), "yyyy-MM-dd HH:mm:ss");
            // The flag argument is always 0 here, and the timestamp is passed with its
            // milliseconds cleared.
            callback.onConfirm(year, month, day, hour, minute, DateUtil.clearMilliseconds(time), 0, mode);
        }
    }


    @Override
    public void onClickDate(int year, int month, int day) {
        updateHeader(year, month, day);
    }

    private void updateHeader(int year, int month, int day) {
        this.year = year;
        // The calendar's month is treated as zero-based, so 0 is stored as 1, to match both the
        // "MM" in submit and the month shown in the header.
        this.month = month + 1;
        this.day = day;
        // Builds the year part from a format string resource and then appends the one-based month
        // with the character 月.
        dateText.setText(String.format("%s%s", String.format(getContext().getString(R.string.todo_calendar_year), year), this.month + "月"));
    }

    /**
     * 日期确认回调
     */
    public interface OnDateConfirmListener {
        /**
         * 日期选择回调
         *
         * @param year          年
         * @param mon           月
         * @param day           日
         * @param hour          时
         * @param minute        分
         * @param timestampMill 完整时间戳
         * @param flag          标记
         * @param mode          选择模式
         */
        void onConfirm(int year, int mon, int day, int hour, int minute, long timestampMill, int flag, int mode);
    }
}
