/*
 * Drives the shop-opening flow screen by screen under Robolectric: it starts OpenShopActivity with
 * a grade map and follows each started activity to the next step. Two paths are covered. The
 * ENTITY path has five steps and photo uploads, and the PERSONAL path has three steps; both end on
 * ShopApplySussActivity. Each test then checks what reached server.store(): the open-shop order,
 * the new shop row and the customer's openShopId. In these tests the poster tap shows a confirm
 * dialog when no paid order exists, and goes straight to step one once the store holds an order
 * with state "1".
 */
package cn.melrirex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import cn.melrirex.R;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.setUpShop.OpenShopActivity;
import cn.melrirex.activity.setUpShop.OpenShopPaymentActivity;
import cn.melrirex.activity.setUpShop.SetUpShop3Activity;
import cn.melrirex.activity.setUpShop.ShopApplySussActivity;
import cn.melrirex.activity.setUpShop.ShopCreateHaveLicense1Activity;
import cn.melrirex.activity.setUpShop.ShopCreateHaveLicense2Activity;
import cn.melrirex.activity.setUpShop.ShopCreateHaveLicense3Activity;
import cn.melrirex.activity.setUpShop.ShopCreateHaveLicense4Activity;
import cn.melrirex.activity.setUpShop.ShopCreateHaveLicense5Activity;
import cn.melrirex.activity.setUpShop.ShopCreateNoLicense1Activity;
import cn.melrirex.activity.setUpShop.ShopCreateNoLicense2Activity;
import cn.melrirex.activity.setUpShop.ShopCreateNoLicense3Activity;

/**
 * The multi-step shop application, started from OpenShopActivity as the openShop() helpers would
 * start it: the fee, then the steps of a 实体店 or an IP店/达人店, then the shop awaiting review.
 */
public class ShopApplyTest extends ScreenTest {

    @Test
    public void unpaidFeeIsConfirmedAndPaidInThePaymentCentre() {
        logIn("13800000001");
        OpenShopActivity poster = poster("ENTITY", 99900);
        poster.findViewById(R.id.open_shop_iv_bg).performClick();
        settle();
        // Without a paid order, the poster tap asks for confirmation instead of opening a step.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认开店并支付", ((TextView) confirm.findViewById(R.id.dialog_custom_tv_message)).getText().toString());
        confirm.findViewById(R.id.dialog_custom_tv_positive).performClick();
        OpenShopPaymentActivity payment = follow(poster, OpenShopPaymentActivity.class);
        // The order number that the payment screen received in its intent is the key for finding
        // the order the confirm created.
        JsonObject order = server.store().find("openShopOrders", "openShopOrderNo", payment.getIntent().getStringExtra("openShopOrderNo"));
        assertEquals("ENTITY", order.get("shopIdentity").getAsString());
        // The grade amount 99900 appears here as 999.00, so the money field shows cents divided by
        // 100.
        assertEquals("999.00", ((EditText) payment.findViewById(R.id.recharge_et_money)).getText().toString());

        payment.findViewById(R.id.recharge_rl_zfb).performClick();
        payment.findViewById(R.id.recharge_btn_submit).performClick();
        settle();
        // With a nonzero fee the submit does not complete. The order keeps state "0" and the
        // payment screen stays open, unlike the free case in
        // freePersonalShopTakesThreeStepsAndShowsTheAgreement.
        assertEquals("0", order.get("state").getAsString());
        assertFalse(payment.isFinishing());
    }

