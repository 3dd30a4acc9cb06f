/*
 * Order-list tests plus helpers that the other order tests import statically. orders() logs in as
 * the test customer, starts OrderActivity on a tab and waits for a given text. order() climbs from
 * a goods row to its enclosing order row. state() reads an order's state from the store, and tap()
 * clicks a view inside a row. The tests cover tab filtering, the details screen's pay, cancel and
 * call actions, each row state's buttons, the state changes after confirming, a stale action and
 * an empty tab.
 */
package cn.melrirex.order;

import static cn.melrirex.order.Ui.outer;
import static cn.melrirex.order.Ui.row;
import static cn.melrirex.order.Ui.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.PaymentCenterActivity;
import cn.melrirex.activity.evaluate.EvaluateAddActivity;
import cn.melrirex.activity.order.LogisticsActivity;
import cn.melrirex.activity.order.OrderActivity;
import cn.melrirex.activity.order.OrderDetailsActivity;
import cn.melrirex.activity.order.RefundApplyActivity;
import cn.melrirex.activity.order.RefundDetailsActivity;

/** My orders (OrderActivity) by state tab, their row actions, and OrderDetailsActivity. */
@Config(qualifiers = "h2400dp")
public class OrdersTest extends AppTest {

    /** OrderActivity as Mine's shortcut opens it on a tab, once its rows are in. */
    static OrderActivity orders(int tab, String shown) {
        // The list shows this account's orders, so login comes before the screen starts.
        logIn("13800000001");
        OrderActivity orders = start(OrderActivity.class, new Intent().putExtra("tab", tab));
        waitUntil(() -> shows(orders, shown));
        return orders;
    }

    /** The order row around the row of one of its goods. */
    static View order(Activity orders, String goodsName) {
        // Business buttons and state labels sit on the order row, while the review button sits on
        // the goods row, so callers choose between row() and order().
        return outer(row(orders, goodsName));
    }

    static String state(String orderNo) {
        // Reads the server store rather than the screen, so it checks what was actually saved.
        return server.store().find("orders", "orderNo", orderNo).get("state").getAsString();
    }

    static void tap(View row, int id) {
        // findViewById returns null when the id is not in the row, and then performClick throws.
        row.findViewById(id).performClick();
    }

    @Test
    public void tabsFilterByStateAndTheDetailsPayCancelAndCallTheShop() {
        OrderActivity orders = orders(0, "手工蛋黄酥 6枚装");
        // 打开时只载入一次第一页：五笔订单各一行
        settle();
        assertEquals(5, ((RecyclerView) orders.findViewById(R.id.order_rv)).getAdapter().getItemCount());
        assertEquals("待付款", text(order(orders, "烟台红富士苹果"), R.id.item_order_business_tv_state));
        // The unpaid order has two items totalling 59.80, the same amount PaymentTest pays.
        assertEquals("共2件商品，合计¥59.80", text(order(orders, "烟台红富士苹果"), R.id.item_order_business_tv_total));
        ((TabLayout) orders.findViewById(R.id.order_table)).getTabAt(3).select();
        // Tab 3 holds the shipped orders, so the unpaid order must leave the list and the power
        // bank must appear.
        waitUntil(() -> !shows(orders, "烟台红富士苹果") && shows(orders, "快充充电宝 20000mAh"));
        assertEquals("已发货", text(order(orders, "每日坚果 30袋"), R.id.item_order_business_tv_state));
        ((TabLayout) orders.findViewById(R.id.order_table)).getTabAt(2).select();
        waitUntil(() -> shows(orders, "烟台红富士苹果") && !shows(orders, "快充充电宝 20000mAh"));

        order(orders, "烟台红富士苹果").performClick();
        // nextScreen gives the intent the click started, and start() launches it, since
        // Robolectric does not open the next screen on its own.
        OrderDetailsActivity details = start(OrderDetailsActivity.class, nextScreen(orders));
        waitUntil(() -> "待付款".equals(text(details, R.id.od_order_state)));
        assertEquals("鲜果优选", text(details, R.id.od_tv_business_name));
        assertEquals("北京市北京市朝阳区建国路1号院2单元301", text(details, R.id.od_order_address));
        details.findViewById(R.id.od_bt_pick).performClick();
        Intent pay = nextScreen(details);
        assertEquals(PaymentCenterActivity.class.getName(), pay.getComponent().getClassName());
        // The amount travels as a double extra, so it is compared within a tolerance.
        assertEquals(59.8, pay.getDoubleExtra("money", 0), 0.001);
        assertEquals("59.80", text(start(PaymentCenterActivity.class, pay), R.id.pc_tv_amount));

        details.findViewById(R.id.od_bt_cancel).performClick();
        // Cancelling first asks for confirmation in the app's custom dialog; nothing changes until
        // 是 is tapped.
        assertEquals("是否确认取消订单", text(Ui.dialog().getWindow().getDecorView(), R.id.dialog_custom_tv_message));
        Ui.tapInDialog("是");
        waitUntil(() -> "已取消".equals(text(details, R.id.od_order_state)));
        // The cancelled order is stored with state "2".
        assertEquals("2", state("O20260325001"));

        // 自提订单显示店铺电话，可拨打
        OrderDetailsActivity pickup = start(OrderDetailsActivity.class, new Intent().putExtra("orderNo", "O20260324001"));
        waitUntil(() -> "到店自提".equals(text(pickup, R.id.od_order_method)));
        assertEquals("13900003002", text(pickup, R.id.od_order_tv_phone));
        pickup.findViewById(R.id.od_order_iv_call).performClick();
        Ui.tapInDialog("拨号");
        // The dial intent is only started after the confirmation dialog's 拨号 is tapped.
        Intent dial = nextScreen(pickup);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900003002", dial.getDataString());
    }

