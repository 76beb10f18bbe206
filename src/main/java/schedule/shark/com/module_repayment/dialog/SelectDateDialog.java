/*
 * Shows a month calendar in a bottom dialog and turns the day the user lands on into a timestamp.
 * Calendar taps and page changes store year, 1-based month and day and refresh the header. Confirm
 * formats those three into a string, parses it to milliseconds and passes it on with the stored
 * hour, minute and date type.
 */
package schedule.shark.com.module_repayment.dialog;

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

import schedule.shark.com.module_repayment.R;

import shark.com.component_base.util.DateUtil;

/**
 * Month calendar dialog that hands back the chosen day as a timestamp along with the hour, minute
 * and date type it was given.
 */
public class SelectDateDialog extends Dialog implements View.OnClickListener, OnCalendarClickListener {

    private ScheduleLayout calendarLayout;
    private WeekBarView weekBar;
    private TextView dateText;
    private EditText timeInput;
    /**
     * Start at 0 and change only through setDisplayDate.
     */
    private int year, month, day;
    /**
     * Default 0 each; set only by setDefaultTime and passed back unchanged on confirm, never used
     * in the computed timestamp.
     */
    private int hour, minute;
    private int dateType;

    private OnDateConfirmedListener listener;

    public interface OnDateConfirmedListener {
        void onDateConfirmed(int year, int month, int day, int hour, int minute, long reminderTime, int alarmType, int dateType);
    }

    /**
     * Applies the bottom-anchored theme and builds the views at once, so setDefaultTime and
     * setSelectedDate work before the dialog is shown.
     */
    public SelectDateDialog(Context context, OnDateConfirmedListener dateConfirmedListener, long time, int alarmType, int dateType) {

        super(context, R.style.Todo_dialogStyle);
        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        this.getWindow().setGravity(Gravity.BOTTOM);

        this.listener = dateConfirmedListener;
        this.dateType = dateType;
        this.hour = 0;
        this.minute = 0;
        initViews();
    }

    public void setDefaultTime(int hour, int minute, int dateType) {
        this.hour = hour;
        this.minute = minute;
        this.dateType = dateType;
    }

    private void initViews() {
        setContentView(R.layout.todo_dialog_select_date);

        findViewById(R.id.todo_add_calendar_cancel).setOnClickListener(this);
        findViewById(R.id.todo_add_calendar_confirm).setOnClickListener(this);

        dateText = findViewById(R.id.tvDate);

        calendarLayout = findViewById(R.id.selectTimeDateSl);

        // The dialog receives both date taps and page swipes; both update the pending date.
        calendarLayout.setOnCalendarClickListener(this);
        //显示当月
        calendarLayout.setmIsChangeToWeek(false);

        weekBar = findViewById(R.id.slWeekBarView);

    }

    /**
     * Sets week start on both the week bar and the grid so the column labels match the days, then
     * opens the grid on the given date.
     */
    public void setSelectedDate(int year, int month, int day, boolean mondayFirst) {
        //更新周
        weekBar.setMondayFirst(mondayFirst);
        calendarLayout.setMondayFirst(mondayFirst);
        //更新月
        calendarLayout.initData(year, month, day);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.todo_add_calendar_cancel) {
            dismiss();
        } else if (id == R.id.todo_add_calendar_confirm) {

            // Only confirm reaches the listener; cancel and outside taps just close.
            submitSelection();

            dismiss();

        }

    }

    private void submitSelection() {
        if (listener != null) {

            String timeOfDay = "";
            // timeOfDay is always empty here, so the time part is midnight unless date type 3 is
            // used.
            if (TextUtils.isEmpty(timeOfDay)) {
                timeOfDay = "00:00:00";
            }

            // Date type 3 uses the last second of the day, so the whole chosen day is included.
            if (dateType == 3) {
                timeOfDay = "23:59:59";
            }

            // Fields are not zero-padded: month 3 and day 5 become the "-3-5" part of the string
            // parsed with the yyyy-MM-dd HH:mm:ss pattern.
            long time = DateUtil.parseTime(String.format("%s-%s-%s %s", year, month, day, timeOfDay), "yyyy-MM-dd HH:mm:ss");

            // alarmType is reported as 0, and hour and minute come from the stored defaults, not
            // from the parsed time.
            listener.onDateConfirmed(year, month, day, hour, minute, DateUtil.clearMilliseconds(time), 0, dateType);

        }
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        setDisplayDate(year, month, day);
    }

    private void setDisplayDate(int year, int month, int day) {
        this.year = year;
        // Stored as month + 1, e.g. 0 becomes 1, the form used in the header and the parsed
        // string.
        this.month = month + 1;
        this.day = day;

        dateText.setText(String.format("%s%s", String.format(getContext().getString(R.string.todo_calendar_year),
                year), this.month + "月"));

    }

    @Override
    public void onPageChange(int year, int month, int day) {
        // Swiping to another month also moves the selection to the day it reports, so confirm uses
        // the visible page.
        setDisplayDate(year, month, day);
    }

    private TextWatcher timeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() == 3) {

                if (s.charAt(2) == ':') {

                    timeInput.setText(String.format("%s", String.format("%s%s", s.charAt(0), s.charAt(1))));
                    timeInput.setSelection(timeInput.getText().length());

                } else {

                    timeInput.setText(String.format("%s:%s",
                            String.format("%s%s", s.charAt(0), s.charAt(1)), s.charAt(2)
                    ));

                    timeInput.setSelection(timeInput.getText().length());

                }

            }


        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() == 2) {

                int typedHour = Integer.parseInt(s.toString());

                if (typedHour > 23) {

                    timeInput.removeTextChangedListener(timeWatcher);
                    timeInput.setText(String.valueOf(s.charAt(0)));
                    timeInput.setSelection(timeInput.getText().length());
                    timeInput.addTextChangedListener(timeWatcher);

                }

            } else if (s.length() == 5) {

                int typedMinute = Integer.parseInt(String.format("%s%s", s.charAt(3), s.charAt(4)));
                if (typedMinute > 59) {

                    timeInput.removeTextChangedListener(timeWatcher);
                    timeInput.setText(s.toString().substring(0, s.length() - 1));
                    timeInput.setSelection(timeInput.getText().length());
                    timeInput.addTextChangedListener(timeWatcher);

                }

            } else if (s.length() > 5) {

                timeInput.removeTextChangedListener(timeWatcher);
                timeInput.setText(s.toString().substring(0, 5));
                timeInput.setSelection(timeInput.getText().length());
                timeInput.addTextChangedListener(timeWatcher);

            }

        }

    };

}
