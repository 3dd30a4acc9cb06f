/*
 * Drives the cloud account screen under Robolectric against the test server's store. openCloud
 * writes a fully verified account for customer 2001, and optionally one bank card, into the store.
 * It then opens 我的玩币 for that phone, waits for both gates and taps 提现 to reach CloudActivity. Each
 * test works the screen through enterAmount's amount dialog, the SMS code dialog, the card-binding
 * screen or the swipe menu, and checks both the on-screen text and the store rows. The store holds
 * amounts in fen; the screen shows them in yuan with two decimals.
 */
package cn.melrirex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.melrirex.R;
import cn.melrirex.activity.cloud.BalanceActivity;
import cn.melrirex.activity.cloud.BankCardAddActivity;
import cn.melrirex.activity.cloud.CloudActivity;
import cn.melrirex.activity.cloud.CloudRecordActivity;

/** 云账户 (CloudActivity): transfer from the wallet with the fee quote, withdrawal to a card, bank cards, records. */
public class CloudTest extends Steps {

    /** 2001 with a cloud account done with every step: 200.00 in it, 10.00 of that frozen. */
    private static CloudActivity openCloud(boolean withCard) {
        // The amounts are in fen: 20000 in total and 1000 frozen. The screen shows this as 190.00
        // available (200.00 minus 10.00) and 10.00 frozen.
        JsonObject account = new JsonObject();
        account.addProperty("relateId", "2001");
        account.addProperty("cloudId", "Y1");
        account.addProperty("phone", "13800000001");
        // All three step flags are set to Y, so 提现 on 我的玩币 goes straight to CloudActivity instead
        // of the account-opening steps that WithdrawTest walks through.
        for (String step : new String[]{"isPhoneChecked", "isIdentityChecked", "isSignContract"}) {
            account.addProperty(step, "Y");
        }
        // The binding test must match this name and ID number; a cardholder named 李华 is rejected.
        account.addProperty("name", "王小明");
        account.addProperty("idCard", "110101199001011234");
        account.addProperty("allAmount", 20000);
        account.addProperty("freezeAmount", 1000);
        // Rows go into the store before 我的玩币 opens, so the replies the screens load already
        // include them.
        server.store().table("cloudAccounts").add(account);
        if (withCard) {
            JsonObject card = new JsonObject();
            card.addProperty("id", 1);
            card.addProperty("relateId", "2001");
            card.addProperty("bankCardNo", "6222020200001234");
            card.addProperty("bankName", "中国工商银行");
            // The withdrawal test expects this card to show as 中国工商银行 储蓄卡（1234）, using the last
            // four digits of the number.
            card.addProperty("cardType", "1");
            server.store().table("cloudBankCards").add(card);
        }
        BalanceActivity balance = BalanceTest.openBalance("13800000001");
        // Tapping 提现 before both flags are true would be checked against gates that have not
        // loaded yet.
        WithdrawTest.waitForGates(balance, true, true);
        tap(balance, R.id.balance_btn_deposit);
        return start(CloudActivity.class, next(balance, CloudActivity.class));
    }

    /** Opens the amount dialog with the button, types the amount and confirms. */
    private static Dialog enterAmount(CloudActivity cloud, int button, String amount) {
        // The 转出 and 提现 buttons open the same dialog layout, so the field and confirm ids are the
        // same whichever button is passed.
        tap(cloud, button);
        Dialog dialog = dialogWith(R.id.dialog_transfer_to_cloud_et_amount);
        ((EditText) dialog.findViewById(R.id.dialog_transfer_to_cloud_et_amount)).setText(amount);
        dialog.findViewById(R.id.dialog_transfer_to_cloud_btn_confirm).performClick();
        return dialog;
    }

    @Test
    public void coinsAreTransferredAfterTheFeeQuote() {
        CloudActivity cloud = openCloud(false);
        // Both balances load asynchronously, so the test waits for both before reading the point
        // and frozen fields.
        waitUntil(() -> "500.00".equals(text(cloud, R.id.cloud_tv_balance)) && "190.00".equals(text(cloud, R.id.cloud_tv_cloud_balance)));
        assertEquals("1200", text(cloud, R.id.cloud_tv_point));
        assertEquals("10.00", text(cloud, R.id.cloud_tv_cloud_frozen));
        // An empty amount is rejected with a toast before any quote dialog appears.
        enterAmount(cloud, R.id.cloud_btn_deposit, "");
        assertEquals("请输入金额", toast());
        // 4.35 元是 435 分：服务费 3 分
        enterAmount(cloud, R.id.cloud_btn_deposit, "4.35");
        // The quote shows the net amount: 4.35 minus the 0.03 fee is 4.32. The positive button
        // accepts it.
        dialog("实际到账4.32元，平台服务费费率0.6%，是否要转出？").findViewById(R.id.dialog_custom_tv_positive).performClick();
        waitUntil(() -> "转出成功".equals(toast()));
        // 云账户余额也随之刷新
        waitUntil(() -> "495.65".equals(text(cloud, R.id.cloud_tv_balance)) && "194.32".equals(text(cloud, R.id.cloud_tv_cloud_balance)));
        // The store agrees with the screen: the customer's 50000 fen drops by 435 to 49565, and
        // allAmount rises by the net 432, from 20000 to 20432.
        assertEquals(49565, customer("2001").get("balance").getAsInt());
        assertEquals(20432, server.store().find("cloudAccounts", "relateId", "2001").get("allAmount").getAsInt());
    }

