/*
 * Drives LoginActivity against the in-process server. Each test fills the phone and password
 * fields and clicks login. It then checks the screen started next, the values saved to
 * SharedPreferences, the tip text for bad input, or the toast for rejected credentials.
 */
package cn.melrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.base.BaseApplication;

/** Logging in with phone and password on LoginActivity. */
public class LoginTest extends AppTest {

    /**
     * Every call builds a fresh LoginActivity. The screen is returned so a caller can wait for the
     * next launch or read its tip.
     */
    private LoginActivity enter(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_edit_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_user_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        return login;
    }

    @Test
    public void rightPairStoresTheCustomerAndOpensMain() {
        LoginActivity login = enter("13800000001", "123456");
        // nextScreen waits for the login reply on the main looper. The customer values checked
        // here are those of the seed customer stored with this phone.
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals("2001", BaseApplication.getSpUtils().getString("customerId"));
        assertEquals("王小明", BaseApplication.getSpUtils().getString("realName"));
    }

    @Test
    public void aRememberedPasswordIsKeptOnlyAsItsDigestAndLogsInAgain() {
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_remind_pwd)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_edit_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_edit_user_pwd)).setText("123456");
        login.findViewById(R.id.login_btn_login).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        // Checks that no stored value equals the plain password, so remembering it never keeps it
        // verbatim under any key.
        assertFalse(login.getSharedPreferences("config", Context.MODE_PRIVATE).getAll().containsValue("123456"));

        // Clearing customerId means the assertion below can only pass if the second login stores
        // it again.
        BaseApplication.getSpUtils().putString("customerId", "");
        LoginActivity again = start(LoginActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.login_remind_pwd)).isChecked());
        // Nothing is typed here, so this click succeeds only if the new screen refilled the phone
        // and password from what was remembered.
        again.findViewById(R.id.login_btn_login).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(again).getComponent().getClassName());
        assertEquals("2001", BaseApplication.getSpUtils().getString("customerId"));
    }

    @Test
    public void inputIsCheckedBeforeAnyRequest() {
        // A seven-digit phone and an empty password are both rejected before any request. The tip
        // is set during performClick, so it is read without waiting.
        LoginActivity login = enter("1380000", "123456");
        assertEquals("请输入有效手机号", ((TextView) login.findViewById(R.id.login_tv_tips)).getText().toString());
        login = enter("13800000001", "");
        assertEquals("请输入登录密码", ((TextView) login.findViewById(R.id.login_tv_tips)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        enter("13800000001", "654321");
        // The toasts carry the server's messages, one for a wrong password and one for an unknown
        // phone. waitUntil is needed because the reply arrives on another thread.
        waitUntil(() -> "密码错误".equals(toast()));
        enter("13900000009", "123456");
        waitUntil(() -> "该手机号未注册".equals(toast()));
    }
}
