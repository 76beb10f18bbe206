package shark.com.component_base.util;

public class AppStateUtil {

    /**
     * True while at least one of the app's activities is started.
     */
    public static boolean isForeground() {
        return ActivityManager.getInstance().started > 0;
    }
}
