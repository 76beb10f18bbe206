/*
 * Shows toast messages three ways: a plain short toast, a toast with a caller-chosen duration, and
 * a centered toast that uses a custom inflated layout and the application context instead of a
 * caller's context.
 */
package shark.com.component_base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import shark.com.component_base.R;
import shark.com.component_base.constants.BaseApplication;

public class ToastUtils {
    /**
     * When false, show and showWithDuration return without showing anything. showCustom does not
     * check this flag.
     */
    public static boolean enabled = true;
    /**
     * Holds the latest toast from show or showCustom. Each call replaces it with a new instance
     * instead of reusing it, and showWithDuration never stores its toast here.
     */
    private static Toast toast;

    /**
     * 显示短时间提示
     */
    public static void show(Context context, CharSequence msg) {
        if(!enabled) return;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    /**
     * 显示提示
     */
    public static void showWithDuration(Context context, CharSequence msg, int length) {
        if(!enabled) return;
        Toast.makeText(context, msg, length).show();
    }


    public static void showCustom(String message) {
        toast = Toast.makeText(BaseApplication.getContext(), "", Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.otherui_activity_toast,null);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        // If the layout lacks the tv_tips view, the toast is still shown, just without the message
        // text.
        if (tvTips != null) {
            tvTips.setText(message);
        }
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
