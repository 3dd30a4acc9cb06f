/*
 * Tests the cart tab of MainActivity (tab 3) against the server's carts table. cart() logs in,
 * opens the tab and waits for the expected total, and ConfirmOrderTest also uses it as its
 * starting point. Each change in count or selection goes through the server, so the test polls the
 * total after every tap. Check-out is verified through the intent to ConfirmOrderActivity, and
 * refusals through toasts and unchanged stored rows.
 */
package cn.melrirex.order;

import static cn.melrirex.order.Ui.row;
import static cn.melrirex.order.Ui.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.goods.ConfirmOrderActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.model.order.OrderCreateByShopRequest;

/** The cart tab (ShopCarFragment): goods by shop, counts, selection, delete, check out. */
@Config(qualifiers = "h1600dp")
public class CartTest extends AppTest {

    /** The main screen on the cart tab of customer 2001, once the total and the fees are in. */
    static MainActivity cart(String total) {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 3));
        // The total is the last value to arrive, so waiting for it means the rows are loaded too.
        waitUntil(() -> total.equals(text(main, R.id.stc_tv_total)));
        settle();
        return main;
    }

    @Test
    public void countsAndSelectionChangeTheTotalAndCheckOutTakesTheShops() {
        // At the start, 86.60 is the total of three checked units.
        MainActivity main = cart("86.60元");
        assertEquals("去结算（3）", text(main, R.id.stc_bt_settlement));
        // One more mango moves the total from 86.60 to 113.40, so one unit costs 26.80.
        row(main, "海南金煌芒果 3斤").findViewById(R.id.item_st_commodity_btn_add).performClick();
        waitUntil(() -> "113.40元".equals(text(main, R.id.stc_tv_total)));
        settle();
        // Checking the power bank adds 129.00 (242.40 − 113.40), and the count goes from 3 to 5
        // with the extra mango and the power bank.
        row(main, "快充充电宝 20000mAh").findViewById(R.id.item_st_commodity_iv_choose).performClick();
        waitUntil(() -> "242.40元".equals(text(main, R.id.stc_tv_total)));
        assertEquals("去结算（5）", text(main, R.id.stc_bt_settlement));
        settle();

        main.findViewById(R.id.stc_bt_settlement).performClick();
        Intent next = nextScreen(main);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The money extra equals the total shown, and source is PLATFORM.
        assertEquals(242.4, next.getDoubleExtra("money", 0), 0.001);
        assertEquals("PLATFORM", next.getStringExtra("source"));
        @SuppressWarnings("unchecked")
        List<OrderCreateByShopRequest> shops = (List<OrderCreateByShopRequest>) next.getSerializableExtra("orderByShopList");
        // One entry per shop. Their order is not fixed, so the fruit shop is chosen by its id,
        // 3001.
        assertEquals(2, shops.size());
        OrderCreateByShopRequest fruit = "3001".equals(shops.get(0).getShopId()) ? shops.get(0) : shops.get(1);
        assertEquals(6.0, fruit.getShippingFee(), 0.001);
        assertEquals(2, fruit.getOrderGoodsList().size());
    }

    @Test
    public void editModeDeletesTheCheckedGoodsAfterTheDialog() {
        MainActivity main = cart("86.60元");
        // The delete label switches to edit mode, and the settlement button then reads 删除.
        main.findViewById(R.id.stc_tv_del).performClick();
        assertEquals("删除", text(main, R.id.stc_bt_settlement));
        main.findViewById(R.id.stc_bt_settlement).performClick();
        Ui.dialog().findViewById(R.id.dialog_shop_car_btn_confirm).performClick();
        // Once the dialog is confirmed, every checked row is deleted. Only the unchecked power
        // bank is left, as the one cart row.
        waitUntil(() -> "0.00元".equals(text(main, R.id.stc_tv_total)) && !shows(main, "鲜果优选"));
        assertEquals(1, server.store().table("carts").size());
        assertEquals("快充充电宝 20000mAh", Ui.texts(row(main, "快充充电宝 20000mAh")).get(0));
    }

    @Test
    public void checkOutNeedsASelectionAndNoMixOfMerchantPrices() {
        MainActivity main = cart("86.60元");
        // 取消整个店铺的勾选后无选中商品
        row(main, "鲜果优选").findViewById(R.id.item_stc_business_iv_select).performClick();
        waitUntil(() -> "0.00元".equals(text(main, R.id.stc_tv_total)));
        main.findViewById(R.id.stc_bt_settlement).performClick();
        assertEquals("请选择商品", toast());

        // 店主（已开店）不能把店主价商品和普通商品一起结算
        server.store().table("carts").add(JsonParser.parseString("{\"id\": 4, \"customerId\": \"2001\", \"shopId\": \"3002\","
                + " \"goodsNo\": \"G20001\", \"goodsSpecId\": 50011, \"goodsNum\": 1, \"isChecked\": \"Y\"}"));
        // Every row, including the new one for shop 3002, is checked directly in the store, so the
        // fresh screen loads five checked units.
        for (com.google.gson.JsonElement cart : server.store().table("carts")) {
            ((JsonObject) cart).addProperty("isChecked", "Y");
        }
        // openShopId marks the customer as the owner of shop 3002. A new MainActivity picks this
        // up when it loads.
        BaseApplication.getSpUtils().putString("openShopId", "3002");
        MainActivity merchant = start(MainActivity.class, new Intent().putExtra("tab", 3));
        waitUntil(() -> text(merchant, R.id.stc_bt_settlement).equals("去结算（5）"));
        settle();
        merchant.findViewById(R.id.stc_bt_settlement).performClick();
        assertEquals("店主专享价商品不能与普通商品一起购买", toast());
        // Only the price-mix refusal appears, not the empty-selection one.
        assertFalse(shows(merchant, "请选择商品"));
    }

    @Test
    public void moreThanTheStockIsRefused() {
        ((JsonObject) server.store().table("carts").get(1)).addProperty("goodsNum", 80);
        MainActivity main = cart("2203.80元");
        row(main, "海南金煌芒果 3斤").findViewById(R.id.item_st_commodity_btn_add).performClick();
        waitUntil(() -> "商品库存不足".equals(toast()));
        // The refused add leaves the stored count at 80.
        assertEquals(80, ((JsonObject) server.store().table("carts").get(1)).get("goodsNum").getAsInt());
    }
}
