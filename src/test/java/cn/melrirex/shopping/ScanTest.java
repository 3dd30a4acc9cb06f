/*
 * Robolectric tests of the scanning screen, run with StandInCamera as the camera shadow. Each test
 * encodes a text into a 300x300 code bitmap and hands it to the opened camera as a single preview
 * frame. It then checks the screen that starts next or the toast that is shown.
 */
package cn.melrirex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.melrirex.activity.ScanningActivity;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.goods.GoodsDetailsActivity;
import cn.melrirex.util.ConvertUtil;
import cn.melrirex.util.Constants;

/** Scanning a QR code with the camera: a goods poster opens the goods, a link its page. */
@Config(shadows = StandInCamera.class)
public class ScanTest extends ShoppingTest {

    /**
     * Builds the code with the app's own generator, so the scanner reads the same kind of image
     * the app itself produces.
     */
    private static Bitmap code(String text) {
        return ConvertUtil.generateBitmap(text, 300, 300);
    }

    @Test
    public void aGoodsPostersCodeOpensTheGoods() {
        ScanningActivity scan = start(ScanningActivity.class);
        // The poster link is built on the app's base URL and carries goodsNo and shopId in its
        // query. The scan turns those two values into extras of the goods screen.
        String poster = Constants.base_url + "small-store/share-from-app-download?goodsNo=G20001&shopId=3002&appId=1"
                + "&avatar=&username=王小明&mobile=13800000001";
        StandInCamera.show(code(poster));
        Intent goods = nextScreen(scan);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G20001", goods.getStringExtra("goodsNo"));
        assertEquals("3002", goods.getStringExtra("shopId"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void otherCodesOpenTheirPageOrShowTheirText() {
        ScanningActivity scan = start(ScanningActivity.class);
        StandInCamera.show(code("https://www.shopapp.example/activity/fruit"));
        Intent page = nextScreen(scan);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.shopapp.example/activity/fruit", page.getStringExtra("url"));

        // A fresh scanning screen, so the following frames are not read by the one that already
        // opened a page.
        scan = start(ScanningActivity.class);
        // 没有码的画面不算，接着扫
        StandInCamera.show(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // An empty transparent bitmap holds no code, and the missing toast shows the frame was
        // dropped rather than reported.
        assertNull(toast());
        StandInCamera.show(code("NO.20260401"));
        // A text that is not a link comes back unchanged as a toast.
        assertEquals("NO.20260401", toast());
    }
}
