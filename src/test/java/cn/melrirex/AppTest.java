package cn.melrirex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.melrirex.base.BaseApplication;
import cn.melrirex.util.Constants;
import cn.melrirex.util.SPUtils;
import stub.server.StandInServer;

/**
 * Base of the app's tests: the stand-in server runs in the test's JVM, base_url points at it, and
 * each test starts from the seed data with nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StandInServer server = StandInServer.get();

    static {
        System.setProperty("melrirex.base_url", server.baseUrl());
    }

    @Before
    public void resetServer() {
        server.reset();
        Constants.token = "";
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /** The next screen that the activity started, waiting for it. */
    protected static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the customer with this phone in, as the login screen leaves things after a login. */
    protected static JsonObject logIn(String mobile) {
        JsonObject customer = server.store().find("customers", "mobile", mobile);
        Constants.token = server.store().login(customer);
        SPUtils sp = BaseApplication.getSpUtils();
        for (String key : new String[]{"customerId", "mobile", "username", "realState", "realName", "idCard", "sex", "avatar", "openShopId"}) {
            sp.putString(key, customer.get(key).getAsString());
        }
        sp.putString("memberId", customer.get("customerId").getAsString());
        sp.putString("phone", mobile);
        return customer;
    }

    /** The text of every shown TextView of the screen, in layout order. */
    protected static List<String> visibleText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
