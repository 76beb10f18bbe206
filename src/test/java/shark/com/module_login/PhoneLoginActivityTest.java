/*
 * Exercises PhoneLoginActivity's checks and replies for a malformed number, a wrong password and
 * the right one, and then the password-visibility toggle.
 */
package shark.com.module_login;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.module_login.activity.PhoneLoginActivity;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.moudule_main.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    @Test
    public void badInputIsRefusedWrongPasswordAnsweredRightOneOpensMain() throws Exception {
        AccountTests.start();
        String phone = AccountTests.newPhone();
        AccountTests.register(phone, "abc123");
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        EditTextPlus number = activity.findViewById(R.id.phoneNumber);
        EditTextPlus password = activity.findViewById(R.id.phonePassword);

        // Seven digits fail the phone-format check, which shows its toast at once with no server
        // call, so no waiting is needed.
        number.setInputEditText("1380013");
        password.setInputEditText("abc123");
        activity.onClickLoginBtn(null);
        assertEquals("请输入正确的手机号格式", ShadowToast.getTextOfLatestToast());

        number.setInputEditText(phone);
        password.setInputEditText("abc999");
        activity.onClickLoginBtn(null);
        // The wrong-password answer arrives on the main looper, and either an alert dialog or a
        // toast other than the format one counts as that answer.
        AccountTests.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                || !"请输入正确的手机号格式".equals(ShadowToast.getTextOfLatestToast()));

        password.setInputEditText("abc123");
        activity.onClickLoginBtn(null);
        // The right password starts MainActivity carrying this phone's user and finishes the login
        // screen.
        Intent main = AccountTests.awaitStarted(MainActivity.class);
        assertEquals(phone, ((CalendarUserInfo) main.getSerializableExtra("user_info_datas")).getAccount_phone());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showingThePasswordKeepsAPlainTextField() throws Exception {
        AccountTests.start();
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        EditTextPlus password = activity.findViewById(R.id.phonePassword);
        // The toggle inside the EditTextPlus switches the inner field to a visible-password
        // variation that stays in the text class, so the typed password shows.
        password.findViewById(R.id.passwordVisible).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                password.getInputEditText().getInputType());
    }
}
