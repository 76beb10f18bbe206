/*
 * Fetches the remote config as a flat JSON object and replaces the local config table with it. On
 * its first call, updateConfig points ConfigProvider at "<package>.provider", then enqueues a
 * signed OkHttp GET. On a 200 reply, the body is parsed, every old row is deleted and each pair is
 * inserted through the content resolver. Two keys are also copied into shared preferences.
 */
package com.fennovo.configparams;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

import shark.com.component_data.api.ServerHost;

public class ConfigUpdater {
    /**
     * Shared client; each request passes through SignInterceptor, which adds the tms and sign
     * query parameters.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new SignInterceptor("YOUR_SIGN_SECRET"))
            .build();
    public static String configUrl = ServerHost.url("http://config.example/setting/?app=11");
    /**
     * Guards the authority rewrite so it runs only once; nothing resets it.
     */
    public static boolean initialized = false;

    public static void updateConfig(final Context context) {
        if (!initialized) {
            initialized = true;

            ConfigProvider.authority = context.getPackageName() + ".provider";
            ConfigProvider.contentUri = Uri.parse("content://" + ConfigProvider.authority);
        }

        Log.d("devuser", "updateConfig");
        Request request = new Request.Builder().url(configUrl).build();
        // The callback runs on an OkHttp worker thread, so saveConfig does its provider work off
        // the calling thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d("devuser", "updateConfig failure e:" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 is used. Any other reply is closed and ignored, and the old
                // config stays in place.
                if (response != null && response.code() == 200) {
                    Map<String, String> configs = JsonUtil.parseMap(response.body().string());
                    if (!isValid(configs)) {
                        return;
                    }

                    // parseMap returns null for a body it cannot parse, so nothing is deleted or
                    // saved.
                    if (configs != null) {
                        saveConfig(context, configs);
                    }
                } else if (response != null) {
                    response.close();
                }
            }
        });
    }

    private static void saveConfig(Context context, Map<String, String> configs) {
        Log.d("devuser", "dropData first");
        // A null selection deletes every row before the inserts. A reply of "{}" parses to an
        // empty map and so leaves the table empty.
        context.getContentResolver().delete(ConfigProvider.contentUri, null, null);
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            ContentValues values = new ContentValues();
            values.put(ConfigDatabaseHelper.TABLE_FIELD_KEY, entry.getKey());
            values.put(ConfigDatabaseHelper.TABLE_FIELD_VALUE, entry.getValue());
            context.getContentResolver().insert(ConfigProvider.contentUri, values);
        }

    	// Each of these keys is written to the preferences file as a String, under the same key
    	// name.
    	if( configs.containsKey("worksandholidays")){
    		SharedPrefsWriter.saveValue(context, "worksandholidays", configs.get("worksandholidays"));
    	}

        if( configs.containsKey("remove_account")){
            SharedPrefsWriter.saveValue(context, "remove_account", configs.get("remove_account"));
        }
    }

    private static boolean isValid(Map<String, String> value) {
        // TODO: 校验参数合法性
        return true;
    }
}
