package shark.com.component_base.util;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyUserUtils {

    /**
     * Keeps the profile data returned by the WeChat authorisation.
     */
    public static void saveUserInfo(Map<String, String> data) {
        Hawk.put("third_party_user_info", data == null ? null : new HashMap<>(data));
    }
}