    @Test
    public void entityApplicationLeavesTheShopAwaitingReview() {
        logIn("13800000001");
        // Seeding an order with state "1" for this customer lets the poster tap skip the confirm
        // and the payment, so follow finds step one directly.
        String orderNo = paidOrder("ENTITY");
        OpenShopActivity poster = poster("ENTITY", 99900);
        poster.findViewById(R.id.open_shop_iv_bg).performClick();
        ShopCreateHaveLicense1Activity step1 = follow(poster, ShopCreateHaveLicense1Activity.class);
        step1.findViewById(R.id.shop_create_have_tv_next).performClick();
        ShopCreateHaveLicense2Activity step2 = follow(step1, ShopCreateHaveLicense2Activity.class);
        type(step2, R.id.shop_create2_et_username, "王小明");
        type(step2, R.id.shop_create2_et_id_card, "110101199001011234");
        step2.findViewById(R.id.shop_create2_tv_next).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // Row 1 of the type list is stored as type id 12, which is checked later in
        // shopTypeIdList.
        tapRow(types.findViewById(R.id.dialog_shop_create_type_rv), 1);
        types.findViewById(R.id.dialog_shop_create_type_btn_next).performClick();

        ShopCreateHaveLicense3Activity step3 = follow(step2, ShopCreateHaveLicense3Activity.class);
        // Step three needs all five photo slots filled before next works;
        // entityStepsCheckTheirInput shows the order in which missing ones are reported.
        for (int slot : new int[]{R.id.schl_iv_face_card, R.id.schl_iv_back_card, R.id.schl_iv_license, R.id.schl_iv_indoor1, R.id.schl_iv_indoor2}) {
            pickPhoto(step3, slot);
        }
        step3.findViewById(R.id.shop_create3_btn_next).performClick();

        ShopCreateHaveLicense4Activity step4 = follow(step3, ShopCreateHaveLicense4Activity.class);
        pickRegion(step4);
        // The city field shows the picker's choice, which proves the pick took effect before the
        // address is typed.
        assertEquals("深圳市", ((TextView) step4.findViewById(R.id.schl_tv_city)).getText().toString());
        type(step4, R.id.schl_et_address, "科技园路1号");
        step4.findViewById(R.id.schl_tv_next).performClick();

        ShopCreateHaveLicense5Activity step5 = follow(step4, ShopCreateHaveLicense5Activity.class);
        type(step5, R.id.schl_et_shop_name, "小明鲜果");
        pickPhoto(step5, R.id.schl_iv_logo);
        ((CheckBox) step5.findViewById(R.id.schl_checkbox_agree)).setChecked(true);
        step5.findViewById(R.id.schl_tv_submit).performClick();
        ShopApplySussActivity submitted = follow(step5, ShopApplySussActivity.class);

        // The shop row is looked up by the name typed in step five.
        JsonObject shop = server.store().find("shops", "shopName", "小明鲜果");
        // State -1, the ENTITY identity and the seeded order number OS9002 together tie the new
        // shop to the paid order.
        assertEquals(-1, shop.get("state").getAsInt());
        assertEquals("ENTITY", shop.get("shopIdentity").getAsString());
        assertEquals(orderNo, shop.get("openShopOrderNo").getAsString());
        // Province, city and area are joined so that one assertion covers all three parts of the
        // first region the picker offers.
        assertEquals("广东省深圳市南山区", shop.get("province").getAsString() + shop.get("city").getAsString() + shop.get("area").getAsString());
        assertEquals("116.397428,39.909230", shop.get("longitudeX").getAsString() + "," + shop.get("dimensionY").getAsString());
        assertEquals("[12]", shop.get("shopTypeIdList").toString());
        // Both photos were stored as URLs from the upload, not as local cache paths.
        assertTrue(shop.get("license").getAsString().startsWith("https://files.example/shop/"));
        assertTrue(shop.get("logo").getAsString().startsWith("https://files.example/shop/"));
        // Customer 2001 is the account that logIn("13800000001") uses, so its openShopId must now
        // point at the new shop.
        assertEquals(shop.get("shopId").getAsString(), server.store().find("customers", "customerId", "2001").get("openShopId").getAsString());

        submitted.findViewById(R.id.shop_apply_suss_btn_complete).performClick();
        assertEquals(SetUpShop3Activity.class, screenOf(nextScreen(submitted)));
    }

    @Test
    public void entityStepsCheckTheirInput() {
        logIn("13800000001");
        // Each step is started directly with an empty "bundle" extra instead of being walked to,
        // so no step sees input from earlier ones. new Intent(bundled) gives every start its own
        // copy of the intent.
        Intent bundled = new Intent().putExtra("bundle", new android.os.Bundle());
        ShopCreateHaveLicense2Activity step2 = start(ShopCreateHaveLicense2Activity.class, new Intent(bundled));
        settle();
        // Next opens the type dialog even with empty fields. The dialog's button then checks the
        // type, the name and the ID number, in that order.
        step2.findViewById(R.id.shop_create2_tv_next).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.dialog_shop_create_type_btn_next).performClick();
        assertEquals("请选择类型", toast());
        tapRow(types.findViewById(R.id.dialog_shop_create_type_rv), 0);
        types.findViewById(R.id.dialog_shop_create_type_btn_next).performClick();
        assertEquals("姓名不能为空", toast());
        type(step2, R.id.shop_create2_et_username, "王小明");
        types.findViewById(R.id.dialog_shop_create_type_btn_next).performClick();
        assertEquals("身份证号不能为空", toast());

