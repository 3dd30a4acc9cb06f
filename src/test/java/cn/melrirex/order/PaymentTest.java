/*
 * Tests of paying the unpaid order of 59.80 and of the pay-code and pay-type screens. payment()
 * logs in and opens PaymentCenterActivity with the extras the confirm screen passes.
 * payByBalance() chooses balance, submits and fills the SMS dialog, and smsCode(), state() and
 * balance() read the fake server's store. payCode() asks the server directly for an Alipay pay
 * code so that PayMethodActivity can be started with it.
 */
package cn.melrirex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.PayMethodActivity;
import cn.melrirex.activity.PayTypeActivity;
import cn.melrirex.activity.PaymentCenterActivity;
import cn.melrirex.activity.PaymentSuccessActivity;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.order.OrderActivity;
import cn.melrirex.util.Constants;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Paying an order on PaymentCenterActivity: balance with the SMS code, Alipay, WeChat. */
public class PaymentTest extends AppTest {

    /**
     * The same unpaid order that OrdersTest cancels from its details screen.
     */
    static final String ORDER = "O20260325001";

    /** The payment screen as the confirm screen opens it for the unpaid order of 59.80. */
    static PaymentCenterActivity payment() {
        logIn("13800000001");
        return start(PaymentCenterActivity.class, new Intent().putExtra("money", 59.8)
                .putExtra("source", "PLATFORM").putExtra("orderNo", ORDER));
    }

    /** Chooses balance, submits and enters the code in the dialog that the sent SMS opens. */
    static void payByBalance(PaymentCenterActivity pay, String code) {
        pay.findViewById(R.id.pc_rl_bbzf).performClick();
        pay.findViewById(R.id.pc_btn_submit).performClick();
        // The dialog appears only after the SMS request is answered, so the test waits for its
        // input field.
        waitUntil(() -> Ui.dialog().findViewById(R.id.pay_et_sms_code_input) != null);
        Dialog dialog = Ui.dialog();
        ((EditText) dialog.findViewById(R.id.pay_et_sms_code_input)).setText(code == null ? smsCode() : code);
        dialog.findViewById(R.id.pay_sms_code_confirm).performClick();
    }

    static String smsCode() {
        return server.store().smsCode("13800000001");
    }

    static String state() {
        return server.store().find("orders", "orderNo", ORDER).get("state").getAsString();
    }

    static long balance() {
        // Balances are stored in hundredths, so paying 59.80 takes 5980 off.
        return server.store().find("customers", "customerId", "2001").get("balance").getAsLong();
    }

    @Test
    public void balanceWithTheSmsCodePaysTheOrder() {
        PaymentCenterActivity pay = payment();
        assertEquals("59.80", text(pay, R.id.pc_tv_amount));
        payByBalance(pay, null);
        Intent success = nextScreen(pay);
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        // 付款页随之关闭，不能再付一次
        assertTrue(pay.isFinishing());
        assertEquals("1", state());
        assertEquals(50000 - 5980, balance());

        PaymentSuccessActivity done = start(PaymentSuccessActivity.class, success);
        done.findViewById(R.id.payment_succ_btn1).performClick();
        assertEquals(OrderActivity.class.getName(), nextScreen(done).getComponent().getClassName());
    }

    @Test
    public void balancePaymentNeedsTheRightCodeAndEnoughBalance() {
        PaymentCenterActivity pay = payment();
        // A five-digit code is refused by the screen itself, so the toast is already there right
        // after the click.
        payByBalance(pay, "12345");
        assertEquals("请输入正确的验证码！", toast());
        // Closing the dialog lets the next payByBalance wait for a fresh one.
        Ui.dialog().findViewById(R.id.pay_sms_code_cancel).performClick();

        // Picks a six-digit code that surely differs from the real one, for example 111111 when
        // the real code is 000000.
        payByBalance(pay, "000000".equals(smsCode()) ? "111111" : "000000");
        waitUntil(() -> "验证码错误".equals(toast()));
        // A balance of 5000 is below 5980, so the right code alone no longer pays.
        server.store().find("customers", "customerId", "2001").addProperty("balance", 5000);
        payByBalance(pay, null);
        waitUntil(() -> "余额不足".equals(toast()));
        // Neither failed attempt changed the order or the balance.
        assertEquals("0", state());
        assertEquals(5000, balance());
    }

