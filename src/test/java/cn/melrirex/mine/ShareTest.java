/*
 * Checks the sharing screens for a customer with referrals and one without. The QR code on a
 * poster is decoded back from its bitmap with ConvertUtil.getQrText and compared with a link built
 * from the server's base URL and the customer's mobile. The share, save and referral record
 * screens are then driven through clicks, dialogs and toasts. FxEwmViewActivity and
 * FxZcViewActivity are started directly.
 */
package cn.melrirex.mine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.share.FxEwmViewActivity;
import cn.melrirex.activity.share.FxZcViewActivity;
import cn.melrirex.activity.share.ShareActivity;
import cn.melrirex.activity.share.ShareRecordActivity;
import cn.melrirex.util.ConvertUtil;

/** Sharing: the QR poster of the customer's link, the share and save buttons, the referrals. */
public class ShareTest extends AppTest {

    /**
     * Only a BitmapDrawable can be decoded here; a drawable of any other kind fails the cast.
     */
    private static String qrText(Activity screen, int imageId) {
        ImageView code = screen.findViewById(imageId);
        return ConvertUtil.getQrText(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    @Test
    public void thePosterCarriesMyLinkAndTheRecordListsMyReferrals() {
        logIn("13800000001");
        ShareActivity share = start(ShareActivity.class);
        // The poster's link carries the providerId, the appId and the logged-in mobile as query
        // parameters.
        assertEquals(server.baseUrl() + "small-store/share-page?providerId=1911285160&appId=1&mobile=13800000001",
                qrText(share, R.id.share_iv_code));
        // 分享平台的替身不分享，回报取消
        share.findViewById(R.id.share_tv_wechat).performClick();
        // A cancelled share is reported as a toast.
        assertEquals("取消分享", toast());

        share.findViewById(R.id.title_top_tv_right).performClick();
        assertEquals(ShareRecordActivity.class.getName(), nextScreen(share).getComponent().getClassName());
        ShareRecordActivity records = start(ShareRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.mer_list_rv);
        // The customer has two referrals, listed in this order.
        waitUntil(() -> Shown.rows(list).size() == 2);
        assertEquals(asList("李华", "赵强"), Shown.texts(list, R.id.item_mer_list_tv_name));
        assertEquals(asList("未实名", "已实名"), Shown.texts(list, R.id.item_mer_list_tv_real));
        // The real-name filter leaves only the referral marked 已实名, and that referral shows 已首单.
        records.findViewById(R.id.btn_realname_merchants).performClick();
        waitUntil(() -> Shown.texts(list, R.id.item_mer_list_tv_name).equals(asList("赵强")));
        assertEquals("已首单", MineTest.text(Shown.rows(list).get(0).findViewById(R.id.item_mer_list_tv_pay)));
    }

    /** Saving needs the storage permission; without it the screen says where to grant it. */
    @Test
    public void savingThePosterAsksForStorageFirst() {
        logIn("13800000001");
        ShareActivity share = start(ShareActivity.class);
        share.findViewById(R.id.share_tv_save).performClick();
        // Without the storage permissions the save click only opens a dialog titled 权限申请.
        waitUntil(() -> "权限申请".equals(Shown.inDialog(R.id.dialog_custom_tv_title)));

        // The permissions are granted on the application's shadow, so the same click now saves the
        // poster and names ConvertUtil.picPath in its toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.share_tv_save).performClick();
        waitUntil(() -> ("图片已保存至：" + ConvertUtil.picPath).equals(toast()));
    }

    /** No referrals yet. */
    @Test
    public void noReferrals() {
        logIn("13800000002");
        start(ShareRecordActivity.class);
        // With no referrals the screen shows 暂无数据 as a toast.
        waitUntil(() -> "暂无数据".equals(toast()));
    }

    /** The QR and registration share hosts run their fragments (nothing in the app starts them). */
    @Test
    public void theShareHostsRunTheirFragments() {
        logIn("13800000001");
        FxEwmViewActivity qr = start(FxEwmViewActivity.class);
        // Unlike the share screen's link, this one has no appId parameter.
        assertEquals(server.baseUrl() + "small-store/share-page?providerId=1911285160&mobile=13800000001", qrText(qr, R.id.iv_evm));

        FxZcViewActivity register = start(FxZcViewActivity.class);
        register.findViewById(R.id.tv_fenxiang).performClick();
        // Tapping share on the registration host finishes that activity.
        assertTrue(register.isFinishing());
    }
}
