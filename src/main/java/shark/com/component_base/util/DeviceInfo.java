/*
 * Gathers device values: a random per-install UUID kept through PreferenceUtil, a root flag from
 * RootUtil, and the SIM operator name and device id from TelephonyManager. The last two return ""
 * instead of null.
 */
package shark.com.component_base.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceInfo {

    /**
     * An id made once for this install and kept in the preferences.
     */
    public static String getUuid(Context context) {
        String uuid = (String) PreferenceUtil.getPreference(context, "android_uuid", "");
        // An empty or missing preference means no id has been made yet. The new UUID is stored, so
        // later calls return the same value.
        if (uuid == null || uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtil.putPreference(context, "android_uuid", uuid);
        }
        return uuid;
    }

    /**
     * "1" on a rooted device, else "0".
     */
    public static String getCrack() {
        return RootUtil.isRooted() ? "1" : "0";
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperatorName();
        return operator == null ? "" : operator;
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission. Without it the platform throws
        // SecurityException, and this method does not catch it.
        String imei = tm.getDeviceId();
        return imei == null ? "" : imei;
    }
}
