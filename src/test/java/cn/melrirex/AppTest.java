package cn.melrirex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.melrirex.api.ApiManager;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.http.OkHttpManager;
import cn.melrirex.util.Constants;
import cn.melrirex.util.CustomerTaskManager;
import cn.melrirex.util.SPUtils;
import cn.melrirex.util.ToastUtils;
import cn.melrirex.util.TouchEventManager;
import okhttp3.OkHttpClient;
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
        System.setProperty("melrirex.location_url", server.baseUrl() + "amap/v3/geocode/geo?key=YOUR_AMAP_KEY");
    }

    @Before
    public void resetServer() {
        server.reset();
        Constants.token = "";
        // A new process: the app's singletons keep no context, token or header of an earlier test
        forgetLabelContext();
        forget(ApiManager.class, "apiManager");
        forget(ToastUtils.class, "toast");
        forget(CustomerTaskManager.class, "taskManager");
    }

    /**
     * TouchEventManager keeps the context of its first caller for good: that may be a screen that
     * is gone, whose launches a test cannot see. Forget it, as a fresh app.
     */
    protected static void forgetLabelContext() {
        forget(TouchEventManager.class, "touchEventManager");
    }

    private static void forget(Class<?> owner, String field) {
        try {
            Field kept = owner.getDeclaredField(field);
            kept.setAccessible(true);
            kept.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        for (int i = 0; i < 1500; i++) {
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

    /** Idles the main looper until no request has been in flight for a while (answers that nothing on the screen waits for). */
    protected static void settle() {
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = inFlight() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int inFlight() {
        try {
            Field field = ApiManager.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            int calls = client == null ? 0 : client.dispatcher().runningCallsCount();
            return OkHttpManager.client == null ? calls : calls + OkHttpManager.client.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** The text of the screen's TextView with the id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the id under the view (a list row, a dialog's content). */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Enters the text in the screen's field with the id. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The TextView under the root that shows the text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing dialog that shows the text, or null. */
    public static Dialog shownDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Waits for a shown CustomDialog with this message. */
    public static Dialog dialog(String message) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView view = dialog.findViewById(R.id.dialog_custom_tv_message);
                if (dialog.isShowing() && view != null && message.equals(view.getText().toString())) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The seed customer with the id, as the server now stores it. */
    public static JsonObject customer(String id) {
        return server.store().find("customers", "customerId", id);
    }

    /** The text of every shown TextView of the screen, in layout order. */
    protected static List<String> visibleText(Activity activity) {
        return shownText(activity.getWindow().getDecorView());
    }

    /** The text of every shown TextView under the view, in layout order. */
    public static List<String> shownText(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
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
