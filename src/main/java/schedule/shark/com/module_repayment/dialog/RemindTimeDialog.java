/*
 * Bottom-sheet picker for a reminder time, given as days before a base time plus an hour and
 * minute. showDialog stores the base and current reminder times and turns the current one into
 * three wheel positions. onViewCreated later fills the day, hour and minute wheels at those
 * positions, and the wheel listeners keep them current. Confirm rebuilds a timestamp for
 * OnTimeSelectedListener; cancel only dismisses.
 */
package schedule.shark.com.module_repayment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import schedule.shark.com.module_repayment.R;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.widget.LoopView;
import shark.com.component_base.widget.OnLoopChangeListener;

public class RemindTimeDialog extends DialogFragment implements View.OnClickListener {

    private LoopView dayPicker, hourPicker, minutePicker;

    List<String> dayItems = new ArrayList<>();
    List<String> hourItems = new ArrayList<>();
    List<String> minuteItems = new ArrayList<>();
    /**
     * Wheel positions: dayIndex counts days before baseTime (0 is that day), while hourIndex and
     * minuteIndex equal the hour and minute because both lists start at 00.
     */
    private int dayIndex;
    private int hourIndex;
    private int minuteIndex;
    private long baseTime;
    private long remindTime;

    OnTimeSelectedListener listener;

    public RemindTimeDialog() {

    }

    public static RemindTimeDialog newInstance() {
        return new RemindTimeDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SK_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载布局
        return inflater.inflate(R.layout.add_repay_remind_time_bottom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dayPicker = view.findViewById(R.id.remind_time_day);
        hourPicker = view.findViewById(R.id.remind_time_hour);
        minutePicker = view.findViewById(R.id.remind_time_minute);

        view.findViewById(R.id.stopRepeatCancel).setOnClickListener(this);
        view.findViewById(R.id.stopRepeatConfirm).setOnClickListener(this);

        setupItems();

    }

    private void setupItems() {

        // Sixteen day entries, positions 0 to 15, so a dayIndex above 15 has no matching wheel
        // entry.
        dayItems.add("还款日当日");
        for (int i = 1; i < 16; i++)
            dayItems.add("还款日前" + i + "日");

        for (int i = 0; i < 24; i++)
            hourItems.add(twoDigits(i) + "时");

        for (int i = 0; i < 60; i++)
            minuteItems.add(twoDigits(i) + "分");

        //put data
        dayPicker.setDataList((ArrayList<String>) dayItems);
        // Start positions come from showDialog, which ran before this view existed; the ArrayList
        // casts hold because the fields are created as ArrayLists.
        dayPicker.setInitPosition(dayIndex);

        hourPicker.setDataList((ArrayList<String>) hourItems);
        hourPicker.setInitPosition(hourIndex);

        minutePicker.setDataList((ArrayList<String>) minuteItems);
        minutePicker.setInitPosition(minuteIndex);

        dayPicker.setLoopListener(new OnLoopChangeListener() {
            @Override
            public void onChanged(int pos) {
                dayIndex = pos;
            }
        });

        hourPicker.setLoopListener(new OnLoopChangeListener() {
            @Override
            public void onChanged(int pos) {
                hourIndex = pos;
            }
        });

        minutePicker.setLoopListener(new OnLoopChangeListener() {
            @Override
            public void onChanged(int pos) {
                minuteIndex = pos;
            }
        });

    }

    /**
     * Zero-pads single digits for the wheel labels, e.g. 7 gives "07" while 23 stays "23".
     */
    public static String twoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Dialog exists by this callback, so here the window is anchored to the bottom at full
        // width, dimmed behind, without decor padding.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 显示选择提醒时间的窗口
     */
    public void showDialog(FragmentManager fragmentManager, OnTimeSelectedListener timeSelectedListener, long baseTime, long currentTime) {
        // show() only commits a fragment transaction that runs later, so the fields set below are
        // in place when onViewCreated reads them.
        this.show(fragmentManager, "user_avatar_dialog");
        this.listener = timeSelectedListener;
        this.baseTime = baseTime;
        this.remindTime = currentTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(remindTime);

        this.hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
        this.minuteIndex = calendar.get(Calendar.MINUTE);
        // Whole days from the start of the reminder's day to baseTime: baseTime at 09:00 and a
        // reminder at 20:30 two days earlier span 57 hours, 57 / 24 = 2, so position 2.
        this.dayIndex = (int) ((baseTime - DateUtil.startOfDay(currentTime)) / 3600000) / 24;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the caller's listener with the view; onClick checks for null before using it.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.stopRepeatCancel) {
            this.dismiss();
        } else if (id == R.id.stopRepeatConfirm) {
            this.dismiss();

            if (listener != null) {
                // Steps back dayIndex whole days in int arithmetic; at the top position,
                // 86,400,000 × 15 = 1,296,000,000 still fits an int before the long subtraction.
                remindTime = baseTime - 24 * 60 * 60 * 1000 * dayIndex;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(remindTime);
                // Date and seconds come from the stepped-back base time; only hour and minute are
                // replaced by the wheel values.
                calendar.set(Calendar.HOUR_OF_DAY, hourIndex);
                calendar.set(Calendar.MINUTE, minuteIndex);
                listener.onTimeSelected(calendar.getTimeInMillis());

            }

        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long timestamp);
    }

}
