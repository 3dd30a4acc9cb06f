/*
 * Covers three password flows against the test server's store: resetting a forgotten login
 * password by SMS code, changing the login password from settings, and resetting the transaction
 * password. Helpers reach each form through the taps a user would make: forgotten from login,
 * pwdManager through Setting, Account and PwdManager, and transPwdStep2 through both SMS steps.
 * Other helpers fill the forms: setPassword, submit and newTransPwd. A login change is proved by
 * logging in again: the old password must toast 密码错误 and the new one must lead to MainActivity. A
 * transaction password is proved by its stored MD5 hash. The validation tests reuse one screen and
 * leave one field wrong per submit.
 */
package cn.melrirex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.SettingActivity;
import cn.melrirex.activity.account.AccountActivity;
import cn.melrirex.activity.account.ChangeLoginPwdActivity;
import cn.melrirex.activity.account.FindLoginPwd1Activity;
import cn.melrirex.activity.account.FindTransPwd1Activity;
import cn.melrirex.activity.account.FindTransPwd2Activity;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.activity.account.PwdManagerActivity;
import cn.melrirex.activity.account.Register3Activity;
import cn.melrirex.util.Constants;
import cn.melrirex.util.MD5;

/** Jobs 3-5: reset a forgotten login password, change it, reset the transaction password. */
public class PasswordTest extends AccountTest {

    /**
     * The tests treat 123456 as this account's starting password: they log in with it, submit it
     * as the old password, and compare against its MD5 hash.
     */
    private static final String PHONE = "13800000001";