    @Test
    public void aWithdrawalToTheCardTakesTheSmsCodeAndShowsInTheRecords() {
        // With a card seeded, the bank row shows that card instead of the add-card row.
        CloudActivity cloud = openCloud(true);
        waitUntil(() -> "中国工商银行 储蓄卡（1234）".equals(text(cloud, R.id.cloud_tv_bank))
                && "190.00".equals(text(cloud, R.id.cloud_tv_cloud_balance)));
        // 300 is more than the 190.00 available, since frozen funds don't count.
        enterAmount(cloud, R.id.cloud_btn_submit, "300");
        assertEquals("提现金额不能大于可提现资金", toast());
        // 19.99 元是 1999 分
        enterAmount(cloud, R.id.cloud_btn_submit, "19.99");
        // A valid amount opens the SMS code dialog. The code is first checked for six digits, then
        // against the code the store last sent to the phone.
        Dialog code = dialogWith(R.id.dialog_cloud_code_et_code);
        ((EditText) code.findViewById(R.id.dialog_cloud_code_et_code)).setText("123");
        tapExpectingToast(code, R.id.dialog_cloud_code_btn_submit, "请输入6位验证码");
        ((EditText) code.findViewById(R.id.dialog_cloud_code_et_code)).setText(wrongCode("13800000001"));
        tapExpectingToast(code, R.id.dialog_cloud_code_btn_submit, "验证码错误");
        ((EditText) code.findViewById(R.id.dialog_cloud_code_et_code)).setText(server.store().smsCode("13800000001"));
        code.findViewById(R.id.dialog_cloud_code_btn_submit).performClick();
        // The available balance falls by the amount: 190.00 - 19.99 = 170.01.
        waitUntil(() -> "170.01".equals(text(cloud, R.id.cloud_tv_cloud_balance)));

        tap(cloud, R.id.cloud_btn_cloud_record);
        // The records list gets one row, holding the amount and the bank with the card's last four
        // digits.
        CloudRecordActivity records = start(CloudRecordActivity.class, next(cloud, CloudRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.cloud_record_rv);
        waitForRows(list, 1);
        assertEquals("19.99", text(list.getChildAt(0), R.id.item_cloud_record_money));
        assertEquals("提现到中国工商银行（1234）", text(list.getChildAt(0), R.id.item_cloud_record_content));
    }

    @Test
    public void aCardIsBoundForTheAccountHolderAndUnboundBySwiping() {
        CloudActivity cloud = openCloud(false);
        // With no card, the add row appears only once the card reply arrives, so the test waits
        // before clicking it.
        View add = cloud.findViewById(R.id.cloud_rl_bank_add);
        waitUntil(() -> shown(add));
        add.performClick();
        BankCardAddActivity bind = start(BankCardAddActivity.class, next(cloud, BankCardAddActivity.class));
        // The card number is checked first and the phone before the holder's name. Each field is
        // filled just before the toast that needs it.
        tapExpectingToast(bind, R.id.bank_card_add_btn_next, "请输入银行卡号");
        type(bind, R.id.bank_card_add_et_bank_card_num, "6222020200009876");
        type(bind, R.id.bank_card_add_et_cardholder, "李华");
        type(bind, R.id.bank_card_add_et_id_card_num, "110101199001011234");
        tapExpectingToast(bind, R.id.bank_card_add_btn_next, "请输入手机号");
        type(bind, R.id.bank_card_add_et_phone, "13800000001");
        tapExpectingToast(bind, R.id.bank_card_add_btn_next, "持卡人须为云账户本人");
        type(bind, R.id.bank_card_add_et_cardholder, "王小明");
        // Once the holder matches, the binding screen finishes and the cloud screen shows the new
        // card by its last four digits.
        tap(bind, R.id.bank_card_add_btn_next);
        waitUntil(bind::isFinishing);
        waitUntil(() -> "中国工商银行 储蓄卡（9876）".equals(text(cloud, R.id.cloud_tv_bank)));
        assertTrue(shown(cloud.findViewById(R.id.cloud_rl_bank)));

        tap(cloud, R.id.cloud_rl_bank);
        RecyclerView cards = dialogWith(R.id.dialog_cloud_bank_card_rv).findViewById(R.id.dialog_cloud_bank_card_rv);
        waitUntil(() -> cards.getChildCount() == 1);
        // Swiping the one row left opens a popup menu whose first item removes the card. The add
        // row then shows again and the store has no cards.
        swipeLeft(cards, cards.getChildAt(0));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        waitUntil(() -> shown(add));
        assertEquals(0, server.store().table("cloudBankCards").size());
    }

    /** A quick swipe to the left over the row, as a fling. */
    private static void swipeLeft(RecyclerView list, View row) {
        // All events share the down time t. The moves come at 10 ms steps, each 40 px further
        // left, and the up lands 200 px from the start at 60 ms, fast enough to read as a fling.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // Starting 10 px inside the right edge leaves the full width for the leftward motion.
        float x = list.getWidth() - 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 200, y, 0));
    }
}
