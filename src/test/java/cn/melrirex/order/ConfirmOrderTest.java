/*
 * Covers the order confirmation screen from three entry paths. fromCart goes through the cart,
 * buyNow builds the intent that a goods detail screen would send, and the add-on screen feeds
 * extra goods back. Every hop between screens is done by hand: a recorded intent starts the next
 * screen, and receiveResult returns its result. Amounts are checked three ways: on screen, in the
 * payment intent and in the server's orders table. The add-on test reprices seeded goods mid-test,
 * so its later numbers follow from those changes.
 */
package cn.melrirex.order;

import static cn.melrirex.order.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.PaymentCenterActivity;
import cn.melrirex.activity.address.AddressUsualActivity;
import cn.melrirex.activity.goods.ConfirmOrderActivity;
import cn.melrirex.activity.goods.ConfirmOrderAddOnActivity;
import cn.melrirex.model.order.OrderCreateByShopRequest;

/** Confirming an order (ConfirmOrderActivity): address, delivery mode, fees, coupon, submit. */
@Config(qualifiers = "h1600dp")
public class ConfirmOrderTest extends AppTest {

    /** The confirm screen as the cart opens it, with the cart's checked goods of both shops. */
    static ConfirmOrderActivity fromCart() {
        MainActivity main = CartTest.cart("86.60元");
        row(main, "快充充电宝 20000mAh").findViewById(R.id.item_st_commodity_iv_choose).performClick();
        // 86.60 plus the 129.00 power bank gives 215.60.
        waitUntil(() -> "215.60元".equals(text(main, R.id.stc_tv_total)));
        settle();
        main.findViewById(R.id.stc_bt_settlement).performClick();
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, nextScreen(main));
        // The default address 王小明 arrives last, so the screen is ready once it shows.
        waitUntil(() -> "王小明".equals(text(confirm, R.id.confirm_order_name)));
        return confirm;
    }

    /** The confirm screen as buying one of a goods at once (GoodsDetailsActivity) opens it. */
    static ConfirmOrderActivity buyNow(String goodsNo, long specId, double price) {
        // Goods fields come from the seeded row so that the request matches the server's data.
        // Only the spec id and the unit price come from the caller.
        JsonObject row = server.store().find("goods", "goodsNo", goodsNo);
        OrderCreateByShopRequest.OrderGoodsListBean goods = new OrderCreateByShopRequest.OrderGoodsListBean();
        goods.setGoodsNo(goodsNo);
        goods.setGoodsName(row.get("goodsName").getAsString());
        goods.setGoodsTypeId(row.get("goodsTypeId").getAsString());
        goods.setGoodsAmount(row.get("goodsAmount").getAsDouble());
        goods.setFullReduceId(row.get("fullReduceId").getAsLong());
        goods.setPension(0L);
        goods.setGoodsSpecId(specId);
        goods.setGoodsNum(1);
        goods.setGoodsDiscount(price);
        goods.setIsOpenMerchantPrice("N");
        OrderCreateByShopRequest shop = new OrderCreateByShopRequest();
        shop.setShopId(row.get("shopId").getAsString());
        // No shipping fee is put in the request, so delivery mode does not change the pay amount
        // on this path.
        shop.setShippingFee(0.0);
        shop.setOrderGoodsList(new ArrayList<>(Collections.singletonList(goods)));
        ArrayList<OrderCreateByShopRequest> shops = new ArrayList<>(Collections.singletonList(shop));
        return start(ConfirmOrderActivity.class, new Intent().putExtra("money", price).putExtra("source", "PLATFORM")
                .putExtra("shopId", shop.getShopId()).putExtra("fullReduceId", goods.getFullReduceId())
                .putExtra("orderByShopList", shops));
    }

    /** Picks a delivery mode in its dialog. */
    static void mode(ConfirmOrderActivity confirm, int id) {
        confirm.findViewById(R.id.confirm_order_rl_method).performClick();
        // Taps the dialog option with the given view id, for example pickup or delivery.
        Ui.dialog().findViewById(id).performClick();
    }

    /** Picks a coupon in the coupon dialog once it lists it. */
    static void coupon(ConfirmOrderActivity confirm, String name) {
        confirm.findViewById(R.id.confirm_order_rl_coupon).performClick();
        // The coupon list loads asynchronously, so the test waits before tapping the named row.
        waitUntil(() -> Ui.shows(Ui.dialog(), name));
        row(Ui.dialog(), name).performClick();
        Ui.tapInDialog("确定");
    }

    @Test
    public void addressModeAndCouponMakeTheOrderThatGoesToPayment() {
        ConfirmOrderActivity confirm = fromCart();
        // Fee 14.00 plus goods 215.60 gives the 229.60 to pay.
        assertEquals("¥14.00", text(confirm, R.id.confirm_order_tv_fee));
        assertEquals("¥215.60", text(confirm, R.id.confirm_order_tv_amount));
        assertEquals("¥229.60", text(confirm, R.id.confirm_order_tv_money));

        // 换一个收货地址
        confirm.findViewById(R.id.confirm_order_tv_address_next).performClick();
        Intent pick = nextScreen(confirm);
        // The address list is opened with from set to "0", and picking a row then returns a result
        // instead of editing.
        assertEquals("0", pick.getStringExtra("from"));
        AddressUsualActivity addresses = start(AddressUsualActivity.class, pick);
        waitUntil(() -> Ui.shows(addresses, "王大明"));
        row(addresses, "王大明").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("王大明", text(confirm, R.id.confirm_order_name));
        // The address reads province-city-district, then a space, then the detail.
        assertEquals("河北省-石家庄市-长安区 中山东路18号", text(confirm, R.id.confirm_order_address));

        // 自提不收运费，改回快递又收
        mode(confirm, R.id.dialog_co_rl_zt);
        // Pickup drops the 14.00 fee (229.60 → 215.60) and hides the address row.
        assertEquals("¥215.60", text(confirm, R.id.confirm_order_tv_money));
        assertEquals(View.GONE, confirm.findViewById(R.id.confirm_order_rl_address).getVisibility());
        // 满100减10只限送货：自提时用不了
        coupon(confirm, "全场满100减10");
        waitUntil(() -> "该优惠券暂不支持该配送方式".equals(toast()));
        mode(confirm, R.id.dialog_co_rl_sh);
        // Going back to delivery restores the fee.
        assertEquals("¥229.60", text(confirm, R.id.confirm_order_tv_money));

        // 满100减10
        confirm.findViewById(R.id.confirm_order_rl_coupon).performClick();
        waitUntil(() -> Ui.shows(Ui.dialog(), "全场满100减10"));
        // 限定别的商品的券标为不可用，本单可用的券可勾选
        assertFalse(Ui.texts(row(Ui.dialog(), "全场满100减10")).contains("不可用"));
        assertTrue(Ui.texts(row(Ui.dialog(), "会员糕点满50减8")).contains("不可用"));
        row(Ui.dialog(), "全场满100减10").performClick();
        Ui.tapInDialog("确定");
        waitUntil(() -> "已优惠¥10.00".equals(text(confirm, R.id.confirm_order_tv_coupon)));
        // The coupon takes 10.00 off, so 229.60 becomes 219.60.
        assertEquals("¥219.60", text(confirm, R.id.confirm_order_tv_money));

        confirm.findViewById(R.id.confirm_order_submit).performClick();
        Intent pay = nextScreen(confirm);
        assertEquals(PaymentCenterActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(219.6, pay.getDoubleExtra("money", 0), 0.001);
        String orderNo = pay.getStringExtra("orderNo");
        // One platform order number covers two shop orders. Their discounts add up to the 219.6
        // paid.
        JsonArray orders = server.store().where("orders", o -> orderNo.equals(o.get("platformOrderNo").getAsString()));
        assertEquals(2, orders.size());
        double due = 0;
        for (com.google.gson.JsonElement o : orders) {
            due += o.getAsJsonObject().get("discount").getAsDouble();
            assertEquals("王大明", o.getAsJsonObject().get("addressContact").getAsString());
        }
        assertEquals(219.6, due, 0.001);
        // Coupon 6001 is marked as used, with state "1".
        assertEquals("1", server.store().find("coupons", "couponId", "6001").get("state").getAsString());
        // 下了单的商品移出购物车
        assertEquals(0, server.store().table("carts").size());
    }

    @Test
    public void withoutAnAddressOnlyPickupGoesThroughAndACouponNeedsItsThreshold() {
        // Customer 13800000002 has no saved address, which the screen reports with a toast.
        logIn("13800000002");
        ConfirmOrderActivity confirm = buyNow("G10001", 50002, 29.9);
        waitUntil(() -> "暂无常用地址".equals(toast()));
        confirm.findViewById(R.id.confirm_order_submit).performClick();
        // Delivery needs an address, but pickup does not.
        assertEquals("请选择收货地址", toast());
        mode(confirm, R.id.dialog_co_rl_zt);
        confirm.findViewById(R.id.confirm_order_submit).performClick();
        Intent pay = nextScreen(confirm);
        assertEquals(29.9, pay.getDoubleExtra("money", 0), 0.001);
        JsonObject order = server.store().find("orders", "orderNo", pay.getStringExtra("orderNo"));
        // The stored order records pickup as shippingMode "1".
        assertEquals("1", order.get("shippingMode").getAsString());
        assertEquals(29.9, order.get("discount").getAsDouble(), 0.001);

        // 29.9 元不够满100减10
        logIn("13800000001");
        ConfirmOrderActivity small = buyNow("G10001", 50002, 29.9);
        // Waits for the address so that the coupon dialog opens on a loaded screen.
        waitUntil(() -> "王小明".equals(text(small, R.id.confirm_order_name)));
        // 优惠券列表也到了再打开
        settle();
        coupon(small, "全场满100减10");
        waitUntil(() -> "无可使用优惠券商品".equals(toast()));
        // A coupon over its threshold is not applied, so the amount stays 29.90.
        assertEquals("无", text(small, R.id.confirm_order_tv_coupon));
        assertEquals("¥29.90", text(small, R.id.confirm_order_tv_money));
    }

    @Test
    public void addOnGoodsChosenOnTheirScreenReachTheFullReduceAmount() {
        logIn("13800000001");
        // At 99.0 the screen still shows a 50.00 shortfall for the full-reduce offer.
        ConfirmOrderActivity confirm = buyNow("G30002", 0, 99.0);
        waitUntil(() -> "还差50.00元就能参与抵扣活动[去凑单]".equals(text(confirm, R.id.confirm_order_tv_goods)));
        confirm.findViewById(R.id.confirm_order_tv_goods).performClick();
        ConfirmOrderAddOnActivity addOn = addOnScreen(confirm);
        assertEquals("还差50.00元就能参与抵扣活动", text(addOn, R.id.confirm_order_add_on_tv_amount));
        // 只列满减活动的商品
        assertFalse(Ui.shows(addOn, "手工蛋黄酥 6枚装"));

        pick(confirm, addOn, "每日坚果 30袋");
        assertEquals("已满50.00元,可参与抵扣活动", text(addOn, R.id.confirm_order_add_on_tv_amount));
        assertEquals("已满50.00元,可参与抵扣活动", text(confirm, R.id.confirm_order_tv_goods));
        // Adding one 每日坚果 doubles the pay amount to 198.00, so it costs 99.00, and the offer is
        // met.
        assertEquals("¥198.00", text(confirm, R.id.confirm_order_tv_money));
        // 凑单后改到店自提：应付仍连同凑单商品
        mode(confirm, R.id.dialog_co_rl_zt);
        // The buyNow request has no shipping fee, so pickup leaves 198.00 unchanged.
        assertEquals("¥198.00", text(confirm, R.id.confirm_order_tv_money));

        // 付款页收的是连同凑单商品的金额
        buysDirectly(confirm, "您有一张可使用的优惠券", 198.0);

        // 凑单未满直接购买：凑单商品也算进应付
        server.store().find("goods", "goodsNo", "G30002").addProperty("goodsDiscount", 10.0);
        JsonObject yolk = server.store().find("goods", "goodsNo", "G30001");
        yolk.addProperty("fullReduceId", 1);
        yolk.addProperty("goodsDiscount", 35.0);
        yolk.addProperty("shippingFee", 0.0);
        ConfirmOrderActivity direct = buyNow("G30002", 0, 10.0);
        waitUntil(() -> "还差50.00元就能参与抵扣活动[去凑单]".equals(text(direct, R.id.confirm_order_tv_goods)));
        direct.findViewById(R.id.confirm_order_tv_goods).performClick();
        ConfirmOrderAddOnActivity few = addOnScreen(direct);
        pick(direct, few, "每日坚果 30袋");
        assertEquals("还差40.00元就能参与抵扣活动[去凑单]", text(direct, R.id.confirm_order_tv_goods));
        // With 每日坚果 now adding 10.00, the shortfall drops from 50.00 to 40.00 and the pay amount
        // is 10 + 10 = 20.00.
        assertEquals("¥20.00", text(direct, R.id.confirm_order_tv_money));

        // 前去凑单再来：先前选的每日坚果只算一次，减掉的不再留在订单里
        settle();
        direct.findViewById(R.id.confirm_order_submit).performClick();
        // The negative button leads back to the add-on screen, which still has the earlier pick.
        dialog("未满足凑单需要，是否直接购买？").findViewById(R.id.dialog_custom_tv_negative).performClick();
        ConfirmOrderAddOnActivity less = addOnScreen(direct);
        assertEquals("还差40.00元就能参与抵扣活动", text(less, R.id.confirm_order_add_on_tv_amount));
        settle();
        row(less, "每日坚果 30袋").findViewById(R.id.item_confirm_order_add_on_iv_sub).performClick();
        pick(direct, less, "手工蛋黄酥 6枚装");
        // 每日坚果 is removed and 蛋黄酥 at 35 is added: shortfall 50 − 35 = 15, pay 10 + 35 = 45.
        shortOnBoth(direct, less, "15.00", "¥45.00");

        // 再加回每日坚果
        direct.findViewById(R.id.confirm_order_tv_goods).performClick();
        ConfirmOrderAddOnActivity more = addOnScreen(direct);
        pick(direct, more, "每日坚果 30袋");
        // 每日坚果 is added back: shortfall 50 − 35 − 10 = 5, pay 55.
        shortOnBoth(direct, more, "5.00", "¥55.00");

        // 再来时两样都显示件数，蛋黄酥加到两件即满额
        direct.findViewById(R.id.confirm_order_tv_goods).performClick();
        ConfirmOrderAddOnActivity both = addOnScreen(direct);
        settle();
        assertEquals("1", text(row(both, "每日坚果 30袋"), R.id.item_confirm_order_add_on_tv_num));
        assertEquals("1", text(row(both, "手工蛋黄酥 6枚装"), R.id.item_confirm_order_add_on_tv_num));
        row(both, "手工蛋黄酥 6枚装").findViewById(R.id.item_confirm_order_add_on_iv_add).performClick();
        handBack(direct, both);
        assertEquals("已满50.00元,可参与抵扣活动", text(direct, R.id.confirm_order_tv_goods));
        // Two 蛋黄酥 (70) plus 每日坚果 (10) reach 80, which meets 50. The goods amount is then 10 + 70 +
        // 10 = 90.
        assertEquals("¥90.00", text(direct, R.id.confirm_order_tv_amount));

        // 减回一件又未满：按未满的订单直接购买，订单是原商品与这两样
        direct.findViewById(R.id.confirm_order_tv_goods).performClick();
        ConfirmOrderAddOnActivity fewer = addOnScreen(direct);
        settle();
        row(fewer, "手工蛋黄酥 6枚装").findViewById(R.id.item_confirm_order_add_on_iv_sub).performClick();
        handBack(direct, fewer);
        shortOnBoth(direct, fewer, "5.00", "¥55.00");
        // Back to one 蛋黄酥, the shortfall is 5 again, and the goods amount shows only the original
        // 10.00.
        assertEquals("¥10.00", text(direct, R.id.confirm_order_tv_amount));
        // The direct purchase stores the original goods and both add-ons, so three goods lines.
        assertEquals(3, buysDirectly(direct, "未满足凑单需要，是否直接购买？", 55.0).getAsJsonArray("orderGoodsList").size());
    }

    /** The add-on screen that the confirm screen opens, once its goods are listed. */
    private static ConfirmOrderAddOnActivity addOnScreen(ConfirmOrderActivity confirm) {
        ConfirmOrderAddOnActivity addOn = start(ConfirmOrderAddOnActivity.class, nextScreen(confirm));
        // Waits until the add-on list has loaded before using it.
        waitUntil(() -> Ui.shows(addOn, "每日坚果 30袋"));
        return addOn;
    }

    /** Checks the shortfall that both screens show and the amount to pay on the confirm screen. */
    private static void shortOnBoth(ConfirmOrderActivity confirm, ConfirmOrderAddOnActivity addOn, String amount, String money) {
        // The add-on screen shows the shortfall without the [去凑单] link that the confirm screen
        // shows.
        assertEquals("还差" + amount + "元就能参与抵扣活动", text(addOn, R.id.confirm_order_add_on_tv_amount));
        assertEquals("还差" + amount + "元就能参与抵扣活动[去凑单]", text(confirm, R.id.confirm_order_tv_goods));
        assertEquals(money, text(confirm, R.id.confirm_order_tv_money));
    }

    /** Submits, answers the dialog's 直接购买, and checks what the payment screen gets and the order stores. */
    private static JsonObject buysDirectly(ConfirmOrderActivity confirm, String message, double amount) {
        settle();
        confirm.findViewById(R.id.confirm_order_submit).performClick();
        // The positive button buys at once, skipping the add-on step.
        dialog(message).findViewById(R.id.dialog_custom_tv_positive).performClick();
        Intent pay = nextScreen(confirm);
        assertEquals(amount, pay.getDoubleExtra("money", 0), 0.001);
        JsonObject order = server.store().find("orders", "orderNo", pay.getStringExtra("orderNo"));
        // The stored order's discount equals the amount handed to payment.
        assertEquals(amount, order.get("discount").getAsDouble(), 0.001);
        return order;
    }

    /** Adds the goods on the add-on screen in its 默认 spec and hands the choice back to the confirm screen. */
    private static void pick(ConfirmOrderActivity confirm, ConfirmOrderAddOnActivity addOn, String goods) {
        // 行的规格随后到
        settle();
        // The add icon opens a spec dialog, which has to load its 默认 spec first.
        row(addOn, goods).findViewById(R.id.item_confirm_order_add_on_iv_add).performClick();
        waitUntil(() -> Ui.shows(Ui.dialog(), "默认"));
        row(Ui.dialog(), "默认").performClick();
        Ui.dialog().findViewById(R.id.dialog_gcd_tv_confirm).performClick();
        handBack(confirm, addOn);
    }

    /** Submits the add-on screen and hands its result to the confirm screen. */
    private static void handBack(ConfirmOrderActivity confirm, ConfirmOrderAddOnActivity addOn) {
        addOn.findViewById(R.id.confirm_order_add_on_btn_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(addOn).getResultCode());
        // The add-on screen's own start intent stands in for the request that the confirm screen
        // made.
        shadowOf(confirm).receiveResult(addOn.getIntent(), Activity.RESULT_OK, shadowOf(addOn).getResultIntent());
    }
}
