/*
 * Writes one value into the private "save_file_name" preferences file. The typed put method is
 * chosen from the value's runtime class.
 */
package com.fennovo.configparams;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsWriter {
    public static void saveValue(Context context, String key, Object value) {
        // value must not be null. A type outside the five below writes nothing, but commit still
        // runs.
        String name = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = context.getSharedPreferences("save_file_name", Context.MODE_PRIVATE).edit();
        if ("Integer".equals(name)) {
            editor.putInt(key, (int) value);
        } else if ("Boolean".equals(name)) {
            editor.putBoolean(key, (boolean) value);
        } else if ("String".equals(name)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(name)) {
            editor.putFloat(key, (float) value);
        } else if ("Long".equals(name)) {
            editor.putLong(key, (long) value);
        }
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

}
