/*
 * Opens GoodsDetailsActivity for seeded goods and checks the page, the spec dialog and where each
 * button leads, reading cart rows from server.store() and the started activities from their
 * intents. The details helper waits for the evaluation count before any test reads the page. The
 * specs helper opens the dialog through either the cart button or the buy button; both use the
 * same dialog views, but the action button is labelled differently. Login state, the chosen spec's
 * stock and the account decide whether an action goes through, shows a toast or leads to
 * LoginActivity.
 */
package cn.melrirex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.ShopActivity;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.activity.evaluate.EvaluateListActivity;
import cn.melrirex.activity.goods.ConfirmOrderActivity;
import cn.melrirex.activity.goods.GoodsDetailsActivity;
import cn.melrirex.model.order.OrderCreateByShopRequest;
import cn.melrirex.util.ConvertUtil;
import cn.melrirex.util.Constants;

/** A goods' page: specs and their prices, stock, the cart, buying, reviews, the poster, the video. */
public class GoodsDetailsTest extends ShoppingTest {

    static GoodsDetailsActivity details(String goodsNo, String shopId) {
        GoodsDetailsActivity details = start(GoodsDetailsActivity.class,
                new Intent().putExtra("goodsNo", goodsNo).putExtra("shopId", shopId));
        // A count text beginning with 评价（ is taken as the sign that the goods' data has arrived.
        // settle then lets the remaining queued work finish.
        waitUntil(() -> text(details, R.id.goods_details_tv_evaluate_count).startsWith("评价（"));
        settle();
        return details;
    }

    /** Opens the spec dialog through the button and picks the spec row; returns the dialog. */
    private static Dialog specs(GoodsDetailsActivity details, int button, int spec) {
        details.findViewById(button).performClick();
        // The dialog is recognised by its spec list being shown.
        Dialog dialog = shownDialog(R.id.dialog_cd_rv_spec);
        // A negative spec leaves the dialog's default selection unchanged.
        if (spec >= 0) {
            tap(row(dialog.findViewById(R.id.dialog_cd_rv_spec), spec));
            settle();
        }
        return dialog;
    }