    @Test
    public void rowsOfferTheActionsOfTheirState() {
        OrderActivity orders = orders(0, "手工蛋黄酥 6枚装");
        // The same two buttons lead to different screens by state. Here btn2 on the unpaid order
        // opens payment, on the power bank it opens a refund application, and on the egg-yolk
        // pastry it opens refund details.
        tap(order(orders, "烟台红富士苹果"), R.id.item_order_business_btn2);
        assertEquals(PaymentCenterActivity.class.getName(), nextScreen(orders).getComponent().getClassName());
        tap(order(orders, "快充充电宝 20000mAh"), R.id.item_order_business_btn2);
        assertEquals(RefundApplyActivity.class.getName(), nextScreen(orders).getComponent().getClassName());
        tap(order(orders, "每日坚果 30袋"), R.id.item_order_business_btn1);
        Intent logistics = nextScreen(orders);
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("O20260322001", logistics.getStringExtra("orderNo"));
        tap(order(orders, "手工蛋黄酥 6枚装"), R.id.item_order_business_btn2);
        assertEquals(RefundDetailsActivity.class.getName(), nextScreen(orders).getComponent().getClassName());
        // The review button sits on the mangoes' goods row and carries the order number.
        tap(row(orders, "海南金煌芒果 3斤"), R.id.item_order_commodity_btn1);
        Intent evaluate = nextScreen(orders);
        assertEquals(EvaluateAddActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("O20260310001", evaluate.getStringExtra("orderNo"));

        // 确认收货、删除订单、取消订单：确认后改状态并刷新
        tap(order(orders, "每日坚果 30袋"), R.id.item_order_business_btn2);
        Ui.tapInDialog("是");
        // 刷新时列表先清空再重新加载
        waitUntil(() -> shows(orders, "每日坚果 30袋")
                && "已收货".equals(text(order(orders, "每日坚果 30袋"), R.id.item_order_business_tv_state)));
        // On the received mangoes order, btn1 deletes the order, which then leaves the list.
        tap(order(orders, "海南金煌芒果 3斤"), R.id.item_order_business_btn1);
        Ui.tapInDialog("是");
        waitUntil(() -> !shows(orders, "海南金煌芒果 3斤") && shows(orders, "烟台红富士苹果"));
        tap(order(orders, "烟台红富士苹果"), R.id.item_order_business_btn1);
        Ui.tapInDialog("是");
        waitUntil(() -> shows(orders, "烟台红富士苹果")
                && "已取消".equals(text(order(orders, "烟台红富士苹果"), R.id.item_order_business_tv_state)));
        // The stored states after confirming receipt, deleting and cancelling are "3", "6" and
        // "2".
        assertEquals("3", state("O20260322001"));
        assertEquals("6", state("O20260310001"));
        assertEquals("2", state("O20260325001"));
    }

    @Test
    public void aStateWithoutOrdersShowsTheEmptyLabelAndAStaleActionTheServersMessage() {
        OrderActivity orders = orders(0, "手工蛋黄酥 6枚装");
        // 别处已把订单取消后，列表上再确认收货
        server.store().find("orders", "orderNo", "O20260322001").addProperty("state", "2");
        tap(order(orders, "每日坚果 30袋"), R.id.item_order_business_btn2);
        Ui.tapInDialog("是");
        waitUntil(() -> "订单当前状态不能进行此操作".equals(toast()));

        ((TabLayout) orders.findViewById(R.id.order_table)).getTabAt(1).select();
        // This account has no orders in tab 1's state, so only the empty label shows.
        waitUntil(() -> orders.findViewById(R.id.order_tv_empty).getVisibility() == View.VISIBLE);
        assertFalse(shows(orders, "手工蛋黄酥 6枚装"));
    }
}
