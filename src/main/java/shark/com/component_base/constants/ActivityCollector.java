/*
 * Keeps a set of live activities so they can be finished together, and can end the whole process
 * after finishing them. The set belongs to each instance, so activities must be added, removed and
 * finished through the same object.
 */
package shark.com.component_base.constants;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * <p/>
 * 文件描述      Activity 管理
 */

public class ActivityCollector {

    private Set<Activity> activities = new HashSet<Activity>();

    public void addActivity(Activity activity) {
        if (null == activities) {
            activities = new HashSet<Activity>();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (null != activities) {
            activities.remove(activity);
        }
    }

    public void finishAll() {
        if (null != activities) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }

    /** 退出系统 */
    public void exitApp() {
        try {
            finishAll();

            // Finishing the activities only schedules their teardown, so killing the process here
            // ends the app without waiting for them.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            // Any exception during finishing or killing is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

}
