/*
 * Sets the status bar colour and icon shade of an activity's window, depending on the Android
 * version.
 */
package shark.com.component_base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar; lightBar asks for dark icons on a light colour.
     */
    public static void setStatusBar(boolean lightBar, int color, Activity activity) {
        // setStatusBarColor exists only from API 21, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Without this flag the window does not draw the status bar background, and the colour
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // The light-status-bar flag exists from API 23. On 21–22 only the colour changes, and the
        // icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Starting from the current flags and changing only the light-bar bit keeps any other
            // system UI flags that are already set.
            int flags = decor.getSystemUiVisibility();
            if (lightBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
