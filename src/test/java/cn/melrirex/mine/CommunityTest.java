/*
 * Tests the article lists under the Discover tab and their detail screens. discover opens
 * MainActivity on tab 2 and selects a sub-tab, shownList finds the list inside the child fragment
 * that is not hidden, comment and comments drive the comment dialog, menu taps an item in the
 * article's popup list, and article reads a store row by id. The tests cover three things. First,
 * reading, liking, commenting, replying and complaining on a provider article. Second, favouriting
 * a shop and sharing a shop article for a reward, with an id too large for an int. Third, a
 * missing article, a blank comment and the daily draw limit.
 */
package cn.melrirex.mine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.community.CommunityActivity;
import cn.melrirex.activity.community.CommunityDetailsActivity;
import cn.melrirex.activity.community.CommunityDetailsShopActivity;
import cn.melrirex.fragment.discover.DiscoverFragment;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

/** The Discover tab's articles: the provider's (小区) and the shops' (小区店铺). */
public class CommunityTest extends AppTest {

    /** The Discover tab on the sub-tab at the position (0 小区店铺, 1 小区, 2 公益). */
    static MainActivity discover(int subTab) {
        // The tab extra 2 opens Discover; the first fragment of the support manager is taken to be
        // the DiscoverFragment.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 2));
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().getFragments().get(0);
        TabLayout tabs = discover.requireView().findViewById(R.id.discover_table);
        // 进来时选中的是第 0 页但显示公益，先点另一页再点要去的那页
        tabs.getTabAt(subTab == 1 ? 2 : 1).select();
        tabs.getTabAt(subTab).select();
        // Pending child transactions are run so that the sub-tab's fragment is attached before
        // shownList looks inside it.
        discover.getChildFragmentManager().executePendingTransactions();
        return main;
    }

    /** The shown list of the Discover sub-tab now in front. */
    static RecyclerView shownList(MainActivity main, int listId) {
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Returns the list from the first child fragment that is not hidden, and throws if every
        // one is hidden.
        for (Fragment sub : discover.getChildFragmentManager().getFragments()) {
            if (!sub.isHidden()) {
                return sub.requireView().findViewById(listId);
            }
        }
        throw new IllegalStateException("no sub-tab shown");
    }

