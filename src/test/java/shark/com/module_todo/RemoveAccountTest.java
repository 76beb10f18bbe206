/*
 * Registers an account, confirms deletion on RemoveAccountConfirmActivity through its warning
 * screen and then a confirmation dialog. It checks the screen finishes with RESULT_OK and the
 * stored user is cleared. A second registration of the same phone must succeed, which shows the
 * server account was removed too.
 */
package shark.com.module_todo;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import shark.com.module_login.AccountTests;
import shark.com.module_todo.activity.RemoveAccountConfirmActivity;
import shark.com.module_todo.storage.UserInfoStorage;

@RunWith(RobolectricTestRunner.class)
public class RemoveAccountTest {

    @Test
    public void confirmedDeletionSignsOutAndThePhoneRegistersAgain() throws Exception {
        AccountTests.start();
        String phone = AccountTests.newPhone();
        AccountTests.register(phone, "abc123");
        RemoveAccountConfirmActivity activity = Robolectric.buildActivity(RemoveAccountConfirmActivity.class).setup().get();
        // The warning text must start with the marker "重要" once the layout is set up.
        assertTrue(((TextView) activity.findViewById(R.id.tv_warning)).getText().toString().startsWith("重要"));

        activity.findViewById(R.id.tv_confirm).performClick();
        // Idling lets the dialog fragment's transaction commit, so the tag lookup below finds it.
        AccountTests.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("trade_bind_phone_dialog");
        // This tv_confirm is the dialog's own button, not the activity's one clicked above.
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        AccountTests.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(new UserInfoStorage().getUserInfo());
        // A new account uuid from registering the same phone again shows the number is free.
        assertNotNull(AccountTests.register(phone, "abc123").getAccount_uuid());
    }
}
