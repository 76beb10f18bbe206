/*
 * Acts as a routing screen with no UI for the forgot-password path. It reads the stored login type
 * and starts either the WeChat or the phone recovery activity, then finishes at once.
 */
package shark.com.module_todo.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_data.d_arouter.IntentKV;

public class LockForgetActivity extends AppCompatActivity implements IntentKV{
    public static void start(Context context) {
        Intent intent = new Intent(context,LockForgetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no login type is stored, it defaults to "weixin". The phone fragment stores
        // "mobile" and the WeChat fragment stores "weixin", so the last recovery method the user
        // chose is used next time.
        String loginType = (String) PreferenceUtil.getPreference(this,"user_login_type","weixin");
        if (loginType.equals("weixin")){
            Intent intent = new Intent(this,LockForgetWxActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this,LockForgetPhoneActivity.class);
            startActivity(intent);
        }
        // Finishing here keeps this routing screen out of the back stack, so back from the chosen
        // screen does not land on an empty activity.
        finish();
    }
}
