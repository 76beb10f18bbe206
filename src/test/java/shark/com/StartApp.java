package shark.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import shark.com.module_login.AccountTests;
import shark.com.module_login.activity.LoginMainActivity;
import shark.com.moudule_main.activity.MainActivity;

/**
 * The start command (README): runs the app in its host, Robolectric: MyApp from the manifest, then the launcher
 * MainActivity, which with no account stored opens the login page; then, signed in with an account registered on the
 * stand-in server, MainActivity again; prints the screen's visible texts and writes a PNG of it to target/start/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.start();
        // with no account stored the app opens its login page first
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("== no account stored: " + AccountTests.awaitStarted(LoginMainActivity.class).getComponent().getClassName());
        String phone = AccountTests.newPhone();
        AccountTests.register(phone, "abc123");
        System.out.println("== signed in as " + phone + " (registered on the stand-in server)");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the screens load on background threads and answer on the main looper
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/main.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
