/*
 * Helpers and tests for opening or upgrading a pension card. openCardType logs in, finds the 养老卡
 * cell in the Mine grid by its text and opens the card-type screen. packages waits for the package
 * list and the member info, and payByBalance runs the balance payment with the SMS code the server
 * store recorded. The tests cover a free card opened with its reward, a customer without a real
 * name sent to verification, an upgrade paid from the balance, and an Alipay choice that leaves
 * the card unpaid. They read or change the pensionCards, customers, cloudAccounts and
 * pensionOrders data in the server store.
 */
package cn.melrirex.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.PayMethodActivity;
import cn.melrirex.activity.account.Auth1Activity;
import cn.melrirex.activity.pension.PensionCardActivity;
import cn.melrirex.activity.pension.PensionCardTypeActivity;
import cn.melrirex.activity.pension.PensionOpenCardActivity;
import cn.melrirex.activity.pension.PensionPaymentActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.wallet.Steps;

/** Opening or upgrading a pension card: 养老卡 → card type → packages → payment. */
public class PensionOpenCardTest extends Steps {

    /** The 养老卡 item of the Mine grid. */
    static PensionCardTypeActivity openCardType(String mobile) {
        logIn(mobile);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 4)); // MINE_TAB
        GridView grid = main.findViewById(R.id.mine_gridview);
        // Cells are built from the grid's adapter rather than read off the screen. The one whose
        // gv_tv reads 養老卡 is clicked through the grid with its position as the id; if no cell
        // matches, nothing is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if ("养老卡".equals(text(item, R.id.gv_tv))) {
                grid.performItemClick(item, i, i);
            }
        }
        return start(PensionCardTypeActivity.class, next(main, PensionCardTypeActivity.class));
    }

    /** The packages offered, once the member info (real name, address, sex) has come too. */
    static RecyclerView packages(PensionOpenCardActivity open, int rows) {
        RecyclerView list = open.findViewById(R.id.pension_open_card_rv);
        waitForRows(list, rows);
        // A non-empty realAddress marks that the member info has arrived, which happens separately
        // from the package list.
        waitUntil(() -> !BaseApplication.getSpUtils().getString("realAddress").isEmpty());
        return list;
    }

    /** Pays by balance (the default) with the SMS code and confirms 支付成功. */
    static void payByBalance(PensionPaymentActivity pay) {
        tap(pay, R.id.pc_bt_submit);
        // pc_pay_ll becoming visible after the submit is the sign that the SMS code step has been
        // reached.
        waitUntil(() -> shown(pay.findViewById(R.id.pc_pay_ll)));
        // The code is read from the server store for the fixed phone, so this helper only serves
        // the customer logged in with that phone.
        type(pay, R.id.pc_et_input, server.store().smsCode("13800000001"));
        tap(pay, R.id.pc_btn_confirm);
        // Pressing the positive button of the 支付成功 dialog ends the payment flow.
        dialog("支付成功").findViewById(R.id.dialog_custom_tv_positive).performClick();
    }

    private static JsonObject card() {
        return server.store().find("pensionCards", "customerId", "2001");
    }

    @Test
    public void theFreeCardOpensAtOnceWithItsReward() {
        // Without a card row the customer has no card, which the type screen stores as
        // pensionTypeId -1.
        server.store().table("pensionCards").remove(card());
        PensionCardTypeActivity type = openCardType("13800000001");
        waitUntil(() -> BaseApplication.getSpUtils().getInt("pensionTypeId", 0) == -1);
        tap(type, R.id.mw_iv_ylk);
        PensionOpenCardActivity open = start(PensionOpenCardActivity.class, next(type, PensionOpenCardActivity.class));
        RecyclerView list = packages(open, 2);
        assertEquals("标准卡", text(list.getChildAt(0), R.id.item_pension_tv_card_name));
        // The second package opens from its confirm dialog at once, without any payment step.
        list.getChildAt(1).performClick();
        dialogWith(R.id.dialog_pension_confirm).findViewById(R.id.dialog_pension_confirm).performClick();
        waitUntil(() -> "开通体验卡成功".equals(toast()));
        dialog("恭喜获得开卡奖励，请在【我的】查看！");
        // Opening sets typeId 1 and brings the points to 1400. The type screen then shows a card
        // number whose last group is the customer id.
        assertEquals(1, card().get("typeId").getAsInt());
        assertEquals(1400, customer("2001").get("point").getAsInt());
        waitUntil(() -> "8688 0000 0000 2001".equals(text(type, R.id.mw_tv_card_no)));
    }

    @Test
    public void withoutRealNameTheCustomerIsSentToVerify() {
        // This customer has no real name, so tapping a package sends them to Auth1Activity instead
        // of opening a card.
        PensionOpenCardActivity open = start(PensionOpenCardActivity.class, next(openCardTypeTapped("13800000002"), PensionOpenCardActivity.class));
        RecyclerView list = open.findViewById(R.id.pension_open_card_rv);
        waitForRows(list, 2);
        list.getChildAt(1).performClick();
        next(open, Auth1Activity.class);
    }

    private static PensionCardTypeActivity openCardTypeTapped(String mobile) {
        PensionCardTypeActivity type = openCardType(mobile);
        waitUntil(() -> BaseApplication.getSpUtils().getInt("pensionTypeId", 0) == -1);
        tap(type, R.id.mw_iv_ylk);
        return type;
    }

    /** The experience card upgrades to the standard card for its level price, paid from the balance. */
    @Test
    public void anUpgradeIsPaidFromTheBalanceWithTheSmsCode() {
        // From type 1 only 标准卡 is offered. Its price 99.0 travels to the payment screen as the
        // money extra.
        PensionOpenCardActivity open = upgrade();
        RecyclerView list = packages(open, 1);
        assertEquals("标准卡", text(list.getChildAt(0), R.id.item_pension_tv_card_name));
        list.getChildAt(0).performClick();
        Intent payment = next(open, PensionPaymentActivity.class);
        assertEquals("99.0", payment.getStringExtra("money"));
        PensionPaymentActivity pay = start(PensionPaymentActivity.class, payment);
        assertEquals("99.0", text(pay, R.id.pc_tv_money));
        tap(pay, R.id.pc_bt_submit);
        waitUntil(() -> shown(pay.findViewById(R.id.pc_pay_ll)));
        // An empty code and a wrong code are each refused with their own toast before the real
        // code is entered.
        tapExpectingToast(pay, R.id.pc_btn_confirm, "请输入正确的验证码！");
        type(pay, R.id.pc_et_input, wrongCode("13800000001"));
        tapExpectingToast(pay, R.id.pc_btn_confirm, "验证码错误");

        payByBalance(pay);
        // Success returns to MainActivity on tab 4. The card becomes type 2 and the balance drops
        // by 9900 cents, from 50000 to 40100.
        assertEquals(4, next(pay, MainActivity.class).getIntExtra("tab", -1)); // MINE_TAB
        assertEquals(2, card().get("typeId").getAsInt());
        assertEquals(40100, customer("2001").get("balance").getAsInt());
    }

    /** Alipay answers the QR code of an unpaid order, shown on PayMethodActivity; the card stays as it was. */
    @Test
    public void alipayShowsTheQrCodeAndLeavesTheCardUnpaid() {
        JsonObject account = new JsonObject(); // a cloud account with its phone bound, as online payments need
        account.addProperty("relateId", "2001");
        account.addProperty("phone", "13800000001");
        account.addProperty("isPhoneChecked", "Y");
        server.store().table("cloudAccounts").add(account);
        PensionOpenCardActivity open = upgrade();
        packages(open, 1).getChildAt(0).performClick();
        PensionPaymentActivity pay = start(PensionPaymentActivity.class, next(open, PensionPaymentActivity.class));
        tap(pay, R.id.pc_rl_zfb);
        tap(pay, R.id.pc_bt_submit);
        // The QR code comes back in the data extra. The pension order stays at state 0, and the
        // card type and the balance keep their fixture values.
        Intent qr = next(pay, PayMethodActivity.class);
        assertEquals("ALIPAY", qr.getStringExtra("payMethodEnum"));
        assertTrue(qr.getStringExtra("data").length() > 0);
        assertEquals(0, server.store().table("pensionOrders").get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(1, card().get("typeId").getAsInt());
        assertEquals(50000, customer("2001").get("balance").getAsInt());
    }

    /** 养老卡 → the card → 升级. */
    private static PensionOpenCardActivity upgrade() {
        PensionCardTypeActivity type = openCardType("13800000001");
        // pensionTypeId 1 is the card this customer holds in the fixture, the one the upgrade
        // starts from.
        waitUntil(() -> BaseApplication.getSpUtils().getInt("pensionTypeId", 0) == 1);
        tap(type, R.id.mw_iv_ylk);
        PensionCardActivity card = start(PensionCardActivity.class, next(type, PensionCardActivity.class));
        tap(card, R.id.pcard_ll_upgrade);
        return start(PensionOpenCardActivity.class, next(card, PensionOpenCardActivity.class));
    }
}
