/*
 * Covers the lucky-draw screens: buying a draw's goods and paying by balance, refusing an
 * out-of-stock spec, and sharing the draw poster. It also covers claiming prizes by pickup or by
 * express with a fee, tracking a shipped prize, and opening a draw from a start link. Tests follow
 * each screen's intent with Flows.follow and check intent extras and store rows; balances are in
 * fen, starting from 50000. The private helpers supply MyPrizeActivity's extras for activity 2,
 * tap 立即领取 on the first prize, and read the SMS code and customer 2001 from the store.
 */
package cn.melrirex.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.PaymentCenterActivity;
import cn.melrirex.activity.PaymentSuccessActivity;
import cn.melrirex.activity.StartActivity;
import cn.melrirex.activity.function.win.MyPrizeActivity;
import cn.melrirex.activity.function.win.PrizeInfoActivity;
import cn.melrirex.activity.function.win.ReceivePrizeNewActivity;
import cn.melrirex.activity.function.win.ReceiveSuccActivity;
import cn.melrirex.activity.function.win.WinActivity;
import cn.melrirex.activity.function.win.WinByCustomerActivity;
import cn.melrirex.activity.function.win.WinConfirmOrderActivity;
import cn.melrirex.activity.function.win.WinDetailsActivity;
import cn.melrirex.activity.function.win.WinGoodsDetailsActivity;
import cn.melrirex.activity.function.win.WinShareActivity;
import cn.melrirex.activity.order.LogisticsActivity;

/** Lucky draws: browsing and buying a draw's goods, claiming and tracking prizes, the draw link. */
public class WinTest extends Flows {

