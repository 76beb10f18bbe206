/*
 * Shows a centred account-removal confirmation with confirm and cancel buttons. Each tap logs an
 * analytics event and is forwarded to a caller's DialogInterface.OnClickListener with the view id
 * as "which". Callers obtain it with newInstance and then call showWithListener, which calls show
 * and then stores the listener. The listener is dropped in onDestroyView. Dismissing the dialog is
 * left to the listener.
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

import shark.com.component_base.util.UmengAnalytics;
import shark.com.module_todo.R;

public class RemoveAccountDialog extends DialogFragment implements View.OnClickListener {
    DialogInterface.OnClickListener clickListener;

    public static RemoveAccountDialog newInstance() {
        return new RemoveAccountDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a different theme from the module's bottom sheets.
        setStyle(STYLE_NO_TITLE, R.style.TradeDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sk_remove_account_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Only gravity and dimming are set; the width and height stay as the theme and layout give
        // them, unlike the full-width bottom sheets.
        window.setGravity(Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showWithListener(FragmentManager manager, DialogInterface.OnClickListener listener) {
        show(manager, "trade_bind_phone_dialog");

        // Assigned after show is called; the tap handlers read it only once the view exists, which
        // happens after this line.
        clickListener = listener;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clickListener = null;

    }

    @Override
    public void onClick(View v) {
        // Analytics events are logged only when a listener is attached. A tap after onDestroyView,
        // or before one is set, does nothing at all.
        if (clickListener != null) {
            // 点击确定注销按钮
            if (v.getId() == R.id.tv_confirm) {
                UmengAnalytics.logEvent("AccountCantion_Popup", "点击确认注销");
            }

            // 点击放弃
            if (v.getId() == R.id.tv_cancel) {
                UmengAnalytics.logEvent("AccountCantion_Popup", "点击放弃");
            }

            // "which" is the view id, tv_confirm or tv_cancel, not a DialogInterface button
            // constant.
            clickListener.onClick(getDialog(), v.getId());
        }
    }
}
