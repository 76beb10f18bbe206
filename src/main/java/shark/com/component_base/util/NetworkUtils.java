package shark.com.component_base.util;

import android.content.Context;

public class NetworkUtils {

    /**
     * The network type as a name: "none", "wifi" or "mobile".
     */
    public static String getNetworkType(Context context) {
        switch (NetworkUtil.getNetworkType(context)) {
            case NetworkUtil.WIFI:
                return "wifi";
            case NetworkUtil.MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }
}
