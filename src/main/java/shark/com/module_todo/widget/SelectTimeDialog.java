/*
 * Shows a bottom dialog for entering a time with a keypad grid. The grid's labels come from a
 * string array, and its keys type into an hour field and a minute field. Key taps go to whichever
 * field hourFocused selects. The reset flags make the first key after focusing or clicking a field
 * replace its text rather than append to it. On confirm, submit joins the stored date string with
 * the two numbers, parses the result into a timestamp, and returns it with requestCode. initViews
 * finds the views and wires setupViews; setData writes to those views, so it must run after them.
 * Cancel can reopen the date dialog.
 */
package shark.com.module_todo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.widget.DividerItemDecoration;
import shark.com.module_todo.R;
import shark.com.module_todo.adapter.TimeGapAdapter;

public class SelectTimeDialog extends BottomDialog implements View.OnClickListener {
    private TimeGapAdapter adapter;
    private RecyclerView list;
    private EditText hourEdit;
    private EditText minuteEdit;
    /**
     * Returned unchanged to the callback, so a caller with several time fields can tell which one
     * was edited.
     */
    private int requestCode;
    /**
     * submit parses this string with the pattern "yyyy年MM月dd日 HH:mm:ss", so the date must be in
     * that form.
     */
    private String date;

    private int hour;
    private int minute;
    private OnTimeConfirmListener callback;
    private TextView titleText;
    private TextView dateText;
    private SelectDateDialog dateDialog;
    /**
     * When false, cancel shows dateDialog again before dismissing, so dateDialog must be non-null
     * in that case.
     */
    private boolean showDateOnCancel;

    public SelectTimeDialog(Context context, OnTimeConfirmListener callback) {
        super(context, R.style.Todo_dialogStyle);
        this.callback = callback;
    }

    /**
     * While a flag is true, the next digit replaces its field's text and the next delete clears
     * the field entirely. Either action resets the flag to false.
     */
    private boolean resetHour;
    private boolean resetMinute;
    /**
     * Routes keypad input: true sends keys to the hour field, false to the minute field. Only the
     * hour field's focus listener sets it.
     */
    private boolean hourFocused;

