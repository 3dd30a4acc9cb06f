/*
 * Exercises buying, renewing and using platform VIP cards against the test server. discover stores
 * Beijing as the city and opens the main screen's Discover tab. open reaches the card opening
 * screen through a card's details page. confirm answers the custom prompt, and payBalance fills in
 * and sends the SMS code dialog of the balance payment. Results are checked in the server store:
 * the customer's balance, held in hundredths so ¥199.00 is 19900, and the customerVips rows that
 * owns looks up. The real-name state is written straight into the app's shared preferences before
 * each check that depends on it.
 */
package cn.melrirex.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.account.Auth1Activity;
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity;
import cn.melrirex.activity.vip.platform.CustomerVipInfoActivity;
import cn.melrirex.activity.vip.platform.PaymentSuccActivity;
import cn.melrirex.activity.vip.platform.PlatformVipCardDetailsNewActivity;
import cn.melrirex.activity.vip.platform.PlatformVipCardOpenActivity;
import cn.melrirex.activity.vip.platform.VipPaymentCenterActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.shop.ScreenTest;

/** Platform VIP cards: buying one from Discover's 公益, and using an owned one. */
public class VipCardTest extends ScreenTest {

    @Test
    public void cardIsBoughtWithTheBalanceAndThenShowsAsOwned() {
        logIn("13800000001");
        // Row 1 of the Discover list is the 北京乐享卡 card, type 7002. It is not owned yet, so tapping
        // it opens the details page.
        MainActivity main = discover();
        tapRow(main.findViewById(R.id.discover_rv), 1);
        PlatformVipCardDetailsNewActivity details = follow(main, PlatformVipCardDetailsNewActivity.class);
        assertEquals("北京乐享卡", text(details, R.id.title_top_tv_name));
        details.findViewById(R.id.platform_vip_card_details_btn_submit).performClick();
        PlatformVipCardOpenActivity open = follow(details, PlatformVipCardOpenActivity.class);
        assertEquals("年卡", text(open, R.id.platform_vip_card_open_tv_type));
        assertEquals("¥199.00/年", text(open, R.id.platform_vip_card_open_tv_amount));
        open.findViewById(R.id.platform_vip_card_open_tv_pay).performClick();
        // The pay button first asks the customer to confirm the amount. The payment screen starts
        // only after the positive button is tapped.
        confirm("需要支付¥199.00");

        VipPaymentCenterActivity payment = follow(open, VipPaymentCenterActivity.class);
        // pc_rl_bbzf selects the balance method. Its submit opens the SMS code dialog, which
        // payBalance fills with the code the server stored for the mobile.
        payment.findViewById(R.id.pc_rl_bbzf).performClick();
        payment.findViewById(R.id.vip_payment_btn_submit).performClick();
        settle();
        payBalance(payment, server.store().smsCode("13800000001"));
        follow(payment, PaymentSuccActivity.class);
        // 50000 - 19900 = 30100 remains: the ¥199.00 price is taken off in hundredths.
        assertEquals(50000 - 19900, customer("2001").get("balance").getAsInt());
        assertTrue(owns("2001", "7002"));

        MainActivity again = discover();
        tapRow(again.findViewById(R.id.discover_rv), 1);
        // Once the card is owned, the same row leads to the card's info screen instead of its
        // details page.
        assertEquals(CustomerVipInfoActivity.class, screenOf(nextScreen(again)));
    }

    @Test
    public void openingChecksRealNameSaleTimeAndStock() {
        logIn("13800000001");
        // realState F gets the real-name prompt and leads to Auth1Activity. P gets a toast saying
        // the real name is being checked. S lets the sale checks run.
        BaseApplication.getSpUtils().putString("realState", "F");
        PlatformVipCardOpenActivity open = open("7002");
        open.findViewById(R.id.platform_vip_card_open_tv_pay).performClick();
        confirm("该功能是会员服务，需要实名认证！");
        assertEquals(Auth1Activity.class, screenOf(nextScreen(open)));

        BaseApplication.getSpUtils().putString("realState", "P");
        open.findViewById(R.id.platform_vip_card_open_tv_pay).performClick();
        assertEquals("您的实名正在审核中", toast());

        BaseApplication.getSpUtils().putString("realState", "S");
        // The card row is edited in the store and open is called again each time, so each new
        // details page loads the edited values. An endDate that has already passed is refused as
        // outside the sale time. With a later endDate, a haveNum of 100 is refused as sold out.
        JsonObject card = server.store().find("vipTypes", "id", "7002");
        card.addProperty("endDate", "2026-01-31 23:59:59");
        open("7002").findViewById(R.id.platform_vip_card_open_tv_pay).performClick();
        assertEquals("不在售卖时间内，不能购买", toast());
        card.addProperty("endDate", "2099-12-31 23:59:59");
        card.addProperty("haveNum", 100);
        open("7002").findViewById(R.id.platform_vip_card_open_tv_pay).performClick();
        assertEquals("会员卡已售罄", toast());
    }

