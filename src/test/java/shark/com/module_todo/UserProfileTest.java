package shark.com.module_todo;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import shark.com.component_data.api.LoginResult;
import shark.com.module_login.AccountTests;
import shark.com.module_todo.activity.TodoUserInfoActivity;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.module_todo.widget.AvatarDialog;
import shark.com.module_todo.widget.GenderDialog;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void nicknameGenderAvatarAndLogOut() throws Exception {
        AccountTests.start();
        String phone = AccountTests.newPhone();
        AccountTests.register(phone, "abc123");
        UserInfoStorage storage = new UserInfoStorage();
        TodoUserInfoActivity activity = Robolectric.buildActivity(TodoUserInfoActivity.class).setup().get();
        Fragment profile = activity.getSupportFragmentManager().findFragmentByTag("profile");

        activity.findViewById(R.id.nickNameLayout).performClick();
        AlertDialog nickname = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.addEditText)).setText("小明");
        nickname.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AccountTests.await(() -> "小明".equals(storage.getUserInfo().getPhone_nickname()));
        assertEquals("小明", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        activity.findViewById(R.id.genderLayout).performClick();
        choose(profile, GenderDialog.class.getSimpleName(), R.id.female);
        AccountTests.await(() -> storage.getUserInfo().getAccount_gender() == 2);
        assertEquals("女", ((TextView) activity.findViewById(R.id.gender)).getText().toString());
        LoginResult server = AccountTests.login(phone, "abc123");
        assertEquals("小明", server.getData().getPhone_nickname());
        assertEquals(2, server.getData().getAccount_gender());

        activity.findViewById(R.id.userAvatarLayout).performClick();
        choose(profile, AvatarDialog.class.getSimpleName(), R.id.pickFromGallery);
        AccountTests.await(() -> storage.getUserInfo().getAccount_photo() != null && !storage.getUserInfo().getAccount_photo().isEmpty());

        activity.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AccountTests.idle();
        assertNull(storage.getUserInfo());
    }

    static void choose(Fragment host, String tag, int option) {
        AccountTests.idle();
        Dialog dialog = ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.findViewById(option).performClick();
        AccountTests.idle();
    }
}
