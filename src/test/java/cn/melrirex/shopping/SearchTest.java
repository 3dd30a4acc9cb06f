/*
 * Robolectric tests of the search screen. What it lists is decided by a submitted keyword, a
 * sub-category id or a shop id. The tests compare the listed rows with the goods and shops held in
 * the test server's store, tap rows to check the extras of the screens they open, and check the
 * stored search history.
 */
package cn.melrirex.shopping;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.melrirex.R;
import cn.melrirex.activity.ShopActivity;
import cn.melrirex.activity.goods.GoodsDetailsActivity;
import cn.melrirex.activity.goods.SearchActivity;
import cn.melrirex.base.BaseApplication;

/** Searching goods and shops, from Home (no extras), a sub-category or a shop. */
public class SearchTest extends ShoppingTest {

    /**
     * Returns the result list only once its adapter holds exactly count items, so callers read
     * rows after the request has answered.
     */
    private static RecyclerView results(SearchActivity search, int count) {
        RecyclerView list = search.findViewById(R.id.search_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * tap settles pending work before clicking, so the typed keyword is in place when the search
     * runs.
     */
    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_et_input)).setText(keyword);
        tap(search.findViewById(R.id.search_tv_search));
    }

    /** The names of the store's goods that pass the filter. */
    private static List<String> goodsNames(java.util.function.Predicate<com.google.gson.JsonObject> filter) {
        // Names come in the store's own order, and the assertions expect the result list to keep
        // that order.
        List<String> names = new ArrayList<>();
        for (JsonElement goods : server.store().where("goods", filter)) {
            names.add(goods.getAsJsonObject().get("goodsName").getAsString());
        }
        return names;
    }

    /**
     * Only each row's first visible text, the name, is compared, so prices and other texts do not
     * affect the result.
     */
    private static List<String> firstTexts(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(texts(row(list, i)).get(0));
        }
        return names;
    }

    @Test
    public void aKeywordFindsGoodsAndShopsThatOpen() {
        SearchActivity search = start(SearchActivity.class);
        search(search, "苹果");
        RecyclerView list = results(search, 1);
        assertEquals("烟台红富士苹果 29.9元 39.90元", rows(list));
        Intent details = opens(search, row(list, 0), GoodsDetailsActivity.class);
        assertEquals("G10001", details.getStringExtra("goodsNo"));
        assertEquals("3001", details.getStringExtra("shopId"));

        // 店铺：同一关键词无结果，换词后打开店铺
        tap(search.findViewById(R.id.search_tv_shop));
        // settle lets the shop search finish before the count is read; otherwise the goods row
        // from before could still be counted.
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_tv_empty).getVisibility());
        search(search, "数码");
        assertEquals("优品数码", texts(row(results(search, 1), 0)).get(0));
        assertEquals(View.GONE, search.findViewById(R.id.search_tv_empty).getVisibility());
        assertEquals("3002", opens(search, row(list, 0), ShopActivity.class).getStringExtra("shopId"));
        // History puts the newest keyword first and joins keywords with a comma, so the later
        // search comes before the earlier one.
        assertEquals("数码,苹果", BaseApplication.getSpUtils().getString("searchHistory"));
    }

    @Test
    public void aSubCategoryOrAShopNarrowsTheSearch() {
        // With only a sub-category id and no keyword the screen lists at once, showing every goods
        // whose platform type id is 10202.
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("platformTypeId", 10202L));
        List<String> headphones = goodsNames(g -> g.get("goodsPlatformTypeId").getAsLong() == 10202L);
        assertEquals(headphones, firstTexts(results(search, headphones.size())));

        search = start(SearchActivity.class, new Intent().putExtra("shopId", "3002"));
        // Opened from a shop, the type switch is hidden, and an empty keyword lists all of that
        // shop's goods.
        assertEquals(View.GONE, search.findViewById(R.id.search_ll_type).getVisibility());
        search(search, "");
        List<String> shopGoods = goodsNames(g -> g.get("shopId").getAsString().equals("3002"));
        assertEquals(shopGoods, firstTexts(results(search, shopGoods.size())));
    }
}