    private static String money(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_cd_tv_discount)).getText().toString();
    }

    @Test
    public void aChosenSpecSetsThePriceAndGoesIntoTheCart() {
        logIn("13800000002");
        GoodsDetailsActivity details = details("G10001", "3001");
        assertEquals("29.90元", text(details, R.id.goods_details_tv_discount));
        assertEquals("库存：110", text(details, R.id.goods_details_tv_stock));
        assertEquals("已选择：3斤装", text(details, R.id.goods_details_tv_spec));

        Dialog dialog = specs(details, R.id.goods_details_addst, 1);
        assertEquals("3斤装 | 5斤装 | 10斤装", rows(dialog.findViewById(R.id.dialog_cd_rv_spec)));
        // Opening through the cart button with row 1 chosen shows 29.90, and choosing row 0 drops
        // the price to 19.90, so each spec carries its own price.
        assertEquals("29.90元", money(dialog));
        tap(row(dialog.findViewById(R.id.dialog_cd_rv_spec), 0));
        assertEquals("19.90元", money(dialog));
        ViewGroup count = dialog.findViewById(R.id.dialog_cd_ncv);
        // One tap on child 2 of the count view gives the goodsNum 2 stored in the cart below.
        count.getChildAt(2).performClick();
        dialog.findViewById(R.id.dialog_cd_tv_addst).performClick();
        waitUntil(() -> "加入购物车成功！".equals(toast()));
        JsonObject cart = server.store().find("carts", "customerId", "2002");
        assertEquals("G10001", cart.get("goodsNo").getAsString());
        // Spec row 0 is stored as goodsSpecId 50001.
        assertEquals(50001, cart.get("goodsSpecId").getAsInt());
        assertEquals(2, cart.get("goodsNum").getAsInt());

        // The cart icon opens MainActivity on tab 3, and the shop name opens that shop.
        assertEquals(3, opens(details, details.findViewById(R.id.goods_details_iv_shop_car), MainActivity.class).getIntExtra("tab", 0));
        assertEquals("3001", opens(details, details.findViewById(R.id.goods_details_tv_shop), ShopActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void buyingNowConfirmsTheOrderAtThePriceTimesTheCount() {
        logIn("13800000002");
        GoodsDetailsActivity details = details("G10002", "3001");
        Dialog dialog = specs(details, R.id.goods_details_buy, -1);
        // G10002 has a single spec, 默认, and the buy button labels the action 立即支付.
        assertEquals("默认", rows(dialog.findViewById(R.id.dialog_cd_rv_spec)));
        assertEquals("立即支付", ((TextView) dialog.findViewById(R.id.dialog_cd_tv_addst)).getText().toString());
        ((ViewGroup) dialog.findViewById(R.id.dialog_cd_ncv)).getChildAt(2).performClick();
        Intent confirm = opens(details, dialog.findViewById(R.id.dialog_cd_tv_addst), ConfirmOrderActivity.class);
        // With goodsNum 2 and one shop entry whose shipping fee is 6.0, the money passed on is
        // 53.6.
        assertEquals(53.6, confirm.getDoubleExtra("money", 0), 0.001);
        assertEquals(Constants.PAYSOURCE_PRODUCT, confirm.getStringExtra("source"));
        @SuppressWarnings("unchecked")
        List<OrderCreateByShopRequest> shops = (List<OrderCreateByShopRequest>) confirm.getSerializableExtra("orderByShopList");
        assertEquals("3001", shops.get(0).getShopId());
        assertEquals(6.0, shops.get(0).getShippingFee(), 0.001);
        assertEquals("G10002", shops.get(0).getOrderGoodsList().get(0).getGoodsNo());
        assertEquals(2, shops.get(0).getOrderGoodsList().get(0).getGoodsNum());
    }

    @Test
    public void aSpecOutOfStockOrNoLoginStopsTheCartAndTheBuy() {
        GoodsDetailsActivity details = details("G10001", "3001");
        Dialog dialog = specs(details, R.id.goods_details_addst, 2);
        // Nobody is logged in yet, so the action on spec row 2 opens LoginActivity instead of
        // showing the stock message it shows after logIn.
        opens(details, dialog.findViewById(R.id.dialog_cd_tv_addst), LoginActivity.class);

        logIn("13800000002");
        // The cart count is taken after login and compared at the end, so neither refused action
        // may add a row.
        int carts = carts("2002");
        dialog.findViewById(R.id.dialog_cd_tv_addst).performClick();
        assertEquals("商品库存不足", toast());
        dialog = specs(details, R.id.goods_details_buy, 2);
        dialog.findViewById(R.id.dialog_cd_tv_addst).performClick();
        settle();
        assertEquals("商品库存不足", toast());
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(carts, carts("2002"));
    }

    private static int carts(String customerId) {
        // Counts the cart rows whose customerId equals the given one.
        return server.store().where("carts", c -> c.get("customerId").getAsString().equals(customerId)).size();
    }

    @Test
    public void theReviewsShowInTheirList() {
        GoodsDetailsActivity details = details("G10001", "3001");
        // G10001 has two evaluations. The page shows the count together with the first
        // evaluation's author and label.
        assertEquals("评价（2）", text(details, R.id.goods_details_tv_evaluate_count));
        assertEquals("李华", text(details, R.id.goods_details_tv_evaluate_name));
        assertEquals("好评", text(details, R.id.goods_details_tv_evaluate_label));
        Intent reviews = opens(details, details.findViewById(R.id.goods_details_rl_evaluate), EvaluateListActivity.class);
        assertEquals("G10001", reviews.getStringExtra("goodsNo"));
        // The list is started with the very intent the row click produced, so it loads by the same
        // goodsNo.
        EvaluateListActivity list = start(EvaluateListActivity.class, reviews);
        RecyclerView rows = list.findViewById(R.id.evaluate_list_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("李华 2026-03-20 很甜，个头也大 商家回复：感谢支持！ | 王小明 2026-03-18 有两个磕碰了", rows(rows));

        // 没有评价的商品，评价一栏点了不走
        details = details("G10002", "3001");
        assertEquals("评价（0）", text(details, R.id.goods_details_tv_evaluate_count));
        details.findViewById(R.id.goods_details_rl_evaluate).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void thePosterCarriesTheGoodsLinkAndIsSavedOrShared() {
        logIn("13800000001");
        // The account logged in here supplies the username and mobile in the encoded link, with an
        // empty avatar.
        GoodsDetailsActivity details = details("G20001", "3002");
        details.findViewById(R.id.goods_details_iv_share).performClick();
        Dialog poster = shownDialog(R.id.dialog_goods_share_iv_code);
        settle();
        ImageView code = poster.findViewById(R.id.dialog_goods_share_iv_code);
        // The QR code's bitmap is decoded back to text so the link it encodes can be compared
        // whole.
        String link = ConvertUtil.getQrText(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals(Constants.base_url + "small-store/share-from-app-download?goodsNo=G20001&shopId=3002&appId=1"
                + "&avatar=&username=王小明&mobile=13800000001", link);
        assertEquals("蓝牙降噪耳机 Pro", ((TextView) poster.findViewById(R.id.dialog_goods_share_tv_goods_name)).getText().toString());

        poster.findViewById(R.id.dialog_goods_share_iv_wx).performClick();
        // Tapping the share button here ends with the toast 取消分享.
        assertEquals("取消分享", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Save is pressed only after both storage permissions are granted, and the toast then
        // names where the image went.
        poster.findViewById(R.id.dialog_goods_share_iv_save).performClick();
        waitUntil(() -> toast().startsWith("图片已保存至："));
    }

    @Test
    public void theDetailsVideoPlaysInThePlayer() {
        // ShadowMediaPlayer has to know a data source before it can prepare it. This registers the
        // goods' video with a duration of 62500 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.shopapp.example/v20001.mp4"),
                new ShadowMediaPlayer.MediaInfo(62500, 0));
        GoodsDetailsActivity details = details("G20001", "3002");
        VideoView<?> player = details.findViewById(R.id.goods_details_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        // 点封面开始播放
        tap(find(player, PrepareView.class));
        // Tapping the cover starts the player, and the test waits until it reports STATE_PLAYING.
        waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }

    /**
     * Depth-first: returns root itself if it is a T, otherwise the first match among its children
     * in order, or null when the tree holds none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
