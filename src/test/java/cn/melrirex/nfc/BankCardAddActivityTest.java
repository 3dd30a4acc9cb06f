/*
 * Checks the settlement-card form's validation order. Each submit fills one more field correctly
 * and expects the next error toast, so the assert sequence fixes the order of the checks. A form
 * that passes every local check but whose details the server rejects adds no card. fill is also
 * used by NfcActivityTest, which reaches this form from the card sheet.
 */
package cn.melrirex.nfc;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.nfc.BankCardAddActivity;

/** Adding a settlement card (reached from the "碰一碰" card sheet): its checks. */
public class BankCardAddActivityTest extends AppTest {

    @Test
    public void inputIsCheckedInOrderAndTheFourElementsMustMatch() {
        // The form needs a logged-in customer before it starts.
        logIn("13800000001");
        BankCardAddActivity form = start(BankCardAddActivity.class);
        form.findViewById(R.id.bank_card_add_btn_submit).performClick();
        assertEquals("请选择银行", toast());
        fill(form, 0, "", "", "");
        assertEquals("银行卡号不能为空", toast());
        fill(form, 0, "62220202", "", "");
        assertEquals("银行卡号格式不正确", toast());
        fill(form, 0, "6222020200009876", "", "");
        assertEquals("身份证号不能为空", toast());
        fill(form, 0, "6222020200009876", "110101199001011234", "1380000");
        assertEquals("手机号格式不正确", toast());

        fill(form, 0, "6222020200009876", "110101199001019999", "13800000001");
        // The server answers asynchronously, so the test polls for the toast. The bankCards table
        // still holds just its two seeded rows afterwards.
        waitUntil(() -> "四要素认证不一致".equals(toast()));
        assertEquals(2, server.store().table("bankCards").size());
    }

    /** Picks the bank (index in the list), types the other fields and submits. */
    static void fill(BankCardAddActivity form, int bank, String cardNo, String idCard, String phone) {
        // The bank is picked by tapping row index bank in the dialog list that the bank label
        // opens.
        form.findViewById(R.id.bank_card_add_tv_bank_name).performClick();
        NfcActivityTest.tapItem(NfcActivityTest.latestDialog().findViewById(R.id.dialog_pay_card_rv), bank);
        ((EditText) form.findViewById(R.id.bank_card_add_et_bank_num)).setText(cardNo);
        ((EditText) form.findViewById(R.id.bank_card_add_et_idcard)).setText(idCard);
        ((EditText) form.findViewById(R.id.bank_card_add_et_phone)).setText(phone);
        // fill always submits, so each call ends in exactly one validation toast or one server
        // request.
        form.findViewById(R.id.bank_card_add_btn_submit).performClick();
    }
}
