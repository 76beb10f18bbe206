/*
 * Parses a JSON object into a map of strings with Gson and returns null when parsing throws.
 */
package com.fennovo.configparams;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonUtil {
    public static Map<String, String> parseMap(String data) {
        try {
            Gson gson = new GsonBuilder().create();
            // A nested object or array as a value fails the string conversion, so the whole result
            // becomes null.
            return gson.fromJson(data, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return null;
    }
}
