/*
 * Tests registration on Register1Activity, reached from the login screen. sendCode types PHONE,
 * taps the get-code button, waits for the countdown and reads the sent code from the store. fill
 * types all six fields and taps register. The tests check the stored customer and the reward
 * dialog, the plain success dialog when no reward is stored, the order of the client-side checks,
 * and three refusals from the server.
 */
package cn.melrirex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.activity.account.Register1Activity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.util.MD5;

/** Job 2: register on Register1Activity, then the registration reward. */
public class RegisterTest extends AccountTest {

    /**
     * No customer holds this number at first, so registering with it succeeds.
     */
    private static final String PHONE = "13900000003";

    private static Register1Activity open() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.login_ll_reg).performClick();
        return follow(login, Register1Activity.class);
    }

    /** Fills the form (the code as sent unless given) and taps register. */
    private static void fill(Register1Activity register, String name, String phone, String code,
                             String pwd, String pwdAgain, String referrer) {
        type(register, R.id.register_et_name, name);
        type(register, R.id.register_et_phone, phone);
        type(register, R.id.register_et_code, code);
        type(register, R.id.register_et_pwd, pwd);
        type(register, R.id.register_et_pwd_again, pwdAgain);
        type(register, R.id.register_et_referrer_phone, referrer);
        register.findViewById(R.id.register_btn_next).performClick();
    }

    private static String sendCode(Register1Activity register) {
        type(register, R.id.register_et_phone, PHONE);
        register.findViewById(R.id.register_btn_get_code).performClick();
        // A button text ending in 秒 means the countdown has begun; only then is the code read from
        // the store.
        waitUntil(() -> text(register, R.id.register_btn_get_code).endsWith("秒"));
        return server.store().smsCode(PHONE);
    }

    @Test
    public void registeringStoresTheCustomerAndGivesTheReward() {
        Register1Activity register = open();
        String code = sendCode(register);
        // 13800000001 is an existing customer, so the referrer check passes.
        fill(register, "张三", PHONE, code, "abc123", "abc123", "13800000001");
        // This text appears only when a registration reward exists; confirming it finishes the
        // screen.
        dialog("恭喜获得注册奖励，请在【我的】查看！").findViewById(R.id.dialog_custom_tv_positive).performClick();
        assertTrue(register.isFinishing());
        JsonObject customer = server.store().find("customers", "mobile", PHONE);
        assertEquals(MD5.encrypt("abc123"), customer.get("password").getAsString());
        assertEquals("张三", customer.get("username").getAsString());
        // The new customer holds 100 points after registering.
        assertEquals(100, customer.get("point").getAsInt());
        // The new customerId is kept in shared preferences, so the registered user ends up logged
        // in.
        assertEquals(customer.get("customerId").getAsString(), BaseApplication.getSpUtils().getString("customerId"));
    }

    @Test
    public void withoutARewardItSaysRegistered() {
        // With the first shareRewards row removed, the plain success dialog is shown instead of
        // the reward dialog.
        server.store().table("shareRewards").remove(0);
        Register1Activity register = open();
        fill(register, "张三", PHONE, sendCode(register), "abc123", "abc123", "13800000001");
        dialog("注册成功,系统跳转至登录界面!");
    }

    @Test
    public void theFormIsCheckedInOrder() {
        Register1Activity register = open();
        // With the phone empty, asking for a code is refused before anything is sent.
        register.findViewById(R.id.register_btn_get_code).performClick();
        assertEquals("请输入手机号", toast());
        // Each fill leaves exactly one field wrong, so the toasts show the checks in order: name,
        // phone, code, password, matching passwords, referrer. The code "1" only has to be
        // non-empty to pass locally.
        fill(register, "", PHONE, "1", "abc123", "abc123", "13800000001");
        assertEquals("请输入真实姓名", toast());
        fill(register, "张三", "", "1", "abc123", "abc123", "13800000001");
        assertEquals("请输入手机号", toast());
        fill(register, "张三", PHONE, "", "abc123", "abc123", "13800000001");
        assertEquals("请填写验证码", toast());
        fill(register, "张三", PHONE, "1", "", "", "13800000001");
        assertEquals("请输入登录密码", toast());
        fill(register, "张三", PHONE, "1", "abc123", "abc124", "13800000001");
        assertEquals("两次输入密码不一致", toast());
        fill(register, "张三", PHONE, "1", "abc123", "abc123", "");
        assertEquals("请填写推荐人手机号", toast());
    }

    @Test
    public void theServerRefusesAWrongCodeATakenPhoneAndAnUnknownReferrer() {
        Register1Activity register = open();
        String code = sendCode(register);
        // Picks a code that differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        fill(register, "张三", PHONE, "000000".equals(code) ? "111111" : "000000", "abc123", "abc123", "13800000001");
        waitForToast("验证码错误");
        // The code is right now, so the refusal comes from 13900000009, an unknown referrer.
        fill(register, "张三", PHONE, code, "abc123", "abc123", "13900000009");
        waitForToast("推荐人不存在");
        // Gives the already-registered number a valid code in the store, so the refusal that
        // follows is about the taken phone.
        server.store().sendSms("13800000002");
        fill(register, "张三", "13800000002", server.store().smsCode("13800000002"), "abc123", "abc123", "13800000001");
        waitForToast("该手机号已注册");
    }
}
