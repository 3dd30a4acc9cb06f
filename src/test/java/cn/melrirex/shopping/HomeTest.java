/*
 * Starts MainActivity on its home tab with a chosen location, set of granted permissions and
 * account, then checks what home lists and where its buttons and menu lead. The home helper sets a
 * system property for the location, grants permissions and logs in before the activity starts. The
 * @After method clears the property because system properties stay set across tests in the same
 * JVM. Taps are checked by the intents they start, lists by their row texts, and prompts by the
 * dialogs that appear when a permission, real-name status or login is missing.
 */
package cn.melrirex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.ScanningActivity;
import cn.melrirex.activity.ShopActivity;
import cn.melrirex.activity.SystemMessageActivity;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.activity.function.win.WinByCustomerActivity;
import cn.melrirex.activity.goods.GoodsDetailsActivity;
import cn.melrirex.activity.goods.GoodsListActivity;
import cn.melrirex.activity.goods.SearchActivity;
import cn.melrirex.activity.group.GroupActivity;
import cn.melrirex.activity.integral.IntegralActivity;
import cn.melrirex.activity.vip.VipCenterActivity;
import cn.melrirex.base.BaseApplication;
import stub.location.ShadowAMapLocationClient;

/** The home tab: banners, the function menu, categories, nearby shops, the prize dialog. */
public class HomeTest extends ShoppingTest {

    /**
     * Latitude, longitude and city, separated by commas. 39.9087 is the latitude, as the saved lat
     * preference shows.
     */
    private static final String TIANANMEN = "39.9087,116.3975,北京市";

    @After
    public void forgetLocation() {
        System.clearProperty(ShadowAMapLocationClient.PROPERTY);
    }

    private static MainActivity home(String mobile, String location, String... permissions) {
        // A null location leaves the property as it is, so a test that set one earlier must clear
        // it itself, as the permission test below does.
        if (location != null) {
            System.setProperty(ShadowAMapLocationClient.PROPERTY, location);
        }
        // When no permissions are passed, none are granted, and home takes its missing-permission
        // paths.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        logIn(mobile);
        return start(MainActivity.class);
    }

    private static RecyclerView list(MainActivity main, int id) {
        return main.findViewById(id);
    }

