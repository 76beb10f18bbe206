/*
 * Bottom-sheet wheel for a monthly repayment day or a repeat-end choice, depending on repeatMode.
 * showDialog stores the listener, the starting position and the mode. The view is created
 * afterwards, and setupDayItems builds the entries for that mode and starts the wheel there.
 * Confirm returns the tracked position, not a day number, to OnDaySelectedListener.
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
import java.util.List;

import schedule.shark.com.module_repayment.R;

import shark.com.component_base.widget.LoopView;
import shark.com.component_base.widget.OnLoopChangeListener;

public class RepeatDayDialog extends DialogFragment implements View.OnClickListener {

    List<String> dayItems = new ArrayList<>();
    /**
     * Wheel position, both the start value from showDialog and the value returned; in mode 0
     * position p stands for day p + 1.
     */
    private int selectedDay = 0;
    private LoopView dayPicker;
    /**
     * 0 selects the 28 monthly days; any other value selects the two end-choice entries.
     */
    private int repeatMode;

    OnDaySelectedListener listener;


    public RepeatDayDialog() {

    }

    public static RepeatDayDialog newInstance() {
        return new RepeatDayDialog();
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
        return inflater.inflate(R.layout.add_repay_date_bottom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取控件
        dayPicker = view.findViewById(R.id.picker_day);
        //取消、确认按钮
        view.findViewById(R.id.stopRepeatCancel).setOnClickListener(this);
        view.findViewById(R.id.stopRepeatConfirm).setOnClickListener(this);
        //下拉列表
        setupDayItems();
    }

    //设置下拉选项
    private void setupDayItems() {
        if (repeatMode == 0) {
            // Days 1 to 28 only, so each entry exists in every month; position 27 is day 28.
            for (int i = 1; i < 29; i++)
                dayItems.add("每月" + i + "日");
        } else {
            // Position 0 means no end and 1 means choosing an end date; a starting position above
            // 1 has no entry here.
            dayItems.add("   永不");
            dayItems.add("选择结束日期");
        }
        //日期列表
        dayPicker.setDataList((ArrayList<String>) dayItems);
        // Must follow the entries being added; selectedDay was set by showDialog before this view
        // was built.
        dayPicker.setInitPosition(selectedDay);
        //改变监听器
        dayPicker.setLoopListener(new OnLoopChangeListener() {
            @Override
            public void onChanged(int pos) {
                selectedDay = pos;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
     * 显示选择日期的窗口
     */
    public void showDialog(FragmentManager fragmentManager, OnDaySelectedListener daySelectedListener, int currentDay, int repeatMode) {
        // show() commits later, so selectedDay and repeatMode assigned below are read by
        // setupDayItems once the view exists.
        this.show(fragmentManager, "user_avatar_dialog");
        this.listener = daySelectedListener;
        this.selectedDay = currentDay;
        this.repeatMode=repeatMode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is dropped with the view; onClick checks for null before calling it.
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
                // Sends the wheel position unchanged, e.g. position 4, which in mode 0 is day 5.
                listener.onDaySelected(selectedDay);
            }
        }
    }

    public interface OnDaySelectedListener {
        void onDaySelected(int day);
    }

}
