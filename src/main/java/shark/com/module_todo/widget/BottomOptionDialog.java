/*
 * Base for bottom option menus. A subclass supplies a layout and the ids of its clickable options,
 * and this class inflates the layout, registers itself on each of those ids, and places the window
 * full width at the bottom. showDialog shows the dialog and stores a DialogInterface listener. A
 * tap passes the dialog and the clicked id as which, and the dialog never dismisses itself, so the
 * listener has to do it. The listener is dropped in onDestroyView.
 */
package shark.com.module_todo.widget;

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

import shark.com.module_todo.R;

/**
 * Bottom menu of the profile screen's options (avatar, gender, phone): the clicked view's id goes to
 * the listener as the which value; the listener dismisses the dialog.
 */
public abstract class BottomOptionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set by showDialog and cleared in onDestroyView; while it is null, taps do nothing.
     */
    DialogInterface.OnClickListener listener;

    protected abstract int getLayoutId();

    /**
     * The ids of the options, cancel included.
     */
    protected abstract int[] getOptionIds();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SK_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each id must exist in the layout: a missing id makes findViewById return null and the
        // call on it throws.
        for (int id : getOptionIds()) {
            view.findViewById(id).setOnClickListener(this);
        }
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

    public void showDialog(FragmentManager fragmentManager, DialogInterface.OnClickListener itemClickListener) {
        this.show(fragmentManager, getClass().getSimpleName());
        // Assigned after show(), which still works because the field is only read when a tap
        // arrives.
        this.listener = itemClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the caller's listener once the views are gone; a new showDialog call sets it
        // again.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The clicked view's id becomes which, for example R.id.male from GenderDialog, so the
            // listener compares it against the subclass's ids.
            listener.onClick(getDialog(), v.getId());
        }
    }
}
