// Stand-in for the Umeng share SDK's UMShareAPI (plain sign-in stand-in, contacts no server and no
// platform app): getPlatformInfo answers as a signed-in WeChat user with a fixed set of fields.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    /** The action number passed to onComplete for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    /** onStart at once, then onComplete (on the main thread) with the stand-in user's fields. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Log.i(TAG, "getPlatformInfo " + platform + " (stand-in user, nothing contacted)");
        listener.onStart(platform);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", "standin-unionid-0001");
        data.put("unionid", "standin-unionid-0001");
        data.put("openid", "standin-openid-0001");
        data.put("name", "微信用户");
        data.put("gender", "男");
        data.put("iconurl", "");
        data.put("profile_image_url", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** No platform app is ever started, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
