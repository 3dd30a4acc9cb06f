/*
 * Tests the bean (玩豆豆) screens reached from the Mine tab. openBeans logs in, starts MainActivity
 * on tab 4 and waits until Mine has stored the count 300 under addNum, then opens
 * AiDouDouActivity. Each test walks one flow from there: the balance and log, exchange into the
 * pension card, gifts by phone, or buying. It checks the toast each form shows for bad input, then
 * the customer and pensionCards rows on the test server. The flows share one fixture customer
 * holding 300 beans, 100 of them expiring; the success page is started on its own.
 */
package cn.melrirex.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.pension.PensionPaymentActivity;
import cn.melrirex.activity.pension.doudou.AiDouDouActivity;
import cn.melrirex.activity.pension.doudou.AiDouDouExchangeActivity;
import cn.melrirex.activity.pension.doudou.AiDouDouExchangeSussActivity;
import cn.melrirex.activity.pension.doudou.AiDouDouPresent1Activity;
import cn.melrirex.activity.pension.doudou.AiDouDouPresent2Activity;
import cn.melrirex.activity.pension.doudou.AiDouDouPresentSussActivity;
import cn.melrirex.activity.pension.doudou.AiDouDouRechargeActivity;
import cn.melrirex.activity.pension.doudou.AiDouDouRecordActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.wallet.Steps;

/** 玩豆豆 (AiDouDouActivity): balance and expiring beans, the log, exchange, gifts, buying. */
public class DouDouTest extends Steps {