    @Test
    public void onlyTheBalanceWithTheRightCodePays() {
        logIn("13800000001");
        // 微信走小程序，不下单；支付宝给出收款码，卡未到手
        VipPaymentCenterActivity payment = start(VipPaymentCenterActivity.class,
                new Intent().putExtra("amount", 199.0).putExtra("vipTypeId", 7002));
        // With no method chosen, the submit takes the WeChat route and writes no vipOrders row.
        payment.findViewById(R.id.vip_payment_btn_submit).performClick();
        settle();
        assertEquals(0, server.store().table("vipOrders").size());
        payment.findViewById(R.id.pc_rl_zfb).performClick();
        payment.findViewById(R.id.vip_payment_btn_submit).performClick();
        settle();
        // Alipay writes an order with state 0, yet the customer does not own the card.
        assertEquals("0", server.store().table("vipOrders").get(0).getAsJsonObject().get("state").getAsString());
        assertFalse(owns("2001", "7002"));

        payment.findViewById(R.id.pc_rl_bbzf).performClick();
        payment.findViewById(R.id.vip_payment_btn_submit).performClick();
        settle();
        // A four-digit code is answered with a toast at once. The wrong six-digit code below needs
        // waitUntil for the server's answer.
        payBalance(payment, "1234");
        assertEquals("请输入正确的验证码！", toast());
        String code = server.store().smsCode("13800000001");
        // The ternary picks a six-digit code that cannot equal the one the server sent.
        payBalance(payment, code.equals("000000") ? "111111" : "000000");
        waitUntil(() -> "验证码错误".equals(toast()));
        // A balance of 100, that is ¥1.00, is below the 19900 the 199.0 amount needs. The third
        // attempt, with the right code, is therefore refused as 余额不足.
        customer("2001").addProperty("balance", 100);
        payment.findViewById(R.id.vip_payment_btn_submit).performClick();
        settle();
        payBalance(payment, server.store().smsCode("13800000001"));
        waitUntil(() -> "余额不足".equals(toast()));
        assertFalse(owns("2001", "7002"));
        // Every started activity is drained and checked. An intent with no component is compared
        // as null, so it never counts as the success screen.
        for (Intent next; (next = shadowOf(payment).getNextStartedActivity()) != null; ) {
            assertFalse(PaymentSuccActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
    }

    @Test
    public void ownedCardShowsItsBenefitsAndIsRenewed() {
        logIn("13800000001");
        MainActivity main = discover();
        main.findViewById(R.id.discover_iv_head).performClick();
        CustomerVipCardListActivity cards = follow(main, CustomerVipCardListActivity.class);
        // The outer list holds one district row, and that row's inner list item_district_rv holds
        // the owned card.
        assertTrue(visibleText(cards).containsAll(java.util.Arrays.asList("北京市", "北京惠民卡")));
        RecyclerView district = cards.findViewById(R.id.platform_vip_card_rv);
        waitUntil(() -> district.getChildCount() == 1);
        tapRow(district.getChildAt(0).findViewById(R.id.item_district_rv), 0);

        CustomerVipInfoActivity info = follow(cards, CustomerVipInfoActivity.class);
        assertEquals("北京惠民卡", text(info, R.id.customer_vip_info_tv_card_name));
        assertEquals("卡号：V70012001", text(info, R.id.customer_vip_info_tv_card_no));
        assertEquals("2026/02/01-2027/02/01", text(info, R.id.customer_vip_info_tv_time));
        waitUntil(() -> visibleText(info).containsAll(java.util.Arrays.asList("会员糕点满50减8", "香满楼", "手工蛋黄酥 6枚装")));
        info.findViewById(R.id.customer_vip_info_tv_rule).performClick();
        assertEquals("会员专享优惠券与合作商家折扣",
                ((TextView) dialogWith(R.id.dialog_rule_tv_content).findViewById(R.id.dialog_rule_tv_content)).getText().toString());

        info.findViewById(R.id.customer_vip_info_btn_upgrade).performClick();
        PlatformVipCardOpenActivity renew = follow(info, PlatformVipCardOpenActivity.class);
        assertEquals("续费", text(renew, R.id.title_top_tv_name));
        renew.findViewById(R.id.platform_vip_card_open_tv_pay).performClick();
        // Renewing costs ¥99.00, so the balance ends at 50000 - 9900 = 40100. The owned card's
        // expiry moves one year past the end shown on the info screen.
        confirm("需要支付¥99.00");
        VipPaymentCenterActivity payment = follow(renew, VipPaymentCenterActivity.class);
        payment.findViewById(R.id.pc_rl_bbzf).performClick();
        payment.findViewById(R.id.vip_payment_btn_submit).performClick();
        settle();
        payBalance(payment, server.store().smsCode("13800000001"));
        follow(payment, PaymentSuccActivity.class);
        JsonObject owned = server.store().find("customerVips", "vipTypeId", "7001");
        assertEquals("2028-02-01 10:00:00", owned.get("expiryDate").getAsString());
        assertEquals(50000 - 9900, customer("2001").get("balance").getAsInt());
    }

    @Test
    public void ownedCardAsksForRealNameFirst() {
        logIn("13800000002");
        // The first customerVips row is moved to customer 2002, so the second mobile's account
        // owns the card. For that account the info screen raises the real-name prompt as soon as
        // it loads, with no tap.
        server.store().table("customerVips").get(0).getAsJsonObject().addProperty("customerId", "2002");
        CustomerVipInfoActivity info = start(CustomerVipInfoActivity.class, new Intent().putExtra("vipTypeId", 7001));
        settle();
        confirm("该功能是会员服务，请实名认证后再享受服务！");
        assertEquals(Auth1Activity.class, screenOf(nextScreen(info)));
        CustomerVipInfoActivity declined = start(CustomerVipInfoActivity.class, new Intent().putExtra("vipTypeId", 7001));
        dialogWith(R.id.dialog_custom_tv_negative).findViewById(R.id.dialog_custom_tv_negative).performClick();
        // The negative button closes the info screen, which is left finishing.
        assertTrue(declined.isFinishing());
    }

    /** The main screen on Discover, whose 公益 list shows Beijing's cards. */
    private static MainActivity discover() {
        // The city and address code go into shared preferences before MainActivity starts, so the
        // Discover list loads Beijing's cards. The helper waits for two rows.
        BaseApplication.getSpUtils().putString("addressCode", "110100");
        BaseApplication.getSpUtils().putString("city", "北京市");
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 2));
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.discover_rv)).getChildCount() == 2);
        return main;
    }

    /** PlatformVipCardOpenActivity as the card's details page opens it. */
    private static PlatformVipCardOpenActivity open(String vipTypeId) {
        PlatformVipCardDetailsNewActivity details = start(PlatformVipCardDetailsNewActivity.class,
                new Intent().putExtra("vipTypeId", Integer.parseInt(vipTypeId)));
        // settle lets the details page load the card before its button is tapped.
        settle();
        details.findViewById(R.id.platform_vip_card_details_btn_submit).performClick();
        return follow(details, PlatformVipCardOpenActivity.class);
    }

    /** Taps the positive button of the prompt showing the message. */
    private static void confirm(String message) {
        Dialog prompt = dialogWith(R.id.dialog_custom_tv_message);
        assertEquals(message, ((TextView) prompt.findViewById(R.id.dialog_custom_tv_message)).getText().toString());
        prompt.findViewById(R.id.dialog_custom_tv_positive).performClick();
    }

    /** Enters the code in the balance payment's confirm dialog and confirms. */
    private static void payBalance(VipPaymentCenterActivity payment, String code) {
        Dialog confirm = dialogWith(R.id.pay_et_sms_code_input);
        ((EditText) confirm.findViewById(R.id.pay_et_sms_code_input)).setText(code);
        confirm.findViewById(R.id.pay_sms_code_confirm).performClick();
        // settle lets the code check, and any screen or toast it causes, arrive before the caller
        // asserts.
        settle();
    }

    private static boolean owns(String customerId, String vipTypeId) {
        // Ids are compared as strings, so numeric and string ids in the store rows match alike.
        return server.store().where("customerVips", v -> v.get("customerId").getAsString().equals(customerId)
                && v.get("vipTypeId").getAsString().equals(vipTypeId)).size() > 0;
    }
}
