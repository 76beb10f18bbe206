package shark.com.module_login;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import shark.com.AppHost;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.util.EncryptUtil;
import shark.com.component_data.api.LoginResult;
import shark.com.component_data.api.LoginService;
import shark.com.component_data.api.LoginApi;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.storage.UserInfoStorage;

/**
 * Steps the account tests share: waiting for the stand-in server's answers on the main looper,
 * catching the screens the app starts, and an account made through the app's own LoginService.
 */
public final class AccountTests {

    private AccountTests() {
    }

    /** Starts the app's host (with the stand-in server). */
    public static Application start() throws Exception {
        return AppHost.start();
    }

    /** Runs the main looper, its clock going on, until the condition holds (answers arrive on it), at most 15 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next screen the app starts whose class is the given one (others are skipped). */
    public static Intent awaitStarted(Class<?> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** WeChat counts as installed, so the sign-in buttons go on to the sign-in stand-in. */
    public static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    private static String sign(String... values) {
        return SignUtil.sign(new ArrayList<>(Arrays.asList(values)));
    }

    /** The code the stand-in server sent to the phone. */
    public static String smsCode(String phone) throws Exception {
        return AppHost.smsCode(phone);
    }

    /** Registers the phone through the app's LoginService and stores the signed-in user. */
    public static CalendarUserInfo register(String phone, String password) throws Exception {
        LoginService service = LoginApi.getApi().getService();
        String tms = System.currentTimeMillis() + "";
        service.registerMobile(phone, sign(phone, tms), tms).execute();
        String code = smsCode(phone);
        String pwd = EncryptUtil.encrypt(password);
        LoginResult result = service.registerMobileSubmit(phone, pwd, code, sign(phone, pwd, code, tms), tms).execute().body();
        new UserInfoStorage().saveUserInfo(result.getData());
        return result.getData();
    }

    /** Signs in with the WeChat stand-in's user and stores it, as the login screen and MainActivity do. */
    public static CalendarUserInfo weChatUser(String unionid) throws Exception {
        String tms = System.currentTimeMillis() + "";
        LoginResult result = LoginApi.getApi().getService().loginThirdWx(unionid, unionid + "-open", "微信用户", "", 1,
                sign(unionid, unionid + "-open", tms), tms).execute().body();
        new UserInfoStorage().saveUserInfo(result.getData());
        return result.getData();
    }

    public static LoginResult login(String phone, String password) throws Exception {
        String tms = System.currentTimeMillis() + "";
        String pwd = EncryptUtil.encrypt(password);
        return LoginApi.getApi().getService().loginMobile(phone, pwd, sign(phone, pwd, tms), tms).execute().body();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
