/*
 * Tests the pension card home screen, reached through the card-type screen. openCard reuses
 * PensionOpenCardTest.openCardType, waits until the stored pensionTypeId equals the type the test
 * expects, and taps the card image. One test checks the balances, tops the card up from the
 * customer balance, and reads the records list with and without the exchange filter. Another sets
 * the card to type 2 and checks the upgrade refusal and the two web pages. The last starts two
 * screens that nothing opens.
 */
package cn.melrirex.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.melrirex.R;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.pension.PensionApplyActivity;
import cn.melrirex.activity.pension.PensionCardActivity;
import cn.melrirex.activity.pension.PensionCardTypeActivity;
import cn.melrirex.activity.pension.PensionDetailActivity;
import cn.melrirex.activity.pension.PensionPaymentActivity;
import cn.melrirex.activity.pension.PensionRechargeActivity;
import cn.melrirex.activity.pension.PensionRechargeSussActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.util.Constants;
import cn.melrirex.wallet.Steps;

/** 养老卡 home (PensionCardActivity): balances, top-up, records, the pension web pages. */
public class PensionCardTest extends Steps {

    static PensionCardActivity openCard(int typeId) {
        PensionCardTypeActivity type = PensionOpenCardTest.openCardType("13800000001");
        // Waiting for the expected type keeps the tap from running before the type screen has
        // loaded the card; until then, the read returns the default 0.
        waitUntil(() -> BaseApplication.getSpUtils().getInt("pensionTypeId", 0) == typeId);
        tap(type, R.id.mw_iv_ylk);
        return start(PensionCardActivity.class, next(type, PensionCardActivity.class));
    }

    @Test
    public void theCardIsToppedUpFromTheBalanceAndTheRecordShows() {
        PensionCardActivity card = openCard(1);
        // The ¥100.0 total splits into ¥50.0 insured and ¥50.0 not insured.
        waitUntil(() -> "¥100.0".equals(text(card, R.id.pcard_tv_total)));
        assertEquals("已投保  ¥50.0", text(card, R.id.pcard_tv_insure));
        assertEquals("未投保  ¥50.0", text(card, R.id.pcard_tv_noninsurance));

        tap(card, R.id.pcard_ll_recharge);
        PensionRechargeActivity recharge = start(PensionRechargeActivity.class, next(card, PensionRechargeActivity.class));
        // The amount checks run in this order: empty, zero, then more than two decimal places.
        tapExpectingToast(recharge, R.id.pr_btn_recharge, "请输入充值金额");
        type(recharge, R.id.pr_et_amount, "0");
        tapExpectingToast(recharge, R.id.pr_btn_recharge, "输入金额不能为0");
        type(recharge, R.id.pr_et_amount, "1.234");
        tapExpectingToast(recharge, R.id.pr_btn_recharge, "充值金额不是标准的金额格式");
        type(recharge, R.id.pr_et_amount, "100");
        tap(recharge, R.id.pr_btn_recharge);
        Intent payment = next(recharge, PensionPaymentActivity.class);
        assertEquals(0, payment.getIntExtra("payType", -1));
        PensionOpenCardTest.payByBalance(start(PensionPaymentActivity.class, payment));
        // Paying ¥100 from the balance moves 10000 cents: the card goes from 10000 to 20000 and
        // the customer balance from 50000 to 40000.
        assertEquals(20000, server.store().find("pensionCards", "customerId", "2001").get("amountCents").getAsInt());
        assertEquals(40000, customer("2001").get("balance").getAsInt());

        // An exchange record is added straight to the store so the list holds one record of each
        // kind; the top-up just made is the first row.
        server.store().table("pensionRecords").add(JsonParser.parseString(
                "{customerId: '2001', type: 'exchange', amount: 3.0, createDate: '2026-01-11 10:00:00'}"));
        tap(card, R.id.pcard_ll_detail);
        PensionDetailActivity detail = start(PensionDetailActivity.class, next(card, PensionDetailActivity.class));
        RecyclerView records = detail.findViewById(R.id.pd_rv);
        waitForRows(records, 2);
        assertEquals("养老金充值", text(records.getChildAt(0), R.id.item_add_tv_describe));
        assertEquals("¥100.0", text(records.getChildAt(0), R.id.item_add_tv_num));
        // 兑换 lists the exchanges alone
        tap(detail, R.id.pd_tv_exchange);
        waitForRows(records, 1);
        // A count of one row can already be met while the unfiltered rows remain, so settle runs
        // the pending work before the first row is read.
        settle();
        assertEquals("养老金兑换", text(records.getChildAt(0), R.id.item_add_tv_describe));
    }

    @Test
    public void theTopCardIsNotUpgradedAndThePensionPagesOpen() {
        // Type 2 is the standard card, so the upgrade tile answers with a toast instead of opening
        // the package screen.
        server.store().find("pensionCards", "customerId", "2001").addProperty("typeId", 2);
        PensionCardActivity card = openCard(2);
        tapExpectingToast(card, R.id.pcard_ll_upgrade, "您已经是标准卡，无需再升级！");
        tap(card, R.id.pcard_ll_near);
        Intent near = next(card, WebViewActivity.class);
        // The query page is a fixed external address, while the calculator's URL is built from
        // Constants.server_ms_host.
        assertEquals("http://www.aeonlife.com.cn/", near.getStringExtra("url"));
        assertEquals("养老金查询", near.getStringExtra("title"));
        tap(card, R.id.pcard_ll_compute);
        Intent compute = next(card, WebViewActivity.class);
        assertEquals(Constants.server_ms_host + "small-store/ka-calc", compute.getStringExtra("url"));
        assertEquals("养老金计算", text(start(WebViewActivity.class, compute), R.id.title_top_tv_name));
    }

    /** Screens that no code reaches: they are registered and start as their code has them. */
    @Test
    public void theApplyAndSuccessPagesAreRegisteredAndStart() throws Exception {
        // getActivityInfo throws NameNotFoundException for a screen missing from the manifest, so
        // the loop checks registration before either screen is started.
        for (Class<?> screen : new Class<?>[]{PensionApplyActivity.class, PensionRechargeSussActivity.class}) {
            RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
        }
        start(PensionApplyActivity.class);
        PensionRechargeSussActivity success = start(PensionRechargeSussActivity.class, new Intent().putExtra("title", "养老卡购买"));
        assertEquals("养老卡购买", text(success, R.id.title_top_tv_name));
        tap(success, R.id.prs_btn_complete);
        assertTrue(success.isFinishing());
    }
}
