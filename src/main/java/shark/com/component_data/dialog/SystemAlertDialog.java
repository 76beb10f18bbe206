/*
 * Wraps an AlertDialog with a title, a message, and confirm/cancel buttons that report to a
 * listener. builder() creates the dialog and must be called before show().
 */
package shark.com.component_data.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Confirm dialog with a title, a message and confirm/cancel buttons.
 */
public class SystemAlertDialog {

    public interface OnClickAlertDialogListener {
        void onConfirmClick();

        void onCancelClick();
    }

    private final Activity activity;
    /**
     * Null until builder runs. show() before that throws NullPointerException.
     */
    private AlertDialog dialog;

    public SystemAlertDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calling it again replaces the dialog. The listener is called without a null check, so it
     * must be non-null before any button is pressed.
     */
    public SystemAlertDialog builder(String title, String msg, final OnClickAlertDialogListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // AlertDialog buttons dismiss the dialog themselves after this call.
                        // Closing with back or an outside tap calls neither method.
                        listener.onConfirmClick();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancelClick();
                    }
                })
                .create();
        // Returning this allows builder(...).show() in one chain.
        return this;
    }

    public void show() {
        dialog.show();
    }
}
