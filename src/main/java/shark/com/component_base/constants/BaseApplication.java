/*
 * Keeps the running application as a static instance and starts the app-wide libraries and helpers
 * when the process starts. It also owns the one activity collector that the base activities join
 * and leave. It also owns an account manager whose logout clears the stored user and broadcasts
 * the log-out events.
 */
package shark.com.component_base.constants;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovo.configparams.ConfigUpdater;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.net.CommonParams;
import shark.com.component_base.util.ActivityManager;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.ForegroundCallbacks;
import shark.com.component_data.LockUtil;
import shark.com.component_data.bean.EventBusBean;

/**
 * Application base: starts storage, routing, downloads, request parameters, analytics, activity
 * tracking and the lock.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private final ActivityCollector activityCollector = new ActivityCollector();
    private final AccountManager accountManager = new AccountManager();

    public static BaseApplication getInstance() {
        // Returns null until onCreate has run, so static callers must not use it earlier.
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any library started below that calls getInstance or getContext already
        // sees it.
        instance = this;
        Hawk.init(this).build();
        ARouter.init(this);
        FileDownloader.setup(this);
        CommonParams.init(this);
        UmengAnalytics.initFirstLaunch(this);
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        ForegroundCallbacks.init(this);
        LockUtil.init(this);
        ConfigUpdater.updateConfig(this);
    }

    public ActivityCollector getAppManager() {
        return activityCollector;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public static class AccountManager {

        /**
         * Drops the stored user and tells the screens, as the other log-out paths do.
         */
        public void logout() {
            // The user record is removed from Hawk storage under the key userinfo_data before any
            // event goes out.
            Hawk.delete("userinfo_data");
            // The events are posted in this fixed order, with EXIT_LOGIN last, after the stored
            // user is already gone.
            EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_ALL_ALARM_CLOCK, 1));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_DEL_ALL_DATA, null));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.DEL_UN_UPDATE_LOCAL_DATA_CLOCK, null));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.EXIT_LOGIN, null));
        }
    }
}
