/*
 * Tests the recharge screen, reached from customer 2001's wallet screen, which
 * BalanceTest.openBalance opens. The amount field is checked on input and on submit, before any
 * payment. A WeChat submit leaves both the recharge records and the balance untouched. Alipay
 * first needs the phone bound to a cloud account by SMS code, after which the app starts an Alipay
 * URI for the new order. The rechargeRecords table starts with one row, so a new order shows up as
 * a second row.
 */
package cn.melrirex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.cloud.BalanceActivity;
import cn.melrirex.activity.cloud.BalanceRechargeActivity;

/** 充值 (BalanceRechargeActivity): the amount checks, WeChat and Alipay stand-ins, the bind chain. */
public class BalanceRechargeTest extends Steps {

    private static BalanceRechargeActivity openRecharge() {
        BalanceActivity balance = BalanceTest.openBalance("13800000001");
        tap(balance, R.id.balance_tv_recharge);
        // The tap on 充值 only records the intent. start launches the recharge screen from it, so
        // the test holds the new activity.
        return start(BalanceRechargeActivity.class, next(balance, BalanceRechargeActivity.class));
    }

    @Test
    public void theAmountIsCheckedBeforeAnyPayment() {
        BalanceRechargeActivity recharge = openRecharge();
        tapExpectingToast(recharge, R.id.recharge_btn_submit, "请输入金额");
        // 0 passes the empty check but is refused as not a valid amount.
        type(recharge, R.id.recharge_et_money, "0");
        tapExpectingToast(recharge, R.id.recharge_btn_submit, "请输入有效金额");
        // A third decimal is cut off as it is typed: 12.345 becomes 12.34 with a toast, before any
        // submit.
        type(recharge, R.id.recharge_et_money, "12.345");
        assertEquals("您输入的价格保留两位小数！", toast());
        assertEquals("12.34", text(recharge, R.id.recharge_et_money));
        // A lone point is turned into 0., which the submit then rejects as a malformed amount.
        type(recharge, R.id.recharge_et_money, ".");
        assertEquals("0.", text(recharge, R.id.recharge_et_money));
        tapExpectingToast(recharge, R.id.recharge_btn_submit, "充值金额不是标准的金额格式！");
    }

    /** WeChat pays in the mini program, which is not there: no order, nothing paid. */
    @Test
    public void weChatLeavesTheBalanceUnpaid() {
        BalanceRechargeActivity recharge = openRecharge();
        type(recharge, R.id.recharge_et_money, "100");
        tap(recharge, R.id.recharge_btn_submit);
        waitUntil(() -> true);
        assertNull(shadowOf(recharge).getNextStartedActivity());
        // No screen is started, the table keeps its one row and the balance stays at 50000. WeChat
        // therefore neither records nor pays a recharge.
        assertEquals(1, server.store().table("rechargeRecords").size());
        assertEquals(50000, customer("2001").get("balance").getAsInt());
    }

    /** With no cloud account the order answers PHONE-NOT-BIND: the code opens one, binds the phone by SMS, pays again. */
    @Test
    public void alipayBindsThePhoneThenOpensAlipayWithTheOrderUnpaid() {
        BalanceRechargeActivity recharge = openRecharge();
        type(recharge, R.id.recharge_et_money, "100");
        tap(recharge, R.id.recharge_rl_zfb);
        tap(recharge, R.id.recharge_btn_submit);
        Dialog bind = dialogWith(R.id.et_sms_code_input);
        ((EditText) bind.findViewById(R.id.et_sms_code_input)).setText("123");
        bind.findViewById(R.id.sms_code_confirm).performClick();
        // A three-digit code is refused with a toast, and the bind goes no further. The real code
        // the server stored for the mobile is entered next.
        assertEquals("请输入正确的验证码", toast());
        ((EditText) bind.findViewById(R.id.et_sms_code_input)).setText(server.store().smsCode("13800000001"));
        bind.findViewById(R.id.sms_code_confirm).performClick();

        // The Alipay intent comes first. The bound account and the new order, the second
        // rechargeRecords row, are checked after it.
        Intent alipay = nextScreen(recharge);
        JsonObject account = server.store().find("cloudAccounts", "relateId", "2001");
        assertEquals("13800000001", account.get("phone").getAsString());
        assertEquals("Y", account.get("isPhoneChecked").getAsString());
        JsonObject order = server.store().table("rechargeRecords").get(1).getAsJsonObject();
        assertEquals("alipayqr://platformapi/startapp?appId=20000067&url=https://pay.shopapp.example/qr/"
                + order.get("orderNo").getAsString(), alipay.getDataString());
        // The order carries the 100 entered and state 1, while the balance stays at 50000.
        assertEquals(100.0, order.get("amount").getAsDouble(), 0);
        assertEquals("1", order.get("state").getAsString());
        assertEquals(50000, customer("2001").get("balance").getAsInt());
    }

    @Test
    public void aWrongBindCodeIsRefusedAndNothingIsOrdered() {
        BalanceRechargeActivity recharge = openRecharge();
        type(recharge, R.id.recharge_et_money, "100");
        tap(recharge, R.id.recharge_rl_zfb);
        tap(recharge, R.id.recharge_btn_submit);
        Dialog bind = dialogWith(R.id.et_sms_code_input);
        ((EditText) bind.findViewById(R.id.et_sms_code_input)).setText(wrongCode("13800000001"));
        tapExpectingToast(bind, R.id.sms_code_confirm, "验证码错误");
        // The wrong code leaves the account's isPhoneChecked at N and adds no recharge row.
        assertEquals("N", server.store().find("cloudAccounts", "relateId", "2001").get("isPhoneChecked").getAsString());
        assertEquals(1, server.store().table("rechargeRecords").size());
    }
}
