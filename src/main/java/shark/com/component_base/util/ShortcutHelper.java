/*
 * Places a launcher shortcut that opens a given activity with extra data. From Android 8.0 it uses
 * ShortcutManager pin requests, and below that the legacy install broadcast. A separate preference
 * file records whether the explanatory dialog has been shown, so showShortcutWithDialog shows it
 * at most once but requests the shortcut every time. Both paths build their launch intent with
 * createShortcutIntent, so the activity is started the same way.
 */
package shark.com.component_base.util;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

public class ShortcutHelper {

    public static void showShortcutWithDialog(Context context, Class className, Bundle data,
                                              String title, int iconRes, AlertDialog dialog) {
        // The flag is cleared right after the first show. The shortcut is added whether or not the
        // dialog appears.
        if (shouldShowShortcutPrompt(context)) {
            dialog.show();
            disableShortcutPrompt(context);
        }
        addShortcut(context, className, data, title, iconRes);
    }

    public static void addShortcut(Context context, Class className, Bundle data, String title, int iconRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addPinnedShortcut(context, className, data, title, iconRes);
        } else {
            addShortcutLegacy(context, className, data, title, iconRes);
        }
    }

    /**
     * 添加桌面快捷方式 旧方法（android 8.0 以下）
     */
    private static void addShortcutLegacy(Context context, Class className, Bundle data,
                                          String title, int iconRes) {
        Intent shortcutIntent = createShortcutIntent(context, className, data);

        // setAction below replaces the constructor's action with the launcher install action, so
        // only that action is broadcast.
        Intent intent = new Intent("android.intent.action.CREATE_SHORTCUT");
        //快捷方式不能重名
        intent.putExtra("duplicate", false);
        //快捷方式intent
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        //快捷方式名称
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        //快捷方式图标
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context
                .getApplicationContext(), iconRes);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.sendBroadcast(intent);
    }


    /**
     * Android 8.0 添加桌面快捷方式
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static void addPinnedShortcut(Context context, Class className, Bundle data,
                                         String title, int iconRes) {
        // The title doubles as the shortcut id, so two shortcuts with the same title share one id.
        // When the system service is unavailable, nothing is requested.
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context
                .SHORTCUT_SERVICE);
        ShortcutInfo shortCut = new ShortcutInfo.Builder(context, title).setShortLabel(title)
                .setIcon(Icon.createWithResource(context, iconRes))
                .setIntent(createShortcutIntent(context, className, data)).build();

        if (shortcutManager != null) {
            // The result intent is wrapped in a broadcast PendingIntent and passed as the callback
            // that is sent once the pin request succeeds.
            Intent intent = shortcutManager.createShortcutResultIntent(shortCut);
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, intent,
                    0);
            shortcutManager.requestPinShortcut(shortCut, shortcutCallbackIntent.getIntentSender
                    ());
        }
    }

    /**
     * 创建 快捷方式 Intent
     */
    @NonNull
    public static Intent createShortcutIntent(Context context, Class className, Bundle data) {
        // Targets className explicitly, and NEW_TASK lets the launcher start it from outside an
        // activity. data is merged after the referer extra, so a referer key in data replaces it.
        Intent shortcutIntent = new Intent("com.fennovo.common.shortcut");
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.setClass(context, className);
        shortcutIntent.putExtra("referer", "shortcut");
        shortcutIntent.putExtras(data);
        return shortcutIntent;
    }


    public static boolean shouldShowShortcutPrompt(Context context) {
        SharedPreferences pref = context.getSharedPreferences("add_shortcut_pref", Context.MODE_PRIVATE);
        // Defaults to true until disableShortcutPrompt stores false.
        return pref.getBoolean("isShow", true);
    }

    public static void disableShortcutPrompt(Context context) {
        // apply writes asynchronously, but later reads in this process already see false.
        context.getSharedPreferences("add_shortcut_pref", Context.MODE_PRIVATE).edit().putBoolean("isShow", false).apply();
    }
}
