/*
 * Walks customer 2001 through the member centre against the test server, reading growth values
 * straight from the customerLevels rows through growthOf. The first test claims the login reward
 * and follows the centre to the growth and level pages. It then raises the stored growth value, so
 * that a freshly started centre opens the level pager on the matching level. The second test
 * checks that an already claimed reward is refused by the server and that a second sign-in on the
 * same day adds nothing.
 */
package cn.melrirex.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.vip.GrowthActivity;
import cn.melrirex.activity.vip.LevelActivity;
import cn.melrirex.activity.vip.SignInActivity;
import cn.melrirex.activity.vip.VipCenterActivity;
import cn.melrirex.shop.ScreenTest;

/** The member centre: level, growth value and its history, the levels, growth tasks, the daily sign-in. */
public class MemberCentreTest extends ScreenTest {

    /**
     * At xxhdpi one dp is three pixels. The 400dp width is therefore 1200 pixels, which leaves 300
     * pixels between the two 450-pixel paddings.
     */
    @Test
    // 手机的像素宽度：等级页两侧各450像素的内距之间才放得下卡片
    @Config(qualifiers = "w400dp-xxhdpi")
    public void centreShowsTheLevelAndAClaimedRewardRaisesTheGrowthValue() {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.my_iv_vip).performClick();
        VipCenterActivity centre = follow(main, VipCenterActivity.class);
        assertEquals("普通会员", text(centre, R.id.vip_center_tv_level));
        assertEquals("每日签到玩享值+5，连续签到更多奖励", text(centre, R.id.vip_center_tv_sign_in_tips));
        assertEquals("已领取", text(centre, R.id.vip_center_btn_auth));
        assertEquals("去签到", text(centre, R.id.vip_center_btn_sign_in));
        assertEquals("立即领取", text(centre, R.id.vip_center_btn_login));

        centre.findViewById(R.id.vip_center_btn_login).performClick();
        settle();
        assertEquals("已领取", text(centre, R.id.vip_center_btn_login));
        assertFalse(centre.findViewById(R.id.vip_center_btn_login).isClickable());
        // Claiming changes the button to 已领取 and makes it unclickable, and the stored growth value
        // ends at 72.
        assertEquals(72, growthOf("2001"));

        centre.findViewById(R.id.vip_center_rl_growth).performClick();
        GrowthActivity growth = follow(centre, GrowthActivity.class);
        // The growth page shows the gap to the next threshold: 100 - 72 = 28.
        assertEquals("距离100还需28玩享值", text(growth, R.id.growth_tv1));
        waitUntil(() -> visibleText(growth).containsAll(java.util.Arrays.asList("登录", "+2", "完善信息", "+20")));

        centre.findViewById(R.id.vip_center_btn_level).performClick();
        LevelActivity levels = follow(centre, LevelActivity.class);
        waitUntil(() -> "玩享值0-100".equals(text(levels, R.id.level_tv_growth)));

        // 玩享值到了黄金会员：等级页开在黄金会员上
        server.store().find("customerLevels", "customerId", "2001").addProperty("currentGrowthValue", 620);
        VipCenterActivity gold = start(VipCenterActivity.class);
        waitUntil(() -> "黄金会员".equals(text(gold, R.id.vip_center_tv_level)));
        gold.findViewById(R.id.vip_center_btn_level).performClick();
        LevelActivity goldLevels = follow(gold, LevelActivity.class);
        waitUntil(() -> "玩享值500-2000".equals(text(goldLevels, R.id.level_tv_growth)));
        // settle lets the pager finish moving. Index 2 is the third level, the one whose band
        // holds 620.
        settle();
        assertEquals(2, ((ViewPager2) goldLevels.findViewById(R.id.level_rv)).getCurrentItem());
        assertEquals("玩享值500-2000", text(goldLevels, R.id.level_tv_growth));
    }

    @Test
    public void rewardsAreClaimedOnceAndSignInIsOncePerDay() {
        logIn("13800000001");
        VipCenterActivity centre = start(VipCenterActivity.class);
        settle();
        // 已领取的奖励：服务端的回答
        centre.findViewById(R.id.vip_center_btn_auth).performClick();
        waitUntil(() -> "奖励已领取".equals(toast()));

        // 未完成的签到任务：去签到
        centre.findViewById(R.id.vip_center_btn_sign_in).performClick();
        SignInActivity signIn = follow(centre, SignInActivity.class);
        signIn.findViewById(R.id.sign_in_btn_submit).performClick();
        settle();
        assertEquals("5玩享值", ((TextView) dialogWith(R.id.dialog_sign_in_tv).findViewById(R.id.dialog_sign_in_tv)).getText().toString());
        assertEquals("今日领取玩享值5", text(signIn, R.id.sign_in_btn_submit));
        // The sign-in adds 5, as the dialog shows. With no login reward claimed in this test, 75
        // means the stored value was 70 before the sign-in.
        assertEquals(75, growthOf("2001"));

        // A newly started sign-in screen already shows today's reward. Tapping it again gets the
        // server's refusal, and the value stays at 75.
        SignInActivity again = start(SignInActivity.class);
        settle();
        assertEquals("今日领取玩享值5", text(again, R.id.sign_in_btn_submit));
        again.findViewById(R.id.sign_in_btn_submit).performClick();
        waitUntil(() -> "今日已签到".equals(toast()));
        assertEquals(75, growthOf("2001"));
    }

    private static int growthOf(String customerId) {
        return server.store().find("customerLevels", "customerId", customerId).get("currentGrowthValue").getAsInt();
    }
}
