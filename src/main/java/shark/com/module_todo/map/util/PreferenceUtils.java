package shark.com.module_todo.map.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    /**
     * 保存键值对
     *
     * @param context   上下文
     * @param arg_key   键
     * @param arg_value 值
     * @return 保存状态true或false
     */
    public static boolean saveString(Context context, String arg_key, String arg_value) {
        // Every key is stored in the private "efun_data" file. commit() writes synchronously and
        // returns whether the write succeeded.
        SharedPreferences preferences = context.getSharedPreferences("efun_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(arg_key, arg_value);
        return editor.commit();
    }

    public static String loadString(Context context, String arg_key) {
        // A missing key reads as an empty string, so an unset key cannot be told apart from one
        // stored as "".
        return PreferenceUtils.readStringWithDefault(context, arg_key, "");
    }

    /**
     * 读取键值
     *
     * @param context   上下文
     * @param arg_key   键
     * @param arg_value 默认值
     * @return 键所对应的值
     */
    public static String readStringWithDefault(Context context, String arg_key, String arg_value) {
        SharedPreferences preferences = context.getSharedPreferences("efun_data", Context.MODE_PRIVATE);
        return preferences.getString(arg_key, arg_value);
    }
}
