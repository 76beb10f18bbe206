/*
 * Builds the fixed parameters sent with requests: client and app identifiers, device model and SDK
 * level, package name, device id, network type, a crack flag and, where they can be read, the
 * carrier and IMEI. get returns a new map on every call, while init copies that map into the
 * shared static commonMap.
 */
package shark.com.component_base.net;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import shark.com.component_base.util.DeviceInfo;
import shark.com.component_base.util.NetworkUtils;

/**
 * <p/>
 * 文件描述      公共参数
 */

public class CommonParams {

    public static Map<String, String> commonMap = new HashMap<>();

    public static Map<String, String> get(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        //公共参数
        params.put("client", "android");
        params.put("platform", "0");
        params.put("appName", "calendar");
        params.put("deviceType", Build.MODEL);
        params.put("deviceVersion", Build.VERSION.SDK_INT + "");
        params.put("appVersion", "1.4.0");
        params.put("appVersionCode", "11");
        params.put("packageName", context.getPackageName());
        params.put("channel", "guanwang");
        params.put("languages", "CN");
        params.put("android_uuid", DeviceInfo.getUuid(context));
        params.put("network", NetworkUtils.getNetworkType(context));

        // 获取是否越狱
        String crack = DeviceInfo.getCrack();
        params.put("crack", crack);
        // The operator and IMEI lookups may throw; on failure the key is left out of the map
        // rather than sent empty.
        try {
            String operator = DeviceInfo.getOperator(context);
            params.put("operator", operator);
        } catch (Exception e) {
            // 获取失败时不添加该参数
        }

        try {
            String imei = DeviceInfo.getImei(context);
            params.put("imei", imei);
        } catch (Exception e) {
            // 获取失败时不添加该参数
        }


        return params;
    }

    /**
     * Clears and refills the same map object instead of replacing it, so any code holding a
     * reference to commonMap sees the new values.
     */
    public static void init(Context context){
        commonMap.clear();
        commonMap.putAll(CommonParams.get(context));
    }

}
