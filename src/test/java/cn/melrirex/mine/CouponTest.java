/*
 * Checks the coupon screens end to end for a customer with coupons and one without. Each test logs
 * a customer in by phone number, starts an activity, waits for its lists to fill, then taps rows
 * and checks the texts shown, a dialog or toast, or the intent of the next screen. A screen that a
 * click would open is checked only through that intent and is then started on its own, so one flow
 * crosses several activities. Shown lays each RecyclerView out afresh on every call, which is what
 * lets waitUntil poll the rows until the loaded data appears.
 */
package cn.melrirex.mine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.coupon.CouponActivity;
import cn.melrirex.activity.coupon.CouponCenterActivity;
import cn.melrirex.activity.coupon.CouponDetailsActivity;
import cn.melrirex.activity.coupon.GoodsListByCouponActivity;
import cn.melrirex.activity.coupon.MyCouponActivity;
import cn.melrirex.activity.goods.GoodsDetailsActivity;

/** Coupons: mine by state, the coupon centre, and the coupons of a VIP card with their goods. */
public class CouponTest extends AppTest {

    @Test
    public void aCouponClaimedInTheCentreShowsAmongMine() {
        logIn("13800000001");
        // Built through a controller kept for later, unlike start, so that the same screen can be
        // paused and resumed after the claim in the centre.
        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup();
        CouponActivity coupons = controller.get();
        RecyclerView mine = coupons.findViewById(R.id.coupon_rv);
        // Comparing whole lists checks both the count and the order: this customer starts with
        // exactly these two coupons.
        waitUntil(() -> Shown.texts(mine, R.id.item_coupon_tv_name).equals(asList("全场满100减10", "会员糕点满50减8")));
        // The button text on a row tells the coupon's state, and 立即使用 marks it as still usable.
        assertEquals("立即使用", text(Shown.row(mine, R.id.item_coupon_tv_name, "全场满100减10"), R.id.item_coupon_tv_use));

        // The centre's intent is only checked here; the centre itself is started separately just
        // below.
        coupons.findViewById(R.id.coupon_tv_next).performClick();
        assertEquals(CouponCenterActivity.class.getName(), nextScreen(coupons).getComponent().getClassName());
        CouponCenterActivity centre = start(CouponCenterActivity.class);
        RecyclerView offers = centre.findViewById(R.id.coupon_rv);
        // The centre offers three coupons, so the waits that follow can look rows up by name.
        waitUntil(() -> Shown.rows(offers).size() == 3);
        // 手里有未用的同类券，不能再领
        assertEquals("已领取", text(Shown.row(offers, R.id.item_coupon_tv_name, "全场满100减10"), R.id.item_coupon_tv_use));
        // A cash coupon shows its discount as an amount with two decimals, 5 as 5.00.
        View cash = Shown.row(offers, R.id.item_coupon_tv_name, "鲜果5元现金券");
        assertEquals("5.00", text(cash, R.id.item_coupon_tv_discount));
        cash.findViewById(R.id.item_coupon_tv_use).performClick();
        // The dialog and the button turning to 已领取 are awaited one after the other, since the
        // row's change need not be shown when the dialog is.
        waitUntil(() -> "领取成功".equals(Shown.inDialog(R.id.dialog_get_coupon_tv)));
        waitUntil(() -> "已领取".equals(text(Shown.row(offers, R.id.item_coupon_tv_name, "鲜果5元现金券"), R.id.item_coupon_tv_use)));

        // The pause and resume of the kept screen is what the next wait relies on to bring the
        // newly claimed coupon into mine.
        controller.pause().resume();
        waitUntil(() -> Shown.texts(mine, R.id.item_coupon_tv_name).contains("鲜果5元现金券"));
        // On the tab behind coupon_rl2 the list holds only the cash coupon, and its button reads
        // 已使用.
        coupons.findViewById(R.id.coupon_rl2).performClick();
        waitUntil(() -> Shown.texts(mine, R.id.item_coupon_tv_name).equals(asList("鲜果5元现金券")));
        assertEquals("已使用", text(Shown.rows(mine).get(0), R.id.item_coupon_tv_use));
    }

