package shark.com.component_base.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes on a click only when the previous one passed on is at least a second old.
 */
public class ClickGuardListener implements View.OnClickListener {

    private static final long INTERVAL = 1000;
    private final View.OnClickListener listener;
    private long lastClick;

    public ClickGuardListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick == 0 || now - lastClick >= INTERVAL) {
            lastClick = now;
            listener.onClick(v);
        }
    }
}
