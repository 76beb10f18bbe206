/*
 * Builds a permission prompt in code: builder() creates the views and the dialog, the setters fill
 * them in, and show or dismiss drive the dialog. builder() must run before any setter, show or
 * dismiss, because until then the views and the dialog are null.
 */
package shark.com.component_base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog asking the user to grant a permission: title, message, a cancel and a settings button.
 */
public class PermissionDialog {

    public interface DialogButtonListener {
        void onClick(View view, Dialog dialog);
    }

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView message;
    private Button negative;
    private Button positive;

    public PermissionDialog(Context context) {
        this.context = context;
    }

    public PermissionDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, for example 48 px at a density of 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        message = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        // The negative button is added first, so it sits to the left of the positive one in the
        // horizontal row.
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(title);
        root.addView(message);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        return this;
    }

    public PermissionDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public PermissionDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    /**
     * The listener gets only the view; unlike the positive button, it is not handed the dialog.
     */
    public PermissionDialog setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
        return this;
    }

    public PermissionDialog setPositiveButton(String text, final DialogButtonListener listener) {
        positive.setText(text);
        // The click is wrapped so the listener also receives the dialog and can close it; the
        // dialog field is read when the click happens.
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, dialog);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
