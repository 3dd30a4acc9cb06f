/*
 * Tests the wallet screen, reached from the main screen's Mine tab. It checks the coin and point
 * figures, the log filtered by tab, and the log's paging against rows in the test server's
 * customerLogs table. openBalance is shared with BalanceRechargeTest, which opens the recharge
 * screen from the wallet it returns. The last test makes sure two screens that nothing routes to
 * are registered and start.
 */
package cn.melrirex.wallet;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.cloud.BalanceActivity;
import cn.melrirex.activity.cloud.BalanceRecordActivity;
import cn.melrirex.activity.cloud.DepositSuccActivity;

/** 我的玩币 (BalanceActivity): coins and points from the customer info, the log by tab, paging. */
public class BalanceTest extends Steps {

    /** Mine → 我的玩币, as the customer sees it. */
    static BalanceActivity openBalance(String mobile) {
        logIn(mobile);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 4)); // MINE_TAB
        tap(main, R.id.mine_rl_balance);
        // start launches BalanceActivity from the intent the tap produced, so callers hold the
        // started wallet screen.
        return start(BalanceActivity.class, next(main, BalanceActivity.class));
    }

    @Test
    public void mineOpensTheCoinsPointsAndTheLogByTab() {
        BalanceActivity balance = openBalance("13800000001");
        // The stored balance of 50000 shows as 500, the value in hundredths divided by 100, and
        // the points show as 1200.
        waitUntil(() -> "500".equals(text(balance, R.id.balance_tv_money)));
        assertEquals("玩点：1200", text(balance, R.id.balance_tv_point));
        RecyclerView log = balance.findViewById(R.id.balance_rv);
        waitForRows(log, 3);
        ((TabLayout) balance.findViewById(R.id.balance_table)).getTabAt(2).select();
        waitForRows(log, 1);
        assertEquals("购物消费", text(log.getChildAt(0), R.id.item_balance_tv_content));
        ((TabLayout) balance.findViewById(R.id.balance_table)).getTabAt(1).select();
        waitForRows(log, 2);
    }

    @Test
    public void theLogPagesByTwentyUntilNoneAreLeft() {
        // Twenty-two extra rows, one per day, plus the three the customer already has make 25. The
        // first page holds 20, one pull loads the other 5, and a second pull finds none and shows
        // 已无更多记录.
        for (int i = 0; i < 22; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("customerId", "2001");
            row.addProperty("payOrIncome", "income");
            row.addProperty("amount", 100);
            row.addProperty("point", 0);
            row.addProperty("content", "签到奖励");
            row.addProperty("createDate", String.format("2026-01-%02d 08:00:00", i + 1));
            server.store().table("customerLogs").add(row);
        }
        BalanceActivity balance = openBalance("13800000001");
        RecyclerView log = balance.findViewById(R.id.balance_rv);
        SmartRefreshLayout refresh = balance.findViewById(R.id.balance_refresh);
        waitForRows(log, 20);
        pullUp(refresh, log);
        waitForRows(log, 25);
        waitUntil(() -> true);
        pullUp(refresh, log);
        waitUntil(() -> "已无更多记录".equals(toast()));
    }

    /** Screens that no code reaches: they are registered and start as their code has them. */
    @Test
    public void theRechargeRecordsAndTheWithdrawalResultAreRegisteredAndStart() throws Exception {
        for (Class<?> screen : new Class<?>[]{BalanceRecordActivity.class, DepositSuccActivity.class}) {
            // getActivityInfo throws a checked exception when the activity is not declared, which
            // fails the test. That exception is why the method declares throws Exception.
            RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
        }
        logIn("13800000001");
        BalanceRecordActivity records = start(BalanceRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.balance_record_rv);
        waitForRows(list, 1);
        // The record screen lists one record for the customer, with its amount shown as 200.0.
        assertEquals("200.0", text(list.getChildAt(0), R.id.item_balance_record_tv_amount));
        // With the cloud extra set to true, the success screen shows the cloud account text.
        DepositSuccActivity done = start(DepositSuccActivity.class, new Intent().putExtra("cloud", true));
        assertEquals("提现云账户成功", text(done, R.id.deposit_tv_content));
    }
}
