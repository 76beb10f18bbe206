package shark.com;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import shark.com.module_todo.data.RemindDatas;

/**
 * Does on the app's behalf what the device host does and Robolectric can't: Robolectric has no dex for ARouter
 * to scan, so the route classes that ARouter's annotation processor generated are looked up on the class path
 * and handed to ARouter through its own route cache, then ARouter is started again.
 * The JVM outlives each test's app, so the app-wide singletons a new process would start without (EventBus, the
 * in-memory record list) are started fresh too.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The sms code the run's stand-in server (StandInListener, outside Robolectric's sandbox) printed for the phone. */
    public static String smsCode(String phone) throws Exception {
        Object server = ClassLoader.getSystemClassLoader().loadClass(StandInListener.class.getName())
                .getDeclaredField("server").get(null);
        return (String) server.getClass().getMethod("smsCode", String.class).invoke(server, phone);
    }

    public static Application start() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RemindDatas.getInstance().clear();
        Application app = RuntimeEnvironment.getApplication();
        Set<String> routes = new HashSet<>();
        String path = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        Enumeration<URL> dirs = AppHost.class.getClassLoader().getResources(path);
        while (dirs.hasMoreElements()) {
            File[] files = new File(dirs.nextElement().toURI()).listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().endsWith(".class")) {
                    routes.add(Consts.ROUTE_ROOT_PAKCAGE + "." + f.getName().replace(".class", ""));
                }
            }
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        SharedPreferences.Editor cache = app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit();
        cache.putStringSet(Consts.AROUTER_SP_KEY_MAP, routes)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = c.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        ARouter.init(app);
        return app;
    }
}
