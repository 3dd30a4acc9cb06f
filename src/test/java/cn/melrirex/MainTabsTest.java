/*
 * Logs the seed customer in, opens MainActivity on the tab named by the extra, then clicks each
 * tab button. For each tab it waits for text that the fragment loads from the in-process server.
 */
package cn.melrirex;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import cn.melrirex.activity.MainActivity;

/** MainActivity: the `tab` extra picks the first tab, and each of the five shows what the server returns for it. */
public class MainTabsTest extends AppTest {

    @Test
    public void eachTabOpensItsFragmentWithTheServersData() {
        logIn("13800000001");
        // With tab 3, the first screen shown must list this product and price, and must not show
        // 为你推荐.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 3));
        waitUntil(() -> visibleText(main).contains("烟台红富士苹果") && visibleText(main).contains("86.60元"));
        assertTrue(!visibleText(main).contains("为你推荐"));

        tab(main, R.id.main_t1_layout, "生鲜水果");
        tab(main, R.id.main_t2_layout, "新鲜水果");
        tab(main, R.id.main_t3_layout, "小区店铺");
        ((TabLayout) main.findViewById(R.id.discover_table)).getTabAt(1).select();
        waitUntil(() -> visibleText(main).contains("春季养生小贴士"));
        tab(main, R.id.main_t5_layout, "王小明");
        assertTrue(visibleText(main).contains("500.00"));
    }

    /**
     * The click returns before data arrives, so this waits for the text. waitUntil fails the test
     * after its limit.
     */
    private static void tab(MainActivity main, int tab, String shown) {
        main.findViewById(tab).performClick();
        waitUntil(() -> visibleText(main).contains(shown));
    }
}
