/*
 * Robolectric tests that drive the phone and password screens through their own click handlers,
 * reading results both from local UserInfoStorage and from a fresh server login through
 * AccountTests. Each step types into EditTextPlus fields with type, calls the screen's handler,
 * then takes the intent the screen launched from AccountTests.awaitStarted and builds the next
 * screen from it. Each screen therefore gets the extras its predecessor put in. Each test begins
 * with AccountTests.start. returnResult hands a finished screen's result back to its caller,
 * because separately built Robolectric activities do not pass results to each other.
 */
package shark.com.module_todo;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.module_login.AccountTests;
import shark.com.module_todo.activity.TodoBindCaptchaActivity;
import shark.com.module_todo.activity.TodoBindNewPwdActivity;
import shark.com.module_todo.activity.TodoBindPhoneActivity;
import shark.com.module_todo.activity.TodoModifyPwdActivity;
import shark.com.module_todo.activity.TodoReplaceCaptchaActivity;
import shark.com.module_todo.activity.TodoReplaceInputActivity;
import shark.com.module_todo.activity.TodoReplacePhoneActivity;
import shark.com.module_todo.activity.TodoUserInfoActivity;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.module_todo.widget.PhoneDialog;

@RunWith(RobolectricTestRunner.class)
public class PhoneAndPasswordTest {

    @Test
    public void bindPhoneThenChangePassword() throws Exception {
        AccountTests.start();
        // The nanoTime suffix makes the union id differ on every run, so each run makes a new
        // user.
        AccountTests.weChatUser("unionid-" + System.nanoTime());
        String phone = AccountTests.newPhone();
        TodoBindPhoneActivity first = Robolectric.buildActivity(TodoBindPhoneActivity.class).setup().get();
        type(first, R.id.phoneNumber, phone);
        first.onConfirmClick();
        // Building from the awaited intent, rather than a bare one, carries the previous screen's
        // extras into the captcha screen.
        TodoBindCaptchaActivity second = Robolectric.buildActivity(TodoBindCaptchaActivity.class,
                AccountTests.awaitStarted(TodoBindCaptchaActivity.class)).setup().get();
        // The code is looked up for the same number typed on the first screen, so the two must
        // match.
        type(second, R.id.captchaCode, AccountTests.smsCode(phone));
        second.onClickNextStep(null);
        TodoBindNewPwdActivity third = Robolectric.buildActivity(TodoBindNewPwdActivity.class,
                AccountTests.awaitStarted(TodoBindNewPwdActivity.class)).setup().get();
        type(third, R.id.newPassword, "abc123");
        type(third, R.id.newPasswordConfirm, "abc123");
        third.onClickFinish(null);
        // The finish handler completes asynchronously, so the result code is only read once the
        // screen reports it is finishing.
        AccountTests.await(third::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
        assertTrue(new UserInfoStorage().getUserInfo().isPhoneBind());

        // Built with no intent, this screen works on the stored user that the bind flow just
        // saved, so the old password is the one set above.
        TodoModifyPwdActivity modify = Robolectric.buildActivity(TodoModifyPwdActivity.class).setup().get();
        type(modify, R.id.oldPassword, "abc123");
        type(modify, R.id.newPassword, "abc456");
        type(modify, R.id.newPasswordConfirm, "abc456");
        modify.onClickFinish(null);
        AccountTests.await(modify::isFinishing);
        // A login code of "0" with the new password shows the server accepted the change, not just
        // the local screen.
        assertEquals("0", AccountTests.login(phone, "abc456").getCode());
    }

    @Test
    public void changePhoneFromTheProfile() throws Exception {
        AccountTests.start();
        String phone = AccountTests.newPhone();
        AccountTests.register(phone, "abc123");
        TodoUserInfoActivity profile = Robolectric.buildActivity(TodoUserInfoActivity.class).setup().get();
        // The click shows a PhoneDialog inside the "profile" fragment; choose then picks its
        // R.id.phone option.
        profile.findViewById(R.id.phoneLayout).performClick();
        UserProfileTest.choose(profile.getSupportFragmentManager().findFragmentByTag("profile"),
                PhoneDialog.class.getSimpleName(), R.id.phone);
        Intent firstIntent = AccountTests.awaitStarted(TodoReplacePhoneActivity.class);
        // The replace flow receives the current number as the "phone" extra before any password is
        // asked for.
        assertEquals(phone, firstIntent.getStringExtra("phone"));
        TodoReplacePhoneActivity first = Robolectric.buildActivity(TodoReplacePhoneActivity.class, firstIntent).setup().get();
        type(first, R.id.phonePassword, "abc123");
        first.onClickLoginBtn(null);
        Intent secondIntent = AccountTests.awaitStarted(TodoReplaceInputActivity.class);
        TodoReplaceInputActivity second = Robolectric.buildActivity(TodoReplaceInputActivity.class, secondIntent).setup().get();
        String newPhone = AccountTests.newPhone();
        type(second, R.id.phoneNumber, newPhone);
        second.onConfirmClick();
        Intent thirdIntent = AccountTests.awaitStarted(TodoReplaceCaptchaActivity.class);
        TodoReplaceCaptchaActivity third = Robolectric.buildActivity(TodoReplaceCaptchaActivity.class, thirdIntent).setup().get();
        type(third, R.id.captchaCode, AccountTests.smsCode(newPhone));
        third.onClickNextStep(null);
        AccountTests.await(third::isFinishing);
        assertEquals(newPhone, new UserInfoStorage().getUserInfo().getAccount_phone());
        // The unchanged password still works with the new number, showing the same account moved
        // to it.
        assertEquals("0", AccountTests.login(newPhone, "abc123").getCode());

        // each screen hands its result back to the one that started it, up to the profile
        ShadowToast.reset();
        // Results go innermost first, third to second, then second to first, then first to
        // profile, as the back stack would unwind; the toast reset above means the count below
        // covers only this hand-back.
        returnResult(second, thirdIntent, third);
        returnResult(first, secondIntent, second);
        returnResult(profile, firstIntent, first);
        // Idling lets the main looper run the result handlers before the profile's phone text is
        // read.
        AccountTests.idle();
        assertEquals(newPhone, ((TextView) profile.findViewById(R.id.phoneNumber)).getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void theChangeFlowsNewPasswordStepOpensTheNewPasswordPage() throws Exception {
        AccountTests.start();
        TodoReplaceInputActivity caller = Robolectric.buildActivity(TodoReplaceInputActivity.class).setup().get();
        // The code passed to the router must come out as the "sms_code" extra of the new-password
        // page, which the change flow shares with the bind flow.
        RouterCenter.toReplaceNewPwd(caller, "13800000000", "482913");
        assertEquals("482913", AccountTests.awaitStarted(TodoBindNewPwdActivity.class).getStringExtra("sms_code"));
    }

    /**
     * Feeds the callee's result code and intent into the caller's shadow as the answer to started.
     */
    static void returnResult(Activity caller, Intent started, Activity callee) {
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Only works for EditTextPlus views; any other view type under the id throws
     * ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditTextPlus) activity.findViewById(id)).setInputEditText(text);
    }
}
