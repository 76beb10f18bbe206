/*
 * Drives MainActivity against the server the test run starts, through three paths: a first launch
 * with no stored account that goes on through WeChat sign-in, a user-info sync that signs the user
 * out once the password has been changed elsewhere, and the release of the network callback when
 * the screen is destroyed. Each test calls AccountTests.start first, which resets the app-wide
 * singletons and ARouter. The screens the app starts are caught as intents with
 * AccountTests.awaitStarted and then built from those intents.
 */
package shark.com;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import shark.com.component_base.util.EncryptUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_data.bean.EventBusBean;
import shark.com.module_login.AccountTests;
import shark.com.module_login.activity.LoginMainActivity;
import shark.com.module_todo.MyApp;
import shark.com.module_todo.api.UserInfoApi;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.moudule_main.R;
import shark.com.moudule_main.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void newUserSignsInFirstThenSeesTitleBarAndFourTabs() throws Exception {
        // Robolectric must have built MyApp from the manifest rather than a bare Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        AccountTests.start();
        // Without WeChat counted as installed, the wxLogin click would not go on to sign in.
        AccountTests.installWeChat();
        // With no account stored, MainActivity finishes during setup and starts LoginMainActivity,
        // and the login screen is then built from that same intent.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class,
                AccountTests.awaitStarted(LoginMainActivity.class)).setup().get();
        login.findViewById(R.id.wxLogin).performClick();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                AccountTests.awaitStarted(MainActivity.class)).setup().get();
        assertFalse(activity.isFinishing());
        // The WeChat sign-in stored its user with is_wx set to 1.
        assertEquals(1, new UserInfoStorage().getUserInfo().getIs_wx());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.titleMonthTv).getVisibility());
        // The joined labels also serve as the assertion message, so a failure shows what the bar
        // held.
        String texts = texts(activity.findViewById(R.id.main_bottom_navigation_bar));
        for (String tab : new String[]{"日程", "日历", "小程序", "我的"}) {
            assertTrue(texts, texts.contains(tab));
        }
    }

    @Test
    public void userInfoSyncLogsOutWhenThePasswordChangedElsewhere() throws Exception {
        AccountTests.start();
        CalendarUserInfo user = AccountTests.register(AccountTests.newPhone(), "abc123");
        // An account is registered first, because with none stored MainActivity finishes at once,
        // as the first test shows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventBusBean(10038, null));
        // Waiting until the preference user_account_inof_uuid holds the account's uuid shows that
        // the first sync answered before the password changes.
        AccountTests.await(() -> user.getAccount_uuid().equals(
                PreferenceUtil.getPreference(activity, "user_account_inof_uuid", "")));

        // The password is changed straight through the API, so the session the app stored still
        // carries the old one.
        UserInfoApi.getApi().getService().modifyPwd(user.getAccount_uuid(), user.getAccount_phone(),
                EncryptUtil.encrypt("abc123"), EncryptUtil.encrypt("abc456"), "", "").execute();
        EventBus.getDefault().post(new EventBusBean(10038, null));
        AccountTests.await(() -> new UserInfoStorage().getUserInfo() == null);
        assertEquals("密码发生更改，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // the answer to a second sync sent before the first came back
        activity.showUserInfo(user);
        // Handing showUserInfo the old user must leave the storage empty, so a late answer cannot
        // undo the sign-out.
        assertNull(new UserInfoStorage().getUserInfo());
    }

    @Test
    public void networkCallbackIsReleasedWithTheScreen() throws Exception {
        AccountTests.start();
        AccountTests.register(AccountTests.newPhone(), "abc123");
        // The registered account keeps MainActivity open, and setup registers its network callback
        // with the shadow ConnectivityManager.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager connectivity = main.get().getSystemService(ConnectivityManager.class);
        assertFalse(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        // Running the lifecycle through to destroy must unregister that callback, leaving the list
        // empty.
        main.pause().stop().destroy();
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    /**
     * Walks the views depth first and appends each TextView's text plus '|' before its children's
     * text. Hidden views count too, so it checks what a layout holds rather than what is on
     * screen.
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
