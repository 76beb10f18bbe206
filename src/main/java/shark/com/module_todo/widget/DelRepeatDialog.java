/*
 * Shows a bottom sheet with a title, one or two option rows and a cancel row, and passes every tap
 * to a caller's DialogInterface.OnClickListener with the tapped view's id as the "which" argument.
 * Callers create it with newInstance and then call showWithOptions, which calls show before
 * storing the texts, the visibility flag and the listener. The stored values still reach the views
 * because the fragment transaction runs later, before onViewCreated reads the fields.
 * onActivityCreated then stretches the window across the bottom edge.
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
import android.widget.TextView;

import shark.com.module_todo.R;

public class DelRepeatDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Gets (dialog, view id) for the two option rows and the cancel row. It is cleared in
     * onDestroyView, so the fragment no longer holds the caller's listener after its view is gone.
     */
    DialogInterface.OnClickListener clickListener;
    private String title;
    private String type1Text;
    private String type2Text;

    public static DelRepeatDialog newInstance() {
        return new DelRepeatDialog();
    }

    private boolean showType1;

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
        return inflater.inflate(R.layout.del_repeat_bottom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView delBottomTitle = view.findViewById(R.id.delBottomTitle);
        TextView bottomType1 = view.findViewById(R.id.bottom_type1);
        TextView bottomType2 = view.findViewById(R.id.bottom_type2);
        // GONE rather than INVISIBLE, so a hidden first option takes no space and the second
        // option moves up.
        if (showType1) {
            bottomType1.setVisibility(View.VISIBLE);
        } else {
            bottomType1.setVisibility(View.GONE);
        }
        delBottomTitle.setText(title);
        bottomType1.setText(type1Text);
        bottomType2.setText(type2Text);
        bottomType1.setOnClickListener(this);
        bottomType2.setOnClickListener(this);
        // Cancel also goes only to the listener, and nothing here dismisses the dialog, so the
        // listener must close it for any of the three ids.
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this callback. MATCH_PARENT width together with zero decor padding
        // makes the sheet span the whole screen width at the bottom.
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

    public void showWithOptions(FragmentManager fragmentManager, String title, String type1Text, String type2Text, boolean showType1, DialogInterface.OnClickListener listener) {
        // show only schedules the transaction, so the fields assigned below are set before
        // onViewCreated reads them.
        show(fragmentManager, "del_repeat_dialog");

        clickListener = listener;
        this.title = title;
        this.type1Text = type1Text;
        this.type2Text = type2Text;
        this.showType1 = showType1;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clickListener = null;

    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The view id is passed where DialogInterface buttons usually pass BUTTON_* constants,
            // so listeners must compare against R.id values.
            clickListener.onClick(getDialog(), v.getId());
        }
    }
}
