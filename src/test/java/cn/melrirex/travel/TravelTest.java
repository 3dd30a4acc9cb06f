/*
 * Robolectric tests of travel activities, built on Flows. They cover signing up through the
 * details screen, the referrer and notice dialogs, the deposit screen and the payment centre, and
 * they cover asking for a deposit back from the deposit list. Screens are reached by following the
 * intent each screen starts. Results are checked on screen and in the test server's store, where
 * the customer's balance and bail are read from the customers table.
 */
package cn.melrirex.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.travel.ActivityDetailsActivity;
import cn.melrirex.activity.travel.ActivityListActivity;
import cn.melrirex.activity.travel.CashDepositActivity;
import cn.melrirex.activity.travel.CashDepositPaymentActivity;
import cn.melrirex.activity.travel.CashDepositRefundActivity;
import cn.melrirex.activity.travel.CashDepositRefundSuccActivity;
import cn.melrirex.activity.travel.PaymentCenterActActivity;
import cn.melrirex.activity.travel.TravelActivity;
import cn.melrirex.win.Flows;

/** Travel activities: signing up by paying the deposit, and asking for a deposit back. */
public class TravelTest extends Flows {

    @Test
    public void aTravelActivityIsSignedUpForWithTheBalance() {
        logIn("13800000001");
        // Each step follows the intent the current screen started, so the test walks the same path
        // a user would.
        TravelActivity travel = (TravelActivity) follow(homeLabel("旅游"));
        travel.findViewById(R.id.travel_iv).performClick();
        ActivityListActivity list = (ActivityListActivity) follow(nextScreen(travel));
        waitUntil(() -> visibleText(list).contains("三亚五日游"));
        clickRow(list.findViewById(R.id.activity_list_rv), 0);
        ActivityDetailsActivity details = (ActivityDetailsActivity) follow(nextScreen(list));
        settle();
        details.findViewById(R.id.activity_details_btn_next).performClick();
        // The referrer dialog checks the number; a short one gets a toast asking for the
        // referrer's phone, and the dialog stays open.
        EditText phone = (EditText) shown(R.id.dialog_activity_phone_et_code);
        phone.setText("1380000");
        shown(R.id.dialog_activity_phone_btn_submit).performClick();
        assertEquals("请输入推荐人手机号", toast());
        phone.setText("13800000002");
        shown(R.id.dialog_activity_phone_btn_submit).performClick();
        // Submitting before the agreement is ticked is refused with a toast. The agreement link
        // opens the bundled user notice in the web screen.
        shown(R.id.dialog_pay_tips_btn_submit).performClick();
        assertEquals("请同意用户须知", toast());
        shown(R.id.dialog_pay_tips_agreement).performClick();
        Intent notice = nextScreen(details);
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("file:///android_asset/user_notice.html", notice.getStringExtra("url"));
        assertTrue(visibleText(follow(notice)).contains("用户须知"));
        ((CheckBox) shown(R.id.dialog_pay_tips_checkbox_agree)).setChecked(true);
        shown(R.id.dialog_pay_tips_btn_submit).performClick();
        // The deposit screen shows the activity's 500.00 deposit, and paying it leads to the
        // payment centre.
        CashDepositPaymentActivity deposit = (CashDepositPaymentActivity) follow(nextScreen(details));
        assertTrue(visibleText(deposit).contains("¥ 500.00"));
        deposit.findViewById(R.id.cash_deposit_payment_btn_submit).performClick();
        PaymentCenterActActivity payment = (PaymentCenterActActivity) follow(nextScreen(deposit));
        // Paying from the balance asks for an SMS code, which is read from the store once the
        // server has issued it.
        payment.findViewById(R.id.pc_rl_bbzf).performClick();
        payment.findViewById(R.id.pc_bt_submit).performClick();
        waitUntil(() -> server.store().smsCode("13800000001") != null);
        ((EditText) shown(R.id.pay_et_sms_code_input)).setText(server.store().smsCode("13800000001"));
        shown(R.id.pay_sms_code_confirm).performClick();
        waitUntil(() -> shownDialog("支付成功") != null);
        // The sign-up order for activity 1 keeps the referrer entered in the dialog.
        JsonObject order = server.store().where("activityOrders", o -> "1".equals(o.get("activityId").getAsString())).get(0).getAsJsonObject();
        assertEquals("13800000002", order.get("sharePhone").getAsString());
        // The store counts in hundredths: the 500.00 deposit takes the balance from 50000 to 0 and
        // raises bail to 70000, the 20000 already held plus 50000.
        assertEquals(0, customer().get("balance").getAsLong());
        assertEquals(70000, customer().get("bail").getAsLong());
    }

