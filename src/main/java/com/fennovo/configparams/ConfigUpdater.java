package com.fennovo.configparams;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import c.aa;
import c.ac;
import c.x;

import java.io.IOException;
import java.util.Map;

public class ConfigUpdater {
    public static x httpClient = new x();
    public static String configUrl = "http://config.example/setting/?app=11";
    public static boolean initialized = false;

    public static void updateConfig(final Context context) {
        if (!initialized) {
            initialized = true;

            ConfigProvider.authority = context.getPackageName() + ".provider";
            ConfigProvider.contentUri = Uri.parse("content://" + ConfigProvider.authority);
        }

        Log.d("devuser", "updateConfig");
        aa request = new aa.a_2().a(configUrl).a();
        httpClient.a(request).a(new c.f() {
            @Override
            public void onFailure(c.e_2 call, final IOException e) {
                Log.d("devuser", "updateConfig failure e:" + e.toString());
            }

            @Override
            public void onResponse(c.e_2 call, ac response) throws IOException {
                if (response != null && response.b() == 200) {
                    Map<String, String> configs = JsonUtil.parseMap(response.g().string());
                    if (!isValid(configs)) {
                        return;
                    }

                    if (configs != null) {
                        saveConfig(context, configs);
                    }
                }
            }
        });
    }

    private static void saveConfig(Context context, Map<String, String> configs) {
        Log.d("devuser", "dropData first");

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
