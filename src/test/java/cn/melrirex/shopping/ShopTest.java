/*
 * Robolectric tests of a shop's page and of the favourite-shops list, run against the test
 * server's store. Expected goods names and favourites are read back from that store and compared
 * with what the screens show or what taps changed there. Favouring needs a logged-in customer, and
 * an unknown shop id closes the page with a toast. Removing a favourite that the store no longer
 * holds keeps the row and shows the server's message.
 */
package cn.melrirex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.ShopActivity;
import cn.melrirex.activity.favorite.FavoriteStoreActivity;
import cn.melrirex.activity.goods.GoodsDetailsActivity;
import cn.melrirex.activity.goods.SearchActivity;

/** A shop's page (goods by category, favouring it) and the list of favourite shops. */
public class ShopTest extends ShoppingTest {

    /**
     * True when the collects table has a row pairing this customer with this shop, which lets a
     * test see a tap reach the store.
     */
    private static boolean favoured(String customerId, String shopId) {
        return !server.store().where("collects", c -> c.get("customerId").getAsString().equals(customerId)
                && c.get("shopId").getAsString().equals(shopId)).isEmpty();
    }

    /** The names of the shop's goods in the store that pass the filter, as the shop lists them. */
    private static String goods(Predicate<JsonObject> filter) {
        List<String> names = new ArrayList<>();
        for (JsonElement goods : server.store().where("goods", g -> g.get("shopId").getAsString().equals("3001") && filter.test(g))) {
            names.add(goods.getAsJsonObject().get("goodsName").getAsString());
        }
        return String.join(" | ", names);
    }

    /**
     * Uses the same separator as goods, so the two strings are equal only when the same goods
     * appear in the same order.
     */
    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(texts(row(list, i)).get(0));
        }
        return String.join(" | ", names);
    }

    @Test
    public void aShopListsItsGoodsByCategoryAndCanBeFavoured() {
        // Logging in with this number makes 2002 the customer id under which the favourite taps
        // below are stored.
        logIn("13800000002");
        ShopActivity shop = start(ShopActivity.class, new Intent().putExtra("shopId", "3001"));
        // Waiting for the shop's name means the shop request has answered before its address and
        // lists are read.
        waitForText(shop, "鲜果优选");
        assertEquals("北京市北京市东城区东直门南大街8号", text(shop, R.id.shop_tv_adress));
        RecyclerView types = shop.findViewById(R.id.shop_rv_list);
        RecyclerView goods = shop.findViewById(R.id.shop_rv);
        // An "all" entry comes before the shop's two goods types, hence three rows.
        waitUntil(() -> types.getAdapter().getItemCount() == 3);
        assertEquals("全部 | 水果 | 蔬菜", rows(types));
        String all = goods(g -> true);
        // The goods arrive separately, so the test waits for the names to match instead of
        // asserting once.
        waitUntil(() -> names(goods).equals(all));

        // Row 2 is the second goods type, which lists goods with goodsTypeId 402; tapping row 0
        // brings the full list back.
        tap(row(types, 2));
        String vegetables = goods(g -> g.get("goodsTypeId").getAsInt() == 402);
        waitUntil(() -> names(goods).equals(vegetables));
        tap(row(types, 0));
        waitUntil(() -> names(goods).equals(all));
        Intent details = opens(shop, row(goods, 0), GoodsDetailsActivity.class);
        assertEquals("G10001", details.getStringExtra("goodsNo"));
        assertEquals("3001", details.getStringExtra("shopId"));

        // 收藏，再取消
        tap(shop.findViewById(R.id.shop_iv_favorite));
        // The favourite icon toggles: the first tap adds a collects row for customer 2002 and shop
        // 3001, and the second removes it.
        waitUntil(() -> favoured("2002", "3001"));
        tap(shop.findViewById(R.id.shop_iv_favorite));
        waitUntil(() -> !favoured("2002", "3001"));

        // The search icon passes the shop id to the search screen; the other icon opens the main
        // screen on tab 3.
        assertEquals("3001", opens(shop, shop.findViewById(R.id.shop_iv_search), SearchActivity.class).getStringExtra("shopId"));
        assertEquals(3, opens(shop, shop.findViewById(R.id.shop_iv_st), MainActivity.class).getIntExtra("tab", 0));
    }

    @Test
    public void anUnknownShopClosesAndFavouringNeedsALogin() {
        // An id absent from the store makes the page finish itself and toast that the shop does
        // not exist.
        ShopActivity shop = start(ShopActivity.class, new Intent().putExtra("shopId", "3999"));
        waitUntil(shop::isFinishing);
        assertEquals("店铺不存在", toast());

        shop = start(ShopActivity.class, new Intent().putExtra("shopId", "3001"));
        // Without a login, the favourite tap only gets the expired-login toast, and the store
        // gains no collects row for this shop.
        tap(shop.findViewById(R.id.shop_iv_favorite));
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        assertTrue(server.store().where("collects", c -> c.get("shopId").getAsString().equals("3001")).isEmpty());
    }

    @Test
    public void myFavouriteShopsOpenAndAreRemoved() {
        logIn("13800000001");
        // Tab 4 shows the personal page, and the favourites entry is looked up by its label in
        // mine_text rather than by a fixed index.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 4));
        GridView grid = main.findViewById(R.id.mine_gridview);
        int mine = java.util.Arrays.asList(main.getResources().getStringArray(R.array.mine_text)).indexOf("我的收藏");
        View item = grid.getAdapter().getView(mine, null, grid);
        // Screens started before are cleared, so nextScreen returns the one the grid click starts.
        shadowOf(main).clearNextStartedActivities();
        grid.performItemClick(item, mine, mine);
        Intent next = nextScreen(main);
        assertEquals(FavoriteStoreActivity.class.getName(), next.getComponent().getClassName());

        FavoriteStoreActivity favourites = start(FavoriteStoreActivity.class, next);
        RecyclerView list = favourites.findViewById(R.id.favorite_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The refresh view stays hidden until tv2 is clicked, after which it shows.
        assertEquals(View.GONE, favourites.findViewById(R.id.favorite_refresh).getVisibility());
        favourites.findViewById(R.id.tv2).performClick();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.favorite_refresh).getVisibility());
        // The row shows the shop's name, address and remove text, and tapping the row itself opens
        // that shop.
        assertEquals("优品数码 建国路88号 取消收藏", rows(list));
        assertEquals("3002", opens(favourites, row(list, 0), ShopActivity.class).getStringExtra("shopId"));

        // Removing empties the list and deletes the collects row of customer 2001 and shop 3002.
        tap(withText(row(list, 0), "取消收藏"));
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(!favoured("2001", "3002"));
    }

    @Test
    public void removingAFavouriteGoneElsewhereShowsTheServersAnswer() {
        logIn("13800000001");
        FavoriteStoreActivity favourites = start(FavoriteStoreActivity.class);
        RecyclerView list = favourites.findViewById(R.id.favorite_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The favourite is deleted from the store behind the screen, so the remove request names a
        // favourite the server no longer has.
        server.store().table("collects").remove(server.store().find("collects", "customerId", "2001"));
        tap(withText(row(list, 0), "取消收藏"));
        waitUntil(() -> "未收藏该店铺".equals(toast()));
        // The failed removal leaves the row in place.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
