// Stand-in for the Umeng analytics SDK's AnalyticsConfig (plain stand-in): the app's channel is the
// UMENG_CHANNEL meta-data of the manifest's application entry (null if there is none).
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                return channel == null ? null : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
