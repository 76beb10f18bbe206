/*
 * Opens a phone maker's auto-start or background whitelist screen, chosen by matching Build.BRAND
 * against a fixed table. page() does the lookup for both public methods. When there is no matching
 * brand, or its screen cannot be started, openWhiteListSettings falls back to this app's system
 * details page.
 */
package shark.com.component_base.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class WhiteListUtil {

    /**
     * Each row holds the brand exactly as Build.BRAND reports it, then the package, then the
     * activity class of its settings screen. page() reads columns 0, 1 and 2 in that order.
     */
    private static final String[][] PAGES = {
            {"Xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"HUAWEI", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"OPPO", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"Meizu", "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
    };

    /**
     * Brands with a known auto-start / background white-list page.
     */
    public static boolean isBrandInWhiteList(String brand) {
        return page(brand) != null;
    }

    /**
     * Opens the brand's white-list page, or this app's details page when there is none.
     */
    public static void openWhiteListSettings(Activity activity) {
        // Uses the running device's brand, not one passed in by the caller.
        String[] page = page(android.os.Build.BRAND);
        if (page != null) {
            try {
                Intent intent = new Intent();
                // An explicit component targets the maker's activity directly. If that package or
                // class is missing or not exported, startActivity throws and the catch below is
                // taken.
                intent.setComponent(new ComponentName(page[1], page[2]));
                activity.startActivity(intent);
                // Returning here stops the fallback details page from also opening after a
                // successful start.
                return;
            } catch (Exception e) {
                LogUtil.log("white list page not found: " + page[2]);
            }
        }
        // Reached when the brand has no row or its screen failed to start.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static String[] page(String brand) {
        for (String[] page : PAGES) {
            // The match is case-sensitive and exact, so a brand reported in different letter case
            // finds no row. A null brand also returns null.
            if (page[0].equals(brand)) {
                return page;
            }
        }
        return null;
    }
}
