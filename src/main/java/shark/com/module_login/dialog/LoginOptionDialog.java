/*
 * Bottom menu shown as a DialogFragment: onCreate sets an untitled style, onCreateView inflates
 * the option layout, and onViewCreated makes the dialog itself the click handler of the three
 * option views. onActivityCreated then stretches the window across the bottom of the screen. A tap
 * forwards the clicked view's id to the optional listener and always closes the menu. The listener
 * is a plain field set through a chained setter and is not kept in the fragment's arguments.
 */
package shark.com.module_login.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import shark.com.module_login.R;

/**
 * Bottom menu of the login screen: phone login, register or cancel. The clicked view's id goes to
 * the listener, then the menu closes.
 */
public class LoginOptionDialog extends DialogFragment implements View.OnClickListener {

    public interface OnOptionClickListener {
        void onOptionSelected(int optionId);
    }

    /**
     * May stay null; taps still close the menu, but no option is reported.
     */
    OnOptionClickListener listener;

    public static LoginOptionDialog newInstance() {
        return new LoginOptionDialog();
    }

    /**
     * Returns this, so it chains after newInstance() before the dialog is shown.
     */
    public LoginOptionDialog setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SK_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_login_option_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.phoneLogin).setOnClickListener(this);
        view.findViewById(R.id.register).setOnClickListener(this);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is adjusted here, after the dialog exists: bottom gravity, full width,
        // wrap-content height and zero decor padding make it sit edge to edge at the bottom, and
        // the background is dimmed.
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
    public void onClick(View v) {
        if (listener != null) {
            listener.onOptionSelected(v.getId());
        }
        // Runs whether or not a listener is set, so every option, cancel included, closes the menu
        // after reporting.
        dismiss();
    }
}
