/*
 * Tracks the most recently created or resumed activity and a running count of started activities.
 * The current activity is held through a WeakReference and cleared on destroy. AppStateUtil reads
 * the package-private started counter to decide whether the app is in the foreground.
 */
package shark.com.component_base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the app's current activity and how many of its activities are started; fed by the
 * application's activity callbacks.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager instance = new ActivityManager();
    /**
     * A weak reference does not keep the activity from being garbage-collected, so
     * currentActivity() may return null even before onActivityDestroyed runs.
     */
    private WeakReference<Activity> current;
    /**
     * Incremented on start and decremented on stop, so it equals the number of activities between
     * onStart and onStop.
     */
    int started;

    public static ActivityManager getInstance() {
        return instance;
    }

    public Activity currentActivity() {
        return current == null ? null : current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the tracked one. Destroying
        // some other activity leaves the current one in place.
        if (currentActivity() == activity) {
            current = null;
        }
    }
}
