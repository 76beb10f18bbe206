/*
 * One walk through the profile page, from MainActivity's account row through nickname, gender and
 * avatar edits to logging out. Each edit is checked in UserInfoStorage and on screen, and the
 * nickname and gender also through a fresh server login. Native graphics mode makes views draw
 * real pixels into bitmaps, which showsPicked needs to read the avatar. choose is shared with
 * PhoneAndPasswordTest for picking options in the page's dialog fragments.
 */
package shark.com.module_todo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import shark.com.component_data.api.LoginResult;
import shark.com.module_login.AccountTests;
import shark.com.module_todo.activity.TodoUserInfoActivity;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.module_todo.widget.AvatarDialog;
import shark.com.module_todo.widget.GenderDialog;
import shark.com.moudule_main.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserProfileTest {

    @Test
    public void nicknameGenderAvatarAndLogOut() throws Exception {
        AccountTests.start();
        String phone = AccountTests.newPhone();
        AccountTests.register(phone, "abc123");
        UserInfoStorage storage = new UserInfoStorage();
        // From the app's start: the 我的 tab's account row opens the profile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets main finish its startup work before the account row is clicked.
        AccountTests.idle();
        main.findViewById(R.id.login).performClick();
        // re-created (a rotation, say), the screen keeps the one restored profile page, which gets the results
        TodoUserInfoActivity activity = Robolectric.buildActivity(TodoUserInfoActivity.class,
                AccountTests.awaitStarted(TodoUserInfoActivity.class)).setup().recreate().get();
        // A count of one shows re-creation reused the restored fragment instead of adding a second
        // profile page.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        Fragment profile = activity.getSupportFragmentManager().findFragmentByTag("profile");

        activity.findViewById(R.id.nickNameLayout).performClick();
        AlertDialog nickname = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.addEditText)).setText("小明");
        nickname.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The save is asynchronous, so the test waits for storage instead of checking it straight
        // away.
        AccountTests.await(() -> "小明".equals(storage.getUserInfo().getPhone_nickname()));
        assertEquals("小明", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        activity.findViewById(R.id.genderLayout).performClick();
        choose(profile, GenderDialog.class.getSimpleName(), R.id.female);
        // Choosing the female option stores gender 2, and the label below must show "女".
        AccountTests.await(() -> storage.getUserInfo().getAccount_gender() == 2);
        assertEquals("女", ((TextView) activity.findViewById(R.id.gender)).getText().toString());
        // A new login fetches the server's copy, proving the edits were sent and not only stored
        // locally.
        LoginResult server = AccountTests.login(phone, "abc123");
        assertEquals("小明", server.getData().getPhone_nickname());
        assertEquals(2, server.getData().getAccount_gender());

        activity.findViewById(R.id.userAvatarLayout).performClick();
        // pickFromGallery starts the pick, upload and reload that the wait below checks on both
        // avatar views.
        choose(profile, AvatarDialog.class.getSimpleName(), R.id.pickFromGallery);
        // The uploaded picture, loaded back from the server's address, shows circle-cropped on the profile and the 我的 row.
        AccountTests.await(() -> showsPicked(activity.findViewById(R.id.userAvatar)) && showsPicked(main.findViewById(R.id.loginAvatar)));

        activity.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the logout work so the stored user is gone before the check.
        AccountTests.idle();
        assertNull(storage.getUserInfo());
    }

    /** The picker stand-in's colour (give or take the JPEG's rounding) in the middle, and a transparent corner. */
    static boolean showsPicked(ImageView view) {
        // The bitmap takes the view's laid-out size; a view with zero width or height makes
        // createBitmap throw. ARGB_8888 keeps the alpha channel read below.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int middle = shown.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // The three channel differences are summed and must stay under 12, e.g. a middle pixel of
        // 0xA0, 0xC8, 0xF3 gives 2 + 1 + 3 = 6 and passes. A corner alpha of 0 shows the circular
        // crop left the corner uncovered.
        return Math.abs(Color.red(middle) - 0x9E) + Math.abs(Color.green(middle) - 0xC9) + Math.abs(Color.blue(middle) - 0xF0) < 12
                && Color.alpha(shown.getPixel(0, 0)) == 0;
    }

    /**
     * The first idle lets the host fragment add the dialog fragment, found under its class's
     * simple name, and the second lets the option's click take effect before the caller checks.
     */
    static void choose(Fragment host, String tag, int option) {
        AccountTests.idle();
        Dialog dialog = ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.findViewById(option).performClick();
        AccountTests.idle();
    }
}
