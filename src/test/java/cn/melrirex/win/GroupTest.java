/*
 * Walks group buying from the goods screens to payment against the test server's store. Each test
 * logs in as 13800000001, opens a screen directly or from Home, and follows each intent with
 * Flows.follow, checking extras such as groupOrderNo and money on the way. The spec and quantity
 * dialog sits between choosing to group or buy and the order screen, and its confirm is where
 * stock is checked. Store rows are read at the end to confirm the order state and the group's
 * members.
 */
package cn.melrirex.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.PaymentCenterActivity;
import cn.melrirex.activity.PaymentSuccessActivity;
import cn.melrirex.activity.goods.ConfirmOrderActivity;
import cn.melrirex.activity.group.ConfirmOrderGroupActivity;
import cn.melrirex.activity.group.GroupActivity;
import cn.melrirex.activity.group.GroupGoodsActivity;

/** Group buying: starting or joining a group at the group price, buying alone, sharing. */
public class GroupTest extends Flows {

    @Test
    public void aGroupIsStartedFromHomeAndPaid() {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class);
        // The group entry on Home leads to GroupActivity, whose list holds one goods item.
        main.findViewById(R.id.home_tv_group).performClick();
        GroupActivity groups = (GroupActivity) follow(nextScreen(main));
        waitUntil(() -> visibleText(groups).contains("手工牛轧糖 500g"));
        assertEquals(1, ((RecyclerView) groups.findViewById(R.id.group_rv)).getAdapter().getItemCount());
        clickRow(groups.findViewById(R.id.group_rv), 0);
        GroupGoodsActivity goods = (GroupGoodsActivity) follow(nextScreen(groups));
        // The group price 19.90 appears on the button that starts a group.
        waitUntil(() -> visibleText(goods).contains("¥ 19.90\n发起拼单"));
        goods.findViewById(R.id.group_goods_group).performClick();
        shown(R.id.dialog_gcd_tv_confirm).performClick();
        Intent next = nextScreen(goods);
        // A missing groupOrderNo means a new group is being started rather than joined.
        assertNull(next.getStringExtra("groupOrderNo"));
        assertEquals(19.9, next.getDoubleExtra("money", 0), 0.001);
        ConfirmOrderGroupActivity confirm = (ConfirmOrderGroupActivity) follow(next);
        waitUntil(() -> visibleText(confirm).contains("13800000001"));
        confirm.findViewById(R.id.confirm_order_group_submit).performClick();
        next = nextScreen(confirm);
        // The order screen hands the payment screen 24.90, which is 5.00 above the 19.90 group
        // price it received.
        assertEquals(24.9, next.getDoubleExtra("money", 0), 0.001);
        String orderNo = next.getStringExtra("orderNo");
        PaymentCenterActivity payment = (PaymentCenterActivity) follow(next);
        assertEquals(PaymentSuccessActivity.class.getName(), payByBalance(payment, "13800000001").getComponent().getClassName());
        JsonObject order = server.store().find("orders", "orderNo", orderNo);
        // Paying by balance sets the order state to "1" and records customer 2001 as the first
        // member of the new group.
        assertEquals("1", order.get("state").getAsString());
        JsonObject group = server.store().find("groupOrders", "groupOrderNo", order.get("groupOrderNo").getAsString());
        assertEquals("2001", group.getAsJsonArray("groupOrderCustomerList").get(0).getAsJsonObject().get("customerId").getAsString());
    }

    @Test
    public void anOpenGroupIsJoinedOnce() {
        logIn("13800000001");
        GroupGoodsActivity goods = start(GroupGoodsActivity.class, new Intent().putExtra("goodsNo", "G60001"));
        // G60001 has an open group, GO900, started by 李华 with one member, which the goods screen
        // lists as joinable.
        waitUntil(() -> visibleText(goods).contains("1人在拼团，可直接参加"));
        settle();
        row(goods.findViewById(R.id.group_goods_rv), 0).findViewById(R.id.group_order_btn_next).performClick();
        assertEquals("李华的拼单", ((TextView) shown(R.id.dialog_group_order_tv_name)).getText().toString());
        shown(R.id.dialog_group_order_btn_submit).performClick();
        // 尚未选过数量时先弹出规格与数量
        shown(R.id.dialog_gcd_tv_confirm).performClick();
        Intent next = nextScreen(goods);
        // Joining passes the existing group's number on to the order screen.
        assertEquals("GO900", next.getStringExtra("groupOrderNo"));
        ConfirmOrderGroupActivity confirm = (ConfirmOrderGroupActivity) follow(next);
        waitUntil(() -> visibleText(confirm).contains("13800000001"));
        confirm.findViewById(R.id.confirm_order_group_submit).performClick();
        assertEquals(PaymentCenterActivity.class.getName(), nextScreen(confirm).getComponent().getClassName());
        // Submitting adds 2001 to GO900, making two members.
        assertEquals(2, server.store().find("groupOrders", "groupOrderNo", "GO900").getAsJsonArray("groupOrderCustomerList").size());
        // A second submit from the same screen is refused because the customer is already in the
        // group.
        confirm.findViewById(R.id.confirm_order_group_submit).performClick();
        waitUntil(() -> "您已参加该拼团".equals(toast()));
    }

    @Test
    public void aSpecOutOfStockIsNeitherGroupedNorBought() {
        logIn("13800000001");
        GroupGoodsActivity goods = start(GroupGoodsActivity.class, new Intent().putExtra("goodsNo", "G60001"));
        waitUntil(() -> visibleText(goods).contains("¥ 19.90\n发起拼单"));
        goods.findViewById(R.id.group_goods_group).performClick();
        RecyclerView specs = (RecyclerView) shown(R.id.dialog_cd_rv_spec);
        // Spec row 1 is out of stock, so confirming it gives the stock toast and starts no screen.
        clickRow(specs, 1);
        waitUntil(() -> visibleText(goods).size() > 0 && specs.getAdapter().getItemCount() == 2);
        settle();
        shown(R.id.dialog_gcd_tv_confirm).performClick();
        assertEquals("商品库存不足", toast());
        assertNull(shadowOf(goods).getNextStartedActivity());
    }

    @Test
    public void goodsAreBoughtAloneOrShared() {
        logIn("13800000001");
        GroupGoodsActivity goods = start(GroupGoodsActivity.class, new Intent().putExtra("goodsNo", "G60001"));
        // 29.90 is the price for buying alone, shown on the button beside the group price.
        waitUntil(() -> visibleText(goods).contains("¥ 29.90\n单独购买"));
        goods.findViewById(R.id.group_goods_buy).performClick();
        shown(R.id.dialog_gcd_tv_confirm).performClick();
        Intent next = nextScreen(goods);
        // Buying alone skips the group order screen and goes to the plain ConfirmOrderActivity at
        // the single price.
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(29.9, next.getDoubleExtra("money", 0), 0.001);
        goods.findViewById(R.id.group_goods_iv_share).performClick();
        // The share dialog shows the goods name.
        assertTrue(((TextView) shown(R.id.dialog_goods_share_tv_goods_name)).getText().toString().contains("牛轧糖"));
        // 海报按显示出的对话框截图
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shown(R.id.dialog_goods_share_tv_wechat).performClick();
        // The test expects sharing to end with the 取消分享 toast.
        waitUntil(() -> "取消分享".equals(toast()));
    }
}
