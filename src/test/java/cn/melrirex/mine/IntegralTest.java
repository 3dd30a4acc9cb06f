/*
 * Checks the points screens for a customer with records and one without. IntegralActivity shows
 * the total and the latest records, and shows its goods list only when started with showGoods. Its
 * title button and record link are checked through the next intent, after which
 * IntegralExplainActivity and IntegralRecordActivity are started on their own. The rules screen
 * picks its text by goods kind: points by default, beans for PENSION.
 */
package cn.melrirex.mine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.integral.IntegralActivity;
import cn.melrirex.activity.integral.IntegralExplainActivity;
import cn.melrirex.activity.integral.IntegralRecordActivity;
import cn.melrirex.activity.welfare.GoodsDetailsIntegralActivity;
import cn.melrirex.model.enumE.GoodsKind;

/** Points: the total with the latest records, the rules, all records, and the points goods. */
public class IntegralTest extends AppTest {

    @Test
    public void pointsShowTheTotalRecordsRulesAndAllRecords() {
        logIn("13800000001");
        // 从“我的”积分一栏进来，不带 extra
        IntegralActivity points = start(IntegralActivity.class);
        RecyclerView records = points.findViewById(R.id.integral_rv_record);
        // The total and the rows are awaited together, since either may arrive first; 1200 is also
        // the points figure on the Mine tab.
        waitUntil(() -> Shown.rows(records).size() == 3 && "1200".equals(MineTest.text(points, R.id.integral_tv_total)));
        assertEquals(asList("积分兑换商品", "购物返积分", "注册奖励"), Shown.texts(records, R.id.item_integral_tv_type));
        // The records add up to the total: −100 + 300 + 1000 = 1200.
        assertEquals(asList("-100", "+300", "+1000"), Shown.texts(records, R.id.item_integral_tv));
        // Without the showGoods extra the goods block stays hidden.
        assertEquals(View.GONE, points.findViewById(R.id.integral_ll_goods).getVisibility());

        points.findViewById(R.id.title_top_tv_right).performClick();
        assertEquals(IntegralExplainActivity.class.getName(), nextScreen(points).getComponent().getClassName());
        IntegralExplainActivity rules = start(IntegralExplainActivity.class);
        waitUntil(() -> MineTest.text(rules, R.id.integral_explain_content).startsWith("积分自获得之日起12个月内有效"));
        assertEquals("积分的有效期说明", MineTest.text(rules, R.id.integral_explain_title));

        points.findViewById(R.id.integral_tv_record).performClick();
        assertEquals(IntegralRecordActivity.class.getName(), nextScreen(points).getComponent().getClassName());
        // The full record list holds the same three records as the summary.
        IntegralRecordActivity all = start(IntegralRecordActivity.class);
        RecyclerView allRecords = all.findViewById(R.id.integral_record_rv);
        waitUntil(() -> Shown.rows(allRecords).size() == 3);
        assertEquals("积分明细", MineTest.text(all, R.id.title_top_tv_name));
        // Each record row carries its date in item_integral_tv_time.
        assertEquals("2026-03-08", MineTest.text(Shown.rows(allRecords).get(0).findViewById(R.id.item_integral_tv_time)));
    }

    @Test
    public void fromHomeThePointsGoodsShowAndOpen() {
        logIn("13800000001");
        // showGoods true is the extra the points screen takes to show its goods block.
        IntegralActivity points = start(IntegralActivity.class, new Intent().putExtra("showGoods", true));
        RecyclerView goods = points.findViewById(R.id.integral_rv_goods);
        waitUntil(() -> Shown.rows(goods).size() == 1);
        View row = Shown.rows(goods).get(0);
        assertEquals("积分兑换 保温杯", MineTest.text(row.findViewById(R.id.item_integral_goods_page_tv_name)));
        // A points goods shows its price as a number followed by 积分.
        assertEquals("500积分", MineTest.text(row.findViewById(R.id.item_integral_goods_page_tv_money)));
        row.performClick();
        Intent detail = nextScreen(points);
        assertEquals(GoodsDetailsIntegralActivity.class.getName(), detail.getComponent().getClassName());
        // The details intent carries the goods number as a string.
        assertEquals("G40001", detail.getStringExtra("goodsNo"));
    }

    /** No records yet; the rules of beans rather than points. */
    @Test
    public void noRecordsAndTheBeanRules() {
        logIn("13800000002");
        IntegralActivity points = start(IntegralActivity.class);
        // With no records the empty text is shown and the total reads 0.
        waitUntil(() -> points.findViewById(R.id.integral_tv_record_empty).getVisibility() == View.VISIBLE);
        assertEquals("0", MineTest.text(points, R.id.integral_tv_total));

        // The goods kind travels as the enum's name, so the screen reads it as a string.
        IntegralExplainActivity rules = start(IntegralExplainActivity.class, new Intent().putExtra("goodsKind", GoodsKind.PENSION.name()));
        waitUntil(() -> MineTest.text(rules, R.id.integral_explain_content).startsWith("玩豆豆自获得之日起24个月内有效"));
        assertEquals("玩豆豆的有效期说明", MineTest.text(rules, R.id.integral_explain_title));
    }
}