    /** Mine → 玩豆豆, once Mine has stored the bean count the forms offer. */
    private static AiDouDouActivity openBeans() {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 4)); // MINE_TAB
        // The forms offer the count that Mine stores under addNum, so the wait has to come before
        // the beans screen opens.
        waitUntil(() -> "300".equals(BaseApplication.getSpUtils().getString("addNum")));
        tap(main, R.id.mine_rl_doudou);
        // next checks that the started screen is AiDouDouActivity and returns its intent, which
        // start then launches.
        return start(AiDouDouActivity.class, next(main, AiDouDouActivity.class));
    }

    @Test
    public void theBeansTheExpiringOnesAndTheLogShow() {
        AiDouDouActivity beans = openBeans();
        waitUntil(() -> "300".equals(text(beans, R.id.doudou_tv_money)));
        // Of the 300 beans, 100 are flagged as expiring, and the warning line carries that count.
        assertEquals("重要提醒：您有100玩豆豆，将过期", text(beans, R.id.doudou_tv_expired));
        tap(beans, R.id.doudou_tv_record);
        AiDouDouRecordActivity record = start(AiDouDouRecordActivity.class, next(beans, AiDouDouRecordActivity.class));
        assertEquals("豆豆明细", text(record, R.id.title_top_tv_name));
        RecyclerView log = record.findViewById(R.id.integral_record_rv);
        // The log holds two entries, and the first is an exchange for goods that took 200 beans.
        waitForRows(log, 2);
        assertEquals("兑换商品", text(log.getChildAt(0), R.id.item_doudou_record_tv_content));
        assertEquals("-200", text(log.getChildAt(0), R.id.item_doudou_record_tv_num));
    }

    @Test
    public void beansAreExchangedIntoThePensionCard() {
        AiDouDouActivity beans = openBeans();
        tap(beans, R.id.doudou_tv_exchange);
        AiDouDouExchangeActivity exchange = start(AiDouDouExchangeActivity.class, next(beans, AiDouDouExchangeActivity.class));
        assertEquals("可使用玩豆豆300个", ((EditText) exchange.findViewById(R.id.add_exchange_et)).getHint().toString());
        // The form checks in this order: an empty field, a count of zero, then a count above the
        // 300 owned. Tapping add_exchange_tv fills in the whole 300.
        tapExpectingToast(exchange, R.id.add_exchange_btn_submit, "请输入要兑换的个数");
        type(exchange, R.id.add_exchange_et, "0");
        tapExpectingToast(exchange, R.id.add_exchange_btn_submit, "请输入有效个数");
        type(exchange, R.id.add_exchange_et, "400");
        tapExpectingToast(exchange, R.id.add_exchange_btn_submit, "玩豆豆不足");
        tap(exchange, R.id.add_exchange_tv);
        assertEquals("300", text(exchange, R.id.add_exchange_et));
        type(exchange, R.id.add_exchange_et, "100");
        tap(exchange, R.id.add_exchange_btn_submit);
        next(exchange, AiDouDouExchangeSussActivity.class);
        assertTrue(exchange.isFinishing());
        // Exchanging 100 of 300 beans leaves 200. The card's amountCents ends at 10100, which is
        // 100 cents more than the ¥100.0 the card shows in PensionCardTest, so one bean adds one
        // cent.
        assertEquals(200, customer("2001").get("pension").getAsInt());
        assertEquals(10100, server.store().find("pensionCards", "customerId", "2001").get("amountCents").getAsInt());
    }

    @Test
    public void beansAreGivenToAnotherCustomerByPhone() {
        AiDouDouActivity beans = openBeans();
        tap(beans, R.id.doudou_tv_present);
        AiDouDouPresent1Activity present = start(AiDouDouPresent1Activity.class, next(beans, AiDouDouPresent1Activity.class));
        // The checks run in this order: empty phone, a phone of the wrong length, empty count, and
        // a count of zero ("00" included). Only after these does the unknown phone get its own
        // toast.
        tapExpectingToast(present, R.id.add_present_btn_confirm, "请输入对方手机号！");
        type(present, R.id.add_present_et_mobile, "1380000");
        tapExpectingToast(present, R.id.add_present_btn_confirm, "手机号格式不正确");
        type(present, R.id.add_present_et_mobile, "13900000009");
        tapExpectingToast(present, R.id.add_present_btn_confirm, "请输入赠送个数");
        type(present, R.id.add_present_et_num, "00");
        tapExpectingToast(present, R.id.add_present_btn_confirm, "请输入有效个数");
        type(present, R.id.add_present_et_num, "50");
        tapExpectingToast(present, R.id.add_present_btn_confirm, "该用户不存在");
        type(present, R.id.add_present_et_mobile, "13800000002");
        // A known phone moves on to the confirm screen, which shows the recipient's name and
        // phone.
        tap(present, R.id.add_present_btn_confirm);

        AiDouDouPresent2Activity confirm = start(AiDouDouPresent2Activity.class, next(present, AiDouDouPresent2Activity.class));
        assertEquals("李华", text(confirm, R.id.add_present_tv_name));
        assertEquals("13800000002", text(confirm, R.id.add_present_tv_mobile));
        tap(confirm, R.id.add_present_btn_confirm2);
        // Confirming finishes both gift screens and moves 50 beans: the giver goes from 300 to 250
        // and the receiver holds 50. The beans screen, still open underneath, refreshes to 250.
        waitUntil(confirm::isFinishing);
        assertTrue(present.isFinishing());
        assertEquals(250, customer("2001").get("pension").getAsInt());
        assertEquals(50, customer("2002").get("pension").getAsInt());
        waitUntil(() -> "250".equals(text(beans, R.id.doudou_tv_money)));
    }

    @Test
    public void moreBeansThanOwnedAreNotGiven() {
        AiDouDouActivity beans = openBeans();
        tap(beans, R.id.doudou_tv_present);
        AiDouDouPresent1Activity present = start(AiDouDouPresent1Activity.class, next(beans, AiDouDouPresent1Activity.class));
        type(present, R.id.add_present_et_mobile, "13800000002");
        type(present, R.id.add_present_et_num, "500");
        tap(present, R.id.add_present_btn_confirm);
        AiDouDouPresent2Activity confirm = start(AiDouDouPresent2Activity.class, next(present, AiDouDouPresent2Activity.class));
        // The first form does not check the count against the balance, so 500 reaches the confirm
        // step. Only the confirm step refuses it, and the 300 stays untouched.
        tapExpectingToast(confirm, R.id.add_present_btn_confirm2, "玩豆豆不足");
        assertEquals(300, customer("2001").get("pension").getAsInt());
    }

    @Test
    public void beansAreBoughtWithinTheLimitsAtTheirPrice() {
        AiDouDouActivity beans = openBeans();
        tap(beans, R.id.doudou_tv_recharge);
        AiDouDouRechargeActivity buy = start(AiDouDouRechargeActivity.class, next(beans, AiDouDouRechargeActivity.class));
        // Before any choice the price reads 22.0. After the 5000 option it reads 55.0, which is
        // 0.011 per bean; 22.0 is that price times 2000.
        assertEquals("22.0", text(buy, R.id.add_tv_amount));
        type(buy, R.id.add_et_num, "1500");
        // Typed counts below 2000 or above 10000 are refused, each with its own toast.
        tapExpectingToast(buy, R.id.add_btn_recharge, "充值个数不能少于2000");
        type(buy, R.id.add_et_num, "20000");
        tapExpectingToast(buy, R.id.add_btn_recharge, "最高充值个数为10000");
        tap(buy, R.id.add_ll_count_5000);
        assertEquals("55.0", text(buy, R.id.add_tv_amount));
        tap(buy, R.id.add_btn_recharge);
        Intent payment = next(buy, PensionPaymentActivity.class);
        // Buying hands off to PensionPaymentActivity with payType 0, the same value the pension
        // top-up passes.
        assertEquals(0, payment.getIntExtra("payType", -1));
        assertEquals("55.0", text(start(PensionPaymentActivity.class, payment), R.id.pc_tv_money));
    }

    /** AiDouDouPresentSussActivity is reached from nowhere: it is registered and starts. */
    @Test
    public void thePresentSuccessPageStarts() {
        // Nothing opens this screen, so it is started directly and only has to start and show its
        // title.
        AiDouDouPresentSussActivity success = start(AiDouDouPresentSussActivity.class);
        assertEquals("赠送玩豆豆", text(success, R.id.title_top_tv_name));
    }
}
