/*
 * Bottom-sheet menu of three actions and a cancel button, none with behaviour of its own. Each tap
 * goes to the DialogInterface.OnClickListener given to showDialog, with the tapped view's id as
 * the which argument. The dialog never dismisses itself, so the listener decides whether to close
 * it, even for cancel.
 */
package schedule.shark.com.module_repayment.dialog;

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

import schedule.shark.com.module_repayment.R;

public class RepayTitleDialog extends DialogFragment implements View.OnClickListener {

    DialogInterface.OnClickListener listener;


    public RepayTitleDialog() {

    }

    public static RepayTitleDialog newInstance() {
        return new RepayTitleDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title-less style with the module's dialog theme, set in onCreate before the Dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SK_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载布局
        return inflater.inflate(R.layout.repay_title_bottom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.repayShareTv).setOnClickListener(this);
        view.findViewById(R.id.repayAddIconTv).setOnClickListener(this);
        view.findViewById(R.id.repayAboutTv).setOnClickListener(this);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Anchors the window to the bottom at full width with the background dimmed and no decor
        // padding.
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
     * 显示底部菜单窗口，点击项的 id 回传给监听器
     */
    public void showDialog(FragmentManager fragmentManager, DialogInterface.OnClickListener itemClickListener) {
        this.show(fragmentManager, "repay_title_dialog");
        this.listener = itemClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so the dialog stops holding the caller; onClick skips forwarding
        // when it is null.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Passes the Dialog and the raw view id, e.g. R.id.cancelBtn, so receivers compare
            // against these ids, not list positions.
            listener.onClick(getDialog(), v.getId());
        }
    }

}
