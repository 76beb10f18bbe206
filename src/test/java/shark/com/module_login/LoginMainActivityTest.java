/*
 * Signs in through LoginMainActivity's WeChat button, then opens the more-options sheet to reach
 * registration.
 */
package shark.com.module_login;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import shark.com.module_login.activity.LoginMainActivity;
import shark.com.module_login.activity.LoginRegisterActivity;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.moudule_main.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    @Test
    public void weChatSignInOpensMainAndMoreOptionsLeadToRegister() throws Exception {
        AccountTests.start();
        // WeChat must count as installed, or the button would not go on to sign in.
        AccountTests.installWeChat();
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();

        activity.findViewById(R.id.wxLogin).performClick();
        Intent main = AccountTests.awaitStarted(MainActivity.class);
        // MainActivity receives the signed-in user in the user_info_datas extra, and is_wx 1 marks
        // it as a WeChat account.
        CalendarUserInfo user = (CalendarUserInfo) main.getSerializableExtra("user_info_datas");
        assertNotNull(user.getAccount_uuid());
        assertEquals(1, user.getIs_wx());

        activity.findViewById(R.id.wxLogin1).performClick();
        // Runs the main looper so the options dialog fragment is added before it is looked up by
        // its login_bottom tag.
        AccountTests.idle();
        DialogFragment options = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("login_bottom");
        options.getDialog().findViewById(R.id.register).performClick();
        AccountTests.awaitStarted(LoginRegisterActivity.class);
    }
}
