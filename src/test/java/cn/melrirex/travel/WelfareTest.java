/*
 * Drives the welfare goods flows end to end against the test server. fromClassify opens the
 * welfare goods screen from an entry on the Classify tab. order picks the first goods and reaches
 * the order confirmation screen. submit pays that order from the balance and returns its number,
 * so the test can look the order up in the server store. Bean goods and point goods each end in a
 * stored order that carries the beans or points spent, while a customer without enough beans gets
 * a toast and no order. The 我的福利 test only checks which screen each hub icon starts.
 */
package cn.melrirex.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.PaymentCenterActivity;
import cn.melrirex.activity.PaymentSuccessActivity;
import cn.melrirex.activity.coupon.CouponActivity;
import cn.melrirex.activity.goods.ConfirmOrderActivity;
import cn.melrirex.activity.travel.ActivityListActivity;
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity;
import cn.melrirex.activity.welfare.GoodsDetailsIntegralActivity;
import cn.melrirex.activity.welfare.WelfareActivity;
import cn.melrirex.activity.welfare.WelfareCommodityActivity;
import cn.melrirex.win.Flows;

/** Welfare goods bought with beans or points, and the 我的福利 hub. */
public class WelfareTest extends Flows {

    @Test
    public void beanGoodsAreExchangedFromClassify() {
        // Customer 2001 pays 300 beans plus 9.9 in money for the goods. After payment the order
        // carries the 300 beans under pension, and the customer's own pension field reads back as
        // 0.
        WelfareCommodityActivity welfare = fromClassify(R.id.classify_rl_doudou);
        waitUntil(() -> visibleText(welfare).contains("新疆红枣 1kg"));
        ConfirmOrderActivity confirm = order(welfare, "300豆豆");
        JsonObject order = server.store().find("orders", "orderNo", submit(confirm, 9.9));
        assertEquals(0, customer("2001").get("pension").getAsLong());
        assertEquals(300, order.get("pension").getAsLong());
    }

    @Test
    public void pointGoodsAreExchangedFromClassifyOnTheirTab() {
        WelfareCommodityActivity welfare = fromClassify(R.id.classify_rl_integral);
        waitUntil(() -> visibleText(welfare).contains("积分兑换 保温杯"));
        // settle lets the rest of the list load, so the check that the bean goods are missing runs
        // on the finished list, not on a partial one.
        settle();
        assertFalse(visibleText(welfare).contains("新疆红枣 1kg"));
        assertEquals(View.VISIBLE, welfare.findViewById(R.id.tv2_line).getVisibility());
        ConfirmOrderActivity confirm = order(welfare, "500积分");
        String orderNo = submit(confirm, 0.0);
        // The points drop by 500, from the 1200 the wallet screen shows for this customer to 700.
        // The goods cost no money, so the payment screen is expected to receive 0.0.
        assertEquals(700, customer("2001").get("integral").getAsLong());
        assertEquals(500, server.store().find("orders", "orderNo", orderNo).get("integral").getAsLong());
    }

    @Test
    public void beansMustCoverTheGoods() {
        logIn("13800000002");
        WelfareCommodityActivity welfare = start(WelfareCommodityActivity.class);
        waitUntil(() -> visibleText(welfare).contains("新疆红枣 1kg"));
        ConfirmOrderActivity confirm = order(welfare, "300豆豆");
        settle(); // 地址列表的“暂无常用地址”先到
        // 李华没有收货地址，到店自提
        confirm.findViewById(R.id.confirm_order_rl_method).performClick();
        shown(R.id.dialog_co_rl_zt).performClick();
        confirm.findViewById(R.id.confirm_order_submit).performClick();
        waitUntil(() -> "玩豆豆不足".equals(toast()));
        // Customer 2002 is the account of the second mobile. No screen is started and no order row
        // exists for that customer, so the shortfall of beans leaves nothing behind.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(0, server.store().where("orders", o -> "2002".equals(o.get("customerId").getAsString())).size());
    }

    @Test
    public void myWelfareLeadsToCouponsAndTravel() {
        logIn("13800000001");
        WelfareActivity welfare = (WelfareActivity) follow(homeLabel("我的福利"));
        // nextScreen is read after each tap, so the three icons are checked one at a time, each
        // against the screen it must start.
        welfare.findViewById(R.id.welfare_iv_yhq).performClick();
        assertEquals(CouponActivity.class.getName(), nextScreen(welfare).getComponent().getClassName());
        welfare.findViewById(R.id.welfare_iv_lyk).performClick();
        assertEquals(ActivityListActivity.class.getName(), nextScreen(welfare).getComponent().getClassName());
        welfare.findViewById(R.id.welfare_iv_pthyk).performClick();
        assertEquals(CustomerVipCardListActivity.class.getName(), nextScreen(welfare).getComponent().getClassName());
    }

    /** Logs 2001 in and taps the entry (豆豆 or 积分) of the Classify tab; the welfare goods screen it opens. */
    private static WelfareCommodityActivity fromClassify(int entry) {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_t2_layout).performClick();
        // The Classify entries appear only after the tab has loaded. The entry is looked up again
        // after the wait rather than reusing the earlier null.
        waitUntil(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        return (WelfareCommodityActivity) follow(nextScreen(main));
    }

    /** Opens the first goods of the list and buys one; the order screen it leads to. */
    private static ConfirmOrderActivity order(WelfareCommodityActivity welfare, String cost) {
        // Row 0 is always taken, so the cost text each caller passes, 300豆豆 or 500积分, must belong
        // to the first goods of the list being shown.
        clickRow(welfare.findViewById(R.id.welfare_commodity_all_rv), 0);
        GoodsDetailsIntegralActivity goods = (GoodsDetailsIntegralActivity) follow(nextScreen(welfare));
        waitUntil(() -> visibleText(goods).contains(cost));
        // Buying takes two taps: the details button opens a dialog, and that dialog's own buy
        // button starts the order screen.
        goods.findViewById(R.id.goods_details_buy).performClick();
        shown(R.id.dialog_cd_details_buy).performClick();
        Intent next = nextScreen(goods);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        return (ConfirmOrderActivity) follow(next);
    }

    /** Submits the order and pays it with the balance; the order number. */
    private static String submit(ConfirmOrderActivity confirm, double money) {
        // Submission waits until the customer's mobile is shown, so the tap comes after the
        // confirm screen has filled in.
        waitUntil(() -> visibleText(confirm).contains("13800000001"));
        confirm.findViewById(R.id.confirm_order_submit).performClick();
        Intent next = nextScreen(confirm);
        // The default of -1 makes a missing money extra fail the comparison, which allows a
        // difference of 0.001 between the doubles.
        assertEquals(money, next.getDoubleExtra("money", -1), 0.001);
        PaymentCenterActivity payment = (PaymentCenterActivity) follow(next);
        assertEquals(PaymentSuccessActivity.class.getName(), payByBalance(payment, "13800000001").getComponent().getClassName());
        String orderNo = next.getStringExtra("orderNo");
        // Once the balance payment reports success, the stored order must have state 1.
        assertTrue(server.store().find("orders", "orderNo", orderNo).get("state").getAsString().equals("1"));
        return orderNo;
    }

}