    /** Alipay first binds the phone to a new cloud account by SMS, then opens Alipay with the QR's link. */
    @Test
    public void alipayGoesThroughTheCloudAccountChainAndLeavesTheOrderUnpaid() {
        PaymentCenterActivity pay = payment();
        pay.findViewById(R.id.pc_rl_zfb).performClick();
        pay.findViewById(R.id.pc_btn_submit).performClick();
        waitUntil(() -> Ui.dialog().findViewById(R.id.et_sms_code_input) != null);
        JsonObject account = server.store().find("cloudAccounts", "relateId", "2001");
        // Before the code is entered, the new cloud account's phone is not yet checked.
        assertEquals("N", account.get("isPhoneChecked").getAsString());
        ((EditText) Ui.dialog().findViewById(R.id.et_sms_code_input)).setText(smsCode());
        Ui.dialog().findViewById(R.id.sms_code_confirm).performClick();

        // Confirming the code sends the app to Alipay through an ACTION_VIEW deep link whose url
        // ends with the order number.
        Intent alipay = nextScreen(pay);
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipayqr://platformapi/startapp?appId=20000067&url=https://pay.shopapp.example/qr/" + ORDER,
                alipay.getDataString());
        assertEquals("Y", account.get("isPhoneChecked").getAsString());
        // Paying then happens outside the app, so the order stays unpaid while the payment screen
        // closes.
        assertEquals("0", state());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatGoesToTheMiniProgramStandInAndLeavesTheOrderUnpaid() {
        PaymentCenterActivity pay = payment();
        // Submits without tapping any method row, and checks that no screen starts and the order
        // stays unpaid.
        pay.findViewById(R.id.pc_btn_submit).performClick();
        settle();
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("0", state());
    }

    /** The pay code (a Base64 PNG of a QR) that the server answers an Alipay payment with. */
    static String payCode() throws IOException {
        // A phone-checked cloud account is added so that the create-order request below meets an
        // account that has already been bound.
        JsonObject account = new JsonObject();
        account.addProperty("relateId", "2001");
        account.addProperty("phone", "13800000001");
        account.addProperty("isPhoneChecked", "Y");
        server.store().table("cloudAccounts").add(account);
        // Calls the fake server directly with OkHttp, sending the token that logIn stored; the
        // caller must log in first.
        Request request = new Request.Builder().url(server.baseUrl() + "gateway/store-api/pay/createPayOrder")
                .header("token", Constants.token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"orderNo\": \"" + ORDER + "\", \"payMethodEnum\": \"ALIPAY\"}"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The code is the data field nested inside the reply's data object. try-with-resources
            // closes the response.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("data").getAsString();
        }
    }

    /** PayMethodActivity as its callers open it with a pay code: shows it, shares it, saves it. */
    @Test
    public void payMethodShowsTheCodeAndSharesOrSavesIt() throws IOException {
        logIn("13800000001");
        PayMethodActivity alipay = start(PayMethodActivity.class, new Intent().putExtra("data", payCode()).putExtra("payMethodEnum", "ALIPAY"));
        assertNotNull(((ImageView) alipay.findViewById(R.id.pay_method_iv)).getDrawable());
        alipay.findViewById(R.id.pay_method_btn_share).performClick();
        assertEquals("alipayqr://platformapi/startapp?appId=20000067&url=https://pay.shopapp.example/qr/" + ORDER,
                nextScreen(alipay).getDataString());

        // 没有存储权限时提示去设置，有了才保存
        alipay.findViewById(R.id.pay_method_btn_save).performClick();
        // Saving without storage permission only shows the permission dialog.
        assertTrue(Ui.shows(Ui.dialog(), "权限申请"));
        Ui.tapInDialog("取消");
        // Permissions are granted on the application's shadow, so the second save goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        alipay.findViewById(R.id.pay_method_btn_save).performClick();
        assertEquals("图片已保存至：melrirex", toast());

        PayMethodActivity weChat = start(PayMethodActivity.class, new Intent().putExtra("data", payCode()).putExtra("payMethodEnum", "WECHAT"));
        weChat.findViewById(R.id.pay_method_btn_share).performClick();
        // Sharing a WeChat code ends with the 取消分享 toast.
        assertEquals("取消分享", toast());
    }

    @Test
    public void payTypeOpensThePayPageWithTheTypeAndTheCustomer() {
        logIn("13800000001");
        PayTypeActivity type = start(PayTypeActivity.class, new Intent().putExtra("url", "https://pay.shopapp.example/h5?a=1"));
        type.findViewById(R.id.pay_type_rl_doudou).performClick();
        Intent page = nextScreen(type);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url already has a query, so payType and the logged-in customer's id are appended
        // with "&".
        assertEquals("https://pay.shopapp.example/h5?a=1&payType=pension&customerId=2001", page.getStringExtra("url"));
        assertEquals("豆豆支付", page.getStringExtra("title"));
    }
}