    @Test
    public void drawGoodsAreOrderedAndPaidFromHome() {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.home_tv_activity).performClick();
        WinActivity win = (WinActivity) follow(nextScreen(main));
        // The first row of the draw list is 春季惊喜抽奖, and its details list two goods.
        waitUntil(() -> visibleText(win).contains("春季惊喜抽奖"));
        clickRow(win.findViewById(R.id.win_rv), 0);
        WinDetailsActivity details = (WinDetailsActivity) follow(nextScreen(win));
        waitUntil(() -> visibleText(details).contains("山茶油"));
        assertTrue(visibleText(details).contains("智能电饭煲"));
        clickRow(details.findViewById(R.id.win_details_rv_goods), 0);
        Intent next = nextScreen(details);
        // The goods row passes both of its specs on in goodsSpecList.
        assertEquals(2, ((ArrayList<?>) next.getSerializableExtra("goodsSpecList")).size());
        WinGoodsDetailsActivity goods = (WinGoodsDetailsActivity) follow(next);
        goods.findViewById(R.id.win_goods_details_btn_buy).performClick();
        WinConfirmOrderActivity confirm = (WinConfirmOrderActivity) follow(nextScreen(goods));
        waitUntil(() -> visibleText(confirm).contains("13800000001"));
        // 到活动的商家自提
        settle();
        // Picking 自提 in the delivery dialog fills the contact, phone and address from the draw's
        // pickup point.
        confirm.findViewById(R.id.confirm_order_rl_method).performClick();
        shown(R.id.dialog_co_rl_zt).performClick();
        assertEquals("优享汇自提点 13900009001 北京市-北京市-东城区 东直门南大街8号", text(confirm, R.id.confirm_order_name) + " "
                + text(confirm, R.id.confirm_order_mobile) + " " + text(confirm, R.id.confirm_order_address));
        confirm.findViewById(R.id.confirm_order_submit).performClick();
        next = nextScreen(confirm);
        String orderNo = next.getStringExtra("orderNo");
        assertEquals("FULLNAME_PLATFORM", next.getStringExtra("type"));
        // The order is stored in fullnameOrders with amount 39.9. The stored address keeps only
        // the street, not the province, city and district shown on screen.
        JsonObject order = server.store().find("fullnameOrders", "orderNo", orderNo);
        assertEquals(39.9, order.get("amount").getAsDouble(), 0.001);
        assertEquals("优享汇自提点 13900009001 东直门南大街8号", order.get("addressContact").getAsString() + " "
                + order.get("addressPhone").getAsString() + " " + order.get("addressInfo").getAsString());
        PaymentCenterActivity payment = (PaymentCenterActivity) follow(next);
        assertEquals(PaymentSuccessActivity.class.getName(), payByBalance(payment, "13800000001").getComponent().getClassName());
        assertEquals(1, server.store().find("fullnameOrders", "orderNo", orderNo).get("state").getAsInt());
        // Paying 39.90 takes 3990 fen from the 50000 balance.
        assertEquals(50000 - 3990, customer().get("balance").getAsLong());
    }

    @Test
    public void aSpecOutOfStockIsNotOrdered() {
        logIn("13800000001");
        // Opens activity 1's details directly, without going through Home.
        WinDetailsActivity details = start(WinDetailsActivity.class, new Intent().putExtra("activityId", 1));
        clickRow(details.findViewById(R.id.win_details_rv_goods), 0);
        WinGoodsDetailsActivity goods = (WinGoodsDetailsActivity) follow(nextScreen(details));
        // Spec row 1 shows 库存0件, and buying it gives the stock toast with no next screen.
        clickRow(goods.findViewById(R.id.win_goods_details_rv_spec), 1);
        assertTrue(visibleText(goods).contains("库存0件"));
        goods.findViewById(R.id.win_goods_details_btn_buy).performClick();
        assertEquals("商品库存不足", toast());
        assertNull(shadowOf(goods).getNextStartedActivity());
    }

    @Test
    public void theDrawPosterIsShared() {
        logIn("13800000001");
        WinDetailsActivity details = start(WinDetailsActivity.class, new Intent().putExtra("activityId", 1));
        waitUntil(() -> visibleText(details).contains("智能电饭煲"));
        // The top-right icon opens the poster screen, which shows the draw's goods.
        details.findViewById(R.id.win_details_iv_right).performClick();
        WinShareActivity share = (WinShareActivity) follow(nextScreen(details));
        assertTrue(visibleText(share).contains("智能电饭煲"));
        share.findViewById(R.id.win_share_tv_wx).performClick();
        waitUntil(() -> "取消分享".equals(toast()));
    }

    @Test
    public void aPrizeIsPickedUpFromHomesPrizeDialog() {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class);
        // After login, Home shows a prize dialog; its first text opens the customer's draws.
        waitUntil(() -> shown(R.id.receive_prize_tv1) != null);
        shown(R.id.receive_prize_tv1).performClick();
        WinByCustomerActivity mine = (WinByCustomerActivity) follow(nextScreen(main));
        waitUntil(() -> visibleText(mine).contains("已开奖"));
        clickRow(mine.findViewById(R.id.win_by_customer_rv), 1);
        MyPrizeActivity prizes = (MyPrizeActivity) follow(nextScreen(mine));
        ReceivePrizeNewActivity receive = (ReceivePrizeNewActivity) follow(claim(prizes));
        waitUntil(() -> visibleText(receive).contains("赵掌柜"));
        // Submitting in pickup mode marks prize 31 as claimed (state 1) and gives its prize order
        // serviceMode 1.
        receive.findViewById(R.id.receive_prize_btn_submit).performClick();
        assertEquals(ReceiveSuccActivity.class.getName(), nextScreen(receive).getComponent().getClassName());
        assertEquals(1, server.store().find("fullnamePrizes", "id", "31").get("state").getAsInt());
        assertEquals(1, server.store().find("fullnamePrizeOrders", "prizeId", "31").get("serviceMode").getAsInt());
    }

    @Test
    public void aPrizeSentByExpressIsClaimedOnceItsFeeIsPaid() {
        logIn("13800000001");
        MyPrizeActivity prizes = start(MyPrizeActivity.class, activityTwo());
        Intent claim = claim(prizes);
        // The intent gets ReceivePrizeNewActivity as an explicit class so a controller can build
        // it. The test keeps that controller to pause and resume the screen after paying.
        claim.setClass(RuntimeEnvironment.getApplication(), ReceivePrizeNewActivity.class);
        ActivityController<ReceivePrizeNewActivity> controller = Robolectric.buildActivity(ReceivePrizeNewActivity.class, claim).setup();
        ReceivePrizeNewActivity receive = controller.get();
        receive.findViewById(R.id.receive_prize_customview_mode).performClick();
        // The second shipping mode adds a 12.00 fee, so submitting leads to payment rather than to
        // ReceiveSuccActivity.
        shown(R.id.dialog_win_shipping_mode_tv2).performClick();
        waitUntil(() -> visibleText(receive).contains("￥12.00") && visibleText(receive).contains("13800000001"));
        receive.findViewById(R.id.receive_prize_btn_submit).performClick();
        Intent next = nextScreen(receive);
        assertEquals("FULLNAME_FEE", next.getStringExtra("type"));
        assertEquals(12.0, next.getDoubleExtra("money", 0), 0.001);
        PaymentCenterActivity payment = (PaymentCenterActivity) follow(next);
        payment.findViewById(R.id.pc_rl_bbzf).performClick();
        payment.findViewById(R.id.pc_btn_submit).performClick();
        waitUntil(() -> shown(R.id.pay_et_sms_code_input) != null && sms() != null);
        ((EditText) shown(R.id.pay_et_sms_code_input)).setText("000000".equals(sms()) ? "111111" : "000000");
        shown(R.id.pay_sms_code_confirm).performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals(0, server.store().find("fullnamePrizeOrders", "prizeId", "31").get("state").getAsInt());
        // payByBalance repeats the balance choice and the submit, then enters the right code;
        // 12.00 is 1200 fen off the balance.
        assertEquals(PaymentSuccessActivity.class.getName(), payByBalance(payment, "13800000001").getComponent().getClassName());
        assertEquals(50000 - 1200, customer().get("balance").getAsLong());
        // The screen is paused and resumed as it would be when returning from payment. After that,
        // the same submit button completes the claim.
        controller.pause().resume();
        settle();
        receive.findViewById(R.id.receive_prize_btn_submit).performClick();
        assertEquals(ReceiveSuccActivity.class.getName(), nextScreen(receive).getComponent().getClassName());
        assertEquals(1, server.store().find("fullnamePrizes", "id", "31").get("state").getAsInt());
    }

    @Test
    public void aShippedPrizeIsTrackedAndItsReceiptConfirmed() {
        logIn("13800000001");
        MyPrizeActivity prizes = start(MyPrizeActivity.class, activityTwo());
        RecyclerView list = prizes.findViewById(R.id.my_prize_rv);
        waitUntil(() -> visibleText(prizes).contains("已发货"));
        // Row 1 is the shipped prize, 32. Tapping it opens details showing the address and the
        // express logistics.
        clickRow(list, 1);
        PrizeInfoActivity info = (PrizeInfoActivity) follow(nextScreen(prizes));
        waitUntil(() -> visibleText(info).contains("北京市北京市东城区和平里街道1号"));
        assertTrue(visibleText(info).contains("快递物流"));
        // The prizes screen stays alive behind the screens it opened, so its rows can still be
        // tapped for logistics and receipt.
        row(list, 1).findViewById(R.id.item_my_prize_tv_logisticCode).performClick();
        LogisticsActivity logistics = (LogisticsActivity) follow(nextScreen(prizes));
        waitUntil(() -> visibleText(logistics).contains("信息来源：顺丰速运"));
        row(list, 1).findViewById(R.id.item_my_prize_tv_receive).performClick();
        // Confirming receipt moves prize 32 to state 3 and changes the row to 已收货.
        shown(R.id.dialog_custom_tv_positive).performClick();
        waitUntil(() -> visibleText(prizes).contains("已收货"));
        assertEquals(3, server.store().find("fullnamePrizes", "id", "32").get("state").getAsInt());
    }

    @Test
    public void theDrawLinkOpensItsActivity() {
        // With id=1 the link opens WinDetailsActivity for activityId 2; with id=2 the same link
        // starts nothing.
        StartActivity start = start(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("melrirex://app/start?id=1&activityId=2")));
        WinDetailsActivity details = (WinDetailsActivity) follow(nextScreen(start));
        waitUntil(() -> visibleText(details).contains("新年好礼抽奖"));
        StartActivity other = start(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("melrirex://app/start?id=2&activityId=2")));
        waitUntil(() -> true);
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** MyPrizeActivity's extras for activity 2, as 我的参与 sends them. */
    private static Intent activityTwo() {
        // Activity 2 holds prizes 31 and 32, which the claim and tracking tests use.
        return new Intent().putExtra("activityId", 2).putExtra("activityName", "新年好礼抽奖").putExtra("isserviceMode", "Y")
                .putExtra("serviceMode", 1).putExtra("pictureUrl", "").putExtra("rule", "");
    }

    /** Taps 立即领取 on the first prize (31, unclaimed). */
    private static Intent claim(MyPrizeActivity prizes) {
        // Waiting for 待领取 ensures the first row has loaded before its 立即领取 is tapped.
        waitUntil(() -> visibleText(prizes).contains("待领取"));
        row(prizes.findViewById(R.id.my_prize_rv), 0).findViewById(R.id.item_my_prize_tv_receive).performClick();
        return nextScreen(prizes);
    }

    private static String sms() {
        // Returns the code last sent to 13800000001, or null before any send; the payment test
        // waits for it to be non-null.
        return server.store().smsCode("13800000001");
    }

    private static JsonObject customer() {
        // Customer 2001's store row, whose balance is in fen.
        return server.store().find("customers", "customerId", "2001");
    }
}
