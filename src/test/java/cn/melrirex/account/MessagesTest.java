/*
 * Checks feedback, system messages and the news feed against the test server's store. The feedback
 * helper logs in as 13800000001 and reaches FeedBackActivity from settings; the feedback tests
 * type, submit, and check the feedbacks table and the thank-you dialog. The list tests wait for
 * the stored entries to appear on screen, then remove both stored rows and start a fresh screen,
 * which must show its empty state.
 */
package cn.melrirex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.melrirex.R;
import cn.melrirex.activity.DynamicActivity;
import cn.melrirex.activity.FeedBackActivity;
import cn.melrirex.activity.SettingActivity;
import cn.melrirex.activity.SystemMessageActivity;

/** Job 9: feedback, system messages and the news feed. */
public class MessagesTest extends AccountTest {

    /**
     * customView3 on SettingActivity is the entry that leads to FeedBackActivity; follow asserts
     * that target.
     */
    private static FeedBackActivity feedback() {
        logIn("13800000001");
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.customView3).performClick();
        return follow(setting, FeedBackActivity.class);
    }

    @Test
    public void feedbackIsSentAndThanked() {
        FeedBackActivity feedback = feedback();
        type(feedback, R.id.feedback_et_content, "希望增加夜间配送");
        // The counter shows what remains of 100: the typed text has 8 characters, and 100 − 8 =
        // 92.
        assertEquals("剩余92字可输入", text(feedback, R.id.tv_num));
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        // The check also requires the confirm button, so only the thank-you dialog ends the wait,
        // not some other dialog that happens to be latest.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_feedback_btn_confirm) != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        JsonObject sent = server.store().table("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加夜间配送", sent.get("reason").getAsString());
        // 2001 is the customerId the other tests find for 13800000001, the number the helper
        // logged in with.
        assertEquals("2001", sent.get("taskMemberId").getAsString());
        thanks.findViewById(R.id.dialog_feedback_btn_confirm).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedBackActivity feedback = feedback();
        // Text made only of spaces counts as empty, and nothing reaches the feedbacks table.
        type(feedback, R.id.feedback_et_content, "   ");
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        assertEquals("输入的意见不能为空！", toast());
        assertEquals(0, server.store().table("feedbacks").size());
    }

    @Test
    public void systemMessagesShowWhatTheServerHolds() {
        logIn("13800000001");
        SystemMessageActivity messages = start(SystemMessageActivity.class);
        waitUntil(() -> visibleText(messages).contains("系统将于今晚0点维护一小时"));
        assertTrue(visibleText(messages).contains("春季上新，全场满199减20"));

        // Index 1 is removed before index 0, because removing 0 first would move the other row
        // down to 0.
        server.store().table("jpushRecords").remove(1);
        server.store().table("jpushRecords").remove(0);
        // A newly started screen loads again from the server, so it sees the emptied table.
        SystemMessageActivity none = start(SystemMessageActivity.class);
        waitUntil(() -> none.findViewById(R.id.message_system_ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNewsFeedShowsTheServersEntries() {
        logIn("13800000001");
        DynamicActivity news = start(DynamicActivity.class);
        waitUntil(() -> visibleText(news).contains("积分兑换上线"));
        assertTrue(visibleText(news).contains("新店开业"));

        server.store().table("dynamicInfos").remove(1);
        server.store().table("dynamicInfos").remove(0);
        start(DynamicActivity.class);
        // An empty news feed is reported by a toast rather than an empty view.
        waitForToast("暂无数据");
    }
}
