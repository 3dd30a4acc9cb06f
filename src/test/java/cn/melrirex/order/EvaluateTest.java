/*
 * Robolectric tests of reviewing a received order's goods, all going through the fake server's
 * store. evaluate() opens the order list on tab 4, taps the mangoes row's first goods button,
 * launches the EvaluateAddActivity intent that tap produced, and waits for its goods rows. Each
 * test types into a row, optionally sets the rating, submits, waits for the screen to finish, then
 * checks the toast, the order's state and the stored review. The store is also edited directly to
 * make the screen's data stale.
 */
package cn.melrirex.order;

import static cn.melrirex.order.OrdersTest.orders;
import static cn.melrirex.order.OrdersTest.state;
import static cn.melrirex.order.OrdersTest.tap;
import static cn.melrirex.order.Ui.row;
import static cn.melrirex.order.Ui.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.evaluate.EvaluateAddActivity;
import cn.melrirex.activity.evaluate.EvaluateListActivity;
import cn.melrirex.activity.order.OrderActivity;

/** Reviewing the goods of a received order (EvaluateAddActivity); the review then shows among the goods' reviews. */
@Config(qualifiers = "h1600dp")
public class EvaluateTest extends AppTest {

    /** EvaluateAddActivity as the 评价 button of the received mangoes opens it, with its goods row in. */
    static EvaluateAddActivity evaluate() {
        OrderActivity orders = orders(4, "海南金煌芒果 3斤");
        tap(row(orders, "海南金煌芒果 3斤"), R.id.item_order_commodity_btn1);
        EvaluateAddActivity evaluate = start(EvaluateAddActivity.class, nextScreen(orders));
        // Waits for exactly one row, so callers can take getChildAt(0) as the mangoes row.
        waitUntil(() -> goods(evaluate).getChildCount() == 1);
        return evaluate;
    }

    /**
     * The recycler holding one review row per goods line of the order.
     */
    static RecyclerView goods(EvaluateAddActivity evaluate) {
        return evaluate.findViewById(R.id.evaluate_add_rv);
    }

    @Test
    public void theReviewIsPostedAndShowsAmongTheGoodsReviews() {
        EvaluateAddActivity evaluate = evaluate();
        ((EditText) goods(evaluate).getChildAt(0).findViewById(R.id.item_evaluate_add_et_content)).setText("果肉细腻，很甜");
        ((RatingBar) evaluate.findViewById(R.id.evaluate_add_rating_bar)).setRating(4);
        evaluate.findViewById(R.id.evaluate_add_btn_submit).performClick();
        // The screen finishes only after the submit reply is handled, so waiting here orders the
        // toast and store checks after the request.
        waitUntil(evaluate::isFinishing);
        assertEquals("评价成功", toast());
        // After the review the order's state in the store becomes "7".
        assertEquals("7", state("O20260310001"));

        // Opened straight by goods number; G10002 is the mangoes, as the stored reviews looked up
        // below show.
        EvaluateListActivity reviews = start(EvaluateListActivity.class, new Intent().putExtra("goodsNo", "G10002"));
        waitUntil(() -> shows(reviews, "果肉细腻，很甜"));
        assertEquals("王小明", text(row(reviews, "果肉细腻，很甜"), R.id.item_evaluate_list_tv_name));
    }

    /** An order of four goods on a short screen: the first row's review is scrolled out of sight before 提交. */
    @Test
    @Config(qualifiers = "h470dp")
    public void theReviewOfARowScrolledAwayIsSentAsTyped() {
        // Grows the order to four goods by appending three copies of its first line under other
        // goods numbers. deepCopy keeps each edit off the original line.
        JsonArray lines = server.store().find("orders", "orderNo", "O20260310001").getAsJsonArray("orderGoodsList");
        for (String goodsNo : new String[]{"G10001", "G20001", "G30001"}) {
            JsonObject line = lines.get(0).getAsJsonObject().deepCopy();
            line.addProperty("goodsNo", goodsNo);
            lines.add(line);
        }
        OrderActivity orders = orders(4, "海南金煌芒果 3斤");
        tap(row(orders, "海南金煌芒果 3斤"), R.id.item_order_commodity_btn1);
        EvaluateAddActivity evaluate = start(EvaluateAddActivity.class, nextScreen(orders));
        RecyclerView goods = goods(evaluate);
        // Rows must be laid out and the adapter must hold all four lines before row 0 is typed
        // into.
        waitUntil(() -> goods.getChildCount() > 0 && goods.getAdapter().getItemCount() == 4);
        ((EditText) goods.getChildAt(0).findViewById(R.id.item_evaluate_add_et_content)).setText("果肉细腻，很甜");
        // On the 470dp screen, bringing position 3 into view scrolls row 0 off. settle() lets
        // layout finish, so the view holder for position 3 exists on the next line.
        goods.scrollToPosition(3);
        settle();
        ((EditText) goods.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_evaluate_add_et_content)).setText("酥皮很香");
        evaluate.findViewById(R.id.evaluate_add_btn_submit).performClick();
        waitUntil(evaluate::isFinishing);
        // The text typed into the row that was scrolled away must still reach the server.
        assertEquals("果肉细腻，很甜", server.store().find("assesses", "goodsNo", "G10002").get("content").getAsString());
        assertEquals("酥皮很香", server.store().find("assesses", "goodsNo", "G30001").get("content").getAsString());
    }

    @Test
    public void anOrderNoLongerReceivedIsNotReviewed() {
        EvaluateAddActivity evaluate = evaluate();
        // 订单在别处已申请退款
        server.store().find("orders", "orderNo", "O20260310001").addProperty("state", "4");
        evaluate.findViewById(R.id.evaluate_add_btn_submit).performClick();
        waitUntil(() -> "收货后才能评价".equals(toast()));
        assertFalse(evaluate.isFinishing());
        // No review record exists for the mangoes after the refused submit.
        assertEquals(0, server.store().where("assesses", a -> "G10002".equals(a.get("goodsNo").getAsString())).size());
    }
}
