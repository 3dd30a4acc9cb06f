/*
 * Drives real-name verification through the screens and checks what the server store keeps. The
 * open helper taps the verification entry on an AccountActivity and follows to Auth1Activity. The
 * submit helper types name, ID number and address and taps next. The first test confirms the
 * success dialog, waits for the form to close, then reads the stored customer and taps the entry
 * again on the same account screen. The second test leaves one field wrong at a time and ends with
 * realState still "F".
 */
package cn.melrirex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.melrirex.R;
import cn.melrirex.activity.account.AccountActivity;
import cn.melrirex.activity.account.Auth1Activity;

/** Job 6: real-name verification from AccountActivity. */
public class AuthTest extends AccountTest {

    /**
     * Types all three fields on each call, so a later call overwrites what an earlier one left in
     * the same form.
     */
    private static void submit(Auth1Activity auth, String name, String idCard, String address) {
        type(auth, R.id.auth1_et_name, name);
        type(auth, R.id.auth1_et_idcard, idCard);
        type(auth, R.id.auth1_et_address, address);
        auth.findViewById(R.id.auth1_btn_next).performClick();
    }

    /**
     * follow asserts that the intent the account screen started names Auth1Activity before
     * starting it.
     */
    private static Auth1Activity open(AccountActivity account) {
        account.findViewById(R.id.account_customview_auth).performClick();
        return follow(account, Auth1Activity.class);
    }

    @Test
    public void verifyingStoresTheRealNameAndTheAccountScreenSaysSo() {
        logIn("13800000002");
        AccountActivity account = start(AccountActivity.class);
        Auth1Activity auth = open(account);
        submit(auth, "李华", "110101199202023456", "北京市东城区一号");
        // The dialog comes only after the server round trip, so the latest dialog is polled rather
        // than read at once.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("实名认证成功!", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store is read only after the screen is finishing, so the positive button's handler
        // has run first.
        waitUntil(auth::isFinishing);
        JsonObject customer = server.store().find("customers", "mobile", "13800000002");
        assertEquals("S", customer.get("realState").getAsString());
        assertEquals("110101199202023456", customer.get("idCard").getAsString());

        // The account screen opened before verifying is reused; tapping the entry now gives a
        // toast instead of a new form, so nothing is followed.
        account.findViewById(R.id.account_customview_auth).performClick();
        assertEquals("您已实名认证成功", toast());
    }

    @Test
    public void theFormAndTheIdNumberAreChecked() {
        logIn("13800000002");
        Auth1Activity auth = open(start(AccountActivity.class));
        submit(auth, "", "110101199202023456", "北京");
        assertEquals("姓名不能为空", toast());
        submit(auth, "李华", "", "北京");
        assertEquals("身份证号不能为空", toast());
        submit(auth, "李华", "110101199202023456", "");
        assertEquals("地址不能为空", toast());
        // A 14-digit number gets past the empty-field checks, and its format error is awaited,
        // unlike the three empty-field toasts, which are read at once.
        submit(auth, "李华", "11010119920202", "北京");
        waitForToast("身份证号格式不正确");
        // The refused submit leaves realState at "F".
        assertEquals("F", server.store().find("customers", "mobile", "13800000002").get("realState").getAsString());
    }
}
