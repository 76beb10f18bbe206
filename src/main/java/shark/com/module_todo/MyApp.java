/*
 * Application class that adds nothing to BaseApplication's startup.
 */
package shark.com.module_todo;

import shark.com.component_base.constants.BaseApplication;

public class MyApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
