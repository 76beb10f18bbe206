/*
 * Bottom-sheet dialog for picking a year and a month on two looping wheels, which reports the
 * first day of that month in milliseconds. showDialog commits the fragment and then stores the
 * listener and start time. Because show only schedules the transaction, onViewCreated runs later
 * and builds the wheels from initialMillis. Confirm dismisses the dialog and passes the parsed
 * date to the listener, cancel only dismisses, and the listener is dropped when the view is
 * destroyed.
 */
package shark.com.module_todo.widget;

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
import java.util.Locale;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.widget.LoopView;
import shark.com.component_base.widget.OnLoopChangeListener;
import shark.com.module_todo.R;

public class DatePickerDialog extends DialogFragment implements View.OnClickListener {

    private LoopView yearPicker;
    private LoopView monthPicker;
    /**
     * Receives the confirmed date; set in showDialog and cleared in onDestroyView.
     */
    OnDateSelectedListener listener;
    /**
     * Wheel labels in display order, so a wheel's selected index is also an index into these
     * lists.
     */
    List<String> years = new ArrayList<>();
    List<String> months = new ArrayList<>();
    /**
     * Kept current by the wheel listeners, while onClick reads the wheels' selected items
     * directly.
     */
    private int selectedYearIndex=0;
    private int selectedMonthIndex=0;
    private int minYear;
    private int maxYear;
    /**
     * Start time in milliseconds, used only to preselect both wheels.
     */
    private long initialMillis;

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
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
        return inflater.inflate(R.layout.calendar_date_bottom_dialog, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        yearPicker = view.findViewById(R.id.picker_year);
        monthPicker = view.findViewById(R.id.picker_month);
        view.findViewById(R.id.stopRepeatCancel).setOnClickListener(this);
        view.findViewById(R.id.stopRepeatConfirm).setOnClickListener(this);

        minYear = 1901;
        maxYear = 2100;
        setupPickers();
    }

    private void setupPickers() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Locale.CHINA affects week rules, not the YEAR and MONTH fields read here.
        calendar.setTimeInMillis(initialMillis);
        int    selectedYear   = calendar.get((Calendar.YEAR));
        // MONTH is zero-based, so it is already the index into months.
        int    selectedMonth  = calendar.get(Calendar.MONTH);
        // The year index is the offset from minYear, so year Y maps to Y - 1901; initialMillis
        // must fall within the listed years for this index to exist.
        selectedYearIndex   = selectedYear -minYear;
        selectedMonthIndex  = selectedMonth;

        // Runs maxYear - minYear = 199 times, listing the years 1901 through 2099.
        for (int i = 0; i < maxYear - minYear; i++) {
            years.add(padTwoDigits(minYear+i));
        }

        // Labels run from "01" to "12", so label index i stands for calendar month i + 1.
        for (int i = 0; i < 12; i++) {
            months.add(padTwoDigits(i + 1));
        }

        yearPicker.setDataList((ArrayList) years);
        yearPicker.setInitPosition(selectedYearIndex);

        monthPicker.setDataList((ArrayList) months);
        monthPicker.setInitPosition(selectedMonthIndex);

        yearPicker.setLoopListener(new OnLoopChangeListener() {
            @Override
            public void onChanged(int index) {
                selectedYearIndex = index;
            }
        });

        monthPicker.setLoopListener(new OnLoopChangeListener() {
            @Override
            public void onChanged(int index) {
                selectedMonthIndex = index;
            }
        });
    }

    /**
     * Prefixes a 0 below ten: 7 becomes "07", 12 stays "12", and four-digit years pass through
     * unchanged.
     */
    public static String padTwoDigits(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) { // 底部弹出，宽度铺满
        super.onActivityCreated(savedInstanceState);
        // The dialog, and so its window, already exists by the time onActivityCreated runs.
        Window window = getDialog().getWindow();

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Zero decor padding together with MATCH_PARENT width lets the sheet reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showDialog(FragmentManager fragmentManager, OnDateSelectedListener listener, long initialMillis) {
        // show only schedules the fragment transaction, so the fields set after it are already in
        // place when onViewCreated runs.
        show(fragmentManager,"user_avatar_dialog");
        this.listener = listener;
        this.initialMillis = initialMillis;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once cleared, a confirm after the view is gone reaches no listener.
        this.listener = null;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.stopRepeatCancel){
            this.dismiss();
        }else  if(view.getId() == R.id.stopRepeatConfirm){
            this.dismiss();
            if(listener!=null){
                // Joins the year label, the two-digit month label and day "1", then parses the
                // result with pattern yyyy-MM-dd, so the listener gets the first day of the chosen
                // month.
                String formatDate = years.get(yearPicker.getSelectedItem()) + "-" + months.get(monthPicker.getSelectedItem()) + "-1";
                listener.onDateSelected(DateUtil.parseTime(formatDate, "yyyy-MM-dd"));
            }
        }
    }

    /**
     * 时间选择监听器
     */
    public interface OnDateSelectedListener {
        void onDateSelected(long startTime);
    }

}
