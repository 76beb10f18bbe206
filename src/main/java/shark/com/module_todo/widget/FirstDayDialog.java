/*
 * Shows a bottom sheet with a wheel picker of week-start labels, so the user can choose which day
 * a week begins on. The picker's position is reported as an index to OnDaySelectedListener.
 * showWithSelection calls show, then stores the listener and the starting index. This works
 * because the transaction runs later, and setupLoop uses the index as the picker's starting
 * position. Each change on the wheel overwrites selectedIndex. Confirm dismisses the dialog and
 * reports the index, while cancel only dismisses it.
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
import java.util.List;

import shark.com.component_base.widget.LoopView;
import shark.com.component_base.widget.OnLoopChangeListener;
import shark.com.module_todo.R;

public class FirstDayDialog extends DialogFragment implements View.OnClickListener {
    private LoopView loopView;
    /**
     * Declared as an ArrayList because setupLoop casts it to ArrayList for LoopView. Position 0 is
     * the first label added and position 1 the second.
     */
    List<String> days = new ArrayList<>();
    /**
     * Holds three values in turn: the caller's starting index, then the wheel's latest position,
     * then the value reported on confirm. It defaults to 0 (the first label) when
     * showWithSelection passes nothing else.
     */
    private int selectedIndex = 0;
    OnDaySelectedListener listener;

    public static FirstDayDialog newInstance() {
        return new FirstDayDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SK_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_calendar_frist_bottom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loopView = view.findViewById(R.id.picker_day);
        view.findViewById(R.id.stopRepeatCancel).setOnClickListener(this);
        view.findViewById(R.id.stopRepeatConfirm).setOnClickListener(this);
        setupLoop();
    }

    private void setupLoop() {

        days.add("周一");
        days.add("周日");
        // setupLoop appends to the field list rather than building a new one, so it adds the two
        // labels each time it runs.
        loopView.setDataList((ArrayList<String>) days);
        loopView.setInitPosition(selectedIndex);
        loopView.setLoopListener(new OnLoopChangeListener() {
            @Override
            public void onChanged(int item) {
                selectedIndex = item;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showWithSelection(FragmentManager fragmentManager, OnDaySelectedListener listener, int selectedIndex) {
        // The index is stored after show; the transaction runs later, before onViewCreated uses
        // it.
        show(fragmentManager, "user_avatar_dialog");
        this.listener = listener;
        this.selectedIndex = selectedIndex;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stopRepeatCancel) {
            dismiss();
        } else if (v.getId() == R.id.stopRepeatConfirm) {
            // The listener is called after dismiss, and onDestroyView nulls it, so the null check
            // is there for the case where the view is already gone.
            dismiss();
            if (listener != null) {
                listener.onDaySelected(selectedIndex);
            }
        }
    }

    /**
     * index is the picker position: 0 for the first label and 1 for the second.
     */
    public interface OnDaySelectedListener {
        void onDaySelected(int index);
    }
}
