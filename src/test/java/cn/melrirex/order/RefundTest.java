/*
 * Drives the refund screens through Robolectric against the shared test server. apply() opens
 * RefundApplyActivity for one unshipped order from the order list and waits for its amount to
 * load; reason() picks an entry from the reason dialog. The first test fills in a reason, a camera
 * photo and a remark, and submits. It checks the stored refund and the order state, then opens the
 * details screen from the refunding list and withdraws. The second test checks what blocks a
 * submission. Both tests read and change the server store's refunds table and order row.
 */
package cn.melrirex.order;

import static cn.melrirex.order.OrdersTest.order;
import static cn.melrirex.order.OrdersTest.orders;
import static cn.melrirex.order.OrdersTest.state;
import static cn.melrirex.order.OrdersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.order.OrderActivity;
import cn.melrirex.activity.order.RefundApplyActivity;
import cn.melrirex.activity.order.RefundDetailsActivity;

/** Applying for a refund (RefundApplyActivity) and following or withdrawing it (RefundDetailsActivity). */
@Config(qualifiers = "h2400dp")
public class RefundTest extends AppTest {

    /** RefundApplyActivity as the order list's 申请退款 opens it for the unshipped power bank. */
    static RefundApplyActivity apply() {
        // The second business button of the row that shows this product is the one that starts the
        // apply screen.
        OrderActivity orders = orders(0, "快充充电宝 20000mAh");
        tap(order(orders, "快充充电宝 20000mAh"), R.id.item_order_business_btn2);
        RefundApplyActivity apply = start(RefundApplyActivity.class, nextScreen(orders));
        // The amount arrives after the screen starts, so the helper returns only once ¥129.0 is
        // shown. Assertions or submissions made before then would race the load.
        waitUntil(() -> "¥129.0".equals(text(apply, R.id.ra_tv_amount)));
        return apply;
    }

    /**
     * Opens the reason picker and clicks the row at index in its list. The first test uses index
     * 2, which shows 质量问题; the second uses index 0.
     */
    static void reason(RefundApplyActivity apply, int index) {
        apply.findViewById(R.id.ra_rl_reason).performClick();
        shadowOf((ListView) Ui.dialog().findViewById(R.id.dialog_ra_lv)).performItemClick(index);
    }

    @Test
    public void aRefundWithReasonAndPhotoIsFollowedAndWithdrawnOnItsDetails() throws IOException {
        RefundApplyActivity apply = apply();
        assertEquals("最多¥129.0元，含发货邮费¥0.0元", text(apply, R.id.ra_tv_amount_desc));
        reason(apply, 2);
        assertEquals("质量问题", text(apply, R.id.ra_tv_reason));

        // 凭证：相机拍的照片写到它给的文件里
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the three permissions granted, the voucher slot goes straight to the camera intent
        // instead of the permission dialog the second test meets.
        apply.findViewById(R.id.ra_iv_voucher1).performClick();
        Intent camera = nextScreen(apply);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera. It writes a 640×480 JPEG to the file the EXTRA_OUTPUT Uri
        // points at, then delivers RESULT_OK with no data. The screen therefore has to take the
        // photo from that file.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.getPath()));
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, null);
        // The second voucher slot becoming visible is the sign that the first photo was taken in.
        waitUntil(() -> apply.findViewById(R.id.ra_iv_voucher2).getVisibility() == View.VISIBLE);

        ((EditText) apply.findViewById(R.id.ra_et_explain)).setText("外壳有裂纹");
        apply.findViewById(R.id.ra_btn_submit).performClick();
        // Submitting ends by finishing the screen. After that the order's state is 4, and the
        // refund row holds the reason, the remark, the full 129.0 and an https image URL for the
        // uploaded photo.
        waitUntil(apply::isFinishing);
        assertEquals("4", state("O20260324001"));
        JsonObject refund = server.store().find("refunds", "orderNo", "O20260324001");
        assertEquals("质量问题", refund.get("reason").getAsString());
        assertEquals("外壳有裂纹", refund.get("remark").getAsString());
        assertEquals(129.0, refund.get("amount").getAsDouble(), 0.001);
        assertTrue(refund.get("image1").getAsString().startsWith("https://"));

        // 退款中的订单：退款详情可撤销
        OrderActivity refunding = orders(5, "快充充电宝 20000mAh");
        // Tab 5 lists the order now that it is refunding, and the same second button now opens the
        // details screen instead of the apply screen.
        tap(order(refunding, "快充充电宝 20000mAh"), R.id.item_order_business_btn2);
        RefundDetailsActivity details = start(RefundDetailsActivity.class, nextScreen(refunding));
        waitUntil(() -> "质量问题".equals(text(details, R.id.rd_tv_reason)));
        assertEquals("请等待商家处理", text(details, R.id.rd_tv_state));
        assertEquals("129.00", text(details, R.id.rd_tv_amount));
        // The details screen shows the refund row's tradeNo as its number, which ties the screen
        // to the row just created.
        assertEquals(refund.get("tradeNo").getAsString(), text(details, R.id.rd_tv_num));
        details.findViewById(R.id.rd_btn_cancel_apply).performClick();
        // Confirming with 是 withdraws the refund: the screen finishes and the order's state goes
        // back to 1.
        Ui.tapInDialog("是");
        waitUntil(details::isFinishing);
        assertEquals("1", state("O20260324001"));
    }

    @Test
    public void aRefundNeedsAReasonThePhotoTheCameraPermissionAndAnOrderThatAllowsIt() {
        RefundApplyActivity apply = apply();
        // With no reason chosen, submitting stops at a toast. Without camera permission, the
        // voucher slot asks through a dialog, which is dismissed with 取消.
        apply.findViewById(R.id.ra_btn_submit).performClick();
        assertEquals("请选择退款原因", toast());
        apply.findViewById(R.id.ra_iv_voucher1).performClick();
        assertTrue(Ui.shows(Ui.dialog(), "权限申请"));
        Ui.tapInDialog("取消");

        // 别处已申请过退款
        server.store().find("orders", "orderNo", "O20260324001").addProperty("state", "4");
        // The order is moved to state 4 on the server behind the screen's back. A submission that
        // is valid on the screen therefore reaches the server and is refused with its message.
        reason(apply, 0);
        apply.findViewById(R.id.ra_btn_submit).performClick();
        waitUntil(() -> "订单当前状态不能申请退款".equals(toast()));
        assertEquals(1, server.store().table("refunds").size());
    }
}