    @Test
    public void vipCardCouponsAreClaimedAndLeadToTheirGoods() {
        logIn("13800000001");
        // vipTypeId 7001 picks the card whose coupons are listed; it has two.
        MyCouponActivity myCoupons = start(MyCouponActivity.class, new Intent().putExtra("vipTypeId", 7001));
        RecyclerView mine = myCoupons.findViewById(R.id.my_coupon_rv);
        waitUntil(() -> Shown.rows(mine).size() == 2);

        myCoupons.findViewById(R.id.my_coupon_tv_next).performClick();
        // The claim intent is passed on to start so the details screen gets the same extras the
        // click put in.
        Intent claim = nextScreen(myCoupons);
        assertEquals(CouponDetailsActivity.class.getName(), claim.getComponent().getClassName());
        CouponDetailsActivity details = start(CouponDetailsActivity.class, claim);
        RecyclerView offers = details.findViewById(R.id.coupon_details_rv);
        waitUntil(() -> Shown.texts(offers, R.id.item_coupon_tv_name).equals(asList("会员糕点满50减8", "会员10元现金券")));
        View cash = Shown.row(offers, R.id.item_coupon_tv_name, "会员10元现金券");
        // Claiming takes one from the remaining count, so 剩余数量7 must later read 剩余数量6.
        assertEquals("剩余数量7", text(cash, R.id.item_coupon_tv_num));
        cash.findViewById(R.id.item_coupon_iv_get).performClick();
        waitUntil(() -> "领取成功".equals(Shown.inDialog(R.id.dialog_get_coupon_tv)));
        // 领取后列表先清空再重新加载
        waitUntil(() -> Shown.texts(offers, R.id.item_coupon_tv_name).contains("会员10元现金券")
                && "剩余数量6".equals(text(Shown.row(offers, R.id.item_coupon_tv_name, "会员10元现金券"), R.id.item_coupon_tv_num)));
        // Once claimed, the claim image on that row is disabled.
        assertEquals(false, Shown.row(offers, R.id.item_coupon_tv_name, "会员10元现金券").findViewById(R.id.item_coupon_iv_get).isEnabled());

        Shown.row(mine, R.id.item_my_coupon_tv_name, "会员糕点满50减8").findViewById(R.id.item_my_coupon_tv_use).performClick();
        Intent goodsOfCoupon = nextScreen(myCoupons);
        assertEquals(GoodsListByCouponActivity.class.getName(), goodsOfCoupon.getComponent().getClassName());
        // As with the claim screen, the goods list is started with the intent the click built,
        // carrying the coupon's extras.
        GoodsListByCouponActivity goods = start(GoodsListByCouponActivity.class, goodsOfCoupon);
        RecyclerView list = goods.findViewById(R.id.goods_list_by_coupon_rv);
        waitUntil(() -> Shown.texts(list, R.id.item_goods_list_by_coupon_tv_name).equals(asList("手工蛋黄酥 6枚装", "每日坚果 30袋")));
        View row = Shown.rows(list).get(0);
        // The first goods row shows its shop's name and full address.
        assertEquals("香满楼", text(row, R.id.item_goods_list_by_coupon_tv_shop_name));
        assertEquals("北京市北京市海淀区中关村大街27号", text(row, R.id.item_goods_list_by_coupon_tv_shop_address));
        row.performClick();
        Intent detail = nextScreen(goods);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The goods details intent carries both the goods number and the shop id as strings.
        assertEquals("G30001", detail.getStringExtra("goodsNo"));
        assertEquals("3003", detail.getStringExtra("shopId"));
    }

    /** A sold-out coupon, a coupon for every goods, and a customer with no coupons. */
    @Test
    public void soldOutWholeShopAndNoCoupons() {
        // The same customer as before; the centre again shows three offers.
        logIn("13800000001");
        CouponCenterActivity centre = start(CouponCenterActivity.class);
        RecyclerView offers = centre.findViewById(R.id.coupon_rv);
        waitUntil(() -> Shown.rows(offers).size() == 3);
        // The 数码满1000减100 coupon has none left, so claiming it gives a toast instead of the
        // success dialog.
        Shown.row(offers, R.id.item_coupon_tv_name, "数码满1000减100").findViewById(R.id.item_coupon_tv_use).performClick();
        waitUntil(() -> "优惠券已领完".equals(toast()));

        // Started with no extra, the screen lists two coupons.
        MyCouponActivity myCoupons = start(MyCouponActivity.class);
        RecyclerView mine = myCoupons.findViewById(R.id.my_coupon_rv);
        waitUntil(() -> Shown.rows(mine).size() == 2);
        // Using a coupon not tied to particular goods sends the customer to the main screen rather
        // than a goods list.
        Shown.row(mine, R.id.item_my_coupon_tv_name, "全场满100减10").findViewById(R.id.item_my_coupon_tv_use).performClick();
        Intent home = nextScreen(myCoupons);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from tab 0.
        assertEquals(1, home.getIntExtra("tab", -1));

        // The second customer has no coupons, so the screen shows its empty layout.
        logIn("13800000002");
        CouponActivity none = start(CouponActivity.class);
        waitUntil(() -> none.findViewById(R.id.coupon_ll_empty).getVisibility() == View.VISIBLE);
    }
}
