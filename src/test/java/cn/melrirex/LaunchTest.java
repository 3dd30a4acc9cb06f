package cn.melrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import cn.melrirex.activity.GuideActivity;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.util.MD5;
import cn.melrirex.util.SPUtils;

/**
 * The start: launches the manifest's LAUNCHER intent against the stand-in server and prints each
 * screen it reaches with its visible text (the README's start command runs {@link #launch}).
 */
public class LaunchTest extends AppTest {

    /** A first launch asks the server for the version and shows the guide. */
    @Test
    public void launch() {
        Activity last = follow(launcher());
        assertEquals(GuideActivity.class, last.getClass());
    }

    /** A later launch signs in with the stored phone and password and opens the main screen. */
    @Test
    public void laterLaunchSignsInWithWhatIsStored() {
        SPUtils sp = BaseApplication.getSpUtils();
        sp.putString("_first", "N");
        sp.putString("phone", "13800000001");
        sp.putString("loginPwdEncrypt", MD5.encrypt("123456"));
        assertEquals(MainActivity.class, follow(launcher()).getClass());
        assertEquals("2001", sp.getString("customerId"));
    }

    @Test
    public void laterLaunchWithNothingStoredOrAWrongPasswordOpensLogin() {
        SPUtils sp = BaseApplication.getSpUtils();
        sp.putString("_first", "N");
        assertEquals(LoginActivity.class, follow(launcher()).getClass());
        sp.putString("phone", "13800000001");
        sp.putString("loginPwdEncrypt", MD5.encrypt("wrong"));
        assertEquals(LoginActivity.class, follow(launcher()).getClass());
    }

    /** A newer forced version shows the update dialog; cancel closes the screen. */
    @Test
    public void forcedUpdateAsksAndCancelCloses() {
        JsonObject app = server.store().settings().getAsJsonObject("app");
        app.addProperty("androidVersion", "2.7.0");
        app.addProperty("forcedRank", "Y");
        Activity splash = launcher();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_tv_message);
        assertEquals("存在最新的版本，是否更新！", ((TextView) dialog).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_tv_negative).performClick();
        assertTrue(splash.isFinishing());
    }

    /** Starts the activity that answers MAIN/LAUNCHER. */
    static Activity launcher() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(activityClass(main), main).setup().get();
    }

    /** Prints each screen and goes on to the one it starts, until a screen starts none. */
    static Activity follow(Activity screen) {
        while (true) {
            print(screen);
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                next = shadowOf(screen).getNextStartedActivity();
                sleep();
            }
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : visibleText(screen)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
