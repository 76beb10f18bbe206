package com.fennovo.common.util;

import android.content.Context;

import shark.com.component_base.util.DeviceInfo;

public class DeviceIdUtil {

    /**
     * The same install id that the request parameters send as android_uuid.
     */
    public static String getDeviceId(Context context) {
        return DeviceInfo.getUuid(context);
    }
}
