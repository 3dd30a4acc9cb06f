/*
 * Checks the category screens against the seeded catalogue. MainActivity on tab 1 lists the top
 * categories and the sub-categories of the selected one, and GoodsListActivity lists the goods of
 * one category with sorting and paging. Assertions compare row texts joined with " | ", and check
 * taps by the intents they start. The goods-list test rewrites the goods table first, so its page
 * and sort counts depend only on rows it controls.
 */
package cn.melrirex.shopping;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.goods.GoodsDetailsActivity;
import cn.melrirex.activity.goods.GoodsListActivity;
import cn.melrirex.activity.goods.SearchActivity;

/** Categories: the classify tab, its sub-category pages, and a category's goods list. */
public class ClassifyTest extends ShoppingTest {

    @Test
    public void aSubCategoryOpensTheSearchForIt() {
        logIn("13800000002");
        // Extra tab 1 opens the main screen on the category tab. Waiting for the first
        // sub-category's name ensures both lists have loaded before they are read.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 1));
        waitForText(main, "新鲜水果");
        RecyclerView types = main.findViewById(R.id.classify_rv_shop_type);
        assertEquals("生鲜水果 | 数码家电 | 休闲食品", rows(types));
        assertEquals("新鲜水果 | 时令蔬菜", rows(main.findViewById(R.id.classify_child_rv)));
        // Sub-category row 0 passes platformTypeId 10101 into the search screen.
        Intent search = opens(main, row(main.findViewById(R.id.classify_child_rv), 0), SearchActivity.class);
        assertEquals(10101L, search.getLongExtra("platformTypeId", -1));

        // Choosing top category row 1 loads its own sub-categories and turns the pager to page 1.
        row(types, 1).performClick();
        waitForText(main, "耳机音箱");
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.classify_viewpager)).getCurrentItem());
    }

    @Test
    public void aCategorysGoodsSortByPriceOrSalesAndLoadByPages() {
        // 只留本类的两种水果（别处的种子也会放商品进来），再上架 21 种，凑满一页多
        JsonArray all = server.store().table("goods");
        // The loop walks backwards so that removing index i does not shift rows still to be
        // visited. matches() needs the whole goodsNo to match, so only G10001 and G10002 remain in
        // type 10101.
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            if (row.get("goodsPlatformTypeId").getAsInt() == 10101 && !row.get("goodsNo").getAsString().matches("G1000[12]")) {
                all.remove(i);
            }
        }
        for (int i = 1; i <= 21; i++) {
            // deepCopy leaves the template row G10002 unchanged while the copy gets a new number,
            // name, price and sales. For i = 1 the copy is G10901 at 10.5 with saleNum 1; for i =
            // 21 it is G10921 at 20.5 with saleNum 21.
            JsonObject goods = server.store().find("goods", "goodsNo", "G10002").deepCopy();
            goods.addProperty("goodsNo", "G109" + String.format("%02d", i));
            goods.addProperty("goodsName", "沙田柚" + i);
            goods.addProperty("goodsDiscount", 10.0 + i / 2.0);
            goods.addProperty("saleNum", i);
            server.store().table("goods").add(goods);
        }
        GoodsListActivity list = start(GoodsListActivity.class, new Intent()
                .putExtra("platformTypeId", 101L).putExtra("goodsTypeName", "生鲜水果"));
        RecyclerView goods = list.findViewById(R.id.goods_list_rv_goods);
        // The 2 kept goods plus the 21 added ones make 23. The first page shows 20, and the
        // pull-up below brings in the other 3.
        waitUntil(() -> goods.getAdapter().getItemCount() == 20);
        assertEquals("生鲜水果", text(list, R.id.goods_list_tv_name));
        assertEquals("新鲜水果 | 时令蔬菜", rows(list.findViewById(R.id.goods_list_rv_type)));
        settle();
        pullUp(list.findViewById(R.id.goods_list_refresh));
        waitUntil(() -> goods.getAdapter().getItemCount() == 23);

        // 价格：先降后升
        tap(list.findViewById(R.id.search_rl3));
        // A sort starts over from the first page, so the count drops back to 20. The first price
        // tap sorts high to low, and the second reverses it, putting the cheapest copy at 10.5
        // first.
        waitUntil(() -> goods.getAdapter().getItemCount() == 20);
        assertEquals("烟台红富士苹果", texts(row(goods, 0)).get(0));
        tap(list.findViewById(R.id.search_rl3));
        waitUntil(() -> texts(row(goods, 0)).get(0).equals("沙田柚1"));
        // 销量由高到低
        tap(list.findViewById(R.id.search_rl2));
        // Both kept goods outsell every copy, since the copies' saleNum is at most 21.
        waitUntil(() -> texts(row(goods, 0)).get(0).equals("烟台红富士苹果"));
        assertEquals("海南金煌芒果 3斤", texts(row(goods, 1)).get(0));

        // Switching to sub-category row 1 leaves one item, whose row shows its name, current price
        // and original price.
        tap(row(list.findViewById(R.id.goods_list_rv_type), 1));
        waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("有机西兰花 500g ¥：6.90 ¥：9.90", rows(goods));
        Intent details = opens(list, row(goods, 0), GoodsDetailsActivity.class);
        assertEquals("G10003", details.getStringExtra("goodsNo"));
        assertEquals("3001", details.getStringExtra("shopId"));
        opens(list, list.findViewById(R.id.goods_list_iv_search), SearchActivity.class);
    }

    /** Scrolls the refresh layout's content to its end and pulls up: loads the next page. */
    static void pullUp(SmartRefreshLayout refresh) {
        // Scrolls the content to a large offset, then sends a down at y 1500 and an up at y 10, an
        // upward drag of 1490 pixels with no move events between them.
        refresh.getChildAt(0).scrollTo(0, Integer.MAX_VALUE / 2);
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1500, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