    /** Opens the comment dialog, taps the comment at the position if any, and sends the text. */
    private static void comment(View screen, Integer replyTo, String text) {
        screen.findViewById(R.id.community_details_tv_comment).performClick();
        // The tap opens the comment dialog, which is then the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (replyTo != null) {
            RecyclerView comments = dialog.findViewById(R.id.marketing_circle_comment_rv);
            // Tapping a shown comment row makes the text sent next a reply to that comment.
            Shown.rows(comments).get(replyTo).performClick();
        }
        ((EditText) dialog.findViewById(R.id.marketing_circle_comment_et_content)).setText(text);
        dialog.findViewById(R.id.marketing_circle_comment_tv_send).performClick();
    }

    /** The comments the comment dialog lists, as shown. */
    private static java.util.List<String> comments(View screen) {
        screen.findViewById(R.id.community_details_tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.List<String> texts = Shown.texts(dialog.findViewById(R.id.marketing_circle_comment_rv), R.id.item_marketing_circle_evaluate_tv_desc);
        // The dialog is dismissed so the next tap opens a fresh one, which getLatestDialog then
        // returns.
        dialog.dismiss();
        return texts;
    }

    /** Taps the item of the article menu (a popup list) with the text. */
    private static void menu(View screen, String item) {
        screen.findViewById(R.id.community_details_iv_menu).performClick();
        // The menu is a popup window, found as the application's latest one; findList searches its
        // views depth-first for the first ListView.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                // The position is passed as the id as well; the row view is built from the
                // adapter.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // No item with that text means the menu differs from what the test expects.
        throw new AssertionError("no menu item " + item);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Ids are looked up as strings, so the int is converted before find.
     */
    private static JsonObject article(String table, int id) {
        return server.store().find(table, "id", String.valueOf(id));
    }

    @Test
    public void readLikeCommentReplyAndComplainAboutAnArticle() {
        logIn("13800000001");
        MainActivity main = discover(1);
        RecyclerView list = shownList(main, R.id.community_rv);
        // 草稿不显示，新的在前
        waitUntil(() -> Shown.texts(list, R.id.item_marketing_circle_tv_title).equals(asList("春季养生小贴士", "社区义诊通知")));
        Shown.rows(list).get(0).performClick();
        Intent open = nextScreen(main);
        assertEquals(CommunityDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The article id travels as a long extra; the default of -1 fails the assertion if it is
        // missing.
        assertEquals(9001L, open.getLongExtra("articleId", -1));

        CommunityDetailsActivity details = start(CommunityDetailsActivity.class, open);
        View screen = details.getWindow().getDecorView();
        waitUntil(() -> "春季养生小贴士".equals(MineTest.text(details, R.id.community_details_tv_title)));
        assertEquals("5", MineTest.text(details, R.id.community_details_tv_praise));
        // The counter reads image 1 of 2.
        assertEquals("1/2", MineTest.text(details, R.id.tv_count));
        assertEquals(1, Shown.rows(details.findViewById(R.id.community_details_rv)).size());

        details.findViewById(R.id.community_details_tv_praise).performClick();
        waitUntil(() -> article("storeArticles", 9001).get("praiseNum").getAsInt() == 6);

        // Each poll opens the dialog, reads the comment texts and dismisses it again.
        waitUntil(() -> comments(screen).equals(asList("学到了")));
        comment(screen, null, "写得真好");
        waitUntil(() -> "评论提交成功".equals(toast()));
        // Replies to the first row shown in the comment list.
        comment(screen, 0, "同感");
        waitUntil(() -> "回复提交成功".equals(toast()));

        menu(screen, "投诉文章");
        assertEquals("是否投诉该文章", Shown.inDialog(R.id.dialog_custom_tv_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_tv_positive).performClick();
        waitUntil(() -> "感谢反馈".equals(toast()));
        // The complaint is stored with the article's title.
        assertEquals("春季养生小贴士", server.store().table("articleComplaints").get(0).getAsJsonObject().get("title").getAsString());

        // 再次打开文章，新评论在列
        CommunityDetailsActivity again = start(CommunityDetailsActivity.class, open);
        // A newly started detail screen lists the new comment before the older one.
        waitUntil(() -> comments(again.getWindow().getDecorView()).equals(asList("写得真好", "学到了")));
        JsonObject replied = server.store().find("articleComments", "commentId", "9501");
        // The stored reply content holds literal backslash-u escapes; the Java literal doubles
        // each backslash.
        assertEquals("\\u540c\\u611f", replied.getAsJsonArray("commentReplyList").get(0).getAsJsonObject().get("content").getAsString());

        // 独立的社区页承载同一列表
        CommunityActivity community = start(CommunityActivity.class);
        // The separate community screen uses the same list id and shows the same two titles.
        RecyclerView hosted = community.findViewById(R.id.community_rv);
        waitUntil(() -> Shown.texts(hosted, R.id.item_marketing_circle_tv_title).equals(asList("春季养生小贴士", "社区义诊通知")));
    }

    @Test
    public void favouriteTheShopAndShareAShopArticleForAReward() {
        logIn("13800000001");
        // 文章编号超出 Int 的范围
        JsonObject article = server.store().find("shopArticles", "id", "9101");
        // 3000000001 is above Integer.MAX_VALUE (2147483647), so the id has to travel as a long;
        // the reward's articleId is changed too, so it still points at the same article.
        article.addProperty("id", 3000000001L);
        article.getAsJsonObject("reward").addProperty("articleId", 3000000001L);
        MainActivity main = discover(0);
        RecyclerView list = shownList(main, R.id.community_rv);
        waitUntil(() -> Shown.texts(list, R.id.item_marketing_circle_tv_title).equals(asList("新鲜草莓到店", "蛋黄酥买二送一")));
        assertEquals("鲜果优选", MineTest.text(Shown.rows(list).get(0).findViewById(R.id.item_marketing_circle_tv_shop_name)));
        Shown.rows(list).get(0).performClick();
        Intent open = nextScreen(main);
        assertEquals(CommunityDetailsShopActivity.class.getName(), open.getComponent().getClassName());
        // The shop id travels as a String extra.
        assertEquals("3001", open.getStringExtra("shopId"));

        CommunityDetailsShopActivity details = start(CommunityDetailsShopActivity.class, open);
        View screen = details.getWindow().getDecorView();
        waitUntil(() -> "鲜果优选".equals(MineTest.text(details, R.id.community_details_tv_shop_name)));
        // settle lets pending work finish before the visibility of the share-tips icon is read.
        settle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.community_details_iv_share_tips).getVisibility());

        menu(screen, "收藏店铺");
        waitUntil(() -> "收藏店铺成功".equals(toast()));
        // Exactly one collect row links customer 2001 with shop 3001 after favouriting.
        assertEquals(1, server.store().where("collects", c -> c.get("customerId").getAsString().equals("2001")
                && c.get("shopId").getAsString().equals("3001")).size());
        menu(screen, "取消收藏");
        waitUntil(() -> "已取消收藏店铺".equals(toast()));

        details.findViewById(R.id.community_details_iv_share_tips).performClick();
        assertEquals("每人最多3次抽取机会。有效分享2次，你将获取一次抽取机会，每日限1次。数量有限，抽完为止。",
                Shown.inDialog(R.id.dialog_community_details_share_tips_tv_content));
        // 两次分享到微信完成（替身不分享，由测试代微信回报完成）
        for (int i = 0; i < 2; i++) {
            // The activity's share callback is called directly with a WeChat platform and
            // ACTION_SHARE, and each share is awaited in the store before the next.
            details.onComplete(new Wechat(), Platform.ACTION_SHARE, new HashMap<>());
            // Copies the count into a local variable that stays unchanged, so the lambda below can
            // use it.
            int shares = i + 1;
            waitUntil(() -> server.store().table("articleShares").size() == shares);
        }
        // After two shares the draw is made: the dialog shows the reward and the customer's
        // balance becomes 50150.
        waitUntil(() -> "获取1.5玩币".equals(Shown.inDialog(R.id.dialog_community_details_share_tips_tv_content)));
        assertEquals(50150, server.store().find("customers", "customerId", "2001").get("balance").getAsInt());
    }

    /** An article that is gone; empty comments are not sent; one draw a day. */
    @Test
    public void missingArticleEmptyCommentAndDailyDrawLimit() {
        logIn("13800000001");
        // The id 404 matches no stored article, so the screen toasts 文章不存在.
        start(CommunityDetailsActivity.class, new Intent().putExtra("articleId", 404L));
        waitUntil(() -> "文章不存在".equals(toast()));

        // Started directly with both extras, skipping the list.
        CommunityDetailsShopActivity details = start(CommunityDetailsShopActivity.class,
                new Intent().putExtra("articleId", 9101L).putExtra("shopId", "3001"));
        View screen = details.getWindow().getDecorView();
        waitUntil(() -> "新鲜草莓到店".equals(MineTest.text(details, R.id.community_details_tv_title)));
        // A comment of only spaces is not sent, and the table keeps its 2 stored rows.
        comment(screen, null, "   ");
        assertEquals(2, server.store().table("articleComments").size());

        // Four shares would allow two draws, but only one draw a day is given: the second is
        // refused and one reward row stays.
        for (int i = 0; i < 4; i++) {
            details.onComplete(new Wechat(), Platform.ACTION_SHARE, new HashMap<>());
            int shares = i + 1;
            waitUntil(() -> server.store().table("articleShares").size() == shares);
        }
        waitUntil(() -> "今日抽取次数已用完".equals(toast()));
        assertEquals(1, server.store().table("articleRewards").size());
    }
}
