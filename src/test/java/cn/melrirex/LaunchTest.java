package cn.melrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.melrirex.activity.GuideActivity;

/**
 * The start: launches the manifest's LAUNCHER intent against the stand-in server and prints each
 * screen it reaches with its visible text (the README's start command runs {@link #launch}).
 */
public class LaunchTest extends AppTest {

    @Test
    public void launch() {
        Activity last = follow(launcher());
        assertEquals(GuideActivity.class, last.getClass());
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