    private void setupViews() {
        String[] strings = getContext().getResources().getStringArray(R.array.todoSelectTimeList);
        List<String> list = new ArrayList<>();
        for (String string : strings) {
            list.add(string);
        }

        adapter = new TimeGapAdapter(this.context, list, R.layout.todo_item_select_time);
        // A three-column grid with scrolling turned off, so the keypad shows all of its keys at
        // once.
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(context, 3);
        gridLayoutManager.setScrollEnabled(false);
        this.list.setLayoutManager(gridLayoutManager);
        this.list.addItemDecoration(new DividerItemDecoration(context));
        this.list.setAdapter(adapter);
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, int position, String data) {
                // "-1" 不处理，"999" 删除末位字符
                if (data.equals("-1")) {
                    return;
                }
                if (data.equals("999")) {
                    if (hourFocused) {
                        String temp = SelectTimeDialog.this.hourEdit.getText().toString();
                        // After a focus change or a click, delete clears the whole value: "08"
                        // becomes "" rather than "0".
                        if (resetHour) {
                            resetHour = false;
                            SelectTimeDialog.this.hourEdit.setText("");
                        } else {
                            if (temp.length() > 0) {
                                SelectTimeDialog.this.hourEdit.setText(temp.substring(0, temp.length() - 1));
                            }
                        }
                    } else {
                        String temp = SelectTimeDialog.this.minuteEdit.getText().toString();
                        if (resetMinute) {
                            resetMinute = false;
                            SelectTimeDialog.this.minuteEdit.setText("");
                        } else {
                            if (temp.length() > 0) {
                                SelectTimeDialog.this.minuteEdit.setText(temp.substring(0, temp.length() - 1));
                            }
                        }
                    }
                } else {
                    if (hourFocused) {
                        if (resetHour) {
                            resetHour = false;
                            SelectTimeDialog.this.hourEdit.setText(data + "");
                        } else {
                            // Appends only while the hour stays 23 or under: "2" then "5" would
                            // make 25, so "2" is kept, while "1" then "5" gives "15". Re-setting
                            // the same text still runs the hour watcher.
                            if (parseNumber(SelectTimeDialog.this.hourEdit.getText().toString() + data) > 23) {
                                SelectTimeDialog.this.hourEdit.setText(SelectTimeDialog.this.hourEdit.getText().toString());
                            } else {
                                SelectTimeDialog.this.hourEdit.setText(SelectTimeDialog.this.hourEdit.getText().toString() + data);
                            }
                        }
                    } else {
                        if (resetMinute) {
                            resetMinute = false;
                            SelectTimeDialog.this.minuteEdit.setText(data);
                        } else {
                            // Same check for minutes against 59: "6" then "3" would make 63 and is
                            // refused, while "0" then "5" gives "05".
                            if (parseNumber(SelectTimeDialog.this.minuteEdit.getText().toString() + data) > 59) {
                                SelectTimeDialog.this.minuteEdit.setText(SelectTimeDialog.this.minuteEdit.getText().toString());
                            } else {
                                SelectTimeDialog.this.minuteEdit.setText(SelectTimeDialog.this.minuteEdit.getText().toString() + data);
                            }
                        }
                    }
                }
            }
        });
        // Starts in replace mode so that the first key overwrites the prefilled values.
        resetHour = true;
        resetMinute = true;
        hourEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus sets hourFocused to false, which sends keys to the minute field.
                hourFocused = hasFocus;
                if (hasFocus) {
                    resetHour = true;
                }
            }
        });
        minuteEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetMinute = true;
                }
            }
        });
        hourEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on either field sets both flags, so the next key in either field starts
                // fresh; selectAll highlights what will be replaced.
                resetHour = true;
                resetMinute = true;
                hourEdit.selectAll();
            }
        });
        minuteEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHour = true;
                resetMinute = true;
                minuteEdit.selectAll();
            }
        });
        hourEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the caret at the end so digits set by the keypad appear where typing would
                // put them.
                hourEdit.setSelection(hourEdit.length());
                int value = -1;
                try {
                    value = parseNumber(s.toString());
                } catch (Exception e) {
                    // 内容无法解析时保持 -1
                }
                // Advances to minutes once no further hour digit is useful. A first digit above 2,
                // such as "5", cannot start a valid two-digit hour, so it moves on. "2" waits for
                // a second digit, and any two characters move on. Empty or unparsable text leaves
                // value at -1 and moves nowhere.
                if (value > 2 || hourEdit.length() == 2) {
                    minuteEdit.requestFocus();
                }
            }
        });

        minuteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the minute caret at the end, as the hour watcher does.
                minuteEdit.setSelection(minuteEdit.length());
            }
        });
    }

    private TextWatcher emptyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Writes to hourEdit, minuteEdit and the two labels, so initViews must have run first.
     */
    public void setData(String date, int requestCode, SelectDateDialog dialog, int hour, int minute, String title, boolean cancel) {
        this.date = date;
        this.requestCode = requestCode;
        this.hour = hour;
        this.minute = minute;
        this.dateDialog = dialog;
        this.showDateOnCancel = cancel;
        // Pads single digits, so 7 shows as "07". Two characters trigger the hour watcher, which
        // moves focus to minutes; call setupWindow afterwards to return focus to hours.
        if (this.hour < 10) {
            hourEdit.setText("0" + this.hour);
        } else {
            hourEdit.setText(this.hour + "");
        }

        if (this.minute < 10) {
            minuteEdit.setText("0" + this.minute);
        } else {
            minuteEdit.setText(this.minute + "");
        }
        titleText.setText(title);
        dateText.setText(date);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.todo_add_time_cancel) {
            // Reopens the date picker when showDateOnCancel is false, so the user goes back one
            // step instead of leaving the flow.
            if (!showDateOnCancel) {
                dateDialog.show();
            }
            dismiss();
        } else if (id == R.id.todo_add_time_confirm) {
            // An empty field shows a 600 ms toast and keeps the dialog open; submit is not called.
            if (hourEdit.getText().toString().isEmpty()) {
                ToastUtils.showWithDuration(getContext(), "请输入小时", 600);
                return;
            }
            if (minuteEdit.getText().toString().isEmpty()) {
                ToastUtils.showWithDuration(getContext(), "请输入分钟", 600);
                return;
            }
            submit();
            dismiss();

        }
    }

    private void submit() {
        if (callback != null) {
            // parseNumber drops leading zeros: hour "07" and minute "05" become "7:5:00" after the
            // date string.
            String timestampString = String.format("%s %s:%s:%s", date, parseNumber(hourEdit.getText().toString()), parseNumber(minuteEdit.getText().toString()), "00");
            callback.onConfirm(DateUtil.parseTime(timestampString, "yyyy" + "年" + "MM" + "月" + "dd" + "日" + " " + "HH:mm:ss"), requestCode);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for empty or non-digit text. The hour watcher
     * catches it, while onClick checks for empty fields before submit runs.
     */
    private int parseNumber(String number) {
        return Integer.parseInt(number);
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_dialog_select_time;
    }

    @Override
    public void initViews(View view) {
        list = view.findViewById(R.id.todo_select_time_content);
        hourEdit = view.findViewById(R.id.todo_select_time_hour);
        minuteEdit = view.findViewById(R.id.todo_select_time_minute);
        view.findViewById(R.id.todo_add_time_cancel).setOnClickListener(this);
        view.findViewById(R.id.todo_add_time_confirm).setOnClickListener(this);
        titleText = view.findViewById(R.id.tvDate);
        dateText = view.findViewById(R.id.selectTimeDate);
        this.setupViews();

        // Prefills the fields without padding, "0" and "0" for a new dialog. The single character
        // does not trigger the hour watcher's advance, and the date label is hidden.
        this.hourEdit.setText(hour + "");
        this.minuteEdit.setText(minute + "");
        dateText.setVisibility(View.GONE);
    }

    /**
     * Focusing the hour field runs its focus listener, which sets hourFocused and resetHour, so
     * the keypad starts by replacing the hour.
     */
    public void setupWindow() {
        hourEdit.setFocusable(true);
        hourEdit.setFocusableInTouchMode(true);
        hourEdit.requestFocus();
    }

    /**
     * The timestamp is whatever DateUtil.parseTime returns for the date and time string built in
     * submit.
     */
    public interface OnTimeConfirmListener {
        /**
         * 时间选择回调
         *
         * @param timestampMill 完整时间戳
         * @param requestCode   请求码
         */
        void onConfirm(long timestampMill, int requestCode);
    }
}
