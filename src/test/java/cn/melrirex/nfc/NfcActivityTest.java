package cn.melrirex.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.nfc.BankCardAddActivity;
import cn.melrirex.activity.nfc.NfcActivity;
import stub.nfc.StandInTag;

/** The "碰一碰" screen: binding a pay card, activating its NFC sticker, its settlement card. */
public class NfcActivityTest extends AppTest {

    private static final byte[] STICKER_ID = {0x04, 0x5A, 0x21, 0x7C, (byte) 0xB2, 0x4D, (byte) 0x80};

    private ActivityController<NfcActivity> screen;

    @Before
    public void nfcOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        logIn("13800000001");
    }

    @Test
    public void bindsATypedCodeWithRegionAndCategory() {
        NfcActivity nfc = open();
        nfc.findViewById(R.id.nfc_btn_scan).performClick();
        ((EditText) latestDialog().findViewById(R.id.dialog_nfc_input_code_et_message)).setText(" NFC0003 ");
        latestDialog().findViewById(R.id.dialog_nfc_input_code_btn_confirm).performClick();
        pick(0, 0, 1); // 广东省 广州市 天河区, from the bundled nfc_area.json
        pick(1);       // 线下零售
        waitUntil(() -> visibleText(nfc).contains("NFC0003"));
        JsonObject card = server.store().find("nfcCards", "qrCode", "NFC0003");
        assertEquals("2001", card.get("customerId").getAsString());
        assertEquals("440106", card.get("regionCode").getAsString());
        assertEquals("LS", card.get("industryType").getAsString());
    }

    @Test
    public void bindNeedsACodeAndAFreeCard() {
        NfcActivity nfc = open();
        nfc.findViewById(R.id.nfc_btn_scan).performClick();
        Dialog input = latestDialog();
        input.findViewById(R.id.dialog_nfc_input_code_btn_confirm).performClick();
        assertEquals("请输入卡片正面的编码", toast());
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.dialog_nfc_input_code_et_message)).setText("NFC0002");
        input.findViewById(R.id.dialog_nfc_input_code_btn_confirm).performClick();
        pick(0, 0, 0);
        pick(0);
        waitUntil(() -> "该卡片已被绑定".equals(toast()));
    }

    @Test
    public void activatesACardByWritingItsSticker() {
        NfcActivity nfc = open();
        tapRow(nfc, 0); // NFC0001, not yet activated
        assertEquals(List.of("请确认卡编", "卡编:NFC0001 错误将导致不能结算!", "取消", "确定"), dialogText());
        latestDialog().findViewById(R.id.dialog_nfc_show_code_btn_confirm).performClick();
        pick(0, 0, 0); // 广东省 深圳市 南山区, from the server's NFC areas
        waitUntil(() -> dialogText().contains("请将卡片贴近手机背面NFC感应区"));

        StandInTag sticker = new StandInTag(STICKER_ID);
        touch(sticker);
        waitUntil(() -> dialogText().contains("该卡片已开通"));

        NdefRecord[] records = sticker.message().getRecords();
        assertEquals("application/com.tag.tagpay", records[0].toMimeType());
        String text = new String(records[1].getPayload(), StandardCharsets.UTF_8);
        assertEquals("\u0002enUUUUUUUUUUUUUUxCCCCCChttps://pay.example/nfc/NFC0001", text);
        assertArrayEquals(new byte[]{(byte) 0xE7, 0x00, 0x0D, (byte) 0xFF}, sticker.page(0xE3));
        assertArrayEquals(new byte[]{0x10, 0x00, 0x00, 0x00}, sticker.page(0xE4));
        assertTrue(sticker.isReadOnly());
        JsonObject card = server.store().find("nfcCards", "qrCode", "NFC0001");
        assertEquals("EFFECT", card.get("nfcEffectStatus").getAsString());
        assertEquals("045A217CB24D80", card.get("nfcTagUUID").getAsString());
    }

    @Test
    public void onlyTheServersPayloadIsWrittenAndALockedStickerFails() {
        NfcActivity nfc = open();
        StandInTag early = new StandInTag(STICKER_ID);
        touch(early);
        assertNull(early.message());

        tapRow(nfc, 0);
        latestDialog().findViewById(R.id.dialog_nfc_show_code_btn_confirm).performClick();
        pick(0, 0, 0);
        waitUntil(() -> dialogText().contains("请将卡片贴近手机背面NFC感应区"));
        touch(StandInTag.locked(STICKER_ID));
        waitUntil(() -> "操作失败".equals(toast()));
        assertEquals("NONE", server.store().find("nfcCards", "qrCode", "NFC0001").get("nfcEffectStatus").getAsString());
    }

    @Test
    public void writingNeedsNfcPresentAndOn() {
        NfcActivity nfc = open();
        shadowOf(NfcAdapter.getDefaultAdapter(nfc)).setEnabled(false);
        tapRow(nfc, 0);
        latestDialog().findViewById(R.id.dialog_nfc_show_code_btn_confirm).performClick();
        pick(0, 0, 0);
        waitUntil(() -> "请开启NFC功能".equals(toast()));

        ShadowNfcAdapter.setNfcHardwareExists(false);
        nfc = open();
        tapRow(nfc, 0);
        latestDialog().findViewById(R.id.dialog_nfc_show_code_btn_confirm).performClick();
        pick(0, 0, 0);
        waitUntil(() -> "该手机不支持NFC功能".equals(toast()));
    }

    @Test
    public void changesTheSettlementCardOfAnActiveCard() {
        NfcActivity nfc = open();
        tapIcon(nfc, 1); // NFC0002, activated
        waitUntil(() -> dialogText().equals(List.of("选择结算银行卡", "中国工商银行（1234）", "招商银行（5678）", "+ 添加银行卡")));
        tapItem(latestDialog().findViewById(R.id.dialog_cloud_bank_card_rv), 1);
        waitUntil(() -> server.store().find("nfcCards", "qrCode", "NFC0002").get("settleCardId").getAsInt() == 2);
    }

    @Test
    public void addsASettlementCardAfterTheFourElementCheck() {
        NfcActivity nfc = open();
        tapIcon(nfc, 1);
        Dialog sheet = latestDialog();
        sheet.findViewById(R.id.dialog_cloud_bank_card_tv_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(nfc).getNextStartedActivityForResult();
        assertEquals(BankCardAddActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);

        BankCardAddActivity form = Robolectric.buildActivity(BankCardAddActivity.class, add.intent).setup().get();
        BankCardAddActivityTest.fill(form, 2, "6216 6100 0000 9999", "110101199001011234", "13800000001");
        waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject card = server.store().find("bankCards", "cardNo", "6216 6100 0000 9999");
        assertEquals("中国银行", card.get("bankName").getAsString());
        assertEquals("J", card.get("typed").getAsString());

        shadowOf(nfc).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitUntil(() -> texts(sheet).contains("中国银行（9999）"));
    }

    /** NfcActivity on the bound cards, with NFC on; nothing starts it, so the test does. */
    private NfcActivity open() {
        screen = Robolectric.buildActivity(NfcActivity.class, new Intent(RuntimeEnvironment.getApplication(), NfcActivity.class)).setup();
        NfcActivity nfc = screen.get();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(nfc);
        if (adapter != null) {
            shadowOf(adapter).setEnabled(true);
        }
        // the server's NFC areas (深圳市 first) replace the bundled ones with no sign on screen
        waitUntil(() -> visibleText(nfc).contains("NFC0001")
                && "深圳市".equals(ReflectionHelpers.<List<List<String>>>getField(nfc, "cityNfcList").get(0).get(0)));
        return nfc;
    }

    /**
     * Holds the sticker to the phone: Android fills the tag into the PendingIntent the screen gave
     * to foreground dispatch and, the screen being singleTop and on top, hands it to onNewIntent.
     */
    private void touch(StandInTag sticker) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(screen.get());
        assertEquals(screen.get(), shadowOf(adapter).getEnabledActivity());
        Intent intent = new Intent(shadowOf(shadowOf(adapter).getIntent()).getSavedIntent());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, intent.resolveActivityInfo(screen.get().getPackageManager(), 0).launchMode);
        intent.fillIn(sticker.discovered(), 0);
        screen.newIntent(intent);
    }

    private static void tapRow(NfcActivity nfc, int position) {
        tapItem(nfc.findViewById(R.id.nfc_rv), position);
    }

    /** The row's icon: activated cards change their settlement card there. */
    private static void tapIcon(NfcActivity nfc, int position) {
        RecyclerView list = nfc.findViewById(R.id.nfc_rv);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.nfc_qr_list_iv).performClick();
    }

    static void tapItem(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the latest dialog while it is shown. */
    static List<String> dialogText() {
        return texts(latestDialog());
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Turns the wheels of the shown picker to the indices and taps 确定. */
    private static void pick(int... indices) {
        Dialog picker = latestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> submit = new ArrayList<>();
        find(picker.getWindow().getDecorView(), wheels, submit);
        for (int i = 0; i < indices.length; i++) {
            wheels.get(i).setValue(indices[i]);
        }
        submit.get(0).performClick();
    }

    private static void find(View view, List<NumberPicker> wheels, List<TextView> submit) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
            return;
        }
        if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
            submit.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), wheels, submit);
            }
        }
    }
}