        ShopCreateHaveLicense3Activity step3 = start(ShopCreateHaveLicense3Activity.class, new Intent(bundled));
        step3.findViewById(R.id.shop_create3_btn_next).performClick();
        // At first only the front of the ID card is reported missing. After both ID sides the
        // licence is next, and after the licence and one indoor photo the second indoor photo is
        // still missing.
        assertEquals("请拍摄身份证正面", toast());
        pickPhoto(step3, R.id.schl_iv_face_card);
        pickPhoto(step3, R.id.schl_iv_back_card);
        step3.findViewById(R.id.shop_create3_btn_next).performClick();
        assertEquals("请拍摄营业执照", toast());
        pickPhoto(step3, R.id.schl_iv_license);
        pickPhoto(step3, R.id.schl_iv_indoor1);
        step3.findViewById(R.id.shop_create3_btn_next).performClick();
        assertEquals("请拍摄店铺室内图片", toast());

        ShopCreateHaveLicense4Activity step4 = start(ShopCreateHaveLicense4Activity.class, new Intent(bundled));
        step4.findViewById(R.id.schl_tv_next).performClick();
        // The address is checked before the region. The region message is awaited with waitUntil
        // instead of being read at once.
        assertEquals("详细地址不能为空", toast());
        type(step4, R.id.schl_et_address, "科技园路1号");
        step4.findViewById(R.id.schl_tv_next).performClick();
        waitUntil(() -> "请选择地区".equals(toast()));