    @Test
    public void homeShowsTheCatalogueAndTheShopsNearTheLocation() {
        MainActivity main = home("13800000002", TIANANMEN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        waitForText(main, "香满楼");
        assertEquals("生鲜水果 | 数码家电 | 休闲食品", rows(list(main, R.id.home_rv_platform_type)));
        // 由近到远
        assertEquals("鲜果优选 好评 4.75km 进店 | 优享汇自提点 好评 4.75km 进店 | 优品数码 好评 5.50km 进店"
                + " | 香满楼 好评 10.88km 进店",
                rows(list(main, R.id.nearby_rv_shop)));
        // The position is stored as a float preference, so it is compared with a small tolerance.
        assertEquals(39.9087f, BaseApplication.getSpUtils().getFloat("lat"), 0.0001f);

        Intent web = opens(main, bannerPage(main.findViewById(R.id.home_banner)), WebViewActivity.class);
        assertEquals("https://www.shopapp.example/activity/fruit", web.getStringExtra("url"));
        assertEquals("春季鲜果节", web.getStringExtra("title"));

        // Category row 1 passes its id 102, its name and its banner image into GoodsListActivity.
        Intent category = opens(main, row(list(main, R.id.home_rv_platform_type), 1), GoodsListActivity.class);
        assertEquals(102L, category.getLongExtra("platformTypeId", 0));
        assertEquals("数码家电", category.getStringExtra("goodsTypeName"));
        assertEquals("https://files.example/type/102-b1.jpg", category.getStringExtra("banner1"));

        Intent shop = opens(main, withText(row(list(main, R.id.nearby_rv_shop), 0), "进店"), ShopActivity.class);
        assertEquals("3001", shop.getStringExtra("shopId"));
        // 每家店下列它的前几件商品
        RecyclerView shopGoods = row(list(main, R.id.nearby_rv_shop), 0).findViewById(R.id.item_nearby_shop_rv);
        // The shop's inner goods list gets its adapter later than the shop row, so the test waits
        // for it.
        waitUntil(() -> shopGoods.getAdapter() != null);
        Intent goods = opens(main, row(shopGoods, 0), GoodsDetailsActivity.class);
        assertEquals("G10001", goods.getStringExtra("goodsNo"));

        // Type row 2 narrows the nearby shops down to one.
        row(list(main, R.id.nearby_rv_type), 2).performClick();
        waitUntil(() -> list(main, R.id.nearby_rv_shop).getAdapter().getItemCount() == 1);
        assertEquals("优品数码 好评 5.50km 进店", rows(list(main, R.id.nearby_rv_shop)));
    }

    @Test
    public void menuLabelsAndEntriesLeadToTheirScreens() {
        MainActivity main = home("13800000001", null);
        // The labels come from the home_text array. screens holds, in the same order, the activity
        // class each label must open, given relative to the activity package.
        String[] labels = main.getResources().getStringArray(R.array.home_text);
        String[] screens = {"pension.PensionCardTypeActivity", "travel.TravelActivity", "integral.IntegralActivity",
                "coupon.CouponActivity", "welfare.WelfareActivity", "travel.CashDepositActivity",
                "vip.platform.CustomerVipCardListActivity", "DynamicActivity", "WebViewActivity", "WebViewActivity"};
        RecyclerView menu = list(main, R.id.home_rv_title);
        for (int i = 0; i < labels.length; i++) {
            // Cleared before each click so that nextScreen sees this click's start and not an
            // earlier one.
            shadowOf(main).clearNextStartedActivities();
            row(menu, i).performClick();
            assertTrue(labels[i], nextScreen(main).getComponent().getClassName().endsWith("activity." + screens[i]));
        }

        assertEquals(true, opens(main, main.findViewById(R.id.home_tv_v), IntegralActivity.class).getBooleanExtra("showGoods", false));
        opens(main, main.findViewById(R.id.my_iv_vip), VipCenterActivity.class);
        assertEquals(2131297248, R.id.home_tv_group);
        opens(main, main.findViewById(R.id.home_tv_group), GroupActivity.class);
        opens(main, main.findViewById(R.id.home_iv_notice), SystemMessageActivity.class);
        opens(main, main.findViewById(R.id.home_ll_input), SearchActivity.class);
        Intent fifthG = opens(main, main.findViewById(R.id.home_tv_shop), WebViewActivity.class);
        assertTrue(fifthG.getBooleanExtra("hideTitle", false));
        assertTrue(fifthG.getStringExtra("url").contains("pay/dis4/?providerId=1911285160&mobile=13800000001&type=MALL"));
        // This entry restarts MainActivity on tab 2 and finishes the current one.
        assertEquals(2, opens(main, main.findViewById(R.id.home_tv_choiceness), MainActivity.class).getIntExtra("tab", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anUnverifiedCustomerCannotOpenTheVerifiedOnlyEntry() {
        MainActivity main = home("13800000002", null);
        RecyclerView menu = list(main, R.id.home_rv_title);
        // The entry is located by its label, so the test still finds it if the menu order changes.
        int verifiedOnly = Arrays.asList(main.getResources().getStringArray(R.array.home_text)).indexOf("云商合");
        row(menu, verifiedOnly).performClick();
        assertEquals("只有实名通过才可以使用，请先实名！", toast());
        // Only the toast appears; nothing is started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUnclaimedPrizeIsAnnouncedAndLeadsToMyPrizes() {
        MainActivity main = home("13800000001", null);
        // A one-element array lets the lambda store the dialog it finds, because a lambda can only
        // capture effectively final locals.
        Dialog[] prize = new Dialog[1];
        waitUntil(() -> (prize[0] = shownDialog(R.id.receive_prize_tv1)) != null);
        opens(main, prize[0].findViewById(R.id.receive_prize_tv1), WinByCustomerActivity.class);
        // Following the prize dialog to WinByCustomerActivity also dismisses it.
        assertFalse(prize[0].isShowing());
    }

    @Test
    public void withoutPermissionsOrAFixThereAreNoNearbyShops() {
        // 未授权定位：提示去设置，不列商户
        MainActivity main = home("13800000002", TIANANMEN);
        waitUntil(() -> shownDialog("在设置-应用-示例应用-权限中开启定位权限，以正常使用相关功能") != null);
        // Without the location permission the list has an adapter but no shops.
        assertEquals(0, list(main, R.id.nearby_rv_shop).getAdapter().getItemCount());
        // 未授权相机：扫一扫也只提示
        main.findViewById(R.id.home_iv_scan).performClick();
        waitUntil(() -> shownDialog("在设置-应用-示例应用-权限中开启相机权限，以正常使用相关功能") != null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the camera permission is granted, the same scan button opens ScanningActivity.
        opens(main, main.findViewById(R.id.home_iv_scan), ScanningActivity.class);

        // 已授权但定位失败：商户列表不变
        System.clearProperty(ShadowAMapLocationClient.PROPERTY);
        main = home("13800000002", null, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        waitForText(main, "美食");
        // Waiting for 美食 and then settling keeps the empty list from being read before home has
        // finished loading.
        settle();
        assertEquals(0, list(main, R.id.nearby_rv_shop).getAdapter().getItemCount());
    }

    @Test
    public void withoutALoginHomeAsksToLogIn() {
        MainActivity main = start(MainActivity.class);
        Dialog[] ask = new Dialog[1];
        // The same one-element array pattern. Without logIn, home shows a 确认 dialog that leads to
        // LoginActivity.
        waitUntil(() -> (ask[0] = shownDialog("确认")) != null);
        opens(main, withText(ask[0].getWindow().getDecorView(), "确认"), LoginActivity.class);
    }
}
