/*
 * Drives sign-up by phone across three screens under Robolectric. The number is entered on
 * LoginRegisterActivity, the SMS code on RegisterCaptchaActivity, and a password on
 * NewPasswordActivity. Each step's started intent is caught with AccountTests.awaitStarted and
 * used to build the next activity, so the screens run in order and each one gets the extras the
 * previous one set. The flow ends at MainActivity carrying the new user, and a login with the
 * chosen password must then succeed.
 */
package shark.com.module_login;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.module_login.activity.LoginRegisterActivity;
import shark.com.module_login.activity.NewPasswordActivity;
import shark.com.module_login.activity.RegisterCaptchaActivity;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.moudule_main.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void phoneCodeAndPasswordSignIn() throws Exception {
        AccountTests.start();
        String phone = AccountTests.newPhone();
        LoginRegisterActivity first = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditTextPlus) first.findViewById(R.id.phoneNumber)).setInputEditText(phone);
        first.onConfirmClick();

        Intent toCode = AccountTests.awaitStarted(RegisterCaptchaActivity.class);
        RegisterCaptchaActivity second = Robolectric.buildActivity(RegisterCaptchaActivity.class, toCode).setup().get();
        // The main looper is idled so the countdown begun during setup has run before its text is
        // read.
        AccountTests.idle();
        assertFalse(second.findViewById(R.id.smsCaptchaBtn).isEnabled());
        String count = ((TextView) second.findViewById(R.id.captchaCount)).getText().toString();
        // Either 59 or 60 is accepted, because idling may or may not have let the countdown's
        // first second pass.
        assertTrue(count, count.equals(second.getString(R.string.captcha_count, 59L)) || count.equals(second.getString(R.string.captcha_count, 60L)));
        ((EditTextPlus) second.findViewById(R.id.captchaCode)).setInputEditText(AccountTests.smsCode(phone));
        second.onClickNextStep(null);

        Intent toPassword = AccountTests.awaitStarted(NewPasswordActivity.class);
        NewPasswordActivity third = Robolectric.buildActivity(NewPasswordActivity.class, toPassword).setup().get();
        ((EditTextPlus) third.findViewById(R.id.newPassword)).setInputEditText("abc123");
        ((EditTextPlus) third.findViewById(R.id.newPasswordConfirm)).setInputEditText("abc123");
        third.onClickFinish(null);

        Intent main = AccountTests.awaitStarted(MainActivity.class);
        // The user comes from the "user_info_datas" extra of the intent that starts MainActivity,
        // so this checks that the account created is the one typed on the first screen.
        assertEquals(phone, ((CalendarUserInfo) main.getSerializableExtra("user_info_datas")).getAccount_phone());
        // A fresh login with the password set on the third screen shows that it was saved for this
        // phone.
        assertEquals("0", AccountTests.login(phone, "abc123").getCode());
    }
}