    @Test
    public void someActivitiesNeedAPensionCard() {
        // This customer has no pension card, so the next button becomes a notice, stops being
        // clickable, and opens no referrer dialog.
        logIn("13800000002");
        ActivityListActivity list = start(ActivityListActivity.class);
        clickRow(list.findViewById(R.id.activity_list_rv), 0);
        ActivityDetailsActivity details = (ActivityDetailsActivity) follow(nextScreen(list));
        settle();
        details.findViewById(R.id.activity_details_btn_next).performClick();
        assertEquals("请先开通养老卡", ((TextView) details.findViewById(R.id.activity_details_tv_state)).getText().toString());
        assertFalse(details.findViewById(R.id.activity_details_btn_next).isClickable());
        assertNull(shown(R.id.dialog_activity_phone_et_code));
    }

    @Test
    public void anActivitySignedUpForShowsIt() {
        logIn("13800000001");
        ActivityListActivity list = start(ActivityListActivity.class);
        // Row 1 is an activity this customer already joined, so the list passes isSignUp Y, and
        // the details show success with the button disabled.
        clickRow(list.findViewById(R.id.activity_list_rv), 1);
        Intent next = nextScreen(list);
        assertEquals("Y", next.getStringExtra("isSignUp"));
        ActivityDetailsActivity details = (ActivityDetailsActivity) follow(next);
        assertEquals("报名成功", ((TextView) details.findViewById(R.id.activity_details_tv_state)).getText().toString());
        assertFalse(details.findViewById(R.id.activity_details_btn_next).isClickable());
    }

    @Test
    public void unknownReferrersAndOnlinePaymentsSignNobodyUp() {
        logIn("13800000001");
        // The payment centre is started directly with extras, and a referrer number the store does
        // not know is rejected with a toast.
        PaymentCenterActActivity payment = start(PaymentCenterActActivity.class,
                new Intent().putExtra("activityId", "1").putExtra("sharePhone", "13900000009").putExtra("money", 500.0));
        payment.findViewById(R.id.pc_rl_zfb).performClick();
        payment.findViewById(R.id.pc_bt_submit).performClick();
        waitUntil(() -> "推荐人不存在".equals(toast()));
        // Without a referrer, the other payment choice hands off to an outside payment link
        // instead of paying. The store keeps its single order, and the balance stays 50000.
        payment = start(PaymentCenterActActivity.class, new Intent().putExtra("activityId", "1").putExtra("money", 500.0));
        payment.findViewById(R.id.pc_rl_zfb).performClick();
        payment.findViewById(R.id.pc_bt_submit).performClick();
        assertTrue(nextScreen(payment).getDataString().startsWith("alipayqr://platformapi/startapp"));
        assertEquals(1, server.store().table("activityOrders").size());
        assertEquals(50000, customer().get("balance").getAsLong());
    }

    @Test
    public void aDepositIsAskedBackFromTheDepositLabel() {
        logIn("13800000001");
        CashDepositActivity deposits = (CashDepositActivity) follow(homeLabel("保证金"));
        // The list shows the 200.00 deposit held for one activity, and its refund button passes
        // that order's number on.
        waitUntil(() -> visibleText(deposits).contains("黄山三日游") && visibleText(deposits).contains("¥ 200.00"));
        RecyclerView list = deposits.findViewById(R.id.cash_deposit_rv);
        row(list, 0).findViewById(R.id.cash_deposit_btn_refund).performClick();
        Intent next = nextScreen(deposits);
        assertEquals("AO900", next.getStringExtra("activityOrderNo"));
        CashDepositRefundActivity refund = (CashDepositRefundActivity) follow(next);
        refund.findViewById(R.id.cash_deposit_refund_btn_submit).performClick();
        CashDepositRefundSuccActivity done = (CashDepositRefundSuccActivity) follow(nextScreen(refund));
        assertTrue(visibleText(done).contains("200.00元，退款中"));
        // A submitted refund sets the order's state to 1 and clears the customer's bail.
        assertEquals("1", server.store().find("activityOrders", "activityOrderNo", "AO900").get("state").getAsString());
        assertEquals(0, customer().get("bail").getAsLong());
        // 再次申请退还同一笔保证金
        refund.findViewById(R.id.cash_deposit_refund_btn_submit).performClick();
        // The refund screen that was left behind still works, and the server refuses a second
        // request for the same deposit with a toast.
        waitUntil(() -> "保证金已申请退还".equals(toast()));
    }

    /**
     * Reads customer 2001 from the store on every call, so each assertion sees the current balance
     * and bail.
     */
    private static JsonObject customer() {
        return server.store().find("customers", "customerId", "2001");
    }
}
