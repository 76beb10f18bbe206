/*
 * Bottom-sheet dialog holding a single 3D wheel from the stop-repeat layout, which reports the
 * chosen wheel index. showDialog commits the fragment and stores the listener and the starting
 * index, and onViewCreated applies that index once the wheel exists. Confirm dismisses the dialog
 * and calls the listener with the dialog and the wheel's current index; cancel only dismisses.
 */
package shark.com.module_todo.widget;

import android.content.Context;
import android.content.DialogInterface;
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

import com.cncoderx.wheelview.Wheel3DView;

import shark.com.module_todo.R;

public class StopRepeatDialog extends DialogFragment implements View.OnClickListener {

    private Wheel3DView wheel;
    /**
     * A standard DialogInterface listener used as the callback; its which argument carries the
     * wheel index, not a button id.
     */
    DialogInterface.OnClickListener  listener;
    /**
     * Index preselected on the wheel; it stays at the int default of 0 if showDialog never set it.
     */
    int currentIndex ;
    public static StopRepeatDialog newInstance(){
        return new StopRepeatDialog();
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
        return inflater.inflate(R.layout.todo_add_stop_repeat_bottom_dialog, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wheel = view.findViewById(R.id.stopRepeatWheel);
        view.findViewById(R.id.stopRepeatCancel).setOnClickListener(this);
        view.findViewById(R.id.stopRepeatConfirm).setOnClickListener(this);
        // Applied here because the wheel only exists after the view is created, which is after
        // showDialog has stored currentIndex.
        wheel.setCurrentIndex(currentIndex);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) { // 底部弹出，宽度铺满
        super.onActivityCreated(savedInstanceState);
        // Same bottom-anchored, full-width, dimmed window setup as DatePickerDialog.
        Window window = getDialog().getWindow();

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showDialog(FragmentManager fragmentManager, DialogInterface.OnClickListener listener, int currentIndex) {
        // Uses the same fragment tag as DatePickerDialog, so a lookup by tag cannot tell the two
        // apart.
        show(fragmentManager,"user_avatar_dialog");
        this.listener = listener;
        this.currentIndex = currentIndex;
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
                // The wheel's index at the moment of the click is what the listener receives.
                listener.onClick(getDialog(),wheel.getCurrentIndex());
            }
        }
    }
}
