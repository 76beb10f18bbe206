package shark.com.module_todo.storage;

import com.orhanobut.hawk.Hawk;

import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.data.CalendarUserInfo;

/**
 * Stores the CalendarUserInfo under one key through Hawk; getUserInfo returns null when nothing has
 * been saved.
 */
public class UserInfoStorage implements IntentKV {

    public void saveUserInfo(CalendarUserInfo info) {
        Hawk.put("userinfo_data", info);
    }

    public CalendarUserInfo getUserInfo() {
        return Hawk.get("userinfo_data");
    }

}
