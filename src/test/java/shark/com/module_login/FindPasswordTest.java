/*
 * Walks the three password-recovery screens for an account registered on the server the run
 * starts: phone number, sms code and new password. Each screen is built from the intent the
 * previous one started, caught with AccountTests.awaitStarted, and the test ends by signing in
 * with the new password.
 */
package shark.com.module_login;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.module_login.activity.FindPasswordActivity;
import shark.com.module_login.activity.FindPasswordCaptchaActivity;
import shark.com.module_login.activity.FindPasswordNewActivity;
import shark.com.moudule_main.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Test
    public void phoneCodeAndNewPasswordSignInWithTheNewPassword() throws Exception {
        AccountTests.start();
        String phone = AccountTests.newPhone();
        AccountTests.register(phone, "abc123");
        FindPasswordActivity first = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ((EditTextPlus) first.findViewById(R.id.phoneNumber)).setInputEditText(phone);
        // The click handlers are called directly with a null view rather than through their
        // buttons.
        first.onClickNextStep(null);

        Intent toCode = AccountTests.awaitStarted(FindPasswordCaptchaActivity.class);
        FindPasswordCaptchaActivity second = Robolectric.buildActivity(FindPasswordCaptchaActivity.class, toCode).setup().get();
        ((EditTextPlus) second.findViewById(R.id.captchaCode)).setInputEditText(AccountTests.smsCode(phone));
        // The sms code is read from the server run for the tests, just as the phone would receive
        // it.
        second.onClickNextStep(null);

        Intent toPassword = AccountTests.awaitStarted(FindPasswordNewActivity.class);
        FindPasswordNewActivity third = Robolectric.buildActivity(FindPasswordNewActivity.class, toPassword).setup().get();
        ((EditTextPlus) third.findViewById(R.id.newPassword)).setInputEditText("abc456");
        ((EditTextPlus) third.findViewById(R.id.newPasswordConfirm)).setInputEditText("abc456");
        third.onClickFinish(null);

        AccountTests.awaitStarted(MainActivity.class);
        // A reply code of "0" for abc456 shows that the server now takes the new password.
        assertEquals("0", AccountTests.login(phone, "abc456").getCode());
    }
}