        ShopCreateHaveLicense5Activity step5 = start(ShopCreateHaveLicense5Activity.class, new Intent(bundled));
        step5.findViewById(R.id.schl_tv_submit).performClick();
        // The shop name is checked first and the agreement second; neither failure starts an
        // activity.
        assertEquals("请输入店铺名称", toast());
        type(step5, R.id.schl_et_shop_name, "小明鲜果");
        step5.findViewById(R.id.schl_tv_submit).performClick();
        assertEquals("请同意销售商入驻协议", toast());
        assertNull(shadowOf(step5).getNextStartedActivity());
    }

    @Test
    public void freePersonalShopTakesThreeStepsAndShowsTheAgreement() {
        logIn("13800000001");
        // With amount 0, the same confirm-and-pay route is expected to finish at once.
        OpenShopActivity poster = poster("PERSONAL", 0);
        poster.findViewById(R.id.open_shop_iv_bg).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_tv_positive).performClick();
        OpenShopPaymentActivity payment = follow(poster, OpenShopPaymentActivity.class);
        payment.findViewById(R.id.recharge_rl_zfb).performClick();
        payment.findViewById(R.id.recharge_btn_submit).performClick();
        waitUntil(payment::isFinishing);
        // A free submit finishes the payment screen and marks the order state "1". get(0) relies
        // on this order being the first row of the table.
        assertEquals("1", server.store().table("openShopOrders").get(0).getAsJsonObject().get("state").getAsString());

        // A second tap on the poster, now that a paid order exists, opens the no-licence step one,
        // titled for a PERSONAL grade.
        poster.findViewById(R.id.open_shop_iv_bg).performClick();
        ShopCreateNoLicense1Activity step1 = follow(poster, ShopCreateNoLicense1Activity.class);
        assertEquals("达人店", text(step1, R.id.title_top_tv_name));
        step1.findViewById(R.id.shop_create_no_tv_next).performClick();
        ShopCreateNoLicense2Activity step2 = follow(step1, ShopCreateNoLicense2Activity.class);
        // The no-licence step two checks the name from its own next button, with no type dialog in
        // between.
        step2.findViewById(R.id.shop_create2_tv_next).performClick();
        assertEquals("姓名不能为空", toast());
        type(step2, R.id.shop_create2_et_username, "王小明");
        type(step2, R.id.shop_create2_et_id_card, "110101199001011234");
        step2.findViewById(R.id.shop_create2_tv_next).performClick();

        ShopCreateNoLicense3Activity step3 = follow(step2, ShopCreateNoLicense3Activity.class);
        step3.findViewById(R.id.shop_create3_agreement).performClick();
        // The agreement link opens a WebViewActivity that loads a page bundled in the app's
        // assets.
        WebViewActivity agreement = follow(step3, WebViewActivity.class);
        assertEquals("开店协议", text(agreement, R.id.title_top_tv_name));
        assertEquals("file:///android_asset/shop_create_agree.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view_wv)).getLastLoadedUrl());

        type(step3, R.id.shop_create_et_shop_name, "小明的店");
        ((CheckBox) step3.findViewById(R.id.shop_create3_checkbox_agree)).setChecked(true);
        step3.findViewById(R.id.shop_create3_tv_submit).performClick();
        follow(step3, ShopApplySussActivity.class);
        JsonObject shop = server.store().find("shops", "shopName", "小明的店");
        assertEquals("PERSONAL", shop.get("shopIdentity").getAsString());
        assertEquals(-1, shop.get("state").getAsInt());
        // The new PERSONAL shop row carries poundage ratios of 0.0 offline and 0.1 platform.
        assertEquals(0.0, shop.get("poundageRatioOffline").getAsDouble(), 0);
        assertEquals(0.1, shop.get("poundageRatioPlatform").getAsDouble(), 0);
    }

    /** OpenShopActivity as an openShop() helper starts it: the grade's picture, fee and identity. */
    private static OpenShopActivity poster(String identity, int amount) {
        // The grade travels as a Serializable HashMap under itemMap. Its amount is in cents, so
        // 99900 becomes 999.00 on the payment screen.
        HashMap<String, Object> grade = new HashMap<>();
        grade.put("img", "https://files.example/open-shop/poster.jpg");
        grade.put("amount", amount);
        grade.put("shopIdentity", identity);
        return start(OpenShopActivity.class, new Intent().putExtra("itemMap", grade));
    }

    /**
     * Inserts a paid open-shop order (state "1", amount 99900) for customer 2001 and returns its
     * fixed number OS9002. A second call in the same test would add another row with the same
     * number.
     */
    private static String paidOrder(String identity) {
        JsonObject order = new JsonObject();
        order.addProperty("openShopOrderNo", "OS9002");
        order.addProperty("customerId", "2001");
        order.addProperty("shopIdentity", identity);
        order.addProperty("openShopType", "OPEN");
        order.addProperty("amount", 99900);
        order.addProperty("state", "1");
        order.addProperty("orderDate", "2026-04-01 10:00:00");
        server.store().table("openShopOrders").add(order);
        return "OS9002";
    }

    /** Taps the photo slot and answers the image selector with a picture, then waits for its upload. */
    private static void pickPhoto(Activity activity, int slot) {
        activity.findViewById(slot).performClick();
        // The slot tap starts the image selector for a result, and its request is needed to route
        // the answer back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // A start for a result is also recorded as a plain start. It is drained here so that later
        // getNextStartedActivity checks and follow calls do not see the selector.
        shadowOf(activity).getNextStartedActivity();
        // Every call rewrites the same cache file, so every slot uploads the same small file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The selector's answer is a one-element path list under select_result.
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath())));
        // receiveResult pairs pick.intent with its request code and delivers RESULT_OK and the
        // result intent to the activity's onActivityResult.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        settle();
    }

    /** Opens the region picker and takes what it offers first (广东省 深圳市 南山区). */
    private static void pickRegion(ShopCreateHaveLicense4Activity step4) {
        // The picker is the latest dialog. Its 确定 button is found by text anywhere under the
        // window's decor view.
        step4.findViewById(R.id.schl_tv_province).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * Searches depth-first from view for the first TextView, including subclasses such as Button,
     * whose text equals the given text exactly, and returns the result of performClick. A match
     * without a click listener returns false, so the search goes on to later siblings; false
     * overall means nothing was clicked.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