    private static FindLoginPwd1Activity forgotten() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.login_find_pwd).performClick();
        return follow(login, FindLoginPwd1Activity.class);
    }

    /**
     * Register3Activity serves as the new-password step of the forgotten-password flow.
     */
    private static void setPassword(Register3Activity reset, String pwd, String again) {
        type(reset, R.id.register3_et_pwd, pwd);
        type(reset, R.id.register3_et_pwd_again, again);
        reset.findViewById(R.id.register3_btn_next).performClick();
    }

    /**
     * Logs in with PHONE and asserts that the screen the login started next is MainActivity.
     */
    private static void assertLogsIn(String password) {
        assertEquals(MainActivity.class.getName(), nextScreen(logInWith(PHONE, password)).getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        FindLoginPwd1Activity find = forgotten();
        type(find, R.id.find_pwd_et_phone, PHONE);
        find.findViewById(R.id.find_pwd_tv_get_code).performClick();
        // The code is taken from the store once the server has recorded it, not from anything on
        // screen.
        waitUntil(() -> server.store().smsCode(PHONE) != null);
        type(find, R.id.find_pwd_et_code, server.store().smsCode(PHONE));
        find.findViewById(R.id.find_pwd_btn_login).performClick();
        Register3Activity reset = follow(find, Register3Activity.class);
        setPassword(reset, "abc12345", "abc12345");
        waitUntil(reset::isFinishing);
        // Finishing the reset screen has also finished the first step of the flow.
        assertTrue(find.isFinishing());
        // The old password is rejected now, while the new one passes below.
        logInWith(PHONE, "123456");
        waitForToast("密码错误");
        assertLogsIn("abc12345");
    }

    @Test
    public void resetChecksThePhoneTheCodeAndThePassword() {
        FindLoginPwd1Activity find = forgotten();
        // A 7-digit number is refused in the tips line instead of a toast, and before any code is
        // requested.
        type(find, R.id.find_pwd_et_phone, "1380000");
        find.findViewById(R.id.find_pwd_tv_get_code).performClick();
        assertEquals("请输入有效手机号", text(find, R.id.find_pwd_tv_tips));
        type(find, R.id.find_pwd_et_phone, PHONE);
        // With a valid phone but no code, the next check is the code.
        find.findViewById(R.id.find_pwd_btn_login).performClick();
        assertEquals("请输入验证码", text(find, R.id.find_pwd_tv_tips));

        // Starts the reset screen directly with the extras it reads under "bundle". The code
        // 123456 was never sent, so once the local checks pass, the server answers 验证码错误.
        Bundle bundle = new Bundle();
        bundle.putString("phone", PHONE);
        bundle.putString("code", "123456");
        bundle.putBoolean("resetPwd", true);
        Register3Activity reset = start(Register3Activity.class, new Intent().putExtra("bundle", bundle));
        // Digits only break the 6–12 digits-plus-letters rule.
        setPassword(reset, "123456", "123456");
        assertEquals("请输入6到12位数字加字母密码", text(reset, R.id.register3_tv_tips));
        setPassword(reset, "abc12345", "abc12346");
        assertEquals("两次密码输入不一致", text(reset, R.id.register3_tv_tips));
        setPassword(reset, "abc12345", "abc12345");
        waitForToast("验证码错误");
    }

    /**
     * Each call logs in and walks Setting → Account → PwdManager, so every test that uses it
     * starts from a fresh chain of screens.
     */
    private static PwdManagerActivity pwdManager() {
        logIn(PHONE);
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.customView1).performClick();
        AccountActivity account = follow(setting, AccountActivity.class);
        account.findViewById(R.id.account_customview_change_pwd).performClick();
        return follow(account, PwdManagerActivity.class);
    }

    /**
     * Opens the change screen and submits once; tests then call submit again on the returned
     * screen for further cases.
     */
    private static ChangeLoginPwdActivity changePassword(String now, String pwd, String again) {
        PwdManagerActivity manager = pwdManager();
        manager.findViewById(R.id.pwd_manager_change_login_pwd).performClick();
        ChangeLoginPwdActivity change = follow(manager, ChangeLoginPwdActivity.class);
        submit(change, now, pwd, again);
        return change;
    }

    private static void submit(ChangeLoginPwdActivity change, String now, String pwd, String again) {
        type(change, R.id.modify_login_pwd_now_pwd, now);
        type(change, R.id.modify_login_pwd_new_pwd, pwd);
        type(change, R.id.modify_login_pwd_again_pwd, again);
        change.findViewById(R.id.modify_login_pwd_btn_submit).performClick();
    }

    @Test
    public void changingTheLoginPasswordSendsBackToLogin() {
        ChangeLoginPwdActivity change = changePassword("123456", "654321", "654321");
        // Confirming the dialog sends the user back to LoginActivity and empties the in-memory
        // token.
        dialog("登录密码更改成功！").findViewById(R.id.dialog_custom_tv_positive).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(change).getComponent().getClassName());
        assertEquals("", Constants.token);
        logInWith(PHONE, "123456");
        waitForToast("密码错误");
        assertLogsIn("654321");
    }

    @Test
    public void changeChecksItsInputAndTheOldPassword() {
        // The checks run in order: empty old password, empty new password, new password shorter
        // than 6, mismatch, and last the server's wrong-old-password answer.
        ChangeLoginPwdActivity change = changePassword("", "654321", "654321");
        assertEquals("原密码不能为空", toast());
        submit(change, "123456", "", "");
        assertEquals("新密码不能为空", toast());
        submit(change, "123456", "65432", "65432");
        assertEquals("新密码长度不能小于6位", toast());
        submit(change, "123456", "654321", "654322");
        assertEquals("两次密码输入不一致", toast());
        submit(change, "111111", "654321", "654321");
        waitForToast("原密码错误");
        // The refused change leaves the stored hash at MD5 of 123456.
        assertEquals(MD5.encrypt("123456"), server.store().find("customers", "mobile", PHONE).get("password").getAsString());
    }

    /**
     * With a null code the real code from the store is typed; otherwise the given one is. Step 1
     * moves on to step 2 even with a wrong code, as the validation test shows.
     */
    private static FindTransPwd2Activity transPwdStep2(String code) {
        PwdManagerActivity manager = pwdManager();
        manager.findViewById(R.id.pwd_manager_forget_trans_pwd).performClick();
        FindTransPwd1Activity step1 = follow(manager, FindTransPwd1Activity.class);
        type(step1, R.id.find_trans_pwd1_edit_mobile, PHONE);
        step1.findViewById(R.id.find_trans_pwd1_btn_getSmsCode).performClick();
        waitUntil(() -> server.store().smsCode(PHONE) != null);
        // The wait above makes sure the store holds a code before it is read here.
        type(step1, R.id.find_trans_pwd1_edit_smsCode, code == null ? server.store().smsCode(PHONE) : code);
        step1.findViewById(R.id.find_trans_pwd1_btn_next).performClick();
        return follow(step1, FindTransPwd2Activity.class);
    }

    private static void newTransPwd(FindTransPwd2Activity step2, String pwd, String again) {
        type(step2, R.id.find_trans_pwd2_edit_new_pwd, pwd);
        type(step2, R.id.find_trans_pwd2_edit_new_pwd_again, again);
        step2.findViewById(R.id.find_trans_pwd2_btn_submit).performClick();
    }

    @Test
    public void theTransactionPasswordIsResetWithAnSmsCode() {
        FindTransPwd2Activity step2 = transPwdStep2(null);
        newTransPwd(step2, "135790", "135790");
        dialog("密码更新成功！").findViewById(R.id.dialog_custom_tv_positive).performClick();
        // A successful reset leads on to MainActivity, not back to the password manager.
        assertEquals(MainActivity.class.getName(), nextScreen(step2).getComponent().getClassName());
        assertEquals(MD5.encrypt("135790"), server.store().find("customers", "mobile", PHONE).get("transPwd").getAsString());
    }

    @Test
    public void transactionPasswordResetChecksItsInput() {
        logIn(PHONE);
        // Started directly, with no phone typed, so asking for a code gives 手机号错误!.
        FindTransPwd1Activity step1 = start(FindTransPwd1Activity.class);
        step1.findViewById(R.id.find_trans_pwd1_btn_getSmsCode).performClick();
        assertEquals("手机号错误!", toast());
        type(step1, R.id.find_trans_pwd1_edit_mobile, PHONE);
        step1.findViewById(R.id.find_trans_pwd1_btn_next).performClick();
        assertEquals("请输入验证码!", toast());

        FindTransPwd2Activity step2 = transPwdStep2("000000");
        newTransPwd(step2, "", "");
        assertEquals("新密码不能为空", toast());
        // The transaction password must be exactly 6 digits; 13579 has 5.
        newTransPwd(step2, "13579", "13579");
        assertEquals("交易密码的长度必须为6位", toast());
        newTransPwd(step2, "135790", "135791");
        assertEquals("两次密码输入不一致", toast());
        // A new code is sent in the store before the last submit, and the submit still ends in
        // 验证码错误.
        server.store().sendSms(PHONE);
        newTransPwd(step2, "135790", "135790");
        waitForToast("验证码错误");
    }
}
