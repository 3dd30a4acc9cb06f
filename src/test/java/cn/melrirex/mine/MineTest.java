/*
 * Checks the Mine tab of MainActivity. mine() logs a customer in, opens the main screen on tab 4
 * and waits for the balance. Each test then clicks shortcuts, rows or grid items and checks the
 * class and extras of the intent for the next screen. tap drives the GridView the way a click
 * would. text(View) reads a TextView's text, and the other tests in the package use it too.
 */
package cn.melrirex.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.PersonalInfoActivity;
import cn.melrirex.activity.SettingActivity;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.address.AddressUsualActivity;
import cn.melrirex.activity.cloud.BalanceActivity;
import cn.melrirex.activity.coupon.CouponActivity;
import cn.melrirex.activity.favorite.FavoriteStoreActivity;
import cn.melrirex.activity.integral.IntegralActivity;
import cn.melrirex.activity.order.OrderActivity;
import cn.melrirex.activity.pension.PensionCardTypeActivity;
import cn.melrirex.activity.pension.doudou.AiDouDouActivity;
import cn.melrirex.activity.setUpShop.SetUpShop3Activity;
import cn.melrirex.activity.share.ShareActivity;

/** The Mine tab: the customer's figures, the order shortcuts, the rows and the service grid. */
public class MineTest extends AppTest {

    /** The main screen on the Mine tab, logged in as customer 2001, once the figures are in. */
    static MainActivity mine() {
        // The balance is the only figure awaited; the tests read the other figures straight after.
        logIn("13800000001");
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 4));
        waitUntil(() -> "500.00".equals(text(main, R.id.mine_tv_balance)));
        return main;
    }

    static String text(android.view.View view) {
        // Any view that is not a TextView fails the cast.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void mineShowsTheFiguresAndOpensOrdersOnTheirTab() {
        MainActivity main = mine();
        assertEquals("300", text(main, R.id.mine_tv_doudou));
        assertEquals("1200", text(main, R.id.mine_tv_integral));
        assertEquals("王小明", text(main, R.id.mine_tv_name));

        // The two arrays run in parallel: shortcut i must open OrderActivity on tab tabs[i]. The
        // all-orders shortcut maps to 0 and the four state shortcuts to 2 to 5, so no shortcut
        // opens tab 1.
        int[] shortcuts = {R.id.mine_order_all, R.id.mine_order1, R.id.mine_order2, R.id.mine_order3, R.id.mine_order4};
        int[] tabs = {0, 2, 3, 4, 5};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            Intent next = nextScreen(main);
            assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
            // -1 as the default catches a missing tab extra.
            assertEquals(tabs[i], next.getIntExtra("tab", -1));
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = mine();
        // A LinkedHashMap keeps the clicks in insertion order, and each click's intent is read
        // before the next click.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.mine_rl_balance, BalanceActivity.class);
        rows.put(R.id.mine_rl_integral, IntegralActivity.class);
        rows.put(R.id.mine_rl_doudou, AiDouDouActivity.class);
        // 没开店（openShopId 为空）直接去开店
        rows.put(R.id.mine_rl_shop, SetUpShop3Activity.class);
        rows.forEach((id, screen) -> {
            main.findViewById(id).performClick();
            assertEquals(screen.getName(), nextScreen(main).getComponent().getClassName());
        });
    }

    @Test
    public void eachGridLabelLeadsToItsScreen() {
        MainActivity main = mine();
        // Two labels lead to ShareActivity and two to WebViewActivity; only 分享注册 is told apart
        // further, by its type extra.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("我要开店", SetUpShop3Activity.class);
        screens.put("我的优惠券", CouponActivity.class);
        screens.put("我的收藏", FavoriteStoreActivity.class);
        screens.put("我的地址", AddressUsualActivity.class);
        screens.put("分享好友", ShareActivity.class);
        screens.put("分享注册", ShareActivity.class);
        screens.put("个人信息", PersonalInfoActivity.class);
        screens.put("养老卡", PensionCardTypeActivity.class);
        screens.put("订单", OrderActivity.class);
        screens.put("帮助中心", WebViewActivity.class);
        screens.put("关于我们", WebViewActivity.class);
        screens.put("设置", SettingActivity.class);
        forgetLabelContext();
        GridView grid = main.findViewById(R.id.mine_gridview);
        // Every item the adapter has is tapped. 客服 and 消息中心 open no screen, so they are checked
        // apart; any other label is looked up in the map.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String label = tap(grid, i);
            if ("客服".equals(label)) {
                // Customer service opens a dialog rather than a new screen.
                waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
            } else if ("消息中心".equals(label)) {
                // The message centre only shows a toast that it is not open yet.
                assertEquals("暂未开通", toast());
            } else {
                Intent next = nextScreen(main);
                // The label goes in as the assertion message, so a failure names the item that
                // misrouted.
                assertEquals(label, screens.get(label).getName(), next.getComponent().getClassName());
                if ("分享注册".equals(label)) {
                    assertEquals("1", next.getStringExtra("type"));
                }
            }
        }
    }

    /** Taps the grid item at the position as a user would; returns its label. */
    static String tap(GridView grid, int position) {
        // getView with a null convertView builds a new item view rather than taking one on screen.
        // The position doubles as the id for performItemClick, which calls the grid's item click
        // listener.
        android.view.View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
        // The label is read from the gv_tv text of the view that was just built.
        return ((TextView) item.findViewById(R.id.gv_tv)).getText().toString();
    }
}
