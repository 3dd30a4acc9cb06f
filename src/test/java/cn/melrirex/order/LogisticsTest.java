/*
 * Tests of the logistics screen. One reaches it through the first button of the shipped nuts order
 * on tab 3 and checks the header fields and a timeline row's time. The other opens it directly for
 * an order that has no shipment and expects a toast and the placeholder state.
 */
package cn.melrirex.order;

import static cn.melrirex.order.OrdersTest.order;
import static cn.melrirex.order.OrdersTest.orders;
import static cn.melrirex.order.OrdersTest.tap;
import static cn.melrirex.order.Ui.row;
import static cn.melrirex.order.Ui.shows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.order.LogisticsActivity;
import cn.melrirex.activity.order.OrderActivity;

/** Tracking a shipped order (LogisticsActivity); a prize's logistics are in WinTest. */
@Config(qualifiers = "h1600dp")
public class LogisticsTest extends AppTest {

    @Test
    public void aShippedOrderShowsStateCarrierAndTimeline() {
        OrderActivity orders = orders(3, "每日坚果 30袋");
        tap(order(orders, "每日坚果 30袋"), R.id.item_order_business_btn1);
        LogisticsActivity logistics = start(LogisticsActivity.class, nextScreen(orders));
        // A timeline entry showing marks that the logistics reply was handled before the header
        // texts are read.
        waitUntil(() -> shows(logistics, "快件已到达北京朝阳集散中心"));
        assertEquals("物流状态：配送中", text(logistics, R.id.logistics_tv_state));
        assertEquals("订单号：SF1200000003", text(logistics, R.id.logistics_tv_No));
        assertEquals("信息来源：顺丰速运", text(logistics, R.id.logistics_tv_source));
        // The row is found by its event text, and its time label is checked against the store's
        // data.
        assertEquals("2026-03-22 18:00:00", text(row(logistics, "商家已发货"), R.id.item_logistics_tv_time));
    }

    @Test
    public void anOrderNotShippedYetHasNoLogistics() {
        logIn("13800000001");
        // O20260324001 is the pickup order (到店自提 in OrdersTest). It is opened by order number
        // without going through the list.
        LogisticsActivity logistics = start(LogisticsActivity.class, new Intent().putExtra("orderNo", "O20260324001"));
        waitUntil(() -> "暂无物流信息".equals(toast()));
        assertEquals("物流状态：暂无", text(logistics, R.id.logistics_tv_state));
    }
}
