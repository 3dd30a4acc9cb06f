/*
 * Checks what 提现 on 我的玩币 does in each state of the customer: with no platform VIP card, with a
 * card whose type lacks withdrawal, and with a card but no cloud account. In the last case it
 * leads through the account-opening screens in order: create, phone code, identity, contract. Each
 * screen is started from the intent the previous one fired, and the account row in the store is
 * checked after the last step. waitForGates is shared with CloudTest, which needs both gates open
 * before tapping 提现.
 */
package cn.melrirex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.WebViewYstActivity;
import cn.melrirex.activity.cloud.BalanceActivity;
import cn.melrirex.activity.cloud.CloudActivity;
import cn.melrirex.activity.cloud.CloudAuthActivity;
import cn.melrirex.activity.cloud.CloudCreateActivity;
import cn.melrirex.activity.cloud.PhoneVerificationActivity;
import cn.melrirex.activity.cloud.SignAgreementActivity;
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity;

/** 提现 on 我的玩币: the VIP card gates, then the cloud account steps up to CloudActivity. */
public class WithdrawTest extends Steps {

    /** Waits for the card and withdrawal-switch replies that 提现 checks (flags the screen keeps). */
    static void waitForGates(BalanceActivity balance, boolean card, boolean withdrawal) {
        // Polls both private flags together and returns only when each one matches the expected
        // value.
        waitUntil(() -> flag(balance, "haveCard") == card && flag(balance, "deposit") == withdrawal);
    }

    private static boolean flag(BalanceActivity balance, String name) {
        try {
            // getDeclaredField finds only fields declared on BalanceActivity itself, so renaming
            // haveCard or deposit there turns every gate wait into an IllegalStateException.
            Field field = BalanceActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(balance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void withoutACardOrItsWithdrawalTheCustomerIsSentToTheCards() {
        // 13800000002 has no platform card, so 提现 shows the 开通会员卡 dialog.
        BalanceActivity noCard = BalanceTest.openBalance("13800000002");
        tap(noCard, R.id.balance_btn_deposit);
        dialog("请先开通平台会员卡").findViewById(R.id.dialog_custom_tv_negative).performClick();
        // The negative button sends the customer to MainActivity on tab 2.
        assertEquals(2, next(noCard, MainActivity.class).getIntExtra("tab", -1)); // DISCOVER_TAB

        // Setting isWithdrawal to N on VIP type 7001 before the balance screen opens makes the
        // withdrawal gate come back false while the card gate stays true.
        server.store().find("vipTypes", "id", "7001").addProperty("isWithdrawal", "N");
        BalanceActivity noWithdrawal = BalanceTest.openBalance("13800000001");
        waitForGates(noWithdrawal, true, false);
        tap(noWithdrawal, R.id.balance_btn_deposit);
        dialog("所购平台会员卡无提现功能").findViewById(R.id.dialog_custom_tv_negative).performClick();
        next(noWithdrawal, CustomerVipCardListActivity.class);
    }

    @Test
    public void theCloudAccountIsOpenedPhoneIdentityContractThenCloudOpens() {
        BalanceActivity balance = BalanceTest.openBalance("13800000001");
        waitForGates(balance, true, true);
        tap(balance, R.id.balance_btn_deposit);
        // This customer's card allows withdrawal but there is no cloud account, so 提现 asks to open
        // one and the negative button starts CloudCreateActivity.
        dialog("使用此功能，请先开通云账户！").findViewById(R.id.dialog_custom_tv_negative).performClick();

        CloudCreateActivity create = start(CloudCreateActivity.class, next(balance, CloudCreateActivity.class));
        tap(create, R.id.cloud_create_btn_submit);
        PhoneVerificationActivity phone = start(PhoneVerificationActivity.class, next(create, PhoneVerificationActivity.class));
        // The create screen finishes as it hands over to phone verification.
        assertTrue(create.isFinishing());
        tapExpectingToast(phone, R.id.gvc_tv_get_code, "请输入手机号");
        type(phone, R.id.gvc_et_phone, "13800000001");
        tap(phone, R.id.gvc_tv_get_code);
        // The code is read from the store, so the test waits until the send has reached it.
        waitUntil(() -> server.store().smsCode("13800000001") != null);
        tapExpectingToast(phone, R.id.gvc_btn_next, "请输入验证码");
        type(phone, R.id.gvc_et_code, server.store().smsCode("13800000001"));
        tap(phone, R.id.gvc_btn_next);

        CloudAuthActivity auth = start(CloudAuthActivity.class, next(phone, CloudAuthActivity.class));
        tapExpectingToast(auth, R.id.cloud_auth_btn_next, "请输入真实姓名");
        type(auth, R.id.cloud_auth_et_name, "王小明");
        type(auth, R.id.cloud_auth_et_id_card, "110101199001019999");
        // An ID number that does not match the name is rejected; 110101199001011234 is the number
        // paired with 王小明.
        tapExpectingToast(auth, R.id.cloud_auth_btn_next, "姓名与身份证号与实名信息不一致");
        type(auth, R.id.cloud_auth_et_id_card, "110101199001011234");
        tap(auth, R.id.cloud_auth_btn_next);

        SignAgreementActivity sign = start(SignAgreementActivity.class, next(auth, SignAgreementActivity.class));
        tap(sign, R.id.sign_agreement_btn_sign);
        // Signing opens the contract page, whose WebView loads exactly the url passed as an extra.
        Intent contract = next(sign, WebViewYstActivity.class);
        WebViewYstActivity page = start(WebViewYstActivity.class, contract);
        assertEquals(contract.getStringExtra("url"),
                shadowOf((WebView) page.findViewById(R.id.web_view_yst_wv)).getLastLoadedUrl());

        // Each completed step is recorded on 2001's account row.
        JsonObject account = server.store().find("cloudAccounts", "relateId", "2001");
        assertEquals("13800000001", account.get("phone").getAsString());
        assertEquals("Y", account.get("isIdentityChecked").getAsString());
        assertEquals("Y", account.get("isSignContract").getAsString());
        // Tapped again, the same balance screen now opens CloudActivity.
        tap(balance, R.id.balance_btn_deposit);
        next(balance, CloudActivity.class);
    }
}
