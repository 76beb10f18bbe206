/*
 * Sends analytics events to Umeng's MobclickAgent and logs each one locally first. A static
 * first-launch flag, loaded from the "IsFirst" preference by initFirstLaunch, decides whether the
 * first-event variants tag the event. Until initFirstLaunch runs, the flag is false and nothing is
 * tagged.
 */
package shark.com.component_base.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import shark.com.component_base.constants.BaseApplication;

public class UmengAnalytics {
    private static boolean isFirstLaunch;

    public static void initFirstLaunch(Context context) {
        // The flag reads true when the preference is absent. The stored value must be a Boolean
        // for this cast to succeed.
        isFirstLaunch = (Boolean) PreferenceUtil.getPreference(context, "IsFirst", true);
    }


    public static void logEvent(String eventId, String item) {
        LogUtil.log("UmengLog", "eventId:" + eventId + "  data:" + item);
        MobclickAgent.onEvent(BaseApplication.getContext(), eventId, item);
    }

    /**
     * 如果是第一次登录
     * eventId 不变
     * item 在原先的基础上加上 '_首次'
     */
    public static void logFirstEvent(String eventId, String item) {
        if (isFirstLaunch) {
            item += "_首次";
            LogUtil.log("UmengLog", "eventId:" + eventId + "  data:" + item);
            MobclickAgent.onEvent(BaseApplication.getContext(), eventId, item);
        } else {
            LogUtil.log("UmengLog", "eventId:" + eventId + "  data:" + item);
            MobclickAgent.onEvent(BaseApplication.getContext(), eventId, item);
        }
    }

    /**
     * 如果是第一次登录
     * eventId = eventId + "_f"
     * item + "_首次"
     */
    public static void logFirstEventWithSuffix(String eventId, String item) {
        // On first launch both parts change: eventId "open" with item "home" is sent as "open_f"
        // and "home_首次". Otherwise both are sent unchanged.
        if (isFirstLaunch) {
            eventId += "_f";
            item += "_首次";
            LogUtil.log("UmengLog", "eventId:" + eventId + "  data:" + item);
            MobclickAgent.onEvent(BaseApplication.getContext(), eventId, item);
        } else {
            LogUtil.log("UmengLog", "eventId:" + eventId + "  data:" + item);
            MobclickAgent.onEvent(BaseApplication.getContext(), eventId, item);
        }
    }
}
