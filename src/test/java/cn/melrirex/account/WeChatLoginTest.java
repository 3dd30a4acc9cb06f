/*
 * Tests logging in with WeChat and binding a phone number. weChatAccount sets the account Wechat
 * hands back, tapWeChat follows login to the binding screen, enterPhone types a phone and follows
 * to the SMS screen, and key taps the digit buttons. The account is cleared after each test, so a
 * test that sets none runs with no WeChat login.
 */
package cn.melrirex.account;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.activity.account.LoginWechatActivity;
import cn.melrirex.activity.account.LoginWechatSmsActivity;
import cn.melrirex.base.BaseApplication;
import cn.sharesdk.wechat.friends.Wechat;

/** Job 1: log in with WeChat and bind a phone. */
public class WeChatLoginTest extends AccountTest {

    /**
     * Holds the button ids indexed by digit value, so KEYS[7] is button_seven.
     */
    private static final int[] KEYS = {R.id.button_zero, R.id.button_one, R.id.button_two, R.id.button_three,
            R.id.button_four, R.id.button_five, R.id.button_six, R.id.button_seven, R.id.button_eight, R.id.button_nine};

    @After
    public void signOutOfWeChat() {
        Wechat.setAccount(null);
    }

    private static void weChatAccount() {
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", "wx-openid-1");
        user.put("nickname", "小李");
        user.put("headimgurl", "https://img.example/wx.png");
        Wechat.setAccount(user);
    }

    private static LoginWechatActivity tapWeChat() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.login_iv_wechat).performClick();
        return follow(login, LoginWechatActivity.class);
    }

    private static LoginWechatSmsActivity enterPhone(LoginWechatActivity bind, String phone) {
        type(bind, R.id.login_wechat_et_phone, phone);
        bind.findViewById(R.id.login_wechat_btn_next).performClick();
        return follow(bind, LoginWechatSmsActivity.class);
    }

    private static void key(LoginWechatSmsActivity sms, String code) {
        for (char digit : code.toCharArray()) {
            // digit - '0' turns the character into its index, for example '7' - '0' = 7; a
            // character other than 0–9 falls outside the array and throws.
            sms.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    @Test
    public void unboundWeChatBindsThePhoneAndLogsIn() {
        weChatAccount();
        LoginWechatSmsActivity sms = enterPhone(tapWeChat(), "13800000002");
        // No confirm tap follows: keying the whole code must be enough to reach MainActivity.
        key(sms, server.store().smsCode("13800000002"));
        assertEquals(MainActivity.class.getName(), nextScreen(sms).getComponent().getClassName());
        // 2002 is the customerId of 13800000002; binding saves it and stores the openid on that
        // customer.
        assertEquals("2002", BaseApplication.getSpUtils().getString("customerId"));
        assertEquals("wx-openid-1", server.store().find("customers", "mobile", "13800000002").get("openId").getAsString());

        // 已绑定：再次微信登录直接进入首页
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.login_iv_wechat).performClick();
        // Now that the openid is bound, tapping WeChat again leads straight to MainActivity, with
        // no binding screen.
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void failuresOnTheWayAreShown() {
        // 微信未登录时授权失败
        start(LoginActivity.class).findViewById(R.id.login_iv_wechat).performClick();
        // No account is set yet, so authorisation fails and 数据异常 is shown.
        waitForToast("数据异常");

        weChatAccount();
        LoginWechatActivity bind = tapWeChat();
        // A 7-digit phone is refused on the binding screen, and no SMS screen follows.
        type(bind, R.id.login_wechat_et_phone, "1380000");
        bind.findViewById(R.id.login_wechat_btn_next).performClick();
        assertEquals("请输入手机号！", toast());

        LoginWechatSmsActivity sms = enterPhone(bind, "13800000002");
        key(sms, "12");
        sms.findViewById(R.id.login_customer_sms2_btn_confirm).performClick();
        // Two keyed digits fall short of the required 6.
        assertEquals("请输入6位验证码", toast());
        String code = server.store().smsCode("13800000002");
        // Which four digits are keyed depends on the first digit of the real code; the code that
        // results is refused below.
        key(sms, code.startsWith("9") ? "0000" : "9999");
        waitForToast("验证码错误");
        // After the refused code the customer has no openId member at all, so get returns null.
        assertEquals(null, server.store().find("customers", "mobile", "13800000002").get("openId"));

        // 未注册的手机号不能绑定
        sms = enterPhone(bind, "13900000009");
        // An unregistered number still gets a code, but binding it is refused.
        key(sms, server.store().smsCode("13900000009"));
        waitForToast("该手机号未注册");
    }
}
