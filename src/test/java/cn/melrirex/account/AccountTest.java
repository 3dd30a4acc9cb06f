package cn.melrirex.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.util.TouchEventManager;

/** Steps shared by the account tests: following the app from screen to screen, typing, dialogs. */
abstract class AccountTest extends AppTest {

    /** Starts the screen that the activity started next, checking that it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Logs in on LoginActivity with phone and password (as LoginTest does). */
    static LoginActivity logInWith(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_edit_user_name, phone);
        type(login, R.id.login_edit_user_pwd, password);
        login.findViewById(R.id.login_btn_login).performClick();
        return login;
    }

    /**
     * Taps a menu label (TouchEventManager) on the screen. The manager keeps the first screen it was
     * given for good; a test starts as a new process would, with none kept.
     */
    static void menu(Activity screen, String label) {
        forgetLabelContext();
        TouchEventManager.setTouchEvent(screen, label);
    }

    static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }
}
