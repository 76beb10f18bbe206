/*
 * Saves and reads single values in one private SharedPreferences file, choosing the typed accessor
 * from the value's runtime class. Only Integer, Boolean, String, Float and Long are handled. A key
 * must be written and read with the same type, because the stored value's type is not checked
 * here.
 */
package shark.com.component_base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /**
     * A value of any other type still commits, with nothing written, and a null object fails at
     * getClass. commit writes synchronously before the method returns.
     */
    public static void putPreference(Context context, String key, Object object){
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences("save_file_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        }else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        }else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        }else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        }else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    /**
     * The default value also selects which type to read. Unsupported types return null instead of
     * the default.
     */
    public static Object getPreference(Context context, String key, Object defaultObject){
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences("save_file_name", Context.MODE_PRIVATE);
        if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        }else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        }else if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        }else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        }else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        return null;
    }
}
